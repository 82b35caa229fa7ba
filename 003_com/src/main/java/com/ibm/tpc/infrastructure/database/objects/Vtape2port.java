/*
 * Represents rows of the T_VIEW_VTAPE2PORT table, each made of a port id, a prefix id and a tape
 * library id, and sends inserts, updates, deletes and lookups for them through DBQueryAssistant. A
 * nested cursor iterates a query result, and setFields copies the current row's three columns into
 * an object. Inserting from an instance turns its fields into a column map, and the static update
 * and deletes act on maps the caller passes in. The instance update, delete and retrieve methods
 * and the static retrieve throw SQLException before querying, because this table defines no key
 * columns to build a where clause from.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVtape2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vtape2port extends TViewVtape2portTable 
{
	/**
	 * Iterates rows that match the where-clause map; it stores the connection to pass along to
	 * setFields.
	 */
	public static class Vtape2portCursor extends DBCursor
	{
		private Vtape2port element = new Vtape2port();
		private DBConnection con;
		public Vtape2portCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns)
				throws SQLException 
				{
			super("T_VIEW_VTAPE2PORT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * A fresh Vtape2port is created on every call, so earlier results are not changed by later
		 * rows; null means no result set is open.
		 */
		public Vtape2port getObject() throws SQLException 
		{
			Vtape2port el = null;
			if (DBrs != null) 
			{
				el = new Vtape2port();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Reuses one element object across calls, so a caller holding an earlier return sees it
		 * change on the next call.
		 */
		public Vtape2port getAttributes() throws SQLException 
		{
			if (DBrs != null) 
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;

		}
	}

	public static Vtape2portCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns)
			throws SQLException 
			{
		return new Vtape2portCursor(con, htWhereClause, columns);
	}

	public Vtape2port()
	{
		clear();
	}
	/**
	 * Assigns all three columns directly after clear(), so none of them stays at its reset value.
	 */
	public Vtape2port(int PortId,java.lang.String PrefixId,int TapeLibraryId)
	{
		clear();
		m_PortId = PortId;
		m_PrefixId = PrefixId;
		m_TapeLibraryId = TapeLibraryId;

	}


	/**
	 * Adds each set field to the map keyed by its column info; ints equal to Integer.MIN_VALUE and
	 * a prefix equal to DBConstants.INVALID_STRING_VALUE are skipped. For PortId 12, PrefixId "A"
	 * and TapeLibraryId Integer.MIN_VALUE, the map gets PORT_ID to "12" and PREFIX_ID to "A" only.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_PortId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
		}
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		if (m_TapeLibraryId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
		}
	}

	public boolean insert(DBConnection con)
	throws SQLException
	{
		// The shared map is emptied first so values from a previous call cannot leak into this
		// insert.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_VIEW_VTAPE2PORT", con, htColsAndValues);
	}

	/**
	 * The caller's map is inserted unchanged; this object's fields play no part.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_VIEW_VTAPE2PORT", con, htinput);
	}

	public int update(DBConnection con)
	throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);		
		// Nothing is added to htWhereClause after it is cleared, so the SQLException is always
		// thrown here and performUpdate is not reached.
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_VIEW_VTAPE2PORT", con, htColsAndValues, htWhereClause);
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

		return DBQueryAssistant.performUpdate("T_VIEW_VTAPE2PORT", con, htinput,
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

		return DBQueryAssistant.performDelete("T_VIEW_VTAPE2PORT", con, htWhereClause);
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

		return DBQueryAssistant.performDelete("T_VIEW_VTAPE2PORT", con, htWhereClause);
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
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VTAPE2PORT", con, htWhereClause, null);
			if (DBrs.next()) 
			{
				setFields(con, DBrs);
				res = true;
			}
		} 
		finally 
		{
			// Closes the statement behind the result set even when next or setFields throws.
			if (DBrs != null) 
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	public static Vtape2port retrieve(DBConnection con, Hashtable htinput)
	throws SQLException{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		// A fresh, empty map serves as the where clause, so the size check that follows throws
		// straight away.
		Hashtable htWhereClause = new Hashtable();		
		Vtape2port el = null;
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VTAPE2PORT", con, htWhereClause, null);
			if (DBrs.next()) 
			{
				el = new Vtape2port();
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
	 * Because the caller passes the where clause, this update runs and returns the row count from
	 * performUpdate.
	 */
	public static int update(DBConnection con, Hashtable htinput, 
			Hashtable htWhereClause) throws SQLException{
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_VIEW_VTAPE2PORT", con, htinput,
				htWhereClause);
	}

	/**
	 * Removes the rows matching the caller's map and returns the count; only a null map is
	 * rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException{
		if (con == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_VIEW_VTAPE2PORT", con, htWhereClause);
	}

	/**
	 * Fills the object from the current row by column name; used by the cursor and by both
	 * retrieve methods.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException 
	{
		setPortId(DBrs.getInt("PORT_ID"));
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
	}

}
