package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectContainerTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * see TResObjectContainerTable
 * which contains all the attributes..
 *                                                                  
 */


public class ObjectContainer extends TResObjectContainerTable {

	/**
	 * DBCursor class for accessing the table using the
	 * methods of DBCursor.
	 *                                                                  
	 */
	public static class ObjectContainerCursor extends DBCursor {
		/* The current element */
		private ObjectContainer element = new ObjectContainer();
		private DBConnection con;
		
		/**
		 * This method constructs the ObjectContainerCursor object which contains the cursor for
		 * performing fetch operations 
		 * @param con db connection object
		 * @param htWhereClause Hashtable contains the whereclause col names 
		 * 							with values to specify the lookup condition 
		 * @param columns Specifies the col names which is user interested	
		 * 			 to fetch the results.If you want to retrieve all the columns 
		 * 			 then make the columns parameter to null 
		 * @exception SQLException
		 */
		public ObjectContainerCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
			// A null columns vector selects all columns. The where-clause map is handed to
			// DBCursor, which builds the query.
			super("T_RES_OBJECT_CONTAINER", con, htWhereClause, columns);
			// The connection is kept so setFields can be given it for every row fetched.
			this.con = con;
		}
		
		/**
		 * This method retrieves the current element on which the cursor is pointing
		 * as a new object
		 * @return the current row of table as a object
		 * @exception SQLException
		 */
		public ObjectContainer getObject() throws SQLException {
			// Returns null when the cursor has no result set. Otherwise each call builds a fresh
			// object that callers may keep after the cursor moves on.
			ObjectContainer el = null;
			if (DBrs != null) {
				el = new ObjectContainer();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * This method populates the attributes of the row on which the cursor
		 * is pointing in the reused table object 
		 * @return the current row of table as a object
		 * @exception SQLException
		 */
		public ObjectContainer getAttributes() throws SQLException {
			// Fills and returns the single reused element, so the returned object is overwritten
			// on the next call; copy it if it has to outlive the current row.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * This method constructs the ObjectContainerCursor object which contains the cursor for
	 * performing fetch operations 
	 * @param con db connection object
	 * @param htWhereClause Hashtable contains the whereclause col names
	 * 							with values to specify the lookup condition
	 * @param columns Specifies the col names which is user interested
	 * 							to fetch the results.If you want to retrieve all the columns 
	 * 			    			 then make the columns parameter to null 	
	 * @return ObjectContainerCursor object
	 * @exception SQLException
	 */
	public static ObjectContainerCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
		return(new ObjectContainerCursor(con, htWhereClause, columns));
	}

	// constructor
	public ObjectContainer() {
		super();
		// clear() sets every field to its sentinel value, so a new object writes only the columns
		// that are set on it afterwards.
		clear();
	}

	public ObjectContainer(
		int ObjectContainerId,
		int ObjectAccountId,
		int NasFilesetId,
		String ObjectAccountName,
		String NasFilesetName,
		int SubsystemId,
		String Name,
		String PolicyName,
		double NumObjects,
		double AvailableObjects,
		double UsedBytes,
		double AvailableSpace,
		double QuotaBytes,
		double QuotaObjects,
		double FilesetCapacity,
		double FilesetInodes,
		Timestamp UpdateTimestamp
		) {
		super();
		// Fields are reset to sentinels first and then all overwritten. Passing a sentinel value
		// here, such as Integer.MIN_VALUE for the id, still marks that field as unset.
		clear();

		this.m_ObjectContainerId = ObjectContainerId;
		this.m_ObjectAccountId = ObjectAccountId;
		this.m_NasFilesetId = NasFilesetId;
		this.m_ObjectAccountName = ObjectAccountName;
		this.m_NasFilesetName = NasFilesetName;
		this.m_SubsystemId = SubsystemId;
		this.m_Name = Name;
		this.m_PolicyName = PolicyName;
		this.m_NumObjects = NumObjects;
		this.m_AvailableObjects = AvailableObjects;
		this.m_UsedBytes = UsedBytes;
		this.m_AvailableSpace = AvailableSpace;
		this.m_QuotaBytes = QuotaBytes;
		this.m_QuotaObjects = QuotaObjects;
		this.m_FilesetCapacity = FilesetCapacity;
		this.m_FilesetInodes = FilesetInodes;
		this.m_UpdateTimestamp = UpdateTimestamp;
		
	}
	/**
	 * Each field is written only when it differs from its sentinel (Integer.MIN_VALUE,
	 * Double.MIN_VALUE, or the DBConstants invalid string and timestamp values), so unset fields
	 * are left out of the insert or update and keep their database value. Double.MIN_VALUE is the
	 * smallest positive double, not the most negative, so a stored value equal to it is treated as
	 * unset. The string and timestamp checks compare references with !=, so only the very same
	 * sentinel instance counts as unset; an equal but separate string is written.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		if (m_ObjectAccountId!=Integer.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("OBJECT_ACCOUNT_ID") , String.valueOf(m_ObjectAccountId));  }
		if (m_NasFilesetId!=Integer.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("NAS_FILESET_ID") , String.valueOf(m_NasFilesetId));  }
		if (m_ObjectAccountName!=DBConstants.INVALID_STRING_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("OBJECT_ACCOUNT_NAME") , String.valueOf(m_ObjectAccountName));  }
		if (m_NasFilesetName!=DBConstants.INVALID_STRING_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("NAS_FILESET_NAME") , String.valueOf(m_NasFilesetName));  }
		if (m_SubsystemId!=Integer.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("SUBSYSTEM_ID") , String.valueOf(m_SubsystemId));  }
		if (m_Name!=DBConstants.INVALID_STRING_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("NAME") , String.valueOf(m_Name));  }
		if (m_PolicyName!=DBConstants.INVALID_STRING_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("POLICY_NAME") , String.valueOf(m_PolicyName));  }
		if (m_NumObjects!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("NUM_OBJECTS") , String.valueOf(m_NumObjects));  }
		if (m_AvailableObjects!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("AVAILABLE_OBJECTS") , String.valueOf(m_AvailableObjects));  }
		if (m_UsedBytes!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("USED_BYTES") , String.valueOf(m_UsedBytes));  }
		if (m_AvailableSpace!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("AVAILABLE_SPACE") , String.valueOf(m_AvailableSpace));  }
		if (m_QuotaBytes!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("QUOTA_BYTES") , String.valueOf(m_QuotaBytes));  }
		if (m_QuotaObjects!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("QUOTA_OBJECTS") , String.valueOf(m_QuotaObjects));  }
		if (m_FilesetCapacity!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("FILESET_CAPACITY") , String.valueOf(m_FilesetCapacity));  }
		if (m_FilesetInodes!=Double.MIN_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("FILESET_INODES") , String.valueOf(m_FilesetInodes));  }
		// The timestamp goes in as a Timestamp object, while every other column goes in as its
		// String.valueOf text.
		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
		{  htColsAndValues.put(this.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);  }
	}

	/**
	 * This method inserts the current row in the table using the attributes of
	 * this element and the primary keys and their values 
	 * @return true if success
	 * @exception SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an instance field reused across calls, so it is cleared first to drop
		// columns left over from an earlier insert or update on this object.
		htColsAndValues.clear();
		// Integer.MIN_VALUE is the sentinel for an unset key; inserting without
		// OBJECT_CONTAINER_ID is refused before any SQL runs.
		if (m_ObjectContainerId==Integer.MIN_VALUE) throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		htColsAndValues.put(this.getColumnInfo("OBJECT_CONTAINER_ID"), String.valueOf(m_ObjectContainerId));
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_OBJECT_CONTAINER", con, htColsAndValues));
	}

	/**
	 * This method inserts the current row in the table using the attributes of
	 * the element specified in ObjectContainer element.The Key should be passed in input parameter 
	 * @param con db connection object
	 * @param htinput Hashtable contains the list of attributes name with values
					 to be inserted in the row.
	 * @return true if success
	 * @exception SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		if ((con==null)||(htinput == null)) throw new SQLException("ERROR invalid input");
		if (htinput.get(this.getColumnInfo("OBJECT_CONTAINER_ID"))==null) throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
		return (DBQueryAssistant.performInsert("T_RES_OBJECT_CONTAINER", con, htinput));
	}
	

	/**
	 * This method updates the current row in the table using the attributes of
	 * this element and the primary keys and their values
	 * @return number of rows updated
	 * @exception SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared so an earlier call on this object cannot leak columns or
		// conditions into this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ObjectContainerId==Integer.MIN_VALUE) throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		htWhereClause.put(this.getColumnInfo("OBJECT_CONTAINER_ID"), String.valueOf(m_ObjectContainerId));
		setNonKeyValues(htColsAndValues);
		// The key has just been put, so this size check cannot trigger here; it only guards
		// against a table with no primary key.
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performUpdate("T_RES_OBJECT_CONTAINER", con, htColsAndValues, htWhereClause));
	}
	/**
	 * This method updates the current row in the table using the attributes of
	 * the element and primary keys and their values specified in htinput.
	 * @param con db connection object
	 * @param htinput Hashtable contains the list of attributes name with values
						to be updated in the row.
	 * @return number of rows updated
	 * @exception SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		if ((con==null)||(htinput == null)) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(this.getColumnInfo("OBJECT_CONTAINER_ID"))==null) throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
		// The key value from htinput is used as is, not converted to text, and htinput itself, key
		// included, is passed as the column set to write.
		htWhereClause.put(this.getColumnInfo("OBJECT_CONTAINER_ID"), htinput.get(this.getColumnInfo("OBJECT_CONTAINER_ID")));
		if (htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performUpdate("T_RES_OBJECT_CONTAINER", con, htinput, htWhereClause));
	}
	/**
	 * This method deletes the current row in the table using the attributes of
	 * this element and the primary keys and their values
	 * @return number of rows deleted
	 * @exception SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only the where-clause map is cleared and filled; htColsAndValues is left untouched by a
		// delete.
		htWhereClause.clear();
		if (m_ObjectContainerId==Integer.MIN_VALUE) throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		htWhereClause.put(this.getColumnInfo("OBJECT_CONTAINER_ID"), String.valueOf(m_ObjectContainerId));
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_RES_OBJECT_CONTAINER", con, htWhereClause));
	}
	/**
	 * This method deletes the current row in the table using the primary keys
	 * and their values specified in htinput.
	 * @param con db connection object
	 * @param htinput Hashtable contains the primary key attributes name with values
						identifying the row to be deleted.
	 * @return number of rows deleted
	 * @exception SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		if ((con==null)||(htinput == null)) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(this.getColumnInfo("OBJECT_CONTAINER_ID"))==null) throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
		htWhereClause.put(this.getColumnInfo("OBJECT_CONTAINER_ID"), htinput.get(this.getColumnInfo("OBJECT_CONTAINER_ID")));
		if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		return (DBQueryAssistant.performDelete("T_RES_OBJECT_CONTAINER", con, htWhereClause));
	}

	/**
	 * This method retrieves the current row from the table using the primary
	 * key of this element, and populates the attributes from this retrieved
	 * row.The primary key attribute values should be set on this element 
	 * for which rows has to be retrieved. 
	 * @return true if a row has been retrieved.
	 *         false if there is no row
	 * @exception SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_ObjectContainerId==Integer.MIN_VALUE) throw new SQLException("ERROR: key OBJECT_CONTAINER_ID not found");
		htWhereClause.put(this.getColumnInfo("OBJECT_CONTAINER_ID"), String.valueOf(m_ObjectContainerId));
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_CONTAINER", con, htWhereClause,null);
			// performRetrieve is assumed to return a non-null result set; only the first matching
			// row is read, and any further rows are ignored.
			if(DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even when next() or setFields throws.
			// The result set is not closed directly here.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		// False means no row had this key; in that case the fields keep their earlier values and
		// are not cleared.
		return (res);
	}
	/**
	 * This method retrieves the current row from the table using the primary
	 * key attributes and their values specified in the input hashtable.
	 * @param con db connection object
	 * @param htinput Hashtable contains the list of attributes name with values
						to be compared in the where clause
	 * @return Object representation of Table row
	 * @exception SQLException
	 */
	public static ObjectContainer retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
		if ((con==null)||(htinput == null)) throw new SQLException("ERROR invalid input");
		// A local map is used because this static method has no instance fields to reuse, so
		// concurrent calls do not share state.
		Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
		ObjectContainer el= null;
		if (htinput.get(getColumnInfo("OBJECT_CONTAINER_ID"))==null) throw new SQLException(" ERROR: key OBJECT_CONTAINER_ID not found");
		htWhereClause.put(getColumnInfo("OBJECT_CONTAINER_ID"), htinput.get(getColumnInfo("OBJECT_CONTAINER_ID")));
		if (htWhereClause.size()==0)
		throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
		DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_CONTAINER", con, htWhereClause,null);
		if(DBrs.next()) {
			el = new ObjectContainer();
			el.setFields(con, DBrs);
		}
		} finally {
			if(DBrs != null)
			DBrs.getStatement().close();
		}
		// Returns null when no row matches the key, never an empty object.
		return (el);
		
	}

	/**
	 * This method updates all rows in the database that match the specified
	 * criteria with the attribute values specified in htinput.
	 * @param con db connection object
	 * @param htinput Hashtable contains the list of attributes name with values
						to be updated in the row.
	 * @param htWhereClause contains the whereclause col names with values if
	 * 					specified in the query  
	 * @return number of rows updated
	 * @exception SQLException
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
		// Every row matching htWhereClause is updated. An empty but non-null where clause is
		// passed on unchanged, so what it does is left to performUpdate.
		if ((con==null)||(htinput == null)||(htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performUpdate("T_RES_OBJECT_CONTAINER", con, htinput, htWhereClause));
	}
	
	/**
	 * This method deletes all rows from the database that match the specified
	 * criteria.
	 * @param con db connection object
	 * @param htWhereClause contains the whereclause col names with values if
	 * 				  			specified in the query  
	 * @return number of rows deleted
	 * @exception SQLException
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
		// Deletes every row that matches. As with update, an empty where clause passes the null
		// check and goes straight to performDelete.
		if ((con==null)||(htWhereClause == null)) throw new SQLException("ERROR invalid input");
		return (DBQueryAssistant.performDelete("T_RES_OBJECT_CONTAINER", con, htWhereClause));
	}
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Columns are read by name, so the order of these calls does not depend on the select
		// list. Reading a column that is not in the selected set depends on DBResultSet.
		setObjectContainerId (DBrs.getInt("OBJECT_CONTAINER_ID"));
		setObjectAccountId (DBrs.getInt("OBJECT_ACCOUNT_ID"));
		setNasFilesetId (DBrs.getInt("NAS_FILESET_ID"));
		setObjectAccountName (DBrs.getString("OBJECT_ACCOUNT_NAME"));
		setNasFilesetName (DBrs.getString("NAS_FILESET_NAME"));
		setSubsystemId (DBrs.getInt("SUBSYSTEM_ID"));
		setName (DBrs.getString("NAME"));
		setPolicyName (DBrs.getString("POLICY_NAME"));
		setNumObjects (DBrs.getDouble("NUM_OBJECTS"));
		setAvailableObjects (DBrs.getDouble("AVAILABLE_OBJECTS"));
		setUsedBytes (DBrs.getDouble("USED_BYTES"));
		setAvailableSpace (DBrs.getDouble("AVAILABLE_SPACE"));
		setQuotaBytes (DBrs.getDouble("QUOTA_BYTES"));
		setQuotaObjects (DBrs.getDouble("QUOTA_OBJECTS"));
		setFilesetCapacity (DBrs.getDouble("FILESET_CAPACITY"));
		setFilesetInodes (DBrs.getDouble("FILESET_INODES"));
		setUpdateTimestamp (DBrs.getTimestamp("UPDATE_TIMESTAMP"));		
	}
}
