package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeFrameTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TapeFrame extends TResTapeFrameTable{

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
	 * TapeFrameCursor is a cursor on the table T_RES_TAPE_FRAME.
	 * <br> Typical usage :
	 * <br>TapeFrame.TapeFrameCursor recs = TapeFrame.getCursor(con, null, columns);
	 * <br>while (recs.next()){
	 * <br>  TapeFrameRec = recs.getObject();
	 * <br>}
	 */

	public static class TapeFrameCursor extends DBCursor
	{
		/**
		 * A single instance is shared by every getAttributes call on this cursor.
		 */
		private TapeFrame element = new TapeFrame();
		private DBConnection con;
		/**
		 * Replaces each name given for CREATION_CLASS_NAME_ID, VENDOR_ID or MODEL_ID with its
		 * numeric id in string form, so the query matches the id stored in the row. The caller's
		 * table is changed in place, and absent or null entries are left alone. A null table stays
		 * null.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
		{
			if (htWhereClause == null) return null;
			if (htWhereClause.get(TResTapeFrameTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(TResTapeFrameTable.getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(TResTapeFrameTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htWhereClause.get(TResTapeFrameTable.getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(TResTapeFrameTable.getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(TResTapeFrameTable.getColumnInfo("VENDOR_ID")))));
			if (htWhereClause.get(TResTapeFrameTable.getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(TResTapeFrameTable.getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(TResTapeFrameTable.getColumnInfo("MODEL_ID")))));
			return htWhereClause;
		}
		public TapeFrameCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The where clause must be normalized before the super constructor runs, since that
			// constructor receives it. That is why normalize is static and is called inline.
			super("T_RES_TAPE_FRAME", con, normalize(con,htWhereClause), columns);
			this.con = con;
		}

		/**
		 * This method is used to retrieve a new TapeFrame object
		 * at the current position of its cursor.
		 * @return      A TapeFrame object at current position of the Cursor, or null if it is not possible (either no data or invalid position of the cursor)
		 * @exception   SQLException
		 */
		public TapeFrame getObject() throws SQLException
		{
			TapeFrame el = null;
			if (DBrs != null)
			{
				el = new TapeFrame();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * This method fills the cursor's reused TapeFrame object
		 * with the values at the current position of its cursor.
		 * @return      The reused TapeFrame object at current position of the Cursor, or null if it is not possible (either no data or invalid position of the cursor)
		 * @exception   SQLException
		 */
		public TapeFrame getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}
	}

	/**
	 * This static method instantiates a cursor for entry objects
	 * corresponding to the query defined by the input parameters.
	 * @param htWhereClause Parameters used for entry cursor search
	 * @param columns Parameters to determine entry cursor search columns
	 * @return      A TapeFrameCursor object that can be iterated through columns attributes of the search results
	 * @exception   SQLException
	 */

	public static TapeFrameCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new TapeFrameCursor(con, htWhereClause, columns);
	}

	/**
	 * This class is a JAVA representation of table T_RES_TAPE_FRAME
	 * @see com.ibm.tpc.infrastructure.database.tables.TResTapeFrameTable
	 */
	public TapeFrame()
	{
		// Starts every field at its "not set" marker, so only values assigned later are written by
		// insert or update.
		clear();
	}
	/**
	 * This function is a JAVA representation of table T_RES_TAPE_FRAME
	 * @see com.ibm.tpc.infrastructure.database.tables.TResTapeFrameTable
	 */
	public TapeFrame(String Tag, short CreationClassNameId, short LockPresent, short SecurityBreach, short IsLocked, String ElementName, short VendorId, short ModelId, String SerialNumber, int TapeLibraryId, Timestamp UpdateTimestamp)
	{
		// Fields are reset before assignment, so the name fields start cleared and none of them
		// overrides the ids given here.
		clear();
		m_Tag = Tag;
		m_CreationClassNameId = CreationClassNameId;
		m_LockPresent = LockPresent;
		m_SecurityBreach = SecurityBreach;
		m_IsLocked = IsLocked;
		m_ElementName = ElementName;
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_SerialNumber = SerialNumber;
		m_TapeLibraryId = TapeLibraryId;
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * -32768 (Short.MIN_VALUE) and Integer.MIN_VALUE act as "not set" markers for the numeric
	 * fields. Any field still holding its marker is left out of htColsAndValues, so insert omits
	 * that column and update leaves it unchanged. For example, if only ElementName was set, update
	 * changes only ELEMENT_NAME.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		if (m_CreationClassNameId != -32768)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(m_CreationClassNameId));
		if (m_LockPresent != -32768)
			htColsAndValues.put(getColumnInfo("LOCK_PRESENT"),String.valueOf(m_LockPresent));
		if (m_SecurityBreach != -32768)
			htColsAndValues.put(getColumnInfo("SECURITY_BREACH"),String.valueOf(m_SecurityBreach));
		if (m_IsLocked != -32768)
			htColsAndValues.put(getColumnInfo("IS_LOCKED"),String.valueOf(m_IsLocked));
		// The string and timestamp markers are compared by reference with the DBConstants values,
		// not with equals().
		if (m_ElementName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ELEMENT_NAME"),m_ElementName);
		if (m_VendorId != -32768)
			htColsAndValues.put(getColumnInfo("VENDOR_ID"),String.valueOf(m_VendorId));
		if (m_ModelId != -32768)
			htColsAndValues.put(getColumnInfo("MODEL_ID"),String.valueOf(m_ModelId));
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"),m_SerialNumber);
		// The timestamp is stored as a Timestamp object, while the numeric columns are stored as
		// strings.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
	}

	/**
	 * This function is used by java programs to insert 
	 * a tuple into the table T_RES_TAPE_FRAME.
	 * @param con Java Connection to the database
	 * @returns true if 1 record could be inserted or false otherwise
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException{
		htColsAndValues.clear();
		// check and resolve pseudo keys _str = string equivalent
		if (m_CreationClassNameId_str != null) m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		if (m_VendorId_str != null) m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		if (m_ModelId_str != null) m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);

		//check the primary keys 
		if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key " + "TAG not found");
		htColsAndValues.put(getColumnInfo("TAG"), m_Tag);
		if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key " + "TAPE_LIBRARY_ID not found");
		htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));

		// Non-key columns are added after the key columns, into the same table, for the insert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_TAPE_FRAME",con,htColsAndValues);
	}

	/**
	 * This method is used to insert an entry into the TapeFrame table.
	 * <br>Typical usage :
	 * <br>Hashtable insertparams= new Hashtable();
	 * <br>insertparams.put("TAG", <value>);
	 * <br>insertparams.put("TAPE_LIBRARY_ID", <value>);
	 * <br>insertparams.put("CREATION_CLASS_NAME_ID", <value>);
	 * <br>insertparams.put(etc.);
	 * <br><br> new TapeFrame().insert(con, insertparams);
	 * @param htinput Parameters are needed for the insert. MANDATORY: name of primary keys and their value
	 * @return true if 1 record was inserted, false otherwise
	 * @exception   SQLException
	 */

	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		if (con != null && htinput != null){
			if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));

			// The key checks run after normalization. Non-key columns are not required here.
			if (htinput.get(getColumnInfo("TAG")) == null){
				throw new SQLException( " ERROR: key " + "TAG not found");
			}
			if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null){
				throw new SQLException( " ERROR: key "+ "TAPE_LIBRARY_ID not found");
			}

			return DBQueryAssistant.performInsert("T_RES_TAPE_FRAME",con,htinput);
		}
		else throw new SQLException("ERROR invalid input");
	}

	/**
	 * This function is used in java programs to update 
	 * existing tuples into the table T_RES_TAPE_FRAME.
	 * @param con Java Connection to the database
	 * @returns number of rows for which an update was performed
	 */

	@Override
	public int update(DBConnection con) throws SQLException
        {
		htColsAndValues.clear();
		htWhereClause.clear();
		// check and resolve pseudo keys _str = string equivalent
		if (m_CreationClassNameId_str != null) m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		if (m_VendorId_str != null) m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		if (m_ModelId_str != null) m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);

		//check the primary keys or the columns on which to do the where clause
		if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key " + "TAG not found");
		// Both key columns go only into the where clause. The set clause holds only the non-key
		// values, so an update never changes the key.
		htWhereClause.put(getColumnInfo("TAG"), m_Tag);
		if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key " + "TAPE_LIBRARY_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_TAPE_FRAME",con,htColsAndValues,htWhereClause);
	}

	/**
	 * This method is used to update TapeFrame entries.
	 * The where clause is built from the primary key values in htinput.
	 * <br>Typical usage :
	 * <br>Hashtable updateparams= new Hashtable();
	 * <br>updateparams.put("TAG", <value>);
	 * <br>updateparams.put("TAPE_LIBRARY_ID", <value>);
	 * <br>updateparams.put("<SOME OTHER COLUMN>", <value>);
	 * <br> new TapeFrame().update(con, updateparams);
	 * @param htinput Parameters are needed for update. MANDATORY: name of primary keys and their value
	 * @return number of rows for which an update was performed
	 * @exception   SQLException
	 */

	@Override
	public int update(DBConnection con, Hashtable htinput)throws SQLException
        {
		if (con != null && htinput != null){
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));

			if (htinput.get(getColumnInfo("TAG")) == null){
				throw new SQLException( " ERROR: key " +  "TAG not found");
			}
			// The where clause is built only from the two key columns taken from htinput. Other
			// columns in htinput do not narrow the match.
			htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));
			if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null){
				throw new SQLException( " ERROR: key " + "TAPE_LIBRARY_ID not found");
			}
			htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performUpdate("T_RES_TAPE_FRAME",con,htinput,htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");
	}


	/**
	 * This function is used in java programs to delete 
	 * existing tuples from the table T_RES_TAPE_FRAME.
	 * @param con Java Connection to the database
	 * @returns number of rows deleted
	 */
	@Override
	public int delete(DBConnection con) throws SQLException{
		// Only the key columns form the where clause, so at most the row with this TAG and
		// TAPE_LIBRARY_ID is targeted. Other set fields are ignored.
		htWhereClause.clear();
		// check and resolve pseudo keys _str = string equivalent
		if (m_CreationClassNameId_str != null) m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		if (m_VendorId_str != null) m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		if (m_ModelId_str != null) m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);

	//check the primary keys or the columns on which to do the where clause
		if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key " + "TAG not found");
		htWhereClause.put(getColumnInfo("TAG"), m_Tag);
		if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key " + "TAPE_LIBRARY_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_TAPE_FRAME",con,htWhereClause);
	}
	/**
	 * This method is used to delete TapeFrame entries
	 * from the database.
	 * <br>Typical usage :
	 * <br>Hashtable whereclause = new Hashtable();
	 * <br>whereclause.put("<KEY COLUMN>", <value>);
	 * <br>new TapeFrame().delete(con, whereclause);
	 * @param htinput Parameter to determine which entries will be deleted. MANDATORY: name of primary keys and their value
	 * @return number of rows for which a delete was performed
	 * @exception   SQLException
	 */

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException{
		if (con != null && htinput != null){
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));

			if (htinput.get(getColumnInfo("TAG")) == null){
				throw new SQLException( " ERROR: key " + "TAG not found");
			}
			// Only the key columns are used for matching. Non-key entries in htinput are
			// normalized but do not affect which rows are deleted.
			htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));
			if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null){
				throw new SQLException( " ERROR: key " + "TAPE_LIBRARY_ID not found");
			}
			htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_TAPE_FRAME",con,htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");
	}

        /**
 	 * This function is used in java programs in order to retrieve single entry 
	 * for table T_RES_TAPE_FRAME into this object.
	 * @param con Java Connection to the database
	 * @returns true if an entry was found, false otherwise
	 */

	@Override
	public boolean retrieve(DBConnection con) throws SQLException{
		// On success this object's fields, including the name fields, are overwritten from the
		// row. When no row is found the object is left as it was and false is returned.
		htWhereClause.clear();
		// check and resolve pseudo keys _str = string equivalent
		if (m_CreationClassNameId_str != null) m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
		if (m_VendorId_str != null) m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		if (m_ModelId_str != null) m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);

		//check the primary keys or the columns on which to do the where clause
		if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key " + "TAG not found");
		htWhereClause.put(getColumnInfo("TAG"), m_Tag);
		if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key " + "TAPE_LIBRARY_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_FRAME",con,htWhereClause, null);
			// Only the first row is read. Since the key is fully specified, the match should be
			// unique.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * This function retrieves a TapeFrame entry from the database.
	 * <br>Typical usage :
	 * <br>Hashtable whereclause = new Hashtable();
	 * <br>whereclause.put("<KEY COLUMN>", <value>);
	 * <br> <br>TapeFrame obj = TapeFrame.retrieve(con, whereclause);
	 * @param htinput Parameter to determine which entry will be retrieved. MANDATORY: name of primary keys and their value
	 * @return a TapeFrame object, or null if no entry was found
	 * @exception   SQLException
	 */

	public static TapeFrame retrieve(DBConnection con, Hashtable htinput) throws SQLException{
		if (con != null && htinput != null){
			Hashtable htWhereClause = new Hashtable();
			TapeFrame el = null;
			if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));

			if (htinput.get(getColumnInfo("TAG")) == null){
				throw new SQLException( " ERROR: key " + "TAG not found");
			}
			htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));
			if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null){
				throw new SQLException( " ERROR: key " + "TAPE_LIBRARY_ID not found");
			}
			htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_FRAME",con,htWhereClause, null);
				if (DBrs.next())
				{
					el = new TapeFrame();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		}
		else throw new SQLException("ERROR invalid input");
	}

	/**
	 * This method is used to update TapeFrame entries.
	 * <br>Typical usage :
	 * <br>Hashtable updateparams = new Hashtable();
	 * <br>updateparams.put("<SOME COLUMN>", <value>);
	 * <br>updateparams.put(etc...)
	 * <br>Hashtable whereclause = new Hashtable();
	 * <br>whereclause.put("<KEY COLUMN>", <value>);
	 * <br> <br> TapeFrame.update(con, updateparams, whereclause);
	 * @param htinput Parameters are needed for update. At least one non-key parameter should be given
	 * @param htWhereClause Parameters to determine which entries will be updated
	 * @return number of rows for which an update was performed
	 * @exception   SQLException
	 */

	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		if (con != null && htinput != null && htWhereClause != null){
			if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htinput.get(getColumnInfo("VENDOR_ID")) != null)
				htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
			if (htinput.get(getColumnInfo("MODEL_ID")) != null)
				htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
			if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
			return DBQueryAssistant.performUpdate("T_RES_TAPE_FRAME",con,htinput,htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");
	}

	/**
	 * This function is used in java programs to delete 
	 * existing tuples from the table T_RES_TAPE_FRAME
	 * matching the given where clause.
	 * @param con Java Connection to the database
	 * @param htWhereClause Parameters to determine which entries will be deleted
	 * @returns number of rows deleted
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		if (con != null && htWhereClause != null){
			if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
			if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));

			return DBQueryAssistant.performDelete("T_RES_TAPE_FRAME",con,htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");
	}

	/**
	 * Fills every column from the current row. Each id must be set before its name lookup, because
	 * CreationClassNameGetName, VendorGetName and ModelGetName read the m_ field that was just
	 * set.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTag(DBrs.getString("TAG"));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// The name fields are filled on read. Because they are non-null afterwards, a later
		// insert, update, delete or retrieve on this object resolves the ids again from these
		// names.
		setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
		setLockPresent(DBrs.getShort("LOCK_PRESENT"));
		setSecurityBreach(DBrs.getShort("SECURITY_BREACH"));
		setIsLocked(DBrs.getShort("IS_LOCKED"));
		setElementName(DBrs.getString("ELEMENT_NAME"));
		setVendorId(DBrs.getShort("VENDOR_ID"));
		setVendor(Normalizer.VendorGetName(con,m_VendorId));
		setModelId(DBrs.getShort("MODEL_ID"));
		setModel(Normalizer.ModelGetName(con,m_ModelId));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
