/*
 * Holds one row of the T_RES_CAPABILITY_DATA table as typed Java fields and describes that table's
 * 39 columns. A static initializer fills a shared name-to-ColumnInfo registry once, recording each
 * column's table, name and java.sql.Types code. The static lookup methods only read that registry.
 * Each instance carries one value per column, which plain getters and setters reach, clear()
 * resets to "no data" sentinels and toString() prints in a fixed column order. Row objects come
 * from subclasses, since this class is abstract.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Subclasses inherit the protected row fields and the static column lookups. The class itself
 * cannot be instantiated, so a row object always comes from a subclass.
 */
public abstract class TResCapabilityDataTable extends DBTable {

	/**
	 * Table name written into every ColumnInfo built below and returned by getTablename(), so both
	 * always agree.
	 */
	protected static final String TABLE_NM = "T_RES_CAPABILITY_DATA";
	
	/**
	 * Registry keyed by column name, one ColumnInfo per column, static so every instance and
	 * subclass shares one copy. It is raw-typed, so values come back as Object and must be cast,
	 * as getColumnInfo does. It is declared above the static block because static initializers run
	 * in textual order and the block needs the map to exist.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * Row fields, one per column. Each Java type follows the SQL type registered for that column:
	 * SMALLINT maps to short, INTEGER to int, BIGINT to long and VARCHAR to String. Until clear()
	 * or a setter runs, a new object holds the language defaults (0 for numbers, null for
	 * Strings). These differ from the MIN_VALUE and INVALID_STRING_VALUE sentinels that clear()
	 * writes, so a "no data" test sees different values before and after clear().
	 */
	protected int         	m_CapabilityDataId;           
	protected String      	m_SmisVersion;               
	protected String      	m_SmisProfile;               
	protected String      	m_SmisSubProfiles;           
	/**
	 * Most columns from here on are SMALLINT held in short, so a setter accepts any value from
	 * -32768 to 32767. Nothing in this class narrows that range further.
	 */
	protected short       	m_VolumeCreation;            
	protected short       	m_VolumeDeletion;            
	protected short       	m_AccessAssignment;          
	protected short       	m_AccessUnassignment;        
	protected short       	m_VolumeExpansion;           
	protected short       	m_VolumeShrinking;           
	protected short       	m_ExtentData;                
	protected short       	m_DiskData;                  
	protected short       	m_AccessPoint;               
	/**
	 * BIGINT column, hence long rather than int. It is one of the two 64-bit fields, with
	 * m_MaxSeVolumeSize.
	 */
	protected long        	m_NumVolumes;
	protected String      	m_RaidLevels;                
	protected short       	m_TargetPortRestriction;     
	protected int        	m_PortsPerView;              
	protected short       	m_OneHwIdPerView;            
	protected short       	m_ControllerReqIdentity;     
	protected short       	m_ControllerSuppColl;        
	protected short       	m_UniqueNumPerPort;          
	protected short       	m_AttachDevice;              
	protected short       	m_ExposePath;                
	protected short       	m_SpcAllowsNoLus;            
	protected short       	m_SpcAllowsNoTgts;           
	protected short       	m_SpcAllowsNoInitiators;     
	protected short       	m_SpcAllowsDefaultViews;     
	/**
	 * VARCHAR columns such as this keep the String exactly as passed to the setter; no parsing or
	 * splitting happens here.
	 */
	protected String      	m_ValidHwidTypes;            
	protected short       	m_ClntSelctblDevno;          
	protected int 			m_MaxMapCount;               
	protected short       	m_ReturncodeMessage; 
	protected short       	m_SeVolumeCreation; 
	/**
	 * Held as long to match its BIGINT column; no scaling or unit conversion is applied anywhere
	 * in this class.
	 */
	protected long        	m_MaxSeVolumeSize;          
	protected int 			m_MaxVdisksPerIogroup;      
	protected short        	m_MaxVdiskMirror;            
	protected short        	m_Sv2seCorrelationSupport;  
	/**
	 * int rather than short because the column is registered as INTEGER.
	 */
	protected int 			m_SubsystemId;              
	protected short        	m_DiskEncryption;
	protected short        	m_VolumeCopy;
	
	/**
	 * Column name constants serve three purposes: the name given to each ColumnInfo, the registry
	 * key, and the label in toString(). Each string is therefore written once, and lookups through
	 * getColumnInfo must use exactly these case-sensitive values.
	 */
	public static final String CAPABILITY_DATA_ID = "CAPABILITY_DATA_ID";
	public static final String SMIS_VERSION = "SMIS_VERSION";
	public static final String SMIS_PROFILE = "SMIS_PROFILE";
	public static final String SMIS_SUB_PROFILES = "SMIS_SUB_PROFILES";
	public static final String VOLUME_CREATION = "VOLUME_CREATION";
	public static final String VOLUME_DELETION = "VOLUME_DELETION";
	public static final String ACCESS_ASSIGNMENT = "ACCESS_ASSIGNMENT";
	public static final String ACCESS_UNASSIGNMENT = "ACCESS_UNASSIGNMENT";
	public static final String VOLUME_EXPANSION = "VOLUME_EXPANSION";
	public static final String VOLUME_SHRINKING = "VOLUME_SHRINKING";
	public static final String EXTENT_DATA = "EXTENT_DATA";
	public static final String DISK_DATA = "DISK_DATA";
	public static final String ACCESS_POINT = "ACCESS_POINT";
	public static final String NUM_VOLUMES = "NUM_VOLUMES";
	public static final String RAID_LEVELS = "RAID_LEVELS";
	public static final String TARGET_PORT_RESTRICTION = "TARGET_PORT_RESTRICTION";
	public static final String PORTS_PER_VIEW = "PORTS_PER_VIEW";
	public static final String ONE_HW_ID_PER_VIEW = "ONE_HW_ID_PER_VIEW";
	public static final String CONTROLLER_REQ_IDENTITY = "CONTROLLER_REQ_IDENTITY";
	public static final String CONTROLLER_SUPP_COLL = "CONTROLLER_SUPP_COLL";
	public static final String UNIQUE_NUM_PER_PORT = "UNIQUE_NUM_PER_PORT";
	public static final String ATTACH_DEVICE = "ATTACH_DEVICE";
	public static final String EXPOSE_PATH = "EXPOSE_PATH";
	public static final String SPC_ALLOWS_NO_LUS = "SPC_ALLOWS_NO_LUS";
	public static final String SPC_ALLOWS_NO_TGTS = "SPC_ALLOWS_NO_TGTS";
	public static final String SPC_ALLOWS_NO_INITIATORS = "SPC_ALLOWS_NO_INITIATORS";
	public static final String SPC_ALLOWS_DEFAULT_VIEWS = "SPC_ALLOWS_DEFAULT_VIEWS";
	public static final String VALID_HWID_TYPES = "VALID_HWID_TYPES";
	public static final String CLNT_SELCTBL_DEVNO = "CLNT_SELCTBL_DEVNO";
	public static final String MAX_MAP_COUNT = "MAX_MAP_COUNT";
	public static final String RETURNCODE_MESSAGE = "RETURNCODE_MESSAGE";
	public static final String SE_VOLUME_CREATION = "SE_VOLUME_CREATION";
	public static final String MAX_SE_VOLUME_SIZE = "MAX_SE_VOLUME_SIZE";
	public static final String MAX_VDISKS_PER_IOGROUP = "MAX_VDISKS_PER_IOGROUP";
	public static final String MAX_VDISK_MIRROR = "MAX_VDISK_MIRROR";
	public static final String SV2SE_CORRELATION_SUPPORT = "SV2SE_CORRELATION_SUPPORT";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String DISK_ENCRYPTION = "DISK_ENCRYPTION";
	public static final String VOLUME_COPY = "VOLUME_COPY";

	static {
		// Runs once when the class is initialized, before any instance or static method can use
		// the registry. Every column goes through the same steps: a new ColumnInfo, the table
		// name, the column name, its java.sql.Types code, then a put keyed by the same constant
		// passed to setName.
		ColumnInfo colInfo = null;
		
		// A fresh ColumnInfo per column is required: reusing one object would leave every registry
		// entry pointing at the last column's settings.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPABILITY_DATA_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// Hashtable.put replaces any earlier entry with the same key, so a repeated constant here
		// would silently drop a column rather than fail.
		m_colList.put(CAPABILITY_DATA_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMIS_VERSION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SMIS_VERSION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMIS_PROFILE);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SMIS_PROFILE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SMIS_SUB_PROFILES);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SMIS_SUB_PROFILES, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_CREATION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VOLUME_CREATION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_DELETION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VOLUME_DELETION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_ASSIGNMENT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACCESS_ASSIGNMENT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_UNASSIGNMENT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACCESS_UNASSIGNMENT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_EXPANSION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VOLUME_EXPANSION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_SHRINKING);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VOLUME_SHRINKING, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXTENT_DATA);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(EXTENT_DATA, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_DATA);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DISK_DATA, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_POINT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACCESS_POINT, colInfo);
		
		// NUM_VOLUMES and MAX_SE_VOLUME_SIZE are the only BIGINT columns, matching the two long
		// fields that hold them.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLUMES);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(NUM_VOLUMES, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_LEVELS);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(RAID_LEVELS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TARGET_PORT_RESTRICTION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(TARGET_PORT_RESTRICTION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PORTS_PER_VIEW);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PORTS_PER_VIEW, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ONE_HW_ID_PER_VIEW);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ONE_HW_ID_PER_VIEW, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONTROLLER_REQ_IDENTITY);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONTROLLER_REQ_IDENTITY, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONTROLLER_SUPP_COLL);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONTROLLER_SUPP_COLL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNIQUE_NUM_PER_PORT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(UNIQUE_NUM_PER_PORT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ATTACH_DEVICE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ATTACH_DEVICE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXPOSE_PATH);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(EXPOSE_PATH, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_ALLOWS_NO_LUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SPC_ALLOWS_NO_LUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_ALLOWS_NO_TGTS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SPC_ALLOWS_NO_TGTS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_ALLOWS_NO_INITIATORS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SPC_ALLOWS_NO_INITIATORS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_ALLOWS_DEFAULT_VIEWS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SPC_ALLOWS_DEFAULT_VIEWS, colInfo);
				
		// A new column needs matching edits in several places: a field of the Java type matching
		// its SQL type, a name constant, a block here, accessors, and lines in toString() and
		// clear(). Without the block here, getColumnInfo returns null for that column.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VALID_HWID_TYPES);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(VALID_HWID_TYPES, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLNT_SELCTBL_DEVNO);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CLNT_SELCTBL_DEVNO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_MAP_COUNT);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(MAX_MAP_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RETURNCODE_MESSAGE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(RETURNCODE_MESSAGE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SE_VOLUME_CREATION);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SE_VOLUME_CREATION, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_SE_VOLUME_SIZE);
    colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(MAX_SE_VOLUME_SIZE, colInfo);		
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAX_VDISKS_PER_IOGROUP);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(MAX_VDISKS_PER_IOGROUP, colInfo);
		
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(MAX_VDISK_MIRROR);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(MAX_VDISK_MIRROR, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SV2SE_CORRELATION_SUPPORT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SV2SE_CORRELATION_SUPPORT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISK_ENCRYPTION);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(DISK_ENCRYPTION, colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VOLUME_COPY);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    // After this last put the registry holds 39 entries, one per row field.
    m_colList.put(VOLUME_COPY, colInfo);
	}

	/**
	 * Getters return the stored value with no checks. After clear() a caller gets the sentinel,
	 * here Integer.MIN_VALUE (-2147483648), rather than an exception, and must test for it itself.
	 */
	public int getCapabilityDataId()
	{
		return m_CapabilityDataId;
	}

	public String getSmisVersion()
	{
		return m_SmisVersion;
	}

	public String getSmisProfile()
	{
		return m_SmisProfile;
	}

	public String getSmisSubProfiles()
	{
		return m_SmisSubProfiles;
	}

	public short getVolumeCreation()
	{
		return m_VolumeCreation;
	}

	public short getVolumeDeletion()
	{
		return m_VolumeDeletion;
	}

	public short getAccessAssignment()
	{
		return m_AccessAssignment;
	}

	public short getAccessUnassignment()
	{
		return m_AccessUnassignment;
	}

	public short getVolumeExpansion()
	{
		return m_VolumeExpansion;
	}

	public short getVolumeShrinking()
	{
		return m_VolumeShrinking;
	}

	public short getExtentData()
	{
		return m_ExtentData;
	}

	public short getDiskData()
	{
		return m_DiskData;
	}

	public short getAccessPoint()
	{
		return m_AccessPoint;
	}

	/**
	 * Returns the 64-bit value; after clear() this is Long.MIN_VALUE, -9223372036854775808.
	 */
	public long getNumVolumes()
	{
		return m_NumVolumes;
	}

	public String getRaidLevels()
	{
		return m_RaidLevels;
	}

	public short getTargetPortRestriction()
	{
		return m_TargetPortRestriction;
	}

	public int getPortsPerView()
	{
		return m_PortsPerView;
	}

	public short getOneHwIdPerView()
	{
		return m_OneHwIdPerView;
	}

	public short getControllerReqIdentity()
	{
		return m_ControllerReqIdentity;
	}

	public short getControllerSuppColl()
	{
		return m_ControllerSuppColl;
	}

	public short getUniqueNumPerPort()
	{
		return m_UniqueNumPerPort;
	}

	public short getAttachDevice()
	{
		return m_AttachDevice;
	}

	public short getExposePath()
	{
		return m_ExposePath;
	}

	public short getSpcAllowsNoLus()
	{
		return m_SpcAllowsNoLus;
	}

	public short getSpcAllowsNoTgts()
	{
		return m_SpcAllowsNoTgts;
	}

	public short getSpcAllowsNoInitiators()
	{
		return m_SpcAllowsNoInitiators;
	}

	public short getSpcAllowsDefaultViews()
	{
		return m_SpcAllowsDefaultViews;
	}

	/**
	 * Returns the String reference as stored; it is null on a new object that has been neither
	 * cleared nor set.
	 */
	public String getValidHwidTypes()
	{
		return m_ValidHwidTypes;
	}

	public short getClntSelctblDevno()
	{
		return m_ClntSelctblDevno;
	}

	public int getMaxMapCount()
	{
		return m_MaxMapCount;
	}

	public short getReturncodeMessage()
	{
		return m_ReturncodeMessage;
	}

	public short getSeVolumeCreation()
  {
    return m_SeVolumeCreation;
  }

  public long getMaxSeVolumeSize()
  {
    return m_MaxSeVolumeSize;
  }
  
  public int getMaxVdisksPerIogroup() 
  {
    return m_MaxVdisksPerIogroup;
  }

  public short getMaxVdiskMirror()
  {
    return m_MaxVdiskMirror;
  }

  public short getSv2seCorrelationSupport() 
  {
    return m_Sv2seCorrelationSupport;
  }

  public int getSubsystemId() 
  {
    return m_SubsystemId;
  }

  public short getDiskEncryption() 
  {
    return m_DiskEncryption;
  }
  
  public short getVolumeCopy() 
  {
    return m_VolumeCopy;
  }

	/**
	 * Setters assign the value directly, with no range check and no change tracking, and leave
	 * every other field untouched. Setting a field to its type's MIN_VALUE makes it look exactly
	 * like a cleared one.
	 */
	public void setCapabilityDataId(int CapabilityDataId)
	{
		m_CapabilityDataId = CapabilityDataId;
	}

	public void setSmisVersion(String SmisVersion)
	{
		m_SmisVersion = SmisVersion;
	}

	public void setSmisProfile(String SmisProfile)
	{
		m_SmisProfile = SmisProfile;
	}

	public void setSmisSubProfiles(String SmisSubProfiles)
	{
		m_SmisSubProfiles = SmisSubProfiles;
	}

	public void setVolumeCreation(short VolumeCreation)
	{
		m_VolumeCreation = VolumeCreation;
	}

	public void setVolumeDeletion(short VolumeDeletion)
	{
		m_VolumeDeletion = VolumeDeletion;
	}

	public void setAccessAssignment(short AccessAssignment)
	{
		m_AccessAssignment = AccessAssignment;
	}

	public void setAccessUnassignment(short AccessUnassignment)
	{
		m_AccessUnassignment = AccessUnassignment;
	}

	public void setVolumeExpansion(short VolumeExpansion)
	{
		m_VolumeExpansion = VolumeExpansion;
	}

	public void setVolumeShrinking(short VolumeShrinking)
	{
		m_VolumeShrinking = VolumeShrinking;
	}

	public void setExtentData(short ExtentData)
	{
		m_ExtentData = ExtentData;
	}

	public void setDiskData(short DiskData)
	{
		m_DiskData = DiskData;
	}

	public void setAccessPoint(short AccessPoint)
	{
		m_AccessPoint = AccessPoint;
	}

	/**
	 * Takes a long because NUM_VOLUMES is BIGINT; passing an int widens without loss.
	 */
	public void setNumVolumes(long NumVolumes)
	{
		m_NumVolumes = NumVolumes;
	}

	public void setRaidLevels(String RaidLevels)
	{
		m_RaidLevels = RaidLevels;
	}

	public void setTargetPortRestriction(short TargetPortRestriction)
	{
		m_TargetPortRestriction = TargetPortRestriction;
	}

	public void setPortsPerView(int PortsPerView)
	{
		m_PortsPerView = PortsPerView;
	}

	public void setOneHwIdPerView(short OneHwIdPerView)
	{
		m_OneHwIdPerView = OneHwIdPerView;
	}

	public void setControllerReqIdentity(short ControllerReqIdentity)
	{
		m_ControllerReqIdentity = ControllerReqIdentity;
	}

	public void setControllerSuppColl(short ControllerSuppColl)
	{
		m_ControllerSuppColl = ControllerSuppColl;
	}

	public void setUniqueNumPerPort(short UniqueNumPerPort)
	{
		m_UniqueNumPerPort = UniqueNumPerPort;
	}

	public void setAttachDevice(short AttachDevice)
	{
		m_AttachDevice = AttachDevice;
	}

	public void setExposePath(short ExposePath)
	{
		m_ExposePath = ExposePath;
	}

	public void setSpcAllowsNoLus(short SpcAllowsNoLus)
	{
		m_SpcAllowsNoLus = SpcAllowsNoLus;
	}

	public void setSpcAllowsNoTgts(short SpcAllowsNoTgts)
	{
		m_SpcAllowsNoTgts = SpcAllowsNoTgts;
	}

	public void setSpcAllowsNoInitiators(short SpcAllowsNoInitiators)
	{
		m_SpcAllowsNoInitiators = SpcAllowsNoInitiators;
	}

	public void setSpcAllowsDefaultViews(short SpcAllowsDefaultViews)
	{
		m_SpcAllowsDefaultViews = SpcAllowsDefaultViews;
	}

	public void setValidHwidTypes(String ValidHwidTypes)
	{
		m_ValidHwidTypes = ValidHwidTypes;
	}

	public void setClntSelctblDevno(short ClntSelctblDevno)
	{
		m_ClntSelctblDevno = ClntSelctblDevno;
	}

	public void setMaxMapCount(int MaxMapCount)
	{
		m_MaxMapCount = MaxMapCount;
	}

	public void setReturncodeMessage(short ReturncodeMessage)
	{
		m_ReturncodeMessage = ReturncodeMessage;
	}
	
	public void setSeVolumeCreation(short SeVolumeCreation)
  {
    m_SeVolumeCreation = SeVolumeCreation;
  }

  public void setMaxSeVolumeSize(long MaxSeVolumeSize)
  {
    m_MaxSeVolumeSize = MaxSeVolumeSize;
  }
  
  public void setMaxVdisksPerIogroup(int MaxVdisksPerIogroup) 
  {
    m_MaxVdisksPerIogroup = MaxVdisksPerIogroup;
  }

  public void setMaxVdiskMirror(short MaxVdiskMirror)
  {
    m_MaxVdiskMirror = MaxVdiskMirror;
  }

  public void setSv2seCorrelationSupport(short Sv2seCorrelationSupport) 
  {
    m_Sv2seCorrelationSupport = Sv2seCorrelationSupport;
  }

  public void setSubsystemId(int SubsystemId) 
  {
    m_SubsystemId = SubsystemId;
  }

  public void setDiskEncryption(short DiskEncryption)
  {
    m_DiskEncryption = DiskEncryption;
  }
  
  public void setVolumeCopy(short volumeCopy)
  {
    m_VolumeCopy = volumeCopy;
  }

	/**
	 * Builds one line per column, in the same order as the fields. Each line is the column
	 * constant, a colon, two tabs, the getter's value and a newline. For a cleared row the first
	 * line reads "CAPABILITY_DATA_ID:\t\t-2147483648\n", and a short column such as
	 * VOLUME_CREATION shows -32768.
	 */
	public String toString() {
		// One buffer collects all 39 lines, so the full text is built in a single pass and
		// converted to a String once at the end.
		StringBuffer output = new StringBuffer();

		// Short getters go through append(int) after widening, so they print as plain decimal
		// numbers. A null String field prints as the text "null", which is what
		// StringBuffer.append does with a null String.
		output.append(CAPABILITY_DATA_ID).append(":\t\t").append(getCapabilityDataId()).append("\n");
		output.append(SMIS_VERSION).append(":\t\t").append(getSmisVersion()).append("\n");
		output.append(SMIS_PROFILE).append(":\t\t").append(getSmisProfile()).append("\n");
		output.append(SMIS_SUB_PROFILES).append(":\t\t").append(getSmisSubProfiles()).append("\n");
		output.append(VOLUME_CREATION).append(":\t\t").append(getVolumeCreation()).append("\n");
		output.append(VOLUME_DELETION).append(":\t\t").append(getVolumeDeletion()).append("\n");
		output.append(ACCESS_ASSIGNMENT).append(":\t\t").append(getAccessAssignment()).append("\n");
		output.append(ACCESS_UNASSIGNMENT).append(":\t\t").append(getAccessUnassignment()).append("\n");
		output.append(VOLUME_EXPANSION).append(":\t\t").append(getVolumeExpansion()).append("\n");
		output.append(VOLUME_SHRINKING).append(":\t\t").append(getVolumeShrinking()).append("\n");
		output.append(EXTENT_DATA).append(":\t\t").append(getExtentData()).append("\n");
		output.append(DISK_DATA).append(":\t\t").append(getDiskData()).append("\n");
		output.append(ACCESS_POINT).append(":\t\t").append(getAccessPoint()).append("\n");
		output.append(NUM_VOLUMES).append(":\t\t").append(getNumVolumes()).append("\n");
		output.append(RAID_LEVELS).append(":\t\t").append(getRaidLevels()).append("\n");
		output.append(TARGET_PORT_RESTRICTION).append(":\t\t").append(getTargetPortRestriction()).append("\n");
		output.append(PORTS_PER_VIEW).append(":\t\t").append(getPortsPerView()).append("\n");
		output.append(ONE_HW_ID_PER_VIEW).append(":\t\t").append(getOneHwIdPerView()).append("\n");
		output.append(CONTROLLER_REQ_IDENTITY).append(":\t\t").append(getControllerReqIdentity()).append("\n");
		output.append(CONTROLLER_SUPP_COLL).append(":\t\t").append(getControllerSuppColl()).append("\n");
		output.append(UNIQUE_NUM_PER_PORT).append(":\t\t").append(getUniqueNumPerPort()).append("\n");
		output.append(ATTACH_DEVICE).append(":\t\t").append(getAttachDevice()).append("\n");
		output.append(EXPOSE_PATH).append(":\t\t").append(getExposePath()).append("\n");
		output.append(SPC_ALLOWS_NO_LUS).append(":\t\t").append(getSpcAllowsNoLus()).append("\n");
		output.append(SPC_ALLOWS_NO_TGTS).append(":\t\t").append(getSpcAllowsNoTgts()).append("\n");
		output.append(SPC_ALLOWS_NO_INITIATORS).append(":\t\t").append(getSpcAllowsNoInitiators()).append("\n");
		output.append(SPC_ALLOWS_DEFAULT_VIEWS).append(":\t\t").append(getSpcAllowsDefaultViews()).append("\n");
		output.append(VALID_HWID_TYPES).append(":\t\t").append(getValidHwidTypes()).append("\n");
		output.append(CLNT_SELCTBL_DEVNO).append(":\t\t").append(getClntSelctblDevno()).append("\n");
		output.append(MAX_MAP_COUNT).append(":\t\t").append(getMaxMapCount()).append("\n");
		output.append(RETURNCODE_MESSAGE).append(":\t\t").append(getReturncodeMessage()).append("\n");
		output.append(SE_VOLUME_CREATION).append(":\t\t").append(getSeVolumeCreation()).append("\n");
		output.append(MAX_SE_VOLUME_SIZE).append(":\t\t").append(getMaxSeVolumeSize()).append("\n");
		output.append(MAX_VDISKS_PER_IOGROUP).append(":\t\t").append(getMaxVdisksPerIogroup()).append("\n");
		output.append(MAX_VDISK_MIRROR).append(":\t\t").append(getMaxVdiskMirror()).append("\n");
		output.append(SV2SE_CORRELATION_SUPPORT).append(":\t\t").append(getSv2seCorrelationSupport()).append("\n");
		output.append(SUBSYSTEM_ID).append(":\t\t").append(getSubsystemId()).append("\n");
		output.append(DISK_ENCRYPTION).append(":\t\t").append(getDiskEncryption()).append("\n");
		// Every field reset in clear() also appears in this list. A new column must be added to
		// both so that output and reset stay in step.
		output.append(VOLUME_COPY).append(":\t\t").append(getVolumeCopy()).append("\n");

		// The result always ends with a newline, after the VOLUME_COPY line.
		return output.toString();
	}

	/**
	 * Sets all fields of the Capability Data to default values representing "no-data":
	 * numbers are set to the MIN_VALUE of their type and Strings to
	 * DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear() {
		// Each numeric field gets the smallest value of its own declared type: int -2147483648,
		// short -32768, long -9223372036854775808. Changing a field from short to int therefore
		// also changes what "no data" looks like for that column.
		m_CapabilityDataId = Integer.MIN_VALUE;
		// All five VARCHAR fields take the same DBConstants sentinel, so callers detect a cleared
		// String by comparing with that constant, not with null.
		m_SmisVersion = DBConstants.INVALID_STRING_VALUE;
		m_SmisProfile = DBConstants.INVALID_STRING_VALUE;
		m_SmisSubProfiles = DBConstants.INVALID_STRING_VALUE;
		m_VolumeCreation = Short.MIN_VALUE;
		m_VolumeDeletion = Short.MIN_VALUE;
		m_AccessAssignment = Short.MIN_VALUE;
		m_AccessUnassignment = Short.MIN_VALUE;
		m_VolumeExpansion = Short.MIN_VALUE;
		m_VolumeShrinking = Short.MIN_VALUE;
		m_ExtentData = Short.MIN_VALUE;
		m_DiskData = Short.MIN_VALUE;
		m_AccessPoint = Short.MIN_VALUE;
		m_NumVolumes = Long.MIN_VALUE;
		m_RaidLevels = DBConstants.INVALID_STRING_VALUE;
		m_TargetPortRestriction = Short.MIN_VALUE;
		m_PortsPerView = Integer.MIN_VALUE;
		m_OneHwIdPerView = Short.MIN_VALUE;
		m_ControllerReqIdentity = Short.MIN_VALUE;
		m_ControllerSuppColl = Short.MIN_VALUE;
		m_UniqueNumPerPort = Short.MIN_VALUE;
		m_AttachDevice = Short.MIN_VALUE;
		m_ExposePath = Short.MIN_VALUE;
		m_SpcAllowsNoLus = Short.MIN_VALUE;
		m_SpcAllowsNoTgts = Short.MIN_VALUE;
		m_SpcAllowsNoInitiators = Short.MIN_VALUE;
		m_SpcAllowsDefaultViews = Short.MIN_VALUE;
		m_ValidHwidTypes = DBConstants.INVALID_STRING_VALUE;
		m_ClntSelctblDevno = Short.MIN_VALUE;
		m_MaxMapCount = Integer.MIN_VALUE;
		m_ReturncodeMessage = Short.MIN_VALUE;
		m_SeVolumeCreation = Short.MIN_VALUE;
		m_MaxSeVolumeSize = Long.MIN_VALUE;
		m_MaxVdisksPerIogroup = Integer.MIN_VALUE;
    m_MaxVdiskMirror = Short.MIN_VALUE;
    m_Sv2seCorrelationSupport = Short.MIN_VALUE;
    m_SubsystemId = Integer.MIN_VALUE;
    m_DiskEncryption = Short.MIN_VALUE;
    m_VolumeCopy = Short.MIN_VALUE;
	}

	/**
	 * Static so callers can get the table name without a row object. It returns the same constant
	 * every ColumnInfo was built with.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up a column's metadata by its exact, case-sensitive name; for example,
	 * getColumnInfo(SUBSYSTEM_ID) returns the entry registered as INTEGER. An unknown name returns
	 * null, and a null name throws NullPointerException, as Hashtable.get does.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// The cast is needed because the raw Hashtable stores Object values. The returned
		// ColumnInfo is the registry's own object, so changing it changes what every later lookup
		// sees.
		return ((ColumnInfo) m_colList.get(colName));
	}
	
	/**
	 * Gives callers a map of all 39 columns that they can add to or remove from without altering
	 * the shared registry.
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone is shallow: the keys and ColumnInfo values are the same objects as in
		// the registry, and only the table structure is the caller's own. Iterating the copy
		// follows Hashtable's hashing order, not the column order used in toString().
		return (Hashtable)m_colList.clone();
	}
}
