package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * CimkeyVolumeSnapshot object: implements the data model element CimkeyVolumeSnapshot. This class is an extension of the TResCimkeyVolumeSnapshotTable table
 */
public class CimkeyVolumeSnapshot extends TResCimkeyVolumeSnapshotTable {

    // Class names set by name; they are normalized to their ids before each database operation
    private String m_CreationClassNameId_str;
    private String m_SystemCreationClassNameId_str;

    /**
     * A non-null name overrides the numeric CREATION_CLASS_NAME_ID on the next insert, update,
     * delete or retrieve.
     */
    public void setCreationClassName(String el) {
    	m_CreationClassNameId_str = el;
    }

    public String getCreationClassName() {
    	return m_CreationClassNameId_str;
    }
    /**
     * A non-null name overrides the numeric SYSTEM_CREATION_CLASS_NAME_ID on the next database
     * operation.
     */
    public void setSystemCreationClassName(String el) {
    	m_SystemCreationClassNameId_str = el;
    }

    public String getSystemCreationClassName() {
    	return m_SystemCreationClassNameId_str;
    }


/**
      * Inner class to allow use of the DBCursor paradigm
      */
     public static class CimkeyVolumeSnapshotCursor extends DBCursor {

          /**
           * This single instance is shared by every getAttributes call. Each call overwrites its
           * fields with the current row.
           */
          private CimkeyVolumeSnapshot element = new CimkeyVolumeSnapshot();
          private DBConnection con;

          /**
           * Method that normalizes the parameters contained in the where clause, if any
           *  
           * @param   con : the database connection
           * @param   htWhereClause : the hashtable containing the WHERE clause conditions
           * @return  Hashtable after normalization if needed.
           */
          private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
               // A null WHERE clause is passed through unchanged to the cursor.
               if (htWhereClause == null)
                    return null;
               // The caller's hashtable is changed in place. A class name given under this column
               // is replaced by the string form of its id, so the same table cannot be passed
               // again expecting a name.
               if (htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                    htWhereClause.put(
                         TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
                    );
               }
               if (htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
                    htWhereClause.put(
                         TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String)htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
                    );
               }
               // This is the same table instance that was passed in, now holding ids instead of
               // names.
               return htWhereClause;
          }

          /**
           * CimkeyVolumeSnapshotCursor 
           * Constructor of the Cursor. This is given a connection to perform the DB queries
           *            
           * @param   con : the database connection
           * @param   htWhereClause : the Hashtable containing the WHERE clause conditions
           * @param   fieldsToRetrieve : Vector containing the list of fields to retrieve
           */
          public CimkeyVolumeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector fieldsToRetrieve) throws SQLException{
               // The WHERE clause has to be normalized before the superclass constructor runs,
               // because the cursor query is built from it there. This is why normalize is static
               // and is called inline.
               super("T_RES_CIMKEY_VOLUME_SNAPSHOT", con, normalize(con,htWhereClause), fieldsToRetrieve);
               this.con = con;
           }
          /**
           * getObject retrieve one Object
           *            
           * @return      CimkeyVolumeSnapshot: One CimkeyVolumeSnapshot object contained within the current position of the cursor or null when no DBResultSet exist 
          */
          public CimkeyVolumeSnapshot getObject() throws SQLException {
              // Unlike getAttributes, this returns a new object per call, so the results stay
              // valid after the cursor moves.
              CimkeyVolumeSnapshot el = null;
              if(DBrs != null)
              {
                el = new CimkeyVolumeSnapshot();  
                el.setFields(con, DBrs);          
              }
              return el;
          }
          
          /**
           * getAttributes retrieve one Object.
           *            
           * @return      CimkeyVolumeSnapshot: One CimkeyVolumeSnapshot object contained within the current position of the cursor or null when no DBResultSet exist
           * 
          */
          public CimkeyVolumeSnapshot getAttributes() throws SQLException {
              if(DBrs != null)
              {
                // The object returned here is the same one on every call. A caller that keeps it
                // across rows will see the values of the latest row.
                element.setFields(con, DBrs);
                return element;
              }
              return null;
          }

     }

     /**
      * static method to get a CimkeyVolumeSnapshotCursor. This method is only a dummy used to automatically provide the call to the 
      * subclass constructor
      * 
      * @param   con: the database connection
      * @param   htWhereClause: the Hashtable containing the WHERE clause conditions
      * @param   fieldsToRetrieve: Passed on to the CimkeyVolumeSnapshotCursor
      * @return  CimkeyVolumeSnapshotCursor: A new CimkeyVolumeSnapshotCursor. 
      */

     public static CimkeyVolumeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector fieldsToRetrieve) throws SQLException {
          // Equivalent to calling the cursor constructor directly. The WHERE table is normalized
          // in place.
          return (new CimkeyVolumeSnapshotCursor(con,htWhereClause,fieldsToRetrieve));
     }

   /**
    * constructor, set all variables to be invalid values
    */
   public CimkeyVolumeSnapshot() {
        super();
        // clear puts the fields into their unset state. The sentinels used throughout are
        // Short.MIN_VALUE for shorts and Integer.MIN_VALUE for ints.
        clear();
   }

   /**
    * constructor, set all variables to be given values
    * 
    * @param   SnapshotId : SNAPSHOT_ID representing the Snapshot_id value
    * @param   VolumeId : VOLUME_ID representing the Volume_id value
    * @param   CimNamespaceId : CIM_NAMESPACE_ID representing the Cim_namespace_id value
    * @param   SystemNamesId : SYSTEM_NAMES_ID representing the System_names_id value
    * @param   CreationClassNameId : CREATION_CLASS_NAME_ID representing the Creation_class_name_id value
    * @param   SystemCreationClassNameId : SYSTEM_CREATION_CLASS_NAME_ID representing the System_creation_class_name_id value
    * @param   DeviceId : DEVICE_ID representing the Device_id value
    * @param   Active : ACTIVE representing the Active value
    * @param   UpdateTimestamp : UPDATE_TIMESTAMP representing the Update_timestamp value
    * @param   SnapshotToId : SNAPSHOT_TO_ID representing the Snapshot_to_id value
    */
   public CimkeyVolumeSnapshot(int SnapshotId, int VolumeId, int CimNamespaceId, short SystemNamesId, short CreationClassNameId, short SystemCreationClassNameId, String DeviceId, short Active, Timestamp UpdateTimestamp, int SnapshotToId ) {
        super();
        // clear runs before the assignments so that the given values are not reset afterwards.
        clear();
        m_SnapshotId = SnapshotId;
        m_VolumeId = VolumeId;
        m_CimNamespaceId = CimNamespaceId;
        m_SystemNamesId = SystemNamesId;
        m_CreationClassNameId = CreationClassNameId;
        m_SystemCreationClassNameId = SystemCreationClassNameId;
        m_DeviceId = DeviceId;
        m_Active = Active;
        m_UpdateTimestamp = UpdateTimestamp;
        m_SnapshotToId = SnapshotToId;
   }

   /**
    * Function to process non key values of the tables
    * 
    * @param htColsAndValues the Hashtable to be filled with the non key values
    */
   private void setNonKeyValues(Hashtable htColsAndValues) {
        // Only fields that differ from their unset sentinel are written. Unset columns are left
        // out of the statement entirely, not written as NULL. For example, an object with only
        // Active = 1 set updates only ACTIVE.
        if(m_SystemNamesId != Short.MIN_VALUE) {
            htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(m_SystemNamesId));
        }
        if(m_CreationClassNameId != Short.MIN_VALUE) {
            htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(m_CreationClassNameId));
        }
        if(m_SystemCreationClassNameId != Short.MIN_VALUE) {
            htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(m_SystemCreationClassNameId));
        }
        if(m_DeviceId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("DEVICE_ID"),m_DeviceId);
        }
        if(m_Active != Short.MIN_VALUE) {
            htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("ACTIVE"),String.valueOf(m_Active));
        }
        // Here an unset timestamp is recognized by comparison with the constant itself.
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
        }
        if(m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
        }
   }

   /**
    * method to insert a new CimkeyVolumeSnapshot in the database.
    * The primary key fields must have been initialized with valid values 
    * Failure to do so results in a SQL Exception
    * 
    * @param   con : the database connection
    * @return  boolean: true if the insert succeeded, false otherwise
    * @exception SQLException
    */
   @Override
   public boolean insert(DBConnection con) throws SQLException {
		// The shared column table is cleared first so that values from an earlier call on this
		// object do not leak into this insert.
		htColsAndValues.clear();

        // When a class name string has been set, it takes precedence. The numeric id is
        // overwritten with the id the Normalizer returns for that name.
        if (m_CreationClassNameId_str != null) {
	     m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemCreationClassNameId_str != null) {
	     m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

          // The three key columns are checked in this order, so the first missing key named in the
          // exception is VOLUME_ID, then CIM_NAMESPACE_ID, then SNAPSHOT_ID.
          if(m_VolumeId != Integer.MIN_VALUE) {
               htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID"),String.valueOf(m_VolumeId));
          } else {
               throw new SQLException("ERROR: key VOLUME_ID not found");
          }

          if(m_CimNamespaceId != Integer.MIN_VALUE) {
               htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
          } else {
               throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
          }

          if(m_SnapshotId != Integer.MIN_VALUE) {
               htColsAndValues.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
          } else {
               throw new SQLException("ERROR: key SNAPSHOT_ID not found");
          }


        // Non-key values are added after the keys into the same table, so a single insert carries
        // both.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_CIMKEY_VOLUME_SNAPSHOT", con, htColsAndValues);
   }

    /**
    * method to insert a new CimkeyVolumeSnapshot in the database based on the information passed by the parameters.
    * Failure to do so will result in a SQL Exception
    * 
    * @param   con : the database connection
    * @param   htinput : the Hashtable contain the key values of the CimkeyVolumeSnapshot to be added
    * @return  boolean: true if the insert succeeded, false otherwise
    * @exception SQLException
    */
   @Override
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
         if( (con != null) && (htinput!=null) ) {
		// The caller's hashtable is changed in place. A class name is swapped for its id string
		// before the insert.
		if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
		    htinput.put(
		        TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
	       	        String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
		    );
		}
		if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){
		    htinput.put(
		        TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
	       	        String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
		    );
		}

           // Only the presence of the key columns is checked. Their values are passed to the
           // insert unchanged.
           if(htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID")) == null) { 
               throw new SQLException(" ERROR: key VOLUME_ID not found");    		
           }

           if(htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID")) == null) { 
               throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");    		
           }

           if(htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID")) == null) { 
               throw new SQLException(" ERROR: key SNAPSHOT_ID not found");    		
           }


           // The whole input table, including any extra columns, is inserted as given.
           return DBQueryAssistant.performInsert("T_RES_CIMKEY_VOLUME_SNAPSHOT",con,htinput);
        }
        // A null connection or input table is rejected before any normalization takes place.
        throw new SQLException("ERROR invalid input");
   }

    /**
    * method to update a CimkeyVolumeSnapshot in the database. This method updates the non-key parameters that hold valid values
    * 
    * @param   con : the database connection
    * @return  int: the number of rows updated, 0 if no rows were updated
    * @exception SQLException
    */
   @Override
   public int update(DBConnection con) throws SQLException {
		// Both shared tables are cleared, because this object may have been used for an earlier
		// operation.
		htColsAndValues.clear();
		htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
	       m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemCreationClassNameId_str != null) {
	       m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

          // The key columns only identify the row. They go into the WHERE clause and are never in
          // the SET list.
          if(m_VolumeId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID"),String.valueOf(m_VolumeId));
          } else {
               throw new SQLException("ERROR: key VOLUME_ID not found");
          }

          if(m_CimNamespaceId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
          } else {
               throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
          }

          if(m_SnapshotId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
          } else {
               throw new SQLException("ERROR: key SNAPSHOT_ID not found");
          }


        // If no non-key field is set, the SET list passed to the update is empty.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
    		
        }

        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_VOLUME_SNAPSHOT",con,htColsAndValues, htWhereClause);
   }

   /**
    * method to update a CimkeyVolumeSnapshot in the database based on the key columns contained in htinput
    * 
    * @param   con : the database connection
    * @param   htinput : the Hashtable contain the key values of the CimkeyVolumeSnapshot to be updated
    * @return  int: the number of rows updated, 0 if no rows were updated
    * @exception SQLException
    */
   @Override
   public int update(DBConnection con, Hashtable htinput) throws SQLException {
         if( (con != null) && (htinput!=null) ) {
             	    // Only the WHERE table is cleared. The SET values come straight from htinput.
             	    htWhereClause.clear();

		    // The caller's hashtable is normalized in place before the keys are copied, so the
		    // WHERE clause and the SET list both see ids.
		    if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
		        htinput.put(
		            TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
		           	        String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
		        );
		    }
		    if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){
		        htinput.put(
		            TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
		           	        String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
		        );
		    }
           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID")) == null) {
              throw new SQLException(" ERROR: key VOLUME_ID not found");
           } else {
              // The key value is copied as given, with no conversion.
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID")));
           }

           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID")) == null) {
              throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID")));
           }

           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID")) == null) {
              throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
           }


            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    		
            }
           // htinput is used as the SET list, so the key columns it must contain are also written
           // back with the same values.
           return DBQueryAssistant.performUpdate("T_RES_CIMKEY_VOLUME_SNAPSHOT",con, htinput, htWhereClause);
        }
        throw new SQLException("ERROR invalid input");
   }

   /**
    * method to delete a CimkeyVolumeSnapshot in the database
    * 
    * @param   con : the database connection
    * @return  number of rows deleted value
    * @exception SQLException
    */

   @Override
   public int delete(DBConnection con) throws SQLException {
        	    // The names are normalized here as well, although the delete is keyed only on the
        	    // three id columns.
        	    htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
	       m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemCreationClassNameId_str != null) {
	       m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

          if(m_VolumeId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID"),String.valueOf(m_VolumeId));
          } else {
               throw new SQLException("ERROR: key VOLUME_ID not found");
          }

          if(m_CimNamespaceId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
          } else {
               throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
          }

          if(m_SnapshotId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
          } else {
               throw new SQLException("ERROR: key SNAPSHOT_ID not found");
          }


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
    		
        }

        // At most the one row matching all three keys is removed.
        return DBQueryAssistant.performDelete("T_RES_CIMKEY_VOLUME_SNAPSHOT",con,htWhereClause);
   }

   /**
    * method to delete a CimkeyVolumeSnapshot in the database based on a list of key values passed as a parameter.
    * 
    * @param   con : the database connection
    * @param   htinput: the Hashtable containing the WHERE clause conditions
    * @return  number of rows deleted value
    * @exception SQLException
    */
   @Override
   public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if((con!=null)&&(htinput!=null)) {
	    htWhereClause.clear();

            // The caller's hashtable is changed in place. Only the three key columns are copied
            // into the WHERE clause; any other entries are ignored.
            if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
		htinput.put(
		    TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
	            String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
		);
            }
            if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){
		htinput.put(
		    TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
	            String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
		);
            }
           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID")) == null) {
              throw new SQLException(" ERROR: key VOLUME_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID")));
           }

           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID")) == null) {
              throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID")));
           }

           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID")) == null) {
              throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
           }


            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    		
            }
            return DBQueryAssistant.performDelete("T_RES_CIMKEY_VOLUME_SNAPSHOT", con, htWhereClause);
        }
        throw new SQLException("ERROR invalid input");
   }

   /**
    * method to load a CimkeyVolumeSnapshot from the database into the calling object, using the
    * CimkeyVolumeSnapshot's internal key values 
    * 
    * @param   con : the database connection
    * @return  boolean: true is the object was retrieved
    * @exception SQLException
    */
   @Override
   public boolean retrieve(DBConnection con) throws SQLException {
	// This local result set is separate from the cursor's DBrs field.
	DBResultSet DBrs = null;
        htWhereClause.clear();

        // Names set as strings are resolved to ids before the lookup, the same way as for the
        // write operations.
        if (m_CreationClassNameId_str != null) {
	       m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemCreationClassNameId_str != null) {
	       m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

          if(m_VolumeId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID"),String.valueOf(m_VolumeId));
          } else {
               throw new SQLException("ERROR: key VOLUME_ID not found");
          }

          if(m_CimNamespaceId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID"),String.valueOf(m_CimNamespaceId));
          } else {
               throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
          }

          if(m_SnapshotId != Integer.MIN_VALUE) {
               htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
          } else {
               throw new SQLException("ERROR: key SNAPSHOT_ID not found");
          }


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
    		
        }
        // The method returns false and leaves the fields untouched when no row matches.
        boolean res = false;

    	try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_VOLUME_SNAPSHOT",con, htWhereClause,null);
            // Only the first matching row is read. The three keys together select at most one row.
            if (DBrs.next()) {
                setFields(con,DBrs);  
                res = true;    
            }
        } finally {
            if (DBrs!=null) {
                // The statement is closed in finally, so it is released even when reading the row
                // throws. Closing the statement also closes its result set, as JDBC defines.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

   /**
    * method to load a CimkeyVolumeSnapshot from the database into a new object, using a set of keys
    * passed as parameters 
    * 
    * @param   con : the database connection
    * @param   htinput: the Hashtable containing the key values for the object to be retrieved
    * @return  CimkeyVolumeSnapshot: the retrieved object, or null if none was found
    * @exception SQLException
    */
    public static CimkeyVolumeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if((con!=null)&&(htinput!=null)) {
	    // A fresh WHERE table is built here, because a static method has no access to the
	    // inherited instance table.
	    Hashtable htWhereClause = new Hashtable();
		 
             CimkeyVolumeSnapshot el = null;

            // The caller's hashtable is changed in place. A class name is replaced by its id
            // string.
            if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
	    	htinput.put(
	    	    TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
		    String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
		);
            }
            if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){
	    	htinput.put(
	    	    TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
		    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
		);
            }
           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID")) == null) {
              throw new SQLException(" ERROR: key VOLUME_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("VOLUME_ID")));
           }

           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID")) == null) {
              throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CIM_NAMESPACE_ID")));
           }

           if( htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID")) == null) {
              throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
           } else {
              htWhereClause.put(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
           }


            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    		
            }
		    DBResultSet DBrs = null;
	    	try {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_VOLUME_SNAPSHOT", con, htWhereClause,null);
                    // The object is created only when a row exists. Otherwise null is returned.
                    if (DBrs.next()) {
                         el = new CimkeyVolumeSnapshot();
                         el.setFields(con,DBrs);  
                    }
                } finally {
                     if (DBrs!=null) {
                          // The statement is closed even if setFields throws.
                          DBrs.getStatement().close();
                     }
                }

	        return el;
            }
        throw new SQLException("ERROR invalid input");
    }

   /**
    * method to update CimkeyVolumeSnapshot rows in the database based on a Where Clause.
    * 
    * @param   con : the database connection
    * @param   htinput : the Hashtable contain the new values for the columns of the CimkeyVolumeSnapshot to be updated
    * @param   htWhereClause: the Hashtable containing the WHERE clause conditions
    * @return  int: the number of rows updated, 0 if no rows were updated
    * @exception SQLException
    */

    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // All three arguments must be non-null, otherwise an exception is raised.
        if((con!=null) && (htinput != null) && (htWhereClause != null)) {

	   // Names are normalized in both the SET table and the WHERE table, and both caller tables
	   // are changed in place.
	   if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
    	       htinput.put(
     	           TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
   	           	    String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
   	       );
	   }
		if (htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){
    	       htinput.put(
     	           TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
   	           	    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htinput.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
   	       );
	   }
		if (htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
	           htWhereClause.put(
    	               TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
    	           	    String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
    	           );
		}
		if (htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){
	           htWhereClause.put(
    	               TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
    	           	    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
    	           );
		}

            // No key columns are required here. The update touches every row that matches the
            // WHERE table as given.
            return DBQueryAssistant.performUpdate("T_RES_CIMKEY_VOLUME_SNAPSHOT",con, htinput, htWhereClause);
        }
        throw new SQLException("ERROR invalid input");
   }

   /**
    * method to delete CimkeyVolumeSnapshot rows in the database based on a list of values passed as a parameter.
    * 
    * @param   con : the database connection
    * @param   htWhereClause: the Hashtable containing the WHERE clause conditions
    * @return  int: number of rows deleted value
    * @exception SQLException
    */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // No key columns are required. Every row matching the given conditions is deleted.
        if((con!=null) && (htWhereClause != null)) {
			// The caller's WHERE table is changed in place. A class name is swapped for its id
			// string.
			if (htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null){
		           htWhereClause.put(
    	               TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
    	           	    String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"))))
    	           );
			}
			if (htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null){
		           htWhereClause.put(
    	               TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
    	           	    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyVolumeSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))
    	           );
			}

            return DBQueryAssistant.performDelete("T_RES_CIMKEY_VOLUME_SNAPSHOT",con,htWhereClause);
        }
        throw new SQLException("ERROR invalid input");
   }
   

   /**
    * set method, sets the fields of the CimkeyVolumeSnapshot object that represent the database table columns
    * 
    * @param con : DBConnection to database 
    * @param DBrs : DBResultSet positioned on the row to read
    * @exception SQLException
    */   
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setVolumeId(DBrs.getInt("VOLUME_ID"));
        setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
        setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        // The id has to be set before the next line, because the name lookup reads
        // m_CreationClassNameId. Reversing the two lines would resolve the previous id.
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // The name field is refreshed from the row, so a later write resolves that name back to
        // the same id.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
        // As above, the id must be assigned before its name is looked up.
        setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
        setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));
        setDeviceId(DBrs.getString("DEVICE_ID"));
        setActive(DBrs.getShort("ACTIVE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
   }
}
