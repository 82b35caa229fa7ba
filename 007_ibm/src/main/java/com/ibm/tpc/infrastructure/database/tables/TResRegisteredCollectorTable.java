/*
 * Holds one row of the T_RES_REGISTERED_COLLECTOR table as typed Java fields, together with a
 * class-wide map from column name to ColumnInfo (table name, column name and java.sql.Types code).
 * The static initializer fills that map once when the class loads, and the static getTablename,
 * getColumnInfo and getColumns methods read it without needing a row object. Callers fill a row
 * through the setters and read it back through the getters, neither of which checks or converts
 * values. clear() sets every instance field to a sentinel, either the minimum value of its
 * primitive type or DBConstants.INVALID_STRING_VALUE, and toString() renders the row as name and
 * value lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so a row object can only be made through a subclass; the instance fields are
 * protected so such a subclass can fill them directly as well as through the setters.
 */
public abstract class TResRegisteredCollectorTable extends DBTable
{

    /**
     * Table name written into each ColumnInfo built by the static initializer and returned by
     * getTablename.
     */
    protected static final String TABLE_NM = "T_RES_REGISTERED_COLLECTOR";
    
	/** list of all columns */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Primitive fields such as this one cannot hold null, so a row with no value is marked by the
     * type's minimum value, as clear() does. Until clear() runs on a new object, the Java defaults
     * apply: 0 for numbers and null for the String fields.
     */
    protected int m_CollectorId;
    protected String m_IdentificationName;
    protected short m_IsEmbedded;
    protected String m_HostName;
    protected String m_IpAddress;
    protected String m_MacAddress;
    protected String m_BuildVersion;
    protected String m_TimeZone;
    /**
     * The long fields mirror BIGINT columns and the short fields mirror SMALLINT columns, matching
     * the Types codes registered in the static initializer; keep both in step when changing
     * either.
     */
    protected long m_LastStartTime;
    protected long m_LastContact;
    protected short m_Health;
    protected String m_OsName;
    protected String m_OsVersion;
    protected String m_OsArch;
    protected short m_DataModel;
    protected short m_UpgradeStatus;
    protected short m_UpgradeFailure;
    protected long m_UpgradeTime;
    protected long m_LastSuccessfulUpgradeTime;
    protected String m_JreMd5Sum;
    protected String m_UserProvidedName;

    //Table column names     
    /** 
     *  Corresponding database column name is  <code>COLLECTOR_ID</code>
     *  and its database data type is <code>INTEGER</code>.
     **/
    public static final String COLLECTOR_ID = "COLLECTOR_ID";
    /** 
     *  Corresponding database column name is  <code>IDENTIFICATION_NAME</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String IDENTIFICATION_NAME = "IDENTIFICATION_NAME";
    /** 
     *  Corresponding database column name is  <code>IS_EMBEDDED</code>
     *  and its database data type is <code>SMALLINT</code>.
     **/
    public static final String IS_EMBEDDED = "IS_EMBEDDED";
    /** 
     *  Corresponding database column name is  <code>HOST_NAME</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String HOST_NAME = "HOST_NAME";
    /** 
     *  Corresponding database column name is  <code>IP_ADDRESS</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String IP_ADDRESS = "IP_ADDRESS";
    /** 
     *  Corresponding database column name is  <code>MAC_ADDRESS</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String MAC_ADDRESS = "MAC_ADDRESS";
    /** 
     *  Corresponding database column name is  <code>BUILD_VERSION</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String BUILD_VERSION = "BUILD_VERSION";
    /** 
     *  Corresponding database column name is  <code>TIME_ZONE</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String TIME_ZONE = "TIME_ZONE";
    /** 
     *  Corresponding database column name is  <code>LAST_START_TIME</code>
     *  and its database data type is <code>BIGINT</code>.
     **/
    public static final String LAST_START_TIME = "LAST_START_TIME";
    /** 
     *  Corresponding database column name is  <code>LAST_CONTACT</code>
     *  and its database data type is <code>BIGINT</code>.
     **/
    public static final String LAST_CONTACT = "LAST_CONTACT";
    /** 
     *  Corresponding database column name is  <code>HEALTH</code>
     *  and its database data type is <code>SMALLINT</code>.
     **/
    public static final String HEALTH = "HEALTH";
    /** 
     *  Corresponding database column name is  <code>OS_NAME</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String OS_NAME = "OS_NAME";
    /** 
     *  Corresponding database column name is  <code>OS_VERSION</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String OS_VERSION = "OS_VERSION";
    /** 
     *  Corresponding database column name is  <code>OS_ARCH</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String OS_ARCH = "OS_ARCH";
    /** 
     *  Corresponding database column name is  <code>DATA_MODEL</code>
     *  and its database data type is <code>SMALLINT</code>.
     **/
    public static final String DATA_MODEL = "DATA_MODEL";
    /** 
     *  Corresponding database column name is  <code>UPGRADE_STATUS</code>
     *  and its database data type is <code>SMALLINT</code>.
     **/
    public static final String UPGRADE_STATUS = "UPGRADE_STATUS";
    /** 
     *  Corresponding database column name is  <code>UPGRADE_FAILURE</code>
     *  and its database data type is <code>SMALLINT</code>.
     **/
    public static final String UPGRADE_FAILURE = "UPGRADE_FAILURE";
    /** 
     *  Corresponding database column name is  <code>UPGRADE_TIME</code>
     *  and its database data type is <code>BIGINT</code>.
     **/
    public static final String UPGRADE_TIME = "UPGRADE_TIME";
    /** 
     *  Corresponding database column name is  <code>LAST_SUCCESSFUL_UPGRADE_TIME</code>
     *  and its database data type is <code>BIGINT</code>.
     **/
    public static final String LAST_SUCCESSFUL_UPGRADE_TIME = "LAST_SUCCESSFUL_UPGRADE_TIME";
    /** 
     *  Corresponding database column name is  <code>JRE_MD5_SUM</code>
     *  and its database data type is <code>VARCHAR</code>.
     **/
    public static final String JRE_MD5_SUM = "JRE_MD5_SUM";
    /** The name the user gave the collector (VARCHAR). */
    public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";

	
	/**
	 * Runs once when the class is loaded, before any static method can use m_colList, and
	 * registers one ColumnInfo per column constant, keyed by that constant, for 21 entries in all.
	 */
	static 
    {
        // The local is reused for every column, which is why a fresh ColumnInfo is created before
        // each block; reusing one object would make every map entry the same instance holding the
        // last column's settings.
        ColumnInfo colInfo;
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.COLLECTOR_ID);
        // The Types code must agree with the field type, here INTEGER for the int m_CollectorId.
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces an existing entry with the same key, so two blocks using the same
        // constant would leave only the later ColumnInfo.
        m_colList.put(TResRegisteredCollectorTable.COLLECTOR_ID,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.IDENTIFICATION_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.IDENTIFICATION_NAME,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.IS_EMBEDDED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TResRegisteredCollectorTable.IS_EMBEDDED,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.HOST_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.HOST_NAME,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.IP_ADDRESS,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.MAC_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.MAC_ADDRESS,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.BUILD_VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.BUILD_VERSION,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.TIME_ZONE);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.TIME_ZONE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.LAST_START_TIME);
        // BIGINT backs the long fields, here m_LastStartTime.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TResRegisteredCollectorTable.LAST_START_TIME,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.LAST_CONTACT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TResRegisteredCollectorTable.LAST_CONTACT,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.HEALTH);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TResRegisteredCollectorTable.HEALTH,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.OS_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.OS_NAME,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.OS_VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.OS_VERSION,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.OS_ARCH);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.OS_ARCH,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.DATA_MODEL);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TResRegisteredCollectorTable.DATA_MODEL,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.UPGRADE_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TResRegisteredCollectorTable.UPGRADE_STATUS,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.UPGRADE_FAILURE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TResRegisteredCollectorTable.UPGRADE_FAILURE,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.UPGRADE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TResRegisteredCollectorTable.UPGRADE_TIME,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.LAST_SUCCESSFUL_UPGRADE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TResRegisteredCollectorTable.LAST_SUCCESSFUL_UPGRADE_TIME,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.JRE_MD5_SUM);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TResRegisteredCollectorTable.JRE_MD5_SUM,colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TResRegisteredCollectorTable.USER_PROVIDED_NAME);
        colInfo.setDataType(Types.VARCHAR);
        // Last registration. Since m_colList is private and nothing else in this class writes to
        // it, the map holds exactly these 21 entries for the life of the class.
        m_colList.put(TResRegisteredCollectorTable.USER_PROVIDED_NAME,colInfo);

    }
	
	/**
	 * Getters return the stored field as is, including a sentinel left by clear(); a caller tests
	 * for Integer.MIN_VALUE here to tell a cleared id from a real one.
	 */
	public int getCollectorId()
    {
        return m_CollectorId;
    }

    public String getIdentificationName()
    {
        return m_IdentificationName;
    }

    /**
     * Returns Short.MIN_VALUE (-32768) after clear(), like the other short getters.
     */
    public short getIsEmbedded()
    {
        return m_IsEmbedded;
    }

    /**
     * String getters return null on a fresh object that has been neither cleared nor set.
     */
    public String getHostName()
    {
        return m_HostName;
    }

    public String getIpAddress()
    {
        return m_IpAddress;
    }

    public String getMacAddress()
    {
        return m_MacAddress;
    }

    public String getBuildVersion()
    {
        return m_BuildVersion;
    }

    public String getTimeZone()
    {
        return m_TimeZone;
    }

    /**
     * Returns Long.MIN_VALUE after clear(); no unit conversion is applied here or in the setter.
     */
    public long getLastStartTime()
    {
        return m_LastStartTime;
    }

    public long getLastContact()
    {
        return m_LastContact;
    }

    public short getHealth()
    {
        return m_Health;
    }

    public String getOsName()
    {
        return m_OsName;
    }

    public String getOsVersion()
    {
        return m_OsVersion;
    }

    public String getOsArch()
    {
        return m_OsArch;
    }

    public short getDataModel()
    {
        return m_DataModel;
    }

    public short getUpgradeStatus()
    {
        return m_UpgradeStatus;
    }

    public short getUpgradeFailure()
    {
        return m_UpgradeFailure;
    }

    public long getUpgradeTime()
    {
        return m_UpgradeTime;
    }

    public long getLastSuccessfulUpgradeTime()
    {
        return m_LastSuccessfulUpgradeTime;
    }

    public String getJreMd5Sum()
    {
        return m_JreMd5Sum;
    }

    public String getUserProvidedName()
    {
        return m_UserProvidedName;
    }

        /**
         * Setters store the argument with no range or null check, so passing Integer.MIN_VALUE
         * makes the id look cleared to any code that tests for that sentinel.
         */
        public void setCollectorId(int CollectorId)
    {
        this.m_CollectorId = CollectorId;
    }

    public void setIdentificationName(String IdentificationName)
    {
        this.m_IdentificationName = IdentificationName;
    }

    public void setIsEmbedded(short IsEmbedded)
    {
        this.m_IsEmbedded = IsEmbedded;
    }

    public void setHostName(String HostName)
    {
        this.m_HostName = HostName;
    }

    public void setIpAddress(String IpAddress)
    {
        this.m_IpAddress = IpAddress;
    }

    public void setMacAddress(String MacAddress)
    {
        this.m_MacAddress = MacAddress;
    }

    public void setBuildVersion(String BuildVersion)
    {
        this.m_BuildVersion = BuildVersion;
    }

    public void setTimeZone(String TimeZone)
    {
        this.m_TimeZone = TimeZone;
    }

    /**
     * Any long is stored, with no check against the previous start time.
     */
    public void setLastStartTime(long LastStartTime)
    {
        this.m_LastStartTime = LastStartTime;
    }

    public void setLastContact(long LastContact)
    {
        this.m_LastContact = LastContact;
    }

    /**
     * Any short is accepted; which health codes are meaningful is not checked here.
     */
    public void setHealth(short Health)
    {
        this.m_Health = Health;
    }

    public void setOsName(String OsName)
    {
        this.m_OsName = OsName;
    }

    public void setOsVersion(String OsVersion)
    {
        this.m_OsVersion = OsVersion;
    }

    public void setOsArch(String OsArch)
    {
        this.m_OsArch = OsArch;
    }

    public void setDataModel(short DataModel)
    {
        this.m_DataModel = DataModel;
    }

    public void setUpgradeStatus(short UpgradeStatus)
    {
        this.m_UpgradeStatus = UpgradeStatus;
    }

    public void setUpgradeFailure(short UpgradeFailure)
    {
        this.m_UpgradeFailure = UpgradeFailure;
    }

    public void setUpgradeTime(long UpgradeTime)
    {
        this.m_UpgradeTime = UpgradeTime;
    }

    public void setLastSuccessfulUpgradeTime(long LastSuccessfulUpgradeTime)
    {
        this.m_LastSuccessfulUpgradeTime = LastSuccessfulUpgradeTime;
    }

    public void setJreMd5Sum(String JreMd5Sum)
    {
        this.m_JreMd5Sum = JreMd5Sum;
    }

    /**
     * The value is stored as given, with no comparison against null or
     * DBConstants.INVALID_STRING_VALUE.
     */
    public void setUserProvidedName(String UserProvidedName)
    {
        this.m_UserProvidedName = UserProvidedName;
    }

	
	 /**
	  * Builds one line per listed column in the form name, colon, two tabs, value, newline. For a
	  * collector id of 42, the first line is COLLECTOR_ID:\t\t42 followed by a newline.
	  */
	 public String toString()
    {
        // The buffer is created on each call, so concurrent toString calls never share output.
        StringBuffer output = new StringBuffer();
        
        output.append(TResRegisteredCollectorTable.COLLECTOR_ID + ":\t\t");
        output.append(getCollectorId());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.IDENTIFICATION_NAME + ":\t\t");
        // StringBuffer.append writes the four characters null for a null String, so an unset name
        // prints as null.
        output.append(getIdentificationName());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.IS_EMBEDDED + ":\t\t");
        // A short is widened to int by append and prints as a decimal number, for example -32768
        // after clear().
        output.append(getIsEmbedded());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.HOST_NAME + ":\t\t");
        output.append(getHostName());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.IP_ADDRESS + ":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.MAC_ADDRESS + ":\t\t");
        output.append(getMacAddress());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.BUILD_VERSION + ":\t\t");
        output.append(getBuildVersion());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.TIME_ZONE + ":\t\t");
        output.append(getTimeZone());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.LAST_START_TIME + ":\t\t");
        // Long fields print in decimal, so a cleared value shows as -9223372036854775808.
        output.append(getLastStartTime());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.LAST_CONTACT + ":\t\t");
        output.append(getLastContact());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.HEALTH + ":\t\t");
        output.append(getHealth());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.OS_NAME + ":\t\t");
        output.append(getOsName());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.OS_VERSION + ":\t\t");
        output.append(getOsVersion());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.OS_ARCH + ":\t\t");
        output.append(getOsArch());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.DATA_MODEL + ":\t\t");
        output.append(getDataModel());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.UPGRADE_STATUS + ":\t\t");
        output.append(getUpgradeStatus());
        output.append("\n");
        output.append("\n");
        output.append(TResRegisteredCollectorTable.UPGRADE_FAILURE + ":\t\t");
        output.append(getUpgradeFailure());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.UPGRADE_TIME + ":\t\t");
        output.append(getUpgradeTime());
        output.append("\n");
        output.append(TResRegisteredCollectorTable.LAST_SUCCESSFUL_UPGRADE_TIME + ":\t\t");
        output.append(getLastSuccessfulUpgradeTime());
        output.append("\n");
        // JRE_MD5_SUM is the final line written before the buffer is returned.
        output.append(TResRegisteredCollectorTable.JRE_MD5_SUM + ":\t\t");
        output.append(getJreMd5Sum());
        output.append("\n");

		// The returned text ends with a newline after its last value.
		return output.toString();
    }

	 /**
	  * Resets each of the 21 fields to a sentinel rather than to 0 or null, so a cleared row can
	  * be told apart from one holding a real zero; for example, getHealth() returns -32768
	  * afterwards.
	  */
	 public void clear()
    {
        // Integer.MIN_VALUE is -2147483648, the smallest int, used as the no-value marker for the
        // id.
        m_CollectorId = Integer.MIN_VALUE;
        // String fields take the shared DBConstants sentinel, so code that detects a cleared
        // string must compare against that same constant.
        m_IdentificationName = DBConstants.INVALID_STRING_VALUE;
        m_IsEmbedded = Short.MIN_VALUE;
        m_HostName = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_MacAddress = DBConstants.INVALID_STRING_VALUE;
        m_BuildVersion = DBConstants.INVALID_STRING_VALUE;
        m_TimeZone = DBConstants.INVALID_STRING_VALUE;
        m_LastStartTime = Long.MIN_VALUE;
        m_LastContact = Long.MIN_VALUE;
        m_Health = Short.MIN_VALUE;
        m_OsName = DBConstants.INVALID_STRING_VALUE;
        m_OsVersion = DBConstants.INVALID_STRING_VALUE;
        m_OsArch = DBConstants.INVALID_STRING_VALUE;
        m_DataModel = Short.MIN_VALUE;
        m_UpgradeStatus = Short.MIN_VALUE;
        m_UpgradeFailure = Short.MIN_VALUE;
        m_UpgradeTime = Long.MIN_VALUE;
        m_LastSuccessfulUpgradeTime = Long.MIN_VALUE;
        m_JreMd5Sum = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;

	}

	 /**
    * return the database table name
    */
   public static String getTablename()
   {
       // Static, so callers can get the table name without a row object.
       return TABLE_NM;
   }

    /**
    * return column info
    */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks the name up with exact, case-sensitive String equality, so a lowercase name or any
        // name not registered above returns null, and Hashtable.get throws NullPointerException
        // for a null name. The ColumnInfo returned is the shared instance held in the map, so
        // changing it affects every later lookup.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    /**
    * return a copy of all columns information in this table
    */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the key/value table but not the ColumnInfo objects. A caller may
        // add or remove entries in the copy without touching m_colList, but any change made to a
        // ColumnInfo inside the copy is seen by every other user of the map.
        return (Hashtable)m_colList.clone();
    }

	

}
