package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is a data wrapper class for the T_RES_LOG_GROUP table.
 */
public abstract class TResLogGroupTable extends DBTable {

    //Table Name Constant
    protected final static String TABLE_NM = "T_RES_LOG_GROUP";

    //Column Layout
    public final static String ID = "ID";
    public final static String DATABASE_ID = "DATABASE_ID";
    public final static String GROUP_ID = "GROUP_ID";
    public final static String SEQUENCE = "SEQUENCE";
    public final static String STATUS = "STATUS";
    public final static String ARCHIVED = "ARCHIVED";
    public final static String LOG_SIZE = "LOG_SIZE";
    public final static String DBMS_TYPE = "DBMS_TYPE";


    /**
     * A shared static registry of ColumnInfo keyed by column name, read through getColumnInfo and
     * copied through getColumns.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Every column gets its own ColumnInfo object, because the map stores references and a reused
     * instance would be overwritten by the next column.
     */
    static
    {
        // loading the hash with the table columns
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ID, colInfo);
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
        colInfo.setName(SEQUENCE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SEQUENCE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS);
        // STATUS, ARCHIVED and DBMS_TYPE are declared CHAR, so they are held as Strings and may
        // come back padded with trailing blanks.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ARCHIVED);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(ARCHIVED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOG_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LOG_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBMS_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DBMS_TYPE, colInfo);
    }


    /**
     * The int fields match the INTEGER columns and the String fields match the CHAR columns, one
     * field per column constant above.
     */
    protected int m_Id;
    protected int m_DatabaseId;
    protected int m_GroupId;
    protected int m_Sequence;
    protected String m_Status;
    protected String m_Archived;
    protected int m_LogSize;
    protected String m_DbmsType;

    /**
     * This method returns the Id
     * @return   The Id
     */
    public int getId()
    {
	    return m_Id;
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
     * This method returns the Sequence
     * @return   The Sequence
     */
    public int getSequence()
    {
	    return m_Sequence;
    }
    /**
     * This method returns the Status
     * @return   The Status
     */
    public String getStatus()
    {
	    return m_Status;
    }
    /**
     * This method returns the Archived
     * @return   The Archived
     */
    public String getArchived()
    {
	    return m_Archived;
    }
    /**
     * This method returns the LogSize
     * @return   The LogSize
     */
    public int getLogSize()
    {
	    return m_LogSize;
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
     * This method set the Id
     * @param Id The Id the set
     */
    public void setId(int Id)
    {
		m_Id = Id;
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
     * This method set the Sequence
     * @param Sequence The Sequence the set
     */
    public void setSequence(int Sequence)
    {
		m_Sequence = Sequence;
    }
    /**
     * This method set the Status
     * @param Status The Status the set
     */
    public void setStatus(String Status)
    {
	    m_Status = Status;
    }
    /**
     * This method set the Archived
     * @param Archived The Archived the set
     */
    public void setArchived(String Archived)
    {
	    m_Archived = Archived;
    }
    /**
     * This method set the LogSize
     * @param LogSize The LogSize the set
     */
    public void setLogSize(int LogSize)
    {
		m_LogSize = LogSize;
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
     * This method is used to format the output String
     *
     */
    public String toString()
    {
		StringBuffer output = new StringBuffer();
		output.append(ID+":\t\t");
		output.append(getId());
		output.append("\n");
		output.append(DATABASE_ID+":\t\t");
		output.append(getDatabaseId());
		output.append("\n");
		output.append(GROUP_ID+":\t\t");
		output.append(getGroupId());
		output.append("\n");
		output.append(SEQUENCE+":\t\t");
		output.append(getSequence());
		output.append("\n");
		output.append(STATUS+":\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append(ARCHIVED+":\t\t");
		output.append(getArchived());
		output.append("\n");
		output.append(LOG_SIZE+":\t\t");
		output.append(getLogSize());
		output.append("\n");
		output.append(DBMS_TYPE+":\t\t");
		output.append(getDbmsType());
		output.append("\n");
		return output.toString();
    }

	/**
     * This method is used to clear the attributes
     */
    public void clear()
    {
	    m_Id = Integer.MIN_VALUE;
	    m_DatabaseId = Integer.MIN_VALUE;
	    m_GroupId = Integer.MIN_VALUE;
	    m_Sequence = Integer.MIN_VALUE;
	    m_Status = DBConstants.INVALID_STRING_VALUE;
	    m_Archived = DBConstants.INVALID_STRING_VALUE;
	    m_LogSize = Integer.MIN_VALUE;
	    m_DbmsType = DBConstants.INVALID_STRING_VALUE;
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
