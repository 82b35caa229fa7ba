/*
 * Turns one host port entry from a switch REST response into a related component for a switch
 * port. Each setter stores its raw value and writes a converted property onto the rc builder. WWN
 * setters strip ':' and uppercase, and the port id uses FibreChannelNameServerPayload's
 * formatters. toBuilder attaches rc to the caller's relation list only when the discovered WWPN is
 * a key in discoveredPorts.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

/**
 * The Fibre Channel payload within a Switch REST Get response
 *
 *
*/
public class PortPayload extends ProtobufCreator {

    private String             hostName;

    private String             adapterWWN;

    private String             discoveredWWPN;

    private String             portType;

    private String             portState;

    private String             fcPortId;

    private long               speed; // in bits per second

    /**
     * Properties collect here as the setters run. toBuilder adds this builder as it stands, so the
     * setters must run first.
     */
    private RelatedComponent.Builder rc = RelatedComponent.newBuilder();

    @XmlElement(name = "host-name")
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
        rc.putProperties("hostName", pvString(hostName));
    }

    @XmlElement(name = "node-name")
    public String getAdapterWWN() {
        return adapterWWN;
    }

    public void setAdapterWWN(String adapterWWN) {
        this.adapterWWN = adapterWWN != null ? adapterWWN.replaceAll(":", "").toUpperCase() : "";
        rc.putProperties("adapterWWN", pvString(this.adapterWWN));
    }

    @XmlElement(name = "port-name")
    public String getDiscoveredWWPN() {
        return discoveredWWPN;
    }

    public void setDiscoveredWWPN(String discoveredWWPN) {
        // A null input becomes "". The normalized form must match the keys in the discoveredPorts
        // map given to toBuilder.
        this.discoveredWWPN = discoveredWWPN != null ? discoveredWWPN.replaceAll(":", "").toUpperCase() : "";
        rc.putProperties("discoveredWWPN", pvString(this.discoveredWWPN));
    }

    @XmlElement(name = "port-type")
    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
        rc.putProperties("port-type", pvString(portType));
    }

    @XmlElement(name = "port-state")
    public String getPortState() {
        return portState;
    }

    public void setPortState(String portState) {
        this.portState = portState;
        rc.putProperties("portState", pvString(portState));
    }

    @XmlElement(name = "port-id")
    public String getFcPortId() {
        return fcPortId;
    }

    public void setFcPortId(String fcPortId) {
        this.fcPortId = fcPortId;
        rc.putProperties("fcPortId", pvString(FibreChannelNameServerPayload.formatPortId(fcPortId)));
        rc.putProperties("networkAddresses", pvString(FibreChannelNameServerPayload.formatNetworkAddresses(fcPortId)));
    }

    @XmlElement(name = "current-port-speed")
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
        // Truncated to whole units. For example, 8500000000 gives 8, under the same "speed" key
        // that FibreChannelPayload uses.
        long lSpeed = speed / 1000000000L; // unit in G in response
        rc.putProperties(FibreChannelPayload.SPEED, pvLong(lSpeed));
    }

    public void toBuilder(TopLevelSystem.Builder theSwitch, RelatedComponents.Builder rcList,
            Map<String, String> discoveredPorts) {
        // discoveredPorts must be non-null, since it is used without a check. The key is the
        // normalized WWPN, or "" when the setter got null. If no port matches, rcList is left
        // unchanged.
        String key = getDiscoveredWWPN();
        if (key == null || !discoveredPorts.containsKey(key)) {
            return;
        }
        // attach the corresponding switch port from the wwpn of the N port
        // Switch Port - (1:M) -> HBA Port
        rc.putProperties("connectedWwpn", pvString(discoveredPorts.get(key)));
        rcList.addRelatedComponents(rc);
    }
}
