/*
 * Holds one row of the T_RES_DEVICE_PERSONALITY_SNAPSHOT table as nine typed fields: the device
 * personality columns plus SNAPSHOT_ID and SNAPSHOT_TO_ID. A static block builds a shared map from
 * column name to ColumnInfo once, at class load. The static getters look up a single column in
 * that map or return a shallow copy of it. Subclasses fill the protected fields through the
 * setters, clear() resets them to per-type sentinels, and toString() prints them one line per
 * column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class provides an interface for accessing the
 * columns in the T_RES_DEVICE_PERSONALITY_SNAPSHOT table.
 */
public abstract class TResDevicePersonalitySnapshotTable extends DBTable
{

    /**
     * Table name stored in every ColumnInfo registered by the static block and returned by
     * getTablename().
     */
    protected static final String TABLE_NM = "T_RES_DEVICE_PERSONALITY_SNAPSHOT";
    /**
     * Shared column metadata keyed by the name constants; it is filled only in the static block,
     * which follows this initializer in textual order and so always finds a non-null map.
     */
    private static Hashtable m_colList = new Hashtable();

        /**
         * Until a setter or clear() runs, the int and short fields hold 0 and the String and
         * Timestamp fields hold null.
         */
        protected int m_SnapshotId;
        protected int m_SnapshotToId;
        protected int m_DevicePersonalityId;
        protected int m_ComputerId;
        /**
         * IS_NAS_FILER and IS_BLOCK_STORAGE are registered as CHAR columns but held as plain
         * Strings; nothing here checks their length or content.
         */
        protected String m_IsNasFiler;
        protected String m_IsBlockStorage;
        /**
         * DETECTABLE is registered as SMALLINT, so it is held as a 16-bit short ranging from
         * -32768 to 32767.
         */
        protected short m_Detectable;
        protected int m_SubsystemId;
        protected Timestamp m_UpdateTimestamp;


    /**
     * Each constant serves as a key into m_colList and as the label that toString() prints.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String DEVICE_PERSONALITY_ID = "DEVICE_PERSONALITY_ID";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String IS_NAS_FILER = "IS_NAS_FILER";
    public static final String IS_BLOCK_STORAGE = "IS_BLOCK_STORAGE";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


    /**
     * Runs once at class load and registers the columns with JDBC type codes that match their Java
     * fields: INTEGER for int, SMALLINT for the short, CHAR for the two String flags and TIMESTAMP
     * for the Timestamp.
     */
    static
    {
						
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setDataType(java.sql.Types.INTEGER);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(DEVICE_PERSONALITY_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEVICE_PERSONALITY_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(IS_NAS_FILER);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(IS_NAS_FILER, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(IS_BLOCK_STORAGE);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(IS_BLOCK_STORAGE, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
						
    }





    public int getSnapshotId(){ return m_SnapshotId; }
    public int getSnapshotToId(){ return m_SnapshotToId; }
    public int getDevicePersonalityId(){ return m_DevicePersonalityId; }
    public int getComputerId(){ return m_ComputerId; }
    public String getIsNasFiler(){ return m_IsNasFiler; }
    public String getIsBlockStorage(){ return m_IsBlockStorage; }
    public short getDetectable(){ return m_Detectable; }
    public int getSubsystemId(){ return m_SubsystemId; }
    public Timestamp getUpdateTimestamp(){ return m_UpdateTimestamp; }


    public void setSnapshotId( int SnapshotId )
    {
        m_SnapshotId = SnapshotId;
    }
    public void setSnapshotToId( int SnapshotToId )
    {
        m_SnapshotToId = SnapshotToId;
    }
    public void setDevicePersonalityId( int DevicePersonalityId )
    {
        m_DevicePersonalityId = DevicePersonalityId;
    }
    public void setComputerId( int ComputerId )
    {
        m_ComputerId = ComputerId;
    }
    public void setIsNasFiler( String IsNasFiler )
    {
        m_IsNasFiler = IsNasFiler;
    }
    public void setIsBlockStorage( String IsBlockStorage )
    {
        m_IsBlockStorage = IsBlockStorage;
    }
    public void setDetectable( short Detectable )
    {
        m_Detectable = Detectable;
    }
    public void setSubsystemId( int SubsystemId )
    {
        m_SubsystemId = SubsystemId;
    }
    public void setUpdateTimestamp( Timestamp UpdateTimestamp )
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
     * Builds one line per column in declaration order as name, colon, two tabs, value and newline.
     * DETECTABLE is widened and printed in decimal, so a cleared row shows -32768 there and
     * -2147483648 for each int field, while a null String or Timestamp prints as null.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
					
        output.append(SNAPSHOT_ID + ":\t\t");
        output.append((getSnapshotId()));
        output.append("\n"); 
					
        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append((getSnapshotToId()));
        output.append("\n"); 
					
        output.append(DEVICE_PERSONALITY_ID + ":\t\t");
        output.append((getDevicePersonalityId()));
        output.append("\n"); 
					
        output.append(COMPUTER_ID + ":\t\t");
        output.append((getComputerId()));
        output.append("\n"); 
					
        output.append(IS_NAS_FILER + ":\t\t");
        output.append((getIsNasFiler()));
        output.append("\n"); 
					
        output.append(IS_BLOCK_STORAGE + ":\t\t");
        output.append((getIsBlockStorage()));
        output.append("\n"); 
					
        output.append(DETECTABLE + ":\t\t");
        output.append((getDetectable()));
        output.append("\n"); 
					
        output.append(SUBSYSTEM_ID + ":\t\t");
        output.append((getSubsystemId()));
        output.append("\n"); 
					
        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append((getUpdateTimestamp()));
        output.append("\n"); 
					
        return output.toString();
    }

    /**
     * Assigns sentinels rather than Java defaults: Integer.MIN_VALUE for the five int columns,
     * -32768 (Short.MIN_VALUE) for DETECTABLE, and DBConstants invalid values for the two String
     * flags and UPDATE_TIMESTAMP.
     */
    public void clear()
    {
		
        m_SnapshotId = Integer.MIN_VALUE;
					
        m_SnapshotToId = Integer.MIN_VALUE;
					
        m_DevicePersonalityId = Integer.MIN_VALUE;
					
        m_ComputerId = Integer.MIN_VALUE;
					
        m_IsNasFiler = DBConstants.INVALID_STRING_VALUE;
					
        m_IsBlockStorage = DBConstants.INVALID_STRING_VALUE;
					
        m_Detectable = -32768;
					
        m_SubsystemId = Integer.MIN_VALUE;
					
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
					
    }
	
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Get column information
     *
     * @param colName    Name of the column you want meta data for
     * @return           reference to ColumnInfo  object containing column meta data
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Returns null for a name that was never registered and throws NullPointerException for a
        // null name, as Hashtable.get does; lookup is case-sensitive, so pass the constants.
        return ( ColumnInfo ) m_colList.get( colName );
    }

    /**
     * Get a list of all the columns in this table
     *
     * @return   copy of the table mapping column names to their ColumnInfo
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone gives a shallow copy: entries can be added or removed without affecting
        // m_colList, but the ColumnInfo objects are shared, so editing one changes the metadata
        // for every caller.
        return ( Hashtable ) m_colList.clone();
    }
}
