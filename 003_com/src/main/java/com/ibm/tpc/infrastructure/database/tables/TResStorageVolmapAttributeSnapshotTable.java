/*
 * Maps a row of T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT to two int fields, Svid and the masking
 * info id, both registered as INTEGER in a static column map built once at class load. The
 * accessors move values in and out, clear() resets both fields to Integer.MIN_VALUE, and
 * toString() prints one line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResStorageVolmapAttributeSnapshotTable is TResStorageVolmapAttributeSnapshot table mapping file.
 */
public abstract class TResStorageVolmapAttributeSnapshotTable extends DBTable {

	protected static final String TABLE_NM = "T_RES_STORAGE_VOLMAP_ATTRIBUTE_SNAPSHOT";
	private static Hashtable m_colList = new Hashtable();

	protected int m_Svid;
	protected int m_MaskingInfoId;

	public final static String SVID = "SVID";
	public final static String MASKING_INFO_ID = "MASKING_INFO_ID";

	static {
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SVID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SVID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MASKING_INFO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MASKING_INFO_ID, colInfo);

	}

	public int getSvid() {
		return m_Svid;
	}

	public int getMaskingInfoId() {
		return m_MaskingInfoId;
	}

	public void setSvid(int Svid) {
		m_Svid = Svid;
	}

	public void setMaskingInfoId(int MaskingInfoId) {
		m_MaskingInfoId = MaskingInfoId;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append(SVID + ":\t\t");
		output.append(getSvid());
		output.append("\n");

		output.append(MASKING_INFO_ID + ":\t\t");
		output.append(getMaskingInfoId());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Both ids go to Integer.MIN_VALUE, not 0, so a cleared object can be told apart from one that
	 * was built but never set.
	 */
	public void clear() {
		m_Svid = Integer.MIN_VALUE;
		m_MaskingInfoId = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// A shallow copy; removing keys from the result leaves the shared two-entry map intact.
		return (Hashtable) m_colList.clone();
	}
}
