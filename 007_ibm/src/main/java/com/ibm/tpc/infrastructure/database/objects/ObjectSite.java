/*
 * Maps rows of the T_RES_OBJECT_SITE table to objects and offers insert, update, delete and
 * retrieve, keyed by the pair SUBSYSTEM_ID and UNIQUE_ID. Most operations come in two forms: one
 * builds column maps from the object's own fields, the other takes a caller's map of column to
 * value. Fields holding a minimum-value marker (Integer.MIN_VALUE, -32768, Long.MIN_VALUE or the
 * DBConstants invalid values) count as unset and are left out of writes. A missing key throws
 * SQLException before any database call. Reads go through setFields, which fills every field from
 * the current row, and the nested cursor uses the same method to walk many rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectSiteTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_* fields and the maps htColsAndValues and htWhereClause are inherited. Instance methods
 * clear and refill those maps, so calls on one object must not run at the same time.
 */
public class ObjectSite extends TResObjectSiteTable  {

    /**
     * Cursor over rows of the same table. Both getters read the inherited DBrs and return null
     * when it is null.
     */
    public static class ObjectSiteCursor extends DBCursor {
        /**
         * The single instance that getAttributes refills for every row.
         */
        private ObjectSite element = new ObjectSite();
        private DBConnection con;

        public ObjectSiteCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
            super("T_RES_OBJECT_SITE", con, htWhereClause, columns);
            this.con = con;
        }
    
        /**
         * Builds a fresh object per call, so results from earlier rows stay intact after the
         * cursor moves on.
         */
        public ObjectSite getObject() throws SQLException {
            ObjectSite el = null;
            if (DBrs != null) {
                el = new ObjectSite();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Refills and returns the one element held by the cursor, so each call overwrites what an
         * earlier call returned. Copy the result if it must outlive the next row.
         */
        public ObjectSite getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }
    
    /**
     * The where clause and column list go straight to the cursor constructor.
     */
    public static ObjectSiteCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
        return new ObjectSiteCursor(con, htWhereClause, columns);
    }


	/**
	 * Starts with every field reset by clear(), so only fields set afterwards take part in writes.
	 */
	public ObjectSite() {
		clear();
	}
	/**
	 * Sets all eighteen fields after clear(). Passing a marker such as Integer.MIN_VALUE or -32768
	 * for a field leaves that field out of later writes.
	 */
	public ObjectSite(int ObjectSiteId,String Name,short ConsolidatedStatus,short PropagatedStatus,short AckStatus,int OperationalStatus,long AllocatedCapacity,long TotalCapacity,short VaultsCount,short Accessers,short MinAccessers,short Slicestors,short FailureTolerance,int SubsystemId,Timestamp UpdateTimestamp,int UniqueId,short FailureToleranceStatus,short AccessRiskStatus){
		 clear();
		 m_ObjectSiteId = ObjectSiteId;
		 m_Name = Name;
		 m_ConsolidatedStatus = ConsolidatedStatus;
		 m_PropagatedStatus = PropagatedStatus;
		 m_AckStatus = AckStatus;
		 m_OperationalStatus = OperationalStatus;
		 m_AllocatedCapacity = AllocatedCapacity;
		 m_TotalCapacity = TotalCapacity;
		 m_VaultsCount = VaultsCount;
		 m_Accessers = Accessers;
		 m_MinAccessers = MinAccessers;
		 m_Slicestors = Slicestors;
		 m_FailureTolerance = FailureTolerance;
		 m_SubsystemId = SubsystemId;
		 m_UpdateTimestamp = UpdateTimestamp;
		 m_UniqueId = UniqueId;
		 m_FailureToleranceStatus = FailureToleranceStatus;
		 m_AccessRiskStatus = AccessRiskStatus;
	}

	/**
	 * Adds each non-key field to the map unless it still holds its unset marker; the short fields
	 * use -32768, which is Short.MIN_VALUE. For example, with only the name set, the map gains
	 * just NAME. OBJECT_SITE_ID is written here as an ordinary value, not as part of the key.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		if(m_ObjectSiteId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OBJECT_SITE_ID"), String.valueOf(m_ObjectSiteId));
		if(m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if(m_ConsolidatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if(m_PropagatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if(m_AckStatus != -32768)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		if(m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if(m_AllocatedCapacity != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		if(m_TotalCapacity != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
		if(m_VaultsCount != -32768)
			htColsAndValues.put(getColumnInfo("VAULTS_COUNT"), String.valueOf(m_VaultsCount));
		if(m_Accessers != -32768)
			htColsAndValues.put(getColumnInfo("ACCESSERS"), String.valueOf(m_Accessers));
		if(m_MinAccessers != -32768)
			htColsAndValues.put(getColumnInfo("MIN_ACCESSERS"), String.valueOf(m_MinAccessers));
		if(m_Slicestors != -32768)
			htColsAndValues.put(getColumnInfo("SLICESTORS"), String.valueOf(m_Slicestors));
		if(m_FailureTolerance != -32768)
			htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE"), String.valueOf(m_FailureTolerance));
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if(m_FailureToleranceStatus != -32768)
			htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE_STATUS"), String.valueOf(m_FailureToleranceStatus));
		if(m_AccessRiskStatus != -32768)
			htColsAndValues.put(getColumnInfo("ACCESS_RISK_STATUS"), m_AccessRiskStatus);
	}

	/**
	 * Writes a new row from the fields, and both keys must be set or SQLException is thrown before
	 * anything is written. Example: SubsystemId 5, UniqueId 12 and Name "a", with the rest unset,
	 * inserts SUBSYSTEM_ID "5", UNIQUE_ID "12" and NAME "a". The shared map is cleared first so
	 * values from an earlier call do not leak in.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();

		if ( m_SubsystemId != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else 
			throw new SQLException("ERROR: key " + "SUBSYSTEM_ID" + " not found");

		if ( m_UniqueId != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else 
			throw new SQLException("ERROR: key " + "UNIQUE_ID" + " not found");

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_OBJECT_SITE", con, htColsAndValues);

	}

	/**
	 * Inserts the caller's map unchanged after checking only that both key columns have non-null
	 * values. It throws for a null connection or a null map.
	 */
	public boolean insert(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con != null && htinput  != null) {

			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");

			if ( htinput.get(getColumnInfo("UNIQUE_ID")) == null )
                throw new SQLException(" ERROR: key UNIQUE_ID not found");

			return DBQueryAssistant.performInsert("T_RES_OBJECT_SITE", con, htinput);
		}
		else throw new SQLException("ERROR invalid input");

	}

	/**
	 * Updates the row matching both keys with every non-key field that is set; columns whose
	 * fields still hold markers keep their stored values. Both shared maps are cleared first so
	 * the key clause and the set list start empty.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();

		if ( m_SubsystemId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else 
			throw new SQLException("ERROR: key " + "SUBSYSTEM_ID" + " not found");

		if ( m_UniqueId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else 
			throw new SQLException("ERROR: key " + "UNIQUE_ID" + " not found");

		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_SITE", con, htColsAndValues, htWhereClause);


	}

	/**
	 * The caller's map serves both as the set list and as the source of the key values, so the key
	 * columns are also written with the values they already match. The key values are copied into
	 * this object's shared where clause, replacing whatever it held.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con != null && htinput  != null) {
			htWhereClause.clear();
	
			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

			if ( htinput.get(getColumnInfo("UNIQUE_ID")) == null )
				throw new SQLException(" ERROR: key UNIQUE_ID not found");
			else htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));

			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_OBJECT_SITE", con, htinput, htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");

	}

	/**
	 * Deletes the row identified by both keys, and every other field is ignored.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if ( m_SubsystemId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else 
			throw new SQLException("ERROR: key " + "SUBSYSTEM_ID" + " not found");

		if ( m_UniqueId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else 
			throw new SQLException("ERROR: key " + "UNIQUE_ID" + " not found");

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_OBJECT_SITE", con,  htWhereClause);

	}

	/**
	 * Only the two key columns of the caller's map are used, and any other entries play no part in
	 * the delete.
	 */
	public int delete(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con != null && htinput  != null) {
			htWhereClause.clear();
			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

			if ( htinput.get(getColumnInfo("UNIQUE_ID")) == null )
				throw new SQLException(" ERROR: key UNIQUE_ID not found");
			else htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));


			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_OBJECT_SITE", con, htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");

	}

	/**
	 * Loads this object from the row matching both keys. It returns false, leaving the fields as
	 * they were, when no row matches. When there is a match, only the first row is read.
	 */
	public boolean retrieve(DBConnection con) throws SQLException{
		htWhereClause.clear();

		if ( m_SubsystemId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		else 
			throw new SQLException("ERROR: key " + "SUBSYSTEM_ID" + " not found");

		if ( m_UniqueId != Integer.MIN_VALUE )
			htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		else 
			throw new SQLException("ERROR: key " + "UNIQUE_ID" + " not found");


		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
        // The finally closes the statement behind the result set even when reading throws, so a
        // failed read does not leave the statement open.
        try{
            DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_SITE", con,  htWhereClause, null);
		    if (DBrs.next()){
			    setFields(con, DBrs);
			    res =  true;
                }
        }
        finally{
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
	}

	/**
	 * Static form that builds its own where clause, so it touches no shared map. It returns null
	 * when no row matches, otherwise a new object filled from the first row.
	 */
	public static ObjectSite retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException{
		if(con != null && htinput  != null) {
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			ObjectSite el = null;

			if ( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null )
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

			if ( htinput.get(getColumnInfo("UNIQUE_ID")) == null )
				throw new SQLException(" ERROR: key UNIQUE_ID not found");
			else htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));


			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_SITE", con, htWhereClause, null);
			    if (DBrs.next()) {
			        el = new ObjectSite();
			        el.setFields(con, DBrs);
                    }
            }
            finally{
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            return el;
		}
		else throw new SQLException("ERROR invalid input");
	}

	/**
	 * Passes the caller's set list and where clause unchanged. Unlike the keyed forms it does not
	 * require the key columns, so the clause alone decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if(con == null || htinput  == null || htWhereClause  == null)
                        throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_RES_OBJECT_SITE", con, htinput, htWhereClause );

	}


	/**
	 * Deletes the rows matching the caller's clause without checking for key columns, and returns
	 * the int result of the delete.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if(con == null || htWhereClause  == null)
                        throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_OBJECT_SITE", con, htWhereClause);

	}

	/**
	 * Overwrites all eighteen fields from the current row, reading each column by name. The caller
	 * must first position the result set on a row, as retrieve does with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setObjectSiteId(DBrs.getInt("OBJECT_SITE_ID")); 
		setName(DBrs.getString("NAME")); 
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS")); 
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS")); 
		setAckStatus(DBrs.getShort("ACK_STATUS")); 
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS")); 
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY")); 
		setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY")); 
		setVaultsCount(DBrs.getShort("VAULTS_COUNT")); 
		setAccessers(DBrs.getShort("ACCESSERS")); 
		setMinAccessers(DBrs.getShort("MIN_ACCESSERS")); 
		setSlicestors(DBrs.getShort("SLICESTORS")); 
		setFailureTolerance(DBrs.getShort("FAILURE_TOLERANCE")); 
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID")); 
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
		setUniqueId(DBrs.getInt("UNIQUE_ID")); 
		setFailureToleranceStatus(DBrs.getShort("FAILURE_TOLERANCE_STATUS")); 
		setAccessRiskStatus(DBrs.getShort("ACCESS_RISK_STATUS")); 
	}

}
