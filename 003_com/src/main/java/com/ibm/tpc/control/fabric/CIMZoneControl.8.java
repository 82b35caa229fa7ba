package com.ibm.tpc.control.fabric;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import javax.cim.CIMObjectPath;

public class CIMZoneControl extends ZoneControlAgent {

    static final String className = CIMZoneControl.class.getName();
    /**
     * These maps are static and shared by every instance. They map object names to the CIM paths
     * created during reconciliation, and they fill in when a database key lookup fails. Nothing
     * shown ever clears them, so an entry from an earlier run with the same name can be picked up.
     * They are plain HashMaps with no synchronisation.
     */
    public static HashMap createdZoneSetCOPs = new HashMap();
    public static HashMap createdZoneCOPs = new HashMap();
    public static HashMap createdZoneAliasCOPs = new HashMap();
    public static HashMap createdZoneMemberCOPs = new HashMap();

    /**
     * Creates the given zone on the fabric if it has no like-named counterpart
     * and is part of the desired definition, then adds its members and aliases
     * and adds it to every desired zone set that contains it.
     */
    private int createUnlikeZones(Zone zone, ZoneDefinition desired, HashMap likeMap, CIMOMSelector.FabricConnectionData handle, DBConnection dbc, String SAN) {
        String mMethodName = "createUnlikeZones";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        String mActZoneName = zone.getName();
        if ((likeMap.get(mActZoneName) == null) && (desired.getZone(mActZoneName) != null)) {
            // Need to create this zone
            short mZoneType = 2;
            short mZoneSubType = 0;
            short mZoneMemberType = 0;
            short WWN = 2;
            short DOMAIN_PORT = 4;

            TPCResult mResult;
            mResult = createZoneCIM(handle, mActZoneName, mZoneType, mZoneSubType);
            currStatus = mResult.getRc();
            if (currStatus != 0)
                return currStatus;

            Object[] resultObj = mResult.getResults();
            CIMObjectPath mActZonePath = (CIMObjectPath) resultObj[0];
            // The path is recorded before the members are added. createUnlikeZoneSets can then
            // find this zone by name even if adding a member fails later.
            createdZoneCOPs.put(mActZoneName, mActZonePath);

            // Now for the members
            ZoneMember[] mZoneMembers = desired.getMembers(zone);

            for (int m = 0; m < mZoneMembers.length; m++) {
                String mZoneMemberName = mZoneMembers[m].getName();
                // This can return null when no row matches. mZM.getZoneMemberId() then throws
                // inside the try, which sends the lookup into the catch fallback instead of
                // failing the method.
                com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = getZoneMemberFromDB(dbc, mZoneMemberName, mZoneMembers[m].getType());

                CIMObjectPath mZoneMemberPath = null;
                try {
                    CimkeyZoneMember mZoneMemberKey = ExternalKeyManager.getZoneMemberCIM(
                            mZM.getZoneMemberId(),
                            handle.getConnData().getCimNamespaceId(),
                            SAN, dbc);
                    mZoneMemberPath = ExternalKeyManager.getCIMObjectPath(mZoneMemberKey,
                            handle.getConnData().getCimNamespace());
                } catch (Exception e) {
                    // When no stored key exists, a path recorded earlier in this run is reused
                    // only for zones whose CIM class is one of these three. For any other zone
                    // class the path stays null, so the code below always creates a new member
                    // setting.
                    if (mActZonePath.getObjectName().equalsIgnoreCase("Brocade_Zone")
                            || mActZonePath.getObjectName().equalsIgnoreCase("IBM_Zone")
                            || mActZonePath.getObjectName().equalsIgnoreCase("McData_Zone")) {
                        mZoneMemberPath = (CIMObjectPath) createdZoneMemberCOPs.get(mZoneMemberName);
                    } else {
                        mZoneMemberPath = null;
                    }
                }
                // Member types 11 and 14 are sent as WWN members, type 12 as domain/port members
                if ((mZoneMembers[m].getType() == 11) || (mZoneMembers[m].getType() == 14)) {
                    mZoneMemberType = WWN;
                } else if (mZoneMembers[m].getType() == 12) {
                    mZoneMemberType = DOMAIN_PORT;
                } else {
                    mZoneMemberType = mZoneMembers[m].getType();
                }
                if (mZoneMemberPath != null) {
                    currStatus = addZoneMemberToZoneCIM(handle, mActZonePath, mZoneMemberPath);
                }
                // Runs when the add call failed or no existing member path was found. A new member
                // setting is then created on this zone, so a failed add does not end the method by
                // itself. Only a failed creation returns an error.
                if ((currStatus != 0) || (mZoneMemberPath == null)) {
                    // Create it!
                    mResult = createZoneMemberSettingDataCIM(handle, mActZonePath, mZoneMemberType, mZoneMemberName, mZoneMemberType, mActZoneName);
                    currStatus = mResult.getRc();
                    if (currStatus != 0)
                        return currStatus;

                    Object[] resultObj1 = mResult.getResults();
                    mZoneMemberPath = (CIMObjectPath) resultObj1[0];
                    // The path is recorded by member name so that a later zone in the same run can
                    // reuse it through the fallback above.
                    createdZoneMemberCOPs.put(mZoneMemberName, mZoneMemberPath);
                }
            }

            // How about some zone aliases???
            ZoneAlias[] mZoneAliases = desired.getAliases(zone);
            for (int m = 0; m < mZoneAliases.length; m++) {
                String mZoneAliasName = mZoneAliases[m].getName();

                Alias mAlias = getZoneAliasFromDB(dbc, mZoneAliasName, handle.getFabricWwn());

                CIMObjectPath mZoneAliasPath = null;
                try {
                    CimkeyAlias mZoneAliasKey = ExternalKeyManager.getAliasCIM(mAlias.getAliasId(),
                            handle.getConnData().getCimNamespaceId(), dbc);
                    mZoneAliasPath = ExternalKeyManager.getCIMObjectPath(mZoneAliasKey,
                            handle.getConnData().getCimNamespace());
                } catch (Exception e) {
                    mZoneAliasPath = (CIMObjectPath) createdZoneAliasCOPs.get(mZoneAliasName);
                }
                // There is no null check on the path. If neither the stored key nor
                // createdZoneAliasCOPs gives a path, the CIM call gets null and its return code
                // decides whether the method stops.
                currStatus = addZoneAliasToZoneCIM(handle, mZoneAliasPath, mActZonePath);
                if (currStatus != 0) {
                    return currStatus;
                }
            }
            // and Add this zone to any zonesets in the desired zoneset that defines this zone.
            ZoneSet[] mZoneSets = desired.getZoneSets();
            // Every desired zone set is scanned, so a zone that appears in several sets is added
            // to each of them. The cost is sets times zones.
            for (int n = 0; n < mZoneSets.length; n++) {
                Zone[] mZonesInZoneSet = desired.getZones(mZoneSets[n]);
                for (int o = 0; o < mZonesInZoneSet.length; o++) {
                    if (mZonesInZoneSet[o].getName().equals(mActZoneName)) {
                        // Add this zone to this zone set
                        String mZoneSetName = mZoneSets[n].getName();
                        // The lookup uses active flag 0, so only the inactive (defined) copy of
                        // the zone set is used.
                        Zset mZoneSet = getZoneSetFromDB(dbc, mZoneSetName, handle.getFabricWwn(), (short) 0);

                        CIMObjectPath mZoneSetPath = null;
                        try {
                            CimkeyZset mZoneSetKey = ExternalKeyManager.getZsetCIM(mZoneSet.getZsetId(),
                                    handle.getConnData().getCimNamespaceId(), dbc);
                            mZoneSetPath = ExternalKeyManager.getCIMObjectPath(mZoneSetKey,
                                    handle.getConnData().getCimNamespace());
                        } catch (Exception e) {
                            // When there is no stored key, the method falls back to a zone set
                            // created earlier in this run. This only works if the zone sets were
                            // created before this method runs.
                            mZoneSetPath = (CIMObjectPath) createdZoneSetCOPs.get(mZoneSetName);
                        }
                        currStatus = addZoneToZoneSetCIM(handle, mZoneSetPath, mActZonePath);
                        if (currStatus != 0) {
                            return currStatus;
                        }
                    }
                }
            }
        }
        return currStatus;
    }

    /**
     * Deletes the given zone set from the fabric if it has no like-named
     * counterpart.
     */
    private int deleteUnlikeZoneSets(ZoneSet zoneSet, ZoneDefinition current, HashMap likeMap, CIMOMSelector.FabricConnectionData handle, DBConnection dbc, String SAN) {
        String mMethodName = "deleteUnlikeZoneSets";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        String mActZoneSetName = zoneSet.getName();
        // Only zone sets with no like-named entry are deleted. The method does not check whether
        // the zone set exists in the desired definition.
        if (likeMap.get(mActZoneSetName) == null) {
            // A null result here makes getZsetId() throw inside the try. That ends in the 1111
            // return below, not a NullPointerException that escapes.
            Zset mZS = getZoneSetFromDB(dbc, mActZoneSetName, handle.getFabricWwn(), (short) 0);
            CimkeyZset mActZoneSetKey;
            try {
                mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(),
                        handle.getConnData().getCimNamespaceId(), dbc);
            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
                }

                // 1111 is the status for "no CIM key for this zone set". No delete is attempted in
                // that case.
                currStatus = 1111;
                return currStatus;
            }
            CIMObjectPath mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey,
                    handle.getConnData().getCimNamespace());

            currStatus = deleteZoneSetCIM(handle, mActZoneSetPath, mActZoneSetName);
        }
        return currStatus;
    }

    /**
     * Creates the given zone set on the fabric if it has no like-named
     * counterpart and is part of the desired definition, then adds its zones,
     * creating a zone first when no path for it can be found.
     */
    private int createUnlikeZoneSets(ZoneSet zoneSet, ZoneDefinition desired, HashMap likeMap, CIMOMSelector.FabricConnectionData handle, DBConnection dbc, String SAN) {
        String mMethodName = "createUnlikeZoneSets";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        String mActZoneSetName = zoneSet.getName();
        if ((likeMap.get(mActZoneSetName) == null) && (desired.getZoneSet(mActZoneSetName) != null)) {
            // Need to create this zoneset.
            TPCResult mResult;
            mResult = createZoneSetCIM(handle, mActZoneSetName);

            currStatus = mResult.getRc();
            if (currStatus != 0)
                return currStatus;

            Object[] resultObj = mResult.getResults();
            CIMObjectPath mActZoneSetPath = (CIMObjectPath) resultObj[0];
            // The path is recorded right after creation, before the zones are added, so later
            // lookups by name can reuse it.
            createdZoneSetCOPs.put(mActZoneSetName, mActZoneSetPath);

            // Now loop through all zones in this zone set and add them to the
            // zoneset.

            Zone[] mZones = desired.getZones(zoneSet);
            // getZoneFromDB may return null, and then mZone.getZoneType() in the catch block
            // throws outside any try. A zone listed in the desired set must therefore have a
            // database row or a path recorded earlier in this run.
            for (int m = 0; m < mZones.length; m++) {
                String mCurrentZoneName = mZones[m].getName();
                com.ibm.tpc.infrastructure.database.objects.Zone mZone = getZoneFromDB(dbc, mCurrentZoneName, handle.getFabricWwn(), (short) 0);
                CIMObjectPath mCurrentZonePath = null;
                try {
                    CimkeyZone mCurrentZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(),
                            handle.getConnData().getCimNamespaceId(), dbc);
                    mCurrentZonePath = ExternalKeyManager.getCIMObjectPath(mCurrentZoneKey,
                            handle.getConnData().getCimNamespace());
                } catch (Exception e) {
                    // The fallback order is a stored key first, then a zone created earlier in
                    // this run, then a new zone. This lets zone sets refer to zones that the same
                    // run created before the database knows about them.
                    mCurrentZonePath = (CIMObjectPath) createdZoneCOPs.get(mCurrentZoneName);
                    if (mCurrentZonePath == null) {
                        mResult = createZoneCIM(handle, mCurrentZoneName, mZone.getZoneType(), mZone.getZoneSubtype());
                        currStatus = mResult.getRc();
                        // A failed zone creation is only traced and does not return here.
                        // mCurrentZonePath stays null and is still passed to addZoneToZoneSetCIM,
                        // whose return code ends the loop if it fails.
                        if (currStatus != 0) {
                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_WARNING, className, mMethodName, "Assumed that zone creation was needed.  Tried to create the zone, but this failed.  Zone name: " + mCurrentZoneName);
                        } else {
                            Object[] crzResultObj = mResult.getResults();
                            mCurrentZonePath = (CIMObjectPath) crzResultObj[0];
                            createdZoneCOPs.put(mCurrentZoneName, mCurrentZonePath);
                        }
                    }
                }

                currStatus = addZoneToZoneSetCIM(handle, mActZoneSetPath, mCurrentZonePath);
                if (currStatus != 0) {
                    return currStatus;
                }
            }
        }
        return currStatus;
    }

    /**
     * Looks up a zone alias by fabric WWN and alias name in the database.
     * Returns null if none is found.
     */
    private Alias getZoneAliasFromDB(DBConnection connection, String name, String resource) {
        String methodName = "getZoneAliasFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone alias " + name + " from the database.");
        }
        Alias alias = null;
        Alias.AliasCursor ac = null;
        try {
            Hashtable whereclause = new Hashtable();
            // The alias is matched by fabric WWN and name. Only the first row is used if several
            // rows match.
            whereclause.put(Alias.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Alias.getColumnInfo("ALIAS_NAME"), name);
            ac = Alias.getCursor(connection, whereclause, null);

            if (ac.next()) {
                alias = ac.getObject();
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (ac != null) {
                try {
                    ac.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (alias != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found alias " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find alias " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return alias;
    }

    /**
     * Looks up a zone set by fabric WWN, name and active flag in the database.
     * Returns null if none is found.
     */
    private Zset getZoneSetFromDB(DBConnection connection, String name, String resource, short activeFlag) {
        String methodName = "getZoneSetFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zoneset " + name + " active=" + activeFlag + " from the database.");
        }
        Zset zoneSet = null;
        Zset.ZsetCursor zsc = null;
        try {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Zset.getColumnInfo("ZSET_NAME"), name);
            // The flag is bound as its decimal string, for example 0 becomes "0".
            whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
            zsc = Zset.getCursor(connection, whereclause, null);

            if (zsc.next()) {
                zoneSet = zsc.getObject();
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (zsc != null) {
                try {
                    zsc.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (zoneSet != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zoneSet " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zoneSet " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return zoneSet;
    }

    /**
     * Looks up a zone by fabric WWN, name and active flag in the database.
     * Returns null if none is found.
     */
    private com.ibm.tpc.infrastructure.database.objects.Zone getZoneFromDB(DBConnection connection, String name, String resource, short activeFlag) {
        String methodName = "getZoneFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone " + name + " active=" + activeFlag + " from the database.");
        }
        com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
        com.ibm.tpc.infrastructure.database.objects.Zone.ZoneCursor zc = null;
        try {
            Hashtable whereclause = new Hashtable();
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"), name);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
            zc = com.ibm.tpc.infrastructure.database.objects.Zone.getCursor(connection, whereclause, null);

            if (zc.next()) {
                zone = zc.getObject();
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (zc != null) {
                try {
                    zc.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (zone != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return zone;
    }

    /**
     * Looks up a zone member by name and type in the database. Returns null
     * if none is found.
     */
    private com.ibm.tpc.infrastructure.database.objects.ZoneMember getZoneMemberFromDB(DBConnection connection, String name, short type) {
        String methodName = "getZoneMemberFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone member " + name + " from the database.");
        }
        com.ibm.tpc.infrastructure.database.objects.ZoneMember member = null;
        com.ibm.tpc.infrastructure.database.objects.ZoneMember.ZoneMemberCursor zmc = null;
        try {
            Hashtable whereclause = new Hashtable();
            // Unlike the zone, zone set and alias lookups, this query has no fabric WWN filter.
            // The same member name on another fabric can therefore match.
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("MEMBER_NAME"), name);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"), String.valueOf(type));
            zmc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.getCursor(connection, whereclause, null);
            if (zmc.next()) {
                member = zmc.getObject();
            }
            // Types 11 and 14 are tried in place of each other when the first lookup finds nothing
            if ((member == null) && ((type == 14) || (type == 11))) {
                if (type == 14) {
                    whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"), String.valueOf(11));
                } else if (type == 11) {
                    whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"), String.valueOf(14));
                }
                // The first cursor is closed before it is reassigned. Otherwise only the second
                // cursor would be closed in the finally block.
                zmc.close();
                zmc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.getCursor(connection, whereclause, null);
                if (zmc.next()) {
                    member = zmc.getObject();
                }
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (zmc != null) {
                try {
                    zmc.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (member != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found member " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find member " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return member;
    }

    /**
     * Deletes each zone in the map, where each key is a zone name and each value is its CIM path.
     * An empty map returns 0.
     */
    private int deleteZones(HashMap zonesToRemove, CIMOMSelector.FabricConnectionData handle) {
        String mMethodName = "deleteZones";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        Iterator iter = zonesToRemove.keySet().iterator();

        while (iter.hasNext()) {
            String zoneName = (String) iter.next();
            CIMObjectPath zonePath = (CIMObjectPath) zonesToRemove.get(zoneName);
            // The loop stops at the first failed delete. Zones that come later in HashMap
            // iteration order, which is not defined, are left in place.
            currStatus = deleteZoneCIM(handle, zonePath, zoneName);
            if (currStatus != 0)
                return currStatus;
        }
        return currStatus;
    }
}
