/*
 * Does the same persistence work as its sibling table class for
 * T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT, whose columns are again just the integer keys SVID and
 * MASKING_INFO_ID. Keyed instance methods read m_Svid and m_MaskingInfoId, reject
 * Integer.MIN_VALUE as an unset key, and rebuild the inherited htWhereClause and htColsAndValues
 * maps before calling DBQueryAssistant. Hashtable overloads require both key columns in the
 * caller's map, while static methods act on arbitrary where maps. Rows come back through
 * setFields, which the nested cursor also uses per row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolmapAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Inherits getColumnInfo, the setters and the shared column maps from its table base class.
 * Because those maps are per-instance state, every call on the same object replaces their
 * contents.
 */
public class StorageVolmapAttributeSnapshot extends TResStorageVolmapAttributeSnapshotTable {

    /**
     * Cursor over this snapshot table. DBCursor receives the table name, connection, where map and
     * column list, and the current row is exposed through DBrs.
     */
    public static class StorageVolmapAttributeSnapshotCursor extends DBCursor {
        /**
         * Shared result holder that getAttributes refills, so callers get fresh field values
         * without allocating per row.
         */
        private StorageVolmapAttributeSnapshot element = new StorageVolmapAttributeSnapshot();
        /**
         * Connection retained for setFields calls on each row.
         */
        private DBConnection con;
        public StorageVolmapAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
             throws SQLException
        {
            super("T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a separate object per call, so the objects stay valid after the cursor moves on.
         * The result is null when no result set is held.
         */
        public StorageVolmapAttributeSnapshot getObject() throws SQLException {
            StorageVolmapAttributeSnapshot el = null;
            if (DBrs != null)
            {
                el = new StorageVolmapAttributeSnapshot();
                el.setFields(con, DBrs);
            }
            return (el);
        }
        
        /**
         * Returns the same element each time, refilled from the current row. Two calls on
         * different rows yield one object holding only the second row's values.
         */
        public StorageVolmapAttributeSnapshot getAttributes() throws SQLException {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    } //end class StorageVolmapAttributeSnapshotCursor

    /**
     * Wraps construction of the cursor; the where map and columns reach DBCursor unchanged.
     */
    public static StorageVolmapAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
       throws SQLException
    {
        return (new StorageVolmapAttributeSnapshotCursor(con, htWhereClause, columns));
    }


    /**
     * Initializes through clear() so a fresh object is in the same state as a cleared one.
     */
    public StorageVolmapAttributeSnapshot() {
        super();
        clear();
    }

    /**
     * Sets the keys after clear(), so an object built here can go straight to insert, update,
     * delete or retrieve.
     */
    public StorageVolmapAttributeSnapshot(int Svid, int MaskingInfoId)
    {
        //Constructor for class StorageVolmapAttributeSnapshot
        super();
        clear();

        m_Svid = Svid;
        m_MaskingInfoId = MaskingInfoId;

    }

    /**
     * Adds nothing, because the snapshot table holds only key columns.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        //No non-key columns to supply
    }

    /**
     * Builds the insert map from both key fields in order SVID then MASKING_INFO_ID and throws
     * SQLException for whichever is first found unset.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();

        if (m_Svid == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SVID not found");
        }
        // String.valueOf turns a key of 7 into "7", the value form put into every map built from
        // fields here.
        htColsAndValues.put(getColumnInfo("SVID"),  String.valueOf(m_Svid) );

        if (m_MaskingInfoId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key MASKING_INFO_ID not found");
        }
        htColsAndValues.put(getColumnInfo("MASKING_INFO_ID"),  String.valueOf(m_MaskingInfoId) );

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert(
            "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
            con,
            htColsAndValues
            );
    }

    /**
     * Validates that htinput names both keys, then hands the whole map to performInsert unchanged,
     * so its values keep whatever types the caller put in.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {

        if (con != null && htinput != null) {
            if (htinput.get(getColumnInfo("SVID")) == null) {
                throw new SQLException(" ERROR: key SVID not found");
            }
            if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) {
                throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
            }

            return DBQueryAssistant.performInsert(
                "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
                con,
                htinput
                );
        }
        else
            throw new SQLException("ERROR invalid input");
    }


    /**
     * Identifies the row by both key fields. setNonKeyValues adds nothing, so the map of new
     * values passed to performUpdate is empty.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_Svid == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SVID not found");
        }
        htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
                
        if (m_MaskingInfoId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key MASKING_INFO_ID not found");
        }
        htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
                

        // The call keeps the same step order as tables with data columns, but here it leaves
        // htColsAndValues empty.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate(
            "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
            con,
            htColsAndValues,
            htWhereClause
            );
    }

    /**
     * Both key entries of htinput become the where map, and all of htinput, keys included, is
     * passed as the new values.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con != null && htinput != null))
        {
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("SVID")) == null) {
                throw new SQLException(" ERROR: key SVID not found");
            }
            else
                   htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));

            if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) {
                throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
            }
            else
                   htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));

            if (htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performUpdate(
                "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
                con,
                htinput,
                htWhereClause
                );
        }
        else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Builds a where map from the two key fields only, so at most the one row with that key pair
     * is removed.
     */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        if (m_Svid == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SVID not found");
        }
        htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

        if (m_MaskingInfoId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key MASKING_INFO_ID not found");
        }
        htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
        
        
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete(
            "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
            con,
            htWhereClause
            );
    }


    /**
     * Like the keyed delete, but the key values come from htinput as given, without string
     * conversion.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con != null && htinput != null))
        {
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("SVID")) == null) {
                throw new SQLException(" ERROR: key SVID not found");
            }
            else
                   htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));

            if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) {
                throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
            }
            else
                   htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));

            if (htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performDelete(
                "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
                con,
                htWhereClause
                );
        }
        else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Loads this object from the row with its key pair. It returns false, leaving fields as they
     * were, when no row exists.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        if (m_Svid == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SVID not found");
        }
        htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

        if (m_MaskingInfoId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key MASKING_INFO_ID not found");
        }
        htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
        
        
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Declared outside the try so the finally block can see whether a result set was obtained.
        DBResultSet DBrs = null;
        boolean res = false;

        try{
            DBrs = DBQueryAssistant.performRetrieve(
            "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
            con,
            htWhereClause, null
            );

            // Only one row is read, since both key columns are in the where map.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }finally
        {
            // Closes the statement in a finally block so it is released on success and on
            // SQLException alike.
            if (DBrs!=null)
                DBrs.getStatement().close();
        }
        return (res);
    }

    /**
     * Looks up a row by the keys in htinput and returns a new object for it. The return value is
     * null both when no row matches and never otherwise.
     */
    public static StorageVolmapAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con != null && htinput != null)
        {
            // A fresh map here means this static call does not touch any object's shared
            // htWhereClause.
            Hashtable htWhereClause = new Hashtable();
            StorageVolmapAttributeSnapshot el = null;

            if (htinput.get(getColumnInfo("SVID")) == null) {
                throw new SQLException(" ERROR: key SVID not found");
            }
            else
                htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));


            if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) {
                throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
            }
            else
                htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));


            if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;

            try{

                DBrs = DBQueryAssistant.performRetrieve(
                                "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
                                con,
                                htWhereClause,
                                null
                                );

                if (DBrs.next())
                {
                    el = new StorageVolmapAttributeSnapshot();
                    el.setFields(con, DBrs);
                }
            }finally
            {
                if (DBrs!=null)
                    DBrs.getStatement().close();
            }
            return(el);
        }
        else
        throw new SQLException("ERROR invalid input");
    }

    /**
     * Updates rows chosen by a caller-built where map with the values in htinput. Neither map is
     * checked for key columns.
     */
    public static int  update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        if (con != null && htinput != null && htWhereClause != null)
            return DBQueryAssistant.performUpdate(
                            "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
                            con,
                            htinput,
                            htWhereClause
                            );
        else
            throw new SQLException("ERROR invalid input");
    }
    

    /**
     * Deletes all rows matching the caller's where map and returns performDelete's count. Only
     * null arguments are rejected.
     */
    public static int  deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con != null && htWhereClause != null)
            return DBQueryAssistant.performDelete(
                            "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT",
                            con,
                            htWhereClause
                            );
        else
            throw new SQLException("ERROR invalid input");
    }

    /**
     * Copies the SVID and MASKING_INFO_ID columns from the current row into this object through
     * its setters.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setSvid(DBrs.getInt("SVID"));
        setMaskingInfoId(DBrs.getInt("MASKING_INFO_ID"));

    }
}
