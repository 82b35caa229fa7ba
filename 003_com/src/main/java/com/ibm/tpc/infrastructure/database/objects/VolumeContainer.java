/*
 * Maps rows of T_RES_VOLUME_CONTAINER to objects. VC_NAME is the only column these methods
 * require, and it alone forms the where clause for the instance update, delete and retrieve. A
 * string field counts as unset when it is the DBConstants.INVALID_STRING_VALUE object; DESCRIPTION
 * also counts as unset when null. Short and int fields count as unset when they equal their type's
 * MIN_VALUE. DBQueryAssistant runs every statement, and setFields fills objects from result rows
 * for both retrieve methods and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVolumeContainerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class VolumeContainer extends TResVolumeContainerTable 
{

	/**
	 * Cursor over container rows; both getters read the current row from the inherited DBrs.
	 */
	public static class VolumeContainerCursor extends DBCursor
	{
		/**
		 * Shared instance returned by getAttributes and overwritten on each call.
		 */
		private VolumeContainer element = new VolumeContainer();
		private	DBConnection	con;
		
		public VolumeContainerCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException
		{
			super("T_RES_VOLUME_CONTAINER", con, htWhereClause, columns );
			this.con = con;
		}
	
		/**
		 * Returns a new object on each call, or null when there is no result set.
		 */
		public VolumeContainer getObject()	throws SQLException
		{
			VolumeContainer el = null;
			
			if (DBrs != null)
			{
				el = new VolumeContainer();
				el.setFields(con,DBrs);
			}
			
			return el;
		}
		
		/**
		 * Returns the same element every time. A reference kept from one call changes when this
		 * method is called again.
		 */
		public VolumeContainer getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			else
				return null;
		}
	}
	
	
	public static VolumeContainerCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	throws SQLException
	{
		return (new VolumeContainerCursor(con,htWhereClause,columns));
	}

	public VolumeContainer()
	{
		super();
		clear();
	}
	
	/**
	 * clear() runs before the assignments, so all five given values stay in the fields.
	 */
	public VolumeContainer(int Vcid, String VcName, short VcPolicyId, 
			short Type, String Description )
	{
		super();
	
		clear();

		this.m_Vcid =
		Vcid;
	
		this.m_VcName =
		VcName;
	
		this.m_VcPolicyId =
		VcPolicyId;
	
		this.m_Type =
		Type;
	
		this.m_Description =
		Description;
	
	}
	
	/**
	 * VCID is written here as an ordinary value whenever it is set, alongside the other non-key
	 * columns. Example: with VCID unset, VcPolicyId 3, Type unset and Description null, the map
	 * gains only VC_POLICY_ID -> "3".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
	
		if (m_Vcid != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VCID"),
							String.valueOf(m_Vcid));
		}
	
		if (m_VcPolicyId != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VC_POLICY_ID"),
							String.valueOf(m_VcPolicyId));
		}
	
		if (m_Type != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TYPE"),
							String.valueOf(m_Type));
		}
	
		if (m_Description != DBConstants.INVALID_STRING_VALUE && m_Description != null)
		{
			htColsAndValues.put(getColumnInfo("DESCRIPTION"),
							m_Description);
		}
	
	}
	
	/**
	 * Only VC_NAME is required; the non-key columns are added when set.
	 */
	public boolean insert(DBConnection DBcon)
	throws SQLException
	{
		boolean result = false;
		htColsAndValues.clear();
	
		if (m_VcName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key VC_NAME not found");
		else
			htColsAndValues.put(getColumnInfo("VC_NAME"),
							m_VcName);
	
		setNonKeyValues(htColsAndValues);
	
		result = DBQueryAssistant.performInsert("T_RES_VOLUME_CONTAINER", DBcon, htColsAndValues);
		return result;
	}
	
	/**
	 * Checks only that VC_NAME is present, then passes the caller's map unchanged.
	 */
	public boolean insert(DBConnection DBcon, Hashtable htinput)
	throws SQLException
	{
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		if(htinput.get(getColumnInfo("VC_NAME")) == null)
			throw new SQLException(" ERROR: key VC_NAME not found");
	
		return DBQueryAssistant.performInsert("T_RES_VOLUME_CONTAINER", DBcon, htinput);
	}
	
	/**
	 * Updates the database.
	 */
	public int update(DBConnection DBcon)
	throws SQLException
	{
		// VC_NAME goes only into the where clause, so this method cannot change a container's
		// name.
		int result = 0;
		htColsAndValues.clear();
		htWhereClause.clear();
	
		if (m_VcName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key VC_NAME not found");
		else
			htWhereClause.put(getColumnInfo("VC_NAME"),
							m_VcName);
	
		setNonKeyValues(htColsAndValues);
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			result = DBQueryAssistant.performUpdate("T_RES_VOLUME_CONTAINER", DBcon, htColsAndValues, htWhereClause);
	
		return result;
	}
	
	
	/**
	 * htInput, including its VC_NAME entry, is passed as the values map, and its VC_NAME also
	 * forms the where clause.
	 */
	public int update(DBConnection DBcon,
					   Hashtable htinput)
	throws SQLException
	{
	
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("VC_NAME")) == null)
			throw new SQLException(" ERROR: key VC_NAME not found");
		else
			htWhereClause.put(getColumnInfo("VC_NAME"),
								htinput.get(getColumnInfo("VC_NAME")));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return(DBQueryAssistant.performUpdate("T_RES_VOLUME_CONTAINER", DBcon, htinput, htWhereClause));
	}
	
	
	/**
	 * Deletes the values form the database.
	 */
	public int delete(DBConnection DBcon)
	throws SQLException
	{
		// Deletes by VC_NAME alone; the other fields play no part.
		int result = 0;
		htWhereClause.clear();
	
		if (m_VcName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key VC_NAME not found");
		else
			htWhereClause.put(getColumnInfo("VC_NAME"),
							m_VcName);
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			result = DBQueryAssistant.performDelete("T_RES_VOLUME_CONTAINER", DBcon, htWhereClause);
	
		return result;
	}
	
	
	/**
	 * Only the VC_NAME entry of htinput is used.
	 */
	public int delete(DBConnection DBcon,
					   Hashtable htinput)
	throws SQLException
	{
	
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("VC_NAME")) == null)
			throw new SQLException(" ERROR: key VC_NAME not found");
		else
			htWhereClause.put(getColumnInfo("VC_NAME"),
								htinput.get(getColumnInfo("VC_NAME")));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return(DBQueryAssistant.performDelete("T_RES_VOLUME_CONTAINER", DBcon, htWhereClause));
	}
	
	/**
	 * Retrieves data from the database and sets the
	 * values of the Object.
	 */
	public boolean retrieve(DBConnection DBcon) 
	throws SQLException
	{
		// Overwrites this object's fields from the first row whose VC_NAME matches, and returns
		// false when there is none.
		htWhereClause.clear();
		DBResultSet DBrs = null;
		boolean res = false;
	
		if (m_VcName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key VC_NAME not found");
		else
			htWhereClause.put(getColumnInfo("VC_NAME"),
							m_VcName);
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
		{
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLUME_CONTAINER", DBcon, htWhereClause, null);
	
				if(DBrs.next())
				{
					setFields(DBcon, DBrs);
					res = true;
				}
			}
			finally
			{
				// The statement is closed on every path; the null check covers performRetrieve
				// throwing before DBrs is assigned.
				if (DBrs != null)	DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * Uses a local map, so no instance state is touched; returns a new object or null.
	 */
	public static VolumeContainer retrieve(DBConnection DBcon,
											 Hashtable htinput)
	throws SQLException
	{
		if ((DBcon == null)||(htinput == null))
			throw new SQLException("ERROR invalid input");
	
		Hashtable htWhereClause = new Hashtable();
		DBResultSet DBrs = null;
		VolumeContainer el = null;
	
		if(htinput.get(getColumnInfo("VC_NAME")) == null)
			throw new SQLException(" ERROR: key VC_NAME not found");
		else
			htWhereClause.put(getColumnInfo("VC_NAME"),
								htinput.get(getColumnInfo("VC_NAME")));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLUME_CONTAINER", DBcon, htWhereClause, null);
	
			if(DBrs.next())
			{
				el = new VolumeContainer();
				el.setFields(DBcon, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)	DBrs.getStatement().close();
		}
	
		return el;
	}
	
	/**
	 * Passes the caller's values map and where clause straight to performUpdate, without checking
	 * for keys.
	 */
	public static int update(DBConnection DBcon,
							 Hashtable htinput,
							 Hashtable htWhereClause)
	throws SQLException
	{
		if ((DBcon == null)||(htinput == null)||(htWhereClause == null))
			throw new SQLException("ERROR invalid input");
	
		return(DBQueryAssistant.performUpdate("T_RES_VOLUME_CONTAINER", DBcon, htinput, htWhereClause));
	}
	
	/**
	 * Passes the where clause as given, with no check for VC_NAME.
	 */
	public static int deletes(DBConnection DBcon, Hashtable htWhereClause)
	throws SQLException
	{
		if ((DBcon == null)||(htWhereClause == null))
			throw new SQLException("ERROR invalid input");
	
		return(DBQueryAssistant.performDelete("T_RES_VOLUME_CONTAINER", DBcon, htWhereClause));
	}
	
	/**
	 * Copies all five columns of the current row into the fields by column name.
	 */
	protected void setFields(DBConnection DBcon,DBResultSet DBrs)
	throws SQLException
	{
		setVcid(DBrs.getInt("VCID"));
		setVcName(DBrs.getString("VC_NAME"));
		setVcPolicyId(DBrs.getShort("VC_POLICY_ID"));
		setType(DBrs.getShort("TYPE"));
		setDescription(DBrs.getString("DESCRIPTION"));
	}
}
