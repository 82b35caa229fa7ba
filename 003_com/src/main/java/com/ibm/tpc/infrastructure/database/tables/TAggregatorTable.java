package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Base row for the T_AGGREGATOR table, with the two timestamp columns. It has no id column, so
 * getColumns returns only these two entries.
 */
abstract public class TAggregatorTable extends DBTable {
    protected final static String TABLE_NM =
        "T_AGGREGATOR";

    /**
     * This must come before the static block, which fills it. Static initializers run in source
     * order.
     */
    private static Hashtable m_colList = new Hashtable();
    
    protected Timestamp m_LastWeekly;
    protected Timestamp m_LastMonthly;
    

    public final static String LAST_WEEKLY = 
        "LAST_WEEKLY";
    public final static String LAST_MONTHLY = 
        "LAST_MONTHLY";
    


    static {
        // Use a new ColumnInfo per column, because each one is stored by reference in the map.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_WEEKLY);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_WEEKLY, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MONTHLY);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_MONTHLY, colInfo);
                
    }

    /**
     * Get LastWeekly
     * 
     * @return Timestamp
     */
    public Timestamp getLastWeekly() {
        return m_LastWeekly;
    }

    /**
     * Get LastMonthly
     * 
     * @return Timestamp
     */
    public Timestamp getLastMonthly() {
        return m_LastMonthly;
    }

    /**
     * Set LastWeekly
     * 
     * @param LastWeekly LastWeekly
     */
    public void setLastWeekly(Timestamp LastWeekly) {
        m_LastWeekly = LastWeekly;
    }

    /**
     * Set LastMonthly
     * 
     * @param LastMonthly LastMonthly
     */
    public void setLastMonthly(Timestamp LastMonthly) {
        m_LastMonthly = LastMonthly;
    }

    /**
     * Each column name with its value, one per line.
     */
    public String toString() {
        StringBuffer output = new StringBuffer();
        output.append(LAST_WEEKLY + ":\t\t");
        output.append(getLastWeekly());
        output.append("\n");
        output.append(LAST_MONTHLY + ":\t\t");
        output.append(getLastMonthly());
        output.append("\n");
        
        return output.toString();
    }

    /**
     * Clear the value of all fields.
     */
    public void clear() {
        // Both fields get the shared invalid timestamp marker rather than null. Code checking for
        // a cleared row compares against DBConstants.INVALID_TIMESTAMP_VALUE.
        m_LastWeekly = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_LastMonthly = DBConstants.INVALID_TIMESTAMP_VALUE;
        
    }

    /**
     * Get the name of the table this is based on.
     * 
     * @return String
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Get a column description
     * 
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for an unknown column name, and throws NullPointerException for a null
        // name.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get a hashtable of all the columns
     * 
     * @return Hashtable
     */
    public static Hashtable getColumns() {
        // A shallow copy: the key set can be changed freely, but the ColumnInfo values are shared
        // with this class.
        return (Hashtable)m_colList.clone();
    }

}
