/*
 * Copies port performance rows, read from the source through VPIOPORT, into T_PRF_DSPORT, with one
 * insert per source row. init must run first: it sets up the base table and the two lookup
 * helpers, T_RES_PORT for port ids and T_PRF_TIMESTAMP for time ids. migrate prepares one insert,
 * streams every source row into a reused VPIOPORT.Tuple and passes it to createDSPort.
 * createDSPort resolves both keys, copies the counters into a private Tuple and binds that Tuple
 * in column order. A row rejected with error code -803 is dropped without error, while any other
 * SQL error ends the run as a MigrationException.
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

public class T_PRF_DSPORT extends ATable {

  private final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  
  private final String targetTableName = "T_PRF_DSPORT";
  
 	/**
 	 * This order is the order of the insert's placeholders, and Tuple.store binds its 21 values in
 	 * exactly this sequence, so adding, removing or moving a column means changing both places.
 	 */
 	private final String[] targetColNames = {
    	"TIME_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"FB_READ_IO",
		"FB_WRITE_IO",
		"FB_READ_KB",
		"FB_WRITE_KB",
		"FB_READ_TIME",
		"FB_WRITE_TIME",
		"CKD_READ_IO",
		"CKD_WRITE_IO",
		"CKD_READ_KB",
		"CKD_WRITE_KB",
		"CKD_READ_TIME",
		"CKD_WRITE_TIME",
		"PPRC_SEND_IO",
		"PPRC_RECV_IO",
		"PPRC_SEND_KB",
		"PPRC_RECV_KB",
		"PPRC_SEND_TIME",
		"PPRC_RECV_TIME"
	};

	/**
	 * Both helpers are created with the instance but get their logger, tracer, connections and
	 * schemas only in init, so migrate must not run before init.
	 */
	private T_RES_PORT trp = new T_RES_PORT();
	private T_PRF_TIMESTAMP tpt = new T_PRF_TIMESTAMP();

	
  /**
   * @see ATable#init(Logger, Tracer, Connection, String, Connection, String)
   */
  @Override
  public void init(Logger logger, Tracer tracer, Connection targetConnection, String targetSchema,
				   Connection sourceConnection, String sourceSchema) {

  	super.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);

	// The helpers get the same connections and schemas as this table, so the port and time lookups
	// read the same target database the inserts go to.
	trp.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
	tpt.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
  }

  /**
   * Returns the number of rows actually inserted. The result set with its statement, and the
   * insert statement, are closed in finally whether the loop ends normally or by exception.
   */
  @Override
  public int migrate() throws MigrationException {
	
	int num = 0;
	
	String methodName = "migrate";
	getTracer().traceEntry(this, methodName);
	
	ResultSet rs = null;
	PreparedStatement ps = null;
	try {
	  // Prepared once for the whole run and rebound for each row by Tuple.store.
	  ps = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
	  rs = getAll(getSourceConnection(), getSourceSchema(), new VPIOPORT(getLogger(), getTracer()));
	  // One source tuple is reused, and each iteration reloads it from the current row before
	  // mapping it.
	  VPIOPORT.Tuple vp = new VPIOPORT.Tuple();
	  while (rs.next()) {
		vp.load(rs);
		// createDSPort returns 1 for an inserted row and 0 for a rejected duplicate, so 10 source
		// rows with 2 duplicates give num = 8.
		num += createDSPort(vp, getTargetConnection(), getTargetSchema(), ps, trp, tpt);
	  }
	} catch (SQLException e) {
	  // The MigrationException keeps only the message text, so the trace and log entries here are
	  // where the SQL error itself is recorded.
	  getTracer().traceException(this, methodName, e);
	  getLogger().logException((short) 3, this, methodName, e);
	  throw new MigrationException(e.getLocalizedMessage(), (short) 26);
	} finally {
		if (rs != null) {
			try {
				// The statement is fetched before the result set is closed, because JDBC may throw
				// from getStatement on a closed result set.
				final Statement stmt = rs.getStatement();
				rs.close();
				stmt.close();
			} catch (SQLException e1) {
			  // A close failure is only traced, so it cannot replace an exception already leaving
			  // the try block or stop the insert statement from being closed.
			  getTracer().traceException(this, methodName, e1);
			}
		  rs = null;
		}
		if (ps != null) {
		  try {
			ps.close();
		  } catch (SQLException e1) {
			getTracer().traceException(this, methodName, e1);
		  }
		  ps = null;
		}
	}
	
	getTracer().traceExit(this, methodName, ""+num);
	return num;
  }


  /**
   * Maps one source row onto a new Tuple and inserts it with ps. Returns 1 if inserted and 0 if
   * the database reports error code -803. Any other SQLException from the insert, and any
   * SQLException from the two key lookups (which sit outside the try), propagates to migrate.
   */
  private int createDSPort(VPIOPORT.Tuple vp, 
						   Connection tConn, 
						   String tSchema, 
						   PreparedStatement ps, 
						   T_RES_PORT trp,
						   T_PRF_TIMESTAMP tpt) throws SQLException {
	
	int num = 0;

	Tuple tuple = new Tuple();
	
	// The machine serial number is trimmed for the subsystem lookup; the port is found by the name
	// T_RES_PORT gave it, the untrimmed serial followed by the port id.
	String sn = vp.getM_MACH_SN().trim();
	// The subsystem id is used here only to scope the time-id lookup.
	int subId = KeyMappings.getSubsystemIdFromMachSN(sn);
	// The time id is resolved from the interval's begin date and begin time.
	int timeId = tpt.getTimeId(vp.getPC_DATE_B(), vp.getPC_TIME_B(), 2, subId);	
	tuple.setTIME_ID(timeId);
	// The untrimmed serial is concatenated as it is, so serial "AB  " with port "P1" looks up "AB
	// P1", not "ABP1".
	int portId = trp.getPortId(tConn, tSchema, vp.getM_MACH_SN() + vp.getPC_PORT_ID());
	tuple.setELEMENT_ID(portId);

	// The remaining columns are copied one to one; a column whose setter is not called keeps the
	// Tuple default of -1.
	tuple.setINTERVAL_LEN(vp.getPC_INT_SECS());
	tuple.setFB_READ_IO(vp.getPC_FB_IO_READ());
	tuple.setFB_WRITE_IO(vp.getPC_FB_IO_WRITE());
	tuple.setFB_READ_KB(vp.getPC_FB_KBT_READ());
	tuple.setFB_WRITE_KB(vp.getPC_FB_KBT_WRITE());
	tuple.setFB_READ_TIME(vp.getPC_FB_RT_READ());
	tuple.setFB_WRITE_TIME(vp.getPC_FB_RT_WRITE());
	tuple.setCKD_READ_IO(vp.getPC_CKD_IO_READ());
	tuple.setCKD_WRITE_IO(vp.getPC_CKD_IO_WRITE());
	tuple.setCKD_READ_KB(vp.getPC_CKD_KBT_READ());
	tuple.setCKD_WRITE_KB(vp.getPC_CKD_KBT_WRITE());
	tuple.setCKD_READ_TIME(vp.getPC_CKD_RT_READ());
	tuple.setCKD_WRITE_TIME(vp.getPC_CKD_RT_WRITE());
	// The PPRC send columns take the source's read counters, and the receive columns take its
	// write counters.
	tuple.setPPRC_SEND_IO(vp.getPC_PPRC_IO_READ());
	tuple.setPPRC_RECV_IO(vp.getPC_PPRC_IO_WRITE());
	tuple.setPPRC_SEND_KB(vp.getPC_PPRC_KBT_READ());
	tuple.setPPRC_RECV_KB(vp.getPC_PPRC_KBT_WRITE());
	tuple.setPPRC_SEND_TIME(vp.getPC_PPRC_RT_READ());
	tuple.setPPRC_RECV_TIME(vp.getPC_PPRC_RT_WRITE());
		
	try {
	  tuple.store(ps);
	  ps.execute();
	  // num is incremented only after execute returns, so a rejected row leaves it at 0.
	  num++;
	} catch (SQLException e) {
	  int code = e.getErrorCode();
	  // duplicate key rows are skipped
	  if ( code != -803 )
	  {
	    throw e;
	  }
	}

	return num;
  }


  @Override
  public TupleBean createTupleBean() {
	// Returns a fresh Tuple with every column at -1.
	return new Tuple();
  }

  /**
   * @see ATable#getTargetColumnNames()
   */
  @Override
  public String[] getTargetColumnNames() {
	return targetColNames;
  }

  /**
   * @see ATable#getTargetTableName()
   */
  @Override
  public String getTargetTableName() {
	return targetTableName;
  }

  /**
   * Holds one T_PRF_DSPORT row. Every field starts at -1, and store writes all 21 as ints in
   * targetColNames order.
   */
  private class Tuple implements TupleBean {

	  private final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	  
	private int TIME_ID = -1;
	
	private int ELEMENT_ID = -1;
	
	private int INTERVAL_LEN = -1;
	
	private int FB_READ_IO = -1;
	
	private int FB_WRITE_IO = -1;
	
	private int FB_READ_KB = -1;
	
	private int FB_WRITE_KB = -1;
	
	private int FB_READ_TIME = -1;
	
	private int FB_WRITE_TIME = -1;
	
	private int CKD_READ_IO = -1;
	
	private int CKD_WRITE_IO = -1;
	
	private int CKD_READ_KB = -1;
	
	private int CKD_WRITE_KB = -1;
	
	private int CKD_READ_TIME = -1;
	
	private int CKD_WRITE_TIME = -1;
	
	private int PPRC_SEND_IO = -1;

	private int PPRC_RECV_IO = -1;
	
	private int PPRC_SEND_KB = -1;

	private int PPRC_RECV_KB = -1;
	
	private int PPRC_SEND_TIME = -1;

	private int PPRC_RECV_TIME = -1;

	/**
	 * @see TupleBean#load(ResultSet)
	 */
	public void load(ResultSet rs) throws SQLException {
	}

	/**
	 * @see TupleBean#store(PreparedStatement)
	 */
	public void store(PreparedStatement ps) throws SQLException {
	  // JDBC parameter indexes start at 1 and advance once per column, so a value that is skipped
	  // or reordered here shifts every later column.
	  int i = 1;
	  ps.setInt(i++,getTIME_ID());
	  ps.setInt(i++,getELEMENT_ID());
	  ps.setInt(i++,getINTERVAL_LEN());
	  ps.setInt(i++,getFB_READ_IO());
	  ps.setInt(i++,getFB_WRITE_IO());
	  ps.setInt(i++,getFB_READ_KB());
	  ps.setInt(i++,getFB_WRITE_KB());
	  ps.setInt(i++,getFB_READ_TIME());
	  ps.setInt(i++,getFB_WRITE_TIME());
	  ps.setInt(i++,getCKD_READ_IO());
	  ps.setInt(i++,getCKD_WRITE_IO());
	  ps.setInt(i++,getCKD_READ_KB());
	  ps.setInt(i++,getCKD_WRITE_KB());
	  ps.setInt(i++,getCKD_READ_TIME());
	  ps.setInt(i++,getCKD_WRITE_TIME());
	  ps.setInt(i++,getPPRC_SEND_IO());	
	  ps.setInt(i++,getPPRC_RECV_IO());
	  ps.setInt(i++,getPPRC_SEND_KB());	
	  ps.setInt(i++,getPPRC_RECV_KB());
	  ps.setInt(i++,getPPRC_SEND_TIME());	
	  ps.setInt(i++,getPPRC_RECV_TIME());	
	  
	}
	
		/**
		 * The accessors are plain field reads and writes with no checks, so any int, including a
		 * negative one, is stored exactly as given.
		 */
		public int getCKD_READ_IO() {
			return CKD_READ_IO;
		}

		public void setCKD_READ_IO(int ckd_read_io) {
			
			CKD_READ_IO = ckd_read_io;
		}

		public int getCKD_READ_KB() {
			return CKD_READ_KB;
		}

		public void setCKD_READ_KB(int ckd_read_kb) {
			
			CKD_READ_KB = ckd_read_kb;
		}

		public int getCKD_READ_TIME() {
			return CKD_READ_TIME;
		}

		public void setCKD_READ_TIME(int ckd_read_time) {
			
			CKD_READ_TIME = ckd_read_time;
		}

		public int getCKD_WRITE_IO() {
			return CKD_WRITE_IO;
		}

		public void setCKD_WRITE_IO(int ckd_write_io) {
			
			CKD_WRITE_IO = ckd_write_io;
		}

		public int getCKD_WRITE_KB() {
			return CKD_WRITE_KB;
		}

		public void setCKD_WRITE_KB(int ckd_write_kb) {
			
			CKD_WRITE_KB = ckd_write_kb;
		}

		public int getCKD_WRITE_TIME() {
			return CKD_WRITE_TIME;
		}

		public void setCKD_WRITE_TIME(int ckd_write_time) {
			
			CKD_WRITE_TIME = ckd_write_time;
		}

		public int getELEMENT_ID() {
			return ELEMENT_ID;
		}

		public void setELEMENT_ID(int element_id) {
			
			ELEMENT_ID = element_id;
		}

		public int getFB_READ_IO() {
			return FB_READ_IO;
		}

		public void setFB_READ_IO(int fb_read_io) {
			
			FB_READ_IO = fb_read_io;
		}

		public int getFB_READ_KB() {
			return FB_READ_KB;
		}

		public void setFB_READ_KB(int fb_read_kb) {
			
			FB_READ_KB = fb_read_kb;
		}

		public int getFB_READ_TIME() {
			return FB_READ_TIME;
		}

		public void setFB_READ_TIME(int fb_read_time) {
			
			FB_READ_TIME = fb_read_time;
		}

		public int getFB_WRITE_IO() {
			return FB_WRITE_IO;
		}

		public void setFB_WRITE_IO(int fb_write_io) {
			
			FB_WRITE_IO = fb_write_io;
		}

		public int getFB_WRITE_KB() {
			return FB_WRITE_KB;
		}

		public void setFB_WRITE_KB(int fb_write_kb) {
			
			FB_WRITE_KB = fb_write_kb;
		}

		public int getFB_WRITE_TIME() {
			return FB_WRITE_TIME;
		}

		public void setFB_WRITE_TIME(int fb_write_time) {
			
			FB_WRITE_TIME = fb_write_time;
		}

		public int getINTERVAL_LEN() {
			return INTERVAL_LEN;
		}

		public void setINTERVAL_LEN(int interval_len) {
			
			INTERVAL_LEN = interval_len;
		}

		public int getPPRC_RECV_IO() {
			return PPRC_RECV_IO;
		}

		public void setPPRC_RECV_IO(int pprc_recv_io) {
			
			PPRC_RECV_IO = pprc_recv_io;
		}

		public int getPPRC_RECV_KB() {
			return PPRC_RECV_KB;
		}

		public void setPPRC_RECV_KB(int pprc_recv_kb) {
			
			PPRC_RECV_KB = pprc_recv_kb;
		}

		public int getPPRC_RECV_TIME() {
			return PPRC_RECV_TIME;
		}

		public void setPPRC_RECV_TIME(int pprc_recv_time) {
			
			PPRC_RECV_TIME = pprc_recv_time;
		}

		public int getPPRC_SEND_IO() {
			return PPRC_SEND_IO;
		}

		public void setPPRC_SEND_IO(int pprc_send_io) {
			
			PPRC_SEND_IO = pprc_send_io;
		}

		public int getPPRC_SEND_KB() {
			return PPRC_SEND_KB;
		}

		public void setPPRC_SEND_KB(int pprc_send_kb) {
			
			PPRC_SEND_KB = pprc_send_kb;
		}

		public int getPPRC_SEND_TIME() {
			return PPRC_SEND_TIME;
		}

		public void setPPRC_SEND_TIME(int pprc_send_time) {
			
			PPRC_SEND_TIME = pprc_send_time;
		}

		public int getTIME_ID() {
			return TIME_ID;
		}

		public void setTIME_ID(int time_id) {
			
			TIME_ID = time_id;
		}	
  }
}
