/*
 * Maps rows of table T_XTAG_RES_TAG to objects, with RESOURCE_ID, RESOURCE_TYPE_ID, TAG_KEY_ID and
 * TAG_VALUE_ID treated as the key and RES_TAG_ID as the only other column. Instance methods check
 * the m_ key fields and copy them into the inherited htColsAndValues and htWhereClause tables. The
 * overloads that take a Hashtable instead check the caller's map, whose keys are the getColumnInfo
 * descriptors. Both kinds then hand the work to DBQueryAssistant. Rows come back through
 * setFields, which both retrieve methods and the nested cursor use to fill an object from the
 * current result-set row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TXtagResTagTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * htColsAndValues and htWhereClause are inherited and shared by the instance methods. Each method
 * clears the one it fills, so contents left by one call stay only until the next.
 */
public class ResTag extends TXtagResTagTable {
	
	/**
	 * Walks rows of T_XTAG_RES_TAG. getObject builds a new ResTag for each row, while
	 * getAttributes refills and returns the same instance every time.
	 */
	public static class ResTagCursor extends DBCursor {

		/**
		 * Reused by getAttributes, so a reference kept by the caller changes as soon as the next
		 * row is read.
		 */
		private ResTag element = new ResTag();
		/**
		 * Kept so each row can be passed to setFields together with the connection.
		 */
		private DBConnection con;

		public ResTagCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			
			// The where clause and column list are passed on unchanged, with this class's table
			// name.
			super("T_XTAG_RES_TAG", con, htWhereClause, columns);
			this.con = con;
		}

		/*
		 * Creates a new object for the current row.
		 */
		public ResTag getObject() throws SQLException {
			ResTag el = null;

			// DBrs is the inherited result set; when it is null there is no row to map and null is
			// returned.
			if (DBrs != null) {
				el = new ResTag();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Unlike getObject, this overwrites the shared element, which avoids an allocation per
		 * row.
		 */
		public ResTag getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}

	public static ResTagCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {

		return new ResTagCursor(con, htWhereClause, columns);
	}
	
	/**
	 * clear() puts the fields into their unset state, so the key checks in insert, update, delete
	 * and retrieve apply to a fresh object.
	 */
	public ResTag() {
		clear();
	}

	/**
	 * Pass Integer.MIN_VALUE as ResTagId to leave that column out of an insert; for example, new
	 * ResTag(Integer.MIN_VALUE, 7, (short) 2, 3, 4) inserts only the four key columns.
	 */
	public ResTag(int ResTagId, int ResourceId, short ResourceTypeId, int TagKeyId, int TagValueId) {
		clear();
		m_ResTagId = ResTagId;
		m_ResourceId = ResourceId;
		m_ResourceTypeId = ResourceTypeId;
		m_TagKeyId = TagKeyId;
		m_TagValueId = TagValueId;
	}

	/**
	 * RES_TAG_ID is the only column written here, and only when it holds a value other than
	 * Integer.MIN_VALUE.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_ResTagId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RES_TAG_ID"), String.valueOf(m_ResTagId));
	}

	@Override
	public boolean insert(DBConnection con) throws SQLException {

		// Clearing first drops any columns left over from an earlier insert or update on this
		// object.
		htColsAndValues.clear();
		// The key fields are checked in a fixed order and the first unset one throws. If only
		// RESOURCE_TYPE_ID is Short.MIN_VALUE, RESOURCE_ID has already been put into the table
		// when the exception is thrown.
		if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
		htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceTypeId == Short.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_TYPE_ID not found");
		htColsAndValues.put(getColumnInfo("RESOURCE_TYPE_ID"), String.valueOf(m_ResourceTypeId));
		if (m_TagKeyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_KEY_ID not found");
		htColsAndValues.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		if (m_TagValueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_VALUE_ID not found");
		htColsAndValues.put(getColumnInfo("TAG_VALUE_ID"), String.valueOf(m_TagValueId));
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_XTAG_RES_TAG", con, htColsAndValues);
	}	

	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		// Only checks that the four key columns are present. The map goes to performInsert
		// unchanged, so any other columns in it are inserted as well.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		if (htinput.get(getColumnInfo("RESOURCE_TYPE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_TYPE_ID not found");
		if (htinput.get(getColumnInfo("TAG_KEY_ID")) == null)
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		if (htinput.get(getColumnInfo("TAG_VALUE_ID")) == null)
			throw new SQLException(" ERROR: key TAG_VALUE_ID not found");

		return DBQueryAssistant.performInsert("T_XTAG_RES_TAG", con, htinput);
	}
	

	@Override
	public int update(DBConnection con) throws SQLException {
		// The where clause is built from the four key fields, and htColsAndValues gets at most
		// RES_TAG_ID, so that column is the only one this update can change.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceTypeId == Short.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_TYPE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_TYPE_ID"), String.valueOf(m_ResourceTypeId));
		if (m_TagKeyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_KEY_ID not found");
		htWhereClause.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		if (m_TagValueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_VALUE_ID not found");
		htWhereClause.put(getColumnInfo("TAG_VALUE_ID"), String.valueOf(m_TagValueId));
	  setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_XTAG_RES_TAG", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// The key values are copied from htinput into the where clause, and htinput itself is also
		// passed as the values to set. The key columns are therefore set to the same values that
		// select the row.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get((getColumnInfo("RESOURCE_ID"))));
		if (htinput.get(getColumnInfo("RESOURCE_TYPE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_TYPE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_TYPE_ID"), htinput.get((getColumnInfo("RESOURCE_TYPE_ID"))));
		if (htinput.get(getColumnInfo("TAG_KEY_ID")) == null)
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		htWhereClause.put(getColumnInfo("TAG_KEY_ID"), htinput.get((getColumnInfo("TAG_KEY_ID"))));
		if (htinput.get(getColumnInfo("TAG_VALUE_ID")) == null)
			throw new SQLException(" ERROR: key TAG_VALUE_ID not found");
		htWhereClause.put(getColumnInfo("TAG_VALUE_ID"), htinput.get((getColumnInfo("TAG_VALUE_ID"))));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_XTAG_RES_TAG", con, htinput, htWhereClause);
	}

	@Override
	public int delete(DBConnection con) throws SQLException {
		// Needs all four key fields set; the row matching them is deleted and the count from
		// performDelete is returned.
		htWhereClause.clear();
		if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceTypeId == Short.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_TYPE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_TYPE_ID"), String.valueOf(m_ResourceTypeId));
		if (m_TagKeyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_KEY_ID not found");
		htWhereClause.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		if (m_TagValueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_VALUE_ID not found");
		htWhereClause.put(getColumnInfo("TAG_VALUE_ID"), String.valueOf(m_TagValueId));
	
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_XTAG_RES_TAG", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only the four key columns of htinput are used to select rows; any other entries in it
		// are ignored.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get((getColumnInfo("RESOURCE_ID"))));
		if (htinput.get(getColumnInfo("RESOURCE_TYPE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_TYPE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_TYPE_ID"), htinput.get((getColumnInfo("RESOURCE_TYPE_ID"))));
		if (htinput.get(getColumnInfo("TAG_KEY_ID")) == null)
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		htWhereClause.put(getColumnInfo("TAG_KEY_ID"), htinput.get((getColumnInfo("TAG_KEY_ID"))));
		if (htinput.get(getColumnInfo("TAG_VALUE_ID")) == null)
			throw new SQLException(" ERROR: key TAG_VALUE_ID not found");
		htWhereClause.put(getColumnInfo("TAG_VALUE_ID"), htinput.get((getColumnInfo("TAG_VALUE_ID"))));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_XTAG_RES_TAG", con, htWhereClause);
	}

	/**
	 * Fills this object from the first row matching its four key fields. When no row matches it
	 * returns false and leaves the fields unchanged.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
		if (m_ResourceTypeId == Short.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_TYPE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_TYPE_ID"), String.valueOf(m_ResourceTypeId));
		if (m_TagKeyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_KEY_ID not found");
		htWhereClause.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		if (m_TagValueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAG_VALUE_ID not found");
		htWhereClause.put(getColumnInfo("TAG_VALUE_ID"), String.valueOf(m_TagValueId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try {

			// A null column list is passed here because setFields reads all five columns by name.
			DBrs = DBQueryAssistant.performRetrieve("T_XTAG_RES_TAG", con, htWhereClause, null);

			// Only the first matching row is read; any further rows are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next() or setFields throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static counterpart of retrieve. It builds its own local where clause from htinput and
	 * returns a new ResTag for the first matching row, or null when none matches.
	 */
	public static ResTag retrieve(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		ResTag el = null;
		if (htinput.get(getColumnInfo("RESOURCE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_ID"), htinput.get((getColumnInfo("RESOURCE_ID"))));
		if (htinput.get(getColumnInfo("RESOURCE_TYPE_ID")) == null)
			throw new SQLException(" ERROR: key RESOURCE_TYPE_ID not found");
		htWhereClause.put(getColumnInfo("RESOURCE_TYPE_ID"), htinput.get((getColumnInfo("RESOURCE_TYPE_ID"))));
		if (htinput.get(getColumnInfo("TAG_KEY_ID")) == null)
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		htWhereClause.put(getColumnInfo("TAG_KEY_ID"), htinput.get((getColumnInfo("TAG_KEY_ID"))));
		if (htinput.get(getColumnInfo("TAG_VALUE_ID")) == null)
			throw new SQLException(" ERROR: key TAG_VALUE_ID not found");
		htWhereClause.put(getColumnInfo("TAG_VALUE_ID"), htinput.get((getColumnInfo("TAG_VALUE_ID"))));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {

			DBrs = DBQueryAssistant.performRetrieve("T_XTAG_RES_TAG", con, htWhereClause, null);

			if (DBrs.next()) {
				el = new ResTag();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();

		}
		return el;
	}

	/**
	 * Unlike the instance overloads, this passes the caller's where clause through without
	 * checking which key columns it contains.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_XTAG_RES_TAG", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where clause. Only null arguments are rejected, so
	 * the set of rows removed is decided entirely by that map.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_XTAG_RES_TAG", con, htWhereClause);
	}

	/**
	 * Reads the five columns by name from the current row, so the result set must include all of
	 * them; RESOURCE_TYPE_ID is read as a short to match its field.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		
		setResTagId(DBrs.getInt("RES_TAG_ID"));
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setResourceTypeId(DBrs.getShort("RESOURCE_TYPE_ID"));
		setTagKeyId(DBrs.getInt("TAG_KEY_ID"));
		setTagValueId(DBrs.getInt("TAG_VALUE_ID"));
	}	



}
