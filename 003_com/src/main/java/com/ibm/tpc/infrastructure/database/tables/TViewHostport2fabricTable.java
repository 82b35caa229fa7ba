/*
 * Holds one row of the T_VIEW_HOSTPORT2FABRIC view (two int ids and two strings) and keeps a
 * static, load-time map from each column name to a ColumnInfo giving its SQL type. Callers fill an
 * instance through the setters or reset it with clear. They look up column metadata through the
 * static accessors, which hand out single entries or a copy of the map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewHostport2fabricTable extends DBTable
{
    protected static final String TABLE_NM = "T_VIEW_HOSTPORT2FABRIC";
    private static Hashtable m_colList = new Hashtable();
    protected int m_HostId;
    protected int m_PortId;
    protected String m_HostUrl;
    protected String m_FabricWwn;
    public static final String HOST_ID = "HOST_ID";
    public static final String PORT_ID = "PORT_ID";
    public static final String HOST_URL = "HOST_URL";
    public static final String FABRIC_WWN = "FABRIC_WWN";
    
    /**
     * HOST_ID and PORT_ID are registered as INTEGER to match their int fields, and FABRIC_WWN as
     * CHAR.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_URL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOST_URL, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_WWN);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(FABRIC_WWN, colInfo);
    }
    
    public int getHostId()
    {
        return m_HostId;
    }

    public int getPortId()
    {
        return m_PortId;
    }

    public String getHostUrl()
    {
        return m_HostUrl;
    }

    public String getFabricWwn()
    {
        return m_FabricWwn;
    }

    public void setHostId(int HostId )
    {
        m_HostId = HostId;
    }

    public void setPortId(int PortId )
    {
        m_PortId = PortId;
    }

    public void setHostUrl(String HostUrl )
    {
        m_HostUrl = HostUrl;
    }

    public void setFabricWwn(String FabricWwn )
    {
        m_FabricWwn = FabricWwn;
    }

    public String toString()
    {
        // Labels match the column constants, so the printed text can be read against the map keys.
        // An unset int shows 0, not the clear sentinel.
        StringBuffer output = new StringBuffer();
        output.append("HOST_ID:\t\t");
        output.append(getHostId());
        output.append("\n");
        output.append("PORT_ID:\t\t");
        output.append(getPortId());
        output.append("\n");
        output.append("HOST_URL:\t\t");
        output.append(getHostUrl());
        output.append("\n");
        output.append("FABRIC_WWN:\t\t");
        output.append(getFabricWwn());
        output.append("\n");
        return output.toString();
    }
    
    public void clear()
    {
        // Both ids become Integer.MIN_VALUE, so after clear getHostId returns -2147483648 until
        // setHostId is called. The strings take DBConstants.INVALID_STRING_VALUE.
        m_HostId = Integer.MIN_VALUE;
        m_PortId = Integer.MIN_VALUE;
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    public static ColumnInfo getColumnInfo(String colName)
    {
        // An unknown name yields null, so callers must check the result before reading type or
        // name from it.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    public static Hashtable getColumns()
    {
        // The copy is shallow: the map can be edited freely, but its ColumnInfo entries are shared
        // with the static catalogue.
        return (Hashtable)m_colList.clone();
    }
    
}
