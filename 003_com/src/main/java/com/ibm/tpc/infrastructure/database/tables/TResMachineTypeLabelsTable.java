/*
 * Holds one row of the T_RES_MACHINE_TYPE_LABELS table as seven typed fields, next to a static
 * catalogue of that table's columns. The static block runs once when the class loads and maps each
 * column name to a ColumnInfo that records the table name and JDBC type. The static lookup methods
 * read that map without needing an instance. Instances are filled through setters and read through
 * getters, printed by toString, and reset by clear(), which writes a marker value into every
 * field.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResMachineTypeLabelsTable extends DBTable {
	
	/**
	 * Returned by getTablename and stamped into every ColumnInfo built below, so all seven column
	 * entries report this same table.
	 */
	protected final static String TABLE_NM = "T_RES_MACHINE_TYPE_LABELS";

	/**
	 * Keyed by exact column name and filled only by the static block. Being private and static, it
	 * is shared by all instances, and callers reach it only through getColumnInfo or the copy from
	 * getColumns.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	// member variables
	protected String m_TpcVendorName;
	protected String m_TpcDeviceTypeGroup;
	protected String m_TpcMachineModel;
	/**
	 * Backs the SMALLINT column DEFAULT. A short cannot be null, so clear() marks it unset with
	 * Short.MIN_VALUE instead.
	 */
	protected short m_Default;
	protected String m_DisplayProductLabel;
	protected String m_DisplayMachineType;
	protected String m_DisplayModelNumber;

	
	/**
	 * These public names match the keys put into m_colList, so getColumnInfo(TPC_VENDOR_NAME)
	 * finds the vendor-name entry.
	 */
	public static final String TPC_VENDOR_NAME = "TPC_VENDOR_NAME";
	public static final String TPC_DEVICE_TYPE_GROUP = "TPC_DEVICE_TYPE_GROUP";
	public static final String TPC_MACHINE_MODEL = "TPC_MACHINE_MODEL";
	public static final String DEFAULT = "DEFAULT";
	public static final String DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL";
	public static final String DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE";
	public static final String DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER";
	
	
	static {
		
		// Define Column Info.
		ColumnInfo colInfo = new ColumnInfo();
  		// A fresh ColumnInfo is made for each column. Reusing one object would leave every map
  		// entry pointing at a single instance holding the last column's name and type.
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("TPC_VENDOR_NAME");
	  	colInfo.setDataType(Types.VARCHAR);
	  	m_colList.put("TPC_VENDOR_NAME", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("TPC_DEVICE_TYPE_GROUP");
	  	colInfo.setDataType(Types.VARCHAR);
	  	m_colList.put("TPC_DEVICE_TYPE_GROUP", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("TPC_MACHINE_MODEL");
	  	colInfo.setDataType(Types.VARCHAR);
	  	m_colList.put("TPC_MACHINE_MODEL", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("DEFAULT");
	  	// The only non-VARCHAR column here, matching the short field m_Default.
	  	colInfo.setDataType(Types.SMALLINT);
	  	m_colList.put("DEFAULT", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("DISPLAY_PRODUCT_LABEL");
	  	colInfo.setDataType(Types.VARCHAR);
	  	m_colList.put("DISPLAY_PRODUCT_LABEL", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("DISPLAY_MACHINE_TYPE");
	  	colInfo.setDataType(Types.VARCHAR);
	  	m_colList.put("DISPLAY_MACHINE_TYPE", colInfo);		
		
		// Define Column Info.
		colInfo = new ColumnInfo();
  		colInfo.setTableName(TABLE_NM);	   			
	  	colInfo.setName("DISPLAY_MODEL_NUMBER");
	  	colInfo.setDataType(Types.VARCHAR);
	  	m_colList.put("DISPLAY_MODEL_NUMBER", colInfo);		
		
	}

	
	// Getters
	
	public String getTpcVendorName() {
		return m_TpcVendorName;
	}	
		
	public String getTpcDeviceTypeGroup() {
		return m_TpcDeviceTypeGroup;
	}	
		
	public String getTpcMachineModel() {
		return m_TpcMachineModel;
	}	
		
	public short getDefault() {
		return m_Default;
	}	
		
	public String getDisplayProductLabel() {
		return m_DisplayProductLabel;
	}	
		
	public String getDisplayMachineType() {
		return m_DisplayMachineType;
	}	
		
	public String getDisplayModelNumber() {
		return m_DisplayModelNumber;
	}	
		
	// Setters
	
	public void setTpcVendorName (String TpcVendorName ) {
		m_TpcVendorName = TpcVendorName;
	}
		
	public void setTpcDeviceTypeGroup (String TpcDeviceTypeGroup ) {
		m_TpcDeviceTypeGroup = TpcDeviceTypeGroup;
	}
		
	public void setTpcMachineModel (String TpcMachineModel ) {
		m_TpcMachineModel = TpcMachineModel;
	}
		
	public void setDefault (short Default ) {
		m_Default = Default;
	}
		
	public void setDisplayProductLabel (String DisplayProductLabel ) {
		m_DisplayProductLabel = DisplayProductLabel;
	}
		
	public void setDisplayMachineType (String DisplayMachineType ) {
		m_DisplayMachineType = DisplayMachineType;
	}
		
	public void setDisplayModelNumber (String DisplayModelNumber ) {
		m_DisplayModelNumber = DisplayModelNumber;
	}
		
		
	
	/**
	 * Return string representation of the object
	 */
	public String toString () {
		
		// Builds one "NAME:\t\tvalue" line per column in declaration order. A null string field is
		// appended as the text null, so an unset vendor name prints "TPC_VENDOR_NAME:\t\tnull".
		StringBuffer output = new StringBuffer();   	
    	
		// TPCVENDORNAME
	  	output.append("TPC_VENDOR_NAME:\t\t");
	  	output.append(getTpcVendorName());
	  	output.append("\n");
		// TPCDEVICETYPEGROUP
	  	output.append("TPC_DEVICE_TYPE_GROUP:\t\t");
	  	output.append(getTpcDeviceTypeGroup());
	  	output.append("\n");
		// TPCMACHINEMODEL
	  	output.append("TPC_MACHINE_MODEL:\t\t");
	  	output.append(getTpcMachineModel());
	  	output.append("\n");
		// DEFAULT
	  	output.append("DEFAULT:\t\t");
	  	// The short is appended as a decimal number, so after clear() this line reads
	  	// "DEFAULT:\t\t-32768".
	  	output.append(getDefault());
	  	output.append("\n");
		// DISPLAYPRODUCTLABEL
	  	output.append("DISPLAY_PRODUCT_LABEL:\t\t");
	  	output.append(getDisplayProductLabel());
	  	output.append("\n");
		// DISPLAYMACHINETYPE
	  	output.append("DISPLAY_MACHINE_TYPE:\t\t");
	  	output.append(getDisplayMachineType());
	  	output.append("\n");
		// DISPLAYMODELNUMBER
	  	output.append("DISPLAY_MODEL_NUMBER:\t\t");
	  	output.append(getDisplayModelNumber());
	  	output.append("\n");

	  	return output.toString();    			
    }	

	
	/**
	 * Resets all fields to their invalid marker values.
	 */
	public void clear() {
		
		// String fields take the shared DBConstants string marker. The short field cannot hold an
		// object marker, so it takes its lowest value, -32768.
		m_TpcVendorName = DBConstants.INVALID_STRING_VALUE;
		m_TpcDeviceTypeGroup = DBConstants.INVALID_STRING_VALUE;
		m_TpcMachineModel = DBConstants.INVALID_STRING_VALUE;
		m_Default = Short.MIN_VALUE;
		m_DisplayProductLabel = DBConstants.INVALID_STRING_VALUE;
		m_DisplayMachineType = DBConstants.INVALID_STRING_VALUE;
		m_DisplayModelNumber = DBConstants.INVALID_STRING_VALUE;
		
	}

	
	public static String getTablename() {
		return TABLE_NM;
	}
	
	/**
	 * Lookup is by exact, case-sensitive name. getColumnInfo("DEFAULT") returns the SMALLINT
	 * entry, "default" returns null, and a null name makes Hashtable throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo (String colName) {
		return (ColumnInfo)m_colList.get(colName);	
	}
	
	/**
	 * Hashtable.clone gives a shallow copy. Callers may add or remove keys without touching
	 * m_colList, but the ColumnInfo values are the same objects this class holds.
	 */
	public static Hashtable getColumns () {
		return (Hashtable)m_colList.clone();
	}
	
		
}
