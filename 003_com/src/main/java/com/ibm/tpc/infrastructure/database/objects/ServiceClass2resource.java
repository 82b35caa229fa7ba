/*
 * Maps rows of a link table keyed by SC_ID, RESOURCE_ID and RESOURCE_TYPE, with one more column,
 * IS_EXCLUSION, onto objects. It wraps DBQueryAssistant calls that insert, update, delete and look
 * up those rows. The instance methods take the three keys from fields and treat Integer.MIN_VALUE
 * for the int keys, and Short.MIN_VALUE for the short key, as unset, throwing SQLException before
 * any database call. They add IS_EXCLUSION through setNonKeyValues only when it is not
 * DBConstants.INVALID_STRING_VALUE. The Hashtable overloads read the keys from a caller map, while
 * the static update and deletes pass caller maps through with only null checks. setFields copies
 * all four columns from a result-set row, both for keyed lookups and, row by row, for the nested
 * cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacServiceClass2resourceTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ServiceClass2resource extends TSmacServiceClass2resourceTable {

	/**
	 * Steps through the rows picked by a where map and column list, turning the inherited DBrs row
	 * into objects of the outer class. It returns null from both accessors while DBrs is null.
	 */
	public static class ServiceClass2resourceCursor extends DBCursor {

		/**
		 * The one instance that getAttributes refills on every call, so a reference kept from an
		 * earlier row picks up each later row's values.
		 */
		private ServiceClass2resource element = new ServiceClass2resource();
		private DBConnection con;

		public ServiceClass2resourceCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_SMAC_SERVICE_CLASS2RESOURCE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Makes a new object per row with all four columns, IS_EXCLUSION included, so objects from
		 * different rows do not share state.
		 */
		public ServiceClass2resource getObject() throws SQLException {

			ServiceClass2resource el = null;
			if (DBrs != null) {
				el = new ServiceClass2resource();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Avoids creating an object per row, but callers must copy what they need before reading
		 * the cursor again.
		 */
		public ServiceClass2resource getAttributes() throws SQLException {

			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static ServiceClass2resourceCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ServiceClass2resourceCursor(con, htWhereClause, columns);
	}

	public ServiceClass2resource() {
		clear();
	}

	/**
	 * Unlike a keys-only constructor, this one also sets the exclusion flag. A following insert or
	 * update writes IS_EXCLUSION unless the value passed is DBConstants.INVALID_STRING_VALUE.
	 */
	public ServiceClass2resource(int ScId, int ResourceId, short ResourceType, String IsExclusion) {
		clear();

		m_ScId = ScId;
		m_ResourceId = ResourceId;
		m_ResourceType = ResourceType;
		m_IsExclusion = IsExclusion;

	}

	/**
	 * IS_EXCLUSION is the only non-key column. Leaving the field at the invalid marker keeps it
	 * out of both the insert and the update.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		if (m_IsExclusion != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("IS_EXCLUSION"), m_IsExclusion);
		}
	}

	/**
	 * Builds the column map from the fields. For keys 5, 12 and 3 with flag "Y", the insert gets
	 * SC_ID "5", RESOURCE_ID "12", RESOURCE_TYPE "3" and IS_EXCLUSION "Y".
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htColsAndValues.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		else
			htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		// The short key has its own unset marker, Short.MIN_VALUE. String.valueOf on a short gives
		// the same decimal text as it does for an int.
		if (m_ResourceType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		else
			htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));
		// Runs after the key checks, so a missing key throws before the exclusion value is looked
		// at.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS2RESOURCE", con, htColsAndValues);
	}

	/**
	 * Inserts the caller map as given, after checking the three keys. IS_EXCLUSION is inserted
	 * only if the caller included it, and the checks use getColumnInfo results as map keys.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
				throw new SQLException(" ERROR: key RESOURCE_ID not found");
			if (htinput.get(getColumnInfo("RESOURCE_TYPE")) == null)
				throw new SQLException(" ERROR: key RESOURCE_TYPE not found");
			return DBQueryAssistant.performInsert("T_SMAC_SERVICE_CLASS2RESOURCE", con, htinput);
		}
	}

	/**
	 * The three keys form the where clause, and IS_EXCLUSION, when set, is the only column
	 * updated. For example, keys 5, 12 and 3 with flag "N" set IS_EXCLUSION to "N" on that row.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htWhereClause.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		else
			htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		else
			htWhereClause.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS2RESOURCE", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The caller map supplies both the set values and the three key values copied into the where
	 * clause. Any key columns in it are therefore rewritten with the values they are matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			// Only the inherited where map is reset. The column map is left alone because the
			// caller map is sent in its place.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			else
				htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
			if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
				throw new SQLException(" ERROR: key RESOURCE_ID not found");
			else
				htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
			if (htinput.get(getColumnInfo("RESOURCE_TYPE")) == null)
				throw new SQLException(" ERROR: key RESOURCE_TYPE not found");
			else
				htWhereClause.put(getColumnInfo("RESOURCE_TYPE"), htinput.get(getColumnInfo("RESOURCE_TYPE")));
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS2RESOURCE", con, htinput, htWhereClause);
		}
	}

	/**
	 * All three keys must be set. A row is deleted only when SC_ID, RESOURCE_ID and RESOURCE_TYPE
	 * all match.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htWhereClause.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		else
			htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		else
			htWhereClause.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS2RESOURCE", con, htWhereClause);
	}

	/**
	 * Key values are copied from the caller map as the objects found there, not turned into
	 * strings as in the field-based delete.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			htWhereClause.clear();

			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			else
				htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
			if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
				throw new SQLException(" ERROR: key RESOURCE_ID not found");
			else
				htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
			if (htinput.get(getColumnInfo("RESOURCE_TYPE")) == null)
				throw new SQLException(" ERROR: key RESOURCE_TYPE not found");
			else
				htWhereClause.put(getColumnInfo("RESOURCE_TYPE"), htinput.get(getColumnInfo("RESOURCE_TYPE")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}

			return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS2RESOURCE", con, htWhereClause);
		}
	}

	/**
	 * On a match, every field, IS_EXCLUSION included, is overwritten from the row. On no match it
	 * returns false and the fields keep their earlier values.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ScId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SC_ID not found");
		else
			htWhereClause.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
		if (m_ResourceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_ID not found");
		else
			htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key RESOURCE_TYPE not found");
		else
			htWhereClause.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS2RESOURCE", con, htWhereClause, null);
			// Only the first matching row is read; later matches are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {
			// Closes the statement in every outcome once a result set exists. If performRetrieve
			// throws, DBrs stays null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * A static lookup that leaves no instance state touched. It returns a new object filled from
	 * the first matching row, or null when no row matches.
	 */
	public static ServiceClass2resource retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} else {
			// A local map is needed because the inherited where map belongs to an instance, which
			// a static method does not have.
			Hashtable htWhereClause = new Hashtable();
			ServiceClass2resource el = null;

			if (htinput.get(getColumnInfo("SC_ID")) == null)
				throw new SQLException(" ERROR: key SC_ID not found");
			else
				htWhereClause.put(getColumnInfo("SC_ID"), htinput.get(getColumnInfo("SC_ID")));
			if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
				throw new SQLException(" ERROR: key RESOURCE_ID not found");
			else
				htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get(getColumnInfo("RESOURCE_ID")));
			if (htinput.get(getColumnInfo("RESOURCE_TYPE")) == null)
				throw new SQLException(" ERROR: key RESOURCE_TYPE not found");
			else
				htWhereClause.put(getColumnInfo("RESOURCE_TYPE"), htinput.get(getColumnInfo("RESOURCE_TYPE")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;

			try {
				DBrs = DBQueryAssistant.performRetrieve("T_SMAC_SERVICE_CLASS2RESOURCE", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new ServiceClass2resource();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		}
	}

	/**
	 * Passes both maps through with only null checks. The where map is not required to hold any
	 * key, so it can match many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");

		} else {
			return DBQueryAssistant.performUpdate("T_SMAC_SERVICE_CLASS2RESOURCE", con, htinput, htWhereClause);
		}

	}

	/**
	 * A bulk delete by any where map. Unlike delete, it does not demand all three key columns.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");

		} else {
			return DBQueryAssistant.performDelete("T_SMAC_SERVICE_CLASS2RESOURCE", con, htWhereClause);
		}

	}

	/**
	 * Reads the four columns of the current row by name, with RESOURCE_TYPE read as a short to
	 * match its field. It is used by retrieve and by both cursor accessors.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		setScId(DBrs.getInt("SC_ID"));
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setResourceType(DBrs.getShort("RESOURCE_TYPE"));
		// Read even though it is not a key, so a retrieved object carries the value that
		// setNonKeyValues sends on a later update.
		setIsExclusion(DBrs.getString("IS_EXCLUSION"));

	}
}
