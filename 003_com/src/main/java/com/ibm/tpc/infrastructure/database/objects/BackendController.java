/*
 * Maps rows of T_RES_BACKEND_CONTROLLER to objects and runs insert, update, delete and retrieve
 * against that table. Each operation works either from the object's fields or from caller-supplied
 * column/value Hashtables. Four lookup columns are held both as short IDs (inherited) and as name
 * strings. Before each database call, a non-null name is turned into its ID through Normalizer,
 * and rows read back get their names filled in the other way. Single-row methods key on DEVICE_ID
 * plus SYSTEM_NAMES_ID, and the nested cursor walks a filtered query and hands out each row as a
 * BackendController.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class BackendController extends TResBackendControllerTable {

	/**
	 * Name forms of the four lookup columns. When non-null, they win over the numeric IDs in
	 * insert, update, delete and retrieve, and setFields refills them from the IDs it reads.
	 */
	private String m_SystemCreationClassNameId_str;
	private String m_SystemNamesId_str;
	private String m_CreationClassNameId_str;
	private String m_VendorId_str;

	public void setSystemCreationClassName(String el) {
		m_SystemCreationClassNameId_str = el;
	} 

	public String getSystemCreationClassName() {
		return m_SystemCreationClassNameId_str;
	}

	public void setSystemNames(String el) {
		m_SystemNamesId_str = el;
	} 

	public String getSystemNames() {
		return m_SystemNamesId_str;
	}

	public void setCreationClassName(String el) {
		m_CreationClassNameId_str = el;
	} 

	public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}

	public void setVendor(String el) {
		m_VendorId_str = el;
	} 

	public String getVendor() {
		return m_VendorId_str;
	}

	/**
	 * Cursor over T_RES_BACKEND_CONTROLLER rows that match an optional where table. Its
	 * row-reading methods work on the inherited DBrs and return null when DBrs is null.
	 */
	public static class BackendControllerCursor extends DBCursor {

		/**
		 * Reused by getAttributes, so each call overwrites the object returned by the previous
		 * call.
		 */
		private BackendController element = new BackendController();
		/**
		 * Kept so that setFields can resolve the IDs of each row back to names.
		 */
		private DBConnection con=null;

		/**
		 * Static because it runs inside the super(...) argument list, where instance members
		 * cannot be used. It replaces each lookup-column value given as a name with its ID as a
		 * string, editing the caller's table in place. For example, a VENDOR_ID entry holding a
		 * vendor name becomes String.valueOf of the short that VendorGetID returns. Values must be
		 * Strings or the cast throws ClassCastException, and a null table passes through as null.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if (htWhereClause == null)
				return null;
			if (htWhereClause.get(TResBackendControllerTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
				htWhereClause.put(TResBackendControllerTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(TResBackendControllerTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
			if (htWhereClause.get(TResBackendControllerTable.getColumnInfo("SYSTEM_NAMES_ID")) != null) 
				htWhereClause.put(TResBackendControllerTable.getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(TResBackendControllerTable.getColumnInfo("SYSTEM_NAMES_ID")))));
			if (htWhereClause.get(TResBackendControllerTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
				htWhereClause.put(TResBackendControllerTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResBackendControllerTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htWhereClause.get(TResBackendControllerTable.getColumnInfo("VENDOR_ID")) != null) 
				htWhereClause.put(TResBackendControllerTable.getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TResBackendControllerTable.getColumnInfo("VENDOR_ID")))));
			return htWhereClause;
		}


		public BackendControllerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// normalize runs before the superclass constructor receives the where table, so the
			// query filters on IDs rather than on names.
			super("T_RES_BACKEND_CONTROLLER",con, normalize(con, htWhereClause), columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object for each row, so results can be kept across rows, unlike
		 * getAttributes.
		 */
		public BackendController getObject() throws SQLException {
			BackendController el = null;
			if(DBrs!=null) {
				el = new BackendController();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Avoids an allocation per row but returns the same shared instance every time, so copy
		 * what you need before moving to the next row.
		 */
		public BackendController getAttributes() throws SQLException {
			if(DBrs!=null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory for the cursor. The where table passed here is changed in place by normalize before
	 * the query is built.
	 */
	public static BackendControllerCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return  new BackendControllerCursor(con, htWhereClause, columns);
	}
	public BackendController () {
		clear();
	}
	
	/**
	 * Takes the lookup columns as numeric IDs and sets no name strings itself, so the instance
	 * methods use these IDs as given unless a name is set later.
	 */
	public BackendController (int BackendControllerId, short SystemCreationClassNameId, short SystemNamesId, short CreationClassNameId, String DeviceId, int OperationalStatus, String NodeWwn, String WwpnPathCount, String SerialNumber, short VendorId, int OwningSubsystemId, int ReferencedSubsystemId, String PortWwns) {
		clear();
		m_BackendControllerId = BackendControllerId;
		m_SystemCreationClassNameId = SystemCreationClassNameId;
		m_SystemNamesId = SystemNamesId;
		m_CreationClassNameId = CreationClassNameId;
		m_DeviceId = DeviceId;
		m_OperationalStatus = OperationalStatus;
		m_NodeWwn = NodeWwn;
		m_WwpnPathCount = WwpnPathCount;
		m_SerialNumber = SerialNumber;
		m_VendorId = VendorId;
		m_OwningSubsystemId = OwningSubsystemId;
		m_ReferencedSubsystemId = ReferencedSubsystemId;
		m_PortWwns = PortWwns;
	}

	/**
	 * Copies every set non-key column into the table, skipping fields still equal to their unset
	 * sentinel (Integer.MIN_VALUE, Short.MIN_VALUE or DBConstants.INVALID_STRING_VALUE). DEVICE_ID
	 * and SYSTEM_NAMES_ID are left out because callers place them themselves, as values for insert
	 * or as the where clause for update. String sentinels are compared with !=, which tests
	 * reference identity.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_BackendControllerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BACKEND_CONTROLLER_ID"), String.valueOf(m_BackendControllerId));
		if (m_SystemCreationClassNameId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));
		if (m_CreationClassNameId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
		if (m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if (m_NodeWwn != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NODE_WWN"), m_NodeWwn);
		if (m_WwpnPathCount != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("WWPN_PATH_COUNT"), m_WwpnPathCount);
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		if (m_VendorId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		if (m_OwningSubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OWNING_SUBSYSTEM_ID"), String.valueOf(m_OwningSubsystemId));
		if (m_ReferencedSubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REFERENCED_SUBSYSTEM_ID"), String.valueOf(m_ReferencedSubsystemId));
		if (m_PortWwns != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_WWNS"), m_PortWwns);
	}

	/**
	 * Inserts this object's fields as a new row and returns what performInsert reports. Order
	 * matters: names are turned into IDs first, so a name set with setSystemNames supplies
	 * SYSTEM_NAMES_ID before the key check. Throws when DEVICE_ID or SYSTEM_NAMES_ID is still
	 * unset.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is inherited shared state, and clearing it drops columns left over from
		// an earlier call on this object.
		htColsAndValues.clear();

		// A non-null name overrides any ID set directly. For example, calling setVendorId(5) while
		// a vendor name is still held from a previous retrieve inserts that name's ID, not 5.
		if (m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		if (m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

		// The sentinel means unset, and the row cannot be keyed without DEVICE_ID.
		if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key DEVICE_ID not found");

		htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

		if (m_SystemNamesId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");

		// The key is added here rather than in setNonKeyValues, sent as the decimal string of the
		// short; for example, 12 becomes "12".
		htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_BACKEND_CONTROLLER", con, htColsAndValues);
	}

	/**
	 * Inserts the given column/value table as it stands after normalizing lookup names in place.
	 * The caller's Hashtable is changed, so passing it again would send the ID strings to
	 * Normalizer as if they were names. Only the two key columns are checked for presence.
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null) 
			htinput.put(getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		// Checked after normalization, so a SYSTEM_NAMES_ID supplied as a name counts as present.
		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
			throw new SQLException(" ERROR: key DEVICE_ID not found");
		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)
			throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");

		return DBQueryAssistant.performInsert("T_RES_BACKEND_CONTROLLER", con, htinput);
	}

	/**
	 * Updates the row matched by DEVICE_ID and SYSTEM_NAMES_ID with every set non-key field and
	 * returns the row count from performUpdate. Key columns go only into the where clause, so this
	 * cannot change a row's key.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Both shared tables are reset so that nothing from an earlier insert, update, delete or
		// retrieve leaks into this statement.
		htWhereClause.clear();

		if (m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		if (m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

		if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key DEVICE_ID not found");

		htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

		if (m_SystemNamesId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");

		htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		return DBQueryAssistant.performUpdate("T_RES_BACKEND_CONTROLLER", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Uses htinput both as the SET values, including the key columns it must hold, and as the
	 * source of the where clause. Because the keys are copied after normalization, a
	 * SYSTEM_NAMES_ID given as a name matches by its ID. The key values in the SET list equal
	 * those in the where clause, so the key is written back to itself.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null) 
			htinput.put(getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
			throw new SQLException(" ERROR: key DEVICE_ID not found");

		htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)
			throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");

		htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		return DBQueryAssistant.performUpdate("T_RES_BACKEND_CONTROLLER", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row keyed by DEVICE_ID and SYSTEM_NAMES_ID. The other lookup names are
	 * normalized into their fields but take no part in the where clause.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		if (m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

		if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key DEVICE_ID not found");

		htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

		if (m_SystemNamesId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");

		htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		return DBQueryAssistant.performDelete("T_RES_BACKEND_CONTROLLER", con, htWhereClause);
	}

	/**
	 * Builds the where clause from the two key columns of htinput only. Other entries are
	 * normalized in place but do not narrow the delete.
	 */
	public int delete(DBConnection con,Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null) 
			htinput.put(getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
			throw new SQLException(" ERROR: key DEVICE_ID not found");

		htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)
			throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");

		htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 

		return DBQueryAssistant.performDelete("T_RES_BACKEND_CONTROLLER", con, htWhereClause);
	}

	/**
	 * Loads the row keyed by this object's DEVICE_ID and SYSTEM_NAMES_ID into its own fields via
	 * setFields. Returns true when a row was found; otherwise it returns false and leaves the
	 * fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if (m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		if (m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		if (m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

		if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key DEVICE_ID not found");

		htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

		if (m_SystemNamesId == Short.MIN_VALUE)
			throw new SQLException("ERROR: key SYSTEM_NAMES_ID not found");

		htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 

		boolean res = false;
		DBResultSet DBrs  = null;
		try {
			// If performRetrieve throws, DBrs stays null and the finally block has nothing to
			// close.
			DBrs  = DBQueryAssistant.performRetrieve("T_RES_BACKEND_CONTROLLER", con, htWhereClause, null);
			// Only the first row is read, and any further matches are ignored.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closes the statement behind the result set even when next() or setFields throws.
			if(DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static counterpart that builds its own local where clause, leaving no shared instance tables
	 * involved. Returns a new object for the first matching row, or null when none matches.
	 * htinput is normalized in place like in the other Hashtable methods.
	 */
	public static BackendController retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		BackendController el = null;

		if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null) 
			htinput.put(getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
			throw new SQLException(" ERROR: key DEVICE_ID not found");

		htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) == null)
			throw new SQLException(" ERROR: key SYSTEM_NAMES_ID not found");

		htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), htinput.get(getColumnInfo("SYSTEM_NAMES_ID")));

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table"); 

		DBResultSet DBrs  = null;
		try {
			DBrs  = DBQueryAssistant.performRetrieve("T_RES_BACKEND_CONTROLLER", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new BackendController();
				el.setFields(con, DBrs);
			}	
		} finally {
			if(DBrs!=null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Bulk update with SET and WHERE tables chosen by the caller, both normalized in place.
	 * Neither table has to contain the key columns, so one call can change many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null) 
			htinput.put(getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) 
			htWhereClause.put(getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));

		return DBQueryAssistant.performUpdate("T_RES_BACKEND_CONTROLLER", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row that matches the where table after normalizing it in place. Unlike delete,
	 * it requires no key columns, so the match can cover many rows.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
		if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),
					String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) 
			htWhereClause.put(getColumnInfo("VENDOR_ID"),
					String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));

		return DBQueryAssistant.performDelete("T_RES_BACKEND_CONTROLLER", con, htWhereClause);
	}

	/**
	 * Fills all fields from the current result-set row. Each name lookup reads the m_ ID field
	 * right after its setter call, so each ID setter must stay before its lookup. Because the
	 * names are set here, a later insert, update, delete or retrieve on this object converts them
	 * back to IDs, overriding any ID set directly afterwards.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setBackendControllerId(DBrs.getInt("BACKEND_CONTROLLER_ID"));
		setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
		setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));
		setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
		setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
		setDeviceId(DBrs.getString("DEVICE_ID"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setNodeWwn(DBrs.getString("NODE_WWN"));
		setWwpnPathCount(DBrs.getString("WWPN_PATH_COUNT"));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setVendorId(DBrs.getShort("VENDOR_ID"));
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		setOwningSubsystemId(DBrs.getInt("OWNING_SUBSYSTEM_ID"));
		setReferencedSubsystemId(DBrs.getInt("REFERENCED_SUBSYSTEM_ID"));
		setPortWwns(DBrs.getString("PORT_WWNS"));
	}

}
