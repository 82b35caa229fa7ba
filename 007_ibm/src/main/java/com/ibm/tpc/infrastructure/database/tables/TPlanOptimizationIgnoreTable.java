package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * T_PLAN_OPTIMIZATION_IGNORE table
 */
public abstract class TPlanOptimizationIgnoreTable extends DBTable
{
    protected static final String TABLE_NM = "T_PLAN_OPTIMIZATION_IGNORE";
    /**
     * Same role as the map in the other table classes, but declared as a raw Hashtable. Because of
     * that, getColumnInfo and getColumns must cast what they return.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Row fields, one per column. clear() resets them to MIN_VALUE sentinels, so an unset column
     * is distinguishable from a stored zero.
     */
    protected int m_VolumeId;
    protected int m_SubsystemId;
    protected short m_IgnoreFlags;

    /**
     * Each constant is both the column name and its key in m_colList. Add a matching static-block
     * entry for any new column.
     */
    public static final String VOLUME_ID = "VOLUME_ID";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String IGNORE_FLAGS = "IGNORE_FLAGS";

    /**
     * Fills the column map once at class load, before any static accessor can run.
     */
    static
    {
        ColumnInfo   colInfo;

        // VOLUME_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VOLUME_ID, colInfo);

        // SUBSYSTEM_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        // The declared JDBC type here is what getColumnInfo reports for SUBSYSTEM_ID. Any code
        // binding parameters from this ColumnInfo uses this type, not the Java field's type.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        // IGNORE_FLAGS
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IGNORE_FLAGS);
        // Likewise, this is the type reported for IGNORE_FLAGS, independent of the short field
        // that holds the value.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(IGNORE_FLAGS, colInfo);

    }

    /**
     * Return the VOLUME_ID
     */
    public int getVolumeId()
    {
        return m_VolumeId;
    }

    /**
     * Return the SUBSYSTEM_ID
     */
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }

    /**
     * Return the IGNORE_FLAGS
     */
    public short getIgnoreFlags()
    {
        return m_IgnoreFlags;
    }

    /**
     * Sets the VOLUME_ID
     */
    public void setVolumeId(int VolumeId)
    {
        m_VolumeId = VolumeId;
    }

    /**
     * Sets the SUBSYSTEM_ID
     */
    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }

    /**
     * Sets the IGNORE_FLAGS
     */
    public void setIgnoreFlags(short IgnoreFlags)
    {
        m_IgnoreFlags = IgnoreFlags;
    }

    /**
     * One "NAME:\t\tvalue\n" line per column. For example, a VOLUME_ID of 7 gives
     * "VOLUME_ID:\t\t7\n". After clear(), the ids print -2147483648 and the flags print -32768.
     */
    @Override
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append("VOLUME_ID:\t\t");
        output.append(getVolumeId());
        output.append("\n");
        output.append("SUBSYSTEM_ID:\t\t");
        output.append(getSubsystemId());
        output.append("\n");
        output.append("IGNORE_FLAGS:\t\t");
        output.append(getIgnoreFlags());
        output.append("\n");

        return output.toString();
    }

    /**
     * Sets the "not set" sentinels: Integer.MIN_VALUE (-2147483648) for the two ids and
     * Short.MIN_VALUE (-32768) for the flags. Compare against these, not 0, to detect an unloaded
     * column.
     */
    public void clear()
    {
        m_VolumeId = Integer.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_IgnoreFlags = Short.MIN_VALUE;
    }

    /**
     * Return the table name represented by this object.
     *
     * @return Name of the database table.
     */
    public static String getTablename()
    {
        // Static accessor for the table name. It is the same constant written into each
        // ColumnInfo.
        return TABLE_NM;
    }

    /**
     * Returns the definition for a column-name constant. An unknown name gives null. A null name
     * throws NullPointerException, as Hashtable rejects null keys. The cast is needed because the
     * map is raw.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Return the columns for this table.
     *
     * @return A full list of columns contained in the table.
     */
    public static Hashtable getColumns()
    {
        // return a copy of the column list so that callers can not
        // modify the internal column list.
        return (Hashtable)(m_colList.clone());
    }

}
