/*
 * Maps one row of T_RES_NASFS_SNAPSHOTS onto a mutable bean with one protected field per column, a
 * getter and setter for each, a clear() that writes sentinels and a tab-separated dump in
 * toString(). A static column catalogue is built once when the class loads, and the static methods
 * read it without needing an instance. The catalogue and the fields must name the same eleven
 * columns, so a new column needs a constant, a field, accessors, a catalogue entry, a toString
 * block and a clear() line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

abstract public class TResNasfsSnapshotsTable
    extends DBTable
{
    /**
     * TABLE_NM is stamped into every ColumnInfo, so tables that share a column name such as
     * UPDATE_TIMESTAMP can still be told apart by the entry's table name.
     */
    protected static final String TABLE_NM = "T_RES_NASFS_SNAPSHOTS";

    /**
     * Shared by all instances and keyed by the column-name constants below; only the static block
     * fills it, and getColumns hands out a copy rather than this table.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * The Java type of each field follows the JDBC type set in the static block: INTEGER to int,
     * BIGINT to long, SMALLINT to short, VARCHAR to String, TIMESTAMP to Timestamp.
     */
    protected int m_NasfsSnapshotsId;
    protected String m_Name;
    protected int m_FilesystemId;   
    protected int m_NasFilesetId;   
    protected long m_UsedSpace;   
    protected long m_UsedData;   
    protected long m_UsedMetadata;   
    protected Timestamp m_CreationTime;
    protected short m_Valid;
    protected int m_SubsystemId;
    protected Timestamp m_UpdateTimestamp;

    public static final String NASFS_SNAPSHOTS_ID = "NASFS_SNAPSHOTS_ID";
    public static final String NAME = "NAME";
    public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
    public static final String NAS_FILESET_ID = "NAS_FILESET_ID";
    public static final String USED_SPACE = "USED_SPACE";
    public static final String USED_DATA = "USED_DATA";
    public static final String USED_METADATA = "USED_METADATA";
    public static final String CREATION_TIME = "CREATION_TIME";
    public static final String VALID = "VALID";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    /**
     * Runs once at class load, before any static getter can be reached, so lookups see all eleven
     * entries. Each entry is a fresh ColumnInfo; reusing one object would leave every key pointing
     * at the last column's settings.
     */
    static
    {
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(NASFS_SNAPSHOTS_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NASFS_SNAPSHOTS_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILESYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FILESYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAS_FILESET_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NAS_FILESET_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_SPACE);
        // The three BIGINT columns sit in long fields, so values above the int limit of 2147483647
        // fit without overflow.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_DATA);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_DATA, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_METADATA);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(USED_METADATA, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(CREATION_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VALID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(VALID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }


    /**
     * Getters return the stored field, so after clear() they yield the sentinels rather than zero
     * or null, and a caller can compare against the MIN_VALUE constants to spot a column not set
     * since then.
     */
    public int getNasfsSnapshotsId()
    {
        return m_NasfsSnapshotsId;
    }
    public String getName()
    {
        return m_Name;
    }
    public int getFilesystemId()
    {
        return m_FilesystemId;
    }
    public int getNasFilesetId()
    {
        return m_NasFilesetId;
    }
    public long getUsedSpace()
    {
        return m_UsedSpace;
    }
    public long getUsedData()
    {
        return m_UsedData;
    }
    public long getUsedMetadata()
    {
        return m_UsedMetadata;
    }
    public Timestamp getCreationTime()
    {
        return m_CreationTime;
    }
    public short getValid()
    {
        return m_Valid;
    }
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    

    
    /**
     * Setters store the argument unchecked; a null Name or Timestamp is kept and prints as "null"
     * in toString().
     */
    public void setNasfsSnapshotsId(int NasfsSnapshotsId)
    {
        this.m_NasfsSnapshotsId = NasfsSnapshotsId;
    }
    public void setName(String Name)
    {
        this.m_Name = Name;
    }
    public void setFilesystemId(int FilesystemId)
    {
        this.m_FilesystemId = FilesystemId;
    }
    public void setNasFilesetId(int NasFilesetId)
    {
        this.m_NasFilesetId = NasFilesetId;
    }
    public void setUsedSpace(long UsedSpace)
    {
        this.m_UsedSpace = UsedSpace;
    }
    public void setUsedData(long UsedData)
    {
        this.m_UsedData = UsedData;
    }
    public void setUsedMetadata(long UsedMetadata)
    {
        this.m_UsedMetadata = UsedMetadata;
    }
    public void setCreationTime(Timestamp CreationTime)
    {
        this.m_CreationTime = CreationTime;
    }
    public void setValid(short Valid)
    {
        this.m_Valid = Valid;
    }
    public void setSubsystemId(int SubsystemId)
    {
        this.m_SubsystemId = SubsystemId;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Writes one line per column in catalogue order as name, colon, two tabs, value and newline;
     * an id of 7 yields "NASFS_SNAPSHOTS_ID:\t\t7\n". Values come through the getters, so a
     * subclass overriding one changes the dump too.
     */
    public String toString()
    {
        StringBuffer  output = new StringBuffer();
        output.append(NASFS_SNAPSHOTS_ID + ":\t\t");
        output.append(getNasfsSnapshotsId());
        output.append("\n");

        output.append(NAME + ":\t\t");
        output.append(getName());
        output.append("\n");

        output.append(FILESYSTEM_ID + ":\t\t");
        output.append(getFilesystemId());
        output.append("\n");

        output.append(NAS_FILESET_ID + ":\t\t");
        output.append(getNasFilesetId());
        output.append("\n");

        output.append(USED_SPACE + ":\t\t");
        output.append(getUsedSpace());
        output.append("\n");

        output.append(USED_DATA + ":\t\t");
        output.append(getUsedData());
        output.append("\n");

        output.append(USED_METADATA + ":\t\t");
        output.append(getUsedMetadata());
        output.append("\n");

        output.append(CREATION_TIME + ":\t\t");
        output.append(getCreationTime());
        output.append("\n");

        output.append(VALID + ":\t\t");
        // StringBuffer.append widens the short to int, so a cleared VALID prints as -32768.
        output.append(getValid());
        output.append("\n");

        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append(getSubsystemId());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return ( output.toString() );
    }

    /**
     * Numbers get the MIN_VALUE of their primitive type, and the string and timestamps get the
     * DBConstants invalid values; a cleared USED_SPACE prints as -9223372036854775808.
     */
    public void clear()
    {
        m_NasfsSnapshotsId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_FilesystemId = Integer.MIN_VALUE;
        m_NasFilesetId = Integer.MIN_VALUE;
        m_UsedSpace = Long.MIN_VALUE;
        m_UsedData = Long.MIN_VALUE;
        m_UsedMetadata = Long.MIN_VALUE;
        m_CreationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Valid = Short.MIN_VALUE;
        m_SubsystemId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }


    /**
     * Returns the table name.
     * @return The name of this table
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Gets the column info for the specified column.
     * @param colName the name of the column to get info for.
     * @return ColumnInfo structure for the specified column
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Hashtable.get returns null for a name outside this catalogue, such as SNAPSHOT_ID, and
        // throws NullPointerException for a null name. The entry returned is the shared object, so
        // changing it changes what every later caller sees.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Gets a copy of the column table for this table.
     * @return a copy of the column table, keyed by column name.
     */
    public static Hashtable getColumns() {
        // Hashtable.clone is shallow: adding or removing keys in the result leaves the catalogue
        // intact, but the ColumnInfo values are the same objects.
        return (Hashtable)m_colList.clone();
    }
}
