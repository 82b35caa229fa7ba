/*
 * Describes one row of the T_REPORT_PREFS table: a user string, a report type, a profile id and
 * eighteen per-category row limits. A static initializer runs once when the class loads and fills
 * a shared Hashtable that maps each column-name constant to a ColumnInfo holding the table name,
 * column name and JDBC type. Instances carry one row's values through plain getters and setters.
 * clear() resets every field to a sentinel and toString() prints the fields in a fixed order. The
 * static lookups give callers the table name, one column's metadata, or a copy of the whole column
 * map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract class for report preference table access.
 *
 */
public abstract class TReportPrefsTable extends DBTable
{ 
    /**
     * Stored in every ColumnInfo built by the static block and returned unchanged by
     * getTablename(), so the metadata and the table name always agree.
     */
    protected static final String TABLE_NM = "T_REPORT_PREFS";

    /**
     * Static and shared by every instance and subclass; keys are the column-name constants below
     * and values are ColumnInfo objects. The static initializer fills it before any static method
     * of this class can run, so lookups never see a half-built map. Hashtable synchronizes each
     * call, and getColumns() hands out a copy rather than this map.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * The only String field; it is null until set or cleared, and clear() sets it to
     * DBConstants.INVALID_STRING_VALUE rather than null.
     */
    protected String m_TrellisoftUser;
    /**
     * Together with the user and the profile id these are the identifying fields of a row; the
     * rest are row limits.
     */
    protected int    m_ReportType;
    protected int    m_ProfileId;
    /**
     * Until clear() or a setter runs, these ints hold Java's default 0. After clear() they hold
     * Integer.MIN_VALUE, so a fresh instance and a cleared one read differently.
     */
    protected int    m_FsMaxRows;
    protected int    m_FsGrpMaxRows;
    protected int    m_DirMaxRows;
    protected int    m_DirGrpMaxRows;
    protected int    m_ComputerMaxRows;
    protected int    m_CompGrpMaxRows;
    protected int    m_UserMaxRows;
    protected int    m_GroupMaxRows;
    protected int    m_DomainMaxRows;
    protected int    m_NetworkMaxRows;
    protected int    m_QuotaMaxRows;
    protected int    m_DatafileMaxRows;
    protected int    m_TsMaxRows;
    protected int    m_TsGrpMaxRows;
    protected int    m_DatabaseMaxRows;
    protected int    m_InstanceMaxRows;
    protected int    m_TbMaxRows;
    protected int    m_TbGrpMaxRows;

    /**
     * Each constant does three jobs: it is the key in m_colList, the column name stored in its
     * ColumnInfo, and the label printed by toString(). Renaming one changes all three at once.
     */
    public static final String TRELLISOFT_USER = "TRELLISOFT_USER";
	public static final String REPORT_TYPE = "REPORT_TYPE";
	public static final String PROFILE_ID = "PROFILE_ID";
	public static final String FS_MAX_ROWS = "FS_MAX_ROWS";
	public static final String FS_GRP_MAX_ROWS = "FS_GRP_MAX_ROWS";
	public static final String DIR_MAX_ROWS = "DIR_MAX_ROWS";
	public static final String DIR_GRP_MAX_ROWS = "DIR_GRP_MAX_ROWS";
	public static final String COMPUTER_MAX_ROWS = "COMPUTER_MAX_ROWS";
	public static final String COMP_GRP_MAX_ROWS = "COMP_GRP_MAX_ROWS";
	public static final String USER_MAX_ROWS = "USER_MAX_ROWS";
	public static final String GROUP_MAX_ROWS = "GROUP_MAX_ROWS";
	public static final String DOMAIN_MAX_ROWS = "DOMAIN_MAX_ROWS";
	public static final String NETWORK_MAX_ROWS = "NETWORK_MAX_ROWS";
	public static final String QUOTA_MAX_ROWS = "QUOTA_MAX_ROWS";
	public static final String DATAFILE_MAX_ROWS = "DATAFILE_MAX_ROWS";
	public static final String TS_MAX_ROWS = "TS_MAX_ROWS";
	public static final String TS_GRP_MAX_ROWS = "TS_GRP_MAX_ROWS";
	public static final String DATABASE_MAX_ROWS = "DATABASE_MAX_ROWS";
	public static final String INSTANCE_MAX_ROWS = "INSTANCE_MAX_ROWS";
	public static final String TB_MAX_ROWS = "TB_MAX_ROWS";
	public static final String TB_GRP_MAX_ROWS = "TB_GRP_MAX_ROWS";

    /**
     * Builds 21 entries, one per column constant and matching the 21 instance fields. To add a
     * column, add a constant, a field, an entry here, a getter and setter, a toString() line and a
     * clear() line, or the row and its metadata drift apart.
     */
    static
    {
        // The variable is reused, but a new ColumnInfo is created before each put. Without the
        // fresh object, every key would point at the same object carrying the last column's
        // settings.
        ColumnInfo colInfo;

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TRELLISOFT_USER);
        // VARCHAR pairs with the String field m_TrellisoftUser; every other column in this table
        // is registered as INTEGER.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TRELLISOFT_USER,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REPORT_TYPE);
        // INTEGER matches the int field m_ReportType; the same pairing holds for each later entry.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REPORT_TYPE,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROFILE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PROFILE_ID,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FS_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_GRP_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FS_GRP_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIR_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DIR_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIR_GRP_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DIR_GRP_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMP_GRP_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMP_GRP_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(USER_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROUP_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DOMAIN_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DOMAIN_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NETWORK_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NETWORK_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(QUOTA_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(QUOTA_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATAFILE_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DATAFILE_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TS_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TS_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TS_GRP_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TS_GRP_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATABASE_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DATABASE_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INSTANCE_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INSTANCE_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TB_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TB_MAX_ROWS,colInfo);

		    colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TB_GRP_MAX_ROWS);
        colInfo.setDataType(Types.INTEGER);
        // Last entry; from here m_colList holds all 21 columns and is never changed again by this
        // class.
        m_colList.put(TB_GRP_MAX_ROWS,colInfo);

    }


    /**
     * Accessor method for TrellisoftUser
     * @return String
     */
    public String getTrellisoftUser()
    {
        // Returns null if never set, or DBConstants.INVALID_STRING_VALUE after clear() with no
        // later set.
        return m_TrellisoftUser;
    }

    /**
     * Accessor method for ReportType
     * @return int
     */
    public int getReportType()
    {
        return m_ReportType;
    }

    /**
     * Accessor method for ProfileId
     * @return int
     */
    public int getProfileId()
    {
        return m_ProfileId;
    }

    /**
     * Accessor method for FsMaxRows
     * @return int
     */
    public int getFsMaxRows()
    {
        // After clear() with no later set this returns Integer.MIN_VALUE (-2147483648), which is
        // not a usable row count. Code reading it as a limit has to treat that value apart. The
        // same holds for every MaxRows getter below.
        return m_FsMaxRows;
    }

    /**
     * Accessor method for FsGrpMaxRows
     * @return int
     */
    public int getFsGrpMaxRows()
    {
        // Same sentinel rules as getFsMaxRows().
        return m_FsGrpMaxRows;
    }

    /**
     * Accessor method for DirMaxRows
     * @return int
     */
    public int getDirMaxRows()
    {
        return m_DirMaxRows;
    }

    /**
     * Accessor method for DirGrpMaxRows
     * @return int
     */
    public int getDirGrpMaxRows()
    {
        return m_DirGrpMaxRows;
    }

    /**
     * Accessor method for ComputerMaxRows
     * @return int
     */
    public int getComputerMaxRows()
    {
        return m_ComputerMaxRows;
    }

    /**
     * Accessor method for CompGrpMaxRows
     * @return int
     */
    public int getCompGrpMaxRows()
    {
        return m_CompGrpMaxRows;
    }

    /**
     * Accessor method for UserMaxRows
     * @return int
     */
    public int getUserMaxRows()
    {
        return m_UserMaxRows;
    }

    /**
     * Accessor method for GroupMaxRows
     * @return int
     */
    public int getGroupMaxRows()
    {
        return m_GroupMaxRows;
    }

    /**
     * Accessor method for DomainMaxRows
     * @return int
     */
    public int getDomainMaxRows()
    {
        return m_DomainMaxRows;
    }

    /**
     * Accessor method for NetworkMaxRows
     * @return int
     */
    public int getNetworkMaxRows()
    {
        return m_NetworkMaxRows;
    }

    /**
     * Accessor method for QuotaMaxRows
     * @return int
     */
    public int getQuotaMaxRows()
    {
        return m_QuotaMaxRows;
    }

    /**
     * Accessor method for DatafileMaxRows
     * @return int
     */
    public int getDatafileMaxRows()
    {
        return m_DatafileMaxRows;
    }

    /**
     * Accessor method for TsMaxRows
     * @return int
     */
    public int getTsMaxRows()
    {
        return m_TsMaxRows;
    }

    /**
     * Accessor method for TsGrpMaxRows
     * @return int
     */
    public int getTsGrpMaxRows()
    {
        return m_TsGrpMaxRows;
    }

    /**
     * Accessor method for DatabaseMaxRows
     * @return int
     */
    public int getDatabaseMaxRows()
    {
        return m_DatabaseMaxRows;
    }

    /**
     * Accessor method for InstanceMaxRows
     * @return int
     */
    public int getInstanceMaxRows()
    {
        return m_InstanceMaxRows;
    }

    /**
     * Accessor method for TbMaxRows
     * @return int
     */
    public int getTbMaxRows()
    {
        return m_TbMaxRows;
    }

    /**
     * Accessor method for TbGrpMaxRows
     * @return int
     */
    public int getTbGrpMaxRows()
    {
        return m_TbGrpMaxRows;
    }


    /**
     * Mutator method for TrellisoftUser
     * @param TrellisoftUser
     *
     */
    public void setTrellisoftUser(String TrellisoftUser)
    {
        // Stores the value as given, with no null or length check; null is accepted.
        m_TrellisoftUser = TrellisoftUser;
    }

    /**
     * Mutator method for ReportType
     * @param ReportType
     *
     */
    public void setReportType(int ReportType)
    {
        // No range check; any int, including negative values or Integer.MIN_VALUE, is stored as
        // is.
        m_ReportType = ReportType;
    }

    /**
     * Mutator method for ProfileId
     * @param ProfileId
     *
     */
    public void setProfileId(int ProfileId)
    {
        m_ProfileId = ProfileId;
    }

    /**
     * Mutator method for FsMaxRows
     * @param FsMaxRows
     *
     */
    public void setFsMaxRows(int FsMaxRows)
    {
        // No range check. Negative values and 0 are stored unchanged, so the range of a valid
        // limit is left to callers. This applies to every MaxRows setter that follows.
        m_FsMaxRows = FsMaxRows;
    }

    /**
     * Mutator method for FsGrpMaxRows
     * @param FsGrpMaxRows
     *
     */
    public void setFsGrpMaxRows(int FsGrpMaxRows)
    {
        m_FsGrpMaxRows = FsGrpMaxRows;
    }

    /**
     * Mutator method for DirMaxRows
     * @param DirMaxRows
     *
     */
    public void setDirMaxRows(int DirMaxRows)
    {
        m_DirMaxRows = DirMaxRows;
    }

    /**
     * Mutator method for DirGrpMaxRows
     * @param DirGrpMaxRows
     *
     */
    public void setDirGrpMaxRows(int DirGrpMaxRows)
    {
        m_DirGrpMaxRows = DirGrpMaxRows;
    }

    /**
     * Mutator method for ComputerMaxRows
     * @param ComputerMaxRows
     *
     */
    public void setComputerMaxRows(int ComputerMaxRows)
    {
        m_ComputerMaxRows = ComputerMaxRows;
    }

    /**
     * Mutator method for CompGrpMaxRows
     * @param CompGrpMaxRows
     *
     */
    public void setCompGrpMaxRows(int CompGrpMaxRows)
    {
        m_CompGrpMaxRows = CompGrpMaxRows;
    }

    /**
     * Mutator method for UserMaxRows
     * @param UserMaxRows
     *
     */
    public void setUserMaxRows(int UserMaxRows)
    {
        m_UserMaxRows = UserMaxRows;
    }

    /**
     * Mutator method for GroupMaxRows
     * @param GroupMaxRows
     *
     */
    public void setGroupMaxRows(int GroupMaxRows)
    {
        m_GroupMaxRows = GroupMaxRows;
    }

    /**
     * Mutator method for DomainMaxRows
     * @param DomainMaxRows
     *
     */
    public void setDomainMaxRows(int DomainMaxRows)
    {
        m_DomainMaxRows = DomainMaxRows;
    }

    /**
     * Mutator method for NetworkMaxRows
     * @param NetworkMaxRows
     *
     */
    public void setNetworkMaxRows(int NetworkMaxRows)
    {
        m_NetworkMaxRows = NetworkMaxRows;
    }

    /**
     * Mutator method for QuotaMaxRows
     * @param QuotaMaxRows
     *
     */
    public void setQuotaMaxRows(int QuotaMaxRows)
    {
        m_QuotaMaxRows = QuotaMaxRows;
    }

    /**
     * Mutator method for DatafileMaxRows
     * @param DatafileMaxRows
     *
     */
    public void setDatafileMaxRows(int DatafileMaxRows)
    {
        m_DatafileMaxRows = DatafileMaxRows;
    }

    /**
     * Mutator method for TsMaxRows
     * @param TsMaxRows
     *
     */
    public void setTsMaxRows(int TsMaxRows)
    {
        m_TsMaxRows = TsMaxRows;
    }

    /**
     * Mutator method for TsGrpMaxRows
     * @param TsGrpMaxRows
     *
     */
    public void setTsGrpMaxRows(int TsGrpMaxRows)
    {
        m_TsGrpMaxRows = TsGrpMaxRows;
    }

    /**
     * Mutator method for DatabaseMaxRows
     * @param DatabaseMaxRows
     *
     */
    public void setDatabaseMaxRows(int DatabaseMaxRows)
    {
        m_DatabaseMaxRows = DatabaseMaxRows;
    }

    /**
     * Mutator method for InstanceMaxRows
     * @param InstanceMaxRows
     *
     */
    public void setInstanceMaxRows(int InstanceMaxRows)
    {
        m_InstanceMaxRows = InstanceMaxRows;
    }

    /**
     * Mutator method for TbMaxRows
     * @param TbMaxRows
     *
     */
    public void setTbMaxRows(int TbMaxRows)
    {
        m_TbMaxRows = TbMaxRows;
    }

    /**
     * Mutator method for TbGrpMaxRows
     * @param TbGrpMaxRows
     *
     */
    public void setTbGrpMaxRows(int TbGrpMaxRows)
    {
        m_TbGrpMaxRows = TbGrpMaxRows;
    }



    /**
     * Method to generate String representation of data.
     * @return String
     */
    public String toString()
    {
        // Builds one line per field in the same order as the static block, not in Hashtable order,
        // so the output is stable between runs. Each line is NAME, a colon, two tabs, the value
        // and a newline. For example, FS_MAX_ROWS set to 500 gives "FS_MAX_ROWS:\t\t500\n".
        StringBuffer output = new StringBuffer();

        // Labels come from the column constants, so the printout shows database column names
        // rather than Java field names.
        output.append(TRELLISOFT_USER + ":\t\t");
        // A null user is appended as the text "null" by StringBuffer, so toString() does not fail
        // on an unset row.
        output.append(getTrellisoftUser());
        output.append("\n");
        output.append(REPORT_TYPE + ":\t\t");
        // On a cleared instance each int line prints -2147483648, which makes cleared fields easy
        // to spot in the output.
        output.append(getReportType());
        output.append("\n");
        output.append(PROFILE_ID + ":\t\t");
        output.append(getProfileId());
        output.append("\n");
        // From here the pattern repeats for each of the eighteen MaxRows fields; a new column
        // needs its own three appends in matching order.
        output.append(FS_MAX_ROWS + ":\t\t");
        output.append(getFsMaxRows());
        output.append("\n");
        output.append(FS_GRP_MAX_ROWS + ":\t\t");
        output.append(getFsGrpMaxRows());
        output.append("\n");
        output.append(DIR_MAX_ROWS + ":\t\t");
        output.append(getDirMaxRows());
        output.append("\n");
        output.append(DIR_GRP_MAX_ROWS + ":\t\t");
        output.append(getDirGrpMaxRows());
        output.append("\n");
        output.append(COMPUTER_MAX_ROWS + ":\t\t");
        output.append(getComputerMaxRows());
        output.append("\n");
        output.append(COMP_GRP_MAX_ROWS + ":\t\t");
        output.append(getCompGrpMaxRows());
        output.append("\n");
        output.append(USER_MAX_ROWS + ":\t\t");
        output.append(getUserMaxRows());
        output.append("\n");
        output.append(GROUP_MAX_ROWS + ":\t\t");
        output.append(getGroupMaxRows());
        output.append("\n");
        output.append(DOMAIN_MAX_ROWS + ":\t\t");
        output.append(getDomainMaxRows());
        output.append("\n");
        output.append(NETWORK_MAX_ROWS + ":\t\t");
        output.append(getNetworkMaxRows());
        output.append("\n");
        output.append(QUOTA_MAX_ROWS + ":\t\t");
        output.append(getQuotaMaxRows());
        output.append("\n");
        output.append(DATAFILE_MAX_ROWS + ":\t\t");
        output.append(getDatafileMaxRows());
        output.append("\n");
        output.append(TS_MAX_ROWS + ":\t\t");
        output.append(getTsMaxRows());
        output.append("\n");
        output.append(TS_GRP_MAX_ROWS + ":\t\t");
        output.append(getTsGrpMaxRows());
        output.append("\n");
        output.append(DATABASE_MAX_ROWS + ":\t\t");
        output.append(getDatabaseMaxRows());
        output.append("\n");
        output.append(INSTANCE_MAX_ROWS + ":\t\t");
        output.append(getInstanceMaxRows());
        output.append("\n");
        output.append(TB_MAX_ROWS + ":\t\t");
        output.append(getTbMaxRows());
        output.append("\n");
        output.append(TB_GRP_MAX_ROWS + ":\t\t");
        output.append(getTbGrpMaxRows());
        // The last field still gets a newline, so the result always ends with "\n".
        output.append("\n");


        // Reads the fields through the getters, so a subclass that overrides a getter changes what
        // is printed here.
        return output.toString();
    }

    /**
     * Method to clear class data.
     */
    public void clear()
    {
        // Resets this instance only; the static column map is untouched. The string gets the
        // DBConstants sentinel instead of null.
        m_TrellisoftUser        = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE is used rather than 0, so a limit a caller explicitly set to 0 stays
        // distinguishable from a cleared field.
        m_ReportType            = Integer.MIN_VALUE;
        m_ProfileId             = Integer.MIN_VALUE;
        // Every row-limit field gets the same sentinel; adding a field without a line here would
        // leave its old value in place after clear().
        m_FsMaxRows             = Integer.MIN_VALUE;
        m_FsGrpMaxRows          = Integer.MIN_VALUE;
        m_DirMaxRows            = Integer.MIN_VALUE;
        m_DirGrpMaxRows         = Integer.MIN_VALUE;
        m_ComputerMaxRows       = Integer.MIN_VALUE;
        m_CompGrpMaxRows        = Integer.MIN_VALUE;
        m_UserMaxRows           = Integer.MIN_VALUE;
        m_GroupMaxRows          = Integer.MIN_VALUE;
        m_DomainMaxRows         = Integer.MIN_VALUE;
        m_NetworkMaxRows        = Integer.MIN_VALUE;
        m_QuotaMaxRows          = Integer.MIN_VALUE;
        m_DatafileMaxRows       = Integer.MIN_VALUE;
        m_TsMaxRows             = Integer.MIN_VALUE;
        m_TsGrpMaxRows          = Integer.MIN_VALUE;
        m_DatabaseMaxRows       = Integer.MIN_VALUE;
        m_InstanceMaxRows       = Integer.MIN_VALUE;
        m_TbMaxRows             = Integer.MIN_VALUE;
        m_TbGrpMaxRows          = Integer.MIN_VALUE;


    }

    /**
     * Function to retrieve table name.
     * @return tablename
     */
    public static String getTablename()
    {
        // Static, so callers can get the table name without an instance; it always equals the
        // table name stored in each ColumnInfo.
        return TABLE_NM;
    }

    /**
     * Function to retrieve the column info for one column of the table.
     * @param colName
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Exact, case-sensitive match on the column constants. "fs_max_rows" returns null, and a
        // null colName makes Hashtable.get throw NullPointerException. The returned ColumnInfo is
        // the shared object from m_colList, so changes to it are seen by every later lookup.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Function to retrieve list of columns for table.
     * @return Hashtable
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone() is shallow. Adding or removing keys in the returned copy does not
        // touch m_colList, but the ColumnInfo values are the same objects held in the shared map.
        return (Hashtable)m_colList.clone();
    }


}
