package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is a data wrapper class for the T_RES_LOGFILE table.
 */
public abstract class TResLogfileTable extends DBTable {

    //Table Name Constant
    protected final static String TABLE_NM = "T_RES_LOGFILE";

    //Column Layout
    public final static String LOGFILE_ID = "LOGFILE_ID";
    public final static String DATABASE_ID = "DATABASE_ID";
    public final static String GROUP_ID = "GROUP_ID";
    public final static String FILESYSTEM_ID = "FILESYSTEM_ID";
    public final static String NAME = "NAME";
    public final static String FILE_TYPE = "FILE_TYPE";
    public final static String DBMS_TYPE = "DBMS_TYPE";
    public final static String AUTOEXTEND = "AUTOEXTEND";
    public final static String MAX_SIZE = "MAX_SIZE";
    public final static String TOTAL_SIZE = "TOTAL_SIZE";
    public final static String GROWTH = "GROWTH";
    public final static String PERCENT_GROWTH = "PERCENT_GROWTH";


    /**
     * A shared static map of column name to ColumnInfo, built once when the class loads.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Each column gets its own new ColumnInfo, because the map keeps references and reuse would
     * leave every key describing the last column.
     */
    static
    {
        // loading the hash with the table columns
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGFILE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LOGFILE_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATABASE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DATABASE_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILESYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FILESYSTEM_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILE_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(FILE_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBMS_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DBMS_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTOEXTEND);
        // AUTOEXTEND is a CHAR column and is held as a String, not a boolean, so its flag values
        // are compared as text.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(AUTOEXTEND, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MAX_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TOTAL_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROWTH);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROWTH, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PERCENT_GROWTH);
        // PERCENT_GROWTH is CHAR while GROWTH is INTEGER, so the percent indicator is a String
        // field separate from the numeric growth amount.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PERCENT_GROWTH, colInfo);
    }


    /**
     * Field types mirror the declared column types: INTEGER to int, and CHAR or VARCHAR to String.
     */
    protected int m_LogfileId;
    protected int m_DatabaseId;
    protected int m_GroupId;
    protected int m_FilesystemId;
    protected String m_Name;
    protected String m_FileType;
    protected String m_DbmsType;
    protected String m_Autoextend;
    /**
     * Sizes and growth are int because their columns are INTEGER, so values above
     * Integer.MAX_VALUE (2147483647) cannot be held.
     */
    protected int m_MaxSize;
    protected int m_TotalSize;
    protected int m_Growth;
    protected String m_PercentGrowth;

    /**
     * This method returns the LogfileId
     * @return   The LogfileId
     */
    public int getLogfileId()
    {
	    return m_LogfileId;
    }
    /**
     * This method returns the DatabaseId
     * @return   The DatabaseId
     */
    public int getDatabaseId()
    {
	    return m_DatabaseId;
    }
    /**
     * This method returns the GroupId
     * @return   The GroupId
     */
    public int getGroupId()
    {
	    return m_GroupId;
    }
    /**
     * This method returns the FilesystemId
     * @return   The FilesystemId
     */
    public int getFilesystemId()
    {
	    return m_FilesystemId;
    }
    /**
     * This method returns the Name
     * @return   The Name
     */
    public String getName()
    {
	    return m_Name;
    }
    /**
     * This method returns the FileType
     * @return   The FileType
     */
    public String getFileType()
    {
	    return m_FileType;
    }
    /**
     * This method returns the DbmsType
     * @return   The DbmsType
     */
    public String getDbmsType()
    {
	    return m_DbmsType;
    }
    /**
     * This method returns the Autoextend
     * @return   The Autoextend
     */
    public String getAutoextend()
    {
	    return m_Autoextend;
    }
    /**
     * This method returns the MaxSize
     * @return   The MaxSize
     */
    public int getMaxSize()
    {
	    return m_MaxSize;
    }
    /**
     * This method returns the TotalSize
     * @return   The TotalSize
     */
    public int getTotalSize()
    {
	    return m_TotalSize;
    }
    /**
     * This method returns the Growth
     * @return   The Growth
     */
    public int getGrowth()
    {
	    return m_Growth;
    }
    /**
     * This method returns the PercentGrowth
     * @return   The PercentGrowth
     */
    public String getPercentGrowth()
    {
	    return m_PercentGrowth;
    }

    /**
     * This method set the LogfileId
     * @param LogfileId The LogfileId the set
     */
    public void setLogfileId(int LogfileId)
    {
		m_LogfileId = LogfileId;
    }
    /**
     * This method set the DatabaseId
     * @param DatabaseId The DatabaseId the set
     */
    public void setDatabaseId(int DatabaseId)
    {
		m_DatabaseId = DatabaseId;
    }
    /**
     * This method set the GroupId
     * @param GroupId The GroupId the set
     */
    public void setGroupId(int GroupId)
    {
		m_GroupId = GroupId;
    }
    /**
     * This method set the FilesystemId
     * @param FilesystemId The FilesystemId the set
     */
    public void setFilesystemId(int FilesystemId)
    {
		m_FilesystemId = FilesystemId;
    }
    /**
     * This method set the Name
     * @param Name The Name the set
     */
    public void setName(String Name)
    {
	    m_Name = Name;
    }
    /**
     * This method set the FileType
     * @param FileType The FileType the set
     */
    public void setFileType(String FileType)
    {
	    m_FileType = FileType;
    }
    /**
     * This method set the DbmsType
     * @param DbmsType The DbmsType the set
     */
    public void setDbmsType(String DbmsType)
    {
	    m_DbmsType = DbmsType;
    }
    /**
     * This method set the Autoextend
     * @param Autoextend The Autoextend the set
     */
    public void setAutoextend(String Autoextend)
    {
	    m_Autoextend = Autoextend;
    }
    /**
     * This method set the MaxSize
     * @param MaxSize The MaxSize the set
     */
    public void setMaxSize(int MaxSize)
    {
		m_MaxSize = MaxSize;
    }
    /**
     * This method set the TotalSize
     * @param TotalSize The TotalSize the set
     */
    public void setTotalSize(int TotalSize)
    {
		m_TotalSize = TotalSize;
    }
    /**
     * This method set the Growth
     * @param Growth The Growth the set
     */
    public void setGrowth(int Growth)
    {
		m_Growth = Growth;
    }
    /**
     * This method set the PercentGrowth
     * @param PercentGrowth The PercentGrowth the set
     */
    public void setPercentGrowth(String PercentGrowth)
    {
	    m_PercentGrowth = PercentGrowth;
    }

	/**
     * This method is used to format the output String
     *
     */
    public String toString()
    {
		StringBuffer output = new StringBuffer();
		output.append(LOGFILE_ID+":\t\t");
		output.append(getLogfileId());
		output.append("\n");
		output.append(DATABASE_ID+":\t\t");
		output.append(getDatabaseId());
		output.append("\n");
		output.append(GROUP_ID+":\t\t");
		output.append(getGroupId());
		output.append("\n");
		output.append(FILESYSTEM_ID+":\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append(NAME+":\t\t");
		output.append(getName());
		output.append("\n");
		output.append(FILE_TYPE+":\t\t");
		output.append(getFileType());
		output.append("\n");
		output.append(DBMS_TYPE+":\t\t");
		output.append(getDbmsType());
		output.append("\n");
		output.append(AUTOEXTEND+":\t\t");
		output.append(getAutoextend());
		output.append("\n");
		output.append(MAX_SIZE+":\t\t");
		output.append(getMaxSize());
		output.append("\n");
		output.append(TOTAL_SIZE+":\t\t");
		output.append(getTotalSize());
		output.append("\n");
		output.append(GROWTH+":\t\t");
		output.append(getGrowth());
		output.append("\n");
		output.append(PERCENT_GROWTH+":\t\t");
		output.append(getPercentGrowth());
		output.append("\n");
		return output.toString();
    }

	/**
     * This method is used to clear the attributes
     */
    public void clear()
    {
	    m_LogfileId = Integer.MIN_VALUE;
	    m_DatabaseId = Integer.MIN_VALUE;
	    m_GroupId = Integer.MIN_VALUE;
	    m_FilesystemId = Integer.MIN_VALUE;
	    m_Name = DBConstants.INVALID_STRING_VALUE;
	    m_FileType = DBConstants.INVALID_STRING_VALUE;
	    m_DbmsType = DBConstants.INVALID_STRING_VALUE;
	    m_Autoextend = DBConstants.INVALID_STRING_VALUE;
	    m_MaxSize = Integer.MIN_VALUE;
	    m_TotalSize = Integer.MIN_VALUE;
	    m_Growth = Integer.MIN_VALUE;
	    m_PercentGrowth = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * This method is used to get the tablename
     *
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    /**
     * This method is used to get the ColumnInfo
     *
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
		return (ColumnInfo)(m_colList.get(colName));
    }


	/**
     * This method is used to get the column list
     *
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)(m_colList.clone());
    }

} // end of class
