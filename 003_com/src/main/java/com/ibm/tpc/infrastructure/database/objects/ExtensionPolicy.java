package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TExtensionPolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The objects hierarchy offers you an "object oriented approach"
 * to access the database. 
 * Each object represents a database table, this way you can access db elements. 
 * All Objects can:-
 * <ul>
 * <li>retrieve one instance of themself.
 * <li>insert an instance of themself.
 * <li>delete an instance of themself.
 * <li>update an instance of themself.
 * <li>delete all records similar to themself (e.g. DELETE FROM MYTABLE WHERE COL1 = 'VALUE1'). 
 * <li>update all records similar to themself (e.g. UPDATE FROM MYTABLE SET COL1 = 'VALUE1' WHERE COL2 = 'VALUE2'). 
 * </ul>
 * The main philosophy of the Objects is the following:-
 * <ul>
 * <li>Write less code
 * <li>Concise
 * </ul>
 * 
 * @see TExtensionPolicyTable
 */

public class ExtensionPolicy extends TExtensionPolicyTable {

	/**
	 * Cursor for the object hierarchy, it is to be used when querying the database. 
	 * after creating the cursor you can iterate through the retrieved data and
	 * access each row through getObject() or getAttributes().
	 * 
	 * @param con the connection object which contains the transaction id for this client.
	 * @param htWhereClause the Hashtable of keys and their values for the records you query.
	 * @param columns Vector of columns to select.
	 * @exception SQLException exception thrown if anything wrong goes with the SQL Query,
	 * 			it holds sql codes and error messages to describe the error.
	 */		
	static public class ExtensionPolicyCursor extends DBCursor {
		/**
		 * Reused by getAttributes() for every row, so each call overwrites the fields of this same
		 * instance.
		 */
		private ExtensionPolicy element = new ExtensionPolicy();
		private DBConnection con;

		public ExtensionPolicyCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_EXTENSION_POLICY", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new ExtensionPolicy from the current row, so the caller may keep it after the
		 * cursor moves on. Returns null while there is no result set.
		 */
		public ExtensionPolicy getObject() throws SQLException {
			ExtensionPolicy el = null;
			if (DBrs != null) {
				el = new ExtensionPolicy();
				el.setFields(con, DBrs);
			}
			return el;		
		}

		/**
		 * Fills and returns the shared element instead of allocating a new one. A reference kept
		 * from an earlier row will show the later row's values once this is called again. Returns
		 * null while there is no result set.
		 */
		public ExtensionPolicy getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;			
		}	

	}

	/**
	 * Creates a cursor instance to iterate through a result.
	 *
	 * @param con The DBConnection object which contains the transaction id for this client.     
	 * @param htWhereClause A hashtable containing the column values that must be used to identify the rows to be retrieved for your result set.
	 * @param columns the vector of columns which will be returned.
	 * @return the cursor object to iterate rows.
	 *
	 * @see DBCursor
	 */	
	public static ExtensionPolicyCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException {
		return new ExtensionPolicyCursor(con, htWhereClause, columns);
	}

	/**
	 * Constructors for this object.
	 */
	public ExtensionPolicy() {
		// call clear method to initialise values.
		clear();
	}

	/**
	 * Constructor with all attributes passed in.
	 */
	public ExtensionPolicy(int PolicyId, String ProvisionLun, String ProvisionScope, String ModelFsLun, int ExtendAmt, String ExtendAmtUnit, String ExtendAmtType, int MaxCapacity, String MaxCapacityUnit, String AssignLun, int AssignLunLimit, String CreateLun, int CreateLunSize, String CreateLunUnit, String AutoExtend, int TriggerAmt, String TriggerAmtUnit, String LogOnly){
		// call clear method to initialize values.
		clear();

		// The assignments run after clear(), so any value passed here replaces the value clear()
		// set.
		m_PolicyId = PolicyId;
		m_ProvisionLun = ProvisionLun;
		m_ProvisionScope = ProvisionScope;
		m_ModelFsLun = ModelFsLun;
		m_ExtendAmt = ExtendAmt;
		m_ExtendAmtUnit = ExtendAmtUnit;
		m_ExtendAmtType = ExtendAmtType;
		m_MaxCapacity = MaxCapacity;
		m_MaxCapacityUnit = MaxCapacityUnit;
		m_AssignLun = AssignLun;
		m_AssignLunLimit = AssignLunLimit;
		m_CreateLun = CreateLun;
		m_CreateLunSize = CreateLunSize;
		m_CreateLunUnit = CreateLunUnit;
		m_AutoExtend = AutoExtend;
		m_TriggerAmt = TriggerAmt;
		m_TriggerAmtUnit = TriggerAmtUnit;
		m_LogOnly = LogOnly;
	}

	/* (non-javadoc)
	 * Method helper to fill htcolsandvalues with the post values of the non-key column objects. 
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE marks an int field that has not been set, so that column is left out
		// of the hashtable. A real value of Integer.MIN_VALUE therefore can never be written.
		if (m_PolicyId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
		}

		// This compares references, not contents. Only the DBConstants.INVALID_STRING_VALUE
		// instance itself is skipped; an equal string built elsewhere would still be put.
		if (m_ProvisionLun != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROVISION_LUN"), m_ProvisionLun);
		}

		if (m_ProvisionScope != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PROVISION_SCOPE"), m_ProvisionScope);
		}

		if (m_ModelFsLun != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("MODEL_FS_LUN"), m_ModelFsLun);
		}

		// Int columns go in as their decimal text, for example 250 is put as "250".
		if (m_ExtendAmt != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("EXTEND_AMT"), String.valueOf(m_ExtendAmt));
		}

		if (m_ExtendAmtUnit != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("EXTEND_AMT_UNIT"), m_ExtendAmtUnit);
		}

		if (m_ExtendAmtType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("EXTEND_AMT_TYPE"), m_ExtendAmtType);
		}

		if (m_MaxCapacity != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_CAPACITY"), String.valueOf(m_MaxCapacity));
		}

		if (m_MaxCapacityUnit != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("MAX_CAPACITY_UNIT"), m_MaxCapacityUnit);
		}

		if (m_AssignLun != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ASSIGN_LUN"), m_AssignLun);
		}

		if (m_AssignLunLimit != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ASSIGN_LUN_LIMIT"), String.valueOf(m_AssignLunLimit));
		}

		if (m_CreateLun != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CREATE_LUN"), m_CreateLun);
		}

		if (m_CreateLunSize != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CREATE_LUN_SIZE"), String.valueOf(m_CreateLunSize));
		}

		if (m_CreateLunUnit != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CREATE_LUN_UNIT"), m_CreateLunUnit);
		}

		if (m_AutoExtend != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("AUTO_EXTEND"), m_AutoExtend);
		}

		if (m_TriggerAmt != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TRIGGER_AMT"), String.valueOf(m_TriggerAmt));
		}

		if (m_TriggerAmtUnit != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TRIGGER_AMT_UNIT"), m_TriggerAmtUnit);
		}

		if (m_LogOnly != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("LOG_ONLY"), m_LogOnly);
		}

	}

	/* (non-Javadoc)
	 * Inserts this ExtensionPolicy to the database.
	 */	
	public boolean insert(DBConnection con) throws SQLException {
		// clear hashtable from previous rows.
		htColsAndValues.clear();

		// firstly set the non keys values.
		setNonKeyValues(htColsAndValues);

		// The insert holds only the columns set on this object. Columns still holding their unset
		// marker are not in htColsAndValues at all.
		return DBQueryAssistant.performInsert("T_EXTENSION_POLICY", con,
				htColsAndValues);

	}

	/* (non-Javadoc)
	 * Inserts user defined values to the database.
	 */	
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException {

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performInsert("T_EXTENSION_POLICY", con,
				htinput);

	}

	/* (non-Javadoc)
	 * Updates this ExtensionPolicy to the database.
	 */	
	public int update(DBConnection con) throws SQLException {
		// clear hashtables fo previous rows.
		htColsAndValues.clear();
		// Both shared hashtables are cleared first, so values from an earlier call on this object
		// do not carry over into this statement.
		htWhereClause.clear();

		// firstly set the non keys values.
		setNonKeyValues(htColsAndValues);

		// the table has no primary keys, so the where clause stays empty.
		if (htWhereClause.size() == 0) {
			// Nothing puts an entry into htWhereClause after it is cleared above, so this check is
			// reached with an empty clause.
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_EXTENSION_POLICY", con,
				htColsAndValues, htWhereClause);

	}

	/* (non-Javadoc)
	 * Updates user defined values to the database.
	 */	
	public int update(DBConnection con, Hashtable htinput)
	throws SQLException {

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// clear hashtable fo previous rows.
		htWhereClause.clear();

		// htWhereClause was just cleared and nothing adds to it, so its size here is 0.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_EXTENSION_POLICY", con,
				htinput, htWhereClause);

	}

	/* (non-Javadoc)
	 * Deletes this ExtensionPolicy instance from the Database.
	 */
	public int delete(DBConnection con) throws SQLException {
		// clear hashtable fo previous rows.
		htWhereClause.clear();

		// The where clause is empty at this point, the same as in update().
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_EXTENSION_POLICY", con,
				htWhereClause);

	}

	/* (non-Javadoc)
	 * Deletes user defined values from the Database.
	 */
	public int delete(DBConnection con, Hashtable htinput)
	throws SQLException {

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// clear hashtable fo previous rows.
		htWhereClause.clear();

		// htinput is checked for null but not read, because the clause is emptied just above.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_EXTENSION_POLICY", con,
				htWhereClause);

	}


	/* (non-javadoc)
	 * Retrieves a ExtensionPolicy record from the database.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		// clear hashtable for previous rows
		htWhereClause.clear();

		// The where clause is empty here, so the query below is not reached through this path.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try {
			// perform retrieve
			DBrs = DBQueryAssistant.performRetrieve("T_EXTENSION_POLICY", con,
					htWhereClause, null);

			// fill attributes from the first row only.
			while (DBrs.next()) {

				// Only the first row fills this object. Any further matching rows are ignored.
				setFields(con, DBrs);
				res = true;

				break;
			}

		} finally {
			if (DBrs != null) {
				// The statement is closed even when next() or setFields throws, so it is not left
				// open on the connection.
				DBrs.getStatement().close();
			}
		}

		// Returns false when no row matched; the fields then keep their earlier values.
		return res;
	}


	/* (non-javadoc)
	 * Retrieves records from the database.
	 */
	public static ExtensionPolicy retrieve(DBConnection con, Hashtable htinput) 
	throws SQLException {

		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		// create a new hashtable for Where clause.
		Hashtable htWhereClause = new Hashtable();

		// Stays null when no row matches, and that null is what the method returns.
		ExtensionPolicy el = null;

		// The new hashtable has no entries and htinput is not read into it, so its size is 0 here.
		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		// allocate the result set object.
		DBResultSet DBrs = null;
		try {

			// perform the retrieve.
			DBrs = DBQueryAssistant.performRetrieve("T_EXTENSION_POLICY", con,
					htWhereClause, null);

			// iterate through the result and fill attributes.   
			while (DBrs.next()) {

				el = new ExtensionPolicy();
				el.setFields(con, DBrs);

				// only the first row is used, even if several match.
				break;

			}

		} finally {
			if (DBrs != null) {
				// Runs whether the loop ended normally or by an exception.
				DBrs.getStatement().close();
			}
		}

		return el;
	}

	/* (non-Javadoc)
	 * Updates user defined values to the database.
	 */	
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {

		// The caller's htWhereClause is passed through unchanged. Its entries alone decide which
		// rows are updated.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_EXTENSION_POLICY", con,
				htinput, htWhereClause);

	}


	/* (non-Javadoc)
	 * Deletes user defined values from the Database.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException {

		// Every row matching htWhereClause is deleted. This method adds no key check of its own.
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_EXTENSION_POLICY", con,
				htWhereClause);

	}


	/**
	 * Copies every column of the current row, by name, into this object through its setters.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException {
		setPolicyId(DBrs.getInt("POLICY_ID"));
		setProvisionLun(DBrs.getString("PROVISION_LUN"));
		setProvisionScope(DBrs.getString("PROVISION_SCOPE"));
		setModelFsLun(DBrs.getString("MODEL_FS_LUN"));
		setExtendAmt(DBrs.getInt("EXTEND_AMT"));
		setExtendAmtUnit(DBrs.getString("EXTEND_AMT_UNIT"));
		setExtendAmtType(DBrs.getString("EXTEND_AMT_TYPE"));
		setMaxCapacity(DBrs.getInt("MAX_CAPACITY"));
		setMaxCapacityUnit(DBrs.getString("MAX_CAPACITY_UNIT"));
		setAssignLun(DBrs.getString("ASSIGN_LUN"));
		setAssignLunLimit(DBrs.getInt("ASSIGN_LUN_LIMIT"));
		setCreateLun(DBrs.getString("CREATE_LUN"));
		setCreateLunSize(DBrs.getInt("CREATE_LUN_SIZE"));
		setCreateLunUnit(DBrs.getString("CREATE_LUN_UNIT"));
		setAutoExtend(DBrs.getString("AUTO_EXTEND"));
		setTriggerAmt(DBrs.getInt("TRIGGER_AMT"));
		setTriggerAmtUnit(DBrs.getString("TRIGGER_AMT_UNIT"));
		setLogOnly(DBrs.getString("LOG_ONLY"));

	}

}
