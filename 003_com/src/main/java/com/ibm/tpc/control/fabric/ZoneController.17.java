package com.ibm.tpc.control.fabric;

import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Zset;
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
import java.util.Hashtable;

public class ZoneController extends Controller implements IZoneControl
{
    ILogger msgLogger = ZoneConstants.msgLogger;
    ILogger traceLogger = ZoneConstants.traceLogger;
    
    static final String className = ZoneController.class.getName();

    /**
    * Get the active zone definition for the resource (fabric) from the database.
    * 
    * @param connection
    * @param resource
    * @return ZoneDefinition
    */
    private ZoneDefinition getActiveZoneDefFromDB(DBConnection connection, String resource)
    {
        String methodName = "getActiveZoneDefFromDB";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        
        ZoneDefinition activeZdef = new ZoneDefinition();
        ZoneSet zSet = null;
        
        //-------------------------------------------------------------------------
        // Look for the active zoneset.
        // There is only one active zoneset.
        //-------------------------------------------------------------------------
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "Finding the active zoneSet in the database...");
        
        Zset zoneSet = null;
        Zset.ZsetCursor zsc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
            // The ACTIVE column is matched against the string "1", not a number.
            whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(1));
            zsc = Zset.getCursor(connection, whereclause, null);
            // Only the first matching row is used; any further rows flagged active for this fabric
            // are ignored.
            if (zsc.next())
            {
                zoneSet = zsc.getObject();
                
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Found active zoneSet " + zoneSet.getZsetName() + " in the database");
                
                // Only the name and description are carried over into the in-memory zone set.
                zSet = new ZoneSet(zoneSet.getZsetName(), zoneSet.getDescription());
                activeZdef.addZoneSet(zSet);
                // The zone set must be added before it is activated, so activation refers to a set
                // the definition already holds.
                activeZdef.activateZoneSet(zSet);
            }
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            // The cursor is closed even after a failed query. A failure in close is logged and
            // does not replace the result.
            if (zsc != null)
            {
                try
                {
                    zsc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }//end finally
                
        
        // -------------------------------------------------------------------------
        // Look for the active zones. Only add active zones.
        // -------------------------------------------------------------------------
        if (zoneSet != null && zSet != null)
        {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Finding the active zones in the database...");
            
            com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
            com.ibm.tpc.infrastructure.database.objects.Zone.ZoneCursor zc = null;
            try
            {
                // This filters on fabric and ACTIVE only, not on the zone set. Every active zone
                // of the fabric ends up under the single active set.
                Hashtable whereclause = new Hashtable();
                whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
                whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(1));
                zc = com.ibm.tpc.infrastructure.database.objects.Zone.getCursor(connection, whereclause, null);
                while (zc.next())
                {
                    zone = zc.getObject();
                    
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Found active zone " + zone.getZoneName() + " in the database.");
                    
                    Zone z = new Zone(zone.getZoneName(), zone.getVendorType(), 
                            zone.getDescription(), zone.getZoneType(), zone.getZoneSubtype());
                    // Zones are added with zSet as parent. getZones(zSet) on the result therefore
                    // returns exactly these rows.
                    activeZdef.addZone(zSet, z);
                }
            }
            catch(Exception e)
            {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            finally
            {
                // The cursor is closed whether or not reading the zones failed, and any close
                // error is only logged.
                if (zc != null)
                {
                    try
                    {
                        zc.close();
                    }
                    catch(Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
                
                // The nested if has no braces. The message is written only when tracing is on and
                // no zones were added.
                if (traceLogger != null && traceLogger.isLogging())
                    if (activeZdef.getZones().length == 0)
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Did not find any active zones in the database.");
            }
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "No active zoneSet found in the database.");
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        
        return activeZdef; 
    }

    
    /**
     * Get the active zone definition for the resource (fabric) from a new zone definition.
     * 
     * @param connection
     * @param newZoneDef
     * @return ZoneDefinition
     */
    private ZoneDefinition getActiveZoneDefFromZoneDef(DBConnection connection, ZoneDefinition newZoneDef)
    {
        String methodName = "getActiveZoneDefFromZoneDef";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        
        ZoneDefinition activeZdef = new ZoneDefinition(); 

        //-------------------------------------------------------------------------
        // Get the active zoneset.
        // There is only one active zoneset.
        //-------------------------------------------------------------------------
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                 "Finding the active zoneSet in the newZoneDef...");
        
        // A null result means the new definition has no active zone set. The returned definition
        // is then empty, not null.
        ZoneSet zSet = newZoneDef.getActiveZoneSet();
        if (zSet != null)
        {
            //add the active zoneset to the active zone definition
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Found active zoneSet " + zSet.getName() + " in the newZoneDef");        
                
            // The same ZoneSet and Zone objects from newZoneDef are handed to the new definition.
            // Later changes made through one can show in the other.
            activeZdef.addZoneSet(zSet);
            activeZdef.activateZoneSet(zSet);
            
            // -------------------------------------------------------------------------
            // Add the zones of the active zoneset to the active zone definition.
            // -------------------------------------------------------------------------
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Finding the active zones in the newZoneDef...");
            // Only zones of the active set are taken. Zones that belong only to inactive sets are
            // left out.
            Zone[] zones = newZoneDef.getZones(zSet);
            for (int z=0; z<zones.length; z++)
            {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Found active zone " + zones[z].getName() + " in the newZoneDef.");
                activeZdef.addZone(zSet, zones[z]);
            }
            if (traceLogger != null && traceLogger.isLogging())
                if (activeZdef.getZones().length == 0)
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Did not find any active zones in the newZoneDef.");
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "No active zoneSet found in the newZoneDef.");
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        
        return activeZdef;
    }
    
    
    /**
     * Builds one Zone2ZoneAlias entry per (zone, alias) pair. The zone is keyed by name plus
     * vendor type. An empty zones array gives an empty list.
     */
    private ArrayList getZone2alias(ZoneDefinition zoneDef, Zone[] zones)
    {
        String methodName = "getZone2alias";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList zone2alias = new ArrayList();
        for (int i=0; i<zones.length; i++)
        {
            ZoneAlias[] aliases = zoneDef.getAliases(zones[i]);
            for (int a=0; a<aliases.length; a++)
            {
                Zone2ZoneAlias z2za = new Zone2ZoneAlias(zones[i].getName(), zones[i].getVendorType(), aliases[a].getName());
                zone2alias.add(z2za);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return zone2alias;
    }

    
    /**
     * Builds one Zone2ZoneMember entry per (zone, member) pair, keeping the member's type. For
     * example, 2 zones with 3 members each give 6 entries.
     */
    private ArrayList getZone2member(ZoneDefinition zoneDef, Zone[] zones)
    {
        String methodName = "getZone2member";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList zone2member = new ArrayList();
        for (int i=0; i<zones.length; i++)
        {
            ZoneMember[] members = zoneDef.getMembers(zones[i]);
            for (int m=0; m<members.length; m++)
            {
                Zone2ZoneMember z2zm = new Zone2ZoneMember(zones[i].getName(), zones[i].getVendorType(), members[m].getName(), members[m].getType());
                zone2member.add(z2zm);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        
        return zone2member;
    }
    
    
    /**
     * Builds one ZoneAlias2ZoneMember entry per (alias, member) pair. The alias is keyed by name
     * only, with no vendor type.
     */
    private ArrayList getAlias2member(ZoneDefinition zoneDef, ZoneAlias[] aliases)
    {
        String methodName = "getAlias2member";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList alias2member = new ArrayList();
        for (int i=0; i<aliases.length; i++)
        {
            ZoneMember[] members = zoneDef.getMembers(aliases[i]);
            for (int m=0; m<members.length; m++)
            {
                ZoneAlias2ZoneMember za2zm = new ZoneAlias2ZoneMember(aliases[i].getName(), members[m].getName(), members[m].getType());
                alias2member.add(za2zm);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return alias2member;
    }

    
    /**
     * Builds one ZoneSet2Zone entry per (zone set, zone) pair. A zone in two sets appears twice,
     * once for each set.
     */
    private ArrayList getZoneSet2zone(ZoneDefinition zoneDef, ZoneSet zoneSets[])
    {
        String methodName = "getZoneSet2zone";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList zoneSet2zone = new ArrayList();
        for (int i=0; i<zoneSets.length; i++)
        {
            Zone[] zones = zoneDef.getZones(zoneSets[i]);
            for (int z=0; z<zones.length; z++)
            {
                ZoneSet2Zone zs2z = new ZoneSet2Zone(zoneSets[i].getName(), zones[z].getName(), zones[z].getVendorType());
                zoneSet2zone.add(zs2z);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return zoneSet2zone;
    }
    
    
    // Resets the type and subtype of every zone in the definition to 0.
    private void setZoneTypesToDefault(ZoneDefinition zdef)
    {
        String methodName = "setZoneTypesToDefault";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        
        // The zones are changed in place, so the caller's definition is altered and nothing is
        // returned.
        Zone[] zones = zdef.getZones();
        for (int i=0; i<zones.length; i++)
        {
            // This converts int 0 to the short the setters take.
            zones[i].setSubType(new Integer(0).shortValue());
            zones[i].setType(new Integer(0).shortValue());
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }


    /**
     * Looks up an alias by fabric and name. It returns the first match, or null when none is found
     * or the query fails.
     */
    private Alias getZoneAliasFromDB(DBConnection connection, String name, String resource)
    {
        String methodName = "getZoneAliasFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "Getting zone alias " + name + " from the database.");
        }

        Alias alias = null;
        Alias.AliasCursor ac = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Alias.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Alias.getColumnInfo("ALIAS_NAME"), name);

            // A null third argument is passed to getCursor, the same as in every other lookup in
            // this class.
            ac = Alias.getCursor(connection, whereclause, null);
            if (ac.next())
                alias = ac.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (ac != null)
            {
                try
                {
                    ac.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            if (alias != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found alias " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find alias " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return alias;
    }
    
    
    /**
     * Looks up a zone member by name alone, with no fabric filter. A name present in several
     * fabrics gives whichever row comes first.
     */
    private com.ibm.tpc.infrastructure.database.objects.ZoneMember getZoneMemberFromDB(DBConnection connection, String name)
    {
        String methodName = "getZoneMemberFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Getting zone member " + name + " from the database.");
        }

        com.ibm.tpc.infrastructure.database.objects.ZoneMember member = null;
        com.ibm.tpc.infrastructure.database.objects.ZoneMember.ZoneMemberCursor zmc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("MEMBER_NAME"), name);

            zmc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.getCursor(connection, whereclause, null);
            // Only the first row is kept. Null means not found or a failed query, and callers
            // cannot tell these apart.
            if (zmc.next())
                member = zmc.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (zmc != null)
            {
                try
                {
                    zmc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            if (member != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found member " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find member " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return member;
    }

    
    /**
     * Looks up a zone by fabric, name and ACTIVE flag. The flag is turned into its decimal string,
     * so 1 is matched as "1".
     */
    private com.ibm.tpc.infrastructure.database.objects.Zone getZoneFromDB(DBConnection connection, String name, String resource, short activeFlag)
    {
        String methodName = "getZoneFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Getting zone " + name + " active=" + activeFlag + " from the database.");
        }
        
        com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
        com.ibm.tpc.infrastructure.database.objects.Zone.ZoneCursor zc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"), name);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));

            zc = com.ibm.tpc.infrastructure.database.objects.Zone.getCursor(connection, whereclause, null);
            // Only the first row is kept. The result is null when nothing matches or the query
            // throws.
            if (zc.next())
                zone = zc.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (zc != null)
            {
                try
                {
                    zc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
        {
            if (zone != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return zone; 
    }

    /**
     * Looks up a zone set by fabric, name and ACTIVE flag. It returns the first match, or null
     * when none is found or on error.
     */
    private Zset getZoneSetFromDB(DBConnection connection, String name, String resource, short activeFlag)
    {
        String methodName = "getZoneSetFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Getting zoneset " + name + " active=" + activeFlag + " from the database.");
        }
        
        Zset zoneSet = null;
        Zset.ZsetCursor zsc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Zset.getColumnInfo("ZSET_NAME"), name);
            // The flag is compared as text, so the column values are expected in the same form
            // String.valueOf gives, such as "0" or "1".
            whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
            zsc = Zset.getCursor(connection, whereclause, null);
            if (zsc.next())
                zoneSet = zsc.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (zsc != null)
            {
                try
                {
                    zsc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
        {
            if (zoneSet != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zoneSet " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zoneSet " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return zoneSet; 
    }

}
