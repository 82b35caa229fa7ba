package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXDsdevAdapterTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Class XDsdevAdapter effectively represents the object 
 * form of the table objects. Hence it inherits from 
 * some existing utility classes for defining the form 
 * of templates. 
 */
public class XDsdevAdapter extends TPrfXDsdevAdapterTable
{
	
	/**
	 * The Class XDsdevAdapterCursor.
	 */
	public static class XDsdevAdapterCursor extends DBCursor{

		/** The con. */
		private DBConnection con;

		/** The element. */
		private XDsdevAdapter element = new XDsdevAdapter();

		/**
		 * Instantiates a new XDsdev adapter cursor.
		 * 
		 * @param con the con
		 * @param htWhereClause the ht where clause
		 * @param columns the columns
		 * 
		 * @throws SQLException the sQL exception
		 */
		public XDsdevAdapterCursor(DBConnection con,Hashtable htWhereClause, Vector columns)
			throws SQLException
		{
			// The table name is fixed here, so every row this cursor walks comes from
			// T_PRF_X_DSDEV_ADAPTER filtered by htWhereClause.
			super("T_PRF_X_DSDEV_ADAPTER",con,htWhereClause,columns);
			this.con=con;
		}

		/**
		 * Gets the object.
		 * 
		 * @return the object
		 * 
		 * @throws SQLException the sQL exception
		 */
		public XDsdevAdapter getObject()
			throws SQLException
		{
			// Returns null when the cursor holds no result set; otherwise a new object per call,
			// so results may be kept across rows.
			XDsdevAdapter el = null;
			if(DBrs!=null){
				el = new XDsdevAdapter();
				el.setFields(con, DBrs);		
			}
			return el;	
		}
		
		/**
		 * Gets the attributes.
		 * 
		 * @return the attributes
		 * 
		 * @throws SQLException the sQL exception
		 */
		public XDsdevAdapter getAttributes()
			throws SQLException
		{
			XDsdevAdapter el =null;
			if(DBrs!=null){
				// Unlike getObject, this refills one shared instance on every call, so a caller
				// that keeps the returned object sees it overwritten by the next row.
				element.setFields(con, DBrs);	
				el = element;
			}
			return el;
		}	
	}
	
	/**
	 * Gets the cursor.
	 * 
	 * @param con the con
	 * @param htWhereClause the ht where clause
	 * @param columns the columns
	 * 
	 * @return the cursor
	 * 
	 * @throws SQLException the sQL exception
	 */
	public static XDsdevAdapterCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException
	{
		return new XDsdevAdapterCursor(con, htWhereClause, columns);
	}
	
	
	/** Constructs an empty object */
	/**
	 * Instantiates a new xDsdev adapter.
	 */
	public XDsdevAdapter(){
		// clear() puts every field at its "not set" marker, which the key checks and
		// setNonKeyValues rely on.
		clear();
	}

	/** Constructs an object with all attributes */
	/**
	 * Instantiates a new xDsdev adapter.
	 * 
	 * @param RecId the rec id
	 * @param Type the type
	 * @param Min the min
	 * @param Max the max
	 * @param Idle the idle
	 * @param Stress the stress
	 */
	public XDsdevAdapter(
		int RecId,
		short Type,
		double Min,
		double Max,
		double Idle,
		double Stress
	) 
	{
		// Runs clear() first so any field not assigned below still holds its marker.
		clear();
		m_RecId = RecId;
		m_Type = Type;
		m_Min = Min;
		m_Max = Max;
		m_Idle = Idle;
		m_Stress = Stress;
	}
		
	/** set the non-key values into the hashtable to be inserted into the database */
	/**
	 * Sets the non key values.
	 * 
	 * @param htColsAndValues the ht cols and values
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Double.MIN_VALUE is the "not set" marker, so a column holding that value is never
		// written; note 0.0 is a real value and is written.
		if (m_Min != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIN"), String.valueOf(m_Min));
		}
		if (m_Max != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX"), String.valueOf(m_Max));
		}
		if (m_Idle != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("IDLE"), String.valueOf(m_Idle));
		}
		if (m_Stress != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("STRESS"), String.valueOf(m_Stress));
		}
	}
	
	/**
	 * Insert the values in the object into database 
	 * The values present with this object are to be
	 * the input for inserting into database.
	 * The primary key must be set in this object.
	 * 
	 * @param con the con
	 * 
	 * @return true, if successful
	 * 
	 * @throws SQLException the sQL exception
	 */
	public boolean insert(DBConnection con)
		throws SQLException
	{	
		// The column map is an inherited field reused by each call, so it is emptied first to keep
		// values from an earlier call out of this insert.
		htColsAndValues.clear();
		// REC_ID attribute value is set using primary key in the current object
		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		// TYPE attribute value is set using primary key in the current object
		if (m_Type == -32768) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		// Set non key values into the hashtable
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_X_DSDEV_ADAPTER", con, htColsAndValues);
	}
	
	/**
	 * Inserts the values from the hashtable into database.
	 * This method does not use the attributes of this object
	 * 
	 * @param con the con
	 * @param htinput the htinput
	 * 
	 * @return true, if successful
	 * 
	 * @throws SQLException the sQL exception
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// Check if mandatory attributes are provided, if not throw exception
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_X_DSDEV_ADAPTER", con, htinput);
	}

	/**
	 * Update.
	 * 
	 * @param con the con
	 * 
	 * @return the int
	 * 
	 * @throws SQLException the sQL exception
	 */
	public int update(DBConnection con)
		throws SQLException  
	{	
		htColsAndValues.clear();
		// Both inherited maps are cleared since keys go to the where clause and data to the column
		// map; stale entries would widen or change the update.
		htWhereClause.clear();
		
		// REC_ID attribute value is set using primary key in the current object
		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		// TYPE attribute value is set using primary key in the current object
		if (m_Type == -32768) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		// Set non key values into the hashtable
		setNonKeyValues(htColsAndValues);
		// Both keys were added above, so this size check cannot fire here.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Update
		return DBQueryAssistant.performUpdate("T_PRF_X_DSDEV_ADAPTER", con, htColsAndValues, htWhereClause);
	}

	/**
	 * update the values in the hashtable provided
	 * As such input values do not need to be provided in this object.
	 * 
	 * @param con the con
	 * @param htinput the htinput
	 * 
	 * @return the int
	 * 
	 * @throws SQLException the sQL exception
	 */
	public int update(DBConnection con, Hashtable htinput)
		throws SQLException  
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		htWhereClause.clear();
		// Check if mandatory attributes are provided, if not throw exception
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}
		// The key values from htinput are copied into the where clause, while htinput itself, keys
		// included, is passed as the new column values.
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Update
		return DBQueryAssistant.performUpdate("T_PRF_X_DSDEV_ADAPTER", con, htinput, htWhereClause);
	}
	
	/**
	 * deletes the tuple related to the primary key set i the object
	 * 
	 * @param con the con
	 * 
	 * @return the int
	 * 
	 * @throws SQLException the sQL exception
	 */
	public int delete(DBConnection con)
		throws SQLException  
	{
		// The where clause is rebuilt from the object's two key fields so a delete only matches
		// the row with that exact key.
		htWhereClause.clear();
		// REC_ID attribute value is set using primary key in the current object
		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		// TYPE attribute value is set using primary key in the current object
		if (m_Type == -32768) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		// delete
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_DSDEV_ADAPTER", con, htWhereClause);
	}
	
	/**
	 * Delete.
	 * 
	 * @param con the con
	 * @param htinput the htinput
	 * 
	 * @return the int
	 * 
	 * @throws SQLException the sQL exception
	 */
	public int delete(DBConnection con,Hashtable htinput)
		throws SQLException  
	{
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		htWhereClause.clear();
		// Check if mandatory attributes are provided, if not throw exception
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		// delete
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_X_DSDEV_ADAPTER", con, htWhereClause);
	}

	
	/**
	 * retrieve the tuple assocaited with primary key.
	 * The primary key must be set in this object.
	 * 
	 * @param con the con
	 * 
	 * @return true, if successful
	 * 
	 * @throws SQLException the sQL exception
	 */
	public boolean retrieve(DBConnection con)
		throws SQLException  
	{
		htWhereClause.clear();
		// REC_ID attribute value is set using primary key in the current object
		if (m_RecId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		// TYPE attribute value is set using primary key in the current object
		if (m_Type == -32768) {
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		// Select
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// The statement is closed in finally so it is released even when next() or setFields
		// throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_DSDEV_ADAPTER", con, htWhereClause, null);
			// Only the first matching row is read; false means no row matched and the object is
			// left unchanged.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * Retrieve.
	 * 
	 * @param con the con
	 * @param htinput the htinput
	 * 
	 * @return the xDsdev adapter
	 * 
	 * @throws SQLException the sQL exception
	 */
	public static XDsdevAdapter retrieve(DBConnection con, Hashtable htinput)
		throws SQLException  
	{           
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		// A local map is used because this method is static and has no inherited where clause to
		// reuse.
		Hashtable htWhereClause = new Hashtable();
		XDsdevAdapter el = null;
		// Check if mandatory attributes are provided, if not throw exception
		if (htinput.get(getColumnInfo("REC_ID")) == null) {
			throw new SQLException(" ERROR: key REC_ID not found");
		}
		htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
		if (htinput.get(getColumnInfo("TYPE")) == null) {
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		// Select
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_DSDEV_ADAPTER", con, htWhereClause, null);
			// Returns null rather than throwing when no row matches the key.
			if (DBrs.next()) {
				el = new XDsdevAdapter();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}
	
	/**
	 * Update by criteria.
	 * 
	 * @param con the con
	 * @param htinput the htinput
	 * @param htWhereClause the ht where clause
	 * 
	 * @return the int
	 * 
	 * @throws SQLException the sQL exception
	 */
	public static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause)
		throws SQLException  
	{                  
			// No key check is done, so the where clause decides which rows change; an empty map is
			// passed through as is.
			if(con == null|| htinput == null || htWhereClause == null){
				throw new SQLException("ERROR invalid input");
			}
			
			return DBQueryAssistant.performUpdate("T_PRF_X_DSDEV_ADAPTER",con,htinput,htWhereClause);
	}

	/**
	 * Delete by criteria.
	 * 
	 * @param con the con
	 * @param htWhereClause the ht where clause
	 * 
	 * @return the int
	 * 
	 * @throws SQLException the sQL exception
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause)
		throws SQLException  
	{                  
			// Deletes whatever rows match htWhereClause with no key check.
			if(con == null|| htWhereClause == null){
				throw new SQLException("ERROR invalid input");
			}
			return DBQueryAssistant.performDelete("T_PRF_X_DSDEV_ADAPTER",con,htWhereClause);
	}

	
	/**
	 * Sets the fields.
	 * 
	 * @param con the con
	 * @param DBrs the d brs
	 * 
	 * @throws SQLException the sQL exception
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException
	{

		// Columns are read by name, so a NULL in a numeric column comes back as the getter's
		// default rather than the "not set" marker.
		setRecId (DBrs.getInt ("REC_ID"));
		setType (DBrs.getShort ("TYPE"));
		setMin (DBrs.getDouble ("MIN"));
		setMax (DBrs.getDouble ("MAX"));
		setIdle (DBrs.getDouble ("IDLE"));
		setStress (DBrs.getDouble ("STRESS"));
	}
	
}
