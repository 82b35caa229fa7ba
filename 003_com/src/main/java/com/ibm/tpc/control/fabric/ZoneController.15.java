package com.ibm.tpc.control.fabric;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet2Zone;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController  extends Controller implements IZoneControl
{
	// message and trace logger
	ILogger msgLogger = ZoneConstants.msgLogger;
    ILogger traceLogger = ZoneConstants.traceLogger;
    
    // class name for message and trace loggings
    static final String className = ZoneController.class.getName();
    
    private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
    private int toplvlID = 0;
    private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;
    
    /**
     * This method will add records to zone2member in the database
     * for new zone2member associations
     * and will then invoke EventMonitor's handleNewDevice
     */
    private int addNewZone2MemberAssociationsForActiveZS(DBConnection connection,
                                                         Zone2ZoneMember[] newDefZone2ZoneMembers,
                                                         ArrayList oldZDefZone2member,
                                                         String resource,
                                                         String scannerId)
    {
        final String methodName = "addNewZone2MemberAssociationsForActiveZS";
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new zone2member associations");
        }

        int rc = 0;
        ArrayList newZone2Member = new ArrayList();
        for (int i = 0; i < newDefZone2ZoneMembers.length; i++) 
        {
            // contains() relies on Zone2ZoneMember equality, so an association already present in
            // the old definition is skipped; an empty old list makes every entry in the new array
            // a candidate.
            if (!oldZDefZone2member.contains(newDefZone2ZoneMembers[i]))
            {
                newZone2Member.add(newDefZone2ZoneMembers[i]);
            }
        }
        if (newZone2Member.size() > 0)
        {
        	try {	
                // One identifier is reserved per new association, so the block is sized to the
                // candidate list; candidates later skipped (missing zone or member, or an existing
                // row) leave their identifiers unused, and the counter is advanced only after a
                // row object is built.
                int autoIdRange = AutoIdentifier.getIdentifier(1, newZone2Member.size());
                
                com.ibm.tpc.infrastructure.database.objects.Zone zone;
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member;
                Zone2member zone2member;
                Iterator z2mIter = newZone2Member.iterator();
                while (z2mIter.hasNext())
                {
                    Zone2ZoneMember z2m = (Zone2ZoneMember)z2mIter.next();  
                    if ((null != traceLogger) && (traceLogger.isLogging()))
                    {
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
	                        "Adding new zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName());
                    }
                    // The zone is looked up with the short flag 1, while the zoneset-to-zone path
                    // uses 0, so members are attached only to zones found under that flag.
                    zone = getZoneFromDB(connection, z2m.getZoneName(), resource, (short)1);
                    member = getZoneMemberFromDB(connection, z2m.getZoneMemberName());
                    // The extra database check guards against a row that exists in the database
                    // even though it was missing from the old definition list, so a rerun does not
                    // insert a duplicate association.
                    if (zone != null && member != null &&
                        getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) == null)
                    {
                    	try {
	                        // The reserved identifier is consumed here even if the insert below
	                        // fails, so a failed insert leaves a gap in the range rather than
	                        // reusing the number.
	                        zone2member = new Zone2member(autoIdRange++,
		                                                  member.getZoneMemberId(),
		                                                  zone.getZoneId());						
							// The association row is inserted before the probe status row and
							// before the event, so both of those can refer to its identifier; if
							// this insert throws, neither follows for this entry.
							zone2member.insert(connection);
							
							//add to the element_probe_status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();  
								
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
								// Element type 41 tags this probe status row as a zone-to-member
								// association; the alias and zoneset paths use 1 and 43.
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),Short.toString((short)41)); 
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),scannerId);
								Timestamp currTime = null;
								// If the database time cannot be read, the timestamp stays null
								// and the probe status row is still attempted with a null update
								// time.
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if ((null != traceLogger) && (traceLogger.isLogging()))
							        {
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							        }
								} 
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"),currTime);
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"),"1"); 
								
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								//fail to insert record to element_probe_status table -- log message and trace
				            	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				            	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
				            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                        }
							}
													
							if (getEventMonitorProxy() != null) {
		                    	// The fabric identifier is looked up again for every new row and
		                    	// stored in a shared field that is handed to the event.
		                    	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	// The event carries the job identifier, the table name and the new
                            	// row identifier as text, so the monitor can find the inserted
                            	// row.
                            	getEventMonitorProxy().handleNewDevice(token.getJobId(),TResZone2memberTable.getTablename(), new Integer(zone2member.getZone2memberId()).toString(),
                                	toplvlType,toplvlID, alertCat);	
		                     
		                    	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
		                                "handleNewDevice invoked for " + token.getJobId() + zone2member.getZone2memberId());
		                        }
		                    }
		                    else
		                    {
		                        if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
		                                "handleNewDevice not invoked for " + token.getJobId() + zone2member.getZone2memberId() + " due to null eventMonitorProxy");
		                        }
		                    }
		                    
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() + " added.");
                            }
                        }
                        catch (Exception e)
                        {
                            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }
                    }
                    else
                    {
                        if ((null != traceLogger) && (traceLogger.isLogging()))
                        {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Could not find zone " + z2m.getZoneName() + " or member " + z2m.getZoneMemberName() +
                                " in the database, or that association already exists." );
                        }
                    }                
                }
        	}
	            catch (Exception e)
	            {
	        		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	        		if ((null != traceLogger) && (traceLogger.isLogging()))
	                {
	        			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                }
	            }
	        }
        else
        {

            if ((null != traceLogger) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No new zone2member to add." );
            }
        }    
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // rc is never changed, so callers always receive 0 whatever was inserted or failed.
        return rc;
    }  //  End addNewZone2MemberAssociationsForActiveZS
    
    
    /**
     * This method will add records to alias2member in the database
     * for new alias2member associations
     * and will then invoke EventMonitor's handleNewDevice
     */
    private int addNewAlias2MemberAssociations(DBConnection connection,
                                               ZoneAlias2ZoneMember[] newDefAlias2ZoneMembers,
                                               ArrayList oldZDefAlias2member,
                                               String resource,
                                               String scannerId)
    {
        final String methodName = "addNewAlias2MemberAssociations";
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new alias2member associations");
        }

        int rc = 0;
        ArrayList newAlias2Member = new ArrayList();
        for (int i = 0; i < newDefAlias2ZoneMembers.length; i++) 
        {
            // As with zone members, equality of ZoneAlias2ZoneMember decides what counts as new;
            // entries found in the old list are never written again.
            if (!oldZDefAlias2member.contains(newDefAlias2ZoneMembers[i]))
            {
                newAlias2Member.add(newDefAlias2ZoneMembers[i]);
            }
        }
        if (newAlias2Member.size() > 0)
        {
        	try {	
                // The identifier block has the size of the candidate list; candidates skipped
                // later leave unused identifiers behind.
                int autoIdRange = AutoIdentifier.getIdentifier(1, newAlias2Member.size());
                
                Alias alias;
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member;
                Alias2member alias2member;
                Iterator a2mIter = newAlias2Member.iterator();
                while (a2mIter.hasNext())
                {
                    ZoneAlias2ZoneMember a2m = (ZoneAlias2ZoneMember)a2mIter.next();  
                    if ((null != traceLogger) && (traceLogger.isLogging()))
                    {
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
	                        "Adding new alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName());
                    }
                    // Aliases are looked up by name and resource only, without the short flag the
                    // zone lookups take.
                    alias = getZoneAliasFromDB(connection, a2m.getZoneAliasName(), resource);
                    member = getZoneMemberFromDB(connection, a2m.getZoneMemberName());
                    // The database check stops a duplicate row when the association exists but was
                    // absent from the old definition list.
                    if (alias != null && member != null &&
                        getZoneAlias2ZoneMemberFromDB(connection, alias.getAliasId(), member.getZoneMemberId()) == null)
                    {
                    	try {
	                        // The alias and member identifiers are passed in that order here,
	                        // unlike the zone path, which passes the member first.
	                        alias2member = new Alias2member(autoIdRange++,
		                                                alias.getAliasId(),
		                                                member.getZoneMemberId());						
							alias2member.insert(connection);
							
							//add to the element_probe_status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();  
								
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(alias2member.getAlias2memberId()));
								// Element type 1 tags this probe status row as an alias-to-member
								// association.
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),Short.toString((short)1)); 
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),scannerId);
								Timestamp currTime = null;
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if ((null != traceLogger) && (traceLogger.isLogging()))
							        {
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							        }
								} 
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"),currTime);
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"),"1"); 
								
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								//fail to insert record to element_probe_status table -- log message and trace
				            	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				            	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
				            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                        }
							}
													
							if (getEventMonitorProxy() != null) {
		                    	// The fabric identifier is derived from the resource passed in and
		                    	// stored in the shared field before the event is raised.
		                    	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	getEventMonitorProxy().handleNewDevice(token.getJobId(),TResAlias2memberTable.getTablename(), new Integer(alias2member.getAlias2memberId()).toString(),
                                	toplvlType,toplvlID, alertCat);	
		                     
		                    	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
		                                "handleNewDevice invoked for " + token.getJobId() + alias2member.getAlias2memberId());
		                        }
		                    }
		                    else
		                    {
		                        if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
		                                "handleNewDevice not invoked for " + token.getJobId() + alias2member.getAlias2memberId() + " due to null eventMonitorProxy");
		                        }
		                    }
		                    
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName() + " added.");
                            }
                        }
                        catch (Exception e)
                        {
                            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }
                    }
                    else
                    {
                        if ((null != traceLogger) && (traceLogger.isLogging()))
                        {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Could not find alias " + a2m.getZoneAliasName() + " or member " + a2m.getZoneMemberName() +
                                " in the database, or that association already exists." );
                        }
                    }                
                }
        	}
	            catch (Exception e)
	            {
	        		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	        		if ((null != traceLogger) && (traceLogger.isLogging()))
	                {
	        			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                }
	            }
	        }
        else
        {

            if ((null != traceLogger) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No new alias2member to add." );
            }
        }    
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // The return value is always 0.
        return rc;
    }  //  End addNewAlias2MemberAssociations
    
    /**
     * This method will add records to zoneset2zone in the database
     * for new zoneset2zone associations
     * and will then invoke EventMonitor's handleNewDevice
     */
    private int addNewZoneSet2ZoneAssociations(DBConnection connection,
                                               ZoneSet2Zone[] newDefZoneSet2Zones,
                                               ArrayList oldZDefZoneSet2zone,
                                               String resource,
                                               String scannerId)
    {
        final String methodName = "addNewZoneSet2ZoneAssociations";
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new zoneset2zone associations");
        }

        int rc = 0;
        ArrayList newZoneSet2Zone = new ArrayList();
        for (int i = 0; i < newDefZoneSet2Zones.length; i++) 
        {
            // ZoneSet2Zone equality decides which entries are new compared with the old definition
            // list.
            if (!oldZDefZoneSet2zone.contains(newDefZoneSet2Zones[i]))
            {
                newZoneSet2Zone.add(newDefZoneSet2Zones[i]);
            }
        }
        if (newZoneSet2Zone.size() > 0)
        {
        	try {	
                // As in the other methods, the block covers every candidate, including those that
                // may be skipped later.
                int autoIdRange = AutoIdentifier.getIdentifier(1, newZoneSet2Zone.size());
                
                Zset zoneSet;
                com.ibm.tpc.infrastructure.database.objects.Zone zone;
                Zset2zone zoneSet2zone;
                Iterator zs2zIter = newZoneSet2Zone.iterator();
                while (zs2zIter.hasNext())
                {
                    ZoneSet2Zone zs2z = (ZoneSet2Zone)zs2zIter.next();  
                    if ((null != traceLogger) && (traceLogger.isLogging()))
                    {
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
	                        "Adding new zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName());
                    }
                    // Both the zoneset and the zone are looked up with the short flag 0, unlike
                    // the zone lookup in the zone-to-member path, which uses 1.
                    zoneSet = getZoneSetFromDB(connection, zs2z.getZoneSetName(), resource, (short)0);
                    zone = getZoneFromDB(connection, zs2z.getZoneName(), resource, (short)0);
                    // The database check prevents a second row for a pairing already stored but
                    // missing from the old list.
                    if (zoneSet != null && zone != null &&
                        getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId()) == null)
                    {
                    	try {
	                        // The zone identifier is passed before the zoneset identifier,
	                        // matching the Zset2zone constructor order as used here.
	                        zoneSet2zone = new Zset2zone(autoIdRange++,
		                                             zone.getZoneId(),
		                                             zoneSet.getZsetId());						
							zoneSet2zone.insert(connection);
							
							//add to the element_probe_status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();  
								
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zoneSet2zone.getZset2zoneId()));
								// Element type 43 tags this probe status row as a zoneset-to-zone
								// association.
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),Short.toString((short)43)); 
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),scannerId);
								Timestamp currTime = null;
								// A failed time read leaves the update timestamp null rather than
								// skipping the probe status row.
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if ((null != traceLogger) && (traceLogger.isLogging()))
							        {
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							        }
								} 
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"),currTime);
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"),"1"); 
								
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								//fail to insert record to element_probe_status table -- log message and trace
				            	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				            	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
				            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                        }
							}
													
							// With no event monitor proxy the row is kept and only a trace line
							// records that no new-device event was sent.
							if (getEventMonitorProxy() != null) {
		                    	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	getEventMonitorProxy().handleNewDevice(token.getJobId(),TResZset2zoneTable.getTablename(), new Integer(zoneSet2zone.getZset2zoneId()).toString(),
                                	toplvlType,toplvlID, alertCat);	
		                     
		                    	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
		                                "handleNewDevice invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId());
		                        }
		                    }
		                    else
		                    {
		                        if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
		                                "handleNewDevice not invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId() + " due to null eventMonitorProxy");
		                        }
		                    }
		                    
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " added.");
                            }
                        }
                        catch (Exception e)
                        {
                            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }
                    }
                    else
                    {
                        if ((null != traceLogger) && (traceLogger.isLogging()))
                        {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Could not find zoneset " + zs2z.getZoneSetName() + " or zone " + zs2z.getZoneName() +
                                " in the database, or that association already exists." );
                        }
                    }                
                }
        	}
	            catch (Exception e)
	            {
	        		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	        		if ((null != traceLogger) && (traceLogger.isLogging()))
	                {
	        			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                }
	            }
	        }
        else
        {

            if ((null != traceLogger) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No new zoneset2zones to add." );
            }
        }    
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // The return value is always 0, so callers cannot tell from it whether any row was added.
        return rc;
    }  //  End addNewZoneSet2ZoneAssociations
}
