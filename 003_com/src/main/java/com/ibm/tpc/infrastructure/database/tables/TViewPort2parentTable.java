/*
 * Holds one row of T_VIEW_PORT2PARENT: a port id, detectable flag and operational status, plus
 * subsystem, host and PHY_PE ids and a switch WWN string. The static initializer registers all
 * seven columns with their JDBC types in a class-wide map, which getColumnInfo and getColumns
 * read. clear resets the numeric fields to their type minimum and the WWN to
 * DBConstants.INVALID_STRING_VALUE. toString prints each field on its own line in the same column
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPort2parentTable extends DBTable
{

    protected static final String TABLE_NM = "T_VIEW_PORT2PARENT";

    /**
     * Shared by every instance and written only in the static block below, with entries keyed by
     * the column-name constants.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    protected int m_PortId;

    protected short m_Detectable;

    protected int m_OperationalStatus;

    protected int m_SubsystemId;

    /**
     * This is the only reference-typed field, so it is null in a fresh instance until a setter or
     * clear assigns it.
     */
    protected String m_SwitchWwn;

    protected int m_HostId;

    protected int m_PhyPeId;

    public static final String PORT_ID = "PORT_ID";//int

    public static final String DETECTABLE = "DETECTABLE";//smallint

    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";//int

    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";//int

    /**
     * Declared VARCHAR to match the String field, while the other six columns are INTEGER or
     * SMALLINT.
     */
    public static final String SWITCH_WWN = "SWITCH_WWN";//varchar

    public static final String HOST_ID = "HOST_ID";//int

    public static final String PHY_PE_ID = "PHY_PE_ID";//int

    static
    {
        // Each of the seven columns gets a separate ColumnInfo. The map stores references, so a
        // reused object would make every entry describe the last column.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWITCH_WWN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SWITCH_WWN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHY_PE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PHY_PE_ID, colInfo);
    }

    public int getPortId() 
    {
        return m_PortId;
    }
    public short getDetectable() 
    {
        return m_Detectable;
    }
    public int getOperationalStatus() 
    {
        return m_OperationalStatus;
    }
    public int getSubsystemId() 
    {
        return m_SubsystemId;
    }
    public String getSwitchWwn() 
    {
        return m_SwitchWwn;
    }
    public int getHostId() 
    {
        return m_HostId;
    }
    public int getPhyPeId() 
    {
        return m_PhyPeId;
    }

    public void setPortId(int PortId) 
    {
        m_PortId = PortId;
    }
    public void setDetectable(short Detectable) 
    {
        m_Detectable = Detectable;
    }
    public void setOperationalStatus(int OperationalStatus) 
    {
        m_OperationalStatus = OperationalStatus;
    }
    public void setSubsystemId(int SubsystemId) 
    {
        m_SubsystemId = SubsystemId;
    }
    /**
     * Stores the reference as given. A null is accepted and later prints as null in toString.
     */
    public void setSwitchWwn(String SwitchWwn) 
    {
        m_SwitchWwn = SwitchWwn;
    }
    public void setHostId(int HostId) 
    {
        m_HostId = HostId;
    }
    public void setPhyPeId(int PhyPeId) 
    {
        m_PhyPeId = PhyPeId;
    }

    /**
     * Each line has the form NAME, two tabs, value. If getSwitchWwn returns null, the line reads
     * SWITCH_WWN:\t\tnull, because StringBuffer appends a null String as that word.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(PORT_ID);
        output.append(":\t\t");
        output.append(getPortId());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append(OPERATIONAL_STATUS);
        output.append(":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        output.append(SWITCH_WWN);
        output.append(":\t\t");
        output.append(getSwitchWwn());
        output.append("\n");

        output.append(HOST_ID);
        output.append(":\t\t");
        output.append(getHostId());
        output.append("\n");

        output.append(PHY_PE_ID);
        output.append(":\t\t");
        output.append(getPhyPeId());
        output.append("\n");
        return output.toString();
    }

    /**
     * Integer.MIN_VALUE and Short.MIN_VALUE act as sentinels distinct from the default 0, so after
     * clear getPortId returns -2147483648 rather than 0.
     */
    public void clear()
    {
        m_PortId = Integer.MIN_VALUE;

        m_Detectable = Short.MIN_VALUE;

        m_OperationalStatus = Integer.MIN_VALUE;

        m_SubsystemId = Integer.MIN_VALUE;

        // A String has no minimum value, so the string column takes its sentinel from DBConstants
        // instead.
        m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;

        m_HostId = Integer.MIN_VALUE;

        m_PhyPeId = Integer.MIN_VALUE;

    }

    public static String getTablename() 
    {
        return TABLE_NM;
    }

    /**
     * A Hashtable lookup returns null for an unknown column name and throws NullPointerException
     * for a null name.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return m_colList.get(colName);
    }
    /**
     * Returns a shallow clone. Key changes stay local to the caller, while the ColumnInfo objects
     * remain shared with the class map.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
