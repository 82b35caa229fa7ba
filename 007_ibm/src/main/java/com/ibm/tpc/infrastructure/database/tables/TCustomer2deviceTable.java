package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Table: T_CUSTOMER2DEVICE <BR>
 * 
 * <b>Holds the relationship between a device and an actual customer.</b>
 */
public abstract class TCustomer2deviceTable extends DBTable {
	
	/**
	 * The table name
	 */
	protected static final String TABLE_NM = "T_CUSTOMER2DEVICE";
	/**
	 * A list of columns which contain info of the columns in this table
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	/**
	 * The member variables
	 */
	protected String m_CustomerNumber;
	/**
	 * COUNTRY_CODE has no accessor here; toString() and clear() read and write the field directly.
	 */
	protected String m_CountryCode;
	protected String m_SerialNumber;
	protected String m_MachineType;
	protected String m_MachineModel;
	/**
	 * The short flags become Short.MIN_VALUE after clear(). That keeps 0 usable as a stored value.
	 */
	protected short m_UnderWarranty;
	protected short m_UnderContract;
	/**
	 * ID is a plain int column, and Integer.MIN_VALUE marks it unset.
	 */
	protected int m_Id;
	protected short m_IsRemoved;
	/**
	 * Column names double as keys into m_colList; lookups must use these exact strings.
	 */
	public static final String ID = "ID";
	public static final String CUSTOMER_NUMBER = "CUSTOMER_NUMBER";
	public static final String COUNTRY_CODE = "COUNTRY_CODE";
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	public static final String MACHINE_TYPE = "MACHINE_TYPE";
	public static final String MACHINE_MODEL = "MACHINE_MODEL";
	public static final String UNDER_WARRANTY = "UNDER_WARRANTY";
	public static final String UNDER_CONTRACT = "UNDER_CONTRACT";
	public static final String IS_REMOVED = "IS_REMOVED";
	
	static {
    // ID
    ColumnInfo colInfo = new ColumnInfo();
    // The static block depends on m_colList being declared above it. Reordering would make the
    // first put throw NullPointerException when the class loads.
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(ID, colInfo);
    // CUSTOMER_NUMBER
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CUSTOMER_NUMBER);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(CUSTOMER_NUMBER, colInfo);
    // COUNTRY_CODE
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(COUNTRY_CODE);
    // COUNTRY_CODE, MACHINE_TYPE and MACHINE_MODEL are declared CHAR, while the other text columns
    // are VARCHAR.
    colInfo.setDataType(Types.CHAR);
    m_colList.put(COUNTRY_CODE, colInfo);
    // SERIAL_NUMBER
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(SERIAL_NUMBER);
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put(SERIAL_NUMBER, colInfo);
    // MACHINE_TYPE
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(MACHINE_TYPE);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(MACHINE_TYPE, colInfo);
    // MACHINE_MODEL
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(MACHINE_MODEL);
    colInfo.setDataType(Types.CHAR);
    m_colList.put(MACHINE_MODEL, colInfo);
    // UNDER_WARRANTY
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UNDER_WARRANTY);
    // The three flag columns are SMALLINT, matching their short fields.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(UNDER_WARRANTY, colInfo);
    // UNDER_CONTRACT
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(UNDER_CONTRACT);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(UNDER_CONTRACT, colInfo);
    // IS_REMOVED
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(IS_REMOVED);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(IS_REMOVED, colInfo);
  }
	
	/** @return  Object to access CustomerNumber 
	 * */
	public String getCustomerNumber(){return m_CustomerNumber;}
	/** 
	 * @param m_CustomerNumber Insert object for member variable 
	 */
	public void setCustomerNumber(String m_CustomerNumber){this.m_CustomerNumber=m_CustomerNumber;}
	/** @return  Object to access SerialNumber 
	 * The device's serial number. 
	 * */
	public String getSerialNumber(){return m_SerialNumber;}
	/** 
	 * @param m_SerialNumber Insert object for member variable 
	 */
	public void setSerialNumber(String m_SerialNumber){this.m_SerialNumber=m_SerialNumber;}
	/** @return  Object to access MachineType 
	 * The device's machine type.
	 * */
	public String getMachineType(){return m_MachineType;}
	/** 
	 * @param m_MachineType Insert object for member variable 
	 */
	public void setMachineType(String m_MachineType){this.m_MachineType=m_MachineType;}
	/** @return  Object to access MachineModel 
	 * The device's machine model.  
	 * */
	public String getMachineModel(){return m_MachineModel;}
	/** 
	 * @param m_MachineModel Insert object for member variable 
	 */
	public void setMachineModel(String m_MachineModel){this.m_MachineModel=m_MachineModel;}
	
	/** @return  Object to access UnderWarranty 
	 * Indicates whether the storage unit is under warranty.
	 * */
	public short getUnderWarranty(){return m_UnderWarranty;}
	/** 
	 * @param m_UnderWarranty Insert object for member variable 
	 */
	public void setUnderWarranty(short m_UnderWarranty){this.m_UnderWarranty=m_UnderWarranty;}
	/** @return  Object to access UnderContract 
	 * Indicates whether the storage unit is under contract.
	 * */
	public short getUnderContract(){return m_UnderContract;}
	/** 
	 * @param m_UnderContract Insert object for member variable 
	 */
	public void setUnderContract(short m_UnderContract){this.m_UnderContract=m_UnderContract;}
	/** @return  Object to access Id 
	 * */
	public int getId(){return m_Id;}
	/** 
	 * @param m_Id Insert object for member variable 
	 */
	public void setId(int m_Id){this.m_Id=m_Id;}
	/** @return  Object to access IsRemoved 
	 * Indicates whether the device has been removed.
	 * */
	public short getIsRemoved(){return m_IsRemoved;}
	/** 
	 * @param m_IsRemoved Insert object for member variable 
	 */
	public void setIsRemoved(short m_IsRemoved){this.m_IsRemoved=m_IsRemoved;}
	
	/**
	 * OverRide of toString which provide formatted return of all mamber data. 
	 * @see java.lang.Object#toString()
	 */
  public String toString() {
    // Output follows column order with ID first, in the same NAME, colon, two tabs, value form as
    // the other table classes.
    StringBuffer output = new StringBuffer();
    output.append(ID + ":\t\t" + getId() + "\n");
    output.append(CUSTOMER_NUMBER + ":\t\t" + getCustomerNumber() + "\n");
    output.append(COUNTRY_CODE + ":\t\t" + m_CountryCode + "\n");
    output.append(SERIAL_NUMBER + ":\t\t" + getSerialNumber() + "\n");
    output.append(MACHINE_TYPE + ":\t\t" + getMachineType() + "\n");
    output.append(MACHINE_MODEL + ":\t\t" + getMachineModel() + "\n");
    output.append(UNDER_WARRANTY + ":\t\t" + getUnderWarranty() + "\n");
    output.append(UNDER_CONTRACT + ":\t\t" + getUnderContract() + "\n");
    output.append(IS_REMOVED + ":\t\t" + getIsRemoved() + "\n");
    return output.toString();
  }
	
	/**
	 * Reset the table back to default invalid values
	 */
  public void clear() {
    // Sentinels replace zero or null so an unset field can be told apart from a stored 0 or an
    // empty value.
    m_Id = Integer.MIN_VALUE;
    m_CustomerNumber = DBConstants.INVALID_STRING_VALUE;
    m_CountryCode = DBConstants.INVALID_STRING_VALUE;
    m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
    m_MachineType = DBConstants.INVALID_STRING_VALUE;
    m_MachineModel = DBConstants.INVALID_STRING_VALUE;
    // Short.MIN_VALUE (-32768) marks an unset flag. It prints as -32768 in toString() after
    // clear().
    m_UnderWarranty = Short.MIN_VALUE;
    m_UnderContract = Short.MIN_VALUE;
    m_IsRemoved = Short.MIN_VALUE;
  }
	
	/**
	 * Used to access the name of this table. 
	 * @return The name of the table. 
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Get column info for supplied column. 
	 * @param colName Name of the column to return 
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// This returns null for an unknown column name. A null name throws NullPointerException
		// from Hashtable. The entry returned is shared, not copied.
		return m_colList.get(colName);
	}
	
	/**
	 * Get all columns for this table. 
	 * @return List of columns for the table. 
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// The map is copied but its ColumnInfo values are shared, so only structural changes to
		// the copy are isolated.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
