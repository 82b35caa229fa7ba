/*
 * Holds one row of T_RULE_BLACKOUT_WINDOW as two int fields, a rule id and a blackout window id. A
 * static map of column name to ColumnInfo, with both columns typed INTEGER, is filled once at
 * class initialization and only read afterwards. Callers read it through getColumnInfo for one
 * column or getColumns for a copy of the whole map. Instances only store values: setters assign,
 * clear resets, and toString renders them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This is the base class for the DBTable class TRuleBlackoutWindowTable.
 *  It holds any state-information for TRuleBlackoutWindows Table row.
 */
public abstract class TRuleBlackoutWindowTable extends DBTable {

       protected static final String TABLE_NM = "T_RULE_BLACKOUT_WINDOW";

       /**
        * Shared by every instance, and keyed by the same strings as the RULE_ID and
        * BLACKOUT_WINDOW_ID constants.
        */
       private static Hashtable colList = new Hashtable();

       protected int   ruleId;
       protected int blackoutWindowId;


       static {
              ColumnInfo colInfo;

              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_BLACKOUT_WINDOW");
              colInfo.setName("RULE_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("RULE_ID", colInfo);


              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_BLACKOUT_WINDOW");
              colInfo.setName("BLACKOUT_WINDOW_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("BLACKOUT_WINDOW_ID", colInfo);
       }


       public final static String RULE_ID = "RULE_ID";

       public final static String BLACKOUT_WINDOW_ID = "BLACKOUT_WINDOW_ID";

       public int getRuleId() {
              return ruleId;
       }


       public int getBlackoutWindowId() {
              return blackoutWindowId;
       }


       public void setRuleId(int RuleId) {
              this.ruleId = RuleId;
       }


       public void setBlackoutWindowId(int BlackoutWindowId) {
              this.blackoutWindowId = BlackoutWindowId;
       }


       public String toString() {

              StringBuffer output = new StringBuffer();


              // For ruleId 5 and blackoutWindowId 7 the result is
              // "RULE_ID:\t\t5\nBLACKOUT_WINDOW_ID:\t\t7", with no newline after the last value.
              output = output.append("RULE_ID").append(":\t\t").append(getRuleId()).append("\n");

              output = output.append("BLACKOUT_WINDOW_ID").append(":\t\t").append(getBlackoutWindowId());

              return(output.toString());
       }


       public void clear() {
              // Resets to Integer.MIN_VALUE rather than 0, so a cleared row prints -2147483648 and
              // is distinguishable from one holding id 0.
              this.ruleId = Integer.MIN_VALUE;

              this.blackoutWindowId = Integer.MIN_VALUE;
       }


       public static String getTablename () {
              return TABLE_NM;
       }


       public static ColumnInfo getColumnInfo(String colName) {
              // Returns null for a name not registered in the static block; Hashtable throws
              // NullPointerException if colName is null.
              return (ColumnInfo)colList.get(colName);
       }


       public static Hashtable getColumns() {
              // Hashtable.clone is shallow, so callers may add or remove keys without touching the
              // static map, but the ColumnInfo values are the same shared objects.
              return (Hashtable)(colList.clone());
       }
}
