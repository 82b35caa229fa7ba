package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * A Table object corresponding to a record in the table T_RES_PORT
 */
public abstract class TResPortTable extends DBTable 
{
    /** 
     * The name of the table to which the Table object corresponds
     */
    protected static final String TABLE_NM = "T_RES_PORT";

    /**
     * This map is keyed by column name and built once, when the class loads. Every instance and
     * every subclass shares it. The static block fills it, and after that it is only read, through
     * getColumnInfo and getColumns.
     */
    private static Hashtable m_colList = new Hashtable();

    /*
     * The fields/attributes of the record in the database
     */

    protected int m_PortId;

    /**
     * String fields may hold null, and that is only replaced when clear() runs.
     */
    protected String m_Name;

    protected short m_NameFormat;

    protected String m_PortNumber;

    protected short m_Type;

    protected int m_NodeId;

    protected String m_DisplayName;

    protected short m_DisplayIconType;

    /**
     * RIO loop id
     */
    protected int m_RioLoopId;

    protected short m_Detectable;

    /**
     * Operational status
     */
    protected int m_OperationalStatus;

    /**
     * Consolidated status
     */
    protected short m_ConsolidatedStatus;

    /**
     * Timestamp of the last update of the status
     */
    protected Timestamp m_UpdateTimestamp;

    /**
     * Network addresses of a switch, depends on the FabricType
     */
    protected String m_NetworkAddresses;

    protected long m_PortSpeed;

    protected int m_FcPortId;

    protected String m_HostUrlBySubsystem;

    protected int m_SubsystemId;

    protected int m_HbaId;

    /**
     * LUN for disk or tape targets
     */
    protected String m_Index;

    /**
     * Enabled state
     */
    protected short m_EnabledState;

    /**
     * Usage restriction 0x0 Unused disabled port, no topology and no traffic data can be detected.
     * 0x1 Limited usage, traffic or internal ports. Ports may not be detectable by the device. 0xFFFF Unknown
     */
    protected short m_UsageRestriction;

    /**
     * OSLS: ID +TYPE+ SUBSYSTEM_NICKNAME +SUBSYSTEM_ID
     */
    protected String m_DeviceId;

    /**
     * Bit layout of the propagated status. Similar to the propagated status layout for system
     * resources: 0x01 - 0x04: severity 0x100: root cause 0x200: affected by a status change of another resource
     */
    protected short m_PropagatedStatus;

    /**
     * Ored acknowledge status that reflects the severity of all unacknowledged status changes. Normal
     * (0x0000), critical (0x0002), warning (0x0001), info (0x0003) or ack (0x4000).
     */
    protected short m_AckStatus;

    protected int m_TrunkId;

    /*
     * The name of the various columns in the table
     */

    public static final String PORT_ID = "PORT_ID";

    public static final String NAME = "NAME";

    public static final String NAME_FORMAT = "NAME_FORMAT";

    public static final String PORT_NUMBER = "PORT_NUMBER";

    public static final String TYPE = "TYPE";

    public static final String NODE_ID = "NODE_ID";

    public static final String DISPLAY_NAME = "DISPLAY_NAME";

    public static final String DISPLAY_ICON_TYPE = "DISPLAY_ICON_TYPE";

    /**
     * RIO loop id
     */
    public static final String RIO_LOOP_ID = "RIO_LOOP_ID";

    public static final String DETECTABLE = "DETECTABLE";

    /**
     * Operational status
     */
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    /**
     * Consolidated status
     */
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    /**
     * Timestamp of the last update of the status
     */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Network addresses of a switch, depends on the FabricType
     */
    public static final String NETWORK_ADDRESSES = "NETWORK_ADDRESSES";

    public static final String PORT_SPEED = "PORT_SPEED";

    public static final String FC_PORT_ID = "FC_PORT_ID";

    public static final String HOST_URL_BY_SUBSYSTEM = "HOST_URL_BY_SUBSYSTEM";

    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

    public static final String HBA_ID = "HBA_ID";

    /**
     * LUN for disk or tape targets
     */
    public static final String INDEX = "INDEX";

    /**
     * Enabled state
     */
    public static final String ENABLED_STATE = "ENABLED_STATE";

    /**
     * Usage restriction 0x0 Unused disabled port, no topology and no traffic data can be detected.
     * 0x1 Limited usage, traffic or internal ports. Ports may not be detectable by the device. 0xFFFF Unknown
     */
    public static final String USAGE_RESTRICTION = "USAGE_RESTRICTION";

    /**
     * OSLS: ID +TYPE+ SUBSYSTEM_NICKNAME +SUBSYSTEM_ID
     */
    public static final String DEVICE_ID = "DEVICE_ID";

    /**
     * Bit layout of the propagated status. Similar to the propagated status layout for system
     * resources: 0x01 - 0x04: severity 0x100: root cause 0x200: affected by a status change of another resource
     */
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

    /**
     * Ored acknowledge status that reflects the severity of all unacknowledged status changes. Normal
     * (0x0000), critical (0x0002), warning (0x0001), info (0x0003) or ack (0x4000).
     */
    public static final String ACK_STATUS = "ACK_STATUS";

    public static final String TRUNK_ID = "TRUNK_ID";

    /**
     * Runs once when the class loads and registers every column of the table. A column whose name
     * constant and field are added without an entry here gets null from getColumnInfo. Each data
     * type must agree with the Java type of the matching field: INTEGER goes with int, SMALLINT
     * with short, BIGINT with long, VARCHAR with String and TIMESTAMP with Timestamp.
     */
    static
    {
        ColumnInfo colInfo;

        // PORT_ID INTEGER
        colInfo = new ColumnInfo();
        // Every entry carries the table name, so its ColumnInfo can be used on its own without the
        // owning class.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        // Entries are keyed by the same constant passed to setName, so lookups use the exact
        // upper-case column name.
        m_colList.put(PORT_ID, colInfo);

        // NAME VARCHAR 
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        // NAME_FORMAT SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);

        // PORT_NUMBER VARCHAR 
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PORT_NUMBER, colInfo);

        // TYPE SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TYPE, colInfo);

        // NODE_ID INTEGER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE_ID, colInfo);

        // DISPLAY_NAME VARCHAR 
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

        // DISPLAY_ICON_TYPE SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_ICON_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DISPLAY_ICON_TYPE, colInfo);

        // RIO_LOOP_ID INTEGER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RIO_LOOP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RIO_LOOP_ID, colInfo);

        // DETECTABLE SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        // OPERATIONAL_STATUS INTEGER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        // CONSOLIDATED_STATUS SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        // UPDATE_TIMESTAMP TIMESTAMP
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        // NETWORK_ADDRESSES VARCHAR 
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NETWORK_ADDRESSES);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NETWORK_ADDRESSES, colInfo);

        // PORT_SPEED BIGINT
        colInfo = new ColumnInfo();
        // PORT_SPEED is the only BIGINT column here. It maps to the long field m_PortSpeed, which
        // keeps speeds that go past the int range.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_SPEED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_SPEED, colInfo);

        // FC_PORT_ID INTEGER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FC_PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FC_PORT_ID, colInfo);

        // HOST_URL_BY_SUBSYSTEM VARCHAR 
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_URL_BY_SUBSYSTEM);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOST_URL_BY_SUBSYSTEM, colInfo);

        // SUBSYSTEM_ID INTEGER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        // HBA_ID INTEGER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HBA_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HBA_ID, colInfo);

        // INDEX VARCHAR 
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INDEX);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(INDEX, colInfo);

        // ENABLED_STATE SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENABLED_STATE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ENABLED_STATE, colInfo);

        // USAGE_RESTRICTION SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USAGE_RESTRICTION);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(USAGE_RESTRICTION, colInfo);

        // DEVICE_ID VARCHAR 
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEVICE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DEVICE_ID, colInfo);

        // PROPAGATED_STATUS SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);

        // ACK_STATUS SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        // TRUNK_ID INTEGER
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TRUNK_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TRUNK_ID, colInfo);

    }

    /**
     * Gets the value of the PORT_ID field
     * 
     * @return the value of the PORT_ID field
     */
    public int getPortId()
    {
        return m_PortId;
    }

    /**
     * Gets the value of the NAME field
     * 
     * @return the value of the NAME field
     */
    public String getName()
    {
        return m_Name;
    }

    /**
     * Gets the value of the NAME_FORMAT field
     * 
     * @return the value of the NAME_FORMAT field
     */
    public short getNameFormat()
    {
        return m_NameFormat;
    }

    /**
     * Gets the value of the PORT_NUMBER field
     * 
     * @return the value of the PORT_NUMBER field
     */
    public String getPortNumber()
    {
        return m_PortNumber;
    }

    /**
     * Gets the value of the TYPE field
     * 
     * @return the value of the TYPE field
     */
    public short getType()
    {
        return m_Type;
    }

    /**
     * Gets the value of the NODE_ID field
     * 
     * @return the value of the NODE_ID field
     */
    public int getNodeId()
    {
        return m_NodeId;
    }

    /**
     * Gets the value of the DISPLAY_NAME field
     * 
     * @return the value of the DISPLAY_NAME field
     */
    public String getDisplayName()
    {
        return m_DisplayName;
    }

    /**
     * Gets the value of the DISPLAY_ICON_TYPE field
     * 
     * @return the value of the DISPLAY_ICON_TYPE field
     */
    public short getDisplayIconType()
    {
        return m_DisplayIconType;
    }

    /**
     * Gets the value of the RIO_LOOP_ID field, the RIO loop id
     * 
     * @return the value of the RIO_LOOP_ID field
     */
    public int getRioLoopId()
    {
        return m_RioLoopId;
    }

    /**
     * Gets the value of the DETECTABLE field
     * 
     * @return the value of the DETECTABLE field
     */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * Gets the value of the OPERATIONAL_STATUS field, the operational status
     * 
     * @return the value of the OPERATIONAL_STATUS field
     */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }

    /**
     * Gets the value of the CONSOLIDATED_STATUS field, the consolidated status
     * 
     * @return the value of the CONSOLIDATED_STATUS field
     */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    /**
     * Gets the value of the UPDATE_TIMESTAMP field, the timestamp of the last update of the status
     * 
     * @return the value of the UPDATE_TIMESTAMP field
     */
    public Timestamp getUpdateTimestamp()
    {
        // Returns the stored Timestamp reference itself, so changing it changes this record.
        return m_UpdateTimestamp;
    }

    /**
     * Gets the value of the NETWORK_ADDRESSES field. Network addresses of a switch, depends on the
     * FabricType
     * 
     * @return the value of the NETWORK_ADDRESSES field
     */
    public String getNetworkAddresses()
    {
        return m_NetworkAddresses;
    }

    /**
     * Gets the value of the PORT_SPEED field
     * 
     * @return the value of the PORT_SPEED field
     */
    public long getPortSpeed()
    {
        return m_PortSpeed;
    }

    /**
     * Gets the value of the FC_PORT_ID field
     * 
     * @return the value of the FC_PORT_ID field
     */
    public int getFcPortId()
    {
        return m_FcPortId;
    }

    /**
     * Gets the value of the HOST_URL_BY_SUBSYSTEM field
     * 
     * @return the value of the HOST_URL_BY_SUBSYSTEM field
     */
    public String getHostUrlBySubsystem()
    {
        return m_HostUrlBySubsystem;
    }

    /**
     * Gets the value of the SUBSYSTEM_ID field
     * 
     * @return the value of the SUBSYSTEM_ID field
     */
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    /**
     * Gets the value of the HBA_ID field
     * 
     * @return the value of the HBA_ID field
     */
    public int getHbaId()
    {
        return m_HbaId;
    }

    /**
     * Gets the value of the INDEX field. LUN for disk or tape targets
     * 
     * @return the value of the INDEX field
     */
    public String getIndex()
    {
        return m_Index;
    }

    /**
     * Gets the value of the ENABLED_STATE field, the enabled state
     * 
     * @return the value of the ENABLED_STATE field
     */
    public short getEnabledState()
    {
        return m_EnabledState;
    }

    /**
     * Gets the value of the USAGE_RESTRICTION field. Usage restriction 0x0 Unused disabled port, no topology
     * and no traffic data can be detected. 0x1 Limited usage, traffic or internal ports. Ports may not be detectable by
     * the device. 0xFFFF Unknown
     * 
     * @return the value of the USAGE_RESTRICTION field
     */
    public short getUsageRestriction()
    {
        return m_UsageRestriction;
    }

    /**
     * @return the value of the DEVICE_ID field
     * 
     * OSLS: ID +TYPE+ SUBSYSTEM_NICKNAME +SUBSYSTEM_ID
     */
    public String getDeviceId()
    {
        return m_DeviceId;
    }

    /**
     * Gets the value of the PROPAGATED_STATUS field. Bit layout of the propagated status. Similar to the
     * propagated status layout for system resources: 0x01 - 0x04: severity 0x100: root cause 0x200: affected by a
     * status change of another resource
     * 
     * @return the value of the PROPAGATED_STATUS field
     */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    /**
     * Gets the value of the ACK_STATUS field. Ored acknowledge status that reflects the severity of all
     * unacknowledged status changes. Normal (0x0000), critical (0x0002), warning (0x0001), info (0x0003) or ack
     * (0x4000).
     * 
     * @return the value of the ACK_STATUS field
     */
    public short getAckStatus()
    {
        return m_AckStatus;
    }

/**
     * Gets the value of the TRUNK_ID field 
     * 
     * @return the value of the TRUNK_ID field
     */
    public int getTrunkId()
    {
        return m_TrunkId;
    }
    
    /**
     * Sets the value of the PORT_ID field
     * 
     * @param PortId the PORT_ID 
     */
    public void setPortId(int PortId)
    {
        // The setters store whatever value they are given. They do no range check, and they do not
        // copy a mutable Timestamp.
        this.m_PortId = PortId;
    }

    /**
     * Sets the value of the NAME field
     * 
     * @param Name the NAME 
     */
    public void setName(String Name)
    {
        this.m_Name = Name;
    }

    /**
     * Sets the value of the NAME_FORMAT field
     * 
     * @param NameFormat the NAME_FORMAT 
     */
    public void setNameFormat(short NameFormat)
    {
        this.m_NameFormat = NameFormat;
    }

    /**
     * Sets the value of the PORT_NUMBER field
     * 
     * @param PortNumber the PORT_NUMBER 
     */
    public void setPortNumber(String PortNumber)
    {
        this.m_PortNumber = PortNumber;
    }

    /**
     * Sets the value of the TYPE field
     * 
     * @param Type the TYPE 
     */
    public void setType(short Type)
    {
        this.m_Type = Type;
    }

    /**
     * Sets the value of the NODE_ID field
     * 
     * @param NodeId the NODE_ID 
     */
    public void setNodeId(int NodeId)
    {
        this.m_NodeId = NodeId;
    }

    /**
     * Sets the value of the DISPLAY_NAME field
     * 
     * @param DisplayName the DISPLAY_NAME 
     */
    public void setDisplayName(String DisplayName)
    {
        this.m_DisplayName = DisplayName;
    }

    /**
     * Sets the value of the DISPLAY_ICON_TYPE field
     * 
     * @param DisplayIconType the DISPLAY_ICON_TYPE 
     */
    public void setDisplayIconType(short DisplayIconType)
    {
        this.m_DisplayIconType = DisplayIconType;
    }

    /**
     * Sets the value of the RIO_LOOP_ID field, the RIO loop id
     * 
     * @param RioLoopId the RIO_LOOP_ID 
     */
    public void setRioLoopId(int RioLoopId)
    {
        this.m_RioLoopId = RioLoopId;
    }

    /**
     * Sets the value of the DETECTABLE field
     * 
     * @param Detectable the DETECTABLE 
     */
    public void setDetectable(short Detectable)
    {
        this.m_Detectable = Detectable;
    }

    /**
     * Sets the value of the OPERATIONAL_STATUS field, the operational status
     * 
     * @param OperationalStatus the OPERATIONAL_STATUS 
     */
    public void setOperationalStatus(int OperationalStatus)
    {
        this.m_OperationalStatus = OperationalStatus;
    }

    /**
     * Sets the value of the CONSOLIDATED_STATUS field, the consolidated status
     * 
     * @param ConsolidatedStatus the CONSOLIDATED_STATUS 
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }

    /**
     * Sets the value of the UPDATE_TIMESTAMP field, the timestamp of the last update of the status
     * 
     * @param UpdateTimestamp the UPDATE_TIMESTAMP 
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // The Timestamp reference is stored as given, so changing the caller's object later also
        // changes this field.
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Sets the value of the NETWORK_ADDRESSES field
     * Network addresses of a switch, depends on the FabricType
     * 
     * @param NetworkAddresses the NETWORK_ADDRESSES 
     */
    public void setNetworkAddresses(String NetworkAddresses)
    {
        this.m_NetworkAddresses = NetworkAddresses;
    }

    /**
     * Sets the value of the PORT_SPEED field
     * 
     * @param PortSpeed the PORT_SPEED 
     */
    public void setPortSpeed(long PortSpeed)
    {
        this.m_PortSpeed = PortSpeed;
    }

    /**
     * Sets the value of the FC_PORT_ID field
     * 
     * @param FcPortId the FC_PORT_ID 
     */
    public void setFcPortId(int FcPortId)
    {
        this.m_FcPortId = FcPortId;
    }

    /**
     * Sets the value of the HOST_URL_BY_SUBSYSTEM field
     * 
     * @param HostUrlBySubsystem the HOST_URL_BY_SUBSYSTEM 
     */
    public void setHostUrlBySubsystem(String HostUrlBySubsystem)
    {
        this.m_HostUrlBySubsystem = HostUrlBySubsystem;
    }

    /**
     * Sets the value of the SUBSYSTEM_ID field
     * 
     * @param SubsystemId the SUBSYSTEM_ID 
     */
    public void setSubsystemId(int SubsystemId)
    {
        this.m_SubsystemId = SubsystemId;
    }

    /**
     * Sets the value of the HBA_ID field
     * 
     * @param HbaId the HBA_ID 
     */
    public void setHbaId(int HbaId)
    {
        this.m_HbaId = HbaId;
    }

    /**
     * Sets the value of the INDEX field
     * LUN for disk or tape targets
     * 
     * @param Index the INDEX 
     */
    public void setIndex(String Index)
    {
        this.m_Index = Index;
    }

    /**
     * Sets the value of the ENABLED_STATE field, the enabled state
     * 
     * @param EnabledState the ENABLED_STATE 
     */
    public void setEnabledState(short EnabledState)
    {
        this.m_EnabledState = EnabledState;
    }

    /**
     * Sets the value of the USAGE_RESTRICTION field
     * Usage restriction 0x0 Unused disabled port, no topology and no traffic data can be detected. 0x1
     * Limited usage, traffic or internal ports. Ports may not be detectable by the device. 0xFFFF Unknown
     * 
     * @param UsageRestriction the USAGE_RESTRICTION 
     */
    public void setUsageRestriction(short UsageRestriction)
    {
        this.m_UsageRestriction = UsageRestriction;
    }

    /**
     * Sets the value of the DEVICE_ID field
     * OSLS: ID +TYPE+ SUBSYSTEM_NICKNAME +SUBSYSTEM_ID
     * 
     * @param DeviceId the DEVICE_ID 
     */
    public void setDeviceId(String DeviceId)
    {
        this.m_DeviceId = DeviceId;
    }

    /**
     * Sets the value of the PROPAGATED_STATUS field
     * Bit layout of the propagated status. Similar to the propagated status layout for system
     * resources: 0x01 - 0x04: severity 0x100: root cause 0x200: affected by a status change of another resource
     * 
     * @param PropagatedStatus the PROPAGATED_STATUS 
     */
    public void setPropagatedStatus(short PropagatedStatus)
    {
        this.m_PropagatedStatus = PropagatedStatus;
    }

    /**
     * Sets the value of the ACK_STATUS field
     * Ored acknowledge status that reflects the severity of all unacknowledged status changes. Normal
     * (0x0000), critical (0x0002), warning (0x0001), info (0x0003) or ack (0x4000).
     * 
     * @param AckStatus the ACK_STATUS 
     */
    public void setAckStatus(short AckStatus)
    {
        this.m_AckStatus = AckStatus;
    }

 /**
     * Sets the value of the TRUNK_ID field
     * 
     * @param TrunkId the TRUNK_ID 
     */
    public void setTrunkId(int TrunkId)
    {
        this.m_TrunkId = TrunkId;
    }
    
    
    /**
     * Writes one line per column in the order of the column constants, each as NAME, a colon, two
     * tabs, the value, then a newline. A null string or timestamp is written as the text "null". A
     * cleared numeric field shows its sentinel, for example -2147483648 for PORT_ID.
     */
    public String toString()
    {
        // StringBuffer is synchronized, but the buffer stays local to this call, so nothing else
        // shares it.
        StringBuffer output = new StringBuffer();

        output.append("PORT_ID:\t\t");
        output.append(getPortId());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("NAME_FORMAT:\t\t");
        output.append(getNameFormat());
        output.append("\n");
        output.append("PORT_NUMBER:\t\t");
        output.append(getPortNumber());
        output.append("\n");
        output.append("TYPE:\t\t");
        output.append(getType());
        output.append("\n");
        output.append("NODE_ID:\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append("DISPLAY_ICON_TYPE:\t\t");
        output.append(getDisplayIconType());
        output.append("\n");
        output.append("RIO_LOOP_ID:\t\t");
        output.append(getRioLoopId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("NETWORK_ADDRESSES:\t\t");
        output.append(getNetworkAddresses());
        output.append("\n");
        output.append("PORT_SPEED:\t\t");
        output.append(getPortSpeed());
        output.append("\n");
        output.append("FC_PORT_ID:\t\t");
        output.append(getFcPortId());
        output.append("\n");
        output.append("HOST_URL_BY_SUBSYSTEM:\t\t");
        output.append(getHostUrlBySubsystem());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("HBA_ID:\t\t");
        output.append(getHbaId());
        output.append("\n");
        output.append("INDEX:\t\t");
        output.append(getIndex());
        output.append("\n");
        output.append("ENABLED_STATE:\t\t");
        output.append(getEnabledState());
        output.append("\n");
        output.append("USAGE_RESTRICTION:\t\t");
        output.append(getUsageRestriction());
        output.append("\n");
        output.append("DEVICE_ID:\t\t");
        output.append(getDeviceId());
        output.append("\n");
        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");
        output.append("TRUNK_ID:\t\t");
        output.append(getTrunkId());
        output.append("\n");

        // The result always ends with a newline, after the TRUNK_ID line.
        return output.toString();
    }

    /**
     * Clear all the values from the table fields
     */
    public void clear()
    {
        // Each field is reset to a sentinel, not to zero or null, so a cleared value cannot be
        // mistaken for a real one. Numeric fields take the lowest value of their Java type and
        // strings and timestamps take the DBConstants invalid values. A field left untouched after
        // clear() still holds its sentinel, and code that reads it must test for that value and
        // not for zero.
        m_PortId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        // -32768 is Short.MIN_VALUE, the same lowest-value sentinel the int and long fields use. A
        // stored SMALLINT of -32768 would read the same as a cleared field.
        m_NameFormat = -32768;
        m_PortNumber = DBConstants.INVALID_STRING_VALUE;
        m_Type = -32768;
        m_NodeId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_DisplayIconType = -32768;
        m_RioLoopId = Integer.MIN_VALUE;
        m_Detectable = -32768;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = -32768;
        // The timestamp sentinel comes from DBConstants, so this field is never null right after
        // clear().
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_NetworkAddresses = DBConstants.INVALID_STRING_VALUE;
        // PORT_SPEED is a BIGINT column held in a long, so its sentinel is Long.MIN_VALUE and not
        // Integer.MIN_VALUE.
        m_PortSpeed = Long.MIN_VALUE;
        m_FcPortId = Integer.MIN_VALUE;
        m_HostUrlBySubsystem = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_HbaId = Integer.MIN_VALUE;
        m_Index = DBConstants.INVALID_STRING_VALUE;
        m_EnabledState = -32768;
        m_UsageRestriction = -32768;
        m_DeviceId = DBConstants.INVALID_STRING_VALUE;
        m_PropagatedStatus = -32768;
        m_AckStatus = -32768;
        m_TrunkId = Integer.MIN_VALUE;
    }

    /**
     * Gets the name of the table corresponding to this Table object
     * 
     * @return The name of the table
     */
    public static String getTablename()
    {
        // This is a static method and returns only this class's table name, whichever subclass it
        // is called through.
        return TABLE_NM;
    }

    /**
     * Gets the ColumnInfo object associated with the given column name
     * 
     * @param colName The column name
     * @return The ColumnInfo object associated with the given column name
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for any name that was never registered in the static block. Because the map
        // is a Hashtable, a null colName throws NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Gets a clone of the list of columns in this object's table as a Hashtable
     * The list is indexed by the column name.
     * 
     * @return The list of columns in this object's table
     */
    public static Hashtable getColumns()
    {
        // Hands back a shallow clone, so callers can add or remove entries without changing the
        // shared map. The ColumnInfo objects themselves are not copied, so changing one through
        // the clone also changes it for every other user of the class.
        return (Hashtable) m_colList.clone();
    }

}
