/*
 * Maps rows of the T_RES_OBJECT_IDA_SNAPSHOT table, keyed by the column pair SNAPSHOT_ID and
 * OBJECT_IDA_ID, to objects and back. The instance methods build column maps from the object's own
 * fields and pass them to DBQueryAssistant. They leave out any field that still holds its
 * sentinel: Integer.MIN_VALUE for ints, -32768 for shorts and DBConstants.INVALID_TIMESTAMP_VALUE
 * for the timestamp. The Hashtable overloads and static methods use maps the caller builds
 * instead. The instance methods clear and refill the inherited htColsAndValues and htWhereClause
 * maps, so calls on one object share that state. Rows read back come through setFields, used by
 * both retrieve methods and by the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectIdaSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectIdaSnapshot extends TResObjectIdaSnapshotTable {

    /**
     * Cursor over rows of the table, filtered by a where-clause map and limited to the named
     * columns; DBrs, the current result set inherited from DBCursor, is null when there is nothing
     * to read.
     */
    public static class ObjectIdaSnapshotCursor extends DBCursor {

        /**
         * Single reusable holder that getAttributes overwrites on every call.
         */
        private ObjectIdaSnapshot element;
        /**
         * Kept so the row readers can pass the connection on to setFields.
         */
        private DBConnection con;

        public ObjectIdaSnapshotCursor(DBConnection con,
                Hashtable<ColumnInfo, Object> htWhereClause,
                Vector<String> columns) throws SQLException {
            super("T_RES_OBJECT_IDA_SNAPSHOT", con, htWhereClause, columns);
            element = new ObjectIdaSnapshot();
            this.con = con;
        }

        /**
         * Builds a new object from the current row each call, so earlier results stay unchanged;
         * returns null when there is no result set.
         */
        public ObjectIdaSnapshot getObject() throws SQLException {
            ObjectIdaSnapshot el = null;
            if (DBrs != null) {
                el = new ObjectIdaSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills and returns the same shared element each call, so a reference kept from an
         * earlier row will show the later row's values; use getObject when rows must be kept.
         */
        public ObjectIdaSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    /**
     * Factory that opens a cursor; the where clause and column list pass straight to the cursor's
     * constructor.
     */
    public static ObjectIdaSnapshotCursor getCursor(DBConnection con,
            Hashtable<ColumnInfo, Object> htWhereClause,
            Vector<String> columns) throws SQLException {
        return new ObjectIdaSnapshotCursor(con, htWhereClause, columns);
    }

    /** Constructor */
    public ObjectIdaSnapshot() {
        clear();
    }

    /**
     * Sets every column value at once, including the two key columns that insert, update, delete
     * and retrieve require.
     */
    public ObjectIdaSnapshot(int SnapshotId,
    		int SnapshotToId,
    		int ObjectIdaId,
    		short Width,
    		short Threshold,
    		short ReadThreshold, 
    		short WriteThreshold,
    		int SubsystemId,
    		Timestamp UpdateTimestamp,
    		int UniqueId) {
    	// clear() runs first, before any field is assigned.
    	clear();
    	m_SnapshotId = SnapshotId;
    	m_SnapshotToId = SnapshotToId;
    	m_ObjectIdaId = ObjectIdaId;
    	m_Width = Width;
    	m_Threshold = Threshold;
    	m_ReadThreshold = ReadThreshold;
    	m_WriteThreshold = WriteThreshold;
    	m_SubsystemId = SubsystemId;
    	m_UpdateTimestamp = UpdateTimestamp;
    	m_UniqueId = UniqueId;
    }

    /**
     * Adds each non-key column whose field is not at its sentinel, so unset columns are left out
     * of the insert or update rather than written; for example, a Width of 8 goes in as the string
     * "8", while a Width of -32768 adds no WIDTH entry.
     */
    private void setNonKeyValues(
            Hashtable<ColumnInfo, Object> htColsAndValues) {
        if (m_SnapshotToId != Integer.MIN_VALUE) {
        	htColsAndValues.put(this.getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
        // -32768 is Short.MIN_VALUE, the unset marker for the four short fields.
        if (m_Width != -32768) {
            htColsAndValues.put(this.getColumnInfo("WIDTH"), String.valueOf(m_Width));
        }
        
        if (m_Threshold  != -32768 ) {
        	htColsAndValues.put(this.getColumnInfo("THRESHOLD"), String.valueOf(m_Threshold));
        }
        
        if (m_ReadThreshold   != -32768  ) {
        	htColsAndValues.put(this.getColumnInfo("READ_THRESHOLD"), String.valueOf(m_ReadThreshold));
        }
        
        if (m_WriteThreshold    != -32768  ) {
        	htColsAndValues.put(this.getColumnInfo("WRITE_THRESHOLD"), String.valueOf(m_WriteThreshold) );
        }
        if (m_SubsystemId  != Integer.MIN_VALUE  ) {
        	htColsAndValues.put(this.getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        }
        // This check uses != on object references, so only that exact constant object is skipped;
        // the Timestamp itself, not a string, goes into the map.
        if (m_UpdateTimestamp  != DBConstants.INVALID_TIMESTAMP_VALUE  ) {
        	htColsAndValues.put(this.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );
        }
        if (m_UniqueId      != Integer.MIN_VALUE  ) {
        	htColsAndValues.put(this.getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId) );
        }
    }
    
    /**
     * Inserts one row from the fields; throws before touching the database if either key field is
     * still Integer.MIN_VALUE.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The map is shared by the instance methods, so values from an earlier call must be
        // dropped first.
        htColsAndValues.clear();
        if (m_SnapshotId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key SNAPSHOT_ID not found");
  	    }
        else htColsAndValues.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
        if (m_ObjectIdaId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key OBJECT_IDA_ID not found");
  	    }
        else htColsAndValues.put(this.getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId) );
        // Key columns are added before this call, so the insert always carries both keys plus
        // whatever non-key columns are set.
        setNonKeyValues(htColsAndValues); 
        return  DBQueryAssistant.performInsert("T_RES_OBJECT_IDA_SNAPSHOT", con, htColsAndValues );
    }
    
    /**
     * Inserts the caller's map as given, once both key columns are present in it; the object's own
     * fields are ignored.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
        	if (htinput.get(this.getColumnInfo("SNAPSHOT_ID")) == null) {
        		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        	}
        	if (htinput.get(this.getColumnInfo("OBJECT_IDA_ID")) == null) {
        		throw new SQLException(" ERROR: key OBJECT_IDA_ID not found");
        	}
        	return DBQueryAssistant.performInsert("T_RES_OBJECT_IDA_SNAPSHOT", con, htinput);
        }
        else throw new SQLException("ERROR invalid input");
    }

    /**
     * Updates the row matched by the two key fields; keys go only into the where clause, and only
     * the non-key columns that are set are written, so a sentinel field leaves its column
     * unchanged.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_SnapshotId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key SNAPSHOT_ID not found");
  	    }
        else htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
        if (m_ObjectIdaId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key OBJECT_IDA_ID not found");
  	    }
        else htWhereClause.put(this.getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId) );
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }
        else return DBQueryAssistant.performUpdate("T_RES_OBJECT_IDA_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Uses htinput both as the values to write and as the source of the two key values for the
     * where clause, so the key columns are also written back with the same values.
     */
    @Override
    public int update(DBConnection con,
                      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            htWhereClause.clear();
            if (htinput.get(this.getColumnInfo("SNAPSHOT_ID")) == null) {
            	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }
            else htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if (htinput.get(this.getColumnInfo("OBJECT_IDA_ID")) == null) {
            	throw new SQLException(" ERROR: key OBJECT_IDA_ID not found");
            }
            else htWhereClause.put(this.getColumnInfo("OBJECT_IDA_ID"), htinput.get(getColumnInfo("OBJECT_IDA_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            } else return DBQueryAssistant.performUpdate("T_RES_OBJECT_IDA_SNAPSHOT", con, htinput, htWhereClause);
        }
        else throw new SQLException("ERROR invalid input");
    }

    /**
     * Deletes the single row matched by both key fields, which must be set.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_SnapshotId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key SNAPSHOT_ID not found");
  	    }
        else htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
        if (m_ObjectIdaId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key OBJECT_IDA_ID not found");
  	    }
        else htWhereClause.put(this.getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId) );
        if (htWhereClause.size() == 0) {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }
        else return DBQueryAssistant.performDelete("T_RES_OBJECT_IDA_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Deletes the row whose two key values are taken from htinput; any other entries in htinput
     * are not used.
     */
    @Override
    public int delete(DBConnection con,
                      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            htWhereClause.clear();
            if (htinput.get(this.getColumnInfo("SNAPSHOT_ID")) == null) {
            	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }
            else htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            if (htinput.get(this.getColumnInfo("OBJECT_IDA_ID")) == null) {
            	throw new SQLException(" ERROR: key OBJECT_IDA_ID not found");
            }
            else htWhereClause.put(this.getColumnInfo("OBJECT_IDA_ID"), htinput.get(getColumnInfo("OBJECT_IDA_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            } else return DBQueryAssistant.performDelete("T_RES_OBJECT_IDA_SNAPSHOT", con, htWhereClause);
        }
        else throw new SQLException("ERROR invalid input");
    }

    /**
     * Loads this object from the row matched by its key fields; returns false and leaves the
     * fields untouched when no row matches.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_SnapshotId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key SNAPSHOT_ID not found");
  	    }
        else htWhereClause.put(this.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
        if (m_ObjectIdaId == Integer.MIN_VALUE ) {
  		   throw  new SQLException("ERROR: key OBJECT_IDA_ID not found");
  	    }
        else htWhereClause.put(this.getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId) );
        if (htWhereClause.size() == 0) {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {

            DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_IDA_SNAPSHOT", con, htWhereClause, null);
            // Only the first row is read; with both keys in the where clause at most one row is
            // expected.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it even when reading the row throws.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * static method to retrieve ObjectIdaSnapshot object from the table 
     * parameters : DBConnection
     * htinput : contains values of key columns of the table
     * 
     */
    public static ObjectIdaSnapshot retrieve(DBConnection con,
                                               Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        // Unlike the instance retrieve, the result comes back as a new object, or null when no row
        // matches.
        if ( (con != null ) && (htinput != null))  {
        	// A local map is needed because a static method cannot use the instance's shared
        	// htWhereClause.
        	Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        	ObjectIdaSnapshot el = null; 
        	if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null ) {
        		   throw  new SQLException(" ERROR: key SNAPSHOT_ID not found");	
        	}
        	else  htWhereClause.put(getColumnInfo("SNAPSHOT_ID") , htinput.get(getColumnInfo("SNAPSHOT_ID"))) ;
        	if ( htinput.get(getColumnInfo("OBJECT_IDA_ID")) == null ) {
        		   throw  new SQLException(" ERROR: key OBJECT_IDA_ID not found");	
        	}
        	else  htWhereClause.put(getColumnInfo("OBJECT_IDA_ID") , htinput.get(getColumnInfo("OBJECT_IDA_ID"))) ;
            if (htWhereClause.size() == 0) {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_IDA_SNAPSHOT", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new ObjectIdaSnapshot();
                    el.setFields(con, DBrs);
                }
            } finally {
                  if (DBrs != null) {
                     DBrs.getStatement().close();
                  }
            }
            return el;
        } else throw new SQLException("ERROR invalid input");
    }
    
    /**
     * static method to update ObjectIdaSnapshot object in the table 
     * parameters : DBConnection
     * htinput : contains values of the columns that are to be updated 
     * htWhereClause : contains values of the key columns of the table 
     */
     public static int update( DBConnection con, 
             Hashtable<ColumnInfo, Object> htinput,
             Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
         // No key columns are checked here: whatever htWhereClause holds is passed through, so it
         // can match many rows.
         if ((con != null) && (htinput != null) && (htWhereClause != null) ) {
             return DBQueryAssistant.performUpdate("T_RES_OBJECT_IDA_SNAPSHOT", con, htinput, htWhereClause); 
         }
         else { throw new SQLException("ERROR invalid input"); }
     }
     
     /**
      * static method to delete ObjectIdaSnapshot object from table 
      * parameters : DBConnection
      * htWhereClause : contains values of the key columns of the table 
      */
      public static int deletes( DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
          // Deletes every row matched by htWhereClause, which is used as given with no check for
          // the key columns.
          if ((con != null) && (htWhereClause != null) ) {
              return DBQueryAssistant.performDelete("T_RES_OBJECT_IDA_SNAPSHOT", con, htWhereClause);
          }
          else {throw new SQLException("ERROR invalid input");   }
      }
    
    /**
     * Copies the current row's columns into the fields through the typed getters, reading the
     * shorts with getShort so they match the short fields.
     */
    @Override
    protected void setFields(DBConnection con, 
                             DBResultSet DBrs) throws SQLException {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setObjectIdaId(DBrs.getInt("OBJECT_IDA_ID"));
        setWidth(DBrs.getShort("WIDTH"));
        setThreshold(DBrs.getShort("THRESHOLD"));
        setReadThreshold(DBrs.getShort("READ_THRESHOLD"));
        setWriteThreshold(DBrs.getShort("WRITE_THRESHOLD"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setUniqueId(DBrs.getInt("UNIQUE_ID"));
    }

}
