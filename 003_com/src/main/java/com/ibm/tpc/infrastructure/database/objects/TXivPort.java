package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTXivPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the entities in the table T_PRF_T_XIV_PORT
 *
 */

public class TXivPort extends TPrfTXivPortTable {

	/**
	 * This is an inner class which gives a cursor.
	 *
	 */
	public static class TXivPortCursor extends DBCursor {

		private TXivPort element = new TXivPort();
		private DBConnection con;

		/**
		 * Constructor
		 * @param con 
		 * @param htWhereClause 
		 * @param columns 
		 * @throws SQLException
		 */
		public TXivPortCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException {
			// The table name and connection are handed to DBCursor. The connection is also kept
			// here because setFields needs it when each row is read.
			super("T_PRF_T_XIV_PORT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * This method returns the object based on current cursor position
		 * @return TXivPort
		 * @throws SQLException
		 */
		public TXivPort getObject() throws SQLException {
			TXivPort el = null;
			// DBrs stays null until the cursor has a result set. Callers get null rather than an
			// exception in that case.
			if (DBrs != null) {
				// A new TXivPort is built for every call, so returned objects do not share state
				// with each other or with the cursor.
				el = new TXivPort();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * This method returns the TXivPort object containing the field values of current record
		 * from the table.
		 * @return TXivPort
		 * @throws SQLException
		 */
		public TXivPort getAttributes() throws SQLException {
			if (DBrs != null) {
				// The same element instance is refilled on each call, so a reference kept from an
				// earlier row changes when the cursor moves. Use getObject when each row must stay
				// separate.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * This method will provide the cursor for T_PRF_T_XIV_PORT data
	 * @param con A valid DB connection
	 * @param htWhereClause A table of Key, value pairs to specify where clause,
	 * key is the column name and value is the column value
	 * @param columns Vector of names of columns to be retrieved,
	 * if it is null means all columns have to be retrieved
	 * @return TXivPortCursor
	 * @throws SQLException
	 */
	public static TXivPortCursor getCursor(DBConnection con, Hashtable htWhereClause,
		Vector columns) throws SQLException {
		return new TXivPortCursor(con, htWhereClause, columns);
	}

	/** Constructor for TXivPort. */
	public TXivPort() {
		super();
		// clear() sets every field to its MIN_VALUE marker, so a column that is never set is left
		// out of inserts and updates.
		clear();
	}

	/** Constructor for TXivPort. */
	public TXivPort(int TimeId, int SnapshotId, int DevId, int ElementId,
		int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId,
		double ReadIo, double WriteIo, double ReadKb, double WriteKb, double ReadTime,
		double WriteTime, short MSendBndwPerc, short MRecvBndwPerc) {
		super();
		// clear() runs first so that no field keeps a value from the superclass. Every field is
		// then overwritten below.
		clear();
		this.m_TimeId		  = TimeId;
		this.m_SnapshotId	  = SnapshotId;
		this.m_DevId		  = DevId;
		this.m_ElementId	  = ElementId;
		this.m_IntervalLen	  = IntervalLen;
		this.m_Zone			  = Zone;
		this.m_SampleTime	  = SampleTime;
		this.m_SampleNum	  = SampleNum;
		this.m_RecId		  = RecId;
		this.m_ReadIo		  = ReadIo;
		this.m_WriteIo		  = WriteIo;
		this.m_ReadKb		  = ReadKb;
		this.m_WriteKb		  = WriteKb;
		this.m_ReadTime		  = ReadTime;
		this.m_WriteTime	  = WriteTime;
		this.m_MSendBndwPerc  = MSendBndwPerc;
		this.m_MRecvBndwPerc  = MRecvBndwPerc;
	}

	/** Puts every set non-key column into the given table; unset columns hold their MIN_VALUE marker. */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Double.MIN_VALUE is the smallest positive double, not a negative bound. A stored 0.0 is
		// therefore written, and only that exact tiny value is skipped.
		if(this.m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(this.m_SnapshotId));
		if(this.m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(this.m_DevId));
		if(this.m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(this.m_IntervalLen));
		if(this.m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(this.m_SampleTime));
		if(this.m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(this.m_SampleNum));
		if(this.m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(this.m_RecId));
		if(this.m_ReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(this.m_ReadIo));
		if(this.m_WriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(this.m_WriteIo));
		if(this.m_ReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(this.m_ReadKb));
		if(this.m_WriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(this.m_WriteKb));
		if(this.m_ReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(this.m_ReadTime));
		if(this.m_WriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(this.m_WriteTime));
		if(this.m_MSendBndwPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"),String.valueOf(this.m_MSendBndwPerc));
		if(this.m_MRecvBndwPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"),String.valueOf(this.m_MRecvBndwPerc));
	}		
	/**
	 * This method will insert this object into the table T_PRF_T_XIV_PORT
	 * @param con A valid DB connection
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an instance field, so it is cleared first to drop columns left over
		// from an earlier call on this object.
		htColsAndValues.clear();
		
		// Each key column must be set. An object with any of the three left at its MIN_VALUE
		// marker cannot be inserted, and the error names the first missing key.
		if(this.m_TimeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found"); 
		
		if(this.m_Zone != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(this.m_Zone));
		else
			throw new SQLException("ERROR: key ZONE not found"); 
		
		if(this.m_ElementId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 
		// Non-key columns are added after the keys. Any non-key column still holding its marker is
		// left out, so the insert gives no value for it.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_PORT", con, htColsAndValues);		
	}
	
	/**
	 * This method will insert using the given hashtable.
	 * @param con A valid DB connection
	 * @param htinput - hashtable containing input to be inserted, key is the
	 * column name and value is the column value.
	 * This has to have keys specified.
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		
		// Only the presence of the three key columns is checked here. Other entries in htinput are
		// passed to the insert unchanged.
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_PORT", con, htinput);		
	}

	/**
	 * This method will update this object in the table T_PRF_T_XIV_PORT based on the
	 * primary keys
	 * @param con A valid DB connection
	 * @return int No. of records updated
	 * @throws SQLException
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are cleared so that values from an earlier call do not leak into the
		// SET or WHERE parts.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(this.m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found"); 
		
		if(this.m_Zone != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(this.m_Zone));
		else
			throw new SQLException("ERROR: key ZONE not found"); 
		
		if(this.m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 
		// The SET part holds only non-key columns, so this update never changes TIME_ID, ZONE or
		// ELEMENT_ID.
		setNonKeyValues(htColsAndValues);
		// The three checks above either add a key or throw, so this size check cannot fail here.
		// The same holds for the matching checks in the other key-based methods.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys "+
				"are specified for this table");																		
		
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_PORT", con, htColsAndValues,
			htWhereClause);
	}
	
	/**
	 * This method will update with the input hashtable supplied in the table T_PRF_T_XIV_PORT.
	 * @param con A valid DB connection
	 * @param htinput - hashtable containing input to be updated, key is the column name and
	 * value is the column value. 
	 * This should have key specified as this is the only way to identify for update.
	 * @return No. of records updated
	 * @throws SQLException
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		// The key values are copied as they are, without any conversion. They also stay in
		// htinput, which is passed whole as the SET part, so the key columns are set to their
		// current values.
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys "+
				"are specified for this table");																		
		
		// Every column in htinput is written, including the three key columns also used in the
		// where clause.
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_PORT", con, htinput, htWhereClause);
	}

	/**
	 * This method will delete the row in the table T_PRF_T_XIV_PORT based on primary keys 
	 * @param con A valid DB connection
	 * @return int No. of records deleted
	 * @throws SQLException
	 */
	public int delete(DBConnection con) throws SQLException {
		// Only the where clause is used for a delete, so htColsAndValues is left unchanged.
		htWhereClause.clear();

		if(this.m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found"); 
		
		if(this.m_Zone != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(this.m_Zone));
		else
			throw new SQLException("ERROR: key ZONE not found"); 
		
		if(this.m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys "+
				"are specified for this table");																		
		
		// The where clause holds all three key columns, so at most the one matching row is
		// removed.
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_PORT", con, htWhereClause);
	}
	
	/**
	 * This method will delete the row using the hashtable supplied in the table T_PRF_T_XIV_PORT 
	 * @param con A valid DB connection
	 * @param htinput - hashtable identifying the row, key is the column name and
	 * value is the column value. 
	 * This should have key specified as this is the only way to identify for delete.
	 * @return int No. of records deleted
	 * @throws SQLException
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys "+
				"are specified for this table");																		
		
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_PORT", con, htWhereClause);
	}

	/**
	 * This method retrieves the object from the Database based on the primary keys
	 * given in the object. It can be used to get an object of the class if it exists
	 * in the table, or else to know whether an object exists or not.
	 * After execution, this object will hold the data retrieved from the table.
	 * @param con A valid DB connection
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(this.m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else
			throw new SQLException("ERROR: key TIME_ID not found"); 
		
		if(this.m_Zone != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(this.m_Zone));
		else
			throw new SQLException("ERROR: key ZONE not found"); 
		
		if(this.m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found"); 

		if(htWhereClause.size() == 0)
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");																		
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_PORT", con, htWhereClause,
				null);
			if(DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed even when next() or setFields throws, so a failed read does
			// not leave it open. The null check covers performRetrieve itself throwing before DBrs
			// is assigned.
			if(DBrs != null)	
			DBrs.getStatement().close();	
		}	
		return res;		
	}
	
	/**
	 * This method will retrieve the object from the table T_PRF_T_XIV_PORT
	 * for the given input.
	 * It returns null if not found and a TXivPort object built from the first row
	 * if found one.
	 * @param con A valid DB connection
	 * @param htinput - hashtable identifying the row, key is the column name and
	 * value is the column value.
	 * This has to have keys specified.
	 * @return TXivPort
	 * @throws SQLException
	 */
	public static TXivPort retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");
		// A local where clause is built because this method is static and cannot use the
		// instance's htWhereClause.
		Hashtable htWhereClause = new Hashtable();
		TXivPort el = null;

		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		
		if(htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys "+
				"are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_PORT", con, htWhereClause,
				null);
			// Only the first row is read. A null return means no row matched the three key values.
			if(DBrs.next()) {
				el = new TXivPort();
				el.setFields(con, DBrs);
			}
		} finally {
			if(DBrs != null)	
			DBrs.getStatement().close();	
		}	
		return el;
	}
	
	/**
	 * This method will update the table T_PRF_T_XIV_PORT using the hashtable values
	 * supplied using the where clause hashtable. 
	 * At least where clause should be given to allow update.
	 * @param con A valid DB connection
	 * @param htinput - hashtable containing values to be updated, key is the column name and
	 * value is the column value.
	 * @param htWhereClause A table of Key, value pairs to specify where clause,
	 * key is the column name and value is the column value
	 * @return No. of records updated
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		throws SQLException {	
		// Only null is rejected. An empty htWhereClause is passed on to performUpdate, and what
		// happens then depends on that method.
		if(con==null || htinput==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");																							
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_PORT", con, htinput, htWhereClause);
	}
	/**
	 * This method will delete the rows in the table T_PRF_T_XIV_PORT based on the where
	 * clause hashtable supplied.
	 * At least where clause should be given to allow deletion.
	 * @param con A valid DB connection
	 * @param htWhereClause A table of Key, value pairs to specify where clause,
	 * key is the column name and value is the column value
	 * @return int No. of records deleted
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws SQLException {	
		// Only null is rejected. An empty htWhereClause is passed on to performDelete, and what
		// happens then depends on that method.
		if(con==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");																							
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_PORT", con, htWhereClause);
	}
	
	/**
	 * Method setFields.
	 * This method will set the object members from the current row
	 * @param con - A valid DB connection
	 * @param DBrs - Current active row ResultSet from where the data need to be 
	 * retrieved
	 * @throws SQLException - exception
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		
		// Columns are read by name, so the order of the columns in the result set does not matter.
		// Every listed column must be present in it, because the retrieve methods pass null for
		// the column list.
		setTimeId(DBrs.getInt("TIME_ID"));
		
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		
		setDevId(DBrs.getInt("DEV_ID"));
		
		setElementId(DBrs.getInt("ELEMENT_ID"));
		
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		
		setZone(DBrs.getShort("ZONE"));
		
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		
		setRecId(DBrs.getInt("REC_ID"));
		
		setReadIo(DBrs.getDouble("READ_IO"));
		
		setWriteIo(DBrs.getDouble("WRITE_IO"));
		
		setReadKb(DBrs.getDouble("READ_KB"));
		
		setWriteKb(DBrs.getDouble("WRITE_KB"));
		
		setReadTime(DBrs.getDouble("READ_TIME"));
		
		setWriteTime(DBrs.getDouble("WRITE_TIME"));
		
		setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
		
		setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
		
	}
}
