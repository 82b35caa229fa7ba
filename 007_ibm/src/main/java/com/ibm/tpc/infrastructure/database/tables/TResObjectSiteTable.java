/*
 * Holds one row of the T_RES_OBJECT_SITE table as typed fields, alongside a class-wide catalogue
 * of column metadata that is built once when the class loads. The static block registers a
 * ColumnInfo for each column constant, recording the table name, the column name and a
 * java.sql.Types code. Callers look up one entry through getColumnInfo, or take a copy of the
 * whole catalogue through getColumns. Each column has a matching protected field with a plain
 * getter and setter, and toString and clear walk the same eighteen columns in the same order. The
 * class is abstract, so instances come only from subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Class to access table T_RES_OBJECT_SITE
 */
public abstract class TResObjectSiteTable extends DBTable 
{
	/**
	 * Serves both as the table name stored in every ColumnInfo and as the value getTablename
	 * returns, so the two always agree.
	 */
	protected static final String TABLE_NM = "T_RES_OBJECT_SITE";

	/**
	 * Shared by all instances and filled only in the static initializer. It is keyed by the column
	 * name constants below, so lookups must use exactly those uppercase strings. Callers receive
	 * only copies of it or single ColumnInfo values, never the map itself.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	 // Member variables.
	protected int  m_ObjectSiteId;
	/**
	 * Name and the update timestamp are the only object-typed columns. clear sets this field to
	 * DBConstants.INVALID_STRING_VALUE rather than null, while each numeric field gets the
	 * MIN_VALUE of its own type as a not-set marker.
	 */
	protected String  m_Name;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	/**
	 * Declared int to match the INTEGER type registered for OPERATIONAL_STATUS. The other status
	 * fields are short, matching their SMALLINT columns.
	 */
	protected int m_OperationalStatus;
	/**
	 * Both capacity fields are long because their columns are registered as BIGINT, and clear sets
	 * them to Long.MIN_VALUE.
	 */
	protected long m_AllocatedCapacity;
	protected long m_TotalCapacity;
	protected short m_VaultsCount;
	protected short m_Accessers;
	protected short m_MinAccessers;
	protected short m_Slicestors;
	protected short m_FailureTolerance;
	protected int m_SubsystemId;
	/**
	 * After clear this holds DBConstants.INVALID_TIMESTAMP_VALUE. A setter call may replace it
	 * with null, which toString then prints as the word null.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected int m_UniqueId;
	protected short m_FailureToleranceStatus;
	protected short m_AccessRiskStatus;

	// Column members names.
	public static final String OBJECT_SITE_ID = "OBJECT_SITE_ID";
	/**
	 * Each constant is both the key into the column map and the label that toString prints, so
	 * renaming one changes both.
	 */
	public static final String NAME = "NAME";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String ALLOCATED_CAPACITY = "ALLOCATED_CAPACITY";
	public static final String TOTAL_CAPACITY = "TOTAL_CAPACITY";
	public static final String VAULTS_COUNT = "VAULTS_COUNT";
	public static final String ACCESSERS = "ACCESSERS";
	public static final String MIN_ACCESSERS = "MIN_ACCESSERS";
	public static final String SLICESTORS = "SLICESTORS";
	public static final String FAILURE_TOLERANCE = "FAILURE_TOLERANCE";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String UNIQUE_ID = "UNIQUE_ID";
	public static final String FAILURE_TOLERANCE_STATUS = "FAILURE_TOLERANCE_STATUS";
	public static final String ACCESS_RISK_STATUS = "ACCESS_RISK_STATUS";

	// Initialization of column infos
	static {
		 // Initialize OBJECT_SITE_ID column
		ColumnInfo colInfo = new ColumnInfo();
		// Each block below builds a fresh ColumnInfo, so no two columns share a metadata object.
		// Reusing one instance would leave every map entry describing whichever column was set
		// last.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_SITE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// The key is the same constant passed to setName, so getColumnInfo(OBJECT_SITE_ID) returns
		// the entry whose name is OBJECT_SITE_ID.
		m_colList.put(OBJECT_SITE_ID,colInfo);
		
		// Initialize NAME column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME,colInfo);
		
		// Initialize CONSOLIDATED_STATUS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS,colInfo);
		
		// Initialize PROPAGATED_STATUS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS,colInfo);
		
		// Initialize ACK_STATUS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS,colInfo);
		
		// Initialize OPERATIONAL_STATUS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS,colInfo);
		
		// Initialize ALLOCATED_CAPACITY column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOCATED_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		// The SQL type code and the Java type of the matching field are kept in step: BIGINT with
		// long, SMALLINT with short, INTEGER with int, and VARCHAR with String.
		m_colList.put(ALLOCATED_CAPACITY,colInfo);
		
		// Initialize TOTAL_CAPACITY column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_CAPACITY);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(TOTAL_CAPACITY,colInfo);
		
		// Initialize VAULTS_COUNT column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VAULTS_COUNT);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VAULTS_COUNT,colInfo);
		
		// Initialize ACCESSERS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESSERS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACCESSERS,colInfo);
		
		// Initialize MIN_ACCESSERS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MIN_ACCESSERS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MIN_ACCESSERS,colInfo);
		
		// Initialize SLICESTORS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SLICESTORS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SLICESTORS,colInfo);
		
		// Initialize FAILURE_TOLERANCE column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FAILURE_TOLERANCE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(FAILURE_TOLERANCE,colInfo);
		
		// Initialize SUBSYSTEM_ID column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID,colInfo);
		
		// Initialize UPDATE_TIMESTAMP column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// TIMESTAMP is the only date-time column and is paired with the java.sql.Timestamp field.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP,colInfo);
		
		// Initialize UNIQUE_ID column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNIQUE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(UNIQUE_ID,colInfo);
		
		// Initialize FAILURE_TOLERANCE_STATUS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FAILURE_TOLERANCE_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(FAILURE_TOLERANCE_STATUS,colInfo);
		
		// Initialize ACCESS_RISK_STATUS column
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_RISK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// ACCESS_RISK_STATUS is the eighteenth and last entry, so the map holds eighteen columns
		// once initialization ends. A new column needs an entry here as well as a constant, a
		// field, a getter and setter, a toString block and a line in clear.
		m_colList.put(ACCESS_RISK_STATUS,colInfo);
		
		
	}

	// Getter methods
	public int  getObjectSiteId(){
		// Getters return each field exactly as stored, with no check for the markers clear writes.
		// A cleared row that was never filled therefore reports, for example, Integer.MIN_VALUE
		// from getObjectSiteId.
		return m_ObjectSiteId;
	}
	public String  getName(){
		return m_Name;
	}
	public short getConsolidatedStatus(){
		return m_ConsolidatedStatus;
	}
	public short getPropagatedStatus(){
		return m_PropagatedStatus;
	}
	public short getAckStatus(){
		return m_AckStatus;
	}
	public int getOperationalStatus(){
		return m_OperationalStatus;
	}
	public long getAllocatedCapacity(){
		return m_AllocatedCapacity;
	}
	public long getTotalCapacity(){
		return m_TotalCapacity;
	}
	public short getVaultsCount(){
		return m_VaultsCount;
	}
	public short getAccessers(){
		return m_Accessers;
	}
	public short getMinAccessers(){
		return m_MinAccessers;
	}
	public short getSlicestors(){
		return m_Slicestors;
	}
	public short getFailureTolerance(){
		return m_FailureTolerance;
	}
	public int getSubsystemId(){
		return m_SubsystemId;
	}
	public Timestamp getUpdateTimestamp(){
		return m_UpdateTimestamp;
	}
	public int getUniqueId(){
		return m_UniqueId;
	}
	public short getFailureToleranceStatus(){
		return m_FailureToleranceStatus;
	}
	public short getAccessRiskStatus(){
		return m_AccessRiskStatus;
	}


	// Setter methods
	public void  setObjectSiteId(int ObjectSiteId) {
		// Setters store the argument unchanged, with no range or null check. For example,
		// setVaultsCount accepts any short, including negative values.
		m_ObjectSiteId = ObjectSiteId;
	}
	public void  setName(String  Name) {
		m_Name = Name;
	}
	public void setConsolidatedStatus(short ConsolidatedStatus) {
		m_ConsolidatedStatus = ConsolidatedStatus;
	}	
	public void setPropagatedStatus(short PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}	
	public void setAckStatus(short AckStatus) {
		m_AckStatus = AckStatus;
	}	
	public void setOperationalStatus(int OperationalStatus) {
		m_OperationalStatus = OperationalStatus;
	}	
	public void setAllocatedCapacity(long AllocatedCapacity) {
		m_AllocatedCapacity = AllocatedCapacity;
	}	
	public void setTotalCapacity(long TotalCapacity) {
		m_TotalCapacity = TotalCapacity;
	}	
	public void setVaultsCount(short VaultsCount) {
		m_VaultsCount = VaultsCount;
	}	
	public void setAccessers(short Accessers) {
		m_Accessers = Accessers;
	}	
	public void setMinAccessers(short MinAccessers) {
		m_MinAccessers = MinAccessers;
	}	
	public void setSlicestors(short Slicestors) {
		m_Slicestors = Slicestors;
	}	
	public void setFailureTolerance(short FailureTolerance) {
		m_FailureTolerance = FailureTolerance;
	}	
	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}	
	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		m_UpdateTimestamp = UpdateTimestamp;
	}	
	public void setUniqueId(int UniqueId) {
		m_UniqueId = UniqueId;
	}	
	public void setFailureToleranceStatus(short FailureToleranceStatus) {
		m_FailureToleranceStatus = FailureToleranceStatus;
	}	
	public void setAccessRiskStatus(short AccessRiskStatus) {
		m_AccessRiskStatus = AccessRiskStatus;
	}	

	/**
	 * Returns string representation of this class
	 * 
	 * @return one "COLUMN:\t\tvalue" line per column
	 */
	@Override
	public String toString() {
		// A StringBuffer collects the text. Values come through the getters rather than the
		// fields, so a subclass that overrides a getter changes what is printed.
		StringBuffer output = new StringBuffer();
		 // Append OBJECT_SITE_ID value
		output.append(OBJECT_SITE_ID);
		output.append(":\t\t");
		output.append(getObjectSiteId());
		output.append("\n");
		 // Append NAME value
		output.append(NAME);
		output.append(":\t\t");
		// StringBuffer.append writes a null name as the four characters null, so a missing name
		// does not throw here.
		output.append(getName());
		output.append("\n");
		 // Append CONSOLIDATED_STATUS value
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		 // Append PROPAGATED_STATUS value
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		 // Append ACK_STATUS value
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		output.append("\n");
		 // Append OPERATIONAL_STATUS value
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		 // Append ALLOCATED_CAPACITY value
		output.append(ALLOCATED_CAPACITY);
		output.append(":\t\t");
		// Long values print in decimal, so after clear this line reads ALLOCATED_CAPACITY followed
		// by two tabs and -9223372036854775808.
		output.append(getAllocatedCapacity());
		output.append("\n");
		 // Append TOTAL_CAPACITY value
		output.append(TOTAL_CAPACITY);
		output.append(":\t\t");
		output.append(getTotalCapacity());
		output.append("\n");
		 // Append VAULTS_COUNT value
		output.append(VAULTS_COUNT);
		output.append(":\t\t");
		// A short prints as a plain number, so a cleared VAULTS_COUNT shows -32768.
		output.append(getVaultsCount());
		output.append("\n");
		 // Append ACCESSERS value
		output.append(ACCESSERS);
		output.append(":\t\t");
		output.append(getAccessers());
		output.append("\n");
		 // Append MIN_ACCESSERS value
		output.append(MIN_ACCESSERS);
		output.append(":\t\t");
		output.append(getMinAccessers());
		output.append("\n");
		 // Append SLICESTORS value
		output.append(SLICESTORS);
		output.append(":\t\t");
		output.append(getSlicestors());
		output.append("\n");
		 // Append FAILURE_TOLERANCE value
		output.append(FAILURE_TOLERANCE);
		output.append(":\t\t");
		output.append(getFailureTolerance());
		output.append("\n");
		 // Append SUBSYSTEM_ID value
		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		 // Append UPDATE_TIMESTAMP value
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		 // Append UNIQUE_ID value
		output.append(UNIQUE_ID);
		output.append(":\t\t");
		output.append(getUniqueId());
		output.append("\n");
		 // Append FAILURE_TOLERANCE_STATUS value
		output.append(FAILURE_TOLERANCE_STATUS);
		output.append(":\t\t");
		output.append(getFailureToleranceStatus());
		output.append("\n");
		 // Append ACCESS_RISK_STATUS value
		output.append(ACCESS_RISK_STATUS);
		output.append(":\t\t");
		output.append(getAccessRiskStatus());
		output.append("\n");
		// The text has one line per column, in the order the constants are declared, and ends with
		// a newline after the last column.
		return output.toString();
	}

	/**
	 * This method to set all the fields to their initial value
	 */
	public void clear() {
		// Initialise the ObjectSiteId field
		m_ObjectSiteId = Integer.MIN_VALUE;
		// Initialise the Name field
		m_Name = DBConstants.INVALID_STRING_VALUE;
		// Initialise the ConsolidatedStatus field
		m_ConsolidatedStatus = Short.MIN_VALUE;
		// Initialise the PropagatedStatus field
		m_PropagatedStatus = Short.MIN_VALUE;
		// Initialise the AckStatus field
		m_AckStatus = Short.MIN_VALUE;
		// Initialise the OperationalStatus field
		m_OperationalStatus = Integer.MIN_VALUE;
		// Initialise the AllocatedCapacity field
		m_AllocatedCapacity = Long.MIN_VALUE;
		// Initialise the TotalCapacity field
		m_TotalCapacity = Long.MIN_VALUE;
		// Initialise the VaultsCount field
		m_VaultsCount = Short.MIN_VALUE;
		// Initialise the Accessers field
		m_Accessers = Short.MIN_VALUE;
		// Initialise the MinAccessers field
		m_MinAccessers = Short.MIN_VALUE;
		// Initialise the Slicestors field
		m_Slicestors = Short.MIN_VALUE;
		// Initialise the FailureTolerance field
		m_FailureTolerance = Short.MIN_VALUE;
		// Initialise the SubsystemId field
		m_SubsystemId = Integer.MIN_VALUE;
		// Initialise the UpdateTimestamp field
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		// Initialise the UniqueId field
		m_UniqueId = Integer.MIN_VALUE;
		// Initialise the FailureToleranceStatus field
		m_FailureToleranceStatus = Short.MIN_VALUE;
		// Initialise the AccessRiskStatus field
		m_AccessRiskStatus = Short.MIN_VALUE;
	}

	/**
	 * Being static, this gives the table name without needing an instance of this abstract class.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null for any name that is not one of the eighteen constants, including a
		// lowercase spelling, because Hashtable matches keys exactly. A null name throws
		// NullPointerException, since Hashtable does not accept null keys.
		return m_colList.get(colName);
	}
	
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone copies only the map structure. Adding or removing entries in the
		// returned table leaves the shared map intact, but the ColumnInfo objects are the same
		// instances, so changing one through the copy also changes what getColumnInfo returns. The
		// cast is unchecked because clone is declared to return Object.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}	
}
