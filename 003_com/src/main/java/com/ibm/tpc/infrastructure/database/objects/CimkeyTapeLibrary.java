package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyTapeLibraryTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class CimkeyTapeLibrary extends TResCimkeyTapeLibraryTable {

    /**
     * Class name string that insert, update, delete and retrieve turn into m_CreationClassNameId
     * when not null.
     */
    private String m_CreationClassNameId_str;
    
    public void setCreationClassName(String creationClassNameID_str){
    	m_CreationClassNameId_str = creationClassNameID_str;	
    }
    
    public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}

    
    
    public static class CimkeyTapeLibraryCursor extends DBCursor{
    	
    	private CimkeyTapeLibrary element = new CimkeyTapeLibrary();
    	
    	private DBConnection con;
    	
    	/**
    	 * replaces a creation class name in the where clause by its id
    	 */
    	private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException{
    		if(htWhereClause == null){
    			return null;
    		}
    		
		// The where clause is changed in place: a class name given under CREATION_CLASS_NAME_ID
		// becomes its id before the cursor query is built.
		if(htWhereClause.get(TResCimkeyTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htWhereClause.put(TResCimkeyTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con,
						 (String)htWhereClause.get(TResCimkeyTapeLibraryTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
    		
    		return htWhereClause;
    	}

		public CimkeyTapeLibraryCursor(DBConnection con, Hashtable htWhereClause, Vector items) throws SQLException {
			// normalize runs before the super constructor, since no statement may come before
			// super; con is only stored after it.
			super("T_RES_CIMKEY_TAPE_LIBRARY", con, normalize(con,htWhereClause),items);
			this.con=con;
		}
		
		/**
		 * Returns a new object per call, so rows kept from earlier calls are not overwritten.
		 */
		public CimkeyTapeLibrary getObject() throws SQLException{
			CimkeyTapeLibrary el = null;
			if(DBrs != null){
			el = new CimkeyTapeLibrary();
			el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Refills and returns the same shared element each call; a caller keeping the result
		 * across rows sees it change.
		 */
		public CimkeyTapeLibrary getAttributes() throws SQLException{
			if(DBrs == null)
				return null;
			
			element.setFields(con,DBrs);
			return element;
		}
    	
    }
    
   /*
    * type safe cursor.
    */ 
    public static CimkeyTapeLibraryCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector items) throws SQLException{
    	return new CimkeyTapeLibraryCursor(con, htWhereClause,items);
    }
    
	
	/* Typically one should allow the constructor to force the developer to enter the 2 extra indexes required
	 * They should be entered in the const along with an option to enter the rest of the columns.
	 * too much typing required to do all fields with validation 
	 * 
	 */
    /**
     * default constructor
     */
	public CimkeyTapeLibrary() {
		// Starts every field at the unset marker so only later set fields are written.
		clear();
	}
	
	/**
	 * constructor with all the fields 
	 * @param CimkeyTapeLibraryId - 4 byte int
	 * @param TapeLibraryId - 4 byte int
	 * @param CimNamespaceId - 4 byte int
	 * @param Name - String
	 * @param NameFormat - short
	 * @param CreationClassNameId - short
	 * @param CapabilityDataId - 4 byte int
	 * @param Active - short
	 * @param UpdateTimestamp - Timestamp
	 */
	public CimkeyTapeLibrary(int CimkeyTapeLibraryId, int TapeLibraryId, int CimNamespaceId,	String Name, 
			short NameFormat,  short CreationClassNameId, int CapabilityDataId, short Active, Timestamp UpdateTimestamp) {
		// Runs first so the fields below are the only ones that differ from the unset state.
		clear();
		m_CimkeyTapeLibraryId = CimkeyTapeLibraryId;
		m_TapeLibraryId = TapeLibraryId;
		m_CimNamespaceId = CimNamespaceId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_CreationClassNameId = CreationClassNameId;
		m_CapabilityDataId = CapabilityDataId;
		m_Active = Active;
		m_UpdateTimestamp = UpdateTimestamp;
	}
	//setNonKeyValues member function will include all the fields which are not keyvalues. Will be called by insert and update
		
	
	private void setNonKeyValues(Hashtable htColsAndValues )
	{
		// Integer.MIN_VALUE and -32768 (Short.MIN_VALUE) mark a field as unset, so such fields are
		// left out of the column map and the table keeps its current or default value; a real
		// value equal to the marker can never be written.
		if(m_CimkeyTapeLibraryId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CIMKEY_TAPE_LIBRARY_ID"), String.valueOf(m_CimkeyTapeLibraryId));
		// Compared by reference, so only the exact INVALID_STRING_VALUE instance counts as unset;
		// an equal string built elsewhere is still written.
		if(m_Name != DBConstants.INVALID_STRING_VALUE ) // invalid for nullable value
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if(m_NameFormat != -32768)
			htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		if(m_CreationClassNameId != -32768)
			htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
		if(m_CapabilityDataId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPABILITY_DATA_ID"), String.valueOf(m_CapabilityDataId));
		if(m_Active != -32768)
			htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
		// Also compared by reference: only the INVALID_TIMESTAMP_VALUE instance is skipped, and a
		// null timestamp is passed on to the map.
		if( m_UpdateTimestamp!= DBConstants.INVALID_TIMESTAMP_VALUE )
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	}
	
	
	
	/**
	 * insert the values of the private variables 
	 * @param con - Database connection
	 * @return boolean value
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException{

		
		htColsAndValues.clear();
		
		// A creation class name set by name wins over any numeric id already held and is turned
		// into its id before the row is written, so the name and id can never disagree in the
		// insert.
		if(m_CreationClassNameId_str!=null)
			m_CreationClassNameId = 
				Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

			
		// TAPE_LIBRARY_ID and CIM_NAMESPACE_ID are the keys this class requires; the insert fails
		// before touching the database if either is still at its unset marker.
		if(m_TapeLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");

		htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));		
			
		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");

		htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
	

		// Key columns go in first and the non key columns are added after; CIMKEY_TAPE_LIBRARY_ID
		// is treated as a non key value and is left out when unset.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_CIMKEY_TAPE_LIBRARY",con,htColsAndValues);
	}
	
	/**
	 * inserts the values in the database based on the input values entered.
	 * @param con - db connection
	 * @param htinput - hastable containing column names - column value pair
	 * @return - boolean
	 */
	@Override
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException  {
		if ( con != null && htinput != null)
		{
			// The caller puts the class name string under the CREATION_CLASS_NAME_ID column and it
			// is replaced in place by its id, so the caller's map is changed; a non String value
			// there fails the cast.
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con, 
						(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}


			if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
					throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");


			if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
					throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");

			return DBQueryAssistant.performInsert("T_RES_CIMKEY_TAPE_LIBRARY"
					,con,htinput);
		}
		
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	
	
	/**
	 * update the database based on the input value 
	 * @param con - db connection
	 * @return - int the number of rows updated
	 */
	@Override
	public int update(DBConnection con) throws SQLException{

		
		// The column and where maps are fields of this object, so they are cleared first to drop
		// entries left by an earlier call.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if(m_CreationClassNameId_str!=null)
			m_CreationClassNameId = 
				Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

			
		if(m_TapeLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
			
		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
	
		// The keys only go into the where clause, but setNonKeyValues can still write
		// CIMKEY_TAPE_LIBRARY_ID into the SET list.
		setNonKeyValues(htColsAndValues);
			
		// Both keys were put in above, so the size here is always 2 and this check cannot fire.
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_TAPE_LIBRARY",
				con, htColsAndValues,htWhereClause);
	}
	
	
	/**
	 * updates the values in the database based on the input values entered.
	 * @param con - db connection
	 * @param htinput - hastable containing column names - column value pair
	 * @return - the number of rows updated
	 */
	@Override
	public int update(DBConnection con,Hashtable htinput) throws SQLException  {
		if ( con != null && htinput != null)
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con, 
						(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}


			if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
					throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
			// Key values are copied into the where clause while still staying in htinput, so they
			// are also part of the SET list with the same values.
			htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

			if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
					throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performUpdate("T_RES_CIMKEY_TAPE_LIBRARY"
					,con,htinput,htWhereClause);
		}
		
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}	
	
	
	/**
	 * delete the database based on the input value 
	 * @param con - db connection
	 * @return - int the number of rows deleted
	 */
	@Override
	public int delete(DBConnection con) throws SQLException{

		
		
		htWhereClause.clear();
		
		if(m_CreationClassNameId_str!=null)
			m_CreationClassNameId = 
				Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

			
		if(m_TapeLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
		htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
			
		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
	
			
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_TAPE_LIBRARY",con, htWhereClause);
	}
	
	
	
	/**
	 * deletes the values in the database based on the input values entered.
	 * @param con - db connection
	 * @param htinput - hastable containing column names - column value pair
	 * @return - int the number of rows deleted
	 */
	@Override
	public int delete(DBConnection con,Hashtable htinput) throws SQLException  {
		if ( con != null && htinput != null)
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con, 
						(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}


			if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
					throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
			htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

			if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
					throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete("T_RES_CIMKEY_TAPE_LIBRARY",con,htWhereClause);
		}
		
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	
	

	/**
	 *retrieve the object from the DB.
	 *@param con - db connection
	 *@return - false if object not present else true if object present
	 */  
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{
		
		htWhereClause.clear();
		
		if(m_CreationClassNameId_str!=null)
			m_CreationClassNameId = 
				Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);

		
		if(m_TapeLibraryId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");

		htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));		
		
		if(m_CimNamespaceId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");

		htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
		
		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try{
		// The statement is closed in finally even when next or setFields throws; only the first
		// matching row is read.
		DBrs= DBQueryAssistant.performRetrieve("T_RES_CIMKEY_TAPE_LIBRARY",con,htWhereClause,null);
		
		if(DBrs.next())
		{
			// On a hit every field of this object is overwritten from the row, including the class
			// name string.
			setFields(con,DBrs);
			res = true;
		}
		}
		finally{
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		// False means no row matched and this object is left as it was.
		return res;
		
	}
	
	/**
	 * retrieves the specified row in the database
	 * @param con - db connection
	 * @param htinput - hastable containing column names - column value pair
	 * @return - the retrieved item
	 */
	
	public static CimkeyTapeLibrary retrieve(DBConnection con,Hashtable htinput) throws SQLException  {
		if ( con != null && htinput != null)
		{
			Hashtable htWhereClause = new Hashtable();
			CimkeyTapeLibrary el = null;
			
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con,
							 (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}


			if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
					throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");

			htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

			if(htinput.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
					throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");

			htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"),htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));

			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;
			try{
			DBrs= DBQueryAssistant.performRetrieve("T_RES_CIMKEY_TAPE_LIBRARY"
								,con,htWhereClause,null);


			// Returns null when no row matches the two keys.
			if(DBrs.next())
			{
				el = new CimkeyTapeLibrary();
				el.setFields(con,DBrs);
			}
			}
			finally{
				if(DBrs != null)
					DBrs.getStatement().close();
			}
			
			return el;
						
		}
		
		else
		{
			throw new SQLException("ERROR invalid input");
		}
		
	}
	
	
	
	/**
	 * updates the database based on the where clause. The where clause takes column Name - column value pair
	 * @param con - db connection
	 * @param htinput - hastable containing column names - column value pair
	 * @param htWhereClause - hastable containing the where column names - where column value pair
	 * @return - the number of rows updated
	 */
	   
	public static int update( DBConnection con, Hashtable htinput,Hashtable htWhereClause) throws SQLException{
		// Unlike the instance update, no key is required here; an empty where clause is passed on
		// as it stands.
		if ( (con != null) && (htinput != null) && (htWhereClause !=null))
		{		
			if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con, 
						(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
			
			// The where clause may also give the class name instead of its id and is changed in
			// place the same way.
			if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con, 
						(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
			return DBQueryAssistant.performUpdate("T_RES_CIMKEY_TAPE_LIBRARY"
									,con,htinput,htWhereClause);
		}
		
		else
		{
			throw new SQLException("ERROR invalid input");
		}
		
		
	}
	
	/**
	 * deletes the db table based on the particular where clause. The where clause includes search string in the form
	 * of column name - column value pair
	 * @param con - db connection
	 * @param htWhereClause -  htWhereClause - hastable containing the column names - column value pair
	 * @return - the number of rows deleted
	 */
	
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException{
		if ( con != null && htWhereClause != null)
		{
			if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
				htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(
						Normalizer.CreationClassNameGetID(con, 
						(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
			return DBQueryAssistant.performDelete("T_RES_CIMKEY_TAPE_LIBRARY", con, htWhereClause);
		}
		
		else
		{
			throw new SQLException("ERROR invalid input");
		}
		
		
	}
	
	/**
	 * assigns the fields retrieved from the database to the private values.
	 * @param con
	 * @param DBrs - ResultSet
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{

		setCimkeyTapeLibraryId(DBrs.getInt("CIMKEY_TAPE_LIBRARY_ID"));
		setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
		setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
		setName(DBrs.getString("NAME"));
		// The creation class name is looked up from the short id just read, so the id must be set
		// first; every retrieve or cursor read costs one extra lookup here.
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
		setCapabilityDataId(DBrs.getInt("CAPABILITY_DATA_ID"));
		setActive(DBrs.getShort("ACTIVE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}

}
