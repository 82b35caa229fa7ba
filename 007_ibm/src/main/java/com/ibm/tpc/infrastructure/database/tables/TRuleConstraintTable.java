/*
 * Holds one row of T_RULE_CONSTRAINT, pairing a rule id with a constraint id, both int. A static
 * map of column name to ColumnInfo, with both columns registered as INTEGER, is built once at
 * class initialization and only read afterwards. Callers get one entry through getColumnInfo or a
 * shallow copy through getColumns. Instances only store values: setters assign, clear resets, and
 * toString renders the two fields.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This is the base class for the DBTable class TRuleConstraintTable
 *  It holds any state-information for TRuleConstraint Table row.
 */
public abstract class TRuleConstraintTable extends DBTable {

       protected static final String TABLE_NM = "T_RULE_CONSTRAINT";

       /**
        * One map per class, shared by all instances; its keys match the RULE_ID and CONSTRAINT_ID
        * constants.
        */
       private static Hashtable colList = new Hashtable();

       protected int   ruleId;
       protected int   constraintId;


       static {
              ColumnInfo colInfo;

              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_CONSTRAINT");
              colInfo.setName("RULE_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("RULE_ID", colInfo);


              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_CONSTRAINT");
              colInfo.setName("CONSTRAINT_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("CONSTRAINT_ID", colInfo);
       }


       public final static String RULE_ID = "RULE_ID";

       public final static String CONSTRAINT_ID = "CONSTRAINT_ID";

       public int getRuleId() {
              return ruleId;
       }


       public int getConstraintId() {
              return constraintId;
       }


       public void setRuleId(int RuleId) {
              this.ruleId = RuleId;
       }


       /**
        * Assigns constraintId, the value getConstraintId returns and toString prints under
        * CONSTRAINT_ID.
        */
       public void setEntityId(int constraintId) {
              this.constraintId = constraintId;
       }


       public String toString() {

              StringBuffer output = new StringBuffer();


              // For ruleId 3 and constraintId 12 the output is
              // "RULE_ID:\t\t3\nCONSTRAINT_ID:\t\t12", with no trailing newline.
              output = output.append("RULE_ID").append(":\t\t").append(getRuleId()).append("\n");

              output = output.append("CONSTRAINT_ID").append(":\t\t").append(getConstraintId());

              return(output.toString());
       }


       public void clear() {
              // Integer.MIN_VALUE is used instead of 0, so a cleared id prints as -2147483648.
              this.ruleId = Integer.MIN_VALUE;

              this.constraintId = Integer.MIN_VALUE;
       }


       public static String getTablename () {
              return TABLE_NM;
       }


       public static ColumnInfo getColumnInfo(String colName) {
              // Unknown names give null; a null name makes Hashtable throw NullPointerException.
              return (ColumnInfo)colList.get(colName);
       }


       public static Hashtable getColumns() {
              // The copy is shallow: its keys can change freely, but the ColumnInfo objects are
              // shared with the static map.
              return (Hashtable)(colList.clone());
       }
}
