package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the Java representation of a record in the
 * <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
 *
 */
public class CimkeySubsystemSnapshot
	extends
		TResCimkeySubsystemSnapshotTable
{			
	/**
	 * Holds the creation class name as text. When it is non-null, insert, update, delete and
	 * retrieve look up its numeric ID through Normalizer first. That ID overwrites
	 * m_CreationClassNameId, so a name set here takes precedence over any ID set directly.
	 */
	private String m_CreationClassNameId_str;


	/**
	 * This method sets the creationClassName field of the Java object to the supplied String.
	 *
	 * @param el string to be set as the creationClassName field of the record.
	 */
	public void setCreationClassName(String el)
	{
		m_CreationClassNameId_str = el;
	}


	/**
	 * This method retrieves the creation class name.
	 *
	 * @return the string stored in the creationClassName field of the record.
	 */
	public String getCreationClassName()
	{
		return m_CreationClassNameId_str;
	}


	/**
	 * This class provides a cursor to stream through the contents of the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 */
	public static class CimkeySubsystemSnapshotCursor
		extends
			DBCursor
	{
		/**
		 * This single instance is handed out by every getAttributes call and refilled on each row.
		 */
		private CimkeySubsystemSnapshot element = new CimkeySubsystemSnapshot();
		private DBConnection con;


		//If htWhereClause is not null, performs substitutions on any parts of it
		//that need substitutions, before passing it to the parent (DBCursor).
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
			throws
				SQLException
		{
			// With no where clause, nothing is substituted and null is handed to DBCursor
			// unchanged.
			if(htWhereClause == null)
				return null;

			// The caller's Hashtable is changed in place. The CREATION_CLASS_NAME_ID entry must
			// hold a class name as a String, or the cast throws ClassCastException. That name is
			// replaced by its numeric ID as a String, so a table reused for a second cursor
			// already holds the ID rather than the name.
			if(htWhereClause.get(TResCimkeySubsystemSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(
					TResCimkeySubsystemSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(
						Normalizer.CreationClassNameGetID(
							con,
							(String)htWhereClause.get(TResCimkeySubsystemSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))
							)
						)
					);

			return htWhereClause;
		}


		/**
		 * Instantiates a new CimkeySubsystemSnapshotCursor.
		 *
		 * @param con                     - a DBConnection
		 * @param htWhereClause           - the restrictions to be put on the rows to be returned
		 * @param columns                 - specific columns to be returned, or all columns if not specified
		 *
		 * @exception SQLException
		 *
		 */
		public CimkeySubsystemSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws
				SQLException
		{
			// The where clause is normalized before the parent constructor runs. The parent
			// receives the numeric class-name ID rather than the name.
			super("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, normalize(con, htWhereClause), columns);
			this.con = con;
		}


		/**
		 * Retrieves an instance of the current record streamed through by the cursor.
		 * The number of columns returned depends upon how the cursor has been set up.
		 * If all columns are to be returned, populates the object's <CODE>CimkeySubsystemSnapshot.m_XXXXXX</CODE>
		 * fields. Otherwise, only populates the fields that have been requested.
		 *
		 * @return a <CODE>CimkeySubsystemSnapshot</CODE> containing the retrieved values.
		 *
		 * Note : a new object is created for each invocation.
		 *
		 * @exception SQLException
		 */
		public CimkeySubsystemSnapshot getObject()
			throws
				SQLException
		{
			CimkeySubsystemSnapshot el = null;

			// When there is no current result set, null is returned instead of an empty record.
			if(DBrs != null) {

				// A fresh object is made per call, so callers may keep the returned reference
				// across rows.
				el = new CimkeySubsystemSnapshot();
				el.setFields(con, DBrs);
			}

			return el;
		}


		/**
		 * Retrieves an instance of the current record streamed through by the cursor.
		 * The number of columns returned depends upon how the cursor has been set up.
		 * If all columns are to be returned, populates the object's <CODE>CimkeySubsystemSnapshot.m_XXXXXX</CODE>
		 * fields. Otherwise, only populates the fields that have been requested.
		 *
		 * @return a <CODE>CimkeySubsystemSnapshot</CODE> containing the retrieved values.
		 *
		 * Note : the same object is reused for each invocation, so
		 * developers need to be extra careful NOT to store the reference
		 * derived using this particular method elsewhere.
		 *
		 * @exception SQLException
		 */
		public CimkeySubsystemSnapshot getAttributes()
			throws
				SQLException
		{
			// This refills the shared element in place. A reference returned earlier will show the
			// newest row's values after the next call.
			if(DBrs != null) {

				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}
	}



	/**
	 * Instantiates and returns an instance of a CimkeySubsystemSnapshotCursor.
	 *
	 * @param con                     - a DBConnection
	 * @param htWhereClause           - the restrictions to be put on the rows to be returned
	 * @param columns                 - specific columns to be returned, or all columns if not specified
	 *
	 * @exception SQLException
	 *
	 */
	public static CimkeySubsystemSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws
			SQLException
	{
		return new CimkeySubsystemSnapshotCursor(con, htWhereClause, columns);
	}


	/**
	 * The default constructor for this Java class.
	 * Use this constructor if you want to retrieve only a few of the fields of an object
	 * after an instance of DBCursor has been used to find the appropriate rows.
	 */
	public CimkeySubsystemSnapshot()
	{
		// clear() puts every field into its "not set" state. The key checks and setNonKeyValues
		// depend on that state to tell supplied fields from missing ones.
		clear();
	}

	
	/**
	 * Constructs a record from the supplied column values.
	 *
	 */
	public CimkeySubsystemSnapshot(int SnapshotId, int CimkeySubsystemId, int SubsystemId, int CimNamespaceId, String Name, short NameFormat, short CreationClassNameId, int CapabilityDataId, short Active, Timestamp UpdateTimestamp, int SnapshotToId)
	{
		// The fields are reset first, then every column value is assigned. The class-name String
		// stays at whatever clear() left it, so persistence uses the CreationClassNameId passed
		// here unless setCreationClassName is called later.
		clear();

		m_SnapshotId = SnapshotId;
		m_CimkeySubsystemId = CimkeySubsystemId;
		m_SubsystemId = SubsystemId;
		m_CimNamespaceId = CimNamespaceId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_CreationClassNameId = CreationClassNameId;
		m_CapabilityDataId = CapabilityDataId;
		m_Active = Active;
		m_UpdateTimestamp = UpdateTimestamp;
		m_SnapshotToId = SnapshotToId;
	}

	
	//Puts all non-key columns that have been set into htColsAndValues
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Each field is written only if it differs from its "not set" marker. For int fields that
		// marker is Integer.MIN_VALUE. For short fields it is (short)0x8000, which equals
		// Short.MIN_VALUE, -32768. A column whose real value equals its marker is therefore never
		// written. The three key columns are not added here; callers add them to the key or where
		// table.
		if(m_CimkeySubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CIMKEY_SUBSYSTEM_ID"), String.valueOf(m_CimkeySubsystemId));

		// This compares references, not contents. Only the exact marker object is skipped; an
		// equal but different String is written.
		if(m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);

		if(m_NameFormat != (short)0x8000)
			htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));

		if(m_CreationClassNameId != (short)0x8000)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));

		if(m_CapabilityDataId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPABILITY_DATA_ID"), String.valueOf(m_CapabilityDataId));

		if(m_Active != (short)0x8000)
			htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));

		// This is also a reference comparison against the marker Timestamp.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

		if(m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
	}


	/**
	 * This method inserts a record of CimkeySubsystemSnapshot
	 * into the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the key data elements of the Java object
	 * to populate the key values in the record, along with non-key elements.
	 *
	 * @param con - a DBConnection
	 *
	 * @return <CODE>true</CODE> if the insert was successful, <CODE>false</CODE> otherwise.
	 *
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con)
		throws
			SQLException
	{
		// The shared column table is emptied first so values from an earlier operation on this
		// object are not inserted again.
		htColsAndValues.clear();

		// The text name is resolved before the columns are collected. The ID written by
		// setNonKeyValues therefore reflects the current name.
		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

		// All three key columns, SUBSYSTEM_ID, CIM_NAMESPACE_ID and SNAPSHOT_ID, must be set. The
		// first missing one throws before anything is sent to the database.
		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));


		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		else
			htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));


		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));


		// Non-key columns are added after the keys and share the same table.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htColsAndValues);
	}


	/**
	 * This method inserts a record of <CODE>CimkeySubsystemSnapshot</CODE>
	 * into the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the supplied Hashtable to populate
	 * the key and non-key values in the record.
	 *
	 * @param con      - a DBConnection
	 * @param htinput  - a Hashtable with correctly specified columns and values
	 *
	 * @return <CODE>true</CODE> if the insert was successful, <CODE>false</CODE> otherwise.
	 *
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
		throws
			SQLException
	{
		// The supplied Hashtable is used directly as the column set and is modified by the
		// class-name substitution below.
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		// A class name given under CREATION_CLASS_NAME_ID is replaced by its numeric ID before the
		// key checks. Passing an ID instead of a name here would have it looked up as a name.
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(
							Normalizer.CreationClassNameGetID(
								con,
								(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))
								)
							)
						);

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");


		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");


		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

		return DBQueryAssistant.performInsert("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htinput);
	}


	/**
	 * This method updates a record of <CODE>CimkeySubsystemSnapshot</CODE>
	 * in the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the key data elements of the Java object
	 * to find the appropriate record, and then updates the rest of the fields
	 * of the record with the remaining values of the object.
	 *
	 * @param con - a DBConnection
	 *
	 * @return - the number of rows updated; this number should either
	 *           be 0 (no such record) or 1 if the update was successful.
	 *
	 * @exception SQLException
	 */
	public int update(DBConnection con)
		throws
			SQLException
	{
		// Both shared tables are cleared so no column or condition from a previous call carries
		// over.
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));


		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		else
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));


		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));


		// Only non-key columns go into the SET list. The key fields select the row and are never
		// themselves changed by this method.
		setNonKeyValues(htColsAndValues);

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}


	/**
	 * This method updates a record of <CODE>CimkeySubsystemSnapshot</CODE>
	 * in the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the keys in the supplied Hashtable
	 * to populate the key and non-key values in the record.
	 *
	 * @param con      - a DBConnection
	 * @param htinput  - a Hashtable with correctly specified columns and values
	 *
	 * @return - the number of rows updated; this number should either
	 *           be 0 (no such record) or 1 if the update was successful.
	 *
	 * @exception SQLException
	 */
	public int update(DBConnection con, Hashtable htinput)
		throws
			SQLException
	{
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		// Only the where table is rebuilt. The key values stay in htinput as well, so they also
		// appear among the columns being set.
		htWhereClause.clear();

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(
							Normalizer.CreationClassNameGetID(
								con,
								(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))
								)
							)
						);

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));


		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		else
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));


		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));


		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// htinput is passed as the SET list, key columns included, with the keys copied into the
		// where table above.
		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htinput, htWhereClause);
	}


	/**
	 * Use this method to delete a record of <CODE>CimkeySubsystemSnapshot</CODE>
	 * from the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the key data elements of the Java object
	 * to find the appropriate record.
	 *
	 * @param con - a DBConnection
	 *
	 * @return - the number of rows deleted; this number should either
	 *           be 0 (no such record) or 1 if the deletion was successful.
	 *
	 * @exception SQLException
	 */
	public int delete(DBConnection con)
		throws
			SQLException
	{
		// Only the three keys form the where clause. Non-key fields of this object play no part in
		// choosing the row.
		htWhereClause.clear();

		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));


		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		else
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));


		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));


		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htWhereClause);
	}


	/**
	 * Use this method to delete a record of <CODE>CimkeySubsystemSnapshot</CODE>
	 * from the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the key values in the supplied Hashtable
	 * to find the appropriate record.
	 *
	 * @param con      - a DBConnection
	 * @param htinput  - a Hashtable with correctly specified key columns and values
	 *
	 * @return - the number of rows deleted; this number should either
	 *           be 0 (no such record) or 1 if the deletion was successful.
	 *
	 * @exception SQLException
	 */
	public int delete(DBConnection con, Hashtable htinput)
		throws
			SQLException
	{
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(
							Normalizer.CreationClassNameGetID(
								con,
								(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))
								)
							)
						);

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));


		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		else
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));


		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));


		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htWhereClause);
	}


	/**
	 * This method retrieves a record from the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table
	 * and populates the fields of the calling object with the retrieved values.
	 *
	 * Note: This method uses the key data elements of the Java object
	 * to find the appropriate record.
	 *
	 * WARNING: the object must be instantiated and its key fields set
	 * prior to invocation.
	 *
	 * @param con - a DBConnection
	 *
	 * @return <CODE>true</CODE> if a record matching the input key values is found,
	 *         <CODE>false</CODE> otherwise.
	 *
	 * @exception SQLException
	 */
	public boolean retrieve(DBConnection con)
		throws
			SQLException
	{
		// The three key fields must be set beforehand. If no row matches, the other fields keep
		// their previous values and false is returned.
		htWhereClause.clear();

		if(m_CreationClassNameId_str != null)
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);

		if(m_SubsystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));


		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		else
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));


		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));


		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;

		// The statement is closed in finally, so it is released even when setFields throws.
		try {

			// A null column list is passed here, so all columns are read, as setFields requires.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next()) {

				setFields(con, DBrs);
				res = true;
			}
		}
		finally {

			if(DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}


	/**
	 * This method retrieves a record from the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table
	 * and populates the fields of a <CODE>CimkeySubsystemSnapshot</CODE> object.
	 *
	 * Note: This method uses the keys in the supplied Hashtable
	 * to find the appropriate record.
	 *
	 * @param con      - a DBConnection
	 * @param htinput  - a Hashtable with correctly specified key columns and values
	 *
	 * @return <CODE>CimkeySubsystemSnapshot</CODE> containing the retrieved values.
	 *
	 * @exception SQLException
	 */
	public static CimkeySubsystemSnapshot retrieve(DBConnection con, Hashtable htinput)
		throws
			SQLException
	{
		// Returns null when no row matches the keys. htinput is modified by the class-name
		// substitution below.
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		// A local where table is used because this method is static and has no shared instance
		// table.
		Hashtable htWhereClause = new Hashtable();
		CimkeySubsystemSnapshot el = null;

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(
							Normalizer.CreationClassNameGetID(
								con,
								(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))
								)
							)
						);

		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		else
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));


		if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
			throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
		else
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));


		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		else
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));


		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try {

			DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next()) {

				el = new CimkeySubsystemSnapshot();
				el.setFields(con, DBrs);
			}
		}
		finally {

			if(DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}

	
	/**
	 * Use this method to update one or more records of <CODE>CimkeySubsystemSnapshot</CODE>
	 * in the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the keys in the supplied where-clause
	 * Hashtable to find the appropriate records to be updated, and assigns
	 * them the specified values.
	 *
	 * @param con           - a DBConnection
	 * @param htinput       - a Hashtable with correctly specified columns and values
	 * @param htWhereClause - a Hashtable with correctly specified key columnns and values
	 *
	 * @return the number of rows updated by the method
	 *
	 * @exception SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		throws
			SQLException
	{
		// No key columns are required here. The where table may select any number of rows, and all
		// of them receive the values in htinput.
		if((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");


		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(
							Normalizer.CreationClassNameGetID(
								con,
								(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))
								)
							)
						);


		// Class names are substituted in both tables, since either may filter or set
		// CREATION_CLASS_NAME_ID.
		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(
							Normalizer.CreationClassNameGetID(
								con,
								(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))
								)
							)
						);

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htinput, htWhereClause);
	}


	/**
	 * Use this method to delete one or more records of <CODE>CimkeySubsystemSnapshot</CODE>
	 * from the <CODE>T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT</CODE> table.
	 *
	 * Note: This method uses the supplied Hashtable to find
	 * the appropriate records to be deleted.
	 *
	 * @param con           - a DBConnection
	 * @param htWhereClause - a Hashtable with correctly specified key columns and values
	 *
	 * @return the number of rows deleted by the method
	 *
	 * @exception SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws
			SQLException
	{
		// No key columns are required, so the where table may match many rows. Both supplied
		// tables are modified in place.
		if((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		
		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(
							Normalizer.CreationClassNameGetID(
								con,
								(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))
								)
							)
						);


		return DBQueryAssistant.performDelete("T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT", con, htWhereClause);
	}


	//This method populates the fields from the ResultSet DBrs. Used by retrieve methods.
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws
			SQLException
	{
		// Every column is read, so the result set must contain all of them. A cursor limited to
		// certain columns must include those read here.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setCimkeySubsystemId(DBrs.getInt("CIMKEY_SUBSYSTEM_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
		setName(DBrs.getString("NAME"));
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// This must stay after the CREATION_CLASS_NAME_ID read above. The name is looked up from
		// the m_CreationClassNameId that was just set, so swapping the two lines would resolve the
		// previous row's ID.
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
		setCapabilityDataId(DBrs.getInt("CAPABILITY_DATA_ID"));
		setActive(DBrs.getShort("ACTIVE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	}
}
