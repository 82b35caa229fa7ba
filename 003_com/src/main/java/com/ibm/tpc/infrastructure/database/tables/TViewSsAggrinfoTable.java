/*
 * Carries one row of T_VIEW_SS_AGGRINFO: nine columns mixing int counts, long BIGINT quantities
 * and double values. A static initializer builds the class-wide column registry once, pairing each
 * public name constant with a ColumnInfo that records the table, the column name and a
 * java.sql.Types code. getColumnInfo and getColumns expose that registry statically. Row values
 * move in and out only through the setters and getters, and toString() lists all nine in
 * declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewSsAggrinfoTable extends DBTable {

	protected static final String TABLE_NM = "T_VIEW_SS_AGGRINFO";
	private static Hashtable m_colList = new Hashtable();
	protected int m_SubsystemId;
	protected int m_NDisks;
	/**
	 * DISK_CAPACITY and DISK_FREESPACE are the only double fields; the rest are int or long,
	 * matching the INTEGER and BIGINT registrations in the static block.
	 */
	protected double m_DiskCapacity;
	protected int m_NLuns;
	/**
	 * The four long fields are held as long because their columns are registered as BIGINT, a
	 * 64-bit JDBC type.
	 */
	protected long m_Overhead;
	protected long m_LgldiskAssignedCapacity;
	protected long m_LunCapacityZos;
	protected long m_LunCapacity;
	protected double m_DiskFreespace;
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String N_DISKS = "N_DISKS";
	public static final String DISK_CAPACITY = "DISK_CAPACITY";
	public static final String N_LUNS = "N_LUNS";
	public static final String OVERHEAD = "OVERHEAD";
	public static final String LGLDISK_ASSIGNED_CAPACITY =
		"LGLDISK_ASSIGNED_CAPACITY";
	public static final String LUN_CAPACITY_ZOS = "LUN_CAPACITY_ZOS";
	public static final String LUN_CAPACITY = "LUN_CAPACITY";
	public static final String DISK_FREESPACE = "DISK_FREESPACE";
	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("N_DISKS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(N_DISKS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISK_CAPACITY");
		// DISK_CAPACITY is registered as DOUBLE, whereas DISK_FREESPACE below is registered as
		// DECIMAL, even though both are held in double fields.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DISK_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("N_LUNS");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(N_LUNS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("OVERHEAD");
		// OVERHEAD and the three capacity columns after it are BIGINT, matching the long fields
		// and the long setters.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(OVERHEAD, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LGLDISK_ASSIGNED_CAPACITY");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LGLDISK_ASSIGNED_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LUN_CAPACITY_ZOS");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LUN_CAPACITY_ZOS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("LUN_CAPACITY");
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LUN_CAPACITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DISK_FREESPACE");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put(DISK_FREESPACE, colInfo);
	} /* static{ */

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public int getNDisks() {
		return m_NDisks;
	}

	public double getDiskCapacity() {
		return m_DiskCapacity;
	}

	public int getNLuns() {
		return m_NLuns;
	}

	public long getOverhead() {
		return m_Overhead;
	}

	public long getLgldiskAssignedCapacity() {
		return m_LgldiskAssignedCapacity;
	}

	public long getLunCapacityZos() {
		return m_LunCapacityZos;
	}

	public long getLunCapacity() {
		return m_LunCapacity;
	}

	public double getDiskFreespace() {
		return m_DiskFreespace;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
		return;
	}

	public void setNDisks(int NDisks) {
		m_NDisks = NDisks;
		return;
	}

	public void setDiskCapacity(double DiskCapacity) {
		m_DiskCapacity = DiskCapacity;
		return;
	}

	public void setNLuns(int NLuns) {
		m_NLuns = NLuns;
		return;
	}

	public void setOverhead(long Overhead) {
		m_Overhead = Overhead;
		return;
	}

	public void setLgldiskAssignedCapacity(long LgldiskAssignedCapacity) {
		m_LgldiskAssignedCapacity = LgldiskAssignedCapacity;
		return;
	}

	public void setLunCapacityZos(long LunCapacityZos) {
		m_LunCapacityZos = LunCapacityZos;
		return;
	}

	public void setLunCapacity(long LunCapacity) {
		m_LunCapacity = LunCapacity;
		return;
	}

	public void setDiskFreespace(double DiskFreespace) {
		m_DiskFreespace = DiskFreespace;
		return;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("N_DISKS:\t\t");
		output.append(getNDisks());
		output.append("\n");
		output.append("DISK_CAPACITY:\t\t");
		// A double is appended in Double.toString form. A capacity of 1500000.0 prints as
		// 1500000.0, while 15000000.0 and larger values appear in exponent form such as 1.5E7.
		output.append(getDiskCapacity());
		output.append("\n");
		output.append("N_LUNS:\t\t");
		output.append(getNLuns());
		output.append("\n");
		output.append("OVERHEAD:\t\t");
		output.append(getOverhead());
		output.append("\n");
		output.append("LGLDISK_ASSIGNED_CAPACITY:\t\t");
		output.append(getLgldiskAssignedCapacity());
		output.append("\n");
		output.append("LUN_CAPACITY_ZOS:\t\t");
		output.append(getLunCapacityZos());
		output.append("\n");
		output.append("LUN_CAPACITY:\t\t");
		output.append(getLunCapacity());
		output.append("\n");
		output.append("DISK_FREESPACE:\t\t");
		output.append(getDiskFreespace());
		output.append("\n");
		return output.toString();
	}

	// Resets every column to its "not set" marker value.
	public void clear() {
		m_SubsystemId = Integer.MIN_VALUE;
		m_NDisks = Integer.MIN_VALUE;
		m_DiskCapacity = Double.MIN_VALUE;
		m_NLuns = Integer.MIN_VALUE;
		// The long fields use Long.MIN_VALUE, -9223372036854775808, as their unset marker, and
		// toString then prints that number.
		m_Overhead = Long.MIN_VALUE;
		m_LgldiskAssignedCapacity = Long.MIN_VALUE;
		m_LunCapacityZos = Long.MIN_VALUE;
		m_LunCapacity = Long.MIN_VALUE;
		m_DiskFreespace = Double.MIN_VALUE;
		return;
	} /* public void clear() { */

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is by the exact constant text, for example getColumnInfo(N_LUNS) or
		// getColumnInfo("N_LUNS"). Any other string yields null.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Each call returns a fresh shallow copy, so callers may add or remove entries without
		// touching the shared registry; the ColumnInfo objects inside are still shared.
		return (Hashtable) m_colList.clone();
	}

} /* End class */
