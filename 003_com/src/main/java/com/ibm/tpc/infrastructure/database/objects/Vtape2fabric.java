/*
 * Maps rows of the T_VIEW_VTAPE2FABRIC table to objects holding a prefix id, a tape library id and
 * a fabric id, and runs inserts, updates, deletes and lookups on it through DBQueryAssistant. The
 * nested cursor walks a query result and turns its current row into an object with setFields,
 * which reads the three columns by name. Instance insert builds its column map from the object's
 * own fields, while the static update and deletes take maps the caller builds. The instance
 * update, delete and retrieve methods and the static retrieve need key columns for a where clause,
 * and since the table has none they throw before any query runs.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVtape2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vtape2fabric extends TViewVtape2fabricTable 
{
	/**
	 * Cursor over the rows matching the given where-clause map; the connection is kept so
	 * setFields receives the same one.
	 */
	public static class Vtape2fabricCursor extends DBCursor
	{
		private Vtape2fabric element = new Vtape2fabric();
		private DBConnection con;
		public Vtape2fabricCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns)
				throws SQLException 
				{
			super("T_VIEW_VTAPE2FABRIC", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object for each call, so results stay independent of later rows; returns
		 * null when the cursor holds no result set.
		 */
		public Vtape2fabric getObject() throws SQLException 
		{
			Vtape2fabric el = null;
			if (DBrs != null) 
			{
				el = new Vtape2fabric();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the one shared element, so each call overwrites the object an
		 * earlier call returned; use getObject if rows must be kept.
		 */
		public Vtape2fabric getAttributes() throws SQLException 
		{
			if (DBrs != null) 
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;

		}
	}

	public static Vtape2fabricCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns)
			throws SQLException 
			{
		return new Vtape2fabricCursor(con, htWhereClause, columns);
	}

	/**
	 * clear() runs first in both constructors so the inherited fields are reset before any values
	 * are assigned.
	 */
	public Vtape2fabric()
	{
		clear();
	}
	public Vtape2fabric(java.lang.String PrefixId,int TapeLibraryId,int FabricId)
	{
		clear();
		m_PrefixId = PrefixId;
		m_TapeLibraryId = TapeLibraryId;
		m_FabricId = FabricId;

	}


	/**
	 * Puts each field into the map under its column info, skipping ints equal to Integer.MIN_VALUE
	 * and a prefix equal to DBConstants.INVALID_STRING_VALUE as unset; ints go in as strings. For
	 * example PrefixId "P1", TapeLibraryId 7 and FabricId Integer.MIN_VALUE give only PREFIX_ID to
	 * "P1" and TAPE_LIBRARY_ID to "7".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		if (m_TapeLibraryId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
		}
		if (m_FabricId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
		}
	}

	public boolean insert(DBConnection con)
	throws SQLException
	{
		// Clearing first keeps entries left by an earlier insert or update out of this one.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_VTAPE2FABRIC", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's column map as given, without reading this object's fields.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_VIEW_VTAPE2FABRIC", con, htinput);
	}

	public int update(DBConnection con)
	throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);		
		// htWhereClause was just cleared and nothing refills it, so this check always throws; the
		// table has no primary key to match one row on.
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_VIEW_VTAPE2FABRIC", con, htColsAndValues, htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_VIEW_VTAPE2FABRIC", con, htinput,
				htWhereClause);
	}

	public int delete(DBConnection con)
	throws SQLException
	{
		htWhereClause.clear();		
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_VIEW_VTAPE2FABRIC", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput)
	throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_VIEW_VTAPE2FABRIC", con, htWhereClause);
	}

	public boolean retrieve(DBConnection con)
	throws SQLException
	{
		htWhereClause.clear();		
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VTAPE2FABRIC", con, htWhereClause, null);
			if (DBrs.next()) 
			{
				setFields(con, DBrs);
				res = true;
			}
		} 
		finally 
		{
			// The statement is closed here whether a row matched, no row matched or setFields
			// threw.
			if (DBrs != null) 
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	public static Vtape2fabric retrieve(DBConnection con, Hashtable htinput)
	throws SQLException{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		// This where clause is a new empty map, so the check below throws before any query is run.
		Hashtable htWhereClause = new Hashtable();		
		Vtape2fabric el = null;
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VTAPE2FABRIC", con, htWhereClause, null);
			if (DBrs.next()) 
			{
				el = new Vtape2fabric();
				el.setFields(con, DBrs);
			}
		} 
		finally 
		{
			if (DBrs != null) 
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}   

	/**
	 * The caller supplies the where clause, so this reaches performUpdate and returns its row
	 * count.
	 */
	public static int update(DBConnection con, Hashtable htinput, 
			Hashtable htWhereClause) throws SQLException{
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_VIEW_VTAPE2FABRIC", con, htinput,
				htWhereClause);
	}

	/**
	 * Deletes the rows matching the caller's map and returns performDelete's count; the map is
	 * passed on without checking its contents.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException{
		if (con == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_VIEW_VTAPE2FABRIC", con, htWhereClause);
	}

	/**
	 * Reads the three columns by name from the current row; both cursor methods and both retrieve
	 * methods fill objects through here.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException 
	{
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
		setFabricId(DBrs.getInt("FABRIC_ID"));
	}

}
