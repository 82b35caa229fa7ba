package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroup2resTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * TGroup2res encapsulates a row in the T_GROUP2RES table.
 * Object oriented interface to database
 */
public class TGroup2res extends TGroup2resTable	{

	/**
	 * TGroup2resCursor class extends DBCursor and returns the rows as TGroup2res objects.
	 */
	public static class TGroup2resCursor extends DBCursor {
		/**
		 * One instance shared by all getAttributes calls on this cursor.
		 */
		private TGroup2res element = new TGroup2res();
		private DBConnection con;

		public TGroup2resCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException	{

			// The table name is fixed so the cursor reads only T_GROUP2RES, with the where pairs
			// combined by AND.
			super("T_GROUP2RES", con, htWhereClause, columns);
			// Kept because setFields takes the connection for every row the cursor returns.
			this.con=con;
		}
		
		/**
		 * Builds a new TGroup2res for the current row each call, so returned objects stay
		 * independent; returns null when there is no result set.
		 */
		public TGroup2res getObject() throws SQLException {
			TGroup2res el = null;
			if(DBrs!=null) {
				el = new TGroup2res();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Reuses the single element instance on every call, so the returned object is overwritten
		 * by the next call; callers that keep rows must use getObject instead.
		 */
		public TGroup2res getAttributes() throws SQLException {
			if(DBrs!=null) {
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
		
	}
	
	/**
	 * Returns a TGroup2res cursor instantiation
	 * @param con DB connection pointer
	 * @param htWhereClause Hashtable containing Column and value pairs, AND is used so as to creating AND query
	 * @param columns Vector containing columns of the table to be retrieved from database
	 * @return DBCursor instantiation
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	public static TGroup2resCursor getCursor(DBConnection con, Hashtable htWhereClause,
		Vector columns) throws SQLException	{
		
		// The cursor is created open; closing it is the caller's job.
		return new TGroup2resCursor(con, htWhereClause,columns);
	}

	/**
	 * Default constructor
	 */
	public TGroup2res() {
		// clear() resets every member to its unset sentinel, which the key checks in insert,
		// update, delete and retrieve rely on.
		clear();
	}

	public TGroup2res(int ResourceId, int GroupId, int ParentId, 
			short ResType, short ResIndicator, String Ancestors) {
		
		// Reset first so every member starts unset before the given values are assigned.
		clear();
		
		m_ResourceId = ResourceId;
		m_GroupId = GroupId;
		m_ParentId = ParentId;
		m_ResType = ResType;
		m_ResIndicator = ResIndicator;
		// Ancestors is kept as the caller's reference; passing DBConstants.INVALID_STRING_VALUE
		// leaves the key unset.
		m_Ancestors = Ancestors;
	}
	
	/**
	 * Sets the non-key members for insert/update operations
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		
		// Integer.MIN_VALUE and Short.MIN_VALUE mark a member as unset, so a non-key column is
		// written only after it has been given a value; an unset PARENT_ID or RES_TYPE is left out
		// of the insert or update rather than sent as the sentinel.
		if (m_ParentId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_ID"), String.valueOf(m_ParentId));
		if (m_ResType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RES_TYPE"), String.valueOf(m_ResType));
		
	}
	
	/**
	 * Insert the present object
	 * @param con DB connection pointer
	 * @return boolean indicating success or failure of the insert operation
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException	{
		
		// htColsAndValues is a shared member, so it is cleared first to keep columns from an
		// earlier insert or update out of this statement.
		htColsAndValues.clear();
	
		// set key values
		
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		
		if (m_GroupId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key GROUP_ID not found");
		htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		
		// This is a reference comparison, so only the very DBConstants.INVALID_STRING_VALUE
		// instance counts as unset; an equal string built elsewhere passes the check and is
		// inserted as a key.
		if (m_Ancestors == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key ANCESTORS not found");
		htColsAndValues.put(getColumnInfo("ANCESTORS"), m_Ancestors);
		
		if (m_ResIndicator == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RES_INDICATOR not found");
		htColsAndValues.put(getColumnInfo("RES_INDICATOR"), String.valueOf(m_ResIndicator));
		
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_GROUP2RES", con, htColsAndValues);
	}
	
	/**
	 * Insert the specified object
	 * @param con DB connection pointer
	 * @param htinput Hashtable containing columns and values to insert
	 * @return boolean indicating success or failure of the insert operation
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException	{
		
		// Unlike insert(con), this version checks only that the four key columns are present and
		// inserts htinput exactly as supplied.
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");
		// get key values 
		
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		
		if (htinput.get(getColumnInfo("GROUP_ID")) == null)
			throw new SQLException(" ERROR: key GROUP_ID not found");
		
		if (htinput.get(getColumnInfo("ANCESTORS")) == null)
			throw new SQLException(" ERROR: key ANCESTORS not found");
		
		if (htinput.get(getColumnInfo("RES_INDICATOR")) == null)
			throw new SQLException(" ERROR: key RES_INDICATOR not found");
		
		return DBQueryAssistant.performInsert("T_GROUP2RES", con, htinput);
	}
	
	/**
	 * Update the present object
	 * @param con DB connection pointer
	 * @return number of rows updated
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	@Override
	public int update(DBConnection con) throws SQLException	{
		
		htColsAndValues.clear();
		// Cleared along with htColsAndValues because both members are reused across calls on the
		// same object.
		htWhereClause.clear();
		
		// set key values
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		
		if (m_GroupId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key GROUP_ID not found");
		htWhereClause.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		
		if (m_Ancestors == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key ANCESTORS not found");
		htWhereClause.put(getColumnInfo("ANCESTORS"), m_Ancestors);
		
		if (m_ResIndicator == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RES_INDICATOR not found");
		htWhereClause.put(getColumnInfo("RES_INDICATOR"), String.valueOf(m_ResIndicator));
		
		// Only PARENT_ID and RES_TYPE go into the SET list; the four key columns sit in the where
		// clause alone, so this method can never change a row's key.
		setNonKeyValues(htColsAndValues);
		
		// The four puts above always run before this point, so the where clause holds at least
		// four entries whenever execution gets here and this check cannot fire.
		if (!(htWhereClause.size() > 0))
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
	
		return DBQueryAssistant.performUpdate("T_GROUP2RES", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * Update the specified object
	 * @param con DB connection pointer
	 * @param htinput Hashtable containing columns and values to update
	 * @return number of rows updated
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException	{
		
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");

		htWhereClause.clear();
		// get key values 
		
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		// Key values are copied from htinput as given, without conversion, so their format is
		// whatever the caller put in the table.
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
		
		if (htinput.get(getColumnInfo("GROUP_ID")) == null)
			throw new SQLException(" ERROR: key GROUP_ID not found");
		htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		
		if (htinput.get(getColumnInfo("ANCESTORS")) == null)
			throw new SQLException(" ERROR: key ANCESTORS not found");
		htWhereClause.put(getColumnInfo("ANCESTORS"), htinput.get(getColumnInfo("ANCESTORS")));
		
		if (htinput.get(getColumnInfo("RES_INDICATOR")) == null)
			throw new SQLException(" ERROR: key RES_INDICATOR not found");
		htWhereClause.put(getColumnInfo("RES_INDICATOR"), htinput.get(getColumnInfo("RES_INDICATOR")));
		
		//note that the caller program has to remove the fields that he does not want to update
		
		if (!(htWhereClause.size() > 0))
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
	
		// htinput is passed whole as the SET list, so the key columns are also written back with
		// the same values they are matched on; any other column left in htinput is updated too.
		return DBQueryAssistant.performUpdate("T_GROUP2RES", con, htinput, htWhereClause);
	}
	
	
	/**
	 * delete the present object
	 * @param con DB connection pointer
	 * @return number of rows deleted
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	@Override
	public int delete(DBConnection con) throws SQLException	{
		htWhereClause.clear();
		
		// set key values
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		
		if (m_GroupId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key GROUP_ID not found");
		htWhereClause.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		
		if (m_Ancestors == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key ANCESTORS not found");
		htWhereClause.put(getColumnInfo("ANCESTORS"), m_Ancestors);
		
		if (m_ResIndicator == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RES_INDICATOR not found");
		htWhereClause.put(getColumnInfo("RES_INDICATOR"), String.valueOf(m_ResIndicator));
		
		if (!(htWhereClause.size() > 0))
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
	
		return DBQueryAssistant.performDelete("T_GROUP2RES", con, htWhereClause);
	}
	
	/**
	 * Delete the specified object
	 * @param con DB connection pointer
	 * @param htinput Hashtable containing columns and values which defines the object to be deleted
	 * @return number of rows deleted
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException	{
		
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");

		htWhereClause.clear();
		// get key values 
		
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
		
		if (htinput.get(getColumnInfo("GROUP_ID")) == null)
			throw new SQLException(" ERROR: key GROUP_ID not found");
		htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		
		if (htinput.get(getColumnInfo("ANCESTORS")) == null)
			throw new SQLException(" ERROR: key ANCESTORS not found");
		htWhereClause.put(getColumnInfo("ANCESTORS"), htinput.get(getColumnInfo("ANCESTORS")));
		
		if (htinput.get(getColumnInfo("RES_INDICATOR")) == null)
			throw new SQLException(" ERROR: key RES_INDICATOR not found");
		htWhereClause.put(getColumnInfo("RES_INDICATOR"), htinput.get(getColumnInfo("RES_INDICATOR")));
		
		if (!(htWhereClause.size() > 0))
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
	
		return DBQueryAssistant.performDelete("T_GROUP2RES", con, htWhereClause);
	}
	
	
	/**
	 * Retrieve the object attributes. If the object is not found then the attribute values of this 
	 * object would remain unchanged
	 * @param con DB connection pointer
	 * @return boolean indicating whether the fetch was successful or not
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException	{
		
		htWhereClause.clear();
		
		// set key values
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		
		if (m_GroupId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key GROUP_ID not found");
		htWhereClause.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		
		if (m_Ancestors == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key ANCESTORS not found");
		htWhereClause.put(getColumnInfo("ANCESTORS"), m_Ancestors);
		
		if (m_ResIndicator == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RES_INDICATOR not found");
		htWhereClause.put(getColumnInfo("RES_INDICATOR"), String.valueOf(m_ResIndicator));
		
		if (!(htWhereClause.size() > 0))
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		// This local hides the inherited DBrs field that the cursor uses, so a retrieve never
		// disturbs an open cursor's current row.
		DBResultSet DBrs = null;
		
		boolean res = false;
		try	{
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2RES", con, htWhereClause, null);

			// If no row matches, nothing is assigned and the members keep their previous values,
			// as the method comment promises; the result is false.
			if(DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement releases the result set as well; it runs in finally so a
			// failure in next() or setFields does not leak the statement.
			if(DBrs!=null)
				DBrs.getStatement().close();
		}
		
		return res;
	}
	
	/**
	 * Retrieves a row from the T_GROUP2RES table encapsulated in a TGroup2res object.
	 * @param con DB connection pointer
	 * @param htinput Hashtable containing columns and values which defines the object to be retrieved
	 * @return Object of TGroup2res returned, or null if no row matches.
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	public static TGroup2res retrieve(DBConnection con, Hashtable htinput) throws SQLException	{
		
		if (con == null || htinput == null)
			throw new SQLException ("ERROR invalid input");
		// A local where clause is needed because this method is static and has no access to the
		// instance members.
		Hashtable htWhereClause = new Hashtable();
		TGroup2res el = null;
		
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
		
		if (htinput.get(getColumnInfo("GROUP_ID")) == null)
			throw new SQLException(" ERROR: key GROUP_ID not found");
		htWhereClause.put(getColumnInfo("GROUP_ID"), htinput.get(getColumnInfo("GROUP_ID")));
		
		if (htinput.get(getColumnInfo("ANCESTORS")) == null)
			throw new SQLException(" ERROR: key ANCESTORS not found");
		htWhereClause.put(getColumnInfo("ANCESTORS"), htinput.get(getColumnInfo("ANCESTORS")));
		
		if (htinput.get(getColumnInfo("RES_INDICATOR")) == null)
			throw new SQLException(" ERROR: key RES_INDICATOR not found");
		htWhereClause.put(getColumnInfo("RES_INDICATOR"), htinput.get(getColumnInfo("RES_INDICATOR")));
		
		if (!(htWhereClause.size() > 0))
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2RES", con, htWhereClause, null);

			if(DBrs.next()) {
				el = new TGroup2res();
				el.setFields(con, DBrs);
			}
		} finally {
			if(DBrs!=null)
				DBrs.getStatement().close();
		}

		// Null means no row matched the four key values; when several match, only the first row is
		// returned.
		return el;
	}
	
	/**
	 * Update the table
	 * @param con DB connection pointer
	 * @param htinput Hashtable containing Column values which needs to be updated
	 * @param htWhereClause Hashtable containing column values  conditions for the query
	 * @return number of rows updated
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException	{
		
		// No key check is made here, so the where clause may select any number of rows, and an
		// empty where clause is left to performUpdate.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException ("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_GROUP2RES", con, htinput, htWhereClause);
	}

	/**
	 * Delete all rows matching the given column values
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException	{
		
		// Deletes every row matching the given pairs, which are combined with AND; no key column
		// is required.
		if (con == null || htWhereClause == null)
			throw new SQLException ("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_GROUP2RES", con, htWhereClause);
	}
	
	/**
	 * Sets the object members to the columns of the current row
	 * @param con DB connection pointer
	 * @param DBrs DBResultSet
	 * @exception SQLException is thrown if any error occurs while performing a database query
	 * ONLY FOR INTERNAL USE
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException
	{
		// Each column is loaded through its setter, so the object holds exactly the current row;
		// the order of these calls does not matter.
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setGroupId(DBrs.getInt("GROUP_ID"));
		// PARENT_ID and RES_TYPE are read as int and short, so the result depends on how
		// DBResultSet reports a null column.
		setParentId(DBrs.getInt("PARENT_ID"));
		setResType(DBrs.getShort("RES_TYPE"));
		setResIndicator(DBrs.getShort("RES_INDICATOR"));
		setAncestors(DBrs.getString("ANCESTORS"));
	}
}
