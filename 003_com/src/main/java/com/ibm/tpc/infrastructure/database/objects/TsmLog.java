package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmLogTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

// Class to serialize access to entries in Table T_RES_TSM_LOG
public class TsmLog extends TResTsmLogTable
{
   // cursor that allows the retrieval of objects through one by one iterative calls to getObject/getAttributes
   public static class TsmLogCursor extends DBCursor
   {
      /**
       * Data object for T_RES_TSM_LOG, keyed by TSM_SERVER_ID alone. This cursor reuses one shared
       * element, so references kept from getAttributes are overwritten by later rows.
       */
      private TsmLog element = new TsmLog(); // reused in getAttributes to reduce object instantiations
      private DBConnection con;

      /**
       * The constructor passes the table name and criteria to DBCursor, which opens the query.
       */
      public TsmLogCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
          super("T_RES_TSM_LOG", con, htWhereClause, columns);
          this.con=con;
      }
       
      // returns a new object filled with the values from the next element from the cursor
      // returns null when the cursor has reached the end of its element set
      public TsmLog getObject() throws SQLException {
          // getObject builds a new object per row, so its results can be kept safely. It returns
          // null once the result set is null.
          TsmLog el = null;
          if (DBrs != null) {
              el = new TsmLog();
              el.setFields(con,DBrs);
          }
          return el;
      }
      
      // returns an object filled with the values from the next element from the cursor, done without the overhead of object instantiation on each call
      // returns null when the cursor has reached the end of its element set
      public TsmLog getAttributes() throws SQLException {
          // A null result set marks the end of the cursor, and callers get null.
          if (DBrs != null) {
              element.setFields(con,DBrs);
              return element;
          }
          return null;
      }
   }

   // creates and returns a new cursor based on the query criteria given
   public static TsmLogCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
       return new TsmLogCursor(con,htWhereClause,columns);
   }

   /**
    * Constructor
    */
   public TsmLog()
   {
      clear();
   }

   /**
    * Constructor
    */
   public TsmLog(int TsmServerId, int AvailSpaceMb, int CapacityMb, int MaxReductionMb, double PctUtilized, double MaxPctUtilized, int PhysicalVolumes, short Detectable, Timestamp UpdateTimestamp)
   {
      // clear runs first, so every field holds its unset marker before the arguments are assigned.
      clear();
      m_TsmServerId=TsmServerId;
      m_AvailSpaceMb=AvailSpaceMb;
      m_CapacityMb=CapacityMb;
      m_MaxReductionMb=MaxReductionMb;
      m_PctUtilized=PctUtilized;
      m_MaxPctUtilized=MaxPctUtilized;
      m_PhysicalVolumes=PhysicalVolumes;
      m_Detectable=Detectable;
      m_UpdateTimestamp=UpdateTimestamp;
   }

   // this method puts all non-key values in the table into the given hashtable
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // Integer.MIN_VALUE is the unset marker for int columns, so that value is never written for
      // them.
      if (m_AvailSpaceMb != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("AVAIL_SPACE_MB"),String.valueOf(m_AvailSpaceMb));
      if (m_CapacityMb != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("CAPACITY_MB"),String.valueOf(m_CapacityMb));
      if (m_MaxReductionMb != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("MAX_REDUCTION_MB"),String.valueOf(m_MaxReductionMb));
      // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
      // one. Only that exact value is skipped as unset, while 0.0 and negative values are written.
      if (m_PctUtilized != Double.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("PCT_UTILIZED"),String.valueOf(m_PctUtilized));
      if (m_MaxPctUtilized != Double.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("MAX_PCT_UTILIZED"),String.valueOf(m_MaxPctUtilized));
      if (m_PhysicalVolumes != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUMES"),String.valueOf(m_PhysicalVolumes));
      // -32768 is Short.MIN_VALUE, the unset marker for DETECTABLE.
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
      // The shared map is cleared, so columns from an earlier call do not carry over.
      htColsAndValues.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htColsAndValues.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      // Any column still holding its unset marker is left out of the insert.
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_TSM_LOG",con,htColsAndValues);
   }

   /**
    * insert - insert into the table using the columns and values in the given Hashtable
    * @return boolean indicating whether or not the operation was successful
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performInsert(String, DBConnection, Hashtable)
    */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
        // The input map is passed through as is. Only the key is checked.
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
      // if the table's primary keys are not set, throw an exception
      if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
         throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
      return DBQueryAssistant.performInsert("T_RES_TSM_LOG",con,htinput);
   }

   /**
    * update - update the current row in the table
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performUpdate(String, DBConnection, Hashtable, Hashtable)
    */
   public int update(DBConnection con) throws SQLException
   {
      // Both shared maps are cleared so that no earlier where clause widens or narrows this
      // update.
      htColsAndValues.clear();
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      // TSM_SERVER_ID is used only in the where clause and is never part of the set list.
      setNonKeyValues(htColsAndValues); // Only set non-key values
      // The key was just added, so this check cannot fire.
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_TSM_LOG",con,htColsAndValues,htWhereClause);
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
      // The input map, key included, is used as the set list. The key is matched and rewritten
      // with the same value.
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
         throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),htinput.get(getColumnInfo("TSM_SERVER_ID")));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_TSM_LOG",con,htinput,htWhereClause);
   }

   /**
    * delete - remove the current row from the table in which the data matches the primary keys set
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performDelete(String, DBConnection, Hashtable)
    */
   public int delete(DBConnection con) throws SQLException
   {
      // The delete is limited to the single row whose server id is set. It throws if the id is
      // unset.
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_TSM_LOG",con,htWhereClause);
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
      // Only TSM_SERVER_ID is copied from htinput into the where clause. Other entries are
      // ignored.
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
         throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),htinput.get(getColumnInfo("TSM_SERVER_ID")));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_TSM_LOG",con,htWhereClause);
   }

   /**
    * retrieve - set the fields of the object by retrieving all values from one object
    * @return true if the values are retrieved, false if not
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performRetrieve(String, DBConnection, Hashtable, Vector)
    */
   public boolean retrieve(DBConnection con) throws SQLException
   {
      htWhereClause.clear();
      // if the table's primary keys are not set, throw an exception
      if (m_TsmServerId == Integer.MIN_VALUE)
         throw new SQLException("ERROR: key TSM_SERVER_ID not found");
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),String.valueOf(m_TsmServerId));
      if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      // With no match, the fields stay unchanged and false is returned.
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         // The null column list selects all columns, which setFields needs.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LOG",con,htWhereClause,null);
         if (DBrs.next()) {
             setFields(con,DBrs);
             res = true;
         }
      } finally {
          // The statement is closed in all cases. The null check covers a failure inside
          // performRetrieve.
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
   public static TsmLog retrieve(DBConnection con,Hashtable htinput) throws SQLException
   {
        if(con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        // The static method builds its own where clause because it has no instance maps.
        Hashtable temp_htWhereClause = new Hashtable();
        TsmLog el = null;
        // if the table's primary keys are not set, throw an exception
        if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
            throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
        temp_htWhereClause.put(getColumnInfo("TSM_SERVER_ID"),htinput.get(getColumnInfo("TSM_SERVER_ID")));
        if (temp_htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_LOG",con,temp_htWhereClause,null); 
            if (DBrs.next()) {
                el = new TsmLog();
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
      // This has no key check, so an empty where clause can update every row.
      if(con==null || htinput==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performUpdate("T_RES_TSM_LOG",con,htinput,htWhereClause);
   }
   
   /**
    * deletes - static version of the delete method, deletes the rows specified by the where clause passed
    * @return int indicating the number of rows affected
    * @exception SQLException thrown by underlying method 
    *@see DBQueryAssistant#performDelete(String, DBConnection, Hashtable)
    */
   public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
   {
      // This has no key check, so an empty where clause can delete every row.
      if(con==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
      return DBQueryAssistant.performDelete("T_RES_TSM_LOG",con,htWhereClause);
   }

   /**
    * Every column is read unconditionally, so the result set must contain all of them.
    */
   protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
   {
      // set all the fields in the TResTsmLog
      setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
      setAvailSpaceMb(DBrs.getInt("AVAIL_SPACE_MB"));
      setCapacityMb(DBrs.getInt("CAPACITY_MB"));
      setMaxReductionMb(DBrs.getInt("MAX_REDUCTION_MB"));
      setPctUtilized(DBrs.getDouble("PCT_UTILIZED"));
      setMaxPctUtilized(DBrs.getDouble("MAX_PCT_UTILIZED"));
      setPhysicalVolumes(DBrs.getInt("PHYSICAL_VOLUMES"));
      setDetectable(DBrs.getShort("DETECTABLE"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
   }
}
