/*
 * Maps rows of the T_RES_DEV_ACCESS table to DevAccess objects and runs insert, update, delete and
 * retrieve on them through DBQueryAssistant. Each row is identified by three key columns:
 * CONTROLLER_ID, DEVICE_ID and PATH. Instance methods build their column tables from the object's
 * fields. A field holding its type's MIN_VALUE, or the DBConstants invalid string or timestamp
 * value, counts as unset: it is left out of value tables, and an unset key makes the call throw.
 * The overloads that take a Hashtable use the caller's column-to-value map instead. setFields
 * fills an object from a result row, both for retrieve and for the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDevAccessTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One DevAccess holds one row's values. The instance methods share two inherited hashtables,
 * htColsAndValues and htWhereClause, and clear them at the start of each operation so entries from
 * an earlier call never leak into the next.
 */
public class DevAccess extends TResDevAccessTable

{

    /**
     * Inner class Cursor  
     */
    public static class DevAccessCursor extends DBCursor
    {
        /**
         * This single instance is refilled by every getAttributes call, so whatever that method
         * returns changes when the cursor moves to the next row.
         */
        private  DevAccess element = new DevAccess();
        /**
         * Kept so that setFields, which needs the connection, can be called for each row.
         */
        private  DBConnection con ;

        /** constructor */
        public DevAccessCursor(DBConnection con, Hashtable htWhereClause,  Vector columns) throws SQLException {
            super ("T_RES_DEV_ACCESS",con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new DevAccess for the current row on each call, so results from earlier rows
         * stay unchanged. Returns null when the inherited result set DBrs is null.
         */
        public DevAccess getObject() throws SQLException {
            DevAccess el = null;
            if (DBrs != null) {
                el = new DevAccess();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Unlike getObject, this refills and returns the same shared element each time, which
         * avoids allocating per row. A caller that keeps a returned object must copy it before the
         * cursor's next row is read.
         */
        public DevAccess getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
     }

   /**
    * Thin factory for DevAccessCursor; the where table and column list are handed unchanged to the
    * DBCursor constructor.
    */
   public static DevAccessCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException {
           return  new DevAccessCursor(con, htWhereClause, columns);
    }

    /*****************************************
     * Constructors
     *
     *******************************************/
   /**
    * This constructor constructs a DevAccess object with no data.
    */

    public DevAccess(){
    // Starts the object in the cleared state, so later operations can tell which fields were never
    // set.
    clear();
    }

   /**
    * Sets all key and non-key fields at once, so the object is ready for insert or update without
    * further setter calls.
    */
   public DevAccess(int ControllerId, 
                     int DeviceId, 
                     int Target, 
                     int Lun, 
                     String Path, 
                     String InActive, 
                     Timestamp UpdateTimestamp, 
                     int HypervisorId, 
                     long wwnTarget, 
                     String wwnTargetStr, 
                     String pathName, 
                     String pathState, 
                     String pathMode, 
                     short isPreferredPath, 
                     short isWorking, 
                     short detectable, 
                     short AckStatus)
                    {
    // clear() runs first so that the assignments below are not undone by it.
    clear();               
    m_ControllerId = ControllerId;
    m_DeviceId = DeviceId;
    m_Target = Target;
    m_Lun = Lun;
    m_Path = Path;
    m_InActive = InActive;
    m_UpdateTimestamp = UpdateTimestamp;
    m_HypervisorId = HypervisorId;
    m_wwnTarget = wwnTarget;
    m_wwnTargetStr = wwnTargetStr;
    m_pathName = pathName;
    m_pathState = pathState;
    m_pathMode = pathMode;
    m_isPreferredPath = isPreferredPath;
    m_isWorking = isWorking;
    m_Detectable = detectable;
    m_AckStatus = AckStatus;
    }


    /**
     * This method stores the set values in an hastable to be used in db query
     *
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
           // Only fields that differ from their unset marker are added. For example, with m_Target
           // 3 and m_Lun at Integer.MIN_VALUE, TARGET maps to "3" and LUN gets no entry at all.
           // Key columns are never added here; callers put them wherever the operation needs them.
           if ( m_Target!= Integer.MIN_VALUE )  htColsAndValues.put(getColumnInfo("TARGET"), String.valueOf(m_Target)); 
           if ( m_Lun!= Integer.MIN_VALUE )  htColsAndValues.put(getColumnInfo("LUN"), String.valueOf(m_Lun)); 
           if ( m_InActive!= DBConstants.INVALID_STRING_VALUE )  htColsAndValues.put(getColumnInfo("IN_ACTIVE"), m_InActive); 
           if ( m_UpdateTimestamp!= DBConstants.INVALID_TIMESTAMP_VALUE )  htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp); 
           if ( m_HypervisorId!= Integer.MIN_VALUE )  htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId)); 
           if ( m_wwnTarget!= Long.MIN_VALUE )  htColsAndValues.put(getColumnInfo("WWN_TARGET"), String.valueOf(m_wwnTarget)); 
           if ( m_wwnTargetStr!= DBConstants.INVALID_STRING_VALUE )  htColsAndValues.put(getColumnInfo("WWN_TARGET_STR"), m_wwnTargetStr); 
           if ( m_pathName!= DBConstants.INVALID_STRING_VALUE )  htColsAndValues.put(getColumnInfo("PATH_NAME"), m_pathName); 
           if ( m_pathState!= DBConstants.INVALID_STRING_VALUE )  htColsAndValues.put(getColumnInfo("PATH_STATE"), m_pathState); 
           if ( m_pathMode!= DBConstants.INVALID_STRING_VALUE )  htColsAndValues.put(getColumnInfo("PATH_MODE"), m_pathMode); 
           // The three flag shorts are stored as boxed Short objects, while ACK_STATUS below is
           // stored as a String, like the int columns.
           if ( m_isPreferredPath!= Short.MIN_VALUE )  htColsAndValues.put(getColumnInfo("IS_PREFERRED_PATH"), m_isPreferredPath); 
           if ( m_isWorking!= Short.MIN_VALUE )  htColsAndValues.put(getColumnInfo("IS_WORKING"), m_isWorking); 
           if ( m_Detectable!= Short.MIN_VALUE )  htColsAndValues.put(getColumnInfo("DETECTABLE"), m_Detectable); 
           if ( m_AckStatus!= Short.MIN_VALUE )  htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus)); 
    }

    /**
     * This method inserts the set values of this object as a new row.
     *
     */
     @Override
     public boolean insert(DBConnection con ) throws SQLException {
         // reset hashtables every time to avoid old values.
         htColsAndValues.clear();
         // Every key must be set. The checks run before the database is touched, and the first
         // unset key throws, so a partly keyed row is never inserted.
         if ( m_ControllerId != Integer.MIN_VALUE ) 
             htColsAndValues.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId); 
         else
             throw new SQLException("ERROR: key CONTROLLER_ID not found");
         if ( m_DeviceId != Integer.MIN_VALUE ) 
             htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId); 
         else
             throw new SQLException("ERROR: key DEVICE_ID not found");
         if ( m_Path != DBConstants.INVALID_STRING_VALUE ) 
             htColsAndValues.put(getColumnInfo("PATH"), m_Path); 
         else
             throw new SQLException("ERROR: key PATH not found");
         // The non-key values are added to the same table as the keys, so the insert carries the
         // keys plus every set field.
         setNonKeyValues(htColsAndValues);
         return  DBQueryAssistant.performInsert("T_RES_DEV_ACCESS",con,htColsAndValues);
    }

     /**
     * This method inserts the given column values as a new row.
     *
     */
     @Override
     public boolean insert(DBConnection con, Hashtable htinput ) throws SQLException {
        // check for null input
       if (( con == null ) || ( htinput == null )) 
             throw new SQLException ("ERROR invalid input"); 
      // check for required keys.
       if ( htinput.get(getColumnInfo("CONTROLLER_ID")) == null  )
             throw new SQLException(" ERROR: key CONTROLLER_ID not found");
       // The three key checks test only that each key is present in htinput. htinput goes to
       // performInsert unchanged, so any other entries in it become inserted columns too.
       if ( htinput.get(getColumnInfo("DEVICE_ID")) == null  )
             throw new SQLException(" ERROR: key DEVICE_ID not found");
       if ( htinput.get(getColumnInfo("PATH")) == null  )
             throw new SQLException(" ERROR: key PATH not found");
      return  DBQueryAssistant.performInsert("T_RES_DEV_ACCESS",con,htinput);
    }

    /**
     * This method updates the row matching the key values of this object.
     *
     */
     @Override
     public int update(DBConnection con ) throws SQLException {
         // reset hashtables every time to avoid old values.
         htColsAndValues.clear();
         // Both shared tables are emptied: one will hold the SET values and the other the key
         // match.
         htWhereClause.clear();
          if ( m_ControllerId != Integer.MIN_VALUE ) 
             htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId); 
         else
             throw new SQLException("ERROR: key CONTROLLER_ID not found");
          if ( m_DeviceId != Integer.MIN_VALUE ) 
             htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId); 
         else
             throw new SQLException("ERROR: key DEVICE_ID not found");
          if ( m_Path != DBConstants.INVALID_STRING_VALUE ) 
             htWhereClause.put(getColumnInfo("PATH"), m_Path); 
         else
             throw new SQLException("ERROR: key PATH not found");
         // Keys go only into the where clause and non-key values only into the value table. With
         // keys 5, 12 and "p" and only m_isWorking set, the value table has just IS_WORKING,
         // matched on those three keys.
         setNonKeyValues(htColsAndValues);
         if (htWhereClause.size() == 0)
              throw new SQLException ("Method does not work as no primary keys are specified for this table");

         return  DBQueryAssistant.performUpdate("T_RES_DEV_ACCESS",con,htColsAndValues,htWhereClause);
    }

     /**
     * This method updates the row matching the key values given in the input.
     *
     */
     @Override
     public int update(DBConnection con, Hashtable htinput ) throws SQLException {
         // check for null input
         if (( con == null ) || ( htinput == null )) 
             throw new SQLException ("ERROR invalid input"); 
          // check for required keys and add to where clause.
         htWhereClause.clear();
         // Each key is required in htinput and copied into the where clause. Any missing key
         // throws before anything is written.
         if ( htinput.get(getColumnInfo("CONTROLLER_ID")) == null  )
             throw new SQLException(" ERROR: key CONTROLLER_ID not found");
         htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID"))); 
         if ( htinput.get(getColumnInfo("DEVICE_ID")) == null  )
             throw new SQLException(" ERROR: key DEVICE_ID not found");
         htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID"))); 
         if ( htinput.get(getColumnInfo("PATH")) == null  )
             throw new SQLException(" ERROR: key PATH not found");
         htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH"))); 

         if (htWhereClause.size() == 0)
              throw new SQLException ("Method does not work as no primary keys are specified for this table");

         // The whole htinput is passed as the value table, so its key entries are also sent as new
         // values, as well as being used for the match.
         return  DBQueryAssistant.performUpdate("T_RES_DEV_ACCESS",con,htinput,htWhereClause);
    }

    /**
     * This method deletes the row matching the key values of this object.
     *
     */
     @Override
     public int delete(DBConnection con ) throws SQLException {
         // reset hashtable and reused to avoid old values      
         htWhereClause.clear();
         // check for required keys and add to where clause.
         if ( m_ControllerId != Integer.MIN_VALUE ) 
             htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId); 
         else
             throw new SQLException("ERROR: key CONTROLLER_ID not found");
         // The keys are checked in a fixed order: controller, device, path. The first unset key
         // stops the delete with an exception, so a partly keyed delete is never sent.
         if ( m_DeviceId != Integer.MIN_VALUE ) 
             htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId); 
         else
             throw new SQLException("ERROR: key DEVICE_ID not found");
         if ( m_Path != DBConstants.INVALID_STRING_VALUE ) 
             htWhereClause.put(getColumnInfo("PATH"), m_Path); 
         else
             throw new SQLException("ERROR: key PATH not found");
         if (htWhereClause.size() == 0)
              throw new SQLException ("Method does not work as no primary keys are specified for this table");
         // no need for a hashtable for values just delete
         return DBQueryAssistant.performDelete("T_RES_DEV_ACCESS",con,htWhereClause);
    }

     /**
     * This method deletes the row matching the key values given in the input.
     *
     */
     @Override
     public int delete(DBConnection con, Hashtable htinput ) throws SQLException {
         // check for null input
         if (( con == null ) || ( htinput == null ))  
             throw new SQLException ("ERROR invalid input"); 
         // reset hashtable and reused to avoid old values      
         htWhereClause.clear();
         // check for required keys and add to where clause.
         if ( htinput.get(getColumnInfo("CONTROLLER_ID")) == null  )
             throw new SQLException(" ERROR: key CONTROLLER_ID not found");
         // Only the three key entries are copied from htinput; any other entries are ignored by
         // the delete.
         htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID"))); 
         if ( htinput.get(getColumnInfo("DEVICE_ID")) == null  )
             throw new SQLException(" ERROR: key DEVICE_ID not found");
         htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID"))); 
         if ( htinput.get(getColumnInfo("PATH")) == null  )
             throw new SQLException(" ERROR: key PATH not found");
         htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH"))); 
         
         if (htWhereClause.size() == 0)
              throw new SQLException ("Method does not work as no primary keys are specified for this table");
         // no need for a hashtable for values just delete
         return DBQueryAssistant.performDelete("T_RES_DEV_ACCESS",con,htWhereClause);
    }

 /**
     * This method retrieves data from db and populates object.
     *
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
         // reset hashtable and reused to avoid old values      
         htWhereClause.clear();
         // check for required keys and add to where clause.
         if ( m_ControllerId != Integer.MIN_VALUE ) 
             htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId); 
         else
             throw new SQLException("ERROR: key CONTROLLER_ID not found");
         if ( m_DeviceId != Integer.MIN_VALUE ) 
             htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId); 
         else
             throw new SQLException("ERROR: key DEVICE_ID not found");
         if ( m_Path != DBConstants.INVALID_STRING_VALUE ) 
             htWhereClause.put(getColumnInfo("PATH"), m_Path); 
         else
             throw new SQLException("ERROR: key PATH not found");
         if (htWhereClause.size() == 0)
              throw new SQLException ("Method does not work as no primary keys are specified for this table");
        // Declared outside the try so the finally block can reach it and close its statement.
        DBResultSet DBrs = null;
        boolean res = false;
        try 
        {
           // Passing null as the column list leaves the choice of columns to performRetrieve;
           // setFields then reads all seventeen columns by name.
           DBrs = DBQueryAssistant.performRetrieve("T_RES_DEV_ACCESS",con,htWhereClause,null);
           // Only the first matching row is used. If no row matches, the method returns false and
           // the object's fields keep their earlier values.
           if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }  
        finally {
         // The null check covers performRetrieve throwing before DBrs was assigned. In that case
         // there is no statement to close, and the exception still propagates.
         if (DBrs !=null)
            DBrs.getStatement().close();
          }
        return res;
    }

    /**
     * This method retrieves data from db and returns object.
     *
     */
    public static DevAccess retrieve(DBConnection con, Hashtable htinput) throws SQLException {
         if (( con == null ) || ( htinput == null ))  
             throw new SQLException ("ERROR invalid input"); 
         // A local where table is used because this method is static and has no instance tables.
         // It therefore leaves every existing object's state untouched.
         Hashtable htWhereClause = new Hashtable();
         DevAccess el = null;
         if ( htinput.get(getColumnInfo("CONTROLLER_ID")) == null  )
             throw new SQLException(" ERROR: key CONTROLLER_ID not found");
         htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID"))); 
         if ( htinput.get(getColumnInfo("DEVICE_ID")) == null  )
             throw new SQLException(" ERROR: key DEVICE_ID not found");
         htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID"))); 
         if ( htinput.get(getColumnInfo("PATH")) == null  )
             throw new SQLException(" ERROR: key PATH not found");
         htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH"))); 
         
         if (htWhereClause.size() == 0)
              throw new SQLException ("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try {
           DBrs = DBQueryAssistant.performRetrieve("T_RES_DEV_ACCESS",con,htWhereClause,null);
           // A new object is created only when a row exists, so the caller can tell "not found"
           // from "found" by checking for null.
           if (DBrs.next()) {
                el = new DevAccess();
                el.setFields(con, DBrs);
            }
           } finally {
               if (DBrs !=null)
                  DBrs.getStatement().close();
           }
        return el;
    }
    
   /*********************************************************
   * Static class methods that take what parameters are needed to do the work
   *********************************************************/
   public static int update(DBConnection con,
                             Hashtable htinput, 
                             Hashtable htWhereClause) throws SQLException { 
       // Unlike the instance update methods, this one checks no key columns. The caller's where
       // table is used exactly as given, and only nulls are rejected.
       if (( con == null ) || ( htinput == null ) || ( htWhereClause == null ))  
            throw new SQLException ("ERROR invalid input"); 
       return  DBQueryAssistant.performUpdate("T_RES_DEV_ACCESS",con,htinput,htWhereClause);
    } 

    /**
     * Deletes every row matching the caller's where table. No key columns are required, so it can
     * remove rows by any column, such as all rows for one DEVICE_ID.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
       if (( con == null ) || ( htWhereClause == null ))  
            throw new SQLException ("ERROR invalid input"); 
       return DBQueryAssistant.performDelete("T_RES_DEV_ACCESS",con,htWhereClause);
    } 
    @Override
    protected  void setFields(DBConnection con, 
        DBResultSet DBrs) throws SQLException{ 
    // Copies each column by name through its setter. Both retrieve methods and both cursor
    // accessors rely on this, so a new table column must be added here and in setNonKeyValues to
    // take part in reads and writes.
    setControllerId(DBrs.getInt("CONTROLLER_ID"));  
    setDeviceId(DBrs.getInt("DEVICE_ID"));  
    setTarget(DBrs.getInt("TARGET"));  
    setLun(DBrs.getInt("LUN"));  
    setPath(DBrs.getString("PATH"));  
    setInActive(DBrs.getString("IN_ACTIVE"));  
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));  
    setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));  
    setWwnTarget(DBrs.getLong("WWN_TARGET"));  
    setWwnTargetStr(DBrs.getString("WWN_TARGET_STR"));  
    setPathName(DBrs.getString("PATH_NAME"));  
    setPathState(DBrs.getString("PATH_STATE"));  
    setPathMode(DBrs.getString("PATH_MODE"));  
    setIsPreferredPath(DBrs.getShort("IS_PREFERRED_PATH"));  
    setIsWorking(DBrs.getShort("IS_WORKING"));  
    setDetectable(DBrs.getShort("DETECTABLE"));  
    setAckStatus(DBrs.getShort("ACK_STATUS"));  
}

    
} // end of datatype table class
