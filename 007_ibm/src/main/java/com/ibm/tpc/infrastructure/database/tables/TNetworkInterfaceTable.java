/*
 * Describes the T_NETWORK_INTERFACE database table as an abstract row object. A static map, built
 * once when the class loads, gives each column's table, name and SQL type, while instance fields
 * hold one row's values with a getter and a setter per column. Static callers can ask for one
 * column's metadata by name, or for the table name, without an instance. Subclasses supply the
 * concrete rows; clear() resets every field to a sentinel value and toString() prints each column
 * as a labelled line. Adding a column needs a constant, a field, a map entry, accessors and lines
 * in both clear() and toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * T_NETWORK_INTERFACE table
 */
public abstract class TNetworkInterfaceTable extends DBTable
{
    /**
     * Protected, so subclasses read it directly, and getTablename() exposes it publicly; the
     * static block below puts it into every column entry.
     */
    protected static final String TABLE_NM = "T_NETWORK_INTERFACE";
    /**
     * Maps column name to metadata, with one entry for each of the 26 column constants, written
     * only by the static block. It is private and handed out only as copies: getColumnInfo clones
     * single entries and getColumns clones the map.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<>();

    /**
     * One row's values, one field per column; each Java type follows the SQL type registered
     * below: int for INTEGER, short for SMALLINT, String for VARCHAR and Timestamp for TIMESTAMP.
     * Until a setter or clear() runs, numbers hold 0 and references hold null, which differ from
     * the sentinels clear() writes.
     */
    protected int m_Id;
    protected String m_UpdateId;
    protected short m_ConsolidatedStatus;
    protected short m_AckStatus;
    protected String m_Name;
    protected int m_StorageSystemId;
    protected String m_StorageSystemName;
    protected short m_OsType;
    protected int m_StorageVirtualMachineId;
    protected String m_StorageVirtualMachineName;
    protected int m_CurrentPortId;
    protected String m_CurrentPortName;
    protected short m_CurrentPortType;
    protected int m_CurrentNodeId;
    protected String m_CurrentNodeName;
    protected int m_HomePortId;
    protected String m_HomePortName;
    protected short m_HomePortType;
    protected int m_HomeNodeId;
    protected String m_HomeNodeName;
    protected String m_NetworkAddress;
    protected short m_DataProtocolAccess;
    protected short m_Role;
    protected String m_Ipspace;
    protected String m_Subnet;
    protected Timestamp m_UpdateTimestamp;

    /**
     * Column names, used both as the keys of m_colList and as the names stored in each ColumnInfo,
     * so a lookup with one of these constants finds its entry. The labels in toString() are
     * separate literals with the same text.
     */
    public static final String ID = "ID";
    public static final String UPDATE_ID = "UPDATE_ID";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String NAME = "NAME";
    public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
    public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
    public static final String OS_TYPE = "OS_TYPE";
    public static final String STORAGE_VIRTUAL_MACHINE_ID = "STORAGE_VIRTUAL_MACHINE_ID";
    public static final String STORAGE_VIRTUAL_MACHINE_NAME = "STORAGE_VIRTUAL_MACHINE_NAME";
    public static final String CURRENT_PORT_ID = "CURRENT_PORT_ID";
    public static final String CURRENT_PORT_NAME = "CURRENT_PORT_NAME";
    public static final String CURRENT_PORT_TYPE = "CURRENT_PORT_TYPE";
    public static final String CURRENT_NODE_ID = "CURRENT_NODE_ID";
    public static final String CURRENT_NODE_NAME = "CURRENT_NODE_NAME";
    public static final String HOME_PORT_ID = "HOME_PORT_ID";
    public static final String HOME_PORT_NAME = "HOME_PORT_NAME";
    public static final String HOME_PORT_TYPE = "HOME_PORT_TYPE";
    public static final String HOME_NODE_ID = "HOME_NODE_ID";
    public static final String HOME_NODE_NAME = "HOME_NODE_NAME";
    public static final String NETWORK_ADDRESS = "NETWORK_ADDRESS";
    public static final String DATA_PROTOCOL_ACCESS = "DATA_PROTOCOL_ACCESS";
    public static final String ROLE = "ROLE";
    public static final String IPSPACE = "IPSPACE";
    public static final String SUBNET = "SUBNET";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    static
    {
        // Gets a new ColumnInfo before each column; without the fresh instance every put would
        // store the same object, and the last column's settings would overwrite all earlier ones.
        ColumnInfo   colInfo;

        // ID
        colInfo = new ColumnInfo();
        // Every entry carries the table name, so a ColumnInfo taken from this map, or a copy of
        // it, still tells which table the column belongs to.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        // A java.sql.Types code; ID is backed by an int field, so it is registered as INTEGER.
        colInfo.setDataType(Types.INTEGER);
        // The key equals the name set just above. Hashtable.put replaces any earlier value under
        // the same key, so a repeated constant would leave one entry, not two.
        m_colList.put(ID, colInfo);

        // UPDATE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UPDATE_ID, colInfo);

        // CONSOLIDATED_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        // Status columns are SMALLINT and backed by short fields, so values range from -32768 to
        // 32767.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        // ACK_STATUS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

        // NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        // STORAGE_SYSTEM_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STORAGE_SYSTEM_ID, colInfo);

        // STORAGE_SYSTEM_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_SYSTEM_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(STORAGE_SYSTEM_NAME, colInfo);

        // OS_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(OS_TYPE, colInfo);

        // STORAGE_VIRTUAL_MACHINE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_VIRTUAL_MACHINE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STORAGE_VIRTUAL_MACHINE_ID, colInfo);

        // STORAGE_VIRTUAL_MACHINE_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_VIRTUAL_MACHINE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(STORAGE_VIRTUAL_MACHINE_NAME, colInfo);

        // CURRENT_PORT_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CURRENT_PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CURRENT_PORT_ID, colInfo);

        // CURRENT_PORT_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CURRENT_PORT_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CURRENT_PORT_NAME, colInfo);

        // CURRENT_PORT_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CURRENT_PORT_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CURRENT_PORT_TYPE, colInfo);

        // CURRENT_NODE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CURRENT_NODE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CURRENT_NODE_ID, colInfo);

        // CURRENT_NODE_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CURRENT_NODE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(CURRENT_NODE_NAME, colInfo);

        // HOME_PORT_ID
        colInfo = new ColumnInfo();
        // The HOME_* columns repeat the CURRENT_* set with the same types: INTEGER ids, VARCHAR
        // names and a SMALLINT port type.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOME_PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOME_PORT_ID, colInfo);

        // HOME_PORT_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOME_PORT_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOME_PORT_NAME, colInfo);

        // HOME_PORT_TYPE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOME_PORT_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(HOME_PORT_TYPE, colInfo);

        // HOME_NODE_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOME_NODE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(HOME_NODE_ID, colInfo);

        // HOME_NODE_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOME_NODE_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOME_NODE_NAME, colInfo);

        // NETWORK_ADDRESS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NETWORK_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        // Registered as plain VARCHAR; the metadata records no length or format, and
        // setNetworkAddress stores any String as given.
        m_colList.put(NETWORK_ADDRESS, colInfo);

        // DATA_PROTOCOL_ACCESS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATA_PROTOCOL_ACCESS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DATA_PROTOCOL_ACCESS, colInfo);

        // ROLE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ROLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ROLE, colInfo);

        // IPSPACE
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IPSPACE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(IPSPACE, colInfo);

        // SUBNET
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBNET);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SUBNET, colInfo);

        // UPDATE_TIMESTAMP
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // UPDATE_TIMESTAMP is the only TIMESTAMP column and the only field of type
        // java.sql.Timestamp.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    /**
     * Return the ID
     */
    public int getId()
    {
        // Getters return the field as stored, with no conversion; after clear() an int column
        // reads Integer.MIN_VALUE (-2147483648) rather than 0.
        return m_Id;
    }
     
    /**
     * Return the UPDATE_ID
     */
    public String getUpdateId()
    {
        // Returns the stored reference: null on a fresh object, DBConstants.INVALID_STRING_VALUE
        // after clear(), otherwise the last value passed to setUpdateId.
        return m_UpdateId;
    }
     
    /**
     * Return the CONSOLIDATED_STATUS
     */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }
     
    /**
     * Return the ACK_STATUS
     */
    public short getAckStatus()
    {
        return m_AckStatus;
    }
     
    /**
     * Return the NAME
     */
    public String getName()
    {
        return m_Name;
    }
     
    /**
     * Return the STORAGE_SYSTEM_ID
     */
    public int getStorageSystemId()
    {
        return m_StorageSystemId;
    }
     
    /**
     * Return the STORAGE_SYSTEM_NAME
     */
    public String getStorageSystemName()
    {
        return m_StorageSystemName;
    }
     
    /**
     * Return the OS_TYPE
     */
    public short getOsType()
    {
        return m_OsType;
    }
     
    /**
     * Return the STORAGE_VIRTUAL_MACHINE_ID
     */
    public int getStorageVirtualMachineId()
    {
        return m_StorageVirtualMachineId;
    }
     
    /**
     * Return the STORAGE_VIRTUAL_MACHINE_NAME
     */
    public String getStorageVirtualMachineName()
    {
        return m_StorageVirtualMachineName;
    }
     
    /**
     * Return the CURRENT_PORT_ID
     */
    public int getCurrentPortId()
    {
        return m_CurrentPortId;
    }
     
    /**
     * Return the CURRENT_PORT_NAME
     */
    public String getCurrentPortName()
    {
        return m_CurrentPortName;
    }
     
    /**
     * Return the CURRENT_NODE_ID
     */
    public int getCurrentNodeId()
    {
        return m_CurrentNodeId;
    }
     
    /**
     * Return the CURRENT_NODE_NAME
     */
    public String getCurrentNodeName()
    {
        return m_CurrentNodeName;
    }
     
    /**
     * Return the CURRENT_PORT_TYPE
     */
    public short getCurrentPortType()
    {
        return m_CurrentPortType;
    }
     
    /**
     * Return the HOME_PORT_ID
     */
    public int getHomePortId()
    {
        return m_HomePortId;
    }
     
    /**
     * Return the HOME_PORT_NAME
     */
    public String getHomePortName()
    {
        return m_HomePortName;
    }
     
    /**
     * Return the HOME_PORT_TYPE
     */
    public short getHomePortType()
    {
        return m_HomePortType;
    }
     
    /**
     * Return the HOME_NODE_ID
     */
    public int getHomeNodeId()
    {
        return m_HomeNodeId;
    }
     
    /**
     * Return the HOME_NODE_NAME
     */
    public String getHomeNodeName()
    {
        return m_HomeNodeName;
    }
     
    /**
     * Return the NETWORK_ADDRESS
     */
    public String getNetworkAddress()
    {
        return m_NetworkAddress;
    }
     
    /**
     * Return the DATA_PROTOCOL_ACCESS
     */
    public short getDataProtocolAccess()
    {
        return m_DataProtocolAccess;
    }
     
    /**
     * Return the ROLE
     */
    public short getRole()
    {
        return m_Role;
    }
     
    /**
     * Return the IPSPACE
     */
    public String getIpspace()
    {
        return m_Ipspace;
    }
     
    /**
     * Return the SUBNET
     */
    public String getSubnet()
    {
        return m_Subnet;
    }
     
    /**
     * Return the UPDATE_TIMESTAMP
     */
    public Timestamp getUpdateTimestamp()
    {
        // Returns the stored Timestamp itself; java.sql.Timestamp is mutable, so changes a caller
        // makes to it also change this row's value.
        return m_UpdateTimestamp;
    }
     
    /**
     * Sets the ID
     */
    public void setId(int Id)
    {
        // Setters store the argument with no range check or conversion; passing Integer.MIN_VALUE
        // leaves the same state that clear() would.
        m_Id = Id;
    }
     
    /**
     * Sets the UPDATE_ID
     */
    public void setUpdateId(String UpdateId)
    {
        // A null argument is stored as is, and toString() will then print it as null.
        m_UpdateId = UpdateId;
    }
     
    /**
     * Sets the CONSOLIDATED_STATUS
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }
     
    /**
     * Sets the ACK_STATUS
     */
    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }
     
    /**
     * Sets the NAME
     */
    public void setName(String Name)
    {
        m_Name = Name;
    }
     
    /**
     * Sets the STORAGE_SYSTEM_ID
     */
    public void setStorageSystemId(int StorageSystemId)
    {
        m_StorageSystemId = StorageSystemId;
    }
     
    /**
     * Sets the STORAGE_SYSTEM_NAME
     */
    public void setStorageSystemName(String StorageSystemName)
    {
        m_StorageSystemName = StorageSystemName;
    }
     
    /**
     * Sets the OS_TYPE
     */
    public void setOsType(short OsType)
    {
        m_OsType = OsType;
    }
     
    /**
     * Sets the STORAGE_VIRTUAL_MACHINE_ID
     */
    public void setStorageVirtualMachineId(int StorageVirtualMachineId)
    {
        m_StorageVirtualMachineId = StorageVirtualMachineId;
    }
     
    /**
     * Sets the STORAGE_VIRTUAL_MACHINE_NAME
     */
    public void setStorageVirtualMachineName(String StorageVirtualMachineName)
    {
        m_StorageVirtualMachineName = StorageVirtualMachineName;
    }
     
    /**
     * Sets the CURRENT_PORT_ID
     */
    public void setCurrentPortId(int CurrentPortId)
    {
        m_CurrentPortId = CurrentPortId;
    }
     
    /**
     * Sets the CURRENT_PORT_NAME
     */
    public void setCurrentPortName(String CurrentPortName)
    {
        m_CurrentPortName = CurrentPortName;
    }
     
    /**
     * Sets the CURRENT_PORT_TYPE
     */
    public void setCurrentPortType(short CurrentPortType)
    {
        m_CurrentPortType = CurrentPortType;
    }
     
    /**
     * Sets the CURRENT_NODE_ID
     */
    public void setCurrentNodeId(int CurrentNodeId)
    {
        m_CurrentNodeId = CurrentNodeId;
    }
     
    /**
     * Sets the CURRENT_NODE_NAME
     */
    public void setCurrentNodeName(String CurrentNodeName)
    {
        m_CurrentNodeName = CurrentNodeName;
    }
     
    /**
     * Sets the HOME_PORT_ID
     */
    public void setHomePortId(int HomePortId)
    {
        m_HomePortId = HomePortId;
    }
     
    /**
     * Sets the HOME_PORT_NAME
     */
    public void setHomePortName(String HomePortName)
    {
        m_HomePortName = HomePortName;
    }
     
    /**
     * Sets the HOME_PORT_TYPE
     */
    public void setHomePortType(short HomePortType)
    {
        m_HomePortType = HomePortType;
    }
     
    /**
     * Sets the HOME_NODE_ID
     */
    public void setHomeNodeId(int HomeNodeId)
    {
        m_HomeNodeId = HomeNodeId;
    }
     
    /**
     * Sets the HOME_NODE_NAME
     */
    public void setHomeNodeName(String HomeNodeName)
    {
        m_HomeNodeName = HomeNodeName;
    }
     
    /**
     * Sets the NETWORK_ADDRESS
     */
    public void setNetworkAddress(String NetworkAddress)
    {
        m_NetworkAddress = NetworkAddress;
    }
     
    /**
     * Sets the DATA_PROTOCOL_ACCESS
     */
    public void setDataProtocolAccess(short DataProtocolAccess)
    {
        m_DataProtocolAccess = DataProtocolAccess;
    }
     
    /**
     * Sets the ROLE
     */
    public void setRole(short Role)
    {
        m_Role = Role;
    }
     
    /**
     * Sets the IPSPACE
     */
    public void setIpspace(String Ipspace)
    {
        m_Ipspace = Ipspace;
    }
     
    /**
     * Sets the SUBNET
     */
    public void setSubnet(String Subnet)
    {
        m_Subnet = Subnet;
    }
     
    /**
     * Sets the UPDATE_TIMESTAMP
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        // Stores the reference passed in, so the caller and this row share one Timestamp object.
        m_UpdateTimestamp = UpdateTimestamp;
    }
     
    /**
     * Builds one line per column in the form label, two tabs, value, newline, in field order; for
     * example, after setId(42) the first line reads ID, two tabs, 42.
     */
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        output.append("ID:\t\t"); 
        // StringBuffer.append(int) writes decimal digits, so a cleared ID shows as -2147483648.
        output.append(getId());
        output.append("\n");
        output.append("UPDATE_ID:\t\t"); 
        output.append(getUpdateId());
        output.append("\n");
        output.append("CONSOLIDATED_STATUS:\t\t"); 
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append("ACK_STATUS:\t\t"); 
        output.append(getAckStatus());
        output.append("\n");
        output.append("NAME:\t\t"); 
        // append(String) writes the text null for a null reference instead of throwing, so
        // toString() also works on a fresh object whose strings were never set.
        output.append(getName());
        output.append("\n");
        output.append("STORAGE_SYSTEM_ID:\t\t"); 
        output.append(getStorageSystemId());
        output.append("\n");
        output.append("STORAGE_SYSTEM_NAME:\t\t"); 
        output.append(getStorageSystemName());
        output.append("\n");
        output.append("OS_TYPE:\t\t"); 
        output.append(getOsType());
        output.append("\n");
        output.append("STORAGE_VIRTUAL_MACHINE_ID:\t\t"); 
        output.append(getStorageVirtualMachineId());
        output.append("\n");
        output.append("STORAGE_VIRTUAL_MACHINE_NAME:\t\t"); 
        output.append(getStorageVirtualMachineName());
        output.append("\n");
        output.append("CURRENT_PORT_ID:\t\t"); 
        output.append(getCurrentPortId());
        output.append("\n");
        output.append("CURRENT_PORT_NAME:\t\t"); 
        output.append(getCurrentPortName());
        output.append("\n");
        output.append("CURRENT_PORT_TYPE:\t\t"); 
        output.append(getCurrentPortType());
        output.append("\n");
        output.append("CURRENT_NODE_ID:\t\t"); 
        output.append(getCurrentNodeId());
        output.append("\n");
        output.append("CURRENT_NODE_NAME:\t\t"); 
        output.append(getCurrentNodeName());
        output.append("\n");
        output.append("HOME_PORT_ID:\t\t"); 
        output.append(getHomePortId());
        output.append("\n");
        output.append("HOME_PORT_NAME:\t\t"); 
        output.append(getHomePortName());
        output.append("\n");
        output.append("HOME_PORT_TYPE:\t\t"); 
        output.append(getHomePortType());
        output.append("\n");
        output.append("HOME_NODE_ID:\t\t"); 
        output.append(getHomeNodeId());
        output.append("\n");
        output.append("HOME_NODE_NAME:\t\t"); 
        output.append(getHomeNodeName());
        output.append("\n");
        output.append("NETWORK_ADDRESS:\t\t"); 
        output.append(getNetworkAddress());
        output.append("\n");
        output.append("DATA_PROTOCOL_ACCESS:\t\t"); 
        output.append(getDataProtocolAccess());
        output.append("\n");
        output.append("ROLE:\t\t"); 
        output.append(getRole());
        output.append("\n");
        output.append("IPSPACE:\t\t"); 
        output.append(getIpspace());
        output.append("\n");
        output.append("SUBNET:\t\t"); 
        output.append(getSubnet());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t"); 
        // append(Object) calls Timestamp.toString(), which gives the form yyyy-mm-dd
        // hh:mm:ss.fffffffff; a null timestamp prints as null.
        output.append(getUpdateTimestamp());
        output.append("\n");
        
        // The result ends with the newline after UPDATE_TIMESTAMP, so concatenated outputs stay on
        // separate lines.
        return output.toString();
    }



    /**
     * Resets every column field to a sentinel: the MIN_VALUE of the field's own numeric type for
     * ints and shorts, and DBConstants values for the strings and the timestamp. All 26 fields are
     * covered, so after clear() no field keeps a value from an earlier row.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is -2147483648; any int column read from a cleared row has that value.
        m_Id = Integer.MIN_VALUE;
        m_UpdateId = DBConstants.INVALID_STRING_VALUE;
        // Short fields use Short.MIN_VALUE, -32768; Integer.MIN_VALUE would not fit in a short
        // without a cast.
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_StorageSystemId = Integer.MIN_VALUE;
        m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
        m_OsType = Short.MIN_VALUE;
        m_StorageVirtualMachineId = Integer.MIN_VALUE;
        m_StorageVirtualMachineName = DBConstants.INVALID_STRING_VALUE;
        m_CurrentPortId = Integer.MIN_VALUE;
        m_CurrentPortName = DBConstants.INVALID_STRING_VALUE;
        m_CurrentPortType = Short.MIN_VALUE;
        m_CurrentNodeId = Integer.MIN_VALUE;
        m_CurrentNodeName = DBConstants.INVALID_STRING_VALUE;
        m_HomePortId = Integer.MIN_VALUE;
        m_HomePortName = DBConstants.INVALID_STRING_VALUE;
        m_HomePortType = Short.MIN_VALUE;
        m_HomeNodeId = Integer.MIN_VALUE;
        m_HomeNodeName = DBConstants.INVALID_STRING_VALUE;
        m_NetworkAddress = DBConstants.INVALID_STRING_VALUE;
        m_DataProtocolAccess = Short.MIN_VALUE;
        m_Role = Short.MIN_VALUE;
        m_Ipspace = DBConstants.INVALID_STRING_VALUE;
        m_Subnet = DBConstants.INVALID_STRING_VALUE;
        // Assigns the DBConstants reference itself, so every cleared row refers to that same
        // timestamp value.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Return the table name represented by this object.
     *
     * @return Name of the database table.
     */
    public static String getTablename()
    {
        // Static, so callers can get the name without an instance of this abstract class.
        return TABLE_NM;
    }

    /**
     * Looks up one column by its exact name; String keys compare case-sensitively, so
     * getColumnInfo("SUBNET") finds the VARCHAR entry while "subnet" returns null. Hashtable.get
     * throws NullPointerException for a null name.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        ColumnInfo columnInfo = m_colList.get(colName);

        // Hands back a clone, so a caller who changes the result does not alter the shared entry;
        // an unknown name yields null instead of a copy.
        return (columnInfo != null ? (ColumnInfo)columnInfo.clone() : null);
    }

    /**
     * Return the columns for this table.
     *
     * @return A full list of columns contained in the table.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // return a copy of the column list so that callers can not
        // modify the internal column list.
        return (Hashtable<String, ColumnInfo>)(m_colList.clone());
    }

}
