/*
 * Maps one row of the T_RES_FABRIC_TRUNK_SNAPSHOT table, keyed by SNAPSHOT_ID and TRUNK_ID, to an
 * object whose fields are inherited from TResFabricTrunkSnapshotTable, and runs insert, update,
 * delete and retrieve through DBQueryAssistant. Instance methods build column maps from the
 * object's own fields, while the Hashtable overloads take caller-built maps keyed by getColumnInfo
 * results. Both key fields must be set before any instance operation, or an SQLException is thrown
 * before the database is touched. Rows come back through setFields, which the nested cursor and
 * both retrieve methods share to fill an object from the current result row. Instance operations
 * reuse the inherited htColsAndValues and htWhereClause tables and clear them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTrunkSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class FabricTrunkSnapshot extends TResFabricTrunkSnapshotTable{

	    /**
	     * Walks the rows that DBCursor selects, using the given where map and column list, and
	     * turns the current row into a FabricTrunkSnapshot.
	     */
	    static public class FabricTrunkSnapshotCursor extends DBCursor {
	        /**
	         * A single instance that getAttributes refills on every call, so an object it returned
	         * changes when the cursor is read again.
	         */
	        private FabricTrunkSnapshot element = new FabricTrunkSnapshot();
	        private DBConnection con;

	        public FabricTrunkSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException {
	            super("T_RES_FABRIC_TRUNK_SNAPSHOT", con, htWhereClause, columns);
	            this.con = con;
	        }//public FabricTrunkSnapshotCursor

	        /**
	         * Builds a new object from the current row on each call, so earlier results stay
	         * intact. It returns null when DBrs is null.
	         */
	        public FabricTrunkSnapshot getObject() throws SQLException {
	        	FabricTrunkSnapshot el = null;
	            if (DBrs != null) {
	                el = new FabricTrunkSnapshot();
	                el.setFields(con, DBrs);
	            }
	            return el;
	        } //public FabricTrunkSnapshot getObject()

	        /**
	         * Overwrites the shared element with the current row and returns it, avoiding an
	         * allocation per row. A caller that keeps results across rows should use getObject.
	         */
	        public FabricTrunkSnapshot getAttributes() throws SQLException {
	            if (DBrs != null) {
	                element.setFields(con, DBrs);
	                return element;
	            }
			else
	                return null;
	        } //public FabricTrunkSnapshot getAttributes()
	    }//static public class FabricTrunkSnapshotCursor extends DBCursor

	    /**
	     * Opens a cursor on the table. The where and column maps are passed unchanged to DBCursor.
	     */
	    static public FabricTrunkSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
	        return new FabricTrunkSnapshotCursor(con, htWhereClause, columns);
	    } //static public FabricTrunkSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)

	    /**
	     * Starts from the state clear() sets, so fields never assigned afterwards keep that state
	     * and are skipped by setNonKeyValues.
	     */
	    public FabricTrunkSnapshot() {
	        clear();
	    } //public FabricTrunkSnapshot()

	    /**
	     * clear() runs first, then every column field is assigned from the arguments. Passing a
	     * sentinel such as Integer.MIN_VALUE still marks that field as unset for the write
	     * methods.
	     */
	    public FabricTrunkSnapshot(int SnapshotId,
					  int SnapshotToId,
					  int TrunkId,
					  String SsSwitchWwn,
					  String Switch1Wwn,
					  String Switch2Wwn,
					  String UserSuppliedName,
					  String DisplayName,
					  String Name,
					  String InstanceId,
					  short Type,
					  long NominalSpeed,
					  int OperationalStatus,
					  short PropagatedStatus,
					  short ConsolidatedStatus,
					  short AckStatus,
					  short Detectable,
					  Timestamp UpdateTimestamp) {
		
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_TrunkId = TrunkId;
		m_SsSwitchWwn = SsSwitchWwn;
		m_Switch1Wwn = Switch1Wwn;
		m_Switch2Wwn = Switch2Wwn;
		m_UserSuppliedName = UserSuppliedName;
		m_DisplayName = DisplayName;
		m_Name = Name;
		m_InstanceId = InstanceId;
		m_Type = Type;
		m_NominalSpeed = NominalSpeed;
		m_OperationalStatus = OperationalStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_AckStatus = AckStatus;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;		
	}

	    
	    /**
	     * Adds each non-key column whose field is not at its sentinel. For example, with
	     * SnapshotToId 7, Name "n" and everything else unset, only SNAPSHOT_TO_ID "7" and NAME "n"
	     * are added. Numbers go in as strings, strings go in as they are, and the timestamp goes
	     * in as a Timestamp object.
	     */
	    private void setNonKeyValues(Hashtable htColsAndValues) {
	        if(m_SnapshotToId != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
	        if(m_SsSwitchWwn != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("SS_SWITCH_WWN"),m_SsSwitchWwn);
	        if(m_Switch1Wwn != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("SWITCH1_WWN"),m_Switch1Wwn);
	        if(m_Switch2Wwn != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("SWITCH2_WWN"),m_Switch2Wwn);
	        if(m_UserSuppliedName != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("USER_SUPPLIED_NAME"),m_UserSuppliedName);
	        if(m_DisplayName != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
	        if(m_Name != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("NAME"),m_Name);
	        if(m_InstanceId != DBConstants.INVALID_STRING_VALUE ) htColsAndValues.put(getColumnInfo("INSTANCE_ID"),m_InstanceId);
	        // -32768 equals Short.MIN_VALUE and is the sentinel for every short column.
	        if(m_Type != -32768 ) htColsAndValues.put(getColumnInfo("TYPE"),String.valueOf(m_Type));
	        if(m_NominalSpeed != Long.MIN_VALUE ) htColsAndValues.put(getColumnInfo("NOMINAL_SPEED"),String.valueOf(m_NominalSpeed));
	        if(m_OperationalStatus != Integer.MIN_VALUE ) htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
	        if(m_PropagatedStatus != -32768 ) htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
	        if(m_ConsolidatedStatus != -32768 ) htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
	        if(m_AckStatus != -32768 ) htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
	        if(m_Detectable != -32768 ) htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
	        // The timestamp is tested against DBConstants.INVALID_TIMESTAMP_VALUE and is stored as
	        // an object rather than a string.
	        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
	        
	    }//private void setNonKeyValues(Hashtable htColsAndValues)

	    public boolean insert(DBConnection con) throws SQLException {
	        // The map is inherited and reused, so it is cleared to keep columns from an earlier
	        // call out of this insert.
	        htColsAndValues.clear();
	        // A key still at Integer.MIN_VALUE stops the insert with an SQLException. The key
	        // columns are checked before the non-key columns are gathered.
	        if(m_SnapshotId != Integer.MIN_VALUE )
	            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
	        else
	            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	        if(m_TrunkId != Integer.MIN_VALUE )
	            htColsAndValues.put(getColumnInfo("TRUNK_ID"),String.valueOf(m_TrunkId));
	        else
	            throw new SQLException("ERROR: key TRUNK_ID not found");
	        // Non-key columns at their sentinels are left out of the insert entirely rather than
	        // written.
	        setNonKeyValues(htColsAndValues);
	        return DBQueryAssistant.performInsert("T_RES_FABRIC_TRUNK_SNAPSHOT",con,htColsAndValues);
	    }//public boolean insert(DBConnection con)

	    /**
	     * Only requires that both key columns have non-null entries. Every other entry in htinput
	     * is inserted exactly as the caller built it.
	     */
	    public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
	        if(con != null && htinput != null) {
	            if( htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
	                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                if( htinput.get(getColumnInfo("TRUNK_ID"))==null )
                    throw new SQLException(" ERROR: key TRUNK_ID not found");
                return DBQueryAssistant.performInsert("T_RES_FABRIC_TRUNK_SNAPSHOT",con, htinput);
	        }
	        throw new SQLException("ERROR invalid input");
	    }

	    /**
	     * Both keys form the where clause, and the non-key fields that are set form the values.
	     * Sentinel fields are not sent, so those columns keep their stored contents.
	     */
	    public int update(DBConnection con) throws SQLException {
	        htColsAndValues.clear();
	        htWhereClause.clear();
	        if(m_SnapshotId != Integer.MIN_VALUE )
	            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
	        else
	            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	        if(m_TrunkId != Integer.MIN_VALUE )
	            htWhereClause.put(getColumnInfo("TRUNK_ID"),String.valueOf(m_TrunkId));
	        else
	            throw new SQLException("ERROR: key TRUNK_ID not found");
	        // Keys go only to htWhereClause, so the update never rewrites SNAPSHOT_ID or TRUNK_ID.
	        setNonKeyValues(htColsAndValues);
	        if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys"+
				" are specified for this table");
	        return DBQueryAssistant.performUpdate("T_RES_FABRIC_TRUNK_SNAPSHOT", con, htColsAndValues, htWhereClause); 
	    }//public int update(DBConnection con)

	    /**
	     * The where clause copies the two key entries out of htinput, and htinput itself is then
	     * passed whole as the values, key entries included.
	     */
	    public int update(DBConnection con, Hashtable htinput)
			throws SQLException {
	        if(con != null && htinput != null) {
	            htWhereClause.clear();
	            if( htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
	                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
                if( htinput.get(getColumnInfo("TRUNK_ID"))==null )
                    throw new SQLException(" ERROR: key TRUNK_ID not found");
                htWhereClause.put(getColumnInfo("TRUNK_ID"),htinput.get(getColumnInfo("TRUNK_ID")));
	            if (htWhereClause.size() == 0)
					throw new SQLException("Method does not work as no primary keys"+
					" are specified for this table");
	            return DBQueryAssistant.performUpdate("T_RES_FABRIC_TRUNK_SNAPSHOT",con,htinput,htWhereClause);
	        }
	        throw new SQLException("ERROR invalid input");
	    }

	    /**
	     * Deletes by both keys taken from this object's fields. The int result from performDelete
	     * is returned unchanged.
	     */
	    public int delete(DBConnection con) throws SQLException {
	        htWhereClause.clear();
	        if(m_SnapshotId != Integer.MIN_VALUE )
	            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
	        else
	            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	        if(m_TrunkId != Integer.MIN_VALUE )
	            htWhereClause.put(getColumnInfo("TRUNK_ID"),String.valueOf(m_TrunkId));
	        else
	            throw new SQLException("ERROR: key TRUNK_ID not found");
	        if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys"+
				" are specified for this table");
	        return DBQueryAssistant.performDelete("T_RES_FABRIC_TRUNK_SNAPSHOT", con, htWhereClause); 
	    }//public int delete(DBConnection con)

	    /**
	     * Only the two key entries of htinput reach the where clause. Any other entries are
	     * ignored.
	     */
	    public int delete(DBConnection con, Hashtable htinput)
			throws SQLException {
	        if(con != null && htinput != null) {
	            htWhereClause.clear();
	            if( htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
	                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
                if( htinput.get(getColumnInfo("TRUNK_ID"))==null )
                    throw new SQLException(" ERROR: key TRUNK_ID not found");
                htWhereClause.put(getColumnInfo("TRUNK_ID"),htinput.get(getColumnInfo("TRUNK_ID")));
	            if (htWhereClause.size() == 0)
					throw new SQLException("Method does not work as no primary keys"+
					" are specified for this table");
	            return DBQueryAssistant.performDelete("T_RES_FABRIC_TRUNK_SNAPSHOT", con, htWhereClause); 
	        }
	        throw new SQLException("ERROR invalid input");
	    }

	    /**
	     * Fills this object from the first row that matches both keys and returns true. When no
	     * row matches it returns false, and the fields keep their previous values.
	     */
	    public boolean retrieve(DBConnection con) throws SQLException {
	        htWhereClause.clear();
	        if(m_SnapshotId != Integer.MIN_VALUE )
	            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
	        else
	            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	        if(m_TrunkId != Integer.MIN_VALUE )
	            htWhereClause.put(getColumnInfo("TRUNK_ID"),String.valueOf(m_TrunkId));
	        else
	            throw new SQLException("ERROR: key TRUNK_ID not found");
	        if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys"+
				" are specified for this table");
	        DBResultSet DBrs = null;
	        boolean res = false;
	        try {
	            // A null column list is passed to performRetrieve, and setFields then reads every
	            // column by name.
	            DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC_TRUNK_SNAPSHOT",con, htWhereClause, null);
	            if (DBrs.next()) {
	                setFields(con, DBrs);
	                res = true;
	            }
	        } finally {
	            // Closes the statement behind the result even when next() or setFields throws. If
	            // performRetrieve itself throws, DBrs is still null and nothing is closed.
	            if(DBrs!=null)
	                DBrs.getStatement().close();
	        }
	        return res;
	    }

	    /**
	     * The static form of retrieve, for callers that hold key values but no object. It returns
	     * a new object for the first matching row, or null when none matches.
	     */
	    static public FabricTrunkSnapshot retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
	        if(con != null && htinput != null) {
	            // A local where map is used because a static method has no access to the inherited
	            // htWhereClause.
	            Hashtable htWhereClause = new Hashtable();
	            FabricTrunkSnapshot el = null;
	            if( htinput.get(getColumnInfo("SNAPSHOT_ID"))==null )
	                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
                if( htinput.get(getColumnInfo("TRUNK_ID"))==null )
                    throw new SQLException(" ERROR: key TRUNK_ID not found");
                htWhereClause.put(getColumnInfo("TRUNK_ID"),htinput.get(getColumnInfo("TRUNK_ID")));
	            if (htWhereClause.size() == 0)
					throw new SQLException("Method does not work as no primary keys"+
					" are specified for this table");
	            DBResultSet DBrs = null;
	            try {
	                DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC_TRUNK_SNAPSHOT",con, htWhereClause, null);
	                if (DBrs.next()) {
	                    el = new FabricTrunkSnapshot();
	                    el.setFields(con, DBrs);
	                }
	            } finally {
	                if(DBrs!=null)
	                    DBrs.getStatement().close();
	            }
	            return el;
	        }
	        throw new SQLException("ERROR invalid input");
	    }

	    /**
	     * Perform update in the database using the input Hashtables
	     * provided. Return success/failure
	     */
	    static public int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	        // No key checks are made here. The caller's where map decides which rows are changed,
	        // so any set of rows can be targeted.
	        if (con != null && htinput != null && htWhereClause != null)
	        	return DBQueryAssistant.performUpdate(
	        			"T_RES_FABRIC_TRUNK_SNAPSHOT", con, htinput, htWhereClause);
	        else
	        	throw new SQLException("ERROR invalid input");
	    }//static public int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)

	    /**
	     * Perform delete in the database using the input where
	     * Hashtables provided. Return success/failure
	     */
	    static public int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	        // Deletes every row matching the caller's where map, without requiring either key
	        // column.
	        if (con != null && htWhereClause != null)
	            return DBQueryAssistant.performDelete(
	            		"T_RES_FABRIC_TRUNK_SNAPSHOT", con, htWhereClause);
	        else
	        	throw new SQLException("ERROR invalid input");
	    }//static public int deletes(DBConnection con, Hashtable htWhereClause)

	    /**
	     * Copies each column of the current row into its field through the setters, reading short,
	     * int, long, string and timestamp types to match the field types. The cursor methods and
	     * both retrieve methods all rely on it.
	     */
	    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		
	        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
	        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	        setTrunkId(DBrs.getInt("TRUNK_ID"));
	        setSsSwitchWwn(DBrs.getString("SS_SWITCH_WWN"));
	        setSwitch1Wwn(DBrs.getString("SWITCH1_WWN"));
	        setSwitch2Wwn(DBrs.getString("SWITCH2_WWN"));
	        setUserSuppliedName(DBrs.getString("USER_SUPPLIED_NAME"));
	        setDisplayName(DBrs.getString("DISPLAY_NAME"));
	        setName(DBrs.getString("NAME"));
	        setInstanceId(DBrs.getString("INSTANCE_ID"));
	        setType(DBrs.getShort("TYPE"));
	        setNominalSpeed(DBrs.getLong("NOMINAL_SPEED"));
	        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
	        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
	        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
	        setAckStatus(DBrs.getShort("ACK_STATUS"));
	        setDetectable(DBrs.getShort("DETECTABLE"));
	        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));	        
	    }
	    
	    
	}//public class FabricTrunkSnapshot extends TResFabricTrunkSnapshotTable
// com.ibm.tpc.infrastructure.database.objects.FabricTrunkSnapshot
