package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTThirdpartyVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_T_THIRDPARTY_VOLUME. Its key is the four columns TIME_ID, ELEMENT_ID, ZONE
 * and INTERVAL_LEN. Every instance-based insert, update, delete and retrieve requires all four
 * before it touches the database. An int field holding Integer.MIN_VALUE, a short holding
 * Short.MIN_VALUE or a double holding Double.MIN_VALUE counts as unset.
 */
public class TPrfTThirdpartyVolume extends TPrfTThirdpartyVolumeTable {
    
	 /**
     * TPrfTThirdpartyVolumeCursor class definition to encapsulate the behavior for a TPrfTThirdpartyVolume object extended from DBCursor
     *
     */
    public static class TPrfTThirdpartyVolumeCursor extends DBCursor {

        //reusable element of type TPrfTThirdpartyVolume returned by getAttributes
    
    	private TPrfTThirdpartyVolume element = new TPrfTThirdpartyVolume();
        
        /**
         * The connection is kept so that every row read through this cursor is filled with
         * setFields on the same connection the cursor was opened with.
         */
        private DBConnection con;
        
        /**
		 * constructor to encapsulate the behavior for the TPrfTThirdpartyVolume
		 * object
		 * 
		 * @param con
		 *            DBConnection
		 * @param htWhereClause
		 *            Hashtable (hashtable containing the where clause)
		 * @param vColumnList
		 *            Vector (List of columns required)
		 * @exception SQLException
		 *                when the Db fails to perform the operation
		 */
        public TPrfTThirdpartyVolumeCursor(DBConnection con,
                        Hashtable<ColumnInfo, Object> htWhereClause,
                        Vector<String> vColumnList) throws SQLException {
                // The table name is fixed here, so this cursor only ever reads
                // T_PRF_T_THIRDPARTY_VOLUME. The where clause and column list are handed to
                // DBCursor as given.
                super("T_PRF_T_THIRDPARTY_VOLUME", con, htWhereClause, vColumnList);
                this.con = con;
        }

        /**
         * Returns the next object satisfying ResultSet
         * @return TPrfTThirdpartyVolume
         * @throws SQLException
         */
    	public TPrfTThirdpartyVolume getObject() throws SQLException {
            // Returns a fresh instance for each call, so the caller can keep it after the cursor
            // moves on. This is unlike getAttributes, which reuses one shared instance.
            TPrfTThirdpartyVolume el = null;
    
            // A null result set yields null rather than an exception. Callers must check for null.
            if(DBrs != null) {
    
            	el = new TPrfTThirdpartyVolume();
                   el.setFields(con, DBrs );
            }
            return el;
        }
        
        /**
         * Always returns the current object satisfying the ResultSet
         * @return TPrfTThirdpartyVolume
         * @throws SQLException
         */
    	public TPrfTThirdpartyVolume getAttributes() throws SQLException {
    
            if(DBrs != null)
            {
                   // The same element is overwritten on every call. A reference kept from an
                   // earlier call silently changes to the current row, so copy the values out if
                   // they are needed later.
                   element.setFields(con,DBrs );
                   return element;
            }
            else
                   return null;
        }	
    }

	
	/**
	 * This is a static method for returning a cursor for this database.
	 * Querying of results of this cursor is to be done by the calling method.
	 * 
	 * @param con
	 *            DBConnection
	 * @param htWhereClause
	 *            Hashtable<ColumnInfo,Object> (List of Primary Key-Value of the
	 *            dataobject)
	 * @param vColumnList
	 *            Vector<String> (List of Columns required)
	 * @return TPrfTThirdpartyVolumeCursor
	 * @throws SQLException
	 */
	public static TPrfTThirdpartyVolumeCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause,
			Vector<String> vColumnList) throws SQLException {
		// The cursor is handed back unread. The caller advances it and must close it.
		return new TPrfTThirdpartyVolumeCursor(con,
				htWhereClause, vColumnList);
	}
	
	public TPrfTThirdpartyVolume() {
		// Starts from the cleared state, so a default-built object fails every key check until
		// TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN are set.
		clear();
	}
	
	/**
	 * Constructor
	 * 
	 * @param TimeId
	 *            int
	 * @param SnapshotId
	 *            int
	 * @param DevId
	 *            int
	 * @param ElementId
	 *            int
	 * @param IntervalLen
	 *            int
	 * @param Zone
	 *            short
	 * @param SampleTime
	 *            short
	 * @param SampleNum
	 *            short
	 * @param ReadIo
	 *            double
	 * @param WriteIo
	 *            double
	 * @param TotalIo
	 *            double
	 * @param KbytesRead
	 *            double
	 * @param KbytesWritten
	 *            double
	 * @param KbytesTransferred
	 *            double
	 * @param ReadResponse
	 *            double
	 * @param WriteResponse
	 *            double
	 * @param TotalResponse
	 *            double
	 * @param ReadHitIo
	 *            double
	 * @param WriteHitIo
	 *            double
	 * @param TotalHitIo
	 *            double
	 * @param ReadTransfer
	 *            double
	 * @param WriteTransfer
	 *            double
	 * @param TotalTransfer
	 *            double
	 */
    public TPrfTThirdpartyVolume ( int TimeId,
 int SnapshotId,
 int DevId,
 int ElementId,
 int IntervalLen,
 short Zone,
 short SampleTime,
 short SampleNum,
 double ReadIo,
 double WriteIo,
 double TotalIo,
 double KbytesRead,
 double KbytesWritten,
 double KbytesTransferred,
 double ReadResponse,
 double WriteResponse,
 double TotalResponse,
 double ReadHitIo,
 double WriteHitIo,
 double TotalHitIo,
 double ReadTransfer,
 double WriteTransfer,
 double TotalTransfer)
    {
           // clear() runs before the assignments, so anything clear() resets that is not a
           // constructor argument keeps its cleared value.
           clear();
           m_TimeId = TimeId;
           m_SnapshotId = SnapshotId;
           m_DevId = DevId;
           m_ElementId = ElementId;
           m_IntervalLen = IntervalLen;
           m_Zone = Zone;
           m_SampleTime = SampleTime;
           m_SampleNum = SampleNum;
           m_ReadIo = ReadIo;
           m_WriteIo = WriteIo;
           m_TotalIo = TotalIo;
           m_KbytesRead = KbytesRead;
           m_KbytesWritten = KbytesWritten;
           m_KbytesTransferred = KbytesTransferred;
           m_ReadResponse = ReadResponse;
           m_WriteResponse = WriteResponse;
           m_TotalResponse = TotalResponse;
           m_ReadHitIo = ReadHitIo;
           m_WriteHitIo = WriteHitIo;
           m_TotalHitIo = TotalHitIo;
           m_ReadTransfer = ReadTransfer;
           m_WriteTransfer = WriteTransfer;
           m_TotalTransfer = TotalTransfer;
    }

    /**
     * setNonKeyValues to put the set non-key columns into a hashtable bean
     * @param htColsAndValues
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
           // Only columns holding a value other than their type's MIN_VALUE go into the map. Unset
           // columns are left out of the INSERT or the UPDATE SET list rather than written. Values
           // are passed as strings. For example, m_SnapshotId 42 becomes "42", and m_ReadIo 2
           // becomes "2.0".
           if ( m_SnapshotId != Integer.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
           } 
           if ( m_DevId != Integer.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
           } 
           if ( m_SampleTime != Short.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
           } 
           if ( m_SampleNum != Short.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
           } 
           // For doubles, the unset marker is Double.MIN_VALUE. A column is skipped only when the
           // field equals exactly that value. Zero and negative numbers are still written.
           if ( m_ReadIo != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
           } 
           if ( m_WriteIo != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
           } 
           if ( m_TotalIo != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
           } 
           if ( m_KbytesRead != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
           } 
           if ( m_KbytesWritten != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
           } 
           if ( m_KbytesTransferred != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
           } 
           if ( m_ReadResponse != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("READ_RESPONSE"), String.valueOf(m_ReadResponse));
           } 
           if ( m_WriteResponse != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("WRITE_RESPONSE"), String.valueOf(m_WriteResponse));
           } 
           if ( m_TotalResponse != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("TOTAL_RESPONSE"), String.valueOf(m_TotalResponse));
           } 
           if ( m_ReadHitIo != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("READ_HIT_IO"), String.valueOf(m_ReadHitIo));
           } 
           if ( m_WriteHitIo != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("WRITE_HIT_IO"), String.valueOf(m_WriteHitIo));
           } 
           if ( m_TotalHitIo != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("TOTAL_HIT_IO"), String.valueOf(m_TotalHitIo));
           } 
           if ( m_ReadTransfer != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("READ_TRANSFER"), String.valueOf(m_ReadTransfer));
           } 
           if ( m_WriteTransfer != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("WRITE_TRANSFER"), String.valueOf(m_WriteTransfer));
           } 
           if ( m_TotalTransfer != Double.MIN_VALUE )
           {
                  htColsAndValues.put(getColumnInfo("TOTAL_TRANSFER"), String.valueOf(m_TotalTransfer));
           } 
    }

	/**
	 * Method to perform an insert on the underlying table represented by this
	 * data object
	 * 
	 * @param con
	 *            DBConnection
	 * @return boolean
	 * @throws SQLException
	 */
@Override
public boolean insert(DBConnection con) throws SQLException {
    // The map is instance state reused across calls. It is cleared first so that columns from an
    // earlier insert or update do not leak into this one.
    htColsAndValues.clear();

           // Each key is checked before any database call. A missing key throws without writing
           // anything, and the keys are checked in the order TIME_ID, ELEMENT_ID, ZONE,
           // INTERVAL_LEN.
           if (this.m_TimeId == Integer.MIN_VALUE) {
                  throw new SQLException("ERROR: key TIME_ID not found");
           }
           htColsAndValues.put(getColumnInfo("TIME_ID"),
                        String.valueOf(m_TimeId));

           if (this.m_ElementId == Integer.MIN_VALUE) {
                  throw new SQLException("ERROR: key ELEMENT_ID not found");
           }
           htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
                        String.valueOf(m_ElementId));

           if (this.m_Zone == Short.MIN_VALUE) {
                  throw new SQLException("ERROR: key ZONE not found");
           }
           htColsAndValues.put(getColumnInfo("ZONE"), String
                        .valueOf(m_Zone));

           if (this.m_IntervalLen == Integer.MIN_VALUE) {
                  throw new SQLException("ERROR: key INTERVAL_LEN not found");
           }
           htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String
                        .valueOf(m_IntervalLen));

           // Non-key columns are added after the keys. An unset non-key column is simply left out
           // of the INSERT.
           setNonKeyValues(htColsAndValues);
           
           return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_VOLUME", con,
                        htColsAndValues);
    }

	/**
	 * Method to perform an insert on the underlying table represented by this
	 * data object
	 * 
	 * @param con
	 *            DBConnection
	 * @param htinput
	 *            Hashtable
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// A null connection or a null map is rejected before any key is checked.
		if ((con != null) && (htinput != null)) {

			// Only the presence of the four key columns is checked. Their values and any other
			// entries in htinput are passed to the insert unchanged.
			if (htinput.get(getColumnInfo("TIME_ID")) == null) 
                           throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
                           throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("ZONE")) == null) 
                           throw new SQLException(" ERROR: key ZONE not found");
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
                           throw new SQLException(" ERROR: key INTERVAL_LEN not found");

			return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_VOLUME", con,
					htinput);

		} else {
			throw new SQLException("ERROR invalid input"); 
		}
	}

	/**
	 * Method to perform an update on the underlying table represented by this
	 * data object
	 * 
	 * @param con
	 *            DBConnection
	 * @return int
	 * @throws SQLException
	 */
@Override
public int update ( DBConnection con ) throws SQLException
    {
           // Both instance maps are cleared, because the SET list and the WHERE list are rebuilt
           // from the fields on every call.
           htColsAndValues.clear();
           htWhereClause.clear();

           if ( this.m_TimeId == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key TIME_ID not found");
           }
           // Key values go only into the WHERE clause. The SET list comes from setNonKeyValues, so
           // this method never changes a key column.
           htWhereClause.put(getColumnInfo("TIME_ID"),
                        String.valueOf(m_TimeId));

           if ( this.m_ElementId == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key ELEMENT_ID not found");
           }
           htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                        String.valueOf(m_ElementId));

           if ( this.m_Zone == Short.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key ZONE not found");
           }
           htWhereClause.put(getColumnInfo("ZONE"), String
                        .valueOf(m_Zone));

           if ( this.m_IntervalLen == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key INTERVAL_LEN not found");
           }
           htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
                        .valueOf(m_IntervalLen));

           // If every non-key field is unset, the SET map passed to performUpdate is empty.
           setNonKeyValues(htColsAndValues);

           /*
            * Leaving this check condition as atleast one Where condition is
            * required. For tables having primary key must have atleast one of the
            * columns as primarykey
            */
           if (htWhereClause.size() == 0) {
                  throw new SQLException(
                                "Method does not work as no primary keys are specified for this table");
           }

           return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_VOLUME", con, htColsAndValues,
                        htWhereClause);
    }

    /**
     * Method to perform an update on the underlying table represented by this data
     * object
     * 
     * @param con
     *                   DBConnection
     * @param htinput
     *                   Hashtable
     * @return int
     * @throws SQLException
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
    {
           if ((con != null) && (htinput != null)) 
           {
              // The WHERE clause is built from the four key entries of htinput. htinput itself,
              // key entries included, is passed as the SET list.
              htWhereClause.clear();
              if (htinput.get(getColumnInfo("TIME_ID")) == null) 
                  throw new SQLException(" ERROR: key TIME_ID not found");
              htWhereClause.put(getColumnInfo("TIME_ID"), htinput
                                .get(getColumnInfo("TIME_ID")));
              if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
                  throw new SQLException(" ERROR: key ELEMENT_ID not found");
              htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
                                .get(getColumnInfo("ELEMENT_ID")));
              if (htinput.get(getColumnInfo("ZONE")) == null) 
                  throw new SQLException(" ERROR: key ZONE not found");
              htWhereClause.put(getColumnInfo("ZONE"), htinput
                                .get(getColumnInfo("ZONE")));
              if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
                  throw new SQLException(" ERROR: key INTERVAL_LEN not found");
              htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput
                                .get(getColumnInfo("INTERVAL_LEN")));

              /*
                 * Leaving this check condition as atleast one Where condition is
                 * required. For tables having primary key must have atleast one of the
                 * columns as primarykey
                 */
              if (htWhereClause.size() == 0) 
              {
                  throw new SQLException(
                                "Method does not work as no primary keys are specified for this table");
              }
              // The key columns appear in both SET and WHERE with the same values, so the row's
              // key is written back unchanged.
              return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_VOLUME", con, htinput,
                        htWhereClause);
           }
           else
              throw new SQLException("ERROR invalid input"); 
    }

    /**
     * Method to perform delete operation on the underlying table represented by
     * this data object
     * 
     * @param con
     *                DBConnection
     * @return int
     * @throws SQLException
     */
@Override
public int delete ( DBConnection con ) throws SQLException
    {
           // Only the WHERE map is used for a delete, so htColsAndValues is left as it was.
           htWhereClause.clear();
           if ( this.m_TimeId == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key TIME_ID not found");
           }
           htWhereClause.put(getColumnInfo("TIME_ID"),
                        String.valueOf(m_TimeId));

           if ( this.m_ElementId == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key ELEMENT_ID not found");
           }
           htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                        String.valueOf(m_ElementId));

           if ( this.m_Zone == Short.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key ZONE not found");
           }
           htWhereClause.put(getColumnInfo("ZONE"), String
                        .valueOf(m_Zone));

           if ( this.m_IntervalLen == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key INTERVAL_LEN not found");
           }
           htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
                        .valueOf(m_IntervalLen));

           /*
            * Leaving this check condition as atleast one Where condition is
            * required. For tables having primary key must have atleast one of the
            * columns as primarykey
            */
           if (htWhereClause.size() == 0) {
                  throw new SQLException(
                                "Method does not work as no primary keys are specified for this table");
           }

           // Deletes whichever rows match all four key values together.
           return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_VOLUME", con, htWhereClause);
       
    }

    /**
     * Method to perform delete operation on the underlying table represented by
     * this data object
     * 
     * @param con
     *                   DBConnection
     * @param htinput
     *                   Hashtable
     * @return int
     * @throws SQLException
     */
@Override
public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
    {
           if ((con != null) && (htinput != null)) 
           {
              // The WHERE map is rebuilt from the four key entries only. Any other entries in
              // htinput play no part in which rows are deleted.
              htWhereClause.clear();
              if (htinput.get(getColumnInfo("TIME_ID")) == null) 
                  throw new SQLException(" ERROR: key TIME_ID not found");
              htWhereClause.put(getColumnInfo("TIME_ID"), htinput
                                .get(getColumnInfo("TIME_ID")));
              if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
                  throw new SQLException(" ERROR: key ELEMENT_ID not found");
              htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
                                .get(getColumnInfo("ELEMENT_ID")));
              if (htinput.get(getColumnInfo("ZONE")) == null) 
                  throw new SQLException(" ERROR: key ZONE not found");
              htWhereClause.put(getColumnInfo("ZONE"), htinput
                                .get(getColumnInfo("ZONE")));
              if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
                  throw new SQLException(" ERROR: key INTERVAL_LEN not found");
              htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput
                                .get(getColumnInfo("INTERVAL_LEN")));

              /*
                 * Leaving this check condition as atleast one Where condition is
                 * required. For tables having primary key must have atleast one of the
                 * columns as primarykey
                 */
              if (htWhereClause.size() == 0) 
              {
                  throw new SQLException(
                                "Method does not work as no primary keys are specified for this table");
              }
              return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_VOLUME", con, htWhereClause);

           }
           else
              throw new SQLException("ERROR invalid input"); 

    }

    /**
     * Method to perform a SELECT on the underlying table represented by this data
     * object
     * 
     * @param con
     *                DBConnection
     * @return boolean
     * @throws SQLException
     */
@Override
public boolean retrieve(DBConnection con) throws SQLException
    {
           // The lookup uses this object's own key fields. On a match, every field, keys included,
           // is overwritten from the row.
           htWhereClause.clear();
           if ( this.m_TimeId == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key TIME_ID not found");
           }
           htWhereClause.put(getColumnInfo("TIME_ID"),
                        String.valueOf(m_TimeId));

           if ( this.m_ElementId == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key ELEMENT_ID not found");
           }
           htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                        String.valueOf(m_ElementId));

           if ( this.m_Zone == Short.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key ZONE not found");
           }
           htWhereClause.put(getColumnInfo("ZONE"), String
                        .valueOf(m_Zone));

           if ( this.m_IntervalLen == Integer.MIN_VALUE ){
                  throw new SQLException ( "ERROR: key INTERVAL_LEN not found");
           }
           htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String
                        .valueOf(m_IntervalLen));

           /*
            * Leaving this check condition as atleast one Where condition is
            * required. For tables having primary key must have atleast one of the
            * columns as primarykey
            */
           if (htWhereClause.size() == 0) {
                  throw new SQLException(
                                "Method does not work as no primary keys are specified for this table");
           }

           // If performRetrieve throws, DBrs stays null and the finally block skips the close.
           DBResultSet DBrs = null;
           boolean res = false;
           try{
                  
                  DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_VOLUME", con,
                                        htWhereClause, null);
                  // Only the first matching row is read. When nothing matches, the fields are left
                  // as they were and false is returned.
                  if(DBrs.next()){
                         setFields(con,DBrs);
                         res = true;
                  }
           }finally{
                  // The statement is closed in finally, so it is released even when next() or
                  // setFields throws.
                  if(DBrs != null)
                         DBrs.getStatement().close();
           }

           return res;
    }

    /**
     * Method to perform a retrieve on the underlying table represented by this
     * data object
     * 
     * @param con
     *                   DBConnection
     * @param htinput
     *                   Hashtable
     * @return TPrfTThirdpartyVolume
     * @throws SQLException
     */
    public static TPrfTThirdpartyVolume retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
    {
           if ((con != null) && (htinput != null)) 
           {
              // A local WHERE map is used because this static method has no instance maps to
              // reuse.
              Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
              TPrfTThirdpartyVolume el = null;
              if (htinput.get(getColumnInfo("TIME_ID")) == null) 
                  throw new SQLException(" ERROR: key TIME_ID not found");
              htWhereClause.put(getColumnInfo("TIME_ID"), htinput
                                .get(getColumnInfo("TIME_ID")));
              if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
                  throw new SQLException(" ERROR: key ELEMENT_ID not found");
              htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput
                                .get(getColumnInfo("ELEMENT_ID")));
              if (htinput.get(getColumnInfo("ZONE")) == null) 
                  throw new SQLException(" ERROR: key ZONE not found");
              htWhereClause.put(getColumnInfo("ZONE"), htinput
                                .get(getColumnInfo("ZONE")));
              if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) 
                  throw new SQLException(" ERROR: key INTERVAL_LEN not found");
              htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput
                                .get(getColumnInfo("INTERVAL_LEN")));

              /*
                 * Leaving this check condition as atleast one Where condition is
                 * required. For tables having primary key must have atleast one of the
                 * columns as primarykey
                 */
              if (htWhereClause.size() == 0) 
              {
                  throw new SQLException(
                                "Method does not work as no primary keys are specified for this table");
              }

              DBResultSet DBrs = null;
              try{
                  
                  DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_VOLUME", con,
                                        htWhereClause, null);
                  // Returns null when no row matches. Otherwise it returns a new instance filled
                  // from the first row.
                  if(DBrs.next()){
                         el = new TPrfTThirdpartyVolume();
                         el.setFields(con,DBrs);
                  }
              }finally{
                  // The statement is closed even if reading the row fails, mirroring the instance
                  // retrieve.
                  if(DBrs != null)
                         DBrs.getStatement().close();
              }

              return el;

           }
           else
              throw new SQLException("ERROR invalid input"); 
    }

    /**
     * Static Method to perform an update on the underlying table represented by
     * this data object
     * 
     * @param con
     *                   DBConnection
     * @param htinput
     *                   Hashtable
     * @param htWhereClause
     *                   Hashtable
     * @return int
     * @throws SQLException
     */
public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException 
    {
           // Unlike the instance update methods, no key columns are required here. Both maps are
           // passed through as given, so the WHERE map decides which rows change.
           if ((con != null) && (htinput != null)&& (htWhereClause != null )) 
           {

              return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_VOLUME", con, htinput,
                        htWhereClause);
           }
           else
              throw new SQLException("ERROR invalid input"); 
    }

    /**
     * Method to perform delete operation on the underlying table represented by
     * this data object
     * 
     * @param con
     *                DBConnection
     * @param htWhereClause
     *                Hashtable
     * @return int
     * @throws SQLException
     */
public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
            throws SQLException {

           // No key columns are required here. The caller's WHERE map alone decides which rows are
           // deleted.
           if ((con != null) && (htWhereClause != null)) {

              return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_VOLUME", con,
                        htWhereClause);
           } else
              throw new SQLException("ERROR invalid input"); 
    }

    /**
     * Initializes all the member variables of the object with the value of the
     * Resultset
     * 
     * @param DBConnection
     * @param DBResultSet
     * @throws SQLException
     */
@Override
protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
    {
           // The result set must contain every column read here, because each get is by name. A
           // cursor opened with a narrower column list would fail at the first missing column.
           setTimeId(DBrs.getInt("TIME_ID"));
           setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
           setDevId(DBrs.getInt("DEV_ID"));
           setElementId(DBrs.getInt("ELEMENT_ID"));
           setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
           // ZONE, SAMPLE_TIME and SAMPLE_NUM are read as shorts to match the field types used by
           // the key checks.
           setZone( DBrs.getShort("ZONE"));
           setSampleTime( DBrs.getShort("SAMPLE_TIME"));
           setSampleNum( DBrs.getShort("SAMPLE_NUM"));
           setReadIo(DBrs.getDouble("READ_IO"));
           setWriteIo(DBrs.getDouble("WRITE_IO"));
           setTotalIo(DBrs.getDouble("TOTAL_IO"));
           setKbytesRead(DBrs.getDouble("KBYTES_READ"));
           setKbytesWritten(DBrs.getDouble("KBYTES_WRITTEN"));
           setKbytesTransferred(DBrs.getDouble("KBYTES_TRANSFERRED"));
           setReadResponse(DBrs.getDouble("READ_RESPONSE"));
           setWriteResponse(DBrs.getDouble("WRITE_RESPONSE"));
           setTotalResponse(DBrs.getDouble("TOTAL_RESPONSE"));
           setReadHitIo(DBrs.getDouble("READ_HIT_IO"));
           setWriteHitIo(DBrs.getDouble("WRITE_HIT_IO"));
           setTotalHitIo(DBrs.getDouble("TOTAL_HIT_IO"));
           setReadTransfer(DBrs.getDouble("READ_TRANSFER"));
           setWriteTransfer(DBrs.getDouble("WRITE_TRANSFER"));
           setTotalTransfer(DBrs.getDouble("TOTAL_TRANSFER"));
    }

}
