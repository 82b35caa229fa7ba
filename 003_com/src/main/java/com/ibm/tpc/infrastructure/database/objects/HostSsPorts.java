package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewHostSsPortsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps one row of T_VIEW_HOST_SS_PORTS onto the fields of this object. Fields that are not set
 * hold a sentinel value and are left out of writes.
 */
public class HostSsPorts extends TViewHostSsPortsTable
{
	/**
	 * T_VIEW_HOST_SS_PORTS Cursor class definition.
	 *
	 */
	public static class HostSsPortsCursor extends DBCursor 
	{
		/**
		 * One instance that getAttributes() refills for every row, so callers must not keep it
		 * across rows.
		 */
		private HostSsPorts element = new HostSsPorts();
		private DBConnection con = null;
		
		public HostSsPortsCursor(DBConnection con, Hashtable htWhereClause, Vector which_columns) throws SQLException
		{	
			super("T_VIEW_HOST_SS_PORTS",con,htWhereClause,which_columns);
			this.con = con;
		}
		/**
		 * Returns a new object for the current row, so the caller may keep it after the cursor
		 * moves on. Returns null when there is no result set.
		 */
		public HostSsPorts getObject() throws SQLException
		{
			HostSsPorts el = null;
			if(DBrs!=null)
			{	
				el = new HostSsPorts();
				el.setFields(con,DBrs);
			}
			return el;	
		}

		/**
		 * Fills and returns the shared element rather than a new object. Values from the previous
		 * row are overwritten on the next call.
		 */
		public HostSsPorts getAttributes() throws SQLException
		{
			if(DBrs!=null)
			{	
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}		
	}//end of cursor class def
	/**
	 * Factory Method to get DBCursor class instance.
	 * @param con The connection object
	 * @param htWhereClause Hashtable containing at least one primary key and its value.
	 * @param which_columns This holds all the column name to be retrieved. If the values is null all columns are retreived
	 */
	public static HostSsPortsCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector which_columns) throws SQLException
	{
		return new HostSsPortsCursor(con,htWhereClause,which_columns);
	}
	
	/**
	* The default constructor.
	*/
	public HostSsPorts()
	{
		// The constructors run clear() before any field is set, so a field the caller never
		// assigns keeps the value clear() gives it.
		clear();
	}
	


	/**
	* Constructor for no primary keys Class
	*/
	public HostSsPorts(String PortWwn, int SubsystemId, String HostUrl, String FabricWwn, String SubsystemType, String SubsystemDisplayName)
	{
		// Runs clear() first so that the explicit assignments below are the final values.
		clear();
		m_PortWwn = PortWwn;
		m_SubsystemId = SubsystemId;
		m_HostUrl = HostUrl;
		m_FabricWwn = FabricWwn;
		m_SubsystemType = SubsystemType;
		m_SubsystemDisplayName = SubsystemDisplayName;
	}

	/**
	 * Method to set all non-key column values in the insert/update Hashtable. 
	 * @param htColsAndValues Contains attribute name, value pairs for all non-key columns.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// A string field is written only when it is not the INVALID_STRING_VALUE constant. The
		// comparison is by reference, so only that exact object counts as unset.
		if(m_PortWwn!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_WWN"),m_PortWwn);
		// Integer.MIN_VALUE marks the id as unset. A real id of Integer.MIN_VALUE can therefore
		// never be written. Ints are stored as their decimal string, for example 42 becomes "42".
		if(m_SubsystemId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));	
		if(m_HostUrl!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_URL"),m_HostUrl);
		if(m_FabricWwn!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
		if(m_SubsystemType!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_TYPE"),m_SubsystemType);
		if(m_SubsystemDisplayName!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_DISPLAY_NAME"),m_SubsystemDisplayName);
	}

	/**
	 * Method to insert a single instance of this table into the database. Columns without instance data are left out of the insert.
	 * @param con The connection object
	 */
	public boolean insert(DBConnection con)throws SQLException
	{
		// htColsAndValues is an inherited field reused across calls. Clearing it first keeps
		// columns from an earlier insert or update out of this one.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_VIEW_HOST_SS_PORTS",con,htColsAndValues));
	}

	/**
	 * Method to insert this table into the database. 
	 * @param con The connection object.
	 * @param htinput The input hashtable, this has at least one value to be inserted.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)throws SQLException
	{
		// A null connection or map is reported as an SQLException, not a NullPointerException, so
		// callers only need to handle one exception type.
		if(con!=null&&htinput!=null)
			return (DBQueryAssistant.performInsert("T_VIEW_HOST_SS_PORTS",con,htinput));
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Method to update table data.
	 * @param con The connection object
	 */
	public int update(DBConnection con)throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performUpdate("T_VIEW_HOST_SS_PORTS",con,htColsAndValues,htWhereClause));
	}

	/**
	 * Method to update this table's data.
	 * @param con The connection object.
	 * @param htinput The input hashtable, this has column,value mapping for update.
	 */
	public int update(DBConnection con, Hashtable htinput)throws SQLException
	{
		if(con!=null&&htinput!=null)
		{
			htWhereClause.clear();
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return (DBQueryAssistant.performUpdate("T_VIEW_HOST_SS_PORTS",con,htinput,htWhereClause));
		}
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Method to delete rows from this table.
	 * @param con The connection object
	 */
	public int delete(DBConnection con)throws SQLException
	{
		htWhereClause.clear();
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_VIEW_HOST_SS_PORTS",con,htWhereClause));
	}

	/**
	 * Method to delete this table's data.
	 * @param con The connection object.
	 * @param htinput The input hashtable, this has column,value mapping for delete.
	 */
	public int delete(DBConnection con, Hashtable htinput)throws SQLException
	{
		if(con!=null&&htinput!=null)
		{
			htWhereClause.clear();
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return (DBQueryAssistant.performDelete("T_VIEW_HOST_SS_PORTS",con,htWhereClause));
		}
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Method to retrieve data from table.  
	 * @param con The connection object.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// DBrs starts as null so the finally block can tell whether the retrieve returned anything
		// to close.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_HOST_SS_PORTS",con,htWhereClause,null);
			// Only the first matching row is loaded. Any further rows are ignored.
			if(DBrs.next())
			{	
				setFields(con,DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement behind the result set is closed on every path, including when next()
			// or setFields throws.
			if(DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;			
	}
	
	public static HostSsPorts retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con!=null&&htinput!=null)
		{
			Hashtable htWhereClause = new Hashtable();
			HostSsPorts el = null;
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_HOST_SS_PORTS",con,htWhereClause,null);
				if(DBrs.next())
				{	
					el = new HostSsPorts();
					el.setFields(con,DBrs);
				}
			}
			finally
			{
				if(DBrs!=null)
					DBrs.getStatement().close();
			}
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Passes the caller's maps straight through. The set of rows affected depends only on the
	 * htWhereClause given.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
	{
		if(con!=null&&htinput!=null&&htWhereClause!=null)
			return (DBQueryAssistant.performUpdate("T_VIEW_HOST_SS_PORTS",con,htinput,htWhereClause));
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Deletes every row that matches htWhereClause. The only check is that the arguments are not
	 * null.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
	{
		if(con!=null&&htWhereClause!=null)
			return (DBQueryAssistant.performDelete("T_VIEW_HOST_SS_PORTS",con,htWhereClause));
		else 
			throw new SQLException("ERROR invalid input");
	}
	  /**
	   * Copies the current row's columns into this object through the setters. Columns are read by
	   * name, so their order in the select does not matter.
	   */
	  protected void setFields(DBConnection con,DBResultSet DBrs)  throws SQLException
	  {
			setPortWwn(DBrs.getString("PORT_WWN"));
			setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
			setHostUrl(DBrs.getString("HOST_URL"));
			setFabricWwn(DBrs.getString("FABRIC_WWN"));
			setSubsystemType(DBrs.getString("SUBSYSTEM_TYPE"));
			setSubsystemDisplayName(DBrs.getString("SUBSYSTEM_DISPLAY_NAME"));	
	  }
}//End of class
