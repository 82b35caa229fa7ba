package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SVCAdvisor {

    /**
     * Summation level passed to performance retrieval.
     */
    protected short summationLevel = 3;

    protected int[] svcSubsystemIDs; // TPCC Database Ids of SVCs selected to plan the best
                                                   // candidate.
    protected OptimizerEntityMap iDb; // internal entity database
    @Deprecated
    private HashMap<Long, ArrayList<Long>> backendSubsystems; // SVC IDs to backend subsystems map
    @Deprecated
    private HashMap<Long, EntityStats> originalStats; // statistics computed for original config
    @Deprecated
    private HashMap<Long, HashMap<Long, EntityStats>> originalMdgStats; // statistics computed for
                                                                        // original config at MDG
                                                                        // level

    private HashMap<StoragePool, String> unacceptableMDGMap; // the map that contains MDGs we can't
                                                             // use to provision -> why
    private ArrayList<SVCAllocationPlan> originalPlans = null; // original volume allocations to
                                                               // volume groups

    @Deprecated
    protected HashMap<PerformanceDataCacheObject, Boolean> havePerformanceDataForSubsystems; // if
                                                                                             // we
                                                                                             // have
                                                                                             // performance
                                                                                             // data
                                                                                             // for
                                                                                             // subsystem

    private HashMap<Integer, Boolean> haveModelForSVC;
    /**
     * Starts empty so callers get "" rather than null before an explanation is saved.
     */
    private String savedExplanation = "";

    private Collection<RMSubSystemBean> tpcrRegisteredVolumes;

    protected boolean runConfigMap = true;

    private static final String className = SVCAdvisor.class.getName();

    protected static ILogger traceLogger = null;
    protected static ILogger msgLogger = null;
    protected JobInfo jobLoggerInfo = null;           // job logger
    protected boolean logFilteringInJobLog = true;
    protected static boolean msgLogging = false;

    private boolean isVolumeInReplication(StorageVolume sv) {
        String methodName = "isVolumeInReplication";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // With no registered replication data, no volume is reported as replicated.
        if (tpcrRegisteredVolumes == null || tpcrRegisteredVolumes.size() == 0)
            return false;

        String ssSN = sv.getStoragePool().getStorageController().getSerialNum();
        String svcClusterIdAlias = sv.getStoragePool().getStorageController().getNameAlias();
        if (svcClusterIdAlias == null)
            svcClusterIdAlias = "";

        String ssType = sv.getStoragePool().getStorageController().getType().getContName();
        Iterator<RMSubSystemBean> rmsbIt = tpcrRegisteredVolumes.iterator();
        while (rmsbIt.hasNext()) {
            RMSubSystemBean rmssbn = rmsbIt.next();

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        rmssbn.getType() + " " + rmssbn.getSerialNumber());
            }

            // A replication entry matches when the subsystem type is equal and either the serial
            // number or the name alias matches. A null alias is turned into "" so equals() can be
            // called on it.
            if (ssType.equals(rmssbn.getType())
                    && (ssSN.equals(rmssbn.getSerialNumber()) || svcClusterIdAlias.equals(rmssbn
                            .getNameAlias()))) {
                Collection<RMVolumeBean> vols = rmssbn.getRMVolumes();
                Iterator<RMVolumeBean> volIt = vols.iterator();
                while (volIt.hasNext()) {
                    RMVolumeBean rmVol = volIt.next();

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                rmVol.getVolumeSerial() + " " + sv.getVolumeId() + " "
                                        + rmVol.getVolumeIOGroup() + " " + sv.getIogroupId());
                    }
                    // A volume counts as replicated only when both its id (case-insensitive) and
                    // its IO group match the registered volume.
                    if (sv.getVolumeId().equalsIgnoreCase(rmVol.getVolumeSerial())) {
                        IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(sv.getIogroupId()));

                        if (igrp.getGroupId().equals(rmVol.getVolumeIOGroup())) {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        sv.getElementName() + " found in existing "
                                                + "replication relationship");
                            }
                            // This early return skips the exit trace record.
                            return true;
                        }
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return false;
    }

    /**
     * Retrieve an object entity by a specified ID.
     * 
     * @param id an ID
     * @return the object entity, or null if there is no internal database
     */
    public Object getEntityObject(Long id) {

        // Returns null until setiDb has been called.
        if (iDb == null)
            return null;
        return iDb.getEntityObject(id);
    }

    /**
     * Retrieve a list of backend IDs by specifying entity ID.
     * 
     * @param svcId an entity ID
     * @return a backend ID list, can be null
     */
    @Deprecated
    public List<Long> getBackendSubsystems(Long svcId) {
        if (backendSubsystems == null)
            return null;
        return backendSubsystems.get(svcId);
    }

    /**
     * Retrieve the entity IDs of the frontend subsystems (SVCs).
     * 
     * @return a list of entity ID of front-end (can be null)
     */
    public int[] getFrontendSubsystemIDs() {
        return svcSubsystemIDs;
    }

    /**
     * Retrieve statistics mapping of original configuration
     * 
     * @return statistics mapping for the original configuration
     */
    @Deprecated
    public HashMap<Long, EntityStats> getOriginalStats() {
        return originalStats;
    }

    /**
     * Retrieve statistics mapping of original configuration at MDG Level
     * 
     * @return statistics mapping for the original configuration
     */
    @Deprecated
    public HashMap<Long, HashMap<Long, EntityStats>> getOriginalMdgStats() {
        return originalMdgStats;
    }

    /**
     * Retrieve saved Explanation
     * 
     * @return saved Explanation
     */
    public String getSavedExplanation() {
        return savedExplanation;
    }

    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, Calendar startTime, Calendar endTime)
            throws InsufficientSpaceException, InvalidParameterException, PlannerException {
        // A sageUsage of 0 is passed when the caller does not give one.
        genDiskMagicModels(svcIds, getConfiguration, getPerformance, startTime, endTime, 0);
    }

    /**
     * Retrieves the svc configuration and/or performance data as requested, then initializes
     * the statistics. startTime and endTime can be null if getPerformance is false.
     */
    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, Calendar startTime, Calendar endTime, int sageUsage)
            throws InsufficientSpaceException, InvalidParameterException, PlannerException {
        String methodName = "genDiskMagicModels";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Configuration retrieval with performance is a combined step; when neither flag is set,
        // only the stats are recomputed from the data already loaded.
        if (getConfiguration && getPerformance) {
            retrieveConfigurationAndPerformance(svcIds, startTime, endTime, sageUsage, true);
        } else if (getConfiguration) {
            retrieveConfiguration(svcIds, sageUsage);
        } else if (getPerformance) {
            collectPerformance(startTime, endTime, sageUsage);
        }
        try {
            initializeStats(sageUsage);
        } catch (Exception e) {
            // Any failure while computing stats is wrapped as a generic planner error, keeping the
            // original cause.
            throw new PlannerException("PLNMSG_PlanFailUnknownError", new String[] {}, e);
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, java.util.Calendar startTime, java.util.Calendar endTime,
            Map<Long, List<StorageVolume>> mdgVolumesAdded,
            Map<Long, List<StorageVolume>> mdgVolumesRemoved,
            Map<Long, List<StorageVolume>> mdgVolumes) throws InsufficientSpaceException,
            InvalidParameterException, PlannerException {
        genDiskMagicModels(svcIds, getConfiguration, getPerformance, startTime, endTime,
                mdgVolumesAdded, mdgVolumesRemoved, mdgVolumes, 0);
    }

    /**
     * Retrieves the svc configuration and/or performance data as requested, then collects the
     * statistics for the given MDG volume changes. startTime and endTime can be null if
     * getPerformance is false.
     */
    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, java.util.Calendar startTime, java.util.Calendar endTime,
            Map<Long, List<StorageVolume>> mdgVolumesAdded,
            Map<Long, List<StorageVolume>> mdgVolumesRemoved,
            Map<Long, List<StorageVolume>> mdgVolumes, int sageUsage)
            throws InsufficientSpaceException, InvalidParameterException, PlannerException {
        String methodName = "genDiskMagicModels";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if (getConfiguration && getPerformance) {
            retrieveConfigurationAndPerformance(svcIds, startTime, endTime, sageUsage, true);
        } else if (getConfiguration) {
            retrieveConfiguration(svcIds, sageUsage);
        } else if (getPerformance) {
            collectPerformance(startTime, endTime, sageUsage);
        }
        // Unlike the overload above, this variant adjusts the stats for the MDG volume changes
        // instead of initializing them.
        collectStats(mdgVolumesAdded, mdgVolumesRemoved, mdgVolumes);
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Adjusts the backend workload for the added/removed MDG volumes and computes the statistics
     * per pool, subsystem and MDG/iogroup pair.
     * 
     * @param mdgVolumesAdded - map of MDG ids to volumes added
     * @param mdgVolumesRemoved - map of MDG ids to volumes removed
     * @param mdgVolumes - map of MDG ids to their volumes
     **/
    @Deprecated
    private void collectStats(Map<Long, List<StorageVolume>> mdgVolumesAdded,
            Map<Long, List<StorageVolume>> mdgVolumesRemoved,
            Map<Long, List<StorageVolume>> mdgVolumes) {
        String methodName = "collectStats";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        getImpactedPoolsHashMap();

        for (int i = 0; i < svcSubsystemIDs.length; i++) {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long((long) svcSubsystemIDs[i]));

            // process all MDGs for this svc
            List<StorageVolume> beVolumesAffected = new ArrayList<StorageVolume>();
            List<StoragePool> mdgs = svc.getStoragePools();
            Map<Long, HashMap<Integer, java.util.Vector<WorkloadProfileData>>> mdgIogrpWpds = new HashMap<Long, HashMap<Integer, java.util.Vector<WorkloadProfileData>>>();
            int totalVolumes = 0;
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = mdgs.get(j);
                // Redo IO by adding the added load, removing the removed load and spreading it over the MDisks
                List<StorageVolume> vols = mdgVolumesAdded.get(new Long(mdg.getEntityId()));
                double iorate = 0;

                if (vols != null) {

                    Iterator<StorageVolume> volIt = vols.iterator();
                    while (volIt.hasNext()) {
                        StorageVolume vol = volIt.next();
                        WorkloadProfileData volWpd = (WorkloadProfileData) vol.getWpdMap().get(
                                new Double(0.0));
                        iorate += volWpd.getIoRate();
                    }
                }

                vols = mdgVolumesRemoved.get(new Long(mdg.getEntityId()));
                if (vols != null) {

                    Iterator<StorageVolume> volIt = vols.iterator();
                    while (volIt.hasNext()) {
                        StorageVolume vol = volIt.next();
                        WorkloadProfileData volWpd = (WorkloadProfileData) vol.getWpdMap().get(
                                new Double(0.0));
                        // This trace call is not guarded by a null check, so traceLogger must be
                        // set before removed volumes are processed.
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "MDG: "
                                + mdg.getName() + ", IO REMOVED, BE POOL ID: " + vol.getEntityId()
                                + ", IO: " + volWpd.getIoRate() + ", POOL: "
                                + vol.getStoragePool().getEntityId() + ", SC: "
                                + vol.getStoragePool().getStorageController().getEntityId());
                        iorate -= volWpd.getIoRate();
                    }
                }
                // volume type 4: the MDisks of the MDG
                double loadPerMdisk = iorate / mdg.getStorageVolumes(4).size();
                List<StorageVolume> mdisks = mdg.getStorageVolumes(4);
                Iterator<StorageVolume> mdiskIt = mdisks.iterator();
                double totalIO = 0;
                // Backend pools are only touched when there is a net change; when added and
                // removed loads cancel exactly, no MDisk is adjusted and beVolumesAffected stays
                // empty for this MDG.
                if (loadPerMdisk != 0) {
                    while (mdiskIt.hasNext()) {
                        Mdisk mdisk = (Mdisk) mdiskIt.next();

                        // Volume backing the MDisk
                        StorageVolume vol = mdisk.getBackendStorageVolume();

                        beVolumesAffected.add(vol);
                        // Obtain the WPD of the pool backing the MDISK
                        HashMap spWpdMap = vol.getStoragePool().getWpdMap(-1);
                        Vector<WorkloadProfileData> swpdVec = (Vector<WorkloadProfileData>) spWpdMap
                                .get(new Double(0.0));
                        if (swpdVec != null && swpdVec.size() != 0) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                    "Reducing MDISK: " + mdisk.getName() + ", ID: "
                                            + mdisk.getEntityId() + " IN BE POOL: "
                                            + vol.getStoragePool().getEntityId());
                            for (int x = 0; x < swpdVec.size(); x++) {
                                WorkloadProfileData swpd = swpdVec.get(x);
                                // Only the profile whose id matches the backing volume's entity id
                                // is changed; the pool may hold profiles for other volumes that
                                // keep their rates.
                                if (swpd.getId().equals(vol.getEntityId() + "")) {
                                    swpd.getIoRate();

                                    // The new rate is floored at 0.01 rather than zero, so a
                                    // removed load larger than the pool's current rate never
                                    // leaves a zero or negative IO rate. Example: rate 40.0 with
                                    // loadPerMdisk -50.0 gives 0.01; rate 40.0 with loadPerMdisk
                                    // 10.0 gives 50.0.
                                    double newIorate = swpd.getIoRate() + loadPerMdisk > 0 ? swpd
                                            .getIoRate() + loadPerMdisk : 0.01;

                                    swpd.setIoRate(newIorate);
                                    totalIO += loadPerMdisk;

                                    // Flush any caches of utilization corresponding to this volume
                                    vol.setutilizationDataCache(new HashMap());
                                }
                            }

                            // Trace only: re-reads the pool's first profile to show the rate after
                            // the update; it assumes the vector is non-empty, which the enclosing
                            // check guarantees.
                            Vector<WorkloadProfileData> wpds1 = (Vector<WorkloadProfileData>) vol
                                    .getStoragePool().getWpdMap(-1).get(new Double(0.0));
                            traceLogger
                                    .text(IRecordType.TYPE_INFO, className, methodName,
                                            "Reduced " + vol.getEntityId() + " DOUBLECHECK = "
                                                    + wpds1.elementAt(0).getId() + " IOR = "
                                                    + wpds1.elementAt(0).getIoRate());

                        }
                    }
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "Total IO reduced for " + mdg.getName() + ": " + totalIO
                                    + " : Num of mdisks=" + mdisks.size()
                                    + "; loadPerMdisk = " + loadPerMdisk + " ; total = "
                                    + mdisks.size() * loadPerMdisk + " iorate: " + iorate + " ");
                }
                List<StorageVolume> volumes = mdgVolumes.get(new Long((long) mdg.getEntityId()));
                // An MDG unknown to the caller's volume map gets no IO group entry, and is later
                // skipped when per-pair stats are computed.
                if (volumes == null) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "WARNING: SAGE has no info on MDG: " + mdg.getEntityId() + " - "
                                    + mdg.getName());
                } else {
                    totalVolumes += volumes.size();
                    HashMap<Integer, java.util.Vector<WorkloadProfileData>> iogrpWpds = new HashMap<Integer, java.util.Vector<WorkloadProfileData>>();
                    mdgIogrpWpds.put(new Long(mdg.getEntityId()), iogrpWpds);
                    Iterator<StorageVolume> volIt = volumes.iterator();
                    while (volIt.hasNext()) {
                        StorageVolume vol = volIt.next();
                        // Volumes without a workload profile map are skipped and logged, so they
                        // add to totalVolumes but not to any IO group's profile list.
                        if (vol.getWpdMap() == null) {
                            traceLogger
                                    .text(IRecordType.TYPE_INFO, className, methodName,
                                            "Volume Workload Profile Map missing: VDISK: "
                                                    + vol.getDisplayName() + ", SVC:"
                                                    + vol.getStoragePool().getStorageController()
                                                            .getDisplayName());
                            continue;
                        }
                        WorkloadProfileData volWpd = (WorkloadProfileData) vol.getWpdMap().get(
                                new Double(0.0));
                        // The default profile id is rewritten to "-1" before the profile is
                        // grouped and analyzed.
                        if ("optimizer-default".equals(volWpd.getId()))
                            volWpd.setId("-1");
                        int iogrpId = vol.getIogroupId();

                        // Volume profiles are grouped per IO group so that stats can be computed
                        // separately for each MDG and IO group pair.
                        Vector<WorkloadProfileData> wpds = iogrpWpds.get(new Integer(iogrpId));
                        if (wpds == null) {
                            wpds = new Vector<WorkloadProfileData>();
                            iogrpWpds.put(new Integer(iogrpId), wpds);
                        }
                        wpds.add(volWpd);
                    }
                }
            }

            // MDG stats are only computed when backend subsystems are known for this SVC
            ArrayList<Long> beSubsys4SVC = backendSubsystems
                    .get(new Long(svcSubsystemIDs[i]));

            if (beSubsys4SVC != null) {

                for (int j = 0; j < beSubsys4SVC.size(); j++) {
                    Long beLong = beSubsys4SVC.get(j);
                    StorageController sc = (StorageController) iDb
                            .getEntityObject(beLong);
                    EntityStats scDB = new EntityStats();
                    // Backend stats are recomputed after the MDisk adjustments above, so they
                    // reflect the added and removed load. Each pool's stats also accumulate into
                    // the subsystem-level entry scDB.
                    for (int k = 0; k < sc.getStoragePools().size(); k++) {
                        StoragePool sp = (StoragePool) sc.getStoragePools().get(k);

                        EntityStats poolDB = new EntityStats();

                        if (sp != null) {
                            HashMap spWpdMap = null;
                            Vector<WorkloadProfileData> wpds = new Vector<WorkloadProfileData>();
                            sp.getStorageVolumes(1);
                            spWpdMap = sp.getWpdMap(-1);
                            wpds = (Vector<WorkloadProfileData>) spWpdMap.get(new Double(0.0)); // First
                                                                                                // wpd

                            try {
                                getStatsAnalyzerPool(sp, wpds, poolDB, scDB, -1);
                            } catch (Exception e) {
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                                            e);
                                }
                            }
                            originalStats.put(new Long(sp.getEntityId()), poolDB);
                        }
                    }
                    originalStats.put(beLong, scDB);
                }

                // Compute stats for each mdgId,iogroup pair that needs to be adjusted
                for (int j = 0; j < mdgs.size(); j++) {
                    StoragePool mdg = mdgs.get(j);
                    HashMap<Integer, Vector<WorkloadProfileData>> iogrpWpds = mdgIogrpWpds
                            .get(new Long(mdg.getEntityId()));
                    if (iogrpWpds != null) {
                        HashMap<Long, EntityStats> igrpStats4Mdg = new HashMap<Long, EntityStats>();
                        Iterator<Integer> iogrpIt = iogrpWpds.keySet().iterator();
                        while (iogrpIt.hasNext()) {
                            int iogrpId = iogrpIt.next().intValue();
                            EntityStats mdgIgrpDB = new EntityStats();
                            // IO group stats accumulate across MDGs: an existing entry is reused,
                            // so an IO group shared by several MDGs sums over all of them.
                            EntityStats igrpDB = originalStats.get(new Long(iogrpId));
                            if (igrpDB == null)
                                igrpDB = new EntityStats();
                            Vector<WorkloadProfileData> volWpds = iogrpWpds
                                    .get(new Integer(iogrpId));
                            try {
                                getStatsAnalyzerPool(mdg, volWpds, mdgIgrpDB, igrpDB, iogrpId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                                            e);
                                }
                            }
                            originalStats.put(new Long(iogrpId), igrpDB);
                            igrpStats4Mdg.put(new Long(iogrpId), mdgIgrpDB);
                            // Re-put on every IO group iteration with the same map, so the final
                            // entry for the MDG holds all its IO groups.
                            originalMdgStats.put(new Long(mdg.getEntityId()), igrpStats4Mdg);
                        }
                    }
                }

                // Flush any cached utilization for the backend vols affected
                Iterator<StorageVolume> bevIt = beVolumesAffected.iterator();
                while (bevIt.hasNext()) {
                    StorageVolume vol = bevIt.next();
                    vol.setutilizationDataCache(new HashMap());
                }
            }

        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

    public boolean isRunConfigMap() {
        return runConfigMap;
    }

    public void setRunConfigMap(boolean runConfigMap) {
        this.runConfigMap = runConfigMap;
    }

    /**
     * Retrieves the performance data of each acceptable SVC that is not cached yet and marks the
     * SVCs without performance data as unacceptable.
     * 
     * @param startTime -- the start time of the interval
     * @param endTime -- the end time of the interval
     * @param perfData -- the performance collector
     * @return the performance collector
     */
    @Deprecated
    protected OptimizerCollectorPerformance collectLightPerformance(Calendar startTime,
            Calendar endTime, OptimizerCollectorPerformance perfData, int sageUsage) {
        String methodName = "collectLightPerformance";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        try {
            // store the performance data into om.
            boolean hasPerfData = false;
            boolean cacheMiss = false;

            for (int k = 0; k < svcSubsystemIDs.length; k++) {
                SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[k]));

                if (isUnacceptable(svc))
                    continue;

                PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(
                        svcSubsystemIDs[k], startTime, endTime);
                // The cache key combines SVC id and the time interval, so the same SVC over a
                // different interval is a miss and is fetched again.
                cacheMiss = (havePerformanceDataForSubsystems.containsKey(cacheO)) ? false : true;

                if (!cacheMiss) {
                    hasPerfData = (havePerformanceDataForSubsystems.get(cacheO)).booleanValue();
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                "Performance data cachehit for svc: " + svcSubsystemIDs[k] + ": "
                                        + hasPerfData);
                    }
                } else {
                    hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                            startTime, endTime, this.summationLevel, sageUsage);
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "Retrieval of performance data for svc: " + svcSubsystemIDs[k]
                                    + " succeeded?: " + hasPerfData);

                    // On a miss the hard-set profiles of every pool are reset and the model is
                    // flagged as not built, before the original profiles are stored again from the
                    // fresh data.
                    for (int x = 0; x < svc.getStoragePools().size(); x++) {
                        StoragePool sp = (StoragePool) svc.getStoragePools().get(x);
                        sp.setHardSetWpdsMap(new HashMap<>());
                    }
                    haveModelForSVC.put(new Integer(svcSubsystemIDs[k]), Boolean.FALSE);
                    setOriginalWpdsForSVC(svcSubsystemIDs[k]);
                    setOriginalOrigWpdsForSVC(svcSubsystemIDs[k]);
                    // The cache records TRUE even when retrieval failed, so a later call with the
                    // same interval sees a hit with hasPerfData true and does not mark the SVC
                    // unacceptable again.
                    havePerformanceDataForSubsystems.put(cacheO, Boolean.TRUE);
                }

                // An SVC lacking data is excluded from later candidates through markUnacceptable,
                // and the reason is kept for reporting.
                if (!hasPerfData) {
                    String reason = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have performance data for the specified time interval";
                    markUnacceptable(svc, reason);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                    }

                    if (msgLogging) {
                        msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0546I", svc.getDisplayName());
                    }
                    if (this.logFilteringInJobLog && jobLoggerInfo != null
                            && jobLoggerInfo.getJobLogger() != null) {
                        jobLoggerInfo
                                .getJobLogger()
                                .message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0529W",
                                        svc.getDisplayName());
                    }
                }
            }
        } catch (Exception ex) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return perfData;

    }

    /**
     * Returns the internal virtualization database.
     * 
     * @return an internal database as ID database
     */
    public OptimizerEntityMap getiDb() {
        return iDb;
    }

    /**
     * Sets the internal database for the advisor.
     * 
     * @param iDb the internal database
     */
    public void setiDb(OptimizerEntityMap iDb) {
        this.iDb = iDb;
    }

    public short getSummationLevel() {
        return summationLevel;
    }

    public void setSummationLevel(short summationLevel) {
        this.summationLevel = summationLevel;
    }

    public HashMap<StoragePool, String> getUnacceptableMDGMap() {
        return unacceptableMDGMap;
    }

    public void clearOriginalPlans() {
        // Throws if originalPlans is still null.
        originalPlans.clear();
    }

}
