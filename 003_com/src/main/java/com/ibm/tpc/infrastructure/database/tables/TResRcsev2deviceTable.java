/*
 * Holds one T_RES_RCSEV2DEVICE row pairing an int severity code with a String device id, exposed
 * by getters and setters. Column descriptions sit in a static map filled once at class load and
 * are read through static lookups. clear() sets both fields to sentinel values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TResRcsev2deviceTable extends DBTable
{
    protected static final String TABLE_NM="T_RES_RCSEV2DEVICE";
    /**
     * Keys are the column-name strings of the public constants, so getColumnInfo(DEVICE_ID) finds
     * the second entry.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_SeverityCode;
    protected String m_DeviceId;
    public static final String SEVERITY_CODE="SEVERITY_CODE";
    public static final String DEVICE_ID="DEVICE_ID";
    
    static
    {
        ColumnInfo colInfo;
        
    
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RCSEV2DEVICE");
        colInfo.setName("SEVERITY_CODE");
        // Code 4 goes with the int column, and 12 with the String device id below.
        colInfo.setDataType(4);
        m_colList.put("SEVERITY_CODE",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RCSEV2DEVICE");
        colInfo.setName("DEVICE_ID");
        colInfo.setDataType(12);
        m_colList.put("DEVICE_ID",colInfo);

    }
    public int getSeverityCode()
    {
        return m_SeverityCode;
    }
    public String getDeviceId()
    {
        return m_DeviceId;
    }
    public void setSeverityCode(int SeverityCode)
    {
        this.m_SeverityCode = SeverityCode;
    }
    public void setDeviceId(String DeviceId)
    {
        this.m_DeviceId = DeviceId;
    }
    public String toString()
    {
        StringBuffer output=new StringBuffer();
        output.append("SEVERITY_CODE:\t\t");
        output.append(getSeverityCode());
        output.append("\n");
        output.append("DEVICE_ID:\t\t");
        output.append(getDeviceId());
        output.append("\n");
        return output.toString();
    }
    public void clear()
    {
                // Integer.MIN_VALUE is used instead of 0, so a real severity code of 0 stays
                // distinct from an unset one.
                this.m_SeverityCode=Integer.MIN_VALUE;
                this.m_DeviceId=DBConstants.INVALID_STRING_VALUE;
    }
    public static String getTablename()
    {
        return "T_RES_RCSEV2DEVICE";
    }
    public static ColumnInfo getColumnInfo(String colName)
    {
        return ((ColumnInfo)m_colList.get(colName));
    }
    public static Hashtable getColumns()
    {
        // Clone copies the table but shares its ColumnInfo values with the static map.
        return (Hashtable)m_colList.clone();
    }
}
