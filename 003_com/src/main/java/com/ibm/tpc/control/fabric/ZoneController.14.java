package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController extends Controller implements IZoneControl {
  
  ILogger msgLogger = ZoneConstants.msgLogger;
  ILogger traceLogger = ZoneConstants.traceLogger;
  static final String className = ZoneController.class.getName();
  private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
  private int toplvlID = 0;
  private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;
  
  /***************************************************
   * ADD ZONE2ZONE ALIAS ASSOCIATION INTO DATABASE
   * *************************************************/

  private int addNewZone2AliasAssociationsForActiveZS(DBConnection conn, Zone2ZoneAlias[] newDefZone2ZoneAliases, ArrayList oldZDefZone2alias, String resource, String scannerId) {
    String methodName = "addNewZone2AliasAssociationsForActiveZS";
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Finding new zone2alias associations");   
    }
    int rc = 0;

    ArrayList newZone2Alias = new ArrayList();
    for (int i=0;i<newDefZone2ZoneAliases.length; i++) {
      // contains() relies on Zone2ZoneAlias equality, so a link already in the old definition is
      // skipped here. Links that match by name but differ in case or in another field are still
      // passed on to the database check below.
      if (!(oldZDefZone2alias.contains(newDefZone2ZoneAliases[i]))) {
        newZone2Alias.add(newDefZone2ZoneAliases[i]);
      }
    }    
      
    if (newZone2Alias.size()>0) {
      try {
        
        // One block of ids sized to the number of candidates is reserved up front. Candidates
        // whose zone or alias is missing, or whose link already exists, take no id, so the block
        // can be larger than what gets used.
        int autoIdRange = AutoIdentifier.getIdentifier(1,newZone2Alias.size());
        
        for (Iterator z2aIter = newZone2Alias.iterator(); z2aIter.hasNext();) {
          Zone2ZoneAlias z2a = (Zone2ZoneAlias) z2aIter.next();
          if (traceLogger!=null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Adding new zone2alias "+z2a.getZoneName() + " to "+z2a.getZoneAliasName());
          }
          // find the zone and alias in the repository
          com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(conn, z2a.getZoneName(), resource, (short)1);
          Alias alias = getZoneAliasFromDB(conn, z2a.getZoneAliasName(), resource);
          
          // The zone lookup passes 1 as its last argument, the same value the removal method
          // passes for the zone it calls active. The database check is what keeps a link from
          // being inserted twice when the old list does not already hold it.
          if (zone != null && alias != null && getZone2ZoneAliasFromDB(conn, zone.getZoneId(), alias.getAliasId()) == null) {
            // add the relationship
            try {
              // autoIdRange is reserved once for every candidate, but it is advanced only when an
              // insert is attempted, so ids left over from skipped candidates stay unused. Each
              // attempt consumes one id even if the insert then fails.
              Zone2alias zone2alias = new Zone2alias(autoIdRange++, zone.getZoneId(), alias.getAliasId());
              zone2alias.insert(conn);
              
              /** Raise the probeStatus for the new added Zone2Alias */
              try {
                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                Hashtable<ColumnInfo, Object>  htInput = new Hashtable<ColumnInfo, Object>();
                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2alias.getZone2aliasId()));
                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 40));
                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                Timestamp currTime = null;
                try {
                  currTime = CurrentTime.getTimestamp(conn);
                } catch (SQLException e) {
                  if (traceLogger!=null && traceLogger.isLogging()) {   
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                  }
                }
                // If reading the database time fails, the probe status row is still inserted, with
                // a null UPDATE_TIMESTAMP.
                htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");      
                elProbeStatus.insert(conn, htInput);
              
              } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if (traceLogger!=null && traceLogger.isLogging()) {   
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
              }
              
              // With no event monitor proxy, the row is still inserted and the missing event is
              // only traced.
              if (getEventMonitorProxy() != null) {
                // toplvlID is an instance field that is overwritten for every new link, so it
                // holds the fabric id of the most recent call.
                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                getEventMonitorProxy().handleNewDevice(token.getJobId(), TResZone2aliasTable.getTablename(), new Integer(zone2alias.getZone2aliasId()).toString(), toplvlType, toplvlID, alertCat);
                if (traceLogger!=null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleNewDevice invoked for "+ token.getJobId() + zone2alias.getZone2aliasId());
                }
              } else {
                if (traceLogger!=null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleNewDevice not invoked for "+ token.getJobId() + zone2alias.getZone2aliasId() + " due to null eventMonitorProxy");
                }
              }        
              if (traceLogger!=null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2alias "+z2a.getZoneName() + " to "+z2a.getZoneAliasName()+" added.");
              }
            } catch (Exception e) {
              msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
              if (traceLogger!=null && traceLogger.isLogging()) {   
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
              }
            }
          } else {
            if (traceLogger!=null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Could not find zone "+ z2a.getZoneName() +" or member "+ z2a.getZoneAliasName()+ " in the database, or that association already exists.");
            }             
          }
        }
      } catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          if (traceLogger!=null && traceLogger.isLogging()) {   
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
      }      
    } else {
      if (traceLogger!=null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No new zone2alias to add.");
      }
    }
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    // rc is never changed, so every path returns 0 and errors are reported only through the
    // loggers.
    return rc;
  }

  /***************************************************
   * ADD ZONE2MEMBER ASSOCIATION INTO DATABASE
   * *************************************************/
  private int addNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(DBConnection conn, ZoneDefinition newZoneDef, String resource, String scannerId) {
    String methodName = "addNewZone2MemberAssociationsFrmAlias2MemberForActiveZS";
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Finding new zone2member associations from alias2member");   
    }
    int rc = 0;

    ZoneSet mActZset = newZoneDef.getActiveZoneSet();
    
    Zone [] mZone = newZoneDef.getZones(mActZset);
    com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
    com.ibm.tpc.infrastructure.database.objects.ZoneMember mem = null;
    Zone2member zm = null;

    // Members reached through an alias of a zone in the active zone set are linked straight to
    // that zone. Zones with no aliases are skipped entirely.
    for (int i=0;i<mZone.length;i++) {
      ZoneAlias [] mAlias = newZoneDef.getAliases(mZone[i]);

      if (mAlias!=null && mAlias.length > 0) {
        zone = getZoneFromDB(conn, mZone[i].getName(), resource, (short)1);
        if (zone != null) {
          for (int j=0;j<mAlias.length;j++){
            ZoneMember [] mMem = newZoneDef.getMembers(mAlias[j]);
            for (int m=0;m<mMem.length;m++){
              // find the member and connections
              mem = getZoneMemberFromDB(conn, mMem[m].getName());
              zm = (mem != null) ? getZone2MemberFromDB(conn, zone.getZoneId(), mem.getZoneMemberId()) : null;
              // check that the member is known and the association doesn't exist
              if (mem != null && zm == null) {
                
                // add the relationship
                try {
                  // Unlike the alias method, one id is reserved for each insert, so no ids are
                  // taken for members that are unknown or already linked.
                  int autoIdRange = AutoIdentifier.getIdentifier(1,1);
                  // The member id comes before the zone id here, the reverse of the order used for
                  // the Zone2alias constructor above.
                  Zone2member zone2member = new Zone2member(autoIdRange, mem.getZoneMemberId(), zone.getZoneId());
                  zone2member.insert(conn);
                
                  /** Raise the probeStatus for the new added Zone2Member */
                  try {
                    ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                    Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
                    // Element type 41 marks zone2member rows, the same value the removal method
                    // uses to delete their probe status.
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 41));
                    htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                
                    // As above, a failed timestamp read leaves UPDATE_TIMESTAMP null but the probe
                    // status row is still written.
                    Timestamp currTime = null;
                    try {
                      currTime = CurrentTime.getTimestamp(conn);
                    } catch (SQLException e) {
                      if (traceLogger!=null && traceLogger.isLogging()) {   
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                      }
                    }
                    htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                    htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");      
                    elProbeStatus.insert(conn, htInput);
                      
                  } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger!=null && traceLogger.isLogging()) {   
                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                  }
                               
                  if (traceLogger!=null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2member "+zone.getZoneId() + " to "+mem.getZoneMemberId()+" added.");
                  }
                } catch (Exception e) {
                  msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                  if (traceLogger!=null && traceLogger.isLogging()) {   
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                  }
                }
              } 
            }
          }
        } else {
          if (traceLogger!=null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, mZone[i].getName()+" not found in the DB.");
          }     
        }
      }
    }

    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return rc;
  }

  /************************************************************
   * REMOVE ZONE2MEMBER ASSOCIATION FROM DATABASE
   * **********************************************************/
  private int removeNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(DBConnection conn, ZoneDefinition oldZoneDef, String resource, ArrayList oldZDefZone2alias, ArrayList oldZDefAlias2member, String scannerId) {
    String methodName = "removeNewZone2MemberAssociationsFrmAlias2MemberForActiveZS";
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Removing zone2member associations from alias2member");   
    }
    int rc = 0;
    
    // nothing to compare without zone2alias and alias2member entries
    if ((oldZDefZone2alias==null) || (oldZDefZone2alias!=null && oldZDefZone2alias.size()==0)) {
      return rc;
    }
    if ((oldZDefAlias2member==null) || oldZDefAlias2member.size()==0) {
      return rc;
    }

    ZoneSet mActZset = oldZoneDef.getActiveZoneSet();

    Zone [] mZone = oldZoneDef.getZones(mActZset);
    com.ibm.tpc.infrastructure.database.objects.Zone activezone = null;
    com.ibm.tpc.infrastructure.database.objects.Zone inactivezone = null;
    com.ibm.tpc.infrastructure.database.objects.ZoneMember mem = null;
    Zone2ZoneAlias zone2alias = null;
    ZoneAlias2ZoneMember alias2mem = null;
    Zone2member azm = null;
    Zone2member iazm = null;

    for (int i=0;i<mZone.length;i++) {     
      // The same zone name is looked up twice, once with 1 and once with 0 as the last argument,
      // and the two results are kept as the active and the inactive zone.
      activezone = getZoneFromDB(conn, mZone[i].getName(), resource, (short)1);
      inactivezone = getZoneFromDB(conn, mZone[i].getName(), resource, (short)0);
      // get the aliases for this zone
      Iterator z2aitr = oldZDefZone2alias.iterator();
      while(z2aitr.hasNext()) {  
        zone2alias = (Zone2ZoneAlias)z2aitr.next();
        // Names are matched ignoring case, both zone to link and alias to link, so zones or
        // aliases that differ only in case are treated as the same.
        if (zone2alias.getZoneName().equalsIgnoreCase(mZone[i].getName())) {
          // get the members for this alias
          Iterator a2mitr = oldZDefAlias2member.iterator();
          while (a2mitr.hasNext()) {
            alias2mem = (ZoneAlias2ZoneMember)a2mitr.next();
            if (alias2mem.getZoneAliasName().equalsIgnoreCase(zone2alias.getZoneAliasName())) {
              // try to find the member
              mem = getZoneMemberFromDB(conn, alias2mem.getZoneMemberName());
              // find the member's associations with the active and inactive zones
              azm = (activezone != null && mem != null) ? getZone2MemberFromDB(conn, activezone.getZoneId(), mem.getZoneMemberId()) : null;
              iazm = (inactivezone != null && mem != null) ? getZone2MemberFromDB(conn, inactivezone.getZoneId(), mem.getZoneMemberId()) : null;
              // delete if the member is in the active zone, but not the inactive zone
              if (azm != null && iazm == null) {
                // delete
                try {
                  // The link row is deleted before its probe status row. If the probe status
                  // delete fails, that error is only logged and the link stays deleted.
                  azm.delete(conn);
                  
                  // delete entry from ProbeStatus table
                  try {
                    ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                    // Only ELEMENT_ID, ELEMENT_TYPE and SCANNER_ID identify the probe status row
                    // to delete, so rows written by another scanner id are not touched.
                    Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                    // azm.getZone2memberId() is still read after delete(), so this relies on the
                    // object keeping its id after the row is gone.
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(azm.getZone2memberId()));
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 41));
                    htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                    elProbeStatus.delete(conn, htInput);
                  } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger!=null && traceLogger.isLogging()) {   
                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                  }
                  
                  if (traceLogger!=null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2member "+activezone.getZoneId() + " to "+mem.getZoneMemberId()+" removed.");
                  }
                } catch (Exception e) {
                  msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                  if (traceLogger!=null && traceLogger.isLogging()) {   
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                  }
                }
              }
            }
          }
        }
      }
    }

    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    // As in the other methods, rc stays 0 on every path.
    return rc;
  }

}
