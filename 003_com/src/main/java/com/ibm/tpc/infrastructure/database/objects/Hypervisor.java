package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Hypervisor extends TResHypervisorTable 
{

	   /**
	    * Implementation of a cursor to iterate through
	    * a set of tuples
	    */
	   public static class HypervisorCursor extends DBCursor
	   {
	      
	      private Hypervisor element = new Hypervisor();
	      private DBConnection con;
	      
	          
	      public HypervisorCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
	      {
	    	 // The table name fixes which table the base cursor queries, with the given WHERE map
	    	 // and column list.
	    	 super("T_RES_HYPERVISOR", con, htWhereClause, columns);
	         this.con = con;
	      }

	      public Hypervisor getObject() throws SQLException 
	      {
	    	  Hypervisor el = null;
	         if(DBrs != null)
	         {
	            // A new instance per call, so rows already returned stay unchanged as the cursor
	            // moves.
	            el = new Hypervisor();
	            el.setFields(con , DBrs);
	         }
	         return el;
	      }
	      
	      public Hypervisor getAttributes() throws SQLException 
	      {
	         if(DBrs != null)
	         {
	            // Reuses one Hypervisor for every row, so a caller that keeps the returned object
	            // sees it change on the next call; getObject returns a fresh instance instead.
	            element.setFields(con ,DBrs);
	            return element;
	         }
	         else 
	            return null;
	      }

	   }
	   
	   public static HypervisorCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
	   {
	      return new HypervisorCursor(con,htWhereClause,columns);
	   }
	   
	   /**
	    * Default Constructor
	    */
	   public Hypervisor() 
	   {
	      super();
	      // clear() resets the fields to their sentinel values so the set-column checks skip
	      // anything not assigned.
	      clear();
	   }
	   

	  
	   public Hypervisor(String Uuid, int HypervisorId, int VmwareDataSourceId, int LastVmwDataSourceId, long KernelMemory, String Name, long ScMemory, String SoftwareApiVersion, String SoftwareFullName, short Detectable, Timestamp UpdateTimestamp)
	   {
	      super();
	      // Fields are reset first, then all eleven are assigned, so any sentinel passed in is
	      // kept and treated as unset.
	      clear();
	      
	         m_Uuid = Uuid;
	      
	         m_HypervisorId = HypervisorId;
	      
	         m_VmwareDataSourceId = VmwareDataSourceId;
	      
	         m_LastVmwDataSourceId = LastVmwDataSourceId;
	      
	         m_KernelMemory = KernelMemory;
	      
	         m_Name = Name;
	      
	         m_ScMemory = ScMemory;
	      
	         m_SoftwareApiVersion = SoftwareApiVersion;
	      
	         m_SoftwareFullName = SoftwareFullName;
	      
	         m_Detectable = Detectable;
	      
	         m_UpdateTimestamp = UpdateTimestamp;
	      
	      
	   }

	   
	   /**
	    * Adds every non-key column whose field differs from its sentinel. A value that really
	    * equals MIN_VALUE for its type can never be written through this path.
	    */
	   private void setNonKeyValues(Hashtable htColsAndValues)
	   {
	    
	      if(m_HypervisorId != Integer.MIN_VALUE){
	         htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
	      }
	              
	      if(m_VmwareDataSourceId != Integer.MIN_VALUE){
	         htColsAndValues.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"),String.valueOf(m_VmwareDataSourceId));
	      }
	              
	      if(m_LastVmwDataSourceId != Integer.MIN_VALUE){
	         htColsAndValues.put(getColumnInfo("LAST_VMW_DATA_SOURCE_ID"),String.valueOf(m_LastVmwDataSourceId));
	      }
	              
	      if(m_KernelMemory != Long.MIN_VALUE){
	         htColsAndValues.put(getColumnInfo("KERNEL_MEMORY"),String.valueOf(m_KernelMemory));
	      }
	              
	      if(m_Name != DBConstants.INVALID_STRING_VALUE){
	         htColsAndValues.put(getColumnInfo("NAME"),m_Name);
	      }
	              
	      if(m_ScMemory != Long.MIN_VALUE){
	         htColsAndValues.put(getColumnInfo("SC_MEMORY"),String.valueOf(m_ScMemory));
	      }
	              
	      if(m_SoftwareApiVersion != DBConstants.INVALID_STRING_VALUE){
	         htColsAndValues.put(getColumnInfo("SOFTWARE_API_VERSION"),m_SoftwareApiVersion);
	      }
	              
	      if(m_SoftwareFullName != DBConstants.INVALID_STRING_VALUE){
	         htColsAndValues.put(getColumnInfo("SOFTWARE_FULL_NAME"),m_SoftwareFullName);
	      }
	              
	      if(m_Detectable != Short.MIN_VALUE){
	         htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
	      }
	              
	      // Fields still equal to their sentinel (MIN_VALUE for numbers, the INVALID constants for
	      // strings and timestamps) are left out, so only set columns reach the SET or VALUES
	      // list. Strings and timestamps are compared by reference, so only the sentinel object
	      // itself is skipped, not an equal copy.
	      if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
	         htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
	      }
	              
	   }

	   /**
	    * Inserts a tuple into database.
	    * @throws SQLException (error while inserting the tuple in the db)
	    * @return boolean (true if insertion was successful)  
	    * @see insert(DBConnection con, Hashtable htinput) 
	    */
	   public boolean insert(DBConnection con) throws SQLException
	   {
	      htColsAndValues.clear();
	      
	      // UUID is the only key; without it the row cannot be identified, so the call fails
	      // before any SQL is built.
	      if(m_Uuid == DBConstants.INVALID_STRING_VALUE) 
	         throw new SQLException("ERROR: key UUID not found");
	      
	      htColsAndValues.put(getColumnInfo("UUID"),m_Uuid);
	      
	      setNonKeyValues(htColsAndValues);
	      
	      return DBQueryAssistant.performInsert("T_RES_HYPERVISOR",con,htColsAndValues);
	   }
	   
	   /**
	    * Inserts a tuple into database, based on the 
	    * column/value pairs in htinput
	    * @param htinput Hashtable specifying column/value pairs to
	    *                be used for insertion in the database.
	    *                Should atleast contain all the Primary Keys.
	    * @throws SQLException (error while inserting the tuple in the db) 
	    * @return boolean (true if insertion was successful)
	    * @see insert(DBConnection con) 
	    */
	   public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
	   {
	      if(con == null || htinput == null) 
	         throw new SQLException("ERROR invalid input");

	      // Only UUID is checked; the other entries of htinput are passed on as given.
	      if(htinput.get(getColumnInfo("UUID")) == null) 
	         throw new SQLException(" ERROR: key UUID not found");
	      
	      return DBQueryAssistant.performInsert("T_RES_HYPERVISOR",con,htinput);
	   }
	   
	   /**
	    * Updates a tuple in the database. The Primary key attributes in the table
	    * act as the where clause while any non-key attribute can be part of
	    * update clause.
	    * @exception SQLException
	    * @return int number of tuples modified
	    */
	   public int update(DBConnection con) throws SQLException
	   {
	      // Both tables are instance fields shared by insert, update, delete and retrieve, so they
	      // are cleared first to drop entries left by an earlier call on this object.
	      htColsAndValues.clear();
	      htWhereClause.clear();
	      
	      if(m_Uuid == DBConstants.INVALID_STRING_VALUE) 
	         throw new SQLException("ERROR: key UUID not found");
	      
	      htWhereClause.put(getColumnInfo("UUID"),m_Uuid);
	      
	      // Only columns set to a non-sentinel value are updated; if none are, an empty SET map is
	      // passed on.
	      setNonKeyValues(htColsAndValues);
	      
	      // After the UUID put this size is at least one, so this throw cannot happen here; the
	      // same holds for the matching checks below.
	      if(htWhereClause.size() == 0)
	         throw new SQLException("Method does not work as no primary keys are specified for this table");
	      
	      return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR",con,htColsAndValues,htWhereClause);
	   }


	   
	   /**
	    * Updates a tuple in the database. 
	    * @param htinput Hashtable to be used for SET clause
	    * @exception SQLException
	    * @return int number of tuples modified
	    */
	   public int update(DBConnection con, Hashtable htinput) throws SQLException
	   {
	      if(con == null || htinput == null) 
	         throw new SQLException("ERROR invalid input");
	      
	      htWhereClause.clear();
	      
	      if(htinput.get(getColumnInfo("UUID")) == null) 
	         throw new SQLException(" ERROR: key UUID not found");
	      
	      // Only UUID is taken from htinput for the WHERE clause, yet htinput, UUID included, is
	      // still passed as the SET map.
	      htWhereClause.put(getColumnInfo("UUID"),htinput.get(getColumnInfo("UUID")));
	      
	      if(htWhereClause.size() == 0)
	         throw new SQLException("Method does not work as no primary keys are specified for this table");
	      
	      return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR",con,htinput,htWhereClause);
	   }
	   
	   /**
	    * Delete the tuple, the primary key attributes in the table
	    * act as the where clause.
	    * @exception SQLException
	    * @return int number of tuples deleted
	    */
	   public int delete(DBConnection con) throws SQLException
	   {
	      htWhereClause.clear();
	      
	      if(m_Uuid == DBConstants.INVALID_STRING_VALUE) 
	         throw new SQLException("ERROR: key UUID not found");
	      
	      htWhereClause.put(getColumnInfo("UUID"),m_Uuid);

	      if(htWhereClause.size() == 0)
	         throw new SQLException("Method does not work as no primary keys are specified for this table");

	      return DBQueryAssistant.performDelete("T_RES_HYPERVISOR",con,htWhereClause);
	   }

	   /**
	    * Delete the tuple, based on the 
	    * column/value pairs in htinput
	    * @param htinput Hashtable specifying column/value pairs to
	    *                be used for deletion in the database.
	    *                Should atleast contain all the Primary Keys.
	    * @exception SQLException 
	    * @return int number of tuples deleted
	    * @see delete(DBConnection con) 
	    */
	   public int delete(DBConnection con, Hashtable htinput) throws SQLException
	   {
	      if(con == null || htinput == null) 
	         throw new SQLException("ERROR invalid input");
	      
	      htWhereClause.clear();
	      
	      if(htinput.get(getColumnInfo("UUID")) == null) 
	         throw new SQLException(" ERROR: key UUID not found");
	      
	      htWhereClause.put(getColumnInfo("UUID"),htinput.get(getColumnInfo("UUID")));
	      
	      if(htWhereClause.size() == 0)
	         throw new SQLException("Method does not work as no primary keys are specified for this table");
	      
	      return DBQueryAssistant.performDelete("T_RES_HYPERVISOR",con,htWhereClause);
	   }

	   /**
	    * Retrieves the tuple;  the primary key attributes in the table
	    * act as the where clause.
	    * @exception SQLException
	    * @return boolean (true if object was retrieved successfully)
	    * @see retrieve(DBConnection con, Hashtable htinput) 
	    */
	   public boolean retrieve(DBConnection con) throws SQLException
	   {
	      htWhereClause.clear();
	      
	      if(m_Uuid == DBConstants.INVALID_STRING_VALUE) 
	         throw new SQLException("ERROR: key UUID not found");
	      
	      htWhereClause.put(getColumnInfo("UUID"),m_Uuid);
	      
	      if(htWhereClause.size() == 0)
	         throw new SQLException("Method does not work as no primary keys are specified for this table");

	      DBResultSet DBrs = null;
	      boolean res = false;
	      try
	      {
	         DBrs = DBQueryAssistant.performRetrieve(
	                                  "T_RES_HYPERVISOR",
	                                  con,
	                                  htWhereClause, 
	                                  null);
	         
	         // Only the first matching row is read; if none matches, the fields stay as they were
	         // and false is returned.
	         if(DBrs.next())
	         {
	            setFields(con , DBrs);
	            res = true;
	         }

	      }
	      finally 
	      {
	         // Closing the statement in finally frees it both when no row matches and when next or
	         // setFields throws.
	         if(DBrs != null) 
	            DBrs.getStatement().close();
	      }
	      
	      return res;
	   }


	   /**
	    * Retrieves the tuple, based on the 
	    * column/value pairs in htinput
	    * @param htinput Hashtable specifying column/value pairs to
	    *                be used for retrieval from the database.
	    *                Should atleast contain all the Primary Keys.
	    * @exception SQLException
	    * @return Hypervisor (the retrieved object)
	    * @see retrieve(DBConnection con) 
	    */
	   public static Hypervisor retrieve(DBConnection con, Hashtable htinput) throws SQLException
	   {
	      if(con == null || htinput == null) 
	         throw new SQLException("ERROR invalid input");
	      
	      // A local table is used because this method is static and cannot touch the instance's
	      // shared maps.
	      Hashtable htWhereClause = new Hashtable();
	      Hypervisor el = null;
	      
	      if(htinput.get(getColumnInfo("UUID")) == null) 
	         throw new SQLException(" ERROR: key UUID not found");
	      
	      htWhereClause.put(getColumnInfo("UUID"),htinput.get(getColumnInfo("UUID")));
	      
	      if(htWhereClause.size() == 0)
	         throw new SQLException("Method does not work as no primary keys are specified for this table");

	      DBResultSet DBrs = null;
	      try
	      {
	         DBrs = DBQueryAssistant.performRetrieve(
	                                  "T_RES_HYPERVISOR",
	                                  con,
	                                  htWhereClause, 
	                                  null);
	         
	         // Returns null when no row has the given UUID.
	         if(DBrs.next())
	         {
	            el = new Hypervisor();
	            el.setFields(con , DBrs);
	         }

	      }
	      finally 
	      {
	         if(DBrs != null) 
	            DBrs.getStatement().close();
	      }
	      
	      return el;
	   }
	   
	   /**
	    * The caller supplies both the SET and WHERE maps; no key is required, so this can change
	    * many rows.
	    */
	   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	   {
	      if(con == null || htinput == null || htWhereClause == null) 
	         throw new SQLException("ERROR invalid input");
	      
	      return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR",con,htinput,htWhereClause);
	   }


	   /**
	    * Deletes every row that matches the given WHERE map; no key is required.
	    */
	   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	   {
	      if(con == null || htWhereClause == null) 
	         throw new SQLException("ERROR invalid input");

	      return DBQueryAssistant.performDelete("T_RES_HYPERVISOR",con,htWhereClause);
	   }
	   	   
	   /**
	    * Overwrites every field from the current row, including the UUID key.
	    */
	   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	   {
	      setUuid(DBrs.getString("UUID"));
	      setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
	      setVmwareDataSourceId(DBrs.getInt("VMWARE_DATA_SOURCE_ID"));
	      setLastVmwDataSourceId(DBrs.getInt("LAST_VMW_DATA_SOURCE_ID"));
	      setKernelMemory(DBrs.getLong("KERNEL_MEMORY"));
	      setName(DBrs.getString("NAME"));
	      setScMemory(DBrs.getLong("SC_MEMORY"));
	      setSoftwareApiVersion(DBrs.getString("SOFTWARE_API_VERSION"));
	      setSoftwareFullName(DBrs.getString("SOFTWARE_FULL_NAME"));
	      setDetectable(DBrs.getShort("DETECTABLE"));
	      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	   }
	   
	}
