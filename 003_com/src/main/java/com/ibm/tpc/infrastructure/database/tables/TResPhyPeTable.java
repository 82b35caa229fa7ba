package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This class is an abstract representation of the table: T_RES_PHY_PE
 * 
 */
public abstract class TResPhyPeTable extends DBTable {

	/** This is the name of the table this class represents. */
	protected static final String TABLE_NM  = "T_RES_PHY_PE";

	/** ColumnInfo objects stored in a Hashtable (DB column name is key). */
	private static Hashtable m_colList = new Hashtable();

	static {

		// Initialize m_colList
		ColumnInfo colInfo = new ColumnInfo();
		// Each column gets its own ColumnInfo, created once when the class is initialised, so all
		// instances share this metadata.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PHY_PE_ID");
		colInfo.setDataType(Types.INTEGER);
		// The map key must match the name set on the ColumnInfo and the column name constant
		// below. Otherwise getColumnInfo(PHY_PE_ID) returns null for a column that exists.
		m_colList.put("PHY_PE_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PE_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PE_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("SERIAL_NUMBER", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("VENDOR_ID");
		// SMALLINT columns map to the short fields below. A value read from the database beyond
		// -32768..32767 would not fit them.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("VENDOR_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MODEL_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("MODEL_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FIRMWARE_REVISION");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("FIRMWARE_REVISION", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MGMT_TEL_ADDR");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("MGMT_TEL_ADDR", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MGMT_SNMP_ADDR");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("MGMT_SNMP_ADDR", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MGMT_URL_ADDR");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("MGMT_URL_ADDR", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SCSI_TYPE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SCSI_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PLATFORM_TYPE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PLATFORM_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("RNID_TYPE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("RNID_TYPE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SCSI_SUPPORT");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SCSI_SUPPORT", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("DISPLAY_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		// TIMESTAMP maps to the java.sql.Timestamp field, the only object-typed non-String column
		// here.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);
	}

	/* Member variables which are columns of data in a row of the table */
    protected int m_PhyPeId;
    /**
     * Object fields start as null until set, and primitive fields start at 0. The invalid markers
     * appear only after clear() runs.
     */
    protected String m_PeName;
    protected String m_SerialNumber;
    protected short m_VendorId;
    protected short m_ModelId;
    protected String m_FirmwareRevision;
    protected String m_MgmtTelAddr;
    protected String m_MgmtSnmpAddr;
    protected String m_MgmtUrlAddr;
    protected short m_ScsiType;
    protected short m_PlatformType;
    protected short m_RnidType;
    protected short m_ScsiSupport;
    protected String m_DisplayName;
    protected java.sql.Timestamp m_UpdateTimestamp;
    /**
     * The field types must agree with the java.sql.Types set for each column in the static block:
     * INTEGER to int, SMALLINT to short, VARCHAR to String.
     */
    protected short m_Detectable;

	// DB COLUMN NAME CONSTANTS
    public static final String PHY_PE_ID = "PHY_PE_ID";
    public static final String PE_NAME = "PE_NAME";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String MODEL_ID = "MODEL_ID";
    public static final String FIRMWARE_REVISION = "FIRMWARE_REVISION";
    public static final String MGMT_TEL_ADDR = "MGMT_TEL_ADDR";
    public static final String MGMT_SNMP_ADDR = "MGMT_SNMP_ADDR";
    public static final String MGMT_URL_ADDR = "MGMT_URL_ADDR";
    public static final String SCSI_TYPE = "SCSI_TYPE";
    public static final String PLATFORM_TYPE = "PLATFORM_TYPE";
    public static final String RNID_TYPE = "RNID_TYPE";
    public static final String SCSI_SUPPORT = "SCSI_SUPPORT";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String DETECTABLE = "DETECTABLE";


	/**
	 * @return the value of m_PhyPeId
	 */
	public int getPhyPeId() {
		return m_PhyPeId;
	}
	
	/**
	 * @return the value of m_PeName
	 */
	public String getPeName() {
		return m_PeName;
	}
	
	/**
	 * @return the value of m_SerialNumber
	 */
	public String getSerialNumber() {
		return m_SerialNumber;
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
	 * @return the value of m_FirmwareRevision
	 */
	public String getFirmwareRevision() {
		return m_FirmwareRevision;
	}
	
	/**
	 * @return the value of m_MgmtTelAddr
	 */
	public String getMgmtTelAddr() {
		return m_MgmtTelAddr;
	}
	
	/**
	 * @return the value of m_MgmtSnmpAddr
	 */
	public String getMgmtSnmpAddr() {
		return m_MgmtSnmpAddr;
	}
	
	/**
	 * @return the value of m_MgmtUrlAddr
	 */
	public String getMgmtUrlAddr() {
		return m_MgmtUrlAddr;
	}
	
	/**
	 * @return the value of m_ScsiType
	 */
	public short getScsiType() {
		return m_ScsiType;
	}
	
	/**
	 * @return the value of m_PlatformType
	 */
	public short getPlatformType() {
		return m_PlatformType;
	}
	
	/**
	 * @return the value of m_RnidType
	 */
	public short getRnidType() {
		return m_RnidType;
	}
	
	/**
	 * @return the value of m_ScsiSupport
	 */
	public short getScsiSupport() {
		return m_ScsiSupport;
	}
	
	/**
	 * @return the value of m_DisplayName
	 */
	public String getDisplayName() {
		return m_DisplayName;
	}
	
	/**
	 * @return the value of m_UpdateTimestamp
	 */
	public java.sql.Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}
	
	/**
	 * @return the value of m_Detectable
	 */
	public short getDetectable() {
		return m_Detectable;
	}
	
    /**
     * @param PhyPeId the PhyPeId to set
     */
    public void setPhyPeId(int PhyPeId) {
    	m_PhyPeId = PhyPeId;
    }
    
    /**
     * @param PeName the PeName to set
     */
    public void setPeName(String PeName) {
    	m_PeName = PeName;
    }
    
    /**
     * @param SerialNumber the SerialNumber to set
     */
    public void setSerialNumber(String SerialNumber) {
    	m_SerialNumber = SerialNumber;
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
     * @param FirmwareRevision the FirmwareRevision to set
     */
    public void setFirmwareRevision(String FirmwareRevision) {
    	m_FirmwareRevision = FirmwareRevision;
    }
    
    /**
     * @param MgmtTelAddr the MgmtTelAddr to set
     */
    public void setMgmtTelAddr(String MgmtTelAddr) {
    	m_MgmtTelAddr = MgmtTelAddr;
    }
    
    /**
     * @param MgmtSnmpAddr the MgmtSnmpAddr to set
     */
    public void setMgmtSnmpAddr(String MgmtSnmpAddr) {
    	m_MgmtSnmpAddr = MgmtSnmpAddr;
    }
    
    /**
     * @param MgmtUrlAddr the MgmtUrlAddr to set
     */
    public void setMgmtUrlAddr(String MgmtUrlAddr) {
    	m_MgmtUrlAddr = MgmtUrlAddr;
    }
    
    /**
     * @param ScsiType the ScsiType to set
     */
    public void setScsiType(short ScsiType) {
    	m_ScsiType = ScsiType;
    }
    
    /**
     * @param PlatformType the PlatformType to set
     */
    public void setPlatformType(short PlatformType) {
    	m_PlatformType = PlatformType;
    }
    
    /**
     * @param RnidType the RnidType to set
     */
    public void setRnidType(short RnidType) {
    	m_RnidType = RnidType;
    }
    
    /**
     * @param ScsiSupport the ScsiSupport to set
     */
    public void setScsiSupport(short ScsiSupport) {
    	m_ScsiSupport = ScsiSupport;
    }
    
    /**
     * @param DisplayName the DisplayName to set
     */
    public void setDisplayName(String DisplayName) {
    	m_DisplayName = DisplayName;
    }
    
    /**
     * @param UpdateTimestamp the UpdateTimestamp to set
     */
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
    	m_UpdateTimestamp = UpdateTimestamp;
    }
    
    /**
     * @param Detectable the Detectable to set
     */
    public void setDetectable(short Detectable) {
    	m_Detectable = Detectable;
    }
    

    /**
     * Provides a String representation of this object.
     * @return string representing this object
     */
    public String toString() {
		// A null String or Timestamp field prints as "null". A short prints as its number, so a
		// cleared short shows -32768.
		StringBuffer output = new StringBuffer();

		// Every line has the form name, colon, two tabs, value, newline. Anything that parses this
		// text depends on that layout.
		output.append(PHY_PE_ID + ":\t\t");
		output.append(getPhyPeId());
		output.append("\n");
		output.append(PE_NAME + ":\t\t");
		output.append(getPeName());
		output.append("\n");
		output.append(SERIAL_NUMBER + ":\t\t");
		output.append(getSerialNumber());
		output.append("\n");
		output.append(VENDOR_ID + ":\t\t");
		output.append(getVendorId());
		output.append("\n");
		output.append(MODEL_ID + ":\t\t");
		output.append(getModelId());
		output.append("\n");
		output.append(FIRMWARE_REVISION + ":\t\t");
		output.append(getFirmwareRevision());
		output.append("\n");
		output.append(MGMT_TEL_ADDR + ":\t\t");
		output.append(getMgmtTelAddr());
		output.append("\n");
		output.append(MGMT_SNMP_ADDR + ":\t\t");
		output.append(getMgmtSnmpAddr());
		output.append("\n");
		output.append(MGMT_URL_ADDR + ":\t\t");
		output.append(getMgmtUrlAddr());
		output.append("\n");
		output.append(SCSI_TYPE + ":\t\t");
		output.append(getScsiType());
		output.append("\n");
		output.append(PLATFORM_TYPE + ":\t\t");
		output.append(getPlatformType());
		output.append("\n");
		output.append(RNID_TYPE + ":\t\t");
		output.append(getRnidType());
		output.append("\n");
		output.append(SCSI_SUPPORT + ":\t\t");
		output.append(getScsiSupport());
		output.append("\n");
		output.append(DISPLAY_NAME + ":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append(DETECTABLE + ":\t\t");
		output.append(getDetectable());
		output.append("\n");

		return output.toString();
	}

	/**
     * Clears object; sets all member vars to invalid marker values.
     */
	public void clear() {

		// Integer.MIN_VALUE (-2147483648) and Short.MIN_VALUE (-32768) act as markers for "no
		// value". A genuine column value equal to them cannot be told apart from a cleared one.
		m_PhyPeId = Integer.MIN_VALUE;
		// Strings and the timestamp get the shared DBConstants markers rather than null, so code
		// comparing against those markers finds them after clear().
		m_PeName = DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_VendorId = Short.MIN_VALUE;
		m_ModelId = Short.MIN_VALUE;
		m_FirmwareRevision = DBConstants.INVALID_STRING_VALUE;
		m_MgmtTelAddr = DBConstants.INVALID_STRING_VALUE;
		m_MgmtSnmpAddr = DBConstants.INVALID_STRING_VALUE;
		m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
		m_ScsiType = Short.MIN_VALUE;
		m_PlatformType = Short.MIN_VALUE;
		m_RnidType = Short.MIN_VALUE;
		m_ScsiSupport = Short.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = Short.MIN_VALUE;
	}

	/**
	 * Gets table's name.
	 * @return the name of the database table that this object represents
	 */
	public static String getTablename() {
		// This is static and reads this class's own TABLE_NM. Calling it through a subclass
		// reference still yields this table name, because static methods are hidden, not
		// overridden.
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

		// The clone is shallow. Callers may add or remove keys without touching the shared map,
		// but the ColumnInfo values are the same objects this class holds.
		return (Hashtable)m_colList.clone();
	}
}
