/*
 * Copies hourly volume performance rows into T_PRF_T_DSVOL, one call at a time. The constructor
 * prepares an INSERT on the target connection and a grouped SELECT over VPCCH on the source
 * connection. Each migrateRow call stores its arguments in instance fields, fills the cache
 * counters from the first VPCCH result row scaled to an hourly rate, then calls createTuple, which
 * binds those same fields into the INSERT. Because the two methods share these fields, createTuple
 * inserts whatever the last migrateRow set. cleanup closes both statements, so it must come after
 * the last migrateRow, and getCount reports how many rows were attempted.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.Hashtable;

/********************************************************************************************
 * This class is used to migrate data from the following tables:
 * 				- T_RES_STORAGE_VOLUME
 * 				- VPHVOL
 * 				- VPCCH
 * 
 * to the table T_PRF_T_DSVOL.
 * Column definitions can be found in the constructor.
 ********************************************************************************************/
public class TPrfTDsvol {

	//this is to store data read from the source database
	private int  timeID, snapshotID, elementID, intervalLen, recID;
	/**
	 * Bound with setShort, so each of these must fit in a short.
	 */
	private short zone, sampleTime, sampleNum;
	/**
	 * A value of -1 marks a counter that VPCCH gave no usable data for; readKb, writeKb, readTime
	 * and writeTime are set but never bound, because createTuple writes NULL to their columns.
	 */
	private double readNrmIO, writeNrmIO, readSeqIO, writeSeqIO, 
			   	   readNrmHits, writeNrmHits, readSeqHits, writeSeqHits,
			   	   readKb, writeKb, readTime, writeTime,
			   	   d2cNrmTrks, d2cSeqTrks, c2dTrks, dfwNrmIO, dfwSeqIO, dfwDelayIO,
			   	   rmrIO, rmrHits, quickWriteProm;
                                 
	private ResultSet rs;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	
	//this will count the number of rows inserted
	private int rowCounter = 0;

	//this variable is used to hold the SQL query	
	private StringBuffer sql = new StringBuffer (400);
	
	//names of the tables/columns read from the source database
	String[] sourceTables = { "T_RES_STORAGE_VOLUME", "VPHVOL", "VPCCH" };
	String[] sourceColumns ={ "Q_HR_NIO_R", "Q_HR_NIO_W", "Q_HR_SIO_R", "Q_HR_SIO_W", "PC_N_CH_R", "PC_N_CH_W",
							  "PC_S_CH_R", "PC_S_CH_W", "PC_D2C", "PC_SEQ_D2C", "Q_HR_CACHE2DISK", "PC_DFW_IO", "PC_DFW_DELAY",
							  "PC_RMR_IO", "PC_RMR_CH", "PC_Q_W_PR" };

	//here we store the name of the method for tracing purposes
	private String METHOD;
	/**
	 * Method names passed to the tracer; cleanup sets them to null.
	 */
	private String METHOD_MR = "migrateRow";
	private String METHOD_CT = "createTuple";

	//maps an hour to the time at which it starts
	private Hashtable hTime;
	//the INSERT statement for this class
	private PreparedStatement insertStmt;
	
	//the SELECT statement for this class
	private PreparedStatement selectStmt;

	//tracer and logger objects
	private Logger logger;
	private Tracer tracer;
	
	/*****************************************************************************/
	/************************************************************* constructor ***/
	/*****************************************************************************/
	public TPrfTDsvol (DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac, Hashtable hTime) throws MigrationException {
		logger = log;
		tracer = trac;
		METHOD="TPrfTDsvol";
		tracer.traceEntry(this, METHOD);

		sourceConnection = sConnection;
		targetConnection = tConnection;

		insertStmt = null;
		selectStmt = null;
		
		try {
			// The 28 placeholders follow this column order, and createTuple binds its fields in
			// exactly the same order.
			insertStmt = targetConnection.getConnection().prepareStatement ("INSERT INTO T_PRF_T_DSVOL ("
					 		  + "TIME_ID, SNAPSHOT_ID, ELEMENT_ID, INTERVAL_LEN, ZONE, SAMPLE_TIME,SAMPLE_NUM, "
					 		  + "READ_NRM_IO, WRITE_NRM_IO, READ_SEQ_IO, WRITE_SEQ_IO, READ_NRM_HITS, WRITE_NRM_HITS,"
					 		  + "READ_SEQ_HITS, WRITE_SEQ_HITS, READ_KB, WRITE_KB, READ_TIME, WRITE_TIME, "
					 		  + "D2C_NRM_TRKS, D2C_SEQ_TRKS,C2D_TRKS, DFW_NRM_IO, DFW_SEQ_IO, DFW_DELAY_IO, "
					 		  + "RMR_IO, RMR_HITS, QUICK_WRITE_PROM) VALUES "
					 		  + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			
			// Each counter is cast to BIGINT before summing, so the sums are 64-bit. The rows
			// cover one volume on one date with a start time in [hour start, next hour start),
			// grouped per P_TASK with the highest P_TASK first; migrateRow reads only that first
			// group. Column 12 is the summed interval length in seconds, used for scaling.
			selectStmt = sourceConnection.getConnection().prepareStatement(
				  "SELECT sum(CAST(pc_n_ch_r AS BIGINT)), sum(CAST(pc_n_ch_w AS BIGINT)), sum(CAST(pc_s_ch_r AS BIGINT)), "
				+ "sum(CAST(pc_s_ch_w AS BIGINT)), sum(CAST(pc_d2c AS BIGINT)), sum(CAST(pc_seq_d2c AS BIGINT)), "
				+ "sum(CAST(pc_dfw_io AS BIGINT)), sum(CAST(pc_dfw_delay AS BIGINT)), sum(CAST(pc_rmr_io AS BIGINT)), "
				+ "sum(CAST(pc_rmr_ch AS BIGINT)), sum(CAST(pc_q_w_pr AS BIGINT)), sum(CAST(pc_int_secs AS BIGINT)) "
				+ "FROM vpcch WHERE M_MACH_SN = ? AND M_LSS_LA = ? AND M_VOL_NUM = ? AND PC_DATE_B = ? "
				+ "AND PC_TIME_B >= ? AND PC_TIME_B < ? "
				+ "GROUP BY P_TASK ORDER BY P_TASK DESC");

		} catch (SQLException e) {
			tracer.traceException(this, METHOD, e);
			// A failure to prepare either statement surfaces as MigrationException code 1.
			throw new MigrationException (e, (short) 1);
		}
		// migrateRow looks up hour h and h+1 in this table, so it needs entries for both.
		this.hTime = hTime;
		tracer.traceExit(this, METHOD);
	}
	
	
	/****************************************************************************/
	/*************************************************************** createTuple()***/
	/*																			*/
	/* parameters 	: bindings													*/
	/* return		: No return type											*/
	/* description	: this method performs the actual insertion				*/
	/****************************************************************************/
	public void createTuple () throws MigrationException {

		tracer.traceEntry(this, METHOD_CT);

		int index = 1;
		
		try {

			// index runs from 1 to 28 and must stay aligned with the INSERT column list.
			insertStmt.setInt(index++, timeID);
			insertStmt.setInt(index++, snapshotID);
			insertStmt.setInt(index++, elementID);
			insertStmt.setInt(index++, intervalLen);
			insertStmt.setShort(index++, zone);
			insertStmt.setShort(index++, sampleTime);
			insertStmt.setShort(index++, sampleNum);
			insertStmt.setDouble(index++, readNrmIO);
			insertStmt.setDouble(index++, writeNrmIO);
			insertStmt.setDouble(index++, readSeqIO);
			insertStmt.setDouble(index++, writeSeqIO);
			insertStmt.setDouble(index++, readNrmHits);
			insertStmt.setDouble(index++, writeNrmHits);
			insertStmt.setDouble(index++, readSeqHits);
			insertStmt.setDouble(index++, writeSeqHits);
			// READ_KB, WRITE_KB, READ_TIME and WRITE_TIME are always inserted as SQL NULL,
			// whatever their fields hold.
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setNull(index++, Types.DOUBLE);
			insertStmt.setDouble(index++, d2cNrmTrks);
			insertStmt.setDouble(index++, d2cSeqTrks);
			insertStmt.setDouble(index++, c2dTrks);
			insertStmt.setDouble(index++, dfwNrmIO);
			insertStmt.setDouble(index++, dfwSeqIO);
			insertStmt.setDouble(index++, dfwDelayIO);
			insertStmt.setDouble(index++, rmrIO);
			insertStmt.setDouble(index++, rmrHits);
			insertStmt.setDouble(index++, quickWriteProm);

		// rowCounter was already incremented by migrateRow, so the traced number is this row's
		// position.
		if (insertStmt.executeUpdate() > 0) {
			tracer.trace ( 8, this, METHOD, " Inserted row : "
						+ rowCounter + " TIME_ID = " + timeID + " ELEMENT_ID = "
						+ elementID );
		}
		} catch (SQLException e) {
			tracer.traceException(this, METHOD_CT, e);
			// Insert failures become code 3; migrateRow does not catch this and lets it propagate.
			throw new MigrationException(e, (short) 3);
		}
		tracer.traceExit(this, METHOD_CT);		
	}
	

	/****************************************************************************/
	/*******************************************************************migrateRow()***/
	/*																			*/
	/* parameters 	: row entry from table you want to migrate			*/
	/* return		: No return type											*/
	/* description	: gets resultset from source database, copies data from 	*/
	/*				  source database columns into local variables, checks the	*/
	/*				  validity of those values, calls createTuple method to		*/
	/*				  perform the actual insertion								*/
	/****************************************************************************/
	public void migrateRow (int timeId, int snapshotId, int svid, String mMachSn, int mLssLa, short iVolNum, Date dPrDate, int iPrHour, double  qHrNioR, double qHrNioW, double qHrSioR, double qHrSioW, double qHrCache2disk) throws MigrationException{
		tracer.traceEntry(this, METHOD_MR);

		// Fixed per-row values: a one-hour interval (3600 s), one sample, zone 0.
		intervalLen=3600;
        sampleTime=60;
        sampleNum=1;
        zone=0;
        timeID=timeId;
        snapshotID=snapshotId;
        elementID=svid;
        readNrmIO=qHrNioR;
        writeNrmIO=qHrNioW;
        readSeqIO=qHrSioR;
        writeSeqIO=qHrSioW;
        c2dTrks=qHrCache2disk;
		
        // Placeholders only; these four columns are inserted as NULL.
        readKb=-1;
        writeKb=-1;
        readTime=-1;
        writeTime=-1;
        dfwSeqIO=-1;
		
		ResultSet rsVpcch = null;
	      
	      try {
	    	  // Reset on every call so that, when VPCCH has no matching row or zero interval
	    	  // seconds, the values from the previous row are not inserted again; -1 is written
	    	  // instead.
	    	  readNrmHits=-1;
	    	  writeNrmHits=-1;
	    	  readSeqHits=-1;
	    	  writeSeqHits=-1;
	    	  d2cNrmTrks=-1;
	    	  d2cSeqTrks=-1;
	    	  dfwNrmIO=-1;
	    	  dfwDelayIO=-1;
	    	  rmrIO=-1;
	    	  rmrHits=-1;
	    	  quickWriteProm=-1;

	          int index = 1;
	          selectStmt.setString(index++, mMachSn);
	          selectStmt.setInt(index++, mLssLa);
	          selectStmt.setShort(index++, iVolNum);
	          selectStmt.setDate(index++, dPrDate);
	          // Upper bound of the window is the start of the next hour, which is exclusive; for
	          // example, iPrHour 13 selects start times from hTime(13) up to but not including
	          // hTime(14), so hour 23 needs a key 24.
	          selectStmt.setTime(index++, (Time) hTime.get(new Integer(iPrHour)));
	          selectStmt.setTime(index++, (Time) hTime.get(new Integer(iPrHour+1)));
	          
	          rsVpcch = selectStmt.executeQuery();
	          if (rsVpcch.next()) {
	        	  // Summed pc_int_secs of the first (highest P_TASK) group.
	        	  long pcIntSecs = rsVpcch.getLong(12);
	        	  //scale the summed counters to an hourly rate
	        	  if (pcIntSecs > 0) {
		        	  // Example: 1800 hits summed over 900 interval seconds gives 3600*1800/900 =
		        	  // 7200 per hour.
		        	  readNrmHits = (3600*rsVpcch.getDouble(1))/pcIntSecs;
		        	  writeNrmHits = (3600*rsVpcch.getDouble(2))/pcIntSecs;
		        	  readSeqHits = (3600*rsVpcch.getDouble(3))/pcIntSecs;
		        	  writeSeqHits = (3600*rsVpcch.getDouble(4))/pcIntSecs;
		        	  d2cNrmTrks = (3600*rsVpcch.getDouble(5))/pcIntSecs;
		        	  d2cSeqTrks = (3600*rsVpcch.getDouble(6))/pcIntSecs;
		        	  dfwNrmIO = (3600*rsVpcch.getDouble(7))/pcIntSecs;
		        	  dfwDelayIO = (3600*rsVpcch.getDouble(8))/pcIntSecs;
		        	  rmrIO = (3600*rsVpcch.getDouble(9))/pcIntSecs;
		        	  rmrHits = (3600*rsVpcch.getDouble(10))/pcIntSecs;
		        	  quickWriteProm = (3600*rsVpcch.getDouble(11))/pcIntSecs;
	        	  }
	          }
	          
	          // Incremented before the insert, so the count also includes a row whose insert
	          // throws.
	          rowCounter++;
	          createTuple();

	        } catch (SQLException se) {
	          tracer.trace (10, this, METHOD, sql.toString());
	          // SQL errors from binding or running the SELECT become code 10.
	          throw new MigrationException (se, (short) 10);
	        } finally {
	          // Close errors are swallowed so they cannot replace an exception already on its way
	          // out.
	          if (rsVpcch != null) {
	            try {
	            	rsVpcch.close();
	            } catch (Exception ignore) {
	            }
	          }
	        }
		tracer.traceExit(this, METHOD_MR);		
	}

	public void cleanup () throws MigrationException {
		METHOD = "cleanup";
		tracer.traceEntry(this, METHOD);
		try {
			if (rs != null)
				rs.getStatement().close();
			// Both prepared statements are owned by this object and are closed here; any
			// migrateRow or createTuple call after this uses closed statements.
			if (insertStmt != null)
				insertStmt.close();
			if (selectStmt != null)
				selectStmt.close();
			// Drops references so the buffers and arrays can be reclaimed; the method-name fields
			// become null too.
			sql = null;
			sourceTables = null;
			sourceColumns = null;
			METHOD = null;
			METHOD_MR = null;
			METHOD_CT = null;
		} catch (Exception e) {
			// Any close failure is reported as code 20, and the exit trace is skipped.
			throw new MigrationException (e, (short) 20);
		}
		tracer.traceExit(this, METHOD);
	}

	
	/**
	 * Number of rows attempted so far, counted before each insert, not rows confirmed inserted.
	 */
	public int getCount () { 
		return rowCounter; 
	}

}
