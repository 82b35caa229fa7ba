/*
 * Maps names in small lookup tables to short IDs and back, keeping both directions in static
 * Hashtables so repeat lookups skip the database. getName reads an id's name on the caller's
 * connection; getID finds a name's id on a pooled connection and, if the name is absent, inserts
 * it under a new id from AutoIdentifier, re-reading the table when the insert hits a duplicate
 * key. The public methods are thin pairs that pass each table's SQL, cache and identifier type to
 * these two helpers. Every method that touches a cache is static synchronized on Normalizer, so
 * lookups and id allocation run one at a time within this JVM.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;

public class Normalizer {

    /**
     * Starting bound on insert attempts in getID; it can be lowered by rejected ids or replaced by
     * the value in T_RES_CONFIG_DATA.
     */
    private static int DEFAULT_MAX_RETRIES = 2000;
    // Maps for caching the Creation Class names
    private static Hashtable creationClassNames = new Hashtable();

    // Maps for caching the System Names
    private static Hashtable systemNames = new Hashtable();

    // Maps for caching VENDOR_NAMEs
    private static Hashtable vendorNames = new Hashtable();

    // Maps for caching MODEL_NAME
    private static Hashtable modelNames = new Hashtable();

    /**
     * Cache for T_RES_SWITCH_BLADE_TYPE; like the others it holds Short-to-String and
     * String-to-Short entries in the same map.
     */
    private static Hashtable switchbladeType = new Hashtable();

    public Normalizer() {
    }

    /*****************************************************************************
     * getName
     *****************************************************************************/
    private static synchronized String getName(DBConnection con, short id, String functionName, String sql, Hashtable names)
            throws SQLException {
        // Short.MIN_VALUE is what getID returns for a null name, so it maps back to null without a
        // query.
        if (id == Short.MIN_VALUE) {
            return null;
        }
        Short idObj = new Short(id);
        // A Short key finds the name; a String key in the same map would find the id instead.
        String ret = (String) names.get(idObj);
        if (ret != null) {
            return ret;
        }
        // The statement and result set are closed here, but the caller's connection is left open.
        try (DBPreparedStatement ps = con.prepareStatement(sql)) {
            ps.setShort(1, id);
            try (DBResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    ret = rs.getString(1);
                    // Only a non-null name is trimmed and cached in both directions; a missing row
                    // is not cached, so the next call for that id queries again.
                    if (ret != null) {
                        ret = ret.trim();
                        names.put(idObj, ret);
                        names.put(ret, idObj);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any exception during the query is swallowed, so a failed lookup returns null, or the
        // name if it was already read.
        return ret;
    }

    /*****************************************************************************
     * getID
     *****************************************************************************/
    private static synchronized short getID(DBConnection notUsedConn, String name, String desc, String functionName,
            String getSql, String insertSql, Hashtable ids, int autoType) throws SQLException {
        // A null name gives the Short.MIN_VALUE sentinel that getName turns back into null.
        if (name == null) {
            return Short.MIN_VALUE;
        }
        // Trimming before the cache lookup makes " ABC" and "ABC" share one id, matching the
        // trimmed names getName stores.
        name = name.trim();
        short id = Short.MIN_VALUE;
        Short idObj = (Short) ids.get(name);
        if (idObj != null) {
            id = idObj.shortValue();
        } else {
            // The connection argument is ignored; a connection is taken from DBConnPoolDataSource
            // and closed in the finally block, together with both statements.
            DBConnection con = null;
            DBPreparedStatement psSel = null;
            DBPreparedStatement psIns = null;
            try {
                //
                // Cache miss - get value from DB
                //
                con = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
                psSel = con.prepareStatement(getSql);
                psSel.setString(1, name);
                DBResultSet rs = psSel.executeQuery();
                if (!rs.next()) {
                    try {
                        // The first result set is closed before allocating, because psSel is
                        // executed again if an insert hits a duplicate key.
                        rs.close();
                    } catch (Exception ex) {
                    }
                    //
                    // Need to allocate a new ID value
                    //
                    boolean succ = false;
                    int maxRetries = DEFAULT_MAX_RETRIES;
                    int retryCount = 0;
                    while (!succ && retryCount < maxRetries) {
                        // Casting keeps only the low 16 bits, so an identifier of 70000 becomes
                        // 4464.
                        id = (short) AutoIdentifier.getIdentifier(autoType, 1);
                        // These four values are rejected; each rejection lowers maxRetries instead
                        // of raising retryCount, so 2000 rejections in a row end the loop and
                        // raise the error reporting 0 retries.
                        if (id == 0 || id == -1 || id == Short.MAX_VALUE || id == Short.MIN_VALUE) {
                            --maxRetries;/* ID values are not a valid type */
                            continue;
                        }
                        //
                        // Prepare INSERT statement on demand
                        //
                        if (psIns == null) {
                            // The INSERT is prepared once, only when a new id is needed, and
                            // reused on later attempts.
                            psIns = con.prepareStatement(insertSql);
                        }
                        psIns.setString(1, name);
                        psIns.setShort(2, id);
                        // The third parameter is bound only when a description is given, matching
                        // the three-placeholder insert that ModelGetID picks in that case.
                        if (desc != null) {
                            psIns.setString(3, desc);
                        }
                        try {
                            psIns.executeUpdate();
                            // Committing right away means the new row is stored before the id is
                            // cached.
                            con.commit();
                            succ = true;
                        } catch (SQLException exins) {
                            // -803 Invalid duplicate key value
                            if (exins.getErrorCode() == -803) {
                                // Duplicate name cannot insert - generate a new ID value.
                                // Normally, failure is only when another thread has already
                                // allocated the same name to a different ID, and that will
                                // be detected when we query the DB again for the name.
                            } else {
                                // Any error other than duplicate key -803 leaves the method after
                                // the finally block closes the statements and connection.
                                throw exins;
                            }
                            // Re-reading the name tells the two -803 cases apart: a row means
                            // another writer stored this name, so its id is taken; no row means
                            // the generated id clashed, so a new one is tried.
                            psSel.setString(1, name);
                            rs = psSel.executeQuery();
                            if (!rs.next()) {
                                try {
                                    rs.close();
                                } catch (Exception ex) {
                                }
                                // Only on the first clash is the limit read from
                                // T_RES_CONFIG_DATA; a result of -1 (no row or unreadable value)
                                // keeps the current limit.
                                if (retryCount == 0) {
                                    int maxRetriesCfg = getMaxretriesFromConfigData(con);
                                    if (maxRetriesCfg >= 0)
                                        maxRetries = maxRetriesCfg;
                                }
                                // Something totally bizarre happened here
                                ++retryCount;
                                continue;
                            }
                            // The id stored by the other writer wins over the one just generated.
                            id = rs.getShort(1);
                            succ = true;
                        }
                    }
                    // Reached when the loop ran out of attempts, by clashes or rejected values,
                    // without storing or finding the name.
                    if (!succ) {
                        throw new SQLException(functionName
                                + " failed to auto-generate a non-duplicating identifier in normalization table for \"" + name
                                + "\" after " + retryCount + " retries.");
                    }
                } else {
                    id = rs.getShort(1);
                }
                // Both directions are cached only once the id is committed or read back from the
                // table.
                idObj = new Short(id);
                ids.put(idObj, name);
                ids.put(name, idObj);
            } finally {
                if(null != psSel)
                try {
                    psSel.close();
                } catch (Exception ex) {
                }
                if(null != psIns)
                try {
                    psIns.close();
                } catch (Exception ex) {
                }
                if(null != con)
                try {
                    con.close();
                } catch (Exception ex) {
                }
            }
        }
        return id;
    }

    /*****************************************************************************
     * getMaxretriesFromConfigData
     *****************************************************************************/
    private static int getMaxretriesFromConfigData(DBConnection conn) {
        // -1 means no configured value; any failure, such as a missing row or a value like "abc"
        // that Integer.parseInt rejects, leaves it unchanged.
        int maxRetriesCfg = -1;
        String cfgQuery = "select VALUE from T_RES_CONFIG_DATA where ATTRIBUTE = 'Catalogue.Autoidentifier.Maxretries'";
        DBPreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(cfgQuery);
            DBResultSet rs = ps.executeQuery();
            if (rs.next()) {
                // The stored text is parsed as an int, so "500" sets a limit of 500 attempts.
                maxRetriesCfg = Integer.parseInt(rs.getString(1));
            }
        } catch (Exception ex) {
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException se) {
                }
            }
        }
        return maxRetriesCfg;
    }

    //---------------------------------------------------------------------
    //---------------------- T_RES_VENDOR ---------------------------------
    //---------------------------------------------------------------------

    public static synchronized String VendorGetName(DBConnection con, short id) throws SQLException {
        // Name for a vendor id, cached in vendorNames.
        return getName(con, id, "VendorGetName", "select VENDOR_NAME from T_RES_VENDOR where VENDOR_ID=?", vendorNames);
    }

    /**
     * Id for a vendor name, inserting a two-column row with identifier type 13 when the name is
     * new.
     */
    public static synchronized short VendorGetID(DBConnection con, String name) throws SQLException {
        return getID(con, name, null, "VendorGetID", "select VENDOR_ID from T_RES_VENDOR where VENDOR_NAME=?",
                "insert into T_RES_VENDOR(VENDOR_NAME,VENDOR_ID) values (?,?)", vendorNames, 13);
    }

    //---------------------------------------------------------------------
    //---------------------- T_RES_MODEL ----------------------------------
    //---------------------------------------------------------------------

    public static synchronized String ModelGetName(DBConnection con, short id) throws SQLException {
        return getName(con, id, "ModelGetName", "select MODEL_NAME from T_RES_MODEL where MODEL_ID=?", modelNames);
    }

    public static synchronized short ModelGetID(DBConnection con, String name) throws SQLException {
        // Delegates with no description, so a new model row is inserted without MODEL_DESCRIPTION.
        return ModelGetID(con, name, null);
    }

    public static synchronized short ModelGetID(DBConnection con, String name, String desc) throws SQLException {
        // The description picks the SQL: without one the insert has two columns, with one it also
        // fills MODEL_DESCRIPTION; type 14 is used either way.
        if (desc == null) {
            return getID(con, name, null, "ModelGetID", "select MODEL_ID from T_RES_MODEL where MODEL_NAME=?",
                    "insert into T_RES_MODEL(MODEL_NAME,MODEL_ID) values (?,?)", modelNames, 14);
        } else {
            return getID(con, name, desc, "ModelGetID", "select MODEL_ID from T_RES_MODEL where MODEL_NAME=?",
                    "insert into T_RES_MODEL(MODEL_NAME,MODEL_ID,MODEL_DESCRIPTION) values (?,?,?)", modelNames, 14);
        }
    }

    //---------------------------------------------------------------------
    //---------------------- T_RES_CREATION_CLASS_NAME --------------------
    //---------------------------------------------------------------------

    public static synchronized String CreationClassNameGetName(DBConnection con, short id) throws SQLException {
        // CreationClassName, SystemCreationClassName and ClassName methods all read
        // T_RES_CREATION_CLASS_NAME through the same creationClassNames cache, so an id from any
        // one of them resolves in the others.
        return getName(con, id, "CreationClassNameGetName", "select NAME from T_RES_CREATION_CLASS_NAME where ID=?",
                creationClassNames);
    }

    public static synchronized short CreationClassNameGetID(DBConnection con, String name) throws SQLException {
        // New class names are inserted with identifier type 15.
        return getID(con, name, null, "CreationClassNameGetID", "select ID from T_RES_CREATION_CLASS_NAME where NAME=?",
                "insert into T_RES_CREATION_CLASS_NAME(NAME,ID) values (?,?)", creationClassNames, 15);
    }

    public static synchronized String SystemCreationClassNameGetName(DBConnection con, short id) throws SQLException {
        return getName(con, id, "SystemCreationClassNameGetName", "select NAME from T_RES_CREATION_CLASS_NAME where ID=?",
                creationClassNames);
    }

    public static synchronized short SystemCreationClassNameGetID(DBConnection con, String name) throws SQLException {
        return getID(con, name, null, "SystemCreationClassNameGetID", "select ID from T_RES_CREATION_CLASS_NAME where NAME=?",
                "insert into T_RES_CREATION_CLASS_NAME(NAME,ID) values (?,?)", creationClassNames, 15);
    }

    public static synchronized String ClassNameGetName(DBConnection con, short id) throws SQLException {
        return getName(con, id, "ClassNameGetName", "select NAME from T_RES_CREATION_CLASS_NAME where ID=?", creationClassNames);
    }

    public static synchronized short ClassNameGetID(DBConnection con, String name) throws SQLException {
        return getID(con, name, null, "ClassNameGetID", "select ID from T_RES_CREATION_CLASS_NAME where NAME=?",
                "insert into T_RES_CREATION_CLASS_NAME(NAME,ID) values (?,?)", creationClassNames, 15);
    }

    //---------------------------------------------------------------------
    //---------------------- T_RES_SYSTEM_NAMES ---------------------------
    //---------------------------------------------------------------------

    public static synchronized String SystemNamesGetName(DBConnection con, short id) throws SQLException {
        // Name for an id in T_RES_SYSTEM_NAMES, cached in systemNames.
        return getName(con, id, "SystemNamesGetName", "select SYSTEM_NAME from T_RES_SYSTEM_NAMES where SYSTEM_NAMES_ID=?",
                systemNames);
    }

    public static synchronized short SystemNamesGetID(DBConnection con, String name) throws SQLException {
        // New system names also use identifier type 15, but are stored in their own table and
        // cache.
        return getID(con, name, null, "SystemNamesGetID", "select SYSTEM_NAMES_ID from T_RES_SYSTEM_NAMES where SYSTEM_NAME=?",
                "insert into T_RES_SYSTEM_NAMES(SYSTEM_NAME,SYSTEM_NAMES_ID) values (?,?)", systemNames, 15);
    }

    //---------------------------------------------------------------------
    //---------------------- T_RES_SWITCH_BLADE_TYPE ----------------------
    //---------------------------------------------------------------------

    public static synchronized String SwitchBladeTypeGetName(DBConnection con, short id) throws SQLException {
        return getName(con, id, "SwitchBladeTypeGetName",
                "select TYPE_NAME from T_RES_SWITCH_BLADE_TYPE where SWITCH_BLADE_TYPE_ID=?", switchbladeType);
    }

    public static synchronized short SwitchBladeTypeGetID(DBConnection con, String name) throws SQLException {
        // New blade type names are inserted with identifier type 16.
        return getID(con, name, null, "SwitchBladeTypeGetID",
                "select SWITCH_BLADE_TYPE_ID from T_RES_SWITCH_BLADE_TYPE where TYPE_NAME=?",
                "insert into T_RES_SWITCH_BLADE_TYPE(TYPE_NAME,SWITCH_BLADE_TYPE_ID) values (?,?)", switchbladeType, 16);
    }
}
