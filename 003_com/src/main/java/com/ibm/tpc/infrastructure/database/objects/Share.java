package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResShareTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class defines each element that belong to Database Table T_RES_SHARE
 * <p/>
 * Supports following table operations
 * 1. row retrieve
 * 2. insert row
 * 3. update row
 * 4. delete row
 * 5. cursor operation
 * <p/>
 * Provides an easy interface to operate on table T_RES_SHARE, data validation using constants instead of types
 */

public class Share extends TResShareTable {

    //iterates over the rows matching the where clause
    public static class ShareCursor extends DBCursor {

        /**
         * A single instance is reused by getAttributes, so each call overwrites the fields
         * returned by the previous call.
         */
        private Share element = new Share();
        private DBConnection con;

        public ShareCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_SHARE", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new Share for the current row that stays valid after the cursor advances.
         * Returns null when there is no result set.
         */
        public Share getObject() throws SQLException {
            Share el = null;
            if(this.DBrs != null) {
                el =  new Share();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Returns the shared element. Its contents are replaced on the next call, so callers must
         * copy what they keep.
         */
        public Share getAttributes() throws SQLException {
            if(this.DBrs != null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }

    }

    public static ShareCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new ShareCursor(con, htWhereClause, columns);
    }



    /**
     * clear() sets each field to its unset marker, so setNonKeyValues writes only the columns that
     * were assigned.
     */
    public Share() {
        clear();
    }
    //use this constructor to create an element from the given column values
    public Share(int ComputerId, int ResourceId, short ResourceType, Timestamp ScanTime, Timestamp RemovedTime, String Path, String Name, Timestamp UpdateTimestamp) {
        clear();
        m_ComputerId = ComputerId;
        m_ResourceId = ResourceId;
        m_ResourceType = ResourceType;
        m_ScanTime = ScanTime;
        m_RemovedTime = RemovedTime;
        m_Path = Path;
        m_Name = Name;
        m_UpdateTimestamp = UpdateTimestamp;

    }

    //helper methods
    //NonKey value can be null during update
    //not public
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // COMPUTER_ID and RESOURCE_ID are treated as plain values here. They are added whenever
        // they are not Integer.MIN_VALUE.
        if(m_ComputerId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        if(m_ResourceId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
        if(m_ResourceType != -32768)
            htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));
        // Timestamps are stored as objects. Any value other than the invalid-timestamp marker is
        // written.
        if(m_ScanTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("SCAN_TIME"), m_ScanTime);
        if(m_RemovedTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("REMOVED_TIME"), m_RemovedTime);
        if(m_Path != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PATH"),m_Path);
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("NAME"),m_Name);
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

    }

    //methods to insert update,retrieve elements except bulk operations
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // This method has no key check. Whatever columns are set, including COMPUTER_ID and
        // RESOURCE_ID, make up the inserted row.
        htColsAndValues.clear();

        //NonKey values may have default values as well
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_SHARE", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performInsert("T_RES_SHARE", con, htinput);
    }


    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        //the check is mandatory as it will prevent from the entire table being updated
        //when no keys are in the where clause
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_SHARE", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw  new SQLException("ERROR invalid input");
        htWhereClause.clear();

        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_SHARE", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        //the check is mandatory as it will prevent from the entire table being deleted
        //when no keys are in the where clause
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_SHARE", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw  new SQLException("ERROR invalid input");
        htWhereClause.clear();

        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_SHARE", con, htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // The pair COMPUTER_ID plus RESOURCE_ID identifies a row. Both must be set, or the lookup
        // is refused.
        htWhereClause.clear();

        //Primary keys cannot be null or default values
        if(m_ComputerId == Integer.MIN_VALUE)
            throw  new SQLException("ERROR: key COMPUTERID not found");
        // The key is stored as an Integer object here, unlike Sessions, which stores the key as a
        // String.
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
        //Primary keys cannot be null or default values
        if(m_ResourceId == Integer.MIN_VALUE)
            throw  new SQLException("ERROR: key RESOURCE_ID not found");
        htWhereClause.put(getColumnInfo("RESOURCE_ID"), m_ResourceId);

        //the check is mandatory as it will prevent from the entire table being retrieved
        //when accidently all the keys are set to defaults/null
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        // The finally block closes the statement even when reading the row fails.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SHARE", con, htWhereClause, null);
            if(DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Returns a new Share for the matching COMPUTER_ID and RESOURCE_ID, or null when no row
     * matches.
     */
    public static Share retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if((con == null) || (htinput == null))
            throw  new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        Share el = null;

        //Primary keys cannot be null or default values
        if(htinput.get(getColumnInfo("COMPUTER_ID")) == null)
            throw new SQLException(" ERROR: key COMPUTER_ID not found");
        // The key values are copied from htinput exactly as given, with no conversion.
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
        //Primary keys cannot be null or default values
        if(htinput.get(getColumnInfo("RESOURCE_ID")) == null)
            throw new SQLException(" ERROR: key RESOURCE_ID not found");
        htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));

        //the check is mandatory as it will prevent from the entire table being retrieved
        //when accidently all the keys are set to defaults/null
        if(htWhereClause.size() == 0)
            throw  new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SHARE", con, htWhereClause, null);
            if(DBrs.next()) {
                el =  new Share();
                el.setFields(con, DBrs);
            }
        }
        finally {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }



    /**
     * The caller supplies both the SET values and the WHERE clause. An empty where map is passed
     * on unchecked.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if((con == null) || (htinput == null) || (htWhereClause == null))
            throw  new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_SHARE", con, htinput, htWhereClause);
    }

    /**
     * Removes all rows matching htWhereClause, with no key requirement.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if((con == null) || (htWhereClause == null))
            throw  new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_SHARE", con, htWhereClause);
    }


    //not public
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // REMOVED_TIME and the other timestamp columns are copied exactly as the result set
        // returns them.
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setResourceId(DBrs.getInt("RESOURCE_ID"));
        setResourceType(DBrs.getShort("RESOURCE_TYPE"));
        setScanTime(DBrs.getTimestamp("SCAN_TIME"));
        setRemovedTime(DBrs.getTimestamp("REMOVED_TIME"));
        setPath(DBrs.getString("PATH"));
        setName(DBrs.getString("NAME"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

    }
}
