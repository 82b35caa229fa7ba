/*
 * Holds one row of the T_RES_VOLGROUP_SNAPSHOT table as typed fields, together with a static
 * catalogue of that table's columns. A static initializer runs once per class load and fills a
 * shared Hashtable that maps each column-name constant to a ColumnInfo carrying the table name,
 * column name and java.sql.Types code. Instances are plain value holders: the getters and setters
 * read and write the protected fields directly with no checks. clear() resets every field to a
 * marker value, and toString() lists every column as a name and value line. The static accessors
 * expose the table name and the column catalogue without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * TPC Database table T_RES_VOLGROUP_SNAPSHOT access base class.
 */
public abstract class TResVolgroupSnapshotTable extends DBTable {

    /**
     * Table name stamped into every ColumnInfo below and returned by getTablename(), so all column
     * metadata reports the same table.
     */
    protected static final String TABLE_NM = "T_RES_VOLGROUP_SNAPSHOT";
    /**
     * Shared by every instance and subclass; keyed by the column-name constants and filled only in
     * the static initializer. Lookups depend on the exact constant spelling, so a key that differs
     * by case or spacing finds nothing.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Integer-valued columns; each pairs with a column registered as Types.INTEGER.
     */
    protected int m_SnapshotId;
    protected int m_VolgroupId;
    protected int m_ComputerId;
    protected int m_Nbrvolumes;
    protected int m_Nbrdisks;
    /**
     * Pair with the SMALLINT columns; clear() resets them to -32768, the lowest short.
     */
    protected short m_VolgroupType;
    protected short m_Config;
    protected short m_Status;
    protected short m_Format;
    protected short m_Detectable;
    /**
     * Pair with the DECIMAL columns; values are held as double, so decimals that a double cannot
     * represent exactly are rounded.
     */
    protected double m_Freespace;
    protected double m_Capacity;
    protected double m_SurfLunCap;
    protected double m_UnsurfLunCap;
    /**
     * Pair with the TIMESTAMP columns; may be null unless a caller has set them or clear() has
     * run.
     */
    protected Timestamp m_DiscoveredTime;
    protected Timestamp m_LastProbeTime;
    protected Timestamp m_UpdateTimestamp;
    /**
     * Pair with the character columns; LSS is registered as CHAR and the other four as VARCHAR.
     */
    protected String m_Lss;
    protected String m_DiskGroup;
    protected String m_Name;
    protected String m_RankId;
    protected String m_RaidId;
    /**
     * Integer column registered next to the snapshot id; both use Types.INTEGER and the
     * Integer.MIN_VALUE reset.
     */
    protected int m_SnapshotToId;
    protected short m_AckStatus;
    protected short m_PropagatedStatus;

    // column name constants
    public static final String SNAPSHOT_ID                 = "SNAPSHOT_ID";
    /**
     * Each constant's value equals its own name, and the same string serves as the m_colList key
     * and as the label in toString().
     */
    public static final String VOLGROUP_ID                 = "VOLGROUP_ID";
    public static final String COMPUTER_ID                 = "COMPUTER_ID";
    public static final String NBRVOLUMES                  = "NBRVOLUMES";
    public static final String NBRDISKS                    = "NBRDISKS";
    public static final String VOLGROUP_TYPE               = "VOLGROUP_TYPE";
    public static final String CONFIG                      = "CONFIG";
    public static final String STATUS                      = "STATUS";
    public static final String FORMAT                      = "FORMAT";
    public static final String DETECTABLE                  = "DETECTABLE";
    public static final String FREESPACE                   = "FREESPACE";
    public static final String CAPACITY                    = "CAPACITY";
    public static final String SURF_LUN_CAP                = "SURF_LUN_CAP";
    public static final String UNSURF_LUN_CAP              = "UNSURF_LUN_CAP";
    public static final String DISCOVERED_TIME             = "DISCOVERED_TIME";
    public static final String LAST_PROBE_TIME             = "LAST_PROBE_TIME";
    public static final String UPDATE_TIMESTAMP            = "UPDATE_TIMESTAMP";
    public static final String LSS                         = "LSS";
    public static final String DISK_GROUP                  = "DISK_GROUP";
    public static final String NAME                        = "NAME";
    public static final String RANK_ID                     = "RANK_ID";
    public static final String RAID_ID                     = "RAID_ID";
    public static final String SNAPSHOT_TO_ID              = "SNAPSHOT_TO_ID";
    public static final String ACK_STATUS                  = "ACK_STATUS";
    public static final String PROPAGATED_STATUS           = "PROPAGATED_STATUS";

    // static table-related information defined
    static {
        // One variable is reused: every block builds a fresh ColumnInfo and stores it, so no entry
        // shares an object with another.
        ColumnInfo colInfo;

        // Each block follows the same order: create, set table, set name, set SQL type, then put
        // under the column name. An entry is only reachable through getColumnInfo once its put has
        // run.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put( SNAPSHOT_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLGROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put( VOLGROUP_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put( COMPUTER_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NBRVOLUMES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put( NBRVOLUMES, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NBRDISKS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put( NBRDISKS, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLGROUP_TYPE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put( VOLGROUP_TYPE, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONFIG);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put( CONFIG, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put( STATUS, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put( FORMAT, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put( DETECTABLE, colInfo );
        // The four capacity-related columns are DECIMAL in the catalogue but double in the fields,
        // so a caller choosing a JDBC getter by this type gets a BigDecimal-oriented type while
        // the setter takes a double.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FREESPACE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put( FREESPACE, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put( CAPACITY, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SURF_LUN_CAP);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put( SURF_LUN_CAP, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNSURF_LUN_CAP);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put( UNSURF_LUN_CAP, colInfo );
        // The timestamp columns all map to Types.TIMESTAMP, matching the java.sql.Timestamp
        // fields.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISCOVERED_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put( DISCOVERED_TIME, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_PROBE_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put( LAST_PROBE_TIME, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put( UPDATE_TIMESTAMP, colInfo );
        // LSS is the only column registered as fixed-length CHAR; the database may pad such values
        // with trailing spaces.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LSS);
        colInfo.setDataType(Types.CHAR);
        m_colList.put( LSS, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_GROUP);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put( DISK_GROUP, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put( NAME, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RANK_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put( RANK_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RAID_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put( RAID_ID, colInfo );
        // The last three registrations cover the snapshot target id and the two status columns,
        // mirroring the last three fields.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put( SNAPSHOT_TO_ID, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put( ACK_STATUS, colInfo );
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put( PROPAGATED_STATUS, colInfo );
    }

    /**
     * Getters return the stored field as is; before any setter or clear() runs, numbers read 0 and
     * objects read null per Java defaults.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    public int getVolgroupId()
    {
        return m_VolgroupId;
    }

    public int getComputerId()
    {
        return m_ComputerId;
    }

    public int getNbrvolumes()
    {
        return m_Nbrvolumes;
    }

    public int getNbrdisks()
    {
        return m_Nbrdisks;
    }

    public short getVolgroupType()
    {
        return m_VolgroupType;
    }

    public short getConfig()
    {
        return m_Config;
    }

    public short getStatus()
    {
        return m_Status;
    }

    public short getFormat()
    {
        return m_Format;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public double getFreespace()
    {
        return m_Freespace;
    }

    public double getCapacity()
    {
        return m_Capacity;
    }

    public double getSurfLunCap()
    {
        return m_SurfLunCap;
    }

    public double getUnsurfLunCap()
    {
        return m_UnsurfLunCap;
    }

    public Timestamp getDiscoveredTime()
    {
        return m_DiscoveredTime;
    }

    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public String getLss()
    {
        return m_Lss;
    }

    public String getDiskGroup()
    {
        return m_DiskGroup;
    }

    public String getName()
    {
        return m_Name;
    }

    public String getRankId()
    {
        return m_RankId;
    }

    public String getRaidId()
    {
        return m_RaidId;
    }

    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    public short getAckStatus()
    {
        return m_AckStatus;
    }

    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    /**
     * Setters accept any value without range checks, so a short column can hold any short and
     * object columns can be set to null.
     */
    public void setSnapshotId(int SnapshotId)
    {
        this.m_SnapshotId = SnapshotId;
    }

    public void setVolgroupId(int VolgroupId)
    {
        this.m_VolgroupId = VolgroupId;
    }

    public void setComputerId(int ComputerId)
    {
        this.m_ComputerId = ComputerId;
    }

    public void setNbrvolumes(int Nbrvolumes)
    {
        this.m_Nbrvolumes = Nbrvolumes;
    }

    public void setNbrdisks(int Nbrdisks)
    {
        this.m_Nbrdisks = Nbrdisks;
    }

    public void setVolgroupType(short VolgroupType)
    {
        this.m_VolgroupType = VolgroupType;
    }

    public void setConfig(short Config)
    {
        this.m_Config = Config;
    }

    public void setStatus(short Status)
    {
        this.m_Status = Status;
    }

    public void setFormat(short Format)
    {
        this.m_Format = Format;
    }

    public void setDetectable(short Detectable)
    {
        this.m_Detectable = Detectable;
    }

    public void setFreespace(double Freespace)
    {
        this.m_Freespace = Freespace;
    }

    public void setCapacity(double Capacity)
    {
        this.m_Capacity = Capacity;
    }

    public void setSurfLunCap(double SurfLunCap)
    {
        this.m_SurfLunCap = SurfLunCap;
    }

    public void setUnsurfLunCap(double UnsurfLunCap)
    {
        this.m_UnsurfLunCap = UnsurfLunCap;
    }

    /**
     * The Timestamp reference itself is stored, so a caller that later mutates the same Timestamp
     * object changes this row's value too.
     */
    public void setDiscoveredTime(Timestamp DiscoveredTime)
    {
        this.m_DiscoveredTime = DiscoveredTime;
    }

    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        this.m_LastProbeTime = LastProbeTime;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * String setters store the reference unchanged; no trimming or length check against the
     * VARCHAR or CHAR width is done.
     */
    public void setLss(String Lss)
    {
        this.m_Lss = Lss;
    }

    public void setDiskGroup(String DiskGroup)
    {
        this.m_DiskGroup = DiskGroup;
    }

    public void setName(String Name)
    {
        this.m_Name = Name;
    }

    public void setRankId(String RankId)
    {
        this.m_RankId = RankId;
    }

    public void setRaidId(String RaidId)
    {
        this.m_RaidId = RaidId;
    }

    public void setSnapshotToId(int SnapshotToId)
    {
        this.m_SnapshotToId = SnapshotToId;
    }

    public void setAckStatus(short AckStatus)
    {
        this.m_AckStatus = AckStatus;
    }

    public void setPropagatedStatus(short PropagatedStatus)
    {
        this.m_PropagatedStatus = PropagatedStatus;
    }


    /**
     * Builds one line per column in field order, each shaped as name, colon, two tabs, value,
     * newline; for example a snapshot id of 7 gives "SNAPSHOT_ID:\t\t7\n". Values come through the
     * getters, so an override of a getter changes this output.
     */
    public String toString() {
        // StringBuffer is synchronized, while the buffer here never leaves the method;
        // StringBuilder would produce the same text.
        StringBuffer output = new StringBuffer();
        output.append(SNAPSHOT_ID);
        output.append(":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append(VOLGROUP_ID);
        output.append(":\t\t");
        output.append(getVolgroupId());
        output.append("\n");
        output.append(COMPUTER_ID);
        output.append(":\t\t");
        output.append(getComputerId());
        output.append("\n");
        output.append(NBRVOLUMES);
        output.append(":\t\t");
        output.append(getNbrvolumes());
        output.append("\n");
        output.append(NBRDISKS);
        output.append(":\t\t");
        output.append(getNbrdisks());
        output.append("\n");
        output.append(VOLGROUP_TYPE);
        output.append(":\t\t");
        // Short values print in decimal, so a cleared type field shows -32768.
        output.append(getVolgroupType());
        output.append("\n");
        output.append(CONFIG);
        output.append(":\t\t");
        output.append(getConfig());
        output.append("\n");
        output.append(STATUS);
        output.append(":\t\t");
        output.append(getStatus());
        output.append("\n");
        output.append(FORMAT);
        output.append(":\t\t");
        output.append(getFormat());
        output.append("\n");
        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(FREESPACE);
        output.append(":\t\t");
        // Doubles print via Double.toString, so a cleared field shows 4.9E-324, the value of
        // Double.MIN_VALUE.
        output.append(getFreespace());
        output.append("\n");
        output.append(CAPACITY);
        output.append(":\t\t");
        output.append(getCapacity());
        output.append("\n");
        output.append(SURF_LUN_CAP);
        output.append(":\t\t");
        output.append(getSurfLunCap());
        output.append("\n");
        output.append(UNSURF_LUN_CAP);
        output.append(":\t\t");
        output.append(getUnsurfLunCap());
        output.append("\n");
        output.append(DISCOVERED_TIME);
        output.append(":\t\t");
        // StringBuffer.append(Object) writes the text null for a null reference, so unset
        // timestamps and strings print as null instead of throwing.
        output.append(getDiscoveredTime());
        output.append("\n");
        output.append(LAST_PROBE_TIME);
        output.append(":\t\t");
        output.append(getLastProbeTime());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append(LSS);
        output.append(":\t\t");
        // A CHAR value keeps any trailing padding here, which is invisible in the output but
        // present in the string.
        output.append(getLss());
        output.append("\n");
        output.append(DISK_GROUP);
        output.append(":\t\t");
        output.append(getDiskGroup());
        output.append("\n");
        output.append(NAME);
        output.append(":\t\t");
        output.append(getName());
        output.append("\n");
        output.append(RANK_ID);
        output.append(":\t\t");
        output.append(getRankId());
        output.append("\n");
        output.append(RAID_ID);
        output.append(":\t\t");
        output.append(getRaidId());
        output.append("\n");
        output.append(SNAPSHOT_TO_ID);
        output.append(":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append(ACK_STATUS);
        output.append(":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        output.append(PROPAGATED_STATUS);
        output.append(":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        // The result always ends with a newline after the last column.
        return output.toString();
    }

    /**
     * Resets every field to a marker value chosen per type so a caller can tell a column was not
     * loaded apart from a real 0, empty value or null.
     */
    public void clear() {
        // Integer.MIN_VALUE is the marker for each int column, including the id columns and
        // SNAPSHOT_TO_ID below.
        m_SnapshotId = Integer.MIN_VALUE;
        m_VolgroupId = Integer.MIN_VALUE;
        m_ComputerId = Integer.MIN_VALUE;
        m_Nbrvolumes = Integer.MIN_VALUE;
        m_Nbrdisks = Integer.MIN_VALUE;
        // -32768 equals Short.MIN_VALUE, the short counterpart of the int marker.
        m_VolgroupType = -32768;
        m_Config = -32768;
        m_Status = -32768;
        m_Format = -32768;
        m_Detectable = -32768;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so code testing these
        // fields for the marker must compare with that exact constant, not with a negative bound.
        m_Freespace = Double.MIN_VALUE;
        m_Capacity = Double.MIN_VALUE;
        m_SurfLunCap = Double.MIN_VALUE;
        m_UnsurfLunCap = Double.MIN_VALUE;
        // Timestamp and string fields take shared constants from DBConstants, so every cleared row
        // refers to the same marker objects.
        m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // The same string marker is used for the CHAR column and the VARCHAR columns.
        m_Lss = DBConstants.INVALID_STRING_VALUE;
        m_DiskGroup = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_RankId = DBConstants.INVALID_STRING_VALUE;
        m_RaidId = DBConstants.INVALID_STRING_VALUE;
        // The last three resets follow the same int and short markers as the matching fields
        // above.
        m_SnapshotToId = Integer.MIN_VALUE;
        m_AckStatus = -32768;
        m_PropagatedStatus = -32768;
    }

    /* Static methods. */

    static public String getTablename()
    {
        // Needs no instance, so callers can name the table before any row object exists.
        return TABLE_NM;
    }
    static public ColumnInfo getColumnInfo( String colName )
    {
        // Returns the stored ColumnInfo itself, or null when the name is not a key; a null colName
        // makes Hashtable.get throw NullPointerException.
        return (ColumnInfo) m_colList.get( colName );
    }
    static public Hashtable getColumns()
    {
        // Hashtable.clone is shallow: adding or removing keys in the copy leaves the shared
        // catalogue untouched, but the ColumnInfo values are the same objects, so changing one
        // through the copy changes it for every caller.
        return (Hashtable) m_colList.clone();
    }
}
