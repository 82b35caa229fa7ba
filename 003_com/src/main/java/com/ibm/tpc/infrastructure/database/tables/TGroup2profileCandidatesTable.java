package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
* This base class is for the table named <i>T_GROUP2PROFILE_CANDIDATES</i> that contains the list of profiles
that a computer group is a member of and also a list of computer groups that the profile is a member of.<br/><br/>
*
*/

public abstract class TGroup2profileCandidatesTable extends DBTable {

/**
 * Holds the same literal as getTablename() and the ColumnInfo table names in the static block.
 */
protected static final String TABLE_NM = "T_GROUP2PROFILE_CANDIDATES";

/**
 * One static column map shared by all instances, written only in the static block.
 */
private static Hashtable m_colList = new Hashtable();

    /**
     * Registers the four columns by name. GROUP_ID and CANDIDATE_GROUP_ID are both INTEGER group
     * ids, so the two keys must not be swapped.
     */
    static 
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_CANDIDATES");
        colInfo.setName("GROUP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("GROUP_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_CANDIDATES");
        colInfo.setName("PROFILE_TYPE");
        colInfo.setDataType(Types.SMALLINT);
        // PROFILE_TYPE is a SMALLINT held in a short. Only values from -32768 to 32767 fit.
        m_colList.put("PROFILE_TYPE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_CANDIDATES");
        colInfo.setName("PROFILE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PROFILE_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_GROUP2PROFILE_CANDIDATES");
        colInfo.setName("CANDIDATE_GROUP_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CANDIDATE_GROUP_ID", colInfo);
        
    }

/** 
* The <i>GROUP_ID</i> attribute .<br/>
* Id of the computer group in this relationship.<br/><br/>
*/
public static final String GROUP_ID = "GROUP_ID";

/** 
* The <i>PROFILE_TYPE</i> attribute .<br/>
* Indicates what type of profile this record is about.<br/><br/>
*/
public static final String PROFILE_TYPE = "PROFILE_TYPE";

/** 
* The <i>PROFILE_ID</i> attribute .<br/>
* Id of the profile that the computer group is a member of.<br/><br/>
*/
public static final String PROFILE_ID = "PROFILE_ID";

/** 
* The <i>CANDIDATE_GROUP_ID</i> attribute .<br/>
* Id of an additional candidate computer group that is a member of the profile.<br/><br/>
*/
public static final String CANDIDATE_GROUP_ID = "CANDIDATE_GROUP_ID";

/** 
* The <i>GroupId</i> attribute .<br/>
* Id of the computer group in this relationship.<br/><br/>
*/
protected int m_GroupId;

/** 
* The <i>ProfileType</i> attribute .<br/>
* Indicates what type of profile this record is about.<br/><br/>
*/
protected short m_ProfileType;

/** 
* The <i>ProfileId</i> attribute .<br/>
* Id of the profile that the computer group is a member of.<br/><br/>
*/
protected int m_ProfileId;

/** 
* The <i>CandidateGroupId</i> attribute .<br/>
* Id of an additional candidate computer group that is a member of the profile.<br/><br/>
*/
protected int m_CandidateGroupId;

/**
* Return the value of the <i>GroupId</i> attribute .<br/>
* Id of the computer group in this relationship.<br/><br/>
*/
public int getGroupId()
{
    return m_GroupId;
}

/**
* Return the value of the <i>ProfileType</i> attribute .<br/>
* Indicates what type of profile this record is about.<br/><br/>
*/
public short getProfileType()
{
    return m_ProfileType;
}

/**
* Return the value of the <i>ProfileId</i> attribute .<br/>
* Id of the profile that the computer group is a member of.<br/><br/>
*/
public int getProfileId()
{
    return m_ProfileId;
}

/**
* Return the value of the <i>CandidateGroupId</i> attribute .<br/>
* Id of an additional candidate computer group that is a member of the profile.<br/><br/>
*/
public int getCandidateGroupId()
{
    return m_CandidateGroupId;
}

/**
* Set the value of the <i>GroupId</i> attribute .<br/>
* Id of the computer group in this relationship.<br/><br/>
*/
public void setGroupId(int GroupId)
{
    m_GroupId = GroupId;
}

/**
* Set the value of the <i>ProfileType</i> attribute .<br/>
* Indicates what type of profile this record is about.<br/><br/>
*/
public void setProfileType(short ProfileType)
{
    m_ProfileType = ProfileType;
}

/**
* Set the value of the <i>ProfileId</i> attribute .<br/>
* Id of the profile that the computer group is a member of.<br/><br/>
*/
public void setProfileId(int ProfileId)
{
    m_ProfileId = ProfileId;
}

/**
* Set the value of the <i>CandidateGroupId</i> attribute .<br/>
* Id of an additional candidate computer group that is a member of the profile.<br/><br/>
*/
public void setCandidateGroupId(int CandidateGroupId)
{
    m_CandidateGroupId = CandidateGroupId;
}

/**
 * Convert the TGroup2profileCandidatesTable values to a string with one "COLUMN:\t\tvalue" line per column.
 * @return a string that represents the values of the attributes for this class.
 */
@Override
public String toString()
{
    // Every field here is primitive, so the output never contains "null". A cleared record instead
    // shows -2147483648 for the ids and -32768 for PROFILE_TYPE.
    StringBuffer output = new StringBuffer();
    
    output.append("GROUP_ID:\t\t");
    output.append(getGroupId());
    output.append("\n");
    
    output.append("PROFILE_TYPE:\t\t");
    output.append(getProfileType());
    output.append("\n");
    
    output.append("PROFILE_ID:\t\t");
    output.append(getProfileId());
    output.append("\n");
    
    output.append("CANDIDATE_GROUP_ID:\t\t");
    output.append(getCandidateGroupId());
    output.append("\n");
    
    return output.toString();
}

/**
 * Clear out the attributes by assigning them their default values.
 */
public void clear()
{
    // Integer.MIN_VALUE and Short.MIN_VALUE mark unset fields. A stored id of -2147483648 would be
    // indistinguishable from a cleared one.
    m_GroupId = Integer.MIN_VALUE; 
    m_ProfileType = Short.MIN_VALUE; 
    m_ProfileId = Integer.MIN_VALUE; 
    m_CandidateGroupId = Integer.MIN_VALUE; 
    
}

/** 
* Return the name of this table as a string. 
* @return the name of this table as a string.
*/
public static String getTablename()
{
    // Must match TABLE_NM and the ColumnInfo table names.
    return "T_GROUP2PROFILE_CANDIDATES";
 }
 
/** 
* Return a ColumnInfo object that represents the named column in this table. 
* @param colName the name of the column to return the ColumnInfo object for.
* @return a ColumnInfo object that represents the named column in this table.
*/
public static ColumnInfo getColumnInfo(String colName)
{
    // Returns null when colName is not a registered column. The match is case-sensitive.
    return (ColumnInfo)m_colList.get(colName); 
}

/**
* Return a Hashtable of all of the columns for this table (primary and foreign).
* The elements of the Hashtable will be ColumnInfo objects.
* @return a Hashtable of all of the columns for this table (primary and foreign).
*/
public static Hashtable getColumns()
{
    // Shallow clone: the map is separate per caller, but its ColumnInfo values are shared.
    return (Hashtable)m_colList.clone();
}


}
