/*
 * Holds one row of the T_STORAGE_VIRTUAL_MACHINE table as sixteen typed fields, and keeps a
 * matching static map of column metadata built once at class load. The uppercase name constants do
 * double duty: they are the keys into that map, and their text reappears as literal labels in
 * toString. Instances carry row values through plain getters and setters with no checks. clear
 * sets every field to a typed not-set marker, so a cleared row can be told apart from a
 * zero-filled new one. Static getColumnInfo and getColumns hand out copies, so callers cannot
 * alter the shared map. The class is abstract, so rows are held through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TStorageVirtualMachineTable extends DBTable{
	protected static final String TABLE_NM = "T_STORAGE_VIRTUAL_MACHINE";
	/**
	 * Class-wide and written only during static initialization. Each key equals the column name
	 * constant it describes, so a lookup must use that exact spelling and case.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	protected int m_Id;	
	protected String m_UpdateId;
	protected short m_ConsolidatedStatus;
	protected short m_PropagatedStatus;
	protected short m_AckStatus;
	protected String m_Name;
	/**
	 * STORAGE_SYSTEM_ID is an int that is kept next to a separate STORAGE_SYSTEM_NAME string. The
	 * two are set independently, and no code here keeps them consistent with each other.
	 */
	protected int m_StorageSystemId;
	protected String m_StorageSystemName;
	protected short m_OsType;
	protected short m_Type;
	protected short m_Subtype;
	/**
	 * A short gives this mask 16 bits. A caller narrowing an int keeps only the low 16, so (short)
	 * 65539 becomes 3.
	 */
	protected short m_AllowedProtocolsMask;
	protected String m_SnapshotPolicy;
	protected short m_VolumeType;
	protected String m_Ipspace;
	protected Timestamp m_UpdateTimestamp;
	public static final String ID =  "ID";
	public static final String UPDATE_ID =  "UPDATE_ID";
	public static final String CONSOLIDATED_STATUS =  "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS =  "PROPAGATED_STATUS";
	public static final String ACK_STATUS =  "ACK_STATUS";
	public static final String NAME =  "NAME";
	public static final String STORAGE_SYSTEM_ID =  "STORAGE_SYSTEM_ID";
	public static final String STORAGE_SYSTEM_NAME =  "STORAGE_SYSTEM_NAME";
	public static final String OS_TYPE =  "OS_TYPE";
	public static final String TYPE =  "TYPE";
	public static final String SUBTYPE =  "SUBTYPE";
	public static final String ALLOWED_PROTOCOLS_MASK =  "ALLOWED_PROTOCOLS_MASK";
	public static final String SNAPSHOT_POLICY =  "SNAPSHOT_POLICY";
	public static final String VOLUME_TYPE =  "VOLUME_TYPE";
	public static final String IPSPACE =  "IPSPACE";
	public static final String UPDATE_TIMESTAMP =  "UPDATE_TIMESTAMP";
	
	static {

		ColumnInfo colInfo = null;

		// A new ColumnInfo is created per column because the map holds references. Sharing one
		// object would make all sixteen keys report the settings of the last column registered.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(UPDATE_ID, colInfo);
		
		// The three status columns, like the type, subtype, mask and volume type columns, are
		// SMALLINT to match short fields, which leaves room for the -32768 marker used by clear.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		
		// Registered as INTEGER so its type agrees with the int field and with the
		// Integer.MIN_VALUE marker that clear uses for it.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(STORAGE_SYSTEM_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(STORAGE_SYSTEM_NAME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OS_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(OS_TYPE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(TYPE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBTYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SUBTYPE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ALLOWED_PROTOCOLS_MASK);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ALLOWED_PROTOCOLS_MASK, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_POLICY);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SNAPSHOT_POLICY, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VOLUME_TYPE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IPSPACE);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(IPSPACE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		// This is the sixteenth and last entry, which matches the sixteen fields, the sixteen
		// toString lines and the sixteen assignments in clear. A new column needs an entry in each
		// of these.
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}
	public int getId()
	{
		return m_Id;
	}

	public String getUpdateId()
	{
		return m_UpdateId;
	}

	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}

	public short getPropagatedStatus()
	{
		return m_PropagatedStatus;
	}

	public short getAckStatus()
	{
		return m_AckStatus;
	}

	public String getName()
	{
		return m_Name;
	}

	public int getStorageSystemId()
	{
		return m_StorageSystemId;
	}

	public String getStorageSystemName()
	{
		return m_StorageSystemName;
	}

	public short getOsType()
	{
		return m_OsType;
	}

	public short getType()
	{
		return m_Type;
	}

	public short getSubtype()
	{
		return m_Subtype;
	}

	public short getAllowedProtocolsMask()
	{
		return m_AllowedProtocolsMask;
	}

	public String getSnapshotPolicy()
	{
		return m_SnapshotPolicy;
	}

	public short getVolumeType()
	{
		return m_VolumeType;
	}

	public String getIpspace()
	{
		return m_Ipspace;
	}

	public void setId(int Id)
	{
		this.m_Id = Id;
	}

	public void setUpdateId(String UpdateId)
	{
		this.m_UpdateId = UpdateId;
	}

	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}

	public void setPropagatedStatus(short PropagatedStatus)
	{
		this.m_PropagatedStatus = PropagatedStatus;
	}

	public void setAckStatus(short AckStatus)
	{
		this.m_AckStatus = AckStatus;
	}

	public void setName(String Name)
	{
		this.m_Name = Name;
	}

	public void setStorageSystemId(int StorageSystemId)
	{
		this.m_StorageSystemId = StorageSystemId;
	}

	public void setStorageSystemName(String StorageSystemName)
	{
		this.m_StorageSystemName = StorageSystemName;
	}

	public void setOsType(short OsType)
	{
		this.m_OsType = OsType;
	}

	public void setType(short Type)
	{
		this.m_Type = Type;
	}

	public void setSubtype(short Subtype)
	{
		this.m_Subtype = Subtype;
	}

	/**
	 * No range or bit check is made, so any short, including negative values, is stored as given.
	 */
	public void setAllowedProtocolsMask(short AllowedProtocolsMask)
	{
		this.m_AllowedProtocolsMask = AllowedProtocolsMask;
	}

	public void setSnapshotPolicy(String SnapshotPolicy)
	{
		this.m_SnapshotPolicy = SnapshotPolicy;
	}

	public void setVolumeType(short VolumeType)
	{
		this.m_VolumeType = VolumeType;
	}

	public void setIpspace(String Ipspace)
	{
		this.m_Ipspace = Ipspace;
	}

	/**
	 * The UPDATE_TIMESTAMP accessors sit apart from the others but work the same way. toString
	 * still prints this column last, matching its place in the static block.
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * The labels are string literals rather than the name constants, so renaming a constant leaves
	 * this output unchanged. Every line is label, two tabs, value, newline, for example
	 * "NAME:\t\tvm1\n". Null strings and timestamps print as null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("ID:").append("\t\t");
		output.append(getId());
		output.append("\n");

		output.append("UPDATE_ID:").append("\t\t");
		output.append(getUpdateId());
		output.append("\n");

		output.append("CONSOLIDATED_STATUS:").append("\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");

		output.append("PROPAGATED_STATUS:").append("\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");

		output.append("ACK_STATUS:").append("\t\t");
		output.append(getAckStatus());
		output.append("\n");

		output.append("NAME:").append("\t\t");
		output.append(getName());
		output.append("\n");

		output.append("STORAGE_SYSTEM_ID:").append("\t\t");
		output.append(getStorageSystemId());
		output.append("\n");

		output.append("STORAGE_SYSTEM_NAME:").append("\t\t");
		output.append(getStorageSystemName());
		output.append("\n");

		output.append("OS_TYPE:").append("\t\t");
		output.append(getOsType());
		output.append("\n");

		output.append("TYPE:").append("\t\t");
		output.append(getType());
		output.append("\n");

		output.append("SUBTYPE:").append("\t\t");
		output.append(getSubtype());
		output.append("\n");

		output.append("ALLOWED_PROTOCOLS_MASK:").append("\t\t");
		output.append(getAllowedProtocolsMask());
		output.append("\n");

		output.append("SNAPSHOT_POLICY:").append("\t\t");
		output.append(getSnapshotPolicy());
		output.append("\n");

		output.append("VOLUME_TYPE:").append("\t\t");
		output.append(getVolumeType());
		output.append("\n");

		output.append("IPSPACE:").append("\t\t");
		output.append(getIpspace());
		output.append("\n");

		output.append("UPDATE_TIMESTAMP:").append("\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Clear all values and set them to invalid values.
	 */	
	public void clear() {
		// The int columns take Integer.MIN_VALUE and the short columns take -32768, each the
		// lowest value of its type. So after clear, toString shows "ID:\t\t-2147483648" and
		// "OS_TYPE:\t\t-32768". The string and timestamp columns take the DBConstants markers.
		this.m_Id = Integer.MIN_VALUE;
		this.m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		this.m_ConsolidatedStatus = -32768;
		this.m_PropagatedStatus = -32768;
		this.m_AckStatus = -32768;
		this.m_Name = DBConstants.INVALID_STRING_VALUE;
		this.m_StorageSystemId = Integer.MIN_VALUE;
		this.m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
		this.m_OsType = -32768;
		this.m_Type = -32768;
		this.m_Subtype = -32768;
		this.m_AllowedProtocolsMask = -32768;
		this.m_SnapshotPolicy = DBConstants.INVALID_STRING_VALUE;
		this.m_VolumeType = -32768;
		this.m_Ipspace = DBConstants.INVALID_STRING_VALUE;
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * @return The table name by which it appears in the database
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * 
	 * @param colName - the name of the column for which information is requested
	 * @return a copy of a ColumnInfo object populated with information
	 * about the column, or null if the column name is unknown.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Hashtable.get throws NullPointerException on a null name, so the null result is returned
		// only for an unrecognized non-null name.
		ColumnInfo columnInfo = m_colList.get(colName);
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

	/**
	 * 
	 * @return a shallow copy of the column list hashtable
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// The table is cloned without its values. Callers may add or remove keys freely, but they
		// share the same ColumnInfo objects, so getColumnInfo is the way to get an independent
		// copy of a single column's info.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
