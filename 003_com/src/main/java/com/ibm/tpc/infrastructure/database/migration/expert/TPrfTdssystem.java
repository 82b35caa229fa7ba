/*
 * Copies one hour of storage performance data for a single machine from several source log tables
 * into one row of T_PRF_T_DSSYSTEM. The constructor prepares a single 39-column INSERT on the
 * target connection. Each call to migrateRow runs three aggregate queries on the source
 * connection: VPHCLCAC, then VPCRK, then DSSYSTEM_TEMP. It scales the totals to a 3600-second
 * interval, stores them in instance fields, and then calls createTuple, which binds those fields
 * and runs the insert. The fields, the rs result set and the sql buffer are shared across these
 * steps, so calls must run one at a time, with cleanup last.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Class TPrfTdssystem migrates data from the source vperf log tables
 * into the target table t_prf_t_dssystem.
 */

public class TPrfTdssystem
{

    //////////////////////////////////////////////////////
    // Target table columns
    // INSERT INTO T_PRF_T_DSSYSTEM (
    // time_id, snapshot_id, element_id,
    //        0        1          2
    //
    // interval_len, zone, sample_time,
    //       3          4      5
    //
    // sample_num, num_ports, num_arrays,
    //       6         7           8
    //
    // num_vols, back_read_io, back_write_io,
    //      9           10             11
    //
    // back_read_kb, back_write_kb, back_read_time,
    //       12            13             14
    //
    // back_write_time, frnt_read_nrm_io, frnt_write_nrm_io,
    //       15                16                17
    //
    // frnt_read_seq_io, frnt_write_seq_io, frnt_read_nrm_hits,
    //       18                19                 20
    //
    // frnt_write_nrm_hits, frnt_read_seq_hits, frnt_write_seq_hits,
    //        21                 22                   23
    //
    // frnt_read_kb, frnt_write_kb, frnt_read_time,
    //       24           25             26
    //
    // frnt_write_time, frnt_d2c_nrm, frnt_d2c_seq,
    //       27               28            29
    //
    // frnt_c2d, frnt_dfw_nrm_io, frnt_dfw_seq_io,
    //      30            31                32
    // frnt_delay_io, frnt_rmr, frnt_rmr_hits,
    //       33          34            35
    // frnt_qwp, m_avg_hold_time, m_util_perc
    //    36          37               38
    // )
    ///////////////////////////////////////////////////

    // common fields
    private int timeID;
    private int snapshotID;
    private int elementID;

    /**
     * migrateRow sets intervalLen, zone, sampleTime and sampleNum to the same fixed values on
     * every call; nothing else assigns them.
     */
    private int intervalLen;
    private short zone;
    private short sampleTime;
    private short sampleNum;
    private int recID;
    private short numPorts;
    private short numArrays;
    private int numVols;

    private double portSendIO;
    private double portRecvIO;
    private double portSendKb;
    private double portRecvKb;
    private double portSendTime;
    private double portRecvTime;

    private double pprcSendIO;
    private double pprcRecvIO;
    private double pprcSendKb;
    private double pprcRecvKb;
    private double pprcSendTime;
    private double pprcRecvTime;

    // (VPCRK): PC_IO_READ / PC_IO_WRITE
    private double backReadIO;
	private double backWriteIO;

    // (VPCRK): PC_RBT_AVG / PC_WBT_AVG
	private double backReadKb;
	private double backWriteKb;

    // (VPCRK): PC_RT_READ / PC_RT_WRITE
	private double backReadTime;
	private double backWriteTime;

    // (VPHCLCAC)
	private double frntReadNrmIO; // Q_HR_NIO_R
	/**
	 * Filled from the summed Q_HR_NIO_W, Q_HR_SIO_R and Q_HR_SIO_W in step 1 of migrateRow, scaled
	 * like frntReadNrmIO.
	 */
	private double frntWriteNrmIO;
	private double frntReadSeqIO;
	private double frntWriteSeqIO;

    // (DSSYSTEM_TEMP)
	private double frntReadNrmHits;  // PC_N_CH_R
	private double frntWriteNrmHits; // PC_N_CH_W
	private double frntReadSeqHits;  // PC_S_CH_R
	private double frntWriteSeqHits; // PC_S_CH_W

    // Not computed -- inserted as NULL
	private double frntReadKb;
	private double frntWriteKb;
	private double frntReadTime;
	private double frntWriteTime;

	private double frntD2cNrm;  // (DSSYSTEM_TEMP) PC_D2C
	private double frntD2cSeq;  // (DSSYSTEM_TEMP) PC_SEQ_D2C
	private double frntC2D;  	// (VPHCLCAC) Q_HR_CACHE2DISK
	private double frntDfwNrmIO;
	private double frntDfwSeqIO;

	private double frntDelayIO; // (DSSYSTEM_TEMP) PC_DFW_DELAY

	private double frntRmr; // (VPHCLCAC) Q_HR_RMR
	private double frntRmrHits; // (DSSYSTEM_TEMP) PC_RMR_CH
	private double frntQwp; // (DSSYSTEM_TEMP) PC_Q_W_PR

    private short mAvgHoldTime; // (VPHCLCAC) Q_HR_AVG_HOLD_TIME
	private short mUtilPerc;  // inserted as NULL

    /**
     * Kept as a field so that cleanup can close the statement of a query that threw before
     * migrateRow closed it; migrateRow sets it to null after each close.
     */
    private ResultSet rs;

    private DBConnection sourceConnection;
    private DBConnection targetConnection;

    /**
     * Incremented just before each createTuple call, so it also counts a row whose insert then
     * failed.
     */
    private int rowCounter = 0;
    private short mArrayIDCounter;
    private int   mVolNumCounter;

    /**
     * Cleared and rebuilt for the step 1 and step 3 queries and traced when an SQLException
     * occurs. The step 2 query is passed as a literal, so during step 2 the buffer still holds the
     * step 1 statement.
     */
    private StringBuffer sql = new StringBuffer (300);

    /**
     * Only entries 1 (VPHCLCAC) and 6 (DSSYSTEM_TEMP) are read by migrateRow, by position.
     */
    private String[] sourceTables = { "T_PRF_TIMESTAMP",
                                      "VPHCLCAC",
                                      "VPCCH",
                                      "VPCRK",
                                      "T_RES_STORAGE_SUBSYSTEM",
                                      "VPSNX",
                                      "DSSYSTEM_TEMP",
                                      "VPCRK_TEMP128",
                                      "VPCRK_TEMP16" };

    /**
     * migrateRow reads these names by index (3 to 6, 12 to 26 and 29), so inserting or reordering
     * entries changes the generated queries.
     */
    private String[]  sourceColumns    = { "TIME_ID",              // 0
                                           "SNAPSHOT_ID",          // 1
                                           "SUBSYSTEM_ID",         // 2

                                           "Q_HR_ARRAYS",          // 3
                                           "Q_HR_VOLUMES",         // 4

                                           "Q_HR_TOT_IO_R",        // 5
                                           "Q_HR_TOT_IO_W",        // 6

                                           "PC_RBT_AVG",           // 7
                                           "PC_INT_SECS",          // 8
                                           "PC_WBT_AVG",           // 9
                                           "PC_RT_READ",           // 10
                                           "PC_RT_WRITE",          // 11

                                           "Q_HR_NIO_R",           // 12
                                           "Q_HR_NIO_W",           // 13
                                           "Q_HR_SIO_R",           // 14
                                           "Q_HR_SIO_W",           // 15

                                           "PC_N_CH_R",            // 16
                                           "PC_N_CH_W",            // 17
                                           "PC_S_CH_R",            // 18
                                           "PC_S_CH_W",            // 19
                                           "PC_D2C",               // 20
                                           "PC_SEQ_D2C",           // 21

                                           "Q_HR_CACHE2DISK",      // 22
                                           "PC_DFW_DELAY",         // 23
                                           "Q_HR_RMR",             // 24
                                           "PC_RMR_CH",            // 25
                                           "PC_Q_W_PR",            // 26

                                           "I_MACH_IDX",           // 27
                                           "NAME",                 // 28
                                           "Q_HR_AVG_HOLD_TIME",   // 29
                                           "S1",                   // 30
                                           "S2" };                 // 31

    // other fields
    private Logger logger;

    private Tracer tracer;
    private String METHOD;
    private String METHOD_MR = "migrateRow";
    private String METHOD_CT = "createTuple";

    /**
     * Maps an Integer hour to the PC_TIME_B bound used in the step 2 and step 3 queries. Both
     * iPrHour and iPrHour + 1 are looked up, so the table needs an entry for the following hour as
     * well. A missing key returns null, which string appending writes as the text null.
     */
    private Hashtable hTime;

    /**
     * Prepared once here and reused by every createTuple call until cleanup closes it.
     */
    private PreparedStatement insertStmt;

    /**
     * Fails with MigrationException code 1 if the target connection cannot prepare the INSERT; in
     * that case hTime is never stored.
     */
    public TPrfTdssystem (DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac, Hashtable hTime) throws MigrationException
    {
        // Constructor
        logger = log;
        tracer = trac;
        METHOD = "TPrfTdssystem";
        tracer.traceEntry (this, METHOD);

        sourceConnection = sConnection;
        targetConnection = tConnection;

        insertStmt = null;
        try {
          insertStmt = targetConnection.getConnection().prepareStatement (
            "INSERT INTO T_PRF_T_DSSYSTEM (" +
            "TIME_ID, SNAPSHOT_ID, ELEMENT_ID, " +
            "INTERVAL_LEN, ZONE, SAMPLE_TIME, " +
            "SAMPLE_NUM, NUM_PORTS, NUM_ARRAYS, " +
            "NUM_VOLS, BACK_READ_IO, BACK_WRITE_IO, " +
            "BACK_READ_KB, BACK_WRITE_KB, BACK_READ_TIME, " +
            "BACK_WRITE_TIME, FRNT_READ_NRM_IO, FRNT_WRITE_NRM_IO, " +
            "FRNT_READ_SEQ_IO, FRNT_WRITE_SEQ_IO, FRNT_READ_NRM_HITS, " +
            "FRNT_WRITE_NRM_HITS, FRNT_READ_SEQ_HITS, FRNT_WRITE_SEQ_HITS, " +
            "FRNT_READ_KB, FRNT_WRITE_KB, FRNT_READ_TIME, " +
            "FRNT_WRITE_TIME, FRNT_D2C_NRM, FRNT_D2C_SEQ, " +
            "FRNT_C2D, FRNT_DFW_NRM_IO, FRNT_DFW_SEQ_IO, " +
            "FRNT_DELAY_IO, FRNT_RMR, FRNT_RMR_HITS, " +
            "FRNT_QWP, M_AVG_HOLD_TIME, M_UTIL_PERC) VALUES (" +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?)");

        } catch (SQLException e) {
            tracer.traceException (this, METHOD, e);
            throw new MigrationException (e, (short) 1);
        }

        this.hTime = hTime;
        tracer.traceExit (this, METHOD);
    }

    /**
     * Binds the current field values in the INSERT column order, starting at JDBC parameter 1 and
     * ending at 39. It relies on migrateRow having filled the fields first; a direct call
     * reinserts the previous row's values.
     */
    public void createTuple () throws MigrationException
    {
        tracer.traceEntry (this, METHOD_CT);

        int index = 1;
        try {
          insertStmt.setInt (index++, this.timeID);
          insertStmt.setInt (index++, this.snapshotID);
          insertStmt.setInt (index++, this.elementID);

          insertStmt.setInt (index++, this.intervalLen);
          insertStmt.setShort (index++, this.zone);
          insertStmt.setShort (index++, this.sampleTime);

          insertStmt.setShort (index++, this.sampleNum);
          insertStmt.setShort (index++, this.numPorts);
          insertStmt.setShort (index++, this.numArrays);

          insertStmt.setInt (index++, this.numVols);

          insertStmt.setDouble (index++, this.backReadIO);
          insertStmt.setDouble (index++, this.backWriteIO);

          insertStmt.setDouble (index++, this.backReadKb);
          insertStmt.setDouble (index++, this.backWriteKb);
          insertStmt.setDouble (index++, this.backReadTime);
          insertStmt.setDouble (index++, this.backWriteTime);

          insertStmt.setDouble (index++, this.frntReadNrmIO);
          insertStmt.setDouble (index++, this.frntWriteNrmIO);
          insertStmt.setDouble (index++, this.frntReadSeqIO);
          insertStmt.setDouble (index++, this.frntWriteSeqIO);

          insertStmt.setDouble (index++, this.frntReadNrmHits);
          insertStmt.setDouble (index++, this.frntWriteNrmHits);
          insertStmt.setDouble (index++, this.frntReadSeqHits);
          insertStmt.setDouble (index++, this.frntWriteSeqHits);

          // These four columns always get SQL NULL. The -1 that migrateRow stores in frntReadKb,
          // frntWriteKb, frntReadTime and frntWriteTime is never bound.
          insertStmt.setNull (index++, Types.DOUBLE); // FRNT_READ_KB
          insertStmt.setNull (index++, Types.DOUBLE); // FRNT_WRITE_KB
          insertStmt.setNull (index++, Types.DOUBLE); // FRNT_READ_TIME
          insertStmt.setNull (index++, Types.DOUBLE); // FRNT_WRITE_TIME

          insertStmt.setDouble (index++, this.frntD2cNrm);
          insertStmt.setDouble (index++, this.frntD2cSeq);

          insertStmt.setDouble (index++, this.frntC2D);

          insertStmt.setDouble (index++, this.frntDfwNrmIO);
          insertStmt.setDouble (index++, this.frntDfwSeqIO);

          insertStmt.setDouble (index++, this.frntDelayIO);
          insertStmt.setDouble (index++, this.frntRmr);
          insertStmt.setDouble (index++, this.frntRmrHits);
          insertStmt.setDouble (index++, this.frntQwp);

          insertStmt.setShort (index++, this.mAvgHoldTime);
          // Always NULL; the -1 that migrateRow puts in mUtilPerc is not used here.
          insertStmt.setNull( index++, Types.SMALLINT ); // M_UTIL_PERC

          // A result of zero rows is not treated as an error; only a positive count is traced, and
          // any SQLException becomes MigrationException code 3.
          int rc = insertStmt.executeUpdate();
          if (rc > 0)
            tracer.trace (8, this, METHOD, " Inserted row : "+ rowCounter + " TIME_ID = "+ timeID + " ELEMENT_ID = " + elementID);
       } catch (SQLException e) {
          tracer.traceException (this, METHOD_CT, e);
          throw new MigrationException (e, (short) 3);
        }

        tracer.traceExit (this, METHOD_CT);
    }

    /**
     * timeId, snapshotId and elementId are copied straight into the row. iMachIdx, dPrDate,
     * iPrHour and iPrSeqIdx select the VPHCLCAC rows. mMachSn, dPrDate and the hTime window for
     * iPrHour select the VPCRK and DSSYSTEM_TEMP rows.
     */
    public void migrateRow (int timeId,
                            int snapshotId,
                            int elementId,
                            int iMachIdx, String mMachSn, Date dPrDate, short iPrHour, int iPrSeqIdx) throws MigrationException
    {
        tracer.traceEntry (this, METHOD_MR);
        this.intervalLen = 3600; // Default
        this.sampleTime = 60;
        this.sampleNum  = 1;
        this.zone = 0; // Default value
        this.timeID = timeId;
        this.snapshotID = snapshotId;
        this.elementID = elementId;

        sql.delete(0, sql.length());
        // Get values from the source VPHCLCAC table
        try {

          //////////////////////////////////////////////////////////////////
          // 1) Data from VPHCLCAC
          //////////////////////////////////////////////////////////////////
          sql.delete(0, sql.length());
          // Result positions: 1 arrays, 2 volumes, 5 to 8 normal and sequential read/write IOs, 9
          // cache to disk, 10 RMR, 11 average hold time, 12 total seconds. Positions 3 and 4 are
          // not read back.
          sql.append ("SELECT SUM(");
          sql.append (sourceColumns[3]);
          sql.append ("), SUM(");

          sql.append (sourceColumns[4]);
          sql.append ("), SUM(CAST(");

          sql.append (sourceColumns[5]); // Count of read ios as big int
          sql.append (" AS BIGINT)), SUM(CAST(");

          sql.append (sourceColumns[6]); // Count of write ios as big int
          sql.append (" AS BIGINT)), SUM(CAST(");

          sql.append (sourceColumns[12]); // Count of read nrm ios as big int
          sql.append (" AS BIGINT)), SUM(CAST(");

          sql.append (sourceColumns[13]); // Count of write nrm ios as big int
          sql.append (" AS BIGINT)), SUM(CAST(");

          sql.append (sourceColumns[14]); // Count of read seq ios as big int
          sql.append (" AS BIGINT)), SUM(CAST(");

          sql.append (sourceColumns[15]); // Count of write seq ios as big int
          sql.append (" AS BIGINT)), SUM(CAST(");

          sql.append (sourceColumns[22]); // Count of cache to disk ops as big int
          sql.append (" AS BIGINT)), SUM(CAST(");

          sql.append (sourceColumns[24]); // Sum of RMR stuff
          sql.append (" AS BIGINT)), AVG(CAST(");

          sql.append (sourceColumns[29]); // average hold time
          sql.append (" AS BIGINT)), SUM(CAST(Q_HR_TOT_SECS AS BIGINT)) FROM ");
          sql.append (this.sourceTables[1]);
          sql.append (" WHERE I_MACH_IDX = ");
          sql.append (iMachIdx);
          sql.append (" AND D_PR_DATE = '");
          // java.sql.Date prints as yyyy-mm-dd, which is the text placed inside the quotes.
          sql.append (dPrDate);
          sql.append ("' AND I_PR_HOUR = ");
          sql.append (iPrHour);
          sql.append (" AND I_PR_SEQ_IDX = " + iPrSeqIdx);

          rs = sourceConnection.queryDatabase (sql.toString());

          // Initialize all values since they need to be computed from the source
          this.numArrays = -1;
          this.numVols = -1;
          this.numPorts = -1;
          this.frntReadNrmIO = -1;
          this.frntWriteNrmIO = -1;
          this.frntReadSeqIO = -1;
          this.frntWriteSeqIO = -1;
          this.frntC2D = -1;
          this.frntRmr = -1;
          this.mAvgHoldTime = -1;

          // An aggregate query without GROUP BY returns one row even when nothing matches. The
          // SUMs are then SQL NULL, which getShort and getInt return as 0, so numVols is 0 and the
          // rate fields keep -1.
          if (rs.next())
          {
            // Array and volume counts
            this.numArrays = rs.getShort (1);
            this.numVols = rs.getInt (2);
            if (this.numVols > 0 ) {
              // Divides the summed seconds by the summed volume count using integer division.
              // Example: 9000 seconds over 10 volumes gives 900.
              long intervalLenSecs = rs.getLong (12)/ this.numVols; // All intervals in a session should be the same
              if (intervalLenSecs > 0) {
                // Scales a count to one hour. Example: 1800 reads in a 900-second interval gives
                // 1800 * 3600 / 900 = 7200.
                this.frntReadNrmIO = rs.getDouble (5) * 3600.0 / (double) intervalLenSecs;
                this.frntWriteNrmIO = rs.getDouble (6) * 3600 / intervalLenSecs;
                this.frntReadSeqIO = rs.getDouble (7) * 3600 / intervalLenSecs;
                this.frntWriteSeqIO = rs.getDouble (8) * 3600 / intervalLenSecs;
                this.frntC2D = rs.getDouble (9) * 3600 / intervalLenSecs;
                this.frntRmr = rs.getDouble (10) * 3600 / intervalLenSecs;
                // The average is clamped to Short.MAX_VALUE (32767) because it is stored in a
                // short and bound with setShort.
                long holdTime = rs.getLong (11);

                if (holdTime > Short.MAX_VALUE)
                  holdTime = Short.MAX_VALUE;
                this.mAvgHoldTime = (short) holdTime;
              }
            } // Check for numVols > 0
          }
          // Setting rs to null after closing keeps cleanup from closing this statement a second
          // time.
          rs.getStatement().close();
          rs = null;

            //////////////////////////////////////////////////////////////
            // 2) Data from VPCRK
            //////////////////////////////////////////////////////////////
            this.mUtilPerc = -1;
            // Returns one row per (p_task, pc_time_b) group, with the highest p_task first.
            // Positions: 1 and 2 response time sums, 3 average interval seconds, 4 p_task, 5 and 6
            // average transfer sizes, 7 and 8 IO sums. The time window is hTime[hour] inclusive to
            // hTime[hour + 1] exclusive.
            rs = sourceConnection.queryDatabase ("SELECT SUM(CAST(pc_rt_read AS BIGINT)), SUM(CAST(pc_rt_write AS BIGINT)), " +
                        "AVG(pc_int_secs), p_task, AVG(pc_rbt_avg), AVG(pc_wbt_avg), " +
                        "SUM(CAST(pc_io_read AS BIGINT)), SUM(CAST(pc_io_write AS BIGINT)) " +
                        "FROM vpcrk " +
                        "WHERE m_mach_sn = '" + mMachSn + // Machine serial number
                        "' AND pc_date_b = '" + dPrDate + // Date start
                        "' AND pc_time_b >= '" + hTime.get (new Integer (iPrHour)) + // Hour start
                        "' AND pc_time_b < '" + hTime.get (new Integer (iPrHour + 1)) + // Hour end
                        "' group by p_task, pc_time_b order by p_task desc");

            // The loop below adds into these fields, so they are reset to 0 on every call.
            this.backReadKb = 0.0;
            this.backWriteKb = 0.0;
            this.backReadTime = 0.0;
            this.backWriteTime = 0.0;
            this.backReadIO = 0.0;
            this.backWriteIO = 0.0;
            // p_task -1 means no row has been seen yet. loopCount counts the rows summed, and
            // intervalCount totals their average interval seconds.
            int loopCount = 0;
            int p_task = -1;
            int intervalCount = 0;

            // Only the rows of the first (highest) p_task are summed
            while (rs.next()) {
              // The first row fixes p_task, and the loop stops at the first row with a different
              // value. Example: p_task values 3, 3, 2 sum the two rows for 3 and then stop.
              int count = rs.getInt (4);
              if (p_task == -1)
                p_task = count;
              else if (count != p_task)
                break; // We have enough rows!
              this.backReadTime += rs.getDouble (1);
              this.backWriteTime += rs.getDouble (2);
              // Compound assignment casts the result back to int, so the running total is
              // truncated after each addition.
              intervalCount += rs.getDouble (3);
              this.backReadKb += rs.getDouble (5);
              this.backWriteKb += rs.getDouble (6);
              this.backReadIO += rs.getDouble (7);
              this.backWriteIO += rs.getDouble (8);
              loopCount++;
            }
            rs.getStatement().close();
            rs = null;

            // Scale the summed values to a 60 minute interval
            if (intervalCount > 0)
            {
              // Example: summed read time 320 over intervalCount 900 gives 3600 * 320 / 900 / 16 =
              // 80.
              this.backReadTime = 3600.0 * this.backReadTime/intervalCount / 16 ;
              this.backWriteTime = 3600.0 * this.backWriteTime/intervalCount / 16 ;

              // Scale back end kb by the number of arrays and to a 60 minute interval
              this.backReadKb = (3600.0 * this.backReadKb * numArrays/loopCount) * 1000.0/131072.0;
              // Example: summed size 2.0 with numArrays 4 and loopCount 2 gives 3600 * 2 * 4 / 2 *
              // 1000 / 131072 ≈ 109.86. If step 1 left numArrays at -1, both results are negative.
              this.backWriteKb = (3600.0 * this.backWriteKb * numArrays/loopCount) * 1000.0/131072.0;

              // Example: 1800 IOs over intervalCount 900 gives 7200 per hour.
              this.backReadIO = 3600.0 * this.backReadIO/intervalCount;
              this.backWriteIO = 3600.0 * this.backWriteIO/intervalCount;
            }
            else
            {
              // With no usable VPCRK rows, all six back-end values are written as -1.
              this.backReadKb = -1;
              this.backWriteKb = -1;
              this.backReadTime = -1;
              this.backWriteTime = -1;
              this.backReadIO = -1;
              this.backWriteIO = -1;
            }

            //////////////////////////////////////////////
            // 3) Data from DSSYSTEM_TEMP
            //////////////////////////////////////////////

            sql.delete(0, sql.length());
            // Result positions: 1 to 6 hit and D2C sums, 7 PC_DFW_DELAY, 8 PC_RMR_CH, 9 PC_Q_W_PR,
            // 10 interval seconds. Rows are grouped by P_TASK in descending order, and only the
            // first (highest) group is read below.
            sql.append ("SELECT SUM(");
            sql.append (sourceColumns[16]);
            sql.append ("), SUM(");

            sql.append (sourceColumns[17]);
            sql.append ("), SUM(");

            sql.append (sourceColumns[18]);
            sql.append ("), SUM(");

            sql.append (sourceColumns[19]);
            sql.append ("), SUM(");

            sql.append (sourceColumns[20]);
            sql.append ("), SUM(");

            sql.append (sourceColumns[21]);
            sql.append ("), SUM(");

            // PC_DFW_DELAY
            sql.append (sourceColumns[23]);
            sql.append ("), SUM(");

            // PC_RMR_CH
            sql.append (sourceColumns[25]);
            sql.append ("), SUM(");

            // PC_Q_W_PR
            sql.append (sourceColumns[26]);
            sql.append ("), SUM(PC_INT_SECS_AVG)");

            sql.append (" FROM ");
            sql.append (this.sourceTables[6]); // DSSYSTEM_TEMP
            sql.append (" WHERE M_MACH_SN = '");
            sql.append (mMachSn);
            sql.append ("' AND PC_DATE_B = '");
            sql.append (dPrDate);
            sql.append ("' AND PC_TIME_B >= '");
            sql.append (hTime.get (new Integer (iPrHour)));

            sql.append ("' AND PC_TIME_B < '");
            sql.append (hTime.get (new Integer (iPrHour + 1)));
            sql.append ("' GROUP BY P_TASK ORDER BY P_TASK DESC");

            // Uses the same machine, date and hTime hour window as the VPCRK query.
            rs = sourceConnection.queryDatabase (sql.toString());

            // These stay -1 when there is no row or the interval seconds are not positive.
            this.frntReadNrmHits = -1;
            this.frntWriteNrmHits = -1;
            this.frntReadSeqHits = -1;
            this.frntWriteSeqHits = -1;
            this.frntD2cNrm = -1;
            this.frntD2cSeq = -1;
            this.frntDelayIO = -1;
            this.frntRmrHits = -1;
            this.frntQwp = -1;

            if (rs.next()) {
                // Example: 450 normal read hits with pcIntSecs 900 gives 3600 * 450 / 900 = 1800.
                long pcIntSecs = rs.getLong (10);
                if (pcIntSecs > 0)
                {
                  this.frntReadNrmHits = 3600.0 * rs.getDouble (1)/pcIntSecs;
                  this.frntWriteNrmHits = 3600 * rs.getDouble (2)/pcIntSecs;
                  this.frntReadSeqHits = 3600 * rs.getDouble (3)/pcIntSecs;
                  this.frntWriteSeqHits = 3600 * rs.getDouble (4)/pcIntSecs;
                  this.frntD2cNrm = 3600 * rs.getDouble (5)/pcIntSecs;
                  this.frntD2cSeq = 3600 * rs.getDouble (6)/pcIntSecs;

                  this.frntDelayIO = 3600 * rs.getDouble (7)/pcIntSecs;
                  this.frntRmrHits = 3600 * rs.getDouble (8)/pcIntSecs;
                  this.frntQwp = 3600 * rs.getDouble (9)/pcIntSecs;

                }
            }
            rs.getStatement().close();
            rs = null;

              // Not computed; inserted as NULL
              this.frntReadKb = -1;
              this.frntWriteKb = -1;
              this.frntReadTime = -1;
              this.frntWriteTime = -1;

              // Counted before the insert runs, so getCount includes a row whose createTuple then
              // failed.
              rowCounter++;
              createTuple ();
          }
          catch (SQLException se)
          {
            // A MigrationException thrown by createTuple is not caught here and keeps its code 3.
            // Only source-query SQLExceptions become code 10, traced with the current contents of
            // the sql buffer.
            tracer.trace (10, this, METHOD, sql.toString()); // Print the stmt
            MigrationException mgEx = new MigrationException (se, (short) 10);
            throw mgEx;
          }
          tracer.traceExit (this, METHOD_MR);
    }

    /**
     * Closes a source statement left open by a failed migrateRow and the prepared INSERT, then drops
     * the buffers. After this call, migrateRow and createTuple can no longer be used on this object.
     */
    public void cleanup () throws MigrationException
    {
        // Reuses the shared METHOD field for tracing.
        METHOD = "cleanup";
        tracer.traceEntry (this, METHOD);

        try
        {
          // rs is non-null only when a migrateRow query threw before its statement was closed.
          if (rs != null)
            rs.getStatement().close ();
          if (insertStmt != null)
            insertStmt.close ();
          sql = null;
          sourceTables = null;
          sourceColumns = null;
          METHOD = null;
          METHOD_MR = null;
          METHOD_CT = null;
        }
        catch (SQLException se)
        {
          // Code 20 marks a failure while closing statements, as opposed to 1 for prepare, 3 for
          // insert and 10 for the source queries.
          MigrationException mgEx = new MigrationException (se, (short) 20);
          throw mgEx;
        }
        tracer.traceExit (this, METHOD);
    }

    /**
     * Returns the count of insert operations into t_prf_t_dssystem
     */
    public int getCount ()
    {
        return rowCounter;
    }

  }
