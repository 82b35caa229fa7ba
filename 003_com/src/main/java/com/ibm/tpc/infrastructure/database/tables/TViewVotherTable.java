/*
 * Holds one row of the T_VIEW_VOTHER view: four strings and seven numeric columns, three of them
 * short. A static map from column name to ColumnInfo, recording table, column and JDBC type, is
 * built once when the class loads, and the whole class shares it. Subclasses populate a row
 * through the setters. clear puts every field back to a type-specific sentinel, and toString lists
 * the columns in the same order as the map is built. The static methods getTablename,
 * getColumnInfo and getColumns only read the shared map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVotherTable extends DBTable 
{
    protected static final String TABLE_NM = "T_VIEW_VOTHER"; 
    /**
     * One map for all instances. It is written only in the static initializer, so after class
     * loading it is only read.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * Non-primitive fields
     */
    protected String m_PrefixId;
    /**
     * String columns, typed VARCHAR in the map below; clear sets them to
     * DBConstants.INVALID_STRING_VALUE rather than null.
     */
    protected String m_DisplayName;
    protected String m_AccessInfo;
    protected String m_SerialNumber;
    /**
     * Primitive fields
     */
    protected int 		m_OtherId;
    protected int 		m_UnknownId;
    /**
     * These three Java shorts match the SMALLINT entries in the map. Their sentinel is
     * Short.MIN_VALUE, which is -32768, not the int sentinel.
     */
    protected short 		m_ModelId;
    protected short 		m_VendorId;
    protected short 		m_Detectable;
    protected int 		m_PropagatedStatus;
    protected int 		m_OtherType;

    /* Column name variables */
    public static final String OTHER_ID = "OTHER_ID";
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String UNKNOWN_ID = "UNKNOWN_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String ACCESS_INFO = "ACCESS_INFO";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String MODEL_ID = "MODEL_ID";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String OTHER_TYPE = "OTHER_TYPE";

    
    /**
     * Runs once at class load. Each column gets its own ColumnInfo, because the map stores
     * references, and the three calls set the table, column name and java.sql.Types code before
     * the put.
     */
    static 
    {
        /* Initialise column meta information */
	    ColumnInfo colInfo = new ColumnInfo();
	    
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "OTHER_ID");
	    colInfo.setDataType(  Types.INTEGER );
	    m_colList.put(         OTHER_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "PREFIX_ID");
	    colInfo.setDataType(  Types.VARCHAR );
	    m_colList.put(         PREFIX_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "UNKNOWN_ID");
	    colInfo.setDataType(  Types.INTEGER );
	    m_colList.put(         UNKNOWN_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "DISPLAY_NAME");
	    colInfo.setDataType(  Types.VARCHAR );
	    m_colList.put(         DISPLAY_NAME, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "ACCESS_INFO");
	    colInfo.setDataType(  Types.VARCHAR );
	    m_colList.put(         ACCESS_INFO, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "SERIAL_NUMBER");
	    colInfo.setDataType(  Types.VARCHAR );
	    m_colList.put(         SERIAL_NUMBER, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "MODEL_ID");
	    // SMALLINT here lines up with the short type of m_ModelId; the same pairing holds for
	    // VENDOR_ID and DETECTABLE.
	    colInfo.setDataType(  Types.SMALLINT );
	    m_colList.put(         MODEL_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "VENDOR_ID");
	    colInfo.setDataType(  Types.SMALLINT );
	    m_colList.put(         VENDOR_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "DETECTABLE");
	    colInfo.setDataType(  Types.SMALLINT );
	    m_colList.put(         DETECTABLE, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "PROPAGATED_STATUS");
	    colInfo.setDataType(  Types.INTEGER );
	    m_colList.put(         PROPAGATED_STATUS, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER");
	    colInfo.setName(      "OTHER_TYPE");
	    colInfo.setDataType(  Types.INTEGER );
	    m_colList.put(         OTHER_TYPE, colInfo);
	    
    }
    

	/* (non-Javadoc)
	 * getter/setter methods
	 */
	 
	public int getOtherId() 
	{
		return m_OtherId;
	}
	public String getPrefixId() 
	{
		return m_PrefixId;
	}
	public int getUnknownId() 
	{
		return m_UnknownId;
	}
	public String getDisplayName() 
	{
		return m_DisplayName;
	}
	public String getAccessInfo() 
	{
		return m_AccessInfo;
	}
	public String getSerialNumber() 
	{
		return m_SerialNumber;
	}
	public short getModelId() 
	{
		return m_ModelId;
	}
	public short getVendorId() 
	{
		return m_VendorId;
	}
	public short getDetectable() 
	{
		return m_Detectable;
	}
	public int getPropagatedStatus() 
	{
		return m_PropagatedStatus;
	}
	public int getOtherType() 
	{
		return m_OtherType;
	}
	public void setOtherId(int OtherId) 
	{
		m_OtherId = OtherId;
	}
	public void setPrefixId(String PrefixId) 
	{
		m_PrefixId = PrefixId;
	}
	public void setUnknownId(int UnknownId) 
	{
		m_UnknownId = UnknownId;
	}
	public void setDisplayName(String DisplayName) 
	{
		m_DisplayName = DisplayName;
	}
	public void setAccessInfo(String AccessInfo) 
	{
		m_AccessInfo = AccessInfo;
	}
	public void setSerialNumber(String SerialNumber) 
	{
		m_SerialNumber = SerialNumber;
	}
	public void setModelId(short ModelId) 
	{
		m_ModelId = ModelId;
	}
	public void setVendorId(short VendorId) 
	{
		m_VendorId = VendorId;
	}
	public void setDetectable(short Detectable) 
	{
		m_Detectable = Detectable;
	}
	public void setPropagatedStatus(int PropagatedStatus) 
	{
		m_PropagatedStatus = PropagatedStatus;
	}
	public void setOtherType(int OtherType) 
	{
		m_OtherType = OtherType;
	}

    public String toString()
    {
        // Reads every value through its getter, so a subclass that overrides a getter changes what
        // is printed here. String columns that are null print as the text "null".
        StringBuffer output = new StringBuffer();

        // Each column gives one line: its name, two tab characters, the value, then a newline. For
        // example, OTHER_ID 7 prints as "OTHER_ID:\t\t7\n".
        output.append("OTHER_ID:\t\t");
        output.append(getOtherId());
        output.append("\n");
        output.append("PREFIX_ID:\t\t");
        output.append(getPrefixId());
        output.append("\n");
        output.append("UNKNOWN_ID:\t\t");
        output.append(getUnknownId());
        output.append("\n");
        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append("ACCESS_INFO:\t\t");
        output.append(getAccessInfo());
        output.append("\n");
        output.append("SERIAL_NUMBER:\t\t");
        output.append(getSerialNumber());
        output.append("\n");
        output.append("MODEL_ID:\t\t");
        // A short is passed to StringBuffer.append(int), so it prints as a decimal number. After
        // clear, MODEL_ID prints -32768.
        output.append(getModelId());
        output.append("\n");
        output.append("VENDOR_ID:\t\t");
        output.append(getVendorId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append("OTHER_TYPE:\t\t");
        output.append(getOtherType());
        output.append("\n");
        
        return output.toString();
    }

    public void clear()
    {

        // Every column gets the minimum value of its own type. The int fields get -2147483648 and
        // the short fields get -32768, so code that tests for "unset" has to compare against the
        // sentinel that matches the field type.
        m_OtherId   = Integer.MIN_VALUE;
        m_PrefixId   = DBConstants.INVALID_STRING_VALUE;
        m_UnknownId   = Integer.MIN_VALUE;
        m_DisplayName   = DBConstants.INVALID_STRING_VALUE;
        m_AccessInfo   = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber   = DBConstants.INVALID_STRING_VALUE;
        // The short sentinel is used here. Integer.MIN_VALUE would not fit into a short field
        // without a cast.
        m_ModelId   = Short.MIN_VALUE;
        m_VendorId   = Short.MIN_VALUE;
        m_Detectable   = Short.MIN_VALUE;
        m_PropagatedStatus   = Integer.MIN_VALUE;
        m_OtherType   = Integer.MIN_VALUE;

    }

    public static String getTablename()
    {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for any name missing from the map. For example, "other_id" returns null
        // because the keys are upper case. A null name throws NullPointerException from Hashtable.
        return (ColumnInfo) m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // A shallow clone: callers may add or remove entries without changing the shared map. The
        // ColumnInfo values are still the same objects.
        return (Hashtable) m_colList.clone();
    }
}
