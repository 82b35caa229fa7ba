package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
	 * Helper object that allows generic access to the T_RES_TAPE_LIBRARY table.
	 * The creation class name, vendor and model can be given as strings; they are
	 * translated to their ids through the Normalizer. It does not handle Associations.
	 * <p>
	 * The static methods of update, delete, and retrieve can be used for a more dynamic situation
	 * while the non-static methods are useful for more static situations. Use the ones that fit the
	 * situation the best.
	 */
public class TapeLibrary extends TResTapeLibraryTable
{
	private String m_CreationClassNameId_str;
	private String m_VendorId_str;
	private String m_ModelId_str;

	public void setCreationClassName(String el){m_CreationClassNameId_str = el;}
	public String getCreationClassName(){return m_CreationClassNameId_str;}
	public void setVendor(String el){m_VendorId_str = el;}
	public String getVendor(){return m_VendorId_str;}
	public void setModel(String el){m_ModelId_str = el;}
	public String getModel(){return m_ModelId_str;}

	/**
	 * This is a child class for a cursor into the table.
	 * @see TResTapeLibraryTable
	 */
	public static class TapeLibraryCursor extends DBCursor
	{
		private TapeLibrary element = new TapeLibrary();
		private DBConnection con; 

		/**
		 * Rewrites the caller's table in place: a vendor, model or creation class name given as a
		 * string is replaced by the string form of its id, so the same table must not be
		 * normalized twice or an id would be looked up as a name. A null table is passed through
		 * unchanged.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
		{
			if (htWhereClause == null) 
			{
				return null;
			}
	
			// Only keys that are present are translated; an absent column stays absent and does
			// not narrow the cursor.
			if (htWhereClause.get(TResTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(TResTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
			if (htWhereClause.get(TResTapeLibraryTable.getColumnInfo("VENDOR_ID")) != null){
				htWhereClause.put(TResTapeLibraryTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TResTapeLibraryTable.getColumnInfo("VENDOR_ID")))));
			}
			if (htWhereClause.get(TResTapeLibraryTable.getColumnInfo("MODEL_ID")) != null){
				htWhereClause.put(TResTapeLibraryTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(TResTapeLibraryTable.getColumnInfo("MODEL_ID")))));
			}
			return htWhereClause;
		}

		/**
		 * This is the constructor for a cursor into the table and is the main purpose of this 
		 * the class.
		 * 
		 * @param con 
		 * @param htWhereClause
		 * @param columns
		 */
		public TapeLibraryCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The where clause has to be normalized before the superclass constructor runs,
			// because that constructor is handed the table. This is why normalize is static and
			// called inline.
			super("T_RES_TAPE_LIBRARY", con, normalize(con, htWhereClause), columns);
			// Kept so getObject and getAttributes can resolve ids back to names for each row.
			this.con = con;
		}

		/**
		 * For a cursor this method creates a new object each time.
		 * 
		 * @return A new TapeLibrary object.
		 * @throws SQLException
		 *  
		 */
		public TapeLibrary getObject() throws SQLException
		{
			TapeLibrary el = null;
			if (DBrs != null) 
			{	
				el = new TapeLibrary();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * For a cursor this method fills and returns the same object each time.
		 * The getObject should be used when a new object is needed per row.
		 * 
		 * @return The reused TapeLibrary object.
		 * @throws SQLException
		 *  
		 */
		public TapeLibrary getAttributes() throws SQLException
		{
			// The same element is filled for every row. A caller that keeps the returned reference
			// sees its values overwritten by the next call, so getObject is needed when rows must
			// be held.
			if (DBrs != null) 
			{
				element.setFields(con, DBrs);
				return element;
			}
			
			return null;
		}
}

	/**
	 * This is a static method for TapeLibraryCursor
	 * @see TapeLibraryCursor
	 */	
	public static TapeLibraryCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
		return new TapeLibraryCursor(con, htWhereClause, columns);
	}

	/** 
	 * This is the constructor for this object which is abstraction of a  SQL table.
	 * The object should be used for easy access to get the meta data of this 
	 * table or for the actual update, insert, delete, or retrieve for this row in the 
	 * SQL table.
	 */
	public TapeLibrary() {
		// Sets every field to its unset marker so that insert and update skip columns that were
		// never assigned.
		clear();
	}
	
	public TapeLibrary(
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
			String UserProvidedLocation,
			Timestamp LastProbeTime,
			short AckStatus
			){
		// Cleared first so the string name fields start out as they do in the no-argument
		// constructor. Only the typed ids passed here are then used.
		clear();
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
		m_UserProvidedLocation = UserProvidedLocation;
		m_LastProbeTime = LastProbeTime;
		m_AckStatus = AckStatus;
	}
	
	/** 
	 * This is used internally for setting the non-key values for an update or insert.
	 * 
	 * @param htColsAndValues
	 */
	private void setNonKeyValues( Hashtable htColsAndValues){
		// Each column is written only when its field differs from its unset marker: MIN_VALUE for
		// numbers, and the INVALID constants for strings and timestamps. A field that legitimately
		// holds MIN_VALUE therefore cannot be written. Strings and timestamps are compared by
		// reference, so only the marker object itself is skipped, not an equal copy.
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
		if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
		if (m_AckStatus != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	}

	/** 
	 * This method should be used if the instance variables of this class are what you wish 
	 * to insert into the table.
	 * 
	 * @param con
	 * @return
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con)throws SQLException{
		htColsAndValues.clear();
		// A string name, when set, wins over any id set directly. It is translated before the row
		// is built so that the id column carries the looked-up value.
		if (m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		// NAME and NAME_FORMAT together identify the row. A missing one raises an error before
		// anything is sent to the database.
		if (m_Name == DBConstants.INVALID_STRING_VALUE ){
			throw(new SQLException("ERROR: key NAME not found"));
		} else {htColsAndValues.put(getColumnInfo("NAME"), m_Name);}
		if (m_NameFormat == Short.MIN_VALUE ){
			throw(new SQLException("ERROR: key NAME_FORMAT not found"));
		} else {htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));}
		// Added after the keys. TAPE_LIBRARY_ID is included here too, whenever it is set.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_TAPE_LIBRARY", con, htColsAndValues);
	}

	/** 
	 * This method should be used if the values to insert are in a hashtable.
	 * 
	 * @param con
	 * @param htinput
	 * @return
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)throws SQLException{
		if(con != null && htinput != null)
		{
				// As in the cursor, the caller's table is rewritten in place: name strings become
				// id strings. The same table must not be reused for a second call.
				if (htinput.get(TResTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null )
				{htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));}
				if (htinput.get(TResTapeLibraryTable.getColumnInfo("VENDOR_ID"))!= null )
					htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
				if (htinput.get(TResTapeLibraryTable.getColumnInfo("MODEL_ID"))!= null )
					htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
				// Only presence is checked here, not the type or format of the key values.
				if (htinput.get(getColumnInfo("NAME")) == null )
				{throw(new SQLException(" ERROR: key NAME not found"));}
				if (htinput.get(getColumnInfo("NAME_FORMAT")) == null )
				{throw(new SQLException(" ERROR: key NAME_FORMAT not found"));}
			return DBQueryAssistant.performInsert("T_RES_TAPE_LIBRARY", con, htinput);
		}
		else {throw(new SQLException("ERROR invalid input"));}
	}

	/** 
	 * This method should be used if the instance variables of this class are what you wish 
	 * to update in the table. The primary key(s) needs to be set else the results are unknown.
	 * 
	 * @param con
	 * @return The number of rows updated.
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con)throws SQLException{
		// Both shared tables are cleared so that columns from an earlier call on this object do
		// not leak into this statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		// The keys go only into the where clause. The new values come from setNonKeyValues, so
		// NAME and NAME_FORMAT themselves are not changed by this method.
		if (m_Name == DBConstants.INVALID_STRING_VALUE ){
			throw(new SQLException("ERROR: key NAME not found"));
		}
		else {htWhereClause.put(getColumnInfo("NAME"), m_Name);}
		if (m_NameFormat == Short.MIN_VALUE ){
			throw(new SQLException("ERROR: key NAME_FORMAT not found"));
		}
		else {htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));}
		setNonKeyValues(htColsAndValues);
		// Both keys were put into the table just above, so this branch is taken whenever the
		// checks pass.
		if(htWhereClause.size() != 0){
			return DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY", con, htColsAndValues, htWhereClause);
		}
		else {throw(new SQLException("Method does not work as no primary keys are specified for this table"));}
	}

	/** 
	 * This method should be used if the values to update are in a hashtable.
	 * 
	 * @param con
	 * @param htinput
	 * @return The number of rows updated
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput)throws SQLException{
		if(con != null && htinput != null)
		{
			// Unlike the field-based update, the whole input table, keys included, is used as the
			// set of new values. The where clause holds copies of the two key entries.
			htWhereClause.clear();
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null )
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("VENDOR_ID")) != null )
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("MODEL_ID")) != null )
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
			if (htinput.get(getColumnInfo("NAME")) == null )
			{throw(new SQLException(" ERROR: key NAME not found"));}
			else{htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));}
			if (htinput.get(getColumnInfo("NAME_FORMAT")) == null )
			{throw(new SQLException(" ERROR: key NAME_FORMAT not found"));}
			else{htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));}
			if(htWhereClause.size() != 0){
				return  DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY", con, htinput, htWhereClause);
			}
			else {throw(new SQLException("Method does not work as no primary keys are specified for this table"));}
		}
		else {throw(new SQLException("ERROR invalid input"));}
	}
	
	/** 
	 * This method should be used if the instance variables for specifying which row(s) to delete are 
	 * set. The primary key(s) needs to be set else the results are unknown.
	 * 
	 * @param con
	 * @return Number of rows deleted
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con)throws SQLException{
		// Only the key fields select the row. Vendor, model and class names are still translated
		// into fields but do not narrow the delete.
		htWhereClause.clear();
		if (m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		if (m_Name == DBConstants.INVALID_STRING_VALUE ){
			throw(new SQLException("ERROR: key NAME not found"));
		} else {htWhereClause.put(getColumnInfo("NAME"), m_Name);}
		if (m_NameFormat == Short.MIN_VALUE ){
			throw(new SQLException("ERROR: key NAME_FORMAT not found"));
		} else {htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));}
		if(htWhereClause.size() != 0){
			return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY", con, htWhereClause);
		}
		else {throw(new SQLException("Method does not work as no primary keys are specified for this table"));}
	}

	/** 
	 * This method should be used if the key values of the row to delete are in a hashtable.
	 * 
	 * @param con
	 * @param htinput
	 * @return Number of rows deleted
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput)throws SQLException{
		if(con != null && htinput != null)
		{
			// Only NAME and NAME_FORMAT from the input end up in the where clause; any other
			// entries in the table are ignored.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null )
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null )
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("MODEL_ID")) != null )
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
			if (htinput.get(getColumnInfo("NAME")) == null )
			{throw(new SQLException(" ERROR: key NAME not found"));}
			else{htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));}
			if (htinput.get(getColumnInfo("NAME_FORMAT")) == null )
			{throw(new SQLException(" ERROR: key NAME_FORMAT not found"));}
			else{htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));}
			if(htWhereClause.size() != 0){
				return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY", con, htWhereClause);
			}
			else {throw(new SQLException("Method does not work as no primary keys are specified for this table"));}
		}
		else {throw(new SQLException("ERROR invalid input"));}
	}

	/** 
	 * This method should be used if the key values of this class are set and the row
	 * should be read from the table into the instance variables.
	 * 
	 * @param con
	 * @return true if a row was found, false else
	 * @throws SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con)throws SQLException{
		// The string names are translated here, but the lookup uses only the two keys. The
		// translated ids are then overwritten by setFields when a row is found.
		htWhereClause.clear();
		if (m_CreationClassNameId_str != null)
		{
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		if (m_VendorId_str != null)
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		if (m_ModelId_str != null)
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		if (m_Name == DBConstants.INVALID_STRING_VALUE ){
			throw(new SQLException("ERROR: key NAME not found"));
		} else {htWhereClause.put(getColumnInfo("NAME"), m_Name);}
		if (m_NameFormat == Short.MIN_VALUE ){
			throw(new SQLException("ERROR: key NAME_FORMAT not found"));
		} else {htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));}
		DBResultSet DBrs = null;
		boolean res = false;
		// Only the first matching row is read. Without a match the fields keep their prior values
		// and false is returned.
		if(htWhereClause.size() != 0){
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_LIBRARY", con, htWhereClause, null);
			if(DBrs.next()){
				setFields(con, DBrs);
				res = true;
			}
		}
			finally
			{
				// The statement is closed in every case, including when next or setFields throws,
				// so the result set cannot be used after this method returns.
				if(DBrs != null) {
					DBrs.getStatement().close();
				}
			}
		}
		else {throw(new SQLException("Method does not work as no primary keys are specified for this table"));}
		return res;
	}

	/** 
	 * This method should be used if the the values for the keys are in a hashtable.
	 * 
	 * @param con
	 * @param htinput
	 * @return A new instance of this object, or null if no row was found
	 * @throws SQLException
	 */
	public static TapeLibrary retrieve (DBConnection con, Hashtable htinput)throws SQLException{
		if(con != null && htinput != null){
			// A local where table is used because a static method has no instance tables. Nothing
			// is shared between callers.
			Hashtable htWhereClause = new Hashtable();
			TapeLibrary el = null;
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null )
			{htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));}
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("VENDOR_ID")) != null )
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("MODEL_ID")) != null )
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
			if (htinput.get(getColumnInfo("NAME")) == null ){
				throw(new SQLException(" ERROR: key NAME not found"));
			}
			else{htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));}
			if (htinput.get(getColumnInfo("NAME_FORMAT")) == null ){
				throw(new SQLException(" ERROR: key NAME_FORMAT not found"));
			}
			else{htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));}
			DBResultSet DBrs = null;
			if(htWhereClause.size() != 0)
			{
				try
				{
					DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_LIBRARY", con, htWhereClause, null);
		
					// A new object is created only when a row exists, so a null result means no
					// match rather than an empty object.
					if(DBrs.next()){
						el = new TapeLibrary();
						el.setFields(con, DBrs);
					}
				}
				finally
				{
					if(DBrs != null) {
						DBrs.getStatement().close();
					}
				}
			}
			else {throw(new SQLException("Method does not work as no primary keys are specified for this table"));}
			return el;
		}
		else {throw(new SQLException("ERROR invalid input"));}
	}
	
	/** 
	 * This method should be used if the where clause and values to update 
	 * are in hashtables.
	 * 
	 * @param con
	 * @param htinput
	 * @param htWhereClause
	 * @return The number of rows updated.
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException{
		// All three tables must be non-null. Unlike the instance update, no key is required, so
		// the where table alone decides which rows change.
		if(con != null && htinput != null && htWhereClause != null){
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null )
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("VENDOR_ID")) != null )
				htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(TResTapeLibraryTable.getColumnInfo("MODEL_ID")) != null )
				htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
			// The where table is translated as well as the input, so both may name vendor, model
			// or class by string. Both caller tables are changed in place.
			if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null )
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null )
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null )
				htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
			return DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY", con, htinput, htWhereClause);
		} else {throw(new SQLException("ERROR invalid input"));}
	}

	/**
	 * This method should be used if the where clause values are 
	 * in a hashtable.
	 * 
	 * @param con
	 * @param htWhereClause
	 * @return The number of rows deleted.
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// No key is required. Every condition in the table narrows the delete, and rows matching
		// them all are removed.
		if(con != null && htWhereClause != null){
			if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null )
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null )
				htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null )
				htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
			return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY", con, htWhereClause);
		} else {throw(new SQLException("ERROR invalid input"));}
	}

	/**
	 * This should be called in a result set for setting the values into this object.
	 * 
	 * @throws SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException {
		// Reads every column of the row by name, so the retrieve must select all columns, which
		// passing null for the columns appears to request.
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
		setName(DBrs.getString("NAME"));
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		// Each id must be stored before its name lookup, since the lookup reads the field just set
		// rather than the result set.
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// The name fields are refreshed from the stored ids. A later insert, update, delete or
		// retrieve on this object therefore translates these names back to the same ids.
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
		setVendorId(DBrs.getShort("VENDOR_ID"));
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		setModelId(DBrs.getShort("MODEL_ID"));
		setModel(Normalizer.ModelGetName(con, m_ModelId));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setProbeStatus(DBrs.getString("PROBE_STATUS"));
		setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
		setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}
}
