/*
 * Persists discovered storage-device data through attribute mappers on one pooled database
 * connection, and records which entity ids were new or modified for each table. It also runs
 * change detection over those ids and deletes volumes, vdisk copies and SONAS exports, filesets,
 * filesystems and quotas that disappeared. A set of static helpers updates subsystem status rows
 * and publishes events to the event monitor. A typical instance lifecycle is: construct it, which
 * opens the connection; set the device model, device type and subsystem id; call start; call
 * persist or the removal and change handlers repeatedly; call stop, which runs change detection
 * and commits; then closeDbConnection. The entity maps and the connection are shared state across
 * all of these instance calls.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.Response;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.SubsystemPostCollectionProcess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.disk.discovery.SubsystemDBHelper;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityResult;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The <i>NAPIProcessor</i> implements the PersistHandler interface.
 * The <i>NAPIProcessor</i> is used by NAPI.
 * Changes the data in the TPC database.
 */

public class NAPIProcessor implements PersistHandler{

	
	/**
	 * Class Name
	 */
	private static final String className = NAPIProcessor.class.getName();
	
	/**
	 * Integer held only for its getter and setter; no other shown code reads it.
	 */
	private int mCLIID = 0;
	/**
	 * Opened in the constructor and used by persist, stop, the removal methods and the change
	 * handlers. It stays null if opening failed, and closeDbConnection sets it back to null.
	 */
	private DBConnection dbConnection = null;
	private String scannerID = null;
	private String deviceModel = null;
	private String deviceType = null;	
	/**
	 * Built on the same connection as the persist calls, so change detection sees their
	 * uncommitted work.
	 */
	private ChangeDetection changeDetection = null;		
	/**
	 * Table name mapped to new entity ids. It is handed to AlertProcessor in persist, given to
	 * changeDetection.startNew in stop, and then cleared.
	 */
	private final Hashtable<String,List<String>> newEntities = new Hashtable<String, List<String>>();
		
	/**
	 * Table name mapped to modified entity ids, as strings. It is filled by stop,
	 * removeDeletedVolumes and the SONAS change handlers, completed in stop, and cleared only
	 * after completion succeeds.
	 */
	private final Hashtable<String,List<String>> modifiedEntities = new Hashtable<String, List<String>>();
	/**
	 * Keeps its -1 default if the constructor fails. Prefixed with "D" to form the process id used
	 * for discovery, alerts and change detection.
	 */
	private int jobID=-1;
	/**
	 * Static, so every instance shares one event-monitor reference; getEventMonitorProxy fills it
	 * lazily.
	 */
	private static IEventMonitorService eventMonitor = null;
	private Token cToken = null;
	/**
	 * The static publishers build their process ids as this prefix followed by a unique number
	 * from CIMOMManager.
	 */
	private final static String PROCESSID_PREFIX = "C";
	/**
	 * Remains -1 until setSubsystemID runs. It is used as the top-level id for alerts and removal
	 * events, and in the primordial-pool query.
	 */
	private int subsystemID = -1;	
	/**
	 * Filled once, by the static block, with the export table name.
	 */
	private static ArrayList<String> sonasEntityList = new ArrayList<String>();
	static {
		sonasEntityList.add(TResExportTable.getTablename());
	}
	/**
	 * maximum retries due to a deadlock situation.
	 */
	private int cDeadlockRetries = 2;
	
	/**
	 * Max Time Interval. Based on TPC Server Configuration; 
	 * else default value 5 (5 seconds).
	 */
	private int cMaxRetryInterval = 5000;

	/**
	 * Deletes the autodiscovered-device rows whose IP address equals the IP of the registered NAPI
	 * entry with the bound id. Because the subquery is used with "=", it must yield at most one
	 * row.
	 */
	private static final String DELETE_AUTODISCOVERDEV_SQL = 
		" delete from t_res_autodiscovered_devices ad  where ad.ip_address = " +
		"(select ip_address from  t_res_registered_napi where napi_id = ?) "; 

	/**
	 * @return int
	 */
	public int getSubsystemID() {
		return subsystemID;
	}
	
	/**
	 * @param subsystemID
	 */
	public void setSubsystemID(final int subsystemID) {
		this.subsystemID = subsystemID;
	}

	/**
	 * Returns a read-only view rather than a snapshot, so callers see later additions and the
	 * clear performed in stop.
	 */
	public Map<String,List<String>> getNewEntities(){
		return Collections.unmodifiableMap(newEntities);
	}
	
	/**
	 * Constructor
	 */
	
	public NAPIProcessor(final String scannerID, final int processID, final Token cToken) {
		
		// If any step in the try throws SQLException, the error is only traced. The connection,
		// change detection, job id and token then keep their defaults, but scannerID is still set
		// below.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "NAPIProcessor", new Object[0]);
		
		try{
						
			//Looking up the DeadLock parameters from config table
			
			this.cDeadlockRetries = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetries", 2);
			
			// Zero or negative values from the configuration are treated as unset and replaced by
			// the defaults.
			if(this.cDeadlockRetries <=0){
				this.cDeadlockRetries = 2;
			}
			
			this.cMaxRetryInterval = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetryInterval", 5000);
			
			if(this.cMaxRetryInterval <=0){
				this.cMaxRetryInterval= 5000;
			}		
			
			final DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			// Every later database operation of this instance runs on this single pooled
			// connection until closeDbConnection is called.
			this.dbConnection = (DBConnection) ds.getPooledConnection();
			this.changeDetection = new ChangeDetection(this.dbConnection);
			this.jobID = processID;
			this.cToken=cToken;
		
		} catch (final SQLException e) {
			mLTH.traceError("Exception", e);
		}
		finally{
			mLTH.exit(null);
		}
		
		this.scannerID = scannerID;		
	}
			
	
	public int getMCLIID() {
		return this.mCLIID;
	}

	
	public void setMCLIID(final int mcliid) {
		this.mCLIID = mcliid;
	}

	/**
	 * manually persist the data using the map classname to mapper using 
	 * persistCommitAndHandleDeadlock(DBConnection conn, Hashtable persistData)
	 * 
	 */
	public MapperResult persist(final Hashtable<Object,Object> persistData)
	throws DiscoveryException {

		// The persistData table must not be null, because its size is read for the trace before
		// anything else.
		final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "persist",
				new Object[] {"persistData Hashtable contains "+persistData.size()+" entries"});
		
		MapperResult mr = null;

		try{
			// The "ref_classname" entry names the class whose mapper should store this data. The
			// mapper is chosen from that class together with deviceModel and deviceType, so set
			// those before calling persist.
			final String mCIMClassNameToPersist = (String) persistData.get("ref_classname");			
			
			final DBAttributeMapper mapper = MapperRouter.getMapperRouter().findMapper(
					mCIMClassNameToPersist, 
					null, 
					this.deviceModel, 
					this.deviceType, 
					null, 
					null);		

			// When no mapper matches, nothing is stored, no alerts are raised, and null is
			// returned.
			if (mapper != null) {
				try {					
					// The mapper persists and commits on this instance's connection and handles
					// deadlocks itself. A SQLException is rethrown as DiscoveryException, and
					// alert processing is then skipped.
					mr=mapper.persistCommitAndHandleDeadlock(this.dbConnection, persistData, this.scannerID);					
				}
				catch (final SQLException e) {
					throw new DiscoveryException(e);
				}
				// Passes the mapper result, the subsystem id and both of this instance's entity
				// maps to AlertProcessor, under process id "D" plus the job id.
				AlertProcessor.processAlerts("D"+this.jobID, 
						TPCEvent.AlertTopLevelType.STORAGESYSTEM, 
						getSubsystemID(),
						TPCEvent.AlertCat.STORAGESYSTEM, 
						mr, 
						this.newEntities, 
						this.modifiedEntities,
						false);
			}
		}
		finally{
			mLTH.exit(mr);			
		}

		return mr;
	}

	/**
	 * Handle closing of the connection
	 * 
	 */
	public void closeDbConnection() {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "closeDbConnection", new Object[0]);
		try {			
			
			if(this.dbConnection != null) {
				// A failed close is only traced.
				this.dbConnection.close();
			}
		}
		catch (final SQLException e) {
			mLTH.traceError("SQLException occured when closing the database connection", e);
		}
		finally{
			mLTH.exit(null);
		}
		// The reference is dropped even when close failed, so later calls that use the connection
		// will fail.
		this.dbConnection = null;
	}

	/**
	 * Start discovery
	 * 
	 * @param scanID
	 * @param ssID
	 */
	public void start(final String scanID, final int ssID) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "start", new Object[0]);
		try {
			// Registers the scan with DetectabilityService under process id "D" plus the job id; a
			// SQLException is only traced.
			DetectabilityService.startDiscovery(scanID, 1, ssID, "D"+this.jobID);	
			
		} catch (final SQLException e) {
			mLTH.traceError("Exception when calling the start discovery method from DetectabilityService",e);
		}
		finally{
			mLTH.exit(null);
		}		
	}

	/**
	 * 
	 * @param scanID
	 * @param status
	 */
	public void stop(final boolean status, final String scanID) {		
		final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "stop", new Object[0]);		
		
		try{
			try {
				
				// A false status cancels the discovery and merges nothing back. A true status
				// stops it and collects the ids the detectability service reports as modified.
				if(!status){
					DetectabilityService.cancelDiscovery(scanID);					
				}
				else{
					final DetectabilityResult result = DetectabilityService.stopDiscovery(scanID,
							true, Response.RETURN_CODE_OK);				
					
					// For each table, the first list reported is stored as it is, and later lists
					// are appended to it. Duplicate ids are not removed.
					if (result.modifiedEntities != null){
						for (final Iterator e = result.modifiedEntities.keySet().iterator(); e.hasNext();){
							final String systemType = (String) e.next();
							final List systemIdVec = (List) result.modifiedEntities.get(systemType);
							if (systemIdVec != null){
								final List<String> modIdVec = this.modifiedEntities.get(systemType);
								if (modIdVec == null){
									this.modifiedEntities.put(systemType, systemIdVec);
								}else{
									modIdVec.addAll(systemIdVec);
								}
							}
						}
					}	
				}			
				
			} catch (final Exception e) {
				// Any failure while stopping or cancelling is traced, and change detection below
				// still runs.
				mLTH.traceError("Exception", e);
			}
			
			// New entities are handed to change detection and then cleared, so each stop call
			// reports them only once.
			this.changeDetection.startNew(this.dbConnection,newEntities);
			
			newEntities.clear();
			
			// The top-level id is the first subsystem id in the modified set, or 0 when there is
			// none. For example, ["42","7"] gives 42.
			List<String> subsysIdVec = this.modifiedEntities.get(TResStorageSubsystemTable.getTablename());
			int toplevelId=0;
			if (subsysIdVec !=null&&!subsysIdVec.isEmpty()){
		    	toplevelId= Integer.parseInt(subsysIdVec.get(0));		    	
		    }
			
			try {
				// The modified set is cleared and committed only if complete succeeds. After a
				// SQLException it is kept and will be included again on the next stop.
				changeDetection.complete(this.dbConnection,this.modifiedEntities, "D"+this.jobID, TPCEvent.AlertTopLevelType.STORAGESYSTEM, 
						toplevelId, TPCEvent.AlertCat.STORAGESYSTEM);
				modifiedEntities.clear();
				this.dbConnection.commit();
			} catch (final SQLException e) {
				mLTH.traceError("Exception", e);
			}
						
		}
		finally{
			mLTH.exit(null);
		}
		// Runs after the commit attempt and whatever its outcome, telling the event monitor that
		// the model changed for this job.
		GenericProcessor.getEventMonitorProxy().handleModelUpdate("D" + this.jobID);
	}

	 /**
	  * Callers must pass a non-empty set. With an empty set the id list collapses to ")" and the
	  * SQL is invalid, which is why removeDeletedVolumes returns early on empty input.
	  */
	 public static void removeVolumes(final Token t,final LogTraceHelper mLTH, final DBConnection conn,
			final HashSet<Integer> deletedVolumes,final int toplevelId) throws SQLException {	
		
		PreparedStatement v2e = null;
		PreparedStatement cimkeyVol = null;
		PreparedStatement volume = null;
		PreparedStatement mVdiskCopy = null;
		PreparedStatement mVdiskCopy2Extent = null;
		PreparedStatement volHist = null;
		
		try {
			// Commits pending work first, so the deletes below form their own transaction, which a
			// rollback can undo without losing earlier work.
			conn.commit();
			
			// Builds an SQL IN list from the ids. For example, {5, 9} gives "(5,9," and the
			// replace below turns the trailing comma into ")", producing "(5,9)".
			final StringBuffer sqlWhere = new StringBuffer("(");
	
			int svid;
			for (final Integer integer : deletedVolumes) {
				svid =  integer;
				sqlWhere.append(svid);
				sqlWhere.append(",");				
				// Removal events and resource-group cleanup happen per volume, before any row is
				// deleted. These events are not withdrawn if the deletes later roll back.
				indicateRemovedEntity(t, TResStorageVolumeTable.getTablename(), String.valueOf(svid),toplevelId);
				//delete the STORAGEVOLUME from any SRGs
				mLTH.traceInfo("Delete STORAGEVOLUME from any SRGs");
				RemoveMissingUtils.removeStorageResourceGroupMember(conn,
						194, 
						Integer.toString(svid));
			}			

			// Turns the trailing comma into the closing parenthesis of the IN list.
			sqlWhere.replace(sqlWhere.length() -1, sqlWhere.length(), ")");			

			v2e = conn.getConnection().prepareStatement(
						"DELETE FROM T_RES_VOLUME2EXTENT WHERE VOLUME_ID in " +
						sqlWhere);
			
			cimkeyVol = conn.getConnection().prepareStatement(
						"DELETE FROM T_RES_CIMKEY_VOLUME WHERE VOLUME_ID in " +
						sqlWhere);		
	
			volume = conn.getConnection().prepareStatement(
						"DELETE FROM T_RES_STORAGE_VOLUME WHERE SVID in " +
						sqlWhere);
			
			//delete vdiskcopy related tables	
			mVdiskCopy2Extent = conn.getConnection().prepareStatement(
					"DELETE FROM T_RES_VDISK_COPY2EXTENT WHERE VDISK_COPY_ID in " +
					"( Select DISTINCT VDC2EXT.VDISK_COPY_ID FROM T_RES_VDISK_COPY2EXTENT VDC2EXT , T_RES_VDISK_COPY VDC where " +
					"VDC2EXT.VDISK_COPY_ID = VDC.VDISK_COPY_ID AND VDC.SVID IN "+sqlWhere+" )");
			
			mVdiskCopy = conn.getConnection().prepareStatement(
					"DELETE FROM T_RES_VDISK_COPY WHERE SVID in " +
					sqlWhere
			);
			
			volHist = conn.getConnection().prepareStatement(
						"DELETE FROM T_STAT_STORAGE_VOLUME_HIST WHERE SVID in " +
						 sqlWhere);						
		
			// Extent and CIM-key rows that reference the volumes are deleted before the volume
			// rows themselves.
			mLTH.traceInfo("Delete VOLUME2EXTENT entries");
			v2e.executeUpdate();
			
			mLTH.traceInfo("Delete CIMKEYVOLUME entries");
			cimkeyVol.executeUpdate();
	
			mLTH.traceInfo("Delete STORAGEVOLUME entries");
			volume.executeUpdate();	
			
			mLTH.traceInfo("Delete VDISKCOPY2EXTENT entries");
			// Must run before the vdisk-copy delete, because its subquery finds copy ids by
			// joining T_RES_VDISK_COPY on SVID. Once those rows are gone, their extents could no
			// longer be found.
			mVdiskCopy2Extent.executeUpdate();
	
			mLTH.traceInfo("Delete VDISKCOPY entries");
			mVdiskCopy.executeUpdate();		
	
			
			mLTH.traceInfo("Delete STORAGEVOLUMEHIST entries");
			volHist.executeUpdate();
					
			// All six deletes become visible together in this single commit.
			conn.commit();
		}catch (final SQLException e) {
			// On failure a warning is logged and the transaction rolled back; a failed rollback is
			// logged too. The original exception is then rethrown to the caller.
			DiskMessageHelper.getTPCServerException("HWN021693W", null, e, mLTH);
			try {
				conn.rollback();
			} catch (final SQLException e2) {
				DiskMessageHelper.getTPCServerException("HWN021503E", null, e2, mLTH);
			}
			DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
			throw e;
		}
		finally {
			// Each statement is closed separately, ignoring close errors, so that one failure does
			// not leave the others open.
			if (null != v2e) {
				try {
					v2e.close();
				} catch (final SQLException ignore) {
					;
				}
			}
			if (null != cimkeyVol) {
				try {
					cimkeyVol.close();
				} catch (final SQLException ignore) {
					;
				}
			}
			if (null != volume) {
				try {
					volume.close();
				} catch (final SQLException ignore) {
					;
				}
			}
			
			if (null != mVdiskCopy2Extent) {
				try {
					mVdiskCopy2Extent.close();
				} catch (final SQLException ignore) {
					;
				}
			}
			if (null != mVdiskCopy) {
				try {
					mVdiskCopy.close();
				} catch (final SQLException ignore) {
					;
				}
			}
			if (null != volHist) {
				try {
					volHist.close();
				} catch (final SQLException ignore) {
					;
				}
			}
			
			mLTH.exit(null);
		}
	}
	
	public boolean removeDeletedVolumes(final HashSet<Integer> deletedVolumes) {
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this,
				"removeDeletedVolumes", new Object[] { deletedVolumes });
		boolean success = false;
		
		// An empty set counts as success, and no database work is done.
		if (deletedVolumes.size() <= 0) {
			return true;
		}		

		try {
			// The instance's subsystemID is used as the top-level id for the per-volume removal
			// events.
			removeVolumes(this.cToken,mLTH,this.dbConnection, deletedVolumes, this.subsystemID);
			
			// Deleted volume ids are added to the modified set, so change detection in stop
			// reports them. A new list is created when the table has none yet.
			List<String> list = this.modifiedEntities.get(TResStorageVolumeTable.getTablename());
			if (list == null) {
				list = new Vector<String>();
			}
			for(final Integer deletedVolume : deletedVolumes){
				list.add(deletedVolume.toString());
			}
			this.modifiedEntities.put(TResStorageVolumeTable.getTablename(), list);

			success = true;
		} catch (final SQLException e) {
			// removeVolumes has already rolled back and logged the failure, so only false is
			// reported here.
			success = false;
		} finally {
			mLTH.exit(Boolean.valueOf(success));
		}

		return success;
	}
	
	/**
	 * Remove Deleted volume copies
	 * @param volumeCopyIDsToDelete
	 * @return true if the copies were removed
	 */
	public boolean removeDeletedVDiskCopies(
			final List<Integer> volumeCopyIDsToDelete) {
		final LogTraceHelper mLTH =
			LogTraceHelper.entry(this.cToken, this, "removeDeletedVDiskCopies",
					new Object[] {volumeCopyIDsToDelete});
		
		boolean success = false;
		
		// An empty list is success without touching the database.
		if(volumeCopyIDsToDelete.size() == 0) {
			success = true;
		} else {
			DBPreparedStatement ps = null; 
		
			// Builds an IN list the same way removeVolumes does. For example, [3, 8] becomes
			// "(3,8)".
			final StringBuffer vdiskCopyIDStringBuffer = new StringBuffer("(");
			
			for(final Integer volumeCopyID: volumeCopyIDsToDelete) {
				vdiskCopyIDStringBuffer.append(volumeCopyID);
				vdiskCopyIDStringBuffer.append(",");
			}
			
			vdiskCopyIDStringBuffer.replace(vdiskCopyIDStringBuffer.length() -1, vdiskCopyIDStringBuffer.length(), ")");		
			
			try {	
				//DEADLOCK
				this.dbConnection.commit();
				ps = this.dbConnection.prepareStatement(
						"delete from T_RES_VDISK_COPY where VDISK_COPY_ID in " + vdiskCopyIDStringBuffer.toString());         			
        			
        		ps.executeUpdate();
        		// The first statement is closed before the variable is reused, so the finally
        		// block only needs to close the second.
        		ps.close();
				ps = this.dbConnection.prepareStatement(
						"delete from T_RES_VDISK_COPY2EXTENT where VDISK_COPY_ID in " + vdiskCopyIDStringBuffer.toString());         			
        			
        		ps.executeUpdate();
        		// Both deletes are committed together. On a SQLException the error is traced and
        		// false is returned.
        		this.dbConnection.commit();
        		success = true;
			} catch (final SQLException e) {
				
				mLTH.traceError("delete vdisk copy error",e);
				success = false;
			} finally {
				if(ps != null) { 
					try {
						ps.close();
					} catch(final SQLException ignore){;} 
				}
				mLTH.exit(Boolean.valueOf(success));
			}		
		}
		return success;
	}
	
	/**
	 * Takes two lists. The first gives (SVID, copy id) pairs for deleting vdisk copy rows; the
	 * second gives the vdisk copy ids, as strings, for deleting their extents. Only the first list
	 * is checked for emptiness.
	 */
	public boolean removeDeletedVdiskCopies(final List<VolumeSynchData> deletedVdiskCopies, final List<String> vdiskcopyStrList) {				
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "removeDeletedVdiskCopies",
				new Object[] {deletedVdiskCopies });
		boolean success = false;
		
		if (deletedVdiskCopies.size() <= 0) {
			return true;
		}					
		// Deletes a single copy, identified by its volume SVID and its copy number within that
		// volume.
		final String DELETE_VDISK_COPY = "DELETE FROM T_RES_VDISK_COPY WHERE SVID = ? AND COPY_ID = ? ";
		PreparedStatement mDeleteVdiskCopy = null;
		PreparedStatement mDeleteVdiskCopy2Extent = null;									
		
		final StringBuffer vdiskCopyIdList = new StringBuffer("(");	
		
		try {

			// Commits earlier work, so the deletes below commit together at the end.
			this.dbConnection.commit();
			
			for (final VolumeSynchData vdiskcopy : deletedVdiskCopies) {
				mDeleteVdiskCopy = this.dbConnection.getConnection().prepareStatement(
						DELETE_VDISK_COPY);

				mDeleteVdiskCopy.setInt(1, vdiskcopy.getSvid());							
				// The copy id is bound as a SMALLINT-sized short value.
				mDeleteVdiskCopy.setShort(2, new Short(vdiskcopy.getCopyID()));

				mLTH.traceInfo("Delete VDISKCOPY entry");
				mDeleteVdiskCopy.executeUpdate();
			}	
					
			// The strings are placed into the SQL text as they are, so each must be a plain
			// numeric id. An empty list would leave the IN list as ")".
			for(final String vdiskcopyStr : vdiskcopyStrList) {
				vdiskCopyIdList.append(vdiskcopyStr);
				vdiskCopyIdList.append(",");				
			}	
			
			// put close parentheses in place of last comma
			vdiskCopyIdList.replace(vdiskCopyIdList.length() -1, vdiskCopyIdList.length(), ")");		
			
			// create string with the list of VdiskCopy2Extent 
			final String vdiskCopyIdListStr = vdiskCopyIdList.toString();

			//use list of vdiskcopyStr that was generated above
            // handle vdiskcopy2extent
			final String DELETE_VDISKCOPY2EXTENT =	"DELETE FROM T_RES_VDISK_COPY2EXTENT WHERE VDISK_COPY_ID IN " + 
			vdiskCopyIdListStr;	
			
			mDeleteVdiskCopy2Extent = this.dbConnection.getConnection().prepareStatement(DELETE_VDISKCOPY2EXTENT);          
			
			mLTH.traceInfo("Delete VDISKCOPY2EXTENT entries");
			mDeleteVdiskCopy2Extent.executeUpdate();
					
			// Copy rows and their extent rows are committed together. On a SQLException the error
			// is traced, false is returned, and no rollback is issued here.
			this.dbConnection.commit();
				
			success = true;
		}catch (final SQLException e) {			
			mLTH.traceError("delete vdisk copy error",e);
			success = false;			
		} finally {
			if(null != mDeleteVdiskCopy) {
				try {
					mDeleteVdiskCopy.close();
				} catch (final SQLException ignore) {	}
			}
			if(null != mDeleteVdiskCopy2Extent) {
				try {
					mDeleteVdiskCopy2Extent.close();
				} catch (final SQLException ignore) {	}
			}						
			mLTH.exit(Boolean.valueOf(success));
		}

		return success;
	}


	/**
	 * @return deviceModel
	 */
	public String getDeviceModel() {
		return this.deviceModel;
	}


	/**
	 * @param deviceModel
	 */
	public void setDeviceModel(final String deviceModel) {
		this.deviceModel = deviceModel;
	}


	/**
	 * @return deviceType 
	 */
	public String getDeviceType() {
		return this.deviceType;
	}


	/**
	 * @param deviceType
	 */
	public void setDeviceType(final String deviceType) {
		this.deviceType = deviceType;
	}	
	
	
	/**
	 * Uses its own connection from ServiceUtils and closes it in finally. A null id returns false,
	 * while a non-numeric id throws NumberFormatException from the Integer constructor.
	 */
	public static boolean markSubsystemMissing(final String autoIDStr)throws SQLException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(className, "markSubsystemMissing", new Object[] {autoIDStr});
				
		DBConnection dbConnection = null;
		
		if (null == autoIDStr) {
			return false;
		}
		
		int count = -1;
		try {
			
			dbConnection = ServiceUtils.getConnection();
			
			final Integer ssID =new Integer(autoIDStr);
			
			DBPreparedStatement ps = null;
			DBResultSet rs = null;
			// These defaults apply when the subsystem row cannot be read. With osType 25 the
			// status branch is skipped, and with detectable 0 the detectable branch is skipped, so
			// a failed read changes nothing.
			int osType = 25;
			int opStatus = 0; 
			short detectable = 0;
			
			try{
				rs = getSSByID(ssID, dbConnection);
				if (null != rs) {
					// getSSByID does not close its statement, so it is taken from the result set
					// here and closed in the finally block.
					ps = (DBPreparedStatement) rs.getStatement();
					// The result of next is not checked. If there is no row, the getShort calls
					// throw, the error is traced, and the defaults remain.
					rs.next();
					osType = rs.getShort("OS_TYPE");
					opStatus = rs.getShort("OPERATIONAL_STATUS");
					detectable = rs.getShort("DETECTABLE");
				}
					} catch(final Exception ignore) {
						
				mLTH.traceError("markSubsystemMissing()", ignore);
				
			} finally {
				if (null != rs) {
					try {
						rs.close();
					} catch(final Exception ignore) {;}
				}
				if (null != ps) {
					try {
						ps.close();
					} catch(final Exception ignore) {;}
				}
			}
			
			// The status is set to 1024 only when the OS type is not 25 and the status is not
			// already 1024. An event from the old status to 2 is published only if a row actually
			// changed.
			if ((25!=osType) && (1024!=opStatus)) {
				count = NAPIEventHandler.updateOperationalStatusValue(
						dbConnection, 
						TResStorageSubsystemTable.getTablename(), 
						"SUBSYSTEM_ID", 
						ssID, 
						1024);
				if (count > 0) {
					publishOpStatChangeEvent(TResStorageSubsystemTable.getTablename(),
							ssID.intValue(),
							opStatus,
							2);
					
					}
			}
			
			// Runs only when the subsystem is still flagged detectable. It clears that flag
			// without committing, sets FOUND to 0 on the matching probe-status rows, and raises a
			// removal event whose process id is "C" plus a unique number, since no token is
			// passed.
			if (0 != detectable) {
				markEntityDetectableStatus(dbConnection, 
											Integer.parseInt(autoIDStr), 
											"SUBSYSTEM_ID", 
											TResStorageSubsystemTable.getTablename(), 
											0, false);
				// Overwrites the count from the status update. For example, status updated (count
				// 1) with detectable already 0 returns true, but if this branch runs and no probe
				// rows match, it returns false.
				count = markEntityProbeStatusFoundValue(dbConnection, 
						Integer.parseInt(autoIDStr), 0, false, 		
	 					"(SCANNER_ID like 'PS1%' or SCANNER_ID like 'DS2%' or SCANNER_ID like 'PS3%') and (FOUND <> 0 or FOUND is null)");
				
				indicateRemovedEntity(null,
						TResStorageSubsystemTable.getTablename(), 
						autoIDStr, 
						Integer.parseInt(autoIDStr));
				}
			// A single commit covers the status, detectable and probe-status updates.
			dbConnection.commit();
		} finally {
			if(null != dbConnection) {
				try {dbConnection.close();} catch(final Exception ignore) {;}
			} 
			
			mLTH.exit(Boolean.valueOf(count > 0));
		}
		
		return count > 0;		
	}
	
	public static boolean markSubsystemUnknown(final String autoIDStr)throws SQLException {
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(className, "markSubsystemUnknown", new Object[] {autoIDStr});
		
		DBConnection dbConnection = null;
		
		if (null == autoIDStr) {
			return false;
		}
		
		// Stays -1 when no update runs, which makes the result false.
		int count = -1;
		try {			
			
			dbConnection = ServiceUtils.getConnection();
			
			final Integer ssID =new Integer(autoIDStr);
			
			DBPreparedStatement ps = null;
			DBResultSet rs = null;
			int opStatus = 0; 
			
			try{
				rs = getSSByID(ssID, dbConnection);
				if (null != rs) {
					ps = (DBPreparedStatement) rs.getStatement();
					rs.next();
					opStatus = rs.getShort("OPERATIONAL_STATUS");
				}
					} catch(final Exception ignore) {
						
				mLTH.traceError("markSubsystemUnknown()", ignore);
				
			} finally {
				if (null != rs) {
					try {
						rs.close();
					} catch(final Exception ignore) {;}
				}
				if (null != ps) {
					try {
						ps.close();
					} catch(final Exception ignore) {;}
				}
			}
			
			
			// Sets the operational status to 1 unless it is already 1. Because an unreadable row
			// leaves opStatus at its default of 0, the update also runs in that case.
			if ((1!=opStatus)) {
				count = NAPIEventHandler.updateOperationalStatusValue(
						dbConnection, 
						TResStorageSubsystemTable.getTablename(), 
						"SUBSYSTEM_ID", 
						ssID, 
						1);
				
				if (count > 0) {
					// updateConsolidatedStatusValue commits by itself, so the status change is
					// committed at that point as well.
					count += updateConsolidatedStatusValue(
							dbConnection, 
							TResStorageSubsystemTable.getTablename(), 
							"SUBSYSTEM_ID", 
							ssID,
							Short.valueOf("-1"));					
				}
			}
			
			dbConnection.commit();
		} finally {
			if(null != dbConnection) {
				try {dbConnection.close();} catch(final Exception ignore) {;}
			} 
			
			// True only when both updates hit a row. For example, 1 + 1 = 2 returns true, while a
			// status that is already 1 leaves the count at -1 and returns false.
			mLTH.exit(Boolean.valueOf(count > 1));
		}
		
		return count > 1;			
	}
	
public static boolean markSubsystemOnline(final String autoIDStr)throws SQLException {
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(className, "markSubsystemOnline", new Object[] {autoIDStr});
		
		DBConnection dbConnection = null;
		
		if (null == autoIDStr) {
			return false;
		}
		
		int count = -1;
		try {			
			
			dbConnection = ServiceUtils.getConnection();
			
			final Integer ssID =new Integer(autoIDStr);
			
			DBPreparedStatement ps = null;
			DBResultSet rs = null;
			int osType = 25;
			int opStatus = 0; 
			short detectable = 0;
			
			try{
				// There is no null check here. If the lookup fails, the NullPointerException is
				// caught and traced below, and the defaults remain.
				rs = getSSByID(ssID, dbConnection);
				ps = (DBPreparedStatement) rs.getStatement();
				rs.next();
				osType = rs.getShort("OS_TYPE");
				opStatus = rs.getShort("OPERATIONAL_STATUS");
				detectable = rs.getShort("DETECTABLE");
									
					} catch(final Exception ignore) {
						
				mLTH.traceError("markSubsystemOnline()", ignore);
				
			} finally {
				if (null != rs) {
					try {
						rs.close();
					} catch(final Exception ignore) {;}
				}
				if (null != ps) {
					try {
						ps.close();
					} catch(final Exception ignore) {;}
				}
			}
						
			// Only a subsystem whose status is 1024 and whose OS type is not 25 is set to status
			// 4. An event from the old status to 0 is published only if a row changed.
			if ((1024==opStatus) && (25!=osType)) {
				count = NAPIEventHandler.updateOperationalStatusValue(
						dbConnection, 
						TResStorageSubsystemTable.getTablename(), 
						"SUBSYSTEM_ID", 
						ssID, 
						4);
				if (count > 0) {
					publishOpStatChangeEvent(TResStorageSubsystemTable.getTablename(),
							ssID.intValue(),
							opStatus,
							0);
					}
			}
			
			// Sets detectable to 1, without committing, when it is not already 1, and sets FOUND
			// to 1 on the matching probe-status rows. As in markSubsystemMissing, this count
			// replaces the earlier one.
			if (1!=detectable) {
				markEntityDetectableStatus(dbConnection, 
						Integer.parseInt(autoIDStr), 
						"SUBSYSTEM_ID", 
						TResStorageSubsystemTable.getTablename(), 
						1, false);
				count = markEntityProbeStatusFoundValue(dbConnection, 
						Integer.parseInt(autoIDStr), 1, false, 		
 					"(SCANNER_ID like 'PS1%' or SCANNER_ID like 'PS3%' or SCANNER_ID like 'DS2%') and (FOUND <> 1 or FOUND is null)");				}
			
			// A single commit covers every update this method made.
			dbConnection.commit();
		} finally {
			if (null != dbConnection) {
				try {dbConnection.close();} catch(final Exception ignore) {;}
			} 	
			// The trace exit records null rather than the returned boolean.
			mLTH.exit(null);
		}
		return count > 0;		
	}
	
	
	
	public static int markEntityDetectableStatus(final DBConnection connection,
			final int autoID,
			final String autoIDColumnName, 
			final String tableName,
			final int status,
			final boolean commit) throws SQLException {
		
		int count = 0;
		// The status and id are concatenated into the SQL text, so the table and column names must
		// come from code, not from input.
		final String sql2 = "update " + tableName + 
					" set detectable= " + status + 
					" where " + autoIDColumnName + " = " + autoID;
			
		DBPreparedStatement ps = null;
		
		try {
			// With a null connection, nothing runs and 0 is returned.
			if (null != connection) {
				ps = connection.prepareStatement(sql2);
				// The count is set before the commit. If the commit fails, the exception is
				// swallowed and the updated row count is still returned.
				count = ps.executeUpdate();
				if (commit) {
					connection.commit();
				}
			}
		} catch(final SQLException ignore) {
			;
		} finally {
			if(null != ps) { 
				try {ps.close();}catch(final Exception ignore){;} 
			}
		}
		
		return count;
	}
	
	public static int updateConsolidatedStatusValue(
			final DBConnection connection,
			final String tablename,
			final String autoIDColumnName, 
			final int autoID,
			final short consolidatedStat) throws SQLException {
		
		int count = 0;
		// The new value is bound as a parameter, while the id is concatenated into the SQL text.
		final String sql2 = "update " + tablename + 
					" set CONSOLIDATED_STATUS = ?" + " where " + autoIDColumnName + " = " + autoID;
			
		DBPreparedStatement ps = null;
		
		try {
			ps = connection.prepareStatement(sql2);
			ps.setShort(1, consolidatedStat);				
			count = ps.executeUpdate();
				// Always commits, whatever other work is pending on the connection. A SQLException
				// from the update or the commit propagates to the caller.
				connection.commit();
		} finally {
			if(null != ps) { 
				try {ps.close(); ps = null;}catch(final Exception ignore){;} 
			}
		}
		
		return count;				
	}
	
	public static int markEntityProbeStatusFoundValue(final DBConnection connection,
			final int autoID,
			final int status,
			final boolean commit,
			final String whereClause) {
		
		int count = 0;
		
		// Updates FOUND only for probe-status rows of the given element id.
		String sql2 = "update " + TResElementProbeStatusTable.getTablename() + 
				" set " + "FOUND" + 
				" = " + status + 
				" where " + "ELEMENT_ID" + 
				" = " + autoID;
		
		if (whereClause != null) {
			// The extra condition is ANDed as written, so a caller's OR terms must be
			// parenthesised. The subsystem methods do this.
			sql2 += " AND " + whereClause;
		}
		
		DBPreparedStatement ps = null;
		
		try {
			ps = connection.prepareStatement(sql2);
			count = ps.executeUpdate();
			if(commit) {
				connection.commit();
			}

		} catch(final SQLException ignore) {
		} finally {
			if(null != ps) { 
				try {ps.close();}catch(final Exception ignore){} 
			}
		}
		return count;
	}
		
	public static void indicateRemovedEntity(final Token t, final String pTableName, final String pAutoID,final int topLevelId) {
	
	// Uses the token's job id when a token is given, so the event joins that job; otherwise a
	// fresh "C" process id is generated.
	final String processID = (t!=null)?t.getJobId():PROCESSID_PREFIX+CIMOMManager.getUniqueNumberString();
	
	// Reports a state change from 1 to 0 for the entity, then a model update under the same
	// process id.
	getEventMonitorProxy().handleDeviceStateChange(
			processID, 
			pTableName, 
			pAutoID, 
			1, 
			0, 
			TPCEvent.AlertTopLevelType.STORAGESYSTEM,
			topLevelId,
			TPCEvent.AlertCat.STORAGESYSTEM);
	
	getEventMonitorProxy().handleModelUpdate(processID);	
	}
	
	public static void indicatedRediscoveredEntity(final String tableName, 
			final String autoID,
			final TPCEvent.AlertTopLevelType toplevelType,
			final int toplevelId,
			final TPCEvent.AlertCat alertCat) {
		final String processID = PROCESSID_PREFIX+CIMOMManager.getUniqueNumberString();
		
		// Reports the reverse transition, from 0 to 1, through the overload that takes an extra
		// null argument.
		getEventMonitorProxy().handleDeviceStateChange(
				processID, 
				tableName, 
				autoID, 
				0, 
				1,
				null,
				toplevelType,
				toplevelId,
				alertCat);	
		
		getEventMonitorProxy().handleModelUpdate(processID);		
	}
	
	
	/**
	 * Trigger a Operational Status change event.
	 * 
	 * @param tableName 
	 * @param autoID 
	 * @param oldOpStat 
	 * @param newOpStat 
	 * 
	 */
	public static void publishOpStatChangeEvent(final String tableName, 
			final int autoID,
			final int oldOpStat,
			final int newOpStat) {
	final String processID = PROCESSID_PREFIX+CIMOMManager.getUniqueNumberString();
	// The entity id also serves as the top-level subsystem id, so this overload fits entities that
	// are themselves the subsystem.
	getEventMonitorProxy().handleOperationalStatusChange(
			processID, 
			tableName, 
			Integer.toString(autoID), 
			oldOpStat, 
			newOpStat,
			TPCEvent.AlertTopLevelType.STORAGESYSTEM,
			autoID,
			TPCEvent.AlertCat.STORAGESYSTEM);
	getEventMonitorProxy().handleModelUpdate(processID);
	}
	
	public static void publishOpStatChangeEvent(final String tableName, 
			final int autoID,
			final int oldOpStat,
			final int newOpStat,
			final int topLvlID) {
	final String processID = PROCESSID_PREFIX+CIMOMManager.getUniqueNumberString();
	// Same as the overload above, but with an explicit top-level id for entities that belong to a
	// subsystem.
	getEventMonitorProxy().handleOperationalStatusChange(
			processID, 
			tableName, 
			Integer.toString(autoID), 
			oldOpStat, 
			newOpStat,
			TPCEvent.AlertTopLevelType.STORAGESYSTEM,
			topLvlID,
			TPCEvent.AlertCat.STORAGESYSTEM);
	getEventMonitorProxy().handleModelUpdate(processID);
	}

		
	public static void publishPropertyChangeEvent(final String tableName, 
			final int autoID,
			final String columnName,
			final Object oldValue,
			final Object newValue,
			final int subsysId) {
	
	final Hashtable<String, Object> oldValues = new Hashtable<String, Object>();
	final Hashtable<String, Object> newValues = new Hashtable<String, Object>();
	
	// Wraps the single column change into one-entry tables. Hashtable rejects null values, so a
	// null old or new value throws NullPointerException.
	oldValues.put(columnName, oldValue);
	newValues.put(columnName, newValue);
	
	publishPropertyChangeEvent(tableName, autoID, oldValues, newValues,subsysId);
	}
	
	public static void publishPropertyChangeEvent(
			final String tableName, 
			final int autoID,
			final Hashtable oldValues, 
			final Hashtable newValues,
			final int subsysId) {
		
		final String processID = PROCESSID_PREFIX+CIMOMManager.getUniqueNumberString();
		// Both tables are keyed by column name. The event and the model update share one process
		// id.
		getEventMonitorProxy().handleDevicePropertyChange(
				processID, 
				tableName, 
				Integer.toString(autoID), 
				oldValues, 
				newValues,
				TPCEvent.AlertTopLevelType.STORAGESYSTEM,
				subsysId,
				TPCEvent.AlertCat.STORAGESYSTEM);
		
		getEventMonitorProxy().handleModelUpdate(processID);		
		}	
	
	/**
	 * Trigger a Operational and Consolidated Status changed event.
	 * 
	 * @param tableName
	 * @param autoID		
	 */
	public static void publishDeviceStateChangeEvent(final String tableName,
			final int autoID,
			final int oldValue,
			final int newValue,
			final TPCEvent.AlertTopLevelType toplevelType,
			final int toplevelId,
			final TPCEvent.AlertCat alertCat) {
			
		final String processID = PROCESSID_PREFIX+CIMOMManager.getUniqueNumberString();
		
		// Reports the state change, then a model update, under one process id.
		getEventMonitorProxy().handleDeviceStateChange(
				processID, 
				tableName, 
				Integer.toString(autoID), 
				oldValue,
				newValue,
				toplevelType,
				toplevelId,
				alertCat);
		
		getEventMonitorProxy().handleModelUpdate(processID);		
	}
		
	/**
	 * Trigger a Model Update Notifying the Model has a new device.
	 * 
	 * @param tableName
	 * @param autoID
	 */
     public static void publishNewEntityEvent(final String tableName,
			 final String autoID,
			 final TPCEvent.AlertTopLevelType toplevelType,
			 final int toplevelId,
			 final TPCEvent.AlertCat alertCat) {
    	
    	 final String processID = PROCESSID_PREFIX+CIMOMManager.getUniqueNumberString();
    	 
    	 // Announces the new device, then the model update, under one process id.
    	 getEventMonitorProxy().handleNewDevice(processID, tableName, autoID, toplevelType, toplevelId, alertCat);
    	 
    	 getEventMonitorProxy().handleModelUpdate(processID);
     } 
     
     
    /**
     * get the reference to "SANEventCorrelatorFactory" singleton
     * @return <code>IEventMonitorService</code> object
     */
 	protected static IEventMonitorService getEventMonitorProxy(){
 		
 		// Binds on first use and then reuses the result for every caller. While the field is null,
 		// each call tries to bind again.
 		if(eventMonitor == null){
 			eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);
 		}	
 		return eventMonitor;
 	}
 	
 	/**
 	 * 
 	 * @param subsystemId
 	 * @param deviceId
 	 * @param pTouchedEntities
 	 * @return
 	 */
    protected boolean doSubsystemPostCollection(
    		final String subsystemId, 
    		final String deviceId, 
		final HashMap pTouchedEntities) {
				
		final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken,this, "doSubsystemPostCollection",
				new Object[] {subsystemId});
		
	boolean mSuccess = false;
	
	try {
		// Any exception here is logged as a warning, leaves the touched-entities map unchanged,
		// and returns false.
		runSubsystemPostCollection(subsystemId, deviceId);
		

		final List<String> list = new LinkedList<String>();
		list.add(subsystemId);
		// Replaces any existing subsystem entry with a list holding only this subsystem id.
		pTouchedEntities.put(TResStorageSubsystemTable.getTablename(), list);
		mSuccess = true;
	} catch (final Exception e) {
		DiskMessageHelper.getTPCServerException("HWN021693W", null, e, mLTH);
	} finally {
		mLTH.exit(new Boolean(mSuccess));
	}
	return mSuccess;
}
    
    
    /**
     * run the post collection steps for a device.
     * 
     * @param subsystemId the id (autoid) of the subsystem to run post collection on
     * @param deviceId the deviceid query to run
     * @throws Exception
     */
    public static void runSubsystemPostCollection(final String subsystemId, final String deviceId) 
    throws Exception {
    	final HashMap mParameters = new HashMap();

    	// The post-collection process receives its input only through these two parameter keys,
    	// with a null first argument.
    	mParameters.put("DEVICEID", deviceId);
    	mParameters.put("SUBSYSTEMID", subsystemId);
    	final SubsystemPostCollectionProcess mProcess = new SubsystemPostCollectionProcess();
    	mProcess.process(null, mParameters);
    }
    
    public Token getToken(){
    	return this.cToken;
    }
    
    /**
     * delete auto discover entries from db
     */
    public static void deleteAutoDiscoveredEntry(final DBConnection conn,final int napiID) {
    	
    	final String methodName = "deleteAutoDiscoveredEntry()";
    	final LogTraceHelper mLTH = LogTraceHelper.entry(NAPIProcessor.class, methodName, new Object[] {});    	   	
    	
    	DBPreparedStatement ps = null;
    	
    	
    	try {
    		// Commits on the caller's connection. Failures are only traced, so the caller cannot
    		// tell whether the rows were removed.
    		ps = conn.prepareStatement(DELETE_AUTODISCOVERDEV_SQL);
			ps.setInt(1, napiID);
			ps.executeUpdate();
			conn.commit();
			
		}catch(final Exception ignore) {
					
			mLTH.traceError(DELETE_AUTODISCOVERDEV_SQL, ignore);
			
		} finally {
			if (null != ps) {
				try {
					ps.close();
				} catch(final Exception ignore) {;}
			}
			mLTH.exit(null);
		}
    	
	}   
    
    	
	private static final String GET_SS_BYID =
	"select * from t_res_storage_subsystem where subsystem_id = ?";
	
	/**
	 * Returns an open result set, and the caller must close both it and its statement. Any failure
	 * returns null.
	 */
	private static DBResultSet getSSByID(final int ssID, final DBConnection dbc) { 
		DBResultSet rs = null;
		DBPreparedStatement ps = null;
		
		try {
			ps = dbc.prepareStatement(GET_SS_BYID);
			ps.setInt(1, ssID);
			rs = ps.executeQuery();
		} 
		catch(final Exception ignore) {;}		
		return rs;		
	}
    
    /**
     * Handle an Export after change event.
     */
    public int handleExportAfterChange(final String[] exportKey, final Timestamp time) {
    	final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken,this, "handleExportAfterChange",
    			new Object[] {exportKey});
		int subSystemID =-1;
		
		// Delegates with this instance's token and connection. The returned id is -1 unless an
		// export was actually deleted.
		subSystemID = handleExportChange(exportKey, time, this.cToken, mLTH, dbConnection);
		
		return subSystemID;
    }

    /**
     * Handle an Export change event.
     */
    public int handleExportChange(final String[] exportKey, final Timestamp time, final Token t,final LogTraceHelper mLTH, final DBConnection conn) {
    	// Each key is handled on its own: a failure is traced and the loop moves on. The token and
    	// connection parameters are not used in the body.
    	boolean needToCallSnapshotTaken = false;
    	int subSystemID =-1;
    	for(final String export:exportKey){
    		try{
    			if(export != null && export.length() !=0){
    				//a key is the export name followed by the parts of the cluster name
    				final String[] key = ExternalKeyConverter.obtainExportKeyParts(export,null);
        			// The cluster name joins key parts 1 to 3 with "+". For example, parts [e, a,
        			// b, c] give "a+b+c", while part 0 is the export name.
        			final String clusterName = key[1]+"+"+key[2]+"+"+key[3];
        			
        			//get the clusterid from the db
        			final int clusterID = Integer.parseInt(SONASDBHelper.getClusterIdFromDB(clusterName));        			
        			
        			//obtain the subsystemid from the db
        			if(subSystemID ==-1){
        				// The subsystem is resolved only from the first key that gets this far,
        				// and later keys are assumed to share it. Its id is recorded once in the
        				// modified set.
        				subSystemID = SONASDBHelper.getSubsystemID(clusterID);
        				//need to add the subsystem to modifiedEntities
            			Vector<String> sysVec = (Vector)this.modifiedEntities.
        							get(TResStorageSubsystemTable.getTablename());
        					if (sysVec == null){
        						sysVec = new Vector<String>();
        						this.modifiedEntities.put(TResStorageSubsystemTable.getTablename(), sysVec);
        					}
        					if (!sysVec.contains("" + subSystemID)){
        						sysVec.add("" + subSystemID);
        					}
        				
        			}
        			
        			//obtain the exportID of the external export key argument
        			final int exportID = SONASDBHelper.getExportID(key[0],clusterID);
        			
        			//add the export entity to modifiedEntities
        			if(exportID !=-1){
        				// The export id goes into the modified set whether or not the export is
        				// later deleted.
        				List<String> list = this.modifiedEntities.
    					get(TResExportTable.getTablename());
	        			if (list == null){
	        				list = new Vector<String>();
	        				this.modifiedEntities.put(TResExportTable.getTablename(), list);
	        			}
	        			if (!list.contains("" + exportID)){
	        				list.add("" + exportID);
	        			}
	        			
	        			//obtain the export protocol IDs
            			final ArrayList<Integer> protooclIDs = SONASDBHelper.getExportProtocolIDs(exportID);
            			
            			//delete the protocol options and then the export protocol
            			for(int i=0; i<protooclIDs.size(); i++){
            				
            				// Options are deleted before their protocol, and both deletes depend
            				// on the given timestamp.
            				final int exportProtocolID = protooclIDs.get(i).intValue();
            				SONASDBHelper.deleteProtocolOptions(exportProtocolID, time);
            				SONASDBHelper.deleteExportProtocol(exportProtocolID, time);
            			}
            			
            			//delete the export if the export id was not updated at this time
            			final boolean notUpdated = SONASDBHelper.exportNotUpdated(exportID, time);
            			// The export row is deleted only if it was not updated at the given time,
            			// and only that deletion sets the flag for the non-negative return.
            			if(notUpdated){
            				//call the delete export code
            				final int[] exportIdStringArray = {exportID};
    						SubsystemDBHelper.deleteExports(exportIdStringArray);
    						needToCallSnapshotTaken =true;
            			}
        			}
        			
    			}
    		}catch(final Exception e){
    			mLTH.traceError("Failure in handleExportChange", e);
    		}
    	}
    	
    	
    	// A positive subsystem id is returned only when at least one deletion happened; otherwise
    	// -1.
    	if ((needToCallSnapshotTaken == true) && (subSystemID >0)) {
			return subSystemID;
		}
		else {
			return -1;
		}
		
    }
    
    /**
     * Handle a Fileset after change event.
     */
    public int handleFilesetAfterChange(final String[] filesetKey, final Timestamp time) {
    	final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken,this, "handleFilesetAfterChange",
    			new Object[] {filesetKey});
		int subSystemID =-1;
		
		subSystemID =  handleFilesetChange(filesetKey, time, this.cToken, mLTH, dbConnection);
		
		return subSystemID;
    }
    
    /**
	 * Handle a Fileset change event.
	 */
    public int handleFilesetChange(final String[] filesetKey,  final Timestamp time, final Token t,final LogTraceHelper mLTH, final DBConnection conn) {
    	boolean needToCallSnapshotTaken = false;
    	int subSystemID =-1;
    	for(final String fileset:filesetKey){
    		try{    
    			if(fileset !=null && fileset.length() !=0 ){
    				//obtain the words from the external key   
    				final String[] key = ExternalKeyConverter.obtainFilesetKeyParts(fileset,null);
    				
    				//cluster name
    				final String clusterName = key[2]+"+"+key[3]+"+"+key[4];
    				
    				//obtain the cluster id from the db
    				final int clusterID = Integer.parseInt(SONASDBHelper.getClusterIdFromDB(clusterName));
    				
    				//filesystem name
    				final String filesystemName = key[1]+"+"+key[2]+"+"+key[3]+"+"+key[4];
    				
    				// The cluster name joins parts 2 to 4, and the filesystem name joins parts 1
    				// to 4. For example, [s, f, a, b, c] gives "a+b+c" and "f+a+b+c".
    				final int filesystemID = Integer.parseInt(SONASDBHelper.getFilesystemIdFromDB(filesystemName));
    				
    				// As in the export handler, the first resolved key fixes the subsystem and
    				// records it as modified.
    				if(subSystemID == -1){
    					subSystemID = SONASDBHelper.getSubsystemID(clusterID);
    					//need to add the subsystem to modifiedEntities
    					Vector<String> sysVec = (Vector)this.modifiedEntities.
								get(TResStorageSubsystemTable.getTablename());
    					if (sysVec == null){
    						sysVec = new Vector<String>();
    						this.modifiedEntities.put(TResStorageSubsystemTable.getTablename(), sysVec);
    					}
    					if (!sysVec.contains("" + subSystemID)){
    						sysVec.add("" + subSystemID);
    					}
    				}
    				
    				//obtain the fileSetID of the external fileset key argument
    				final int filesetID = SONASDBHelper.getFilesetID(key[0],filesystemID);
    				
    				//add the fileset entity to modifiedEntities
        			if(filesetID!=-1){
        				// The fileset id is recorded as modified before any deletion is attempted.
        				List<String> list = this.modifiedEntities.
    					get(TResNasFilesetTable.getTablename());
	        			if (list == null){
	        				list = new Vector<String>();
	        				this.modifiedEntities.put(TResNasFilesetTable.getTablename(), list);
	        			}
	        			if (!list.contains("" + filesetID)){
	        				list.add("" + filesetID);
	        			}
        				
        				
        				// Selects the fileset ids to remove, based on the given fileset id and
        				// time.
        				final List<Integer> filesetIDs =SONASDBHelper.selectFilesetIDsByTimestamp(filesetID, time);
        				
        				final int[] filesetIDsPrimitive = RemoveMissingProcessor.getPrimitiveIntArray(filesetIDs);
        				
        				// This delete runs even when the selection is empty. Only a non-empty
        				// selection sets the flag.
        				SubsystemDBHelper.deleteSONASFileSets(filesetIDsPrimitive);
        				
        				if(filesetIDs.size() > 0){
        					needToCallSnapshotTaken = true;		     	
        				}
        			}    				
        			
    			}
    		}catch(final Exception e){
    			mLTH.traceError("Failure in handleFilesetChange", e);
    		}
    	}    	
    	
    	
    	if ((needToCallSnapshotTaken == true) && (subSystemID >0)) {
			return subSystemID;
		} else {
			return -1;
		}
		
    }
    
    /**
     * Handle a Filesystem after change event.
     */
	public int handleFilesystemAfterChange(final String[] filesystemKey, final Timestamp time){	
		int subSystemID =-1;
    	final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken,this, "handleFilesystemAfterChange",
    			new Object[] {filesystemKey});
		
		subSystemID = handleFilesystemChange(filesystemKey, time, this.cToken, mLTH, dbConnection);
		
		return subSystemID;
	}	   

    /**
	 * Handle a Filesystem change event.
	 */
	public int handleFilesystemChange(final String[] filesystemKey, final Timestamp time, final Token t,final LogTraceHelper mLTH, final DBConnection conn) {
		boolean needToCallSnapshotTaken = false;
		int subSystemID =-1;
		boolean isSonas = false;
		int rowUpdateOrDeleted =0;
		for(final String filesystem:filesystemKey){
			try{
				if(filesystem != null && filesystem.length() !=0){
					// Part 0 is the filesystem name, and parts 1 to 3 form the cluster name.
					final String[] key = ExternalKeyConverter.obtainFilesystemKeyParts(filesystem,null);    				
					
					final String clusterName = key[1]+"+"+key[2]+"+"+key[3];
					
					final int clusterID = Integer.parseInt(SONASDBHelper.getClusterIdFromDB(clusterName));
					
					//obtain the subsystem from the specified cluster id
					if(subSystemID == -1){
						subSystemID = SONASDBHelper.getSubsystemID(clusterID);
						//need to add the subsystem to modifiedEntities
						Vector<String> sysVec = (Vector)this.modifiedEntities.
								get(TResStorageSubsystemTable.getTablename());
    					if (sysVec == null){
    						sysVec = new Vector<String>();
    						this.modifiedEntities.put(TResStorageSubsystemTable.getTablename(), sysVec);
    					}
    					if (!sysVec.contains("" + subSystemID)){
    						sysVec.add("" + subSystemID);
    					}
	    					
    					// The SONAS check is made once, for the first resolved subsystem, and it
    					// governs how the disks of every later key are handled.
    					isSonas = SONASDBHelper.isSonas(subSystemID);
					}
					
	    			//obtain the filesystemID of the external filesystem key argument
	    			final int filesystemID = SONASDBHelper.getFilesystemID(key[0],clusterID);
	    			
	    			//add the filesystem entity to modifiedEntities
	    			if(filesystemID!= -1){
	    				// The filesystem id is recorded as modified before its dependents are
	    				// removed.
	    				List<String> list = this.modifiedEntities.
							get(TResFilesystemTable.getTablename());
	    				
	        			if (list == null){
	        				list = new Vector<String>();
	        				this.modifiedEntities.put(TResFilesystemTable.getTablename(), list);
	        			}
	        			if (!list.contains("" + filesystemID)){
	        				list.add("" + filesystemID);
	        			}

	    			
		    			// Delete all the logical disks associated to this filesystem,
		    			// then the filesystem itself and then the logical volume for 
		    			//this filesystem.
		    			
		    			//obtain the logical disk ids associated with a filesystem ID
		    			final ArrayList<Integer> diskIDs = SONASDBHelper.getLogicalDiskIDs(filesystemID);
		    			//for grids delete the associated svc disks
		    			for(int i=0; i<diskIDs.size(); i++){
		    				
		    				final int diskID = diskIDs.get(i).intValue();
		    				
		    				// On SONAS the logical disk is only re-parented. Otherwise the SVC
		    				// vdisk, the logical disk and the NSD are deleted. Every returned row
		    				// count adds to the total.
		    				if(isSonas){
		    					//set the parent of the logdisk
		    					rowUpdateOrDeleted += SONASDBHelper.setParentLogdisk(diskID, time);
		    				
		    				}else{
		    					rowUpdateOrDeleted += SONASDBHelper.deleteSVCVDisk(diskID, time);
		    					rowUpdateOrDeleted += SONASDBHelper.deleteLogicalDisk(diskID, time);
		    					rowUpdateOrDeleted += SONASDBHelper.deleteNSD(diskID, time);
		    				}
		    			}
		    			
		    			//get the parent logdisk id and delete the disk
		    			final int parentLogDiskID = SONASDBHelper.getFileSystemLogDiskID(filesystemID);
		    			// The filesystem's own parent logical disk is deleted after its child
		    			// disks.
		    			rowUpdateOrDeleted += SONASDBHelper.deleteLogicalDisk(parentLogDiskID, time);

		    			//delete any file sets associated with the file system
		    			final List<Integer> filesetIDs = SONASDBHelper.getFilesetIDsByFilesystem(filesystemID, time);
		    			// Filesets that depend on the filesystem are deleted, and their count is
		    			// added to the total.
		    			final int[] filesetIDsPrimitive = RemoveMissingProcessor.getPrimitiveIntArray(filesetIDs);
	    				SubsystemDBHelper.deleteSONASFileSets(filesetIDsPrimitive);
	    				rowUpdateOrDeleted+= filesetIDs.size();

		     			
		     			final boolean fsNotUpdated = SONASDBHelper.filesystemNotUpdated(filesystemID, time);		     			
		     			// A filesystem that was not updated at the given time is removed. Its
		     			// exports and quotas go first, then the filesystem itself.
		     			if(fsNotUpdated){
		     				rowUpdateOrDeleted++;
		     				
		     				//obtain any exports associated with this filesystem ID,
		 					//if any call the delete export code before deleting the filesystem
		 					final List<Integer> exports = SONASDBHelper.getExportIDsByFilesystem(filesystemID);
		 					if(exports.size() >0){
		 						final int[] exportsPrimitive = RemoveMissingProcessor.getPrimitiveIntArray(exports);
		     					SubsystemDBHelper.deleteExports(exportsPrimitive);	        
		 					}

		 					//obtain any quotas associated with this filesystem ID,  if any call the delete quota
		 					final List<Integer> quotas = SONASDBHelper.getQuotaIDsByFilesystem(filesystemID);
		     				if(quotas.size() >0){
		     					final int[] quotasPrimitive = RemoveMissingProcessor.getPrimitiveIntArray(quotas);
		     					SubsystemDBHelper.deleteQuotas(quotasPrimitive);
		     				}

		     				//delete the filesystem
		     				final int[] filesystemIdArray = {filesystemID};
		     				SubsystemDBHelper.deleteFileSystems(filesystemIdArray);
		     				       

		     			}
		     			
		    			// The total adds up across keys, so once it is positive, every later key
		    			// also keeps the flag set.
		    			if(rowUpdateOrDeleted > 0){
			     			needToCallSnapshotTaken = true;
		    			}		     			
	    			}
				}
			}catch(final Exception e){
				mLTH.traceError("Failure in handleFilesystemChange", e);
			}
		}
		

		// Returns the subsystem id only when something was updated or deleted and the id is
		// positive; otherwise -1.
		if ((needToCallSnapshotTaken == true) && (subSystemID >0)) {
			return subSystemID;
		} else {
			return -1;
		}
		
	}

    /**
     * Handle a Quota after change event.
     */
    public int handleQuotaAfterChange(final String[] quotaKey, final Timestamp time) {
    	final LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken,this, "handleQuotaAfterChange",
    			new Object[] {quotaKey});
    	int subSystemID =-1;
		
		subSystemID = handleQuotaChange(quotaKey, time, this.cToken, mLTH, dbConnection);
		    	
    	return subSystemID;
    }
    
    /**
     * Handle a quota change event.
     */
    public int handleQuotaChange(final String[] quotaKey, final Timestamp time, final Token t,final LogTraceHelper mLTH, final DBConnection conn) {
    	boolean needToCallSnapshotTaken = false;	
    	int subSystemID =-1;
    	DBConnection connection = null;
    	for(final String quota:quotaKey){
    		try{    			
    			if(quota != null && quota.length() !=0){ //obtain the words from the external key   
    				// Part 0 is the quota name, and parts 1 and 2 form the subsystem name.
    				final String[] key = ExternalKeyConverter.obtainQuotaKeyParts(quota,null);
    				
    		        /** To keep Code as Simple as possible when dealing with
    		         *  different keys for your system use the classes within
    		         *  the External Key package.
    		         */
    					
    		    	final String sysName = key[1]+"+"+key[2];
    		    	// A new connection is opened for each key and closed in that iteration's
    		    	// finally block, so a skipped or failed key does not leak it.
    		    	connection = ServiceUtils.getConnection();
    		    	final StorageSubsystem system = ExternalKeyManager.getStorageSubsystem(sysName, connection);
    		    	if(subSystemID == -1){
    		    		// The first key's subsystem fixes the id. If the lookup finds no
    		    		// subsystem, the resulting exception is traced and the loop moves on.
    		    		subSystemID = system.getSubsystemId();
    				}    	
    				//now get the quota ID of the external quota key argument
    				final int quotaID = SONASDBHelper.getQuotaID(key[0]);
    				
    				// Unknown quotas are skipped, and the finally block still closes the
    				// connection.
    				if(quotaID ==-1){
    					continue;
    				}
    				
    				//delete the quota if the quota id was not updated at this time
    				final int rowdeleted = SONASDBHelper.deleteQuota(quotaID, time);
    				// Attributes are removed only when the quota row itself was deleted for the
    				// given time, and that sets the flag.
    				if(rowdeleted > 0){
	    				//delete any attributes associated with the quota
	    				SONASDBHelper.deleteAttributeForQuota(quotaID);
		     			needToCallSnapshotTaken = true;    				
    				}
    			}
    		}catch(final Exception e){
    			mLTH.traceError("Failure in handleExportChange", e);
    		}finally {
				if(connection != null) {
					try {if(!connection.isClosed()){connection.close();}} 
					catch(final SQLException ignore) {;}
				}
			}
    	}
  

    	
    	// A positive subsystem id means at least one quota was deleted; otherwise -1.
    	if ((needToCallSnapshotTaken == true ) && (subSystemID >0)) {
			return subSystemID;
		}
		else {
			return -1;
		}
		
    }
    
    /**
     * Returns the id of the primordial pool of the current subsystem, or -1 if none is found.
     */
    public int populatePrimordialPoolID() {
    	
    int primordialPoolId = -1;
	DBResultSet dbr = null;
	
	// The subsystem id is concatenated into the SQL text. Before setSubsystemID is called, the
	// query looks for subsystem_id = -1.
	final String sql = "select pool_id from t_res_storage_pool where " +
				  "subsystem_id = "+this.subsystemID+" AND primordial = 1";
	
	try {
		dbr = ComplexQuery.sqlQuery(this.dbConnection, sql, null);
		// Only the first matching row is used. A SQLException is swallowed, leaving -1.
		if(dbr.next()) {
			primordialPoolId = dbr.getInt(1);
		}

					
		} catch(final SQLException e) {
			;
		}finally {
			if (dbr != null) 
		    	try { dbr.close(); } catch(final SQLException e) {;}
		}

		
		return primordialPoolId;
		
	}
	
}
