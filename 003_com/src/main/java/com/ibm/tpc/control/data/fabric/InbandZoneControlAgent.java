package com.ibm.tpc.control.data.fabric;

import com.ibm.tpc.common.helper.UrlHelper;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.fabric.SRAZoneControl;
import com.ibm.tpc.discovery.Discover;
import com.syrerio.sanmgmt.middleware.data.CommunicationProtocol;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;

import java.net.MalformedURLException;
import java.util.Hashtable;

/**
 * Class that encapsulates communicating with an inband agent.
 *
 */
public class InbandZoneControlAgent extends ZoneControlAgent {
    private String port = null;
    private String protocol = null;
    private String fabricWwn = null;
    // Own copy of the address, separate from the one held by ZoneControlAgent
    private String address = null;

    /**
     * @param scannerId
     * @param address
     * @param port
     * @param protocol
     * @param fabricWwn
     * @throws MalformedURLException 
     */
    public InbandZoneControlAgent(String scannerId, String address, String port, String protocol, String fabricWwn) throws MalformedURLException {
        // "GS-3" is the agent type. The base class also stores the address, but this class reads
        // its own field below.
        super("GS-3", scannerId, address);
        
        //Validate port
        try {
                // This only checks that the port is numeric and that address and port form a valid
                // host:port. The result is thrown away. A non-numeric port is rethrown as
                // MalformedURLException, so callers handle one exception type.
                UrlHelper.getUrlHostColonPort(address, Integer.parseInt(port));
        } catch (NumberFormatException e) {
            throw new MalformedURLException(e.toString());
        }

        // Fields are set only after validation, so a failed constructor never leaves a half-built
        // object.
        this.address = address;
        this.port = port;
        this.protocol = protocol;
        this.fabricWwn = fabricWwn;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getAgentProxy()
     */
    public IZoneControlAgent getAgentProxy() {
        // The proxy is built once and cached. Changing the port or protocol afterwards does not
        // rebuild it.
        if (izc == null) {
               // Scanner ids starting with "SRA:" talk to an SRA directly. Any other id is bound
               // through the service registry at host:port.
               if (scannerId.startsWith("SRA:")) {
                       izc = new SRAZoneControl(scannerId, address, port, protocol);
               } else {
                   int protocolType = CommunicationProtocol.getCommunicationProtocol(1, protocol);        //get protocol type
                   String registry = "SANAgentScanner";

                   // getTarget() returns null when the port or address is invalid, and that null
                   // is passed to bind.
                   izc = (IZoneControlAgent) ServiceRegistry.bind(getTarget(), registry, IZoneControlAgent.class, protocolType);
               }
        }
        return izc;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getLockParameters()
     */
    public String[] getLockParameters() {
        // Inband agents return no lock parameters, unlike CIM agents, which lock on their address.
        return null;
    }

    /**
     * @return the port
     */
    public String getPort() {
        return port;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return protocol;
    }

    /**
     * @param port the port to set
     */
    public void setPort(String port) {
        this.port = port;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getTarget()
     */
    public String getTarget() {
        // Builds "host:port" from this class's own address field, so ZoneControlAgent.setAddress
        // has no effect here. Returns null instead of throwing when the port is not numeric or the
        // URL is malformed.
        String mReturnTarget = null;
        try {
            mReturnTarget = UrlHelper.getUrlHostColonPort(address, Integer.parseInt(port));
        } catch (NumberFormatException ex) {
            // invalid port: no target
        } catch (MalformedURLException ex) {
            // invalid address: no target
        }
        
        return mReturnTarget;
    }

    /**
     * @param protocol the version to set
     */
    public void setVersion(String protocol) {
        this.protocol = protocol;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#invokeZoneControlScan()
     */
    public String invokeZoneControlScan() {

        Hashtable properties = new Hashtable();
        
        // A protocol type of 3 takes the SRA instant zoning path. Any other value takes the
        // topology scan path.
        int protocol = CommunicationProtocol.getCommunicationProtocol(1, getVersion());
        if (protocol == 3) { // Instant Zoning with SRA
                properties.put("SCANNER", "ZoningOnly");
                properties.put("SRA", new Integer(protocol));

                //Agent passed is actually an SRA agent.  Need to get the computer ID so that ProbeFabric can call ProbeComputer.
                Integer computerId = Discover.getComputerIDforSRA(address);

                // The SRA agent descriptor has three entries: address, protocol version and
                // computer id.
                String[] agent = new String[3];
                agent[0] = address;
                agent[1] = getVersion();
                agent[2] = computerId.toString();
                properties.put("AGENT", agent);
                
                //Set the fabric so that ProbeFabric does not have use getWWN to figure out what the fabric is.
                String[] fabricWWN = new String[1];
                fabricWWN[0] = fabricWwn;
                properties.put("FABRICS", fabricWWN);
        } else {        //manual zoning or agent based GS3 zoning
                // The descriptor has two entries: host:port target and protocol version. The
                // target can be null if the port or address is invalid.
                String[] agent = new String[2];                  //agent can either be FPort or SAN agent
                agent[0] = getTarget();  //target -- designated agent on our fabric
                agent[1] = getVersion();
                properties.put("AGENT", agent);
                properties.put("SCANNER", "Topology");
        }

        String jobId = ControlEngine.getDiscoveryServiceProxy().discover(Discover.discoverViaInband, properties);
        return jobId;
    }
}
