/*
 * Maps rows of the T_RES_SWITCH_BLADE_SNAPSHOT table to objects, adding symbolic vendor and model
 * names on top of the inherited column fields. Before any database access, the names are turned
 * into short ids through Normalizer, and when a row is read the ids are turned back into names.
 * The instance methods build column maps from the object's fields, skip any field that still
 * equals its "unset" sentinel, and require the key columns SNAPSHOT_ID, VENDOR_ID and
 * SERIAL_NUMBER. The Hashtable overloads and static methods do the same on caller maps, rewriting
 * their vendor and model entries in place. The nested cursor walks query results, and all SQL goes
 * through DBQueryAssistant.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Whenever a symbolic name is non-null, the instance methods insert, update, delete and retrieve
 * overwrite the matching numeric id with the looked-up value, so the name wins over any id set
 * directly.
 */
public class SwitchBladeSnapshot extends TResSwitchBladeSnapshotTable
{
	// Symbolic names of the vendor and model, converted to their ids on DB access
	private String m_VendorId_str;
	private String m_ModelId_str;

	// Symbolic vendor name
	public void setVendor(String el) { m_VendorId_str = el; }
	// Symbolic vendor name
	public String getVendor() { return m_VendorId_str; }


	// Symbolic model name
	public void setModel(String el) { m_ModelId_str = el; }
	// Symbolic model name
	public String getModel() { return m_ModelId_str; }

	// Cursor returning SwitchBladeSnapshot objects
	public static class SwitchBladeSnapshotCursor extends DBCursor
	{
		/**
		 * The single reused object handed out by getAttributes; each call refills it, so an
		 * earlier returned reference changes along with it.
		 */
		private SwitchBladeSnapshot element;
		/**
		 * Kept so setFields can run the Normalizer id-to-name lookups for each row.
		 */
		private DBConnection con;

		/**
		 * Rewrites the caller's map in place: a VENDOR_ID or MODEL_ID entry holding a name is
		 * replaced by String.valueOf of its short id. For example, a name whose id is 12 becomes
		 * the string "12". Afterwards the map holds ids rather than names.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
		{
			// A null where clause passes straight through as null to the superclass.
			if (htWhereClause != null)
			{
			    // Need to convert symbolic VendorId to its short value
			    if(htWhereClause.get(TResSwitchBladeSnapshotTable.getColumnInfo("VENDOR_ID")) != null)
			    	htWhereClause.put(TResSwitchBladeSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(
			    	Normalizer.VendorGetID(con, (String)htWhereClause.get(TResSwitchBladeSnapshotTable.getColumnInfo("VENDOR_ID")))
			    	));

			    // Need to convert symbolic ModelId to its short value
			    if(htWhereClause.get(TResSwitchBladeSnapshotTable.getColumnInfo("MODEL_ID")) != null)
			    	htWhereClause.put(TResSwitchBladeSnapshotTable.getColumnInfo("MODEL_ID"), String.valueOf(
			    	Normalizer.ModelGetID(con, (String)htWhereClause.get(TResSwitchBladeSnapshotTable.getColumnInfo("MODEL_ID")))
			    	));

				// Returns the same map instance it was given, now normalized.
				return htWhereClause;
			}
			else
				return null;
		}

		public SwitchBladeSnapshotCursor(DBConnection con,
			Hashtable htWhereClause,
			Vector columns) throws SQLException
		{
			// normalize is static and called inside the super(...) argument because nothing may
			// run before the superclass constructor, yet the where clause must already hold ids
			// when the superclass receives it.
			super("T_RES_SWITCH_BLADE_SNAPSHOT", con, normalize(con, htWhereClause), columns);

			// Allocated once per cursor so that getAttributes can avoid creating an object per
			// row.
			this.element = new SwitchBladeSnapshot();
			this.con = con;
		}

		/**
		 * Builds a new, independent object from the current row of the inherited DBrs, or returns
		 * null when there is no result set. Use this when results must be kept across rows.
		 */
		public SwitchBladeSnapshot getObject() throws SQLException
		{
			SwitchBladeSnapshot el = null;

			if(DBrs!=null)
			{
				el = new SwitchBladeSnapshot();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Refills the shared element from the current row and returns it, or returns null when
		 * DBrs is null. Every call returns the same reference, so callers must copy the values
		 * they want to keep before advancing.
		 */
		public SwitchBladeSnapshot getAttributes() throws SQLException
		{
			SwitchBladeSnapshot el = null;

			if(DBrs!=null)
			{
				element.setFields(con, DBrs);
				el = element;
			}

			return el;
		}
	}

	/**
	 * Convenience factory; the where clause passed in is normalized in place by the cursor
	 * constructor.
	 */
	public static SwitchBladeSnapshotCursor getCursor(DBConnection con,
		Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new SwitchBladeSnapshotCursor(con, htWhereClause, columns);
	}

	/* ----- constructors ----- */
	public SwitchBladeSnapshot()
	{
		super();
		// clear() runs right after super() so that fields start from the state clear() sets, which
		// the sentinel comparisons in the DB methods are checked against.
		clear();
	}

	/**
	 * Sets numeric vendor and model ids directly; the symbolic names stay null, so the DB methods
	 * use VendorId and ModelId exactly as given.
	 */
	public SwitchBladeSnapshot(int SnapshotId, int SwitchBladeId, short VendorId, 
		String SerialNumber, String Slot, short SwitchBladeTypeId,
		short ModelId, String SwitchWwn, String FirmwareRevision,
		Timestamp UpdateTimestamp, short Detectable, int OperationalStatus,
		short ConsolidatedStatus, short PropagatedStatus, int StartIndex,
		int SnapshotToId, short AckStatus)
	{
		super();
		clear();

		// Attributes initialization
		m_SnapshotId = SnapshotId;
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
		m_SnapshotToId = SnapshotToId;
		m_AckStatus = AckStatus;
	}

	/* ----- non DB methods ----- */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Adds each non-key column whose field differs from its sentinel (MIN_VALUE for numbers,
		// the DBConstants invalid values for strings and timestamps). Numbers are stored as
		// strings. String and timestamp checks use != reference comparison, so only the sentinel
		// object itself counts as unset. The key columns are left to the callers.
		if(m_SwitchBladeId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(m_SwitchBladeId));
		if(m_Slot!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SLOT"), m_Slot);
		if(m_SwitchBladeTypeId!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_BLADE_TYPE_ID"), String.valueOf(m_SwitchBladeTypeId));
		if(m_ModelId!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
		if(m_SwitchWwn!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
		if(m_FirmwareRevision!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FIRMWARE_REVISION"), m_FirmwareRevision);
		// The timestamp is put as a Timestamp object, not converted to a string like the numeric
		// columns.
		if(m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if(m_Detectable!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if(m_OperationalStatus!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if(m_ConsolidatedStatus!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if(m_PropagatedStatus!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if(m_StartIndex!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("START_INDEX"), String.valueOf(m_StartIndex));
		if(m_SnapshotToId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if(m_AckStatus!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	}

	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an inherited, reused map; clearing it keeps entries from an earlier
		// call out of this insert.
		htColsAndValues.clear();

		// Convert the symbolic value for Vendor and Model Ids
		// to their short representation
		if ( m_VendorId_str != null ) {
			// The lookup runs before the key checks, so setting only the vendor name is enough to
			// satisfy the VENDOR_ID key.
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}

		if ( m_ModelId_str != null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// Need to check primarys
		if(m_SnapshotId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		// Checked after conversion, so this fails only when neither a name nor an id was supplied.
		if(m_VendorId!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		else throw new SQLException("ERROR: key VENDOR_ID not found");
		if(m_SerialNumber!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		else throw new SQLException("ERROR: key SERIAL_NUMBER not found");

		// Set non-pkey values
		setNonKeyValues(htColsAndValues);

		// Execute the insert
		return DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Converts vendor and model names inside the caller's map, then inserts every entry of that
	 * map as a column. The map is changed in place and is not validated beyond the presence of the
	 * three keys.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");

		// Convert the symbolic VendorId to its short representation
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(
			Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		// Convert the symbolic ModelId to its short representation
		if(htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(
				Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

		// Key presence is tested after conversion, so a symbolic VENDOR_ID already counts because
		// it now holds its id string.
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		if(htinput.get(getColumnInfo("VENDOR_ID"))==null)
			throw new SQLException(" ERROR: key VENDOR_ID not found");
		if(htinput.get(getColumnInfo("SERIAL_NUMBER"))==null)
			throw new SQLException(" ERROR: key SERIAL_NUMBER not found");

		return DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE_SNAPSHOT", con, htinput);
	}

	/**
	 * The three key values go only into the where clause, and setNonKeyValues fills the SET list.
	 * A successful update therefore never changes the keys, and it touches only the non-sentinel
	 * columns.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// Both inherited maps are cleared because either one could still hold entries from an
		// earlier insert, update, delete or retrieve.
		htWhereClause.clear();

		// Convert the symbolic value of VendorId and ModelId
		// to their short representation
		if ( m_VendorId_str != null ) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if ( m_ModelId_str != null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// Need to check primarys
		if(m_SnapshotId!=Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if(m_VendorId!=Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		else throw new SQLException("ERROR: key VENDOR_ID not found");
		if(m_SerialNumber!=DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		else throw new SQLException("ERROR: key SERIAL_NUMBER not found");

		// Set non-pkey values
		setNonKeyValues(htColsAndValues);

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Copies the key values from htinput into the where clause but passes htinput itself as the
	 * SET list, so the keys are also written back with their own values, along with every other
	 * entry in the map.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ( (con==null) || (htinput==null))
			throw new SQLException("ERROR invalid input");

		// Only the where map is cleared here; the column values come from htinput, not from
		// htColsAndValues.
		htWhereClause.clear();

		// Convert the symbolic VendorId to its short representation
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(
			Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		// Convert the symbolic ModelId to its short representation
		if(htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(
			Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

		// Need to check primarys
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))!=null)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		else throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		if(htinput.get(getColumnInfo("VENDOR_ID"))!=null)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
		else throw new SQLException(" ERROR: key VENDOR_ID not found");
		if(htinput.get(getColumnInfo("SERIAL_NUMBER"))!=null)
			htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
		else throw new SQLException(" ERROR: key SERIAL_NUMBER not found");

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the single row identified by the three key fields; the symbolic names are resolved
	 * first so the vendor name can supply VENDOR_ID.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		// Convert the symbolic value of VendorId and ModelId 
		// to their short representation
		if ( m_VendorId_str != null ) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if ( m_ModelId_str != null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// Need to check primarys
		if(m_SnapshotId!=Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if(m_VendorId!=Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		else throw new SQLException("ERROR: key VENDOR_ID not found");
		if(m_SerialNumber!=DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		else throw new SQLException("ERROR: key SERIAL_NUMBER not found");

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Same key checks as the map-based update, but only the key entries are used; any other
	 * entries in htinput are converted but then ignored.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// Convert the symbolic VendorId to its short representation
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(
			Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		// Convert the symbolic ModelId to its short representation
		if(htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(
			Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

		// Need to check primarys
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))!=null)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		else throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		if(htinput.get(getColumnInfo("VENDOR_ID"))!=null)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
		else throw new SQLException(" ERROR: key VENDOR_ID not found");
		if(htinput.get(getColumnInfo("SERIAL_NUMBER"))!=null)
			htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
		else throw new SQLException(" ERROR: key SERIAL_NUMBER not found");

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Loads this object from the row matching its key fields and returns true. When no row matches
	 * it returns false and leaves the fields as they were.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		// Convert the symbolic VendorId and ModelId to their short representation
		if ( m_VendorId_str != null ) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if ( m_ModelId_str != null ) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}

		// Need to check primarys
		if(m_SnapshotId!=Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if(m_VendorId!=Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		else throw new SQLException("ERROR: key VENDOR_ID not found");
		if(m_SerialNumber!=DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		else throw new SQLException("ERROR: key SERIAL_NUMBER not found");

		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;

		// The finally block closes the statement even if next() or setFields throws; DBrs stays
		// null when performRetrieve itself throws, hence the null test.
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE_SNAPSHOT",
			con, htWhereClause, null);

			// Only the first row is read. With all three key columns in the where clause at most
			// one row is expected.
			if( DBrs.next() ) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			if(DBrs!=null)
				DBrs.getStatement().close();
		}

		return res;
	}

	/**
	 * Static form that returns a new object for the first matching row, or null when none matches;
	 * the caller's map is rewritten in place during name conversion.
	 */
	public static SwitchBladeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con==null)||(htinput==null))
			throw new SQLException("ERROR invalid input");

		// A local map is used because a static method has no access to the inherited htWhereClause
		// field.
		Hashtable htWhereClause = new Hashtable();
		SwitchBladeSnapshot el = null;

		// Convert the symbolic VendorId to its short representation
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(
			Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		// Convert the symbolic ModelId to its short representation
		if(htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(
			Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

		// Need to check primarys
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))!=null)
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		else throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		if(htinput.get(getColumnInfo("VENDOR_ID"))!=null)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
		else throw new SQLException(" ERROR: key VENDOR_ID not found");
		if(htinput.get(getColumnInfo("SERIAL_NUMBER"))!=null)
			htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
		else throw new SQLException(" ERROR: key SERIAL_NUMBER not found");

		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE_SNAPSHOT",
			con, htWhereClause, null);

			if( DBrs.next() ) {
				el = new SwitchBladeSnapshot();
				el.setFields(con, DBrs);
			}
		}
		finally {
			if(DBrs!=null)
				DBrs.getStatement().close();
		}

		return el;
	}

	/**
	 * No key columns are required here, so the where clause can match any number of rows. Vendor
	 * and model names are converted in both maps, in place, and the count of affected rows comes
	 * back from performUpdate.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if((con==null)||(htinput==null)||(htWhereClause==null))
			throw new SQLException("ERROR invalid input");

		// Convert the symbolic VendorId in the input fields to its short representation
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(
			Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));

		// Convert the symbolic ModelId in the input fields to its short representation
		if(htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(
			Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));

		// Convert the symbolic VendorId in the where clause to its short representation
		if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(
			Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));

		// Convert the symbolic ModelId in the where clause to its short representation
		if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(
			Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));

		return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * Bulk delete with no key check; the where map, after name conversion, goes to performDelete
	 * unchanged, and the affected-row count is returned.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if((con==null)||(htWhereClause==null))
			throw new SQLException("ERROR invalid input");

		// Convert the symbolic VendorId in the where clause to its short representation
		if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(
			Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));

		// Convert the symbolic ModelId in the where clause to its short representation
		if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(
			Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));

		return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Reads each column by name from the current row. Every instance made by the cursor or by
	 * retrieve is filled through here, which is also what sets the symbolic names.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Retrieve the various values from the DB and set the attibutes
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSwitchBladeId(DBrs.getInt("SWITCH_BLADE_ID"));
		// The id must be set before the next line, because VendorGetName reads this.m_VendorId
		// rather than the result-set value.
		setVendorId(DBrs.getShort("VENDOR_ID"));
		// Symbolic vendor name for the retrieved vendor id
		setVendor(Normalizer.VendorGetName(con, this.m_VendorId));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setSlot(DBrs.getString("SLOT"));
		setSwitchBladeTypeId(DBrs.getShort("SWITCH_BLADE_TYPE_ID"));
		// Likewise, this must come before ModelGetName, which reads this.m_ModelId to derive the
		// model name.
		setModelId(DBrs.getShort("MODEL_ID"));
		// Symbolic model name for the retrieved model id
		setModel(Normalizer.ModelGetName(con, this.m_ModelId));
		setSwitchWwn(DBrs.getString("SWITCH_WWN"));
		setFirmwareRevision(DBrs.getString("FIRMWARE_REVISION"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setStartIndex(DBrs.getInt("START_INDEX"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}

}
