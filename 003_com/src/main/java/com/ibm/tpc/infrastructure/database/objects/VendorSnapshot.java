/*
 * Maps rows of T_RES_VENDOR_SNAPSHOT to objects and runs insert, update, delete and retrieve on
 * them through DBQueryAssistant, with VENDOR_NAME and SNAPSHOT_ID as the required keys. Instance
 * methods fill the inherited htColsAndValues and htWhereClause tables from the m_ fields, while
 * the Hashtable and static variants work on tables the caller builds. A vendor given by name,
 * either in m_VendorId_str or as the VENDOR_ID value of a Hashtable, is turned into its id with
 * Normalizer.VendorGetID before each query. setFields goes the other way, filling the name from
 * the stored id. The nested cursor runs a filtered query and builds objects from its current row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Database object for the T_RES_VENDOR_SNAPSHOT table.
 */
public class VendorSnapshot extends com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable { 
    
    /**
     * Vendor name that stands in for the numeric id. When it is non-null, the instance insert,
     * update, delete and retrieve resolve it into m_VendorId first, overwriting any id set
     * directly. setFields fills it from the id read from the row.
     */
    private String  m_VendorId_str;
    
    public void setVendor(String el) {
        m_VendorId_str = el;
    }
    
    public String getVendor() {
        return m_VendorId_str;
    }

    /**
     * This class is used to assist in iterating though the VendorSnapshot objects.
     */
    public static class VendorSnapshotCursor extends DBCursor 
    {
        /**
         * Single instance reused by getAttributes, so each call overwrites the object returned by
         * the previous call. getObject returns a new object instead.
         */
        private com.ibm.tpc.infrastructure.database.objects.VendorSnapshot element = new com.ibm.tpc.infrastructure.database.objects.VendorSnapshot();      
        /**
         * Kept because setFields needs the connection to look up the vendor name for each row.
         */
        private DBConnection con;

        /**
         * Replaces a vendor name given for 'VENDOR_ID' in the where clause
         * with the matching vendor id.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
        {
            // A null where clause passes through unchanged to DBCursor.
            if (htWhereClause == null) return null;

            // Rewrites the caller's Hashtable in place. The VENDOR_ID value is cast to String and
            // treated as a vendor name, then replaced by String.valueOf of the resolved id.
            if(htWhereClause.get(com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
                htWhereClause.put(com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable.getColumnInfo("VENDOR_ID"),  String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable.getColumnInfo("VENDOR_ID")))));
                
            return htWhereClause;
        }

        public VendorSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        { 
            // normalize is static and runs in the argument list, so the cursor's query filters on
            // vendor ids rather than names.
            super("T_RES_VENDOR_SNAPSHOT", con, normalize(con, htWhereClause), columns);
            this.con = con;
        }

        public com.ibm.tpc.infrastructure.database.objects.VendorSnapshot getObject() throws SQLException
        {
            com.ibm.tpc.infrastructure.database.objects.VendorSnapshot el = null;
            // When the cursor has no result set, null is returned rather than an empty object.
            if(DBrs!=null)
            {
                el = new com.ibm.tpc.infrastructure.database.objects.VendorSnapshot();
                el.setFields(con, DBrs);
            }
            
            return el;
        }
        
        public com.ibm.tpc.infrastructure.database.objects.VendorSnapshot getAttributes() throws SQLException
        {
            if(DBrs!=null)
            {
                // Fills the shared element from the current row of DBrs and returns that same
                // instance.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }
    
    /**
     * Returns a cursor over the rows matching the given where clause.
     *
     * @throws SQLException error
     */    
    public static VendorSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    { return new VendorSnapshotCursor(con, htWhereClause, columns);}

    /**
     *  Constructs an empty unregistered VendorSnapshot
     */
    public VendorSnapshot()
    {
        clear();
    }

    /**
     *  Constructs a VendorSnapshot with all column values specified
     */
    public VendorSnapshot( int SnapshotId_u,
                           short VendorId_u,
                          String VendorName_u,
                          String VendorDescription_u,
                          int SnapshotToId_u)
    {
       clear();
        m_SnapshotId = SnapshotId_u;
        m_VendorId = VendorId_u;
        m_VendorName = VendorName_u;
        m_VendorDescription = VendorDescription_u;
        m_SnapshotToId = SnapshotToId_u;
    }

    /**
     * Adds a non-key column only when its field differs from its unset marker: -32768 for
     * VENDOR_ID, the INVALID_STRING_VALUE reference for VENDOR_DESCRIPTION, and Integer.MIN_VALUE
     * for SNAPSHOT_TO_ID. For example, with m_SnapshotToId left at Integer.MIN_VALUE,
     * SNAPSHOT_TO_ID is omitted, and an update leaves that column unchanged. The description test
     * compares references, so only the sentinel object itself counts as unset. The key columns are
     * never added here.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        if(m_VendorId != -32768)
            htColsAndValues.put(TResVendorSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
        if(m_VendorDescription != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(TResVendorSnapshotTable.getColumnInfo("VENDOR_DESCRIPTION"), m_VendorDescription);
        if(m_SnapshotToId != Integer.MIN_VALUE)
            htColsAndValues.put(TResVendorSnapshotTable.getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    }

    /**
     * Inserts a row into the VendorSnapshot database object with the parameters that 
     * have been set in the class
     *
     * @throws SQLException error is thrown        
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The table is an inherited field shared by every call, so clearing it keeps columns from
        // an earlier call out of this insert.
        htColsAndValues.clear();
        
        // Resolved before setNonKeyValues runs, so the VENDOR_ID column gets the id matching the
        // name.
        if (m_VendorId_str != null)
        {
            m_VendorId = Normalizer.VendorGetID (con, m_VendorId_str);
        }

        // Both key checks throw before any database call. In that case nothing is written.
        if(m_VendorName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key VENDOR_NAME not found");
        htColsAndValues.put(TResVendorSnapshotTable.getColumnInfo("VENDOR_NAME"), m_VendorName);

        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(TResVendorSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        setNonKeyValues(htColsAndValues);

        // The row holds both keys plus whichever non-key columns setNonKeyValues found set.
        return DBQueryAssistant.performInsert("T_RES_VENDOR_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Inserts a row into the VendorSnapshot database object with the hashtable parameter
     *
     * @throws SQLException error is thrown        
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The caller's Hashtable is used directly as the column-value set and may be modified.
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // Replaces a vendor name under VENDOR_ID with its id inside the caller's table.
        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
        {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        // Only the presence of each key is checked. Its value is passed on as given.
        if(htinput.get(getColumnInfo("VENDOR_NAME")) == null)
            throw new SQLException(" ERROR: key VENDOR_NAME not found");

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

        return DBQueryAssistant.performInsert("T_RES_VENDOR_SNAPSHOT", con, htinput);
    }

    /**
     * Updates a row into the VendorSnapshot database object with the parameters that 
     * have been set in the class
     *
     * @throws SQLException error is thrown        
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared tables are cleared so nothing left from an earlier call takes part in this
        // update.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_VendorId_str != null)
        {
            m_VendorId = Normalizer.VendorGetID (con, m_VendorId_str);
        }
        
        if(m_VendorName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key VENDOR_NAME not found");
        // Keys go into the where clause and not the SET list, so this method cannot change a row's
        // keys.
        htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("VENDOR_NAME"), m_VendorName);

        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        // When every non-key field holds its unset marker, the SET list stays empty.
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_VENDOR_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates the row identified by the keys in the given Hashtable with its values
     *
     * @throws SQLException error is thrown        
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // Only the where clause is rebuilt. htinput itself is passed on as the SET values.
        htWhereClause.clear();

        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
        {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        if(htinput.get(getColumnInfo("VENDOR_NAME")) == null)
            throw new SQLException(" ERROR: key VENDOR_NAME not found");

        htWhereClause.put(getColumnInfo("VENDOR_NAME"), htinput.get(getColumnInfo("VENDOR_NAME")));

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // htinput is passed whole, so the key columns also appear among the values set, with the
        // same values they are matched on.
        return DBQueryAssistant.performUpdate("T_RES_VENDOR_SNAPSHOT", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes an entire row from the VendorSnapshot database object with the parameters 
     * that have been set in the class
     *
     * @throws SQLException error is thrown        
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Delete needs only a where clause, so htColsAndValues is left as it is.
        htWhereClause.clear();

        if (m_VendorId_str != null)
        {
            m_VendorId = Normalizer.VendorGetID (con, m_VendorId_str);
        }

        // As in update, the keys must be set on the object before a delete.
        if(m_VendorName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key VENDOR_NAME not found");
        htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("VENDOR_NAME"), m_VendorName);

        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_VENDOR_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Deletes a row from the VendorSnapshot database object with the hashtable parameter
     *
     * @throws SQLException error is thrown        
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
        {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        if(htinput.get(getColumnInfo("VENDOR_NAME")) == null)
            throw new SQLException(" ERROR: key VENDOR_NAME not found");

        // Only the two key columns go into the where clause. Any other entries in htinput do not
        // narrow the delete.
        htWhereClause.put(getColumnInfo("VENDOR_NAME"), htinput.get(getColumnInfo("VENDOR_NAME")));

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_VENDOR_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Retrieves a row from the VendorSnapshot database object with the parameters that have been set in the class
     *
     * @throws SQLException error is thrown        
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Cleared because the where clause is shared with the other instance methods.
        htWhereClause.clear();

        if (m_VendorId_str != null)
        {
            m_VendorId = Normalizer.VendorGetID (con, m_VendorId_str);
        }

        if(m_VendorName == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key VENDOR_NAME not found");
        htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("VENDOR_NAME"), m_VendorName);

        if(m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(TResVendorSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;

        // The finally block closes the statement even when next or setFields throws.
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VENDOR_SNAPSHOT", con, htWhereClause, null);

            // Only the first matching row is read. When no row matches, the fields stay as they
            // were and false is returned.
            if(DBrs.next())
            {
               // Overwrites this object's fields, including the resolved vendor name, from the
               // row.
               setFields(con, DBrs);
               res = true;
            }
        }
        finally
        {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * statically retrieves an object from the database
     *
     * @throws SQLException error is thrown        
     */
    public static com.ibm.tpc.infrastructure.database.objects.VendorSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        // A local table is needed because a static method has no inherited htWhereClause to use.
        Hashtable htWhereClause = new Hashtable();

        com.ibm.tpc.infrastructure.database.objects.VendorSnapshot el = null;
 
        // The caller's VENDOR_ID entry is converted in place, but only the two keys are copied
        // into the query.
        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
        {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        if(htinput.get(getColumnInfo("VENDOR_NAME")) == null)
            throw new SQLException(" ERROR: key VENDOR_NAME not found");

        htWhereClause.put(getColumnInfo("VENDOR_NAME"), htinput.get(getColumnInfo("VENDOR_NAME")));

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VENDOR_SNAPSHOT", con, htWhereClause, null);
            // A new object is built only when a row matches, so the method returns null when the
            // keys match nothing.
            if(DBrs.next())
            {
                el = new com.ibm.tpc.infrastructure.database.objects.VendorSnapshot();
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
     * Statically updates the rows matching the WhereClause hashtable with the given values
     *
     * @throws SQLException error is thrown        
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // Unlike the other update methods, this one neither requires keys nor copies them. The
        // caller's where clause decides which rows change, so it may match several.
        if(con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
        {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
        }
        
        // The where clause may also name the vendor, and that name is resolved to an id just as in
        // the SET values.
        if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        }

        return DBQueryAssistant.performUpdate("T_RES_VENDOR_SNAPSHOT", con, htinput, htWhereClause);
    }
    
    /**
     * Statically deletes the rows matching the given where clause Hashtable
     *
     * @throws SQLException error is thrown        
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // No key is required, so the given where clause alone selects the rows removed. It may
        // match many rows.
        if(con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        // The caller's table is changed in place when VENDOR_ID is present.
        if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        }

        return DBQueryAssistant.performDelete("T_RES_VENDOR_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Sets fields based on the DBResultSet parameter
     *
     * @throws SQLException error is thrown
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Reads every column by name from the current row. The caller must already have moved DBrs
        // onto a row.
        setSnapshotId (DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId (DBrs.getInt("SNAPSHOT_TO_ID"));

        // The id must be set before the next line, because VendorGetName reads m_VendorId.
        // Swapping the two lines would look up the previous row's id.
        setVendorId (DBrs.getShort("VENDOR_ID"));
        setVendor (Normalizer.VendorGetName(con, m_VendorId));
        setVendorName(DBrs.getString("VENDOR_NAME"));

        setVendorDescription(DBrs.getString("VENDOR_DESCRIPTION"));
    }
}
