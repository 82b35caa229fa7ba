package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This class is an abstract representation of the table: T_RES_PHYSICAL_PACKAGE
 * 
 */
public abstract class TResPhysicalPackageTable extends DBTable {

	/** This is the name of the table this class represents. */
	protected static final String TABLE_NM  = "T_RES_PHYSICAL_PACKAGE";

	/** ColumnInfo objects stored in a Hashtable (DB column name is key). */
	private static Hashtable m_colList = new Hashtable();

	static {

		// Initialize m_colList
		ColumnInfo colInfo = new ColumnInfo();
		// PACKAGE_ID is entered first, like the key column of the other table classes. A Hashtable
		// keeps no insertion order, so getColumns() returns the columns in no fixed order.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PACKAGE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PACKAGE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOVAL_CONDITIONS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("REMOVAL_CONDITIONS", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOVABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("REMOVABLE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REPLACEABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("REPLACEABLE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("HOT_SWAPPABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("HOT_SWAPPABLE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("HEIGHT");
		// REAL columns map to the float fields below, so values carry single-precision accuracy
		// only.
		colInfo.setDataType(Types.REAL);
		m_colList.put("HEIGHT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DEPTH");
		colInfo.setDataType(Types.REAL);
		m_colList.put("DEPTH", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WIDTH");
		colInfo.setDataType(Types.REAL);
		m_colList.put("WIDTH", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WEIGHT");
		colInfo.setDataType(Types.REAL);
		m_colList.put("WEIGHT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ELEMENT_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("ELEMENT_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("VENDOR_ID");
		// VENDOR_ID and MODEL_ID share their names with columns of other tables, but this map and
		// its constants belong to this class alone.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("VENDOR_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MODEL_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MODEL_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OTHER_IDENTIFYING_INFO");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("OTHER_IDENTIFYING_INFO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("POWERED_ON");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("POWERED_ON", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LOCATION");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("LOCATION", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(Types.TIMESTAMP);
		// UPDATE_TIMESTAMP is the only TIMESTAMP column and maps to the java.sql.Timestamp field.
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
	}

	/* Member variables which are columns of data in a row of the table */
    protected int m_PackageId;
    /**
     * The field types must agree with the java.sql.Types set for each column in the static block:
     * INTEGER to int, SMALLINT to short, REAL to float, VARCHAR to String.
     */
    protected int m_RemovalConditions;
    protected short m_Removable;
    protected short m_Replaceable;
    protected short m_HotSwappable;
    protected float m_Height;
    protected float m_Depth;
    protected float m_Width;
    protected float m_Weight;
    protected String m_ElementName;
    protected short m_VendorId;
    protected short m_ModelId;
    protected String m_OtherIdentifyingInfo;
    protected short m_PoweredOn;
    protected String m_Location;
    protected java.sql.Timestamp m_UpdateTimestamp;

	// DB COLUMN NAME CONSTANTS
    public static final String PACKAGE_ID = "PACKAGE_ID";
    public static final String REMOVAL_CONDITIONS = "REMOVAL_CONDITIONS";
    public static final String REMOVABLE = "REMOVABLE";
    public static final String REPLACEABLE = "REPLACEABLE";
    public static final String HOT_SWAPPABLE = "HOT_SWAPPABLE";
    public static final String HEIGHT = "HEIGHT";
    public static final String DEPTH = "DEPTH";
    public static final String WIDTH = "WIDTH";
    public static final String WEIGHT = "WEIGHT";
    public static final String ELEMENT_NAME = "ELEMENT_NAME";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String MODEL_ID = "MODEL_ID";
    public static final String OTHER_IDENTIFYING_INFO = "OTHER_IDENTIFYING_INFO";
    public static final String POWERED_ON = "POWERED_ON";
    public static final String LOCATION = "LOCATION";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


	/**
	 * @return the value of m_PackageId
	 */
	public int getPackageId() {
		return m_PackageId;
	}
	
	/**
	 * @return the value of m_RemovalConditions
	 */
	public int getRemovalConditions() {
		return m_RemovalConditions;
	}
	
	/**
	 * @return the value of m_Removable
	 */
	public short getRemovable() {
		return m_Removable;
	}
	
	/**
	 * @return the value of m_Replaceable
	 */
	public short getReplaceable() {
		return m_Replaceable;
	}
	
	/**
	 * @return the value of m_HotSwappable
	 */
	public short getHotSwappable() {
		return m_HotSwappable;
	}
	
	/**
	 * @return the value of m_Height
	 */
	public float getHeight() {
		return m_Height;
	}
	
	/**
	 * @return the value of m_Depth
	 */
	public float getDepth() {
		return m_Depth;
	}
	
	/**
	 * @return the value of m_Width
	 */
	public float getWidth() {
		return m_Width;
	}
	
	/**
	 * @return the value of m_Weight
	 */
	public float getWeight() {
		return m_Weight;
	}
	
	/**
	 * @return the value of m_ElementName
	 */
	public String getElementName() {
		return m_ElementName;
	}
	
	/**
	 * @return the value of m_VendorId
	 */
	public short getVendorId() {
		return m_VendorId;
	}
	
	/**
	 * @return the value of m_ModelId
	 */
	public short getModelId() {
		return m_ModelId;
	}
	
	/**
	 * @return the value of m_OtherIdentifyingInfo
	 */
	public String getOtherIdentifyingInfo() {
		return m_OtherIdentifyingInfo;
	}
	
	/**
	 * @return the value of m_PoweredOn
	 */
	public short getPoweredOn() {
		return m_PoweredOn;
	}
	
	/**
	 * @return the value of m_Location
	 */
	public String getLocation() {
		return m_Location;
	}
	
	/**
	 * @return the value of m_UpdateTimestamp
	 */
	public java.sql.Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}
	
    /**
     * @param PackageId the PackageId to set
     */
    public void setPackageId(int PackageId) {
    	m_PackageId = PackageId;
    }
    
    /**
     * @param RemovalConditions the RemovalConditions to set
     */
    public void setRemovalConditions(int RemovalConditions) {
    	m_RemovalConditions = RemovalConditions;
    }
    
    /**
     * @param Removable the Removable to set
     */
    public void setRemovable(short Removable) {
    	m_Removable = Removable;
    }
    
    /**
     * @param Replaceable the Replaceable to set
     */
    public void setReplaceable(short Replaceable) {
    	m_Replaceable = Replaceable;
    }
    
    /**
     * @param HotSwappable the HotSwappable to set
     */
    public void setHotSwappable(short HotSwappable) {
    	m_HotSwappable = HotSwappable;
    }
    
    /**
     * @param Height the Height to set
     */
    public void setHeight(float Height) {
    	m_Height = Height;
    }
    
    /**
     * @param Depth the Depth to set
     */
    public void setDepth(float Depth) {
    	m_Depth = Depth;
    }
    
    /**
     * @param Width the Width to set
     */
    public void setWidth(float Width) {
    	m_Width = Width;
    }
    
    /**
     * @param Weight the Weight to set
     */
    public void setWeight(float Weight) {
    	m_Weight = Weight;
    }
    
    /**
     * @param ElementName the ElementName to set
     */
    public void setElementName(String ElementName) {
    	m_ElementName = ElementName;
    }
    
    /**
     * @param VendorId the VendorId to set
     */
    public void setVendorId(short VendorId) {
    	m_VendorId = VendorId;
    }
    
    /**
     * @param ModelId the ModelId to set
     */
    public void setModelId(short ModelId) {
    	m_ModelId = ModelId;
    }
    
    /**
     * @param OtherIdentifyingInfo the OtherIdentifyingInfo to set
     */
    public void setOtherIdentifyingInfo(String OtherIdentifyingInfo) {
    	m_OtherIdentifyingInfo = OtherIdentifyingInfo;
    }
    
    /**
     * @param PoweredOn the PoweredOn to set
     */
    public void setPoweredOn(short PoweredOn) {
    	m_PoweredOn = PoweredOn;
    }
    
    /**
     * @param Location the Location to set
     */
    public void setLocation(String Location) {
    	m_Location = Location;
    }
    
    /**
     * @param UpdateTimestamp the UpdateTimestamp to set
     */
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
    	m_UpdateTimestamp = UpdateTimestamp;
    }
    

    /**
     * Provides a String representation of this object.
     * @return string representing this object
     */
    public String toString() {
		// Floats print in Java's float notation, so a cleared dimension shows 1.4E-45. Null
		// Strings print as "null".
		StringBuffer output = new StringBuffer();

		// Every line has the form name, colon, two tabs, value, newline. Anything that parses this
		// text depends on that layout.
		output.append(PACKAGE_ID + ":\t\t");
		output.append(getPackageId());
		output.append("\n");
		output.append(REMOVAL_CONDITIONS + ":\t\t");
		output.append(getRemovalConditions());
		output.append("\n");
		output.append(REMOVABLE + ":\t\t");
		output.append(getRemovable());
		output.append("\n");
		output.append(REPLACEABLE + ":\t\t");
		output.append(getReplaceable());
		output.append("\n");
		output.append(HOT_SWAPPABLE + ":\t\t");
		output.append(getHotSwappable());
		output.append("\n");
		output.append(HEIGHT + ":\t\t");
		output.append(getHeight());
		output.append("\n");
		output.append(DEPTH + ":\t\t");
		output.append(getDepth());
		output.append("\n");
		output.append(WIDTH + ":\t\t");
		output.append(getWidth());
		output.append("\n");
		output.append(WEIGHT + ":\t\t");
		output.append(getWeight());
		output.append("\n");
		output.append(ELEMENT_NAME + ":\t\t");
		output.append(getElementName());
		output.append("\n");
		output.append(VENDOR_ID + ":\t\t");
		output.append(getVendorId());
		output.append("\n");
		output.append(MODEL_ID + ":\t\t");
		output.append(getModelId());
		output.append("\n");
		output.append(OTHER_IDENTIFYING_INFO + ":\t\t");
		output.append(getOtherIdentifyingInfo());
		output.append("\n");
		output.append(POWERED_ON + ":\t\t");
		output.append(getPoweredOn());
		output.append("\n");
		output.append(LOCATION + ":\t\t");
		output.append(getLocation());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		return output.toString();
	}

	/**
     * Clears object; sets all member vars to invalid marker values.
     */
	public void clear() {

		// Integer.MIN_VALUE (-2147483648) and Short.MIN_VALUE (-32768) act as markers for "no
		// value". A stored value equal to them cannot be told apart from a cleared one.
		m_PackageId = Integer.MIN_VALUE;
		m_RemovalConditions = Integer.MIN_VALUE;
		m_Removable = Short.MIN_VALUE;
		m_Replaceable = Short.MIN_VALUE;
		m_HotSwappable = Short.MIN_VALUE;
		// Float.MIN_VALUE is the smallest positive float, about 1.4E-45, not the most negative
		// one. A check for a cleared dimension must compare against exactly this constant.
		m_Height = Float.MIN_VALUE;
		m_Depth = Float.MIN_VALUE;
		m_Width = Float.MIN_VALUE;
		m_Weight = Float.MIN_VALUE;
		// Strings and the timestamp get the shared DBConstants markers rather than null, so code
		// comparing against those markers finds them after clear().
		m_ElementName = DBConstants.INVALID_STRING_VALUE;
		m_VendorId = Short.MIN_VALUE;
		m_ModelId = Short.MIN_VALUE;
		m_OtherIdentifyingInfo = DBConstants.INVALID_STRING_VALUE;
		m_PoweredOn = Short.MIN_VALUE;
		m_Location = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Gets table's name.
	 * @return the name of the database table that this object represents
	 */
	public static String getTablename() {
		// This is static and reads this class's own TABLE_NM. Calling it through a subclass
		// reference still yields this table name.
		return TABLE_NM;
	}

	/**
     * Get a column's attributes.
     * @return ColumnInfo containing info on column, <b>null</b> if no such column
     */
	public static ColumnInfo getColumnInfo(String colName) {

		// Lookup is by exact, case-sensitive column name, and an unknown name gives null. A null
		// colName makes Hashtable.get throw NullPointerException.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Gets a collection containing all columns for this table.
	 * @return Hashtable of ColumnInfo (column name is key)
	 */
	public static Hashtable getColumns() {

		// The clone is shallow. Callers may change which keys the copy holds without affecting
		// this class, but they share its ColumnInfo objects.
		return (Hashtable)m_colList.clone();
	}
}
