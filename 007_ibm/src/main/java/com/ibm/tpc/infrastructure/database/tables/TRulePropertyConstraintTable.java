/*
 * Holds one row of T_RULE_PROPERTY_CONSTRAINT, linking a rule id to a property constraint id, both
 * int. A static map of column name to ColumnInfo, with both columns registered as INTEGER, is
 * built once at class initialization and only read afterwards. Callers read one entry through
 * getColumnInfo or a shallow copy through getColumns. Instances only store values: setters assign,
 * clear resets, and toString renders the pair.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This is the base class for the DBTable class TRulePropertyConstraintTable.
 *  It holds any state-information for TRulePropertyConstraints Table row.
 */
public abstract class TRulePropertyConstraintTable extends DBTable {

       protected static final String TABLE_NM = "T_RULE_PROPERTY_CONSTRAINT";

       /**
        * One map for the whole class, shared by all instances; keys match the RULE_ID and
        * PROPERTY_CONSTRAINT_ID constants.
        */
       private static Hashtable colList = new Hashtable();

       protected int   ruleId;
       protected int propertyConstraintId;


       static {
              ColumnInfo colInfo;

              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_PROPERTY_CONSTRAINT");
              colInfo.setName("RULE_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("RULE_ID", colInfo);


              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_PROPERTY_CONSTRAINT");
              colInfo.setName("PROPERTY_CONSTRAINT_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("PROPERTY_CONSTRAINT_ID", colInfo);
       }


       public final static String RULE_ID = "RULE_ID";

       public final static String PROPERTY_CONSTRAINT_ID = "PROPERTY_CONSTRAINT_ID";

       public int getRuleId() {
              return ruleId;
       }


       public int getPropertyConstraintId() {
              return propertyConstraintId;
       }


       public void setRuleId(int RuleId) {
              this.ruleId = RuleId;
       }


       /**
        * Assigns propertyConstraintId, which getPropertyConstraintId returns and toString prints
        * under PROPERTY_CONSTRAINT_ID.
        */
       public void setEntityId(int PropertyConstraintId) {
              this.propertyConstraintId = PropertyConstraintId;
       }


       public String toString() {

              StringBuffer output = new StringBuffer();


              // For ruleId 2 and propertyConstraintId 6 the result is
              // "RULE_ID:\t\t2\nPROPERTY_CONSTRAINT_ID:\t\t6", with no newline at the end.
              output = output.append("RULE_ID").append(":\t\t").append(getRuleId()).append("\n");

              output = output.append("PROPERTY_CONSTRAINT_ID").append(":\t\t").append(getPropertyConstraintId());

              return(output.toString());
       }


       public void clear() {
              // Both ids go to Integer.MIN_VALUE, not 0, so a cleared row prints -2147483648 for
              // each.
              this.ruleId = Integer.MIN_VALUE;

              this.propertyConstraintId = Integer.MIN_VALUE;
       }


       public static String getTablename () {
              return TABLE_NM;
       }


       public static ColumnInfo getColumnInfo(String colName) {
              // Null when the name was not registered; NullPointerException from Hashtable when
              // colName is null.
              return (ColumnInfo)colList.get(colName);
       }


       public static Hashtable getColumns() {
              // Shallow copy: key changes stay local, but the ColumnInfo values are shared with
              // the static map.
              return (Hashtable)(colList.clone());
       }
}
