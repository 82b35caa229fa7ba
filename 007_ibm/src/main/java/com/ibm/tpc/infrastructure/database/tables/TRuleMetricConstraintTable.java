/*
 * Holds one row of T_RULE_METRIC_CONSTRAINT, linking a rule id to a metric constraint id, both
 * int. A static map of column name to ColumnInfo, with both columns typed INTEGER, is filled once
 * at class initialization and only read afterwards. Callers read it through getColumnInfo for one
 * column or getColumns for a shallow copy. Instances only store values: setters assign, clear
 * resets, and toString prints them one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This is the base class for the DBTable class TRuleMetricConstraintTable.
 *  It holds any state-information for TRuleMetricConstraints Table row.
 */
public abstract class TRuleMetricConstraintTable extends DBTable {

       protected static final String TABLE_NM = "T_RULE_METRIC_CONSTRAINT";

       /**
        * Shared across all instances; keys match the RULE_ID and METRIC_CONSTRAINT_ID constants.
        */
       private static Hashtable colList = new Hashtable();

       protected int   ruleId;
       protected int metricConstraintId;


       static {
              ColumnInfo colInfo;

              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_METRIC_CONSTRAINT");
              colInfo.setName("RULE_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("RULE_ID", colInfo);


              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_METRIC_CONSTRAINT");
              colInfo.setName("METRIC_CONSTRAINT_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("METRIC_CONSTRAINT_ID", colInfo);
       }


       public final static String RULE_ID = "RULE_ID";

       public final static String METRIC_CONSTRAINT_ID = "METRIC_CONSTRAINT_ID";

       public int getRuleId() {
              return ruleId;
       }


       public int getMetricConstraintId() {
              return metricConstraintId;
       }


       public void setRuleId(int RuleId) {
              this.ruleId = RuleId;
       }


       public void setMetricConstraintId(int MetricConstraintId) {
              this.metricConstraintId = MetricConstraintId;
       }


       public String toString() {

              StringBuffer output = new StringBuffer();


              // For ruleId 8 and metricConstraintId 15 the result is
              // "RULE_ID:\t\t8\nMETRIC_CONSTRAINT_ID:\t\t15", without a final newline.
              output = output.append("RULE_ID").append(":\t\t").append(getRuleId()).append("\n");

              output = output.append("METRIC_CONSTRAINT_ID").append(":\t\t").append(getMetricConstraintId());

              return(output.toString());
       }


       public void clear() {
              // Integer.MIN_VALUE rather than 0, so a cleared row prints -2147483648 and stays
              // apart from a real id of 0.
              this.ruleId = Integer.MIN_VALUE;

              this.metricConstraintId = Integer.MIN_VALUE;
       }


       public static String getTablename () {
              return TABLE_NM;
       }


       public static ColumnInfo getColumnInfo(String colName) {
              // Null for any unregistered name; a null name makes Hashtable throw
              // NullPointerException.
              return (ColumnInfo)colList.get(colName);
       }


       public static Hashtable getColumns() {
              // Hashtable.clone copies only the table, so the ColumnInfo objects inside are the
              // same ones the static map holds.
              return (Hashtable)(colList.clone());
       }
}
