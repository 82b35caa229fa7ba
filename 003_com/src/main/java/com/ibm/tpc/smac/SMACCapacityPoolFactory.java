package com.ibm.tpc.smac;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.CapacityPool;
import com.ibm.tpc.infrastructure.database.objects.ServiceClass2capacityPool;
import com.ibm.tpc.infrastructure.database.objects.TGroup;
import com.ibm.tpc.infrastructure.database.objects.TGroup2res;
import com.ibm.tpc.smac.api.ISMACCapacityPool;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.serviceclass.ISMACSCCapacityCalculator;
import com.ibm.tpc.smac.serviceclass.SMACServiceClassBase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton for querying capacity pool information.
 * This class does not contain any members that get altered at method invocation time.
 */
public class SMACCapacityPoolFactory {
       
    /** Singleton instance. */
    private static SMACCapacityPoolFactory stSingletongInstance = null;
    
    /** 
     * Static initializer.
     */
    static {
        // The instance is built eagerly when the class is loaded, so get() needs no locking and
        // never returns null.
        stSingletongInstance = new SMACCapacityPoolFactory();
    }
    
    /**
     * Singleton constructor.
     */
    private SMACCapacityPoolFactory() {         

    }

    /**
     * Get capacity pool factory singleton instance.
     * @return singleton capacity pool factory instance.
     */
    public static SMACCapacityPoolFactory get() {
        return stSingletongInstance;     
    }

    /**
     * Get information about one SMAC base capacity pool. This does not care about any used resources.
     * @param pCapacityPoolId SMAC capacity pool id.
     * @param allowVirtual Set to true, if pCapacityPoolId 0 means: virtual capacity pool for GenericServiceClass calculations is requested.
     * @return SMAC capacity pool base instance.
     */
	public SMACCapacityPoolBase getSMACCapacityPool(final int pCapacityPoolId, boolean allowVirtual)
	{	
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSMACCapacityPool", new Object[] {pCapacityPoolId});
		
		DBConnection mDBCon = null;
		SMACCapacityPoolBase mCPBase = null;
		try {
			// Id 0 stands for the virtual pool only when the caller asks for it; with allowVirtual
			// false, id 0 is looked up in the DB like any other id and fails if absent.
			if (pCapacityPoolId==0 && allowVirtual) {
				mCPBase = new SMACCapacityPoolBase();
			} else {
				// Query DB for capacity pool
				mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				CapacityPool pool = getCapacityPoolDBbyId(mDBCon, pCapacityPoolId);
				
				// In case null was returned, we did not find the capacity pool
				if ( pool == null )
				{
					// A missing pool is reported as an invalid parameter; this exception is thrown
					// outside the SQLException handler, so no rollback is attempted, but the
					// finally block still closes the connection.
					throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E",
							"capacityPoolID:" + pCapacityPoolId, mLTH);
				}		
				mCPBase = new SMACCapacityPoolBase(pool);
			}
			return mCPBase;
		} catch (SQLException e) {
			mLTH.traceError("Unable to query capacity pool.", e);
			try {
				if ( mDBCon != null ) {
					// Rollback is best effort; its own failure is only traced so the original SQL
					// error is the one rethrown below.
					mDBCon.rollback();
				}
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
            try {
                if (mDBCon != null) {
                    // Runs on success and on every exception path, so the pooled connection is
                    // always handed back; a close failure is only a warning and never masks the
                    // result.
                    mDBCon.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            mLTH.exit(mCPBase);
		}
	}

	/**
     * Get information about all SMAC base capacity pools. This does not care about any used resources.
	 * @param includeVirtual Set to true, if the resulting list should also contain one SMACCapacityPoolBase object
	 *        with information about the virtual capacity pool, which is used for GenericServiceClass calculations.
	 * @return List of SMACCapacityPoolBase objects.
	 */
	public List<SMACCapacityPoolBase> getSMACCapacityPools(boolean includeVirtual)
	{	
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSMACCapacityPools", new Object[0]);
		
		DBConnection mDBCon = null;
		List<SMACCapacityPoolBase> mListOfBaseCPs = new ArrayList<SMACCapacityPoolBase>();
		try {
			// The virtual pool, when requested, is always the first element, ahead of the DB
			// pools.
			if (includeVirtual) {
				// Add virtual capacity pool
				mListOfBaseCPs.add(new SMACCapacityPoolBase());
			}
			// Query DB for capacity pools
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			List<CapacityPool> pools = getAllCapacityPools(mDBCon);
			for ( CapacityPool aCP : pools )
			{
			    mListOfBaseCPs.add(new SMACCapacityPoolBase(aCP));	
			}
			// With no pools in the DB the list is empty, or holds only the virtual pool.
			return mListOfBaseCPs;
		} catch (SQLException e) {
			mLTH.traceError("Unable to query capacity pools.", e);
			try {
				if ( mDBCon != null ) {
					mDBCon.rollback();
				}
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
            try {
                if (mDBCon != null) {
                    mDBCon.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            mLTH.exit(mListOfBaseCPs);
        }
	}
	
	/**
	 * Query TPC-D for capacity pool information.
	 * @param pDBCon Database connection.
	 * @param pPoolId Capacity pool id.
	 * @return CapacityPool DB object.
	 * @throws SQLException
	 */
	private CapacityPool getCapacityPoolDBbyId(DBConnection pDBCon, final int pPoolId) throws SQLException	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapacityPoolDBbyId", new Object[]{pDBCon, pPoolId});
		
		CapacityPool mPool = null;
		
		try {
			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(CapacityPool.getColumnInfo("GROUP_ID"), pPoolId);
			CapacityPool.CapacityPoolCursor poolc = CapacityPool.getCursor(pDBCon, where, null);
			// Only the first matching row is used; null is returned when no row matches.
			if ( poolc.next() )
			{
				mPool = poolc.getObject();					
			}
			// The cursor is closed only when next() and getObject() succeed; an SQLException skips
			// this close.
			poolc.close();
			return mPool;
		} finally {
			mLTH.exit(mPool);
		}
	}
	
	/**
	 * Query TPC-D for capacity pool information.
	 * @param pDBCon Database connection.
	 * @return List of CapacityPool DB object.
	 * @throws SQLException
	 */
	private List<CapacityPool> getAllCapacityPools(DBConnection pDBCon) throws SQLException	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getAllCapacityPools", new Object[]{pDBCon});
		
		List<CapacityPool> mListOfPool = new ArrayList<CapacityPool>();
		try {
			// Null where-clause selects every capacity pool row.
			CapacityPool.CapacityPoolCursor poolc = CapacityPool.getCursor(pDBCon, null, null);
			while ( poolc.next() )
			{
				mListOfPool.add(poolc.getObject());					
			}
			poolc.close();
			return mListOfPool;
		} finally {
			mLTH.exit(mListOfPool);
		}
	}	

	/**
	 * Creates a new capacity pool in DB.
	 * @param pCapacityPool SMAC capacity pool object containing all information for creation.
	 * @return Id of the new capacity pool.
	 */
	public int createSMACCapacityPool(ISMACCapacityPool pCapacityPool)	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createSMACCapacityPool", new Object[]{pCapacityPool});
		
		int mPoolId = -1;
		DBConnection mDBCon = null;
		
		try {
			// Create Capacity in DB
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			// The id is taken before the inserts so the same value keys both the TGroup row and
			// the CapacityPool row.
			mPoolId = AutoIdentifier.getIdentifier(1, 1);
			TGroup grp = new TGroup();
			grp.setGroupId(mPoolId);
			grp.setGroupType((short)179);
			grp.setCreator(pCapacityPool.getCPCreator());
			grp.setLastModUser(pCapacityPool.getCPCreator());
			grp.setLastModified(0.0);
			grp.setShareMode("0");			
			grp.setName(pCapacityPool.getCPName());
			grp.setDescription(pCapacityPool.getCPDescription());
			grp.setUserAttrib1(pCapacityPool.getCPAttr1());
			grp.setUserAttrib2(pCapacityPool.getCPAttr2());
			grp.setUserAttrib3(pCapacityPool.getCPAttr3());
			grp.setFlags (DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL.getTypeId());
			
			// The TGroup row is inserted before the CapacityPool row sharing its id; both go out
			// in one commit, so a failure in either is rolled back together.
			grp.insert(mDBCon);
			CapacityPool cp = new CapacityPool();
			cp.setGroupId(mPoolId);
			cp.insert(mDBCon);			
			
			mDBCon.commit();
			// The returned id is only valid after the commit above succeeds; on failure a server
			// exception is thrown instead.
			return mPoolId;
		} catch (SQLException e) {
			mLTH.traceError("Unable to create new capacity pool.", e);
			try {
				if ( mDBCon != null ) {
					mDBCon.rollback();
				}
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
            try {
                if (mDBCon != null) {
                    mDBCon.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            mLTH.exit(mPoolId);
        }
	}

	/**
	 * Deletes a capacity pool from DB.
	 * @param pCapacityPoolId SMAC capacity pool id.
	 */
	public void deleteCapacityPool(final int pCapacityPoolId)	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteCapacityPool", new Object[]{pCapacityPoolId});
		
		DBConnection mDBCon = null;
		try {
				// Delete Capacity in DB
			mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			
			// First remove connections to SC
	        Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
	        where.put(ServiceClass2capacityPool.getColumnInfo("CP_ID"), pCapacityPoolId);
	        // Service class links are removed first, inside the same transaction, so no link is
	        // left pointing at a deleted pool.
	        ServiceClass2capacityPool.deletes(mDBCon, where);				

			// Then delete Capacity Pool
	        where = new Hashtable<ColumnInfo, Object>();
	        where.put(CapacityPool.getColumnInfo("GROUP_ID"), pCapacityPoolId);
	        int count = CapacityPool.deletes(mDBCon, where);
			// Zero deleted rows means the id is unknown; the exception skips the commit, and the
			// link deletion above is not rolled back here, only left uncommitted when the
			// connection closes.
			if ( count == 0 )
			{
				throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E",
						"capacityPoolID:" + pCapacityPoolId, mLTH);
			}
			where = new Hashtable<ColumnInfo, Object>();
	        where.put(TGroup.getColumnInfo("GROUP_ID"), pCapacityPoolId);
	        TGroup.deletes(mDBCon, where);
	        
	        // Finally remove connections to Resources
	        where = new Hashtable<ColumnInfo, Object>();
	        where.put(TGroup2res.getColumnInfo("GROUP_ID"), pCapacityPoolId);
	        // The count of removed resource links is only used for the trace message.
	        int rescount = TGroup2res.deletes(mDBCon, where);
	        
			// All four deletions become visible together at this single commit.
			mDBCon.commit();
			mLTH.traceInfo("Deleted capacity pool with id " + pCapacityPoolId + " and " + rescount + " resources.");

		} catch (SQLException e) {
			mLTH.traceError("Unable to delete capacity pool.", e);
			try {
				if ( mDBCon != null ) {
					mDBCon.rollback();
				}
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
            try {
                if (mDBCon != null) {
                    mDBCon.close();
                }
            } catch (SQLException e) {
                mLTH.traceWarning("Unable to close connection properly: " + e.getMessage());
            }
            mLTH.exit(null);
        }
	}
	
    /**
     * Calculates the Service Class capacities for given capacity Pool.
     * @param pool SMAC base capacity pool object.
     * @param pSCTypes List of delivery unit types for which capacities has to be calculated.
     */
    public void calcCapacities(SMACCapacityPoolBase pool, List<ISMACDeliveryUnit.DUType> pSCTypes)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "calcCapacities", new Object[]{pool, pSCTypes});
        try {
            List<SMACCapacityPoolBase> listOfPools = new ArrayList<SMACCapacityPoolBase>();
            // Delegates to the list variant so a single pool follows exactly the same calculation
            // path.
            listOfPools.add(pool);
            calcCapacities(listOfPools, pSCTypes);
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Calculates the Service Class capacities for the list of given capacity Pools.
     * First the union of all resources in the capacity pool list is built, together with a map
     * of the resources of each capacity pool. The service classes related to these resources
     * gather the capacity information, and for each capacity pool supported by a service class
     * the service class object with its capacity values is added to that capacity pool.
     * 
     * @param listOfPools List of SMAC base capacity pool objects.
     * @param pSCTypes List of delivery unit types for which capacities has to be calculated.
     */
    public void calcCapacities(List<SMACCapacityPoolBase> listOfPools, List<ISMACDeliveryUnit.DUType> pSCTypes)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "calcCapacities", new Object[]{listOfPools, pSCTypes});
        try {
            // Make union for all resources in the list of all services
            Set<SMACCPResource> unionOfAllResources = new HashSet<SMACCPResource>();
            Map<Integer, List<SMACCPResource>> resourceTree = new HashMap<Integer, List<SMACCPResource>>();
            for (SMACCapacityPoolBase aPool : listOfPools) {
                // Keyed by pool id; if two pools share an id, the later one's resource list
                // replaces the earlier in this map.
                resourceTree.put(aPool.getSMACCapacityPoolAttributes().getCPId(), aPool.getResourceList(false));
                // The set removes duplicates, so a resource shared by several pools is passed to
                // the service class lookup only once.
                unionOfAllResources.addAll(aPool.getResourceList());
            }
                
            // Get all service classes related to the extracted resources
            SMACServiceClassManager bSCManager = SMACServiceClassManager.getSMACServiceClassManager();
            // Only service classes of the requested delivery unit types and tied to at least one
            // of these resources are considered.
            Set<SMACServiceClassBase> bSCs = bSCManager.getServiceClassesforCPResources(unionOfAllResources, pSCTypes);
            
            // For each supported service class out there, compute the service class capacity and assign to the proper service class objects in each CP
            for (SMACServiceClassBase bSC : bSCs)
            {
                // Gather and compute the capacity information
                ISMACSCCapacityCalculator calcObject = bSC.gatherCapacityInformation(unionOfAllResources, resourceTree);
                
                // Set the capacities with the corresponding service class objects for the capacity pools 
                // the resources of which are supported by the service class
                for (SMACCapacityPoolBase aPool : listOfPools) {
                    // Each pool receives one service class entry per supporting service class;
                    // pools supported by none are left unchanged, and entries are appended without
                    // clearing earlier results.
                    if (calcObject.isSupportedServiceClassForCapacityPool(aPool.getResourceList(), aPool.getSMACCapacityPoolAttributes().getCPId())) {
                        ISMACServiceClass sc = calcObject.getServiceClassWithCapacityValuesForCapacityPool(aPool.getResourceList(), aPool.getSMACCapacityPoolAttributes().getCPId());
                        aPool.cServiceClassCapacities.add(sc);
                    }
                }
            }
        } finally {
            mLTH.exit(null);
        }
    }
}
