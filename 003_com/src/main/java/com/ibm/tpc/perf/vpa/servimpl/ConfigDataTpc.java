/*
 * Answers the planner's configuration queries for storage subsystems by reading subsystem, extent,
 * disk group, pool, volume, port and data path rows from the repository database and building the
 * matching configuration objects: systems, clusters, adapters, ranks, volumes and host
 * connections. A subsystem is named by a TYPE-MODEL-SERIAL string that getEssIdList builds and
 * getSubSystem parses back into its database row, and most public methods begin with that lookup.
 * Each public method that reads the database takes its own connection from ServiceUtils, then
 * commits and closes it in a finally block, rethrowing failures as DeviceCfgDataException with
 * ERROR_DATABASE. processVolume is the shared step, run on the caller's connection, that turns one
 * volume row into a Volume subtype for the three volume list methods and getEssVolume. The only
 * instance state is spaceOnlyMode, which changes type validation and which volume types may be
 * built, for calls made after setSpaceOnlyMode.
 */
package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.vpa.client.ConfigDataService;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.config.Ds8000Rank;
import com.ibm.tpc.perf.vpa.config.Ds8000Volume;
import com.ibm.tpc.perf.vpa.config.EssCluster;
import com.ibm.tpc.perf.vpa.config.EssDa;
import com.ibm.tpc.perf.vpa.config.EssHostConn;
import com.ibm.tpc.perf.vpa.config.EssRank;
import com.ibm.tpc.perf.vpa.config.EssSystem;
import com.ibm.tpc.perf.vpa.config.EssVolume;
import com.ibm.tpc.perf.vpa.config.GenericRank;
import com.ibm.tpc.perf.vpa.config.GenericVolume;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Volume;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.storage.SpaceOnlyPlannerUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ConfigDataTpc implements ConfigDataService {
    /**
     * Logging service fetched once from the PmControl singleton when the class loads.
     * getEssIdList, getEss, getEssClusters, getEssDas, processVolume, getSubSystem, getEssVolume,
     * the host connection methods, convertOSType and getPoolType trace through it, while the rank
     * and volume list methods write to traceLogger instead.
     */
    private static ILoggingService LOGGING_SERVICE = PmControl.getInstance().getLoggingService();

    private static ILoggingService getLoggingService() {
        return LOGGING_SERVICE;
    }

    private static final String CLASSNAME = ConfigDataTpc.class.getName();

    private static final String TRACE_NAME = "san.logger.trace.analytics.PlannerTraceLogger";
    private static final String MSG_NAME = "san.PlannerMsgLogger";

    /**
     * Same value as CLASSNAME; this copy is the one passed to traceLogger, while CLASSNAME goes to
     * the logging service.
     */
    private static final String className = ConfigDataTpc.class.getName();
    /**
     * Set once in the static block and shared by every instance; each use first checks it for null
     * and isLogging(), so the long concatenated trace strings are only built when tracing is on.
     */
    private static ILogger traceLogger;

    private static ILogger msgLogger;

    private Database db;

    private static final int MAX_RETRIES = 3;

    private static final int RETRY_WAIT_TIME = 15000;

    private static final String LUNADVISOR_VENDOR = "IBM";
    private static final String LUNADVISOR_TYPENUMERIC = "2107";
    private static final String LUNADVISOR_TYPEALPHA = "DS8000";
    private static final String LUNADVISOR_TYPE2 = "2107";

    private static final String LUNADVISOR_VENDOR2 = "IBM";
    private static final String LUNADVISOR_TYPENUMERIC2 = "2105";
    private static final String LUNADVISOR_TYPEALPHA2 = "ESS";
    private static final String LUNADVISOR_TYPE3 = "2105";

    /**
     * Fixed count passed to every EssSystem built in getEss, and also used as the LSS value for
     * ranks whose mapped subsystem type is not the one that selects EssRank, in both getEssRanks
     * and getGenericRanks.
     */
    private static final int ESS_HA_COUNT = 16;
    /**
     * Cluster count: getEssClusters builds this many clusters numbered from 1 and gives each an
     * equal share of cache and the getNvs value, e.g. cache 8192 over 2 clusters gives 4096 each;
     * getEssDas uses it as its outer loop bound.
     */
    private static final int NUMCLUSTERS = 2;
    /**
     * Adapters built per cluster by getEssDas; with NUMCLUSTERS at 2 this gives 8 EssDa objects
     * per subsystem.
     */
    private static final int NUM_DEVICE_ADAPTERS_PER_CLUSTER = 4;

    private static final int FB_SECTOR_SIZE = 512;

    /**
     * Native volume status that processVolume treats as protected; any other status builds the
     * volume with its protected flag false.
     */
    private static final int BLOCK_520_PROTECTED = 520;

    /**
     * Error code given to every DeviceCfgDataException thrown here, including those that wrap
     * non-SQL failures caught by the broad catch blocks.
     */
    private static final short ERROR_DATABASE = 5;

    /**
     * Defaults to false. When true, getSubSystem skips type validation and processVolume may build
     * GenericVolume objects for controllers that SpaceOnlyPlannerUtil accepts as generic; the
     * value is also handed to each EssSystem and EssHostConn built by getEss and getEssHostConns.
     */
    private boolean spaceOnlyMode = false;

    static {
        // Runs once per class load, so all instances share the two loggers; the null checks at
        // each use of traceLogger cover a factory that hands back null.
        traceLogger = null;
        msgLogger = null;

        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	    msgLogger = LogManagerFactory.getMessageLogger(MSG_NAME);

    }

    /**
     * Creates the config data service; the arguments are not used.
     */
    public ConfigDataTpc(Properties props, String strUsername, String strPassword) throws Exception {

    }

    /**
     * getEssIdList
     *
     * @return String[]
     */
    public String[] getEssIdList() throws DeviceCfgDataException {
        String returnString = null;

        DBConnection con = null;

        StorageSubsystem.StorageSubsystemCursor cursor = null;

        String[] astrRet = null;

        Collection colCreds = null;

        int i = 0;

        getLoggingService().traceEntry(CLASSNAME, "getEssIdList", "");

        try {

            // One connection serves both passes below; it is committed and closed in the finally
            // block whether or not the queries succeed.
            con = ServiceUtils.getConnection();

            short vendorID = 0;
            short modelID = 0;

            Hashtable qryHT = new Hashtable();

            qryHT.put(StorageSubsystem.getColumnInfo("VENDOR_ID"), "IBM");

            qryHT.put(StorageSubsystem.getColumnInfo("TYPE"), "DS8000");

            cursor = StorageSubsystem.getCursor(con, qryHT, null);

            Vector vec = new Vector();

            while (cursor.next()) {
                StorageSubsystem storageSubsystem = cursor.getObject();

                String modelString = storageSubsystem.getModel();

                String deviceType = storageSubsystem.getType();

                String sequence = storageSubsystem.getSerialNumber();

                // Id format is TYPE-MODEL-SERIAL, e.g. model 951 and serial S1 give the type
                // followed by -951-S1. getSubSystem splits on the first and last hyphen to recover
                // type and serial, so the model may itself hold hyphens but the type and serial
                // may not.
                String subSystemID = "DS8000" + "-" + modelString + "-" + sequence;
                getLoggingService().traceMsg(CLASSNAME, "getEssIdList", subSystemID);
                vec.add(subSystemID);

            }
            // Closed here because the variable is reassigned below; the finally block only reaches
            // the second cursor.
            cursor.close();

            Hashtable qryHT2 = new Hashtable();

            // The second pass writes into qryHT again, not qryHT2, so its VENDOR_ID and TYPE
            // entries are overwritten and the filter becomes the same vendor with the second type.
            qryHT.put(StorageSubsystem.getColumnInfo("VENDOR_ID"), "IBM");

            qryHT.put(StorageSubsystem.getColumnInfo("TYPE"), "ESS");

            cursor = StorageSubsystem.getCursor(con, qryHT, null);

            while (cursor.next()) {
                StorageSubsystem storageSubsystem = cursor.getObject();

                String modelString = storageSubsystem.getModel();

                String deviceType = storageSubsystem.getType();

                String sequence = storageSubsystem.getSerialNumber();

                String subSystemID = "ESS" + "-" + modelString + "-" + sequence;

                getLoggingService().traceMsg(CLASSNAME, "getEssIdList", subSystemID);
                vec.add(subSystemID);
            }

            // Ids of the first type come before those of the second; with no matching rows the
            // result is a zero-length array rather than null.
            astrRet = (String[]) vec.toArray(new String[vec.size()]);
        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getEssIdList", "Problem Retrieving ESSs from the StorageSubSystem TPC Table");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        }finally {
            // Commit ends the read transaction before close. An SQLException here is rethrown and,
            // by Java's finally rules, replaces any exception already leaving the try block; the
            // same pattern ends every database method below.
            try {
                cursor.close();
                con.commit();
                con.close();
            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getEssIdList", "Problem Closing TPC DB");

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getEssIdList", null);
        return astrRet;
    }

    /**
     * getEss
     *
     * @param strEssId String
     * @return EssSystem
     */
    public EssSystem getEss(String strEssId) throws DeviceCfgDataException {
        EssSystem esRet = null;

        int iFcCount = 0;

        StorageSubsystem storageSubsystem = null;

        DBConnection con = null;

        StorageSubsystem.StorageSubsystemCursor cursor = null;

        getLoggingService().traceEntry(CLASSNAME, "getEss", strEssId);

        // getSubSystem resolves the string id on its own connection, and the row is then fetched
        // again here by its numeric SUBSYSTEM_ID, so each call uses two connections. The id must
        // name an existing subsystem, since getSubsystemId is read from the lookup result
        // directly.
        StorageSubsystem subSystem = getSubSystem(strEssId);

        String subSystemID = "" + subSystem.getSubsystemId();
        try {

            con = ServiceUtils.getConnection();

            Hashtable qryHT = new Hashtable();
            qryHT.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), subSystemID);

            cursor = StorageSubsystem.getCursor(con, qryHT, null);

            // Only the first matching row is used; with no row esRet stays null and null is
            // returned.
            if (cursor.next()) {
                storageSubsystem = cursor.getObject();

                // Type, model and serial come straight from the row; ESS_HA_COUNT and
                // spaceOnlyMode are passed through unchanged and the remaining arguments are null.
                esRet = new EssSystem(null, storageSubsystem.getType(), storageSubsystem.getModel(), storageSubsystem.getSerialNumber(), null, null, ESS_HA_COUNT, storageSubsystem.getSubsystemId(), spaceOnlyMode);
            }
        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getEssId", "Problem Retrieving ESS from the StorageSubSystem TPC Table");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        }finally {
            try {
                cursor.close();
                con.commit();
                con.close();
            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getEssId", "Problem Retrieving ESS from the StorageSubSystem TPC Table");

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getEss", "" + storageSubsystem.getType() + storageSubsystem.getModel() + storageSubsystem.getSerialNumber());
        return esRet;
    }

    /**
     * getEssClusters
     *
     * @param strEssId String
     * @return EssCluster[]
     */
    public EssCluster[] getEssClusters(String strEssId) throws DeviceCfgDataException {
        Vector vecRet = null;

        EssCluster ecNew = null;

        StorageSubsystem storageSubsystem = null;

        StorageSubsystem.StorageSubsystemCursor cursor = null;

        DBConnection con = null;

        getLoggingService().traceEntry(CLASSNAME, "getEssClusters", strEssId);

        vecRet = new Vector();

        StorageSubsystem subSystem = getSubSystem(strEssId);

        String subSystemID = "" + subSystem.getSubsystemId();

        try {
            con = ServiceUtils.getConnection();

            Hashtable qryHT = new Hashtable();
            qryHT.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), subSystemID);

            cursor = StorageSubsystem.getCursor(con, qryHT, null);

            if (cursor.next()) {
                storageSubsystem = cursor.getObject();

                // Clusters are numbered 1 and 2 and each gets half of the subsystem's cache and
                // getNvs value; e.g. cache 16384 and getNvs 2048 give two clusters of 8192 and
                // 1024. With no row for the id the vector stays empty.
                for (int i = 0; i < NUMCLUSTERS; i++) {
                    ecNew = new EssCluster(null, strEssId, (short) (i + 1), storageSubsystem.getCache() / NUMCLUSTERS, storageSubsystem.getNvs() / NUMCLUSTERS);
                    vecRet.addElement(ecNew);
                }

            }
        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getEssClusters", "Problem Retrieving ESS from the StorageSubSystem TPC Table");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        }finally {
            try {
                cursor.close();
                con.commit();
                con.close();
            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getEssClusters", "Problem Closing TPC DB");

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getEssClusters", "" + storageSubsystem.getCache() / NUMCLUSTERS + " " + storageSubsystem.getNvs() / NUMCLUSTERS);
        return (EssCluster[]) vecRet.toArray(new EssCluster[vecRet.size()]);
    }

    /**
     * getEssDas
     *
     * @param strEssId String
     * @return EssDa[]
     */
    public EssDa[] getEssDas(String strEssId) throws DeviceCfgDataException {
        Vector vecRet = null;

        EssDa edNew = null;

        String strClust = null;

        getLoggingService().traceEntry(CLASSNAME, "getEssDas", strEssId);

        vecRet = new Vector();
        // Builds the adapter list from the constants alone, with no database access and no check
        // that strEssId exists; the order is cluster "1" adapters 1 to 4, then cluster "2"
        // adapters 1 to 4.
        for (int j = 1; j <= NUMCLUSTERS; j++) {
            for (int i = 1; i <= NUM_DEVICE_ADAPTERS_PER_CLUSTER; i++) {
                edNew = new EssDa(null, strEssId, "" + j, (short) i);
                vecRet.addElement(edNew);
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getEssDas", "" + NUMCLUSTERS + " " + NUM_DEVICE_ADAPTERS_PER_CLUSTER);
        return (EssDa[]) vecRet.toArray(new EssDa[vecRet.size()]);
    }

    /**Return the ranks of the given ESS that match the RAID level and pool type,
     * with solid state disks not excluded and no encryption group selected.
     * @param strEssId String
     * @param iRaidLevel int
     * @param one2ManyPools int
     * @return Rank[]
     */
    public Rank[] getEssRanks(String strEssId, int iRaidLevel, int one2ManyPools) throws DeviceCfgDataException {
        return this.getEssRanks(strEssId, iRaidLevel, one2ManyPools, false, "<none selected>");
    }

    /**
     * Builds one Rank per storage extent of the subsystem: for each extent it reads the first
     * matching disk group for cluster, adapter pair, RAID code, width and drive data, then the
     * extent's pool for format, capacity and volume count, and keeps the rank only if every filter
     * passes. iRaidLevel 99 accepts any RAID code, and one2ManyPools 1 keeps only pools with at
     * most one extent. Ranks hit by the solid-state or encryption group test are still returned,
     * marked through the excludeRank argument.
     */
    public Rank[] getEssRanks(String strEssId, int iRaidLevel, int one2ManyPools, boolean excludeSolidStateDisks, String encryptionGroupId) throws DeviceCfgDataException {
        Vector vecRet = null;

        Rank erNew = null;

        String strClust = null;

        String strDa = null;

        String volCountSql = null;

        int sDiskGrp = 0;

        short sDiskNum = 0;

        short sRaid = -1;

        short sFormat = 0;

        short sWidth = 0;

        int iDdmSz = 0;

        int iDdmRpm = 0;

        long iNewCap = 0;

        long iNewFree = 0;

        short ilss = 0;

        short iVolsRank = 0;

        short iVolsPool = 0;

        short sExternalDiskGrpNum = 0;

        StoragePool storagePool = null;

        StorageExtent storageExtent = null;

        DiskGroup diskGroup = null;

        String returnString = null;

        DBConnection con = null;

        String raidLevel = null;

        String poolIDString = null;

        DiskGroup.DiskGroupCursor cursor2 = null ;
        StorageExtent.StorageExtentCursor cursor1 = null;
        StoragePool.StoragePoolCursor cursor3 = null;

        DBPreparedStatement switchStatement = null;

        DBResultSet resultSet = null;

        final String methodName = "getEssRanks";
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry (IRecordType.TYPE_ENTRY, className, methodName,strEssId);
        }
        vecRet = new Vector();

        // Resolved once per call; its name and name format are reused below to frame every pool
        // key.
        StorageSubsystem subSystem = getSubSystem(strEssId);
        String subSystemID = "" + subSystem.getSubsystemId();
        try {

            con = ServiceUtils.getConnection();

            Hashtable qryHT1 = new Hashtable();
            qryHT1.put(StorageExtent.getColumnInfo("SUBSYSTEM_ID"), subSystemID);

            // One pass of the outer loop per storage extent of the subsystem, all on the same
            // connection; each pass opens and closes its own disk group and pool cursors.
            cursor1 = StorageExtent.getCursor(con, qryHT1, null);

            while (cursor1.next()) {
                // Per-extent reset: sRaid -1 means no usable disk group yet, and the counters
                // start from 0. strClust, strDa, sWidth, iDdmSz and iDdmRpm are not reset, but
                // they are only read when sRaid was set in this same pass, because the filter
                // drops any extent still at -1.
                sRaid = -1;

                storageExtent = cursor1.getObject();

                iNewFree = 0;
                iNewCap = 0;
                iVolsRank = 0;
                sFormat = 1;

                Hashtable qryHT2 = new Hashtable();
                qryHT2.put(
                        DiskGroup.getColumnInfo("STORAGE_EXTENT_ID"),
                        "" + storageExtent.getStorageExtentId());
                cursor2 = DiskGroup.getCursor(con, qryHT2, null);

                // Only the first disk group row of the extent is read; with none, sRaid stays -1
                // and the extent is dropped by the filter below.
                if (cursor2.next()) {

                    diskGroup = cursor2.getObject();
                    raidLevel = diskGroup.getRaidLevel();
                    // An "undefined" RAID level likewise leaves sRaid at -1, so extents without a
                    // real RAID setup never become ranks.
                    if (!raidLevel.equals("undefined"))
                    {
                        // Cluster from the disk group number's parity: group 4 gives "1" and group
                        // 7 gives "2"; processVolume applies the same rule, so ranks and their
                        // volumes agree on the cluster.
                        if (diskGroup.getDiskGroupNumber() % 2 == 0)
                            strClust = "1";
                        else {
                            strClust = "2";
                        }
                        strDa = "" + diskGroup.getDaPairId();

                        sDiskGrp = diskGroup.getDiskGroupId();
                        // The disk group number, not its database id, is what the rank
                        // constructors receive (twice) and what the parity test uses; sDiskGrp
                        // only appears in the trace text.
                        sExternalDiskGrpNum =  diskGroup.getDiskGroupNumber();
                        sDiskNum = 0;

                        // Exact, case-sensitive comparison, so a value such as "RAID5" or "raid50"
                        // leaves sRaid at -1. getRaidLevel produces the same codes for pools but
                        // trims and lower-cases first, and it has no "raid6" string case.
                        if (raidLevel.equals("raid10"))
                            sRaid = 5;
                        else if (raidLevel.equals("raid5"))
                            sRaid = 4;
                        else if (raidLevel.equals("raid1"))
                            sRaid = 2;
                        else if (raidLevel.equals("raid0"))
                            sRaid = 1;
                        else if (raidLevel.equals("raid3"))
                            sRaid = 3;
                        else if (raidLevel.equals("raid6"))
                            sRaid = 6;

                        sWidth = diskGroup.getWidth();

                        // Drive capacity is scaled by ten and truncated to an int, e.g. 146.8
                        // becomes 1468 and 73.45 becomes 734.
                        iDdmSz = (int) ((diskGroup.getDdmCap()) * 10.0);
                        // A speed string that is not a plain integer throws NumberFormatException,
                        // which the broad catch below turns into a DeviceCfgDataException for the
                        // whole call.
                        iDdmRpm = Integer.parseInt(diskGroup.getDdmSpeed());
                    }
                }
                // Closed before the pool query, so at most one disk group cursor is open at a
                // time.
                cursor2.close();

                Hashtable qryHT3 = new Hashtable();
                qryHT3.put(
                        StoragePool.getColumnInfo("POOL_ID"),
                        "" + storageExtent.getPoolId());
                cursor3 = StoragePool.getCursor(con, qryHT3, null);
                // Cleared each pass so a pool id with no row leaves it null and the filter skips
                // the extent instead of reusing the previous pool.
                storagePool = null;
                if (cursor3.next()) {
                    storagePool = cursor3.getObject();
                    sFormat = storagePool.getFormat();

                    if (storagePool.getPrimordial() != 1 // Exclude unmanaged pools
                            && sFormat == 1) {
                        // Capacities arrive in 512-byte units and are converted to sectors; since
                        // both totals were reset above, they hold this one pool's figures, not a
                        // running sum across extents.
                        iNewCap += ConfigHelper.convert512BUnitsToSectors(storagePool.getTotalManagedSpace ());
                        iNewFree += ConfigHelper.convert512BUnitsToSectors(storagePool.getTotalAvailableSpace ());


                        // For the type that selects EssRank the pool's own LSS is used; every
                        // other type gets the fixed ESS_HA_COUNT.
                        String[] essinfo =
                                ConfigHelper.mapEssIdToEss(strEssId);
                        if (essinfo[0].equals("ESS")){
                            ilss = (short) storagePool.getLss();
                        }else{
                            ilss = ESS_HA_COUNT;
                        }
                        // The pool id is a number from the row, concatenated into the SQL. COUNT
                        // returns one row, so the loop just reads that value, and iVolsRank ends
                        // equal to this pool's volume count because it starts at 0 each pass.
                        volCountSql = "SELECT COUNT(1) FROM T_RES_STORAGE_VOLUME WHERE POOL_ID = " + storagePool.getPoolId();
                        switchStatement = con.prepareStatement(volCountSql);
                        resultSet = switchStatement
                                .executeQuery();

                        while (resultSet.next()) {
                            iVolsPool = resultSet.getShort(1);
                        }

                        iVolsRank += iVolsPool;
                    }
                }
                // Skip unmanaged pools & any disgroups that were orphaned from pools
                if (storagePool != null && (storagePool.getPrimordial() != 1)
                        && sFormat == 1 && sRaid != -1
                        && (iRaidLevel == 99 || sRaid == iRaidLevel)
                        && (one2ManyPools != 1 || getPoolType(storageExtent.getPoolId()) != 0)) {

                    try {
                        // Framing failures are swallowed, leaving poolIDString as it was before
                        // this call.
                        poolIDString = ExternalKeyConverter.frameKeyStoragePool(
                                storagePool.getInstanceId(),
                                subSystem.getName(),
                                subSystem.getNameFormat());

                    } catch (Exception e) {
                    }

                    String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
                    boolean excludeRank = false;
                    String sEncryptionGroupId = storagePool.getEncryptionGroupId();
                    // The rank is excluded when the pool has the solid state flag and
                    // excludeSolidStateDisks is true. Pools without the flag stay included.
                    if (storagePool.getIsSolidState() == 1) {
                        if (excludeSolidStateDisks) {
                            excludeRank = true;
                        } else {
                            excludeRank = false;
                        }
                    } else {
                        if (excludeSolidStateDisks) {
                            excludeRank = false;
                        } else {
                            excludeRank = false;
                        }
                    }
                    if (!excludeRank && encryptionGroupId != null && !("<none selected>".equals(encryptionGroupId)) && !(encryptionGroupId.equals(sEncryptionGroupId))) {
                        excludeRank = true;
                    }
                    // Both rank classes receive the same arguments, including a second getPoolType
                    // call for the pool type; the choice depends only on the type
                    // ConfigHelper.mapEssIdToEss reports for the id.
                    if (essinfo[0].equals("ESS")) {
                        erNew = new EssRank(strEssId, strClust, strDa, sExternalDiskGrpNum, sDiskNum,
                                sRaid, sFormat, sWidth, iDdmSz, iDdmRpm, iNewCap, iNewFree, ilss, iVolsRank, sExternalDiskGrpNum, poolIDString, storagePool.getPoolId(), (short)getPoolType(storageExtent.getPoolId()), (short) 1, excludeRank);
                        if ((traceLogger != null) && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className,
                                    "getESSRanks", "Rank" + strClust + "-"
                                    + strDa + "-" + sDiskGrp + "-"
                                    + sDiskNum + "-" + sRaid + "-"
                                    + sFormat + "-" + sWidth + "-"
                                    + iDdmSz + "-" + iDdmRpm + "-"
                                    + iNewCap + "-" + iNewFree + "-"
                                    + ilss + "-" + iVolsRank);
                        }

                    }else {
                        erNew = new Ds8000Rank(strEssId, strClust, strDa, sExternalDiskGrpNum, sDiskNum,
                                sRaid, sFormat, sWidth, iDdmSz, iDdmRpm, iNewCap, iNewFree, ilss, iVolsRank, sExternalDiskGrpNum, poolIDString, storagePool.getPoolId(), (short)getPoolType(storageExtent.getPoolId()), (short) 1, excludeRank);
                        if ((traceLogger != null) && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className,
                                    "getESSRanks", "Creating DS8000 rank " + strClust + "-"
                                    + strDa + "-" + sDiskGrp + "-"
                                    + sDiskNum + "-" + sRaid + "-"
                                    + sFormat + "-" + sWidth + "-"
                                    + iDdmSz + "-" + iDdmRpm + "-"
                                    + ConfigHelper.convertSectorsToMb(iNewCap) + "MB-" + ConfigHelper.convertSectorsToMb(iNewFree) + "MB-"
                                    + ilss + "-" + iVolsRank);
                        }
                    }
                    // set the resource name as the object name
                    erNew.setResourceName(storageExtent.getName());

                    // Excluded ranks are still returned; callers see the exclusion only through
                    // the flag passed to the constructor.
                    vecRet.addElement(erNew);
                }

                // Closed per extent; the last cursor1 is closed in the finally block.
                cursor3.close();

            }

        }

        catch (Exception exc) {
            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        "getESSRanks",
                        "Problem Retrieving information from TPC DB");

            }
            DeviceCfgDataException ex = new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            ex.initCause(exc);
            throw ex;

        } finally {
            try {
                cursor1.close();
                if (resultSet != null)
                    resultSet.getStatement().close();

                con.commit();
                con.close();

            } catch (SQLException exc) {
                if ((traceLogger != null) && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            "getESSRanks",
                            "Problem Retrieving information from TPC DB");

                }
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit (IRecordType.TYPE_EXIT, className, methodName);
        }
        return (Rank[]) vecRet.toArray(new Rank[vecRet.size()]);
    }

    /**Return the managed pools of the given subsystem as generic ranks,
     * filtered by RAID level and locking mode.
     */

    public Rank[] getGenericRanks(String strEssId, int iRaidLevel, int iOverAllocationBound, String iLockingMode)
            throws DeviceCfgDataException {

        Vector vecRet = null;

        short sRaid = -1;



        StoragePool storagePool = null;
        StoragePool.StoragePoolCursor cursor3 = null;

        DBConnection con = null;

        String poolIDString = null;


        DBPreparedStatement switchStatement = null;

        DBResultSet resultSet = null;

        final String methodName = "getGenericRanks";
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry (IRecordType.TYPE_ENTRY, className, methodName,strEssId);
        }
        vecRet = new Vector();

        StorageSubsystem subSystem = getSubSystem(strEssId);
        String subSystemID = "" + subSystem.getSubsystemId();
        try {

            con = ServiceUtils.getConnection();


            Hashtable qryHT3 = new Hashtable();
            qryHT3.put(
                    StoragePool.getColumnInfo("SUBSYSTEM_ID"),
                    subSystemID);
            // One rank per storage pool of the subsystem rather than per extent as in getEssRanks;
            // disk groups are not read here.
            cursor3 = StoragePool.getCursor(con, qryHT3, null);
            storagePool = null;
            while (cursor3.next()) {
                storagePool = cursor3.getObject();
                // The RAID code comes from the pool itself via getRaidLevel and is -1 when neither
                // its RAID string nor its redundancy pair is known; such pools only pass when
                // iRaidLevel is 99.
                sRaid = getRaidLevel(storagePool);
                // Skip unmanaged pools and pools not matching the locking mode or RAID level
                if ((storagePool.getPrimordial() != 1)
                        && (iLockingMode.equalsIgnoreCase("N/A") || iLockingMode.equalsIgnoreCase(storagePool.getLockBehavior()))
                        && (iRaidLevel == 99 || sRaid == iRaidLevel)) {

                    // Reaching here means the pool is managed, its lock behaviour matched
                    // iLockingMode ignoring case (or the mode was "N/A" in any case), and its RAID
                    // code matched. Managed, free and configured space are all converted from
                    // 512-byte units to sectors.
                    long iNewCap = ConfigHelper.convert512BUnitsToSectors(storagePool
                            .getTotalManagedSpace());
                    long iNewFree = ConfigHelper.convert512BUnitsToSectors(storagePool
                            .getTotalAvailableSpace());
                    long iRealCap = ConfigHelper.convert512BUnitsToSectors(storagePool.getConfiguredSpace());
                    if (iRealCap == 0) { // no configured space known, use the managed space
                        iRealCap = iNewCap;
                    }
                    // over-allocated pool: limit free space by the allowed over-allocation bound
                    if (iNewCap > iRealCap) {
                        // Example with iOverAllocationBound 120, read as a percentage: managed
                        // 1000, free 400 and configured 800 sectors give allocated 600, bound
                        // 800*120/100 = 960 and bound free 360, so iNewFree drops from 400 to 360.
                        // Had allocated been 1000, bound free would be -40 and iNewFree becomes 0.
                        // Pools whose managed space does not exceed configured space keep their
                        // reported free space.
                        long allocatedSpace = iNewCap - iNewFree;
                        long allocationBound = (iRealCap * iOverAllocationBound) / 100;
                        long allocationBoundFree = allocationBound - allocatedSpace;
                        if (allocationBoundFree > 0) {
                            iNewFree = allocationBoundFree;
                        }
                        else {
                            iNewFree = 0;
                        }
                    }

                    short iVolsRank = 0;
                    short iVolsPool = 0;
                    try {
                        // Failures are swallowed here too, leaving poolIDString as set for an
                        // earlier pool, or null.
                        poolIDString = ExternalKeyConverter.frameKeyStoragePool(
                                storagePool.getInstanceId(),
                                subSystem.getName(),
                                subSystem.getNameFormat());

                    } catch (Exception e) {
                    }

                    // This method maps the id through SpaceOnlyPlannerUtil rather than
                    // ConfigHelper; the LSS defaults to ESS_HA_COUNT and is replaced by the pool's
                    // LSS only for the type that selects EssRank.
                    String[] essinfo = SpaceOnlyPlannerUtil.mapEssIdToEss(strEssId);
                    short ilss = ESS_HA_COUNT;
                    if (essinfo[0].equals("ESS")){
                        ilss = (short) storagePool.getLss();
                    }

                    String volCountSql = "SELECT COUNT(1) FROM T_RES_STORAGE_VOLUME WHERE POOL_ID = " + storagePool.getPoolId();
                    switchStatement = con.prepareStatement(volCountSql);
                    resultSet = switchStatement
                            .executeQuery();

                    // COUNT returns one row, so iVolsRank is simply this pool's volume count.
                    if (resultSet.next()) {
                        iVolsPool = resultSet.getShort(1);
                    }

                    iVolsRank = iVolsPool;


                    Rank erNew = new GenericRank(strEssId, 0, (short)1, sRaid,
                            iNewCap, iNewFree, ilss, iVolsRank, poolIDString, storagePool.getPoolId(), (short)1, (short)1);
                    vecRet.addElement(erNew);
                }
            }

            cursor3.close();

        } catch (Exception exc) {
            // The stack trace goes to standard error before the trace record and the wrapped
            // rethrow.
            exc.printStackTrace();
            if ((traceLogger != null) && traceLogger.isLogging()) {

                traceLogger.text(IRecordType.TYPE_INFO, className,
                        "getGenericRanks",
                        "Problem Retrieving information from TPC DB");

            }
            DeviceCfgDataException ex = new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            ex.initCause(exc);
            throw ex;

        } finally {
            try {
                cursor3.close();
                if (resultSet != null)
                    resultSet.getStatement().close();

                con.commit();
                con.close();

            } catch (SQLException exc) {
                if ((traceLogger != null) && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            "getGenericRanks",
                            "Problem Retrieving information from TPC DB");

                }
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

            }
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit (IRecordType.TYPE_EXIT, className, methodName);
        }
        return (Rank[]) vecRet.toArray(new Rank[vecRet.size()]);
    }

    /**
     * Derives a pool's RAID code, using the same codes as getEssRanks: the RAID string is trimmed
     * and lower-cased first, so " RAID5 " gives 4. A null or unlisted string, including "raid6",
     * falls through to the getPckRedundancyDef and getDataRedundancyDef values, and -1 is returned
     * when neither source matches.
     */
    private short getRaidLevel(StoragePool pool) {
        short sRaid = -1;
        String raidLevel = pool.getRaidLevel();
        if (raidLevel != null) {
            raidLevel = raidLevel.trim().toLowerCase();

            if (raidLevel.equals("raid10")) {
                sRaid = 5;
            }else if (raidLevel.equals("raid5")) {
                sRaid = 4;
            }else if (raidLevel.equals("raid1")) {
                sRaid = 2;
            }else if (raidLevel.equals("raid0")) {
                sRaid = 1;
            }else if (raidLevel.equals("raid3")) {
                sRaid = 3;
            }
        }
        if (sRaid == -1) {
            // Derive the RAID code from the redundancy settings of the pool
            int pckRedundancy = pool.getPckRedundancyDef();
            int dataRedundancy = pool.getDataRedundancyDef();

            // For example, a pool with no RAID string whose pck and data values are 1 and 2 gets
            // 5, the code "raid10" maps to; code 7 can only come from this fallback, and any pair
            // not listed keeps -1.
            if (pckRedundancy == 0 && dataRedundancy == 1) {
                sRaid = 1;
            } else if (pckRedundancy == 1 && dataRedundancy == 2) {
                sRaid = 5;
            } else if (pckRedundancy == 1 && dataRedundancy == 1) {
                sRaid = 4;
            } else if (pckRedundancy == 2 && dataRedundancy == 1) {
                sRaid = 6;
            } else if (pckRedundancy == 2 && dataRedundancy == 2) {
                sRaid = 7;
            }
        }
        return sRaid;
    }

    /**Return a list of all formatted, non-empty volumes for a given ESS ID
     * @param strEssId String
     * @return Volume[]
     */
    public EssVolume[] getAllEssVolumes(String strEssId)
            throws DeviceCfgDataException {
        Vector vecRet = null;


        vecRet = new Vector();

        StorageVolume volume = null;

        DBConnection con = null;

        final String methodName = "getAllEssVolumes";
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry (IRecordType.TYPE_ENTRY, className, methodName,strEssId);

        }

        StorageSubsystem subSystem = getSubSystem(strEssId);
        String subSystemID = "" + subSystem.getSubsystemId();
        StorageVolume.StorageVolumeCursor cursor1 = null;

        short format = 0;
        try {
            con = ServiceUtils.getConnection();

            Hashtable qryHT1 = new Hashtable();
            qryHT1.put(StorageVolume.getColumnInfo("SUBSYSTEM_ID"), subSystemID);

            // Reads every volume row of the subsystem and hands each qualifying one to
            // processVolume on this same connection, so the pool, extent and disk group lookups
            // share it.
            cursor1 = StorageVolume.getCursor(con, qryHT1, null);

            while (cursor1.next()) {

                volume = cursor1.getObject();
                format = volume.getFormat();

                // Only volumes with positive capacity and format 1 to 4 inclusive are considered;
                // format 0 or 5, or a capacity of 0, skips the row without any lookup.
                if ((volume.getCapacity() > 0) &&
                        (format >= 1 &&
                                format < 5)) {

                    Volume newVolume = processVolume(volume,strEssId,con);
                    // processVolume returns null when the pool, its first extent or that extent's
                    // disk group is missing, or when the pool format is outside 1 to 4; such
                    // volumes are left out.
                    if (newVolume != null) {
                        if ((traceLogger != null) &&
                                traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO,
                                    className, "getESSVolumes",
                                    "Volume" +
                                    newVolume.getClusterId() +
                                    newVolume.getDaPairId() +
                                    newVolume.getRankId() +
                                    newVolume.getLssLa() +
                                    newVolume.getVolNum() +
                                    newVolume.getLabel() +
                                    newVolume.getSerialNumber() +
                                    newVolume.getVolumeType() +
                                    newVolume.getVolumeSize() +
                                    newVolume.isProtected() +
                                    newVolume.getState());

                        }
                        vecRet.addElement(newVolume);
                    }
                }
            }

        } catch (SQLException exc) {
            if ((traceLogger != null) && traceLogger.isLogging()) {

                traceLogger.text(IRecordType.TYPE_INFO, className,
                        "getESSRanks",
                        "Problem Retrieving information from TPC DB");

            }

            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

        } finally {
            try {
                cursor1.close();
                con.commit();
                con.close();

            } catch (SQLException exc) {
                if ((traceLogger != null) &&
                        traceLogger.isLogging()) {

                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            "getESSRanks",
                            "Problem Retrieving information from TPC DB");

                }
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

            }
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit (IRecordType.TYPE_EXIT, className,
                    methodName);
        }
        return (EssVolume[]) vecRet.toArray(new EssVolume[vecRet
                .size()]);
    }

    /**
     * Turns one volume row into a Volume subtype, reading on the caller's connection, which it
     * never commits or closes, the volume's pool, the first extent of that pool and that extent's
     * first disk group. It returns null when any of those rows is missing or the pool format is
     * outside 1 to 4. The cluster comes from disk group number parity as in getEssRanks, and the
     * protected flag is set when native status equals BLOCK_520_PROTECTED. Any exception,
     * including the IllegalArgumentException for an unsupported type, is rethrown as
     * DeviceCfgDataException.
     */
    private Volume processVolume(StorageVolume volume, String strEssId,DBConnection con)
            throws DeviceCfgDataException {

        Volume returnVolume = null;

        String storageExtentIDString = null;
        String poolIDString = null;
        String volIDString = null;

        StoragePool storagePool = null;
        StoragePool.StoragePoolCursor cursor4 = null;
        StorageExtent.StorageExtentCursor cursor6 = null;
        DiskGroup.DiskGroupCursor cursor5 = null;

        getLoggingService().traceEntry(CLASSNAME, "processVolume", strEssId);

        // Each call resolves the subsystem again through getSubSystem, which opens its own
        // connection, so listing n volumes costs n extra connections on top of the caller's.
        StorageSubsystem subSystem = getSubSystem(strEssId);

        String subSystemID = "" + subSystem.getSubsystemId();


        String volName = volume.getName().trim();

        try {

            Hashtable qryHT4 = new Hashtable();
            qryHT4.put(StoragePool.getColumnInfo("POOL_ID"), "" + volume.getPoolId());

            cursor4 = StoragePool.getCursor(con, qryHT4, null);
            if (cursor4.next()) {
                storagePool = cursor4.getObject();
                // Pool format must be 1 to 4, the same range the callers apply to the volume
                // itself; otherwise returnVolume stays null.
                if (storagePool.getFormat() >= 1 &&  storagePool.getFormat() < 5) {
                Hashtable qryHT6 = new Hashtable();
                String poolID = ""+storagePool.getPoolId();
                qryHT6.put(StorageExtent.getColumnInfo("POOL_ID"), poolID);
                cursor6 = StorageExtent.getCursor(con, qryHT6, null);

                // Only the pool's first extent and, below, that extent's first disk group are
                // read, so a volume in a pool spread over several extents takes its cluster and
                // adapter pair from whichever extent the cursor returns first.
                if (cursor6.next())
                 {
                  StorageExtent storageExtent = cursor6.getObject();
                  storageExtentIDString = "" +storageExtent.getStorageExtentId();

                Hashtable qryHT5 = new Hashtable();
                qryHT5.put(DiskGroup.getColumnInfo("STORAGE_EXTENT_ID"), storageExtentIDString);
                cursor5 = DiskGroup.getCursor(con, qryHT5, null);

                String clusterID = null;
                if (cursor5.next())
                 {
                  DiskGroup diskGroup = cursor5.getObject();
                  // Even disk group numbers give cluster "1" and odd ones "2", the same rule
                  // getEssRanks uses.
                  if (diskGroup.getDiskGroupNumber() % 2 == 0)
                     clusterID = new String("1");
                  else
                     clusterID = new String("2");

                     String rankID = "" + diskGroup.getDiskGroupNumber();
                  boolean status = false;
                if (volume.getNativeStatus() == BLOCK_520_PROTECTED)
                    status = true;
                 else
                    status = false;

                try {
                    poolIDString = ExternalKeyConverter.frameKeyStoragePool(
                            storagePool.getInstanceId(),
                            subSystem.getName(),
                            subSystem.getNameFormat());

                } catch (Exception e) {
                }
                try {
                    volIDString = ExternalKeyConverter.frameKeyStorageVolume(
                            volume.getName(),
                            volume.getNameFormat(),
                            subSystem.getName(),
                            subSystem.getNameFormat());

                } catch (Exception e) {
                }
                String[] essinfo = ConfigHelper.mapEssIdToEss(strEssId);
                System.out.print("Creating volume on controller type "+essinfo[0]);
                // The type from ConfigHelper.mapEssIdToEss picks the class: EssVolume also
                // receives the adapter pair and rank id, the second branch accepts two type
                // strings and builds Ds8000Volume without them, and any other type becomes a
                // GenericVolume only in space-only mode for a generic controller. Capacity is
                // converted from 512-byte units to sectors in all three.
                if (essinfo[0].equals("ESS")) {
                    returnVolume = new EssVolume(strEssId, clusterID,  ""+diskGroup.getDaPairId(),
                      rankID,    (short)volume.getLss(), volume.getVolumeNumber(), volName,
                       null,  volume.getVdiskType(), ConfigHelper.convert512BUnitsToSectors (volume.getCapacity()),
                       status, volume.getNativeStatus(), poolIDString, volIDString,volume.getSvid());

                } else if (essinfo[0].equals("DS8000") || essinfo[0].equals("DS6000")) { //DS8000 or DS6000
                    returnVolume = new Ds8000Volume(strEssId, clusterID,
                            (short)volume.getLss(), volume.getVolumeNumber(), volName,
                            null,  volume.getVdiskType(),  ConfigHelper.convert512BUnitsToSectors (volume.getCapacity()),
                            status, volume.getNativeStatus(), poolIDString,volIDString, volume.getSvid());
                } else {
                    // Other controllers are only supported as generic controllers in space only mode
                    if ((spaceOnlyMode) && (SpaceOnlyPlannerUtil.isGenericController(essinfo))) {
                        returnVolume = new GenericVolume(strEssId, (short)volume.getLss(), volume.getVolumeNumber(),
                                volName, null, volume.getVdiskType(), ConfigHelper.convert512BUnitsToSectors (volume.getCapacity()),
                                status, volume.getNativeStatus(), poolIDString,volIDString, volume.getSvid());
                    }
                    else {
                        throw new IllegalArgumentException("Unknown controller type");
                    }
                }
              }
            }
         }
        }
        } catch (Exception exc) {
            getLoggingService().traceMsg(CLASSNAME, "processVolume",
                    "Problem Retrieving information from  TPC DB");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        } finally {
            try {
                // Each cursor is closed only if it was opened, since an early missing row leaves
                // the later ones null; the connection belongs to the caller and is left open.
                if(cursor4!=null){
                cursor4.close();
                }
                if(cursor5!=null){
                cursor5.close();
                }
                if(cursor6!=null){
                cursor6.close();
                }
            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getAllEssVolumes",
                "Problem Closing  TPC DB");

        throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

            }
        }
        getLoggingService().traceExit(CLASSNAME, "processVolume", null);

        return returnVolume;
    }


    /**Return a list of all formatted, non-empty volumes for a given ESS ID
     *  that have no data path
     * @param strEssId String
     * @return Volume[]
     */
    public Volume[] getUnassignedEssVolumes(String strEssId)
            throws DeviceCfgDataException {
        Vector vecRet = null;

        Volume newVolume = null;

        vecRet = new Vector();

        StorageVolume volume = null;

        DBConnection con = null;

        StorageVolume.StorageVolumeCursor cursor1 = null;
        DataPath.DataPathCursor dataPathCursor = null;

        short format = 0;

        StorageSubsystem subSystem = getSubSystem(strEssId);

        String subSystemID = "" + subSystem.getSubsystemId();

        final String methodName = "getUnassignedEssVolumes";

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                    methodName, strEssId);
        }

        try {

            con = ServiceUtils.getConnection();
            Hashtable qryHT1 = new Hashtable();
            qryHT1.put(StorageVolume.getColumnInfo("SUBSYSTEM_ID"), subSystemID);
            cursor1 = StorageVolume.getCursor(con, qryHT1, null);

            while (cursor1.next()) {
                volume = cursor1.getObject();
                format = volume.getFormat();

                if ((volume.getCapacity() > 0) &&
                        (format >= 1 &&
                                format < 5))  {

                    // A volume counts as unassigned when no data path row has its svid as
                    // VOLUME_ID; e.g. a volume with svid 42 is skipped if any data path row names
                    // 42, and with none it goes on to processVolume.
                    Hashtable qryHT6 = new Hashtable();
                    qryHT6.put(DataPath.getColumnInfo("VOLUME_ID"), "" +   volume.getSvid());

                    dataPathCursor = DataPath.getCursor(con, qryHT6, null);
                    if (!dataPathCursor.next()) {
                        newVolume = processVolume(volume, strEssId, con);
                        if (newVolume != null) {
                            if ((traceLogger != null) && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, "getESSVolumes",
                                        "Volume" + newVolume.getClusterId() + newVolume.getDaPairId() +
                                                newVolume.getRankId() + newVolume.getLssLa() + newVolume.getVolNum() +
                                                newVolume.getLabel() + newVolume.getSerialNumber() +
                                                newVolume.getVolumeType() + newVolume.getVolumeSize() +
                                                newVolume.isProtected() + newVolume.getState());
                            }
                            vecRet.addElement(newVolume);
                        }
                    }
                    // Closed inside the loop, so only one data path cursor is open per volume.
                    dataPathCursor.close();
                }
            }

        } catch (SQLException exc) {
            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        "getESSVolumes",
                        "Problem Retrieving information from TPC DB");
            }
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        } finally {
            try {
                cursor1.close();
                con.commit();
                con.close();
            } catch (SQLException exc) {
                if ((traceLogger != null) && traceLogger.isLogging()) {

                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            "getESSVolumes", "Problem Retrieving information from TPC DB");

                }
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

            }
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return (Volume[]) vecRet.toArray(new Volume[vecRet.size()]);
    }

    /**getEssVolumes
     *
     * @param strEssId String
     * @param astrVolIds String[]
     * @return Volume[]
     */
    public Volume[] getEssVolumes(String strEssId, String[] astrVolIds)
            throws DeviceCfgDataException {

        String lssId = null;
        String volumeId = null;
        StorageVolume volume = null;

        Vector vecRet = null;

        Volume newVolume = null;

        vecRet = new Vector();

        DBConnection con = null;

        StorageVolume.StorageVolumeCursor cursor1 = null;

        short format = 0;

        final String methodName = "getEssVolumes";
        if ((traceLogger != null) && traceLogger.isLogging()){

            traceLogger.entry (IRecordType.TYPE_ENTRY, className, methodName, strEssId);
        }
        try {

            con = ServiceUtils.getConnection();
            // One filter table serves every id; all three keys are put again on each pass, so no
            // value from an earlier id remains.
            Hashtable qryHT = new Hashtable();

                StorageSubsystem subSystem = getSubSystem(strEssId);
                String subSystemID = "" + subSystem.getSubsystemId();

                for (int i =0;i<astrVolIds.length;i++) {


                    // Each id is two hex digits of LSS followed by hex digits of volume number,
                    // both turned into decimal strings for the filter: "1A2F" gives LSS 26 and
                    // volume 47, "0105" gives 1 and 5. Ids too short or with non-hex digits throw
                    // StringIndexOutOfBoundsException or NumberFormatException, which the
                    // SQLException catch does not handle, so they leave the method after the
                    // finally block closes the connection.
                    lssId = ""+Integer.parseInt(astrVolIds[i].substring(0, 2),
                                                                    16);
                    volumeId = ""+Integer.parseInt(astrVolIds[i].substring(2),
                                                                        16);

                    qryHT.put(StorageVolume.getColumnInfo("SUBSYSTEM_ID"), subSystemID);
                    qryHT.put(StorageVolume.getColumnInfo("LSS"),lssId);
                    qryHT.put(StorageVolume.getColumnInfo("VOLUME_NUMBER"),volumeId);
                    cursor1 = StorageVolume.getCursor(con,qryHT, null);

                    // Ids with no row, or whose volume fails the capacity and format test, are
                    // skipped silently, so the result may be shorter than astrVolIds while keeping
                    // its order.
                    if (cursor1.next() ) {

                        volume = cursor1.getObject();
                        format = volume.getFormat();

                        if ((volume.getCapacity() > 0) &&
                                (format >= 1 &&
                                 format < 5)) {

                            newVolume = processVolume(volume,strEssId,con);
                            if (newVolume != null) {
                                if ((traceLogger != null) &&
                                        traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO,
                                            className, "getESSVolumes",
                                            "Volume" +
                                            newVolume.getClusterId() +
                                            newVolume.getDaPairId() +
                                            newVolume.getRankId() +
                                            newVolume.getLssLa() +
                                            newVolume.getVolNum() +
                                            newVolume.getLabel() +
                                            newVolume.getSerialNumber() +
                                            newVolume.getVolumeType() +
                                            newVolume.getVolumeSize() +
                                            newVolume.isProtected() +
                                            newVolume.getState());

                                }
                                vecRet.addElement(newVolume);
                            }
                        }
                    }
                    cursor1.close();
                }

        } catch (SQLException exc) {
            if ((traceLogger != null) && traceLogger.isLogging()) {

                traceLogger.text(IRecordType.TYPE_INFO, className,
                        "getESSVolumes",
                        "Problem Retrieving information from TPC DB");

            }
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

        } finally {
            try {

                con.commit();
                con.close();

            } catch (Exception exc) {
                if ((traceLogger != null) && traceLogger.isLogging()) {

                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            "getESSVolumes",
                            "Problem Retrieving information from TPC DB");

                }
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

            }
        }
        if ( (traceLogger != null) && traceLogger.isLogging()) {

             traceLogger.exit (IRecordType.TYPE_EXIT, className, methodName);
        }

        return (Volume[]) vecRet.toArray(new Volume[vecRet.size()]);
    }

    /**
     * Resolves a TYPE-MODEL-SERIAL id to its subsystem row on a connection of its own, matching
     * TYPE and SERIAL_NUMBER only; the model is parsed but not queried. The type runs up to the
     * first hyphen and the serial starts after the last, so "T-M-1-S9" gives type T, model M-1 and
     * serial S9. Outside space-only mode ConfigHelper.validateEssType checks the type before any
     * query. An id with no hyphen makes substring throw StringIndexOutOfBoundsException, and with
     * no matching row the method returns null.
     */
    public StorageSubsystem getSubSystem(String strEssId) throws DeviceCfgDataException {
        String typeCheck = strEssId.substring(0, strEssId.indexOf('-'));
        if (spaceOnlyMode == false) {
            ConfigHelper.validateEssType(typeCheck);
        }
        String type = "DS8000";
        StorageSubsystem storageSubsystem = null;
        int firstIndex = strEssId.indexOf('-');
        int lastIndex = strEssId.lastIndexOf("-");
        DBConnection con = null;
        String modelString = strEssId.substring(firstIndex + 1, lastIndex);
        String sequence = strEssId.substring(lastIndex + 1);
        String subSystemID = null;
        getLoggingService().traceEntry(CLASSNAME, "getSubSystemID", strEssId);

        StorageSubsystem.StorageSubsystemCursor cursor = null;

        try {
            con = ServiceUtils.getConnection();

            Hashtable qryHT = new Hashtable();

            qryHT.put(StorageSubsystem.getColumnInfo("TYPE"), typeCheck);
            qryHT.put(StorageSubsystem.getColumnInfo("SERIAL_NUMBER"), sequence);

            cursor = StorageSubsystem.getCursor(con, qryHT, null);

            if (cursor.next()) {
                storageSubsystem = cursor.getObject();
            }

        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getSubSystemID",
                                         "Problem Retrieving information from  TPC DB");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

        } finally {
            try {
                cursor.close();
                con.commit();
                con.close();

            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getSubSystemID",
                                             "Problem Closing  TPC DB");

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

            }
        }
        getLoggingService().traceExit(CLASSNAME, "getSubSystemID", subSystemID + "");

        return storageSubsystem;
    }


    /**getEssVolume
     *
     * @param strEssId String
     * @param strVolId String
     * @return Volume
     */
    public Volume getEssVolume(String strEssId,
                               String strVolId) throws DeviceCfgDataException {

        String lssId = null;
        String volumeId = null;
        StorageVolume volume = null;
        Volume newVolume = null;
        DBConnection con = null;
        StorageVolume.StorageVolumeCursor cursor1 = null;

        getLoggingService().traceEntry(CLASSNAME, "getEssVolume", strEssId);

        try {
            con = ServiceUtils.getConnection();
            Hashtable qryHT = new Hashtable();

            StorageSubsystem subSystem = getSubSystem(strEssId);

            String subSystemID = "" + subSystem.getSubsystemId();
            // Same two-hex-digit LSS split as getEssVolumes, but here the row goes to
            // processVolume without the capacity and format test; null is returned when no row
            // matches or processVolume yields null.
            lssId = ""+Integer.parseInt(strVolId.substring(0, 2), 16);
            volumeId = ""+Integer.parseInt(strVolId.substring(2), 16);
            qryHT.put(StorageVolume.getColumnInfo("SUBSYSTEM_ID"), subSystemID);
            qryHT.put(StorageVolume.getColumnInfo("LSS"),lssId);
            qryHT.put(StorageVolume.getColumnInfo("VOLUME_NUMBER"),volumeId);
            cursor1 = StorageVolume.getCursor(con,qryHT, null);

            if (cursor1.next()) {
                volume = cursor1.getObject();

                newVolume = processVolume(volume,strEssId,con);
            }

        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getEssVolume",
                                         "Problem Retrieving information from  TPC DB");

            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

        } finally {
            try {
                if (cursor1 != null)
                    cursor1.close();
                con.commit();
                con.close();

            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getEssVolume",
                                             "Problem Closing  TPC DB");
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }

        getLoggingService().traceExit(CLASSNAME, "getEssVolume", null);

        return newVolume;
    }

    /**getEssHostConns
     *
     * @param strEssId String
     * @return EssHostConn[]
     */
    public EssHostConn[] getEssHostConns(String strEssId) throws DeviceCfgDataException {
        Vector vecRet = null;

		Vector vecRet1 = null;

        EssHostConn ehcNew = null;

        short sType = 0;

        int iNumVols = 0;

        vecRet = new Vector();

		vecRet1 = new Vector();

        DBConnection con = null;

		DBPreparedStatement dbps2 = null;
		DBResultSet dbrs2 = null;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs =  null;
		DBPreparedStatement dbps1 = null;
		DBResultSet dbrs1 = null;
		DBPreparedStatement dbps3 = null;
		DBResultSet dbrs3 = null;

        getLoggingService().traceEntry(CLASSNAME, "getEssHostConns", strEssId);

        try {
		 // Gathers candidate host ports for the subsystem with query0, then for each port looks up
		 // its host with query1, counts the volumes reached through it with query2 and, when no
		 // host was found, falls back to client settings with query3; ports already at their host
		 // type's assignment limit are dropped.
		 StorageSubsystem subSystem = getSubSystem(strEssId);

                int subSystemID = subSystem.getSubsystemId();

				String osTypeString = null;

		// Host lookup for one port WWN, joining port to node, node to HBA and HBA to host; only
		// the first row is used.
		String query1 = "SELECT PORT.NAME INITIATOR_PORT_WWN,PORT.PORT_ID  INITIATOR_PORT_ID, "+
		 "HOST.OS_TYPE OS_TYPE, HOST.HOST_NAME HOST_NAME "+
		 "FROM T_RES_HOST HOST, T_RES_PORT PORT, T_RES_NODE2HBA NODE2HBA, "+
		 "T_RES_HBA HBA WHERE PORT.NAME= ? AND PORT.NODE_ID = NODE2HBA.NODE_ID AND "+
		 "NODE2HBA.HBA_ID = HBA.HBA_ID AND HBA.HOST_ID = HOST.COMPUTER_ID ";
		 // Counts distinct volumes that have a data path whose initiator is the port.
		 String query2 = "SELECT COUNT(distinct volume_id) "+
		 " NUMPORTS "+
		 "FROM T_RES_DATA_PATH DATAPATH, T_RES_PORT PORT "+
		 "WHERE PORT.NAME = ? AND DATAPATH.INITIATOR_PORT_ID= PORT.PORT_ID";
		 // Candidate ports: the first half takes ports with no subsystem id in any fabric that
		 // also holds a port of this subsystem, the second takes host ports linked port-to-port to
		 // a subsystem port. UNION removes duplicates, and both placeholders get the same
		 // subsystem id.
		 String query0 = "SELECT distinct PORT_WWN "+
		 "FROM T_VIEW_HOST_SS_PORTS "+
		 "WHERE FABRIC_WWN in "+
		 "(SELECT distinct FABRIC_WWN from T_VIEW_HOST_SS_PORTS where SUBSYSTEM_ID = ? ) "+
		 "AND SUBSYSTEM_ID IS NULL "+
		 "UNION "+
		 "SELECT distinct PORT.NAME PORT_WWN "+
		 "FROM T_VIEW_HOST2PORT HOST2PORT, T_VIEW_SUBSYSTEM2PORT SUBSYSTEM2PORT, "+
		 "T_VIEW_PORT2PORT PORT2PORT, T_RES_PORT PORT "+
		 "WHERE HOST2PORT.PORT_ID = PORT2PORT.PORT_ID1 AND PORT2PORT.PORT_ID2 = SUBSYSTEM2PORT.PORT_ID "+
		 "AND HOST2PORT.PORT_ID = PORT.PORT_ID "+
		 "AND SUBSYSTEM2PORT.SUBSYSTEM_ID = ? ";
		 // Fallback that reads client type and host name from the client settings attached,
		 // through masking info, to the port's data paths.
		 String query3 = "SELECT CLIENT_TYPES, UNKNOWN_HOST_NAME  FROM "+
		 "T_RES_CLIENT_SETTING_DATA CLIENT_DATA, T_RES_PORT PORT, "+
		 "T_RES_DATA_PATH DATAPATH, T_RES_MASKING_INFO MASKINFO WHERE "+
		 "PORT.NAME = ? AND DATAPATH.INITIATOR_PORT_ID = PORT.PORT_ID "+
		 "AND DATAPATH.MASKING_INFO_ID = MASKINFO.MASKING_INFO_ID "+
		 "AND MASKINFO.SETTING_DATA_ID = CLIENT_DATA.SETTING_DATA_ID";

		con = ServiceUtils.getConnection();
		dbps2 = con.prepareStatement(query0);

		dbps2.setInt(1,subSystemID);
		dbps2.setInt(2,subSystemID);

		 dbrs2 = dbps2.executeQuery();
		while (dbrs2.next()) {
		String hostName = null;
		String initiatorPortWWN = dbrs2.getString("PORT_WWN");
		// The connection starts with a blank nickname, type 0 and no volumes and is added to the
		// result at once; later lookups update it in place and the limit check may remove it
		// again.
		hostName = "   ";

        sType = 0;
        iNumVols = 0;

        ehcNew = new EssHostConn(strEssId, hostName, initiatorPortWWN,sType, iNumVols, spaceOnlyMode);
        vecRet.addElement(ehcNew);
		dbps = null;
		dbrs = null;

			dbps = con.prepareStatement(query1);

			dbps.setString(1,initiatorPortWWN);
			dbrs = dbps.executeQuery();
			hostName = null;
			int osType = 0;
			iNumVols = 0;
			int initiatorPortID = 0;
			int foundHostOS = 0;
			// A host row sets both nickname and host type from OS_TYPE as stored; foundHostOS
			// records that query3 is not needed.
			if (dbrs.next()) {

				osType = dbrs.getInt("OS_TYPE");
				sType = (short) osType;
				initiatorPortID = dbrs.getInt("INITIATOR_PORT_ID");
				hostName = dbrs.getString("HOST_NAME");
				ehcNew.setNickname(hostName);
				foundHostOS = 1;
				ehcNew.setHostType((short) osType);


			}


			dbps1 = null;
			dbrs1 = null;
			int volNumber = 0;
			int lss = 0;

			dbps1 = con.prepareStatement(query2);
			dbps1.setString(1,initiatorPortWWN);

		dbrs1 = dbps1.executeQuery();
		iNumVols = 0;
		if (dbrs1.next()) {
			iNumVols = dbrs1.getInt("NUMPORTS");
		}
		ehcNew.setNumVolumes(iNumVols);
		if(foundHostOS==0){
			dbps3 = null;
			dbrs3 = null;
			dbps3 = con.prepareStatement(query3);
			dbps3.setString(1,initiatorPortWWN);
			dbrs3 = dbps3.executeQuery();
			if (dbrs3.next()) {
				osTypeString = dbrs3.getString("CLIENT_TYPES");
				hostName = null;
				hostName = dbrs3.getString("UNKNOWN_HOST_NAME");
				if(hostName!=null){
					ehcNew.setNickname(hostName);
				}
				if(osTypeString!=null){
					// The stored client type has its first and last characters stripped before
					// parsing and is then mapped through convertOSType; e.g. a value whose middle
					// characters are 14 parses to 14 and becomes type 2. A non-numeric middle part
					// throws NumberFormatException, which the broad catch turns into
					// DeviceCfgDataException.
					osType = Integer.parseInt(osTypeString.substring(1,osTypeString.length()-1));
					sType = convertOSType(osType);
					osType = 0;
					ehcNew.setHostType(sType);
				}
			}
			dbrs3.close();
			dbps3.close();
		}
			// Per-port statements are closed each pass; only the query0 statement and its result
			// set stay open until the finally block.
			dbrs1.close();
			dbps1.close();
			dbrs.close();
			dbps.close();
			// Leave out ports that already reach the assignment limit of their host type
			if (iNumVols >= ConfigHelper.ESS_MAX_ASSIGN[sType])
			{
					// sType indexes ConfigHelper.ESS_MAX_ASSIGN, e.g. a port of type 2 with 30
					// volumes is dropped when that entry is 30 or less. A type beyond the array
					// throws, and the broad catch rethrows it as DeviceCfgDataException.
					vecRet.removeElement(ehcNew);
					getLoggingService().traceMsg(CLASSNAME, "getEssHostConns",
									"Port is at its limit as so is being not included "+initiatorPortWWN+" "+iNumVols+" "+sType);
			}
		}
        } catch (Exception exc) {
			getLoggingService().traceMsg(CLASSNAME, "getEssHostConns",
									exc.toString());
            getLoggingService().traceMsg(CLASSNAME, "getEssHostConns",
                                "Problem Retrieving information from  TPC DB");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        } finally {
            try {
				dbrs2.close();
				dbps2.close();
                con.commit();
                con.close();
            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getEssHostConns",
                                             "Problem closing  TPC DB");
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getEssHostConns", null);

        return (EssHostConn[]) vecRet.toArray(new EssHostConn[vecRet.size()]);
    }

    /**
     * Always returns null without reading anything.
     */
    public EssHostConn[] getEssHostConns2(String strEssId)
            throws DeviceCfgDataException {
        return null;
    }

    /**
     * Runs a per-port performance query for the subsystem and turns each result row into an
     * EssHostConn named by the row's HOST_URL and PORT_WWN values, with type 0 and no volumes;
     * unlike getEssHostConns it uses the constructor without spaceOnlyMode. Only SQLException is
     * caught and wrapped.
     */
    public EssHostConn[] getEssHAPortStats(String strEssId)
            throws DeviceCfgDataException {
        Vector vecRet = null;

        Vector vecRet1 = null;

        EssHostConn ehcNew = null;

        short sType = 0;

        int iNumVols = 0;

        vecRet = new Vector();

        vecRet1 = new Vector();

        DBConnection con = null;

        DBPreparedStatement dbps2 = null;
        DBResultSet dbrs2 = null;
        DBPreparedStatement dbps = null;
        DBResultSet dbrs =  null;
        DBPreparedStatement dbps1 = null;
        DBResultSet dbrs1 = null;

        getLoggingService().traceEntry(CLASSNAME, "getEssHAPortStats", strEssId);

        try {
            StorageSubsystem subSystem = getSubSystem(strEssId);

            int subSystemID = subSystem.getSubsystemId();

            // START_TIME_DEV is read as HHMMSS and START_DATE_DEV as YYYYMMDD and rebuilt into
            // TIME and DATE values; the end time adds INTERVAL_LEN seconds to the start, e.g.
            // start 143000 with an interval of 900 gives 14:30:00 to 14:45:00, and the end date is
            // the start date as rebuilt.
            String query0 =	"SELECT T.START_TIME_DEV, TIME(SUBSTR(START_TIME_DEV,1,2) || ':' || SUBSTR(START_TIME_DEV,3,2) || ':' || SUBSTR(START_TIME_DEV,5,2)) AS BEG_TIME_T, T.START_DATE_DEV, DATE(SUBSTR(START_DATE_DEV,5,2) || '/' || SUBSTR(START_DATE_DEV,7,2) || '/' || SUBSTR(START_DATE_DEV,1,4)) AS BEG_TIME_D, T.START_TIME_DEV, TIME(SUBSTR(START_TIME_DEV,1,2) || ':' || SUBSTR(START_TIME_DEV,3,2) || ':' || SUBSTR(START_TIME_DEV,5,2)) + T.INTERVAL_LEN SECONDS AS END_TIME_T, T.START_DATE_DEV, DATE(SUBSTR(START_DATE_DEV,5,2) || '/' || SUBSTR(START_DATE_DEV,7,2) || '/' || SUBSTR(START_DATE_DEV,1,4)) AS END_TIME_D, R.FB_SEND_IO, R.FB_RECV_IO, R.FB_SEND_KB, R.FB_RECV_KB, R.FB_SEND_TIME, R.FB_RECV_TIME, R.CKD_SEND_IO, R.CKD_RECV_IO, R.CKD_SEND_KB, R.CKD_RECV_KB, R.CKD_SEND_TIME, R.CKD_RECV_TIME, R.PPRC_SEND_IO, R.PPRC_RECV_IO, R.PPRC_SEND_KB, R.PPRC_RECV_KB, R.PPRC_SEND_TIME, R.PPRC_RECV_TIME " +
                    "FROM \tT_RES_STORAGE_SUBSYSTEM AS SS " +
                    "JOIN \tT_PRF_DSPORT AS R " +
                    "ON SS.SUBSYSTEM_ID=R.ELEMENT_ID " +
                    "JOIN \tT_PRF_TIMESTAMP AS T " +
                    "ON R.TIME_ID=T.TIME_ID " +
                    "WHERE SS.SUBSYSTEM_ID = ? ";
            con = ServiceUtils.getConnection();
            dbps2 = con.prepareStatement(query0);

            dbps2.setInt(1,subSystemID);

            dbrs2 = dbps2.executeQuery();
            while (dbrs2.next()) {
                String hostName = null;
                String initiatorPortWWN = dbrs2.getString("PORT_WWN");
                hostName = dbrs2.getString("HOST_URL");

                sType = 0;
                iNumVols = 0;

                ehcNew = new EssHostConn(strEssId, hostName, initiatorPortWWN,sType, iNumVols);
                vecRet.addElement(ehcNew);

            }
        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getEssHostConns",
                                         "Problem Retrieving information from  TPC DB");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
        } finally {
            try {
                dbrs2.close();
                dbps2.close();
                con.commit();
                con.close();
            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getEssHostConns",
                                             "Problem closing  TPC DB");
                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getEssHostConns", null);

        return (EssHostConn[]) vecRet.toArray(new EssHostConn[vecRet.size()]);
    }
    /**
     * convertOSType - convert an OS type from the legacy representation
     * to its integral equivalent
     *
     * @param osType int
     * @return short
     */
    private short convertOSType(int osType) {
        getLoggingService ( ).traceEntry (CLASSNAME,"convertOSType",osType+"");
        short sType;
        // Maps the client-settings code to the host type that getEssHostConns uses as an index
        // into ConfigHelper.ESS_MAX_ASSIGN; e.g. 14 gives 2, 4 stays 4, and any code not listed,
        // such as 8, gives 0, the same value a port with no known host keeps.
        switch (osType) {

            case 14:
                sType = 2;
                break;

            case 15:
                sType = 6;
                break;

            case 3:
                sType = 7;
                break;

            case 16:
                sType = 13;
                break;

            case 5:
                sType = 10;
                break;

            case 7:
                sType = 9;
                break;

            case 6:
                sType = 11;
                break;

            case 4:
                sType = 4;
                break;

            case 9:
                sType = 3;
                break;

            case 12:
                sType = 12;
                break;

            default:
                sType = 0;
                break;
        }

        getLoggingService ( ).traceExit (CLASSNAME,"convertOSType",sType+"");
        return sType;
    }

    /**
     * getPoolType - 0 if the pool has more than one storage extent, otherwise 1
     *
     * @param storagePoolID int
     * @return int
     */
    private int getPoolType(int storagePoolID) throws DeviceCfgDataException {

        StorageExtent storageExtent = null;
        int count = 0;
        int val = 1;

        getLoggingService().traceEntry(CLASSNAME, "getPoolType", storagePoolID+"");
        StorageExtent.StorageExtentCursor cursor = null;

        DBConnection con = null;
        try {
            // Counts the pool's storage extents on a connection of its own: no extents or one give
            // 1 and more than one gives 0, so a pool over three extents yields 0. getEssRanks
            // calls it for the one2ManyPools filter and again for the pool type passed to each
            // rank, opening a connection each time.
            con = ServiceUtils.getConnection();

            Hashtable qryHT = new Hashtable();
            qryHT.put(StorageExtent.getColumnInfo("POOL_ID"), storagePoolID+"");

            cursor = StorageExtent.getCursor(con, qryHT, null);

            while (cursor.next ( )) {

                storageExtent = cursor.getObject();
                count++;
            }

            if (count>1)
                val = 0;
            else
                val = 1;

        } catch (SQLException exc) {
            getLoggingService().traceMsg(CLASSNAME, "getPoolType",
                                         "Problem Retrieving information from  TPC DB");
            throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);

        } finally {
            try {
                cursor.close();
                con.commit();
                con.close();
            } catch (SQLException exc) {
                getLoggingService().traceMsg(CLASSNAME, "getPoolType",
                                             "Problem Closing  TPC DB");

                throw new DeviceCfgDataException(ERROR_DATABASE, null, null, exc);
            }
        }
        getLoggingService().traceExit(CLASSNAME, "getPoolType", storagePoolID+"");

        return val;
    }

    /**
     * setDevCredService
     *
     * @param dcsDevCred DevCredService
     */
    public synchronized void setDevCredService(DevCredService dcsDevCred) {
    }

    /**
     * setSpaceOnlyMode
     * @param spaceOnlyMode boolean
     */
    public void setSpaceOnlyMode(boolean spaceOnlyMode) {
        // A changed value only affects later calls; objects already built keep the value they were
        // given.
        this.spaceOnlyMode = spaceOnlyMode;
    }

}
