package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet2Zone;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController extends Controller implements IZoneControl {
	
	// message and trace logger
	ILogger msgLogger = ZoneConstants.msgLogger;
	ILogger traceLogger = ZoneConstants.traceLogger;
	
	// class name for tracing
	static final String className = ZoneController.class.getName();
	private com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType toplvlType = com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType.FABRIC;
	private int toplvlID = 0;
	private com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat alertCat = com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat.FABRIC;
	
	/**
	 * Function to remove the deleted set to zone associations
	 * from the database
	 */
	private int removeDeletedZoneSet2ZoneAssociations(DBConnection connection, ZoneSet2Zone[] oldDefZoneSet2Zones, ArrayList newZDefZoneSet2zone, String resource, String scannerId) {
		String methodName = "removeDeletedZoneSet2ZoneAssociations";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);  
		}
		
		int rc = 0;
		ArrayList deletedZoneSet2Zone = new ArrayList();
		
		// An old association counts as deleted only when the new list holds no equal element;
		// contains() relies on ZoneSet2Zone equality, so a change in how equals() compares entries
		// changes what gets removed. An empty old array skips straight to the "nothing to delete"
		// branch.
		for (int i=0; i<oldDefZoneSet2Zones.length; i++) {
			if (!newZDefZoneSet2zone.contains(oldDefZoneSet2Zones[i])) {
				deletedZoneSet2Zone.add(oldDefZoneSet2Zones[i]);
			}
		}
		
		if (deletedZoneSet2Zone.size() > 0) {
		
			// Let's remove one object at a time
			Iterator zs2zIter = deletedZoneSet2Zone.iterator();
			while(zs2zIter.hasNext()) {
				ZoneSet2Zone zs2z = (ZoneSet2Zone)zs2zIter.next();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting zoneset2zone " + 
							zs2z.getZoneSetName() + " to " + zs2z.getZoneName());
				}
				
				// Names are looked up with the short flag 0 here, while the zone-to-alias path
				// below passes 1; the two deletion paths read zones under different flag values.
				Zset zoneSet = getZoneSetFromDB(connection, zs2z.getZoneSetName(), resource,(short)0);
				com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, zs2z.getZoneName(), resource, (short)0);
				
				// Each entry is skipped with only a trace line when the zone set, the zone or the
				// link row is not found, so a stale or renamed entry never stops the loop.
				if (zoneSet != null && zone != null && 
						getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId()) != null) {
					
					try {				
						// Getting the zoneset2zone before deleting it, so we can 
						// use for ElementProbeState and event monitor
						Zset2zone zset2zone = getZoneSet2ZoneFromDB(connection,
								zoneSet.getZsetId(), zone.getZoneId());

						if (zset2zone != null) {

							Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>(); 
							whereclause.put(Zset2zone.getColumnInfo("ZSET_ID"),
											String.valueOf(zoneSet.getZsetId()));
							whereclause.put(Zset2zone.getColumnInfo("ZONE_ID"),
											String.valueOf(zone.getZoneId()));
							
							// Both ZSET_ID and ZONE_ID go into the where clause, so only the one
							// link row is removed, not every link of the set or zone.
							Zset2zone.deletes(connection, whereclause); 
							
							// Remove it from the Element probe status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
								htInput.put(
												ElementProbeStatus
														.getColumnInfo("ELEMENT_ID"),
												Integer.toString(zset2zone
														.getZset2zoneId()));
								// element type of a zone set to zone association
								htInput.put(ElementProbeStatus
												.getColumnInfo("ELEMENT_TYPE"),
												Short.toString((short) 43));
								// Limiting by SCANNER_ID removes only the status row this scanner
								// owns for the element.
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
								elProbeStatus.delete(connection, htInput);
							}
							catch(Exception e) {
								msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
							}
							
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneset2zone " + 
								zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " deleted.");
							}
							
							// Invoke the event monitor method and pass the attributes
							if (getEventMonitorProxy() != null) {
								HashMap attributeMap = new HashMap();
								attributeMap.put("ZONE_ID", new Integer(zset2zone.getZoneId()).toString());
								attributeMap.put("ZSET_ID", new Integer(zset2zone.getZsetId()).toString());
								attributeMap.put("ZSET2ZONE_ID", new Integer(zset2zone.getZset2zoneId()).toString());
								
								HashMap entityAttributeMap = new HashMap();
								entityAttributeMap.put("ZSET_NAME", zoneSet.getZsetName());
								entityAttributeMap.put("ACTIVE", new Short(zoneSet.getActive()).toString());
								entityAttributeMap.put("FABRIC_WWN", zoneSet.getFabricWwn());
								entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
								// This put reuses the "ACTIVE" key from the zone set, so the map
								// keeps the zone's active flag and the zone set's flag is lost.
								entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
								entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
								// The fabric id is looked up from the resource string on every
								// deletion and stored in a field, so this call overwrites toplvlID
								// for the whole controller instance.
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
								getEventMonitorProxy().handleDeletedDevice(
										token.getJobId(),
										TResZset2zoneTable.getTablename(),
										attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
								
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
											"handleDeletedDevice invoked for " + token.getJobId() + zset2zone.getZset2zoneId());
								}
							}
							else {
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
											"handleDeletedDevice not invoked for " + token.getJobId() + zset2zone.getZset2zoneId() +
											" due to null eventMonitorProxy");
								}
							}
						}
						else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
										"handleDeletedDevice not invoked for " + token.getJobId() +
										" due to null zset2zone");
							}
						}
					}
					catch(Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						}
					}
					
				}
				else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								"Could not find zoneSet " + zs2z.getZoneSetName() + " or zone " +
								zs2z.getZoneName() + " in the database, " +
								"or the association doesn't exist.");
					}
				}
			}
		
		}
		else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zoneSet2zones to delete.");
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName); 
		}
		
		// Always 0; errors show up only in the logs.
		return rc;
	}
		
	/**
	 * Function to remove the deleted zone to alias associations for active copy
	 * from the database
	 */
	private int removeDeletedZone2AliasAssociationsForActiveCopy(DBConnection connection, Zone2ZoneAlias[] oldDefZone2ZoneAliases, ArrayList newZDefZone2alias, String resource, String scannerId) {
		String methodName = "removeDeletedZone2AliasAssociationsForActiveCopy";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);  
		}
		
		int rc = 0;
		ArrayList deletedZone2Alias = new ArrayList();
		
		// As above, an old entry is treated as deleted when the new list has no equal
		// Zone2ZoneAlias, so the result depends on that class's equals().
		for (int i=0; i<oldDefZone2ZoneAliases.length; i++) {
			if (!newZDefZone2alias.contains(oldDefZone2ZoneAliases[i])) {
				deletedZone2Alias.add(oldDefZone2ZoneAliases[i]);
			}
		}
		
		if (deletedZone2Alias.size() > 0) {
		
			// Let's remove one object at a time
			Iterator z2aIter = deletedZone2Alias.iterator();
			while(z2aIter.hasNext()) {
				Zone2ZoneAlias z2a = (Zone2ZoneAlias)z2aIter.next();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy zone2alias " + 
							z2a.getZoneName() + " to " + z2a.getZoneAliasName());
				}
				// The short flag 1 picks the zone row for the active copy; the alias lookup takes
				// no such flag.
				com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2a.getZoneName(), resource, (short)1);
				Alias alias = getZoneAliasFromDB(connection, z2a.getZoneAliasName(), resource);
				
				if (zone != null && alias != null && 
						getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId()) != null) {
					
					try {				
						// Getting the zone2alias before deleting it, so we can 
						// use for ElementProbeState and event monitor
						Zone2alias zone2alias = getZone2ZoneAliasFromDB(connection,
								zone.getZoneId(), alias.getAliasId());

						if (zone2alias != null) {

							Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>(); 
							// Matching on both ZONE_ID and ALIAS_ID removes just this
							// zone-to-alias link.
							whereclause.put(Zone2alias.getColumnInfo("ZONE_ID"),
											String.valueOf(zone.getZoneId()));
							whereclause.put(Zone2alias.getColumnInfo("ALIAS_ID"),
											String.valueOf(alias.getAliasId()));
							
							Zone2alias.deletes(connection, whereclause); 

							
							// Remove it from the Element probe status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
								htInput.put(
												ElementProbeStatus
														.getColumnInfo("ELEMENT_ID"),
												Integer.toString(zone2alias
														.getZone2aliasId()));
								// element type of a zone to alias association
								htInput.put(ElementProbeStatus
												.getColumnInfo("ELEMENT_TYPE"),
												Short.toString((short) 40));
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
								elProbeStatus.delete(connection, htInput);
							}
							catch(Exception e) {
								msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
							}
							
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2alias " + 
								z2a.getZoneName() + " to " + z2a.getZoneAliasName() + " deleted.");
							}
							
							// Invoke the event monitor method and pass the attributes
							if (getEventMonitorProxy() != null) {
								HashMap attributeMap = new HashMap();
								attributeMap.put("ZONE_ID", new Integer(zone2alias.getZoneId()).toString());
								attributeMap.put("ALIAS_ID", new Integer(zone2alias.getAliasId()).toString());
								attributeMap.put("ZONE2ALIAS_ID", new Integer(zone2alias.getZone2aliasId()).toString());
								
								HashMap entityAttributeMap = new HashMap();
								entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
								entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
								entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
								// The fabric WWN here comes from the zone row, while the event's
								// top-level id below is derived from the resource argument.
								entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
								entityAttributeMap.put("ALIAS_NAME", alias.getAliasName());
								// This overwrites the shared toplvlID field each time, the same
								// way the zone set path does.
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
								getEventMonitorProxy().handleDeletedDevice(
										token.getJobId(),
										TResZone2aliasTable.getTablename(),
										attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
								
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
											"handleDeletedDevice invoked for " + token.getJobId() + zone2alias.getZone2aliasId());
								}
							}
							else {
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
											"handleDeletedDevice not invoked for " + token.getJobId() + zone2alias.getZone2aliasId() +
											" due to null eventMonitorProxy");
								}
							}
						}
						else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
										"handleDeletedDevice could not be invoked for " + token.getJobId() +
										" due to null zone2alias");
							}
						}
					}
					catch(Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						}
					}
					
				}
				else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								"Could not find zone " + z2a.getZoneName() + " or alias " +
								z2a.getZoneAliasName() + " in the database, " +
								"or the association doesn't exist.");
					}
				}
			}
		
		}
		else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zone2aliases to delete.");
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName); 
		}
		
		return rc;
	}
		
}
