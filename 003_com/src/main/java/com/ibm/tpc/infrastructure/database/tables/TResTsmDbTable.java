/*
 * Holds one row of the T_RES_TSM_DB table as typed fields and keeps a per-class map from each
 * column name to its ColumnInfo, which records the table name, the column name and a
 * java.sql.Types code. The static block fills that map once when the class is initialised, after
 * which the static getColumnInfo and getColumns read it without needing an instance. Instance
 * state is only the twelve column fields, reached through plain getters and setters. clear sets
 * every field to a sentinel value so one object can be reused between rows, and toString prints
 * the fields through the getters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTsmDbTable extends DBTable
{
    /**
     * Table name stamped into every ColumnInfo built in the static block and returned by
     * getTablename.
     */
    protected final static String TABLE_NM="T_RES_TSM_DB";

    /**
     * Keyed by the column-name constants below, each value being that column's ColumnInfo. It is
     * private static, so one map serves the class and all its subclasses. Static initializers run
     * in textual order, so this map exists before the static block fills it.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TsmServerId;
    protected int m_AvailSpaceMb;
    protected int m_CapacityMb;
    protected int m_MaxReductionMb;
    /**
     * Registered as DECIMAL in the static block but kept here as a double, as are the other
     * percentage fields.
     */
    protected double m_PctUtilized;
    protected double m_MaxPctUtilized;
    protected int m_PhysicalVolumes;
    protected double m_CacheHitPct;
    protected double m_BackupChgPct;
    /**
     * Unlike the primitive fields, the Timestamp fields are references and can be null; toString
     * prints a null one as the text null.
     */
    protected java.sql.Timestamp m_LastBackupDate;
    protected short m_Detectable;
    protected java.sql.Timestamp m_UpdateTimestamp;

    /**
     * These constants are also the keys of m_colList, so passing them to getColumnInfo matches the
     * keys exactly.
     */
    public static final String TSM_SERVER_ID = "TSM_SERVER_ID";
    public static final String AVAIL_SPACE_MB = "AVAIL_SPACE_MB";
    public static final String CAPACITY_MB = "CAPACITY_MB";
    public static final String MAX_REDUCTION_MB = "MAX_REDUCTION_MB";
    public static final String PCT_UTILIZED = "PCT_UTILIZED";
    public static final String MAX_PCT_UTILIZED = "MAX_PCT_UTILIZED";
    public static final String PHYSICAL_VOLUMES = "PHYSICAL_VOLUMES";
    public static final String CACHE_HIT_PCT = "CACHE_HIT_PCT";
    public static final String BACKUP_CHG_PCT = "BACKUP_CHG_PCT";
    public static final String LAST_BACKUP_DATE = "LAST_BACKUP_DATE";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /* This block of code contains the column metadata
     * ****************************************************************** */

    static
    {
        // One variable is reused, but each column gets a fresh ColumnInfo, so no two map entries
        // share an object.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_SERVER_ID);
        // Each Types code follows the field's Java type: INTEGER for int, DECIMAL for double,
        // TIMESTAMP for Timestamp and SMALLINT for short. A new column needs a field, a name
        // constant and an entry here with a matching code.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TSM_SERVER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AVAIL_SPACE_MB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(AVAIL_SPACE_MB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY_MB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CAPACITY_MB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_REDUCTION_MB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MAX_REDUCTION_MB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PCT_UTILIZED);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(PCT_UTILIZED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_PCT_UTILIZED);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(MAX_PCT_UTILIZED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PHYSICAL_VOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PHYSICAL_VOLUMES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CACHE_HIT_PCT);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(CACHE_HIT_PCT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKUP_CHG_PCT);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(BACKUP_CHG_PCT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_BACKUP_DATE);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_BACKUP_DATE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }
    
    /* 
     * End of metadata
     */

    /* Begin getters and setters
     * *************************
     */

    public int getTsmServerId()
    {
        // Getters and setters pass values through unchecked, so after clear a getter returns the
        // sentinel, not a value read from the table.
        return m_TsmServerId;
    }

    public int getAvailSpaceMb()
    {
        return m_AvailSpaceMb;
    }

    public int getCapacityMb()
    {
        return m_CapacityMb;
    }

    public int getMaxReductionMb()
    {
        return m_MaxReductionMb;
    }

    public double getPctUtilized()
    {
        return m_PctUtilized;
    }

    public double getMaxPctUtilized()
    {
        return m_MaxPctUtilized;
    }

    public int getPhysicalVolumes()
    {
        return m_PhysicalVolumes;
    }

    public double getCacheHitPct()
    {
        return m_CacheHitPct;
    }

    public double getBackupChgPct()
    {
        return m_BackupChgPct;
    }

    /**
     * Returns the stored reference itself, so a caller that changes this Timestamp changes the row
     * too.
     */
    public java.sql.Timestamp getLastBackupDate()
    {
        return m_LastBackupDate;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public java.sql.Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public void setTsmServerId(int TsmServerId)
    {
        m_TsmServerId = TsmServerId;
    }

    public void setAvailSpaceMb(int AvailSpaceMb)
    {
        m_AvailSpaceMb = AvailSpaceMb;
    }

    public void setCapacityMb(int CapacityMb)
    {
        m_CapacityMb = CapacityMb;
    }

    public void setMaxReductionMb(int MaxReductionMb)
    {
        m_MaxReductionMb = MaxReductionMb;
    }

    public void setPctUtilized(double PctUtilized)
    {
        m_PctUtilized = PctUtilized;
    }

    public void setMaxPctUtilized(double MaxPctUtilized)
    {
        m_MaxPctUtilized = MaxPctUtilized;
    }

    public void setPhysicalVolumes(int PhysicalVolumes)
    {
        m_PhysicalVolumes = PhysicalVolumes;
    }

    public void setCacheHitPct(double CacheHitPct)
    {
        m_CacheHitPct = CacheHitPct;
    }

    public void setBackupChgPct(double BackupChgPct)
    {
        m_BackupChgPct = BackupChgPct;
    }

    public void setLastBackupDate(java.sql.Timestamp LastBackupDate)
    {
        m_LastBackupDate = LastBackupDate;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /* 
     * End of getters and setters
     */


    /**
     * A convenience method - creates a string representation of this object
     *
     * @return a string representation of the column data contained in this object
     */
    public String toString()
    {     
        // Each value is read through its getter, so a subclass that overrides a getter changes
        // what is printed. Each line is the column name, two tabs, the value and a newline; a
        // server id of 7 gives TSM_SERVER_ID:\t\t7 and then a newline.
        StringBuffer output = new StringBuffer();

        output.append("TSM_SERVER_ID:\t\t");
        output.append(getTsmServerId());
        output.append("\n");

        output.append("AVAIL_SPACE_MB:\t\t");
        output.append(getAvailSpaceMb());
        output.append("\n");

        output.append("CAPACITY_MB:\t\t");
        output.append(getCapacityMb());
        output.append("\n");

        output.append("MAX_REDUCTION_MB:\t\t");
        output.append(getMaxReductionMb());
        output.append("\n");

        output.append("PCT_UTILIZED:\t\t");
        output.append(getPctUtilized());
        output.append("\n");

        output.append("MAX_PCT_UTILIZED:\t\t");
        output.append(getMaxPctUtilized());
        output.append("\n");

        output.append("PHYSICAL_VOLUMES:\t\t");
        output.append(getPhysicalVolumes());
        output.append("\n");

        output.append("CACHE_HIT_PCT:\t\t");
        output.append(getCacheHitPct());
        output.append("\n");

        output.append("BACKUP_CHG_PCT:\t\t");
        output.append(getBackupChgPct());
        output.append("\n");

        output.append("LAST_BACKUP_DATE:\t\t");
        output.append(getLastBackupDate());
        output.append("\n");

        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Resets all the column data attributes back to an invalid-value state.
     * 
     * use this method to clear any waste data that may be left behind. This method can
     * also be used instead of creating new instances of this object - create one instance
     * and re-use it.
     */
    public void clear()
    {     
        // Int fields become Integer.MIN_VALUE (-2147483648) and the short becomes Short.MIN_VALUE
        // (-32768).
        m_TsmServerId = Integer.MIN_VALUE;

        m_AvailSpaceMb = Integer.MIN_VALUE;

        m_CapacityMb = Integer.MIN_VALUE;

        m_MaxReductionMb = Integer.MIN_VALUE;

        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number,
        // so a test for a cleared double field has to compare against that exact value.
        m_PctUtilized = Double.MIN_VALUE;

        m_MaxPctUtilized = Double.MIN_VALUE;

        m_PhysicalVolumes = Integer.MIN_VALUE;

        m_CacheHitPct = Double.MIN_VALUE;

        m_BackupChgPct = Double.MIN_VALUE;

        // Both Timestamp fields receive the same DBConstants object, so after clear they refer to
        // one shared instance.
        m_LastBackupDate = DBConstants.INVALID_TIMESTAMP_VALUE;

        m_Detectable = Short.MIN_VALUE;

        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Returns the name of the table represented by this object.
     * @return The name of the table
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    /**
     * Looks a column up by its exact name. An unknown name returns null, and a null name makes
     * Hashtable throw NullPointerException. The result is the entry held in the map, so changes to
     * it are seen by every later lookup.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy: callers can add or remove entries without touching m_colList, but
     * the ColumnInfo values are the same objects the map holds.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable) m_colList.clone();
    }
}
