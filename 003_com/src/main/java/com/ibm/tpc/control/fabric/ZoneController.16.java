package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet2Zone;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Supports processing of zone information.
 * 
 */
public class ZoneController extends Controller implements IZoneControl {
    
    /**
     * Logger
     */
    ILogger msgLogger = ZoneConstants.msgLogger;

    /**
     * Tracer
     */
    ILogger traceLogger = ZoneConstants.traceLogger;

    /**
     * Class name
     */
    final static String className = ZoneController.class.getName();
    
    // used in handleNewDevice calls to generate alerts for new zone 
    // associations in the active zoneset
    private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
    /**
     * This is set from the fabric WWN before each alert, so it has no meaning between calls.
     */
    private int toplvlID = 0 ;
    private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;
        
    /**
     * Adds new zoneset2zone that were added to the active copy of the zoneset
     * 
     * @param con
     * @param newDefZoneSet2Zones
     * @param oldZDefZoneSet2zone
     * @param resource
     * @param dfjp scanner id
     * @return rc
     */
    
    private int addNewZoneSet2ZoneAssociationsForActiveZS(DBConnection con,
                                                ZoneSet2Zone[] newDefZoneSet2Zones,
                                                ArrayList oldZDefZoneSet2zone,
                                                String resource,
                                                String dfjp) {
        String methodName = "addNewZoneSet2ZoneAssociationsForActiveZS";
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
                    methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "Finding new zoneset2zone associations");
        }
        
        int rc = 0; 
        

        // This is a list of new zoneset2zone that needs to be added to the DB.
        ArrayList newZoneSet2Zone = new ArrayList();
        
        // Go through every zoneset2zone in the new def and check if it's new
        for (int i = 0; i < newDefZoneSet2Zones.length; i++) {
            // contains() relies on ZoneSet2Zone.equals, so an association counts as new only if no
            // equal entry exists in the old active copy. If the new array holds duplicates, both
            // are queued, but the lookup before the insert skips the second one.
            if (!oldZDefZoneSet2zone.contains(newDefZoneSet2Zones[i])) {
                newZoneSet2Zone.add(newDefZoneSet2Zones[i]);
            }
        }
        
        // With an empty list, no ids are reserved and only a trace line is written.
        if (newZoneSet2Zone.size() > 0) {
            try {
                // autoIdRange will be the starting id of zoneset2zone to be added to the db.
                // The id will be incremented as we add more to the DB.
                int autoIdRange = AutoIdentifier.getIdentifier(
                        1, newZoneSet2Zone.size());
                
                // AutoIdentifier reserved one id per queued association up front. For example, 3
                // queued entries with a starting id of 500 give 500, 501 and 502. Ids are used
                // only for entries that reach the Zset2zone constructor, so a skipped entry leaves
                // the tail of the block unused.
                Iterator zs2zIter = newZoneSet2Zone.iterator();
                
                // Go through each new zoneset2zone and add to the db
                while (zs2zIter.hasNext()) { 
                    ZoneSet2Zone zs2z = (ZoneSet2Zone)zs2zIter.next();
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                                "Adding new zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName());
                    }
                    // The id of the zoneset and the zone will be needed to
                    // figure out the new zoneset2zone id.
                    Zset zoneSet = getZoneSetFromDB(con, zs2z.getZoneSetName(), resource, (short)1);
                    com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(con, zs2z.getZoneName(), resource, (short)1);
                    
                    // If either lookup returns null, nothing is inserted and no id is used for
                    // this entry.
                    if (zoneSet!= null && zone != null ) {
                        // check that the zoneset2zone doesn't already exist.
                        if (getZoneSet2ZoneFromDB(con, zoneSet.getZsetId(), zone.getZoneId()) == null) {
                            try {
                                // The post-increment happens before insert(), so a failed insert
                                // still uses up its id, and the next association gets the
                                // following one.
                                Zset2zone zoneSet2zone = 
                                    new Zset2zone(autoIdRange++, zone.getZoneId(),
                                               zoneSet.getZsetId());
                                zoneSet2zone.insert(con);
                                
                                // Record the probe status of the new association
                                try {
                                    ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                    // The column values are passed as strings, except the
                                    // timestamp.
                                    Hashtable<ColumnInfo, Object> htInput = new Hashtable<>();
                                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), 
                                                Integer.toString(zoneSet2zone.getZset2zoneId()));
                                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                                Short.toString((short) 43));
                                    htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), dfjp);
                                    // currTime stays null if the timestamp query fails. Hashtable
                                    // rejects null values, so the put below would then throw, and
                                    // the catch further down would log it. In that case no probe
                                    // status row is written.
                                    Timestamp currTime = null;
                                    try {
                                        currTime = CurrentTime.getTimestamp(con);
                                    } catch (SQLException e) {
                                        if (traceLogger != null && traceLogger.isLogging()) {
                                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                                               e);
                                        }
                                    }
                                    
                                    htInput.put(
                                        ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                                    htInput.put(
                                        ElementProbeStatus.getColumnInfo("FOUND"), "1");
                                    elProbeStatus.insert(con, htInput);
                                    
                                } catch (Exception e) {
                                    msgLogger.exception(IRecordType.TYPE_ERR, this,
                                                        methodName, e);
                                    if (traceLogger != null && traceLogger.isLogging()) {
                                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                                           e);
                                    }
                                }
                                // Generate new alert for this zoneset2zone association
                                if (getEventMonitorProxy() != null) {
                                    // toplvlID is an instance field that is overwritten for each
                                    // association. Its value is whatever the last handled
                                    // association set.
                                    toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                    // The alert is raised only after the association row was
                                    // inserted. The row id is passed as a string key together with
                                    // the zoneset2zone table name.
                                    getEventMonitorProxy()
                                    .handleNewDevice(
                                                     token.getJobId(),
                                                     TResZset2zoneTable.getTablename(),
                                                     new Integer(zoneSet2zone.getZset2zoneId())
                                                     .toString(), toplvlType, toplvlID,
                                                     alertCat);
                                    if (traceLogger != null && traceLogger.isLogging()) {
                                        traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                                         className, methodName,
                                                         "handleNewDevice invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId());
                                    }
                                } else {
                                    if (traceLogger != null && traceLogger.isLogging()) {
                                        traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                         className, methodName,
                                                         "handleNewDevice not invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId()
                                                         + " due to null eventMonitorProxy");
                                    }
                                }
                                    
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                                            "zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " added.");
                                }
                            } catch (Exception e) {
                                msgLogger.exception(IRecordType.TYPE_ERR, this,
                                                    methodName, e);
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }
                        } else {
                            // This branch is taken when the association already exists in the DB.
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                                        "Could not find zoneset " + zs2z.getZoneSetName() + " or zone " + zs2z.getZoneName() + " in the database, or that association already exists.");
                            }    
                        }
                    } else {
                        // This branch is taken when the zoneset or the zone was not found.
                        if (traceLogger != null &&
                            traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                             className, methodName,
                                             "Could not find zoneset " + zs2z.getZoneSetName() + " or zone " + zs2z.getZoneName() + " in the database, or that association already exists.");
                        }    
                    }    
                }
            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, this,
                                    methodName, e);
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        } else {
            if (traceLogger != null &&
                traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                 className, methodName,
                                 "No new zoneset2zones to add.");
            }    
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                    methodName);
        }    

        // rc is never changed in this method, so it always returns 0. Failures show up only in the
        // logs.
        return rc;
    }
    
    /**
     * Updates the active zoneset in the db.
     * 
     * @param con
     * @param oldZoneDef
     * @param newZoneDef
     * @param resource
     * @param dfjp scanner id
     * @return rc
     */
    
    
    private int updateActiveZoneSetInDB(DBConnection con, ZoneDefinition oldZoneDef,
            ZoneDefinition newZoneDef, String resource, String dfjp) {

        String methodName = "updateActiveZoneSetInDB";

        // Entry and exit tracing bracket the whole update, including the failure path.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
                    methodName);
        }    
        
        int rc = 0; // return code

        // Copy the active zoneset from the old definition and new definition.
        ZoneDefinition oldActiveZoneDef = oldZoneDef.getActCopyOfActZS();
        ZoneDefinition newActiveZoneDef = newZoneDef.getActCopyOfActZS();

        // These are used only for the trace output below and may be null.
        ZoneSet oldDefActiveZoneset = oldZoneDef.getActiveZoneSet();
        ZoneSet newDefActiveZoneset = newZoneDef.getActiveZoneSet();
        
        if (traceLogger != null && traceLogger.isLogging()) {
            if (oldDefActiveZoneset != null ) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Old active zoneset = " + oldDefActiveZoneset.getName());
            } else {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "NO Old active zoneset");
            }    
            if (newDefActiveZoneset != null) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "New active zoneset = " + newDefActiveZoneset.getName());
            } else {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "NO New active zoneset");
            }    
        }

        
        // Collect the zones, zonesets, aliases and members of the old and new
        // active copies. We only care about the active zoneset.
        
        Zone[] oldDefZones = oldActiveZoneDef.getZones();
        ZoneSet[] oldDefZoneSets = oldActiveZoneDef.getZoneSets();
        oldActiveZoneDef.getAliases();
        oldActiveZoneDef.getMembers();
              
        Zone[] newDefZones = newActiveZoneDef.getZones();
        ZoneSet[] newDefZoneSets = newActiveZoneDef.getZoneSets();
        newActiveZoneDef.getAliases();
        newActiveZoneDef.getMembers();
        
        // Put the zoneset2zone, zone2member and zone2alias associations into arraylists and arrays.
        
        ArrayList oldZDefZoneSet2zone = this.getZoneSet2zone(oldActiveZoneDef, 
                                                             oldDefZoneSets);
        ZoneSet2Zone[] oldDefZoneSet2Zones = 
            new ZoneSet2Zone[oldZDefZoneSet2zone.size()];
        
        // toArray with a zero-length array returns a new array. The presized array assigned just
        // above is replaced by it.
        oldDefZoneSet2Zones = (ZoneSet2Zone[])(ZoneSet2Zone[])oldZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);
        
        // The new associations are diffed against the old list inside
        // addNewZoneSet2ZoneAssociationsForActiveZS.
        ArrayList newZDefZoneSet2zone = this.getZoneSet2zone(newActiveZoneDef,
                                                             newDefZoneSets);
        ZoneSet2Zone[] newDefZoneSet2Zones = 
            new ZoneSet2Zone[newZDefZoneSet2zone.size()];
        newDefZoneSet2Zones = (ZoneSet2Zone[])(ZoneSet2Zone[])newZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);

        ArrayList oldZDefZone2member = this.getZone2member(oldActiveZoneDef, 
                                                           oldDefZones);
        Zone2ZoneMember[] oldDefZone2ZoneMembers = 
            new Zone2ZoneMember[oldZDefZone2member.size()];
        oldDefZone2ZoneMembers = (Zone2ZoneMember[])(Zone2ZoneMember[])oldZDefZone2member.toArray(new Zone2ZoneMember[0]);

        ArrayList oldZDefZone2alias = this.getZone2alias(oldActiveZoneDef,
                                                         oldDefZones);
        Zone2ZoneAlias[] oldDefZone2ZoneAliases = 
            new Zone2ZoneAlias[oldZDefZone2alias.size()];
        oldDefZone2ZoneAliases = (Zone2ZoneAlias[])(Zone2ZoneAlias[])oldZDefZone2alias.toArray(new Zone2ZoneAlias[0]);
        
        // The member and alias associations for the new side are built from newZoneDef, paired
        // with the zones of the new active copy.
        ArrayList newZDefZone2member = this.getZone2member(newZoneDef, 
                                                           newDefZones);
        Zone2ZoneMember[] newDefZone2ZoneMembers = 
            new Zone2ZoneMember[newZDefZone2member.size()];
        newDefZone2ZoneMembers = (Zone2ZoneMember[])(Zone2ZoneMember[])newZDefZone2member.toArray(new Zone2ZoneMember[0]);

        ArrayList newZDefZone2alias = this.getZone2alias(newZoneDef,
                                                         newDefZones);
        Zone2ZoneAlias[] newDefZone2ZoneAliases = 
            new Zone2ZoneAlias[newZDefZone2alias.size()];
        newDefZone2ZoneAliases = (Zone2ZoneAlias[])(Zone2ZoneAlias[])newZDefZone2alias.toArray(new Zone2ZoneAlias[0]);
        
        // These trace lines dump both active copies, listing zones, zonesets and zoneset-to-zone
        // pairs, so a diff can be checked by hand.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Old Active Zone definition: \n" + oldActiveZoneDef.toString());
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "\nNew Active Zone definition: \n" + newActiveZoneDef.toString());
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "\nOld active definition:");
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zones    = " + oldDefZones.length);
            for (int i =0; i<oldDefZones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + oldDefZones[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSets = " + oldDefZoneSets.length);
            for (int i =0; i<oldDefZoneSets.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + oldDefZoneSets[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSet2zones  = " + oldDefZoneSet2Zones.length);
            for (int i =0; i<oldDefZoneSet2Zones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + oldDefZoneSet2Zones[i].getZoneSetName() + " to " +
                        oldDefZoneSet2Zones[i].getZoneName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "\nNew active definition:");
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zones    = " + newDefZones.length);
            for (int i =0; i<newDefZones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + newDefZones[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSets = " + newDefZoneSets.length);
            for (int i =0; i<newDefZoneSets.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + newDefZoneSets[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSet2zones  = " + newDefZoneSet2Zones.length);
            for (int i =0; i<newDefZoneSet2Zones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + newDefZoneSet2Zones[i].getZoneSetName() + " to " +
                        newDefZoneSet2Zones[i].getZoneName());
            }    
        }
        
        try {
             // The order matters. Associations are removed first, then deleted zones and zonesets,
             // then zones and zonesets are added or updated, and only then are new associations
             // added. The associations look up zone and zoneset ids in the DB, so those rows must
             // exist before the associations are added and must still exist while associations
             // that refer to them are removed.
             rc = removeDeletedZone2AliasAssociationsForActiveCopy(
                                   con, oldDefZone2ZoneAliases, 
                                   newZDefZone2alias, resource, dfjp);

             rc = removeDeletedZone2MemberAssociationsForActiveCopy(
                                   con, oldDefZone2ZoneMembers, 
                                   newZDefZone2member, resource, dfjp);
            
             rc = removeDeletedZoneSet2ZoneAssociationsForActiveCopy(
                                   con, oldDefZoneSet2Zones, 
                                   newZDefZoneSet2zone, resource, dfjp);

             rc = removeDeletedZones(con, oldDefZones, newActiveZoneDef,
                                     resource, dfjp, (short)1);
            
             rc = removeDeletedZoneSets(con, oldDefZoneSets, 
                                        newActiveZoneDef, 
                                        resource, dfjp, (short)1);
            
             rc = addNewAndUpdateChangedZones(con, newDefZones, 
                                              oldActiveZoneDef, 
                                              resource, dfjp, (short)1);
            
             rc = addNewAndUpdateChangedZoneSets(con, newDefZoneSets, 
                                      oldActiveZoneDef,resource, dfjp, (short)1);
             
             rc = addNewZoneSet2ZoneAssociationsForActiveZS(con, 
                                                            newDefZoneSet2Zones, 
                                                            oldZDefZoneSet2zone, 
                                                            resource, dfjp);

             rc = addNewZone2MemberAssociationsForActiveZS(con, 
                                                           newDefZone2ZoneMembers, 
                                                           oldZDefZone2member, 
                                                           resource, dfjp);
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this,
                    methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }    
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                    methodName);
        }    
        
        // rc is reassigned by each step, so only the last step's return code is returned.
        return rc;
    }
}
