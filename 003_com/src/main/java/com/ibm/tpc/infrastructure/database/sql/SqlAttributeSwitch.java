/*
 * Holds the SQL text for switch attribute lookups in a fixed array and runs it by index. Each
 * public method picks one statement from sqlArray, optionally appends caller text, and hands it
 * with the parameter map to ComplexQuery for execution.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

public class SqlAttributeSwitch {
    
    /**
     * Position in sqlArray: 0 is the dependents query and 1 the names query, so the array order
     * must match these values.
     */
    public static int allSwitchDependentsQueryIndex = 0;
    public static int allSwitchNames = 1;
    
    
    
    /**
     * Picks the trimmed display name when it is non-blank, else the trimmed logical name, else the
     * WWN.
     */
    private static String SWITCH_LABEL_SQL="       case " +
        "           when (Switch.DISPLAY_NAME is not null and RTRIM(Switch.DISPLAY_NAME) != '') then RTRIM(Switch.DISPLAY_NAME) " +
        "           when (Switch.LOGICAL_NAME is not null and RTRIM(Switch.LOGICAL_NAME) != '') then RTRIM(Switch.LOGICAL_NAME) " +
        "           else Switch.SWITCH_WWN " +
        "  end ";
    
    /**
     * Lists switches tied to the attribute id bound to the single ? marker, sorted by label
     * (column 2), then EXCLUDE descending.
     */
    private static String SWITCH_DEPENDENTS = "SELECT Switch.SWITCH_ID, " +
        SqlAttributeSwitch.SWITCH_LABEL_SQL +
    ", T2.EXCLUDE" +
    " FROM T_RES_SWITCH Switch, T_RES_ATTRIBUTE T2" +
        " WHERE T2.ATTRIBUTE_ID=? AND Switch.SWITCH_ID=T2.RESOURCE_ID" +
    " ORDER BY 2, 3 DESC";
    
    
    private static String SWITCH_NAMES = "SELECT "+SqlAttributeSwitch.SWITCH_LABEL_SQL + " AS LABEL, SWITCH.ID AS ID";
    
    
    
    
    private static String[] sqlArray = new String[] {
        SqlAttributeSwitch.SWITCH_DEPENDENTS ,
        SqlAttributeSwitch.SWITCH_NAMES
        
        
    };
    
    
    
    /**
     * An index outside 0..1 throws ArrayIndexOutOfBoundsException before any database call.
     */
    static public int sqlUpdate(DBConnection con,
            int sqlIndex,
            java.util.Map<ColumnInfo,? extends Object> params )
            throws java.sql.SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }
    
    
    
    static public DBResultSet sqlQuery(DBConnection con,
            int sqlIndex,
            java.util.Map<ColumnInfo,? extends Object> params )
            throws java.sql.SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }
    
    
    /**
     * The cat text is appended with no separator, so it must start with its own space.
     */
    static public int sqlUpdate(DBConnection con,
            int sqlIndex,
            String cat,
            java.util.Map<ColumnInfo,? extends Object> params )
            throws java.sql.SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+cat, params);
    }
    
    
    
    static public  DBResultSet sqlQuery(DBConnection con,
            int sqlIndex,
            String cat,
            java.util.Map<ColumnInfo,? extends Object> params )
            throws java.sql.SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+cat, params);
    }
    
    
}
