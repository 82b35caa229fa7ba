/*
 * Builds system-level performance rows in T_PRF_DSSYSTEM by summing controller rows from
 * T_PRF_DSCONTROLLER. init prepares one reusable insert statement and initialises the helper table
 * objects with the same connections and schemas. migrate then walks every controller row and hands
 * each to createSystem, which works out the system time id and interval, fetches all controllers
 * sharing the controller's time id, sums their counters into a Tuple and inserts it. The state
 * shared between these steps is the prepared statement ins, so init must run before migrate, and
 * destroy releases it afterwards.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Table handler whose migrate reads from the target connection and schema and inserts derived rows
 * into the same target table named by getTargetTableName.
 */
public class T_PRF_DSSYSTEM extends ATable {

  private final static String COPYRIGHT = "\n\n" //$NON-NLS-1$
      + "Licensed Materials - Property of Example Vendor\n" //$NON-NLS-1$
      + "(C)Copyright Example Vendor Corporation 2004.\n" //$NON-NLS-1$ - do not translate
      + "All Rights Reserved.\n" //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication \n" //$NON-NLS-1$
      + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n"; //$NON-NLS-1$

  /**
   * Returned by getTargetTableName and used with targetColNames to prepare the insert statement.
   */
  final static private String targetTableName = "T_PRF_DSSYSTEM";

  /**
   * Column order here fixes the parameter positions of the prepared insert, so Tuple.store must
   * bind its 31 values in exactly this sequence; adding, removing or reordering a column means
   * changing both places together.
   */
  final static private String[] targetColNames = new String[] {
      "TIME_ID", //$NON-NLS-1$
      "ELEMENT_ID", //$NON-NLS-1$
      "INTERVAL_LEN", //$NON-NLS-1$
      "NUM_PORTS", //$NON-NLS-1$
      "NUM_ARRAYS", //$NON-NLS-1$
      "NUM_VOLS", //$NON-NLS-1$
      "BACK_READ_IO", //$NON-NLS-1$
      "BACK_WRITE_IO", //$NON-NLS-1$
      "BACK_READ_KB", //$NON-NLS-1$
      "BACK_WRITE_KB", //$NON-NLS-1$
      "BACK_READ_TIME", //$NON-NLS-1$
      "BACK_WRITE_TIME", //$NON-NLS-1$
      "FRNT_READ_NRM_IO", //$NON-NLS-1$
      "FRNT_WRITE_NRM_IO", //$NON-NLS-1$
      "FRNT_READ_SEQ_IO", //$NON-NLS-1$
      "FRNT_WRITE_SEQ_IO", //$NON-NLS-1$
      "FRNT_READ_NRM_HITS", //$NON-NLS-1$
      "FRNT_WRITE_NRM_HITS", //$NON-NLS-1$
      "FRNT_READ_SEQ_HITS", //$NON-NLS-1$
      "FRNT_WRITE_SEQ_HITS", //$NON-NLS-1$
      "FRNT_D2C_NRM", //$NON-NLS-1$
      "FRNT_D2C_SEQ", //$NON-NLS-1$
      "FRNT_C2D", //$NON-NLS-1$
      "FRNT_DFW_NRM_IO", //$NON-NLS-1$
      "FRNT_DFW_SEQ_IO", //$NON-NLS-1$
      "FRNT_DELAY_IO", //$NON-NLS-1$
      "FRNT_RMR", //$NON-NLS-1$
      "FRNT_RMR_HITS", //$NON-NLS-1$
      "FRNT_QWP", //$NON-NLS-1$
      "M_AVG_HOLD_TIME", //$NON-NLS-1$
      "M_UTIL_PERC", //$NON-NLS-1$
  };

  /**
   * Helper table objects, each initialised and destroyed alongside this one with the same logger,
   * tracer, connections and schemas.
   */
  final private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
  final private T_PRF_TIMESTAMP tpt = new T_PRF_TIMESTAMP();
  final private T_PRF_DSCONTROLLER tpds = new T_PRF_DSCONTROLLER();

  /**
   * Prepared insert shared by init, migrate, createSystem and destroy; null until prepared and
   * again after destroy, and migrate re-prepares it whenever it is null.
   */
  PreparedStatement ins = null;

  /**
   * One row of the target table; fields mirror targetColNames and are filled by createSystem and
   * aggregateControllers before store writes them.
   */
  public static class Tuple implements TupleBean {

    private int TIME_ID = 0;
    private int ELEMENT_ID = 0;
    private int INTERVAL_LEN = 0;
    /**
     * NUM_PORTS, FRNT_DFW_NRM_IO, FRNT_DFW_SEQ_IO and M_UTIL_PERC start at -1 and M_AVG_HOLD_TIME
     * at 0; aggregateControllers never sets these five, so every inserted row carries these
     * defaults for them.
     */
    private short NUM_PORTS = -1;
    private short NUM_ARRAYS = 0;
    private int NUM_VOLS = 0;
    private long BACK_READ_IO = 0;
    private long BACK_WRITE_IO = 0;
    private long BACK_READ_KB = 0;
    private long BACK_WRITE_KB = 0;
    private long BACK_READ_TIME = 0;
    private long BACK_WRITE_TIME = 0;
    private long FRNT_READ_NRM_IO = 0;
    private long FRNT_WRITE_NRM_IO = 0;
    private long FRNT_READ_SEQ_IO = 0;
    private long FRNT_WRITE_SEQ_IO = 0;
    private long FRNT_READ_NRM_HITS = 0;
    private long FRNT_WRITE_NRM_HITS = 0;
    private long FRNT_READ_SEQ_HITS = 0;
    private long FRNT_WRITE_SEQ_HITS = 0;
    private long FRNT_D2C_NRM = 0;
    private long FRNT_D2C_SEQ = 0;
    private long FRNT_C2D = 0;
    private long FRNT_DFW_NRM_IO = -1;
    private long FRNT_DFW_SEQ_IO = -1;
    private long FRNT_DELAY_IO = 0;
    private long FRNT_RMR = 0;
    private long FRNT_RMR_HITS = 0;
    private long FRNT_QWP = 0;
    private short M_AVG_HOLD_TIME = 0;
    private short M_UTIL_PERC = -1;

    public void load(ResultSet rs) throws SQLException {
      // TODO --- not implemented.
    }

    /**
     * Binds all 31 fields to ps starting at parameter 1, in the same order as targetColNames; it
     * does not execute the statement, so the caller must call execute afterwards.
     */
    public void store(PreparedStatement ps) throws SQLException {

      int i = 1;
      ps.setInt(i++, getTIME_ID());
      ps.setInt(i++, getELEMENT_ID());
      ps.setInt(i++, getINTERVAL_LEN());
      ps.setShort(i++, getNUM_PORTS());
      ps.setShort(i++, getNUM_ARRAYS());
      ps.setInt(i++, getNUM_VOLS());
      ps.setLong(i++, getBACK_READ_IO());
      ps.setLong(i++, getBACK_WRITE_IO());
      ps.setLong(i++, getBACK_READ_KB());
      ps.setLong(i++, getBACK_WRITE_KB());
      ps.setLong(i++, getBACK_READ_TIME());
      ps.setLong(i++, getBACK_WRITE_TIME());
      ps.setLong(i++, getFRNT_READ_NRM_IO());
      ps.setLong(i++, getFRNT_WRITE_NRM_IO());
      ps.setLong(i++, getFRNT_READ_SEQ_IO());
      ps.setLong(i++, getFRNT_WRITE_SEQ_IO());
      ps.setLong(i++, getFRNT_READ_NRM_HITS());
      ps.setLong(i++, getFRNT_WRITE_NRM_HITS());
      ps.setLong(i++, getFRNT_READ_SEQ_HITS());
      ps.setLong(i++, getFRNT_WRITE_SEQ_HITS());
      ps.setLong(i++, getFRNT_D2C_NRM());
      ps.setLong(i++, getFRNT_D2C_SEQ());
      ps.setLong(i++, getFRNT_C2D());
      ps.setLong(i++, getFRNT_DFW_NRM_IO());
      ps.setLong(i++, getFRNT_DFW_SEQ_IO());
      ps.setLong(i++, getFRNT_DELAY_IO());
      ps.setLong(i++, getFRNT_RMR());
      ps.setLong(i++, getFRNT_RMR_HITS());
      ps.setLong(i++, getFRNT_QWP());
      // The last two fields are shorts bound with setLong, so their values are widened to long
      // before being sent.
      ps.setLong(i++, getM_AVG_HOLD_TIME());
      ps.setLong(i++, getM_UTIL_PERC());
    }

    public long getBACK_READ_IO() {
      return BACK_READ_IO;
    }

    public void setBACK_READ_IO(long back_read_io) {
      BACK_READ_IO = back_read_io;
    }

    public long getBACK_READ_KB() {
      return BACK_READ_KB;
    }

    public void setBACK_READ_KB(long back_read_kb) {
      BACK_READ_KB = back_read_kb;
    }

    public long getBACK_READ_TIME() {
      return BACK_READ_TIME;
    }

    public void setBACK_READ_TIME(long back_read_time) {
      BACK_READ_TIME = back_read_time;
    }

    public long getBACK_WRITE_IO() {
      return BACK_WRITE_IO;
    }

    public void setBACK_WRITE_IO(long back_write_io) {
      BACK_WRITE_IO = back_write_io;
    }

    public long getBACK_WRITE_KB() {
      return BACK_WRITE_KB;
    }

    public void setBACK_WRITE_KB(long back_write_kb) {
      BACK_WRITE_KB = back_write_kb;
    }

    public long getBACK_WRITE_TIME() {
      return BACK_WRITE_TIME;
    }

    public void setBACK_WRITE_TIME(long back_write_time) {
      BACK_WRITE_TIME = back_write_time;
    }

    public int getELEMENT_ID() {
      return ELEMENT_ID;
    }

    public void setELEMENT_ID(int element_id) {
      ELEMENT_ID = element_id;
    }

    public long getFRNT_C2D() {
      return FRNT_C2D;
    }

    public void setFRNT_C2D(long frnt_c2d) {
      FRNT_C2D = frnt_c2d;
    }

    public long getFRNT_D2C_NRM() {
      return FRNT_D2C_NRM;
    }

    public void setFRNT_D2C_NRM(long frnt_d2c_nrm) {
      FRNT_D2C_NRM = frnt_d2c_nrm;
    }

    public long getFRNT_D2C_SEQ() {
      return FRNT_D2C_SEQ;
    }

    public void setFRNT_D2C_SEQ(long frnt_d2c_seq) {
      FRNT_D2C_SEQ = frnt_d2c_seq;
    }

    public long getFRNT_DELAY_IO() {
      return FRNT_DELAY_IO;
    }

    public void setFRNT_DELAY_IO(long frnt_delay_io) {
      FRNT_DELAY_IO = frnt_delay_io;
    }

    public long getFRNT_DFW_NRM_IO() {
      return FRNT_DFW_NRM_IO;
    }

    public void setFRNT_DFW_NRM_IO(long frnt_dfw_nrm_io) {
      FRNT_DFW_NRM_IO = frnt_dfw_nrm_io;
    }

    public long getFRNT_DFW_SEQ_IO() {
      return FRNT_DFW_SEQ_IO;
    }

    public void setFRNT_DFW_SEQ_IO(long frnt_dfw_seq_io) {
      FRNT_DFW_SEQ_IO = frnt_dfw_seq_io;
    }

    public long getFRNT_QWP() {
      return FRNT_QWP;
    }

    public void setFRNT_QWP(long frnt_qwp) {
      FRNT_QWP = frnt_qwp;
    }

    public long getFRNT_READ_NRM_HITS() {
      return FRNT_READ_NRM_HITS;
    }

    public void setFRNT_READ_NRM_HITS(long frnt_read_nrm_hits) {
      FRNT_READ_NRM_HITS = frnt_read_nrm_hits;
    }

    public long getFRNT_READ_NRM_IO() {
      return FRNT_READ_NRM_IO;
    }

    public void setFRNT_READ_NRM_IO(long frnt_read_nrm_io) {
      FRNT_READ_NRM_IO = frnt_read_nrm_io;
    }

    public long getFRNT_READ_SEQ_HITS() {
      return FRNT_READ_SEQ_HITS;
    }

    public void setFRNT_READ_SEQ_HITS(long frnt_read_seq_hits) {
      FRNT_READ_SEQ_HITS = frnt_read_seq_hits;
    }

    public long getFRNT_READ_SEQ_IO() {
      return FRNT_READ_SEQ_IO;
    }

    public void setFRNT_READ_SEQ_IO(long frnt_read_seq_io) {
      FRNT_READ_SEQ_IO = frnt_read_seq_io;
    }

    public long getFRNT_RMR() {
      return FRNT_RMR;
    }

    public void setFRNT_RMR(long frnt_rmr) {
      FRNT_RMR = frnt_rmr;
    }

    public long getFRNT_RMR_HITS() {
      return FRNT_RMR_HITS;
    }

    public void setFRNT_RMR_HITS(long frnt_rmr_hits) {
      FRNT_RMR_HITS = frnt_rmr_hits;
    }

    public long getFRNT_WRITE_NRM_HITS() {
      return FRNT_WRITE_NRM_HITS;
    }

    public void setFRNT_WRITE_NRM_HITS(long frnt_write_nrm_hits) {
      FRNT_WRITE_NRM_HITS = frnt_write_nrm_hits;
    }

    public long getFRNT_WRITE_NRM_IO() {
      return FRNT_WRITE_NRM_IO;
    }

    public void setFRNT_WRITE_NRM_IO(long frnt_write_nrm_io) {
      FRNT_WRITE_NRM_IO = frnt_write_nrm_io;
    }

    public long getFRNT_WRITE_SEQ_HITS() {
      return FRNT_WRITE_SEQ_HITS;
    }

    public void setFRNT_WRITE_SEQ_HITS(long frnt_write_seq_hits) {
      FRNT_WRITE_SEQ_HITS = frnt_write_seq_hits;
    }

    public long getFRNT_WRITE_SEQ_IO() {
      return FRNT_WRITE_SEQ_IO;
    }

    public void setFRNT_WRITE_SEQ_IO(long frnt_write_seq_io) {
      FRNT_WRITE_SEQ_IO = frnt_write_seq_io;
    }

    public int getINTERVAL_LEN() {
      return INTERVAL_LEN;
    }

    public void setINTERVAL_LEN(int interval_len) {
      INTERVAL_LEN = interval_len;
    }

    public short getM_AVG_HOLD_TIME() {
      return M_AVG_HOLD_TIME;
    }

    public void setM_AVG_HOLD_TIME(short m_avg_hold_time) {
      M_AVG_HOLD_TIME = m_avg_hold_time;
    }

    public short getM_UTIL_PERC() {
      return M_UTIL_PERC;
    }

    public void setM_UTIL_PERC(short m_util_perc) {
      M_UTIL_PERC = m_util_perc;
    }

    public short getNUM_ARRAYS() {
      return NUM_ARRAYS;
    }

    public void setNUM_ARRAYS(short num_arrays) {
      NUM_ARRAYS = num_arrays;
    }

    public short getNUM_PORTS() {
      return NUM_PORTS;
    }

    public void setNUM_PORTS(short num_ports) {
      NUM_PORTS = num_ports;
    }

    public int getNUM_VOLS() {
      return NUM_VOLS;
    }

    public void setNUM_VOLS(int num_vols) {
      NUM_VOLS = num_vols;
    }

    public int getTIME_ID() {
      return TIME_ID;
    }

    public void setTIME_ID(int time_id) {
      TIME_ID = time_id;
    }

  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#init(Logger, Tracer, java.sql.Connection, String, java.sql.Connection, String)
   */
  @Override
  public void init(Logger l, Tracer t, Connection tc, String ts, Connection sc, String ss) {
    // The superclass is initialised first, then each helper table object, so all of them share the
    // same connections and schemas before the insert is prepared.
    super.init(l, t, tc, ts, sc, ss);
    trss.init(l, t, tc, ts, sc, ss);
    tpt.init(l, t, tc, ts, sc, ss);
    tpds.init(l, t, tc, ts, sc, ss);
    try {
      // The insert is prepared once and reused for every row. If preparation fails the error is
      // traced and ins stays null, so migrate prepares it again and reports any SQL error.
      ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
    } catch (SQLException e) {
      // On failure ins is left null; the exception is only traced here, and migrate tries again to
      // prepare it.
      t.traceException(this, "init", e);
    }

  }

  /* (non-Javadoc)
   * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#destroy()
   */
  @Override
  public void destroy() {
    // Helper objects are released in the same order they were initialised in init.
    super.destroy();
    trss.destroy();
    tpt.destroy();
    tpds.destroy();
    if (ins != null) {
      try {
        ins.close();
      } catch (SQLException e) {
        getTracer().traceException(this, "init", e);
      }
      // Clearing ins lets a later init or migrate prepare a fresh statement instead of reusing a
      // closed one.
      ins = null;
    }
  }

  @Override
  public String[] getTargetColumnNames() {

    return targetColNames;
  }

  @Override
  public String getTargetTableName() {

    return targetTableName;
  }

  @Override
  public int migrate() throws MigrationException {

    // Counts system rows actually inserted; rows skipped as duplicates in createSystem add
    // nothing.
    int num = 0;
    String methodName = "migrate";
    getTracer().traceEntry(this, methodName);
    ResultSet rs = null;
    try {

      // Covers the case where preparation in init failed or destroy ran; here an SQLException is
      // no longer swallowed but reaches the catch below.
      if (ins == null) {
        ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
      }
      // Reads every controller row through the target connection and schema, so source and
      // destination are the same database.
      rs = getAll(getTargetConnection(), getTargetSchema(), tpds);
      // A single controller tuple is reused for every row; each iteration loads the current row
      // into it and createSystem reads from it before the next load.
      T_PRF_DSCONTROLLER.Tuple dsc = new T_PRF_DSCONTROLLER.Tuple();
      while (rs.next()) {
        dsc.load(rs);
        // Several controller rows for the same time resolve to the same system row; the first
        // inserts it and the rest hit the duplicate-key case in createSystem and add 0.
        num += createSystem(dsc);
      }

    } catch (SQLException e) {
      getTracer().traceException(this, methodName, e);
      getLogger().logException((short) 3, this, methodName, e);
      // Any SQL failure, whether from preparing, reading or a non-duplicate insert error, is
      // traced, logged and rethrown as a MigrationException carrying the localized message, which
      // stops the loop mid-way.
      throw new MigrationException(e.getLocalizedMessage(), (short) 26);
    }

    finally {
      if (rs != null) {
        try {
          // The statement is fetched before the result set is closed, so that the statement behind
          // getAll is closed as well and not left open.
          Statement stmt = rs.getStatement();
          rs.close();
          stmt.close();
        } catch (SQLException e1) {
          // Close failures are only traced, so they never replace an exception already thrown from
          // the try block.
          getTracer().traceException(this, methodName, e1);
        }
        rs = null;
      }
    }

    // Traces the inserted-row count as the exit value and returns it.
    getTracer().traceExit(this, methodName, num + ""); //$NON-NLS-1$
    return num;
  }

  /**
   * Derives and inserts one system row from one controller row; returns 1 when the insert succeeds
   * and 0 when the row already exists.
   */
  private int createSystem(T_PRF_DSCONTROLLER.Tuple dsc) throws SQLException {

    int num = 0;
    Tuple tuple = new Tuple();
    int TIME_ID = 0;
    int ELEMENT_ID = 0;
    int INTERVAL_LEN = 0;

    // Looks up the controller's timestamp row; its device start date, start time and DEV_ID are
    // the inputs for the system-level time id.
    T_PRF_TIMESTAMP.Tuple contTs = tpt.getTimestamp(dsc.getTIME_ID());
    // The system row's TIME_ID comes from tpt.getTimeId rather than the controller's own TIME_ID,
    // and ELEMENT_ID is the device id from the same timestamp row.
    TIME_ID = tpt.getTimeId(contTs.getSTART_DATE_DEV(), contTs.getSTART_TIME_DEV(),
        1, contTs.getDEV_ID());
    ELEMENT_ID = contTs.getDEV_ID();
    // INTERVAL_LEN is taken from the timestamp row of the system time id, not from the
    // controller's timestamp row.
    T_PRF_TIMESTAMP.Tuple sysTs = tpt.getTimestamp(TIME_ID);
    INTERVAL_LEN = sysTs.getINTERVAL_LEN();
    tuple.setTIME_ID(TIME_ID);
    tuple.setELEMENT_ID(ELEMENT_ID);
    tuple.setINTERVAL_LEN(INTERVAL_LEN);

    // Collects every controller sharing the controller timestamp's TIME_ID, so the system row sums
    // all controllers of that interval, not just dsc.
    T_PRF_DSCONTROLLER.Tuple[] controllers = tpds.getControllersPerTimeId(contTs.getTIME_ID());
    aggregateControllers(controllers, tuple);

    try {
      // store binds the values and execute runs the insert; num is only incremented once execute
      // returns normally.
      tuple.store(ins);
      ins.execute();
      num++;
    } catch (SQLException e) {
      // -803: duplicate key, the system row already exists
      int code = e.getErrorCode();
      // Only error code -803 is absorbed and leaves num at 0; any other error is rethrown to
      // migrate, which turns it into a MigrationException.
      if (code != -803) {
        throw e;
      }
    }

    return num;
  }

  /**
   * @param controllers
   */
  protected void aggregateControllers(com.ibm.tpc.infrastructure.database.migration.performance.T_PRF_DSCONTROLLER.Tuple[] controllers, T_PRF_DSSYSTEM.Tuple tuple) {

    // Accumulators start at zero, so an empty controllers array sets every summed field of tuple
    // to 0; a null array throws NullPointerException in the loop.
    short NUM_ARRAYS = 0;
    int NUM_VOLS = 0;
    long BACK_READ_IO = 0;
    long BACK_WRITE_IO = 0;
    long BACK_READ_KB = 0;
    long BACK_WRITE_KB = 0;
    long BACK_READ_TIME = 0;
    long BACK_WRITE_TIME = 0;
    long FRNT_READ_NRM_IO = 0;
    long FRNT_WRITE_NRM_IO = 0;
    long FRNT_READ_SEQ_IO = 0;
    long FRNT_WRITE_SEQ_IO = 0;
    long FRNT_READ_NRM_HITS = 0;
    long FRNT_WRITE_NRM_HITS = 0;
    long FRNT_READ_SEQ_HITS = 0;
    long FRNT_WRITE_SEQ_HITS = 0;
    long FRNT_D2C_NRM = 0;
    long FRNT_D2C_SEQ = 0;
    long FRNT_C2D = 0;
    long FRNT_DELAY_IO = 0;
    long FRNT_RMR = 0;
    long FRNT_RMR_HITS = 0;
    long FRNT_QWP = 0;

    // Plain addition per field: two controllers with BACK_READ_IO 100 and 250 give 350. NUM_ARRAYS
    // is a short and NUM_VOLS an int, and compound += narrows silently, so totals above 32767 or
    // 2147483647 wrap around instead of failing.
    for (int i = 0; i < controllers.length; i++) {
      NUM_ARRAYS += controllers[i].getNUM_ARRAYS();
      NUM_VOLS += controllers[i].getNUM_VOLS();
      BACK_READ_IO += controllers[i].getBACK_READ_IO();
      BACK_WRITE_IO += controllers[i].getBACK_WRITE_IO();
      BACK_READ_KB += controllers[i].getBACK_READ_KB();
      BACK_WRITE_KB += controllers[i].getBACK_WRITE_KB();
      BACK_READ_TIME += controllers[i].getBACK_READ_TIME();
      BACK_WRITE_TIME += controllers[i].getBACK_WRITE_TIME();
      FRNT_READ_NRM_IO += controllers[i].getFRNT_READ_NRM_IO();
      FRNT_WRITE_NRM_IO += controllers[i].getFRNT_WRITE_NRM_IO();
      FRNT_READ_SEQ_IO += controllers[i].getFRNT_READ_SEQ_IO();
      FRNT_WRITE_SEQ_IO += controllers[i].getFRNT_WRITE_SEQ_IO();
      FRNT_READ_NRM_HITS += controllers[i].getFRNT_READ_NRM_HITS();
      FRNT_WRITE_NRM_HITS += controllers[i].getFRNT_WRITE_NRM_HITS();
      FRNT_READ_SEQ_HITS += controllers[i].getFRNT_READ_SEQ_HITS();
      FRNT_WRITE_SEQ_HITS += controllers[i].getFRNT_WRITE_SEQ_HITS();
      FRNT_D2C_NRM += controllers[i].getFRNT_D2C_NRM();
      FRNT_D2C_SEQ += controllers[i].getFRNT_D2C_SEQ();
      FRNT_C2D += controllers[i].getFRNT_C2D();
      FRNT_DELAY_IO += controllers[i].getFRNT_DELAY_IO();
      FRNT_RMR += controllers[i].getFRNT_RMR();
      FRNT_RMR_HITS += controllers[i].getFRNT_RMR_HITS();
      FRNT_QWP += controllers[i].getFRNT_QWP();
    }

    // Totals are copied into tuple only after the loop, so tuple is unchanged if a getter throws
    // part-way through.
    tuple.setNUM_ARRAYS(NUM_ARRAYS);
    tuple.setNUM_VOLS(NUM_VOLS);
    tuple.setBACK_READ_IO(BACK_READ_IO);
    tuple.setBACK_WRITE_IO(BACK_WRITE_IO);
    tuple.setBACK_READ_KB(BACK_READ_KB);
    tuple.setBACK_WRITE_KB(BACK_WRITE_KB);
    tuple.setBACK_READ_TIME(BACK_READ_TIME);
    tuple.setBACK_WRITE_TIME(BACK_WRITE_TIME);
    tuple.setFRNT_READ_NRM_IO(FRNT_READ_NRM_IO);
    tuple.setFRNT_WRITE_NRM_IO(FRNT_WRITE_NRM_IO);
    tuple.setFRNT_READ_SEQ_IO(FRNT_READ_SEQ_IO);
    tuple.setFRNT_WRITE_SEQ_IO(FRNT_WRITE_SEQ_IO);
    tuple.setFRNT_READ_NRM_HITS(FRNT_READ_NRM_HITS);
    tuple.setFRNT_WRITE_NRM_HITS(FRNT_WRITE_NRM_HITS);
    tuple.setFRNT_READ_SEQ_HITS(FRNT_READ_SEQ_HITS);
    tuple.setFRNT_WRITE_SEQ_HITS(FRNT_WRITE_SEQ_HITS);
    tuple.setFRNT_D2C_NRM(FRNT_D2C_NRM);
    tuple.setFRNT_D2C_SEQ(FRNT_D2C_SEQ);
    tuple.setFRNT_C2D(FRNT_C2D);
    tuple.setFRNT_DELAY_IO(FRNT_DELAY_IO);
    tuple.setFRNT_RMR(FRNT_RMR);
    tuple.setFRNT_RMR_HITS(FRNT_RMR_HITS);
    tuple.setFRNT_QWP(FRNT_QWP);

  }

}
