/*
 * Holds one row of T_RES_STORAGE_POOL_COLLECTION as three fields: an int id, a short policy id and
 * a name. A static registry of ColumnInfo entries, one per column, is built once at class load and
 * read through getColumnInfo and getColumns. clear() puts each field to its marker value, and
 * toString() lists the fields in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResStoragePoolCollectionTable is TResStoragePoolCollection table mapping file.
 */
public abstract class TResStoragePoolCollectionTable extends DBTable {

	protected static final String TABLE_NM = "T_RES_STORAGE_POOL_COLLECTION";
	private static Hashtable m_colList = new Hashtable();

	protected int m_SpcId;
	protected short m_SpcPolicyId;
	protected String m_SpcName;

	public final static String SPC_ID = "SPC_ID";
	public final static String SPC_POLICY_ID = "SPC_POLICY_ID";
	public final static String SPC_NAME = "SPC_NAME";

	static {
		// Registers INTEGER, SMALLINT and VARCHAR to match the int, short and String fields, with
		// a fresh ColumnInfo for each column.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SPC_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_POLICY_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SPC_POLICY_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SPC_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SPC_NAME, colInfo);

	}

	public int getSpcId() {
		return m_SpcId;
	}

	public short getSpcPolicyId() {
		return m_SpcPolicyId;
	}

	public String getSpcName() {
		return m_SpcName;
	}

	public void setSpcId(int SpcId) {
		m_SpcId = SpcId;
	}

	public void setSpcPolicyId(short SpcPolicyId) {
		m_SpcPolicyId = SpcPolicyId;
	}

	public void setSpcName(String SpcName) {
		m_SpcName = SpcName;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append(SPC_ID + ":\t\t");
		output.append(getSpcId());
		output.append("\n");

		output.append(SPC_POLICY_ID + ":\t\t");
		output.append(getSpcPolicyId());
		output.append("\n");

		output.append(SPC_NAME + ":\t\t");
		output.append(getSpcName());
		output.append("\n");

		return output.toString();
	}

	/**
	 * The markers are Integer.MIN_VALUE, Short.MIN_VALUE and DBConstants.INVALID_STRING_VALUE, so
	 * a cleared row can be told apart from one whose id was set to 0.
	 */
	public void clear() {
		m_SpcId = Integer.MIN_VALUE;
		m_SpcPolicyId = Short.MIN_VALUE;
		m_SpcName = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// A shallow copy of the registry; adding or removing keys in the result leaves the shared
		// map untouched, while the ColumnInfo values stay shared.
		return (Hashtable) m_colList.clone();
	}
}
