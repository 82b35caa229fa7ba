package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * T_RES_IP_PORT table definition.
 *
 */

public abstract class TResIpPortTable extends DBTable
{
	/**
	 * This name is stamped into every ColumnInfo built below and is what getTablename returns, so
	 * renaming it changes both.
	 */
	protected static final String TABLE_NM = "T_RES_IP_PORT";

	/**
	 * This map is static and shared by every instance and subclass. It maps each column-name
	 * constant to its definition and is filled once, when the class is initialised. Hashtable
	 * rejects null keys and values, so every key put here must be non-null.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	// This part defines each object.
    protected int m_PortId;
    /**
     * Each field's Java type follows the SQL type registered for its column below: INTEGER to int,
     * SMALLINT to short, BIGINT to long, VARCHAR to String, and TIMESTAMP to Timestamp. Change the
     * two together or reads and writes will no longer line up.
     */
    protected int m_PortIdDevice;
    protected int m_NodeId;
    protected int m_NodeIdDevice;
    protected int m_SubsystemId;
    protected short m_AckStatus;
    protected String m_IscsiIqnName;
    protected String m_DisplayName;
    protected String m_IpAddress;
    protected String m_Mask;
    protected String m_Gateway;
    protected String m_Mac;
    protected short m_Duplex;
    protected short m_ConsolidatedStatus;
    protected Timestamp m_UpdateTimestamp;
    /**
     * This is long because its column is registered as BIGINT. An int could not hold values above
     * 2147483647.
     */
    protected long m_PortSpeed;
    protected short m_Failover;
    protected int m_Mtu;
    protected String m_Vlan;
    protected short m_HostingDeviceType;
    protected short m_RemoteCopyRelationshipStatus;
    protected short m_PortHostAttachState;
    protected short m_PortStorageAttachState;
    protected short m_ManagementPortState;
    protected short m_PortState;
    protected short m_LinkState;
    protected short m_MgmtPortPosition;
    protected String m_MgmtPortIpaddress;
    protected String m_MgmtPortMask;
    protected String m_MgmtPortGateway;


	// List of table column names

    public static final String PORT_ID = "PORT_ID";
    /**
     * Each constant is both the SQL column name and the key into m_colList. Renaming one changes
     * the lookup key and the label printed by toString.
     */
    public static final String PORT_ID_DEVICE = "PORT_ID_DEVICE";
    public static final String NODE_ID = "NODE_ID";
    public static final String NODE_ID_DEVICE = "NODE_ID_DEVICE";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String ISCSI_IQN_NAME = "ISCSI_IQN_NAME";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String MASK = "MASK";
    public static final String GATEWAY = "GATEWAY";
    public static final String MAC = "MAC";
    public static final String DUPLEX = "DUPLEX";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String PORT_SPEED = "PORT_SPEED";
    public static final String FAILOVER = "FAILOVER";
    public static final String MTU = "MTU";
    public static final String VLAN = "VLAN";
    public static final String HOSTING_DEVICE_TYPE = "HOSTING_DEVICE_TYPE";
    public static final String REMOTE_COPY_RELATIONSHIP_STATUS = "REMOTE_COPY_RELATIONSHIP_STATUS";
    public static final String PORT_HOST_ATTACH_STATE = "PORT_HOST_ATTACH_STATE";
    public static final String PORT_STORAGE_ATTACH_STATE = "PORT_STORAGE_ATTACH_STATE";
    public static final String MANAGEMENT_PORT_STATE = "MANAGEMENT_PORT_STATE";
    public static final String PORT_STATE = "PORT_STATE";
    public static final String LINK_STATE = "LINK_STATE";
    public static final String MGMT_PORT_POSITION = "MGMT_PORT_POSITION";
    public static final String MGMT_PORT_IPADDRESS = "MGMT_PORT_IPADDRESS";
    public static final String MGMT_PORT_MASK = "MGMT_PORT_MASK";
    public static final String MGMT_PORT_GATEWAY = "MGMT_PORT_GATEWAY";

    /**
     * This block builds one definition per column before any static method can run, so
     * getColumnInfo and getColumns always see the full set of thirty columns.
     */
    static
    {
       	// Each column gets its own ColumnInfo. If one object were reused and re-set, every key
       	// would point at the same instance and end up carrying the last column's name and type.
       	ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_ID);
		colInfo.setDataType(Types.INTEGER);
		// The map key and the name set on the ColumnInfo are always the same constant. Putting an
		// existing key again would silently replace the earlier definition.
		m_colList.put(PORT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_ID_DEVICE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORT_ID_DEVICE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NODE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID_DEVICE);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NODE_ID_DEVICE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ISCSI_IQN_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ISCSI_IQN_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IP_ADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(IP_ADDRESS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MASK);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MASK, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GATEWAY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(GATEWAY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAC);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MAC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DUPLEX);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DUPLEX, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		// This is the only TIMESTAMP column. clear gives it DBConstants.INVALID_TIMESTAMP_VALUE
		// rather than a numeric minimum.
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_SPEED);
		colInfo.setDataType(Types.BIGINT);
		// This is the only BIGINT column and pairs with the long field m_PortSpeed.
		m_colList.put(PORT_SPEED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FAILOVER);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(FAILOVER, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MTU);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MTU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VLAN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VLAN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOSTING_DEVICE_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(HOSTING_DEVICE_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REMOTE_COPY_RELATIONSHIP_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(REMOTE_COPY_RELATIONSHIP_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_HOST_ATTACH_STATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PORT_HOST_ATTACH_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_STORAGE_ATTACH_STATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PORT_STORAGE_ATTACH_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANAGEMENT_PORT_STATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MANAGEMENT_PORT_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORT_STATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PORT_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_STATE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LINK_STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_PORT_POSITION);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MGMT_PORT_POSITION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_PORT_IPADDRESS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_PORT_IPADDRESS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_PORT_MASK);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_PORT_MASK, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MGMT_PORT_GATEWAY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MGMT_PORT_GATEWAY, colInfo);

    }

   // Generic getters for each of the fields within this class

    /**
     * Get the PortId field value
     */
    public int getPortId()
	{
		// Before clear runs, numeric fields hold Java's default of 0 and String and Timestamp
		// fields hold null. After clear they hold the invalid markers, so a getter can return
		// either, depending on whether clear was called.
		return m_PortId;
	}

    /**
     * Get the PortIdDevice field value
     */
    public int getPortIdDevice()
	{
		return m_PortIdDevice;
	}

    /**
     * Get the NodeId field value
     */
    public int getNodeId()
	{
		return m_NodeId;
	}

    /**
     * Get the NodeIdDevice field value
     */
    public int getNodeIdDevice()
	{
		return m_NodeIdDevice;
	}

    /**
     * Get the SubsystemId field value
     */
    public int getSubsystemId()
	{
		return m_SubsystemId;
	}

    /**
     * Get the AckStatus field value
     */
    public short getAckStatus()
	{
		return m_AckStatus;
	}

    /**
     * Get the IscsiIqnName field value
     */
    public String getIscsiIqnName()
	{
		return m_IscsiIqnName;
	}

    /**
     * Get the DisplayName field value
     */
    public String getDisplayName()
	{
		return m_DisplayName;
	}

    /**
     * Get the IpAddress field value
     */
    public String getIpAddress()
	{
		return m_IpAddress;
	}

    /**
     * Get the Mask field value
     */
    public String getMask()
	{
		return m_Mask;
	}

    /**
     * Get the Gateway field value
     */
    public String getGateway()
	{
		return m_Gateway;
	}

    /**
     * Get the Mac field value
     */
    public String getMac()
	{
		return m_Mac;
	}

    /**
     * Get the Duplex field value
     */
    public short getDuplex()
	{
		return m_Duplex;
	}

    /**
     * Get the ConsolidatedStatus field value
     */
    public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}

    /**
     * Get the UpdateTimestamp field value
     */
    public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

    /**
     * Get the PortSpeed field value
     */
    public long getPortSpeed()
	{
		return m_PortSpeed;
	}

    /**
     * Get the Failover field value
     */
    public short getFailover()
	{
		return m_Failover;
	}

    /**
     * Get the Mtu field value
     */
    public int getMtu()
	{
		return m_Mtu;
	}

    /**
     * Get the Vlan field value
     */
    public String getVlan()
	{
		return m_Vlan;
	}

    /**
     * Get the HostingDeviceType field value
     */
    public short getHostingDeviceType()
	{
		return m_HostingDeviceType;
	}

    /**
     * Get the RemoteCopyRelationshipStatus field value
     */
    public short getRemoteCopyRelationshipStatus()
	{
		return m_RemoteCopyRelationshipStatus;
	}

    /**
     * Get the PortHostAttachState field value
     */
    public short getPortHostAttachState()
	{
		return m_PortHostAttachState;
	}

    /**
     * Get the PortStorageAttachState field value
     */
    public short getPortStorageAttachState()
	{
		return m_PortStorageAttachState;
	}

    /**
     * Get the ManagementPortState field value
     */
    public short getManagementPortState()
	{
		return m_ManagementPortState;
	}

    /**
     * Get the PortState field value
     */
    public short getPortState()
	{
		return m_PortState;
	}

    /**
     * Get the LinkState field value
     */
    public short getLinkState()
	{
		return m_LinkState;
	}

    /**
     * Get the MgmtPortPosition field value
     */
    public short getMgmtPortPosition()
	{
		return m_MgmtPortPosition;
	}

    /**
     * Get the MgmtPortIpaddress field value
     */
    public String getMgmtPortIpaddress()
	{
		return m_MgmtPortIpaddress;
	}

    /**
     * Get the MgmtPortMask field value
     */
    public String getMgmtPortMask()
	{
		return m_MgmtPortMask;
	}

    /**
     * Get the MgmtPortGateway field value
     */
    public String getMgmtPortGateway()
	{
		return m_MgmtPortGateway;
	}


   // Generic setters for each of the fields within this class

    /**
     * Set the PortId field value
     *
     * @param PortId the value to set
     */
    public void setPortId(int PortId)
	{
		this.m_PortId = PortId;
	}

    /**
     * Set the PortIdDevice field value
     *
     * @param PortIdDevice the value to set
     */
    public void setPortIdDevice(int PortIdDevice)
	{
		this.m_PortIdDevice = PortIdDevice;
	}

    /**
     * Set the NodeId field value
     *
     * @param NodeId the value to set
     */
    public void setNodeId(int NodeId)
	{
		this.m_NodeId = NodeId;
	}

    /**
     * Set the NodeIdDevice field value
     *
     * @param NodeIdDevice the value to set
     */
    public void setNodeIdDevice(int NodeIdDevice)
	{
		this.m_NodeIdDevice = NodeIdDevice;
	}

    /**
     * Set the SubsystemId field value
     *
     * @param SubsystemId the value to set
     */
    public void setSubsystemId(int SubsystemId)
	{
		this.m_SubsystemId = SubsystemId;
	}

    /**
     * Set the AckStatus field value
     *
     * @param AckStatus the value to set
     */
    public void setAckStatus(short AckStatus)
	{
		this.m_AckStatus = AckStatus;
	}

    /**
     * Set the IscsiIqnName field value
     *
     * @param IscsiIqnName the value to set
     */
    public void setIscsiIqnName(String IscsiIqnName)
	{
		this.m_IscsiIqnName = IscsiIqnName;
	}

    /**
     * Set the DisplayName field value
     *
     * @param DisplayName the value to set
     */
    public void setDisplayName(String DisplayName)
	{
		this.m_DisplayName = DisplayName;
	}

    /**
     * Set the IpAddress field value
     *
     * @param IpAddress the value to set
     */
    public void setIpAddress(String IpAddress)
	{
		this.m_IpAddress = IpAddress;
	}

    /**
     * Set the Mask field value
     *
     * @param Mask the value to set
     */
    public void setMask(String Mask)
	{
		this.m_Mask = Mask;
	}

    /**
     * Set the Gateway field value
     *
     * @param Gateway the value to set
     */
    public void setGateway(String Gateway)
	{
		this.m_Gateway = Gateway;
	}

    /**
     * Set the Mac field value
     *
     * @param Mac the value to set
     */
    public void setMac(String Mac)
	{
		this.m_Mac = Mac;
	}

    /**
     * Set the Duplex field value
     *
     * @param Duplex the value to set
     */
    public void setDuplex(short Duplex)
	{
		this.m_Duplex = Duplex;
	}

    /**
     * Set the ConsolidatedStatus field value
     *
     * @param ConsolidatedStatus the value to set
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}

    /**
     * Set the UpdateTimestamp field value
     *
     * @param UpdateTimestamp the value to set
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

    /**
     * Set the PortSpeed field value
     *
     * @param PortSpeed the value to set
     */
    public void setPortSpeed(long PortSpeed)
	{
		this.m_PortSpeed = PortSpeed;
	}

    /**
     * Set the Failover field value
     *
     * @param Failover the value to set
     */
    public void setFailover(short Failover)
	{
		this.m_Failover = Failover;
	}

    /**
     * Set the Mtu field value
     *
     * @param Mtu the value to set
     */
    public void setMtu(int Mtu)
	{
		this.m_Mtu = Mtu;
	}

    /**
     * Set the Vlan field value
     *
     * @param Vlan the value to set
     */
    public void setVlan(String Vlan)
	{
		this.m_Vlan = Vlan;
	}

    /**
     * Set the HostingDeviceType field value
     *
     * @param HostingDeviceType the value to set
     */
    public void setHostingDeviceType(short HostingDeviceType)
	{
		this.m_HostingDeviceType = HostingDeviceType;
	}

    /**
     * Set the RemoteCopyRelationshipStatus field value
     *
     * @param RemoteCopyRelationshipStatus the value to set
     */
    public void setRemoteCopyRelationshipStatus(short RemoteCopyRelationshipStatus)
	{
		this.m_RemoteCopyRelationshipStatus = RemoteCopyRelationshipStatus;
	}

    /**
     * Set the PortHostAttachState field value
     *
     * @param PortHostAttachState the value to set
     */
    public void setPortHostAttachState(short PortHostAttachState)
	{
		this.m_PortHostAttachState = PortHostAttachState;
	}

    /**
     * Set the PortStorageAttachState field value
     *
     * @param PortStorageAttachState the value to set
     */
    public void setPortStorageAttachState(short PortStorageAttachState)
	{
		this.m_PortStorageAttachState = PortStorageAttachState;
	}

    /**
     * Set the ManagementPortState field value
     *
     * @param ManagementPortState the value to set
     */
    public void setManagementPortState(short ManagementPortState)
	{
		this.m_ManagementPortState = ManagementPortState;
	}

    /**
     * Set the PortState field value
     *
     * @param PortState the value to set
     */
    public void setPortState(short PortState)
	{
		this.m_PortState = PortState;
	}

    /**
     * Set the LinkState field value
     *
     * @param LinkState the value to set
     */
    public void setLinkState(short LinkState)
	{
		this.m_LinkState = LinkState;
	}

    /**
     * Set the MgmtPortPosition field value
     *
     * @param MgmtPortPosition the value to set
     */
    public void setMgmtPortPosition(short MgmtPortPosition)
	{
		this.m_MgmtPortPosition = MgmtPortPosition;
	}

    /**
     * Set the MgmtPortIpaddress field value
     *
     * @param MgmtPortIpaddress the value to set
     */
    public void setMgmtPortIpaddress(String MgmtPortIpaddress)
	{
		this.m_MgmtPortIpaddress = MgmtPortIpaddress;
	}

    /**
     * Set the MgmtPortMask field value
     *
     * @param MgmtPortMask the value to set
     */
    public void setMgmtPortMask(String MgmtPortMask)
	{
		this.m_MgmtPortMask = MgmtPortMask;
	}

    /**
     * Set the MgmtPortGateway field value
     *
     * @param MgmtPortGateway the value to set
     */
    public void setMgmtPortGateway(String MgmtPortGateway)
	{
		this.m_MgmtPortGateway = MgmtPortGateway;
	}


	/**
	 * Gets a string representation of this class.
	 *
	 * @return			A string representation.
	 */
	@Override
	public String toString()
	{
		// Output all of this object's variables.

		StringBuffer output = new StringBuffer();

		// Each field becomes one line of the form NAME, colon, two tabs, value, newline. For
		// example, a port id of 5 yields "PORT_ID:\t\t5\n". Lines follow the field declaration
		// order.
		output.append(PORT_ID + ":\t\t");
		output.append(getPortId());
		output.append("\n");
		output.append(PORT_ID_DEVICE + ":\t\t");
		output.append(getPortIdDevice());
		output.append("\n");
		output.append(NODE_ID + ":\t\t");
		output.append(getNodeId());
		output.append("\n");
		output.append(NODE_ID_DEVICE + ":\t\t");
		output.append(getNodeIdDevice());
		output.append("\n");
		output.append(SUBSYSTEM_ID + ":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append(ACK_STATUS + ":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append(ISCSI_IQN_NAME + ":\t\t");
		// StringBuffer.append prints a null String as the text "null", so an unset reference field
		// shows as null rather than throwing.
		output.append(getIscsiIqnName());
		output.append("\n");
		output.append(DISPLAY_NAME + ":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(IP_ADDRESS + ":\t\t");
		output.append(getIpAddress());
		output.append("\n");
		output.append(MASK + ":\t\t");
		output.append(getMask());
		output.append("\n");
		output.append(GATEWAY + ":\t\t");
		output.append(getGateway());
		output.append("\n");
		output.append(MAC + ":\t\t");
		output.append(getMac());
		output.append("\n");
		output.append(DUPLEX + ":\t\t");
		output.append(getDuplex());
		output.append("\n");
		output.append(CONSOLIDATED_STATUS + ":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		// A null timestamp is printed as "null". Otherwise this uses Timestamp.toString.
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(PORT_SPEED + ":\t\t");
		output.append(getPortSpeed());
		output.append("\n");
		output.append(FAILOVER + ":\t\t");
		output.append(getFailover());
		output.append("\n");
		output.append(MTU + ":\t\t");
		output.append(getMtu());
		output.append("\n");
		output.append(VLAN + ":\t\t");
		output.append(getVlan());
		output.append("\n");
		output.append(HOSTING_DEVICE_TYPE + ":\t\t");
		output.append(getHostingDeviceType());
		output.append("\n");
		output.append(REMOTE_COPY_RELATIONSHIP_STATUS + ":\t\t");
		output.append(getRemoteCopyRelationshipStatus());
		output.append("\n");
		output.append(PORT_HOST_ATTACH_STATE + ":\t\t");
		output.append(getPortHostAttachState());
		output.append("\n");
		output.append(PORT_STORAGE_ATTACH_STATE + ":\t\t");
		output.append(getPortStorageAttachState());
		output.append("\n");
		output.append(MANAGEMENT_PORT_STATE + ":\t\t");
		output.append(getManagementPortState());
		output.append("\n");
		output.append(PORT_STATE + ":\t\t");
		output.append(getPortState());
		output.append("\n");
		output.append(LINK_STATE + ":\t\t");
		output.append(getLinkState());
		output.append("\n");
		output.append(MGMT_PORT_POSITION + ":\t\t");
		output.append(getMgmtPortPosition());
		output.append("\n");
		output.append(MGMT_PORT_IPADDRESS + ":\t\t");
		output.append(getMgmtPortIpaddress());
		output.append("\n");
		output.append(MGMT_PORT_MASK + ":\t\t");
		output.append(getMgmtPortMask());
		output.append("\n");
		output.append(MGMT_PORT_GATEWAY + ":\t\t");
		output.append(getMgmtPortGateway());
		output.append("\n");

		// After clear, the output shows the raw markers, such as -2147483648 for int fields and
		// -32768 for short fields, rather than empty values.
		return output.toString();
	}

	

	/**
	 * Sets instance data to their invalid states.
	 */
	public void clear()
   	{
		// Each numeric field is set to the minimum of its own type, so the marker matches the
		// width. Int fields use -2147483648, short fields -32768, and the long field
		// -9223372036854775808. Code testing for an invalid value must compare against the same
		// type's MIN_VALUE.
		m_PortId = Integer.MIN_VALUE;
		m_PortIdDevice = Integer.MIN_VALUE;
		m_NodeId = Integer.MIN_VALUE;
		m_NodeIdDevice = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		// All String fields share the single marker DBConstants.INVALID_STRING_VALUE, so an
		// invalid test should compare against that constant rather than null.
		m_IscsiIqnName = DBConstants.INVALID_STRING_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_IpAddress = DBConstants.INVALID_STRING_VALUE;
		m_Mask = DBConstants.INVALID_STRING_VALUE;
		m_Gateway = DBConstants.INVALID_STRING_VALUE;
		m_Mac = DBConstants.INVALID_STRING_VALUE;
		m_Duplex = Short.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		// The timestamp takes its own marker constant, not a string or numeric minimum.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_PortSpeed = Long.MIN_VALUE;
		m_Failover = Short.MIN_VALUE;
		m_Mtu = Integer.MIN_VALUE;
		m_Vlan = DBConstants.INVALID_STRING_VALUE;
		m_HostingDeviceType = Short.MIN_VALUE;
		m_RemoteCopyRelationshipStatus = Short.MIN_VALUE;
		m_PortHostAttachState = Short.MIN_VALUE;
		m_PortStorageAttachState = Short.MIN_VALUE;
		m_ManagementPortState = Short.MIN_VALUE;
		m_PortState = Short.MIN_VALUE;
		m_LinkState = Short.MIN_VALUE;
		m_MgmtPortPosition = Short.MIN_VALUE;
		m_MgmtPortIpaddress = DBConstants.INVALID_STRING_VALUE;
		m_MgmtPortMask = DBConstants.INVALID_STRING_VALUE;
		m_MgmtPortGateway = DBConstants.INVALID_STRING_VALUE;

	}

   	/**
	* Gets the table name
	*
	* @return Table name
	*/
    public static String getTablename()
	{
		// This is static, so it can be called without an instance and returns the same name for
		// every subclass.
		return TABLE_NM;
	}
	

  	/**
	* get a copy of an existing column definition
	*
	* @param  colName	the column name
	* @return a clone of the ColumnInfo, or null if the column is unknown
	*/
    public static ColumnInfo getColumnInfo(String colName)
	{
		// Hashtable.get throws NullPointerException on a null key, so colName must not be null. A
		// name that is not one of the constants above returns null.
		ColumnInfo columnInfo = m_colList.get(colName);
        // A clone is handed out so that a caller changing the returned definition does not alter
        // the shared entry in m_colList that every other caller sees.
        return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

  	/**
	* get a clone of the current list
	*
	* @return the Hashtable containing all columns in this table
	*/
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Hashtable.clone copies only the table, not its values. Adding or removing keys in the
		// result leaves m_colList intact, but the ColumnInfo objects are the same instances that
		// getColumnInfo clones from. Changing one through this map changes the stored definition
		// for all callers. The cast is unchecked because clone returns Object.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}

}
