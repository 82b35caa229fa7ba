/*
 * Describes one row of the T_RES_LPAR table. A class-wide schema map, built once when the class
 * loads, pairs each column-name constant with a ColumnInfo giving its JDBC type. The instance
 * fields hold one row's values behind plain getters and setters. The static methods read only the
 * shared schema, so they need no instance. toString prints the row one column per line, and clear
 * resets every field to a fixed marker value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * The static methods here are picked by the class named at the call site, not by the runtime type
 * of a row object; each table class has its own private schema map.
 */
public abstract class TResLparTable extends DBTable {
    /**
     * The table name.
     */
    protected static final String TABLE_NM = "T_RES_LPAR";
    /**
     * The column descriptions.
     */
    private static Hashtable m_colList;
    /**
     * Columns in table.
     */
    protected int m_LparId;
    /**
     * Each field pairs with one name constant and one schema entry. Adding a column means changing
     * the field, the constant, the static block, toString and clear together.
     */
    protected int m_RedundancyId;
    protected int m_VirtualMemory;
    protected int m_NumIoSlots;
    protected int m_NumProcs;
    protected int m_SubsystemId;
    protected int m_StorageFacilityId;
    /**
     * The setter and getter pass the same mutable Timestamp object, so changing it through a
     * caller's reference changes this row too.
     */
    protected Timestamp m_UpdateTimestamp;

    /**
     * Column names.
     */
    public static final String LPAR_ID = "LPAR_ID";
    /**
     * SUBSYSTEM_ID and UPDATE_TIMESTAMP also appear in other table classes. Because each class
     * fills its own map, the ColumnInfo found here always carries T_RES_LPAR as its table name.
     */
    public static final String REDUNDANCY_ID = "REDUNDANCY_ID";
    public static final String VIRTUAL_MEMORY = "VIRTUAL_MEMORY";
    public static final String NUM_IO_SLOTS = "NUM_IO_SLOTS";
    public static final String NUM_PROCS = "NUM_PROCS";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String STORAGE_FACILITY_ID = "STORAGE_FACILITY_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Create the table information.
     */
    static {
        // create the table schema
        m_colList = new Hashtable();

        // Every entry follows the same four steps. Hashtable keeps no insertion order, so
        // iterating the map does not follow the column order written here.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LPAR_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LPAR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REDUNDANCY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REDUNDANCY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VIRTUAL_MEMORY);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VIRTUAL_MEMORY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_IO_SLOTS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_IO_SLOTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_PROCS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_PROCS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STORAGE_FACILITY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(STORAGE_FACILITY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }
    public int getLparId() {
        return this.m_LparId;
    }
    public int getRedundancyId() {
        return this.m_RedundancyId;
    }
    public int getVirtualMemory() {
        return this.m_VirtualMemory;
    }
    public int getNumIoSlots() {
        return this.m_NumIoSlots;
    }
    public int getNumProcs() {
        return this.m_NumProcs;
    }
    public int getSubsystemId() {
        return this.m_SubsystemId;
    }
    public int getStorageFacilityId() {
        return this.m_StorageFacilityId;
    }
    public Timestamp getUpdateTimestamp() {
        return this.m_UpdateTimestamp;
    }
    public void setLparId(int LparId) {
        this.m_LparId = LparId;
    }
    public void setRedundancyId(int RedundancyId) {
        this.m_RedundancyId = RedundancyId;
    }
    public void setVirtualMemory(int VirtualMemory) {
        this.m_VirtualMemory = VirtualMemory;
    }
    public void setNumIoSlots(int NumIoSlots) {
        this.m_NumIoSlots = NumIoSlots;
    }
    public void setNumProcs(int NumProcs) {
        this.m_NumProcs = NumProcs;
    }
    public void setSubsystemId(int SubsystemId) {
        this.m_SubsystemId = SubsystemId;
    }
    public void setStorageFacilityId(int StorageFacilityId) {
        this.m_StorageFacilityId = StorageFacilityId;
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
        // Each column yields "NAME:\t\tvalue\n". For an LPAR_ID of 7 the first line is
        // "LPAR_ID:\t\t7", and the text ends with a newline after the last column.
        StringBuffer output = new StringBuffer();

        output.append(LPAR_ID);
        output.append(":\t\t");
        output.append(getLparId());

        output.append("\n");
        output.append(REDUNDANCY_ID);
        output.append(":\t\t");
        output.append(getRedundancyId());

        output.append("\n");
        output.append(VIRTUAL_MEMORY);
        output.append(":\t\t");
        output.append(getVirtualMemory());

        output.append("\n");
        output.append(NUM_IO_SLOTS);
        output.append(":\t\t");
        output.append(getNumIoSlots());

        output.append("\n");
        output.append(NUM_PROCS);
        output.append(":\t\t");
        output.append(getNumProcs());

        output.append("\n");
        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(getSubsystemId());

        output.append("\n");
        output.append(STORAGE_FACILITY_ID);
        output.append(":\t\t");
        output.append(getStorageFacilityId());

        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        // A null timestamp is appended as the text "null" rather than throwing.
        output.append(getUpdateTimestamp());

        output.append("\n");
        return output.toString();
    }

    /**
     * Clears values of all object members.
     * <p>
     */
    public void clear() {
        // After clear, toString prints -2147483648 (Integer.MIN_VALUE) for every int column.
        this.m_LparId = Integer.MIN_VALUE ;
        this.m_RedundancyId = Integer.MIN_VALUE ;
        this.m_VirtualMemory = Integer.MIN_VALUE ;
        this.m_NumIoSlots = Integer.MIN_VALUE ;
        this.m_NumProcs = Integer.MIN_VALUE ;
        this.m_SubsystemId = Integer.MIN_VALUE ;
        this.m_StorageFacilityId = Integer.MIN_VALUE ;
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
        // Returns null for a name that has no entry, and Hashtable throws NullPointerException for
        // a null name, so pass one of the constants above.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Get the schema for the table.
     *
     * @return  A cloned Hashtable that contains the column information.
     */
    public static Hashtable getColumns()
    {
        // The clone is a new map but a shallow copy. Its ColumnInfo objects are the same ones this
        // class holds, so changing one through the result changes what getColumnInfo returns.
        return (Hashtable)m_colList.clone();
    }
}
