/*
 * Holds one row of T_RULE_DEFINITION: a rule id, a short entity type and an int entity id. A
 * static map of column name to ColumnInfo, describing all three columns, is built once when the
 * class is initialized and only read afterwards. Callers reach it through getColumnInfo or a
 * shallow copy from getColumns. Instances only store values: setters assign, clear resets each
 * field to the minimum of its Java type, and toString renders them.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This is the base class for the DBTable class TRuleDefinitionTable
 *  It holds any state-information for TRuleDefinition Table row.
 */
public abstract class TRuleDefinitionTable extends DBTable {

       protected static final String TABLE_NM = "T_RULE_DEFINITION";

       /**
        * Shared by every instance; keys match the RULE_ID, ENTITY_TYPE and ENTITY_ID constants.
        */
       private static Hashtable colList = new Hashtable();

       protected int   ruleId;
       protected short entityType;
       protected int   entityId;


       static {
              ColumnInfo colInfo;

              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_DEFINITION");
              colInfo.setName("RULE_ID");
              colInfo.setDataType(java.sql.Types.INTEGER);
              colList.put("RULE_ID", colInfo);


              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_DEFINITION");
              colInfo.setName("ENTITY_TYPE");
              // The metadata records VARCHAR for this column while entityType is a short, so code
              // reading ColumnInfo sees the SQL type, not the field's Java type.
              colInfo.setDataType(java.sql.Types.VARCHAR);
              colList.put("ENTITY_TYPE", colInfo);


              colInfo = new ColumnInfo();
              colInfo.setTableName("T_RULE_DEFINITION");
              colInfo.setName("ENTITY_ID");
              // Likewise recorded as LONGVARCHAR although entityId is an int.
              colInfo.setDataType(java.sql.Types.LONGVARCHAR);
              colList.put("ENTITY_ID", colInfo);
       }


       public final static String RULE_ID = "RULE_ID";

       public final static String ENTITY_TYPE = "ENTITY_TYPE";

       public final static String ENTITY_ID = "ENTITY_ID";

       public int getRuleId() {
              return ruleId;
       }


       public short getEntityType() {
              return entityType;
       }


       public int getEntityId() {
              return entityId;
       }


       public void setRuleId(int RuleId) {
              this.ruleId = RuleId;
       }


       public void setEntityType(short EntityType) {
              this.entityType = EntityType;
       }


       public void setEntityId(int EntityId) {
              this.entityId = EntityId;
       }


       public String toString() {

              StringBuffer output = new StringBuffer();


              output = output.append("RULE_ID").append(":\t\t").append(getRuleId()).append("\n");

              output = output.append("ENTITY_TYPE").append(":\t\t").append(getEntityType()).append("\n");

              // For ruleId 4, entityType 2 and entityId 9 the output is
              // "RULE_ID:\t\t4\nENTITY_TYPE:\t\t2\nENTITY_ID:\t\t9", with no trailing newline.
              output = output.append("ENTITY_ID").append(":\t\t").append(getEntityId());

              return(output.toString());
       }


       public void clear() {
              this.ruleId = Integer.MIN_VALUE;

              // Short.MIN_VALUE, -32768, since the field is a short; the two ints take
              // Integer.MIN_VALUE.
              this.entityType = Short.MIN_VALUE;

              this.entityId = Integer.MIN_VALUE;
       }


       public static String getTablename () {
              return TABLE_NM;
       }


       public static ColumnInfo getColumnInfo(String colName) {
              // Returns null for a column not registered above; a null name throws
              // NullPointerException from Hashtable.
              return (ColumnInfo)colList.get(colName);
       }


       public static Hashtable getColumns() {
              // Shallow copy: callers may change its keys, but the ColumnInfo values are shared
              // with the static map.
              return (Hashtable)(colList.clone());
       }
}
