/*
 * Maps rows of the T_PRF_T_ELASTIC_SYSTEM table, keyed by TIME_ID, ZONE and ELEMENT_ID, onto
 * TElasticSystem objects, and runs insert, update, delete and retrieve through DBQueryAssistant.
 * Instance methods build their column and where maps from the object's own fields and reject a
 * call when any key field is still unset. The overloads that take a Hashtable use the caller's
 * column values directly. Reads go the other way: setFields copies one result row into the fields
 * and is shared by both retrieve methods and the nested cursor. The inherited htColsAndValues and
 * htWhereClause maps belong to the object and are cleared at the start of each call that fills
 * them, so each call replaces what the previous one left there.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTElasticSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TElasticSystem extends TPrfTElasticSystemTable
{
	/**
	 * Walks the rows that DBCursor selects for a caller-supplied where map and column list; DBrs,
	 * the current row, is inherited from DBCursor, and both readers return null while it is null.
	 */
	public static class TElasticSystemCursor extends DBCursor
	{
	    /**
	     * getAttributes refills and returns this one object every time, so a reference kept from
	     * an earlier row changes when the next row is read.
	     */
	    private TElasticSystem element = new TElasticSystem();
	    /**
	     * Kept because setFields takes the connection along with the row.
	     */
	    private DBConnection con;

		public TElasticSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException
		{
	        super("T_PRF_T_ELASTIC_SYSTEM", con, htWhereClause, columns);
	        this.con = con;    	
		}

	    /**
	     * Builds a new object per call, so objects returned for earlier rows keep their values;
	     * compare getAttributes, which refills one shared instance.
	     */
	    public TElasticSystem getObject() throws SQLException
	    {
	        TElasticSystem el = null;
	        if (DBrs != null){ 
	            el = new TElasticSystem();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }

	    public TElasticSystem getAttributes() throws SQLException
	    {
	        if (DBrs != null) {
	            element.setFields(con, DBrs);
	            return element;
	        }
	        else
	            return null;
	    }
	}

	public static TElasticSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
	{
	    return new TElasticSystemCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Both constructors run clear() first; the full constructor then assigns all 22 column fields.
	 */
	public TElasticSystem (){
		clear();
	}
	
	public TElasticSystem(int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, 
			      short Zone, short SampleTime, short SampleNum, short NumFileSystems, 
			      int RecId, double FsBytesRead, double FsBytesWrite, double FsReadIo, 
			      double FsWriteIo,double FsWaitRdTimeSec, double FsWaitWrTimeSec,
			      double FsMaxBytesRead, double FsMaxBytesWrite, double FsMaxReadIoRate, 
			      double FsMaxWriteIoRate, double FsMaxReadRespTime,double FsMaxWriteRespTime){
		 
		clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_NumFileSystems = NumFileSystems;
		m_RecId = RecId;
		m_FsBytesRead = FsBytesRead;
		m_FsBytesWrite = FsBytesWrite;
		m_FsReadIo = FsReadIo;
		m_FsWriteIo = FsWriteIo;
		m_FsWaitRdTimeSec = FsWaitRdTimeSec;
		m_FsWaitWrTimeSec = FsWaitWrTimeSec;
		m_FsMaxBytesRead = FsMaxBytesRead;
		m_FsMaxBytesWrite = FsMaxBytesWrite;
		m_FsMaxReadIoRate = FsMaxReadIoRate;
		m_FsMaxWriteIoRate = FsMaxWriteIoRate;
		m_FsMaxReadRespTime = FsMaxReadRespTime;
		m_FsMaxWriteRespTime = FsMaxWriteRespTime;
	}
	
	// Fields still holding their type's "unset" sentinel value are left out
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) 
	{
		// Every value is stored as its String.valueOf text, for example DEV_ID 42 becomes "42",
		// and the key columns are never added here, so callers put them into whichever map they
		// need.
		if (m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if (m_DevId!= Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		// The short fields use -32768, Short.MIN_VALUE, as their unset value; a SAMPLE_TIME of 300
		// is written as "300".
		if (m_SampleTime != -32768)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		if (m_SampleNum != -32768)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		if (m_NumFileSystems != -32768)
			htColsAndValues.put(ElasticSystem.getColumnInfo("NUM_FILESYSTEMS"), String.valueOf(m_NumFileSystems));
	    if (m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));	
	    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so a measured 0.0 or a
	    // negative value is still written, and only a field exactly equal to that tiny number is
	    // skipped.
	    if (m_FsBytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_BYTES_READ"), String.valueOf(m_FsBytesRead));	
	    if (m_FsBytesWrite != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_BYTES_WRITE"), String.valueOf(m_FsBytesWrite));	
	    if (m_FsReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_READ_IO"), String.valueOf(m_FsReadIo));	
	    if (m_FsWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_WRITE_IO"), String.valueOf(m_FsWriteIo));	
	    if (m_FsWaitRdTimeSec != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_WAIT_RD_TIME_SEC"), String.valueOf(m_FsWaitRdTimeSec));	
	    if (m_FsWaitWrTimeSec != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_WAIT_WR_TIME_SEC"), String.valueOf(m_FsWaitWrTimeSec));	
	    // Field and column names differ here: m_FsMaxBytesRead goes to FS_MAX_READ_DATA_RATE and
	    // m_FsMaxBytesWrite to FS_MAX_WRITE_DATA_RATE; setFields reads them back with the same
	    // pairing.
	    if (m_FsMaxBytesRead != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_MAX_READ_DATA_RATE"), String.valueOf(m_FsMaxBytesRead));	
	    if (m_FsMaxBytesWrite != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_MAX_WRITE_DATA_RATE"), String.valueOf(m_FsMaxBytesWrite));	
	    if (m_FsMaxReadIoRate != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_MAX_READ_IO_RATE"), String.valueOf(m_FsMaxReadIoRate));	
	    if (m_FsMaxWriteIoRate != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_MAX_WRITE_IO_RATE"), String.valueOf(m_FsMaxWriteIoRate));	
	    if (m_FsMaxReadRespTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_MAX_READ_RESPONSE_TIME"), String.valueOf(m_FsMaxReadRespTime));	
	    if (m_FsMaxWriteRespTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_MAX_WRITE_RESPONSE_TIME"), String.valueOf(m_FsMaxWriteRespTime));	
	}
	
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Clearing first stops columns from an earlier call on this object from reaching this
		// insert.
		htColsAndValues.clear();
	    // The keys are checked in the order TIME_ID, ZONE, ELEMENT_ID; a failed check throws with
	    // the map partly filled, and the next call clears it again.
	    if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found"); 
	    htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));	
		if (m_Zone == -32768)
			throw new SQLException("ERROR: key ZONE not found"); 
	    htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));		
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 
	    htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));	
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_ELASTIC_SYSTEM", con, htColsAndValues);
	}
	
	/**
	 * Only checks that the three key entries are non-null and then hands the caller's map to
	 * performInsert unchanged, so any other columns in it are inserted as given.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if(con == null || htinput == null) 
			throw new SQLException("ERROR invalid input"); 
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found"); 
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found"); 
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
		
		return DBQueryAssistant.performInsert("T_PRF_T_ELASTIC_SYSTEM", con, htinput);
	}
	
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Keys go only into the where map and non-key fields only into the set map, so this method
		// cannot change a row's TIME_ID, ZONE or ELEMENT_ID.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found"); 
	    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));	
		if (m_Zone == -32768)
			throw new SQLException("ERROR: key ZONE not found"); 
	    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));		
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));	
	    setNonKeyValues(htColsAndValues);	
		if (htWhereClause.size()== 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		
		return DBQueryAssistant.performUpdate("T_PRF_T_ELASTIC_SYSTEM", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if(con == null || htinput == null) 
			throw new SQLException("ERROR invalid input"); 
		
		// Only the where map is cleared because the caller's htinput serves as the set map.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found"); 
	    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));	

		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found"); 
	    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));	
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));	
	    
	    if (htWhereClause.size()== 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
	    
		// htinput is both the set map and the source of the where values, so the key columns are
		// also assigned their own current values.
		return DBQueryAssistant.performUpdate("T_PRF_T_ELASTIC_SYSTEM", con, htinput, htWhereClause);
	}

	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// The row to delete is chosen only by the three key fields; the other fields of this
		// object play no part.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found"); 
	    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));	
		if (m_Zone == -32768)
			throw new SQLException("ERROR: key ZONE not found"); 
	    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));		
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));	
		if (htWhereClause.size()== 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		
		return DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_SYSTEM", con, htWhereClause);
	}
	
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found"); 
	    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));	
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found"); 
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));	
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));	
		if (htWhereClause.size()== 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		
		return DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_SYSTEM", con, htWhereClause);
	}
	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Fills the where map from the key fields exactly as delete does.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found"); 
	    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));	
		if (m_Zone == -32768)
			throw new SQLException("ERROR: key ZONE not found"); 
	    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));		
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));	
	    if (htWhereClause.size()== 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
	    
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// The null argument is the column list, the same slot the cursor constructor fills
			// with its columns parameter.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_ELASTIC_SYSTEM", con, htWhereClause, null);
			// Only the first matching row is read; when none matches the method returns false and
			// leaves every field as it was.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Static, so it builds a local where map instead of touching an object's shared maps, and
	 * returns a new object or null when no row matches.
	 */
	public static TElasticSystem retrieve (DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if(con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");
		
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		TElasticSystem el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found"); 
	    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));	
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found"); 
	    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));	
	    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));	
	    if (htWhereClause.size()== 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
	    
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_ELASTIC_SYSTEM", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new TElasticSystem();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}
	
	/**
	 * No key checks here: the caller's where map alone decides which rows change, and htinput
	 * supplies the new values unchanged.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
	    if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_T_ELASTIC_SYSTEM", con, htinput, htWhereClause);
	}
	
	/**
	 * Like the static update, this checks only for nulls, so the where map the caller passes
	 * decides how many rows are deleted.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_T_ELASTIC_SYSTEM", con, htWhereClause);
	}
	
	/**
	 * Reads every column by name with a getter matching the field's type and assigns it through
	 * the setters; the retrieve methods and the cursor all fill objects through here.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		// The column NUM_FILESYSTEMS is read with setNumFilesystems, while setNonKeyValues writes
		// it from m_NumFileSystems.
		setNumFilesystems(DBrs.getShort("NUM_FILESYSTEMS"));
		setRecId(DBrs.getInt("REC_ID"));
		setFsBytesRead(DBrs.getDouble("FS_BYTES_READ"));
		setFsBytesWrite(DBrs.getDouble("FS_BYTES_WRITE"));
		setFsReadIo(DBrs.getDouble("FS_READ_IO"));
		setFsWriteIo(DBrs.getDouble("FS_WRITE_IO"));
		setFsWaitRdTimeSec(DBrs.getDouble("FS_WAIT_RD_TIME_SEC"));
		setFsWaitWrTimeSec(DBrs.getDouble("FS_WAIT_WR_TIME_SEC"));
		// Reuses the FS_MAX_*_DATA_RATE pairing from setNonKeyValues, so renaming one of these
		// columns means changing both methods.
		setFsMaxBytesRead(DBrs.getDouble("FS_MAX_READ_DATA_RATE"));
		setFsMaxBytesWrite(DBrs.getDouble("FS_MAX_WRITE_DATA_RATE"));
		setFsMaxReadIoRate(DBrs.getDouble("FS_MAX_READ_IO_RATE"));
		setFsMaxWriteIoRate(DBrs.getDouble("FS_MAX_WRITE_IO_RATE"));
		setFsMaxReadRespTime(DBrs.getDouble("FS_MAX_READ_RESPONSE_TIME"));
		setFsMaxWriteRespTime(DBrs.getDouble("FS_MAX_WRITE_RESPONSE_TIME"));
	}
}
