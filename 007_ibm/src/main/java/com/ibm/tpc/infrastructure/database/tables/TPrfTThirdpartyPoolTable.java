/*
 * Holds one row of the T_PRF_T_THIRDPARTY_POOL table in memory as 44 primitive fields, each read
 * and written through a plain getter and setter. A static catalogue maps each column name to a
 * ColumnInfo that carries the table name, the column name and a java.sql.Types code. The static
 * initializer fills the catalogue once when the class loads. After that it is only read, through
 * getColumnInfo and getColumns, and both hand out copies. Each object keeps its own field values:
 * clear() resets them all to type-specific minimum markers, and toString() prints them through
 * their getters in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is the base class for the T_PRF_T_THIRDPARTY_POOL table.
 */
public abstract class TPrfTThirdpartyPoolTable extends DBTable
{
  //
  // Constants and class members
  //

  /** Table entry table name */
  protected static final String TABLE_NM = "T_PRF_T_THIRDPARTY_POOL";

  /** Column names mapped to their ColumnInfo definition */
  private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();

  //
  // Member variables
  //

  // Constructor definitions:
  //

  public TPrfTThirdpartyPoolTable()
  {
  }

  //
  // Instance members
  //

  // Time identifier of the sampled interval.
  protected int m_TimeId;
  
  // Snapshot identifier
  protected int m_SnapshotId;
  
  // Device identifier
  protected int m_DevId;
  
  // Storage pool identifier.
  protected int m_ElementId;
  
  // Length of the sampling interval.
  protected int m_IntervalLen;
  
  // Zone of the sample.
  protected short m_Zone;
  
  // Sample time.
  protected short m_SampleTime;
  
  // Number of samples taken in the interval.
  protected short m_SampleNum;
  
  // Volume total read I/O rate
  protected double m_VolReadIo;
  
  // Volume total write I/O rate
  protected double m_VolWriteIo;
  
  // Volume total I/O rate
  protected double m_VolTotalIo;
  
  // Volume total read byte rate
  protected double m_VolKbytesRead;
  
  // Volume total write byte rate
  protected double m_VolKbytesWritten;
  
  // Volume total byte rate
  protected double m_VolKbytesTransferred;
  
  // Volume average response time for read requests.
  protected double m_VolReadResponse;
  
  // Volume average response time for write requests.
  protected double m_VolWriteResponse;
  
  // Volume total average response time.
  protected double m_VolTotalResponse;
  
  // Volume average data transfer size for read requests.
  protected double m_VolReadTransfer;
  
  // Volume average data transfer size for write requests.
  protected double m_VolWriteTransfer;
  
  // Volume total average data transfer size.
  protected double m_VolTotalTransfer;
  
  // Disk total read I/O rate
  protected double m_DiskReadIo;
  
  // Disk total write I/O rate
  protected double m_DiskWriteIo;
  
  // Disk total I/O rate
  protected double m_DiskTotalIo;
  
  // Disk total read byte rate
  protected double m_DiskKbytesRead;
  
  // Disk total write byte rate
  protected double m_DiskKbytesWritten;
  
  // Disk total byte rate
  protected double m_DiskKbytesTransferred;
  
  // Disk average response time for read requests.
  protected double m_DiskReadResponse;
  
  // Disk average response time for write requests.
  protected double m_DiskWriteResponse;
  
  // Disk total average response time.
  protected double m_DiskTotalResponse;
  
  // Disk average data transfer size for read requests.
  protected double m_DiskReadTransfer;
  
  // Disk average data transfer size for write requests.
  protected double m_DiskWriteTransfer;
  
  // Disk total average data transfer size.
  protected double m_DiskTotalTransfer;
  
  // Filesystem total read I/O rate
  protected double m_FsReadIo;
  
  // Filesystem total write I/O rate
  protected double m_FsWriteIo;
  
  // Filesystem total I/O rate
  protected double m_FsTotalIo;
  
  // Filesystem total read byte rate
  protected double m_FsKbytesRead;
  
  // Filesystem total write byte rate
  protected double m_FsKbytesWritten;
  
  // Filesystem total byte rate
  protected double m_FsKbytesTransferred;
  
  // Filesystem average response time for read requests.
  protected double m_FsReadResponse;
  
  // Filesystem average response time for write requests.
  protected double m_FsWriteResponse;
  
  // Filesystem total average response time.
  protected double m_FsTotalResponse;
  
  // Filesystem average data transfer size for read requests.
  protected double m_FsReadTransfer;
  
  // Filesystem average data transfer size for write requests.
  protected double m_FsWriteTransfer;
  
  // Filesystem total average data transfer size.
  protected double m_FsTotalTransfer;
  
  //
  // Accessor (getter) methods
  //
  
  public int getTimeId()
  {
    // Returns the field exactly as stored. The empty constructor sets nothing, so a new object
    // reports 0 here, the Java default. After clear() the value is Integer.MIN_VALUE, so a fresh
    // row and a cleared row give different values.
    return m_TimeId;
  }
  
  /**
   * Like every getter here, this reads the field directly with no conversion, check or lookup. It
   * returns whatever a setter or clear() last wrote, or 0 if neither has run.
   */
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
  
  /**
   * The interval length comes back as a raw int. Nothing in this class relates it to the sample
   * count or the sample time fields, so any consistency between them rests with whoever set them.
   */
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }
  
  /**
   * ZONE, SAMPLE_TIME and SAMPLE_NUM are held as short because the catalogue gives them the
   * SMALLINT type. Each value therefore stays within -32768..32767, and the cleared marker is the
   * lowest of those.
   */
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
  
  /**
   * The 36 double getters come in three groups of twelve: volume, disk and filesystem. Each group
   * has read, write and total variants of four measures: I/O rate, kilobyte rate, response time
   * and transfer size.
   */
  public double getVolReadIo()
  {
    return m_VolReadIo;
  }
  
  public double getVolWriteIo()
  {
    return m_VolWriteIo;
  }
  
  public double getVolTotalIo()
  {
    // The total is returned as stored and is never computed from the read and write values. Read
    // 30.0 and write 20.0 do not imply a total of 50.0 unless a caller set it.
    return m_VolTotalIo;
  }
  
  public double getVolKbytesRead()
  {
    return m_VolKbytesRead;
  }
  
  public double getVolKbytesWritten()
  {
    return m_VolKbytesWritten;
  }
  
  public double getVolKbytesTransferred()
  {
    return m_VolKbytesTransferred;
  }
  
  /**
   * The response-time getters follow the same pattern as the rate getters. No average is worked
   * out here; the value is whatever was loaded into the field.
   */
  public double getVolReadResponse()
  {
    return m_VolReadResponse;
  }
  
  public double getVolWriteResponse()
  {
    return m_VolWriteResponse;
  }
  
  public double getVolTotalResponse()
  {
    return m_VolTotalResponse;
  }
  
  public double getVolReadTransfer()
  {
    return m_VolReadTransfer;
  }
  
  public double getVolWriteTransfer()
  {
    return m_VolWriteTransfer;
  }
  
  public double getVolTotalTransfer()
  {
    return m_VolTotalTransfer;
  }
  
  /**
   * The disk group starts here and mirrors the volume group name for name. A new measure added to
   * one group would need its getter, setter, constant, catalogue entry, toString line and clear()
   * line added as well.
   */
  public double getDiskReadIo()
  {
    return m_DiskReadIo;
  }
  
  public double getDiskWriteIo()
  {
    return m_DiskWriteIo;
  }
  
  public double getDiskTotalIo()
  {
    return m_DiskTotalIo;
  }
  
  public double getDiskKbytesRead()
  {
    return m_DiskKbytesRead;
  }
  
  public double getDiskKbytesWritten()
  {
    return m_DiskKbytesWritten;
  }
  
  public double getDiskKbytesTransferred()
  {
    // Like the other kilobyte totals, this is an independent stored value, not the sum of the read
    // and written figures.
    return m_DiskKbytesTransferred;
  }
  
  public double getDiskReadResponse()
  {
    return m_DiskReadResponse;
  }
  
  public double getDiskWriteResponse()
  {
    return m_DiskWriteResponse;
  }
  
  public double getDiskTotalResponse()
  {
    return m_DiskTotalResponse;
  }
  
  public double getDiskReadTransfer()
  {
    return m_DiskReadTransfer;
  }
  
  public double getDiskWriteTransfer()
  {
    return m_DiskWriteTransfer;
  }
  
  public double getDiskTotalTransfer()
  {
    return m_DiskTotalTransfer;
  }
  
  /**
   * The filesystem group uses the same twelve-measure layout as the volume and disk groups. It is
   * the last group, so its fields also close toString() and clear().
   */
  public double getFsReadIo()
  {
    return m_FsReadIo;
  }
  
  public double getFsWriteIo()
  {
    return m_FsWriteIo;
  }
  
  public double getFsTotalIo()
  {
    return m_FsTotalIo;
  }
  
  public double getFsKbytesRead()
  {
    return m_FsKbytesRead;
  }
  
  public double getFsKbytesWritten()
  {
    return m_FsKbytesWritten;
  }
  
  public double getFsKbytesTransferred()
  {
    return m_FsKbytesTransferred;
  }
  
  public double getFsReadResponse()
  {
    return m_FsReadResponse;
  }
  
  public double getFsWriteResponse()
  {
    return m_FsWriteResponse;
  }
  
  public double getFsTotalResponse()
  {
    return m_FsTotalResponse;
  }
  
  public double getFsReadTransfer()
  {
    return m_FsReadTransfer;
  }
  
  public double getFsWriteTransfer()
  {
    return m_FsWriteTransfer;
  }
  
  public double getFsTotalTransfer()
  {
    // This is the last getter. The order of the getters matches the order of the fields, the
    // column constants and the catalogue entries, which keeps the parallel lists easy to compare.
    return m_FsTotalTransfer;
  }
  
  //
  // Mutator (setter) methods
  //
  
  public void setTimeId( int TimeId )
  {
    // Setters store the argument with no range check and change no other field. The object keeps
    // no record of which fields were set, so a value that was never set still reads as 0 or as the
    // clear() marker.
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
    // ELEMENT_ID is stored exactly as given. Any link between it and DEV_ID or SNAPSHOT_ID is not
    // checked here.
    m_ElementId = ElementId;
  }
  
  public void setIntervalLen( int IntervalLen )
  {
    m_IntervalLen = IntervalLen;
  }
  
  public void setZone( short Zone )
  {
    // The parameter is a short, so a caller holding an int must cast it first. The cast keeps only
    // the low 16 bits: 40000 becomes 40000 - 65536 = -25536 before it is stored.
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
  
  public void setVolReadIo( double VolReadIo )
  {
    // Setting the read rate does not change the write or total rate. After setVolReadIo(30.0) and
    // setVolWriteIo(20.0), VOL_TOTAL_IO keeps its old value until setVolTotalIo(50.0) is called.
    m_VolReadIo = VolReadIo;
  }
  
  public void setVolWriteIo( double VolWriteIo )
  {
    m_VolWriteIo = VolWriteIo;
  }
  
  public void setVolTotalIo( double VolTotalIo )
  {
    m_VolTotalIo = VolTotalIo;
  }
  
  public void setVolKbytesRead( double VolKbytesRead )
  {
    m_VolKbytesRead = VolKbytesRead;
  }
  
  public void setVolKbytesWritten( double VolKbytesWritten )
  {
    m_VolKbytesWritten = VolKbytesWritten;
  }
  
  public void setVolKbytesTransferred( double VolKbytesTransferred )
  {
    m_VolKbytesTransferred = VolKbytesTransferred;
  }
  
  public void setVolReadResponse( double VolReadResponse )
  {
    // Response and transfer setters accept any double, including negative values, NaN and
    // infinities. None of these is rejected or changed before storage.
    m_VolReadResponse = VolReadResponse;
  }
  
  public void setVolWriteResponse( double VolWriteResponse )
  {
    m_VolWriteResponse = VolWriteResponse;
  }
  
  public void setVolTotalResponse( double VolTotalResponse )
  {
    m_VolTotalResponse = VolTotalResponse;
  }
  
  public void setVolReadTransfer( double VolReadTransfer )
  {
    m_VolReadTransfer = VolReadTransfer;
  }
  
  public void setVolWriteTransfer( double VolWriteTransfer )
  {
    m_VolWriteTransfer = VolWriteTransfer;
  }
  
  public void setVolTotalTransfer( double VolTotalTransfer )
  {
    m_VolTotalTransfer = VolTotalTransfer;
  }
  
  public void setDiskReadIo( double DiskReadIo )
  {
    // The disk setters repeat the volume pattern. Each one writes only its own field, so totals
    // are never recomputed from the read and write values.
    m_DiskReadIo = DiskReadIo;
  }
  
  public void setDiskWriteIo( double DiskWriteIo )
  {
    m_DiskWriteIo = DiskWriteIo;
  }
  
  public void setDiskTotalIo( double DiskTotalIo )
  {
    m_DiskTotalIo = DiskTotalIo;
  }
  
  public void setDiskKbytesRead( double DiskKbytesRead )
  {
    m_DiskKbytesRead = DiskKbytesRead;
  }
  
  public void setDiskKbytesWritten( double DiskKbytesWritten )
  {
    m_DiskKbytesWritten = DiskKbytesWritten;
  }
  
  public void setDiskKbytesTransferred( double DiskKbytesTransferred )
  {
    m_DiskKbytesTransferred = DiskKbytesTransferred;
  }
  
  public void setDiskReadResponse( double DiskReadResponse )
  {
    m_DiskReadResponse = DiskReadResponse;
  }
  
  public void setDiskWriteResponse( double DiskWriteResponse )
  {
    m_DiskWriteResponse = DiskWriteResponse;
  }
  
  public void setDiskTotalResponse( double DiskTotalResponse )
  {
    m_DiskTotalResponse = DiskTotalResponse;
  }
  
  public void setDiskReadTransfer( double DiskReadTransfer )
  {
    m_DiskReadTransfer = DiskReadTransfer;
  }
  
  public void setDiskWriteTransfer( double DiskWriteTransfer )
  {
    m_DiskWriteTransfer = DiskWriteTransfer;
  }
  
  public void setDiskTotalTransfer( double DiskTotalTransfer )
  {
    m_DiskTotalTransfer = DiskTotalTransfer;
  }
  
  public void setFsReadIo( double FsReadIo )
  {
    // The filesystem setters repeat the same one-field-per-call pattern as the volume and disk
    // setters.
    m_FsReadIo = FsReadIo;
  }
  
  public void setFsWriteIo( double FsWriteIo )
  {
    m_FsWriteIo = FsWriteIo;
  }
  
  public void setFsTotalIo( double FsTotalIo )
  {
    m_FsTotalIo = FsTotalIo;
  }
  
  public void setFsKbytesRead( double FsKbytesRead )
  {
    m_FsKbytesRead = FsKbytesRead;
  }
  
  public void setFsKbytesWritten( double FsKbytesWritten )
  {
    m_FsKbytesWritten = FsKbytesWritten;
  }
  
  public void setFsKbytesTransferred( double FsKbytesTransferred )
  {
    m_FsKbytesTransferred = FsKbytesTransferred;
  }
  
  public void setFsReadResponse( double FsReadResponse )
  {
    m_FsReadResponse = FsReadResponse;
  }
  
  public void setFsWriteResponse( double FsWriteResponse )
  {
    m_FsWriteResponse = FsWriteResponse;
  }
  
  public void setFsTotalResponse( double FsTotalResponse )
  {
    m_FsTotalResponse = FsTotalResponse;
  }
  
  public void setFsReadTransfer( double FsReadTransfer )
  {
    m_FsReadTransfer = FsReadTransfer;
  }
  
  public void setFsWriteTransfer( double FsWriteTransfer )
  {
    m_FsWriteTransfer = FsWriteTransfer;
  }
  
  public void setFsTotalTransfer( double FsTotalTransfer )
  {
    // This is the last setter. A full row needs 44 setter calls; any field skipped keeps its
    // earlier value, either 0 from construction or the marker from clear().
    m_FsTotalTransfer = FsTotalTransfer;
  }

  /**
   * Dump the class out as a string for debugging
   *
   * @see java.lang.Object#toString()
   * @return A string with the TPrfTThirdpartyPoolTable class data
   */
  @Override
  public String toString()
  {
    // StringBuffer gathers the text. Each field becomes one line made of the column name, a colon,
    // two tabs, the value and a newline. For example, a TIME_ID of 7 gives "TIME_ID:" then two
    // tabs, then 7 and a newline.
    StringBuffer output = new StringBuffer();

    output.append("TIME_ID:\t\t");
    // Values come through the getters rather than the fields. A subclass that overrides a getter
    // therefore changes what is printed here.
    output.append(getTimeId());
    output.append("\n");
    output.append("SNAPSHOT_ID:\t\t");
    output.append(getSnapshotId());
    output.append("\n");
    output.append("DEV_ID:\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append("ELEMENT_ID:\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append("INTERVAL_LEN:\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append("ZONE:\t\t");
    // The short value is widened and appended as a decimal number. A cleared ZONE prints as
    // -32768.
    output.append(getZone());
    output.append("\n");
    output.append("SAMPLE_TIME:\t\t");
    output.append(getSampleTime());
    output.append("\n");
    output.append("SAMPLE_NUM:\t\t");
    output.append(getSampleNum());
    output.append("\n");
    output.append("VOL_READ_IO:\t\t");
    // Doubles are appended in Double.toString form, so 12.5 prints as "12.5". A field reset by
    // clear() prints as "4.9E-324", the text form of Double.MIN_VALUE.
    output.append(getVolReadIo());
    output.append("\n");
    output.append("VOL_WRITE_IO:\t\t");
    output.append(getVolWriteIo());
    output.append("\n");
    output.append("VOL_TOTAL_IO:\t\t");
    output.append(getVolTotalIo());
    output.append("\n");
    output.append("VOL_KBYTES_READ:\t\t");
    output.append(getVolKbytesRead());
    output.append("\n");
    output.append("VOL_KBYTES_WRITTEN:\t\t");
    output.append(getVolKbytesWritten());
    output.append("\n");
    output.append("VOL_KBYTES_TRANSFERRED:\t\t");
    output.append(getVolKbytesTransferred());
    output.append("\n");
    output.append("VOL_READ_RESPONSE:\t\t");
    output.append(getVolReadResponse());
    output.append("\n");
    output.append("VOL_WRITE_RESPONSE:\t\t");
    output.append(getVolWriteResponse());
    output.append("\n");
    output.append("VOL_TOTAL_RESPONSE:\t\t");
    output.append(getVolTotalResponse());
    output.append("\n");
    output.append("VOL_READ_TRANSFER:\t\t");
    output.append(getVolReadTransfer());
    output.append("\n");
    output.append("VOL_WRITE_TRANSFER:\t\t");
    output.append(getVolWriteTransfer());
    output.append("\n");
    output.append("VOL_TOTAL_TRANSFER:\t\t");
    output.append(getVolTotalTransfer());
    output.append("\n");
    output.append("DISK_READ_IO:\t\t");
    output.append(getDiskReadIo());
    output.append("\n");
    output.append("DISK_WRITE_IO:\t\t");
    output.append(getDiskWriteIo());
    output.append("\n");
    output.append("DISK_TOTAL_IO:\t\t");
    output.append(getDiskTotalIo());
    output.append("\n");
    output.append("DISK_KBYTES_READ:\t\t");
    output.append(getDiskKbytesRead());
    output.append("\n");
    output.append("DISK_KBYTES_WRITTEN:\t\t");
    output.append(getDiskKbytesWritten());
    output.append("\n");
    output.append("DISK_KBYTES_TRANSFERRED:\t\t");
    output.append(getDiskKbytesTransferred());
    output.append("\n");
    output.append("DISK_READ_RESPONSE:\t\t");
    output.append(getDiskReadResponse());
    output.append("\n");
    output.append("DISK_WRITE_RESPONSE:\t\t");
    output.append(getDiskWriteResponse());
    output.append("\n");
    output.append("DISK_TOTAL_RESPONSE:\t\t");
    output.append(getDiskTotalResponse());
    output.append("\n");
    output.append("DISK_READ_TRANSFER:\t\t");
    output.append(getDiskReadTransfer());
    output.append("\n");
    output.append("DISK_WRITE_TRANSFER:\t\t");
    output.append(getDiskWriteTransfer());
    output.append("\n");
    output.append("DISK_TOTAL_TRANSFER:\t\t");
    output.append(getDiskTotalTransfer());
    output.append("\n");
    output.append("FS_READ_IO:\t\t");
    output.append(getFsReadIo());
    output.append("\n");
    output.append("FS_WRITE_IO:\t\t");
    output.append(getFsWriteIo());
    output.append("\n");
    output.append("FS_TOTAL_IO:\t\t");
    output.append(getFsTotalIo());
    output.append("\n");
    output.append("FS_KBYTES_READ:\t\t");
    output.append(getFsKbytesRead());
    output.append("\n");
    output.append("FS_KBYTES_WRITTEN:\t\t");
    output.append(getFsKbytesWritten());
    output.append("\n");
    output.append("FS_KBYTES_TRANSFERRED:\t\t");
    output.append(getFsKbytesTransferred());
    output.append("\n");
    output.append("FS_READ_RESPONSE:\t\t");
    output.append(getFsReadResponse());
    output.append("\n");
    output.append("FS_WRITE_RESPONSE:\t\t");
    output.append(getFsWriteResponse());
    output.append("\n");
    output.append("FS_TOTAL_RESPONSE:\t\t");
    output.append(getFsTotalResponse());
    output.append("\n");
    output.append("FS_READ_TRANSFER:\t\t");
    output.append(getFsReadTransfer());
    output.append("\n");
    output.append("FS_WRITE_TRANSFER:\t\t");
    output.append(getFsWriteTransfer());
    output.append("\n");
    output.append("FS_TOTAL_TRANSFER:\t\t");
    output.append(getFsTotalTransfer());
    output.append("\n");

    // Every one of the 44 columns adds exactly one line, so the result has no header and always
    // ends with a newline.
    return( output.toString() );
  }

  /**
   * Resets all the data members to their default null values.
   */
  public void clear()
  {
    // Construction leaves every field at 0, whereas clear() writes the minimum constant of each
    // field's type as a marker for "no value". Code that looks for an unset column has to compare
    // against these exact constants.
    m_TimeId = Integer.MIN_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    // The three short fields get Short.MIN_VALUE, which is -32768.
    m_Zone = Short.MIN_VALUE;
    m_SampleTime = Short.MIN_VALUE;
    m_SampleNum = Short.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one.
    // A cleared double field is therefore greater than 0, and finding an unset value means
    // comparing with Double.MIN_VALUE exactly.
    m_VolReadIo = Double.MIN_VALUE;
    m_VolWriteIo = Double.MIN_VALUE;
    m_VolTotalIo = Double.MIN_VALUE;
    m_VolKbytesRead = Double.MIN_VALUE;
    m_VolKbytesWritten = Double.MIN_VALUE;
    m_VolKbytesTransferred = Double.MIN_VALUE;
    m_VolReadResponse = Double.MIN_VALUE;
    m_VolWriteResponse = Double.MIN_VALUE;
    m_VolTotalResponse = Double.MIN_VALUE;
    m_VolReadTransfer = Double.MIN_VALUE;
    m_VolWriteTransfer = Double.MIN_VALUE;
    m_VolTotalTransfer = Double.MIN_VALUE;
    m_DiskReadIo = Double.MIN_VALUE;
    m_DiskWriteIo = Double.MIN_VALUE;
    m_DiskTotalIo = Double.MIN_VALUE;
    m_DiskKbytesRead = Double.MIN_VALUE;
    m_DiskKbytesWritten = Double.MIN_VALUE;
    m_DiskKbytesTransferred = Double.MIN_VALUE;
    m_DiskReadResponse = Double.MIN_VALUE;
    m_DiskWriteResponse = Double.MIN_VALUE;
    m_DiskTotalResponse = Double.MIN_VALUE;
    m_DiskReadTransfer = Double.MIN_VALUE;
    m_DiskWriteTransfer = Double.MIN_VALUE;
    m_DiskTotalTransfer = Double.MIN_VALUE;
    m_FsReadIo = Double.MIN_VALUE;
    m_FsWriteIo = Double.MIN_VALUE;
    m_FsTotalIo = Double.MIN_VALUE;
    m_FsKbytesRead = Double.MIN_VALUE;
    m_FsKbytesWritten = Double.MIN_VALUE;
    m_FsKbytesTransferred = Double.MIN_VALUE;
    m_FsReadResponse = Double.MIN_VALUE;
    m_FsWriteResponse = Double.MIN_VALUE;
    m_FsTotalResponse = Double.MIN_VALUE;
    m_FsReadTransfer = Double.MIN_VALUE;
    m_FsWriteTransfer = Double.MIN_VALUE;
    // This is the last reset. Any field added to the class needs its own line here, or clear()
    // will leave that field's old value in place when an object is reused for another row.
    m_FsTotalTransfer = Double.MIN_VALUE;
  }

  /**
   * Table name accessor
   * @return Table name the table name
   */
  public static String getTablename()
  {
    // Static, so the table name can be read without an instance. It returns the same constant that
    // every catalogue entry records as its table name.
    return( TABLE_NM );
  }

  /**
   * Column information accessor
   * @param colName Name of column to get data for
   * @return A copy of the ColumnInfo object describing the column, or null if unknown
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Hashtable lookups are exact and case-sensitive, so the name must match one of the column
    // constants, such as VOL_READ_IO. An unknown name returns null, and a null name makes
    // Hashtable.get throw NullPointerException.
    ColumnInfo columnInfo = m_colList.get(colName);
    // A clone of the stored entry is returned instead of the shared entry itself. A missing entry
    // short-circuits to null without attempting a clone.
    return ( ( columnInfo != null ) ? (ColumnInfo) columnInfo.clone() : null );
  }

  /**
   * Column information accessor
   * @return A copy of the ColumnInfo hashtable describing the contained columns
   */
  public static Hashtable<String,ColumnInfo> getColumns()
  {
    // Hashtable.clone copies the name-to-entry mapping but not the ColumnInfo objects in it.
    // Adding or removing keys in the result leaves the catalogue intact, but changing a ColumnInfo
    // taken from the result changes the shared entry that getColumnInfo later clones. The cast is
    // unchecked because clone() returns Object.
    return ( (Hashtable<String,ColumnInfo>) m_colList.clone() );
  }

  // Column string constants for convenience in defining column names
  public static final String TIME_ID = "TIME_ID";
  /**
   * Each constant's value is its own name spelled the same way. That one string serves as the
   * catalogue key, the ColumnInfo name and the label printed by toString().
   */
  public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
  public static final String DEV_ID = "DEV_ID";
  public static final String ELEMENT_ID = "ELEMENT_ID";
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  public static final String ZONE = "ZONE";
  public static final String SAMPLE_TIME = "SAMPLE_TIME";
  public static final String SAMPLE_NUM = "SAMPLE_NUM";
  /**
   * The 36 double columns follow, grouped volume, disk, then filesystem. This is the same order
   * used by the fields, accessors, toString() lines and clear() assignments.
   */
  public static final String VOL_READ_IO = "VOL_READ_IO";
  public static final String VOL_WRITE_IO = "VOL_WRITE_IO";
  public static final String VOL_TOTAL_IO = "VOL_TOTAL_IO";
  public static final String VOL_KBYTES_READ = "VOL_KBYTES_READ";
  public static final String VOL_KBYTES_WRITTEN = "VOL_KBYTES_WRITTEN";
  public static final String VOL_KBYTES_TRANSFERRED = "VOL_KBYTES_TRANSFERRED";
  public static final String VOL_READ_RESPONSE = "VOL_READ_RESPONSE";
  public static final String VOL_WRITE_RESPONSE = "VOL_WRITE_RESPONSE";
  public static final String VOL_TOTAL_RESPONSE = "VOL_TOTAL_RESPONSE";
  public static final String VOL_READ_TRANSFER = "VOL_READ_TRANSFER";
  public static final String VOL_WRITE_TRANSFER = "VOL_WRITE_TRANSFER";
  public static final String VOL_TOTAL_TRANSFER = "VOL_TOTAL_TRANSFER";
  public static final String DISK_READ_IO = "DISK_READ_IO";
  public static final String DISK_WRITE_IO = "DISK_WRITE_IO";
  public static final String DISK_TOTAL_IO = "DISK_TOTAL_IO";
  public static final String DISK_KBYTES_READ = "DISK_KBYTES_READ";
  public static final String DISK_KBYTES_WRITTEN = "DISK_KBYTES_WRITTEN";
  public static final String DISK_KBYTES_TRANSFERRED = "DISK_KBYTES_TRANSFERRED";
  public static final String DISK_READ_RESPONSE = "DISK_READ_RESPONSE";
  public static final String DISK_WRITE_RESPONSE = "DISK_WRITE_RESPONSE";
  public static final String DISK_TOTAL_RESPONSE = "DISK_TOTAL_RESPONSE";
  public static final String DISK_READ_TRANSFER = "DISK_READ_TRANSFER";
  public static final String DISK_WRITE_TRANSFER = "DISK_WRITE_TRANSFER";
  public static final String DISK_TOTAL_TRANSFER = "DISK_TOTAL_TRANSFER";
  public static final String FS_READ_IO = "FS_READ_IO";
  public static final String FS_WRITE_IO = "FS_WRITE_IO";
  public static final String FS_TOTAL_IO = "FS_TOTAL_IO";
  public static final String FS_KBYTES_READ = "FS_KBYTES_READ";
  public static final String FS_KBYTES_WRITTEN = "FS_KBYTES_WRITTEN";
  public static final String FS_KBYTES_TRANSFERRED = "FS_KBYTES_TRANSFERRED";
  public static final String FS_READ_RESPONSE = "FS_READ_RESPONSE";
  public static final String FS_WRITE_RESPONSE = "FS_WRITE_RESPONSE";
  public static final String FS_TOTAL_RESPONSE = "FS_TOTAL_RESPONSE";
  public static final String FS_READ_TRANSFER = "FS_READ_TRANSFER";
  public static final String FS_WRITE_TRANSFER = "FS_WRITE_TRANSFER";
  /**
   * This is the last column constant. There are 44 in all, one per instance field.
   */
  public static final String FS_TOTAL_TRANSFER = "FS_TOTAL_TRANSFER";

  // Column definitions for every column of the table
  static
  {
    // Static and field initializers run in textual order, so m_colList already holds its empty
    // Hashtable when this block starts. A new ColumnInfo is created for every column. Reusing one
    // object would leave every key pointing at the settings of the last column written.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( TIME_ID );
    // INTEGER is used for the five int fields, SMALLINT for the three short fields and DOUBLE for
    // the 36 double fields. Each column's Types code therefore matches the Java type of the field
    // that holds its value.
    colInfo.setDataType( Types.INTEGER );
    // The key is the same constant as the name set on the entry. A second put with an equal key
    // would silently replace the first entry, so each constant must be used exactly once.
    m_colList.put( TIME_ID, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( SNAPSHOT_ID );
    colInfo.setDataType( Types.INTEGER );
    m_colList.put( SNAPSHOT_ID, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DEV_ID );
    colInfo.setDataType( Types.INTEGER );
    m_colList.put( DEV_ID, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( ELEMENT_ID );
    colInfo.setDataType( Types.INTEGER );
    m_colList.put( ELEMENT_ID, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( INTERVAL_LEN );
    colInfo.setDataType( Types.INTEGER );
    m_colList.put( INTERVAL_LEN, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( ZONE );
    // SMALLINT here matches the short type of the matching field and the Short.MIN_VALUE marker
    // that clear() uses for it.
    colInfo.setDataType( Types.SMALLINT );
    m_colList.put( ZONE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( SAMPLE_TIME );
    colInfo.setDataType( Types.SMALLINT );
    m_colList.put( SAMPLE_TIME, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( SAMPLE_NUM );
    colInfo.setDataType( Types.SMALLINT );
    m_colList.put( SAMPLE_NUM, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_READ_IO );
    // DOUBLE starts here and covers every remaining column. Each entry follows the same four
    // steps: create, set table, set name, set type, then put.
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_READ_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_WRITE_IO );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_WRITE_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_TOTAL_IO );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_TOTAL_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_KBYTES_READ );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_KBYTES_READ, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_KBYTES_WRITTEN );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_KBYTES_WRITTEN, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_KBYTES_TRANSFERRED );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_KBYTES_TRANSFERRED, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_READ_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_READ_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_WRITE_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_WRITE_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_TOTAL_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_TOTAL_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_READ_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_READ_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_WRITE_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_WRITE_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( VOL_TOTAL_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( VOL_TOTAL_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_READ_IO );
    colInfo.setDataType( Types.DOUBLE );
    // The disk entries begin here, in the same order as the disk fields and disk constants.
    m_colList.put( DISK_READ_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_WRITE_IO );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_WRITE_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_TOTAL_IO );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_TOTAL_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_KBYTES_READ );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_KBYTES_READ, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_KBYTES_WRITTEN );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_KBYTES_WRITTEN, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_KBYTES_TRANSFERRED );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_KBYTES_TRANSFERRED, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_READ_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_READ_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_WRITE_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_WRITE_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_TOTAL_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_TOTAL_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_READ_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_READ_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_WRITE_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_WRITE_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( DISK_TOTAL_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( DISK_TOTAL_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_READ_IO );
    colInfo.setDataType( Types.DOUBLE );
    // The filesystem entries begin here and close the catalogue in the same order as the
    // filesystem fields.
    m_colList.put( FS_READ_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_WRITE_IO );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_WRITE_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_TOTAL_IO );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_TOTAL_IO, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_KBYTES_READ );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_KBYTES_READ, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_KBYTES_WRITTEN );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_KBYTES_WRITTEN, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_KBYTES_TRANSFERRED );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_KBYTES_TRANSFERRED, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_READ_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_READ_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_WRITE_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_WRITE_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_TOTAL_RESPONSE );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_TOTAL_RESPONSE, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_READ_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_READ_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_WRITE_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    m_colList.put( FS_WRITE_TRANSFER, colInfo );

    colInfo = new ColumnInfo();
    colInfo.setTableName( TABLE_NM );
    colInfo.setName( FS_TOTAL_TRANSFER );
    colInfo.setDataType( Types.DOUBLE );
    // After this last put the catalogue holds 44 entries, one per instance field and column
    // constant. It is not changed again, since only this block writes to it.
    m_colList.put( FS_TOTAL_TRANSFER, colInfo );
  }
}
