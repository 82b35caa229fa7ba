/*
 * Holds one row of the T_PRF_T_NETAPP_VOLUME table as typed Java fields and publishes column
 * metadata for that table. A static initializer fills one class-wide map from each column-name
 * constant to a ColumnInfo that carries the table name and a java.sql.Types code. Row values are
 * written through the setters, read through the getters, reset by clear() and dumped as text by
 * toString(). The static accessors never return the shared map itself; they return a clone of one
 * entry or of the whole map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TPrfTNetappVolume represents a row in the T_PRF_T_NETAPP_VOLUME table
 */
public abstract class TPrfTNetappVolumeTable extends DBTable
{
    /**
     * Every ColumnInfo built in the static block carries this name, and getTablename() returns it.
     */
    protected static final String TABLE_NM = "T_PRF_T_NETAPP_VOLUME";
    
    /**
     * Shared by all instances and filled once when the class is initialized. Nothing shown here
     * changes it afterwards, because callers only receive clones. Keys are the column-name
     * constants below, so lookups are case-sensitive exact matches.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    /**
     * Row values use Java types that match the column types registered below: int for INTEGER,
     * short for SMALLINT, long for BIGINT. With no constructor shown, they start at Java's default
     * of 0, not the MIN_VALUE markers that clear() sets.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;
    protected long m_ReadIo;
    protected long m_WriteIo;
    protected long m_TotalIo;
    protected long m_KbytesRead;
    protected long m_KbytesWritten;
    protected long m_KbytesTransferred;
    protected long m_ReadLatency;
    protected long m_WriteLatency;
    protected long m_TotalLatency;
    
    /**
     * These constants are used both as map keys and as ColumnInfo names. They are also written out
     * literally as labels in toString(), so renaming a column means changing both places.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String REC_ID = "REC_ID";
    public static final String READ_IO = "READ_IO";
    public static final String WRITE_IO = "WRITE_IO";
    public static final String TOTAL_IO = "TOTAL_IO";
    public static final String KBYTES_READ = "KBYTES_READ";
    public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
    public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
    public static final String READ_LATENCY = "READ_LATENCY";
    public static final String WRITE_LATENCY = "WRITE_LATENCY";
    public static final String TOTAL_LATENCY = "TOTAL_LATENCY";
    
    /**
     * Registers all 18 columns in declaration order, making a new ColumnInfo for each. Reusing one
     * object would leave every key pointing at the last column's settings.
     */
    static // init table column info list
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);
        // The three SMALLINT columns line up with the short fields m_Zone, m_SampleTime and
        // m_SampleNum. A value outside -32768..32767 cannot be stored in these fields without
        // narrowing.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ZONE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_TIME);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_NUM);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SAMPLE_NUM, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REC_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(REC_ID, colInfo);
        // From READ_IO onward, every counter and latency column is BIGINT, backed by a long field.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_READ);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_READ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_WRITTEN);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_WRITTEN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(KBYTES_TRANSFERRED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(READ_LATENCY, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(WRITE_LATENCY, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_LATENCY);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TOTAL_LATENCY, colInfo);
    }
    
    /**
     * Getters return the raw stored value. After clear(), this is the type's minimum, which
     * callers must tell apart from a real reading themselves.
     */
    public int getTimeId()
    {
        return m_TimeId;
    }
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    public int getDevId()
    {
        return m_DevId;
    }
    public int getElementId()
    {
        return m_ElementId;
    }
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }
    public short getZone()
    {
        return m_Zone;
    }
    public short getSampleTime()
    {
        return m_SampleTime;
    }
    public short getSampleNum()
    {
        return m_SampleNum;
    }
    public int getRecId()
    {
        return m_RecId;
    }
    public long getReadIo()
    {
        return m_ReadIo;
    }
    public long getWriteIo()
    {
        return m_WriteIo;
    }
    public long getTotalIo()
    {
        return m_TotalIo;
    }
    public long getKbytesRead()
    {
        return m_KbytesRead;
    }
    public long getKbytesWritten()
    {
        return m_KbytesWritten;
    }
    public long getKbytesTransferred()
    {
        return m_KbytesTransferred;
    }
    public long getReadLatency()
    {
        return m_ReadLatency;
    }
    public long getWriteLatency()
    {
        return m_WriteLatency;
    }
    public long getTotalLatency()
    {
        return m_TotalLatency;
    }
    
    /**
     * Setters store values unchanged, with no range or consistency checks. For example, setTotalIo
     * does not check that the total equals read plus write I/O, and the Kbytes and latency totals
     * are not derived either.
     */
    public void setTimeId( int TimeId )
    {
        m_TimeId = TimeId;
    }
    public void setSnapshotId( int SnapshotId )
    {
        m_SnapshotId = SnapshotId;
    }
    public void setDevId( int DevId )
    {
        m_DevId = DevId;
    }
    public void setElementId( int ElementId )
    {
        m_ElementId = ElementId;
    }
    public void setIntervalLen( int IntervalLen )
    {
        m_IntervalLen = IntervalLen;
    }
    public void setZone( short Zone )
    {
        m_Zone = Zone;
    }
    public void setSampleTime( short SampleTime )
    {
        m_SampleTime = SampleTime;
    }
    public void setSampleNum( short SampleNum )
    {
        m_SampleNum = SampleNum;
    }
    public void setRecId( int RecId )
    {
        m_RecId = RecId;
    }
    public void setReadIo( long ReadIo )
    {
        m_ReadIo = ReadIo;
    }
    public void setWriteIo( long WriteIo )
    {
        m_WriteIo = WriteIo;
    }
    /**
     * The total is kept as its own value. Setting read and write I/O leaves it as it was.
     */
    public void setTotalIo( long TotalIo )
    {
        m_TotalIo = TotalIo;
    }
    public void setKbytesRead( long KbytesRead )
    {
        m_KbytesRead = KbytesRead;
    }
    public void setKbytesWritten( long KbytesWritten )
    {
        m_KbytesWritten = KbytesWritten;
    }
    public void setKbytesTransferred( long KbytesTransferred )
    {
        m_KbytesTransferred = KbytesTransferred;
    }
    public void setReadLatency( long ReadLatency )
    {
        m_ReadLatency = ReadLatency;
    }
    public void setWriteLatency( long WriteLatency )
    {
        m_WriteLatency = WriteLatency;
    }
    public void setTotalLatency( long TotalLatency )
    {
        m_TotalLatency = TotalLatency;
    }
    
    /**
     * Builds one line per column in the same order as the static block, in the form label, two
     * tabs, value, newline. For example, a zone of 3 gives "ZONE:\t\t3\n". A cleared row prints
     * the minimum values, such as -2147483648 for the int fields.
     */
    public String toString()
    {
        // The getters are called rather than the fields, so a subclass that overrides a getter
        // changes what gets printed.
        StringBuffer output = new StringBuffer();
        
        output.append( "TIME_ID:\t\t" );
        output.append( getTimeId() );
        output.append( "\n" );
        output.append( "SNAPSHOT_ID:\t\t" );
        output.append( getSnapshotId() );
        output.append( "\n" );
        output.append( "DEV_ID:\t\t" );
        output.append( getDevId() );
        output.append( "\n" );
        output.append( "ELEMENT_ID:\t\t" );
        output.append( getElementId() );
        output.append( "\n" );
        output.append( "INTERVAL_LEN:\t\t" );
        output.append( getIntervalLen() );
        output.append( "\n" );
        output.append( "ZONE:\t\t" );
        output.append( getZone() );
        output.append( "\n" );
        output.append( "SAMPLE_TIME:\t\t" );
        output.append( getSampleTime() );
        output.append( "\n" );
        output.append( "SAMPLE_NUM:\t\t" );
        output.append( getSampleNum() );
        output.append( "\n" );
        output.append( "REC_ID:\t\t" );
        output.append( getRecId() );
        output.append( "\n" );
        output.append( "READ_IO:\t\t" );
        output.append( getReadIo() );
        output.append( "\n" );
        output.append( "WRITE_IO:\t\t" );
        output.append( getWriteIo() );
        output.append( "\n" );
        output.append( "TOTAL_IO:\t\t" );
        output.append( getTotalIo() );
        output.append( "\n" );
        output.append( "KBYTES_READ:\t\t" );
        output.append( getKbytesRead() );
        output.append( "\n" );
        output.append( "KBYTES_WRITTEN:\t\t" );
        output.append( getKbytesWritten() );
        output.append( "\n" );
        output.append( "KBYTES_TRANSFERRED:\t\t" );
        output.append( getKbytesTransferred() );
        output.append( "\n" );
        output.append( "READ_LATENCY:\t\t" );
        output.append( getReadLatency() );
        output.append( "\n" );
        output.append( "WRITE_LATENCY:\t\t" );
        output.append( getWriteLatency() );
        output.append( "\n" );
        output.append( "TOTAL_LATENCY:\t\t" );
        output.append( getTotalLatency() );
        output.append( "\n" );
        
        return( output.toString() );
    }
    
    /**
     * Puts every field at its type's minimum value as an "unset" marker, in place of the default
     * of 0. A genuine reading equal to that minimum can't be told apart from a cleared field.
     */
    public void clear()
    {
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // The short fields use Short.MIN_VALUE (-32768), not Integer.MIN_VALUE, because an int
        // would not fit without a cast.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        // Counter and latency fields use Long.MIN_VALUE, matching their long type.
        m_ReadIo = Long.MIN_VALUE;
        m_WriteIo = Long.MIN_VALUE;
        m_TotalIo = Long.MIN_VALUE;
        m_KbytesRead = Long.MIN_VALUE;
        m_KbytesWritten = Long.MIN_VALUE;
        m_KbytesTransferred = Long.MIN_VALUE;
        m_ReadLatency = Long.MIN_VALUE;
        m_WriteLatency = Long.MIN_VALUE;
        m_TotalLatency = Long.MIN_VALUE;
    }
    
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    /**
     * Looks up a column by its exact name. It returns null for an unknown name, which includes
     * differences in case. A null colName makes Hashtable.get throw NullPointerException. For a
     * known name, it returns the result of the entry's clone() instead of the stored object
     * itself.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        ColumnInfo columnInfo = m_colList.get(colName);
        // The cast is needed because clone() is declared to return Object.
        return(columnInfo != null ? (ColumnInfo) columnInfo.clone() : null);
    }
    
    /**
     * Hashtable.clone() makes a shallow copy. Callers can add or remove keys in the returned table
     * without touching the shared map, but its values are the same ColumnInfo objects held in
     * m_colList. The cast from Object is unchecked.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
