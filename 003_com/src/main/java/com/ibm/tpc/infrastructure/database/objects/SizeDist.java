/*
 * Maps rows of the T_STAT_SIZE_DIST table to objects holding a filesystem id, a statistic id and
 * eight count/size pairs, and runs insert, update, delete and select calls through
 * DBQueryAssistant. setNonKeyValues turns the fields into a column-to-text map for inserts, and
 * setFields reads them back from a DBResultSet for the nested cursor and the retrieve methods. The
 * inherited htColsAndValues and htWhereClause maps are shared instance state that each method
 * clears before filling. No key columns are ever added to the where clause, so the instance
 * update, delete and retrieve methods throw. Changes by condition go through the static update and
 * deletes.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatSizeDistTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SizeDist extends TStatSizeDistTable {

        /**
         * Iterates over the T_STAT_SIZE_DIST rows chosen by the where clause and column list
         * handed to DBCursor, and turns the current row into a SizeDist.
         */
        public static class SizeDistCursor extends DBCursor {
            
            /**
             * A single instance reused by getAttributes, where each call overwrites its fields, so
             * a caller keeping the returned reference sees it change on the next call.
             */
            private SizeDist element = new SizeDist();
            /**
             * Kept only to pass to setFields, which takes the connection as its first argument.
             */
            private DBConnection con = null;
            
            public SizeDistCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException {
                super("T_STAT_SIZE_DIST", con, htWhereClause, columns);
                this.con = con;
            }
            
            /**
             * Builds a fresh SizeDist from the current row on each call, so returned objects stay
             * independent of later rows. Returns null when the inherited result set is null.
             */
            public SizeDist getObject() throws SQLException {
                SizeDist el = null;
                if (DBrs != null) {
                    el = new SizeDist();
                    el.setFields(con, DBrs);
                }
                return el;
            }
            
            /**
             * Refills the shared element instead of allocating a new object, which avoids an
             * allocation per row but ties the result to the cursor position. Returns null when
             * there is no result set.
             */
            public SizeDist getAttributes() throws SQLException {
                if (DBrs != null) {
                    element.setFields(con, DBrs);
                    return element;
                }
                return null;
            }
        }
        
        /**
         * Static factory so callers can open a cursor without naming the nested class; the where
         * clause and columns are passed through unchanged.
         */
        public static SizeDistCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException {
            return new SizeDistCursor(con, htWhereClause, columns);
        }
    
    
    /**
     * Constructor
     *
     */
    public SizeDist() {
        clear();
    }

    public SizeDist(int FilesystemId, int StatisticId, 
                    int Range1Count, double Range1Size, 
                    int Range2Count, double Range2Size, 
                    int Range3Count, double Range3Size, 
                    int Range4Count, double Range4Size, 
                    int Range5Count, double Range5Size, 
                    int Range6Count, double Range6Size, 
                    int Range7Count, double Range7Size, 
                    int Range8Count, double Range8Size) {
        
        // clear() runs first, and each of the eighteen assignments after it then overrides
        // whatever clear() left in that field.
        clear();
        m_FilesystemId = FilesystemId;
        m_StatisticId = StatisticId;
        m_Range1Count = Range1Count;
        m_Range1Size = Range1Size;
        m_Range2Count = Range2Count;
        m_Range2Size = Range2Size;
        m_Range3Count = Range3Count;
        m_Range3Size = Range3Size;
        m_Range4Count = Range4Count;
        m_Range4Size = Range4Size;
        m_Range5Count = Range5Count;
        m_Range5Size = Range5Size;
        m_Range6Count = Range6Count;
        m_Range6Size = Range6Size;
        m_Range7Count = Range7Count;
        m_Range7Size = Range7Size;
        m_Range8Count = Range8Count;
        m_Range8Size = Range8Size;
        
    }
    /**
     * Fills the given map with column info as the key and the field value as text. It skips any
     * int field equal to Integer.MIN_VALUE and any double field equal to Double.MIN_VALUE. For
     * example, Range1Count 0 and Range1Size 2.5 give the entries "0" and "2.5", while a
     * Range2Count of Integer.MIN_VALUE leaves RANGE2_COUNT out. Both id columns are written
     * alongside the range columns.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        
        if (m_FilesystemId!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("FILESYSTEM_ID"), String.valueOf (m_FilesystemId));
        }
        if (m_StatisticId!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("STATISTIC_ID"), String.valueOf (m_StatisticId));
        }
        if (m_Range1Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE1_COUNT"), String.valueOf (m_Range1Count));
        }
        if (m_Range1Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE1_SIZE"), String.valueOf (m_Range1Size));
        }
        if (m_Range2Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE2_COUNT"), String.valueOf (m_Range2Count));
        }
        if (m_Range2Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE2_SIZE"), String.valueOf (m_Range2Size));
        }
        if (m_Range3Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE3_COUNT"), String.valueOf (m_Range3Count));
        }
        if (m_Range3Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE3_SIZE"), String.valueOf (m_Range3Size));
        }
        if (m_Range4Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE4_COUNT"), String.valueOf (m_Range4Count));
        }
        if (m_Range4Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE4_SIZE"), String.valueOf (m_Range4Size));
        }
        if (m_Range5Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE5_COUNT"), String.valueOf (m_Range5Count));
        }
        if (m_Range5Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE5_SIZE"), String.valueOf (m_Range5Size));
        }
        if (m_Range6Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE6_COUNT"), String.valueOf (m_Range6Count));
        }
        if (m_Range6Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE6_SIZE"), String.valueOf (m_Range6Size));
        }
        if (m_Range7Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE7_COUNT"), String.valueOf (m_Range7Count));
        }
        if (m_Range7Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE7_SIZE"), String.valueOf (m_Range7Size));
        }
        if (m_Range8Count!=Integer.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE8_COUNT"), String.valueOf (m_Range8Count));
        }
        if (m_Range8Size!=Double.MIN_VALUE) {
            htColsAndValues.put (getColumnInfo("RANGE8_SIZE"), String.valueOf (m_Range8Size));
        }
        
    }
    
    public boolean insert(DBConnection con) throws SQLException {
        // The map is an inherited field reused across calls, so it is emptied first; otherwise
        // columns left by an earlier insert or update would be written again.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert ("T_STAT_SIZE_DIST", con, htColsAndValues);
    }
    
    /**
     * Inserts the caller's column map as given; this object's own fields play no part.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert ("T_STAT_SIZE_DIST", con, htinput);
    }
    
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        // The where clause was just emptied and nothing refills it, so this check throws and no
        // update reaches the database, even though the values were already built.
        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate ("T_STAT_SIZE_DIST", con, htColsAndValues, htWhereClause);
    }
    
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        // Clearing leaves the where clause empty, so the check below throws before htinput is
        // used.
        htWhereClause.clear();

        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate ("T_STAT_SIZE_DIST", con, htinput, htWhereClause);
    }
    
    public int delete(DBConnection con) throws SQLException {
        // Nothing adds key columns after this clear, so the following check throws and no row is
        // deleted.
        htWhereClause.clear();

        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete ("T_STAT_SIZE_DIST", con, htWhereClause);
    }
    
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        // As in the single-argument delete, the emptied where clause makes the next check throw.
        htWhereClause.clear();

        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete ("T_STAT_SIZE_DIST", con, htWhereClause);    
    }
    
    public boolean retrieve(DBConnection con) throws SQLException {
        // The same empty where clause check as update, so this throws before any select is run.
        htWhereClause.clear();

        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        boolean res = false;
        
        // The statement behind the result set is closed in finally, so it is released even when
        // next() or setFields throws; only the first matching row is copied into this object.
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_STAT_SIZE_DIST", con, htWhereClause, null);
            
            if (DBrs.next() )
            {
                setFields (con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }
    
    /**
     * Static lookup meant to return a new SizeDist built from the first row, or null when no row
     * matches; its where clause is a local map rather than the instance field.
     */
    public static SizeDist retrieve (DBConnection con, Hashtable htinput) throws SQLException {
        
        if ((con==null) || (htinput==null)) {
            throw new SQLException ("ERROR invalid input");
        }
        // This local map starts empty and nothing fills it, so the size check below throws and
        // htinput never reaches the query.
        Hashtable htWhereClause = new Hashtable();
        SizeDist el = null;
        
        if (htWhereClause.size()==0) {
            throw new SQLException ("Method does not work as no primary keys are specified for this table");
        }
        
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve ("T_STAT_SIZE_DIST", con, htWhereClause, null);
            
            if (DBrs.next() )
            {
                el = new SizeDist();
                el.setFields (con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }
    
    /**
     * Updates the rows matched by the caller's where clause with the caller's column map and
     * returns the count from performUpdate. This form has no key check, so it is the working way
     * to change rows of this table.
     */
    public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if ((con==null) || (htinput==null) || (htWhereClause==null)) {
            throw new SQLException ("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate ("T_STAT_SIZE_DIST", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes the rows matched by the given where clause. Only null arguments are rejected here,
     * so an empty map is passed on to performDelete as given.
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException {
        if ((con==null) || (htWhereClause==null)) {
            throw new SQLException ("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete ("T_STAT_SIZE_DIST", con, htWhereClause);    
    }
    
    /**
     * Copies one row into the fields by column name, reading counts with getInt and sizes with
     * getDouble. The cursor and both retrieve methods depend on it, so a new column needs a line
     * here and a matching one in setNonKeyValues.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setStatisticId(DBrs.getInt("STATISTIC_ID"));
        setRange1Count(DBrs.getInt("RANGE1_COUNT"));
        setRange1Size(DBrs.getDouble("RANGE1_SIZE"));
        setRange2Count(DBrs.getInt("RANGE2_COUNT"));
        setRange2Size(DBrs.getDouble("RANGE2_SIZE"));
        setRange3Count(DBrs.getInt("RANGE3_COUNT"));
        setRange3Size(DBrs.getDouble("RANGE3_SIZE"));
        setRange4Count(DBrs.getInt("RANGE4_COUNT"));
        setRange4Size(DBrs.getDouble("RANGE4_SIZE"));
        setRange5Count(DBrs.getInt("RANGE5_COUNT"));
        setRange5Size(DBrs.getDouble("RANGE5_SIZE"));
        setRange6Count(DBrs.getInt("RANGE6_COUNT"));
        setRange6Size(DBrs.getDouble("RANGE6_SIZE"));
        setRange7Count(DBrs.getInt("RANGE7_COUNT"));
        setRange7Size(DBrs.getDouble("RANGE7_SIZE"));
        setRange8Count(DBrs.getInt("RANGE8_COUNT"));
        setRange8Size(DBrs.getDouble("RANGE8_SIZE"));
    }
}
