/*
 * Holds one row of T_RES_TSM_LIBVOLUME as six typed fields, one per column, which are set through
 * setters, read through getters and reset by clear(). A static initializer fills a shared map from
 * each column-name constant to a ColumnInfo giving the table name, the column name and the
 * java.sql.Types code. The static accessors return the table name, one column's metadata, or a
 * copy of the whole map. Every column is numeric except the timestamp, so no string column
 * appears.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResTsmLibvolumeTable extends DBTable
{
    protected static final String TABLE_NM = "T_RES_TSM_LIBVOLUME";
    /**
     * Filled once at class initialization with six entries, one per constant below, and shared by
     * all instances.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Java defaults of 0 and null apply until a setter or clear() runs.
     */
    protected int m_TsmLibvolumeId;
    protected int m_TsmLibraryId;
    protected int m_VolumeNameId;
    protected int m_TapeCartridgeId;
    protected short m_Detectable;
    protected Timestamp m_UpdateTimestamp;

    public final static String TSM_LIBVOLUME_ID = "TSM_LIBVOLUME_ID";
    public final static String TSM_LIBRARY_ID = "TSM_LIBRARY_ID";
    public final static String VOLUME_NAME_ID = "VOLUME_NAME_ID";
    public final static String TAPE_CARTRIDGE_ID = "TAPE_CARTRIDGE_ID";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    static
            {
                // Each column gets its own ColumnInfo object because the map keeps the reference;
                // sharing one object would make every key report the last column.
                ColumnInfo colInfo = new ColumnInfo();

                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TSM_LIBVOLUME_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(TSM_LIBVOLUME_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TSM_LIBRARY_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(TSM_LIBRARY_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(VOLUME_NAME_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(VOLUME_NAME_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(TAPE_CARTRIDGE_ID);
                colInfo.setDataType(java.sql.Types.INTEGER);
                m_colList.put(TAPE_CARTRIDGE_ID, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(DETECTABLE);
                colInfo.setDataType(java.sql.Types.SMALLINT);
                m_colList.put(DETECTABLE, colInfo);

                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
                colInfo.setName(UPDATE_TIMESTAMP);
                colInfo.setDataType(java.sql.Types.TIMESTAMP);
                m_colList.put(UPDATE_TIMESTAMP, colInfo);

            }

    public int getTsmLibvolumeId()
    {
        return m_TsmLibvolumeId;
    }

    public int getTsmLibraryId()
    {
        return m_TsmLibraryId;
    }

    public int getVolumeNameId()
    {
        return m_VolumeNameId;
    }

    public int getTapeCartridgeId()
    {
        return m_TapeCartridgeId;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public void setTsmLibvolumeId(int TsmLibvolumeId)
    {
        m_TsmLibvolumeId=TsmLibvolumeId;
    }

    public void setTsmLibraryId(int TsmLibraryId)
    {
        m_TsmLibraryId=TsmLibraryId;
    }

    public void setVolumeNameId(int VolumeNameId)
    {
        m_VolumeNameId=VolumeNameId;
    }

    public void setTapeCartridgeId(int TapeCartridgeId)
    {
        m_TapeCartridgeId=TapeCartridgeId;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable=Detectable;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp=UpdateTimestamp;
    }

    /**
     * Writes one line per column in field order, as the label, two tabs, then the value. A null
     * timestamp prints as null, and after clear() each int prints as -2147483648 and DETECTABLE as
     * -32768.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("TSM_LIBVOLUME_ID:\t\t");
        output.append(getTsmLibvolumeId());
        output.append("\n");
        output.append("TSM_LIBRARY_ID:\t\t");
        output.append(getTsmLibraryId());
        output.append("\n");
        output.append("VOLUME_NAME_ID:\t\t");
        output.append(getVolumeNameId());
        output.append("\n");
        output.append("TAPE_CARTRIDGE_ID:\t\t");
        output.append(getTapeCartridgeId());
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
     * Marks the row as unset with sentinels instead of 0, so a real zero id stays distinct. The
     * four ids use Integer.MIN_VALUE, DETECTABLE uses Short.MIN_VALUE, and the timestamp uses the
     * DBConstants marker.
     */
    public void clear()
    {
        m_TsmLibvolumeId=Integer.MIN_VALUE;
        m_TsmLibraryId=Integer.MIN_VALUE;
        m_VolumeNameId=Integer.MIN_VALUE;
        m_TapeCartridgeId=Integer.MIN_VALUE;
        m_Detectable=Short.MIN_VALUE;
        m_UpdateTimestamp=DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Returns null for a name not in the map, and the match is case-sensitive. A null name throws
     * NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Shallow copy: entries can be added to or removed from the result without changing the shared
     * map, but the ColumnInfo values are shared objects.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
