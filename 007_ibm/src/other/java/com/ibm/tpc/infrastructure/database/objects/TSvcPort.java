package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the <code>T_PRF_T_SVC_PORT</code> table.
 * 
 */
public class TSvcPort extends TPrfTSvcPortTable {

  /**
   * Cursor object that performs a retrieve on the table and allows
   * for processing of the returned TSvcPort records.
   * 
   * <b><u>NOTE:</b></u> To obtain a single TSvcPort structure, do the following:
   * 
   * <BLOCKQUOTE><PRE>
   * long lNum = 0;
   * TSvcPort t = null;
   * Vector&lt;String&gt; v = null;
   * DBConnection con = null; // ==&gt; previously allocated database connection
   * Hashtable&lt;ColumnInfo, Object&gt; columnsAndValues = null; // ==&gt; set upper search bounds here
   * 
   * DBCursor cursor = TSvcPort.getCursor(con, columnsAndValues, v);
   * if (cursor.next())
   * {
   *     t = (TSvcPort) cursor.getObject();
   *     lNum++;
   * }
   * cursor.close();	// Close the DBCursor when finished
   * </PRE></BLOCKQUOTE>
   */
  public static class TSvcPortCursor extends DBCursor {
    /**
     * This one instance is reused by getAttributes for every row, so a reference from that call
     * changes when the cursor advances.
     */
    private TSvcPort element = new TSvcPort();
    private DBConnection con;

    /**
     * Construct a cursor for the <code>TSvcPort</code> instances
     * matching the specified search criteria.
     * 
     * @param con A valid database connection on which to operate.
     * @param htWhereClause Search criteria, specified as a <code>Hashtable</code>
     * mapping <code>ColumnInfo</code> columns to values.
     * @param v The list of (<code>String</code>) columns to select, specified as a
     * <code>Vector</code> of column names.
     * 
     * @exception java.sql.SQLException An error occurred on the SQL connection
     */
    public TSvcPortCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> v) throws SQLException {
      super("T_PRF_T_SVC_PORT", con, htWhereClause, v);
      // The connection is kept so setFields can be given it for each row.
      this.con = con;
    }

    /**
     * Returns the current <code>TSvcPort</code> instance
     * this cursor points to.
     * 
     * @return The current instance, which could be null if there is no object to return
     * 
     * @see #getAttributes()
     */
    public TSvcPort getObject() throws SQLException {
      TSvcPort el = null;

      // DBrs is the cursor's current row and is null when there is none; in that case the method
      // returns null rather than an empty object.
      if (DBrs != null) {
        // A fresh object is built per call, so the result stays valid after next() is called;
        // getAttributes avoids this allocation.
        el = new TSvcPort();
        el.setFields(con, DBrs);
      }

      return el;
    }

    /**
     * Obtains a handle to the object belonging to this cursor that
     * cannot be used across invocations of {@link DBCursor#next()}. Calling
     * {@link DBCursor#next()}, will change the page
     * pointed to by the Cursor.  If the object returned is desired to be used
     * across invocations of next() then getObject() should be used instead.
     * 
     * @return The current object the cursor points to
     * 
     * @see #getObject()
     */
    public TSvcPort getAttributes() throws SQLException {
      if (DBrs != null) {
        // The shared element is refilled in place. Keep references only until the next call to
        // next().
        element.setFields(con, DBrs);
        return element;
      }
      else {
        return null;
      }
    }
  }

  /**
   * Static method to allocate a new cursor.
   * 
   * @param con A valid database connection on which to operate.
   * @param htWhereClause Search criteria, specified as a <code>Hashtable</code>
   * mapping <code>ColumnInfo</code> columns to values.
   * @param v The list of (<code>String</code>) columns to select, specified as a
   * <code>Vector</code> of column names.
   * 
   * @exception java.sql.SQLException An error occurred on the SQL connection
   * 
   * @see TSvcPortCursor
   */
  public static TSvcPortCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
      Vector<String> v) throws SQLException {
    // The caller owns the returned cursor and must close it.
    return new TSvcPortCursor(con, htWhereClause, v);
  }

  /**
   * Default constructor simply resets values to default state.
   */
  public TSvcPort() {
    super();

    // clear() resets all fields to their default state right after construction, so a new object
    // starts with no values set.
    this.clear();
  }

  /**
   * Constructs an instance and sets all fields in the class.
   * 
   * @param TimeId The <code>m_TimeId</code> value (Primary Key)to be set
   * @param SnapshotId The <code>m_SnapshotId</code> value to be set
   * @param ElementId The <code>m_ElementId</code> value (Primary Key)to be set
   * @param IntervalLen The <code>m_IntervalLen</code> value to be set
   * @param Zone The <code>m_Zone</code> value (Primary Key)to be set
   * @param SampleTime The <code>m_SampleTime</code> value to be set
   * @param SampleNum The <code>m_SampleNum</code> value to be set
   * @param RecId The <code>m_RecId</code> value to be set
   * @param HostSendIo The <code>m_HostSendIo</code> value to be set
   * @param HostRecvIo The <code>m_HostRecvIo</code> value to be set
   * @param HostSendKb The <code>m_HostSendKb</code> value to be set
   * @param HostRecvKb The <code>m_HostRecvKb</code> value to be set
   * @param DiskSendIo The <code>m_DiskSendIo</code> value to be set
   * @param DiskRecvIo The <code>m_DiskRecvIo</code> value to be set
   * @param DiskSendKb The <code>m_DiskSendKb</code> value to be set
   * @param DiskRecvKb The <code>m_DiskRecvKb</code> value to be set
   * @param LoclSendIo The <code>m_LoclSendIo</code> value to be set
   * @param LoclRecvIo The <code>m_LoclRecvIo</code> value to be set
   * @param LoclSendKb The <code>m_LoclSendKb</code> value to be set
   * @param LoclRecvKb The <code>m_LoclRecvKb</code> value to be set
   * @param RmotSendIo The <code>m_RmotSendIo</code> value to be set
   * @param RmotRecvIo The <code>m_RmotRecvIo</code> value to be set
   * @param RmotSendKb The <code>m_RmotSendKb</code> value to be set
   * @param RmotRecvKb The <code>m_RmotRecvKb</code> value to be set
   * @param MSendBndwPerc The <code>m_MSendBndwPerc</code> value to be set
   * @param MRecvBndwPerc The <code>m_MRecvBndwPerc</code> value to be set
   * @param LinkFailures The <code>m_LinkFailures</code> value to be set
   * @param LossOfSyncCount The <code>m_LossOfSyncCount</code> value to be set
   * @param LossOfSignalCount The <code>m_LossOfSignalCount</code> value to be set
   * @param CrcErrors The <code>m_CrcErrors</code> value to be set
   * @param PrimitiveSeqPrtErrCnt The <code>m_PrimitiveSeqPrtErrCnt</code> value to be set
   * @param InvalidTransmissionWords The <code>m_InvalidTransmissionWords</code> value to
   * be set
   * @param ZeroBbCreditTime The <code>m_ZeroBbCreditTime</code> value to be set
   * @param DevId The <code>m_DevId</code> value to be set
   * @param XmitDelayTime The <code>m_XmitDelayTime</code> value to be set
   * @param XmitDelayCnt The <code>m_XmitDelayCnt</code> value to be set
   * @param XmitDelayMsr The <code>m_XmitDelayMsr</code> value to be set
   */
  public TSvcPort(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone,
      short SampleTime, short SampleNum, int RecId, double HostSendIo, double HostRecvIo,
      double HostSendKb, double HostRecvKb, double DiskSendIo, double DiskRecvIo,
      double DiskSendKb, double DiskRecvKb, double LoclSendIo, double LoclRecvIo,
      double LoclSendKb, double LoclRecvKb, double RmotSendIo, double RmotRecvIo,
      double RmotSendKb, double RmotRecvKb, short MSendBndwPerc, short MRecvBndwPerc,
      double LinkFailures, double LossOfSyncCount, double LossOfSignalCount,
      double CrcErrors, double PrimitiveSeqPrtErrCnt, double InvalidTransmissionWords,
      double ZeroBbCreditTime, int DevId, double XmitDelayTime, double XmitDelayCnt,
      double XmitDelayMsr) {
    super();

    // clear() runs before the assignments, and every field is then assigned from a parameter. A
    // field reads as unset afterwards only if its type's MIN_VALUE was passed in.
    this.clear();

    // Passing Integer.MIN_VALUE (-2147483648) for TimeId or ElementId, or Short.MIN_VALUE for
    // Zone, leaves that key unset, and the instance insert, update, delete and retrieve will then
    // throw.
    m_TimeId = TimeId;
    m_SnapshotId = SnapshotId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_Zone = Zone;
    m_SampleTime = SampleTime;
    m_SampleNum = SampleNum;
    m_RecId = RecId;
    m_HostSendIo = HostSendIo;
    m_HostRecvIo = HostRecvIo;
    m_HostSendKb = HostSendKb;
    m_HostRecvKb = HostRecvKb;
    m_DiskSendIo = DiskSendIo;
    m_DiskRecvIo = DiskRecvIo;
    m_DiskSendKb = DiskSendKb;
    m_DiskRecvKb = DiskRecvKb;
    m_LoclSendIo = LoclSendIo;
    m_LoclRecvIo = LoclRecvIo;
    m_LoclSendKb = LoclSendKb;
    m_LoclRecvKb = LoclRecvKb;
    m_RmotSendIo = RmotSendIo;
    m_RmotRecvIo = RmotRecvIo;
    m_RmotSendKb = RmotSendKb;
    m_RmotRecvKb = RmotRecvKb;
    m_MSendBndwPerc = MSendBndwPerc;
    m_MRecvBndwPerc = MRecvBndwPerc;
    m_LinkFailures = LinkFailures;
    m_LossOfSyncCount = LossOfSyncCount;
    m_LossOfSignalCount = LossOfSignalCount;
    m_CrcErrors = CrcErrors;
    m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    m_InvalidTransmissionWords = InvalidTransmissionWords;
    m_ZeroBbCreditTime = ZeroBbCreditTime;
    m_DevId = DevId;
    m_XmitDelayTime = XmitDelayTime;
    m_XmitDelayCnt = XmitDelayCnt;
    m_XmitDelayMsr = XmitDelayMsr;
  }

  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
    // Each non-key field whose value equals its type's MIN_VALUE counts as unset and is left out
    // of the map, so only set columns reach the insert or update. For the double columns the
    // marker is Double.MIN_VALUE, the smallest positive double (about 4.9E-324), not a negative
    // number, so 0.0 and negative readings are still written.
    if (m_SnapshotId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }

    if (m_IntervalLen != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    }

    // SAMPLE_TIME, SAMPLE_NUM and the two bandwidth percentage columns are shorts, so
    // Short.MIN_VALUE (-32768) is their unset marker and cannot be stored through this path.
    if (m_SampleTime != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
    }

    if (m_SampleNum != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
    }

    if (m_RecId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
    }

    // Values go in as text built by String.valueOf. For example, 12.5 becomes "12.5" and 1.0E7
    // becomes "1.0E7", so the receiving side must accept Java's double notation, including
    // exponent form.
    if (m_HostSendIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("HOST_SEND_IO"), String.valueOf(m_HostSendIo));
    }

    if (m_HostRecvIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("HOST_RECV_IO"), String.valueOf(m_HostRecvIo));
    }

    if (m_HostSendKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("HOST_SEND_KB"), String.valueOf(m_HostSendKb));
    }

    if (m_HostRecvKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("HOST_RECV_KB"), String.valueOf(m_HostRecvKb));
    }

    if (m_DiskSendIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_SEND_IO"), String.valueOf(m_DiskSendIo));
    }

    if (m_DiskRecvIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_RECV_IO"), String.valueOf(m_DiskRecvIo));
    }

    if (m_DiskSendKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_SEND_KB"), String.valueOf(m_DiskSendKb));
    }

    if (m_DiskRecvKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DISK_RECV_KB"), String.valueOf(m_DiskRecvKb));
    }

    if (m_LoclSendIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LOCL_SEND_IO"), String.valueOf(m_LoclSendIo));
    }

    if (m_LoclRecvIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LOCL_RECV_IO"), String.valueOf(m_LoclRecvIo));
    }

    if (m_LoclSendKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LOCL_SEND_KB"), String.valueOf(m_LoclSendKb));
    }

    if (m_LoclRecvKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LOCL_RECV_KB"), String.valueOf(m_LoclRecvKb));
    }

    if (m_RmotSendIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("RMOT_SEND_IO"), String.valueOf(m_RmotSendIo));
    }

    if (m_RmotRecvIo != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("RMOT_RECV_IO"), String.valueOf(m_RmotRecvIo));
    }

    if (m_RmotSendKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("RMOT_SEND_KB"), String.valueOf(m_RmotSendKb));
    }

    if (m_RmotRecvKb != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("RMOT_RECV_KB"), String.valueOf(m_RmotRecvKb));
    }

    if (m_MSendBndwPerc != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
    }

    if (m_MRecvBndwPerc != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
    }

    if (m_LinkFailures != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
    }

    if (m_LossOfSyncCount != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
    }

    if (m_LossOfSignalCount != Double.MIN_VALUE) {
      htColsAndValues
          .put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
    }

    if (m_CrcErrors != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
    }

    if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"),
          String.valueOf(m_PrimitiveSeqPrtErrCnt));
    }

    if (m_InvalidTransmissionWords != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),
          String.valueOf(m_InvalidTransmissionWords));
    }

    if (m_ZeroBbCreditTime != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"),
          String.valueOf(m_ZeroBbCreditTime));
    }

    if (m_DevId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    }

    if (m_XmitDelayTime != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("XMIT_DELAY_TIME"), String.valueOf(m_XmitDelayTime));
    }

    if (m_XmitDelayCnt != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("XMIT_DELAY_CNT"), String.valueOf(m_XmitDelayCnt));
    }

    if (m_XmitDelayMsr != Double.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("XMIT_DELAY_MSR"), String.valueOf(m_XmitDelayMsr));
    }
  }

  /**
   * Inserts this instance as a row in database.
   * 
   * @param con Valid database connection.
   * 
   * @return true if the insert was successful, false otherwise.
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // htColsAndValues is an instance field shared by insert and update. It is cleared first so
    // columns left over from an earlier call on this object are not sent again.
    htColsAndValues.clear();

    // The three key columns TIME_ID, ZONE and ELEMENT_ID are required. A key still holding its
    // MIN_VALUE marker stops the insert with an SQLException before any database call, and the
    // keys are checked in this fixed order.
    if (m_TimeId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }

    if (m_Zone != Short.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    }
    else {
      throw new SQLException("ERROR: key ZONE not found");
    }

    if (m_ElementId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }

    // Non-key columns are added only after all three keys pass, so a failed key check leaves the
    // map holding only the keys checked so far.
    this.setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_PRF_T_SVC_PORT", con, htColsAndValues);
  }

  /**
   * A generic insert function.
   * 
   * @param con A valid database connection on which to operate
   * @param htinput The Hashtable(<code>ColumnInfo</code> as key, <code>Object</code> as value)
   * which contains column name and values
   * 
   * <BLOCKQUOTE><PRE>
   * (
   * TIME_ID ,
   * ZONE ,
   * ELEMENT_ID ,
   * SNAPSHOT_ID ,
   * INTERVAL_LEN ,
   * SAMPLE_TIME ,
   * SAMPLE_NUM ,
   * REC_ID ,
   * HOST_SEND_IO ,
   * HOST_RECV_IO ,
   * HOST_SEND_KB ,
   * HOST_RECV_KB ,
   * DISK_SEND_IO ,
   * DISK_RECV_IO ,
   * DISK_SEND_KB ,
   * DISK_RECV_KB ,
   * LOCL_SEND_IO ,
   * LOCL_RECV_IO ,
   * LOCL_SEND_KB ,
   * LOCL_RECV_KB ,
   * RMOT_SEND_IO ,
   * RMOT_RECV_IO ,
   * RMOT_SEND_KB ,
   * RMOT_RECV_KB ,
   * M_SEND_BNDW_PERC ,
   * M_RECV_BNDW_PERC ,
   * LINK_FAILURES ,
   * LOSS_OF_SYNC_COUNT ,
   * LOSS_OF_SIGNAL_COUNT ,
   * CRC_ERRORS ,
   * PRIMITIVE_SEQ_PRT_ERR_CNT ,
   * INVALID_TRANSMISSION_WORDS ,
   * ZERO_BB_CREDIT_TIME ,
   * DEV_ID ,
   * XMIT_DELAY_TIME ,
   * XMIT_DELAY_CNT ,
   * XMIT_DELAY_MSR);
   * </PRE></BLOCKQUOTE>
   * 
   * @return true if the insert was successful.
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  @Override
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException {
    // A null connection or map is rejected up front. The keys only have to be present and
    // non-null; their values and types are passed on unchecked, and every entry in htinput, keys
    // included, goes into the insert.
    if ((con != null) && (htinput != null)) {
      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      else if (htinput.get(getColumnInfo("ZONE")) == null) {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      else if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      else {
        return DBQueryAssistant.performInsert("T_PRF_T_SVC_PORT", con, htinput);
      }
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Updates the database to reflect the current state of this instance.
   * 
   * @param con Valid database connection.
   * 
   * @return The number of rows affected (updated).
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared maps are cleared, so that keys and values from an earlier call on this object do
    // not widen the WHERE clause or the SET list.
    htColsAndValues.clear();
    htWhereClause.clear();

    // The keys go only into the WHERE clause. This update therefore never changes TIME_ID, ZONE or
    // ELEMENT_ID; it rewrites the set non-key columns of the row that matches them.
    if (m_TimeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }

    if (m_Zone != Short.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    }
    else {
      throw new SQLException("ERROR: key ZONE not found");
    }

    if (m_ElementId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }

    this.setNonKeyValues(htColsAndValues);

    // After the three key checks the WHERE map always holds three entries, so this branch is not
    // taken here.
    if (htWhereClause.size() != 0) {
      return DBQueryAssistant.performUpdate("T_PRF_T_SVC_PORT", con, htColsAndValues, htWhereClause);
    }
    else {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
  }

  /**
   * A function to update the database.
   * 
   * @param con A valid database connection on which to operate
   * @param htinput The Hashtable(<code>ColumnInfo</code> as key, <code>Object</code> as value)
   * which contains column name and values
   * 
   * <BLOCKQUOTE><PRE>
   * (
   * TIME_ID ,
   * ZONE ,
   * ELEMENT_ID ,
   * SNAPSHOT_ID ,
   * INTERVAL_LEN ,
   * SAMPLE_TIME ,
   * SAMPLE_NUM ,
   * REC_ID ,
   * HOST_SEND_IO ,
   * HOST_RECV_IO ,
   * HOST_SEND_KB ,
   * HOST_RECV_KB ,
   * DISK_SEND_IO ,
   * DISK_RECV_IO ,
   * DISK_SEND_KB ,
   * DISK_RECV_KB ,
   * LOCL_SEND_IO ,
   * LOCL_RECV_IO ,
   * LOCL_SEND_KB ,
   * LOCL_RECV_KB ,
   * RMOT_SEND_IO ,
   * RMOT_RECV_IO ,
   * RMOT_SEND_KB ,
   * RMOT_RECV_KB ,
   * M_SEND_BNDW_PERC ,
   * M_RECV_BNDW_PERC ,
   * LINK_FAILURES ,
   * LOSS_OF_SYNC_COUNT ,
   * LOSS_OF_SIGNAL_COUNT ,
   * CRC_ERRORS ,
   * PRIMITIVE_SEQ_PRT_ERR_CNT ,
   * INVALID_TRANSMISSION_WORDS ,
   * ZERO_BB_CREDIT_TIME ,
   * DEV_ID ,
   * XMIT_DELAY_TIME ,
   * XMIT_DELAY_CNT ,
   * XMIT_DELAY_MSR);
   * </PRE></BLOCKQUOTE>
   * 
   * @return The number of rows affected (updated).
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if ((con != null) && (htinput != null)) {
      // The instance's htWhereClause is reused, so this method and the other instance methods
      // should not run at the same time on one object.
      htWhereClause.clear();

      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      }

      if (htinput.get(getColumnInfo("ZONE")) == null) {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      else {
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      }

      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      }

      if (htWhereClause.size() != 0) {
        // The whole of htinput is passed as the SET values, key columns included, while the WHERE
        // clause uses the same key values. A row therefore keeps its keys unless htinput carries
        // different values than the ones it matches.
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_PORT", con, htinput, htWhereClause);
      }
      else {
        throw new SQLException(
            "Method does not work as no primary keys are specified for this table");
      }
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Deletes the row in the database which corresponds to this instance.
   * 
   * @param con Valid database connection.
   * 
   * @return The number of rows affected (deleted)
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the three key columns form the WHERE clause, so at most the one row with that key
    // triple is deleted. Non-key fields of this object are ignored.
    htWhereClause.clear();

    if (m_TimeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }

    if (m_Zone != Short.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    }
    else {
      throw new SQLException("ERROR: key ZONE not found");
    }

    if (m_ElementId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }

    if (htWhereClause.size() != 0) {
      return DBQueryAssistant.performDelete("T_PRF_T_SVC_PORT", con, htWhereClause);
    }
    else {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
  }

  /**
   * A function to delete rows in the database.
   * 
   * @param con A valid database connection on which to operate
   * @param htinput The Hashtable(<code>ColumnInfo</code> as key, <code>Object</code> as value)
   * which contains column name and values
   * 
   * <BLOCKQUOTE><PRE>
   * (
   * TIME_ID ,
   * ZONE ,
   * ELEMENT_ID ,
   * SNAPSHOT_ID ,
   * INTERVAL_LEN ,
   * SAMPLE_TIME ,
   * SAMPLE_NUM ,
   * REC_ID ,
   * HOST_SEND_IO ,
   * HOST_RECV_IO ,
   * HOST_SEND_KB ,
   * HOST_RECV_KB ,
   * DISK_SEND_IO ,
   * DISK_RECV_IO ,
   * DISK_SEND_KB ,
   * DISK_RECV_KB ,
   * LOCL_SEND_IO ,
   * LOCL_RECV_IO ,
   * LOCL_SEND_KB ,
   * LOCL_RECV_KB ,
   * RMOT_SEND_IO ,
   * RMOT_RECV_IO ,
   * RMOT_SEND_KB ,
   * RMOT_RECV_KB ,
   * M_SEND_BNDW_PERC ,
   * M_RECV_BNDW_PERC ,
   * LINK_FAILURES ,
   * LOSS_OF_SYNC_COUNT ,
   * LOSS_OF_SIGNAL_COUNT ,
   * CRC_ERRORS ,
   * PRIMITIVE_SEQ_PRT_ERR_CNT ,
   * INVALID_TRANSMISSION_WORDS ,
   * ZERO_BB_CREDIT_TIME ,
   * DEV_ID ,
   * XMIT_DELAY_TIME ,
   * XMIT_DELAY_CNT ,
   * XMIT_DELAY_MSR);
   * </PRE></BLOCKQUOTE>
   * 
   * @return The number of rows affected (deleted)
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if ((con != null) && (htinput != null)) {
      htWhereClause.clear();

      // Only the key entries of htinput are copied into the WHERE clause. Any other columns in
      // htinput do not narrow the delete.
      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      }

      if (htinput.get(getColumnInfo("ZONE")) == null) {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      else {
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      }

      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      }

      if (htWhereClause.size() != 0) {
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_PORT", con, htWhereClause);
      }
      else {
        throw new SQLException(
            "Method does not work as no primary keys are specified for this table");
      }
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Retrieves (selects) the row from the database that corresponds
   * to this instance's primary key field.  If the row exists, all columns for the 
   * row are set on this object, and true is returned.  If no row is found,
   * false is returned.
   * 
   * @param con Valid database connection.
   * 
   * @return True if the retrieve was successful, false otherwise.
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // The key fields must be set before the retrieve. The other fields are overwritten only when a
    // matching row is found, so on a false result they keep their earlier values.
    htWhereClause.clear();

    if (m_TimeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    }
    else {
      throw new SQLException("ERROR: key TIME_ID not found");
    }

    if (m_Zone != Short.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
    }
    else {
      throw new SQLException("ERROR: key ZONE not found");
    }

    if (m_ElementId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    }
    else {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }

    if (htWhereClause.size() != 0) {
      DBResultSet DBrs = null;
      boolean res = false;

      try {
        // performRetrieve is given null as its column list. setFields then reads every column by
        // name, so the result set must contain all of them.
        DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_PORT", con, htWhereClause, null);

        // Only the first row is read. With the full key in the WHERE clause, at most one row is
        // expected.
        if (DBrs.next()) {
          this.setFields(con, DBrs);
          res = true;
        }
      }
      finally {
        // The statement is closed in finally, so it is released even when setFields throws. DBrs
        // is null only if performRetrieve threw before returning.
        if (DBrs != null) {
          DBrs.getStatement().close();
        }
      }

      return res;
    }
    else {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
  }

  /**
   * A function to retrieve(select) rows in a database.
   * 
   * @param con A valid database connection on which to operate
   * @param htinput The Hashtable(<code>ColumnInfo</code> as key, <code>Object</code> as value)
   * which contains column name and values
   * 
   * <BLOCKQUOTE><PRE>
   * (
   * TIME_ID ,
   * ZONE ,
   * ELEMENT_ID ,
   * SNAPSHOT_ID ,
   * INTERVAL_LEN ,
   * SAMPLE_TIME ,
   * SAMPLE_NUM ,
   * REC_ID ,
   * HOST_SEND_IO ,
   * HOST_RECV_IO ,
   * HOST_SEND_KB ,
   * HOST_RECV_KB ,
   * DISK_SEND_IO ,
   * DISK_RECV_IO ,
   * DISK_SEND_KB ,
   * DISK_RECV_KB ,
   * LOCL_SEND_IO ,
   * LOCL_RECV_IO ,
   * LOCL_SEND_KB ,
   * LOCL_RECV_KB ,
   * RMOT_SEND_IO ,
   * RMOT_RECV_IO ,
   * RMOT_SEND_KB ,
   * RMOT_RECV_KB ,
   * M_SEND_BNDW_PERC ,
   * M_RECV_BNDW_PERC ,
   * LINK_FAILURES ,
   * LOSS_OF_SYNC_COUNT ,
   * LOSS_OF_SIGNAL_COUNT ,
   * CRC_ERRORS ,
   * PRIMITIVE_SEQ_PRT_ERR_CNT ,
   * INVALID_TRANSMISSION_WORDS ,
   * ZERO_BB_CREDIT_TIME ,
   * DEV_ID ,
   * XMIT_DELAY_TIME ,
   * XMIT_DELAY_CNT ,
   * XMIT_DELAY_MSR);
   * </PRE></BLOCKQUOTE>
   * 
   * @return A TSvcPort object for the data found
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  public static TSvcPort retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException {
    if ((con != null) && (htinput != null)) {
      // A local WHERE map is used because this method is static and has no instance map; this also
      // keeps concurrent calls apart.
      Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
      TSvcPort el = null;

      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      }

      if (htinput.get(getColumnInfo("ZONE")) == null) {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      else {
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      }

      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      }

      if (htWhereClause.size() != 0) {
        DBResultSet DBrs = null;

        try {
          DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_PORT", con, htWhereClause, null);

          if (DBrs.next()) {
            el = new TSvcPort();
            el.setFields(con, DBrs);
          }
        }
        finally {
          if (DBrs != null) {
            DBrs.getStatement().close();
          }
        }

        // The method returns null when no row matches the keys, and a new TSvcPort otherwise.
        return el;
      }
      else {
        throw new SQLException(
            "Method does not work as no primary keys are specified for this table");
      }
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * A function to update rows in the database.
   * 
   * @param con A valid database connection on which to operate
   * @param htinput The Hashtable(<code>ColumnInfo</code> as key, <code>Object</code> as value)
   * which contains column name and values
   * @param htWhereClause The Hashtable(<code>ColumnInfo</code> as key, <code>Object</code> as value)
   * which contains column name and values
   * 
   * <BLOCKQUOTE><PRE>
   * (
   * TIME_ID ,
   * ZONE ,
   * ELEMENT_ID ,
   * SNAPSHOT_ID ,
   * INTERVAL_LEN ,
   * SAMPLE_TIME ,
   * SAMPLE_NUM ,
   * REC_ID ,
   * HOST_SEND_IO ,
   * HOST_RECV_IO ,
   * HOST_SEND_KB ,
   * HOST_RECV_KB ,
   * DISK_SEND_IO ,
   * DISK_RECV_IO ,
   * DISK_SEND_KB ,
   * DISK_RECV_KB ,
   * LOCL_SEND_IO ,
   * LOCL_RECV_IO ,
   * LOCL_SEND_KB ,
   * LOCL_RECV_KB ,
   * RMOT_SEND_IO ,
   * RMOT_RECV_IO ,
   * RMOT_SEND_KB ,
   * RMOT_RECV_KB ,
   * M_SEND_BNDW_PERC ,
   * M_RECV_BNDW_PERC ,
   * LINK_FAILURES ,
   * LOSS_OF_SYNC_COUNT ,
   * LOSS_OF_SIGNAL_COUNT ,
   * CRC_ERRORS ,
   * PRIMITIVE_SEQ_PRT_ERR_CNT ,
   * INVALID_TRANSMISSION_WORDS ,
   * ZERO_BB_CREDIT_TIME ,
   * DEV_ID ,
   * XMIT_DELAY_TIME ,
   * XMIT_DELAY_CNT ,
   * XMIT_DELAY_MSR);
   * </PRE></BLOCKQUOTE>
   * 
   * @return The number of rows affected (updated).
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
      Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // No key checks are made here. Whatever htWhereClause holds, including an empty map, is handed
    // on unchanged, so the number of rows affected depends entirely on the caller's map.
    if ((con != null) && (htinput != null) && (htWhereClause != null)) {
      return DBQueryAssistant.performUpdate("T_PRF_T_SVC_PORT", con, htinput, htWhereClause);
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * A function to delete rows in a database.
   * 
   * @param con A valid database connection on which to operate
   * @param htWhereClause The Hashtable(<code>ColumnInfo</code> as key, <code>Object</code> as value)
   * which contains column name and values
   * 
   * <BLOCKQUOTE><PRE>
   * (
   * TIME_ID ,
   * ZONE ,
   * ELEMENT_ID ,
   * SNAPSHOT_ID ,
   * INTERVAL_LEN ,
   * SAMPLE_TIME ,
   * SAMPLE_NUM ,
   * REC_ID ,
   * HOST_SEND_IO ,
   * HOST_RECV_IO ,
   * HOST_SEND_KB ,
   * HOST_RECV_KB ,
   * DISK_SEND_IO ,
   * DISK_RECV_IO ,
   * DISK_SEND_KB ,
   * DISK_RECV_KB ,
   * LOCL_SEND_IO ,
   * LOCL_RECV_IO ,
   * LOCL_SEND_KB ,
   * LOCL_RECV_KB ,
   * RMOT_SEND_IO ,
   * RMOT_RECV_IO ,
   * RMOT_SEND_KB ,
   * RMOT_RECV_KB ,
   * M_SEND_BNDW_PERC ,
   * M_RECV_BNDW_PERC ,
   * LINK_FAILURES ,
   * LOSS_OF_SYNC_COUNT ,
   * LOSS_OF_SIGNAL_COUNT ,
   * CRC_ERRORS ,
   * PRIMITIVE_SEQ_PRT_ERR_CNT ,
   * INVALID_TRANSMISSION_WORDS ,
   * ZERO_BB_CREDIT_TIME ,
   * DEV_ID ,
   * XMIT_DELAY_TIME ,
   * XMIT_DELAY_CNT ,
   * XMIT_DELAY_MSR);
   * </PRE></BLOCKQUOTE>
   * 
   * @return The number of rows affected (deleted).
   * @exception java.sql.SQLException An error occurred on the SQL connection.
   * 
   */
  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
      throws SQLException {
    // As with the static update, the WHERE map is not checked for keys. An empty map is passed
    // straight to performDelete.
    if ((con != null) && (htWhereClause != null)) {
      return DBQueryAssistant.performDelete("T_PRF_T_SVC_PORT", con, htWhereClause);
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * This method sets all attribute values for this instance that
   * belong to the row currently pointed to by the passed DBResultSet.
   * <b>Transaction and current row management is assumed to be the 
   * responsibility of the caller.</b>
   * 
   * @param con Valid database connection.
   * @param DBrs Valid <code>DBResultSet</code> such that the caller has performed
   * a <code>next</code> or some equivalent on the resultset.  No checks will be made
   * on the state of the resultset, nor will a <code>next</code> be performed.
   * 
   * @exception java.sql.SQLException Indicates a database error
   * 
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Columns are read by name, so the order of these calls carries no meaning. Every column,
    // including the keys, is overwritten from the current row, and the caller must already have
    // positioned the result set.
    setTimeId(DBrs.getInt("TIME_ID"));
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setElementId(DBrs.getInt("ELEMENT_ID"));
    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    setZone(DBrs.getShort("ZONE"));
    setSampleTime(DBrs.getShort("SAMPLE_TIME"));
    setSampleNum(DBrs.getShort("SAMPLE_NUM"));
    setRecId(DBrs.getInt("REC_ID"));
    setHostSendIo(DBrs.getDouble("HOST_SEND_IO"));
    setHostRecvIo(DBrs.getDouble("HOST_RECV_IO"));
    setHostSendKb(DBrs.getDouble("HOST_SEND_KB"));
    setHostRecvKb(DBrs.getDouble("HOST_RECV_KB"));
    setDiskSendIo(DBrs.getDouble("DISK_SEND_IO"));
    setDiskRecvIo(DBrs.getDouble("DISK_RECV_IO"));
    setDiskSendKb(DBrs.getDouble("DISK_SEND_KB"));
    setDiskRecvKb(DBrs.getDouble("DISK_RECV_KB"));
    setLoclSendIo(DBrs.getDouble("LOCL_SEND_IO"));
    setLoclRecvIo(DBrs.getDouble("LOCL_RECV_IO"));
    setLoclSendKb(DBrs.getDouble("LOCL_SEND_KB"));
    setLoclRecvKb(DBrs.getDouble("LOCL_RECV_KB"));
    setRmotSendIo(DBrs.getDouble("RMOT_SEND_IO"));
    setRmotRecvIo(DBrs.getDouble("RMOT_RECV_IO"));
    setRmotSendKb(DBrs.getDouble("RMOT_SEND_KB"));
    setRmotRecvKb(DBrs.getDouble("RMOT_RECV_KB"));
    setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
    setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
    setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
    setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
    setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
    setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
    setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
    setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
    setZeroBbCreditTime(DBrs.getDouble("ZERO_BB_CREDIT_TIME"));
    setDevId(DBrs.getInt("DEV_ID"));
    setXmitDelayTime(DBrs.getDouble("XMIT_DELAY_TIME"));
    setXmitDelayCnt(DBrs.getDouble("XMIT_DELAY_CNT"));
    setXmitDelayMsr(DBrs.getDouble("XMIT_DELAY_MSR"));
  }
}
