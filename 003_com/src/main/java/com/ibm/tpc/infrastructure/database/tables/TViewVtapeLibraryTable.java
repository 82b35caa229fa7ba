/*
 * Describes one row of the T_VIEW_VTAPE_LIBRARY view as an abstract bean on top of DBTable. A
 * static initializer builds a shared map that gives each column name a ColumnInfo holding the
 * table name and a java.sql.Types code. Each column has a protected field with a plain getter and
 * setter. clear() resets every field to a sentinel, and toString() prints one line per column, so
 * callers can tell unset values apart from real data. The static methods expose the table name and
 * the column metadata without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVtapeLibraryTable extends DBTable
{
    /**
     * Each ColumnInfo built in the static block is stamped with this name, and getTablename()
     * returns it.
     */
    protected final static String TABLE_NM = "T_VIEW_VTAPE_LIBRARY";

    /**
     * This initializer must stay above the static block. Static initializers run in textual order,
     * so if it moved below, the block would call put on a null map and class loading would fail.
     * The map is private and static, so every subclass and instance shares this one registry, and
     * only the static block adds entries to it.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Each field's Java type matches the Types code registered for its column: String for VARCHAR,
     * int for INTEGER and short for SMALLINT. Changing one means changing the other, along with
     * the sentinel used in clear().
     */
    protected String m_PrefixId;
    protected int m_TapeLibraryId;
    protected String m_DisplayName;
    protected String m_Name;
    protected String m_FirmwareVersion;
    protected int m_MaxCartridges;
    /**
     * The SMALLINT columns are held as short. A wider value passed through an int cast silently
     * wraps, for example 40000 becomes -25536.
     */
    protected short m_VendorId;
    protected short m_ModelId;
    protected String m_SerialNumber;
    protected String m_AccessInfo;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected int m_TotalDrives;
    protected int m_TotalCartridges;
    protected String m_UserProvidedName;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;

    static {
        // One variable is reused, but the next statement gives each column its own new ColumnInfo.
        // If the new were dropped, every key would point at the same object and end up carrying
        // only the last column's name and type.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        // The column constant serves as both the stored column name and the map key, which is why
        // getColumnInfo(PREFIX_ID) finds this entry.
        colInfo.setName( TViewVtapeLibraryTable.PREFIX_ID );
        // The Types code set here is the only type information getColumnInfo and getColumns report
        // for the column.
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.PREFIX_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.TAPE_LIBRARY_ID );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( TViewVtapeLibraryTable.TAPE_LIBRARY_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.DISPLAY_NAME );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.DISPLAY_NAME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.NAME );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.NAME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.FIRMWARE_VERSION );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.FIRMWARE_VERSION, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.MAX_CARTRIDGES );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( TViewVtapeLibraryTable.MAX_CARTRIDGES, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.VENDOR_ID );
        // VENDOR_ID, like MODEL_ID, DETECTABLE and the two consolidated and propagated status
        // columns, is registered as SMALLINT, matching its short field.
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( TViewVtapeLibraryTable.VENDOR_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.MODEL_ID );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( TViewVtapeLibraryTable.MODEL_ID, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.SERIAL_NUMBER );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.SERIAL_NUMBER, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.ACCESS_INFO );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.ACCESS_INFO, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.DETECTABLE );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( TViewVtapeLibraryTable.DETECTABLE, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.OPERATIONAL_STATUS );
        // OPERATIONAL_STATUS is INTEGER, unlike the two other status columns below, which are
        // SMALLINT. The field types differ to match.
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( TViewVtapeLibraryTable.OPERATIONAL_STATUS, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.CONSOLIDATED_STATUS );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( TViewVtapeLibraryTable.CONSOLIDATED_STATUS, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.PROPAGATED_STATUS );
        colInfo.setDataType( Types.SMALLINT );
        m_colList.put( TViewVtapeLibraryTable.PROPAGATED_STATUS, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.TOTAL_DRIVES );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( TViewVtapeLibraryTable.TOTAL_DRIVES, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.TOTAL_CARTRIDGES );
        colInfo.setDataType( Types.INTEGER );
        m_colList.put( TViewVtapeLibraryTable.TOTAL_CARTRIDGES, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.USER_PROVIDED_NAME );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.USER_PROVIDED_NAME, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.USER_ATTRIB1 );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.USER_ATTRIB1, colInfo );

        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.USER_ATTRIB2 );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.USER_ATTRIB2, colInfo );

        // This is the last of the twenty entries, in the same order as the fields. A new column
        // needs a field, an entry here, a constant, a line in toString and a reset in clear.
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName( TViewVtapeLibraryTable.USER_ATTRIB3 );
        colInfo.setDataType( Types.VARCHAR );
        m_colList.put( TViewVtapeLibraryTable.USER_ATTRIB3, colInfo );

    }

    /**
     * Provides read access to the PrefixId field.
     */
    public String getPrefixId()
    {
        // No conversion happens here. After clear() the getters return the sentinels, such as
        // DBConstants.INVALID_STRING_VALUE or Integer.MIN_VALUE, and before any clear or set they
        // return the Java defaults null or 0.
        return m_PrefixId;
    }

    /**
     * Provides read access to the TapeLibraryId field.
     */
    public int getTapeLibraryId()
    {
        return m_TapeLibraryId;
    }

    /**
     * Provides read access to the DisplayName field.
     */
    public String getDisplayName()
    {
        return m_DisplayName;
    }

    /**
     * Provides read access to the Name field.
     */
    public String getName()
    {
        return m_Name;
    }

    /**
     * Provides read access to the FirmwareVersion field.
     */
    public String getFirmwareVersion()
    {
        return m_FirmwareVersion;
    }

    /**
     * Provides read access to the MaxCartridges field.
     */
    public int getMaxCartridges()
    {
        return m_MaxCartridges;
    }

    /**
     * Provides read access to the VendorId field.
     */
    public short getVendorId()
    {
        return m_VendorId;
    }

    /**
     * Provides read access to the ModelId field.
     */
    public short getModelId()
    {
        return m_ModelId;
    }

    /**
     * Provides read access to the SerialNumber field.
     */
    public String getSerialNumber()
    {
        return m_SerialNumber;
    }

    /**
     * Provides read access to the AccessInfo field.
     */
    public String getAccessInfo()
    {
        return m_AccessInfo;
    }

    /**
     * Provides read access to the Detectable field.
     */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * Provides read access to the OperationalStatus field.
     */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }

    /**
     * Provides read access to the ConsolidatedStatus field.
     */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    /**
     * Provides read access to the PropagatedStatus field.
     */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    /**
     * Provides read access to the TotalDrives field.
     */
    public int getTotalDrives()
    {
        return m_TotalDrives;
    }

    /**
     * Provides read access to the TotalCartridges field.
     */
    public int getTotalCartridges()
    {
        return m_TotalCartridges;
    }

    /**
     * Provides read access to the UserProvidedName field.
     */
    public String getUserProvidedName()
    {
        return m_UserProvidedName;
    }

    /**
     * Provides read access to the UserAttrib1 field.
     */
    public String getUserAttrib1()
    {
        return m_UserAttrib1;
    }

    /**
     * Provides read access to the UserAttrib2 field.
     */
    public String getUserAttrib2()
    {
        return m_UserAttrib2;
    }

    /**
     * Provides read access to the UserAttrib3 field.
     */
    public String getUserAttrib3()
    {
        return m_UserAttrib3;
    }

    /**
     * Provides write access to the PrefixId field.
     */
    public void setPrefixId( String PrefixId )
    {
        // The setters store the argument as given, with no range, null or sentinel check.
        // Validation, if any, is left to the caller.
        m_PrefixId = PrefixId;
    }

    /**
     * Provides write access to the TapeLibraryId field.
     */
    public void setTapeLibraryId( int TapeLibraryId )
    {
        m_TapeLibraryId = TapeLibraryId;
    }

    /**
     * Provides write access to the DisplayName field.
     */
    public void setDisplayName( String DisplayName )
    {
        m_DisplayName = DisplayName;
    }

    /**
     * Provides write access to the Name field.
     */
    public void setName( String Name )
    {
        m_Name = Name;
    }

    /**
     * Provides write access to the FirmwareVersion field.
     */
    public void setFirmwareVersion( String FirmwareVersion )
    {
        m_FirmwareVersion = FirmwareVersion;
    }

    /**
     * Provides write access to the MaxCartridges field.
     */
    public void setMaxCartridges( int MaxCartridges )
    {
        m_MaxCartridges = MaxCartridges;
    }

    /**
     * Provides write access to the VendorId field.
     */
    public void setVendorId( short VendorId )
    {
        // Takes a short, so callers holding an int must cast. Values outside -32768 to 32767 wrap
        // instead of failing.
        m_VendorId = VendorId;
    }

    /**
     * Provides write access to the ModelId field.
     */
    public void setModelId( short ModelId )
    {
        m_ModelId = ModelId;
    }

    /**
     * Provides write access to the SerialNumber field.
     */
    public void setSerialNumber( String SerialNumber )
    {
        m_SerialNumber = SerialNumber;
    }

    /**
     * Provides write access to the AccessInfo field.
     */
    public void setAccessInfo( String AccessInfo )
    {
        m_AccessInfo = AccessInfo;
    }

    /**
     * Provides write access to the Detectable field.
     */
    public void setDetectable( short Detectable )
    {
        m_Detectable = Detectable;
    }

    /**
     * Provides write access to the OperationalStatus field.
     */
    public void setOperationalStatus( int OperationalStatus )
    {
        m_OperationalStatus = OperationalStatus;
    }

    /**
     * Provides write access to the ConsolidatedStatus field.
     */
    public void setConsolidatedStatus( short ConsolidatedStatus )
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    /**
     * Provides write access to the PropagatedStatus field.
     */
    public void setPropagatedStatus( short PropagatedStatus )
    {
        m_PropagatedStatus = PropagatedStatus;
    }

    /**
     * Provides write access to the TotalDrives field.
     */
    public void setTotalDrives( int TotalDrives )
    {
        m_TotalDrives = TotalDrives;
    }

    /**
     * Provides write access to the TotalCartridges field.
     */
    public void setTotalCartridges( int TotalCartridges )
    {
        m_TotalCartridges = TotalCartridges;
    }

    /**
     * Provides write access to the UserProvidedName field.
     */
    public void setUserProvidedName( String UserProvidedName )
    {
        m_UserProvidedName = UserProvidedName;
    }

    /**
     * Provides write access to the UserAttrib1 field.
     */
    public void setUserAttrib1( String UserAttrib1 )
    {
        m_UserAttrib1 = UserAttrib1;
    }

    /**
     * Provides write access to the UserAttrib2 field.
     */
    public void setUserAttrib2( String UserAttrib2 )
    {
        m_UserAttrib2 = UserAttrib2;
    }

    /**
     * Provides write access to the UserAttrib3 field.
     */
    public void setUserAttrib3( String UserAttrib3 )
    {
        m_UserAttrib3 = UserAttrib3;
    }

    /** Method toString.
     * @return A string that contains the values of the table.
     */
    public String toString()
    {
        // The buffer is local, so its synchronization costs a little but shares nothing. Columns
        // are written in the same order as the static block registers them.
        StringBuffer output = new StringBuffer();

        // Now output the values of the row in a form of
        // NAME: value
        output.append( TViewVtapeLibraryTable.PREFIX_ID );
        // Each line has the form NAME, colon, two tabs, value, newline. For example,
        // TAPE_LIBRARY_ID set to 7 gives "TAPE_LIBRARY_ID:\t\t7\n".
        output.append( ":\t\t" );
        // If a String field is null, StringBuffer.append writes the four characters null instead
        // of throwing, so an unset row still prints.
        output.append( getPrefixId() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.TAPE_LIBRARY_ID );
        output.append( ":\t\t" );
        output.append( getTapeLibraryId() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.DISPLAY_NAME );
        output.append( ":\t\t" );
        output.append( getDisplayName() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.NAME );
        output.append( ":\t\t" );
        output.append( getName() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.FIRMWARE_VERSION );
        output.append( ":\t\t" );
        output.append( getFirmwareVersion() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.MAX_CARTRIDGES );
        output.append( ":\t\t" );
        // The int and short values are printed in decimal. After clear() this line shows
        // MAX_CARTRIDGES with -2147483648, and a short column such as VENDOR_ID shows -32768.
        output.append( getMaxCartridges() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.VENDOR_ID );
        output.append( ":\t\t" );
        output.append( getVendorId() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.MODEL_ID );
        output.append( ":\t\t" );
        output.append( getModelId() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.SERIAL_NUMBER );
        output.append( ":\t\t" );
        output.append( getSerialNumber() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.ACCESS_INFO );
        output.append( ":\t\t" );
        output.append( getAccessInfo() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.DETECTABLE );
        output.append( ":\t\t" );
        output.append( getDetectable() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.OPERATIONAL_STATUS );
        output.append( ":\t\t" );
        output.append( getOperationalStatus() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.CONSOLIDATED_STATUS );
        output.append( ":\t\t" );
        output.append( getConsolidatedStatus() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.PROPAGATED_STATUS );
        output.append( ":\t\t" );
        output.append( getPropagatedStatus() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.TOTAL_DRIVES );
        output.append( ":\t\t" );
        output.append( getTotalDrives() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.TOTAL_CARTRIDGES );
        output.append( ":\t\t" );
        output.append( getTotalCartridges() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.USER_PROVIDED_NAME );
        output.append( ":\t\t" );
        output.append( getUserProvidedName() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.USER_ATTRIB1 );
        output.append( ":\t\t" );
        output.append( getUserAttrib1() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.USER_ATTRIB2 );
        output.append( ":\t\t" );
        output.append( getUserAttrib2() );
        output.append( "\n" );

        output.append( TViewVtapeLibraryTable.USER_ATTRIB3 );
        output.append( ":\t\t" );
        output.append( getUserAttrib3() );
        output.append( "\n" );

        // The result ends with a newline after USER_ATTRIB3, so joining several rows needs no
        // extra separator.
        return output.toString();
    }

    /** The clear method initializes the reference's fields.
     **/
    public void clear()
    {
        // String columns reset to DBConstants.INVALID_STRING_VALUE, not null. Code that checks for
        // unset values must compare against that constant.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE marks an unset INTEGER column. A stored value equal to it cannot be
        // told apart from "unset".
        m_TapeLibraryId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
        m_MaxCartridges = Integer.MIN_VALUE;
        // Short.MIN_VALUE marks the SMALLINT columns as unset, which gives -32768 when printed.
        m_VendorId = Short.MIN_VALUE;
        m_ModelId = Short.MIN_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_AccessInfo = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_TotalDrives = Integer.MIN_VALUE;
        m_TotalCartridges = Integer.MIN_VALUE;
        m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * Static, so callers can get the view name without creating a row object.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks the name up exactly as given, so it is case-sensitive. An unknown name returns null,
     * and a null name makes Hashtable.get throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        return ( ColumnInfo )m_colList.get( colName );
    }

    public static Hashtable getColumns()
    {
        // The clone is shallow. Callers can add or remove keys without touching the shared
        // registry, but the ColumnInfo values are the same objects, so changing one changes it for
        // every later lookup.
        return ( Hashtable )m_colList.clone();
    }

    /**
     * These are compile-time constants, so the static block above can use them even though they
     * are declared further down. Their text is both the column name in the view and the key used
     * in the map.
     */
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String NAME = "NAME";
    public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
    public static final String MAX_CARTRIDGES = "MAX_CARTRIDGES";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String MODEL_ID = "MODEL_ID";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String ACCESS_INFO = "ACCESS_INFO";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String TOTAL_DRIVES = "TOTAL_DRIVES";
    public static final String TOTAL_CARTRIDGES = "TOTAL_CARTRIDGES";
    public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    /**
     * Last of the twenty column-name constants. Each one is used in the static block, in toString
     * and as a key for getColumnInfo.
     */
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";

}
