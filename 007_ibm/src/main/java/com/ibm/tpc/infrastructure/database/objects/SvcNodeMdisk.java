/*
 * Maps rows of the T_PRF_SVC_NODE_MDISK table to objects and runs insert, update, delete and
 * retrieve on that table through DBQueryAssistant. The instance methods build column maps from the
 * m_ fields, where Integer.MIN_VALUE or Long.MIN_VALUE marks a field as unset. The three key
 * columns TIME_ID, ELEMENT_ID and MDISK_ID must be set, or an SQLException is thrown before any
 * database call. The Hashtable overloads take maps the caller built, keyed by getColumnInfo
 * results, in place of the fields. The nested cursor turns each current row into an object through
 * setFields, and the inherited htColsAndValues and htWhereClause maps are cleared and refilled by
 * each instance call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeMdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcNodeMdisk extends TPrfSvcNodeMdiskTable {

    /**
     * Cursor over rows of this table that hands each row back as a SvcNodeMdisk built from the
     * inherited DBrs result set.
     */
    public static class SvcNodeMdiskCursor extends DBCursor {
        /**
         * Single object reused by getAttributes, so each call overwrites the same instance rather
         * than making a new one.
         */
        private SvcNodeMdisk element = new SvcNodeMdisk();
        /**
         * Kept so that setFields can be given the same connection the cursor was opened with.
         */
        private DBConnection  con = null;

        public SvcNodeMdiskCursor( DBConnection       con,
                                   Hashtable          htWhereClause,
                                   Vector             columns
                                   ) throws SQLException {
          // The table name is fixed here; the where map and column list are passed on unchanged to
          // DBCursor.
          super("T_PRF_SVC_NODE_MDISK", con, htWhereClause, columns);
          this.con=con;
        }

        /**
         * Builds a fresh object for the current row on each call, so results from earlier calls
         * stay unchanged; returns null when there is no result set.
         */
        public SvcNodeMdisk getObject() throws SQLException {
          SvcNodeMdisk el = null;
          if (DBrs != null ) {
              el = new SvcNodeMdisk();
              el.setFields(con, DBrs);
          }
          return el;
        }

        /**
         * Refills the shared element from the current row and returns it, so a caller keeping an
         * earlier result sees its fields replaced; returns null when there is no result set.
         */
        public SvcNodeMdisk getAttributes() throws SQLException {
            if (DBrs != null ) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Factory that only wraps the cursor constructor, taking the same where map and column list.
     */
    public static SvcNodeMdiskCursor getCursor(   DBConnection       con,
                                               Hashtable          htWhereClause,
                                               Vector             columns
                                               ) throws SQLException {
        return new SvcNodeMdiskCursor(con, htWhereClause, columns);
    }

    /**
     * Starts from the state set by the inherited clear(); the three key fields must then be set
     * before insert, update, delete or retrieve will run.
     */
    public SvcNodeMdisk() {
        clear();
    }

    /**
     * Arguments are positional and follow the column order TIME_ID through INFLIGHT_IO; passing
     * Integer.MIN_VALUE or Long.MIN_VALUE for a non-key column keeps that column out of later
     * inserts and updates.
     */
    public SvcNodeMdisk(  int  TimeId ,  int  ElementId ,  int  MdiskId ,  int  IntervalLen ,  long  ReadIo ,  long  WriteIo ,  long  ReadKb ,  long  WriteKb ,  long  ReadETime ,  long  WriteETime ,  long  ReadQTime ,  long  WriteQTime ,  long  PeakReadETime ,  long  PeakWriteETime ,  long  PeakReadQTime ,  long  PeakWriteQTime ,  int  DevId ,  int  TargetIo ,  int  InflightIo ) {
    	 clear();
    	 m_TimeId =  TimeId ;
    	 m_ElementId =  ElementId ;
    	 m_MdiskId =  MdiskId ;
    	 m_IntervalLen =  IntervalLen ;
    	 m_ReadIo =  ReadIo ;
    	 m_WriteIo =  WriteIo ;
    	 m_ReadKb =  ReadKb ;
    	 m_WriteKb =  WriteKb ;
    	 m_ReadETime =  ReadETime ;
    	 m_WriteETime =  WriteETime ;
    	 m_ReadQTime =  ReadQTime ;
    	 m_WriteQTime =  WriteQTime ;
    	 m_PeakReadETime =  PeakReadETime ;
    	 m_PeakWriteETime =  PeakWriteETime ;
    	 m_PeakReadQTime =  PeakReadQTime ;
    	 m_PeakWriteQTime =  PeakWriteQTime ;
    	 m_DevId =  DevId ;
    	 m_TargetIo =  TargetIo ;
    	 m_InflightIo =  InflightIo ;
    }

    /**
     * Adds each non-key field to the map as a decimal string, skipping any still at its MIN_VALUE
     * marker. For example, ReadIo 4096 becomes READ_IO "4096", while ReadIo Long.MIN_VALUE leaves
     * READ_IO out, so an update leaves that column as it is.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if ( m_IntervalLen !=Integer.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if ( m_ReadIo !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        if ( m_WriteIo !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        if ( m_ReadKb !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        if ( m_WriteKb !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        if ( m_ReadETime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("READ_E_TIME"), String.valueOf(m_ReadETime));
        if ( m_WriteETime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("WRITE_E_TIME"), String.valueOf(m_WriteETime));
        if ( m_ReadQTime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("READ_Q_TIME"), String.valueOf(m_ReadQTime));
        if ( m_WriteQTime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("WRITE_Q_TIME"), String.valueOf(m_WriteQTime));
        if ( m_PeakReadETime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("PEAK_READ_E_TIME"), String.valueOf(m_PeakReadETime));
        if ( m_PeakWriteETime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("PEAK_WRITE_E_TIME"), String.valueOf(m_PeakWriteETime));
        if ( m_PeakReadQTime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("PEAK_READ_Q_TIME"), String.valueOf(m_PeakReadQTime));
        if ( m_PeakWriteQTime !=Long.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("PEAK_WRITE_Q_TIME"), String.valueOf(m_PeakWriteQTime));
        if ( m_DevId !=Integer.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        if ( m_TargetIo !=Integer.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("TARGET_IO"), String.valueOf(m_TargetIo));
        if ( m_InflightIo !=Integer.MIN_VALUE )
    		 htColsAndValues.put(getColumnInfo("INFLIGHT_IO"), String.valueOf(m_InflightIo));
    }

    /**
     * Fills htColsAndValues with the three keys, checked in order, and then with the set non-key
     * fields. The first key found unset throws, so nothing is written; the boolean comes straight
     * from performInsert.
     */
    public boolean insert(DBConnection con) throws SQLException {
    	 // Clearing first drops entries left by an earlier insert on this instance, which would
    	 // otherwise be written again.
    	 htColsAndValues.clear();
	        if ( m_TimeId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	        if ( m_ElementId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	        if ( m_MdiskId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key MDISK_ID not found");
	        }
	        htColsAndValues.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
		 setNonKeyValues(htColsAndValues);
		 return DBQueryAssistant.performInsert( "T_PRF_SVC_NODE_MDISK", con, htColsAndValues);
    }
    /**
     * Only checks that the three key entries exist in htinput; their values and any other entries
     * are handed to performInsert as given.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	    if (con == null || htinput == null) {
	      throw new SQLException("ERROR invalid input");
	    }
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
	      throw new SQLException(" ERROR: key TIME_ID not found");
            }
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
	      throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            if (htinput.get(getColumnInfo("MDISK_ID")) == null) {
	      throw new SQLException(" ERROR: key MDISK_ID not found");
            }
	    return DBQueryAssistant.performInsert( "T_PRF_SVC_NODE_MDISK", con, htinput);
    }

    /**
     * Keys go into the where map and the set non-key fields into the column map, so only columns
     * holding a real value are changed in the matching row.
     */
    public int update(DBConnection con) throws SQLException {
    	 htColsAndValues.clear();
    	 // Both shared maps are cleared, since a where map left over from a delete or retrieve
    	 // would add stale conditions.
    	 htWhereClause.clear();
	        if ( m_TimeId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	        if ( m_ElementId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	        if ( m_MdiskId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key MDISK_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
		 // Non-key values are added only after all key checks pass, so a missing key throws before
		 // the column map is filled.
		 setNonKeyValues(htColsAndValues);
         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
         return DBQueryAssistant.performUpdate( "T_PRF_SVC_NODE_MDISK", con, htColsAndValues, htWhereClause);
    }

    /**
     * The where map is built from the three key entries of htinput, and htinput itself, key
     * entries included, is passed as the columns to write.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
	    if (con == null || htinput == null) {
	      throw new SQLException("ERROR invalid input");
	    }
        // Only the where map is cleared; htColsAndValues is not used by this overload.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htinput.get(getColumnInfo("MDISK_ID")) == null) {
            throw new SQLException(" ERROR: key MDISK_ID not found");
        }
        htWhereClause.put(getColumnInfo("MDISK_ID"), htinput.get(getColumnInfo("MDISK_ID")));
       if (htWhereClause.size() == 0) {
           throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
	    return DBQueryAssistant.performUpdate( "T_PRF_SVC_NODE_MDISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes by the full three-column key taken from the fields and returns the count given by
     * performDelete.
     */
    public int delete(DBConnection con) throws SQLException {
    	 htWhereClause.clear();
	        if ( m_TimeId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	        if ( m_ElementId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	        if ( m_MdiskId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key MDISK_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete( "T_PRF_SVC_NODE_MDISK", con, htWhereClause);
    }

    /**
     * Only the three key entries of htinput are copied into the where map; any other entries are
     * ignored.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	    if (con == null || htinput == null) {
	      throw new SQLException("ERROR invalid input");
	    }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htinput.get(getColumnInfo("MDISK_ID")) == null) {
            throw new SQLException(" ERROR: key MDISK_ID not found");
        }
        htWhereClause.put(getColumnInfo("MDISK_ID"), htinput.get(getColumnInfo("MDISK_ID")));
       if (htWhereClause.size() == 0) {
           throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
	    return DBQueryAssistant.performDelete( "T_PRF_SVC_NODE_MDISK", con, htWhereClause);
    }

    /**
     * Looks up the row with this object's three key values and, on a match, overwrites every field
     * from the first row. It returns false with the fields left unchanged when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
    	 htWhereClause.clear();
	        if ( m_TimeId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key TIME_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	        if ( m_ElementId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key ELEMENT_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	        if ( m_MdiskId == Integer.MIN_VALUE) {
		            throw new SQLException("ERROR: key MDISK_ID not found");
	        }
	        htWhereClause.put(getColumnInfo("MDISK_ID"), String.valueOf(m_MdiskId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
   		// This local result set hides the cursor field of the same name, which exists only in the
   		// nested class.
   		DBResultSet DBrs = null;
        boolean res = false;
        try {
    		DBrs = DBQueryAssistant.performRetrieve( "T_PRF_SVC_NODE_MDISK", con,
                    htWhereClause, null);
			// Only the first row is read; with all three key columns in the where map it is taken
			// as the single match.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true; 
			} 
        } finally {
  			// Closing the statement in finally releases it even when next() or setFields throws.
  			if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static form that returns a new object for the first matching row, or null when none matches.
     * It builds its own local where map because a static method cannot use the instance maps.
     */
    public static SvcNodeMdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	    if (con == null || htinput == null) {
	      throw new SQLException("ERROR invalid input");
	    }
	    Hashtable htWhereClause = new Hashtable();
	    SvcNodeMdisk el = null;
            if (htinput.get(getColumnInfo("TIME_ID")) == null) {
	      throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
	      throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htinput.get(getColumnInfo("MDISK_ID")) == null) {
	      throw new SQLException(" ERROR: key MDISK_ID not found");
            }
            htWhereClause.put(getColumnInfo("MDISK_ID"), htinput.get(getColumnInfo("MDISK_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
   		DBResultSet DBrs = null;
        try {
    		DBrs = DBQueryAssistant.performRetrieve( "T_PRF_SVC_NODE_MDISK", con,
                    htWhereClause, null);
			if (DBrs.next()) {
	    		el = new SvcNodeMdisk();
                el.setFields(con, DBrs);
			} 
        } finally {
  			if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Passes the caller's maps straight to performUpdate with no key checks, so which rows change
     * depends only on the given where map; an empty map passes the null check.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
      if (con == null || htinput == null || htWhereClause == null) {
	      throw new SQLException("ERROR invalid input");
      }
    	 return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_MDISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes whatever rows match the caller's where map; like the static update, it checks only
     * for null arguments and not for key columns.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
      if (con == null || htWhereClause == null) {
	      throw new SQLException("ERROR invalid input");
      }
    	 return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_MDISK", con, htWhereClause);
    }

    /**
     * Reads every column by name from the current row and overwrites all nineteen fields through
     * their setters, keys included.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    	 setTimeId(DBrs.getInt("TIME_ID"));
    	 setElementId(DBrs.getInt("ELEMENT_ID"));
    	 setMdiskId(DBrs.getInt("MDISK_ID"));
    	 setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    	 setReadIo(DBrs.getLong("READ_IO"));
    	 setWriteIo(DBrs.getLong("WRITE_IO"));
    	 setReadKb(DBrs.getLong("READ_KB"));
    	 setWriteKb(DBrs.getLong("WRITE_KB"));
    	 setReadETime(DBrs.getLong("READ_E_TIME"));
    	 setWriteETime(DBrs.getLong("WRITE_E_TIME"));
    	 setReadQTime(DBrs.getLong("READ_Q_TIME"));
    	 setWriteQTime(DBrs.getLong("WRITE_Q_TIME"));
    	 setPeakReadETime(DBrs.getLong("PEAK_READ_E_TIME"));
    	 setPeakWriteETime(DBrs.getLong("PEAK_WRITE_E_TIME"));
    	 setPeakReadQTime(DBrs.getLong("PEAK_READ_Q_TIME"));
    	 setPeakWriteQTime(DBrs.getLong("PEAK_WRITE_Q_TIME"));
    	 setDevId(DBrs.getInt("DEV_ID"));
    	 setTargetIo(DBrs.getInt("TARGET_IO"));
    	 setInflightIo(DBrs.getInt("INFLIGHT_IO"));
    }
}
