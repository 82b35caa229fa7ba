package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
* This base class is for the table named <i>T_FOUND_FILESYSTEM</i> that is a cross reference between the
computers in  TPC and the filesystems for those computers.
<br/><br/>
*
*/

public abstract class TFoundFilesystemTable extends DBTable {

/**
 * Holds the same literal as getTablename() and the table name set on each ColumnInfo below, so all
 * of them must change together.
 */
protected static final String TABLE_NM = "T_FOUND_FILESYSTEM";

/**
 * One static map shared by all instances. It is filled only in the static block and then only
 * read.
 */
private static Hashtable m_colList = new Hashtable();

    /**
     * One entry per column, keyed by column name. A column missing here is invisible to
     * getColumnInfo and getColumns.
     */
    static 
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_FILESYSTEM");
        colInfo.setName("COMPUTER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("COMPUTER_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_FILESYSTEM");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FILESYSTEM_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_FILESYSTEM");
        colInfo.setName("SCANNING_COMP_ID");
        colInfo.setDataType(Types.INTEGER);
        // SCANNING_COMP_ID is a separate INTEGER from COMPUTER_ID, so the computer a filesystem
        // belongs to and the computer that reported it are stored separately.
        m_colList.put("SCANNING_COMP_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_FILESYSTEM");
        colInfo.setName("MOUNT_POINT");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("MOUNT_POINT", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_FILESYSTEM");
        colInfo.setName("NON_ROOT");
        colInfo.setDataType(Types.CHAR);
        // NON_ROOT is a CHAR column and is held as a String.
        m_colList.put("NON_ROOT", colInfo);
        
    }

/** 
* The <i>COMPUTER_ID</i> attribute .<br/>
* Id of the computer these filesystems belong to.<br/><br/>
*/
public static final String COMPUTER_ID = "COMPUTER_ID";

/** 
* The <i>FILESYSTEM_ID</i> attribute .<br/>
* Id of the filesystem.<br/><br/>
*/
public static final String FILESYSTEM_ID = "FILESYSTEM_ID";

/** 
* The <i>SCANNING_COMP_ID</i> attribute .<br/>
* Id of the scanning computer that reported these filesystems.<br/><br/>
*/
public static final String SCANNING_COMP_ID = "SCANNING_COMP_ID";

/** 
* The <i>MOUNT_POINT</i> attribute .<br/>
* Mount point name of this filesystem.<br/><br/>
*/
public static final String MOUNT_POINT = "MOUNT_POINT";

/** 
* The <i>NON_ROOT</i> attribute .<br/>
* Indicates whether this filesystem is not a root filesystem.<br/><br/>
*/
public static final String NON_ROOT = "NON_ROOT";

/** 
* The <i>ComputerId</i> attribute .<br/>
* Id of the computer these filesystems belong to.<br/><br/>
*/
protected int m_ComputerId;

/** 
* The <i>FilesystemId</i> attribute .<br/>
* Id of the filesystem.<br/><br/>
*/
protected int m_FilesystemId;

/** 
* The <i>ScanningCompId</i> attribute .<br/>
* Id of the scanning computer that reported these filesystems.<br/><br/>
*/
protected int m_ScanningCompId;

/** 
* The <i>MountPoint</i> attribute .<br/>
* Mount point name of this filesystem.<br/><br/>
*/
protected String m_MountPoint;

/** 
* The <i>NonRoot</i> attribute .<br/>
* Indicates whether this filesystem is not a root filesystem.<br/><br/>
*/
protected String m_NonRoot;

/**
* Return the value of the <i>ComputerId</i> attribute .<br/>
* Id of the computer these filesystems belong to.<br/><br/>
*/
public int getComputerId()
{
    return m_ComputerId;
}

/**
* Return the value of the <i>FilesystemId</i> attribute .<br/>
* Id of the filesystem.<br/><br/>
*/
public int getFilesystemId()
{
    return m_FilesystemId;
}

/**
* Return the value of the <i>ScanningCompId</i> attribute .<br/>
* Id of the scanning computer that reported these filesystems.<br/><br/>
*/
public int getScanningCompId()
{
    return m_ScanningCompId;
}

/**
* Return the value of the <i>MountPoint</i> attribute .<br/>
* Mount point name of this filesystem.<br/><br/>
*/
public String getMountPoint()
{
    return m_MountPoint;
}

/**
* Return the value of the <i>NonRoot</i> attribute .<br/>
* Indicates whether this filesystem is not a root filesystem.<br/><br/>
*/
public String getNonRoot()
{
    return m_NonRoot;
}

/**
* Set the value of the <i>ComputerId</i> attribute .<br/>
* Id of the computer these filesystems belong to.<br/><br/>
*/
public void setComputerId(int ComputerId)
{
    m_ComputerId = ComputerId;
}

/**
* Set the value of the <i>FilesystemId</i> attribute .<br/>
* Id of the filesystem.<br/><br/>
*/
public void setFilesystemId(int FilesystemId)
{
    m_FilesystemId = FilesystemId;
}

/**
* Set the value of the <i>ScanningCompId</i> attribute .<br/>
* Id of the scanning computer that reported these filesystems.<br/><br/>
*/
public void setScanningCompId(int ScanningCompId)
{
    m_ScanningCompId = ScanningCompId;
}

/**
* Set the value of the <i>MountPoint</i> attribute .<br/>
* Mount point name of this filesystem.<br/><br/>
*/
public void setMountPoint(String MountPoint)
{
    m_MountPoint = MountPoint;
}

/**
* Set the value of the <i>NonRoot</i> attribute .<br/>
* Indicates whether this filesystem is not a root filesystem.<br/><br/>
*/
public void setNonRoot(String NonRoot)
{
    m_NonRoot = NonRoot;
}

/**
 * Convert the TFoundFilesystemTable values to a string with one "COLUMN:\t\tvalue" line per column.
 * @return a string that represents the values of the attributes for this class.
 */
@Override
public String toString()
{
    // A null MOUNT_POINT or NON_ROOT prints as "null". A cleared id prints as -2147483648.
    StringBuffer output = new StringBuffer();
    
    output.append("COMPUTER_ID:\t\t");
    output.append(getComputerId());
    output.append("\n");
    
    output.append("FILESYSTEM_ID:\t\t");
    output.append(getFilesystemId());
    output.append("\n");
    
    output.append("SCANNING_COMP_ID:\t\t");
    output.append(getScanningCompId());
    output.append("\n");
    
    output.append("MOUNT_POINT:\t\t");
    output.append(getMountPoint());
    output.append("\n");
    
    output.append("NON_ROOT:\t\t");
    output.append(getNonRoot());
    output.append("\n");
    
    return output.toString();
}

/**
 * Clear out the attributes by assigning them their default values.
 */
public void clear()
{
    // int fields cannot be null, so Integer.MIN_VALUE marks them unset. A real id equal to
    // -2147483648 would read as cleared.
    m_ComputerId = Integer.MIN_VALUE; 
    m_FilesystemId = Integer.MIN_VALUE; 
    m_ScanningCompId = Integer.MIN_VALUE; 
    // String fields get DBConstants.INVALID_STRING_VALUE rather than null as their cleared marker.
    m_MountPoint = DBConstants.INVALID_STRING_VALUE; 
    m_NonRoot = DBConstants.INVALID_STRING_VALUE; 
    
}

/** 
* Return the name of this table as a string. 
* @return the name of this table as a string.
*/
public static String getTablename()
{
    // Must match TABLE_NM and the table name on every registered ColumnInfo.
    return "T_FOUND_FILESYSTEM";
 }
 
/** 
* Return a ColumnInfo object that represents the named column in this table. 
* @param colName the name of the column to return the ColumnInfo object for.
* @return a ColumnInfo object that represents the named column in this table.
*/
public static ColumnInfo getColumnInfo(String colName)
{
    // Returns null for a column name that is not registered. Matching is case-sensitive, and a
    // null name makes Hashtable throw NullPointerException.
    return (ColumnInfo)m_colList.get(colName); 
}

/**
* Return a Hashtable of all of the columns for this table (primary and foreign).
* The elements of the Hashtable will be ColumnInfo objects.
* @return a Hashtable of all of the columns for this table (primary and foreign).
*/
public static Hashtable getColumns()
{
    // The clone is shallow: the map itself is a copy, but the ColumnInfo values are shared with
    // every other caller.
    return (Hashtable)m_colList.clone();
}


}
