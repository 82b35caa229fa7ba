/*
 * Holds one row of the T_STAT_TOTALS table in mutable fields, alongside a static registry that
 * describes each column's name and SQL type. At class load, the static block fills a shared
 * Hashtable keyed by the column-name text; getColumnInfo and getColumns read from it. Callers fill
 * a row through the setters and read it back through the getters. clear() resets every field to a
 * per-type sentinel, and toString renders the row line by line through the getters. The class is
 * abstract, so row objects come from subclasses, and all of them share the one static column
 * registry.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Stores total usage for all local resources managed by servers and groups.
 *
 * Via the Structured Query Language (SQL), applications reading and
 * writing to this table will have an instance of this class representing
 * a row in the table, and Get and Set methods for the column attributes
 * respectively.
 *
**/
public abstract class TStatTotalsTable extends DBTable
{
    //-------------------------------------------------------------------------
    // TABLE ATTRIBUTES
    //-------------------------------------------------------------------------

    protected static final String TABLE_NM = "T_STAT_TOTALS";

    /**
     * One registry serves the whole class and is shared by every instance and subclass; it maps a
     * column-name string to the ColumnInfo built in the static block. It is raw-typed, so
     * getColumnInfo casts each value back to ColumnInfo, and any other value type put here would
     * surface there as a ClassCastException. Java runs static initializers in textual order, and
     * this one sits above the static block, so the table exists before the block fills it.
     */
    private static Hashtable m_colList = new Hashtable();

    //-------------------------------------------------------------------------
    // COLUMN ATTRIBUTES
    //-------------------------------------------------------------------------

    protected short m_StatisticType;
    /**
     * Held by reference: setUpdateTime stores the caller's Timestamp and getUpdateTime hands the
     * same object back, so mutating it from either side changes this row. clear() resets it to
     * DBConstants.INVALID_TIMESTAMP_VALUE rather than to null.
     */
    protected Timestamp m_UpdateTime;
    /**
     * The capacity-style figures (this field through m_DiskUnallocated, plus the LUN and FC
     * capacities below) are doubles and are registered as DECIMAL columns.
     */
    protected double m_FsCapacity;
    protected double m_UsedSpace;
    /**
     * Free and used space are stored separately, and nothing in this class checks that they add up
     * to m_FsCapacity.
     */
    protected double m_FreeSpace;
    protected double m_DiskCapacity;
    protected double m_DiskUnallocated;
    /**
     * Count and alert fields are ints registered as INTEGER columns. clear() marks each one unset
     * with Integer.MIN_VALUE, so test for that value before summing: adding a cleared count to 5
     * gives -2147483643.
     */
    protected int m_TotalDirectories;
    /**
     * This is the only long among the counts, so its getter and setter use long, and a caller
     * storing the value in an int needs an explicit narrowing cast.
     */
    protected long m_TotalFiles;
    protected int m_TotalFilesystems;
    protected int m_TotalAgents;
    protected int m_TotalComputers;
    protected int m_TotalUsers;
    protected int m_TotalDisks;
    /**
     * This total is stored independently of the per-category alert counts that follow; nothing
     * here sums them or checks that they agree.
     */
    protected int m_AllAlerts;
    protected int m_ComputerAlerts;
    protected int m_HardDiskAlerts;
    protected int m_FilesystemAlerts;
    protected int m_DirectoryAlerts;
    protected int m_UserQuotaAlerts;
    protected int m_GrpQuotaAlerts;
    protected int m_UserAlerts;
    /**
     * This is a short, like m_StatisticType, to match the SMALLINT type registered for its column;
     * both reset to Short.MIN_VALUE, which is -32768.
     */
    protected short m_ComputerType;
    /**
     * The two String fields can hold null if a setter is passed null; clear() gives them
     * DBConstants.INVALID_STRING_VALUE instead.
     */
    protected String m_UserName;
    protected String m_FilesystemName;
    protected int m_TotalSs;
    protected int m_TotalLuns;
    /**
     * LUN capacity and usable LUN capacity are separate doubles, and nothing here enforces that
     * the usable figure stays at or below the total.
     */
    protected double m_LunCapacity;
    protected double m_UsableLunCap;
    protected int m_SsAlerts;
    protected int m_SwitchAlerts;
    protected int m_FabricAlerts;
    protected int m_EndptAlerts;
    protected int m_TapeLibAlerts;
    protected int m_ExternalAlerts;
    protected double m_FcCap;
    protected int m_HypervisorAlerts;
    protected int m_AuthConfigAlerts;
    protected int m_ReplicationAlerts;
    protected int m_ConfigurationAnalysisAlerts;
    protected int m_NasNodeAlerts;
    protected int m_NasFilesetAlerts;
    protected int m_ExportAlerts;

    //-------------------------------------------------------------------------
    // COLUMN MACROS
    //-------------------------------------------------------------------------

    public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
    /**
     * Each constant's text equals the key the static block uses in m_colList, so
     * getColumnInfo(UPDATE_TIME) finds its entry. The block writes those keys as separate
     * literals, so changing a constant here without the matching literal there makes the lookup
     * return null.
     */
    public static final String UPDATE_TIME = "UPDATE_TIME";
    public static final String FS_CAPACITY = "FS_CAPACITY";
    public static final String USED_SPACE = "USED_SPACE";
    public static final String FREE_SPACE = "FREE_SPACE";
    public static final String DISK_CAPACITY = "DISK_CAPACITY";
    public static final String DISK_UNALLOCATED = "DISK_UNALLOCATED";
    public static final String TOTAL_DIRECTORIES = "TOTAL_DIRECTORIES";
    public static final String TOTAL_FILES = "TOTAL_FILES";
    public static final String TOTAL_FILESYSTEMS = "TOTAL_FILESYSTEMS";
    public static final String TOTAL_AGENTS = "TOTAL_AGENTS";
    public static final String TOTAL_COMPUTERS = "TOTAL_COMPUTERS";
    public static final String TOTAL_USERS = "TOTAL_USERS";
    public static final String TOTAL_DISKS = "TOTAL_DISKS";
    public static final String ALL_ALERTS = "ALL_ALERTS";
    public static final String COMPUTER_ALERTS = "COMPUTER_ALERTS";
    public static final String HARD_DISK_ALERTS = "HARD_DISK_ALERTS";
    public static final String FILESYSTEM_ALERTS = "FILESYSTEM_ALERTS";
    public static final String DIRECTORY_ALERTS = "DIRECTORY_ALERTS";
    public static final String USER_QUOTA_ALERTS = "USER_QUOTA_ALERTS";
    public static final String GRP_QUOTA_ALERTS = "GRP_QUOTA_ALERTS";
    public static final String USER_ALERTS = "USER_ALERTS";
    public static final String COMPUTER_TYPE = "COMPUTER_TYPE";
    public static final String USER_NAME = "USER_NAME";
    public static final String FILESYSTEM_NAME = "FILESYSTEM_NAME";
    public static final String TOTAL_SS = "TOTAL_SS";
    public static final String TOTAL_LUNS = "TOTAL_LUNS";
    public static final String LUN_CAPACITY = "LUN_CAPACITY";
    public static final String USABLE_LUN_CAP = "USABLE_LUN_CAP";
    public static final String SS_ALERTS = "SS_ALERTS";
    public static final String SWITCH_ALERTS = "SWITCH_ALERTS";
    public static final String FABRIC_ALERTS = "FABRIC_ALERTS";
    public static final String ENDPT_ALERTS = "ENDPT_ALERTS";
    public static final String TAPE_LIB_ALERTS = "TAPE_LIB_ALERTS";
    public static final String EXTERNAL_ALERTS = "EXTERNAL_ALERTS";
    public static final String FC_CAP = "FC_CAP";
    public static final String HYPERVISOR_ALERTS = "HYPERVISOR_ALERTS";
    /**
     * The column text runs AUTHCONFIG together, while the field and accessors split it as
     * AuthConfig, so look the column up by this constant rather than deriving a name from the
     * method; CONFIGURATIONANALYSIS_ALERTS below follows the same pattern.
     */
    public static final String AUTHCONFIG_ALERTS = "AUTHCONFIG_ALERTS";
    public static final String REPLICATION_ALERTS = "REPLICATION_ALERTS";
    public static final String CONFIGURATIONANALYSIS_ALERTS = "CONFIGURATIONANALYSIS_ALERTS";
    public static final String NAS_NODE_ALERTS = "NAS_NODE_ALERTS";
    public static final String NAS_FILESET_ALERTS = "NAS_FILESET_ALERTS";
    /**
     * The column order here matches the field list, toString, clear() and the static block, so a
     * new column is easiest to check when it is appended at the end of each.
     */
    public static final String EXPORT_ALERTS = "EXPORT_ALERTS";

    //-------------------------------------------------------------------------
    // ACCESSOR METHODS
    //-------------------------------------------------------------------------

    public short getStatisticType()
    {
        // Getters return the stored field as is, with no check for the sentinels that clear()
        // leaves, so after clear() this returns -32768.
        return m_StatisticType;
    }

    public Timestamp getUpdateTime()
    {
        // Returns the stored Timestamp itself rather than a copy, so a caller that calls setTime
        // on it also changes this row.
        return m_UpdateTime;
    }

    public double getFsCapacity()
    {
        return m_FsCapacity;
    }

    public double getUsedSpace()
    {
        return m_UsedSpace;
    }

    public double getFreeSpace()
    {
        return m_FreeSpace;
    }

    public double getDiskCapacity()
    {
        return m_DiskCapacity;
    }

    public double getDiskUnallocated()
    {
        return m_DiskUnallocated;
    }

    public int getTotalDirectories()
    {
        return m_TotalDirectories;
    }

    public long getTotalFiles()
    {
        return m_TotalFiles;
    }

    public int getTotalFilesystems()
    {
        return m_TotalFilesystems;
    }

    public int getTotalAgents()
    {
        return m_TotalAgents;
    }

    public int getTotalComputers()
    {
        return m_TotalComputers;
    }

    public int getTotalUsers()
    {
        return m_TotalUsers;
    }

    public int getTotalDisks()
    {
        return m_TotalDisks;
    }

    public int getAllAlerts()
    {
        return m_AllAlerts;
    }

    public int getComputerAlerts()
    {
        return m_ComputerAlerts;
    }

    public int getHardDiskAlerts()
    {
        return m_HardDiskAlerts;
    }

    public int getFilesystemAlerts()
    {
        return m_FilesystemAlerts;
    }

    public int getDirectoryAlerts()
    {
        return m_DirectoryAlerts;
    }

    public int getUserQuotaAlerts()
    {
        return m_UserQuotaAlerts;
    }

    public int getGrpQuotaAlerts()
    {
        return m_GrpQuotaAlerts;
    }

    public int getUserAlerts()
    {
        return m_UserAlerts;
    }

    public short getComputerType()
    {
        return m_ComputerType;
    }

    public String getUserName()
    {
        // Returns null if setUserName was given null, or DBConstants.INVALID_STRING_VALUE after
        // clear().
        return m_UserName;
    }

    public String getFilesystemName()
    {
        return m_FilesystemName;
    }

    public int getTotalSs()
    {
        return m_TotalSs;
    }

    public int getTotalLuns()
    {
        return m_TotalLuns;
    }

    public double getLunCapacity()
    {
        return m_LunCapacity;
    }

    public double getUsableLunCap()
    {
        return m_UsableLunCap;
    }

    public int getSsAlerts()
    {
        return m_SsAlerts;
    }

    public int getSwitchAlerts()
    {
        return m_SwitchAlerts;
    }

    public int getFabricAlerts()
    {
        return m_FabricAlerts;
    }

    public int getEndptAlerts()
    {
        return m_EndptAlerts;
    }

    public int getTapeLibAlerts()
    {
        return m_TapeLibAlerts;
    }

    public int getExternalAlerts()
    {
        return m_ExternalAlerts;
    }

    public double getFcCap()
    {
        return m_FcCap;
    }

    public int getHypervisorAlerts() 
    {
        return m_HypervisorAlerts;
    }

    public int getAuthConfigAlerts()
    {
        return m_AuthConfigAlerts;
    }

    public int getReplicationAlerts()
    {
        return m_ReplicationAlerts ;
    }

    public int getConfigurationAnalysisAlerts()
    {
        return m_ConfigurationAnalysisAlerts;
    }

    public int getNasNodeAlerts()
    {
        return m_NasNodeAlerts;
    }

    public int getNasFilesetAlerts()
    {
        return m_NasFilesetAlerts;
    }

    public int getExportAlerts()
    {
        return m_ExportAlerts;
    }

    public void setStatisticType(short StatisticType)
    {
        // Setters store their argument unchanged, with no range or sentinel check, so a negative
        // count or Short.MIN_VALUE passes straight through and afterwards reads the same as a
        // cleared field.
        m_StatisticType = StatisticType;
    }

    public void setUpdateTime(Timestamp UpdateTime)
    {
        // Keeps the caller's reference, so pass a copy if the caller will go on modifying the
        // Timestamp.
        m_UpdateTime = UpdateTime;
    }

    public void setFsCapacity(double FsCapacity)
    {
        m_FsCapacity = FsCapacity;
    }

    public void setUsedSpace(double UsedSpace)
    {
        m_UsedSpace = UsedSpace;
    }

    public void setFreeSpace(double FreeSpace)
    {
        m_FreeSpace = FreeSpace;
    }

    public void setDiskCapacity(double DiskCapacity)
    {
        m_DiskCapacity = DiskCapacity;
    }

    public void setDiskUnallocated(double DiskUnallocated)
    {
        m_DiskUnallocated = DiskUnallocated;
    }

    public void setTotalDirectories(int TotalDirectories)
    {
        m_TotalDirectories = TotalDirectories;
    }

    public void setTotalFiles(long TotalFiles)
    {
        // Takes a long to match m_TotalFiles; an int argument widens automatically.
        m_TotalFiles = TotalFiles;
    }

    public void setTotalFilesystems(int TotalFilesystems)
    {
        m_TotalFilesystems = TotalFilesystems;
    }

    public void setTotalAgents(int TotalAgents)
    {
        m_TotalAgents = TotalAgents;
    }

    public void setTotalComputers(int TotalComputers)
    {
        m_TotalComputers = TotalComputers;
    }

    public void setTotalUsers(int TotalUsers)
    {
        m_TotalUsers = TotalUsers;
    }

    public void setTotalDisks(int TotalDisks)
    {
        m_TotalDisks = TotalDisks;
    }

    public void setAllAlerts(int AllAlerts)
    {
        m_AllAlerts = AllAlerts;
    }

    public void setComputerAlerts(int ComputerAlerts)
    {
        m_ComputerAlerts = ComputerAlerts;
    }

    public void setHardDiskAlerts(int HardDiskAlerts)
    {
        m_HardDiskAlerts = HardDiskAlerts;
    }

    public void setFilesystemAlerts(int FilesystemAlerts)
    {
        m_FilesystemAlerts = FilesystemAlerts;
    }

    public void setDirectoryAlerts(int DirectoryAlerts)
    {
        m_DirectoryAlerts = DirectoryAlerts;
    }

    public void setUserQuotaAlerts(int UserQuotaAlerts)
    {
        m_UserQuotaAlerts = UserQuotaAlerts;
    }

    public void setGrpQuotaAlerts(int GrpQuotaAlerts)
    {
        m_GrpQuotaAlerts = GrpQuotaAlerts;
    }

    public void setUserAlerts(int UserAlerts)
    {
        m_UserAlerts = UserAlerts;
    }

    public void setComputerType(short ComputerType)
    {
        m_ComputerType = ComputerType;
    }

    public void setUserName(String UserName)
    {
        // Null is accepted and stored as is.
        m_UserName = UserName;
    }

    public void setFilesystemName(String FilesystemName)
    {
        m_FilesystemName = FilesystemName;
    }

    public void setTotalSs(int TotalSs)
    {
        m_TotalSs = TotalSs;
    }

    public void setTotalLuns(int TotalLuns)
    {
        m_TotalLuns = TotalLuns;
    }

    public void setLunCapacity(double LunCapacity)
    {
        m_LunCapacity = LunCapacity;
    }

    public void setUsableLunCap(double UsableLunCap)
    {
        m_UsableLunCap = UsableLunCap;
    }

    public void setSsAlerts(int SsAlerts)
    {
        m_SsAlerts = SsAlerts;
    }

    public void setSwitchAlerts(int SwitchAlerts)
    {
        m_SwitchAlerts = SwitchAlerts;
    }

    public void setFabricAlerts(int FabricAlerts)
    {
        m_FabricAlerts = FabricAlerts;
    }

    public void setEndptAlerts(int EndptAlerts)
    {
        m_EndptAlerts = EndptAlerts;
    }

    public void setTapeLibAlerts(int TapeLibAlerts)
    {
        m_TapeLibAlerts = TapeLibAlerts;
    }

    public void setExternalAlerts(int ExternalAlerts)
    {
        m_ExternalAlerts = ExternalAlerts;
    }

    public void setFcCap(double FcCap)
    {
        m_FcCap = FcCap;
    }

    public void setHypervisorAlerts(int HypervisorAlerts)
    {
        m_HypervisorAlerts = HypervisorAlerts;
    }

    public void setAuthConfigAlerts(int AuthConfigAlerts)
    {
        m_AuthConfigAlerts = AuthConfigAlerts;
    }

    public void setReplicationAlerts(int ReplicationAlerts)
    {
        m_ReplicationAlerts = ReplicationAlerts ;
    }

    public void setConfigurationAnalysisAlerts(int ConfigurationAnalysisAlerts)
    {
        m_ConfigurationAnalysisAlerts = ConfigurationAnalysisAlerts;
    }

    public void setNasNodeAlerts(int nasNodeAlerts)
    {
        m_NasNodeAlerts = nasNodeAlerts;
    }

    public void setNasFilesetAlerts(int nasFilesetAlerts)
    {
        m_NasFilesetAlerts = nasFilesetAlerts;
    }

    public void setExportAlerts(int exportAlerts)
    {
        m_ExportAlerts = exportAlerts;
    }

    /**
     * Provides a string representation of the class instance.
     *
     * @return a <code>String</code> containing the class instance attributes.
    **/
    @Override
	public String toString()
    {
        // Builds one line per column in field order: the column name, a colon, two tabs, the value
        // and a newline. Values are read through the getters, so a subclass that overrides a
        // getter changes what is printed.
        StringBuffer output = new StringBuffer();

        output.append("STATISTIC_TYPE:\t\t");
        // A short, int or long appends as plain decimal digits; statistic type 2, for example,
        // gives STATISTIC_TYPE:, two tabs, 2 and a newline.
        output.append(getStatisticType());
        output.append("\n");

        output.append("UPDATE_TIME:\t\t");
        // StringBuffer.append(Object) writes the Timestamp's toString, or the text null when the
        // field is null.
        output.append(getUpdateTime());
        output.append("\n");

        output.append("FS_CAPACITY:\t\t");
        // Doubles append through Double.toString, so large capacities come out in scientific form,
        // for example 1.5E10 rather than 15000000000.
        output.append(getFsCapacity());
        output.append("\n");

        output.append("USED_SPACE:\t\t");
        output.append(getUsedSpace());
        output.append("\n");

        output.append("FREE_SPACE:\t\t");
        output.append(getFreeSpace());
        output.append("\n");

        output.append("DISK_CAPACITY:\t\t");
        output.append(getDiskCapacity());
        output.append("\n");

        output.append("DISK_UNALLOCATED:\t\t");
        output.append(getDiskUnallocated());
        output.append("\n");

        output.append("TOTAL_DIRECTORIES:\t\t");
        output.append(getTotalDirectories());
        output.append("\n");

        output.append("TOTAL_FILES:\t\t");
        output.append(getTotalFiles());
        output.append("\n");

        output.append("TOTAL_FILESYSTEMS:\t\t");
        output.append(getTotalFilesystems());
        output.append("\n");

        output.append("TOTAL_AGENTS:\t\t");
        output.append(getTotalAgents());
        output.append("\n");

        output.append("TOTAL_COMPUTERS:\t\t");
        output.append(getTotalComputers());
        output.append("\n");

        output.append("TOTAL_USERS:\t\t");
        output.append(getTotalUsers());
        output.append("\n");

        output.append("TOTAL_DISKS:\t\t");
        output.append(getTotalDisks());
        output.append("\n");

        output.append("ALL_ALERTS:\t\t");
        output.append(getAllAlerts());
        output.append("\n");

        output.append("COMPUTER_ALERTS:\t\t");
        output.append(getComputerAlerts());
        output.append("\n");

        output.append("HARD_DISK_ALERTS:\t\t");
        output.append(getHardDiskAlerts());
        output.append("\n");

        output.append("FILESYSTEM_ALERTS:\t\t");
        output.append(getFilesystemAlerts());
        output.append("\n");

        output.append("DIRECTORY_ALERTS:\t\t");
        output.append(getDirectoryAlerts());
        output.append("\n");

        output.append("USER_QUOTA_ALERTS:\t\t");
        output.append(getUserQuotaAlerts());
        output.append("\n");

        output.append("GRP_QUOTA_ALERTS:\t\t");
        output.append(getGrpQuotaAlerts());
        output.append("\n");

        output.append("USER_ALERTS:\t\t");
        output.append(getUserAlerts());
        output.append("\n");

        output.append("COMPUTER_TYPE:\t\t");
        output.append(getComputerType());
        output.append("\n");

        output.append("USER_NAME:\t\t");
        // Names are appended without quoting or escaping, so a name containing a tab or newline
        // breaks the one-field-per-line layout.
        output.append(getUserName());
        output.append("\n");

        output.append("FILESYSTEM_NAME:\t\t");
        output.append(getFilesystemName());
        output.append("\n");

        output.append("TOTAL_SS:\t\t");
        output.append(getTotalSs());
        output.append("\n");

        output.append("TOTAL_LUNS:\t\t");
        output.append(getTotalLuns());
        output.append("\n");

        output.append("LUN_CAPACITY:\t\t");
        output.append(getLunCapacity());
        output.append("\n");

        output.append("USABLE_LUN_CAP:\t\t");
        output.append(getUsableLunCap());
        output.append("\n");

        output.append("SS_ALERTS:\t\t");
        output.append(getSsAlerts());
        output.append("\n");

        output.append("SWITCH_ALERTS:\t\t");
        output.append(getSwitchAlerts());
        output.append("\n");

        output.append("FABRIC_ALERTS:\t\t");
        output.append(getFabricAlerts());
        output.append("\n");

        output.append("ENDPT_ALERTS:\t\t");
        output.append(getEndptAlerts());
        output.append("\n");

        output.append("TAPE_LIB_ALERTS:\t\t");
        output.append(getTapeLibAlerts());
        output.append("\n");

        output.append("EXTERNAL_ALERTS:\t\t");
        output.append(getExternalAlerts());
        output.append("\n");

        output.append("FC_CAP:\t\t");
        output.append(getFcCap());
        output.append("\n");

        output.append("HYPERVISOR_ALERTS:\t\t");
        output.append(getHypervisorAlerts());
        output.append("\n");

		output.append("AUTHCONFIG_ALERTS:\t\t");
		output.append(getAuthConfigAlerts());
		output.append("\n");

		output.append("REPLICATION_ALERTS:\t\t");
		output.append(getReplicationAlerts());
		output.append("\n");

		output.append("CONFIGURATIONANALYSIS_ALERTS:\t\t");
		// The printed label matches the registered column name, not the split used in the method
		// name.
		output.append(getConfigurationAnalysisAlerts());
		output.append("\n");

		output.append("NAS_NODE_ALERTS:\t\t");
		output.append(getNasNodeAlerts());
		output.append("\n");

		output.append("NAS_FILESET_ALERTS:\t\t");
		output.append(getNasFilesetAlerts());
		output.append("\n");

		output.append("EXPORT_ALERTS:\t\t");
		output.append(getExportAlerts());
		output.append("\n");

        // The result always ends with a newline, the one after the EXPORT_ALERTS line.
        return output.toString();
    }

    /**
     * Clears each field attribute in the class instance to its invalid value.
     *
    **/
    public void clear()
    {
        // Resets each of the 43 column fields to a per-type sentinel rather than zero, which keeps
        // a real zero count distinguishable from an unset one. Shorts get Short.MIN_VALUE, ints
        // get Integer.MIN_VALUE and doubles get Double.MIN_VALUE, while the timestamp and strings
        // take the DBConstants invalid values.
        m_StatisticType = Short.MIN_VALUE;
        m_UpdateTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number,
        // so detect a cleared capacity by comparing against that exact constant.
        m_FsCapacity = Double.MIN_VALUE;
        m_UsedSpace = Double.MIN_VALUE;
        m_FreeSpace = Double.MIN_VALUE;
        m_DiskCapacity = Double.MIN_VALUE;
        m_DiskUnallocated = Double.MIN_VALUE;
        m_TotalDirectories = Integer.MIN_VALUE;
        // Written as a literal that equals Integer.MIN_VALUE widened to long, not Long.MIN_VALUE,
        // so the unset file count has the same numeric value as the unset int counts.
        m_TotalFiles = -2147483648L;
        m_TotalFilesystems = Integer.MIN_VALUE;
        m_TotalAgents = Integer.MIN_VALUE;
        m_TotalComputers = Integer.MIN_VALUE;
        m_TotalUsers = Integer.MIN_VALUE;
        m_TotalDisks = Integer.MIN_VALUE;
        m_AllAlerts = Integer.MIN_VALUE;
        m_ComputerAlerts = Integer.MIN_VALUE;
        m_HardDiskAlerts = Integer.MIN_VALUE;
        m_FilesystemAlerts = Integer.MIN_VALUE;
        m_DirectoryAlerts = Integer.MIN_VALUE;
        m_UserQuotaAlerts = Integer.MIN_VALUE;
        m_GrpQuotaAlerts = Integer.MIN_VALUE;
        m_UserAlerts = Integer.MIN_VALUE;
        m_ComputerType = Short.MIN_VALUE;
        // A check for an unset name should compare against DBConstants.INVALID_STRING_VALUE, not
        // only against null.
        m_UserName = DBConstants.INVALID_STRING_VALUE;
        m_FilesystemName = DBConstants.INVALID_STRING_VALUE;
        m_TotalSs = Integer.MIN_VALUE;
        m_TotalLuns = Integer.MIN_VALUE;
        m_LunCapacity = Double.MIN_VALUE;
        m_UsableLunCap = Double.MIN_VALUE;
        m_SsAlerts = Integer.MIN_VALUE;
        m_SwitchAlerts = Integer.MIN_VALUE;
        m_FabricAlerts = Integer.MIN_VALUE;
        m_EndptAlerts = Integer.MIN_VALUE;
        m_TapeLibAlerts = Integer.MIN_VALUE;
        m_ExternalAlerts = Integer.MIN_VALUE;
        m_FcCap = Double.MIN_VALUE;
        m_HypervisorAlerts = Integer.MIN_VALUE; 
        m_AuthConfigAlerts = Integer.MIN_VALUE;
        m_ReplicationAlerts = Integer.MIN_VALUE;
        m_ConfigurationAnalysisAlerts = Integer.MIN_VALUE;
        m_NasNodeAlerts = Integer.MIN_VALUE;
        m_NasFilesetAlerts = Integer.MIN_VALUE;
        // Nothing here touches m_colList, so clearing a row never affects column lookups.
        m_ExportAlerts = Integer.MIN_VALUE;
    }

    /**
     * Gets the value of the TABLE_NM static variable.
     *
     * @return the name of this class's associated table in the
     *         SRM database, usually as a String value.
    **/
    public static String getTablename()
    {
        // The method is static, so the call is bound at compile time; calling it through a
        // subclass name still returns T_STAT_TOTALS unless that subclass declares its own static
        // method with the same signature.
        return TABLE_NM;
    }

    /**
     * Returns the column information registered for the specified column.
     *
     * @param colName identifies a particular column of the current table.
     *
     * @return the <code>ColumnInfo</code> object for the given column,
     *         or null if the column is unknown.
    **/
    public static ColumnInfo getColumnInfo(String colName)
    {
        // A plain Hashtable lookup keyed by the exact column text, so case matters: used_space
        // returns null while USED_SPACE succeeds. A null colName makes Hashtable.get throw
        // NullPointerException instead of returning null. The returned ColumnInfo is the shared
        // registry object, so changing it changes what every later caller sees.
        ColumnInfo col =  (ColumnInfo)m_colList.get(colName);
        return col;
    }

    /**
     * @return a clone of the <code>Hashtable</code> object for a given SRM
     *         database table instance.
    **/
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow: the caller may add or remove entries without affecting
        // m_colList, but each ColumnInfo value is the same object held in the registry.
        return (Hashtable) m_colList.clone();
    }

    //-------------------------------------------------------------------------
    // INITIALIZATION CODE BLOCK
    //-------------------------------------------------------------------------
    static
    {
        // Runs once, when the class is initialised, and registers all 43 columns. Each entry gets
        // this table name, its column name and a java.sql.Types code: SMALLINT for the short
        // fields, TIMESTAMP, DECIMAL for the doubles, VARCHAR for the strings and INTEGER for the
        // rest.
        ColumnInfo colInfo;

        // Each column gets a fresh ColumnInfo; reusing one object would leave every key pointing
        // at the last column's settings.
        colInfo = new ColumnInfo();
        // The table name is repeated in each entry as a literal equal to TABLE_NM.
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("STATISTIC_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        // Keys are put in field order, but Hashtable keeps no order, so the copy from getColumns
        // does not preserve this sequence.
        m_colList.put("STATISTIC_TYPE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("UPDATE_TIME");
        // This column pairs with the Timestamp field and is the only TIMESTAMP entry.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("FS_CAPACITY");
        // Only the type code is recorded here; no precision or scale is set on the ColumnInfo for
        // DECIMAL columns.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FS_CAPACITY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("USED_SPACE");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("USED_SPACE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("FREE_SPACE");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FREE_SPACE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("DISK_CAPACITY");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("DISK_CAPACITY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("DISK_UNALLOCATED");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("DISK_UNALLOCATED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_DIRECTORIES");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_DIRECTORIES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_FILES");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_FILES", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_FILESYSTEMS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_FILESYSTEMS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_AGENTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_AGENTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_COMPUTERS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_COMPUTERS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_USERS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_USERS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_DISKS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_DISKS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("ALL_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ALL_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("COMPUTER_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("COMPUTER_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("HARD_DISK_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("HARD_DISK_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("FILESYSTEM_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FILESYSTEM_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("DIRECTORY_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DIRECTORY_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("USER_QUOTA_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("USER_QUOTA_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("GRP_QUOTA_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GRP_QUOTA_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("USER_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("USER_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("COMPUTER_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("COMPUTER_TYPE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("USER_NAME");
        // USER_NAME and FILESYSTEM_NAME are the only VARCHAR entries, matching the two String
        // fields.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_NAME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("FILESYSTEM_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("FILESYSTEM_NAME", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_SS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_SS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TOTAL_LUNS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TOTAL_LUNS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("LUN_CAPACITY");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("LUN_CAPACITY", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("USABLE_LUN_CAP");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("USABLE_LUN_CAP", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("SS_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SS_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("SWITCH_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SWITCH_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("FABRIC_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FABRIC_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("ENDPT_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ENDPT_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("TAPE_LIB_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TAPE_LIB_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("EXTERNAL_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("EXTERNAL_ALERTS", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("FC_CAP");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put("FC_CAP", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_TOTALS");
        colInfo.setName("HYPERVISOR_ALERTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("HYPERVISOR_ALERTS", colInfo);

        colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TOTALS");
		colInfo.setName("AUTHCONFIG_ALERTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("AUTHCONFIG_ALERTS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TOTALS");
		colInfo.setName("REPLICATION_ALERTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("REPLICATION_ALERTS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TOTALS");
		colInfo.setName("CONFIGURATIONANALYSIS_ALERTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("CONFIGURATIONANALYSIS_ALERTS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TOTALS");
		colInfo.setName("NAS_NODE_ALERTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("NAS_NODE_ALERTS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TOTALS");
		colInfo.setName("NAS_FILESET_ALERTS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("NAS_FILESET_ALERTS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_STAT_TOTALS");
		colInfo.setName("EXPORT_ALERTS");
		colInfo.setDataType(Types.INTEGER);
		// This is the final entry. A new column needs its own block here, as well as a field, a
		// constant, accessors and lines in toString and clear(); without the block, getColumnInfo
		// returns null for that column.
		m_colList.put("EXPORT_ALERTS", colInfo);
    }
}
