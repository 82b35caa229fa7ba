/*
 * Maps rows of the T_RES_CONTROLLER_SNAPSHOT table to objects and back. Instance methods insert,
 * update, delete and retrieve using the object's own fields. Each first checks the six key fields
 * (COMPUTER_ID, CONTROLLER_ID, INSTANCE_NUMBER, CONTROLLER_TYPE, WWN, SNAPSHOT_ID) against their
 * MIN_VALUE unset markers, then hands column maps to DBQueryAssistant. Overloads that take a
 * Hashtable check that the same keys are present in the caller's map instead of reading fields.
 * Rows read back pass through setFields, which the nested cursor also uses as it walks a query
 * result.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResControllerSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Inherits the m_ fields, their setters, clear(), getColumnInfo and the htColsAndValues and
 * htWhereClause maps from TResControllerSnapshotTable. The instance persistence methods clear and
 * refill those maps at their start, so the maps only ever reflect the most recent call on this
 * object.
 */
public class ControllerSnapshot extends TResControllerSnapshotTable {


    /**
     * Cursor over query results on T_RES_CONTROLLER_SNAPSHOT; the current row is exposed through
     * the inherited DBrs, and both getters convert it with setFields.
     */
    public static class ControllerSnapshotCursor extends DBCursor {
        /**
         * Buffer created once per cursor and refilled by getAttributes on every call.
         */
        private ControllerSnapshot element = new ControllerSnapshot();
        /**
         * Kept because setFields needs the connection as well as the result set.
         */
        private DBConnection con;
        public ControllerSnapshotCursor( DBConnection con,
                                      Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name, where clause and column list go to DBCursor, which builds the query
            // from them.
            super("T_RES_CONTROLLER_SNAPSHOT", con, htWhereClause, columns) ;
        this.con = con;
        }

        /**
         * Builds a fresh ControllerSnapshot from the current row on each call, so returned objects
         * stay independent as the cursor moves; returns null when DBrs is null.
         */
        public ControllerSnapshot getObject() throws SQLException {
            ControllerSnapshot el = null;

            if(DBrs != null) {
                el = new ControllerSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Unlike getObject, this refills and returns the same element every time, so a reference
         * kept from an earlier call changes to hold the newest row; use getObject when rows must
         * be retained.
         */
        public ControllerSnapshot getAttributes() throws SQLException {
            if(DBrs != null ) {
                element.setFields(con, DBrs);
                return element;
            }
            else
            return null;
        }
    }

    /**
     * Static factory for a cursor; the where clause and column list are passed through to DBCursor
     * unchanged.
     */
    public static ControllerSnapshotCursor getCursor (DBConnection con,
                                      Hashtable htWhereClause, Vector columns) throws SQLException {
      return  new ControllerSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Runs the parent's clear() so a new object starts from the parent's default state before any
     * field is set.
     */
    public ControllerSnapshot() {
        clear();
    }



    /**
     * Sets all sixteen columns at once; clear() runs first and every field is then overwritten by
     * the arguments, so passing an unset marker such as Integer.MIN_VALUE for SnapshotId makes the
     * later key checks throw.
     */
    public ControllerSnapshot(
        int SnapshotId,
        int SnapshotToId,
        int ControllerId,
        int ComputerId,
        short InstanceNumber,
        short BusNumber,
        String DriverName,
        String DriverDescription,
        short Target,
        short ControllerType,
        String Loop,
        String AdapterPair,
        String Array,
        long Wwn,
        String WwnStr,
        java.sql.Timestamp UpdateTimestamp) {
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_ControllerId = ControllerId;
        m_ComputerId = ComputerId;
        m_InstanceNumber = InstanceNumber;
        m_BusNumber = BusNumber;
        m_DriverName = DriverName;
        m_DriverDescription = DriverDescription;
        m_Target = Target;
        m_ControllerType = ControllerType;
        m_Loop = Loop;
        m_AdapterPair = AdapterPair;
        m_Array = Array;
        m_Wwn = Wwn;
        m_WwnStr = WwnStr;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Copies each non-key field into htColsAndValues only when it differs from its unset marker,
     * so insert omits those columns and update leaves them untouched. Numbers are stored as
     * strings: m_BusNumber 3 becomes "3", while -32768 leaves BUS_NUMBER out entirely. The
     * timestamp is stored as the Timestamp object itself.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
    if( (m_SnapshotToId != java.lang.Integer.MIN_VALUE))
        htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    // -32768 is Short.MIN_VALUE, the unset marker for the short columns.
    if( (m_BusNumber != -32768))
        htColsAndValues.put(getColumnInfo("BUS_NUMBER"), String.valueOf(m_BusNumber));
    if( (m_DriverName != DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("DRIVER_NAME"), m_DriverName);
    if( (m_DriverDescription != DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("DRIVER_DESCRIPTION"), m_DriverDescription);
    if( (m_Target != -32768))
        htColsAndValues.put(getColumnInfo("TARGET"), String.valueOf(m_Target));
    if( (m_Loop != DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("LOOP"), m_Loop);
    if( (m_AdapterPair != DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("ADAPTER_PAIR"), m_AdapterPair);
    if( (m_Array != DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("ARRAY"), m_Array);
    if( (m_WwnStr != DBConstants.INVALID_STRING_VALUE))
        htColsAndValues.put(getColumnInfo("WWN_STR"), m_WwnStr);
    if( (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE))
        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
    /**
     * Builds the insert map from the object's fields: the six key columns are mandatory and
     * checked in a fixed order, then non-key columns are added only when set. On the first missing
     * key it throws with the map partly filled; the clear() at the start of the next call discards
     * that. Example: m_ComputerId 5 with m_ControllerId Integer.MIN_VALUE leaves only COMPUTER_ID
     * in the map and raises "key CONTROLLER_ID not found".
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
      htColsAndValues.clear();
    // Key columns go in as boxed Integer, Short and Long values, unlike setNonKeyValues, which
    // turns numbers into strings.
    if ( m_ComputerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key COMPUTER_ID not found");
    }
    else
      htColsAndValues.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
    if ( m_ControllerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key CONTROLLER_ID not found");
    }
    else
      htColsAndValues.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
    if ( m_InstanceNumber == -32768) {
        throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
    }
    else
      htColsAndValues.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
    if ( m_ControllerType == -32768) {
        throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
    }
    else
      htColsAndValues.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
    // Long.MIN_VALUE is the unset marker for the long WWN column.
    if ( m_Wwn == Long.MIN_VALUE) {
        throw new SQLException("ERROR: key WWN not found");
    }
    else
      htColsAndValues.put(getColumnInfo("WWN"), m_Wwn);
    // SNAPSHOT_ID is checked last, so when it is missing together with an earlier key, the message
    // names the earlier key.
    if ( m_SnapshotId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
      // Non-key columns are added only after all six keys pass, so a failed key check never
      // reaches the database.
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_CONTROLLER_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given. Only the presence of the six key columns is checked, not
     * their values or types. Every other entry goes to performInsert unchanged, and the object's
     * own fields are neither read nor changed.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

            if(( con == null) || (htinput == null))
                    throw new SQLException("ERROR invalid input");

            if( htinput.get(getColumnInfo("COMPUTER_ID")) == null)
                    throw new SQLException(" ERROR: key COMPUTER_ID not found");
            if( htinput.get(getColumnInfo("CONTROLLER_ID")) == null)
                    throw new SQLException(" ERROR: key CONTROLLER_ID not found");
            if( htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null)
                    throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
            if( htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null)
                    throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
            if( htinput.get(getColumnInfo("WWN")) == null)
                    throw new SQLException(" ERROR: key WWN not found");
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                    throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        return DBQueryAssistant.performInsert("T_RES_CONTROLLER_SNAPSHOT", con, htinput);
    }

    /**
     * Updates the row identified by the object's six key fields. Keys go only into htWhereClause,
     * so this method cannot change a key column. The SET map holds just the non-key fields that
     * are set, so an object whose non-key fields are all unset yields an empty SET map.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
      htColsAndValues.clear();
      htWhereClause.clear();
    if ( m_ComputerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key COMPUTER_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
    if ( m_ControllerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key CONTROLLER_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
    if ( m_InstanceNumber == -32768) {
        throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
    }
    else
      htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
    if ( m_ControllerType == -32768) {
        throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
    }
    else
      htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
    if ( m_Wwn == Long.MIN_VALUE) {
        throw new SQLException("ERROR: key WWN not found");
    }
    else
      htWhereClause.put(getColumnInfo("WWN"), m_Wwn);
    if ( m_SnapshotId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
      // Runs after htColsAndValues.clear() above, so values left from an earlier insert or update
      // on this object are not written again.
      setNonKeyValues(htColsAndValues);
    if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_CONTROLLER_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Copies the six key entries from htinput into the where clause, then passes the whole of
     * htinput as the SET map, so the key columns are also written with the same values they are
     * matched on. Example: htinput holding SNAPSHOT_ID 7, DRIVER_NAME "x" and the other five keys
     * matches SNAPSHOT_ID = 7 and sets both SNAPSHOT_ID and DRIVER_NAME.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

            if(( con == null) || (htinput == null))
                    throw new SQLException("ERROR invalid input");

            htWhereClause.clear();
            if( htinput.get(getColumnInfo("COMPUTER_ID")) == null)
                    throw new SQLException(" ERROR: key COMPUTER_ID not found");
            else
                htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
            if( htinput.get(getColumnInfo("CONTROLLER_ID")) == null)
                    throw new SQLException(" ERROR: key CONTROLLER_ID not found");
            else
                htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
            if( htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null)
                    throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
            else
                htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), htinput.get(getColumnInfo("INSTANCE_NUMBER")));
            if( htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null)
                    throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
            else
                htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), htinput.get(getColumnInfo("CONTROLLER_TYPE")));
            if( htinput.get(getColumnInfo("WWN")) == null)
                    throw new SQLException(" ERROR: key WWN not found");
            else
                htWhereClause.put(getColumnInfo("WWN"), htinput.get(getColumnInfo("WWN")));
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                    throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            else
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

            if(htWhereClause.size() == 0)
                    throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_CONTROLLER_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Deletes the row whose six-column key equals the object's fields; the object keeps its values
     * afterwards, so a later insert(con) can write the same row again.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
      htWhereClause.clear();
    if ( m_ComputerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key COMPUTER_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
    if ( m_ControllerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key CONTROLLER_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
    if ( m_InstanceNumber == -32768) {
        throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
    }
    else
      htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
    if ( m_ControllerType == -32768) {
        throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
    }
    else
      htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
    if ( m_Wwn == Long.MIN_VALUE) {
        throw new SQLException("ERROR: key WWN not found");
    }
    else
      htWhereClause.put(getColumnInfo("WWN"), m_Wwn);
    if ( m_SnapshotId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
    if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_CONTROLLER_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Same key checks as update(con, htinput), but only the six key entries reach performDelete;
     * any other entries in htinput are ignored.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

            if(( con == null) || (htinput == null))
                throw new SQLException("ERROR invalid input");

            htWhereClause.clear();
            if( htinput.get(getColumnInfo("COMPUTER_ID")) == null)
                throw new SQLException(" ERROR: key COMPUTER_ID not found");
            else
                htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
            if( htinput.get(getColumnInfo("CONTROLLER_ID")) == null)
                throw new SQLException(" ERROR: key CONTROLLER_ID not found");
            else
                htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
            if( htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null)
                throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
            else
                htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), htinput.get(getColumnInfo("INSTANCE_NUMBER")));
            if( htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null)
                throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
            else
                htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), htinput.get(getColumnInfo("CONTROLLER_TYPE")));
            if( htinput.get(getColumnInfo("WWN")) == null)
                throw new SQLException(" ERROR: key WWN not found");
            else
                htWhereClause.put(getColumnInfo("WWN"), htinput.get(getColumnInfo("WWN")));
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            else
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_CONTROLLER_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Loads the row matching the object's key fields into this object. Returns false and leaves
     * the fields unchanged when no row matches.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
      htWhereClause.clear();
    if ( m_ComputerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key COMPUTER_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), m_ComputerId);
    if ( m_ControllerId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key CONTROLLER_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
    if ( m_InstanceNumber == -32768) {
        throw new SQLException("ERROR: key INSTANCE_NUMBER not found");
    }
    else
      htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), m_InstanceNumber);
    if ( m_ControllerType == -32768) {
        throw new SQLException("ERROR: key CONTROLLER_TYPE not found");
    }
    else
      htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), m_ControllerType);
    if ( m_Wwn == Long.MIN_VALUE) {
        throw new SQLException("ERROR: key WWN not found");
    }
    else
      htWhereClause.put(getColumnInfo("WWN"), m_Wwn);
    if ( m_SnapshotId == java.lang.Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
    if(htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      // res becomes true only after setFields finishes, so an exception from next() or setFields
      // propagates instead of yielding a result.
      boolean res = false;
      DBResultSet DBrs = null;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_CONTROLLER_SNAPSHOT", con, htWhereClause, null);
          // Only the first row is read; closing the statement in the finally block leaves any
          // further rows unread.
          if (DBrs.next()) {
              setFields(con, DBrs);
              res = true;
          }
      }
      finally {
         // Closes the statement behind the result set whether or not a row was read; when
         // performRetrieve itself throws, DBrs is still null and nothing is closed.
         if(DBrs != null)
            DBrs.getStatement().close();
      }
      return res;
    }

    /**
     * Static lookup by the key values in htinput. It returns a new populated object for the first
     * matching row, or null when none matches, so callers must check for null. It uses a fresh
     * local where-clause map rather than a shared one.
     */
    public static ControllerSnapshot retrieve (DBConnection con, Hashtable htinput) throws SQLException {

            if(( con == null) || (htinput == null))
                throw new SQLException("ERROR invalid input");

            Hashtable htWhereClause = new Hashtable();
            ControllerSnapshot el = null;
            if( htinput.get(getColumnInfo("COMPUTER_ID")) == null)
                throw new SQLException(" ERROR: key COMPUTER_ID not found");
            else
                htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
            if( htinput.get(getColumnInfo("CONTROLLER_ID")) == null)
                throw new SQLException(" ERROR: key CONTROLLER_ID not found");
            else
                htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
            if( htinput.get(getColumnInfo("INSTANCE_NUMBER")) == null)
                throw new SQLException(" ERROR: key INSTANCE_NUMBER not found");
            else
                htWhereClause.put(getColumnInfo("INSTANCE_NUMBER"), htinput.get(getColumnInfo("INSTANCE_NUMBER")));
            if( htinput.get(getColumnInfo("CONTROLLER_TYPE")) == null)
                throw new SQLException(" ERROR: key CONTROLLER_TYPE not found");
            else
                htWhereClause.put(getColumnInfo("CONTROLLER_TYPE"), htinput.get(getColumnInfo("CONTROLLER_TYPE")));
            if( htinput.get(getColumnInfo("WWN")) == null)
                throw new SQLException(" ERROR: key WWN not found");
            else
                htWhereClause.put(getColumnInfo("WWN"), htinput.get(getColumnInfo("WWN")));
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            else
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

      try {
          DBrs = DBQueryAssistant.performRetrieve("T_RES_CONTROLLER_SNAPSHOT", con, htWhereClause, null);

          if (DBrs.next()) {
            el = new ControllerSnapshot();
            el.setFields(con, DBrs);
          }
      }
      finally {
         // As in the instance retrieve, closing in finally releases the statement even if
         // setFields throws part-way through the row.
         if(DBrs != null)
         DBrs.getStatement().close();

      }
      return el;
    }

    /**
     * Passes both maps straight to performUpdate with no key checks, so the where clause may match
     * any number of rows; returns performUpdate's int result unchanged.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if(( con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_CONTROLLER_SNAPSHOT", con, htinput, htWhereClause);

    }
    /**
     * Bulk counterpart of delete(con, htinput) without key checks: whatever where clause the
     * caller supplies is used as given.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if(( con == null) || (htWhereClause ==null))
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_CONTROLLER_SNAPSHOT", con, htWhereClause);

    }

    /**
     * Reads all sixteen columns of the current row by name and stores each through its setter, so
     * column order in the query does not matter. Both retrieve methods and both cursor getters
     * fill objects this way.
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException {
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setControllerId(DBrs.getInt("CONTROLLER_ID"));
    setComputerId(DBrs.getInt("COMPUTER_ID"));
    setInstanceNumber(DBrs.getShort("INSTANCE_NUMBER"));
    setBusNumber(DBrs.getShort("BUS_NUMBER"));
    setDriverName(DBrs.getString("DRIVER_NAME"));
    setDriverDescription(DBrs.getString("DRIVER_DESCRIPTION"));
    setTarget(DBrs.getShort("TARGET"));
    setControllerType(DBrs.getShort("CONTROLLER_TYPE"));
    setLoop(DBrs.getString("LOOP"));
    setAdapterPair(DBrs.getString("ADAPTER_PAIR"));
    setArray(DBrs.getString("ARRAY"));
    setWwn(DBrs.getLong("WWN"));
    setWwnStr(DBrs.getString("WWN_STR"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }


}
