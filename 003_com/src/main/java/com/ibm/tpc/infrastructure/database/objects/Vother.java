/*
 * Maps rows of the T_VIEW_VOTHER view to Vother objects and sends inserts, updates, deletes and
 * queries on that view to DBQueryAssistant. Column values live in fields inherited from
 * TViewVotherTable, and this class adds model and vendor names beside the numeric MODEL_ID and
 * VENDOR_ID. Before a write or query, Normalizer turns names into IDs. The names come either from
 * the name fields or from caller hashtables whose MODEL_ID and VENDOR_ID entries hold names. After
 * a read, setFields turns the IDs back into names, and VotherCursor builds objects from each
 * result row through that same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TViewVotherTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vother extends TViewVotherTable
{

                            /* Normalized Attributes */

    private String m_ModelId_str;

    /**
     * Setting a name here makes the next insert, update, delete or retrieve on this object
     * overwrite m_ModelId with the ID looked up for it.
     */
    public void setModel(String el)
    {
        this.m_ModelId_str = el;
    }

    public String getModel()
    {
        return this.m_ModelId_str;
    }

    /**
     * Vendor name handled like m_ModelId_str: null keeps m_VendorId, otherwise
     * Normalizer.VendorGetID replaces m_VendorId before each write or lookup.
     */
    private String m_VendorId_str;

    public void setVendor(String el)
    {
        this.m_VendorId_str = el;
    }

    public String getVendor()
    {
        return this.m_VendorId_str;
    }

                        /* End of Normalized Attributes */

    public static class VotherCursor extends DBCursor
    {
        /**
         * One instance reused by getAttributes, so each call overwrites the object handed back by
         * the previous call; getObject builds a new instance instead.
         */
        private Vother element = new Vother();
        /**
         * Kept so setFields can look up model and vendor names for each row it reads.
         */
        private DBConnection con;

        /**
         * Rewrites the caller's where clause in place. A MODEL_ID or VENDOR_ID entry must hold a
         * name as a String, and it is replaced by the matching numeric ID, also as a String; for
         * example, a model name whose ID is 7 becomes "7". A null table gives null, and other
         * entries are left alone. The method is static because it runs as an argument of the super
         * call, before the cursor object exists.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
        throws
        SQLException
        {
            if(htWhereClause == null)
                return null;
            // Keys are the column descriptors from getColumnInfo, not bare column names, so a
            // caller's entry is only found if it was stored under the same descriptor.
            if(htWhereClause.get(TViewVotherTable.getColumnInfo("MODEL_ID")) != null)
            {
                htWhereClause.put(TViewVotherTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(TViewVotherTable.getColumnInfo("MODEL_ID")))));
            }

            if(htWhereClause.get(TViewVotherTable.getColumnInfo("VENDOR_ID")) != null)
            {
                htWhereClause.put(TViewVotherTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(TViewVotherTable.getColumnInfo("VENDOR_ID")))));
            }
            return htWhereClause;
        }

        public VotherCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws
        SQLException
        {
            // The where clause is converted before DBCursor receives it, because the view holds
            // IDs while the caller passes names.
            super("T_VIEW_VOTHER", con, normalize(con, htWhereClause), columns);
            this.con = con;
        }

        /**
         * Builds a fresh Vother from the current row, one that later calls on the cursor do not
         * change; returns null when the cursor holds no result set.
         */
        public Vother getObject()
        throws
        SQLException
        {
            Vother el = null;

             if(this.DBrs != null)
            {
                el = new Vother();
                el.setFields(con, this.DBrs);
            }
            return el;
        }

        /**
         * Fills the shared element from the current row and returns it, so a caller keeping values
         * across rows must copy them or use getObject; returns null without a result set.
         */
        public Vother getAttributes()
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

    /**
     * Same as constructing VotherCursor directly, including the in-place conversion of the
     * caller's where clause.
     */
    public static VotherCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws
    SQLException
    {
        VotherCursor VotherCursor = new VotherCursor(con, htWhereClause, columns);
        return VotherCursor;
    }

    public Vother()
    {
        this.clear();
    }

    /**
     * Sets every column value after clear. The names stay null, so insert writes ModelId and
     * VendorId as given unless setModel or setVendor is called first.
     */
    public
    Vother(
        int OtherId
        , String PrefixId
        , int UnknownId
        , String DisplayName
        , String AccessInfo
        , String SerialNumber
        , short ModelId
        , short VendorId
        , short Detectable
        , int PropagatedStatus
        , int OtherType

    )
    {
        this.clear();
        this.m_OtherId = OtherId;
        this.m_PrefixId = PrefixId;
        this.m_UnknownId = UnknownId;
        this.m_DisplayName = DisplayName;
        this.m_AccessInfo = AccessInfo;
        this.m_SerialNumber = SerialNumber;
        this.m_ModelId = ModelId;
        this.m_VendorId = VendorId;
        this.m_Detectable = Detectable;
        this.m_PropagatedStatus = PropagatedStatus;
        this.m_OtherType = OtherType;

    }

    /**
     * Copies each column whose value differs from its unset marker (Integer.MIN_VALUE,
     * Short.MIN_VALUE or DBConstants.INVALID_STRING_VALUE) into the map as a String keyed by its
     * column descriptor. For example, with m_OtherId 12 and m_Detectable at Short.MIN_VALUE, the
     * map gets OTHER_ID "12" and no DETECTABLE entry, so the write leaves that column out.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        if(m_OtherId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("OTHER_ID"), String.valueOf(m_OtherId));
        if(m_PrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(this.getColumnInfo("PREFIX_ID"), m_PrefixId);
        if(m_UnknownId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("UNKNOWN_ID"), String.valueOf(m_UnknownId));
        if(m_DisplayName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(this.getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        if(m_AccessInfo != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(this.getColumnInfo("ACCESS_INFO"), m_AccessInfo);
        if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(this.getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        if(m_ModelId != Short.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
        if(m_VendorId != Short.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
        if(m_Detectable != Short.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        if(m_PropagatedStatus != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        if(m_OtherType != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("OTHER_TYPE"), String.valueOf(m_OtherType));

    }

    /**
     * Inserts one row built from this object's fields; set names are resolved first, so the map
     * carries the IDs they stand for rather than stale ones.
     */
    public boolean insert(DBConnection con)
    throws
    SQLException
    {

        // Cleared first so entries left by an earlier insert or update on this object do not leak
        // into this one.
        this.htColsAndValues.clear();

        if(m_ModelId_str != null)
        {
            this.m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        if(m_VendorId_str != null)
        {
            this.m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }

        this.setNonKeyValues(this.htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VOTHER", con, this.htColsAndValues);
    }

    /**
     * Inserts the caller's column map after replacing its model and vendor names with IDs. The map
     * is changed in place, and its MODEL_ID and VENDOR_ID values must be name Strings, since they
     * are cast before the lookup.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        // A null connection or map is rejected before any Normalizer lookup.
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        if(htinput.get(this.getColumnInfo("MODEL_ID")) != null)
        {
            htinput.put(this.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(this.getColumnInfo("MODEL_ID")))));
        }

        if(htinput.get(this.getColumnInfo("VENDOR_ID")) != null)
        {
            htinput.put(this.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(this.getColumnInfo("VENDOR_ID")))));
        }

        return DBQueryAssistant.performInsert("T_VIEW_VOTHER", con, htinput);
    }

    /**
     * Resolves names, builds the column map from set fields, then sends it to performUpdate
     * matched on the inherited where clause.
     */
    public int update(DBConnection con)
    throws
    SQLException
    {
        this.htColsAndValues.clear();
        this.htWhereClause.clear();

        if(m_ModelId_str != null)
        {
            this.m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        if(m_VendorId_str != null)
        {
            this.m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }

        this.setNonKeyValues(this.htColsAndValues);

        // performUpdate is reached only when the where clause has at least one entry; otherwise
        // SQLException is thrown.
        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER", con, this.htColsAndValues, this.htWhereClause);
    }

    /**
     * Update from a caller map, whose names are turned into IDs in place before the where-clause
     * check.
     */
    public int update(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        this.htWhereClause.clear();

        if(htinput.get(this.getColumnInfo("MODEL_ID")) != null)
        {
            htinput.put(this.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(this.getColumnInfo("MODEL_ID")))));
        }

        if(htinput.get(this.getColumnInfo("VENDOR_ID")) != null)
        {
            htinput.put(this.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(this.getColumnInfo("VENDOR_ID")))));
        }

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER", con, htinput, this.htWhereClause);
    }

    /**
     * Resolves names into the ID fields, then deletes rows matching the inherited where clause; an
     * empty clause raises SQLException instead of reaching performDelete.
     */
    public int delete(DBConnection con)
    throws
    SQLException
    {
        this.htWhereClause.clear();

        if(m_ModelId_str != null)
        {
            this.m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        if(m_VendorId_str != null)
        {
            this.m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_VOTHER", con, this.htWhereClause);
    }


    public int delete(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        this.htWhereClause.clear();
        if(htinput.get(this.getColumnInfo("MODEL_ID")) != null)
            {
                htinput.put(this.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(this.getColumnInfo("MODEL_ID")))));
            }

        if(htinput.get(this.getColumnInfo("VENDOR_ID")) != null)
            {
                htinput.put(this.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(this.getColumnInfo("VENDOR_ID")))));
            }

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_VOTHER", con, this.htWhereClause);
    }

    /**
     * Loads the first matching row into this object and returns true, or returns false and leaves
     * the fields as they were when nothing matches.
     */
    public boolean retrieve(DBConnection con)
    throws
    SQLException
    {
        this.htWhereClause.clear();

        if(m_ModelId_str != null)
        {
            this.m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }

        if(m_VendorId_str != null)
        {
            this.m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }

        if(this.htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VOTHER", con, this.htWhereClause, null);
            if(DBrs.next())
            {
                this.setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closed in finally so the statement is released whether a row was found, none
            // matched, or setFields threw.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static lookup driven by a caller map, whose names are turned into IDs in place; returns a
     * new Vother for the first matching row, or null when none matches.
     */
    public static Vother retrieve(DBConnection con, Hashtable htinput)
    throws
    SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        Hashtable htWhereClause = new Hashtable();
        Vother el = null;

        if(htinput.get(getColumnInfo("MODEL_ID")) != null)
            {
                htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
            }

        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            {
                htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }

        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VOTHER", con, htWhereClause, null);
            if(DBrs.next())
            {
                el = new Vother();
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
     * Turns names into IDs in both maps, so new values and match conditions alike may give models
     * and vendors by name; both caller maps change in place, and the row count comes from
     * performUpdate.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws
    SQLException
    {
        if(con == null || htinput == null || htWhereClause == null    )
            throw new SQLException("ERROR invalid input");
        
        if(htinput.get(getColumnInfo("MODEL_ID")) != null)
            {
                htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
            }

        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            {
                htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }

        if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
            {
                htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
            }

        if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
            {
                htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
            }

        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER", con, htinput, htWhereClause);
    }

    /**
     * Deletes the rows matching the caller's where clause after the same name-to-ID conversion,
     * returning the count from performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
    throws
    SQLException
    {
        if(con == null || htWhereClause == null    )
            throw new SQLException("ERROR invalid input");

        if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
            {
                htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
            }

        if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
            {
                htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
            }

        return DBQueryAssistant.performDelete("T_VIEW_VOTHER", con, htWhereClause);
    }

    /**
     * Reads one row into this object. Each name lookup comes after its ID setter because it reads
     * m_ModelId or m_VendorId; placed earlier, it would fetch the name for whatever ID the object
     * held before. With the names filled in, a later insert or update on this object resolves them
     * again rather than using the IDs directly.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws
    SQLException
    {

        this.setOtherId( DBrs.getInt( "OTHER_ID" ));
        this.setPrefixId( DBrs.getString( "PREFIX_ID" ));
        this.setUnknownId( DBrs.getInt( "UNKNOWN_ID" ));
        this.setDisplayName( DBrs.getString( "DISPLAY_NAME" ));
        this.setAccessInfo( DBrs.getString( "ACCESS_INFO" ));
        this.setSerialNumber( DBrs.getString( "SERIAL_NUMBER" ));
        this.setModelId( DBrs.getShort( "MODEL_ID" ));
        
        this.setModel(Normalizer.ModelGetName(con, this.m_ModelId));
        this.setVendorId( DBrs.getShort( "VENDOR_ID" ));
        
        this.setVendor(Normalizer.VendorGetName(con, this.m_VendorId));
        this.setDetectable( DBrs.getShort( "DETECTABLE" ));
        this.setPropagatedStatus( DBrs.getInt( "PROPAGATED_STATUS" ));
        this.setOtherType( DBrs.getInt( "OTHER_TYPE" ));

    }

}
