package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Title: TSvcHost</p>
 * <p>Description: TSvcHost class</p>
 */

public class  TSvcHost extends TPrfTSvcHostTable  {

    /**
     * <p>Title: TSvcHostCursor</p>
     * <p>Description: Cursor for TSvcHost class</p>
     */

    public static class TSvcHostCursor extends DBCursor
    {
        /**
         * This one instance is handed out by every getAttributes call and refilled each time, so a
         * caller must copy its values before moving the cursor.
         */
        private TSvcHost element = new TSvcHost();
        /**
         * The connection is kept because setFields takes it on every row read.
         */
        private DBConnection con = null;


        /**
         * creates instance of cursor.
         * @param con database connection
         * @param htWhereClause  where conditions
         * @param columns columns needed (null for all columns)
         */

        public TSvcHostCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException{
            // The table name passed here must match the one used by the static helpers below, as
            // all of them work on T_PRF_T_SVC_HOST.
            super("T_PRF_T_SVC_HOST",con,htWhereClause, columns);
            this.con = con;
        }


        /**
         * fetches the next element
         * @return returns obyect of type TSvcHost
         */

        public TSvcHost getObject() throws SQLException
        {
            TSvcHost el = null;
            // A null result set yields null rather than an empty object, so callers must check for
            // null.
            if (DBrs != null ){
                // A fresh object is made for each row, so the result can be kept after the cursor
                // moves, unlike getAttributes.
                el = new TSvcHost();
                el.setFields(con,DBrs );
            }
            return el;
        }


        /**
         * returns a reference to an element of type TSvcHost with the extracted values.
         * (the same instance is reused and cannot be stored sa it gets modified on next call)
         * @return object TSvcHost with the extracted values.
         */

        public TSvcHost getAttributes() throws SQLException{
            if (DBrs != null ){
                // This overwrites the shared element in place; any reference from a previous call
                // sees the new row's values.
                element.setFields(con,DBrs );
                return element;
            }else{
                return null;
            }
        }
    }

    /**
     * gets a cursor for the table T_PRF_T_SVC_HOST in specified database
     * defining attributes to be considered.
     * @param con database connection
     * @param htWhereClause  where conditions
     * @param columns columns needed (null for all columns)
     */

    public static TSvcHostCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
    {
           return new TSvcHostCursor(con,htWhereClause,columns);
    }


    /**
     * constructs an object of type TSvcHost.
     */

    public TSvcHost(){
        // clear() is expected to reset every field to its unset sentinel, so a new object writes
        // no columns until fields are set.
        clear();
    }


    /**
     * constructs an object of type TSvcHost.
     */


    public TSvcHost(int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, int NumVols, double ReadIo, double WriteIo, double ReadKb, double WriteKb, double ReadTime, double WriteTime, double PeakReadTime, double PeakWriteTime, double GmWrites, double GmWriteOlaps, double GmWriteTime, double ReadCacheKb, double WriteCacheKb, double ReadTrks, double WriteTrks, double WriteFastTrks, double WriteThruTrks, double WriteFlshTrks, double WriteOflwTrks, double PrestageTrks, double DestageTrks, double ReadHitTrks, double PrestageHitTrks, double DirtyWriteHitTrks, double HostTime, double MNprfIo, double MNprfKb){
        // clear() runs first, so any field not assigned below starts in its reset state.
        clear();
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
        m_NumVols = NumVols;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_ReadKb = ReadKb;
        m_WriteKb = WriteKb;
        m_ReadTime = ReadTime;
        m_WriteTime = WriteTime;
        m_PeakReadTime = PeakReadTime;
        m_PeakWriteTime = PeakWriteTime;
        m_GmWrites = GmWrites;
        m_GmWriteOlaps = GmWriteOlaps;
        m_GmWriteTime = GmWriteTime;
        m_ReadCacheKb = ReadCacheKb;
        m_WriteCacheKb = WriteCacheKb;
        m_ReadTrks = ReadTrks;
        m_WriteTrks = WriteTrks;
        m_WriteFastTrks = WriteFastTrks;
        m_WriteThruTrks = WriteThruTrks;
        m_WriteFlshTrks = WriteFlshTrks;
        m_WriteOflwTrks = WriteOflwTrks;
        m_PrestageTrks = PrestageTrks;
        m_DestageTrks = DestageTrks;
        m_ReadHitTrks = ReadHitTrks;
        m_PrestageHitTrks = PrestageHitTrks;
        m_DirtyWriteHitTrks = DirtyWriteHitTrks;
        m_HostTime = HostTime;
        m_MNprfIo = MNprfIo;
        m_MNprfKb = MNprfKb;
    }

    /**
     * private method that adds attributes with set values that are not keys
     * to a hashtable htColsAndValues.
     */

    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Integer.MIN_VALUE, Short.MIN_VALUE and Double.MIN_VALUE mark a field as unset, so only
        // fields given a real value become columns; a field holding exactly its sentinel is never
        // written.
        if (m_SnapshotId != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));}
        if (m_DevId != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));}
        if (m_IntervalLen != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));}
        if (m_SampleTime != Short.MIN_VALUE) {htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));}
        if (m_SampleNum != Short.MIN_VALUE) {htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));}
        if (m_RecId != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));}
        if (m_NumVols != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(m_NumVols));}
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so 0.0 and
        // negative readings count as set and are written.
        if (m_ReadIo != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));}
        if (m_WriteIo != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));}
        if (m_ReadKb != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));}
        if (m_WriteKb != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));}
        if (m_ReadTime != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));}
        if (m_WriteTime != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));}
        if (m_PeakReadTime != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"),String.valueOf(m_PeakReadTime));}
        if (m_PeakWriteTime != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"),String.valueOf(m_PeakWriteTime));}
        if (m_GmWrites != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("GM_WRITES"),String.valueOf(m_GmWrites));}
        if (m_GmWriteOlaps != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"),String.valueOf(m_GmWriteOlaps));}
        if (m_GmWriteTime != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"),String.valueOf(m_GmWriteTime));}
        if (m_ReadCacheKb != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("READ_CACHE_KB"),String.valueOf(m_ReadCacheKb));}
        if (m_WriteCacheKb != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"),String.valueOf(m_WriteCacheKb));}
        if (m_ReadTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("READ_TRKS"),String.valueOf(m_ReadTrks));}
        if (m_WriteTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_TRKS"),String.valueOf(m_WriteTrks));}
        if (m_WriteFastTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"),String.valueOf(m_WriteFastTrks));}
        if (m_WriteThruTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"),String.valueOf(m_WriteThruTrks));}
        if (m_WriteFlshTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"),String.valueOf(m_WriteFlshTrks));}
        if (m_WriteOflwTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"),String.valueOf(m_WriteOflwTrks));}
        if (m_PrestageTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"),String.valueOf(m_PrestageTrks));}
        if (m_DestageTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"),String.valueOf(m_DestageTrks));}
        if (m_ReadHitTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"),String.valueOf(m_ReadHitTrks));}
        if (m_PrestageHitTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"),String.valueOf(m_PrestageHitTrks));}
        if (m_DirtyWriteHitTrks != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"),String.valueOf(m_DirtyWriteHitTrks));}
        if (m_HostTime != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("HOST_TIME"),String.valueOf(m_HostTime));}
        if (m_MNprfIo != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("M_NPRF_IO"),String.valueOf(m_MNprfIo));}
        if (m_MNprfKb != Double.MIN_VALUE) {htColsAndValues.put(getColumnInfo("M_NPRF_KB"),String.valueOf(m_MNprfKb));}
    }

    /**
     * inserts this row in the database.
     * @param con database connection
     * @return true if successful or an exception on error
     */

    public boolean insert (DBConnection con)throws SQLException {
        // htColsAndValues is an instance field reused across calls, so it must be cleared first or
        // columns from an earlier insert or update would leak into this one.
        htColsAndValues.clear();
        // TIME_ID, ZONE and ELEMENT_ID together form the row key; the insert is refused before any
        // SQL runs if one of them still holds its unset sentinel.
        if (m_TimeId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TIME_ID not found");
        }else{
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_Zone == Short.MIN_VALUE){
            throw new SQLException("ERROR: key ZONE not found");
        }else{
            htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
        if (m_ElementId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }else{
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        // Key columns are put first and the non-key columns are added to the same table, so one
        // insert writes the key plus every set value.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_T_SVC_HOST",con, htColsAndValues);
    }

    /**
     * method for inserting an element given the element attributes as input.
     * The input should contain key attributes.
     * @param con database connection
     * @param htinput  hashtabla containing the elements name and values to be considered in the insert operation.
     * @return true if successful or an exception on error
     */

    public boolean insert (DBConnection con, Hashtable htinput)throws SQLException {
        // The key columns are only checked for presence; the values in htinput go to the insert as
        // given, and any other entries in it are inserted too.
        if (con == null || htinput == null ){
            throw new SQLException("ERROR invalid input");
        }else {
            if  (htinput.get(getColumnInfo("TIME_ID")) == null ) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            if  (htinput.get(getColumnInfo("ZONE")) == null ) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            if  (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }

            return DBQueryAssistant.performInsert("T_PRF_T_SVC_HOST",con, htinput);
        }
    }

    /**
     * updates this row in the database.
     * @param con database connection
     * @return the number of elements updated.
     */

    public int update (DBConnection con)throws SQLException {
        // Both shared tables are cleared, since the key goes into htWhereClause and the new values
        // into htColsAndValues, and stale entries in either would change which row is hit or what
        // is written.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TIME_ID not found");
        }else{
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_Zone == Short.MIN_VALUE){
            throw new SQLException("ERROR: key ZONE not found");
        }else{
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
        if (m_ElementId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }else{
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        // Key fields are left out of the SET list, so this update can change data columns but
        // never moves a row to another key.
        setNonKeyValues(htColsAndValues);
        // After the three key checks above the where clause always holds three entries, so this
        // guard cannot fire here.
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_HOST", con, htColsAndValues,htWhereClause);
    }

    /**
     * method for updating a row in the database.
     * @param con database connection
     * @param htinput  hashtabla containing the elements name and values to be updated
     * @return the number of elements updated.
     */

    public int update (DBConnection con, Hashtable htinput)throws SQLException {
        if (con == null || htinput == null ){
            throw new SQLException("ERROR invalid input");
        }else {
            // The where clause is built from the key entries of htinput, while the whole of
            // htinput, key columns included, is passed as the SET values.
            htWhereClause.clear();
            if  (htinput.get(getColumnInfo("TIME_ID")) == null ) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
            if  (htinput.get(getColumnInfo("ZONE")) == null ) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
            if  (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
            if(htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate("T_PRF_T_SVC_HOST", con, htinput,htWhereClause);
        }
    }

    /**
     * deletes this row in the database.
     * @param con database connection
     * @return the number of elements deleted.
     */

    public int delete (DBConnection con)throws SQLException {
        // Deletion matches on the full three-part key only, so at most the one row with this key
        // is removed.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TIME_ID not found");
        }else{
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_Zone == Short.MIN_VALUE){
            throw new SQLException("ERROR: key ZONE not found");
        }else{
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
        if (m_ElementId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }else{
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_HOST", con, htWhereClause);
    }

    /**
     * method for deleting a row from the database.
     * @param  con database connection
     * @param htinput  hashtabla containing the elements name and values to be deleted in the delete operation.
     * @return the number of elements deleted.
     */

    public int delete (DBConnection con, Hashtable htinput)throws SQLException {
        if (con == null || htinput == null ){
            throw new SQLException("ERROR invalid input");
        }else {
            // Only the three key entries of htinput reach the where clause; any other entries are
            // ignored by the delete.
            htWhereClause.clear();
            if  (htinput.get(getColumnInfo("TIME_ID")) == null ) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
            if  (htinput.get(getColumnInfo("ZONE")) == null ) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
            if  (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
            if(htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_PRF_T_SVC_HOST", con, htWhereClause);
        }
    }

    /**
     * retrieves this row from the database.
     * @param con database connection
     * @return true if a row was found, false otherwise
     */

    public boolean retrieve(DBConnection con) throws SQLException {
        // The where clause is rebuilt from this object's key fields, and on a hit every field, key
        // fields included, is overwritten from the row.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key TIME_ID not found");
        }else{
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
        if (m_Zone == Short.MIN_VALUE){
            throw new SQLException("ERROR: key ZONE not found");
        }else{
            htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
        if (m_ElementId == Integer.MIN_VALUE){
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }else{
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // Passing null for columns asks for all columns, which setFields needs since it reads
            // every column by name.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_HOST", con, htWhereClause, null);
            // Only the first matching row is read; with a full key at most one row is expected. If
            // none matches, the fields keep their values and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally  {
            // The statement behind the result set is closed in finally, so it is released even
            // when next() or setFields throws; on a retrieve failure DBrs stays null and nothing
            // is closed.
            if ( DBrs != null ){
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * static method for retrieving a row from the database given the element attributes as input.
     * The input should contain key attributes.
     * @param  con database connection
     * @param  htinput   hashtabla containing the elements name and values to consider in the retrieve operation.
     * @return an object of type TSvcHost or null if none found.
     */

    public static TSvcHost retrieve(DBConnection con, Hashtable htinput)throws SQLException{
        if (con == null || htinput == null ){
            throw new SQLException("ERROR invalid input");
        }else {
            // A local where clause is used because this method is static and cannot touch the
            // instance field of the same name.
            Hashtable htWhereClause = new Hashtable();
            TSvcHost el = null;
            if  (htinput.get(getColumnInfo("TIME_ID")) == null ) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
            if  (htinput.get(getColumnInfo("ZONE")) == null ) {
                throw new SQLException(" ERROR: key ZONE not found");
            }
            htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
            if  (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
            if(htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_HOST", con, htWhereClause, null);
                if (DBrs.next()) {
                    // A new object is created only when a row matches, so the caller gets null
                    // rather than an empty object when nothing is found.
                    el = new TSvcHost();
                    el.setFields(con,DBrs);
                }
            } finally  {
                if ( DBrs != null ){
                    DBrs.getStatement().close();
                }
            }
            return el;
        }
    }

    /**
     * static method for updating a row in the database given the element attributes and the where clause as input.
     * @param  con database connection
     * @param  htinput     hashtabla containing the elements name and values to be updated in the update operation.
     * @param  htWhereClause   hashtabla containing the elements name and values defining the where clause.
     * @return the number of elements updated.
     */

    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException{
        // Neither table is checked for key columns here, so an empty where clause is handed on as
        // given and may match more than one row.
        if (con == null || htinput == null || htWhereClause == null ){
            throw new SQLException("ERROR invalid input");
        }else {
            return DBQueryAssistant.performUpdate("T_PRF_T_SVC_HOST", con, htinput,htWhereClause);
        }
    }

    /**
     * static method for deleting rows from the database given a where clause as input.
     * @param  con database connection
     * @param htWhereClause   hashtabla containing the elements name and values defining the where clause.
     * @return the number of elements deleted.
     */

    public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException{
        // No key is required, so one call can remove many rows; the outcome for an empty where
        // clause depends on DBQueryAssistant.performDelete.
        if (con == null  || htWhereClause == null ){
            throw new SQLException("ERROR invalid input");
        }else {
            return DBQueryAssistant.performDelete("T_PRF_T_SVC_HOST", con, htWhereClause);
        }
    }

    /**
     * method for seting the instance values from those of a database resultset.
     * Should be called while the resultset  is referencing to the current row to fetch.
     * @param  con database connection
     * @param  DBrs  database resultset.
     */

    protected void setFields( DBConnection con,DBResultSet DBrs) throws SQLException{
        // Columns are read by name, so their order here does not matter, but each name must match
        // the table column exactly. Values come from getInt, getShort and getDouble, so a SQL NULL
        // arrives as whatever DBResultSet returns for it, not as the unset sentinel.
        setTimeId (DBrs.getInt("TIME_ID"));
        setSnapshotId (DBrs.getInt("SNAPSHOT_ID"));
        setDevId (DBrs.getInt("DEV_ID"));
        setElementId (DBrs.getInt("ELEMENT_ID"));
        setIntervalLen (DBrs.getInt("INTERVAL_LEN"));
        setZone (DBrs.getShort("ZONE"));
        setSampleTime (DBrs.getShort("SAMPLE_TIME"));
        setSampleNum (DBrs.getShort("SAMPLE_NUM"));
        setRecId (DBrs.getInt("REC_ID"));
        setNumVols (DBrs.getInt("NUM_VOLS"));
        setReadIo (DBrs.getDouble("READ_IO"));
        setWriteIo (DBrs.getDouble("WRITE_IO"));
        setReadKb (DBrs.getDouble("READ_KB"));
        setWriteKb (DBrs.getDouble("WRITE_KB"));
        setReadTime (DBrs.getDouble("READ_TIME"));
        setWriteTime (DBrs.getDouble("WRITE_TIME"));
        setPeakReadTime (DBrs.getDouble("PEAK_READ_TIME"));
        setPeakWriteTime (DBrs.getDouble("PEAK_WRITE_TIME"));
        setGmWrites (DBrs.getDouble("GM_WRITES"));
        setGmWriteOlaps (DBrs.getDouble("GM_WRITE_OLAPS"));
        setGmWriteTime (DBrs.getDouble("GM_WRITE_TIME"));
        setReadCacheKb (DBrs.getDouble("READ_CACHE_KB"));
        setWriteCacheKb (DBrs.getDouble("WRITE_CACHE_KB"));
        setReadTrks (DBrs.getDouble("READ_TRKS"));
        setWriteTrks (DBrs.getDouble("WRITE_TRKS"));
        setWriteFastTrks (DBrs.getDouble("WRITE_FAST_TRKS"));
        setWriteThruTrks (DBrs.getDouble("WRITE_THRU_TRKS"));
        setWriteFlshTrks (DBrs.getDouble("WRITE_FLSH_TRKS"));
        setWriteOflwTrks (DBrs.getDouble("WRITE_OFLW_TRKS"));
        setPrestageTrks (DBrs.getDouble("PRESTAGE_TRKS"));
        setDestageTrks (DBrs.getDouble("DESTAGE_TRKS"));
        setReadHitTrks (DBrs.getDouble("READ_HIT_TRKS"));
        setPrestageHitTrks (DBrs.getDouble("PRESTAGE_HIT_TRKS"));
        setDirtyWriteHitTrks (DBrs.getDouble("DIRTY_WRITE_HIT_TRKS"));
        setHostTime (DBrs.getDouble("HOST_TIME"));
        setMNprfIo (DBrs.getDouble("M_NPRF_IO"));
        setMNprfKb (DBrs.getDouble("M_NPRF_KB"));
    }

}
