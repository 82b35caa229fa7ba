package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
A plain old java object setter/getter for T_RES_SWITCH_BLADE table.
*/
public abstract class TResSwitchBladeTable extends DBTable
{
	/**
	* Table Name
	*/
	protected static final String TABLE_NM = "T_RES_SWITCH_BLADE";
	/**
	 * Shared by every instance and filled once by the static block below, keyed by the exact
	 * column name string. Callers get it only through getColumnInfo or a copy from getColumns, so
	 * the static block stays the only writer.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

	/**
	 * Instance Attributes
	 */
	/**
	* SWITCH_BLADE_ID (int)
	*/
	protected int m_SwitchBladeId;
	
	/**
	* VENDOR_ID (short)
	*/
	protected short m_VendorId;
	
	/**
	* SERIAL_NUMBER (java.lang.String)
	*/
	protected java.lang.String m_SerialNumber;
	
	/**
	* SLOT (java.lang.String)
	*/
	protected java.lang.String m_Slot;
	
	/**
	* SWITCH_BLADE_TYPE_ID (short)
	*/
	protected short m_SwitchBladeTypeId;
	
	/**
	* SWITCH_WWN (java.lang.String)
	*/
	protected java.lang.String m_SwitchWwn;
	
	/**
	* UPDATE_TIMESTAMP (java.sql.Timestamp)
	*/
	protected java.sql.Timestamp m_UpdateTimestamp;
	
	/**
	* DETECTABLE (short)
	*/
	protected short m_Detectable;
	
	/**
	* OPERATIONAL_STATUS (int)
	*/
	protected int m_OperationalStatus;
	
	/**
	* CONSOLIDATED_STATUS (short)
	*/
	protected short m_ConsolidatedStatus;
	
	/**
	* PROPAGATED_STATUS (short)
	*/
	protected short m_PropagatedStatus;
	
	/**
	* ACK_STATUS (short)
	*/
	protected short m_AckStatus;
	
	/**
	* VENDOR (java.lang.String)
	*/
	protected java.lang.String m_Vendor;
	
	/**
	* FABRIC_WWN (java.lang.String)
	*/
	protected java.lang.String m_FabricWwn;
	
	/**
	* FABRIC_ID (int)
	*/
	protected int m_FabricId;
	
	/**
	* SWITCH_ID (int)
	*/
	protected int m_SwitchId;
	
	/**
	* SWITCH_MODE (short)
	*/
	protected short m_SwitchMode;
	
	/**
	* SWITCH_NAME (java.lang.String)
	*/
	protected java.lang.String m_SwitchName;
	
	/**
	* PORT_RANGE (java.lang.String)
	*/
	protected java.lang.String m_PortRange;
	
	/**
	* PORTS_COUNT (int)
	*/
	protected int m_PortsCount;
	
	/**
	* PORT_NAME (java.lang.String)
	*/
	protected java.lang.String m_PortName;
	
	/**
	* PORT_ID (int)
	*/
	protected int m_PortId;
	
	/**
	* ISC_COUNT (int)
	*/
	protected int m_IscCount;
	
	/**
	* ISC_NAME (java.lang.String)
	*/
	protected java.lang.String m_IscName;
	
	/**
	* ISC_ID (int)
	*/
	protected int m_IscId;
	
	/**
	* ISC_TYPE (short)
	*/
	protected short m_IscType;
	
	/**
	* SWITCH_DETECTABLE (short)
	*/
	protected short m_SwitchDetectable;
	
	/**
	* Constant for SWITCH_BLADE_ID
	*/
	public static final String SWITCH_BLADE_ID = "SWITCH_BLADE_ID";
	/**
	* Constant for VENDOR_ID
	*/
	public static final String VENDOR_ID = "VENDOR_ID";
	/**
	* Constant for SERIAL_NUMBER
	*/
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	/**
	* Constant for SLOT
	*/
	public static final String SLOT = "SLOT";
	/**
	* Constant for SWITCH_BLADE_TYPE_ID
	*/
	public static final String SWITCH_BLADE_TYPE_ID = "SWITCH_BLADE_TYPE_ID";
	/**
	* Constant for SWITCH_WWN
	*/
	public static final String SWITCH_WWN = "SWITCH_WWN";
	/**
	* Constant for UPDATE_TIMESTAMP
	*/
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	/**
	* Constant for DETECTABLE
	*/
	public static final String DETECTABLE = "DETECTABLE";
	/**
	* Constant for OPERATIONAL_STATUS
	*/
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	/**
	* Constant for CONSOLIDATED_STATUS
	*/
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	/**
	* Constant for PROPAGATED_STATUS
	*/
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	/**
	* Constant for ACK_STATUS
	*/
	public static final String ACK_STATUS = "ACK_STATUS";
	/**
	* Constant for VENDOR
	*/
	public static final String VENDOR = "VENDOR";
	/**
	* Constant for FABRIC_WWN
	*/
	public static final String FABRIC_WWN = "FABRIC_WWN";
	/**
	* Constant for FABRIC_ID
	*/
	public static final String FABRIC_ID = "FABRIC_ID";
	/**
	* Constant for SWITCH_ID
	*/
	public static final String SWITCH_ID = "SWITCH_ID";
	/**
	* Constant for SWITCH_MODE
	*/
	public static final String SWITCH_MODE = "SWITCH_MODE";
	/**
	* Constant for SWITCH_NAME
	*/
	public static final String SWITCH_NAME = "SWITCH_NAME";
	/**
	* Constant for PORT_RANGE
	*/
	public static final String PORT_RANGE = "PORT_RANGE";
	/**
	* Constant for PORTS_COUNT
	*/
	public static final String PORTS_COUNT = "PORTS_COUNT";
	/**
	* Constant for PORT_NAME
	*/
	public static final String PORT_NAME = "PORT_NAME";
	/**
	* Constant for PORT_ID
	*/
	public static final String PORT_ID = "PORT_ID";
	/**
	* Constant for ISC_COUNT
	*/
	public static final String ISC_COUNT = "ISC_COUNT";
	/**
	* Constant for ISC_NAME
	*/
	public static final String ISC_NAME = "ISC_NAME";
	/**
	* Constant for ISC_ID
	*/
	public static final String ISC_ID = "ISC_ID";
	/**
	* Constant for ISC_TYPE
	*/
	public static final String ISC_TYPE = "ISC_TYPE";
	/**
	* Constant for SWITCH_DETECTABLE
	*/
	public static final String SWITCH_DETECTABLE = "SWITCH_DETECTABLE";

	static {
		// One variable is reused for each column. Every block must create a new ColumnInfo before
		// setting it, or the map entries would all point at one object holding the last column's
		// values.
		ColumnInfo colInfo = null;
		
		// Each key passed to put must equal the name given to setName and the matching column
		// constant above. A repeated key would silently replace the earlier entry in the
		// Hashtable.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SWITCH_BLADE_ID");
		// The JDBC types follow the field types: INTEGER columns map to int fields, SMALLINT
		// columns map to short fields, and VARCHAR and CHAR columns map to String fields.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SWITCH_BLADE_ID", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("VENDOR_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("VENDOR_ID", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SERIAL_NUMBER");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("SERIAL_NUMBER", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SLOT");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("SLOT", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SWITCH_BLADE_TYPE_ID");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SWITCH_BLADE_TYPE_ID", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SWITCH_WWN");
		// The WWN columns are declared CHAR rather than VARCHAR, so values read back may carry the
		// padding of a fixed-width column.
		colInfo.setDataType(Types.CHAR);
		m_colList.put("SWITCH_WWN", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("UPDATE_TIMESTAMP");
		// This is the only TIMESTAMP column. It is held as a java.sql.Timestamp, which is mutable.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("OPERATIONAL_STATUS", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CONSOLIDATED_STATUS", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("PROPAGATED_STATUS", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ACK_STATUS", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("VENDOR");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("VENDOR", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("FABRIC_WWN");
		colInfo.setDataType(Types.CHAR);
		m_colList.put("FABRIC_WWN", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("FABRIC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FABRIC_ID", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SWITCH_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SWITCH_ID", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SWITCH_MODE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SWITCH_MODE", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SWITCH_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("SWITCH_NAME", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("PORT_RANGE");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PORT_RANGE", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("PORTS_COUNT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PORTS_COUNT", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("PORT_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PORT_NAME", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("PORT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PORT_ID", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("ISC_COUNT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ISC_COUNT", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("ISC_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("ISC_NAME", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("ISC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ISC_ID", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("ISC_TYPE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ISC_TYPE", colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_SWITCH_BLADE");
		colInfo.setName("SWITCH_DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SWITCH_DETECTABLE", colInfo);
	
	}
	
	/**
	 * Getters
	 */
	
	/**
	* Get a value for SWITCH_BLADE_ID
	* @return int
	*/
	public int getSwitchBladeId(){
		// The getters return the raw field. After clear, this means the minimum-value or constant
		// markers rather than a null.
		return m_SwitchBladeId;
	}
	
	
	
	/**
	* Get a value for VENDOR_ID
	* @return short
	*/
	public short getVendorId(){
		return m_VendorId;
	}
	
	
	
	/**
	* Get a value for SERIAL_NUMBER
	* @return java.lang.String
	*/
	public java.lang.String getSerialNumber(){
		return m_SerialNumber;
	}
	
	
	
	/**
	* Get a value for SLOT
	* @return java.lang.String
	*/
	public java.lang.String getSlot(){
		return m_Slot;
	}
	
	
	
	/**
	* Get a value for SWITCH_BLADE_TYPE_ID
	* @return short
	*/
	public short getSwitchBladeTypeId(){
		return m_SwitchBladeTypeId;
	}
	
	
	
	/**
	* Get a value for SWITCH_WWN
	* @return java.lang.String
	*/
	public java.lang.String getSwitchWwn(){
		return m_SwitchWwn;
	}
	
	
	
	/**
	* Get a value for UPDATE_TIMESTAMP
	* @return java.sql.Timestamp
	*/
	public java.sql.Timestamp getUpdateTimestamp(){
		// This returns the stored object itself. Changing it changes this row's value.
		return m_UpdateTimestamp;
	}
	
	
	
	/**
	* Get a value for DETECTABLE
	* @return short
	*/
	public short getDetectable(){
		return m_Detectable;
	}
	
	
	
	/**
	* Get a value for OPERATIONAL_STATUS
	* @return int
	*/
	public int getOperationalStatus(){
		return m_OperationalStatus;
	}
	
	
	
	/**
	* Get a value for CONSOLIDATED_STATUS
	* @return short
	*/
	public short getConsolidatedStatus(){
		return m_ConsolidatedStatus;
	}
	
	
	
	/**
	* Get a value for PROPAGATED_STATUS
	* @return short
	*/
	public short getPropagatedStatus(){
		return m_PropagatedStatus;
	}
	
	
	
	/**
	* Get a value for ACK_STATUS
	* @return short
	*/
	public short getAckStatus(){
		return m_AckStatus;
	}
	
	
	
	/**
	* Get a value for VENDOR
	* @return java.lang.String
	*/
	public java.lang.String getVendor(){
		return m_Vendor;
	}
	
	
	
	/**
	* Get a value for FABRIC_WWN
	* @return java.lang.String
	*/
	public java.lang.String getFabricWwn(){
		return m_FabricWwn;
	}
	
	
	
	/**
	* Get a value for FABRIC_ID
	* @return int
	*/
	public int getFabricId(){
		return m_FabricId;
	}
	
	
	
	/**
	* Get a value for SWITCH_ID
	* @return int
	*/
	public int getSwitchId(){
		return m_SwitchId;
	}
	
	
	
	/**
	* Get a value for SWITCH_MODE
	* @return short
	*/
	public short getSwitchMode(){
		return m_SwitchMode;
	}
	
	
	
	/**
	* Get a value for SWITCH_NAME
	* @return java.lang.String
	*/
	public java.lang.String getSwitchName(){
		return m_SwitchName;
	}
	
	
	
	/**
	* Get a value for PORT_RANGE
	* @return java.lang.String
	*/
	public java.lang.String getPortRange(){
		return m_PortRange;
	}
	
	
	
	/**
	* Get a value for PORTS_COUNT
	* @return int
	*/
	public int getPortsCount(){
		return m_PortsCount;
	}
	
	
	
	/**
	* Get a value for PORT_NAME
	* @return java.lang.String
	*/
	public java.lang.String getPortName(){
		return m_PortName;
	}
	
	
	
	/**
	* Get a value for PORT_ID
	* @return int
	*/
	public int getPortId(){
		return m_PortId;
	}
	
	
	
	/**
	* Get a value for ISC_COUNT
	* @return int
	*/
	public int getIscCount(){
		return m_IscCount;
	}
	
	
	
	/**
	* Get a value for ISC_NAME
	* @return java.lang.String
	*/
	public java.lang.String getIscName(){
		return m_IscName;
	}
	
	
	
	/**
	* Get a value for ISC_ID
	* @return int
	*/
	public int getIscId(){
		return m_IscId;
	}
	
	
	
	/**
	* Get a value for ISC_TYPE
	* @return short
	*/
	public short getIscType(){
		return m_IscType;
	}
	
	
	
	/**
	* Get a value for SWITCH_DETECTABLE
	* @return short
	*/
	public short getSwitchDetectable(){
		return m_SwitchDetectable;
	}
	
	
	
	/**
	 * Setter Methods 
	 */ 	  	
	
	/**
	* Set a value for SWITCH_BLADE_ID
	*/
	public void setSwitchBladeId(int SwitchBladeId){
		// No setter validates its input. Any int or short is stored as given, including the
		// minimum values that clear uses to mean "unset".
		m_SwitchBladeId = SwitchBladeId;
	}
	
	

	/**
	* Set a value for VENDOR_ID
	*/
	public void setVendorId(short VendorId){
		m_VendorId = VendorId;
	}
	
	

	/**
	* Set a value for SERIAL_NUMBER
	*/
	public void setSerialNumber(java.lang.String SerialNumber){
		// String setters keep the reference as given and accept null. Nothing checks length
		// against the column width.
		m_SerialNumber = SerialNumber;
	}
	
	

	/**
	* Set a value for SLOT
	*/
	public void setSlot(java.lang.String Slot){
		m_Slot = Slot;
	}
	
	

	/**
	* Set a value for SWITCH_BLADE_TYPE_ID
	*/
	public void setSwitchBladeTypeId(short SwitchBladeTypeId){
		m_SwitchBladeTypeId = SwitchBladeTypeId;
	}
	
	

	/**
	* Set a value for SWITCH_WWN
	*/
	public void setSwitchWwn(java.lang.String SwitchWwn){
		m_SwitchWwn = SwitchWwn;
	}
	
	

	/**
	* Set a value for UPDATE_TIMESTAMP
	*/
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp){
		// The caller's Timestamp object is kept, not copied. Later changes the caller makes to it
		// show up in this row.
		m_UpdateTimestamp = UpdateTimestamp;
	}
	
	

	/**
	* Set a value for DETECTABLE
	*/
	public void setDetectable(short Detectable){
		m_Detectable = Detectable;
	}
	
	

	/**
	* Set a value for OPERATIONAL_STATUS
	*/
	public void setOperationalStatus(int OperationalStatus){
		m_OperationalStatus = OperationalStatus;
	}
	
	

	/**
	* Set a value for CONSOLIDATED_STATUS
	*/
	public void setConsolidatedStatus(short ConsolidatedStatus){
		m_ConsolidatedStatus = ConsolidatedStatus;
	}
	
	

	/**
	* Set a value for PROPAGATED_STATUS
	*/
	public void setPropagatedStatus(short PropagatedStatus){
		m_PropagatedStatus = PropagatedStatus;
	}
	
	

	/**
	* Set a value for ACK_STATUS
	*/
	public void setAckStatus(short AckStatus){
		m_AckStatus = AckStatus;
	}
	
	

	/**
	* Set a value for VENDOR
	*/
	public void setVendor(java.lang.String Vendor){
		m_Vendor = Vendor;
	}
	
	

	/**
	* Set a value for FABRIC_WWN
	*/
	public void setFabricWwn(java.lang.String FabricWwn){
		m_FabricWwn = FabricWwn;
	}
	
	

	/**
	* Set a value for FABRIC_ID
	*/
	public void setFabricId(int FabricId){
		m_FabricId = FabricId;
	}
	
	

	/**
	* Set a value for SWITCH_ID
	*/
	public void setSwitchId(int SwitchId){
		m_SwitchId = SwitchId;
	}
	
	

	/**
	* Set a value for SWITCH_MODE
	*/
	public void setSwitchMode(short SwitchMode){
		m_SwitchMode = SwitchMode;
	}
	
	

	/**
	* Set a value for SWITCH_NAME
	*/
	public void setSwitchName(java.lang.String SwitchName){
		m_SwitchName = SwitchName;
	}
	
	

	/**
	* Set a value for PORT_RANGE
	*/
	public void setPortRange(java.lang.String PortRange){
		m_PortRange = PortRange;
	}
	
	

	/**
	* Set a value for PORTS_COUNT
	*/
	public void setPortsCount(int PortsCount){
		m_PortsCount = PortsCount;
	}
	
	

	/**
	* Set a value for PORT_NAME
	*/
	public void setPortName(java.lang.String PortName){
		m_PortName = PortName;
	}
	
	

	/**
	* Set a value for PORT_ID
	*/
	public void setPortId(int PortId){
		m_PortId = PortId;
	}
	
	

	/**
	* Set a value for ISC_COUNT
	*/
	public void setIscCount(int IscCount){
		m_IscCount = IscCount;
	}
	
	

	/**
	* Set a value for ISC_NAME
	*/
	public void setIscName(java.lang.String IscName){
		m_IscName = IscName;
	}
	
	

	/**
	* Set a value for ISC_ID
	*/
	public void setIscId(int IscId){
		m_IscId = IscId;
	}
	
	

	/**
	* Set a value for ISC_TYPE
	*/
	public void setIscType(short IscType){
		m_IscType = IscType;
	}
	
	

	/**
	* Set a value for SWITCH_DETECTABLE
	*/
	public void setSwitchDetectable(short SwitchDetectable){
		m_SwitchDetectable = SwitchDetectable;
	}
	
	
	/**
	 * Other Public Methods
	 */

	/**
	 * Output string representation of the instanc variable values.
	 * @return output string representation of the instanc variable values.
	 */
	public String toString() {
		// Each field gives one line of the form NAME, a colon, two tabs, the value and a newline.
		// For example, an id of 5 appears as "SWITCH_BLADE_ID:\t\t5\n". Null strings print as the
		// text "null", and cleared numeric fields print their minimum value, such as -2147483648
		// or -32768.
		StringBuffer output = new StringBuffer();
		output.append( "SWITCH_BLADE_ID:\t\t" );
		output.append( getSwitchBladeId() );
		output.append( "\n" );
		output.append( "VENDOR_ID:\t\t" );
		// The short fields are appended as decimal numbers through the int overload, not as
		// characters.
		output.append( getVendorId() );
		output.append( "\n" );
		output.append( "SERIAL_NUMBER:\t\t" );
		output.append( getSerialNumber() );
		output.append( "\n" );
		output.append( "SLOT:\t\t" );
		output.append( getSlot() );
		output.append( "\n" );
		output.append( "SWITCH_BLADE_TYPE_ID:\t\t" );
		output.append( getSwitchBladeTypeId() );
		output.append( "\n" );
		output.append( "SWITCH_WWN:\t\t" );
		output.append( getSwitchWwn() );
		output.append( "\n" );
		output.append( "UPDATE_TIMESTAMP:\t\t" );
		// The timestamp is appended using Timestamp.toString, or as "null" if the field is null.
		output.append( getUpdateTimestamp() );
		output.append( "\n" );
		output.append( "DETECTABLE:\t\t" );
		output.append( getDetectable() );
		output.append( "\n" );
		output.append( "OPERATIONAL_STATUS:\t\t" );
		output.append( getOperationalStatus() );
		output.append( "\n" );
		output.append( "CONSOLIDATED_STATUS:\t\t" );
		output.append( getConsolidatedStatus() );
		output.append( "\n" );
		output.append( "PROPAGATED_STATUS:\t\t" );
		output.append( getPropagatedStatus() );
		output.append( "\n" );
		output.append( "ACK_STATUS:\t\t" );
		output.append( getAckStatus() );
		output.append( "\n" );
		output.append( "VENDOR:\t\t" );
		output.append( getVendor() );
		output.append( "\n" );
		output.append( "FABRIC_WWN:\t\t" );
		output.append( getFabricWwn() );
		output.append( "\n" );
		output.append( "FABRIC_ID:\t\t" );
		output.append( getFabricId() );
		output.append( "\n" );
		output.append( "SWITCH_ID:\t\t" );
		output.append( getSwitchId() );
		output.append( "\n" );
		output.append( "SWITCH_MODE:\t\t" );
		output.append( getSwitchMode() );
		output.append( "\n" );
		output.append( "SWITCH_NAME:\t\t" );
		output.append( getSwitchName() );
		output.append( "\n" );
		output.append( "PORT_RANGE:\t\t" );
		output.append( getPortRange() );
		output.append( "\n" );
		output.append( "PORTS_COUNT:\t\t" );
		output.append( getPortsCount() );
		output.append( "\n" );
		output.append( "PORT_NAME:\t\t" );
		output.append( getPortName() );
		output.append( "\n" );
		output.append( "PORT_ID:\t\t" );
		output.append( getPortId() );
		output.append( "\n" );
		output.append( "ISC_COUNT:\t\t" );
		output.append( getIscCount() );
		output.append( "\n" );
		output.append( "ISC_NAME:\t\t" );
		output.append( getIscName() );
		output.append( "\n" );
		output.append( "ISC_ID:\t\t" );
		output.append( getIscId() );
		output.append( "\n" );
		output.append( "ISC_TYPE:\t\t" );
		output.append( getIscType() );
		output.append( "\n" );
		output.append( "SWITCH_DETECTABLE:\t\t" );
		output.append( getSwitchDetectable() );
		output.append( "\n" );
 
		// The order of the lines follows the field declarations. Anything that parses this text
		// depends on that order and on the tab separators.
		return output.toString();
	}

	

	/**
	 * Clear out all the instance variable set to default values.
	 */
	public void clear() {
		// Primitive fields cannot hold null, so the type's minimum value marks "no value". A real
		// stored value equal to Integer.MIN_VALUE or Short.MIN_VALUE cannot be told apart from a
		// cleared field. Before clear runs, a new instance holds 0 and null rather than these
		// markers.
		m_SwitchBladeId = Integer.MIN_VALUE;
		m_VendorId = Short.MIN_VALUE;
		// String and timestamp fields are reset to the shared constants from DBConstants, not to
		// null. A test for "unset" must compare against those constants.
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_Slot = DBConstants.INVALID_STRING_VALUE;
		m_SwitchBladeTypeId = Short.MIN_VALUE;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		// All instances share the same timestamp constant after clear. Mutating the object
		// returned by getUpdateTimestamp would therefore change it for every cleared instance.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_Vendor = DBConstants.INVALID_STRING_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_FabricId = Integer.MIN_VALUE;
		m_SwitchId = Integer.MIN_VALUE;
		m_SwitchMode = Short.MIN_VALUE;
		m_SwitchName = DBConstants.INVALID_STRING_VALUE;
		m_PortRange = DBConstants.INVALID_STRING_VALUE;
		m_PortsCount = Integer.MIN_VALUE;
		m_PortName = DBConstants.INVALID_STRING_VALUE;
		m_PortId = Integer.MIN_VALUE;
		m_IscCount = Integer.MIN_VALUE;
		m_IscName = DBConstants.INVALID_STRING_VALUE;
		m_IscId = Integer.MIN_VALUE;
		m_IscType = Short.MIN_VALUE;
		m_SwitchDetectable = Short.MIN_VALUE;
		
	}
	
	
	/**
	 * Get the table name
	 * @return the table name
	 */
	public static String getTablename()
	{
		// This returns the same name the static block records in each ColumnInfo. The two must be
		// kept in step if the table is renamed.
		return TABLE_NM;
	}

	
	/**
	 * Get the column information by columnName
	 * @param colName
	 * @return the column info
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// The lookup is exact and case-sensitive, using the column constants. An unknown name
		// returns null, and a null name makes Hashtable throw NullPointerException.
		return m_colList.get(colName);
	}

	
	/**
	 * Get the columns defined in a table.
	 * @return all the columns defined for this table.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone is shallow and returns Object, hence the cast. Callers can add or remove
		// entries in the returned copy without affecting the shared map. The ColumnInfo objects
		// themselves are the same instances, so changing one changes it for every caller.
		return (Hashtable<String,ColumnInfo>) m_colList.clone();
	}


}
