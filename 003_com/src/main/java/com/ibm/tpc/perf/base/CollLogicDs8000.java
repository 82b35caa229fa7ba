/*
 * Collects one storage subsystem's performance samples and post-processes them on top of
 * CollLogicEss, using configuration maps in ahmConfig indexed by component type (7 pools, 9 ranks,
 * 10 arrays, 12 volumes, 20 disks). updateConfigData refreshes that configuration and warns about
 * multi-rank pools whose volumes cannot be split across ranks. Each sample then goes through
 * processSampPerfData: volume and rank statistics are spread into array aggregates by extent share
 * and RAID width, DiskMagicLibrary models the arrays or pools to fill pool utilizations, pool SMP
 * utilization is rolled up to controllers and the system, and the inherited processing runs last.
 * Resolved rank, array and volume lists are cached in each configuration object's user data and
 * reused across samples.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdArrayConfig;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdDeviceAdapterESSDS;
import com.ibm.tpc.perf.config.CdDiskConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdRankConfig;
import com.ibm.tpc.perf.config.CdStorageControllerConfig;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStoragePoolESSDS;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.CdVolumeDS;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.diskmagic.ConfigurationInputDs;
import com.ibm.tpc.perf.diskmagic.DiskMagicLibrary;
import com.ibm.tpc.perf.diskmagic.ExtentInput;
import com.ibm.tpc.perf.diskmagic.ExtentInputDs;
import com.ibm.tpc.perf.diskmagic.ModelOutput;
import com.ibm.tpc.perf.diskmagic.ModelOutputDs;
import com.ibm.tpc.perf.diskmagic.UtilOutputDs;
import com.ibm.tpc.perf.diskmagic.WorkloadInput;
import com.ibm.tpc.perf.diskmagic.WorkloadInputDs;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdAggArrayStats;
import com.ibm.tpc.perf.stats.PdAggContrStats;
import com.ibm.tpc.perf.stats.PdAggDaStats;
import com.ibm.tpc.perf.stats.PdAggPoolStats;
import com.ibm.tpc.perf.stats.PdAggSystemStats;
import com.ibm.tpc.perf.stats.PdEssAggStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSmpVolStats;
import com.ibm.tpc.perf.stats.PdSumArrayStats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Fields used below but not declared here, such as ahmConfig, cssDevice, bDiskMagic and lMaxLim32,
 * are inherited from the superclass or from the implemented interfaces.
 */
public class CollLogicDs8000 extends CollLogicEss implements IConfCorrelator, PmConstants {

    /**
     * Expected component counts indexed by component type code, the same codes used to index
     * ahmConfig and the sample arrays; the static block sets only the types this subsystem
     * reports, and every other slot stays 0.
     */
    private static final int[] EXP_COMPS = new int[24];

    /** Data Collector logger. */
    private ILoggingService ils = PmControl.getInstance().getLoggingService();

    /** Cached inputs for DiskMagic. */
    private ConfigurationInputDs dmInput;
    
    /** Expected number of subsystems. */
    private static final int MAX_EXP_SUBSYSTEM = 1;

    /** Expected number of subsystem host ports. */
    private static final int MAX_EXP_SUBSYS_PORT = 128;

    /** Expected number of controllers. */
    private static final int MAX_EXP_CONTROLLER = 2;

    /** Expected number of host connections. */
    private static final int MAX_EXP_HOSTCONN = 128;

    /** Expected number of pools - 64. */
    private static final int MAX_EXP_STOR_POOL = 64;

    /** Expected number of DA pairs. */
    private static final int MAX_EXP_DA = 12;

    /** Expected number of ranks. */
    private static final int MAX_EXP_DS_RANK = 144;

    /** Expected number of managed arrays - 144. */
    private static final int MAX_EXP_ARRAY = 144;

    /** Expected number of volumes. */
    private static final int MAX_EXP_VOL = 4096;

    /* DiskMagic modeling only by rank */
    private enum DM_MODEL_TYPE {
        MODEL_BY_RANK,   /* Model utilization and response time using the by-rank method */
        MODEL_BY_POOL    /* Model utilization and response time using the by-pool method */
    }
    /**
     * Fixed selector read by processSampPerfData: MODEL_BY_RANK sends the sample to
     * postProcessDiskMagic, which builds one extent per array, and MODEL_BY_POOL sends it to
     * postProcessDiskMagic2, which builds one extent per pool with one workload per volume.
     */
    private final static DM_MODEL_TYPE modType = DM_MODEL_TYPE.MODEL_BY_RANK;

    /**
     * Message numbers: ERR_CONFIG_UNAVAILABLE is formatted through MsgUtil when disk configuration
     * cannot be read, and the WARN_ values are passed to logCollectorMsg with severity 'W' in
     * updateConfigData.
     */
    private static final int ERR_CONFIG_UNAVAILABLE = 2050;
    private static final int WARN_POOL_UNSUPP_ARRAY = 2060;
    private static final int WARN_POOL_UNSUPP_DA = 2061;

    /**
     * Message number logged once for each array under a multi-rank pool that holds a volume whose
     * storage allocation method is 3.
     */
    private static final int WARN_POOL_SEVOLUME = 4187;

    static {
        for (int loop = 0; loop <= 23; loop++) {
            EXP_COMPS[loop] = 0;
        }
        // Each slot is a component type code, for example slot 9 (ranks) expects up to 144 and
        // slot 12 (volumes) up to 4096.
        EXP_COMPS[1] = MAX_EXP_SUBSYSTEM;
        EXP_COMPS[2] = MAX_EXP_SUBSYS_PORT;
        EXP_COMPS[3] = MAX_EXP_CONTROLLER;
        EXP_COMPS[4] = MAX_EXP_HOSTCONN;
        EXP_COMPS[7] = MAX_EXP_STOR_POOL;
        EXP_COMPS[8] = MAX_EXP_DA;
        EXP_COMPS[9] = MAX_EXP_DS_RANK;
        EXP_COMPS[10] = MAX_EXP_ARRAY;
        EXP_COMPS[12] = MAX_EXP_VOL;
    }

    /**
     * dmInput starts null, so the first modeling call builds the configuration input from the
     * current device and sample data.
     */
    public CollLogicDs8000(CollectorThread ctMain, ThresholdProcessor tpChecker, ICounterDataService cdsObj) {
        super(ctMain, tpChecker, cdsObj);
        dmInput = null;
    }

    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * the expected counts for every instance.
     */
    protected int[] getExpectedNumberOfComponents() {
        return EXP_COMPS;
    }

    /**
    * Retrieve subsystem configuration data.
    * @throws TPCServerException unable to get device configuration
    */
    public void updateConfigData() throws TPCServerException {
        CdStoragePoolESSDS csp = null;
        CdRankConfig[] acrc = null;
        CdArrayConfig[] acac = null;
        CdDeviceAdapterESSDS cda = null;
        CdVolumeConfig[] acvc = null;
        DeviceId didTarget = this.getDeviceId();
        Vector vecDas = new Vector(12, 12);
        String className = "updateConfigData";

        // The inherited configuration update runs before the pool checks below read ahmConfig[7]
        // and resolve ranks, arrays and volumes.
        super.updateConfigData();

        // Storage pools live in ahmConfig[7]; an absent or empty map skips every pool check and
        // goes straight to the device adapter warnings.
        if ((ahmConfig[7] != null) && (ahmConfig[7].size() > 0)) {
            for (Iterator itr = ahmConfig[7].values().iterator(); itr.hasNext(); ) {
                csp = (CdStoragePoolESSDS) itr.next();
                if ((csp.getRankKeys().length <= 1)) {
                    continue;  // Storage pools that have only one rank need no checks
                }
                // getVolumes returns null if any volume key is not in the volume configuration, so
                // the loop below skips a pool whose configuration is incomplete.
                acvc = getVolumes(csp);
                boolean bHasSEVol = false, bMissingRankKeys = false;
                // Walks the volumes from last to first; when acvc is null i starts at -1 and the
                // body never runs, so neither flag is set.
                for (int i = (acvc == null) ? -1 : acvc.length - 1; i >= 0; i--) {
                    if (acvc[i] != null) {
                        // A thin-provisioned (space-efficient) volume has no rank attribution.
                        if (((CdVolumeDS)acvc[i]).getStorageAllocationMethod() == 3) {
                            // With its keys cleared, postProcessVolsByRanks finds a volume without
                            // rank keys in this pool and puts all of the pool's ranks and arrays
                            // on its bad list, while buildExtentInputs skips the volume when
                            // counting volumes per rank.
                            acvc[i].setRankKeys(null);
                            bHasSEVol = true;
                        } else if ((acvc[i].getRankKeys() == null) || (acvc[i].getRankKeys().length == 0)) {
                            // Set only by volumes whose allocation method is not 3, and it matters
                            // only when no such volume was found, because the allocation-method
                            // case is tested first below.
                            bMissingRankKeys = true;
                        }
                    }
                }  // end for volumes in pool
                // When a pool holds both an allocation-method-3 volume and a volume without rank
                // keys, only the WARN_POOL_SEVOLUME warning is logged for it.
                if (bHasSEVol) {
                    // Logs one warning per array under each rank of the pool; a rank whose arrays
                    // cannot be resolved gets null from getArrays and contributes no warning.
                    acrc = getRanks(csp);
                    for (int i = 0; (acrc != null) && (i < acrc.length); i++) {
                        acac = getArrays(acrc[i]);
                        for (int j = 0; (acac != null) && (j < acac.length); j++) {
                            ils.logCollectorMsg(WARN_POOL_SEVOLUME,
                                              'W',
                                              csp.getPoolName(),
                                              acac[j].getArrayName(),
                                              didTarget);
                            ils.traceMsg(this, className,
                                          "Detected SE volume in device " + PmControl.getDeviceName(didTarget) +
                                          ", pool " + csp.getPoolName() +
                                          ", array " + acac[j].getArrayName());
                        }
                    }  // end for all arrays associated with this rank
                } else if (bMissingRankKeys) {
                    // disallow the rank-vol attribution in this case because typically multiple arrays are 
                    //  specified.  Log this error.
                    acrc = getRanks(csp);
                    for (int i = 0; (acrc != null) && (i < acrc.length); i++) {
                        acac = getArrays(acrc[i]);
                        for (int j = 0; (acac != null) && (j < acac.length); j++) {
                            ils.logCollectorMsg(WARN_POOL_UNSUPP_ARRAY,
                                             'W',
                                             csp.getPoolName(),
                                             acac[j].getArrayName(),
                                             didTarget);
                            ils.traceMsg(this, className,
                                        "Detected multiple ranks per storage pool: device " + PmControl.getDeviceName(didTarget) +
                                        ", pool " + csp.getPoolName() +
                                        ", array " + acac[j].getArrayName());
                        }
                    }  // end for all arrays associated with this rank
                }
            }
        }  // end if have some storage pools

        // Warn for each device adapter listed in vecDas.
        for (int i = 0; i < vecDas.size(); i++) {
            cda = (CdDeviceAdapterESSDS) vecDas.elementAt(i);

            ils.logCollectorMsg(WARN_POOL_UNSUPP_DA,
                             'W',
                             csp.getPoolName(),
                             cda.getComponentId().toString(),
                             didTarget);

            ils.traceMsg(this, "updateConfigData()",
                        "Detected multiple ranks per storage pool: device " + PmControl.getDeviceName(didTarget) +
                            ", pool " + csp.getPoolName() +
                            ", DA " + cda.getComponentId().toString());
        }  // end for all DAs

        // Always recompute input configuration data for DiskMagic on next sample.
        dmInput = null;
    }

    /**
     * Retrieve disk configuration data for the DS8000.
     * 
     * @throws TPCServerException unable to get device configuration
     */
    public void updateDiskConfigData() throws TPCServerException {
        // Get disk configuration from the config data service
        IConfigDataService cds = null;
        CdDiskConfig cdc[] = null;
        Exception exc = null;

        // The service lookup and the disk query share one try block, so a failure in either is
        // traced with its exception and then reported to the caller as a single TPCServerException
        // carrying message 2050 and the device name.
        try {
            cds = PmControl.getInstance().getConfigDataService();
            cdc = cds.getDiskConfig(getDeviceId());
        } catch (Exception e) {
            exc = e;
        }

        if (exc != null) {
            String strDev = PmControl.getDeviceName(getDeviceId());
            String err = "Unable to retrieve configuration data for " + strDev + ".";
            ils.traceException(this, "updateDiskConfigData()", exc, err);

            // Report the failure to the caller
            throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', strDev));
        }

        // Store this disk config data in array
        this.ahmConfig[20] = new HashMap(cdc.length * 2, (float) 0.5);
        // The map is keyed by each disk's ComponentId, so a later entry with an equal id replaces
        // an earlier one; the loop expects getDiskConfig to return a non-null array and fails at
        // cdc.length otherwise.
        for (int i = 0; i < cdc.length; i++) {
            ahmConfig[20].put(cdc[i].getComponentId(), cdc[i]);
        }
    }

    /**
    * Process performance data retrieved by the super class.
    * @param appsdNewData array of newly retrieved data
    * @param bRollup true for rollup samples
    */
    protected void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup) {
        // Redistribution runs only for regular samples, not rollups, and it must come before
        // modeling because it replaces appsdNewData[10], the array statistics that
        // postProcessDiskMagic turns into workloads.
        if ((appsdNewData[12] != null) && !bRollup) {
            postProcessVolsByRanks(appsdNewData);
        }  // end if volume stats
        // Modeling needs volume (12) and array (10) statistics, the bDiskMagic switch and a
        // library reporting ready for type code 3; it runs for rollup samples too, and the true
        // argument stores results in the pool statistics instead of only tracing them.
        if ((appsdNewData[12] != null) && (appsdNewData[10] != null) && bDiskMagic &&
             DiskMagicLibrary.getInstance().isLibraryReady((short) 3)) {
            if (modType == DM_MODEL_TYPE.MODEL_BY_RANK)
                postProcessDiskMagic(appsdNewData, true);
            else if (modType == DM_MODEL_TYPE.MODEL_BY_POOL)
                postProcessDiskMagic2(appsdNewData, true);
        }  // end if model with DiskMagic
        // Placed after modeling so each pool's SmpUtil already holds the value set for this sample
        // when modeling ran; it needs controller (3) and pool (7) statistics.
        if ((appsdNewData[3] != null) && (appsdNewData[7] != null) && bDiskMagic) {
            // Model utilization for the DS8000 server complex by rolling up utilizations for all the pools.
            PdAggContrStats[] contr = new PdAggContrStats[2];
            PdAggPoolStats paps;
            PdAggSystemStats pass;
            CdStoragePoolESSDS cspe;
            CdStorageControllerConfig cscc;
            PdAggContrStats pacs;
            // Places each controller's statistics in the slot given by its controller number; only
            // numbers 0 and 1 fit the two-slot array, and a controller missing from ahmConfig[3]
            // raises an exception.
            for (int i = 0; i < appsdNewData[3].length; i++) {
                pacs = (PdAggContrStats) appsdNewData[3][i];
                cscc = (CdStorageControllerConfig) ahmConfig[3].get(pacs.getCompId());
                contr[cscc.getControllerNumber()] = pacs;
            }
            // Each pool adds twice its SMP utilization to its controller's MUPerc and once to the
            // system's (appsdNewData[1][0], which must exist), both through
            // PdPerfStatsData.sumField. Example: pools at 20 and 30 percent on controller 0 add 40
            // and 60 to that controller and 20 and 30 to the system. A pool whose controller slot
            // was never filled gives a null pacs and throws.
            for (int i = 0; i < appsdNewData[7].length; i++) {
                paps = (PdAggPoolStats) appsdNewData[7][i];
                cspe = (CdStoragePoolESSDS) ahmConfig[7].get(paps.getCompId());
                pacs = contr[cspe.getControllerNum()];
                pass = (PdAggSystemStats) appsdNewData[1][0];
                pacs.setMUPerc(PdPerfStatsData.sumField(pacs.getMUPerc(), 2.0 * paps.getSmpUtil()));
                pass.setMUPerc(PdPerfStatsData.sumField(pass.getMUPerc(), 1.0 * paps.getSmpUtil()));
            }
        }
        // The inherited processing runs last so it sees the rebuilt array lists and the
        // utilizations set above.
        super.processSampPerfData(appsdNewData, bRollup);
    }

    /**
    * Compute array statistics from volume and rank statistics, attributing each volume
    * to the ranks of its storage pool.
    * @param appsdNewData array of newly retrieved data
    */
    private void postProcessVolsByRanks(PdPerfStatsData[][] appsdNewData) {
        CdVolumeConfig[] acvc = null;
        CdRankConfig[] acrc = null;
        CdArrayConfig[] acac = null;
        CdStoragePoolESSDS csp = null;

        PdSmpVolStats psvs = null;
        PdSmpRankStats psrs = null;
        CdVolumeConfig cvc = null;
        CdRankConfig crc = null;
        ComponentId cid;
        int iRankCnt = 0, iVolCnt = 0, i, j = 0;
        PdPerfStatsData[] appsdTmp = null;
        HashMap hmTmp, hmProcLst, hmBadLst;

        // Totals the entries over every component type only to size the proper-list map; j is then
        // reused as a loop index.
        for (i = 0; i < appsdNewData.length; i++) {
            if (appsdNewData[i] != null) {
                j += appsdNewData[i].length;
            }
        }
        hmProcLst = new HashMap(2 * j, (float) 0.5);
        // The bad list collects ranks and arrays whose volume-derived figures cannot be computed
        // for this sample.
        hmBadLst = new HashMap(300, (float) 0.5);
        // One map per component type code (24 slots, like EXP_COMPS); only types 6 through 11 are
        // loaded from the sample, keyed by component id, so shares applied later merge into these
        // same objects.
        HashMap[] ahmAggData = new HashMap[24];

        for (i = 6; i < 12; i++) {
            if (appsdNewData[i] != null) {
                ahmAggData[i] = new HashMap(2 * appsdNewData[i].length, (float) 0.5);
                for (j = 0; j < appsdNewData[i].length; j++) {
                    ahmAggData[i].put(appsdNewData[i][j].getCompId(), appsdNewData[i][j]);
                }
            }
        }

        // Categorize the volumes and the ranks into two categories- proper volumes and
        //  ranks (proc. lst.) and improper volumes and ranks (bad list)
        if ((ahmConfig[7] != null) && (ahmConfig[7].size() > 0)) {
            // Scan through every pool to find cutoff points between proper and improper allocation
            for (Iterator itr = ahmConfig[7].values().iterator(); itr.hasNext(); ) {
                csp = (CdStoragePoolESSDS) itr.next();
                // Volume and rank keys are counted for every pool before any skip test, so the
                // totals used by the mismatch traces below cover all pools.
                iVolCnt += csp.getVolumeKeys().length;
                iRankCnt += csp.getRankKeys().length;
                acrc = getRanks(csp);
                // A pool whose ranks cannot be resolved is left out of both lists, so its volumes
                // and ranks get no redistribution and its arrays are not marked unavailable.
                if ((acrc == null) || (acrc.length == 0)) {
                    continue;  // Config not available so don't aggregate these
                }
                acac = getArrays(acrc[0]);

                // Skip pools without arrays for the first rank and pools of a single rank with a single array
                if ((acac == null) || ((acrc.length == 1) && (acac.length == 1))) {
                    continue;
                }
                acvc = getVolumes(csp);

                // Loop with an empty body that stops at the first volume lacking rank keys; i
                // equals acvc.length only when every volume has them.
                for (i = 0; (acvc != null) && (i < acvc.length) &&  // No rank info means multi-rank
                             (acvc[i].getRankKeys() != null) && (acvc[i].getRankKeys().length != 0); i++) {
                }
                // Every volume can be split by its per-rank extent counts, so all of them go to
                // the proper list and are later handled by applyStatsToVol.
                if ((acvc != null) && (i >= acvc.length)) {
                    // All volumes in this pool have a rank key, so they are in the proc. lst.
                    for (i = 0; i < acvc.length; i++)
                        hmProcLst.put(acvc[i].getComponentId(), acvc[i]);
                } else {  // This pool is bogus
                    // A missing volume list or any volume without rank keys marks every rank of
                    // the pool and every array under those ranks as bad.
                    for (i = 0; i < acrc.length; i++) {
                        hmBadLst.put(acrc[i].getComponentId(), acrc[i]);
                        acac = getArrays(acrc[i]);
                        for (j = 0; (acac != null) && (j < acac.length); j++) {
                            hmBadLst.put(acac[j].getComponentId(), acac[j]);
                        }
                    }
                }
                // Now, add all the ranks in this pool that have multiple arrays to the proc list.
                for (i = 0; i < acrc.length; i++) {
                    // Runs for pools marked bad as well, so the rank statistics of a multi-array
                    // rank are still split by RAID width in applyStatsToRank while its arrays stay
                    // on the bad list.
                    if ((acrc[i].getArrayKeys() != null) && (acrc[i].getArrayKeys().length > 1)) {
                        hmProcLst.put(acrc[i].getComponentId(), acrc[i]);
                    }
                }
            } // End for storage pools
        }

        // The four checks below compare the pool totals with the sample and with the configuration
        // and only trace a mismatch; no data changes.
        appsdTmp = appsdNewData[9];
        hmTmp = ahmConfig[9];
        if (((appsdTmp == null) && (iRankCnt != 0)) || ((appsdTmp != null) && (iRankCnt != appsdTmp.length))) {
            ils.traceMsg(this, "processPerfData()", "Mismatching number of ranks: " + iRankCnt + " in pools, " +
                          ((appsdTmp == null) ? 0 : appsdTmp.length) + " in stats.");
        }
        if (((hmTmp == null) && (iRankCnt != 0)) || ((hmTmp != null) && (iRankCnt != hmTmp.size()))) {
            ils.traceMsg(this, "processPerfData()", "Mismatching number of ranks: " + iRankCnt + " in pools, " +
                          ((hmTmp == null) ? 0 : hmTmp.size()) + " in subsystem.");
        }

        appsdTmp = appsdNewData[12];
        hmTmp = ahmConfig[12];
        if (((appsdTmp == null) && (iVolCnt != 0)) || ((appsdTmp != null) && (iVolCnt != appsdTmp.length))) {
            ils.traceMsg(this, "processPerfData()", "Mismatching number of volumes: " + iVolCnt + " in pools, " +
                          ((appsdTmp == null) ? 0 : appsdTmp.length) + " in stats.");
        }
        if (((hmTmp == null) && (iVolCnt != 0)) || ((hmTmp != null) && (iVolCnt != hmTmp.size()))) {
            ils.traceMsg(this, "processPerfData()", "Mismatching number of volumes: " + iVolCnt + " in pools, " +
                          ((hmTmp == null) ? 0 : hmTmp.size()) + " in subsystem.");
        }

        // Now assign data for each volume and rank in the proper list
        if (appsdNewData[12] != null) {
            // Only proper-list volumes are distributed; a volume statistics entry whose id is not
            // there, including volumes of single-rank single-array pools, adds nothing here.
            for (i = 0; i < appsdNewData[12].length; i++) {
                psvs = (PdSmpVolStats) appsdNewData[12][i];
                cvc = (CdVolumeConfig) hmProcLst.get(psvs.getCompId());
                if (cvc != null) {
                    applyStatsToVol(psvs, cvc, hmBadLst, ahmAggData);
                }
            }
        }
        if (appsdNewData[9] != null) {
            for (i = 0; i < appsdNewData[9].length; i++) {
                psrs = (PdSmpRankStats) appsdNewData[9][i];
                // Rank statistics are applied with a null bad list, so every array of a
                // proper-list rank receives its share even when that array is on the bad list.
                crc = (CdRankConfig) hmProcLst.get(psrs.getCompId());
                if (crc != null) {
                    // Distribute this rank's data over its arrays.
                    applyStatsToRank(psrs, crc, null, ahmAggData);
                }
            }
        }
        // For all arrays not in proper list, mark summarized values in other objects as not available
        for (Iterator itr = hmBadLst.keySet().iterator(); itr.hasNext(); ) {
            // Bad-list entries are ranks and arrays; markVolDataUnavail changes only DA and array
            // aggregates, so rank entries and ids absent from the map pass through unchanged.
            cid = (ComponentId) itr.next();
            if (ahmAggData[cid.getCompType()] != null) {
                markVolDataUnavail((PdPerfStatsData) ahmAggData[cid.getCompType()].get(cid));
            }
        }
        // Rebuilds each non-empty type list from its map and replaces the sample's array; the
        // array list can now include aggregates created by applyStatsToArray, and its entries
        // follow HashMap order rather than the original order.
        for (i = ahmAggData.length - 1; i >= 0; i--) {
            if ((ahmAggData[i] != null) && (ahmAggData[i].size() > 0)) {
                int iIdx = 0;
                appsdTmp = new PdPerfStatsData[ahmAggData[i].size()];
                for (Iterator itr = ahmAggData[i].values().iterator(); itr.hasNext(); ) {
                    appsdTmp[iIdx++] = (PdPerfStatsData) itr.next();
                }
                appsdNewData[i] = appsdTmp;
            }
        }
    }

    /**
    * Model the workload of each disk array with DiskMagic and roll the resulting
    * utilizations up to the storage pools.
    * <br>
    * This method is used for analyzing DS8000 performance data.
    * 
    * @param appsdNewData new stat data
    * @param bSaveResults store the results in the pool objects or simply trace utilizations
    */
    private void postProcessDiskMagic(PdPerfStatsData[][] appsdNewData, boolean bSaveResults) {
        ExtentInput[] arrayParms = null;
        ModelOutput[] dmOutput = null;
        int idx = 0;
        HashMap hmExtInps = null, hmArIndex = null, hmRkArMap = null;
        CdArrayConfig crc;
        WorkloadInputDs wid;
        ExtentInputDs eid;
        StringBuffer sb = null;

        try {
            // The configuration input is built once and reused across samples until
            // updateConfigData sets dmInput back to null.
            if (dmInput == null) {
                dmInput = buildConfigInput(appsdNewData);
            }
            // Now execute the model. Call by arrays
            arrayParms = buildExtentInputs(ahmConfig[10].values());
            hmExtInps = new HashMap(arrayParms.length * 2, (float) 0.5);
            hmArIndex = new HashMap(arrayParms.length * 2, (float) 0.5);
            hmRkArMap = new HashMap(arrayParms.length * 2, (float) 0.5);
            // hmExtInps maps an array key to its extent input, hmArIndex maps it to its position
            // in arrayParms and therefore in dmOutput, and hmRkArMap maps a rank key to the list
            // of its array keys.
            for (Iterator itr = ahmConfig[10].values().iterator(); itr.hasNext(); ) {
                crc = (CdArrayConfig) itr.next();
                Integer arr = new Integer(crc.getComponentId().getCompKey());
                Integer rnk = new Integer(crc.getRankKey());
                hmExtInps.put(arr, arrayParms[idx]);
                hmArIndex.put(arr, new Integer(idx++));
                ArrayList alArIds = (ArrayList) hmRkArMap.get(rnk);
                if (alArIds == null) {
                    hmRkArMap.put(rnk, alArIds = new ArrayList());
                }
                alArIds.add(arr);
            }
            // Each array's aggregated statistics become that extent's single workload; an array
            // statistic with no configured array leaves eid null, and the resulting exception
            // abandons modeling for this sample through the catch below.
            for (int i = 0; i < appsdNewData[10].length; i++) {
                PdAggArrayStats paas = (PdAggArrayStats) appsdNewData[10][i];
                Integer key = paas.getCompId().getCompKey();
                int time = paas.getIntervalLen();
                eid = (ExtentInputDs) hmExtInps.get(key);
                wid = new WorkloadInputDs(eid.getName(), time, paas.getFReadNIos(), paas.getFReadSIos(),
                                            paas.getFWriteNIos(), paas.getFWriteSIos(), paas.getFReadNHits(),
                                            paas.getFReadSHits(), paas.getFRmr(), paas.getFRmrHits(),
                                            (paas.getFReadKb()), (paas.getFWriteKb()), paas.getFC2D(),
                                            paas.getFD2CN(), paas.getFD2CS(), paas.getHpfReadIos(),
                                            paas.getHpfWriteIos());
                eid.setWorkloads(new WorkloadInput[] { wid });
            }
            // Outputs are read back by the positions stored in hmArIndex, so they must follow the
            // order of arrayParms.
            dmOutput = DiskMagicLibrary.getInstance().modelWorkload(getDeviceId(), dmInput, arrayParms);
            if (bSaveResults) {   // Save the results by rolling the data up to the pool level.
                for (int i = 0; i < appsdNewData[7].length; i++) {
                    PdAggPoolStats paps = (PdAggPoolStats) appsdNewData[7][i];
                    CdStoragePoolESSDS cspe = (CdStoragePoolESSDS) ahmConfig[7].get(paps.getCompId());

                    // Sums the model fractions over every array under every rank of the pool,
                    // taking the larger of the HDD and SATA figures for disk; a pool rank key with
                    // no configured array leaves alArIds null and ends modeling through the catch.
                    double haUtil = 0.0, cpuUtil = 0.0, busUtil = 0.0, daUtil = 0.0, diskUtil = 0.0;
                    double ssdUtil = 0.0;
                    for (int j = 0; j < cspe.getRankKeys().length; j++) {
                        int rnk = cspe.getRankKeys()[j];
                        ArrayList alArIds = (ArrayList) hmRkArMap.get(new Integer(rnk));
                        for (int k = 0; k < alArIds.size(); k++) {
                            idx = ((Integer) hmArIndex.get(alArIds.get(k))).intValue();
                            ModelOutputDs mod = (ModelOutputDs) dmOutput[idx];
                            haUtil += mod.getHaUtil();
                            cpuUtil += mod.getCpuUtil();
                            busUtil += mod.getBusUtil();
                            diskUtil += Math.max(mod.getHddUtil(), mod.getSataUtil());
                            daUtil += mod.getDaUtil();
                            ssdUtil += mod.getSsdUtil();
                        }
                    }
                    // Fractions become percentages capped at 100: array sums of 0.35 and 0.5 give
                    // 85.0, while 0.7 and 0.6 (1.3) give 100.0.
                    paps.setHaUtil((haUtil > 1.0) ? 100.0 : 100.0 * haUtil);
                    paps.setSmpUtil((cpuUtil > 1.0) ? 100.0 : 100.0 * cpuUtil);
                    paps.setBusUtil((busUtil > 1.0) ? 100.0 : 100.0 * busUtil);
                    paps.setDaUtil((daUtil > 1.0) ? 100.0 : 100.0 * daUtil);
                    paps.setHddUtil((diskUtil > 1.0) ? 100.0 : 100.0 * diskUtil);
                    paps.setSsdUtil(ssdUtil > 1.0 ? 100.0 : 100.0 * ssdUtil);
                }  // end for all pools
            } else {
                // Just trace out what the utilizations would have been. No save stats.
                sb = new StringBuffer(1024);
                sb.append("Utilization Comparisons per Pool:");
                for (int i = 0; i < appsdNewData[7].length; i++) {
                    PdAggPoolStats paps = (PdAggPoolStats) appsdNewData[7][i];
                    ComponentId cid = paps.getCompId();
                    CdStoragePoolESSDS cspe = (CdStoragePoolESSDS) ahmConfig[7].get(cid);
                    double haUtil = 0.0, cpuUtil = 0.0, busUtil = 0.0, daUtil = 0.0, diskUtil = 0.0;
                    double ssdUtil = 0.0;
                    for (int j = 0; j < cspe.getRankKeys().length; j++) {
                        int rnk = cspe.getRankKeys()[j];
                        ArrayList alArIds = (ArrayList) hmRkArMap.get(new Integer(rnk));
                        for (int k = 0; k < alArIds.size(); k++) {
                            idx = ((Integer) hmArIndex.get(alArIds.get(k))).intValue();
                            ModelOutputDs mod = (ModelOutputDs) dmOutput[idx];
                            haUtil += mod.getHaUtil();
                            cpuUtil += mod.getCpuUtil();
                            busUtil += mod.getBusUtil();
                            diskUtil += mod.getHddUtil();
                            daUtil += mod.getDaUtil();
                            ssdUtil += mod.getSsdUtil();
                        }
                    }
                    sb.append("\n@@@@   ").append(cspe.getComponentId().getDeviceId().generateName()).append("\t");
                    sb.append(cspe.getComponentId().generateName()).append("\t\t");
                    // Shows each model value rounded to two decimals of a percent: 0.123456
                    // becomes (int)(1234.56 + 0.5) = 1235, printed as 12.35, while compareUtil
                    // gets the stored pool value and the unrounded percentage.
                    sb.append(" HA: " + ((int) (haUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getHaUtil(), 100.0*haUtil));
                    sb.append(" SMP: " + ((int) (cpuUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getSmpUtil(), 100.0*cpuUtil));
                    sb.append(" BUS: " + ((int)(busUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getBusUtil(), 100.0*busUtil));
                    sb.append(" DSK: " + ((int)(diskUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getHddUtil(), 100.0*diskUtil));
                    sb.append(" DA: " + ((int)(daUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getDaUtil(), 100.0*daUtil));
                    sb.append(" SSD: " + ((int)(ssdUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getSsdUtil(), 100.0*ssdUtil));
                }  // end for all pools
                ils.traceMsg(this, "postProcessDiskMagic", sb.toString());
            }  // end else just trace utilization
        } catch (Exception exc) {
            // Any failure, including a TPCServerException from the on-demand disk configuration
            // load, is traced here and the pool statistics keep whatever values they already had.
            ils.traceException(this, "postProcessDiskMagic", exc);
        }
    }

    /**
    * Analyze all volume performance statistics to compute statistics for individual storage
    * pools.  Each storage pool share the system HA, DA, front-end host port, etc resources.
    * <br>
    * This method is used for analyzing DS8000 performance data.
    * 
    * @param appsdNewData new stat data
    * @param bSaveResults store the results in the pool objects or simply trace utilizations
    */
    private void postProcessDiskMagic2(PdPerfStatsData[][] appsdNewData, boolean bSaveResults) {
        ExtentInput[] poolParms = null;
        ModelOutput[] dmOutput = null;
        int idx = 0;
        HashMap hmExtInps = null, hmWkloads = null, hmPlIndex = null, hmVdIndex = null;
        StringBuffer sb = null;
        int loop;

        try {
            if (dmInput == null) {
                dmInput = buildConfigInput(appsdNewData);
            }
            // Now execute the model. Call by pools
            poolParms = new ExtentInput[ahmConfig[7].size()];
            hmExtInps = new HashMap(poolParms.length * 2, (float) 0.5);
            hmWkloads = new HashMap(poolParms.length * 2, (float) 0.5);
            hmPlIndex = new HashMap(poolParms.length * 2, (float) 0.5);
            // hmVdIndex maps a volume key to its position in its pool's workload list, which later
            // picks that volume's entry from the pool's per-volume model output.
            hmVdIndex = new HashMap(appsdNewData[12].length * 2, (float) 5.0);
            for (Iterator itr = ahmConfig[7].values().iterator(); itr.hasNext(); ) {
                CdStoragePoolESSDS cspe = (CdStoragePoolESSDS) itr.next();
                Integer key = new Integer(cspe.getComponentId().getCompKey());
                // buildExtentInput derives the pool's RAID level, disk count, speed, capacity and
                // flags from the arrays and disks that map to it.
                poolParms[idx] = buildExtentInput(cspe);
                hmExtInps.put(key, poolParms[idx]);
                hmWkloads.put(key, new ArrayList());
                hmPlIndex.put(key, new Integer(idx++));
            }
            // Each volume's raw counters become one workload appended to its pool's list; a volume
            // missing from ahmConfig[12], or one whose pool key is not a configured pool, throws
            // and ends modeling for this sample.
            for (int i = 0; i < appsdNewData[12].length; i++) {
                PdSmpVolStats psvs = (PdSmpVolStats) appsdNewData[12][i];
                CdVolumeDS cvc = (CdVolumeDS) ahmConfig[12].get(psvs.getCompId());
                String name = cvc.getComponentId().getDisplayName();
                int time = psvs.getIntervalLen();
                WorkloadInputDs wid =  new WorkloadInputDs(name, time, psvs.getReadIos(), psvs.getSeqReadIos(),
                                            psvs.getWriteIos(), psvs.getSeqWriteIos(), psvs.getReadHits(),
                                            psvs.getSeqReadHits(), psvs.getRecModReads(), psvs.getRecModHits(),
                                            psvs.getReadKb(), psvs.getWriteKb(), psvs.getC2D(),
                                            psvs.getRanD2C(), psvs.getSeqD2C(), psvs.getHpfReadIos(),
                                            psvs.getHpfWriteIos());
                ArrayList list = (ArrayList) hmWkloads.get(cvc.getStoragePoolKey());
                list.add(wid);
                hmVdIndex.put(psvs.getCompId().getCompKey(), new Integer(list.size()-1));
            }  // end for all volume stats
            // Attaches each pool's workloads, in the order they were appended, so the positions
            // stored in hmVdIndex stay valid.
            for (Iterator itr = ahmConfig[7].values().iterator(); itr.hasNext(); ) {
                CdStoragePoolESSDS cspe = (CdStoragePoolESSDS) itr.next();
                Integer key = cspe.getComponentId().getCompKey();
                ExtentInputDs eid = (ExtentInputDs) hmExtInps.get(key);
                ArrayList list = (ArrayList) hmWkloads.get(key);
                eid.setWorkloads((WorkloadInput[]) list.toArray(new WorkloadInput[list.size()]));
            }  // end for all storage pools
            dmOutput = DiskMagicLibrary.getInstance().modelWorkload(getDeviceId(), dmInput, poolParms);
            if (bSaveResults) {   // Save the results by rolling the data up to the pool level.
                for (int i = 0; i < appsdNewData[7].length; i++) {
                    PdAggPoolStats paps = (PdAggPoolStats) appsdNewData[7][i];
                    // Unlike the by-array path, each pool reads a single model output, again
                    // turned into a percentage capped at 100.
                    idx = ((Integer) hmPlIndex.get(new Integer(paps.getCompId().getCompKey()))).intValue();
                    ModelOutputDs mod = (ModelOutputDs) dmOutput[idx];
                    double dskUtil = Math.max(mod.getHddUtil(), mod.getSataUtil());                   
                    paps.setHddUtil((dskUtil > 1.0) ? 100.0 : 100.0 * dskUtil);
                    paps.setHaUtil((mod.getHaUtil() > 1.0) ? 100.0 : 100.0 * mod.getHaUtil());
                    paps.setSmpUtil((mod.getCpuUtil() > 1.0) ? 100.0 : 100.0 * mod.getCpuUtil());
                    paps.setBusUtil((mod.getBusUtil() > 1.0) ? 100.0 : 100.0 * mod.getBusUtil());
                    paps.setDaUtil((mod.getDaUtil() > 1.0) ? 100.0 : 100.0 * mod.getDaUtil());
                    paps.setSsdUtil((mod.getSsdUtil() > 1.0) ? 100.0 : 100.0 * mod.getSsdUtil());
                }  // end for all pools
            } else {
                // Just trace out what the utilizations would have been. No save stats.
                sb = new StringBuffer(1024);
                sb.append("Utilization Comparisons per Pool:");
                for (int i = 0; i < appsdNewData[7].length; i++) {
                    PdAggPoolStats paps = (PdAggPoolStats) appsdNewData[7][i];
                    ComponentId cid = paps.getCompId();
                    CdStoragePoolESSDS cspe = (CdStoragePoolESSDS) ahmConfig[7].get(cid);
                    ModelOutputDs mod = (ModelOutputDs) dmOutput[((Integer) hmPlIndex.get(cid.getCompKey())).intValue()];
                    double haUtil = mod.getHaUtil(), smpUtil = mod.getCpuUtil(), busUtil = mod.getBusUtil();
                    double daUtil = mod.getDaUtil(), diskUtil = mod.getHddUtil(), ssdUtil = mod.getSsdUtil();
                    sb.append("\n@@@@   ").append(cspe.getComponentId().getDeviceId().generateName()).append("\t");
                    sb.append(cspe.getComponentId().generateName()).append("\t\t");
                    sb.append(" HA: " + ((int) (haUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getHaUtil(), 100.0*haUtil));
                    sb.append(" SMP: " + ((int)(smpUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getSmpUtil(), 100.0*smpUtil));
                    sb.append(" BUS: " + ((int) (busUtil*10000.0 + 0.5))/100.0 + " " +
                            compareUtil(paps.getBusUtil(), 100.0*busUtil));
                    sb.append(" DA: " + ((int) (daUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getDaUtil(), 100.0*daUtil));
                    sb.append(" DSK: " + ((int) (diskUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getHddUtil(), 100.0*diskUtil));
                    sb.append(" SSD: " + ((int) (ssdUtil*10000.0+0.5))/100.0 + " " +
                            compareUtil(paps.getSsdUtil(), 100.0*ssdUtil));
                }  // end for all pools
                ils.traceMsg(this, "postProcessDiskMagic2", sb.toString());
            }  // end else just trace utilization
            // The response-time accuracy check runs only when results are traced rather than
            // saved.
            if (!bSaveResults) { // check model accuracy
                int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE, iDiff, iIdx;
                int accum = 0, zeroCnt = 0, nonzeroCnt = 0;
                int[] boundaries = { -100, -50, -20, -10, 0, 10, 20, 50, 100, 200, 500 };
                int[] histogram = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
                for (int i = 0; i < appsdNewData[12].length; i++) {
                    PdSmpVolStats psvs = (PdSmpVolStats) appsdNewData[12][i];
                    CdVolumeDS cvc = (CdVolumeDS) ahmConfig[12].get(psvs.getCompId());
                    idx = ((Integer) hmPlIndex.get(cvc.getStoragePoolKey())).intValue();
                    iIdx = ((Integer) hmVdIndex.get(psvs.getCompId().getCompKey())).intValue();
                    ModelOutput mo = dmOutput[idx];
                    UtilOutputDs uos = (UtilOutputDs) mo.getUtils()[iIdx];
                    // Measured response time is total read plus write time divided by read plus
                    // write I/Os, or 0 when the volume did no I/O.
                    double dCurrRT = (psvs.getReadIos() + psvs.getWriteIos() <= 0) ? 0 :
                        (((double) psvs.getReadTime() + psvs.getWriteTime()) / (psvs.getReadIos() + psvs.getWriteIos()));
                    double dEstRT = uos.getEstRespTime();
                    // With a measured time of 0 the estimate itself stands in for the ratio.
                    double dRatio = (dCurrRT == 0.0) ? dEstRT : (dEstRT / dCurrRT);
                    // Percent difference rounded half away from zero: a ratio of 0.8 gives -20 and
                    // 1.234 gives 23.
                    iDiff = (dRatio < 1.0) ? (((int) ((1.0 - dRatio) * 100.0 + 0.5))  * -1) : ((int) ((dRatio - 1.0) * 100.0 + 0.5));
                    // Volumes whose measured and estimated times are both 0 are only counted, and
                    // they stay out of the minimum, maximum, average and histogram.
                    if ((dCurrRT == 0.0) && (dEstRT == 0.0)) {
                        ++zeroCnt;
                    } else {
                        ++nonzeroCnt;
                        accum += iDiff;
                        if (iDiff < min) min = iDiff;
                        if (iDiff > max) max = iDiff;
                        // histogram has one more slot than boundaries: slot 0 holds differences
                        // below -100, slot k+1 holds those from boundaries[k] up to the next
                        // boundary, and the last holds 500 and above. Example: 23 first matches
                        // boundary 20 at index 6, so histogram[7] grows.
                        if (iDiff >= boundaries[0]) { // hist ends up bigger by one
                            for (loop = boundaries.length - 1; loop >= 0; loop--) {
                                if (iDiff >= boundaries[loop]) { ++histogram[loop+1]; break; }
                            }
                        } else
                            ++histogram[0];
                    }
                }  // for all volume stats
                sb.setLength(0);
                sb.append("Response Time Comparisons per Subsystem:\n@@@@ ");
                sb.append("  min = ").append((nonzeroCnt == 0) ? 0 : min).append(", max = ").append((nonzeroCnt == 0) ? 0 : max);
                // The average uses integer division, which truncates toward zero, so a total of -7
                // over 2 volumes reports -3.
                sb.append(", avg = ").append((nonzeroCnt == 0) ? 0 : (accum / nonzeroCnt));
                sb.append(", zer = ").append(zeroCnt).append(", histogram: RT<").append(boundaries[0]);
                sb.append(" = ").append(histogram[0]);
                for (int i = 0; i < (boundaries.length - 1); i++) {
                    sb.append(", ").append(boundaries[i]).append("<=RT<").append(boundaries[i+1]).append(" = ").append(histogram[i+1]);
                }                  
                sb.append(", RT>=").append(boundaries[boundaries.length - 1]).append(" = ").append(histogram[boundaries.length]);
                ils.traceMsg(this, "postProcessDiskMagic2", sb.toString());
            }
        } catch (Exception exc) {
            ils.traceException(this, "postProcessDiskMagic2", exc);
        }
    }

    /**
     * Get reference object for this device type.
     * @param iCompType component type
     * @return reference object
     */
    protected PdPerfStatsData getReferenceObject(int iCompType) {
        PdPerfStatsData pdRet = null;
        // Reference objects carry ceiling values built from lMaxLim32: x for counts, y = x shifted
        // left by 7 (x times 128) and z = x shifted left by 4 (x times 16).
        PerfTimestamp pts = new PerfTimestamp(0L, 0);
        short s1 = (short) (-1);
        boolean b1 = true;
        long x = lMaxLim32;
        long y = lMaxLim32 << 7;
        long z = lMaxLim32 << 4;

        switch (iCompType) {
            // Rank reference: read and write I/Os at x, KB at y and times at z, in the argument
            // order that scale also uses for PdSmpRankStats.
            case 9:
                pdRet = new PdSmpRankStats(pts, 0, null, x, x, y, y, z, z);
                break;
            // Volume reference: KB fields at y and time fields at z with their availability flags
            // true, most counters at x, one long argument at -1 and a short -1 as the final
            // argument; positions follow the constructor call in scale.
            case 12:
                pdRet = new PdSmpVolStats(pts, 0, null, b1, y, b1, y, b1, z, b1, z,
                                            x, x, x, x, x, x, x, x, x, x, x, x, -1L, x, x, x, x, x, x, x, x, x, x, x, x,
                                            x, x, x, x, x, y, y, z, z, x, x, x, x, x, s1);
                break;
            // Component types other than ranks and volumes use the inherited reference objects.
            default:
                pdRet = super.getReferenceObject(iCompType);
                break;
        }
        return pdRet;
    }

    /**
     * Apply performance data for a single volume to a rank proportional to the fraction of
     * the volume allocated to that rank.  This is used in the post process methods to
     * achieve more accurate attribution of volume I/Os to ranks.
     * @param psvs volume stats
     * @param cvc volume config
     * @param hmBadLst list of volumes, ranks, and arrays to be ignored
     * @param ahmData input data to be updated
     */
    private void applyStatsToVol(PdSmpVolStats psvs, CdVolumeConfig cvc, HashMap hmBadLst, HashMap[] ahmData) {
        CdRankConfig[] acrc = null;
        CdStoragePoolESSDS csp = null;
        PdPerfStatsData pTmp = null;
        long lSize = 0;
        double dPerc = 0.0;

        // Resolves the volume's pool and that pool's ranks; an unresolvable rank list gives null
        // and acrc.length throws, so this expects a volume whose pool ranks resolve.
        csp = getStorPool(cvc);
        acrc = getRanks(csp);
        // With a single rank the whole volume is applied unscaled, unless that rank is on the bad
        // list.
        if (acrc.length == 1) {  // Volume is in one rank- apply to rank and get out.
            if ((hmBadLst == null) || !hmBadLst.containsKey(acrc[0].getComponentId())) {
                applyStatsToRank(psvs, acrc[0], hmBadLst, ahmData);
            }
            return;
        }
        // Total extents over the volume's ranks, with getRankKeys and getRankExtentCounts read as
        // parallel arrays.
        for (int i = 0; i < cvc.getRankKeys().length; i++) {  // Volume is in many ranks
            lSize += cvc.getRankExtentCounts()[i];
        }
        // Each rank receives the volume scaled by its extent share: counts 30 and 10 give 0.75 and
        // 0.25, so 400 read I/Os become 300 and 100. A total of 0 applies nothing, rank keys not
        // in the pool are skipped, and a bad-listed rank's share is dropped rather than given to
        // the others.
        for (int i = 0; (lSize > 0) && (i < cvc.getRankKeys().length); i++) {
            for (int j = 0; j < acrc.length; j++) {
                if (cvc.getRankKeys()[i] == acrc[j].getComponentId().getCompKey()) {
                    // Found a rank of volume.
                    if ((hmBadLst == null) || !hmBadLst.containsKey(acrc[j].getComponentId())) {
                        dPerc = (double) cvc.getRankExtentCounts()[i] / lSize;
                        // A rank holding no extents of this volume is skipped.
                        if (dPerc != 0.0) {
                            pTmp = scale(psvs, dPerc);
                            applyStatsToRank(pTmp, acrc[j], hmBadLst, ahmData);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Apply performance data for a rank to an array proportional to the fraction of the
     * rank available on that array.  This is used in the post process methods
     * achieve more accurate attribution of volume I/Os to ranks.
     * @param ppsd rank stats
     * @param crc rank config
     * @param hmBadLst list of volumes, ranks, and arrays to be ignored
     * @param ahmData input data to be updated
     */
    private void applyStatsToRank(PdPerfStatsData ppsd, CdRankConfig crc, HashMap hmBadLst, HashMap[] ahmData) {
        CdArrayConfig[] acac = null;
        PdPerfStatsData pTmp = null;
        int iDisks = 0;
        double dPerc = 0.0;

        // A rank whose arrays cannot be resolved gets null here, and acac.length then throws.
        acac = getArrays(crc);
        // A single array receives the data unscaled, unless that array is on the bad list.
        if (acac.length == 1) {  // Rank comprises one array so do not divide up data
            if ((hmBadLst == null) || !hmBadLst.containsKey(acac[0].getComponentId())) {
                applyStatsToArray(ppsd, acac[0], hmBadLst, ahmData);
            }
            return;
        }
        // Shares follow RAID width: widths 6 and 2 give 0.75 and 0.25 of every counter. A
        // bad-listed array's share is dropped rather than spread, and a total width of 0 applies
        // nothing.
        for (int i = 0; i < acac.length; i++) {
            iDisks += acac[i].getRaidWidth();
        }
        for (int i = 0; (iDisks > 0) && (i < acac.length); i++) {
            if ((hmBadLst == null) || !hmBadLst.containsKey(acac[i].getComponentId())) {
                dPerc = (double) acac[i].getRaidWidth() / iDisks;
                // scale builds a new object only for volume and rank statistics, so the caller's
                // object is not changed; any other type yields null.
                pTmp = scale(ppsd, dPerc);
                applyStatsToArray(pTmp, acac[i], hmBadLst, ahmData);
            }
        }
    }

    /**
     * Apply performance data for an array to an aggregated array stats object.
     * @param ppsd array stats to be merged into aggregated array stats object
     * @param cac array config object
     * @param hmBadLst list of volumes, ranks, and arrays to be ignored
     * @param ahmData input data to be updated
     */
    private void applyStatsToArray(PdPerfStatsData ppsd, CdArrayConfig cac, HashMap hmBadLst, HashMap[] ahmData) {
        ComponentId cid = null;
        PdAggArrayStats paas = null;

        cid = cac.getComponentId();
        // Creates the array map on first use and a fresh summary-level-1 aggregate for an array
        // not yet present, so arrays missing from the sample can still receive data.
        if (ahmData[10] == null) {
            ahmData[10] = new HashMap();
        } else {
            paas = (PdAggArrayStats) ahmData[10].get(cid);
        }
        if (paas == null) {
            paas = new PdAggArrayStats();
            paas.setCompId(cid);
            paas.setSummLevel((short) 1);
            ahmData[10].put(cid, paas);
        }
        // Each volume or rank share merges into the same aggregate, so repeated calls for one
        // array accumulate.
        paas.summarizeStats(ppsd);
    }

    /**
    * Find the rank that is the top of this storage pool.  Source for search
    *  of the top rank is configuration data under this storage pool.
    * @param csp storage pool object
    * @return top rank object for this storage pool
    */
    protected CdRankConfig getRank(CdStoragePoolESSDS csp) {
        CdRankConfig crc = null;
        ComponentId cid = null;

        // Serves only single-rank pools; pool user data is a three-slot CdConfigObjects[][] with
        // slot 0 for the controller, slot 1 for ranks and slot 2 for volumes (filled by
        // getVolumes).
        if ((csp != null) && (csp.getRankKeys() != null) && (csp.getRankKeys().length == 1)) {
            if (csp.getUserData() == null) {
                csp.setUserData(new CdConfigObjects[][]{new CdStorageControllerConfig[]{null}, new CdRankConfig[]{null}, null});
            }
            if (((CdConfigObjects[][]) csp.getUserData())[1] == null) {
                ((CdConfigObjects[][]) csp.getUserData())[1] = new CdRankConfig[]{null};
            }
        }
        // find the rank that is the top of this storage pool
        if ((csp != null) && (csp.getRankKeys() != null) && (csp.getRankKeys().length == 1)) {
            // A found rank is cached in slot 1; when the lookup fails the slot keeps null and the
            // search repeats on the next call.
            if (((CdConfigObjects[][]) csp.getUserData())[1][0] != null) {  // found earlier
                crc = (CdRankConfig) ((CdConfigObjects[][]) csp.getUserData())[1][0];
            } else {
                try {
                    cid = getCompId((short) 9, csp.getRankKeys()[0]);
                    if (cid != null) {
                        crc = (CdRankConfig) ahmConfig[9].get(cid);
                    }
                    ((CdConfigObjects[][]) csp.getUserData())[1][0] = crc;
                } catch (Exception exc) {
                    crc = null;
                    ils.debugMax(this, "getRank()", "Pool: " + csp.getComponentId() + "Error: " + exc);
                }
            }  // not found earlier
        } else {
            crc = null;
        }
        return crc;
    }

    /**
    * Get ranks in this storage pool.  Source for search
     *  of the ranks is configuration data under this storage pool.
    * @param csp storage pool object
    * @return ranks in this storage pool
    */
    protected CdRankConfig[] getRanks(CdStoragePoolESSDS csp) {
        CdRankConfig[] acrc = null;
        ComponentId cid = null;
        int[] aiKeys = null;

        if (csp != null) {
            aiKeys = csp.getRankKeys();
        }
        // Creates user data with the rank and volume slots empty; a pool with no rank keys gets no
        // user data and this method returns null.
        if ((aiKeys != null) && (csp.getUserData() == null)) {
            csp.setUserData(new CdConfigObjects[][]{new CdStorageControllerConfig[]{null}, null, null});
        }
        // Need to get all ranks in this pool
        if ((aiKeys != null) && (((CdConfigObjects[][]) csp.getUserData())[1] != null)) {
            // A non-null slot 1 is returned as cached, whether getRanks or getRank filled it.
            acrc = (CdRankConfig[]) ((CdConfigObjects[][]) csp.getUserData())[1];
        } else if (aiKeys != null) {
            try {
                acrc = new CdRankConfig[aiKeys.length];
                // The first missing rank sets acrc to null, which also ends the loop; that null is
                // stored, so a later call searches again. Example: keys 3 and 5 with rank 5 absent
                // from ahmConfig[9] give null.
                for (int i = 0; (acrc != null) && (i < aiKeys.length); i++) {
                    cid = getCompId((short) 9, aiKeys[i]);
                    acrc[i] = (CdRankConfig) ahmConfig[9].get(cid);
                    if (acrc[i] == null) {
                        acrc = null;
                    }
                }
                ((CdConfigObjects[][]) csp.getUserData())[1] = acrc;
            } catch (Exception exc) {
                // Exceptions, such as a missing rank map, are logged at maximum debug level and
                // yield null.
                acrc = null;
                ils.debugMax(this, "getRanks()", "Pool: " + csp.getComponentId() + "Error: " + exc);
            }
        }
        // Every null result is traced, including one for a null pool.
        if (acrc == null) {
            ils.traceMsg(this, "getRanks()", "Unable to find the ranks for storage pool " +
                          ((csp == null) ? "null" : csp.getComponentId().toString()) +
                          ".  Data for this pool's volumes cannot be aggregated.");
        }
        return acrc;
    }

    /**
    * Find the array that is the top of this rank.  Source for search
    *  of the top array is configuration data under this rank.
    * @param crc rank object
    * @return array object for this rank
    */
    protected CdArrayConfig getArray(CdRankConfig crc) {
        CdArrayConfig cac = null;
        ComponentId cid = null;

        // Serves only ranks with exactly one array key; rank user data is a two-slot
        // CdConfigObjects[][] with slot 0 for the pool and slot 1 for arrays.
        if ((crc != null) && (crc.getArrayKeys() != null) && (crc.getArrayKeys().length == 1)) {
            if (crc.getUserData() == null) {
                crc.setUserData(new CdConfigObjects[][]{new CdStoragePoolConfig[]{null}, new CdArrayConfig[]{null}});
            }
            if (((CdConfigObjects[][]) crc.getUserData())[1] == null) {
                ((CdConfigObjects[][]) crc.getUserData())[1] = new CdArrayConfig[]{null};
            }
        }
        // find the array that is the top of this rank
        if ((crc != null) && (crc.getArrayKeys() != null) && (crc.getArrayKeys().length == 1)) {
            // A found array is cached in slot 1; a failed lookup leaves null there so the next
            // call searches again.
            if (((CdConfigObjects[][]) crc.getUserData())[1][0] != null) {  // found earlier
                cac = (CdArrayConfig) ((CdConfigObjects[][]) crc.getUserData())[1][0];
            } else {
                try {
                    cid = getCompId((short) 10, crc.getArrayKeys()[0]);
                    if (cid != null) {
                        cac = (CdArrayConfig) ahmConfig[10].get(cid);
                    }
                    ((CdConfigObjects[][]) crc.getUserData())[1][0] = cac;
                } catch (Exception exc) {
                    cac = null;
                    ils.debugMax(this, "getArray()", "Rank: " + crc.getComponentId() + "Error: " + exc);
                }
            }  // not found earlier
        }  else {
            cac = null;
        }
        return cac;
    }

    /**
    * Find all arrays in this rank.  Source for search
    *  of the array configuration data is under this rank.
    * @param crc rank object
    * @return arrays for this rank
    */
    protected CdArrayConfig[] getArrays(CdRankConfig crc) {
        CdArrayConfig[] acac = null;
        ComponentId cid = null;
        int[] aiKeys = null;

        if (crc != null) {
            aiKeys = crc.getArrayKeys();
        }
        // Creates rank user data with the array slot empty; a rank with no array keys gets no user
        // data and this method returns null.
        if ((aiKeys != null) && (crc.getUserData() == null)) {
            crc.setUserData(new CdConfigObjects[][]{new CdStoragePoolConfig[]{null}, null});
        }
        // Need to get all arrays in this rank
        if ((aiKeys != null) && (((CdConfigObjects[][]) crc.getUserData())[1] != null)) {
            // Arrays cached earlier, by this method or by getArray, are returned without a new
            // lookup.
            acac = (CdArrayConfig[]) ((CdConfigObjects[][]) crc.getUserData())[1];
        } else if (aiKeys != null) {
            try {
                acac = new CdArrayConfig[aiKeys.length];
                // The first array key missing from ahmConfig[10] makes the whole result null, ends
                // the loop and leaves the slot null, so a later call searches again.
                for (int i = 0; (acac != null) && (i < aiKeys.length); i++) {
                    cid = getCompId((short) 10, aiKeys[i]);
                    acac[i] = (CdArrayConfig) ahmConfig[10].get(cid);
                    if (acac[i] == null) {
                        acac = null;
                    }
                }
                ((CdConfigObjects[][]) crc.getUserData())[1] = acac;
            } catch (Exception exc) {
                acac = null;
                ils.debugMax(this, "getArrays()", "Rank: " + crc.getComponentId() + "Error: " + exc);
            }
        }
        if (acac == null) {
            ils.traceMsg(this, "getArrays()", "Unable to find the arrays for rank " +
                        ((crc == null) ? "null" : crc.getComponentId().toString()) +
                        ".  Data for this rank cannot be aggregated.");
        }
        return acac;
    }

    /**
    * Get volumes allocated to this storage pool.  Data source for search
     *  of the volume configuration data is here.
    * @param csp storage pool object
    * @return volumes allocated to this pool
    */
    protected CdVolumeConfig[] getVolumes(CdStoragePoolESSDS csp) {
        CdVolumeConfig[] acvc = null;
        ComponentId cid = null;
        int[] aiKeys = null;

        if (csp != null) {
            aiKeys = csp.getVolumeKeys();
        }
        // Uses the same three-slot pool user data as getRanks, keeping volumes in slot 2.
        if ((aiKeys != null) && (csp.getUserData() == null)) {
            csp.setUserData(new CdConfigObjects[][]{new CdStorageControllerConfig[]{null}, null, null});
        }
        // Need to get all volumes in this pool (need volume statistics for this)
        if ((aiKeys != null) && (((CdConfigObjects[][]) csp.getUserData())[2] != null)) {
            // Returns the cached volume array, whose elements are the ahmConfig[12] objects and
            // reflect any rank keys cleared by updateConfigData.
            acvc = (CdVolumeConfig[]) ((CdConfigObjects[][]) csp.getUserData())[2];
        } else if (aiKeys != null) {
            try {
                acvc = new CdVolumeConfig[aiKeys.length];
                // The first volume key missing from ahmConfig[12] makes the result null and ends
                // the loop; the null is stored, so a later call searches again.
                for (int i = 0; (acvc != null) && (i < aiKeys.length); i++) {
                    cid = getCompId((short) 12, aiKeys[i]);
                    acvc[i] = (CdVolumeConfig) ahmConfig[12].get(cid);
                    if (acvc[i] == null) {
                        acvc = null;
                    }
                }
                ((CdConfigObjects[][]) csp.getUserData())[2] = acvc;
            } catch (Exception exc) {
                acvc = null;
                ils.debugMax(this, "getVolumes()", "Pool: " + csp.getComponentId() + "Error: " + exc);
            }
        }
        if (acvc == null) {
            ils.traceMsg(this, "getVolumes()", "Unable to find the volumes for storage pool " +
                        ((csp == null) ? "null" : csp.getComponentId().toString()) +
                        ".  Data for this pool's volumes cannot be aggregated.");
        }
        return acvc;
    }

    // Do not compute the utilization if C2D is not available.
    @Override
    protected void setDiskUtilPerc(PdPerfStatsData ppsd) {
        // A C2D of -1, as set by markVolDataUnavail, marks utilization as not computable, so
        // MUPerc is set to -1 instead; statistics of any other class are left as they are and the
        // inherited method is not called for them.
        if (ppsd instanceof PdAggArrayStats)
            if (((PdAggArrayStats) ppsd).getFC2D() != -1)
                super.setDiskUtilPerc(ppsd);
            else
                ((PdAggArrayStats) ppsd).setMUPerc(-1.0);
        else if (ppsd instanceof PdSumArrayStats)
            if (((PdSumArrayStats) ppsd).getFC2D() != -1.0)
                super.setDiskUtilPerc(ppsd);
            else
                ((PdSumArrayStats) ppsd).setMUPerc(-1.0);
    }

    /**
     * Scale performance stat object by a fraction uniformly throughout all performance data items.
     * @param ppsd stat data
     * @param dPerc fraction to scale by
     * @return scaled performance stat object
    */
    private PdPerfStatsData scale(PdPerfStatsData ppsd, double dPerc) {
        PdPerfStatsData ppsdRetVal = null;

        // Every counter is multiplied by dPerc and rounded half up by adding 0.5 before the cast
        // truncates: 7 I/Os at 0.5 give 4 and 3 at 0.25 give 1. Availability flags, timestamp,
        // interval and component id are copied unchanged.
        if (ppsd instanceof PdSmpVolStats) {
            PdSmpVolStats psvs = (PdSmpVolStats) ppsd;
            // KB and time fields are cast to long and I/O counters to int; the final argument
            // recomputes utilization from the scaled read and write times, each already offset by
            // 0.5, over the interval.
            psvs = new PdSmpVolStats(ppsd.getDevTime(), ppsd.getIntervalLen(), ppsd.getCompId(),
                                  psvs.isReadKbAvail(), (long) (psvs.getReadKb() * dPerc + (double) 0.5),
                                  psvs.isWriteKbAvail(), (long) (psvs.getWriteKb() * dPerc + (double) 0.5),
                                  psvs.isReadTimeAvail(), (long) (psvs.getReadTime() * dPerc + (double) 0.5),
                                  psvs.isWriteTimeAvail(), (long) (psvs.getWriteTime() * dPerc + (double) 0.5),
                                  (int) (psvs.getReadIos() * dPerc + (double) 0.5), (int) (psvs.getWriteIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getSeqReadIos() * dPerc + (double) 0.5), (int) (psvs.getSeqWriteIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getReadHits() * dPerc + (double) 0.5), (int) (psvs.getWriteHits() * dPerc + (double) 0.5),
                                  (int) (psvs.getSeqReadHits() * dPerc + (double) 0.5), (int) (psvs.getSeqWriteHits() * dPerc + (double) 0.5),
                                  (int) (psvs.getRanD2C() * dPerc + (double) 0.5), (int) (psvs.getSeqD2C() * dPerc + (double) 0.5), (int) (psvs.getC2D() * dPerc + (double) 0.5),
                                  (int) (psvs.getRecModReads() * dPerc + (double) 0.5), (int) (psvs.getRecModHits() * dPerc + (double) 0.5),
                                  (int) (psvs.getQuickProm() * dPerc + (double) 0.5), (int) (psvs.getRanDfwIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getSeqDfwIos() * dPerc + (double) 0.5), (int) (psvs.getDelNvsIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getDelCscIos() * dPerc + (double) 0.5), (int) (psvs.getCfwReadIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getCfwWriteIos() * dPerc + (double) 0.5), (int) (psvs.getXrcReadIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getXrcWriteIos() * dPerc + (double) 0.5), (int) (psvs.getPprcIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getItaIos() * dPerc + (double) 0.5), (int) (psvs.getItaHits() * dPerc + (double) 0.5),
                                  (int) (psvs.getNvsAllocs() * dPerc + (double) 0.5), (int) (psvs.getCfwReadHits() * dPerc + (double) 0.5),
                                  (int) (psvs.getCfwWriteHits() * dPerc + (double) 0.5), (int) (psvs.getRkReadIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getRkWriteIos() * dPerc + (double) 0.5), (int) (psvs.getRkReadKb() * dPerc + (double) 0.5),
                                  (int) (psvs.getRkWriteKb() * dPerc + (double) 0.5), (int) (psvs.getRkReadTime() * dPerc + (double) 0.5),
                                  (int) (psvs.getRkWriteTime() * dPerc + (double) 0.5), (int) (psvs.getIclReadIos() * dPerc + (double) 0.5),
                                  (int) (psvs.getBcWriteIos() * dPerc + (double) 0.5), (int) (psvs.getRkXfrTime() * dPerc + (double) 0.5),
                                  (int) (psvs.getHpfReadIos() * dPerc + (double) 0.5), (int) (psvs.getHpfWriteIos() * dPerc + (double) 0.5),
                                  computeUtilization((psvs.getReadTime() * dPerc + (double) 0.5) + (psvs.getWriteTime() * dPerc + (double) 0.5),
                                         ppsd.getIntervalLen()));
            ppsdRetVal = psvs;
        } else if (ppsd instanceof PdSmpRankStats) {
            PdSmpRankStats psrs = (PdSmpRankStats) ppsd;
            // Rank statistics scale only their six fields: read and write I/Os, KB and times.
            psrs = new PdSmpRankStats(ppsd.getDevTime(), ppsd.getIntervalLen(), ppsd.getCompId(),
                    (int) (psrs.getReadIos() * dPerc + (double) 0.5), (int) (psrs.getWriteIos() * dPerc + (double) 0.5),
                                  (long) (psrs.getReadKb() * dPerc + (double) 0.5), (long) (psrs.getWriteKb() * dPerc + (double) 0.5),
                                  (long) (psrs.getReadTime() * dPerc + (double) 0.5), (long) (psrs.getWriteTime() * dPerc + (double) 0.5));
            ppsdRetVal = psrs;
        }
        // Null is returned for any type other than volume or rank statistics.
        return ppsdRetVal;
    }

    /**
    * The volume performance data cannot be computed for the fields in specified object.  Set
    *  these fields to 0xFFFFFFFFFFFFFFFF.  Only do this for summarized objects (which include
    *  volume stats).
    * @param ppsd stats
    */
    private void markVolDataUnavail(PdPerfStatsData ppsd) {
        PdEssAggStats peas = null;

        // Only DA and array aggregates change: each volume-derived field becomes -1 and the object
        // is flagged incomplete, and setDiskUtilPerc later reads the -1 in C2D.
        if ((ppsd instanceof PdAggDaStats) || (ppsd instanceof PdAggArrayStats)) {
            peas = (PdEssAggStats) ppsd;
            peas.setFReadNIos(-1);
            peas.setFWriteNIos(-1);
            peas.setFReadSIos(-1);
            peas.setFWriteSIos(-1);
            peas.setFReadNHits(-1);
            peas.setFWriteNHits(-1);
            peas.setFReadSHits(-1);
            peas.setFWriteSHits(-1);
            peas.setFReadKb(-1);
            peas.setFWriteKb(-1);
            peas.setFReadTime(-1);
            peas.setFWriteTime(-1);
            peas.setFD2CN(-1);
            peas.setFD2CS(-1);
            peas.setFC2D(-1);
            peas.setFDfwNIos(-1);
            peas.setFDfwSIos(-1);
            peas.setFDelayIos(-1);
            peas.setFRmr(-1);
            peas.setFRmrHits(-1);
            peas.setFQwp(-1);
            peas.setPprcIos(-1);
            peas.setHpfReadIos(-1);
            peas.setHpfWriteIos(-1);
            peas.setIncomplete(true);
        }
    }

    /**
     * Construct DiskMagic configuration input data for the DS8000.
     * @param appsdNewData array of performance data
     * @return appropriate DiskMagic object for a DS8000
     */
    private ConfigurationInputDs buildConfigInput(PdPerfStatsData[][] appsdNewData) {
        // Reads machine type, model, code level, cabling type and processor count from cssDevice,
        // the device configuration.
        String type = cssDevice.getMachineType();
        String model = cssDevice.getModel();
        String version = cssDevice.getCodeLevel();
        // The spec value is "B" only when the cabling type is 0x62, and an empty string otherwise.
        String spec = (cssDevice.getCablingType() == 0x62) ? "B" : "";
        int cpus = cssDevice.getCPUs();
        // Cache plus NVS bytes in whole gibibytes, truncated by integer division: 64 GiB of cache
        // and 4 GiB of NVS give 68.
        long cache = (cssDevice.getCache() + cssDevice.getNvs()) / (1024 * 1024 * 1024);
        double cpufract = 1.0;
        int dapairs = 0, escon = 0, ficon = 0, fibre = 0, ssdranks = 2;
        boolean pavs = false;
        // When isDualSFI is true the processor fraction passed to the model is 0.5 instead of 1.0.
        if (cssDevice.isDualSFI()) {
            cpufract = 0.5;
        }
        ArrayList alTmp = new ArrayList();
        // Counts distinct DA pair ids over all configured arrays.
        for (Iterator itr = ahmConfig[10].values().iterator(); itr.hasNext(); ) {
            CdArrayConfig cac = (CdArrayConfig) itr.next();
            Integer id = new Integer(cac.getDaPairId());
            if (!alTmp.contains(id)) {
                alTmp.add(id);
                ++dapairs;
            }
        }
        int[] ports = new int[ConfigurationInputDs.ChannelType.values().length];

        for (int i = 0; i < ports.length; i++) {
            ports[i] = 0;
        }
        HashMap<String, String> hmHbaMap = new HashMap<String, String>();

        // A port is typed FICON when it had any CKD send or receive I/O in this sample, and FCP
        // otherwise.
        if (appsdNewData[2] != null) {
            for (int i = 0; i < appsdNewData[2].length; i++) {
                PdSmpPortStats psps = (PdSmpPortStats) appsdNewData[2][i];
                CdPortConfig cpc = (CdPortConfig) ahmConfig[2].get(psps.getCompId());
                long pspeed = cpc.getCurSpeed();
                String ptype = (psps.getCKDSendIos() + psps.getCKDRecvIos() > 0) ? "FICON" : "FCP";
                // An unknown speed of -1 is replaced with a fixed default before matching a
                // channel type.
                if (pspeed == -1) { // unknown speed
                    pspeed = 1062500000;
                }
                // A port whose type and speed match no ChannelType is left out of ports but is
                // still counted per adapter below.
                ConfigurationInputDs.ChannelType ct = ConfigurationInputDs.ChannelType.findBestMatch(ptype, pspeed, true);
                if (ct != null) {
                    ports[ct.ordinal()]++;
                }
                // Dropping the last three characters of the port name groups ports under one
                // adapter name, so "ABCDEFG" becomes "ABCD"; names shorter than three characters
                // make substring throw.
                String hbaName = cpc.getPortName();
                hbaName = hbaName.substring(0, hbaName.length() - 3);
                String prevTyp = hmHbaMap.get(hbaName);
                // The first port seen for an adapter decides whether that adapter is counted as
                // fibre or ficon.
                if (prevTyp == null) {
                    if (ptype.equals("FCP")) {
                        ++fibre;
                    } else if (ptype.equals("FICON")) {
                        ++ficon;
                    } else {
                        ++escon;
                    }
                    hmHbaMap.put(hbaName, ptype);
                } else if (!prevTyp.equals(ptype) && !prevTyp.equals("MIXED")) {
                    // An adapter seen with both types becomes MIXED once; if it was first counted
                    // as FICON it moves to the fibre count, and an FCP-first adapter stays in
                    // fibre.
                    hmHbaMap.put(hbaName, "MIXED");
                    if (prevTyp.equals("FICON")) {
                        --ficon;
                        ++fibre;
                    }
                }
            }
        }
        // Disk configuration is loaded on demand; a failure throws TPCServerException out of this
        // method, which both modeling methods catch and trace.
        if (ahmConfig[20] == null) {
            this.updateDiskConfigData();
        }
        // Count the solid-state ranks per DA pair; the largest count (at least 2) is used.
        ArrayList ranks = new ArrayList();
        HashMap cnt = new HashMap();
        CdDiskConfig cdc;
        Integer daPair, rankCnt;
        // ssdranks becomes the largest number of distinct solid-state ranks on any one DA pair,
        // never below 2: a pair with 3 such ranks and another with 1 give 3. Each rank counts
        // once, and disks whose array is not configured are skipped.
        for (Iterator itr = ahmConfig[20].values().iterator(); itr.hasNext(); ) {
            cdc = (CdDiskConfig) itr.next();
            if (!cdc.isSolidState()) {
                continue;
            }
            // The array id is built from the disk's group key, so the disk group key is used as
            // the array key.
            ComponentId cid = new ComponentId(getDeviceId(), (short) 10, cdc.getDiskGroupKey(), null, null);
            CdArrayConfig cac = (CdArrayConfig) ahmConfig[10].get(cid);
            if (cac != null) {
                Integer rankKey = new Integer(cac.getRankKey());
                daPair = new Integer(cac.getDaPairId());
                if (!ranks.contains(rankKey)) {
                    rankCnt = (Integer) cnt.get(daPair);
                    if (rankCnt == null) {
                        rankCnt = new Integer(1);
                    } else {
                        rankCnt = new Integer(rankCnt.intValue() + 1);
                    }
                    cnt.put(daPair, rankCnt);
                    ranks.add(rankKey);
                    if (rankCnt.intValue() > ssdranks) {
                        ssdranks = rankCnt.intValue();
                    }
                }
            }
        }
        return new ConfigurationInputDs(type, model, version, spec, cpus, cpufract, (int) cache, dapairs,
                                          escon, ficon, fibre, ports, ssdranks, pavs, 0);
    }

    /**
     * Construct the array parameters for DiskMagic modeling of the DS8000.
     * The configuration includes all volumes associated with the array,
     * the speed and capacity of the disks, and the RAID level.
     * @param coll arrays to model
     * @return an array of extent objects
     */
    private ExtentInputDs[] buildExtentInputs(Collection coll) {
        // Output order follows coll's iteration order, which postProcessDiskMagic relies on when
        // it pairs extents with arrays.
        ExtentInputDs[] retVal = new ExtentInputDs[coll.size()];
        HashMap volCntByRank = new HashMap();
        HashMap diskParmsByArray = new HashMap();
        Iterator itr;

        // Per rank: the number of volumes mapped to it and the largest volume format. A volume on
        // several ranks counts once for each, and volumes with null rank keys, such as those
        // cleared in updateConfigData, are skipped.
        if (ahmConfig[12] != null) {
            for (itr = ahmConfig[12].values().iterator(); itr.hasNext(); ) {
                CdVolumeDS cv = (CdVolumeDS) itr.next();
                if (cv.getRankKeys() != null) {
                    for (int i = 0; i < cv.getRankKeys().length; i++) {
                        Integer rank = new Integer(cv.getRankKeys()[i]);
                        int[] cnts = (int[]) volCntByRank.get(rank);
                        if (cnts == null) {
                            volCntByRank.put(rank, cnts = new int[] { 0, 0 });
                        }
                        ++cnts[0];
                        cnts[1] = Math.max(cnts[1], cv.getFormat());
                    }
                }
            }
        }
        // Per disk group key: disk count, lowest positive speed, largest capacity rounded to an
        // int, and flags set when any disk is encryptable or solid state.
        if (ahmConfig[20] != null) {
            for (itr = ahmConfig[20].values().iterator(); itr.hasNext(); ) {
                CdDiskConfig cdc = (CdDiskConfig) itr.next();
                Integer arr = new Integer(cdc.getDiskGroupKey());
                int[] cnts = (int[]) diskParmsByArray.get(arr);
                if (cnts == null) {
                    diskParmsByArray.put(arr, cnts = new int[] { 0, 0, 0, 0, 0 });
                }
                ++cnts[0]; // count
                if ((cdc.getSpeed() > 0) && ((cnts[1] == 0) || (cdc.getSpeed() < cnts[1]))) {
                    cnts[1] = cdc.getSpeed();
                }
                // Capacity is rounded half up when stored: a disk of 299.6 becomes 300.
                if (cdc.getCapacity() > cnts[2]) {
                    cnts[2] = (int) (cdc.getCapacity() + 0.5);
                }
                if (cdc.isEncryptable()) {
                    cnts[3] = 1;
                }
                if (cdc.isSolidState()) {
                    cnts[4] = 1;
                }
            }
        }
        itr = coll.iterator();
        int idx = 0;
        while (itr.hasNext()) {
            CdArrayConfig cac = null;
            int vols = 0, disks = 0, rpm = 0, cap = 0;
            short form = 0;
            boolean encr = false, ssd = false;

            cac = (CdArrayConfig) itr.next();
            Integer arrayId = new Integer(cac.getArrayKey());
            Integer rankId = new Integer(cac.getRankKey());
            // Volume figures come from the array's rank, so arrays sharing a rank each report that
            // rank's full volume count and format.
            int[] volCnts = (int[]) volCntByRank.get(rankId);
            int[] dskCnts = (int[]) diskParmsByArray.get(arrayId);
            if (volCnts != null) {
                vols = volCnts[0];
                form = (short) volCnts[1];
            }
            if (dskCnts != null) {
                disks = dskCnts[0];
                rpm = dskCnts[1];
                cap = dskCnts[2];
                encr = (dskCnts[3] != 0);
                ssd = (dskCnts[4] != 0);
            }
            // Any positive disk speed clears the solid-state flag, so an array with a spinning
            // disk is modeled as HDD.
            if (rpm > 0) {
                ssd = false;
            }
            // A disk count is passed only for device type 2 and is raised to at least 4, so 3
            // disks become 4; other device types pass 0.
            if (getDeviceId().getDeviceType() != 2) {
                disks = 0;
            } else { // enforce 4-disk minimum
                if (disks < 4) {
                    disks = 4;
                }
            }
            // Each array becomes one extent containing one rank.
            retVal[idx++] = new ExtentInputDs(cac.getArrayName(), 0.0, 1, vols, form, rpm, cap, encr, ssd,
                                                cssDevice.getMachineType(), cac.getRaidLevel(), disks, null);
        }
        return retVal;
    }

    /**
     * Construct the pool parameters for DiskMagic modeling of the DS8000.
     * The configuration includes all volumes associated with the pool,
     * the speed and capacity of the disks, and the RAID level.
     * @param cspe storage pool
     * @return extent object for this pool
     */
    private ExtentInputDs buildExtentInput(CdStoragePoolESSDS cspe) {
        // Defaults of raid5 with 8 disks apply when no array maps to the pool, and encr and ssd
        // start true until a disk of the pool clears them.
        int idx, vols = 0, ranks = 0, disks = 8, rpm = 0, cap = 0;
        short form = 0;
        boolean encr = true, ssd = true;
        String raid = "raid5";
        HashMap hmRaidMap = new HashMap();
        CdArrayConfig cac;
        CdVolumeDS cv;

        // Counts the pool's volume keys and keeps the largest format; a key missing from
        // ahmConfig[12] throws, which ends modeling for the sample in the caller.
        if (cspe.getVolumeKeys() != null) {
            for (int i = 0; i < cspe.getVolumeKeys().length; i++) {
                cv = (CdVolumeDS) ahmConfig[12].get(getCompId((short) 12, cspe.getVolumeKeys()[i]));
                ++vols;
                form = (short) Math.max(form, cv.getFormat());
            }
        }
        ranks = cspe.getRankKeys().length;
        if (ahmConfig[10] != null) {
            for (Iterator itr = ahmConfig[10].values().iterator(); itr.hasNext(); ) {
                cac = (CdArrayConfig) itr.next();
                // Searches the pool's rank keys for the array's rank; idx reaching the key count
                // means the array belongs to another pool.
                for (idx = 0; idx < cspe.getRankKeys().length; idx++) {
                    if (cac.getRankKey() == cspe.getRankKeys()[idx]) {
                        break;
                    }
                }
                if (idx >= cspe.getRankKeys().length) {
                    continue;
                }
                // Disk count per array from RAID width: raid10 and raid1 double it, raid6 adds 2,
                // raid5 adds 1 and other levels use it unchanged. Example: width 7 raid5 and width
                // 4 raid10 both give 8.
                int dskcnt = cac.getRaidWidth();
                if (cac.getRaidLevel().equals("raid10") || cac.getRaidLevel().equals("raid1")) {
                    dskcnt *= 2;
                } else if (cac.getRaidLevel().equals("raid6")) {
                    dskcnt += 2;
                } else if (cac.getRaidLevel().equals("raid5")) {
                    dskcnt += 1;
                }
                // Per RAID level keeps a pair of array count and smallest disk count.
                int[] parms = (int[]) hmRaidMap.get(cac.getRaidLevel());
                if (parms != null) {
                    ++parms[0];
                    parms[1] = Math.min(parms[1], dskcnt);
                } else {
                    hmRaidMap.put(cac.getRaidLevel(), new int[] { 1, dskcnt });
                }
            }
        }
        // find the RAID level with the most arrays and use the min disk count from that set
        int arraycnt = 0;
        // Picks the level with the most arrays; on a tie the level met first in HashMap iteration
        // wins, because the test is strictly greater.
        for (Iterator itr = hmRaidMap.keySet().iterator(); itr.hasNext(); ) {
            String raidlevel = (String) itr.next();
            int[] parms = (int[]) hmRaidMap.get(raidlevel);
            if (parms[0] > arraycnt) {
                raid = raidlevel;
                disks = parms[1];
                arraycnt = parms[0];
            }
        }
        if (ahmConfig[20] != null) {
            // Links each disk to its pool through disk group key, array, rank and pool, and keeps
            // only disks of this pool.
            for (Iterator itr1 = ahmConfig[20].values().iterator(); itr1.hasNext(); ) {
                CdDiskConfig cdc = (CdDiskConfig) itr1.next();
                CdStoragePoolESSDS cpc = null;
                cac = (CdArrayConfig) ahmConfig[10].get(getCompId((short) 10, cdc.getDiskGroupKey()));
                CdRankConfig crc = null;
                if (cac != null) {
                    crc = (CdRankConfig) ahmConfig[9].get(getCompId((short) 9, cac.getRankKey()));
                }
                if (crc != null) {
                    cpc = (CdStoragePoolESSDS) ahmConfig[7].get(getCompId((short) 7, crc.getStoragePoolKey()));
                }
                if ((cpc == null) ||
                    (cpc.getComponentId().getCompKey() != cspe.getComponentId().getCompKey())) {
                    continue;
                }
                // Lowest positive speed and largest capacity, rounded half up, across the pool's
                // disks.
                if ((cdc.getSpeed() > 0) && ((rpm == 0) || (cdc.getSpeed() < rpm))) {
                    rpm = cdc.getSpeed();
                }
                if (cdc.getCapacity() > cap) {
                    cap = (int) (cdc.getCapacity() + 0.5);
                }
                // Unlike buildExtentInputs, encryption and solid state stay true only if every
                // disk of the pool has them, and they also stay true when no disk matched.
                if (!cdc.isEncryptable()) {
                    encr = false;
                }
                if (!cdc.isSolidState()) {
                    ssd = false;
                }
            }
        }
        // Any positive speed clears the solid-state flag; the device type 2 rule below then sets
        // the disk count or zeroes it.
        if (rpm > 0) {
            ssd = false;
        }
        if (getDeviceId().getDeviceType() != 2) {
            disks = 0;
        } else { // enforce 4-disk minimum
            if (disks < 4) {
                disks = 4;
            }
        }
        // The pool becomes a single extent carrying all its ranks and volumes, with the chosen
        // RAID level and disk count.
        return new ExtentInputDs(cspe.getPoolName(), 0.0, ranks, vols, form, rpm, cap, encr, ssd,
                                   cssDevice.getMachineType(), raid, disks, null);
    }

}
