package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * TResObjectContainerSnapshotTable class represents the database table T_RES_OBJECT_CONTAINER_SNAPSHOT
 *
 */
public abstract class TResObjectContainerSnapshotTable extends DBTable {

	/**
	 * The name of the table that this class represents.
	 */
	static protected final String TABLE_NM = "T_RES_OBJECT_CONTAINER_SNAPSHOT";
 
	/**
	 * Holds information about each column in the database for this table.
	 */
	private static Hashtable <String, ColumnInfo> m_colList = new Hashtable <String, ColumnInfo>();
 	
    /**
     * Member data for the db column.
     */
    protected int m_SnapshotId;
    
    /**
     * Member data for the db column.
     */
    protected int m_SnapshotToId;
    
    /**
     * Member data for the db column.
     */
    protected int m_ObjectContainerId;
    
    /**
     * Member data for the db column.
     */
    protected int m_ObjectAccountId;
    
    /**
     * Member data for the db column.
     */
    protected int m_NasFilesetId;
    
    /**
     * Member data for the db column.
     */
    protected String m_ObjectAccountName;
    
    /**
     * Member data for the db column.
     */
    protected String m_NasFilesetName;
    
    /**
     * Member data for the db column.
     */
    protected int m_SubsystemId;
    
    /**
     * Member data for the db column.
     */
    protected String m_Name;
    
    /**
     * Member data for the db column.
     */
    protected String m_PolicyName;
    
    /**
     * Member data for the db column.
     */
    protected double m_NumObjects;
    
    /**
     * Member data for the db column.
     */
    protected double m_UsedBytes;
    
    /**
     * Member data for the db column.
     */
    protected double m_QuotaBytes;
    
    /**
     * Member data for the db column.
     */
    protected double m_QuotaObjects;
    
    /**
     * Member data for the db column.
     */
    protected double m_FilesetCapacity;
    
    /**
     * Member data for the db column.
     */
    protected double m_FilesetInodes;
    
    /**
     * Member data for the db column.
     */
    protected java.sql.Timestamp m_UpdateTimestamp;


    /**
     * Static field containing the name of the db column.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String OBJECT_CONTAINER_ID = "OBJECT_CONTAINER_ID";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String OBJECT_ACCOUNT_ID = "OBJECT_ACCOUNT_ID";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String NAS_FILESET_ID = "NAS_FILESET_ID";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String OBJECT_ACCOUNT_NAME = "OBJECT_ACCOUNT_NAME";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String NAS_FILESET_NAME = "NAS_FILESET_NAME";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String NAME = "NAME";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String POLICY_NAME = "POLICY_NAME";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String NUM_OBJECTS = "NUM_OBJECTS";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String USED_BYTES = "USED_BYTES";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String QUOTA_BYTES = "QUOTA_BYTES";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String QUOTA_OBJECTS = "QUOTA_OBJECTS";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String FILESET_CAPACITY = "FILESET_CAPACITY";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String FILESET_INODES = "FILESET_INODES";
    
    /**
     * Static field containing the name of the db column.
     */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    
    static {
		// Define the column set.
		ColumnInfo colInfo = new ColumnInfo();

		// Each column gets its own ColumnInfo, keyed in m_colList by the same constant that is
		// passed to setName, so a lookup by column name finds the matching descriptor. The static
		// block runs once per class load, and every subclass shares this single map.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		// A new ColumnInfo must be created before the next column is described. Reusing the
		// previous instance would overwrite its name and type, leaving several map entries
		// pointing at one object that describes only the last column.
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_CONTAINER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OBJECT_CONTAINER_ID, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_ACCOUNT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OBJECT_ACCOUNT_ID, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAS_FILESET_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NAS_FILESET_ID, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OBJECT_ACCOUNT_NAME);
		// String columns are tagged VARCHAR. The fields behind them may hold null, because the
		// setters do not check their input.
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(OBJECT_ACCOUNT_NAME, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAS_FILESET_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAS_FILESET_NAME, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(POLICY_NAME, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_OBJECTS);
		// DECIMAL columns are held in double fields. Whole numbers above 2^53 cannot all be
		// represented, so 9007199254740993 read into m_NumObjects becomes 9007199254740992.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(NUM_OBJECTS, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USED_BYTES);
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(USED_BYTES, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUOTA_BYTES);
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(QUOTA_BYTES, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUOTA_OBJECTS);
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(QUOTA_OBJECTS, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESET_CAPACITY);
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(FILESET_CAPACITY, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESET_INODES);
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(FILESET_INODES, colInfo);
		colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is the only TIMESTAMP column and is the last entry added. Hashtable
		// keeps no insertion order, so the order of these puts has no effect on iteration.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }

    /**
    * Gets the m_SnapshotId for the db column SNAPSHOT_ID.
    * 
    * @return int m_SnapshotId - the m_SnapshotId for the db column SNAPSHOT_ID.
    */
	public int getSnapshotId() {
		// Returns Integer.MIN_VALUE after clear() until a value is set.
		return m_SnapshotId;
	}    

    /**
    * Gets the m_SnapshotToId for the db column SNAPSHOT_TO_ID.
    * 
    * @return int m_SnapshotToId - the m_SnapshotToId for the db column SNAPSHOT_TO_ID.
    */
	public int getSnapshotToId() {
		return m_SnapshotToId;
	}    

    /**
    * Gets the m_ObjectContainerId for the db column OBJECT_CONTAINER_ID.
    * 
    * @return int m_ObjectContainerId - the m_ObjectContainerId for the db column OBJECT_CONTAINER_ID.
    */
	public int getObjectContainerId() {
		return m_ObjectContainerId;
	}    

    /**
    * Gets the m_ObjectAccountId for the db column OBJECT_ACCOUNT_ID.
    * 
    * @return int m_ObjectAccountId - the m_ObjectAccountId for the db column OBJECT_ACCOUNT_ID.
    */
	public int getObjectAccountId() {
		return m_ObjectAccountId;
	}    

    /**
    * Gets the m_NasFilesetId for the db column NAS_FILESET_ID.
    * 
    * @return int m_NasFilesetId - the m_NasFilesetId for the db column NAS_FILESET_ID.
    */
	public int getNasFilesetId() {
		return m_NasFilesetId;
	}    

    /**
    * Gets the m_ObjectAccountName for the db column OBJECT_ACCOUNT_NAME.
    * 
    * @return String m_ObjectAccountName - the m_ObjectAccountName for the db column OBJECT_ACCOUNT_NAME.
    */
	public String getObjectAccountName() {
		return m_ObjectAccountName;
	}    

    /**
    * Gets the m_NasFilesetName for the db column NAS_FILESET_NAME.
    * 
    * @return String m_NasFilesetName - the m_NasFilesetName for the db column NAS_FILESET_NAME.
    */
	public String getNasFilesetName() {
		return m_NasFilesetName;
	}    

    /**
    * Gets the m_SubsystemId for the db column SUBSYSTEM_ID.
    * 
    * @return int m_SubsystemId - the m_SubsystemId for the db column SUBSYSTEM_ID.
    */
	public int getSubsystemId() {
		return m_SubsystemId;
	}    

    /**
    * Gets the m_Name for the db column NAME.
    * 
    * @return String m_Name - the m_Name for the db column NAME.
    */
	public String getName() {
		return m_Name;
	}    

    /**
    * Gets the m_PolicyName for the db column POLICY_NAME.
    * 
    * @return String m_PolicyName - the m_PolicyName for the db column POLICY_NAME.
    */
	public String getPolicyName() {
		return m_PolicyName;
	}    

    /**
    * Gets the m_NumObjects for the db column NUM_OBJECTS.
    * 
    * @return double m_NumObjects - the m_NumObjects for the db column NUM_OBJECTS.
    */
	public double getNumObjects() {
		// Returns Double.MIN_VALUE after clear() until a value is set.
		return m_NumObjects;
	}    

    /**
    * Gets the m_UsedBytes for the db column USED_BYTES.
    * 
    * @return double m_UsedBytes - the m_UsedBytes for the db column USED_BYTES.
    */
	public double getUsedBytes() {
		return m_UsedBytes;
	}    

    /**
    * Gets the m_QuotaBytes for the db column QUOTA_BYTES.
    * 
    * @return double m_QuotaBytes - the m_QuotaBytes for the db column QUOTA_BYTES.
    */
	public double getQuotaBytes() {
		return m_QuotaBytes;
	}    

    /**
    * Gets the m_QuotaObjects for the db column QUOTA_OBJECTS.
    * 
    * @return double m_QuotaObjects - the m_QuotaObjects for the db column QUOTA_OBJECTS.
    */
	public double getQuotaObjects() {
		return m_QuotaObjects;
	}    

    /**
    * Gets the m_FilesetCapacity for the db column FILESET_CAPACITY.
    * 
    * @return double m_FilesetCapacity - the m_FilesetCapacity for the db column FILESET_CAPACITY.
    */
	public double getFilesetCapacity() {
		return m_FilesetCapacity;
	}    

    /**
    * Gets the m_FilesetInodes for the db column FILESET_INODES.
    * 
    * @return double m_FilesetInodes - the m_FilesetInodes for the db column FILESET_INODES.
    */
	public double getFilesetInodes() {
		return m_FilesetInodes;
	}    

    /**
    * Gets the m_UpdateTimestamp for the db column UPDATE_TIMESTAMP.
    * 
    * @return java.sql.Timestamp m_UpdateTimestamp - the m_UpdateTimestamp for the db column UPDATE_TIMESTAMP.
    */
	public java.sql.Timestamp getUpdateTimestamp() {
		// May return null if null was set, or DBConstants.INVALID_TIMESTAMP_VALUE after clear().
		return m_UpdateTimestamp;
	}    

    /**
     * Sets the field m_SnapshotId to the value passed in.
     * 
     * @param int SnapshotId - the value that m_SnapshotId is to be set too.
     */
	public void setSnapshotId(int SnapshotId) {
		// No range check is done here. Setting Integer.MIN_VALUE makes the field look cleared, so
		// a real id with that value cannot be told apart from an unset one.
		m_SnapshotId = SnapshotId;
	}

    /**
     * Sets the field m_SnapshotToId to the value passed in.
     * 
     * @param int SnapshotToId - the value that m_SnapshotToId is to be set too.
     */
	public void setSnapshotToId(int SnapshotToId) {
		m_SnapshotToId = SnapshotToId;
	}

    /**
     * Sets the field m_ObjectContainerId to the value passed in.
     * 
     * @param int ObjectContainerId - the value that m_ObjectContainerId is to be set too.
     */
	public void setObjectContainerId(int ObjectContainerId) {
		m_ObjectContainerId = ObjectContainerId;
	}

    /**
     * Sets the field m_ObjectAccountId to the value passed in.
     * 
     * @param int ObjectAccountId - the value that m_ObjectAccountId is to be set too.
     */
	public void setObjectAccountId(int ObjectAccountId) {
		m_ObjectAccountId = ObjectAccountId;
	}

    /**
     * Sets the field m_NasFilesetId to the value passed in.
     * 
     * @param int NasFilesetId - the value that m_NasFilesetId is to be set too.
     */
	public void setNasFilesetId(int NasFilesetId) {
		m_NasFilesetId = NasFilesetId;
	}

    /**
     * Sets the field m_ObjectAccountName to the value passed in.
     * 
     * @param String ObjectAccountName - the value that m_ObjectAccountName is to be set too.
     */
	public void setObjectAccountName(String ObjectAccountName) {
		// Null is stored as given. toString will then print the word "null" for this column.
		m_ObjectAccountName = ObjectAccountName;
	}

    /**
     * Sets the field m_NasFilesetName to the value passed in.
     * 
     * @param String NasFilesetName - the value that m_NasFilesetName is to be set too.
     */
	public void setNasFilesetName(String NasFilesetName) {
		m_NasFilesetName = NasFilesetName;
	}

    /**
     * Sets the field m_SubsystemId to the value passed in.
     * 
     * @param int SubsystemId - the value that m_SubsystemId is to be set too.
     */
	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
	}

    /**
     * Sets the field m_Name to the value passed in.
     * 
     * @param String Name - the value that m_Name is to be set too.
     */
	public void setName(String Name) {
		m_Name = Name;
	}

    /**
     * Sets the field m_PolicyName to the value passed in.
     * 
     * @param String PolicyName - the value that m_PolicyName is to be set too.
     */
	public void setPolicyName(String PolicyName) {
		m_PolicyName = PolicyName;
	}

    /**
     * Sets the field m_NumObjects to the value passed in.
     * 
     * @param double NumObjects - the value that m_NumObjects is to be set too.
     */
	public void setNumObjects(double NumObjects) {
		// No check is done here. A stored Double.MIN_VALUE reads the same as a cleared field.
		m_NumObjects = NumObjects;
	}

    /**
     * Sets the field m_UsedBytes to the value passed in.
     * 
     * @param double UsedBytes - the value that m_UsedBytes is to be set too.
     */
	public void setUsedBytes(double UsedBytes) {
		m_UsedBytes = UsedBytes;
	}

    /**
     * Sets the field m_QuotaBytes to the value passed in.
     * 
     * @param double QuotaBytes - the value that m_QuotaBytes is to be set too.
     */
	public void setQuotaBytes(double QuotaBytes) {
		m_QuotaBytes = QuotaBytes;
	}

    /**
     * Sets the field m_QuotaObjects to the value passed in.
     * 
     * @param double QuotaObjects - the value that m_QuotaObjects is to be set too.
     */
	public void setQuotaObjects(double QuotaObjects) {
		m_QuotaObjects = QuotaObjects;
	}

    /**
     * Sets the field m_FilesetCapacity to the value passed in.
     * 
     * @param double FilesetCapacity - the value that m_FilesetCapacity is to be set too.
     */
	public void setFilesetCapacity(double FilesetCapacity) {
		m_FilesetCapacity = FilesetCapacity;
	}

    /**
     * Sets the field m_FilesetInodes to the value passed in.
     * 
     * @param double FilesetInodes - the value that m_FilesetInodes is to be set too.
     */
	public void setFilesetInodes(double FilesetInodes) {
		m_FilesetInodes = FilesetInodes;
	}

    /**
     * Sets the field m_UpdateTimestamp to the value passed in.
     * 
     * @param java.sql.Timestamp UpdateTimestamp - the value that m_UpdateTimestamp is to be set too.
     */
	public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp) {
		// The reference is stored as given, so later changes to the caller's Timestamp object are
		// seen through this field.
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Creates a String from the fields in the table.
	 * 
	 * @return String - String version of the data stored in this table.
	 */
	public String toString() {
		// Each line holds a column name, two tabs, the value and a newline, in the same order as
		// the columns are declared. Values are written as they stand, so a cleared int prints
		// -2147483648 and a cleared double prints 4.9E-324.
		StringBuffer output = new StringBuffer();

		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append("OBJECT_CONTAINER_ID:\t\t");
		output.append(getObjectContainerId());
		output.append("\n");
		output.append("OBJECT_ACCOUNT_ID:\t\t");
		output.append(getObjectAccountId());
		output.append("\n");
		output.append("NAS_FILESET_ID:\t\t");
		output.append(getNasFilesetId());
		output.append("\n");
		output.append("OBJECT_ACCOUNT_NAME:\t\t");
		output.append(getObjectAccountName());
		output.append("\n");
		output.append("NAS_FILESET_NAME:\t\t");
		output.append(getNasFilesetName());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("POLICY_NAME:\t\t");
		output.append(getPolicyName());
		output.append("\n");
		output.append("NUM_OBJECTS:\t\t");
		// Doubles use Java's default formatting, so large counts appear in exponent form;
		// 12345678901.0 prints as 1.2345678901E10.
		output.append(getNumObjects());
		output.append("\n");
		output.append("USED_BYTES:\t\t");
		output.append(getUsedBytes());
		output.append("\n");
		output.append("QUOTA_BYTES:\t\t");
		output.append(getQuotaBytes());
		output.append("\n");
		output.append("QUOTA_OBJECTS:\t\t");
		output.append(getQuotaObjects());
		output.append("\n");
		output.append("FILESET_CAPACITY:\t\t");
		output.append(getFilesetCapacity());
		output.append("\n");
		output.append("FILESET_INODES:\t\t");
		output.append(getFilesetInodes());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		// For a cleared row the text still lists all seventeen columns, each showing its sentinel
		// value.
		return output.toString();
	}

	/**
	 * Clears out the member data and sets it to an invalid value. 
	 * The invalid values are as follows:
	 * int = Integer.MIN_VALUE;
	 * double = Double.MIN_VALUE;
	 * String = DBConstants.INVALID_STRING_VALUE
	 * Timestamp = DBConstants.INVALID_TIMESTAMP_VALUE
	 */
	public void clear() {
    	// Integer.MIN_VALUE (-2147483648) is the marker for an unset int column, and callers test
    	// for it by equality.
    	m_SnapshotId = Integer.MIN_VALUE;
    	m_SnapshotToId = Integer.MIN_VALUE;
    	m_ObjectContainerId = Integer.MIN_VALUE;
    	m_ObjectAccountId = Integer.MIN_VALUE;
    	m_NasFilesetId = Integer.MIN_VALUE;
    	// String columns use the shared DBConstants marker rather than null. Callers comparing
    	// against that constant will not match a field that was explicitly set to null.
    	m_ObjectAccountName = DBConstants.INVALID_STRING_VALUE;
    	m_NasFilesetName = DBConstants.INVALID_STRING_VALUE;
    	m_SubsystemId = Integer.MIN_VALUE;
    	m_Name = DBConstants.INVALID_STRING_VALUE;
    	m_PolicyName = DBConstants.INVALID_STRING_VALUE;
    	// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
    	// one. An unset double is therefore slightly above zero, and a check such as value < 0
    	// will not detect it; compare with == Double.MIN_VALUE instead.
    	m_NumObjects = Double.MIN_VALUE;
    	m_UsedBytes = Double.MIN_VALUE;
    	m_QuotaBytes = Double.MIN_VALUE;
    	m_QuotaObjects = Double.MIN_VALUE;
    	m_FilesetCapacity = Double.MIN_VALUE;
    	m_FilesetInodes = Double.MIN_VALUE;
    	// Clearing the timestamp uses the shared DBConstants marker, so every cleared row refers
    	// to the same constant object.
    	m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Gets the name of the table that this class represents.
	 * 
	 * @return String - the table name
	 */
	static public String getTablename() {
		// Static, so the table name is available without an instance, and the same name serves
		// every subclass.
		return TABLE_NM;
	}

	/**
	 * Gets the column information that describes the table columns.
	 * 
	 * @param String colName - is the name of the column.
	 * @return colInfo - ColumnInfo for the passed in column name.
	 */
	static public ColumnInfo getColumnInfo(String colName) {
		// Returns null when colName is not one of the seventeen column constants. The match is
		// exact and case-sensitive, so "snapshot_id" finds nothing.
		return m_colList.get(colName);
	}

	/**
	 * Gets the hashtable that holds the information about the
	 * columns for this table.
	 * 
	 * @return Hashtable - list of column information for this table.
	 */
	static public Hashtable <String, ColumnInfo> getColumns() {
		// Returns a shallow copy of the map. Callers may add or remove entries without touching
		// the shared column list, but the ColumnInfo objects inside it are the same instances, so
		// changing one through the copy changes it for every user.
		return (Hashtable <String, ColumnInfo>) m_colList.clone();
	}
}
