/*
 * Holds one row of T_RES_ZONE as plain fields and describes its ten columns for generic database
 * code. A static block builds a shared name-to-ColumnInfo map once at class load. getTablename,
 * getColumnInfo and getColumns read from that map without touching any instance. Instances are
 * loaded through the setters, reset by clear() to sentinel values, and printed by toString() one
 * column per line in declaration order. The column constants tie these together: the same string
 * is the map key, the stored name and the label in the printed output.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZoneTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_ZONE";
	
	/**
	 * Static and private, so every instance and subclass shares one map; it is written only during
	 * class initialisation.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	// Attributes
	protected int m_ZoneId;
	protected String m_FabricWwn;
	protected short m_ZoneType;
	/**
	 * Kept as a short to match the SMALLINT column registered for ACTIVE.
	 */
	protected short m_Active;
	protected String m_ZoneName;
	protected short m_ZoneSubtype;
	protected short m_VendorType;
	protected short m_VendorSubtype;
	protected String m_Description;
	protected String m_SwitchWwn;

	// JDBC Column names
	public static final String ZONE_ID = "ZONE_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String ZONE_TYPE = "ZONE_TYPE";
	public static final String ACTIVE = "ACTIVE";
	public static final String ZONE_NAME = "ZONE_NAME";
	public static final String ZONE_SUBTYPE = "ZONE_SUBTYPE";
	public static final String VENDOR_TYPE = "VENDOR_TYPE";
	public static final String VENDOR_SUBTYPE = "VENDOR_SUBTYPE";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String SWITCH_WWN = "SWITCH_WWN";
	
	// Lookup table
	static
	{
		// Each column gets a fresh ColumnInfo, so the entries share no state; reusing one object
		// would leave every key pointing at the last column's settings.
		ColumnInfo colInfo = null;
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_WWN);
		// FABRIC_WWN is registered as fixed-length CHAR, whereas SWITCH_WWN further down is
		// registered as VARCHAR.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(FABRIC_WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACTIVE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACTIVE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ZONE_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_SUBTYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE_SUBTYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VENDOR_TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_SUBTYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(VENDOR_SUBTYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SWITCH_WWN, colInfo);

	}

	// Getters (Simple)
	public int getZoneId() { return m_ZoneId; }

	public String getFabricWwn() { return m_FabricWwn; }

	public short getZoneType() { return m_ZoneType; }

	public short getActive() { return m_Active; }

	public String getZoneName() { return m_ZoneName; }

	public short getZoneSubtype() { return m_ZoneSubtype; }

	public short getVendorType() { return m_VendorType; }

	public short getVendorSubtype() { return m_VendorSubtype; }

	public String getDescription() { return m_Description; }

	public String getSwitchWwn() { return m_SwitchWwn; }

	// Setters (Simple)
	
	public void setZoneId(int ZoneId) { m_ZoneId = ZoneId; }

	public void setFabricWwn(String FabricWwn) { m_FabricWwn = FabricWwn; }

	public void setZoneType(short ZoneType) { m_ZoneType = ZoneType; }

	public void setActive(short Active) { m_Active = Active; }

	public void setZoneName(String ZoneName) { m_ZoneName = ZoneName; }

	public void setZoneSubtype(short ZoneSubtype) { m_ZoneSubtype = ZoneSubtype; }

	public void setVendorType(short VendorType) { m_VendorType = VendorType; }

	public void setVendorSubtype(short VendorSubtype) { m_VendorSubtype = VendorSubtype; }

	public void setDescription(String Description) { m_Description = Description; }

	public void setSwitchWwn(String SwitchWwn) { m_SwitchWwn = SwitchWwn; }

	/**
	 * Builds ten NAME:\t\tvalue lines, each ending in a newline; short fields print as plain
	 * numbers, so a cleared ZONE_TYPE shows -32768 and a null string shows null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		
		output.append(ZONE_ID);
		output.append(":\t\t");
		output.append(getZoneId());
		output.append("\n");
		
		output.append(FABRIC_WWN);
		output.append(":\t\t");
		output.append(getFabricWwn());
		output.append("\n");
		
		output.append(ZONE_TYPE);
		output.append(":\t\t");
		output.append(getZoneType());
		output.append("\n");
		
		output.append(ACTIVE);
		output.append(":\t\t");
		output.append(getActive());
		output.append("\n");
		
		output.append(ZONE_NAME);
		output.append(":\t\t");
		output.append(getZoneName());
		output.append("\n");
		
		output.append(ZONE_SUBTYPE);
		output.append(":\t\t");
		output.append(getZoneSubtype());
		output.append("\n");
		
		output.append(VENDOR_TYPE);
		output.append(":\t\t");
		output.append(getVendorType());
		output.append("\n");
		
		output.append(VENDOR_SUBTYPE);
		output.append(":\t\t");
		output.append(getVendorSubtype());
		output.append("\n");
		
		output.append(DESCRIPTION);
		output.append(":\t\t");
		output.append(getDescription());
		output.append("\n");
		
		output.append(SWITCH_WWN);
		output.append(":\t\t");
		output.append(getSwitchWwn());
		output.append("\n");
		
		return output.toString();
	}

	/**
	 * Every field gets a sentinel instead of Java's default. Ints take Integer.MIN_VALUE
	 * (-2147483648), shorts take Short.MIN_VALUE (-32768), and strings take
	 * DBConstants.INVALID_STRING_VALUE. Any field added to the class needs a line here too, or
	 * clear() leaves its old value in place.
	 */
	public void clear() {
		
		m_ZoneId = Integer.MIN_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_ZoneType = Short.MIN_VALUE;
		m_Active = Short.MIN_VALUE;
		m_ZoneName = DBConstants.INVALID_STRING_VALUE;
		m_ZoneSubtype = Short.MIN_VALUE;
		m_VendorType = Short.MIN_VALUE;
		m_VendorSubtype = Short.MIN_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Lookup is by exact column name, for example ZONE_NAME; other names give null and a null name
	 * throws NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return m_colList.get(colName);
	}

	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Returns a shallow copy, so callers may add or remove keys without affecting the shared
		// map, though the ColumnInfo values are the same objects.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
