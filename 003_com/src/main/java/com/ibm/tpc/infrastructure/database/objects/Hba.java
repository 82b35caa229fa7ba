/*
 * Maps rows of the T_RES_HBA table to Hba objects and back, building on the column fields, setters
 * and the shared htColsAndValues and htWhereClause tables inherited from TResHbaTable. Vendor and
 * model are held both as numeric IDs and as names. The insert, update, delete and retrieve paths
 * and the cursor first turn names into IDs through Normalizer, and setFields turns stored IDs back
 * into names when a row is read. The instance methods build their key from HBA_WWN, HOST_ID and
 * NAME and refuse to run without all three, while the static variants take caller-supplied
 * hashtables and change their vendor and model entries in place. HbaCursor walks a filtered,
 * ordered result set and hands out each row as an Hba.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResHbaTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
    Class for representing T_RES_HBA tuples in Hba objects.
*/
public class Hba extends TResHbaTable
{
	/**
	 * Vendor name. When it is non-null, insert, update, delete and retrieve resolve it through
	 * Normalizer.VendorGetID and overwrite m_VendorId with the result, so the name wins over any
	 * ID set directly. setFields fills it back from the stored ID.
	 */
	private String m_VendorId_str; 
	public void setVendor(String vendor) { m_VendorId_str = vendor; }
	public String getVendor() { return m_VendorId_str; }

	/**
	 * Model name, handled like the vendor name: when non-null it is resolved through ModelGetID
	 * and replaces m_ModelId before any database call, and setFields refills it from the stored
	 * ID.
	 */
	private String m_ModelId_str; 
	public void setModel(String model) { m_ModelId_str = model; }
	public String getModel() { return m_ModelId_str; }

	/**
	 * Class for representing T_RES_HBA tuples in hba cursors. This class is a proxy
	 * for the original DBResultSet object. getObject builds a new object starting from
	 * the DBResultSet. Therefore it uses setFields, which is specialized for 
	 * T_RES_HBA objects.
	 */
	public static class HbaCursor extends DBCursor
	{
		/**
		 * Normalizes SQL WhereClauses substituting character string with 
		 * their IDs, when needed
		 */
		private static Hashtable normalize(DBConnection con, 
			Hashtable htWhereClause) throws SQLException
		{
			// A null filter passes through unchanged. A non-null table is changed in place, not
			// copied, so the caller sees the swapped values afterwards.
			if (htWhereClause==null) return null;
			// A VENDOR_ID entry comes in as a vendor name (cast to String) and is replaced by the
			// decimal string of its ID. For example, if VendorGetID returns 7 for the name, the
			// entry becomes "7". A non-String value there fails the cast.
			if (htWhereClause.get(TResHbaTable.getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(TResHbaTable.getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(TResHbaTable.getColumnInfo("VENDOR_ID")))));
			// Same name-to-ID swap for MODEL_ID, through ModelGetID.
			if (htWhereClause.get(TResHbaTable.getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(TResHbaTable.getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(TResHbaTable.getColumnInfo("MODEL_ID")))));
			return htWhereClause;
		}
		
		/** 
		 * This object always refers to the same tuple (last retrieved)
		 */
		private Hba element = new Hba();

		/**
		 * A reference to the connection, used by getObject and getAttributes.
		 */
		private DBConnection con;

		/**
		 * Constructor. Opens a cursor over the tuples in T_RES_HBA that
		 * verify the constraints in the hashtable htWhereClause
		 */
		public HbaCursor(DBConnection c, Hashtable htWhereClause, Vector order_by) throws SQLException
		{
			// Normalization runs inside the super call, before the superclass opens the cursor,
			// because the filter must already hold IDs; normalize is static because no instance
			// exists yet at that point.
			super("T_RES_HBA", c, normalize(c, htWhereClause), order_by);
			// Kept for setFields, which needs the connection to turn stored vendor and model IDs
			// back into names for each row.
			this.con = c;
		}

		/**
		 * A new object is returned at each invocation
		 */
		public Hba getObject() throws SQLException
		{
			// Stays null when DBrs is null, so callers get null rather than an empty Hba.
			Hba el=null;
			if (DBrs != null)
			{
				// A fresh Hba on each call means returned objects keep their values after the
				// cursor moves on. getAttributes, by contrast, reuses one instance.
				el = new Hba();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Access to the attributes of the current T_RES_HBA tuple. These
		 * values are overwritten after next(), since each new tuple is loaded
		 * inside the same element.
		 */
		public Hba getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				// Reloads the shared element from the current row. Any reference handed out
				// earlier sees the new values, because it is the same object.
				element.setFields(con, DBrs);
				return element;
			}
			// Null when DBrs is null, the same as getObject.
			return null;
		}
	}
	
	/**
	 * Retrieve the tuples in the T_RES_HBA table satisfying the conditions in htWhereClause.
         */
	public static HbaCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector sorted_by) throws SQLException
	{
		// Vendor and model entries in htWhereClause must be names, not IDs, because the cursor
		// constructor normalizes the caller's table in place.
		return new HbaCursor(con, htWhereClause, sorted_by);
	}
	
	/**
	 * The vendor and model name fields are left null, so no name lookup overrides the IDs on later
	 * writes.
	 */
	public Hba()
	{
		clear();
	}
	
	/**
	 * Takes vendor and model as IDs and leaves the name fields null, so later writes keep these
	 * IDs unless setVendor or setModel is called. Values equal to the unset markers (-32768 for
	 * shorts, Integer.MIN_VALUE for ints) are treated as absent by setNonKeyValues and by the key
	 * checks.
	 */
	public Hba(short VendorId, short ModelId, short ApiVersion, 
	String HbaWwn, int HbaId, String Name, String SerialNumber, 
	String DriverVersion, String DriverName, String RomVersion, 
	String HwVersion, String FirmwareVersion, int HostId, int LparId, 
	int IoEnclosureId, short Detectable, int OperationalStatus, 
	short ConsolidatedStatus, short PropagatedStatus, Timestamp UpdateTimestamp, 
	short AckStatus)
	{
		clear();
		m_VendorId = VendorId; m_ModelId = ModelId; 
		m_ApiVersion = ApiVersion; m_HbaWwn = HbaWwn; 
		m_HbaId = HbaId; m_Name = Name; 
		m_SerialNumber = SerialNumber; m_DriverVersion = DriverVersion; 
		m_DriverName = DriverName; m_RomVersion = RomVersion; 
		m_HwVersion = HwVersion; m_FirmwareVersion = FirmwareVersion; 
		m_HostId = HostId; m_LparId = LparId; 
		m_IoEnclosureId = IoEnclosureId; m_Detectable = Detectable; 
		m_OperationalStatus = OperationalStatus; m_ConsolidatedStatus = ConsolidatedStatus; 
		m_PropagatedStatus = PropagatedStatus; m_UpdateTimestamp = UpdateTimestamp; 
		m_AckStatus = AckStatus; 
	}

	/**
	 * Utility function adding column,value pairs to htColsAndValues
	 * for each non keys attribute filled in the current instance.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Each column is added only if its field differs from its unset marker: -32768 for short
		// fields, Integer.MIN_VALUE for int fields, and the DBConstants INVALID_STRING_VALUE and
		// INVALID_TIMESTAMP_VALUE objects, compared with != by reference. A field left unset is
		// omitted from the insert or update rather than written. Numbers are stored as decimal
		// strings, for example a short of 3 becomes "3".
		if (m_VendorId!=-32768)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		if (m_ModelId!=-32768)
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
		if (m_ApiVersion!=-32768)
			htColsAndValues.put(getColumnInfo("API_VERSION"), String.valueOf(m_ApiVersion));
		if (m_HbaId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
		if (m_SerialNumber!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		if (m_DriverVersion!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DRIVER_VERSION"), m_DriverVersion);
		if (m_DriverName!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DRIVER_NAME"), m_DriverName);
		if (m_RomVersion!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ROM_VERSION"), m_RomVersion);
		if (m_HwVersion!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("HW_VERSION"), m_HwVersion);
		if (m_FirmwareVersion!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
		if (m_LparId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LPAR_ID"), String.valueOf(m_LparId));
		if (m_IoEnclosureId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_ENCLOSURE_ID"), String.valueOf(m_IoEnclosureId));
		if (m_Detectable!=-32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_OperationalStatus!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if (m_ConsolidatedStatus!=-32768)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if (m_PropagatedStatus!=-32768)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		// The timestamp goes in as a Timestamp object, not as a string like the other columns.
		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_AckStatus!=-32768)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	}

	/**
	 * Inserts this element into T_RES_HBA.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an inherited instance table reused by insert and update, so it is
		// cleared first to drop columns left from an earlier call.
		htColsAndValues.clear();
		// Names are resolved to IDs before values are collected, so setNonKeyValues below writes
		// the IDs that come from the names.
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		// HBA_WWN, HOST_ID and NAME are required. A missing one aborts with SQLException before
		// the insert is sent, though the Normalizer lookups above have already run.
		if (m_HbaWwn == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key HBA_WWN not found");
		htColsAndValues.put(getColumnInfo("HBA_WWN"), m_HbaWwn);
		if (m_HostId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HOST_ID not found");
		htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		// Non-key columns are added after the keys, and unset ones are skipped.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_HBA", con, htColsAndValues);
	}

	/**
	 * Inserts a new tuple into T_RES_HBA.
	 * This method requires the insert keys to be present.
	 * @param htinput the hashtable containing pairs Column_Name,Value.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// The caller's table itself becomes the insert data: vendor and model names in it are
		// replaced by IDs in place.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		// Only the presence of the three keys is checked; their values are passed through as
		// given.
		if (htinput.get(getColumnInfo("HBA_WWN")) == null)
			throw new SQLException(" ERROR: key HBA_WWN not found");
		if (htinput.get(getColumnInfo("HOST_ID")) == null)
			throw new SQLException(" ERROR: key HOST_ID not found");
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		return DBQueryAssistant.performInsert("T_RES_HBA", con, htinput);
	}

	/**
	 * Updates T_RES_HBA with the attributes in this instance
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are reset. The keys go to htWhereClause and everything else goes to
		// htColsAndValues.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

		if (m_HbaWwn == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key HBA_WWN not found");
		htWhereClause.put(getColumnInfo("HBA_WWN"), m_HbaWwn);
		if (m_HostId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HOST_ID not found");
		htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		// Key columns appear only in the WHERE clause, not in the SET list, because
		// setNonKeyValues never adds them.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_HBA", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates the tuple in T_RES_HBA identified by the keys in htinput
	 * with the values in htinput.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only htWhereClause is reset here. htColsAndValues is not used, because htinput itself is
		// passed as the new values.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		if (htinput.get(getColumnInfo("HBA_WWN")) == null)
			throw new SQLException(" ERROR: key HBA_WWN not found");
		htWhereClause.put(getColumnInfo("HBA_WWN"), htinput.get(getColumnInfo("HBA_WWN")));
		if (htinput.get(getColumnInfo("HOST_ID")) == null)
			throw new SQLException(" ERROR: key HOST_ID not found");
		htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// htinput still holds the three key columns, so they are sent as values as well as used in
		// the WHERE clause.
		return DBQueryAssistant.performUpdate("T_RES_HBA", con, htinput, htWhereClause);
	}

	/**
	 * Updates the tuples in T_RES_HBA satisfying the conditions in htWhereClause 
	 * with the attributes in htinput.  
	 * @param con an open DBConnection.
	 * @param htinput The hashtable containing pairs (Column_Name,Value) to be set.
	 * @param htWhereClause The hashtable containing pairs (Search_Column_Name,Value).
	 * @return the number of tuples updated.
	 * @exception SQLException if the input is invalid or a database error occurs.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// This method is static, so htWhereClause here is the parameter, not the inherited field.
		// Both tables are changed in place.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		// The filter gets the same name-to-ID swap as the values, so callers give names in both.
		if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
			htWhereClause.put(getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
		// No key check is made, so the filter may match any number of rows; the return value is
		// the count from performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_HBA", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the tuple in T_RES_HBA associated to the current instance.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// Only htWhereClause is used for a delete. The vendor and model lookups below still run,
		// although neither ID is part of the key.
		htWhereClause.clear();
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		if (m_HbaWwn == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key HBA_WWN not found");
		htWhereClause.put(getColumnInfo("HBA_WWN"), m_HbaWwn);
		if (m_HostId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HOST_ID not found");
		htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// The delete is keyed by HBA_WWN, HOST_ID and NAME only; other fields of this instance do
		// not narrow it.
		return DBQueryAssistant.performDelete("T_RES_HBA", con, htWhereClause);
	}
	/**
	 * Delete from TResHba table
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only the three keys are copied into the WHERE clause. Other entries in htinput,
		// including the normalized vendor and model, do not narrow the delete.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		if (htinput.get(getColumnInfo("HBA_WWN")) == null)
			throw new SQLException(" ERROR: key HBA_WWN not found");
		htWhereClause.put(getColumnInfo("HBA_WWN"), htinput.get(getColumnInfo("HBA_WWN")));
		if (htinput.get(getColumnInfo("HOST_ID")) == null)
			throw new SQLException(" ERROR: key HOST_ID not found");
		htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_HBA", con, htWhereClause);
	}
	
	/**
	 * Deletes the tuples in T_RES_HBA that satisfy the constraints specified in the hashtable htWhereClause.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// Static bulk delete with no required key. Vendor and model names in the filter are
		// replaced by IDs in place before the delete runs.
		if (con == null ||  htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
			htWhereClause.put(getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
			htWhereClause.put(getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
		return DBQueryAssistant.performDelete("T_RES_HBA", con, htWhereClause);
	}

	/**
	 * Tries to load the attributes of the current T_RES_HBA tuple identified
	 * by the concatenation of the primary key attributes<br>
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Loads into this instance, so the three key fields must already be set.
		htWhereClause.clear();
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		if (m_HbaWwn == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key HBA_WWN not found");
		htWhereClause.put(getColumnInfo("HBA_WWN"), m_HbaWwn);
		if (m_HostId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key HOST_ID not found");
		htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// DBrs is declared outside the try so the finally block can close its statement.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_HBA", con, htWhereClause, null);
			// Only the first matching row is read into this object.
			if (DBrs.next() )
			{
				setFields(con, DBrs);
				// res stays false when no row matches, and the fields keep their previous values.
				res = true;
			}
		}
		finally
		{
			// The statement is closed even when setFields throws. If performRetrieve itself
			// throws, DBrs is still null and nothing is closed here.
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static form of retrieve. It uses a local where table instead of the inherited one and
	 * returns a new Hba, or null when no row matches; htinput's vendor and model entries are still
	 * swapped to IDs in place.
	 */
	public static Hba retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		Hba el=null;
		if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
			htinput.put(getColumnInfo("VENDOR_ID"), 
				String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		if (htinput.get(getColumnInfo("MODEL_ID")) != null)
			htinput.put(getColumnInfo("MODEL_ID"), 
				String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		if (htinput.get(getColumnInfo("HBA_WWN")) == null)
			throw new SQLException(" ERROR: key HBA_WWN not found");
		htWhereClause.put(getColumnInfo("HBA_WWN"), htinput.get(getColumnInfo("HBA_WWN")));
		if (htinput.get(getColumnInfo("HOST_ID")) == null)
			throw new SQLException(" ERROR: key HOST_ID not found");
		htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			// Only the three keys filter the lookup; other entries in htinput are ignored here.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_HBA", con, htWhereClause, null);
			if (DBrs.next() )
			{
				// A new object is built only when a row exists, so el stays null otherwise.
				el = new Hba();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Set the content of the attributes of the Hba object
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Order matters: each ID setter runs before its name lookup, because the lookup reads the
		// m_VendorId or m_ModelId value just set.
		setVendorId(DBrs.getShort("VENDOR_ID"));
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		setModelId(DBrs.getShort("MODEL_ID"));
		setModel(Normalizer.ModelGetName(con, m_ModelId));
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
		// UPDATE_TIMESTAMP is read as a Timestamp, matching how setNonKeyValues writes it.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}
}
