/*
 * Maps rows of the T_VIEW_VSTORAGE_SUBSYSTEM table to objects and back, building on the column
 * fields and setters inherited from TViewVstorageSubsystemTable. Vendor and model are held two
 * ways: as short ids that go to the database, and as names that Normalizer turns into ids before
 * each write or query, and back into names after each read. Instance methods fill the shared
 * inherited htColsAndValues and htWhereClause tables, and static methods work on tables the caller
 * passes in. The nested cursor walks query results, normalizing its where clause first. Because
 * the table has no primary key, every key-based update, delete and retrieve ends in an
 * SQLException.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TViewVstorageSubsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance is one row; the inherited m_ fields hold column values, and the two string fields
 * below hold the readable vendor and model names.
 */
public class VstorageSubsystem extends TViewVstorageSubsystemTable
{
    /**
     * Set by setVendor or by setFields; when not null, the write and lookup methods replace
     * m_VendorId with the id Normalizer returns for this name.
     */
    private String m_VendorId_str;
    private String m_ModelId_str;

    /**
     * Only stores the name; the lookup to an id waits until insert, update, delete or retrieve
     * runs, since that is when a connection is available.
     */
    public void setVendor(String el)
    {		//vendor name = normalize[vendor id]
	m_VendorId_str = el;
    }

    public String getVendor()
    {
	return m_VendorId_str;
    }

    public void setModel(String el)
    {		//model name = normalize[model id]
	m_ModelId_str = el;
    }

    public String getModel()
    {
	return m_ModelId_str;
    }

    /**
     * Iterates a query over the view; DBrs, the current result row, comes from DBCursor and is
     * null when there is no row to read.
     */
    public static class VstorageSubsystemCursor extends DBCursor
    {
        /**
         * One shared instance, reused by getAttributes for every row, so its values are
         * overwritten each time the cursor moves.
         */
        private VstorageSubsystem element = new VstorageSubsystem();
	private DBConnection con;

   	/**
   	 * Rewrites the caller's where-clause table in place, replacing vendor and model names with
   	 * their numeric ids as strings, e.g. a VENDOR_ID entry holding a name becomes String.valueOf
   	 * of the id returned by VendorGetID. A null table is passed through unchanged.
   	 */
   	private static Hashtable normalize(DBConnection con,Hashtable htWhereClause) throws SQLException   {
       	  if ( htWhereClause == null ) return null;
          // The value is cast to String, so a where clause that already holds a non-String here
          // fails with a ClassCastException.
          if ( htWhereClause.get(getColumnInfo("VENDOR_ID")) != null ) 
   	     htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htWhereClause.get(getColumnInfo("VENDOR_ID")))))); 	
          if ( htWhereClause.get(getColumnInfo("MODEL_ID")) != null ) 
   	     htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htWhereClause.get(getColumnInfo("MODEL_ID")))))); 	
	  return htWhereClause;
   	}


	/**
	 * normalize runs inside the super call, so the ids are in place before DBCursor gets the where
	 * clause; con is kept for the name lookups in setFields.
	 */
	public VstorageSubsystemCursor (DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
	{	super("T_VIEW_VSTORAGE_SUBSYSTEM",con,normalize(con,htWhereClause),columns);
		this.con = con;
	}

	/**
	 * Builds a new object for each call, so callers may keep the results from several rows;
	 * returns null when there is no current row.
	 */
	public VstorageSubsystem getObject() throws SQLException
	{	VstorageSubsystem el = null;
		if ( DBrs != null ) 
		{ el = new VstorageSubsystem();
 		  el.setFields(con, DBrs);
		}
		return el;
	}

	/**
	 * Fills and returns the shared element, so a reference kept from an earlier row shows the
	 * latest row's values after the next call.
	 */
	public VstorageSubsystem getAttributes() throws SQLException
	{	if ( DBrs != null ) {
			element.setFields(con, DBrs);
			return element;
		}
		return null;
	}
    }

    /**
     * Factory for the cursor; the caller's where-clause table is modified by normalize.
     */
    public static VstorageSubsystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
		return new VstorageSubsystemCursor(con, htWhereClause, columns);
    }



    /**
     * clear, defined outside this class, sets the fields to their starting values before any
     * setter runs.
     */
    public VstorageSubsystem(){
	    clear();
    }

    /**
     * Takes vendor and model as numeric ids and leaves the name fields null, so the write methods
     * send these ids unchanged unless setVendor or setModel is called later.
     */
    public VstorageSubsystem(String PrefixId,int SubsystemId,long AllocatedCapacity,long AvailableCapacity,long BackendStorageCapacity,short VendorId,short ModelId,String Name,short NameFormat,long Cache,short OsType,String Type,String IpAddress,String CodeLevel,String SerialNumber,String DisplayName,String UserProvidedName,short Detectable,int OperationalStatus,short ConsolidatedStatus,int PropagatedStatus,String UserAttrib1,String UserAttrib2,String UserAttrib3,String AccessInfo)
    {
        clear();
	m_PrefixId = PrefixId;
	m_SubsystemId = SubsystemId;
	m_AllocatedCapacity = AllocatedCapacity;
	m_AvailableCapacity = AvailableCapacity;
	m_BackendStorageCapacity = BackendStorageCapacity;
	m_VendorId = VendorId;
	m_ModelId = ModelId;
	m_Name = Name;
	m_NameFormat = NameFormat;
	m_Cache = Cache;
	m_OsType = OsType;
	m_Type = Type;
	m_IpAddress = IpAddress;
	m_CodeLevel = CodeLevel;
	m_SerialNumber = SerialNumber;
	m_DisplayName = DisplayName;
	m_UserProvidedName = UserProvidedName;
	m_Detectable = Detectable;
	m_OperationalStatus = OperationalStatus;
	m_ConsolidatedStatus = ConsolidatedStatus;
	m_PropagatedStatus = PropagatedStatus;
	m_UserAttrib1 = UserAttrib1;
	m_UserAttrib2 = UserAttrib2;
	m_UserAttrib3 = UserAttrib3;
	m_AccessInfo = AccessInfo;
    }


    /**
     * Adds a column to the table only when its field differs from the marker for "not set".
     * Strings use DBConstants.INVALID_STRING_VALUE, short fields use -32768 (Short.MIN_VALUE), int
     * fields use Integer.MIN_VALUE and long fields use Long.MIN_VALUE. Numbers are stored as
     * strings.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
	// Strings are compared with !=, which tests reference identity with the marker object rather
	// than equal contents.
	if ( m_PrefixId !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("PREFIX_ID"),m_PrefixId);
	if ( m_SubsystemId !=      Integer.MIN_VALUE)
	   htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
	if ( m_AllocatedCapacity !=      Long.MIN_VALUE)
	   htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"),String.valueOf(m_AllocatedCapacity));
	if ( m_AvailableCapacity !=      Long.MIN_VALUE)
	   htColsAndValues.put(getColumnInfo("AVAILABLE_CAPACITY"),String.valueOf(m_AvailableCapacity));
	if ( m_BackendStorageCapacity !=      Long.MIN_VALUE)
	   htColsAndValues.put(getColumnInfo("BACKEND_STORAGE_CAPACITY"),String.valueOf(m_BackendStorageCapacity));
	if ( m_VendorId !=      -32768)
	   htColsAndValues.put(getColumnInfo("VENDOR_ID"),String.valueOf(m_VendorId));
	if ( m_ModelId !=      -32768)
	   htColsAndValues.put(getColumnInfo("MODEL_ID"),String.valueOf(m_ModelId));
	if ( m_Name !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("NAME"),m_Name);
	if ( m_NameFormat !=      -32768)
	   htColsAndValues.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
	if ( m_Cache !=      Long.MIN_VALUE)
	   htColsAndValues.put(getColumnInfo("CACHE"),String.valueOf(m_Cache));
	if ( m_OsType !=      -32768)
	   htColsAndValues.put(getColumnInfo("OS_TYPE"),String.valueOf(m_OsType));
	if ( m_Type !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("TYPE"),m_Type);
	if ( m_IpAddress !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("IP_ADDRESS"),m_IpAddress);
	if ( m_CodeLevel !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("CODE_LEVEL"),m_CodeLevel);
	if ( m_SerialNumber !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"),m_SerialNumber);
	if ( m_DisplayName !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
	if ( m_UserProvidedName !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"),m_UserProvidedName);
	if ( m_Detectable !=      -32768)
	   htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
	if ( m_OperationalStatus !=      Integer.MIN_VALUE)
	   htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
	if ( m_ConsolidatedStatus !=      -32768)
	   htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
	if ( m_PropagatedStatus !=      Integer.MIN_VALUE)
	   htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
	if ( m_UserAttrib1 !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("USER_ATTRIB1"),m_UserAttrib1);
	if ( m_UserAttrib2 !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("USER_ATTRIB2"),m_UserAttrib2);
	if ( m_UserAttrib3 !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("USER_ATTRIB3"),m_UserAttrib3);
	if ( m_AccessInfo !=      DBConstants.INVALID_STRING_VALUE)
	   htColsAndValues.put(getColumnInfo("ACCESS_INFO"),m_AccessInfo);
    }


    /**
     * Clears the shared column table first so nothing from an earlier call is sent.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
	htColsAndValues.clear();
	
	// A name set through setVendor wins over any numeric id. For example, after setVendorId(3) and
	// setVendor("X"), the id returned for "X" is written instead of 3.
	if (m_VendorId_str != null) {m_VendorId = Normalizer.VendorGetID( con,m_VendorId_str); }	
	if (m_ModelId_str != null) {m_ModelId = Normalizer.ModelGetID( con,m_ModelId_str); }	
	

	// Runs after normalization so the id, not a stale value, goes into VENDOR_ID and MODEL_ID.
	setNonKeyValues(htColsAndValues);
	return DBQueryAssistant.performInsert("T_VIEW_VSTORAGE_SUBSYSTEM" ,con,htColsAndValues);
    }

   /**
    * Inserts the caller's column table as given, after swapping the vendor and model names in it
    * for their ids; the caller's table is changed in place.
    */
   public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
   {
   	if ( con == null || htinput == null )
       		throw new SQLException("ERROR invalid input");
          if ( htinput.get(getColumnInfo("VENDOR_ID")) != null ) 
   	     htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htinput.get(getColumnInfo("VENDOR_ID")))))); 	
          if ( htinput.get(getColumnInfo("MODEL_ID")) != null ) 
   	     htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htinput.get(getColumnInfo("MODEL_ID")))))); 	
          return DBQueryAssistant.performInsert("T_VIEW_VSTORAGE_SUBSYSTEM",con,htinput);
   }

   /**
    * Recomputes the ids and the column values, but nothing here adds to htWhereClause, so the size
    * check below is reached with it empty.
    */
   public int update(DBConnection con) throws SQLException
   {
	htColsAndValues.clear();
	htWhereClause.clear();
	
	if (m_VendorId_str != null) {m_VendorId = Normalizer.VendorGetID( con,m_VendorId_str); }	
	if (m_ModelId_str != null) {m_ModelId = Normalizer.ModelGetID( con,m_ModelId_str); }	

	setNonKeyValues(htColsAndValues);
	// A table without primary keys gives no row to target, so the method stops with an
	// SQLException instead of updating.
	if ( htWhereClause.size() == 0 )
	  throw new SQLException("Method does not work as no primary keys are specified for this table");

	return DBQueryAssistant.performUpdate("T_VIEW_VSTORAGE_SUBSYSTEM",con,htColsAndValues,htWhereClause);
   }

   /**
    * Normalizes the caller's table in place, then ends in the same missing-key exception, because
    * the where clause is cleared and never filled.
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
   	if ( con == null || htinput == null )
       		throw new SQLException("ERROR invalid input");
         htWhereClause.clear();
         if ( htinput.get(getColumnInfo("VENDOR_ID")) != null ) 
    	     htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htinput.get(getColumnInfo("VENDOR_ID")))))); 	
         if ( htinput.get(getColumnInfo("MODEL_ID")) != null ) 
    	     htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htinput.get(getColumnInfo("MODEL_ID")))))); 	
            if ( htWhereClause.size() == 0 )
      	      throw new SQLException("Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_VIEW_VSTORAGE_SUBSYSTEM",con,htinput,htWhereClause);
   }


    /**
     * Same path as update without the column values: the ids are resolved, and the empty where
     * clause leads to the exception.
     */
    public int delete(DBConnection con) throws SQLException
    {
	htWhereClause.clear();

	if (m_VendorId_str != null) {m_VendorId = Normalizer.VendorGetID( con,m_VendorId_str); }	
	if (m_ModelId_str != null) {m_ModelId = Normalizer.ModelGetID( con,m_ModelId_str); }	

	if ( htWhereClause.size() == 0 )
	  throw new SQLException("Method does not work as no primary keys are specified for this table");

	return DBQueryAssistant.performDelete("T_VIEW_VSTORAGE_SUBSYSTEM",con,htWhereClause);
   }

    /**
     * Normalizes the caller's table, then throws because the cleared where clause has no key
     * columns.
     */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
   	if ( con == null || htinput == null )
       		throw new SQLException("ERROR invalid input");
         htWhereClause.clear();
         if ( htinput.get(getColumnInfo("VENDOR_ID")) != null ) 
    	     htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htinput.get(getColumnInfo("VENDOR_ID")))))); 	
         if ( htinput.get(getColumnInfo("MODEL_ID")) != null ) 
    	     htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htinput.get(getColumnInfo("MODEL_ID")))))); 	
      	  if ( htWhereClause.size() == 0 )
	     throw new SQLException("Method does not work as no primary keys are specified for this table");
	  return DBQueryAssistant.performDelete("T_VIEW_VSTORAGE_SUBSYSTEM",con,htWhereClause);
   }



    /**
     * Uses a local DBrs that hides the cursor's field name; the where clause stays empty after
     * clearing, so the exception below is thrown before any query.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        boolean res = false;
        DBResultSet DBrs = null;
  	htWhereClause.clear();

	if (m_VendorId_str != null) {m_VendorId = Normalizer.VendorGetID( con,m_VendorId_str); }	
	if (m_ModelId_str != null) {m_ModelId = Normalizer.ModelGetID( con,m_ModelId_str); }	

  	if ( htWhereClause.size() == 0 )
	     throw new SQLException("Method does not work as no primary keys are specified for this table");

	// The finally block closes the statement behind the result set, even when next or setFields
	// throws.
	try {
            DBrs =  DBQueryAssistant.performRetrieve("T_VIEW_VSTORAGE_SUBSYSTEM",con, htWhereClause,null);
            // Only the first matching row is read; any further rows are ignored.
            if ( DBrs.next(  ) )
            {
      	         setFields(con, DBrs);
                 res = true;
            }
	 }
	 finally
	 {   
		 if ( DBrs != null ) 
			 DBrs.getStatement().close();
	 }
         return res;
    }

    /**
     * Builds its where clause as a new empty local table, so after normalizing htinput the size
     * check always throws. When a row is read, the object it returns is new, not a shared one.
     */
    public static VstorageSubsystem retrieve(DBConnection con,Hashtable htinput) throws SQLException
    {
        Hashtable htWhereClause = new Hashtable();
   	if ( con == null || htinput == null )
       		throw new SQLException("ERROR invalid input");
	VstorageSubsystem el = null;
  	
	if ( htinput.get(getColumnInfo("VENDOR_ID")) != null ) 
    	     htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htinput.get(getColumnInfo("VENDOR_ID")))))); 	
         if ( htinput.get(getColumnInfo("MODEL_ID")) != null ) 
    	     htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htinput.get(getColumnInfo("MODEL_ID")))))); 	

 	if ( htWhereClause.size() == 0 )
	     throw new SQLException("Method does not work as no primary keys are specified for this table");

	   DBResultSet DBrs = null;
  	   try {
               DBrs =  DBQueryAssistant.performRetrieve("T_VIEW_VSTORAGE_SUBSYSTEM",con, htWhereClause,null);
               if ( DBrs.next(  ) )
               {
		 el = new VstorageSubsystem();
                 el.setFields(con, DBrs);
	       }
	   }
	   finally
	   {   
		 if ( DBrs != null ) 
			 DBrs.getStatement().close();
   	   }
           return el;
        }

        /**
         * The one update path that runs, because the caller supplies the where clause; both tables
         * are normalized in place before the call.
         */
        public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
        {
   		if ( con == null || htinput == null || htWhereClause == null)
       			throw new SQLException("ERROR invalid input");
	         if ( htinput.get(getColumnInfo("VENDOR_ID")) != null ) 
    		     htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htinput.get(getColumnInfo("VENDOR_ID")))))); 	
         	 if ( htinput.get(getColumnInfo("MODEL_ID")) != null ) 
    		     htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htinput.get(getColumnInfo("MODEL_ID")))))); 	
	         // The where clause gets the same name-to-id rewrite, so callers can match on a vendor
	         // or model name.
	         if ( htWhereClause.get(getColumnInfo("VENDOR_ID")) != null ) 
    		     htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htWhereClause.get(getColumnInfo("VENDOR_ID")))))); 	
         	 if ( htWhereClause.get(getColumnInfo("MODEL_ID")) != null ) 
    	   		  htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htWhereClause.get(getColumnInfo("MODEL_ID")))))); 	
	  	    return DBQueryAssistant.performUpdate("T_VIEW_VSTORAGE_SUBSYSTEM",con,htinput,htWhereClause);
	}

   /**
    * Deletes every row matching the caller's where clause after the same name-to-id rewrite,
    * changing the caller's table in place.
    */
   static public int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
   {
   	if ( con == null || htWhereClause == null )
       		throw new SQLException("ERROR invalid input");
        if ( htWhereClause.get(getColumnInfo("VENDOR_ID")) != null ) 
   	    htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,((String)htWhereClause.get(getColumnInfo("VENDOR_ID")))))); 	
        if ( htWhereClause.get(getColumnInfo("MODEL_ID")) != null ) 
   	    htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,((String)htWhereClause.get(getColumnInfo("MODEL_ID")))))); 	
        return DBQueryAssistant.performDelete("T_VIEW_VSTORAGE_SUBSYSTEM",con,htWhereClause);
  }


/**
 * Reads each column by name from the current row into the inherited fields through their setters.
 */
protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
{   
    this.setPrefixId( DBrs.getString("PREFIX_ID"));
    this.setSubsystemId( DBrs.getInt("SUBSYSTEM_ID"));
    this.setAllocatedCapacity( DBrs.getLong("ALLOCATED_CAPACITY"));
    this.setAvailableCapacity( DBrs.getLong("AVAILABLE_CAPACITY"));
    this.setBackendStorageCapacity( DBrs.getLong("BACKEND_STORAGE_CAPACITY"));
    this.setVendorId( DBrs.getShort("VENDOR_ID"));
    // This lookup must follow setVendorId, because it reads m_VendorId. Run earlier, it would look
    // up the previous row's id or the value clear set.
    this.setVendor(Normalizer.VendorGetName(con, m_VendorId));
    this.setModelId( DBrs.getShort("MODEL_ID"));
    // Same order rule as the vendor: the model name comes from the m_ModelId just read.
    this.setModel(Normalizer.ModelGetName(con, m_ModelId));
    this.setName( DBrs.getString("NAME"));
    this.setNameFormat( DBrs.getShort("NAME_FORMAT"));
    this.setCache( DBrs.getLong("CACHE"));
    this.setOsType( DBrs.getShort("OS_TYPE"));
    this.setType( DBrs.getString("TYPE"));
    this.setIpAddress( DBrs.getString("IP_ADDRESS"));
    this.setCodeLevel( DBrs.getString("CODE_LEVEL"));
    this.setSerialNumber( DBrs.getString("SERIAL_NUMBER"));
    this.setDisplayName( DBrs.getString("DISPLAY_NAME"));
    this.setUserProvidedName( DBrs.getString("USER_PROVIDED_NAME"));
    this.setDetectable( DBrs.getShort("DETECTABLE"));
    this.setOperationalStatus( DBrs.getInt("OPERATIONAL_STATUS"));
    this.setConsolidatedStatus( DBrs.getShort("CONSOLIDATED_STATUS"));
    this.setPropagatedStatus( DBrs.getInt("PROPAGATED_STATUS"));
    this.setUserAttrib1( DBrs.getString("USER_ATTRIB1"));
    this.setUserAttrib2( DBrs.getString("USER_ATTRIB2"));
    this.setUserAttrib3( DBrs.getString("USER_ATTRIB3"));
    this.setAccessInfo( DBrs.getString("ACCESS_INFO"));
}


}
