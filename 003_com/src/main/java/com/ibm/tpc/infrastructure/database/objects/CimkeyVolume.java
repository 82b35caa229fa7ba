/*
 * Maps one row of the T_RES_CIMKEY_VOLUME table to an object and runs insert, update, delete and
 * retrieve on it through DBQueryAssistant. Each operation works either from the object's own
 * fields or from a caller-supplied Hashtable of column to value. Three columns hold short IDs that
 * the Normalizer turns to and from name strings: the object keeps the names in its own string
 * fields and swaps them for IDs just before each write or key lookup, and setFields fills both
 * forms when a row is read. VOLUME_ID and CIM_NAMESPACE_ID form the key that the single-row
 * methods require, while the static update and deletes accept any filter. A nested cursor walks
 * query results and applies the same name-to-ID conversion to its filter.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object whose column fields, column lookup and the htColsAndValues and htWhereClause tables
 * come from TResCimkeyVolumeTable. The instance methods clear and refill those inherited tables on
 * every call, so overlapping calls on one object would share them.
 */
public class CimkeyVolume extends TResCimkeyVolumeTable
{
	
	/**
	 * Name form of SYSTEM_NAMES_ID. When non-null, insert, update, delete and retrieve replace
	 * m_SystemNamesId with the ID the Normalizer returns for it, so the name wins over any ID set
	 * directly.
	 */
	private String m_SystemNamesId_str;
	/**
	 * Name form of CREATION_CLASS_NAME_ID, converted to m_CreationClassNameId the same way before
	 * each keyed operation.
	 */
	private String m_CreationClassNameId_str;
	/**
	 * Name form of SYSTEM_CREATION_CLASS_NAME_ID, converted to m_SystemCreationClassNameId the
	 * same way before each keyed operation.
	 */
	private String m_SystemCreationClassNameId_str;
	
	public void setSystemNames(String el) {
		m_SystemNamesId_str = el;
	}
	
	public String getSystemNames(){
		return m_SystemNamesId_str;
	}
	
	public void setCreationClassName(String el) {
		m_CreationClassNameId_str = el;
	}
	
	public String getCreationClassName(){
		return m_CreationClassNameId_str;
	}
	
	public void setSystemCreationClassName(String el) {
		m_SystemCreationClassNameId_str = el;
	}
		
	public String getSystemCreationClassName(){
		return m_SystemCreationClassNameId_str;
	}
	
	/**
	 * Cursor over T_RES_CIMKEY_VOLUME rows matching a filter. DBCursor supplies the current row in
	 * DBrs, and the two accessors turn that row into CimkeyVolume objects.
	 */
	public static class CimkeyVolumeCursor extends DBCursor 
	{
		/**
		 * Reused by getAttributes for every row, so its contents change as the cursor moves.
		 */
		private CimkeyVolume element;
		/**
		 * Kept so setFields can look up the names for the ID columns of each row.
		 */
		private DBConnection con;

		/** normalize a hashtable of filter conditions */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
		{
			// A null filter passes through as null. Otherwise the name strings under the three ID
			// columns are replaced, in the caller's own table, by their IDs as strings; for
			// example, a SYSTEM_NAMES_ID entry holding a name becomes the text of the short the
			// Normalizer returns for it.
			if(htWhereClause == null) return null;

			if (htWhereClause.get(TResCimkeyVolumeTable.getColumnInfo("SYSTEM_NAMES_ID")) != null)
			{
				// The cast requires the entry to be a String. An entry that already holds an ID
				// string is passed to the Normalizer as if it were a name.
				htWhereClause.put(TResCimkeyVolumeTable.getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htWhereClause.get(TResCimkeyVolumeTable.getColumnInfo("SYSTEM_NAMES_ID"))))));
			}

			if (htWhereClause.get(TResCimkeyVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(TResCimkeyVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htWhereClause.get(TResCimkeyVolumeTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))));
			}

			if (htWhereClause.get(TResCimkeyVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
			{
				htWhereClause.put(TResCimkeyVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htWhereClause.get(TResCimkeyVolumeTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));
			}

			return htWhereClause;
		}

		/**
		 * The filter is normalized inside the super call, since no statement may come before it,
		 * so the query DBCursor builds sees IDs rather than names. The columns vector is handed on
		 * unchanged.
		 */
		public CimkeyVolumeCursor(DBConnection con, Hashtable    htWhereClause, 
 Vector columns) throws SQLException
		{
			/** normalize parameters */
			super("T_RES_CIMKEY_VOLUME", con, normalize(con, htWhereClause), columns);

			element = new CimkeyVolume();
			this.con = con;
		}

		/**
		 * Returns a new object per call, filled from the current row, or null when DBCursor holds
		 * no result set. Callers may keep each returned object across rows.
		 */
		public CimkeyVolume getObject() throws SQLException
		{
			CimkeyVolume el = null;

			if(DBrs != null)
			{
				el = new CimkeyVolume();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Refills and returns the one shared element, so an object returned by an earlier call is
		 * overwritten by this one. Copy it if it must outlive the next row.
		 */
		public CimkeyVolume getAttributes() throws SQLException
		{
			if(DBrs !=null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory for the cursor; like the constructor, it normalizes the caller's filter in place.
	 */
	public static CimkeyVolumeCursor getCursor(DBConnection con, Hashtable    htWhereClause, 
 Vector columns) throws SQLException
	{
		return new CimkeyVolumeCursor(con,     htWhereClause,     
     columns);
	}

	/**
	 * A new object starts from whatever state clear() sets in the base table.
	 */
	public CimkeyVolume() {
		clear();
	}

	/**
	 * Sets every column directly, while the three name strings stay null, so the given IDs are
	 * used unless a name setter is called later. Example: built with SystemNamesId 5, then
	 * setSystemNames("x"), insert stores the ID the Normalizer returns for "x", not 5.
	 */
	public CimkeyVolume(int VolumeId, int CimNamespaceId,
    short SystemNamesId, short CreationClassNameId, short SystemCreationClassNameId,
    String DeviceId,
    short Active,
    Timestamp UpdateTimestamp) {

		clear();

		m_VolumeId = VolumeId;
		m_CimNamespaceId = CimNamespaceId;
		m_SystemNamesId = SystemNamesId;
		m_CreationClassNameId = CreationClassNameId;
		m_SystemCreationClassNameId = SystemCreationClassNameId;
		m_DeviceId = DeviceId;
		m_Active = Active;
		m_UpdateTimestamp = UpdateTimestamp;
	}


	/**
	 * Adds each non-key column whose field is not at its unset marker: Short.MIN_VALUE for the
	 * shorts, DBConstants.INVALID_STRING_VALUE for DEVICE_ID and
	 * DBConstants.INVALID_TIMESTAMP_VALUE for the timestamp. Shorts are stored as strings; the
	 * device ID and timestamp go in as they are. A field left unset is left out of the write
	 * rather than written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_SystemNamesId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));

		if(m_CreationClassNameId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));

		if(m_SystemCreationClassNameId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));

		if(m_DeviceId != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

		if(m_Active != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

	}

	/**
	 * Writes this object as a new row from its fields and returns whatever performInsert reports.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first so columns from an earlier call on this object do not carry into this
		// insert.
		htColsAndValues.clear();
		
		// Names are converted before the key checks and before setNonKeyValues, so the ID columns
		// carry the converted IDs.
		if(m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		
		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		
		if(m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		
		// A key equal to Integer.MIN_VALUE counts as unset and aborts the insert before anything
		// is sent.
		if(m_VolumeId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");

		htColsAndValues.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));

		if(m_CimNamespaceId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");

		htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

		setNonKeyValues(htColsAndValues);   

		return DBQueryAssistant.performInsert("T_RES_CIMKEY_VOLUME", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's column-to-value table as given, after swapping its three name entries
	 * for ID strings in that same table. Both key columns must be present, though their values are
	 * not checked.
	 */
	public  boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))))));

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));

		// Key checks come after normalization, so a missing key still leaves the caller's table
		// converted.
		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");

		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");


		return DBQueryAssistant.performInsert("T_RES_CIMKEY_VOLUME", con, htinput);
	}

	/**
	 * Updates the row picked by the two key fields, setting only the non-key columns that are not
	 * at their unset marker, and returns the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException
	{
        	// Both inherited tables are cleared so leftovers from an earlier call on this object
        	// do not join the SET or WHERE part.
        	htColsAndValues.clear();
		htWhereClause.clear();

		if(m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		
		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		
		if(m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		
		if(m_VolumeId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");

		htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));

		if(m_CimNamespaceId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");

		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

		// The keys go only to the WHERE table, so this method never changes VOLUME_ID or
		// CIM_NAMESPACE_ID.
		setNonKeyValues(htColsAndValues);  

 		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_VOLUME", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Works like update(con) but takes its input from htinput. The two key values are copied into
	 * the WHERE table, while htinput, keys included, is passed whole as the values to set.
	 */
	public int update(DBConnection con, Hashtable htinput)    throws SQLException
	{

		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		// Only htWhereClause is refilled here; htColsAndValues is left untouched because htinput
		// serves as the values.
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))))));

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");

		htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));

		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");

		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

       if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_VOLUME", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the single row named by the two key fields. Names are still converted first, though
	 * only the keys reach the WHERE table.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		
		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		
		if(m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		
		if(m_VolumeId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");

		htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));

		if(m_CimNamespaceId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");

		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_VOLUME", con, htWhereClause);
	}

	/**
	 * Deletes by the two key entries of htinput. The name entries in htinput are converted in
	 * place but play no part in the filter.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();


		if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))))));

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");

		htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));

		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");

		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_VOLUME", con, htWhereClause);
	}

	/**
	 * Loads the row matching this object's keys into the object itself. When no row matches it
	 * returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con)  throws SQLException
	{
		htWhereClause.clear();
		
		if(m_SystemNamesId_str != null)
			m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
		
		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		
		if(m_SystemCreationClassNameId_str != null)
			m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
		
		if(m_VolumeId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VOLUME_ID not found");

		htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));

		if(m_CimNamespaceId ==  Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");

		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs=null;
		boolean res=false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_VOLUME", con, htWhereClause, null);
			// Only the first matching row is read.
			if(DBrs.next())
			{
				setFields(con,DBrs);
				res=true;
			}
		} finally {
			// The statement is closed in finally so it is released even when next or setFields
			// throws. The null check covers a failure inside performRetrieve, where DBrs was never
			// assigned.
			if (DBrs != null)
				DBrs.getStatement().close();

		}
		return res;
	}

	/**
	 * Static form that builds its own WHERE table, so it touches no shared object state. Returns a
	 * new object for the first matching row, or null when none matches.
	 */
	public static CimkeyVolume retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{

		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");


		// A local table is used because a static method cannot reach the inherited htWhereClause
		// field.
		Hashtable htWhereClause =   new Hashtable();

		CimkeyVolume el = null;

		/** normalize input parameters */
		if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))))));

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) 
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key VOLUME_ID not found");

		htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));

		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");

		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs=null;

		try {

			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_VOLUME", con, htWhereClause, null);
			if(DBrs.next())
			{
				el =    new CimkeyVolume();
				el.setFields(con,DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * Updates every row matching htWhereClause with the values in htinput. No key is required, so
	 * the filter alone decides how many rows change; names in both tables are converted to ID
	 * strings in place.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{

		if((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		/** normalize input parameters */
		if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
			htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))))));

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));

		if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));

		/** normalize where clause parameters */
		if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
			htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID"))))));

		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));

		if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_VOLUME", con, htinput, htWhereClause);
	}

	/**
	 * Deletes every row matching the filter after converting the names in it to IDs in place. No
	 * key is required, so a broad filter removes many rows.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{

		if((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");



		/** normalize where clause parameters */
		if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
			htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID"))))));

		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))))));

		if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_VOLUME", con, htWhereClause);
	}

	/** method to read a particular instance of the table */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{

		// Reads the row by column name into the base fields. For each ID column it also looks up
		// the name, so the string fields match the row and a later write does not convert an older
		// name over the fresh ID.
		setVolumeId(DBrs.getInt("VOLUME_ID"));
		setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
		setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
		// The lookup reads m_SystemNamesId, so it comes after the setter that loads that column;
		// the two lookups below follow the same order.
		setSystemNames(Normalizer.SystemNamesGetName(con,m_SystemNamesId));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
		setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
		setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con,m_SystemCreationClassNameId));
		setDeviceId(DBrs.getString("DEVICE_ID"));
		setActive(DBrs.getShort("ACTIVE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	}
}
