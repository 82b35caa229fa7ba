package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Database object for Zoning info in SAN.
 */
public class Zone extends TResZoneTable {

    public static class ZoneCursor extends DBCursor {
        /**
         * This single instance is reused by getAttributes, so each call overwrites what the
         * previous call returned. Use getObject to keep rows.
         */
        private Zone element = new Zone();
        private DBConnection con;

        public ZoneCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
            // Rows always come from T_RES_ZONE. A null or empty where clause and column list are
            // handled by DBCursor.
            super("T_RES_ZONE",con,htWhereClause, columns);
            this.con = con;
        }

        public Zone getObject() throws SQLException {
            Zone el = null;

            // DBrs is null when the cursor has no current row, and then null is returned.
            if (DBrs != null) {
                // A fresh Zone is made for every row, so earlier results are not changed by later
                // ones.
                el = new Zone();
                el.setFields(con, DBrs);
            }
            return el;
        }

        public Zone getAttributes() throws SQLException {
            if (DBrs !=null) {
                // The same shared element is returned on every call, so callers holding it see it
                // change as the cursor moves.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static ZoneCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new ZoneCursor(con, htWhereClause, columns);
    }

    public Zone() {
        // clear() sets every field to its unset sentinel, which makes insert and update skip
        // columns the caller never set.
        clear();
    }

    public Zone(int ZoneId, String FabricWwn, short ZoneType, short Active, String ZoneName, short ZoneSubtype, short VendorType, short VendorSubtype, String Description) {
        // Fields not covered by the parameters keep the unset values that clear() gives them.
        clear();

        m_ZoneId = ZoneId;
        m_FabricWwn = FabricWwn;
        m_ZoneType = ZoneType;
        m_Active = Active;
        m_ZoneName = ZoneName;
        m_ZoneSubtype = ZoneSubtype;
        m_VendorType = VendorType;
        m_VendorSubtype = VendorSubtype;
        m_Description = Description;
    }

    /**
     * Adds optional columns, as strings, to the map it is given. Key columns are added by the
     * callers, either as values or as where clause entries.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Short and int fields set to their MIN_VALUE mean unset and are left out, so the table
        // keeps its own value or default. A real value of -32768 can therefore never be written
        // through these setters.
        if (m_ZoneId!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
        
        if (m_ZoneType!=-32768)
            htColsAndValues.put(getColumnInfo("ZONE_TYPE"),String.valueOf(m_ZoneType));
        
        if (m_ZoneSubtype!=-32768)
            htColsAndValues.put(getColumnInfo("ZONE_SUBTYPE"),String.valueOf(m_ZoneSubtype));
        
        if (m_VendorType!=-32768)
            htColsAndValues.put(getColumnInfo("VENDOR_TYPE"),String.valueOf(m_VendorType));
        
        if (m_VendorSubtype!=-32768)
            htColsAndValues.put(getColumnInfo("VENDOR_SUBTYPE"),String.valueOf(m_VendorSubtype));
        
        // Only the unset sentinel is skipped. Any other description, including an empty one, is
        // written.
        if (m_Description!=DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
    }

    /**
     * Insert record represented by this object to T_RES_ZONE table
     * 
     * @param con DBConnection
     * @return true on success
     * @exception SQLException
     */
    public boolean insert(DBConnection con) throws SQLException {
        // The map is an instance field shared by all calls on this object, so values left from an
        // earlier call must be dropped first.
        htColsAndValues.clear();
        /*
         * Validate all the key column values
         */
        
        //m_FabricWwn
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
    
        //m_ZoneName
        if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key ZONE_NAME not found");
        htColsAndValues.put(getColumnInfo("ZONE_NAME"),m_ZoneName);
    
        //m_Active
        if (m_Active == -32768)
            throw new SQLException("ERROR: key ACTIVE not found");
        // Numeric values are passed to the query helper as strings.
        htColsAndValues.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
    
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_ZONE", con, htColsAndValues);
    }

    /**
     * Insert info from htinput to T_RES_ZONE table
     * 
     * @param con DBConnection
     * @param htinput Hashtable with column/values to insert in record
     * @return true on success
     * @exception SQLException
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    
        // The map is passed as is, so any extra columns in it are inserted too. Only the three key
        // columns are checked.
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
    
        /*
         * Validate all the key column values
         */
        
        //m_FabricWwn
        if (htinput.get(getColumnInfo("FABRIC_WWN")) ==null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
    
        //m_ZoneName
        if (htinput.get(getColumnInfo("ZONE_NAME")) ==null)
            throw new SQLException(" ERROR: key ZONE_NAME not found");
    
        //m_Active
        if (htinput.get(getColumnInfo("ACTIVE")) ==null)
            throw new SQLException(" ERROR: key ACTIVE not found");
    

        return DBQueryAssistant.performInsert("T_RES_ZONE", con, htinput);
    }

    /**
     * Update record in  table
     * 
     * @param con DBConnection
     * @return number of rows changed, 0 means that specified object doesn't exists in DB
     * @exception SQLException
     */
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are reset: one holds the SET values, the other the WHERE keys.
        htColsAndValues.clear();
        htWhereClause.clear();

        /*
         * Validate all the key column values
         */
        
        //m_FabricWwn
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
    
        //m_ZoneName
        if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key ZONE_NAME not found");
        htWhereClause.put(getColumnInfo("ZONE_NAME"),m_ZoneName);
    
        //m_Active
        if (m_Active == -32768)
            throw new SQLException("ERROR: key ACTIVE not found");
        htWhereClause.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
    
        // Only non-key columns go into SET, so this method cannot change a zone's name, fabric or
        // active flag. To move a row, use the static update with an explicit where clause.
        setNonKeyValues(htColsAndValues);

        // The three key checks above always add three entries before this point, so this check
        // only matters if a key check is removed.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // A return of 0 means no row matched all three keys.
        return DBQueryAssistant.performUpdate("T_RES_ZONE", con, htColsAndValues, htWhereClause);

    }

    /**
     * Update info from htinput in T_RES_ZONE table
     * 
     * @param con DBConnection
     * @param htinput Hashtable with column/values to update, including the key columns
     * @return int
     * @exception SQLException
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        // htColsAndValues is not used here, since htinput itself supplies the SET values.
        htWhereClause.clear();
    
        //m_FabricWwn
        if (htinput.get(getColumnInfo("FABRIC_WWN")) ==null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
    
        //m_ZoneName
        if (htinput.get(getColumnInfo("ZONE_NAME")) ==null)
            throw new SQLException(" ERROR: key ZONE_NAME not found");
        htWhereClause.put(getColumnInfo("ZONE_NAME"),htinput.get(getColumnInfo("ZONE_NAME")));
    
        //m_Active
        if (htinput.get(getColumnInfo("ACTIVE")) ==null)
            throw new SQLException(" ERROR: key ACTIVE not found");
        htWhereClause.put(getColumnInfo("ACTIVE"),htinput.get(getColumnInfo("ACTIVE")));
    
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // htinput is used for both SET and WHERE, so its key columns are also written back with
        // the same values.
        return DBQueryAssistant.performUpdate("T_RES_ZONE", con, htinput, htWhereClause);
    }

    /**
     * Delete record in T_RES_ZONE table
     * 
     * @param con DBConnection
     * @return int
     * @exception SQLException
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        //m_FabricWwn
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
    
        //m_ZoneName
        if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key ZONE_NAME not found");
        htWhereClause.put(getColumnInfo("ZONE_NAME"),m_ZoneName);
    
        //m_Active
        if (m_Active == -32768)
            throw new SQLException("ERROR: key ACTIVE not found");
        htWhereClause.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
    
        // The three key entries were added above, so the where clause is never empty at this
        // point.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // If there are deleted CIMkey-Zone relations in the table, remove them as well.
        try{
        String zoneName = (String) htWhereClause.get(getColumnInfo("ZONE_NAME"));
        String fabricWwn = (String) htWhereClause.get(getColumnInfo("FABRIC_WWN"));
        // ACTIVE was stored as a String just above, so this cast matches what was put.
        String activeFlag = (String) htWhereClause.get(getColumnInfo("ACTIVE"));
        FabricDbAccess.removeDeletedCimkeyZone(con,zoneName,fabricWwn,activeFlag);
        }catch (Throwable t){
        }
        // The returned count is the number of rows deleted, and 0 means the zone was not found.
        return DBQueryAssistant.performDelete("T_RES_ZONE", con, htWhereClause);
    }

    /**
     * Delete info from htinput from T_RES_ZONE table
     * 
     * @param con DBConnection
     * @param htinput Hashtable with the key column values of the record to delete
     * @return int
     * @exception SQLException
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
    
        //m_FabricWwn
        if (htinput.get(getColumnInfo("FABRIC_WWN")) ==null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
    
        //m_ZoneName
        if (htinput.get(getColumnInfo("ZONE_NAME")) ==null)
            throw new SQLException(" ERROR: key ZONE_NAME not found");
        htWhereClause.put(getColumnInfo("ZONE_NAME"),htinput.get(getColumnInfo("ZONE_NAME")));
    
        //m_Active
        if (htinput.get(getColumnInfo("ACTIVE")) ==null)
            throw new SQLException(" ERROR: key ACTIVE not found");
        htWhereClause.put(getColumnInfo("ACTIVE"),htinput.get(getColumnInfo("ACTIVE")));
    
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Remove deleted CIMkey-Zone relations as well
        try{
        String zoneName = (String) htWhereClause.get(getColumnInfo("ZONE_NAME"));
        String fabricWwn = (String) htWhereClause.get(getColumnInfo("FABRIC_WWN"));
        // Values come straight from htinput, so a non-String key value makes this cast throw. The
        // catch absorbs that and the row delete continues.
        String activeFlag = (String) htWhereClause.get(getColumnInfo("ACTIVE"));
        FabricDbAccess.removeDeletedCimkeyZone(con,zoneName,fabricWwn,activeFlag);
        }catch (Throwable t){
        }
        return DBQueryAssistant.performDelete("T_RES_ZONE", con, htWhereClause);
    }

    /**
     * Retrieve record in T_RES_ZONE table
     * 
     * @param con DBConnection
     * @return true if the record was found
     * @exception SQLException
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
       
        //m_FabricWwn
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
       
        //m_ZoneName
        if (m_ZoneName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key ZONE_NAME not found");
        htWhereClause.put(getColumnInfo("ZONE_NAME"),m_ZoneName);
       
        //m_Active
        if (m_Active == -32768)
            throw new SQLException("ERROR: key ACTIVE not found");
        htWhereClause.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
       
        if (htWhereClause.size() == 0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");

        // The statement behind the result set is closed in finally, even when reading the row
        // throws.
        DBResultSet DBrs = null;
        boolean res = false; 
        try {
           DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE", con, htWhereClause, null);
           // Only the first matching row is read. The fields stay unchanged when nothing matches,
           // and false is returned.
           if (DBrs.next()) {
              setFields (con, DBrs);
              res = true;
           }
        }
        finally {
           // DBrs is null only if performRetrieve threw, and then there is nothing to close.
           if (DBrs != null)
              DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Retrieve zone specified by htinput 
     * 
     * @param con DBConnection
     * @param htinput Hashtable with the key column values
     * @return the zone found, or null
     * @exception SQLException
     */
    public static Zone retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");

        // A local map is used because this method is static and cannot use the instance's shared
        // maps.
        Hashtable htWhereClause = new Hashtable();
        Zone el = null;

        if (htinput.get(getColumnInfo("FABRIC_WWN")) ==null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));

        if (htinput.get(getColumnInfo("ZONE_NAME")) ==null)
            throw new SQLException(" ERROR: key ZONE_NAME not found");
        htWhereClause.put(getColumnInfo("ZONE_NAME"),htinput.get(getColumnInfo("ZONE_NAME")));

        if (htinput.get(getColumnInfo("ACTIVE")) ==null)
            throw new SQLException(" ERROR: key ACTIVE not found");
        htWhereClause.put(getColumnInfo("ACTIVE"),htinput.get(getColumnInfo("ACTIVE")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE", con, htWhereClause, null);
            // A new Zone is built only on a hit, so callers get null when the keys match no row.
            if (DBrs.next()) {
                el = new Zone();
                el.setFields (con, DBrs);
            }
        }
        finally {
            if (DBrs != null)
              DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Update table T_RES_ZONE
     * 
     * @param con DBConnection
     * @param htinput set values
     * @param htWhereClause where clause
     * @return number of rows changed, 0 means that specified object doesn't exists in DB
     * @exception SQLException
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // The where clause is passed through unchecked, so an empty map is not rejected here and
        // its effect depends on performUpdate.
        if (con==null || htinput==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_ZONE", con, htinput, htWhereClause);
    }

    /**
     * Delete from T_RES_ZONE table array of records specified by where clause
     * 
     * @param con DBConnection
     * @param htWhereClause where clause
     * @return int
     * @exception SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // The where clause may name any subset of columns, so one call can remove many zones. The
        // cleanup below then gets null for any key that is not given.
        if (con==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
        // Remove deleted CIMkey-Zone relations as well
        try{
        // Keys missing from the where clause come through as null here. A non-String value throws
        // ClassCastException, which the catch below also swallows, so the delete still runs.
        String zoneName = (String) htWhereClause.get(getColumnInfo("ZONE_NAME"));
        String fabricWwn = (String) htWhereClause.get(getColumnInfo("FABRIC_WWN"));
        String activeFlag = (String) htWhereClause.get(getColumnInfo("ACTIVE"));
        FabricDbAccess.removeDeletedCimkeyZone(con,zoneName,fabricWwn,activeFlag);    
        }catch (Throwable t){
        }
        return DBQueryAssistant.performDelete("T_RES_ZONE", con, htWhereClause);
    }

    /**
     * Sets object data from given  DBResultSet (used by Cursor)
     * 
     * @param con DBConnection
     * @param DBrs DBResultSet
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

        // Column names are read by label, so the order of these calls does not depend on the
        // column order of the select.
        setZoneId(DBrs.getInt("ZONE_ID"));
        setFabricWwn(DBrs.getString("FABRIC_WWN"));
        setZoneType(DBrs.getShort("ZONE_TYPE"));
        setActive(DBrs.getShort("ACTIVE"));
        setZoneName(DBrs.getString("ZONE_NAME"));
        setZoneSubtype(DBrs.getShort("ZONE_SUBTYPE"));
        setVendorType(DBrs.getShort("VENDOR_TYPE"));
        setVendorSubtype(DBrs.getShort("VENDOR_SUBTYPE"));
        setDescription(DBrs.getString("DESCRIPTION"));
    }

}
