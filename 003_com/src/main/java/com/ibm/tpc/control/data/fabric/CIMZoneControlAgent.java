/*
 * Represents a zoning agent reached through CIM. The address from the constructor serves as the
 * lock key and as the target. The zoning proxy comes from CIMZoneControl.instance() and is cached
 * in izc on the first request. Starting a scan builds a property table that names that address as
 * the only fabric, with the CIM agent type, an empty agent list and a zoning-only probe scope. The
 * table goes to the discovery service's fabric probe, and the job id that comes back is returned.
 */
package com.ibm.tpc.control.data.fabric;

import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.fabric.CIMZoneControl;
import com.ibm.tpc.discovery.Discover;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Class that encapsulates communicating with a CIM agent.
 *
 */
public class CIMZoneControlAgent extends ZoneControlAgent {

    /**
     * Constructor.
     *
     * @param scannerId
     * @param address
     */
    public CIMZoneControlAgent(String scannerId, String address) {
        super("CIM", scannerId, address);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getAgentProxy()
     */
    public IZoneControlAgent getAgentProxy() {
        // The proxy is fetched only once and then reused, and it does not depend on the address,
        // so changing the address later does not change the proxy.
        if (izc == null) {
            izc = CIMZoneControl.instance();
        }
        return izc;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getLockParameters()
     */
    public String[] getLockParameters() {
        String[] lockParameters = new String[] { address };
        return lockParameters;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getTarget()
     */
    public String getTarget() {
        return address;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#invokeZoneControlScan()
     */
    public String invokeZoneControlScan() {
        String methodName="invokeZoneControlScan";
        String jobId = "1111";  

        /*
         * Build the list of agent types
         */
        ArrayList agent_types = new ArrayList();
        agent_types.add(new Integer(FabricManagerConstants.CIMType));

        /*
         * Build properties table
         */
        Hashtable properties = new Hashtable();
        // FABRICS is a one-element array that holds just getTarget(), which for this class is the
        // plain address.
        properties.put("FABRICS", new String[]{ getTarget() }); 
        properties.put("AGENT_TYPES", agent_types);
        properties.put("AGENTS", new ArrayList());
        properties.put("PROBE_SCOPE", "ZONING");
        properties.put("SMISFabricProbe", "SMISFabricProbe");

        // The job id returned is exactly what the discovery service's discover call gives back for
        // a fabric probe.
        jobId = ControlEngine.getDiscoveryServiceProxy().discover(Discover.probeFabric, properties);
        return jobId;
    }
}
