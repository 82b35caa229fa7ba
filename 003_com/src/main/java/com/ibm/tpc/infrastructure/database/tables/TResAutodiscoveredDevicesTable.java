/*
 * Holds one row of the T_RES_AUTODISCOVERED_DEVICES table as typed fields and exposes that table's
 * column metadata. A static initializer registers a ColumnInfo for each column name, with its
 * java.sql.Types code, in one map shared by all instances, which getColumnInfo reads and
 * getColumns copies. Row values move only through the accessors; toString prints them in a fixed
 * order and clear resets them to sentinel values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so instances come from subclasses, while the static metadata methods work without any
 * instance.
 */
public abstract class TResAutodiscoveredDevicesTable
    extends DBTable {

// Constants

  protected final static String TABLE_NM =
       "T_RES_AUTODISCOVERED_DEVICES";

  /**
   * These strings are both the stored column names and the m_colList keys, so lookups must use
   * them exactly.
   */
  public static final String AUTODISCOVER_ID      = "AUTODISCOVER_ID";
  public static final String RESOURCE_TYPE      = "RESOURCE_TYPE";
  public static final String DISCOVERED_TIME      = "DISCOVERED_TIME";
  public static final String IP_ADDRESS      = "IP_ADDRESS";
  public static final String TYPE      = "TYPE";
  public static final String OS_TYPE      = "OS_TYPE";
  public static final String DESCRIPTION      = "DESCRIPTION";
  public static final String NAME      = "NAME";

  /**
   * Built once during class initialization and not modified by any method here. Hashtable forbids
   * null keys, so getColumnInfo(null) throws NullPointerException.
   */
  private static Hashtable m_colList;
  static {
    m_colList = new Hashtable();
    ColumnInfo colInfo;
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(AUTODISCOVER_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(AUTODISCOVER_ID, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(RESOURCE_TYPE);
    // RESOURCE_TYPE is registered as INTEGER here and held in an int field, so its values are not
    // limited to the short range. The field type must stay in step with this Types code.
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(RESOURCE_TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DISCOVERED_TIME);
    // TIMESTAMP pairs with the java.sql.Timestamp field. The VARCHAR columns below pair with
    // String fields, and the SMALLINT OS_TYPE column pairs with a short.
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put(DISCOVERED_TIME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(IP_ADDRESS);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(IP_ADDRESS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TYPE);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(OS_TYPE);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(OS_TYPE, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DESCRIPTION);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(DESCRIPTION, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NAME);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(NAME, colInfo);
  }

// Members

  protected int m_AutodiscoverId;

  protected int m_ResourceType;

  /**
   * A mutable Timestamp reference: the setter stores the caller's object and the getter hands back
   * that same object, so changing it from outside changes this row.
   */
  protected Timestamp m_DiscoveredTime;

  protected String m_IpAddress;

  protected String m_Type;

  protected short m_OsType;

  protected String m_Description;

  protected String m_Name;

// Methods

	        public int getAutodiscoverId() { return m_AutodiscoverId; }
	        public int getResourceType() { return m_ResourceType; }
	        public Timestamp getDiscoveredTime() { return m_DiscoveredTime; }
	        public String getIpAddress() { return m_IpAddress; }
	        public String getType() { return m_Type; }
	        public short getOsType() { return m_OsType; }
	        public String getDescription() { return m_Description; }
	        public String getName() { return m_Name; }
	        /**
	         * No validation is done, so any int, short, string or timestamp is stored as given,
	         * including null and the sentinel values.
	         */
	        public void setAutodiscoverId(int AutodiscoverId) { m_AutodiscoverId = AutodiscoverId; }
	        public void setResourceType(int ResourceType) { m_ResourceType = ResourceType; }
	        public void setDiscoveredTime(Timestamp DiscoveredTime) { m_DiscoveredTime = DiscoveredTime; }
	        public void setIpAddress(String IpAddress) { m_IpAddress = IpAddress; }
	        public void setType(String Type) { m_Type = Type; }
	        public void setOsType(short OsType) { m_OsType = OsType; }
	        public void setDescription(String Description) { m_Description = Description; }
	        public void setName(String Name) { m_Name = Name; }
    
// ToString

    /**
    * Lists every column with its value.
    *
    * @return one line per column, the column name and value delimited with ':'.
    *
    */
    public String toString() {
        // Emits one line per column in declaration order. For example, an OS type of 3 gives
        // OS_TYPE, a colon, two tabs, 3 and a newline.
        StringBuffer output = new StringBuffer();

        output.append(AUTODISCOVER_ID);
        output.append(":\t\t");
        output.append(getAutodiscoverId());
        output.append("\n");
        output.append(RESOURCE_TYPE);
        output.append(":\t\t");
        output.append(getResourceType());
        output.append("\n");
        output.append(DISCOVERED_TIME);
        output.append(":\t\t");
        // StringBuffer appends a null timestamp or string as the text null, so output does not
        // fail on unset reference fields.
        output.append(getDiscoveredTime());
        output.append("\n");
        output.append(IP_ADDRESS);
        output.append(":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append(TYPE);
        output.append(":\t\t");
        output.append(getType());
        output.append("\n");
        output.append(OS_TYPE);
        output.append(":\t\t");
        output.append(getOsType());
        output.append("\n");
        output.append(DESCRIPTION);
        output.append(":\t\t");
        output.append(getDescription());
        output.append("\n");
        output.append(NAME);
        output.append(":\t\t");
        output.append(getName());
        output.append("\n");

        return output.toString();
    }

// Clear
    /**
     * Sets all database instance variables to an uninitialized value based on their database type.
     */
    public void clear() {
        // Numeric fields get their type's MIN_VALUE, so a cleared id or type is not confused with
        // a genuine 0. The timestamp and string fields take the DBConstants invalid markers.
        m_AutodiscoverId = Integer.MIN_VALUE;
        m_ResourceType = Integer.MIN_VALUE;
        m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_Type = DBConstants.INVALID_STRING_VALUE;
        m_OsType = Short.MIN_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * Returns the table name in the database.
     *
     * @return table name used in the database for all the attributes of this class
     */
    public static String getTablename() { return TABLE_NM; }

    /**
     * Returns metadata information on a per attribute basis:
     * columnName, tableName and java.sql.Types data type.
     * Returns null if the colName passed in doesn't exist.
     *
     * @param colName name of attribute
     * @return all information associated with <colName,tablename,DataType>
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Returns the shared ColumnInfo itself, or null for an unknown name. Any change a caller
        // makes to it is seen by every later lookup.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a copy of the list of all available attributes for this table
     * @return columnlist of COLUMN information
     */
    public static Hashtable getColumns() {
        // The clone is shallow. Entries can be added to or removed from the copy without affecting
        // m_colList, but its ColumnInfo values are the shared objects, and its order follows
        // hashing rather than registration order.
        return (Hashtable) m_colList.clone();
    }

}
