/*
 * Holds one row of the T_RES_NODE_SNAPSHOT table as 23 typed fields, together with a static
 * Hashtable that maps each column-name constant to a ColumnInfo carrying the table name, the
 * column name and its java.sql.Types code. That map is built once, when the class is initialized,
 * and every instance shares it. getColumnInfo reads one entry, and getColumns hands out a shallow
 * copy. A row is filled through the setters and read back through the getters. clear resets every
 * field to fixed values (MIN_VALUE for numbers, DBConstants values for strings and the timestamp),
 * and toString prints all 23 fields in column order. Because the class is abstract, it can only be
 * instantiated through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This is a class for table T_RES_NODE_SNAPSHOT of the TPC database.
 * 
 */
public abstract class TResNodeSnapshotTable extends DBTable
{

    /**
    * Name of the table Constant
    */
    protected static final String TABLE_NM = "T_RES_NODE_SNAPSHOT";
       
    /**
    * Key information about all the columns in the table
    */
    private static Hashtable m_colList = new Hashtable ();   
              
    /**
    * Snapshot_Id column member
    * 
    */
    protected int m_SnapshotId;
    /**
    * Scsi_Support column member
    * 
    */
    protected short m_ScsiSupport;
    /**
    * Node_Id column member
    * 
    */
    protected int m_NodeId;
    /**
    * Name column member
    * 
    */
    protected String m_Name;
    /**
    * Name_Format column member
    * 
    */
    protected short m_NameFormat;
    /**
    * Other_Name column member
    * 
    */
    protected String m_OtherName;
    /**
    * Platform_Type column member
    * 
    */
    protected short m_PlatformType;
    /**
    * Rnid_Type column member
    * 
    */
    protected short m_RnidType;
    /**
    * System_Id column member
    * 
    */
    protected int m_SystemId;
    /**
    * Tape_Library_Id column member
    * 
    */
    protected int m_TapeLibraryId;
    /**
    * Blade_Id column member
    * 
    */
    protected int m_BladeId;
    /**
    * Display_Name column member
    * 
    */
    protected String m_DisplayName;
    /**
    * Display_Icon_Type column member
    * 
    */
    protected short m_DisplayIconType;
    /**
    * Mgmt_Url_Addr column member
    * 
    */
    protected String m_MgmtUrlAddr;
    /**
    * Mgmt_Tel_Addr column member
    * 
    */
    protected String m_MgmtTelAddr;
    /**
    * Mgmt_Snmp_Addr column member
    * 
    */
    protected String m_MgmtSnmpAddr;
    /**
    * Detectable column member
    * 
    */
    protected short m_Detectable;
    /**
    * Operational_Status column member
    * 
    */
    protected int m_OperationalStatus;
    /**
    * Consolidated_Status column member
    * 
    */
    protected short m_ConsolidatedStatus;
    /**
    * Propagated_Status column member
    * 
    */
    protected short m_PropagatedStatus;
    /**
    * Update_Timestamp column member
    * 
    */
    protected Timestamp m_UpdateTimestamp;
    /**
    * Snapshot_To_Id column member
    * 
    */
    protected int m_SnapshotToId;
    /**
    * Ack_Status column member
    * 
    */
    protected short m_AckStatus;
    
    /**
    * Columns refereced in T_RES_NODE_SNAPSHOT table
    */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    /**
     * Each constant's value is exactly its own name, and the static initializer uses the same
     * strings as keys in m_colList, so getColumnInfo(SCSI_SUPPORT) and
     * getColumnInfo("SCSI_SUPPORT") find the same entry. Adding a column means keeping seven
     * places in step: field, constant, map entry, getter, setter, toString line and clear line.
     */
    public static final String SCSI_SUPPORT = "SCSI_SUPPORT";
    public static final String NODE_ID = "NODE_ID";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String OTHER_NAME = "OTHER_NAME";
    public static final String PLATFORM_TYPE = "PLATFORM_TYPE";
    public static final String RNID_TYPE = "RNID_TYPE";
    public static final String SYSTEM_ID = "SYSTEM_ID";
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public static final String BLADE_ID = "BLADE_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String DISPLAY_ICON_TYPE = "DISPLAY_ICON_TYPE";
    public static final String MGMT_URL_ADDR = "MGMT_URL_ADDR";
    public static final String MGMT_TEL_ADDR = "MGMT_TEL_ADDR";
    public static final String MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    
    /**
     * SNAPSHOT_TO_ID and ACK_STATUS follow the same pattern as the columns above: an int field
     * registered as INTEGER and a short field registered as SMALLINT.
     */
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String ACK_STATUS = "ACK_STATUS";
            
    /**
     * Static initializer to collect all the column information into 
     * a Hashtable
     */
    static
    {

        // Every column gets a freshly created ColumnInfo before it is put into the map. Hashtable
        // stores the reference rather than a copy, so reusing one instance would leave every key
        // pointing at whatever settings were applied last.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        // The type code follows the Java field type: int fields are registered as Types.INTEGER,
        // short as Types.SMALLINT, String as Types.VARCHAR and Timestamp as Types.TIMESTAMP.
        colInfo.setDataType(Types.INTEGER);
        // The map key is the same string passed to setName, so an entry's key and its ColumnInfo
        // name always agree. Putting an existing key again would silently replace the earlier
        // entry.
        m_colList.put(SNAPSHOT_ID, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SCSI_SUPPORT);
        // SCSI_SUPPORT is held in a short field, so it is registered as SMALLINT.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SCSI_SUPPORT, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE_ID, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        // NAME is the first VARCHAR column. Like the other String fields, it maps to VARCHAR.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OTHER_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(OTHER_NAME, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PLATFORM_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PLATFORM_TYPE, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RNID_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(RNID_TYPE, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SYSTEM_ID, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAPE_LIBRARY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TAPE_LIBRARY_ID, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BLADE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BLADE_ID, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_ICON_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DISPLAY_ICON_TYPE, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MGMT_URL_ADDR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MGMT_URL_ADDR, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MGMT_TEL_ADDR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MGMT_TEL_ADDR, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MGMT_SNMP_ADDR);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MGMT_SNMP_ADDR, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // UPDATE_TIMESTAMP is the only TIMESTAMP column, matching the java.sql.Timestamp field
        // m_UpdateTimestamp.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);
		colInfo = new ColumnInfo ();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		// With this put, SNAPSHOT_TO_ID becomes reachable through getColumnInfo and getColumns,
		// like every other column.
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		colInfo = new ColumnInfo ();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		// ACK_STATUS is the last of the 23 entries, so the map holds one ColumnInfo for each field
		// that clear and toString handle.
		m_colList.put(ACK_STATUS, colInfo);
    }
    
    /**
     * Returns SNAPSHOT_ID
     * 
     * @return int
     */
   public int getSnapshotId()
   {
       // Returns whatever setSnapshotId or clear stored last. Right after clear, this is
       // Integer.MIN_VALUE, that is -2147483648.
       return(  this.m_SnapshotId ); 
   }    
   /**
     * Returns SCSI_SUPPORT
     * 
     * @return short
     */
   public short getScsiSupport()
   {
       // After clear, this returns Short.MIN_VALUE, which is -32768. The same holds for every
       // short getter in this class.
       return(  this.m_ScsiSupport ); 
   }    
   /**
     * Returns NODE_ID
     * 
     * @return int
     */
   public int getNodeId()
   {
       return(  this.m_NodeId ); 
   }    
   /**
     * Returns NAME
     * 
     * @return String
     */
   public String getName()
   {
       // No setter checks its argument, so this can return null if setName(null) was called. After
       // clear, it returns DBConstants.INVALID_STRING_VALUE.
       return(  this.m_Name ); 
   }    
   /**
     * Returns NAME_FORMAT
     * 
     * @return short
     */
   public short getNameFormat()
   {
       return(  this.m_NameFormat ); 
   }    
   /**
     * Returns OTHER_NAME
     * 
     * @return String
     */
   public String getOtherName()
   {
       return(  this.m_OtherName ); 
   }    
   /**
     * Returns PLATFORM_TYPE
     * 
     * @return short
     */
   public short getPlatformType()
   {
       return(  this.m_PlatformType ); 
   }    
   /**
     * Returns RNID_TYPE
     * 
     * @return short
     */
   public short getRnidType()
   {
       return(  this.m_RnidType ); 
   }    
   /**
     * Returns SYSTEM_ID
     * 
     * @return int
     */
   public int getSystemId()
   {
       // SYSTEM_ID, TAPE_LIBRARY_ID and BLADE_ID are separate int fields, each reset to
       // Integer.MIN_VALUE by clear independently of the others.
       return(  this.m_SystemId ); 
   }    
   /**
     * Returns TAPE_LIBRARY_ID
     * 
     * @return int
     */
   public int getTapeLibraryId()
   {
       return(  this.m_TapeLibraryId ); 
   }    
   /**
     * Returns BLADE_ID
     * 
     * @return int
     */
   public int getBladeId()
   {
       return(  this.m_BladeId ); 
   }    
   /**
     * Returns DISPLAY_NAME
     * 
     * @return String
     */
   public String getDisplayName()
   {
       return(  this.m_DisplayName ); 
   }    
   /**
     * Returns DISPLAY_ICON_TYPE
     * 
     * @return short
     */
   public short getDisplayIconType()
   {
       return(  this.m_DisplayIconType ); 
   }    
   /**
     * Returns MGMT_URL_ADDR
     * 
     * @return String
     */
   public String getMgmtUrlAddr()
   {
       return(  this.m_MgmtUrlAddr ); 
   }    
   /**
     * Returns MGMT_TEL_ADDR
     * 
     * @return String
     */
   public String getMgmtTelAddr()
   {
       return(  this.m_MgmtTelAddr ); 
   }    
   /**
     * Returns MGMT_SNMP_ADDR
     * 
     * @return String
     */
   public String getMgmtSnmpAddr()
   {
       return(  this.m_MgmtSnmpAddr ); 
   }    
   /**
     * Returns DETECTABLE
     * 
     * @return short
     */
   public short getDetectable()
   {
       return(  this.m_Detectable ); 
   }    
   /**
     * Returns OPERATIONAL_STATUS
     * 
     * @return int
     */
   public int getOperationalStatus()
   {
       // OPERATIONAL_STATUS is the only status kept as an int. CONSOLIDATED_STATUS,
       // PROPAGATED_STATUS and ACK_STATUS are shorts and are registered as SMALLINT.
       return(  this.m_OperationalStatus ); 
   }    
   /**
     * Returns CONSOLIDATED_STATUS
     * 
     * @return short
     */
   public short getConsolidatedStatus()
   {
       return(  this.m_ConsolidatedStatus ); 
   }    
   /**
     * Returns PROPAGATED_STATUS
     * 
     * @return short
     */
   public short getPropagatedStatus()
   {
       return(  this.m_PropagatedStatus ); 
   }    
   /**
     * Returns UPDATE_TIMESTAMP
     * 
     * @return Timestamp
     */
   public Timestamp getUpdateTimestamp()
   {
       // Returns the stored Timestamp object itself, not a copy. A caller that calls setTime or
       // setNanos on the result changes this row's value as well.
       return(  this.m_UpdateTimestamp ); 
   }    
	    
   
	/**
	 * Returns SNAPSHOT_TO_ID
	 * 
	 * @return int
	 */
	public int getSnapshotToId()
	{
		// SNAPSHOT_TO_ID is an int column. After clear, this returns -2147483648.
		return( this.m_SnapshotToId );
	}
	
	/**
	 * Returns ACK_STATUS
	 * 
	 * @return short
	 */
	public short getAckStatus()
	{
		// Returns the short last stored for ACK_STATUS. After clear, this is -32768.
		return( this.m_AckStatus );
	}
	
   /**
     * Sets SNAPSHOT_ID
     * 
     * @param SnapshotId
     */
   public void setSnapshotId(int SnapshotId)
   {
       // Stores the value as given, with no range check. Passing Integer.MIN_VALUE makes the field
       // look exactly as it does after clear.
       this.m_SnapshotId = SnapshotId; 
   }    
   /**
     * Sets SCSI_SUPPORT
     * 
     * @param ScsiSupport
     */
   public void setScsiSupport(short ScsiSupport)
   {
       // Takes a short, so a caller holding an int must cast it. For example, (short) 40000 is
       // stored as -25536, since 40000 - 65536 = -25536.
       this.m_ScsiSupport = ScsiSupport; 
   }    
   /**
     * Sets NODE_ID
     * 
     * @param NodeId
     */
   public void setNodeId(int NodeId)
   {
       this.m_NodeId = NodeId; 
   }    
   /**
     * Sets NAME
     * 
     * @param Name
     */
   public void setName(String Name)
   {
       // A null name is accepted and stored. toString will then print the literal text null for
       // NAME.
       this.m_Name = Name; 
   }    
   /**
     * Sets NAME_FORMAT
     * 
     * @param NameFormat
     */
   public void setNameFormat(short NameFormat)
   {
       // Like every short setter here, this stores the argument unchanged. Values above 32767
       // cannot reach it without a narrowing cast.
       this.m_NameFormat = NameFormat; 
   }    
   /**
     * Sets OTHER_NAME
     * 
     * @param OtherName
     */
   public void setOtherName(String OtherName)
   {
       this.m_OtherName = OtherName; 
   }    
   /**
     * Sets PLATFORM_TYPE
     * 
     * @param PlatformType
     */
   public void setPlatformType(short PlatformType)
   {
       this.m_PlatformType = PlatformType; 
   }    
   /**
     * Sets RNID_TYPE
     * 
     * @param RnidType
     */
   public void setRnidType(short RnidType)
   {
       this.m_RnidType = RnidType; 
   }    
   /**
     * Sets SYSTEM_ID
     * 
     * @param SystemId
     */
   public void setSystemId(int SystemId)
   {
       this.m_SystemId = SystemId; 
   }    
   /**
     * Sets TAPE_LIBRARY_ID
     * 
     * @param TapeLibraryId
     */
   public void setTapeLibraryId(int TapeLibraryId)
   {
       this.m_TapeLibraryId = TapeLibraryId; 
   }    
   /**
     * Sets BLADE_ID
     * 
     * @param BladeId
     */
   public void setBladeId(int BladeId)
   {
       this.m_BladeId = BladeId; 
   }    
   /**
     * Sets DISPLAY_NAME
     * 
     * @param DisplayName
     */
   public void setDisplayName(String DisplayName)
   {
       // DISPLAY_NAME is independent of NAME and OTHER_NAME. Setting one String column leaves the
       // others untouched.
       this.m_DisplayName = DisplayName; 
   }    
   /**
     * Sets DISPLAY_ICON_TYPE
     * 
     * @param DisplayIconType
     */
   public void setDisplayIconType(short DisplayIconType)
   {
       this.m_DisplayIconType = DisplayIconType; 
   }    
   /**
     * Sets MGMT_URL_ADDR
     * 
     * @param MgmtUrlAddr
     */
   public void setMgmtUrlAddr(String MgmtUrlAddr)
   {
       this.m_MgmtUrlAddr = MgmtUrlAddr; 
   }    
   /**
     * Sets MGMT_TEL_ADDR
     * 
     * @param MgmtTelAddr
     */
   public void setMgmtTelAddr(String MgmtTelAddr)
   {
       this.m_MgmtTelAddr = MgmtTelAddr; 
   }    
   /**
     * Sets MGMT_SNMP_ADDR
     * 
     * @param MgmtSnmpAddr
     */
   public void setMgmtSnmpAddr(String MgmtSnmpAddr)
   {
       this.m_MgmtSnmpAddr = MgmtSnmpAddr; 
   }    
   /**
     * Sets DETECTABLE
     * 
     * @param Detectable
     */
   public void setDetectable(short Detectable)
   {
       this.m_Detectable = Detectable; 
   }    
   /**
     * Sets OPERATIONAL_STATUS
     * 
     * @param OperationalStatus
     */
   public void setOperationalStatus(int OperationalStatus)
   {
       // Stores the int unchanged. This is the widest of the status columns.
       this.m_OperationalStatus = OperationalStatus; 
   }    
   /**
     * Sets CONSOLIDATED_STATUS
     * 
     * @param ConsolidatedStatus
     */
   public void setConsolidatedStatus(short ConsolidatedStatus)
   {
       this.m_ConsolidatedStatus = ConsolidatedStatus; 
   }    
   /**
     * Sets PROPAGATED_STATUS
     * 
     * @param PropagatedStatus
     */
   public void setPropagatedStatus(short PropagatedStatus)
   {
       this.m_PropagatedStatus = PropagatedStatus; 
   }    
   /**
     * Sets UPDATE_TIMESTAMP
     * 
     * @param UpdateTimestamp
     */
   public void setUpdateTimestamp(Timestamp UpdateTimestamp)
   {
       // Stores the caller's Timestamp reference. Later changes the caller makes to that object
       // show up in getUpdateTimestamp and toString.
       this.m_UpdateTimestamp = UpdateTimestamp; 
   }    
   
	/**
	 * Sets SNAPSHOT_TO_ID
	 * 
	 * @param SnapshotToId 
	 */
   public void setSnapshotToId(int SnapshotToId)
   {
       // Stores the id as given. Nothing checks it against SNAPSHOT_ID or any other field.
       this.m_SnapshotToId = SnapshotToId; 
   }
	
	/**
     * Sets ACK_STATUS
     * 
     * @param AckStatus 
     */
   public void setAckStatus(short AckStatus)
   {
       // Stores the short unchanged. It is the last field that toString prints and clear resets.
       this.m_AckStatus = AckStatus; 
   }
   
    /**
     * Return the table information in the form of a String
     * 
     * @return String
     */
    public String toString()
    {
        // Builds one line per column in the order the map entries are created, each as the name, a
        // colon, two tabs, the value and a newline. For example, a snapshot id of 7 gives
        // "SNAPSHOT_ID:\t\t7\n".
        StringBuffer output = new StringBuffer();
        output.append(SNAPSHOT_ID+":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append(SCSI_SUPPORT+":\t\t");
        output.append(getScsiSupport());
        output.append("\n");
        output.append(NODE_ID+":\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append(NAME+":\t\t");
        // StringBuffer.append writes the text null when a String field is null, so printing a row
        // with unset strings never throws.
        output.append(getName());
        output.append("\n");
        output.append(NAME_FORMAT+":\t\t");
        output.append(getNameFormat());
        output.append("\n");
        output.append(OTHER_NAME+":\t\t");
        output.append(getOtherName());
        output.append("\n");
        output.append(PLATFORM_TYPE+":\t\t");
        output.append(getPlatformType());
        output.append("\n");
        output.append(RNID_TYPE+":\t\t");
        output.append(getRnidType());
        output.append("\n");
        output.append(SYSTEM_ID+":\t\t");
        output.append(getSystemId());
        output.append("\n");
        output.append(TAPE_LIBRARY_ID+":\t\t");
        output.append(getTapeLibraryId());
        output.append("\n");
        output.append(BLADE_ID+":\t\t");
        output.append(getBladeId());
        output.append("\n");
        output.append(DISPLAY_NAME+":\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append(DISPLAY_ICON_TYPE+":\t\t");
        output.append(getDisplayIconType());
        output.append("\n");
        output.append(MGMT_URL_ADDR+":\t\t");
        output.append(getMgmtUrlAddr());
        output.append("\n");
        output.append(MGMT_TEL_ADDR+":\t\t");
        output.append(getMgmtTelAddr());
        output.append("\n");
        output.append(MGMT_SNMP_ADDR+":\t\t");
        output.append(getMgmtSnmpAddr());
        output.append("\n");
        output.append(DETECTABLE+":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(OPERATIONAL_STATUS+":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append(CONSOLIDATED_STATUS+":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append(PROPAGATED_STATUS+":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP+":\t\t");
        // A non-null Timestamp is appended through its own toString, for example 2000-01-01
        // 00:00:00.0. A null one appears as null.
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(SNAPSHOT_TO_ID+":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append(ACK_STATUS+":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        // The result always contains 23 lines, each ending with a newline, including the last.
        return output.toString();
    }

    /**
     * Resets all 23 fields. Numbers go to their type's MIN_VALUE (-2147483648 for int, -32768 for
     * short), and Strings and the Timestamp go to DBConstants values.
     */
    public void clear() {
        m_SnapshotId = Integer.MIN_VALUE;
        m_ScsiSupport = Short.MIN_VALUE;
        m_NodeId = Integer.MIN_VALUE;
        // Each String column is set to the same DBConstants.INVALID_STRING_VALUE, not to null, so
        // after clear, toString prints that value rather than null.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = Short.MIN_VALUE;
        m_OtherName = DBConstants.INVALID_STRING_VALUE;
        m_PlatformType = Short.MIN_VALUE;
        m_RnidType = Short.MIN_VALUE;
        m_SystemId = Integer.MIN_VALUE;
        m_TapeLibraryId = Integer.MIN_VALUE;
        m_BladeId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_DisplayIconType = Short.MIN_VALUE;
        m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
        m_MgmtTelAddr = DBConstants.INVALID_STRING_VALUE;
        m_MgmtSnmpAddr = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        // After this assignment, the field refers to the object held in
        // DBConstants.INVALID_TIMESTAMP_VALUE. Mutating what getUpdateTimestamp returns after
        // clear therefore acts on that shared object.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
    }
	    
    /**
     * Returns the table name.
     * 
     * @return String
     */
    public static String getTablename()
    {
        // This is static, so callers need no instance. It returns the same string that the static
        // initializer stores as the table name in every ColumnInfo.
        return( TABLE_NM );
    }

    /**
     * Returning the colInfo for the specified column
     * 
     * @param colName
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks the name up in the shared map. Matching is exact and case-sensitive, so "node_id"
        // returns null, an unknown name returns null, and a null colName makes Hashtable.get throw
        // NullPointerException.
        return( (ColumnInfo)m_colList.get(colName) );
    }

    /**
    * Returns a list of column information for this table 
    * 
    * @return Hashtable
    */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the table but not its values. Callers may add or remove keys in
        // the result without touching the shared map, but the ColumnInfo objects inside are the
        // same instances that getColumnInfo returns.
        return( (Hashtable)m_colList.clone() );
    }
}
