/*
 * Maps rows of the T_SMAC_OBJECT_DU table to ObjectDu objects and writes them back through
 * DBQueryAssistant. Instance methods build their column maps in the htColsAndValues and
 * htWhereClause tables inherited from TSmacObjectDuTable, clearing them first. Because those maps
 * are shared by every call on one object, the same object should not run two such calls at once.
 * Reads go through setFields, which both the nested cursor and the retrieve methods call on a
 * positioned DBResultSet. The static update and deletes take the caller's own where-clause table.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacObjectDuTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class retrieves info from T_SMAC_OBJECT_DU table
 * 
 */
public class ObjectDu extends TSmacObjectDuTable {

	/**
	 * Walks a query on T_SMAC_OBJECT_DU via DBCursor; the connection is kept here because
	 * setFields takes it for each row.
	 */
	public static class ObjectDuCursor extends DBCursor {

		/**
		 * Single instance reused by getAttributes; each call overwrites its fields, so earlier
		 * results handed out by getAttributes change too.
		 */
		private ObjectDu element =  new ObjectDu();
	    private DBConnection con;

	    public ObjectDuCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException {
	        super("T_SMAC_OBJECT_DU", con, htWhereClause, columns);
	        this.con = con;
	    }

	    /**
	     * Returns a new ObjectDu filled from the current row of the inherited DBrs, or null when
	     * DBrs is null, so callers may keep the result across rows.
	     */
	    public ObjectDu getObject() throws SQLException {
	        ObjectDu el = null;
	        if (DBrs != null) {
	            el = new ObjectDu();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }
	    
	    /**
	     * Fills and returns the shared element instead of allocating, so a caller still holding
	     * the previous return sees it replaced by the current row.
	     */
	    public ObjectDu getAttributes() throws SQLException {
	        if (DBrs != null) {
	            element.setFields(con, DBrs);
	            return element;
	        }
	        return null;
	    }
	}

	/**
	 * The where map and column list go straight to the DBCursor constructor.
	 */
	public static ObjectDuCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new ObjectDuCursor(con,htWhereClause,columns);
	}

	public ObjectDu() {
		clear();
	}

	/**
	 * clear runs first, then the six mapped columns are assigned from the arguments.
	 */
	public ObjectDu( int DuId, int SubsystemId, int NasFilesetId, String ContainerName, String AccessUrl, String Owner ) {
		this.clear();
		m_DuId = DuId;
		m_SubsystemId = SubsystemId;
		m_NasFilesetId = NasFilesetId;
		m_ContainerName = ContainerName;
		m_AccessUrl = AccessUrl;
		m_Owner = Owner;

	}

	/**
	 * Copies a field into the map only when it differs from its unset marker: Integer.MIN_VALUE
	 * for ints, the DBConstants.INVALID_STRING_VALUE reference for strings. The string test uses
	 * identity, so a distinct String with the same text is still copied. Example: with m_DuId = 7
	 * and m_SubsystemId = Integer.MIN_VALUE, DU_ID maps to "7" and SUBSYSTEM_ID is left out. DU_ID
	 * is included too, despite the method name.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_DuId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DU_ID"), String.valueOf(m_DuId));
		}
		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if (m_NasFilesetId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
		}
		if (m_ContainerName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CONTAINER_NAME"), m_ContainerName);
		}
		if (m_AccessUrl != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ACCESS_URL"), m_AccessUrl);
		}
		if (m_Owner != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("OWNER"), m_Owner);
		}
	}

	/**
	 * Clears the shared map first so values from an earlier call do not carry into this insert;
	 * only fields that are set become columns.
	 */
	public boolean insert( DBConnection con) throws SQLException {
		                htColsAndValues.clear();

				setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_SMAC_OBJECT_DU", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's column map as given; the object's own fields are not read.
	 */
	public boolean insert( DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performInsert("T_SMAC_OBJECT_DU", con, htinput);
	}

	public int update( DBConnection con) throws SQLException {
		
		htColsAndValues.clear();
                htWhereClause.clear();

		setNonKeyValues(htColsAndValues);
		if ( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_SMAC_OBJECT_DU", con, htColsAndValues, htWhereClause);
	}

	public int update( DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();
		if ( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_SMAC_OBJECT_DU", con, htinput, htWhereClause);
	}

	public int delete(DBConnection con) throws SQLException {
		
		htWhereClause.clear();
		if ( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_SMAC_OBJECT_DU", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if ( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_SMAC_OBJECT_DU", con, htWhereClause);
	}

	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if ( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_SMAC_OBJECT_DU",  con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next or setFields throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	public static ObjectDu retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null ) {
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		ObjectDu el = null;

		if ( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_SMAC_OBJECT_DU", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new ObjectDu();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Uses the caller's where clause, so the rows changed are whatever that map selects; the null
	 * check is the only guard, and an empty map is not rejected here.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null  || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_SMAC_OBJECT_DU", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the rows matched by the caller's where map; as with the static update, only null
	 * inputs are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null  || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_SMAC_OBJECT_DU", con, htWhereClause);
	}

	/**
	 * Reads the six columns by name from the current row, so DBrs must already be positioned by
	 * next; con is not used in this method.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
	setDuId(DBrs.getInt("DU_ID")) ;
			setSubsystemId(DBrs.getInt("SUBSYSTEM_ID")) ;
			setNasFilesetId(DBrs.getInt("NAS_FILESET_ID")) ;
			setContainerName(DBrs.getString("CONTAINER_NAME")) ;
			setAccessUrl(DBrs.getString("ACCESS_URL")) ;
			setOwner(DBrs.getString("OWNER")) ;
	}

}
