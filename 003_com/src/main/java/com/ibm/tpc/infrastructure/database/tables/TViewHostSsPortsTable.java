/*
 * Holds one row of the T_VIEW_HOST_SS_PORTS view as six fields with getters and setters, next to a
 * static catalogue of the view's column names and their java.sql.Types codes. The static
 * initializer fills the catalogue once, when the class is loaded. It is read only through
 * getColumnInfo and getColumns, so outside code never gets the map itself. Instance state is
 * separate from the catalogue: clear resets every field to a sentinel, the setters overwrite
 * fields one at a time, and toString prints them through the getters in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewHostSsPortsTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_HOST_SS_PORTS";
    /**
     * Keyed by the column-name constants below. Being static, one map serves every instance.
     */
    private static Hashtable m_colList = new Hashtable();
    protected String m_PortWwn;
    protected int m_SubsystemId;
    protected String m_HostUrl;
    protected String m_FabricWwn;
    protected String m_SubsystemType;
    protected String m_SubsystemDisplayName;
    public static final String PORT_WWN = "PORT_WWN";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String HOST_URL = "HOST_URL";
    public static final String FABRIC_WWN = "FABRIC_WWN";
    public static final String SUBSYSTEM_TYPE = "SUBSYSTEM_TYPE";
    public static final String SUBSYSTEM_DISPLAY_NAME = "SUBSYSTEM_DISPLAY_NAME";
    
    static
    {
        // Each block creates a new ColumnInfo because the map stores references; reusing one
        // object would leave every key pointing at the last column configured.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_WWN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PORT_WWN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_URL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOST_URL, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_WWN);
        // FABRIC_WWN is registered as fixed-length CHAR, unlike the VARCHAR string columns around
        // it.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(FABRIC_WWN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SUBSYSTEM_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SUBSYSTEM_DISPLAY_NAME, colInfo);
    }
    
    public String getPortWwn()
    {
        return m_PortWwn;
    }

    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    public String getHostUrl()
    {
        return m_HostUrl;
    }

    public String getFabricWwn()
    {
        return m_FabricWwn;
    }

    public String getSubsystemType()
    {
        return m_SubsystemType;
    }

    public String getSubsystemDisplayName()
    {
        return m_SubsystemDisplayName;
    }

    public void setPortWwn(String PortWwn )
    {
        m_PortWwn = PortWwn;
    }

    public void setSubsystemId(int SubsystemId )
    {
        m_SubsystemId = SubsystemId;
    }

    public void setHostUrl(String HostUrl )
    {
        m_HostUrl = HostUrl;
    }

    public void setFabricWwn(String FabricWwn )
    {
        m_FabricWwn = FabricWwn;
    }

    public void setSubsystemType(String SubsystemType )
    {
        m_SubsystemType = SubsystemType;
    }

    public void setSubsystemDisplayName(String SubsystemDisplayName )
    {
        m_SubsystemDisplayName = SubsystemDisplayName;
    }

    public String toString()
    {
        // Writes one line per column as name, two tabs, value, in the same order the initializer
        // registers them. A String field that was never set or cleared prints as null, and an
        // unset int prints as 0.
        StringBuffer output = new StringBuffer();
        output.append("PORT_WWN:\t\t");
        output.append(getPortWwn());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("HOST_URL:\t\t");
        output.append(getHostUrl());
        output.append("\n");
        output.append("FABRIC_WWN:\t\t");
        output.append(getFabricWwn());
        output.append("\n");
        output.append("SUBSYSTEM_TYPE:\t\t");
        output.append(getSubsystemType());
        output.append("\n");
        output.append("SUBSYSTEM_DISPLAY_NAME:\t\t");
        output.append(getSubsystemDisplayName());
        output.append("\n");
        return output.toString();
    }
    
    public void clear()
    {
        // Sentinels are used instead of 0 or null, so a cleared object can be told apart from one
        // holding a real SUBSYSTEM_ID of 0. A genuine id equal to Integer.MIN_VALUE would look
        // cleared.
        m_PortWwn = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemType = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemDisplayName = DBConstants.INVALID_STRING_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for any name other than the six constants, and a null colName makes
        // Hashtable.get throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow. Callers can add or remove keys in the copy without touching
        // the catalogue, but the ColumnInfo values are the same objects the catalogue holds, so
        // changing one changes later lookups.
        return (Hashtable)m_colList.clone();
    }
    
}
