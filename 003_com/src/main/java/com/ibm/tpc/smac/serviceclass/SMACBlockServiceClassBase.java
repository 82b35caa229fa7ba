/*
 * Decides whether block storage pools meet a service class's quality-of-service settings, and
 * plans the creation of block delivery units. The pool check rests on one SQL count query, built
 * from the service class definition and cached in a field, that keeps every requirement and takes
 * the pool id as its single parameter. The fulfillment check runs that query for one pool, or for
 * each qualifying pool of a subsystem, and stops at the first match. Planning picks the
 * lowest-scoring recipe candidate, schedules a plan, inserts the delivery units, stores the plan
 * inputs and reserves resources, retrying when a reservation conflicts.
 */
package com.ibm.tpc.smac.serviceclass;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.smac.SMACCapacityPoolBase;
import com.ibm.tpc.smac.SMACCapacityPoolFactory;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.api.impl.SMACManager;
import com.ibm.tpc.smac.common.SMACInputBLOB;
import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.api.ISMACServiceClassRecipe;
import com.ibm.tpc.smac.serviceclass.recipe.BaseSMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.serviceclass.recipe.DefaultBlockRecipe;
import com.ibm.tpc.smac.util.FormatUtils;
import com.ibm.tpc.smac.util.SmacScheduleHelper;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.TPlanInputs;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SMACBlockServiceClassBase extends SMACServiceClassBase
{
    /**
     * Cached pool requirements SQL; it stays null until buildPoolSCReqsQuery runs, either from the
     * definition-based constructor or lazily on the first fulfillment check.
     */
    private String cPoolSCReqsQuery = null;
    
	/**
	 * Fixes the delivery unit type to BLOCK and the resource type to STORAGE_VOLUME; unlike the
	 * other constructor it leaves the requirements query unbuilt.
	 */
	public SMACBlockServiceClassBase (String pServiceClassName, int pServiceClassID, List<ISMACServiceClassRecipe> pServiceClassRecipes, 
	        boolean pDefaultServiceClass, Set<Integer> pServiceClassRestrictions, Set<String> pServiceClassTags, Properties pServiceClassAdvancedProps)
	{
		super (pServiceClassName, pServiceClassID, pServiceClassRecipes, pDefaultServiceClass, 
		        ISMACDeliveryUnit.DUType.BLOCK, pServiceClassRestrictions, pServiceClassTags, pServiceClassAdvancedProps, SMACDUResource.DUResourceType.STORAGE_VOLUME);
	}
	
	public SMACBlockServiceClassBase (ServiceClass serviceClass, List<ISMACServiceClassRecipe> pServiceClassRecipes, 
	        Set<Integer> pServiceClassRestrictions, Set<String> pServiceClassTags, Properties pServiceClassAdvancedProps)
    {
        // Because the superclass has already set the service class definition and advanced
        // properties by this point, the query can be built right away.
        super (serviceClass, pServiceClassRecipes, pServiceClassRestrictions, pServiceClassTags, 
                pServiceClassAdvancedProps, SMACDUResource.DUResourceType.STORAGE_VOLUME);

        buildPoolSCReqsQuery();
    }

    /**
     * Every clause it adds ends with " AND ", so the final POOL_ID clause closes the WHERE. A
     * setting with no usable value adds "1 = 0", which makes the count zero for every pool.
     * Example: RAID5 with thin provisioning enabled and encryption disabled gives raid level IN
     * ('raid5', 'raid5d') AND SE_VOLUME_CREATION = 1 AND IS_ENCRYPTED = 0 AND POOL_ID = ?.
     */
    private void buildPoolSCReqsQuery()
    {
        //  Create a query for storage pools that will fulfill the requirements of this service class.  This
        //  query will be maintained in class variable and will be run multiple times for different storage
        //  systems/pools to determine fulfillment.
        
        //  Parse the raid level:  This is special since some of the values could be represented by     
        //  several DB-level values, such as RAID6, "raid6" or "raid6d"...
        String poolRaidLevel = "";
        ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel scRaidLevel = ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel.getRaidLevel
                (cServiceClassDef.getRaidLevel());
        // ANY, and any level with no case in the switch, leave poolRaidLevel empty, so the query
        // then adds no raid filter at all.
        if (scRaidLevel != ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel.ANY)
        {
            switch (ISMACServiceClass.ISMACSCBlockAttributes.RaidLevel.getRaidLevel(cServiceClassDef.getRaidLevel()))
            {
                case RAID1:
                {
                    poolRaidLevel = "'raid1' ";
                    break;
                }
                case RAID5:
                {
                    poolRaidLevel = "'raid5', 'raid5d' ";
                    break;
                }
                case RAID6:
                {
                    poolRaidLevel = "'raid6', 'raid6d' ";
                    break;
                }
                case RAID10:
                {
                    poolRaidLevel = "'raid10', 'raid10d' ";
                    break;
                }
            }
        }
                                
        //  Thin provisioning fields...
        ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus scTPStatus = ISMACServiceClass.ISMACSCBlockAttributes.ThinProvisioningStatus.getThinProvisioningStatus
                (cServiceClassDef.getThinprovisioningStatus());
        // This limit is applied only when thin provisioning is ENABLED and the value is above
        // zero; zero or a negative value adds no limit.
        int scOverallocationLimit = cServiceClassDef.getOverallocationLimit();
        
        //  Encryption fields...
        short poolIsEncrypted = -1;
        String poolEncGroup = null;
        ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus scEncStatus = ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.getEncryptionStatus
                (cServiceClassDef.getEncryptionStatus());
        if (scEncStatus == ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.ENABLED)
        {
            poolIsEncrypted = 1;
            // The group may be null or empty, in which case only IS_ENCRYPTED is checked.
            poolEncGroup = cServiceClassAdvancedProps.getProperty("Encryption Group");  //(optional)
        }
        else if (scEncStatus == ISMACServiceClass.ISMACSCBlockAttributes.EncryptionStatus.DISABLED)
        {
            poolIsEncrypted = 0;
        }
        
        //  Compression fields...
        ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus scCompStatus = ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.getCompressionStatus
                (cServiceClassDef.getCompressionStatus());

        //  Create a single query that will validate all requirements.
        StringBuffer poolSql = new StringBuffer (
                "SELECT COUNT(*) FROM " + StoragePool.getTablename() + " as pool JOIN " + StorageSubsystem.getTablename() 
                + " as ss ON pool." + "SUBSYSTEM_ID" + " = ss." + "SUBSYSTEM_ID" 
                + " JOIN " + CapabilityData.getTablename() + " as cd ON ss." + "SUBSYSTEM_ID" 
                + " = cd." + "SUBSYSTEM_ID" + " WHERE ");
        //  Apply the raid level
        if (poolRaidLevel.length() > 0)
        {
        	// NULLIF turns an empty RAID_LEVEL into null, so COALESCE then uses the subquery
        	// value; a backend code with no case gives null, and null never matches the IN list.
        	poolSql.append("COALESCE (NULLIF(pool.RAID_LEVEL, ''),");
        	// If the pool has no raid level, fall back to the backend raid type of the matching
        	// T_RES_STAR_STORAGE_POOL entry.
            poolSql.append("(select case backend_raid_type when 2 then 'raid0' ");
            poolSql.append(" when 3 then 'raid1'");
            poolSql.append(" when 4 then 'raid5'");
            poolSql.append(" when 5 then 'raid6'");
            poolSql.append(" when 6 then 'raid10'");
            poolSql.append(" when 7 then 'raidX'");
            poolSql.append(" ELSE CAST(NULL as varchar(256)) end");
            poolSql.append(" from t_res_star_storage_pool spool where pool.pool_id=spool.pool_id))");
        	poolSql.append(" IN (" + poolRaidLevel + ") AND ");
        }
        //  Apply the thin provisioning fields
        if (scTPStatus != null)
        {
            switch (scTPStatus)
            {
                // Enabled thin provisioning needs subsystem capability support and, when a
                // positive limit is set, a pool overallocation percentage at or below it, e.g.
                // limit 200 keeps pools at 150 and drops those at 250.
                case ENABLED:
                {
                    poolSql.append(" cd." + "SE_VOLUME_CREATION" + " = 1 AND ");
                    if (scOverallocationLimit > 0)
                    {
                        poolSql.append("pool." + "OVERALLOCATION_PERCENTAGE" + " <= " + scOverallocationLimit + " AND ");
                    }
                    break;
                }
                // With thin provisioning disabled, a pool passes unless its system has that
                // particular type and its configured space differs from its capacity.
                case DISABLED:
                {
                    //  Note that a null check is necessary since the storage system type may be null.  
                    poolSql.append(" (ss." + "TYPE" + " IS NULL OR ss." + "TYPE" 
                            + " <> 'XIV' OR pool." + "CONFIGURED_SPACE" + " = pool." + "CAPACITY" + ") AND ");
                    break;
                }
            }
        }
        else
        {
            //  If the thin provisioning flag is not set, just do this to force a fail later...
            poolSql.append(" 1 = 0 AND ");
        }
        //  Apply the encryption fields
        if (poolIsEncrypted > -1)
        {
        	// Virtualization ENABLED with encryption DISABLED skips the encryption clause
        	// entirely, so pools of either encryption state pass.
        	ISMACServiceClass.ISMACSCBlockAttributes.Virtualization scVirtStatus = ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.getVirtualization(cServiceClassDef.getUseVirtualization());
        	// The encryption state is only checked if virtualization is not enabled
        	// or if encryption is required.
        	if(scVirtStatus != ISMACServiceClass.ISMACSCBlockAttributes.Virtualization.ENABLED
        			|| poolIsEncrypted >= 1)
        	{
        		poolSql.append(" pool." + "IS_ENCRYPTED" + " = " + poolIsEncrypted + " AND ");
        		if (poolEncGroup != null && !poolEncGroup.isEmpty())
        		{
        			// Single quotes in the group value are doubled, so it stays inside one SQL
        			// string literal.
        			poolSql.append(" pool." + "ENCRYPTION_GROUP_ID" + " = '" + poolEncGroup.replace("'", "''") + "' AND ");
        		}                    			
        	}
        }
        else
        {
            //  If the encryption flag is not set, just do this to force a fail later...
            poolSql.append(" 1 = 0 AND ");
        }
        //  Apply the compression field - only a requirement if ENABLED.
        if (scCompStatus == ISMACServiceClass.ISMACSCBlockAttributes.CompressionStatus.ENABLED)
        {
            // Other compression statuses add no clause, so they place no condition on the
            // subsystem.
            poolSql.append(" ss." + "IS_COMPRESSION_ACTIVE" + " = 1 AND ");
        }
        // Apply the Storage Tier ranges
        int scStorageTierRangeMin = cServiceClassDef.getStorageTierRangeMin();
        int scStorageTierRangeMax = cServiceClassDef.getStorageTierRangeMax();
        // The tier filter applies only when both bounds are positive. A pool with no tier row gets
        // -1 from COALESCE and so falls outside every positive range; e.g. range 1..3 accepts tier
        // 2 and rejects an untiered pool.
        if(scStorageTierRangeMin > 0 && scStorageTierRangeMax > 0)
        {
        	String storagePoolTier = 
                    "COALESCE((select tier." + "TIER_VALUE" + "          " 
                    + "from " + "T_RES_TIER" + " tier         " 
                    + "where " + "T_RES_TIER_ID" + " = pool." + "POOL_TIER_ID" + "),-1) ";
            
            poolSql.append("(" + storagePoolTier + " BETWEEN " + scStorageTierRangeMin + " AND " + scStorageTierRangeMax + ")");
                    
            poolSql.append(" AND ");
        }
        
        //  Apply the pool ID
        poolSql.append(" pool." + "POOL_ID" + " = ?");
        
        //  Okay, query is built...
        cPoolSCReqsQuery = poolSql.toString();
    }

	// Overriding default method - no default block resources are added.
	@Override
	protected void addDefaultResources(Map<Integer, List<Integer>> pInclusionMap, Map<Integer, List<Integer>> pExclusionMap, List<SMACCPResource> pResourceList)
	{		
	    // Only entry and exit are traced here; the inclusion and exclusion maps and the resource
	    // list are left unchanged.
	    LogTraceHelper mLTH = LogTraceHelper.entry (this, "addDefaultResources", new Object[]{pInclusionMap, pExclusionMap, pResourceList});
	    
	    //  Non-default SC's should not call this method...
	    mLTH.exit(null);
	}
	
	@Override
    protected SMACCPResource getSubsystem (SMACDUResource pDUResource)
	{
        LogTraceHelper mLTH = LogTraceHelper.entry (this, "getSubsystem", new Object[]{pDUResource});
        DBConnection mDBCon = null;
        StorageVolume.StorageVolumeCursor mSVC = null;
        StorageVolume mSV = null;
	    SMACCPResource mSmacCPResource = null;
	    
        try
        {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

            if (pDUResource.getResourceType() == SMACDUResource.DUResourceType.STORAGE_VOLUME)
            {
	            Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object> ();
	            where.put(StorageVolume.getColumnInfo("SVID") , pDUResource.getResourceId());
	            mSVC = StorageVolume.getCursor(mDBCon, where, null);
	            if (mSVC.next()) 
	      	    {
	            	mSV = mSVC.getObject();
	      	    }
	            mSVC.close();
                if (mSV != null)
                {
                    mSmacCPResource = new SMACCPResource(mSV.getSubsystemId(), SMACCPResource.CPResourceType.STORAGE_SYSTEM);
                }
            }
            return mSmacCPResource;
        }
        catch (SQLException e)
        {
            mLTH.traceError ("Unable to query subsystem id for storage volume id" + pDUResource.getResourceId() + ".", e);
            // SQL failures are logged and rethrown as a server exception with message HWN021802E;
            // the finally block still closes the cursor and connection.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        }
	    finally 
	    {
            // Each close is guarded separately, so a failure closing the cursor still lets the
            // connection go back to the pool.
            try
            {
                if (mSVC != null)
                {
                    mSVC.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
            }
            try
            {
                if (mDBCon != null)
                {
                    mDBCon.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            mLTH.exit(mSmacCPResource);
        }
	}

    @Override
    //  See if the specified resource supports the quality of service 
    //  requirements defined in the service class definition.
    protected boolean doesResourceFulfillSCReqs (SMACCPResource pSmacCpResource)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doesResourceFulfillSCReqs", new Object[]{cServiceClassDef, pSmacCpResource});
        boolean doesFulfill = false;

        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        
        try
        {
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
        
            //  Get the list of pools to query based on whether the passed in resource is a pool or a subsystem.
            List<Integer> poolList = null;
            if (pSmacCpResource.getResourceType().equals(SMACCPResource.CPResourceType.STORAGE_SYSTEM))
            {
                // This opens its own pooled connection while this method still holds one, so two
                // connections are in use for a moment.
                poolList = getStoragePoolsForSubsystem (pSmacCpResource.getResourceId());
            }
            else if (pSmacCpResource.getResourceType().equals(SMACCPResource.CPResourceType.STORAGE_POOL))
            {
                poolList = new ArrayList<Integer>();
                poolList.add(pSmacCpResource.getResourceId());
            }
                        
            //  For each qualifying pool, get the requirements query and execute it, returning the true/false
            //  indicator on whether the resource passed the query requirements...
            if (poolList != null && poolList.size() > 0)
            {
                for (int poolId : poolList)
                {
                    //  If the query isn't built yet (the name-based constructor does not build it),
                    //  build the query now.
                    if (cPoolSCReqsQuery == null)
                    {
                        // Needed for instances made with the name-based constructor, which leaves
                        // the query null.
                        buildPoolSCReqsQuery();
                    }
                    mStmt = mDBCon.prepareStatement(cPoolSCReqsQuery);
                    //  The last parameter for the query is always the POOL_ID.
                    mStmt.setInt(1, poolId);
                    mRes = mStmt.executeQuery();
                    //  If even one pool passes, we'll go with it!
                    if (mRes.next())
                    {
                        int count = mRes.getInt(1);
                        // COUNT(*) is above zero only when the pool row with this id passes every
                        // joined requirement clause.
                        if (count > 0)
                        {
                            doesFulfill = true;
                            break;
                        }
                    }
                }
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError ("Unable to SC req fulfillment for CP resource " + pSmacCpResource.getResourceId() + ".", e);
            // Wrapped with the same message id used by the other database queries in this class.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        }
        finally 
        {
            try
            {
                if (mRes != null)
                {
                    mRes.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
            }
            try
            {
                if (mStmt != null)
                {
                    mStmt.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
            }
            try
            {
                if (mDBCon != null)
                {
                    mDBCon.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
        }
        
        mLTH.exit(doesFulfill);
        return doesFulfill;
    }
    
    /**
     * Returns only the ids of detectable, non-primordial pools whose subsystem is block storage
     * and can create, assign and unassign volumes. The list is empty, never null, when nothing
     * matches; a SQL failure is thrown as a server exception.
     */
    private List<Integer> getStoragePoolsForSubsystem (int ssId)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePoolsForSubsystem", new Object[]{Integer.valueOf(ssId)});
        
        ArrayList<Integer> poolList = new ArrayList<Integer>();
        
        // The joins go through SUBSYSTEM_ID, so a subsystem lacking a device personality or
        // capability row contributes no pools.
        String sqlPools =
                "SELECT pool." + "POOL_ID" + 
                " FROM " + StoragePool.getTablename() + " as pool, " 
                + StorageSubsystem.getTablename() + " as ss, " 
                + DevicePersonality.getTablename() + " as dp, "
                + CapabilityData.getTablename() + " as cd  " 
                + "WHERE pool." + "SUBSYSTEM_ID" + " = ss." + "SUBSYSTEM_ID"
                + " AND dp."    + "SUBSYSTEM_ID" + " = pool." + "SUBSYSTEM_ID"
                + " AND cd."    + "SUBSYSTEM_ID" + " = pool." + "SUBSYSTEM_ID"
                + " AND ss."    + "SUBSYSTEM_ID" + " = pool." + "SUBSYSTEM_ID"
                + " AND cd."    + "VOLUME_CREATION" + " = 1" 
                + " AND cd."    + "ACCESS_ASSIGNMENT" + " = 1"
                + " AND cd."    + "ACCESS_UNASSIGNMENT" + " = 1"
                + " AND dp."    + "IS_BLOCK_STORAGE" + " = '1'"
                + " AND pool."  + "DETECTABLE" + " = 1"  
                + " AND pool."  + "PRIMORDIAL" +   " = 0"
                + " AND ss."    + "SUBSYSTEM_ID" + " = ?";
        
        DBConnection mDBCon = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRes = null;
        try
        {
            //  Get another connection and query for all storage pools attached to the specified subsystem id.
            mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            mStmt = mDBCon.prepareStatement(sqlPools);
            mStmt.setInt(1, ssId);
            mRes = mStmt.executeQuery();
            // Pools are added in whatever order the database returns them, and that order decides
            // which pool the caller tests first.
            while (mRes.next())
            {
                int poolId = mRes.getInt(1);
                poolList.add(poolId);
            }
            
        }
        catch (SQLException e)
        {
            mLTH.traceError ("Unable to retrieve storage pools for subsystem " + ssId + ".", e);
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
        }
        finally 
        {
            try
            {
                if (mRes != null)
                {
                    mRes.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close result set properly: " + e.getMessage());
            }
            try
            {
                if (mStmt != null)
                {
                    mStmt.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close prepared statement properly: " + e.getMessage());
            }
            try
            {
                if (mDBCon != null)
                {
                    mDBCon.close();
                }
            }
            catch (SQLException e)
            {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
        }
        
        mLTH.exit(poolList);
        return poolList;
    }

	/**
	 * Return a CP manager specific DU plan for the selected recipe candidate.
	 * 
	 * @param pDeliveryUnit
	 *            The DU
	 * @param additionalVolAttrs
	 *            Attributes of additional volumes to provision with the DU, or null.
	 * @return The plan.
	 * @throws TPCServerException
	 *             If any error occurs.
	 */
	public SMACPlanInvoker planDUCreation (ISMACDeliveryUnit pDeliveryUnit, List<SMACVolProvAttributes> additionalVolAttrs) throws TPCServerException 
	{
		// Flow per attempt: rebuild the assignment maps, let each recipe propose a candidate, keep
		// the lowest score, schedule the plan, insert the delivery units, finalize and store the
		// plan, then reserve resources. A failed reservation discards the plan and starts over.
		LogTraceHelper mLTH = LogTraceHelper.entry (this, "planDUCreation", new Object[]{pDeliveryUnit});
		// The second argument is passed as true; this pool's resource list feeds both the resource
		// filtering and every recipe's selection.
		SMACCapacityPoolBase mAffPool = SMACCapacityPoolFactory.get().getSMACCapacityPool(pDeliveryUnit.getDUCapacityPoolId(), true);
		ISMACRecipeDuCreationCandidate mSelectedRecipeCandidate = null;
		SMACPlanInvoker dUPlan = new SMACPlanInvoker ();
		ISMACRecipeDuCreationCandidate bCandidateDUResources = null;
		DBConnection pConn = null;

		try 
		{
			// This connection is used only for writing the plan inputs; the other lookups here
			// open their own.
			pConn = ServiceUtils.getConnectionOrException();

			int mRetries = 0;
			boolean mRetry = false;
			// The default is 3 and counts retries, not attempts: with 3, reservation is tried up
			// to four times before HWNCA0061E is thrown.
			int mMaxRetries = DiskManagerConfigSvc.getIntConfigValue ("Prov.Conflict.maxRetry", 3);
			while (true)
			{
				//  Assignment maps must be rebuilt with each retry in case resources have
				//  been freed by now.
			    Map<Integer, List<Integer>> bInclusionMap = new HashMap<Integer, List<Integer>> ();
	            Map<Integer, List<Integer>> bExclusionMap = new HashMap<Integer, List<Integer>> ();
	            fillResourceAssignmentMaps (bInclusionMap, bExclusionMap);
	            
				// add default resources, only for default service class
				if (cDefaultServiceClass)
				{
				    // The inclusion and exclusion maps are built before this call, and tag
				    // filtering runs after it on the same maps and resource list.
				    addDefaultResources (bInclusionMap, bExclusionMap, mAffPool.getResourceList());
				}
				
				// filter the resources with the provided resource tags
				filterResourcesByResourceTags (bInclusionMap, bExclusionMap, mAffPool.getResourceList());
				
				for (ISMACServiceClassRecipe bSmacRecipe : cRecipeList) {

					// When extra volume attributes are given, only a DefaultBlockRecipe can use
					// them; other recipes are used only if the list is empty. A non-empty list
					// therefore leaves a non-default recipe with no candidate.
					if (additionalVolAttrs!=null) {
						//Call selectResourcesForDUCreation defined in Default Recipe, as we have the additional arguments as additionalVolAttrs
						if (bSmacRecipe instanceof DefaultBlockRecipe) {
							bCandidateDUResources = ((DefaultBlockRecipe)bSmacRecipe).selectResourcesForDUCreation(
									mAffPool.getResourceList(), 
						            pDeliveryUnit,
						            additionalVolAttrs,
						            bInclusionMap,
						            bExclusionMap, 
						            cDefaultServiceClass);
						}
						else {
							//Incase of non-default recipe and additionalVolAttrs!=null, we won't select resources except for DefaultBlockRecipe as only we support additionalVolAttrs
							if (additionalVolAttrs.size()==0)//Use the recipe for resource selection if additionalVolAttrs is empty
							{
								bCandidateDUResources = bSmacRecipe.selectResourcesForDUCreation(
										mAffPool.getResourceList(), 
								           pDeliveryUnit,
								           bInclusionMap,
								           bExclusionMap, 
								           cDefaultServiceClass);
							}
							else
							{
								bCandidateDUResources = null;//Resources can't be selected for non-default recipe but rather it can lead to invalid parameter exception
							}
						}
					}
					else
					{
						bCandidateDUResources = bSmacRecipe.selectResourcesForDUCreation(
								mAffPool.getResourceList(), 
					           pDeliveryUnit,
					           bInclusionMap,
					           bExclusionMap, 
					           cDefaultServiceClass);
					}

			        // Lower score wins, and a null slot takes any candidate. Example: scores 5,
			        // then null, then 3 select the 3 candidate; with every recipe returning null
			        // the selection stays null.
			        if (mSelectedRecipeCandidate == null || (bCandidateDUResources != null && bCandidateDUResources.getScore() < mSelectedRecipeCandidate.getScore())) 
			        {
			        	mSelectedRecipeCandidate = bCandidateDUResources;
			        } 					
				}

				// None found or created because of oversubscription
				if (mSelectedRecipeCandidate == null) 
				{
				    //  Capacity issue
				    long requiredCapacity = pDeliveryUnit.getDUTotalCapacity();
					if (additionalVolAttrs!=null && additionalVolAttrs.size()>0) {
						for (SMACVolProvAttributes volAttrs:additionalVolAttrs){
							// An extra volume that is null or has no positive requested capacity
							// is counted at the main unit's size. Example: main 10 GiB with extras
							// [null, 5 GiB, 0] needs 10 + 10 + 5 + 10 = 35 GiB.
							requiredCapacity += (volAttrs == null || volAttrs.getRequestedCapacity() <= 0) ? pDeliveryUnit.getDUTotalCapacity() 
									: volAttrs.getRequestedCapacity();
						}
					}
					throw new InvalidParameterException(1, 
					        new TPCMessage ("HWNCA0005E", new String[]{FormatUtils.formatBytesToGiBConversion(requiredCapacity)}));
				}

				// Runs before any plan is scheduled, so a failure here leaves no plan to clean up.
				verifyNameLengthAndDuplication (mSelectedRecipeCandidate);

				mLTH.traceInfo ("Selected Recipe: " + mSelectedRecipeCandidate.getClass().getName() + " with Candidate: " + mSelectedRecipeCandidate + " for DU " + pDeliveryUnit);

				SmacScheduleHelper bSchedHelper = SmacScheduleHelper.getSmacScheduleHelper();
				
				// Build a unique job name for the schedule
				String uniqSCname = FormatUtils.getUniqJobName(pDeliveryUnit);
				dUPlan.setName(uniqSCname);
				
	            // set owner
	            if (pDeliveryUnit.getOwner() != null && !pDeliveryUnit.getOwner().isEmpty())
	                dUPlan.creator = pDeliveryUnit.getOwner();
	            else
	        		dUPlan.creator = "TPCUser";
			
				dUPlan.setRelatedResourcesMap (mSelectedRecipeCandidate.getRelatedResources());

				// Create the plan first to get an id, then insert the DUs
				dUPlan = bSchedHelper.schedulePlan (dUPlan);
				if (dUPlan == null || dUPlan.ID <= 0)
				{
					// A missing plan or non-positive id leaves the loop and reaches the capacity
					// error thrown after it.
					break;
				}
				pDeliveryUnit.setScheduleId(dUPlan.ID);
                
				String duName = pDeliveryUnit.getDUName();
                String siName = pDeliveryUnit.getDUServiceInstanceName();
                
				// Marked compliant before insertion; extra units copy this value from the main
				// unit.
				pDeliveryUnit.setDUCompliance ((short)1);
				// Checked after scheduling, so a name already used in this service instance
				// triggers cleanup of the scheduled plan before HWNCA0006E is thrown.
				DeliveryUnit checkDU = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyNameAndSIName(duName, siName);
                if (checkDU != null)
                {
                    //  Clean up the orphaned plan
                    SMACManager.get().cleanupPlan(dUPlan.ID);
                    throw new InvalidParameterException(1, new TPCMessage ("HWNCA0006E", new String[]{duName, siName})); 
                }
				// The main unit is inserted before the extra units; the unit ids are the only
				// values read back from the inserted rows.
				DeliveryUnit newDU = SMACDeliveryUnitManager.SQLUtil.insertDeliveryUnit(pDeliveryUnit, getServiceClassID());
				if (additionalVolAttrs!=null && additionalVolAttrs.size()>0) {
					for (SMACVolProvAttributes addvolAttr :additionalVolAttrs) {
						// Each extra unit takes its name and capacity from its attributes and
						// copies the capacity pool, class, instance, type, schedule, ticket, owner
						// and compliance from the main unit.
						SMACDeliveryUnit addDeliveryUnit = new SMACDeliveryUnit();
						addDeliveryUnit.setDUName(addvolAttr.getName());
						addDeliveryUnit.setDUCapacityPoolId(pDeliveryUnit.getDUCapacityPoolId());
						addDeliveryUnit.setDUTotalCapacity(addvolAttr.getRequestedCapacity());
						addDeliveryUnit.setDUServiceClassName(pDeliveryUnit.getDUServiceClassName());
						addDeliveryUnit.setDUServiceInstanceName(pDeliveryUnit.getDUServiceInstanceName());
						addDeliveryUnit.setDUType(pDeliveryUnit.getDUType());
						addDeliveryUnit.setScheduleId(pDeliveryUnit.getScheduleId());
						addDeliveryUnit.setUserTicket(pDeliveryUnit.getUserTicket());
			            addDeliveryUnit.setOwner(pDeliveryUnit.getOwner());
			            addDeliveryUnit.setDUCompliance (pDeliveryUnit.getDUCompliance());
						
                        DeliveryUnit addDU = new DeliveryUnit();
                        duName = addDeliveryUnit.getDUName();
                        siName = addDeliveryUnit.getDUServiceInstanceName();
                        // The same name check as for the main unit; a clash cleans up the plan and
                        // throws HWNCA0006E.
                        checkDU = SMACDeliveryUnitManager.SQLUtil.getDeliveryUnitDBbyNameAndSIName(duName, siName);
                        if (checkDU != null)
                        {
                            //  Clean up the orphaned plan
                            SMACManager.get().cleanupPlan(dUPlan.ID);
                            throw new InvalidParameterException(1, new TPCMessage ("HWNCA0006E", new String[]{duName, siName})); 
                        }
                        addDU = SMACDeliveryUnitManager.SQLUtil.insertDeliveryUnit(addDeliveryUnit, getServiceClassID());
						addDeliveryUnit.setDUId(addDU.getDuId());
						((BaseSMACRecipeDuCreationCandidate)mSelectedRecipeCandidate).addToDeliveryUnitsDetails(addDeliveryUnit);
					}
				}
				pDeliveryUnit.setDUId(newDU.getDuId());

				// Allow the selected recipe candidate to finalize its plan
				// with the newly created DU id
				mSelectedRecipeCandidate.finalizePlan(newDU.getDuId());

				ProvisioningUserTaskDetails provisioningTaskDetails = mSelectedRecipeCandidate.getProvisioningTaskDetails();

				// Service class properties are added to the task details before they are attached
				// to the plan, so the stored plan carries them.
				addServiceClassPropertiesToPlan (provisioningTaskDetails);

				dUPlan.setProvisioningUserTaskDetails (provisioningTaskDetails);

				dUPlan.setDeliveryUnitPlan(mSelectedRecipeCandidate);
				
				Connection dbc = pConn.getConnection();
				// The plan is serialized into an input blob and committed under the unit's user
				// ticket before the reservation, so cleanupPlan has stored state to remove when
				// the reservation fails.
				TPlanInputs inputAccessor = new TPlanInputs(dbc);
				SMACInputBLOB blob = new SMACInputBLOB(dUPlan);
				inputAccessor.insert (dUPlan, blob, pDeliveryUnit.getUserTicket());
				inputAccessor.commit();
				inputAccessor = null;

				// Reserve the resources for the plan; a conflicting reservation
				// leads to a retry
				mRetry = !mSelectedRecipeCandidate.handleResourceReservation(dUPlan.ID);
				if (mRetry)
				{
				    mLTH.traceWarning("Conflicting Reservation during " + mRetries + ". plan creation detected.");
					// The conflicting plan is cleaned up, and a fresh invoker plus a null
					// selection make the next attempt start clean; the maps are rebuilt at the top
					// of the loop.
					SMACManager.get().cleanupPlan(dUPlan.ID);
					dUPlan = new SMACPlanInvoker ();
					mSelectedRecipeCandidate = null;
					mRetries++;
				}
				
				//  Retry while retries are left
				if (mRetry && mRetries <= mMaxRetries)
				{
					continue;
				}
				// Retries are used up: with a max of 3, the fourth failed reservation lands here.
				if (mRetry)
				{
					throw new TPCServerException(new TPCMessage("HWNCA0061E", null));
				}
				return dUPlan;
			}

			//  The plan could not be scheduled
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(2);
			throw new TPCServerException(new TPCMessage("HWNCA0005E",
			        new String[]{nf.format(pDeliveryUnit.getDUTotalCapacity() / 1.073741824E09)}));
		}
        catch (SQLException e)
        {
            // Exceptions raised by the database layer are converted to the same server exception
            // used by the other queries.
            throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} 
        catch (GeneralException ex)
        {
            //  Capture the message ID which is common to disk encrypted messages.
            String msgID = ex.getMessageID();
            String[] inserts = null;
            if (ex.getArgs() != null)
            {
                //  Convert the arguments (if any) to string arrays.  
                inserts = new String[ex.getArgs().length];
                for (int i = 0; i < ex.getArgs().length; i++)
                {
                    inserts[i] = ex.getArgs()[i].toString();
                }
            }
            throw new TPCServerException (new TPCMessage (msgID, inserts));
		} 
        finally
		{
			// The connection is closed on every exit path; a close failure is only traced, so the
			// original result or exception still reaches the caller.
			if (pConn != null)
				try {
					pConn.close();
				} catch (SQLException pEx) {
					mLTH.traceError(pEx.getMessage(), pEx);
				}

			mLTH.exit(null);
		}
	}
   
}
