package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectVault2objectAccesspoolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL; the key is OBJECT_VAULT_ID plus
 * OBJECT_ACCESSPOOL_ID, and Integer.MIN_VALUE in an int field means "not set".
 */
public class ObjectVault2objectAccesspool
        extends TResObjectVault2objectAccesspoolTable {

   // general constructor of cursor instance
   public static class ObjectVault2objectAccesspoolCursor
                extends DBCursor  {

      /**
       * Shared, reused instance: getAttributes overwrites it on every call, so callers that keep
       * the result across rows see it change.
       */
      private ObjectVault2objectAccesspool element = new ObjectVault2objectAccesspool();
      private com.ibm.tpc.infrastructure.database.DBConnection con;

      public ObjectVault2objectAccesspoolCursor (com.ibm.tpc.infrastructure.database.DBConnection con,
                                               Hashtable<ColumnInfo, Object> htWhereClause,
                                               Vector<String> OrderbyColumns)
                                               throws SQLException {
        super("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",con,htWhereClause,OrderbyColumns);
        this.con = con;
     }

     /**
      * Returns a fresh object for the current row, safe to keep after the cursor moves on; returns
      * null when the cursor has no result set.
      */
     public  ObjectVault2objectAccesspool getObject() throws SQLException {
        ObjectVault2objectAccesspool el = null;

        if (DBrs != null) {
          el = new ObjectVault2objectAccesspool();
          el.setFields (con, DBrs);
        }

        return el;
     }

     /**
      * Cheaper than getObject because it refills one shared instance; copy the values out before
      * advancing if they must survive.
      */
     public  ObjectVault2objectAccesspool getAttributes() throws SQLException {
        if (DBrs != null) {
          element.setFields(con, DBrs);
          return element;
        }
        return null;
     }
   }

   /**
    * This function get the cursor for T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL
    * @param con DBConnection The database connection
    * @param htWhereClause Hashtable the where clause for this query
    * @param OrderbyColumns Vector the vector with the Columns that are in the OrderBy statement
    * @return ObjectVault2objectAccesspoolCursor a ObjectVault2objectAccesspool cursor
    */
    public static ObjectVault2objectAccesspoolCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con,
                                                    Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> OrderbyColumns)
                                                    throws SQLException  {
       return (new ObjectVault2objectAccesspoolCursor(con, htWhereClause,OrderbyColumns));
    }

   // empty Constructor
   public ObjectVault2objectAccesspool () {
      super();
      clear();
   }

    /**
    * Constructor for creating an Instance of the Object
    * @param ObjectVault2objectAccesspoolId int
    * @param ObjectVaultId int
    * @param ObjectAccesspoolId int
    * @param SubsystemId int
    * @param UpdateTimestamp Timestamp
    */
    public ObjectVault2objectAccesspool (int ObjectVault2objectAccesspoolId, int ObjectVaultId, int ObjectAccesspoolId, int SubsystemId, Timestamp UpdateTimestamp) {
      super();
      clear();
      this.m_ObjectVault2objectAccesspoolId = ObjectVault2objectAccesspoolId;
      this.m_ObjectVaultId = ObjectVaultId;
      this.m_ObjectAccesspoolId = ObjectAccesspoolId;
      this.m_SubsystemId = SubsystemId;
      this.m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * This function sets the non key values to the Hashtable htColsAndValues
     * @param htColsAndValues Hashtable is updated
     */
     private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
         // OBJECT_VAULT2OBJECT_ACCESSPOOL_ID is treated as a non-key column here, so it is written
         // on insert and overwritten on update whenever it is set.
         if (m_ObjectVault2objectAccesspoolId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OBJECT_VAULT2OBJECT_ACCESSPOOL_ID"),
                                String.valueOf(m_ObjectVault2objectAccesspoolId));
         }
         // Fields left at their "not set" value are skipped entirely, so update leaves those
         // columns untouched and insert falls back to the column default.
         if (m_SubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),
                                String.valueOf(m_SubsystemId));
         }
         // Compared by reference against the sentinel, so only the very constant object counts as
         // unset; an equal but distinct Timestamp is still written.
         if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
                                m_UpdateTimestamp);
         }
     }

     /**
      * This function inserts a Datarow with the values stored in the member fields
      * (Only values != DBConstants.INVALID... will be stored)
      * @param con DBConnection
      * @return boolean true if the insert was successful. false otherwise
      * @exception java.sql.SQLException
      */
      @Override
      public  boolean insert (DBConnection con)
           throws SQLException {

            // The shared maps are cleared first so values from an earlier call on this instance
            // are not carried into this statement.
            htColsAndValues.clear();

            // Both key columns must be set before anything is sent; a missing key fails with
            // SQLException instead of inserting a partial row.
            if (m_ObjectVaultId != Integer.MIN_VALUE) {
                htColsAndValues.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_VAULT_ID not found"); }
            if (m_ObjectAccesspoolId != Integer.MIN_VALUE) {
                htColsAndValues.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_ACCESSPOOL_ID not found"); }

            // Keys go in before the non-key values; setNonKeyValues never touches the key columns,
            // so it cannot overwrite them.
            setNonKeyValues(htColsAndValues);

            return (DBQueryAssistant.performInsert("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",
                                                   con,
                                                   htColsAndValues));
      }

     /**
      * This function inserts a Datarow specified by htinput
      * If no value is specified in htinput then the DEFAULT values will be used.
      * @param con DBConnection
      * @param htinput Hashtable with Columnname and Value pairs
      * @return boolean true if the insert was successful. false otherwise
      * @exception java.sql.SQLException
      */
      @Override
      public boolean insert (DBConnection con,
                                    Hashtable<ColumnInfo, Object> htinput)
                                    throws SQLException {

            // A null connection or null map is rejected at the end with "invalid input"; otherwise
            // the map is passed through as is, so any extra columns in it are inserted too.
            if (con != null && htinput !=null) {
               if (htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null) {
                  throw new SQLException (" ERROR: key OBJECT_VAULT_ID not found");
               }
               if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
                  throw new SQLException (" ERROR: key OBJECT_ACCESSPOOL_ID not found");
               }

               return  DBQueryAssistant.performInsert("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",con,htinput);
            }
            throw new SQLException ("ERROR invalid input");
      }

    /**
     * This function updates a Datarow that is specified by its primarykeys
     * with the values stored in the member fields (Only values != DBConstants.INVALID...
     * will be stored)
     * @param con DBConnection
     * @return int the number of updated rows
     * @exception java.sql.SQLException
     */
     @Override
     public  int update (com.ibm.tpc.infrastructure.database.DBConnection con)
         throws SQLException {

            // The where clause holds only the two keys; the key columns are not part of the SET
            // list, so update never changes a row's key.
            htColsAndValues.clear();
            htWhereClause.clear();

            if (m_ObjectVaultId != Integer.MIN_VALUE) {
               htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_VAULT_ID not found"); }
            if (m_ObjectAccesspoolId != Integer.MIN_VALUE) {
               htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_ACCESSPOOL_ID not found"); }

            setNonKeyValues(htColsAndValues);

            // Cannot fire after the two checks above, since each either adds a key or throws; it
            // only guards against the key list becoming empty.
            if (htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",
                                                 con,
                                                 htColsAndValues,
                                                 htWhereClause);
     }

    /**
     * This function updates a Datarow specified by htinput
     * htinput must contain the values of the primarykey fields
     * if no value is given than the DEFAULT values will be set.
     * @param con DBConnection
     * @param htinput Hashtable with Columnname and Value pairs pairs
     * @return int the number of updated rows
     * @exception java.sql.SQLException
     */
    @Override
    public  int update (com.ibm.tpc.infrastructure.database.DBConnection con,
                               Hashtable<ColumnInfo, Object> htinput)
              throws SQLException {

            // Unlike the field-based update, htinput is used as the SET list unchanged, so its key
            // columns are written back with the same values they match on.
            if (con != null && htinput !=null) {
               htWhereClause.clear();

               if (htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null) {
                 throw new SQLException (" ERROR: key OBJECT_VAULT_ID not found");
               }
               else {
                  // Key values are copied with their original type from htinput, not turned into
                  // strings as the field-based methods do.
                  htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), htinput.get(getColumnInfo("OBJECT_VAULT_ID")));
               }
               if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
                 throw new SQLException (" ERROR: key OBJECT_ACCESSPOOL_ID not found");
               }
               else {
                  htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")));
               }

              if (htWhereClause.size() == 0) {
                  throw new SQLException("Method does not work as no primary keys are specified for this table");
              }

              return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",con,htinput,htWhereClause);
            }
            throw new SQLException ("ERROR invalid input");
     }

   /**
    * This function deletes a T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL DataRow
    * specified by the primarykey member fields.
    * @param con DBConnection
    * @return int the number of deleted Rows
    * @exception java.sql.SQLException database error
    *
    */
    @Override
    public  int delete (DBConnection con)
         throws SQLException {

            // Deletes at most the row matching both keys; with either key unset it throws rather
            // than deleting more widely.
            htWhereClause.clear();

            if (m_ObjectVaultId != Integer.MIN_VALUE) {
               htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_VAULT_ID not found"); }
            if (m_ObjectAccesspoolId != Integer.MIN_VALUE) {
               htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_ACCESSPOOL_ID not found"); }

            if (htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",con,htWhereClause);
    }

   /**
    * This function deletes all rows in T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL
    * according to the values given in htinput
    * @param con DBConnection
    * @param htinput Hashtable with Columnname and Value pairs pairs
    * @return int the number of deleted Rows
    * @exception java.sql.SQLException database error
    *
    */
    @Override
    public  int delete (com.ibm.tpc.infrastructure.database.DBConnection con,
                        Hashtable<ColumnInfo, Object>  htinput)
            throws SQLException {

           // Only the two key entries of htinput become the where clause; any other columns in it
           // are ignored, so this deletes by key alone.
           if (con != null && htinput !=null) {
               htWhereClause.clear();
               if (htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null) {
                  throw new SQLException (" ERROR: key OBJECT_VAULT_ID not found");
               }
               else {
                  htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), htinput.get(getColumnInfo("OBJECT_VAULT_ID")));
               }
               if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
                  throw new SQLException (" ERROR: key OBJECT_ACCESSPOOL_ID not found");
               }
               else {
                  htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")));
               }

               if (htWhereClause.size() == 0) {
                      throw new SQLException("Method does not work as no primary keys are specified for this table");
               }
               return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",con,htWhereClause);
             }
             throw new SQLException ("ERROR invalid input");
     }

    /**
     * This function retrieves a Datarow specified by the primarykeys
     * @param con DBConnection
     * @return boolean true if a row is selected. false otherwise
     * @exception java.sql.SQLException
     */
     @Override
     public  boolean retrieve (com.ibm.tpc.infrastructure.database.DBConnection con)
            throws SQLException {

            // Fills this instance's fields from the matching row; on no match the fields keep
            // their earlier values and false is returned.
            htWhereClause.clear();

            if (m_ObjectVaultId != Integer.MIN_VALUE) {
               htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_VAULT_ID not found"); }
            if (m_ObjectAccesspoolId != Integer.MIN_VALUE) {
               htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), String.valueOf(m_ObjectAccesspoolId));
            }
            else { throw new SQLException ("ERROR: key OBJECT_ACCESSPOOL_ID not found"); }

            if (htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
              DBResultSet DBrs = null;
              boolean res = false;
              try {
                 DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",
                                               con,
                                               htWhereClause,
                                               null);
                 // Only the first row is read; with a two-column key at most one row is expected.
                 if(DBrs.next()) {
                    setFields(con,DBrs);
                    res = true;
                 }
              }
              finally {
                  // closing the statement also releases its result set
                  if(DBrs != null) {
                      // Runs even when next() or setFields throws, so the statement is not leaked;
                      // it is skipped only when performRetrieve itself failed.
                      DBrs.getStatement().close();
                  }
              }
              return res;
     }

     /**
      * This function retrieves a Datarow specified by the primarykeys specified by htinput
      * @param con DBConnection
      * @param htinput Hashtable with Columnname and Value pairs pairs
      * @return ObjectVault2objectAccesspool, the selected row
      * @exception java.sql.SQLException
      */
     public  static ObjectVault2objectAccesspool retrieve (com.ibm.tpc.infrastructure.database.DBConnection con,
                                               Hashtable<ColumnInfo, Object> htinput)
                                               throws SQLException {

            if (con != null && htinput !=null) {
              // A local map is used because a static method cannot touch the instance's shared
              // where clause.
              Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<>();
              ObjectVault2objectAccesspool el = null;

              if (htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null) {
                 throw new SQLException (" ERROR: key OBJECT_VAULT_ID not found");
              }
              else {
                 htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), htinput.get(getColumnInfo("OBJECT_VAULT_ID")));
              }
              if (htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")) == null) {
                 throw new SQLException (" ERROR: key OBJECT_ACCESSPOOL_ID not found");
              }
              else {
                 htWhereClause.put(getColumnInfo("OBJECT_ACCESSPOOL_ID"), htinput.get(getColumnInfo("OBJECT_ACCESSPOOL_ID")));
              }

              if (htWhereClause.size() == 0) {
                 throw new SQLException("Method does not work as no primary keys are specified for this table");
              }

              DBResultSet DBrs = null;

              try {
                  DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",
                                                               con,
                                                               htWhereClause,
                                                               null);
                  if (DBrs.next()) {
                     // A new object is built only on a hit, so null clearly means "not found" and
                     // is not confused with an empty instance.
                     el = new ObjectVault2objectAccesspool();
                     el.setFields(con,DBrs);
                  }
              } finally {
                      if(DBrs != null) {
                           // Closing the statement also releases its result set, whether or not a
                           // row was found.
                           DBrs.getStatement().close();
                      }
              }
              return el;
           }
           throw new SQLException ("ERROR invalid input");
     }

     /**
      * This function updates rows in T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL
      * that are selected by htWhereClause. The Values are taken from
      * htinput
      * @param con DBConnection
      * @param htinput Hashtable with Columnname and Value pairs pairs
      * @param htWhereClause Hashtable
      * @return int the number of updated rows
      * @exception java.sql.SQLException
      */
     public  static int update (DBConnection con,
                                Hashtable<ColumnInfo, Object> htinput,
                                Hashtable<ColumnInfo, Object> htWhereClause)
                                throws SQLException {

            // Null arguments are rejected; the contents of the maps are passed on as given.
            if (con != null && htinput != null && htWhereClause != null) {
                return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",
                                               con,
                                               htinput,
                                               htWhereClause);
            }
            throw new SQLException ("ERROR invalid input");
     }

     /**
      * This function deletes rows in T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL
      * that are selected by htWhereClause.
      * @param con DBConnection
      * @param htWhereClause Hashtable
      * @return int the number of deleted rows
      * @exception java.sql.SQLException
      */
      public  static int deletes (com.ibm.tpc.infrastructure.database.DBConnection con,
                                  Hashtable<ColumnInfo, Object> htWhereClause)
                                  throws SQLException {

             // Null arguments are rejected; the where clause is passed on without any check of its
             // contents.
             if (con != null && htWhereClause !=null) {
              return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL",con,htWhereClause);
             }
             throw new SQLException ("ERROR invalid input");

     }

    /**
     * Maps one result row onto the fields by column name; the result set must contain all five
     * columns or the getters will throw.
     */
    @Override
  	protected void setFields(com.ibm.tpc.infrastructure.database.DBConnection con, DBResultSet DBrs) throws SQLException {
      setObjectVault2objectAccesspoolId(DBrs.getInt("OBJECT_VAULT2OBJECT_ACCESSPOOL_ID"));
      setObjectVaultId(DBrs.getInt("OBJECT_VAULT_ID"));
      setObjectAccesspoolId(DBrs.getInt("OBJECT_ACCESSPOOL_ID"));
      setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
