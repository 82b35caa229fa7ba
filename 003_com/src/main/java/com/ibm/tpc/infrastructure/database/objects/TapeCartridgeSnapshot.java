package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeCartridgeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/*
 *   Table: T_RES_TAPE_CARTRIDGE_SNAPSHOT
 *
 * A persistent java wrapper for the table
 *
 */

public class TapeCartridgeSnapshot extends TResTapeCartridgeSnapshotTable {

    /* creation class name, resolved to its ID before database operations */
    private String m_CreationClassNameId_str;

    /**
     * The class name string, when set, wins over any numeric ID. insert, update, delete and
     * retrieve all resolve it to m_CreationClassNameId before building their column tables.
     */
    public void setCreationClassName(String el) { m_CreationClassNameId_str = el;}
    public String getCreationClassName() { return m_CreationClassNameId_str;}

    /**
     * Internal cursor class used by getCursor Static Method.
     */
    public static class TapeCartridgeSnapshotCursor extends DBCursor {
        /**
         * This instance is reused by getAttributes across all rows of the cursor.
         */
        private TapeCartridgeSnapshot element = new TapeCartridgeSnapshot();
        private DBConnection con;

        /**
         * Rewrites the caller's Hashtable in place. A CREATION_CLASS_NAME_ID entry given as a
         * class name string is replaced by its numeric ID (as a String) before the cursor is
         * built, so the same table cannot be normalized twice. A null table is passed through as
         * null.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
                if (htWhereClause == null) return null;
                // Only a non-null entry is converted; the value must be a String or the cast
                // fails.
                if (htWhereClause.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                    htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                                      String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
                }
                return htWhereClause;
        }


        public TapeCartridgeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
              // normalize runs before the super constructor sees the where clause, because the
              // cursor query is built from the table it receives.
              super("T_RES_TAPE_CARTRIDGE_SNAPSHOT",con, normalize(con,htWhereClause), columns);
              this.con = con;
        }

        /**
         * Returns a fresh object per call, so results can be kept across rows. It returns null
         * when the cursor has no result set.
         */
        public TapeCartridgeSnapshot getObject() throws SQLException {

          TapeCartridgeSnapshot el = null;

          if (DBrs != null)
          {
             el = new TapeCartridgeSnapshot();
             el.setFields( con, DBrs);
          }
          return el;
        }

       /**
        * Unlike getObject, this refills one shared instance on every call. A caller that keeps the
        * returned reference will see it overwritten by the next row.
        */
       public TapeCartridgeSnapshot getAttributes() throws SQLException {
        if (DBrs != null) {
          element.setFields( con, DBrs);
          return element;
         }
        return null;
       }
    }

    /**
     * Gets a TapeCartridgeSnapshot cursor.
     * The connection is passed to retrieve values from reference tables
     *
     * @param con DBConnection.
     * @param  htWhereClause Hashtable. Contains the column values used to select rows from the table.
     * @param  cols Vector. Specifies the names of the target columns of the returned ResultSet
     * @return TapeCartridgeSnapshot.TapeCartridgeSnapshotCursor
     * @exception SQLException Thrown if the cursor can not be successfully created.
     */
    public static TapeCartridgeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector cols) throws SQLException{
      // The where clause Hashtable is changed in place by the cursor's normalization.
      return new TapeCartridgeSnapshotCursor(con, htWhereClause, cols);
    }

    /**
     * Default constructor
     */
    public TapeCartridgeSnapshot () {
      /* init values and vectors */
      clear();
    }

    /**
     * Constructs a TapeCartridgeSnapshot from all the fields of the table
     */
    public TapeCartridgeSnapshot( int SnapshotId  , int SnapshotToId , String Tag , short CreationClassNameId , long Capacity , short MediaType , short CleanerMedia , short DualSided , String PhysicalLabel , int LocationId , int TapeLibraryId , String MediaDescription , Timestamp UpdateTimestamp )
    {
      /* init values and vectors */
      clear();

      /*set field values*/
      m_SnapshotId = SnapshotId ;
      // This constructor does not set the class name string, so the given CreationClassNameId is
      // used as-is unless setCreationClassName is called later.
      m_SnapshotToId = SnapshotToId ;
      m_Tag = Tag ;
      m_CreationClassNameId = CreationClassNameId ;
      m_Capacity = Capacity ;
      m_MediaType = MediaType ;
      m_CleanerMedia = CleanerMedia ;
      m_DualSided = DualSided ;
      m_PhysicalLabel = PhysicalLabel ;
      m_LocationId = LocationId ;
      m_TapeLibraryId = TapeLibraryId ;
      m_MediaDescription = MediaDescription ;
      m_UpdateTimestamp = UpdateTimestamp ;

    }


    /**
     * Fills a Hashtable with the non key values that have been set.
     *
     *
     * @param  htColsAndValues Hashtable that will receive the set values
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

       /* set the non-key values as needed*/

       if (m_SnapshotToId != Integer.MIN_VALUE) {
         // Each non-key field is written only when it differs from its type's "unset" marker
         // (MIN_VALUE for numbers, the DBConstants invalid values for strings and timestamps).
         // Unset fields are left out of the INSERT or UPDATE rather than written as those markers.
         // A field that really holds MIN_VALUE therefore cannot be stored through this path.
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
       }
       if (m_CreationClassNameId != Short.MIN_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(m_CreationClassNameId));
       }
       if (m_Capacity != Long.MIN_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CAPACITY"),String.valueOf(m_Capacity));
       }
       if (m_MediaType != Short.MIN_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("MEDIA_TYPE"),String.valueOf(m_MediaType));
       }
       if (m_CleanerMedia != Short.MIN_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CLEANER_MEDIA"),String.valueOf(m_CleanerMedia));
       }
       if (m_DualSided != Short.MIN_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("DUAL_SIDED"),String.valueOf(m_DualSided));
       }
       // The unset marker for strings is compared by reference, as in the other checks against the
       // DBConstants values.
       if (m_PhysicalLabel != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("PHYSICAL_LABEL"),m_PhysicalLabel);
       }
       if (m_LocationId != Integer.MIN_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("LOCATION_ID"),String.valueOf(m_LocationId));
       }
       if (m_MediaDescription != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("MEDIA_DESCRIPTION"),m_MediaDescription);
       }
       if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
         htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
       }
    }

    /**
     * Inserts a TapeCartridgeSnapshot into the database table based on the set field values.
     * If some of the key values have not been filled in an error will occur.
     *
     *
     * @param  con DBConnection.
     * @return Returns true if successful insertion.
     * @exception SQLException Thrown if insert fails or some of key values have not been filled in.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
       // TAG, TAPE_LIBRARY_ID and SNAPSHOT_ID together form the key. Each must be set or an
       // SQLException is thrown before any database call.
       boolean res = false;

       /* clear the hashmap */
       htColsAndValues.clear();

       /* check if creation class name has been set */
       if (m_CreationClassNameId_str != null) {
         /* if set, then initialize creation class name ID */
         m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
       }

    	/* set the key values */

        /* set key: TAG   */
       if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key TAG not found");
       // Keys go into the same column table as the values, because an insert needs every column in
       // one row.
       htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"),m_Tag);

        /* set key: TAPE_LIBRARY_ID   */
       if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
       htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));

        /* set key: SNAPSHOT_ID   */
       if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
       htColsAndValues.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

      /* set the non-key values */
      setNonKeyValues(htColsAndValues);

      // htColsAndValues is an instance field, cleared at the start of each call, so one object
      // should not run two operations at once.
      res = DBQueryAssistant.performInsert("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htColsAndValues);
      return res;
    }


   /**
     * Inserts a TapeCartridgeSnapshot into the database table by specifying a
     * Hashtable with column names and their values. (Use Column names as defined in the table)
     * All key columns must be present. All column names match database column names.
     * Please note that column names are case sensitive
     *
     *
     * @param  con Connection.
     * @param  htinput Hashtable Contains column names and their values.
     * @exception SQLException Thrown if insert fails or some of keys have not been set.
     */
     @Override
     public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
        boolean res =false;

        if (con != null && htinput != null) {
          /* check if input table contains creationclassname field if so, change it to ID */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            // The caller's Hashtable is changed in place: the class name string is swapped for its
            // ID as a String. Passing the same table again would try to resolve the ID as a name.
            htinput.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
          }

          /* check for keys */
          /* check TAG   is set */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG")) == null)
		throw new SQLException(" ERROR: key TAG not found");

          /* check TAPE_LIBRARY_ID   is set */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")) == null)
		throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");

          /* check SNAPSHOT_ID   is set */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

           // The table goes to the insert unchanged apart from the class name conversion. Any
           // extra column names must match the database names exactly, including case.
           res =    DBQueryAssistant.performInsert("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htinput);
        }
        else { throw new SQLException("ERROR invalid input");}

        return res;

     }


    /**
     * Updates a TapeCartridgeSnapshot database table based on the set field values.
     * If not all key fields have been set an error will occur.
     *
     *
     * @param  con DBConnection.
     * @return Number of updated rows.
     * @exception SQLException Thrown if update fails or some of keys have not been set.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
       // On success this is replaced by the row count; MIN_VALUE is never returned on the normal
       // path.
       int res = Integer.MIN_VALUE;

       /* clear the hashmap */
       htColsAndValues.clear();
       // Both tables are instance state and must be emptied first, or keys and values from an
       // earlier call would leak into this statement.
       htWhereClause.clear();

       /* check if creation class name has been set */
       if (m_CreationClassNameId_str != null) {
         /* if set, then initialize creation class name ID */
         m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
       }

    	/* set the key values */

        /* set key: TAG   */
       if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key TAG not found");
       // In update the keys go only into the where clause, so the key columns themselves are never
       // rewritten by this method.
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"),m_Tag);

        /* set key: TAPE_LIBRARY_ID   */
       if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));

        /* set key: SNAPSHOT_ID   */
       if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

      /* set the non-key values */
      setNonKeyValues(htColsAndValues);

      // Checked after the three key puts, just before the statement is run.
      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

      res = DBQueryAssistant.performUpdate("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htColsAndValues, htWhereClause );
      return res;
    }

   /**
     * Updates a TapeCartridgeSnapshot in the database table by specifying a Hashtable
     * with Columns and their values and based on the set primary keys. (Use Column names as
     * defined in the table). If not all key fields have been set an error will occur.
     * Please note that column names are case sensitive
     *
     *
     * @param  con DBConnection.
     * @param  htinput Hashtable with column names and their values.
     * @return Number of updated rows.
     * @exception SQLException Thrown if update fails or some of keys have not been set.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
       int res = Integer.MIN_VALUE;
       /* clear the hashmap */
        if (con != null && htinput != null) {
         // htinput is used as the SET list as-is, so its key columns are also sent as values
         // alongside the where clause.
         htWhereClause.clear();

          /* check if input table contains creationclassname field if so, change it to ID */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
          }

	  /* set where clause */
            /* check TAG   */
            if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"))== null )
		throw new SQLException(" ERROR: key TAG not found");
            /* set TAG   */
            htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG")));
            /* check TAPE_LIBRARY_ID   */
            if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"))== null )
		throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            /* set TAPE_LIBRARY_ID   */
            htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")));
            /* check SNAPSHOT_ID   */
            if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"))== null )
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            /* set SNAPSHOT_ID   */
            htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID")));

          if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

          // Updates every column present in htinput for the row matching the three keys taken from
          // htinput.
          res = DBQueryAssistant.performUpdate("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htinput, htWhereClause );
        }
        else { throw new SQLException("ERROR invalid input");}
      return res;
    }


    /**
     * Deletes a TapeCartridgeSnapshot from the database
     * based on the set primary keys.
     * If not all key field have been set an error will occur.
     *
     * @param  con DBConnection.
     * @return Number of deleted rows.
     * @exception SQLException Thrown if delete fails or key fields have not been set.
     */
    @Override
    public int delete(DBConnection con) throws SQLException{
       int res = Integer.MIN_VALUE;


       /* clear the hashmap */
       htWhereClause.clear();

       /* check if creation class name has been set */
       if (m_CreationClassNameId_str != null) {
         /* if set, then initialize creation class name ID */
         m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
       }

    	/* set the key values */

        /* set key: TAG   */
       if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key TAG not found");
       // Delete uses only the key fields. The class name is still resolved above, although its ID
       // is not part of the where clause.
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"),m_Tag);

        /* set key: TAPE_LIBRARY_ID   */
       if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));

        /* set key: SNAPSHOT_ID   */
       if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
      // The return value is the number of deleted rows; 0 means no row matched the keys.
      res = DBQueryAssistant.performDelete("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htWhereClause);

      return res;
    }

   /**
     * Deletes a TapeCartridgeSnapshot from the database table
     * based on the set primary keys. If not all key fields have been set an exception will occur.
     * Please note that column names are case sensitive
     *
     *
     * @param  con DBConnection.
     * @param  htinput  Hashtable. Contains column values that specify primary keys.
     * @return  Number of rows affected.
     * @exception SQLException Thrown if delete fails
     */

     @Override
     public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        int res = Integer.MIN_VALUE;
        if (con != null && htinput != null) {
        // The shared where-clause field is reused here, so keys from the previous call are cleared
        // first.
        htWhereClause.clear();

          /* check if input table contains creationclassname field if so, change it to ID */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
          }

	  /* set where clause */
            /* check TAG   */
            if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"))== null )
		throw new SQLException(" ERROR: key TAG not found");
            /* set TAG   */
            htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG")));
            /* check TAPE_LIBRARY_ID   */
            if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"))== null )
		throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            /* set TAPE_LIBRARY_ID   */
            htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")));
            /* check SNAPSHOT_ID   */
            if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"))== null )
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            /* set SNAPSHOT_ID   */
            htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID")));

           if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
           // Only the three key columns from htinput reach the where clause; any other entries in
           // htinput are ignored for the delete.
           res =   DBQueryAssistant.performDelete("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htWhereClause);
        }
        else { throw new SQLException("ERROR invalid input");}
        return res;

     }

    /**
     * Selects a TapeCartridgeSnapshot from the database
     * based on the set primary keys.
     * If not all key fields have been set an error will occur.
     *
     *
     * @param  con DBConnection.
     * @return Boolean. If SELECT succeeds, returns true if a row was found. Else, false.
     * @exception SQLException Thrown if select fails or key fields have not been set.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException{
       // Remains false when no row matches, in which case the object's fields are left as they
       // were.
       boolean res = false;
       DBResultSet DBrs = null;

       htWhereClause.clear();

       /* check if creation class name has been set */
       if (m_CreationClassNameId_str != null) {
         /* if set, then initialize creation class name ID */
         m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,m_CreationClassNameId_str);
       }

    	/* set the key values */

        /* set key: TAG   */
       if (m_Tag == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key TAG not found");
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"),m_Tag);

        /* set key: TAPE_LIBRARY_ID   */
       if (m_TapeLibraryId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));

        /* set key: SNAPSHOT_ID   */
       if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
       htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

      if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

      try {
             // A null column list is passed, so setFields can read every column by name.
             DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con , htWhereClause, null);
           // Only the first matching row is used; the three keys are expected to identify at most
           // one row.
           if (DBrs.next()) {
                    setFields( con, DBrs);
                    res = true;
           }
      } finally {
       // The statement is closed in finally so it is released even if setFields throws.
       if ( DBrs != null) DBrs.getStatement().close();
      }
      return res;
    }


   /**
     * Retrieves an object from the database table
     * based on the passed input Hashtable containing non-null values for the key fields.
     * Please note that column names are case sensitive
     *
     *
     * @param  con DBConnection.
     * @param  htinput  Hashtable. Contains column values that specify primary keys.
     * @return  matching object.
     * @exception SQLException Thrown if select fails
     */

     public static TapeCartridgeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException{
        TapeCartridgeSnapshot el = null;
        // A local where clause is used instead of the instance field, because this method is
        // static and must not share state.
        Hashtable htWhereClause = new Hashtable();

        // Unlike the instance Hashtable methods, this checks for null input before doing anything
        // else.
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

         /* check if input table contains creationclassname field if so, change it to ID */
         if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            // This also changes the caller's Hashtable in place, as in the other Hashtable-based
            // methods.
            htinput.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
         }

         /* check for keys */
         /* check TAG   is set */
         if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG")) == null)
		throw new SQLException(" ERROR: key TAG not found");
            /* set TAG   */
         htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAG")));

         /* check TAPE_LIBRARY_ID   is set */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")) == null)
		throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            /* set TAPE_LIBRARY_ID   */
         htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")));

         /* check SNAPSHOT_ID   is set */
          if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            /* set SNAPSHOT_ID   */
         htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID"),htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("SNAPSHOT_ID")));

	 if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
          DBResultSet DBrs = null;
          try {
               // Returns null rather than throwing when no row matches.
               DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htWhereClause,null);
               if (DBrs.next()) {
                    el = new TapeCartridgeSnapshot();
                    el.setFields( con, DBrs);
               }
          } finally {
               // The statement is closed whether or not a row was found.
               if ( DBrs != null) DBrs.getStatement().close();
          }
       return el;
     }


		/**
		 * Bulk update: the where clause is taken exactly as given, with no key checks, so one call
		 * may change many rows. Both tables are changed in place when they carry a class name.
		 */
		public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
  	    		int res = Integer.MIN_VALUE;
	        	if (con != null && htinput != null && htWhereClause != null) {
			  /* check if input table contains creationclassname field if so, change it to ID */
			  if (htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			    htinput.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			  }

			  /* check if where clause contains creationclassname field if so, change it to ID */
			  if (htWhereClause.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			    // The where clause may filter by class name as a string; it is converted to the
			    // ID, just as in the values table.
			    htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			  }
			  res = DBQueryAssistant.performUpdate("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htinput, htWhereClause);
	        	} else  {throw new SQLException("ERROR invalid input");}
	    	return res;
	}

		/**
		 * Bulk delete by an arbitrary where clause, with no key checks; the result is the number
		 * of rows removed.
		 */
		public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
  	    		int res = Integer.MIN_VALUE;
	        	if (con != null && htWhereClause != null) {

			  /* check if where clause contains creationclassname field if so, change it to ID */
			  if (htWhereClause.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			    // Class name filters are turned into IDs before the delete is run, because the
			    // column holds IDs.
			    htWhereClause.put(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
						String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(TResTapeCartridgeSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			  }
			  res = DBQueryAssistant.performDelete("T_RES_TAPE_CARTRIDGE_SNAPSHOT", con, htWhereClause);
	        	} else  {throw new SQLException("ERROR invalid input");}
	    	return res;
	}


   /**
     * sets object's fields, including the creation class name, based on the returned DBResultSet
     *
     *
     * @param con DBConnection.
     * @param DBrs DBResultSet.
     * @exception SQLException Thrown setting values fail
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException {
         // Columns are read by name, so this works with any result set that contains all of them.
         // A missing column makes the getter throw.
         setSnapshotId( DBrs.getInt("SNAPSHOT_ID"));
         setSnapshotToId( DBrs.getInt("SNAPSHOT_TO_ID"));
         setTag( DBrs.getString("TAG"));
         // The database holds only the numeric ID. The readable class name is derived from it on
         // the next line, so both forms stay consistent after a read.
         setCreationClassNameId( DBrs.getShort("CREATION_CLASS_NAME_ID"));
         // Must run after the ID is read on the line above, because the name is looked up from
         // m_CreationClassNameId; swapping the two lines would resolve the name from the previous
         // row's ID, or from the unset value.
         setCreationClassName( Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
         setCapacity( DBrs.getLong("CAPACITY"));
         setMediaType( DBrs.getShort("MEDIA_TYPE"));
         setCleanerMedia( DBrs.getShort("CLEANER_MEDIA"));
         setDualSided( DBrs.getShort("DUAL_SIDED"));
         setPhysicalLabel( DBrs.getString("PHYSICAL_LABEL"));
         setLocationId( DBrs.getInt("LOCATION_ID"));
         setTapeLibraryId( DBrs.getInt("TAPE_LIBRARY_ID"));
         setMediaDescription( DBrs.getString("MEDIA_DESCRIPTION"));
         setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP"));
   }
}
