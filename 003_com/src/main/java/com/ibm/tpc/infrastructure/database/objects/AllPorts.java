package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewAllPortsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The AllPorts Object class.
 * This class has default constructor and Constructor with 
 * all column values. Database manipulation methods are also included.
 * There are also static methods which provide more API for database
 * manipulation
 */


public class AllPorts extends TViewAllPortsTable
{
	
	/**
	 * Cursor over T_VIEW_ALL_PORTS rows matching htWhereClause, limited to the given columns. This
	 * is the one read path here that does not depend on primary keys.
	 */
	public static class AllPortsCursor extends DBCursor
	{
		/**
		 * Shared by getAttributes across rows, so its values change each time a new row is read.
		 */
		private AllPorts element = new AllPorts();
		private DBConnection con;
		
		public AllPortsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_VIEW_ALL_PORTS", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new AllPorts for the current row, or null when there is no result set.
		 */
		public AllPorts getObject() throws SQLException
		{
			AllPorts el = null;
			if(DBrs != null)
			{
				el = new AllPorts();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Returns the shared element refilled from the current row. Copy it before advancing if
		 * the values must be kept.
		 */
		public AllPorts getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
		
	}
	
	public static AllPortsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new AllPortsCursor(con, htWhereClause, columns);
	}
	
	/**
	 * This is the default constructor.
	 */
	public AllPorts()
	{
		// Resets the fields to the unset markers that setNonKeyValues checks.
		clear();
	}
	
	/**
	 * This is AllPorts constructor setting all column values.
	 */
	public AllPorts(String PortWwn, int SubsystemId, String HostUrl, String FabricWwn, String SubsystemType, String SubsystemDisplayName)
	{
		// Cleared first, then every column is assigned.
		clear();
		m_PortWwn = PortWwn;
		m_SubsystemId = SubsystemId;
		m_HostUrl = HostUrl;
		m_FabricWwn = FabricWwn;
		m_SubsystemType = SubsystemType;
		m_SubsystemDisplayName = SubsystemDisplayName;
		
	}
	

	//this method serves as a help method to setup the 
	//non-primary key values into the hashtable
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// With no key columns, all six fields go through this helper. A field is included only
		// when it is not the exact unset marker instance, because the test uses reference
		// comparison.
		if (m_PortWwn != DBConstants.INVALID_STRING_VALUE) {htColsAndValues.put(getColumnInfo("PORT_WWN"),m_PortWwn);}
		if (m_SubsystemId != Integer.MIN_VALUE) {htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));}
		if (m_HostUrl != DBConstants.INVALID_STRING_VALUE) {htColsAndValues.put(getColumnInfo("HOST_URL"),m_HostUrl);}
		if (m_FabricWwn != DBConstants.INVALID_STRING_VALUE) {htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);}
		if (m_SubsystemType != DBConstants.INVALID_STRING_VALUE) {htColsAndValues.put(getColumnInfo("SUBSYSTEM_TYPE"),m_SubsystemType);}
		if (m_SubsystemDisplayName != DBConstants.INVALID_STRING_VALUE) {htColsAndValues.put(getColumnInfo("SUBSYSTEM_DISPLAY_NAME"),m_SubsystemDisplayName);}
		
	
	}
	
	/**
	 * Insert the current object. This method will <i>only</i> work if all
	 * values do not clash with existing database values.
	 * @param con     Connection with pool 
	 * @return     'true' if successful insertion, otherwise 'false'
	 */
	@Override
	public boolean insert(DBConnection con) throws java.sql.SQLException
	{
		// Emptied first because the map is shared by every operation on this instance.
		htColsAndValues.clear();

		//no primary keys exist here, so only the non-key values are set up for insert
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_VIEW_ALL_PORTS", con, htColsAndValues);
	}

	/**
	 * Insert the object specified by user.
	 * @param con      The connection obtained from the pool
	 * @param htinput        Hashtable containing the values for insertion
	 * @return     true if the insertion is successful, otherwise false
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		// No column is required here; the map is sent to the insert as given.
		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		
		
		return DBQueryAssistant.performInsert("T_VIEW_ALL_PORTS", con, htinput);
	}



	/**
	 * Update the current object by its primary keys.
	 * No primary keys are specified for this table, so this
	 * always throws an SQLException.
	 * @param con     Connection with pool 
	 * @return     The number of effected rows
	 */
	@Override
	public int update(DBConnection con) throws java.sql.SQLException
	{
		htColsAndValues.clear();
		// Nothing is ever added to htWhereClause, so the size check below always throws and
		// performUpdate is never reached.
		htWhereClause.clear();

		//setup non-primary key into hashtable for updating
		setNonKeyValues(htColsAndValues);

		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		//else, perform operation
		return DBQueryAssistant.performUpdate("T_VIEW_ALL_PORTS", con, htColsAndValues, htWhereClause);
	}


	/**
	 * Update an object with applying changes specfied in htinput.
	 * No primary keys are specified for this table, so this
	 * always throws an SQLException for valid input.
	 * @param con      The connection obtained from the pool
	 * @param htinput        Hashtable containing the new values for the update
	 * @return     The number of rows effected.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{

		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		// The where clause is left empty, so the check below always throws once the null test
		// passes.
		htWhereClause.clear();

		//if there are no primary key specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		//else, perform operation
		return DBQueryAssistant.performUpdate("T_VIEW_ALL_PORTS", con, htinput, htWhereClause);
	}


	/**
	 * Delete the current object by its primary keys.
	 * No primary keys are specified for this table, so this
	 * always throws an SQLException.
	 * @param con     Connection with pool 
	 * @return     The number of effected rows
	 */
	@Override
	public int delete(DBConnection con) throws java.sql.SQLException
	{
		// Cleared and left empty, so this method always ends in the exception below.
		htWhereClause.clear();

		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		//else, perform operation
		return DBQueryAssistant.performDelete("T_VIEW_ALL_PORTS", con, htWhereClause);
	}

	/**
	 * Delete an object according to the primary keys 
	 * specified in htinput. No primary keys are specified for this
	 * table, so this always throws an SQLException for valid input.
	 * @param con     The connection obtained from the pool
	 * @param htinput      The Hashtable used for deletion
	 * @return     The number of rows effected by the delete
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		// htinput is never read after the null check; the empty where clause makes the exception
		// below certain.
		htWhereClause.clear();

		//if there are no primary key specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}


		//else, perform operation
		return DBQueryAssistant.performDelete("T_VIEW_ALL_PORTS", con, htWhereClause);
	}


	/**
	 * Retrieve the current object by its primary keys.
	 * No primary keys are specified for this table, so this
	 * always throws an SQLException.
	 * @param con     Connection with pool 
	 * @return     'true' if a matching row was found, 'false' otherwise
	 */
	@Override
	public boolean retrieve(DBConnection con) throws java.sql.SQLException
	{

		// With an empty where clause this always throws, and the retrieval code after the check
		// never runs.
		htWhereClause.clear();

		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}
		
		//else, perform operation
		DBResultSet DBrs = null;
		boolean res = false;	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ALL_PORTS", con, htWhereClause, null);
			if(DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		
		}
		finally
		{
			if(DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Retrieve an object based on the primary 
	 * keys in the htinput. No primary keys are specified for this
	 * table, so this always throws an SQLException for valid input.
	 * @param con     The connection obtained from the pool
	 * @param htinput      The Hashtable used for retrieval
	 * @return This is the AllPorts object retrieved 
	 */
	public static AllPorts retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{

		// The null check comes first, so null input gets the invalid-input message, while valid
		// input gets the no-primary-key message below.
		if(con == null || htinput == null) throw new java.sql.SQLException("ERROR invalid input");
		
		// A fresh map is never filled, so its size is always zero here.
		Hashtable htWhereClause = new Hashtable();
		AllPorts el = null;

		//if there are no valid primary keys specified, throw exception
		if (htWhereClause.size() == 0)
		{
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table" );
		}

		DBResultSet DBrs = null;
		try
		{
			//else, perform operation

			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ALL_PORTS", con, htWhereClause, null);
			if(DBrs.next())
			{
				el = new AllPorts();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if(DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * Generic method for table updates
	 * @param con     Database connection
	 * @param htinput      Hashtable containing the arguments
	 * used to configure the update.  The keys are strings and value
	 * @param htWhereClause      Selection specifier
	 * @return the number of rows effected
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
	{
		if(con == null || htinput == null || htWhereClause == null) throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_VIEW_ALL_PORTS", con, htinput, htWhereClause);
	}


	/**
	 * Generic method for table deletion
	 * @param con     Database connection
	 * @param htWhereClause      Selection specifier
	 * @return The number of effected rows
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
	{

		if(con == null || htWhereClause == null) throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_VIEW_ALL_PORTS", con, htWhereClause);
	}

	/**
	 * Reads all six columns by name, so cursors must select all of them.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setPortWwn(DBrs.getString("PORT_WWN"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setHostUrl(DBrs.getString("HOST_URL"));
		setFabricWwn(DBrs.getString("FABRIC_WWN"));
		setSubsystemType(DBrs.getString("SUBSYSTEM_TYPE"));
		setSubsystemDisplayName(DBrs.getString("SUBSYSTEM_DISPLAY_NAME"));
	}

	



}
