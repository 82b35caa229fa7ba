/*
 * Maps rows of the T_VIEW_VOTHER2FABRIC view, whose columns are OTHER_ID, PREFIX_ID and FABRIC_ID,
 * to Vother2fabric objects. Inserts, updates, deletes and queries on that view are passed to
 * DBQueryAssistant. It follows the same layout as Vother but converts no names, so caller maps
 * reach the database unchanged. Column fields are inherited from TViewVother2fabricTable, and both
 * the instance methods and Vother2fabricCursor fill objects from a result set through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVother2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vother2fabric extends TViewVother2fabricTable
{
    public static class Vother2fabricCursor extends DBCursor
    {
        /**
         * One instance reused by getAttributes, so each call overwrites what the previous call
         * returned.
         */
        private Vother2fabric element = new Vother2fabric();
        /**
         * Passed to setFields for each row, matching the signature shared with Vother.
         */
        private DBConnection con;

        /**
         * The where clause goes to DBCursor as given, since this view has no name columns to
         * convert.
         */
        public Vother2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws
        SQLException
        {
            super("T_VIEW_VOTHER2FABRIC", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new object for the current row that later cursor calls leave unchanged; returns
         * null when there is no result set.
         */
        public Vother2fabric getObject()
        throws
        SQLException
        {
            Vother2fabric el = null;

             if(this.DBrs != null)
            {
                el = new Vother2fabric();
                el.setFields(con, this.DBrs);
            }
            return el;
        }

        /**
         * Refills and returns the shared element, or null without a result set; copy the values or
         * use getObject to keep them across rows.
         */
        public Vother2fabric getAttributes()
        throws
        SQLException
        {
            if(this.DBrs != null)
            {
                element.setFields(con, this.DBrs);
                return element;
            }
            else
                return null;
        }
    }

    public static Vother2fabricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws
    SQLException
    {
        Vother2fabricCursor Vother2fabricCursor = new Vother2fabricCursor(con, htWhereClause, columns);
        return Vother2fabricCursor;
    }

    public Vother2fabric()
    {
        this.clear();
    }

    /**
     * Sets all three columns after clear has reset the inherited fields.
     */
    public
    Vother2fabric(
        int OtherId
        , String PrefixId
        , int FabricId

    )
    {
        this.clear();
        this.m_OtherId = OtherId;
        this.m_PrefixId = PrefixId;
        this.m_FabricId = FabricId;

    }

    /**
     * Adds each column that is not at its unset marker, as a String under its column descriptor.
     * For example, OtherId 3, FabricId 5 and PrefixId at DBConstants.INVALID_STRING_VALUE give
     * OTHER_ID "3" and FABRIC_ID "5", so the write leaves PREFIX_ID out.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        if(m_OtherId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("OTHER_ID"), String.valueOf(m_OtherId));
        if(m_PrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(this.getColumnInfo("PREFIX_ID"), m_PrefixId);
        if(m_FabricId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));

    }

    /**
     * Inserts one row from the set fields of this object.
     */
    public boolean insert(DBConnection con)
    throws
    SQLException
    {

        // Cleared so no entries from an earlier call on this object are written again.
        this.htColsAndValues.clear();

        this.setNonKeyValues(this.htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VOTHER2FABRIC", con, this.htColsAndValues);
    }

    /**
     * Inserts the caller's map exactly as given, once the connection and map are checked for null.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performInsert("T_VIEW_VOTHER2FABRIC", con, htinput);
    }

    /**
     * Builds the column map from set fields and updates rows matched by the inherited where
     * clause, throwing SQLException when that clause is empty.
     */
    public int update(DBConnection con)
    throws
    SQLException
    {
        this.htColsAndValues.clear();
        this.htWhereClause.clear();

        this.setNonKeyValues(this.htColsAndValues);

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER2FABRIC", con, this.htColsAndValues, this.htWhereClause);
    }

    public int update(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        this.htWhereClause.clear();

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER2FABRIC", con, htinput, this.htWhereClause);
    }

    public int delete(DBConnection con)
    throws
    SQLException
    {
        this.htWhereClause.clear();

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_VOTHER2FABRIC", con, this.htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        this.htWhereClause.clear();

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_VOTHER2FABRIC", con, this.htWhereClause);
    }

    /**
     * Loads the first matching row into this object and returns true, or returns false when no row
     * matches.
     */
    public boolean retrieve(DBConnection con)
    throws
    SQLException
    {
        this.htWhereClause.clear();

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VOTHER2FABRIC", con, this.htWhereClause, null);
            if(DBrs.next())
            {
                this.setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closed in finally so the statement is released on every path, including when
            // setFields throws.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Returns a new object for the first matching row, or null when no row matches.
     */
    public static Vother2fabric retrieve(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        Hashtable htWhereClause = new Hashtable();
        Vother2fabric el = null;

        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VOTHER2FABRIC", con, htWhereClause, null);
            if(DBrs.next())
            {
                el = new Vother2fabric();
                el.setFields(con, DBrs);
                
            }
        }
        finally
        {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Passes both maps straight to performUpdate after the null checks and returns its row count.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws
    SQLException
    {
        if(con == null || htinput == null || htWhereClause == null    )
            throw new SQLException("ERROR invalid input");
        
        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER2FABRIC", con, htinput, htWhereClause);
    }

    /**
     * Deletes the rows matching the caller's where clause and returns the count from
     * performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
    throws
    SQLException
    {
        if(con == null || htWhereClause == null    )
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_VIEW_VOTHER2FABRIC", con, htWhereClause);
    }

    /**
     * Copies the three columns of the current row; unlike Vother, nothing here uses the
     * connection.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws
    SQLException
    {

        this.setOtherId( DBrs.getInt( "OTHER_ID" ));
        this.setPrefixId( DBrs.getString( "PREFIX_ID" ));
        this.setFabricId( DBrs.getInt( "FABRIC_ID" ));

    }

}
