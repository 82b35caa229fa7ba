package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDscontrollerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is a wrapper for a Java class that represents a single
 * TDSCONTROLLER database table row.<br>
 * <br>
 * T_PRF_T_DSCONTROLLER: This table holds statistics related to controller
 * performance.<br>
 * <br>
 */

public class TDscontroller extends TPrfTDscontrollerTable {
  // ******************************
  // Static Cursor method and Class
  // ******************************

  /**
   * This method provides access to a Class of TDSCONTROLLER Objects (a cursor)
   * using the where clause provided.
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @param htWhereClause
   *          Hashtable containing the column name and columns values which are
   *          to be used within the SQL statement's predicate
   * @param columns
   *          A list of column names which are to be retrieved in the result set
   * @return TDscontrollerCursor An object which implements both a
   *         <code>next</code> and a <code>getObject</code> method for iterating
   *         through the result set.
   * @exception SQLException
   *              If an SQL error occurs
   */

  public static TDscontrollerCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException {
    // The cursor is opened with the given where clause and column list; getObject and
    // getAttributes then read the row it currently points to.
    TDscontrollerCursor cursor = new TDscontrollerCursor(con, htWhereClause, columns);

    return cursor;
  }

  /**
   * This class acts as an Object (a cursor) through the result set.
   */

  public static class TDscontrollerCursor extends DBCursor {
    /**
     * This single element is created once per cursor and reused by getAttributes for every row.
     */
    private TDscontroller element = new TDscontroller();
    private DBConnection con;

    public TDscontrollerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_PRF_T_DSCONTROLLER", con, htWhereClause, columns);
      // The connection is kept because setFields needs it each time a row is turned into an
      // object.
      this.con = con;
    }

    /**
     * Method to return the current TDSCONTROLLER Object
     * 
     * @return TDscontroller Object representing the <code>TDSCONTROLLER</code>
     *         virtual table
     * @exception SQLException
     *              If an SQL error occurs
     */
    public TDscontroller getObject() throws SQLException {
      // A new object is built for each call, so rows returned earlier stay unchanged as the cursor
      // moves on; null is returned when there is no result set.
      TDscontroller el = null;

      if (DBrs != null) {
        el = new TDscontroller();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Method to return the current TDSCONTROLLER Object, but we don't create a
     * new element each time, instead we just overwrite the fields of a single
     * reused element
     * 
     * @return TDscontroller Object representing the <code>TDSCONTROLLER</code>
     *         virtual table
     * @exception SQLException
     *              If an SQL error occurs
     */
    public TDscontroller getAttributes() throws SQLException {
      if (DBrs != null) {
        // The same element is returned on every call, so a reference kept from an earlier row is
        // overwritten when the cursor moves on; callers that keep rows must copy the fields or use
        // getObject instead.
        element.setFields(con, DBrs);
        return element;
      } else {
        return null;
      }

    }
  }

  // ************
  // Constructors
  // ************

  public TDscontroller() {
    // clear() puts every field into its starting state before anything else touches the object.
    clear();
  }

  public TDscontroller(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime,
      short SampleNum, int RecId, short NumArrays, int NumVols, double BackReadIo, double BackWriteIo,
      double BackReadKb, double BackWriteKb, double BackReadTime, double BackWriteTime, double FrntReadNrmIo,
      double FrntWriteNrmIo, double FrntReadSeqIo, double FrntWriteSeqIo, double FrntReadNrmHits,
      double FrntWriteNrmHits, double FrntReadSeqHits, double FrntWriteSeqHits, double FrntReadKb,
      double FrntWriteKb, double FrntReadTime, double FrntWriteTime, double FrntD2cNrm, double FrntD2cSeq,
      double FrntC2d, double FrntDfwNrmIo, double FrntDfwSeqIo, double FrntDelayIo, double FrntRmr,
      double FrntRmrHits, double FrntQwp, short MAvgHoldTime, short MUtilPerc, double FrntXrcXfrTrks,
      double FrntHpfReadIo, double FrntHpfWriteIo, int DevId) {
    // clear() runs first, then every column is assigned from the arguments, so no field keeps its
    // cleared value unless the caller passes the sentinel itself.
    clear();

    m_TimeId = TimeId;
    m_SnapshotId = SnapshotId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_Zone = Zone;
    m_SampleTime = SampleTime;
    m_SampleNum = SampleNum;
    m_RecId = RecId;
    m_NumArrays = NumArrays;
    m_NumVols = NumVols;
    m_BackReadIo = BackReadIo;
    m_BackWriteIo = BackWriteIo;
    m_BackReadKb = BackReadKb;
    m_BackWriteKb = BackWriteKb;
    m_BackReadTime = BackReadTime;
    m_BackWriteTime = BackWriteTime;
    m_FrntReadNrmIo = FrntReadNrmIo;
    m_FrntWriteNrmIo = FrntWriteNrmIo;
    m_FrntReadSeqIo = FrntReadSeqIo;
    m_FrntWriteSeqIo = FrntWriteSeqIo;
    m_FrntReadNrmHits = FrntReadNrmHits;
    m_FrntWriteNrmHits = FrntWriteNrmHits;
    m_FrntReadSeqHits = FrntReadSeqHits;
    m_FrntWriteSeqHits = FrntWriteSeqHits;
    m_FrntReadKb = FrntReadKb;
    m_FrntWriteKb = FrntWriteKb;
    m_FrntReadTime = FrntReadTime;
    m_FrntWriteTime = FrntWriteTime;
    m_FrntD2cNrm = FrntD2cNrm;
    m_FrntD2cSeq = FrntD2cSeq;
    m_FrntC2d = FrntC2d;
    m_FrntDfwNrmIo = FrntDfwNrmIo;
    m_FrntDfwSeqIo = FrntDfwSeqIo;
    m_FrntDelayIo = FrntDelayIo;
    m_FrntRmr = FrntRmr;
    m_FrntRmrHits = FrntRmrHits;
    m_FrntQwp = FrntQwp;
    m_MAvgHoldTime = MAvgHoldTime;
    m_MUtilPerc = MUtilPerc;
    m_FrntXrcXfrTrks = FrntXrcXfrTrks;
    m_FrntHpfReadIo = FrntHpfReadIo;
    m_FrntHpfWriteIo = FrntHpfWriteIo;
    m_DevId = DevId;
  }

  /**
   * Key columns are never added here, so update(con) keeps them out of the set clause and they
   * appear only in the where clause; the int and short fields are skipped when they hold their
   * MIN_VALUE sentinel and the double fields when they equal Double.MIN_VALUE.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    /* Add to our hashtable any attribute of this class which is non-null */

    if (m_SnapshotId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    // The value -32768 is Short.MIN_VALUE and marks a short column as unset, so a genuine -32768
    // in the row can never be written by this class.
    if (m_SampleTime != -32768)
      htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
    if (m_SampleNum != -32768)
      htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
    if (m_RecId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
    if (m_NumArrays != -32768)
      htColsAndValues.put(getColumnInfo("NUM_ARRAYS"), String.valueOf(m_NumArrays));
    if (m_NumVols != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
    // Values are sent as text from String.valueOf, so a double of 100 becomes "100.0" and 1.5
    // becomes "1.5".
    if (m_BackReadIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BACK_READ_IO"), String.valueOf(m_BackReadIo));
    if (m_BackWriteIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"), String.valueOf(m_BackWriteIo));
    if (m_BackReadKb != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BACK_READ_KB"), String.valueOf(m_BackReadKb));
    if (m_BackWriteKb != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"), String.valueOf(m_BackWriteKb));
    if (m_BackReadTime != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BACK_READ_TIME"), String.valueOf(m_BackReadTime));
    if (m_BackWriteTime != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"), String.valueOf(m_BackWriteTime));
    if (m_FrntReadNrmIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"), String.valueOf(m_FrntReadNrmIo));
    if (m_FrntWriteNrmIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"), String.valueOf(m_FrntWriteNrmIo));
    if (m_FrntReadSeqIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"), String.valueOf(m_FrntReadSeqIo));
    if (m_FrntWriteSeqIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"), String.valueOf(m_FrntWriteSeqIo));
    if (m_FrntReadNrmHits != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"), String.valueOf(m_FrntReadNrmHits));
    if (m_FrntWriteNrmHits != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"), String.valueOf(m_FrntWriteNrmHits));
    if (m_FrntReadSeqHits != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"), String.valueOf(m_FrntReadSeqHits));
    if (m_FrntWriteSeqHits != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"), String.valueOf(m_FrntWriteSeqHits));
    if (m_FrntReadKb != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_READ_KB"), String.valueOf(m_FrntReadKb));
    if (m_FrntWriteKb != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"), String.valueOf(m_FrntWriteKb));
    if (m_FrntReadTime != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"), String.valueOf(m_FrntReadTime));
    if (m_FrntWriteTime != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"), String.valueOf(m_FrntWriteTime));
    if (m_FrntD2cNrm != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"), String.valueOf(m_FrntD2cNrm));
    if (m_FrntD2cSeq != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"), String.valueOf(m_FrntD2cSeq));
    if (m_FrntC2d != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_C2D"), String.valueOf(m_FrntC2d));
    if (m_FrntDfwNrmIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"), String.valueOf(m_FrntDfwNrmIo));
    if (m_FrntDfwSeqIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"), String.valueOf(m_FrntDfwSeqIo));
    if (m_FrntDelayIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"), String.valueOf(m_FrntDelayIo));
    if (m_FrntRmr != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_RMR"), String.valueOf(m_FrntRmr));
    if (m_FrntRmrHits != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"), String.valueOf(m_FrntRmrHits));
    if (m_FrntQwp != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_QWP"), String.valueOf(m_FrntQwp));
    if (m_MAvgHoldTime != -32768)
      htColsAndValues.put(getColumnInfo("M_AVG_HOLD_TIME"), String.valueOf(m_MAvgHoldTime));
    if (m_MUtilPerc != -32768)
      htColsAndValues.put(getColumnInfo("M_UTIL_PERC"), String.valueOf(m_MUtilPerc));
    if (m_FrntXrcXfrTrks != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"), String.valueOf(m_FrntXrcXfrTrks));
    if (m_FrntHpfReadIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"), String.valueOf(m_FrntHpfReadIo));
    if (m_FrntHpfWriteIo != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"), String.valueOf(m_FrntHpfWriteIo));
    if (m_DevId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
  }

  // **************
  // Insert methods
  // **************

  /**
   * This method inserts the current contents of this wrapped Object into the
   * database
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @return boolean Indicating if the insertion was successful
   */

  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // The shared instance hashtable is cleared first so that columns left from an earlier call on
    // this object do not leak into this insert.
    htColsAndValues.clear();

    /* Add to our hashtable all keys which are required */

    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");
    htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

    if (m_IntervalLen == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

    if (m_Zone == -32768)
      throw new SQLException("ERROR: key ZONE not found");
    htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

    /* Now get the values for non-keys */

    setNonKeyValues(htColsAndValues);

    // Insertion fails with an SQLException before any SQL is built if any of the four key columns
    // (TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE) still holds its sentinel; the non-key columns are
    // optional and are simply left out when unset.
    return DBQueryAssistant.performInsert("T_PRF_T_DSCONTROLLER", con, htColsAndValues);
  }

  /**
   * This method inserts the current contents of this wrapped Object into the
   * database, using the hashtable htinput which contains the column names and
   * values
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @param htinput
   *          Hashtable containing the column name and columns values that are to
   *          be used within the SQL statement. All Primary Key values must be
   *          provided
   * @return boolean Indicating if the insertion was successful
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // A null connection or hashtable is rejected as an SQLException rather than a
    // NullPointerException, which keeps the failure type the same for callers.
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    /* Validate the key columns available in hashtable */

    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    if (htinput.get(getColumnInfo("ZONE")) == null)
      throw new SQLException(" ERROR: key ZONE not found");

    // Only the presence of the four key columns is checked; htinput is passed on unchanged, so
    // every other entry it holds goes into the insert as given.
    return DBQueryAssistant.performInsert("T_PRF_T_DSCONTROLLER", con, htinput);
  }

  // **************
  // Update methods
  // **************

  /**
   * This method updates the current row in the database with the contents of
   * this wrapped Object
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @return int Returning the number of rows affected by the update
   */

  @Override
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // Both shared hashtables are cleared so that nothing from an earlier insert, update or
    // retrieve on this object is reused.
    htWhereClause.clear();

    /* For update, add to our hashtable all keys */

    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

    if (m_IntervalLen == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

    if (m_Zone == -32768)
      throw new SQLException("ERROR: key ZONE not found");
    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

    /* Now get the rest of the values */

    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_PRF_T_DSCONTROLLER", con, htColsAndValues, htWhereClause);
  }

  /**
   * This method updates the current row in the database with the contents of
   * this wrapped Object, using the hashtable htinput which contains the column
   * names and values which are to be used within the SQL statement's set
   * clause. Specify all primary key values
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @param htinput
   *          Hashtable containing the column name and columns values which are
   *          to be used within the SQL statement. All Primary Key values must
   *          be provided
   * @return int Returning the number of rows affected by the update
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    // The where clause is rebuilt from htinput alone, so any earlier key values held by this
    // object are discarded.
    htWhereClause.clear();

    /* Generate where clause using the primary keys */

    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");

    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");

    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");

    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
    if (htinput.get(getColumnInfo("ZONE")) == null)
      throw new SQLException(" ERROR: key ZONE not found");

    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    // Unlike update(con), the whole htinput is used as the set clause, so the key columns it must
    // contain are also written back with the same values they are matched on.
    return DBQueryAssistant.performUpdate("T_PRF_T_DSCONTROLLER", con, htinput, htWhereClause);
  }

  // **************
  // Delete methods
  // **************

  /**
   * This method deletes the row in the database associated with this wrapped
   * Object's primary keys
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @return int Returning the number of rows affected by the deletion
   */

  @Override
  public int delete(DBConnection con) throws SQLException {
    /* For deletion, add to our hashtable all keys */
    htWhereClause.clear();

    // Deletion needs all four key columns so that only the row with this exact key is matched.
    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");

    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");

    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

    if (m_IntervalLen == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key INTERVAL_LEN not found");

    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

    if (m_Zone == -32768)
      throw new SQLException("ERROR: key ZONE not found");

    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_PRF_T_DSCONTROLLER", con, htWhereClause);
  }

  /**
   * This method deletes row in the database using the hashtable htinput which
   * contains the column names and values which are to be used within the SQL
   * statement's predicate
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @param htinput
   *          Hashtable containing the column name and columns values which are
   *          to be used within the SQL statement's predicate. All Primary Key
   *          values must be provided
   * @return int Returning the number of rows affected by the deletion
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    // A null argument is rejected before the shared where clause is cleared, so a bad call leaves
    // that state untouched.
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();

    /* Generate where clause using the primary keys */

    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));

    if (htinput.get(getColumnInfo("ZONE")) == null)
      throw new SQLException(" ERROR: key ZONE not found");
    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    // Only the four key columns are copied into the where clause; any other entries in htinput do
    // not narrow the deletion.
    return DBQueryAssistant.performDelete("T_PRF_T_DSCONTROLLER", con, htWhereClause);
  }

  // ****************
  // Retrieve methods
  // ****************

  /**
   * This method retrieves a row from the database using the primary key values
   * from the current contents of this wrapped Object and populates the other
   * elements
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @return boolean Indicating if the retrieval was successful
   */

  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // The where clause is built only from the key fields of this object, so those four fields must
    // be set before calling.
    htWhereClause.clear();

    /*
     * To retrieve from the table, check that all primary key fields are filled
     * and use them in a conditional clause
     */

    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");

    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");

    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

    if (m_IntervalLen == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key INTERVAL_LEN not found");

    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

    if (m_Zone == -32768)
      throw new SQLException("ERROR: key ZONE not found");

    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

    /* Now set up and execute the query */

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    boolean res = false;

    try {
      // Only the first matching row is read; since all four key columns are in the predicate, at
      // most one row is expected.
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSCONTROLLER", con, htWhereClause, null);

      // When no row matches, the method returns false and leaves every field of this object as it
      // was.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // The statement is closed in the finally block so that it is released even when reading the
      // row throws.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return res;
  }

  /**
   * This method acts as a static constructor, creating a wrapper Object and
   * retrieves the row from the database with the primary key values contained
   * in htinput and populating the wrapper object members.
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @param htinput
   *          Hashtable containing the column name and columns values which are
   *          to be used within the SQL statement's predicate. All Primary Key
   *          values must be provided
   * @return TDscontroller Object representing the <code>TDSCONTROLLER</code>
   *         virtual table
   * @exception SQLException
   *              If an SQL error occurs
   */

  public static TDscontroller retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    // A local hashtable is used here because a static method has no instance where clause to
    // reuse.
    Hashtable htWhereClause = new Hashtable();
    TDscontroller el = null;

    /* Validate the key columns available in hashtable */

    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));

    if (htinput.get(getColumnInfo("ZONE")) == null)
      throw new SQLException(" ERROR: key ZONE not found");
    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

    /* Now set up and execute the query */

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;

    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSCONTROLLER", con, htWhereClause, null);

      // When no row matches, null is returned rather than an empty object, so callers must check
      // for null.
      if (DBrs.next()) {
        el = new TDscontroller();
        el.setFields(con, DBrs);
      }
    } finally {
      // The statement is closed even if setFields throws, so a failed read does not keep it open.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return el;
  }

  // ********************
  // Miscellaneous Method
  // ********************

  /**
   * This method updates rows in the database using specific column names from
   * hashtable htinput which contains their values and rows are determined by
   * using the other hashtable htWhereClause
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @param htinput
   *          Hashtable containing the column name and columns values which are
   *          to be used within the SQL statement's set clause.
   * @param htWhereClause
   *          Hashtable containing the column name and columns values which are
   *          to be used within the SQL statement's predicate
   * @return int Indicating the number of rows affected
   * @exception SQLException
   *              If an SQL error occurs
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    // The where clause is passed straight through; nothing here checks that it names any of the
    // key columns.
    if ((con == null) || (htinput == null) || (htWhereClause == null)) {
      throw new SQLException("ERROR invalid input");
    }

    // No key columns are required here, so one call may change every row matching htWhereClause
    // rather than a single row.
    return DBQueryAssistant.performUpdate("T_PRF_T_DSCONTROLLER", con, htinput, htWhereClause);
  }

  /**
   * This method deletes rows in the database using the hashtable htWhereClause
   * which contains the column names and values which are to be used with the
   * SQL statement's predicate.
   * 
   * @param con
   *          DBConnection to the database currently in-use
   * @param htWhereClause
   *          Hashtable containing the column name and columns values which are
   *          to be used within the SQL statement's where clause
   * @return int Indicating the number of rows affected
   * @exception SQLException
   *              If an SQL error occurs
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // The where clause is passed straight through; nothing here checks that it names any of the
    // key columns.
    if ((con == null) || (htWhereClause == null)) {
      throw new SQLException("ERROR invalid input");
    }

    // No key columns are required here, so one call may delete every row matching htWhereClause.
    return DBQueryAssistant.performDelete("T_PRF_T_DSCONTROLLER", con, htWhereClause);
  }

  // *******************************
  // Method to populate all elements
  // *******************************

  /*
   * This method assumes that the DBResultSet is as returned from the table, so
   * is pointing to a valid row
   */

  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setTimeId(DBrs.getInt("TIME_ID"));
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setElementId(DBrs.getInt("ELEMENT_ID"));
    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    setZone(DBrs.getShort("ZONE"));
    setSampleTime(DBrs.getShort("SAMPLE_TIME"));
    setSampleNum(DBrs.getShort("SAMPLE_NUM"));
    setRecId(DBrs.getInt("REC_ID"));
    setNumArrays(DBrs.getShort("NUM_ARRAYS"));
    setNumVols(DBrs.getInt("NUM_VOLS"));
    setBackReadIo(DBrs.getDouble("BACK_READ_IO"));
    setBackWriteIo(DBrs.getDouble("BACK_WRITE_IO"));
    setBackReadKb(DBrs.getDouble("BACK_READ_KB"));
    setBackWriteKb(DBrs.getDouble("BACK_WRITE_KB"));
    setBackReadTime(DBrs.getDouble("BACK_READ_TIME"));
    setBackWriteTime(DBrs.getDouble("BACK_WRITE_TIME"));
    setFrntReadNrmIo(DBrs.getDouble("FRNT_READ_NRM_IO"));
    setFrntWriteNrmIo(DBrs.getDouble("FRNT_WRITE_NRM_IO"));
    setFrntReadSeqIo(DBrs.getDouble("FRNT_READ_SEQ_IO"));
    setFrntWriteSeqIo(DBrs.getDouble("FRNT_WRITE_SEQ_IO"));
    setFrntReadNrmHits(DBrs.getDouble("FRNT_READ_NRM_HITS"));
    setFrntWriteNrmHits(DBrs.getDouble("FRNT_WRITE_NRM_HITS"));
    setFrntReadSeqHits(DBrs.getDouble("FRNT_READ_SEQ_HITS"));
    setFrntWriteSeqHits(DBrs.getDouble("FRNT_WRITE_SEQ_HITS"));
    setFrntReadKb(DBrs.getDouble("FRNT_READ_KB"));
    setFrntWriteKb(DBrs.getDouble("FRNT_WRITE_KB"));
    setFrntReadTime(DBrs.getDouble("FRNT_READ_TIME"));
    setFrntWriteTime(DBrs.getDouble("FRNT_WRITE_TIME"));
    setFrntD2cNrm(DBrs.getDouble("FRNT_D2C_NRM"));
    setFrntD2cSeq(DBrs.getDouble("FRNT_D2C_SEQ"));
    setFrntC2d(DBrs.getDouble("FRNT_C2D"));
    setFrntDfwNrmIo(DBrs.getDouble("FRNT_DFW_NRM_IO"));
    setFrntDfwSeqIo(DBrs.getDouble("FRNT_DFW_SEQ_IO"));
    setFrntDelayIo(DBrs.getDouble("FRNT_DELAY_IO"));
    setFrntRmr(DBrs.getDouble("FRNT_RMR"));
    setFrntRmrHits(DBrs.getDouble("FRNT_RMR_HITS"));
    setFrntQwp(DBrs.getDouble("FRNT_QWP"));
    setMAvgHoldTime(DBrs.getShort("M_AVG_HOLD_TIME"));
    setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
    setFrntXrcXfrTrks(DBrs.getDouble("FRNT_XRC_XFR_TRKS"));
    setFrntHpfReadIo(DBrs.getDouble("FRNT_HPF_READ_IO"));
    setFrntHpfWriteIo(DBrs.getDouble("FRNT_HPF_WRITE_IO"));
    setDevId(DBrs.getInt("DEV_ID"));
  }

}
