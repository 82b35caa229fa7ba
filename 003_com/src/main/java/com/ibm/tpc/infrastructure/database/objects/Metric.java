/*
 * Maps rows of the T_PMM_METRIC table to Metric objects and back, using the field storage, column
 * lookup and shared where and value maps inherited from TPmmMetricTable. The four short fields
 * SUMM_TYPE, DEV_TYPE, COMP_TYPE and METRIC_TYPE act as the row key. The instance insert, update,
 * delete and retrieve methods refuse to run while any of them still holds -32768, and they build
 * their maps from the object's fields. The Hashtable overloads and the static methods take
 * column-to-value maps from the caller instead. MetricCursor walks a filtered query and turns its
 * current row into a Metric through setFields, the same step retrieve uses.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmMetricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Metric extends TPmmMetricTable {
    
    /**
     * Cursor over T_PMM_METRIC rows matching htWhereClause, limited to the given columns. It keeps
     * the connection because setFields takes one, and it holds one reusable Metric for
     * getAttributes.
     */
    public static class MetricCursor extends DBCursor {
        /**
         * A single instance that every getAttributes call overwrites, so a Metric returned earlier
         * changes when the cursor is read again.
         */
        private Metric element = new Metric();
        private DBConnection con;
        
        public MetricCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_PMM_METRIC", con, htWhereClause, columns);
            this.con = con;
        }
        
        /**
         * Builds a fresh Metric from the current row on each call, so results stay independent of
         * one another. Returns null when the inherited result set DBrs is null.
         */
        public Metric getObject() throws SQLException {
            Metric el = null;
            
            if (DBrs != null) {
                el = new Metric();
                el.setFields(con, DBrs);
            }
            
            return el;
        }
        
        /**
         * Refills the same element instead of allocating a new one. Callers that need to keep a
         * row must copy its values before the next call; returns null when DBrs is null.
         */
        public Metric getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                
                return element;
            }
            else
                return null;
        }
    }
    
    /**
     * The table name is fixed to T_PMM_METRIC here, so callers pass only the connection, the
     * filter and the column list.
     */
    public static MetricCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new MetricCursor(con, htWhereClause, columns);
    }
    
    /**
     * clear() runs first here and in the full constructor, so every field starts from its reset
     * values before any are assigned.
     */
    public Metric() {
        clear();
    }
    
    
    /**
     * Sets all seventeen columns, including the four key fields, so the result can go straight to
     * insert(con) without further setter calls.
     */
    public Metric(short SummType, short DevType, short CompType, short MetricType, 
                  String NameKey, String AbbrevKey, String DescKey, short DataType, 
                  short UnitType, short Precision, short Ascending, short CtrId, 
                  String PmTable, String PmQuery, int CategoryId, String IsMain, 
                  String PmAvgQuery) {
        
        clear();
        
        this.m_SummType = SummType;
        this.m_DevType = DevType;
        this.m_CompType = CompType;
        this.m_MetricType = MetricType;
        this.m_NameKey = NameKey;
        this.m_AbbrevKey = AbbrevKey;
        this.m_DescKey = DescKey;
        this.m_DataType = DataType;
        this.m_UnitType = UnitType;
        this.m_Precision = Precision;
        this.m_Ascending = Ascending;
        this.m_CtrId = CtrId;
        this.m_PmTable = PmTable;
        this.m_PmQuery = PmQuery;
        this.m_CategoryId = CategoryId;
        this.m_IsMain = IsMain;
        this.m_PmAvgQuery = PmAvgQuery;
    }
    
    /**
     * Adds only the thirteen non-key columns that hold a real value. Shorts equal to -32768,
     * CATEGORY_ID equal to Integer.MIN_VALUE and strings identical to
     * DBConstants.INVALID_STRING_VALUE count as unset and are skipped. For example, m_Precision =
     * 2 adds PRECISION -> "2", while m_Precision = -32768 leaves PRECISION out, so update keeps
     * the stored value. Numbers are turned into strings to match the other map values.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (this.m_NameKey != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("NAME_KEY"), this.m_NameKey);
        
        if (this.m_AbbrevKey != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("ABBREV_KEY"), this.m_AbbrevKey);
        
        if (this.m_DescKey != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DESC_KEY"), this.m_DescKey);
        
        if (this.m_DataType != -32768)
            htColsAndValues.put(getColumnInfo("DATA_TYPE"), String.valueOf(this.m_DataType));
        
        if (this.m_UnitType != -32768)
            htColsAndValues.put(getColumnInfo("UNIT_TYPE"), String.valueOf(this.m_UnitType));
        
        if (this.m_Precision != -32768)
            htColsAndValues.put(getColumnInfo("PRECISION"), String.valueOf(this.m_Precision));
        
        if (this.m_Ascending != -32768)
            htColsAndValues.put(getColumnInfo("ASCENDING"), String.valueOf(this.m_Ascending));
        
        if (this.m_CtrId != -32768)
            htColsAndValues.put(getColumnInfo("CTR_ID"), String.valueOf(this.m_CtrId));
        
        if (this.m_PmTable != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PM_TABLE"), this.m_PmTable);
        
        if (this.m_PmQuery != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PM_QUERY"), this.m_PmQuery);
        
        if (this.m_CategoryId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CATEGORY_ID"), String.valueOf(this.m_CategoryId));
        
        if (this.m_IsMain != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("IS_MAIN"), this.m_IsMain);
        
        if (this.m_PmAvgQuery != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PM_AVG_QUERY"), this.m_PmAvgQuery);
    }
    
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The value map is an inherited instance field reused by every call, so it is emptied
        // first to drop columns left from an earlier operation.
        htColsAndValues.clear();
        
        // Each key is checked before it is added. A missing key aborts with SQLException before
        // anything reaches performInsert.
        if (this.m_SummType == -32768)
            throw (new SQLException("ERROR: key SUMM_TYPE not found"));
        // Key values are stored as decimal strings; for example m_SummType = 5 becomes "5".
        htColsAndValues.put(getColumnInfo("SUMM_TYPE"), String.valueOf(this.m_SummType));
        
        if (this.m_DevType == -32768)
            throw (new SQLException("ERROR: key DEV_TYPE not found"));
        htColsAndValues.put(getColumnInfo("DEV_TYPE"), String.valueOf(this.m_DevType));
        
        if (this.m_CompType == -32768)
            throw (new SQLException("ERROR: key COMP_TYPE not found"));
        htColsAndValues.put(getColumnInfo("COMP_TYPE"), String.valueOf(this.m_CompType));
        
        if (this.m_MetricType == -32768)
            throw (new SQLException("ERROR: key METRIC_TYPE not found"));
        htColsAndValues.put(getColumnInfo("METRIC_TYPE"), String.valueOf(this.m_MetricType));
        
        // Non-key columns are added after the keys, and unset ones are simply absent from the
        // insert map.
        setNonKeyValues(htColsAndValues);
        
        return DBQueryAssistant.performInsert("T_PMM_METRIC", con, htColsAndValues);
    }
    
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        
        if (htinput.get(getColumnInfo("SUMM_TYPE")) == null)
            throw (new SQLException(" ERROR: key SUMM_TYPE not found"));
        
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null)
            throw (new SQLException(" ERROR: key DEV_TYPE not found"));
        
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
            throw (new SQLException(" ERROR: key COMP_TYPE not found"));
        
        if (htinput.get(getColumnInfo("METRIC_TYPE")) == null)
            throw (new SQLException(" ERROR: key METRIC_TYPE not found"));
        return DBQueryAssistant.performInsert("T_PMM_METRIC", con, htinput);
    }
    
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared. Keys go into the where map and only non-key columns into
        // the value map, so this method never changes the key of an existing row.
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if (this.m_SummType == -32768)
            throw (new SQLException("ERROR: key SUMM_TYPE not found"));
        htWhereClause.put(getColumnInfo("SUMM_TYPE"), String.valueOf(this.m_SummType));
        
        if (this.m_DevType == -32768)
            throw (new SQLException("ERROR: key DEV_TYPE not found"));
        htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(this.m_DevType));
        
        if (this.m_CompType == -32768)
            throw (new SQLException("ERROR: key COMP_TYPE not found"));
        htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(this.m_CompType));
        
        if (this.m_MetricType == -32768)
            throw (new SQLException("ERROR: key METRIC_TYPE not found"));
        htWhereClause.put(getColumnInfo("METRIC_TYPE"), String.valueOf(this.m_MetricType));
        
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0)
            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        
        return DBQueryAssistant.performUpdate("T_PMM_METRIC", con, htColsAndValues, htWhereClause);
    }
    
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        
        htWhereClause.clear();
        
        if (htinput.get(getColumnInfo("SUMM_TYPE")) == null)
            throw (new SQLException(" ERROR: key SUMM_TYPE not found"));
        // The where map receives the very objects held in htinput, not string forms, so their type
        // is whatever the caller put in.
        htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));
        
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null)
            throw (new SQLException(" ERROR: key DEV_TYPE not found"));
        htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));
        
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
            throw (new SQLException(" ERROR: key COMP_TYPE not found"));
        htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
        
        if (htinput.get(getColumnInfo("METRIC_TYPE")) == null)
            throw (new SQLException(" ERROR: key METRIC_TYPE not found"));
        htWhereClause.put(getColumnInfo("METRIC_TYPE"), htinput.get(getColumnInfo("METRIC_TYPE")));
        
        if (htWhereClause.size() == 0)
            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        
        return DBQueryAssistant.performUpdate("T_PMM_METRIC", con, htinput, htWhereClause);
    }
    
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        
        if (this.m_SummType == -32768)
            throw (new SQLException("ERROR: key SUMM_TYPE not found"));
        htWhereClause.put(getColumnInfo("SUMM_TYPE"), String.valueOf(this.m_SummType));
        
        if (this.m_DevType == -32768)
            throw (new SQLException("ERROR: key DEV_TYPE not found"));
        htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(this.m_DevType));
        
        if (this.m_CompType == -32768)
            throw (new SQLException("ERROR: key COMP_TYPE not found"));
        htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(this.m_CompType));
        
        if (this.m_MetricType == -32768)
            throw (new SQLException("ERROR: key METRIC_TYPE not found"));
        htWhereClause.put(getColumnInfo("METRIC_TYPE"), String.valueOf(this.m_MetricType));
        
        if (htWhereClause.size() == 0)
            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        
        return DBQueryAssistant.performDelete("T_PMM_METRIC", con, htWhereClause);
    }
    
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        
        htWhereClause.clear();
        
        if (htinput.get(getColumnInfo("SUMM_TYPE")) == null)
            throw (new SQLException(" ERROR: key SUMM_TYPE not found"));
        htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));
        
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null)
            throw (new SQLException(" ERROR: key DEV_TYPE not found"));
        htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));
        
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
            throw (new SQLException(" ERROR: key COMP_TYPE not found"));
        htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
        
        if (htinput.get(getColumnInfo("METRIC_TYPE")) == null)
            throw (new SQLException(" ERROR: key METRIC_TYPE not found"));
        htWhereClause.put(getColumnInfo("METRIC_TYPE"), htinput.get(getColumnInfo("METRIC_TYPE")));
        
        if (htWhereClause.size() == 0)
            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        
        return DBQueryAssistant.performDelete("T_PMM_METRIC", con, htWhereClause);
    }
    
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();
        
        if (this.m_SummType == -32768)
            throw (new SQLException("ERROR: key SUMM_TYPE not found"));
        htWhereClause.put(getColumnInfo("SUMM_TYPE"), String.valueOf(this.m_SummType));
        
        if (this.m_DevType == -32768)
            throw (new SQLException("ERROR: key DEV_TYPE not found"));
        htWhereClause.put(getColumnInfo("DEV_TYPE"), String.valueOf(this.m_DevType));
        
        if (this.m_CompType == -32768)
            throw (new SQLException("ERROR: key COMP_TYPE not found"));
        htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(this.m_CompType));
        
        if (this.m_MetricType == -32768)
            throw (new SQLException("ERROR: key METRIC_TYPE not found"));
        htWhereClause.put(getColumnInfo("METRIC_TYPE"), String.valueOf(this.m_MetricType));
        
        if (htWhereClause.size() == 0)
            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PMM_METRIC", con, htWhereClause, null);
            // Only the first row is read, and any further rows are ignored.
            if (DBrs.next()) {
                setFields(con, DBrs); // set the key also
                res = true;
            }
            
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        
        return res;
    }
    
    /**
     * Static form of retrieve for callers without an instance. It builds its own local where map
     * instead of touching the inherited one, and returns a new Metric, or null when no row
     * matches.
     */
    public static Metric retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        
        DBResultSet DBrs = null;
        Hashtable htWhereClause = new Hashtable();
        Metric el = null;
        
        if (htinput.get(getColumnInfo("SUMM_TYPE")) == null)
            throw (new SQLException(" ERROR: key SUMM_TYPE not found"));
        htWhereClause.put(getColumnInfo("SUMM_TYPE"), htinput.get(getColumnInfo("SUMM_TYPE")));
        
        if (htinput.get(getColumnInfo("DEV_TYPE")) == null)
            throw (new SQLException(" ERROR: key DEV_TYPE not found"));
        htWhereClause.put(getColumnInfo("DEV_TYPE"), htinput.get(getColumnInfo("DEV_TYPE")));
        
        if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
            throw (new SQLException(" ERROR: key COMP_TYPE not found"));
        htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")));
        
        if (htinput.get(getColumnInfo("METRIC_TYPE")) == null)
            throw (new SQLException(" ERROR: key METRIC_TYPE not found"));
        htWhereClause.put(getColumnInfo("METRIC_TYPE"), htinput.get(getColumnInfo("METRIC_TYPE")));
        
        if (htWhereClause.size() == 0)
            throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PMM_METRIC", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new Metric();
                el.setFields(con, DBrs); // set the key also
            }
            
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        
        return el;
    }
    
    /**
     * Applies htinput to every row the caller's where map selects. No key check is made, so one
     * call can change many rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        
        return DBQueryAssistant.performUpdate("T_PMM_METRIC", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes every row matched by the caller's where map, with no key check, unlike the instance
     * delete methods.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        
        return DBQueryAssistant.performDelete("T_PMM_METRIC", con, htWhereClause);
    }
    
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        
        setSummType(DBrs.getShort("SUMM_TYPE"));
        setDevType(DBrs.getShort("DEV_TYPE"));
        setCompType(DBrs.getShort("COMP_TYPE"));
        setMetricType(DBrs.getShort("METRIC_TYPE"));
        setNameKey(DBrs.getString("NAME_KEY"));
        setAbbrevKey(DBrs.getString("ABBREV_KEY"));
        setDescKey(DBrs.getString("DESC_KEY"));
        setDataType(DBrs.getShort("DATA_TYPE"));
        setUnitType(DBrs.getShort("UNIT_TYPE"));
        setPrecision(DBrs.getShort("PRECISION"));
        setAscending(DBrs.getShort("ASCENDING"));
        setCtrId(DBrs.getShort("CTR_ID"));
        setPmTable(DBrs.getString("PM_TABLE"));
        setPmQuery(DBrs.getString("PM_QUERY"));
        setCategoryId(DBrs.getInt("CATEGORY_ID"));
        setIsMain(DBrs.getString("IS_MAIN"));
        setPmAvgQuery(DBrs.getString("PM_AVG_QUERY"));
    }
}
