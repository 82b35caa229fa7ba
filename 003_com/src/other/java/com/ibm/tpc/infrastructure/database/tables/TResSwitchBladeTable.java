/*
 * Holds one row of T_RES_SWITCH_BLADE as fifteen typed fields, and keeps a class-wide map from
 * each of the fifteen column names to a ColumnInfo with its SQL type, built once when the class
 * loads. The static methods getTablename, getColumnInfo and getColumns expose that shared metadata
 * without needing an instance. The getters and setters read and write the fields with no checks or
 * conversion. toString prints the fields in declaration order, and clear resets every field to a
 * fixed value for its type.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResSwitchBladeTable   extends DBTable
{
	protected static final String TABLE_NM =  "T_RES_SWITCH_BLADE";
	/**
	 * Keyed by the public column-name constants and written only in the static block below; the
	 * later static lookups only read it.
	 */
	private static Hashtable m_colList;
	
	/**
	 * The int fields (SWITCH_BLADE_ID, OPERATIONAL_STATUS, START_INDEX) are registered as
	 * Types.INTEGER and the short fields as Types.SMALLINT, so a change to a field's Java type
	 * must be matched in the static block.
	 */
	protected int m_SwitchBladeId;
	protected short m_VendorId;
	protected String m_SerialNumber;
	protected String m_Slot;
	/**
	 * Has the same column name and the same short/SMALLINT type as the id in
	 * TResSwitchBladeTypeTable, so values copy between the two classes without conversion.
	 */
	protected short m_SwitchBladeTypeId;
	protected short m_ModelId;
	/**
	 * SWITCH_WWN and FIRMWARE_REVISION are registered as Types.CHAR, while SERIAL_NUMBER and SLOT
	 * are VARCHAR, although all four are Java Strings here.
	 */
	protected String m_SwitchWwn;
	protected String m_FirmwareRevision;
	/**
	 * Matches the Types.TIMESTAMP entry. The getter returns this same reference, so a caller that
	 * mutates the returned Timestamp changes this row.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected short m_Detectable;
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected int m_StartIndex;
	protected short m_AckStatus;
	
	public static final String      SWITCH_BLADE_ID             = "SWITCH_BLADE_ID";
	public static final String      VENDOR_ID                   = "VENDOR_ID";
	public static final String      SERIAL_NUMBER               = "SERIAL_NUMBER";
	public static final String      SLOT                        = "SLOT";
	public static final String      SWITCH_BLADE_TYPE_ID        = "SWITCH_BLADE_TYPE_ID";
	public static final String      MODEL_ID                    = "MODEL_ID";
	public static final String      SWITCH_WWN                  = "SWITCH_WWN";
	public static final String      FIRMWARE_REVISION           = "FIRMWARE_REVISION";
	public static final String      UPDATE_TIMESTAMP            = "UPDATE_TIMESTAMP";
	public static final String      DETECTABLE                  = "DETECTABLE";
	public static final String      OPERATIONAL_STATUS          = "OPERATIONAL_STATUS";
	public static final String      CONSOLIDATED_STATUS         = "CONSOLIDATED_STATUS";
	public static final String      PROPAGATED_STATUS           = "PROPAGATED_STATUS";
	public static final String      START_INDEX                 = "START_INDEX";
	public static final String      ACK_STATUS                  = "ACK_STATUS";
	
	
	//Initialize the columns info
	static {
		// Runs once, when the class is loaded and before any static lookup is served. Each entry
		// gets a fresh ColumnInfo because reusing one object would leave every key pointing at the
		// settings of the last column.
		m_colList = new Hashtable();
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_BLADE_ID);
		colInfo.setDataType(Types.INTEGER);
	m_colList.put(SWITCH_BLADE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(VENDOR_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(Types.VARCHAR);
	m_colList.put(SERIAL_NUMBER, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SLOT);
		colInfo.setDataType(Types.VARCHAR);
	m_colList.put(SLOT, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_BLADE_TYPE_ID);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(SWITCH_BLADE_TYPE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL_ID);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(MODEL_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		colInfo.setDataType(Types.CHAR);
	m_colList.put(SWITCH_WWN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIRMWARE_REVISION);
		colInfo.setDataType(Types.CHAR);
	m_colList.put(FIRMWARE_REVISION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
	m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(DETECTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
	m_colList.put(OPERATIONAL_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(CONSOLIDATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(PROPAGATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_INDEX);
		colInfo.setDataType(Types.INTEGER);
	m_colList.put(START_INDEX, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
	m_colList.put(ACK_STATUS, colInfo);
	}
	
	//Get methods
	
	/**
	 * Get the Surrogate key ID of Switchblade
	*/
	public int getSwitchBladeId()
	{
		return m_SwitchBladeId;
	}

	/**
	 * Get the Surrogate key of the vendor
	*/
	public short getVendorId()
	{
		return m_VendorId;
	}

	/**
	 * Get the Serial number of SwitchBlade
	*/
	public String getSerialNumber()
	{
		return m_SerialNumber;
	}

	/**
	 * Get the slot location of SwitchBlade
	*/
	public String getSlot()
	{
		return m_Slot;
	}

	/**
	 * Get the Switchblade type Surrogate key
	*/
	public short getSwitchBladeTypeId()
	{
		return m_SwitchBladeTypeId;
	}

	/**
	 * Get the Surrogate key of Switchblade model
	*/
	public short getModelId()
	{
		return m_ModelId;
	}

	/**
	 * Get the SWITCH_WWN
	*/
	public String getSwitchWwn()
	{
		return m_SwitchWwn;
	}

	/**
	 * Get the FIRMWARE_REVISION
	*/
	public String getFirmwareRevision()
	{
		return m_FirmwareRevision;
	}

	/**
	 * Get the UpdateTimestamp
	*/
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	/**
	 * Get the detectable
	*/
	public short getDetectable()
	{
		return m_Detectable;
	}

	/**
	 * Get the OperationalStatus
	*/
	public int getOperationalStatus()
	{
		return m_OperationalStatus;
	}

	/**
	 * Get the ConsolidatedStatus of SwitchBlade
	*/
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}

	/**
	 * Get the PropagatedStatus
	*/
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
	}

	/**
	 * Get the start index of Switchblade
	*/
	public int getStartIndex()
	{
		return m_StartIndex;
	}

	/**
	 * Get the user Acknowledgement status
	*/
	public short getAckStatus()
	{
		return m_AckStatus;
	}


	//Set methods
	
	/**
	 *Set the Surrogate key ID of Switchblade
	*/
	public void setSwitchBladeId(int SwitchBladeId)
	{
		// Stored as given with no check, so passing Integer.MIN_VALUE leaves this field the same
		// as it is after clear.
		m_SwitchBladeId = SwitchBladeId;
	
	}

	/**
	 *Set the Surrogate key of the vendor
	*/
	public void setVendorId(short VendorId)
	{
		m_VendorId = VendorId;
	
	}

	/**
	 *Set the Serial number of SwitchBlade
	*/
	public void setSerialNumber(String SerialNumber)
	{
		m_SerialNumber = SerialNumber;
	
	}

	/**
	 *Set the slot location of SwitchBlade
	*/
	public void setSlot(String Slot)
	{
		m_Slot = Slot;
	
	}

	/**
	 *Set the Switchblade type Surrogate key
	*/
	public void setSwitchBladeTypeId(short SwitchBladeTypeId)
	{
		m_SwitchBladeTypeId = SwitchBladeTypeId;
	
	}

	/**
	 *Set the Surrogate key of Switchblade model
	*/
	public void setModelId(short ModelId)
	{
		m_ModelId = ModelId;
	
	}

	/**
	 *Set the SWITCH_WWN
	*/
	public void setSwitchWwn(String SwitchWwn)
	{
		m_SwitchWwn = SwitchWwn;
	
	}

	/**
	 *Set the FIRMWARE_REVISION
	*/
	public void setFirmwareRevision(String FirmwareRevision)
	{
		m_FirmwareRevision = FirmwareRevision;
	
	}

	/**
	 *Set the UpdateTimestamp
	*/
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	
	}

	/**
	 *Set the detectable
	*/
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	
	}

	/**
	 *Set the OperationalStatus
	*/
	public void setOperationalStatus(int OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	
	}

	/**
	 *Set the ConsolidatedStatus of SwitchBlade
	*/
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus = ConsolidatedStatus;
	
	}

	/**
	 *Set the PropagatedStatus
	*/
	public void setPropagatedStatus(short PropagatedStatus)
	{
		m_PropagatedStatus = PropagatedStatus;
	
	}

	/**
	 *Set the start index of Switchblade
	*/
	public void setStartIndex(int StartIndex)
	{
		m_StartIndex = StartIndex;
	
	}

	/**
	 *Set the user Acknowledgement status
	*/
	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	
	}


	/**
	 * Writes fifteen lines in field order, each as column name, two tabs, value and a newline; for
	 * example, a cleared row starts with SWITCH_BLADE_ID:\t\t-2147483648.
	 */
	public String toString()
	{
		StringBuffer output =  new StringBuffer();
		
		output.append(SWITCH_BLADE_ID);
		output.append(":\t\t");
		output.append(getSwitchBladeId()); 
		output.append("\n");
		output.append(VENDOR_ID);
		output.append(":\t\t");
		output.append(getVendorId()); 
		output.append("\n");
		output.append(SERIAL_NUMBER);
		output.append(":\t\t");
		// A null String field is appended as the text null by StringBuffer, so toString works on a
		// row whose strings were never set.
		output.append(getSerialNumber()); 
		output.append("\n");
		output.append(SLOT);
		output.append(":\t\t");
		output.append(getSlot()); 
		output.append("\n");
		output.append(SWITCH_BLADE_TYPE_ID);
		output.append(":\t\t");
		output.append(getSwitchBladeTypeId()); 
		output.append("\n");
		output.append(MODEL_ID);
		output.append(":\t\t");
		output.append(getModelId()); 
		output.append("\n");
		output.append(SWITCH_WWN);
		output.append(":\t\t");
		output.append(getSwitchWwn()); 
		output.append("\n");
		output.append(FIRMWARE_REVISION);
		output.append(":\t\t");
		output.append(getFirmwareRevision()); 
		output.append("\n");
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		// Uses Timestamp's own toString format, and a null timestamp prints as null.
		output.append(getUpdateTimestamp()); 
		output.append("\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable()); 
		output.append("\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus()); 
		output.append("\n");
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus()); 
		output.append("\n");
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus()); 
		output.append("\n");
		output.append(START_INDEX);
		output.append(":\t\t");
		output.append(getStartIndex()); 
		output.append("\n");
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus()); 
		output.append("\n");
		return output.toString();
	}

	/**
	 * Each int field is set to Integer.MIN_VALUE (-2147483648) and each short field to -32768
	 * (Short.MIN_VALUE). Each String and the Timestamp take the DBConstants values. All fifteen
	 * fields are reset here, so a new column needs its own line.
	 */
	public void clear()
	{
		m_SwitchBladeId = Integer.MIN_VALUE;
		m_VendorId = -32768;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_Slot = DBConstants.INVALID_STRING_VALUE;
		m_SwitchBladeTypeId = -32768;
		m_ModelId = -32768;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		m_FirmwareRevision = DBConstants.INVALID_STRING_VALUE;
		// The field then refers to the DBConstants Timestamp object itself, not a copy of it.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = -32768;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = -32768;
		m_PropagatedStatus = -32768;
		m_StartIndex = Integer.MIN_VALUE;
		m_AckStatus = -32768;
	}

	public static String getTablename(){
		return TABLE_NM;
	}
	
	/**
	 * Reads the shared map. An unknown column name gives null, and a null name throws
	 * NullPointerException from Hashtable.get.
	 */
	public static ColumnInfo getColumnInfo(String colName){
	return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Returns a shallow copy, so the caller may change the keys of the returned map freely, but
	 * the ColumnInfo values are the same objects held in the shared map.
	 */
	public static Hashtable getColumns(){
	return (Hashtable)m_colList.clone();
	}
	
}
