/*
 * Migrates one hour of disk-group performance data per migrateRow call into T_PRF_T_DSARRAY. The
 * constructor prepares a single INSERT on the target connection. migrateRow runs three queries on
 * the source connection, fills the instance fields, then calls createTuple, which binds those
 * fields and executes the insert. The fields therefore act as one shared row buffer, and values
 * that cannot be computed are stored as -1. cleanup closes open statements and drops the buffers,
 * after which the object cannot migrate further rows.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 *
 * <b> Migration for T_PRF_T_DSARRAY table. </b>
 */
public class TPrfTDsarray {

	/**
	 * Per-row values written by migrateRow and read by createTuple; each call overwrites them, so
	 * one instance builds only one row at a time.
	 */
	private int timeID;
	private int snapshotID;
	private int elementID;
	private int intervalLen;
	private short zone;
	private short sampleTime;
	private short sampleNum;
	private int recID;
	private int  numVols;

	 private double backReadIO;
	 private double backWriteIO;
	 private double backReadKb;
	 private double backWriteKb;
	 private double backReadTime;
	 private double backWriteTime;
	 private double frntReadNrmIO;
	 private double frntWriteNrmIO;
	 private double frntReadSeqIO;
	 private double frntWriteSeqIO;
	 private double frntReadNrmHits;
	 private double frntWriteNrmHits;
	 private double frntReadSeqHits;
	 private double frntWriteSeqHits;
	 private double frntReadKb;
	 private double frntWriteKb;
	 private double frntReadTime;
	 private double frntWriteTime;
	 private double frntD2cNrm;
	 private double frntD2cSeq;
	 private double frntC2d;
	 private double frntDfwNrmIO;
	 private double frntDfwSeqIO;
	 private double frntDelayIO;
	 private double frntRmr;
	 private double frntRmrHits;
	 private double frntQwp;
	 private short mUtilPerc;

	/**
	 * Holds the current source result set between its query and the close of its statement;
	 * cleanup uses a non-null value to close a statement left open by a failure.
	 */
	private ResultSet         rs;
	private DBConnection           sourceConnection, targetConnection;

	/**
	 * Raised in migrateRow before createTuple runs, so a row whose insert fails is still counted.
	 */
	private int               rowCounter  = 0;
	/**
	 * Reused query buffer, cleared before each query built in it; the catch in migrateRow traces
	 * whatever it last held.
	 */
	private StringBuffer      sql         = new StringBuffer(300);

	/**
	 * migrateRow reads entries by index, so reordering this array changes which tables the queries
	 * use.
	 */
	private String []         sourceTables       =
			{
			/* 0*/	"VPHAR",
			/* 1*/	"VPHARCAC",
			/* 2*/	"VPCRK",
			/* 3*/	"VPCCH",
			/* 4*/	"DSARRAY_TEMP",
			/* 5*/	"VPCRK_DSRANK_ARRAY_ID"
			};

	/**
	 * Columns are picked by position, so the index comments must stay aligned with the array
	 * order.
	 */
	private String [] sourceColumns =
			{
			/* 0*/	"TIME_ID",
			/* 1*/	"SNAPSHOT_ID",
			/* 2*/	"DISK_GROUP_ID",
			/* 3*/	"Q_HR_TOT_SECS",
			/* 4*/	"Q_HR_SAMPLES",
			/* 5*/	"Q_HR_VOLUMES",
			/* 6*/	"Q_HR_TOT_IO_R",
			/* 7*/	"Q_HR_TOT_IO_W",
           	/* 8*/  "PC_RBT_AVG",
           	/* 9*/  "PC_INT_SECS",
           	/*10*/  "PC_WBT_AVG",
           	/*11*/  "PC_RT_READ",
           	/*12*/  "PC_RT_WRITE",
            /*13*/  "Q_HR_NIO_R",
			/*14*/	"Q_HR_NIO_W",
			/*15*/	"Q_HR_SIO_R",
			/*16*/	"Q_HR_SIO_W",
			/*17*/	"PC_N_CH_R",
			/*18*/	"PC_N_CH_W",
			/*19*/  "PC_S_CH_R",
			/*20*/  "PC_S_CH_W",
			/*21*/  "PC_D2C",
			/*22*/  "PC_SEQ_D2C",
			/*23*/	"Q_HR_CACHE2DISK",
			/*24*/  "PC_DFW_DELAY",
			/*25*/  "Q_HR_RMR",
			/*26*/  "PC_RMR_CH",
			/*27*/  "PC_Q_W_PR",
                        /*28*/  "Q_HR_DEV_UTIL"
			};

	private Logger   logger;
	private Tracer   tracer;
	private String   METHOD;
	private String   METHOD_MR      = "migrateRow";
	private String  METHOD_CT      = "createTuple";

	/**
	 * Maps an hour number to the value compared with PC_TIME_B; migrateRow looks up both the hour
	 * and the hour after it.
	 */
	private Hashtable  hTime;
	/**
	 * Prepared once in the constructor and reused for every row.
	 */
	private PreparedStatement               insertStmt;


	/**
	 * Prepares the insert on the target connection; the source connection and hTime are only
	 * stored for migrateRow.
	 */
	public TPrfTDsarray(DBConnection sConnection, DBConnection tConnection, Logger log,
			Tracer trac, Hashtable hTime) throws MigrationException {
		this.logger    = log;
             		this.tracer    = trac;
		this.METHOD    = "TPrfTDsarray";

		this.tracer.traceEntry(this, METHOD);

		this.sourceConnection = sConnection;
		this.targetConnection  = tConnection;
		this.hTime        = hTime;

		insertStmt        = null;

		try
		{
			// The 36 placeholders follow this column order, and createTuple binds by position, so
			// a column added here needs a setter at the same place there.
			insertStmt = this.targetConnection.getConnection().prepareStatement(
					"INSERT INTO T_PRF_T_DSARRAY (" +
					"TIME_ID, SNAPSHOT_ID, ELEMENT_ID, INTERVAL_LEN, ZONE, SAMPLE_TIME, SAMPLE_NUM, NUM_VOLS, " +
					"BACK_READ_IO, BACK_WRITE_IO, BACK_READ_KB, BACK_WRITE_KB, BACK_READ_TIME, BACK_WRITE_TIME, " +
					"FRNT_READ_NRM_IO, FRNT_WRITE_NRM_IO, FRNT_READ_SEQ_IO, FRNT_WRITE_SEQ_IO, " +
					"FRNT_READ_NRM_HITS, FRNT_WRITE_NRM_HIT, FRNT_READ_SEQ_HITS, FRNT_WRITE_SEQ_HITS, " +
					"FRNT_READ_KB, FRNT_WRITE_KB, FRNT_READ_TIME, FRNT_WRITE_TIME, " +
					"FRNT_D2C_NRM, FRNT_D2C_SEQ, FRNT_C2D, FRNT_DFW_NRM_IO, FRNT_DFW_SEQ_IO, FRNT_DELAY_IO, " +
					"FRNT_RMR, FRNT_RMR_HITS, FRNT_QWP, M_UTIL_PERC)" +
					" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		}
		catch (SQLException se)
		{
			tracer.traceException(this, METHOD, se) ;
			// Code 1 marks a failure to prepare the insert.
			throw new MigrationException(se, (short) 1);
		}

		tracer.traceExit(this, METHOD);
		return;
	}


	/**
	 * Binds the current field values to the prepared insert and executes it once.
	 */
	public void createTuple() throws MigrationException
	{
		tracer.traceEntry(this, METHOD_CT);

		// Parameters are bound through a running index, so the setter order must match the INSERT
		// column list.
		int index = 1;
		try
		{
			insertStmt.setInt(index++, timeID);
			insertStmt.setInt(index++, snapshotID);
			insertStmt.setInt(index++, elementID);
			insertStmt.setInt(index++, intervalLen);
			insertStmt.setShort(index++, zone);
			insertStmt.setShort(index++, sampleTime);
			insertStmt.setShort(index++, sampleNum);
			insertStmt.setInt(index++, numVols);
			insertStmt.setDouble(index++, backReadIO);
			insertStmt.setDouble(index++, backWriteIO);
			insertStmt.setDouble(index++, backReadKb);
			insertStmt.setDouble(index++, backWriteKb);
			insertStmt.setDouble(index++, backReadTime);
			insertStmt.setDouble(index++, backWriteTime);
			insertStmt.setDouble(index++, frntReadNrmIO);
			insertStmt.setDouble(index++, frntWriteNrmIO);
			insertStmt.setDouble(index++, frntReadSeqIO);
			insertStmt.setDouble(index++, frntWriteSeqIO);
			insertStmt.setDouble(index++, frntReadNrmHits);
			insertStmt.setDouble(index++, frntWriteNrmHits);
			insertStmt.setDouble(index++, frntReadSeqHits);
			insertStmt.setDouble(index++, frntWriteSeqHits);
			// FRNT_READ_KB, FRNT_WRITE_KB, FRNT_READ_TIME, FRNT_WRITE_TIME are stored as NULL
			insertStmt.setNull(index++, java.sql.Types.DOUBLE);
			insertStmt.setNull(index++, java.sql.Types.DOUBLE);
			insertStmt.setNull(index++, java.sql.Types.DOUBLE);
			insertStmt.setNull(index++, java.sql.Types.DOUBLE);
			insertStmt.setDouble(index++, frntD2cNrm);
			insertStmt.setDouble(index++, frntD2cSeq);
			insertStmt.setDouble(index++, frntC2d);
			// migrateRow only ever sets frntDfwNrmIO and frntDfwSeqIO to -1, so they are inserted
			// as -1.
			insertStmt.setDouble(index++, frntDfwNrmIO);
			insertStmt.setDouble(index++, frntDfwSeqIO);
			insertStmt.setDouble(index++, frntDelayIO);
			insertStmt.setDouble(index++, frntRmr);
			insertStmt.setDouble(index++, frntRmrHits);
			insertStmt.setDouble(index++, frntQwp);
			insertStmt.setShort(index++, mUtilPerc);
			
              		// The trace is written only when the driver reports at least one affected row.
              		if(insertStmt.executeUpdate() > 0)
				tracer.trace(8, this, METHOD, " Inserted row : " + rowCounter +
				" TIME_ID = " + timeID +
                                " ELEMENT_ID = " + elementID);
		}
		catch (SQLException se)
		{
			tracer.traceException(this, METHOD_CT, se);
			// Code 3 marks a failed insert; migrateRow catches only SQLException, so this reaches
			// its caller unchanged.
			throw new MigrationException(se, (short) 3);
		}

		tracer.traceExit(this, METHOD_CT);
		return;
	}

	/**
	 * Collects the hourly front-end and back-end figures of one disk group
	 * from the source tables and inserts them as one T_PRF_T_DSARRAY row.
	 */
	public void migrateRow(int diskGroupId, int timeId, int snapshotId,
			String              mMachSn,  int iPrSeqIdx, int iVsmPerfIdx,
			short          iClusterNo,
			short          iCardNum,
			String              iArrayID,
			String              iLoopID,
			short          iDiskGrpNum,
			Date             dPrDate,
			int           iPrHour) throws MigrationException
	{
		tracer.traceEntry(this, METHOD_MR);
		try
		{
			snapshotID = snapshotId;
			timeID     = timeId;
			elementID   = diskGroupId;
			// Every row covers one hour of 3600 seconds, with sample time 60, one sample and zone
			// 0.
			intervalLen = 3600;
			sampleTime  = 60;
			sampleNum   = 1;
			zone        = 0;

			// These six front-end values have no source here and keep -1; createTuple writes NULL
			// for the first four of them.
			frntReadKb  = -1;
			frntWriteKb = -1;
			frntReadTime  = -1;
			frntWriteTime = -1;
			frntDfwNrmIO  = -1;
			frntDfwSeqIO  = -1;

			// Front-end I/O counters
			sql.delete(0, sql.length());

			// String and date values go inside quotes, the strings through escapeLiteral; the Date
			// prints in its yyyy-mm-dd form.
			sql.append("SELECT ")
			.append(sourceColumns[5])	//"Q_HR_VOLUMES",
			.append(", ")
			.append(sourceColumns[6])	//"Q_HR_TOT_IO_R",
			.append(", ")
			.append(sourceColumns[7])	//"Q_HR_TOT_IO_W",
            .append(", ")
            .append(sourceColumns[13])	//"Q_HR_NIO_R",
            .append(", ")
            .append(sourceColumns[14])	//"Q_HR_NIO_W",
            .append(", ")
            .append(sourceColumns[15])	//"Q_HR_SIO_R",
            .append(", ")
            .append(sourceColumns[16])	//"Q_HR_SIO_W",
            .append(", ")
            .append(sourceColumns[23])	//"Q_HR_CACHE2DISK",
            .append(", ")
            .append(sourceColumns[25])	//"Q_HR_RMR",
            .append(", Q_HR_TOT_SECS FROM ")
            .append(sourceTables[1])
            .append(" WHERE I_PR_SEQ_IDX = ")
            .append(iPrSeqIdx)
            .append(" AND I_MACH_IDX = ")
            .append(iVsmPerfIdx)
            .append(" AND I_CLUSTER_NO = ")
            .append(iClusterNo)
            .append(" AND I_CARD_NO = ")
			.append(iCardNum)
            .append(" AND I_LOOP_ID = '")
            .append(escapeLiteral(iLoopID))
            .append("' AND I_DISK_GRP_NO = ")
            .append(iDiskGrpNum)
            .append(" AND D_PR_DATE = '")
            .append(dPrDate)
            .append("' AND I_PR_HOUR = ")
            .append(iPrHour);

			rs = sourceConnection.queryDatabase(sql.toString());

		    // Each "=- 1" assigns -1. These defaults remain when no row is found, numVols is not
		    // positive, or the seconds per volume come out as zero.
		    numVols =- 1;
	   	    frntReadNrmIO =- 1.0;
	   	    frntWriteNrmIO =- 1.0;
	   	    frntReadSeqIO =- 1.0;
	   	    frntWriteSeqIO =- 1.0;
	   	    frntC2d =- 1.0;
	   	    frntRmr =- 1.0;

			if (rs.next())
			{
				numVols  = rs.getInt(1);
				if (numVols > 0)
				{
					// seconds per volume covered by the sample
					long temp = rs.getLong(10)/ numVols; 
					// The division above is integral: 7200 total seconds over 4 volumes gives
					// 1800, but 3 seconds over 4 volumes gives 0, which skips the rates and keeps
					// -1.
					if ( temp > 0)
					{
						// Each count is scaled to an hourly rate: 900 normal reads with temp 1800
						// give 900 * 3600 / 1800 = 1800.
						frntReadNrmIO  = ((double)(rs.getDouble(4) * 3600))/((double)(temp));	//"Q_HR_NIO_R",
						frntWriteNrmIO = ((double)(rs.getDouble(5) * 3600))/((double)(temp));	//"Q_HR_NIO_W",
						frntReadSeqIO  = ((double)(rs.getDouble(6) * 3600))/((double)(temp));	//"Q_HR_SIO_R",
						frntWriteSeqIO = ((double)(rs.getDouble(7) * 3600))/((double)(temp));	//"Q_HR_SIO_W",

						frntC2d       = ((double)(rs.getDouble(8) * 3600))/((double)(temp));	//"Q_HR_CACHE2DISK",

						frntRmr       = ((double)(rs.getDouble(9) * 3600))/((double)(temp));	//"Q_HR_RMR",

					}
				}
			}
			// Closing through getStatement releases the statement behind the result set; rs is
			// nulled so cleanup does not close it again.
			rs.getStatement().close();
			rs = null;

	  		// Back-end I/O counters
			rs = sourceConnection.queryDatabase("SELECT " +
					"SUM(CAST(pc_rt_read AS BIGINT)), " +
					"SUM(CAST(pc_rt_write AS BIGINT)), " +
					"AVG(pc_int_secs), " +
					"p_task, "+                               //used in group by
					"AVG(pc_rbt_avg), " +
					"AVG(pc_wbt_avg), " +
					"AVG(q_samp_dev_util), " +
					"SUM(CAST(pc_io_read AS BIGINT)), " +
					"SUM(CAST(pc_io_write AS BIGINT)) " +
					"FROM vpcrk WHERE " +
					"m_mach_sn = '" +  escapeLiteral(mMachSn) + "' AND " +
					"pc_date_b = '" +  dPrDate + "'" + " AND " +
					"pc_time_b >= '" + hTime.get(new Integer(iPrHour)) + "'" +  " AND " +
					"pc_time_b < '" + hTime.get(new Integer(iPrHour +1)) + "'" + " AND " +
					"m_array_id = '" + escapeLiteral(iArrayID) + "'" +
					" group by p_task, pc_time_b order by p_task desc");

			// The accumulators start at zero because the loop only adds to them.
			backReadKb    = 0.0;
			backWriteKb   = 0.0;
			backReadTime  = 0.0;
			backWriteTime = 0.0;
			backReadIO    = 0.0;
			backWriteIO   = 0.0;
			int count = 0;
			int ptask = -1;
			int timeSum = 0;
			double utilSum = 0;
			boolean negUtil = false;

			// only the rows of the highest p_task are summed
			while (rs.next())
			{
				// The first row fixes ptask; the loop stops at the first row with another p_task,
				// which under descending order is a lower one.
				int c_ptask = rs.getInt(4);
				if (ptask == -1)
					ptask = c_ptask;
				else if (c_ptask != ptask)
					break;
				backReadTime     += rs.getDouble(1);
				backWriteTime    += rs.getDouble(2);
				// timeSum is an int, so this compound assignment truncates the running total to
				// whole seconds at each step.
				timeSum          += rs.getDouble(3);
				backReadKb       += rs.getDouble(5);
				backWriteKb      += rs.getDouble(6);
				double utilCount = rs.getDouble(7);
				// A negative utilization in any summed row forces mUtilPerc to -1.
				if (utilCount < 0)
					negUtil = true;
				else
					utilSum          += utilCount;
				backReadIO       += rs.getDouble(8);
				backWriteIO      += rs.getDouble(9);
				count++;
			}
			rs.getStatement().close();
			rs = null;

			// timeSum above zero implies at least one row was read, so count is at least 1 and the
			// divisions by count are defined.
			if (timeSum > 0)
			{
				// Example: a read time sum of 3200 over timeSum 900 gives 3200 * 3600 / 900 =
				// 12800, and dividing by 16 gives 800.
				backReadTime  =
					(((double)(backReadTime * 3600  ))/((double)(timeSum )))/16.0;
				backWriteTime =
					(((double)(backWriteTime * 3600 ))/((double)(timeSum )))/16.0;
				// The per-row average is scaled by 3600 * 1000 / 131072: an average of 131.072
				// yields 3600.
				backReadKb    =
					(((double)(backReadKb / count   ))*((double)(3600 )))*((double)(1000))/131072;
				backWriteKb   =
					(((double)(backWriteKb/ count   ))*((double)(3600 )))*((double)(1000))/131072;
				// Otherwise the mean utilization becomes a truncated percent: utilSum 0.84 over 2
				// rows gives 42.
				if (negUtil)
					mUtilPerc = -1;
				else
					mUtilPerc =  (short) (((double)(utilSum / count) * 100.0));//average of q_samp_dev_util as percent
				// I/O counts become hourly rates like the times above, without the division by 16.
				backReadIO   = ((double)(backReadIO  * 3600))/((double)(timeSum));
				backWriteIO  = ((double)(backWriteIO * 3600))/((double)(timeSum));

			}
			else
			{
				// With no summed seconds, every back-end value and the utilization become -1.
				backReadTime = backWriteTime = -1;
				backReadKb = backWriteKb = -1;
				backReadIO = backWriteIO = -1;
				mUtilPerc = -1;
			}

			sql.delete(0, sql.length());
			// Sums the cache counters of DSARRAY_TEMP per P_TASK for this machine, array and hour;
			// only the first returned row, the highest P_TASK, is used.
			sql .append("SELECT ")
			.append("SUM(")
			.append(sourceColumns[17]) 	//"PC_N_CH_R"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[18]) 	//"PC_N_CH_W"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[19]) 	//"PC_S_CH_R"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[20]) 	//"PC_S_CH_W"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[21]) 	//"PC_D2C"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[22]) 	//"PC_SEQ_D2C"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[24]) 	//"PC_DFW_DELAY"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[26]) 	//"PC_RMR_CH"
			.append("), ")
			.append("SUM(")
			.append(sourceColumns[27]) 	//"PC_Q_W_PR"
			.append("), ")
			.append("SUM(")
			.append("PC_INT_SECS_AVG")
			.append(") FROM ")
			.append(sourceTables[4])
			.append(" WHERE M_MACH_SN = '")
			.append(escapeLiteral(mMachSn))
			.append("' AND M_ARRAY_ID = '")
			.append(escapeLiteral(iArrayID))
			.append("' AND PC_DATE_B = '")
			.append(dPrDate)
			.append("' AND PC_TIME_B >= '")
			.append(hTime.get(new Integer(iPrHour)))
			.append("' AND PC_TIME_B < '")
			.append(hTime.get(new Integer(iPrHour + 1)))
			.append("' GROUP BY P_TASK ORDER BY P_TASK DESC");

			rs = sourceConnection.queryDatabase(sql.toString());
		    // Defaults used when no group is found or its summed seconds are not positive.
		    frntReadNrmHits =- 1.0;
		    frntWriteNrmHits =- 1.0;
		    frntReadSeqHits =- 1.0;
		    frntWriteSeqHits =- 1.0;
		    frntD2cNrm =- 1.0;
		    frntD2cSeq =- 1.0;
		    frntDelayIO =- 1.0;
		    frntRmrHits =- 1.0;
		    frntQwp =- 1.0;

		    if (rs.next())
			{
				// temp is the summed PC_INT_SECS_AVG; each counter is scaled as count * 3600 /
				// temp, like the front-end rates.
				long temp = rs.getLong(10);
				if (temp > 0)
				{
					frntReadNrmHits  = ((double)(rs.getDouble(1) * 3600))/((double)(temp));
					frntWriteNrmHits = ((double)(rs.getDouble(2) * 3600))/((double)(temp));
					frntReadSeqHits  = ((double)(rs.getDouble(3) * 3600))/((double)(temp));
					frntWriteSeqHits = ((double)(rs.getDouble(4) * 3600))/((double)(temp));
					frntD2cNrm       = ((double)(rs.getDouble(5) * 3600))/((double)(temp));
					frntD2cSeq       = ((double)(rs.getDouble(6) * 3600))/((double)(temp));
					frntDelayIO      = ((double)(rs.getDouble(7) * 3600))/((double)(temp));
					frntRmrHits      = ((double)(rs.getDouble(8) * 3600))/((double)(temp));
					frntQwp          = ((double)(rs.getDouble(9) * 3600))/((double)(temp));		//"PC_Q_W_PR"
				}
            }
            rs.getStatement().close();
            rs = null;

			// Counted before the insert, so the trace in createTuple reports a 1-based row number.
			rowCounter++;
			createTuple();
		}
		catch (SQLException se)
		{
			// Traces the query last built in sql, then wraps the error as code 10.
			tracer.trace(10, this, METHOD, sql.toString());
			throw new MigrationException(se, (short) 10);
		}

		tracer.traceExit(this, METHOD_MR);
		return ;
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeLiteral(String value)
	{
		// A null value passes through as null; "a'b" becomes "a''b".
		return value == null ? null : value.replace("'", "''");
	}


	public void cleanup() throws MigrationException
	{
    	// METHOD is overwritten here, so later traces that use it report cleanup.
    	METHOD = "cleanup";
    	tracer.traceEntry(this, METHOD);

		try
		{
			// rs is set only if migrateRow failed before closing its statement.
			if(rs != null)
				rs.getStatement().close();

			if(insertStmt != null)
				insertStmt.close();

			// With sql and the lookup arrays nulled, migrateRow fails if called after cleanup.
			sql                      = null;
			sourceTables             = null;
			sourceColumns            = null;
			METHOD                   = null;
			METHOD_MR                = null;
			METHOD_CT                = null;
		}
            catch(SQLException se)
            {
                // Code 20 marks a failure to close a statement; the remaining steps, including the
                // exit trace, are skipped.
                throw new MigrationException(se, (short) 20);
            }

		tracer.traceExit(this, METHOD);
		return;
	}

	/**
	 * Returns how many migrateRow calls reached the insert step, failed inserts included.
	 */
	public int getCount() { return rowCounter; }

}
