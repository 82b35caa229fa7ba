/*
 * Maps rows of T_RES_MULTIPATH_DEVICE to objects and back, locating each row by
 * MULTIPATH_DEVICE_ID. The instance methods read this object's fields, fill the inherited column
 * and where hashtables, and pass them to DBQueryAssistant. The Hashtable overloads work instead on
 * a map built by the caller and keyed by getColumnInfo results. setNonKeyValues picks the fields
 * that go into an insert or update, and setFields copies a result row back into the fields. Rows
 * are read one at a time through retrieve, or in sequence through the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMultipathDeviceTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class MultipathDevice extends TResMultipathDeviceTable
{
  /**
   * Walks a filtered query over T_RES_MULTIPATH_DEVICE and keeps the connection so that each row
   * can be turned into an object with setFields.
   */
  public static class MultipathDeviceCursor extends DBCursor
  {
     private MultipathDevice element =  new MultipathDevice();
     private DBConnection con;

     public MultipathDeviceCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
     {
          super("T_RES_MULTIPATH_DEVICE", con, htWhereClause, columns);
          this.con = con;
     }
     /**
      * Builds a new object from the current row, so objects returned by earlier calls keep their
      * values; returns null when the cursor holds no result set.
      */
     public MultipathDevice getObject () throws java.sql.SQLException {
          MultipathDevice el = null;
          if (DBrs != null) {
               el = new MultipathDevice();
               el.setFields(con, DBrs);
          }
          return el;
     }
     /**
      * Refills the one element object this cursor owns, so every call returns the same instance
      * and overwrites what an earlier call returned; use getObject when rows must be kept.
      */
     public MultipathDevice getAttributes () throws java.sql.SQLException {
          MultipathDevice el = null;
          if (DBrs != null) {
               el = element;
               el.setFields(con, DBrs);
               return el;
          }
          return el;
     }
  }
   public static MultipathDeviceCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
   {
        MultipathDeviceCursor myObj = new MultipathDeviceCursor(con, htWhereClause, columns);
        return myObj;
   }
  public MultipathDevice()
  {
    clear();
  }

  /**
   * clear runs first, then each field is overwritten with the given value.
   */
  public MultipathDevice(int MultipathDeviceId, int HostApplicationId, java.lang.String PathSelectionPolicy, java.lang.String StorageArrayTypePolicy, java.lang.String Name, short WorkingPaths, java.sql.Timestamp UpdateTimestamp)
  {
    clear();
    m_MultipathDeviceId = MultipathDeviceId;
    m_HostApplicationId = HostApplicationId;
    m_PathSelectionPolicy = PathSelectionPolicy;
    m_StorageArrayTypePolicy = StorageArrayTypePolicy;
    m_Name = Name;
    m_WorkingPaths = WorkingPaths;
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /**
   * Adds only fields that hold a value. An int or short still at its MIN_VALUE marker is left out,
   * and so is a string or timestamp that is the very DBConstants invalid object, since the check
   * compares identity. A column left out is not written. For example, HostApplicationId 12 with
   * WorkingPaths at Short.MIN_VALUE puts "12" under HOST_APPLICATION_ID and nothing under
   * WORKING_PATHS. Numbers are stored as strings.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {

    if(m_HostApplicationId != Integer.MIN_VALUE )
                htColsAndValues.put(getColumnInfo("HOST_APPLICATION_ID"), String.valueOf(m_HostApplicationId));

    if(m_PathSelectionPolicy != DBConstants.INVALID_STRING_VALUE )
                htColsAndValues.put(getColumnInfo("PATH_SELECTION_POLICY"), m_PathSelectionPolicy);

    // Only this column is also skipped when null; a null in the other strings or in the timestamp
    // reaches Hashtable.put, which throws NullPointerException.
    if(m_StorageArrayTypePolicy != DBConstants.INVALID_STRING_VALUE && m_StorageArrayTypePolicy != null )
                htColsAndValues.put(getColumnInfo("STORAGE_ARRAY_TYPE_POLICY"), m_StorageArrayTypePolicy);

    if(m_Name != DBConstants.INVALID_STRING_VALUE )
                htColsAndValues.put(getColumnInfo("NAME"), m_Name);

    if(m_WorkingPaths != Short.MIN_VALUE )
                htColsAndValues.put(getColumnInfo("WORKING_PATHS"), String.valueOf(m_WorkingPaths));

    if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
                htColsAndValues.put(StorageVolume.getColumnInfo("UPDATE_TIMESTAMP"),  m_UpdateTimestamp );
  }

  /**
   * Inserts the key and every set non-key field.
   */
  public boolean insert(DBConnection con) throws java.sql.SQLException
  {
    // Clearing first keeps entries from an earlier insert or update on this object out of this
    // one.
    htColsAndValues.clear();
    // Integer.MIN_VALUE marks the key as unset, so an insert without a key fails before any SQL is
    // sent.
    if( m_MultipathDeviceId  == Integer.MIN_VALUE)
                throw new SQLException("ERROR: key MULTIPATH_DEVICE_ID not found");

    htColsAndValues.put(getColumnInfo("MULTIPATH_DEVICE_ID"), String.valueOf( m_MultipathDeviceId ));

    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_MULTIPATH_DEVICE", con, htColsAndValues);

  }

  /**
   * Only the key column entry is checked, and the map is inserted as given, so it must carry every
   * column the caller wants written.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
                throw new SQLException("ERROR invalid input");
    } else {
                if(htinput.get(getColumnInfo("MULTIPATH_DEVICE_ID")) ==  null)
                                 throw new SQLException(" ERROR: key MULTIPATH_DEVICE_ID not found");

                return DBQueryAssistant.performInsert("T_RES_MULTIPATH_DEVICE", con, htinput);
    }
  }

  /**
   * Writes every set non-key field to the row whose MULTIPATH_DEVICE_ID equals this object's key,
   * and returns the count from performUpdate.
   */
  public int update(DBConnection con) throws java.sql.SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    if(m_MultipathDeviceId  == Integer.MIN_VALUE)
                throw new SQLException("ERROR: key MULTIPATH_DEVICE_ID not found");

    htWhereClause.put(getColumnInfo("MULTIPATH_DEVICE_ID"), String.valueOf(m_MultipathDeviceId));

    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
               throw new SQLException("Method does not work as no primary keys are specified for this table");
    return  DBQueryAssistant.performUpdate("T_RES_MULTIPATH_DEVICE", con, htColsAndValues, htWhereClause);
  }

  /**
   * htinput is both the set map and the source of the key, so the key column is also written with
   * its own value; the key value goes into the where map exactly as the caller gave it.
   */
  public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               htWhereClause.clear();

               if(htinput.get(getColumnInfo("MULTIPATH_DEVICE_ID")) == null)
                                 throw new SQLException(" ERROR: key MULTIPATH_DEVICE_ID not found");
               htWhereClause.put(getColumnInfo("MULTIPATH_DEVICE_ID"), htinput.get(getColumnInfo("MULTIPATH_DEVICE_ID")));

               if (htWhereClause.size() == 0)
                                 throw new SQLException("Method does not work as no primary keys are specified for this table");

               return DBQueryAssistant.performUpdate("T_RES_MULTIPATH_DEVICE", con, htinput, htWhereClause);
    }
  }

  /**
   * Removes the row matching this object's key; the fields of this object keep their values.
   */
  public int delete(DBConnection con) throws java.sql.SQLException
  {
    htWhereClause.clear();
    if(m_MultipathDeviceId  == Integer.MIN_VALUE)
                throw new SQLException("ERROR: key MULTIPATH_DEVICE_ID not found");

    htWhereClause.put(getColumnInfo("MULTIPATH_DEVICE_ID"), String.valueOf(m_MultipathDeviceId));

    if (htWhereClause.size() == 0)
               throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_MULTIPATH_DEVICE", con, htWhereClause);
  }

  public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               htWhereClause.clear();
               if(htinput.get(getColumnInfo("MULTIPATH_DEVICE_ID")) == null)
                                 throw new SQLException(" ERROR: key MULTIPATH_DEVICE_ID not found");
               htWhereClause.put(getColumnInfo("MULTIPATH_DEVICE_ID"), htinput.get(getColumnInfo("MULTIPATH_DEVICE_ID")));
               if (htWhereClause.size() == 0)
                                 throw new SQLException("Method does not work as no primary keys are specified for this table");
               return DBQueryAssistant.performDelete("T_RES_MULTIPATH_DEVICE", con, htWhereClause);
    }
  }

  /**
   * Loads the row with this object's key into its fields and reports whether one was found; only
   * the first row read is used. The statement is closed in finally even if setFields throws, but
   * if performRetrieve itself throws, DBrs is still null and nothing is closed here.
   */
  public boolean retrieve(DBConnection con) throws java.sql.SQLException
  {
    htWhereClause.clear();

    if(m_MultipathDeviceId  == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key MULTIPATH_DEVICE_ID not found");
    }
    htWhereClause.put(getColumnInfo("MULTIPATH_DEVICE_ID"), String.valueOf(m_MultipathDeviceId));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs  =  DBQueryAssistant.performRetrieve("T_RES_MULTIPATH_DEVICE", con, htWhereClause, null);
      if (DBrs.next()) {
                 setFields(con, DBrs);
                 res = true;
      }
    }
    finally
    {
      if (DBrs != null) DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Works like the instance retrieve, but builds a local where map so no object's shared
   * hashtables are touched, and returns a new object, or null when no row matches.
   */
  public static MultipathDevice retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException
  {
    if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               Hashtable htWhereClause = new Hashtable();
               MultipathDevice el = null;
               if(htinput.get(getColumnInfo("MULTIPATH_DEVICE_ID")) == null)
                                 throw new SQLException(" ERROR: key MULTIPATH_DEVICE_ID not found");
               htWhereClause.put(getColumnInfo("MULTIPATH_DEVICE_ID"), htinput.get(getColumnInfo("MULTIPATH_DEVICE_ID")));
               if(htWhereClause.size() == 0)
                                 throw new SQLException("Method does not work as no primary keys are specified for this table");
               DBResultSet DBrs = null;
               try
               {
                  DBrs  =  DBQueryAssistant.performRetrieve("T_RES_MULTIPATH_DEVICE", con, htWhereClause, null);
                  if (DBrs.next()) {
                                     el = new MultipathDevice();
                                     el.setFields(con, DBrs);
                  }
               }
               finally
               {
                  if (DBrs != null) DBrs.getStatement().close();
               }
               return el;
    }
  }

   /**
    * Passes the caller's set and where maps straight through; no key is required, so the where map
    * alone decides which rows change.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
  {
    if(con == null || htinput == null  || htWhereClause == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               return DBQueryAssistant.performUpdate("T_RES_MULTIPATH_DEVICE", con, htinput, htWhereClause);
    }
  }
   /**
    * Passes the where map straight to performDelete with no key check, so its entries alone select
    * the rows removed.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
  {
    if(con == null || htWhereClause == null) {
               throw new SQLException("ERROR invalid input");
    } else {
               return DBQueryAssistant.performDelete("T_RES_MULTIPATH_DEVICE", con, htWhereClause);
    }
  }
  /**
   * Copies every column of the current row into the fields through the setters; con is not used
   * here.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
  {
              setMultipathDeviceId(DBrs.getInt("MULTIPATH_DEVICE_ID"));
              setHostApplicationId(DBrs.getInt("HOST_APPLICATION_ID"));
              setPathSelectionPolicy(DBrs.getString("PATH_SELECTION_POLICY"));
              setStorageArrayTypePolicy(DBrs.getString("STORAGE_ARRAY_TYPE_POLICY"));
              setName(DBrs.getString("NAME"));
              setWorkingPaths(DBrs.getShort("WORKING_PATHS"));
              setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }
}
