package com.ibm.tpc.control.data.fabric;

import com.ibm.tpc.control.data.ControlAgent;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;

/**
 * Abstract class that encapsulates communicating with a particular agent.  Implemented by a CIMZoneControlAgent
 * or an InbandZoneControlAgent.
 *
 */
public abstract class ZoneControlAgent extends ControlAgent {
    /**
     * The proxy for talking to the SAN instant zoning agent.
     */
    protected IZoneControlAgent izc = null;

    /**
     * The address of the agent to talk to.
     */
    protected String address = null;

    /**
     * Constructor.
     *
     * @param type
     * @param scannerId
     * @param address
     */
    public ZoneControlAgent(String type, String scannerId, String address) {
        // The type string identifies the kind of agent, for example "CIM" or "GS-3" in the
        // subclasses.
        super(type, scannerId);
        // Subclasses may keep their own address copy. This field is the one that getAddress and
        // setAddress use.
        this.address = address;
    }

    /**
     * @return the proxy for talking to the zoning agent
     */
    public abstract IZoneControlAgent getAgentProxy();

    /**
     * @return the lock parameters
     */
    public abstract String[] getLockParameters();

    /**
     * @return the target (host and port to add to the URL when invoking the agent proxy)
     */
    public abstract String getTarget();

    /**
     * Start a new zone control deployment job.
     * @return Job id
     */
    public abstract String invokeZoneControlScan();

    /**
     * @return the address
     */
    public String getAddress() {
        // Returns the base-class address. A subclass that shadows the field may use a different
        // value for its target.
        return address;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
