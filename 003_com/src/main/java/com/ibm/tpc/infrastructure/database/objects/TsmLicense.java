package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmLicenseTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of T_RES_TSM_LICENSE, keyed by the pair LICENSE_NAME and TSM_SERVER_ID.
 * Every keyed operation refuses to run unless both keys are set, so a half-keyed object can never
 * touch more than the intended row.
 */
public class TsmLicense extends TResTsmLicenseTable
{
   // cursor that allows the retrieval of objects through one by one iterative calls to getObject/getAttributes
   public static class TsmLicenseCursor extends DBCursor
   {
      /**
       * Because getAttributes hands back this same instance on every call, a caller that keeps a
       * reference sees it overwritten by the next row. Use getObject when rows must be kept.
       */
      private TsmLicense element = new TsmLicense(); // reused in getAttributes to reduce object instantiations
      private DBConnection con;

      public TsmLicenseCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
          super("T_RES_TSM_LICENSE", con, htWhereClause, columns);
          this.con=con;
      }
       
      // returns a new object filled with the values from the next element from the cursor
      // returns null when the cursor has reached the end of its element set
      public TsmLicense getObject() throws SQLException {
          TsmLicense el = null;
          // A null result set is taken as the end of the cursor, so the caller gets null instead
          // of an object with stale or unset fields.
          if (DBrs != null) {
              el = new TsmLicense();
              el.setFields(con,DBrs);
          }
          return el;
      }
      
      // returns an object filled with the values from the next element from the cursor, done without the overhead of object instantiation on each call
      // returns null when the cursor has reached the end of its element set
      public TsmLicense getAttributes() throws SQLException {
          if (DBrs != null) {
              // This overwrites every field of the shared element from the current row. Earlier
              // values are not kept.
              element.setFields(con,DBrs);
              return element;
          }
          return null;
      }
   }

   // creates and returns a new cursor based on the query criteria given
   public static TsmLicenseCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
      return new TsmLicenseCursor(con,htWhereClause,columns);
   }

   /**
    * Constructor
    */
   public TsmLicense()
   {
      // clear resets every field to its "unset" marker, so a new object writes nothing until
      // fields are assigned.
      clear();
   }

   /**
    * Constructor
    */
   public TsmLicense(int TsmServerId, String LicenseName, String IsLicensed, String IsInUse, short Detectable, Timestamp UpdateTimestamp)
   {
      // Clearing first means any field not covered by these arguments still holds its unset marker
      // and not a leftover value.
      clear();
      m_TsmServerId=TsmServerId;
      m_LicenseName=LicenseName;
      m_IsLicensed=IsLicensed;
      m_IsInUse=IsInUse;
      m_Detectable=Detectable;
      m_UpdateTimestamp=UpdateTimestamp;
   }

   // this method puts all non-key values in the table into the given hashtable
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // The check is by reference against the unset marker, so an empty or null string the caller
      // assigns is still written. Only the exact marker object is skipped.
      if (m_IsLicensed != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("IS_LICENSED"),m_IsLicensed);
      if (m_IsInUse != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("IS_IN_USE"),m_IsInUse);
      // -32768 is Short.MIN_VALUE, used here as the "unset" marker for the short column. That
      // value can therefore never be stored in DETECTABLE through this object.
      if (m_Detectable != -32768)
         htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
      if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
   }

   /**
    * insert - insert the current row into the table
    * @return boolean indicating whether or not the operation was successful
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performInsert(String, DBConnection, Hashtable)
    */
   public boolean insert(DBConnection con) throws SQLException
   {
      // The shared map is cleared first, so columns from an earlier call on this object do not
      // leak into this insert.
      htColsAndValues.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_LicenseName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key LICENSE_NAME not found");
      // Keys are checked and added before the non-key values. A missing key throws before any SQL
      // is built.
      htColsAndValues.put(getColumnInfo("LICENSE_NAME"),m_LicenseName);
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htColsAndValues.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      // Only columns that differ from their unset marker are added, so columns left unset are
      // absent from the insert.
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_TSM_LICENSE",con,htColsAndValues);
   }

   /**
    * insert - insert into the table using the columns and values in the given Hashtable
    * @return boolean indicating whether or not the operation was successful
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performInsert(String, DBConnection, Hashtable)
    */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
        // The caller's map is passed through unchanged. Only the presence of both keys is checked,
        // not their types or any other column.
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        // if the table's primary keys are not set, throw an exception
        if (htinput.get(getColumnInfo("LICENSE_NAME")) == null)
            throw new SQLException(" ERROR: key LICENSE_NAME not found");
        // if the table's primary keys are not set, throw an exception
        if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
            throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
        return DBQueryAssistant.performInsert("T_RES_TSM_LICENSE",con,htinput);
   }

   /**
    * update - update the current row in the table
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performUpdate(String, DBConnection, Hashtable, Hashtable)
    */
   public int update(DBConnection con) throws SQLException
   {
      // Both shared maps are cleared, so a where clause from an earlier delete or retrieve cannot
      // narrow or widen this update.
      htColsAndValues.clear();
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_LicenseName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key LICENSE_NAME not found");
      htWhereClause.put(getColumnInfo("LICENSE_NAME"),m_LicenseName);
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      // Keys go only into the where clause and never into the set list, so this method cannot
      // change a row's key.
      setNonKeyValues(htColsAndValues); // Only set non-key values
      // Both keys were just added, so the size check cannot fire here. It only matters for a table
      // with no primary key.
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_TSM_LICENSE",con,htColsAndValues,htWhereClause);
   }

   /**
    * update - update the given columns and values in the table 
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performUpdate(String, DBConnection, Hashtable, Hashtable)
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
      // The whole input map, keys included, is used as the set list. Key columns are rewritten
      // with the same values they are matched on.
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (htinput.get(getColumnInfo("LICENSE_NAME")) == null)
         throw new SQLException(" ERROR: key LICENSE_NAME not found");
      htWhereClause.put(getColumnInfo("LICENSE_NAME"),htinput.get(getColumnInfo("LICENSE_NAME")));
      // if the table's primary keys are not set, throw an exception
      if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
         throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),htinput.get(getColumnInfo("TSM_SERVER_ID")));
      // The where clause holds exactly the two key columns taken from htinput, so at most one row
      // is matched.
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_TSM_LICENSE",con,htinput,htWhereClause);
   }

   /**
    * delete - remove the current row from the table in which the data matches the primary keys set
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performDelete(String, DBConnection, Hashtable)
    */
   public int delete(DBConnection con) throws SQLException
   {
      // Only the where clause is used for a delete, so htColsAndValues is left untouched.
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_LicenseName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key LICENSE_NAME not found");
      htWhereClause.put(getColumnInfo("LICENSE_NAME"),m_LicenseName);
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_TSM_LICENSE",con,htWhereClause);
   }

   /**
    * delete - remove from the table using the columns and values in the given Hashtable
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performDelete(String, DBConnection, Hashtable)
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
      // Only the two key columns are copied from htinput. Any other entries in it are ignored by
      // the delete.
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (htinput.get(getColumnInfo("LICENSE_NAME")) == null)
         throw new SQLException(" ERROR: key LICENSE_NAME not found");
      htWhereClause.put(getColumnInfo("LICENSE_NAME"),htinput.get(getColumnInfo("LICENSE_NAME")));
      // if the table's primary keys are not set, throw an exception
      if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
         throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),htinput.get(getColumnInfo("TSM_SERVER_ID")));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_TSM_LICENSE",con,htWhereClause);
   }

   /**
    * retrieve - set the fields of the object by retrieving all values from one object
    * @return true if the values are retrieved, false if not
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performRetrieve(String, DBConnection, Hashtable, Vector)
    */
   public boolean retrieve(DBConnection con) throws SQLException
   {
      // A match is possible only when both keys are set, so at most one row is loaded into this
      // object.
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_LicenseName == DBConstants.INVALID_STRING_VALUE)
         throw new SQLException("ERROR: key LICENSE_NAME not found");
      htWhereClause.put(getColumnInfo("LICENSE_NAME"),m_LicenseName);
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         // Passing null as the column list asks for all columns, which setFields needs because it
         // reads every one.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LICENSE",con,htWhereClause,null);
         // On no match the object keeps its current field values and false is returned.
         if (DBrs.next()) {
             setFields(con,DBrs);
             res = true;
         }
      } finally {
          // The statement is closed even when next or setFields throws. A null check covers the
          // case where performRetrieve itself threw.
          if (DBrs != null) DBrs.getStatement().close();
      }
      return res;
   }

   /**
    * retrieve - set the fields of the object by retrieving all values from one object
    * @return new object contructed with the retrieved values, or null if no row matched the criteria
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performRetrieve(String, DBConnection, Hashtable, Vector)
    */
   public static TsmLicense retrieve(DBConnection con,Hashtable htinput) throws SQLException
   {
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        // A local map is used because the static method has no access to the instance's shared
        // where clause.
        Hashtable temp_htWhereClause = new Hashtable();
        TsmLicense el = null;
        // if the table's primary keys are not set, throw an exception
        if (htinput.get(getColumnInfo("LICENSE_NAME")) == null)
            throw new SQLException(" ERROR: key LICENSE_NAME not found");
        temp_htWhereClause.put(getColumnInfo("LICENSE_NAME"),htinput.get(getColumnInfo("LICENSE_NAME")));
        // if the table's primary keys are not set, throw an exception
        if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
            throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
        temp_htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),htinput.get(getColumnInfo("TSM_SERVER_ID")));
        // Both keys were just added, so this check cannot fail here.
        if (temp_htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LICENSE",con,temp_htWhereClause,null); 
            if (DBrs.next()) {
                el = new TsmLicense();
                el.setFields(con,DBrs);
            }
         } finally {
             if (DBrs != null) DBrs.getStatement().close();
         }
        return el;
   }

   /**
    * update - static version of the update method, updates the rows specified by the where clause passed
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performUpdate(String, DBConnection, Hashtable, Hashtable)
    */
   public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
   {
      // This performs no key check, so the where clause may match any number of rows, including
      // all rows if it is empty.
      if(con==null || htinput==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performUpdate("T_RES_TSM_LICENSE",con,htinput,htWhereClause);
   }
   
   /**
    * deletes - static version of the delete method, deletes the rows specified by the where clause passed
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performDelete(String, DBConnection, Hashtable)
    */
   public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
   {
      if(con==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
      // This has no key check, so a broad or empty where clause may delete many rows.
      return DBQueryAssistant.performDelete("T_RES_TSM_LICENSE",con,htWhereClause);
   }

   protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
   {
      // set all the fields in the TResTsmLicense
      setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
      // Every column is read, so a result set missing any of these columns makes this throw.
      setLicenseName(DBrs.getString("LICENSE_NAME"));
      setIsLicensed(DBrs.getString("IS_LICENSED"));
      setIsInUse(DBrs.getString("IS_IN_USE"));
      setDetectable(DBrs.getShort("DETECTABLE"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
   }
}
