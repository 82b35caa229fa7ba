/*
 * Holds one row of the T_RES_MODEL_SNAPSHOT table as typed fields and describes that table's five
 * columns for lookup by name. A static initializer runs once when the class loads, before any
 * instance exists. It builds a shared map from each column-name constant to a ColumnInfo that
 * carries the table name, the column name and a java.sql.Types code. Callers fill an instance
 * through the setters, reset it to sentinel values with clear, and print it one column per line
 * with toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResModelSnapshotTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_MODEL_SNAPSHOT";
    /**
     * Shared by every instance and filled only in the static block; callers reach it through
     * getColumnInfo or the copy from getColumns, never directly.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_SnapshotId; //Integer

    protected int m_SnapshotToId; //Integer

    /**
     * Kept as a short to match the SMALLINT type registered for MODEL_ID, while both snapshot ids
     * are int to match INTEGER.
     */
    protected short m_ModelId; //Short

    protected String m_ModelName; //String

    protected String m_ModelDescription; //String

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    public static final String MODEL_ID = "MODEL_ID";

    public static final String MODEL_NAME = "MODEL_NAME";

    public static final String MODEL_DESCRIPTION = "MODEL_DESCRIPTION";

    static {

    // SNAPSHOT_ID
        ColumnInfo colInfo = new ColumnInfo();
        // Each column gets its own new ColumnInfo; reusing one object would leave every map entry
        // pointing at the last column's settings.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

    // SNAPSHOT_TO_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

    // MODEL_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MODEL_ID, colInfo);

    // MODEL_NAME
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL_NAME, colInfo);

    // MODEL_DESCRIPTION
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(MODEL_DESCRIPTION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(java.sql.Types.INTEGER);
    }

    public int getSnapshotId() {
        return m_SnapshotId;
    }

    public int getSnapshotToId() {
        return m_SnapshotToId;
    }

    public short getModelId() {
        return m_ModelId;
    }

    public String getModelName() {
        return m_ModelName;
    }

    public String getModelDescription() {
        return m_ModelDescription;
    }

    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId) {
        m_SnapshotToId = SnapshotToId;
    }

    public void setModelId(short ModelId) {
        m_ModelId = ModelId;
    }

    public void setModelName(String ModelName) {
        m_ModelName = ModelName;
    }

    public void setModelDescription(String ModelDescription) {
        m_ModelDescription = ModelDescription;
    }

    @Override
    public String toString() {
        // Each column becomes its name, a colon, two tabs, the value and a newline, in field
        // order; a null string prints as "null". For example, after clear the first line reads
        // SNAPSHOT_ID, a colon, two tabs and -2147483648.
        StringBuffer output = new StringBuffer();
        output.append(SNAPSHOT_ID+":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append(SNAPSHOT_TO_ID+":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append(MODEL_ID+":\t\t");
        output.append(getModelId());
        output.append("\n");
        output.append(MODEL_NAME+":\t\t");
        output.append(getModelName());
        output.append("\n");
        output.append(MODEL_DESCRIPTION+":\t\t");
        output.append(getModelDescription());
        output.append("\n");
        return output.toString();
    }

    /**
     * Marks each field as unset with a sentinel instead of zero or null: Integer.MIN_VALUE for
     * both ints, -32768 (the smallest short) for the model id, and the DBConstants invalid marker
     * for both strings, so zero stays an ordinary value.
     */
    public void clear() {
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_ModelId = -32768;
        m_ModelName = DBConstants.INVALID_STRING_VALUE;
        m_ModelDescription = DBConstants.INVALID_STRING_VALUE;
    }
    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for any name that is not one of the five constants, and the match is
        // case-sensitive, so "model_id" misses; a null colName makes Hashtable throw
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // The clone is shallow, so callers may add or remove entries without touching the shared
        // map. The ColumnInfo objects inside are the same ones getColumnInfo returns, so changing
        // one changes it for every caller.
        return (Hashtable)m_colList.clone();
    }

}
