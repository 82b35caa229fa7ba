/*
 * Maps rows of table T_PRF_NETAPP_NODE to objects and back, keyed on the pair TIME_ID and
 * ELEMENT_ID. Instance methods read key and column values from the object's fields, where
 * Integer.MIN_VALUE or Long.MIN_VALUE marks a field as unset. They turn those values into strings
 * in the inherited column and where-clause hashtables and pass the hashtables to DBQueryAssistant
 * to insert, update, delete or retrieve. The hashtable overloads and static methods take
 * caller-built hashtables instead. Rows read back go through setFields, which both retrieve
 * methods and the nested cursor use to fill an object from the current result-set row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfNetappNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfNetappNode extends TPrfNetappNodeTable {

	/**
	 * Cursor over the table's rows that match a where clause, handing back each current row either
	 * as a fresh object or as one reused object.
	 */
	public static class TPrfNetappNodeCursor extends DBCursor {
		/**
		 * Reused by getAttributes, which overwrites it with each current row, so a caller holding
		 * an earlier result sees it change.
		 */
		private TPrfNetappNode element = new TPrfNetappNode();
		/**
		 * Kept so that setFields receives the same connection the cursor was opened on.
		 */
		private DBConnection con;
		
		public TPrfNetappNodeCursor(DBConnection con,Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_PRF_NETAPP_NODE",con, htWhereClause, columns);
			this.con=con;
		}
		
		/**
		 * Builds a new object from the current row, so results taken from successive rows stay
		 * independent; returns null when the inherited result set DBrs is null.
		 */
		public TPrfNetappNode getObject() throws SQLException{
		    TPrfNetappNode el=null;
			if (DBrs!=null) {
				el = new TPrfNetappNode();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Fills the shared element from the current row and returns that same instance on every
		 * call, or null when DBrs is null; use getObject when earlier rows must be kept.
		 */
		public TPrfNetappNode getAttributes() throws SQLException {
			if (DBrs!=null){
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	public static TPrfNetappNodeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new TPrfNetappNodeCursor(con,htWhereClause,columns);
	}
	
	/** Creates a new instance of TPrfNetappNode */
    public TPrfNetappNode() {
        clear();
    }

    /**
     * Sets every column field after clear(), so an insert or update writes all columns, except any
     * argument equal to the MIN_VALUE sentinel, which is then treated as unset and skipped.
     */
    public TPrfNetappNode(  int TimeId ,  int DevId ,  int ElementId ,  int IntervalLen ,  long ReadIo ,  long WriteIo ,  long TotalIo ,  long KbytesRead ,  long KbytesWritten ,  long KbytesTransferred ,  long ReadLatency ,  long WriteLatency ,  long TotalLatency ) {
	clear();
	m_TimeId = TimeId;
	m_DevId = DevId;
	m_ElementId = ElementId;
	m_IntervalLen = IntervalLen;
	m_ReadIo = ReadIo;
	m_WriteIo = WriteIo;
	m_TotalIo = TotalIo;
	m_KbytesRead = KbytesRead;
	m_KbytesWritten = KbytesWritten;
	m_KbytesTransferred = KbytesTransferred;
	m_ReadLatency = ReadLatency;
	m_WriteLatency = WriteLatency;
	m_TotalLatency = TotalLatency;
    }

    
	//Function to set the non key fields to a the values in a hashtable
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
	// Adds each non-key column whose field is not the MIN_VALUE sentinel, as its decimal string;
	// e.g. m_ReadIo = 500 puts "500" under READ_IO, while an unset m_ReadIo leaves READ_IO out, so
	// an update keeps the stored value and an insert omits that column.
	if ( m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
	if ( m_IntervalLen != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
	if ( m_ReadIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
	if ( m_WriteIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
	if ( m_TotalIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
	if ( m_KbytesRead != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
	if ( m_KbytesWritten != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
	if ( m_KbytesTransferred != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
	if ( m_ReadLatency != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_LATENCY"), String.valueOf(m_ReadLatency));
	if ( m_WriteLatency != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_LATENCY"), String.valueOf(m_WriteLatency));
	if ( m_TotalLatency != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"), String.valueOf(m_TotalLatency));
    }

    
    // insert method
    public boolean insert(DBConnection con) throws SQLException {
	// htColsAndValues is an inherited member shared with update, so it is cleared first to drop
	// values from an earlier call; both keys must then be set, or SQLException is thrown before
	// anything is sent.
	htColsAndValues.clear();
	
	//Set key values;
	if (m_TimeId == Integer.MIN_VALUE) {
	    throw(new SQLException("ERROR: key TIME_ID not found"));
	}
	htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	
	if (m_ElementId == Integer.MIN_VALUE) {
	    throw(new SQLException("ERROR: key ELEMENT_ID not found"));
	}
	htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	
	// Set other non key values.
	setNonKeyValues(htColsAndValues);

	// Key columns go in first, then the set non-key columns; the result is whatever performInsert
	// reports.
	return( DBQueryAssistant.performInsert( "T_PRF_NETAPP_NODE", con, htColsAndValues));
    }

    //Inserts into the database a row which has values set in a hashtable provided as an input
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	// The caller's hashtable is sent unchanged, so it must use ColumnInfo keys from getColumnInfo;
	// only the presence of both key columns is checked, not the form of their values.
	if (con==null || htinput==null) 
	    throw new SQLException("ERROR invalid input");
	
	// Check if all the keys are specified
	if (htinput.get( getColumnInfo("TIME_ID")) == null) {
	    throw(new SQLException(" ERROR: key TIME_ID not found"));
	}
	if (htinput.get( getColumnInfo("ELEMENT_ID")) == null) {
	    throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
	}
	return( DBQueryAssistant.performInsert( "T_PRF_NETAPP_NODE", con, htinput));
    }

    // Update method
    // Updates the row with key as set in the fields in this object; only
    //  the non key columns that have a value set are written.
    public int  update(DBConnection con) throws SQLException {
	// Both inherited tables are refilled from the fields here; without clearing, entries left by
	// an earlier insert, delete or retrieve on this instance would leak into this statement.
	htColsAndValues.clear();
	htWhereClause.clear();	
	
	//Set key values;
	if (m_TimeId != Integer.MIN_VALUE) {
	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	} else {
	    throw(new SQLException("ERROR: key TIME_ID not found"));
	}
	if (m_ElementId != Integer.MIN_VALUE) {
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	} else {
	    throw(new SQLException("ERROR: key ELEMENT_ID not found"));
	}
	
	// Set other non key values.
	setNonKeyValues(htColsAndValues);
	
	if (htWhereClause.size() == 0) {
	    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
	} else {
	    // Writes only the set non-key columns to the row matching both keys and returns the count
	    // from performUpdate, e.g. 0 when no row has that TIME_ID and ELEMENT_ID.
	    return(DBQueryAssistant.performUpdate( "T_PRF_NETAPP_NODE", con, htColsAndValues, htWhereClause));
	}
    }

    //Updates the rows which satisfy the where clause (htWhereClause) 
    public int  update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	if (con==null || htinput==null) 
	    throw new SQLException("ERROR invalid input");
	
	// htinput serves both as the values to write and as the source of the where clause, so the key
	// columns are also written, to the same values they are matched on.
	htWhereClause.clear();
	
	//Set key values;
	if (htinput.get( getColumnInfo("TIME_ID")) == null) {
	    throw(new SQLException(" ERROR: key TIME_ID not found"));
	}
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
	if (htinput.get( getColumnInfo("ELEMENT_ID")) == null) {
	    throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
	}
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
	if (htWhereClause.size() == 0) {
	    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
	} else {
	    return( DBQueryAssistant.performUpdate( "T_PRF_NETAPP_NODE", con, htinput, htWhereClause));
	}
    }

    //Delete
    //Deletes the row with key as set in the fields in this object
    public int delete(DBConnection con) throws SQLException {
	// The where clause comes only from the two key fields; the non-key fields play no part in
	// choosing rows to delete.
	htWhereClause.clear();	

	//Set primary key values in the where clause 
	if (m_TimeId != Integer.MIN_VALUE) {
	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	} else {
	    throw(new SQLException("ERROR: key TIME_ID not found"));
	}
	if (m_ElementId != Integer.MIN_VALUE) {
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	} else {
	    throw(new SQLException("ERROR: key ELEMENT_ID not found"));
	}
	
	if (htWhereClause.size() == 0) {
	    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
	} else
	    return(DBQueryAssistant.performDelete( "T_PRF_NETAPP_NODE", con, htWhereClause));
    }

    //Deletes all rows which satisfy the where clause (htWhereClause)
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	if (con==null || htinput==null) 
	    throw new SQLException("ERROR invalid input");
	
	// Only the two key columns are copied from htinput into the where clause; any other entries in
	// htinput are ignored.
	htWhereClause.clear();
	
	// Check if Key values all given
	if (htinput.get( getColumnInfo("TIME_ID")) == null) {
	    throw(new SQLException(" ERROR: key TIME_ID not found"));
	}
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
	if (htinput.get( getColumnInfo("ELEMENT_ID")) == null) {
	    throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
	}
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
	if (htWhereClause.size() == 0) {
	    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
	} else
	    return( DBQueryAssistant.performDelete( "T_PRF_NETAPP_NODE", con, htWhereClause));
    }

    //RETRIEVE
    public boolean retrieve(DBConnection con) throws SQLException{
	// Looks up this object's key pair and, on a hit, overwrites every field from the returned row.
	htWhereClause.clear();	

	//Set primary key values in the where clause 
	if (m_TimeId != Integer.MIN_VALUE) {
	htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	} else {
	    throw(new SQLException("ERROR: key TIME_ID not found"));
	}
	if (m_ElementId != Integer.MIN_VALUE) {
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	} else {
	    throw(new SQLException("ERROR: key ELEMENT_ID not found"));
	}
	
	if (htWhereClause.size() == 0) {
	    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
	} else {
	    //perform retreive using performRetrieve method in QueryAssistant
	    DBResultSet DBrs = null;
	    boolean res=false;
	    try {
		DBrs = DBQueryAssistant.performRetrieve( "T_PRF_NETAPP_NODE", con, htWhereClause, null);
	    
	    // Set the members with the retrieved values
	    	if (DBrs.next()){
	    		// Only the first returned row is read into this object.
	    		setFields(con,DBrs);
	    		res=true;
	    	}
	    } finally {
	    	// The finally block closes the statement behind the result set whether or not reading
	    	// throws; if performRetrieve itself throws, DBrs is still null and nothing is closed.
	    	if (DBrs!=null)
	    		DBrs.getStatement().close();
	    }
	    // true when a row was found and copied in, false when none matched, in which case the
	    // fields keep their earlier values.
	    return res;
	}
    }

    //Retrieves the record that satisfies the given keys in the specified hashtable
    public static TPrfNetappNode retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
	if (con==null || htinput==null) 
	    throw new SQLException("ERROR invalid input");
	
	// A static method has no inherited where clause to use, so a local hashtable is built from the
	// two key entries of htinput.
	Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
	TPrfNetappNode el=null;
	//Set key values
	if (htinput.get( getColumnInfo("TIME_ID")) == null) {
	    throw(new SQLException(" ERROR: key TIME_ID not found"));
	}
	htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
	if (htinput.get( getColumnInfo("ELEMENT_ID")) == null) {
	    throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
	}
	htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
	if (htWhereClause.size() == 0) {
	    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
	} else {
	    //perform retreive using performRetrieve method in QueryAssistant
	    DBResultSet DBrs = null;
	    try {
		DBrs = DBQueryAssistant.performRetrieve( "T_PRF_NETAPP_NODE", con, htWhereClause, null);
	    
	    // Set the members with the retrieved values
	    	if (DBrs.next()){
	    		el = new TPrfNetappNode();
	    		el.setFields(con, DBrs);
	    	}
	    } finally {
	    	if (DBrs!=null)
	    		DBrs.getStatement().close();
	    }
	    // null when no row matched, otherwise a new object holding the first returned row.
	    return el;
	}
    }
    
    //Updates the rows that satisfy the where clause to the values specified in htinput
    public static int  update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
	// No key columns are required, so the caller's where clause may match any number of rows; the
	// count from performUpdate is returned.
	if (con==null || htinput==null || htWhereClause==null) 
	    throw new SQLException("ERROR invalid input");

	return( DBQueryAssistant.performUpdate( "T_PRF_NETAPP_NODE", con, htinput, htWhereClause));
    }

    //deletes all rows that satisfy the where clause
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
	// The where clause is passed on unchanged with no key check, so every matching row is deleted
	// and the count from performDelete is returned.
	if (con==null || htWhereClause==null) 
	    throw new SQLException("ERROR invalid input");
	
	return( DBQueryAssistant.performDelete( "T_PRF_NETAPP_NODE", con, htWhereClause));
    }
    
	/**
	 * Reads each column by name from the current row and stores it through its setter, TIME_ID,
	 * DEV_ID, ELEMENT_ID and INTERVAL_LEN as int and the rest as long; the caller must first
	 * position DBrs on a row, as retrieve does with next().
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		setTimeId( DBrs.getInt("TIME_ID"));
		setDevId( DBrs.getInt("DEV_ID"));
		setElementId( DBrs.getInt("ELEMENT_ID"));
		setIntervalLen( DBrs.getInt("INTERVAL_LEN"));
		setReadIo( DBrs.getLong("READ_IO"));
		setWriteIo( DBrs.getLong("WRITE_IO"));
		setTotalIo( DBrs.getLong("TOTAL_IO"));
		setKbytesRead( DBrs.getLong("KBYTES_READ"));
		setKbytesWritten( DBrs.getLong("KBYTES_WRITTEN"));
		setKbytesTransferred( DBrs.getLong("KBYTES_TRANSFERRED"));
		setReadLatency( DBrs.getLong("READ_LATENCY"));
		setWriteLatency( DBrs.getLong("WRITE_LATENCY"));
		setTotalLatency( DBrs.getLong("TOTAL_LATENCY"));
	  }
}
