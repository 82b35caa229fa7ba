/*
 * Describes one database table, T_RES_VDISK_COPY_SNAPSHOT, as an abstract row holder with one
 * protected field per column and a static catalogue of column metadata. The static initializer
 * runs once when the class loads and fills a shared Hashtable that maps each column-name constant
 * to a ColumnInfo carrying the table name, column name and java.sql.Types code. The getters and
 * setters only read and write the row fields, with no validation or conversion. clear() resets
 * every field to a minimum-value sentinel, and toString() dumps the fields as name-tab-value
 * lines. The static lookups getTablename, getColumnInfo and getColumns need no instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so callers work through subclasses, which inherit the row fields and the static column
 * catalogue. The catalogue is one map for the whole class hierarchy, not one per subclass or
 * instance.
 */
public abstract class TResVdiskCopySnapshotTable extends DBTable {
    /**
     * Table name stamped into every ColumnInfo built below and returned by getTablename(), so both
     * always report the same table.
     */
    protected static final String TABLE_NM = "T_RES_VDISK_COPY_SNAPSHOT";
    

    /**
     * Keyed by the column-name constants, with values of type ColumnInfo. It is written only by
     * the static initializer. After that it is only read, through getColumnInfo and through the
     * copy that getColumns returns. Because it is static, every instance of every subclass shares
     * it.
     */
    private static Hashtable m_colList = new Hashtable();

        /**
         * Row fields, one per column constant below. Java types follow the SQL types registered in
         * the static block: int for INTEGER, short for SMALLINT, long for BIGINT, String for
         * VARCHAR and Timestamp for TIMESTAMP. Until clear() or a setter runs, they hold Java
         * defaults (0 or null), not the sentinels that clear() uses.
         */
        protected int m_SnapshotId;
        protected int m_VdiskCopyId;
        protected int m_Svid;
        protected int m_SubsystemId;
        /**
         * The only String row field. It can be null, and clear() sets it to
         * DBConstants.INVALID_STRING_VALUE rather than to null.
         */
        protected String m_VolumeId;
        protected short m_CopyId;
        protected int m_PoolId;
        protected short m_IsPrimary;
        protected short m_VdiskType;
        protected short m_IsSeVolume;
        /**
         * The only Timestamp row field. clear() resets it to DBConstants.INVALID_TIMESTAMP_VALUE.
         */
        protected Timestamp m_UpdateTimestamp;
        protected short m_Detectable;
        protected int m_GrainSize;
        protected short m_WarningLevel;
        protected short m_IsAutoexpand;
        /**
         * BIGINT columns, held as long. Their cleared sentinel is Long.MIN_VALUE.
         */
        protected long m_RealCapacity;
        protected long m_UsedCapacity;
        protected short m_IsCompressed;
        protected int m_SnapshotToId;
        protected long m_UncompressedUsedCapacity;
        protected long m_UnallocatableSpace;
        protected short m_SyncRate;
        protected short m_IsDataReduction;
        protected long m_UnreducedCapacity;
        protected short m_IsEncrypted;
        
        /**
         * Column names, used as the keys of m_colList and as the labels in toString(). Lookups
         * through getColumnInfo match these strings exactly, including case.
         */
        public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
        public static final String VDISK_COPY_ID = "VDISK_COPY_ID";
        public static final String SVID = "SVID";
        public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
        public static final String VOLUME_ID = "VOLUME_ID";
        public static final String COPY_ID = "COPY_ID";
        public static final String POOL_ID = "POOL_ID";
        public static final String IS_PRIMARY = "IS_PRIMARY";
        public static final String VDISK_TYPE = "VDISK_TYPE";
        public static final String IS_SE_VOLUME = "IS_SE_VOLUME";
        public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
        public static final String DETECTABLE = "DETECTABLE";
        public static final String GRAIN_SIZE = "GRAIN_SIZE";
        public static final String WARNING_LEVEL = "WARNING_LEVEL";
        public static final String IS_AUTOEXPAND = "IS_AUTOEXPAND";
        public static final String REAL_CAPACITY = "REAL_CAPACITY";
        public static final String USED_CAPACITY = "USED_CAPACITY";
        public static final String IS_COMPRESSED = "IS_COMPRESSED";
        public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
        public static final String UNCOMPRESSED_USED_CAPACITY = "UNCOMPRESSED_USED_CAPACITY";
            public static final String UNALLOCATABLE_SPACE = "UNALLOCATABLE_SPACE";
            public static final String SYNC_RATE = "SYNC_RATE";
            public static final String IS_DATAREDUCTION = "IS_DATAREDUCTION";
            public static final String UNREDUCED_CAPACITY = "UNREDUCED_CAPACITY";
            public static final String IS_ENCRYPTED = "IS_ENCRYPTED";

    static {
        // One reusable reference. Each block allocates a fresh ColumnInfo before setting its
        // fields, so no two map entries share an object.
        ColumnInfo colInfo;
                        
        // Every block follows the same pattern: new object, table name, column name, SQL type,
        // then put under the same constant used for the name. Keeping the key and the name the
        // same lets getColumnInfo(x).getName presumably return x; a new column needs all four
        // steps here plus a field, a getter, a setter, a clear() line and a toString() line.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(java.sql.Types.INTEGER);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDISK_COPY_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(VDISK_COPY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SVID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SVID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOLUME_ID);
        // VOLUME_ID is the only VARCHAR column, matching the String field m_VolumeId.
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(VOLUME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY_ID);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(COPY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(POOL_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(POOL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_PRIMARY);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_PRIMARY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDISK_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(VDISK_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_SE_VOLUME);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_SE_VOLUME, colInfo);
                        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // UPDATE_TIMESTAMP is the only TIMESTAMP column, matching the Timestamp field.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GRAIN_SIZE);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(GRAIN_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WARNING_LEVEL);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(WARNING_LEVEL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_AUTOEXPAND);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_AUTOEXPAND, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REAL_CAPACITY);
        // BIGINT matches the long field. Putting a narrower type here would disagree with the Java
        // field width.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(REAL_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USED_CAPACITY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(USED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_COMPRESSED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_COMPRESSED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNCOMPRESSED_USED_CAPACITY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(UNCOMPRESSED_USED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNALLOCATABLE_SPACE);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(UNALLOCATABLE_SPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SYNC_RATE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SYNC_RATE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_DATAREDUCTION);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(IS_DATAREDUCTION, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNREDUCED_CAPACITY);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(UNREDUCED_CAPACITY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_ENCRYPTED);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // Last registration. After this block the map holds one entry for each of the 25 column
        // constants and is not changed again.
        m_colList.put(IS_ENCRYPTED, colInfo);

    }


        //*********************************
        // GET methods
        //*********************************
        public int getSnapshotId()
        {
            // Getters return the raw field, including the sentinel left by clear(). For example,
            // getSnapshotId() after clear() returns -2147483648, so callers must compare against
            // the sentinel themselves.
            return m_SnapshotId;
        }        
        public int getVdiskCopyId()
        {
            return m_VdiskCopyId;
        }        
        public int getSvid()
        {
            return m_Svid;
        }        
        public int getSubsystemId()
        {
            return m_SubsystemId;
        }        
        public String getVolumeId()
        {
            // May return null or DBConstants.INVALID_STRING_VALUE, depending on whether clear() or
            // a setter last wrote the field.
            return m_VolumeId;
        }        
        public short getCopyId()
        {
            return m_CopyId;
        }        
        public int getPoolId()
        {
            return m_PoolId;
        }        
        public short getIsPrimary()
        {
            return m_IsPrimary;
        }        
        public short getVdiskType()
        {
            return m_VdiskType;
        }        
        public short getIsSeVolume()
        {
            return m_IsSeVolume;
        }        
        public Timestamp getUpdateTimestamp()
        {
            // Returns the stored Timestamp reference itself, so changing the returned object
            // changes this row too.
            return m_UpdateTimestamp;
        }        
        public short getDetectable()
        {
            return m_Detectable;
        }        
        public int getGrainSize()
        {
            return m_GrainSize;
        }        
        public short getWarningLevel()
        {
            return m_WarningLevel;
        }        
        public short getIsAutoexpand()
        {
            return m_IsAutoexpand;
        }        
        public long getRealCapacity()
        {
            return m_RealCapacity;
        }        
        public long getUsedCapacity()
        {
            return m_UsedCapacity;
        }        
        public short getIsCompressed()
        {
            return m_IsCompressed;
        }        
        public int getSnapshotToId()
        {
            return m_SnapshotToId;
        }        
        
        public long getUnallocatableSpace()
        {
            return m_UnallocatableSpace;
        }
        
        public long getUncompressedUsedCapacity()
        {
            return m_UncompressedUsedCapacity;
        }
        public short getSyncRate()
        {
            return m_SyncRate;
        }
        
        public short getIsDataReduction()
        {
            return m_IsDataReduction;
        }
        public long getUnreducedCapacity()
        {
            return m_UnreducedCapacity;
        }

        public short getIsEncrypted()
        {
            return m_IsEncrypted;
        }
        
        //*********************************
        // SET methods
        //*********************************
        public void setSnapshotId( int SnapshotId )
        {
            // Setters store the argument as given, with no range or null check. Passing a sentinel
            // value such as Integer.MIN_VALUE makes the field look cleared.
            m_SnapshotId = SnapshotId;
        }        
        public void setVdiskCopyId( int VdiskCopyId )
        {
            m_VdiskCopyId = VdiskCopyId;
        }        
        public void setSvid( int Svid )
        {
            m_Svid = Svid;
        }        
        public void setSubsystemId( int SubsystemId )
        {
            m_SubsystemId = SubsystemId;
        }        
        public void setVolumeId( String VolumeId )
        {
            // A null argument is stored as null. It is not turned into
            // DBConstants.INVALID_STRING_VALUE.
            m_VolumeId = VolumeId;
        }        
        public void setCopyId( short CopyId )
        {
            m_CopyId = CopyId;
        }        
        public void setPoolId( int PoolId )
        {
            m_PoolId = PoolId;
        }        
        public void setIsPrimary( short IsPrimary )
        {
            m_IsPrimary = IsPrimary;
        }        
        public void setVdiskType( short VdiskType )
        {
            m_VdiskType = VdiskType;
        }        
        public void setIsSeVolume( short IsSeVolume )
        {
            m_IsSeVolume = IsSeVolume;
        }        
        public void setUpdateTimestamp( Timestamp UpdateTimestamp )
        {
            // Keeps the caller's Timestamp reference, so the caller and this row share one mutable
            // object.
            m_UpdateTimestamp = UpdateTimestamp;
        }        
        public void setDetectable( short Detectable )
        {
            m_Detectable = Detectable;
        }        
        public void setGrainSize( int GrainSize )
        {
            m_GrainSize = GrainSize;
        }        
        public void setWarningLevel( short WarningLevel )
        {
            m_WarningLevel = WarningLevel;
        }        
        public void setIsAutoexpand( short IsAutoexpand )
        {
            m_IsAutoexpand = IsAutoexpand;
        }        
        public void setRealCapacity( long RealCapacity )
        {
            m_RealCapacity = RealCapacity;
        }        
        public void setUsedCapacity( long UsedCapacity )
        {
            m_UsedCapacity = UsedCapacity;
        }        
        public void setIsCompressed( short IsCompressed )
        {
            m_IsCompressed = IsCompressed;
        }        
        public void setSnapshotToId( int SnapshotToId )
        {
            m_SnapshotToId = SnapshotToId;
        }        
        
        public void setUncompressedUsedCapacity( long UncompressedUsedCapacity)
        {
            m_UncompressedUsedCapacity = UncompressedUsedCapacity;
        }                

        public void setUnallocatableSpace( long UnallocatableSpace)
        {
            m_UnallocatableSpace = UnallocatableSpace;
        }                

        public void setSyncRate( short SyncRate)
        {
            m_SyncRate = SyncRate;
        }                
        
        public void setIsDataReduction( short IsDataReduction)
        {
            m_IsDataReduction = IsDataReduction;
        }                
        public void setUnreducedCapacity( long UnreducedCapacity)
        {
            m_UnreducedCapacity = UnreducedCapacity;
        }                

        public void setIsEncrypted( short IsEncrypted)
        {
            m_IsEncrypted = IsEncrypted;
        }     
        
        public String toString()
        {
            // Builds one line per column, in the order the fields are declared, as the column
            // name, two tab characters, the value and a newline.
            StringBuffer     output = new StringBuffer();

            // Worked example: after clear(), this first line reads
            // "SNAPSHOT_ID:\t\t-2147483648\n", and the COPY_ID line further on shows -32768.
            output.append( "SNAPSHOT_ID:\t\t" );
            output.append( getSnapshotId() );
            output.append( "\n" );
            output.append( "VDISK_COPY_ID:\t\t" );
            output.append( getVdiskCopyId() );
            output.append( "\n" );
            output.append( "SVID:\t\t" );
            output.append( getSvid() );
            output.append( "\n" );
            output.append( "SUBSYSTEM_ID:\t\t" );
            output.append( getSubsystemId() );
            output.append( "\n" );
            output.append( "VOLUME_ID:\t\t" );
            // If m_VolumeId is null, StringBuffer.append(String) writes the text "null" here
            // instead of throwing.
            output.append( getVolumeId() );
            output.append( "\n" );
            output.append( "COPY_ID:\t\t" );
            output.append( getCopyId() );
            output.append( "\n" );
            output.append( "POOL_ID:\t\t" );
            output.append( getPoolId() );
            output.append( "\n" );
            output.append( "IS_PRIMARY:\t\t" );
            output.append( getIsPrimary() );
            output.append( "\n" );
            output.append( "VDISK_TYPE:\t\t" );
            output.append( getVdiskType() );
            output.append( "\n" );
            output.append( "IS_SE_VOLUME:\t\t" );
            output.append( getIsSeVolume() );
            output.append( "\n" );
                        output.append( "UPDATE_TIMESTAMP:\t\t" );
            // Goes through append(Object), so a null timestamp prints as "null" and a non-null one
            // uses Timestamp.toString().
            output.append( getUpdateTimestamp() );
            output.append( "\n" );

            output.append( "DETECTABLE:\t\t" );
            output.append( getDetectable() );
            output.append( "\n" );
            output.append( "GRAIN_SIZE:\t\t" );
            output.append( getGrainSize() );
            output.append( "\n" );
            output.append( "WARNING_LEVEL:\t\t" );
            output.append( getWarningLevel() );
            output.append( "\n" );
            output.append( "IS_AUTOEXPAND:\t\t" );
            output.append( getIsAutoexpand() );
            output.append( "\n" );
            output.append( "REAL_CAPACITY:\t\t" );
            output.append( getRealCapacity() );
            output.append( "\n" );
            output.append( "USED_CAPACITY:\t\t" );
            output.append( getUsedCapacity() );
            output.append( "\n" );
            output.append( "IS_COMPRESSED:\t\t" );
            output.append( getIsCompressed() );
            output.append( "\n" );
            
            output.append( "SNAPSHOT_TO_ID:\t\t" );
            output.append( getSnapshotToId() );
            output.append( "\n" );
            
            output.append( "UNCOMPRESSED_USED_CAPACITY:\t\t" );
            output.append( getUncompressedUsedCapacity());
            output.append( "\n" );
            
            output.append( "UNALLOCATABLE_SPACE:\t\t" );
            output.append( getUnallocatableSpace());
            output.append( "\n" );
            
            output.append( "SYNC_RATE:\t\t" );
            output.append( getSyncRate());
            output.append( "\n" );
            
            output.append( "IS_DATAREDUCTION:\t\t" );
            output.append( getIsDataReduction());
            output.append( "\n" );
            
            
            output.append( "UNREDUCED_CAPACITY:\t\t" );
            output.append( getUnreducedCapacity());
            output.append( "\n" );
            
            output.append( "IS_ENCRYPTED:\t\t" );
            output.append( getIsEncrypted());
            output.append( "\n" );
            
            // The text ends with a newline after IS_ENCRYPTED, so concatenating two rows' output
            // keeps them on separate lines.
            return( output.toString() );
        }//toString()
        
        
        /**
         * Puts the row into an "unset" state by giving each field the minimum value of its type,
         * or a DBConstants invalid value for the String and Timestamp fields. A real column value
         * equal to one of these minimums cannot be told apart from a cleared field.
         */
        public void clear()
        {
            // Integer.MIN_VALUE is -2147483648, the sentinel for every int field.
            m_SnapshotId = Integer.MIN_VALUE;
            m_VdiskCopyId = Integer.MIN_VALUE;
            m_Svid = Integer.MIN_VALUE;
            m_SubsystemId = Integer.MIN_VALUE;
            // Uses the invalid-value constant from DBConstants, not null, so code that compares
            // against that constant sees this field as unset.
            m_VolumeId = DBConstants.INVALID_STRING_VALUE;
            // -32768 is Short.MIN_VALUE. As a constant int in range, it is assigned to the short
            // field without a cast, and it is the sentinel for every short field.
            m_CopyId = -32768;
            m_PoolId = Integer.MIN_VALUE;
            m_IsPrimary = -32768;
            m_VdiskType = -32768;
            m_IsSeVolume = -32768;
                        // Timestamp sentinel from DBConstants. Since it is assigned by reference,
                        // changing the Timestamp object afterwards would also change what that
                        // constant refers to.
                        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
            m_Detectable = -32768;
            m_GrainSize = Integer.MIN_VALUE;
            m_WarningLevel = -32768;
            m_IsAutoexpand = -32768;
            // Long.MIN_VALUE, -9223372036854775808, is the sentinel for every long capacity or
            // space field.
            m_RealCapacity = Long.MIN_VALUE;
            m_UsedCapacity = Long.MIN_VALUE;
            m_IsCompressed = -32768;
            m_SnapshotToId = Integer.MIN_VALUE;
            m_UncompressedUsedCapacity = Long.MIN_VALUE;
            m_UnallocatableSpace = Long.MIN_VALUE;
            m_SyncRate = -32768;
            m_IsDataReduction = -32768;
            m_UnreducedCapacity = Long.MIN_VALUE;
            m_IsEncrypted = -32768;
        }
        
        
        /**
         * Static, so the table name is available without an instance. It returns the same constant
         * stored in every ColumnInfo.
         */
        public static String getTablename()
        {
            return TABLE_NM;
        }

        
        /**
         * Looks up metadata for one column by its exact name constant. It returns null for a name
         * that is not registered, and Hashtable.get throws NullPointerException for a null name.
         */
        public static ColumnInfo getColumnInfo( String colName )
        {
            // Returns the shared ColumnInfo object, not a copy, so changing it affects every later
            // lookup of that column.
            return ( (ColumnInfo)m_colList.get( colName ) );
        }


        //*****************************************************************
        // Method:      getColumns
        // Description: Returns a hashtable of ColumnInfo objects
        //
        // Arguments:   None
        // Returns:     Hashtable of ColumnInfo objects
        //*****************************************************************
        public static Hashtable getColumns()
        {
            // Hashtable.clone makes a shallow copy. Adding or removing entries in the result
            // leaves the static catalogue unchanged, but the ColumnInfo values are the same
            // objects that getColumnInfo returns.
            return( (Hashtable)m_colList.clone() );
        }

    
    }//class TResVdiskCopySnapshotTable
