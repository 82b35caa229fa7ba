package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewHostport2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps one row of T_VIEW_HOSTPORT2FABRIC onto the fields of this object. Unset fields are marked
 * by Integer.MIN_VALUE or INVALID_STRING_VALUE, and those columns are skipped when writing.
 */
public class Hostport2fabric extends TViewHostport2fabricTable
{
	/**
	 * T_VIEW_HOSTPORT2FABRIC Cursor class definition.
	 *
	 */
	public static class Hostport2fabricCursor extends DBCursor 
	{
		/**
		 * Shared instance that getAttributes() overwrites for each row, so callers must not keep
		 * it across rows.
		 */
		private Hostport2fabric element = new Hostport2fabric();
		private DBConnection con = null;
		
		public Hostport2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector which_columns) throws SQLException
		{	
			super("T_VIEW_HOSTPORT2FABRIC",con,htWhereClause,which_columns);
			this.con = con;
		}
		/**
		 * Builds a fresh object for the current row, which stays valid after the cursor advances.
		 * Returns null when there is no result set.
		 */
		public Hostport2fabric getObject() throws SQLException
		{
			Hostport2fabric el = null;
			if(DBrs!=null)
			{	
				el = new Hostport2fabric();
				el.setFields(con,DBrs);
			}
			return el;	
		}

		/**
		 * Reuses the one shared element, so the returned reference changes content on the next
		 * call.
		 */
		public Hostport2fabric getAttributes() throws SQLException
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
	public static Hostport2fabricCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector which_columns) throws SQLException
	{
		return new Hostport2fabricCursor(con,htWhereClause,which_columns);
	}
	
	/**
	* The default constructor.
	*/
	public Hostport2fabric()
	{
		clear();
	}
	


	/**
	* Constructor for no primary keys Class
	*/
	public Hostport2fabric(int HostId, int PortId, String HostUrl, String FabricWwn)
	{
		// clear() runs before the assignments so that they are the final values.
		clear();
		m_HostId = HostId;
		m_PortId = PortId;
		m_HostUrl = HostUrl;
		m_FabricWwn = FabricWwn;
	}

	/**
	 * Method to set all non-key column values in the insert/update Hashtable. 
	 * @param htColsAndValues Contains attribute name, value pairs for all non-key columns.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// HOST_ID and PORT_ID are written only when they differ from Integer.MIN_VALUE, which
		// marks them as unset. Values are sent as decimal strings, for example 7 becomes "7".
		if(m_HostId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));	
		if(m_PortId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_ID"),String.valueOf(m_PortId));	
		// A string column is skipped only when its field is the same object as
		// INVALID_STRING_VALUE. An equal but different string is still written.
		if(m_HostUrl!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_URL"),m_HostUrl);
		if(m_FabricWwn!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
	}

	/**
	 * Method to insert a single instance of this table into the database. Columns without instance data are left out of the insert.
	 * @param con The connection object
	 */
	public boolean insert(DBConnection con)throws SQLException
	{
		// Clears the reused inherited map so this insert sends only this object's current columns.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_VIEW_HOSTPORT2FABRIC",con,htColsAndValues));
	}

	/**
	 * Method to insert this table into the database. 
	 * @param con The connection object.
	 * @param htinput The input hashtable, this has at least one value to be inserted.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)throws SQLException
	{
		// Null arguments are turned into an SQLException so callers deal with a single exception
		// type.
		if(con!=null&&htinput!=null)
			return (DBQueryAssistant.performInsert("T_VIEW_HOSTPORT2FABRIC",con,htinput));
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
		return (DBQueryAssistant.performUpdate("T_VIEW_HOSTPORT2FABRIC",con,htColsAndValues,htWhereClause));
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
			return (DBQueryAssistant.performUpdate("T_VIEW_HOSTPORT2FABRIC",con,htinput,htWhereClause));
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
		return (DBQueryAssistant.performDelete("T_VIEW_HOSTPORT2FABRIC",con,htWhereClause));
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
			return (DBQueryAssistant.performDelete("T_VIEW_HOSTPORT2FABRIC",con,htWhereClause));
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
		// Stays null until the retrieve returns, so the finally block closes a statement only when
		// one exists.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_HOSTPORT2FABRIC",con,htWhereClause,null);
			// Loads only the first matching row. A false result means no row matched.
			if(DBrs.next())
			{	
				setFields(con,DBrs);
				res = true;
			}
		}
		finally
		{
			// Closes the statement behind the result set even when reading the row throws.
			if(DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;			
	}
	
	public static Hostport2fabric retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con!=null&&htinput!=null)
		{
			Hashtable htWhereClause = new Hashtable();
			Hostport2fabric el = null;
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_HOSTPORT2FABRIC",con,htWhereClause,null);
				if(DBrs.next())
				{	
					el = new Hostport2fabric();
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
	 * Uses the caller's htWhereClause as given to choose the rows to update.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
	{
		if(con!=null&&htinput!=null&&htWhereClause!=null)
			return (DBQueryAssistant.performUpdate("T_VIEW_HOSTPORT2FABRIC",con,htinput,htWhereClause));
		else 
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Removes all rows matching htWhereClause. Only null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
	{
		if(con!=null&&htWhereClause!=null)
			return (DBQueryAssistant.performDelete("T_VIEW_HOSTPORT2FABRIC",con,htWhereClause));
		else 
			throw new SQLException("ERROR invalid input");
	}
	  /**
	   * Reads the columns by name into the setters. A SQL NULL in HOST_ID or PORT_ID comes back
	   * from getInt as 0 under standard JDBC rules.
	   */
	  protected void setFields(DBConnection con,DBResultSet DBrs)  throws SQLException
	  {
			setHostId(DBrs.getInt("HOST_ID"));
			setPortId(DBrs.getInt("PORT_ID"));
			setHostUrl(DBrs.getString("HOST_URL"));
			setFabricWwn(DBrs.getString("FABRIC_WWN"));	
	  }
}//End of class
