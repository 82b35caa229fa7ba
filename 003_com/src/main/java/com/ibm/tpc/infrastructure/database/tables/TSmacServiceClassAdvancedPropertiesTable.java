package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/** 
 * This class provides a structure of data related to a row in T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES
 */
public abstract class TSmacServiceClassAdvancedPropertiesTable extends DBTable
{
 /** <code>java.util.Hashtable</code> object. 
 * Static member object that holds the entire list of columns. 
 */

    protected static final String TABLE_NM = "T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES";
    /**
     * Shared by every instance and filled once at class load; keys must equal the column name
     * constants below.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int    m_ScId;
    protected String m_PropertyName;
    protected String m_PropertyValue;

  public static final String SC_ID = "SC_ID";
  public static final String PROPERTY_NAME = "PROPERTY_NAME";
  public static final String PROPERTY_VALUE = "PROPERTY_VALUE";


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
    colInfo.setTableName("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES");
    colInfo.setName("SC_ID");
    colInfo.setDataType(Types.INTEGER);
    // Add to the list of columns
    m_colList.put("SC_ID", colInfo);

    // Initialize the column info for m_PropertyName
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES");
    colInfo.setName("PROPERTY_NAME");
    colInfo.setDataType(Types.VARCHAR);
    // Add to the list of columns
    m_colList.put("PROPERTY_NAME", colInfo);

    // Initialize the column info for m_PropertyValue
    colInfo = new ColumnInfo();
    colInfo.setTableName("T_SMAC_SERVICE_CLASS_ADVANCED_PROPERTIES");
    colInfo.setName("PROPERTY_VALUE");
    colInfo.setDataType(Types.VARCHAR);
    // Add to the list of columns
    m_colList.put("PROPERTY_VALUE", colInfo);


 }

public int getScId( )
  {
   return m_ScId;
  }

public String getPropertyName( )
  {
   return m_PropertyName;
  }

public String getPropertyValue( )
  {
   return m_PropertyValue;
  }


 public void setScId(int ScId)
 {
  m_ScId = ScId;
 }

 public void setPropertyName(String PropertyName)
 {
  m_PropertyName = PropertyName;
 }

 public void setPropertyValue(String PropertyValue)
 {
  m_PropertyValue = PropertyValue;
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

    output.append("PROPERTY_NAME:\t\t");
    output.append(getPropertyName());
    output.append("\n");

    output.append("PROPERTY_VALUE:\t\t");
    output.append(getPropertyValue());
    output.append("\n");

	return output.toString();
}

    /**
     * Resets all members to the invalid marker values
     * for columns in this class.
    */
  public void  clear()
    {
     // Integer.MIN_VALUE marks SC_ID unset; a stored MIN_VALUE would look cleared.
     m_ScId = Integer.MIN_VALUE;
     // Both string columns use the DBConstants marker rather than null to mean unset.
     m_PropertyName = DBConstants.INVALID_STRING_VALUE;
     m_PropertyValue = DBConstants.INVALID_STRING_VALUE;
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
    // Shallow copy: the map is the caller's own, its ColumnInfo values are shared.
    return (Hashtable) m_colList.clone();
  }
}
