/*
 * Maps rows of the T_RES_HBA_SNAPSHOT table to objects and back, adding vendor and model names on
 * top of the column fields inherited from TResHbaSnapshotTable. The instance methods build
 * column-to-value maps from the object's fields and hand them to DBQueryAssistant to insert,
 * update, delete or retrieve. They require HBA_WWN, HOST_ID, NAME and SNAPSHOT_ID as the row key,
 * and the Hashtable overloads do the same from caller-supplied maps. Wherever VENDOR_ID or
 * MODEL_ID is written or matched, the text value is first turned into an id through Normalizer,
 * and setFields turns ids read from a row back into names. Rows are read either by retrieve, which
 * takes the first match, or by HbaSnapshotCursor over a filtered selection. The instance methods
 * clear and refill the inherited htColsAndValues and htWhereClause maps on each call, so
 * concurrent calls on one object would overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResHbaSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class HbaSnapshot extends  TResHbaSnapshotTable {
	/**
	 * Vendor and model names as text, kept next to the numeric ids. While non-null they take
	 * priority: insert, update, delete and retrieve on this object replace m_VendorId and
	 * m_ModelId with the ids that Normalizer looks up for these names before building any map.
	 */
	private String				m_VendorId_str			= null;
	private String				m_ModelId_str			= null;

	/**
	 * Storing a name here overrides any id set through setVendorId at the next write or read,
	 * because that call resolves the name to an id again.
	 */
	public void setVendor(String el) {
		m_VendorId_str = el;
	}
	public String getVendor() {
		return m_VendorId_str;
	}
	
	/**
	 * Like setVendor: a non-null name makes the next instance call replace m_ModelId with
	 * Normalizer.ModelGetID's result.
	 */
	public void setModel(String el) {
		m_ModelId_str = el;
	}
	
	public String getModel() {
		return m_ModelId_str;
	}
    
		/**
		 * Iterates a selection of T_RES_HBA_SNAPSHOT rows filtered by a column-to-value map; DBrs,
		 * inherited from DBCursor, holds the result set. The connection is kept so that each row's
		 * vendor and model ids can be turned back into names while rows are read.
		 */
		public static class HbaSnapshotCursor extends DBCursor {
			/**
			 * The single object reused by getAttributes; it is created with the cursor and
			 * overwritten for every row read through that method.
			 */
			private  HbaSnapshot element = new HbaSnapshot();
			private DBConnection con = null;
  			/**
  			 * Rewrites the caller's where map in place, replacing a vendor or model name with the
  			 * string form of its id. For example, a VENDOR_ID value naming a vendor whose id is 7
  			 * becomes "7" before the query is built. A null map returns null and is passed on
  			 * as-is; the values must be Strings, or the cast fails.
  			 */
  			private static Hashtable normalize(DBConnection con,Hashtable htWhereClause) throws SQLException {
				if(htWhereClause == null)
					return null;
				if(htWhereClause.get(TResHbaSnapshotTable.getColumnInfo("VENDOR_ID")) != null) {
					htWhereClause.put(TResHbaSnapshotTable.getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TResHbaSnapshotTable.getColumnInfo("VENDOR_ID")))));
				}
				if(htWhereClause.get(TResHbaSnapshotTable.getColumnInfo("MODEL_ID")) != null) {
					htWhereClause.put(TResHbaSnapshotTable.getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(TResHbaSnapshotTable.getColumnInfo("MODEL_ID")))));
				}
			
				return htWhereClause;
			}
			public HbaSnapshotCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
				// normalize runs inside the super call because Java requires super to come first;
				// it is static so it can be called there.
				super("T_RES_HBA_SNAPSHOT", con, normalize(con, htWhereClause), columns);
				// Assigned after super returns, since nothing may run before it; getObject and
				// getAttributes need it for the name lookups.
				this.con = con;
			}
			/**
			 * Builds a fresh HbaSnapshot from the result set's current row on each call, so
			 * returned objects stay independent. It returns null when there is no result set.
			 */
			public HbaSnapshot getObject() throws SQLException {
				HbaSnapshot el = null;
				if ( DBrs != null ) {
					el =   new HbaSnapshot();
					el.setFields(con,DBrs);
				}
				return el;
			}

			/**
			 * Unlike getObject, this returns the same element object every time and overwrites its
			 * fields from the current row. A caller that keeps a returned reference will see it
			 * change on the next call, so it must copy the values it needs. It returns null when
			 * there is no result set.
			 */
			public HbaSnapshot getAttributes() throws SQLException {
				if ( DBrs != null ) {
					element.setFields(con,DBrs);
					return element;
				}
				return null;
			}
		}


	/**
	 * Gets a cursor instance for T_RES_HBA_SNAPSHOT
	 *
	 * @param con DBConnection : the JDBC connection
	 *
	 * @param htWhereClause Hashtable : name value pairs for column and value
	 * @param columns Vector : the columns to select
	 * @return HbaSnapshotCursor : the Cursor
	**/
	public static HbaSnapshotCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
		// The where map passed here is rewritten in place by the cursor's normalize step.
		return new HbaSnapshotCursor(con,htWhereClause, columns);
	}


	/**
	 * Constructor for HbaSnapshot
	 *
	 * (T_RES_HBA_SNAPSHOT)
	 *
	 **/
	public HbaSnapshot() {
		// clear() sets the inherited column fields to their starting state; the vendor and model
		// name fields keep their null initial values, so numeric ids are what get written.
		clear();
	}
	/**
	 * Constructor for HbaSnapshot with a value for every column
	 **/
	public HbaSnapshot(int SnapshotId, short VendorId, short ModelId, short ApiVersion, String HbaWwn, int HbaId, String Name, String SerialNumber, String DriverVersion, String DriverName, String RomVersion, String HwVersion, String FirmwareVersion, int HostId, int LparId, int IoEnclosureId, short Detectable, int OperationalStatus, short ConsolidatedStatus, short PropagatedStatus, Timestamp UpdateTimestamp, int SnapshotToId, short AckStatus) {
		// clear() runs first so any inherited state it manages is reset, and then every column
		// field is assigned. The name fields stay null, so insert writes VendorId and ModelId
		// exactly as passed.
		clear();
		m_SnapshotId = SnapshotId;
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_ApiVersion = ApiVersion;
		m_HbaWwn = HbaWwn;
		m_HbaId = HbaId;
		m_Name = Name;
		m_SerialNumber = SerialNumber;
		m_DriverVersion = DriverVersion;
		m_DriverName = DriverName;
		m_RomVersion = RomVersion;
		m_HwVersion = HwVersion;
		m_FirmwareVersion = FirmwareVersion;
		m_HostId = HostId;
		m_LparId = LparId;
		m_IoEnclosureId = IoEnclosureId;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_UpdateTimestamp = UpdateTimestamp;
		m_SnapshotToId = SnapshotToId;
		m_AckStatus = AckStatus;
	}

	/**
	 * sets all non-key values in Hashtable
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// Adds only the non-key fields that hold a real value. Short.MIN_VALUE (-32768),
		// Integer.MIN_VALUE, DBConstants.INVALID_STRING_VALUE and
		// DBConstants.INVALID_TIMESTAMP_VALUE mark a field as unset, and such columns are left out
		// of the insert or update entirely. For example, m_HbaId = 12 adds HBA_ID "12", while
		// m_HbaId = Integer.MIN_VALUE adds no HBA_ID entry. Numbers go in as strings; the four key
		// columns are added by the callers.
		if(m_VendorId != -32768)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"),String.valueOf(m_VendorId));
		if(m_ModelId != -32768)
			htColsAndValues.put(getColumnInfo("MODEL_ID"),String.valueOf(m_ModelId));
		if(m_ApiVersion != -32768)
			htColsAndValues.put(getColumnInfo("API_VERSION"),String.valueOf(m_ApiVersion));
		if(m_HbaId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HBA_ID"),String.valueOf(m_HbaId));
		if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"),m_SerialNumber);
		if(m_DriverVersion != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DRIVER_VERSION"),m_DriverVersion);
		if(m_DriverName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DRIVER_NAME"),m_DriverName);
		if(m_RomVersion != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ROM_VERSION"),m_RomVersion);
		if(m_HwVersion != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("HW_VERSION"),m_HwVersion);
		if(m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"),m_FirmwareVersion);
		if(m_LparId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LPAR_ID"),String.valueOf(m_LparId));
		if(m_IoEnclosureId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_ENCLOSURE_ID"),String.valueOf(m_IoEnclosureId));
		if(m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		if(m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
		if(m_ConsolidatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
		if(m_PropagatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
		// The timestamp goes into the map as a Timestamp object, not as a string like the other
		// non-string values.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		if(m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
		if(m_AckStatus != -32768)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
	}

		/**
		 * Inserts the values from the this
		 *
		 * into T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		**/
		@Override
		public boolean insert(DBConnection con) throws SQLException {
			// Clears entries left in the shared map by an earlier call on this object, so they are
			// not inserted again.
			htColsAndValues.clear();
			// Name lookups must come before setNonKeyValues, which reads m_VendorId and m_ModelId;
			// in the other order, the ids resolved from the names would not reach the row.
			if(m_VendorId_str != null)
				m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
			if(m_ModelId_str != null)
				m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
			// The four key columns are checked in order, HBA_WWN, HOST_ID, NAME, SNAPSHOT_ID. The
			// first one missing throws, and nothing is sent to the database.
			if(m_HbaWwn != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("HBA_WWN"),m_HbaWwn);
			}
			else {
				throw new SQLException("ERROR: key HBA_WWN not found");
			}
			if(m_HostId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
			}
			else {
				throw new SQLException("ERROR: key HOST_ID not found");
			}
			if(m_Name != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("NAME"),m_Name);
			}
			else {
				throw new SQLException("ERROR: key NAME not found");
			}
			if(m_SnapshotId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
			}
			else {
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			}
			// The row sent is the four keys plus every non-key field that holds a value.
			setNonKeyValues(htColsAndValues);
			return DBQueryAssistant.performInsert("T_RES_HBA_SNAPSHOT", con, htColsAndValues);

		} // insert ends.

		/**
		 * Inserts the values from the Hashtable 
		 *
		 * into T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		 * @param htinput Hashtable : name value pairs for column and values
		 * mandatory fields
		**/
		@Override
		public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
			// Both arguments are required; neither null is passed on.
			if((con == null) || (htinput == null))
				throw new SQLException("ERROR invalid input");
			// Rewrites the caller's map in place: a VENDOR_ID or MODEL_ID name becomes the string
			// form of its id, so the caller sees ids afterwards. The values must be Strings or the
			// cast throws ClassCastException.
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
			}
			if(htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
			}
			// Only the presence of each key is checked; the values go to the database as given.
			if(htinput.get(getColumnInfo("HBA_WWN")) == null) {
				throw new SQLException(" ERROR: key HBA_WWN not found");
			}
			if(htinput.get(getColumnInfo("HOST_ID")) == null) {
				throw new SQLException(" ERROR: key HOST_ID not found");
			}
			if(htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			// Every entry of the map is inserted, including any columns beyond the four keys.
			return DBQueryAssistant.performInsert("T_RES_HBA_SNAPSHOT", con, htinput);
		} // insert ends.

		/**
		 * Updates the values from the this
		 *
		 * into T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		**/
		@Override
		public int update(DBConnection con) throws SQLException {
			// Both shared maps are cleared, because this call fills the SET map and the WHERE map.
			htColsAndValues.clear();
			htWhereClause.clear();
			if(m_VendorId_str != null)
				m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
			if(m_ModelId_str != null)
				m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
			// The keys go only into the WHERE map, so this update can never change a key column;
			// it matches one row by its key.
			if(m_HbaWwn != DBConstants.INVALID_STRING_VALUE) {
				htWhereClause.put(getColumnInfo("HBA_WWN"),m_HbaWwn);
			}
			else {
				throw new SQLException("ERROR: key HBA_WWN not found");
			}
			if(m_HostId != Integer.MIN_VALUE) {
				htWhereClause.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
			}
			else {
				throw new SQLException("ERROR: key HOST_ID not found");
			}
			if(m_Name != DBConstants.INVALID_STRING_VALUE) {
				htWhereClause.put(getColumnInfo("NAME"),m_Name);
			}
			else {
				throw new SQLException("ERROR: key NAME not found");
			}
			if(m_SnapshotId != Integer.MIN_VALUE) {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
			}
			else {
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			}
			// SET receives only the non-key fields that hold a value, so unset fields keep their
			// stored values.
			setNonKeyValues(htColsAndValues);
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_HBA_SNAPSHOT", con, htColsAndValues,htWhereClause);

		} // update ends.

		/**
		 * Updates the values from the Hashtable 
		 *
		 * into T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		 * @param htinput Hashtable : name value pairs for column and values
		**/
		@Override
		public int update(DBConnection con, Hashtable htinput) throws SQLException {
  			if((con == null) || (htinput == null))
					throw new SQLException("ERROR invalid input");
				// htinput supplies the SET values and the four keys. The keys stay in htinput, so
				// they appear in SET too, with the same values they match on.
				htWhereClause.clear();
				// Names are turned into ids in place in the caller's map before the key checks.
				if(htinput.get(getColumnInfo("VENDOR_ID")) != null) {
					htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
				}
				if(htinput.get(getColumnInfo("MODEL_ID")) != null) {
					htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
				}
				if(htinput.get(getColumnInfo("HBA_WWN")) == null) {
					throw new SQLException(" ERROR: key HBA_WWN not found");
				}
				else {
					htWhereClause.put(getColumnInfo("HBA_WWN"),htinput.get(getColumnInfo("HBA_WWN")));
				}
				if(htinput.get(getColumnInfo("HOST_ID")) == null) {
					throw new SQLException(" ERROR: key HOST_ID not found");
				}
				else {
					htWhereClause.put(getColumnInfo("HOST_ID"),htinput.get(getColumnInfo("HOST_ID")));
				}
				if(htinput.get(getColumnInfo("NAME")) == null) {
					throw new SQLException(" ERROR: key NAME not found");
				}
				else {
					htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
				}
				if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
					throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				}
				else {
					htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
				}
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// The whole htinput, keys included, is passed as the column values to set.
			return DBQueryAssistant.performUpdate("T_RES_HBA_SNAPSHOT", con, htinput,htWhereClause);

		} // update ends.

		/** 
		 * Deletes the row matching the keys of this
		 *
		 * from T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		**/
		@Override
		public int delete(DBConnection con) throws SQLException {
			// Only the four key fields decide which row is deleted; they are checked in the same
			// order as in insert.
			htWhereClause.clear();
			if(m_VendorId_str != null)
				m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
			if(m_ModelId_str != null)
				m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
			if(m_HbaWwn != DBConstants.INVALID_STRING_VALUE) {
				htWhereClause.put(getColumnInfo("HBA_WWN"),m_HbaWwn);
			}
			else {
				throw new SQLException("ERROR: key HBA_WWN not found");
			}
			if(m_HostId != Integer.MIN_VALUE) {
				htWhereClause.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
			}
			else {
				throw new SQLException("ERROR: key HOST_ID not found");
			}
			if(m_Name != DBConstants.INVALID_STRING_VALUE) {
				htWhereClause.put(getColumnInfo("NAME"),m_Name);
			}
			else {
				throw new SQLException("ERROR: key NAME not found");
			}
			if(m_SnapshotId != Integer.MIN_VALUE) {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
			}
			else {
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			}
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// The WHERE map holds exactly the four keys from this object's fields.
			return DBQueryAssistant.performDelete("T_RES_HBA_SNAPSHOT", con, htWhereClause);

		} // delete ends.

		/**
		 * Deletes the row matching the keys in the Hashtable 
		 *
		 * from T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		 * @param htinput Hashtable : name value pairs for column and values
		 * mandatory fields
		**/
		@Override
		public int delete(DBConnection con, Hashtable htinput) throws SQLException {
			if((con == null) || (htinput == null))
				throw new SQLException("ERROR invalid input");
			// Clears keys left in the shared WHERE map by an earlier call on this object.
			htWhereClause.clear();
				if(htinput.get(getColumnInfo("VENDOR_ID")) != null) {
					htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
				}
				if(htinput.get(getColumnInfo("MODEL_ID")) != null) {
					htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
				}
				if(htinput.get(getColumnInfo("HBA_WWN")) == null) {
					throw new SQLException(" ERROR: key HBA_WWN not found");
				}
				else {
					htWhereClause.put(getColumnInfo("HBA_WWN"),htinput.get(getColumnInfo("HBA_WWN")));
				}
				if(htinput.get(getColumnInfo("HOST_ID")) == null) {
					throw new SQLException(" ERROR: key HOST_ID not found");
				}
				else {
					htWhereClause.put(getColumnInfo("HOST_ID"),htinput.get(getColumnInfo("HOST_ID")));
				}
				if(htinput.get(getColumnInfo("NAME")) == null) {
					throw new SQLException(" ERROR: key NAME not found");
				}
				else {
					htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")));
				}
				if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
					throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
				}
				else {
					htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
				}
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Only the four key entries reach the delete; any other entries in htinput do not
			// narrow the match.
			return DBQueryAssistant.performDelete("T_RES_HBA_SNAPSHOT", con, htWhereClause);

		} // delete ends.

		/**
		 * Retrieves the First row matching the keys of this
		 *
		 * from T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		 * @return boolean : true if a row was found
		**/
		@Override
		public boolean retrieve(DBConnection con) throws SQLException {
			// A local result set, separate from any cursor, so it can be closed here.
			DBResultSet	DBrs = null;
			boolean res = false;
	
			// Only the shared WHERE map is used; htColsAndValues is left as it is.
			htWhereClause.clear();
			if(m_VendorId_str != null)
				m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
			if(m_ModelId_str != null)
				m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
			if(m_HbaWwn != DBConstants.INVALID_STRING_VALUE) {
				htWhereClause.put(getColumnInfo("HBA_WWN"),m_HbaWwn);
			}
			else {
				throw new SQLException("ERROR: key HBA_WWN not found");
			}
			if(m_HostId != Integer.MIN_VALUE) {
				htWhereClause.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
			}
			else {
				throw new SQLException("ERROR: key HOST_ID not found");
			}
			if(m_Name != DBConstants.INVALID_STRING_VALUE) {
				htWhereClause.put(getColumnInfo("NAME"),m_Name);
			}
			else {
				throw new SQLException("ERROR: key NAME not found");
			}
			if(m_SnapshotId != Integer.MIN_VALUE) {
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
			}
			else {
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			}
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// finally closes the statement even when next or setFields throws. If performRetrieve
			// itself throws, DBrs is still null and nothing is closed.
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_HBA_SNAPSHOT", con, htWhereClause, null);
				// Only the first matching row is read. When none is found, the fields are left
				// unchanged and false is returned.
				if (DBrs.next()) {
					// Overwrites every column field and both names from the row, replacing
					// whatever the caller had set.
					setFields(con,DBrs);
					res =  true;
				}
			} finally {
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			return res;
		} // retrieve ends

		/**
		 * Retrieves the First row matching the keys in the Hashtable 
		 *
		 * from T_RES_HBA_SNAPSHOT Table 
		 *
		 * @param con DBConnection : the JDBC connection
		 *
		 * @param htinput Hashtable : name value pairs for column and values
		 * mandatory fields
		 * @return HbaSnapshot : the row found, or null
		**/
		public static HbaSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException {
			// Static, so it builds its own WHERE map rather than using any object's shared one.
			if((con == null) || (htinput== null))
				throw new SQLException("ERROR invalid input");
			Hashtable 	htWhereClause = new Hashtable();
			DBResultSet	DBrs = null;
			HbaSnapshot el = null;
			// As in the other Hashtable methods, the caller's map is rewritten in place from names
			// to ids.
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
			}
			if(htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
			}
			// Each key must be present and is copied into the WHERE map; other entries of htinput
			// are not used in the match.
			if(htinput.get(getColumnInfo("HBA_WWN")) == null)
				throw new SQLException(" ERROR: key HBA_WWN not found");
			else
				htWhereClause.put(getColumnInfo("HBA_WWN"),htinput.get(getColumnInfo("HBA_WWN")) );
			if(htinput.get(getColumnInfo("HOST_ID")) == null)
				throw new SQLException(" ERROR: key HOST_ID not found");
			else
				htWhereClause.put(getColumnInfo("HOST_ID"),htinput.get(getColumnInfo("HOST_ID")) );
			if(htinput.get(getColumnInfo("NAME")) == null)
				throw new SQLException(" ERROR: key NAME not found");
			else
				htWhereClause.put(getColumnInfo("NAME"),htinput.get(getColumnInfo("NAME")) );
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			else
				htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")) );
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			try {
				// A new HbaSnapshot is built only when a row is found, so the method returns null
				// when nothing matches.
				DBrs = DBQueryAssistant.performRetrieve("T_RES_HBA_SNAPSHOT", con, htWhereClause, null);
				if(DBrs.next()) {
					el = new HbaSnapshot();
					el.setFields(con,DBrs);
				}
			} finally {
				// The statement is closed whether or not a row was read or setFields threw.
				if(DBrs != null)
				DBrs.getStatement().close();
			}
			return el;
		} // retrieve ends


		/**
		 * Updates every row matching htWhereClause, with no required keys, so any set of columns
		 * can select the rows and one call may change many of them. Both maps are rewritten in
		 * place so that vendor and model names become ids before they are used.
		 */
		public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException  {
			if((con == null) || (htinput== null) || (htWhereClause == null))
				throw new SQLException("ERROR invalid input");
			if(htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
			}
			if(htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
			}
			if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
				htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			}
			if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
				htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
			}
			// The return value is whatever performUpdate reports; it is passed through unchanged.
			return DBQueryAssistant.performUpdate("T_RES_HBA_SNAPSHOT", con, htinput,htWhereClause);
		}


		/**
		 * Deletes every row matching htWhereClause, with no required keys, so a broad map can
		 * remove many rows. The map is rewritten in place so that vendor and model names become
		 * ids.
		 */
		public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if((con == null) || (htWhereClause == null))
				throw new SQLException("ERROR invalid input");
			if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
				htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			}
			if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
				htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
			}
			return DBQueryAssistant.performDelete("T_RES_HBA_SNAPSHOT", con, htWhereClause);
		}

		/**
		  internal function for setting Fields
		**/
		@Override
		protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
			// Reads each column by name from the result set's current row into the matching field.
			// The caller must already have positioned the result set, as retrieve does with next.
			setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
			setVendorId(DBrs.getShort("VENDOR_ID"));
			// The name lookup uses m_VendorId, so it comes right after setVendorId. When a name is
			// found, m_VendorId_str becomes non-null, and later writes from this object resolve
			// the id from that name again.
			setVendor(Normalizer.VendorGetName(con,m_VendorId));
			setModelId(DBrs.getShort("MODEL_ID"));
			// Same order for the model: the id is set, and then the name is looked up from
			// m_ModelId.
			setModel(Normalizer.ModelGetName(con,m_ModelId));
			setApiVersion(DBrs.getShort("API_VERSION"));
			setHbaWwn(DBrs.getString("HBA_WWN"));
			setHbaId(DBrs.getInt("HBA_ID"));
			setName(DBrs.getString("NAME"));
			setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
			setDriverVersion(DBrs.getString("DRIVER_VERSION"));
			setDriverName(DBrs.getString("DRIVER_NAME"));
			setRomVersion(DBrs.getString("ROM_VERSION"));
			setHwVersion(DBrs.getString("HW_VERSION"));
			setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));
			setHostId(DBrs.getInt("HOST_ID"));
			setLparId(DBrs.getInt("LPAR_ID"));
			setIoEnclosureId(DBrs.getInt("IO_ENCLOSURE_ID"));
			setDetectable(DBrs.getShort("DETECTABLE"));
			setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
			setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
			setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
			// The timestamp is read as a Timestamp, matching the type that setNonKeyValues writes
			// back.
			setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
			setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
			setAckStatus(DBrs.getShort("ACK_STATUS"));
		}	// end of setFields

} // HbaSnapshot Class Ends.
