/*
 * Holds one row of the T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL table. Its five columns are its own
 * id, an object vault id, an object access pool id, a subsystem id and an update timestamp, all
 * INTEGER except the TIMESTAMP. A static initializer fills a class-wide map from these column
 * names to ColumnInfo entries once, at class load, and getColumnInfo and getColumns read it.
 * Setters and getters move values in and out, toString prints them one labelled line each, and
 * clear sets every int to Integer.MIN_VALUE and the timestamp to the DBConstants invalid value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResObjectVault2objectAccesspoolTable extends DBTable {

    /**
     * The static block repeats this literal instead of using the constant, so both places must
     * change together.
     */
    protected static final String TABLE_NM = "T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL";

    /**
     * One map is shared by all instances and threads, and its keys match the column-name constants
     * exactly, case included.
     */
    private static Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> m_colList = new Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>();

    protected int                                                                    m_ObjectVault2objectAccesspoolId;

    protected int                                                                    m_ObjectVaultId;

    protected int                                                                    m_ObjectAccesspoolId;

    protected int                                                                    m_SubsystemId;

    protected Timestamp                                                              m_UpdateTimestamp;

    /**
     * Each constant is the key under which the static block stores that column's ColumnInfo.
     */
    public static final String                                                       OBJECT_VAULT2OBJECT_ACCESSPOOL_ID = "OBJECT_VAULT2OBJECT_ACCESSPOOL_ID";

    public static final String                                                       OBJECT_VAULT_ID          = "OBJECT_VAULT_ID";

    public static final String                                                       OBJECT_ACCESSPOOL_ID     = "OBJECT_ACCESSPOOL_ID";

    public static final String                                                       SUBSYSTEM_ID             = "SUBSYSTEM_ID";

    public static final String                                                       UPDATE_TIMESTAMP         = "UPDATE_TIMESTAMP";

    static {

        // A new ColumnInfo is created after each put, so every key gets its own instance instead
        // of sharing the last column's settings.
        com.ibm.tpc.infrastructure.database.ColumnInfo colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL");
        colInfo.setName("OBJECT_VAULT2OBJECT_ACCESSPOOL_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OBJECT_VAULT2OBJECT_ACCESSPOOL_ID", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL");
        colInfo.setName("OBJECT_VAULT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OBJECT_VAULT_ID", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL");
        colInfo.setName("OBJECT_ACCESSPOOL_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OBJECT_ACCESSPOOL_ID", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL");
        colInfo.setName("SUBSYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SUBSYSTEM_ID", colInfo);
        colInfo = new com.ibm.tpc.infrastructure.database.ColumnInfo();

        colInfo.setTableName("T_RES_OBJECT_VAULT2OBJECT_ACCESSPOOL");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        // This is the final entry, so no new ColumnInfo follows it.
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
    }

    /**
     * Getters return the stored values. Before any setter or clear runs, the ints read 0 and the
     * timestamp reads null.
     */
    public int getObjectVault2objectAccesspoolId() {

        return m_ObjectVault2objectAccesspoolId;
    }

    public int getObjectVaultId() {

        return m_ObjectVaultId;
    }

    public int getObjectAccesspoolId() {

        return m_ObjectAccesspoolId;
    }

    public int getSubsystemId() {

        return m_SubsystemId;
    }

    public Timestamp getUpdateTimestamp() {

        return m_UpdateTimestamp;
    }

    /**
     * No checks are made, so storing Integer.MIN_VALUE here looks the same as a cleared field.
     */
    public void setObjectVault2objectAccesspoolId(int ObjectVault2objectAccesspoolId) {

        m_ObjectVault2objectAccesspoolId = ObjectVault2objectAccesspoolId;
    }

    public void setObjectVaultId(int ObjectVaultId) {

        m_ObjectVaultId = ObjectVaultId;
    }

    public void setObjectAccesspoolId(int ObjectAccesspoolId) {

        m_ObjectAccesspoolId = ObjectAccesspoolId;
    }

    public void setSubsystemId(int SubsystemId) {

        m_SubsystemId = SubsystemId;
    }

    /**
     * The Timestamp reference is kept as given, so the caller and this row share one object.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {

        m_UpdateTimestamp = UpdateTimestamp;
    }

    @Override
    public String toString() {

        // Produces one line per column, formed as the name, a colon, two tabs and the value. A
        // cleared row's first line ends in -2147483648, which is Integer.MIN_VALUE.
        StringBuffer output = new StringBuffer();

        output.append("OBJECT_VAULT2OBJECT_ACCESSPOOL_ID:\t\t");
        output.append(getObjectVault2objectAccesspoolId());
        output.append("\n");

        output.append("OBJECT_VAULT_ID:\t\t");
        output.append(getObjectVaultId());
        output.append("\n");

        output.append("OBJECT_ACCESSPOOL_ID:\t\t");
        output.append(getObjectAccesspoolId());
        output.append("\n");

        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        // A null timestamp is printed as "null" instead of throwing.
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Resets all five fields, so no value from an earlier row remains.
     */
    public void clear() {

        m_ObjectVault2objectAccesspoolId = Integer.MIN_VALUE;

        m_ObjectVaultId = Integer.MIN_VALUE;

        m_ObjectAccesspoolId = Integer.MIN_VALUE;

        m_SubsystemId = Integer.MIN_VALUE;

        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }

    public static String getTablename() {

        return TABLE_NM;
    }

    /**
     * Returns null for a name that is not one of the five keys, and throws NullPointerException
     * for a null name, as Hashtable.get does.
     */
    public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(String colName) {

        return m_colList.get(colName);
    }

    /**
     * Returns a shallow copy: changing which keys the result holds leaves m_colList intact, but
     * the ColumnInfo objects are shared with it.
     */
    public static Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo> getColumns() {

        return (Hashtable<String, com.ibm.tpc.infrastructure.database.ColumnInfo>) m_colList.clone();
    }

}
