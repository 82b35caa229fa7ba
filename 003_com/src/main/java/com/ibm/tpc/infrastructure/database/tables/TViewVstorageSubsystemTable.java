/*
 * Holds one row of the T_VIEW_VSTORAGE_SUBSYSTEM view as typed fields, and keeps a per-class
 * registry describing each of its 25 columns. A static initializer builds that registry once, when
 * the class is loaded, keyed by the same string constants that name the columns, so getColumnInfo
 * and getColumns work without any instance. Instances are filled through the setters and read
 * through the getters. toString reads every field back through those getters, and clear resets
 * every field to a sentinel of its own type. The class is abstract, so rows exist only as
 * instances of its subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract table definition for:
 *    t_view_vstorage_subsystem
 *
 */

public abstract class TViewVstorageSubsystemTable extends DBTable 
{
    /**
     * Returned by getTablename and written into every ColumnInfo built in the static initializer,
     * so changing the view name here changes both together.
     */
    protected static final String TABLE_NM = "T_VIEW_VSTORAGE_SUBSYSTEM"; //$NON-NLS-1$
    /**
     * Shared by every instance and filled only by the static initializer; maps each column-name
     * constant below to its ColumnInfo. Hashtable methods are synchronized, so concurrent lookups
     * through the static accessors serialize on this one table.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Each field holds one column, and its Java type matches the JDBC type registered for that
     * column: String for VARCHAR, int for INTEGER, long for BIGINT, short for SMALLINT. With no
     * initialisers, a new instance starts at zero and null until clear or a setter changes it.
     */
    protected String    m_PrefixId;
    protected int       m_SubsystemId;
    /**
     * Like CACHE, these capacity columns are registered as BIGINT and held as long, whose range
     * reaches 9223372036854775807, far beyond the 2147483647 limit of an int.
     */
    protected long      m_AllocatedCapacity;
    protected long      m_AvailableCapacity;
    protected long      m_BackendStorageCapacity;
    protected short     m_VendorId;
    protected short     m_ModelId;
    /**
     * m_Name, m_DisplayName and m_UserProvidedName are separate VARCHAR columns; nothing here
     * derives one from another, so each must be set on its own.
     */
    protected String    m_Name;
    protected short     m_NameFormat;
    protected long      m_Cache;
    protected short     m_OsType;
    protected String    m_Type;
    protected String    m_IpAddress;
    protected String    m_CodeLevel;
    protected String    m_SerialNumber;
    protected String    m_DisplayName;
    protected String    m_UserProvidedName;
    protected short     m_Detectable;
    /**
     * OPERATIONAL_STATUS and PROPAGATED_STATUS are INTEGER columns held as int, while
     * CONSOLIDATED_STATUS between them is SMALLINT held as short; keep field, getter, setter and
     * registered type in line when changing any of them.
     */
    protected int       m_OperationalStatus;
    protected short     m_ConsolidatedStatus;
    protected int       m_PropagatedStatus;
    /**
     * Three generic VARCHAR columns that this class only stores, returns and prints, giving them
     * no further meaning.
     */
    protected String    m_UserAttrib1;
    protected String    m_UserAttrib2;
    protected String    m_UserAttrib3;
    protected String    m_AccessInfo;
    
    /**
     * Each constant is both the column name given to ColumnInfo.setName and the key under which
     * that ColumnInfo is stored, and toString prints it as the label in front of its value.
     */
    public static final String PREFIX_ID = "PREFIX_ID"; //$NON-NLS-1$
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID"; //$NON-NLS-1$
    public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY"; //$NON-NLS-1$
    public static final String AVAILABLE_CAPACITY = "AVAILABLE_CAPACITY"; //$NON-NLS-1$
    public static final String BACKEND_STORAGE_CAPACITY = "BACKEND_STORAGE_CAPACITY"; //$NON-NLS-1$
    public static final String VENDOR_ID = "VENDOR_ID"; //$NON-NLS-1$
    public static final String MODEL_ID = "MODEL_ID"; //$NON-NLS-1$
    public static final String NAME = "NAME"; //$NON-NLS-1$
    public static final String NAME_FORMAT = "NAME_FORMAT"; //$NON-NLS-1$
    public static final String CACHE = "CACHE"; //$NON-NLS-1$
    public static final String OS_TYPE = "OS_TYPE"; //$NON-NLS-1$
    public static final String TYPE = "TYPE"; //$NON-NLS-1$
    public static final String IP_ADDRESS = "IP_ADDRESS"; //$NON-NLS-1$
    public static final String CODE_LEVEL = "CODE_LEVEL"; //$NON-NLS-1$
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER"; //$NON-NLS-1$
    public static final String DISPLAY_NAME = "DISPLAY_NAME"; //$NON-NLS-1$
    public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME"; //$NON-NLS-1$
    public static final String DETECTABLE = "DETECTABLE"; //$NON-NLS-1$
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS"; //$NON-NLS-1$
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS"; //$NON-NLS-1$
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS"; //$NON-NLS-1$
    public static final String USER_ATTRIB1 = "USER_ATTRIB1"; //$NON-NLS-1$
    public static final String USER_ATTRIB2 = "USER_ATTRIB2"; //$NON-NLS-1$
    public static final String USER_ATTRIB3 = "USER_ATTRIB3"; //$NON-NLS-1$
    public static final String ACCESS_INFO = "ACCESS_INFO"; //$NON-NLS-1$
    
    //  Initialize our column list
    static 
    {
       // A new ColumnInfo is created for every column because the registry keeps a reference to
       // the object passed to put; reusing one object would leave all 25 keys pointing at a single
       // entry carrying the last column's settings.
       ColumnInfo colInfo = new ColumnInfo();
       
    
       // The same four steps repeat for every column: set the table name, set the column name, set
       // the JDBC type from java.sql.Types, then register under the column-name constant.
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.PREFIX_ID );
       colInfo.setDataType( Types.VARCHAR );
       // Hashtable.put replaces any earlier value for the same key, so registering a column name
       // twice would keep only the later definition.
       m_colList.put( TViewVstorageSubsystemTable.PREFIX_ID, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.SUBSYSTEM_ID );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( TViewVstorageSubsystemTable.SUBSYSTEM_ID, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.ALLOCATED_CAPACITY );
       // Registered as BIGINT to match the long field m_AllocatedCapacity and its long getter and
       // setter.
       colInfo.setDataType( Types.BIGINT );
       m_colList.put( TViewVstorageSubsystemTable.ALLOCATED_CAPACITY, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.AVAILABLE_CAPACITY );
       colInfo.setDataType( Types.BIGINT );
       m_colList.put( TViewVstorageSubsystemTable.AVAILABLE_CAPACITY, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.BACKEND_STORAGE_CAPACITY );
       colInfo.setDataType( Types.BIGINT );
       m_colList.put( TViewVstorageSubsystemTable.BACKEND_STORAGE_CAPACITY, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.VENDOR_ID );
       // SMALLINT entries such as VENDOR_ID correspond to short fields, whose range is -32768 to
       // 32767.
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( TViewVstorageSubsystemTable.VENDOR_ID, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.MODEL_ID );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( TViewVstorageSubsystemTable.MODEL_ID, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.NAME );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.NAME, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.NAME_FORMAT );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( TViewVstorageSubsystemTable.NAME_FORMAT, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.CACHE );
       colInfo.setDataType( Types.BIGINT );
       m_colList.put( TViewVstorageSubsystemTable.CACHE, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.OS_TYPE );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( TViewVstorageSubsystemTable.OS_TYPE, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.TYPE );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.TYPE, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.IP_ADDRESS );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.IP_ADDRESS, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.CODE_LEVEL );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.CODE_LEVEL, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.SERIAL_NUMBER );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.SERIAL_NUMBER, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.DISPLAY_NAME );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.DISPLAY_NAME, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.USER_PROVIDED_NAME );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.USER_PROVIDED_NAME, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.DETECTABLE );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( TViewVstorageSubsystemTable.DETECTABLE, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.OPERATIONAL_STATUS );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( TViewVstorageSubsystemTable.OPERATIONAL_STATUS, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.CONSOLIDATED_STATUS );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( TViewVstorageSubsystemTable.CONSOLIDATED_STATUS, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.PROPAGATED_STATUS );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( TViewVstorageSubsystemTable.PROPAGATED_STATUS, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.USER_ATTRIB1 );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.USER_ATTRIB1, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.USER_ATTRIB2 );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.USER_ATTRIB2, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.USER_ATTRIB3 );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVstorageSubsystemTable.USER_ATTRIB3, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVstorageSubsystemTable.TABLE_NM );
       colInfo.setName( TViewVstorageSubsystemTable.ACCESS_INFO );
       colInfo.setDataType( Types.VARCHAR );
       // ACCESS_INFO is the last entry; after it the registry holds exactly one ColumnInfo for
       // each of the 25 column constants declared above.
       m_colList.put( TViewVstorageSubsystemTable.ACCESS_INFO, colInfo);
    }

    //  Getters
    public String getPrefixId() {return m_PrefixId;}
    
    /**
     * Getters return the field as stored without any check, so after clear this yields
     * Integer.MIN_VALUE (-2147483648), and before any setter or clear it yields 0.
     */
    public int getSubsystemId() {return m_SubsystemId;}
    

    public long getAllocatedCapacity() {return m_AllocatedCapacity;}
    

    public long getAvailableCapacity() {return m_AvailableCapacity;}
    

    public long getBackendStorageCapacity() {return m_BackendStorageCapacity;}
    

    public short getVendorId() {return m_VendorId;}
    

    public short getModelId() {return m_ModelId;}
    

    public String getName() {return m_Name;}
    

    public short getNameFormat() {return m_NameFormat;}
    

    public long getCache() {return m_Cache;}
    

    public short getOsType() {return m_OsType;}
    

    public String getType() {return m_Type;}
    

    public String getIpAddress() {return m_IpAddress;}
    

    public String getCodeLevel() {return m_CodeLevel;}
    

    public String getSerialNumber() {return m_SerialNumber;}
    

    public String getDisplayName() {return m_DisplayName;}
    

    public String getUserProvidedName() {return m_UserProvidedName;}

    /**
     * The block-form getters from here on behave exactly like the one-line getters above,
     * returning the field as stored.
     */
    public short getDetectable() {
        return m_Detectable;
    }

    public int getOperationalStatus() {
        return m_OperationalStatus;
    }

    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public int getPropagatedStatus() {
        return m_PropagatedStatus;
    }

    public String getUserAttrib1() {
        return m_UserAttrib1;
    }

    public String getUserAttrib2() {
        return m_UserAttrib2;
    }

    public String getUserAttrib3() {
        return m_UserAttrib3;
    }

    public String getAccessInfo() {
        return m_AccessInfo;
    }

    //  Setters
    public void setPrefixId(String PrefixId) {m_PrefixId = PrefixId;}
    
    /**
     * Setters store the argument as given, with no range or null check;
     * setSubsystemId(Integer.MIN_VALUE) leaves the field indistinguishable from the value clear
     * assigns.
     */
    public void setSubsystemId(int SubsystemId) {m_SubsystemId = SubsystemId;}
    

    public void setAllocatedCapacity(long AllocatedCapacity) {m_AllocatedCapacity = AllocatedCapacity;}
    

    public void setAvailableCapacity(long AvailableCapacity) {m_AvailableCapacity = AvailableCapacity;}
    

    public void setBackendStorageCapacity(long BackendStorageCapacity) {m_BackendStorageCapacity = BackendStorageCapacity;}
    

    public void setVendorId(short VendorId) {m_VendorId = VendorId;}
    

    public void setModelId(short ModelId) {m_ModelId = ModelId;}
    

    public void setName(String Name) {m_Name = Name;}
    

    public void setNameFormat(short NameFormat) {m_NameFormat = NameFormat;}
    

    public void setCache(long Cache) {m_Cache = Cache;}
    

    public void setOsType(short OsType) {m_OsType = OsType;}
    

    public void setType(String Type) {m_Type = Type;}
    

    public void setIpAddress(String IpAddress) {m_IpAddress = IpAddress;}
    

    public void setCodeLevel(String CodeLevel) {m_CodeLevel = CodeLevel;}
    

    public void setSerialNumber(String SerialNumber) {m_SerialNumber = SerialNumber;}
    

    public void setDisplayName(String DisplayName) {m_DisplayName = DisplayName;}
    

    public void setUserProvidedName(String UserProvidedName) {m_UserProvidedName = UserProvidedName;}

    /**
     * Takes a short, so a caller holding an int must cast, which keeps only the low 16 bits: 70000
     * becomes 70000 - 65536 = 4464.
     */
    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    public void setOperationalStatus(int OperationalStatus) {
        m_OperationalStatus = OperationalStatus;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setPropagatedStatus(int PropagatedStatus) {
        m_PropagatedStatus = PropagatedStatus;
    }

    public void setUserAttrib1(String UserAttrib1) {
        m_UserAttrib1 = UserAttrib1;
    }

    public void setUserAttrib2(String UserAttrib2) {
        m_UserAttrib2 = UserAttrib2;
    }

    public void setUserAttrib3(String UserAttrib3) {
        m_UserAttrib3 = UserAttrib3;
    }

    public void setAccessInfo(String AccessInfo) {
        m_AccessInfo = AccessInfo;
    }

    /**
     * Dump contents to string.
     *
     * @return String containing all the records fields.
     */
    @Override
    public String toString() 
    {
        // Builds one line per column, in field declaration order, as the constant, a colon, two
        // tabs, the value and a newline; a subsystem id of 42 gives "SUBSYSTEM_ID:\t\t42\n".
        StringBuffer output = new StringBuffer();
        
        output.append(TViewVstorageSubsystemTable.PREFIX_ID + ":\t\t"); //$NON-NLS-1$
        // StringBuffer.append(String) writes the text null for a null value, so an unset string
        // column prints as null instead of throwing.
        output.append(getPrefixId());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.SUBSYSTEM_ID + ":\t\t"); //$NON-NLS-1$
        // Numbers print in plain decimal with no formatting, so after clear this line reads
        // SUBSYSTEM_ID: followed by two tabs and -2147483648.
        output.append(getSubsystemId());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.ALLOCATED_CAPACITY + ":\t\t"); //$NON-NLS-1$
        output.append(getAllocatedCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.AVAILABLE_CAPACITY + ":\t\t"); //$NON-NLS-1$
        output.append(getAvailableCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.BACKEND_STORAGE_CAPACITY + ":\t\t"); //$NON-NLS-1$
        output.append(getBackendStorageCapacity());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.VENDOR_ID + ":\t\t"); //$NON-NLS-1$
        // The short is widened to int by append, so a cleared VENDOR_ID prints -32768.
        output.append(getVendorId());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.MODEL_ID + ":\t\t"); //$NON-NLS-1$
        output.append(getModelId());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.NAME + ":\t\t"); //$NON-NLS-1$
        output.append(getName());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.NAME_FORMAT + ":\t\t"); //$NON-NLS-1$
        output.append(getNameFormat());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.CACHE + ":\t\t"); //$NON-NLS-1$
        output.append(getCache());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.OS_TYPE + ":\t\t"); //$NON-NLS-1$
        output.append(getOsType());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.TYPE + ":\t\t"); //$NON-NLS-1$
        output.append(getType());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.IP_ADDRESS + ":\t\t"); //$NON-NLS-1$
        output.append(getIpAddress());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.CODE_LEVEL + ":\t\t"); //$NON-NLS-1$
        output.append(getCodeLevel());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.SERIAL_NUMBER + ":\t\t"); //$NON-NLS-1$
        output.append(getSerialNumber());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.DISPLAY_NAME + ":\t\t"); //$NON-NLS-1$
        output.append(getDisplayName());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.USER_PROVIDED_NAME + ":\t\t"); //$NON-NLS-1$
        output.append(getUserProvidedName());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.DETECTABLE + ":\t\t"); //$NON-NLS-1$
        output.append(getDetectable());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.OPERATIONAL_STATUS + ":\t\t"); //$NON-NLS-1$
        output.append(getOperationalStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.CONSOLIDATED_STATUS + ":\t\t"); //$NON-NLS-1$
        output.append(getConsolidatedStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.PROPAGATED_STATUS + ":\t\t"); //$NON-NLS-1$
        output.append(getPropagatedStatus());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.USER_ATTRIB1 + ":\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib1());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.USER_ATTRIB2 + ":\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib2());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.USER_ATTRIB3 + ":\t\t"); //$NON-NLS-1$
        output.append(getUserAttrib3());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVstorageSubsystemTable.ACCESS_INFO + ":\t\t"); //$NON-NLS-1$
        output.append(getAccessInfo());
        // The last value is also followed by a newline, so the result has 25 lines and ends with a
        // line break.
        output.append("\n"); //$NON-NLS-1$

        return output.toString();

    }

    /**
     * Clear all set values within this object.
     *
     */
    public void clear()
    {
        
        // Resets each field to a sentinel rather than to Java defaults: strings get
        // DBConstants.INVALID_STRING_VALUE and each number gets the minimum of its own type, so
        // zero stays a real value distinct from not set.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE is -2147483648; the long fields use Long.MIN_VALUE
        // (-9223372036854775808) and the short fields Short.MIN_VALUE (-32768), so the sentinel
        // differs by type.
        m_SubsystemId = Integer.MIN_VALUE;
        m_AllocatedCapacity = Long.MIN_VALUE;
        m_AvailableCapacity = Long.MIN_VALUE;
        m_BackendStorageCapacity = Long.MIN_VALUE;
        m_VendorId = Short.MIN_VALUE;
        m_ModelId = Short.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_NameFormat = Short.MIN_VALUE;
        m_Cache = Long.MIN_VALUE;
        m_OsType = Short.MIN_VALUE;
        m_Type = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_CodeLevel = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
        // A not-set check must use the constant of the field's own type, Short.MIN_VALUE for
        // m_Detectable but Integer.MIN_VALUE for m_OperationalStatus, because a short field can
        // never hold -2147483648.
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Integer.MIN_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        m_AccessInfo = DBConstants.INVALID_STRING_VALUE;
        
    }

    /**
     * Method to retrieve the Table name associated with this record
     *
     * @return table name 
     *
     */
    public static String getTablename()
    {
        // Static, so it cannot be overridden; called through a subclass, it still returns this
        // view's name.
        return (TViewVstorageSubsystemTable.TABLE_NM);
    }

    /**
     * Method to return a ColumnInfo object for the column specified
     *
     * @param colName  Name of the column to return information for
     *
     * @return ColumnInfo object, or null if not found.
     *
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the shared registry entry itself, so changes made to the returned ColumnInfo are
        // seen by every later caller; an unknown name yields null, and a null name makes
        // Hashtable.get throw NullPointerException.
        return((ColumnInfo)TViewVstorageSubsystemTable.m_colList.get(colName));
    }

    /**
     *  Get all defined column information in this table
     *
     * @return Hashtable of all Column Information for this class
     *
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies only the table, not its values: callers may add or remove keys in
        // the copy without touching the registry, but the ColumnInfo objects inside are the same
        // ones getColumnInfo returns.
        return((Hashtable)TViewVstorageSubsystemTable.m_colList.clone());
    }

}
