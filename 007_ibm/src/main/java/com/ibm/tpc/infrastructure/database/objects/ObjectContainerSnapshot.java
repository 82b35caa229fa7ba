package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectContainerSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectContainerSnapshot extends TResObjectContainerSnapshotTable {
	public static class ObjectContainerSnapshotCursor extends DBCursor{
		/**
		 * One instance is shared by every getAttributes call on this cursor. Each call overwrites
		 * the same object, so a caller that keeps an earlier result sees it change.
		 */
		private ObjectContainerSnapshot element = new ObjectContainerSnapshot();
		private DBConnection con;
		public ObjectContainerSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htWhereClause, columns); 
			this.con = con;
		}
		/**
		 * Returns a new object for the current row on each call, so results may be kept across
		 * rows. Returns null when the cursor holds no result set.
		 */
		public ObjectContainerSnapshot getObject() throws SQLException{
			ObjectContainerSnapshot el = null;
			if (DBrs != null) {
				el = new ObjectContainerSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Fills and returns the shared element for the current row, or returns null when there is
		 * no result set.
		 */
		public ObjectContainerSnapshot getAttributes() throws SQLException{
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
		
	}
	/**
	 * The where-clause table and column list go straight to the DBCursor constructor, which builds
	 * the query on T_RES_OBJECT_CONTAINER_SNAPSHOT.
	 */
	public static ObjectContainerSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new ObjectContainerSnapshotCursor(con, htWhereClause, columns);
	}
	/**
	 * clear() puts the fields into their "not set" state, which the insert, update, delete and
	 * retrieve methods rely on to tell which values were supplied.
	 */
	public ObjectContainerSnapshot() {
		clear();
	}
	
	public ObjectContainerSnapshot(int SnapshotId, 
									int SnapshotToId, 
									int ObjectContainerId, 
									int ObjectAccountId, 
									int NasFilesetId, 
									String ObjectAccountName, 
									String NasFilesetName, 
									int SubsystemId, 
									String Name, 
									String PolicyName, 
									double NumObjects, 
									double UsedBytes, 
									double QuotaBytes, 
									double QuotaObjects, 
									double FilesetCapacity, 
									double FilesetInodes, 
									Timestamp UpdateTimestamp) {
		// clear() runs first, then every field is overwritten from the arguments. An argument
		// equal to its marker value, such as Integer.MIN_VALUE, still counts as "not set" later
		// on.
		clear();
		m_SnapshotId = SnapshotId; 
		m_SnapshotToId = SnapshotToId; 
		m_ObjectContainerId = ObjectContainerId; 
		m_ObjectAccountId = ObjectAccountId; 
		m_NasFilesetId = NasFilesetId; 
		m_ObjectAccountName = ObjectAccountName; 
		m_NasFilesetName = NasFilesetName; 
		m_SubsystemId = SubsystemId; 
		m_Name = Name; 
		m_PolicyName = PolicyName; 
		m_NumObjects = NumObjects; 
		m_UsedBytes = UsedBytes; 
		m_QuotaBytes = QuotaBytes; 
		m_QuotaObjects = QuotaObjects; 
		m_FilesetCapacity = FilesetCapacity; 
		m_FilesetInodes = FilesetInodes; 
		m_UpdateTimestamp = UpdateTimestamp; 
	}
	/**
	 * Adds only the non-key columns whose fields differ from their "not set" markers, so insert
	 * and update write just the values that were set. The markers are Integer.MIN_VALUE for ints,
	 * Double.MIN_VALUE for doubles, and the DBConstants invalid values for strings and timestamps.
	 * Key columns are never added here; callers place them themselves.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
	
		if(m_SnapshotToId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
		}	
		if(m_ObjectAccountId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_ACCOUNT_ID"),String.valueOf(m_ObjectAccountId));
		}	
		if(m_NasFilesetId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"),String.valueOf(m_NasFilesetId));
		}	
		// String fields are compared with != against DBConstants.INVALID_STRING_VALUE. So a name
		// is skipped only while the field still holds that same constant reference. An equal
		// string from another source is written.
		if(m_ObjectAccountName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_ACCOUNT_NAME"),String.valueOf(m_ObjectAccountName));
		}	
		if(m_NasFilesetName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("NAS_FILESET_NAME"),String.valueOf(m_NasFilesetName));
		}	
		if(m_SubsystemId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		}	
		if(m_Name != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("NAME"),String.valueOf(m_Name));
		}	
		if(m_PolicyName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("POLICY_NAME"),String.valueOf(m_PolicyName));
		}	
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. Zero and
		// negative values therefore still count as set and are written.
		if(m_NumObjects != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_OBJECTS"),String.valueOf(m_NumObjects));
		}	
		if(m_UsedBytes != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("USED_BYTES"),String.valueOf(m_UsedBytes));
		}	
		if(m_QuotaBytes != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("QUOTA_BYTES"),String.valueOf(m_QuotaBytes));
		}	
		if(m_QuotaObjects != Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("QUOTA_OBJECTS"),String.valueOf(m_QuotaObjects));
		}	
		if(m_FilesetCapacity != Double.MIN_VALUE){
			// This column and FILESET_INODES are looked up through ObjectContainer.getColumnInfo
			// rather than this table's getColumnInfo. The ColumnInfo used as the key here comes
			// from that class.
			htColsAndValues.put(ObjectContainer.getColumnInfo("FILESET_CAPACITY"),String.valueOf(m_FilesetCapacity));
		}	
		if(m_FilesetInodes != Double.MIN_VALUE){
			htColsAndValues.put(ObjectContainer.getColumnInfo("FILESET_INODES"),String.valueOf(m_FilesetInodes));
		}	
		// The timestamp is stored as the Timestamp object itself, not as a string, unlike every
		// other column in this method.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		}	
	}
	/** 
	 * Performs an insert into the table defined by TResObjectContainerSnapshotTable 
	 * using the values set using set class methods.
	 *  @param con  An open DBConnection
	 *  @return True if the insert was a success. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	@Override
	public boolean	insert(DBConnection con) throws SQLException	{
		// The instance tables are reused across calls, so they are emptied first; otherwise
		// columns left from an earlier insert or update on this object would be written again.
		htColsAndValues.clear();
		// Key columns are checked before any non-key value is added. Integer.MIN_VALUE is the "not
		// set" marker, so a key that was never set makes the call fail before anything reaches the
		// database.
		if(m_SnapshotId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		}	
		if(m_ObjectContainerId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		} else {
			htColsAndValues.put(getColumnInfo("OBJECT_CONTAINER_ID"),String.valueOf(m_ObjectContainerId));
		}	
		// Non-key columns are added after both keys, so a row is built only when SNAPSHOT_ID and
		// OBJECT_CONTAINER_ID are both present.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htColsAndValues);
	}
	/** 
	 * Performs an insert into the table defined by TResObjectContainerSnapshotTable 
	 * using values from a Hashtable.
	 * @param con  An open DBConnection
	 * @param htinput  A Hashtable consisting of <column info, column value> pairs for
	 *                   the row to be inserted. The values should be of the same type 
	 *                   as the column type. A single object is handled as a String.
	 *                   For example: htinput.put( getColumnInfo("column1"), "mystring")
	 *                   	          htinput.put( getColumnInfo("column2"), new Integer(20));
	 *                   		      htinput.put( getColumnInfo("column3"), new Long(12354456));
	 *                   		      ...
	 *                   		      ...
	 *  @return True if the insert was a success. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		} else {
			// Only the two key columns are required. Any other columns in htinput are passed on to
			// the insert unchanged and unchecked.
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
			 	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			if(htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")) == null){
			 	throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
			}

			return DBQueryAssistant.performInsert("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htinput);
		}
	}
	/** 
	 * Performs an update on the table defined by TResObjectContainerSnapshotTable 
	 * using the values set using set class methods.
	 *  @param con  An open DBConnection
	 *  @return  Returns the number of rows updated. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	@Override
	public int update(DBConnection con) throws SQLException	{
		// The keys go into the where clause and the set fields go into the value list. Because
		// setNonKeyValues never adds keys, this update cannot change the keys of a row.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_SnapshotId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		}	
		if(m_ObjectContainerId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_CONTAINER_ID"),String.valueOf(m_ObjectContainerId));
		}	
		// When no non-key field is set, htColsAndValues stays empty and is still passed to
		// performUpdate.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0){
    		throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			return DBQueryAssistant.performUpdate("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htColsAndValues, htWhereClause);
		}
	}
	/** 
	 * Performs an update on the table defined by TResObjectContainerSnapshotTable.
	 * using values from a Hashtable.
	 * @param con  An open DBConnection
	 * @param htinput  A Hashtable consisting of <column info, column value> pairs for
	 *                   the row to be updated, including its key columns. The values should be of the same type 
	 *                   as the column type. A single object is handled as a String.
	 *                   For example: htinput.put( getColumnInfo("column1"), "mystring")
	 *                   	          htinput.put( getColumnInfo("column2"), new Integer(20));
	 *                   		      htinput.put( getColumnInfo("column3"), new Long(12354456));
	 *                   		      ...
	 *                   		      ...
	 *  @return  Returns the number of rows updated. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException  {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		} else {
			int nUpdates = 0;
			// The keys are copied into the where clause, but htinput itself, keys included, is
			// passed as the values to set. The key columns are therefore also written, with their
			// own values.
			htWhereClause.clear();
			// If both keys are missing, only SNAPSHOT_ID is reported, because it is checked first.
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
			 	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}  else {;
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if(htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")) == null){
			 	throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
			}  else {;
				htWhereClause.put(getColumnInfo("OBJECT_CONTAINER_ID"), htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")));
			}
			if(htWhereClause.size() == 0){
         		throw new SQLException("Method does not work as no primary keys are specified for this table");
    		} else {
       			nUpdates = DBQueryAssistant.performUpdate("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htinput, htWhereClause);
    		} 
    		return nUpdates;
		}
	}
	/** 
	 * Performs a delete on the table defined by TResObjectContainerSnapshotTable 
	 * using the values set using set class methods.
	 *  @param con  An open DBConnection
	 *  @return  Returns the number of rows deleted. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	@Override
	public int	delete(DBConnection con)  throws SQLException	{
		// Delete needs both key columns, so at most the row with that key pair is removed.
		htWhereClause.clear();
		if(m_SnapshotId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		}	
		if(m_ObjectContainerId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_CONTAINER_ID"),String.valueOf(m_ObjectContainerId));
		}	
		if(htWhereClause.size() == 0){
         	throw new SQLException("Method does not work as no primary keys are specified for this table");
    	} else {
       		return DBQueryAssistant.performDelete("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htWhereClause);
    	} 
	}
	/** 
	 * Performs a delete on the table defined by TResObjectContainerSnapshotTable 
	 * using values from a Hashtable.
	 * @param con  An open DBConnection
	 * @param htinput  A Hashtable consisting of <column info, column value> pairs for
	 *                   the key columns of the row to be deleted. The values should be of the same type 
	 *                   as the column type. A single object is handled as a String.
	 *                   For example: htinput.put( getColumnInfo("column1"), "mystring")
	 *                   	          htinput.put( getColumnInfo("column2"), new Integer(20));
	 *                   		      htinput.put( getColumnInfo("column3"), new Long(12354456));
	 *                   		      ...
	 *                   		      ...
	 *  @return  Returns the number of rows deleted. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		} else {
        	htWhereClause.clear();
        	int nDeletes = 0;
			// Only the two key columns from htinput are used; any other entries are ignored for
			// the delete.
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
			 	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}  else {;
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if(htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")) == null){
			 	throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
			}  else {;
				htWhereClause.put(getColumnInfo("OBJECT_CONTAINER_ID"), htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")));
			}
			if(htWhereClause.size() == 0){
      	   		throw new SQLException("Method does not work as no primary keys are specified for this table");
   			} else {
        		nDeletes = DBQueryAssistant.performDelete("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htWhereClause);
    		}
    		return nDeletes;
		}			
	}
	/** 
	 * Performs a retrieve of the row in the table defined by TResObjectContainerSnapshotTable 
	 * using the values set using set class methods.
	 *  @param con  An open DBConnection
	 *  @return  True if the retrive was a success. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// This uses the key fields already set on this object. A successful retrieve then
		// overwrites every field, keys included, with the row's values.
		htWhereClause.clear();
		if(m_SnapshotId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		}	
		if(m_ObjectContainerId == Integer.MIN_VALUE){ 
			throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("OBJECT_CONTAINER_ID"),String.valueOf(m_ObjectContainerId));
		}	
		if(htWhereClause.size() == 0){
    		throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			// If no row matches, res stays false and the fields keep their previous values.
			DBResultSet DBrs = null;
			boolean res = false;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htWhereClause, null);
				if(DBrs.next()) {
					setFields(con, DBrs); 
					res = true;
				}
			} finally {
				// The statement behind the result set is closed in finally, so it is released even
				// when setFields throws.
				if(DBrs != null){
					DBrs.getStatement().close();
				}
			}
			return res;
		}
	}
	/** 
	 * Performs a retrieve on the table defined by TResObjectContainerSnapshotTable
	 * using values from a Hashtable.
	 * @param con  An open DBConnection
	 * @param htinput  A Hashtable consisting of <column info, column value> pairs for
	 *                   the key columns of the row to be retrieved. The values should be of the same type 
	 *                   as the column type. A single object is handled as a String.
	 *                   For example: htinput.put( getColumnInfo("column1"), "mystring")
	 *                   	          htinput.put( getColumnInfo("column2"), new Integer(20));
	 *                   		      htinput.put( getColumnInfo("column3"), new Long(12354456));
	 *                   		      ...
	 *                   		      ...
	 *  @return  An ObjectContainerSnapshot object with the values of the retrieved row, or null if none was found.
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	public static ObjectContainerSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException { 
		if(con == null || htinput == null){
			throw new SQLException("ERROR invalid input");
		} else {
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			ObjectContainerSnapshot el = null;
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
			 	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}  else {;
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if(htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")) == null){
			 	throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
			}  else {;
				htWhereClause.put(getColumnInfo("OBJECT_CONTAINER_ID"), htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")));
			}
			if(htWhereClause.size() == 0){
      		   	throw new SQLException("Method does not work as no primary keys are specified for this table");
   		 	} else {
				DBResultSet DBrs = null;
				try {			 	
					DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htWhereClause, null);
			 		if (DBrs.next()) {
					 	// Only the first matching row is read; the key pair is expected to select
					 	// at most one.
					 	el = new ObjectContainerSnapshot();
					 	el.setFields(con, DBrs);
				 	}
			 	} finally {
					if(DBrs != null){
						DBrs.getStatement().close();
					}
			 	}
			 	return el;
		 	}
		}
	} 
	/** 
	 * Performs an update on the table defined by TResObjectContainerSnapshotTable 
	 * using a Hashtable. The values to be updated are provided using the htinput
	 * hashtable and and equality check is performed for columns with values specified
	 * using the htWhereClause hashtable. 
	 *
	 * @param con  An open DBConnection
	 * @param htinput  A Hashtable consisting of <column info, column value> pairs for
	 *                   the columns to be updated. The values should be of the same type 
	 *                   as the column type. A single object is handled as a String.
	 *                   For example: htinput.put( getColumnInfo("column1"), "mystring")
	 *                   	          htinput.put( getColumnInfo("column2"), new Integer(20));
	 *                   		      htinput.put( getColumnInfo("column3"), new Long(12354456));
	 *                   		      ...
	 *                   		      ...
	 * @param htWhereClause  A Hashtable consisting of <column info, column value> pairs that
	 *                   the rows to be updated must match. The values should be of the same type 
	 *                   as the column type. A single object is handled as a String.
	 *                   For example: htWhereClause.put( getColumnInfo("column1"), "mystring")
	 *                   	          htWhereClause.put( getColumnInfo("column2"), new Integer(20));
	 *                   		      htWhereClause.put( getColumnInfo("column3"), new Long(12354456));
	 *                   		      ...
	 *                   		      ...
	 *  @return  Returns the number of rows updated. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	public static int update(DBConnection con, 
					  Hashtable<ColumnInfo, Object> htinput,
					  Hashtable<ColumnInfo,Object>  htWhereClause) throws SQLException {
		// No key columns are required here. The rows affected are exactly those that match
		// htWhereClause, which may be many.
		if(con == null || htinput == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		} else {
			return DBQueryAssistant.performUpdate("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htinput, htWhereClause);
		}
	}  
	/** 
	 * Performs a delete on the table defined by TResObjectContainerSnapshotTable 
	 * using a Hashtable. Column equality is checked using the htWhereClause
	 * Hashtable. 
	 *
	 * @param con  An open DBConnection
	 * @param htWhereClause  A Hashtable consisting of <column info, column value> pairs that
	 *                   the rows to be deleted must match. The values should be of the same type 
	 *                   as the column type. A single object is handled as a String.
	 *                   For example: htWhereClause.put( getColumnInfo("column1"), "mystring")
	 *                   	          htWhereClause.put( getColumnInfo("column2"), new Integer(20));
	 *                   		      htWhereClause.put( getColumnInfo("column3"), new Long(12354456));
	 *                   		      ...
	 *                   		      ...
	 *  @return  Returns the number of rows deleted. 
	 *  @throw SQLException If an error occurs while performing the operation. 
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object>  htWhereClause) throws SQLException {
		// No key columns are required here either. Every row matching htWhereClause is deleted.
		if(con == null || htWhereClause == null){
			throw new SQLException("ERROR invalid input");
		} else {
			return DBQueryAssistant.performDelete("T_RES_OBJECT_CONTAINER_SNAPSHOT", con, htWhereClause);
		}
	} 

	/**
	* Take a DBResultSet and set the class variables to the values present in it.
	* @param con  An open DBConnection
	* @param DBrs  The resultset that was prepared from a query.
	* @throws SQLException
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Each column is read by name into its setter. Any value the driver gives for a SQL NULL,
		// such as 0 for getInt, is stored as is, so it counts as a set value in later writes.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setObjectContainerId(DBrs.getInt("OBJECT_CONTAINER_ID"));
		setObjectAccountId(DBrs.getInt("OBJECT_ACCOUNT_ID"));
		setNasFilesetId(DBrs.getInt("NAS_FILESET_ID"));
		setObjectAccountName(DBrs.getString("OBJECT_ACCOUNT_NAME"));
		setNasFilesetName(DBrs.getString("NAS_FILESET_NAME"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setName(DBrs.getString("NAME"));
		setPolicyName(DBrs.getString("POLICY_NAME"));
		setNumObjects(DBrs.getDouble("NUM_OBJECTS"));
		setUsedBytes(DBrs.getDouble("USED_BYTES"));
		setQuotaBytes(DBrs.getDouble("QUOTA_BYTES"));
		setQuotaObjects(DBrs.getDouble("QUOTA_OBJECTS"));
		setFilesetCapacity(DBrs.getDouble("FILESET_CAPACITY"));
		setFilesetInodes(DBrs.getDouble("FILESET_INODES"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
}
