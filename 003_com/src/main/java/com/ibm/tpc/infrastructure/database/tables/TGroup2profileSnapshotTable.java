package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
* This base class is for the table named <i>T_GROUP2PROFILE_SNAPSHOT</i>.<br/><br/>
*
*/

public abstract class TGroup2profileSnapshotTable extends DBTable {

/**
 * Holds the same literal as getTablename() and the table name set on each registered ColumnInfo.
 */
protected static final String TABLE_NM = "T_GROUP2PROFILE_SNAPSHOT";

/**
 * Static column map shared by all instances and filled only in the static block.
 */
private static Hashtable m_colList = new Hashtable();

    static 
    {
        // Only the entries passed to put are registered. getColumns returns exactly SNAPSHOT_ID,
        // SNAPSHOT_TO_ID, GROUP_ID, PROFILE_TYPE and PROFILE_ID.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_SNAPSHOT");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_SNAPSHOT");
        colInfo.setDataType(Types.INTEGER);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_SNAPSHOT");
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_TO_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_SNAPSHOT");
        colInfo.setName("GROUP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GROUP_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_SNAPSHOT");
        colInfo.setName("PROFILE_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        // PROFILE_TYPE is a SMALLINT held in a short, like the same column in
        // T_GROUP2PROFILE_CANDIDATES.
        m_colList.put("PROFILE_TYPE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_SNAPSHOT");
        colInfo.setName("PROFILE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PROFILE_ID", colInfo);
        
    }

/** 
* The <i>SNAPSHOT_ID</i> attribute .<br/>
*/
public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

/** 
* The <i>SNAPSHOT_TO_ID</i> attribute .<br/>
*/
public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

/** 
* The <i>GROUP_ID</i> attribute .<br/>
*/
public static final String GROUP_ID = "GROUP_ID";

/** 
* The <i>PROFILE_TYPE</i> attribute .<br/>
*/
public static final String PROFILE_TYPE = "PROFILE_TYPE";

/** 
* The <i>PROFILE_ID</i> attribute .<br/>
*/
public static final String PROFILE_ID = "PROFILE_ID";

/** 
* The <i>SnapshotId</i> attribute .<br/>
*/
protected int m_SnapshotId;

/** 
* The <i>SnapshotToId</i> attribute .<br/>
*/
protected int m_SnapshotToId;

/** 
* The <i>GroupId</i> attribute .<br/>
*/
protected int m_GroupId;

/** 
* The <i>ProfileType</i> attribute .<br/>
*/
protected short m_ProfileType;

/** 
* The <i>ProfileId</i> attribute .<br/>
*/
protected int m_ProfileId;

/**
* Return the value of the <i>SnapshotId</i> attribute .<br/>
*/
public int getSnapshotId()
{
    return m_SnapshotId;
}

/**
* Return the value of the <i>SnapshotToId</i> attribute .<br/>
*/
public int getSnapshotToId()
{
    return m_SnapshotToId;
}

/**
* Return the value of the <i>GroupId</i> attribute .<br/>
*/
public int getGroupId()
{
    return m_GroupId;
}

/**
* Return the value of the <i>ProfileType</i> attribute .<br/>
*/
public short getProfileType()
{
    return m_ProfileType;
}

/**
* Return the value of the <i>ProfileId</i> attribute .<br/>
*/
public int getProfileId()
{
    return m_ProfileId;
}

/**
* Set the value of the <i>SnapshotId</i> attribute .<br/>
*/
public void setSnapshotId(int SnapshotId)
{
    m_SnapshotId = SnapshotId;
}

/**
* Set the value of the <i>SnapshotToId</i> attribute .<br/>
*/
public void setSnapshotToId(int SnapshotToId)
{
    m_SnapshotToId = SnapshotToId;
}

/**
* Set the value of the <i>GroupId</i> attribute .<br/>
*/
public void setGroupId(int GroupId)
{
    m_GroupId = GroupId;
}

/**
* Set the value of the <i>ProfileType</i> attribute .<br/>
*/
public void setProfileType(short ProfileType)
{
    m_ProfileType = ProfileType;
}

/**
* Set the value of the <i>ProfileId</i> attribute .<br/>
*/
public void setProfileId(int ProfileId)
{
    m_ProfileId = ProfileId;
}

/**
 * Convert the TGroup2profileSnapshotTable values to a string with one "COLUMN:\t\tvalue" line per column.
 * @return a string that represents the values of the attributes for this class.
 */
@Override
public String toString()
{
    // All fields are primitive, so a cleared record prints the sentinels, for example -2147483648
    // for SNAPSHOT_ID, and never "null".
    StringBuffer output = new StringBuffer();
    
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    
    output.append("SNAPSHOT_TO_ID:\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
    
    output.append("GROUP_ID:\t\t");
    output.append(getGroupId());
    output.append("\n");
    
    output.append("PROFILE_TYPE:\t\t");
    output.append(getProfileType());
    output.append("\n");
    
    output.append("PROFILE_ID:\t\t");
    output.append(getProfileId());
    output.append("\n");
    
    return output.toString();
}

/**
 * Clear out the attributes by assigning them their default values.
 */
public void clear()
{
    // MIN_VALUE sentinels mark unset fields because primitives cannot be null. Both snapshot ids
    // are cleared the same way.
    m_SnapshotId = Integer.MIN_VALUE; 
    m_SnapshotToId = Integer.MIN_VALUE; 
    m_GroupId = Integer.MIN_VALUE; 
    m_ProfileType = Short.MIN_VALUE; 
    m_ProfileId = Integer.MIN_VALUE; 
    
}

/** 
* Return the name of this table as a string. 
* @return the name of this table as a string.
*/
public static String getTablename()
{
    // Must match TABLE_NM and the table names in the static block.
    return "T_GROUP2PROFILE_SNAPSHOT";
 }
 
/** 
* Return a ColumnInfo object that represents the named column in this table. 
* @param colName the name of the column to return the ColumnInfo object for.
* @return a ColumnInfo object that represents the named column in this table.
*/
public static ColumnInfo getColumnInfo(String colName)
{
    // Returns null for any name not put into the map in the static block. A null name throws
    // NullPointerException.
    return (ColumnInfo)m_colList.get(colName); 
}

/**
* Return a Hashtable of all of the columns for this table (primary and foreign).
* The elements of the Hashtable will be ColumnInfo objects.
* @return a Hashtable of all of the columns for this table (primary and foreign).
*/
public static Hashtable getColumns()
{
    // Shallow clone: the map is a copy, but its ColumnInfo values are shared across callers.
    return (Hashtable)m_colList.clone();
}


}
