/*
 * Maps rows of the T_GROUP2MASK table, with columns GROUP_ID, MASKTYPE and MASK, to objects and
 * back. Instance methods fill the inherited htColsAndValues and htWhereClause maps and pass them,
 * with the table name, to DBQueryAssistant. setFields copies a result row into the fields, and the
 * nested cursor uses it to turn the current row into an object. No key column is ever added to the
 * where clause, so the key-based update, delete and retrieve paths throw before reaching the
 * database. The static update and deletes take a where clause from the caller instead.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroup2maskTable;

import java.util.Hashtable;

public class Group2mask extends TGroup2maskTable 
{
	/**
	 * Walks the rows matched by a where clause through the inherited DBrs result set; con is kept
	 * so each row can be handed to setFields.
	 */
	public static class Group2maskCursor extends DBCursor
	{
		
		/**
		 * Reused by getAttributes, so each call overwrites this same object.
		 */
		private Group2mask element = new Group2mask();
		private DBConnection con = null;

		public Group2maskCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException
		{	
			super("T_GROUP2MASK", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a new object from the current row, so objects returned by earlier calls stay
		 * unchanged; returns null when there is no result set.
		 */
		public Group2mask getObject() 
				throws java.sql.SQLException
		{
			Group2mask el = null;
			if (DBrs != null)
			{
				el = new Group2mask();
				el.setFields(con, DBrs); 
			}
			return (el);
		}
		
		/**
		 * Refills and returns the shared element instead of allocating one, so a caller that kept
		 * an earlier result sees it change to the current row; use getObject to keep rows apart.
		 */
		public Group2mask getAttributes() 
				throws java.sql.SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs); 
				return (element);
			}
			else
				return (null);
		}
		
	}
	
	public static Group2maskCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException
	{	
		return (new Group2maskCursor(con, htWhereClause, columns));
	}
	
	public Group2mask()
	{
		clear(); 
	}
	
	/**
	 * Fields start at their unset markers through clear() and are then overwritten; for example
	 * new Group2mask(5, (short) 2, "abc") followed by insert writes GROUP_ID "5", MASKTYPE "2" and
	 * MASK "abc".
	 */
	public Group2mask(int GroupId, short Masktype, String Mask)
	{
		clear(); 
		m_GroupId = GroupId;
		m_Masktype = Masktype;
		m_Mask = Mask;
	}
	
	/**
	 * Adds only columns whose field differs from its unset marker (Integer.MIN_VALUE, -32768 or
	 * DBConstants.INVALID_STRING_VALUE), with numbers turned into strings, so columns never set
	 * are left out of the statement.
	 */
	private void setNonKeyValues(java.util.Hashtable htColsAndValues)
	{
		if (m_GroupId != Integer.MIN_VALUE) 
		{
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		}
		if (m_Masktype != -32768) 
		{
			htColsAndValues.put(getColumnInfo("MASKTYPE"), String.valueOf(m_Masktype));
		}
		if (m_Mask != DBConstants.INVALID_STRING_VALUE) 
		{
			htColsAndValues.put(getColumnInfo("MASK"), m_Mask);
		}
	}

	@Override
	public boolean insert(DBConnection con)
			throws java.sql.SQLException
	{
		// Clearing first keeps values from an earlier call on this object out of this insert.
		htColsAndValues.clear();
		//insert all the columns for this object whose value has been set
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_GROUP2MASK", con, htColsAndValues));
	}
	
	/**
	 * Inserts the caller's column map as given, with no key check.
	 */
	@Override
	public boolean insert(DBConnection con, java.util.Hashtable htinput)
			throws java.sql.SQLException
	{
		if ((con != null) && (htinput != null) )
		{		
			return (DBQueryAssistant.performInsert("T_GROUP2MASK", con, htinput));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	
	@Override
	public int update(DBConnection con)
			throws java.sql.SQLException
	{
		// Both maps are rebuilt, but no key column is added, so the where clause stays empty and
		// the size check below throws before performUpdate runs.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performUpdate("T_GROUP2MASK", con, htColsAndValues, htWhereClause));
	} 
	
	@Override
	public int update(DBConnection con, java.util.Hashtable htinput)
		throws java.sql.SQLException
	{
		if ((con != null) && (htinput != null) )
		{
			// The where clause is left empty here as well, so this path throws for any non-null
			// input.
			htWhereClause.clear();
			
			if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
			return (DBQueryAssistant.performUpdate("T_GROUP2MASK", con, htinput, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	} 
	
	@Override
	public int delete(DBConnection con)
			throws java.sql.SQLException
	{
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_GROUP2MASK", con, htWhereClause));
	}
	
	@Override
	public int delete(DBConnection con, java.util.Hashtable htinput)
		throws java.sql.SQLException
	{
		if ((con != null) && (htinput != null) )
		{
			htWhereClause.clear();
			
			if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
			return (DBQueryAssistant.performDelete("T_GROUP2MASK", con, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	
	@Override
	public boolean retrieve(DBConnection con)
			throws java.sql.SQLException
	{
		// With no key column added, the where clause stays empty and the check throws before the
		// query is reached.
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2MASK", con, htWhereClause, null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
			else 
			{
				res = false;
			}
		}
		finally
		{
			// Closing the statement frees the result set; DBrs is still null only when
			// performRetrieve threw.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return (res);
	}
	
	/**
	 * Uses a fresh local where clause because a static method cannot reach the instance maps; it
	 * stays empty, so the size check throws for any non-null input.
	 */
	public static Group2mask retrieve(DBConnection con, java.util.Hashtable htinput)
	throws java.sql.SQLException
	{
		Hashtable htWhereClause;
		if ((con != null) && (htinput != null) )
		{
			htWhereClause = new Hashtable();
			Group2mask el = null;
			if (htWhereClause.size() == 0) throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_GROUP2MASK", con, htWhereClause, null);
				if (DBrs.next())
				{	
					el = new Group2mask();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			return (el);
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	/**
	 * Hands both maps straight to performUpdate; the caller's where clause chooses the rows, and
	 * performUpdate's result is returned.
	 */
	public static int update(DBConnection con, java.util.Hashtable htinput, java.util.Hashtable htWhereClause)
			throws java.sql.SQLException
	{
		if ((con != null) && (htinput != null) && (htWhereClause != null) )
		{			
			return (DBQueryAssistant.performUpdate("T_GROUP2MASK", con, htinput, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
		
	/**
	 * The where clause comes from the caller, so unlike delete this reaches performDelete whenever
	 * both arguments are non-null.
	 */
	public static int deletes(DBConnection con, java.util.Hashtable htWhereClause)
			throws java.sql.SQLException
	{
		if ((con != null) && (htWhereClause != null) )
		{			
			return (DBQueryAssistant.performDelete("T_GROUP2MASK", con, htWhereClause));
		}
		else
			throw new java.sql.SQLException("ERROR invalid input");
	}
	
	/**
	 * Reads each column by name from the current row and stores it through the setters; the cursor
	 * methods and retrieve all rely on it.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws java.sql.SQLException
	{
		setGroupId(DBrs.getInt("GROUP_ID"));
		setMasktype(DBrs.getShort("MASKTYPE"));
		setMask(DBrs.getString("MASK"));
	}
}
