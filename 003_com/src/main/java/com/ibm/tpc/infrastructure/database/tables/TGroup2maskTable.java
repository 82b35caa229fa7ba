package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
* This base class is for the table named <i>T_GROUP2MASK</i> where IP masks (or ranges) are saved for a given computer group.  
An &quot;IP mask&quot; is really just an IP address. This IP address can be a specific IP address, could end in a
variable, or could be entered as a range. The following are examples of these three types:<br/>
203.0.113.100 (a specific IP address)<br/>
203.0.113.* (any machine in the 203.0.113.* subnet)<br/>
203.0.113.100-150 (any machine in the 203.0.113.* subnet with the last octet in the range from 100-150)<br/><br/>
*
*/

public abstract class TGroup2maskTable extends DBTable {

/**
 * Holds the same literal as getTablename() and the ColumnInfo table names below.
 */
protected static final String TABLE_NM = "T_GROUP2MASK";

/**
 * Static map shared by all instances, filled only in the static block.
 */
private static Hashtable m_colList = new Hashtable();

    /**
     * Registers GROUP_ID, MASKTYPE and MASK. A column left out here returns null from
     * getColumnInfo.
     */
    static 
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2MASK");
        colInfo.setName("GROUP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GROUP_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2MASK");
        colInfo.setName("MASKTYPE");
        colInfo.setDataType(Types.SMALLINT);
        // MASKTYPE is a SMALLINT held in a short, with a range of -32768 to 32767.
        m_colList.put("MASKTYPE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2MASK");
        colInfo.setName("MASK");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("MASK", colInfo);
        
    }

/** 
* The <i>GROUP_ID</i> attribute .<br/>
* The group id to which the IP mask belongs.<br/><br/>
*/
public static final String GROUP_ID = "GROUP_ID";

/** 
* The <i>MASKTYPE</i> attribute .<br/>
* Whether this is a simple IP mask or a "list" of IP masks.<br/><br/>
*/
public static final String MASKTYPE = "MASKTYPE";

/** 
* The <i>MASK</i> attribute .<br/>
* Saves the IP address or IP address range as a string such as "203.0.113.*" or "203.0.113.1-255".<br/><br/>
*/
public static final String MASK = "MASK";

/** 
* The <i>GroupId</i> attribute .<br/>
* The group id to which the IP mask belongs.<br/><br/>
*/
protected int m_GroupId;

/** 
* The <i>Masktype</i> attribute .<br/>
* Whether this is a simple IP mask or a "list" of IP masks.<br/><br/>
*/
protected short m_Masktype;

/** 
* The <i>Mask</i> attribute .<br/>
* Saves the IP address or IP address range as a string such as "203.0.113.*" or "203.0.113.1-255".<br/><br/>
*/
protected String m_Mask;

/**
* Return the value of the <i>GroupId</i> attribute .<br/>
* The group id to which the IP mask belongs.<br/><br/>
*/
public int getGroupId()
{
    return m_GroupId;
}

/**
* Return the value of the <i>Masktype</i> attribute .<br/>
* Whether this is a simple IP mask or a "list" of IP masks.<br/><br/>
*/
public short getMasktype()
{
    return m_Masktype;
}

/**
* Return the value of the <i>Mask</i> attribute .<br/>
* Saves the IP address or IP address range as a string such as "203.0.113.*" or "203.0.113.1-255".<br/><br/>
*/
public String getMask()
{
    return m_Mask;
}

/**
* Set the value of the <i>GroupId</i> attribute .<br/>
* The group id to which the IP mask belongs.<br/><br/>
*/
public void setGroupId(int GroupId)
{
    m_GroupId = GroupId;
}

/**
* Set the value of the <i>Masktype</i> attribute .<br/>
* Whether this is a simple IP mask or a "list" of IP masks.<br/><br/>
*/
public void setMasktype(short Masktype)
{
    m_Masktype = Masktype;
}

/**
* Set the value of the <i>Mask</i> attribute .<br/>
* Saves the IP address or IP address range as a string such as "203.0.113.*" or "203.0.113.1-255".<br/><br/>
*/
public void setMask(String Mask)
{
    m_Mask = Mask;
}

/**
 * Convert the TGroup2maskTable values to a string with one "COLUMN:\t\tvalue" line per column.
 * @return a string that represents the values of the attributes for this class.
 */
@Override
public String toString()
{
    // A null mask prints as "null". A cleared group id prints as -2147483648 and a cleared type as
    // -32768.
    StringBuffer output = new StringBuffer();
    
    output.append("GROUP_ID:\t\t");
    output.append(getGroupId());
    output.append("\n");
    
    output.append("MASKTYPE:\t\t");
    output.append(getMasktype());
    output.append("\n");
    
    output.append("MASK:\t\t");
    output.append(getMask());
    output.append("\n");
    
    return output.toString();
}

/**
 * Clear out the attributes by assigning them their default values.
 */
public void clear()
{
    // MIN_VALUE of each primitive type marks a field as unset, because primitives cannot be null.
    m_GroupId = Integer.MIN_VALUE; 
    m_Masktype = Short.MIN_VALUE; 
    // The string field gets the DBConstants invalid marker rather than null.
    m_Mask = DBConstants.INVALID_STRING_VALUE; 
    
}

/** 
* Return the name of this table as a string. 
* @return the name of this table as a string.
*/
public static String getTablename()
{
    return "T_GROUP2MASK";
 }
 
/** 
* Return a ColumnInfo object that represents the named column in this table. 
* @param colName the name of the column to return the ColumnInfo object for.
* @return a ColumnInfo object that represents the named column in this table.
*/
public static ColumnInfo getColumnInfo(String colName)
{
    // Returns null for an unregistered or differently cased column name. A null name throws
    // NullPointerException from Hashtable.
    return (ColumnInfo)m_colList.get(colName); 
}

/**
* Return a Hashtable of all of the columns for this table (primary and foreign).
* The elements of the Hashtable will be ColumnInfo objects.
* @return a Hashtable of all of the columns for this table (primary and foreign).
*/
public static Hashtable getColumns()
{
    // Shallow copy: removing keys from it is harmless, but changing a ColumnInfo in it changes the
    // shared entry.
    return (Hashtable)m_colList.clone();
}


}
