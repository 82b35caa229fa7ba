package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSwitchErrorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** Auto generated obect representing the database table T_PRF_T_SWITCH_ERROR
*  and the query functionality
*/ 
public class TSwitchError extends TPrfTSwitchErrorTable
  {
/** A wrapper class representing the result set of a getCursor query
*  against a table. Allows client to perform iterative retrival
*  of result set.<br> */
    public static class TSwitchErrorCursor extends DBCursor
       {
	    /**
	     * Reused by getAttributes for every row, so a caller holding an earlier result sees it
	     * overwritten by the next call.
	     */
	    private TSwitchError element =  new TSwitchError();
	    private DBConnection con; 
	            
	    /** Constructs a result set object based on the database query.
		*  @param con The database connection object to be used for the query.
		*   @param htWhereClause Where clause used during the query statement.
		*    @param columns Columns to retrieve.
		*/
	    public TSwitchErrorCursor (DBConnection con, Hashtable htWhereClause, 
	    											Vector columns) throws SQLException
	       {
	          // The table name is fixed here. Any where clause and column list go to the base
	          // cursor as given.
	          super ("T_PRF_T_SWITCH_ERROR", con, htWhereClause, columns);             
		      this.con = con;
	       }
	    
	     /** Populates a results set object for the next element
		* @exception If database retrieval error
		*/
	    public TSwitchError getObject() throws SQLException
	       {
		          TSwitchError el = null;
		          // DBrs is the base cursor's current row. Null means there is no row to read, and
		          // then null is returned instead of an object.
		          if (DBrs != null)
		            {
			             // A fresh object is built for each call, so results from earlier calls
			             // stay intact, at the cost of one allocation per row.
			             el =  new TSwitchError();
		                 el.setFields(con, DBrs);
		            }
		          return el;
	       }
		/** Populates a temporary objects attributes for the next call. The
	     * same object is reused on every call so the client
		 * must extract the data of the object before the next call.
		* @exception If database retrieval error
		*/     
	    public TSwitchError getAttributes() throws SQLException
	       {
		          // The shared element is filled only when a row exists. On null the previous
		          // contents stay in element but are not returned.
		          if (DBrs != null)
		             {
				         element.setFields(con, DBrs);
						 return element;
			         }
				  return null;
	       }
    } 

     /** Constructs a result set object based on the database query.
		*  @param con The database connection object to be used for the query.
		*   @param htWhereClause Where clause used during the query statement.
		*    @param columns Columns to retrieve.
	  * @exception If database retrieval error
    */
    public static TSwitchErrorCursor getCursor(DBConnection con, Hashtable htWhereClause,
    											Vector columns)
													 throws SQLException
    {
	        // Only builds the cursor. The query itself runs inside the DBCursor constructor, so
	        // SQL errors surface here.
	        return new TSwitchErrorCursor(con, htWhereClause, columns);
    } 

    /** Constructs an auto generated object with key set (none), cleared attributes
    */
    public TSwitchError() 
    {
        // clear() sets every attribute to its unset marker, so the three key checks in insert,
        // update, delete and retrieve fail until TIME_ID, ELEMENT_ID and ZONE are set.
        clear();
    } 

   /** Constructs an auto generated object, setting the primary keys and attributes.
    *   @param TimeId
    *   @param SnapshotId
    *   @param ElementId
    *   @param IntervalLen
    *   @param Zone
    *   @param SampleTime
    *   @param SampleNum
    *   @param LipCount
    *   @param NosCount
    *   @param ErrorFrames
    *   @param DumpedFrames
    *   @param LinkFailures
    *   @param LossOfSyncCount
    *   @param LossOfSignalCount
    *   @param CrcErrors
    *   @param PrimitiveSeqPrtErrCnt
    *   @param InvalidTransmissionWords
    *   @param FramesTooShort
    *   @param FramesTooLong
    *   @param AddressErrors
    *   @param BufferCreditNotPrvd
    *   @param BufferCreditNotRcvd
    *   @param DelimiterErrors
    *   @param EncodingDisparityErrors
    *   @param LinkResetsTransmitted
    *   @param LinkResetsReceived
    *   @param ClassFramesDiscarded
    *   @param InvalidOrderedSets
    *   @param FbsyFrames
    *   @param PbsyFrames
    *   @param FrjtFrames
    *   @param PrjtFrames
    */
   
    public TSwitchError(int TimeId,int SnapshotId,int ElementId,int IntervalLen,short Zone,
                       short SampleTime,short SampleNum,double LipCount,double NosCount,
                       double ErrorFrames,double DumpedFrames,double LinkFailures,
                       double LossOfSyncCount,double LossOfSignalCount,double CrcErrors,
                       double PrimitiveSeqPrtErrCnt,double InvalidTransmissionWords,
                       double FramesTooShort,double FramesTooLong,double AddressErrors,
                       double BufferCreditNotPrvd,double BufferCreditNotRcvd,double DelimiterErrors,
                       double EncodingDisparityErrors,double LinkResetsTransmitted,double LinkResetsReceived,
                       double ClassFramesDiscarded,double InvalidOrderedSets,double FbsyFrames,
                       double PbsyFrames,double FrjtFrames,double PrjtFrames) 
    {
      // Clears first so any attribute not assigned below still holds its unset marker. Here every
      // one is assigned, so passing a marker value such as Integer.MIN_VALUE for a key gives the
      // same result as leaving it unset.
      clear();
    
			
		    m_TimeId = TimeId;
			
		    m_SnapshotId = SnapshotId;
			
		    m_ElementId = ElementId;
			
		    m_IntervalLen = IntervalLen;
			
		    m_Zone = Zone;
			
		    m_SampleTime = SampleTime;
			
		    m_SampleNum = SampleNum;
			
		    m_LipCount = LipCount;
			
		    m_NosCount = NosCount;
			
		    m_ErrorFrames = ErrorFrames;
			
		    m_DumpedFrames = DumpedFrames;
			
		    m_LinkFailures = LinkFailures;
			
		    m_LossOfSyncCount = LossOfSyncCount;
			
		    m_LossOfSignalCount = LossOfSignalCount;
			
		    m_CrcErrors = CrcErrors;
			
		    m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
			
		    m_InvalidTransmissionWords = InvalidTransmissionWords;
			
		    m_FramesTooShort = FramesTooShort;
			
		    m_FramesTooLong = FramesTooLong;
			
		    m_AddressErrors = AddressErrors;
			
		    m_BufferCreditNotPrvd = BufferCreditNotPrvd;
			
		    m_BufferCreditNotRcvd = BufferCreditNotRcvd;
			
		    m_DelimiterErrors = DelimiterErrors;
			
		    m_EncodingDisparityErrors = EncodingDisparityErrors;
			
		    m_LinkResetsTransmitted = LinkResetsTransmitted;
			
		    m_LinkResetsReceived = LinkResetsReceived;
			
		    m_ClassFramesDiscarded = ClassFramesDiscarded;
			
		    m_InvalidOrderedSets = InvalidOrderedSets;
			
		    m_FbsyFrames = FbsyFrames;
			
		    m_PbsyFrames = PbsyFrames;
			
		    m_FrjtFrames = FrjtFrames;
			
		    m_PrjtFrames = PrjtFrames;
			
    } 
   
    /** Adds every assigned non key attribute to the given column/value table;
    * attributes still holding their "unset" marker value are skipped. */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
		                
		    // Each int attribute equal to Integer.MIN_VALUE, each short equal to -32768 and each
		    // double equal to Double.MIN_VALUE counts as unset and is left out of the table. A
		    // real column value equal to one of these markers cannot be written this way.
		    if ( m_SnapshotId != Integer.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
         	 										String.valueOf(m_SnapshotId));
            
			    }
		    if ( m_IntervalLen != Integer.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),
         	 										String.valueOf(m_IntervalLen));
            
			    }
		    // -32768 is the smallest short value. SAMPLE_TIME and SAMPLE_NUM use it as their unset
		    // marker.
		    if ( m_SampleTime != -32768) 
		       { 
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),
         	 										String.valueOf(m_SampleTime));
            
			    }
		    if ( m_SampleNum != -32768) 
		       { 
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),
         	 										String.valueOf(m_SampleNum));
            
			    }
		    // All counter columns are doubles and share the Double.MIN_VALUE marker. Values are
		    // sent as decimal strings from String.valueOf, for example 12.0 for a count of twelve.
		    if ( m_LipCount != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("LIP_COUNT"),
         	 										String.valueOf(m_LipCount));
            
			    }
		    if ( m_NosCount != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("NOS_COUNT"),
         	 										String.valueOf(m_NosCount));
            
			    }
		    if ( m_ErrorFrames != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("ERROR_FRAMES"),
         	 										String.valueOf(m_ErrorFrames));
            
			    }
		    if ( m_DumpedFrames != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"),
         	 										String.valueOf(m_DumpedFrames));
            
			    }
		    if ( m_LinkFailures != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("LINK_FAILURES"),
         	 										String.valueOf(m_LinkFailures));
            
			    }
		    if ( m_LossOfSyncCount != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"),
         	 										String.valueOf(m_LossOfSyncCount));
            
			    }
		    if ( m_LossOfSignalCount != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"),
         	 										String.valueOf(m_LossOfSignalCount));
            
			    }
		    if ( m_CrcErrors != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("CRC_ERRORS"),
         	 										String.valueOf(m_CrcErrors));
            
			    }
		    if ( m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"),
         	 										String.valueOf(m_PrimitiveSeqPrtErrCnt));
            
			    }
		    if ( m_InvalidTransmissionWords != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),
         	 										String.valueOf(m_InvalidTransmissionWords));
            
			    }
		    if ( m_FramesTooShort != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"),
         	 										String.valueOf(m_FramesTooShort));
            
			    }
		    if ( m_FramesTooLong != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"),
         	 										String.valueOf(m_FramesTooLong));
            
			    }
		    if ( m_AddressErrors != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"),
         	 										String.valueOf(m_AddressErrors));
            
			    }
		    if ( m_BufferCreditNotPrvd != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"),
         	 										String.valueOf(m_BufferCreditNotPrvd));
            
			    }
		    if ( m_BufferCreditNotRcvd != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"),
         	 										String.valueOf(m_BufferCreditNotRcvd));
            
			    }
		    if ( m_DelimiterErrors != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"),
         	 										String.valueOf(m_DelimiterErrors));
            
			    }
		    if ( m_EncodingDisparityErrors != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"),
         	 										String.valueOf(m_EncodingDisparityErrors));
            
			    }
		    if ( m_LinkResetsTransmitted != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"),
         	 										String.valueOf(m_LinkResetsTransmitted));
            
			    }
		    if ( m_LinkResetsReceived != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"),
         	 										String.valueOf(m_LinkResetsReceived));
            
			    }
		    if ( m_ClassFramesDiscarded != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"),
         	 										String.valueOf(m_ClassFramesDiscarded));
            
			    }
		    if ( m_InvalidOrderedSets != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"),
         	 										String.valueOf(m_InvalidOrderedSets));
            
			    }
		    if ( m_FbsyFrames != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("FBSY_FRAMES"),
         	 										String.valueOf(m_FbsyFrames));
            
			    }
		    if ( m_PbsyFrames != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("PBSY_FRAMES"),
         	 										String.valueOf(m_PbsyFrames));
            
			    }
		    if ( m_FrjtFrames != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("FRJT_FRAMES"),
         	 										String.valueOf(m_FrjtFrames));
            
			    }
		    if ( m_PrjtFrames != Double.MIN_VALUE) 
		       { 
            htColsAndValues.put(getColumnInfo("PRJT_FRAMES"),
         	 										String.valueOf(m_PrjtFrames));
            
			    }
		                         
    }
  
    
  

    /** Method to insert the current object attributes into a row of the
	*  T_PRF_T_SWITCH_ERROR. Non assigned attributes are left out of
	* the insert. Note - an exception will be thrown if a
  * primary key is not set.
	* @return boolean true if SQL insert was successful, else false.
	* @exception If database retrieval error
   */
    public boolean insert(DBConnection con)
					                                               throws SQLException
    {
            
            // htColsAndValues belongs to this object and is shared by insert and update. Clearing
            // it drops the entries of the previous call so they are not inserted again.
            htColsAndValues.clear();
            
		    // The key checks run before any database call. A missing key throws SQLException and
		    // nothing is written.
		    if ( m_TimeId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key TIME_ID not found");
            htColsAndValues.put(getColumnInfo("TIME_ID"),
         	 												String.valueOf(m_TimeId));
               
		    if ( m_ElementId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key ELEMENT_ID not found");
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
         	 												String.valueOf(m_ElementId));
               
		    if ( m_Zone == -32768) 
		         throw new SQLException("ERROR: key ZONE not found");
            htColsAndValues.put(getColumnInfo("ZONE"),
         	 												String.valueOf(m_Zone));
                      
            // Non key columns come last. An unset counter is omitted from the insert, so the
            // database applies its own default for that column.
            setNonKeyValues(htColsAndValues);
		    return  DBQueryAssistant.performInsert
												("T_PRF_T_SWITCH_ERROR", con, htColsAndValues);
    }

   /** Method to insert a right hand side variable set of values into a row of the
	*  T_PRF_T_SWITCH_ERROR. Note - an exception will be thrown if a
  * primary key is missing from the input.
	* @return boolean true if SQL insert was successful, else false.
	* @exception If database retrieval error
   */
   public boolean insert(DBConnection con, Hashtable htinput) 
   											 	throws SQLException
    {
      // Only the presence of the three keys is checked. Other entries in htinput go to the insert
      // unchanged, with no marker filtering.
      if ((con == null) ||(htinput == null)) 
               throw new SQLException("ERROR invalid input");
                 
	  
		// A key counts as missing only when its column has no entry at all. Any non null value
		// passes.
		if (htinput.get(getColumnInfo("TIME_ID")) == null) 
		         throw new SQLException(" ERROR: key TIME_ID not found");
       
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		         throw new SQLException(" ERROR: key ELEMENT_ID not found");
       
		if (htinput.get(getColumnInfo("ZONE")) == null) 
		         throw new SQLException(" ERROR: key ZONE not found");
       
                    
	  return  DBQueryAssistant.performInsert
												("T_PRF_T_SWITCH_ERROR", con, htinput);
    }

   /** Method to update current object attributes into a row of the
	*  T_PRF_T_SWITCH_ERROR. Non assigned attributes are left out of
	* the update.
  * @return int number of rows updated.
	* @exception If database retrieval error */
    public int update(DBConnection con) throws SQLException
    {
            // Both shared tables are cleared. Otherwise keys or values from an earlier call on
            // this object would join this update.
            htColsAndValues.clear();
            htWhereClause.clear();
            
		    if ( m_TimeId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key TIME_ID not found");
            // The keys become the where clause, not values to set. Key columns are never changed
            // by this method.
            htWhereClause.put(getColumnInfo("TIME_ID"),
         	 												String.valueOf(m_TimeId));
               
		    if ( m_ElementId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
         	 												String.valueOf(m_ElementId));
               
		    if ( m_Zone == -32768) 
		         throw new SQLException("ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"),
         	 												String.valueOf(m_Zone));
                      
            // Only assigned non key attributes are updated. An unset attribute leaves its column
            // as it is in the row.
            setNonKeyValues(htColsAndValues);
            
            // The three puts above always run when no exception is thrown, so the where clause
            // holds three entries at this point.
            if (htWhereClause.size() == 0) 
                 throw new SQLException("Method does not work as no primary keys are"+
                                         " specified for this table");
                
		     return  DBQueryAssistant.performUpdate
										("T_PRF_T_SWITCH_ERROR", con, htColsAndValues, htWhereClause);
    }

    /** Method to update any number of variables on the left hand side of the assignment
	* operator, for a right hand side statement parameterized by the primary keys
	* contained in the input, in the
	*  T_PRF_T_SWITCH_ERROR.
	* @return int number of rows updated.
	* @exception If database retrieval error */
    public int update(DBConnection con, Hashtable  htinput) 
    								 throws SQLException
    {
      if ((con == null) ||(htinput == null)) 
               throw new SQLException("ERROR invalid input");
         
              // Only the where clause is rebuilt here. htinput itself is passed as the set of
              // values, so its key entries are also written back as values, with the same values
              // they match.
              htWhereClause.clear();
              
                
		// Each key is copied from htinput into the where clause as is, without converting to a
		// string.
		if (htinput.get(getColumnInfo("TIME_ID")) == null) 
		         throw new SQLException(" ERROR: key TIME_ID not found");
		else  htWhereClause.put
								(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")) );
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		         throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else  htWhereClause.put
								(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")) );
		if (htinput.get(getColumnInfo("ZONE")) == null) 
		         throw new SQLException(" ERROR: key ZONE not found");
		else  htWhereClause.put
								(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")) );
              
            
            if (htWhereClause.size() == 0) 
                 throw new SQLException("Method does not work as no primary keys are"+
                                         " specified for this table");
                
		    // The result is the number of rows matched by the three keys.
		    return  DBQueryAssistant.performUpdate
											("T_PRF_T_SWITCH_ERROR", con, htinput, htWhereClause);
    }
	

   /** Method to delete a row of current object attributes from the
	*  T_PRF_T_SWITCH_ERROR
	* @return int number of objects deleted.
	* @exception If database retrieval error */
    public int delete(DBConnection con) throws SQLException
    {
            // Only the where clause is needed for a delete, so htColsAndValues is left untouched.
            htWhereClause.clear();
            
		    // All three keys are required, so this deletes at most the rows matching that full key
		    // and cannot widen to the whole table.
		    if ( m_TimeId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"),
         	 												String.valueOf(m_TimeId));
               
		    if ( m_ElementId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
         	 												String.valueOf(m_ElementId));
               
		    if ( m_Zone == -32768) 
		         throw new SQLException("ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"),
         	 												String.valueOf(m_Zone));
                      
            
            if (htWhereClause.size() == 0) 
                 throw new SQLException("Method does not work as no primary keys are"+
                                         " specified for this table");
                
		    return  DBQueryAssistant.performDelete
											("T_PRF_T_SWITCH_ERROR", con, htWhereClause);
    }

    /** Method to delete the rows matching the primary keys of the input
	* from the
	*  T_PRF_T_SWITCH_ERROR
	* @return int number of rows deleted
	* @exception If database retrieval error */
    public int delete(DBConnection con, Hashtable  htinput) 
    								 throws SQLException
    {
      if ((con == null) ||(htinput == null)) 
               throw new SQLException("ERROR invalid input");
         
              // As in update, the where clause holds only the three key entries. Other entries in
              // htinput are ignored.
              htWhereClause.clear();
              
                
		if (htinput.get(getColumnInfo("TIME_ID")) == null) 
		         throw new SQLException(" ERROR: key TIME_ID not found");
		else  htWhereClause.put
								(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")) );
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		         throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else  htWhereClause.put
								(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")) );
		if (htinput.get(getColumnInfo("ZONE")) == null) 
		         throw new SQLException(" ERROR: key ZONE not found");
		else  htWhereClause.put
								(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")) );
              
            
            if (htWhereClause.size() == 0) 
                 throw new SQLException("Method does not work as no primary keys are"+
                                         " specified for this table");
                
		    return  DBQueryAssistant.performDelete
											("T_PRF_T_SWITCH_ERROR", con, htWhereClause);
    }
	
      
    /** Method to select a row of current object attributes from the
	*  T_PRF_T_SWITCH_ERROR (using the primary key fields in object)
	* and populate this object from it.
     * @return boolean true if entry found, else false.
	* @exception If database retrieval error or a primary key is not set */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Reuses the object's own where clause table and clears it so keys from an earlier call
        // are not included.
        htWhereClause.clear();
            
		    if ( m_TimeId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"),
         	 												String.valueOf(m_TimeId));
               
		    if ( m_ElementId == Integer.MIN_VALUE) 
		         throw new SQLException("ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
         	 												String.valueOf(m_ElementId));
               
		    if ( m_Zone == -32768) 
		         throw new SQLException("ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"),
         	 												String.valueOf(m_Zone));
                      
            if (htWhereClause.size() == 0) 
                 throw new SQLException("Method does not work as no primary keys are"+
                                         " specified for this table");
                
        // Declared outside try so the finally block can close the statement even when next or
        // setFields throws.
        DBResultSet DBrs = null;
		boolean     res = false;

        try
        {
            
		    // The null column list is passed on to performRetrieve unchanged.
		    DBrs = DBQueryAssistant.performRetrieve
										("T_PRF_T_SWITCH_ERROR", con, 
									                                           htWhereClause, null);
            // Only the first row is read. With the full key given, at most one row is expected.
            if (DBrs.next()) 
		       { 
				   // On a match every attribute, keys included, is overwritten from the row. On no
				   // match the object keeps its current values and false is returned.
				   setFields(con, DBrs);
				   res = true;
		       }
        }
        finally
        {
            // Closing the statement releases the query resources. The close runs on success, on no
            // match and on exception alike.
            if (DBrs != null) {DBrs.getStatement().close();}
        }
        return res;
    }

    /** Method to select the single row of the
	*  T_PRF_T_SWITCH_ERROR corresponding to the
	* input hashtable (using the primary key
	* fields in input).
    * @return TSwitchError the entry found, or null if none.
	* @exception If database retrieval error */
    public static TSwitchError retrieve(DBConnection con, Hashtable  htinput) 
                                                                 throws SQLException
    {
      if ((con == null) ||(htinput == null)) 
               throw new SQLException("ERROR invalid input");
                 
      // A local table is used because this method is static and has no object whose shared where
      // clause it could use.
      Hashtable    htWhereClause = new Hashtable();
      TSwitchError el = null;
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null)  
		       throw new SQLException(" ERROR: key TIME_ID not found");
		else  htWhereClause.put
								(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")) );
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)  
		       throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else  htWhereClause.put
								(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")) );
		if (htinput.get(getColumnInfo("ZONE")) == null)  
		       throw new SQLException(" ERROR: key ZONE not found");
		else  htWhereClause.put
								(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")) );
              
      
       if (htWhereClause.size() == 0) 
                 throw new SQLException("Method does not work as no primary keys are"+
                                         " specified for this table");
                
       DBResultSet DBrs = null;
        try
        {
            
		    DBrs = DBQueryAssistant.performRetrieve
					("T_PRF_T_SWITCH_ERROR", con,  htWhereClause, null);
			          
            // Null is returned when no row matches, so callers must check before use.
            if (DBrs.next()) 
		       { 
				   el = new TSwitchError();
		           el.setFields(con, DBrs);
		       }
        }
        finally
        {
            if (DBrs != null) {DBrs.getStatement().close();}
        }
        return el;
    }
	
    /** Method to update any number of rows corresponding to the where clause
    * with the rhs variables defined in the input Hashtable. 
    * @return int number of rows updated.
	* @exception If database retrieval error */
    public static int update(DBConnection con, Hashtable  htinput, 
		Hashtable htWhereClause) throws SQLException
    {
      // No key checks are made. The where clause is used as given, so its contents decide which
      // and how many rows change.
      if ((con == null) ||(htinput == null) ||(htWhereClause == null)) 
               throw new SQLException("ERROR invalid input");

    
		    return  DBQueryAssistant.performUpdate
		        ("T_PRF_T_SWITCH_ERROR", con, htinput, htWhereClause);
	 } 

    /** Method to delete any number of rows corresponding to the where clause
    * defined in the input Hashtable.
    * @return int number of rows deleted.
	* @exception If database retrieval error */
    public static int deletes(DBConnection con, Hashtable  htWhereClause) 
                                          throws SQLException
    {
      // The where clause is passed as given and can select any number of rows.
      if ((con == null) ||(htWhereClause == null)) 
               throw new SQLException("ERROR invalid input");
 
		    return  DBQueryAssistant.performDelete
		                 ("T_PRF_T_SWITCH_ERROR", con, htWhereClause);
	 } 
    

    /** This method is used to populate this object's attributes from
	* the current row of the result set.
	* @exception If database retrieval error */
    protected void setFields(DBConnection con, DBResultSet  DBrs) 
					   							                throws SQLException
    {
             
                // Columns are read by name, so the order of these calls does not depend on the
                // select column order. Every column is read, so the result set must contain all of
                // them.
                setTimeId(DBrs.getInt("TIME_ID"));
                setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
                setElementId(DBrs.getInt("ELEMENT_ID"));
                setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
                // ZONE, SAMPLE_TIME and SAMPLE_NUM are read as shorts to match their attribute
                // types.
                setZone(DBrs.getShort("ZONE"));
                setSampleTime(DBrs.getShort("SAMPLE_TIME"));
                setSampleNum(DBrs.getShort("SAMPLE_NUM"));
                // Counter columns are read as doubles.
                setLipCount(DBrs.getDouble("LIP_COUNT"));
                setNosCount(DBrs.getDouble("NOS_COUNT"));
                setErrorFrames(DBrs.getDouble("ERROR_FRAMES"));
                setDumpedFrames(DBrs.getDouble("DUMPED_FRAMES"));
                setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
                setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
                setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
                setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
                setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
                setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
                setFramesTooShort(DBrs.getDouble("FRAMES_TOO_SHORT"));
                setFramesTooLong(DBrs.getDouble("FRAMES_TOO_LONG"));
                setAddressErrors(DBrs.getDouble("ADDRESS_ERRORS"));
                setBufferCreditNotPrvd(DBrs.getDouble("BUFFER_CREDIT_NOT_PRVD"));
                setBufferCreditNotRcvd(DBrs.getDouble("BUFFER_CREDIT_NOT_RCVD"));
                setDelimiterErrors(DBrs.getDouble("DELIMITER_ERRORS"));
                setEncodingDisparityErrors(DBrs.getDouble("ENCODING_DISPARITY_ERRORS"));
                setLinkResetsTransmitted(DBrs.getDouble("LINK_RESETS_TRANSMITTED"));
                setLinkResetsReceived(DBrs.getDouble("LINK_RESETS_RECEIVED"));
                setClassFramesDiscarded(DBrs.getDouble("CLASS_FRAMES_DISCARDED"));
                setInvalidOrderedSets(DBrs.getDouble("INVALID_ORDERED_SETS"));
                setFbsyFrames(DBrs.getDouble("FBSY_FRAMES"));
                setPbsyFrames(DBrs.getDouble("PBSY_FRAMES"));
                setFrjtFrames(DBrs.getDouble("FRJT_FRAMES"));
                setPrjtFrames(DBrs.getDouble("PRJT_FRAMES"));
                       
     }
  
}
