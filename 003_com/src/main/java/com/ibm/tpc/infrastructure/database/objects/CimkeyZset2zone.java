package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZset2zoneTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_CIMKEY_ZSET2ZONE. CIMKEY_ZSET_ID and CIMKEY_ZONE_ID together identify a
 * row; every keyed operation fails with SQLException when either is missing.
 */
public class CimkeyZset2zone extends TResCimkeyZset2zoneTable
{
	public static class CimkeyZset2zoneCursor extends DBCursor
	{
		/**
		 * This single instance is refilled for every row by getAttributes, so a caller that keeps
		 * it across next() sees later rows overwrite it. Use getObject for a separate instance per
		 * row.
		 */
		private CimkeyZset2zone element = new CimkeyZset2zone();

		private DBConnection con;

		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if( htWhereClause == null )
				return null;

			// Callers pass the creation class as a name string under this column; it is swapped in
			// place for its numeric ID before the cursor builds its query, so the caller's table
			// is changed too.
			if(htWhereClause.get(TResCimkeyZset2zoneTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(TResCimkeyZset2zoneTable.getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(TResCimkeyZset2zoneTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));

			return htWhereClause;

		}

		public CimkeyZset2zoneCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_CIMKEY_ZSET2ZONE", con, normalize( con, htWhereClause), columns);
			// The connection is kept because setFields needs it to look up the class name for each
			// row.
			this.con = con;
		}

		/**
		* Returns a new CimkeyZset2zone element for the row pointed to by the
		* current cursor position.
		* @return The CimkeyZset2zone instance, or null if there is no result set
		* @see CimkeyZset2zone
		*/
		public CimkeyZset2zone getObject() throws SQLException
		{
			// A fresh instance per call, unlike getAttributes, which reuses one.
			CimkeyZset2zone el = null;

			if( DBrs != null ){
				el = new CimkeyZset2zone();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		* Returns the reused CimkeyZset2zone element filled from the row pointed to by the
		* current cursor position.
		* @return The CimkeyZset2zone instance, or null if there is no result set
		* @see CimkeyZset2zone
		*/
		public CimkeyZset2zone getAttributes() throws SQLException
		{
			if( DBrs != null ) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	* Returns an instance of the CimkeyZset2zoneCursor class.
	* @param con The database connection to be used when querying the
	*        database.
	* @param htWhereClause A hash table specifying the where clause to be
	*        used in querying the database. Keys of the hash table are
	*		 column names - values are entity attribute values in string format.
	* 		 Leave null to select all data. For instance to select people over 40 years old
	*		 with blue eye color,
	*		 htWhereClause.put(getColumnInfo("AGE"), ">'40'")
	*		 htWhereClause.put(getColumnInfo("EYES"), "='blue'"
	* 		 The where clause will be published as:
	*			 where AGE > '40' and EYES = 'blue'
	* @param columns A vector of column names specifying what the select
	*        operation should return.
	*/
	public static CimkeyZset2zoneCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
			// The where clause is normalized in the cursor constructor, so a class name given
			// under CREATION_CLASS_NAME_ID is replaced by its ID in the caller's table.
			return new CimkeyZset2zoneCursor(con, htWhereClause, columns);
	}

	private String m_CreationClassNameId_str;

	public void setCreationClassName(String el)
	{
		m_CreationClassNameId_str = el;
	}

	public String getCreationClassName()
	{
		return m_CreationClassNameId_str;
	}

	/**
	* Constructs an instance of the class
	*/
	public CimkeyZset2zone()
	{
		super();
		clear();
	}

	public CimkeyZset2zone(int	CimkeyZset2zoneId, int	CimNamespaceId, int	CimkeyZsetId, int	CimkeyZoneId, short	CreationClassNameId)
	{
	    super();
		clear();
				m_CimkeyZset2zoneId = CimkeyZset2zoneId;
				m_CimNamespaceId = CimNamespaceId;
				m_CimkeyZsetId = CimkeyZsetId;
				m_CimkeyZoneId = CimkeyZoneId;
				m_CreationClassNameId = CreationClassNameId;
	}

	private void setNonKeyValues(Hashtable htColsAndValues)
	{
				// A field still holding Integer.MIN_VALUE is treated as unset and is not written.
				// CIMKEY_ZSET_ID and CIMKEY_ZONE_ID are not handled here, because the callers add
				// them as keys or where-clause terms themselves.
				if(m_CimkeyZset2zoneId !=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CIMKEY_ZSET2ZONE_ID"),String.valueOf(m_CimkeyZset2zoneId));
				if(m_CimNamespaceId !=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
				// Short.MIN_VALUE marks the class ID as unset, the short counterpart of the
				// Integer.MIN_VALUE checks above; unset columns are left out of the insert or
				// update instead of being written as that value.
				if(m_CreationClassNameId !=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(m_CreationClassNameId));
	}

	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// The name string, when set, takes priority over any numeric class ID already held. It is
		// resolved on every call, so after setCreationClassName the numeric field is only current
		// once an insert, update, delete or retrieve has run.
		if(m_CreationClassNameId_str != null )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str );

		{
			// Key columns must be set. Integer.MIN_VALUE means unset, so the insert is refused
			// before anything reaches the database.
			int tmpValue = m_CimkeyZsetId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZSET_ID not found");
			}
			htColsAndValues.put(getColumnInfo("CIMKEY_ZSET_ID"), String.valueOf(tmpValue));
		}

		{
			int tmpValue = m_CimkeyZoneId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
			}
			htColsAndValues.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(tmpValue));
		}

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_CIMKEY_ZSET2ZONE", con, htColsAndValues);
	}
	
	
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// The class name in htinput is replaced in place by its numeric ID, so the caller's table
		// holds the ID once this returns.
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}


		if (htinput.get(getColumnInfo("CIMKEY_ZSET_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZSET_ID not found");
		}

		if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
		}

		return DBQueryAssistant.performInsert("T_RES_CIMKEY_ZSET2ZONE", con, htinput);
	}
	
			
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// Both shared tables are cleared first so that values from an earlier call on this object
		// do not leak into this statement.
		htWhereClause.clear();

		if(m_CreationClassNameId_str != null )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str );

		{
			int tmpValue = m_CimkeyZsetId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZSET_ID not found");
			}
			// The key columns go only into the where clause and are never in the SET list, so this
			// method cannot change a row's keys.
			htWhereClause.put(getColumnInfo("CIMKEY_ZSET_ID"), String.valueOf(tmpValue));
		}

		{
			int tmpValue = m_CimkeyZoneId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
			}
			htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(tmpValue));
		}

		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZSET2ZONE", con, htColsAndValues, htWhereClause);
	}

	/**
	* Performs a database operation to update the row identified by the key
	* columns contained in htinput.
	* @param con The database connection to be used
	* @param htinput A hash of (column name / column value) pairs to be updated;
	*        it must contain the key columns CIMKEY_ZSET_ID and CIMKEY_ZONE_ID.
	* @return The number of rows updated
	*/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("CIMKEY_ZSET_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZSET_ID not found");
		}
		// Key values are copied from htinput as given, but htinput is still passed whole as the
		// SET data below, so the keys are written back with the same values.
		htWhereClause.put(getColumnInfo("CIMKEY_ZSET_ID"), htinput.get(getColumnInfo("CIMKEY_ZSET_ID")));

		if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
		}
		htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZSET2ZONE", con, htinput, htWhereClause);
	}

	
	
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(m_CreationClassNameId_str != null )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str );

		{
			int tmpValue = m_CimkeyZsetId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZSET_ID not found");
			}
			htWhereClause.put(getColumnInfo("CIMKEY_ZSET_ID"), String.valueOf(tmpValue));
		}

		{
			int tmpValue = m_CimkeyZoneId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
			}
			htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(tmpValue));
		}

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZSET2ZONE", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable htinput)throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			// The class ID is resolved here, but only the two key columns reach the where clause,
			// so it does not narrow the delete.
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("CIMKEY_ZSET_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZSET_ID not found");
		}
		htWhereClause.put(getColumnInfo("CIMKEY_ZSET_ID"), htinput.get(getColumnInfo("CIMKEY_ZSET_ID")));

		if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
		}
		htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZSET2ZONE", con, htWhereClause);
	}
	
	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
			setCimkeyZset2zoneId(DBrs.getInt("CIMKEY_ZSET2ZONE_ID"));
			setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
			setCimkeyZsetId(DBrs.getInt("CIMKEY_ZSET_ID"));
			setCimkeyZoneId(DBrs.getInt("CIMKEY_ZONE_ID"));
			setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// This runs after the short ID is read, since the name is looked up from
		// m_CreationClassNameId. That keeps both forms in step for each row read.
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));

	}
	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(m_CreationClassNameId_str != null )
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str );

		{
			int tmpValue = m_CimkeyZsetId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZSET_ID not found");
			}
			htWhereClause.put(getColumnInfo("CIMKEY_ZSET_ID"), String.valueOf(tmpValue));
		}

		{
			int tmpValue = m_CimkeyZoneId;
			if (tmpValue == Integer.MIN_VALUE) {
				throw new SQLException("ERROR: key CIMKEY_ZONE_ID not found");
			}
			htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), String.valueOf(tmpValue));
		}

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else	{

			DBResultSet DBrs = null;
			boolean res = false;

			try	{
				// At most one row is expected for the key pair; only the first is read, and the
				// fields stay unchanged when there is no match, in which case false is returned.
				DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZSET2ZONE", con, htWhereClause, null);
				if(DBrs.next()){
					setFields( con, DBrs);
					res = true;
				}
			}
			finally	{
				// The statement is closed even when next() or setFields throws, so no cursor is
				// left open on the connection.
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			return res;
		}
	}

	/**
	 * The purpose of this method is to retrieve a record based on given keys.
	 *
	 * @param con - database connection
	 * @param htinput - hash table stores the values of keys values. The keys should have the names that
	 * are put in as the value for each column with getColumnInfo() method
	 * @return the retrieved record. If the record does not exist, null is returned.
	 * @exception SQLException - The exception that provides information on a database access error.
	 */
	public static CimkeyZset2zone retrieve(DBConnection con, Hashtable htinput)throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A local where clause is used because this static method has no instance tables to reuse.
		Hashtable htWhereClause = new Hashtable();
		CimkeyZset2zone el = null;
		
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		if (htinput.get(getColumnInfo("CIMKEY_ZSET_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZSET_ID not found");
		}
		htWhereClause.put(getColumnInfo("CIMKEY_ZSET_ID"), htinput.get(getColumnInfo("CIMKEY_ZSET_ID")));

		if (htinput.get(getColumnInfo("CIMKEY_ZONE_ID")) == null) {
			throw new SQLException(" ERROR: key CIMKEY_ZONE_ID not found");
		}
		htWhereClause.put(getColumnInfo("CIMKEY_ZONE_ID"), htinput.get(getColumnInfo("CIMKEY_ZONE_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else	{
			DBResultSet DBrs = null;
			try	{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZSET2ZONE", con, htWhereClause, null);
				if(DBrs.next()){
					el = new CimkeyZset2zone();
					el.setFields(con, DBrs);
				}
			}
			finally	{
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			// Null when no row matches the key pair.
			return el;
		}
	}
	
	/**
	* Update records that match the where clause
	*
	* @param con The database connection to be used
	* @param htinput The data to be used during the update. For instance to update employees eye color to blue
	*		  htinput.put(getColumnInfo("EYES"), "blue")
	* @param htWhereClause A hash table specifying the where clause to be
	*        used in updating the database. Keys of the hash table are
	*		 column names - values are entity attribute values in string format.
	* 		 For instance to specify the where clause of AGE > '40' and EYES = 'blue'
	*		 htWhereClause.put(getColumnInfo("AGE"), ">'40'")
	*		 htWhereClause.put(getColumnInfo("EYES"), "='blue'"
	* 		 The where clause will be published as:
	*			 where AGE > '40' and EYES = 'blue'
	*
	* @return The number of records that were updated
	*/
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)
				throw new SQLException("ERROR invalid input");

		// Both the SET data and the where clause may name the class by string; each is resolved
		// separately and in place.
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		// No key columns are required, so this may update many rows; an empty where clause is
		// passed through as given.
		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZSET2ZONE", con, htinput, htWhereClause);
	}
	
	
	/**
	 * Delete records that match the where clause
	 *
	 * @param con The database connection to be used
	 * @param htWhereClause A hash table specifying the where clause to be
	 *        used in querying the database. Keys of the hash table are
	 *		 column names - values are entity attribute values in string format.
	 * 		 For instance to specify the where clause of AGE > '40' and EYES = 'blue'
	 *		 htWhereClause.put(getColumnInfo("AGE"), ">'40'")
	 *		 htWhereClause.put(getColumnInfo("EYES"), "='blue'"
	 * 		 The where clause will be published as:
	 *			 where AGE > '40' and EYES = 'blue'
	 *
	 * @return The number of records that were deleted
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
	{
		if(con == null || htWhereClause == null)
					throw new SQLException("ERROR invalid input");

		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}

		// Any where clause is accepted here, including one without key columns, so several rows
		// may be deleted.
		return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZSET2ZONE", con, htWhereClause);
	}
}
