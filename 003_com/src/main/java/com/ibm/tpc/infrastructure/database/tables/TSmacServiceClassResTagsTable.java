package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This class provides a structure of data related to a row in T_SMAC_SERVICE_CLASS_RES_TAGS
 */
public abstract class TSmacServiceClassResTagsTable extends DBTable
{
 /** <code>java.util.Hashtable</code> object. 
 * Static member object that holds the entire list of columns. 
 */

    protected static final String TABLE_NM = "T_SMAC_SERVICE_CLASS_RES_TAGS";
    /**
     * Shared by every instance and filled once at class load; keys must equal the column name
     * constants below.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int    m_ScId;
    protected String m_ResTag;

  public static final String SC_ID = "SC_ID";
  public static final String RES_TAG = "RES_TAG";


 /**
 * Static initializer for the class.
 * This method is only executed once when the class is loaded.
 *
 * <code>ColumnInfo</code> object. This object is added to the m_colList
 * hashtable. This hashtable is later cloned in the getColumns method.
 */

 static {
    // Key and setName must use the same string as the matching constant, or lookups by that
    // constant return null.
    ColumnInfo colInfo;
    // Initialize the column info for m_ScId
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS_RES_TAGS");
    colInfo.setName("SC_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("SC_ID", colInfo);

    // Initialize the column info for m_ResTag
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS_RES_TAGS");
    colInfo.setName("RES_TAG");
    colInfo.setDataType(Types.VARCHAR);
    // Add to the list of columns
    m_colList.put("RES_TAG", colInfo);


 }

public int getScId( )
  {
   return m_ScId;
  }

public String getResTag( )
  {
   return m_ResTag;
  }


 public void setScId(int ScId)
 {
  m_ScId = ScId;
 }

 public void setResTag(String ResTag)
 {
  m_ResTag = ResTag;
 }



 /**
  * Returns a list of the column names and values of the row.
  * Ex. For viewing the entries.
  */
 public String   toString()
 {
    StringBuffer output = new StringBuffer();

    output.append("SC_ID:\t\t");
    output.append(getScId());
    output.append("\n");

    output.append("RES_TAG:\t\t");
    output.append(getResTag());
    output.append("\n");

	return output.toString();
}

    /**
     * Resets all members to the invalid marker values
     * for columns in this class.
    */
  public void  clear()
    {
     // Integer.MIN_VALUE marks SC_ID unset and the DBConstants marker, not null, marks the tag
     // unset.
     m_ScId = Integer.MIN_VALUE;
     m_ResTag = DBConstants.INVALID_STRING_VALUE;
   }

/**
 * Get table name
 */
  public static String getTablename() {
  return TABLE_NM;
  }

  public static ColumnInfo getColumnInfo(String colName) {
    // Returns the shared ColumnInfo, not a copy, or null for an unknown column name.
    return (ColumnInfo) m_colList.get(colName);
  }

  public static Hashtable getColumns() {
    // Shallow copy: the map may be changed, its ColumnInfo values are shared.
    return (Hashtable) m_colList.clone();
  }
}
