/*
 * Maps one row of the T_STAT_DISK_HIST_SNAPSHOT table to an abstract Java object whose concrete
 * subclasses supply the database operations inherited from DBTable. A static initializer builds a
 * single shared Hashtable of ColumnInfo metadata keyed by the public column-name constants, and
 * the static getColumnInfo and getColumns methods read from it. Each instance holds one row's
 * values in protected fields reached through plain getters and setters. clear() loads those fields
 * with sentinel values, and toString() renders them in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Provides table mapping for the T_STAT_DISK_HIST_SNAPSHOT table of the
 * repository database. This is an abstract class.
 */
public abstract class TStatDiskHistSnapshotTable extends DBTable
{
    /** The name of the table, provided for convenience */
    protected static final String TABLE_NM = "T_STAT_DISK_HIST_SNAPSHOT";

    /** A list of the ColumnInfo objects for this table */
    private static Hashtable m_colList;

    /**
     * Row values, one per column, with Java types chosen per column. They have no initializers, so
     * a new instance holds 0, 0.0 or null until clear() or the setters run; code that looks for
     * the clear() sentinels will not find them in a freshly built object.
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_DiskId;
    protected Timestamp m_StatisticTime;
    protected String m_StatisticType;
    protected int m_PrimaryDefects;
    protected int m_GrownDefects;
    protected int m_RecovrdWrtErrs;
    protected int m_UnrecovrdWrtErrs;
    protected int m_BytesWritten;
    protected double m_RecovrdRdErrs;
    protected int m_UnrecovrdRdErrs;
    protected double m_BytesRead;
    protected int m_RecovrdVfyErrs;
    protected int m_UnrecovrdVfyErrs;
    protected int m_NonMediumErrs;
    protected double m_Capacity;
    protected double m_FreeSpace;
    protected short m_Temperature;

    /**
     * Column-name constants; each one is both the key in m_colList and the name stored in its
     * ColumnInfo, so getColumnInfo(DISK_ID) finds the DISK_ID entry.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String DISK_ID = "DISK_ID";
    public static final String STATISTIC_TIME = "STATISTIC_TIME";
    public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
    public static final String PRIMARY_DEFECTS = "PRIMARY_DEFECTS";
    public static final String GROWN_DEFECTS = "GROWN_DEFECTS";
    public static final String RECOVRD_WRT_ERRS = "RECOVRD_WRT_ERRS";
    public static final String UNRECOVRD_WRT_ERRS = "UNRECOVRD_WRT_ERRS";
    public static final String BYTES_WRITTEN = "BYTES_WRITTEN";
    public static final String RECOVRD_RD_ERRS = "RECOVRD_RD_ERRS";
    public static final String UNRECOVRD_RD_ERRS = "UNRECOVRD_RD_ERRS";
    public static final String BYTES_READ = "BYTES_READ";
    public static final String RECOVRD_VFY_ERRS = "RECOVRD_VFY_ERRS";
    public static final String UNRECOVRD_VFY_ERRS = "UNRECOVRD_VFY_ERRS";
    public static final String NON_MEDIUM_ERRS = "NON_MEDIUM_ERRS";
    public static final String CAPACITY = "CAPACITY";
    public static final String FREE_SPACE = "FREE_SPACE";
    public static final String TEMPERATURE = "TEMPERATURE";

    /**
     * Runs once, when the class is initialized, so every instance and both static lookups share
     * this one map; adding a column means adding a constant, a field and an entry here.
     */
    static
    {
        m_colList = new Hashtable();
        ColumnInfo colInfo;

        // Each entry follows the same three steps on a new ColumnInfo: owning table, column name,
        // then the java.sql.Types code used for JDBC binding. The result is stored under the
        // matching constant.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setDataType(Types.INTEGER);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("DISK_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DISK_ID, colInfo);

        // STATISTIC_TIME is typed TIMESTAMP and pairs with the java.sql.Timestamp field
        // m_StatisticTime.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("STATISTIC_TIME");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(STATISTIC_TIME, colInfo);

        // STATISTIC_TYPE is declared CHAR but held in a String field, so any fixed-width padding
        // from the database stays in the value unless another layer trims it.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("STATISTIC_TYPE");
        colInfo.setDataType(Types.CHAR);
        m_colList.put(STATISTIC_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("PRIMARY_DEFECTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PRIMARY_DEFECTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("GROWN_DEFECTS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROWN_DEFECTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("RECOVRD_WRT_ERRS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RECOVRD_WRT_ERRS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("UNRECOVRD_WRT_ERRS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UNRECOVRD_WRT_ERRS, colInfo);

        // BYTES_WRITTEN is registered as INTEGER to match its int field, while BYTES_READ below is
        // registered as DOUBLE with a double field; the two byte counters therefore have different
        // ranges.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("BYTES_WRITTEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BYTES_WRITTEN, colInfo);

        // RECOVRD_RD_ERRS is registered as DOUBLE, unlike the other error counters, which are
        // INTEGER, and its field and accessors use double to match.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("RECOVRD_RD_ERRS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(RECOVRD_RD_ERRS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("UNRECOVRD_RD_ERRS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UNRECOVRD_RD_ERRS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("BYTES_READ");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(BYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("RECOVRD_VFY_ERRS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RECOVRD_VFY_ERRS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("UNRECOVRD_VFY_ERRS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UNRECOVRD_VFY_ERRS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("NON_MEDIUM_ERRS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NON_MEDIUM_ERRS, colInfo);

        // CAPACITY and FREE_SPACE are declared DECIMAL but held in double fields, so values pass
        // through binary floating point on their way in and out.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("CAPACITY");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("FREE_SPACE");
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(FREE_SPACE, colInfo);

        // TEMPERATURE is SMALLINT and is the only short field; its clear() sentinel is -32768, the
        // lowest short value.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_DISK_HIST_SNAPSHOT");
        colInfo.setName("TEMPERATURE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TEMPERATURE, colInfo);
    }

    /**
     * The getters return the stored fields unchanged and do no conversion or null check, so after
     * clear() they return the sentinels, not an absent marker.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    public int getDiskId()
    {
        return m_DiskId;
    }

    /**
     * Returns the held Timestamp reference itself, not a copy; because Timestamp is mutable, a
     * caller that changes it also changes this row's value.
     */
    public Timestamp getStatisticTime()
    {
        return m_StatisticTime;
    }

    public String getStatisticType()
    {
        return m_StatisticType;
    }

    public int getPrimaryDefects()
    {
        return m_PrimaryDefects;
    }

    public int getGrownDefects()
    {
        return m_GrownDefects;
    }

    public int getRecovrdWrtErrs()
    {
        return m_RecovrdWrtErrs;
    }

    public int getUnrecovrdWrtErrs()
    {
        return m_UnrecovrdWrtErrs;
    }

    public int getBytesWritten()
    {
        return m_BytesWritten;
    }

    public double getRecovrdRdErrs()
    {
        return m_RecovrdRdErrs;
    }

    public int getUnrecovrdRdErrs()
    {
        return m_UnrecovrdRdErrs;
    }

    public double getBytesRead()
    {
        return m_BytesRead;
    }

    public int getRecovrdVfyErrs()
    {
        return m_RecovrdVfyErrs;
    }

    public int getUnrecovrdVfyErrs()
    {
        return m_UnrecovrdVfyErrs;
    }

    public int getNonMediumErrs()
    {
        return m_NonMediumErrs;
    }

    public double getCapacity()
    {
        return m_Capacity;
    }

    public double getFreeSpace()
    {
        return m_FreeSpace;
    }

    public short getTemperature()
    {
        return m_Temperature;
    }

    /**
     * The setters store their argument as given, with no range, null or sentinel check; any
     * validation has to happen in the caller or a subclass.
     */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    public void setDiskId(int DiskId)
    {
        m_DiskId = DiskId;
    }

    /**
     * Keeps the caller's Timestamp reference, so later changes to that object by the caller show
     * up in this row.
     */
    public void setStatisticTime(Timestamp StatisticTime)
    {
        m_StatisticTime = StatisticTime;
    }

    /**
     * Accepts null or a string of any length; nothing here enforces the width of the CHAR column.
     */
    public void setStatisticType(String StatisticType)
    {
        m_StatisticType = StatisticType;
    }

    public void setPrimaryDefects(int PrimaryDefects)
    {
        m_PrimaryDefects = PrimaryDefects;
    }

    public void setGrownDefects(int GrownDefects)
    {
        m_GrownDefects = GrownDefects;
    }

    public void setRecovrdWrtErrs(int RecovrdWrtErrs)
    {
        m_RecovrdWrtErrs = RecovrdWrtErrs;
    }

    public void setUnrecovrdWrtErrs(int UnrecovrdWrtErrs)
    {
        m_UnrecovrdWrtErrs = UnrecovrdWrtErrs;
    }

    public void setBytesWritten(int BytesWritten)
    {
        m_BytesWritten = BytesWritten;
    }

    public void setRecovrdRdErrs(double RecovrdRdErrs)
    {
        m_RecovrdRdErrs = RecovrdRdErrs;
    }

    public void setUnrecovrdRdErrs(int UnrecovrdRdErrs)
    {
        m_UnrecovrdRdErrs = UnrecovrdRdErrs;
    }

    public void setBytesRead(double BytesRead)
    {
        m_BytesRead = BytesRead;
    }

    public void setRecovrdVfyErrs(int RecovrdVfyErrs)
    {
        m_RecovrdVfyErrs = RecovrdVfyErrs;
    }

    public void setUnrecovrdVfyErrs(int UnrecovrdVfyErrs)
    {
        m_UnrecovrdVfyErrs = UnrecovrdVfyErrs;
    }

    public void setNonMediumErrs(int NonMediumErrs)
    {
        m_NonMediumErrs = NonMediumErrs;
    }

    public void setCapacity(double Capacity)
    {
        m_Capacity = Capacity;
    }

    public void setFreeSpace(double FreeSpace)
    {
        m_FreeSpace = FreeSpace;
    }

    /**
     * Callers that hold an int must cast to short, which silently wraps values outside
     * -32768..32767.
     */
    public void setTemperature(short Temperature)
    {
        m_Temperature = Temperature;
    }

    /**
     * Returns a String summary of the data stored in this object
     */
    public String toString()
    {
        // Builds one "NAME:\t\tvalue\n" line per column, in the same order as the field
        // declarations, through the getters. Overriding a getter in a subclass therefore changes
        // this output too.
        StringBuffer output = new StringBuffer();

        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");

        output.append("DISK_ID:\t\t");
        output.append(getDiskId());
        output.append("\n");

        output.append("STATISTIC_TIME:\t\t");
        // StringBuffer.append of a null Timestamp or String writes the text "null" rather than
        // throwing, so an unset time or type still prints.
        output.append(getStatisticTime());
        output.append("\n");

        output.append("STATISTIC_TYPE:\t\t");
        output.append(getStatisticType());
        output.append("\n");

        output.append("PRIMARY_DEFECTS:\t\t");
        output.append(getPrimaryDefects());
        output.append("\n");

        output.append("GROWN_DEFECTS:\t\t");
        output.append(getGrownDefects());
        output.append("\n");

        output.append("RECOVRD_WRT_ERRS:\t\t");
        output.append(getRecovrdWrtErrs());
        output.append("\n");

        output.append("UNRECOVRD_WRT_ERRS:\t\t");
        output.append(getUnrecovrdWrtErrs());
        output.append("\n");

        output.append("BYTES_WRITTEN:\t\t");
        output.append(getBytesWritten());
        output.append("\n");

        output.append("RECOVRD_RD_ERRS:\t\t");
        output.append(getRecovrdRdErrs());
        output.append("\n");

        output.append("UNRECOVRD_RD_ERRS:\t\t");
        output.append(getUnrecovrdRdErrs());
        output.append("\n");

        output.append("BYTES_READ:\t\t");
        output.append(getBytesRead());
        output.append("\n");

        output.append("RECOVRD_VFY_ERRS:\t\t");
        output.append(getRecovrdVfyErrs());
        output.append("\n");

        output.append("UNRECOVRD_VFY_ERRS:\t\t");
        output.append(getUnrecovrdVfyErrs());
        output.append("\n");

        output.append("NON_MEDIUM_ERRS:\t\t");
        output.append(getNonMediumErrs());
        output.append("\n");

        output.append("CAPACITY:\t\t");
        output.append(getCapacity());
        output.append("\n");

        output.append("FREE_SPACE:\t\t");
        output.append(getFreeSpace());
        output.append("\n");

        output.append("TEMPERATURE:\t\t");
        // The short is widened and printed as an int, so the sentinel from clear() shows as
        // -32768.
        output.append(getTemperature());

        // The last column also ends with a newline, so the summary always ends in "\n".
        output.append("\n");

        return output.toString();
    }

    /**
     * Set all values of this object to their defaults. This won't
     * set the values to NULL, but to some default integer, string,
     * etc.
     */
    public void clear()
    {
        // Each int column gets Integer.MIN_VALUE and the time and type columns get the DBConstants
        // invalid markers, so code can tell a cleared field from a real zero.
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_DiskId = Integer.MIN_VALUE;
        m_StatisticTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_StatisticType = DBConstants.INVALID_STRING_VALUE;
        m_PrimaryDefects = Integer.MIN_VALUE;
        m_GrownDefects = Integer.MIN_VALUE;
        m_RecovrdWrtErrs = Integer.MIN_VALUE;
        m_UnrecovrdWrtErrs = Integer.MIN_VALUE;
        m_BytesWritten = Integer.MIN_VALUE;
        // The double columns get Double.MIN_VALUE, which is the smallest positive double, not a
        // negative number; a test for a cleared double must compare against Double.MIN_VALUE
        // itself, not check for a value below zero.
        m_RecovrdRdErrs = Double.MIN_VALUE;
        m_UnrecovrdRdErrs = Integer.MIN_VALUE;
        m_BytesRead = Double.MIN_VALUE;
        m_RecovrdVfyErrs = Integer.MIN_VALUE;
        m_UnrecovrdVfyErrs = Integer.MIN_VALUE;
        m_NonMediumErrs = Integer.MIN_VALUE;
        m_Capacity = Double.MIN_VALUE;
        m_FreeSpace = Double.MIN_VALUE;
        // -32768 equals Short.MIN_VALUE, which keeps the short column in line with the MIN_VALUE
        // pattern of the int columns.
        m_Temperature = -32768;
    }

    /**
     * Gets the name of the table, provided for convenience
     */
    public static String getTablename()
    {
        // Static, so the name is available without an instance; it returns the same constant that
        // each ColumnInfo's table name is set to.
        return TABLE_NM;
    }

    /**
     * Returns a ColumnInfo object for a column in this table
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the shared ColumnInfo, not a copy, so changing it affects every later lookup. An
        // unknown name returns null, and a null name makes Hashtable throw NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a Hashtable of ColumnInfo for the columns in this
     * table, with the name of the column as the hash key
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone makes a shallow copy: callers may add or remove entries without touching
        // the static map, but the ColumnInfo values inside are still the shared instances.
        return (Hashtable) m_colList.clone();
    }
}
