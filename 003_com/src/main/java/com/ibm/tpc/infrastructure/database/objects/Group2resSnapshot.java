/*
 * Maps rows of table T_GROUP2RES_SNAPSHOT to objects and writes them back. Five columns act as the
 * row key: RESOURCE_ID, GROUP_ID, ANCESTORS, RES_INDICATOR and SNAPSHOT_ID. SNAPSHOT_TO_ID,
 * PARENT_ID and RES_TYPE are plain values. Instance methods build their filters from the object's
 * own fields, while the Hashtable overloads take column-keyed maps from the caller; both hand the
 * SQL work to DBQueryAssistant. Rows read back, by a cursor or by retrieve, are copied into
 * objects through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroup2resSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Group2resSnapshot extends TGroup2resSnapshotTable {

  /**
   * Walks the rows of a filtered query on the table. Each method turns the row at the current
   * position of the inherited result set DBrs into a Group2resSnapshot, and both return null when
   * DBrs is null.
   */
  public static class Group2resSnapshotCursor extends DBCursor {
      /**
       * The one reusable instance that getAttributes fills; it is created once per cursor and
       * overwritten on every call.
       */
      private Group2resSnapshot element = new Group2resSnapshot();
      private DBConnection con;
      public Group2resSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        super("T_GROUP2RES_SNAPSHOT", con, htWhereClause, columns);
        this.con=con;
      }
      /**
       * Builds a fresh object on each call, so objects from earlier rows keep their values when
       * the cursor moves on.
       */
      public Group2resSnapshot getObject() throws SQLException {
                Group2resSnapshot el=null;
                if (DBrs!=null) {
                        el=new Group2resSnapshot();
                        el.setFields(con,DBrs);
                }
                return el;
      }
      

      /**
       * Reuses the shared element, so each call overwrites the object returned by the call before.
       * Callers that keep rows must copy them or use getObject.
       */
      public Group2resSnapshot getAttributes() throws SQLException {
          if (DBrs!=null) {
              element.setFields(con, DBrs);
              return element ;
          } else 
              return null;
      }

  }

  /**
   * A factory for the cursor; the Hashtable filter and the column Vector are passed straight to
   * the DBCursor constructor.
   */
  public static Group2resSnapshotCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, Vector columns) throws SQLException {
    return new Group2resSnapshotCursor(con, htWhereClause,columns);
  }

	/**
	 * clear() runs first so that the fields start from whatever clear() assigns, which the key
	 * checks below compare against their unset markers.
	 */
	public Group2resSnapshot() {
		clear();
	}
	
	/**
	 * All eight column fields are assigned after clear(), so any value passed as Integer.MIN_VALUE
	 * or -32768 still counts as unset for the checks in insert, update and delete.
	 */
	public Group2resSnapshot(int SnapshotId, int SnapshotToId, int ResourceId, int GroupId, int ParentId, short ResType, short ResIndicator, String Ancestors) {
		clear();
	  	m_SnapshotId = SnapshotId;
	  	m_SnapshotToId = SnapshotToId;
	  	m_ResourceId = ResourceId;
	  	m_GroupId = GroupId;
	  	m_ParentId = ParentId;
	  	m_ResType = ResType;
	  	m_ResIndicator = ResIndicator;
	  	m_Ancestors = Ancestors;
	}

	// Integer.MIN_VALUE and -32768 mark fields that have not been set
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Non-key values go in as Strings, while the key methods store boxed Integer, Short or
		// String values. For example, SnapshotToId = MIN_VALUE, ParentId = 12 and ResType = -32768
		// add only PARENT_ID -> "12".
		if (m_SnapshotToId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if (m_ParentId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PARENT_ID"), String.valueOf(m_ParentId));
		if (m_ResType != -32768) htColsAndValues.put(getColumnInfo("RES_TYPE"), String.valueOf(m_ResType));
	}

	@Override
	public boolean insert(DBConnection con) throws SQLException {
	  	// htColsAndValues is an inherited map reused by every call, so it is emptied first to keep
	  	// columns from an earlier insert or update out of this one.
	  	htColsAndValues.clear();
	  	// Keys are checked in a fixed order, and the first missing one throws. By then the keys
	  	// before it are already in the map, but nothing has been sent to the database.
	  	if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
	  	htColsAndValues.put(getColumnInfo("RESOURCE_ID"), m_ResourceId);
	  	if (m_GroupId == Integer.MIN_VALUE) throw new SQLException("ERROR: key GROUP_ID not found");
	  	htColsAndValues.put(getColumnInfo("GROUP_ID"), m_GroupId);
	  	// The test uses == against the marker, so only that exact String object counts as unset;
	  	// an equal but separate string passes.
	  	if (m_Ancestors == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ANCESTORS not found");
	  	htColsAndValues.put(getColumnInfo("ANCESTORS"), m_Ancestors);
	  	if (m_ResIndicator == -32768) throw new SQLException("ERROR: key RES_INDICATOR not found");
	  	htColsAndValues.put(getColumnInfo("RES_INDICATOR"), m_ResIndicator);
	  	if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	  	htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
  		setNonKeyValues(htColsAndValues);
	  	return DBQueryAssistant.performInsert("T_GROUP2RES_SNAPSHOT", con, htColsAndValues);
	}

	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException { 
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
		Object obj;
		obj = htinput.get(getColumnInfo("RESOURCE_ID"));
		if (obj == null) throw new SQLException(" ERROR: key RESOURCE_ID not found");
		obj = htinput.get(getColumnInfo("GROUP_ID"));
		if (obj == null) throw new SQLException(" ERROR: key GROUP_ID not found");
		obj = htinput.get(getColumnInfo("ANCESTORS"));
		if (obj == null) throw new SQLException(" ERROR: key ANCESTORS not found");
		obj = htinput.get(getColumnInfo("RES_INDICATOR"));
		if (obj == null) throw new SQLException(" ERROR: key RES_INDICATOR not found");
		obj = htinput.get(getColumnInfo("SNAPSHOT_ID"));
		if (obj == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	  	return DBQueryAssistant.performInsert("T_GROUP2RES_SNAPSHOT", con, htinput);
	}

	@Override
	public int update(DBConnection con) throws SQLException {
	  	htColsAndValues.clear();
	  	// Both shared maps are cleared, because the where clause from a previous update, delete or
	  	// retrieve must not narrow this one.
	  	htWhereClause.clear();
	  	if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
	  	htWhereClause.put(getColumnInfo("RESOURCE_ID"), m_ResourceId);
	  	if (m_GroupId == Integer.MIN_VALUE) throw new SQLException("ERROR: key GROUP_ID not found");
	  	htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
	  	if (m_Ancestors == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ANCESTORS not found");
	  	htWhereClause.put(getColumnInfo("ANCESTORS"), m_Ancestors);
	  	if (m_ResIndicator == -32768) throw new SQLException("ERROR: key RES_INDICATOR not found");
	  	htWhereClause.put(getColumnInfo("RES_INDICATOR"), m_ResIndicator);
	  	if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	  	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
  		setNonKeyValues(htColsAndValues);
	  	if(htWhereClause.size() == 0) {
	    	throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
	  	}
	  	return DBQueryAssistant.performUpdate("T_GROUP2RES_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
	  	Object obj;
	  	// Only htWhereClause is cleared here; htColsAndValues is not touched, because the caller's
	  	// map supplies the new values.
	  	htWhereClause.clear();
		obj = htinput.get(getColumnInfo("RESOURCE_ID"));
		if (obj == null) throw new SQLException(" ERROR: key RESOURCE_ID not found");
	  	htWhereClause.put(getColumnInfo("RESOURCE_ID"),htinput.get(getColumnInfo("RESOURCE_ID")));
		obj = htinput.get(getColumnInfo("GROUP_ID"));
		if (obj == null) throw new SQLException(" ERROR: key GROUP_ID not found");
	  	htWhereClause.put(getColumnInfo("GROUP_ID"),htinput.get(getColumnInfo("GROUP_ID")));
		obj = htinput.get(getColumnInfo("ANCESTORS"));
		if (obj == null) throw new SQLException(" ERROR: key ANCESTORS not found");
	  	htWhereClause.put(getColumnInfo("ANCESTORS"),htinput.get(getColumnInfo("ANCESTORS")));
		obj = htinput.get(getColumnInfo("RES_INDICATOR"));
		if (obj == null) throw new SQLException(" ERROR: key RES_INDICATOR not found");
	  	htWhereClause.put(getColumnInfo("RES_INDICATOR"),htinput.get(getColumnInfo("RES_INDICATOR")));
		obj = htinput.get(getColumnInfo("SNAPSHOT_ID"));
		if (obj == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	  	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
	  	if(htWhereClause.size() == 0) {
	    	throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
	  	}
	  	return DBQueryAssistant.performUpdate("T_GROUP2RES_SNAPSHOT", con, htinput, htWhereClause) ;
	}

	@Override
	public int delete(DBConnection con) throws SQLException {
	  	htWhereClause.clear();
	  	if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
	  	htWhereClause.put(getColumnInfo("RESOURCE_ID"), m_ResourceId);
	  	if (m_GroupId == Integer.MIN_VALUE) throw new SQLException("ERROR: key GROUP_ID not found");
	  	htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
	  	if (m_Ancestors == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ANCESTORS not found");
	  	htWhereClause.put(getColumnInfo("ANCESTORS"), m_Ancestors);
	  	if (m_ResIndicator == -32768) throw new SQLException("ERROR: key RES_INDICATOR not found");
	  	htWhereClause.put(getColumnInfo("RES_INDICATOR"), m_ResIndicator);
	  	if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	  	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
	  	if(htWhereClause.size() == 0) {
	    	throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
	  	}
	  	return DBQueryAssistant.performDelete("T_GROUP2RES_SNAPSHOT", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
	  	Object obj;
	  	htWhereClause.clear();
		obj = htinput.get(getColumnInfo("RESOURCE_ID"));
		if (obj == null) throw new SQLException(" ERROR: key RESOURCE_ID not found");
	  	htWhereClause.put(getColumnInfo("RESOURCE_ID"),htinput.get(getColumnInfo("RESOURCE_ID")));
		obj = htinput.get(getColumnInfo("GROUP_ID"));
		if (obj == null) throw new SQLException(" ERROR: key GROUP_ID not found");
	  	htWhereClause.put(getColumnInfo("GROUP_ID"),htinput.get(getColumnInfo("GROUP_ID")));
		obj = htinput.get(getColumnInfo("ANCESTORS"));
		if (obj == null) throw new SQLException(" ERROR: key ANCESTORS not found");
	  	htWhereClause.put(getColumnInfo("ANCESTORS"),htinput.get(getColumnInfo("ANCESTORS")));
		obj = htinput.get(getColumnInfo("RES_INDICATOR"));
		if (obj == null) throw new SQLException(" ERROR: key RES_INDICATOR not found");
	  	htWhereClause.put(getColumnInfo("RES_INDICATOR"),htinput.get(getColumnInfo("RES_INDICATOR")));
		obj = htinput.get(getColumnInfo("SNAPSHOT_ID"));
		if (obj == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	  	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
	  	if(htWhereClause.size() == 0) {
	    	throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
	  	}
	  	return DBQueryAssistant.performDelete("T_GROUP2RES_SNAPSHOT", con, htWhereClause) ;
	}

	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
	  	htWhereClause.clear();
	  	if (m_ResourceId == Integer.MIN_VALUE) throw new SQLException("ERROR: key RESOURCE_ID not found");
	  	htWhereClause.put(getColumnInfo("RESOURCE_ID"), m_ResourceId);
	  	if (m_GroupId == Integer.MIN_VALUE) throw new SQLException("ERROR: key GROUP_ID not found");
	  	htWhereClause.put(getColumnInfo("GROUP_ID"), m_GroupId);
	  	if (m_Ancestors == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key ANCESTORS not found");
	  	htWhereClause.put(getColumnInfo("ANCESTORS"), m_Ancestors);
	  	if (m_ResIndicator == -32768) throw new SQLException("ERROR: key RES_INDICATOR not found");
	  	htWhereClause.put(getColumnInfo("RES_INDICATOR"), m_ResIndicator);
	  	if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	  	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
	  	if(htWhereClause.size() == 0) {
	    	throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
	  	}
	  	DBResultSet DBrs=null;
	  	boolean res=false;
	  	try {
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2RES_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read; the match is on the full key, so at most one row is
			// expected.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res=true;
			}
		} finally {
			// The statement behind the result set is closed in finally, so it is released even
			// when setFields throws. If performRetrieve itself throws, DBrs is still null and
			// there is nothing to close.
			if(DBrs!=null) DBrs.getStatement().close();
		}
	  	return res;
	}

	/**
	 * The static form builds its own local where clause from the input map and returns a new
	 * object, or null when no row matches. It never uses the instance maps.
	 */
	public static Group2resSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
		Hashtable htWhereClause= new Hashtable();
		Object obj;
		Group2resSnapshot el=null;
		obj = htinput.get(getColumnInfo("RESOURCE_ID"));
		if (obj == null) throw new SQLException(" ERROR: key RESOURCE_ID not found");
	  	htWhereClause.put(getColumnInfo("RESOURCE_ID"),htinput.get(getColumnInfo("RESOURCE_ID")));
		obj = htinput.get(getColumnInfo("GROUP_ID"));
		if (obj == null) throw new SQLException(" ERROR: key GROUP_ID not found");
	  	htWhereClause.put(getColumnInfo("GROUP_ID"),htinput.get(getColumnInfo("GROUP_ID")));
		obj = htinput.get(getColumnInfo("ANCESTORS"));
		if (obj == null) throw new SQLException(" ERROR: key ANCESTORS not found");
	  	htWhereClause.put(getColumnInfo("ANCESTORS"),htinput.get(getColumnInfo("ANCESTORS")));
		obj = htinput.get(getColumnInfo("RES_INDICATOR"));
		if (obj == null) throw new SQLException(" ERROR: key RES_INDICATOR not found");
	  	htWhereClause.put(getColumnInfo("RES_INDICATOR"),htinput.get(getColumnInfo("RES_INDICATOR")));
		obj = htinput.get(getColumnInfo("SNAPSHOT_ID"));
		if (obj == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	  	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
	  	if(htWhereClause.size() == 0) {
	    	throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
	  	}
	  	DBResultSet DBrs=null;
	  	try {
			DBrs = DBQueryAssistant.performRetrieve("T_GROUP2RES_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) {
				el=new Group2resSnapshot();
				el.setFields(con,DBrs);
			}
		} finally {
			if(DBrs!=null)DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * Updates every row matching an arbitrary caller-built where clause. None of the key checks of
	 * the instance methods apply, so a filter on a subset of the key can change many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con ==null || htinput == null || htWhereClause == null) 
			throw new SQLException("ERROR invalid input") ;
		return DBQueryAssistant.performUpdate("T_GROUP2RES_SNAPSHOT", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes every row matching the caller's where clause, with no check that key columns are
	 * present; the count from performDelete is returned.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con ==null || htWhereClause == null) 
			throw new SQLException("ERROR invalid input") ;
		return DBQueryAssistant.performDelete("T_GROUP2RES_SNAPSHOT", con, htWhereClause);
	}

	@Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setGroupId(DBrs.getInt("GROUP_ID"));
		setParentId(DBrs.getInt("PARENT_ID"));
		setResType(DBrs.getShort("RES_TYPE"));
		setResIndicator(DBrs.getShort("RES_INDICATOR"));
		setAncestors(DBrs.getString("ANCESTORS"));
	}
}
