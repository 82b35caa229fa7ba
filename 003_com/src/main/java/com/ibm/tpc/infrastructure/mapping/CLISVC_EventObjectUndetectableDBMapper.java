/*
 * Removes database records for storage objects that an event reports as no longer present on the
 * subsystem. persist reads the subsystem id and serial number from the thread-local cache into
 * instance fields. It then picks one handler by the event object type, and commits at the end or
 * rolls back if anything throws. The handlers read those shared fields, so persist must set them
 * before any handler runs. Several handlers also commit partway through, so a later failure rolls
 * back only the work done after the last commit. Most handlers first look up the object's auto id
 * and only log a warning when it is not found.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.ep.svc.common.SVCEventConstants.SVCEventType;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResCopyPairTable;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResIscsiAuthTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfo2ioGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2redundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyAttributeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolmapTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopy2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TStorageVolumeTable;
import com.ibm.tpc.resources.RelationshipPopulator;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * Mapper for the missing_eventobject section; all per-call state (subsystem, serial, row count)
 * lives in instance fields that persist overwrites on every call.
 */
public class CLISVC_EventObjectUndetectableDBMapper extends DBAttributeMapper {
	
	public static final String section_name = "missing_eventobject";
	
	/**
	 * Returns a single registration entry that binds this mapper to section_name with a null
	 * version and the NAPI_SVC string; RegistrationData defines what each argument means.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		
		String version = null; 
		
		DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData(
			section_name, version, "NAPI_SVC", null);
	
		return new DBAttributeMapper.RegistrationData[]{registrationData};
		
	}

	public CLISVC_EventObjectUndetectableDBMapper()  {
		super();
		// Sets inherited base-class fields; myClassname is the class name passed to every log call
		// in this mapper.
		mapperVersion = 2;
		myClassname = this.getClass().getName();
	}	

	/**
	 * Row count of the latest delete or mark step; the node handler adds several steps into it,
	 * while the other handlers overwrite it.
	 */
	int updatedRows = 0;
	/**
	 * Held as a string but parsed with Integer.parseInt by every handler, so a non-numeric value
	 * throws NumberFormatException, which persist catches and answers with a rollback.
	 */
	String subsystemId = "";
	/**
	 * Prefix for composite keys: pool and node ids are built as serialNumber + ":" + id, and host
	 * ids embed it after a fixed prefix.
	 */
	String serialNumber = "";

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams,
			String pScanID) throws SQLException {
		MapperResult mapperResult = new MapperResult();	
		
		// Both fields are loaded before dispatch because each handler reads them rather than
		// taking them as arguments.
		subsystemId = MapperUtilities.checkKey((String)getThreadLocalCache().get("ref_toplevelsystem_id"), "ref_toplevelsystem_id");
		serialNumber = MapperUtilities.checkKey((String) getThreadLocalCache().get("ref_serial_num"), "ref_serial_num");
		
		// clierrorid is optional and is only written into the vdisk handler's log messages; id and
		// type are required.
		String eventObjId = (String)pParams.get("id");
		String eventObjType = (String)pParams.get("eventobjtype");
		String eventCliError = (String)pParams.get("clierrorid");
		
		// When id or type is missing, only an error is logged and an empty MapperResult is
		// returned, with no commit.
		if(eventObjId!=null && eventObjType!=null){
			try {
				
				//vdisk entry was not found, delete the entry
				if (eventObjType.equalsIgnoreCase(SVCEventType.VDISK.toString())) {
					updateVdiskDBentry(pConn, eventObjId, mapperResult, eventCliError);
				} 
				
				//mdiskgrp entry was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.MDISKGRP.toString())) {
					updateMdiskGrpDBentry(pConn, eventObjId, mapperResult);
				}
				
				//mdisk entry was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.MDISK.toString())) {
					updateMdiskDBentry(pConn, eventObjId, mapperResult);
				}
				
				//Ldisk was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.DRIVE.toString())) {
					updateLDiskDBentry(pConn, eventObjId, mapperResult);
				}
				
				//Flashcopy was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.FLASH_COPY_MAPPING.toString())) {
					updateFlashCopyPairDBentry(pConn, eventObjId, mapperResult);
				}

				//Be Controller was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.BE_CONTROLLER.toString())) {
					cleanBeControllerDBentry(pConn, eventObjId, mapperResult);
				}

				//Iogroup was not found - currently do nothing
				else if (eventObjType.equalsIgnoreCase(SVCEventType.IOGROUP.toString())) {
				}
				
				//Node entry was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.NODE.toString())) {
					updateNodeDBentry(pConn, eventObjId, mapperResult);
				}
				
				//hostMapping entry was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.HOST.toString())) {
					updateHostMappingDBentry(pConn, eventObjId, serialNumber, mapperResult);	
				}	
				
				//Remote copy relationship was not found, delete the entry
				else if (eventObjType.equalsIgnoreCase(SVCEventType.REMOTE_COPY_RELATIONSHIP.toString())) {
					updateRemoteCopyPairDBentry(pConn, eventObjId, mapperResult);
				}
				
				// One commit covers everything a handler did after its own last intermediate
				// commit.
				pConn.commit();
			} catch (Exception ex) {
				logException(myClassname,
						"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
						ex, "Error handling event " + eventObjType + " for id " + eventObjId + " of device " + subsystemId);
				
				if (null != pConn) {
					try {
						pConn.rollback();
					} catch (SQLException sqlEx) {
						logException(myClassname,
								"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
								sqlEx,
								"Error during conn rollback");
					}
				}	
			}
		} else {
			logError(myClassname,
					"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					"The object referenceId or type couldn't be retrieved");
		}
		
		return mapperResult;
		
	}
	
	/*
	*	Delete the entry in db
	*/
	private void updateVdiskDBentry(DBConnection pConn, String eventObjId, MapperResult mapperResult, String eventCliError) throws SQLException {
		// A result greater than zero means the volume row exists for this subsystem; zero or less
		// leads to the warning branch at the end.
		int svId = CLI_SVC_Util.getStorageVolumeAutoID(pConn, eventObjId, Integer.parseInt(subsystemId));
		
		DBPreparedStatement mVdiskCopy2Extent = null;
		
		if(svId>0) {
			
			try {
				
				// Group anchors are read here, before removeStorageResourceGroupMember runs
				// further down. The anchors returned by the relationship delete are then merged
				// into the same set, so an id found both ways appears once.
				HashSet<Integer> anchorsSet = new HashSet<Integer>();
				HashSet<Integer> grpAnchors = RelationshipPopulator.getGroupsforResource(pConn, svId);
				anchorsSet.addAll(grpAnchors);
				
				RelationshipPopulator populator = new RelationshipPopulator();
				// The type code 210 is passed unchanged to removeComponent as well. The commit
				// right after makes the relationship removal permanent even if a later step fails.
				HashSet<Integer> relAnchors = populator.deleteResourceFromAllRelationshipTables(svId, (short) 210, pConn);
				pConn.commit();
				anchorsSet.addAll(relAnchors);

				ConfigurationLookupRelationshipPopulator.removeComponent(Integer.parseInt(subsystemId), svId, (short) 210, pConn);
				
				// Maps the volume id to its deduplicated anchor list; this map is only used for
				// the alert sent after all dependent rows are committed.
				HashMap<Integer, ArrayList<Integer>> idToAnchors = new HashMap<Integer, ArrayList<Integer>>();
				idToAnchors.put(svId, new ArrayList<Integer>(anchorsSet));
				
				/*
				* Remove the missing entry from T_RES_STORAGERESOURCEGROUPMEMBER
				*/	
				RemoveMissingUtils.removeStorageResourceGroupMember(pConn, 194, Integer.toString(svId));
				
				// delete rows in T_RES_VOLUME2EXTENT which are associated with the missing T_RES_STORAGEVOLUME row
				Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
				// Dependent rows keyed by the volume id are removed first. The storage volume row
				// itself is only deleted after this try block, through deleteEntity.
				mWhereClause.put(TResVolume2extentTable.getColumnInfo("VOLUME_ID"), svId);
				DBQueryAssistant.performDelete(TResVolume2extentTable.getTablename(), pConn, mWhereClause);
				mWhereClause.clear();
				
				// delete rows in T_RES_DATAPATH which are associated with the missing T_RES_STORAGEVOLUME row
				mWhereClause.put(TResDataPathTable.getColumnInfo("VOLUME_ID"), svId);
				DBQueryAssistant.performDelete(TResDataPathTable.getTablename(), pConn, mWhereClause);
				mWhereClause.clear();
				
				// delete rows in T_RES_STORAGEVOLMAP which are associated with the missing T_RES_STORAGEVOLUME row
				mWhereClause.put(TResStorageVolmapTable.getColumnInfo("SVID"), svId);
				DBQueryAssistant.performDelete(TResStorageVolmapTable.getTablename(), pConn, mWhereClause);
				mWhereClause.clear();
				
				pConn.commit();
				
				// delete rows in T_RES_VDISK_COPY2EXTENT which are associated with the missing T_RES_STORAGEVOLUMEs vdisk copies
				String deleteStatement = "DELETE FROM T_RES_VDISK_COPY2EXTENT WHERE VDISK_COPY_ID in ( Select DISTINCT VDC2EXT.VDISK_COPY_ID FROM T_RES_VDISK_COPY2EXTENT VDC2EXT , T_RES_VDISK_COPY VDC where VDC2EXT.VDISK_COPY_ID = VDC.VDISK_COPY_ID AND VDC.SVID = ? )";
				mVdiskCopy2Extent = pConn.prepareStatement(deleteStatement);
				mVdiskCopy2Extent.setInt(1, svId);
				mVdiskCopy2Extent.executeUpdate();
				
				pConn.commit();
				
				// delete rows in T_RES_VDISK_COPY which are associated with the missing T_RES_STORAGEVOLUME 
				mWhereClause.put(TResVdiskCopyTable.getColumnInfo("SVID"), svId);
				DBQueryAssistant.performDelete(TResVdiskCopyTable.getTablename(), pConn, mWhereClause);
				mWhereClause.clear();
				
				pConn.commit();
				
				// The alert is sent only after the dependent deletes have been committed.
				NAPIEventHandler.sendDeleteToAlertServer(pConn, TResStorageVolumeTable.getTablename(), Integer.parseInt(subsystemId), idToAnchors);
				
			} catch (SQLException e) {
				logException(myClassname, "updateVdiskDBentry", e, "Error deleting vdiskcopy2extent entries for volume id " + svId);
				if (null != pConn) {
					try {
						pConn.rollback();
					} catch (SQLException e1) {
						// no logging needed
					}
				}
				
			} finally {
				// The finally block closes the prepared statement whether the deletes succeeded or
				// not; a close failure is ignored.
				if (mVdiskCopy2Extent != null) {
					try {
						mVdiskCopy2Extent.close();
					} catch (SQLException e) {
						// no logging needed
					}
				}
			}
			
			// Records the deletion together with the clierrorid that reported the missing vdisk.
			logError(myClassname, "updateVdiskDBentry", "Deleted vdisk " + eventObjId + " with autoid " + svId + " for subsystem " + subsystemId + " because of clierrorid " + eventCliError);
			
			// deleteEntity returns the number of rows removed. The removal notice is sent only
			// when that count is nonzero, but the row is added to mapperResult either way.
			int count = NAPIEventHandler.deleteEntity(pConn, svId, "SVID", TResStorageVolumeTable.getTablename());
			if (count != 0) {
				NAPIProcessor.indicateRemovedEntity(null, TResStorageVolumeTable.getTablename(), Integer.toString(svId), Integer.parseInt(subsystemId));
			}
			mapperResult.addDeletedRow(TResStorageVolumeTable.getTablename(), svId);
			
			// Also deletes T_STORAGEVOLUME rows whose PRIMARY_VOLUME_ID equals the same svId, and
			// records them under that table with svId.
			NAPIEventHandler.deleteEntity(pConn, svId, "PRIMARY_VOLUME_ID", TStorageVolumeTable.getTablename());
			mapperResult.addDeletedRow(TStorageVolumeTable.getTablename(), svId);
			
			
			
		} else {
			logError(myClassname, "updateVdiskDBentry", "The vdisk id " + eventObjId + " was not found in DB for subsystem " + subsystemId + ", retrieved clierrorid " + eventCliError);
		}
		
	}

	/*
	*	Delete the entry in db for pool
	*/
	private void updateMdiskGrpDBentry(DBConnection pConn, String eventObjId, MapperResult mapperResult) throws SQLException {
		// Pools are keyed by a composite instance id; for example serial "ABC" and id "5" give
		// "ABC:5".
		String instanceid = serialNumber + ":" + eventObjId;
		int refPoolId= CLI_SVC_Util.getPoolAutoID(pConn, instanceid, Integer.parseInt(subsystemId));
		if (refPoolId>0) {
			
			HashSet<Integer> anchorsSet = new HashSet<Integer>();
			HashSet<Integer> grpAnchors = RelationshipPopulator.getGroupsforResource(pConn, refPoolId);
			anchorsSet.addAll(grpAnchors);
			
			RelationshipPopulator populator = new RelationshipPopulator();
			// Same sequence as for vdisks, with type code 209: group anchors first, then the
			// relationship delete with an immediate commit, then the two sets merged.
			HashSet<Integer> relAnchors = populator.deleteResourceFromAllRelationshipTables(refPoolId, (short) 209, pConn);
			pConn.commit();
			anchorsSet.addAll(relAnchors);

			HashMap<Integer, ArrayList<Integer>> idToAnchors = new HashMap<Integer, ArrayList<Integer>>();
			idToAnchors.put(refPoolId, new ArrayList<Integer>(anchorsSet));
			
			ConfigurationLookupRelationshipPopulator.removeComponent(Integer.parseInt(subsystemId), refPoolId, (short) 209, pConn);
			
			/*
			* Remove the missing entry from T_RES_STORAGERESOURCEGROUPMEMBER
			*/	
			RemoveMissingUtils.removeStorageResourceGroupMember(pConn, 190, Integer.toString(refPoolId));
			
			// Unlike the vdisk path, the alert goes out before the pool row itself is deleted;
			// that delete is committed by persist.
			NAPIEventHandler.sendDeleteToAlertServer(pConn, TResStoragePoolTable.getTablename(), Integer.parseInt(subsystemId), idToAnchors);
			
			NAPIEventHandler.deleteEntity(pConn, refPoolId, "POOL_ID", TResStoragePoolTable.getTablename());
			mapperResult.addDeletedRow(TResStoragePoolTable.getTablename(), refPoolId);
			
		} else {
			logWarning(myClassname, "updateMdiskGrpDBentry", "The pool id " + eventObjId + " couldn't be found in TPC DB for subsystem " + subsystemId);
		}
	}

	/*
	*	Delete the entry in db for mdisk
	*/
	private void updateMdiskDBentry(DBConnection pConn, String eventObjId, MapperResult mapperResult) throws SQLException {
		// The MDisk's extent row is found by matching its DEVICE_ID column against the event id
		// within this subsystem.
		int ref_EXTENT_ID = CLI_SVC_Util.getEventobjectAutoID(pConn, TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"),
				TResStorageExtentTable.getColumnInfo("DEVICE_ID"), eventObjId, Integer.parseInt(subsystemId));
		
		if(ref_EXTENT_ID>0) {
			//delete diskgroup entry
			Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
			mWhereClause.put(TResDiskGroupTable.getColumnInfo("STORAGE_EXTENT_ID"), ref_EXTENT_ID);
			DBQueryAssistant.performDelete(TResDiskGroupTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			
			//delete physicalvolume2extent entry
			mWhereClause.put(TResPhysicalvolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID"), ref_EXTENT_ID);
			DBQueryAssistant.performDelete(TResPhysicalvolume2extentTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			
			//delete volume2extent entry
			mWhereClause.put(TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID"), ref_EXTENT_ID);
			DBQueryAssistant.performDelete(TResVolume2extentTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			
			//delete vdiskcopy2extent entry
			mWhereClause.put(TResVdiskCopy2extentTable.getColumnInfo("STORAGE_EXTENT_ID"), ref_EXTENT_ID);
			DBQueryAssistant.performDelete(TResVdiskCopy2extentTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			
			//delete the storageextent entry
			mWhereClause.put(TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"), ref_EXTENT_ID);
			// updatedRows holds the extent delete count; the result records the extent id even if
			// that count is zero.
			updatedRows = DBQueryAssistant.performDelete(TResStorageExtentTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			mapperResult.addDeletedRow(TResStorageExtentTable.getTablename(), ref_EXTENT_ID);
		} else {
			logWarning(myClassname, "updateMdiskDBentry", "The MDisk with id "
			+ eventObjId + " couldn't be found in TPC DB for subsystem " + subsystemId);
		}
	}

	/*
	*	Delete the entry in db
	*/
	private void updateLDiskDBentry(DBConnection pConn, String eventObjId, MapperResult mapperResult) throws SQLException {
		// The drive's physical volume row is found by DEVICE_ID, as for MDisks, using type code
		// 211 for the relationship cleanup below.
		int ldiskAutoId = CLI_SVC_Util.getEventobjectAutoID(pConn, TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"),
				TResPhysicalVolumeTable.getColumnInfo("DEVICE_ID"), eventObjId, Integer.parseInt(subsystemId));

		if(ldiskAutoId>0) {

			HashSet<Integer> anchorsSet = new HashSet<Integer>();
			HashSet<Integer> grpAnchors = RelationshipPopulator.getGroupsforResource(pConn, ldiskAutoId);
			anchorsSet.addAll(grpAnchors);

			RelationshipPopulator populator = new RelationshipPopulator();
			HashSet<Integer> relAnchors = populator.deleteResourceFromAllRelationshipTables(ldiskAutoId, (short) 211, pConn);
			pConn.commit();
			anchorsSet.addAll(relAnchors);
			
			HashMap<Integer, ArrayList<Integer>> idNAnchors = new HashMap<Integer, ArrayList<Integer>>();
			idNAnchors.put(ldiskAutoId, new ArrayList<Integer>(anchorsSet));
			
			Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
			// Extent links are removed before the physical volume row so that no link row is left
			// pointing at a deleted volume.
			mWhereClause.put(TResPhysicalvolume2extentTable.getColumnInfo("PHYSICAL_VOLUME_ID"), ldiskAutoId);
			DBQueryAssistant.performDelete(TResPhysicalvolume2extentTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();

			int count = NAPIEventHandler.deleteEntity(pConn, ldiskAutoId, "PHYSICAL_VOLUME_ID", TResPhysicalVolumeTable.getTablename());
			if (count != 0) {
				NAPIProcessor.indicateRemovedEntity(null, TResPhysicalVolumeTable.getTablename(), Integer.toString(ldiskAutoId), Integer.parseInt(subsystemId));
			}
			mapperResult.addDeletedRow(TResPhysicalVolumeTable.getTablename(), ldiskAutoId);
			// Commits before sending the alert, so the alert follows a persisted delete.
			pConn.commit();

			NAPIEventHandler.sendDeleteToAlertServer(pConn, TResPhysicalVolumeTable.getTablename(), Integer.parseInt(subsystemId), idNAnchors);
		} else {
			logWarning(myClassname, "updateLDiskDBentry", "The lDisk id " + eventObjId + " couldn't be found in TPC DB for subsystem " + subsystemId);
		}
	}
	
	/*
	* Remove the flashcopy relationship between flashcopy id A and B
	*/
	private void updateFlashCopyPairDBentry(DBConnection pConn, String flashCopyID, MapperResult mapperResult) throws SQLException {
		// The copy relation is cleared from volume rows by FLASH_COPY_ID even when no copy pair
		// row is found, so stale references on volumes are removed either way.
		Hashtable<ColumnInfo, Object> mappings = new Hashtable<ColumnInfo, Object>();
		int fcAutoId = CLI_SVC_Util.getCopyPairAutoIDforFlashCopyID(pConn, flashCopyID, Integer.parseInt(subsystemId));
		
		mappings.put(TResStorageVolumeTable.getColumnInfo("FLASH_COPY_ID"), flashCopyID);
		updatedRows = CLI_SVC_Util.removeCopyRelationFromVdiskTable(pConn, Integer.parseInt(subsystemId), mappings);
		mappings.clear();
		
		// The copy pair row is marked undetectable rather than deleted, yet it is still reported
		// to mapperResult as a deleted row.
		if(fcAutoId>0) {
			mappings.put(TResCopyPairTable.getColumnInfo("COPY_PAIR_ID"), fcAutoId);
			updatedRows = CLI_SVC_Util.markEntityUndetectable(pConn, mappings);
			mapperResult.addDeletedRow(TResCopyPairTable.getTablename(), fcAutoId);
		}
		
	}
	
	/*
	* Remove the remote copy relationship between metro mirror A and B
	*/
	private void updateRemoteCopyPairDBentry(DBConnection pConn, String remoteCopyID, MapperResult mapperResult) throws SQLException {
		// Same flow as for flash copies, but volume rows are matched by METRO_MIRROR_ID.
		Hashtable<ColumnInfo, Object> mappings = new Hashtable<ColumnInfo, Object>();
		int rcAutoId = CLI_SVC_Util.getCopyPairAutoIDforRemotecopyID(pConn, remoteCopyID, Integer.parseInt(subsystemId));
		
		mappings.put(TResStorageVolumeTable.getColumnInfo("METRO_MIRROR_ID"), remoteCopyID);
		updatedRows = CLI_SVC_Util.removeCopyRelationFromVdiskTable(pConn, Integer.parseInt(subsystemId), mappings);
		mappings.clear();
		
		if(rcAutoId>0) {
			mappings.put(TResCopyPairTable.getColumnInfo("COPY_PAIR_ID"), rcAutoId);
			updatedRows = CLI_SVC_Util.markEntityUndetectable(pConn, mappings);
			mapperResult.addDeletedRow(TResCopyPairTable.getTablename(), rcAutoId);
		}
	}
	
	/*
	*	Delete the entry in db
	*/
	private void updateNodeDBentry(DBConnection pConn, String eventObjId, MapperResult mapperResult) throws SQLException {
		// Nodes are stored as redundancy rows whose NAME is serialNumber + ":" + id, e.g. "ABC:2".
		String name = serialNumber + ":" + eventObjId;
		int redundancyId = CLI_SVC_Util.getEventobjectAutoID(pConn, TResRedundancyTable.getColumnInfo("REDUNDANCY_ID"),
				TResRedundancyTable.getColumnInfo("NAME"), name, Integer.parseInt(subsystemId));		
		
		if (redundancyId> 0) {
			
			//delete ports belonging to node
			updatedRows = CLI_SVC_Util.cleanRemainingPorts(pConn, Integer.parseInt(subsystemId), redundancyId);
			
			Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
			mWhereClause.put(TResPort2redundancyTable.getColumnInfo("REDUNDANCY_ID"), redundancyId);
			updatedRows += DBQueryAssistant.performDelete(TResPort2redundancyTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			
			Hashtable<ColumnInfo, Object> mappings = new Hashtable<ColumnInfo, Object>();
			mappings.put(TResRedundancyAttributeSnapshotTable.getColumnInfo("REDUNDANCY_ID"), redundancyId);
			// Snapshot rows are marked undetectable without touching their timestamp, while the
			// redundancy row below uses the timestamp-updating variant.
			updatedRows += CLI_SVC_Util.markEntityUndetectableNoUpdateTimestamp(pConn, mappings);
			mappings.clear();
			
			mappings.put(TResRedundancyTable.getColumnInfo("REDUNDANCY_ID"), redundancyId);
			// The removal notice is sent only if at least one redundancy row was marked.
			int count = CLI_SVC_Util.markEntityUndetectable(pConn, mappings);
			if (count != 0) {
				NAPIProcessor.indicateRemovedEntity(null, TResRedundancyTable.getTablename(), Integer.toString(redundancyId), Integer.parseInt(subsystemId));
			}
			updatedRows += count;
			mapperResult.addDeletedRow(TResRedundancyTable.getTablename(), redundancyId);
			
		} else {
			logWarning(myClassname, "updateNodeDBentry", "The node id " + eventObjId + " couldn't be found in TPC DB for subsystem " + subsystemId);
		}
		
	}
	
	/*
	*	Delete the entry in db
	*/
	private void updatePortDBentry(DBConnection pConn, String portIndex, MapperResult mapperResult) throws SQLException {
		// Ports are found by their INDEX column. Their port2redundancy and datapath links are
		// deleted, and the port row itself is only marked undetectable.
		int portAutoId = CLI_SVC_Util.getEventobjectAutoID(pConn, TResPortTable.getColumnInfo("PORT_ID"),
				TResPortTable.getColumnInfo("INDEX"), portIndex, Integer.parseInt(subsystemId));
		if (portAutoId>0) {
			
			//delete port2redundancy entry
			Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
			mWhereClause.put(TResPort2redundancyTable.getColumnInfo("PORT_ID"), portAutoId);
			DBQueryAssistant.performDelete(TResPort2redundancyTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			
			//delete datapath entry
			mWhereClause.put(TResDataPathTable.getColumnInfo("TARGET_PORT_ID"), portAutoId);
			DBQueryAssistant.performDelete(TResDataPathTable.getTablename(), pConn, mWhereClause);
			mWhereClause.clear();
			
			Hashtable<ColumnInfo, Object> mappings = new Hashtable<ColumnInfo, Object>();
			mappings.put(TResPortTable.getColumnInfo("PORT_ID"), portAutoId);
			updatedRows = CLI_SVC_Util.markEntityUndetectable(pConn, mappings);
			mapperResult.addDeletedRow(TResPortTable.getTablename(), portAutoId);
		}
	}
	
	/*
	*	Delete the entry in db
	*/
	private void updateHostMappingDBentry(DBConnection pConn, String hostobjid, String serialNumber, MapperResult mapperResult) throws SQLException {
		// Builds the host key from a fixed prefix, the serial and the host object id; e.g. serial
		// "ABC" and id "7" give "IBMTSSVC:ABC-7". The serialNumber parameter shadows the field of
		// the same name.
		String hostID = "IBMTSSVC:" + serialNumber + "-" + hostobjid;
		
		Set<Integer> maskingIDs = CLI_SVC_Util.getMaskingInfoIdsForHostID(pConn, hostID);
		// A null or empty set means the host has no masking info rows, and only a warning is
		// logged.
		if(maskingIDs!=null && maskingIDs.size()>0) {
			HashMap<Integer, ArrayList<Integer>> idToAnchors = new HashMap<Integer, ArrayList<Integer>>();
			
			// Each masking id is handled and committed on its own, so ids processed before a
			// failure stay deleted even though persist rolls back.
			for(int ref_HOST_MASKING_INFO_ID:maskingIDs) {
				
				//delete datapath entry
				Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
				mWhereClause.put(TResDataPathTable.getColumnInfo("MASKING_INFO_ID"), ref_HOST_MASKING_INFO_ID);
				DBQueryAssistant.performDelete(TResDataPathTable.getTablename(), pConn, mWhereClause);
				mWhereClause.clear();
				
				//delete iscsiauth entry
				mWhereClause.put(TResIscsiAuthTable.getColumnInfo("MASKING_INFO_ID"), ref_HOST_MASKING_INFO_ID);
				DBQueryAssistant.performDelete(TResIscsiAuthTable.getTableName(), pConn, mWhereClause);
				mWhereClause.clear();
				
				//delete masking info iogroup entry
				mWhereClause.put(TResMaskingInfo2ioGroupTable.getColumnInfo("MASKING_INFO_ID"), ref_HOST_MASKING_INFO_ID);
				DBQueryAssistant.performDelete(TResMaskingInfo2ioGroupTable.getTablename(), pConn, mWhereClause);
				mWhereClause.clear();
				
				HashSet<Integer> anchorsSet = new HashSet<Integer>();
				
				RelationshipPopulator populator = new RelationshipPopulator();
				// Relationship rows are removed and committed before the masking info row, using
				// type code 302 here and in removeComponent.
				HashSet<Integer> relAnchors = populator.deleteResourceFromAllRelationshipTables(ref_HOST_MASKING_INFO_ID, (short) 302, pConn);
				pConn.commit();
				anchorsSet.addAll(relAnchors);
				
				idToAnchors.put(ref_HOST_MASKING_INFO_ID, new ArrayList<Integer>(anchorsSet));
				
				ConfigurationLookupRelationshipPopulator.removeComponent(Integer.parseInt(subsystemId), ref_HOST_MASKING_INFO_ID, (short) 302, pConn);
				
				//delete masking info entry
				mWhereClause.put(TResMaskingInfoTable.getColumnInfo("MASKING_INFO_ID"), ref_HOST_MASKING_INFO_ID);
				DBQueryAssistant.performDelete(TResMaskingInfoTable.getTablename(), pConn, mWhereClause);
				mapperResult.addDeletedRow(TResMaskingInfoTable.getTablename(), ref_HOST_MASKING_INFO_ID);
				pConn.commit();
			}
			
			// A single alert covers every masking id processed in the loop.
			NAPIEventHandler.sendDeleteToAlertServer(pConn, TResMaskingInfoTable.getTablename(), Integer.parseInt(subsystemId), idToAnchors);
			
		} else {
			logWarning(myClassname, "updateHostMappingDBentry", "The host id " + hostobjid + " couldn't be found in TPC DB for subsystem " + subsystemId);
		}
	}
	
	/*
	 * Remove the backend controller DB entry.
	 */
	private void cleanBeControllerDBentry(DBConnection pConn,String eventObjId, MapperResult mapperResult) throws SQLException {
		// Matches on both DEVICE_ID and OWNING_SUBSYSTEM_ID with no prior lookup. Zero matched
		// rows is not logged, and nothing is added to mapperResult.
		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		mWhereClause.put(TResBackendControllerTable.getColumnInfo("DEVICE_ID"), eventObjId);
		mWhereClause.put(TResBackendControllerTable.getColumnInfo("OWNING_SUBSYSTEM_ID"), subsystemId);
		updatedRows = DBQueryAssistant.performDelete(TResBackendControllerTable.getTablename(), pConn, mWhereClause);
		mWhereClause.clear();
	}
}
