/*
 * Holds one row of T_VIEW_PORT2ZONE: a zone member id, the member name, a port id and a zone id.
 * The static initializer registers the four columns with their table name and JDBC type in a
 * shared map, which getColumnInfo and getColumns read. clear gives the numeric fields their type
 * minimum and the name DBConstants.INVALID_STRING_VALUE. toString writes the fields in column
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPort2zoneTable extends DBTable
{

    protected static final String TABLE_NM = "T_VIEW_PORT2ZONE";

    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    protected int m_ZoneMemberId;

    /**
     * Null in a fresh instance until setMemberName or clear assigns it.
     */
    protected String m_MemberName;

    protected int m_PortId;

    protected int m_ZoneId;

    public static final String ZONE_MEMBER_ID = "ZONE_MEMBER_ID";//int

    public static final String MEMBER_NAME = "MEMBER_NAME";//varchar

    public static final String PORT_ID = "PORT_ID";//int

    public static final String ZONE_ID = "ZONE_ID";//int

    static
    {
        // MEMBER_NAME is the only VARCHAR entry, and the other three are INTEGER to match their
        // int fields.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_MEMBER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_MEMBER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MEMBER_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MEMBER_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ZONE_ID, colInfo);
    }

    public int getZoneMemberId() 
    {
        return m_ZoneMemberId;
    }
    public String getMemberName() 
    {
        return m_MemberName;
    }
    public int getPortId() 
    {
        return m_PortId;
    }
    public int getZoneId() 
    {
        return m_ZoneId;
    }

    public void setZoneMemberId(int ZoneMemberId) 
    {
        m_ZoneMemberId = ZoneMemberId;
    }
    /**
     * Stores the argument as given, null included.
     */
    public void setMemberName(String MemberName) 
    {
        m_MemberName = MemberName;
     }
    public void setPortId(int PortId) 
    {
        m_PortId = PortId;
    }
    public void setZoneId(int ZoneId) 
    {
        m_ZoneId = ZoneId;
    }

    /**
     * A member name of null prints as MEMBER_NAME:\t\tnull, since StringBuffer appends a null
     * String as that text.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(ZONE_MEMBER_ID);
        output.append(":\t\t");
        output.append(getZoneMemberId());
        output.append("\n");

        output.append(MEMBER_NAME);
        output.append(":\t\t");
        output.append(getMemberName());
        output.append("\n");

        output.append(PORT_ID);
        output.append(":\t\t");
        output.append(getPortId());
        output.append("\n");

        output.append(ZONE_ID);
        output.append(":\t\t");
        output.append(getZoneId());
        output.append("\n");
        return output.toString();
    }

    /**
     * After clear, getZoneId returns -2147483648 and getMemberName returns the DBConstants
     * sentinel rather than null.
     */
    public void clear()
    {
        m_ZoneMemberId = Integer.MIN_VALUE;

        m_MemberName = DBConstants.INVALID_STRING_VALUE;

        m_PortId = Integer.MIN_VALUE;

        m_ZoneId = Integer.MIN_VALUE;

    }

    public static String getTablename() 
    {
        return TABLE_NM;
    }

    /**
     * Returns null for names other than the four constants.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return m_colList.get(colName);
    }
    /**
     * Returns a shallow copy: the caller may change keys, while the ColumnInfo values remain the
     * shared objects.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
