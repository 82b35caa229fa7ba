/*
 * Describes one row of the T_RES_LSS table. A static schema map, filled once at class load, ties
 * each column constant to a ColumnInfo. Columns mix INTEGER, SMALLINT, VARCHAR and TIMESTAMP
 * types, and each field's Java type follows its column. Getters and setters move values in and out
 * unchecked. toString and clear walk every column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResLssTable extends DBTable {
    /**
     * The table name.
     */
    protected static final String TABLE_NM = "T_RES_LSS";
    /**
     * The column descriptions.
     */
    private static Hashtable m_colList;
    /**
     * Columns in table.
     */
    protected int m_SubsystemId;
    /**
     * The short type matches the SMALLINT column. The setter accepts any short value.
     */
    protected short m_IsCkd;
    protected int m_NumConfiguredVol;
    /**
     * Both VARCHAR columns are kept as String. The setters store whatever reference is passed,
     * null included.
     */
    protected String m_LssId;
    protected String m_LastVolId;
    protected Timestamp m_UpdateTimestamp;

    /**
     * Column names.
     */
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String IS_CKD = "IS_CKD";
    public static final String NUM_CONFIGURED_VOL = "NUM_CONFIGURED_VOL";
    public static final String LSS_ID = "LSS_ID";
    public static final String LAST_VOL_ID = "LAST_VOL_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Create the table information.
     */
    static {
        // create the table schema
        m_colList = new Hashtable();

        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_CKD);
        // IS_CKD is the only SMALLINT column here. Mapping it to Types.INTEGER instead would
        // disagree with the short field and getter.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_CKD, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_CONFIGURED_VOL);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_CONFIGURED_VOL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LSS_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LSS_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_VOL_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(LAST_VOL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }
    public int getSubsystemId() {
        return this.m_SubsystemId;
    }
    public short getIsCkd() {
        return this.m_IsCkd;
    }
    public int getNumConfiguredVol() {
        return this.m_NumConfiguredVol;
    }
    public String getLssId() {
        return this.m_LssId;
    }
    public String getLastVolId() {
        return this.m_LastVolId;
    }
    public Timestamp getUpdateTimestamp() {
        return this.m_UpdateTimestamp;
    }
    public void setSubsystemId(int SubsystemId) {
        this.m_SubsystemId = SubsystemId;
    }
    public void setIsCkd(short IsCkd) {
        this.m_IsCkd = IsCkd;
    }
    public void setNumConfiguredVol(int NumConfiguredVol) {
        this.m_NumConfiguredVol = NumConfiguredVol;
    }
    public void setLssId(String LssId) {
        this.m_LssId = LssId;
    }
    public void setLastVolId(String LastVolId) {
        this.m_LastVolId = LastVolId;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
     * Construct a <code>String</code> representation of this instance.
     * <p>
     * @return  String - containing the string representation.
     */
    public String toString() {
        // Each column yields "NAME:\t\tvalue\n". For a SUBSYSTEM_ID of 12 the first line is
        // "SUBSYSTEM_ID:\t\t12".
        StringBuffer output = new StringBuffer();

        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(getSubsystemId());

        output.append("\n");
        output.append(IS_CKD);
        output.append(":\t\t");
        // StringBuffer has no short overload, so the value widens to int and prints as plain
        // digits. For example, -1 shows as "-1".
        output.append(getIsCkd());

        output.append("\n");
        output.append(NUM_CONFIGURED_VOL);
        output.append(":\t\t");
        output.append(getNumConfiguredVol());

        output.append("\n");
        output.append(LSS_ID);
        output.append(":\t\t");
        // A null LSS_ID prints as "null".
        output.append(getLssId());

        output.append("\n");
        output.append(LAST_VOL_ID);
        output.append(":\t\t");
        output.append(getLastVolId());

        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());

        output.append("\n");
        return output.toString();
    }

    /**
     * Clears values of all object members.
     * <p>
     */
    public void clear() {
        this.m_SubsystemId = Integer.MIN_VALUE ;
        // Each marker matches its field's type, so the short field gets Short.MIN_VALUE (-32768)
        // rather than the int minimum. The string and timestamp fields take markers from
        // DBConstants.
        this.m_IsCkd = Short.MIN_VALUE ;
        this.m_NumConfiguredVol = Integer.MIN_VALUE ;
        this.m_LssId = DBConstants.INVALID_STRING_VALUE ;
        this.m_LastVolId = DBConstants.INVALID_STRING_VALUE ;
        this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE ;
    }

    /**
     * Get the table name.
     *
     * @return Table name.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Get the column info for the requested column.
     *
     * @param  colName  Name of the column.
     * @return  The column meta data.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for an unknown column name. Hashtable throws NullPointerException for a
        // null name.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get the schema for the table.
     *
     * @return  A cloned Hashtable that contains the column information.
     */
    public static Hashtable getColumns()
    {
        // A shallow copy: callers may add or remove keys freely, but the ColumnInfo values are
        // shared with this class.
        return (Hashtable)m_colList.clone();
    }
}
