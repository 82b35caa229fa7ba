package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDsarrayTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class generates one instance object of the DS array collected in one sampling interval.   
 * It represents the whole DS array status value for one collection interval.
 * Data: TIME_ID, SNAPSHOT_ID, ELEMENT_ID, INTERVAL_LEN, SAMPLE_TIME, ..., DEV_ID.
 * Sub-class: TDsarrayCursor
 *
 * 
 * @see com.ibm.tpc.infrastructure.database.tables.TPrfTDsarrayTable 
 */
public class TDsarray extends TPrfTDsarrayTable 
{
	/**
	 * Define a cursor for this object
	 * 
	 *
	 */
    public static class TDsarrayCursor extends DBCursor
    {
    	/**
    	 * Private TDsarray current object.
    	 */
	    private TDsarray element = new TDsarray();
	    /**
	     * DB connection.
	     */
	    private DBConnection con;
	    
    	/**
    	 * Constructor function for DB cursor.
    	 * @param con DBConnection A DB connection to query data.
    	 * @param htWhereClause Hashtable The where clause of SQL.
    	 * @param columns Vector The result set columns in SQL.
    	 * @throws SQLException Throw exception if SQL error.
    	 */
        public TDsarrayCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
		    // The table name given to the cursor must match the one used by the DBQueryAssistant
		    // calls below.
		    super("T_PRF_T_DSARRAY",con,htWhereClause,columns);
		    // The connection is kept so that getObject and getAttributes can pass it to setFields.
		    this.con = con;
        }
        
        /**
         * Build a new object from the current row of the result set.
         * @return TDsarray A TDsarray instance.
         * @throws SQLException Throw exception if SQL error.
         */
        public TDsarray getObject() throws SQLException
        {
        	TDsarray el = null;    	
		    // A null DBrs gives a null result rather than an exception, so callers must check for
		    // null.
		    if (DBrs != null )
		    {
		    	// A fresh TDsarray is built per call, so the returned object stays independent of
		    	// later cursor moves. This costs one allocation per row, unlike getAttributes.
		    	el = new TDsarray();
			    el.setFields(con,DBrs);
		    }
		    return el;			    
        }
        
        /**
         * Fill the reused element with the current row of the result set.
         * @return TDsarray A TDsarray instance.
         * @throws SQLException Throw exception if SQL error.
         */
        public TDsarray getAttributes() throws SQLException
        {
        	// A null DBrs returns null, and element is left as it was after the last fill.
        	if (DBrs != null )
		    {
			    // The same element instance is refilled on every call, so a caller that keeps the
			    // returned reference will see it change when the cursor moves. Use getObject when
			    // each row must survive as its own object.
			    element.setFields(con,DBrs);
			    return element;
		    }
        	return null;
        }    
    }
	
    /**
     * Public static function to get a TDsarray cursor.
     * @param con DBConnection A DB connection to query data.
     * @param htWhereClause Hashtable The where clause of SQL.
     * @param columns Vector The result set columns in SQL.
     * @return TDsarrayCursor A TDsarray cursor instance.
     * @throws SQLException Throw exception if SQL error.
     */
    public static TDsarrayCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
       // The cursor is built with the where clause and column list as given; null or empty
       // handling is left to DBCursor.
       return new TDsarrayCursor(con, htWhereClause, columns);
    }
	    
    /**
     * Constructor function which clears all fields.
     *
     */
    public TDsarray()
    {
    	// clear() puts every field into its unset state, so insert, update, delete and retrieve
    	// reject this object until the key fields are set.
    	clear();
    }
    
    /**
     * Constructor function with specified parameter.
     */
    public TDsarray(int TimeId,int SnapshotId,int ElementId,int IntervalLen,short Zone,short SampleTime,short SampleNum,int RecId,int NumVols,double BackReadIo,double BackWriteIo,double BackReadKb,double BackWriteKb,double BackReadTime,double BackWriteTime,double FrntReadNrmIo,double FrntWriteNrmIo,double FrntReadSeqIo,double FrntWriteSeqIo,double FrntReadNrmHits,double FrntWriteNrmHits,double FrntReadSeqHits,double FrntWriteSeqHits,double FrntReadKb,double FrntWriteKb,double FrntReadTime,double FrntWriteTime,double FrntD2cNrm,double FrntD2cSeq,double FrntC2d,double FrntDfwNrmIo,double FrntDfwSeqIo,double FrntDelayIo,double FrntRmr,double FrntRmrHits,double FrntQwp,short MUtilPerc,double FrntXrcXfrTrks,double FrntHpfReadIo,double FrntHpfWriteIo,int DevId)
	{
		// clear() runs first so that any field the parent defines beyond these arguments starts
		// unset rather than holding a default.
		clear();
		// Passing Integer.MIN_VALUE or Short.MIN_VALUE for a key argument leaves that key unset,
		// and a later insert throws for it.
		super.m_TimeId = TimeId;
		super.m_SnapshotId = SnapshotId;
		super.m_ElementId = ElementId;
		super.m_IntervalLen = IntervalLen;
		super.m_Zone = Zone;
		super.m_SampleTime = SampleTime;
		super.m_SampleNum = SampleNum;
		super.m_RecId = RecId;
		super.m_NumVols = NumVols;
		super.m_BackReadIo = BackReadIo;
		super.m_BackWriteIo = BackWriteIo;
		super.m_BackReadKb = BackReadKb;
		super.m_BackWriteKb = BackWriteKb;
		super.m_BackReadTime = BackReadTime;
		super.m_BackWriteTime = BackWriteTime;
		super.m_FrntReadNrmIo = FrntReadNrmIo;
		super.m_FrntWriteNrmIo = FrntWriteNrmIo;
		super.m_FrntReadSeqIo = FrntReadSeqIo;
		super.m_FrntWriteSeqIo = FrntWriteSeqIo;
		super.m_FrntReadNrmHits = FrntReadNrmHits;
		super.m_FrntWriteNrmHits = FrntWriteNrmHits;
		super.m_FrntReadSeqHits = FrntReadSeqHits;
		super.m_FrntWriteSeqHits = FrntWriteSeqHits;
		super.m_FrntReadKb = FrntReadKb;
		super.m_FrntWriteKb = FrntWriteKb;
		super.m_FrntReadTime = FrntReadTime;
		super.m_FrntWriteTime = FrntWriteTime;
		super.m_FrntD2cNrm = FrntD2cNrm;
		super.m_FrntD2cSeq = FrntD2cSeq;
		super.m_FrntC2d = FrntC2d;
		super.m_FrntDfwNrmIo = FrntDfwNrmIo;
		super.m_FrntDfwSeqIo = FrntDfwSeqIo;
		super.m_FrntDelayIo = FrntDelayIo;
		super.m_FrntRmr = FrntRmr;
		super.m_FrntRmrHits = FrntRmrHits;
		super.m_FrntQwp = FrntQwp;
		super.m_MUtilPerc = MUtilPerc;
		super.m_FrntXrcXfrTrks = FrntXrcXfrTrks;
		super.m_FrntHpfReadIo = FrntHpfReadIo;
		super.m_FrntHpfWriteIo = FrntHpfWriteIo;
		super.m_DevId = DevId;
	}
	
	/**
	 * Set the value of current TDsarray instance into Hashtable which will be used in SQL.
	 * @param htColsAndValues Hashtable A Hashtable which will be used to store some value.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE, Short.MIN_VALUE and Double.MIN_VALUE act as "not set" markers here. A
		// field still holding its marker is left out of the map, so the column gets no value from
		// this object. A real measurement equal to a marker is skipped in the same way.
		if (super.m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(super.m_SnapshotId));
		if (super.m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(super.m_SampleTime));
		if (super.m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(super.m_SampleNum));
		if (super.m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(super.m_RecId));
		if (super.m_NumVols != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(super.m_NumVols));
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. A stored
		// 0.0 or a negative value is therefore always written; only the exact value 4.9E-324 is
		// treated as unset.
		if (super.m_BackReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_IO"),String.valueOf(super.m_BackReadIo));
		if (super.m_BackWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"),String.valueOf(super.m_BackWriteIo));
		if (super.m_BackReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_KB"),String.valueOf(super.m_BackReadKb));
		if (super.m_BackWriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"),String.valueOf(super.m_BackWriteKb));
		if (super.m_BackReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_READ_TIME"),String.valueOf(super.m_BackReadTime));
		if (super.m_BackWriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"),String.valueOf(super.m_BackWriteTime));
		if (super.m_FrntReadNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"),String.valueOf(super.m_FrntReadNrmIo));
		if (super.m_FrntWriteNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"),String.valueOf(super.m_FrntWriteNrmIo));
		if (super.m_FrntReadSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"),String.valueOf(super.m_FrntReadSeqIo));
		if (super.m_FrntWriteSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"),String.valueOf(super.m_FrntWriteSeqIo));
		if (super.m_FrntReadNrmHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"),String.valueOf(super.m_FrntReadNrmHits));
		if (super.m_FrntWriteNrmHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"),String.valueOf(super.m_FrntWriteNrmHits));
		if (super.m_FrntReadSeqHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"),String.valueOf(super.m_FrntReadSeqHits));
		if (super.m_FrntWriteSeqHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"),String.valueOf(super.m_FrntWriteSeqHits));
		if (super.m_FrntReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_KB"),String.valueOf(super.m_FrntReadKb));
		if (super.m_FrntWriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"),String.valueOf(super.m_FrntWriteKb));
		if (super.m_FrntReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"),String.valueOf(super.m_FrntReadTime));
		if (super.m_FrntWriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"),String.valueOf(super.m_FrntWriteTime));
		if (super.m_FrntD2cNrm != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"),String.valueOf(super.m_FrntD2cNrm));
		if (super.m_FrntD2cSeq != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"),String.valueOf(super.m_FrntD2cSeq));
		if (super.m_FrntC2d != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_C2D"),String.valueOf(super.m_FrntC2d));
		if (super.m_FrntDfwNrmIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"),String.valueOf(super.m_FrntDfwNrmIo));
		if (super.m_FrntDfwSeqIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"),String.valueOf(super.m_FrntDfwSeqIo));
		if (super.m_FrntDelayIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"),String.valueOf(super.m_FrntDelayIo));
		if (super.m_FrntRmr != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_RMR"),String.valueOf(super.m_FrntRmr));
		if (super.m_FrntRmrHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"),String.valueOf(super.m_FrntRmrHits));
		if (super.m_FrntQwp != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_QWP"),String.valueOf(super.m_FrntQwp));
		if (super.m_MUtilPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_UTIL_PERC"),String.valueOf(super.m_MUtilPerc));
		if (super.m_FrntXrcXfrTrks != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"),String.valueOf(super.m_FrntXrcXfrTrks));
		if (super.m_FrntHpfReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"),String.valueOf(super.m_FrntHpfReadIo));
		if (super.m_FrntHpfWriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"),String.valueOf(super.m_FrntHpfWriteIo));
		if (super.m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(super.m_DevId));

	}
	
	/**
	 * Cover the found method in parent class. Insert values to database.
	 * @param con DBConnection A valid connection object with which the update is executed.  
	 * @return boolean Insert success.
	 * @throws SQLException Exception report if error.
	 */ 
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an instance map reused by insert and update, so this object is not
		// meant to run both at once from different threads.
		htColsAndValues.clear();
		if (super.m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(super.m_TimeId));
		if (super.m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(super.m_ElementId));
		if (super.m_IntervalLen == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(super.m_IntervalLen));
		if (super.m_Zone == Short.MIN_VALUE)
			throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(super.m_Zone));
		// The four key columns are checked and put first, so a missing key throws before any
		// non-key value is gathered. The shared htColsAndValues map is cleared at the start, so
		// nothing from an earlier insert or update on this object leaks into this one.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_DSARRAY", con, htColsAndValues);
	}
    
    /**
     * Cover the found method in parent class. Insert values to database.
     *This method may be used if you select the values to insert based on a DBConnection, and a Hashtable object.
     * All key fields must be specified in this Hashtable.
     * @param con DBConnection A valid connection object with which the update is executed.
     * @param htinput Hashtable Store the inserted information.
     * @return boolean Insert success.
     * @throws SQLException Exception report if error.
     */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
	   if (con == null || htinput == null)			
		   throw new SQLException("ERROR invalid input");				
       // Only the presence of the four key columns is checked. Their values are passed through
       // unchanged, and any other entries in htinput are inserted as given.
       if (htinput.get(getColumnInfo("TIME_ID")) == null)
   		throw new SQLException(" ERROR: key TIME_ID not found");
       if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
   		throw new SQLException(" ERROR: key ELEMENT_ID not found");
       if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
   		throw new SQLException(" ERROR: key INTERVAL_LEN not found");
       if (htinput.get(getColumnInfo("ZONE")) == null)
   		throw new SQLException(" ERROR: key ZONE not found");
       return DBQueryAssistant.performInsert("T_PRF_T_DSARRAY", con, htinput);
    }
   
   /**
    * Cover the fond method in parent class. Update values in database.
    * @param con DBConnection A valid connection object with which the update is executed.
    * @return int Update success.
    * @throws SQLException Exception report if error.
    */
   public int update(DBConnection con) throws SQLException
    {
	// Both instance maps are cleared first, so a failed key check leaves them empty rather than
	// holding half of an older statement.
	htColsAndValues.clear();	
        htWhereClause.clear();
        if (super.m_TimeId == Integer.MIN_VALUE)
    		throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(super.m_TimeId));
        if (super.m_ElementId == Integer.MIN_VALUE)
    		throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(super.m_ElementId));
        if (super.m_IntervalLen == Integer.MIN_VALUE)
    		throw new SQLException("ERROR: key INTERVAL_LEN not found");
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(super.m_IntervalLen));
        if (super.m_Zone == Short.MIN_VALUE)
    		throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(super.m_Zone));
        // The key columns go into the where clause only; setNonKeyValues never puts TIME_ID,
        // ELEMENT_ID, INTERVAL_LEN or ZONE into the set list, so an update through this object
        // cannot change its own key.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_PRF_T_DSARRAY",con,htColsAndValues,htWhereClause);				
    }
   
   /**
    * Cover the found method in parent class. Update values to database.
    * This method is used if you select values to update based on a DBConnection, and a Hashtable object.
    * The key values of this Hashtable form the where clause. All key fields must be specified in this Hashtable.
    * @param con DBConnection A valid connection object with which the update is executed
    * @param htinput Hashtable Store the updated information. 
    * @return int Update success.
    * @throws SQLException Exception report if error.
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
       if (con == null || htinput == null)			
		throw new SQLException("ERROR invalid input");	
       // The where clause is rebuilt from htinput alone; the key fields of this object are
       // ignored.
       htWhereClause.clear();  	         
       if (htinput.get(getColumnInfo("TIME_ID")) == null)
    	  throw new SQLException(" ERROR: key TIME_ID not found");
       htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
       if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
     	  throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
       if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
     	  throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
       if (htinput.get(getColumnInfo("ZONE")) == null)
     	  throw new SQLException(" ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
       if (htWhereClause.size() == 0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");
       // htinput serves both as the set list and as the source of the where clause, so the key
       // columns are also written back with their own values.
       return DBQueryAssistant.performUpdate("T_PRF_T_DSARRAY",con,htinput,htWhereClause);				
     }
   
   /**
    * Cover the found method in parent class. Delete the related value in database.
    * @param con DBConnection A valid connection object with which the update is executed.
    * @return int Delete success.
    * @throws SQLException Exception report if error.
    */
   public int delete(DBConnection con) throws SQLException
    {
       // The delete targets exactly the row whose four key fields match this object. All four must
       // be set, or it throws before touching the database.
       htWhereClause.clear();
       if (super.m_TimeId == Integer.MIN_VALUE)
   		throw new SQLException("ERROR: key TIME_ID not found");
       htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(super.m_TimeId));
       if (super.m_ElementId == Integer.MIN_VALUE)
   		throw new SQLException("ERROR: key ELEMENT_ID not found");
       htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(super.m_ElementId));
       if (super.m_IntervalLen == Integer.MIN_VALUE)
   		throw new SQLException("ERROR: key INTERVAL_LEN not found");
       htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(super.m_IntervalLen));
       if (super.m_Zone == Short.MIN_VALUE)
   		throw new SQLException("ERROR: key ZONE not found");
       htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(super.m_Zone));
       if (htWhereClause.size() == 0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");
       return DBQueryAssistant.performDelete("T_PRF_T_DSARRAY",con,htWhereClause);				
    }
   
   /**
    * Cover the found method in parent class.Delete the related value in database.
    * The htinput parameter must contain the values of the keys of this object. 
    * @param con DBConnection A valid connection object with which the update is executed.
    * @param htinput Hashtable Store the condition information. 
    * @return int Delete success.
    * @throws SQLException Exception report if error.
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
	      if (con == null || htinput == null)			
		    throw new SQLException("ERROR invalid input");	
	      // Only the four key columns are copied into the where clause. Any other entry in htinput
	      // does not narrow the delete.
	      htWhereClause.clear();      
	      if (htinput.get(getColumnInfo("TIME_ID")) == null)
	    	throw new SQLException(" ERROR: key TIME_ID not found");
	      htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
	      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
	     	throw new SQLException(" ERROR: key ELEMENT_ID not found");
	      htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
	      if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
	     	throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	      htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
	      if (htinput.get(getColumnInfo("ZONE")) == null)
	    	throw new SQLException(" ERROR: key ZONE not found");
	      htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
	      if (htWhereClause.size() == 0)
	             throw new SQLException("Method does not work as no primary keys are specified for this table");
	    return DBQueryAssistant.performDelete("T_PRF_T_DSARRAY",con,htWhereClause);				
    }
   
   /**
    * Cover the found the method in parent class.Retrieve data from database.
    * @param con DBConnection A valid connection object with which the update is executed.
    * @return boolean Retrieve success.
    * @throws SQLException Exception report if error.
    */
   public boolean retrieve(DBConnection con) throws SQLException
   {
	    htWhereClause.clear();
	    if (super.m_TimeId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key TIME_ID not found");
	    htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(super.m_TimeId));
	    if (super.m_ElementId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key ELEMENT_ID not found");
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(super.m_ElementId));
	    if (super.m_IntervalLen == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key INTERVAL_LEN not found");
	    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(super.m_IntervalLen));
	    if (super.m_Zone == Short.MIN_VALUE)
		throw new SQLException("ERROR: key ZONE not found");
	    htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(super.m_Zone));
	    if (htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    DBResultSet DBrs = null;
	    boolean res = false;
	    try
	    {
		DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSARRAY",con,htWhereClause, null);
		// Only the first matching row is read. With a full key there should be at most one match.
		if (DBrs.next() == true )
	        {
		    // The object is overwritten from the row, and every column is replaced, including
		    // non-key fields set earlier.
		    setFields(con, DBrs);		    
		    res = true;
	        }
	    }
	    finally { if (DBrs != null) DBrs.getStatement().close();}
	    // false means no row matched. In that case the object keeps the values it had before the
	    // call.
	    return res;
    }
   
   /**
    * Cover the found method in parent class.Retrieve data from database.
    * The htinput parameter must contain the values of the keys of this object.
    * @param con DBConnection A valid connection object with which the update is executed.
    * @param htinput Hashtable Store the retrieve informaiton.
    * @return TDsarray Return a TDsarray instance if exists. Return null if the instance not exists.
    * @throws SQLException Exception report if error.
    */
   public static TDsarray retrieve(DBConnection con, Hashtable htinput) throws SQLException
   {
	    if (con == null || htinput == null)			
	    throw new SQLException("ERROR invalid input");	
	    // A local map is used because this method is static and cannot use the instance
	    // htWhereClause. This also keeps it from disturbing any TDsarray.
	    Hashtable htWhereClause = new Hashtable();
	    TDsarray el = null;  
	    if (htinput.get(getColumnInfo("TIME_ID")) == null)
		throw new SQLException(" ERROR: key TIME_ID not found");
	    htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
	    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		throw new SQLException(" ERROR: key ELEMENT_ID not found");
	    htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
	    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
		throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
	    if (htinput.get(getColumnInfo("ZONE")) == null)
		throw new SQLException(" ERROR: key ZONE not found");
	    htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
	    if (htWhereClause.size() == 0)
	         throw new SQLException("Method does not work as no primary keys are specified for this table");
	    DBResultSet DBrs = null;
	    try
	    {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSARRAY",con,htWhereClause,null);
			if (DBrs.next() == true )
		    {
				el = new TDsarray();
			    el.setFields(con, DBrs);
		    }
	    }
	    finally { if (DBrs != null) DBrs.getStatement().close();}
	    // null means no row matched the given keys. A found row always comes back as a new
	    // instance.
	    return el;
   }
   
   /**
    *Static function provided by parent class.Update database with specified condition.
    * @param con DBConnection A valid connection object with which the update is executed.
    * @param htinput Hashtable Store the updated information. 
    * @param htWhereClause Hashtable Store condition information.
    * @return int Update success.
    * @throws SQLException Exception report if error.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
	   // No key check is done, so the where clause may select many rows, or all rows if it is
	   // empty. The null checks are the only guard.
	   if (con == null || htinput == null || htWhereClause == null)			
		   throw new SQLException("ERROR invalid input");
 	   return DBQueryAssistant.performUpdate("T_PRF_T_DSARRAY",con,htinput,htWhereClause);				
   }
   
   /**
    * Static function provided by parent class.Delete data from database with specified condition.
    * @param con DBConnection A valid connection object with which the update is executed.
    * @param htWhereClause Hashtable Store condition information. 
    * @return int Delete success.
    * @throws SQLException Exception report if error.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
	   // With an empty where clause the match is left entirely to performDelete, so one call can
	   // remove every row in the table.
	   if (con == null || htWhereClause == null)			
		   throw new SQLException("ERROR invalid input");
	   return DBQueryAssistant.performDelete("T_PRF_T_DSARRAY",con,htWhereClause);				
    }
   
   /**
    * Cover the found, Fill in the data fields of the object from the result set.
    * @param con DBConnection A valid connection object with which the update is executed.
    * @param DBrs DBResultSet Result set of SQL.
    * @throws SQLException Exception report if error.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
	    // The setters are fed straight from the row. How a SQL NULL column reads back depends on
	    // DBResultSet, so it may land here as 0 rather than as an unset marker.
	    setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE, SAMPLE_TIME, SAMPLE_NUM and M_UTIL_PERC are read as short to match the short
		// fields. A column value outside the short range cannot be held exactly.
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setBackReadIo(DBrs.getDouble("BACK_READ_IO"));
		setBackWriteIo(DBrs.getDouble("BACK_WRITE_IO"));
		setBackReadKb(DBrs.getDouble("BACK_READ_KB"));
		setBackWriteKb(DBrs.getDouble("BACK_WRITE_KB"));
		setBackReadTime(DBrs.getDouble("BACK_READ_TIME"));
		setBackWriteTime(DBrs.getDouble("BACK_WRITE_TIME"));
		setFrntReadNrmIo(DBrs.getDouble("FRNT_READ_NRM_IO"));
		setFrntWriteNrmIo(DBrs.getDouble("FRNT_WRITE_NRM_IO"));
		setFrntReadSeqIo(DBrs.getDouble("FRNT_READ_SEQ_IO"));
		setFrntWriteSeqIo(DBrs.getDouble("FRNT_WRITE_SEQ_IO"));
		setFrntReadNrmHits(DBrs.getDouble("FRNT_READ_NRM_HITS"));
		setFrntWriteNrmHits(DBrs.getDouble("FRNT_WRITE_NRM_HITS"));
		setFrntReadSeqHits(DBrs.getDouble("FRNT_READ_SEQ_HITS"));
		setFrntWriteSeqHits(DBrs.getDouble("FRNT_WRITE_SEQ_HITS"));
		setFrntReadKb(DBrs.getDouble("FRNT_READ_KB"));
		setFrntWriteKb(DBrs.getDouble("FRNT_WRITE_KB"));
		setFrntReadTime(DBrs.getDouble("FRNT_READ_TIME"));
		setFrntWriteTime(DBrs.getDouble("FRNT_WRITE_TIME"));
		setFrntD2cNrm(DBrs.getDouble("FRNT_D2C_NRM"));
		setFrntD2cSeq(DBrs.getDouble("FRNT_D2C_SEQ"));
		setFrntC2d(DBrs.getDouble("FRNT_C2D"));
		setFrntDfwNrmIo(DBrs.getDouble("FRNT_DFW_NRM_IO"));
		setFrntDfwSeqIo(DBrs.getDouble("FRNT_DFW_SEQ_IO"));
		setFrntDelayIo(DBrs.getDouble("FRNT_DELAY_IO"));
		setFrntRmr(DBrs.getDouble("FRNT_RMR"));
		setFrntRmrHits(DBrs.getDouble("FRNT_RMR_HITS"));
		setFrntQwp(DBrs.getDouble("FRNT_QWP"));
		setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
		setFrntXrcXfrTrks(DBrs.getDouble("FRNT_XRC_XFR_TRKS"));
		setFrntHpfReadIo(DBrs.getDouble("FRNT_HPF_READ_IO"));
		setFrntHpfWriteIo(DBrs.getDouble("FRNT_HPF_WRITE_IO"));
		setDevId(DBrs.getInt("DEV_ID"));
	}
}
