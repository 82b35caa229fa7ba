package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * The class is derived from a table
 */
public abstract class TStatComputerTable extends DBTable
{
    /**
     * Table name shared by every ColumnInfo entry below and returned by getTablename. Changing it
     * changes the table every column reports.
     */
    protected static final String TABLE_NM = "T_STAT_COMPUTER";

    /**
     * Map from column-name constant to its ColumnInfo. It is filled once in the static block and
     * only read afterwards. Hashtable rejects null keys, so looking up a null column name throws
     * NullPointerException instead of returning null.
     */
    private static Hashtable m_colList = new Hashtable();

    /** Column COMPUTER_ID */
    protected int m_ComputerId;

    /** Column DOMAIN_ID */
    protected int m_DomainId;

    /** Column GROUP_ID */
    protected int m_GroupId;

    /** Column MANUFACTURER */
    protected String m_Manufacturer;

    /** Column MODEL */
    protected String m_Model;

    /** Column SERIAL_NUMBER */
    protected String m_SerialNumber;

    /** Column OS_TYPE */
    protected short m_OsType;

    /** Column OS_VERSION */
    protected String m_OsVersion;

    /** Column PROCESSOR_TYPE */
    protected String m_ProcessorType;

    /** Column PROCESSOR_COUNT */
    protected short m_ProcessorCount;

    /** Column PROCESSOR_SPEED */
    protected short m_ProcessorSpeed;

    /** Column RAM */
    protected int m_Ram;

    /** Column SWAP_SPACE */
    protected int m_SwapSpace;

    /** Column DISK_CAPACITY */
    protected double m_DiskCapacity;

    /** Column FS_FREE_SPACE */
    protected double m_FsFreeSpace;

    /** Column DISK_FREE_SPACE */
    protected double m_DiskFreeSpace;

    /** Column LAST_BOOT_TIME */
    protected Timestamp m_LastBootTime;

    /** Column PROBE_STATUS */
    protected String m_ProbeStatus;

    /** Column LAST_PROBE_TIME */
    protected Timestamp m_LastProbeTime;

    /** Column OWNED_DISK_CAP */
    protected double m_OwnedDiskCap;

    /** Column OWNED_DISK_FREE_SP */
    protected double m_OwnedDiskFreeSp;

    /** Column CLUSTER_ID */
    protected int m_ClusterId;

    /** Column NODE_HOSTED_ID */
    protected int m_NodeHostedId;

    /** Column CPU_ARCHITECTURE */
    protected short m_CpuArchitecture;

    /** Column UUID */
    protected String m_Uuid;

    /** Column DETECTABLE */
    protected short m_Detectable;

    /** Column UPDATE_TIMESTAMP */
    protected Timestamp m_UpdateTimestamp;

    /** Column IS_VM */
    protected short m_IsVM;

    /** Column PRIOR_CLUSTER_ID */
    protected int m_PriorClusterId;

    /** Name for COMPUTER_ID column */
    public static final String COMPUTER_ID = "COMPUTER_ID";

    /** Name for DOMAIN_ID column */
    public static final String DOMAIN_ID = "DOMAIN_ID";

    /** Name for GROUP_ID column */
    public static final String GROUP_ID = "GROUP_ID";

    /** Name for MANUFACTURER column */
    public static final String MANUFACTURER = "MANUFACTURER";

    /** Name for MODEL column */
    public static final String MODEL = "MODEL";

    /** Name for SERIAL_NUMBER column */
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

    /** Name for OS_TYPE column */
    public static final String OS_TYPE = "OS_TYPE";

    /** Name for OS_VERSION column */
    public static final String OS_VERSION = "OS_VERSION";

    /** Name for PROCESSOR_TYPE column */
    public static final String PROCESSOR_TYPE = "PROCESSOR_TYPE";

    /** Name for PROCESSOR_COUNT column */
    public static final String PROCESSOR_COUNT = "PROCESSOR_COUNT";

    /** Name for PROCESSOR_SPEED column */
    public static final String PROCESSOR_SPEED = "PROCESSOR_SPEED";

    /** Name for RAM column */
    public static final String RAM = "RAM";

    /** Name for SWAP_SPACE column */
    public static final String SWAP_SPACE = "SWAP_SPACE";

    /** Name for DISK_CAPACITY column */
    public static final String DISK_CAPACITY = "DISK_CAPACITY";

    /** Name for FS_FREE_SPACE column */
    public static final String FS_FREE_SPACE = "FS_FREE_SPACE";

    /** Name for DISK_FREE_SPACE column */
    public static final String DISK_FREE_SPACE = "DISK_FREE_SPACE";

    /** Name for LAST_BOOT_TIME column */
    public static final String LAST_BOOT_TIME = "LAST_BOOT_TIME";

    /** Name for PROBE_STATUS column */
    public static final String PROBE_STATUS = "PROBE_STATUS";

    /** Name for LAST_PROBE_TIME column */
    public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";

    /** Name for OWNED_DISK_CAP column */
    public static final String OWNED_DISK_CAP = "OWNED_DISK_CAP";

    /** Name for OWNED_DISK_FREE_SP column */
    public static final String OWNED_DISK_FREE_SP = "OWNED_DISK_FREE_SP";

    /** Name for CLUSTER_ID column */
    public static final String CLUSTER_ID = "CLUSTER_ID";

    /** Name for NODE_HOSTED_ID column */
    public static final String NODE_HOSTED_ID = "NODE_HOSTED_ID";

    /** Name for CPU_ARCHITECTURE column */
    public static final String CPU_ARCHITECTURE = "CPU_ARCHITECTURE";

    /** Name for UUID column */
    public static final String UUID = "UUID";

    /** Name for DETECTABLE column */
    public static final String DETECTABLE = "DETECTABLE";

    /** Name for UPDATE_TIMESTAMP column */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /** Name for IS_VM column */
    public static final String IS_VM = "IS_VM";

    /** Name for PRIOR_CLUSTER_ID column */
    public static final String PRIOR_CLUSTER_ID = "PRIOR_CLUSTER_ID";

    /**
     * Builds the column metadata once, when the class is loaded. A column added as a field and
     * constant also needs an entry here, or getColumnInfo returns null for it.
     */
    static
    {
        // A fresh ColumnInfo is created for every column. Reusing one instance would leave every
        // map entry pointing at the last column's settings.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        // The map key is the same constant passed to setName. Lookups through getColumnInfo must
        // use these exact upper-case names, because Hashtable keys are case-sensitive.
        m_colList.put(COMPUTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DOMAIN_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DOMAIN_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MANUFACTURER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MANUFACTURER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(OS_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(OS_VERSION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROCESSOR_TYPE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PROCESSOR_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROCESSOR_COUNT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROCESSOR_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROCESSOR_SPEED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROCESSOR_SPEED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAM);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RAM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SWAP_SPACE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SWAP_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_CAPACITY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(DISK_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_FREE_SPACE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(FS_FREE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_FREE_SPACE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(DISK_FREE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_BOOT_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_BOOT_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_STATUS);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_PROBE_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_PROBE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OWNED_DISK_CAP);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(OWNED_DISK_CAP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OWNED_DISK_FREE_SP);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(OWNED_DISK_FREE_SP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLUSTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CLUSTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_HOSTED_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE_HOSTED_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CPU_ARCHITECTURE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CPU_ARCHITECTURE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UUID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(UUID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_VM);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_VM, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIOR_CLUSTER_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PRIOR_CLUSTER_ID, colInfo);

    }



    /**
     * Get the value of ComputerId column
     *
     * @return value of COMPUTER_ID
     */
    public int getComputerId()
    {
        return m_ComputerId;
    }

    /**
     * Get the value of DomainId column
     *
     * @return value of DOMAIN_ID
     */
    public int getDomainId()
    {
        return m_DomainId;
    }

    /**
     * Get the value of GroupId column
     *
     * @return value of GROUP_ID
     */
    public int getGroupId()
    {
        return m_GroupId;
    }

    /**
     * Get the value of Manufacturer column
     *
     * @return value of MANUFACTURER
     */
    public String getManufacturer()
    {
        return m_Manufacturer;
    }

    /**
     * Get the value of Model column
     *
     * @return value of MODEL
     */
    public String getModel()
    {
        return m_Model;
    }

    /**
     * Get the value of SerialNumber column
     *
     * @return value of SERIAL_NUMBER
     */
    public String getSerialNumber()
    {
        return m_SerialNumber;
    }

    /**
     * Get the value of OsType column
     *
     * @return value of OS_TYPE
     */
    public short getOsType()
    {
        return m_OsType;
    }

    /**
     * Get the value of OsVersion column
     *
     * @return value of OS_VERSION
     */
    public String getOsVersion()
    {
        return m_OsVersion;
    }

    /**
     * Get the value of ProcessorType column
     *
     * @return value of PROCESSOR_TYPE
     */
    public String getProcessorType()
    {
        return m_ProcessorType;
    }

    /**
     * Get the value of ProcessorCount column
     *
     * @return value of PROCESSOR_COUNT
     */
    public short getProcessorCount()
    {
        return m_ProcessorCount;
    }

    /**
     * Get the value of ProcessorSpeed column
     *
     * @return value of PROCESSOR_SPEED
     */
    public short getProcessorSpeed()
    {
        return m_ProcessorSpeed;
    }

    /**
     * Get the value of Ram column
     *
     * @return value of RAM
     */
    public int getRam()
    {
        return m_Ram;
    }

    /**
     * Get the value of SwapSpace column
     *
     * @return value of SWAP_SPACE
     */
    public int getSwapSpace()
    {
        return m_SwapSpace;
    }

    /**
     * Get the value of DiskCapacity column
     *
     * @return value of DISK_CAPACITY
     */
    public double getDiskCapacity()
    {
        return m_DiskCapacity;
    }

    /**
     * Get the value of FsFreeSpace column
     *
     * @return value of FS_FREE_SPACE
     */
    public double getFsFreeSpace()
    {
        return m_FsFreeSpace;
    }

    /**
     * Get the value of DiskFreeSpace column
     *
     * @return value of DISK_FREE_SPACE
     */
    public double getDiskFreeSpace()
    {
        return m_DiskFreeSpace;
    }

    /**
     * Get the value of LastBootTime column
     *
     * @return value of LAST_BOOT_TIME
     */
    public Timestamp getLastBootTime()
    {
        return m_LastBootTime;
    }

    /**
     * Get the value of ProbeStatus column
     *
     * @return value of PROBE_STATUS
     */
    public String getProbeStatus()
    {
        return m_ProbeStatus;
    }

    /**
     * Get the value of LastProbeTime column
     *
     * @return value of LAST_PROBE_TIME
     */
    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }

    /**
     * Get the value of OwnedDiskCap column
     *
     * @return value of OWNED_DISK_CAP
     */
    public double getOwnedDiskCap()
    {
        return m_OwnedDiskCap;
    }

    /**
     * Get the value of OwnedDiskFreeSp column
     *
     * @return value of OWNED_DISK_FREE_SP
     */
    public double getOwnedDiskFreeSp()
    {
        return m_OwnedDiskFreeSp;
    }

    /**
     * Get the value of ClusterId column
     *
     * @return value of CLUSTER_ID
     */
    public int getClusterId()
    {
        return m_ClusterId;
    }

    /**
     * Get the value of NodeHostedId column
     *
     * @return value of NODE_HOSTED_ID
     */
    public int getNodeHostedId()
    {
        return m_NodeHostedId;
    }

    /**
     * Get the value of CpuArchitecture column
     *
     * @return value of CPU_ARCHITECTURE
     */
    public short getCpuArchitecture()
    {
        return m_CpuArchitecture;
    }

    /**
     * Get the value of Uuid column
     *
     * @return value of UUID
     */
    public String getUuid()
    {
        return m_Uuid;
    }

    /**
     * Get the value of Detectable column
     *
     * @return value of DETECTABLE
     */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * Get the value of UpdateTimestamp column
     *
     * @return value of UPDATE_TIMESTAMP
     */
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    /**
     * Get the value of IsVM column
     *
     * @return value of IS_VM
     */
    public short getIsVM()
    {
        return m_IsVM;
    }

    /**
     * Get the value of PriorClusterId column
     *
     * @return value of PRIOR_CLUSTER_ID
     */
    public int getPriorClusterId()
    {
        return m_PriorClusterId;
    }

    /**
     * Set the value of ComputerId column
     *
     * @param ComputerId value to set
     */
    public void setComputerId(int ComputerId)
    {
        m_ComputerId = ComputerId;
    }

    /**
     * Set the value of DomainId column
     *
     * @param DomainId value to set
     */
    public void setDomainId(int DomainId)
    {
        m_DomainId = DomainId;
    }

    /**
     * Set the value of GroupId column
     *
     * @param GroupId value to set
     */
    public void setGroupId(int GroupId)
    {
        m_GroupId = GroupId;
    }

    /**
     * Set the value of Manufacturer column
     *
     * @param Manufacturer value to set
     */
    public void setManufacturer(String Manufacturer)
    {
        m_Manufacturer = Manufacturer;
    }

    /**
     * Set the value of Model column
     *
     * @param Model value to set
     */
    public void setModel(String Model)
    {
        m_Model = Model;
    }

    /**
     * Set the value of SerialNumber column
     *
     * @param SerialNumber value to set
     */
    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }

    /**
     * Set the value of OsType column
     *
     * @param OsType value to set
     */
    public void setOsType(short OsType)
    {
        m_OsType = OsType;
    }

    /**
     * Set the value of OsVersion column
     *
     * @param OsVersion value to set
     */
    public void setOsVersion(String OsVersion)
    {
        m_OsVersion = OsVersion;
    }

    /**
     * Set the value of ProcessorType column
     *
     * @param ProcessorType value to set
     */
    public void setProcessorType(String ProcessorType)
    {
        m_ProcessorType = ProcessorType;
    }

    /**
     * Set the value of ProcessorCount column
     *
     * @param ProcessorCount value to set
     */
    public void setProcessorCount(short ProcessorCount)
    {
        m_ProcessorCount = ProcessorCount;
    }

    /**
     * Set the value of ProcessorSpeed column
     *
     * @param ProcessorSpeed value to set
     */
    public void setProcessorSpeed(short ProcessorSpeed)
    {
        m_ProcessorSpeed = ProcessorSpeed;
    }

    /**
     * Set the value of Ram column
     *
     * @param Ram value to set
     */
    public void setRam(int Ram)
    {
        m_Ram = Ram;
    }

    /**
     * Set the value of SwapSpace column
     *
     * @param SwapSpace value to set
     */
    public void setSwapSpace(int SwapSpace)
    {
        m_SwapSpace = SwapSpace;
    }

    /**
     * Set the value of DiskCapacity column
     *
     * @param DiskCapacity value to set
     */
    public void setDiskCapacity(double DiskCapacity)
    {
        m_DiskCapacity = DiskCapacity;
    }

    /**
     * Set the value of FsFreeSpace column
     *
     * @param FsFreeSpace value to set
     */
    public void setFsFreeSpace(double FsFreeSpace)
    {
        m_FsFreeSpace = FsFreeSpace;
    }

    /**
     * Set the value of DiskFreeSpace column
     *
     * @param DiskFreeSpace value to set
     */
    public void setDiskFreeSpace(double DiskFreeSpace)
    {
        m_DiskFreeSpace = DiskFreeSpace;
    }

    /**
     * Set the value of LastBootTime column
     *
     * @param LastBootTime value to set
     */
    public void setLastBootTime(Timestamp LastBootTime)
    {
        m_LastBootTime = LastBootTime;
    }

    /**
     * Set the value of ProbeStatus column
     *
     * @param ProbeStatus value to set
     */
    public void setProbeStatus(String ProbeStatus)
    {
        m_ProbeStatus = ProbeStatus;
    }

    /**
     * Set the value of LastProbeTime column
     *
     * @param LastProbeTime value to set
     */
    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        m_LastProbeTime = LastProbeTime;
    }

    /**
     * Set the value of OwnedDiskCap column
     *
     * @param OwnedDiskCap value to set
     */
    public void setOwnedDiskCap(double OwnedDiskCap)
    {
        m_OwnedDiskCap = OwnedDiskCap;
    }

    /**
     * Set the value of OwnedDiskFreeSp column
     *
     * @param OwnedDiskFreeSp value to set
     */
    public void setOwnedDiskFreeSp(double OwnedDiskFreeSp)
    {
        m_OwnedDiskFreeSp = OwnedDiskFreeSp;
    }

    /**
     * Set the value of ClusterId column
     *
     * @param ClusterId value to set
     */
    public void setClusterId(int ClusterId)
    {
        m_ClusterId = ClusterId;
    }

    /**
     * Set the value of NodeHostedId column
     *
     * @param NodeHostedId value to set
     */
    public void setNodeHostedId(int NodeHostedId)
    {
        m_NodeHostedId = NodeHostedId;
    }

    /**
     * Set the value of CpuArchitecture column
     *
     * @param CpuArchitecture value to set
     */
    public void setCpuArchitecture(short CpuArchitecture)
    {
        m_CpuArchitecture = CpuArchitecture;
    }

    /**
     * Set the value of Uuid column
     *
     * @param Uuid value to set
     */
    public void setUuid(String Uuid)
    {
        m_Uuid = Uuid;
    }

    /**
     * Set the value of Detectable column
     *
     * @param Detectable value to set
     */
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    /**
     * Set the value of UpdateTimestamp column
     *
     * @param UpdateTimestamp value to set
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Set the value of IsVM column
     *
     * @param isVM value to set
     */
    public void setIsVM(short isVM)
    {
        m_IsVM = isVM;
    }

    /**
     * Set the value of PriorClusterId column
     *
     * @param PriorClusterId value to set
     */
    public void setPriorClusterId(int PriorClusterId)
    {
        m_PriorClusterId = PriorClusterId;
    }


    /**
     * Produces one "NAME:<tab><tab>value" line per column, in the same order the fields are
     * declared.
     */
    @Override
    public String toString()
    {
        // Each line ends in "\n", so the result always has a trailing newline, including after the
        // last column.
        StringBuffer output = new StringBuffer();

        output.append(COMPUTER_ID);
        output.append(":\t\t");
        output.append(getComputerId());
        output.append("\n");

        output.append(DOMAIN_ID);
        output.append(":\t\t");
        output.append(getDomainId());
        output.append("\n");

        output.append(GROUP_ID);
        output.append(":\t\t");
        output.append(getGroupId());
        output.append("\n");

        output.append(MANUFACTURER);
        output.append(":\t\t");
        // A null String or Timestamp is appended as the text "null" rather than throwing. After
        // clear(), the output shows whatever text the invalid-value sentinels produce.
        output.append(getManufacturer());
        output.append("\n");

        output.append(MODEL);
        output.append(":\t\t");
        output.append(getModel());
        output.append("\n");

        output.append(SERIAL_NUMBER);
        output.append(":\t\t");
        output.append(getSerialNumber());
        output.append("\n");

        output.append(OS_TYPE);
        output.append(":\t\t");
        // short and int values are appended as decimal numbers. After clear(), numeric columns
        // print their MIN_VALUE sentinel, for example -32768 for a short and -2147483648 for an
        // int.
        output.append(getOsType());
        output.append("\n");

        output.append(OS_VERSION);
        output.append(":\t\t");
        output.append(getOsVersion());
        output.append("\n");

        output.append(PROCESSOR_TYPE);
        output.append(":\t\t");
        output.append(getProcessorType());
        output.append("\n");

        output.append(PROCESSOR_COUNT);
        output.append(":\t\t");
        output.append(getProcessorCount());
        output.append("\n");

        output.append(PROCESSOR_SPEED);
        output.append(":\t\t");
        output.append(getProcessorSpeed());
        output.append("\n");

        output.append(RAM);
        output.append(":\t\t");
        output.append(getRam());
        output.append("\n");

        output.append(SWAP_SPACE);
        output.append(":\t\t");
        output.append(getSwapSpace());
        output.append("\n");

        output.append(DISK_CAPACITY);
        output.append(":\t\t");
        output.append(getDiskCapacity());
        output.append("\n");

        output.append(FS_FREE_SPACE);
        output.append(":\t\t");
        output.append(getFsFreeSpace());
        output.append("\n");

        output.append(DISK_FREE_SPACE);
        output.append(":\t\t");
        output.append(getDiskFreeSpace());
        output.append("\n");

        output.append(LAST_BOOT_TIME);
        output.append(":\t\t");
        output.append(getLastBootTime());
        output.append("\n");

        output.append(PROBE_STATUS);
        output.append(":\t\t");
        output.append(getProbeStatus());
        output.append("\n");

        output.append(LAST_PROBE_TIME);
        output.append(":\t\t");
        output.append(getLastProbeTime());
        output.append("\n");

        output.append(OWNED_DISK_CAP);
        output.append(":\t\t");
        output.append(getOwnedDiskCap());
        output.append("\n");

        output.append(OWNED_DISK_FREE_SP);
        output.append(":\t\t");
        output.append(getOwnedDiskFreeSp());
        output.append("\n");

        output.append(CLUSTER_ID);
        output.append(":\t\t");
        output.append(getClusterId());
        output.append("\n");

        output.append(NODE_HOSTED_ID);
        output.append(":\t\t");
        output.append(getNodeHostedId());
        output.append("\n");

        output.append(CPU_ARCHITECTURE);
        output.append(":\t\t");
        output.append(getCpuArchitecture());
        output.append("\n");

        output.append(UUID);
        output.append(":\t\t");
        output.append(getUuid());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        output.append(IS_VM);
        output.append(":\t\t");
        output.append(getIsVM());
        output.append("\n");

        output.append(PRIOR_CLUSTER_ID);
        output.append(":\t\t");
        output.append(getPriorClusterId());
        output.append("\n");

        return output.toString();
    }


    /**
     * Resets every column to a type-specific sentinel rather than to zero or null. Zero stays a
     * legitimate stored value, so a cleared column can be told apart from a real value of zero.
     * Code that checks whether a column is set must compare against these exact sentinels.
     */
    public void clear()
    {
        // Integer.MIN_VALUE (-2147483648) marks an unset int column. A real value equal to it
        // cannot be told apart from "unset".
        m_ComputerId = Integer.MIN_VALUE;
        m_DomainId = Integer.MIN_VALUE;
        m_GroupId = Integer.MIN_VALUE;
        // String columns use the shared DBConstants sentinel. Callers must compare against
        // DBConstants.INVALID_STRING_VALUE, not test for null.
        m_Manufacturer = DBConstants.INVALID_STRING_VALUE;
        m_Model = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE (-32768) marks an unset short column.
        m_OsType = Short.MIN_VALUE;
        m_OsVersion = DBConstants.INVALID_STRING_VALUE;
        m_ProcessorType = DBConstants.INVALID_STRING_VALUE;
        m_ProcessorCount = Short.MIN_VALUE;
        m_ProcessorSpeed = Short.MIN_VALUE;
        m_Ram = Integer.MIN_VALUE;
        m_SwapSpace = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. An unset double column is therefore greater than zero. A test such as "value < 0"
        // will not detect it; only an exact comparison with Double.MIN_VALUE will.
        m_DiskCapacity = Double.MIN_VALUE;
        m_FsFreeSpace = Double.MIN_VALUE;
        m_DiskFreeSpace = Double.MIN_VALUE;
        // Timestamp columns use the shared DBConstants sentinel. The same object reference is
        // assigned to every cleared Timestamp column, so mutating it through one setter's value
        // would affect all of them.
        m_LastBootTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_OwnedDiskCap = Double.MIN_VALUE;
        m_OwnedDiskFreeSp = Double.MIN_VALUE;
        m_ClusterId = Integer.MIN_VALUE;
        m_NodeHostedId = Integer.MIN_VALUE;
        m_CpuArchitecture = Short.MIN_VALUE;
        m_Uuid = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_IsVM = Short.MIN_VALUE;
        m_PriorClusterId = Integer.MIN_VALUE;
    }

    /**
     * Static, so the table name is available without an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns the metadata information for a column name
     * @param colName The column name
     * @return the column information or null
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name that is not one of the column constants. Passing null throws
        // NullPointerException, because Hashtable does not accept null keys.
        return (ColumnInfo)m_colList.get(colName);
    }
    /**
     * Returns a list of all defined columns
     * @return the column map
     */
    public static Hashtable getColumns()
    {
        // Returns a shallow copy of the map. Callers may add or remove entries without affecting
        // the shared map, but the ColumnInfo objects inside are the same instances. Calling
        // setters on them changes the metadata for every user of this class.
        return (Hashtable)m_colList.clone();
    }
}
