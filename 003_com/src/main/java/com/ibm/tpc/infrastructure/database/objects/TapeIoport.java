package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeIoportTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <b>File:</b> TapeIoport.java<br>
 * 
 * <b>Description:</b> Data object for the table T_RES_TAPE_IOPORT. 
 * It provides insert(), update(), delete() and retrieve() on table T_RES_TAPE_IOPORT,
 * accessors for the normalized name columns and the convenience methods deletes() and getCursor().<br>
 */


public class TapeIoport extends TResTapeIoportTable
{
	

	
	   /**
	    * These three strings hold names that insert, update, delete and retrieve turn into ids
	    * before they build the query. When a string is non-null, it replaces whatever id was set
	    * directly.
	    */
	   public void setSystemCreationClassName(String el){
	   m_SystemCreationClassNameId_str=el;
	   }

	    public String getSystemCreationClassName(){
	   	   return m_SystemCreationClassNameId_str;
	   }
	    public void setCreationClassName(String el){
	    	   m_CreationClassNameId_str=el;
	    	   }

	     public String getCreationClassName(){
	    	return m_CreationClassNameId_str;
	    }
	     public void setSystemNames(String el){
	    	   m_SystemNamesId_str=el;
	     }

	     public String getSystemNames(){
	    	  return m_SystemNamesId_str;
	     }
	    /**
	     * Null means no name was given, and the matching short id field is then used as it stands.
	     */
	    private String m_SystemCreationClassNameId_str;
	    private String m_CreationClassNameId_str;
	    private String m_SystemNamesId_str;

   // ----------------------------------------------------------------------------------------------
   // Declaration of TapeIoportCursor  Class 
   //
   // ----------------------------------------------------------------------------------------------

   
   public static class TapeIoportCursor extends DBCursor
   {
      // ------------------------------------------------------------------------------------
      // Attributes 
      // ------------------------------------------------------------------------------------
      private TapeIoport element = new TapeIoport();
      private DBConnection con = null;
      
      // ------------------------------------------------------------------------------------
      // Method: normalize
      // ------------------------------------------------------------------------------------
      /**
       * <b>Description:</b> This method normalizes the input htWhereClause for the columns
       * SYSTEM_CREATION_CLASS_NAME_ID, CREATION_CLASS_NAME_ID and SYSTEM_NAMES_ID by replacing the names with their ids.
       */
      private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
      {
         // The caller's table is changed in place: each name found under one of the three
         // normalized columns is replaced by the string form of its id. A null table is passed on
         // as null, so the cursor gets no where clause from this method.
         if (htWhereClause == null) { return null; }
         if (htWhereClause.get(TResTapeIoportTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) { // normalize the value
            htWhereClause.put(TResTapeIoportTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(TResTapeIoportTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
         }
         if (htWhereClause.get(TResTapeIoportTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) { // normalize the value
            htWhereClause.put(TResTapeIoportTable.getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResTapeIoportTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
         }
         if (htWhereClause.get(TResTapeIoportTable.getColumnInfo("SYSTEM_NAMES_ID")) != null) { // normalize the value
            htWhereClause.put(TResTapeIoportTable.getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con, (String)htWhereClause.get(TResTapeIoportTable.getColumnInfo("SYSTEM_NAMES_ID")))));
         }
         return htWhereClause;
      }
      
      // ------------------------------------------------------------------------------------
      // Method: TapeIoportCursor
      // ------------------------------------------------------------------------------------
      /**
       * <b>Description:</b> Constructor normalizes htWhereClause and opens the cursor on T_RES_TAPE_IOPORT.
       */
      public TapeIoportCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
      {
         // normalize has to run before the superclass opens the cursor, because the where clause
         // must already hold ids rather than names when the query is built.
         super("T_RES_TAPE_IOPORT", con, normalize(con, htWhereClause), columns);
         // This keeps the connection for later use by setFields, which needs it to turn the three
         // ids of each row back into names.
         this.con = con;
      }
      
      // ------------------------------------------------------------------------------------
      // Method: getObject
      // ------------------------------------------------------------------------------------
      /**
       * <b>Description:</b> returns a new element filled from the current row of the result set,
       * or null if there is no result set.
       */
      public TapeIoport getObject() throws SQLException
      {
         // Unlike getAttributes, this builds a new object for every call, so results can be kept
         // after the cursor moves on.
         TapeIoport el = null;
         if (DBrs != null) {
            el = new TapeIoport();
            el.setFields(con, DBrs);
         }
         return el;
      }
      
      // ------------------------------------------------------------------------------------
      // Method: getAttributes
      // ------------------------------------------------------------------------------------
      /**
       * <b>Description:</b> fills the cursor's reused element from the current row of the result set and returns it,
       * or null if there is no result set.
       */
      public TapeIoport getAttributes() throws SQLException
      {
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }
         else { return null; }
      }
   }
   
   // ---------------------------------------------------------------------------------------------
   // END DECLARATION of TapeIoportCursor Class  
   // ---------------------------------------------------------------------------------------------

   
   // ------------------------------------------------------------------------------------
   // Method: getCursor
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> convenience method that returns a Cursor for the table 
    */
   public static TapeIoportCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
   throws SQLException
   {
      return new TapeIoportCursor(con, htWhereClause, columns);
   }
   

   // ----------------------------------------------------------------------------------------------
   // Constructors
   // ----------------------------------------------------------------------------------------------
   public TapeIoport()
   {
      // clear() is expected to put every attribute into its unset marker. setNonKeyValues and the
      // key checks depend on these markers to tell which values were never set.
      clear();
   }
   
   // ------------------------------------------------------------------------------------
   // Method: TapeIoport
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Constructor with all attributes 
    */
   public TapeIoport (
      short SystemCreationClassNameId, 
      short CreationClassNameId, 
      short SystemNamesId, 
      String DeviceId, 
      int OperationalStatus, 
      String ElementName, 
      int TapeLibraryId, 
      short Extended, 
      String Caption, 
      String Description, 
      int LocationId, 
      int ConsolidatedStatus, 
      Timestamp UpdateTimestamp
   )
   {
      // clear() runs first, so attributes that are not listed here keep their unset markers. The
      // name strings stay null, which means the ids passed in are used without a lookup.
      clear();
      m_SystemCreationClassNameId = SystemCreationClassNameId;
      m_CreationClassNameId = CreationClassNameId;
      m_SystemNamesId = SystemNamesId;
      m_DeviceId = DeviceId;
      m_OperationalStatus = OperationalStatus;
      m_ElementName = ElementName;
      m_TapeLibraryId = TapeLibraryId;
      m_Extended = Extended;
      m_Caption = Caption;
      m_Description = Description;
      m_LocationId = LocationId;
      m_ConsolidatedStatus = ConsolidatedStatus;
      m_UpdateTimestamp = UpdateTimestamp;
   }

   // ------------------------------------------------------------------------------------
   // Method: setNonKeyValues
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Private method that fills the given hashtable with non primary key columns of the table T_RES_TAPE_IOPORT
    * <br>only values that are not marked as unset are put to htColsAndValues 
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // -32768 is Short.MIN_VALUE and marks an unset short column, just as Integer.MIN_VALUE marks
      // an unset int column. A column holding its marker is left out of the statement, so an
      // update does not change it. The keys TAPE_LIBRARY_ID and DEVICE_ID are left out because the
      // callers add them.
      if (m_SystemCreationClassNameId != -32768) htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(m_SystemCreationClassNameId));
      if (m_CreationClassNameId != -32768) htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(m_CreationClassNameId));
      if (m_SystemNamesId != -32768) htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(m_SystemNamesId));
      if (m_OperationalStatus != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
      // This is a reference comparison, so a string counts as unset only when it is the very
      // DBConstants.INVALID_STRING_VALUE object. An equal string built elsewhere is still written.
      if (m_ElementName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("ELEMENT_NAME"),m_ElementName);
      if (m_Extended != -32768) htColsAndValues.put(getColumnInfo("EXTENDED"),String.valueOf(m_Extended));
      if (m_Caption != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("CAPTION"),m_Caption);
      if (m_Description != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
      if (m_LocationId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("LOCATION_ID"),String.valueOf(m_LocationId));
      if (m_ConsolidatedStatus != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
      // The timestamp is put in as a Timestamp object; the numeric columns are put in as strings.
      if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
   }
   

   // ----------------------------------------------------------------------------------------------
   // update methods 
   // ----------------------------------------------------------------------------------------------
   
   // ------------------------------------------------------------------------------------
   // Method: insert
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to insert a row into the table T_RES_TAPE_IOPORT. Method uses primary key attributes and non primary key 
    * attributes which are set in this object. If a primary key is not set, method raises an exception.
    */
   public boolean insert(DBConnection con) 
   throws SQLException
   {
      // htColsAndValues belongs to this object and is reused by every call, so it is cleared
      // first. Otherwise columns left over from an earlier call would be written again.
      htColsAndValues.clear();
      
      // Names are turned into ids before setNonKeyValues reads the id fields. If this step came
      // later, the old ids would be written.
      if (m_SystemCreationClassNameId_str != null){ // normalize the value
           m_SystemCreationClassNameId = 
          Normalizer.SystemCreationClassNameGetID (con, m_SystemCreationClassNameId_str);
      }

      if (m_CreationClassNameId_str!= null ){ // normalize the value
           m_CreationClassNameId = 
          Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);
      }

      if (m_SystemNamesId_str != null){ // normalize the value
           m_SystemNamesId = 
          Normalizer.SystemNamesGetID (con, m_SystemNamesId_str);
      }

      // Both key columns must be set. If either still holds its unset marker, the method throws
      // before anything reaches the database.
      if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
      else htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));
      if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
      else htColsAndValues.put(getColumnInfo("DEVICE_ID"),m_DeviceId);
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_TAPE_IOPORT", con, htColsAndValues);
   }

   // ------------------------------------------------------------------------------------
   // Method: insert
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to insert a row into the table T_RES_TAPE_IOPORT using a hashtable. 
    * The first parameter specifies the connection, the second contains the columns and values.
    * All values specified in the hashtable are set to the database row.
    * All keys of the table have to be set in the hashtable. Otherwise an error is raised.
    */
   public boolean insert(DBConnection con, Hashtable htinput)
   throws SQLException
   {
      // The caller's hashtable is changed: names in the three normalized columns are replaced by
      // ids, and these ids stay in the table after the call.
      if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
      
      if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
      }
     
      // The key check runs after normalization and looks only for a non-null entry. It does not
      // look at the value's type or content.
      if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
      if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
      return DBQueryAssistant.performInsert("T_RES_TAPE_IOPORT", con, htinput);
   }

   
   // ------------------------------------------------------------------------------------
   // Method: update
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to update the T_RES_TAPE_IOPORT row matching the primary key of this object
    * using the non primary key attributes which are set in this object. If a primary key is not set, method raises an exception.
    */
   public int update(DBConnection con) 
   throws SQLException
   {
      // Both shared hashtables are cleared so that keys and values from an earlier call on this
      // object cannot leak into this statement.
      htColsAndValues.clear();
      htWhereClause.clear();
      
      if (m_SystemCreationClassNameId_str != null){ // normalize the value
           m_SystemCreationClassNameId = 
          Normalizer.SystemCreationClassNameGetID (con, m_SystemCreationClassNameId_str );
      }

      if (m_CreationClassNameId_str != null){ // normalize the value
           m_CreationClassNameId = 
          Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str );
      }

      if (m_SystemNamesId_str != null){ // normalize the value
           m_SystemNamesId = 
          Normalizer.SystemNamesGetID (con, m_SystemNamesId_str);
      }

      // The keys go only into the where clause. setNonKeyValues never adds them, so this method
      // cannot change a row's primary key.
      if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
      else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));
      if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
      else htWhereClause.put(getColumnInfo("DEVICE_ID"),m_DeviceId);

      setNonKeyValues(htColsAndValues);
      // Once both key checks have passed, the where clause holds two entries. This check therefore
      // only matters if the key handling above is changed.
      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_TAPE_IOPORT", con, htColsAndValues, htWhereClause );
   }


   // ------------------------------------------------------------------------------------
   // Method: update
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to update the T_RES_TAPE_IOPORT row whose primary key is given in the hashtable
    * with all values of the hashtable. If a primary key is missing, method raises an exception.
    */
   public int update(DBConnection con, Hashtable htinput)
   throws SQLException
   {
      if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
      
      // Only the where clause is cleared here. The SET values come directly from htinput, which
      // includes the key columns, so the keys are also written back with their own values.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){ // normalize the value
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){ // normalize the value
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null){ // normalize the value
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
      }
     
      // The key values are copied into the where clause without change, so they must already be in
      // the form the database expects. Only the three name columns are converted.
      if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
      else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
      if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
      else htWhereClause.put(getColumnInfo("DEVICE_ID"),htinput.get(getColumnInfo("DEVICE_ID")));
      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_TAPE_IOPORT", con, htinput, htWhereClause );
   }

   
   // ------------------------------------------------------------------------------------
   // Method: update
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to update rows of the T_RES_TAPE_IOPORT table in database using a hashtable.
    * The second hashtable gives the columns and values to set, the third gives the where clause. 
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
   throws SQLException
   {
      // Both tables are normalized in place. No key is required here, so the where clause may
      // match any number of rows.
      if ((con == null) || (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");

      if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
      }
     
      // The where clause is normalized separately from htinput, so a name used as a filter is
      // compared by its id, as stored in the table.
      if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      }

      if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null){ // normalize the value
           htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
      }
     
      return DBQueryAssistant.performUpdate("T_RES_TAPE_IOPORT", con, htinput, htWhereClause );
   }
 
 
   // ----------------------------------------------------------------------------------------------
   // delete methods 
   // ----------------------------------------------------------------------------------------------
   
   // ------------------------------------------------------------------------------------
   // Method: delete
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to delete the T_RES_TAPE_IOPORT row matching the primary key of this object.
    * If a primary key is not set, method raises an exception.
    */
   public int delete(DBConnection con) 
   throws SQLException
   {
      // The where clause is built only from the two key columns. The normalization below changes
      // only the id fields of this object and does not affect which row is deleted.
      htWhereClause.clear();

      if (m_SystemCreationClassNameId_str != null){ // normalize the value
           m_SystemCreationClassNameId = 
          Normalizer.SystemCreationClassNameGetID (con, m_SystemCreationClassNameId_str);
      }

      if (m_CreationClassNameId_str != null){ // normalize the value
           m_CreationClassNameId = 
          Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);
      }

      if (m_SystemNamesId_str != null){ // normalize the value
           m_SystemNamesId = 
          Normalizer.SystemNamesGetID (con, m_SystemNamesId_str);
      }

      // If a key is unset, the method throws before performDelete runs, so this method never
      // deletes without a full key.
      if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
      else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));
      if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
      else htWhereClause.put(getColumnInfo("DEVICE_ID"),m_DeviceId);
      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_TAPE_IOPORT", con, htWhereClause);
   }


   // ------------------------------------------------------------------------------------
   // Method: delete
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to delete the T_RES_TAPE_IOPORT row whose primary key is given in the hashtable.
    * If a primary key is missing, method raises an exception.
    */
   public int delete(DBConnection con, Hashtable htinput)
   throws SQLException  
   {
      if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
      
      // As in update(con, htinput), only TAPE_LIBRARY_ID and DEVICE_ID from htinput make up the
      // where clause. Other entries are normalized in place but otherwise ignored.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){ // normalize the value
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){ // normalize the value
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null){ // normalize the value
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
      }
     
      if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
      else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
      if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
      else htWhereClause.put(getColumnInfo("DEVICE_ID"),htinput.get(getColumnInfo("DEVICE_ID")));
      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_TAPE_IOPORT", con, htWhereClause);
   }


   

   

   
   // ----------------------------------------------------------------------------------------------
   // Remaining Methods 
   // ----------------------------------------------------------------------------------------------

   // ------------------------------------------------------------------------------------
   // Method: retrieve
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> returns whether a TapeIoport row with the primary key of this object exists
    * and sets all attributes to the retrieved values
    */
   public  boolean retrieve(DBConnection con) 
   throws SQLException
   {
      // On success, setFields overwrites every attribute of this object, including the three name
      // strings, with the stored row.
      htWhereClause.clear();
      
      if (m_SystemCreationClassNameId_str != null){ // normalize the value
           m_SystemCreationClassNameId = 
          Normalizer.SystemCreationClassNameGetID (con, m_SystemCreationClassNameId_str);
      }

      if (m_CreationClassNameId_str != null){ // normalize the value
           m_CreationClassNameId = 
          Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);
      }

      if (m_SystemNamesId_str != null){ // normalize the value
           m_SystemNamesId = 
          Normalizer.SystemNamesGetID (con, m_SystemNamesId_str );
      }

      if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
      else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));
      if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key DEVICE_ID not found");
      else htWhereClause.put(getColumnInfo("DEVICE_ID"),m_DeviceId);


      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

      // Only the first matching row is read. With a full primary key, at most one row is expected.
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_IOPORT", 
         										 con, htWhereClause, null);
         if (DBrs.next()) {
            setFields(con,DBrs);
            res = true;
         }
      } 
      finally { if (DBrs != null) DBrs.getStatement().close(); }
      // False means no row matched. In that case this object's attributes are left as they were,
      // apart from the three ids set from names above.
      return res;
   }

   // ------------------------------------------------------------------------------------
   // Method: retrieve 
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> Method to retrieve a T_RES_TAPE_IOPORT row from database using a hashtable
    * that contains the primary keys. Returns the found object or null.
    * If a primary key is missing, method raises an exception.
    */
   public static TapeIoport retrieve(DBConnection con, Hashtable htinput)
   throws SQLException
   {
      // This method is static and builds its own where clause, so it does not touch any object's
      // shared hashtables. htinput is still normalized in place.
      if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");
      
      Hashtable htWhereClause = new Hashtable();
      TapeIoport e = null;

      if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null){ // normalize the value
           htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
      }
     
      if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
      else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
      if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
      else htWhereClause.put(getColumnInfo("DEVICE_ID"),htinput.get(getColumnInfo("DEVICE_ID")));
      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      try {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_IOPORT", 
         										 con, htWhereClause, null);
         if (DBrs.next()) {
            e = new TapeIoport();
            e.setFields(con,DBrs);
         }
      } 
      finally { if (DBrs != null) DBrs.getStatement().close(); }
      // Null means no row matched the key. A found row comes back as a new object filled by
      // setFields.
      return e;
   }

  /**
    * <b>Description:</b> Method to delete all rows of the T_RES_TAPE_IOPORT table matching the given where clause hashtable.
    */
   
   public static int deletes(DBConnection con, Hashtable htWhereClause)
   throws SQLException
   {
      if ((con == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");

      if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
      }

      if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null){ // normalize the value
           htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }

      if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null){ // normalize the value
           htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
      }
     

      

      return DBQueryAssistant.performDelete("T_RES_TAPE_IOPORT", con, htWhereClause);
   }
   
   
   // ------------------------------------------------------------------------------------
   // Method: setFields
   // ------------------------------------------------------------------------------------
   /**
    * <b>Description:</b> sets all attributes with contents of DBrs.
    */
   protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
   { 
   		   this.setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
   	   this.setSystemCreationClassName( 
    	  Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));
   	   this.setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
   	   this.setCreationClassName( 
    	  Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
   	   this.setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
   	   this.setSystemNames( 
    	  Normalizer.SystemNamesGetName(con, m_SystemNamesId));
   	   
   	   // DBrs.getString, getInt and getShort are read by column name. A null column in the row
   	   // arrives as whatever DBResultSet returns for null, not as the unset marker.
   	   this.setDeviceId(DBrs.getString("DEVICE_ID")); 
   	   this.setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS")); 
   	   this.setElementName(DBrs.getString("ELEMENT_NAME")); 
   	   this.setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID")); 
   	   this.setExtended(DBrs.getShort("EXTENDED")); 
   	   this.setCaption(DBrs.getString("CAPTION")); 
   	   this.setDescription(DBrs.getString("DESCRIPTION")); 
   	   this.setLocationId(DBrs.getInt("LOCATION_ID")); 
   	   this.setConsolidatedStatus(DBrs.getInt("CONSOLIDATED_STATUS")); 
   	   this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
   	   
   }
}
