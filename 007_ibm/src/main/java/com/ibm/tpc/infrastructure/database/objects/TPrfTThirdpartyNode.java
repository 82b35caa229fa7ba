/*
 * Maps rows of the T_PRF_T_THIRDPARTY_NODE table to objects and back, working on the m_ fields,
 * the column metadata and the shared htColsAndValues and htWhereClause maps inherited from
 * TPrfTThirdpartyNodeTable. The instance methods build column-to-value maps from those fields and
 * hand them to DBQueryAssistant, with each value turned into its String.valueOf text. The
 * overloads that take a Hashtable ignore the fields and work on the caller's map instead. TIME_ID,
 * ELEMENT_ID, ZONE and INTERVAL_LEN serve as the row key: each single-row insert, update, delete
 * and retrieve throws before touching the database unless all four are present. Reads run the
 * other way through setFields, which the nested cursor and both retrieve methods call on the
 * current result row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTThirdpartyNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every field-based row method clears and refills the inherited htColsAndValues and htWhereClause
 * maps. Calls on one instance from two threads would therefore overwrite each other's maps, and a
 * map's contents are only meaningful until the next call on the same instance.
 */
public class TPrfTThirdpartyNode extends TPrfTThirdpartyNodeTable {

  /**
   * DB Cursor.
   */
  public static class TPrfTThirdpartyNodeCursor extends DBCursor {

    /**
     * getAttributes reuses this one instance for every row, so each call overwrites the values
     * that the previous call returned.
     */
    private TPrfTThirdpartyNode element = new TPrfTThirdpartyNode();

    /**
     * Kept here because setFields takes the connection along with the result set, and the cursor
     * calls it once per row.
     */
    private DBConnection con;

    /**
     * Constructor.
     * 
     * @param con
     *          DBConection
     * @param htWhereClause
     *          Where Clause
     * @param columns
     *          Columns
     * @throws SQLException
     */
    public TPrfTThirdpartyNodeCursor(DBConnection con,
        Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> columns) throws SQLException {
      // The table name, filter and column list go to DBCursor; the DBrs result set read by both
      // methods below is inherited from it.
      super("T_PRF_T_THIRDPARTY_NODE", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns an element.
     */
    public TPrfTThirdpartyNode getObject() throws SQLException {
      // Returns null while DBrs is null; otherwise it builds a new object on each call, so results
      // can be kept after the cursor moves on.
      TPrfTThirdpartyNode el = null;
      if (DBrs != null) {
        el = new TPrfTThirdpartyNode();
        // Fills the new object from whatever row DBrs is on now; moving to the next row is left to
        // the caller through DBCursor.
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Returns an element.
     */
    public TPrfTThirdpartyNode getAttributes() throws SQLException {
      if (DBrs != null) {
        // Overwrites the shared element instead of allocating one. A caller that keeps this
        // reference and advances the cursor will see its fields change to the next row's values,
        // so use getObject when rows must be kept.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }

  }

  /**
   * Returns the database cursor.
   * 
   * @param con
   *          DBConnection
   * @param htWhereClause
   *          WhereClause
   * @param columns
   *          columns
   * @return DBCursor
   * @throws SQLException
   */
  public static TPrfTThirdpartyNodeCursor getCursor(DBConnection con,
      Hashtable<ColumnInfo, Object> htWhereClause,
      Vector<String> columns) throws SQLException {
    // Factory only; the arguments go unchanged to the cursor constructor, which already runs the
    // DBCursor setup.
    return new TPrfTThirdpartyNodeCursor(con, htWhereClause, columns);
  }

  /**
   * Constructor.
   */
  public TPrfTThirdpartyNode() {
    // Starts from whatever state the parent's clear() defines. The row methods later throw if a
    // key field still equals its type's MIN_VALUE, so the key setters must be called before
    // insert, update, delete or the instance retrieve.
    clear();
  }

  /**
   * Constructor.
   * 
   * @param TimeId
   *          TimeId
   * @param SnapshotId
   *          SnapshotId
   * @param DevId
   *          DevId
   * @param ElementId
   *          ElementId
   * @param IntervalLen
   *          IntervalLen
   * @param Zone
   *          Zone
   * @param SampleTime
   *          SampleTime
   * @param SampleNum
   *          SampleNum
   * @param VolReadIo
   *          VolReadIo
   * @param VolWriteIo
   *          VolWriteIo
   * @param VolTotalIo
   *          VolTotalIo
   * @param VolKbytesRead
   *          VolKbytesRead
   * @param VolKbytesWritten
   *          VolKbytesWritten
   * @param VolKbytesTransferred
   *          VolKbytesTransferred
   * @param VolReadResponse
   *          VolReadResponse
   * @param VolWriteResponse
   *          VolWriteResponse
   * @param VolTotalResponse
   *          VolTotalResponse
   * @param VolReadHitIo
   *          VolReadHitIo
   * @param VolWriteHitIo
   *          VolWriteHitIo
   * @param VolTotalHitIo
   *          VolTotalHitIo
   * @param VolReadTransfer
   *          VolReadTransfer
   * @param VolWriteTransfer
   *          VolWriteTransfer
   * @param VolTotalTransfer
   *          VolTotalTransfer
   * @param DiskReadIo
   *          DiskReadIo
   * @param DiskWriteIo
   *          DiskWriteIo
   * @param DiskTotalIo
   *          DiskTotalIo
   * @param DiskKbytesRead
   *          DiskKbytesRead
   * @param DiskKbytesWritten
   *          DiskKbytesWritten
   * @param DiskKbytesTransferred
   *          DiskKbytesTransferred
   * @param DiskReadResponse
   *          DiskReadResponse
   * @param DiskWriteResponse
   *          DiskWriteResponse
   * @param DiskTotalResponse
   *          DiskTotalResponse
   * @param DiskReadTransfer
   *          DiskReadTransfer
   * @param DiskWriteTransfer
   *          DiskWriteTransfer
   * @param DiskTotalTransfer
   *          DiskTotalTransfer
   * @param FsReadIo
   *          FsReadIo
   * @param FsWriteIo
   *          FsWriteIo
   * @param FsTotalIo
   *          FsTotalIo
   * @param FsKbytesRead
   *          FsKbytesRead
   * @param FsKbytesWritten
   *          FsKbytesWritten
   * @param FsKbytesTransferred
   *          FsKbytesTransferred
   * @param FsReadResponse
   *          FsReadResponse
   * @param FsWriteResponse
   *          FsWriteResponse
   * @param FsTotalResponse
   *          FsTotalResponse
   * @param FsReadTransfer
   *          FsReadTransfer
   * @param FsWriteTransfer
   *          FsWriteTransfer
   * @param FsTotalTransfer
   *          FsTotalTransfer
   * @param PortReadIo
   *          PortReadIo
   * @param PortWriteIo
   *          PortWriteIo
   * @param PortTotalIo
   *          PortTotalIo
   * @param PortKbytesRead
   *          PortKbytesRead
   * @param PortKbytesWritten
   *          PortKbytesWritten
   * @param PortKbytesTransferred
   *          PortKbytesTransferred
   * @param PortReadResponse
   *          PortReadResponse
   * @param PortWriteResponse
   *          PortWriteResponse
   * @param PortTotalResponse
   *          PortTotalResponse
   * @param PortReadTransfer
   *          PortReadTransfer
   * @param PortWriteTransfer
   *          PortWriteTransfer
   * @param PortTotalTransfer
   *          PortTotalTransfer
   * @param CpuUtilPerc
   *          CpuUtilPerc
   */
  public TPrfTThirdpartyNode(int TimeId, int SnapshotId, int DevId,
      int ElementId, int IntervalLen, short Zone, short SampleTime,
      short SampleNum, double VolReadIo,
      double VolWriteIo, double VolTotalIo, double VolKbytesRead,
      double VolKbytesWritten, double VolKbytesTransferred,
      double VolReadResponse, double VolWriteResponse,
      double VolTotalResponse, double VolReadHitIo,
      double VolWriteHitIo, double VolTotalHitIo, double VolReadTransfer,
      double VolWriteTransfer, double VolTotalTransfer, double DiskReadIo,
      double DiskWriteIo, double DiskTotalIo, double DiskKbytesRead,
      double DiskKbytesWritten, double DiskKbytesTransferred,
      double DiskReadResponse, double DiskWriteResponse,
      double DiskTotalResponse, double DiskReadTransfer,
      double DiskWriteTransfer, double DiskTotalTransfer,
      double FsReadIo, double FsWriteIo, double FsTotalIo, double FsKbytesRead,
      double FsKbytesWritten, double FsKbytesTransferred,
      double FsReadResponse, double FsWriteResponse, double FsTotalResponse,
      double FsReadTransfer, double FsWriteTransfer, double FsTotalTransfer,
      double PortReadIo, double PortWriteIo, double PortTotalIo,
      double PortKbytesRead, double PortKbytesWritten,
      double PortKbytesTransferred, double PortReadResponse,
      double PortWriteResponse, double PortTotalResponse,
      double PortReadTransfer, double PortWriteTransfer,
      double PortTotalTransfer, double CpuUtilPerc) {
    // clear() runs first and then every field is overwritten from the arguments. Passing a type's
    // MIN_VALUE therefore marks that field as unset: for example, Zone = Short.MIN_VALUE makes
    // insert throw "key ZONE not found", and DevId = Integer.MIN_VALUE leaves DEV_ID out of
    // inserts and updates.
    clear();
    // TimeId, ElementId, IntervalLen and Zone are the key fields. SnapshotId and DevId sit among
    // them in the argument list, but setNonKeyValues writes them as ordinary columns.
    m_TimeId = TimeId;
    m_SnapshotId = SnapshotId;
    m_DevId = DevId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_Zone = Zone;
    m_SampleTime = SampleTime;
    m_SampleNum = SampleNum;
    m_VolReadIo = VolReadIo;
    m_VolWriteIo = VolWriteIo;
    m_VolTotalIo = VolTotalIo;
    m_VolKbytesRead = VolKbytesRead;
    m_VolKbytesWritten = VolKbytesWritten;
    m_VolKbytesTransferred = VolKbytesTransferred;
    m_VolReadResponse = VolReadResponse;
    m_VolWriteResponse = VolWriteResponse;
    m_VolTotalResponse = VolTotalResponse;
    m_VolReadHitIo = VolReadHitIo;
    m_VolWriteHitIo = VolWriteHitIo;
    m_VolTotalHitIo = VolTotalHitIo;
    m_VolReadTransfer = VolReadTransfer;
    m_VolWriteTransfer = VolWriteTransfer;
    m_VolTotalTransfer = VolTotalTransfer;
    m_DiskReadIo = DiskReadIo;
    m_DiskWriteIo = DiskWriteIo;
    m_DiskTotalIo = DiskTotalIo;
    m_DiskKbytesRead = DiskKbytesRead;
    m_DiskKbytesWritten = DiskKbytesWritten;
    m_DiskKbytesTransferred = DiskKbytesTransferred;
    m_DiskReadResponse = DiskReadResponse;
    m_DiskWriteResponse = DiskWriteResponse;
    m_DiskTotalResponse = DiskTotalResponse;
    m_DiskReadTransfer = DiskReadTransfer;
    m_DiskWriteTransfer = DiskWriteTransfer;
    m_DiskTotalTransfer = DiskTotalTransfer;
    m_FsReadIo = FsReadIo;
    m_FsWriteIo = FsWriteIo;
    m_FsTotalIo = FsTotalIo;
    m_FsKbytesRead = FsKbytesRead;
    m_FsKbytesWritten = FsKbytesWritten;
    m_FsKbytesTransferred = FsKbytesTransferred;
    m_FsReadResponse = FsReadResponse;
    m_FsWriteResponse = FsWriteResponse;
    m_FsTotalResponse = FsTotalResponse;
    m_FsReadTransfer = FsReadTransfer;
    m_FsWriteTransfer = FsWriteTransfer;
    m_FsTotalTransfer = FsTotalTransfer;
    m_PortReadIo = PortReadIo;
    m_PortWriteIo = PortWriteIo;
    m_PortTotalIo = PortTotalIo;
    m_PortKbytesRead = PortKbytesRead;
    m_PortKbytesWritten = PortKbytesWritten;
    m_PortKbytesTransferred = PortKbytesTransferred;
    m_PortReadResponse = PortReadResponse;
    m_PortWriteResponse = PortWriteResponse;
    m_PortTotalResponse = PortTotalResponse;
    m_PortReadTransfer = PortReadTransfer;
    m_PortWriteTransfer = PortWriteTransfer;
    m_PortTotalTransfer = PortTotalTransfer;
    m_CpuUtilPerc = CpuUtilPerc;
  }

  /**
   * Sets the non key values for inserting and updating.
   * 
   * @param htColsAndValues
   *          htColsAndValues
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
    // Adds one entry for each non-key field that is not at its sentinel value. The callers add the
    // key columns themselves, which lets update place them in the where clause only. Each value is
    // stored as text: m_SnapshotId 42 becomes "42".
    if (m_SnapshotId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
          String.valueOf(m_SnapshotId));
    }
    if (m_DevId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    }
    // Short fields use Short.MIN_VALUE (-32768) as the unset marker, so that one value can never
    // be written through this path.
    if (m_SampleTime != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),
          String.valueOf(m_SampleTime));
    }
    if (m_SampleNum != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),
          String.valueOf(m_SampleNum));
    }
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one.
    // Zero and negative values pass this test and are written; only a field exactly equal to that
    // tiny positive number is skipped.
    if (m_VolReadIo != Double.MIN_VALUE) {
      // String.valueOf switches to scientific notation at 1.0E7 and above, so 12345678.0 reaches
      // DBQueryAssistant as the text "1.2345678E7", and 0.5 reaches it as "0.5".
      htColsAndValues.put(getColumnInfo("VOL_READ_IO"),
          String.valueOf(m_VolReadIo));
    }
    if (m_VolWriteIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_WRITE_IO"),
          String.valueOf(m_VolWriteIo));
    }
    if (m_VolTotalIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_TOTAL_IO"),
          String.valueOf(m_VolTotalIo));
    }
    if (m_VolKbytesRead != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_KBYTES_READ"),
          String.valueOf(m_VolKbytesRead));
    }
    if (m_VolKbytesWritten != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_KBYTES_WRITTEN"),
          String.valueOf(m_VolKbytesWritten));
    }
    if (m_VolKbytesTransferred != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_KBYTES_TRANSFERRED"),
          String.valueOf(m_VolKbytesTransferred));
    }
    if (m_VolReadResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_READ_RESPONSE"),
          String.valueOf(m_VolReadResponse));
    }
    if (m_VolWriteResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_WRITE_RESPONSE"),
          String.valueOf(m_VolWriteResponse));
    }
    if (m_VolTotalResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_TOTAL_RESPONSE"),
          String.valueOf(m_VolTotalResponse));
    }
    if (m_VolReadHitIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_READ_HIT_IO"),
          String.valueOf(m_VolReadHitIo));
    }
    if (m_VolWriteHitIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_WRITE_HIT_IO"),
          String.valueOf(m_VolWriteHitIo));
    }
    if (m_VolTotalHitIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_TOTAL_HIT_IO"),
          String.valueOf(m_VolTotalHitIo));
    }
    if (m_VolReadTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_READ_TRANSFER"),
          String.valueOf(m_VolReadTransfer));
    }
    if (m_VolWriteTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_WRITE_TRANSFER"),
          String.valueOf(m_VolWriteTransfer));
    }
    if (m_VolTotalTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("VOL_TOTAL_TRANSFER"),
          String.valueOf(m_VolTotalTransfer));
    }
    // The disk, file system and port blocks below repeat the volume pattern exactly: the same
    // sentinel test and the same string conversion, one column per field.
    if (m_DiskReadIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_READ_IO"),
          String.valueOf(m_DiskReadIo));
    }
    if (m_DiskWriteIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_WRITE_IO"),
          String.valueOf(m_DiskWriteIo));
    }
    if (m_DiskTotalIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_TOTAL_IO"),
          String.valueOf(m_DiskTotalIo));
    }
    if (m_DiskKbytesRead != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_KBYTES_READ"),
          String.valueOf(m_DiskKbytesRead));
    }
    if (m_DiskKbytesWritten != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_KBYTES_WRITTEN"),
          String.valueOf(m_DiskKbytesWritten));
    }
    if (m_DiskKbytesTransferred != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_KBYTES_TRANSFERRED"),
          String.valueOf(m_DiskKbytesTransferred));
    }
    if (m_DiskReadResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_READ_RESPONSE"),
          String.valueOf(m_DiskReadResponse));
    }
    if (m_DiskWriteResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_WRITE_RESPONSE"),
          String.valueOf(m_DiskWriteResponse));
    }
    if (m_DiskTotalResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_TOTAL_RESPONSE"),
          String.valueOf(m_DiskTotalResponse));
    }
    if (m_DiskReadTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_READ_TRANSFER"),
          String.valueOf(m_DiskReadTransfer));
    }
    if (m_DiskWriteTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_WRITE_TRANSFER"),
          String.valueOf(m_DiskWriteTransfer));
    }
    if (m_DiskTotalTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_TOTAL_TRANSFER"),
          String.valueOf(m_DiskTotalTransfer));
    }
    if (m_FsReadIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_READ_IO"),
          String.valueOf(m_FsReadIo));
    }
    if (m_FsWriteIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_WRITE_IO"),
          String.valueOf(m_FsWriteIo));
    }
    if (m_FsTotalIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_TOTAL_IO"),
          String.valueOf(m_FsTotalIo));
    }
    if (m_FsKbytesRead != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_KBYTES_READ"),
          String.valueOf(m_FsKbytesRead));
    }
    if (m_FsKbytesWritten != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_KBYTES_WRITTEN"),
          String.valueOf(m_FsKbytesWritten));
    }
    if (m_FsKbytesTransferred != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_KBYTES_TRANSFERRED"),
          String.valueOf(m_FsKbytesTransferred));
    }
    if (m_FsReadResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_READ_RESPONSE"),
          String.valueOf(m_FsReadResponse));
    }
    if (m_FsWriteResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_WRITE_RESPONSE"),
          String.valueOf(m_FsWriteResponse));
    }
    if (m_FsTotalResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_TOTAL_RESPONSE"),
          String.valueOf(m_FsTotalResponse));
    }
    if (m_FsReadTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_READ_TRANSFER"),
          String.valueOf(m_FsReadTransfer));
    }
    if (m_FsWriteTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_WRITE_TRANSFER"),
          String.valueOf(m_FsWriteTransfer));
    }
    if (m_FsTotalTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FS_TOTAL_TRANSFER"),
          String.valueOf(m_FsTotalTransfer));
    }
    if (m_PortReadIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_READ_IO"),
          String.valueOf(m_PortReadIo));
    }
    if (m_PortWriteIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_WRITE_IO"),
          String.valueOf(m_PortWriteIo));
    }
    if (m_PortTotalIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO"),
          String.valueOf(m_PortTotalIo));
    }
    if (m_PortKbytesRead != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_KBYTES_READ"),
          String.valueOf(m_PortKbytesRead));
    }
    if (m_PortKbytesWritten != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_KBYTES_WRITTEN"),
          String.valueOf(m_PortKbytesWritten));
    }
    if (m_PortKbytesTransferred != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_KBYTES_TRANSFERRED"),
          String.valueOf(m_PortKbytesTransferred));
    }
    if (m_PortReadResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_READ_RESPONSE"),
          String.valueOf(m_PortReadResponse));
    }
    if (m_PortWriteResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_WRITE_RESPONSE"),
          String.valueOf(m_PortWriteResponse));
    }
    if (m_PortTotalResponse != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_TOTAL_RESPONSE"),
          String.valueOf(m_PortTotalResponse));
    }
    if (m_PortReadTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_READ_TRANSFER"),
          String.valueOf(m_PortReadTransfer));
    }
    if (m_PortWriteTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_WRITE_TRANSFER"),
          String.valueOf(m_PortWriteTransfer));
    }
    if (m_PortTotalTransfer != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PORT_TOTAL_TRANSFER"),
          String.valueOf(m_PortTotalTransfer));
    }
    // Entries go into a Hashtable, so the order of these blocks says nothing about the column
    // order in the statement that DBQueryAssistant builds.
    if (m_CpuUtilPerc != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"),
          String.valueOf(m_CpuUtilPerc));
    }
  }

  /**
   * Inserts a row.
   * 
   * @param con
   *          DBConnection
   * @return boolean
   * @throws SQLException
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // Clears the shared map first, so values left by an earlier insert or update on this instance
    // do not leak into this row.
    htColsAndValues.clear();
    // Keys are checked in the order TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN, and the first missing
    // one is named in the exception. Nothing reaches the database in that case, but the map may
    // already hold the keys checked before it.
    if (m_TimeId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    // Key values are converted to strings the same way as the non-key ones; an m_TimeId of 7 is
    // stored as "7".
    htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htColsAndValues
        .put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (m_Zone == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    if (m_IntervalLen == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),
        String.valueOf(m_IntervalLen));
    // Non-key columns are added after the keys. An unset non-key field is simply left out of the
    // INSERT, which leaves that column's value to the database.
    setNonKeyValues(htColsAndValues);
    // Returns whatever DBQueryAssistant reports for the insert.
    return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_NODE", con,
        htColsAndValues);
  }

  /**
   * Inserts a row.
   * 
   * @param con
   *          DBConnection
   * @param htinput
   *          Hashtable
   * @return true/false
   * @throws SQLException
   */
  @Override
  public boolean insert(DBConnection con,
      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    // Does not read this object's fields or shared maps. It only checks that the four key columns
    // map to non-null values in htinput, then inserts htinput exactly as given, with any non-key
    // entries it holds.
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    // Only presence is checked: a key given as an empty string or as any object type still passes,
    // and its value is passed on untouched.
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    if (htinput.get(getColumnInfo("ZONE")) == null) {
      throw new SQLException(" ERROR: key ZONE not found");
    }
    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    }
    return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_NODE", con,
        htinput);
  }

  /**
   * Updates an element.
   * 
   * @param con
   *          DBConnection
   * @return rows updated
   * @throws SQLException
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared maps are cleared. htWhereClause receives only the four key columns and
    // htColsAndValues only the non-key ones, so the key selects the row and is never changed by
    // this update.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    // If a later key check throws, htWhereClause keeps the keys already put, and htColsAndValues
    // stays empty, until the next call clears them.
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause
        .put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (m_Zone == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    if (m_IntervalLen == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
        String.valueOf(m_IntervalLen));
    // If every non-key field is at its sentinel, htColsAndValues stays empty and an empty value
    // map is passed to performUpdate; the outcome is decided there.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    // Returns the count that performUpdate reports.
    return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_NODE", con,
        htColsAndValues, htWhereClause);
  }

  /**
   * Updates an element.
   * 
   * @param con
   *          DBConnection
   * @param htinput
   *          Hashtable
   * @return rows updated
   * @throws SQLException
   */
  @Override
  public int update(DBConnection con,
      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    // Builds a fresh where clause from the key values in htinput, copying the caller's objects as
    // they are instead of converting them to strings.
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    // Each key is looked up twice, once for the null check and once for the copy. With an
    // unchanged htinput both lookups return the same object.
    htWhereClause.put(getColumnInfo("TIME_ID"),
        htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),
        htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htinput.get(getColumnInfo("ZONE")) == null) {
      throw new SQLException(" ERROR: key ZONE not found");
    }
    htWhereClause
        .put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
        htinput.get(getColumnInfo("INTERVAL_LEN")));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    // htinput itself, key entries included, is the value map. Because the where clause holds those
    // same key objects, the key columns are set to the values they are matched on.
    return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_NODE", con,
        htinput, htWhereClause);
  }

  /**
   * Deletes an Element.
   * 
   * @param con
   *          DBConnection
   * @return rows deleted
   * @throws SQLException
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the where map is rebuilt. htColsAndValues keeps whatever the last insert or update left
    // there, because delete does not use it.
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause
        .put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (m_Zone == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    if (m_IntervalLen == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
        String.valueOf(m_IntervalLen));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    // Deletes the rows matching all four key columns and returns the count from performDelete.
    return DBQueryAssistant
        .performDelete("T_PRF_T_THIRDPARTY_NODE", con, htWhereClause);
  }

  /**
   * Deletes an Element.
   * 
   * @param con
   *          DBConnection
   * @param htinput
   *          Hashtable
   * @return rows deleted
   * @throws SQLException
   */
  @Override
  public int delete(DBConnection con,
      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    // Uses the same key checks as the map-based update, but only the four key columns are copied
    // out of htinput. Any other entries in htinput play no part in the delete.
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"),
        htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),
        htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htinput.get(getColumnInfo("ZONE")) == null) {
      throw new SQLException(" ERROR: key ZONE not found");
    }
    htWhereClause
        .put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
        htinput.get(getColumnInfo("INTERVAL_LEN")));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant
        .performDelete("T_PRF_T_THIRDPARTY_NODE", con, htWhereClause);
  }

  /**
   * Retrieves an Element.
   * 
   * @param con
   *          DBConnection
   * @return true/false
   * @throws SQLException
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // Searches by the four key fields only. This object's non-key fields take no part in the
    // search and are replaced only if a row is found.
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause
        .put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (m_Zone == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    if (m_IntervalLen == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
        String.valueOf(m_IntervalLen));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    // DBrs is declared outside the try so the finally block can reach it.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // The column list is passed as null; setFields then reads each column of the returned row by
      // name.
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_NODE", con,
          htWhereClause, null);
      // Only the first row is read. If there is none, the fields keep their earlier values and
      // false is returned, so check the result before trusting the fields.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      if (DBrs != null) {
        // Closed in finally, so the statement is released whether setFields succeeds or throws. If
        // performRetrieve itself throws, DBrs is still null and nothing is closed here.
        DBrs.getStatement().close();
      }
    }
    return res;
  }

  /**
   * Retrieves an Element.
   * 
   * @param con
   *          DBConnection
   * @param htinput
   *          Hashtable
   * @return TPrfTThirdpartyNode
   * @throws SQLException
   */
  public static TPrfTThirdpartyNode retrieve(DBConnection con,
      Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    // Static variant that works from the caller's map. Its where clause is a local Hashtable, so
    // no shared instance state is read or changed.
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
    // Stays null unless a row is found; a null return is how callers tell a missing row from a
    // found one.
    TPrfTThirdpartyNode el = null;
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    // Key objects are copied from htinput without conversion, exactly as in the map-based update
    // and delete.
    htWhereClause.put(getColumnInfo("TIME_ID"),
        htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),
        htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htinput.get(getColumnInfo("ZONE")) == null) {
      throw new SQLException(" ERROR: key ZONE not found");
    }
    htWhereClause
        .put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) {
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
        htinput.get(getColumnInfo("INTERVAL_LEN")));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_NODE", con,
          htWhereClause, null);
      // A new object is built only for the first matching row; any further rows are not read.
      if (DBrs.next()) {
        el = new TPrfTThirdpartyNode();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null) {
        // Closed in finally, as in the instance retrieve, including when setFields throws partway
        // through.
        DBrs.getStatement().close();
      }
    }
    return el;
  }

  /**
   * Updates multiple elements.
   * 
   * @param con
   *          DBConnection
   * @param htinput
   *          Hashtable
   * @param htWhereClause
   *          HashTable
   * @return rows updated
   * @throws SQLException
   */
  public static int update(DBConnection con,
      Hashtable<ColumnInfo, Object> htinput,
      Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // Bulk update with the caller's own where clause. No key columns are required, so the filter
    // may match many rows. Only null arguments are rejected; an empty htWhereClause is passed on
    // as it is.
    if ((con == null) || (htinput == null) || (htWhereClause == null)) {
      throw new SQLException("ERROR invalid input");
    }
    // Returns the row count from performUpdate; htinput is the value map exactly as given.
    return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_NODE", con,
        htinput, htWhereClause);
  }

  /**
   * Deletes multiple elements.
   * 
   * @param con
   *          DBConnection
   * @param htWhereClause
   *          Hashtable
   * @return rows deleted
   * @throws SQLException
   */
  public static int deletes(DBConnection con,
      Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // Bulk delete under the same rule as the bulk update: only null arguments are refused, and any
    // filter, an empty one included, goes to performDelete.
    if ((con == null) || (htWhereClause == null)) {
      throw new SQLException("ERROR invalid input");
    }
    // Returns the count of deleted rows from performDelete.
    return DBQueryAssistant
        .performDelete("T_PRF_T_THIRDPARTY_NODE", con, htWhereClause);
  }

  /**
   * Sets the fields of this object from the current row in the resultset.
   * 
   * @param con
   *          DBConnection
   * @param DBrs
   *          DBResultSet
   * @throws SQLException
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs)
      throws SQLException {

    // Copies each column of the current row into its field through the setter, key columns
    // included. DBrs must already be on a row, as both retrieve methods ensure by calling next()
    // first.
    setTimeId(DBrs.getInt("TIME_ID"));
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setDevId(DBrs.getInt("DEV_ID"));
    setElementId(DBrs.getInt("ELEMENT_ID"));
    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    // ZONE, SAMPLE_TIME and SAMPLE_NUM are read as shorts to match their fields; every column
    // after them is read as a double.
    setZone(DBrs.getShort("ZONE"));
    setSampleTime(DBrs.getShort("SAMPLE_TIME"));
    setSampleNum(DBrs.getShort("SAMPLE_NUM"));
    setVolReadIo(DBrs.getDouble("VOL_READ_IO"));
    setVolWriteIo(DBrs.getDouble("VOL_WRITE_IO"));
    setVolTotalIo(DBrs.getDouble("VOL_TOTAL_IO"));
    setVolKbytesRead(DBrs.getDouble("VOL_KBYTES_READ"));
    setVolKbytesWritten(DBrs.getDouble("VOL_KBYTES_WRITTEN"));
    setVolKbytesTransferred(DBrs.getDouble("VOL_KBYTES_TRANSFERRED"));
    setVolReadResponse(DBrs.getDouble("VOL_READ_RESPONSE"));
    setVolWriteResponse(DBrs.getDouble("VOL_WRITE_RESPONSE"));
    setVolTotalResponse(DBrs.getDouble("VOL_TOTAL_RESPONSE"));
    setVolReadHitIo(DBrs.getDouble("VOL_READ_HIT_IO"));
    setVolWriteHitIo(DBrs.getDouble("VOL_WRITE_HIT_IO"));
    setVolTotalHitIo(DBrs.getDouble("VOL_TOTAL_HIT_IO"));
    setVolReadTransfer(DBrs.getDouble("VOL_READ_TRANSFER"));
    setVolWriteTransfer(DBrs.getDouble("VOL_WRITE_TRANSFER"));
    setVolTotalTransfer(DBrs.getDouble("VOL_TOTAL_TRANSFER"));
    // Disk, file system and port columns follow in the same read, write and total order as the
    // volume columns above.
    setDiskReadIo(DBrs.getDouble("DISK_READ_IO"));
    setDiskWriteIo(DBrs.getDouble("DISK_WRITE_IO"));
    setDiskTotalIo(DBrs.getDouble("DISK_TOTAL_IO"));
    setDiskKbytesRead(DBrs.getDouble("DISK_KBYTES_READ"));
    setDiskKbytesWritten(DBrs.getDouble("DISK_KBYTES_WRITTEN"));
    setDiskKbytesTransferred(DBrs.getDouble("DISK_KBYTES_TRANSFERRED"));
    setDiskReadResponse(DBrs.getDouble("DISK_READ_RESPONSE"));
    setDiskWriteResponse(DBrs.getDouble("DISK_WRITE_RESPONSE"));
    setDiskTotalResponse(DBrs.getDouble("DISK_TOTAL_RESPONSE"));
    setDiskReadTransfer(DBrs.getDouble("DISK_READ_TRANSFER"));
    setDiskWriteTransfer(DBrs.getDouble("DISK_WRITE_TRANSFER"));
    setDiskTotalTransfer(DBrs.getDouble("DISK_TOTAL_TRANSFER"));
    setFsReadIo(DBrs.getDouble("FS_READ_IO"));
    setFsWriteIo(DBrs.getDouble("FS_WRITE_IO"));
    setFsTotalIo(DBrs.getDouble("FS_TOTAL_IO"));
    setFsKbytesRead(DBrs.getDouble("FS_KBYTES_READ"));
    setFsKbytesWritten(DBrs.getDouble("FS_KBYTES_WRITTEN"));
    setFsKbytesTransferred(DBrs.getDouble("FS_KBYTES_TRANSFERRED"));
    setFsReadResponse(DBrs.getDouble("FS_READ_RESPONSE"));
    setFsWriteResponse(DBrs.getDouble("FS_WRITE_RESPONSE"));
    setFsTotalResponse(DBrs.getDouble("FS_TOTAL_RESPONSE"));
    setFsReadTransfer(DBrs.getDouble("FS_READ_TRANSFER"));
    setFsWriteTransfer(DBrs.getDouble("FS_WRITE_TRANSFER"));
    setFsTotalTransfer(DBrs.getDouble("FS_TOTAL_TRANSFER"));
    setPortReadIo(DBrs.getDouble("PORT_READ_IO"));
    setPortWriteIo(DBrs.getDouble("PORT_WRITE_IO"));
    setPortTotalIo(DBrs.getDouble("PORT_TOTAL_IO"));
    setPortKbytesRead(DBrs.getDouble("PORT_KBYTES_READ"));
    setPortKbytesWritten(DBrs.getDouble("PORT_KBYTES_WRITTEN"));
    setPortKbytesTransferred(DBrs.getDouble("PORT_KBYTES_TRANSFERRED"));
    setPortReadResponse(DBrs.getDouble("PORT_READ_RESPONSE"));
    setPortWriteResponse(DBrs.getDouble("PORT_WRITE_RESPONSE"));
    setPortTotalResponse(DBrs.getDouble("PORT_TOTAL_RESPONSE"));
    setPortReadTransfer(DBrs.getDouble("PORT_READ_TRANSFER"));
    setPortWriteTransfer(DBrs.getDouble("PORT_WRITE_TRANSFER"));
    setPortTotalTransfer(DBrs.getDouble("PORT_TOTAL_TRANSFER"));
    // If any getter above throws, the fields set before it already hold this row's values while
    // the rest keep their earlier ones, so the object is left part old and part new.
    setCpuUtilPerc(DBrs.getDouble("CPU_UTIL_PERC"));

  }

}
