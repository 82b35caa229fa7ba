package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.ArrayList;

/**
 * Class migrates the T_PRF_DSCONTROLLER
 */
public class T_PRF_DSCONTROLLER
  extends ATable {

  private final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Acme Systems\n(C)Copyright Acme Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";

  private final String tTableName = "T_PRF_DSCONTROLLER";

  /**
   * This order defines the INSERT column order, the select column order, and the positional
   * binding in Tuple.store and Tuple.load. All of them must change together.
   */
  private final String[] tColNames =
    {
      "TIME_ID", "ELEMENT_ID",
      "INTERVAL_LEN", "NUM_ARRAYS", "NUM_VOLS",
      "BACK_READ_IO", "BACK_WRITE_IO",
      "BACK_READ_KB", "BACK_WRITE_KB",
      "BACK_READ_TIME", "BACK_WRITE_TIME",
      "FRNT_READ_NRM_IO", "FRNT_WRITE_NRM_IO",
      "FRNT_READ_SEQ_IO", "FRNT_WRITE_SEQ_IO",
      "FRNT_READ_NRM_HITS", "FRNT_WRITE_NRM_HIT",
      "FRNT_READ_SEQ_HITS", "FRNT_WRITE_SEQ_HITS",
      "FRNT_READ_KB", "FRNT_WRITE_KB",
      "FRNT_READ_TIME", "FRNT_WRITE_TIME",
      "FRNT_D2C_NRM", "FRNT_D2C_SEQ", "FRNT_C2D",
      "FRNT_DFW_NRM_IO", "FRNT_DFW_SEQ_IO", "FRNT_DELAY_IO",
      "FRNT_RMR", "FRNT_RMR_HITS", "FRNT_QWP",
      "M_AVG_HOLD_TIME", "M_UTIL_PERC"
    };

  private T_PRF_TIMESTAMP tpt = new T_PRF_TIMESTAMP();

  private PreparedStatement ins = null;

  private PreparedStatement select4TimeId = null;

  
  /*
   * Columns that don't have corresponding columns in the VPC tables are set to
   * -1 as a marker to indicate the data is missing
   */
  private static final short NO_DATA = -1;
  
  @Override
  public void init(Logger logger, Tracer tracer, Connection targetConnection,
                   String targetSchema, Connection sourceConnection,
                   String sourceSchema) {
    // The base class is initialised first, because getTargetConnection and getTargetSchema used
    // below read the values it stores.
    super.init(logger, tracer, targetConnection, targetSchema, sourceConnection,
               sourceSchema);
    // The timestamp helper gets the same connections and schemas. Time ids are looked up and
    // source intervals are read through it.
    tpt.init(logger, tracer, targetConnection, targetSchema, sourceConnection,
             sourceSchema);
    /*
     * Prepare the INSERT statement - will be using this for each
     * Controller/interval
     */
    try {
      // Both statements are prepared once and reused for every interval and cluster. If
      // preparation fails, the failure is only traced, and the fields stay null until migrate or
      // getControllersPerTimeId uses them.
      this.ins =
          prepareInsertStatement(getTargetTableName(), getTargetColumnNames());

      // The select is keyed on the first target column, TIME_ID. That is why
      // getControllersPerTimeId binds only parameter 1.
      String[] nonKey = new String[1];
      nonKey[0] = getTargetColumnNames()[0];
      this.select4TimeId =
          prepareQueryStatement(getTargetConnection(), getTargetSchema(), getTargetTableName(), getTargetColumnNames(),
                                nonKey);

    } catch (SQLException e) {
      getTracer().traceException(this, "init", e);
    }
  }

  @Override
  public void destroy() {
    super.destroy();
    // The timestamp helper is released together with this table's own statements.
    tpt.destroy();
    if (this.ins != null) {
      try {
        this.ins.close();
        // The field is cleared after closing, so a second destroy() call skips it.
        this.ins = null;
      } catch (SQLException e) {
        getTracer().traceException(this, "destroy", e);
      }
    }
    if (this.select4TimeId != null) {
      try {
        select4TimeId.close();
        select4TimeId = null;
      } catch (SQLException e) {
      }
    }
  }

  @Override
  public int migrate() throws MigrationException {
    int num = 0;
    String methodName = "migrate";
    getTracer().traceEntry(this, methodName);
    /*
     * Loop through the distinct timeid values for the table and write one row
     * for each controller/timeid to the target table
     */
    ResultSet rs = null;
    try {
      // The source query returns one row per interval to migrate. Each row is loaded into the
      // reused Tuple vp before the per-cluster rows are built.
      rs = tpt.getTimestampVPCRK();
      VPCRK.Tuple vp = new VPCRK.Tuple();
      // If the source result is empty, no rows are written and migrate returns 0.
      while (rs.next() != false) {
        tpt.loadVPCRK(rs, vp);
        // For each interval create rows for each controller (cluster)
        for (int clusterNum = 1; clusterNum < 3; clusterNum++) {
          if (createController(vp, clusterNum)) {
            num++;
          }
        }
      }
    } catch (SQLException e) {
      // Any SQL failure, including a non-duplicate insert error raised from createController, is
      // logged and rethrown as a MigrationException with code 26. Rows already inserted in earlier
      // iterations are not undone here.
      getLogger().logException((short) 3, this, methodName, e);
      throw new MigrationException(e.getLocalizedMessage(),
                                   (short) 26);
    } finally {
      if (rs != null) {
        try {
          // The statement is taken from the result set before the result set is closed, so that
          // the statement that tpt created can also be released.
          Statement stmt = rs.getStatement();
          rs.close();
          stmt.close();
        } catch (SQLException e) {
          getTracer().traceException(this, methodName, e);
        }
        rs = null;
      }
    }
    // The returned count covers newly inserted controller rows only. Duplicates skipped during a
    // rerun are not included.
    getTracer().traceExit(this, methodName, "" + num);
    return num;
  }

  /**
   * @param vp
   * @param clusterNum
   * @throws SQLException
   */
  private boolean createController(VPCRK.Tuple vp, int clusterNum)
    throws SQLException {
    boolean created = false;
    Tuple tuple = new Tuple();
    Connection sConn = getSourceConnection();
    String sSchema = getSourceSchema();
    /*
     * Create a row in this table with the data and instruct db2 to push it.
     */
    // get the timeid for the tuple
    String sn = vp.getM_MACH_SN().trim();
    int subId =
        KeyMappings.getSubsystemIdFromMachSN(sn);
    // The time id is looked up from the interval's start date and time, the subsystem id, and the
    // literal 3. Rows of both clusters for one interval share this time id.
    int timeid =
        tpt.getTimeId(vp.getPC_DATE_B(), vp.getPC_TIME_B(), 3, subId);
    tuple.setTIME_ID(timeid);
    // ELEMENT_ID is zero based, so cluster 1 maps to element 0 and cluster 2 maps to element 1.
    tuple.setELEMENT_ID(clusterNum - 1);
    // INTERVAL_LEN is copied from the source PC_INT_SECS unchanged. The KB calculations use the
    // same value.
    int interval = vp.getPC_INT_SECS();
    tuple.setINTERVAL_LEN(interval);
    // Number of Arrays
    short numArray =
        getNumArrays(sConn, sSchema, vp, clusterNum);
    tuple.setNUM_ARRAYS(numArray);
    // Number of Volumes
    int numVols =
        getNumVols(sConn, sSchema, vp, clusterNum);
    tuple.setNUM_VOLS(numVols);
    // Number of back io read
    long backreadIO =
        getBackReadIO(sConn, sSchema, vp, clusterNum);
    tuple.setBACK_READ_IO(backreadIO);
    // Number of back io Write
    long backwriteIO =
        getBackWriteIO(sConn, sSchema, vp, clusterNum);
    tuple.setBACK_WRITE_IO(backwriteIO);
    // Number of back KB Read
    long backreadKB =
        getBackReadKB(sConn, sSchema, vp, clusterNum);
    tuple.setBACK_READ_KB(backreadKB);
    // Number of back KB Writes
    long backwriteKB =
        getBackWriteKB(sConn, sSchema, vp, clusterNum);
    tuple.setBACK_WRITE_KB(backwriteKB);
    // Number of back read time
    long backreadTime =
        getBackReadTime(sConn, sSchema, vp, clusterNum);
    tuple.setBACK_READ_TIME(backreadTime);
    // Number of back write time
    long backwriteTime =
        getBackWriteTime(sConn, sSchema, vp, clusterNum);
    tuple.setBACK_WRITE_TIME(backwriteTime);
    // Number of front read normal io
    long FRNT_READ_NRM_IO =
        getFrontReadNumIO(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_READ_NRM_IO(FRNT_READ_NRM_IO);
    // Number of front write normal io
    long frontWriteNrmIO =
        getFrontWriteNumIO(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_WRITE_NRM_IO(frontWriteNrmIO);
    // Number of front read Seq io
    long FRNT_READ_SEQ_IO =
        getFrontReadSeqIO(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_READ_SEQ_IO(FRNT_READ_SEQ_IO);
    // Number of front write Seq io
    long FRNT_WRITE_SEQ_IO =
        getFrontWriteSeqIO(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_WRITE_SEQ_IO(FRNT_WRITE_SEQ_IO);
    // Number of front read normal hits
    long FRNT_READ_NRM_HITS =
        getFrontReadNumHits(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_READ_NRM_HITS(FRNT_READ_NRM_HITS);
    // Number of front write normal hits
    long FRNT_WRITE_NRM_HITS =
        getFrontWriteNumHits(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_WRITE_NRM_HITS(FRNT_WRITE_NRM_HITS);
    // Number of front read Seq hits
    long FRNT_READ_SEQ_HITS =
        getFrontReadSeqHits(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_READ_SEQ_HITS(FRNT_READ_SEQ_HITS);
    // Number of front write Seq hits
    long FRNT_WRITE_SEQ_HITS =
        getFrontWriteSeqHits(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_WRITE_SEQ_HITS(FRNT_WRITE_SEQ_HITS);
    // Number of front D2C Normal
    long FRNT_D2C_NRM =
        getFrontD2CNum(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_D2C_NRM(FRNT_D2C_NRM);
    // Number of front D2C seq
    long FRNT_D2C_SEQ =
        getFrontD2CSeq(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_D2C_SEQ(FRNT_D2C_SEQ);
    // Number of front C2D
    long FRNT_C2D =
        getFrontC2D(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_C2D(FRNT_C2D);
    // Number of front Delay IO
    long FRNT_DELAY_IO =
        getFrontDelayIO(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_DELAY_IO(FRNT_DELAY_IO);
    // Number of front RMR IO
    long FRNT_RMR =
        getFrontRMR(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_RMR(FRNT_RMR);
    // Number of front RMR HITS
    long FRNT_RMR_HITS =
        getFrontRMRHits(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_RMR_HITS(FRNT_RMR_HITS);
    // Number of front QWP
    long FRNT_QWP =
        getFrontQWP(sConn, sSchema, vp, clusterNum);
    tuple.setFRNT_QWP(FRNT_QWP);
    
    try {
      // The column order bound by store() must match tColNames exactly, because
      // prepareInsertStatement builds the INSERT from those names and store() binds by position.
      tuple.store(this.ins);
      this.ins.execute();
      // created becomes true only after execute() returns. A skipped duplicate therefore returns
      // false, and migrate() counts only rows that were actually inserted.
      created = true;
    } catch (SQLException e) {
      // Only a duplicate-key failure (DB2 SQLCODE -803) is absorbed here. It means a row for this
      // time id and element already exists, so a rerun over the same intervals leaves the existing
      // row alone and the row is not counted. Any other SQL error propagates and aborts migrate().
      int code = e.getErrorCode();
      /*
       * SQL0803N One or more values in the INSERT statement, UPDATE STATEMENT,
       * or foreign key update caused by a DELETE statement are not valid
       * because the primary key, unique constraint or unique index
       * constrains the table from having duplicate values for the index key.
       */
      if (code != -803) {
        /* NOT a duplicate key error */
        throw e;
      }
    }
    
    return created;
    
  }

  /**
   * Query to get the sum per iteration given the table/col and pk
   * 
   * @param col
   * @param table
   * @param schema
   * @param con
   * @param pcIndex
   * @param clusterNum
   * @param sn
   * @param date
   * @param time
   * @return
   * @throws SQLException
   */
  protected long getSumPerTimeId(String col, String table, String schema,
                                 Connection con, int ptask, int pcIndex, int clusterNum, String sn, Date date,
                        Time time)
    throws SQLException {
    String method = "getSumPerTimeId";
    StringBuilder builder = new StringBuilder();
    // The column and table names are concatenated into the SQL text. Only the filter values are
    // bound, so callers must pass fixed identifiers. col may list several columns, but only the
    // first one is summed.
    builder.append("SELECT " + col + " FROM " + schema + "." + table +
                   " AS V " +
                   "WHERE V.PC_INDEX = ? AND V.P_TASK = ? AND V.M_CLUSTER_N = ? " +
                   "AND V.M_MACH_SN = ? AND V.PC_DATE_B = ? AND V.PC_TIME_B = ?");
    String sql = builder.toString();
    long sum = 0;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      ps = con.prepareStatement(sql);
      /*
       * The cluster num needs to be part of the PC_INDEX, for ESS the P_TASK is
       * also needed to filter out duplicate rows.
       */
      int indexToUse = pcIndex;
      short type = APIConstants.getDevTypeFromName(sn);
      if (type == 1) {
        // For device type 1, each cluster's rows sit at a PC_INDEX offset by the cluster number.
        // For example, pcIndex 4 gives index 4 for cluster 1 and index 5 for cluster 2. Other
        // types use the source row's PC_INDEX unchanged for both clusters.
        indexToUse = pcIndex + clusterNum - 1;
      }
      // The bind order in packTimeIdStatement must follow the placeholder order in the WHERE
      // clause above: PC_INDEX, P_TASK, M_CLUSTER_N, M_MACH_SN, PC_DATE_B, PC_TIME_B. Reordering
      // either one silently binds the wrong values.
      rs = packTimeIdStatement(ps, ptask, indexToUse, clusterNum, sn, date, time);
      while(rs.next() != false){
        // Each matching row is read as an int and added into a long. If no row matches, the result
        // is 0, and that is indistinguishable from a real zero total. A SQL NULL is read by getInt
        // as 0, so it adds nothing.
        int val = rs.getInt(1);
        sum = sum + val;
      }
    } catch (SQLException e) {
      e.printStackTrace();
      throw e;
    } finally {
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
          getTracer().traceException(this, method, e);
        }
        ps = null;
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          getTracer().traceException(this, method, e);
        }
        rs = null;
      }
    }
    return sum;
  }

  /**
   * Query to get the num of distinct values per iteration given the table/col
   * and pk
   * 
   * @param col
   * @param table
   * @param schema
   * @param con
   * @param pcIndex
   * @param clusterNum
   * @param sn
   * @param date
   * @param time
   * @return
   * @throws SQLException
   */
  protected short getDistinctPerTimeId(String col, String table, String schema,
                                       Connection con,
                                       int ptask, int pcIndex, int clusterNum, String sn, Date date,
                              Time time)
    throws SQLException {
    String method = "queryDistinctPerTimeId";
    StringBuilder builder = new StringBuilder();
    // DISTINCT makes the loop below count unique value combinations rather than rows. With col "A,
    // B", each distinct (A, B) pair counts once.
    builder.append("SELECT DISTINCT " + col + " FROM " + schema + "." + table +
                   " AS V " +
                   "WHERE V.PC_INDEX = ? AND V.P_TASK = ? AND V.M_CLUSTER_N = ? " +
                   "AND V.M_MACH_SN = ? AND V.PC_DATE_B = ? AND V.PC_TIME_B = ?");
    String sql = builder.toString();
    short num = 0;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      ps = con.prepareStatement(sql);
      /*
       * The cluster num needs to be part of the PC_INDEX, for ESS the P_TASK is
       * also needed to filter out duplicate rows.
       */
      int indexToUse = pcIndex;
      short type = APIConstants.getDevTypeFromName(sn);
      if (type == 1) {
        // This is the same PC_INDEX offset rule as in getSumPerTimeId. Both helpers must agree, so
        // that the counts and the sums for one controller row come from the same set of source
        // rows.
        indexToUse = pcIndex + clusterNum - 1;
      }
      rs = packTimeIdStatement(ps, ptask, indexToUse, clusterNum, sn, date, time);
      while(rs.next() != false){
        // The count is kept in a short. More than 32767 distinct values would wrap around to a
        // negative number.
        num = (short) (num + 1);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      throw e;
    } finally {
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
          getTracer().traceException(this, method, e);
        }
        ps = null;
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          getTracer().traceException(this, method, e);
        }
        rs = null;
      }
    }
    return num;
  }
    
  /**
   * Query to get the num of distinct values per ptask and cluster
   * 
   * @param col
   * @param table
   * @param schema
   * @param con
   * @param ptask
   * @param clusterNum
   * @param sn
   * @return
   * @throws SQLException
   */
  protected short getDistinctPerPTaskAndMachine(String col, String table, String schema,
                                       Connection con,
                                       int ptask, int clusterNum, String sn)
    throws SQLException {
    String method = "getDistinctPerPTaskAndMachine";
    StringBuilder builder = new StringBuilder();
    // This query has no PC_INDEX, date or time filter. The count covers every interval for this
    // P_TASK, cluster and machine, so every interval of that machine gets the same NUM_VOLS.
    builder.append("SELECT DISTINCT " + col + " FROM " + schema + "." + table +
                   " AS V " +
                   "WHERE V.P_TASK = ? AND V.M_CLUSTER_N = ? " +
                   "AND V.M_MACH_SN = ? ");
    String sql = builder.toString();
    short num = 0;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      ps = con.prepareStatement(sql);
      int i=1;
      // p_task
      ps.setInt(i++, ptask);
      // m_cluster_n
      ps.setInt(i++, clusterNum);
      // m_mach_sn
      ps.setString(i++,sn);
      rs = ps.executeQuery();
      while(rs.next() != false){
        // Like getDistinctPerTimeId, this counts distinct rows into a short.
        num = (short) (num + 1);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      throw e;
    } finally {
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
          getTracer().traceException(this, method, e);
        }
        ps = null;
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e) {
          getTracer().traceException(this, method, e);
        }
        rs = null;
      }
    }
    return num;
  }
  


  /**
   * Query to put the bind variables into the prepared statement
   * and execute the statement
   * 
   * @param ps
   * @param ptask
   * @param pcIndex
   * @param clusterNum
   * @param sn
   * @param date
   * @param time
   * @return
   * @throws SQLException
   */
  private ResultSet packTimeIdStatement(PreparedStatement ps,
                                        int ptask,
                                     int pcIndex,
                                     int clusterNum,
                                     String sn,
                                     Date date,
                                     Time time) 
    throws SQLException{
    ResultSet rs = null;
    // add the bind variables
    int i=1;
    // pc-index
    ps.setInt(i++, pcIndex);
    // ptask
    ps.setInt(i++, ptask);
    // cluster
    ps.setInt(i++, clusterNum);
    // mach sn 
    ps.setString(i++, sn);
    // pc_date
    ps.setDate(i++, date);
    // pc_time
    ps.setTime(i++, time);
    // execute
    ps.execute();
    // The result set comes from the prepared statement. Closing ps in the caller also closes it
    // under JDBC rules.
    rs = ps.getResultSet();
    return rs;
  }
  
  /**
   * Number of arrays
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected short getNumArrays(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    short numArrays = 0;
    String table = "VPCRK";
    String col = "M_ARRAY_ID";
    // count the distinct values
    numArrays =
        getDistinctPerTimeId(col, table, schema, con, tuple.getP_TASK(),
                             tuple.getPC_INDEX(), clusterNum,
                             tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                             tuple.getPC_TIME_B());
    
    return numArrays;
  }
  
  /**
   * Num Vols
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected int getNumVols(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    int numVols = 0;
    String table = "VPCCH";
    // The two columns are listed together, so a volume is counted once for each distinct
    // (M_LSS_LA, M_VOL_NUM) pair, not once for each value of a single column.
    String col = "M_LSS_LA, M_VOL_NUM";
    // count the distinct values
    numVols =
        getDistinctPerPTaskAndMachine(col, table, schema, con, 
                                      tuple.getP_TASK(),
                                      clusterNum,
                                      tuple.getM_MACH_SN());
    
    return numVols;
  }
  
  /**
   * Back read io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getBackReadIO(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCRK";
    String col = "PC_IO_READ";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Back write io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getBackWriteIO(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCRK";
    String col = "PC_IO_WRITE";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Back read kb
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getBackReadKB(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long product = 0L;
    String table = "VPCRK";
    String col = "PC_RBT_AVG";
    // get the sum
    long sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    /*
     * We need to mutiply these numbers by the interval seconds of the RK table
     * and then DIVIDE by 128 to get KB. The sum is now a long, it will not
     * overflow
     */
    product = (sum * tuple.getPC_INT_SECS())/128;
    return product;
  }
  
  /**
   * Back write kb
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getBackWriteKB(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long product = 0L;
    String table = "VPCRK";
    String col = "PC_WBT_AVG";
    // get the sum
    long sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    /*
     * We need to mutiply these numbers by the interval seconds of the RK table
     * and then DIVIDE by 128 to get KB. The sum is now a long, it will not
     * overflow
     */
    product = (sum * tuple.getPC_INT_SECS())/128;
    return product;
  }
  
  /**
   * Back read time
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getBackReadTime(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCRK";
    String col = "PC_RT_READ";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    // Integer division truncates. A sum of 47 returns 2.
    return sum/16;
  }
  
  /**
   * Back write time
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getBackWriteTime(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCRK";
    String col = "PC_RT_WRITE";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    // This is truncating integer division, the same as the read time. A sum of 33 returns 2.
    return sum/16;
  }
  
  /**
   * Front read io for normal io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontReadNumIO(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_N_IO_R";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front write io for normal io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontWriteNumIO(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_N_IO_W";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front read io for seq io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontReadSeqIO(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_S_IO_R";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front write io for seq io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontWriteSeqIO(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_S_IO_W";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front read hits for normal io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontReadNumHits(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_N_CH_R";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front write hits for normal io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontWriteNumHits(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_N_CH_W";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front read hits for seq io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontReadSeqHits(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_S_CH_R";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front write hits for seq io
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontWriteSeqHits(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_S_CH_W";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front get Normal Num D2C
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontD2CNum(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_D2C";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front get Seq D2C
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontD2CSeq(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_SEQ_D2C";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * Front get C2D
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontC2D(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_C2D";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * front get DelayIO
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontDelayIO(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_DFW_DELAY";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * front get RMR
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontRMR(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_RMR_IO";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  /**
   * front get RMR Hits
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontRMRHits(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_RMR_CH";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    return sum;
  }
  
  
  /**
   * front get QWP
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected long getFrontQWP(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    long sum = 0L;
    String table = "VPCCH";
    String col = "PC_Q_W_PR";
    // get the sum
    sum =
        getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  
  /**
   * front get Avg Hold Time
   * 
   * @param con
   * @param schema
   * @param tuple
   * @param clusterNum
   * @return
   * @throws SQLException
   */
  protected short getMAvgHoldTime(Connection con, String schema,
                                     VPCRK.Tuple tuple, int clusterNum)
    throws SQLException {
    short sum = 0;
    String table = "VPCLUS";
    String col = "Q_CL_AVG_HOLD_TIME";
    // get the sum
    sum =
        (short) getSumPerTimeId(col, table, schema, con, tuple.getP_TASK(), tuple.getPC_INDEX(),
                        clusterNum, tuple.getM_MACH_SN(), tuple.getPC_DATE_B(),
                        tuple.getPC_TIME_B());
    
    return sum;
  }
  
  
  /**
   * @param timeId
   *          the time id to select the rows for
   * @return the controllers
   * @throws SQLException
   */
  protected T_PRF_DSCONTROLLER.Tuple[]
    getControllersPerTimeId(int timeId)
      throws SQLException {
    String methodName = "getControllersPerTimeId";
    // The rows are collected first, because the final array size is not known until the result set
    // has been read to the end.
    ArrayList tuples = new ArrayList();
    T_PRF_DSCONTROLLER.Tuple[] controllers = null;
    ResultSet rss = null;
    try {
      // select the rows of this table for the time id
      select4TimeId.setInt(1, timeId);
      select4TimeId.execute();
      rss = select4TimeId.getResultSet();
      int i = 0;
      while (rss.next() != false) {
        T_PRF_DSCONTROLLER.Tuple tuple =
          new T_PRF_DSCONTROLLER.Tuple();
        tuple.load(rss);
        tuples.add(i++, tuple);
      }
      // If no rows match, an empty array is returned, not null.
      controllers =
          new T_PRF_DSCONTROLLER.Tuple[tuples.size()];
      for (int j = 0; j < controllers.length; j++) {
        controllers[j] = (T_PRF_DSCONTROLLER.Tuple) tuples.get(j);
      }
    } catch (SQLException e) {
      throw e;
    } finally {
      if (rss != null) {
        try {
          rss.close();
        } catch (SQLException e) {
          getTracer().traceException(this, methodName, e);
        }
        rss = null;
      }
    }
    return controllers;
  }

  @Override
  public String[] getTargetColumnNames() {
    return this.tColNames;
  }

  @Override
  public String getTargetTableName() {
    return this.tTableName;
  }

  @Override
  public String[] getSourceColumnNames() {
    // Source and target share one column list and one table name. The real source columns are
    // named per query in the getter methods.
    return getTargetColumnNames();
  }

  @Override
  public String getSourceTableName() {
    return getTargetTableName();
  }

  /**
   * A Tuple is one row of T_PRF_DSCONTROLLER, one per time id and element. Both store and load
   * depend on the fixed column order.
   */
  public static class Tuple
    implements TupleBean {

    /**
     * The -1 defaults for TIME_ID and ELEMENT_ID mark a tuple that has not yet been filled by
     * createController or load().
     */
    private int TIME_ID = -1;
    private int ELEMENT_ID = -1;
    private int INTERVAL_LEN = 0;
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
    private long FRNT_READ_KB = 0;
    private long FRNT_WRITE_KB = 0;
    private long FRNT_READ_TIME = 0;
    private long FRNT_WRITE_TIME = 0;
    private long FRNT_D2C_NRM = 0;
    private long FRNT_D2C_SEQ = 0;
    private long FRNT_C2D = 0;
    /**
     * DFW columns have no source column. They keep NO_DATA (-1) in every row that migrate()
     * writes.
     */
    private long FRNT_DFW_NRM_IO = NO_DATA;
    private long FRNT_DFW_SEQ_IO = NO_DATA;
    private long FRNT_DELAY_IO = 0;
    private long FRNT_RMR = 0;
    private long FRNT_RMR_HITS = 0;
    private long FRNT_QWP = 0;
    /**
     * createController never sets M_AVG_HOLD_TIME or M_UTIL_PERC, so inserted rows carry -1 in
     * both.
     */
    private short M_AVG_HOLD_TIME = NO_DATA;
    private short M_UTIL_PERC = NO_DATA;

    /**
     * Values are bound positionally, 1 to 34, in tColNames order. The short columns use setShort
     * and the counters use setLong, to match the column types.
     */
    public void store(PreparedStatement ps)
      throws SQLException {
      int i = 1;
      ps.setInt(i++, getTIME_ID());
      ps.setInt(i++, getELEMENT_ID());
      ps.setInt(i++, getINTERVAL_LEN());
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
      ps.setLong(i++, getFRNT_READ_KB());
      ps.setLong(i++, getFRNT_WRITE_KB());
      ps.setLong(i++, getFRNT_READ_TIME());
      ps.setLong(i++, getFRNT_WRITE_TIME());
      ps.setLong(i++, getFRNT_D2C_NRM());
      ps.setLong(i++, getFRNT_D2C_SEQ());
      ps.setLong(i++, getFRNT_C2D());
      ps.setLong(i++, getFRNT_DFW_NRM_IO());
      ps.setLong(i++, getFRNT_DFW_SEQ_IO());
      ps.setLong(i++, getFRNT_DELAY_IO());
      ps.setLong(i++, getFRNT_RMR());
      ps.setLong(i++, getFRNT_RMR_HITS());
      ps.setLong(i++, getFRNT_QWP());
      ps.setShort(i++, getM_AVG_HOLD_TIME());
      ps.setShort(i++, getM_UTIL_PERC());
    }

    /**
     * This reads positionally in the same order as store(). It relies on the select returning the
     * columns in tColNames order.
     */
    public void load(ResultSet rs)
      throws SQLException {
      int i = 1;
      this.setTIME_ID(rs.getInt(i++));
      this.setELEMENT_ID(rs.getInt(i++));
      this.setINTERVAL_LEN(rs.getInt(i++));
      this.setNUM_ARRAYS(rs.getShort(i++));
      this.setNUM_VOLS(rs.getInt(i++));
      this.setBACK_READ_IO(rs.getLong(i++));
      this.setBACK_WRITE_IO(rs.getLong(i++));
      this.setBACK_READ_KB(rs.getLong(i++));
      this.setBACK_WRITE_KB(rs.getLong(i++));
      this.setBACK_READ_TIME(rs.getLong(i++));
      this.setBACK_WRITE_TIME(rs.getLong(i++));
      this.setFRNT_READ_NRM_IO(rs.getLong(i++));
      this.setFRNT_WRITE_NRM_IO(rs.getLong(i++));
      this.setFRNT_READ_SEQ_IO(rs.getLong(i++));
      this.setFRNT_WRITE_SEQ_IO(rs.getLong(i++));
      this.setFRNT_READ_NRM_HITS(rs.getLong(i++));
      this.setFRNT_WRITE_NRM_HITS(rs.getLong(i++));
      this.setFRNT_READ_SEQ_HITS(rs.getLong(i++));
      this.setFRNT_WRITE_SEQ_HITS(rs.getLong(i++));
      this.setFRNT_READ_KB(rs.getLong(i++));
      this.setFRNT_WRITE_KB(rs.getLong(i++));
      this.setFRNT_READ_TIME(rs.getLong(i++));
      this.setFRNT_WRITE_TIME(rs.getLong(i++));
      this.setFRNT_D2C_NRM(rs.getLong(i++));
      this.setFRNT_D2C_SEQ(rs.getLong(i++));
      this.setFRNT_C2D(rs.getLong(i++));
      this.setFRNT_DFW_NRM_IO(rs.getLong(i++));
      this.setFRNT_DFW_SEQ_IO(rs.getLong(i++));
      this.setFRNT_DELAY_IO(rs.getLong(i++));
      this.setFRNT_RMR(rs.getLong(i++));
      this.setFRNT_RMR_HITS(rs.getLong(i++));
      this.setFRNT_QWP(rs.getLong(i++));
      this.setM_AVG_HOLD_TIME(rs.getShort(i++));
      this.setM_UTIL_PERC(rs.getShort(i++));
    }

    /**
     * @return the bACK_READ_IO
     */
    public long getBACK_READ_IO() {
      return this.BACK_READ_IO;
    }

    /**
     * @param back_read_io the bACK_READ_IO to set
     */
    public void setBACK_READ_IO(long back_read_io) {
      this.BACK_READ_IO = back_read_io;
    }

    /**
     * @return the bACK_READ_KB
     */
    public long getBACK_READ_KB() {
      return this.BACK_READ_KB;
    }

    /**
     * @param back_read_kb the bACK_READ_KB to set
     */
    public void setBACK_READ_KB(long back_read_kb) {
      this.BACK_READ_KB = back_read_kb;
    }

    /**
     * @return the bACK_READ_TIME
     */
    public long getBACK_READ_TIME() {
      return this.BACK_READ_TIME;
    }

    /**
     * @param back_read_time the bACK_READ_TIME to set
     */
    public void setBACK_READ_TIME(long back_read_time) {
      this.BACK_READ_TIME = back_read_time;
    }

    /**
     * @return the bACK_WRITE_IO
     */
    public long getBACK_WRITE_IO() {
      return this.BACK_WRITE_IO;
    }

    /**
     * @param back_write_io the bACK_WRITE_IO to set
     */
    public void setBACK_WRITE_IO(long back_write_io) {
      this.BACK_WRITE_IO = back_write_io;
    }

    /**
     * @return the bACK_WRITE_KB
     */
    public long getBACK_WRITE_KB() {
      return this.BACK_WRITE_KB;
    }

    /**
     * @param back_write_kb the bACK_WRITE_KB to set
     */
    public void setBACK_WRITE_KB(long back_write_kb) {
      this.BACK_WRITE_KB = back_write_kb;
    }

    /**
     * @return the bACK_WRITE_TIME
     */
    public long getBACK_WRITE_TIME() {
      return this.BACK_WRITE_TIME;
    }

    /**
     * @param back_write_time the bACK_WRITE_TIME to set
     */
    public void setBACK_WRITE_TIME(long back_write_time) {
      this.BACK_WRITE_TIME = back_write_time;
    }

    /**
     * @return the eLEMENT_ID
     */
    public int getELEMENT_ID() {
      return this.ELEMENT_ID;
    }

    /**
     * @param element_id the eLEMENT_ID to set
     */
    public void setELEMENT_ID(int element_id) {
      this.ELEMENT_ID = element_id;
    }

    /**
     * @return the fRNT_C2D
     */
    public long getFRNT_C2D() {
      return this.FRNT_C2D;
    }

    /**
     * @param frnt_c2d the fRNT_C2D to set
     */
    public void setFRNT_C2D(long frnt_c2d) {
      this.FRNT_C2D = frnt_c2d;
    }

    /**
     * @return the fRNT_D2C_NRM
     */
    public long getFRNT_D2C_NRM() {
      return this.FRNT_D2C_NRM;
    }

    /**
     * @param frnt_d2c_nrm the fRNT_D2C_NRM to set
     */
    public void setFRNT_D2C_NRM(long frnt_d2c_nrm) {
      this.FRNT_D2C_NRM = frnt_d2c_nrm;
    }

    /**
     * @return the fRNT_D2C_SEQ
     */
    public long getFRNT_D2C_SEQ() {
      return this.FRNT_D2C_SEQ;
    }

    /**
     * @param frnt_d2c_seq the fRNT_D2C_SEQ to set
     */
    public void setFRNT_D2C_SEQ(long frnt_d2c_seq) {
      this.FRNT_D2C_SEQ = frnt_d2c_seq;
    }

    /**
     * @return the fRNT_DELAY_IO
     */
    public long getFRNT_DELAY_IO() {
      return this.FRNT_DELAY_IO;
    }

    /**
     * @param frnt_delay_io the fRNT_DELAY_IO to set
     */
    public void setFRNT_DELAY_IO(long frnt_delay_io) {
      this.FRNT_DELAY_IO = frnt_delay_io;
    }

    /**
     * @return the fRNT_DFW_NRM_IO
     */
    public long getFRNT_DFW_NRM_IO() {
      return this.FRNT_DFW_NRM_IO;
    }

    /**
     * @param frnt_dfw_nrm_io the fRNT_DFW_NRM_IO to set
     */
    public void setFRNT_DFW_NRM_IO(long frnt_dfw_nrm_io) {
      this.FRNT_DFW_NRM_IO = frnt_dfw_nrm_io;
    }

    /**
     * @return the fRNT_DFW_SEQ_IO
     */
    public long getFRNT_DFW_SEQ_IO() {
      return this.FRNT_DFW_SEQ_IO;
    }

    /**
     * @param frnt_dfw_seq_io the fRNT_DFW_SEQ_IO to set
     */
    public void setFRNT_DFW_SEQ_IO(long frnt_dfw_seq_io) {
      this.FRNT_DFW_SEQ_IO = frnt_dfw_seq_io;
    }

    /**
     * @return the fRNT_QWP
     */
    public long getFRNT_QWP() {
      return this.FRNT_QWP;
    }

    /**
     * @param frnt_qwp the fRNT_QWP to set
     */
    public void setFRNT_QWP(long frnt_qwp) {
      this.FRNT_QWP = frnt_qwp;
    }

    /**
     * @return the fRNT_READ_KB
     */
    public long getFRNT_READ_KB() {
      return this.FRNT_READ_KB;
    }

    /**
     * @param frnt_read_kb the fRNT_READ_KB to set
     */
    public void setFRNT_READ_KB(long frnt_read_kb) {
      this.FRNT_READ_KB = frnt_read_kb;
    }

    /**
     * @return the fRNT_READ_NRM_HITS
     */
    public long getFRNT_READ_NRM_HITS() {
      return this.FRNT_READ_NRM_HITS;
    }

    /**
     * @param frnt_read_nrm_hits the fRNT_READ_NRM_HITS to set
     */
    public void setFRNT_READ_NRM_HITS(long frnt_read_nrm_hits) {
      this.FRNT_READ_NRM_HITS = frnt_read_nrm_hits;
    }

    /**
     * @return the fRNT_READ_NRM_IO
     */
    public long getFRNT_READ_NRM_IO() {
      return this.FRNT_READ_NRM_IO;
    }

    /**
     * @param frnt_read_nrm_io the fRNT_READ_NRM_IO to set
     */
    public void setFRNT_READ_NRM_IO(long frnt_read_nrm_io) {
      this.FRNT_READ_NRM_IO = frnt_read_nrm_io;
    }

    /**
     * @return the fRNT_READ_SEQ_HITS
     */
    public long getFRNT_READ_SEQ_HITS() {
      return this.FRNT_READ_SEQ_HITS;
    }

    /**
     * @param frnt_read_seq_hits the fRNT_READ_SEQ_HITS to set
     */
    public void setFRNT_READ_SEQ_HITS(long frnt_read_seq_hits) {
      this.FRNT_READ_SEQ_HITS = frnt_read_seq_hits;
    }

    /**
     * @return the fRNT_READ_SEQ_IO
     */
    public long getFRNT_READ_SEQ_IO() {
      return this.FRNT_READ_SEQ_IO;
    }

    /**
     * @param frnt_read_seq_io the fRNT_READ_SEQ_IO to set
     */
    public void setFRNT_READ_SEQ_IO(long frnt_read_seq_io) {
      this.FRNT_READ_SEQ_IO = frnt_read_seq_io;
    }

    /**
     * @return the fRNT_READ_TIME
     */
    public long getFRNT_READ_TIME() {
      return this.FRNT_READ_TIME;
    }

    /**
     * @param frnt_read_time the fRNT_READ_TIME to set
     */
    public void setFRNT_READ_TIME(long frnt_read_time) {
      this.FRNT_READ_TIME = frnt_read_time;
    }

    /**
     * @return the fRNT_RMR
     */
    public long getFRNT_RMR() {
      return this.FRNT_RMR;
    }

    /**
     * @param frnt_rmr the fRNT_RMR to set
     */
    public void setFRNT_RMR(long frnt_rmr) {
      this.FRNT_RMR = frnt_rmr;
    }

    /**
     * @return the fRNT_RMR_HITS
     */
    public long getFRNT_RMR_HITS() {
      return this.FRNT_RMR_HITS;
    }

    /**
     * @param frnt_rmr_hits the fRNT_RMR_HITS to set
     */
    public void setFRNT_RMR_HITS(long frnt_rmr_hits) {
      this.FRNT_RMR_HITS = frnt_rmr_hits;
    }

    /**
     * @return the fRNT_WRITE_KB
     */
    public long getFRNT_WRITE_KB() {
      return this.FRNT_WRITE_KB;
    }

    /**
     * @param frnt_write_kb the fRNT_WRITE_KB to set
     */
    public void setFRNT_WRITE_KB(long frnt_write_kb) {
      this.FRNT_WRITE_KB = frnt_write_kb;
    }

    /**
     * @return the fRNT_WRITE_NRM_HIT
     */
    public long getFRNT_WRITE_NRM_HITS() {
      return this.FRNT_WRITE_NRM_HITS;
    }

    /**
     * @param frnt_write_nrm_hit the fRNT_WRITE_NRM_HIT to set
     */
    public void setFRNT_WRITE_NRM_HITS(long frnt_write_nrm_hit) {
      this.FRNT_WRITE_NRM_HITS = frnt_write_nrm_hit;
    }

    /**
     * @return the fRNT_WRITE_NRM_IO
     */
    public long getFRNT_WRITE_NRM_IO() {
      return this.FRNT_WRITE_NRM_IO;
    }

    /**
     * @param frnt_write_nrm_io the fRNT_WRITE_NRM_IO to set
     */
    public void setFRNT_WRITE_NRM_IO(long frnt_write_nrm_io) {
      this.FRNT_WRITE_NRM_IO = frnt_write_nrm_io;
    }

    /**
     * @return the fRNT_WRITE_SEQ_HITS
     */
    public long getFRNT_WRITE_SEQ_HITS() {
      return this.FRNT_WRITE_SEQ_HITS;
    }

    /**
     * @param frnt_write_seq_hits the fRNT_WRITE_SEQ_HITS to set
     */
    public void setFRNT_WRITE_SEQ_HITS(long frnt_write_seq_hits) {
      this.FRNT_WRITE_SEQ_HITS = frnt_write_seq_hits;
    }

    /**
     * @return the fRNT_WRITE_SEQ_IO
     */
    public long getFRNT_WRITE_SEQ_IO() {
      return this.FRNT_WRITE_SEQ_IO;
    }

    /**
     * @param frnt_write_seq_io the fRNT_WRITE_SEQ_IO to set
     */
    public void setFRNT_WRITE_SEQ_IO(long frnt_write_seq_io) {
      this.FRNT_WRITE_SEQ_IO = frnt_write_seq_io;
    }

    /**
     * @return the fRNT_WRITE_TIME
     */
    public long getFRNT_WRITE_TIME() {
      return this.FRNT_WRITE_TIME;
    }

    /**
     * @param frnt_write_time the fRNT_WRITE_TIME to set
     */
    public void setFRNT_WRITE_TIME(long frnt_write_time) {
      this.FRNT_WRITE_TIME = frnt_write_time;
    }

    /**
     * @return the iNTERVAL_LEN
     */
    public int getINTERVAL_LEN() {
      return this.INTERVAL_LEN;
    }

    /**
     * @param interval_len the iNTERVAL_LEN to set
     */
    public void setINTERVAL_LEN(int interval_len) {
      this.INTERVAL_LEN = interval_len;
    }

    /**
     * @return the m_AVG_HOLD_TIME
     */
    public short getM_AVG_HOLD_TIME() {
      return this.M_AVG_HOLD_TIME;
    }

    /**
     * @param m_avg_hold_time the m_AVG_HOLD_TIME to set
     */
    public void setM_AVG_HOLD_TIME(short m_avg_hold_time) {
      this.M_AVG_HOLD_TIME = m_avg_hold_time;
    }

    /**
     * @return the m_UTIL_PERC
     */
    public short getM_UTIL_PERC() {
      return this.M_UTIL_PERC;
    }

    /**
     * @param m_util_perc the m_UTIL_PERC to set
     */
    public void setM_UTIL_PERC(short m_util_perc) {
      this.M_UTIL_PERC = m_util_perc;
    }

    /**
     * @return the nUM_ARRAYS
     */
    public short getNUM_ARRAYS() {
      return this.NUM_ARRAYS;
    }

    /**
     * @param num_arrays the nUM_ARRAYS to set
     */
    public void setNUM_ARRAYS(short num_arrays) {
      this.NUM_ARRAYS = num_arrays;
    }

    /**
     * @return the nUM_VOLS
     */
    public int getNUM_VOLS() {
      return this.NUM_VOLS;
    }

    /**
     * @param num_vols the nUM_VOLS to set
     */
    public void setNUM_VOLS(int num_vols) {
      this.NUM_VOLS = num_vols;
    }

    /**
     * @return the tIME_ID
     */
    public int getTIME_ID() {
      return this.TIME_ID;
    }

    /**
     * @param time_id the tIME_ID to set
     */
    public void setTIME_ID(int time_id) {
      this.TIME_ID = time_id;
    }

  }

}
