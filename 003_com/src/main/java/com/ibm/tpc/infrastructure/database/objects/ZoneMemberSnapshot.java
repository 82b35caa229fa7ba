package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance holds one row of T_RES_ZONE_MEMBER_SNAPSHOT. Its key is MEMBER_NAME, TYPE and
 * SNAPSHOT_ID. Integer.MIN_VALUE, Short.MIN_VALUE and DBConstants.INVALID_STRING_VALUE mark a
 * field as unset, so a real column value equal to one of these cannot be written through this
 * object.
 */
public class ZoneMemberSnapshot extends TResZoneMemberSnapshotTable {

	/**
	 * Cursor over rows of T_RES_ZONE_MEMBER_SNAPSHOT that match the given where clause, limited to
	 * the given columns.
	 */
	public static class ZoneMemberSnapshotCursor extends DBCursor {
		private ZoneMemberSnapshot element = new ZoneMemberSnapshot();
		private DBConnection con;

		public ZoneMemberSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_ZONE_MEMBER_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new object for the current row on each call, so a caller may keep the results
		 * of several rows side by side. Returns null when there is no result set.
		 */
		public ZoneMemberSnapshot getObject() throws SQLException {
			ZoneMemberSnapshot el = null;

			if(DBrs != null) {
				el = new ZoneMemberSnapshot();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Unlike getObject, this fills and returns the same instance on every call. A reference
		 * kept from an earlier row is overwritten when the next row is read, so copy the values
		 * first if they must outlive the next call.
		 */
		public ZoneMemberSnapshot getAttributes() throws SQLException {
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
			
		}
	}

	public static ZoneMemberSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
		return (new ZoneMemberSnapshotCursor(con,htWhereClause,columns));
    }

	/**
	 * Starts from the cleared state, so every field holds whatever clear() assigns until it is
	 * set.
	 */
	public ZoneMemberSnapshot () {
		clear();
	}

	public ZoneMemberSnapshot (int SnapshotId, int SnapshotToId, 
								int ZoneMemberId, String MemberName, 
								short Type, short VendorType, 
								String Description) {
		// clear() runs before the assignments. Together they set all seven fields, so nothing
		// stays in the cleared state unless the argument itself is a marker value.
		clear();
		this.m_SnapshotId = SnapshotId;
		this.m_SnapshotToId = SnapshotToId;
		this.m_ZoneMemberId = ZoneMemberId;
		this.m_MemberName = MemberName;
		this.m_Type = Type;
		this.m_VendorType = VendorType;
		this.m_Description = Description;
	}

	/**
	*Extracts the non-key values from the object and stores it in the hashtable provided as the input
	*/
	private void setNonKeyValues(Hashtable htColsAndValues) {

		if ( this.m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(this.m_SnapshotToId));


		if ( this.m_ZoneMemberId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(this.m_ZoneMemberId));


		if ( this.m_VendorType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR_TYPE"), String.valueOf(this.m_VendorType));


		if ( this.m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), this.m_Description);
	}

	/**
	*Insert a row into the table T_RES_ZONE_MEMBER_SNAPSHOT with the details in this object
	*@param con DBConnection object associated with the relational database
	*@return boolean Returns true if the insert statement was executed
	*successfully
	*@exception java.sql.SQLException Any SQL Exception
	*/
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is shared by this instance, so values left over from an earlier insert
		// or update must be removed first.
		htColsAndValues.clear();
		// All three key columns must be set. Missing keys are reported before any statement
		// reaches the database.
		if (this.m_MemberName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key MEMBER_NAME not found");

		if (this.m_Type == Short.MIN_VALUE)
			throw new SQLException("ERROR: key TYPE not found");
		htColsAndValues.put(getColumnInfo("MEMBER_NAME"), this.m_MemberName);
		htColsAndValues.put(getColumnInfo("TYPE"), this.m_Type);

		if (this.m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));


		// Non-key columns are added after the keys. The keys are always present, and unset non-key
		// columns are simply omitted.
		this.setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_ZONE_MEMBER_SNAPSHOT",con,htColsAndValues);
	}

	/**
	*Insert a row into the table T_RES_ZONE_MEMBER_SNAPSHOT with the values in htinput
	*@param con DBConnection object associated with the relational database
	*@param htinput Hashtable containing the column names and values for the row to be created 
	*@return boolean Returns true if the insert statement was executed
	*successfully
	*@exception java.sql.SQLException Any SQL Exception
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		// Only checks that the three key columns are present. Every other entry in htinput is
		// passed on to the insert as given.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		if (htinput.get(getColumnInfo("MEMBER_NAME")) == null)
			throw new SQLException(" ERROR: key MEMBER_NAME not found");

		if (htinput.get(getColumnInfo("TYPE")) == null)
			throw new SQLException(" ERROR: key TYPE not found");

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		return DBQueryAssistant.performInsert("T_RES_ZONE_MEMBER_SNAPSHOT",con,htinput); 
	}

	/**
	* Updates a row in the table T_RES_ZONE_MEMBER_SNAPSHOT with the non-key values of
	* this object, using the key values from this object
	* @param con DBConnection object
	* @return int Returns one on successful updation and zero 
	* on failure
	* @exception java.sql.SQLException any SQLException
	*/
	@Override
	public int update(DBConnection con) throws SQLException {

		// Both shared tables are cleared, so keys or values from a previous call cannot leak into
		// this statement.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (this.m_MemberName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key MEMBER_NAME not found");
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), this.m_MemberName);

		if (this.m_Type == Short.MIN_VALUE)
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put(getColumnInfo("TYPE"), this.m_Type);

		if (this.m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));


		// Only the non-key columns go into the SET list. The key columns appear only in the WHERE
		// clause, so this method never changes a row's key.
		this.setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_ZONE_MEMBER_SNAPSHOT",con,htColsAndValues,htWhereClause);
	}


	/**
	* Updates a row in the table T_RES_ZONE_MEMBER_SNAPSHOT with the values from htinput,
	* using the key values from htinput
	* @param con DBConnection object
	* @param htinput Hashtable containing the column names and the values to be updated
	* @return int Returns one on successful updation and zero 
	* on failure
	* @exception java.sql.SQLException any SQLException
	*/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// The where clause is built from the key entries in htinput. htinput itself is passed
		// whole as the SET list, so its key columns are also written back with the same values.
		if ( (con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("MEMBER_NAME")) == null)
			throw new SQLException(" ERROR: key MEMBER_NAME not found");
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), htinput.get(getColumnInfo("MEMBER_NAME")));

		if (htinput.get(getColumnInfo("TYPE")) == null)
			throw new SQLException(" ERROR: key TYPE not found");
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_ZONE_MEMBER_SNAPSHOT",con,htinput,htWhereClause);
	}


	/**
	* Deletes a row from the table T_RES_ZONE_MEMBER_SNAPSHOT
	* @param con DBConnection object
	* @return int Returns one on success and zero on failure
	* @exception java.sql.SQLException Any SQL exception
	*/
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Deletes at most the row matching all three keys taken from this object. The non-key
		// fields play no part.
		htWhereClause.clear();

		if (this.m_MemberName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key MEMBER_NAME not found");
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), this.m_MemberName);

		if (this.m_Type == Short.MIN_VALUE)
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put(getColumnInfo("TYPE"), this.m_Type);

		if (this.m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_ZONE_MEMBER_SNAPSHOT",con,htWhereClause);
	}

	/**
	* Deletes a row from the table T_RES_ZONE_MEMBER_SNAPSHOT
	* @param con DBConnection object
	* @param htinput Hashtable containing key values to be deleted
	* @return int Returns one on success and zero on failure
	* @exception java.sql.SQLException Any SQL exception
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ( (con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("MEMBER_NAME")) == null)
			throw new SQLException(" ERROR: key MEMBER_NAME not found");
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), htinput.get(getColumnInfo("MEMBER_NAME")));

		if (htinput.get(getColumnInfo("TYPE")) == null)
			throw new SQLException(" ERROR: key TYPE not found");
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_ZONE_MEMBER_SNAPSHOT",con,htWhereClause);
	}

	/**
	* Retrieves a row from the table T_RES_ZONE_MEMBER_SNAPSHOT and initializes the non-key values of
	* the object from the database, using the key values from this object
	* @param con DBConnection object
	* @return boolean True if the object was found and loaded, false if there was no row corresponding to 
	* the key values
	* @exception java.sql.SQLException Any SQL exception
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Loads the row whose three keys match this object. When no row matches, the fields keep
		// their current values and false is returned.
		htWhereClause.clear();

		if (this.m_MemberName == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key MEMBER_NAME not found");
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), this.m_MemberName);

		if (this.m_Type == Short.MIN_VALUE)
			throw new SQLException("ERROR: key TYPE not found");
		htWhereClause.put(getColumnInfo("TYPE"), this.m_Type);

		if (this.m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(this.m_SnapshotId));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// DBrs stays null if performRetrieve throws. In that case the finally block has no
		// statement to close.
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE_MEMBER_SNAPSHOT",con,htWhereClause, null);

			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}


		return res;
	}

	/**
	* Static Method to retrieve a row from the table 
	* T_RES_ZONE_MEMBER_SNAPSHOT and initializes the non-key values of
	* the object from the database, using the key values from htinput
	* @param con DBConnection object
	* @param htinput Hashtable containing column names and values
	* @return ZoneMemberSnapshot Returns the object created and intializes with
	* the values from the database
	* @exception java.sql.SQLException Any SQL exception
	*/
	public static ZoneMemberSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ( (con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		// Uses a local where clause instead of the instance field because this method is static.
		Hashtable htWhereClause = new Hashtable();
		ZoneMemberSnapshot el = null;

		if (htinput.get(getColumnInfo("MEMBER_NAME")) == null)
			throw new SQLException(" ERROR: key MEMBER_NAME not found");
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), htinput.get(getColumnInfo("MEMBER_NAME")));

		if (htinput.get(getColumnInfo("TYPE")) == null)
			throw new SQLException(" ERROR: key TYPE not found");
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE_MEMBER_SNAPSHOT",con,htWhereClause, null);

			if (DBrs.next()) {
				el = new ZoneMemberSnapshot();
				el.setFields(con, DBrs);
			} 
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
	
		return el;
	}

	/**
	* Static method to update a row in the T_RES_ZONE_MEMBER_SNAPSHOT DB table
	* @param con DBConnection object
	* @param htinput Hashtable containing column names and values to be updated
	* @param htWhereClause Hashtable containing where clause
	* @return int Returns the number of rows updated on success and zero on failure
	* @exception java.sql.SQLException Any SQL exception
	*/
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if ( (con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_ZONE_MEMBER_SNAPSHOT",con,htinput,htWhereClause);
	}

	/**
	 * Like the static update, the where clause is not checked for key columns. The call can delete
	 * every row that matches it.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_ZONE_MEMBER_SNAPSHOT",con,htWhereClause);
	}

	/**
	* sets the db field in the input argument DBrs in the respective locations in this object
	*/
	@Override
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException {
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
		setMemberName(DBrs.getString("MEMBER_NAME"));
		setType(DBrs.getShort("TYPE"));
		setVendorType(DBrs.getShort("VENDOR_TYPE"));
		setDescription(DBrs.getString("DESCRIPTION"));
	}
}
