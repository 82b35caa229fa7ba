/*
 * Maps one row of the T_RES_CIMKEY_ZONE2ALIAS table to an object and runs insert, update, delete
 * and retrieve against it through DBQueryAssistant. The instance methods build column/value tables
 * from the inherited fields and treat Integer.MIN_VALUE or Short.MIN_VALUE as unset. They require
 * the CIMKEY_ZONE_ID and CIMKEY_ALIAS_ID pair as the row key, and the Hashtable overloads apply
 * the same rule to caller-supplied tables. The creation class is held in memory as a name string
 * and stored in the table as a numeric ID: Normalizer turns names into IDs before each write or
 * lookup, and setFields turns the stored ID back into a name after a read. The nested cursor walks
 * a filtered result set and fills objects through the same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZone2aliasTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CimkeyZone2alias extends TResCimkeyZone2aliasTable
{
    /**
     * Holds the creation class as a name; when non-null, insert, update, delete and retrieve
     * resolve it to an ID and overwrite m_CreationClassNameId, so the name wins over a numeric ID
     * set directly.
     */
    private String m_CreationClassNameId_str; //reference

    public void setCreationClassName(String el)
    {
        m_CreationClassNameId_str = el;
    }//end setCreationClassName

    public String getCreationClassName()
    {
        return m_CreationClassNameId_str;
    }//end getCreationClassName

    //---------------------------Cursor related code-------------------------------------//
    public static class CimkeyZone2aliasCursor extends DBCursor
    {
        /**
         * Single reusable object that getAttributes refills for each row, so a caller keeping the
         * returned reference sees it change on the next call.
         */
        private CimkeyZone2alias element;

        /**
         * Kept for setFields, which needs the connection to look up the creation class name for
         * each row.
         */
        private DBConnection con;

        /**
         * Replaces a creation class name in the filter with its numeric ID, e.g. a name resolving
         * to 5 becomes "5", so the query compares against the stored ID column; the caller's
         * Hashtable is changed in place.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
        {
            // A null filter passes through unchanged to the DBCursor constructor.
            if (htWhereClause == null)
                return null;
            // The value must be a String name here; any other object type fails the cast with a
            // ClassCastException.
            if (htWhereClause.get(TResCimkeyZone2aliasTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
                htWhereClause.put(TResCimkeyZone2aliasTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer
                        .CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyZone2aliasTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            return htWhereClause;
        }//end normalize

        public CimkeyZone2aliasCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // Normalization runs inside the super call because that call must be the first
            // statement; the filter reaches DBCursor already holding numeric IDs.
            super("T_RES_CIMKEY_ZONE2ALIAS", con, normalize(con, htWhereClause), columns);
            element = new CimkeyZone2alias();
            this.con = con;
        }//end constructor

        /**
         * Builds a new object from the current row on each call, so results can be kept across
         * rows; returns null when the cursor has no result set.
         */
        public CimkeyZone2alias getObject() throws SQLException
        {
            CimkeyZone2alias el = null;
            if (DBrs != null)
            {
                el = new CimkeyZone2alias();
                el.setFields(con, DBrs);
            }//end if
            return el;
        }//end getObject 

        /**
         * Avoids allocation by refilling the shared element, so every non-null value it returns is
         * the same object.
         */
        public CimkeyZone2alias getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }//end if
            return null;
        }//end getAttributes

    }//end class CimkeyZone2aliasCursor
    //---------------------------------------------------------------------------------------//

    public static CimkeyZone2aliasCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        // Same filter rules as the cursor constructor, including in-place normalization of
        // htWhereClause.
        return new CimkeyZone2aliasCursor(con, htWhereClause, columns);
    }//end getCursor

    //---------------------------------------------------------------------------------------//

    public CimkeyZone2alias()
    {
        super();
        // The methods below treat a field equal to Integer.MIN_VALUE or Short.MIN_VALUE as not
        // set.
        clear();
    }//end constructor
    
    /**
     * Sets all five column values directly; the creation class name stays null, so writes use the
     * given short ID as is.
     */
    public CimkeyZone2alias(int CimkeyZone2aliasId,  int CimNamespaceId, int CimkeyZoneId, int CimkeyAliasId, short CreationClassNameId)
    {
        super();
        clear();
        m_CimkeyZone2aliasId = CimkeyZone2aliasId;
        m_CimNamespaceId = CimNamespaceId;
        m_CimkeyZoneId = CimkeyZoneId;
        m_CimkeyAliasId = CimkeyAliasId;
        m_CreationClassNameId = CreationClassNameId;
	    }//end constructor
     
    //---------------------------------------------------------------------------------------//
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Adds each non-key column only when it holds a value, so insert omits unset columns and
        // update leaves them untouched; with only CimNamespaceId = 3 set, the table gets the
        // single entry "3" under CIM_NAMESPACE_ID.
        if (m_CimkeyZone2aliasId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CIMKEY_ZONE2ALIAS_ID"), String.valueOf(m_CimkeyZone2aliasId));

        if (m_CimNamespaceId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

        if (m_CreationClassNameId != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));

    }//end setNonKeyValues
    //----------------------------------------------------------------------------------------//
    public boolean insert(DBConnection con) throws SQLException
    {
        // htColsAndValues is an instance field shared with update, so it is cleared to keep
        // columns from an earlier call out of this insert.
        htColsAndValues.clear();

        // Name-to-ID resolution must come before setNonKeyValues, which reads
        // m_CreationClassNameId.
        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

        // Both key columns are required; a missing one aborts before any SQL is issued.
        if (m_CimkeyZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
        htColsAndValues.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));

        if (m_CimkeyAliasId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ALIAS_ID not found");
        htColsAndValues.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));
        
        setNonKeyValues(htColsAndValues);


        return (DBQueryAssistant.performInsert("T_RES_CIMKEY_ZONE2ALIAS", con, htColsAndValues));
    }//end insert

    /**
     * Writes the caller's table as given after normalizing the creation class name in place;
     * unlike insert(con) it throws on a null connection or table.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput
                    .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        // Only the presence of the keys is checked; their values are passed through unconverted.
        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
 
        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found");
 
        return (DBQueryAssistant.performInsert("T_RES_CIMKEY_ZONE2ALIAS", con, htinput));
    }//end insert
    
    //----------------------------------------------------------------------------------------//
    public int update(DBConnection con) throws SQLException
    {
        // Both shared tables are cleared so neither carries columns or conditions from an earlier
        // call on this object.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

        if (m_CimkeyZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
        // The key pair goes to the WHERE clause only; with zone 7 and alias 12 the clause matches
        // CIMKEY_ZONE_ID = "7" and CIMKEY_ALIAS_ID = "12".
        htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));

        if (m_CimkeyAliasId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ALIAS_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));

        // Only the three non-key columns become SET values, so this method cannot change the key
        // pair itself.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE2ALIAS", con, htColsAndValues, htWhereClause));
    }//end update
 
    /**
     * Uses the whole input table as the SET list, key columns included, and builds the WHERE
     * clause from its key columns.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // htWhereClause is the inherited instance field, cleared so conditions from earlier calls
        // do not narrow this update.
        htWhereClause.clear();

        // Normalized before the update so the SET list carries the ID; this modifies the caller's
        // table.
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput
                    .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));

        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE2ALIAS", con, htinput, htWhereClause));
    }//end update

    //----------------------------------------------------------------------------------------//
    public int delete(DBConnection con) throws SQLException
    {
        // Deletes the row matching the key pair; non-key fields play no part in matching.
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);


        if (m_CimkeyZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));


        if (m_CimkeyAliasId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ALIAS_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return (DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE2ALIAS", con, htWhereClause));
    }//end delete
 
    /**
     * Only the two key columns from the input reach the WHERE clause; other entries in htinput do
     * not affect which row is deleted.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput
                    .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));
 
        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")));
 
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return (DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE2ALIAS", con, htWhereClause));
    }//end delete

    //----------------------------------------------------------------------------------------//
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Looks up the row by the key pair and, if found, overwrites this object's fields from it;
        // returns false and leaves fields unchanged when no row matches.
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null)
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);


        if (m_CimkeyZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(m_CimkeyZoneId));

        if (m_CimkeyAliasId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key CIMKEY_ALIAS_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), String.valueOf(m_CimkeyAliasId));


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE2ALIAS", con, htWhereClause, null);

            // Only the first returned row is read.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }//end if
        }
        finally
        {
            // Closing in finally releases the statement even when setFields throws; if
            // performRetrieve throws, DBrs is still null and nothing is closed.
            if (DBrs != null)
                DBrs.getStatement().close();
        }//end try finally

        return res;
    }//end retrieve
    
    /**
     * Static form returning a new object for the matching row, or null when none matches; the
     * input table is normalized in place.
     */
    public static CimkeyZone2alias retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // A local where-clause table is used because a static method cannot reach the inherited
        // instance field.
        Hashtable htWhereClause = new Hashtable();
        CimkeyZone2alias el = null;

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput
                    .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));

        if (htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")) == null)
            throw new SQLException(" ERROR: key CIMKEY_ALIAS_ID not found");
        htWhereClause.put(getColumnInfo("CIMKEY_ALIAS_ID"), htinput.get(getColumnInfo("CIMKEY_ALIAS_ID")));


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZONE2ALIAS", con, htWhereClause, null);

            if (DBrs.next())
            {
                el = new CimkeyZone2alias();
                el.setFields(con, DBrs);
            }//end if
        }//end try
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }//end finally
        return el;
    }//end retrieve       
	
    //-----------------------------------------------------------------------------------------//
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // Applies arbitrary SET and WHERE tables with no key checks, so it can change many rows;
        // creation class names in both tables are replaced by IDs in place.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput
                    .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause
                    .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        return (DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZONE2ALIAS", con, htinput, htWhereClause));
    }//end update		
	//---------------------------------------------------------------------------------------//
 
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Deletes the rows matching the given filter with no key requirement; the filter is
        // normalized in place first.
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause
                    .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        return (DBQueryAssistant.performDelete("T_RES_CIMKEY_ZONE2ALIAS", con, htWhereClause));
    }//end deletes 
	//---------------------------------------------------------------------------------------//
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Each setter fills the inherited field from the column of the same name in the current
        // row.
        setCimkeyZone2aliasId(DBrs.getInt("CIMKEY_ZONE2ALIAS_ID"));
        setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
        setCimkeyZoneId(DBrs.getInt("CIMKEY_ZONE_ID"));
        setCimkeyAliasId(DBrs.getInt("CIMKEY_ALIAS_ID"));
        // Read as short to match m_CreationClassNameId, which the unset checks compare with
        // Short.MIN_VALUE.
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
       
        // The reverse lookup sets the name, so the next write on this object re-resolves the ID
        // from it, replacing any later setCreationClassNameId value.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
    }//end setFields
       
}//end class CimkeyZone2alias
