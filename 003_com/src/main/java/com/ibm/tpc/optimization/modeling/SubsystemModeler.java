package com.ibm.tpc.optimization.modeling;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.modeling.entities.CompositeStorageVolumeModel;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.ServerModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Deals with modeling a storage subsystem entity, also supports the modeling of 
 * contained storage pools, and internal storage volumes (the default modeled entities for
 * volumes are volume copies -- where the primary copy comes into the model as the volume
 * and an additional copy comes into the model as an attached volume copy).
 * 
 * Usage of the main method: 
 * Substitute the values in the appropriate properties, dbURL, etc.
 * Other parameters:
 * 		subsystemModeler.setPopulateSecondaryCopyObjects: Saratoga only!
 * 
 *
 */
public class SubsystemModeler implements LogicalConfigurationModeler {

	private boolean retrieveGroupMembershipInformation = false;
	
	private boolean retrieveHostAssignmentsForVolumes = true;
	
	private static ILogger jobLogger = null;
	
	// Saratoga specific flag
	private boolean populateSecondaryCopyObjects = false;
	
	private boolean retrieveStorageVolumes = true;
	
	/**
	 * Main interface method for generating an optimization modeler logical entity from
	 * the database.
	 * 
	 * @param subsystemID The ID (from T_RES_STORAGE_SUBSYSTEM) of that we are creating a model out of.
	 * @param dbConn A valid TPC database connection.
	 * @return The model of a storage subsystem as populated from the TPC database.
	 */
	public EntityModel generateLogicalModel(int subsystemID, DBConnection dbConn)
			throws TPCRemoteException {
		final String methodName = "generateLogicalModel"; 
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName,
					new Object[] {subsystemID, dbConn});	

		// Without group membership an empty map is passed, so later lookups by capacity pool ID
		// simply return null.
		Map<Integer, String> capacityPoolsMap = (retrieveGroupMembershipInformation ? getCapacityPools(dbConn, subsystemID) : new HashMap<Integer, String>());
		
		// Order matters: pools need the subsystem model, and volumes are loaded per pool, so pools
		// must be populated first.
		StorageSubsystemModel model = retrieveSubsystem(subsystemID, dbConn, capacityPoolsMap);

    	// Now retrieve the storage pools.
		retrieveSubsystemPools(model, dbConn, capacityPoolsMap);

		// Only one of the two volume loaders runs: copy-level modeling puts each vdisk copy in as
		// its own volume instead of attaching the second copy to the primary.
		if(retrieveStorageVolumes)
		{
			// Now retrieve the storage volumes as a final step.
			// Saratoga modeling semantics: do not model volumes and
			// attached volume copy as the same logical entity.
			if(!populateSecondaryCopyObjects)
				retrieveSubsystemVolumes(model, dbConn,capacityPoolsMap);
			else
				retrieveSubsystemVDiskCopies(model, dbConn);
		}
		
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName);
		
		return model;
	}

	/**
	 * Retrieves the volumes for a particular storage subsystem model.
	 * 
	 * <br/><br/>
	 * <b>Statement Parameters:</b><br/>
	 * <ul>
	 *   <li> the ID of the pool to retrieve volumes for, 1st parm 
	 * </ul>
	 * 
	 * @param subsystemModel The subsystem model to populate storage volumes for.
	 */
	protected void retrieveSubsystemVolumes(StorageSubsystemModel subsystemModel, DBConnection dbConn, Map<Integer, String> capacityPoolsMap)
	throws TPCRemoteException
	{
		final String methodName = "retrieveSubsystemVolumes"; 
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName,
					new Object[] {subsystemModel, capacityPoolsMap});

		DBPreparedStatement volumeConfigQuery = null;
		String sql = 
			//Select the primary volume, the displayname together with the vdisk_copy_id
			//to create a model out of the secondary vdisk copy (if non existing in the model).
			  "select sv.svid, sv.display_name, sv.name, sv.real_capacity," +
				 " sv.reserved, sv.mirror_count, vc.vdisk_copy_id, vc.pool_id as vdisk_copy_pool_id," +
				 " sc.sc_id as service_class_id" +
			  " from T_RES_STORAGE_VOLUME sv" +
			  " left outer join T_RES_VDISK_COPY vc" +
			  " on sv.svid=vc.svid and vc.detectable=1 and vc.is_primary=0" +
			  " left outer join T_SMAC_DELIVERY_UNIT sc" +
			  " on sv.svid=sc.resource_id" +
			  " where sv.pool_id=? and sv.detectable=1";

		try {
			volumeConfigQuery = dbConn.prepareStatement(sql);

			// One prepared statement is reused across all pools; each pool call rebinds the pool
			// ID parameter.
			for(StoragePoolModel sp : subsystemModel.getStoragePools())
				retrieveStoragePoolVolumes(sp, volumeConfigQuery, dbConn,capacityPoolsMap);
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving storage volumes for subsystem entity model.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE); 
			}
		}
		finally {
			if(volumeConfigQuery != null)
				try { volumeConfigQuery.close(); } catch(Exception ignore) {}
			
			if (OptimizationAnalysisUtil.isLogging())
				OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName); 
		}
	}

	
	protected void retrieveStoragePoolVolumes(StoragePoolModel sp, DBPreparedStatement volumeConfigQuery, 
			DBConnection dbConn,  Map<Integer,String> capacityPoolsMap) {
		
		final String methodName = "retrieveStoragePoolVolumes"; 
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName,
					new Object[] {sp, volumeConfigQuery, capacityPoolsMap});
			
		DBResultSet rs = null;

		try {
			volumeConfigQuery.setInt(1, sp.getID());
			rs = volumeConfigQuery.executeQuery();

			// The pool's volumes are cleared before the rows are read, so repeat modeling replaces
			// the volume set rather than adding to it.
			sp.removeAllStorageVolumes();

			while(rs.next()) {
				int svid = rs.getInt("svid");
				String displayName = rs.getString("display_name");
				String name = rs.getString("name");
				long capacity = rs.getLong("real_capacity");
				short isReserved = rs.getShort("reserved");
				short mirrorCount = rs.getShort("mirror_count");
				int vdiskCopyId = rs.getInt("vdisk_copy_id");
				int vdiskCopyPoolId = rs.getInt("vdisk_copy_pool_id");
				int serviceClassId = rs.getInt("service_class_id");
				
				//Create the storage volume model.
				StorageVolumeModel sv = new StorageVolumeModel(svid,
						(displayName != null && displayName.trim().length() > 0 ?
							displayName : name), sp, sp.getParentSubsystem(), capacity);

				sp.addStorageVolume(sv, false);
				
				if(isReserved == 1)
					sv.setIFSVolume(true);
				
				// A missing secondary copy reads as 0 from the outer join, so a volume is marked
				// mirrored only when more than one copy exists and a non-primary copy row was
				// actually found.
				if(mirrorCount > 1 && vdiskCopyId > 0) {
					//The volume for which we are creating is the primary copy.
					//Add the associated second copy to the model.
					//We also remember the secondCopyPoolID and the secondCopyID.
					sv.setMirroredVolume(true);
					sv.setSecondVdiskCopyId(vdiskCopyId);
					sv.setSecondVdiskCopyPoolId(vdiskCopyPoolId);
				}

				if(retrieveGroupMembershipInformation) {
					// Volumes take the capacity pool of their parent storage pool rather than
					// looking up their own, which needs retrieveSubsystemPools to have run first.
					int cpId = sp.getContainingGroupID();
					
					sv.setContainingGroupID(cpId);
					sv.setContainingGroupName(capacityPoolsMap.get(cpId));
				}
				
				//Set the service class ID of the volume.
				sv.setServiceClassId(serviceClassId);
				
			}
			
			if(retrieveHostAssignmentsForVolumes)
			{
				// Host assignments must be set before affiliated volumes are worked out; the
				// grouping steps below read the servers attached here.
				setHostAssignments4PoolVolumes(dbConn,sp);
				
				//Perform grouping of affiliated volumes.
				//1st -- have each volume populate its "affiliated volumes".
				for(StorageVolumeModel sv : sp.getStorageVolumes())
					sv.populateAffilitatedVolumes();
				
				//2nd -- build composite volumes out of the affiliated volumes.
				for(StorageVolumeModel sv : sp.getStorageVolumes())
				{
					// A volume already held by an earlier composite volume starts no new one, so
					// every composite is built around the first volume met of its group.
					boolean foundVolumeInCompositeVolume = false;
					
					for(CompositeStorageVolumeModel csvm : sp.getCompositeStorageVolumes())
					{
						if(csvm.getCoLocatedStorageVolumes().containsKey(sv.getID()))
						{
							foundVolumeInCompositeVolume = true;
						}
					}
					
					//If we have not already added this volume to a composite volume entity
					//(i.e. this is the first time we are encountering it), create a new
					//composite volume entity with the current volume as the primary volume.
					if(!foundVolumeInCompositeVolume && !sv.getAffilitatedVolumes().isEmpty())
					{
						HashMap<Integer,StorageVolumeModel> affiliatedVolumes = new HashMap<>();
						for(StorageVolumeModel affiliatedVolume : sv.getAffilitatedVolumes())
							affiliatedVolumes.put(affiliatedVolume.getID(), affiliatedVolume);
						CompositeStorageVolumeModel newcsvm = new CompositeStorageVolumeModel(sv,affiliatedVolumes);
						sp.getCompositeStorageVolumes().add(newcsvm);
					}
				}
			}
			
			// This runs even when host assignments are skipped, so member volumes always reflect
			// the volumes just loaded.
			sp.populateMemberVolumes();
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving storage volumes for storage pool {1} in subsystem with ID: {2}.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE); 
			}
		}
		catch(IllegalArgumentException iae) {
			if (OptimizationAnalysisUtil.isLogging()) {
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, iae); 
			}
		}
		finally {
			if(rs != null)
				try { rs.close(); } catch(Exception ignore) {}

			if (OptimizationAnalysisUtil.isLogging())
				OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName); 
		}
	}

	
	/**
	 * Retrieves the storage pools for a particular storage subsystem model.
	 * 
	 * <br/><br/>
	 * <b>Statement Parameters:</b><br/>
	 * <ul>
	 *   <li> the ID of the subsystem to retrieve storage pools for, 1st parm 
	 * </ul>
	 * 
	 * @param subsystemModel The subsystem model to populate storage pools for.
	 */
	protected void retrieveSubsystemPools(StorageSubsystemModel subsystemModel, DBConnection dbConn, Map<Integer, String> capacityPoolsMap) throws TPCRemoteException
	{
		final String methodName = "retrieveSubsystemPools"; 
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName,
					new Object[] {subsystemModel, dbConn, capacityPoolsMap});

	    DBPreparedStatement storagePoolConfigQuery = null;
		DBResultSet rs = null;

		try {
			String sql = 
					"select p.POOL_ID," +
						" COALESCE(NULLIF(p.DISPLAY_NAME, ''), p.NAME) DISPLAY_NAME," +
						" p.TOTAL_MANAGED_SPACE," +
						" p.REMAINING_MANAGED_SPACE," +
						" p.EXTENT_SIZE," +
						" p.VIRTUAL_CAPACITY," +
						" p.USED_CAPACITY," +
						" p.OPERATIONAL_STATUS," +
						" p.PRIMORDIAL," +
						" t.TIER_VALUE as TIER, " + 
						" (select sum(res.RESERVED_PHYSICAL_SPACE) from T_PLAN_RESERVATION res where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId() + " and res.RESOURCE_ID = p.POOL_ID) RESERVED_PHYSICAL_SPACE," +
						" (select sum(res.RESERVED_VIRTUAL_SPACE) from T_PLAN_RESERVATION res" +
						" where res.RESOURCE_TYPE = " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId() + " and res.RESOURCE_ID = p.POOL_ID) RESERVED_VIRTUAL_SPACE" +
						(retrieveGroupMembershipInformation ? 
							", COALESCE((select G2R.GROUP_ID " +
								"from T_SMAC_CAPACITY_POOL CP, T_GROUP2RES G2R, T_RES_STORAGE_SUBSYSTEM ss, " +
								"T_RES_STORAGE_POOL sp " + 
								" where CP.GROUP_ID = G2R.GROUP_ID " +
								" and ((g2r.RESOURCE_ID = ss.SUBSYSTEM_ID and G2R.RES_TYPE = 189) or " + 
								"(G2R.RESOURCE_ID = sp.POOL_ID and G2R.RES_TYPE = 190))" +
								" and sp.POOL_ID = p.POOL_ID" +
								" and sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID" +
								" and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 fetch first row only), -1) CP_ID" :
							"") +
						" from T_RES_STORAGE_POOL p" +
						" left outer join T_RES_TIER t on t.T_RES_TIER_ID = p.POOL_TIER_ID" +
						" where p.SUBSYSTEM_ID = ? and p.DETECTABLE = 1";

			storagePoolConfigQuery = dbConn.prepareStatement(sql);
			storagePoolConfigQuery.setInt(1, subsystemModel.getID());
			rs = storagePoolConfigQuery.executeQuery();
			long subsystemTotalManagedSpace = 0;

			while(rs.next()) {
				// getLong returns a primitive long, so this wrapper is never null and a NULL
				// column sums as 0; the subsystem total includes primordial pools because the skip
				// comes after this line.
				Long totalManagedSpace = rs.getLong("TOTAL_MANAGED_SPACE");
				if(totalManagedSpace != null)
					subsystemTotalManagedSpace += totalManagedSpace;	
				short primordial = rs.getShort("PRIMORDIAL"); 
				// Primordial pools count toward the subsystem total above but get no pool model.
				if(primordial == 1)
					continue;
				int poolID = rs.getInt("POOL_ID");
				String poolName = rs.getString("DISPLAY_NAME");

				//Reuse the storage pool model if it already exists, otherwise create it.
				StoragePoolModel spm = subsystemModel.getStoragePool(poolID);
				// Pools already present in the subsystem model are reused and only have their
				// figures refreshed, so repeat calls do not duplicate pools.
				if(spm == null) {
					spm = new StoragePoolModel(poolID, poolName, subsystemModel);
					subsystemModel.addStoragePool(spm);
				}
				
				spm.setTotalManagedSpace(totalManagedSpace);

				Long remainingManagedSpace = rs.getLong("REMAINING_MANAGED_SPACE");
				spm.setRemainingManagedSpace(remainingManagedSpace);

				Long virtualCapacity = rs.getLong("VIRTUAL_CAPACITY");
				spm.setTotalVirtualCapacity(virtualCapacity != null ? virtualCapacity.longValue() : 0);

				Long usedCapacity = rs.getLong("USED_CAPACITY");
				spm.setUsedCapacity(usedCapacity != null ? usedCapacity.longValue() : 0);

				int tierValue = rs.getInt("TIER");
				// A tier of 0 means no tier row matched the left outer join; such pools are not
				// registered under any tier level.
				if (tierValue != 0) {
					spm.setTierValue(tierValue);
					subsystemModel.addStoragePoolIdToTierLevel(tierValue, poolID);
				}
					
				int extentSize = rs.getInt("EXTENT_SIZE");
				// An extent size of 0 (also what a NULL column reads as) falls back to 1024, so
				// later division by the extent size never sees zero.
				spm.setExtentSize(extentSize != 0 ? extentSize : 1024);

				spm.setTotalReservedPhysicalSpace(rs.getLong("RESERVED_PHYSICAL_SPACE"));
				spm.setTotalReservedVirtualSpace(rs.getLong("RESERVED_VIRTUAL_SPACE"));
				
				if(retrieveGroupMembershipInformation) {
					// The query gives -1 when no capacity pool matches, so the pool keeps the ID
					// -1 and the map lookup yields a null name.
					int cpId = rs.getInt("CP_ID");
					
					spm.setContainingGroupID(cpId);
					spm.setContainingGroupName(capacityPoolsMap.get(cpId));
				}
			}

			subsystemModel.setTotalManagedSpace(subsystemTotalManagedSpace);
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving storage pools for subsystem.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE); 
			}
		}
		catch(IllegalArgumentException iae) {
			if (OptimizationAnalysisUtil.isLogging()) {
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, iae); 
			}
		}
		finally {
			if(rs != null)
				try { rs.close(); } catch(Exception ignore) {}

			if(storagePoolConfigQuery != null)
				try { storagePoolConfigQuery.close(); } catch(Exception ignore) {}

			if (OptimizationAnalysisUtil.isLogging())
				OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName); 
		}
	}

	protected StorageSubsystemModel retrieveSubsystem(int subsystemID, DBConnection dbConn, Map<Integer, String> capacityPoolsMap)
	{
		final String methodName = "retrieveSubsystem"; 
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName,
					new Object[] {subsystemID, capacityPoolsMap});

		StorageSubsystemModel subsystemModel = null;

		//Query the metadata of a disk subsystem (and construct the 
		//subsystem model out of it.
		DBPreparedStatement ps = null;
		DBResultSet rs = null;

		try {
			String sql = 
				"select s.display_name, s.os_type, s.type from t_res_storage_subsystem s where s.subsystem_id = ?"; 

			ps = dbConn.prepareStatement(sql);
			ps.setInt(1, subsystemID);
			rs = ps.executeQuery();
			String subsystemDisplayName = null;
			// These defaults apply when no subsystem row matches; the display name then stays
			// null.
			short osType = 21;
			String type = "SVC";

			if(rs.next()) {
				subsystemDisplayName = rs.getString("display_name");
				osType = rs.getShort("os_type");
				type = rs.getString("type");
			}

			subsystemModel = new StorageSubsystemModel(subsystemID, subsystemDisplayName);
			subsystemModel.setOsType(osType);
			subsystemModel.setDeviceType(type);
			
			// capacityPoolsMap is null when called from generateTopLevelEntityModelOnly, hence the
			// null check.
			if(retrieveGroupMembershipInformation && capacityPoolsMap != null)
				subsystemModel.addContainedCapacityPoolIds(capacityPoolsMap.keySet());
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving metadata for storage subsystem
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE);
			}
		}
		catch(IllegalArgumentException iae) {
			if (OptimizationAnalysisUtil.isLogging()) {
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, iae); 
			}
		}
		finally {
			if(rs != null)
				try { rs.close(); } catch(Exception ignore) {}

			if(ps != null)
				try { ps.close(); } catch(Exception ignore) {}
		}

		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName);

		// Returns null if the query failed before the model was built.
		return subsystemModel;
	}
	
	public static void main(String[] args) {
		//Test out the modeling and math models for Saratoga.
		final String schemaName = "TPC";
	  final String dbURL = "jdbc:db2://tpcdb.example:50000/TPCDB"; 
	  final String userName = "<db-user>";
	  final String password = "<db-password>";
	  final String driverName = "com.ibm.db2.jcc.DB2Driver";
	  System.setProperty("tpc.environment", "Device_Server");  
	  System.setProperty("tsnm.baseDir", "C:\\TPC\\development\\workspace\\Device_Server");

	  //Construct the data source/connection bean
	  DBConnPoolDataSource.initialize(driverName, dbURL, schemaName, userName, password, 5);
	  
		String ioscoreID = "2002";
		DBConnection dbc = null;
	  try {
			final DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbc = (DBConnection) ds.getPooledConnection();	
			Calendar startTime = Calendar.getInstance();
			startTime.set(Calendar.MILLISECOND, 0);
			startTime.set(Calendar.SECOND, 0);
			startTime.set(Calendar.MINUTE, 0);
			startTime.set(Calendar.HOUR_OF_DAY, 0);
			//From midnight, go back ten minutes and one day
			startTime.add(Calendar.MINUTE, -10);
			startTime.add(Calendar.DAY_OF_YEAR,-1);
			System.out.println("Analyze PM data starting from: " + startTime.getTime());
			StorageSubsystemModel ssm = (StorageSubsystemModel) new SubsystemModeler().generateLogicalModel(Integer.parseInt(ioscoreID), dbc);
			IOScoreModelAnalyzer analyzer = new IOScoreModelAnalyzer();
			boolean result = analyzer.analyzeModel(ssm);
			if(result)
			{
				System.out.println("Successfully analyzed model");
				System.out.println(ssm);
			}
			else
			{
				System.out.println("Could not analyze model.");
			}
		}
	  catch(Exception e) {
		  System.err.println(e);
		  e.printStackTrace(System.err);
	  }
	  finally {
		  if(dbc != null)
			  try { dbc.close(); } catch(Exception ignore) {}		  
	  }
	}

	/**
	 * This flag will indicate whether or not this modeler will retrieve
	 * general purpose group membership information for created storage subsystem model objects.
	 * 
	 * @param retrieve  Whether to retrieve this extra information.
	 */
	public void setRetrieveGroupMembershipInformation(boolean retrieve) {
		retrieveGroupMembershipInformation = retrieve;
	}
	
	/**
	 * Return whether or not this modeler will retrieve
	 * general purpose group membership information for created storage subsystem model objects.
	 * 
	 * @return boolean  Whether to retrieve this extra information.
	 */
	public boolean retrieveGroupMembershipInformation() {
		return retrieveGroupMembershipInformation;
	}	

	/**
	 * Get the ID of the containing capacity pool for an entity such as a volume.  
	 * 
	 * @param conn    The database connection to use in finding the capacity pool ID.
	 * @param volID   The ID of the entity to find the containing capacity pool for.
	 * @return int    The ID of the capacity pool that "owns" this volume.
	 */
	@Deprecated
	protected int getCapacityPool4Volume(DBConnection conn, int volID) {
		return getCapacityPool4Entitity(conn, volID, 
				"select G2R.GROUP_ID " +
						"   from T_SMAC_CAPACITY_POOL CP, T_GROUP2RES G2R, T_RES_STORAGE_SUBSYSTEM ss, " +
						"        T_RES_STORAGE_POOL sp, T_RES_STORAGE_VOLUME sv " +
						"   where CP.GROUP_ID = G2R.GROUP_ID " +
						"      and ((g2r.RESOURCE_ID = ss.SUBSYSTEM_ID and G2R.RES_TYPE = 189) " +
						"           OR (G2R.RESOURCE_ID = sp.POOL_ID and G2R.RES_TYPE = 190)) " +
						"      and sv.SVID = ? " +
						"      and sv.POOL_ID = sp.POOL_ID " +
						"      and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID " + 
						"      and sv.DETECTABLE=1",
				"select CASE when sv.DISPLAY_NAME IS NOT NULL AND RTRIM(sv.DISPLAY_NAME) != '' " +
						"            then sv.DISPLAY_NAME " +
						"            else sv.NAME end " +
						"from T_RES_STORAGE_VOLUME sv where sv.SVID = ?",
				"HWN024033W");
	}
	
	/**
	 * Get the ID of the containing capacity pool for an entity such as a pool.
	 * 
	 * @param conn   The database connection to use in finding the capacity pool ID.
	 * @param poolID The ID of the entity to find the containing capacity pool for.
	 * @return int   The ID of the capacity pool that "owns" this pool.
	 */
	@Deprecated
	protected int getCapacityPool4Pool(DBConnection conn, int poolID) {
		return getCapacityPool4Entitity(conn, poolID, 
				"select G2R.GROUP_ID " +
						"   from T_SMAC_CAPACITY_POOL CP, T_GROUP2RES G2R, T_RES_STORAGE_SUBSYSTEM ss, " +
						"        T_RES_STORAGE_POOL sp " + 
						"   where CP.GROUP_ID = G2R.GROUP_ID " +
						"      and ((g2r.RESOURCE_ID = ss.SUBSYSTEM_ID and G2R.RES_TYPE = 189) " +
						"           OR (G2R.RESOURCE_ID = sp.POOL_ID and G2R.RES_TYPE = 190)) " +
						"      and sp.POOL_ID = ? " +
						"      and sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID " + 
						"      and sp.DETECTABLE=1 and sp.PRIMORDIAL=0 ",
				"select CASE when pool.DISPLAY_NAME IS NOT NULL AND RTRIM(pool.DISPLAY_NAME) != '' " +
						"            then pool.DISPLAY_NAME " +
						"            else pool.NAME end " +
						"from T_RES_STORAGE_POOL pool where pool.POOL_ID = ?",
				"HWN024034W");
	}

	/**
	 * Get the IDs of the capacity pools for the subsystem.
	 * 
	 * @param conn  A valid database connection.
	 * @param ssId  The ID of the subsystem to find the capacity pools for.
	 * @return Map  The IDs of the capacity pools mapped to their names.
	 */
	private Map<Integer, String> getCapacityPools(DBConnection conn, int ssId) {
		final String methodName = "getCapacityPools"; 
		Map<Integer, String> cpMap = new HashMap<>();
	
		DBPreparedStatement dbPS = null;
    	DBResultSet rs = null;
		 
		 try {
			 dbPS = conn.prepareStatement(
					 "select distinct G2R.GROUP_ID, GR.NAME " +
							 "   from T_SMAC_CAPACITY_POOL CP, T_GROUP2RES G2R, T_GROUP GR, T_RES_STORAGE_SUBSYSTEM SS, T_RES_STORAGE_POOL SP " +
							 "   where CP.GROUP_ID = G2R.GROUP_ID and G2R.GROUP_ID = GR.GROUP_ID " +
							 "      and ((G2R.RESOURCE_ID = SS.SUBSYSTEM_ID and G2R.RES_TYPE = 189 and SS.DETECTABLE=1 and SS.SUBSYSTEM_ID = ?)" +
							 "         or (G2R.RESOURCE_ID = SP.POOL_ID and G2R.RES_TYPE = 190 and SP.DETECTABLE=1 and SP.SUBSYSTEM_ID = ?))");
			 dbPS.setInt(1, ssId);
			 dbPS.setInt(2, ssId);
			 rs = dbPS.executeQuery();
			 
			 // A capacity pool linked both through the subsystem and through a pool appears once,
			 // as the query is distinct and the map is keyed by group ID.
			 while (rs.next())
				 cpMap.put(rs.getInt(1), rs.getString(2));
		 } 
		 catch(SQLException sqlE) {
			 if (OptimizationAnalysisUtil.isLogging()) {
				 OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE);
			 }
		 }
		 finally {
			 if(rs != null)
				 try { rs.close(); } catch(Exception ignore) {}

			 if(dbPS != null)
				 try { dbPS.close(); } catch(Exception ignore) {}
		 }
	
		 // The warning goes only to the job logger, and only when one is set; a failed query also
		 // ends here with an empty map.
		 if(cpMap.isEmpty() && jobLogger != null) {
			 // Warning: No capacity pools defined to form group membership when retrieving {0}.
			 jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, "HWN024035W", new String[] {methodName});
		 }
		 
		 return cpMap;
	}
	
	
	/**
	 * Get the ID of the containing capacity pool for an entity (whether a storage pool or volume).
	 * 
	 * @param conn A valid database connection (used for querying).  
	 * @param entityID The ID of the entity to find the containing capacity pool for.
	 * @param getCPSQL The SQL to query the containing capacity pool for the entity.
	 * @param getEntityNameSQL The SQL to query the entity's name (used in logging if no capacity pool could
	 * 			be found.
	 * @param msgID The message ID corresponding to the entity type.
	 * @return int The ID of the containing capacity pool for the volume (while <code>-1</code> indicates that
	 * 		no containing capacity pool was found.
	 */
	@Deprecated
	private int getCapacityPool4Entitity(DBConnection conn, int entityID,
			String getCPSQL, String getEntityNameSQL, String msgID) {
		final String methodName = "getCapacityPool4Entitity"; 
		int capacityPoolID = -1;

		DBPreparedStatement dbPS = null;
    	DBResultSet rs = null;
		 
		 try {
			 dbPS = conn.prepareStatement(getCPSQL);
			 dbPS.setInt(1, entityID);
			 rs = dbPS.executeQuery();
			 
			 if(rs.next())
				 capacityPoolID = rs.getInt(1);
		 } 
		 catch(SQLException sqlE) {
			 if (OptimizationAnalysisUtil.isLogging()) {
				 OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE);
			 }
		 }
		 finally {
			 if(rs != null)
				 try { rs.close(); } catch(Exception ignore) {}

			 if(dbPS != null)
				 try { dbPS.close(); } catch(Exception ignore) {}
		 }
	
		 // No capacity pool was found.  Warn this situation.
		 if(capacityPoolID == -1) {
			 dbPS = null;
			 rs = null;
			 
			 try {
				 dbPS = conn.prepareStatement(getEntityNameSQL);
				 dbPS.setInt(1, entityID);
				 rs = dbPS.executeQuery();
				 // Falls back to the numeric ID if the name query returns no row.
				 String name = Integer.toString(entityID);

				 if(rs.next())
					 name = rs.getString(1);
				 
				 if(jobLogger != null)
					 jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName,
							 msgID, new String[] {name});
			 }
			 catch(SQLException sqlE) {
				 if (OptimizationAnalysisUtil.isLogging()) {
					 OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE);
				 }
			 }
			 finally {
				 if(rs != null)
					 try { rs.close(); } catch(Exception ignore) {}

				 if(dbPS != null)
					 try { dbPS.close(); } catch(Exception ignore) {}
			 }
		 }
	
		 return capacityPoolID;
	}

	//Host mapping methods

	/**
	 * This flag will indicate whether or not this modeler will populate
	 * general server host assignment information for created storage volume
	 * model objects (note that this is performed at the storage pool level via 
	 * an aggregate query).
	 * 
	 * @param retrieveHostAssignmentsForVolumes  Whether to retrieve this extra information.
	 */
	public void setRetrieveHostAssignmentsForVolumes(boolean retrieveHostAssignmentsForVolumes) {
		this.retrieveHostAssignmentsForVolumes = retrieveHostAssignmentsForVolumes;
	}
	
	/**
	 * Return whether or not this modeler will retrieve
	 * general purpose host assignment information for created storage volume model objects.
	 * 
	 * @return boolean  Whether to retrieve this extra information.
	 */
	public boolean isRetrieveHostAssignmentsForVolumes() {
		return retrieveHostAssignmentsForVolumes;
	}	

	/**
	 * Set all servers (and host names) and assigned volume IDs for a storage volume model.
	 * 
	 * @param conn A valid, open TPC database connection.
	 * @param svm The storage volume model being populated with server/host information.
	 * 
	 * @deprecated Replaced by the setHostAssignments4PoolVolumes method.
	 */
	@Deprecated
	protected void setHostAssignments4Volume(DBConnection conn, StorageVolumeModel svm) {
		final String methodName = "setHostAssignments4Volume"; 
		HashSet<ServerModel> servers = new HashSet<>();
		DBPreparedStatement dbPS = null;
		DBResultSet rs = null;

		try {
			dbPS = conn.prepareStatement( 
					" select mi.masking_info_id, mi.wwpn, mi.host_element_name " + 
					" \tfrom T_RES_STORAGE_VOLUME sv, T_RES_MASKING_INFO mi, T_RES_STORAGE_VOLMAP vmap " +
					"\twhere sv.is_assigned = 1 and sv.svid = vmap.svid and " +
					"\tvmap.masking_info_id = mi.masking_info_id and sv.svid = ?");
			dbPS.setInt(1, svm.getID());
			rs = dbPS.executeQuery();

			while(rs.next()) {
				int miID = rs.getInt(1);
				String wwpn = rs.getString(2);
				ServerModel sm = svm.getParentStoragePool().getServers().get(miID);

				if(sm == null) {
					String displayName = rs.getString(3);

					sm = new ServerModel(miID, wwpn, displayName);
					svm.getParentStoragePool().getServers().put(miID, sm);
				}

				setAssignedVolumes4Host(conn, sm, svm.getParentStoragePool().getID());

				servers.add(sm);
			}
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving server/host assignments for storage volume.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, 
						getClass().getSimpleName(), methodName, sqlE);
			}
		}
		finally {
			if(rs != null)
				try { rs.close(); } catch(Exception ignore) {}

			if(dbPS != null)
				try { dbPS.close(); } catch(Exception ignore) {}
		}

		svm.setServers(servers);
	}
	
	@Deprecated
	private void setAssignedVolumes4Host(DBConnection conn, ServerModel sm, int poolID) {
		final String methodName = "setAssignedVolumes4Host"; 
		DBPreparedStatement dbPS = null;
		DBResultSet rs = null;

		try {
			dbPS = conn.prepareStatement( 
					" select sv.svid " + 
					"\tfrom T_RES_STORAGE_VOLUME sv, T_RES_MASKING_INFO mi, T_RES_STORAGE_VOLMAP vmap" +
					"\twhere sv.detectable = 1 and sv.is_assigned = 1 and sv.svid = vmap.svid and" +
					"\tvmap.masking_info_id = mi.masking_info_id and mi.masking_info_id = ?" +
					" and sv.pool_id = ?");
			dbPS.setInt(1, sm.getID());
			dbPS.setInt(2, poolID);
			rs = dbPS.executeQuery();

			while(rs.next()) {
				int svID = rs.getInt(1);
				sm.getAssignedVolumes().add(svID);
			}
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving assigned volumes for storage volume.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, 
						getClass().getSimpleName(), methodName, sqlE);
			}
		}
		finally {
			if(rs != null)
				try { rs.close(); } catch(Exception ignore) {}

			if(dbPS != null)
				try { dbPS.close(); } catch(Exception ignore) {}
		}
	}

	protected void setHostAssignments4PoolVolumes(DBConnection conn, StoragePoolModel spm) {
		final String methodName = "setHostAssignments4PoolVolumes"; 
		DBPreparedStatement dbPS = null;
		DBResultSet rs = null;

		try {
			dbPS = conn.prepareStatement( 
					"select mi.masking_info_id, mi.wwpn, mi.host_element_name, sv.svid from T_RES_STORAGE_VOLUME sv, " +
					"T_RES_MASKING_INFO mi, T_RES_STORAGE_VOLMAP vmap where sv.detectable = 1 and sv.is_assigned = 1 " +
					"and sv.svid = vmap.svid and vmap.masking_info_id = mi.masking_info_id and sv.pool_id = ?");
			dbPS.setInt(1, spm.getID());
			rs = dbPS.executeQuery();

			while(rs.next()) {
				int miID = rs.getInt(1);

				// One server model per masking info ID is shared across all volumes in the pool,
				// so every row adds its volume to the same server.
				ServerModel sm = spm.getServers().get(miID);

				if(sm == null) {
					String wwpn = rs.getString(2);
					String displayName = rs.getString(3);

					sm = new ServerModel(miID, wwpn, displayName);
					spm.getServers().put(miID, sm);
				}

				int svID = rs.getInt(4);
				sm.getAssignedVolumes().add(svID);
				
				//Very important here is to retrieve the associated storage volume
				//and to associate this server/host with the volume.
				StorageVolumeModel svm = spm.getStorageVolume(svID);
				
				// Mappings to volumes not in the pool model, such as those loaded after an earlier
				// failure, still count on the server but attach to no volume.
				if(svm != null)
					svm.getServers().add(sm);
			}
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving server/host assignments for pool volumes.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, 
						getClass().getSimpleName(), methodName, sqlE);
			}
		}
		finally {
			if(rs != null)
				try { rs.close(); } catch(Exception ignore) {}

			if(dbPS != null)
				try { dbPS.close(); } catch(Exception ignore) {}
		}
	}

	/**
	 * @return the populateSecondaryCopyObjects
	 */
	public boolean isPopulateSecondaryCopyObjects() {
		return populateSecondaryCopyObjects;
	}

	/**
	 * @param populateSecondaryCopyObjects the populateSecondaryCopyObjects to set
	 */
	public void setPopulateSecondaryCopyObjects(boolean populateSecondaryCopyObjects) {
		this.populateSecondaryCopyObjects = populateSecondaryCopyObjects;
	}

	/**
	 * Retrieves the volume/vdisk copy objects for a particular storage pool model.
	 * 
	 * <br/><br/>
	 * <b>Statement Parameters:</b><br/>
	 * <ul>
	 *   <li> the ID of the pool to retrieve volumes for, 1st parm 
	 * </ul>
	 * 
	 * @param sp The storage pool model to model the volumes for.
	 * @param volumeConfigQuery The SQL being executed to populate the volumes for all child storage
	 * 			pool models.
	 * @param dbConn A valid connection to the TPC database.
	 */
	protected void retrieveStoragePoolVDiskCopies(StoragePoolModel sp, DBPreparedStatement volumeConfigQuery,
			DBConnection dbConn) {
		
		final String methodName = "retrieveStoragePoolVDiskCopies"; 
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName,
					new Object[] {sp, volumeConfigQuery});
		
	  	DBResultSet rs = null;

		try {
			volumeConfigQuery.setInt(1, sp.getID());
			rs = volumeConfigQuery.executeQuery();

			// Cleared first so each call replaces the pool's volume set.
			sp.removeAllStorageVolumes();

			while(rs.next()) {
				int svid = rs.getInt("svid");
				String displayName = rs.getString("display_name");
				String name = rs.getString("name");
				long capacity = rs.getLong("real_capacity");
				short isReserved = rs.getShort("reserved");
				short mirrorCount = rs.getShort("mirror_count");
				int vdiskCopyId = rs.getInt("vdisk_copy_id");
				int vdiskCopyPoolId = rs.getInt("vdisk_copy_pool_id");
				int isPrimaryCopy = rs.getInt("is_primary");
				int serviceClassId = rs.getInt("service_class_id");
				
				//Create the storage volume model.
				StorageVolumeModel sv = new StorageVolumeModel(svid,
						(displayName != null && displayName.trim().length() > 0 ?
							displayName : name), sp, sp.getParentSubsystem(), capacity);

				sp.addStorageVolume(sv, false);
				
				if(isReserved == 1)
					sv.setIFSVolume(true);
				
				if(mirrorCount > 1) {
					//Mirrored volume: remember the other copy's ID and pool ID,
					//and flag this copy if it is not the primary one.
					sv.setMirroredVolume(true);
					sv.setSecondVdiskCopyId(vdiskCopyId);
					sv.setSecondVdiskCopyPoolId(vdiskCopyPoolId);
					
					// Only mirrored copies are marked secondary; a primary copy is explicitly
					// marked non-secondary below, whether mirrored or not.
					if(isPrimaryCopy == 0)
						sv.setSecondaryCopy(true);
				}
				
				// Rows with neither flag value keep whatever secondary flag the model defaults to.
				if(isPrimaryCopy == 1)
					sv.setSecondaryCopy(false);
				
				//Set the service class ID of the volume.
				sv.setServiceClassId(serviceClassId);
			}
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving storage volumes for storage pool {1} in subsystem with ID: {2}.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE); 
			}
		}
		catch(IllegalArgumentException iae) {
			if (OptimizationAnalysisUtil.isLogging()) {
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, iae); 
			}
		}
		finally {
			if(rs != null)
				try { rs.close(); } catch(Exception ignore) {}

			if (OptimizationAnalysisUtil.isLogging())
				OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName); 
		}
	}

	/**
	 * Retrieves the volume/vdisk copy objects for a particular storage subsystem model.
	 * 
	 * @param subsystemModel The subsystem model to populate volume copies for.
	 * @param dbConn A valid connection to the TPC database, to perform the query.
	 */
	protected void retrieveSubsystemVDiskCopies(StorageSubsystemModel subsystemModel, DBConnection dbConn)
	throws TPCRemoteException
	{
		final String methodName = "retrieveSubsystemVDiskSecondaryCopies"; 
		if (OptimizationAnalysisUtil.isLogging())
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getSimpleName(), methodName,
					new Object[] {subsystemModel});

		DBPreparedStatement volumeConfigQuery = null;
		String sql = 
		  "select vc.svid, vc.display_name, vc.name, vc.real_capacity," +
			 " vc.reserved, vc.mirror_count, vc.vdisk_copy_id, vc.pool_id," +
			 " vc.is_primary, sc_id as service_class_id, " +
			 " vc2.pool_id as vdisk_copy_pool_id" +
		  " from T_VIEW_VOLUME_VDISK_COPY vc" +
		  " left outer join T_SMAC_DELIVERY_UNIT sc" +
		  " on vc.svid=sc.resource_id" +
		  " left outer join T_RES_VDISK_COPY vc2" +
		  " on vc.svidorig=vc2.svid and coalesce(vc.is_primary, -1)<>coalesce(vc2.is_primary, -1)" +
		  " and vc2.detectable=1" +
          " where vc.pool_id=? and vc.detectable=1";
		
		try {
			volumeConfigQuery = dbConn.prepareStatement(sql);

			for(StoragePoolModel sp : subsystemModel.getStoragePools())
				retrieveStoragePoolVDiskCopies(sp, volumeConfigQuery, dbConn);
		}
		catch(SQLException sqlE) {
			if (OptimizationAnalysisUtil.isLogging()) {
				// SQLException: {0} retrieving storage volumes for subsystem entity model.
				OptimizationAnalysisUtil.traceLogger.exception(IRecordType.TYPE_ERROR, getClass().getSimpleName(), methodName, sqlE); 
			}
		}
		finally {
			if(volumeConfigQuery != null)
				try { volumeConfigQuery.close(); } catch(Exception ignore) {}
			
			if (OptimizationAnalysisUtil.isLogging())
				OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getSimpleName(), methodName); 
		}
	}

	/**
	 * Flag whether or not the storage volume level of the model will
	 * be populated.
	 * 
	 * @param retrieve Whether or not storage volumes will be populated for
	 * 			storage subsystem model objects.
	 * 
	 */
	public void setRetrieveStorageVolumeInformation(boolean retrieve) {
		retrieveStorageVolumes = retrieve;
	}
	
	/**
	 * Return whether or not this modeler will retrieve
	 * volume entities during modeling.
	 * 
	 * @return boolean  Whether to retrieve this extra information.
	 */
	public boolean retrieveStorageVolumeInformation() {
		return retrieveStorageVolumes;
	}
	
	/**
	 * Retrieves a model of the storage subsystem without the actual children devices modeled.
	 */
	public StorageSubsystemModel generateTopLevelEntityModelOnly(int subsystemID, DBConnection dbConn)
	{
		// No capacity pool IDs are attached here since the map is null.
		return retrieveSubsystem(subsystemID, dbConn,null);
	}
}
