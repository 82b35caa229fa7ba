package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/** 
 * This is an abstract class that provides the get and set methods
 * for the fields in the database table T_RES_VOLGROUP 
 */
public abstract class TResVolgroupTable extends DBTable
{

	// the table name	 
	protected static final String TABLE_NM = "T_RES_VOLGROUP";	

	// this holds the column information 
	private static Hashtable m_colList = null;

	// member variables 
	protected int m_VolgroupId;  
	protected String m_Name;  
	protected int m_ComputerId;  
	protected double m_Freespace;  
	protected double m_Capacity;  
	protected short m_VolgroupType;  
	protected String m_Lss;  
	protected short m_Config;  
	protected int m_Nbrvolumes;  
	protected String m_DiskGroup;  
	protected short m_Status;  
	protected short m_Format;  
	protected double m_SurfLunCap;  
	protected double m_UnsurfLunCap;  
	protected int m_Nbrdisks;  
	protected Timestamp m_DiscoveredTime;  
	protected Timestamp m_LastProbeTime;  
	protected String m_RankId;  
	protected String m_RaidId;  
	protected short m_Detectable;  
	protected Timestamp m_UpdateTimestamp;  
	protected short m_PropagatedStatus;  
	protected short m_AckStatus;  

	/** column names **/
	public static final String VOLGROUP_ID = "VOLGROUP_ID";  
	public static final String NAME = "NAME";  
	public static final String COMPUTER_ID = "COMPUTER_ID";  
	public static final String FREESPACE = "FREESPACE";  
	public static final String CAPACITY = "CAPACITY";  
	public static final String VOLGROUP_TYPE = "VOLGROUP_TYPE";  
	public static final String LSS = "LSS";  
	public static final String CONFIG = "CONFIG";  
	public static final String NBRVOLUMES = "NBRVOLUMES";  
	public static final String DISK_GROUP = "DISK_GROUP";  
	public static final String STATUS = "STATUS";  
	public static final String FORMAT = "FORMAT";  
	public static final String SURF_LUN_CAP = "SURF_LUN_CAP";  
	public static final String UNSURF_LUN_CAP = "UNSURF_LUN_CAP";  
	public static final String NBRDISKS = "NBRDISKS";  
	public static final String DISCOVERED_TIME = "DISCOVERED_TIME";  
	public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";  
	public static final String RANK_ID = "RANK_ID";  
	public static final String RAID_ID = "RAID_ID";  
	public static final String DETECTABLE = "DETECTABLE";  
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";  
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";  
	public static final String ACK_STATUS = "ACK_STATUS";  

	/**  
	 * Static initializer.  Create an entry for each column in the table describing name,
	 * type, etc about the column.
	 */
	static {
		// The column map is built once, when the class loads. Each key is the same column-name
		// constant that is stored as the entry's name, so getColumnInfo finds a column by its
		// exact, case-sensitive name. A column left out of this block has no entry, and looking it
		// up returns null.
		m_colList = new Hashtable();
		// One variable is reused for every column. Each put stores a newly created ColumnInfo, so
		// no two map entries share an object.
		ColumnInfo colInfo = null;

		// VOLGROUP_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLGROUP_ID);
		// Each JDBC type here must match the Java type of its field: INTEGER goes with int,
		// DECIMAL with double, SMALLINT with short, TIMESTAMP with Timestamp, and CHAR or VARCHAR
		// with String. Changing one side without the other breaks that pairing.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VOLGROUP_ID, colInfo);

		// NAME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);

		// COMPUTER_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);

		// FREESPACE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FREESPACE);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(FREESPACE, colInfo);

		// CAPACITY
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPACITY);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(CAPACITY, colInfo);

		// VOLGROUP_TYPE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLGROUP_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VOLGROUP_TYPE, colInfo);

		// LSS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LSS);
		// LSS is the only column in this table declared as CHAR rather than VARCHAR, though its
		// field is a String like the others.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(LSS, colInfo);

		// CONFIG
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONFIG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONFIG, colInfo);

		// NBRVOLUMES
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NBRVOLUMES);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NBRVOLUMES, colInfo);

		// DISK_GROUP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_GROUP);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISK_GROUP, colInfo);

		// STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(STATUS, colInfo);

		// FORMAT
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FORMAT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(FORMAT, colInfo);

		// SURF_LUN_CAP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SURF_LUN_CAP);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(SURF_LUN_CAP, colInfo);

		// UNSURF_LUN_CAP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNSURF_LUN_CAP);
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(UNSURF_LUN_CAP, colInfo);

		// NBRDISKS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NBRDISKS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NBRDISKS, colInfo);

		// DISCOVERED_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(DISCOVERED_TIME, colInfo);

		// LAST_PROBE_TIME
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_PROBE_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_PROBE_TIME, colInfo);

		// RANK_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RANK_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(RANK_ID, colInfo);

		// RAID_ID
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RAID_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(RAID_ID, colInfo);

		// DETECTABLE
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		// UPDATE_TIMESTAMP
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		// PROPAGATED_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		// ACK_STATUS
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
	}

	/** 
	 * get method for variable VolgroupId 
	 */
	public int getVolgroupId() {
		// The getters return the stored value as it is. After clear() they return the sentinel
		// values set there, not zero or null.
		return m_VolgroupId;
	}

	/** 
	 * get method for variable Name 
	 */
	public String getName() {
		return m_Name;
	}

	/** 
	 * get method for variable ComputerId 
	 */
	public int getComputerId() {
		return m_ComputerId;
	}

	/** 
	 * get method for variable Freespace 
	 */
	public double getFreespace() {
		return m_Freespace;
	}

	/** 
	 * get method for variable Capacity 
	 */
	public double getCapacity() {
		return m_Capacity;
	}

	/** 
	 * get method for variable VolgroupType 
	 */
	public short getVolgroupType() {
		return m_VolgroupType;
	}

	/** 
	 * get method for variable Lss 
	 */
	public String getLss() {
		return m_Lss;
	}

	/** 
	 * get method for variable Config 
	 */
	public short getConfig() {
		return m_Config;
	}

	/** 
	 * get method for variable Nbrvolumes 
	 */
	public int getNbrvolumes() {
		return m_Nbrvolumes;
	}

	/** 
	 * get method for variable DiskGroup 
	 */
	public String getDiskGroup() {
		return m_DiskGroup;
	}

	/** 
	 * get method for variable Status 
	 */
	public short getStatus() {
		return m_Status;
	}

	/** 
	 * get method for variable Format 
	 */
	public short getFormat() {
		return m_Format;
	}

	/** 
	 * get method for variable SurfLunCap 
	 */
	public double getSurfLunCap() {
		return m_SurfLunCap;
	}

	/** 
	 * get method for variable UnsurfLunCap 
	 */
	public double getUnsurfLunCap() {
		return m_UnsurfLunCap;
	}

	/** 
	 * get method for variable Nbrdisks 
	 */
	public int getNbrdisks() {
		return m_Nbrdisks;
	}

	/** 
	 * get method for variable DiscoveredTime 
	 */
	public Timestamp getDiscoveredTime() {
		return m_DiscoveredTime;
	}

	/** 
	 * get method for variable LastProbeTime 
	 */
	public Timestamp getLastProbeTime() {
		return m_LastProbeTime;
	}

	/** 
	 * get method for variable RankId 
	 */
	public String getRankId() {
		return m_RankId;
	}

	/** 
	 * get method for variable RaidId 
	 */
	public String getRaidId() {
		return m_RaidId;
	}

	/** 
	 * get method for variable Detectable 
	 */
	public short getDetectable() {
		return m_Detectable;
	}

	/** 
	 * get method for variable UpdateTimestamp 
	 */
	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}

	/** 
	 * get method for variable PropagatedStatus 
	 */
	public short getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	/** 
	 * get method for variable AckStatus 
	 */
	public short getAckStatus() {
		return m_AckStatus;
	}

	/** 
	 * set method for variable VolgroupId 
	 */
	public void setVolgroupId(int VolgroupId ) {
		m_VolgroupId = VolgroupId;
	}

	/** 
	 * set method for variable Name 
	 */
	public void setName(String Name ) {
		m_Name = Name;
	}

	/** 
	 * set method for variable ComputerId 
	 */
	public void setComputerId(int ComputerId ) {
		m_ComputerId = ComputerId;
	}

	/** 
	 * set method for variable Freespace 
	 */
	public void setFreespace(double Freespace ) {
		m_Freespace = Freespace;
	}

	/** 
	 * set method for variable Capacity 
	 */
	public void setCapacity(double Capacity ) {
		m_Capacity = Capacity;
	}

	/** 
	 * set method for variable VolgroupType 
	 */
	public void setVolgroupType(short VolgroupType ) {
		m_VolgroupType = VolgroupType;
	}

	/** 
	 * set method for variable Lss 
	 */
	public void setLss(String Lss ) {
		m_Lss = Lss;
	}

	/** 
	 * set method for variable Config 
	 */
	public void setConfig(short Config ) {
		m_Config = Config;
	}

	/** 
	 * set method for variable Nbrvolumes 
	 */
	public void setNbrvolumes(int Nbrvolumes ) {
		m_Nbrvolumes = Nbrvolumes;
	}

	/** 
	 * set method for variable DiskGroup 
	 */
	public void setDiskGroup(String DiskGroup ) {
		m_DiskGroup = DiskGroup;
	}

	/** 
	 * set method for variable Status 
	 */
	public void setStatus(short Status ) {
		m_Status = Status;
	}

	/** 
	 * set method for variable Format 
	 */
	public void setFormat(short Format ) {
		m_Format = Format;
	}

	/** 
	 * set method for variable SurfLunCap 
	 */
	public void setSurfLunCap(double SurfLunCap ) {
		m_SurfLunCap = SurfLunCap;
	}

	/** 
	 * set method for variable UnsurfLunCap 
	 */
	public void setUnsurfLunCap(double UnsurfLunCap ) {
		m_UnsurfLunCap = UnsurfLunCap;
	}

	/** 
	 * set method for variable Nbrdisks 
	 */
	public void setNbrdisks(int Nbrdisks ) {
		m_Nbrdisks = Nbrdisks;
	}

	/** 
	 * set method for variable DiscoveredTime 
	 */
	public void setDiscoveredTime(Timestamp DiscoveredTime ) {
		m_DiscoveredTime = DiscoveredTime;
	}

	/** 
	 * set method for variable LastProbeTime 
	 */
	public void setLastProbeTime(Timestamp LastProbeTime ) {
		m_LastProbeTime = LastProbeTime;
	}

	/** 
	 * set method for variable RankId 
	 */
	public void setRankId(String RankId ) {
		m_RankId = RankId;
	}

	/** 
	 * set method for variable RaidId 
	 */
	public void setRaidId(String RaidId ) {
		m_RaidId = RaidId;
	}

	/** 
	 * set method for variable Detectable 
	 */
	public void setDetectable(short Detectable ) {
		m_Detectable = Detectable;
	}

	/** 
	 * set method for variable UpdateTimestamp 
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp ) {
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/** 
	 * set method for variable PropagatedStatus 
	 */
	public void setPropagatedStatus(short PropagatedStatus ) {
		m_PropagatedStatus = PropagatedStatus;
	}

	/** 
	 * set method for variable AckStatus 
	 */
	public void setAckStatus(short AckStatus ) {
		m_AckStatus = AckStatus;
	}

	/**
	 * Returns a string respresentation of this table
	 */
	@Override
	public String toString()
	{
		// Fields are written in the same order as the column constants, one "NAME:" plus two tabs
		// plus value per line. A null String or Timestamp is printed as the text "null". A cleared
		// int prints as -2147483648 and a cleared short as -32768.
		StringBuffer output = new StringBuffer();

		output.append(VOLGROUP_ID); 
		output.append(":\t\t");
		output.append(this.getVolgroupId()); 
		output.append("\n");

		output.append(NAME); 
		output.append(":\t\t");
		output.append(this.getName()); 
		output.append("\n");

		output.append(COMPUTER_ID); 
		output.append(":\t\t");
		output.append(this.getComputerId()); 
		output.append("\n");

		output.append(FREESPACE); 
		output.append(":\t\t");
		output.append(this.getFreespace()); 
		output.append("\n");

		output.append(CAPACITY); 
		output.append(":\t\t");
		output.append(this.getCapacity()); 
		output.append("\n");

		output.append(VOLGROUP_TYPE); 
		output.append(":\t\t");
		output.append(this.getVolgroupType()); 
		output.append("\n");

		output.append(LSS); 
		output.append(":\t\t");
		output.append(this.getLss()); 
		output.append("\n");

		output.append(CONFIG); 
		output.append(":\t\t");
		output.append(this.getConfig()); 
		output.append("\n");

		output.append(NBRVOLUMES); 
		output.append(":\t\t");
		output.append(this.getNbrvolumes()); 
		output.append("\n");

		output.append(DISK_GROUP); 
		output.append(":\t\t");
		output.append(this.getDiskGroup()); 
		output.append("\n");

		output.append(STATUS); 
		output.append(":\t\t");
		output.append(this.getStatus()); 
		output.append("\n");

		output.append(FORMAT); 
		output.append(":\t\t");
		output.append(this.getFormat()); 
		output.append("\n");

		output.append(SURF_LUN_CAP); 
		output.append(":\t\t");
		output.append(this.getSurfLunCap()); 
		output.append("\n");

		output.append(UNSURF_LUN_CAP); 
		output.append(":\t\t");
		output.append(this.getUnsurfLunCap()); 
		output.append("\n");

		output.append(NBRDISKS); 
		output.append(":\t\t");
		output.append(this.getNbrdisks()); 
		output.append("\n");

		output.append(DISCOVERED_TIME); 
		output.append(":\t\t");
		output.append(this.getDiscoveredTime()); 
		output.append("\n");

		output.append(LAST_PROBE_TIME); 
		output.append(":\t\t");
		output.append(this.getLastProbeTime()); 
		output.append("\n");

		output.append(RANK_ID); 
		output.append(":\t\t");
		output.append(this.getRankId()); 
		output.append("\n");

		output.append(RAID_ID); 
		output.append(":\t\t");
		output.append(this.getRaidId()); 
		output.append("\n");

		output.append(DETECTABLE); 
		output.append(":\t\t");
		output.append(this.getDetectable()); 
		output.append("\n");

		output.append(UPDATE_TIMESTAMP); 
		output.append(":\t\t");
		output.append(this.getUpdateTimestamp()); 
		output.append("\n");

		output.append(PROPAGATED_STATUS); 
		output.append(":\t\t");
		output.append(this.getPropagatedStatus()); 
		output.append("\n");

		output.append(ACK_STATUS); 
		output.append(":\t\t");
		output.append(this.getAckStatus()); 
		output.append("\n");

		return output.toString();
	}


	/** 
	 * This clears all attributes of this table
	 */
	public void clear()
	{
		// Every field is reset to a sentinel that marks it as not set. The numeric sentinels are
		// the MIN_VALUE constants: -2147483648 for int, -32768 for short. The String and Timestamp
		// fields take the invalid values from DBConstants. New fields need a matching line here,
		// or they keep their old value across a clear.
		m_VolgroupId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one. It is the sentinel all DECIMAL fields use here.
		m_Freespace = Double.MIN_VALUE;
		m_Capacity = Double.MIN_VALUE;
		m_VolgroupType = Short.MIN_VALUE;
		m_Lss = DBConstants.INVALID_STRING_VALUE;
		m_Config = Short.MIN_VALUE;
		m_Nbrvolumes = Integer.MIN_VALUE;
		m_DiskGroup = DBConstants.INVALID_STRING_VALUE;
		m_Status = Short.MIN_VALUE;
		m_Format = Short.MIN_VALUE;
		m_SurfLunCap = Double.MIN_VALUE;
		m_UnsurfLunCap = Double.MIN_VALUE;
		m_Nbrdisks = Integer.MIN_VALUE;
		m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_RankId = DBConstants.INVALID_STRING_VALUE;
		m_RaidId = DBConstants.INVALID_STRING_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;

	}

	/**
	 * Returns the name of the table described by this object.  This is
	 * not an instance method so it can be used without having to have
	 * a specific instance of this object to call it on.
	 */
	public static String getTablename()
	{
		// This method is static, so it gives the table name without an instance. A subclass that
		// declares its own TABLE_NM hides this field rather than overriding it.
		return TABLE_NM;	
	}

	/**
	 * Called to get information about a specific column in this table
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Hashtable.get throws NullPointerException for a null column name. It returns null for a
		// name that is not in the map.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a list of information about the columns for this table
	 */
	public static Hashtable getColumns()
	{
		// The clone is shallow. Callers may add or remove entries without changing the shared map,
		// but the ColumnInfo objects in the copy are the same instances this class holds.
		return (Hashtable) m_colList.clone();
	}
}
