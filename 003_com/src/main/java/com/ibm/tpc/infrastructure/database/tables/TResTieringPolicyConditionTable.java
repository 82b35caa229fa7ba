/*
 * Models one row of the T_RES_TIERING_POLICY_CONDITION table as an abstract record. A static map
 * built at class load records each column's name, table and JDBC type. Instance fields hold one
 * row behind getters and setters, with clear() to mark every field empty and toString() to print
 * the row line by line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTieringPolicyConditionTable extends DBTable
{
    protected final static String TABLE_NM = "T_RES_TIERING_POLICY_CONDITION";

    /**
     * Shared static column registry keyed by name, written only by the static block.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * TYPE and OPERATOR are stored as int codes and the two values as strings, matching the
     * INTEGER and VARCHAR types registered below.
     */
    protected int m_TieringPolicyConditionId;
    protected int m_TieringPolicyId;
    protected int m_Type;
    protected int m_Operator;
    protected String m_Value;
    protected String m_Value2;

    /**
     * These strings are the exact keys of m_colList, so they work directly with getColumnInfo. The
     * static block repeats them as literals.
     */
    public static final String TIERING_POLICY_CONDITION_ID = "TIERING_POLICY_CONDITION_ID";
    public static final String TIERING_POLICY_ID = "TIERING_POLICY_ID";
    public static final String TYPE = "TYPE";
    public static final String OPERATOR = "OPERATOR";
    public static final String VALUE = "VALUE";
    public static final String VALUE2 = "VALUE2";

    /**
     * Executes once on class load, registering all columns before any lookup can run.
     */
    static
    {
        ColumnInfo colInfo = null;

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_POLICY_CONDITION");
        colInfo.setName("TIERING_POLICY_CONDITION_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIERING_POLICY_CONDITION_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_POLICY_CONDITION");
        colInfo.setName("TIERING_POLICY_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TIERING_POLICY_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_POLICY_CONDITION");
        colInfo.setName("TYPE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TYPE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_POLICY_CONDITION");
        colInfo.setName("OPERATOR");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OPERATOR", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_POLICY_CONDITION");
        colInfo.setName("VALUE");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("VALUE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_TIERING_POLICY_CONDITION");
        colInfo.setName("VALUE2");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("VALUE2", colInfo);
    }

    /**
     * Getters return the raw stored value. An int field reads Integer.MIN_VALUE after clear()
     * until it is set.
     */
    public int getTieringPolicyConditionId()
    {
        return m_TieringPolicyConditionId;
    }

    public int getTieringPolicyId()
    {
        return m_TieringPolicyId;
    }

    public int getType()
    {
        return m_Type;
    }

    public int getOperator()
    {
        return m_Operator;
    }

    public String getValue()
    {
        return m_Value;
    }

    public String getValue2()
    {
        return m_Value2;
    }

    /**
     * No validation on set, so any int or a null string is stored as given.
     */
    public void setTieringPolicyConditionId(int TieringPolicyConditionId)
    {
        m_TieringPolicyConditionId = TieringPolicyConditionId;
    }

    public void setTieringPolicyId(int TieringPolicyId)
    {
        m_TieringPolicyId = TieringPolicyId;
    }

    public void setType(int Type)
    {
        m_Type = Type;
    }

    public void setOperator(int Operator)
    {
        m_Operator = Operator;
    }

    public void setValue(String Value)
    {
        m_Value = Value;
    }

    public void setValue2(String Value2)
    {
        m_Value2 = Value2;
    }

    /**
     * One "name, two tabs, value" line per column in declaration order. After clear(), for
     * example, the first line is "TIERING_POLICY_CONDITION_ID:\t\t-2147483648".
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append("TIERING_POLICY_CONDITION_ID:\t\t");
        output.append(getTieringPolicyConditionId());
        output.append("\n");
        output.append("TIERING_POLICY_ID:\t\t");
        output.append(getTieringPolicyId());
        output.append("\n");
        output.append("TYPE:\t\t");
        output.append(getType());
        output.append("\n");
        output.append("OPERATOR:\t\t");
        output.append(getOperator());
        output.append("\n");
        output.append("VALUE:\t\t");
        output.append(getValue());
        output.append("\n");
        output.append("VALUE2:\t\t");
        output.append(getValue2());
        output.append("\n");

        return output.toString();
    }

    /**
     * Sets the ints to Integer.MIN_VALUE and the strings to the DBConstants marker. Until then the
     * fields hold 0 and null.
     */
    public void clear()
    {
        m_TieringPolicyConditionId = Integer.MIN_VALUE;
        m_TieringPolicyId = Integer.MIN_VALUE;
        m_Type = Integer.MIN_VALUE;
        m_Operator = Integer.MIN_VALUE;
        m_Value = DBConstants.INVALID_STRING_VALUE;
        m_Value2 = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns the shared ColumnInfo for the exact name, or null if it is unregistered. A null name
     * makes Hashtable throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * A shallow clone: the key set is the caller's own, but the ColumnInfo objects are shared.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
