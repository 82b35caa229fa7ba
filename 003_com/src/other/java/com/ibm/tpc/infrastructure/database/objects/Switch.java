package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a table object class for table object T_RES_SWITCH.
 *
 * <p>This represents the basic switch record object.</p>
 */
public class Switch extends TResSwitchTable
{
	// member variables that contain the string identification of VENDOR and MODEL
	//   when retrieving entries from the database, the vendor/model names are
	//   looked up from the VENDOR_ID and MODEL_ID values.
	//   When storing entries, the names, if set, are converted to VENDOR_ID/MODEL_ID.
    private String m_VendorId_str;
    /**
     * Name strings take precedence over the numeric ids: insert, update, delete and retrieve
     * overwrite m_VendorId and m_ModelId from these whenever they are non-null.
     */
    private String m_ModelId_str;

	// getter and setter methods for the string representation of vendor/model attributes
	public void setVendor(String el)      {m_VendorId_str = el;};
	public String getVendor()             {return m_VendorId_str;};
	public void setModel(String el)       {m_ModelId_str = el;};
	public String getModel()              {return m_ModelId_str;};

	/**
	 *  Cursor object for returning  Switch object by looping through
	 *  the resultset.
	 */
	public static class SwitchCursor extends DBCursor
	{
		private Switch element = new Switch();
		private DBConnection con   ;

		/**
		 *  normalize()
		 *  <ul>
		 *  <li>Normalizes the vendor and model names to their ids in incoming where clauses on select statements</li>
		 *  </ul>
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)  throws SQLException {
			// A null where clause is passed through unchanged, so the cursor gets null rather than
			// an empty table.
			if(htWhereClause==null) return null;

			// VendorStr defined?
			if (htWhereClause.get(TResSwitchTable.getColumnInfo("VENDOR_ID")) != null) {
				// VendorStr found, we normalize it and put it as a VendorId
				htWhereClause.put(
					TResSwitchTable.getColumnInfo("VENDOR_ID"),
					String.valueOf(
						Normalizer.VendorGetID(
							con,
							(String)htWhereClause.get(TResSwitchTable.getColumnInfo("VENDOR_ID"))
						)
					)
				);
			}

			// ModelStr defined?
			if (htWhereClause.get(TResSwitchTable.getColumnInfo("MODEL_ID")) != null) {
				// ModelStr found, we normalize it and put it as a ModelId
				htWhereClause.put(
					TResSwitchTable.getColumnInfo("MODEL_ID"),
					String.valueOf(
						Normalizer.ModelGetID(
							con,
							(String)htWhereClause.get(TResSwitchTable.getColumnInfo("MODEL_ID"))
						)
					)
				);
			}
			// The caller's table is changed in place. A VENDOR_ID or MODEL_ID entry goes in as a
			// name and comes out as the id in string form. Any value that is not a String fails
			// the cast.
			return htWhereClause;
		}

		/**
		 * Constructor.
		 * @param	con DBConnection.
		 * @param	htWhereClause Hashtable having condition for retrieval
		 * @param	columns vector of columns to retrieve.
		 */
		public SwitchCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
					// normalize is static because it has to run inside the super() argument list,
					// before this object exists. Names become ids before the base cursor builds
					// its query.
					super("T_RES_SWITCH", con, normalize(con, htWhereClause), columns);
					this.con = con;
		}

		/**
		 * getObject method returns the current object pointed to by the cursor.
		 * @return Switch which is the current object or null if no such object.
		 */
		public Switch getObject() throws SQLException
		{
			// Each call builds a fresh Switch, so objects returned earlier keep their values as
			// the cursor moves.
			Switch el = null;

			if (DBrs != null)
			{
				el = new Switch();
				el.setFields (con, DBrs);
			}
			return el;
		}

		/**
		 *  getAttributes method sets the  attributes of a Switch object
		 *  at the cursor's current position.
		 *  @return Switch which is the current object or null if no such object.
		 */
		public Switch getAttributes() throws SQLException
		{
			// Unlike getObject, this fills the one shared element on every call. A reference kept
			// from an earlier row changes when the cursor moves.
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}

	}

	/**
	 *  Returns a Cursor on which you can access the Switch objects
	 *  @param DBConnection con is the database connection for which you want to iterate.
	 *  @param Hashtable htWhereClause is the hashtable of colnames and values they should take to return a subset
	 *  @param Vector columns is the vector of columns for which you want to get values, null means all
	 *  @return The cursor object is returned
	 */
	public static SwitchCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new SwitchCursor(con, htWhereClause, columns);
	}

	/**
	 * Creates a blank record.
	 */
	public Switch() {
		// Fields not given a value keep whatever clear() sets, which setNonKeyValues reads as
		// unset.
		clear();
	}

/**
 * This constructor accepts values for all columns from the parameter list
 */
	public Switch(
		String 		SwitchWwn,
		int			SwitchId,
		short		VendorId,
		short		ModelId,
		String 		ParentSwitchWwn,
		String 		SerialNumber,
		String 		Description,
		String 		Contact,
		String 		Location,
		String 		IpAddress,
		String 		DisplayName,
		String 		LogicalName,
		String 		Domain,
		String 		ManagementId,
		String 		MgmtTelAddr,
		String 		MgmtSnmpAddr,
		String 		MgmtUrlAddr,
		String 		Version,
		short		Detectable,
		int			OperationalStatus,
		short		ConsolidatedStatus,
		short		PropagatedStatus,
		Timestamp	ChangedTimestamp,
		Timestamp	UpdateTimestamp,
		String 		UserAttrib1,
		String 		UserAttrib2,
		String 		UserAttrib3,
		short		Mode,
		String 		UserProvidedLocation,
		Timestamp	LastProbeTime,
		short		AckStatus
	)
	{
		// Every column is assigned below. clear() still runs first, so fields this class has
		// beyond the parameter list start from a known state.
		clear();
		m_SwitchWwn = SwitchWwn;
		m_SwitchId = SwitchId;
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_ParentSwitchWwn = ParentSwitchWwn;
		m_SerialNumber = SerialNumber;
		m_Description = Description;
		m_Contact = Contact;
		m_Location = Location;
		m_IpAddress = IpAddress;
		m_DisplayName = DisplayName;
		m_LogicalName = LogicalName;
		m_Domain = Domain;
		m_ManagementId = ManagementId;
		m_MgmtTelAddr = MgmtTelAddr;
		m_MgmtSnmpAddr = MgmtSnmpAddr;
		m_MgmtUrlAddr = MgmtUrlAddr;
		m_Version = Version;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_ChangedTimestamp = ChangedTimestamp;
		m_UpdateTimestamp = UpdateTimestamp;
		m_UserAttrib1 = UserAttrib1;
		m_UserAttrib2 = UserAttrib2;
		m_UserAttrib3 = UserAttrib3;
		m_Mode = Mode;
		m_UserProvidedLocation = UserProvidedLocation;
		m_LastProbeTime = LastProbeTime;
		m_AckStatus = AckStatus;
	}

/**
 * Puts every non-key column that holds a valid value into the given table.
 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Each column is skipped while it holds its unset marker: Integer.MIN_VALUE for int,
		// -32768 (Short.MIN_VALUE) for short, and the DBConstants INVALID values for strings and
		// timestamps. A real value equal to a marker can never be written. Strings and timestamps
		// are compared by reference, so only the marker object itself counts as unset.
		if ( m_SwitchId != Integer.MIN_VALUE)
		{ htColsAndValues.put( getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId )); }
		if ( m_VendorId != -32768)
		{ htColsAndValues.put( getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId )); }
		if ( m_ModelId != -32768)
		{ htColsAndValues.put( getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId )); }
		if ( m_ParentSwitchWwn != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("PARENT_SWITCH_WWN"), m_ParentSwitchWwn ); }
		if ( m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("SERIAL_NUMBER"), m_SerialNumber ); }
		if ( m_Description != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("DESCRIPTION"), m_Description ); }
		if ( m_Contact != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("CONTACT"), m_Contact ); }
		if ( m_Location != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("LOCATION"), m_Location ); }
		if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("IP_ADDRESS"), m_IpAddress ); }
		if ( m_DisplayName != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("DISPLAY_NAME"), m_DisplayName ); }
		if ( m_LogicalName != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("LOGICAL_NAME"), m_LogicalName ); }
		if ( m_Domain != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("DOMAIN"), m_Domain ); }
		if ( m_ManagementId != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("MANAGEMENT_ID"), m_ManagementId ); }
		if ( m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("MGMT_TEL_ADDR"), m_MgmtTelAddr ); }
		if ( m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("MGMT_SNMP_ADDR"), m_MgmtSnmpAddr ); }
		if ( m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("MGMT_URL_ADDR"), m_MgmtUrlAddr ); }
		if ( m_Version != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("VERSION"), m_Version ); }
		if ( m_Detectable != -32768)
		{ htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable )); }
		if ( m_OperationalStatus != Integer.MIN_VALUE)
		{ htColsAndValues.put( getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus )); }
		if ( m_ConsolidatedStatus != -32768)
		{ htColsAndValues.put( getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus )); }
		if ( m_PropagatedStatus != -32768)
		{ htColsAndValues.put( getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus )); }
		if ( m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{ htColsAndValues.put( getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp ); }
		if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{ htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp ); }
		if ( m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("USER_ATTRIB1"), m_UserAttrib1 ); }
		if ( m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("USER_ATTRIB2"), m_UserAttrib2 ); }
		if ( m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("USER_ATTRIB3"), m_UserAttrib3 ); }
		if ( m_Mode != -32768)
		{ htColsAndValues.put( getColumnInfo("MODE"), String.valueOf(m_Mode )); }
		if ( m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
		{ htColsAndValues.put( getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation ); }
		if ( m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
		{ htColsAndValues.put( getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime ); }
		if ( m_AckStatus != -32768)
		{ htColsAndValues.put( getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus )); }
	}

/**
 * This method can be used to add a new record.
 */

	@Override
	public boolean insert(DBConnection con) throws SQLException {

		// The shared column table is cleared so nothing carries over from an earlier call on this
		// object.
		htColsAndValues.clear();

		/* Vendor/Model string to id mapping */
		if (m_VendorId_str != null) {
			// The lookup result replaces any id set directly, so setting a vendor name wins over
			// setVendorId.
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// SWITCH_WWN is the key and is always required. Every other column is optional and is left
		// out when unset.
		if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
		{throw new SQLException("ERROR: key SWITCH_WWN not found"); }
		htColsAndValues.put( getColumnInfo("SWITCH_WWN"), m_SwitchWwn );
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_SWITCH", con, htColsAndValues);
	}

	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con== null || htinput ==null) {
			throw new SQLException("ERROR invalid input");
		}

		// vendor and model names in the input are replaced
		//  by their VENDOR_ID and MODEL_ID values
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			// The caller's table is rewritten in place, with the name replaced by the id as a
			// string. A second call with the same table would pass an id where a name is expected.
			htinput.put(
				getColumnInfo("VENDOR_ID"),
				String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID"))))
			);
		}
		if (htinput.get(getColumnInfo("MODEL_ID"))  != null) {
			htinput.put(
				getColumnInfo("MODEL_ID"),
				String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID"))))
			);
		}

		// Only the presence of the key is checked, not its value.
		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
			throw new SQLException(	" ERROR: key SWITCH_WWN not found");
		}
		return DBQueryAssistant.performInsert("T_RES_SWITCH",con, htinput);
	}

/**
 * This method can be used to modify record.
 */

	@Override
	public int update(DBConnection con) throws SQLException {

		// Both shared tables are cleared so that a previous insert or update leaves no columns or
		// conditions behind.
		htColsAndValues.clear();
		htWhereClause.clear();

		/* Vendor/Model string to id mapping */
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key SWITCH_WWN not found");
		}
		// The key goes only into the where clause. setNonKeyValues never writes SWITCH_WWN, so
		// this update cannot change a record's key.
		htWhereClause.put( getColumnInfo("SWITCH_WWN"), m_SwitchWwn );

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the row count from performUpdate. Zero means no record with this SWITCH_WWN
		// matched.
		return DBQueryAssistant.performUpdate("T_RES_SWITCH", con, htColsAndValues, htWhereClause);
	}

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con== null || htinput ==null)
		{
			throw new SQLException("ERROR invalid input");
		}

		// Only the where clause is cleared. The caller's table supplies the SET values unchanged,
		// SWITCH_WWN included, so the key is written back with its own value.
		htWhereClause.clear();

		// vendor and model names in the input are replaced
		//  by their VENDOR_ID and MODEL_ID values
		if ( htinput.get(getColumnInfo("VENDOR_ID") ) != null)
		{
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID") ) != null)
		{
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
		}

		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null)
		{throw new SQLException(" ERROR: key SWITCH_WWN not found"); }
		// The key value is copied from the input, so the same SWITCH_WWN acts as both the
		// condition and a set value.
		htWhereClause.put( getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")) );

		if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_SWITCH", con, htinput, htWhereClause);
	}

/**
 * This method can be used to delete record
 */

	@Override
	public int delete(DBConnection con) throws SQLException {

		htWhereClause.clear();

		/* Vendor/Model string to id mapping */
		if (m_VendorId_str != null) {
			// Names are turned into ids even though delete matches on SWITCH_WWN alone. This keeps
			// the id fields in step with the names after the call.
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
		{throw new SQLException("ERROR: key SWITCH_WWN not found"); }
		htWhereClause.put( getColumnInfo("SWITCH_WWN"), m_SwitchWwn );

		if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_SWITCH", con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con==null || htinput==null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		// vendor and model names in the input are replaced
		//  by their VENDOR_ID and MODEL_ID values
		if ( htinput.get(getColumnInfo("VENDOR_ID") ) != null) {
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID") ) != null) {
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
		}

		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		}

		// Only SWITCH_WWN is used to match. Any other columns in htinput do not narrow the delete.
		htWhereClause.put( getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")) );

		if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_SWITCH", con, htWhereClause);
	}

/**
 * This method can be used to retrieve a single record
 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();

		/* Vendor/Model string to id mapping */
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
		{throw new SQLException("ERROR: key SWITCH_WWN not found"); }
		htWhereClause.put( getColumnInfo("SWITCH_WWN"), m_SwitchWwn );

		if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// res stays false when no row matches, and the object's fields are then left as they were.
		boolean res = false;
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH", con, htWhereClause, null);
			// Only the first row is read. SWITCH_WWN is the key, so at most one row is expected.
			if (DBrs.next())
			{
				setFields (con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed even when next() or setFields throws. It is skipped only
			// when performRetrieve itself failed.
			if (DBrs!=null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Returns null when no row matches. The caller's htinput is rewritten in place, as in the
	 * other variants.
	 */
	public static Switch retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con== null || htinput ==null) {
			throw new SQLException("ERROR invalid input");
		}
		// A local where clause is used because this method is static and has no instance table.
		Hashtable htWhereClause = new Hashtable();
		Switch el =null;

		// vendor and model names in the input are replaced
		//  by their VENDOR_ID and MODEL_ID values
		if ( htinput.get(getColumnInfo("VENDOR_ID") ) != null) {
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID") ) != null) {
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
		}

		if (htinput.get(getColumnInfo("SWITCH_WWN")) == null) {
			throw new SQLException(" ERROR: key SWITCH_WWN not found");
		}
		htWhereClause.put( getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")) );

		if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH", con, htWhereClause, null);
            if (DBrs.next())
			{
				el = new Switch();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs!=null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

/**
 * This method is used to update the table for the records that
 * match the where clause
 */

	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// The where clause does not have to name SWITCH_WWN, so one call can update many rows.
		if (con== null || htinput ==null || htWhereClause ==null)
		{
			throw new SQLException("ERROR invalid input");
		}

		// normalize vendor/model in both the input and the where clause
		if ( htinput.get(getColumnInfo("VENDOR_ID") ) != null)
		{
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if ( htinput.get(getColumnInfo("MODEL_ID") ) != null)
		{
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
		}
		// The where clause is normalized as well, so callers pass vendor and model names in both
		// tables.
		if ( htWhereClause.get(getColumnInfo("VENDOR_ID") ) != null)
		{
			htWhereClause.put( getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
		if ( htWhereClause.get(getColumnInfo("MODEL_ID") ) != null)
		{
			htWhereClause.put( getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}

		return DBQueryAssistant.performUpdate("T_RES_SWITCH", con, htinput, htWhereClause);
	}

/**
 * This method is used to delete records in the table that match the
 * where clause.
 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// Any set of columns can act as the condition here, and every matching row is deleted.
		if (con== null || htWhereClause ==null) {
			throw new SQLException("ERROR invalid input");
		}

		if ( htWhereClause.get(getColumnInfo("VENDOR_ID") ) != null)
		{
			htWhereClause.put( getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
		if ( htWhereClause.get(getColumnInfo("MODEL_ID") ) != null)
		{
			htWhereClause.put( getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}

		return DBQueryAssistant.performDelete("T_RES_SWITCH", con, htWhereClause);
	}

/**
 * This method can be used to set the fields from the values in the
 * current result set
 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setSwitchWwn(DBrs.getString("SWITCH_WWN"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		// The id has to be set before the name lookup, because the lookup reads m_VendorId.
		setVendorId(DBrs.getShort("VENDOR_ID"));
		// look up the vendor name for the id
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		// The same order applies to the model: id first, then the name from m_ModelId. After a
		// read, both the names and the ids are filled in.
		setModelId(DBrs.getShort("MODEL_ID"));
		// look up the model name for the id
		setModel(Normalizer.ModelGetName(con, m_ModelId));
		setParentSwitchWwn(DBrs.getString("PARENT_SWITCH_WWN"));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setContact(DBrs.getString("CONTACT"));
		setLocation(DBrs.getString("LOCATION"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setLogicalName(DBrs.getString("LOGICAL_NAME"));
		setDomain(DBrs.getString("DOMAIN"));
		setManagementId(DBrs.getString("MANAGEMENT_ID"));
		setMgmtTelAddr(DBrs.getString("MGMT_TEL_ADDR"));
		setMgmtSnmpAddr(DBrs.getString("MGMT_SNMP_ADDR"));
		setMgmtUrlAddr(DBrs.getString("MGMT_URL_ADDR"));
		setVersion(DBrs.getString("VERSION"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setChangedTimestamp(DBrs.getTimestamp("CHANGED_TIMESTAMP"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
		setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
		setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
		setMode(DBrs.getShort("MODE"));
		setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}
}
