/*
 * Holds one row of T_RULE_SLIDING_WINDOW, pairing a rule id with a sliding window id, both int. A
 * static map of column name to ColumnInfo, with both columns typed INTEGER, is populated once at
 * class initialization and only read afterwards. Callers read it through getColumnInfo for one
 * entry or getColumns for a shallow copy. Instances only store values: setters assign, clear
 * resets, and toString renders them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This is the base class for the DBTable class TRuleSlidingWindowTable
 *  It holds any state-information for TRuleSlidingWindow Table row.
 */
public abstract class TRuleSlidingWindowTable extends DBTable {

       protected static final String TABLE_NM = "T_RULE_SLIDING_WINDOW";

       /**
        * Shared by every instance; keys match the RULE_ID and SLIDING_WINDOW_ID constants.
        */
       private static Hashtable colList = new Hashtable();

       protected int   ruleId;
       protected int   slidingWindowId;


       static {
              ColumnInfo colInfo;

              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_SLIDING_WINDOW");
              colInfo.setName("RULE_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("RULE_ID", colInfo);


              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_SLIDING_WINDOW");
              colInfo.setName("SLIDING_WINDOW_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("SLIDING_WINDOW_ID", colInfo);
       }


       public final static String RULE_ID = "RULE_ID";

       public final static String SLIDING_WINDOW_ID = "SLIDING_WINDOW_ID";

       public int getRuleId() {
              return ruleId;
       }


       public int getSlidingWindowId() {
              return slidingWindowId;
       }


       public void setRuleId(int RuleId) {
              this.ruleId = RuleId;
       }


       public void setSlidingWindowId(int SlidingWindowId) {
              this.slidingWindowId = SlidingWindowId;
       }


       public String toString() {

              StringBuffer output = new StringBuffer();


              // For ruleId 1 and slidingWindowId 10 the output is
              // "RULE_ID:\t\t1\nSLIDING_WINDOW_ID:\t\t10", with no trailing newline.
              output = output.append("RULE_ID").append(":\t\t").append(getRuleId()).append("\n");

              output = output.append("SLIDING_WINDOW_ID").append(":\t\t").append(getSlidingWindowId());

              return(output.toString());
       }


       public void clear() {
              // Integer.MIN_VALUE instead of 0, so a cleared row prints -2147483648 and cannot be
              // confused with id 0.
              this.ruleId = Integer.MIN_VALUE;

              this.slidingWindowId = Integer.MIN_VALUE;
       }


       public static String getTablename () {
              return TABLE_NM;
       }


       public static ColumnInfo getColumnInfo(String colName) {
              // Returns null for an unregistered name; Hashtable throws NullPointerException for a
              // null one.
              return (ColumnInfo)colList.get(colName);
       }


       public static Hashtable getColumns() {
              // The clone is shallow, so callers can change its keys but share the ColumnInfo
              // objects with the static map.
              return (Hashtable)(colList.clone());
       }
}
