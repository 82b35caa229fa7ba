/*
 * Turns raw performance samples from a clustered storage subsystem into derived statistics, using
 * configuration data cached by numeric component type. updateConfigData has to run first. It
 * fetches the subsystem, I/O group, node, port, pool, mdisk, disk, host connection and volume
 * configs, stores them in ahmConfig under their type number, and builds the string-keyed lookup
 * maps that convertRawIdToCompId and getEncompassingCompId read. processSampPerfData and
 * processSummPerfData then derive port node keys, node CPU roll-ups, non-preferred-node I/O, pool
 * activity scores, bandwidths, volume utilization and host connection aggregates, and can feed
 * pool workloads to DiskMagicLibrary for modelled utilizations. Small resolver methods find a
 * volume's, node's, mdisk's or port's parent config and cache it in that config object's user
 * data.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdDiskConfig;
import com.ibm.tpc.perf.config.CdHostConfig;
import com.ibm.tpc.perf.config.CdIOGroupConfig;
import com.ibm.tpc.perf.config.CdMDiskConfig;
import com.ibm.tpc.perf.config.CdNodeConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdPortConfigSVC;
import com.ibm.tpc.perf.config.CdStoragePoolSVC;
import com.ibm.tpc.perf.config.CdStorageSubsystemSVC;
import com.ibm.tpc.perf.config.CdVolumeSVC;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.diskmagic.ConfigurationInputSvc;
import com.ibm.tpc.perf.diskmagic.DiskMagicLibrary;
import com.ibm.tpc.perf.diskmagic.ExtentInput;
import com.ibm.tpc.perf.diskmagic.ExtentInputSvc;
import com.ibm.tpc.perf.diskmagic.ModelOutput;
import com.ibm.tpc.perf.diskmagic.ModelOutputSvc;
import com.ibm.tpc.perf.diskmagic.UtilOutputSvc;
import com.ibm.tpc.perf.diskmagic.WorkloadInput;
import com.ibm.tpc.perf.diskmagic.WorkloadInputSvc;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdAggIogStats;
import com.ibm.tpc.perf.stats.PdAggLdiskStats;
import com.ibm.tpc.perf.stats.PdAggMdgStats;
import com.ibm.tpc.perf.stats.PdAggMdiskStats;
import com.ibm.tpc.perf.stats.PdAggNodeStats;
import com.ibm.tpc.perf.stats.PdAggSvcHostStats;
import com.ibm.tpc.perf.stats.PdAggSvcSysStats;
import com.ibm.tpc.perf.stats.PdAggVdiskStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpLdiskStats;
import com.ibm.tpc.perf.stats.PdSmpMdiskStats;
import com.ibm.tpc.perf.stats.PdSmpNodeStats;
import com.ibm.tpc.perf.stats.PdSmpSvcPortStats;
import com.ibm.tpc.perf.stats.PdSmpVdiskStats;
import com.ibm.tpc.perf.stats.PdSumMdgStats;
import com.ibm.tpc.perf.stats.PdSumSvcPortStats;
import com.ibm.tpc.perf.stats.PdSumVdiskStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collector Logic specific to SVC data.
 */
public class CollLogicSvc extends CollLogic implements IConfCorrelator, PmConstants {
    /**
     * Subsystem config from the last successful refresh. It supplies the parent id for type 1
     * queries and the machine type, model, code level and cluster id used elsewhere. It is null
     * until updateConfigData succeeds, so every method that reads it needs that call to have run
     * first.
     */
    private CdStorageSubsystemSVC cssDevice = null;
    /**
     * Raw-id lookup maps, rebuilt by each successful refresh and read by convertRawIdToCompId.
     * This one maps a volume id to its ComponentId.
     */
    private HashMap hmVdisks;
    private HashMap hmMdisks;
    private HashMap hmLdisks;
    /**
     * Keyed by the port WWPN after trimming and upper-casing, so a raw port id only matches when
     * it arrives in that same form.
     */
    private HashMap hmPorts;
    /**
     * The five node maps hold the same keys for each node (display name, CLUSTER:NODE and bare
     * node id). hmNodes gives the base node's id; the others give the id of one of its derived
     * per-node configurations.
     */
    private HashMap hmNodes;
    private HashMap hmNnodes;
    private HashMap hmMnodes;
    private HashMap hmVnodes;
    private HashMap hmLnodes;
    /**
     * Keyed by mdisk label rather than mdisk id; it serves the "mdisknm" raw type.
     */
    private HashMap hmMdiskNew;
    /**
     * Set by each successful refresh. postProcessPorts clears it only after it has filled at least
     * one missing port node key and re-aggregated, which limits that re-aggregation to once per
     * refresh.
     */
    private boolean bCfgUpdated = true;
    /**
     * Subsystem description for the model, built lazily on the first modelling pass after a
     * refresh. updateConfigData sets it to null so that I/O group counts and port speeds are read
     * again.
     */
    private ConfigurationInputSvc dmInput = null;

    private static final ILoggingService log = PmControl.getInstance().getLoggingService();

    /**
     * Expected component count per numeric component type, indexed 0 to 23. It sizes the hash
     * maps, and a zero entry means ahmConfig holds no map for that type.
     */
    private static final int[] EXP_COMPS = new int[24];
    private static final int MAX_EXP_SUBSYSTEM = 1;
    private static final int MAX_EXP_SUBSYS_PORT = 16;
    private static final int MAX_EXP_HOSTCONN = 128;
    private static final int MAX_EXP_SVC_IOGRP = 128;
    private static final int MAX_EXP_SVC_MDGRP = 128;
    private static final int MAX_EXP_SVC_MDISK = 128;
    private static final int MAX_EXP_SVC_LDISK = 256;
    private static final int MAX_EXP_VOL = 2048;
    private static final int MAX_EXP_SVC_NODE = 8;
    private static final int MAX_EXP_SVC_NNODE = 8;
    private static final int MAX_EXP_SVC_NMDISK = 128;
    private static final int MAX_EXP_SVC_NLDISK = 256;
    private static final int MAX_EXP_SVC_NVDISK = 2048;
    // Component types of the node and its derived per-node components
    private static final short[] NODE_COMP_TYPES = {15, 16, 17, 18, 21};
    /**
     * Number of node-derived rows in the cnc array built by updateConfigData; row 0 is the base
     * node read from the config service.
     */
    private static final int MAX_NODE_TYPES = NODE_COMP_TYPES.length;

    private enum DM_MODEL_TYPE {
        MODEL_BY_MDISK,
        MODEL_BY_POOL
    }

    /**
     * Fixed at MODEL_BY_POOL, so processSampPerfData calls postProcessDiskMagic2; setting it to
     * MODEL_BY_MDISK selects the per-mdisk model instead.
     */
    private static final DM_MODEL_TYPE modType = DM_MODEL_TYPE.MODEL_BY_POOL;
    /**
     * Message numbers passed to MsgUtil and the logging service for the failed-refresh error and
     * the successful-refresh info message.
     */
    private static final int ERR_CONFIG_UNAVAILABLE = 2050;
    private static final int INFO_CONFIG_UPDATED = 2201;

    static {
        // Instantiate the expected number of components arrays.
        for( int j = 0; j <= 23; j++ ) {
            EXP_COMPS[j] = 0;
        }
        // Types left at zero (0, 3, 6, 8 to 10, 13, 14, 19, 22 and 23) get no config map in
        // ahmConfig, and types 16 to 18 and 21 only hold derived node entries.
        EXP_COMPS[1] = MAX_EXP_SUBSYSTEM;
        EXP_COMPS[2] = MAX_EXP_SUBSYS_PORT;
        EXP_COMPS[4] = MAX_EXP_HOSTCONN;
        EXP_COMPS[5] = MAX_EXP_SVC_IOGRP;
        EXP_COMPS[7] = MAX_EXP_SVC_MDGRP;
        EXP_COMPS[11] = MAX_EXP_SVC_MDISK;
        EXP_COMPS[12] = MAX_EXP_VOL;
        EXP_COMPS[15] = MAX_EXP_SVC_NODE;
        EXP_COMPS[16] = MAX_EXP_SVC_NNODE;
        EXP_COMPS[17] = MAX_EXP_SVC_NMDISK;
        EXP_COMPS[18] = MAX_EXP_SVC_NVDISK;
        EXP_COMPS[20] = MAX_EXP_SVC_LDISK;
        EXP_COMPS[21] = MAX_EXP_SVC_NLDISK;
    }

    /**
     * Constructor
     * @param ctMain    The CollectorThread object that is communicating with this object.
     * @param tpChecker The ThresholdProcessor object that is associated with the collector.
     * @param cdsObj    The CdsEC or TpcCdsEC object for the collector.
     */
    public CollLogicSvc(CollectorThread ctMain, ThresholdProcessor tpChecker,
            ICounterDataService cdsObj) {
        super(ctMain, tpChecker, cdsObj);

        // Each map starts at twice its expected count with load factor 0.5, so it reaches the
        // expected count before its first resize. For example, 2048 volumes give capacity 4096 and
        // threshold 2048.
        hmVdisks = new HashMap(2 * EXP_COMPS[12], 0.5f);
        hmMdisks = new HashMap(2 * EXP_COMPS[11], 0.5f);
        hmLdisks = new HashMap(2 * EXP_COMPS[20], 0.5f);
        hmPorts = new HashMap(2 * EXP_COMPS[2], 0.5f);
        hmNodes = new HashMap(2 * EXP_COMPS[15], 0.5f);
        hmNnodes = new HashMap(2 * EXP_COMPS[16], 0.5f);
        hmMnodes = new HashMap(2 * EXP_COMPS[17], 0.5f);
        hmVnodes = new HashMap(2 * EXP_COMPS[18], 0.5f);
        hmLnodes = new HashMap(2 * EXP_COMPS[21], 0.5f);
        hmMdiskNew = new HashMap(2 * EXP_COMPS[11], 0.5f);
        
        // One slot per component type. updateConfigData repeats the same sizing loop when it swaps
        // in a fresh array on each successful refresh.
        ahmConfig = new HashMap[24];

        for( int i = 0; i < ahmConfig.length; i++ ) {
            if( EXP_COMPS[i] > 0 ) {
                ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], 0.5f);
            } else {
                ahmConfig[i] = null;
            }
        }
    }

    /**
     * This is a request to have the collector logic refresh its configuration data
     *  from TPC.
     */
    @Override
    public void updateConfigData() throws TPCServerException {
        // Fetches every config list for this device and checks that the mandatory ones are present
        // before replacing anything. If any step fails, the previous ahmConfig, lookup maps and
        // cssDevice stay as they were, and a TPCServerException naming the device is thrown.
        final String method = "updateConfigData";

        if( log.isTracing(4))
            log.traceEntry(this, method);

        IConfigDataService cds = null;
        CdStorageSubsystemSVC css = null;
        CdIOGroupConfig[] ciog = null;
        // Only row 0 comes from the config service. Rows 1 to 4 are built later from it, one for
        // each entry of NODE_COMP_TYPES after the first.
        CdNodeConfig[][] cnc = new CdNodeConfig[MAX_NODE_TYPES][];
        CdPortConfig[] cpc = null;
        CdStoragePoolSVC[] cmdg = null;
        CdVolumeSVC[] cvdisk = null;
        CdMDiskConfig[] cmdisk = null;
        CdDiskConfig[] cldisk = null;
        CdHostConfig[] chc = null;

        String errMsg = null;
        Exception except = null;
        String strNodeNm = null;
        DeviceId didTarget = getDeviceId();

        HashMap[] ahmOld = null;
        
        // Any exception from the service is caught here and turned into errMsg, so it takes the
        // same failure path as an empty mandatory list.
        try { // if an error occurs, we will skip the update at a low level
            cds = PmControl.getInstance().getConfigDataService();
            css = (CdStorageSubsystemSVC) cds.getStorageSubsystemConfig(didTarget);
            ciog = cds.getIOGroupConfig(didTarget, true);
            cnc[0] = cds.getNodeConfig(didTarget);
            cpc = cds.getPortConfig(didTarget);
            cmdg = (CdStoragePoolSVC[]) cds.getStoragePoolConfig(didTarget);
            cmdisk = cds.getMDiskConfig(didTarget);
            cldisk = cds.getDiskConfig(didTarget);
            chc = cds.getHostConnConfig(didTarget);
            cvdisk = (CdVolumeSVC[]) cds.getVolumeConfig(didTarget, null);

            // Verify the completeness of the config information
            if( css == null ) {
                // Only subsystem, I/O group, node and port data are checked here; the pool, mdisk,
                // disk, host connection and volume lists are not.
                errMsg = "Unable to retrieve storage subsystem configuration data";
            } else if( ciog == null ||
                    ciog.length == 0 ) {
                errMsg = "Unable to retrieve I/O group configuration data";
            } else if( cnc[0] == null ||
                    cnc[0].length == 0 ) {
                errMsg = "Unable to retrieve subsystem node configuration data";
            } else if( cpc == null ||
                    cpc.length == 0 ) {
                errMsg = "Unable to retrieve subsystem port configuration data";
            }

        } catch( Exception exc ) {
            errMsg = "Unable to retrieve configuration data";
            except = exc;
        }

        if( errMsg == null ) {
            // The message arguments are the counts of I/O groups, nodes, ports, host connections,
            // pools, mdisks, disks and volumes, in that order, with 0 for any null list.
            PmControl.getInstance().getLoggingService().logCollectorMsg(INFO_CONFIG_UPDATED, 'I',
                    new String[]{ Integer.toString((ciog == null ? 0 : ciog.length)),
                            Integer.toString((cnc[0] == null ? 0 : cnc[0].length)),
                            Integer.toString((cpc == null ? 0 : cpc.length)),
                            Integer.toString((chc == null ? 0 : chc.length)),
                            Integer.toString((cmdg == null ? 0 : cmdg.length)),
                            Integer.toString((cmdisk == null ? 0 : cmdisk.length)),
                            Integer.toString((cldisk == null ? 0 : cldisk.length)),
                            Integer.toString((cvdisk == null ? 0 : cvdisk.length)) }, didTarget);

            // Setup the config data for the device.
            ahmOld = ahmConfig;
            // The old array is kept in ahmOld, and fresh maps are built, so that components
            // removed since the last refresh no longer resolve.
            ahmConfig = new HashMap[24];
            for( int i = 0; i < ahmConfig.length; i++ ) {
                if( EXP_COMPS[i] > 0 ) {
                    ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], 0.5f);
                } else {
                    ahmConfig[i] = null;
                }
            }
            // The raw-id maps are cleared and reused rather than replaced, so references held to
            // them stay the same objects.
            hmVdisks.clear();
            hmMdisks.clear();
            hmLdisks.clear();
            hmPorts.clear();
            hmNodes.clear();
            hmNnodes.clear();
            hmMnodes.clear();
            hmVnodes.clear();
            hmLnodes.clear();
            hmMdiskNew.clear();
            
            // Derive the per-node component configurations from the node configuration
            for( short i = 1; i < MAX_NODE_TYPES; i++ ) {
                // For base node j, cnc[i][j] is a new CdNodeConfig built from it with type
                // NODE_COMP_TYPES[i] (16, 17, 18 or 21). Every row therefore stays index-aligned
                // with row 0, and the loops below rely on that when they pair row 0 with rows 1 to
                // 4.
                cnc[i] = new CdNodeConfig[cnc[0].length];
                for( int j = 0; j < cnc[0].length; j++ ) {
                    cnc[i][j] = new CdNodeConfig(cnc[0][j], NODE_COMP_TYPES[i]);
                }
            }

            // Put the configuration objects into the HashMaps
            ahmConfig[1].put(css.getComponentId(), css);
            // The subsystem is filed under type 1 and also kept in cssDevice, for direct use by
            // parent lookups, node CPU roll-up and the modelling input.
            cssDevice = css;
            
            for( int i = 0; i < ciog.length; i++ ) {
                ahmConfig[5].put(ciog[i].getComponentId(), ciog[i]);
            }
            // Types 15 to 18 are filled from rows 0 to 3 (i - 15). Row 4, type 21, is not filed in
            // ahmConfig and is reachable only through hmLnodes.
            for( short i = 15; i <= 18; i++ ) {
                for( int j = 0; j < cnc[0].length; j++ ) {
                    ahmConfig[i].put(cnc[i - 15][j].getComponentId(), cnc[i - 15][j]);
                }
            }
            for( int i = 0; i < cpc.length; i++ ) {
                ahmConfig[2].put(cpc[i].getComponentId(), cpc[i]);
            }
            for( int i = 0; i < cmdg.length; i++ ) {
                ahmConfig[7].put(cmdg[i].getComponentId(), cmdg[i]);
            }
            for( int i = 0; i < cmdisk.length; i++ ) {
                ahmConfig[11].put(cmdisk[i].getComponentId(), cmdisk[i]);
            }
            for( int i = 0; i < cldisk.length; i++ ) {
                ahmConfig[20].put(cldisk[i].getComponentId(), cldisk[i]);
            }
            for( int i = 0; i < cvdisk.length; i++ ) {
                ahmConfig[12].put(cvdisk[i].getComponentId(), cvdisk[i]);
            }
            for( int i = 0; i < chc.length; i++ ) {
                ahmConfig[4].put(chc[i].getComponentId(), chc[i]);
            }
            
            // Create the custom id maps
            for( int i = 0; i < cvdisk.length; i++ ) {
                hmVdisks.put(cvdisk[i].getVolId(), cvdisk[i].getComponentId());
            }
            for( int i = 0; i < cmdisk.length; i++ ) {
                hmMdisks.put(cmdisk[i].getMDiskId(), cmdisk[i].getComponentId());
            }
            for( int i = 0; i < cldisk.length; i++ ) {
                hmLdisks.put(cldisk[i].getDiskId(), cldisk[i].getComponentId());
            }
            for( int i = 0; i < cpc.length; i++ ) {
                // The WWPN is normalised before use as a key; for example, " ab12 " becomes
                // "AB12".
                hmPorts.put(cpc[i].getWwpn().trim().toUpperCase(), cpc[i].getComponentId());
            }
            for( int i = 0; i < cnc[0].length; i++ ) {
                // Keyed by the node display name
                hmNodes.put(cnc[0][i].getDisplayName(), cnc[0][i].getComponentId());
                // The same three key forms go into all five node maps. A later key equal to an
                // earlier one overwrites it, so if a display name equals another node's id, the
                // node written last wins.
                hmNnodes.put(cnc[0][i].getDisplayName(), cnc[1][i].getComponentId());
                hmMnodes.put(cnc[0][i].getDisplayName(), cnc[2][i].getComponentId());
                hmVnodes.put(cnc[0][i].getDisplayName(), cnc[3][i].getComponentId());
                hmLnodes.put(cnc[0][i].getDisplayName(), cnc[4][i].getComponentId());
                // Keyed by CLUSTER-ID:NODE-ID
                strNodeNm = css.getClusterId().trim().toUpperCase()+
                    ':'+cnc[0][i].getNodeId().trim().toUpperCase();
                // For example, cluster id " c1 " and node id "n2" give the key "C1:N2".
                hmNodes.put(strNodeNm, cnc[0][i].getComponentId());
                hmNnodes.put(strNodeNm, cnc[1][i].getComponentId());
                hmMnodes.put(strNodeNm, cnc[2][i].getComponentId());
                hmVnodes.put(strNodeNm, cnc[3][i].getComponentId());
                hmLnodes.put(strNodeNm, cnc[4][i].getComponentId());
                // Keyed by NODE-ID only
                strNodeNm = cnc[0][i].getNodeId().trim().toUpperCase();
                hmNodes.put(strNodeNm, cnc[0][i].getComponentId());
                hmNnodes.put(strNodeNm, cnc[1][i].getComponentId());
                hmMnodes.put(strNodeNm, cnc[2][i].getComponentId());
                hmVnodes.put(strNodeNm, cnc[3][i].getComponentId());
                hmLnodes.put(strNodeNm, cnc[4][i].getComponentId());
            }
            for( int i = 0; i < cmdisk.length; i++ ) {
                // If two mdisks share a label, only the last one's id is kept.
                hmMdiskNew.put(cmdisk[i].getMDiskLabel(), cmdisk[i].getComponentId());
            }

            processSummPerfData(ahmOld);
            // Setting bCfgUpdated re-arms the one-time port fix-up in postProcessPorts. Clearing
            // dmInput makes the next model run rebuild its subsystem input from the new caches.
            bCfgUpdated = true;
            dmInput = null;  // Force new input objects     

            if( log.isTracing(4))
                log.traceExit(this, method);
            
        } else {
            // On the failure path, the device name is appended to errMsg for the trace, and the
            // cause is traced when one exists. The thrown message carries only the device name.
            String strDev = PmControl.getDeviceName(didTarget);
            errMsg += " for " + strDev + ".";

            if( except != null ) {
                log.traceException( this, "updateConfigData()", except, errMsg );
            } else {
                log.traceMsg( this, "updateConfigData()", errMsg );
            }
            throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E',
                    strDev));
        }
    }

    /**
     * This method will attempt to convert a raw id, as stored in the perf_cmd_data
     *      table, into a ComponentId object for caching of that data.  If the
     *      component is unknown, this method will return null.  It is possible for
     *      an id to be unknown if it is a new component added since the last
     *      configuration refresh.
     * @param did           The DeviceId of the device that the component is part
     *                          of.
     * @param strCompType   The named component type describing the child component.
     * @param objRawId      The raw id, as stored in the database, of the child
     *                          component.
     * @return The ComponentId object describing the component.
     */
    public ComponentId convertRawIdToCompId(DeviceId did, String strCompType,
            Object objRawId) {
        // Chooses the lookup map by a case-insensitive type name and returns that map's entry. A
        // non-String raw id, an unknown type name, or an id added after the last refresh yields
        // null. Keys are matched exactly as stored, so "port" ids must be trimmed and upper-case;
        // node types accept a display name, CLUSTER:NODE, or a bare node id.
        ComponentId cidRetVal = null;

        if( objRawId instanceof String ) {
            // Type names starting with "n" select the per-node maps. Their values are the ids of
            // derived per-node configurations, not of the base node, which only "node" returns.
            if( strCompType.equalsIgnoreCase("nvdisk")) {
                cidRetVal = (ComponentId)hmVnodes.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("volume")) {
                cidRetVal = (ComponentId)hmVdisks.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("nmdisk")) {
                cidRetVal = (ComponentId)hmMnodes.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("mdisk")) {
                cidRetVal = (ComponentId)hmMdisks.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("mdisknm")) {
                cidRetVal = (ComponentId)hmMdiskNew.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("nldisk")) {
                cidRetVal = (ComponentId)hmLnodes.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("ldisk")) {
                cidRetVal = (ComponentId)hmLdisks.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("port")) {
                cidRetVal = (ComponentId)hmPorts.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("nnode")) {
                cidRetVal = (ComponentId)hmNnodes.get(objRawId);
            } else if( strCompType.equalsIgnoreCase("node")) {
                cidRetVal = (ComponentId)hmNodes.get(objRawId);
            } // else the raw component id type is invalid
        } // else the raw id is an invalid data type

        return cidRetVal;
    }

    /**
     * This method takes a ComponentId object and returns the
     *  ComponentId object for its container.
     * @param cidIn     A ComponentId object describing an ICommonDataService
     *                      component type.
     * @param sCompType The component type that is being queried.
     * @return A ComponentId object for the encompassing component if it can
     *          be found.  null if the component cannot be found or the
     *          original object is not part of the parent is not valid.
     */
    public ComponentId getEncompassingCompId(ComponentId cidIn, short sCompType) {
        // Supports only fixed child-to-parent pairs: port to subsystem, node or I/O group; volume
        // to subsystem, I/O group, pool or itself; node types 16 to 18 to subsystem, I/O group or
        // node 15; mdisk to subsystem, pool or itself; disk to itself. Any other pair, a null
        // input, or a child missing from the current config returns null.
        final String method = "getEncompassingCompId";

        ComponentId cidOut = null;
        CdVolumeSVC cvdisk = null;
        CdMDiskConfig cmdisk = null;
        CdDiskConfig cldisk = null;
        CdIOGroupConfig ciog = null;
        CdStoragePoolSVC cmdg = null;
        CdNodeConfig cnc = null;
        CdPortConfigSVC cpc = null;

        if( cidIn != null ) {
            switch( cidIn.getCompType()) {
                case 2:
                    // The port's node comes from its node key, which postProcessPorts may have
                    // filled in from sample data after a refresh.
                    cpc = (CdPortConfigSVC)ahmConfig[2].get(cidIn);
                    if( cpc != null ) {
                        switch( sCompType ) {
                            case 1:
                                cidOut = cssDevice.getComponentId();
                                break;

                            // Node and I/O group share this branch because the I/O group is
                            // reached through the port's node: port, then node, then I/O group.
                            case 15:
                            case 5:
                                cnc = getNode(cpc);
                                if( cnc == null ) {
                                    break; // invalid node key

                                } else if( sCompType == 15 ) {
                                    cidOut = cnc.getComponentId();

                                } else {
                                    ciog = getIOGroup(cnc);
                                    if( ciog != null ) {
                                        cidOut = ciog.getComponentId();
                                    }
                                }
                                break;
                        }
                    }
                    break;

                case 12:
                    cvdisk = (CdVolumeSVC)ahmConfig[12].get(cidIn);
                    if( cvdisk != null ) {
                        switch( sCompType ) {
                            case 1:
                                cidOut = cssDevice.getComponentId();
                                break;
                            
                            case 5:
                                ciog = getIOGroup(cvdisk);
                                if( ciog != null ) {
                                    cidOut = ciog.getComponentId();
                                }
                                break;
                            
                            case 7:
                                cmdg = getMDGroup(cvdisk);
                                if( cmdg != null ) {
                                    cidOut = cmdg.getComponentId();
                                }
                                break;

                            // Asking a component for its own type returns the same id object that
                            // was passed in.
                            case 12:
                                cidOut = cidIn;
                                break;
                        }
                    }
                    break;

                case 16:
                case 17:
                case 18:
                    // Each derived node type is looked up in its own map, which updateConfigData
                    // filled from rows 1 to 3 of the node array.
                    cnc = (CdNodeConfig)ahmConfig[cidIn.getCompType()].get(cidIn);
                    if( cnc != null ) {
                        switch( sCompType ) {
                            case 1:
                                cidOut = cssDevice.getComponentId();
                                break;
                            
                            case 5:
                                ciog = getIOGroup(cnc);
                                if( ciog != null ) {
                                    cidOut = ciog.getComponentId();
                                }
                                break;

                            case 15:
                                // The base node id is produced by cloning the derived id and
                                // setting its type to 15, not by a map lookup.
                                cidOut = (ComponentId)cnc.getComponentId().clone();
                                cidOut.setCompType((short) 15);
                                break;
                        }
                    }
                    break;

                case 11:
                    cmdisk = (CdMDiskConfig)ahmConfig[11].get(cidIn);
                    if( cmdisk != null ) {
                        switch( sCompType ) {
                            case 1:
                                cidOut = cssDevice.getComponentId();
                                break;
                            
                            case 7:
                                cmdg = getMDGroup(cmdisk);
                                if( cmdg != null ) {
                                    cidOut = cmdg.getComponentId();
                                }
                                break;

                            case 11:
                                cidOut = cidIn;
                                break;
                        }
                    }
                    break;

                // Disks have no parent pairs here; only the query for their own type succeeds.
                case 20:
                    cldisk = (CdDiskConfig)ahmConfig[20].get(cidIn);
                    if( cldisk != null ) {
                        switch( sCompType ) {
                            case 20:
                                cidOut = cidIn;
                                break;
                        }
                    }
                    break;
            }
        }
        
        return cidOut;
    }

    /**
     * This method will take the data that was returned from the perf pipeline and
     *  massage the data.
     * @param appsdNewData  The array of arrays that contains the perf data.
     * @param bRollup       true if the data is being rolled up, in which case the
     *                      port, vdisk and host connection post-processing is
     *                      skipped, false otherwise.
     */
    @Override
    protected void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup) {
        // The post-processing passes run in order. The port fix-up comes first, then node CPU
        // roll-up, then non-preferred node I/O, then pool scores. Bandwidths and utilizations
        // follow, and host connections are built from the volume aggregates. The pool model runs
        // last, so it sees the final volume data.
        PdSmpSvcPortStats ssp = null;
        PdSmpVdiskStats sv = null;
        PdAggVdiskStats av = null;
    
        // During a rollup, the port fix-up, the non-preferred node pass and host connection
        // synthesis are skipped; node, pool, bandwidth and utilization passes still run.
        if( appsdNewData[2] != null && !bRollup ) {
            postProcessPorts(appsdNewData);
        }
        if( appsdNewData[15] != null ) {
            postProcessNodes(appsdNewData);
        }
        // This pass needs both the volume aggregates (slot 12) and the per-node volume samples
        // (slot 18).
        if( appsdNewData[12] != null && appsdNewData[18] != null &&
            !bRollup ) {
            postProcessVdisks(appsdNewData);
        }
        if( appsdNewData[7] != null ) {
            postProcessPools(appsdNewData);
        }

        // Compute the bandwidths
        short sCompType = 2;
        if( appsdNewData[sCompType] != null ) {
            for( int i = 0; i < appsdNewData[sCompType].length; i++ ) {
                if( appsdNewData[sCompType][i] instanceof PdSmpSvcPortStats ) {
                    ssp = (PdSmpSvcPortStats)appsdNewData[sCompType][i];
                    setBandwidths(ssp);
                }
            }
        }

        // Compute the VDisk utilization
        sCompType = 18;
        // Volume utilization is read time plus write time over the interval length, passed to the
        // inherited computeUtilization. It is computed for the per-node samples here and for the
        // volume aggregates below.
        if( appsdNewData[sCompType] != null ) {
            for( int i = 0; i < appsdNewData[sCompType].length; i++ ) {
                if( appsdNewData[sCompType][i] instanceof PdSmpVdiskStats ) {
                    sv = (PdSmpVdiskStats)appsdNewData[sCompType][i];
                    sv.setVolUtil(computeUtilization(sv.getReadTime() + sv.getWriteTime(),
                            sv.getIntervalLen()));
                }
            }
        }
        if( appsdNewData[12] != null ) {
            for( int i = 0; i < appsdNewData[12].length; i++ ) {
                if( appsdNewData[12][i] instanceof PdAggVdiskStats ) {
                    av = (PdAggVdiskStats)appsdNewData[12][i];
                    av.setVolUtil(computeUtilization(av.getReadTime() + av.getWriteTime(),
                            av.getIntervalLen()));
                }
            }
        }

        // Host connection data is synthesized from the volume aggregates only when the pipeline
        // supplied none. aggregateHostConnData can return null, which leaves the slot empty.
        if( (appsdNewData[4] == null) &&
                (!bRollup)) {
            appsdNewData[4] = aggregateHostConnData(appsdNewData[12]);
        }
        
        // Run the DiskMagic model when volume and mdisk data are available.
        if( appsdNewData[12] != null &&
                appsdNewData[11] != null &&
                bDiskMagic &&
                DiskMagicLibrary.getInstance().isLibraryReady((short) 4) ) {
            
            // The model needs volume and mdisk data, the inherited bDiskMagic switch, and a ready
            // library. Results are saved into the pool aggregates because true is passed.
            if( modType == DM_MODEL_TYPE.MODEL_BY_MDISK ) {
                postProcessDiskMagic(appsdNewData, true);
            } else if (modType == DM_MODEL_TYPE.MODEL_BY_POOL) {
                postProcessDiskMagic2(appsdNewData, true);
            }
        }
    }

    /**
     * This method will fill in missing node keys of the port configuration
     *  from the port data and then re-aggregate the data once after a
     *  configuration update.
     * @param appsdNewData  The array of arrays that contains the perf data.
     */
    private void postProcessPorts(PdPerfStatsData [][] appsdNewData) {
        // Acts only while bCfgUpdated is set. For each port sample whose config still has node key
        // -1, it copies the key from the sample's node id. If any key was filled, it re-aggregates
        // a reduced copy of the data and clears the flag; otherwise the check repeats on later
        // intervals.
        PdSmpSvcPortStats psps = null;
        CdPortConfigSVC cpc = null;
        ComponentId cid = null;
        int iCnt = 0;
        PdPerfStatsData [][] tmp = null;
        
        if( bCfgUpdated &&
                appsdNewData[2] != null ) {
            for( int i = 0; i < appsdNewData[2].length; i++ ) {
                // Every entry in slot 2 is cast to PdSmpSvcPortStats, so outside rollups this slot
                // holds port sample objects.
                psps = (PdSmpSvcPortStats)appsdNewData[2][i];
                cid = psps.getCompId();
                if( cid != null ) {
                    cpc = (CdPortConfigSVC)ahmConfig[2].
                            get(cid);
                }
                if( cpc != null ) {
                    if( psps.getNodeId() != null && cpc.getNodeKey() == -1 ) {
                        cpc.setNodeKey(psps.getNodeId().getCompKey());
                        iCnt++;
                    }
                }
            }

            if( iCnt > 0 ) {
                // A shallow copy of the outer array. Types 11, 12, 16, 17 and 18 are nulled only
                // in tmp, so appsdNewData keeps them for the passes that follow.
                tmp = new PdPerfStatsData [appsdNewData.length][];
                for( int i = 0; i < tmp.length; i++ ) {
                    // must exclude VDISK aggregates and specific node-vdisk
                    //  combinations to avoid double counting.
                    if( i == 16 ||
                            i == 17 ||
                            i == 18 ||
                            i == 11 ||
                            i == 12 ) {
                        tmp[i] = null;
                    } else {
                        tmp[i] = appsdNewData[i];
                    }
                }
                aggregatePerfData(tmp);

                // The flag is cleared only here, so a refresh whose samples never carry node ids
                // keeps retrying the fill.
                bCfgUpdated = false;
            }
        }
    }

    /**
     * This method will attempt to aggregate IO group and subsystem CPU
     *  utilization from the node data, which is the only utilization data provided
     *  for SVC devices.
     * @param appsdNewData  The array of arrays that contains the perf data.
     */
    private void postProcessNodes(PdPerfStatsData [][] appsdNewData) {
        // Rebuilds I/O group and subsystem CPU utilization from the node aggregates. The parents
        // are zeroed, each node's value is added to its I/O group and to the subsystem, and each
        // parent is then divided by its contributor count. For example, nodes at 40 and 60 in one
        // I/O group give 100, then 50; a parent with one contributor keeps that value, and one
        // with none stays 0.
        PdAggNodeStats pans = null;
        PdAggIogStats pais = null;
        PdAggSvcSysStats pass = null;
        CdNodeConfig cnc = null;
        CdIOGroupConfig cic = null;
        ComponentId cid = null;
        long lCpu;

        // Counters line up with positions in slots 5 and 1, and a parent is matched to a node by
        // an equal component id. Both slots are read without null checks here.
        short [] asIog = new short[appsdNewData[5].length];
        for( int i = 0; i < asIog.length; i++ ) {
            asIog[i] = 0;
        }
        short [] asSys = new short[appsdNewData[1].length];
        for( int i = 0; i < asSys.length; i++ ) {
            asSys[i] = 0;
        }
        
        // Unlike most aggregates, this rolls-up values from the child component.
        // Zero the value out in the parent.
        for( int i = appsdNewData[5].length - 1; i >= 0; i-- ) {
            ((PdAggIogStats)appsdNewData[5][i]).setCpuUtilCount(0L);
        }
        for( int i = appsdNewData[1].length - 1; i >= 0; i-- ) {
            ((PdAggSvcSysStats)appsdNewData[1][i]).setCpuUtilCount(0L);
        }
        
        for( int i = 0; i < appsdNewData[15].length; i++ ) {
            pans = (PdAggNodeStats)appsdNewData[15][i];
            // The node config comes from the base node map; getIOGroup caches the node's I/O group
            // on the node's user data.
            cnc = (CdNodeConfig)ahmConfig[15].get(pans.getCompId());
            lCpu = pans.getCpuUtilCount();

            cic = getIOGroup(cnc);
            // Add it to the iogroup
            if( cic != null ) {
                cid = cic.getComponentId();
                for( int j = 0; j < appsdNewData[5].length; j++ ) {
                    pais = (PdAggIogStats)appsdNewData[5][j];
                    if( pais.getCompId().equals(cid)) {
                        // PdPerfStatsData.sumField combines the running parent total with the
                        // node's value. The break stops at the first I/O group with a matching id.
                        pais.setCpuUtilCount(PdPerfStatsData.sumField(pais.getCpuUtilCount(), 
                                lCpu));
                        asIog[j]++;
                        break;
                    }
                }

                // Add it to the subsystem
                cid = cssDevice.getComponentId();
                for( int j = 0; j < appsdNewData[1].length; j++ ) {
                    pass = (PdAggSvcSysStats)appsdNewData[1][j];
                    if(  pass.getCompId().equals(cid)) {
                        pass.setCpuUtilCount(PdPerfStatsData.sumField(pass.getCpuUtilCount(),
                                lCpu));
                        asSys[j]++;
                        break;
                    }
                }
            }
        }

        // Determine the averages
        for( int i = 0; i < appsdNewData[5].length; i++ ) {
            pais = (PdAggIogStats)appsdNewData[5][i];
            // Long division truncates: a sum of 101 over 2 nodes gives 50.
            if( asIog[i] > 1 ) {
                pais.setCpuUtilCount(pais.getCpuUtilCount() / asIog[i]);
            }
        }
        for( int i = 0; i < appsdNewData[1].length; i++ ) {
            pass = (PdAggSvcSysStats)appsdNewData[1][i];
            if( asSys[i] > 1 ) {
                pass.setCpuUtilCount(pass.getCpuUtilCount() / asSys[i]);
            }
        }
    }

    /**
     * This method will attempt to update non-preferred node statistics.
     * @param appsdNewData  The array of arrays that contains the perf data.
     */
    private void postProcessVdisks(PdPerfStatsData [][] appsdNewData) {
        // For each per-node volume sample, finds the volume through the alternate component id.
        // When that volume has a known preferred node (key not -1) and the sample came from
        // another node, the sample's read plus write I/Os and KB are added as non-preferred node
        // I/O to both the volume aggregate and its I/O group aggregate.
        HashMap vdks = null;
        HashMap iogs = null;
        PdSmpVdiskStats psvs = null;
        PdAggVdiskStats pavs = null;
        PdAggIogStats pais = null;
        CdVolumeSVC cvc = null;
        ComponentId cid = null;
        long lIos, lKbs;
        
        // Create a hash map for the volumes and iogroups
        vdks = new HashMap();
        // Volume aggregates are keyed by ComponentId and I/O group aggregates by their integer
        // component key, because a volume config carries only an I/O group key.
        if( appsdNewData[12] != null ) {
            for( int i = appsdNewData[12].length - 1; i >= 0; i-- ) {
                pavs = (PdAggVdiskStats)appsdNewData[12][i];
                vdks.put(pavs.getCompId(), pavs);
            }
        }
        iogs = new HashMap();
        if( appsdNewData[5] != null ) {
            for( int i = appsdNewData[5].length - 1; i >= 0; i-- ) {
                pais = (PdAggIogStats)appsdNewData[5][i];
                iogs.put(new Integer(pais.getCompId().getCompKey()), pais);
            }
        }
        
        // Accumulate the I/O that went to a non-preferred node.
        if( appsdNewData[18] != null ) {
            for( int i = appsdNewData[18].length - 1; i >= 0; i-- ) {
                psvs = (PdSmpVdiskStats)appsdNewData[18][i];
                cid = psvs.getAlternateCompId();
                if( cid != null ) {
                    cvc = (CdVolumeSVC)ahmConfig[12].get(cid);
                    if( cvc == null ) {
                        // invalid volume
                    } else {
                        pavs = (PdAggVdiskStats)vdks.get(cid);
                        pais = (PdAggIogStats)iogs.get(new Integer(cvc.getIoGroupKey()));
                        
                        // If the preferred node key is -1, then it does not
                        //  exist.  There is an implicit assumption here that
                        //  a non-preferred node will contain valid node data
                        //  then.
                        if( cvc.getNodeKey() != -1 ) {
                            // If the perf data is to the preferred node, then
                            //  nothing is added.  Otherwise the I/O is added
                            //  as non-preferred node I/O.
                            if( cvc.getNodeKey() == psvs.getCompId().getCompKey()) {
                                // For a sample from the preferred node, zero is still written
                                // below, which turns an unset negative counter into 0.
                                lKbs = lIos = 0;
                            } else {
                                lIos = psvs.getReadIos() + psvs.getWriteIos();
                                lKbs = psvs.getReadKb() + psvs.getWriteKb();
                            }
                            
                            if( pavs != null ) {
                                // A value above zero is treated as a running total and increased;
                                // zero or a negative value is replaced. For example, -1 plus 500
                                // I/Os gives 500, then 500 plus 300 gives 800.
                                pavs.setNonPrefNodeIo(pavs.getNonPrefNodeIo() > 0 ?
                                        pavs.getNonPrefNodeIo() + lIos : lIos);
                                pavs.setNonPrefNodeKb(pavs.getNonPrefNodeKb() > 0 ?
                                        pavs.getNonPrefNodeKb() + lKbs : lKbs);
                            }
                            if( pais != null ) {
                                pais.setNonPrefNodeIo(pais.getNonPrefNodeIo() > 0 ?
                                        pais.getNonPrefNodeIo() + lIos : lIos);
                                pais.setNonPrefNodeKb(pais.getNonPrefNodeKb() > 0 ?
                                        pais.getNonPrefNodeKb() + lKbs : lKbs);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method will pull the required data to handle DiskMagic calculations
     *  using the model which is based on the backing MDisks.
     * @param appsdNewData  The array of arrays that contains the perf data.
     * @param bSaveResults  true if the results should be used to update the
     *                          component objects, false if the data should
     *                          be logged.
     */
    private void postProcessDiskMagic(PdPerfStatsData [][] appsdNewData,
    boolean bSaveResults) {
        // Per-mdisk model. Each volume aggregate is spread over mdisks, by its extent counts per
        // rank when present and otherwise evenly over its pool's mdisks. Each mdisk's accumulated
        // workload becomes the only workload of its extent input. Model outputs for a pool's
        // mdisks are summed into the pool aggregate, or compared with the stored values in a trace
        // when bSaveResults is false. Any exception is traced and the pass is abandoned.
        ExtentInput [] mdiskParms = null;
        ModelOutput [] dmOutput = null;
        int idx = 0;
        HashMap hmExtInps = null;
        HashMap hmMdStats = null;
        HashMap hmWkloads = null;
        HashMap hmMdIndex = null;
        StringBuffer sb = null;
        
        try {
            // Build the mappings of data that we need
            if( dmInput == null ) {
                dmInput = buildConfigInput(appsdNewData);
            }
            // mdiskParms, hmExtInps, hmWkloads and hmMdIndex are filled in the same iteration.
            // hmMdIndex therefore gives both an mdisk's position in mdiskParms and the position of
            // its result in dmOutput.
            mdiskParms = new ExtentInput[ahmConfig[11].size()];
            hmExtInps = new HashMap(mdiskParms.length * 2, 0.5f);
            hmMdStats = new HashMap(mdiskParms.length * 2, 0.5f);
            hmWkloads = new HashMap(mdiskParms.length * 2, 0.5f);
            hmMdIndex = new HashMap(mdiskParms.length * 2, 0.5f);
            
            Iterator itr = ahmConfig[11].values().iterator();
            while( itr.hasNext()) {
                CdMDiskConfig cmc = (CdMDiskConfig)itr.next();
                // The maps use Integer component keys because rank keys and pool mdisk keys are
                // plain ints.
                Integer key = new Integer(cmc.getComponentId().getCompKey());
                mdiskParms[idx] = buildExtentInput(cmc);
                hmExtInps.put(key, mdiskParms[idx]);
                hmWkloads.put(key, new MDiskWorkload());
                hmMdIndex.put(key, new Integer(idx++));
            }
            // Mdisk aggregates are keyed the same way; an mdisk without an aggregate gets service
            // time 0 below.
            for( int i = 0; i < appsdNewData[11].length; i++ ) {
                PdAggMdiskStats pams = (PdAggMdiskStats)appsdNewData[11][i];
                hmMdStats.put(new Integer(pams.getCompId().getCompKey()), pams);
            }

            // Rollup the vdisk stats to the appropriate mdisk, depending on the mappings
            //  of those vdisks.
            for( int i = 0; i < appsdNewData[12].length; i++ ) {
                PdAggVdiskStats pavs = (PdAggVdiskStats)appsdNewData[12][i];
                CdVolumeSVC cvc = (CdVolumeSVC)ahmConfig[12].get(pavs.getCompId());
                MDiskWorkload mdwl = null;
                
                // If the extent information exists for the vdisk, then use that instead
                //  of the storage pool extent mapping.
                if( cvc.getRankKeys() != null && cvc.getRankKeys().length > 0 ) {
                    // The extent counts set the weights. For example, counts of 30 and 10 give
                    // factors 0.75 and 0.25 of the volume's counters to the two mdisks.
                    double totalExtents = 0;
                    for( int j = 0; j < cvc.getRankExtentCounts().length; j++ ) {
                        totalExtents += cvc.getRankExtentCounts()[j];
                    }
                    
                    for( int j = 0; j < cvc.getRankKeys().length; j++ ) {
                        int mdisk = cvc.getRankKeys()[j];
                        double fac = cvc.getRankExtentCounts()[j] / totalExtents;
                        mdwl = (MDiskWorkload)hmWkloads.get(new Integer(mdisk));
                        mdwl.accumulateStats(pavs, fac);
                    }
                } else {
                    CdStoragePoolSVC pool = getMDGroup(cvc);
                    // Even spread: a pool with four mdisks gives each mdisk 0.25 of the volume's
                    // counters.
                    double fac = 1.0 / pool.getMDiskKeys().length;
                    for( int j = 0; j < pool.getMDiskKeys().length; j++ ) {
                        int mdisk = pool.getMDiskKeys()[j];
                        mdwl = (MDiskWorkload)hmWkloads.get(new Integer(mdisk));
                        mdwl.accumulateStats(pavs, fac);
                    }
                }
            }
            
            // Build the workload input for each mdisk
            itr = hmWkloads.keySet().iterator();
            while( itr.hasNext()) {
                Integer key = (Integer)itr.next();
                // The interval comes from the first volume aggregate and is used for every mdisk's
                // I/O rate; for example, 6000 weighted I/Os over 300 gives 20.
                int time = appsdNewData[12][0].getIntervalLen();
                PdAggMdiskStats pams = (PdAggMdiskStats)hmMdStats.get(key);
                MDiskWorkload mdwl = (MDiskWorkload)hmWkloads.get(key);
                ExtentInputSvc eis = (ExtentInputSvc)hmExtInps.get(key);
                double ios = mdwl.readIos + mdwl.writeIos;
                double bios = pams == null ? 0 : pams.getReadIos() + pams.getWriteIos();
                // The service-time input is the mdisk's read queue time per back-end I/O, or 0
                // when the mdisk had no I/O or no aggregate.
                double srvc = (bios == 0 ? 0 : pams.getReadQTime() / bios);
                WorkloadInputSvc wis = new WorkloadInputSvc(eis.getName(),
                    ios / time, mdwl.readIos, mdwl.writeIos, mdwl.readKb,
                    mdwl.writeKb, mdwl.readHits, mdwl.readTrks, mdwl.writeTrks,
                    mdwl.prestageTrks, mdwl.prestageHits, mdwl.destageTrks,
                    mdwl.dirtyWrTrks, srvc);
                eis.setWorkloads(new WorkloadInput[] {wis});
            }
            
            // Finally, create the model and update the values
            dmOutput = DiskMagicLibrary.getInstance().modelWorkload(getDeviceId(), dmInput, mdiskParms);
            if( bSaveResults ) {
                for( int i = 0; i < appsdNewData[7].length; i++ ) {
                    PdAggMdgStats pams = (PdAggMdgStats)appsdNewData[7][i];
                    CdStoragePoolSVC csps = (CdStoragePoolSVC)ahmConfig[7].get(pams.getCompId());
                    double portUtil = 0;
                    double haUtil = 0;
                    double smpUtil = 0;
                    double busUtil = 0;
                    double daUtil = 0;
                    double diskUtil = 0;
                    
                    for( int j = 0; j < csps.getMDiskKeys().length; j++ ){
                        idx = ((Integer)hmMdIndex.get(new Integer(csps.getMDiskKeys()[j]))).intValue();
                        ModelOutputSvc mos = (ModelOutputSvc)dmOutput[idx];
                        portUtil += mos.getPortUtil();
                        haUtil += mos.getHaUtil();
                        smpUtil += mos.getCpuUtil();
                        busUtil += mos.getBusUtil();
                        daUtil += mos.getDaUtil();
                        diskUtil += mos.getHddUtil();
                    }
                    
                    // Utilizations summed across the pool's mdisks are stored multiplied by 100.
                    pams.setPortUtil(100.00 * portUtil);
                    pams.setHaUtil(100.00 * haUtil);
                    pams.setSmpUtil(100.00 * smpUtil);
                    pams.setBusUtil(100.00 * busUtil);
                    
                    // Without disk configuration there are no disk level
                    //  utilizations.
                    if( ahmConfig[20] == null ||
                            ahmConfig[20].size() == 0 ) {
                        // With no disk configs, -1.0 is stored for adapter and drive utilization
                        // rather than a modelled value.
                        pams.setDaUtil(-1.0);
                        pams.setHddUtil(-1.0);
                    } else {
                        pams.setDaUtil(100.00 * daUtil);
                        pams.setHddUtil(100.00 * diskUtil);
                    }
                }
            } else {
                sb = new StringBuffer(1024);
                sb.append("Utilization Comparisons per Pool:");
                for( int i = 0; i < appsdNewData[7].length; i++ ) {
                    PdAggMdgStats pams = (PdAggMdgStats)appsdNewData[7][i];
                    ComponentId cid = pams.getCompId();
                    CdStoragePoolSVC csps = (CdStoragePoolSVC)ahmConfig[7].get(cid);
                    double portUtil = 0;
                    double haUtil = 0;
                    double smpUtil = 0;
                    double busUtil = 0;
                    double daUtil = 0;
                    double diskUtil = 0;

                    for( int j = 0; j < csps.getMDiskKeys().length; j++ ){
                        idx = ((Integer)hmMdIndex.get(new Integer(csps.getMDiskKeys()[j]))).intValue();
                        ModelOutputSvc mos = (ModelOutputSvc)dmOutput[idx];
                        portUtil += mos.getPortUtil();
                        haUtil += mos.getHaUtil();
                        smpUtil += mos.getCpuUtil();
                        busUtil += mos.getBusUtil();
                        daUtil += mos.getDaUtil();
                        diskUtil += mos.getHddUtil();
                    }

                    // Each figure is rounded to two decimals after scaling by 100; for example,
                    // 0.1234 becomes (int)(1234 + 0.5) / 100.00, which is 12.34. compareUtil
                    // relates the stored pool value to the model's.
                    sb.append("\n@@@@   ").append(csps.getComponentId().getDeviceId().generateName()).
                    append("\t").append(csps.getComponentId().generateName()).append("\t\t").
                    append(" PRT: ").append((int)(portUtil * 10000.00 + 0.5) / 100.00).
                    append(' ').append(compareUtil(pams.getPortUtil(), 100.00 * portUtil)).
                    append(" HA: ").append((int)(haUtil * 10000.00 + 0.5) / 100.00).
                    append(' ').append(compareUtil(pams.getHaUtil(), 100.00 * haUtil)).
                    append(" SMP: ").append((int)(smpUtil * 10000.00 + 0.5) / 100.00).
                    append(' ').append(compareUtil(pams.getSmpUtil(), 100.00 * smpUtil)).
                    append(" BUS: ").append((int)(busUtil * 10000.00 + 0.5) / 100.00).
                    append(' ').append(compareUtil(pams.getBusUtil(), 100.00 * busUtil));
                    
                    if( ahmConfig[20] == null ||
                            ahmConfig[20].size() == 0 ) {
                        // No disk level utilizations to report
                    } else {
                        sb.append(" DA: ").append((int)(daUtil * 10000.00 + 0.5) / 100.00).
                        append(' ').append(compareUtil(pams.getDaUtil(), 100.00 * daUtil)).
                        append(" HDD: ").append((int)(diskUtil * 10000.00 + 0.5) / 100.00).
                        append(' ').append(compareUtil(pams.getHddUtil(), 100.00 * diskUtil));
                    }
                }
                
                log.traceMsg(this, "postProcessDiskMagic", sb.toString());
            }
        } catch( Exception exc ) {
            log.traceException(this, "postProcessDiskMagic", exc);
        }
    }

    /**
     * This method will pull the required data to handle response time calculations
     *  for the DiskMagic models which are based on the storage pool and
     *  not the MDisks in the pool.
     * @param appsdNewData  The array of arrays that contains the perf data.
     * @param bSaveResults  true if the results should be used to update the
     *                          component objects, false if the data should
     *                          be logged.
     */
    private void postProcessDiskMagic2(PdPerfStatsData [][] appsdNewData,
	boolean bSaveResults) {
        // Per-pool model. Each volume aggregate becomes one workload appended to its pool's list,
        // each pool's extent input receives its list, and one model call returns one output per
        // pool. Pool utilizations are stored from that output. When bSaveResults is false, they
        // are compared in a trace instead, together with a histogram of estimated versus measured
        // volume response times. Any exception is traced and the pass is abandoned.
        ExtentInput[] poolParms = null;
        ModelOutput[] dmOutput = null;
        int idx = 0;
        HashMap hmExtInps = null;   // pool cid key / extent input
        HashMap hmMdStats = null;   // pool cid key / pool stats
        HashMap hmWkloads = null;   // pool cid key / ArrayList of wli
        HashMap hmMdIndex = null;   // pool cid key / dmOutput index
        HashMap hmVdIndex = null;   // vdisk cid key / index in pool workload list
        StringBuffer sb = null;

        try {
            // Build the mappings of data that we need
            if( dmInput == null ) {
                dmInput = buildConfigInput(appsdNewData);
            }
            // hmMdIndex records each pool's position in poolParms, which is also the position of
            // its output in dmOutput.
            poolParms = new ExtentInput[ahmConfig[7].size()];
            hmExtInps = new HashMap(poolParms.length * 2, 0.5f);
            hmMdStats = new HashMap(poolParms.length * 2, 0.5f);
            hmWkloads = new HashMap(poolParms.length * 2, 0.5f);
            hmMdIndex = new HashMap(poolParms.length * 2, 0.5f);
            // hmVdIndex records each volume's position within its pool's workload list. The
            // response-time pass uses that position as an index into the pool output's getUtils()
            // array.
            hmVdIndex = new HashMap(appsdNewData[12].length * 2, 5.0f);

            Iterator itr = ahmConfig[7].values().iterator();
            while (itr.hasNext()) {
                CdStoragePoolSVC csps = (CdStoragePoolSVC) itr.next();
                Integer key = new Integer(csps.getComponentId().getCompKey());
                poolParms[idx] = buildExtentInput(csps);
                hmExtInps.put(key, poolParms[idx]);
                hmWkloads.put(key, new ArrayList());
                hmMdIndex.put(key, new Integer(idx++));
            }
            for( int i = 0; i < appsdNewData[7].length; i++ ) {
                PdAggMdgStats pams = (PdAggMdgStats) appsdNewData[7][i];
                hmMdStats.put(new Integer(pams.getCompId().getCompKey()), pams);
            }

            // Now add each vdisk to a workload for the appropriate pool.
            for( int i = 0; i < appsdNewData[12].length; i++ ) {
                PdAggVdiskStats pavs = (PdAggVdiskStats) appsdNewData[12][i];
                CdVolumeSVC cvc = (CdVolumeSVC) ahmConfig[12].get(pavs.getCompId());
                PdAggMdgStats pams = (PdAggMdgStats)hmMdStats.get(cvc.getStoragePoolKey());
                String name = cvc.getComponentId().getDisplayName();
                // For example, 900 reads plus 300 writes over 300 gives 4.0. The cast to double
                // keeps the division from truncating.
                double iops = ((double)pavs.getReadIos() + pavs.getWriteIos()) / pavs.getIntervalLen();
                double bios = pams == null ? 0 : pams.getReadIos() + pams.getWriteIos();
                // The service-time input is the pool's read queue time per pool I/O, or 0 when the
                // pool has no aggregate or no I/O.
                double srvc = (bios == 0 ? 0 : pams.getReadQTime() / bios);
                WorkloadInputSvc wis = new WorkloadInputSvc(name, iops,
                        pavs.getReadIos(), pavs.getWriteIos(), pavs.getReadKb(), pavs.getWriteKb(), 
                        pavs.getReadHitTracks(), pavs.getReadTracks(), pavs.getWriteTracks(),
                        pavs.getPrestageTracks(), pavs.getPrestageHitTracks(), pavs.getDestageTracks(),
                        pavs.getDirtyWriteHitTracks(), srvc);
                ArrayList list = (ArrayList)hmWkloads.get(cvc.getStoragePoolKey());
                list.add(wis);
                // Positions run 0, 1, 2 and so on per pool in volume order. The list is not
                // reordered afterwards, so the stored index stays valid.
                hmVdIndex.put(pavs.getCompId().getCompKey(), Integer.valueOf((list.size() - 1)));
            }
            
            // Update the pools with the vdisk workloads
            itr = ahmConfig[7].values().iterator();
            while( itr.hasNext()) {
                CdStoragePoolSVC csps = (CdStoragePoolSVC)itr.next();
                Integer key = csps.getComponentId().getCompKey();
                ExtentInputSvc eis = (ExtentInputSvc) hmExtInps.get(key);
                ArrayList list = (ArrayList)hmWkloads.get(key);
                // A pool with no volumes gets an empty workload array.
                eis.setWorkloads((WorkloadInput[])list.toArray(new WorkloadInput[list.size()]));
            }
            
            // Finally, create the model and update the values
            dmOutput = DiskMagicLibrary.getInstance().modelWorkload(getDeviceId(), dmInput, poolParms);
            if( bSaveResults ) {
                for( int i = 0; i < appsdNewData[7].length; i++ ) {
                    PdAggMdgStats pams = (PdAggMdgStats)appsdNewData[7][i];
                    idx = ((Integer)hmMdIndex.get(new Integer(pams.getCompId().getCompKey()))).intValue();
                    ModelOutputSvc mos = (ModelOutputSvc)dmOutput[idx];

                    // There is one output per pool, so values are read directly and scaled by 100
                    // with no summing.
                    pams.setPortUtil(100.00 * mos.getPortUtil());
                    pams.setHaUtil(100.00 * mos.getHaUtil());
                    pams.setSmpUtil(100.00 * mos.getCpuUtil());
                    pams.setBusUtil(100.00 * mos.getBusUtil());                    
                    // Without disk configuration there are no disk level
                    //  utilizations.
                    if( ahmConfig[20] == null ||
                            ahmConfig[20].size() == 0 ) {
                        pams.setDaUtil(-1.0);
                        pams.setHddUtil(-1.0);
                    } else {
                        pams.setDaUtil(100.00 * mos.getDaUtil());
                        pams.setHddUtil(100.00 * mos.getHddUtil());
                    }
                }
            } else {
                sb = new StringBuffer(1024);
                sb.append("Utilization Comparisons per Pool:");
                for (int i = 0; i < appsdNewData[7].length; i++) {
                    PdAggMdgStats pams = (PdAggMdgStats) appsdNewData[7][i];
                    ComponentId cid = pams.getCompId();
                    CdStoragePoolSVC csps = (CdStoragePoolSVC) ahmConfig[7].get(cid);
                    // The output is found through the pool key's index in hmMdIndex, as in the
                    // save branch.
                    ModelOutputSvc mos = (ModelOutputSvc)dmOutput[((Integer)hmMdIndex.get(cid.getCompKey())).intValue()];
                    double portUtil = mos.getPortUtil();
                    double haUtil = mos.getHaUtil();
                    double smpUtil = mos.getCpuUtil();
                    double busUtil = mos.getBusUtil();
                    double daUtil = mos.getDaUtil();
                    double diskUtil = mos.getHddUtil();
                    
                    sb.append("\n@@@@   ").append(
                            csps.getComponentId().getDeviceId().generateName()).
                        append("\t").append(csps.getComponentId().generateName())
                        .append("\t\t").
                        append(" PRT: ").append((int) (portUtil * 10000.00 + 0.5) / 100.00)
                        .append(' ').append(compareUtil(pams.getPortUtil(), 100.00 * portUtil)).
                        append(" HA: ").append((int) (haUtil * 10000.00 + 0.5) / 100.00)
                        .append(' ').append(compareUtil(pams.getHaUtil(), 100.00 * haUtil)).
                        append(" SMP: ").append((int) (smpUtil * 10000.00 + 0.5) / 100.00)
                        .append(' ').append(compareUtil(pams.getSmpUtil(), 100.00 * smpUtil)).
                        append(" BUS: ").append((int) (busUtil * 10000.00 + 0.5) / 100.00)
                        .append(' ').append(compareUtil(pams.getBusUtil(), 100.00 * busUtil));
                    
                    if( ahmConfig[20] == null ||
                            ahmConfig[20].size() == 0 ) {
                        // No disk level utilizations to report
                    } else {
                        sb.append(" DA: ").append((int) (daUtil * 10000.00 + 0.5) / 100.00)
                            .append(' ').append(compareUtil(pams.getDaUtil(), 100.00 * daUtil))
                            .append(" HDD: ").append((int) (diskUtil * 10000.00 + 0.5) / 100.00)
                            .append(' ').append(compareUtil(pams.getHddUtil(), 100.00 * diskUtil));
                    }
                }

                log.traceMsg(this, "postProcessDiskMagic2", sb.toString());
            }

            // processSampPerfData passes true, so this comparison runs only when the method is
            // called with false.
            if( !bSaveResults ) {
                // Calculate the response times
                int min = Integer.MAX_VALUE;
                int max = Integer.MIN_VALUE;
                int accum = 0;
                int zeroCnt = 0;
                int nonzeroCnt = 0;
                // Lower boundaries of the histogram buckets, in percent difference
                final int [] boundaries = { -100, -50, -20, -10, 0, 10, 20, 50, 100, 200, 500 };
                // Twelve buckets. histogram[0] counts differences below -100, histogram[j + 1]
                // counts those from boundaries[j] up to the next boundary, and histogram[11]
                // counts 500 and above.
                int [] histogram = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
                
                for( int i = 0; i < appsdNewData[12].length; i++ ) {
                    PdAggVdiskStats pavs = (PdAggVdiskStats)appsdNewData[12][i];
                    CdVolumeSVC cvc = (CdVolumeSVC)ahmConfig[12].get(pavs.getCompId());
                    int poolIdx = ((Integer)hmMdIndex.get(cvc.getStoragePoolKey())).intValue();
                    int volIdx = ((Integer)hmVdIndex.get(pavs.getCompId().getCompKey())).intValue();
                    ModelOutput mo = dmOutput[poolIdx];
                    final double dCurrRT, dEstRT, dRatio;
                    UtilOutputSvc uos = (UtilOutputSvc)mo.getUtils()[volIdx];
                    int iDiff;

                    // The measured response time is total read plus write time per I/O, or 0 when
                    // there was no I/O.
                    dCurrRT = (pavs.getReadIos() + pavs.getWriteIos()) <= 0 ? 0 :
                        ((double)pavs.getReadTime() + pavs.getWriteTime()) /
                        (pavs.getReadIos() + pavs.getWriteIos());
                    dEstRT = uos.getEstRespTime();
                    // For example, measured 2.0 with estimate 3.0 gives ratio 1.5 and iDiff 50,
                    // counted in histogram[8]. An estimate of 1.4 gives ratio 0.7 and iDiff -30,
                    // counted in histogram[2]. With no measured time, the estimate itself is used
                    // as the ratio.
                    dRatio = (dCurrRT == 0 ? dEstRT : dEstRT / dCurrRT);
                    iDiff = dRatio < 1 ? (int)((1 - dRatio) * 100 + 0.5) * -1 :
                        (int)((dRatio - 1) * 100 + 0.5);
                    // Volumes where both times are zero are counted separately and left out of
                    // min, max, average and histogram.
                    if( dCurrRT == 0 &&
                            dEstRT == 0 ) {
                        zeroCnt++;
                    } else {
                        nonzeroCnt++;
                        accum += iDiff;
                        if( iDiff < min ) {
                            min = iDiff;
                        }
                        if( iDiff > max ) {
                            max = iDiff;
                        }
                        if( iDiff >= boundaries[0] ) {
                            for( int j = boundaries.length - 1; j >= 0; j-- ) {
                                if( iDiff >= boundaries[j] ) {
                                    histogram[j + 1]++;
                                    break;
                                }
                            }
                        } else {
                            // Below the lowest boundary
                            histogram[0]++;
                        }
                    }
                }

                sb.setLength(0);
                // The average is integer division of the summed differences by the non-zero count.
                // With no non-zero volumes, min, max and avg print as 0 instead of the initial
                // extreme values.
                sb.append("Response Time Comparisons per Subsystem:\n@@@@ ").append("  min = ").
                        append(nonzeroCnt == 0 ? 0 : min).
                        append(", max = ").append(nonzeroCnt == 0 ? 0 : max).
                        append(", avg = ").append(nonzeroCnt == 0 ? 0 : accum / nonzeroCnt).
                        append(", zer = ").append(zeroCnt).
                        append(", histogram: RT<").append(boundaries[0]).append(" = ").
                        append(histogram[0]);
                for( int i = 0; i < boundaries.length - 1; i++  ) {
                    sb.append(", ").append(boundaries[i]).append("<=RT<").
                        append(boundaries[i + 1]).append(" = ").append(histogram[i + 1]);
                }
                sb.append(", RT>=").append(boundaries[boundaries.length - 1]).
                    append(" = ").append(histogram[boundaries.length]);
                
                log.traceMsg(this, "postProcessDiskMagic2", sb.toString());                
            }
        } catch (Exception exc) {
            log.traceException(this, "postProcessDiskMagic2", exc);
        }        
    }

    /**
     * This method will take the summary data and compute the derived values
     *  for it.
     * @param appsdNewData  The array of arrays that contains the perf data.
     */
    @Override
    protected void processSummPerfData(PdPerfStatsData [][] appsdNewData) {
        // Summary-level version of the derived values: pool activity scores, port bandwidths and
        // volume utilization. Where sample data uses getIntervalLen(), this uses getSmpTime() * 60
        // as the interval length. The node, non-preferred I/O, host connection and model passes
        // are not run here.
        PdSumSvcPortStats ssp = null;
        PdSumVdiskStats sv = null;
        
        if( appsdNewData[7] != null ) {
            postProcessPools(appsdNewData);
        }

        // Compute the bandwidths
        short sCompType = 2;
        if( appsdNewData[sCompType] != null ) {
            for( int i = 0; i < appsdNewData[sCompType].length; i++ ) {
                if( appsdNewData[sCompType][i] instanceof PdSumSvcPortStats ) {
                    ssp = (PdSumSvcPortStats)appsdNewData[sCompType][i];
                    setBandwidths(ssp);
                }
            }
        }

        // Compute the VDisk utilization
        if( appsdNewData[12] != null ) {
            for( int i = 0; i < appsdNewData[12].length; i++ ) {
                if( appsdNewData[12][i] instanceof PdSumVdiskStats ) {
                    sv = (PdSumVdiskStats)appsdNewData[12][i];
                    sv.setVolUtil(computeUtilization(sv.getReadTime() + sv.getWriteTime(),
                            sv.getSmpTime() * 60));
                }
            }
        }
    }

    /**
     * This method will compute the pool activity score.
     * @param appsdNewData  The array of arrays that contains the perf data.
     */
    private void postProcessPools(PdPerfStatsData [][] appsdNewData) {
        // Activity score is (read I/O rate times read miss ratio, plus write I/O rate) divided by
        // pool capacity in units of 2^30. For example, 30000 reads and 15000 writes over 300 give
        // 100 and 50; 600 hits out of 1000 read tracks leave a miss ratio of 0.4; capacity
        // 2147483648 gives 2. The score is (40 + 50) / 2 = 45. Zero capacity gives 0, and negative
        // results are clamped to 0.
        PdPerfStatsData ppsd = null;
        PdAggMdgStats pams = null;
        PdSumMdgStats psms = null;
        CdStoragePoolSVC csps = null;
        ComponentId cid = null;
        double score = 0, riops = 0, wiops = 0, miss = 1;
        
        if( appsdNewData[7] != null ) {
            // Stats without a component id or without a pool config entry are left without a
            // score.
            for( int i = appsdNewData[7].length - 1; i >= 0; i-- ) {
                ppsd = appsdNewData[7][i];
                if( ppsd instanceof PdAggMdgStats ) {
                    pams = (PdAggMdgStats)ppsd;
                    cid = pams.getCompId();
                    if( cid != null ) {
                        csps = (CdStoragePoolSVC)ahmConfig[7].get(cid);
                        if( csps != null ) {
                            riops = pams.getVReadIos() /
                                    (double) pams.getIntervalLen();
                            wiops = pams.getVWriteIos() /
                                    (double) pams.getIntervalLen();
                            // The miss ratio and score are reset for each pool because the
                            // variables are shared across loop iterations.
                            miss = 1;
                            score = 0;
                            if( pams.getVReadTracks() > 0 ) {
                                miss -= pams.getVReadHitTracks() / (double) pams.getVReadTracks();
                            }
                            if( miss < 0 ) {
                                miss = 0;
                            }
                            if( csps.getCapacity() > 0 ) {
                                // 2^30 = 1073741824
                                score = ((riops * miss) + wiops) / (csps.getCapacity() / 
                                    1073741824.00);
                            }
                            if( score < 0 ) {
                                score = 0;
                            }
                            pams.setActivityScore(score);
                        }
                    }

                } else if( ppsd instanceof PdSumMdgStats ) {
                    psms = (PdSumMdgStats)ppsd;
                    cid = psms.getCompId();
                    if( cid != null ) {
                        csps = (CdStoragePoolSVC)ahmConfig[7].get(cid);
                        if( csps != null ) {
                            // Summary rates divide the volume I/O counts by getSmpTime() and then
                            // by 60.
                            riops = psms.getVReadIos() /
                                    (double) psms.getSmpTime() / 60.00;
                            wiops = psms.getVWriteIos() /
                                    (double) psms.getSmpTime() / 60.00;
                            miss = 1;
                            score = 0;
                            if( psms.getVReadTracks() > 0 ) {
                                miss -= psms.getVReadHitTracks() / psms.getVReadTracks();
                            }
                            if( miss < 0 ) {
                                miss = 0;
                            }
                            if( csps.getCapacity() > 0 ) {
                                // 2^30 = 1073741824
                                score = ((riops * miss) + wiops) /
                                    (csps.getCapacity() / 1073741824.00);
                            }
                            if( score < 0 ) {
                                score = 0;
                            }
                            psms.setActivityScore(score);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one host connection aggregate for each host that some volume maps to, summing each
     * volume's stats into every host it maps to, so a volume mapped to two hosts counts in both.
     * Only hosts found in the host connection config are used. It returns null when no host got
     * data, and the array order follows HashMap iteration.
     */
    private PdPerfStatsData [] aggregateHostConnData(PdPerfStatsData [] volData) {
        PdPerfStatsData [] retVal = null;
        PdPerfStatsData pdVol = null;
        PdPerfStatsData pdHost = null;
        HashMap hostStats = new HashMap();
        ComponentId cidHost;
        
        if( volData != null ) {
            for( int i = 0; i < volData.length; i++ ) {
                pdVol = volData[i];
                final CdVolumeSVC cvs = (CdVolumeSVC) ahmConfig[12]
                        .get(pdVol.getCompId());

                if( cvs != null && cvs.getHostKeys() != null ) {
                    for( int j = 0; j < cvs.getHostKeys().length; j++ ) {
                        cidHost = getCompId((short) 4, cvs.getHostKeys()[j]);
                        if( ahmConfig[4].get(cidHost) != null ) {
                            pdHost = (PdPerfStatsData)hostStats.get(cidHost);
                            if( pdHost == null ) {
                                // A new aggregate gets the host id and summary level 1 before its
                                // first summarizeStats call.
                                hostStats.put(cidHost, pdHost = new PdAggSvcHostStats());
                                pdHost.setCompId(cidHost);
                                pdHost.setSummLevel((short) 1);
                            }          
                            pdHost.summarizeStats(pdVol);
                        }
                    }
                }
            }        
        }
        if( hostStats.size() > 0 ) {
            int iIdx = 0;
            retVal = new PdPerfStatsData[hostStats.size()];
            Iterator itr = hostStats.values().iterator();
            while( itr.hasNext()) {
                retVal[iIdx++] = (PdPerfStatsData)itr.next(); 
            }        
        }
        
        return retVal;
    }

    /**
     * This method will return an empty object for a component.
     * @param iCompType the type of component for the correlator to create.
     * @return a PdPerfStatsData object of the appropriate type for the correlator
     *          to aggregate or perpetuate data as needed.
     */
    @Override
    protected PdPerfStatsData getReferenceObject(int iCompType) {
        // Returns a template stat object for the given component type. Its fields are filled with
        // x (lMaxLim64), y (half of x) and z (x / 1024), both rounded, plus 0, -1 and s1 (-1) in
        // other positions. Arguments are positional, so each list must follow its class's
        // constructor order. A type without a case returns null.
        PdPerfStatsData pdRet = null;
        // Create the tiny objects to reuse
        final PerfTimestamp pts = new PerfTimestamp(0L, 0);
        // One timestamp and one set of values are shared by the object built in this call.
        final short s0 = 0;
        final short s1 = -1;
        final long x = lMaxLim64;
        final long y = (long) (x / 2.0 + 0.5);
        final long z = (long) (x / 1024.0 + 0.5);
        
        switch( iCompType ) {
            case 1:
                pdRet = new PdAggSvcSysStats(pts,
                        0, null,
                        s0, s0, s0, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, z,
                        z, x, x, z, z, x, x, z, z, x, x, z, z, x, x, y, y, x, x, x, x, x, x, y, y, x, x, -1, -1, x, x,
                        x, -1L, -1L, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x);
                break;

            case 2:
                pdRet = new PdSmpSvcPortStats(pts,
                        0, null,
                        x, x, z, z, x, x, z, z, x, x, z, z, x, x, z, z, s1, s1, x,
                        x, x, x, x, x, x);
                break;

            case 4:
                pdRet = new PdAggSvcHostStats(pts,
                        0, null,
                        s0, x, x, y, y, x, x, -1, -1, x, x, x, -1L, -1L, x, x, x, x,
                        x, x, x, x, x, x, x, x, x, x);
                break;

            case 5:
                pdRet = new PdAggIogStats(pts,
                        0, null,
                        s0, s0, s0, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, z, z,
                        x, x, z, z, x, x, z, z, x, x, z, z, x, x, y, y, x, x, x, x, x, x, y, y, x, x, -1, -1, x, x, x,
                        -1L, -1L, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x);
                break;

            case 7:
                pdRet = new PdAggMdgStats(pts,
                        0, null,
                        s0, s0, x, x, y, y, x, x, x, x, -1L, -1L, -1L, -1L, x, x, y, y,
                        x, x, -1, -1, x, x, x, -1L, -1L, x, x, x, x, x, x, x, x, x, x, x, x);
                break;

            case 11:
                pdRet = new PdAggMdiskStats(pts,
                        0, null,
                    s0, x, x, y, y, x, x, x, x, x, x, x, x);
                break;

            case 12:
                pdRet = new PdAggVdiskStats(pts,
                        0, null,
                        s0, x, x, y, y, x, x, -1, -1, x, x, x, -1L, -1L, x, x, x, x,
                        x, x, x, x, x, x, x, x, x, x, s1);
                break;

            case 16:
                pdRet = new PdSmpNodeStats(pts,
                    0, null,
                    null, x, x, z, z, x, x, x, x);
                break;

            case 17:
                pdRet = new PdSmpMdiskStats(pts,
                    0, null,
                    null, x, x, y, y, x, x, x, x, x, x, x, x);
                break;

            case 18:
                pdRet = new PdSmpVdiskStats(pts,
                        0, null,
                        null, x, x, y, y, x, x, -1, -1, x, x, x, -1L, -1L, x, x, x, x,
                        x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, s1);
                break;

            case 15:
                pdRet = new PdAggNodeStats(pts,
                        0, null,
                    s0, s0, s0, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, z, z,
                    x, x, z, z, x, x, z, z, x, x, z, z, x, x, y, y, x, x, x, x, x, x, y, y, x, x, -1, -1, x, x, x,
                    -1L, -1L, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
                    x, x, x, x, x);
                break;

            case 20:
                pdRet = new PdAggLdiskStats(pts,
                        0, null,
                    s0, x, x, y, y, x, x, x, x, x, x, x, x);
                break;

            case 21:
                pdRet = new PdSmpLdiskStats(pts,
                    0, null,
                    null, x, x, y, y, x, x, x, x, x, x, x, x);
                break;
        }
        
        return pdRet;
    }

    /**
     * This method will create a component id for a child component of this
     *  device.
     * @param sCompType The type of the component.
     * @param iCompKey The key of the requested child component.
     * @return The ComponentId describing the child identified by the
     *          component key.
     */
    public ComponentId getCompId(short sCompType, int iCompKey) {
        // Makes a fresh id from this device's id, the type and the key, with the last two fields
        // null. The resolvers and aggregateHostConnData use it as a lookup key into ahmConfig.
        return new ComponentId(getDeviceId(), sCompType, iCompKey, null, null);
    }
       
    /**
     * Resolves a volume's I/O group from its I/O group key and caches it in slot 0 of a two-slot
     * array stored as the volume's user data; getMDGroup uses slot 1. A lookup that finds nothing
     * stores null, so it is tried again on the next call, and every null result is traced.
     */
    protected CdIOGroupConfig getIOGroup(CdVolumeSVC cvdisk) {
        final String method = "getIOGroup";
        CdIOGroupConfig iogCfg = null;
        ComponentId cid = null;

        if( cvdisk != null ) {
            if( cvdisk.getUserData() == null ) {
                cvdisk.setUserData(new CdConfigObjects[2]);
            }

            if( ((CdConfigObjects[])cvdisk.getUserData())[0] != null ) {
                iogCfg = (CdIOGroupConfig)((CdConfigObjects[])cvdisk.getUserData())[0];
            } else {
                try {
                    cid = getCompId((short) 5,
                            cvdisk.getIoGroupKey());
                    if( cid != null ) {
                        iogCfg = (CdIOGroupConfig) ahmConfig[5]
                                .get(cid);
                        ((CdConfigObjects[])cvdisk.getUserData())[0] = iogCfg;
                    }
    
                } catch( Exception exc ) {
                    iogCfg = null;
    
                    log.debugMax(this, method, "VDisk: "+cvdisk.getComponentId()+
                        "Error: "+exc);
                }
            }
        }
        
        if( iogCfg == null ) {
            log.traceMsg(this, method, "Unable to find the IO Group for vdisk "+
                    (cvdisk == null ? "null" : cvdisk.getComponentId().toString())+
                    ".  Data for this vdisk cannot be aggregated.");
        }

        return iogCfg;
    }

    /**
     * This overload caches the I/O group object directly as the node's user data rather than in an
     * array.
     */
    protected CdIOGroupConfig getIOGroup(CdNodeConfig cnc) {
        final String method = "getIOGroup(node)";
        CdIOGroupConfig iogCfg = null;
        ComponentId cid = null;

        if( cnc != null &&
                cnc.getUserData() != null ) {
            iogCfg = (CdIOGroupConfig)cnc.getUserData();
        } else {
            try {
                cid = getCompId((short) 5, cnc.getIoGroupKey());
                if( cid != null ) {
                    iogCfg = (CdIOGroupConfig) ahmConfig[5]
                            .get(cid);
                }
                // The result is stored even when null, so a later call repeats the lookup.
                cnc.setUserData(iogCfg);
                
            } catch( Exception exc ) {
                iogCfg = null;

                log.debugMax(this, method, "I/O Group: "+
                    (cnc == null ? "null" : cnc.getComponentId())+
                    "Error: "+exc);
            }
        }
        
        if( iogCfg == null ) {
            log.traceMsg(this, method, "Unable to find the I/O Group for node "+
                    (cnc == null ? "null" : cnc.getComponentId().toString())+
                    ".  Data for this node cannot be aggregated.");
        }

        return iogCfg;
    }

    /**
     * Pool for a volume, found from its storage pool key and cached in slot 1 of the same
     * user-data array that getIOGroup uses.
     */
    protected CdStoragePoolSVC getMDGroup(CdVolumeSVC cvdisk) {
        final String method = "getMDGroup";
        
        CdStoragePoolSVC mdgCfg = null;
        ComponentId cid = null;

        if( cvdisk != null ) {
            if( cvdisk.getUserData() == null ) {
                cvdisk.setUserData(new CdConfigObjects[2]);
            }
            
            if( ((CdConfigObjects[])cvdisk.getUserData())[1] != null ) {
                mdgCfg = (CdStoragePoolSVC)((CdConfigObjects[])cvdisk.getUserData())[1];
            } else {
                try {
                    cid = getCompId((short) 7,
                            cvdisk.getStoragePoolKey());
                    if( cid != null ) {
                        mdgCfg = (CdStoragePoolSVC) ahmConfig[7]
                                .get(cid);
                        ((CdConfigObjects[])cvdisk.getUserData())[1] = mdgCfg;
                    }
    
                } catch( Exception exc ) {
                    mdgCfg = null;
    
                    log.debugMax(this, method, "VDisk: "+cvdisk.getComponentId()+
                        "Error: "+exc);
                }
            }
        }
        
        if( mdgCfg == null ) {
            log.traceMsg(this, method, "Unable to find the MDisk Group for vdisk "+
                    (cvdisk == null ? "null" : cvdisk.getComponentId().toString())+
                    ".  Data for this vdisk cannot be aggregated.");
        }

        return mdgCfg;
    }

    /**
     * Pool for an mdisk, cached directly as the mdisk's user data.
     */
    protected CdStoragePoolSVC getMDGroup(CdMDiskConfig cmdisk) {
        final String method = "getMDGroup";
        
        CdStoragePoolSVC mdgCfg = null;
        ComponentId cid = null;

        if( cmdisk != null ) {
            if( (CdStoragePoolSVC)cmdisk.getUserData() != null ) {
                mdgCfg = (CdStoragePoolSVC)cmdisk.getUserData();
            } else {
                try {
                    cid = getCompId((short) 7,
                            cmdisk.getStoragePoolKey());
                    if( cid != null ) {
                        mdgCfg = (CdStoragePoolSVC) ahmConfig[7]
                                .get(cid);
                        cmdisk.setUserData(mdgCfg);
                    }
    
                } catch( Exception exc ) {
                    mdgCfg = null;
    
                    log.debugMax(this, method, "MDisk: "+cmdisk.getComponentId()+
                        "Error: "+exc);
                }
            }
        }
        
        if( mdgCfg == null ) {
            log.traceMsg(this, method, "Unable to find the MDisk Group for mdisk "+
                    (cmdisk == null ? "null" : cmdisk.getComponentId().toString())+
                    ".  Data for this mdisk cannot be aggregated.");
        }

        return mdgCfg;
    }

    /**
     * Node for a port, found from its node key and cached as the port's user data. Until
     * postProcessPorts sets the key, the lookup uses -1.
     */
    protected CdNodeConfig getNode(CdPortConfigSVC cpc) {
        final String method = "getNode";
        CdNodeConfig cncCfg = null;
        ComponentId cid = null;

        if( cpc != null &&
                cpc.getUserData() != null ) {
            cncCfg = (CdNodeConfig)cpc.getUserData();
        } else {
            try {
                cid = getCompId((short) 15, cpc.getNodeKey());
                if( cid != null ) {
                    cncCfg = (CdNodeConfig) ahmConfig[15]
                            .get(cid);
                }
                cpc.setUserData(cncCfg);
                
            } catch( Exception exc ) {
                cncCfg = null;

                log.debugMax(this, method, "Port: "+cpc.getComponentId()+
                    "Error: "+exc);
            }
        }
        
        if( cncCfg == null ) {
            log.traceMsg(this, method, "Unable to find the Node for port "+
                    (cpc == null ? "null" : cpc.getComponentId().toString())+
                    ".  Data for this port cannot be aggregated.");
        }

        return cncCfg;
    }

    /**
     * The bandwidth input is the sum of remote, local, disk and host KB in each direction. It is
     * passed with the port's current speed and the interval to the inherited computeBandwidth:
     * getIntervalLen() for samples, getSmpTime() * 60 for summaries. Ports missing from the config
     * are left unchanged.
     */
    protected void setBandwidths(PdPerfStatsData ppsd) {
        CdPortConfig cpc = (CdPortConfig)ahmConfig[2].
            get(ppsd.getCompId());
        
        if( cpc != null ) {
            if( ppsd instanceof PdSmpSvcPortStats ) {
                PdSmpSvcPortStats ssp = (PdSmpSvcPortStats)ppsd;
                ssp.setSendBandwidth(computeBandwidth(ssp.getRemoteSendKb() +
                        ssp.getLocalSendKb() + ssp.getDiskSendKb() + ssp.getHostSendKb(),
                    true, cpc.getCurSpeed(), ssp.getIntervalLen()));
                ssp.setRecvBandwidth(computeBandwidth(ssp.getRemoteRecvKb() +
                        ssp.getLocalRecvKb() + ssp.getDiskRecvKb() + ssp.getHostRecvKb(),
                    true, cpc.getCurSpeed(), ssp.getIntervalLen()));
            } else if( ppsd instanceof PdSumSvcPortStats ) {
                PdSumSvcPortStats ssp = (PdSumSvcPortStats)ppsd;
                ssp.setSendBandwidth(computeBandwidth(ssp.getRemoteSendKb() +
                        ssp.getLocalSendKb() + ssp.getDiskSendKb() + ssp.getHostSendKb(),
                    true, cpc.getCurSpeed(), ssp.getSmpTime() * 60));
                ssp.setRecvBandwidth(computeBandwidth(ssp.getRemoteRecvKb() +
                        ssp.getLocalRecvKb() + ssp.getDiskRecvKb() + ssp.getHostRecvKb(),
                    true, cpc.getCurSpeed(), ssp.getSmpTime() * 60));
            }
        }
    }

    /**
     * Describes the subsystem to the model: machine type, model and code level from cssDevice, the
     * I/O group count, and the count and slowest speed of sampled ports with a non-negative speed.
     * Without such ports, the port count defaults to eight per I/O group (two groups give 16), and
     * a speed of 0 is replaced by a fixed default. Compression is always false.
     */
    private ConfigurationInputSvc buildConfigInput(PdPerfStatsData [][] appsdNewData) {
        String type = cssDevice.getMachineType();
        String model = cssDevice.getModel();
        String version = cssDevice.getCodeLevel();
        boolean compress = false;
        int iogs = ahmConfig[5].size();
        int ports = 0;
        long speed = 0;
        
        if( appsdNewData[2] != null ) {
            for( int i = 0; i < appsdNewData[2].length; i++ ) {
                PdSmpSvcPortStats pssps = (PdSmpSvcPortStats)appsdNewData[2][i];
                CdPortConfig cpc = (CdPortConfig)ahmConfig[2].get(pssps.getCompId());
                if( cpc.getCurSpeed() >= 0 ) {
                    if( speed == 0 ||
                            cpc.getCurSpeed() < speed ) {
                        speed = cpc.getCurSpeed();
                    }
                    ports++;
                }
            }
        }
        if( ports == 0 ) {
            ports = iogs * 8;
        }
        if( speed == 0 ) {
            speed = 1062500000;
        }
            
        return new ConfigurationInputSvc(type, model, version, iogs, ports,
                speed, 0, compress);
    }

    /**
     * Summarizes the drives whose mdisk key matches: their count, the slowest positive rpm, and
     * the largest capacity rounded to an int. Solid state is reported only when no drive gave an
     * rpm, and width stays 0. The mdisk label names the input, and the raid level comes from the
     * mdisk config.
     */
    private ExtentInputSvc buildExtentInput(CdMDiskConfig cmc) {
        int disks = 0;
        int width = 0;
        int rpm = 0;
        int cap = 0;
        boolean ssd = false;
        
        if( ahmConfig[20] != null ) {
            Iterator itr = ahmConfig[20].values().iterator();
            while( itr.hasNext()) {
                CdDiskConfig cdc = (CdDiskConfig)itr.next(); 
                if( cdc.getMDiskKey() == cmc.getComponentId().getCompKey()) {
                    disks++;
                    if( cdc.getSpeed() > 0 &&
                            (rpm == 0 || 
                            cdc.getSpeed() < rpm )) {
                        rpm = cdc.getSpeed();
                    }
                    if( cdc.getCapacity() > cap ) {
                        cap = (int)(cdc.getCapacity() + 0.5);
                    }
                    if( cdc.isSolidState()) {
                        ssd = true;
                    }
                }
            }
        }
        // clear the ssd flag if rpm > 0
        if( rpm > 0 ) {
            // For example, one 10000 rpm drive and one solid-state drive with speed 0 give rpm
            // 10000 and ssd false.
            ssd = false;
        }
        return new ExtentInputSvc(cmc.getMDiskLabel(), 0, disks, width, rpm, cap, ssd,
                cssDevice.getMachineType(), cmc.getRaidLevel(), null);
    }

    /**
     * The same drive summary for a pool, reaching the pool through each drive's mdisk, plus the
     * raid level held by the most drives.
     */
    private ExtentInputSvc buildExtentInput(CdStoragePoolSVC csps) {
        ComponentId pool = null;
        int disks = 0;
        int width = 0;
        int rpm = 0;
        int cap = 0;
        boolean ssd = false;
        String raid = null;
        ExtentInput.RaidLevel rl = null;
        // Drives are counted per RaidLevel ordinal as chosen by findBestMatch; a drive whose level
        // gets no match is not counted.
        int [] disksPerRaid = new int[ExtentInput.RaidLevel.values().length];
        int max = 0;
        
        pool = csps.getComponentId();
        if( ahmConfig[20] != null ) {
            Iterator itr = ahmConfig[20].values().iterator();
            while( itr.hasNext()) {
                CdDiskConfig cdc = (CdDiskConfig)itr.next();
                final ComponentId cid = getCompId((short) 11,
                        cdc.getMDiskKey());
                final CdMDiskConfig cmc = (CdMDiskConfig)
                        (cid == null ? null : 
                            ahmConfig[11].get(cid));
                if( cmc != null &&
                        cmc.getStoragePoolKey() == pool.getCompKey()) {
                    disks++;
                    if( cdc.getSpeed() > 0 &&
                            (rpm == 0 || 
                            cdc.getSpeed() < rpm )) {
                        rpm = cdc.getSpeed();
                    }
                    if( cdc.getCapacity() > cap ) {
                        cap = (int)(cdc.getCapacity() + 0.5);
                    }
                    if( cdc.isSolidState()) {
                        ssd = true;
                    }
                    
                    rl = ExtentInput.RaidLevel.findBestMatch(cmc.getRaidLevel(), 0);
                    if( rl != null ) {
                        disksPerRaid[rl.ordinal()]++;
                    }
                }
            }
        }
        // clear the ssd flag if rpm > 0
        if( rpm > 0 ) {
            ssd = false;
        }
        // Use the raid level with the most disks
        for( int idx = 0; idx < disksPerRaid.length; idx++ ) {
            // The strict comparison keeps the earliest ordinal on ties; for example, 6 drives at
            // ordinal 2 and 6 at ordinal 5 pick ordinal 2. raid stays null when no drive was
            // counted.
            if( disksPerRaid[idx] > max ) {
                max = disksPerRaid[idx];
                raid = ExtentInput.RaidLevel.values()[idx].getLevelString();
            }
        }
        // The pool input is named by the pool id's generated name, and postProcessDiskMagic2
        // passes it with the pool's volume workloads.
        return new ExtentInputSvc(pool.generateName(), 0, disks, width, rpm, cap, ssd,
                cssDevice.getMachineType(), raid, null);
    }

    //
    // Inner class to handle calculations for aggregating the disk workload
    //
    private static class MDiskWorkload {
        /**
         * Weighted sums of volume aggregate counters, held as doubles because fractional shares
         * are added. postProcessDiskMagic creates one instance per mdisk for each pass.
         */
        double readIos, writeIos;
        double readKb, writeKb;
        double readHits, readTrks, writeTrks;
        double prestageTrks, prestageHits;
        double destageTrks;
        double dirtyWrTrks = 0;
        
        public MDiskWorkload() {
            readIos = writeIos = readKb = writeKb = readHits = readTrks = 
            writeTrks = prestageTrks = prestageHits = destageTrks = 0;
        }

        /**
         * Adds the scaling factor times each counter. In postProcessDiskMagic, a volume's factors
         * sum to 1 across its mdisks, so the volume's totals are preserved across the mdisk
         * workloads.
         */
        public void accumulateStats(PdAggVdiskStats pavs, double scaling) {
            readIos += scaling * pavs.getReadIos();
            writeIos += scaling * pavs.getWriteIos();
            readKb += scaling * pavs.getReadKb();
            writeKb += scaling * pavs.getWriteKb();
            readHits += scaling * pavs.getReadHitTracks();
            readTrks += scaling * pavs.getReadTracks();
            writeTrks += scaling * pavs.getWriteTracks();
            prestageTrks += scaling * pavs.getPrestageTracks();
            prestageHits += scaling * pavs.getPrestageHitTracks();
            destageTrks += scaling * pavs.getDestageTracks();
            dirtyWrTrks += scaling * pavs.getDirtyWriteHitTracks();
        }
        
    }
}
