/*
 * Migrates hourly, per-cluster controller performance figures from several source tables into
 * T_PRF_T_DSCONTROLLER, one target row per migrateRow call. The constructor prepares a single
 * INSERT on the target connection; migrateRow then runs four source queries in a fixed order,
 * leaving each result in instance fields, and finally calls createTuple, which binds those fields
 * to the INSERT. The fields are thus shared state between the two methods, and -1 marks a metric
 * that could not be computed. cleanup releases the statements and buffers once all rows are done,
 * and getCount reports how many rows were processed.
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

// ! T_PRF_T_DSCONTROLLER Table Migration Class
public class TPrfTDscontroller    {

	private int    timeID;
	private int    snapshotID;
	private int    elementID;
	private int    intervalLen;
	private short  zone;
	private short  sampleTime;
	private short  sampleNum;
	private int    recID;
	
	// ds8k specific fields
	private short  numArrays;
	private int    numVols;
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
	// fields that migrate as nulls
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
	private short  mAvgHoldTime;
	private short  mUtilPerc;
	
	private ResultSet     rs;
	private DBConnection  sourceConnection;
	private DBConnection  targetConnection;
	
	private int           rowCounter = 0;
	private StringBuffer  sql = new StringBuffer(300);
	
	/**
	 * Only some entries are read, by position: index 2 names the first query's table and index 8
	 * the cache-hit table, so reordering the array changes the SQL.
	 */
	private String sourceTables[]  = { "T_PRF_TIMESTAMP", "T_RES_SNAPSHOT_METADATA",
									   "VPHCLCAC",   "VPHARCAC", "VPCRK", "VPHVOL", "VPCCH",
									   "T_RES_STORAGE_SUBSYSTEM", "DSCONTROLLER_TEMP",
									   "VPHVOL_TEMP", "VPCRK_TEMP128", "VPCRK_TEMP16"  };
	
	/**
	 * Queries pick columns by index (3, 4 and 31 for the first query, 16 to 30 for the others), so
	 * inserting or removing an entry shifts every later reference.
	 */
	private String sourceColumns[] = { "TIME_ID", "SNAPSHOT_ID", "DEV_ID",
									   "Q_HR_ARRAYS", "Q_HR_VOLUMES",
									   "I_MACH_IDX",  "I_CLUSTER_NO", "D_PR_DATE", "I_PR_HOUR",
									   "Q_HR_TOT_IO_R", "Q_HR_TOT_IO_W",
									   "PC_RBT_AVG",  "PC_INT_SECS", "PC_WBT_AVG",
									   "PC_RT_READ",  "PC_RT_WRITE",
									   "Q_HR_NIO_R",  "Q_HR_NIO_W",
									   "Q_HR_SIO_R",  "Q_HR_SIO_W",
									   "PC_N_CH_R",   "PC_N_CH_W",
									   "PC_S_CH_R",   "PC_S_CH_W",
									   "PC_D2C",      "PC_SEQ_D2C", "PC_C2D",
									   "Q_HR_NVS_DELAY", "Q_HR_RMR",
									   "PC_RMR_CH",   "PC_Q_W_PR",
									   "Q_HR_AVG_HOLD_TIME",
									   "DEV_ID",   "M_MACH_SN", "S1",  "S2"   };
	
	private Logger    logger;
	private Tracer    tracer;
	
	private String    METHOD;
	private String    METHOD_MR = "migrateRow";
	private String    METHOD_CT = "createTuple";
	
	/**
	 * Maps an hour as an Integer to the time-of-day value used as its lower bound; the entries for
	 * iPrHour and iPrHour+1 bound each hourly window.
	 */
	private Hashtable hTime;
	private PreparedStatement insertStmt;
	
	/*
	 * T_PRF_T_DSCONTROLLER is filled from several source tables merged together.
	 */
	
	public TPrfTDscontroller(DBConnection sConnection, DBConnection tConnection, 
						Logger log, Tracer trac, Hashtable hTime) throws MigrationException    {
		
		logger    = log;
		tracer    = trac;
		METHOD    = "TPrfTDscontroller";
		tracer.traceEntry(this, METHOD);
		
		this.sourceConnection = sConnection;
		this.targetConnection = tConnection;
		insertStmt = null;
		
		try	{
			// The INSERT has no column list, so the bind order in createTuple must match the
			// target table's column order exactly.
			insertStmt = targetConnection.getConnection().prepareStatement(
					"INSERT INTO T_PRF_T_DSCONTROLLER " +
					"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"  );
		} catch( SQLException e )	{
			tracer.traceException(this, METHOD, e);
			throw new MigrationException(e, (short) 1);
		}
		
		this.hTime = hTime;
		
		tracer.traceExit(this, METHOD);
		
	}
	
	/**
	 * Relies on every field having been set by migrateRow, which calls it last; calling it alone
	 * reuses whatever the previous row left behind.
	 */
	public void createTuple() throws MigrationException    {
		tracer.traceEntry(this, METHOD_CT);
		int index = 1;
		try {
			insertStmt.setInt(index++,   timeID);
			insertStmt.setInt(index++,   snapshotID);
			insertStmt.setInt(index++,   elementID);
			insertStmt.setInt(index++,   intervalLen);
			insertStmt.setShort(index++, zone);
			insertStmt.setShort(index++, sampleTime);
			insertStmt.setShort(index++, sampleNum);
			insertStmt.setInt(index++,   recID);
			
			insertStmt.setShort(index++, numArrays);
			insertStmt.setInt(index++,   numVols);
			insertStmt.setDouble(index++,   backReadIO);
			insertStmt.setDouble(index++,   backWriteIO);
			insertStmt.setDouble(index++,   backReadKb);
			insertStmt.setDouble(index++,   backWriteKb);
			insertStmt.setDouble(index++,   backReadTime);
			insertStmt.setDouble(index++,   backWriteTime);
			
			insertStmt.setDouble(index++,   frntReadNrmIO);
			insertStmt.setDouble(index++,   frntWriteNrmIO);
			insertStmt.setDouble(index++,   frntReadSeqIO);
			insertStmt.setDouble(index++,   frntWriteSeqIO);
			insertStmt.setDouble(index++,   frntReadNrmHits);
			insertStmt.setDouble(index++,   frntWriteNrmHits);
			insertStmt.setDouble(index++,   frntReadSeqHits);
			insertStmt.setDouble(index++,   frntWriteSeqHits);
			// The four front-end KB and time columns are always written as SQL NULL, whatever the
			// matching fields hold.
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setDouble(index++,   frntD2cNrm);
			insertStmt.setDouble(index++,   frntD2cSeq);
			insertStmt.setDouble(index++,   frntC2d);
			insertStmt.setDouble(index++,   frntDfwNrmIO);
			insertStmt.setDouble(index++,   frntDfwSeqIO);
			insertStmt.setDouble(index++,   frntDelayIO);
			insertStmt.setDouble(index++,   frntRmr);
			insertStmt.setDouble(index++,   frntRmrHits);
			insertStmt.setDouble(index++,   frntQwp);
			insertStmt.setShort(index++, mAvgHoldTime);
			// The last column is always NULL; mUtilPerc is set in migrateRow but never bound.
			insertStmt.setNull(index++, Types.SMALLINT);
			
			if( insertStmt.executeUpdate() > 0 )    {
				tracer.trace(8, this, METHOD,
						         " Inserted row : " + rowCounter + 
						         " TIME_ID = "      + timeID + 
						         " ELEMENT_ID = "   + elementID  );
			}
		} catch( SQLException se ) {
			tracer.traceException(this, METHOD_CT, se);
			throw new MigrationException(se, (short) 3);
		}

		tracer.traceExit(this, METHOD_CT);
	}
	
	// ! Function that reads data from the source and creates the output record.
	public void migrateRow(int timeId, int snapshotId, short iClusterNo, int iMachIdx, 
							int iPrSeqIdx, String mMachSn, Date dPrDate, int iPrHour)
	                                                                                throws MigrationException    {
		tracer.traceEntry(this, METHOD_MR);
		
		// Every row describes a one-hour interval of 3600 seconds taken as a single sample.
		intervalLen  = 60 * 60;
		sampleTime = 60;
		sampleNum = 1;
		zone = 0;
		
		timeID = timeId;
		snapshotID = snapshotId;
		
		// These two metrics are not read from any source table, so every row carries -1 for them.
		frntDfwNrmIO = -1;
		frntDfwSeqIO = -1;
		
		// quotes doubled so the serial number stays a single SQL literal
		String machSn = ( mMachSn == null ) ? null : mMachSn.replace("'", "''");
		
		try {
			
			// construct element ID
			if( iClusterNo == 1 ) { elementID = 0; }
			else if( iClusterNo == 2 ) { elementID = 1; }
			
			sql.delete(0, sql.length());
			sql.append( "SELECT " + sourceColumns[3] + ", " + sourceColumns[4] + ", "
			                                                + sourceColumns[31] +
				        " FROM "  + sourceTables[2] + 
				        " WHERE I_PR_SEQ_IDX = " + iPrSeqIdx +
				        " AND I_MACH_IDX = "     + iMachIdx +
				        " AND I_CLUSTER_NO = "   + iClusterNo +
				        " AND D_PR_DATE = '"     + dPrDate + "'" +
				        " AND I_PR_HOUR = "      + iPrHour  );
			
			rs = sourceConnection.queryDatabase( sql.toString() );
			if( rs.next() ) {
				numArrays = rs.getShort(this.sourceColumns[3]);
				numVols   = rs.getShort(this.sourceColumns[4]);
				int temp  = rs.getInt(this.sourceColumns[31]);
				// Clamps the hold time into the short column's range, so an average of 40000 is
				// stored as 32767.
				if( temp > Short.MAX_VALUE ) {
					mAvgHoldTime = Short.MAX_VALUE;
				} else  {
					mAvgHoldTime =  (short) temp;
				}
			} else {
				// With no matching summary row, -1 marks the counts as unknown; numVols of -1 also
				// makes the front-end I/O step further down yield -1.
				numArrays = -1;
				numVols = -1;
				mAvgHoldTime = -1;
			}
			// Each query's statement is closed and rs cleared before the next result set replaces rs,
			// so only a result set left open by a failure remains for cleanup().
			rs.getStatement().close();
			rs = null;
			mUtilPerc = -1;
			
			// Back end i/o
			// Table: vpcrk
			rs = sourceConnection.queryDatabase("SELECT SUM(CAST(pc_rt_read AS BIGINT)), "
					                                       + "SUM(CAST(pc_rt_write AS BIGINT)), "
					                                       + "AVG(pc_int_secs), p_task, "
					                                       + "AVG(pc_rbt_avg), AVG(pc_wbt_avg), "
					                                       + "SUM(CAST(pc_io_read AS BIGINT)), "
					                                       + "SUM(CAST(pc_io_write AS BIGINT)) "
					                                     + "FROM vpcrk WHERE m_mach_sn = '" + machSn + "'"
					                                     + " AND pc_date_b = '" + dPrDate + "' AND pc_time_b >= '"
					                                     + hTime.get(new Integer(iPrHour)) + "' AND pc_time_b < '"
					                                     + hTime.get(new Integer(iPrHour+1)) + "' AND m_cluster_n = "
					                                     + iClusterNo + " group by p_task, pc_time_b order by p_task desc" );
			backReadKb = 0;
			backWriteKb = 0;
			backReadTime = 0;
			backWriteTime = 0;
			backReadIO = 0;
			backWriteIO = 0;
			int sumTimes = 0, ptask = -1, newPtask, numIntervals = 0;
			// only the rows of the first (highest) p_task are summed
			while(rs.next()) {
				newPtask = rs.getInt(4);
				if( ptask == -1 ) {
					ptask = newPtask;
				} else {
					if( newPtask != ptask ) { break; }
				}
				backReadTime += rs.getDouble(1);
				backWriteTime += rs.getDouble(2);
				sumTimes += rs.getDouble(3);
				backReadKb += rs.getDouble(5);
				backWriteKb += rs.getDouble(6);
				backReadIO += rs.getDouble(7);
				backWriteIO += rs.getDouble(8);
				numIntervals++;
			}
			rs.getStatement().close();
			rs = null;
			// A zero sumTimes means no rows matched, and it also guards the divisions below, so
			// every back-end figure becomes -1 instead.
			if( sumTimes > 0) {
				// Example: read time summing to 800 over 900 seconds gives 800 * 3600 / 900 / 16 =
				// 200.
				backReadTime = (backReadTime * 3600) / sumTimes / 16;
				backWriteTime = (backWriteTime * 3600) / sumTimes / 16;
				// Example: with 4 arrays, a KB sum of 131072 over 2 intervals gives 131072 * 4 / 2
				// * 3600 * 1000 / 131072 = 7,200,000.
				backReadKb = ((backReadKb * (double) numArrays) / (double) numIntervals * 3600.0 * 1000.0) / 131072.0;
				backWriteKb = ((backWriteKb * (double) numArrays) / (double) numIntervals * 3600.0 * 1000.0) / 131072.0 ;
				// Scales the summed count to an hourly rate: 1800 reads over 900 seconds gives
				// 7200.
				backReadIO = backReadIO * 3600.0 / (double) sumTimes ;
				backWriteIO = backWriteIO * 3600.0 / (double) sumTimes ;
			} else {
				backReadKb = -1;
				backWriteKb = -1;
				backReadTime = -1;
				backWriteTime = -1;
				backReadIO = -1;
				backWriteIO = -1;
			}
			
			// front end cache hits
			// Table: DSCONTROLLER_TEMP
			
			sql.delete(0, sql.length());
			sql.append("SELECT SUM(" + sourceColumns[20] + "), " +
					   "SUM(" + sourceColumns[21] + "), " + 
					   "SUM(" + sourceColumns[22] + "), " +
					   "SUM(" + sourceColumns[23] + "), " +
					   "SUM(" + sourceColumns[24] + "), " +
					   "SUM(" + sourceColumns[25] + "), " +
					   "SUM(" + sourceColumns[26] + "), " +
					   "SUM(" + sourceColumns[29] + "), " + 
					   "SUM(" + sourceColumns[30] + "), " + 
					   "SUM(PC_INT_SECS_AVG) " + 
					   "FROM " + sourceTables[8] + " WHERE M_CLUSTER_N = " + iClusterNo +
					   " AND M_MACH_SN = '" + machSn + "' AND PC_DATE_B = '" + dPrDate +
					   "' AND PC_TIME_B >= '" + hTime.get(new Integer(iPrHour)) +
					   "' AND PC_TIME_B < '" + hTime.get(new Integer(iPrHour+1)) +
					   "' GROUP BY P_TASK ORDER BY P_TASK DESC");
			rs = sourceConnection.queryDatabase( sql.toString() );
			// All cache figures start at -1 and keep that value when no group matches or the
			// summed interval seconds are zero.
			frntReadNrmHits = -1;
			frntWriteNrmHits = -1;
			frntReadSeqHits = -1;
			frntWriteSeqHits = -1;
			frntD2cNrm = -1;
			frntD2cSeq = -1;
			frntC2d = -1;
			frntRmrHits = -1;
			frntQwp = -1;
			// Only the first group is read, and the DESC order makes that the highest P_TASK.
			if( rs.next() ) {
				long numSecs = rs.getLong(10);
				if( numSecs > 0 ) {
					// Each sum is scaled to an hourly rate by the summed seconds, so 600 hits over
					// 1800 seconds gives 1200.
					frntReadNrmHits = (rs.getDouble(1) * 3600.0) / (double) numSecs;
					frntWriteNrmHits = (rs.getDouble(2) * 3600.0) / (double) numSecs;
					frntReadSeqHits = (rs.getDouble(3) * 3600.0) / (double) numSecs;
					frntWriteSeqHits = (rs.getDouble(4) * 3600.0) / (double) numSecs;
					frntD2cNrm = (rs.getDouble(5) * 3600.0) / (double) numSecs;
					frntD2cSeq = (rs.getDouble(6) * 3600.0) / (double) numSecs;
					frntC2d = (rs.getDouble(7) * 3600.0) / (double) numSecs;
					frntRmrHits = (rs.getDouble(8) * 3600.0) / (double) numSecs;
					frntQwp = (rs.getDouble(9) * 3600.0) / (double) numSecs;
				}
			}
			rs.getStatement().close();
			rs = null;
			
			// front end i/o
			// Table: VPHVOL
			
			sql.delete( 0, sql.length());
			sql.append("SELECT SUM(CAST(" + sourceColumns[16] + 
						 " AS BIGINT)), SUM(CAST(" + sourceColumns[17] + 
						 " AS BIGINT)), SUM(CAST(" + sourceColumns[18] + 
						 " AS BIGINT)), SUM(CAST(" + sourceColumns[19] + 
						 " AS BIGINT)), SUM(CAST(" + sourceColumns[27] + 
						 " AS BIGINT)), SUM(CAST(" + sourceColumns[28] +
						 " AS BIGINT)), SUM(CAST(Q_HR_TOT_SECS AS BIGINT)) FROM VPHVOL ") ;
			sql.append(" WHERE I_CLUSTER_NO = " + iClusterNo + " AND I_MACH_IDX = " + iMachIdx + 
					   " AND I_PR_SEQ_IDX = " + iPrSeqIdx + " AND D_PR_DATE = '" + dPrDate + 
					   "' AND I_PR_HOUR = " + iPrHour );
			rs = sourceConnection.queryDatabase( sql.toString() );
			frntReadNrmIO = -1;
			frntWriteNrmIO = -1;
			frntReadSeqIO = -1;
			frntWriteSeqIO = -1;
			frntDelayIO = -1;
			frntRmr = -1;
			// numVols > 0 is tested first, so the query result is not read at all when the volume
			// count is unknown or zero.
			if( numVols > 0 && rs.next() ) {
				// The total seconds cover every volume, so dividing by numVols gives the seconds
				// per volume; 36000 over 10 volumes gives 3600, leaving each sum unchanged as an
				// hourly rate.
				long numSecs = rs.getLong(7) / numVols;
				if( numSecs > 0 ) {
					frntReadNrmIO = (rs.getDouble(1) * 3600.0) / (double) numSecs;
					frntWriteNrmIO = (rs.getDouble(2) * 3600.0) / (double) numSecs;
					frntReadSeqIO = (rs.getDouble(3) * 3600.0) / (double) numSecs;
					frntWriteSeqIO = (rs.getDouble(4) * 3600.0) / (double) numSecs;
					frntDelayIO = (rs.getDouble(5) * 3600.0) / (double) numSecs;
					frntRmr = (rs.getDouble(6) * 3600.0) / (double) numSecs;
				}
			}
			rs.getStatement().close();
			rs = null;
			// The counter goes up before the insert, so a row whose insert fails is still counted.
			rowCounter++;
			createTuple();
			
		} catch (SQLException se)   {
			// The SQL buffer still holds the last statement built, and that is traced with the
			// failure.
			tracer.trace(8, this, METHOD, sql.toString() );
			throw new MigrationException(se, (short) 10);
		}
		tracer.traceExit(this, METHOD_MR);
	}
	
	// ! Clean up resources at the end of migration
	public void cleanup() throws MigrationException    {
		// Call this once, after the last migrateRow; it releases the buffer and the table and
		// column arrays, so a later migrateRow cannot build its queries.
		METHOD = "cleanup";
		tracer.traceEntry(this, METHOD);
		try {
			if( rs != null )    {
				// This closes the statement of a result set left open when migrateRow failed; rs is
				// cleared after each statement is closed in migrateRow.
				rs.getStatement().close();
			}
			// The insert statement can be null here only if a constructor failure left it unset.
			if(insertStmt != null ){
				insertStmt.close();
			}
			sql            = null;
			sourceTables   = null;
			sourceColumns  = null;
			METHOD         = null;
			METHOD_MR      = null;
			METHOD_CT      = null;
		} catch (SQLException se)   {
			throw new MigrationException(se, (short) 20);
		}
		tracer.traceExit(this, METHOD);
	}

	/**
	 * Counts rows processed by migrateRow, including one whose insert threw.
	 */
	public int getCount() {
		return rowCounter;
	}
	
}
