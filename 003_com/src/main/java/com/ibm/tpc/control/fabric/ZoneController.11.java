package com.ibm.tpc.control.fabric;

import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Keeps the database's zoning records in step with what a fabric scan reports, and raises delete
 * and new-device events through the event monitor proxy when one is set.
 */
public class ZoneController extends Controller implements IZoneControl {

	static final String className = ZoneController.class.getName();
	ILogger msgLogger  = ZoneConstants.msgLogger;
	ILogger traceLogger  = ZoneConstants.traceLogger;






	/**
	 * Goes thru the given zones and deletes their active copies existing in the DB.
	 */
	private int removeActiveCopyZonesForDeactivatedZoneSet(DBConnection connection, Zone[] deactivatedZones, String fabricWwn, String scannerId) {
		final String methodName = "removeActiveCopyZonesForDeactivatedZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy zones of deactivated zoneset");
		}

		// Only rows with ACTIVE = 1 are matched, both in the lookup and in the delete where
		// clause, so inactive definitions with the same name are left alone.
		short activeFlag = 1;
		int rc = 0;

		ArrayList deletedZones = new ArrayList();
		// A null array throws here, outside any try. An empty array goes to the "No zones to
		// delete" branch.
		for(int i=0; i<deactivatedZones.length; i++)
			deletedZones.add(deactivatedZones[i]);

		if(deletedZones.size() > 0) {
			Iterator zIter = deletedZones.iterator();
			while (zIter.hasNext()) {
				Zone zone = (Zone) zIter.next();

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy of zone " + zone.getName());
				}

				try {
					// The active row is read before it is deleted because its zone id is needed
					// afterwards for the probe status delete and the event. If there is no active
					// copy, nothing is deleted and only a trace line is written.
					com.ibm.tpc.infrastructure.database.objects.Zone zoneFromDB = getZoneFromDB(connection, zone.getName(), fabricWwn, activeFlag);
					if (zoneFromDB != null) {
						Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"), zone.getName());
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), fabricWwn);
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));

						// rc is overwritten on every pass, so the method returns the count from
						// the last delete that ran, or 0 when no active copy was found for any
						// zone.
						rc = com.ibm.tpc.infrastructure.database.objects.Zone.deletes(connection, whereclause);


						// The probe status cleanup has its own try, so a failure there is logged
						// and the delete event is still sent. The zone row has already been
						// deleted by this point either way.
						try {
							ElementProbeStatus elProbeStatus = new ElementProbeStatus();
							Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),   Integer.toString(zoneFromDB.getZoneId()));
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString      ((short) 38));
							htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),    scannerId);
							elProbeStatus.delete(connection, htInput);
						} catch (Exception e) {
							msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							}
						}

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone " + zone.getName() + " deleted.");
						}
						// Without a proxy the delete still stands; only the notification is
						// skipped, and a trace line records that.
						if (getEventMonitorProxy() != null) {
							HashMap attributeMap = new HashMap();
							attributeMap.put("ZONE_ID", new Integer(zoneFromDB.getZoneId()).toString());
							HashMap entityAttributeMap = new HashMap();
							entityAttributeMap.put("ZONE_NAME", zoneFromDB.getZoneName());
							entityAttributeMap.put("ACTIVE", new Short(zoneFromDB.getActive()).toString());
							entityAttributeMap.put("ZONE_TYPE", new Short(zoneFromDB.getZoneType()).toString());
							entityAttributeMap.put("FABRIC_WWN", zoneFromDB.getFabricWwn());
							getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZoneTable.getTablename(), attributeMap, entityAttributeMap);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleDeletedDevice invoked for " + token.getJobId() + zoneFromDB.getZoneId());
							}
						} else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + zoneFromDB.getZoneId() + " due to null eventMonitorProxy");
							}
						}
					} else {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + " due to null zoneFromDB");
						}
					}
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		} else {
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zones to delete.");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}


	/**
	 * Goes thru the given zonesets and deletes their active copies existing in the DB.
	 */
	private int removeActiveCopyZoneSetForDeactivatedZoneSet(DBConnection connection, ZoneSet[] deactivatedZoneSets, String fabricWwn, String scannerId) {
		final String methodName = "removeActiveCopyZoneSetForDeactivatedZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy zonesets for active zoneset");
		}

		short activeFlag = 1;
		int rc = 0;

		ArrayList deletedZoneSets = new ArrayList();
		for(int i=0; i<deactivatedZoneSets.length; i++)
			deletedZoneSets.add(deactivatedZoneSets[i]);

		if(deletedZoneSets.size() > 0) {
			Iterator zsIter = deletedZoneSets.iterator();
			while (zsIter.hasNext()) {
				ZoneSet zoneSet = (ZoneSet) zsIter.next();

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy of zoneSet " + zoneSet.getName());
				}

				try {
					// Reading the active zoneset first supplies the zset id used by the probe
					// status delete and the event attributes.
					Zset zonesetFromDB = getZoneSetFromDB(connection, zoneSet.getName(), fabricWwn, activeFlag);

					if (zonesetFromDB != null) {
						Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
						whereclause.put(Zset.getColumnInfo("ZSET_NAME"), zoneSet.getName());
						whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), fabricWwn);
						whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));

						// As with zones, rc holds only the result of the last zoneset delete and
						// stays 0 when no active zoneset copy exists.
						rc = Zset.deletes(connection, whereclause);

						// This is isolated so that a probe status failure does not stop the delete
						// event for a zoneset whose row is already gone.
						try {
							ElementProbeStatus elProbeStatus = new ElementProbeStatus();
							Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),   Integer.toString(zonesetFromDB.getZsetId()));
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString      ((short) 42));
							htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),    scannerId);
							elProbeStatus.delete(connection, htInput);
						} catch (Exception e) {
							msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							}
						}

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSet " + zoneSet.getName() + " deleted.");
						}
						if (getEventMonitorProxy() != null) {
							HashMap attributeMap = new HashMap();
							attributeMap.put("ZSET_ID", new Integer(zonesetFromDB.getZsetId()).toString());
							HashMap entityAttributeMap = new HashMap();
							entityAttributeMap.put("ZSET_NAME", zonesetFromDB.getZsetName());
							entityAttributeMap.put("ACTIVE", new Short(zonesetFromDB.getActive()).toString());
							entityAttributeMap.put("FABRIC_WWN", zonesetFromDB.getFabricWwn());
							getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZsetTable.getTablename(), attributeMap, entityAttributeMap);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleDeletedDevice invoked for " + token.getJobId() + zonesetFromDB.getZsetId());
							}
						} else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + zonesetFromDB.getZsetId() + "due to null eventMonitorProxy");
							}
						}
					} else {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + " due to null zonesetFromDB");
						}
					}
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		} else {
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zoneSets to delete.");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}



	/**
	 * Compares the scanned members of a zone with the stored definition. It inserts members not
	 * yet in the database and records a probe status row for each insert. Changed members are only
	 * traced, and the method always returns 0.
	 */
	private int addNewAndUpdateChangedZoneMembers(DBConnection connection, ZoneMember[] newDefinedMembers, ZoneDefinition zoneDefnInDb, String scannerId) {
		final String methodName = "addNewAndUpdateChangedZoneMembers";
		ZoneMember member;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Finding new and changed members");
		}

		int rc = 0;
		com.ibm.tpc.infrastructure.database.objects.ZoneMember zoneMemberFromDB;

		// compare the newly defined members with those of the old zone definition to find the new and changed members
		ArrayList newMembers = new ArrayList();
		ArrayList changedMembers = new ArrayList();

		for(int i=0; i<newDefinedMembers.length; i++) {
			// Members are matched on both name and type, so a member whose type differs from the
			// stored one is treated as new, not as changed.
			ZoneMember oldZDefMem = zoneDefnInDb.getZoneMember(newDefinedMembers[i].getName(), newDefinedMembers[i].getType());

			if(oldZDefMem == null) { // new member
				newMembers.add(newDefinedMembers[i]);
			} else { // old member
				if(!oldZDefMem.isIdenticalTo(newDefinedMembers[i]))
					changedMembers.add(newDefinedMembers[i]);
			}
		}

		// Add the new members
		if(newMembers.size()>0) {
			try {
				// Reserves one block of ids sized to the new member count, and each insert takes
				// the next value. For example, 3 new members with a block starting at 500 get 500,
				// 501 and 502. The counter only advances on an actual insert, so members that
				// already exist leave the end of the block unused.
				int autoIdRange = AutoIdentifier.getIdentifier(1,  newMembers.size());
				Iterator memIter = newMembers.iterator();
				while(memIter.hasNext()){
					member = (ZoneMember) memIter.next();

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Adding new member " + member.getName());
					}

					try {
						// The existence check uses the name alone, so a member already stored
						// under that name with another type is not inserted again.
						zoneMemberFromDB = getZoneMemberFromDB(connection, member.getName());
						if((zoneMemberFromDB == null) ) {
							com.ibm.tpc.infrastructure.database.objects.ZoneMember memberDO =
									new com.ibm.tpc.infrastructure.database.objects.ZoneMember(autoIdRange++, member.getName(),
											member.getType(), (short)0 , null);
							memberDO.insert(connection);

							// A probe status failure is logged without undoing the member insert,
							// and the new-device event is still sent.
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),   Integer.toString(memberDO.getZoneMemberId()));
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString      ((short) 39));
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),    scannerId);
								Timestamp currTime = null;
								// If the database time cannot be read, the failure is traced and
								// the probe status row is inserted with a null UPDATE_TIMESTAMP.
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if(traceLogger!=null && traceLogger.isLogging())
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
								// FOUND is set to "1" because this member was just seen by the
								// scan.
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
							}

							// The new-device event carries only the table name and the new member
							// id.
							if(getEventMonitorProxy() != null) {
								getEventMonitorProxy().handleNewDevice(token.getJobId(), TResZoneMemberTable.getTablename(),
										new Integer(memberDO.getZoneMemberId()).toString());
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleNewDevice invoked for " + token.getJobId()+ memberDO.getZoneMemberId());
							} else {
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleNewDevice not invoked for " + token.getJobId() + memberDO.getZoneMemberId() + " due to null eventMonitorProxy");
								}
							}

							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "member " + member.getName() + " added.");
						} else {
							// the member already exists in the DB
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "member " + member.getName() + " already exists.");
						}
					} catch (Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						}
					}

				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		} else {
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No new members to add.");
		}

		// changed members are only logged
		Iterator memIter = changedMembers.iterator();
		while(memIter.hasNext()){
			member = (ZoneMember) memIter.next();
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Member " + member.getName() + " changed, but not processed.");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return rc;
	}

}
