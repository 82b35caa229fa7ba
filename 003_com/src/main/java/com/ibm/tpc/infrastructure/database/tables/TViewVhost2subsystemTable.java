package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Data wrapper class TViewVhost2subsystemTable.
 *
 */
public abstract class TViewVhost2subsystemTable extends DBTable
{

    /**
     * Every ColumnInfo built below carries this name, so renaming the table means changing only
     * this constant.
     */
    protected static final String TABLE_NM = "T_VIEW_VHOST2SUBSYSTEM";

    /**
     * Hashtable that stores the columns contained within this table.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Fields start as null or 0 from Java defaults, not as the marker values that clear() assigns,
     * so code that checks for "unset" should call clear() first.
     */
    protected String m_HostPrefixId;

    protected int m_HostId;

    protected int m_HostPortId;

    protected String m_SubsystemPrefixId;

    protected int m_SubsystemId;

    protected int m_SubsystemPortId;

    protected int m_Port2portId;

    /**
     * The field is a short because the column is registered as Types.SMALLINT; changing one
     * without the other leaves the metadata and the value out of step.
     */
    protected short m_Detectable;

    public static final String HOST_PREFIX_ID = "HOST_PREFIX_ID";

    public static final String HOST_ID = "HOST_ID";

    public static final String HOST_PORT_ID = "HOST_PORT_ID";

    public static final String SUBSYSTEM_PREFIX_ID = "SUBSYSTEM_PREFIX_ID";

    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

    public static final String SUBSYSTEM_PORT_ID = "SUBSYSTEM_PORT_ID";

    public static final String PORT2PORT_ID = "PORT2PORT_ID";

    public static final String DETECTABLE = "DETECTABLE";


    /*
     * Initialize the m_colList.
     */
    static
    {
        // The block runs once, when the class is initialized, and fills the map that all instances
        // and the static lookups share.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);

        // The key is the same constant passed to setName, so lookups by column name find this
        // entry. A second put with an equal key would silently replace the first.
        m_colList.put(HOST_PREFIX_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_ID);
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(HOST_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_PORT_ID);
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(HOST_PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);

        m_colList.put(SUBSYSTEM_PREFIX_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_PORT_ID);
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(SUBSYSTEM_PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT2PORT_ID);
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(PORT2PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        // SMALLINT here matches the short type of m_Detectable and the Short.MIN_VALUE marker used
        // in clear().
        colInfo.setDataType(Types.SMALLINT);

        m_colList.put(DETECTABLE, colInfo);

    }

    /**
     * @return the HostPrefixId value
     */
    public String getHostPrefixId()
    {
        return m_HostPrefixId;
    }

    /**
     * @return  the HostId value
     */
    public int getHostId()
    {
        return m_HostId;
    }

    /**
     * @return  the HostPortId value
     */
    public int getHostPortId()
    {
        return m_HostPortId;
    }

    /**
     * @return  the SubsystemPrefixId value
     */
    public String getSubsystemPrefixId()
    {
        return m_SubsystemPrefixId;
    }

    /**
     * @return  the SubsystemId value
     */
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    /**
     * @return  the SubsystemPortId value
     */
    public int getSubsystemPortId()
    {
        return m_SubsystemPortId;
    }

    /**
     * @return  the Port2portId value
     */
    public int getPort2portId()
    {
        return m_Port2portId;
    }

    /**
     * @return  the Detectable value
     */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * Sets the HostPrefixId column.
     *
     * @param HostPrefixId
     */
    public void setHostPrefixId(String HostPrefixId)
    {
        m_HostPrefixId = HostPrefixId;
    }

    /**
     * Sets the HostId column.
     *
     * @param HostId
     */
    public void setHostId(int HostId)
    {
        m_HostId = HostId;
    }

    /**
     * Sets the HostPortId column.
     *
     * @param HostPortId
     */
    public void setHostPortId(int HostPortId)
    {
        m_HostPortId = HostPortId;
    }

    /**
     * Sets the SubsystemPrefixId column.
     *
     * @param SubsystemPrefixId
     */
    public void setSubsystemPrefixId(String SubsystemPrefixId)
    {
        m_SubsystemPrefixId = SubsystemPrefixId;
    }

    /**
     * Sets the SubsystemId column.
     *
     * @param SubsystemId
     */
    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    /**
     * Sets the SubsystemPortId column.
     *
     * @param SubsystemPortId
     */
    public void setSubsystemPortId(int SubsystemPortId)
    {
        m_SubsystemPortId = SubsystemPortId;
    }

    /**
     * Sets the Port2portId column.
     *
     * @param Port2portId
     */
    public void setPort2portId(int Port2portId)
    {
        m_Port2portId = Port2portId;
    }

    /**
     * Sets the Detectable column.
     *
     * @param Detectable
     */
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Each column is written as "NAME:\t\tvalue\n", in the order the constants are declared. A
        // null String field prints as the text "null".
        StringBuffer output = new StringBuffer();

        output.append(HOST_PREFIX_ID);
        output.append(":\t\t");
        output.append(this.getHostPrefixId());
        output.append("\n");

        output.append(HOST_ID);
        output.append(":\t\t");
        output.append(this.getHostId());
        output.append("\n");

        output.append(HOST_PORT_ID);
        output.append(":\t\t");
        output.append(this.getHostPortId());
        output.append("\n");

        output.append(SUBSYSTEM_PREFIX_ID);
        output.append(":\t\t");
        output.append(this.getSubsystemPrefixId());
        output.append("\n");

        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(this.getSubsystemId());
        output.append("\n");

        output.append(SUBSYSTEM_PORT_ID);
        output.append(":\t\t");
        output.append(this.getSubsystemPortId());
        output.append("\n");

        output.append(PORT2PORT_ID);
        output.append(":\t\t");
        output.append(this.getPort2portId());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(this.getDetectable());
        output.append("\n");

        return output.toString();
    }

    /*
     * Resets every column to its invalid marker value.
     */
    public void clear()
    {
        // Each column gets a marker outside normal use: strings take
        // DBConstants.INVALID_STRING_VALUE, int columns Integer.MIN_VALUE (-2147483648) and short
        // columns Short.MIN_VALUE (-32768). A stored value equal to its marker cannot be told
        // apart from a cleared one.
        this.m_HostPrefixId = DBConstants.INVALID_STRING_VALUE;
        this.m_HostId = Integer.MIN_VALUE;
        this.m_HostPortId = Integer.MIN_VALUE;
        this.m_SubsystemPrefixId = DBConstants.INVALID_STRING_VALUE;
        this.m_SubsystemId = Integer.MIN_VALUE;
        this.m_SubsystemPortId = Integer.MIN_VALUE;
        this.m_Port2portId = Integer.MIN_VALUE;
        this.m_Detectable = Short.MIN_VALUE;

    }

    /**
     * @return Returns the tablename.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * This method can be used to return the ColumnInfo for this table.
     *
     * @param colName the column name
     * @return Returns the ColumnInfo of the column.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // This returns null for a name that is not a column of this table. As with any Hashtable,
        // a null colName throws NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * This method can be used to return the ColumnInfo for this table.
     *
     * @return Returns a copy of the table columns.
     */
    public static Hashtable getColumns()
    {
        // The clone is shallow. Callers may add or remove entries without touching the shared map,
        // but the ColumnInfo objects inside are the same instances, so changing one changes it for
        // every user.
        Hashtable tempList = (Hashtable) m_colList.clone();

        return tempList;
    }

}
