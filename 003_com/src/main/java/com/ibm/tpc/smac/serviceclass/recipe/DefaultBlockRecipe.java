package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.fabric.api.FabricZoneSettings;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.ResiliencyPlannerInput;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnitSnapshot;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Model;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.api.IPlannerService;
import com.ibm.tpc.planner.api.PlannerConfigException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Port;
import com.ibm.tpc.planner.data.spec.Planner_Port2Host;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerConstants;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.StorwizeThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDUBlockAccess;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.ComplianceReport;
import com.ibm.tpc.smac.util.FormatUtils;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacHost;
import com.ibm.tpc.smac.util.SmacModel;
import com.ibm.tpc.smac.util.SmacPlannerModel;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Concrete block recipe that reads its service class settings (RAID level, thin provisioning,
 * compression, encryption, virtualization, vdisk mirroring, multipathing, tier range and
 * performance window) from inherited fields and uses inherited capacity pool helpers such as
 * getFilerModel and fetchPools. It adds the planner-based create, modify, snapshot, resize and
 * compliance logic. The two static service handles are shared by all instances; everything else
 * lives in inherited fields or in locals.
 */
public class DefaultBlockRecipe extends BaseBlockRecipe implements
        ISMACServiceClassRecipe {
    
    // feature switch to enable/disable score based performance model
    private static final boolean USE_SCORE_BASED_PERFORMANCE_MODEL = true;

    /**
     * Fabric manager handle, bound lazily by getFabricManagerService and shared by all recipe
     * instances; read it only through that getter so the lookup happens under the class lock.
     */
    private static IFabricInternalService sFabricManagerService = null;

    /**
     * Planner service handle, bound lazily by getPlannerService and shared by all instances; each
     * planning method fetches it once through the getter before its profile loop.
     */
    private static IPlannerService sPlannerService = null;
    
    // predefined profile names
    private final static String SPACE_ONLY_WORKLOAD_PROFILE_NAME   = "PERF_PROF6_NAME";
    /**
     * These keys are passed to the planner as perfProfileName: the OLTP key is the only profile
     * tried when creating a DU and when planning access or capacity changes, and
     * SPACE_ONLY_WORKLOAD_PROFILE_NAME is the only one tried for snapshots.
     */
    private final static String OLTP_HIGH_PERFORMANCE_PROFILE_NAME = "PERF_PROF2_NAME";

    /**
     * Kept as a double so byte counts divided by it give fractional GiB for the planner capacity
     * fields, e.g. 1610612736 bytes / ONE_GiB = 1.5.
     */
    public static final double ONE_GiB = 1024L * 1024L * 1024L;
    /**
     * Divisor for VolNameAndCapacity sizes, which are given in MiB: a 10 GiB DU of 10737418240
     * bytes becomes 10240.0.
     */
    public static final double ONE_MiB = 1024L * 1024L;
    /**
     * Upper bound used by getPlannerInvoker when composing the scheduled job name; the name part
     * is trimmed so prefix, name and the time suffix of up to 17 characters stay within it.
     */
    public static final int JOB_NAME_LENGTH = 64;
    /**
     * 24*60*60*1000 = 86,400,000 fits in an int, but the long type makes cPerfDataDays *
     * ONE_DAY_IN_MILISECONDS a long product, so windows longer than about 24.8 days do not
     * overflow int range.
     */
    public static final long ONE_DAY_IN_MILISECONDS = 24 * 60 * 60 * 1000;

    /**
     * Returns the cached fabric manager service, binding it through ServiceRegistry.bindLocal on
     * first use. Synchronized on the class so concurrent callers share one binding; a null binding
     * is simply tried again on the next call.
     */
    protected static synchronized IFabricInternalService getFabricManagerService() {
        if (sFabricManagerService == null) {
            sFabricManagerService = (IFabricInternalService) ServiceRegistry
                    .bindLocal("FabricManagerService",
                            IFabricInternalService.class);
        }
        return sFabricManagerService;
    }

    /**
     * Returns the cached planner service, binding it through ServiceRegistry.bindLocal on first
     * use; synchronized on the class like getFabricManagerService, and a null binding is retried
     * on the next call.
     */
    protected static synchronized IPlannerService getPlannerService() {
        if (sPlannerService == null) {
            sPlannerService = (IPlannerService) ServiceRegistry.bindLocal(
                    "PlannerService", IPlannerService.class);
        }
        return sPlannerService;
    }

    /**
     * Looks up one volume by SVID with its pool, subsystem and model. createResiliencyPlan reads
     * the columns by position (1 subsystem id, 2 type, 3 name, 4 display name, 5 pool id, 6 pool
     * name, 7 SVID, 8 volume name, 9 capacity, 10 model, 11 serial), so any change to the select
     * list must be matched there. The outer joins keep the volume row even when its pool,
     * subsystem or model row is absent; those columns then come back null.
     */
    public static final String SQL_STORAGE_VOLUME = "select "
            + "ss.SUBSYSTEM_ID, ss.TYPE, ss.NAME, ss.DISPLAY_NAME, "
            + "sp.POOL_ID, sp.NAME, "
            + "sv.SVID, sv.NAME, sv.CAPACITY, "
            + "m.MODEL_NAME, ss.SERIAL_NUMBER "
            + "from "
            + StorageVolume.getTablename()
            + " sv left outer join "
            + StoragePool.getTablename()
            + " sp on sv."
            + "POOL_ID"
            + " = sp."
            + "POOL_ID"
            + " left outer join "
            + StorageSubsystem.getTablename()
            + " ss on sv."
            + "SUBSYSTEM_ID"
            + " = ss."
            + "SUBSYSTEM_ID"
            + " left outer join "
            + Model.getTablename()
            + " m on m."
            + "MODEL_ID"
            + " = ss."
            + "MODEL_ID"
            + " where sv."
            + "SVID" + " = ? ";

    // volume and vdisk copy attributes used for the compliance check; ID_LIST is replaced by the volume ids
    public static final String SQL_VOLUME_ATTRIBUTES_FOR_IDS = "(SELECT VOLUME.SVID  AS SVID "
            + ",POOL.RAID_LEVEL "
            + ",CASE WHEN VOLUME.IS_COMPRESSED  =-1 THEN 0 ELSE VOLUME.IS_COMPRESSED   END AS COMPRESSED "
            + ",POOL.IS_ENCRYPTED "
            + ",POOL.ENCRYPTION_GROUP_ID as encryption_group "
            + ",POOL.OVERALLOCATION_PERCENTAGE "
            + ",CASE WHEN VOLUME.IS_SE_VOLUME >= 1 THEN 1 ELSE VOLUME.IS_SE_VOLUME END AS IS_THIN_PROV "
            + ",POOL.POOL_TIER_ID "
            + ",volume.vdisk_type "
            + ",COALESCE(VOLUME.MIRROR_COUNT-1,0) AS NUMBER_OF_MIRRORS "
            + ",VDISKCOPY.IS_PRIMARY AS IS_PRIMARY "
            + ", (case when  (subsys.TYPE in ('Storwize V7000U' , 'SVC' , 'Storwize V7000' )  "
            + "and (subsys.DISPLAY_PRODUCT_LABEL not in ('IBM Storwize V3700' , 'IBM Storwize V3500') "
            + " or subsys.DISPLAY_PRODUCT_LABEL is null)) then 1 else 0 end) as is_ibm_virtualizer "
            + ", POOL.CONFIGURED_SPACE as configured_space "
            + ", POOL.TOTAL_MANAGED_SPACE as capacity "
            + ", subsys.type as subsys_type "
            + " FROM   T_RES_STORAGE_VOLUME   VOLUME"
            + "  INNER JOIN   T_RES_STORAGE_POOL   POOL"
            + " ON VOLUME.POOL_ID = POOL.POOL_ID AND VOLUME.SVID IN (ID_LIST) "
            + "inner join t_res_storage_subsystem subsys on subsys.subsystem_id = pool.subsystem_id "
            + "LEFT OUTER JOIN   T_RES_VDISK_COPY VDISKCOPY"
            + " ON VDISKCOPY.SVID=VOLUME.SVID AND VDISKCOPY.IS_PRIMARY<>0"
            + " ) "
            + "UNION ("
            + "SELECT COPY.SVID AS SVID "
            + ",POOL.RAID_LEVEL "
            + ",CASE WHEN COPY.IS_COMPRESSED  =-1 THEN 0 ELSE COPY.IS_COMPRESSED   END AS COMPRESSED "
            + ",POOL.IS_ENCRYPTED "
            + ",POOL.ENCRYPTION_GROUP_ID as encryption_group "
            + ",POOL.OVERALLOCATION_PERCENTAGE "
            + ",CASE WHEN COPY.IS_SE_VOLUME >= 1 THEN 1 ELSE COPY.IS_SE_VOLUME END AS IS_THIN_PROV "
            + ",POOL.POOL_TIER_ID "
            + ",1 as vdisk_type "
            + ",0 AS NUMBER_OF_MIRRORS "
            + ",0  AS IS_PRIMARY "
            + ", (case when  (subsys.TYPE in ('Storwize V7000U' , 'SVC' , 'Storwize V7000' )  "
            + "and (subsys.DISPLAY_PRODUCT_LABEL not in ('IBM Storwize V3700' , 'IBM Storwize V3500') "
            + " or subsys.DISPLAY_PRODUCT_LABEL is null)) then 1 else 0 end) as is_ibm_virtualizer "
            + ", POOL.CONFIGURED_SPACE as configured_space "
            + ", POOL.TOTAL_MANAGED_SPACE as capacity "
            + ", subsys.type as subsys_type "
            + "FROM   T_RES_STORAGE_POOL POOL "
            + " inner join t_res_storage_subsystem subsys on subsys.subsystem_id = pool.subsystem_id "
            + "INNER JOIN   T_RES_VDISK_COPY COPY"
            + " ON COPY.POOL_ID=POOL.POOL_ID AND COPY.IS_PRIMARY=0 AND COPY.SVID IN (ID_LIST)"
            + ")"
            + " ORDER BY SVID,IS_PRIMARY DESC";

    /**
     * Pool validation SQL for this recipe: it counts a pool only if it is detectable, not
     * primordial, its FORMAT is not one of 5, 6, 7, 8, and its subsystem is block storage whose
     * capability row allows volume creation, assignment and unassignment. A null FORMAT is
     * coalesced to -1 so it passes the format filter. The single parameter is the pool id.
     */
    @Override
    protected String createPoolValidationQuery() {
                return "SELECT count(*) FROM " + StoragePool.getTablename() + " as pool, "
                + StorageSubsystem.getTablename() + " as ss, "
                + DevicePersonality.getTablename() + " as dp, "
                + CapabilityData.getTablename() + " as cd "
                + " WHERE pool." + "SUBSYSTEM_ID" + " = ss." + "SUBSYSTEM_ID" + " AND"
                + " dp." + "SUBSYSTEM_ID" + " = pool." + "SUBSYSTEM_ID" + " AND"
                + " cd." + "SUBSYSTEM_ID" + " = pool." + "SUBSYSTEM_ID" + " AND"
                + " ss." + "SUBSYSTEM_ID" + " = pool." + "SUBSYSTEM_ID" + " AND"
                + " cd." + "VOLUME_CREATION" + " = 1 AND"
                + " cd." + "ACCESS_ASSIGNMENT" + " = 1 AND"
                + " cd." + "ACCESS_UNASSIGNMENT" + " = 1 AND"
                + " dp." + "IS_BLOCK_STORAGE" + " = '1' AND"
                + " pool." + "DETECTABLE" + " = 1 AND"
                + " pool." + "PRIMORDIAL" + " = 0 AND"
                + " COALESCE(pool." + "FORMAT" + ", -1) not in (" + "5, 6, 7, 8" + ")" + " AND"
                + " pool." + "POOL_ID" + " = ?";
    }
    

    /**
     * Reports whether a capacity pool resource can be used: the SQL registered for its resource
     * type in getSupportedCPResourceTypeMap is run with the resource id as its only parameter, and
     * a count above zero means valid. Resource types absent from the map return false without
     * touching the database. SQL failures are traced, the connection rolled back and the error
     * rethrown as HWN021802E; result set, statement and connection are then closed in that order,
     * each close failure only traced.
     */
    @Override
    public boolean isCPResourceValid( SMACCPResource pCPResource) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "isCPResourceValid",
                new Object[] { pCPResource });
        
        DBConnection mDBCon = null;
        boolean mIsValid = false;
        
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        
        try {
            if (getSupportedCPResourceTypeMap().containsKey(
                    pCPResource.getResourceType())) {
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
                        .getPooledConnection();
                
                mStmt = mDBCon.prepareStatement(getSupportedCPResourceTypeMap().get(
                                pCPResource.getResourceType()));
                // Every registered query must take exactly one parameter, the resource id, as the
                // pool and subsystem queries in this class do.
                mStmt.setInt(1, pCPResource.getResourceId());

                mRes = mStmt.executeQuery();

                // A count of 0 leaves mIsValid false, e.g. for a pool that is primordial or whose
                // subsystem cannot create volumes.
                if (mRes.next()) {
                    int count = mRes.getInt(1);
                    if (count > 0) 
                        mIsValid = true;
                }
            }
            
            return mIsValid;
        } catch (NumberFormatException nfe) {
            // A NumberFormatException is rethrown as HWN021503E carrying the exception message.
            mLTH.traceError(
                    "Invalid provisioning profile id found in T_SMAC_RECIPE table.",
                    nfe);
            throw DiskMessageHelper.getTPCServerException(
                    "HWN021503E", nfe.getMessage(), nfe, mLTH);
        } catch (SQLException e) {
            mLTH.traceError(
                    "Unable to validate capacity pool resource.", e);
            // Rollback is attempted only when a connection was obtained; a rollback failure is
            // traced and does not replace the SQL error rethrown below.
            try {
                if (mDBCon != null)
                    mDBCon.rollback();
            } catch (SQLException e1) {
                mLTH.traceError(
                        "Unable to perform rollback for previous SQL transaction.",
                        e1);
            }

            throw DiskMessageHelper.getTPCServerException("HWN021802E",
                    e.getMessage(), e, mLTH);
        } finally {
            try {
                if (mRes != null)
                    mRes.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close result set properly: "
                        + e.getMessage());
            }
            
            try {
                if (mStmt != null)
                    mStmt.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close prepared statement properly: "
                        + e.getMessage());
            }
            
            try {
                if (mDBCon != null)
                    mDBCon.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: "
                        + e.getMessage());
            }
            mLTH.exit(mIsValid);
        }
    }
    
    /**
     * Subsystem counterpart of createPoolValidationQuery: a subsystem counts only if it is block
     * storage and its capability row allows volume creation, assignment and unassignment. The
     * single parameter is the subsystem id.
     */
    @Override
    protected String createSubsystemValidationQuery() {
                return "SELECT count(*) FROM " + DevicePersonality.getTablename() + " as dp "
                + " INNER JOIN " + StorageSubsystem.getTablename() + " as ss " 
                + " ON dp." + "SUBSYSTEM_ID" + " = ss." + "SUBSYSTEM_ID"
                + " INNER JOIN " + CapabilityData.getTablename() + " as cd " 
                + " ON dp." + "SUBSYSTEM_ID" + " = cd." + "SUBSYSTEM_ID"
                + " WHERE dp." + "IS_BLOCK_STORAGE" + " = '1' AND"
                + " cd." + "VOLUME_CREATION" + " = 1 AND"
                + " cd." + "ACCESS_ASSIGNMENT" + " = 1 AND" 
                + " cd." + "ACCESS_UNASSIGNMENT" + " = 1 AND"
                + " dp." + "SUBSYSTEM_ID" + " = ?";
    }
        
    /* *
     *  Select the necessary resources for Delivery Unit creation
     */
    @Override
    public SMACDUBlockPlan selectResourcesForDUCreation(
            List<SMACCPResource> pResourceList,
            ISMACDeliveryUnit pDeliveryUnitDetails,
            Map<Integer, List<Integer>> inclusionMap,
            Map<Integer, List<Integer>> exclusionMap, boolean defaultServiceClass) {

        Map<Integer, SmacFilerModel> mFilerMap = new HashMap<Integer, SmacFilerModel>();
        Set<String> bWWPNs = new HashSet<String>();

        // Collects every WWPN the DU must be reachable from: WWPNs listed directly plus all WWPNs
        // getWWPNsForHost returns for each named host. The set drops duplicates, so a WWPN listed
        // directly and also owned by a listed host appears once. Without block access info the set
        // stays empty, and createPlan then adds no hosts, multipath policy or zoning.
        if (pDeliveryUnitDetails.getDUBlockAccessInfo() != null) {
            List<ISMACDUBlockAccess.ISMACFCAccessInfo> bAccessInfos = pDeliveryUnitDetails
                    .getDUBlockAccessInfo().getFCAccessInfos();
            if (bAccessInfos != null && !bAccessInfos.isEmpty()) {
                for (ISMACDUBlockAccess.ISMACFCAccessInfo aFCAccessInfo : bAccessInfos) {
                    bWWPNs.addAll(aFCAccessInfo.getHostWWPN());
                    for (String host : aFCAccessInfo.getHosts())
                        bWWPNs.addAll(getWWPNsForHost(host));
                }
            }
            // TODO Address invalid host names/wwpns
        }
        // Turns the candidate capacity pool resources, narrowed by the inclusion and exclusion
        // maps, into filer models keyed by filer auto id; createPlan turns each into a planner
        // subsystem with its acceptable pools.
        mFilerMap = getFilerModel(pResourceList, inclusionMap, exclusionMap,
                defaultServiceClass);

        // A null additional-volume list makes fillPlannerInputsForCreate plan a single volume of
        // the DU capacity.
        return selectResourcesForDUCreation(pDeliveryUnitDetails,
                mFilerMap, bWWPNs, null);
        
    }

    /* *
     *  Select the necessary resources for Delivery Unit creation
     */
    public SMACDUBlockPlan selectResourcesForDUCreation(
            List<SMACCPResource> pResourceList,
            ISMACDeliveryUnit pDeliveryUnitDetails,
            List<SMACVolProvAttributes> additionalVolAttrs,
            Map<Integer, List<Integer>> inclusionMap,
            Map<Integer, List<Integer>> exclusionMap, boolean defaultServiceClass) {

        // Same WWPN and filer gathering as the overload above; the difference is that
        // additionalVolAttrs is passed on, so the DU is planned as one primary volume plus one
        // volume per entry.
        Map<Integer, SmacFilerModel> mFilerMap = new HashMap<Integer, SmacFilerModel>();
        Set<String> bWWPNs = new HashSet<String>();

        if (pDeliveryUnitDetails.getDUBlockAccessInfo() != null) {
            List<ISMACDUBlockAccess.ISMACFCAccessInfo> bAccessInfos = pDeliveryUnitDetails
                    .getDUBlockAccessInfo().getFCAccessInfos();
            if (bAccessInfos != null && !bAccessInfos.isEmpty()) {
                for (ISMACDUBlockAccess.ISMACFCAccessInfo aFCAccessInfo : bAccessInfos) {
                    bWWPNs.addAll(aFCAccessInfo.getHostWWPN());
                    for (String host : aFCAccessInfo.getHosts())
                        bWWPNs.addAll(getWWPNsForHost(host));
                }
            }
            // TODO Address invalid host names/wwpns
        }
        mFilerMap = getFilerModel(pResourceList, inclusionMap, exclusionMap,
                defaultServiceClass);

        // Each entry of additionalVolAttrs is name-validated and adds one volume;
        // fillPlannerInputsForCreate shows how the sizes are derived.
        return selectResourcesForDUCreation(pDeliveryUnitDetails,
                mFilerMap, bWWPNs, additionalVolAttrs);
        
    }

    /**
     * Plans a new DU: for each performance profile in order it fills planner inputs, adds
     * clone-source resiliency inputs when a source exists, and calls createPlan; the first profile
     * that yields a plan wins and is wrapped in a SmacPlannerModel and an SMACDUBlockPlan. If
     * every profile fails, the last planner failure whose message id is not one of the four
     * ignored ids is thrown as HWNCA0022E; if all failures were ignored ids or space shortages,
     * null is returned. The pooled connection opened here is shared with createPlan and closed in
     * finally.
     */
    protected SMACDUBlockPlan selectResourcesForDUCreation(
            ISMACDeliveryUnit pDeliveryUnitDetails,
            Map<Integer, SmacFilerModel> pFilerMap, Set<String> bWWPNs, List<SMACVolProvAttributes> additionalVolAttrs) {

        LogTraceHelper mLTH = 
            LogTraceHelper.entry(this, "selectResourcesForDUCreation",
                new Object[] { pDeliveryUnitDetails, pFilerMap });
        
        SMACDUBlockPlan mCandidateResources = null;
        DBConnection dbCon = null;
        
        // Holds the latest planner failure worth reporting; failures with the four ignored message
        // ids and InsufficientSpaceException do not set it, so null here after the loop means
        // nothing reportable happened.
        PlannerException meaningfulExc = null;
        
        try {
            IPlannerService plannerService = getPlannerService();

            dbCon = (DBConnection) DBConnPoolDataSource.getInstance()
                    .getPooledConnection();

            // Only one profile is added, so the loop below makes a single attempt; names added
            // after it in priority order would become fallbacks tried after a PlannerException or
            // InsufficientSpaceException.
            List<String> mOrderedPerfProfileNames = new ArrayList<String>(2);
            mOrderedPerfProfileNames.add(OLTP_HIGH_PERFORMANCE_PROFILE_NAME);
    
            StoragePlannerInputs storageInputs = null;
            PlannerData plan = new PlannerData(); 
                        
            // Cases List
            // Cloned DU volume, exist will have a plan on DU explorer w/ status value clone
            // Delivery unit from an image, exist will have a plan on DU explorer w/ status value clone
            // Create DU with a cloned serviceclass, delivery unit will have a value for DU to replicate (should be other that 0)
            
            int mReplSourceResourceId = -1;
            
            // A snapshot to clone takes precedence over a DU to clone; the chosen bean's resource
            // id becomes the replication source volume. With neither set the id stays -1 and no
            // clone inputs are added.
            if (pDeliveryUnitDetails.getDUSnapshotToCloneId() > 0) {
                DeliveryUnitSnapshot snapBean = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitSnapshotDBbyId(pDeliveryUnitDetails.getDUSnapshotToCloneId());
                mReplSourceResourceId = snapBean.getResourceId();
            } else if (pDeliveryUnitDetails.getDUToCloneId() > 0) {
                DeliveryUnit duSourceBean = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyId(pDeliveryUnitDetails.getDUToCloneId());
                mReplSourceResourceId = duSourceBean.getResourceId();
            }
            
            // try according to load priority for now; could use time to order down the road
            Iterator<String> bPerfprofileIter = mOrderedPerfProfileNames
                    .iterator();
            while (bPerfprofileIter.hasNext()) {
                String bPerfProfilenName = bPerfprofileIter.next();

                // Inputs are rebuilt for each profile because the profile name is written into
                // them; fillPlannerInputsForCreate also validates the DU and additional volume
                // names and throws before any planning if one is invalid.
                storageInputs = fillPlannerInputsForCreate(
                        pDeliveryUnitDetails, additionalVolAttrs, bPerfProfilenName);
                
                // Only a positive source id adds clone inputs: the inputs just built are passed
                // in, so their sizes and profile are kept while the resiliency input is replaced,
                // with the DU name validated and used as session name.
                if (mReplSourceResourceId > 0) {
                    // Resiliency source is exists, fill related resiliency fields
                    storageInputs = fillPlannerInputsForResiliencyBasedOnProperties(
                            storageInputs, pDeliveryUnitDetails,
                            pDeliveryUnitDetails.getDUName(), bPerfProfilenName);
                }
                
                // createPlan declares many checked exceptions; only PlannerException and
                // InsufficientSpaceException move on to the next profile, all others leave the
                // loop and are mapped by the outer catch blocks.
                try {
                    plan = createPlan(pDeliveryUnitDetails, plannerService, pFilerMap,
                            bWWPNs, storageInputs, dbCon, mReplSourceResourceId);
                } catch (PlannerException plannerEx) {
                    plan = null;
                    mLTH.traceError("Planning failed with: ", plannerEx);

                    // TODO recognize more info char - save message to throw
                    // meaningful exception if plan failed because of this
                    // workload proile
                    if (plannerEx.getMessageId().equals(
                            "PLNMSG_NoSubsystemVirtualDisks")) {
                    } else if (plannerEx.getMessageId().equals(
                            "PLNMSG_PlanFailNoPerfData")) {
                    } else if (plannerEx.getMessageId().equals(
                            "PLNMSG_BackendsUnconfigured")) {
                    } else if (plannerEx.getMessageId().equals(
                            "PLNMSG_NoSubsystemVolumes")) {
                    } else {
                        // Only message ids outside the four tested above are kept for reporting;
                        // the empty branches leave meaningfulExc as it was for those four.
                        meaningfulExc = plannerEx;
                    }
                    continue;
                } catch (InsufficientSpaceException plannerEx) {
                    // TODO recognize more info char - save message to throw
                    // meaningful exception if plan failed because of this
                    // workload proile
                    
                    plan = null;
                    // A space shortage is traced but not kept as meaningfulExc, so when it is the
                    // only failure the method returns null instead of throwing.
                    mLTH.traceError("Planning failed with: ", plannerEx);
                    continue;
                }
                // Reached only when createPlan returned without throwing; stops trying further
                // profiles.
                break;
            }
            // plan is null only when the last attempt failed, and only then does control fall
            // through to the exception check below.
            if (plan != null) {
    
                // No modified DU is passed, so isSnapshotCreationRequested is false and the job
                // name is built from the DU name.
                IntegratedPlannerInvoker planInv = getPlannerInvoker(plan,
                        pDeliveryUnitDetails, null, storageInputs);
    
                // create empty model
                SmacPlannerModel smacPlannermodel = new SmacPlannerModel(planInv);
                smacPlannermodel.setVirtualizedStorage(storageInputs.virtualizedStorage);
    
                // create recipe candidates
                mCandidateResources = new SMACDUBlockPlan(Double.valueOf(1.0),
                        smacPlannermodel, this, pDeliveryUnitDetails);
                return mCandidateResources;
            }

            // plan is null if no plan could be made and an exception was cached
            // see if there is a meaningful exception to throw
            if (meaningfulExc != null) {
                // TODO fill with meaningful msg 
                throw  DiskMessageHelper.getTPCServerException("HWNCA0022E", meaningfulExc.getMessageId(), meaningfulExc, mLTH);
            }

            // Reached when planning failed without a reportable exception; the caller gets null
            // and no error.
            return mCandidateResources;
        } catch (InvalidParameterException e) {
            // plannerEx (coming from service layer) is only used to identify
            // exact planner
            // exception to create meaningful plannerException under provisioning
            // infra for later use
            PlannerException cause = getPlannerExceptionFromInvalidParameterException(e);
            // A planner InvalidParameterException message may encode a planner message id and
            // inserts; when it does, that id is reported with the parsed exception as cause,
            // otherwise the raw message is used with no cause.
            if (cause != null) {
                throw DiskMessageHelper.getTPCServerException(
                        "HWNCA0022E", cause.getMessageId(), cause,
                            mLTH);
            } else 
                throw DiskMessageHelper.getTPCServerException(
                    "HWNCA0022E", e.getMessage(), null,
                        mLTH);
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
                // Common-API invalid parameter errors, such as those from validateVolumeName, pass
                // through unchanged instead of being wrapped by the generic catch below.
                throw e;
        } catch (TPCServerException e) {
                // Also catches the HWNCA0022E exception thrown inside this try block, so it
                // reaches the caller as built rather than rewrapped as HWN021503E.
                throw e;
        } catch (Exception e) {
            // Everything else, including SQL and remote errors from createPlan, becomes HWN021503E
            // with the cause attached.
            throw DiskMessageHelper.getTPCServerException(
                    "HWN021503E", e.getMessage(), e, mLTH);
            
        } finally {
            // The connection that createPlan passed on to createResiliencyPlan is closed only
            // here, after planning and error mapping are done.
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
            }

            mLTH.exit(mCandidateResources);
        }
    }

    /**
     * Turns a planner InvalidParameterException into a PlannerException; returns null when its
     * message does not follow the encoded format parsed by getPlannerExceptionFromException.
     */
    protected PlannerException getPlannerExceptionFromInvalidParameterException(
            InvalidParameterException ex) {
        return getPlannerExceptionFromException(ex);
    }

    /**
     * Same conversion for InsufficientSpaceException messages.
     */
    protected PlannerException getPlannerExceptionFromInsufficientSpaceException(
            InsufficientSpaceException ex) {
        return getPlannerExceptionFromException(ex);
    }

    /**
     * Parses messages of the form id;insert;...# into a PlannerException whose cause is the input
     * exception. Example: PLNMSG_A;5;pool1# becomes id PLNMSG_A with inserts [5, pool1]. A message
     * without a semicolon or without the trailing # yields null, and so does a null message,
     * because the NullPointerException it raises is caught below.
     */
    private PlannerException getPlannerExceptionFromException(Exception ex) {
        String message = ex.getMessage();
        PlannerException result = null;
        try {
            if ((message.contains(";") && message.endsWith("#"))) {
                // strip trailing #
                message = message.substring(0, message.length() - 1);
                // String.split drops trailing empty parts, so PLNMSG_A;# gives only the id and
                // leaves the inserts array empty.
                String[] parts = message.split(";");
                if (parts.length > 0) {
                    String msgId = parts[0];
                    String[] inserts = { };
                    if (parts.length > 1) {
                        inserts = new String[parts.length - 1];
                        for (int i = 0; i < parts.length -1; i++) {
                            inserts[i] = parts[i + 1];
                        }
                    }
                    PlannerException pe = new PlannerException(msgId, inserts, ex);
                    result = pe;
                }
                
            }
        } catch (Exception e) {
            // ignore exceptions
            result = null;
        }
        return result;
    }

    /**
     * Builds the planner model for a new DU and asks for advice: each filer becomes a subsystem
     * with its pools, each WWPN that maps to a known host adds that host, and when WWPNs are
     * present a multipath policy and, if the fabric settings allow zoning changes, zoning
     * arguments are attached. If the inputs carry a resiliency input the model goes through
     * createResiliencyPlan, otherwise straight to integratedSANAdvise. The method returns whatever
     * the advise call returns.
     */
    private PlannerData createPlan(ISMACDeliveryUnit pDeliveryUnit,
            IPlannerService pPlannerService,
            Map<Integer, SmacFilerModel> pFilerMap, Set<String> pWWPNs, 
            StoragePlannerInputs pStorageInputs, DBConnection pDBCon, int pReplSourceResourceId)
            throws AccessDeniedException, InsufficientSpaceException,
            MinSizeTooLargeException, MaxSizeTooSmallException,
            HostAssignmentException, PlannerConfigException,
            InvalidParameterException, DeviceCfgDataException, SQLException,
            RemoteException, TPCRemoteException, TPCServerException, ResiliencyPlannerException, PlannerException {

        String methodName = "createPlan";

        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
                new Object[] {pDeliveryUnit, pPlannerService, pFilerMap, pWWPNs,
                        pStorageInputs, pDBCon, pReplSourceResourceId });

        PlannerData plan = new PlannerData();

        try {

            // Any multipathing mode other than NONE turns on multipath in the policy built below.
            boolean useMultiPath = (cServerMPMode != ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.NONE);

            // filers
            for (Integer pFilerAutoId : pFilerMap.keySet()) {
                // transform adds to and returns the same plan, so filers accumulate in one model;
                // an empty filer map gives a model with no subsystems.
                SmacFilerModel mFiler = pFilerMap.get(pFilerAutoId);
                plan = transform(mFiler, plan);
            }

            // hosts
            if (pWWPNs != null && !pWWPNs.isEmpty()) {
                // Hosts, policy and zoning are added only when at least one WWPN was collected; a
                // DU without access information is planned as storage only.
                for (String wwpn : pWWPNs) {
                    SmacHost hostAttr = SMACUtil.getInstance()
                            .lookupHostAttrByWWPN(wwpn);
                    // WWPNs that resolve to no host, or to a host with a non-positive auto id, are
                    // skipped without error.
                    if (hostAttr != null && hostAttr.getAutoid() > 0) {
                        // create a new planner host object
                        Planner_Host host = plan.getHost(hostAttr.getAutoid());
                        // Several WWPNs of one host map to a single Planner_Host because the plan
                        // is searched by auto id first; the VM and managed flags are reapplied for
                        // each WWPN.
                        if (host == null) {
                            host = new Planner_Host(hostAttr.getAutoid());
                            host.setName(hostAttr.getName());
                            plan.add(host);
                        }
                        host.setIsVM(hostAttr.isVM());
                        // Unmanaged and hypervisor hosts are marked unmanaged for the planner;
                        // other hosts keep the Planner_Host default.
                        if (hostAttr.isUnmanaged() || hostAttr.isHypervisor()) {
                            host.setManaged(false);
                        }
                        // With assignment checks bypassed, the port for this WWPN is added
                        // explicitly with its port-to-host link, using the port id the host
                        // attributes map to the WWPN; only listed WWPNs get ports here, whereas
                        // createModificationPlan adds every port of the host.
                        if (pStorageInputs.bypassChecks) {
                            int portID = hostAttr.getPorts().get(wwpn);                                                
                            Planner_Port hPort = new Planner_Port(portID);
                            hPort.setWWN(wwpn);
                            Planner_Port2Host port2Host = new Planner_Port2Host(
                                    hPort, host);
                            plan.add(hPort);
                            plan.add(port2Host);
                        }
                    }
                }

                // multipath policy
                Planner_Policy PlanPolicy = new Planner_Policy(1);
                // The multipath policy is added whenever WWPNs exist, with multipath on or off;
                // only when on does it carry mode, redundancy, preferred path count, the
                // performance window and the hypervisor mode.
                PlanPolicy.setMultiPath(useMultiPath);
                if (useMultiPath) {
                    // The policy mode value is the service class mode id plus 2, e.g. an id of 1
                    // is sent as 3.
                    PlanPolicy.setMultiPathMode(cServerMPMode.getId()+2);
                    PlanPolicy.setRedPath(cUseRedundantFabrics);
                    PlanPolicy.setPrefPaths(cNumberOfPaths);
                    
                    // Time
                    long time = Calendar.getInstance().getTimeInMillis() - cPerfDataDays * ONE_DAY_IN_MILISECONDS;
                    Calendar startTimeForPerfAnalysis = Calendar.getInstance();
                    startTimeForPerfAnalysis.setTimeInMillis(time);
                    // adjustStartTime moves the window start to ten minutes before midnight at the
                    // start of its day; the end is the current time.
                    adjustStartTime(startTimeForPerfAnalysis);
                    
                    Calendar endTimeForPerfAnalysis = Calendar.getInstance();
                    PlanPolicy.setStartDate(startTimeForPerfAnalysis);
                    PlanPolicy.setEndDate(endTimeForPerfAnalysis);
                    // MultiPath - VMware
                    PlanPolicy.setVmwareMP(cVMwareMPMode);
                } 
                plan.add(PlanPolicy);

                // calling setAdviseZoningArgs causes zoning of the required volumes and hosts
                FabricZoneSettings zoneSettings = getZoningPolicy();
                // The current fabric zoning settings decide whether zoning arguments are attached
                // at all; the fabric WWN stays null, so no particular fabric is named.
                boolean activateSecuritySettings = zoneSettings.getChangeZoning();
                if (activateSecuritySettings) {
                    String fabricWWN = null; // indicate targeted fabric
                    boolean useActiveZoneSet = zoneSettings.getUseActiveZoneset();
                    String zoneAliasPrefix = zoneSettings.getZoneNamePrefix();
                    Planner_Policy guidancePolicy = new Planner_Policy(3);
                    Vector<Planner_Policy> valPolicies = new Vector<Planner_Policy>();
                    Short maxZones = (short)0;  // 0 indicate no limit
                    // With maxZones fixed at 0 this test is false, so only the member-count
                    // validation policy is added.
                    if (maxZones != null &&  maxZones.shortValue() > 0) {
                        Planner_Policy policy = new Planner_Policy(54);
                        policy.setParameters(new String[] { maxZones.toString()});
                        valPolicies.add(policy);
                    }
                    Short maxZonesMembers = (short)2; // DEFAULT: 2 members, i.e., one initiator, one target per zone
                    if (maxZonesMembers != null) {
                        Planner_Policy policy = new Planner_Policy(53);
                        policy.setParameters(new String[]{maxZonesMembers.toString()});
                        valPolicies.add(policy);
                    }
                    // The validation policies go in as an array sized to what was added, here a
                    // single entry.
                    Planner_Policy[] validationPolicy = valPolicies.toArray(new Planner_Policy[valPolicies.size()]);
                    Planner_AdviseZoningArgs args = new Planner_AdviseZoningArgs(guidancePolicy, validationPolicy, fabricWWN, useActiveZoneSet, zoneAliasPrefix);
                    plan.setAdviseZoningArgs(args);
                }
            }
            // fillPlannerInputsForCreate always sets a resiliency input, so create plans built
            // from it take this branch; createResiliencyPlan adds source volume objects only when
            // its lookup of pReplSourceResourceId returns a row, then advises the model and writes
            // the DU name as every session comment.
            if (pStorageInputs.resiliencyPlannerInput != null) {
                // if resiliency planner input is not null that means it is a replication scenario
                plan = createResiliencyPlan(plan, pPlannerService, pStorageInputs, 
                        pDeliveryUnit.getDUId(), pDeliveryUnit.getDUName(), pDBCon, pReplSourceResourceId, true);
            }else {
                plan = pPlannerService.integratedSANAdvise(plan,
                        pStorageInputs);
            }
        } finally {
            // Exit tracing runs even when planning throws; the exception propagates to the profile
            // loop in selectResourcesForDUCreation.
            mLTH.exit(plan);
        }
        return plan;
    }

    /**
     * Builds the planner model for changing an existing DU: the current volume, pool and subsystem
     * come from the database, ports to unassign are attached, and hosts to assign get a multipath
     * policy and optional zoning as in createPlan, though the policy omits the hypervisor
     * multipath mode. pSkipAdvise true returns the model unadvised, which planDeliveryUnitChange
     * uses for capacity-only changes.
     */
    private PlannerData createModificationPlan(
            IPlannerService pPlannerService,
            Set<SmacHost> pHosts, StoragePlannerInputs pStorageInputs, 
            SMACDUResource pDeliveryUnitResource, List<VolumeAssignmentData.InitiatorPort> unassignData, boolean pSkipAdvise)
            throws AccessDeniedException, InsufficientSpaceException,
            MinSizeTooLargeException, MaxSizeTooSmallException,
            HostAssignmentException, PlannerConfigException,
            InvalidParameterException, DeviceCfgDataException, SQLException,
            RemoteException, TPCRemoteException, TPCServerException, ResiliencyPlannerException, PlannerException {

        String methodName = "createModificationPlan";

        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
                new Object[] { pPlannerService, pHosts,
                        pStorageInputs, pSkipAdvise });

        PlannerData plan = new PlannerData();
        DBConnection pDBCon = null;
        // The connection is taken before the try, so a failure here propagates with nothing to
        // close; once obtained it is closed in finally.
        pDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
        .getPooledConnection();
       
        try {

            boolean useMultiPath = (cServerMPMode != ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.NONE);

            // add planner volume
            if (pDeliveryUnitResource.getResourceType() == SMACDUResource.DUResourceType.STORAGE_VOLUME
                    && pDeliveryUnitResource.getResourceId() > 0) {
                // Only a storage volume resource with a positive id is loaded; otherwise the model
                // starts empty and later steps find no volumes.
                plan = fillPlanWithVolumeAttributes(pDBCon,
                        pDeliveryUnitResource.getResourceId(), IProvisioningUserTaskDetails.Action.MODIFY);
                // Ports to unassign travel on the plan itself; a null or empty list leaves them
                // unset.
                if (unassignData != null && unassignData.size() > 0) {
                    plan.setUnassignPorts(unassignData);
                }
            }
            
            if (pHosts != null && !pHosts.isEmpty()) {
                for (SmacHost hostAttr : pHosts) {
                    if (hostAttr != null && hostAttr.getAutoid() > 0) {
                        // create a new planner host object
                        Planner_Host host = plan.getHost(hostAttr.getAutoid());
                        if (host == null) {
                            host = new Planner_Host(hostAttr.getAutoid());
                            host.setName(hostAttr.getName());
                            plan.add(host);
                        }
                        if (hostAttr.isUnmanaged() || hostAttr.isHypervisor()) {
                            host.setManaged(false);
                        }
                        // With checks bypassed, every port of the host is added with a
                        // port-to-host link, not only the ones that changed; the port map is read
                        // once for its keys and again for each port id.
                        if (pStorageInputs.bypassChecks) {
                            Set<String> portIds = hostAttr.getPorts().keySet();
                            for (Iterator<String> portIdIterator =  portIds.iterator();portIdIterator.hasNext();) {
                            String port = portIdIterator.next();
                            int portID = hostAttr.getPorts().get(port);                                                
                            Planner_Port hPort = new Planner_Port(portID);
                            hPort.setWWN(port);
                            Planner_Port2Host port2Host = new Planner_Port2Host(
                                    hPort, host);
                            plan.add(hPort);
                            plan.add(port2Host);
                            }
                        }
                    }
                }

                // multipath policy
                Planner_Policy PlanPolicy = new Planner_Policy(1);
                PlanPolicy.setMultiPath(useMultiPath);
                if (useMultiPath) {
                    PlanPolicy.setMultiPathMode(cServerMPMode.getId()+2);
                    PlanPolicy.setRedPath(cUseRedundantFabrics);
                    PlanPolicy.setPrefPaths(cNumberOfPaths);
                    
                    // Time
                    long time = Calendar.getInstance().getTimeInMillis() - cPerfDataDays * ONE_DAY_IN_MILISECONDS;
                    Calendar startTimeForPerfAnalysis = Calendar.getInstance();
                    startTimeForPerfAnalysis.setTimeInMillis(time);
                    adjustStartTime(startTimeForPerfAnalysis);
                    
                    Calendar endTimeForPerfAnalysis = Calendar.getInstance();
                    PlanPolicy.setStartDate(startTimeForPerfAnalysis);
                    PlanPolicy.setEndDate(endTimeForPerfAnalysis);
                    
                } 
                plan.add(PlanPolicy);

                // Same zoning setup as in createPlan: one guidance policy and a single
                // member-count validation policy.
                FabricZoneSettings zoneSettings = getZoningPolicy();
                boolean activateSecuritySettings = zoneSettings.getChangeZoning();
                if (activateSecuritySettings) {
                    String fabricWWN = null; // indicate targeted fabric
                    boolean useActiveZoneSet = zoneSettings.getUseActiveZoneset();
                    String zoneAliasPrefix = zoneSettings.getZoneNamePrefix();
                    Planner_Policy guidancePolicy = new Planner_Policy(3);
                    Vector<Planner_Policy> valPolicies = new Vector<Planner_Policy>();
                    Short maxZones = (short)0;  // 0 indicate no limit
                    if (maxZones != null &&  maxZones.shortValue() > 0) {
                        Planner_Policy policy = new Planner_Policy(54);
                        policy.setParameters(new String[] { maxZones.toString()});
                        valPolicies.add(policy);
                    }
                    Short maxZonesMembers = (short)2; // DEFAULT: 2 members, i.e., one initiator, one target per zone
                    if (maxZonesMembers != null) {
                        Planner_Policy policy = new Planner_Policy(53);
                        policy.setParameters(new String[]{maxZonesMembers.toString()});
                        valPolicies.add(policy);
                    }
                    Planner_Policy[] validationPolicy = valPolicies.toArray(new Planner_Policy[valPolicies.size()]);
                    Planner_AdviseZoningArgs args = new Planner_AdviseZoningArgs(guidancePolicy, validationPolicy, fabricWWN, useActiveZoneSet, zoneAliasPrefix);
                    plan.setAdviseZoningArgs(args);
                }
            }
            
            // call advise if there is at least one host has to be assigned
            if (!pSkipAdvise) {
                // For an access change the planner works from the volume and host objects built
                // above; when skipped, the returned model holds only what this method added.
                plan = pPlannerService.integratedSANAdvise(plan,
                        pStorageInputs);
            }
            
        } finally {
            if (pDBCon != null) {
                try {
                    pDBCon.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
            }

            mLTH.exit(plan);
        }
        return plan;
    }


    /**
     * Adds one filer to the plan as a subsystem and links each acceptable logical disk to it: a
     * virtualizer filer becomes a Planner_SVC with Mdiskgroups, any other a Planner_Subsystem with
     * storage pools. Subsystem ids are the filer auto id and pool ids the disk auto ids. The same
     * plan object is returned.
     */
    private PlannerData transform(SmacFilerModel pFiler, PlannerData pPlan) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "transform",
                new Object[] { pFiler, pPlan });
        try {
            String subsystemType = pFiler.getType();
            String subsystemName = pFiler.getName();
            String subsystemDisplayName = pFiler.getDisplayName();

            // Only disks the filer model marks acceptable become pools, so pools filtered out by
            // the inclusion and exclusion maps never reach the planner.
            Set<SmacFilerModel.SmacLogicalDisk> mSmacLogicalDisks = pFiler
                    .getAcceptableSMACLogicalDisks();

            if (pFiler.isVirtualizer()) {
                /*
                 * transform a filer into a subsystem
                 */
                Planner_SVC subsystem = new Planner_SVC(pFiler.getAutoId());
                subsystem.setName(subsystemName);
                subsystem.setDisplayName(subsystemDisplayName);
                subsystem.setType(subsystemType);
                pPlan.add(subsystem);

                /* transform disks to mdisk groups */
                for (SmacFilerModel.SmacLogicalDisk bLogicalDisk : mSmacLogicalDisks) {

                    Planner_Mdiskgroup mdiskGroup = new Planner_Mdiskgroup(
                            bLogicalDisk.getAutoId());
                    mdiskGroup.setDisplayName(bLogicalDisk.getName());
                    pPlan.add(mdiskGroup);

                    Planner_Mdiskgroup2SVC p2s = new Planner_Mdiskgroup2SVC(
                            mdiskGroup, subsystem);
                    pPlan.add(p2s);
                }

            } else {

                /*
                 * transform a filer into a subsystem
                 */
                Planner_Subsystem subsystem = new Planner_Subsystem(pFiler.getAutoId());
                subsystem.setName(subsystemName);
                subsystem.setDisplayName(subsystemDisplayName);
                subsystem.setType(subsystemType);
                pPlan.add(subsystem);

                /* transform disks to storagePool */
                for (SmacFilerModel.SmacLogicalDisk bLogicalDisk : mSmacLogicalDisks) {

                    Planner_StoragePool pool = new Planner_StoragePool(
                            bLogicalDisk.getAutoId());
                    pool.setDisplayName(bLogicalDisk.getName());
                    pPlan.add(pool);

                    Planner_Pool2Subsystem p2s = new Planner_Pool2Subsystem(
                            pool, subsystem);
                    pPlan.add(p2s);
                }
            }
        } finally {
            mLTH.exit(pPlan);
        }
        return pPlan;
    }

    /**
     * Required by the base class; it only traces and returns null.
     */
    @Override
    protected SMACDUResource createDU(SmacModel pResources, // SmacPlannerModel
            ISMACDeliveryUnit pDeliveryUnit, ISMACJobHelper pJobStatus) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createDU",
                new Object[] { pResources, pDeliveryUnit });

        // never come here, processing is done by the framework

        mLTH.exit(null);
        return null;
    }

    /**
     * Wraps an advised plan in an IntegratedPlannerInvoker scheduled to start now and set to
     * proceed with the plan, named from the service class name, the DU or snapshot name and a
     * timestamp. pModifiedDU may be null, in which case the DU name is used.
     */
    private IntegratedPlannerInvoker getPlannerInvoker(PlannerData pPlan,
            ISMACDeliveryUnit pDeliveryUnit, ISMACDeliveryUnit pModifiedDU, StoragePlannerInputs pPlannerInputs) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPlannerInvoker",
                new Object[] { pPlan, pDeliveryUnit, pPlannerInputs });
        try {

            // create PlannerInvoker
            IntegratedPlannerInvoker ipi = new IntegratedPlannerInvoker(
                    (short) 165);
            ipi.advise = pPlan;
            ipi.hasAdvise = true;

            // One Calendar reading supplies both the name suffix and the start fields, so they
            // agree.
            Calendar currentTime = Calendar.getInstance();
            String pSCname = pDeliveryUnit.getDUServiceClassName();
            String name = null;
            // Service class names over 30 characters are abbreviated by FormatUtils before the
            // prefix length is measured.
            if (pSCname.length() > 30) {
                pSCname = FormatUtils.abbreviate(pSCname, 30);
            }
                                    
            // 17 is the widest suffix appended below: dash, 4-digit year, month and day of up to 2
            // digits each, dash, hour and minute of up to 2 each, dash, second of up to 2.
            int maxCalendarSufixSize = 17; // there is some fixed chars for uniquness
            StringBuilder scheduledJobName = new StringBuilder("SMAC_" + pSCname + "_");
            // Example: service class Gold gives prefix SMAC_Gold_ of 10 characters, so 64 - 10 -
            // 17 = 37 characters remain for the name.
            final int availableCharsInNameLeft = JOB_NAME_LENGTH
                    - scheduledJobName.toString().length()
                    - maxCalendarSufixSize;
            
            // A snapshot request names the job after the first requested snapshot; otherwise the
            // DU name is used.
            if (isSnapshotCreationRequested(pModifiedDU)) {
                name = pModifiedDU.getDUSnapshots().get(0).getSnapshotName();
            } else {
                name = pDeliveryUnit.getDUName();
            }
            
            // A name shorter than the space left is kept whole; a longer one is cut to one less
            // than that space, e.g. 36 characters when 37 remain, keeping the whole name at 63
            // characters or fewer.
            scheduledJobName.append((name.length() < availableCharsInNameLeft) 
                    ? name 
                    : name.substring(0, availableCharsInNameLeft - 1 ));
            
            // Calendar months are zero-based, hence the +1; parts are not zero-padded, so month 3,
            // day 5 at 9:07:03 appends 35-97-3 after the year.
            scheduledJobName.append("-" + currentTime.get(Calendar.YEAR));
            scheduledJobName.append(currentTime.get(Calendar.MONTH) + 1);
            scheduledJobName.append(currentTime.get(Calendar.DAY_OF_MONTH) + "-");
            scheduledJobName.append(currentTime.get(Calendar.HOUR_OF_DAY));
            scheduledJobName.append(currentTime.get(Calendar.MINUTE) + "-");
            scheduledJobName.append(currentTime.get(Calendar.SECOND));
            
            ipi.setName(scheduledJobName.toString());
            
            ipi.creator = "TPCUSER";
            // The start fields use the same reading as the name, with the month converted to
            // 1-based in the same way.
            ipi.startYear = (short) currentTime.get(Calendar.YEAR);
            ipi.startMonth = (short) (currentTime.get(Calendar.MONTH) + 1);
            ipi.startDay = (short) currentTime.get(Calendar.DAY_OF_MONTH);
            ipi.startHour = (short) currentTime.get(Calendar.HOUR_OF_DAY);
            ipi.startMinute = (short) currentTime.get(Calendar.MINUTE);
            ipi.scheduleType = 1;
            ipi.timezoneType = 2;
            ipi.proceedWithPlan = true;
            ipi.enabled = true;
            ipi.storage = pPlannerInputs;
            
            return ipi;

        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Fetches zoning settings from the fabric manager on every call; createPlan and
     * createModificationPlan call it once per plan.
     */
    protected FabricZoneSettings getZoningPolicy() {
        return getFabricManagerService().getZoningSettings();
    }
    
    /**
     * Builds a plan holding one existing volume with its pool and subsystem, read from the
     * database by SVID, and tags the volume with the action id. Volume, pool and subsystem must
     * all be detectable or no row is found, which throws HWN020003E with the SVID. The caller's
     * connection is used and left open; only statement and result set are closed here.
     */
    private PlannerData fillPlanWithVolumeAttributes(DBConnection dbCon,
            int svid, IProvisioningUserTaskDetails.Action action) {

        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "fillPlanWithVolumeAttributes", new Object[] { dbCon, svid });

        PlannerData plan = new PlannerData();
        
        // Display names fall back in order: subsystem user-provided name, display name, then name;
        // volume element name, then name; pool display name, then name.
        final String dbpsSQL = 
            "SELECT SS.SUBSYSTEM_ID, SS.TYPE, VOL.SVID, SS.NAME, " + 
            "COALESCE(SS.USER_PROVIDED_NAME, SS.DISPLAY_NAME, SS.NAME) AS SS_DISPLAY_NAME," + 
            "COALESCE(VOL.ELEMENT_NAME, VOL.NAME) AS VOL_DISPLAY_NAME," + 
            "VOL.POOL_ID, COALESCE(POOL.DISPLAY_NAME, POOL.NAME) AS POOL_DISPLAY_NAME " + 
            " FROM " +
            
            TResStorageVolumeTable.getTablename() + " VOL, " +
            TResStoragePoolTable.getTablename() + " POOL, " +
            TResStorageSubsystemTable.getTablename() + " SS WHERE " +
            
            "SS." + "DETECTABLE" + " = 1 AND " +
            "POOL." + "DETECTABLE" + " = 1 AND " +
            "VOL." + "DETECTABLE"  + " = 1 AND " +
            
            "VOL." + "SVID" + " = ? AND " +
            "POOL." + "POOL_ID" + "=VOL." + "POOL_ID" + " " +
            "AND SS." + "SUBSYSTEM_ID" + "=VOL." + "SUBSYSTEM_ID";

        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;

        try {

            mStmt = dbCon.prepareStatement(dbpsSQL);
            mStmt.setInt(1, svid);
            mRes = mStmt.executeQuery();

            if (mRes.next()) {
                int subsystemId = mRes
                        .getInt(1);
                String type = mRes.getString(2);
                int sv_id = mRes.getInt(3);
                String subsystemName = mRes
                        .getString(4);
                String subsystemDisplayName = mRes.getString(5);

                String volumeName = mRes.getString(6);
                int poolId = mRes.getInt(7);
                String poolName = mRes.getString(8);
                
                // The subsystem type picks the object family: virtualizers get vdisk, mdisk group
                // and SVC objects; other types get storage volume, pool and subsystem objects.
                boolean isVirtualizer = StorageSubsystemType.isVirtualizer(type);
                
                
                if (isVirtualizer) {
                    Planner_SVCVdisk vol = new Planner_SVCVdisk(sv_id);
                    vol.setName(volumeName);
                    // A null action leaves the volume action unset.
                    if (action != null)
                        vol.setAction(action.getId());
                    plan.add(vol);
                    
                    Planner_Mdiskgroup pool = new Planner_Mdiskgroup(poolId);
                    pool.setDisplayName(poolName);
                    plan.add(pool);
                    
                    Planner_SVCVdisk2Mdiskgroup v2p = new Planner_SVCVdisk2Mdiskgroup(vol, pool);
                    plan.add(v2p);
                    
                    Planner_SVC subsystem = new Planner_SVC(subsystemId);
                    subsystem.setType(type);
                    subsystem.setName(subsystemName);
                    subsystem.setDisplayName(subsystemDisplayName);
                    plan.add(subsystem);
                    
                    Planner_Mdiskgroup2SVC p2s =  new Planner_Mdiskgroup2SVC(pool, subsystem);
                    plan.add(p2s);
                } else {
                    Planner_StorageVolume vol = new Planner_StorageVolume(sv_id);
                    vol.setName(volumeName);
                    if (action != null)
                        vol.setAction(action.getId());
                    plan.add(vol);
                    
                    Planner_StoragePool pool = new Planner_StoragePool(poolId);
                    pool.setDisplayName(poolName);
                    plan.add(pool);
                    
                    Planner_Volume2Pool v2p = new Planner_Volume2Pool(vol, pool);
                    plan.add(v2p);
                    
                    Planner_Subsystem subsystem = new Planner_Subsystem(subsystemId);
                    subsystem.setType(type);
                    subsystem.setName(subsystemName);
                    subsystem.setDisplayName(subsystemDisplayName);
                    plan.add(subsystem);
                    
                    Planner_Pool2Subsystem p2s =  new Planner_Pool2Subsystem(pool, subsystem);
                    plan.add(p2s);
                    
                    // Only this branch adds a direct volume-to-subsystem link; in the virtualizer
                    // branch the vdisk reaches the SVC only through its mdisk group.
                    Planner_Volume2Subsystem v2s = new Planner_Volume2Subsystem(vol, subsystem);
                    plan.add(v2s);
                }
            } else {
                mLTH.traceError("No appropriate subsystem found for volume "
                        + svid, null);
                
                TPCMessage tpcm = new TPCMessage("HWN020003E",
                        new String[] { String.valueOf(svid) });
                throw new TPCServerException(tpcm);
            }
        } catch (SQLException e) {
            // SQL errors become HWN021802E; the exception for an absent row is not a SQLException
            // and passes through unchanged.
            throw DiskMessageHelper.getTPCServerException("HWN021802E",
                    e.getMessage(), e, mLTH);
        } finally {

            if (mRes != null) {
                try {
                    mRes.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close result set properly: "
                            + e.getMessage());
                }
            }

            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: "
                            + e.getMessage());
                }
            }
            mLTH.exit(null);
        }

        return plan;
    }

    /**
     * Builds planner inputs for a new DU from the DU and the service class fields: capacity and
     * volume count, RAID level, performance window, thin provisioning, compression,
     * virtualization, encryption group and optional vdisk mirroring. It validates every volume
     * name first, sets an empty ResiliencyPlannerInput that createPlan tests to choose the
     * resiliency path, and, when FC access entries exist, decides by a host port and fabric query
     * whether WWPN assignment checks are bypassed.
     */
    private StoragePlannerInputs fillPlannerInputsForCreate(
            ISMACDeliveryUnit pDeliveryUnit,
            List<SMACVolProvAttributes> pAdditionalVolAttrs, String pPerfProfileName) {

        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "fillPlannerInputsForCreate", new Object[] { pDeliveryUnit });

        validateVolumeName(pDeliveryUnit.getDUName());
        if (pAdditionalVolAttrs != null) {
            for (SMACVolProvAttributes addVolAttr:pAdditionalVolAttrs) {
                validateVolumeName(addVolAttr.getName());
            }
        }
        
        StoragePlannerInputs pStoragePlannerInputs = new StoragePlannerInputs();
        double duCapacity = pDeliveryUnit.getDUTotalCapacity();
        // The count is 1 for the DU itself plus one per additional volume, e.g. two additional
        // entries give 3.
        int volNumber = 1;
        if (pAdditionalVolAttrs != null && pAdditionalVolAttrs.size() > 0) {
            volNumber += pAdditionalVolAttrs.size();
        }

        pStoragePlannerInputs.useCapacityPlanner = true; 
        
        // Total and per-volume sizes all use the DU capacity, so a 10 GiB DU with 3 volumes asks
        // for 30.0 GiB as 3 volumes of 10.0 GiB; individual requested sizes reach the planner only
        // through userDefinedVolumesAttrs.
        pStoragePlannerInputs.capacity = (duCapacity * volNumber)/ONE_GiB;
        pStoragePlannerInputs.divideCapacity = new Integer(0);
        pStoragePlannerInputs.lowEndNumVol = new Integer(volNumber);
        pStoragePlannerInputs.hiEndNumVol = new Integer(volNumber);
        pStoragePlannerInputs.lowEndVolSize = duCapacity / ONE_GiB;
        pStoragePlannerInputs.hiEndVolSize = duCapacity / ONE_GiB;

        pStoragePlannerInputs.perfProfileName = pPerfProfileName;
        // getPlannerRaidlevelNumber translates the RAID level to the planner's numbering, with ANY
        // as 0.
        pStoragePlannerInputs.RAIDLevel = getPlannerRaidlevelNumber(cRaidLevel);
        pStoragePlannerInputs.useUnassignedVol = false;
        // set planner volume prefix
        pStoragePlannerInputs.userDefinedVolumeLabelPrefix = 
                getAdjustedVolumePrefix(pDeliveryUnit.getDUName());

        // Any non-null list, even an empty one, switches to explicit volume names; an empty list
        // yields only the primary entry.
        if (pAdditionalVolAttrs != null) {
            // its a multi volume DU
            List<VolNameAndCapacity> userDefinedVolumesAttrs = new ArrayList<VolNameAndCapacity>(volNumber);
            // primary volume
            userDefinedVolumesAttrs.add(new VolNameAndCapacity(pDeliveryUnit.getDUName(), pDeliveryUnit.getDUTotalCapacity() / ONE_MiB));
            // add all the additional volumes
            for (SMACVolProvAttributes addVolAttr:pAdditionalVolAttrs) {
                // neglecting the grain size and rounding logic implemented for resizing
                userDefinedVolumesAttrs.add(new VolNameAndCapacity(addVolAttr.getName(),(addVolAttr.getRequestedCapacity() > 0) ? (addVolAttr.getRequestedCapacity() / ONE_MiB) : (pDeliveryUnit.getDUTotalCapacity() / ONE_MiB)));                
            }
            // The list holds the primary volume first, then additional volumes in input order; an
            // additional volume with a requested capacity of 0 or less is sized like the DU, e.g.
            // 10240.0 MiB for a 10 GiB DU.
            pStoragePlannerInputs.userDefinedVolumesAttrs = userDefinedVolumesAttrs;
        }

        pStoragePlannerInputs.excludeSolidStateDisks = false;

        pStoragePlannerInputs.encryptionGroup = cEncryptionGroup;
        // Task type starts at 1 and is changed to 2 below only when vdisk mirroring applies.
        pStoragePlannerInputs.planningTaskType = 1;
        
        // Time
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The analysis window runs from cPerfDataDays days before now, pulled back to ten minutes
        // before that day's midnight by adjustStartTime, up to the same instant the start was
        // computed from.
        long startTime = currentTime - cPerfDataDays * ONE_DAY_IN_MILISECONDS;
        pStoragePlannerInputs.startTimeForPerfAnalysis = Calendar.getInstance();
        pStoragePlannerInputs.startTimeForPerfAnalysis.setTimeInMillis(startTime);
        adjustStartTime(pStoragePlannerInputs.startTimeForPerfAnalysis);
        pStoragePlannerInputs.endTimeForPerfAnalysis = Calendar.getInstance();
        pStoragePlannerInputs.endTimeForPerfAnalysis.setTimeInMillis(currentTime);
        
        pStoragePlannerInputs.lssBestPractices = false;
        
        // set new resiliency inputs
        pStoragePlannerInputs.resiliencyPlannerInput = new ResiliencyPlannerInput();

        // set N/A values here
        pStoragePlannerInputs.excludeTSEVolumes = false;
        pStoragePlannerInputs.excludeESEVolumes = false;
        pStoragePlannerInputs.thinProvisioningProfileName = null;

        // A thin provisioning profile is attached only when the service class enables thin
        // provisioning; otherwise the field is not set here.
        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
            pStoragePlannerInputs.thinProvisioningProfile = createThinProvisioningProfile();
        }
        pStoragePlannerInputs.compressVolumes = ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.ENABLED.equals(cCompStatus);
        
        // The same flag is copied into SmacPlannerModel by selectResourcesForDUCreation, and
        // modifyDU uses the model's copy to decide which volume array to read.
        pStoragePlannerInputs.virtualizedStorage = ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.ENABLED.equals(cUseVirtualization);

        // A DU without block access info, or with an empty FC list, leaves bypassChecks at its
        // default.
        if (pDeliveryUnit.getDUBlockAccessInfo() != null
                && pDeliveryUnit.getDUBlockAccessInfo().getFCAccessInfos().size() > 0)
            pStoragePlannerInputs.bypassChecks = determineWWPNAssignementChecksBypass(pDeliveryUnit);
        pStoragePlannerInputs.suppressMpForHypervisorWarnings = pDeliveryUnit.isSuppressMpForHypervisorWarnings();
        
        // Honor user-defined VDisk mirroring setting only if virtualizer was selected
        boolean useVdiskMirroring = pStoragePlannerInputs.virtualizedStorage && 
            ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.ENABLED.equals(cUseVdiskMirroring);
        // Mirroring applies only with virtualization enabled; then the task type becomes 2, the
        // resiliency session type 2, and the sync rate comes from the service class.
        if (useVdiskMirroring) {
            pStoragePlannerInputs.planningTaskType = 2;
            pStoragePlannerInputs.resiliencyPlannerInput.setSessionType(2);
            /* set resiliency sync rate */
            pStoragePlannerInputs.resiliencyPlannerInput.setSyncRate(cSyncRate);
            
            // see if a mirror write priority value is specified
            String vdiskMirrorWritePriority = DiskManagerConfigSvc.getConfigValue(
                    "Configuration.VDiskMirrorWritePriority", null /* default value */);
            // The write priority comes from DiskManagerConfigSvc; with the key absent it stays
            // unset, otherwise the string is converted by VDiskMirrorWritePriority.getFromString.
            if (vdiskMirrorWritePriority != null) {
                pStoragePlannerInputs.resiliencyPlannerInput.setVdiskMirrorWritePriority(
                    ResiliencyPlannerConstants.VDiskMirrorWritePriority.getFromString(vdiskMirrorWritePriority));
            }
        }
        
        mLTH.exit(pStoragePlannerInputs);
        return pStoragePlannerInputs;
    }

    /**
     * Builds an ad-hoc thin provisioning profile with id -1 from the service class: an
     * overallocation bound plus argument sets keyed by subsystem type name. Three keys share the
     * allocated space, grain size, auto-expand and warning level values; a lock-behavior entry is
     * added only when a preference is set, passing Read-only for READ_ONLY and No IO for any other
     * preference; the last entry carries the thin provisioning type id.
     */
    protected ThinProvisioningProfile createThinProvisioningProfile() {
        ThinProvisioningProfile thinProvisioningProfile = new ThinProvisioningProfile();
        thinProvisioningProfile.setId(-1);
        thinProvisioningProfile.setName("ServiceClass defined Thin Provisioning Profile");
        thinProvisioningProfile.setDesc("ServiceClass defined Thin Provisioning Profile");
        thinProvisioningProfile.setOverAllocationBound(cOverallocationLimit);
        SVCThinProvisioningArgs svcArgs = new SVCThinProvisioningArgs(cAllocatedSpace, cGrainSize.getSize(), cAutoExpand, cWarningLevel);
        thinProvisioningProfile.setThinProvisioningArgs4Subsystem("SVC", svcArgs);
        StorwizeThinProvisioningArgs storwizeArgs = new StorwizeThinProvisioningArgs(cAllocatedSpace, cGrainSize.getSize(), cAutoExpand, cWarningLevel);
        thinProvisioningProfile.setThinProvisioningArgs4Subsystem("Storwize", storwizeArgs);
        StorwizeThinProvisioningArgs storwizeuArgs = new StorwizeThinProvisioningArgs(cAllocatedSpace, cGrainSize.getSize(), cAutoExpand, cWarningLevel);
        thinProvisioningProfile.setThinProvisioningArgs4Subsystem("Storwize V7000U", storwizeuArgs);  
        if (cLockBehavior != ISMACServiceClass.ISMACSCBlockAdvancedProperties.LockBehavior.NO_PREFERENCE) {
            XIVThinProvisioningArgs xivArgs = new XIVThinProvisioningArgs((cLockBehavior == ISMACServiceClass.ISMACSCBlockAdvancedProperties.LockBehavior.READ_ONLY) ? "Read-only" : "No IO"); 
            thinProvisioningProfile.setThinProvisioningArgs4Subsystem("XIV", xivArgs);
        }
        DS8KThinProvisioningArgs ds8kArgs = new DS8KThinProvisioningArgs(cThinProvisioningType.getId());
        thinProvisioningProfile.setThinProvisioningArgs4Subsystem("DS8000", ds8kArgs);
        return thinProvisioningProfile;
    }
        
    /**
     * Maps the service class RAID level to the planner's number: RAID1 to 1, RAID5 to 2, RAID6 to
     * 3, RAID10 to 4, and ANY or any other value to 0. A null level makes the switch throw
     * NullPointerException.
     */
    private int getPlannerRaidlevelNumber(ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel pRaidLevel) {
        switch (pRaidLevel) {
        case RAID1:
            return 1;
        case RAID5:
            return 2;
        case RAID6:
            return 3;
        case RAID10:
            return 4;
        case ANY:
            return 0;
        default:
            return 0;
        }
    }
    
    /**
     * Decides whether the planner may skip WWPN assignment checks for the DU's hosts and WWPNs.
     * With a null DU or no hosts and WWPNs supplied, it returns true without a query. Otherwise it
     * returns true only if the query finds at least one host, every host found has a port, and no
     * host port links to a detectable fabric. SQL errors become HWN021802E.
     */
    private boolean determineWWPNAssignementChecksBypass(ISMACDeliveryUnit pDeliveryUnit) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "determineWWPNAssignementChecksBypass",
                new Object[] { "pDeliveryUnit" });

        boolean bypass = true;
        
        DBConnection mDBCon = null;

        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        
        try {
            List<String> hostNameList = new ArrayList<String>();
            List<String> individualPortWwpnList = new ArrayList<String>();
            
            if (pDeliveryUnit != null
                    && pDeliveryUnit.getDUBlockAccessInfo() != null) {
                List<ISMACDUBlockAccess.ISMACFCAccessInfo> bAccessInfos = pDeliveryUnit
                        .getDUBlockAccessInfo().getFCAccessInfos();
                if (bAccessInfos != null && !bAccessInfos.isEmpty()) {
                    for (ISMACDUBlockAccess.ISMACFCAccessInfo aFCAccessInfo : bAccessInfos) {
                        
                        hostNameList.addAll(aFCAccessInfo.getHosts());
                        individualPortWwpnList.addAll(aFCAccessInfo.getHostWWPN());
                    }
                }
            }
            
            // The query is rooted at t_res_host and grouped per computer, returning the highest
            // port id and highest fabric id for each host that matches a listed name or owns a
            // listed WWPN; a WWPN that no host owns adds no row.
            if (!hostNameList.isEmpty() || !individualPortWwpnList.isEmpty()) {
                final String sql = "select " 
                    + "max(comp2port.port_id) host_port_id, " + "max(fabric.fabric_id) fabric_id "
                    + "from t_res_host host "
                    + "left outer join t_view_comp2port comp2port "
                    + "on comp2port.host_id = host.computer_id "
                    + "left outer join t_view_port2port host_port2port "
                    + "on host_port2port.port_id2 = comp2port.port_id "
                    + " and (host_port2port.detectable is null or host_port2port.detectable = 1) "
                    + "left outer join t_view_port2port2fabric host_port2port2fabric "
                    + "on host_port2port2fabric.port2port_id = host_port2port.port2port_id "
                    + " and (host_port2port2fabric.detectable is null or host_port2port2fabric.detectable = 1) "
                    + "left outer join t_res_fabric fabric "
                    + "on fabric.fabric_wwn = host_port2port2fabric.fabric_wwn "
                    + " and (fabric.detectable is null or fabric.detectable = 1) "
                    + "left outer join t_view_comp2port comp2individual_port "
                    + "on comp2individual_port.host_id = host.computer_id "
                    + "left outer join t_res_port individual_port "
                    + "on individual_port.port_id = comp2individual_port.port_id "
                    + "where host.host_name in (_HOST_NAME_LIST_) or individual_port.name in (_PORT_NAME_LIST_) "
                    + "group by host.computer_id";
                
                // host names and WWPNs are bound as statement parameters
                StringBuilder hostNameListBld = new StringBuilder();
                for (String hostName : hostNameList) {
                    if (hostNameListBld.length() > 0)
                        hostNameListBld.append(", ");
                    hostNameListBld.append('?');
                }
                // An empty list becomes '' so the IN clause stays valid and matches only an empty
                // name; two host names give ?, ? and bind two parameters.
                String hostNameListStr = (hostNameListBld.length() > 0) ? hostNameListBld.toString() : "''";
                
                StringBuilder individualPortWwpnListBld = new StringBuilder();
                for (String individualPortWwpn : individualPortWwpnList) {
                    if (individualPortWwpnListBld.length() > 0)
                        individualPortWwpnListBld.append(", ");
                    individualPortWwpnListBld.append('?');
                }
                String individualPortWwpnListStr = (individualPortWwpnListBld.length() > 0) ? individualPortWwpnListBld.toString() : "''";
                
                // Example: hosts h1, h2 and WWPN w1 give host.host_name in (?, ?) or
                // individual_port.name in (?), binding h1 and h2 to parameters 1 and 2 and w1 to
                // 3. The placeholder text has no $ or backslash, so replaceFirst inserts it
                // literally.
                String fixedSql = sql.replaceFirst("_PORT_NAME_LIST_", individualPortWwpnListStr);
                fixedSql = fixedSql.replaceFirst("_HOST_NAME_LIST_", hostNameListStr);
                
                // The connection is taken only when there is something to query; the empty case
                // returns without database access.
                mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
                        .getPooledConnection();
                mStmt = mDBCon.prepareStatement(fixedSql);

                // host name list precedes the port list in the statement
                int paramIndex = 1;
                for (String hostName : hostNameList) {
                    mStmt.setString(paramIndex++, hostName);
                }
                for (String individualPortWwpn : individualPortWwpnList) {
                    mStmt.setString(paramIndex++, individualPortWwpn);
                }

                mRes = mStmt.executeQuery();
                
                // The three flags combine over every row, so a single host without a port, or with
                // any fabric, makes the result false.
                boolean allHaveHBA = true;
                boolean noneHasFabric = true;
                boolean atLeastOne = false;
                
                while (mRes.next()) {
                    atLeastOne = true;
                    
                    // do host and port have hba?
                    int hostPortID = mRes.getInt(1);
                    
                    // do host and ports have fabric?
                    int fabricID = mRes.getInt(2);
                    
                    // A host port id of 0 or less fails the port test for every later row too,
                    // since the flag is only ever ANDed.
                    allHaveHBA &= hostPortID > 0;
                    noneHasFabric &= fabricID <= 0;
                }

                // bypass only if hosts and individual ports are supplied
                // and each port has a hba
                // and none of them have a fabric
                bypass = atLeastOne && allHaveHBA && noneHasFabric;
            }
            
        } catch (SQLException e) {
            mLTH.traceError("Failed to evaluate bypassChecks condition: ", e);
            
            throw DiskMessageHelper.getTPCServerException("HWN021802E",
                    e.getMessage(), e, mLTH);
        } finally {
            if (mRes != null) {
                try {
                    mRes.close();
                } catch (SQLException e) {
                    // ignore exception 
                }
            }
            
            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch (SQLException e) {
                    // ignore exception 
                }
            }
            
            if (mDBCon != null) {
                try {
                    mDBCon.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
            }

            mLTH.exit(bypass);
        }
        
        return bypass;
    }

    /**
     * Rejects names outside the rules here by throwing a common-API InvalidParameterException with
     * HWNCA0051E and the name: null or blank, starting with volume, vdisk or a dash, starting with
     * a digit, or containing any character other than ASCII letters, digits, underscore and dash.
     * Tests are case-sensitive: Volume1 and db_01 pass, while volume1, 1db and my vol fail. The
     * blank test runs first, so an empty name never reaches substring.
     */
    void validateVolumeName(String volumeName) {
        if (volumeName == null || volumeName.trim().length() == 0 ||
            volumeName.startsWith("volume") || volumeName.startsWith("vdisk") ||
            volumeName.startsWith("-") || volumeName.substring(0,1).matches("\\d") ||
            !volumeName.matches("[a-z0-9A-Z_-]*")) {
            
            throw new com.ibm.tpc.common.api.InvalidParameterException(1,new TPCMessage("HWNCA0051E",new String[]{volumeName}));
        }
    }


    /**
     * Plans a change to an existing DU: validateDUModifiedProps runs first, outside the traced
     * try, then a requested snapshot in pModifiedDU leads to planDeliveryUnitSnapshot and anything
     * else to planDeliveryUnitChange. The snapshot request takes precedence, so a modified DU that
     * also changes capacity or access is planned only as a snapshot.
     */
    @Override
    public ISMACRecipeDuCreationCandidate planDeliveryUnitModification(
            SMACDUResource pDeliveryUnitResource, ISMACDeliveryUnit pExistingDU,
            ISMACDeliveryUnit pModifiedDU, SMACCPResource pSubsystem, Map<Integer, List<Integer>> pInclusionMap, Map<Integer,
            List<Integer>> pExclusionMap, boolean pDefaultServiceClass ) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDeliveryUnitModification",
                new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU, pSubsystem, pInclusionMap, pExclusionMap, pDefaultServiceClass });
        
        ISMACRecipeDuCreationCandidate mReturn = null;
        
        //New / Modified DU Validations do not affect exsiting DU properties
        validateDUModifiedProps(pExistingDU, pModifiedDU, pSubsystem);
        
        try {
            if (isSnapshotCreationRequested(pModifiedDU)) {
                mReturn = planDeliveryUnitSnapshot(pDeliveryUnitResource, pExistingDU, pModifiedDU, 
                        pSubsystem, pInclusionMap, pExclusionMap, pDefaultServiceClass);
            } else
                mReturn = planDeliveryUnitChange(pDeliveryUnitResource, pExistingDU, pModifiedDU);
           
        } finally {
            mLTH.exit(mReturn);
        }
        
        return mReturn;
    }

    /**
     * Plans an access and/or capacity change: it works out hosts to assign and ports to unassign,
     * returns null when neither access nor capacity differs, checks replication sessions before a
     * resize, then builds a modification plan per profile and adds the capacity change to it.
     * Failure handling matches selectResourcesForDUCreation: ignored planner ids and space
     * shortages end in a null result, other planner errors become HWNCA0022E.
     */
    protected ISMACRecipeDuCreationCandidate planDeliveryUnitChange(
            SMACDUResource pDeliveryUnitResource, ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU) {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDeliveryUnitChange",
                new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU });
        
        ISMACRecipeDuCreationCandidate mReturn = null;
        PlannerException meaningfulExc = null;
        
        Set<SmacHost> hostsToAssign = new HashSet<SmacHost>();
        List<VolumeAssignmentData.InitiatorPort> initiatorPortsToUnassign = new ArrayList<VolumeAssignmentData.InitiatorPort>();
        
        try {
            // Fills the two collections passed in; it throws an invalid parameter exception when
            // the modification adds ports, so only removals reach the planner.
            getAssignHostsAndUnassignPorts(pExistingDU, pModifiedDU, hostsToAssign, initiatorPortsToUnassign);
            
            // Any host to assign or port to unassign counts as an access change.
            boolean isAccessChangeRequested = (!hostsToAssign.isEmpty() || !initiatorPortsToUnassign.isEmpty()) ?
                    true : false;
                    
            boolean isCapacityChangeRequested = false;
                    
            // possible but not supported case, resize DU and remove host from same DU at the same task    
            isCapacityChangeRequested = 
                (pExistingDU.getDUTotalCapacity() != pModifiedDU.getDUTotalCapacity()) ? 
                        true : false;
                        
            // when neither access nor capacity change requested, skip further processing
            // also, TODO not to generate Create Snapshot message          
            if (!isAccessChangeRequested && !isCapacityChangeRequested) {
                // Returning here still runs the finally block, which traces a null result.
                return null;
            }
            
            // A resize is refused while the volume is in a replication session, or when the
            // replication manager is installed but not connected.
            if (isCapacityChangeRequested) {
                validateResourceNotInRMSession(pExistingDU, pDeliveryUnitResource);
            }
            
            IPlannerService plannerService = getPlannerService();
        
            StoragePlannerInputs storageInputs = null;
            PlannerData plan = null;
            
            // Same single-profile loop as in selectResourcesForDUCreation.
            List<String> mOrderedPerfProfileNames = new ArrayList<String>(2);
            mOrderedPerfProfileNames.add(OLTP_HIGH_PERFORMANCE_PROFILE_NAME);
    
            Iterator<String> bPerfprofileIter = mOrderedPerfProfileNames
                    .iterator();
            while (bPerfprofileIter.hasNext()) {
                String bPerfProfileName = bPerfprofileIter.next();
                
                // Sizes come from the existing DU, not the requested one; the access flag selects
                // the task type, and bypassChecks is derived from the modified DU.
                storageInputs = fillPlannerInputsForModify(
                        pExistingDU, pModifiedDU, bPerfProfileName, isAccessChangeRequested);

    
                try {
                    // the advise call is skipped when no access change is requested
                    plan = createModificationPlan(plannerService, hostsToAssign,
                            storageInputs, pDeliveryUnitResource, 
                            initiatorPortsToUnassign, !isAccessChangeRequested);
                    // The capacity change needs the plan's volume and pool objects, so it is added
                    // after the model is built; its HWNCA0005E for a pool without room is a
                    // TPCServerException and reaches the caller unchanged.
                    if (isCapacityChangeRequested) {
                        addCapacityChangeToPlan(plan, storageInputs, pExistingDU,
                                pModifiedDU);
                    }
                } catch (PlannerException plannerEx) {
                    plan = null;
                    mLTH.traceError("Planning failed with: ", plannerEx);
                    
                    if (plannerEx.getMessageId().equals("PLNMSG_NoSubsystemVirtualDisks")) {
                    } else if (plannerEx.getMessageId().equals("PLNMSG_PlanFailNoPerfData")) {
                    } else if (plannerEx.getMessageId().equals("PLNMSG_BackendsUnconfigured")) {
                    } else if (plannerEx.getMessageId().equals("PLNMSG_NoSubsystemVolumes")) {
                    } else {
                        meaningfulExc = plannerEx;
                    }
                    
                    continue;
                    
                } catch (InsufficientSpaceException plannerEx) {
                    plan = null;
                    mLTH.traceError("Planning failed with: ", plannerEx);
                    continue;
                    
                }
                
                break;
            }
            
            // A successful plan becomes a MODIFY candidate for the existing DU, carrying the
            // modified DU details and both change flags.
            if (plan != null) {
                IntegratedPlannerInvoker planInv = getPlannerInvoker(plan, pExistingDU, pModifiedDU,
                        storageInputs);
                
                // create empty model
                SmacPlannerModel smacPlannermodel = new SmacPlannerModel(planInv);
                smacPlannermodel.setVirtualizedStorage(storageInputs.virtualizedStorage);
                // Modification candidates get 0.0 as the first argument, creation candidates 1.0.
                SMACDUBlockPlan mDuPlan = new SMACDUBlockPlan(
                        Double.valueOf(0.0), smacPlannermodel, this, pExistingDU);
                
                mDuPlan.setAction(ISMACRecipeDuCreationCandidate.Action.MODIFY);
                mDuPlan.setDuResource(pDeliveryUnitResource);
                mDuPlan.setModifiedDeliveryUnitDetails(pModifiedDU);
                mDuPlan.setAccessChangePlanned(isAccessChangeRequested);
                mDuPlan.setCapacityChangePlanned(isCapacityChangeRequested);
                
                mReturn = mDuPlan;
                return mReturn;
            }
            
            // plan is null
            // see if there is a meaningful exception to throw, throw it
            if (meaningfulExc != null) {
                // Reached only when no plan was made and a reportable planner error was kept;
                // otherwise the method ends with a null result.
                throw  
                    DiskMessageHelper.getTPCServerException("HWNCA0022E", meaningfulExc.getMessageId(), meaningfulExc, mLTH);
            } 
            
        } catch (InvalidParameterException e) {
            // plannerEx (coming from service layer) is only used to identify
            // exact planner
            // exception to create meaningful plannerException under provisioning
            // infra for later use
            PlannerException cause = getPlannerExceptionFromInvalidParameterException(e);
            if (cause != null) {
                throw DiskMessageHelper.getTPCServerException(
                        "HWNCA0022E", cause.getMessageId(), cause,
                            mLTH);
            } else 
                throw DiskMessageHelper.getTPCServerException(
                    "HWNCA0022E", e.getMessage(), null,
                        mLTH);
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
            throw e;
        } catch (TPCServerException e) {
            throw e;
        } catch (Exception e) {
            throw DiskMessageHelper.getTPCServerException(
                    "HWN021503E", e.getMessage(), e, mLTH);
            
        } finally {
            mLTH.exit(mReturn);
        }
        
        return mReturn;
   }


    // adds the requested capacity change of pModifiedDU to the plan
    protected void addCapacityChangeToPlan(PlannerData pPlan,
            StoragePlannerInputs pStoragePlannerInputs,
            ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU)
            throws InsufficientSpaceException, MinSizeTooLargeException,
            MaxSizeTooSmallException, TPCServerException {

        // Adds a resize to pModifiedDU's capacity to an existing plan: the requested byte size is
        // rounded up to each affected pool's size increment, each pool must have an acceptable
        // logical disk with free capacity for the growth, each pool gets a space reservation, and
        // each plan volume is given the new size. For a mirrored vdisk the first non-primary copy
        // and its pool are added with a synchronization link so both copies are checked and
        // resized. Problems are thrown as TPCServerException.
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "addCapacityChangeToPlan", new Object[] {
                        pPlan, pExistingDU, pModifiedDU });

        DBHelper dbHelper = null;
        DBConnection dbCon = null;

        try {
            // --- Begin: Determine Resource Capability ---
            List<Planner_StorageVolume> volumeList = new ArrayList<Planner_StorageVolume>();
            List<Planner_StoragePool> poolList = new ArrayList<Planner_StoragePool>();
            // The inputs' virtualization flag picks vdisks and mdisk groups or storage volumes and
            // pools; both are handled as the storage volume and pool types so one path serves
            // both.
            if(pStoragePlannerInputs.virtualizedStorage) {
            	Planner_SVCVdisk[] vdiskArray = pPlan.getAllSVCVdisks();
            	Planner_Mdiskgroup[] mdiskGrpArray = pPlan.getAllMdiskgroups();
            	volumeList.addAll(Arrays.asList(vdiskArray));
            	poolList.addAll(Arrays.asList(mdiskGrpArray));
            } else {
            	Planner_StorageVolume[] volumeArray = pPlan.getAllStorageVolumes();
            	Planner_StoragePool[] poolArray = pPlan.getAllStoragePools();
            	volumeList.addAll(Arrays.asList(volumeArray));
            	poolList.addAll(Arrays.asList(poolArray));
            }
            
            // No volume or no pool in the plan means there is nothing to resize and is reported as
            // HWN021503E.
            if (volumeList.isEmpty() || poolList.isEmpty()) {
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }

            // Query Size Range from Storage Pool
            dbHelper = new DBHelper();
            dbCon = (DBConnection) DBConnPoolDataSource.getInstance()
                    .getPooledConnection();
            
            // keep in mind that the first VD mirror record is always the primary storage volume
            Planner_StorageVolume plannerVolume = volumeList.listIterator().next();
            // The first list entry is treated as the primary volume, and its SVID drives the
            // database lookups below.
            int volumeId = plannerVolume.getId();
            
            // requestedSizeBytes keeps the asked size for the error message, while
            // adjustedSizeBytes carries the rounded size across all pools.
            final long requestedSizeBytes = pModifiedDU.getDUTotalCapacity();
            long adjustedSizeBytes = requestedSizeBytes;
                       
            // VdiskMirroring - Check if volume thin-provisioned
            Hashtable<ColumnInfo,Object> where = new Hashtable<ColumnInfo,Object>();
            where.put(StorageVolume.getColumnInfo("SVID"), volumeId);
            // The stored volume row supplies the thin provisioning flag and the mirror count.
            StorageVolume.StorageVolumeCursor mSVC = StorageVolume.getCursor(dbCon, where, null);

            StorageVolume storageVolume = null;
            if(mSVC.next()) {
                storageVolume = mSVC.getObject();
            }
            mSVC.close();
            
            // Any nonzero IS_SE value counts as thin provisioned.
            boolean volIsThinProvisioned = storageVolume.getIsSeVolume() != 0;
            StoragePool poolObj = dbHelper.getStoragePoolObject(poolList.get(0).getId());
            // poolMap pairs each pool to check with whether the copy in it is thin provisioned,
            // and that flag is passed to fetchPools.
            Map<StoragePool, Boolean> poolMap = new HashMap<StoragePool, Boolean>();
            poolMap.put(poolObj, volIsThinProvisioned);
            
            // Check if volume is mirrored volume
            if (storageVolume.getMirrorCount() > 1) {
                // A mirror count above 1 means another copy exists; the plan's first SVC is taken
                // as the subsystem for the mirror pool link.
                Planner_SVC svcSubsystem = pPlan.getAllSVCs()[0];
                
                // Check the mirror pool
                where.clear();
                where.put(VdiskCopy.getColumnInfo("SVID"), volumeId);
                where.put(VdiskCopy.getColumnInfo("IS_PRIMARY"), "0");
                // The cursor is advanced once, so only the first non-primary copy is read.
                VdiskCopy.VdiskCopyCursor mCopyCursor = VdiskCopy.getCursor(dbCon, where, null);
                
                if (mCopyCursor.next()) {
                    VdiskCopy copy = mCopyCursor.getObject();
                    
                    int copyPoolId = copy.getPoolId();
                    boolean copyIsThinProvisioned = copy.getIsSeVolume() != 0;
                    poolObj = dbHelper.getStoragePoolObject(copyPoolId);
                    poolMap.put(poolObj, copyIsThinProvisioned);
                    // The mirror vdisk uses the copy id and takes name and size from the primary,
                    // so the size loop at the end sets both copies to the new size.
                    Planner_SVCVdisk mirrorVDisk = new Planner_SVCVdisk(copy.getCopyId());
                    mirrorVDisk.setMirrored(true);
                    mirrorVDisk.setName(plannerVolume.getName());
                    mirrorVDisk.setSize(plannerVolume.getSize());
                    mirrorVDisk.setThinProvisioned(copyIsThinProvisioned);
                    if(copy.getIsCompressed() == 1)
                        mirrorVDisk.setCompressed();
                    pPlan.add(mirrorVDisk);
                    
                    // Adding the mirror to volumeList and its pool to poolList makes the
                    // reservation and size loops below cover the copy as well.
                    volumeList.add(mirrorVDisk);
                    
                    Planner_Mdiskgroup mirrorPool = new Planner_Mdiskgroup(poolObj.getPoolId());
                    mirrorPool.setDisplayName(poolObj.getDisplayName());
                    pPlan.add(mirrorPool);
                    
                    // configure subsystem -> pool membership
                    pPlan.add(new Planner_Mdiskgroup2SVC(mirrorPool, svcSubsystem));
                    
                    // map pool to svc disk
                    pPlan.add(new Planner_SVCVdisk2Mdiskgroup(mirrorVDisk, mirrorPool));
                    
                    poolList.add(mirrorPool);
                    
                    // synchronization object
                    Planner_SVCVdiskSynchronized vDiskSync = new Planner_SVCVdiskSynchronized((Planner_SVCVdisk) plannerVolume, mirrorVDisk);
                    vDiskSync.setCopyType(2);
                    pPlan.add(vDiskSync);
                }
                
                mCopyCursor.close();
            }
            
            long requiredSpace = 0;
            
            // validResize is reset for each pool, so every pool in poolMap must have room.
            boolean validResize = false;

            // Example with a 1 GiB increment: a request of 10.5 GiB (11274289152 bytes) rounds up
            // to 11 GiB (11811160064 bytes); with an existing DU of 10 GiB, requiredSpace is 1 GiB
            // and some acceptable disk in the pool must have at least that much free.
            for (Map.Entry<StoragePool, Boolean> entry : poolMap.entrySet()) {
                validResize = false;
                poolObj = entry.getKey();
                Boolean isThinProvisioned = entry.getValue();
                StorageSubsystem subsystemObj = dbHelper.getSubSystemByAutoId(poolObj.getSubsystemId());
                String storagePoolID = ExternalKeyConverter.frameKeyStoragePool 
                        (poolObj.getInstanceId(),subsystemObj.getName(),subsystemObj.getNameFormat());
                
                // The supported size range is looked up by the pool's external key; its third
                // element is used as the size increment.
                long[] bSizesSupported = DiskManager.get()
                        .getDefaultSupportedVolumeSizeRange(storagePoolID);
                
                // round the requested size up to the supported size increment
                long divisorBytes = bSizesSupported[2];
             
                // A size already on the increment is kept; the rounded size carries to the next
                // pool, so a second pool rounds again from the first result.
                if ((adjustedSizeBytes % divisorBytes) != 0) {
                    adjustedSizeBytes = (long) Math.ceil((double) adjustedSizeBytes
                            / divisorBytes)
                            * divisorBytes;
                    mLTH.traceWarning("Adjusting capacity to new size: "
                            + adjustedSizeBytes);
                }

                // --- End: Determine Resource Capability ---
    
                //
                // compare free capacity of resource
                // against required space to be added
                //
    
                requiredSpace = adjustedSizeBytes - pExistingDU.getDUTotalCapacity();

                // fetchPools gets just this pool with empty inclusion and exclusion maps and fills
                // resourceMap with its filer model, so only this pool's acceptable logical disks
                // are checked below.
                SMACCPResource poolResource = new SMACCPResource(poolObj.getPoolId(), SMACCPResource.CPResourceType.STORAGE_POOL);
                List<SMACCPResource> resourceList = new ArrayList<SMACCPResource>();
                resourceList.add(poolResource);
                Map<Integer, SmacFilerModel> resourceMap = new HashMap<Integer, SmacFilerModel>();
                Map<Integer, List<Integer>> inclMap = new HashMap<Integer, List<Integer>>();
                Map<Integer, List<Integer>> exclMap = new HashMap<Integer, List<Integer>>();
                
                fetchPools(resourceMap, resourceList, inclMap,
                        exclMap, true, dbCon, true, isThinProvisioned);

                // One disk with enough free capacity lets the pool pass; a shrink gives a negative
                // requiredSpace, which any disk with non-negative free capacity meets.
                for (SmacFilerModel model : resourceMap.values()) {
                    for (SmacFilerModel.SmacLogicalDisk disk : model.getAcceptableSMACLogicalDisks()) {
                        if (disk.getFreeCapacity() >= requiredSpace)
                            validResize = true;
                    }
                }
                
                if (!validResize) {
                    // The message shows the requested size, not the rounded one, as GiB with
                    // decimals, e.g. 10.5.
                    String sizeGib = String.valueOf(requestedSizeBytes / ONE_GiB);
                    
                    TPCServerException ex = DiskMessageHelper.getTPCServerException("HWNCA0005E", new String[] {sizeGib}, mLTH);
                    mLTH.traceError("Requested capacity extension exceedes limit of pool " + poolObj.getDisplayName(), ex);
                    throw ex;
                }
                
            }

            // Note VDisk Mirror also save mirror disk capacity as primary volume in MDiskGroup
            
            // get SVCVolume and pool to add reservation to allocate space
            long reservation = adjustedSizeBytes / 1024 / 1024;

            // reservation is the rounded size in MiB by integer division, e.g. 11811160064 bytes
            // gives 11264. Each pool gets it as virtual space, and as physical space too unless
            // the service class enables thin provisioning and the primary volume is thin; that
            // test is applied to the mirror pool as well.
            for (Planner_StoragePool planner_pool : poolList) {
                planner_pool.getReservationToCreate().addMBToVirtualSpace(
                        reservation);
                // thin-provisioned volumes get no physical space reservation
                if (ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED.equals(cTPStatus) && volIsThinProvisioned) {
                    ;
                } else
                    planner_pool.getReservationToCreate().addMBToPhysicalSpace(
                            reservation);
            }

            // Modify size temporary in the plan
            for (Planner_StorageVolume vol : volumeList) {
                // The sizes written here are what modifyDU later reads back from the advise as its
                // resize target.
                vol.setSize(adjustedSizeBytes);
            }

        } catch (SQLException e) {
            throw DiskMessageHelper.getTPCServerException("HWN021802E",
                    e.getMessage(), e, mLTH);
        } finally {
            if (dbHelper != null) {
                dbHelper.close();
            }
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (SQLException e) {
                }
            }

            mLTH.exit(pPlan);
        }
    }
    

    /**
     * Compares the port lists of the existing and modified DU and fills the two output
     * collections, clearing them first. processPortListChange gives ports grouped as ASSIGN,
     * UNASSIGN and NO_CHANGE; a null result leaves both outputs empty. Any port to assign raises
     * HWNCA0021E. Hosts that keep at least one port are removed from both host sets, and ports to
     * unassign are returned as InitiatorPort entries.
     */
    protected void getAssignHostsAndUnassignPorts(ISMACDeliveryUnit pExistingDU,
            ISMACDeliveryUnit pModifiedDU,
            Set<SmacHost> pHostsToAssign,
            List<VolumeAssignmentData.InitiatorPort> pInitiatorPortsToUnassign) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getAssignHostsAndUnassignPorts",
                new Object[] { pExistingDU, pModifiedDU, pHostsToAssign, pInitiatorPortsToUnassign });
        
        try {
            pHostsToAssign.clear();
            pInitiatorPortsToUnassign.clear();
            
            Map<WWPNOperationList, Set<String>> portMap = processPortListChange(pExistingDU, pModifiedDU);
            
            if (portMap == null) {
                return;
            }
            
            Set<String> portsToAssign = portMap.get(WWPNOperationList.ASSIGN);
            Set<String> portsToUnassign = portMap.get(WWPNOperationList.UNASSIGN);
            Set<String> portsToKeep = portMap.get(WWPNOperationList.NO_CHANGE);
            
            // ******************************************************
            // Determine what hosts needs to be assigned
            // ******************************************************
            
            // start with entire ports list to keep and calculate hosts
            Set<SmacHost> hostsToKeep = SMACUtil.getHostsforPorts(portsToKeep);

            // all hosts that would need to be assigned to the DU (first assume all as new)
            pHostsToAssign.addAll(SMACUtil.getHostsforPorts(portsToAssign));
            
            /*
             *  ports to assign are not supported here,
             *  therefore raise an invalid parameter exception
             */
            if (!portsToAssign.isEmpty()) {
                // The exception is raised after pHostsToAssign was filled, so a caller that
                // catches it finds that set already populated.
                throw DiskMessageHelper.getInvalidParameterException(
                        1, "HWNCA0021E", new Object[]{ portsToAssign }, mLTH);
            }

            // remove all unchanged hosts, they have been unnecessary information
            pHostsToAssign.removeAll(hostsToKeep);

            // *****************************************
            // create the relevant host/port set to unassign
            // *****************************************
            
            Set<String> unknownPortsToUnassign = new HashSet<String>(portsToUnassign);
            
            // Hosts to unassign are those owning a port being removed, minus hosts that keep
            // another port; hosts found in both the assign and unassign sets are then dropped from
            // both, since they need no change.
            Set<SmacHost> hostsToUnassign = SMACUtil.getHostsforPorts(unknownPortsToUnassign);           
            
            // remove all hosts that should be kept
            hostsToUnassign.removeAll(hostsToKeep);
            
            // keep track of hosts that do not need to be changed
            Set<SmacHost> noChangeNeededHosts = new HashSet<SmacHost>(hostsToUnassign);
            
            // keep only the hosts needed for both assign/unassign
            noChangeNeededHosts.retainAll(pHostsToAssign);
            
            // here we get the real hosts to unassign by removing all with no changes needed
            hostsToUnassign.removeAll(noChangeNeededHosts);
            // remove those from the assignment as well
            pHostsToAssign.removeAll(noChangeNeededHosts);
            
            /*
             *  now iterate over the ports to unassign and add them
             *  to the ports to unassign list
             */
            for (String portToUnassign : portsToUnassign) {
                
                // Ports found in unknownPortsToUnassign are unassigned by WWPN alone, with a null
                // host name.
                if (unknownPortsToUnassign.contains(portToUnassign)) {
                    VolumeAssignmentData.InitiatorPort initiatorPort = VolumeAssignmentData.InitiatorPort.create(portToUnassign, null);
                    pInitiatorPortsToUnassign.add(initiatorPort);
                } else {                    
                    for (SmacHost host : hostsToUnassign) {
                        if (host.getHostPorts().contains(portToUnassign)) {
                            // found to which host that port is assigned to
                            
                            VolumeAssignmentData.InitiatorPort initiatorPort = VolumeAssignmentData.InitiatorPort.create(portToUnassign, host.getName());                        
                            pInitiatorPortsToUnassign.add(initiatorPort);
                            break;
                        }
                    }
                }
            }
            
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Plans a snapshot of an existing DU volume: inputs come from
     * fillPlannerInputsForResiliencyBasedOnProperties with the first requested snapshot name as
     * session name and volume prefix, and createResiliencyPlan builds and advises a model around
     * the DU's resource volume. One snapshot id is allocated and written into the snapshot volumes
     * of the advised plan. A successful plan is returned as a CREATE_SNAPSHOT candidate; failures
     * are handled as in selectResourcesForDUCreation.
     */
    private ISMACRecipeDuCreationCandidate planDeliveryUnitSnapshot(
            SMACDUResource pDeliveryUnitResource, ISMACDeliveryUnit pExistingDU,
            ISMACDeliveryUnit pModifiedDU, SMACCPResource pSubsystem, Map<Integer, List<Integer>> pInclusionMap,
            Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass) {
        
        String methodName = "planDeliveryUnitSnapshot";
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
                new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU, pSubsystem, pInclusionMap, pExclusionMap, pDefaultServiceClass });
        
        // planner messages that are not reported as the failure reason
        List<String> lessMeaningfulMessages = Arrays.asList( new String[] { 
                "PLNMSG_NoSubsystemVirtualDisks", "PLNMSG_PlanFailNoPerfData", "PLNMSG_BackendsUnconfigured", "PLNMSG_NoSubsystemVolumes" 
                }); 
        
        DBConnection dbCon = null;
        ISMACRecipeDuCreationCandidate mReturn = null;
                
        PlannerException meaningfulExc = null;
        
        try {
            IPlannerService plannerService = getPlannerService();
    
            dbCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // Snapshots are planned with the space-only profile alone.
            List<String> mOrderedPerfProfileNames = Arrays.asList(new String[] {
                    SPACE_ONLY_WORKLOAD_PROFILE_NAME
                    });
    
            StoragePlannerInputs storageInputs = null;
            PlannerData plan = new PlannerData(); 
            // Allocated at most once, on the first successful plan.
            int snapId  = -1 /* NOT SET */;
            // try according to load priority for now; could use time to order down the road
            for (String bPerfProfileName : mOrderedPerfProfileNames) {
                
                // use default method to get settings
                storageInputs = fillPlannerInputsForResiliencyBasedOnProperties(
                        null, pExistingDU,
                        pModifiedDU.getDUSnapshots().get(0).getSnapshotName(), 
                        bPerfProfileName);
    
                try {
                    ISMACDUSnapshot snapshotInfo = pModifiedDU.getDUSnapshots().get(0); 
                    
                    // The DU's resource id is the replication source and the snapshot comment is
                    // written into every replication session; false selects the snapshot session
                    // type in createResiliencyPlan's type-specific branch.
                    plan = createResiliencyPlan(null, plannerService, storageInputs, pExistingDU.getDUId(), snapshotInfo.getSnapshotComment(), dbCon, 
                            pDeliveryUnitResource.getResourceId(), false);
                    
                    // The id is allocated only after createResiliencyPlan succeeds, so a failed
                    // attempt consumes none.
                    if (snapId == -1) {
                        snapId  = AutoIdentifier.getIdentifier(1, 1);
                    }
                    
                    // set the Delivery Unit Snapshot ID into the volume objects
                    Planner_StorageVolume[] volumes = null;
                    // Vdisks are read when the service class uses virtualization, storage volumes
                    // otherwise.
                    if (storageInputs.virtualizedStorage) {
                        volumes = plan.getAllSVCVdisks();
                    } else {
                        volumes = plan.getAllStorageVolumes();
                    }
                    boolean isXiVSnapshot = false;
                    // A replication session of type 12, the value createResiliencyPlan sets for
                    // its one type-specific case when isCreateDURequest is false, makes every
                    // volume receive the snapshot id; otherwise only volumes in state 2 get it.
                    Planner_ReplicationSession[] arr = plan.getAllReplicationSessions();
                    for (Planner_ReplicationSession session : arr) {
                        if (session.getType() == 12) {
                            isXiVSnapshot = true;
                            break;
                        }
                    }
                    for (Planner_StorageVolume volume : volumes) {
                        if (isXiVSnapshot)
                        volume.setSMACDeliveryUnitSnapshotId(snapId);
                        else if (volume.getState() == 2)
                            // target volumes only
                            volume.setSMACDeliveryUnitSnapshotId(snapId);
                    }  
                    
                } catch (PlannerException plannerEx) {
                    plan = null;
                    mLTH.traceError("Planning failed with: ", plannerEx);
                    
                    // Uses the same four ignored message ids as the create and change paths, held
                    // in a list here.
                    if (!lessMeaningfulMessages.contains(plannerEx.getMessageId())) {
                        meaningfulExc = plannerEx;
                    }
                    continue;
                    
                } catch (InsufficientSpaceException plannerEx) {
                    plan = null;
                    mLTH.traceError("Planning failed with: ", plannerEx);
                    continue;
                    
                }
                
                break;
            }
            
            if (plan != null) { // indicate positive planning result
                
                IntegratedPlannerInvoker planInv = getPlannerInvoker(plan, pExistingDU, pModifiedDU, storageInputs);
                
                // create empty model
                SmacPlannerModel smacPlannermodel = new SmacPlannerModel(planInv);
                smacPlannermodel.setVirtualizedStorage(storageInputs.virtualizedStorage);
                SMACDUBlockPlan mDuPlan = new SMACDUBlockPlan(
                        Double.valueOf(0.0), smacPlannermodel, this, pExistingDU);
                
                mDuPlan.setAction(ISMACRecipeDuCreationCandidate.Action.CREATE_SNAPSHOT);
                mDuPlan.setDuResource(pDeliveryUnitResource);
                mDuPlan.setModifiedDeliveryUnitDetails(pModifiedDU);
                
                mReturn = mDuPlan;
                return mDuPlan;
            }
            
            // plan is null
            // see if there is a meaningful exception to throw, throw it
            if (meaningfulExc != null) {
                throw  
                    DiskMessageHelper.getTPCServerException("HWNCA0022E", meaningfulExc.getMessageId(), meaningfulExc, mLTH);
            } 
            
    
        } catch (InvalidParameterException e) {
            // plannerEx (coming from service layer) is only used to identify
            // exact planner
            // exception to create meaningful plannerException under provisioning
            // infra for later use
            PlannerException cause = getPlannerExceptionFromInvalidParameterException(e);
            if (cause != null) {
                throw DiskMessageHelper.getTPCServerException(
                        "HWNCA0022E", cause.getMessageId(), cause,
                            mLTH);
            } else 
                throw DiskMessageHelper.getTPCServerException(
                    "HWNCA0022E", e.getMessage(), null,
                        mLTH);
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
            throw e;
        } catch (TPCServerException e) {
            throw e;
        } catch (Exception e) {
            throw DiskMessageHelper.getTPCServerException(
                    "HWN021503E", e.getMessage(), e, mLTH);
            
        } finally {
            // The connection lent to createResiliencyPlan is closed only here.
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: "
                            + e.getMessage());
                }
            }
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * Adds the replication source volume, its pool and subsystem to the plan, or to a new plan
     * when plan is null, asks for advice with the given inputs, then stamps every returned
     * replication session with snapshotComment. Objects already in the plan with the same ids are
     * reused so nothing is added twice. The caller's connection stays open; statement and result
     * set are closed here.
     */
    private PlannerData createResiliencyPlan(PlannerData plan, IPlannerService pPlannerService, StoragePlannerInputs pStorageInputs, 
            int pExistingDUId, String snapshotComment, DBConnection pDBCon, int sourceResourceId, boolean isCreateDURequest) 
    throws AccessDeniedException, InsufficientSpaceException,
    MinSizeTooLargeException, MaxSizeTooSmallException,
    HostAssignmentException, PlannerConfigException,
    InvalidParameterException, DeviceCfgDataException, SQLException,
    RemoteException, TPCRemoteException, TPCServerException, ResiliencyPlannerException, PlannerException  {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createResiliencyPlan",
                new Object[] { pPlannerService, pStorageInputs, pDBCon });
        
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
    
        // A null plan, as from planDeliveryUnitSnapshot, starts a fresh model; createPlan passes
        // its filer and host model, so the source volume joins that model.
        if (plan == null) {
            plan = new PlannerData();   
        }
        
        
        boolean isVirtualizer = false;
        try {
            
            // No row for sourceResourceId leaves the plan as passed in and still runs the advise.
            mStmt = pDBCon.prepareStatement(SQL_STORAGE_VOLUME);
            mStmt.setInt(1, sourceResourceId);

            mRes = mStmt.executeQuery();

            if (mRes.next()) {
                int bSubsystemId = mRes.getInt(1);
                
                String bSubsystemType = mRes
                        .getString(2);
                
                // subsystem name is not used
                mRes.getString(3);
                
                String bSubsystemDiplayName = mRes.getString(4);
                int bStoragePoolId = mRes.getInt(5);                
                String bStoragePoolName = mRes
                        .getString(6);

                int bStorageVolumeId = mRes.getInt(7);                
                String bStorageVolumeName = mRes
                        .getString(8);                
                // CAPACITY is multiplied by 512 to give bytes, e.g. 20971520 gives 10737418240,
                // which is 10 GiB.
                long capacity = mRes
                        .getLong(9) * 512;

                String bModelName = mRes.getString(10);

                String bSubsystemSerial = mRes
                        .getString(11);

                isVirtualizer = StorageSubsystemType.isVirtualizer(bSubsystemType);

                // build temporary TPC name to have unique subsystem names in planner for remote subsystems
                
                if (isVirtualizer) {

                    // Each lookup-or-create keeps an object already in the plan, such as a
                    // subsystem added from a filer, and adds only what is absent.
                    Planner_SVC subsystem = plan.getSVC(bSubsystemId);
                    if (subsystem == null) {
                        subsystem = new Planner_SVC(bSubsystemId);
                        subsystem.setDisplayName(bSubsystemDiplayName);
                        subsystem.setType(bSubsystemType);
                        plan.add(subsystem);
                    }
                    // The name is overwritten even for a subsystem already in the plan, e.g. type
                    // T, model M1 and serial 42 give T-M1-42.
                    subsystem.setName(getResiliencyPlannerSubsystemName(bSubsystemType, bModelName, bSubsystemSerial));
                
                    Planner_Mdiskgroup mdiskGroup = plan.getMdiskgroup(bStoragePoolId);
                    if (mdiskGroup == null) {
                        mdiskGroup = new Planner_Mdiskgroup(bStoragePoolId);
                        mdiskGroup.setDisplayName(bStoragePoolName);
                        plan.add(mdiskGroup);
                    }
                    
                    Planner_Mdiskgroup2SVC mdiskGroup2subsystemCandidate = new Planner_Mdiskgroup2SVC(
                            mdiskGroup, subsystem);
                    // Link objects are looked up with a candidate and added only when the plan has
                    // no equal link.
                    Planner_Mdiskgroup2SVC mdiskGroup2subsystem = plan.getMdiskgroup2SVC(mdiskGroup2subsystemCandidate);
                    if (mdiskGroup2subsystem == null) {
                        mdiskGroup2subsystem = mdiskGroup2subsystemCandidate;
                        plan.add(mdiskGroup2subsystem);
                    }
                        
                    Planner_SVCVdisk vdisk = plan.getSVCVdisk(bStorageVolumeId);
                    if (vdisk == null) {
                        vdisk = new Planner_SVCVdisk(bStorageVolumeId);
                        vdisk.setName(bStorageVolumeName);
                        // Size is set only when the vdisk is created here; a vdisk already in the
                        // plan keeps its size.
                        vdisk.setSize(capacity);
                        plan.add(vdisk);
                    }                        
                    
                    
                    Planner_SVCVdisk2Mdiskgroup vdisk2mdiskGroupCandidate = new Planner_SVCVdisk2Mdiskgroup(
                            vdisk, mdiskGroup);                        
                    Planner_SVCVdisk2Mdiskgroup vdisk2mdiskGroup = plan.getSVCVdisk2Mdiskgroup(vdisk2mdiskGroupCandidate);
                    if (vdisk2mdiskGroup == null) {
                        vdisk2mdiskGroup = vdisk2mdiskGroupCandidate;
                        plan.add(vdisk2mdiskGroup);
                    }
                    
                } else {
                    
                    // Only the non-virtualizer branch changes the session type, and only for this
                    // one type compared case-insensitively: 13 when creating a DU, 12 for a
                    // snapshot, overriding the 1 set by
                    // fillPlannerInputsForResiliencyBasedOnProperties.
                    if ("XIV".equalsIgnoreCase(bSubsystemType)) {
                        // XIV session type depends on whether a DU is created or a snapshot is taken
                        if (isCreateDURequest) {
                            pStorageInputs.resiliencyPlannerInput.setSessionType(13);
                        } else {
                            pStorageInputs.resiliencyPlannerInput.setSessionType(12);
                        }
                    }
                    
                    Planner_Subsystem subsystem = plan.getSubsystem(bSubsystemId);
                    if (subsystem == null) {
                        subsystem = new Planner_Subsystem(bSubsystemId);
                        subsystem.setDisplayName(bSubsystemDiplayName);
                        subsystem.setType(bSubsystemType);
                        plan.add(subsystem);
                    }
                    subsystem.setName(getResiliencyPlannerSubsystemName(bSubsystemType, bModelName, bSubsystemSerial));
                    
                    Planner_StoragePool storagePool = plan.getPool(bStoragePoolId);
                    if (storagePool == null) {
                        storagePool = new Planner_StoragePool(bStoragePoolId);
                        storagePool.setDisplayName(bStoragePoolName);
                        plan.add(storagePool);
                    }
                    Planner_Pool2Subsystem storagePool2subsystemCandidate = new Planner_Pool2Subsystem(
                            storagePool, subsystem);
                    Planner_Pool2Subsystem storagePool2subsystem = plan.getPool2Subsystem(storagePool2subsystemCandidate);
                    if (storagePool2subsystem == null) {                    
                        storagePool2subsystem = storagePool2subsystemCandidate;                        
                        plan.add(storagePool2subsystem);
                    }
                    
                    Planner_StorageVolume volume = plan.getVolume(bStorageVolumeId);
                    if (volume == null) {
                        volume = new Planner_StorageVolume(bStorageVolumeId);
                        volume.setName(bStorageVolumeName);
                        volume.setSize(capacity);
                        plan.add(volume);
                    }                    

                    Planner_Volume2Subsystem volume2subsystemCandidate = new Planner_Volume2Subsystem(volume, subsystem);                    
                    Planner_Volume2Subsystem volume2subsystem = plan.getVolume2Subsystem(volume2subsystemCandidate);
                    if (volume2subsystem == null) { 
                        volume2subsystem = volume2subsystemCandidate;
                        plan.add(volume2subsystem);
                    }
                    
                    Planner_Volume2Pool volume2storagePoolCandidate = new Planner_Volume2Pool(
                            volume, storagePool);
                    Planner_Volume2Pool volume2storagePool = plan.getVolume2Pool(volume2storagePoolCandidate);
                    if (volume2storagePool == null) {
                        volume2storagePool = volume2storagePoolCandidate;
                        plan.add(volume2storagePool);
                    }
                    
                }                
            }
            
            // planner service call
            plan = pPlannerService.integratedSANAdvise(plan,
                    pStorageInputs);
            
            // if plan set comment
            if (plan != null) {
                // A null plan or a null session array skips the comment step.
                Planner_ReplicationSession[] replicationSessions = plan.getAllReplicationSessions();
                if (replicationSessions != null) {
                    for (Planner_ReplicationSession session : replicationSessions) {
                        session.setComment(snapshotComment);
                    }
                }
            }
            
        } finally {
            if (mRes != null) {
                try {
                    mRes.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close result set properly: "
                            + e.getMessage());
                }
            }

            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: "
                            + e.getMessage());
                }
            }
            mLTH.exit(plan);
        }

        
        return plan;

    }
    
    /**
     * Prepares inputs for a replication plan. With null inputs it builds a full single-volume set
     * from the existing DU and the service class; with inputs given it keeps them. Either way it
     * sets task type 3 and replaces the resiliency input with a new one naming the DU capacity
     * pool as secondary candidate, pVolumePrefix as session name and session type 1, so earlier
     * resiliency settings such as a mirroring session type or sync rate are discarded.
     * pVolumePrefix is validated as a volume name first.
     */
    private StoragePlannerInputs fillPlannerInputsForResiliencyBasedOnProperties(
            StoragePlannerInputs pStoragePlannerInputs ,ISMACDeliveryUnit pExistingDU, String pVolumePrefix, String pPerfProfileName) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "fillPlannerInputsForResiliencyBasedOnProperties", new Object[] { 
                        pStoragePlannerInputs, pExistingDU, pVolumePrefix, pPerfProfileName });

        validateVolumeName(pVolumePrefix);
        double duCapacity = pExistingDU.getDUTotalCapacity();
        
        // pPerfProfileName and the volume label prefix are applied only on this branch; supplied
        // inputs keep their own.
        if (pStoragePlannerInputs == null) {
        
            pStoragePlannerInputs = new StoragePlannerInputs();
            // Some advanced planner inputs
            int volNumber = 1;
            
            pStoragePlannerInputs.useCapacityPlanner = true; 
            
            pStoragePlannerInputs.capacity = (duCapacity * volNumber)/ONE_GiB;
            pStoragePlannerInputs.divideCapacity = new Integer(0);
            pStoragePlannerInputs.lowEndNumVol = new Integer(volNumber);
            pStoragePlannerInputs.hiEndNumVol = new Integer(volNumber);
            pStoragePlannerInputs.lowEndVolSize = duCapacity / ONE_GiB;
            pStoragePlannerInputs.hiEndVolSize = duCapacity / ONE_GiB;
    
            pStoragePlannerInputs.perfProfileName = pPerfProfileName;
            pStoragePlannerInputs.RAIDLevel = getPlannerRaidlevelNumber(cRaidLevel);
            pStoragePlannerInputs.useUnassignedVol = false;

            // set planner volume prefix
            pStoragePlannerInputs.userDefinedVolumeLabelPrefix = 
                    getAdjustedVolumePrefix(pVolumePrefix);

            pStoragePlannerInputs.excludeSolidStateDisks = false;

            pStoragePlannerInputs.encryptionGroup = cEncryptionGroup;
            
            // Time
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long startTime = currentTime - cPerfDataDays * ONE_DAY_IN_MILISECONDS;
            pStoragePlannerInputs.startTimeForPerfAnalysis = Calendar.getInstance();
            pStoragePlannerInputs.startTimeForPerfAnalysis.setTimeInMillis(startTime);
            adjustStartTime(pStoragePlannerInputs.startTimeForPerfAnalysis);
            pStoragePlannerInputs.endTimeForPerfAnalysis = Calendar.getInstance();
            pStoragePlannerInputs.endTimeForPerfAnalysis.setTimeInMillis(currentTime);

            pStoragePlannerInputs.lssBestPractices = false;
            
            // set N/A values here
            pStoragePlannerInputs.excludeTSEVolumes = false;
            pStoragePlannerInputs.excludeESEVolumes = false;
            pStoragePlannerInputs.thinProvisioningProfileName = null;


            if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                pStoragePlannerInputs.thinProvisioningProfile = createThinProvisioningProfile();
            }
            pStoragePlannerInputs.compressVolumes = ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.ENABLED.equals(cCompStatus);
            
            pStoragePlannerInputs.virtualizedStorage = ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.ENABLED.equals(cUseVirtualization);
            
            // bypassChecks is set false here rather than derived from host data as in the create
            // and modify paths.
            pStoragePlannerInputs.bypassChecks = false;
        }

        // set resiliency specific values
        pStoragePlannerInputs.planningTaskType = 3;
        pStoragePlannerInputs.resiliencyPlannerInput = new ResiliencyPlannerInput();        
        pStoragePlannerInputs.resiliencyPlannerInput.setSecondaryCandidateSRGID(pExistingDU.getDUCapacityPoolId());
        pStoragePlannerInputs.resiliencyPlannerInput.setSessionName(pVolumePrefix);
        pStoragePlannerInputs.resiliencyPlannerInput.setSessionType(1);
        
        mLTH.exit(pStoragePlannerInputs);
        return pStoragePlannerInputs;
    }

    /**
     * Builds inputs for changing an existing DU, sized as one volume of the existing DU's
     * capacity, with the capacity planner off and LSS best practices on. The task type is 4 for an
     * access change and -1 otherwise, and bypassChecks is derived from the modified DU's hosts and
     * WWPNs, so a modified DU with no access entries yields true.
     */
    private StoragePlannerInputs fillPlannerInputsForModify(ISMACDeliveryUnit pExistingDU,
            ISMACDeliveryUnit pModifiedDU, String pPerfProfileName, boolean pAccessChange) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "fillPlannerInputsForModify", new Object[] { pExistingDU,
                        pModifiedDU, pPerfProfileName });

        String name = pExistingDU.getDUName();
        validateVolumeName(name);
        
        StoragePlannerInputs pStoragePlannerInputs = new StoragePlannerInputs();
        double duCapacity = pExistingDU.getDUTotalCapacity();
        // TODO check how this works for multi volume DU

        // Some advanced planner inputs
        int volNumber = 1;
        
        pStoragePlannerInputs.useCapacityPlanner = false; 
        
        pStoragePlannerInputs.capacity = (duCapacity * volNumber)/ONE_GiB;
        pStoragePlannerInputs.divideCapacity = new Integer(0);
        pStoragePlannerInputs.lowEndNumVol = new Integer(volNumber);
        pStoragePlannerInputs.hiEndNumVol = new Integer(volNumber);
        pStoragePlannerInputs.lowEndVolSize = duCapacity / ONE_GiB;
        pStoragePlannerInputs.hiEndVolSize = duCapacity / ONE_GiB;

        pStoragePlannerInputs.perfProfileName = pPerfProfileName;
        pStoragePlannerInputs.RAIDLevel = getPlannerRaidlevelNumber(cRaidLevel);
        pStoragePlannerInputs.useUnassignedVol = false;
        // set planner volume prefix
        pStoragePlannerInputs.userDefinedVolumeLabelPrefix = 
                getAdjustedVolumePrefix(name);

        pStoragePlannerInputs.excludeSolidStateDisks = false;

        pStoragePlannerInputs.encryptionGroup = cEncryptionGroup;
        pStoragePlannerInputs.planningTaskType = (pAccessChange) ? 
        		new Integer(4) : new Integer(-1);
        
        // Time
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long startTime = currentTime - cPerfDataDays * ONE_DAY_IN_MILISECONDS;
        pStoragePlannerInputs.startTimeForPerfAnalysis = Calendar.getInstance();
        pStoragePlannerInputs.startTimeForPerfAnalysis.setTimeInMillis(startTime);
        adjustStartTime(pStoragePlannerInputs.startTimeForPerfAnalysis);
        pStoragePlannerInputs.endTimeForPerfAnalysis = Calendar.getInstance();
        pStoragePlannerInputs.endTimeForPerfAnalysis.setTimeInMillis(currentTime);
        
        // Need to fill for Resiliency
        pStoragePlannerInputs.lssBestPractices = true;
        pStoragePlannerInputs.resiliencyPlannerInput = new ResiliencyPlannerInput();
        
        // set N/A values here
        pStoragePlannerInputs.excludeTSEVolumes = false;
        pStoragePlannerInputs.excludeESEVolumes = false;
        pStoragePlannerInputs.thinProvisioningProfileName = null;

        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
            pStoragePlannerInputs.thinProvisioningProfile = createThinProvisioningProfile();
        }
        pStoragePlannerInputs.compressVolumes = ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.ENABLED.equals(cCompStatus);
        
        pStoragePlannerInputs.virtualizedStorage = ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.ENABLED.equals(cUseVirtualization);
        
        // bypassChecks idea is to bypass WWPN assignment checks, so check in modified DU
        pStoragePlannerInputs.bypassChecks = determineWWPNAssignementChecksBypass(pModifiedDU);
        pStoragePlannerInputs.suppressMpForHypervisorWarnings = pModifiedDU.isSuppressMpForHypervisorWarnings();
        
        mLTH.exit(pStoragePlannerInputs);
        return pStoragePlannerInputs;
    }

    /**
     * True only when pModifiedDU is non-null and lists at least one snapshot; null-tolerant, so
     * create paths may pass null.
     */
    private boolean isSnapshotCreationRequested(
            ISMACDeliveryUnit pModifiedDU) {

        if (pModifiedDU == null || pModifiedDU.getDUSnapshots() == null 
                || pModifiedDU.getDUSnapshots().isEmpty())
            return false;
        else
            return true;
    }
    
    /**
     * Joins type, model and serial with dashes; a null part is appended as the text null, e.g.
     * T-null-42.
     */
    private String getResiliencyPlannerSubsystemName(String pSubsystemType, String pModelName, String pSubsystemSerial) {
        StringBuilder result = new StringBuilder();
        result.append(pSubsystemType).append("-");
        result.append(pModelName).append("-");
        result.append(pSubsystemSerial);
        return result.toString();
    }

    /**
     * Carries out the capacity part of a planned modification: it traces and stops when the model
     * holds no advised plan or the capacity is unchanged; otherwise it takes the size of the first
     * volume in the advise and, if positive and different from the existing capacity, submits a
     * resize for the DU's volume and passes the async result to the job helper. A status other
     * than 1 goes to throwExceptionFromTPCAsyncResult. Invalid or missing parameter errors mark
     * the job as failed and become HWN021503E.
     */
    @Override
    protected void modifyDU(ISMACDeliveryUnit pExistingDU,
                                ISMACDeliveryUnit pModifiedDU,
                                SMACDUResource pDeliveryUnitResource,
                                SmacModel pModel, ISMACJobHelper pJobHelper) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyDU",
                new Object[] { pDeliveryUnitResource, pExistingDU, pModifiedDU, pModel });
        
        try {
            
            // Only a SmacPlannerModel carries an advise; any other model, or one whose plan or
            // advise is null, means there is nothing to resize.
            if (pModel == null || !(pModel instanceof SmacPlannerModel) 
                    || ((SmacPlannerModel)pModel).getPlan() == null || ((SmacPlannerModel)pModel).getPlan().advise == null) { 
                mLTH.traceInfo("No plan contained for DU with id  " + pExistingDU.getDUId());
                return;
            }

            if (pExistingDU.getDUTotalCapacity() == pModifiedDU.getDUTotalCapacity()) {
                mLTH.traceInfo("No capacity change requested for DU with id  " + pExistingDU.getDUId());
                return;
            }
            
            PlannerData advise = ((SmacPlannerModel)pModel).getPlan().advise;
            long newCapacity = -1;

            // Only the first volume is read: vdisks when the model is marked virtualized, storage
            // volumes otherwise; an empty array leaves newCapacity at -1 and skips the resize.
            if (((SmacPlannerModel)pModel).getVirtualizedStorage()) {
            	for (final Planner_SVCVdisk volume : advise.getAllSVCVdisks()) {
                    newCapacity = volume.getSize();
                    break;
                }
            } else {
	            for (final Planner_StorageVolume volume : advise.getAllStorageVolumes()) {
	                newCapacity = volume.getSize();
	                break;
	            }
            }
            // The advise size is the rounded size set by addCapacityChangeToPlan, so it can differ
            // from the requested capacity, e.g. 11811160064 for a 10.5 GiB request with a 1 GiB
            // increment.
            if (newCapacity > 0 && pExistingDU.getDUTotalCapacity() != newCapacity) {

                DiskManager mDiskManager = getDiskManager();

                List<VolumeModificationData> volModList = getVolumeModResizeList(pDeliveryUnitResource,
                        newCapacity);
                // call resize interface with queued & pending data
                TPCAsyncResult tar = mDiskManager.modifyStorageVolumeSize(volModList);

                // The submitted job's result goes through pJobHelper.handleAPIcall, and the result
                // it returns is the one whose status is checked.
                TPCAsyncResult waitForJobToComplete = pJobHelper.handleAPIcall(tar);
                
                if (waitForJobToComplete.getStatus() != 1 ) { 
                    throwExceptionFromTPCAsyncResult(mLTH, waitForJobToComplete);
                }
            }
        } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
            pJobHelper.markError();
            mLTH.traceError("HWN021503E", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E",
                    mLTH);
        } catch (MissingParameterException e) {
            pJobHelper.markError();
            mLTH.traceError("HWN021503E", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E",
                    mLTH);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Moves the time to midnight at the start of its day and then ten minutes earlier, so
     * 14:35:20.500 becomes 23:50:00.000 of the day before. With a window start of 7 days before
     * 14:35, analysis therefore begins at 23:50 eight days back.
     */
    private void adjustStartTime(Calendar startTime) {
                    startTime.set(Calendar.MILLISECOND, 0);
                    startTime.set(Calendar.SECOND, 0);
                    startTime.set(Calendar.MINUTE, 0);
                    startTime.set(Calendar.HOUR_OF_DAY, 0);
                    startTime.add(Calendar.MINUTE, -10);
    }
    
    
    
    /**
     * Checks each listed volume, and each of its non-primary vdisk copies, against the service
     * class: virtualization, RAID level, thin provisioning and overallocation, compression, tier
     * range, encryption and group, and vdisk mirroring. Rows come from
     * SQL_VOLUME_ATTRIBUTES_FOR_IDS ordered by SVID; with mirroring enabled, a volume whose
     * primary row has copies is reported once after all rows are read, compliant only if its
     * primary and every copy row pass. Other volumes are reported as their row is read.
     */
    @Override
    public ComplianceReport checkCompliance(List<Integer> resourceIDList) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkCompliance",
                new Object[] { resourceIDList });
        ComplianceReport resourceComplianceReport = new ComplianceReport();
        resourceComplianceReport.setResourceType(SMACDUResource.DUResourceType.STORAGE_VOLUME);

        DBConnection mDBCon = null;

        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;


        try {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance()
                    .getPooledConnection();
            
            StringBuffer statementSQL=new StringBuffer(SQL_VOLUME_ATTRIBUTES_FOR_IDS);
            
            // IDs are appended as integers with a trailing comma that is cut off below, e.g. [5,
            // 9] gives 5,9; String.replace substitutes both ID_LIST occurrences, one in each half
            // of the union.
            StringBuffer idList=new StringBuffer();

            for (Integer integer : resourceIDList) {
                int resourceID = integer;
                idList.append(resourceID+",");
            }
            mStmt = mDBCon.prepareStatement(statementSQL.toString().replace("ID_LIST", idList.substring(0,idList.length()-1)));
            mRes = mStmt.executeQuery();

            // Holds, per mirrored vdisk, whether its primary and the copy rows seen so far are all
            // compliant; once false, an entry is never set back to true.
            Map<Integer,Boolean> vdiskWithCopiesComplianceStatus = new HashMap<Integer, Boolean>();
            
            while (mRes.next()) {
            	boolean isCompliant = true;
                // ROW based loading 
                int collIndex = 1;

                // Columns are read in the query's select order: SVID, RAID level, compressed,
                // encrypted, encryption group, pool overallocation, thin flag, tier, vdisk type,
                // mirror count minus 1, primary flag, virtualizer flag, configured space,
                // capacity, subsystem type.
                int svid = mRes.getInt(collIndex++);
                String raidLevel = mRes.getString(collIndex++);
                int isCompressed = mRes.getInt(collIndex++);
                int isEncrypted = mRes.getInt(collIndex++);
                String encryptionGroup = mRes.getString(collIndex++);
                int poolOverAllocationPercentage = mRes.getInt(collIndex++);
                int isThinProvisioned = mRes.getInt(collIndex++);
                int tierLevel = mRes.getInt(collIndex++);
                boolean isVdisk = mRes.getInt(collIndex++)!=0;
                int numberOfMirrors = mRes.getInt(collIndex++);
                int isPrimary = mRes.getInt(collIndex++);
                boolean belongsToAVirtualizer = mRes.getInt(collIndex++)!=0;
                long configureSpace = mRes.getLong(collIndex++);
                long capacity = mRes.getLong(collIndex++);
                String subsytemType = mRes.getString(collIndex++);
                
                // ENABLED requires a virtualizer and DISABLED forbids one; any other setting skips
                // this test.
                if (ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.ENABLED.equals(cUseVirtualization) && !belongsToAVirtualizer ||
                	ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.DISABLED.equals(cUseVirtualization) && belongsToAVirtualizer) {
                	isCompliant = false;
                }
                
                
                // check RAID level against the space separated RAID levels of the pool
                if (isCompliant && !ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel.ANY.equals(cRaidLevel) && raidLevel != null) {
                	// The pool's RAID level text may list several space-separated levels; the
                	// volume passes if any token equals the lower-cased enum name, e.g. raid5
                	// within raid5 raid10 for RAID5. A null pool RAID level or ANY skips the test.
                	boolean raidLevelCompliance = false;
                	StringTokenizer token = new StringTokenizer(raidLevel.trim(), " ");
                	while (token.hasMoreElements()) {
                		if (cRaidLevel.name().toLowerCase().equals(token.nextToken())) {
                			raidLevelCompliance = true;
                		}
                	}
                	isCompliant = raidLevelCompliance;
                }
                
                // For these subsystem types, compliance is judged from the pool's configured space
                // against its capacity, not from the volume's thin flag. Any failure found earlier,
                // such as virtualization or RAID, is kept.
                if (StorageSubsystemType.XIV.toString().equals(subsytemType) ||
                		StorageSubsystemType.ACCELERATE.toString().equals(subsytemType) || 
                		StorageSubsystemType.FLASHSYSTEMA9K.toString().equals(subsytemType)) {
                	// Example: configured space 150 and capacity 100 give 150 percent, which
                	// passes a limit of 200; with thin provisioning not enabled the pool passes
                	// only when configured space equals capacity.
                	if (ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED.equals(cTPStatus)) {
                		// compare the pool over-allocation percentage against the limit
                		isCompliant = isCompliant && cOverallocationLimit > ((double) configureSpace / capacity * 100);
                	} else {
                		isCompliant = isCompliant && configureSpace == capacity;
                	}
                } else {
	                // check thin, only over allocation if enabled
	                if (isCompliant && isThinProvisioned != cTPStatus.getId()) {
	                	isCompliant = false;
	                }
	                // Other types compare the volume's thin flag with the service class id, then,
	                // when thin provisioning is enabled, the pool's stored overallocation
	                // percentage with the limit, e.g. 180 fails a limit of 150.
	                if (isCompliant && ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED.equals(cTPStatus) && poolOverAllocationPercentage > cOverallocationLimit) {
	                	isCompliant = false;
	                }
                }
                
                // check compression
                if (isCompliant && isCompressed != cCompStatus.getId()) {
                	isCompliant = false;
                }
                
                // check tier level range
                if (isCompliant && cStorageTierRangeMin > 0 && cStorageTierRangeMax > 0 && (tierLevel < cStorageTierRangeMin || tierLevel > cStorageTierRangeMax)) {
                	// Tier is checked only when both range bounds are positive, e.g. min 1 and max
                	// 2 reject tier 3.
                	isCompliant = false;                	
                }
                
                // check encryption
                if (isCompliant && isEncrypted != cEncStatus.getId()) {
                    // The encryption flag must equal the service class id; when that test does not
                    // fail the row, an enabled service class with a group also requires a non-null
                    // pool group to equal it.
                    isCompliant = false;                    
                } else if (ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.ENABLED.equals(cEncStatus) &&
                    cEncryptionGroup != null && !cEncryptionGroup.isEmpty() && encryptionGroup != null && !encryptionGroup.equals(cEncryptionGroup)) {
                    isCompliant = false;
                }
                
                // check vdisk mirroring
                if (ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.ENABLED.equals(cUseVdiskMirroring)) {
                	// With mirroring enabled, non-vdisk rows fail; a primary row with copies
                	// stores its result for later, a primary row without copies fails, and a copy
                	// row can only lower the stored result.
                	if (!isVdisk) {
                		isCompliant = false;
                	} else if (isPrimary > 0){
                		if (numberOfMirrors > 0) {
                			vdiskWithCopiesComplianceStatus.put(svid, isCompliant);
                		} else {
                			isCompliant = false;
                		}
                	} else if (vdiskWithCopiesComplianceStatus.get(svid) != null && vdiskWithCopiesComplianceStatus.get(svid)) {
                		vdiskWithCopiesComplianceStatus.put(svid, isCompliant);
                	}
                } else if (ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.DISABLED.equals(cUseVdiskMirroring) && numberOfMirrors > 0) {
                	isCompliant = false;
                }
                
                // Rows of volumes tracked in the map are not reported here; their single combined
                // result is added after the loop.
                if (vdiskWithCopiesComplianceStatus.get(svid) == null) {
	                if (isCompliant) {
	                	resourceComplianceReport.addCompliantResource(svid);
	                } else {
	                	resourceComplianceReport.addNotCompliantResource(svid);
	                }
                }
                
                // With mirroring disabled, a volume with copies has already failed, and the copy
                // rows sharing its SVID in the ordered result are skipped by advancing the cursor
                // once per copy.
                if (ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.DISABLED.equals(cUseVdiskMirroring) && numberOfMirrors > 0) {
	                for (int i=0; i<numberOfMirrors; i++) {
	                	mRes.next();
	                }
                }
            }
            
            // Each mirrored vdisk is reported exactly once here with its combined result.
            if (vdiskWithCopiesComplianceStatus.size() > 0) {
	            for (Integer integer : vdiskWithCopiesComplianceStatus.keySet()) {
	            	int volumeId = integer;
	            	if (vdiskWithCopiesComplianceStatus.get(volumeId)) {
	            		resourceComplianceReport.addCompliantResource(volumeId);
	            	} else {
	            		resourceComplianceReport.addNotCompliantResource(volumeId);
	            	}
	            }
            }
            
        } catch (SQLException e) {
            mLTH.traceError(
                    "Unable to retrieve resource compliance properties.", e);
            // As in isCPResourceValid, rollback runs only with a connection, and its failure is
            // traced without replacing the SQL error.
            try {
                if (mDBCon != null)
                    mDBCon.rollback();
            } catch (SQLException e1) {
                mLTH.traceError(
                        "Unable to perform rollback for previous SQL transaction.",
                        e1);
            }

            throw DiskMessageHelper.getTPCServerException("HWN021802E",
                    e.getMessage(), e, mLTH);
        } finally {

            try {
                if (mRes != null)
                    mRes.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close result set properly: "
                        + e.getMessage());
            }
            
            try {
                if (mStmt != null)
                    mStmt.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close prepared statement properly: "
                        + e.getMessage());
            }
            

            
            try {
                if (mDBCon != null)
                    mDBCon.close();
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: "
                        + e.getMessage());
            }

            mLTH.exit(resourceComplianceReport);
        }

        return resourceComplianceReport;
    }

    /**
     * Builds a one-entry modification list for the DU's storage volume with the given size and the
     * volume's pool id, resolved through getStorageVolumeIDBean. A lookup failure or a null result
     * is thrown as HWN021503E.
     */
    protected List<VolumeModificationData> getVolumeModResizeList(
            SMACDUResource pDeliveryUnitResource, long pNewCapacity) {

        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "getVolumeModResizeList", new Object[] {
                        pDeliveryUnitResource, pNewCapacity });

        List<VolumeModificationData> volModList = null;

        try {
            VolumeID volumeID;
            try {
                volumeID = getStorageVolumeIDBean(pDeliveryUnitResource
                        .getResourceId());
            } catch (Exception e) {
                mLTH.traceError("HWN021503E", null);
                throw DiskMessageHelper.getTPCServerException("HWN021503E",
                        mLTH);
            }

            if (volumeID == null) {
                mLTH.traceError("HWN021503E", null);
                throw DiskMessageHelper.getTPCServerException("HWN021503E",
                        mLTH);
            }

            volModList = new ArrayList<VolumeModificationData>();
            // The entry is keyed by the storage volume id from the bean, with the pool id copied
            // alongside so both travel to the modification call.
            VolumeModificationData volModData = new VolumeModificationData(
                    volumeID.getStorageVolumeID());
            volModData.setSize(pNewCapacity);
            volModData.setPoolID(volumeID.getStoragePoolID());
            
            volModList.add(volModData);

            return volModList;
        } finally {
            mLTH.exit(volModList);
        }

    }
    
    /**
     * Throws when a DU volume may not be resized because of replication: does nothing if the
     * replication manager is not installed, throws HWNRM0001E if it is installed but not
     * connected, and otherwise throws HWNRM0102W when the session check for the volume returns
     * null or any entries. TPCServerExceptions pass through unchanged; any other failure becomes
     * HWN021503E.
     */
    protected void validateResourceNotInRMSession(ISMACDeliveryUnit pDU, SMACDUResource pDeliveryUnitResource)
    throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "validateResourceNotInRMSession", new Object[] { pDeliveryUnitResource });
        
        DBConnection dbCon = null;
        try {
            if (ReplicationManager.isReplicationManagerInstalled()) {
                
                boolean isRMConnected = false;
                dbCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                isRMConnected = ReplicationManager.checkRMConnection();
                if (!isRMConnected) {
                    TPCServerException se = DiskMessageHelper.getTPCServerException("HWNRM0001E",
                           null, mLTH);
                    
                    mLTH.traceError("Resize of mirrored vdisks are not supported for DU " + pDU.getDUId(), se);
                    throw se;
                }
                
                // resize only, no capacity size involved
                List<VolumeModificationData> volModDataList = getVolumeModResizeList (pDeliveryUnitResource, -1);
                
                List<VolumeModificationOD> volModList = new ArrayList<VolumeModificationOD>();
                
                for (VolumeModificationData volModData: volModDataList) {
                    
                    VolumeModificationOD volModOd = new VolumeModificationOD(volModData);
                    // The subsystem and volume rows are resolved from the volume's external key
                    // and attached, so the session check receives database objects rather than
                    // only ids.
                    String mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromVolume(volModData.getVolumeID(), mLTH);            
                    StorageSubsystem subsystem = ExternalKeyManager.getStorageSubsystem(mSSKey, dbCon);
                    volModOd.setStorageSubsystem(subsystem);                
                    StorageVolume volume = ExternalKeyManager.getStorageVolume(volModData.getVolumeID(), subsystem.getSubsystemId(), dbCon);
                    volModOd.setStorageVolume(volume);                
                    volModList.add(volModOd);
                }
                
                TPCAsyncResult[] rmRes = ReplicationManager.checkRMSessionForVolumes(volModList);
                
                // no result or a non-empty result means the volumes are in a replication session
                if ((rmRes == null) || (rmRes.length > 0)) {                    
                    throw DiskMessageHelper.getTPCServerException("HWNRM0102W",
                            null,
                            mLTH);                    
                } 
                
                
            }
        } catch (TPCServerException sve) {
            throw sve;
        } catch (Exception e) {            
            throw DiskMessageHelper.getTPCServerException("HWN021503E",
                    null, mLTH);
            
        } finally {
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
                }
            }
            
            mLTH.exit(null);
        }
    }
    
}
