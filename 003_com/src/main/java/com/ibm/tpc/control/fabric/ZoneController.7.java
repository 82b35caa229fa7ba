package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ZoneController
    extends Controller
    implements IZoneControl
{
    ILogger msgLogger = ZoneConstants.msgLogger;
    ILogger traceLogger = ZoneConstants.traceLogger;
    static final String className = ZoneController.class.getName();
    private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
    private int toplvlID = 0;
    private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;


    /////////////////////////////////////////////////////////////////////////
    //
    // zone2aliases
    //
    //

    /**
     * Removes the zone2alias associations that are no longer in the new definition.
     *
     * @param scannerId
     * @param resource wwn of the fabric
     * @param oldDefZone2ZoneAliases previously known zone2aliases
     * @param newZDefZone2alias zone2aliases of the new definition
     * @return 0
     */
    private int removeDeletedZone2AliasAssociations(DBConnection connection, Zone2ZoneAlias[] oldDefZone2ZoneAliases, ArrayList newZDefZone2alias, String resource, String scannerId)
    {
        final String methodName = "removeDeletedZone2AliasAssociations";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        int rc = 0;
        ArrayList deletedZone2Alias = new ArrayList();

        // ----------------------------------------------
        // Find the deleted zone2aliases.
        // ----------------------------------------------
        for (int i = 0; i < oldDefZone2ZoneAliases.length; i++)
        {
            // contains() relies on Zone2ZoneAlias equality. Any old association with no equal
            // entry in the new definition is treated as deleted. An empty old array yields nothing
            // to delete, and a null array or list throws before any work is done.
            if ( !newZDefZone2alias.contains(oldDefZone2ZoneAliases[i]) )
            {
                deletedZone2Alias.add(oldDefZone2ZoneAliases[i]);
            }
        }

        // ----------------------------------------------
        // Now delete the deleted zone2aliases.
        // ----------------------------------------------
        if (deletedZone2Alias.size() > 0)
        {
            Iterator z2aIter = deletedZone2Alias.iterator();
            while (z2aIter.hasNext())
            {
                Zone2ZoneAlias z2a = (Zone2ZoneAlias)z2aIter.next();

                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Deleting zone2alias " + z2a.getZoneName() + " to " + z2a.getZoneAliasName());
                }

                // The zone is looked up by name within this fabric's WWN; the short argument is
                // passed as 0 for every lookup in this method.
                com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2a.getZoneName(), resource, (short) 0);
                Alias alias = getZoneAliasFromDB(connection, z2a.getZoneAliasName(), resource);

                // An association is only deleted when the zone, the alias and the link all exist
                // in the database. Anything else is just traced, so stale or already-removed
                // entries are skipped rather than treated as errors.
                if ((zone != null) && (alias != null)
                        && getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId()) != null)
                {
                    try
                    {
                        // The association row is read before it is deleted because its generated
                        // ZONE2ALIAS_ID is needed afterwards, both to clear the probe-status row
                        // and to report the deletion. After the delete this lookup would no longer
                        // find it.
                        Zone2alias zone2alias = getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId());

                        if (zone2alias != null)
                        {
                            Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
                            whereclause.put(Zone2alias.getColumnInfo("ZONE_ID"), String.valueOf(zone.getZoneId()));
                            whereclause.put(Zone2alias.getColumnInfo("ALIAS_ID"), String.valueOf(alias.getAliasId()));
                            // Both ZONE_ID and ALIAS_ID go into the where clause, so only the one
                            // zone-to-alias link is removed. The zone and alias rows themselves
                            // stay.
                            Zone2alias.deletes(connection, whereclause);

                            // Delete from ElementProbeStatus
                            try
                            {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                                // ELEMENT_ID alone is not enough to pick the row. ELEMENT_TYPE and
                                // SCANNER_ID narrow the delete to this association kind as
                                // recorded by this scanner.
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),
                                            Integer.toString(zone2alias.getZone2aliasId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                            Short.toString((short) 40));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                elProbeStatus.delete(connection, htInput);
                            }
                            catch (Exception e)
                            {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2alias " + z2a.getZoneName() + " to " + z2a.getZoneAliasName() + " deleted.");
                            }

                            // Notify EventCorrelator
                            if ( getEventMonitorProxy() != null )
                            {
                                // attributeMap carries the numeric keys of the deleted row, taken
                                // from the row read before the delete. entityAttributeMap carries
                                // readable names, so the event can be described without reading
                                // rows that are now gone.
                                HashMap attributeMap = new HashMap();
                                attributeMap.put("ZONE_ID", new Integer(zone2alias.getZoneId()).toString());
                                attributeMap.put("ALIAS_ID", new Integer(zone2alias.getAliasId()).toString());
                                attributeMap.put("ZONE2ALIAS_ID", new Integer(zone2alias.getZone2aliasId()).toString());

                                HashMap entityAttributeMap = new HashMap();
                                entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
                                entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
                                entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
                                entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
                                entityAttributeMap.put("ALIAS_NAME", alias.getAliasName());

                                // Determine the toplvlID for this fabric
                                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                getEventMonitorProxy().handleDeletedDevice(token.getJobId(),
                                                                   TResZone2aliasTable.getTablename(),
                                                                   attributeMap,
                                                                   entityAttributeMap,
                                                                   toplvlType,
                                                                   toplvlID,
                                                                   alertCat);

                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                        "handleDeletedDevice invoked for " + token.getJobId() + zone2alias.getZone2aliasId());
                                }
                            }
                            else{
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                        "handleDeletedDevice not invoked for " + token.getJobId() + zone2alias.getZone2aliasId() + " due to null eventMonitorProxy");
                                }
                            }


                        }
                        else{
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                    "handleDeletedDevice could not be invoked for " + token.getJobId() + " due to null zone2alias");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                    }

                }
                else
                {
                    if (traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Could not find zone " + z2a.getZoneName() + " or alias " + z2a.getZoneAliasName() + " in the database, or the association doesn't exist.");
                    }
                }
            } // end-while (there are still zone2aliases to delete)
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No zone2aliases to delete.");
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return rc;
    }

    /**
     * Removes the zone2member associations that are no longer in the new definition.
     *
     * @param scannerId
     * @param resource wwn of the fabric
     * @param oldDefZone2ZoneMembers previously known zone2members
     * @param newZDefZone2member zone2members of the new definition
     * @return 0
     */
    private int removeDeletedZone2MemberAssociations(DBConnection connection, Zone2ZoneMember[] oldDefZone2ZoneMembers, ArrayList newZDefZone2member, String resource, String scannerId)
    {
        final String methodName = "removeDeletedZone2MemberAssociations";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        int rc = 0;
        ArrayList deletedZone2Member = new ArrayList();

        // ----------------------------------------------
        // Find the deleted zone2members.
        // ----------------------------------------------
        for (int i = 0; i < oldDefZone2ZoneMembers.length; i++)
        {
            // An old zone2member counts as deleted when no equal Zone2ZoneMember is in the new
            // definition list.
            if ( !newZDefZone2member.contains(oldDefZone2ZoneMembers[i]) )
            {
                deletedZone2Member.add(oldDefZone2ZoneMembers[i]);
            }
        }

        // ----------------------------------------------
        // Now delete the deleted zone2members.
        // ----------------------------------------------
        if (deletedZone2Member.size() > 0)
        {
            Iterator z2mIter = deletedZone2Member.iterator();
            while (z2mIter.hasNext())
            {
                Zone2ZoneMember z2m = (Zone2ZoneMember)z2mIter.next();

                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Deleting zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName());
                }

                com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2m.getZoneName(), resource, (short) 0);
                // Members are looked up by name only, without the fabric WWN, while the zone is
                // looked up within the fabric given by resource.
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member = getZoneMemberFromDB(connection, z2m.getZoneMemberName());

                if ((zone != null) && (member != null)
                        && getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) != null)
                {
                    try
                    {
                        // The row is fetched before deletion so that ZONE2MEMBER_ID is still known
                        // for the probe-status delete and the event.
                        Zone2member zone2member = getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId());

                        if (zone2member != null)
                        {
                            Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
                            whereclause.put(Zone2member.getColumnInfo("ZONE_ID"), String.valueOf(zone.getZoneId()));
                            whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(member.getZoneMemberId()));
                            // The where clause holds both ZONE_ID and ZONE_MEMBER_ID, so only this
                            // one zone-to-member link is removed.
                            Zone2member.deletes(connection, whereclause);

                            // Delete from ElementProbeStatus
                            try
                            {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                                // The probe-status row is keyed by the association id, a
                                // zone2member type code and the scanner, so rows from other
                                // scanners are left alone.
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),
                                            Integer.toString(zone2member.getZone2memberId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                            Short.toString((short) 41));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                elProbeStatus.delete(connection, htInput);
                            }
                            catch (Exception e)
                            {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }

                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() + " deleted.");
                            }

                            // Notify EventCorrelator
                            if ( getEventMonitorProxy() != null )
                            {
                                HashMap attributeMap = new HashMap();
                                attributeMap.put("ZONE_ID", new Integer(zone2member.getZoneId()).toString());
                                attributeMap.put("ZONE_MEMBER_ID", new Integer(zone2member.getZoneMemberId()).toString());
                                attributeMap.put("ZONE2MEMBER_ID", new Integer(zone2member.getZone2memberId()).toString());

                                // The member's TYPE is sent along with its name so that the event
                                // describes which kind of member was unlinked.
                                HashMap entityAttributeMap = new HashMap();
                                entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
                                entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
                                entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
                                entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
                                entityAttributeMap.put("MEMBER_NAME", member.getMemberName());
                                entityAttributeMap.put("TYPE", new Short(member.getType()).toString());

                                // Determine the toplvlID for this fabric
                                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                getEventMonitorProxy().handleDeletedDevice(token.getJobId(),
                                                                   TResZone2memberTable.getTablename(),
                                                                   attributeMap,
                                                                   entityAttributeMap,
                                                                   toplvlType,
                                                                   toplvlID,
                                                                   alertCat);

                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "handleDeletedDevice invoked for " + token.getJobId() + zone2member.getZone2memberId());
                            }
                            }
                            else{
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                        "handleDeletedDevice not invoked for " + token.getJobId() + zone2member.getZone2memberId() + " due to null eventMonitorProxy");
                                }
                            }

                        }else
                        {
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                    "handleDeletedDevice not invoked for " + token.getJobId() + " due to null zone2member");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                    }

                }
                else
                {
                    if (traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Could not find zone " + z2m.getZoneName() + " or member " + z2m.getZoneMemberName() + " in the database, or the association doesn't exist.");
                    }
                }
            } // end-while (there are still deleted zone2members to delete)
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No zone2members to delete.");
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return rc;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Alias to Zone Member methods
    //
    //

    /**
     * Removes the alias2member associations that are no longer in the new definition.
     *
     * @param scannerId
     * @param resource wwn of the fabric
     * @param oldDefAlias2ZoneMembers previously known alias2members
     * @param newZDefAlias2member alias2members of the new definition
     * @return 0
     */
    private int removeDeletedAlias2MemberAssociations(DBConnection connection, ZoneAlias2ZoneMember[] oldDefAlias2ZoneMembers, ArrayList newZDefAlias2member, String resource, String scannerId)
    {
        final String methodName = "removeDeletedAlias2MemberAssociations";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        int rc = 0;
        ArrayList deletedAlias2Member = new ArrayList();

        // ----------------------------------------------
        // Find the deleted Alias2Members.
        // ----------------------------------------------
        for (int i = 0; i < oldDefAlias2ZoneMembers.length; i++)
        {
            // An old alias2member counts as deleted when no equal ZoneAlias2ZoneMember is in the
            // new definition list.
            if ( !newZDefAlias2member.contains(oldDefAlias2ZoneMembers[i]) )
            {
                deletedAlias2Member.add(oldDefAlias2ZoneMembers[i]);
            }
        }

        // ----------------------------------------------
        // Now delete the deleted alias2members.
        // ----------------------------------------------
        if (deletedAlias2Member.size() > 0)
        {
            Iterator a2mIter = deletedAlias2Member.iterator();
            while (a2mIter.hasNext())
            {
                ZoneAlias2ZoneMember a2m = (ZoneAlias2ZoneMember)a2mIter.next();

                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Deleting alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName());
                }

                // The alias is resolved within this fabric's WWN, while the member is resolved by
                // name alone.
                Alias alias = getZoneAliasFromDB(connection, a2m.getZoneAliasName(), resource);
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member = getZoneMemberFromDB(connection, a2m.getZoneMemberName());

                if ((alias != null) && (member != null)
                        && getZoneAlias2ZoneMemberFromDB(connection, alias.getAliasId(), member.getZoneMemberId()) != null)
                {
                    try
                    {
                        // The row is read before the delete so that ALIAS2MEMBER_ID stays
                        // available for cleanup and notification.
                        Alias2member alias2member = getZoneAlias2ZoneMemberFromDB(connection, alias.getAliasId(), member.getZoneMemberId());
                        if (alias2member != null)
                        {
                            Hashtable<ColumnInfo, String> whereclause = new Hashtable<ColumnInfo, String>();
                            whereclause.put(Alias2member.getColumnInfo("ALIAS_ID"), String.valueOf(alias.getAliasId()));
                            whereclause.put(Alias2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(member.getZoneMemberId()));
                            // Only the link matching both ALIAS_ID and ZONE_MEMBER_ID is removed.
                            // The alias and member rows remain.
                            Alias2member.deletes(connection, whereclause);

                            // Delete from ElementProbeStatus
                            try
                            {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                                // The element type code given here separates alias2member
                                // probe-status rows from the other association kinds handled in
                                // this class.
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),
                                            Integer.toString(alias2member.getAlias2memberId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                            Short.toString((short) 1));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                elProbeStatus.delete(connection, htInput);
                            }
                            catch (Exception e)
                            {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }

                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName() + " deleted.");
                            }

                            // Notify EventCorrelator
                            if ( getEventMonitorProxy() != null )
                            {
                                HashMap attributeMap = new HashMap();
                                attributeMap.put("ALIAS_ID", new Integer(alias2member.getAliasId()).toString());
                                attributeMap.put("ZONE_MEMBER_ID", new Integer(alias2member.getZoneMemberId()).toString());
                                attributeMap.put("ALIAS2MEMBER_ID", new Integer(alias2member.getAlias2memberId()).toString());

                                // The fabric WWN for the event comes from the alias row, whereas
                                // the zone methods take it from the zone row.
                                HashMap entityAttributeMap = new HashMap();
                                entityAttributeMap.put("ALIAS_NAME", alias.getAliasName());
                                entityAttributeMap.put("FABRIC_WWN", alias.getFabricWwn());
                                entityAttributeMap.put("MEMBER_NAME", member.getMemberName());
                                entityAttributeMap.put("TYPE", new Short(member.getType()).toString());

                                // Determine the toplvlID for this fabric
                                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                getEventMonitorProxy().handleDeletedDevice(token.getJobId(),
                                                                   TResAlias2memberTable.getTablename(),
                                                                   attributeMap,
                                                                   entityAttributeMap,
                                                                   toplvlType,
                                                                   toplvlID,
                                                                   alertCat);


                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                        "handleDeletedDevice invoked for " + token.getJobId() + alias2member.getAlias2memberId());
                                }
                            }
                            else
                            {
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                        "handleDeletedDevice not invoked for " + token.getJobId() + alias2member.getAlias2memberId() + "due to null eventMonitorProxy");
                                }
                            }

                        }else{
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                "handleDeletedDevice not invoked for " + token.getJobId() + " due to null alias2member");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                    }

                }
                else
                {
                    if (traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Could not find alias " + a2m.getZoneAliasName() + " or member " + a2m.getZoneMemberName() + " in the database, or the association doesn't exist.");
                    }
                }
            } // end-while (there are still deleted a2ms to delete)
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No alias2members to delete.");
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return rc;
    }
}
