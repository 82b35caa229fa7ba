/*
 * Holds one row of the T_SLO_PROVISIONING_PROFILE table as typed instance fields, alongside a
 * class-wide catalogue describing that table's 29 columns. A static initializer runs once at class
 * load and fills a shared Hashtable, keyed by column name, with ColumnInfo entries giving table
 * name, column name and java.sql.Types code. Callers reach the catalogue through getColumnInfo and
 * getColumns, and reach the row through the getter and setter pairs. clear() resets every field to
 * a per-type sentinel, and toString dumps every field in column order. The class is abstract, so a
 * concrete subclass must supply whatever else DBTable requires.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows are built through a subclass, which inherits these fields, the static column
 * catalogue and the sentinel-based clear().
 */
public abstract class TSloProvisioningProfileTable extends DBTable {
    /**
     * Matches the literal passed to setTableName in every catalogue entry below; those calls
     * repeat the string rather than reading this constant, so renaming the table means changing
     * both.
     */
    protected static final String TABLE_NM = "T_SLO_PROVISIONING_PROFILE";	
    /**
     * Raw, class-wide map from exact column name to ColumnInfo, shared by every instance and
     * subclass; keys are case-sensitive, and only the static initializer writes to it.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * One field per catalogued column, in catalogue order, with the Java type following the SQL
     * type: INTEGER becomes int, SMALLINT becomes short, VARCHAR becomes String and TIMESTAMP
     * becomes Timestamp. A new object starts with Java defaults (0 and null), not the sentinels
     * clear() assigns.
     */
    protected int m_ProfileId;
    protected String m_Name;
    protected String m_Description;
    protected Timestamp m_UpdateTimestamp;
    /**
     * SMALLINT columns are held as short; nothing in this class limits these ACTIVATE_ flags to
     * particular values, so any short from -32768 to 32767 can be stored.
     */
    protected short m_ActivateVolumeSettings;
    protected short m_ActivateMultipathSettings;
    protected short m_ActivateSecuritySettings;
    /**
     * INTEGER column held as int, so the largest storable value is 2147483647 whatever unit the
     * column uses.
     */
    protected int m_TotalCapacity;
    protected short m_CapacityDivision;
    protected int m_CapacityDivisionStart;
    protected int m_CapacityDivisionEnd;
    protected String m_WorkloadProfileName;
    protected short m_RaidLevel;
    protected String m_VolumeNamePrefix;
    protected short m_ActivateUseExistingVols;
    protected short m_MultipathingPolicy;
    protected short m_NumberOfPaths;
    protected short m_ActivateUseRedundantPaths;
    protected short m_CreateZoneFor;
    protected short m_MaxNumZones;
    protected short m_MaxNumZoneMem;
    protected short m_ActivateMultiTypeCntrlr;
    protected short m_ActivateUseActiveZoneset;
    protected String m_ZoneNamePrefix;
    protected int m_PmCollectDays;
    protected short m_Virtualizedstorage;
    protected short m_ExcludeSolidStateDisks;
    protected String m_ThinProvisioningProfileName;
    protected String m_EncryptionGroupId;

    static {
        // A single local is reused, but each block assigns it a new ColumnInfo before filling it,
        // so no two map entries share an object.
        ColumnInfo colInfo = null;


        // Every block follows the same three steps (table name, column name, SQL type) and then
        // stores the entry under a key equal to the column name, so getColumnInfo("PROFILE_ID")
        // returns this INTEGER entry. Adding a column means adding a block here plus a field, a
        // name constant, a getter and setter, a toString line and a clear() reset.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("PROFILE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PROFILE_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("DESCRIPTION");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DESCRIPTION", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("UPDATE_TIMESTAMP");
        // The only TIMESTAMP column in the catalogue, which is why m_UpdateTimestamp is the only
        // Timestamp field.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ACTIVATE_VOLUME_SETTINGS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACTIVATE_VOLUME_SETTINGS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ACTIVATE_MULTIPATH_SETTINGS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACTIVATE_MULTIPATH_SETTINGS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ACTIVATE_SECURITY_SETTINGS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACTIVATE_SECURITY_SETTINGS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("TOTAL_CAPACITY");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_CAPACITY", colInfo);

        // CAPACITY_DIVISION is SMALLINT while its START and END companions below are INTEGER,
        // which matches the short and int fields declared for them.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("CAPACITY_DIVISION");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CAPACITY_DIVISION", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("CAPACITY_DIVISION_START");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CAPACITY_DIVISION_START", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("CAPACITY_DIVISION_END");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CAPACITY_DIVISION_END", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("WORKLOAD_PROFILE_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("WORKLOAD_PROFILE_NAME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("RAID_LEVEL");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("RAID_LEVEL", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("VOLUME_NAME_PREFIX");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("VOLUME_NAME_PREFIX", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ACTIVATE_USE_EXISTING_VOLS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACTIVATE_USE_EXISTING_VOLS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("MULTIPATHING_POLICY");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("MULTIPATHING_POLICY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("NUMBER_OF_PATHS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("NUMBER_OF_PATHS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ACTIVATE_USE_REDUNDANT_PATHS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACTIVATE_USE_REDUNDANT_PATHS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("CREATE_ZONE_FOR");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CREATE_ZONE_FOR", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("MAX_NUM_ZONES");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("MAX_NUM_ZONES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("MAX_NUM_ZONE_MEM");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("MAX_NUM_ZONE_MEM", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ACTIVATE_MULTI_TYPE_CNTRLR");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACTIVATE_MULTI_TYPE_CNTRLR", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ACTIVATE_USE_ACTIVE_ZONESET");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACTIVATE_USE_ACTIVE_ZONESET", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ZONE_NAME_PREFIX");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ZONE_NAME_PREFIX", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("PM_COLLECT_DAYS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PM_COLLECT_DAYS", colInfo);

        // The key is a single word with no underscore, so lookups must use exactly
        // VIRTUALIZEDSTORAGE, or the VIRTUALIZEDSTORAGE constant, to find it.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("VIRTUALIZEDSTORAGE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("VIRTUALIZEDSTORAGE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("EXCLUDE_SOLID_STATE_DISKS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("EXCLUDE_SOLID_STATE_DISKS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("THIN_PROVISIONING_PROFILE_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("THIN_PROVISIONING_PROFILE_NAME", colInfo);

        // Last of the 29 entries; after this block the map is never changed by this class.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_SLO_PROVISIONING_PROFILE");
        colInfo.setName("ENCRYPTION_GROUP_ID");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ENCRYPTION_GROUP_ID", colInfo);
    }

    /**
     * Each constant equals a catalogue key and the text of a toString label, so passing one, such
     * as RAID_LEVEL, to getColumnInfo returns that column's entry. These are compile-time
     * constants, so declaring them after the static block does not affect initialization.
     */
    public static final String PROFILE_ID = "PROFILE_ID";
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String ACTIVATE_VOLUME_SETTINGS = "ACTIVATE_VOLUME_SETTINGS";
    public static final String ACTIVATE_MULTIPATH_SETTINGS = "ACTIVATE_MULTIPATH_SETTINGS";
    public static final String ACTIVATE_SECURITY_SETTINGS = "ACTIVATE_SECURITY_SETTINGS";
    public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
    public static final String CAPACITY_DIVISION = "CAPACITY_DIVISION";
    public static final String CAPACITY_DIVISION_START = "CAPACITY_DIVISION_START";
    public static final String CAPACITY_DIVISION_END = "CAPACITY_DIVISION_END";
    public static final String WORKLOAD_PROFILE_NAME = "WORKLOAD_PROFILE_NAME";
    public static final String RAID_LEVEL = "RAID_LEVEL";
    public static final String VOLUME_NAME_PREFIX = "VOLUME_NAME_PREFIX";
    public static final String ACTIVATE_USE_EXISTING_VOLS = "ACTIVATE_USE_EXISTING_VOLS";
    public static final String MULTIPATHING_POLICY = "MULTIPATHING_POLICY";
    public static final String NUMBER_OF_PATHS = "NUMBER_OF_PATHS";
    public static final String ACTIVATE_USE_REDUNDANT_PATHS = "ACTIVATE_USE_REDUNDANT_PATHS";
    public static final String CREATE_ZONE_FOR = "CREATE_ZONE_FOR";
    public static final String MAX_NUM_ZONES = "MAX_NUM_ZONES";
    public static final String MAX_NUM_ZONE_MEM = "MAX_NUM_ZONE_MEM";
    public static final String ACTIVATE_MULTI_TYPE_CNTRLR = "ACTIVATE_MULTI_TYPE_CNTRLR";
    public static final String ACTIVATE_USE_ACTIVE_ZONESET = "ACTIVATE_USE_ACTIVE_ZONESET";
    public static final String ZONE_NAME_PREFIX = "ZONE_NAME_PREFIX";
    public static final String PM_COLLECT_DAYS = "PM_COLLECT_DAYS";
    public static final String VIRTUALIZEDSTORAGE = "VIRTUALIZEDSTORAGE";
    public static final String EXCLUDE_SOLID_STATE_DISKS = "EXCLUDE_SOLID_STATE_DISKS";
    public static final String THIN_PROVISIONING_PROFILE_NAME = "THIN_PROVISIONING_PROFILE_NAME";
    public static final String ENCRYPTION_GROUP_ID = "ENCRYPTION_GROUP_ID";


    /**
     * Getters return the stored field with no sentinel check, so after clear() this returns
     * -2147483648 rather than signalling that no value is present.
     */
    public int getProfileId()
    {
        return m_ProfileId;
    }
    public String getName()
    {
        return m_Name;
    }
    public String getDescription()
    {
        return m_Description;
    }
    /**
     * Returns the stored Timestamp reference itself; Timestamp is mutable, so a caller that
     * changes the returned object changes this row's value too.
     */
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }
    public short getActivateVolumeSettings()
    {
        return m_ActivateVolumeSettings;
    }
    public short getActivateMultipathSettings()
    {
        return m_ActivateMultipathSettings;
    }
    public short getActivateSecuritySettings()
    {
        return m_ActivateSecuritySettings;
    }
    public int getTotalCapacity()
    {
        return m_TotalCapacity;
    }
    public short getCapacityDivision()
    {
        return m_CapacityDivision;
    }
    public int getCapacityDivisionStart()
    {
        return m_CapacityDivisionStart;
    }
    public int getCapacityDivisionEnd()
    {
        return m_CapacityDivisionEnd;
    }
    /**
     * String getters return whatever was last set, which may be null on a fresh object or
     * DBConstants.INVALID_STRING_VALUE after clear().
     */
    public String getWorkloadProfileName()
    {
        return m_WorkloadProfileName;
    }
    public short getRaidLevel()
    {
        return m_RaidLevel;
    }
    public String getVolumeNamePrefix()
    {
        return m_VolumeNamePrefix;
    }
    public short getActivateUseExistingVols()
    {
        return m_ActivateUseExistingVols;
    }
    public short getMultipathingPolicy()
    {
        return m_MultipathingPolicy;
    }
    public short getNumberOfPaths()
    {
        return m_NumberOfPaths;
    }
    public short getActivateUseRedundantPaths()
    {
        return m_ActivateUseRedundantPaths;
    }
    public short getCreateZoneFor()
    {
        return m_CreateZoneFor;
    }
    public short getMaxNumZones()
    {
        return m_MaxNumZones;
    }
    public short getMaxNumZoneMem()
    {
        return m_MaxNumZoneMem;
    }
    public short getActivateMultiTypeCntrlr()
    {
        return m_ActivateMultiTypeCntrlr;
    }
    public short getActivateUseActiveZoneset()
    {
        return m_ActivateUseActiveZoneset;
    }
    public String getZoneNamePrefix()
    {
        return m_ZoneNamePrefix;
    }
    public int getPmCollectDays()
    {
        return m_PmCollectDays;
    }
    public short getVirtualizedstorage()
    {
        return m_Virtualizedstorage;
    }
    public short getExcludeSolidStateDisks()
    {
        return m_ExcludeSolidStateDisks;
    }
    public String getThinProvisioningProfileName()
    {
        return m_ThinProvisioningProfileName;
    }
    public String getEncryptionGroupId()
    {
        return m_EncryptionGroupId;
    }
    /**
     * Setters store the argument as given with no range or null check; storing Integer.MIN_VALUE
     * or Short.MIN_VALUE makes a field indistinguishable from a cleared one.
     */
    public void setProfileId(int ProfileId)
    {
        m_ProfileId = ProfileId;
    }
    public void setName(String Name)
    {
        m_Name = Name;
    }
    public void setDescription(String Description)
    {
        m_Description = Description;
    }
    /**
     * Keeps the caller's Timestamp reference, so later changes the caller makes to that object
     * show through getUpdateTimestamp.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }
    public void setActivateVolumeSettings(short ActivateVolumeSettings)
    {
        m_ActivateVolumeSettings = ActivateVolumeSettings;
    }
    public void setActivateMultipathSettings(short ActivateMultipathSettings)
    {
        m_ActivateMultipathSettings = ActivateMultipathSettings;
    }
    public void setActivateSecuritySettings(short ActivateSecuritySettings)
    {
        m_ActivateSecuritySettings = ActivateSecuritySettings;
    }
    public void setTotalCapacity(int TotalCapacity)
    {
        m_TotalCapacity = TotalCapacity;
    }
    public void setCapacityDivision(short CapacityDivision)
    {
        m_CapacityDivision = CapacityDivision;
    }
    public void setCapacityDivisionStart(int CapacityDivisionStart)
    {
        m_CapacityDivisionStart = CapacityDivisionStart;
    }
    public void setCapacityDivisionEnd(int CapacityDivisionEnd)
    {
        m_CapacityDivisionEnd = CapacityDivisionEnd;
    }
    public void setWorkloadProfileName(String WorkloadProfileName)
    {
        m_WorkloadProfileName = WorkloadProfileName;
    }
    public void setRaidLevel(short RaidLevel)
    {
        m_RaidLevel = RaidLevel;
    }
    public void setVolumeNamePrefix(String VolumeNamePrefix)
    {
        m_VolumeNamePrefix = VolumeNamePrefix;
    }
    public void setActivateUseExistingVols(short ActivateUseExistingVols)
    {
        m_ActivateUseExistingVols = ActivateUseExistingVols;
    }
    public void setMultipathingPolicy(short MultipathingPolicy)
    {
        m_MultipathingPolicy = MultipathingPolicy;
    }
    /**
     * Any short is accepted, including zero or negative path counts; whatever range checks exist
     * are not in this class.
     */
    public void setNumberOfPaths(short NumberOfPaths)
    {
        m_NumberOfPaths = NumberOfPaths;
    }
    public void setActivateUseRedundantPaths(short ActivateUseRedundantPaths)
    {
        m_ActivateUseRedundantPaths = ActivateUseRedundantPaths;
    }
    public void setCreateZoneFor(short CreateZoneFor)
    {
        m_CreateZoneFor = CreateZoneFor;
    }
    public void setMaxNumZones(short MaxNumZones)
    {
        m_MaxNumZones = MaxNumZones;
    }
    public void setMaxNumZoneMem(short MaxNumZoneMem)
    {
        m_MaxNumZoneMem = MaxNumZoneMem;
    }
    public void setActivateMultiTypeCntrlr(short ActivateMultiTypeCntrlr)
    {
        m_ActivateMultiTypeCntrlr = ActivateMultiTypeCntrlr;
    }
    public void setActivateUseActiveZoneset(short ActivateUseActiveZoneset)
    {
        m_ActivateUseActiveZoneset = ActivateUseActiveZoneset;
    }
    public void setZoneNamePrefix(String ZoneNamePrefix)
    {
        m_ZoneNamePrefix = ZoneNamePrefix;
    }
    public void setPmCollectDays(int PmCollectDays)
    {
        m_PmCollectDays = PmCollectDays;
    }
    public void setVirtualizedstorage(short Virtualizedstorage)
    {
        m_Virtualizedstorage = Virtualizedstorage;
    }
    public void setExcludeSolidStateDisks(short ExcludeSolidStateDisks)
    {
        m_ExcludeSolidStateDisks = ExcludeSolidStateDisks;
    }
    public void setThinProvisioningProfileName(String ThinProvisioningProfileName)
    {
        m_ThinProvisioningProfileName = ThinProvisioningProfileName;
    }
    public void setEncryptionGroupId(String EncryptionGroupId)
    {
        m_EncryptionGroupId = EncryptionGroupId;
    }

    /**
     * Builds one line per column in catalogue order, each formed as the column name, a colon, two
     * tabs, the value and a newline. For example, a cleared row starts with "PROFILE_ID:" followed
     * by two tabs and -2147483648. Null String or Timestamp fields are appended through
     * StringBuffer, which prints them as the text null.
     */
    public String toString()
    {
        // The buffer is local to this call, so StringBuffer's built-in synchronization is not
        // relied on for anything here.
        StringBuffer output = new StringBuffer();
        output.append("PROFILE_ID:" + "\t\t");
        output.append(getProfileId());
        output.append("\n");
        output.append("NAME:" + "\t\t");
        // Appends getName() directly, so a null name produces the text null rather than an
        // exception.
        output.append(getName());
        output.append("\n");
        output.append("DESCRIPTION:" + "\t\t");
        output.append(getDescription());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:" + "\t\t");
        // Appended through append(Object), which calls the Timestamp's own toString, or prints
        // null when the field is unset.
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("ACTIVATE_VOLUME_SETTINGS:" + "\t\t");
        output.append(getActivateVolumeSettings());
        output.append("\n");
        output.append("ACTIVATE_MULTIPATH_SETTINGS:" + "\t\t");
        output.append(getActivateMultipathSettings());
        output.append("\n");
        output.append("ACTIVATE_SECURITY_SETTINGS:" + "\t\t");
        output.append(getActivateSecuritySettings());
        output.append("\n");
        output.append("TOTAL_CAPACITY:" + "\t\t");
        output.append(getTotalCapacity());
        output.append("\n");
        output.append("CAPACITY_DIVISION:" + "\t\t");
        output.append(getCapacityDivision());
        output.append("\n");
        output.append("CAPACITY_DIVISION_START:" + "\t\t");
        output.append(getCapacityDivisionStart());
        output.append("\n");
        output.append("CAPACITY_DIVISION_END:" + "\t\t");
        output.append(getCapacityDivisionEnd());
        output.append("\n");
        output.append("WORKLOAD_PROFILE_NAME:" + "\t\t");
        output.append(getWorkloadProfileName());
        output.append("\n");
        output.append("RAID_LEVEL:" + "\t\t");
        output.append(getRaidLevel());
        output.append("\n");
        output.append("VOLUME_NAME_PREFIX:" + "\t\t");
        output.append(getVolumeNamePrefix());
        output.append("\n");
        output.append("ACTIVATE_USE_EXISTING_VOLS:" + "\t\t");
        output.append(getActivateUseExistingVols());
        output.append("\n");
        output.append("MULTIPATHING_POLICY:" + "\t\t");
        output.append(getMultipathingPolicy());
        output.append("\n");
        output.append("NUMBER_OF_PATHS:" + "\t\t");
        output.append(getNumberOfPaths());
        output.append("\n");
        output.append("ACTIVATE_USE_REDUNDANT_PATHS:" + "\t\t");
        output.append(getActivateUseRedundantPaths());
        output.append("\n");
        output.append("CREATE_ZONE_FOR:" + "\t\t");
        output.append(getCreateZoneFor());
        output.append("\n");
        output.append("MAX_NUM_ZONES:" + "\t\t");
        output.append(getMaxNumZones());
        output.append("\n");
        output.append("MAX_NUM_ZONE_MEM:" + "\t\t");
        output.append(getMaxNumZoneMem());
        output.append("\n");
        output.append("ACTIVATE_MULTI_TYPE_CNTRLR:" + "\t\t");
        output.append(getActivateMultiTypeCntrlr());
        output.append("\n");
        output.append("ACTIVATE_USE_ACTIVE_ZONESET:" + "\t\t");
        output.append(getActivateUseActiveZoneset());
        output.append("\n");
        output.append("ZONE_NAME_PREFIX:" + "\t\t");
        output.append(getZoneNamePrefix());
        output.append("\n");
        output.append("PM_COLLECT_DAYS:" + "\t\t");
        output.append(getPmCollectDays());
        output.append("\n");
        output.append("VIRTUALIZEDSTORAGE:" + "\t\t");
        output.append(getVirtualizedstorage());
        output.append("\n");
        output.append("EXCLUDE_SOLID_STATE_DISKS:" + "\t\t");
        output.append(getExcludeSolidStateDisks());
        output.append("\n");
        output.append("THIN_PROVISIONING_PROFILE_NAME:" + "\t\t");
        output.append(getThinProvisioningProfileName());
        output.append("\n");
        output.append("ENCRYPTION_GROUP_ID:" + "\t\t");
        output.append(getEncryptionGroupId());
        output.append("\n");
        // The result always ends with a newline, since every column line, including the last, is
        // terminated.
        return output.toString();
    }

    /**
     * Marks every field as holding no value by giving it a type-specific sentinel instead of zero
     * or null. The sentinels are -2147483648 for int columns, -32768 for short columns, and the
     * DBConstants invalid constants for String and Timestamp columns. A genuine column value equal
     * to one of these sentinels cannot be told apart from a cleared field.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is used because zero is a plausible real identifier, so it could not
        // serve as an unset marker.
        m_ProfileId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        // The only Timestamp column, so the only field reset from
        // DBConstants.INVALID_TIMESTAMP_VALUE.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // Short.MIN_VALUE (-32768) is the unset marker for every SMALLINT column, the same as the
        // one below.
        m_ActivateVolumeSettings = Short.MIN_VALUE;
        m_ActivateMultipathSettings = Short.MIN_VALUE;
        m_ActivateSecuritySettings = Short.MIN_VALUE;
        m_TotalCapacity = Integer.MIN_VALUE;
        m_CapacityDivision = Short.MIN_VALUE;
        m_CapacityDivisionStart = Integer.MIN_VALUE;
        m_CapacityDivisionEnd = Integer.MIN_VALUE;
        m_WorkloadProfileName = DBConstants.INVALID_STRING_VALUE;
        m_RaidLevel = Short.MIN_VALUE;
        m_VolumeNamePrefix = DBConstants.INVALID_STRING_VALUE;
        m_ActivateUseExistingVols = Short.MIN_VALUE;
        m_MultipathingPolicy = Short.MIN_VALUE;
        m_NumberOfPaths = Short.MIN_VALUE;
        m_ActivateUseRedundantPaths = Short.MIN_VALUE;
        m_CreateZoneFor = Short.MIN_VALUE;
        m_MaxNumZones = Short.MIN_VALUE;
        m_MaxNumZoneMem = Short.MIN_VALUE;
        m_ActivateMultiTypeCntrlr = Short.MIN_VALUE;
        m_ActivateUseActiveZoneset = Short.MIN_VALUE;
        m_ZoneNamePrefix = DBConstants.INVALID_STRING_VALUE;
        m_PmCollectDays = Integer.MIN_VALUE;
        m_Virtualizedstorage = Short.MIN_VALUE;
        m_ExcludeSolidStateDisks = Short.MIN_VALUE;
        m_ThinProvisioningProfileName = DBConstants.INVALID_STRING_VALUE;
        // Last reset; every one of the 29 fields declared above has a matching assignment in this
        // method.
        m_EncryptionGroupId = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * Static, so it cannot be overridden; a subclass that declares its own static getTablename
     * hides this one rather than replacing it for callers typed as this class.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns null when the name is not a key, including a correct name with different letter
     * case. Because the map is a Hashtable, a null colName makes get throw NullPointerException.
     * The cast is needed because the map is a raw type. The returned ColumnInfo is the shared
     * catalogue object itself, so calling its setters alters what every later lookup sees.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
   	}

    /**
     * Returns a shallow clone, a new Hashtable holding the same key and ColumnInfo objects. Adding
     * or removing keys in the copy leaves the catalogue untouched, but changing a ColumnInfo
     * reached through the copy changes the catalogue entry as well.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }


}
