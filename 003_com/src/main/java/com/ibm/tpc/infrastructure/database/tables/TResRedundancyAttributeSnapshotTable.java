/*
 * Holds one T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT row, two int fields and one short, behind getters
 * and setters. A static map filled once at class load describes the three columns by table, name
 * and type code for static lookups. clear() sets every field to the lowest value its type can
 * hold.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResRedundancyAttributeSnapshotTable extends DBTable
{
    protected static final String TABLE_NM="T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT";
    /**
     * Shared by the class and keyed by the same strings as the three public constants.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_RedundancyId;
    protected int m_OperationalStatus;
    protected short m_IsCache;
    public static final String REDUNDANCY_ID="REDUNDANCY_ID";
    public static final String OPERATIONAL_STATUS="OPERATIONAL_STATUS";
    public static final String IS_CACHE="IS_CACHE";
    
    static
    {
        ColumnInfo colInfo;
        
    
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT");
        colInfo.setName("REDUNDANCY_ID");
        colInfo.setDataType(4);
        m_colList.put("REDUNDANCY_ID",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT");
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(4);
        m_colList.put("OPERATIONAL_STATUS",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT");
        colInfo.setName("IS_CACHE");
        // The short-backed IS_CACHE column gets code 5, where the int columns above get 4.
        colInfo.setDataType(5);
        m_colList.put("IS_CACHE",colInfo);

    }
    public int getRedundancyId()
    {
        return m_RedundancyId;
    }
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }
    public short getIsCache()
    {
        return m_IsCache;
    }
    public void setRedundancyId(int RedundancyId)
    {
        this.m_RedundancyId = RedundancyId;
    }
    public void setOperationalStatus(int OperationalStatus)
    {
        this.m_OperationalStatus = OperationalStatus;
    }
    /**
     * Takes a short, so int values need an explicit cast, which keeps only the low 16 bits; for
     * example, (short)65537 becomes 1.
     */
    public void setIsCache(short IsCache)
    {
        this.m_IsCache = IsCache;
    }
    public String toString()
    {
        StringBuffer output=new StringBuffer();
        output.append("REDUNDANCY_ID:\t\t");
        output.append(getRedundancyId());
        output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append("IS_CACHE:\t\t");
        output.append(getIsCache());
        output.append("\n");
        return output.toString();
    }
    public void clear()
    {
                this.m_RedundancyId=Integer.MIN_VALUE;
                this.m_OperationalStatus=Integer.MIN_VALUE;
                // -32768 is Short.MIN_VALUE, matching the Integer.MIN_VALUE used for the int
                // fields, so after clear() toString shows IS_CACHE as -32768.
                this.m_IsCache=-32768;
    }
    public static String getTablename()
    {
        return "T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT";
    }
    public static ColumnInfo getColumnInfo(String colName)
    {
        return ((ColumnInfo)m_colList.get(colName));
    }
    public static Hashtable getColumns()
    {
        // Shallow copy: keys can be changed in the result without touching the static map, but the
        // ColumnInfo values are shared.
        return (Hashtable)m_colList.clone();
    }
}
