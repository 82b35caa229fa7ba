package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Reservation;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResAgentTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.smac.api.ISMACDUBlockAccess;
import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.api.impl.SMACManager;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacBlockRecipeStoragePoolDataHelper;
import com.ibm.tpc.smac.util.SmacFilerModel;
import com.ibm.tpc.smac.util.SmacHost;
import com.ibm.tpc.smac.util.SmacModel;
import com.ibm.tpc.smac.util.SmacPlannerModel;
import com.ibm.tpc.smac.util.SmacRecipeDataCache;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Base class for building a service class recipe that will create block volumes. This class provides the base implementation for creating, deleting,
 * modifying, and preparing capacity amounts.
 */
public abstract class BaseBlockRecipe extends BaseSmacRecipe implements ISMACServiceClassRecipe {

    /*
     * SQL strings
     */
    protected String	        sSqlPoolsForSubsystem		= null;
    protected String			sSqlStoragePool				= null;

    protected static String     sSqlSUMTSECapacity          = null;

    /*
     * Storage pool cache
     */
    private static final	SmacRecipeDataCache	sStoragePoolCache				= new SmacRecipeDataCache();

    /*
     * Service class attributes
     */
    protected int												cStorageTierRangeMin			= -1;
    /**
     * -1 on either tier bound means "no tier filter".
     */
    protected int												cStorageTierRangeMax			= -1;
    /**
     * -1 means no over-allocation limit has been set.
     */
    protected int												cOverallocationLimit			= -1;
    protected double                                            cIOdensity                      = -1;
    protected boolean                                           cUseIoDensity                   = false;
    protected ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel				cRaidLevel;
    protected ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus	cTPStatus;
    protected ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus		cCompStatus;
    protected ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus		cEncStatus;
    protected boolean										cUseRedundantFabrics			= false;
    protected ISMACServiceClass.ISMACSCBlockAttributes.Virtualization			cUseVirtualization;
    protected ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring			cUseVdiskMirroring;

    protected int												cAllocatedSpace					= -1;
    protected boolean											cAutoExpand						= false;
    protected int												cWarningLevel					= -1;
    protected short                                             cNumberOfPaths                      = -1;

    protected ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode 	cServerMPMode = ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.NONE;
    protected ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode		cVMwareMPMode = ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode.NONE;
    protected String													cEncryptionGroup;
    protected ISMACServiceClass.ISMACSCBlockAdvancedProperties.ThinProvisioningType 		cThinProvisioningType;
    protected ISMACServiceClass.ISMACSCBlockAdvancedProperties.GrainSize 					cGrainSize;
    protected ISMACServiceClass.ISMACSCBlockAdvancedProperties.LockBehavior 				cLockBehavior;
    /**
     * The default is reapplied whenever the advanced properties omit this value.
     */
    protected	short													cPerfDataDays=7;

    /**
     * This default is kept when the sync rate property is absent or not positive.
     */
    protected	short													cSyncRate=50;

    protected enum WWPNOperationList {
        ASSIGN, UNASSIGN, NO_CHANGE
    }

    /*
     * Constructor
     */
    public BaseBlockRecipe() {
        super();
        // The constructor registers the validation queries, so subclass query builders run before
        // the subclass's own field initializers.
        initializeSQLStrings();
    }

    /**
     * This method should set the SQL query strings for both validating the Service Class and the CP Resources that it will be used with. It should
     * add the query strings to the superclass mapping for query strings.
     */
    private void initializeSQLStrings() {
        addSupportedResourceTypesWithValidationSQLString(SMACCPResource.CPResourceType.STORAGE_SYSTEM, createSubsystemValidationQuery());
        addSupportedResourceTypesWithValidationSQLString(SMACCPResource.CPResourceType.STORAGE_POOL, createPoolValidationQuery());

        /*
         * Create SQL string to fetch storage pools (for subsystem)
         */
        sSqlPoolsForSubsystem = "select "
                + "subsys.SUBSYSTEM_ID, pool.POOL_ID, "
                + "COALESCE(pool.DISPLAY_NAME, pool.NAME) as pool_displayname, " // pool name or label
                + "pool.TOTAL_MANAGED_SPACE, " // capacity
                + "pool.REMAINING_MANAGED_SPACE, " // free space
                + "pool.CONSOLIDATED_STATUS, " // consolidated status
                + "subsys.NAME, " // subsystem name
                + "COALESCE(subsys.USER_PROVIDED_NAME, subsys.DISPLAY_NAME, subsys.NAME) as subsys_displayname, " // nickname
                + "subsys.TYPE , " // subsystem type
                + "subsys.CONSOLIDATED_STATUS, " // consolidated status
                + "COALESCE (NULLIF(pool.RAID_LEVEL, ''),"
                + "(select case backend_raid_type when 2 then 'raid0'  "
                + "when 3 then 'raid1' "
                + "when 4 then 'raid5' "
                + "when 5 then 'raid6' "
                + "when 6 then 'raid10' "
                + "when 7 then 'raidX' "
                + "ELSE CAST(NULL as varchar(256)) "
                + "end from t_res_star_storage_pool spool "
                + "where pool.pool_id=spool.pool_id)) as raid_level, " // raid level
                + "cd.SE_VOLUME_CREATION, "
                + "pool.IS_ENCRYPTED, " // encryption status
                + "subsys.IS_COMPRESSION_ACTIVE, " // compression status
                + "pool.OVERALLOCATION_PERCENTAGE, " // overallocation percentage allowed
                + "pool.CONFIGURED_SPACE, " // configured space
                + "pool.VIRTUAL_CAPACITY, " // virtual capacity
                + "pool.FREE_SPACE," // free capacity
                + "COALESCE(   (select tier.TIER_VALUE    from T_RES_TIER tier    where tier.T_RES_TIER_ID = pool.POOL_TIER_ID) ,-1) as storage_tier, " // storage tier
                + " pool.ENCRYPTION_GROUP_ID as encryption_group, "
                + "pool.REPOSITORY_CAPACITY, " // repository space
                + "subsys.DETECTABLE as subsys_detectable , " // ss detectable
                + "COALESCE( (select sum(RESERVED_PHYSICAL_SPACE) from " + Reservation.getTablename()
                + " res  where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId()
                + " and res.RESOURCE_ID = pool.POOL_ID), 0) as RESERVED_PHYSICAL_SPACE, "
                + "COALESCE( (select sum(RESERVED_VIRTUAL_SPACE) from " + Reservation.getTablename()
                + " res  where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId()
                + " and res.RESOURCE_ID = pool.POOL_ID), 0) as RESERVED_VIRTUAL_SPACE, "
                + "pool.IS_SE_POOL, " // isSEPool
                + "(case when " // is IBM virtualizer?
                + " (subsys.TYPE in ('Storwize V7000U' , 'SVC' , 'Storwize V7000' ) "
                + " and (subsys.DISPLAY_PRODUCT_LABEL not in ('IBM Storwize V3700' , 'IBM Storwize V3500') "
                + " or subsys.DISPLAY_PRODUCT_LABEL is null))" + " then 1 else 0 end) as is_ibm_virtualizer"
                + " from " + StoragePool.getTablename() + " as pool, " + StorageSubsystem.getTablename()
                + " as subsys, " + DevicePersonality.getTablename() + " as dp, " + CapabilityData.getTablename()
                + " as cd" + " where pool.DETECTABLE = 1"
                + " and pool.PRIMORDIAL = 0"
                + " and COALESCE(pool.FORMAT, -1) not in (5, 6, 7, 8)"
                + " and pool.SUBSYSTEM_ID  =  subsys.SUBSYSTEM_ID"
                + " and dp.SUBSYSTEM_ID  =  subsys.SUBSYSTEM_ID"
                + " and dp.IS_BLOCK_STORAGE = '1'"
                + " and subsys.SUBSYSTEM_ID = ?"
                + " and subsys.SUBSYSTEM_ID = cd.SUBSYSTEM_ID";

        /*
         * Create sql string to fetch a single storage pool
         */
        sSqlStoragePool = "select "
                + "subsys.SUBSYSTEM_ID, pool.POOL_ID, "
                + "COALESCE(pool.DISPLAY_NAME, pool.NAME) as pool_displayname, " // pool name or label
                + "pool.TOTAL_MANAGED_SPACE, " // capacity
                + "pool.REMAINING_MANAGED_SPACE, " // free space
                + "pool.CONSOLIDATED_STATUS, " // consolidated status
                + "subsys.NAME, " // subsystem name
                + "COALESCE(subsys.USER_PROVIDED_NAME, subsys.DISPLAY_NAME, subsys.NAME) as subsys_displayname, " // nickname
                + "subsys.TYPE , " // subsystem type
                + "subsys.CONSOLIDATED_STATUS, " // consolidated status
                + "COALESCE (NULLIF(pool.RAID_LEVEL, ''),"
                + "(select case backend_raid_type when 2 then 'raid0'  "
                + "when 3 then 'raid1' "
                + "when 4 then 'raid5' "
                + "when 5 then 'raid6' "
                + "when 6 then 'raid10' "
                + "when 7 then 'raidX' "
                + "ELSE CAST(NULL as varchar(256)) "
                + "end from t_res_star_storage_pool spool "
                + "where pool.pool_id=spool.pool_id)) as raid_level, " // raid level
                + "cd.SE_VOLUME_CREATION, "
                + "pool.IS_ENCRYPTED, " // encryption status
                + "subsys.IS_COMPRESSION_ACTIVE, " // compression status
                + "pool.OVERALLOCATION_PERCENTAGE, " // overallocation percentage allowed
                + "pool.CONFIGURED_SPACE, " // configured space
                + "pool.VIRTUAL_CAPACITY, " // virtual capacity
                + "pool.FREE_SPACE," // free capacity
                + "COALESCE(   (select tier.TIER_VALUE    from T_RES_TIER tier    where tier.T_RES_TIER_ID = pool.POOL_TIER_ID) ,-1) as storage_tier, " // storage tier
                + " pool.ENCRYPTION_GROUP_ID as encryption_group, "
                + "pool.REPOSITORY_CAPACITY, " // repository space
                + "subsys.DETECTABLE as subsys_detectable , " // ss detectable
                + "COALESCE( (select sum(RESERVED_PHYSICAL_SPACE) from " + Reservation.getTablename()
                + " res  where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId()
                + " and res.RESOURCE_ID = pool.POOL_ID), 0) as RESERVED_PHYSICAL_SPACE, "
                + "COALESCE( (select sum(RESERVED_VIRTUAL_SPACE) from " + Reservation.getTablename()
                + " res  where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId()
                + " and res.RESOURCE_ID = pool.POOL_ID), 0) as RESERVED_VIRTUAL_SPACE, "
                + "pool.IS_SE_POOL, " // isSEPool
                + "(case when " // is IBM virtualizer?
                + " (subsys.TYPE in ('Storwize V7000U' , 'SVC' , 'Storwize V7000' ) "
                + " and (subsys.DISPLAY_PRODUCT_LABEL not in ('IBM Storwize V3700' , 'IBM Storwize V3500') "
                + " or subsys.DISPLAY_PRODUCT_LABEL is null))" + " then 1 else 0 end) as is_ibm_virtualizer"
                + " from " + StoragePool.getTablename() + " as pool, " + StorageSubsystem.getTablename()
                + " as subsys, " + DevicePersonality.getTablename() + " as dp, " + CapabilityData.getTablename()
                + " as cd" + " where pool.DETECTABLE = 1"
                + " and pool.PRIMORDIAL = 0"
                + " and COALESCE(pool.FORMAT, -1) not in (5, 6, 7, 8)"
                + " and pool.SUBSYSTEM_ID  =  subsys.SUBSYSTEM_ID"
                + " and dp.SUBSYSTEM_ID  =  subsys.SUBSYSTEM_ID"
                + " and dp.IS_BLOCK_STORAGE = '1'"
                + " and pool.POOL_ID = ?"
                + " and subsys.SUBSYSTEM_ID = cd.SUBSYSTEM_ID";

        /*
         * Compute SQL string for SUM capacity of TSEs
         */
        if (sSqlSUMTSECapacity == null) {
            // This string is static and built once. It does not depend on service class
            // attributes, unlike the per-instance strings.
            sSqlSUMTSECapacity = "select SUM(sv.CAPACITY) from "
                    + StorageVolume.getTablename() + " as sv "
                    + " where  sv.IS_SE_VOLUME = 1 "
                    + " and sv.POOL_ID = ?";
        }
    }

    /**
     * Return the type of DU this recipe will create. The DU type is used to differentiate between different types in the GUI.
     *
     * @return The type of DU this recipe will create.
     */
    @Override
    public ISMACDeliveryUnit.DUType getSupportedDUType() {
        return ISMACDeliveryUnit.DUType.BLOCK;
    }

    /**
     * Return a query for the type of storage pools this recipe can use.
     *
     * @return A query for the type of storage pools this recipe can use.
     */
    protected abstract String createPoolValidationQuery();

    /**
     * Return a query for the type of storage subsystems this recipe can use.
     *
     * @return A query for the type of storage subsystems this recipe can use.
     */
    protected abstract String createSubsystemValidationQuery();

    /**
     * Capacity for existing DUs is not calculated for block recipes.
     *
     * @return zero
     */
    @Override
    public long calcCapacityForExistingDUs(List<SMACDUResource> pDUList, Map<Integer, List<Integer>> pExclusionMap,
            List<SMACCPResource> pCPResources) {
        return 0l;
    }

    /**
     * Delete DU and all associated resources(volume)
     */
    @Override
    protected Map<Integer, List<Integer>> deleteDU(ISMACDeliveryUnit pDUBean, SMACDUResource pDeliveryUnitResource,
            SmacModel pSmacModel, ISMACJobHelper pJobHelper) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDU", new Object[] {pDUBean, pDeliveryUnitResource,
            pSmacModel, pJobHelper });
        Map<Integer, List<Integer>> mResourcesToRemove = null;

        try {
            /*
             * Get volumeID needed for disk manager
             */
            VolumeID volumeID = null;
            try {
                // The resource id for a block volume is the svid
                volumeID = getStorageVolumeIDBean(pDeliveryUnitResource.getResourceId());
            } catch (Exception e) {
                mLTH.traceError("HWN021503E", null);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }
            if (volumeID == null) {
                mLTH.traceError("HWN021503E", null);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }

            // Check if there is a flash copy backing this volume.
            try {
                //Check if force delete is allowed
                if(!ReplicationManager.purgePointInTimeSessionsForTargetVolume(pDeliveryUnitResource.getResourceId())) {
                    mLTH.traceWarning("Unable to purge the sessions. Will still try to delete, but delete may fail.");
                }
            }catch (RMException rme) {
                // Only the replication error with this message id lets the delete go on. Any other
                // replication failure aborts before host mappings are touched.
                if (!"HWNRM0109E".equals(rme.getMessageId())) {
                    // rethrow message that it cannot be deleted.
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
                }
                // Log a message that the volume was not found for replication. We are accepting the danger that the volume was
                // removed from replication, and will still attempt a delete.
                mLTH.traceWarning("Unable to find the volume in replication, will attempt to proceed.");

            } catch (Exception e) {
                mLTH.traceError("Unexpected Exception occurred processing snapshot deletion", e);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }

            /*
             * Unassign WWPNs
             */
            Set<String> unassignWWPs = new HashSet<String>();
            if (pDUBean.getDUBlockAccessInfo() != null) {
                for (ISMACDUBlockAccess.ISMACFCAccessInfo info : pDUBean.getDUBlockAccessInfo().getFCAccessInfos()) {
                    for (String wwpn : info.getHostWWPN()) {
                        unassignWWPs.add(wwpn);
                    }
                }
            }
            // This is called even when the set is empty. unassignWWPNs submits no job in that
            // case.
            unassignWWPNs(pDUBean, unassignWWPs, volumeID, pJobHelper);
            
            /*
             * Unassign IQNs
             */
            if (pDUBean.getDUBlockAccessInfo() != null && pDUBean.getDUBlockAccessInfo()
		                    .getIScsiAccessInfos() != null) {                   
	            Set<String> assignedIqns = new HashSet<String>();
	            for (ISMACDUBlockAccess.ISMACIScsiAccessInfo info : pDUBean.getDUBlockAccessInfo()
	            		.getIScsiAccessInfos()) {
	            	for (String iqn : info.getHostIScsiNames()) {
	            		assignedIqns.add(iqn);
	            	}
	            }
	            unassignIqns(pDUBean, assignedIqns, volumeID, pJobHelper);
            }
            /*
             * Delete storage volumeID
             */
            deleteStorageVolume(volumeID, pJobHelper);

            /*
             * Indicate resources that were released during the deletion
             */
            mResourcesToRemove = new HashMap<Integer, List<Integer>>();
            // The resource id of a block DU is the SVID, so the id returned as released is the
            // same SVID that was deleted.
            List<Integer> volumeIDs = new ArrayList<Integer>();
            volumeIDs.add(pDeliveryUnitResource.getResourceId());
            // Callers look up released volumes under key 194.
            mResourcesToRemove.put(194, volumeIDs);
        } finally {
            // The exit trace records null when an exception prevented the map from being built.
            mLTH.exit(mResourcesToRemove);
        }
        return mResourcesToRemove;
    }

    /**
     * Delete the volume using the disk manager
     *
     * @param volumeID
     *            the disk manager volumeID object for the delete
     * @param pJobHelper
     *            the job helper to track completion of the volume delete
     */
    private void deleteStorageVolume(VolumeID volumeID, ISMACJobHelper pJobHelper) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageVolume", new Object[] {volumeID });
        DiskManager mDiskManager = getDiskManager();

        /*
         * Submit job for delete storage volumes
         */
        TPCAsyncResult deleteVolumeJob = mDiskManager.deleteStorageVolumes(new String[] {volumeID.getStorageVolumeID() });
        mLTH.traceInfo("Started volume deletion job with id: " + deleteVolumeJob.getJobId());

        /*
         * Handle API call job and proper come back if signaling job
         */
        TPCAsyncResult waitForJobToComplete = pJobHelper.handleAPIcall(deleteVolumeJob);
        // Any status other than 1 is treated as a failed job, and the throwing helper always
        // raises.
        if (waitForJobToComplete.getStatus() != 1) {
            throwExceptionFromTPCAsyncResult(mLTH, waitForJobToComplete);
        }
        mLTH.traceInfo("Successfully completed volume deletion job with id: " + deleteVolumeJob.getJobId());

        mLTH.exit(null);
    }

    /**
     * Method to abstract exception from disk manager
     *
     * @param mLTH
     *            the log trace helper object to use
     * @param asyncResult
     *            the disk manager object that may contain the exception
     */
    protected void throwExceptionFromTPCAsyncResult(LogTraceHelper mLTH, TPCAsyncResult asyncResult) {
        /*
         * Parse up the result object as it will either contain the Java exception that needs to be thrown or it will contain the return object from
         * the job
         */
        TPCMessage message = asyncResult.getTPCMessage();
        if (message != null) {
            mLTH.traceError(message.getMessage(), asyncResult.getReturnException());
            throw DiskMessageHelper.getTPCServerException(message, asyncResult.getReturnException(), mLTH);
        }
        Object[] results = asyncResult.getResults();
        if (results != null && results.length > 0) {
            // The first element of the results is assumed to be a TPCAsyncResult that carries a
            // message.
            TPCAsyncResult result = (TPCAsyncResult) results[0];
            mLTH.traceError(result.getTPCMessage().getMessage(), result.getReturnException());
            throw DiskMessageHelper.getTPCServerException(result.getTPCMessage(), result.getReturnException(), mLTH);
        }
        mLTH.traceError("HWN021503E", null);
        throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
    }

    /**
     * Plan the modification of a volume.
     */
    @Override
    public abstract ISMACRecipeDuCreationCandidate planDeliveryUnitModification(SMACDUResource pDeliveryUnitResource,
            ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU, SMACCPResource pSubsystem,
            Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap,
            boolean pDefaultServiceClass);

    /**
     * Modify the DU and all associated resources(volume)
     */
    @Override
    protected abstract void modifyDU(ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU,
            SMACDUResource pDeliveryUnitResource, SmacModel pSmacModel, ISMACJobHelper pJobHelper);

    /**
     * Return the capacity calculation for each CP resource in the list. The result is returned in a Service Class object.
     *
     * @param pResourceList
     *            List of CP resources to calculate the capacity for.
     *
     * @param inclusionMap
     *            A list of resources to include in the calculation. This list will usually contain new resources that are candidates to hold the DU
     *            on which the calculation is performed.
     *
     * @param exclusionMap
     *            A list of resources to exclude from the calculation. This list will usually contain resources that you do not want to be placed on
     *            any DU.
     *
     * @param defaultServiceClass
     *            A boolean value indicating how resources that are not in the inclusion or exclusion maps should be treated. If <code>true</code>,
     *            these resources are included in the calculation.
     *
     * @return The capacity details as a Service Class object.
     */
    @Override
    public ISMACServiceClass getCapacityValuesForResources(List<SMACCPResource> pResourceList,
            Map<Integer, List<Integer>> inclusionMap, Map<Integer, List<Integer>> exclusionMap,
            boolean defaultServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapacityValuesForResources", null);

        /*
         * Create result service class object that is used as a container to hold values
         */
        SMACServiceClass mRecipeCapacity = new SMACServiceClass(ISMACDeliveryUnit.DUType.BLOCK);

        try {
            /*
             * First we need to fetch the outer-most layer in the hierarchy (the storage subsystems) for all the resources requested
             */
            Map<Integer, SmacFilerModel> mFilerMap = getFilerModel(pResourceList, inclusionMap, exclusionMap, defaultServiceClass);

            /*
             * Run through the hierarchy looking at each managed space calculating the summary values needed for the result
             */
            for (Integer pFilerAutoId : mFilerMap.keySet()) {
                SmacFilerModel bFiler = mFilerMap.get(pFilerAutoId);

                long bSumPoolFree = bFiler.getFreeLogicalDiskCapacity();
                long bMaxPoolFree = bFiler.getMaxFreeLogicalDiskCapacity();
                long bSumPoolTotal = bFiler.getLogicalDiskCapacity();
                long bUnavailableTotal = bFiler.getUnavailableLogicalDiskCapacity();

                // Check if max of this pool greater than on main model
                if (bMaxPoolFree > mRecipeCapacity.getMaxDuSize()) {
                    mRecipeCapacity.setMaxDUSize(bMaxPoolFree);
                }

                // Add to the overall free capacity
                mRecipeCapacity.setFreeCapacity(mRecipeCapacity.getFreeCapacity() + bSumPoolFree);

                // Add to the total capacity
                mRecipeCapacity.setTotalCapacity(mRecipeCapacity.getTotalSpace() + bSumPoolTotal);

                // Add to the unavailable capacity
                mRecipeCapacity.setUnavailableCapacity(mRecipeCapacity.getUnavailableCapacity() + bUnavailableTotal);
            }

            return mRecipeCapacity;
        } finally {
            mLTH.exit(mRecipeCapacity);
        }
    }

    /**
     * Each qualifying pool becomes one candidate, carrying its free capacity as computed for this
     * service class and its subsystem's identity and status.
     */
    @Override
    public Set<SMACServiceClassCandidateResource> getCandidateResourceDetails(Set<SMACCPResource> pCPResources,
            Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap,
            boolean pDefaultServiceClass) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCandidateResourceDetails", null);

        Set<SMACServiceClassCandidateResource> candResources = new HashSet<SMACServiceClassCandidateResource>();

        try {
            // The set is copied into a list to fit getFilerModel. Iteration order of the original
            // set is not preserved in any defined way.
            Map<Integer, SmacFilerModel> mSSMap = getFilerModel(new ArrayList<SMACCPResource>(pCPResources), pInclusionMap, pExclusionMap,
                    pDefaultServiceClass);

            SMACServiceClassCandidateResource scCandidate;
            for (SmacFilerModel bSS : mSSMap.values()) {
                for (SmacFilerModel.SmacLogicalDisk bSP : bSS.getSMACLogicalDisks()) {
                    //bSP is a StoragePool object
                    scCandidate = createSCCandidateResourceBean(bSP.getAutoId(), SMACCPResource.CPResourceType.STORAGE_POOL, bSP.getName(), bSP.getFreeCapacity(),
                            bSP.getConsolidatedStatus(), bSS.getAutoId(), bSS.getOsType(), bSS.getDisplayName(), bSS.isDetectable(),
                            bSS.getConsolidatedStatus());
                    scCandidate.setResourceSubType(bSP.getResourceSubType());
                    candResources.add(scCandidate);
                }
            }
            return candResources;
        } finally {
            mLTH.exit(candResources);
        }
    }

    /**
     * Returns the storage volume ID bean from its' corresponding SVID. To be used in relation to the Disk Manager
     *
     * @param pSVID
     *            the SVID to get bean
     * @return the storage volume ID bean for the requested SVID
     * @throws IDParseException
     *             if any bean properties are invalid
     * @throws SQLException
     *             if any database errors occurred
     */
    public VolumeID getStorageVolumeIDBean(int pSVID) throws IDParseException, SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageVolumeIDBean", new Object[] {pSVID });

        /* call implementation */
        DBConnection dbCon = null;
        VolumeID volumeID = null;

        try {
            StorageVolume storageVolume = null;
            StoragePool storagePool = null;
            StorageSubsystem storageSubsystem = null;
            dbCon = getDBConnection();

            /* fetch storage volume object */
            Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
            where.put(StorageVolume.getColumnInfo("SVID"), pSVID);
            StorageVolume.StorageVolumeCursor mSVC = StorageVolume.getCursor(dbCon, where, null);
            // The SVID is expected to be unique, so only the first row is used.
            if (mSVC.next()) {
                storageVolume = mSVC.getObject();
            }
            mSVC.close();

            /* continue if data valid */
            if (storageVolume != null) {
                /* fetch storage pool object */
                where = new Hashtable<ColumnInfo, Object>();
                where.put(StoragePool.getColumnInfo("POOL_ID"), storageVolume.getPoolId());
                StoragePool.StoragePoolCursor mSPC = StoragePool.getCursor(dbCon, where, null);
                if (mSPC.next()) {
                    storagePool = mSPC.getObject();
                }
                mSPC.close();

                /* fetch subsystem object */
                where = new Hashtable<ColumnInfo, Object>();
                where.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), storageVolume.getSubsystemId());
                StorageSubsystem.StorageSubsystemCursor mSSC = StorageSubsystem.getCursor(dbCon, where, null);
                if (mSSC.next()) {
                    storageSubsystem = mSSC.getObject();
                }
                mSSC.close();

                /* continue if data valid */
                if (storagePool != null && storageSubsystem != null) {
                    /* fetch external keys */
                    String storageSubsystemKey = (String) ExternalKeyConverter.getStorageSubsystemKey(storageSubsystem);
                    String storagePoolKey = (String) ExternalKeyConverter.getStoragePoolKey(storagePool, storageSubsystem);
                    String storageVolumeKey = (String) ExternalKeyConverter.getStorageVolumeKey(storageVolume, storageSubsystemKey, mLTH);

                    /* create volume ID bean */
                    volumeID = new VolumeID();
                    volumeID.setStorageVolumeAutoID(pSVID);
                    volumeID.setStorageVolumeID(storageVolumeKey);
                    volumeID.setStoragePoolID(storagePoolKey);
                }
            }
        } finally {
            // The pooled connection is always closed. A close failure is only traced, so it never
            // hides the method's own result or exception.
            try {
                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            mLTH.exit(volumeID);
        }

        return volumeID;
    }

    /**
     * Unassigns the given WWPNs from the volume by submitting a DISK MANAGER job
     *
     * @param pExistingDU
     *            the DU the volume belongs to
     * @param wwpnsToUnassign
     *            the old WWPNs to unassign
     * @param volumeId
     *            the volume ID that needs to be updated
     * @param pJobHelper
     *            the job helper needed to process the job
     */
    private void unassignWWPNs(ISMACDeliveryUnit pExistingDU, Set<String> wwpnsToUnassign, VolumeID volumeId, ISMACJobHelper pJobHelper) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignWWPNs", new Object[] {pExistingDU, wwpnsToUnassign, volumeId });
        DiskManager mDiskManager = getDiskManager();
        // A null or empty set submits no job and returns quietly.
        if (wwpnsToUnassign != null && !wwpnsToUnassign.isEmpty()) {
            /* get host name if there is one */
            String hostname = "";
            if (pExistingDU.getDUBlockAccessInfo() != null) {
                List<ISMACDUBlockAccess.ISMACFCAccessInfo> smacAccessInfoList = pExistingDU.getDUBlockAccessInfo()
                        .getFCAccessInfos();
                if (smacAccessInfoList != null) {
                    hostname = SMACUtil.getInstance().lookupHostnameByWWPNs(wwpnsToUnassign, smacAccessInfoList);
                }
            }

            List<VolumeAssignmentData> list = prepareVolumeUnassignmentData(hostname, wwpnsToUnassign, volumeId);

            /*
             * Execute the unassign from wwpns job
             */
            TPCAsyncResult unassignJob = mDiskManager.unassignStorageVolumesFromWWPNs(list);
            mLTH.traceInfo("Started WWPN unassignment job with id: " + unassignJob.getJobId());
            TPCAsyncResult waitForJobToComplete = pJobHelper.handleAPIcall(unassignJob);
            if (waitForJobToComplete.getStatus() != 1) {
                throwExceptionFromTPCAsyncResult(mLTH, waitForJobToComplete);
            }
            mLTH.traceInfo("Successfully completed WWPN unassignment job with id: " + unassignJob.getJobId());
        }
        mLTH.exit(null);
    }
    
    /**
     * Unassigns the given IQNs from the volume by submitting a DISK MANAGER job
     *
     * @param pExistingDU
     *            the DU the volume belongs to
     * @param iqnsToUnassign
     *            the old IQNs to unassign
     * @param volumeId
     *            the volume ID that needs to be updated
     * @param pJobHelper
     *            the job helper needed to process the job
     */
    private void unassignIqns(ISMACDeliveryUnit pExistingDU, Set<String> iqnsToUnassign, VolumeID volumeId,
            ISMACJobHelper pJobHelper) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignIqns", new Object[] {
            pExistingDU, iqnsToUnassign, volumeId });
        DiskManager mDiskManager = getDiskManager();
        // A null or empty set submits no job and returns quietly.
        if (iqnsToUnassign != null && !iqnsToUnassign.isEmpty()) {
            String hostname = "";
            /* get host name if there is one */
            if (pExistingDU.getDUBlockAccessInfo() != null) {
                List<ISMACDUBlockAccess.ISMACIScsiAccessInfo> smacAccessInfoList = pExistingDU.getDUBlockAccessInfo()
                        .getIScsiAccessInfos();
                if (smacAccessInfoList != null) {
                    hostname = SMACUtil.lookupHostnameByIscsiNames(iqnsToUnassign, smacAccessInfoList);
                }
            }

            List<VolumeAssignmentData> list = prepareVolumeUnassignmentData(hostname, iqnsToUnassign, volumeId);

            /*
             * Execute the unassign job
             */
            TPCAsyncResult unassignJob = mDiskManager.unassignStorageVolumesFromWWPNs(list);
            mLTH.traceInfo("Started IQN unassignment job with id: " + unassignJob.getJobId());
            TPCAsyncResult waitForJobToComplete = pJobHelper.handleAPIcall(unassignJob);
            if (waitForJobToComplete.getStatus() != 1) {
                throwExceptionFromTPCAsyncResult(mLTH, waitForJobToComplete);
            }
            mLTH.traceInfo("Successfully completed IQN unassignment job with id: " + unassignJob.getJobId());
        }
        mLTH.exit(null);
    }

    /**
     * Accessor method to be able to internally fetch the disk manager object
     *
     * @return the disk manager object
     */
    protected DiskManager getDiskManager() {
        return DiskManager.get();
    }

    /**
     * Prepare the volume assignment data needed for disk manager jobs and more
     *
     * @param defaultHostName
     *            the host name of the volume being assigned
     * @param wwpnList
     *            the wwpnList to be assigned
     * @param volumeId
     *            the volume ID being assigned
     * @return the volume assignment data list needed for later on in other methods and disk manager jobs
     */
    protected List<VolumeAssignmentData> prepareVolumeUnassignmentData(String defaultHostName, Set<String> wwpnList, VolumeID volumeId) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareVolumeUnassignmentData", new Object[] {defaultHostName, wwpnList, volumeId });

        List<VolumeAssignmentData> list = new ArrayList<VolumeAssignmentData>();
        List<VolumeAssignmentData.InitiatorPort> initiatorsList = new ArrayList<VolumeAssignmentData.InitiatorPort>();

        // All ports go into a single assignment entry for the one volume, each tagged with the
        // same host name.
        try {
            for (String wwpn : wwpnList) {
                VolumeAssignmentData.InitiatorPort initiatorPort = VolumeAssignmentData.InitiatorPort.create(wwpn, defaultHostName);
                initiatorsList.add(initiatorPort);
            }

            VolumeAssignmentData vad = new VolumeAssignmentData(volumeId.getStorageVolumeID(), initiatorsList);
            // Force is set on every unassignment built here.
            vad.setForce(true);
            list.add(vad);
        } finally {
            mLTH.exit(list);
        }

        return list;
    }

    /**
     * Processes port list change determining if an unassign and/or assign needs to occur
     *
     * @param pExistingDU
     *            the existing DU of the volume
     * @param pModifiedDU
     *            the modified DU of the volume
     * @return the map of wwpn processing that needs to be done with the process identifier as the key and the list of wwpns to process as the value
     */
    protected Map<WWPNOperationList, Set<String>> processPortListChange(ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "processPortListChange", new Object[] {pExistingDU, pModifiedDU });
        Set<String> wwpnsToAssign = new HashSet<String>();
        Set<String> wwpnsToUnassign = new HashSet<String>();
        
        Set<String> iscsiNamesToAssign = new HashSet<String>();
        Set<String> iscsiNamesToUnassign = new HashSet<String>();
        
        Set<String> wwpnsToKeep = new HashSet<String>();
        Set<String> iscsiToKeep = new HashSet<String>();
        
        boolean workToDo = false;

        /*
         * Get existing WWPNs
         * Get existing IscsiNames
         */
        Set<String> exWWPNsSet = new HashSet<String>();
        Set<String> modWWPNsSet = new HashSet<String>();
        Set<String> exIscsiNames = new HashSet<String>();
        Set<String> modIscsiNames = new HashSet<String>();
        // The existing FC and iSCSI lists are iterated without null checks once block access info
        // is present.
        ISMACDUBlockAccess exDUBlockAccessInfo = pExistingDU.getDUBlockAccessInfo();
        if (exDUBlockAccessInfo != null) {
            for (ISMACDUBlockAccess.ISMACFCAccessInfo info : exDUBlockAccessInfo.getFCAccessInfos()) {
                exWWPNsSet.addAll(info.getHostWWPN());
            }
            
            for (ISMACDUBlockAccess.ISMACIScsiAccessInfo info : exDUBlockAccessInfo.getIScsiAccessInfos()) {
            	exIscsiNames.addAll(info.getHostIScsiNames());
            }	
        }

        /*
         * Parse the modified list of WWPNS
         */
        String crtServer = SMACManager.get().getSmacPropertyValue("SMAC.createUnmanagedServer");
        // Host WWPNs are expanded unless the property is exactly "true" (ignoring case). A missing
        // property also means expansion.
        boolean useHostWWPNs = crtServer == null || !crtServer.equalsIgnoreCase("true");
        ISMACDUBlockAccess modDUBlockAccessInfo = pModifiedDU.getDUBlockAccessInfo();
        if (modDUBlockAccessInfo != null) {
            for (ISMACDUBlockAccess.ISMACFCAccessInfo info : modDUBlockAccessInfo.getFCAccessInfos()) {
                /*
                 * Explicitly add WWPNs directly from user input
                 */
                for (String wwpn : info.getHostWWPN()) {
                    modWWPNsSet.add(wwpn);
                }

                /*
                 * Add the WWPNs of the hosts when no WWPNs were given or host WWPNs are to be used
                 */
                if (info.getHostWWPN().isEmpty() || useHostWWPNs) {
                    for (String host : info.getHosts()) {
                        /*
                         * Fetch all WWPNs for the specified host that may have changed
                         */
                        Set<String> wwpns = getWWPNsForHost(host);

                        /*
                         * If at least one of the existing wwpns are a part off the host wwpns then ONLY keep those wwpns (dont admit new ones)
                         */
                        Set<String> commonWWPNsForHost = new HashSet<String>();
                        for (String wwpn : wwpns) {
                            if (exWWPNsSet.contains(wwpn)) {
                                commonWWPNsForHost.add(wwpn);
                            }
                        }
                        // If the host already shares WWPNs with the volume, only those are kept,
                        // so a host modify never silently maps its other ports. Example: the host
                        // has A, B and C, and the volume has A. Only A is carried forward.
                        if (!commonWWPNsForHost.isEmpty()) {
                            wwpns = commonWWPNsForHost;
                        }

                        /*
                         * Add to modified list for processing down the line
                         */
                        modWWPNsSet.addAll(wwpns);
                    }
                }
            }
            
            /*
             * Explicitly add Iscsi Names directly from user input
             */
            for (ISMACDUBlockAccess.ISMACIScsiAccessInfo info : modDUBlockAccessInfo.getIScsiAccessInfos()) {
                for (String iqn : info.getHostIScsiNames()) {
                	modIscsiNames.add(iqn);
                }
            }
        }

        /*
         * Calculate the unassign and keep lists based on how the existing wwpns and modified wwpns list match up
         */
        for (String wwpn : exWWPNsSet) {
            if (modWWPNsSet.contains(wwpn)) {
                wwpnsToKeep.add(wwpn);
            } else {
                wwpnsToUnassign.add(wwpn);
            }
        }

        /*
         * Calculate the unassign and keep lists based on how the existing IscsiNames and modified IscsiNames list match up
         */
        for (String iscsiName : exIscsiNames) {
            if (!modIscsiNames.contains(iscsiName)) {
                iscsiNamesToUnassign.add(iscsiName);
            } else {
                iscsiToKeep.add(iscsiName);
            }
        }
        
        /*
         * Determine the assign list based off wwpns that were in the modified list, but not in the existing
         */
        for (String wwpn : modWWPNsSet) {
            if (!exWWPNsSet.contains(wwpn)) {
                wwpnsToAssign.add(wwpn);
            }
        }

        /*
         * Determine the assign list based off iscsi names that were in the modified list, but not in the existing
         */
        for (String iscsiName : modIscsiNames) {
            if (!exIscsiNames.contains(iscsiName)) {
                iscsiNamesToAssign.add(iscsiName);
            }
        }
        
        /* 
         * Combine and process both wwpn and IscsiName changes
         */
        wwpnsToAssign.addAll(iscsiNamesToAssign);
        wwpnsToUnassign.addAll(iscsiNamesToUnassign);
        wwpnsToKeep.addAll(iscsiToKeep);
        
        /*
         * Assign list processing
         */
        if (!wwpnsToAssign.isEmpty()) {
            /*
             * Iterate over WWPNs ensuring that they are valid
             */
            for (String wwpn : wwpnsToAssign) {
                /*
                 * Retrieve the WWPN bean object and ensure that it is valid
                 */
                SmacHost pHost = SMACUtil.getInstance().lookupHostAttrByWWPN(wwpn);
                if (pHost == null) {
                    throw new InvalidParameterException(1, new TPCMessage("HWNCA0021E",
                            new String[] {wwpn.toString() }));
                }
            }
        }

        /*
         * Unassign and assign work determination
         */
        workToDo = !wwpnsToAssign.isEmpty() || !wwpnsToUnassign.isEmpty();

        Map<WWPNOperationList, Set<String>> result = null;
        if (workToDo) {
            result = new HashMap<WWPNOperationList, Set<String>>();
            result.put(WWPNOperationList.ASSIGN, wwpnsToAssign);
            result.put(WWPNOperationList.UNASSIGN, wwpnsToUnassign);
            result.put(WWPNOperationList.NO_CHANGE, wwpnsToKeep);
        }

        mLTH.exit(result);
        return result;
    }    

    /**
     * Gets the wwpns for the host name
     * @param host the host hostname to get wwpn for
     * @return the list of wwpns that has been retrieved
     */
    protected Set<String> getWWPNsForHost(String host) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getWWPNsForHost", new Object[] {host });
        Set<String> wwpns = new HashSet<String>();

        try {
            /*
             * Get all WWPNs for the host
             */
            Map<String, Integer> wwpnMap = SMACUtil.getInstance().getWWPNsForHost(host);
            // A host with no WWPNs is an input error and is never treated as an empty set.
            if (wwpnMap == null || wwpnMap.isEmpty()) {
                InvalidParameterException ipe = DiskMessageHelper.getInvalidParameterException(
                        0, "HWNCA0030E",
                        new String[] {host }, mLTH);
                mLTH.traceError("Provided host: " + host + " does not contain any WWPNs", ipe);
                throw ipe;
            }

            // The returned set is the map's key view, so it is tied to the map that the lookup
            // returned.
            wwpns = wwpnMap.keySet();
        } finally {
            mLTH.exit(wwpns);
        }

        return wwpns;
    }

    /**
     * Get SRA state for the host specified
     *
     * @param host
     *            the host name
     * @param pDbCon
     *            the DB connection to use
     * @return the SRA state for the host or NULL if the host does not have one
     */
    @Deprecated
    protected Short getSRAStateForHost(String host, DBConnection pDbCon) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSRAStateForHost", new Object[] {
            host });

        Short state = null;
        String mSqlStmt = "SELECT A.STATE FROM   " + TResAgentTable.getTablename()
                + " A        INNER JOIN "
                + TResHostTable.getTablename()
                + " H                ON H.COMPUTER_ID = A.COMPUTER_ID"
                + " WHERE H.HOST_NAME = ? ";

        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        try {
            mStmt = pDbCon.prepareStatement(mSqlStmt);
            mStmt.setString(1, host);
            mRes = mStmt.executeQuery();
            // The state keeps the last parseable value across all agent rows. Unparseable rows
            // leave any earlier value in place.
            while (mRes.next()) {
                String strState = mRes.getString(1);
                try {
                    state = Short.valueOf(strState);
                } catch (Exception e) {
                    // Do Nothing, state will remain null
                }
            }
            mRes.close();
            mStmt.close();
        } catch (SQLException e) {
            // Any SQL failure becomes a generic server error. The finally block still closes the
            // statement and result set.
            mLTH.traceError("HWN021503E", null);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
        } finally {
            if (mRes != null) {
                try {
                    mRes.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
                }
            }
            if (mStmt != null) {
                try {
                    mStmt.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
                }
            }
            mLTH.exit(state);
        }
        return state;
    }

    /**
     * Get DB Connection.
     *
     * @return The Database connection to use.
     *
     * @throws SQLException
     *             Surfaced from the DB code.
     */
    protected DBConnection getDBConnection() throws SQLException {
        // Connections come from the shared pool, and every caller must close them.
        DBConnection mDbCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
        return mDbCon;
    }

    /**
     * Validates the service class attributes in the new modified DU
     *
     * @param pExistingDU
     *            The existing DU
     * @param pModifiedDU
     *            The modified properties of the volume.
     * @param pSubsystem
     *            The subsystem that the DU belongs to
     */
    protected void validateDUModifiedProps(ISMACDeliveryUnit pExistingDU, ISMACDeliveryUnit pModifiedDU, SMACCPResource pSubsystem) {
        // A capacity of -1 means "unchanged". It is replaced with the existing capacity so later
        // steps see a real size.
        if (pModifiedDU.getDUTotalCapacity() == pExistingDU.getDUTotalCapacity() || pModifiedDU.getDUTotalCapacity() == -1) {
            /*
             * No change in capacity, so reset the modified capacity to match the original to ensure proper operations
             */
            pModifiedDU.setDUTotalCapacity(pExistingDU.getDUTotalCapacity());
        } else if (pModifiedDU.getDUTotalCapacity() < -1) {
            throw new InvalidParameterException(1, new TPCMessage("HWN020003E",
                    new String[] {"capacity:" + pModifiedDU.getDUTotalCapacity() }));
        } else {
            /*
             * Check if the support is available to do capacity expansions
             */
            CapabilityData capability = SMACUtil.getInstance().getCapabilityBySubsysId(pSubsystem.getResourceId());
            if (pModifiedDU.getDUTotalCapacity() > pExistingDU.getDUTotalCapacity()
                    && capability.getVolumeExpansion() == 0) {
                throw new InvalidParameterException(1, new TPCMessage("HWNCA0070E",
                        new String[] {String.valueOf(pExistingDU.getDUId()) }));
            }
            /*
             * Check if the support is available to do capacity shrinking
             */
            else if (pModifiedDU.getDUTotalCapacity() < pExistingDU.getDUTotalCapacity()
                    && capability.getVolumeShrinking() == 0) {
                throw new InvalidParameterException(1, new TPCMessage("HWNCA0071E",
                        new String[] {String.valueOf(pExistingDU.getDUId()) }));
            }
        }
    }

    
    /**
     * Trims the prefix name of a volume and limits it to at most 15 characters.
     * @param pValue The name of the volume.
     * @return	The adjusted volume label.
     */
    protected String getAdjustedVolumePrefix(String pValue) {
              
        // This trims, cuts to 15 characters, and trims again so the cut cannot leave trailing
        // spaces. Example: "  MyVeryLongVolumeName " becomes "MyVeryLongVolum". A null value
        // throws.
        String duName = pValue;
        String volLabelPrefix = duName.trim();
        if (volLabelPrefix.length() > 15) {
            volLabelPrefix = volLabelPrefix.substring(0, 15);
            volLabelPrefix = volLabelPrefix.trim();     
        }
        return volLabelPrefix;
    }
    
    /**
     * Fetch the basic hierarchy for the subsystem->pool
     *
     * @param pFilerMap
     *            the backend storage systems being populated
     * @param pResourceList
     *            the list of resources to use
     * @param pInclusionMap
     *            the list of resources to include
     * @param pExclusionMap
     *            the list of resources to exclude
     * @param pDefaultServiceClass
     *            if we are using a default service class
     * @param pDBCon
     *            the database connection to use
     * @throws SQLException
     *             if any database errors occur
     */
    @Override
    protected void fillFilerModel(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
            Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass, DBConnection pDBCon)
                    throws SQLException {
        // The filer model for block recipes is built from pools alone, with every service class
        // check applied and no existing volume.
        fetchPools(pFilerMap, pResourceList, pInclusionMap, pExclusionMap, pDefaultServiceClass, pDBCon);
        return;
    }

    /**
     * Fetch pool candidates for creating or modifying a block DU.
     *
     * @param pFilerMap
     *            the backend storage systems being populated
     * @param pResourceList
     *            the list of resources to use
     * @param pInclusionMap
     *            the list of resources to include
     * @param pExclusionMap
     *            the list of resources to exclude
     * @param pDefaultServiceClass
     *            if we are using a default service class
     * @param pDBCon
     *            the database connection to use
     * @throws SQLException
     *             if any database errors occur
     */
    protected void fetchPools(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
            Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass, DBConnection pDBCon)
                    throws SQLException {
        // Apply all service class checks, without an existing volume.
        fetchPools(pFilerMap, pResourceList, pInclusionMap, pExclusionMap, pDefaultServiceClass, pDBCon, false, null);
    }

    /**
     * Fetch pool candidates for creating or modifying a block DU.
     *
     * If pExistingVolThinProvisioned is null, the pools are checked for adding a new volume. If it is true or false, the pools are checked for
     * an existing volume.
     *
     * @param pFilerMap
     *            the backend storage systems being populated
     * @param pResourceList
     *            the list of resources to use
     * @param pInclusionMap
     *            the list of resources to include
     * @param pExclusionMap
     *            the list of resources to exclude
     * @param pDefaultServiceClass
     *            if we are using a default service class
     * @param pDBCon
     *            the database connection to use
     * @param pCheckCapacityOnly
     *            Indicate if we are only filtering a pool on if there is enough capacity.
     * @param pExistingVolThinProvisioned
     *            If not Null tells us if the Volume being moved is Thin Provisioned or not. Note that if the value is null, then we have a storage
     *            pool under consideration to add a Volume, if it is not null then we have a storage pool under consideration to move an existing
     *            volume.
     *
     * @throws SQLException
     *             if any database errors occur
     */
    protected void fetchPools(Map<Integer, SmacFilerModel> pFilerMap, List<SMACCPResource> pResourceList,
            Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, boolean pDefaultServiceClass, DBConnection pDBCon,
            boolean pCheckCapacityOnly, Boolean pExistingVolThinProvisioned) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchPools", null);

        /*
         * Statement fields
         */
        DBPreparedStatement mStatement = null;
        DBResultSet mResult = null;

        /*
         * Thin provisioning status used for the pool checks; may differ from the service class for an existing volume.
         */
        ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus tpStatus = cTPStatus;

        /*
         * Over allocation limit used for the pool checks; may be lowered to 100% for an existing volume.
         */
        long enforcedOverallocationLimit = cOverallocationLimit;

        // A non-null flag means an existing volume is being checked for a move between pools. Only
        // a mismatch between the volume's real TP state and the class's TP state changes the
        // checks below. When both agree, the class values are used unchanged.
        if (pExistingVolThinProvisioned != null) {
            /*
             * This indicates that this function is being used for checking a block volume for moving to between Storage Pools. We will override how
             * the function performs below if the TP status of the Existing Volume is different than that of the service class.
             */
            if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.DISABLED && pExistingVolThinProvisioned == true) {
                /*
                 * There is an existing volume that is thin provisioned, but the service class is FT. The pool only fits if the
                 * total allocation does not exceed 100%.
                 */
                enforcedOverallocationLimit = 100;
                tpStatus = ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED;
            } else if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED
                    && pExistingVolThinProvisioned == false) {
                /*
                 * The existing volume is not thin provisioned, so the pool is checked as for a fully allocated volume.
                 */
                tpStatus = ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.DISABLED;
            }
        }

        try {
            for (SMACCPResource bCPResource : pResourceList) {
                // Initialize variables regarding subsystem - this is duplicated among all pools and doesn't need to be repeated for each
                // StoragePool
                boolean skipSubsystemCheck = false;
                // The subsystem inclusion flags are computed from the first pool returned for this
                // CP resource and then reused for its remaining pools. This relies on one
                // resource's pools sharing a single subsystem.
                boolean bIsSSInInclusionMap = false;
                boolean bIsSSInExclusionMap = false;
                boolean bIsSSIncluded = false;

                /*
                 * Retrieve the storage pools from the cache
                 */
                Iterator<SmacBlockRecipeStoragePoolDataHelper> storPools = sStoragePoolCache.getPoolsForCPResource(bCPResource, pDBCon);

                /*
                 * Iterate over the storage pools that were found to construct our list
                 */
                while (storPools.hasNext()) {
                    SmacBlockRecipeStoragePoolDataHelper poolData = storPools.next();

                    /*
                     * Get DB attributes for pool
                     */
                    int bFilerAutoid = poolData.getbFilerAutoid();
                    int bAutoId = poolData.getbAutoId();
                    String bName = poolData.getbName();
                    long bCapacity = poolData.getbCapacity();
                    long bFreeCapacity = poolData.getbFreeCapacity();
                    long bFreeCapacityForSC = 0l;
                    double configuredSpace = poolData.getConfiguredSpace();
                    long bFreeVirtualSpace = poolData.getbFreeVirtualSpace();     

                    long bReservedPhysicalCapacity = poolData.getbReservedPhysicalCapacity();
                    long bReservedVirtualCapacity = poolData.getbReservedVirtualCapacity();                 

                    short bConsolidatedStatus = poolData.getbConsolidatedStatus();
                    String bFilerName = poolData.getbFilerName();
                    String bFilerDisplayName = poolData.getbFilerDisplayName();
                    String bFilerType = poolData.getbFilerType();
                    String bFileOsType = poolData.getbFilerOsType();
                    short ssConsolidatedStatus = poolData.getSsConsolidatedStatus();
                    boolean bSubsysDetectable = false;                  
                    short bIsIbmVirtualizer = poolData.getbIsIbmVirtualizer();

                    /*
                     * Fetch for first time and process subsystem flags (as they shouldn't change)
                     */
                    if (!skipSubsystemCheck) {
                        /*
                         * Check to see if subsystem itself is in the inclusion map, exclusion map, or neither
                         */
                        int ssTypeID = SMACCPResource.CPResourceType.STORAGE_SYSTEM.getTypeId();
                        bIsSSInInclusionMap = pInclusionMap.containsKey(ssTypeID) && pInclusionMap.get(ssTypeID).contains(bFilerAutoid);
                        bIsSSInExclusionMap = pExclusionMap.containsKey(ssTypeID) && pExclusionMap.get(ssTypeID).contains(bFilerAutoid);

                        /*
                         * Decision is based on overall subsystem inclusion whether its pool is really included in our set or not
                         */
                        bIsSSIncluded = bIsSSInInclusionMap || (pDefaultServiceClass && !bIsSSInExclusionMap);
                        skipSubsystemCheck = true;
                    }

                    /*
                     * Check to see if storage pool is in the inclusion map, exclusion map, or neither
                     */
                    int poolTypeID = SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId();
                    boolean bIsPoolInInclusionMap = pInclusionMap.containsKey(poolTypeID) && pInclusionMap.get(poolTypeID).contains(bAutoId);
                    boolean bIsPoolInExclusionMap = pExclusionMap.containsKey(poolTypeID) && pExclusionMap.get(poolTypeID).contains(bAutoId);

                    /*
                     * The pool is included when it is in the inclusion map, or when its subsystem is included and the pool is not excluded
                     */
                    boolean bIsPoolIncluded = bIsPoolInInclusionMap || (bIsSSIncluded && !bIsPoolInExclusionMap);

                    boolean bDoesFulfillSCReqs = bIsPoolIncluded;

                    // Check if we are using virtualization for the service class and if this StoragePool is from a virtualizer.
                    if (bDoesFulfillSCReqs) {
                        // The pool's virtualizer flag (1 or 0 from the query) must equal the
                        // class's virtualization id. A null cUseVirtualization would throw here,
                        // so setServiceClassAttributes must have succeeded first.
                        if (cUseVirtualization.getId() == bIsIbmVirtualizer) {
                            // Virtualization matches and this pool fulfills SC requirements
                        } else {
                            bDoesFulfillSCReqs = false;
                            continue;
                        }
                    }

                    // Check RAID level
                    if (bDoesFulfillSCReqs) {
                        // Capacity-only checks skip the RAID and tier filters. ANY or no RAID
                        // level accepts every pool.
                        if (pCheckCapacityOnly != true && cRaidLevel != ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel.ANY && cRaidLevel != null) {

                            // Get the Raid Level
                            String poolRaidLevel = poolData.getPoolRaidLevel();

                            // When the class names a RAID level, a pool whose RAID level is
                            // unknown cannot qualify.
                            if (poolRaidLevel == null) {
                                // There is no Raid Level, therefore we cannot comply.
                                bDoesFulfillSCReqs = false;
                                continue;
                            } else {
                                // Trim off any white space
                                poolRaidLevel = poolRaidLevel.trim();

                                // Check if it is a RAID Level that meets Service Class Requirements

                                switch (cRaidLevel) {
                                case RAID1:
                                    // Check that the RaidLevel is RAID 1
                                    if (!poolRaidLevel.equalsIgnoreCase("raid1")) {
                                        bDoesFulfillSCReqs = false;
                                    }
                                    break;
                                case RAID5:
                                    // Check that the RaidLevel is RAID 5
                                    if (!poolRaidLevel.equalsIgnoreCase("raid5")
                                            && !poolRaidLevel.equalsIgnoreCase("raid5d")) {
                                        bDoesFulfillSCReqs = false;
                                    }
                                    break;
                                case RAID6:
                                    // Check that the RaidLevel is RAID 6
                                    if (!poolRaidLevel.equalsIgnoreCase("raid6")
                                            && !poolRaidLevel.equalsIgnoreCase("raid6d")) {
                                        bDoesFulfillSCReqs = false;
                                    }
                                    break;
                                case RAID10:
                                    // Check that the RaidLevel is RAID 10
                                    if (!poolRaidLevel.equalsIgnoreCase("raid10")
                                            && !poolRaidLevel.equalsIgnoreCase("raid10d")) {
                                        bDoesFulfillSCReqs = false;
                                    }
                                    break;
                                // Levels other than RAID1, RAID5, RAID6 and RAID10 place no
                                // restriction on the pool.
                                default:
                                    // Other RAID levels are not filtered
                                    break;
                                }
                                // If we do not fulfill the Raid Level requirement, then skip to the next StoragePool
                                if (!bDoesFulfillSCReqs) {
                                    continue;
                                }
                            }
                        }
                    }                   
                   
                    /*
                     * Check storage pool tier value when specified
                     */
                    if (bDoesFulfillSCReqs) {
                        // The tier filter applies only when both bounds are set. A -1 on either
                        // bound means "don't care" and accepts any pool.
                        if (pCheckCapacityOnly != true && cStorageTierRangeMin > 0 && cStorageTierRangeMax > 0) {
                           
                            short poolStorageTier = poolData.getPoolStorageTier();
                            // The query maps a pool with no tier to -1, so an untiered pool never
                            // meets an active tier range.
                            if (poolStorageTier < 0) {
                                bDoesFulfillSCReqs = false;
                                continue;
                            } else {
                                // Both bounds are inclusive. Example: the range 2..4 accepts tiers
                                // 2, 3 and 4.
                                if (poolStorageTier >= cStorageTierRangeMin && poolStorageTier <= cStorageTierRangeMax) {
                                    // Storage Tier is within the range
                                } else {
                                    bDoesFulfillSCReqs = false;
                                    continue;
                                }
                            }
                        }
                    }
                    

                    /*
                     * Subsystem detectable flag
                     */
                    bSubsysDetectable = poolData.isbSubsysDetectable();

                    /*
                     * Check storage pool free capacity for either a FT/TP filer model
                     */
                    if (bDoesFulfillSCReqs) {
                        // tpStatus, not cTPStatus, decides the TP or FT path, so the override for
                        // an existing volume applies here.
                        if (ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED.equals(tpStatus)) {
                            // Check if the pool is thin provisioning capable
                            short subsysTPCapable = poolData.getSubsysTPCapable();
                            // For HDS the subsystem flag is not enough. The pool's own TP status
                            // decides whether this pool is thin-capable.
                            if ("HDS".equals(bFilerType) && subsysTPCapable == 1) {
                                // querying for a hds subsystem
                                subsysTPCapable = poolData.getPoolTPStatus();
                            }

                            // Pools that cannot do thin provisioning are dropped for a TP class.
                            if (subsysTPCapable != 1) {
                                continue;
                            }
                            else {
                                long overAllocationPercentage = poolData.getOverAllocationPercentage();
                                long bVirtualCapacity = poolData.getbVirtualCapacity();                         
                                long bRepositoryCapacity = poolData.getbRepositoryCapacity();

                                // general TP pool (XIV, ACCELERATE and FLASHSYSTEMA9K pools are handled below)
                                // Adjust available space based on OA calculation
                                if (!StorageSubsystemType.XIV.toString().equals(bFilerType)
                                        && !StorageSubsystemType.ACCELERATE.toString().equals(bFilerType)
                                        && !StorageSubsystemType.FLASHSYSTEMA9K.toString().equals(bFilerType)) {
                                    // need to detect DS8K subsystems
                                    if (StorageSubsystemType.DS8K.toString().equals(bFilerType)) {
                                        // For DS8K, capacity = capacity - repository capacity && virtual capacity = virtual capacity - TSE capacity
                                        bCapacity = bCapacity - bRepositoryCapacity;
                                        // Fetch SUM of capacity for TSE(s) and subtract it from the virtual capacity
                                        mStatement = pDBCon.prepareStatement(sSqlSUMTSECapacity);
                                        mStatement.setInt(1, bAutoId);
                                        mResult = mStatement.executeQuery();
                                        long bTSEVolCapacity = 0;                                            
                                        while (mResult.next()) {
                                            bTSEVolCapacity = mResult.getLong(1);                                               
                                        }
                                        if(bTSEVolCapacity > 0) {                                            
                                            // capacity is in blocks, need to convert to bytes
                                            bVirtualCapacity = bVirtualCapacity - bTSEVolCapacity * 512;                                            
                                        }
                                        mResult.close();
                                        mStatement.close();                                     
                                    }

                                    // This is the pool's current over-allocation as a percentage,
                                    // with reserved virtual space counted as if already allocated.
                                    // With the numbers below: (800 + 100) * 100 / 1000 = 90. A
                                    // capacity of zero or less maps to Long.MAX_VALUE so the
                                    // division never runs. Such a pool then fails any positive
                                    // limit.
                                    overAllocationPercentage = bCapacity <= 0 ? Long.MAX_VALUE
                                            : ((bVirtualCapacity + bReservedVirtualCapacity) * 100 / bCapacity);

                                    // The pool's usable size for this service class is the smaller
                                    // of two limits. The first is its unreserved physical free
                                    // space, scaled by the over-allocation limit. The second is
                                    // the virtual headroom left under that limit. Example:
                                    // capacity 1000, virtual 800, reserved virtual 100, free 400,
                                    // reserved physical 50, limit 200. Then min(350 * 200 / 100 =
                                    // 700, 200 * 1000 / 100 - 900 = 1100) = 700.
                                    bFreeCapacityForSC = Math.min((bFreeCapacity - bReservedPhysicalCapacity) * enforcedOverallocationLimit / 100,
                                            (enforcedOverallocationLimit * bCapacity / 100) - (bVirtualCapacity + bReservedVirtualCapacity));

                                    // The headroom can be negative when the pool is already past
                                    // the limit. Clamping keeps a negative free size out of the
                                    // filer model.
                                    bFreeCapacityForSC = bFreeCapacityForSC > 0 ? bFreeCapacityForSC : 0;

                                    // The reported pool capacity becomes what is already virtually
                                    // allocated, plus what this class may still allocate, plus
                                    // reservations. With the example numbers: 800 + 700 + 100 =
                                    // 1600.
                                    bCapacity = bVirtualCapacity + bFreeCapacityForSC + bReservedVirtualCapacity;

                                    // A limit of zero or less disables the over-allocation check.
                                    // Otherwise the pool qualifies only while its current
                                    // percentage (90 in the example) stays at or under the limit
                                    // (200).
                                    bDoesFulfillSCReqs = subsysTPCapable == 1 && (enforcedOverallocationLimit <= 0 || overAllocationPercentage <=
                                            enforcedOverallocationLimit);
                                } else {

                                    // The pool will be ignored if the given over allocation percentage is smaller than the actual over-allocation
                                    // percentage (configured space / capacity)
                                    if (enforcedOverallocationLimit < (configuredSpace / bCapacity * 100.)) {
                                        bDoesFulfillSCReqs = false;
                                        continue;
                                    }

                                    // the free capacity is the free virtual space
                                    bFreeCapacityForSC = bFreeVirtualSpace - bReservedVirtualCapacity;

                                    // the capacity of the pool will be the configured space.
                                    bCapacity = (long) configuredSpace;
                                }

                            }
                        } else {
                            // FT
                            if (!StorageSubsystemType.XIV.toString().equals(bFilerType) && !StorageSubsystemType.XIV.toString().equals(
                                    bFilerType)) {
                                bFreeCapacityForSC = bFreeCapacity - bReservedPhysicalCapacity;
                                // HDS pools that are thin provisioned are skipped
                                if ("HDS".equals(bFilerType)) {
                                    short poolTPStatus = poolData.getPoolTPStatus();
                                    if (poolTPStatus == 1) {
                                        bDoesFulfillSCReqs = false;
                                        continue;
                                    }
                                }
                            } else {
                                // XIV specific pool, The configured space is the capacity
                                bDoesFulfillSCReqs = configuredSpace == bCapacity;

                                // XIV pool will use virtual capacity in overallocation limit calculation
                                bFreeCapacityForSC = bFreeVirtualSpace - bReservedVirtualCapacity;

                                // the capacity of XIV SE pool will be the configured_space.
                                bCapacity = (long) configuredSpace;
                            }


                        }
                        // Free space after reservations can be negative. It is clamped to zero so
                        // the pool is reported as full rather than negative.
                        bFreeCapacityForSC = bFreeCapacityForSC > 0 ? bFreeCapacityForSC : 0;
                    }

                    // In capacity-only mode the encryption and compression filters are skipped. A
                    // pool that failed an earlier check still reaches the inclusion test below
                    // with the flag false.
                    if (pCheckCapacityOnly == true) {
                        /*
                         * Only capacity is checked; the encryption and compression filters are skipped.
                         */
                    } else {
                        /*
                         * Check encryption
                         */
                        if (!bDoesFulfillSCReqs || cEncStatus == null) {
                            // This condition should NOT happen (NullPointer Exception due to mandatory attribute no set)
                            bDoesFulfillSCReqs = false;
                            continue;
                        } else {
                            short poolEncStatus = poolData.getPoolEncStatus();

                            // On SVC and Storwize V7000 only an encryption-required class filters
                            // pools, so a class without encryption also accepts encrypted pools.
                            // The encryption group is not checked for these two types.
                            if ("SVC".equals(bFilerType) || "Storwize V7000".equals(bFilerType)) {
                                if (cEncStatus == ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.ENABLED && cEncStatus != ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.getEncryptionStatus(
                                        poolEncStatus)) {
                                    bDoesFulfillSCReqs = false;
                                    continue;
                                }
                            } else if (cEncStatus != ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.getEncryptionStatus(poolEncStatus)) {
                                bDoesFulfillSCReqs = false;
                                continue;
                            } else {
                                // Determine if an encryption pool ID has been specified
                                if (cEncStatus.equals(ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.ENABLED) && cEncryptionGroup != null &&
                                        !cEncryptionGroup.isEmpty()) {
                                    String poolEncGroup = poolData.getPoolEncGroup();

                                    // Encryption group was specified, but none found in DB
                                    if (poolEncGroup == null || poolEncGroup.isEmpty()) {
                                        bDoesFulfillSCReqs = false;
                                        continue;
                                    } else if (!poolEncGroup.equals(cEncryptionGroup)) {
                                        bDoesFulfillSCReqs = false;
                                        continue;
                                    }
                                }
                            }
                        }

                        /*
                         * Check compression
                         */
                        if (bDoesFulfillSCReqs && cCompStatus == ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.ENABLED) {
                            short poolCompStatus = poolData.getPoolCompStatus();
                            if (poolCompStatus != 1) {
                                bDoesFulfillSCReqs = false;
                                continue;
                            }
                        }
                    }

                    /*
                     * Add the pool to the filer model if included
                     */
                    SmacFilerModel bFiler = pFilerMap.get(bFilerAutoid);
                    // A filer entry is created on its first qualifying pool. Subsystems with no
                    // qualifying pools therefore never appear in the map, and the capacity totals
                    // skip them.
                    if (bIsPoolIncluded && bDoesFulfillSCReqs) {
                        SmacFilerModel.SmacLogicalDisk mFS = new SmacFilerModel.SmacLogicalDisk(bAutoId, bName, bCapacity, bFreeCapacityForSC, bConsolidatedStatus);
                        mFS.setResourceSubType(poolData.getResourceSubType());
                        if (bFiler == null) {
                            bFiler = new SmacFilerModel(bFilerAutoid);
                            bFiler.setName(bFilerName);
                            bFiler.setDisplayName(bFilerDisplayName);
                            // The virtualizer flag comes from the service class, not the pool.
                            // This matches because only pools whose virtualizer flag equals the
                            // class setting get this far.
                            boolean isVirtualizer = (cUseVirtualization == ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.ENABLED);
                            bFiler.setVirtualizer(isVirtualizer);
                            bFiler.setType(bFilerType);
                            bFiler.setOsType(bFileOsType);
                            bFiler.setConsolidatedStatus(ssConsolidatedStatus);
                            bFiler.setDetectable(bSubsysDetectable);
                            pFilerMap.put(bFilerAutoid, bFiler);
                        }
                        bFiler.addSMACLogicalDisk(mFS);
                    }

                }
            }
        } finally {

            // These close only the statement and result set from the last DS8K query. Earlier ones
            // were closed inside the loop. The connection belongs to the caller and stays open.
            if (mResult != null) {
                try {
                    mResult.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
                }
            }
            if (mStatement != null) {
                try {
                    mStatement.close();
                } catch (SQLException e) {
                    mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
                }
            }

            mLTH.exit(null);
        }
        return;
    }

    /**
     * Validate and extract all attributes needed for service class
     */
    @Override
    public void setServiceClassAttributes(Properties pAttributes) throws SMACValidationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setServiceClassAttributes", new Object[] {pAttributes });
        Set<String> missingAttributes = new HashSet<String>();
        Set<String> invalidAttributes = new HashSet<String>();

        try {
            // ensuring that the given properties object isn't null avoids redundant null checks in the following
            if (pAttributes == null) {
                // A null argument is treated as empty, so every required attribute is reported as
                // missing rather than raising a NullPointerException.
                pAttributes = new Properties();
            }

            // Turn the property collection into a set so we can track if we have any attributes that are not strictly required
            Set<String> propNames = new HashSet<String>(pAttributes.stringPropertyNames());

            // Get IO density
            if (propNames.contains("IO_DENSITY")) {
                // IO density replaces the tier range. Supplying both marks the tier bounds
                // invalid, and removing them here keeps them from being parsed below.
                cUseIoDensity = true;
                propNames.remove("IO_DENSITY");
                
                /* check conflict with STORAGE_TIER_RANGE_MIN/MAX */
                if (propNames.contains("STORAGE_TIER_RANGE_MIN")) {
                    propNames.remove("STORAGE_TIER_RANGE_MIN");
                    invalidAttributes.add("STORAGE_TIER_RANGE_MIN");
                }
                if (propNames.contains("STORAGE_TIER_RANGE_MAX")) {
                    propNames.remove("STORAGE_TIER_RANGE_MAX");
                    invalidAttributes.add("STORAGE_TIER_RANGE_MAX");
                }
                String valStr = pAttributes.getProperty("IO_DENSITY");
                try {
                    double valDouble = Double.valueOf(valStr).doubleValue();
                    // IO density must lie between 0 and 10 inclusive. Non-numeric text is invalid.
                    if (valDouble < 0 || valDouble > 10) {
                        invalidAttributes.add("IO_DENSITY");
                    } else {
                        cIOdensity = valDouble;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("IO_DENSITY");
                }                
            }

            // Get min tier level
            if (propNames.contains("STORAGE_TIER_RANGE_MIN")) {
                propNames.remove("STORAGE_TIER_RANGE_MIN");
                String valStr = pAttributes.getProperty("STORAGE_TIER_RANGE_MIN");
                try {
                    int valInt = Integer.valueOf(valStr).intValue();
                    // -1 is accepted as "don't care" and disables the tier filter during pool
                    // selection. Other values must be 1 to 10.
                    if (valInt == -1) { // allow "don't care", assigning -1
                        cStorageTierRangeMin = valInt;
                    } else if (valInt < 1 || valInt > 10) {
                        invalidAttributes.add("STORAGE_TIER_RANGE_MIN");
                    } else {
                        cStorageTierRangeMin = valInt;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("STORAGE_TIER_RANGE_MIN");
                }
            } else {
                // If IO_DENSITY exists, STORAGE_TIER_RANGE_MIN will be ignored
                if (!cUseIoDensity) {
                    // Tier bounds are only required when IO density is not given.
                    missingAttributes.add("STORAGE_TIER_RANGE_MIN");
                }
            }

            // Get max tier level
            if (propNames.contains("STORAGE_TIER_RANGE_MAX")) {
                propNames.remove("STORAGE_TIER_RANGE_MAX");
                String valStr = pAttributes.getProperty("STORAGE_TIER_RANGE_MAX");
                try {
                    int valInt = Integer.valueOf(valStr).intValue();
                    if (valInt == -1) { //allow "don't care", assigning -1
                        cStorageTierRangeMax = valInt;
                    } else if (valInt < 1 || valInt > 10) {
                        invalidAttributes.add("STORAGE_TIER_RANGE_MAX");
                    } else {
                        cStorageTierRangeMax = valInt;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("STORAGE_TIER_RANGE_MAX");
                }
            } else {
                // If IO_DENSITY exists, STORAGE_TIER_RANGE_MAX will be ignored
                if (!cUseIoDensity) {
                    missingAttributes.add("STORAGE_TIER_RANGE_MAX");
                }
            }

            // Get RAID level
            if (propNames.contains("RAID_LEVEL")) {
                propNames.remove("RAID_LEVEL");
                String valStr = pAttributes.getProperty("RAID_LEVEL");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel bRaidLevel = ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel.getRaidLevel(valShort);
                    if (bRaidLevel == null) {
                        invalidAttributes.add("RAID_LEVEL");
                    } else {
                        cRaidLevel = bRaidLevel;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("RAID_LEVEL");
                }
            } else {
                // Don't care ANY value should be default
                cRaidLevel = ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel.ANY;
            }

            // Compression status
            if (propNames.contains("COMPRESSION_STATUS")) {
                propNames.remove("COMPRESSION_STATUS");
                String valStr = pAttributes.getProperty("COMPRESSION_STATUS");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus bCompStatus = ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.getCompressionStatus(valShort);
                    if (bCompStatus == null) {
                        invalidAttributes.add("COMPRESSION_STATUS");
                    } else {
                        cCompStatus = bCompStatus;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("COMPRESSION_STATUS");
                }
            } else {
                missingAttributes.add("COMPRESSION_STATUS");
            }

            // Thin provisioning status
            if (propNames.contains("THINPROVISIONING_STATUS")) {
                propNames.remove("THINPROVISIONING_STATUS");
                String valStr = pAttributes.getProperty("THINPROVISIONING_STATUS");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus bTPStatus = ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.getThinProvisioningStatus(
                            valShort);
                    if (bTPStatus == null) {
                        invalidAttributes.add("THINPROVISIONING_STATUS");
                    } else {
                        cTPStatus = bTPStatus;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("THINPROVISIONING_STATUS");
                }
            } else {
                missingAttributes.add("THINPROVISIONING_STATUS");
            }

            // Compression status and thin provisioning status validation
            if (cCompStatus == ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.ENABLED && cTPStatus != ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                invalidAttributes.add("THINPROVISIONING_STATUS");
            }

            // Over-allocation
            if (propNames.contains("OVERALLOCATION_LIMIT")) {
                propNames.remove("OVERALLOCATION_LIMIT");
                // The over-allocation limit is only accepted with thin provisioning. It must be
                // 100 to 10000 percent. Supplying it for a fully allocated class is invalid.
                if (cTPStatus != ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.DISABLED) {
                    String valStr = pAttributes.getProperty("OVERALLOCATION_LIMIT");
                    try {
                        int valInt = Integer.valueOf(valStr).intValue();
                        if (valInt < 100 || valInt > 10000) {
                            invalidAttributes.add("OVERALLOCATION_LIMIT");
                        } else {
                            cOverallocationLimit = valInt;
                        }
                    } catch (Exception e) {
                        invalidAttributes.add("OVERALLOCATION_LIMIT");
                    }
                } else {
                    invalidAttributes.add("OVERALLOCATION_LIMIT");
                }
            } else {
                // With thin provisioning enabled, or not yet parsed, the limit is mandatory.
                if (cTPStatus != ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.DISABLED) {
                    missingAttributes.add("OVERALLOCATION_LIMIT");
                }
            }

            // Encryption status
            if (propNames.contains("ENCRYPTION_STATUS")) {
                propNames.remove("ENCRYPTION_STATUS");
                String valStr = pAttributes.getProperty("ENCRYPTION_STATUS");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus bEncStatus = ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.getEncryptionStatus(valShort);
                    if (bEncStatus == null) {
                        invalidAttributes.add("ENCRYPTION_STATUS");
                    } else {
                        cEncStatus = bEncStatus;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("ENCRYPTION_STATUS");
                }
            } else {
                missingAttributes.add("ENCRYPTION_STATUS");
            }

            // use redundant fabrics
            if (propNames.contains("USE_REDUNDANT_FABRICS")) {
                propNames.remove("USE_REDUNDANT_FABRICS");
                String valStr = pAttributes.getProperty("USE_REDUNDANT_FABRICS");
                try {
                    // Only the exact strings "0" and "1" are accepted.
                    if (valStr.equalsIgnoreCase("0") || valStr.equalsIgnoreCase("1")) {
                        cUseRedundantFabrics = valStr.equalsIgnoreCase("1");
                    } else {
                        invalidAttributes.add("USE_REDUNDANT_FABRICS");
                    }
                } catch (Exception e) {
                    invalidAttributes.add("USE_REDUNDANT_FABRICS");
                }
            } else {
                missingAttributes.add("USE_REDUNDANT_FABRICS");
            }
            // use virtualization
            if (propNames.contains("USE_VIRTUALIZATION")) {
                propNames.remove("USE_VIRTUALIZATION");
                String valStr = pAttributes.getProperty("USE_VIRTUALIZATION");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAttributes.Virtualization bUseVirtualization = ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.getVirtualization(valShort);

                    if (bUseVirtualization == null) {
                        invalidAttributes.add("USE_VIRTUALIZATION");
                    } else {
                        cUseVirtualization = bUseVirtualization;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("USE_VIRTUALIZATION");
                }
            } else {
                missingAttributes.add("USE_VIRTUALIZATION");
            }
            // vdisk mirroring
            if (propNames.contains("VDISKMIRROR")) {
                propNames.remove("VDISKMIRROR");
                String valStr = pAttributes.getProperty("VDISKMIRROR");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring bUseVdiskMirroring = ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring
                            .getUseVdiskMirroring(valShort);

                    if (bUseVdiskMirroring == null) {
                        invalidAttributes.add("VDISKMIRROR");
                    } else {
                        cUseVdiskMirroring = bUseVdiskMirroring;
                    }
                } catch (Exception e) {
                    invalidAttributes.add("VDISKMIRROR");
                }
            } else {
                missingAttributes.add("VDISKMIRROR");
            }

            // Vdisk mirroring is only valid on a virtualized class. The error is reported against
            // virtualization.
            if (cUseVdiskMirroring == ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.ENABLED && cUseVirtualization != ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.ENABLED) {
                invalidAttributes.add("USE_VIRTUALIZATION");
            }

            // At this point propNames contains attributes that we didn't recognize
            Set<String> unknownAttributes = propNames;

            // All problems are collected first, so one exception reports every missing, invalid
            // and unknown attribute together.
            if (missingAttributes.size() > 0 || invalidAttributes.size() > 0 || unknownAttributes.size() > 0) {
                SMACValidationException ex = new SMACValidationException(new TPCMessage("HWN021503E", new String[] {}
                ));

                mLTH.traceError("Validaton of service class attributes failed!", ex);

                if (unknownAttributes.size() > 0) {
                    mLTH.traceError("Unknown service class attributes: " + Arrays.toString(unknownAttributes.toArray(new String[unknownAttributes.size()])), null);
                }

                if (missingAttributes.size() > 0) {
                    mLTH.traceError("Missing service class attributes: " + Arrays.toString(missingAttributes.toArray(new String[missingAttributes.size()])), null);
                }

                if (invalidAttributes.size() > 0) {
                    mLTH.traceError("Invalid service class attributes: " + Arrays.toString(invalidAttributes.toArray(new String[invalidAttributes.size()])), null);
                }

                throw ex;
            }
            /*
             * Rebuild the SQL strings
             */
            initializeSQLStrings();

        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Validate and extract all advanced properties needed for service class
     */
    @Override
    protected void setServiceClassAdvancedProperties(Properties pAdvancedProperties) throws SMACValidationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setServiceClassAdvancedProperties", new Object[] { pAdvancedProperties });
        Set<String> missingProperties = new HashSet<String>();
        Set<String> invalidProperties = new HashSet<String>();

        try {
            // ensuring that the given properties object isn't null avoids redundant null checks in the following
            if (pAdvancedProperties == null) {
                pAdvancedProperties = new Properties();
            }

            // Turn the property collection into a set so we can track if we have any attributes that are not strictly required
            Set<String> propNames = new HashSet<String>(pAdvancedProperties.stringPropertyNames());

            // TPTYpe
            if (propNames.contains("TPTYpe")) {
                propNames.remove("TPTYpe");
                String valStr = pAdvancedProperties.getProperty("TPTYpe");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAdvancedProperties.ThinProvisioningType tpt = ISMACServiceClass.ISMACSCBlockAdvancedProperties.ThinProvisioningType.getThinProvisioningType(
                            valShort);
                    // Bad thin provisioning values are errors only when TP is enabled. Otherwise
                    // they are ignored and the previous field value stays.
                    if (tpt == null) {
                        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                            invalidProperties.add("TPTYpe");
                        }
                    } else {
                        cThinProvisioningType = tpt;
                    }

                } catch (Exception e) {
                    if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                        invalidProperties.add("TPTYpe");
                    }
                }

            } else {
                if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                    missingProperties.add("TPTYpe");
                }
            }

            // Allocated Space
            if (propNames.contains("Allocated Space")) {
                propNames.remove("Allocated Space");
                String valStr = pAdvancedProperties.getProperty("Allocated Space");
                try {
                    int valInt = Integer.valueOf(valStr).intValue();
                    // The allocated space must be 0 to 100 percent.
                    if (valInt < 0 || valInt > 100) {
                        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                            invalidProperties.add("Allocated Space");
                        }
                    } else {
                        cAllocatedSpace = valInt;
                    }

                } catch (Exception e) {
                    if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                        invalidProperties.add("Allocated Space");
                    }
                }
            } else {
                if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                    missingProperties.add("Allocated Space");
                }
            }

            // Auto Expand
            if (propNames.contains("Auto Expand")) {
                propNames.remove("Auto Expand");
                String valStr = pAdvancedProperties.getProperty("Auto Expand");
                try {
                    // Only "true" or "false" (ignoring case) are accepted.
                    if (!valStr.equalsIgnoreCase(Boolean.TRUE.toString()) && !valStr.equalsIgnoreCase(Boolean.FALSE.toString())) {
                        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                            invalidProperties.add("Auto Expand");
                        }
                    } else {
                        cAutoExpand = Boolean.valueOf(valStr).booleanValue();

                    }
                } catch (Exception e) {
                    if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                        invalidProperties.add("Auto Expand");
                    }
                }
            } else {
                if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                    missingProperties.add("Auto Expand");
                }
            }

            // Grain Size
            if (propNames.contains("Grain Size")) {
                propNames.remove("Grain Size");
                String valStr = pAdvancedProperties.getProperty("Grain Size");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAdvancedProperties.GrainSize grainSize = ISMACServiceClass.ISMACSCBlockAdvancedProperties.GrainSize.getGrainSize(valShort);
                    if (grainSize == null) {
                        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                            invalidProperties.add("Grain Size");
                        }
                    } else {
                        cGrainSize = grainSize;
                    }

                } catch (Exception e) {
                    if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                        invalidProperties.add("Grain Size");
                    }
                }
            } else {
                if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                    missingProperties.add("Grain Size");
                }
            }

            // Warning Level
            if (propNames.contains("Warning Level")) {
                propNames.remove("Warning Level");
                String valStr = pAdvancedProperties.getProperty("Warning Level");
                try {
                    int valInt = Integer.valueOf(valStr).intValue();
                    // The warning level must be 0 to 99.
                    if (valInt < 0 || valInt > 99) {
                        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                            invalidProperties.add("Warning Level");
                        }
                    } else {
                        cWarningLevel = valInt;
                    }

                } catch (Exception e) {
                    if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                        invalidProperties.add("Warning Level");
                    }
                }
            } else {
                if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                    missingProperties.add("Warning Level");
                }
            }

            // Locking Behavior
            if (propNames.contains("Locking Behavior")) {
                propNames.remove("Locking Behavior");
                String valStr = pAdvancedProperties.getProperty("Locking Behavior");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAdvancedProperties.LockBehavior lockBehavior = ISMACServiceClass.ISMACSCBlockAdvancedProperties.LockBehavior.getLockBehavior(valShort);
                    if (lockBehavior == null) {
                        if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                            invalidProperties.add("Locking Behavior");
                        }
                    } else {
                        cLockBehavior = lockBehavior;
                    }

                } catch (Exception e) {
                    if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                        invalidProperties.add("Locking Behavior");
                    }
                }
            } else {
                if (cTPStatus == ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.ENABLED) {
                    missingProperties.add("Locking Behavior");
                }
            }

            // Encryption Group
            if (propNames.contains("Encryption Group")) {
                propNames.remove("Encryption Group");
                String valStr = pAdvancedProperties.getProperty("Encryption Group");
                try {
                    // Any string, including an empty one, is stored as the group. An empty group
                    // disables the group filter during pool selection.
                    if (valStr != null) {
                        cEncryptionGroup = valStr;
                    } else {
                        if (cEncStatus == ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.ENABLED) {
                            invalidProperties.add("Encryption Group");
                        }
                    }

                } catch (Exception e) {
                    if (cEncStatus == ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.ENABLED) {
                        invalidProperties.add("Encryption Group");
                    }
                }
            } else {
                if (cEncStatus == ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.ENABLED) {
                    missingProperties.add("Encryption Group");
                }
            }

            // Server Multi-pathing Mode
            if (propNames.contains("Server Multi-pathing Mode")) {
                propNames.remove("Server Multi-pathing Mode");
                String valStr = pAdvancedProperties.getProperty("Server Multi-pathing Mode");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode bMPMode = ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode
                            .getMultiPathingMode(valShort);
                    if (bMPMode == null) {
                        // A bad multipathing value is only an error while the current mode is not
                        // NONE. The field starts as NONE.
                        if (cServerMPMode != null && !cServerMPMode.equals(ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.NONE)) {
                            invalidProperties.add("Server Multi-pathing Mode");
                        }
                    } else {
                        cServerMPMode = bMPMode;
                    }

                } catch (Exception e) {
                    if (cServerMPMode != null && !cServerMPMode.equals(ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.NONE)) {
                        invalidProperties.add("Server Multi-pathing Mode");
                    }
                }
            } else {
                if (cServerMPMode != null && !cServerMPMode.equals(ISMACServiceClass.ISMACSCBlockAdvancedProperties.ServerMultiPathingMode.NONE)) {
                    missingProperties.add("Server Multi-pathing Mode");
                }
            }

            // VMware Multi-pathing Mode
            if (propNames.contains("VMware Multi-pathing Mode")) {
                propNames.remove("VMware Multi-pathing Mode");
                String valStr = pAdvancedProperties.getProperty("VMware Multi-pathing Mode");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode bVMwareMPMode = ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode
                            .getMultiPathingMode(valShort);
                    if (bVMwareMPMode == null) {
                        if (cVMwareMPMode != null && !cVMwareMPMode.equals(ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode.NONE)) {
                            invalidProperties.add("VMware Multi-pathing Mode");
                        }
                    } else {
                        cVMwareMPMode = bVMwareMPMode;
                    }

                } catch (Exception e) {
                    if (cVMwareMPMode != null && !cVMwareMPMode.equals(ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode.NONE)) {
                        invalidProperties.add("VMware Multi-pathing Mode");
                    }
                }
            } else {
                if (cVMwareMPMode != null && !cVMwareMPMode.equals(ISMACServiceClass.ISMACSCBlockAdvancedProperties.VMwareMultiPathingMode.NONE)) {
                    missingProperties.add("VMware Multi-pathing Mode");
                }
            }

            // Number of Paths (0 to 16)
            if (propNames.contains("Number of Paths")) {
                propNames.remove("Number of Paths");
                String valStr = pAdvancedProperties.getProperty("Number of Paths");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    // The path count must be 0 to 16. Errors are reported only when redundant
                    // fabrics are used.
                    if (valShort < 0 || valShort > 16) {
                        if (cUseRedundantFabrics) {
                            invalidProperties.add("Number of Paths");
                        }
                    } else {
                        cNumberOfPaths = valShort;
                    }
                } catch (Exception e) {
                    if (cUseRedundantFabrics) {
                        invalidProperties.add("Number of Paths");
                    }
                }
            } else {                
                if (cUseRedundantFabrics) {
                    missingProperties.add("Number of Paths");
                }
            }

            /* 
             * Perf Data Days
             */
            if (propNames.contains("Perf_Data_Days")) {
                propNames.remove("Perf_Data_Days");
                String valStr = pAdvancedProperties.getProperty("Perf_Data_Days");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    // Any short is accepted here, including zero and negatives.
                    cPerfDataDays = valShort;
                } catch (Exception e) {
                    invalidProperties.add("Perf_Data_Days");
                }

            } else {                
                // An absent property resets the value to the default of 7 days, so a previous
                // value never carries over.
                cPerfDataDays = 7;
            }
            
            /* 
             * Sync Rate
             */
            if (propNames.contains("Sync Rate")) {
                propNames.remove("Sync Rate");
                String valStr = pAdvancedProperties.getProperty("Sync Rate");
                try {
                    short valShort = Short.valueOf(valStr).shortValue();
                    //Sync rate only needs to be at least 1
                    if(valShort > 0){
                    	cSyncRate = valShort;
                    }else{ 
                    	if (cUseVdiskMirroring == ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.ENABLED) {
                    		missingProperties.add("Sync Rate");
                    	}
                    }
                } catch (Exception e) {
                	if (cUseVdiskMirroring == ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.ENABLED) {
                		invalidProperties.add("Sync Rate");
                	}
                }

            } else {                
            	if (cUseVdiskMirroring == ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.ENABLED) {
            		missingProperties.add("Sync Rate");
            	}
            }


            // At this point propNames contains attributes that we didn't recognize
            Set<String> unknownProperties = propNames;

            if (missingProperties.size() > 0 || invalidProperties.size() > 0 || unknownProperties.size() > 0) {
                SMACValidationException ex = new SMACValidationException(new TPCMessage("HWN021503E", new String[] {}
                ));

                mLTH.traceError("Validaton of service class advanced properties failed!", ex);

                if (unknownProperties.size() > 0) {
                    mLTH.traceError("Unknown service class advanced properties: " + Arrays.toString(unknownProperties.toArray(new String[unknownProperties.size()])), null);
                }

                if (missingProperties.size() > 0) {
                    mLTH.traceError("Missing service class advanced properties: " + Arrays.toString(missingProperties.toArray(new String[missingProperties.size()])), null);
                }

                if (invalidProperties.size() > 0) {
                    mLTH.traceError("Invalid service class advanced properties: " + Arrays.toString(invalidProperties.toArray(new String[invalidProperties.size()])), null);
                }

                throw ex;
            }

        } finally {
            mLTH.exit(null);
        }

    }

    /**
     * Plan the deletion of a block volume. Collect and validate data used to execute the request and to generate a Control Point plan.
     *
     * @param pDeliveryUnitDetails
     *            The DU whose details are being modified.
     * @param pDeliveryUnitResource
     *            the delivery unit resource that is being modified
     * @param pSubsystem
     *            The storage subsystem that the volume will be placed on.
     *
     * @return A volume plan for that SC.
     */
    @Override
    public ISMACRecipeDuCreationCandidate planDeliveryUnitDeletion(ISMACDeliveryUnit pDeliveryUnitDetails,
            SMACDUResource pDeliveryUnitResource, SMACCPResource pSubsystem) {
        LogTraceHelper.entry(this, "planDeliveryUnitDeletion", new Object[] {pDeliveryUnitDetails, pDeliveryUnitResource,
            pSubsystem });

        // Comparing against an empty DU puts every existing WWPN and IQN in the unassign set, and
        // none in the assign or keep sets.
        ISMACDeliveryUnit duNoModification = new SMACDeliveryUnit();

        // update hosts and get wwpn lists
        Map<WWPNOperationList, Set<String>> wwpnMap = processPortListChange(pDeliveryUnitDetails, duNoModification);

        // Create plan bean.
        SmacModel model = new SmacPlannerModel(pSubsystem.getResourceId());
        // A delete plan has zero size. The port map carries the unassignments to perform.
        SMACDUBlockPlan delPlan = new SMACDUBlockPlan(Double.valueOf(0), model, this, pDeliveryUnitDetails, wwpnMap);
        delPlan.setDuResource(pDeliveryUnitResource);
        delPlan.setAction(ISMACRecipeDuCreationCandidate.Action.DELETE);
        
        SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitSnapshotsDBbyDUId(pDeliveryUnitDetails.getDUId());

        return delPlan;
    }

    /**
     * Plan the deletion of a snapshot DU. Collect and validate data used to execute the request and to generate a Control Point plan.
     *
     * @param pDUBean
     *            the parent DU
     * @param pDUSnapshotBean
     *            The snapshot bean whose details are being modified.
     * @param pDUSnapshotResource
     *            the snapshot resource that is being modified
     * @param pSubsystem
     *            The storage subsystem that we will use for the capacity space of our plan
     *
     * @return A volume plan for that SC.
     */
    @Override
    public ISMACRecipeDuCreationCandidate planDUSnapshotDeletion(ISMACDeliveryUnit pDUBean, ISMACDUSnapshot pDUSnapshotBean,
            SMACDUResource pDUSnapshotResource, SMACCPResource pSubsystem) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "planDUSnapshotDeletion", new Object[] {pDUSnapshotBean, pDUSnapshotResource, pSubsystem });

        // Create plan bean.
        // Just create a smac plan model with the subsystem inclusion
        SmacModel model = new SmacPlannerModel(pSubsystem.getResourceId());
        // No port work is planned for a snapshot delete; only the snapshot volume is removed.
        SMACDUBlockPlan delPlan = new SMACDUBlockPlan(Double.valueOf(0), model, this, pDUBean, null);
        delPlan.setDuResource(pDUSnapshotResource);
        delPlan.setAction(ISMACRecipeDuCreationCandidate.Action.DELETE_SNAPSHOT);

        // Attempt to find how long the snapshot is estimated to take 
        try {
            long timeOfCompletion;
            try {
                // Replication errors count as "no estimate", so the plan carries no earliest
                // completion time.
                timeOfCompletion = ReplicationManager.getEstimatedTimeOfFCBGCopyComplete(pDUSnapshotResource.getResourceId());
            } catch (RMException e) {
                // Could be not in replication, or algorithm failed.
                timeOfCompletion = 0;
            }

            if (timeOfCompletion > 0) {
                // Long.MAX_VALUE signals that the estimate is still being computed. The configured
                // default wait is used instead.
                if (timeOfCompletion == Long.MAX_VALUE) {
                    mLTH.traceWarning("Time of completion is still being calculated, using the defaults.");
                    timeOfCompletion = System.currentTimeMillis() + getDefaultWaitTime();
                } else {
                    mLTH.traceInfo("Snapshot is estimated to complete at " + timeOfCompletion);
                }
                delPlan.setEarliestCompletionTime(timeOfCompletion);
            }
        } catch (TPCException tpcEx) {

            // Only this message id sets the default wait. Other TPC errors are traced, and the
            // plan is returned without a time.
            if (tpcEx.getTPCMessage().getMsgId().equals("HWNRM0110E")) {
                // Use the default wait time
                delPlan.setEarliestCompletionTime(System.currentTimeMillis() + getDefaultWaitTime());
            }
            mLTH.traceError("Unable to determine time of completion...", tpcEx);
        } catch (Exception ex) {
            mLTH.traceError("Unable to determine time of completion (generic error) ...", ex);
        }
        return delPlan;
    }

    /**
     * <p>
     * Utility to determine amount of time to wait for the background copy before attempting deletion of a source volume.
     *
     * Looks up "SMAC.defaultWaitSecsForBackgroundCopy" for a value in seconds.
     * </p>
     * <p>
     * Defaults to 7200 seconds (2 hours) if the value is missing or the is not an integer value
     * </p>
     *
     * @return the number of milliseconds to wait
     */
    private static long getDefaultWaitTime() {
        LogTraceHelper mLTH = LogTraceHelper.entry(BaseBlockRecipe.class, "getDefaultWaitTime", null);
        String bgCopyWaitSeconds = SMACManager.get().getSmacPropertyValue("SMAC.defaultWaitSecsForBackgroundCopy");
        int defaultWaitSeconds = 0;
        try {
            // A missing property reaches parseInt as null and also falls back to the default. A
            // negative number is accepted as given.
            defaultWaitSeconds = Integer.parseInt(bgCopyWaitSeconds);
        } catch (NumberFormatException nfe) {
            // Use default value
            mLTH.traceError("Error parsing value " + bgCopyWaitSeconds + " from property " + "SMAC.defaultWaitSecsForBackgroundCopy", nfe);
            // 2 * 60 * 60 = 7200 seconds, which the conversion below turns into 7,200,000 ms.
            defaultWaitSeconds = 2 * 60 * 60;
        }
        long result = TimeUnit.SECONDS.toMillis((long) defaultWaitSeconds);
        mLTH.exit(result);
        return result;
    }

    /*
     * Remove a snapshot DU within a recipe based on the value obtained from the plan
     */
    @Override
    protected void deleteDUSnapshot(ISMACDeliveryUnit pDUBean, ISMACDUSnapshot pDUSnapshotBean, SMACDUResource pDUSnapResource, SmacModel pSmacModel,
            ISMACJobHelper pJobHelper) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteDUSnapshot", new Object[] {pDUBean, pDUSnapshotBean, pDUSnapResource, pSmacModel,
            pJobHelper });
        try {
            // Obtain the id needed for the disk manager
            VolumeID volumeID = null;
            try {
                // The resource id for a block volume is the svid
                volumeID = getStorageVolumeIDBean(pDUSnapResource.getResourceId());
            } catch (Exception e) {
                mLTH.traceError("HWN021503E", null);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }
            if (volumeID == null) {
                mLTH.traceError("HWN021503E", null);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }

            // Check if there is a flash copy backing this volume.
            try {
                // Check if force delete is allowed
                if (!ReplicationManager.purgePointInTimeSessionsForTargetVolume(pDUSnapResource.getResourceId())) {
                    mLTH.traceWarning("Unable to purge the sessions. Will still try to delete, but delete may fail.");
                }
            } catch (RMException rme) {
                if (!"HWNRM0109E".equals(rme.getMessageId())) {
                    // rethrow message that it cannot be deleted.
                    throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
                }
                // Log a message that the volume was not found for replication. We are accepting the danger that the volume was
                // removed from replication, and will still attempt a delete.
                mLTH.traceWarning("Unable to find the snapshot volume in replication, will attempt to proceed.");

            } catch (Exception e) {
                mLTH.traceError("Unexpected Exception occurred processing snapshot deletion", e);
                throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
            }

            /*
             * Delete storage volume
             */
            deleteStorageVolume(volumeID, pJobHelper);

            /*
             * Delete the snapshot record
             */
            SMACDeliveryUnitManager.SQLUtil.deleteDeliveryUnitSnapshot(pDUSnapshotBean.getSnapshotId());
        } finally {
            mLTH.exit(null);
        }

    }

    /**
     * Remove the storage pool cache.
     */ 
    public void expireCache() {
        // Clears the static cache that every recipe instance shares, so the next pool fetch reads
        // fresh data.
        sStoragePoolCache.expireCache();
    }
}
