/*
 * Maps rows of the T_PRF_SVC_COMM table to objects keyed by TIME_ID, ELEMENT_ID and NODE_ID, with
 * nine further numeric columns, and sends every insert, update, delete and retrieve through
 * DBQueryAssistant. Instance methods build their statements from the object's own fields and treat
 * Integer.MIN_VALUE or Long.MIN_VALUE as "not set". Hashtable variants take column-to-value maps
 * from the caller and check only that the three keys are present. Instance methods clear and
 * refill the shared htColsAndValues and htWhereClause maps on every call, so one object should not
 * run two operations at once. The nested cursor walks a query result and turns its current row
 * into objects through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcCommTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcComm extends TPrfSvcCommTable
{
	
	/**
	 * Wraps DBCursor for this table; DBrs is the base cursor's current result set and is null when
	 * there is no row to read.
	 */
	public static class SvcCommCursor extends DBCursor {
		
		/**
		 * Reused by getAttributes, so each call overwrites the object returned by the previous
		 * call.
		 */
		private SvcComm element = new SvcComm();
		/**
		 * Kept only so it can be passed to setFields for each row.
		 */
		private DBConnection con;
		
		/**
		 * Used by the getCursor() method of the main table class.
		 */
		public SvcCommCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_SVC_COMM",con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a new object per call, so a caller can keep it after the cursor moves on; returns
		 * null when DBrs is null.
		 */
		public SvcComm getObject() throws SQLException {
			SvcComm el = null;
			if(DBrs != null) {
			   el = new SvcComm();
		   	   el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Returns an already instantiated object after setting the current
		 * iterator position values as the object's attribute values.
		 */
		public SvcComm getAttributes() throws SQLException {
			// Cheaper than getObject because nothing is allocated, but callers must copy any
			// values they need before the cursor reads the next row.
			if(DBrs != null) {
			   element.setFields(con, DBrs);
			   return element;
			}
			return null;
		}	
	}
	
	
	/**
	 * Opens a cursor over the table, filtered by htWhereClause and limited to the given columns.
	 */
	public static SvcCommCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return(new SvcCommCursor(con, htWhereClause, columns));
	}
	
	
	/**
	 * clear() runs before the assignments, so all twelve values passed in take effect over
	 * whatever clear() sets.
	 */
	public SvcComm(int TimeId, int ElementId, int NodeId, int IntervalLen, long SendIo, long RecvIo, long SendKb, long RecvKb, long SendETime, long RecvETime, long SendQTime, long RecvQTime) {
		
		clear();
		
		this.m_TimeId = TimeId;
		this.m_ElementId = ElementId;
		this.m_NodeId = NodeId;
		this.m_IntervalLen = IntervalLen;
		this.m_SendIo = SendIo;
		this.m_RecvIo = RecvIo;
		this.m_SendKb = SendKb;
		this.m_RecvKb = RecvKb;
		this.m_SendETime = SendETime;
		this.m_RecvETime = RecvETime;
		this.m_SendQTime = SendQTime;
		this.m_RecvQTime = RecvQTime;
	}
	
	/**
	 * Fields keep the state left by clear() until setters, setFields or retrieve fill them.
	 */
	public SvcComm() {
		
		clear();
	}
	
	
	/**
	 * Adds each non-key field whose value differs from its MIN_VALUE sentinel, as a string keyed
	 * by getColumnInfo. For example, SendIo = 42 adds "42" under SEND_IO, while SendIo =
	 * Long.MIN_VALUE leaves SEND_IO out of the map. A real value equal to the sentinel therefore
	 * can never be written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		
		if (this.m_IntervalLen!= Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(this.m_IntervalLen));
		if (this.m_SendIo!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SEND_IO"),String.valueOf(this.m_SendIo));
		if (this.m_RecvIo!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECV_IO"),String.valueOf(this.m_RecvIo));
		if (this.m_SendKb!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SEND_KB"),String.valueOf(this.m_SendKb));
		if (this.m_RecvKb!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECV_KB"),String.valueOf(this.m_RecvKb));
		if (this.m_SendETime!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SEND_E_TIME"),String.valueOf(this.m_SendETime));
		if (this.m_RecvETime!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECV_E_TIME"),String.valueOf(this.m_RecvETime));
		if (this.m_SendQTime!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("SEND_Q_TIME"),String.valueOf(this.m_SendQTime));
		if (this.m_RecvQTime!= Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECV_Q_TIME"),String.valueOf(this.m_RecvQTime));
	}
	
	
	public boolean insert(DBConnection con) throws SQLException {
		// The map is a field reused across calls; without clearing it, columns from an earlier
		// call would stay in it, because setNonKeyValues skips unset fields rather than removing
		// them.
		this.htColsAndValues.clear();
		
		// All three keys are checked before any database call, so a missing key throws
		// SQLException without touching the table.
		if (this.m_TimeId!= Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else throw new SQLException("ERROR: key TIME_ID not found");
		if (this.m_ElementId!= Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else throw new SQLException("ERROR: key ELEMENT_ID not found");
		if (this.m_NodeId!= Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("NODE_ID"),String.valueOf(this.m_NodeId));
		else throw new SQLException("ERROR: key NODE_ID not found");
		
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_PRF_SVC_COMM",con,htColsAndValues);
	}
	
	/**
	 * The caller's map goes to performInsert unchanged; its keys must be getColumnInfo results,
	 * and only the three key columns are checked.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		
		//mandatory fields
		if(htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		if(htinput.get(getColumnInfo("NODE_ID"))==null) throw new SQLException(" ERROR: key NODE_ID not found");
		
		return DBQueryAssistant.performInsert("T_PRF_SVC_COMM",con,htinput);
	}
	
	/**
	 * Keys go into the where clause and non-key fields into the SET map, so only fields that are
	 * not the sentinel are changed in the matched row. Returns the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {
		
		this.htColsAndValues.clear();
		this.htWhereClause.clear();
		
		if (this.m_TimeId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else throw new SQLException("ERROR: key TIME_ID not found");
		if (this.m_ElementId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else throw new SQLException("ERROR: key ELEMENT_ID not found");
		if (this.m_NodeId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("NODE_ID"),String.valueOf(this.m_NodeId));
		else throw new SQLException("ERROR: key NODE_ID not found");
		
		setNonKeyValues(htColsAndValues);
		
		if (this.htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_SVC_COMM", con, htColsAndValues, this.htWhereClause);
	}
	
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		
		// Only the where clause is rebuilt here; htColsAndValues is neither read nor changed by
		// this variant.
		this.htWhereClause.clear();
		
		//mandatory fields
		if(htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
		this.htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		this.htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("NODE_ID"))==null) throw new SQLException(" ERROR: key NODE_ID not found");
		this.htWhereClause.put(getColumnInfo("NODE_ID"), htinput.get(getColumnInfo("NODE_ID")));
		
		if (this.htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// htinput itself is the SET map, so its key entries are passed as values to set as well as
		// used to match the row.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_COMM",con,htinput, this.htWhereClause);
	}

	
	
	/**
	 * Deletes the row matching this object's three key fields and returns the count from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		
		this.htWhereClause.clear();
		
		if (this.m_TimeId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else throw new SQLException("ERROR: key TIME_ID not found");
		if (this.m_ElementId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else throw new SQLException("ERROR: key ELEMENT_ID not found");
		if (this.m_NodeId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("NODE_ID"),String.valueOf(this.m_NodeId));
		else throw new SQLException("ERROR: key NODE_ID not found");
		
		if (this.htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_SVC_COMM",con,this.htWhereClause);
	}
	
	/**
	 * Only the three key entries are copied into the where clause; any other entries in htinput
	 * have no effect on which rows are deleted.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		
		this.htWhereClause.clear();
		
		//mandatory fields
		if(htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
		this.htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		this.htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("NODE_ID"))==null) throw new SQLException(" ERROR: key NODE_ID not found");
		this.htWhereClause.put(getColumnInfo("NODE_ID"), htinput.get(getColumnInfo("NODE_ID")));
		
		if (this.htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_SVC_COMM",con,this.htWhereClause);
	}
	
	
	/**
	 * Loads the first matching row into this object and returns true; returns false and leaves the
	 * fields unchanged when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		
		DBResultSet DBrs;
		this.htWhereClause.clear();
		
		if (this.m_TimeId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		else throw new SQLException("ERROR: key TIME_ID not found");
		if (this.m_ElementId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
		else throw new SQLException("ERROR: key ELEMENT_ID not found");
		if (this.m_NodeId!= Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("NODE_ID"),String.valueOf(this.m_NodeId));
		else throw new SQLException("ERROR: key NODE_ID not found");
		
		if (this.htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBrs  = DBQueryAssistant.performRetrieve("T_PRF_SVC_COMM", con, this.htWhereClause, null);
		// The finally block closes the result set on both return paths and also when setFields
		// throws.
		try {
		if (DBrs.next())
		{
			setFields(con,DBrs);
			return true;
		}
		else
		{
			return false;
		}
		} finally {
		  DBrs.close();
		}
	}
	
	/**
	 * Uses a local where-clause map, so it shares no state with any instance, and returns null
	 * rather than throwing when no row matches.
	 */
	public static SvcComm retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		
		DBResultSet DBrs;
		Hashtable htWhereClause = new Hashtable();
		
		//mandatory fields
		if(htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("NODE_ID"))==null) throw new SQLException(" ERROR: key NODE_ID not found");
		htWhereClause.put(getColumnInfo("NODE_ID"), htinput.get(getColumnInfo("NODE_ID")));
		
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBrs  = DBQueryAssistant.performRetrieve("T_PRF_SVC_COMM", con, htWhereClause, null);
		try {
		if (DBrs.next())
		{
			SvcComm el = new SvcComm();
			el.setFields(con,DBrs);
			return el;
		}
		else
		{
			return null;
		}
		} finally {
		  DBrs.close();
		}
	}
	
	/**
	 * Performs no key checks, so the where clause is used exactly as given and may match many rows
	 * or, depending on DBQueryAssistant, none.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		
		if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performUpdate("T_PRF_SVC_COMM",con,htinput, htWhereClause);
	}
	
	/**
	 * Bulk delete with the caller's where clause as given; like the static update, it does not
	 * require the key columns.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		
		if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performDelete("T_PRF_SVC_COMM",con,htWhereClause);
	}
	
	/**
	 * Reads all twelve columns by name from the current row, so callers must first move the result
	 * set onto a row, as retrieve does with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setNodeId(DBrs.getInt("NODE_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setSendIo(DBrs.getLong("SEND_IO"));
		setRecvIo(DBrs.getLong("RECV_IO"));
		setSendKb(DBrs.getLong("SEND_KB"));
		setRecvKb(DBrs.getLong("RECV_KB"));
		setSendETime(DBrs.getLong("SEND_E_TIME"));
		setRecvETime(DBrs.getLong("RECV_E_TIME"));
		setSendQTime(DBrs.getLong("SEND_Q_TIME"));
		setRecvQTime(DBrs.getLong("RECV_Q_TIME"));
	}
}
