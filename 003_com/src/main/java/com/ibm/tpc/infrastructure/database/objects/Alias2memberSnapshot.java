/*
 * Maps rows of table T_RES_ALIAS2MEMBER_SNAPSHOT to objects and back, with ALIAS_ID,
 * ZONE_MEMBER_ID and SNAPSHOT_ID as the row key. The no-map instance methods build column maps
 * from the object's own fields, where Integer.MIN_VALUE marks a field as unset. The Hashtable
 * overloads take column values straight from the caller instead. Insert, update, delete and
 * retrieve on an instance refill the inherited htColsAndValues and htWhereClause maps, so each
 * call overwrites what the previous one left there, then pass them with the table name to
 * DBQueryAssistant. Reads copy a result row into the fields through setFields, either for one
 * keyed row or row by row through the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Alias2memberSnapshot extends TResAlias2memberSnapshotTable {
	/**
	 * Walks a filtered, column-limited query over the table and turns the current row of the
	 * inherited DBrs into objects.
	 */
	public static class Alias2memberSnapshotCursor extends DBCursor {
		/**
		 * The one instance that getAttributes reuses for every row.
		 */
		private Alias2memberSnapshot element = new Alias2memberSnapshot();

		private DBConnection con;

		/**
		 * The connection is kept because setFields is handed it for each row read.
		 */
		public Alias2memberSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
	        super("T_RES_ALIAS2MEMBER_SNAPSHOT",con,htWhereClause,columns);
	        this.con = con;
		}

		/**
		 * Builds a new object per call, so rows taken earlier keep their values as the cursor
		 * moves; returns null when there is no result set.
		 */
		public Alias2memberSnapshot getObject() throws SQLException {
			Alias2memberSnapshot el = null;
			if (DBrs != null) {
				el = new Alias2memberSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Overwrites and returns the same shared element each time, so a reference kept from an
		 * earlier row will show the newer row's values.
		 */
		public Alias2memberSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	public static Alias2memberSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new Alias2memberSnapshotCursor(con, htWhereClause, columns);
	}

	/**
	 * Calls clear so the fields start from the superclass's reset state before any setter runs.
	 */
	public Alias2memberSnapshot() {
		super();
		clear();
	}

	/**
	 * Passing Integer.MIN_VALUE for a key column leaves that key unset, so a later insert, update,
	 * delete or retrieve throws before any database call.
	 */
	public Alias2memberSnapshot(int SnapshotId,int SnapshotToId,int Alias2memberId,int AliasId,int ZoneMemberId) {
		super();
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_Alias2memberId = Alias2memberId;
		m_AliasId = AliasId;
		m_ZoneMemberId = ZoneMemberId;
	}


/**
 * Adds only the non-key columns that are set. With SnapshotToId unset and Alias2memberId 5, only
 * ALIAS2MEMBER_ID → "5" is added, so the SNAPSHOT_TO_ID column is left out of the insert or
 * update.
 */
private void setNonKeyValues( Hashtable htColsAndValues ) {
	if (m_SnapshotToId != Integer.MIN_VALUE)
	{ htColsAndValues.put( getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId)); }
	if (m_Alias2memberId != Integer.MIN_VALUE)
	{ htColsAndValues.put( getColumnInfo("ALIAS2MEMBER_ID"), String.valueOf(m_Alias2memberId)); }

}

/**
 * Throws on the first unset key in the order alias, zone member, snapshot, before any database
 * call is made.
 */
public boolean insert(DBConnection con) throws SQLException {
	// Clears the shared map first so columns left from an earlier call are not inserted again.
	htColsAndValues.clear();

	if (m_AliasId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ALIAS_ID not found");
	} else {
	 htColsAndValues.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
	}

	if (m_ZoneMemberId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
	} else {
	 htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
	}

	if (m_SnapshotId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	} else {
	 htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	}

	setNonKeyValues( htColsAndValues );

	return DBQueryAssistant.performInsert("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htColsAndValues);
}


/**
 * Uses the caller's map as the full column list. Only the presence of the three keys is checked,
 * and any other entries in the map are inserted as given.
 */
public boolean insert(DBConnection con , Hashtable htinput) throws SQLException {
	if (con == null || htinput == null)
		throw new SQLException("ERROR invalid input");

	if (htinput.get(getColumnInfo("ALIAS_ID")) == null)
		throw new SQLException(" ERROR: key ALIAS_ID not found");

	if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
		throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");

	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

	return DBQueryAssistant.performInsert("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htinput);
}


/**
 * Puts the three keys into the where clause and the set non-key fields into the values to write.
 * Key columns themselves are never changed by this method.
 */
public int update(DBConnection con) throws SQLException {

	 // Both shared maps are cleared so no entry from a previous insert or retrieve joins this
	 // update.
	 htColsAndValues.clear();
	 htWhereClause.clear();
	if (m_AliasId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ALIAS_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
	}

	if (m_ZoneMemberId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
	}

	if (m_SnapshotId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	}

	setNonKeyValues( htColsAndValues );

	if (htWhereClause.size() == 0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}

	return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htColsAndValues, htWhereClause);
}

/**
 * The caller's map is both the set clause and the source of the where clause, so the key columns
 * are also written back with the values they are matched on.
 */
public int update(DBConnection con ,Hashtable htinput) throws SQLException{
	if (con == null || htinput == null)
		throw new SQLException("ERROR invalid input");

	htWhereClause.clear();
	if (htinput.get(getColumnInfo("ALIAS_ID")) == null)
		throw new SQLException(" ERROR: key ALIAS_ID not found");
	else
		htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));
	if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
		throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
	else
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	else
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

	if (htWhereClause.size() == 0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}

	return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htinput, htWhereClause);
}



/**
 * Deletes the one row matched by all three key fields, which must all be set.
 */
public int delete(DBConnection con) throws SQLException {
	htWhereClause.clear();


		if (m_AliasId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ALIAS_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
	}

		if (m_ZoneMemberId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
	}

		if (m_SnapshotId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	}

	if (htWhereClause.size() == 0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}

	return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htWhereClause);
}

public int delete(DBConnection con ,Hashtable htinput) throws SQLException{
	if (con == null || htinput == null)
		throw new SQLException("ERROR invalid input");

	htWhereClause.clear();
	if (htinput.get(getColumnInfo("ALIAS_ID")) == null)
		throw new SQLException(" ERROR: key ALIAS_ID not found");
	else
		htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));
	if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
		throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
	else
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	else
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

	if (htWhereClause.size() == 0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}

	return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htWhereClause);
}


/**
 * Returns true and overwrites every field from the row when one matches. On false the object's
 * fields stay as they were.
 */
public boolean retrieve(DBConnection con) throws SQLException {

	 htWhereClause.clear();


		if (m_AliasId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ALIAS_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId));
	}

		if (m_ZoneMemberId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
	}

		if (m_SnapshotId == Integer.MIN_VALUE) {
		throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	} else {
	 htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	}

	if (htWhereClause.size() == 0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}

	DBResultSet DBrs = null;
	boolean res = false;

	try
	{
		DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS2MEMBER_SNAPSHOT",con, htWhereClause, null);
		// Only the first row is read; the three-column key is expected to match at most one.
		if (DBrs.next())
		{
			setFields(con, DBrs);
			res = true;
		}
	}
	finally
	{
		// Closing in finally releases the statement even when setFields throws. If performRetrieve
		// itself throws, DBrs is still null and nothing is closed here.
		if (DBrs != null)
		{
			DBrs.getStatement().close();
		}
	}
	return res;
}

/**
 * Builds its where clause in a local map, so no instance's shared maps are touched. Returns null
 * when no row matches.
 */
public static Alias2memberSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	if (con == null || htinput == null)
		throw new SQLException("ERROR invalid input");

	Hashtable htWhereClause = new Hashtable<String, String>();
	Alias2memberSnapshot el = null;

	if (htinput.get(getColumnInfo("ALIAS_ID")) == null) {
		throw new SQLException(" ERROR: key ALIAS_ID not found");
	} else {
		htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")));
	}

	if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null) {
		throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
	} else {
		htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
	}

	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	} else {
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
	}

	if (htWhereClause.size() == 0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}

	DBResultSet DBrs = null;

	try
	{
		DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS2MEMBER_SNAPSHOT",con, htWhereClause, null);
		if (DBrs.next())
		{
			el = new Alias2memberSnapshot();			el.setFields(con, DBrs);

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
 * No key columns are required here: the where clause is used as given, so one call can change
 * every row it matches.
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	if (con == null || htinput == null || htWhereClause == null)
		throw new SQLException("ERROR invalid input");
	return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htinput, htWhereClause);
}

/**
 * Like the static update, the where clause is not checked for key columns, so every matching row
 * is deleted.
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	if (con == null || htWhereClause == null)
		throw new SQLException("ERROR invalid input");
	return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER_SNAPSHOT", con, htWhereClause);
}


	/**
	 * Reads all five columns by name from the current row. The cursor and both retrieve methods
	 * fill objects through this method.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
			setSnapshotId( DBrs.getInt("SNAPSHOT_ID")) ;
			setSnapshotToId( DBrs.getInt("SNAPSHOT_TO_ID")) ;
			setAlias2memberId( DBrs.getInt("ALIAS2MEMBER_ID")) ;
			setAliasId( DBrs.getInt("ALIAS_ID")) ;
			setZoneMemberId( DBrs.getInt("ZONE_MEMBER_ID")) ;

	}


}

/* Java Object class for table T_RES_ALIAS2MEMBER_SNAPSHOT */
