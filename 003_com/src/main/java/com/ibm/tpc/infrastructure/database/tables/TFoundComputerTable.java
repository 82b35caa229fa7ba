package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
* This base class is for the table named <i>T_FOUND_COMPUTER</i> where information about computers that have been found are saved.
This table has nothing to do with any computers that have been licensed to TPC.  This table is for machines that have been found
and any information about their configuration that is known by TPC.<br/><br/>
*
*/

public abstract class TFoundComputerTable extends DBTable {

/**
 * Holds the same literal that getTablename() returns and every ColumnInfo in the static block is
 * tagged with, so renaming the table means changing all of them together.
 */
protected static final String TABLE_NM = "T_FOUND_COMPUTER";

/**
 * Shared by every instance and subclass. It is filled once by the static block below and
 * afterwards only read, through getColumnInfo and getColumns. Keys are the column-name constants
 * declared further down.
 */
private static Hashtable m_colList = new Hashtable();

    /**
     * Registers one ColumnInfo per column, keyed by the column name. A column added to the class
     * must also be added here, or getColumnInfo returns null for it and getColumns leaves it out.
     */
    static 
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("FOUND_COMPUTER_ID");
        // The Types code records how the column is typed in SQL. FOUND_COMPUTER_ID is an INTEGER
        // and is held in an int field.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("FOUND_COMPUTER_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NAME", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("DOMAIN_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DOMAIN_NAME", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("IP_ADDRESS");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("IP_ADDRESS", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("OS_TYPE");
        // SMALLINT columns are held in short fields, so only values from -32768 to 32767 fit.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("OS_TYPE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("DISCOVERY_METHOD");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DISCOVERY_METHOD", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("NAME_IS_LOCAL");
        // NAME_IS_LOCAL is a CHAR column, so it is held as a String and not as a boolean or char.
        colInfo.setDataType(Types.CHAR);
        m_colList.put("NAME_IS_LOCAL", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("WHEN_DISCOVERED");
        // WHEN_DISCOVERED is the only TIMESTAMP column here and is held as java.sql.Timestamp.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("WHEN_DISCOVERED", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FOUND_COMPUTER");
        colInfo.setName("TIMES_MISSING");
        // TIMES_MISSING is held in a short, so the count cannot go past 32767.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TIMES_MISSING", colInfo);
        
    }

/** 
* The <i>FOUND_COMPUTER_ID</i> attribute .<br/>
* Id assigned to this computer.<br/><br/>
*/
public static final String FOUND_COMPUTER_ID = "FOUND_COMPUTER_ID";

/** 
* The <i>NAME</i> attribute .<br/>
* Name of this computer.<br/><br/>
*/
public static final String NAME = "NAME";

/** 
* The <i>DOMAIN_NAME</i> attribute .<br/>
* Domain name of this computer.<br/><br/>
*/
public static final String DOMAIN_NAME = "DOMAIN_NAME";

/** 
* The <i>IP_ADDRESS</i> attribute .<br/>
* IP address of this computer.<br/><br/>
*/
public static final String IP_ADDRESS = "IP_ADDRESS";

/** 
* The <i>OS_TYPE</i> attribute .<br/>
* TPC ComputerSystem.OSType.<br/><br/>
*/
public static final String OS_TYPE = "OS_TYPE";

/** 
* The <i>DISCOVERY_METHOD</i> attribute .<br/>
* Method used to discover this computer. (TPC
* ComputerSystem.DiscoveryMethod)<br/><br/>
*/
public static final String DISCOVERY_METHOD = "DISCOVERY_METHOD";

/** 
* The <i>NAME_IS_LOCAL</i> attribute .<br/>
* Indicates whether this computer name was discovered
* locally within computer's network or outside the network.<br/><br/>
*/
public static final String NAME_IS_LOCAL = "NAME_IS_LOCAL";

/** 
* The <i>WHEN_DISCOVERED</i> attribute .<br/>
* Timestamp when this computer was first discovered.<br/><br/>
*/
public static final String WHEN_DISCOVERED = "WHEN_DISCOVERED";

/** 
* The <i>TIMES_MISSING</i> attribute .<br/>
* Number of scans that this computer was missing.<br/><br/>
*/
public static final String TIMES_MISSING = "TIMES_MISSING";

/** 
* The <i>FoundComputerId</i> attribute .<br/>
* Id assigned to this computer.<br/><br/>
*/
protected int m_FoundComputerId;

/** 
* The <i>Name</i> attribute .<br/>
* Name of this computer.<br/><br/>
*/
protected String m_Name;

/** 
* The <i>DomainName</i> attribute .<br/>
* Domain name of this computer.<br/><br/>
*/
protected String m_DomainName;

/** 
* The <i>IpAddress</i> attribute .<br/>
* IP address of this computer.<br/><br/>
*/
protected String m_IpAddress;

/** 
* The <i>OsType</i> attribute .<br/>
* TPC ComputerSystem.OSType.<br/><br/>
*/
protected short m_OsType;

/** 
* The <i>DiscoveryMethod</i> attribute .<br/>
* Method used to discover this computer. (TPC
* ComputerSystem.DiscoveryMethod)<br/><br/>
*/
protected short m_DiscoveryMethod;

/** 
* The <i>NameIsLocal</i> attribute .<br/>
* Indicates whether this computer name was discovered
* locally within computer's network or outside the network.<br/><br/>
*/
protected String m_NameIsLocal;

/** 
* The <i>WhenDiscovered</i> attribute .<br/>
* Timestamp when this computer was first discovered.<br/><br/>
*/
protected Timestamp m_WhenDiscovered;

/** 
* The <i>TimesMissing</i> attribute .<br/>
* Number of scans that this computer was missing.<br/><br/>
*/
protected short m_TimesMissing;

/**
* Return the value of the <i>FoundComputerId</i> attribute .<br/>
* Id assigned to this computer.<br/><br/>
*/
public int getFoundComputerId()
{
    return m_FoundComputerId;
}

/**
* Return the value of the <i>Name</i> attribute .<br/>
* Name of this computer.<br/><br/>
*/
public String getName()
{
    return m_Name;
}

/**
* Return the value of the <i>DomainName</i> attribute .<br/>
* Domain name of this computer.<br/><br/>
*/
public String getDomainName()
{
    return m_DomainName;
}

/**
* Return the value of the <i>IpAddress</i> attribute .<br/>
* IP address of this computer.<br/><br/>
*/
public String getIpAddress()
{
    return m_IpAddress;
}

/**
* Return the value of the <i>OsType</i> attribute .<br/>
* TPC ComputerSystem.OSType.<br/><br/>
*/
public short getOsType()
{
    return m_OsType;
}

/**
* Return the value of the <i>DiscoveryMethod</i> attribute .<br/>
* Method used to discover this computer. (TPC
* ComputerSystem.DiscoveryMethod)<br/><br/>
*/
public short getDiscoveryMethod()
{
    return m_DiscoveryMethod;
}

/**
* Return the value of the <i>NameIsLocal</i> attribute .<br/>
* Indicates whether this computer name was discovered
* locally within computer's network or outside the network.<br/><br/>
*/
public String getNameIsLocal()
{
    return m_NameIsLocal;
}

/**
* Return the value of the <i>WhenDiscovered</i> attribute .<br/>
* Timestamp when this computer was first discovered.<br/><br/>
*/
public Timestamp getWhenDiscovered()
{
    return m_WhenDiscovered;
}

/**
* Return the value of the <i>TimesMissing</i> attribute .<br/>
* Number of scans that this computer was missing.<br/><br/>
*/
public short getTimesMissing()
{
    return m_TimesMissing;
}

/**
* Set the value of the <i>FoundComputerId</i> attribute .<br/>
* Id assigned to this computer.<br/><br/>
*/
public void setFoundComputerId(int FoundComputerId)
{
    m_FoundComputerId = FoundComputerId;
}

/**
* Set the value of the <i>Name</i> attribute .<br/>
* Name of this computer.<br/><br/>
*/
public void setName(String Name)
{
    m_Name = Name;
}

/**
* Set the value of the <i>DomainName</i> attribute .<br/>
* Domain name of this computer.<br/><br/>
*/
public void setDomainName(String DomainName)
{
    m_DomainName = DomainName;
}

/**
* Set the value of the <i>IpAddress</i> attribute .<br/>
* IP address of this computer.<br/><br/>
*/
public void setIpAddress(String IpAddress)
{
    m_IpAddress = IpAddress;
}

/**
* Set the value of the <i>OsType</i> attribute .<br/>
* TPC ComputerSystem.OSType.<br/><br/>
*/
public void setOsType(short OsType)
{
    m_OsType = OsType;
}

/**
* Set the value of the <i>DiscoveryMethod</i> attribute .<br/>
* Method used to discover this computer. (TPC
* ComputerSystem.DiscoveryMethod)<br/><br/>
*/
public void setDiscoveryMethod(short DiscoveryMethod)
{
    m_DiscoveryMethod = DiscoveryMethod;
}

/**
* Set the value of the <i>NameIsLocal</i> attribute .<br/>
* Indicates whether this computer name was discovered
* locally within computer's network or outside the network.<br/><br/>
*/
public void setNameIsLocal(String NameIsLocal)
{
    m_NameIsLocal = NameIsLocal;
}

/**
* Set the value of the <i>WhenDiscovered</i> attribute .<br/>
* Timestamp when this computer was first discovered.<br/><br/>
*/
public void setWhenDiscovered(Timestamp WhenDiscovered)
{
    m_WhenDiscovered = WhenDiscovered;
}

/**
* Set the value of the <i>TimesMissing</i> attribute .<br/>
* Number of scans that this computer was missing.<br/><br/>
*/
public void setTimesMissing(short TimesMissing)
{
    m_TimesMissing = TimesMissing;
}

/**
 * Convert the TFoundComputerTable values to a string with one "COLUMN:\t\tvalue" line per column.
 * @return a string that represents the values of the attributes for this class.
 */
@Override
public String toString()
{
    // A NAME, DOMAIN_NAME, IP_ADDRESS, NAME_IS_LOCAL or WHEN_DISCOVERED value of null prints as
    // the text "null". Cleared numeric fields print their sentinel, for example -2147483648 for
    // the id and -32768 for OS_TYPE.
    StringBuffer output = new StringBuffer();
    
    output.append("FOUND_COMPUTER_ID:\t\t");
    output.append(getFoundComputerId());
    output.append("\n");
    
    output.append("NAME:\t\t");
    output.append(getName());
    output.append("\n");
    
    output.append("DOMAIN_NAME:\t\t");
    output.append(getDomainName());
    output.append("\n");
    
    output.append("IP_ADDRESS:\t\t");
    output.append(getIpAddress());
    output.append("\n");
    
    output.append("OS_TYPE:\t\t");
    output.append(getOsType());
    output.append("\n");
    
    output.append("DISCOVERY_METHOD:\t\t");
    output.append(getDiscoveryMethod());
    output.append("\n");
    
    output.append("NAME_IS_LOCAL:\t\t");
    output.append(getNameIsLocal());
    output.append("\n");
    
    output.append("WHEN_DISCOVERED:\t\t");
    output.append(getWhenDiscovered());
    output.append("\n");
    
    output.append("TIMES_MISSING:\t\t");
    output.append(getTimesMissing());
    output.append("\n");
    
    return output.toString();
}

/**
 * Clear out the attributes by assigning them their default values.
 */
public void clear()
{
    // Primitive fields cannot hold null, so the minimum value of each type marks a field that is
    // not set. For the int id this is -2147483648.
    m_FoundComputerId = Integer.MIN_VALUE; 
    // Object fields get the DBConstants invalid markers rather than null, so "cleared" can be told
    // apart from a null that was set on purpose.
    m_Name = DBConstants.INVALID_STRING_VALUE; 
    m_DomainName = DBConstants.INVALID_STRING_VALUE; 
    m_IpAddress = DBConstants.INVALID_STRING_VALUE; 
    // Short.MIN_VALUE (-32768) is the unset marker for every SMALLINT field, so -32768 cannot be
    // stored as a real value without reading as cleared.
    m_OsType = Short.MIN_VALUE; 
    m_DiscoveryMethod = Short.MIN_VALUE; 
    m_NameIsLocal = DBConstants.INVALID_STRING_VALUE; 
    m_WhenDiscovered = DBConstants.INVALID_TIMESTAMP_VALUE; 
    m_TimesMissing = Short.MIN_VALUE; 
    
}

/** 
* Return the name of this table as a string. 
* @return the name of this table as a string.
*/
public static String getTablename()
{
    // Must match TABLE_NM and the table name set on each ColumnInfo in the static block.
    return "T_FOUND_COMPUTER";
 }
 
/** 
* Return a ColumnInfo object that represents the named column in this table. 
* @param colName the name of the column to return the ColumnInfo object for.
* @return a ColumnInfo object that represents the named column in this table.
*/
public static ColumnInfo getColumnInfo(String colName)
{
    // Returns null when the name is not a registered column. Lookup is case-sensitive, so "name"
    // does not find "NAME". A null colName makes Hashtable throw NullPointerException.
    return (ColumnInfo)m_colList.get(colName); 
}

/**
* Return a Hashtable of all of the columns for this table (primary and foreign).
* The elements of the Hashtable will be ColumnInfo objects.
* @return a Hashtable of all of the columns for this table (primary and foreign).
*/
public static Hashtable getColumns()
{
    // Returns a shallow clone, so callers can add or remove entries without changing the shared
    // map. The ColumnInfo objects inside are still the shared ones, so changing them affects every
    // caller. Iterating the map does not follow the order in which the columns were added.
    return (Hashtable)m_colList.clone();
}


}
