package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController extends Controller implements IZoneControl {
   
    /**
     * Logger for messages.
     */
    ILogger msgLogger = ZoneConstants.msgLogger;

    /**
     * Logger for traces.
     */
    ILogger traceLogger = ZoneConstants.traceLogger;

    /**
     * The name of this class, used in trace and message records.
     */
    final static String className = ZoneController.class.getName();

    /**
     * The top level type of the alerts sent by this class.
     */
    private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;

    /**
     * The ID of the top level element.
     */
    private int toplvlID = Integer.valueOf(0).intValue();

    /**
     * The alert category of this controller.
     */
    private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;
    
   
    /**
     * Inserts the zone sets of the new definition that are missing from the old
     * definition into the database. Changed zone sets are only traced.
     *
     * @return always <code>0</code>
     */
    private int addNewAndUpdateChangedZoneSets(DBConnection connection,
    		ZoneSet[] newDefZoneSets, ZoneDefinition oldZoneDef, String resource, String scannerId, 
    		short activeFlag) {

    // Returns 0 on every path; failures are logged and never reported to the caller. Neither
    // newDefZoneSets nor oldZoneDef may be null, or the name lookups below throw before any
    // logging guards apply.
    String methodName = "addNewAndUpdateChangedZoneSets";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new and changed zonesets with active="+activeFlag);
    }

    int rc = 0;

    ArrayList newZoneSets = new ArrayList();
    ArrayList changedZoneSets = new ArrayList();

    // Zone sets are matched by name only, so a zone set renamed in the new definition counts as a
    // new one rather than a changed one.
    for (int i=0; i < newDefZoneSets.length; i++) {

        ZoneSet oldZDefZoneSet = oldZoneDef.getZoneSet(newDefZoneSets[i].getName());
    
        if (oldZDefZoneSet == null) 
            newZoneSets.add(newDefZoneSets[i]);
        else        
            if (!oldZDefZoneSet.isIdenticalTo(newDefZoneSets[i])) 
                changedZoneSets.add(newDefZoneSets[i]);
    }

    // An empty new list skips the ID reservation entirely, so no identifiers are consumed when
    // nothing needs inserting.
    if (newZoneSets.size() > 0) {

        // This outer catch covers a failed ID reservation. In that case no zone set is inserted,
        // and the changed-set tracing below still runs.
        try {

            // get range of zset IDs needed
            //
            int autoIdRange = AutoIdentifier.getIdentifier(1, newZoneSets.size());

            // IDs come from the reserved block in list order and are used only for rows actually
            // inserted. For example, with three candidates and a block starting at 100, if the
            // second already exists, the first gets 100 and the third gets 101, and 102 goes
            // unused.
            Iterator zsIter = newZoneSets.iterator();
            while (zsIter.hasNext()) {

                ZoneSet zs = (ZoneSet) zsIter.next();
    
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Adding new zoneSet "+zs.getName()+ " with active="+activeFlag); 
                }

                // Each zone set has its own catch, so one failing insert or alert is logged and
                // the loop moves on to the next zone set.
                try {

                    // check that zoneSet doesn't already exist
                    //
                    if (getZoneSetFromDB(connection, zs.getName(), resource, activeFlag) == null) {

                        // create new zoneSet
                        //
                        com.ibm.tpc.infrastructure.database.objects.Zset zoneSet = 
                            new com.ibm.tpc.infrastructure.database.objects.Zset(autoIdRange++, 
                                resource,
                                activeFlag, 
                                zs.getDescription(), 
                                zs.getName());

            

                        // put the zoneset in the DB
                        //
                        zoneSet.insert(connection);
						
						// The probe status row is best effort. Its failure is logged but does not
						// undo the zone set insert, and it does not stop the alerts below.
						try {
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();

                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zoneSet.getZsetId()));
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)42));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            // If the time query fails, the status row is still written with a null
                            // UPDATE_TIMESTAMP.
                            Timestamp currTime = null;
                            try {
                                currTime = com.ibm.tpc.infrastructure.database.CurrentTime.getTimestamp(connection);
                            }catch(SQLException e) {
                                if(traceLogger != null && traceLogger.isLogging())
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                            htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                            htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                            elProbeStatus.insert(connection, htInput);
                          } catch(Exception e) {
                                 msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                 if(traceLogger != null && traceLogger.isLogging())
                                     traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                         }
						// Alerts and change detection need the event monitor proxy. Without it,
						// the zone set and its probe status row stay in the database but no alert
						// or snapshot entry is made.
						if (getEventMonitorProxy() != null) {
							// toplvlID is an instance field overwritten on each insert, so it
							// always holds the fabric of the most recent alert.
							toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
							// An inactive (flag 0) zone set raises a new-device alert. An active
							// one (flag 1) instead raises a state change, and only when the old
							// definition had no active zone set. Any other flag value sends
							// nothing.
							if(activeFlag == 0 ) {
								//Send New Alert
								getEventMonitorProxy().handleNewDevice(token.getJobId(),
									TResZsetTable.getTablename(),
									new Integer(zoneSet.getZsetId()).toString(),
									toplvlType,
									toplvlID,
									alertCat);
									
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										"handleNewDevice invoked for " + token.getJobId()+zoneSet.getZsetId()); 
							}
							else  if(activeFlag == 1 ) {
								//Check if there was an active zoneset already
								// If active zoneset is null then it is new activation
								ZoneSet oldActZS = oldZoneDef.getActiveZoneSet();
								// If an active zone set already existed, a newly inserted active
								// set sends no alert here.
								if(oldActZS == null) {	
									//Send State change alert
									HashMap attributeMap = new HashMap();
									// The attributes describe the inserted row, and the state
									// change is reported as going from 0 to 1.
									attributeMap.put ("ZSET_ID",
											 new Integer(zoneSet.getZsetId()).toString());
									attributeMap.put ("ZSET_NAME", zoneSet.getZsetName());
									attributeMap.put ("ACTIVE", new Short(zoneSet.getActive()));
									attributeMap.put ("FABRIC_WWN", zoneSet.getFabricWwn());
									getEventMonitorProxy().handleDeviceStateChange
										(token.getJobId(),
										TResZsetTable.getTablename(), 
										new Integer(zoneSet.getZsetId()).toString(),
										0, 
										1,
										attributeMap, 
										toplvlType,
										toplvlID,
										alertCat);
	
									 if(traceLogger!=null && traceLogger.isLogging())
									 traceLogger.text(IRecordType.TYPE_MISC_DATA,
											 className, 
											methodName, 
											"handleDeviceStateChange invoked for " + token.getJobId()+zoneSet.getZsetId()); 
							}
							// The change-detection snapshot is taken only for active zone sets,
							// and only when the proxy is present.
							ChangeDetection.operateSnapEntityAttribute(connection,
                                              TResZsetTable.getTablename(), "insert",Integer.valueOf(zoneSet.getZsetId()).toString());
                            
						  
						}
					}
						 
						else	{
							
							 if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                className,
                                        methodName,
                                         "handleNewDevice not invoked for " + token.getJobId()+zoneSet.getZsetId()
                                         + " due to null eventMonitorProxy");
						}
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "zoneSet "+zs.getName()+" with active="+activeFlag + " added.");
                        }
                    }    
                    else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "zoneSet "+zs.getName()+" with active="+activeFlag + " already exists.");
                        }     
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
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "No new zoneSets to add.");
        }    
    }
    
    // Changed zone sets are only traced. Their database rows are left untouched.
    Iterator zsIter = changedZoneSets.iterator();
    while (zsIter.hasNext()) {

        ZoneSet zs = (ZoneSet) zsIter.next();
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "ZoneSet ="+zs.getName() + " with active="+activeFlag+" changed, but not processed.");
        }     
    }


    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return rc;

    }


    /**
     * Inserts the zone to alias associations that are not in the old list into
     * the database, where both the zone and the alias exist there.
     *
     * @return always <code>0</code>
     */
    private int addNewZone2AliasAssociations(DBConnection connection,
    		Zone2ZoneAlias[] newDefZone2ZoneAliases, ArrayList oldZDefZone2alias, String resource, String scannerId) {

    String methodName = "addNewZone2AliasAssociations";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Finding new zone2alias associations");
    }

    // Returns 0 on every path. Neither array nor list argument may be null.
    int rc = 0;
    
    ArrayList newZone2Alias = new ArrayList();


    for (int i=0; i < newDefZone2ZoneAliases.length; i++) {
    
        // contains() relies on Zone2ZoneAlias equality, so entries equal to ones in the old list
        // are skipped even if their database rows are missing.
        if (!oldZDefZone2alias.contains(newDefZone2ZoneAliases[i])) 
            newZone2Alias.add(newDefZone2ZoneAliases[i]);

        
    }


    // The ID block is sized to the candidate count. Entries skipped below leave the tail of the
    // block unused, in the same way as in addNewAndUpdateChangedZoneSets.
    if (newZone2Alias.size() > 0) {

        // An exception thrown by the zone or alias lookups is not caught per entry. It reaches
        // this outer catch and ends processing of the remaining associations.
        try {

            // get range of zone2alias IDs needed
            //
            int autoIdRange = AutoIdentifier.getIdentifier(1, newZone2Alias.size());

            Iterator z2aIter = newZone2Alias.iterator();
            while (z2aIter.hasNext()) {

                Zone2ZoneAlias z2a = (Zone2ZoneAlias) z2aIter.next();

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Adding new zone2alias "+z2a.getZoneName() + 
                                                " to " + z2a.getZoneAliasName()); 
                }

                // check zone and zone alias exists 
                //
                com.ibm.tpc.infrastructure.database.objects.Zone zone = 
                    getZoneFromDB(connection, z2a.getZoneName(), 
                                              resource, (short) 0);
                Alias alias = 
                    getZoneAliasFromDB(connection, z2a.getZoneAliasName(), resource);

                if ((zone != null) && (alias != null)) {
                    
                    // check that z2a association doesn't already exist
                    //
                    if (getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId()) == null) {


                        // An insert or alert failure is caught here for this association alone,
                        // and the loop continues with the next one.
                        try {
                            // create new zone2alias association
                            //
                            com.ibm.tpc.infrastructure.database.objects.Zone2alias zone2alias = 
                                new com.ibm.tpc.infrastructure.database.objects.Zone2alias(
                                        autoIdRange++,
                                        zone.getZoneId(), 
                                        alias.getAliasId());

                            // put the z2a in the DB
                            //
                            zone2alias.insert(connection);
							
							// The probe status write is best effort, as for zone sets. A null
							// timestamp is stored if the time query fails.
							try {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();

                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2alias.getZone2aliasId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)40));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                Timestamp currTime = null;
                                try {
                                    currTime = com.ibm.tpc.infrastructure.database.CurrentTime.getTimestamp(connection);
                                }catch(SQLException e) {
                                    if(traceLogger != null && traceLogger.isLogging())
                                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                                htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                                htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                                elProbeStatus.insert(connection, htInput);
							} catch(Exception e) {
                                     msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                     if(traceLogger != null && traceLogger.isLogging())
                                         traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
							// Zone to alias links always raise a new-device alert when the proxy
							// exists. No state change or snapshot is sent for them.
							if (getEventMonitorProxy() != null) {
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
							//Send New Alert
								getEventMonitorProxy().handleNewDevice(token.getJobId(),
                                                              TResZone2aliasTable.getTablename(),
                                                              new Integer(zone2alias.getZone2aliasId()).toString(),
                                                              toplvlType,
                                                              toplvlID,
                                                              alertCat);
							
							 if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                                className,
                                          methodName,
                                        "handleNewDevice invoked for " + token.getJobId()+zone2alias.getZone2aliasId());
						  } else {
							
							   if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                className,
                                          methodName,
                                        "handleNewDevice not invoked for " + token.getJobId()+zone2alias.getZone2aliasId()
                                        + " due to null eventMonitorProxy");
						}

                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2alias "+z2a.getZoneName() + 
                                                                " to " + z2a.getZoneAliasName() + " added.");
                            }

                        } catch (Exception e) {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                        }
                    }    
                    else {
                        // This trace text is shared with the missing-row branch, so it does not
                        // say which condition applied.
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2a.getZoneName() + 
                                    " or member " + z2a.getZoneAliasName() + " in the database, " +
                                    "or that association already exists.");
                        }     
                    }
                } else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2a.getZoneName() + 
                                    " or member " + z2a.getZoneAliasName() + " in the database, " +
                                    "or that association already exists.");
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
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "No new zone2alias to add.");
        }    
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return rc;

    }


    
    /**
     * Inserts the zone to member associations that are not in the old list into
     * the database, where both the zone and the member exist there.
     *
     * @return always <code>0</code>
     */
    private int addNewZone2MemberAssociations(DBConnection connection,
    		Zone2ZoneMember[] newDefZone2ZoneMembers, ArrayList oldZDefZone2member, String resource, String scannerId) {

    String methodName = "addNewZone2MemberAssociations";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Finding new zone2member associations");
    }

    // Returns 0 on every path. Neither array nor list argument may be null.
    int rc = 0;
    
    ArrayList newZone2Member = new ArrayList();


    for (int i=0; i < newDefZone2ZoneMembers.length; i++) {
    
        // contains() relies on Zone2ZoneMember equality. Entries equal to old ones are never
        // rechecked against the database.
        if (!oldZDefZone2member.contains(newDefZone2ZoneMembers[i])) 
            newZone2Member.add(newDefZone2ZoneMembers[i]);

        
    }


    // The ID block is sized to the candidate count. Skipped entries leave unused IDs at the end of
    // the block.
    if (newZone2Member.size() > 0) {

        // An exception thrown by the lookups is not caught per entry. It reaches this outer catch
        // and stops the remaining associations.
        try {

            // get range of zone2member IDs needed
            //
            int autoIdRange = AutoIdentifier.getIdentifier(1, newZone2Member.size());

            Iterator z2mIter = newZone2Member.iterator();
            while (z2mIter.hasNext()) {

                Zone2ZoneMember z2m = (Zone2ZoneMember) z2mIter.next();

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Adding new zone2member "+z2m.getZoneName() + 
                                                " to " + z2m.getZoneMemberName()); 
                }

                // check zone and zone member exists 
                //
                com.ibm.tpc.infrastructure.database.objects.Zone zone = 
                    getZoneFromDB(connection, z2m.getZoneName(), 
                                              resource, (short) 0);
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member = 
                    getZoneMemberFromDB(connection, z2m.getZoneMemberName());

                if ((zone != null) && (member != null)) {
                    
                    // check that z2m association doesn't already exist
                    //
                    if (getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) == null) {


                        // Failures are contained per association, so the loop goes on to the next
                        // one.
                        try {
                            // create new zone2member association
                            //
                            com.ibm.tpc.infrastructure.database.objects.Zone2member zone2member = 
                                new com.ibm.tpc.infrastructure.database.objects.Zone2member(
                                        autoIdRange++,
                                        member.getZoneMemberId(),
                                        zone.getZoneId());

                            // put the z2m in the DB
                            //
                            zone2member.insert(connection);
							
							// The probe status write is best effort. Its failure is logged and
							// does not undo the association insert.
							try {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();

                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)41));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                Timestamp currTime = null;
                                try {
                                    currTime = com.ibm.tpc.infrastructure.database.CurrentTime.getTimestamp(connection);
                                }catch(SQLException e) {
                                    if(traceLogger != null && traceLogger.isLogging())
                                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                                htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                                htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                                elProbeStatus.insert(connection, htInput);
							} catch(Exception e) {
                                     msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                     if(traceLogger != null && traceLogger.isLogging())
                                         traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
							
							// Only a new-device alert is sent for a zone to member link, and only
							// when the proxy exists.
							if (getEventMonitorProxy() != null) {
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
							//Send New Alert
								getEventMonitorProxy().handleNewDevice(token.getJobId(),
                                                              TResZone2memberTable.getTablename(),
                                                              new Integer(zone2member.getZone2memberId()).toString(),
                                                              toplvlType,
                                                              toplvlID,
                                                              alertCat);
							
							 if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                                className,
                                          methodName,
                                        "handleNewDevice invoked for " + token.getJobId()+zone2member.getZone2memberId());
						  } else {
							
							   if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                className,
                                          methodName,
                                        "handleNewDevice not invoked for " + token.getJobId()+zone2member.getZone2memberId()
                                        + " due to null eventMonitorProxy");
						}

                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2member "+z2m.getZoneName() + 
                                                                " to " + z2m.getZoneMemberName() + " added.");
                            }

                        } catch (Exception e) {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                        }
                    }    
                    else {
                        // This trace text is shared with the missing-row branch below, so the log
                        // cannot tell the two cases apart.
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2m.getZoneName() + 
                                    " or member " + z2m.getZoneMemberName() + " in the database, " +
                                    "or that association already exists.");
                        }     
                    }
                } else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2m.getZoneName() + 
                                    " or member " + z2m.getZoneMemberName() + " in the database, " +
                                    "or that association already exists.");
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
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "No new zone2member to add.");
        }    
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return rc;

    }

    
}
