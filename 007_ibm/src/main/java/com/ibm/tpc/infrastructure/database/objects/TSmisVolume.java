/*
 * Maps one row of the T_PRF_T_SMIS_VOLUME table to an object and runs insert, update, delete and
 * select on it through DBQueryAssistant. Four columns, TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN,
 * act as the row key: the instance methods read them from the object's fields, the hashtable
 * variants read them from the caller's map, and either kind throws SQLException when one is
 * absent. A field holding Integer.MIN_VALUE, -32768 or Double.MIN_VALUE is treated as unset, so
 * setNonKeyValues leaves it out of inserts and updates. Reads go the other way through setFields,
 * which fills the fields from a DBResultSet, called either by retrieve or by the nested cursor.
 * Instance methods reuse the inherited htColsAndValues and htWhereClause maps and clear them at
 * the start of each call, so two calls running at once on one instance would share those maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSmisVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The column fields (m_TimeId and the rest), their setters, clear(), getColumnInfo and the two
 * shared hashtables all come from TPrfTSmisVolumeTable; this class adds the SQL operations and the
 * sentinel checks on top of them.
 */
public class TSmisVolume extends TPrfTSmisVolumeTable {
	
	  /**
	   * Walks the rows of a query on T_PRF_T_SMIS_VOLUME, filtered by htWhereClause and limited to
	   * the given column names, and turns the current row into a TSmisVolume on request.
	   */
	  public static class TSmisVolumeCursor extends DBCursor {
	        /**
	         * The single instance that getAttributes refills for every row, so a caller that keeps
	         * the returned reference sees it change when the cursor moves on and getAttributes is
	         * called again.
	         */
	        private TSmisVolume element = new TSmisVolume();
	        /**
	         * Kept because setFields takes the connection as well as the result set.
	         */
	        private DBConnection con;

	        public TSmisVolumeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
	                                                                  Vector<String> columns) throws SQLException
	        {
	            // The table name is fixed here, so this cursor can only read T_PRF_T_SMIS_VOLUME.
	            super("T_PRF_T_SMIS_VOLUME", con, htWhereClause, columns);
	            this.con = con;
	        }
	       
	        /**
	         * Builds a fresh object for each call, so results can be stored in a list without
	         * being overwritten; returns null when the inherited DBrs is null.
	         */
	        public TSmisVolume getObject() throws SQLException {
	        	TSmisVolume el = null;
	            if( DBrs != null ) {
	                el = new TSmisVolume();
	                el.setFields(con, DBrs);
	            }
	            return el;
	        }

	        /**
	         * Cheaper than getObject because it reuses element, but every call returns the same
	         * object, filled from whatever row DBrs holds at that moment; returns null when DBrs
	         * is null.
	         */
	        public TSmisVolume getAttributes() throws SQLException{
	            if( DBrs != null ) {
	            	element.setFields(con, DBrs);
	                return element;
	            }
	            return null;
	        }
	    }

	    /**
	     * Only a factory; the cursor's constructor runs the query, and any SQLException it throws
	     * reaches the caller.
	     */
	    public static TSmisVolumeCursor getCursor(DBConnection con,
	                                                        Hashtable<ColumnInfo, Object> htWhereClause,
	                                                        Vector<String> columns) throws SQLException
	    {
	        return new TSmisVolumeCursor(con, htWhereClause, columns);
	    }

	    /*
	     *  constructor
	     */
	    public TSmisVolume() {
	        // Starts from the state clear() sets, so a fresh object can be filled through setters
	        // or by retrieve.
	        clear();
	    }

	    /*
	     *  constructor with arguments
	     */
	    public TSmisVolume( int TimeId,        int SnapshotId,     int DevId,     int ElementId,
	            int IntervalLen,    short Zone,         short SampleTime, short SampleNum,
	            int RecId,          double TotalIo,  double TotalHitIo, double KbytesTransferred,
	            double IoTime,     double ReadIo,   double ReadHitIo, double ReadIoTime,
	            double ReadHitIoTime,   double ReadSeqIo,   double ReadSeqHitIo, double KbytesRead,
	            double WriteIo,    double WriteHitIo,  double WriteIoTime, double WriteHitIoTime,
	            double WriteSeqIo,  double WriteSeqHitIo, double KbytesWritten,
	            double IdleTime,    short MVolUtil,  double ReadNrmIo,
	            double ReadNrmHitIo,    double WriteNrmIo,   double WriteNrmHitIo
	    ) {
	        // clear() runs first, then every column field is overwritten. Passing a sentinel such
	        // as Integer.MIN_VALUE for TimeId leaves that field unset, and insert, update, delete
	        // and retrieve will then throw for the missing key.
	        clear();
	        m_TimeId = TimeId;        m_SnapshotId = SnapshotId;  m_DevId = DevId;            m_ElementId = ElementId;
	        m_IntervalLen = IntervalLen;    m_Zone = Zone;              m_SampleTime = SampleTime;  m_SampleNum = SampleNum;
	        m_RecId = RecId;
	        m_TotalIo = TotalIo; m_TotalHitIo = TotalHitIo;    m_KbytesTransferred = KbytesTransferred;
	        m_IoTime = IoTime;              m_ReadIo = ReadIo;          m_ReadHitIo = ReadHitIo;
	        m_ReadIoTime = ReadIoTime;      m_ReadHitIoTime = ReadHitIoTime;    m_ReadSeqIo = ReadSeqIo;
	        m_ReadSeqHitIo = ReadSeqHitIo;  m_KbytesRead = KbytesRead;  m_WriteIo = WriteIo;    m_WriteHitIo = WriteHitIo;
	        m_WriteIoTime = WriteIoTime;    m_WriteHitIoTime = WriteHitIoTime;                  m_WriteSeqIo = WriteSeqIo;
	        m_WriteSeqHitIo = WriteSeqHitIo;    m_KbytesWritten = KbytesWritten;                m_IdleTime = IdleTime;
	        m_MVolUtil = MVolUtil;          m_ReadNrmIo = ReadNrmIo;    m_ReadNrmHitIo = ReadNrmHitIo;
	        m_WriteNrmIo = WriteNrmIo;  m_WriteNrmHitIo = WriteNrmHitIo;
	    }

	    /*
	     *  setNonKeyValues
	     *  set non-key values in hashtable to be used during insert or update
	     */
	    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
	        // Each non-key column goes in only when its field differs from its sentinel, so an
	        // unset field is left out of the INSERT column list, and in an UPDATE that column is
	        // not touched. Values are stored as strings, e.g. m_DevId = 42 becomes "42".
	        if( m_SnapshotId != Integer.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
	        }

	        if( m_DevId != Integer.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("DEV_ID"), String.valueOf(m_DevId) );
	        }

	        // The short columns use -32768, the lowest short value, as their unset marker.
	        if( m_SampleTime != -32768) {
	            htColsAndValues.put( getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
	        }

	        if( m_SampleNum != -32768) {
	            htColsAndValues.put( getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
	        }

	        if( m_RecId != Integer.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("REC_ID"), String.valueOf(m_RecId));
	        }

	        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a
	        // stored 0.0 or a negative figure still counts as set and is written. String.valueOf
	        // may produce exponent form, e.g. 1.0E10 for ten billion.
	        if( m_TotalIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
	        }

	        if( m_TotalHitIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("TOTAL_HIT_IO"), String.valueOf(m_TotalHitIo));
	        }

	        if( m_KbytesTransferred != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
	        }

	        if( m_IoTime != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("IO_TIME"), String.valueOf(m_IoTime));
	        }

	        if( m_ReadIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
	        }

	        if( m_ReadHitIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_HIT_IO"), String.valueOf(m_ReadHitIo));
	        }

	        if( m_ReadIoTime != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_IO_TIME"), String.valueOf(m_ReadIoTime));
	        }

	        if( m_ReadHitIoTime != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_HIT_IO_TIME"), String.valueOf(m_ReadHitIoTime));
	        }

	        if( m_ReadSeqIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_SEQ_IO"), String.valueOf(m_ReadSeqIo));
	        }

	        if( m_ReadSeqHitIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_SEQ_HIT_IO"), String.valueOf(m_ReadSeqHitIo));
	        }

	        if( m_KbytesRead != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
	        }

	        if( m_WriteIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
	        }

	        if( m_WriteHitIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_HIT_IO"), String.valueOf(m_WriteHitIo));
	        }

	        if( m_WriteIoTime != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_IO_TIME"), String.valueOf(m_WriteIoTime));
	        }

	        if( m_WriteHitIoTime != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_HIT_IO_TIME"), String.valueOf(m_WriteHitIoTime));
	        }

	        if( m_WriteSeqIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_SEQ_IO"), String.valueOf(m_WriteSeqIo));
	        }

	        if( m_WriteSeqHitIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_SEQ_HIT_IO"), String.valueOf(m_WriteSeqHitIo));
	        }

	        if( m_KbytesWritten != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
	        }

	        if( m_IdleTime != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("IDLE_TIME"), String.valueOf(m_IdleTime));
	        }

	        // M_VOL_UTIL is the only short among the measurement columns, so it is checked against
	        // -32768 rather than Double.MIN_VALUE.
	        if( m_MVolUtil != -32768) {
	            htColsAndValues.put( getColumnInfo("M_VOL_UTIL"), String.valueOf(m_MVolUtil));
	        }

	        if( m_ReadNrmIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_NRM_IO"), String.valueOf(m_ReadNrmIo));
	        }

	        if( m_ReadNrmHitIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("READ_NRM_HIT_IO"), String.valueOf(m_ReadNrmHitIo));
	        }

	        if( m_WriteNrmIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_NRM_IO"), String.valueOf(m_WriteNrmIo));
	        }

	        if( m_WriteNrmHitIo != Double.MIN_VALUE) {
	            htColsAndValues.put( getColumnInfo("WRITE_NRM_HIT_IO"), String.valueOf(m_WriteNrmHitIo));
	        }

	    }

	    /*
	     *  insert
	     *  inserts TSmisVolume object into the T_PRF_T_SMIS_VOLUME table.
	     *
	     *  If object does not contain key column(s), then
	     *  SQLException is thrown.
	     *  Returns true if insertion is successful, else throws an exception
	     */
	    @Override
	    public boolean insert(DBConnection con) throws SQLException {
	        // The shared map is cleared first so columns left from an earlier insert or update on
	        // this object are not written again.
	        htColsAndValues.clear();
	        /* set approriate values in Hashmap */
	        if ( m_TimeId == Integer.MIN_VALUE ){
	            // Keys are checked in the order TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN; the first
	            // missing one throws, leaving the keys found so far in htColsAndValues until the
	            // next call clears it.
	            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        htColsAndValues.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

	        if ( m_ElementId == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htColsAndValues.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

	        if ( m_Zone == -32768 ){
	            throw new SQLException("ERROR: key ZONE not found");
	        }
	        htColsAndValues.put( getColumnInfo("ZONE"), String.valueOf(m_Zone) );

	        if ( m_IntervalLen == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key INTERVAL_LEN not found");
	        }
	        htColsAndValues.put( getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

	        // Non-key columns are added only after all four keys pass, and the insert gets keys
	        // plus every set measurement.
	        setNonKeyValues(htColsAndValues);
	        return DBQueryAssistant.performInsert("T_PRF_T_SMIS_VOLUME", con, htColsAndValues);
	    }


	    /*
	     *  insert
	     *  inserts the data in htinput into the T_PRF_T_SMIS_VOLUME table.
	     *  If the htinput does not contain the primary key column(s) or
	     *  if either con or htinput is null, then SQLException is thrown.
	     *  Returns true if insertion is successful, else throws an exception.
	     */
	    @Override
	    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	        // Works only on the map given and ignores this object's fields; it checks that the
	        // four keys are present and non-null but not their types or the other columns.
	        if(( con == null ) || ( htinput == null )){
	            throw new SQLException("ERROR invalid input");
	        } else {
	            if ( htinput.get( getColumnInfo("TIME_ID") ) == null ) {
	                throw new SQLException(" ERROR: key TIME_ID not found");
	            }

	            if ( htinput.get( getColumnInfo("ELEMENT_ID") ) == null ) {
	                throw new SQLException(" ERROR: key ELEMENT_ID not found");
	            }

	            if ( htinput.get( getColumnInfo("ZONE") ) == null ) {
	                throw new SQLException(" ERROR: key ZONE not found");
	            }

	            if ( htinput.get( getColumnInfo("INTERVAL_LEN") ) == null ) {
	                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	            }
	            // htinput itself is passed on, so any extra entries in it become columns of the
	            // INSERT.
	            return DBQueryAssistant.performInsert("T_PRF_T_SMIS_VOLUME", con, htinput);
	        }
	    }


	    /*
	     *  update
	     *  updates the corresponding approriate row in the T_PRF_T_SMIS_VOLUME table.
	     *  If any primary key column has null value, then SQLException is tbrown
	     *  returns number of rows updated
	     */
	    @Override
	    public int update(DBConnection con) throws SQLException {
	        // Both shared maps are cleared: htWhereClause gets the four keys to find the row,
	        // htColsAndValues gets the new values of the columns that are set.
	        htColsAndValues.clear();
	        htWhereClause.clear();

	        /* set approriate values in Hashmap */
	        if ( m_TimeId == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        // The key goes only into the WHERE map, so an update never changes a row's key
	        // columns.
	        htWhereClause.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

	        if ( m_ElementId == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htWhereClause.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

	        if ( m_Zone == -32768 ){
	            throw new SQLException("ERROR: key ZONE not found");
	        }
	        htWhereClause.put( getColumnInfo("ZONE"), String.valueOf(m_Zone) );

	        if ( m_IntervalLen == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key INTERVAL_LEN not found");
	        }
	        htWhereClause.put( getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

	        /* set non-primary key columns' values */
	        setNonKeyValues(htColsAndValues);

	        if( htWhereClause.size() == 0 ) {
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
	        }
	        // Returns the count reported by performUpdate; 0 means no row had this key, which is
	        // not treated as an error.
	        return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_VOLUME", con, htColsAndValues, htWhereClause) ;
	    }


	    /*
	     *  update
	     *  updates the row in the T_PRF_T_SMIS_VOLUME table having primary keys specified in
	     *  htinput hashtable with the rest of the column values specified in htinput.
	     *  Throws SQLException if htinput does not contain the primary key or
	     *  if either con or htinput is null.
	     *  Number of rows updated is returned, else when exception is thrown.
	     */
	    @Override
	    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	        // Unlike the instance update above, the values come from htinput rather than from this
	        // object's fields, and htColsAndValues is not touched.
	        if( ( con == null ) || ( htinput == null )){
	            throw new SQLException("ERROR invalid input");
	        }
	        else {
	            // Only the WHERE map is rebuilt, copying each key's value object from htinput
	            // unchanged rather than turning it into a string.
	            htWhereClause.clear();

	            /* set primary keys */
	            if ( htinput.get( getColumnInfo("TIME_ID") ) == null ) {
	                throw new SQLException(" ERROR: key TIME_ID not found");
	            }
	            htWhereClause.put( getColumnInfo("TIME_ID"), htinput.get( getColumnInfo("TIME_ID")));

	            if ( htinput.get( getColumnInfo("ELEMENT_ID") ) == null ) {
	                throw new SQLException(" ERROR: key ELEMENT_ID not found");
	            }
	            htWhereClause.put( getColumnInfo("ELEMENT_ID"), htinput.get( getColumnInfo("ELEMENT_ID")));

	            if ( htinput.get( getColumnInfo("ZONE") ) == null ) {
	                throw new SQLException(" ERROR: key ZONE not found");
	            }
	            htWhereClause.put( getColumnInfo("ZONE"), htinput.get( getColumnInfo("ZONE")));

	            if ( htinput.get( getColumnInfo("INTERVAL_LEN") ) == null ) {
	                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	            }
	            htWhereClause.put( getColumnInfo("INTERVAL_LEN"), htinput.get( getColumnInfo("INTERVAL_LEN")));

	            if( htWhereClause.size() == 0 ) {
	                throw new SQLException("Method does not work as no primary keys are specified for this table");
	            }
	            // htinput, key columns included, is passed as the values map, so the keys are also
	            // set to the same values they are matched on.
	            return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_VOLUME", con, htinput, htWhereClause);
	        }
	    }


	    /*
	     * delete
	     * deletes the appropiate row from the T_PRF_T_SMIS_VOLUME table.
	     * Throws SQLException if any primary key column is not set.
	     * returns number of rows deleted
	     */
	    @Override
	    public int delete(DBConnection con) throws SQLException {
	        // Only the key fields matter here; measurement fields may be unset.
	        htWhereClause.clear();
	        /* set approriate values in Hashmap */
	        if ( m_TimeId == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        htWhereClause.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

	        if ( m_ElementId == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htWhereClause.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

	        if ( m_Zone == -32768 ){
	            throw new SQLException("ERROR: key ZONE not found");
	        }
	        htWhereClause.put( getColumnInfo("ZONE"), String.valueOf(m_Zone) );

	        if ( m_IntervalLen == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key INTERVAL_LEN not found");
	        }
	        htWhereClause.put( getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

	        if( htWhereClause.size() == 0 ) {
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
	        }
	        // With all four keys in the WHERE map the delete targets one row at most, assuming
	        // they form the table's key; the count is 0 when none matched.
	        return DBQueryAssistant.performDelete("T_PRF_T_SMIS_VOLUME", con, htWhereClause);
	    }


	    /*
	     * delete
	     * deletes the appropaite row from the T_PRF_T_SMIS_VOLUME table.
	     * The primary key values should be picked up from the htinput hashtable
	     * If primary keys are not specified, then SQLException will be thrown.
	     * If htinput or connection is null, then SQLException will be thown.
	     * return number of rows deleted
	     */
	    @Override
	    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	        // Any non-key entries in htinput are ignored; only the four keys are copied into the
	        // WHERE map.
	        if( ( con == null ) || ( htinput == null )){
	            throw new SQLException("ERROR invalid input");
	        }
	        else {
	            htWhereClause.clear();

	            /* set primary keys */
	            if ( htinput.get( getColumnInfo("TIME_ID") ) == null ) {
	                throw new SQLException(" ERROR: key TIME_ID not found");
	            }
	            htWhereClause.put( getColumnInfo("TIME_ID"), htinput.get( getColumnInfo("TIME_ID")));

	            if ( htinput.get( getColumnInfo("ELEMENT_ID") ) == null ) {
	                throw new SQLException(" ERROR: key ELEMENT_ID not found");
	            }
	            htWhereClause.put( getColumnInfo("ELEMENT_ID"), htinput.get( getColumnInfo("ELEMENT_ID")));

	            if ( htinput.get( getColumnInfo("ZONE") ) == null ) {
	                throw new SQLException(" ERROR: key ZONE not found");
	            }
	            htWhereClause.put( getColumnInfo("ZONE"), htinput.get( getColumnInfo("ZONE")));

	            if ( htinput.get( getColumnInfo("INTERVAL_LEN") ) == null ) {
	                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	            }
	            htWhereClause.put( getColumnInfo("INTERVAL_LEN"), htinput.get( getColumnInfo("INTERVAL_LEN")));

	            if( htWhereClause.size() == 0 ) {
	                throw new SQLException("Method does not work as no primary keys are specified for this table");
	            }
	            return DBQueryAssistant.performDelete("T_PRF_T_SMIS_VOLUME", con, htWhereClause);
	        }
	    }

	    /*
	     * retrieve
	     * Retrieves values from the appropriate row in the T_PRF_T_SMIS_VOLUME table.
	     * An exception is thrown if the primary key
	     * column values are not set appropriately.
	     * Otherwise, if row exists, true is returned.
	     * returns true (row exists) or false, in DB
	     */
	    @Override
	    public boolean retrieve(DBConnection con) throws SQLException {
	        // The key fields are read from this object, and on a match all fields, keys included,
	        // are overwritten with the stored row.
	        htWhereClause.clear();
	        /* set primary key values in Hashtable */
	        if ( m_TimeId == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        htWhereClause.put( getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

	        if ( m_ElementId == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htWhereClause.put( getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

	        if ( m_Zone == -32768 ){
	            throw new SQLException("ERROR: key ZONE not found");
	        }
	        htWhereClause.put( getColumnInfo("ZONE"), String.valueOf(m_Zone) );

	        if ( m_IntervalLen == Integer.MIN_VALUE ){
	            throw new SQLException("ERROR: key INTERVAL_LEN not found");
	        }
	        htWhereClause.put( getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

	        if( htWhereClause.size() == 0 ) {
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
	        }
	        // DBrs starts as null so the finally block can tell a failed performRetrieve, where
	        // nothing is open, from one that returned a result set.
	        DBResultSet DBrs = null;
	        boolean res = false;
	        try {
	            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_VOLUME", con, htWhereClause, null);
	            // Only the first row is read; when none matches, the fields keep their previous
	            // values and false is returned.
	            if (DBrs.next()){
	                setFields(con, DBrs);
	                res = true;
	            }
	        } finally {
	            // Closing the statement behind DBrs frees it even when next() or setFields throws.
	            if(DBrs != null) DBrs.getStatement().close();
	        }
	        return res;
	    }


	    /*
	     * retrieve
	     * Retrieves values from the appropriate row in the T_PRF_T_SMIS_VOLUME table
	     * and returns the TSmisVolume object. The parameter htinput should
	     * contain the primary keys required to select the row. Any extra
	     * column values specified in htinput, are ignored.
	     * An exception is thrown if primary key column values are not specified,
	     * or if con/htinput is null.
	     * returns TSmisVolume object or null, in DB
	     */
	    public static TSmisVolume retrieve(DBConnection con,
	            Hashtable<ColumnInfo, Object> htinput)throws SQLException {
	        // Being static, it cannot use the inherited htWhereClause, so it builds its own map
	        // below, and it returns a new object instead of filling an existing one.
	        if(( con == null ) || ( htinput == null )){
	            throw new SQLException("ERROR invalid input");
	        }
	        else {
	            // A local map also means calls on different threads do not share WHERE state.
	            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
	            TSmisVolume el = null;

	            /* set primary key values in Hashtable */
	            if ( htinput.get( getColumnInfo("TIME_ID") ) == null ) {
	                throw new SQLException(" ERROR: key TIME_ID not found");
	            }
	            htWhereClause.put( getColumnInfo("TIME_ID"), htinput.get( getColumnInfo("TIME_ID")));

	            if ( htinput.get( getColumnInfo("ELEMENT_ID") ) == null ) {
	                throw new SQLException(" ERROR: key ELEMENT_ID not found");
	            }
	            htWhereClause.put( getColumnInfo("ELEMENT_ID"), htinput.get( getColumnInfo("ELEMENT_ID")));

	            if ( htinput.get( getColumnInfo("ZONE") ) == null ) {
	                throw new SQLException(" ERROR: key ZONE not found");
	            }
	            htWhereClause.put( getColumnInfo("ZONE"), htinput.get( getColumnInfo("ZONE")));

	            if ( htinput.get( getColumnInfo("INTERVAL_LEN") ) == null ) {
	                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	            }
	            htWhereClause.put( getColumnInfo("INTERVAL_LEN"), htinput.get( getColumnInfo("INTERVAL_LEN")));

	            if( htWhereClause.size() == 0 ) {
	                throw new SQLException("Method does not work as no primary keys are specified for this table");
	            }
	            DBResultSet DBrs = null;
	            try {
	                DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SMIS_VOLUME", con,
	                        htWhereClause, null);
	                // The result is null when no row matches; callers must check before use.
	                if( DBrs.next() ) {
	                    el = new TSmisVolume();
	                    el.setFields(con, DBrs);
	                }
	            } finally {
	                // As in the instance retrieve, the statement is closed whether or not reading
	                // the row threw.
	                if(DBrs != null) DBrs.getStatement().close();
	            }
	            return el;
	        }
	    }


	    /*
	     * update
	     * updates all the T_PRF_T_SMIS_VOLUME rows that match the criteria specified
	     * in "htWhereClause" with the values in "htinput".
	     * An exception is thrown if connection/hashtables are null.
	     * returns number of rows in DB updated
	     */
	    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
	            Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
	        // No key columns are required, so every row that matches htWhereClause is updated; the
	        // rows affected depend only on what the caller put in it.
	        if ( ( con == null ) || ( htinput == null) || (htWhereClause == null) ){
	            throw new SQLException("ERROR invalid input");
	        }
	        return DBQueryAssistant.performUpdate("T_PRF_T_SMIS_VOLUME", con, htinput, htWhereClause);
	    }


	    /*
	     * deletes
	     * deletes all the T_PRF_T_SMIS_VOLUME rows that match the criteria specified
	     * in "htWhereClause".
	     * An exception is thrown if connection/hashtable is null.
	     */
	    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
	        // As with the static update, no key check is made, so a loose htWhereClause can delete
	        // many rows at once.
	        if ( ( con == null ) || ( htWhereClause == null) ){
	            throw new SQLException("ERROR invalid input");
	        }
	        return DBQueryAssistant.performDelete("T_PRF_T_SMIS_VOLUME", con, htWhereClause);
	    }

	    /*
	     *  setFields
	     *  sets the fields of this TSmisVolume object with the values from the
	     *  DBResultSet object.
	     */
	    @Override
	    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
	        // Each column is read by name, keys included, through the matching setter, so a result
	        // set must carry every column listed here or the lookup for the missing one will fail.
	        this.setTimeId(DBrs.getInt("TIME_ID") );
	        this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID") );
	        this.setDevId(DBrs.getInt("DEV_ID") );
	        this.setElementId(DBrs.getInt("ELEMENT_ID") );
	        this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
	        // ZONE, SAMPLE_TIME, SAMPLE_NUM and M_VOL_UTIL are read with getShort to fit their
	        // short fields; the rest of the whole-number columns use getInt and the measurements
	        // getDouble.
	        this.setZone(DBrs.getShort("ZONE") );
	        this.setSampleTime(DBrs.getShort("SAMPLE_TIME") );
	        this.setSampleNum(DBrs.getShort("SAMPLE_NUM") );
	        this.setRecId(DBrs.getInt("REC_ID") );
	        this.setTotalIo(DBrs.getDouble("TOTAL_IO") );
	        this.setTotalHitIo(DBrs.getDouble("TOTAL_HIT_IO")  );
	        this.setKbytesTransferred(DBrs.getDouble("KBYTES_TRANSFERRED")  );
	        this.setIoTime(DBrs.getDouble("IO_TIME")  );
	        this.setReadIo(DBrs.getDouble("READ_IO")  );
	        this.setReadHitIo(DBrs.getDouble("READ_HIT_IO")  );
	        this.setReadIoTime(DBrs.getDouble("READ_IO_TIME")  );
	        this.setReadHitIoTime(DBrs.getDouble("READ_HIT_IO_TIME")  );
	        this.setReadSeqIo(DBrs.getDouble("READ_SEQ_IO")  );
	        this.setReadSeqHitIo(DBrs.getDouble("READ_SEQ_HIT_IO")  );
	        this.setKbytesRead(DBrs.getDouble("KBYTES_READ")  );
	        this.setWriteIo(DBrs.getDouble("WRITE_IO")  );
	        this.setWriteHitIo(DBrs.getDouble("WRITE_HIT_IO")  );
	        this.setWriteIoTime(DBrs.getDouble("WRITE_IO_TIME")  );
	        this.setWriteHitIoTime(DBrs.getDouble("WRITE_HIT_IO_TIME")  );
	        this.setWriteSeqIo(DBrs.getDouble("WRITE_SEQ_IO")  );
	        this.setWriteSeqHitIo(DBrs.getDouble("WRITE_SEQ_HIT_IO")  );
	        this.setKbytesWritten(DBrs.getDouble("KBYTES_WRITTEN")  );
	        this.setIdleTime(DBrs.getDouble("IDLE_TIME") );
	        this.setMVolUtil(DBrs.getShort("M_VOL_UTIL") );
	        this.setReadNrmIo(DBrs.getDouble("READ_NRM_IO")  );
	        this.setReadNrmHitIo(DBrs.getDouble("READ_NRM_HIT_IO")  );
	        this.setWriteNrmIo(DBrs.getDouble("WRITE_NRM_IO")  );
	        // After this call the object holds a full row, so insert, update, delete or retrieve
	        // can follow without setting the keys again.
	        this.setWriteNrmHitIo(DBrs.getDouble("WRITE_NRM_HIT_IO")  );
	    }
	}
