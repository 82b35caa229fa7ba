package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Object for database-Table: T_RES_SWITCH_BLADE.
 * <br>Objects of this class can be used to store information about switch
 * blades.<br>
 */
public class SwitchBlade extends TResSwitchBladeTable {

	/**
	 * Vendor name. When it is non-null, insert, update, delete and retrieve resolve it to an id
	 * and overwrite m_VendorId with that id.
	 */
	private String m_VendorId_str;
	
	/**
	 * Set Vendor Name
	 */
	public void setVendor(String el) {
		m_VendorId_str = el;
	}
	
	/**
	 * Get Vendor Name
	 */
	public String getVendor() {
		return m_VendorId_str;
	}
	
	/**
	 * Model name. When it is non-null, the same methods resolve it and overwrite m_ModelId,
	 * whether or not m_ModelId was set already.
	 */
	private String m_ModelId_str;
	
	/**
	 * Set Model Name
	 */
	public void setModel(String el) {
		m_ModelId_str = el;
	}
	
	/**
	 * Get Model Name
	 */
	public String getModel() {
		return m_ModelId_str;
	}
	
	/**
	 * Cursor over T_RES_SWITCH_BLADE rows. Vendor and model names in the where clause are turned
	 * into ids before the query runs.
	 */
	public static class SwitchBladeCursor extends DBCursor
	{
		/**
		 * getAttributes refills this one shared instance on every call. A reference kept from an
		 * earlier call therefore changes when the cursor moves; getObject returns a new object
		 * instead.
		 */
		private SwitchBlade element = new SwitchBlade();
		private DBConnection con;
		/**
		 * 
		 * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
		 */
		public SwitchBlade getObject() throws java.sql.SQLException {
			SwitchBlade el = null;
			if(DBrs!=null) {
				el= new SwitchBlade();				
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		public SwitchBlade getAttributes() throws java.sql.SQLException {
			if(DBrs!=null) {
				element.setFields(con, DBrs);				
				return element;
			}
			else 
				return null;
		}
		
		/**
		 * Rewrites the caller's hashtable in place, and the same table object is returned.
		 * VENDOR_ID and MODEL_ID values must be name Strings, or the cast throws
		 * ClassCastException. Each name is replaced by its id as a string, so a name that resolves
		 * to 7 becomes "7". Passing the same table in again would treat "7" as a name.
		 */
		private static Hashtable normalize(DBConnection con,
				Hashtable htWhereClause) throws java.sql.SQLException {
			if (htWhereClause == null) {
				return null;
			}

			if (htWhereClause.get(TResSwitchBladeTable.getColumnInfo("VENDOR_ID")) != null) {
				htWhereClause.put(TResSwitchBladeTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.
						VendorGetID(con, (String) htWhereClause.get(TResSwitchBladeTable.getColumnInfo("VENDOR_ID")))));	
			}
			if (htWhereClause.get(TResSwitchBladeTable.getColumnInfo("MODEL_ID")) != null) {
				htWhereClause.put(TResSwitchBladeTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.
						ModelGetID(con, (String) htWhereClause.get(TResSwitchBladeTable.getColumnInfo("MODEL_ID")))));	
			}
				
			return htWhereClause;
		}

		/**
		 * Constructor for the object with SwitchBlade.
		 * @param con DBConnection.
		 * @param htWhereClause java.util.Hashtable containing all Keys which Value is not null like &lt;"TableName.ColumnName"&gt;&lt;"value"&gt;.
		 * @param columns java.util.Vector containing String set columns that should be selected like &lt;"TableName.ColumnName&gt;". 
		 * @exception java.sql.SQLException if a database-access error occurs.
		 */
		public SwitchBladeCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws java.sql.SQLException {
			// normalize runs inside the super call's arguments, so the cursor is built on ids
			// rather than names. The caller's table is changed before the query is issued.
			super("T_RES_SWITCH_BLADE", con, normalize(con,
					htWhereClause), columns);
			this.con = con;
		}
	}

	public static SwitchBladeCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns)
			throws java.sql.SQLException {
		return new SwitchBladeCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Constructor for the object with SwitchBlade.
	 */
	public SwitchBlade() {
		super();
		clear();
	}

	/**
	 * Constructor for the object with SwitchBlade.
	 */
	public SwitchBlade(int SwitchBladeId, short VendorId,
			String SerialNumber, String Slot, short SwitchBladeTypeId,
			short ModelId, String SwitchWwn, String FirmwareRevision,
			Timestamp UpdateTimestamp, short Detectable,
			int OperationalStatus, short ConsolidatedStatus,
			short PropagatedStatus, int StartIndex, short AckStatus) {
		super();
		clear();

		m_SwitchBladeId = SwitchBladeId;
		m_VendorId = VendorId;
		m_SerialNumber = SerialNumber;
		m_Slot = Slot;
		m_SwitchBladeTypeId = SwitchBladeTypeId;
		m_ModelId = ModelId;
		m_SwitchWwn = SwitchWwn;
		m_FirmwareRevision = FirmwareRevision;
		m_UpdateTimestamp = UpdateTimestamp;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_StartIndex = StartIndex;
		m_AckStatus = AckStatus;
	}


	/**
	 * Puts all non-primary key values of TResSwitchBladeTable into the <i>htColsAndValues</i>
	 * hashtable that have a value different from the invalid marker values.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// Each field is written only when it differs from its unset marker: Integer.MIN_VALUE for
		// int fields, -32768 (Short.MIN_VALUE) for short fields, and the DBConstants markers for
		// Strings and Timestamps. A field equal to its marker is left out of the statement
		// entirely, so it is never set to null.
		if (m_SwitchBladeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_BLADE_ID"),
					String.valueOf(m_SwitchBladeId));

		// String and Timestamp markers are compared by reference with !=. Only the marker instance
		// itself counts as unset; an equal but distinct String is written.
		if (m_Slot != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SLOT"), m_Slot);

		if (m_SwitchBladeTypeId != -32768)
			htColsAndValues.put(getColumnInfo("SWITCH_BLADE_TYPE_ID"),
					String.valueOf(m_SwitchBladeTypeId));

		if (m_ModelId != -32768)
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String
					.valueOf(m_ModelId));

		if (m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);

		if (m_FirmwareRevision != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FIRMWARE_REVISION"),
					m_FirmwareRevision);

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
					m_UpdateTimestamp);

		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String
					.valueOf(m_Detectable));

		if (m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),
					String.valueOf(m_OperationalStatus));

		if (m_ConsolidatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
					String.valueOf(m_ConsolidatedStatus));

		if (m_PropagatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
					String.valueOf(m_PropagatedStatus));

		if (m_StartIndex != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_INDEX"), String
					.valueOf(m_StartIndex));

		if (m_AckStatus != -32768)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String
					.valueOf(m_AckStatus));

	}

	/**
	 * Inserts the data from this entry SwitchBlade into the database table
	 * T_RES_SWITCH_BLADE. Requires all primary keys for this table to be set.
	 * 
	 * @param con
	 *            DBConnection.
	 * @return <i>true</i> if insert operation is successful
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	@Override
	public boolean insert(DBConnection con) throws java.sql.SQLException {
		// Clears the inherited column table so values from an earlier call on this object do not
		// leak into this insert.
		boolean retVal = false;
		htColsAndValues.clear();
		
		// The vendor and model names override the numeric ids. This has to happen before the
		// VENDOR_ID check, so that a name alone is enough to satisfy the key.
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
				
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
				
		// -32768 means VENDOR_ID was never set and no vendor name was given either.
		if (m_VendorId == -32768)
			throw new java.sql.SQLException(
					"ERROR: key VENDOR_ID not found");
		htColsAndValues.put(getColumnInfo("VENDOR_ID"), String
				.valueOf(m_VendorId));

		// SERIAL_NUMBER is the second primary key column. Insert, update, delete and retrieve all
		// require it.
		if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
			throw new java.sql.SQLException(
					"ERROR: key SERIAL_NUMBER not found");
		htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);

		// Primary keys go in first, then every set non-key field. SWITCH_BLADE_ID is written only
		// when it is not Integer.MIN_VALUE.
		setNonKeyValues(htColsAndValues);
		retVal = DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE", con,
				htColsAndValues);
		return retVal;
	}

	/**
	 * Inserts new entry to T_RES_SWITCH_BLADE database table with the
	 * column-value pairs specified in <i>htinput</i>, which has column names
	 * specified as keys.
	 * 
	 * This method overrides the inherited insert() method and
	 * should be used when the foreign key VendorID is being inserted as Vendor
	 * name as it requires a DBConnection object. Requires all primary keys for
	 * this table to be set.
	 * 
	 * @param con
	 *            DBConnection.
	 * @param htinput
	 *            java.util.Hashtable{#getColumnInfo(String)
	 *            table.columnName(key):String value(values)}.
	 * @return <i>true</i> if insert operation is successful
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)
			throws java.sql.SQLException {
		// htinput is changed in place. Vendor and model names become id strings before the insert
		// runs.
		if (con != null && htinput != null) {
			//Normalizing input htinput for string keys if any
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"), String
						.valueOf(Normalizer.VendorGetID(con, (String) htinput
								.get(getColumnInfo("VENDOR_ID")))));
			}
			
			if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"), String
						.valueOf(Normalizer.ModelGetID(con, (String) htinput
								.get(getColumnInfo("MODEL_ID")))));
			}

			// This check runs after normalization, so only the key's presence matters.
			// String.valueOf never returns null, so a resolved name always passes.
			if (htinput.get(getColumnInfo("VENDOR_ID")) == null)
				throw new java.sql.SQLException(
						" ERROR: key VENDOR_ID not found");
			if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null)
				throw new java.sql.SQLException(
						" ERROR: key SERIAL_NUMBER not found");
			return DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE", con,
					htinput);

		} else {
			throw new java.sql.SQLException("ERROR invalid input");
		}
	}

	/**
	 * Updates entry to T_RES_SWITCH_BLADE table.
	 * 
	 * This method takes in an entry object and updates a corresponding database
	 * entry with the same primary keys . All properties that have values
	 * different from the invalid marker values are updated with these values.
	 * Requires all primary keys for this table to be set.
	 * 
	 * @param con
	 *            DBConnection.
	 * @return int specifying the number of entries updated
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	@Override
	public int update(DBConnection con) throws java.sql.SQLException {
		// Both tables are cleared first. The where clause holds only the two primary keys, and the
		// SET list holds only fields that are set, so this call never changes the keys themselves.
		int rows_affected = 0;
		htColsAndValues.clear();
		htWhereClause.clear();
			
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
				
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
				
		if (m_VendorId == -32768)
			throw new java.sql.SQLException(
					"ERROR: key VENDOR_ID not found");
		htWhereClause.put(getColumnInfo("VENDOR_ID"), String
				.valueOf(m_VendorId));

		if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
			throw new java.sql.SQLException(
					"ERROR: key SERIAL_NUMBER not found");
		htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);

		// setNonKeyValues can add SWITCH_BLADE_ID to the SET list. The row is still found only by
		// VENDOR_ID and SERIAL_NUMBER.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");

		rows_affected = DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE",
				con, htColsAndValues, htWhereClause);

		return rows_affected;
	}

	/**
	 * Updates entry to T_RES_SWITCH_BLADE table.
	 * 
	 * This method overrides the inherited update() method and
	 * should be used when the foreign key VendorID is being updated as Vendor
	 * name as it requires a DBConnection object. Requires all primary keys for
	 * this table to be set.
	 * 
	 * @param con
	 *            DBConnection.
	 * @param htinput
	 *            java.util.Hashtable{#getColumnInfo(String)
	 *            table.columnName(key):String value(value)}.
	 * @return int specifying the number of entries updated
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput)
			throws java.sql.SQLException {
		// The keys are read from htinput after normalization. htinput itself becomes the SET list,
		// so the key columns are also written back with the same values.
		if (con != null && htinput != null) {
			htWhereClause.clear();
			//Normalizing input htinput for string keys if any
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"), String
						.valueOf(Normalizer.VendorGetID(con, (String) htinput
								.get(getColumnInfo("VENDOR_ID")))));
			}
			
			if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"), String
						.valueOf(Normalizer.ModelGetID(con, (String) htinput
								.get(getColumnInfo("MODEL_ID")))));
			}

			// setting value for primary key VENDOR_ID from input.
			if (htinput.get(getColumnInfo("VENDOR_ID")) == null)
				throw new java.sql.SQLException(
						" ERROR: key VENDOR_ID not found");
			else 
				htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput
						.get(getColumnInfo("VENDOR_ID")));
			
			// setting value for primary key SERIAL_NUMBER from input.
			if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null)
				throw new java.sql.SQLException(
						" ERROR: key SERIAL_NUMBER not found");
			else 
				htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput
						.get(getColumnInfo("SERIAL_NUMBER")));

			// check that primary keys have been set
			if (htWhereClause.size() == 0)
				throw new java.sql.SQLException(
						"Method does not work as no primary keys are specified for this table");

			// htinput is passed whole, and every column in it is updated, including the primary
			// keys.
			return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE", con,
					htinput, htWhereClause);
		} else {
			throw new java.sql.SQLException("ERROR invalid input");
		}
	}

	/**
	 * Delete entry from T_RES_SWITCH_BLADE table.
	 * 
	 * This method takes in an entry object and deletes the corresponding
	 * database entry with the same primary keys. Requires all primary keys for
	 * this table to be set.
	 * 
	 * @param con
	 *            DBConnection.
	 * @return int specifying number of rows deleted
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	@Override
	public int delete(DBConnection con) throws java.sql.SQLException {
		// Only the where clause is built here. Model normalization also runs, although MODEL_ID
		// plays no part in the delete.
		int rows_affected = 0;
		htWhereClause.clear();
		
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
				
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
				
		if (m_VendorId == -32768)
			throw new java.sql.SQLException("ERROR: key VENDOR_ID not found");
		htWhereClause.put(getColumnInfo("VENDOR_ID"), String
				.valueOf(m_VendorId));
		if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
			throw new java.sql.SQLException(
					"ERROR: key SERIAL_NUMBER not found");
		htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");

		rows_affected = DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE",
				con, htWhereClause);
		return rows_affected;
	}

	/**
	 * Delete entry from T_RES_SWITCH_BLADE table.
	 * 
	 * This method overrides the inherited delete() method and
	 * should be used when the foreign key VENDOR_ID is being specified as Vendor
	 * name as it requires a DBConnection object. Requires all primary keys for
	 * this table to be set.
	 * 
	 * @param con
	 *            DBConnection.
	 * @param htinput
	 *            java.util.Hashtable{#getColumnInfo(String)
	 *            table.columnname(key):String value(value)}.
	 * @return int specifying number of rows deleted
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput)
			throws java.sql.SQLException {
		// Every column in htinput other than VENDOR_ID and SERIAL_NUMBER is ignored when choosing
		// which rows to delete.
		if (con != null && htinput != null) {
			htWhereClause.clear();
			//Normalizing input htinput for string keys if any
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"), String
						.valueOf(Normalizer.VendorGetID(con, (String) htinput
								.get(getColumnInfo("VENDOR_ID")))));
			}
			
			if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"), String
						.valueOf(Normalizer.ModelGetID(con, (String) htinput
								.get(getColumnInfo("MODEL_ID")))));
			}

			// setting value for primary key VENDOR_ID from input.
			if (htinput.get(getColumnInfo("VENDOR_ID")) == null)
				throw new java.sql.SQLException(
						" ERROR: key VENDOR_ID not found");
			else 
				htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput
						.get(getColumnInfo("VENDOR_ID")));

			// setting value for primary key SERIAL_NUMBER from input.
			if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null)
				throw new java.sql.SQLException(
						" ERROR: key SERIAL_NUMBER not found");
			else 
				htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput
						.get(getColumnInfo("SERIAL_NUMBER")));
			
			// check that primary keys have been set
			if (htWhereClause.size() == 0)
				throw new java.sql.SQLException(
						"Method does not work as no primary keys are specified for this table");
			
			return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE", con, htWhereClause);
		} else {
			throw new java.sql.SQLException("ERROR invalid input");
		}
	}

	/**
	 * Retrieves an entry from the T_RES_SWITCH_BLADE table where the primary keys
	 * match the keys specified for this object. Requires all primary keys for
	 * this table to be set.
	 * 
	 * @param con
	 *            DBConnection.
	 * @return boolean specifying <i>true</i> if a matching entry was found
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws java.sql.SQLException {
		// On a match, setFields overwrites every field of this object, including m_VendorId_str
		// and m_ModelId_str, with the stored values.
		htWhereClause.clear();
		
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
				
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
				
		if (m_VendorId == -32768)
			throw new java.sql.SQLException(
					"ERROR: key VENDOR_ID not found");
		htWhereClause.put(getColumnInfo("VENDOR_ID"), String
				.valueOf(m_VendorId));

		if (m_SerialNumber == DBConstants.INVALID_STRING_VALUE)
			throw new java.sql.SQLException(
					"ERROR: key SERIAL_NUMBER not found");
		htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);

		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException(
					"Method does not work as no primary keys are specified for this table");
		
		// DBrs stays null if performRetrieve throws, which is why the finally block checks for
		// null. Closing the statement in finally releases it even when next() or setFields throws.
		// Only the first matching row is used.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE", con,
					htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Single retrieve from Switch Blade Table. This method requires a
	 * DBConnection object when the VENDOR_ID is passed in as a Vendor name. The
	 * primary keys for the table have to be specified in the <i>htinput</i>
	 * hashtable. If they are not, an exception is thrown.
	 * 
	 * If more than one row is retrieved by this query, use the
	 * static getCursor method instead.
	 * @param con
	 *            DBConnection.
	 * @param htinput
	 *            java.util.Hashtable with the primary key values.
	 * @return retrieved SwitchBlade object, or <i>null</i> if none matched
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	public static SwitchBlade retrieve(DBConnection con, Hashtable htinput)
			throws java.sql.SQLException {
		// A new where-clause table is used, so no shared state is touched. htinput itself is still
		// normalized in place.
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
			SwitchBlade el = null;
			//Normalizing input htinput for string keys if any
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"), String
						.valueOf(Normalizer.VendorGetID(con, (String) htinput
								.get(getColumnInfo("VENDOR_ID")))));
			}
			
			if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"), String
						.valueOf(Normalizer.ModelGetID(con, (String) htinput
								.get(getColumnInfo("MODEL_ID")))));
			}

			// setting value for primary key VENDOR_ID from input.
			if (htinput.get(getColumnInfo("VENDOR_ID")) == null) {
				throw new java.sql.SQLException(
					" ERROR: key VENDOR_ID not found");
			} else {
				htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput
						.get(getColumnInfo("VENDOR_ID")));
			}

			if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null) {
				throw new java.sql.SQLException(
						" ERROR: key SERIAL_NUMBER not found");
			} else {
				htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput
						.get(getColumnInfo("SERIAL_NUMBER")));
			}

			// check that keys have been set
			if (htWhereClause.size() == 0)
				throw new java.sql.SQLException(
						"Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE", con,
						htWhereClause, null);
				// Returns null when no row matches. Any further rows are ignored.
				if (DBrs.next()) {
					el = new SwitchBlade();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}			
			return el;
		} else {
			throw new java.sql.SQLException("ERROR invalid input");
		}		
	}

	/**
	 * Update SwitchBlades according to the Hashtable
	 * <i>htinput</i> and <i>htWhereClause</i>.
	 * 
	 * @param con
	 *            DBConnection.
	 * @param htinput
	 *            java.util.Hashtable with columns to be updated.
	 * @param htWhereClause
	 *            java.util.Hashtable for where condition.
	 * @return the number of rows updated.
	 * @exception java.sql.SQLException
	 *                if a database-access error occurs.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws java.sql.SQLException {
		// Both tables are normalized in place. Neither table is required to contain a primary key,
		// so the where clause decides how many rows change.
		if (con != null && htinput != null && htWhereClause != null) {
			//Normalizing input htinput for string keys if any
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
				htinput.put(getColumnInfo("VENDOR_ID"), String
						.valueOf(Normalizer.VendorGetID(con, (String) htinput
								.get(getColumnInfo("VENDOR_ID")))));
			}
			
			if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
				htinput.put(getColumnInfo("MODEL_ID"), String
						.valueOf(Normalizer.ModelGetID(con, (String) htinput
								.get(getColumnInfo("MODEL_ID")))));
			}

			//Normalizing if(any) VENDOR_ID and MODEL_ID in Where Clause
			if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String
						.valueOf(Normalizer
								.VendorGetID(con, (String) htWhereClause
										.get(getColumnInfo("VENDOR_ID")))));
			}
			
			if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
				htWhereClause.put(getColumnInfo("MODEL_ID"), String
						.valueOf(Normalizer
								.ModelGetID(con, (String) htWhereClause
										.get(getColumnInfo("MODEL_ID")))));
			}

			return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE", con,
					htinput, htWhereClause);
		} else {
			throw new java.sql.SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes every row matching htWhereClause. The table is normalized in place, and a null table
	 * or connection throws.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws java.sql.SQLException {
		if (con != null && htWhereClause != null) {
			//Normalizing if(any) VENDOR_ID and MODEL_ID in Where Clause
			if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String
						.valueOf(Normalizer
								.VendorGetID(con, (String) htWhereClause
										.get(getColumnInfo("VENDOR_ID")))));
			}
			
			if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
				htWhereClause.put(getColumnInfo("MODEL_ID"), String
						.valueOf(Normalizer
								.ModelGetID(con, (String) htWhereClause
										.get(getColumnInfo("MODEL_ID")))));
			}

			return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE", con,
					htWhereClause);
		} else {
			throw new java.sql.SQLException("ERROR invalid input");
		}
	}

	/**
	 * Set objects attributes
	 */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Field order matters. The vendor and model name lookups read m_VendorId and m_ModelId, so
        // those ids must be set from the row first.
        setSwitchBladeId(DBrs.getInt("SWITCH_BLADE_ID"));
        setVendorId(DBrs.getShort("VENDOR_ID"));
        // Sets the vendor name as well. A later insert, update, delete or retrieve on this object
        // re-resolves the id from that name rather than reading m_VendorId.
        setVendor(Normalizer.VendorGetName(con, m_VendorId));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setSlot(DBrs.getString("SLOT"));
        setSwitchBladeTypeId(DBrs.getShort("SWITCH_BLADE_TYPE_ID"));
        setModelId(DBrs.getShort("MODEL_ID"));
        setModel(Normalizer.ModelGetName(con, m_ModelId));     
        setSwitchWwn(DBrs.getString("SWITCH_WWN"));
        setFirmwareRevision(DBrs.getString("FIRMWARE_REVISION"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setStartIndex(DBrs.getInt("START_INDEX"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
    }

}
