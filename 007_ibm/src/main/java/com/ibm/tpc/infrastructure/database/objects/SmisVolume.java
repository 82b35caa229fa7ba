/*
 * Maps rows of T_PRF_SMIS_VOLUME, keyed by TIME_ID and ELEMENT_ID, to objects whose inherited m_
 * fields hold the column values, and runs insert, update, delete and retrieve for them through
 * DBQueryAssistant. Instance methods build column and where tables from the fields and skip any
 * field still equal to its type's MIN_VALUE sentinel. The overloads that take a Hashtable pass
 * caller-built tables through after checking for the two keys. Rows come back through setFields,
 * which both retrieve variants and the nested cursor call on a DBResultSet positioned on a row.
 * The instance methods reuse the inherited htColsAndValues and htWhereClause tables and clear them
 * first, so two threads sharing one object would overwrite each other's tables.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSmisVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*
 **********************************
 *  Java Class for T_PRF_SMIS_VOLUME
 **********************************
 */

public class SmisVolume extends TPrfSmisVolumeTable
{
  /**
   * Cursor over the T_PRF_SMIS_VOLUME rows that match htWhereClause, limited to the named columns;
   * the superclass keeps the current row in DBrs, and the two getters turn that row into a
   * SmisVolume.
   */
  public static class SmisVolumeCursor extends DBCursor{
	/**
	 * The single instance reused by getAttributes; each call overwrites it, so an object returned
	 * earlier changes when the cursor moves and is read again.
	 */
	private SmisVolume element = new SmisVolume();
	/**
	 * Kept so it can be handed to setFields when a row is converted.
	 */
	private DBConnection con = null;
	public SmisVolumeCursor(DBConnection con,Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns)
	  	throws SQLException
	{
		// The table name and the caller's where clause and column list go to DBCursor, which owns
		// the result set.
		super("T_PRF_SMIS_VOLUME",con,htWhereClause,columns);
		this.con = con;
	}
	/**
	 * Builds a fresh SmisVolume from the current row on each call, so results can be kept across
	 * rows; returns null when the superclass holds no result set.
	 */
	public SmisVolume getObject() throws SQLException{
		SmisVolume SmisVolume = null;
		if (DBrs !=null){
			SmisVolume = new SmisVolume();
			SmisVolume.setFields(con, DBrs);
		}
		return SmisVolume;
	}
	/**
	 * Cheaper than getObject because it allocates nothing, but the caller must copy the values
	 * before advancing if it needs them later.
	 */
	public SmisVolume getAttributes() throws SQLException{
		if (DBrs !=null){
			element.setFields(con, DBrs);
			return element;
		} else {
			return null;
		}
	}
  }
  /* constructor */
  public SmisVolume()
  { 
    // Starts from whatever values clear() gives every field, so a field left unset here is judged
    // by the MIN_VALUE checks in setNonKeyValues and by the key checks.
    clear();
  }
 
  /* overloaded constructor */
  public SmisVolume(int TimeId, int DevId, int ElementId,
			int IntervalLen, long TotalIo, long TotalHitIo,
			long KbytesTransferred, long IoTime, long ReadIo,
			long ReadHitIo, long ReadIoTime, long ReadHitIoTime,
			long ReadSeqIo, long ReadSeqHitIo, long KbytesRead,
			long WriteIo, long WriteHitIo, long WriteIoTime,
			long WriteHitIoTime, long WriteSeqIo, long WriteSeqHitIo,
			long KbytesWritten, long IdleTime, short MVolUtil, 
			long ReadNrmIo, long ReadNrmHitIo, long WriteNrmIo, long WriteNrmHitIo)
  {
    // clear() runs first even though every field is assigned below; passing Integer.MIN_VALUE,
    // Long.MIN_VALUE or Short.MIN_VALUE for an argument marks that column as unset, so inserts and
    // updates leave it out.
    clear();
	
    this.m_TimeId = TimeId;
    this.m_DevId = DevId;
    this.m_ElementId = ElementId;
    this.m_IntervalLen = IntervalLen;
    this.m_TotalIo = TotalIo;
    this.m_TotalHitIo = TotalHitIo;
    this.m_KbytesTransferred = KbytesTransferred;
    this.m_IoTime = IoTime;
    this.m_ReadIo = ReadIo;
    this.m_ReadHitIo = ReadHitIo;
    this.m_ReadIoTime = ReadIoTime;
    this.m_ReadHitIoTime = ReadHitIoTime;
    this.m_ReadSeqIo = ReadSeqIo;
    this.m_ReadSeqHitIo = ReadSeqHitIo;
    this.m_KbytesRead = KbytesRead;
    this.m_WriteIo = WriteIo;
    this.m_WriteHitIo = WriteHitIo;
    this.m_WriteIoTime = WriteIoTime;
    this.m_WriteHitIoTime = WriteHitIoTime;
    this.m_WriteSeqIo = WriteSeqIo;
    this.m_WriteSeqHitIo = WriteSeqHitIo;
    this.m_KbytesWritten = KbytesWritten;
    this.m_IdleTime = IdleTime;
    this.m_MVolUtil = MVolUtil;
    this.m_ReadNrmIo = ReadNrmIo;
    this.m_ReadNrmHitIo = ReadNrmHitIo;
    this.m_WriteNrmIo = WriteNrmIo;
    this.m_WriteNrmHitIo = WriteNrmHitIo;
  }
 
  /* set member values */
  private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
  {
    // Adds each non-key column whose field differs from its MIN_VALUE sentinel, as a decimal
    // string. For example, m_DevId 42 puts DEV_ID -> "42", while m_TotalIo left at Long.MIN_VALUE
    // adds no TOTAL_IO entry, so the insert or update does not touch that column. TIME_ID and
    // ELEMENT_ID are left out because callers place them themselves, and DEV_ID is handled here as
    // an ordinary column.
    if (m_DevId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
   
    if (m_IntervalLen != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

    if (m_TotalIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));

    if (m_TotalHitIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"), String.valueOf(m_TotalHitIo));

    if (m_KbytesTransferred != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));

    if (m_IoTime != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IO_TIME"), String.valueOf(m_IoTime));

    if (m_ReadIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));

    if (m_ReadHitIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_HIT_IO"), String.valueOf(m_ReadHitIo));

    if (m_ReadIoTime != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_IO_TIME"), String.valueOf(m_ReadIoTime));

    if (m_ReadHitIoTime != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME"), String.valueOf(m_ReadHitIoTime));

    if (m_ReadSeqIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_SEQ_IO"), String.valueOf(m_ReadSeqIo));

    if (m_ReadSeqHitIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_SEQ_HIT_IO"), String.valueOf(m_ReadSeqHitIo));

    if (m_KbytesRead != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));

    if (m_WriteIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));

    if (m_WriteHitIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"), String.valueOf(m_WriteHitIo));

    if (m_WriteIoTime != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_IO_TIME"), String.valueOf(m_WriteIoTime));

    if (m_WriteHitIoTime != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME"), String.valueOf(m_WriteHitIoTime));

    if (m_WriteSeqIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"), String.valueOf(m_WriteSeqIo));

    if (m_WriteSeqHitIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_SEQ_HIT_IO"), String.valueOf(m_WriteSeqHitIo));

    if (m_KbytesWritten != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));

    if (m_IdleTime != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IDLE_TIME"), String.valueOf(m_IdleTime));

    // M_VOL_UTIL is a short, so its sentinel is Short.MIN_VALUE rather than Long.MIN_VALUE.
    if (m_MVolUtil != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("M_VOL_UTIL"), String.valueOf(m_MVolUtil));

    if (m_ReadNrmIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_NRM_IO"), String.valueOf(m_ReadNrmIo));

    if (m_ReadNrmHitIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_NRM_HIT_IO"), String.valueOf(m_ReadNrmHitIo));

    if (m_WriteNrmIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"), String.valueOf(m_WriteNrmIo));

    if (m_WriteNrmHitIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_NRM_HIT_IO"), String.valueOf(m_WriteNrmHitIo));

  }

  /* Insert current values into table */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Cleared first so that entries from an earlier call on this object do not leak into this
        // insert.
        htColsAndValues.clear();
     
        // Both key columns must be set. If m_TimeId is still Integer.MIN_VALUE, for example, the
        // method throws before anything reaches the database.
        if (m_TimeId != Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
        	throw new SQLException("ERROR: key TIME_ID not found");
     
        if (m_ElementId != Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
        	throw new SQLException("ERROR: key ELEMENT_ID not found");
     
        setNonKeyValues(htColsAndValues);
     
        // The result is whatever performInsert reports for the built column table.
        return DBQueryAssistant.performInsert("T_PRF_SMIS_VOLUME", con, htColsAndValues);
    }
  
    /* Insert custom values into table */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
        // The caller's table is sent as is; only the presence of the two keys is checked, and the
        // values are neither converted nor compared with the sentinels.
        if(con == null || htinput == null)
        	throw new SQLException("ERROR invalid input");
     
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        	throw new SQLException(" ERROR: key TIME_ID not found");
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        	throw new SQLException(" ERROR: key ELEMENT_ID not found");
     
        return DBQueryAssistant.performInsert("T_PRF_SMIS_VOLUME", con, htinput);
    }

    /* Update current values into table */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Keys go into the where clause and the other set fields into the SET list, so this update
        // never changes TIME_ID or ELEMENT_ID and skips any column still at its sentinel.
        htColsAndValues.clear();
        htWhereClause.clear();
     
 		if (m_TimeId != Integer.MIN_VALUE)
        	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
        	throw new SQLException("ERROR: key TIME_ID not found");
     
		if (m_ElementId != Integer.MIN_VALUE)
        	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
        	throw new SQLException("ERROR: key ELEMENT_ID not found");
     
        setNonKeyValues(htColsAndValues);
     
        if (!(htWhereClause.size() > 0))
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
     
        // Returns the count that performUpdate reports.
        return DBQueryAssistant.performUpdate("T_PRF_SMIS_VOLUME", con, htColsAndValues, htWhereClause);
    }

    

    /* Update custom values into table */
    public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
    {
        // There is no key check here, so the caller's where clause alone decides which rows
        // change.
        if (con==null || htinput==null || htWhereClause ==null)
        	throw new SQLException("ERROR invalid input");
     
        return DBQueryAssistant.performUpdate("T_PRF_SMIS_VOLUME", con, htinput, htWhereClause);
    }
    
    /* Update custom values into table */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
        if (con==null || htinput==null)
        	throw new SQLException("ERROR invalid input");
     
        // Key values are copied from htinput into the where clause but also stay in htinput, so
        // the update sets them to the same values they are matched on.
        htWhereClause.clear();
     
         if (htinput.get(getColumnInfo("TIME_ID")) != null)
        	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        else
         	throw new SQLException(" ERROR: key TIME_ID not found");
         if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
        	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        else
         	throw new SQLException(" ERROR: key ELEMENT_ID not found");
     
        if (!(htWhereClause.size() > 0))
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
     
        return DBQueryAssistant.performUpdate("T_PRF_SMIS_VOLUME", con, htinput, htWhereClause);
    }

    /* Delete the values specified in the primary key */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Deletes by this object's two key fields; non-key fields play no part.
        htWhereClause.clear();
     
 		if (m_TimeId != Integer.MIN_VALUE)
        	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
        	throw new SQLException("ERROR: key TIME_ID not found");
     
		if (m_ElementId != Integer.MIN_VALUE)
        	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
        	throw new SQLException("ERROR: key ELEMENT_ID not found");
     
        if (!(htWhereClause.size() > 0))
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
     
        return DBQueryAssistant.performDelete("T_PRF_SMIS_VOLUME", con, htWhereClause);
    }

    
    /* Delete the values specified in the input */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
    {
        if (con==null || htinput==null)
        	throw new SQLException("ERROR invalid input");
     
        // Only TIME_ID and ELEMENT_ID from htinput shape the delete, and any other entries are
        // ignored.
        htWhereClause.clear();
     
         if (htinput.get(getColumnInfo("TIME_ID")) != null)
        	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        else
         	throw new SQLException(" ERROR: key TIME_ID not found");
         if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
        	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        else
         	throw new SQLException(" ERROR: key ELEMENT_ID not found");
     
        if (!(htWhereClause.size() > 0))
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
     
        return DBQueryAssistant.performDelete("T_PRF_SMIS_VOLUME", con, htWhereClause);
    }

    /* Delete elements defined by parameters in the Hashtable */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
    {
        // Unlike delete(con, htinput), this takes the where clause as given with no key check, so
        // it can match many rows.
        if (con==null || htWhereClause==null)
        	throw new SQLException("ERROR invalid input");
     
        return DBQueryAssistant.performDelete("T_PRF_SMIS_VOLUME", con, htWhereClause);
    }

    /* retrieve values based on primary key */
    @Override
    public boolean retrieve(DBConnection con)  throws SQLException
    {
    	// res stays false when no row matches, and the fields then keep their present values.
    	boolean res = false;
        htWhereClause.clear();
     
 		if (m_TimeId != Integer.MIN_VALUE)
        	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        else
        	throw new SQLException("ERROR: key TIME_ID not found");
     
		if (m_ElementId != Integer.MIN_VALUE)
        	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        else
        	throw new SQLException("ERROR: key ELEMENT_ID not found");
     
        if (!(htWhereClause.size() > 0))
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
     
        DBResultSet DBrs = null;
        try{
			// Only the first row returned is copied into this object.
			DBrs = 
				DBQueryAssistant.performRetrieve("T_PRF_SMIS_VOLUME", con, htWhereClause, null);
			if (DBrs.next())
			{
				this.setFields(con, DBrs);
				res = true;
			}
        }finally{
        	// DBrs stays null if performRetrieve throws, so this check keeps the finally block
        	// from replacing that exception with a NullPointerException; the statement is closed
        	// whether or not a row was found.
        	if (DBrs != null){
        		DBrs.getStatement().close();
        	}
        }
        return res;
    }
    
    /* retrieve values based on passed values in the Hashtable */
    public static SmisVolume retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput)  throws SQLException
    {
    	// A fresh local table, so calls to this static method share no where clause state.
    	Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
    	SmisVolume el = null;
        if (con==null || htinput==null)
        	throw new SQLException("ERROR invalid input");
     
       if (htinput.get(getColumnInfo("TIME_ID")) != null)
        	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        else
     	   throw new SQLException(" ERROR: key TIME_ID not found");
        if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
        	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        else
     	   throw new SQLException(" ERROR: key ELEMENT_ID not found");
     
        if (!(htWhereClause.size() > 0))
        	throw new SQLException("Method does not work as no primary keys are specified for this table");
     
        DBResultSet DBrs = null;
        try{
			DBrs = 
				DBQueryAssistant.performRetrieve("T_PRF_SMIS_VOLUME", con, htWhereClause, null);
			if (DBrs.next())
			{
				el = new SmisVolume();
				el.setFields(con, DBrs);
			}
        }finally{
        	if (DBrs != null){
        		DBrs.getStatement().close();
        	}
        }
        // Returns null when no row matches; otherwise returns a new object filled from the first
        // row.
        return el;
    }

    /* set member values from db */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException
    {
        // Reads every column by name from the current row into the inherited setters; the caller
        // must already have moved DBrs onto a row, as retrieve does with next().
        setTimeId(DBrs.getInt("TIME_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setTotalIo(DBrs.getLong("TOTAL_IO"));
        setTotalHitIo(DBrs.getLong("TOTAL_HIT_IO"));
        setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
        setIoTime(DBrs.getLong("IO_TIME"));
        setReadIo(DBrs.getLong("READ_IO"));
        setReadHitIo(DBrs.getLong("READ_HIT_IO"));
        setReadIoTime(DBrs.getLong("READ_IO_TIME"));
        setReadHitIoTime(DBrs.getLong("READ_HIT_IO_TIME"));
        setReadSeqIo(DBrs.getLong("READ_SEQ_IO"));
        setReadSeqHitIo(DBrs.getLong("READ_SEQ_HIT_IO"));
        setKbytesRead(DBrs.getLong("KBYTES_READ"));
        setWriteIo(DBrs.getLong("WRITE_IO"));
        setWriteHitIo(DBrs.getLong("WRITE_HIT_IO"));
        setWriteIoTime(DBrs.getLong("WRITE_IO_TIME"));
        setWriteHitIoTime(DBrs.getLong("WRITE_HIT_IO_TIME"));
        setWriteSeqIo(DBrs.getLong("WRITE_SEQ_IO"));
        setWriteSeqHitIo(DBrs.getLong("WRITE_SEQ_HIT_IO"));
        setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
        setIdleTime(DBrs.getLong("IDLE_TIME"));
        // Read with getShort to match the short type of the M_VOL_UTIL field.
        setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
        setReadNrmIo(DBrs.getLong("READ_NRM_IO"));
        setReadNrmHitIo(DBrs.getLong("READ_NRM_HIT_IO"));
        setWriteNrmIo(DBrs.getLong("WRITE_NRM_IO"));
        setWriteNrmHitIo(DBrs.getLong("WRITE_NRM_HIT_IO"));
    }
    /**
     * htinput becomes the cursor's where clause and goes to the SmisVolumeCursor constructor
     * without any key check.
     */
    public static SmisVolumeCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Vector<String> columns) throws SQLException{
        return new SmisVolumeCursor(con,htinput,columns);
    }
}
