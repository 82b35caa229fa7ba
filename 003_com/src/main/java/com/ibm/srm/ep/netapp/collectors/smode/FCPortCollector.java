package com.ibm.srm.ep.netapp.collectors.smode;

import com.ibm.srm.datacollection.smis.SMISUtils;
import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Port;
import com.ibm.srm.ep.netapp.NetAppExternalProcess;
import com.ibm.srm.ep.netapp.SevenModeCommand;
import com.ibm.srm.ep.netapp.collectors.NetAppEntityCollector;
import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.ElementNode;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.netapp.ontap.NetAppException;
import com.ibm.tpc.ep.netapp.ontap.OntapConnection;

import java.util.HashMap;
import java.util.Map;

import netapp.manage.NaElement;

/**
 * NetApp 7-Mode Port collector.  
 * Collects data on Fibre Channel ports within the NetApp Storage System and maps that data to the Port data model.
 *
 */
public class FCPortCollector extends NetAppEntityCollector {

    // 7-Mode Ontap Commands used by the Port collector
    private static final String FCP_ADAPTER_INFO = "fcp-adapter-list-info";
    /**
     * This is not added through addCommand; it is invoked by hand in collect(), so it yields no
     * Port entities of its own.
     */
    private static final String SYSTEM_INFO = "system-get-info";

    // link speed is converted from Gbps to bps with a multiplier of 1024
    // (not the typical multiplier of 1000)
    private static final long GBPS_TO_BPS = 1073741824L;    // 1024 ^ 3

    // Mappings from FC Port data model attributes to their location within their 7-Mode command results
    private static final Map<String, AttributePath> ATTRIBUTE_PATHS = new HashMap<String, AttributePath>();

    static {
        // data can be gathered from the FCP_ADAPTER_INFO call
        ATTRIBUTE_PATHS.put("name", new AttributePath(FCP_ADAPTER_INFO, "fcp-config-adapter-info", "adapter"));
        ATTRIBUTE_PATHS.put("uniqueName", new AttributePath(FCP_ADAPTER_INFO, "fcp-config-adapter-info", "port-name"));
        ATTRIBUTE_PATHS.put("networkAddresses", new AttributePath(FCP_ADAPTER_INFO, "fcp-config-adapter-info", "port-address"));
        ATTRIBUTE_PATHS.put("speed", new AttributePath(FCP_ADAPTER_INFO, "fcp-config-adapter-info", "data-link-rate"));
        ATTRIBUTE_PATHS.put("operationalStatus", new AttributePath(FCP_ADAPTER_INFO, "fcp-config-adapter-info", "state"));
        // the node name is collected from an entirely separate command
        // system-get-info, with a different mapping
        ATTRIBUTE_PATHS.put("nodeName", new AttributePath(SYSTEM_INFO, "results", "system-info", "system-name"));
    }

    // NaElement attribute value lookup tree
    private static final Map<String, ElementNode> ATTRIBUTE_GRAPH = NaElementEntityGraphHelper.buildGraph(ATTRIBUTE_PATHS);

    
    // Gather Aggregated System info
    private static int numPorts = 0;
    
    // 7-mode commands
    private final SevenModeCommand CMD_FCP_ADAPTER_INFO = new SevenModeCommand(FCP_ADAPTER_INFO);
    private final SevenModeCommand CMD_SYSTEM_INFO = new SevenModeCommand(SYSTEM_INFO);
    
    // Instance variables
    private String nodeName = null;

    public FCPortCollector(NetAppExternalProcess netAppExternalProcess, OntapConnection conn) {
        super(netAppExternalProcess, conn, false);
        CMD_FCP_ADAPTER_INFO.setListElement("fcp-config-adapters");
        // Verbose output is requested on the adapter listing.
        CMD_FCP_ADAPTER_INFO.setProperty("verbose", new NaElement("verbose", "true"));
        addCommand(CMD_FCP_ADAPTER_INFO);
    }

    /**
     * The node name must be read before super.collect() runs, because doPostProcessing copies it
     * onto every port.
     */
    @Override
    public void collect() throws NetAppException, EPHdlrRunException {
        // gather the node name to associate with this entity
        NaElement result = getOnTapConnection().invokeOntapCommand(CMD_SYSTEM_INFO, true);
        Map<String, NaElement> ret = NaElementEntityGraphHelper.populate(ATTRIBUTE_GRAPH, SYSTEM_INFO, result);
        NaElement nodeNameElem = ret.get("nodeName");
        // If system-get-info gives no system-name, the node name keeps its last value, which
        // starts as null, and ports are saved with that.
        if (nodeNameElem != null) {
            nodeName = nodeNameElem.getContent();
        }

        // continue with normal collection
        super.collect();
    }

    @Override
    protected boolean validateEntityElement(NaElement element) {
        // WWPN is used as the unique id / name
        String wwpn = element.getChildContent("port-name");
        // Adapters without a WWPN are skipped, because the WWPN becomes the port id.
        return wwpn != null && !wwpn.isEmpty();
    }

    @Override
    protected void populateEntity(Entity entity, Map<String, NaElement> values) {
        Port port = (Port) entity;
        for (Map.Entry<String, NaElement> entry : values.entrySet()) {
            String attr = entry.getKey();
            String value = (entry.getValue() != null) ? entry.getValue().getContent() : null;
            if (value == null) {
                continue;
            }

            switch (attr) {
            case "name":
                port.setName(value);
                break;
            case "uniqueName":
                // WWPN is stripped of all ":" and transformed to all upper case
                value = value.replaceAll(":", "").toUpperCase();
                port.setUniqueName(value);
                port.setId(value);
                port.setDatasourceId(value);
                break;
            case "networkAddresses":
                try {
                    // the port address is stored in its hexadecimal representation
                    port.setNetworkAddresses(new String[] {Integer.toHexString(Integer.parseInt(value))});
                } catch (NumberFormatException e) {
                    // port address not parsable; no network address is set
                }
                break;
            case "speed":
                // speed is returned in Gbps, units for this attribute are bps
                // (1024 is used for the multiplier when converting from Gbps -> bps)
                port.setSpeed(Long.parseLong(value) * GBPS_TO_BPS);    // units bps
                break;
            case "operationalStatus":
                // Operational status is set only when the state is "online", with the value 2; for
                // any other state the consolidated status is derived from whatever the port
                // already holds.
                if (value.equals("online"))
                    port.setOperationalStatus(new int[] { 2 });

                // derive consolidated status from operational status
                port.setConsolidatedStatus(SMISUtils.convertOperationalStatusArrayToConsolidatedStatus(port.getOperationalStatus()));
                break;
            }
        }
    }

    @Override
    protected boolean doPostProcessing(Entity entity) {
        // count the number of FC ports for the system
        numPorts++;
        
        // add the node name to the Port before saving it
        ((Port) entity).setNodeName(nodeName);
        return true;
    }

    public static int getNumPorts() {
        return numPorts;
    }

    @Override
    protected Entity createDataModelEntity() {
        return new Port();
    }

    @Override
    protected Map<String, ElementNode> getAttributeGraph() {
        return ATTRIBUTE_GRAPH;
    }

}
