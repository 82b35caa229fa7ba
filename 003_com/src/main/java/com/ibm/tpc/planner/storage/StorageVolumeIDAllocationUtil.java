/*
 * Assigns volume IDs to the volumes of a storage plan. Each ID is an LSS string followed by a
 * two-hex-digit volume number, chosen from LSS rows in T_RES_LSS and from per-role LSS ranges read
 * from a properties file. allocateDSVolumeID picks the volumes by planning task type and, for copy
 * sessions, follows chains of synchronized volumes, allocating a start volume before its copies so
 * that the start's ID can seed theirs. Each ID comes from the public getVolumeID, which loads and
 * checks the range for the volume's role and then calls a private dispatcher that runs one search
 * routine per role. The routines favour LSSs whose even or odd parity matches the pool number's
 * parity. Every ID handed out is remembered per subsystem and LSS in an instance cache, so later
 * allocations in the same instance continue past it before anything reaches the database.
 */
package com.ibm.tpc.planner.storage;

import com.ibm.log.PDLogger;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * This class allocates volume IDs to volumes in a plan.
 */

public class StorageVolumeIDAllocationUtil {
    /**
     * Class name used as the source tag in the trace calls and in the message logged on a
     * range-file failure, so records from all methods group under one name.
     */
    private final static String className             = StorageVolumeIDAllocationUtil.class.getName();
    /**
     * Trace logger shared by all instances and static helpers; every use below is wrapped in a
     * null check and an isLogging() test, so trace strings are built only while tracing is on.
     */
    private static PDLogger     traceLogger       = null;
    /**
     * Message logger shared by all instances, used by loadAndValidateLSSRangePropertyFileFormat to
     * report load and validation failures; unlike traceLogger it is called there without a null
     * check.
     */
    private static ILogger      msgLogger         = null;

    static {
        // Runs once when the class loads, so both loggers exist before any instance or static
        // helper can use them.
        traceLogger = TraceLoggerFactory.getLogger("planner.logger");
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        // Points the message logger at the planner message resource before the range-file loader
        // can log an error through it.
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
    }

    /**
     * Pending-allocation cache keyed first by subsystem ID as a decimal string, then by upper-case
     * LSS string, holding the last full volume ID this instance handed out on that LSS. The search
     * routines read it before LAST_VOL_ID, so a number given out but not yet stored in T_RES_LSS
     * is not given out again.
     */
    private HashMap<String, HashMap<String, String>> lssMapCache;

    /**
     * Each instance starts with an empty cache, so two instances allocating on the same subsystem
     * do not see each other's pending IDs.
     */
    public StorageVolumeIDAllocationUtil() {
        lssMapCache = new HashMap<String, HashMap<String, String>>();
    }

    /**
     * Records volumeName as the newest ID used on an LSS, replacing any earlier entry without
     * comparing the two. Example: (7, "1a", "1a05") leaves "7" mapped to {"1A" -> "1A05"}.
     */
    public void putVolumeIDUsedToCache(int subsystemID, String lss, String volumeName) {
        HashMap<String, String> lssInfo = lssMapCache.get(String.valueOf(subsystemID));
        // First ID recorded for this subsystem: a fresh inner map is made here and registered in
        // the outer map at the last step.
        if (lssInfo == null) {
            lssInfo = new HashMap<String, String>();
        }
        // Upper-casing both key and value lets a lower-case hex LSS built by Integer.toHexString
        // and an LSS string read from the database share one entry.
        lss = lss.toUpperCase();
        volumeName = volumeName.toUpperCase();
        lssInfo.put(lss, volumeName);
        // Putting the inner map back is what registers a newly created map; for an existing one it
        // stores the same reference again.
        lssMapCache.put(String.valueOf(subsystemID), lssInfo);
    }

    /**
     * Returns the last ID cached for the LSS, or null when the subsystem has no entry or the LSS
     * has none. Callers then fall back to LAST_VOL_ID or, for an LSS with no row, to a starting
     * number. The LSS is upper-cased only when the subsystem has an entry, so the key matches how
     * putVolumeIDUsedToCache stored it.
     */
    public String getVolumeIDUsedFromCache(int subsystemID, String lss) {
        String res = null;
        HashMap<String, String> lssInfo = lssMapCache.get(String.valueOf(subsystemID));
        if (lssInfo != null) {
            lss = lss.toUpperCase();
            res = lssInfo.get(lss);
        }
        return res;
    }

    /**
     * Configured LSS rows of one subsystem, leaving out rows with IS_CKD set and rows whose
     * NUM_CONFIGURED_VOL equals 256; the single parameter is the subsystem ID. There is no ORDER
     * BY, so which qualifying LSS a search meets first depends on the order in which the database
     * returns rows.
     */
    public static final String LSS_QUERY = "SELECT LSS_ID, LAST_VOL_ID " + "FROM T_RES_LSS "
                                           + "WHERE IS_CKD = 0 AND " + "NUM_CONFIGURED_VOL <> 256 AND "
                                           + "SUBSYSTEM_ID = ?";

    /**
     * Every LSS row of a subsystem, without the IS_CKD or volume-count filters. It is used only to
     * test whether an LSS number has any row at all, so an LSS left out of LSS_QUERY still counts
     * as existing and is never treated as a new one by the scratch searches.
     */
    public static final String LSS_QUERY_ALL = "SELECT LSS_ID, LAST_VOL_ID " + "FROM T_RES_LSS "
                                               + "WHERE SUBSYSTEM_ID = ?";

    /**
     * Seed-LSS row whose last volume number is below a given number. Parameters are 1 the
     * upper-case LSS, 2 the volume number, 3 the subsystem ID. SUBSTR(LAST_VOL_ID, 3) is 1-based,
     * so it drops the two LSS characters, and the comparison is between strings: LAST_VOL_ID
     * "1203" gives "03", which is below "05".
     */
    public static final String LSS_QUERY_LSS_VOLNUM_MATCH = "SELECT LSS_ID, LAST_VOL_ID " + "FROM T_RES_LSS "
                                                            + "WHERE UPPER(LSS_ID) = ? AND UPPER(SUBSTR(LAST_VOL_ID, 3)) < ? AND IS_CKD = 0 AND "
                                                            + "NUM_CONFIGURED_VOL <> 256 AND SUBSYSTEM_ID = ?";

    /**
     * Seed-LSS row whatever its last volume number; parameters are the upper-case LSS and then the
     * subsystem ID.
     */
    public static final String LSS_QUERY_LSS_MATCH = "SELECT LSS_ID, LAST_VOL_ID " + "FROM T_RES_LSS "
                                                     + "WHERE UPPER(LSS_ID) = ? AND IS_CKD = 0 AND "
                                                     + "NUM_CONFIGURED_VOL <> 256 AND SUBSYSTEM_ID = ?";

    /**
     * Filter on the last volume number alone; parameters are the volume number and then the
     * subsystem ID.
     */
    public static final String LSS_QUERY_VOLNUM_MATCH = "SELECT LSS_ID, LAST_VOL_ID " + "FROM T_RES_LSS "
                                                        + "WHERE UPPER(SUBSTR(LAST_VOL_ID, 3)) < ? AND IS_CKD = 0 AND "
                                                        + "NUM_CONFIGURED_VOL <> 256 AND SUBSYSTEM_ID = ?";

    /**
     * Sets a new ID on the chosen volumes of the checked subsystem type, choosing them by planning
     * task type. Types 1 and 4 take every volume, type 2 takes copy-session chains including their
     * start volumes, and type 3 takes the same chains but leaves start volumes alone. Types 2 and
     * 3 do nothing when spInputs.virtualizedStorage is set, and neither do other task types, yet
     * the method still returns true. A PlannerException from getVolumeID propagates, and IDs
     * already set on earlier volumes in the same pass stay set.
     */
    public boolean allocateDSVolumeID(PlannerData plan, StoragePlannerInputs spInputs)
                                                                                      throws PlannerException {

        final String methodName = "allocateDSVolumeID";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        // Set only after the chosen branch runs to its end; the finally block logs it, so a
        // propagating PlannerException is logged as false.
        boolean success = false;
        try {
            String dsVolumeID = null;
            // Task types 1 and 4 treat each volume on its own, with no regard to synchronization
            // chains.
            if (spInputs.planningTaskType.equals(1)
                || spInputs.planningTaskType.equals(4)) {
                // Volumes are handled in array order. When several land on the same LSS, that
                // order decides which gets the lower number, since each allocation advances the
                // cache entry.
                Planner_StorageVolume[] volumes = plan.getAllStorageVolumes();
                for (int idx = 0; idx < volumes.length; idx++) {
                    // Only the first associated subsystem and pool count; the plan must associate
                    // at least one of each with every volume, or the [0] index throws.
                    Planner_Subsystem subsystem = plan.getAssociatedSubsystems(volumes[idx])[0];
                    // Volumes on subsystems of any other type keep whatever ID they already had.
                    if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                        Planner_StoragePool aPool = plan.getAssociatedPools(volumes[idx])[0];
                        // The pool number's parity steers the search towards LSSs of the same
                        // parity.
                        boolean sfiIdx = getEvenOrOddSFI(aPool);
                        // The fixed subsystemType 1 selects the property prefix returned by
                        // getSubsystem(1). The volume's current ID is passed as the seed: the
                        // routine for volume roles 0 and 1 only upper-cases it, while the other
                        // roles use its LSS and number to pick where the new ID goes.
                        dsVolumeID = getVolumeID(subsystem.getId(), sfiIdx, 1,
                                                 volumes[idx].getVolumeRole(),
                                                 volumes[idx].getDsVolumeID(),
                                                 aPool.getDisplayName(), volumes[idx].getName(),
                                                 subsystem.getDisplayName());
                        // Overwrites the old ID. When getVolumeID throws, control leaves before
                        // this line, so the volume keeps its old ID.
                        volumes[idx].setDsVolumeID(dsVolumeID);
                    }
                }
            } else if (spInputs.planningTaskType.equals(2)
                       && !spInputs.virtualizedStorage) {
                // Allocate IDs for the start volumes and every copy in their chains
                Planner_StorageVolumeSynchronized[] vSyncs = plan.getAllStorageVolumeSynchronized();
                // The session type selects the synchronization role that marks the first hop of
                // each chain and the roles followed after it. Sync roles here are separate from
                // the volume roles passed to getVolumeID.
                switch (spInputs.resiliencyPlannerInput.getSessionType()) {
                // Session type 1: one hop, from the source of each role-1 sync to its target.
                case 1:
                    // Start points are the sources of role-1 syncs in array order; a volume that
                    // is the source of several role-1 syncs is listed once per sync.
                    ArrayList<Planner_StorageVolume> sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // Only role-1 syncs start chains in this session type; syncs of other
                        // roles are ignored.
                        if (vSync.getRole() == 1) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    // Start points are processed in list order, so two starts on the same LSS get
                    // consecutive numbers in that order.
                    for (int idx = 0; idx < sourceVolStartPoints.size(); idx++) {
                        Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx);
                        // The start volume's pool, parity and subsystem are looked up before its
                        // volume role is tested.
                        Planner_StoragePool srcPool = plan.getAssociatedPools(aVolStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aVolStartPoint)[0];
                        // Only start volumes with volume role 1 go further; for any other role
                        // neither the start nor its target is touched.
                        if (aVolStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                // A null seed means the start's previous ID has no say in the new
                                // one.
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aVolStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aVolStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                // Must be stored before the target is allocated, because the
                                // target reads the start's ID as its seed through
                                // aVolStartPoint.getDsVolumeID().
                                aVolStartPoint.setDsVolumeID(dsVolumeID);
                            }
                            // When several role-1 syncs leave this start volume, getTargetVolume
                            // returns the target of the last one in the array.
                            Planner_StorageVolume targetVol = getTargetVolume(
                                                                              vSyncs,
                                                                              (short) 1,
                                                                              aVolStartPoint);
                            // The target's pool and subsystem are looked up whether or not the
                            // start itself was given an ID.
                            Planner_StoragePool targetPool = plan.getAssociatedPools(targetVol)[0];
                            boolean sfiTarget = getEvenOrOddSFI(targetPool);
                            Planner_Subsystem targetSubsystem = plan.getAssociatedSubsystems(targetVol)[0];
                            // When the start volume's subsystem is of another type, the start
                            // keeps its old ID and that old ID seeds the target.
                            if (targetSubsystem.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDTarget = getVolumeID(targetSubsystem.getId(),
                                                                      sfiTarget, 1,
                                                                      targetVol.getVolumeRole(),
                                                                      aVolStartPoint.getDsVolumeID(),
                                                                      targetPool.getDisplayName(),
                                                                      targetVol.getName(),
                                                                      targetSubsystem.getDisplayName());
                                targetVol.setDsVolumeID(dsVolumeIDTarget);
                            }
                        }
                    }

                    break;
                // Session types 3 and 5 share one path: the same single hop as type 1, but along
                // role-2 syncs.
                case 3:
                case 5:
                    // Reuses the list variable declared in case 1, since all cases of the switch
                    // share one scope.
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // Role-2 syncs play the part here that role-1 syncs play in session type
                        // 1.
                        if (vSync.getRole() == 2) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int idx = 0; idx < sourceVolStartPoints.size(); idx++) {
                        Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx);
                        Planner_StoragePool srcPool = plan.getAssociatedPools(aVolStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aVolStartPoint)[0];
                        // The same volume-role-1 gate as in session type 1 decides whether the
                        // start and its target are allocated.
                        if (aVolStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aVolStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aVolStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aVolStartPoint.setDsVolumeID(dsVolumeID);
                            }
                            // Target of the last role-2 sync that leaves this start volume.
                            Planner_StorageVolume targetVol = getTargetVolume(
                                                                              vSyncs,
                                                                              (short) 2,
                                                                              aVolStartPoint);
                            Planner_StoragePool targetPool = plan.getAssociatedPools(targetVol)[0];
                            boolean sfiTarget = getEvenOrOddSFI(targetPool);
                            Planner_Subsystem targetSubsystem = plan.getAssociatedSubsystems(targetVol)[0];
                            if (targetSubsystem.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDTarget = getVolumeID(targetSubsystem.getId(),
                                                                      sfiTarget, 1,
                                                                      targetVol.getVolumeRole(),
                                                                      aVolStartPoint.getDsVolumeID(),
                                                                      targetPool.getDisplayName(),
                                                                      targetVol.getName(),
                                                                      targetSubsystem.getDisplayName());
                                targetVol.setDsVolumeID(dsVolumeIDTarget);
                            }
                        }
                    }

                    break;
                // Session type 4: two hops, along role 3 from the start to nextI2 and then along
                // role 4 from nextI2 to nextH2.
                case 4:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-3 syncs are the start points for this session type.
                        if (vSync.getRole() == 3) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        // Every chain lookup runs before the start's volume role is tested, so the
                        // lookups happen even for starts that the test later skips.
                        Planner_StorageVolume nextI2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 3);
                        // Each copy takes the parity of its own pool, so copies in one chain may
                        // land on LSSs of different parity.
                        Planner_StoragePool targetPoolI2 = plan.getAssociatedPools(nextI2)[0];
                        boolean sfiTargetI2 = getEvenOrOddSFI(targetPoolI2);
                        Planner_Subsystem targetSubsystemI2 = plan.getAssociatedSubsystems(nextI2)[0];
                        // nextH2 is found from nextI2, not from the start, so it depends on the
                        // first hop having been found.
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 4);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        Planner_StoragePool srcPool = plan.getAssociatedPools(aStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aStartPoint)[0];
                        // Only start volumes with volume role 1 are allocated, together with their
                        // copies.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aStartPoint.setDsVolumeID(dsVolumeID);
                            }

                            // Both copies are seeded with the start's new ID, not with each
                            // other's. nextI2 goes first, and if both land on one LSS its cache
                            // entry makes nextH2 take the following number.
                            if (targetSubsystemI2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI2 = getVolumeID(targetSubsystemI2.getId(),
                                                                  sfiTargetI2, 1,
                                                                  nextI2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI2.getDisplayName(),
                                                                  nextI2.getName(),
                                                                  targetSubsystemI2.getDisplayName());
                                nextI2.setDsVolumeID(dsVolumeIDI2);
                            }

                            // nextH2 also uses the start's ID as its seed, not the ID just given
                            // to nextI2.
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }
                        }
                    }

                    break;
                // Session type 6: from the start, role 7 leads to nextI2 and role 10 to nextI1;
                // role 11 leads from nextI1 to nextJ1; roles 9 and 8 lead from nextI2 to nextH2
                // and nextJ2.
                case 6:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-7 syncs are the start points here, as in session
                        // type 8.
                        if (vSync.getRole() == 7) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextI2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 7);
                        Planner_StoragePool targetPoolI2 = plan.getAssociatedPools(nextI2)[0];
                        boolean sfiTargetI2 = getEvenOrOddSFI(targetPoolI2);
                        Planner_Subsystem targetSubsystemI2 = plan.getAssociatedSubsystems(nextI2)[0];

                        // nextI1 branches off the start volume itself, apart from the nextI2
                        // branch.
                        Planner_StorageVolume nextI1 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 10);
                        Planner_StoragePool targetPoolI1 = plan.getAssociatedPools(nextI1)[0];
                        boolean sfiTargetI1 = getEvenOrOddSFI(targetPoolI1);
                        Planner_Subsystem targetSubsystemI1 = plan.getAssociatedSubsystems(nextI1)[0];

                        // nextJ1 hangs off nextI1, so it can be found only after nextI1.
                        Planner_StorageVolume nextJ1 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI1,
                                                                             (short) 11);
                        Planner_StoragePool targetPoolJ1 = plan.getAssociatedPools(nextJ1)[0];
                        boolean sfiTargetJ1 = getEvenOrOddSFI(targetPoolJ1);
                        Planner_Subsystem targetSubsystemJ1 = plan.getAssociatedSubsystems(nextJ1)[0];

                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 9);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        // nextJ2 branches off nextI2 alongside nextH2.
                        Planner_StorageVolume nextJ2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 8);
                        Planner_StoragePool targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                        boolean sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                        Planner_Subsystem targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];

                        Planner_StoragePool srcPool = plan.getAssociatedPools(aStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aStartPoint)[0];
                        // IDs are handed out in the order start, nextI1, nextI2, nextH2, nextJ1,
                        // nextJ2. Since every copy is seeded with the start's ID, the order
                        // matters only through the cache.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aStartPoint.setDsVolumeID(dsVolumeID);
                            }

                            // nextI1 is allocated before nextI2 even though nextI2 was looked up
                            // first.
                            if (targetSubsystemI1.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI1 = getVolumeID(targetSubsystemI1.getId(),
                                                                  sfiTargetI1, 1,
                                                                  nextI1.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI1.getDisplayName(),
                                                                  nextI1.getName(),
                                                                  targetSubsystemI1.getDisplayName());
                                nextI1.setDsVolumeID(dsVolumeIDI1);
                            }

                            if (targetSubsystemI2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI2 = getVolumeID(targetSubsystemI2.getId(),
                                                                  sfiTargetI2, 1,
                                                                  nextI2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI2.getDisplayName(),
                                                                  nextI2.getName(),
                                                                  targetSubsystemI2.getDisplayName());
                                nextI2.setDsVolumeID(dsVolumeIDI2);
                            }

                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            // The nextJ1 and nextJ2 allocations come after nextH2 and are likewise
                            // seeded with the start's ID.
                            if (targetSubsystemJ1.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ1 = getVolumeID(targetSubsystemJ1.getId(),
                                                                  sfiTargetJ1, 1,
                                                                  nextJ1.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ1.getDisplayName(),
                                                                  nextJ1.getName(),
                                                                  targetSubsystemJ1.getDisplayName());
                                nextJ1.setDsVolumeID(dsVolumeIDJ1);
                            }

                            if (targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }

                    break;
                // Session type 7: role 5 leads from the start to nextH2, and role 6 leads from
                // nextH2 to nextJ2 only when nextH2's subsystem is of the checked type.
                case 7:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-5 syncs are the start points here, as in session
                        // type 9.
                        if (vSync.getRole() == 5) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        // nextH2 is the target of the role-5 sync that leaves the start.
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 5);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];
                        // These stay null, with a false parity flag, when the role-6 hop is not
                        // followed; the null test further down then skips nextJ2.
                        Planner_StorageVolume nextJ2 = null;
                        Planner_StoragePool targetPoolJ2 = null;
                        Planner_Subsystem targetSubsystemJ2 = null;
                        boolean sfiTargetJ2 = false;
                        // The role-6 hop is looked up only behind an nextH2 of the checked
                        // subsystem type; session type 9 follows it in every case.
                        if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                            nextJ2 = getConnectedSyncChain(vSyncs, nextH2,
                                                           (short) 6);
                            targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                            sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                            targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];
                        }

                        // The start's own pool and subsystem are looked up after the chain, yet
                        // the start is still allocated before its copies.
                        Planner_StoragePool srcPool = plan.getAssociatedPools(aStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aStartPoint)[0];
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aStartPoint.setDsVolumeID(dsVolumeID);
                            }

                            // nextH2 is allocated before nextJ2, both seeded with the start's ID.
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            // targetSubsystemJ2 is still null here when the role-6 hop was skipped
                            // above, which guards every use of nextJ2 and targetPoolJ2.
                            if (targetSubsystemJ2 != null
                                && targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }
                    break;
                // Session type 8: role 7 leads from the start to nextI2, then roles 9 and 8 lead
                // from nextI2 to nextH2 and nextJ2; there is no nextI1 branch as in type 6.
                case 8:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // Starts are again the sources of role-7 syncs.
                        if (vSync.getRole() == 7) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextI2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 7);
                        Planner_StoragePool targetPoolI2 = plan.getAssociatedPools(nextI2)[0];
                        boolean sfiTargetI2 = getEvenOrOddSFI(targetPoolI2);
                        Planner_Subsystem targetSubsystemI2 = plan.getAssociatedSubsystems(nextI2)[0];

                        // nextH2 and nextJ2 both branch from nextI2.
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 9);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        Planner_StorageVolume nextJ2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 8);
                        Planner_StoragePool targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                        boolean sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                        Planner_Subsystem targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];

                        Planner_StoragePool srcPool = plan.getAssociatedPools(aStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aStartPoint)[0];
                        // Allocation order is start, nextI2, nextH2, nextJ2.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aStartPoint.setDsVolumeID(dsVolumeID);
                            }

                            if (targetSubsystemI2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI2 = getVolumeID(targetSubsystemI2.getId(),
                                                                  sfiTargetI2, 1,
                                                                  nextI2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI2.getDisplayName(),
                                                                  nextI2.getName(),
                                                                  targetSubsystemI2.getDisplayName());
                                nextI2.setDsVolumeID(dsVolumeIDI2);
                            }

                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }

                    break;
                // Session type 9: the same role-5 and role-6 chain as type 7, but nextJ2 is looked
                // up whatever nextH2's subsystem type is.
                case 9:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The same role-5 start marking as in session type 7.
                        if (vSync.getRole() == 5) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 5);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];
                        // The role-6 lookup runs for every start here, with no condition on
                        // nextH2's subsystem.
                        Planner_StorageVolume nextJ2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH2,
                                                                             (short) 6);
                        Planner_StoragePool targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                        boolean sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                        Planner_Subsystem targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];

                        Planner_StoragePool srcPool = plan.getAssociatedPools(aStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aStartPoint)[0];
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aStartPoint.setDsVolumeID(dsVolumeID);
                            }

                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }

                    break;
                // Session type 10: role 12 leads from the start to nextH2, role 13 from nextH2 to
                // nextI3, and roles 15 and 14 from nextI3 to nextH3 and nextJ3.
                case 10:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-12 syncs are the start points here, as in session
                        // type 11.
                        if (vSync.getRole() == 12) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 12);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        // nextI3 is two hops from the start, reached through nextH2.
                        Planner_StorageVolume nextI3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH2,
                                                                             (short) 13);
                        Planner_StoragePool targetPoolI3 = plan.getAssociatedPools(nextI3)[0];
                        boolean sfiTargetI3 = getEvenOrOddSFI(targetPoolI3);
                        Planner_Subsystem targetSubsystemI3 = plan.getAssociatedSubsystems(nextI3)[0];

                        // nextH3 and nextJ3 both branch from nextI3.
                        Planner_StorageVolume nextH3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI3,
                                                                             (short) 15);
                        Planner_StoragePool targetPoolH3 = plan.getAssociatedPools(nextH3)[0];
                        boolean sfiTargetH3 = getEvenOrOddSFI(targetPoolH3);
                        Planner_Subsystem targetSubsystemH3 = plan.getAssociatedSubsystems(nextH3)[0];

                        Planner_StorageVolume nextJ3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI3,
                                                                             (short) 14);
                        Planner_StoragePool targetPoolJ3 = plan.getAssociatedPools(nextJ3)[0];
                        boolean sfiTargetJ3 = getEvenOrOddSFI(targetPoolJ3);
                        Planner_Subsystem targetSubsystemJ3 = plan.getAssociatedSubsystems(nextJ3)[0];

                        Planner_StoragePool srcPool = plan.getAssociatedPools(aStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aStartPoint)[0];
                        // Allocation order is start, nextH2, nextH3, nextI3, nextJ3, so nextH3
                        // gets its ID before nextI3 even though it is found through nextI3.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aStartPoint.setDsVolumeID(dsVolumeID);
                            }

                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemH3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH3 = getVolumeID(targetSubsystemH3.getId(),
                                                                  sfiTargetH3, 1,
                                                                  nextH3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH3.getDisplayName(),
                                                                  nextH3.getName(),
                                                                  targetSubsystemH3.getDisplayName());
                                nextH3.setDsVolumeID(dsVolumeIDH3);
                            }

                            if (targetSubsystemI3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI3 = getVolumeID(targetSubsystemI3.getId(),
                                                                  sfiTargetI3, 1,
                                                                  nextI3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI3.getDisplayName(),
                                                                  nextI3.getName(),
                                                                  targetSubsystemI3.getDisplayName());
                                nextI3.setDsVolumeID(dsVolumeIDI3);
                            }

                            if (targetSubsystemJ3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ3 = getVolumeID(targetSubsystemJ3.getId(),
                                                                  sfiTargetJ3, 1,
                                                                  nextJ3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ3.getDisplayName(),
                                                                  nextJ3.getName(),
                                                                  targetSubsystemJ3.getDisplayName());
                                nextJ3.setDsVolumeID(dsVolumeIDJ3);
                            }
                        }

                    }

                    break;
                // Session type 11: a straight line, with role 12 from the start to nextH2, role 16
                // from nextH2 to nextH3 and role 17 from nextH3 to nextJ3.
                case 11:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // Starts are again the sources of role-12 syncs.
                        if (vSync.getRole() == 12) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 12);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        // Unlike session type 10, nextH3 follows directly from nextH2 along role
                        // 16.
                        Planner_StorageVolume nextH3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH2,
                                                                             (short) 16);
                        Planner_StoragePool targetPoolH3 = plan.getAssociatedPools(nextH3)[0];
                        boolean sfiTargetH3 = getEvenOrOddSFI(targetPoolH3);
                        Planner_Subsystem targetSubsystemH3 = plan.getAssociatedSubsystems(nextH3)[0];

                        // nextJ3 follows from nextH3 here, not from an nextI3 volume.
                        Planner_StorageVolume nextJ3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH3,
                                                                             (short) 17);
                        Planner_StoragePool targetPoolJ3 = plan.getAssociatedPools(nextJ3)[0];
                        boolean sfiTargetJ3 = getEvenOrOddSFI(targetPoolJ3);
                        Planner_Subsystem targetSubsystemJ3 = plan.getAssociatedSubsystems(nextJ3)[0];

                        Planner_StoragePool srcPool = plan.getAssociatedPools(aStartPoint)[0];
                        boolean sfiSrc = getEvenOrOddSFI(srcPool);
                        Planner_Subsystem subsystem = plan.getAssociatedSubsystems(aStartPoint)[0];
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (subsystem.getType().equalsIgnoreCase("DS8000")) {
                                dsVolumeID = getVolumeID(subsystem.getId(), sfiSrc, 1,
                                                         aStartPoint.getVolumeRole(), null,
                                                         srcPool.getDisplayName(),
                                                         aStartPoint.getName(),
                                                         subsystem.getDisplayName());
                                aStartPoint.setDsVolumeID(dsVolumeID);
                            }
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemH3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH3 = getVolumeID(targetSubsystemH3.getId(),
                                                                  sfiTargetH3, 1,
                                                                  nextH3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH3.getDisplayName(),
                                                                  nextH3.getName(),
                                                                  targetSubsystemH3.getDisplayName());
                                nextH3.setDsVolumeID(dsVolumeIDH3);
                            }

                            if (targetSubsystemJ3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ3 = getVolumeID(targetSubsystemJ3.getId(),
                                                                  sfiTargetJ3, 1,
                                                                  nextJ3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ3.getDisplayName(),
                                                                  nextJ3.getName(),
                                                                  targetSubsystemJ3.getDisplayName());
                                nextJ3.setDsVolumeID(dsVolumeIDJ3);
                            }
                        }
                    }
                    break;
                // Other session types leave every volume as it was, and the method still reports
                // success.
                default:
                    break;
                }
            } else if (spInputs.planningTaskType.equals(3)
                       && !spInputs.virtualizedStorage) {
                // Start volumes keep their IDs; only the copies in their chains are allocated
                Planner_StorageVolumeSynchronized[] vSyncs = plan.getAllStorageVolumeSynchronized();
                // Same session-type switch and chains as for task type 2, except that no start
                // volume is given an ID. Each copy is seeded with whatever ID its start volume
                // already carries, so a start without an ID passes a null seed.
                switch (spInputs.resiliencyPlannerInput.getSessionType()) {
                // Session type 1: the single role-1 hop, with only the target getting a new ID.
                case 1:
                    ArrayList<Planner_StorageVolume> sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // Starts are the sources of role-1 syncs, as in task type 2.
                        if (vSync.getRole() == 1) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int idx = 0; idx < sourceVolStartPoints.size(); idx++) {
                        Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx);
                        // The start volume's role still gates allocation even though the start's
                        // own ID is not changed.
                        if (aVolStartPoint.getVolumeRole() == 1) {
                            // The start's pool and subsystem are not looked up at all in this task
                            // type, since only the target is allocated.
                            Planner_StorageVolume targetVol = getTargetVolume(
                                                                              vSyncs,
                                                                              (short) 1,
                                                                              aVolStartPoint);
                            Planner_StoragePool targetPool = plan.getAssociatedPools(targetVol)[0];
                            boolean sfiTarget = getEvenOrOddSFI(targetPool);
                            Planner_Subsystem targetSubsystem = plan.getAssociatedSubsystems(targetVol)[0];
                            // A target on a subsystem of another type keeps its ID.
                            if (targetSubsystem.getType().equalsIgnoreCase("DS8000")) {
                                // The seed is the start's existing ID, upper-cased and split into
                                // LSS and number by the public getVolumeID.
                                String dsVolumeIDTarget = getVolumeID(targetSubsystem.getId(),
                                                                      sfiTarget, 1,
                                                                      targetVol.getVolumeRole(),
                                                                      aVolStartPoint.getDsVolumeID(),
                                                                      targetPool.getDisplayName(),
                                                                      targetVol.getName(),
                                                                      targetSubsystem.getDisplayName());
                                targetVol.setDsVolumeID(dsVolumeIDTarget);
                            }
                        }
                    }

                    break;
                // Session types 3 and 5: the single role-2 hop, target only.
                case 3:
                case 5:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // Role-2 syncs mark the starts for session types 3 and 5 here too.
                        if (vSync.getRole() == 2) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int idx = 0; idx < sourceVolStartPoints.size(); idx++) {
                        Planner_StorageVolume aVolStartPoint = sourceVolStartPoints.get(idx);
                        if (aVolStartPoint.getVolumeRole() == 1) {
                            // The same role-2 hop as in task type 2.
                            Planner_StorageVolume targetVol = getTargetVolume(
                                                                              vSyncs,
                                                                              (short) 2,
                                                                              aVolStartPoint);
                            Planner_StoragePool targetPool = plan.getAssociatedPools(targetVol)[0];
                            boolean sfiTarget = getEvenOrOddSFI(targetPool);
                            Planner_Subsystem targetSubsystem = plan.getAssociatedSubsystems(targetVol)[0];
                            if (targetSubsystem.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDTarget = getVolumeID(targetSubsystem.getId(),
                                                                      sfiTarget, 1,
                                                                      targetVol.getVolumeRole(),
                                                                      aVolStartPoint.getDsVolumeID(),
                                                                      targetPool.getDisplayName(),
                                                                      targetVol.getName(),
                                                                      targetSubsystem.getDisplayName());
                                targetVol.setDsVolumeID(dsVolumeIDTarget);
                            }
                        }
                    }

                    break;
                // Session type 4: nextI2 along role 3 and nextH2 along role 4 from nextI2, both
                // seeded with the start's existing ID.
                case 4:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-3 syncs are the start points.
                        if (vSync.getRole() == 3) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextI2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 3);
                        Planner_StoragePool targetPoolI2 = plan.getAssociatedPools(nextI2)[0];
                        boolean sfiTargetI2 = getEvenOrOddSFI(targetPoolI2);
                        Planner_Subsystem targetSubsystemI2 = plan.getAssociatedSubsystems(nextI2)[0];
                        // nextH2 depends on nextI2 having been found.
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 4);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];
                        // No pool or subsystem of the start is needed here, since only copies are
                        // allocated.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (targetSubsystemI2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI2 = getVolumeID(targetSubsystemI2.getId(),
                                                                  sfiTargetI2, 1,
                                                                  nextI2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI2.getDisplayName(),
                                                                  nextI2.getName(),
                                                                  targetSubsystemI2.getDisplayName());
                                nextI2.setDsVolumeID(dsVolumeIDI2);
                            }

                            // nextH2 is seeded with the start's existing ID, as nextI2 is.
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }
                        }
                    }

                    break;
                // Session type 6: the copies nextI1, nextI2, nextH2, nextJ1 and nextJ2 of the
                // type-6 chain, allocated in that order.
                case 6:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        if (vSync.getRole() == 7) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextI2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 7);
                        Planner_StoragePool targetPoolI2 = plan.getAssociatedPools(nextI2)[0];
                        boolean sfiTargetI2 = getEvenOrOddSFI(targetPoolI2);
                        Planner_Subsystem targetSubsystemI2 = plan.getAssociatedSubsystems(nextI2)[0];

                        // nextI1 branches from the start itself along role 10.
                        Planner_StorageVolume nextI1 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 10);
                        Planner_StoragePool targetPoolI1 = plan.getAssociatedPools(nextI1)[0];
                        boolean sfiTargetI1 = getEvenOrOddSFI(targetPoolI1);
                        Planner_Subsystem targetSubsystemI1 = plan.getAssociatedSubsystems(nextI1)[0];

                        Planner_StorageVolume nextJ1 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI1,
                                                                             (short) 11);
                        Planner_StoragePool targetPoolJ1 = plan.getAssociatedPools(nextJ1)[0];
                        boolean sfiTargetJ1 = getEvenOrOddSFI(targetPoolJ1);
                        Planner_Subsystem targetSubsystemJ1 = plan.getAssociatedSubsystems(nextJ1)[0];

                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 9);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        Planner_StorageVolume nextJ2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 8);
                        Planner_StoragePool targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                        boolean sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                        Planner_Subsystem targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];
                        // Copies only, in the order nextI1, nextI2, nextH2, nextJ1, nextJ2.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (targetSubsystemI1.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI1 = getVolumeID(targetSubsystemI1.getId(),
                                                                  sfiTargetI1, 1,
                                                                  nextI1.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI1.getDisplayName(),
                                                                  nextI1.getName(),
                                                                  targetSubsystemI1.getDisplayName());
                                nextI1.setDsVolumeID(dsVolumeIDI1);
                            }

                            if (targetSubsystemI2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI2 = getVolumeID(targetSubsystemI2.getId(),
                                                                  sfiTargetI2, 1,
                                                                  nextI2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI2.getDisplayName(),
                                                                  nextI2.getName(),
                                                                  targetSubsystemI2.getDisplayName());
                                nextI2.setDsVolumeID(dsVolumeIDI2);
                            }

                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemJ1.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ1 = getVolumeID(targetSubsystemJ1.getId(),
                                                                  sfiTargetJ1, 1,
                                                                  nextJ1.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ1.getDisplayName(),
                                                                  nextJ1.getName(),
                                                                  targetSubsystemJ1.getDisplayName());
                                nextJ1.setDsVolumeID(dsVolumeIDJ1);
                            }

                            if (targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }

                    break;
                // Session type 7: nextH2 along role 5, and nextJ2 along role 6 only when nextH2's
                // subsystem is of the checked type.
                case 7:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-5 syncs are the start points.
                        if (vSync.getRole() == 5) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 5);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];
                        Planner_StorageVolume nextJ2 = null;
                        Planner_StoragePool targetPoolJ2 = null;
                        Planner_Subsystem targetSubsystemJ2 = null;
                        boolean sfiTargetJ2 = false;
                        // The role-6 hop is followed only behind an nextH2 of the checked
                        // subsystem type.
                        if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                            nextJ2 = getConnectedSyncChain(vSyncs, nextH2,
                                                           (short) 6);
                            targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                            sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                            targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];
                        }

                        if (aStartPoint.getVolumeRole() == 1) {
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            // Skipped when the role-6 hop was not followed above.
                            if (targetSubsystemJ2 != null
                                && targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }
                    break;
                // Session type 8: nextI2, nextH2 and nextJ2 of the type-8 chain.
                case 8:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-7 syncs are the start points.
                        if (vSync.getRole() == 7) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextI2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 7);
                        Planner_StoragePool targetPoolI2 = plan.getAssociatedPools(nextI2)[0];
                        boolean sfiTargetI2 = getEvenOrOddSFI(targetPoolI2);
                        Planner_Subsystem targetSubsystemI2 = plan.getAssociatedSubsystems(nextI2)[0];

                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 9);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        Planner_StorageVolume nextJ2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI2,
                                                                             (short) 8);
                        Planner_StoragePool targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                        boolean sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                        Planner_Subsystem targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];
                        // Copies only: nextI2, then nextH2, then nextJ2.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (targetSubsystemI2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI2 = getVolumeID(targetSubsystemI2.getId(),
                                                                  sfiTargetI2, 1,
                                                                  nextI2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI2.getDisplayName(),
                                                                  nextI2.getName(),
                                                                  targetSubsystemI2.getDisplayName());
                                nextI2.setDsVolumeID(dsVolumeIDI2);
                            }

                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }

                    break;
                // Session type 9: nextH2 and nextJ2, with no subsystem condition on the role-6
                // hop.
                case 9:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-5 syncs are the start points; the role-6 hop below
                        // runs for each of them.
                        if (vSync.getRole() == 5) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 5);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];
                        Planner_StorageVolume nextJ2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH2,
                                                                             (short) 6);
                        Planner_StoragePool targetPoolJ2 = plan.getAssociatedPools(nextJ2)[0];
                        boolean sfiTargetJ2 = getEvenOrOddSFI(targetPoolJ2);
                        Planner_Subsystem targetSubsystemJ2 = plan.getAssociatedSubsystems(nextJ2)[0];
                        // Copies only: nextH2, then nextJ2.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemJ2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ2 = getVolumeID(targetSubsystemJ2.getId(),
                                                                  sfiTargetJ2, 1,
                                                                  nextJ2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ2.getDisplayName(),
                                                                  nextJ2.getName(),
                                                                  targetSubsystemJ2.getDisplayName());
                                nextJ2.setDsVolumeID(dsVolumeIDJ2);
                            }
                        }
                    }

                    break;
                // Session type 10: nextH2, nextH3, nextI3 and nextJ3, allocated in that order.
                case 10:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-12 syncs are the start points.
                        if (vSync.getRole() == 12) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 12);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        Planner_StorageVolume nextI3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH2,
                                                                             (short) 13);
                        Planner_StoragePool targetPoolI3 = plan.getAssociatedPools(nextI3)[0];
                        boolean sfiTargetI3 = getEvenOrOddSFI(targetPoolI3);
                        Planner_Subsystem targetSubsystemI3 = plan.getAssociatedSubsystems(nextI3)[0];

                        Planner_StorageVolume nextH3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI3,
                                                                             (short) 15);
                        Planner_StoragePool targetPoolH3 = plan.getAssociatedPools(nextH3)[0];
                        boolean sfiTargetH3 = getEvenOrOddSFI(targetPoolH3);
                        Planner_Subsystem targetSubsystemH3 = plan.getAssociatedSubsystems(nextH3)[0];

                        Planner_StorageVolume nextJ3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextI3,
                                                                             (short) 14);
                        Planner_StoragePool targetPoolJ3 = plan.getAssociatedPools(nextJ3)[0];
                        boolean sfiTargetJ3 = getEvenOrOddSFI(targetPoolJ3);
                        Planner_Subsystem targetSubsystemJ3 = plan.getAssociatedSubsystems(nextJ3)[0];

                        // Copies only, with nextH3 allocated before nextI3 even though it is found
                        // through nextI3.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemH3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH3 = getVolumeID(targetSubsystemH3.getId(),
                                                                  sfiTargetH3, 1,
                                                                  nextH3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH3.getDisplayName(),
                                                                  nextH3.getName(),
                                                                  targetSubsystemH3.getDisplayName());
                                nextH3.setDsVolumeID(dsVolumeIDH3);
                            }

                            if (targetSubsystemI3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDI3 = getVolumeID(targetSubsystemI3.getId(),
                                                                  sfiTargetI3, 1,
                                                                  nextI3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolI3.getDisplayName(),
                                                                  nextI3.getName(),
                                                                  targetSubsystemI3.getDisplayName());
                                nextI3.setDsVolumeID(dsVolumeIDI3);
                            }

                            if (targetSubsystemJ3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ3 = getVolumeID(targetSubsystemJ3.getId(),
                                                                  sfiTargetJ3, 1,
                                                                  nextJ3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ3.getDisplayName(),
                                                                  nextJ3.getName(),
                                                                  targetSubsystemJ3.getDisplayName());
                                nextJ3.setDsVolumeID(dsVolumeIDJ3);
                            }
                        }

                    }
                    break;
                // Session type 11: the straight line of nextH2, nextH3 and nextJ3.
                case 11:
                    sourceVolStartPoints = new ArrayList<Planner_StorageVolume>();
                    for (int idx = 0; idx < vSyncs.length; idx++) {
                        Planner_StorageVolumeSynchronized vSync = vSyncs[idx];
                        // The sources of role-12 syncs are the start points.
                        if (vSync.getRole() == 12) {
                            Planner_StorageVolume aVol = vSync.getSource();
                            sourceVolStartPoints.add(aVol);
                        }
                    }
                    for (int startPt = 0; startPt < sourceVolStartPoints.size(); startPt++) {
                        Planner_StorageVolume aStartPoint = sourceVolStartPoints.get(startPt);
                        Planner_StorageVolume nextH2 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             aStartPoint,
                                                                             (short) 12);
                        Planner_StoragePool targetPoolH2 = plan.getAssociatedPools(nextH2)[0];
                        boolean sfiTargetH2 = getEvenOrOddSFI(targetPoolH2);
                        Planner_Subsystem targetSubsystemH2 = plan.getAssociatedSubsystems(nextH2)[0];

                        Planner_StorageVolume nextH3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH2,
                                                                             (short) 16);
                        Planner_StoragePool targetPoolH3 = plan.getAssociatedPools(nextH3)[0];
                        boolean sfiTargetH3 = getEvenOrOddSFI(targetPoolH3);
                        Planner_Subsystem targetSubsystemH3 = plan.getAssociatedSubsystems(nextH3)[0];

                        Planner_StorageVolume nextJ3 = getConnectedSyncChain(
                                                                             vSyncs,
                                                                             nextH3,
                                                                             (short) 17);
                        Planner_StoragePool targetPoolJ3 = plan.getAssociatedPools(nextJ3)[0];
                        boolean sfiTargetJ3 = getEvenOrOddSFI(targetPoolJ3);
                        Planner_Subsystem targetSubsystemJ3 = plan.getAssociatedSubsystems(nextJ3)[0];

                        // Copies only: nextH2, nextH3, then nextJ3.
                        if (aStartPoint.getVolumeRole() == 1) {
                            if (targetSubsystemH2.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH2 = getVolumeID(targetSubsystemH2.getId(),
                                                                  sfiTargetH2, 1,
                                                                  nextH2.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH2.getDisplayName(),
                                                                  nextH2.getName(),
                                                                  targetSubsystemH2.getDisplayName());
                                nextH2.setDsVolumeID(dsVolumeIDH2);
                            }

                            if (targetSubsystemH3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDH3 = getVolumeID(targetSubsystemH3.getId(),
                                                                  sfiTargetH3, 1,
                                                                  nextH3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolH3.getDisplayName(),
                                                                  nextH3.getName(),
                                                                  targetSubsystemH3.getDisplayName());
                                nextH3.setDsVolumeID(dsVolumeIDH3);
                            }

                            if (targetSubsystemJ3.getType().equalsIgnoreCase("DS8000")) {
                                String dsVolumeIDJ3 = getVolumeID(targetSubsystemJ3.getId(),
                                                                  sfiTargetJ3, 1,
                                                                  nextJ3.getVolumeRole(),
                                                                  aStartPoint.getDsVolumeID(),
                                                                  targetPoolJ3.getDisplayName(),
                                                                  nextJ3.getName(),
                                                                  targetSubsystemJ3.getDisplayName());
                                nextJ3.setDsVolumeID(dsVolumeIDJ3);
                            }
                        }

                    }
                    break;
                // Unlisted session types change nothing.
                default:
                    break;
                }
            }
            // Reached when the selected branch finishes; any volume left without an ID would
            // already have thrown a PlannerException.
            success = true;
        } catch (InvalidFormatException ife) {
            // An InvalidFormatException ends the pass with false, and IDs stored on volumes before
            // it stay in place.
            ife.printStackTrace();
            return false;
        } finally {
            // Logs the exit with the final success flag on every path, including a
            // PlannerException that keeps propagating.
            if (traceLogger != null) {
                if (traceLogger.isLogging()) {
                    traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName, success);
                }
            }
        }

        return success;

    }

    /**
     * Forgets every pending ID; without this call, later allocations through the same instance
     * continue from the cached numbers rather than from LAST_VOL_ID.
     */
    public void clearVolumeIDCache() {
        lssMapCache.clear();
    }

    /**
     * Returns true when the number after the last "-P" in the pool's DMID is even. It returns
     * false when that number is odd, when there is no "-P", or when the text up to the next "+" is
     * not a number. Example: a DMID containing "-P12+" gives 12 and true.
     */
    private static boolean getEvenOrOddSFI(Planner_StoragePool aPool) {
        final String methodName = "getEvenOrOddSFI";
        boolean even = false;
        String poolName = aPool.getPoolDMID();
        // lastIndexOf makes the final "-P" count when the DMID holds several.
        int idx = poolName.lastIndexOf("-P");
        if (idx != -1) {
            try {
                // The number runs from just after "-P" to the first "+" after it; the "+" must be
                // present for these substring bounds to hold.
                int poolNumber = Integer.parseInt(poolName.substring(idx + 2,
                                                                     poolName.indexOf("+", idx)));
                if ((poolNumber % 2) == 0) {
                    even = true;
                }
            } catch (NumberFormatException e) {
                if (traceLogger != null) {
                    if (traceLogger.isLogging()) {
                        String warn = "Unable to parse Pool Name " + poolName + ".";
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, warn);
                    }
                }
            }

        }
        return even;
    }

    /**
     * Returns the target of the sync with role iRole whose source has the same ID as iSrcVol, or
     * null when none matches. The whole array is scanned, so the last match wins. The logic is the
     * same as getConnectedSyncChain, with the parameters in a different order.
     */
    private static Planner_StorageVolume getTargetVolume(Planner_StorageVolumeSynchronized[] vSyncs,
                                                         short iRole,
                                                         Planner_StorageVolume iSrcVol) {
        Planner_StorageVolume targetVol = null;

        for (int idx = 0; idx < vSyncs.length; idx++) {
            Planner_StorageVolumeSynchronized aVSync = vSyncs[idx];
            if (aVSync.getRole() == iRole) {
                Planner_StorageVolume srcVol = aVSync.getSource();
                if (srcVol.getId() == iSrcVol.getId()) {
                    targetVol = aVSync.getTarget();
                }
            }
        }
        return targetVol;
    }

    /**
     * @param subsystemID
     * @param sfiIndex
     * @param subsystemType
     * @param role
     * @param iVolumeName
     * @param poolName
     * @param volName
     * @param sysName
     * @return the allocated volume ID
     * @throws InvalidFormatException
     * @throws PlannerException if no volume ID could be allocated
     */
    public String getVolumeID(int subsystemID, boolean sfiIndex, int subsystemType, short role,
                              String iVolumeName, String poolName, String volName, String sysName)
                                                                                                  throws InvalidFormatException,
                                                                                                  PlannerException {
        // Reads the LSS range for the volume's role from the properties file, splits the seed ID
        // into LSS and volume number, and hands both to the private overload. A failure to produce
        // an ID, whether from the range file or from the search, ends in a PlannerException, so
        // callers never get null back.
        final String methodName = "getVolumeID";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        String resVolumeID = null;
        Properties props = null;
        String propVal = null;
        int idx = -1;
        
        try {
            // The file is read and validated again on every call, so a change to it applies to the
            // next allocation.
            props = loadAndValidateLSSRangePropertyFileFormat(subsystemType);
            if (props != null) {
                // The property name is the subsystem prefix, "_", and H, I, J or T for the role.
                // Example: role 7 with type 1 reads getSubsystem(1) + "_H".
                propVal = props.getProperty(getPropertyName(subsystemType, role));
                if (propVal != null) {
                    propVal = propVal.trim();
                    // The first dash splits the range. A value of -1 here, or a failed load, sends
                    // control to the error branch below.
                    idx = propVal.indexOf("-");
                }
            }
        } catch (Exception e) {
            // Load and validation failures are only traced here. idx stays -1, so the method ends
            // in the PlannerException.
            if (traceLogger != null) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                     "Unable to validate LSS range properties on volume: " + volName
                                             + " in subsystem: " + sysName + ".");
                }
            }
        }

        // Integer.decode accepts decimal, "0x" or "#" hex and leading-zero octal, so "0x10-0x1F"
        // and "16-31" both give 16 and 31.
        if (idx != -1) {
            String lowerRangeStr = propVal.substring(0, idx);
            int lowerRange = Integer.decode(lowerRangeStr);
            String upperRangeStr = propVal.substring(idx + 1);
            int upperRange = Integer.decode(upperRangeStr);
            // An inverted range is only traced and allocation goes on. The in-range tests then
            // reject every LSS, so only a search stage without a range test can still succeed.
            if (upperRange < lowerRange) {
                if (traceLogger != null) {
                    if (traceLogger.isLogging()) {
                        traceLogger
                                   .text(IRecordType.TYPE_ERROR, className, methodName, "Range for ("
                                                                                        + propVal
                                                                                        + ") has upper range "
                                                                                        + upperRange
                                                                                        + " lower than lower range "
                                                                                        + lowerRange
                                                                                        + " on volume: "
                                                                                        + volName
                                                                                        + " in subsystem: "
                                                                                        + sysName
                                                                                        + ".");
                    }
                }
            }
            
            String iVolumeID = null;
            String lssID = null;
            String volumeNumber = null;
            // The seed is split into two LSS characters and the rest: "1204" gives LSS "12" and
            // number "04". A null seed leaves both null; a non-null seed must have at least two
            // characters.
            if (iVolumeName != null) {
                // the first two hex digits are the LSS, the rest is the volume number
                iVolumeID = iVolumeName;
                lssID = iVolumeID.substring(0, 2);
                volumeNumber = iVolumeID.substring(2);
            }
            
            // A null result from the private overload means no LSS could take the volume.
            resVolumeID = getVolumeID(subsystemID, sfiIndex, lowerRange, upperRange, role, lssID,
                                      volumeNumber, poolName, sysName);

        } else {
            if (traceLogger != null) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                     "Unable to process LSS range property (" + propVal + ")  on volume: "
                                             + volName + " in subsystem: " + sysName + ".");
                }
            }

        }
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }

        // Null covers both a missing or unusable range property and an exhausted range, and the
        // same message is raised for both.
        if (resVolumeID == null) {
            throw new PlannerException("PLNMSG_LSSVolumeLimitReached",
                                       new String[] { volName, poolName, sysName }, null);
        }

        return resVolumeID;
    }

    /**
     * Routes each volume role to one search routine: 0 and 1 to getVolumeIDForRoleH1, 10 to
     * getVolumeIDForRoleT1, 4 and 7 to getVolumeIDForRole_COPY_H, and 2, 3, 5, 6, 8 and 9 to
     * getVolumeIDForRole_COPY_I_J. Roles 4 and 7 read the same H range as roles 0 and 1 but try
     * the seed's LSS first.
     */
    private String getVolumeID(int subsystemID, boolean evenSfi, int lowerRange, int upperRange,
                               short role, String lssID, String volumeNumber, String poolName,
                               String sysName) {
        final String methodName = "getVolumeID";
        String volumeID = null;
        // Each routine opens its own connection. This one is used only by the fallback query
        // below, and the finally block commits and closes it on every path, including the returns.
        DBConnection con = ServiceUtils.getConnection();

        try {
            // Upper-casing matches the UPPER() comparisons in the queries and the upper-case cache
            // keys.
            if (lssID != null)
                lssID = lssID.toUpperCase();
            if (volumeNumber != null)
                volumeNumber = volumeNumber.toUpperCase();
            // Dispatch to the allocation routine for the volume role
            if (role == 1 || role == 0) {
                String volumeIDForRoleH1 = getVolumeIDForRoleH1(subsystemID, evenSfi, lowerRange,
                                                                upperRange, role, lssID,
                                                                volumeNumber, poolName, sysName);

                return volumeIDForRoleH1;
            }

            else if (role == 10) {
                String volumeIDForRoleT1 = getVolumeIDForRoleT1(subsystemID, evenSfi, lowerRange,
                                                                upperRange, role, lssID,
                                                                volumeNumber, poolName, sysName);

                return volumeIDForRoleT1;
            }

            else if (role == 4 || role == 7) {
                String volumeIDForRole_COPY_H = getVolumeIDForRole_COPY_H(subsystemID, evenSfi,
                                                                          lowerRange, upperRange,
                                                                          role, lssID,
                                                                          volumeNumber, poolName,
                                                                          sysName);
                return volumeIDForRole_COPY_H;
            }

            else if (role == 2 || role == 5 || role == 8 || role == 3 || role == 6 || role == 9) {
                String volumeIDForRole_COPY_I_J = getVolumeIDForRole_COPY_I_J(subsystemID, evenSfi,
                                                                              lowerRange,
                                                                              upperRange, role,
                                                                              lssID, volumeNumber,
                                                                              poolName, sysName);
                return volumeIDForRole_COPY_I_J;
            }

            // Fallback for any other role when a seed number exists: the first configured LSS in
            // the range gets LAST_VOL_ID plus one. This path neither reads nor updates the cache
            // and applies no parity test.
            if (volumeID == null && volumeNumber != null) {
                // Use the first configured LSS within the range
                DBPreparedStatement ps = con.prepareStatement(LSS_QUERY);
                ps.setInt(1, subsystemID);
                DBResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    String volumeNumberFromDBStr = rs.getString("LAST_VOL_ID");
                    // LSS_ID is parsed as hex for the range test, so "1A" is 26.
                    int lssIDFromDB = Integer.parseInt(lssIDFromDBStr, 16);
                    if (lssIDFromDB >= lowerRange && lssIDFromDB <= upperRange) {
                        volumeID = lssIDFromDBStr;
                        // Drops the two LSS characters: LAST_VOL_ID "1A0F" leaves "0F", so the
                        // next number is 16 and the ID is "1A10".
                        volumeNumberFromDBStr = volumeNumberFromDBStr.substring(2);
                        int nextVolumeID = Integer.parseInt(volumeNumberFromDBStr, 16) + 1;
                        volumeID = volumeID + Integer.toHexString(nextVolumeID);
                        if (traceLogger != null) {
                            if (traceLogger.isLogging()) {
                                String info = "Generated volume ID: " + volumeID + " from LSS_ID: "
                                              + lssIDFromDBStr + " and LAST_VOL_ID:  "
                                              + volumeNumberFromDBStr + " in POOL: " + poolName
                                              + " within SUBSYSTEM: " + sysName;
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
                            }
                        }
                        return volumeID;
                    }
                }

            }
        } catch (Exception ex) {
            // Errors are printed and traced but not rethrown; the method then returns volumeID as
            // it stands.
            ex.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, ex);
            }
        } finally {
            try {
                con.commit();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }

        return volumeID;
    }

    /**
     * Parity test on an LSS number: 26 (0x1A) is even and 27 is odd.
     */
    private static boolean isEven(int lss) {
        if ((lss % 2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Serves volume roles 0 and 1 in two stages. The first takes the next free number on a
     * configured in-range LSS whose parity matches evenSfi. The second takes number 01, or the
     * number after a cached one, on the lowest in-range LSS of that parity that has no row in
     * T_RES_LSS and is not used up. The seed is only upper-cased and never steers the choice.
     * Returns null when both stages find nothing.
     */
    private String getVolumeIDForRoleH1(int subsystemID, boolean evenSfi, int lowerRange,
                                        int upperRange, short role, String lssID,
                                        String volumeNumber, String poolName, String sysName) {
        final String methodName = "getVolumeIDForRoleH1";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        
        String volumeID = null;
        DBConnection con = ServiceUtils.getConnection();
        
        try {
            if (lssID != null)
                lssID = lssID.toUpperCase();
            if (volumeNumber != null)
                volumeNumber = volumeNumber.toUpperCase();

            // Other roles skip both stages and return null.
            if (role == 1 || role == 0) {
                // Case 1: a configured LSS with the same SFI parity within the LSS range
                DBPreparedStatement ps = con.prepareStatement(LSS_QUERY);
                ps.setInt(1, subsystemID);
                DBResultSet rs = ps.executeQuery();

                while (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    // The "0X" prefix makes Integer.decode read the stored LSS as hex: "1A" gives
                    // 26, an even LSS.
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    // Rows of the other parity are passed over before the cache is consulted.
                    if (isEven(lssIDFromDB) == evenSfi) {
                        // First check if this lssIDFromDBStr was used, but not written yet
                        String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                                lssIDFromDBStr);
                        String volumeNumberLatest = null;
                        // A cached ID wins over LAST_VOL_ID, because this instance handed it out
                        // and it may not be in the database yet.
                        if (volumeNumberFromCache != null) {
                            volumeNumberLatest = volumeNumberFromCache;
                        } else {
                            volumeNumberLatest = rs.getString("LAST_VOL_ID");
                        }
                        volumeNumberLatest = volumeNumberLatest.toUpperCase();

                        // Rows outside the range are passed over even when their parity matches.
                        if (lssIDFromDB >= lowerRange && lssIDFromDB <= upperRange) {
                            // A last number ending in FF leaves no higher two-digit number on this
                            // LSS, so the search moves on to the next row.
                            if (!volumeNumberLatest.endsWith("FF")) {
                                volumeID = lssIDFromDBStr;
                                // Strips the two LSS characters so only the volume number is
                                // incremented.
                                volumeNumberLatest = volumeNumberLatest.substring(2);
                                // Example: last ID "1A0F" leaves "0F", which is 15, so the next
                                // number is 16 and the ID becomes "1A10".
                                int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                                String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                                // toHexString drops leading zeros, so 1 becomes "1" and is padded
                                // to "01". With FF ruled out above, a two-digit number plus one
                                // stays within two digits.
                                if (nextVolumeIDHex.length() == 1) {
                                    nextVolumeIDHex = "0" + nextVolumeIDHex;
                                }
                                volumeID = volumeID + nextVolumeIDHex;
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        String info = "Case 1:  Generated volume ID: " + volumeID
                                                      + " from LSS_ID: " + lssIDFromDB
                                                      + " and LAST_VOL_ID:  " + volumeNumberLatest
                                                      + " in POOL: " + poolName
                                                      + " within SUBSYSTEM: " + sysName;
                                        traceLogger.text(IRecordType.TYPE_INFO, className,
                                                         methodName, info);
                                    }
                                }
                                // Recorded before returning so that the next allocation on this
                                // LSS in this instance starts after it.
                                putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                         methodName);
                                    }
                                }
                                // toHexString gives lower-case digits, so the ID is upper-cased to
                                // match the cache entry and the stored IDs.
                                volumeID = volumeID.toUpperCase();
                                return volumeID;
                            }
                        }
                    }
                }
                // Ends the first stage's read before the scratch search starts.
                con.commit();

                // Case 2: an LSS in the range that is not configured yet
                int lowerLimit = (lowerRange >= 0 && lowerRange <= 254) ? lowerRange : 0;
                int upperLimit =  upperRange <= 254 ? upperRange + 1 : 255;
                for (int idx = lowerLimit; idx < upperLimit; idx++) {
                    int lssToUse = idx;
                    // All rows are read again for each candidate; a candidate is new only when no
                    // row of any kind carries its number.
                    ps = con.prepareStatement(LSS_QUERY_ALL);
                    ps.setInt(1, subsystemID);
                    rs = ps.executeQuery();
                    boolean lssUseFromScratch = true;
                    // Removes candidates that the clamped bounds let in outside the real range,
                    // such as every candidate when lowerRange is above 254.
                    if (lssToUse>=lowerRange && lssToUse<=upperRange) {
                        int lssIDFromDB = 0;
                        while (rs.next()) {
                            String lssIDFromDBStr = rs.getString("LSS_ID");
                            lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                            // A matching row means the LSS already exists, so the scan stops and
                            // this candidate is dropped.
                            if (lssIDFromDB == lssToUse) {
                                lssUseFromScratch = false;
                                break;  // exit while loop if was found in config
                            }
                        }
                        con.commit();
                        // A new LSS must also match evenSfi; configured LSSs were already tried in
                        // the first stage.
                        if ((isEven(lssToUse) == evenSfi) && (lssUseFromScratch == true)) {
                            // Example: candidate 32 gives "20", and candidate 5 gives "5", padded
                            // to "05".
                            String lssNew = Integer.toHexString(lssToUse);
                            if (lssNew.length() == 1) {
                                lssNew = "0" + lssNew;
                            }
                            // A cache entry exists when an earlier call in this instance already
                            // opened this new LSS. The lookup upper-cases the key, so "2a" finds
                            // "2A".
                            String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                                    lssNew);
                            String volumeNumberLatest = null;
                            if (volumeNumberFromCache != null) {
                                volumeNumberLatest = volumeNumberFromCache;
                            } else {
                                // nothing in the DB, nothing in the cache from scratch, of course start off with 00
                                volumeNumberLatest = lssNew + "00";
                            }
                            volumeNumberLatest = volumeNumberLatest.toUpperCase();
                            // The first ID on a new LSS therefore ends in 01: candidate 32 gives
                            // "2001".
                            if (!volumeNumberLatest.endsWith("FF")) {
                                volumeID = lssNew;
                                volumeNumberLatest = volumeNumberLatest.substring(2);
                                int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                                String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                                if (nextVolumeIDHex.length() == 1) {
                                    nextVolumeIDHex = "0" + nextVolumeIDHex;
                                }
                                volumeID = volumeID + nextVolumeIDHex;
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        String info = "Case 2:  Generated volume ID: " + volumeID
                                                      + " from LSS_ID: " + lssNew
                                                      + " and LAST_VOL_ID:  "
                                                      + volumeNumberLatest + " in POOL: "
                                                      + poolName + " within SUBSYSTEM: " + sysName;
                                        traceLogger.text(IRecordType.TYPE_INFO, className,
                                                         methodName, info);
                                    }
                                }
                                // Caching is the only record of the new LSS, since T_RES_LSS still
                                // has no row for it; the next call continues from here.
                                putVolumeIDUsedToCache(subsystemID, lssNew, volumeID);
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                         methodName);
                                    }
                                }
                                volumeID = volumeID.toUpperCase();
                                return volumeID;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Errors, such as a LAST_VOL_ID that Integer.decode rejects, are printed and traced
            // but not rethrown.
            ex.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, ex);
            }
        } finally {
            try {
                // Commits and closes on every exit, including the early returns inside the try.
                con.commit();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return volumeID;
    }

    /**
     * Serves volume role 10 through five stages in turn. The first reuses the seed's own volume
     * number on a configured in-range LSS. The second takes the next free number on such an LSS,
     * and the third uses a new in-range LSS. The fourth takes the next free number on any
     * configured in-range LSS of evenSfi parity, and the fifth repeats that without the range
     * test. The first three stages also require the LSS to share the seed LSS's parity. A null
     * seed makes the decode of the source LSS throw, which the catch traces.
     */
    private String getVolumeIDForRoleT1(int subsystemID, boolean evenSfi, int lowerRange,
                                        int upperRange, short role, String iLssID,
                                        String iVolumeNumber, String poolName, String sysName) {
        final String methodName = "getVolumeIDForRoleT1";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        String volumeID = null;
        DBConnection con = ServiceUtils.getConnection();
        
        try {
            if (iLssID != null)
                iLssID = iLssID.toUpperCase();
            if (iVolumeNumber != null)
                iVolumeNumber = iVolumeNumber.toUpperCase();

            if (role == 10) {
                // Case 1: configured LSS with the source LSS parity; reuse the source volume number
                DBPreparedStatement ps = con.prepareStatement(LSS_QUERY);
                ps.setInt(1, subsystemID);
                DBResultSet rs = ps.executeQuery();
                // The first stage scans every configured row, and the first one passing all tests
                // wins.
                while (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    // Only LSSs of evenSfi parity are considered in this stage.
                    if (isEven(lssIDFromDB) == evenSfi) {
                        String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                                lssIDFromDBStr);
                        String volumeNumberLatest = null;
                        if (volumeNumberFromCache != null) {
                            volumeNumberLatest = volumeNumberFromCache;
                        } else {
                            volumeNumberLatest = rs.getString("LAST_VOL_ID");
                        }
                        volumeNumberLatest = volumeNumberLatest.toUpperCase();
                        // The source LSS as a number; its parity is the second parity test below.
                        // Example: seed "1204" gives 18, which is even.
                        int sourceLSSID = Integer.decode("0X" + iLssID);
                        // The LSS must be in range and share its parity with both evenSfi and the
                        // source LSS.
                        if (lssIDFromDB >= lowerRange && lssIDFromDB <= upperRange
                            && lssIDFromDB % 2 == sourceLSSID % 2) {
                            volumeID = lssIDFromDBStr;
                            // A full LSS, with a last number ending in FF, cannot take the seed's
                            // number either.
                            if (!volumeNumberLatest.endsWith("FF")) {
                                String volumeNumberFromSourceStr = iVolumeNumber;
                                int volumeNumberFromSource = Integer.decode("0X"
                                                                            + volumeNumberFromSourceStr);
                                volumeNumberLatest = volumeNumberLatest.substring(2);
                                int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                                // The seed's own number is reused only when it is not below the
                                // next free number. Example with evenSfi true: seed "1204" on LSS
                                // "14" with last ID "1402" gives next 3, so 4 is reused and the ID
                                // is "1404". With last ID "1406" the next is 7 and the row is
                                // passed over.
                                if (volumeNumberFromSource >= nextVolumeID) {
                                    String volumeNumberFromSourceHex = Integer.toHexString(volumeNumberFromSource);
                                    if (volumeNumberFromSourceHex.length() == 1) {
                                        volumeNumberFromSourceHex = "0"
                                                                    + volumeNumberFromSourceHex;
                                    }
                                    // The number is the seed's own, padded to two digits.
                                    volumeID = volumeID + volumeNumberFromSourceHex;
                                    if (traceLogger != null) {
                                        if (traceLogger.isLogging()) {
                                            String info = "Case 1:  Generated volume ID: "
                                                          + volumeID + " from LSS_ID: "
                                                          + lssIDFromDB
                                                          + " and LAST_VOL_ID:  "
                                                          + volumeNumberLatest + " in POOL: "
                                                          + poolName + " within SUBSYSTEM: "
                                                          + sysName;
                                            traceLogger.text(IRecordType.TYPE_INFO, className,
                                                             methodName, info);
                                        }
                                    }
                                    // Caching the reused number makes later allocations on this
                                    // LSS start after it, even though numbers below it were
                                    // skipped.
                                    putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                                    if (traceLogger != null) {
                                        if (traceLogger.isLogging()) {
                                            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                             methodName);
                                        }
                                    }
                                    volumeID = volumeID.toUpperCase();
                                    return volumeID;
                                }
                            }
                        }
                    }
                }
                con.commit();

                // Case 2: configured LSS with the source LSS parity; next free volume number
                ps = con.prepareStatement(LSS_QUERY);
                ps.setInt(1, subsystemID);
                rs = ps.executeQuery();
                while (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    // The source LSS is decoded for every row here, before the parity test.
                    int sourceLSSID = Integer.decode("0X" + iLssID);
                    if (isEven(lssIDFromDB) == evenSfi) {
                        String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                                lssIDFromDBStr);
                        String volumeNumberLatest = null;
                        if (volumeNumberFromCache != null) {
                            volumeNumberLatest = volumeNumberFromCache;
                        } else {
                            volumeNumberLatest = rs.getString("LAST_VOL_ID");
                        }
                        volumeNumberLatest = volumeNumberLatest.toUpperCase();
                        if (lssIDFromDB >= lowerRange && lssIDFromDB <= upperRange
                            && lssIDFromDB % 2 == sourceLSSID % 2) {
                            volumeID = lssIDFromDBStr;
                            if (!volumeNumberLatest.endsWith("FF")) {
                                volumeNumberLatest = volumeNumberLatest.substring(2);
                                // Example: last ID "1403" gives next 4 and the ID "1404", whatever
                                // the seed's number.
                                int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                                String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                                if (nextVolumeIDHex.length() == 1) {
                                    nextVolumeIDHex = "0" + nextVolumeIDHex;
                                }
                                volumeID = volumeID + nextVolumeIDHex;
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        String info = "Case 2:  Generated volume ID: "
                                                      + volumeID + " from LSS_ID: "
                                                      + lssIDFromDB
                                                      + " and LAST_VOL_ID:  "
                                                      + volumeNumberLatest + " in POOL: "
                                                      + poolName + " within SUBSYSTEM: "
                                                      + sysName;
                                        traceLogger.text(IRecordType.TYPE_INFO, className,
                                                         methodName, info);
                                    }
                                }
                                putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                         methodName);
                                    }
                                }
                                volumeID = volumeID.toUpperCase();
                                return volumeID;
                            }
                        }
                    }
                }
                con.commit();

                // Case 3: an LSS in the range that is not configured yet, with the source LSS parity
                int lowerLimit = (lowerRange >= 0 && lowerRange <= 254) ? lowerRange : 0;
                int upperLimit = upperRange <= 254 ? upperRange + 1 : 255;
                for (int idx = lowerLimit; idx < upperLimit; idx++) {
                    int lssToUse = idx;
                    // Every row is read again for each candidate.
                    ps = con.prepareStatement(LSS_QUERY_ALL);
                    ps.setInt(1, subsystemID);
                    rs = ps.executeQuery();
                    boolean lssUseFromScratch = true;
                    if (lssToUse >= lowerRange && lssToUse <= upperRange) {
                        // sfiMatch becomes true when any row read so far has evenSfi parity; rows
                        // after the candidate's own row are not read because of the break. The
                        // candidate's own parity is not tested against evenSfi.
                        boolean sfiMatch = false;
                        while (rs.next()) {
                            String lssIDFromDBStr = rs.getString("LSS_ID");
                            int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                            if (isEven(lssIDFromDB) == evenSfi) {
                                sfiMatch = true;
                            }
                            // A candidate with a row of its own is not new, so the scan stops
                            // there.
                            if (lssIDFromDB == lssToUse) {
                                lssUseFromScratch = false;
                                break;
                            }
                        }
                        con.commit();
                        // A candidate qualifies when no row carries its number and some configured
                        // LSS of evenSfi parity was seen.
                        if (lssUseFromScratch && sfiMatch) {
                            // toHexString gives lower case without a leading zero: 10 gives "a",
                            // which is padded to "0a" and upper-cased on return.
                            String lssNew = Integer.toHexString(lssToUse);
                            if (lssNew.length() == 1) {
                                lssNew = "0" + lssNew;
                            }
                            String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                                    lssNew);
                            int sourceLSSID = Integer.decode("0X" + iLssID);
                            String volumeNumberLatest = null;
                            if (volumeNumberFromCache != null) {
                                volumeNumberLatest = volumeNumberFromCache;
                            } else {
                                // Without a cache entry, the new LSS takes the seed's volume
                                // number: candidate "21" with seed "1304" gives "2104".
                                volumeNumberLatest = lssNew + iVolumeNumber;
                            }
                            volumeNumberLatest = volumeNumberLatest.toUpperCase();
                            // Here the candidate's parity is matched against the source LSS only.
                            if (!volumeNumberLatest.endsWith("FF")
                                && lssToUse % 2 == sourceLSSID % 2) {
                                volumeID = lssNew;
                                // A cache entry means an earlier call already used this new LSS,
                                // so the number after the cached ID is taken instead of the
                                // seed's.
                                if (volumeNumberFromCache != null) {
                                    volumeNumberLatest = volumeNumberLatest.substring(2);
                                    int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                                    String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                                    if (nextVolumeIDHex.length() == 1) {
                                        nextVolumeIDHex = "0" + nextVolumeIDHex;
                                    }
                                    volumeID = volumeID + nextVolumeIDHex;
                                } else {
                                    // not cached yet: the new LSS takes the source volume number
                                    volumeID = volumeNumberLatest;
                                }

                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        String info = "Case 3:  Generated volume ID: " + volumeID
                                                      + " from LSS_ID: " + lssNew
                                                      + " and LAST_VOL_ID:  "
                                                      + volumeNumberLatest + " in POOL: "
                                                      + poolName + " within SUBSYSTEM: " + sysName;
                                        traceLogger.text(IRecordType.TYPE_INFO, className,
                                                         methodName, info);
                                    }
                                }
                                // Caching registers the new LSS, so a later call takes the next
                                // number on it.
                                putVolumeIDUsedToCache(subsystemID, lssNew, volumeID);
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                         methodName);
                                    }
                                }
                                volumeID = volumeID.toUpperCase();
                                return volumeID;
                            }
                        }
                    }
                }

                // Case 4: any configured LSS with the same SFI parity within the range
                ps = con.prepareStatement(LSS_QUERY);
                ps.setInt(1, subsystemID);
                rs = ps.executeQuery();
                while (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    // evenSfi parity is the only parity rule in this stage.
                    if (isEven(lssIDFromDB) == evenSfi) {
                        String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                                lssIDFromDBStr);
                        String volumeNumberLatest = null;
                        if (volumeNumberFromCache != null) {
                            volumeNumberLatest = volumeNumberFromCache;
                        } else {
                            volumeNumberLatest = rs.getString("LAST_VOL_ID");
                        }
                        volumeNumberLatest = volumeNumberLatest.toUpperCase();
                        if (lssIDFromDB >= lowerRange && lssIDFromDB <= upperRange) {
                            volumeID = lssIDFromDBStr;
                            if (!volumeNumberLatest.endsWith("FF")) {
                                volumeNumberLatest = volumeNumberLatest.substring(2);
                                // Example: last ID "2A10" leaves "10", giving 17 and the ID
                                // "2A11".
                                int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                                String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                                if (nextVolumeIDHex.length() == 1) {
                                    nextVolumeIDHex = "0" + nextVolumeIDHex;
                                }
                                volumeID = volumeID + nextVolumeIDHex;
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        String info = "Case 4:  Generated volume ID: "
                                                      + volumeID + " from LSS_ID: "
                                                      + lssIDFromDB
                                                      + " and LAST_VOL_ID:  "
                                                      + volumeNumberLatest + " in POOL: "
                                                      + poolName + " within SUBSYSTEM: "
                                                      + sysName;
                                        traceLogger.text(IRecordType.TYPE_INFO, className,
                                                         methodName, info);
                                    }
                                }
                                putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                                if (traceLogger != null) {
                                    if (traceLogger.isLogging()) {
                                        traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                         methodName);
                                    }
                                }
                                volumeID = volumeID.toUpperCase();
                                return volumeID;
                            }
                        }
                    }
                }
                con.commit();

                // Case 5: any configured LSS with the same SFI parity, ignoring the range
                ps = con.prepareStatement(LSS_QUERY);
                ps.setInt(1, subsystemID);
                rs = ps.executeQuery();
                while (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    if (isEven(lssIDFromDB) == evenSfi) {
                        String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                                lssIDFromDBStr);
                        String volumeNumberLatest = null;
                        if (volumeNumberFromCache != null) {
                            volumeNumberLatest = volumeNumberFromCache;
                        } else {
                            volumeNumberLatest = rs.getString("LAST_VOL_ID");
                        }
                        volumeNumberLatest = volumeNumberLatest.toUpperCase();
                        volumeID = lssIDFromDBStr;
                        if (!volumeNumberLatest.endsWith("FF")) {
                            volumeNumberLatest = volumeNumberLatest.substring(2);
                            int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                            String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                            if (nextVolumeIDHex.length() == 1) {
                                nextVolumeIDHex = "0" + nextVolumeIDHex;
                            }
                            volumeID = volumeID + nextVolumeIDHex;
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    String info = "Case 5:  Generated volume ID: "
                                                  + volumeID + " from LSS_ID: "
                                                  + lssIDFromDB
                                                  + " and LAST_VOL_ID:  "
                                                  + volumeNumberLatest + " in POOL: "
                                                  + poolName + " within SUBSYSTEM: "
                                                  + sysName;
                                    traceLogger.text(IRecordType.TYPE_INFO, className,
                                                     methodName, info);
                                }
                            }
                            putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className,
                                                     methodName);
                                }
                            }
                            volumeID = volumeID.toUpperCase();
                            return volumeID;
                        }
                    }
                }
                con.commit();
            }
        } catch (Exception ex) {
            // Errors, including the decode of a null seed LSS, are printed and traced but not
            // rethrown.
            ex.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, ex);
            }
        } finally {
            try {
                con.commit();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return volumeID;
    }

    /**
     * Serves volume roles 4 and 7 by trying the seed's own LSS twice. The first try uses the row
     * whose last number is below the seed's number, and the second uses the seed LSS's row
     * whatever that number is. Each try needs the LSS to match evenSfi, lie in the range and not
     * end in FF. When neither yields an ID, the call passes to getVolumeIDForRoleH_I_J. Apart from
     * the role test, the steps match getVolumeIDForRole_COPY_I_J.
     */
    private String getVolumeIDForRole_COPY_H(int subsystemID, boolean evenSfi, int lowerRange,
                                             int upperRange, short role, String iLssID,
                                             String iVolumeNumber, String poolName, String sysName) {
        final String methodName = "getVolumeIDForRole_COPY_H";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        String volumeID = null;
        DBConnection con = ServiceUtils.getConnection();

        try {
            if (iLssID != null)
                iLssID = iLssID.toUpperCase();
            if (iVolumeNumber != null)
                iVolumeNumber = iVolumeNumber.toUpperCase();

            // Only roles 4 and 7 enter; any other role reaches the final return with volumeID
            // still null.
            if (role == 4 || role == 7) {
                // Case 1: the source LSS, with a last volume number below the source volume number
                DBPreparedStatement ps = con.prepareStatement(LSS_QUERY_LSS_VOLNUM_MATCH);
                // Binds the upper-cased seed LSS and number to the UPPER() comparisons, with the
                // subsystem ID last.
                ps.setString(1, iLssID);
                ps.setString(2, iVolumeNumber);
                ps.setInt(3, subsystemID);
                DBResultSet rs = ps.executeQuery();
                // Only the first returned row is examined.
                if (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                            lssIDFromDBStr);
                    String volumeNumberLatest = null;
                    // The row qualified on its stored LAST_VOL_ID, but the number actually used is
                    // the cached one when this instance has already allocated on the LSS.
                    if (volumeNumberFromCache != null) {
                        volumeNumberLatest = volumeNumberFromCache;
                    } else {
                        volumeNumberLatest = rs.getString("LAST_VOL_ID");
                    }
                    volumeNumberLatest = volumeNumberLatest.toUpperCase();
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    // The seed LSS must still pass the evenSfi parity and range tests, or this try
                    // gives nothing.
                    if ((isEven(lssIDFromDB) == evenSfi) && lssIDFromDB >= lowerRange
                        && lssIDFromDB <= upperRange) {
                        if (!volumeNumberLatest.endsWith("FF")) {
                            volumeID = lssIDFromDBStr;
                            volumeNumberLatest = volumeNumberLatest.substring(2);
                            // Example with evenSfi true: seed "1205" and last ID "1203" qualify,
                            // since "03" is below "05", and the new ID is "1204".
                            int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                            String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                            if (nextVolumeIDHex.length() == 1) {
                                nextVolumeIDHex = "0" + nextVolumeIDHex;
                            }
                            volumeID = volumeID + nextVolumeIDHex;
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    String info = "Case 1:  Generated volume ID: " + volumeID
                                                  + " from LSS_ID: " + lssIDFromDB
                                                  + " and LAST_VOL_ID:  " + volumeNumberLatest
                                                  + " in POOL: " + poolName + " within SUBSYSTEM: "
                                                  + sysName;
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                     info);
                                }
                            }
                            // Recorded so that the next copy on this LSS takes the following
                            // number.
                            putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                                }
                            }
                            volumeID = volumeID.toUpperCase();
                            return volumeID;
                        }
                    }
                }

                // Case 2: the source LSS, whatever its last volume number
                ps = con.prepareStatement(LSS_QUERY_LSS_MATCH);
                // This query has no volume-number filter, so it also finds the seed LSS when its
                // stored last number is at or above the seed's number.
                ps.setString(1, iLssID);
                ps.setInt(2, subsystemID);
                rs = ps.executeQuery();
                // Again only the first row is read.
                if (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                            lssIDFromDBStr);
                    String volumeNumberLatest = null;
                    if (volumeNumberFromCache != null) {
                        volumeNumberLatest = volumeNumberFromCache;
                    } else {
                        volumeNumberLatest = rs.getString("LAST_VOL_ID");
                    }
                    volumeNumberLatest = volumeNumberLatest.toUpperCase();
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    // The same parity, range and FF tests as the first try.
                    if ((isEven(lssIDFromDB) == evenSfi) && lssIDFromDB >= lowerRange
                        && lssIDFromDB <= upperRange) {
                        if (!volumeNumberLatest.endsWith("FF")) {
                            volumeID = lssIDFromDBStr;
                            volumeNumberLatest = volumeNumberLatest.substring(2);
                            // Example: last ID "1207" gives next 8 and the ID "1208".
                            int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                            String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                            if (nextVolumeIDHex.length() == 1) {
                                nextVolumeIDHex = "0" + nextVolumeIDHex;
                            }
                            volumeID = volumeID + nextVolumeIDHex;
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    String info = "Case 2:  Generated volume ID: " + volumeID
                                                  + " from LSS_ID: " + lssIDFromDB
                                                  + " and LAST_VOL_ID:  " + volumeNumberLatest
                                                  + " in POOL: " + poolName + " within SUBSYSTEM: "
                                                  + sysName;
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                     info);
                                }
                            }
                            putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                                }
                            }
                            volumeID = volumeID.toUpperCase();
                            return volumeID;
                        }
                    }
                }
                // Fall through to the generic allocation
                if (traceLogger != null) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                    }
                }
                // Falls back to the general search, which opens its own connection; this method's
                // finally still commits and closes the one opened here.
                return getVolumeIDForRoleH_I_J(subsystemID, evenSfi, lowerRange, upperRange, role,
                                               iLssID, iVolumeNumber, poolName, sysName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, ex);
            }
        } finally {
            try {
                con.commit();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return volumeID;
    }

    /**
     * Serves volume roles 2, 3, 5, 6, 8 and 9 with the same two seed-LSS tries as
     * getVolumeIDForRole_COPY_H, falling back to getVolumeIDForRoleH_I_J when neither works.
     */
    private String getVolumeIDForRole_COPY_I_J(int subsystemID, boolean evenSfi, int lowerRange,
                                               int upperRange, short role, String iLssID,
                                               String iVolumeNumber, String poolName, String sysName) {
        final String methodName = "getVolumeIDForRole_COPY_I_J";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        String volumeID = null;
        DBConnection con = ServiceUtils.getConnection();
        
        try {
            if (iLssID != null)
                iLssID = iLssID.toUpperCase();
            if (iVolumeNumber != null)
                iVolumeNumber = iVolumeNumber.toUpperCase();

            // Role gate for these six roles; any other role returns null.
            if (role == 2 || role == 5 || role == 8 || role == 3 || role == 6 || role == 9) {
                // Case 1: the source LSS, with a last volume number below the source volume number
                DBPreparedStatement ps = con.prepareStatement(LSS_QUERY_LSS_VOLNUM_MATCH);
                // Parameter order follows LSS_QUERY_LSS_VOLNUM_MATCH: seed LSS, seed number, then
                // subsystem.
                ps.setString(1, iLssID);
                ps.setString(2, iVolumeNumber);
                ps.setInt(3, subsystemID);
                DBResultSet rs = ps.executeQuery();
                // Only the first row is considered; with no row the second try follows.
                if (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                            lssIDFromDBStr);
                    String volumeNumberLatest = null;
                    // A pending cached ID on this LSS overrides the stored LAST_VOL_ID.
                    if (volumeNumberFromCache != null) {
                        volumeNumberLatest = volumeNumberFromCache;
                    } else {
                        volumeNumberLatest = rs.getString("LAST_VOL_ID");
                    }
                    volumeNumberLatest = volumeNumberLatest.toUpperCase();
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);

                    // The parity and range tests apply to the seed LSS as well, so a seed LSS of
                    // the wrong parity always falls through to the general search.
                    if ((isEven(lssIDFromDB) == evenSfi) && lssIDFromDB >= lowerRange
                        && lssIDFromDB <= upperRange) {
                        if (!volumeNumberLatest.endsWith("FF")) {
                            volumeID = lssIDFromDBStr;
                            volumeNumberLatest = volumeNumberLatest.substring(2);
                            // Example: last ID "0B09" gives next 10, written "0a", and the ID
                            // "0B0A" after padding and upper-casing.
                            int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                            String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                            if (nextVolumeIDHex.length() == 1) {
                                nextVolumeIDHex = "0" + nextVolumeIDHex;
                            }
                            volumeID = volumeID + nextVolumeIDHex;
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    String info = "Case 1:  Generated volume ID: " + volumeID
                                                  + " from LSS_ID: " + lssIDFromDB
                                                  + " and LAST_VOL_ID:  " + volumeNumberLatest
                                                  + " in POOL: " + poolName + " within SUBSYSTEM: "
                                                  + sysName;
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                     info);
                                }
                            }
                            // Recorded so the next allocation on this LSS continues after this ID.
                            putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                                }
                            }
                            volumeID = volumeID.toUpperCase();
                            return volumeID;
                        }
                    }
                }

                // Case 2: the source LSS, whatever its last volume number
                ps = con.prepareStatement(LSS_QUERY_LSS_MATCH);
                // The seed LSS again, without the volume-number filter.
                ps.setString(1, iLssID);
                ps.setInt(2, subsystemID);
                rs = ps.executeQuery();
                if (rs.next()) {
                    String lssIDFromDBStr = rs.getString("LSS_ID");
                    String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                            lssIDFromDBStr);
                    String volumeNumberLatest = null;
                    if (volumeNumberFromCache != null) {
                        volumeNumberLatest = volumeNumberFromCache;
                    } else {
                        volumeNumberLatest = rs.getString("LAST_VOL_ID");
                    }
                    volumeNumberLatest = volumeNumberLatest.toUpperCase();
                    int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                    // The same tests as the first try decide whether this row can be used.
                    if ((isEven(lssIDFromDB) == evenSfi) && lssIDFromDB >= lowerRange
                        && lssIDFromDB <= upperRange) {
                        if (!volumeNumberLatest.endsWith("FF")) {
                            volumeID = lssIDFromDBStr;
                            volumeNumberLatest = volumeNumberLatest.substring(2);
                            // Example: last ID "0B20" gives next 33, written "21", and the ID
                            // "0B21".
                            int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                            String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                            if (nextVolumeIDHex.length() == 1) {
                                nextVolumeIDHex = "0" + nextVolumeIDHex;
                            }
                            volumeID = volumeID + nextVolumeIDHex;
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    String info = "Case 2:  Generated volume ID: " + volumeID
                                                  + " from LSS_ID: " + lssIDFromDB
                                                  + " and LAST_VOL_ID:  " + volumeNumberLatest
                                                  + " in POOL: " + poolName + " within SUBSYSTEM: "
                                                  + sysName;
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                     info);
                                }
                            }
                            // The cache entry is updated before the return, as on every success
                            // path.
                            putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                                }
                            }
                            volumeID = volumeID.toUpperCase();
                            return volumeID;
                        }
                    }
                }
                // Fall through to the generic allocation
                if (traceLogger != null) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                    }
                }
                // Neither seed-LSS try worked, so the general search chooses the LSS.
                return getVolumeIDForRoleH_I_J(subsystemID, evenSfi, lowerRange, upperRange, role,
                                               iLssID, iVolumeNumber, poolName, sysName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, ex);
            }
        } finally {
            try {
                con.commit();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return volumeID;
    }

    /**
     * General search shared by the copy-role routines: the same two stages as
     * getVolumeIDForRoleH1, with no role test. It first takes the next free number on a configured
     * in-range LSS of evenSfi parity, then a new in-range LSS of that parity starting at 01. The
     * seed is only upper-cased. Returns null when both stages fail.
     */
    private String getVolumeIDForRoleH_I_J(int subsystemID, boolean evenSfi, int lowerRange,
                                           int upperRange, short role, String lssID,
                                           String volumeNumber, String poolName, String sysName) {
        final String methodName = "getVolumeIDForRoleH_I_J";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        String volumeID = null;
        DBConnection con = ServiceUtils.getConnection();
        
        try {
            if (lssID != null)
                lssID = lssID.toUpperCase();
            if (volumeNumber != null)
                volumeNumber = volumeNumber.toUpperCase();

            // Case 1: a configured LSS with the same SFI parity within the LSS range
            DBPreparedStatement ps = con.prepareStatement(LSS_QUERY);
            // Unlike getVolumeIDForRoleH1 there is no role gate, so any role passed in is served.
            ps.setInt(1, subsystemID);
            DBResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String lssIDFromDBStr = rs.getString("LSS_ID");
                int lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                // Rows of the other parity are skipped before the cache is read.
                if (isEven(lssIDFromDB) == evenSfi) {
                    // First check if this lssIDFromDBStr was used, but not written yet
                    String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID,
                                                                            lssIDFromDBStr);
                    String volumeNumberLatest = null;
                    // A pending ID from this instance takes precedence over LAST_VOL_ID.
                    if (volumeNumberFromCache != null) {
                        volumeNumberLatest = volumeNumberFromCache;
                    } else {
                        volumeNumberLatest = rs.getString("LAST_VOL_ID");
                    }
                    volumeNumberLatest = volumeNumberLatest.toUpperCase();

                    // Only in-range LSSs can be used in this stage.
                    if (lssIDFromDB >= lowerRange && lssIDFromDB <= upperRange) {
                        // An LSS whose last number ends in FF is full, so the next row is tried.
                        if (!volumeNumberLatest.endsWith("FF")) {
                            volumeID = lssIDFromDBStr;
                            volumeNumberLatest = volumeNumberLatest.substring(2);
                            // Example: last ID "1C3E" leaves "3E", giving 63, written "3f", and
                            // the ID "1C3F" once upper-cased.
                            int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                            String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                            if (nextVolumeIDHex.length() == 1) {
                                nextVolumeIDHex = "0" + nextVolumeIDHex;
                            }
                            volumeID = volumeID + nextVolumeIDHex;
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    String info = "Case 1:  Generated volume ID: " + volumeID
                                                  + " from LSS_ID: " + lssIDFromDB
                                                  + " and LAST_VOL_ID:  " + volumeNumberLatest
                                                  + " in POOL: " + poolName + " within SUBSYSTEM: "
                                                  + sysName;
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                     info);
                                }
                            }
                            // Caching this ID keeps a later call in the same instance from handing
                            // it out again.
                            putVolumeIDUsedToCache(subsystemID, lssIDFromDBStr, volumeID);
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                                }
                            }
                            volumeID = volumeID.toUpperCase();
                            return volumeID;
                        }
                    }
                }
            }
            // Ends the first stage's read.
            con.commit();

            // Case 2: an LSS in the range that is not configured yet
            int lowerLimit = (lowerRange >= 0 && lowerRange <= 254) ? lowerRange : 0;
            // The same clamped bounds as in getVolumeIDForRoleH1: range 16..31 tries 16 to 31, and
            // 255 is never a candidate.
            int upperLimit = upperRange <= 254 ? upperRange + 1 : 255;
            for (int idx = lowerLimit; idx < upperLimit; idx++) {
                int lssToUse = idx;
                // All rows are read again for each candidate LSS number.
                ps = con.prepareStatement(LSS_QUERY_ALL);
                ps.setInt(1, subsystemID);
                rs = ps.executeQuery();
                boolean lssUseFromScratch = true;
                // Drops candidates the clamped bounds let in outside the real range.
                if (lssToUse>=lowerRange && lssToUse<=upperRange) {
                    int lssIDFromDB = 0;
                    while (rs.next()) {
                        String lssIDFromDBStr = rs.getString("LSS_ID");
                        lssIDFromDB = Integer.decode("0X" + lssIDFromDBStr);
                        // The candidate already has a row, so it is not new.
                        if (lssIDFromDB == lssToUse) {
                           lssUseFromScratch = false;
                           break; //exit while loop if was found from config
                        }
                    }
                    con.commit();
                    // A new candidate must match evenSfi and have no row in T_RES_LSS.
                    if ((isEven(lssToUse) == evenSfi) && (lssUseFromScratch == true)) {
                        // Example: candidate 7 gives "7", padded to "07".
                        String lssNew = Integer.toHexString(lssToUse);
                        if (lssNew.length() == 1) {
                            lssNew = "0" + lssNew;
                        }
                        // The lookup upper-cases the key, so a lower-case hex LSS finds an entry
                        // stored in upper case.
                        String volumeNumberFromCache = getVolumeIDUsedFromCache(subsystemID, lssNew);
                        String volumeNumberLatest = null;
                        if (volumeNumberFromCache != null) {
                            volumeNumberLatest = volumeNumberFromCache;
                        } else {
                            // nothing in the DB, nothing in the cache from scratch, of course start off with 00
                            volumeNumberLatest = lssNew + "00";
                        }
                        volumeNumberLatest = volumeNumberLatest.toUpperCase();
                        // From scratch, the first ID on the new LSS ends in 01: candidate 7 gives
                        // "0701".
                        if (!volumeNumberLatest.endsWith("FF")) {
                            volumeID = lssNew;
                            volumeNumberLatest = volumeNumberLatest.substring(2);
                            int nextVolumeID = Integer.decode("0X" + volumeNumberLatest) + 1;
                            String nextVolumeIDHex = Integer.toHexString(nextVolumeID);
                            if (nextVolumeIDHex.length() == 1) {
                                nextVolumeIDHex = "0" + nextVolumeIDHex;
                            }
                            volumeID = volumeID + nextVolumeIDHex;
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    String info = "Case 2:  Generated volume ID: " + volumeID
                                                  + " from LSS_ID: " + lssNew
                                                  + " and LAST_VOL_ID:  " + volumeNumberLatest
                                                  + " in POOL: " + poolName + " within SUBSYSTEM: "
                                                  + sysName;
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                     info);
                                }
                            }
                            // The cache is the only record of this new LSS until T_RES_LSS has a
                            // row for it.
                            putVolumeIDUsedToCache(subsystemID, lssNew, volumeID);
                            if (traceLogger != null) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                                }
                            }
                            volumeID = volumeID.toUpperCase();
                            return volumeID;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Errors are printed and traced, and the method returns volumeID as it stands.
            ex.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, ex);
            }
        } finally {
            try {
                con.commit();
                con.close();
            } catch (SQLException e) {
                e.printStackTrace();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, e);
                }
            }
        }
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return volumeID;
    }

    /**
     * Returns the text after the last dash of the trimmed name: "pool-vol-1A05" gives "1A05". A
     * null name or one without a dash raises InvalidFormatException.
     */
    public static String getVolumeIDFromName(String volName) throws InvalidFormatException {
        String volID = null;
        if (volName == null) {
            throw new InvalidFormatException("Invalid Volume Name");
        }
        volName = volName.trim();
        int lastIdx = volName.lastIndexOf("-");
        if (lastIdx == -1) {
            throw new InvalidFormatException("Invalid Volume Name");
        }
        volID = volName.substring(lastIdx + 1);
        return volID;
    }

    public static String getLSSID(String volumeID) throws InvalidFormatException {
        String lssID = null;

        return lssID;
    }

    public static String getVolumeNumber(String volumeID) throws InvalidFormatException {
        String volumeNumber = null;

        return volumeNumber;
    }

    /**
     * Loads the range properties file and, for subsystem types 0, 1 and 2, checks the H, I, J and
     * T ranges of that type. Any failure, including an unset base directory property or an
     * unreadable file, is logged through msgLogger and rethrown as InvalidFormatException carrying
     * the original exception's text.
     */
    private static Properties loadAndValidateLSSRangePropertyFileFormat(int subsystemType)
                                                                                          throws InvalidFormatException {
        final String methodName = "validateLSSRangePropertyFileFormat";
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            }
        }
        
        Properties props = new Properties();
        FileInputStream fis = null;
        
        try {
            // The System property read here is the one whose key homeDirectory() returns; when it
            // is unset, data.baseDir is read instead.
            String propertyFilePath = System.getProperty(Environment.getEnv().homeDirectory());
            
            if (propertyFilePath == null) {
                propertyFilePath = System.getProperty("data.baseDir");
            }
            
            // Drops the last path element and appends device, conf and LSSRange.properties:
            // "/srv/app/data" becomes "/srv/app/device/conf/LSSRange.properties". A path with no
            // separator is opened as it stands.
            int pathSepIdx = propertyFilePath.lastIndexOf(File.separator);
            
            if (pathSepIdx != -1) {
                propertyFilePath = propertyFilePath.substring(0, pathSepIdx); // drop the last path segment
                propertyFilePath = propertyFilePath + File.separator + "device" + File.separator
                                   + "conf" + File.separator + "LSSRange.properties";
            }
            
            fis = new FileInputStream(propertyFilePath);
            props.load(fis);
            // A file that yields no properties counts as a load failure.
            if (props.isEmpty()) {
                throw new InvalidFormatException("Unable to load LSS Range Properties file");
            }
            // Other subsystem types are loaded without any range check.
            switch (subsystemType) {
            case 0:
                validateESSLSSRanges(props);
                break;

            case 1:
                validateDS8000LSSRanges(props);
                break;

            case 2:
                validateDS6000LSSRanges(props);
                break;
            }
        } catch (Exception e) {
            // Logs the subsystem type as the message insert along with the exception, then
            // rethrows, so the public getVolumeID's catch receives the failure.
            msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
                              Integer.toString(subsystemType));
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, StorageVolumeIDAllocationUtil.class,
                                methodName, e);
            throw new InvalidFormatException(e.toString());
        } finally {
            // The stream is closed on every path, and a failure to close is only logged.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, StorageVolumeIDAllocationUtil.class, methodName, e);
                }
            }
            fis = null;
        }
        if (traceLogger != null) {
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return props;
    }

    /**
     * Each of the three validate wrappers only fixes the property prefix passed to
     * validateSubsystemLSSRanges.
     */
    private static void validateDS8000LSSRanges(Properties props) throws InvalidFormatException {
        String subsystem = "DS8000";
        validateSubsystemLSSRanges(props, subsystem);
    }

    private static void validateDS6000LSSRanges(Properties props) throws InvalidFormatException {
        String subsystem = "DS6000";
        validateSubsystemLSSRanges(props, subsystem);
    }

    private static void validateESSLSSRanges(Properties props) throws InvalidFormatException {
        String subsystem = "ESS";
        validateSubsystemLSSRanges(props, subsystem);
    }

    /**
     * Requires all four role properties (prefix_H, prefix_I, prefix_J, prefix_T) in that order and
     * throws on the first one that is missing, has no dash or fails rangeCheck.
     */
    private static void validateSubsystemLSSRanges(Properties props, String subsystem)
                                                                                      throws InvalidFormatException {
        String[] role = { "H", "I", "J", "T" };
        String propName, propVal;
        for (int idx = 0; idx < role.length; idx++) {
            propName = subsystem + "_" + role[idx];
            propVal = props.getProperty(propName);
            if (propVal == null) {
                throw new InvalidFormatException("NO Such Property Found : " + propName);
            } else {
                if (!formatCheck(propVal)) {
                    throw new InvalidFormatException("Invalid format for LSS range : " + propName);
                }
                if (!rangeCheck(propVal)) {
                    throw new InvalidFormatException("Invalid LSS range : " + propName);
                }
            }
        }
    }

    /**
     * Accepts a value that is non-empty after trimming and contains a dash; the numbers themselves
     * are checked by rangeCheck.
     */
    private static boolean formatCheck(String propValue) {
        boolean result = false;
        try {
            propValue = propValue.trim();
            if (propValue.length() > 0) {
                int idx = propValue.indexOf("-");
                if (idx != -1) {
                    result = true;
                }
            }

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Accepts only when both sides of the first dash decode and the upper bound is strictly
     * greater: "0x10-0x1F" passes, "5-5" fails, and any decode error yields false.
     */
    private static boolean rangeCheck(String propValue) {
        boolean result = false;
        String lowerRangeStr, upperRangeStr;
        int lowerRange, upperRange;

        try {
            propValue = propValue.trim();
            if (propValue.length() > 0) {
                int idx = propValue.indexOf("-");
                if (idx != -1) {
                    lowerRangeStr = propValue.substring(0, idx);
                    lowerRange = Integer.decode(lowerRangeStr);
                    upperRangeStr = propValue.substring(idx + 1);
                    upperRange = Integer.decode(upperRangeStr);

                    if (upperRange > lowerRange) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Maps 0, 1 and 2 to the three property prefixes; any other type gives null, so its property
     * name starts with "null".
     */
    private static String getSubsystem(int subsystemType) {
        String subsystem = null;
        switch (subsystemType) {
        case 0:
            subsystem = "ESS";
            break;

        case 1:
            subsystem = "DS8000";
            break;

        case 2:
            subsystem = "DS6000";
            break;
        }
        return subsystem;
    }

    /**
     * Maps volume roles to range letters: 0, 1, 4 and 7 to H; 2, 5 and 8 to I; 3, 6 and 9 to J; 10
     * to T. Other roles give null, so their property is never found and getVolumeID ends in a
     * PlannerException.
     */
    private static String getRole(short role) {
        String roleStr = null;
        switch (role) {
        case 0:
        case 1:
        case 4:
        case 7:
            roleStr = "H";
            break;

        case 2:
        case 5:
        case 8:
            roleStr = "I";
            break;

        case 3:
        case 6:
        case 9:
            roleStr = "J";
            break;

        case 10:
            roleStr = "T";
            break;
        }
        return roleStr;
    }

    /**
     * Builds the key read in getVolumeID: type 1 with role 5 gives getSubsystem(1) + "_I".
     */
    private static String getPropertyName(int subsystemType, short role) {
        return getSubsystem(subsystemType) + "_" + getRole(role);
    }

    /**
     * Follows one hop of a chain: the target of the sync with role iRole whose source has the same
     * ID as iSrcVol. The whole array is scanned, so the last match wins, and null is returned when
     * nothing matches.
     */
    private static Planner_StorageVolume getConnectedSyncChain(Planner_StorageVolumeSynchronized[] vSyncs,
                                                               Planner_StorageVolume iSrcVol,
                                                               short iRole) {
        Planner_StorageVolume targetVol = null;

        for (int idx = 0; idx < vSyncs.length; idx++) {
            Planner_StorageVolumeSynchronized aVSync = vSyncs[idx];
            if (aVSync.getRole() == iRole) {
                Planner_StorageVolume srcVol = aVSync.getSource();
                if (srcVol.getId() == iSrcVol.getId()) {
                    targetVol = aVSync.getTarget();
                }
            }
        }
        return targetVol;
    }

}
