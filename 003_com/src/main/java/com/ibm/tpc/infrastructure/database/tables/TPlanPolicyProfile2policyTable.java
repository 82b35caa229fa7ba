/*
 * Holds one row of T_PLAN_POLICY_PROFILE2POLICY, three integer-valued columns, and describes those
 * columns through a static name-to-ColumnInfo map built once at class load. Setters and getters
 * move the row values, clear resets them to MIN_VALUE markers, and the static lookups serve
 * generic table code.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPlanPolicyProfile2policyTable extends DBTable {
	protected final static String TABLE_NM = "T_PLAN_POLICY_PROFILE2POLICY";

	/**
	 * Separate from the other table classes' maps; it must precede the static block that fills it.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_PolicyProfileId;
	protected short m_PolicyType;
	protected int m_PolicyId;

    public static final String POLICY_PROFILE_ID = "POLICY_PROFILE_ID";
    public static final String POLICY_TYPE = "POLICY_TYPE";
    public static final String POLICY_ID = "POLICY_ID";

	static {
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_PROFILE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POLICY_PROFILE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_TYPE);
		// POLICY_TYPE is SMALLINT here as in T_PLAN_PMAC_POLICY, matching the short field.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(POLICY_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(POLICY_ID, colInfo);
	}

	public int getPolicyProfileId() {
		return m_PolicyProfileId;
	}

	public short getPolicyType() {
		return m_PolicyType;
	}

	public int getPolicyId() {
		return m_PolicyId;
	}
	public void setPolicyProfileId(int PolicyProfileId) {
		m_PolicyProfileId = PolicyProfileId;
	}


	public void setPolicyType(short PolicyType) {
		m_PolicyType = PolicyType;
	}


	public void setPolicyId(int PolicyId) {
		m_PolicyId = PolicyId;
	}


	/**
	 * Prints the three columns in declared order, one "name:\t\tvalue" line each. After clear,
	 * every value shows as -2147483648 or -32768.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(POLICY_PROFILE_ID);
		buffer.append(":\t\t");
		buffer.append(getPolicyProfileId());
		buffer.append("\n");
		buffer.append(POLICY_TYPE);
		buffer.append(":\t\t");
		buffer.append(getPolicyType());
		buffer.append("\n");
		buffer.append(POLICY_ID);
		buffer.append(":\t\t");
		buffer.append(getPolicyId());
		buffer.append("\n");
		return buffer.toString();
	}

	public void clear() {
		// All fields are primitives, so the MIN_VALUE constants, not DBConstants, stand for "no
		// value".
		m_PolicyProfileId = Integer.MIN_VALUE;
		m_PolicyType = Short.MIN_VALUE;
		m_PolicyId = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns null for an unknown column name.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Shallow copy: the key set can be changed freely, but the ColumnInfo entries are shared.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}
}
