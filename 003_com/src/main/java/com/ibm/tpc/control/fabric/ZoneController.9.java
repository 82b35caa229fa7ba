package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet2Zone;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController
extends Controller
implements IZoneControl {

	ILogger 	msgLogger = ZoneConstants.msgLogger;
	ILogger 	traceLogger = ZoneConstants.traceLogger;

	static final String className = ZoneController.class.getName();
	private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
	private int toplvlID = 0;
	private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;


	/**
	 * Deletes the active-copy zone-to-member links that are in the old definition but missing from
	 * the new list. For each link it removes the junction row, clears that link's probe status row
	 * for this scanner, and notifies the event monitor. Always returns 0, and a failure on one
	 * link is logged without stopping the rest.
	 */
	private int removeDeletedZone2MemberAssociationsForActiveCopy(
			DBConnection connection, 
			Zone2ZoneMember[] oldDefZone2ZoneMembers,
			ArrayList newZDefZone2member, 
			String resource, 
			String scannerId)
	{
		String methodName = "removeDeletedZone2MemberAssociationsForActiveCopy";

		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,  className, methodName);

		int rc=0;

		ArrayList deletedZone2Member = new ArrayList();
		// find deleted junction table entries
		for (int i=0; i<oldDefZone2ZoneMembers.length; i++)
		{
			// The match uses Zone2ZoneMember equality, not identity, so entries built separately
			// for the new definition still count as kept.
			if(!newZDefZone2member.contains(oldDefZone2ZoneMembers[i]))
			{
				deletedZone2Member.add(oldDefZone2ZoneMembers[i]);
			}
		}
		// With an empty old array or no removals, nothing is looked up and only a trace line is
		// written.
		if (deletedZone2Member.size() > 0 )
		{
			Iterator z2mIter = deletedZone2Member.iterator();
			Zone2ZoneMember z2m;
			com.ibm.tpc.infrastructure.database.objects.ZoneMember member;
			while ( z2mIter.hasNext() )
			{
				z2m = ( Zone2ZoneMember ) z2mIter.next();
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
						"Deleting active copy zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() );

				// active copy
				com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2m.getZoneName(), resource, (short) 1);
				member = getZoneMemberFromDB(connection, z2m.getZoneMemberName());
				// The zone lookup above passes active flag 1, so only the active copy is touched.
				// A link whose zone, member or junction row is not in the database is skipped
				// quietly, since there is nothing left to delete.
				if ( (zone == null) || (member == null) ||
						(getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) == null)
				)
				{
					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"Could not find zone " + z2m.getZoneName() + " or member " + z2m.getZoneMemberName()
							+ " in the database, or the association doesn't exist.");
					continue;
				}
				try
				{
					// The junction row is fetched again because its own id is needed after the
					// delete, for the probe status key and the event attributes.
					com.ibm.tpc.infrastructure.database.objects.Zone2member zone2member  = 
						getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId());
					
					if(null == zone2member){
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC,  className, methodName,
							"handleDeletedDevice not invoked for " + token.getJobId() + " due to null zone2member");
						continue;
					}
					
					// Both ids together pick this one pairing, so the zone's other members and the
					// member's other zones stay.
					Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
					whereclause.put(Zone2member.getColumnInfo("ZONE_ID"),  String.valueOf( zone.getZoneId()));
					whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"),  String.valueOf( member.getZoneMemberId()));
					Zone2member.deletes(connection, whereclause);

					// remove the zone to member association from the ELEMENT_PROBE_STATUS table
					try 
					{
						// This is in its own try so that a probe status failure is only logged.
						// The junction row is already gone and the event below is still sent.
						ElementProbeStatus elProbeStatus = new ElementProbeStatus();
						Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 41));
						htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
						elProbeStatus.delete( connection, htInput);
					} 
					catch (Exception e) 
					{
                        msgLogger.exception(
							IRecordType.TYPE_ERR, 
							this,
							methodName,
							e
						);
						if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
							IRecordType.TYPE_ERROR_EXC, 
							className, 
							methodName, 
							e
						);
					}

					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() + " deleted.");
//					notify the event monitor that a zone2member has been removed
					if (getEventMonitorProxy()!=null){
						HashMap attributeMap = new HashMap();
						attributeMap.put("ZONE_ID", new Integer( zone2member.getZoneId() ).toString());
						attributeMap.put("ZONE_MEMBER_ID", new Integer( zone2member.getZoneMemberId() ).toString());
						attributeMap.put("ZONE2MEMBER_ID", new Integer( zone2member.getZone2memberId() ).toString());
						HashMap entityAttributeMap = new HashMap();
						entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
						entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
						entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
						entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
						entityAttributeMap.put("MEMBER_NAME", member.getMemberName());
						entityAttributeMap.put("TYPE", new Short(member.getType()).toString());
						// toplvlID is a field overwritten on every deletion, resolved from the
						// resource used as the fabric WWN.
						toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
						// The event is raised only after the database delete, and carries copies
						// of the ids and names taken before it.
						getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZone2memberTable.getTablename(), attributeMap,entityAttributeMap, toplvlType, toplvlID,alertCat);
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,"handleDeletedDevice invoked for "+token.getJobId()+ zone2member.getZone2memberId());
					}else{
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ zone2member.getZone2memberId() +" due to null eventMonitorProxy");
					}
				}
				catch (Exception e)
				{
                    // Catches any failure for this link, logs it to both loggers and moves on to
                    // the next link, so one bad row does not abort the batch.
                    msgLogger.exception(
						IRecordType.TYPE_ERR, 
						this,
						methodName,
						e
					);
					if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC, 
						className, 
						methodName, 
						e
					);
				}				
			}
		}
		else
		{
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
					"No zone2members to delete.");
		}
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
		// rc is never changed in this method, so callers always get 0.
		return rc; 
	}

	/**
	 * Same flow as the zone-to-member case, for zone set to zone links in the active copy. It
	 * deletes the junction row, the probe status row for this scanner and notifies the event
	 * monitor. Always returns 0.
	 */
	private int removeDeletedZoneSet2ZoneAssociationsForActiveCopy(
			DBConnection connection,
			ZoneSet2Zone[] oldDefZoneSet2Zones,
			ArrayList newZDefZoneSet2zone,
			String resource,
			String scannerId)
	{
		String methodName = "removeDeletedZoneSet2ZoneAssociationsForActiveCopy";

		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,  className, methodName);

		int rc=0;

		ArrayList deletedZoneSet2Zone = new ArrayList();
		// find deleted junction table entries
		for (int i=0; i<oldDefZoneSet2Zones.length; i++)
		{
			// Relies on ZoneSet2Zone equality to tell kept links from removed ones.
			if(!newZDefZoneSet2zone.contains(oldDefZoneSet2Zones[i]))
			{
				deletedZoneSet2Zone.add(oldDefZoneSet2Zones[i]);
			}
		}

		if (deletedZoneSet2Zone.size() > 0 )
		{
			Iterator zs2zIter = deletedZoneSet2Zone.iterator();
			ZoneSet2Zone zs2z;
			Zset zoneSet;
			com.ibm.tpc.infrastructure.database.objects.Zone zone;
			while ( zs2zIter.hasNext() )
			{
				zs2z = ( ZoneSet2Zone ) zs2zIter.next();
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
						"Deleting active copy zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() );

				// active copies
				zoneSet = getZoneSetFromDB(connection, zs2z.getZoneSetName(), resource, (short) 1);
				zone = getZoneFromDB(connection, zs2z.getZoneName(), resource, (short) 1);
				// Both the zone set and the zone are looked up with active flag 1. A missing row
				// or link means it is already gone, so it is skipped without error.
				if ( (zoneSet == null) || (zone == null) || 
						(getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId())==null)
				)
				{
					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"Could not find zoneSet " + zs2z.getZoneSetName() + " or zone "
							+ zs2z.getZoneName() + " in the database, or the association doesn't exist.");
					continue;
				}
				try
				{
					// Looked up again to get the link id used for the probe status key and the
					// event after the row is deleted.
					Zset2zone zset2zone = getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId());
					
					if(null == zset2zone){
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC,  className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ " due to null zset2zone");
						continue;
					}
					
					// The delete is keyed on both the zone set id and the zone id, so only this
					// pairing is removed.
					Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
					whereclause.put(Zset2zone.getColumnInfo("ZSET_ID"),  String.valueOf( zoneSet.getZsetId()));
					whereclause.put(Zset2zone.getColumnInfo("ZONE_ID"),  String.valueOf( zone.getZoneId()));
					Zset2zone.deletes(connection, whereclause);

					// remove the zone set to zone association from the ELEMENT_PROBE_STATUS table
					try 
					{
						// A separate try so a failed probe status delete does not stop the event
						// notification.
						ElementProbeStatus elProbeStatus = new ElementProbeStatus();
						Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zset2zone.getZset2zoneId()));
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 43));
						htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
						elProbeStatus.delete( connection, htInput);
					} 
					catch (Exception e) 
					{
                        msgLogger.exception(
							IRecordType.TYPE_ERR, 
							this,
							methodName,
							e
						);
						if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
							IRecordType.TYPE_ERROR_EXC, 
							className, 
							methodName, 
							e
						);
					}

					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " deleted.");
//					notify the event monitor that a zoneset2zone has been removed
					if (getEventMonitorProxy()!=null){
						HashMap attributeMap = new HashMap();
						attributeMap.put("ZONE_ID", new Integer( zset2zone.getZoneId() ).toString());
						attributeMap.put("ZSET_ID", new Integer( zset2zone.getZsetId() ).toString());
						attributeMap.put("ZSET2ZONE_ID", new Integer( zset2zone.getZset2zoneId() ).toString());
						HashMap entityAttributeMap = new HashMap();
						entityAttributeMap.put("ZSET_NAME", zoneSet.getZsetName());
						entityAttributeMap.put("ACTIVE", new Short(zoneSet.getActive()).toString());
						entityAttributeMap.put("FABRIC_WWN", zoneSet.getFabricWwn());
						entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
						// This put uses the same "ACTIVE" key as the zone set entry, so the map
						// ends up holding the zone's active value.
						entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
						entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
						// Overwrites the shared toplvlID field with the fabric id for this
						// resource before the call.
						toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
						getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZset2zoneTable.getTablename(), attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,"handleDeletedDevice invoked for "+token.getJobId()+ zset2zone.getZset2zoneId());		
					}else{
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ zset2zone.getZset2zoneId() +" due to null eventMonitorProxy");
					}
				}
				catch (Exception e)
				{
                    // Any failure for one link is logged and the loop continues with the next.
                    msgLogger.exception(
						IRecordType.TYPE_ERR, 
						this,
						methodName,
						e
					);
					if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC, 
						className, 
						methodName, 
						e
					);
				}
				
			}
		}
		else
		{
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
					"No zoneSet2zones to delete.");
		}
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
		return rc; 
	}

	/**
	 * Deletes zone members that are in the old definition but absent from the new one. It removes
	 * the member rows, their probe status rows for this scanner, and notifies the event monitor.
	 * Returns the result of the last member delete, or 0 if none ran.
	 */
	private int removeDeletedZoneMembers(DBConnection connection, ZoneMember[] oldDefMembers, ZoneDefinition newZoneDef, String scannerId)
	{
		String methodName = "removeDeletedZoneMembers";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,  className, methodName);
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
				"Finding deleted members");
		int rc=0;

		ArrayList deletedMembers = new ArrayList();
		// find deleted members
		for (int i=0; i<oldDefMembers.length; i++)
		{
			// A member counts as kept only if the new definition has one with the same name and
			// the same type. A renamed or retyped member is treated as deleted.
			if(newZoneDef.getZoneMember(oldDefMembers[i].getName(), oldDefMembers[i].getType())==null)
			{
				deletedMembers.add(oldDefMembers[i]);
			}
		}

		if (deletedMembers.size() > 0 )
		{
			Iterator memIter = deletedMembers.iterator();
			ZoneMember member;
			while ( memIter.hasNext() )
			{
				member = ( ZoneMember ) memIter.next();
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
						"Deleting member " + member.getName() );

				try
				{
					// The database row is found by name alone, while the delete below filters on
					// name and type. Its id is read here because it is needed after the row is
					// gone.
					com.ibm.tpc.infrastructure.database.objects.ZoneMember zonemember  = getZoneMemberFromDB(connection, member.getName());
					if(zonemember!=null){
						Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("MEMBER_NAME"),  member.getName());
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"),  String.valueOf( member.getType()));
						// rc is overwritten on every member, so only the last delete's result
						// reaches the caller.
						rc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.deletes(connection, whereclause);

						// Probe status cleanup failure is only logged. The member row is already
						// deleted and the event below is still raised.
						try 
						{
							ElementProbeStatus elProbeStatus = new ElementProbeStatus();
							Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zonemember.getZoneMemberId()));
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 39));
							htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
							elProbeStatus.delete( connection, htInput);
						} 
						catch (Exception e) 
						{
                            msgLogger.exception(
								IRecordType.TYPE_ERR, 
								this,
								methodName,
								e
							);
							if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
								IRecordType.TYPE_ERROR_EXC, 
								className, 
								methodName, 
								e
							);
						}
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
								"member " + member.getName() + " deleted.");
						
						if (getEventMonitorProxy()!=null){
							HashMap attributeMap = new HashMap();
							attributeMap.put("ZONE_MEMBER_ID", new Integer( zonemember.getZoneMemberId() ).toString());
							// This notification sends only the member id, unlike the association
							// events, which also carry names and fabric data.
							getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZoneMemberTable.getTablename(), attributeMap);
							if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,"handleDeletedDevice invoked for "+token.getJobId()+ zonemember.getZoneMemberId());
						}else{
							if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ zonemember.getZoneMemberId() +"due to null eventMonitorProxy");
						}
				
					}else{
						// No database row means nothing is deleted and no event is sent for this
						// member.
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+" due to null zonemember");
					}
				}
				catch (Exception e)
				{
                    // Logs the failure and continues with the remaining deleted members.
                    msgLogger.exception(
						IRecordType.TYPE_ERR, 
						this,
						methodName,
						e
					);
					if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC, 
						className, 
						methodName, 
						e
					);
				}
			}
		}
		else
		{
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
					"No members to delete.");
		}
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
		return rc; 
	}

}
