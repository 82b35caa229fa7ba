package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNasfsSnapshotsSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class NasfsSnapshotsSnapshot extends TResNasfsSnapshotsSnapshotTable {

    /**
    *A cursor for retrieving the attributes of the table
    */
    public static class NasfsSnapshotsSnapshotCursor extends DBCursor{
       /**
        * Shared by every getAttributes call, so each call overwrites the same instance with the
        * current row; callers that keep rows must copy them or use getObject instead.
        */
       private NasfsSnapshotsSnapshot element = new NasfsSnapshotsSnapshot();
       private DBConnection con;

       /**
         * A constructor to retrieve the cursor
         * @param con An open connection to the database
         * @param htWhereClause A hashtable that stores the where clause as a key - value pair i.e. the key is
         * the column name and the value is the value of the column
         * @param columns A vector passed on to the underlying cursor
         * @throws SQLException when there is a database access error
         **/
       public NasfsSnapshotsSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
          // Fixes the cursor to T_RES_NASFS_SNAPSHOTS_SNAPSHOT; the where clause and column vector
          // are handed to DBCursor unchanged.
          super("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htWhereClause, columns);
          // Kept so setFields can be given the same connection the cursor reads from.
          this.con = con;
       }

       /**
        *To retrieve the attributes of the current row as a new element
        */
       public NasfsSnapshotsSnapshot getObject() throws SQLException{
          // Returns null while no result set is open, otherwise a new element per call that later
          // rows do not overwrite.
          NasfsSnapshotsSnapshot el = null;
          if(DBrs != null) {
             el = new NasfsSnapshotsSnapshot();
             el.setFields(con, DBrs);
          }
          return el;
       }

        /**
        * To return the attributes of the current element
        */
        public NasfsSnapshotsSnapshot getAttributes() throws SQLException{
           // Unlike getObject, this fills and returns the one shared element, so a reference from
           // an earlier call will show the newest row.
           if(DBrs != null) {
                element.setFields(con, DBrs);
                return element;
           }
           return null;
        }

    }

    /**
    *A cursor for retrieving the attributes of the table
    */
    public static NasfsSnapshotsSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{

      // The caller owns the cursor and is responsible for closing it.
      return (new NasfsSnapshotsSnapshotCursor(con, htWhereClause, columns));
    }

    /**
     * The constructor sets all values of this table row to its default values
     */
    public NasfsSnapshotsSnapshot(){
       // Resets every field to its "unset" marker, such as Integer.MIN_VALUE, so that insert and
       // update skip columns that were never assigned.
       clear();
    }

    /**
     *The constructor sets the parameters of this table row to the passed value
     */
    public NasfsSnapshotsSnapshot(int SnapshotId, int NasfsSnapshotsId, String Name, int FilesystemId, int NasFilesetId, long UsedSpace, long UsedData, long UsedMetadata, Timestamp CreationTime, short Valid, int SubsystemId, Timestamp UpdateTimestamp){
       // Starts from the unset state so that SNAPSHOT_TO_ID, which has no parameter here, stays
       // unset and is left out of insert and update.
       clear();

       m_SnapshotId = SnapshotId;
       m_NasfsSnapshotsId = NasfsSnapshotsId;
       m_Name = Name;
       m_FilesystemId = FilesystemId;
       m_NasFilesetId = NasFilesetId;
       m_UsedSpace = UsedSpace;
       m_UsedData = UsedData;
       m_UsedMetadata = UsedMetadata;
       m_CreationTime = CreationTime;
       m_Valid = Valid;
       m_SubsystemId = SubsystemId;
       m_UpdateTimestamp = UpdateTimestamp;

    }

    /**
     * Adds only the non-key columns whose fields hold a real value. The markers Integer.MIN_VALUE,
     * Long.MIN_VALUE, Short.MIN_VALUE and the DBConstants invalid values mean "not set", so those
     * columns are left out and keep their database values. A stored value equal to the marker, for
     * example a USED_SPACE of Long.MIN_VALUE, therefore can never be written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues){

        // SNAPSHOT_TO_ID is written only after setSnapshotToId or setFields has given it a value.
        if(m_SnapshotToId != Integer.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
        if(m_NasfsSnapshotsId != Integer.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("NASFS_SNAPSHOTS_ID"), String.valueOf(m_NasfsSnapshotsId));
        }
        // Reference comparison against the marker object, so only that exact instance counts as
        // unset.
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
        {
                htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if(m_FilesystemId != Integer.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        }
        if(m_NasFilesetId != Integer.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
        }
        if(m_UsedSpace != Long.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
        }
        if(m_UsedData != Long.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("USED_DATA"), String.valueOf(m_UsedData));
        }
        if(m_UsedMetadata != Long.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("USED_METADATA"), String.valueOf(m_UsedMetadata));
        }
        // Timestamps are added as objects, not strings like the numeric columns, so
        // DBQueryAssistant receives the Timestamp itself.
        if(m_CreationTime != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
                htColsAndValues.put(getColumnInfo("CREATION_TIME"), m_CreationTime);
        }
        if(m_Valid != Short.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("VALID"), String.valueOf(m_Valid));
        }
        if(m_SubsystemId != Integer.MIN_VALUE)
        {
                htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
                htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }

    }

    /**
     * To insert data to this table
     * @param con An open connection to the database
     * @throws SQLException when there is a database access error
     * @return true if the insert is successful else return false
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // htColsAndValues is an instance field reused by every call, so it is cleared first;
        // otherwise columns from an earlier insert or update would leak into this one.
        htColsAndValues.clear();

        // The key must be set before any column is collected; the check throws instead of
        // inserting a row without SNAPSHOT_ID.
        if(m_SnapshotId == Integer.MIN_VALUE)
        {
                throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

       setNonKeyValues(htColsAndValues);

       return (DBQueryAssistant.performInsert("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htColsAndValues));
    }

    /**
     * To insert data to this table
     * @param con An open connection to the database
     * @param htinput A hashtable that stores the column name and the value to be
     * inserted in the table
     * @throws SQLException when there is a database access error
     * @return true if the insert is successful else return false
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null){
           throw new SQLException("ERROR invalid input");
        }

        // Only the key column is checked; every other entry of htinput is passed to the insert as
        // it stands.
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }

       return (DBQueryAssistant.performInsert("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htinput));
    }

    /**
     * To update the non-key values of this table
     * @param con An open connection to the database
     * @throws SQLException when there is a database access error
     * @return number of rows updated
     */
    @Override
    public int update(DBConnection con) throws SQLException

    {
       // Both shared tables are cleared because update fills the set list and the where clause
       // anew each time.
       htColsAndValues.clear();
       htWhereClause.clear();

        if(m_SnapshotId == Integer.MIN_VALUE)
        {
                throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        // The row is selected by SNAPSHOT_ID alone, and the key is never part of the set list.
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

       // If every non-key field is unset, the set list is empty; what happens then is left to
       // performUpdate.
       setNonKeyValues(htColsAndValues);

       if(this.htWhereClause.size() == 0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
       }

       return (DBQueryAssistant.performUpdate("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htColsAndValues, htWhereClause));
    }

    /**
     * To update the non-key values of this table
     * @param con An open connection to the database
     * @param htinput A hashtable that stores the columns to be updated and
     * their values
     * @throws SQLException when there is a database access error
     * @return number of rows updated
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException

    {
        if(con == null || htinput == null){
           throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        // The key value is copied from htinput, but htinput is also used whole as the set list, so
        // SNAPSHOT_ID is set to its own value as well.
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

       if(htWhereClause.size() == 0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
       }

       return (DBQueryAssistant.performUpdate("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htinput, htWhereClause));
    }

    /**
     * To delete the data in the table
     * @param con An open connection to the database
     * @throws SQLException when there is a database access error
     * @return number of rows deleted
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
       // Only the where clause is needed here; htColsAndValues is left untouched.
       htWhereClause.clear();

        if(m_SnapshotId == Integer.MIN_VALUE)
        {
                throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }

        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

       if(htWhereClause.size() == 0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
       }

       return (DBQueryAssistant.performDelete("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htWhereClause));
    }

    /**
     * To delete the data in the table
     * @param con An open connection to the database
     * @param htinput A hashtable that has one entry - the column and the value of the primary key
     * column to identify the row to be deleted
     * @throws SQLException when there is a database access error
     * @return number of rows deleted
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null){
           throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }

        // Every entry of htinput other than SNAPSHOT_ID is ignored, so at most the row with that
        // key is deleted.
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

       if(htWhereClause.size() == 0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
       }

       return (DBQueryAssistant.performDelete("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htWhereClause));
    }

    /**
     * To retrieve data from the table based on the primary key column
     * @param con An open connection to the database
     * @throws SQLException when there is a database access error
     * @return true if there is one row that is returned else false
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
       // Fills this instance in place; if no row matches, the method returns false and the fields
       // keep their earlier values.
       htWhereClause.clear();

       if(m_SnapshotId == Integer.MIN_VALUE){
          throw new SQLException("ERROR: key SNAPSHOT_ID not found");
       }

       htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

       if(this.htWhereClause.size() == 0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
       }

       DBResultSet DBrs = null;
       boolean res = false;

       try {
          // Passing null for the columns requests the default column set from performRetrieve;
          // setFields then reads every column by name.
          DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htWhereClause, null);

          //primary key columns in the table is unique
          //as the primary key is unique, the DBResultSet should return only a single row
          if(DBrs.next()){
             // Only the first row is read; SNAPSHOT_ID being the key means at most one row should
             // match.
             setFields(con, DBrs);
             res = true;
          }
       }
       finally{
          if(DBrs != null){
             // Closing the statement also releases its result set, and the finally block does this
             // even when setFields throws.
             DBrs.getStatement().close();
          }
       }

       return res;
    }

    /**
     * To retrieve data from the table based on the primary key column
     * @param con An open connection to the database
     * @param htinput A hashtable that has the values of the primary key column
     * to identify the row to be retrieved
     * @throws SQLException when there is a database access error
     * @return the retrieved row, or null if no row matches
     */
    public static NasfsSnapshotsSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // A local where clause is used because this static method has no instance fields to share.
        Hashtable htWhereClause = new Hashtable();
        NasfsSnapshotsSnapshot el = null;

        if(con == null || htinput == null){
           throw new SQLException("ERROR invalid input");
        }

        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
           throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

       if(htWhereClause.size() == 0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
       }

       DBResultSet DBrs = null;
       try {
          DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htWhereClause, null);

          //primary key columns in the table is unique
          //as the primary key is unique, the DBResultSet should return only a single row
          if(DBrs.next()){
             // The element is created only when a row exists, so a missing key yields null instead
             // of an empty object.
             el = new NasfsSnapshotsSnapshot();
             el.setFields(con, DBrs);
          }
       }
       finally{
          if(DBrs != null){
             DBrs.getStatement().close();
          }
       }

       return el;
    }

    /**
     * To update the rows in the table based on the input conditions
     * @param con An open connection to the database
     * @param htinput A hashtable that stores the columns to be updated and their values
     * @param htWhereClause A hashtable that stores the where clause as a key - value pair
     * @throws SQLException when there is a database access error
     * @return number of rows updated
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null){
           throw new SQLException("ERROR invalid input");
        }

       // The where clause and set list are used exactly as given, with no key check, so this
       // method can change many rows at once.
       return (DBQueryAssistant.performUpdate("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htinput, htWhereClause));
    }

    /**
     * To delete the rows in the table based on the input conditions
     * @param con An open connection to the database
     * @param htWhereClause A hashtable that stores the where clause as a key - value pair
     * @throws SQLException when there is a database access error
     * @return number of rows deleted
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if(con == null || htWhereClause == null){
           throw new SQLException("ERROR invalid input");
        }

       // No key check is made here: every row that matches htWhereClause is deleted.
       return (DBQueryAssistant.performDelete("T_RES_NASFS_SNAPSHOTS_SNAPSHOT", con, htWhereClause));
    }

    /**
    *To retrieve data from the table
    *Sets all attributes of this class
    *@param con An open connection to the database
    *@param DBrs A resultset from this table
    *@throws SQLException when there is a database access error
    */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException

    {
       // Goes through the setters rather than the fields, so any logic in the setters also runs
       // for values read from the database.
       setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
       // SNAPSHOT_TO_ID is read here even though the constructor does not take it, so it becomes
       // set after a retrieve.
       setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
       setNasfsSnapshotsId(DBrs.getInt("NASFS_SNAPSHOTS_ID"));
       setName(DBrs.getString("NAME"));
       setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
       setNasFilesetId(DBrs.getInt("NAS_FILESET_ID"));
       setUsedSpace(DBrs.getLong("USED_SPACE"));
       setUsedData(DBrs.getLong("USED_DATA"));
       setUsedMetadata(DBrs.getLong("USED_METADATA"));
       setCreationTime(DBrs.getTimestamp("CREATION_TIME"));
       setValid(DBrs.getShort("VALID"));
       setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
       setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }


}
