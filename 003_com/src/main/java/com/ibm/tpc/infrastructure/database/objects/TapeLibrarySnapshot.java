/*
 * Maps one row of T_RES_TAPE_LIBRARY_SNAPSHOT to an object and runs insert, update, delete and
 * retrieve against it, either from the object's own fields or from caller-supplied Hashtables
 * keyed by getColumnInfo column descriptors. Creation class name, vendor and model can be given as
 * strings; Normalizer turns them into numeric ids before each write or lookup, and setFields turns
 * the ids read back into names so both forms agree. A row is identified by the compound key NAME,
 * NAME_FORMAT and SNAPSHOT_ID. Instance methods reuse the inherited htColsAndValues and
 * htWhereClause tables and clear them first, so calls on one instance share that state. A nested
 * cursor walks query results after normalizing name values in its filter.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibrarySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Inherits the m_ column fields, their setters, clear(), getColumnInfo and the two shared column
 * maps from the table class, and adds string forms for the three columns that Normalizer resolves
 * between names and ids.
 */
public class TapeLibrarySnapshot extends TResTapeLibrarySnapshotTable {

	/**
	 * Name form of CREATION_CLASS_NAME_ID. When it is non-null, insert, update, delete and
	 * retrieve overwrite m_CreationClassNameId with the id Normalizer returns for it, so a name
	 * set here takes precedence over an id set directly. It is null until setCreationClassName or
	 * setFields assigns it.
	 */
	private String m_CreationClassNameId_str;
	/**
	 * Vendor name. When non-null, the same write and lookup methods resolve it through
	 * Normalizer.VendorGetID into m_VendorId.
	 */
	private String m_VendorId_str;
	/**
	 * Model name. When non-null, it is resolved through Normalizer.ModelGetID into m_ModelId
	 * before each write or lookup.
	 */
	private String m_ModelId_str;

	public void setCreationClassName(String creationClassName) {
		this.m_CreationClassNameId_str = creationClassName;
	}

	public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}

	public void setVendor(String vendor) {
		this.m_VendorId_str = vendor;
	}

	public String getVendor() {
		return m_VendorId_str;
	}

	public void setModel(String model) {
		this.m_ModelId_str = model;
	}

	public String getModel() {
		return m_ModelId_str;
	}

	/**
	 * Iterates rows of the snapshot table for a caller-built filter. getObject and getAttributes
	 * read the row that the base cursor's DBrs currently points at.
	 */
	public static class TapeLibrarySnapshotCursor extends DBCursor {

		/**
		 * Single instance reused by getAttributes. Each call overwrites this object, so a
		 * reference kept from an earlier row changes when the cursor moves on.
		 */
		private TapeLibrarySnapshot element = new TapeLibrarySnapshot();
		private DBConnection con;

		/**
		 * Rewrites the caller's table in place. Each of the three name columns whose value is
		 * non-null is replaced by the decimal string of the id that Normalizer returns. For
		 * example, a VENDOR_ID entry holding a vendor name becomes String.valueOf of that vendor's
		 * id. Values under these keys must be Strings, or the cast throws ClassCastException. A
		 * null table is passed through as null.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
	
			if (htWhereClause == null)
				return null;	
						
			if (htWhereClause.get(TResTapeLibrarySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
				htWhereClause.put(TResTapeLibrarySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,
						(String) htWhereClause.get(TResTapeLibrarySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
		
			if (htWhereClause.get(TResTapeLibrarySnapshotTable.getColumnInfo("VENDOR_ID")) != null) {
				htWhereClause.put(TResTapeLibrarySnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con,
						(String) htWhereClause.get(TResTapeLibrarySnapshotTable.getColumnInfo("VENDOR_ID")))));
			}
		
			if (htWhereClause.get(TResTapeLibrarySnapshotTable.getColumnInfo("MODEL_ID")) != null) {
				htWhereClause.put(TResTapeLibrarySnapshotTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con,
						(String) htWhereClause.get(TResTapeLibrarySnapshotTable.getColumnInfo("MODEL_ID")))));
			}
		
			return htWhereClause;
		}

		public TapeLibrarySnapshotCursor(
			DBConnection con,
			Hashtable htWhereClause,
			Vector columns
			) throws SQLException {	

			// normalize runs inside the super argument list, so the base cursor receives ids
			// rather than names in its filter.
			super("T_RES_TAPE_LIBRARY_SNAPSHOT",
				  con,
				  normalize(con,htWhereClause),
				  columns
				  );

			// Kept so that setFields can make its Normalizer name lookups for each row read
			// through this cursor.
			this.con = con;
		}
		
		/**
		 * Builds a fresh object for the current row on every call, so results can be kept safely
		 * across rows. It returns null when the base cursor has no result set.
		 */
		public TapeLibrarySnapshot getObject() throws SQLException {
			TapeLibrarySnapshot el = null;
			if (DBrs != null) {
				el = new TapeLibrarySnapshot();
				el.setFields(con, DBrs);
			}

			return el;
		}
		
		/**
		 * Fills and returns the shared element instead of allocating a new object. It returns null
		 * when DBrs is null.
		 */
		public TapeLibrarySnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			else {
				return null;
			}
		}		
	}

	/**
	 * Convenience factory. The where clause is normalized in place by the cursor constructor, so
	 * name values in the caller's table are replaced by id strings.
	 */
	public static TapeLibrarySnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columnNames) throws SQLException {
		return new TapeLibrarySnapshotCursor(con, htWhereClause, columnNames);
	}

	/**
	 * Resets the inherited fields through clear() before use. The three name strings start as
	 * null, so writes use the ids alone until a name setter is called.
	 */
	public TapeLibrarySnapshot() {
		clear();
	}


	/**
	 * Constructor
	 * <p> 
	 * Use this constructor solely if it is known that all the fields have valid values.<br>
	 * It is the user's responsibility to ensure correctness of input data.<br>
	 */
	public TapeLibrarySnapshot(
		int SnapshotId,
		int TapeLibraryId,
		String Name,
		short NameFormat,
		short CreationClassNameId,
		String ElementName,
		String PrimaryOwnerName,
		String PrimaryOwnerContact,
		String AccessInfo,
		String FirmwareVersion,
		short Detectable,
		int OperationalStatus,
		short ConsolidatedStatus,
		short PropagatedStatus,
		Timestamp ChangedTimestamp,
		String DisplayName,
		int MaxCartridges,
		String Description,
		int CollectionStatus,
		int GroupId,
		Timestamp UpdateTimestamp,
		String UserProvidedName,
		String UserAttrib1,
		String UserAttrib2,
		String UserAttrib3,
		short VendorId,
		short ModelId,
		String SerialNumber,
		String ProbeStatus,
		int SnapshotToId,
		String UserProvidedLocation,
		Timestamp LastProbeTime,
		short AckStatus
		)  {

		// clear() runs first, and then every column field is assigned. The name strings are left
		// null, so write and lookup methods keep the ids passed here instead of re-resolving them.
		clear();
		
		m_SnapshotId = SnapshotId;
		m_TapeLibraryId = TapeLibraryId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_CreationClassNameId = CreationClassNameId;
		m_ElementName = ElementName;
		m_PrimaryOwnerName = PrimaryOwnerName;
		m_PrimaryOwnerContact = PrimaryOwnerContact;
		m_AccessInfo = AccessInfo;
		m_FirmwareVersion = FirmwareVersion;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_ChangedTimestamp = ChangedTimestamp;
		m_DisplayName = DisplayName;
		m_MaxCartridges = MaxCartridges;
		m_Description = Description;
		m_CollectionStatus = CollectionStatus;
		m_GroupId = GroupId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_UserProvidedName = UserProvidedName;
		m_UserAttrib1 = UserAttrib1;
		m_UserAttrib2 = UserAttrib2;
		m_UserAttrib3 = UserAttrib3;
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_SerialNumber = SerialNumber;
		m_ProbeStatus = ProbeStatus;
		m_SnapshotToId = SnapshotToId;
		m_UserProvidedLocation = UserProvidedLocation;
		m_LastProbeTime = LastProbeTime;
		m_AckStatus = AckStatus;
	}

	/**
	 * Adds each non-key column whose field differs from its unset marker. Integer and short fields
	 * are compared with MIN_VALUE and stored as decimal strings. String and Timestamp fields are
	 * compared with != against the DBConstants markers, so only that exact object counts as unset;
	 * strings are stored as they are and timestamps as Timestamp objects. Key columns are never
	 * added here.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// For example, m_TapeLibraryId = 42 puts "42" under TAPE_LIBRARY_ID, while
		// Integer.MIN_VALUE leaves the column out of the statement entirely.
		if (m_TapeLibraryId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
		if (m_CreationClassNameId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
		if (m_ElementName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
		if (m_PrimaryOwnerName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PRIMARY_OWNER_NAME"), m_PrimaryOwnerName);
		if (m_PrimaryOwnerContact != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PRIMARY_OWNER_CONTACT"), m_PrimaryOwnerContact);
		if (m_AccessInfo != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ACCESS_INFO"), m_AccessInfo);
		if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
		if (m_Detectable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));

		if (m_ConsolidatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if (m_PropagatedStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		// Timestamps go in as objects rather than strings, unlike the numeric columns around them.
		if (m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp);
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if (m_MaxCartridges != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_CARTRIDGES"), String.valueOf(m_MaxCartridges));
		if (m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		if (m_CollectionStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COLLECTION_STATUS"), String.valueOf(m_CollectionStatus));
		if (m_GroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		if (m_VendorId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		if (m_ModelId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PROBE_STATUS"), m_ProbeStatus);
		if (m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
		if (m_AckStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	}

	/**
	 * Inserts data in all the fields of the database 
	 * @param con DBconnection used to access the database
	 * @return True if operation was successful
	 * @exception  SQLException, if database access error occurs
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The inherited map is shared by all write methods on this instance, so it must be emptied
		// before filling. Name-to-id resolution runs before the key checks, so those Normalizer
		// calls happen even when the insert then fails for a missing key.
		htColsAndValues.clear();
		if (null != m_CreationClassNameId_str)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

		if (null != m_VendorId_str)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

		if (null != m_ModelId_str)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

		// Each of the three key columns must be set, or the method throws before anything reaches
		// performInsert.
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htColsAndValues.put(getColumnInfo("NAME"),m_Name);

		if (m_NameFormat == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htColsAndValues.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
		
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		

		// Added after the keys. setNonKeyValues never writes key columns, so nothing here
		// overwrites NAME, NAME_FORMAT or SNAPSHOT_ID.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Inserts data as specified in the input Hashtable
	 * @param con DBconnection used to access the database
	 * @param htinput The input data 
	 * @return True if the operation was successful
	 * @exception  SQLException, if database access error occurs
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Works directly on the caller's table and changes it: any of the three name columns
		// present is replaced by its id string. Only the key columns are required; other columns
		// are inserted just as given.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
       	if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
       	if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
       	if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
       	// Key presence is checked only after name resolution, so a table missing NAME still gets
       	// its name columns rewritten before the exception is thrown.
       	if (htinput.get(getColumnInfo("NAME")) == null) {
			throw new SQLException(" ERROR: key NAME not found");
		}
       	if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		}
       	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
		return DBQueryAssistant.performInsert("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htinput);
	}

	/**
	 * Updates the data in all the fields of the database
	 * @param con DBConnection used to access the database
	 * @return The number of rows updated or zero
	 * @exception SQLException when database access error occurs.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared. Keys fill htWhereClause and non-key fields fill
		// htColsAndValues, so this update never changes the key columns themselves.
		htColsAndValues.clear();
		htWhereClause.clear();	
		if (null != m_CreationClassNameId_str)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

		if (null != m_VendorId_str)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

		if (null != m_ModelId_str)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

		// NAME, NAME_FORMAT and SNAPSHOT_ID together select the row. For example, SNAPSHOT_ID 7
		// becomes the string "7" in the where clause.
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"),m_Name);

		if (m_NameFormat == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
		
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		

		// Only fields not at their unset marker are written, so a column left unset keeps its
		// stored value instead of being nulled.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates the data as specified in the input Hashtable
	 * @param con DBConnection used to access the data
	 * @param htinput The input data
	 * @return The number of rows updated or zero
	 * @exception SQLException when database access error occurs.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// htinput is used unchanged as the SET list, so the key values it carries are written back
		// to the same row alongside any new values. Its name columns are rewritten to ids in place
		// first.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();	
       	if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
       	if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
       	if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
       	if (htinput.get(getColumnInfo("NAME")) == null) {
			throw new SQLException(" ERROR: key NAME not found");
		}
       	// Key values are copied as given, with no type conversion, into the instance's shared
       	// where clause.
       	htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
       	if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		}
       	htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
       	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
       	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htinput, htWhereClause);
	}

	/** 
	 * Deletes the specified row 
	 * @param con DBConnection used to access the database
	 * @return The number of rows deleted.
	 * @exception SQLException when database access error occurs.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only the where clause is used here; htColsAndValues is left as the last write put it.
		htWhereClause.clear();
		if (null != m_CreationClassNameId_str)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

		if (null != m_VendorId_str)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);

		if (null != m_ModelId_str)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);

		// A missing key throws before performDelete, so a partly keyed object can never delete
		// more than the one matching row.
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"),m_Name);

		if (m_NameFormat == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));


		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY_SNAPSHOT",con, htWhereClause);
	}

	/**
	 * Deletes any row provided the input data is accurately specified 
	 * @param con DBConnection used to access the data
	 * @param htinput The input data 
	 * @return The number of rows deleted or zero
	 * @exception SQLException when database access error occurs.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// The caller's table supplies only the key values; other columns in it are ignored apart
		// from the in-place name-to-id rewrite.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
       	if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
       	if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
       	if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
       	if (htinput.get(getColumnInfo("NAME")) == null) {
			throw new SQLException(" ERROR: key NAME not found");
		}
       	htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
       	if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		}
       	htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
       	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
       	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Retrieves the data of the object. Non-key values are overwritten.
	 * @param con DBConnection used to access the data
	 * @return True if the corresponding row is found in the database
	 * @exception SQLException when database access error occurs while querying
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Resolves names, builds the key filter and, if a row matches, overwrites every field
		// through setFields. Field values are unchanged when no row is found, and false is
		// returned.
		htWhereClause.clear();	
		if (null != m_CreationClassNameId_str)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		if (null != m_VendorId_str)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (null != m_ModelId_str)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		if (m_Name == DBConstants.INVALID_STRING_VALUE) {
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"),m_Name);
		if (m_NameFormat == Short.MIN_VALUE) {
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		}
		htWhereClause.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read. The three key columns are expected to identify at most
			// one row.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			// Runs whether or not the read throws, so the statement behind the result set is
			// closed on every path that produced one.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Retrieves the data for the object specified using the hashtable
	 * @param con DBConnection used to access the data
	 * @param htinput The input data
	 * @return The corresponding TapeLibrarySnapshot Object, if found or null
	 * @exception SQLException when database access error occurs.
	 */
	public static TapeLibrarySnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		// Static lookup that builds its own local where clause, so it uses no instance state. The
		// caller's table is still rewritten in place for the name columns.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		TapeLibrarySnapshot el = null;
       	if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
       	if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
       	if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
       	if (htinput.get(getColumnInfo("NAME")) == null) {
			throw new SQLException(" ERROR: key NAME not found");
		}
       	htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
       	if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		}
       	htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
       	if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		}
       	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			// A new object is created only when a row exists; otherwise null is returned rather
			// than an empty object.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new TapeLibrarySnapshot();
				el.setFields(con, DBrs);
			}
		}
		finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Updates any row provided the input data is accurately specified 
	 * @param con DBConnection used to access the data
	 * @param htinput The input data 
	 * @param htWhereClause The where clause data 
	 * @return The number of rows updated or zero
	 * @exception SQLException when database access error occurs.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// Unlike the instance forms, it checks for no key columns and accepts any where clause, so
		// one call may update many rows. Name columns are resolved to ids in both tables before
		// the update.
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
       	if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
       	if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
		}
       	if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
			htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
		}
       	// Name resolution is applied to the filter as well, so callers can select rows by vendor
       	// or model name instead of by id.
       	if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
       	if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
       	if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}
		return DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**  
	 * Deletes any row provided the where clause is accurately specified
	 * @param con DBConnection used to access the data
	 * @param htWhereClause The where clause data
	 * @return The number of rows deleted or zero
	 * @exception SQLException When database access error occurs.
	 */	
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// Deletes every row matching the given columns. Name values in the filter are turned into
		// id strings in place before the delete runs.
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
       	if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
       	if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
       	if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
			htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}
		return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY_SNAPSHOT",con, htWhereClause);
	}

	/**
	 * Sets the object with the ResultSet containing the data retrieved
	 * @param con DBConnection used to access the data
	 * @param DBrs The DBResultSet from which data is retrieved
	 * @exception SQLException when database access error occurs while querying
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Reads each column by name from the current row. Setting the id before each Normalizer
		// name lookup keeps the id and name forms in step; this relies on the base setters
		// assigning the m_ fields.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
		setName(DBrs.getString("NAME"));
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		
		// to keep the object consistent
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		
		// Uses the id just stored in m_CreationClassNameId, so this call must stay after
		// setCreationClassNameId or it would look up the previous row's id.
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));

		setElementName(DBrs.getString("ELEMENT_NAME"));
		setPrimaryOwnerName(DBrs.getString("PRIMARY_OWNER_NAME"));
		setPrimaryOwnerContact(DBrs.getString("PRIMARY_OWNER_CONTACT"));
		setAccessInfo(DBrs.getString("ACCESS_INFO"));
		setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setChangedTimestamp(DBrs.getTimestamp("CHANGED_TIMESTAMP"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setMaxCartridges(DBrs.getInt("MAX_CARTRIDGES"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setCollectionStatus(DBrs.getInt("COLLECTION_STATUS"));
		setGroupId(DBrs.getInt("GROUP_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
		setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
		setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
		setUserAttrib3(DBrs.getString("USER_ATTRIB3"));

		// to keep the object consistent
		setVendorId(DBrs.getShort("VENDOR_ID"));
		
		// Depends on setVendorId having just updated m_VendorId, so the vendor name matches the
		// row being read.
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		

		// to keep the object consistent
		setModelId(DBrs.getShort("MODEL_ID"));
		
		// Same ordering rule for the model: the id is stored first and then resolved to its name.
		setModel(Normalizer.ModelGetName(con, m_ModelId));
		

		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setProbeStatus(DBrs.getString("PROBE_STATUS"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		// Last column read. Any column added to the table needs a matching line here, and in
		// setNonKeyValues if it should be written back.
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}

}
