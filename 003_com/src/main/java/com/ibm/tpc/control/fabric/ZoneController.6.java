package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet2Zone;
import java.util.ArrayList;

public class ZoneController extends Controller implements IZoneControl {

  ILogger msgLogger = ZoneConstants.msgLogger;
  ILogger traceLogger = ZoneConstants.traceLogger;
  static final String className = ZoneController.class.getName();

  /****************************************************************************
   * makeZoneConfigDBChanges -
   * Applies the differences between the old and the new zone definition
   * to the database and notifies the event monitor.
   * 
   * Return:
   * always 0
   * 
   ****************************************************************************/
  private int makeZoneConfigDBChanges(ZoneDefinition oldZoneDef,
      ZoneDefinition newZoneDef, String resource,
      boolean applyToActiveZoneset, String scannerId)   {
	  String methodName = "makeZoneConfigDBChanges";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    }

    // The status is never changed, so this method always returns zero.
    int status = 0;

    // Extract objects from the zone definitions
    ZoneMember[] oldDefMembers = oldZoneDef.getMembers();
    ZoneAlias[] oldDefAliases = oldZoneDef.getAliases();
    Zone[] oldDefZones = oldZoneDef.getZones();
    ZoneSet[] oldDefZoneSets = oldZoneDef.getZoneSets();

    ZoneMember[] newDefMembers = newZoneDef.getMembers();
    ZoneAlias[] newDefAliases = newZoneDef.getAliases();
    Zone[] newDefZones = newZoneDef.getZones();
    ZoneSet[] newDefZoneSets = newZoneDef.getZoneSets();

    // Build lists for relationships between the objects referred to above
    ArrayList oldZDefZone2alias = getZone2alias(oldZoneDef, oldDefZones);
    // The array allocated here is replaced by the toArray result on the next line. Its length
    // always equals the list size, and an empty list gives an empty array.
    Zone2ZoneAlias[] oldDefZone2ZoneAliases = new Zone2ZoneAlias[oldZDefZone2alias.size()];
    oldDefZone2ZoneAliases = (Zone2ZoneAlias[]) oldZDefZone2alias.toArray(new Zone2ZoneAlias[0]);

    ArrayList oldZDefZone2member = getZone2member(oldZoneDef, oldDefZones);
    Zone2ZoneMember[] oldDefZone2ZoneMembers = new Zone2ZoneMember[oldZDefZone2member.size()];
    oldDefZone2ZoneMembers = (Zone2ZoneMember[]) oldZDefZone2member.toArray(new Zone2ZoneMember[0]);

    ArrayList oldZDefAlias2member = getAlias2member(oldZoneDef, oldDefAliases);
    ZoneAlias2ZoneMember[] oldDefAlias2ZoneMembers = new ZoneAlias2ZoneMember[oldZDefAlias2member.size()];
    oldDefAlias2ZoneMembers = (ZoneAlias2ZoneMember[]) oldZDefAlias2member.toArray(new ZoneAlias2ZoneMember[0]);

    ArrayList oldZDefZoneSet2zone = getZoneSet2zone(oldZoneDef, oldDefZoneSets);
    ZoneSet2Zone[] oldDefZoneSet2Zones = new ZoneSet2Zone[oldZDefZoneSet2zone.size()];
    oldDefZoneSet2Zones = (ZoneSet2Zone[]) oldZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);

    ArrayList newZDefZone2alias = getZone2alias(newZoneDef, newDefZones);
    Zone2ZoneAlias[] newDefZone2ZoneAliases = new Zone2ZoneAlias[newZDefZone2alias.size()];
    newDefZone2ZoneAliases = (Zone2ZoneAlias[]) newZDefZone2alias.toArray(new Zone2ZoneAlias[0]);

    ArrayList newZDefZone2member = getZone2member(newZoneDef, newDefZones);
    Zone2ZoneMember[] newDefZone2ZoneMembers = new Zone2ZoneMember[newZDefZone2member.size()];
    newDefZone2ZoneMembers = (Zone2ZoneMember[]) newZDefZone2member.toArray(new Zone2ZoneMember[0]);

    ArrayList newZDefAlias2member = getAlias2member(newZoneDef, newDefAliases);
    ZoneAlias2ZoneMember[] newDefAlias2ZoneMembers = new ZoneAlias2ZoneMember[newZDefAlias2member.size()];
    newDefAlias2ZoneMembers = (ZoneAlias2ZoneMember[]) newZDefAlias2member.toArray(new ZoneAlias2ZoneMember[0]);

    ArrayList newZDefZoneSet2zone = getZoneSet2zone(newZoneDef, newDefZoneSets);
    ZoneSet2Zone[] newDefZoneSet2Zones = new ZoneSet2Zone[newZDefZoneSet2zone.size()];
    newDefZoneSet2Zones = (ZoneSet2Zone[]) newZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);

    // Dump both definitions to the trace log
    if ((traceLogger != null) && (traceLogger.isLogging())) {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "Old Zone definition: \n" + oldZoneDef.toString());
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "\nNew Zone definition: \n" + newZoneDef.toString());

      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "\nOld definition:");
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of members  = " + oldDefMembers.length);
      for (int i = 0; i < oldDefMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefMembers[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of aliases  = " + oldDefAliases.length);
      for (int i = 0; i < oldDefAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefAliases[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zones    = " + oldDefZones.length);
      for (int i = 0; i < oldDefZones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZones[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSets = " + oldDefZoneSets.length);
      for (int i = 0; i < oldDefZoneSets.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZoneSets[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2aliases  = " + oldDefZone2ZoneAliases.length);
      for (int i = 0; i < oldDefZone2ZoneAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZone2ZoneAliases[i].getZoneName() + " to " +
          oldDefZone2ZoneAliases[i].getZoneAliasName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2members  = " + oldDefZone2ZoneMembers.length);
      for (int i = 0; i < oldDefZone2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZone2ZoneMembers[i].getZoneName() + " to " +
          oldDefZone2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of alias2member  = " + oldDefAlias2ZoneMembers.length);
      for (int i = 0; i < oldDefAlias2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefAlias2ZoneMembers[i].getZoneAliasName() + " to " +
          oldDefAlias2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSet2zones  = " + oldDefZoneSet2Zones.length);
      for (int i = 0; i < oldDefZoneSet2Zones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZoneSet2Zones[i].getZoneSetName() + " to " +
          oldDefZoneSet2Zones[i].getZoneName());
      }

      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "\nNew definition:");
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of members  = " + newDefMembers.length);
      for (int i = 0; i < newDefMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefMembers[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of aliases  = " + newDefAliases.length);
      for (int i = 0; i < newDefAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefAliases[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zones    = " + newDefZones.length);
      for (int i = 0; i < newDefZones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZones[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSets = " + newDefZoneSets.length);
      for (int i = 0; i < newDefZoneSets.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZoneSets[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2aliases  = " + newDefZone2ZoneAliases.length);
      for (int i = 0; i < newDefZone2ZoneAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZone2ZoneAliases[i].getZoneName() + " to " +
          newDefZone2ZoneAliases[i].getZoneAliasName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2members  = " + newDefZone2ZoneMembers.length);
      for (int i = 0; i < newDefZone2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZone2ZoneMembers[i].getZoneName() + " to " +
          newDefZone2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of alias2member  = " + newDefAlias2ZoneMembers.length);
      for (int i = 0; i < newDefAlias2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefAlias2ZoneMembers[i].getZoneAliasName() + " to " +
          newDefAlias2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSet2zones  = " + newDefZoneSet2Zones.length);
      for (int i = 0; i < newDefZoneSet2Zones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZoneSet2Zones[i].getZoneSetName() + " to " +
          newDefZoneSet2Zones[i].getZoneName());
      }

    } // if traceLogger.isLogging

    DBConnection connection = null;

    try {
      // One connection is used for every step, so all the changes go through a single commit in
      // the finally block.
      connection = ServiceUtils.getConnection();

      // If there is an active zoneset, remove the zone 2 member associations derived from
      // alias 2 member associations before making the DB changes.
      int rc = 0;
      // When the old definition has an active zoneset, the zone-to-member rows that were derived
      // from alias-to-member links are removed first. They are rebuilt from the new definition
      // near the end, so the later diff steps never compare or delete derived rows.
      if (oldZoneDef.getActiveZoneSet() != null) {
        // Each step's return code is stored in rc and then overwritten by the next step. No step's
        // result decides whether later steps run.
        rc = removeNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(connection, newZoneDef, resource,
          oldZDefZone2alias, oldZDefAlias2member, scannerId);
      }

      // Removal order is associations first, then aliases, zones and zonesets. Addition order is
      // members, aliases, zones and zonesets, then the associations between them. Keep this order
      // so that a link is never touched while one of its endpoints is missing.
      rc = removeDeletedZone2AliasAssociations(connection, oldDefZone2ZoneAliases,
        newZDefZone2alias, resource, scannerId);
      rc = removeDeletedZone2MemberAssociations(connection, oldDefZone2ZoneMembers,
        newZDefZone2member, resource, scannerId);
      rc = removeDeletedAlias2MemberAssociations(connection, oldDefAlias2ZoneMembers,
        newZDefAlias2member, resource, scannerId);
      rc = removeDeletedZoneSet2ZoneAssociations(connection, oldDefZoneSet2Zones,
        newZDefZoneSet2zone, resource, scannerId);
      // Deleted aliases, zones and zonesets are found by checking the old objects against the
      // whole new definition.
      rc = removeDeletedZoneAliases(connection, oldDefAliases, newZoneDef, resource, scannerId);
      // The trailing zero is passed the same way to the zone and zoneset add and remove calls.
      rc = removeDeletedZones(connection, oldDefZones, newZoneDef, resource, scannerId, (short) 0);
      rc = removeDeletedZoneSets(connection, oldDefZoneSets, newZoneDef, resource, scannerId, (short) 0);

      // New and changed objects are found by checking the new objects against the whole old
      // definition. That comparison is the mirror image of the removal steps above.
      rc = addNewAndUpdateChangedZoneMembers(connection, newDefMembers, oldZoneDef, scannerId);
      rc = addNewAndUpdateChangedZoneAliases(connection, newDefAliases, oldZoneDef, resource, scannerId);
      rc = addNewAndUpdateChangedZones(connection, newDefZones, oldZoneDef, resource, scannerId, (short) 0);
      rc = addNewAndUpdateChangedZoneSets(connection, newDefZoneSets, oldZoneDef, resource, scannerId, (short) 0);

      // Association additions compare the new arrays with the old lists. An association present in
      // both definitions is therefore left in place rather than re-added.
      rc = addNewZone2AliasAssociations(connection, newDefZone2ZoneAliases, oldZDefZone2alias, resource, scannerId);
      rc = addNewZone2MemberAssociations(connection, newDefZone2ZoneMembers, oldZDefZone2member, resource, scannerId);
      rc = addNewAlias2MemberAssociations(connection, newDefAlias2ZoneMembers, oldZDefAlias2member, resource, scannerId);
      rc = addNewZoneSet2ZoneAssociations(connection, newDefZoneSet2Zones, oldZDefZoneSet2zone, resource, scannerId);

      // Now apply the corresponding changes to the active zoneset, if requested
      if (applyToActiveZoneset) {
        if ((traceLogger != null) && (traceLogger.isLogging())) {
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Applying zone configuration changes to the active zoneset");
        }

        // The active zoneset is updated after the stored definition has been changed, and only
        // when the caller asks for it.
        rc = updateActiveZoneSetInDB(connection,oldZoneDef, newZoneDef, resource, scannerId);
      }

      // Now remove members that were deleted from the definition
      rc = removeDeletedZoneMembers(connection, oldDefMembers, newZoneDef, scannerId);

      // Re-build the zone 2 member associations from alias 2 member for the active zoneset
      if (newZoneDef.getActiveZoneSet() != null) {
        // This rebuilds the derived zone-to-member rows from the new definition's alias-to-member
        // links. It runs only after every removal and addition, including member removal, so it
        // sees the final set of members and aliases.
        rc = addNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(connection, newZoneDef, resource, scannerId);
      }
 
      // Now notify the EventMonitor of the changes
      if (getEventMonitorProxy() != null) {
        getEventMonitorProxy().handleModelUpdate(token.getJobId());
        if ((traceLogger != null) && (traceLogger.isLogging())) {
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "handleModelUpdate invoked for " + token.getJobId());
        }
      }
      else {
        if ((traceLogger != null) && (traceLogger.isLogging())) {
          traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
          "handleModelUpdate not invoked for " + token.getJobId() + " due to null eventMonitorProxy");
        }
      }
    }
    catch (Exception e) {
      // Exceptions are logged and swallowed, and the method still returns zero. Callers cannot
      // tell from the return value whether the changes were applied.
      msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      if ((traceLogger != null) && (traceLogger.isLogging())) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    } finally {
      // Commit and close the connection
      if (connection != null) {
        try {
          // The commit runs in finally, so it also runs after an exception in the try block. Any
          // changes made before the failure are committed along with the rest.
          connection.commit();
          connection.close();
        }
        catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return status;
  }
}
