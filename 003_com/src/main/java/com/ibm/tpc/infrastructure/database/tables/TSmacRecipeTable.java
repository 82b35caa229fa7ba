package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This class provides a structure of data related to a row in T_SMAC_RECIPE
 */
public abstract class TSmacRecipeTable extends DBTable
{
 /** <code>java.util.Hashtable</code> object. 
 * Static member object that holds the entire list of columns. 
 */

    protected static final String TABLE_NM = "T_SMAC_RECIPE";
    /**
     * Shared by every instance and filled once when the class loads; keys must equal the column
     * name constants below.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int    m_ScId;
    protected String m_FullyQualifiedClassName;
    /**
     * Held as short to match the SMALLINT column registered for TYPE.
     */
    protected short  m_Type;
    protected String m_ParameterString;

  public static final String SC_ID = "SC_ID";
  public static final String FULLY_QUALIFIED_CLASS_NAME = "FULLY_QUALIFIED_CLASS_NAME";
  public static final String TYPE = "TYPE";
  public static final String PARAMETER_STRING = "PARAMETER_STRING";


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
    colInfo.setTableName("T_SMAC_RECIPE");
    colInfo.setName("SC_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("SC_ID", colInfo);

    // Initialize the column info for m_FullyQualifiedClassName
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_RECIPE");
    colInfo.setName("FULLY_QUALIFIED_CLASS_NAME");
    colInfo.setDataType(Types.VARCHAR);
    // Add to the list of columns
    m_colList.put("FULLY_QUALIFIED_CLASS_NAME", colInfo);

    // Initialize the column info for m_Type
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_RECIPE");
    colInfo.setName("TYPE");
    colInfo.setDataType(Types.SMALLINT);
    // Add to the list of columns
    m_colList.put("TYPE", colInfo);

    // Initialize the column info for m_ParameterString
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_RECIPE");
    colInfo.setName("PARAMETER_STRING");
    colInfo.setDataType(Types.VARCHAR);
    // Add to the list of columns
    m_colList.put("PARAMETER_STRING", colInfo);


 }

public int getScId( )
  {
   return m_ScId;
  }

public String getFullyQualifiedClassName( )
  {
   return m_FullyQualifiedClassName;
  }

public short getType( )
  {
   return m_Type;
  }

public String getParameterString( )
  {
   return m_ParameterString;
  }


 public void setScId(int ScId)
 {
  m_ScId = ScId;
 }

 public void setFullyQualifiedClassName(String FullyQualifiedClassName)
 {
  m_FullyQualifiedClassName = FullyQualifiedClassName;
 }

 public void setType(short Type)
 {
  m_Type = Type;
 }

 public void setParameterString(String ParameterString)
 {
  m_ParameterString = ParameterString;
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

    output.append("FULLY_QUALIFIED_CLASS_NAME:\t\t");
    output.append(getFullyQualifiedClassName());
    output.append("\n");

    output.append("TYPE:\t\t");
    output.append(getType());
    output.append("\n");

    output.append("PARAMETER_STRING:\t\t");
    output.append(getParameterString());
    output.append("\n");

	return output.toString();
}

    /**
     * Resets all members to the invalid marker values
     * for columns in this class.
    */
  public void  clear()
    {
     // Integer.MIN_VALUE marks an unset integer column; a stored MIN_VALUE would look cleared.
     m_ScId = Integer.MIN_VALUE;
     // String columns use the DBConstants marker rather than null to mean unset.
     m_FullyQualifiedClassName = DBConstants.INVALID_STRING_VALUE;
     // -32768 is Short.MIN_VALUE, the unset marker for the SMALLINT column, matching the use of
     // MIN_VALUE for int columns.
     m_Type = -32768;
     m_ParameterString = DBConstants.INVALID_STRING_VALUE;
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
    // Shallow copy: the map may be changed by the caller, but its ColumnInfo values are still
    // shared.
    return (Hashtable) m_colList.clone();
  }
}
