/*
 * Maps rows of the T_PRF_SVC_VDISK table, keyed by TIME_ID and ELEMENT_ID, onto objects whose
 * fields come from the superclass. Insert, update, delete and retrieve all run through
 * DBQueryAssistant. Instance methods build their column and WHERE maps from the object's own
 * fields and treat each type's MIN_VALUE as not set. The Hashtable overloads instead take maps the
 * caller builds, keyed by getColumnInfo results. Instance methods share the inherited
 * htColsAndValues and htWhereClause maps and clear them at the start of each call. Reads end in
 * setFields, either after a keyed retrieve or row by row from the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcVdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class for the table T_PRF_SVC_VDISK
 * 
 * 
 */


public 
class SvcVdisk extends TPrfSvcVdiskTable
{

    /**
     * Walks the rows of a query on T_PRF_SVC_VDISK, with the WHERE map and column list passed
     * unchanged to DBCursor; it keeps the connection so each row can be handed to setFields.
     */
    public static class SvcVdiskCursor
	extends DBCursor {

	 /**
	  * Single instance reused by getAttributes, so each call overwrites the object that the
	  * previous call returned.
	  */
	 private SvcVdisk  element = new SvcVdisk();
	private DBConnection  con;

	public SvcVdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
	{
	    super("T_PRF_SVC_VDISK", con, htWhereClause, columns);  
	    this.con=con;
	}

	/**
	 * Returns a new SvcVdisk filled from the current row, or null when the inherited result set
	 * DBrs is null; callers may keep each returned object across next() calls because none is
	 * shared.
	 */
	public SvcVdisk
            getObject()
            throws SQLException
        {
	    SvcVdisk el = null;
	    if (DBrs != null) {
		el = new SvcVdisk();
		el.setFields(con, DBrs);
	    }
	    return el;
        }
	
	/**
	 * Fills the shared element from the current row instead of allocating, so a caller holding the
	 * result across next() calls sees it change to the later row; returns null when DBrs is null.
	 */
	public SvcVdisk
            getAttributes()
            throws SQLException
	{
	    if (DBrs != null) {
		element.setFields(con, DBrs);
		return element;
	    }
	    return null;
	}	

    } // of class SvcVdiskCursor
    

    /**
     * creates a cursor to be used in the following way:</br>
     * <pre><code> 
     *    SvcVdiskCursor cursor = (SvcVdiskCursor)SvcVdisk.getCursor(con,null,null);</br>
     *    while (cursor.next()) {</br>
     *       element = cursor.getObject();</br>
     *       print("got element = "+element+"\n");</br>
     *    }</br>
     *    cursor.end();</br>
     * </code></pre>
     *
     * no other method has to be called from an object of type SvcVdiskCursor
     */
    public static 
    SvcVdiskCursor
	getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
    {
    	// Thin factory; the cursor holds the connection, so the caller must still call end() as
    	// the usage note shows.
    	return new SvcVdiskCursor(con, htWhereClause, columns);
    }

    public
	SvcVdisk()
    {
	// Starts from whatever clear() resets; fields left at their type's MIN_VALUE are skipped by
	// setNonKeyValues and rejected as keys by the instance methods.
	clear(); 
    }
    
    public
	SvcVdisk(int TimeId, int ElementId, int IntervalLen, short NumNodes, long ReadIo, long WriteIo, long ReadKb, long WriteKb, long ReadTime, long WriteTime, int PeakReadTime, int PeakWriteTime, long GmWrites, long GmWriteOlaps, long GmWriteTime, long ReadCacheKb, long WriteCacheKb, long ReadTrks, long WriteTrks, long WriteFastTrks, long WriteThruTrks, long WriteFlshTrks, long WriteOflwTrks, long PrestageTrks, long DestageTrks, long ReadHitTrks, long PrestageHitTrks, long DirtyWriteHitTrks, long HostTime, long MNprfIo, long MNprfKb, short MVolUtil, int DevId)
    {
	// Runs clear first, then assigns every column, so passing a type's MIN_VALUE for an argument
	// leaves that column unset for later inserts and updates.
	clear();
	m_TimeId=TimeId;
	m_ElementId=ElementId;
	m_IntervalLen=IntervalLen;
	m_NumNodes=NumNodes;
	m_ReadIo=ReadIo;
	m_WriteIo=WriteIo;
	m_ReadKb=ReadKb;
	m_WriteKb=WriteKb;
	m_ReadTime=ReadTime;
	m_WriteTime=WriteTime;
	m_PeakReadTime=PeakReadTime;
	m_PeakWriteTime=PeakWriteTime;
	m_GmWrites=GmWrites;
	m_GmWriteOlaps=GmWriteOlaps;
	m_GmWriteTime=GmWriteTime;
	m_ReadCacheKb=ReadCacheKb;
	m_WriteCacheKb=WriteCacheKb;
	m_ReadTrks=ReadTrks;
	m_WriteTrks=WriteTrks;
	m_WriteFastTrks=WriteFastTrks;
	m_WriteThruTrks=WriteThruTrks;
	m_WriteFlshTrks=WriteFlshTrks;
	m_WriteOflwTrks=WriteOflwTrks;
	m_PrestageTrks=PrestageTrks;
	m_DestageTrks=DestageTrks;
	m_ReadHitTrks=ReadHitTrks;
	m_PrestageHitTrks=PrestageHitTrks;
	m_DirtyWriteHitTrks=DirtyWriteHitTrks;
	m_HostTime=HostTime;
	m_MNprfIo=MNprfIo;
	m_MNprfKb=MNprfKb;
	m_MVolUtil=MVolUtil;
	m_DevId=DevId;
    }
    
    /**
     * Adds one entry per non-key column whose field differs from its type's MIN_VALUE, keyed by
     * getColumnInfo and holding the decimal string. For example, m_ReadIo = 42 adds "42" under
     * READ_IO, while m_NumNodes = Short.MIN_VALUE (-32768) leaves NUM_NODES out. The map is not
     * cleared here, so callers clear it first.
     */
    private void
	setNonKeyValues(Hashtable htColsAndValues)
    {
	if (m_IntervalLen != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
	if (m_NumNodes != Short.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("NUM_NODES"), String.valueOf(m_NumNodes));
	if (m_ReadIo != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
	if (m_WriteIo != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
	if (m_ReadKb != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
	if (m_WriteKb != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
	if (m_ReadTime != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
	if (m_WriteTime != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
	if (m_PeakReadTime != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"), String.valueOf(m_PeakReadTime));
	if (m_PeakWriteTime != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"), String.valueOf(m_PeakWriteTime));
	if (m_GmWrites != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("GM_WRITES"), String.valueOf(m_GmWrites));
	if (m_GmWriteOlaps != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"), String.valueOf(m_GmWriteOlaps));
	if (m_GmWriteTime != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"), String.valueOf(m_GmWriteTime));
	if (m_ReadCacheKb != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("READ_CACHE_KB"), String.valueOf(m_ReadCacheKb));
	if (m_WriteCacheKb != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"), String.valueOf(m_WriteCacheKb));
	if (m_ReadTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("READ_TRKS"), String.valueOf(m_ReadTrks));
	if (m_WriteTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_TRKS"), String.valueOf(m_WriteTrks));
	if (m_WriteFastTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"), String.valueOf(m_WriteFastTrks));
	if (m_WriteThruTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"), String.valueOf(m_WriteThruTrks));
	if (m_WriteFlshTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"), String.valueOf(m_WriteFlshTrks));
	if (m_WriteOflwTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"), String.valueOf(m_WriteOflwTrks));
	if (m_PrestageTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"), String.valueOf(m_PrestageTrks));
	if (m_DestageTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"), String.valueOf(m_DestageTrks));
	if (m_ReadHitTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"), String.valueOf(m_ReadHitTrks));
	if (m_PrestageHitTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"), String.valueOf(m_PrestageHitTrks));
	if (m_DirtyWriteHitTrks != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_DirtyWriteHitTrks));
	if (m_HostTime != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("HOST_TIME"), String.valueOf(m_HostTime));
	if (m_MNprfIo != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("M_NPRF_IO"), String.valueOf(m_MNprfIo));
	if (m_MNprfKb != Long.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("M_NPRF_KB"), String.valueOf(m_MNprfKb));
	if (m_MVolUtil != Short.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("M_VOL_UTIL"), String.valueOf(m_MVolUtil));
	if (m_DevId != Integer.MIN_VALUE)
	    htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    }
    
    /**
     * Requires both key fields to be set and throws before touching the database otherwise;
     * non-key columns at their sentinel are left out of the insert, and the result is whatever
     * performInsert reports.
     */
    public boolean
    insert(DBConnection con)
	throws SQLException
    {
	// Clearing drops entries left by an earlier call on this object, which would otherwise be
	// inserted again.
	htColsAndValues.clear();
	if (m_TimeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key TIME_ID not found");
	htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	if (m_ElementId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key ELEMENT_ID not found");
	htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	setNonKeyValues(htColsAndValues);
	
    	return(DBQueryAssistant.performInsert("T_PRF_SVC_VDISK", con, htColsAndValues));
    }
    
    /**
     * Inserts the caller's map as is; only the presence of both key entries is checked, not their
     * values or any other column.
     */
    public boolean
    	insert(DBConnection con, Hashtable htinput)
        throws SQLException
    {
    	if(con==null||htinput==null)throw new SQLException("ERROR invalid input");
    	if(htinput.get(getColumnInfo("TIME_ID"))==null)
    		throw new SQLException(" ERROR: key TIME_ID not found");
    	if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
    		throw new SQLException(" ERROR: key ELEMENT_ID not found");
    	return(DBQueryAssistant.performInsert("T_PRF_SVC_VDISK", con, htinput));
    }
    
    /**
     * Puts the key fields in the WHERE map and the set non-key fields in the SET map, so a field
     * still at its sentinel leaves that column unchanged in the row; returns the count from
     * performUpdate.
     */
    public int 
	update(DBConnection con)
	  throws SQLException
    {
	// Both shared maps are cleared so stale keys or values from an earlier call on this object
	// cannot leak into this update.
	htColsAndValues.clear();
	htWhereClause.clear();
	if (m_TimeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key TIME_ID not found");
	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	if (m_ElementId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key ELEMENT_ID not found");
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	setNonKeyValues(htColsAndValues);
	if (htWhereClause.size() == 0)
	  throw new SQLException("Method does not work as no primary keys are specified for this table");
	  int num = 0;
	  num = DBQueryAssistant.performUpdate("T_PRF_SVC_VDISK", con, htColsAndValues, htWhereClause);
	  return(num);
    }
    
    
    /**
     * htinput also serves as the SET map, so its key entries are written back with their own
     * values; the WHERE map holds only the two key entries copied from it.
     */
    public int
	update(DBConnection con, Hashtable htinput)
      throws SQLException
    {
      if(con==null||htinput==null)throw new SQLException("ERROR invalid input");
      htWhereClause.clear();
      if(htinput.get(getColumnInfo("TIME_ID"))==null)
    	  throw new SQLException(" ERROR: key TIME_ID not found");
    	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
    	  throw new SQLException(" ERROR: key ELEMENT_ID not found");
    	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if (htWhereClause.size() == 0)
  	  throw new SQLException("Method does not work as no primary keys are specified for this table");
  	  int num = 0;
  	  num=DBQueryAssistant.performUpdate("T_PRF_SVC_VDISK", con, htinput, htWhereClause);
  	  return(num);
    }
    
    /**
     * Deletes by the object's two key fields only, ignoring every other field, and returns the
     * count that performDelete reports.
     */
    public int 
	delete(DBConnection con)
	  throws SQLException
    {
    	htWhereClause.clear();
	if (m_TimeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key TIME_ID not found");
	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	if (m_ElementId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key ELEMENT_ID not found");
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	if (htWhereClause.size() == 0)
	  throw new SQLException("Method does not work as no primary keys are specified for this table");
	  int num = 0;
	  num = DBQueryAssistant.performDelete("T_PRF_SVC_VDISK", con, htWhereClause);
	  return(num);
    }
    
    /**
     * Only the two key entries of htinput go into the WHERE map; any other entries in it are
     * ignored.
     */
    public int
	delete(DBConnection con, Hashtable htinput)
      throws SQLException
    {
    	if(con==null||htinput==null)throw new SQLException("ERROR invalid input");
      htWhereClause.clear();
      if(htinput.get(getColumnInfo("TIME_ID"))==null)
    	  throw new SQLException(" ERROR: key TIME_ID not found");
    	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
    	  throw new SQLException(" ERROR: key ELEMENT_ID not found");
    	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if(htWhereClause.size()==0) 
    	  throw new SQLException("Method does not work as no primary keys are specified for this table");
      int num = 0;
      num = DBQueryAssistant.performDelete("T_PRF_SVC_VDISK", con, htWhereClause);
      return(num);
  }
	

    /**
     * Loads the row matching the object's keys into this object and returns true; with no match it
     * returns false and leaves the fields as they were.
     */
    public boolean
	retrieve(DBConnection con)
	  throws SQLException
    {
	htWhereClause.clear();
	if (m_TimeId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key TIME_ID not found");
	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	if (m_ElementId == Integer.MIN_VALUE)
	    throw new SQLException("ERROR: key ELEMENT_ID not found");
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	if (htWhereClause.size() == 0)
	  throw new SQLException("Method does not work as no primary keys are specified for this table");
	  DBResultSet DBrs = null;
	  boolean res = false;
	  // DBrs stays null only if performRetrieve itself throws, which is why the finally block
	  // checks it before closing.
	  try {	      
	      DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_VDISK", con, htWhereClause, null);
	      if (DBrs.next()) {
		  setFields(con, DBrs);
		  res = true;
	      }
	  } finally {
	      // Closing the statement in finally releases it even when next() or setFields throws.
	      if (DBrs != null)
		  DBrs.getStatement().close();
	  }   
	return res;
    }
    
    /**
     * Builds a local WHERE map instead of the inherited one because no instance exists yet;
     * returns a new object for the first matching row, or null when none matches.
     */
    public static 
	SvcVdisk retrieve(DBConnection con, Hashtable htinput)
	  throws SQLException
    { 
	  	if(con==null||htinput==null)throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause=new Hashtable();
		SvcVdisk el = null;
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
	  try {	      
	      DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_VDISK", con, htWhereClause, null);
	      if (DBrs.next()) {
	    	  el = new SvcVdisk();
		  	el.setFields(con, DBrs);
	      }
	  } finally {
	      // The statement is closed whether or not a row was found, so the returned object holds
	      // no open database resources.
	      if (DBrs != null)
		  DBrs.getStatement().close();
	  } 
	return el;
 }
    
	/**
	 * Passes both maps straight to performUpdate with only null checks, so the caller decides
	 * which rows match and which columns change.
	 */
	public static int
    	update(DBConnection con, Hashtable htinput,Hashtable htWhereClause)
        throws SQLException
    {
    	if(con==null||htinput==null||htWhereClause==null)
    		throw new SQLException("ERROR invalid input");
    	int num=0;
    	num=DBQueryAssistant.performUpdate("T_PRF_SVC_VDISK",con,htinput,htWhereClause);
      	return(num);
    }	
	/**
	 * Deletes every row matching the caller's WHERE map; unlike the instance delete methods, this
	 * one requires no key entries.
	 */
	public static int
    	deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
    	if(con==null||htWhereClause==null)
    		throw new SQLException("ERROR invalid input");
    	int num=0;
    	num=DBQueryAssistant.performDelete("T_PRF_SVC_VDISK",con,htWhereClause);
      	return(num);
    }	

    /**
     * Copies every column of the current row into the fields through the setters, narrowing
     * NUM_NODES and M_VOL_UTIL to short and the ID and peak-time columns to int. The cursor and
     * both retrieve methods call this only after a row has been positioned.
     */
    protected void
	setFields(DBConnection con, DBResultSet DBrs)
	  throws SQLException
    {
	setTimeId(DBrs.getInt("TIME_ID"));
	setElementId(DBrs.getInt("ELEMENT_ID"));
	setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
	setNumNodes(DBrs.getShort("NUM_NODES"));
	setReadIo(DBrs.getLong("READ_IO"));
	setWriteIo(DBrs.getLong("WRITE_IO"));
	setReadKb(DBrs.getLong("READ_KB"));
	setWriteKb(DBrs.getLong("WRITE_KB"));
	setReadTime(DBrs.getLong("READ_TIME"));
	setWriteTime(DBrs.getLong("WRITE_TIME"));
	setPeakReadTime(DBrs.getInt("PEAK_READ_TIME"));
	setPeakWriteTime(DBrs.getInt("PEAK_WRITE_TIME"));
	setGmWrites(DBrs.getLong("GM_WRITES"));
	setGmWriteOlaps(DBrs.getLong("GM_WRITE_OLAPS"));
	setGmWriteTime(DBrs.getLong("GM_WRITE_TIME"));
	setReadCacheKb(DBrs.getLong("READ_CACHE_KB"));
	setWriteCacheKb(DBrs.getLong("WRITE_CACHE_KB"));
	setReadTrks(DBrs.getLong("READ_TRKS"));
	setWriteTrks(DBrs.getLong("WRITE_TRKS"));
	setWriteFastTrks(DBrs.getLong("WRITE_FAST_TRKS"));
	setWriteThruTrks(DBrs.getLong("WRITE_THRU_TRKS"));
	setWriteFlshTrks(DBrs.getLong("WRITE_FLSH_TRKS"));
	setWriteOflwTrks(DBrs.getLong("WRITE_OFLW_TRKS"));
	setPrestageTrks(DBrs.getLong("PRESTAGE_TRKS"));
	setDestageTrks(DBrs.getLong("DESTAGE_TRKS"));
	setReadHitTrks(DBrs.getLong("READ_HIT_TRKS"));
	setPrestageHitTrks(DBrs.getLong("PRESTAGE_HIT_TRKS"));
	setDirtyWriteHitTrks(DBrs.getLong("DIRTY_WRITE_HIT_TRKS"));
	setHostTime(DBrs.getLong("HOST_TIME"));
	setMNprfIo(DBrs.getLong("M_NPRF_IO"));
	setMNprfKb(DBrs.getLong("M_NPRF_KB"));
	setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
	setDevId(DBrs.getInt("DEV_ID"));
    }

}
