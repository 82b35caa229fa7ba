/*
 * Holds one row of the T_SMAC_SERVICE_CLASS table as typed fields and keeps a static, class-wide
 * catalogue of that table's columns. The static initializer fills m_colList once, when the class
 * is initialized, with one ColumnInfo per column, keyed by the same names as the public String
 * constants. getColumnInfo and getColumns read that catalogue without needing an instance. Row
 * values move in and out only through plain getters and setters, toString renders them as a
 * name/value listing in column order, and clear() resets every field to a per-type marker value.
 * The class is abstract and extends DBTable, so rows are used through concrete subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TSmacServiceClassTable extends DBTable {
	protected static final String TABLE_NM = "T_SMAC_SERVICE_CLASS";
	/**
	 * Shared by every instance and keyed by column name. It is private and filled only by the
	 * static block below, so after class initialization it holds nineteen entries, one per column
	 * constant. It is a raw Hashtable, so values come back as Object and are cast to ColumnInfo on
	 * the way out.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * There is one row value per column, and each Java type lines up with the code given to that
	 * column in the static block: int fields get 4, String fields 12 or 1, short fields 5, and the
	 * double field 8.
	 */
	protected int m_ScId;
	protected String m_Name;
	protected String m_Description;
	protected String m_DescMsgKey;
	/**
	 * IS_DEFAULT is held as a String, not a boolean, and its column is registered with code 1
	 * rather than the 12 used by the other text columns.
	 */
	protected String m_IsDefault;
	protected short m_Type;
	protected int m_StorageTierRangeMin;
	protected int m_StorageTierRangeMax;
	protected double m_IoDensity;
	protected short m_RaidLevel;
	protected short m_ThinprovisioningStatus;
	protected short m_EncryptionStatus;
	protected short m_UseRedundantFabrics;
	protected short m_StorageIsolation;
	protected short m_CompressionStatus;
	protected int m_OverallocationLimit;
	protected int m_ApprovalRequired;
	protected short m_UseVirtualization;
	/**
	 * Backs the VDISKMIRROR column, but its accessors are named getUseVdiskMirroring and
	 * setUseVdiskMirroring, so a search by the column name alone will not find them.
	 */
	protected short m_VdiskMirror;
	/**
	 * Each constant's value equals its m_colList key, so callers can pass these straight to
	 * getColumnInfo, for example getColumnInfo(RAID_LEVEL).
	 */
	public static final String SC_ID = "SC_ID";
	public static final String NAME = "NAME";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String DESC_MSG_KEY = "DESC_MSG_KEY";
	public static final String IS_DEFAULT = "IS_DEFAULT";
	public static final String TYPE = "TYPE";
	public static final String STORAGE_TIER_RANGE_MIN = "STORAGE_TIER_RANGE_MIN";
	public static final String STORAGE_TIER_RANGE_MAX = "STORAGE_TIER_RANGE_MAX";
	public static final String IO_DENSITY = "IO_DENSITY";
	public static final String RAID_LEVEL = "RAID_LEVEL";
	public static final String THINPROVISIONING_STATUS = "THINPROVISIONING_STATUS";
	public static final String ENCRYPTION_STATUS = "ENCRYPTION_STATUS";
	public static final String USE_REDUNDANT_FABRICS = "USE_REDUNDANT_FABRICS";
	public static final String STORAGE_ISOLATION = "STORAGE_ISOLATION";
	public static final String COMPRESSION_STATUS = "COMPRESSION_STATUS";
	public static final String OVERALLOCATION_LIMIT = "OVERALLOCATION_LIMIT";
	public static final String APPROVAL_REQUIRED = "APPROVAL_REQUIRED";
	public static final String USE_VIRTUALIZATION = "USE_VIRTUALIZATION";
	public static final String VDISKMIRROR = "VDISKMIRROR";

	static {
		// Runs once, when the class is initialized. colInfo is reassigned to a fresh ColumnInfo
		// before each column, so no two entries share an object, and every entry repeats the table
		// name and uses the same string for its name and its key. Names here are written as
		// literals rather than through the constants above, so renaming a column means editing
		// both places.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("SC_ID");
		colInfo.setDataType(4);
		m_colList.put("SC_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("NAME");
		colInfo.setDataType(12);
		m_colList.put("NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("DESCRIPTION");
		colInfo.setDataType(12);
		m_colList.put("DESCRIPTION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("DESC_MSG_KEY");
		colInfo.setDataType(12);
		m_colList.put("DESC_MSG_KEY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("IS_DEFAULT");
		colInfo.setDataType(1);
		m_colList.put("IS_DEFAULT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("TYPE");
		colInfo.setDataType(5);
		m_colList.put("TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("STORAGE_TIER_RANGE_MIN");
		colInfo.setDataType(4);
		m_colList.put("STORAGE_TIER_RANGE_MIN", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("STORAGE_TIER_RANGE_MAX");
		colInfo.setDataType(4);
		m_colList.put("STORAGE_TIER_RANGE_MAX", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("IO_DENSITY");
		// IO_DENSITY is the only floating-point column in this table and the only one given code
		// 8, matching its double field.
		colInfo.setDataType(8);
		m_colList.put("IO_DENSITY", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("RAID_LEVEL");
		colInfo.setDataType(5);
		m_colList.put("RAID_LEVEL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("THINPROVISIONING_STATUS");
		colInfo.setDataType(5);
		m_colList.put("THINPROVISIONING_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("ENCRYPTION_STATUS");
		colInfo.setDataType(5);
		m_colList.put("ENCRYPTION_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("USE_REDUNDANT_FABRICS");
		colInfo.setDataType(5);
		m_colList.put("USE_REDUNDANT_FABRICS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("STORAGE_ISOLATION");
		colInfo.setDataType(5);
		m_colList.put("STORAGE_ISOLATION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("COMPRESSION_STATUS");
		colInfo.setDataType(5);
		m_colList.put("COMPRESSION_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("OVERALLOCATION_LIMIT");
		colInfo.setDataType(4);
		m_colList.put("OVERALLOCATION_LIMIT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("APPROVAL_REQUIRED");
		colInfo.setDataType(4);
		m_colList.put("APPROVAL_REQUIRED", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("USE_VIRTUALIZATION");
		colInfo.setDataType(5);
		m_colList.put("USE_VIRTUALIZATION", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SMAC_SERVICE_CLASS");
		colInfo.setName("VDISKMIRROR");
		colInfo.setDataType(5);
		m_colList.put("VDISKMIRROR", colInfo);
	}

	/**
	 * Getters return the field as it stands and never check for the clear() markers, so a cleared
	 * row reports, for example, Integer.MIN_VALUE from getScId().
	 */
	public int getScId() {
		return m_ScId;
	}

	public String getName() {
		return m_Name;
	}

	public String getDescription() {
		return m_Description;
	}

	public String getDescMsgKey() {
		return m_DescMsgKey;
	}

	public String getIsDefault() {
		return m_IsDefault;
	}

	public short getType() {
		return m_Type;
	}

	public int getStorageTierRangeMin() {
		return m_StorageTierRangeMin;
	}

	public int getStorageTierRangeMax() {
		return m_StorageTierRangeMax;
	}

	public double getIoDensity() {
		return m_IoDensity;
	}

	public short getRaidLevel() {
		return m_RaidLevel;
	}

	public short getThinprovisioningStatus() {
		return m_ThinprovisioningStatus;
	}

	public short getEncryptionStatus() {
		return m_EncryptionStatus;
	}

	public short getUseRedundantFabrics() {
		return m_UseRedundantFabrics;
	}

	public short getStorageIsolation() {
		return m_StorageIsolation;
	}

	public short getCompressionStatus() {
		return m_CompressionStatus;
	}

	public int getOverallocationLimit() {
		return m_OverallocationLimit;
	}

	public int getApprovalRequired() {
		return m_ApprovalRequired;
	}

	public short getUseVirtualization() {
		return m_UseVirtualization;
	}

	public short getUseVdiskMirroring() {
		return m_VdiskMirror;
	}

	/**
	 * Setters store the argument with no validation: null Strings are accepted, and a
	 * StorageTierRangeMin above StorageTierRangeMax is not rejected.
	 */
	public void setScId( int ScId ) {
		m_ScId = ScId;
	}

	public void setName( String Name ) {
		m_Name = Name;
	}

	public void setDescription( String Description ) {
		m_Description = Description;
	}

	public void setDescMsgKey( String DescMsgKey ) {
		m_DescMsgKey = DescMsgKey;
	}

	public void setIsDefault( String IsDefault ) {
		m_IsDefault = IsDefault;
	}

	public void setType( short Type ) {
		m_Type = Type;
	}

	public void setStorageTierRangeMin( int StorageTierRangeMin ) {
		m_StorageTierRangeMin = StorageTierRangeMin;
	}

	public void setStorageTierRangeMax( int StorageTierRangeMax ) {
		m_StorageTierRangeMax = StorageTierRangeMax;
	}

	public void setIoDensity( double IoDensity ) {
		m_IoDensity = IoDensity;
	}

	public void setRaidLevel( short RaidLevel ) {
		m_RaidLevel = RaidLevel;
	}

	public void setThinprovisioningStatus( short ThinprovisioningStatus ) {
		m_ThinprovisioningStatus = ThinprovisioningStatus;
	}

	public void setEncryptionStatus( short EncryptionStatus ) {
		m_EncryptionStatus = EncryptionStatus;
	}

	public void setUseRedundantFabrics( short UseRedundantFabrics ) {
		m_UseRedundantFabrics = UseRedundantFabrics;
	}

	public void setStorageIsolation( short StorageIsolation ) {
		m_StorageIsolation = StorageIsolation;
	}

	public void setCompressionStatus( short CompressionStatus ) {
		m_CompressionStatus = CompressionStatus;
	}

	public void setOverallocationLimit( int OverallocationLimit ) {
		m_OverallocationLimit = OverallocationLimit;
	}

	public void setApprovalRequired( int ApprovalRequired ) {
		m_ApprovalRequired = ApprovalRequired;
	}

	public void setUseVirtualization( short UseVirtualization ) {
		m_UseVirtualization = UseVirtualization;
	}

	public void setUseVdiskMirroring( short VdiskMirror ) {
		m_VdiskMirror = VdiskMirror;
	}

	/**
	 * Emits one line per column in declaration order, each made of the column name, a colon, two
	 * tabs, the value and a newline. For example, a row with SC_ID 7 starts with "SC_ID:\t\t7\n".
	 * A null String field appends the text null, and cleared numeric fields print their marker,
	 * such as -32768 for TYPE.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append( "SC_ID:\t\t" );
		output.append( getScId() );
		output.append( "\n" );
		output.append( "NAME:\t\t" );
		output.append( getName() );
		output.append( "\n" );
		output.append( "DESCRIPTION:\t\t" );
		output.append( getDescription() );
		output.append( "\n" );
		output.append( "DESC_MSG_KEY:\t\t" );
		output.append( getDescMsgKey() );
		output.append( "\n" );
		output.append( "IS_DEFAULT:\t\t" );
		output.append( getIsDefault() );
		output.append( "\n" );
		output.append( "TYPE:\t\t" );
		output.append( getType() );
		output.append( "\n" );
		output.append( "STORAGE_TIER_RANGE_MIN:\t\t" );
		output.append( getStorageTierRangeMin() );
		output.append( "\n" );
		output.append( "STORAGE_TIER_RANGE_MAX:\t\t" );
		output.append( getStorageTierRangeMax() );
		output.append( "\n" );
		output.append( "IO_DENSITY:\t\t" );
		output.append( getIoDensity() );
		output.append( "\n" );
		output.append( "RAID_LEVEL:\t\t" );
		output.append( getRaidLevel() );
		output.append( "\n" );
		output.append( "THINPROVISIONING_STATUS:\t\t" );
		output.append( getThinprovisioningStatus() );
		output.append( "\n" );
		output.append( "ENCRYPTION_STATUS:\t\t" );
		output.append( getEncryptionStatus() );
		output.append( "\n" );
		output.append( "USE_REDUNDANT_FABRICS:\t\t" );
		output.append( getUseRedundantFabrics() );
		output.append( "\n" );
		output.append( "STORAGE_ISOLATION:\t\t" );
		output.append( getStorageIsolation() );
		output.append( "\n" );
		output.append( "COMPRESSION_STATUS:\t\t" );
		output.append( getCompressionStatus() );
		output.append( "\n" );
		output.append( "OVERALLOCATION_LIMIT:\t\t" );
		output.append( getOverallocationLimit() );
		output.append( "\n" );
		output.append( "APPROVAL_REQUIRED:\t\t" );
		output.append( getApprovalRequired() );
		output.append( "\n" );
		output.append( "USE_VIRTUALIZATION:\t\t" );
		output.append( getUseVirtualization() );
		output.append( "\n" );
		output.append( "VDISKMIRROR:\t\t" );
		output.append( getUseVdiskMirroring() );
		output.append( "\n" );
		return output.toString();
	}

	/**
	 * Marks every field as unset rather than zeroing it. int fields become Integer.MIN_VALUE,
	 * short fields -32768 (Short.MIN_VALUE), and String fields DBConstants.INVALID_STRING_VALUE,
	 * so a 0 still counts as real data after a clear.
	 */
	public void clear() {
		m_ScId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_DescMsgKey = DBConstants.INVALID_STRING_VALUE;
		m_IsDefault = DBConstants.INVALID_STRING_VALUE;
		m_Type = -32768;
		m_StorageTierRangeMin = Integer.MIN_VALUE;
		m_StorageTierRangeMax = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number.
		// A cleared IO_DENSITY therefore compares greater than 0.0 and can be told apart from real
		// values only by equality with this constant.
		m_IoDensity = Double.MIN_VALUE;
		m_RaidLevel = -32768;
		m_ThinprovisioningStatus = -32768;
		m_EncryptionStatus = -32768;
		m_UseRedundantFabrics = -32768;
		m_StorageIsolation = -32768;
		m_CompressionStatus = -32768;
		m_OverallocationLimit = Integer.MIN_VALUE;
		m_ApprovalRequired = Integer.MIN_VALUE;
		m_UseVirtualization = -32768;
		m_VdiskMirror = -32768;
	}

	/**
	 * Returns TABLE_NM, the same literal the static block stores in every ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks the name up in the shared catalogue with an exact, case-sensitive match. An unknown
	 * name returns null, and a null name throws NullPointerException because Hashtable rejects
	 * null keys. The ColumnInfo returned is the shared object itself, so changing it affects every
	 * later lookup.
	 */
	public static ColumnInfo getColumnInfo( String colName ) {
		return ( ColumnInfo ) m_colList.get( colName );
	}

	/**
	 * Returns a shallow clone. Callers may add or remove entries without touching m_colList, but
	 * the ColumnInfo values are the same objects as in the catalogue.
	 */
	public static Hashtable getColumns() {
		return ( Hashtable ) m_colList.clone();
	}

}
