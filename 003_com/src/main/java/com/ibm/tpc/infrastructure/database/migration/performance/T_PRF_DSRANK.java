/*
 * Copies rank performance rows, read through VPCRK, into T_PRF_DSRANK. For each rank it inserts,
 * it also gathers the matching VPCCH volume rows and hands them to T_PRF_DSARRAY's createArray.
 * init must run first: it initializes five helpers (timestamp, storage extent, array, volume and
 * VPCCH) and prepares one insert that is reused until destroy closes it. createRank resolves the
 * time and extent ids, derives KB totals, inserts the rank and then calls createArray. The running
 * count covers rank rows plus the counts createArray returns, and the connection is committed
 * whenever that count lands on a multiple of 20000.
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

public class T_PRF_DSRANK extends ATable {

  private final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
  
	/**
	 * Tuple.load reads these nine columns and Tuple.store binds them by position in exactly this
	 * order, so both must change with this list.
	 */
	private final String[] targetColNames = {
    	"TIME_ID",
		"ELEMENT_ID",
		"INTERVAL_LEN",
		"READ_IO",
		"WRITE_IO",
		"READ_KB",
		"WRITE_KB",
		"READ_TIME",
		"WRITE_TIME"
	};

	private final String targetTableName = "T_PRF_DSRANK";
	private T_PRF_TIMESTAMP tpt = new T_PRF_TIMESTAMP();
	private T_RES_STORAGE_EXTENT trse = new T_RES_STORAGE_EXTENT();
	private T_PRF_DSARRAY tpdarr = new T_PRF_DSARRAY();
	private T_PRF_DSVOL dsvol = new T_PRF_DSVOL();
	/**
	 * This helper is constructed with the results of getLogger and getTracer at field
	 * initialization, before init runs; init later passes it the logger, tracer, connections and
	 * schemas.
	 */
	private VPCCH vpcch = new VPCCH(getLogger(), getTracer());

	// reused
	private PreparedStatement ins = null;
	
  /**
   * @see ATable#init(Logger, Tracer, Connection, String, Connection, String)
   */
  @Override
  public void init(Logger logger, Tracer tracer, Connection targetConnection, String targetSchema,
				   Connection sourceConnection, String sourceSchema) {

  	super.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);

	tpt.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
	trse.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
	tpdarr.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
	vpcch.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
	dsvol.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
	try {
	  // The insert statement is prepared once and kept open until destroy. If preparing fails, the
	  // failure is traced and ins stays null, so migrate prepares it again and reports any SQL error.
	  ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
	} catch (SQLException e) {
		tracer.traceException(this, "init", e);
	}
  }
  
  @Override
  public void destroy() {
	// Each helper is destroyed in turn. ins is set to null only if close succeeds, so a failed
	// close leaves the reference in place.
	super.destroy();
	tpt.destroy();
	trse.destroy();
	tpdarr.destroy();
	vpcch.destroy();
	dsvol.destroy();
	if (ins != null) {
	  try {
		ins.close();
		ins = null;
	  } catch (SQLException e) {
	    getTracer().traceException(this, "destroy", e);
	  }
	}
  }

  /**
   * Returns the timestamp helper that init set up, the same instance createRank uses for time ids.
   */
  public T_PRF_TIMESTAMP getTprFTimestamp() {
	return tpt;
  }
  
  /**
   * Returns the storage-extent helper that init set up, the same instance createRank uses for
   * element ids.
   */
  public T_RES_STORAGE_EXTENT getExtent() {
	return trse;
  }
  
  @Override
  public int migrate() throws MigrationException {
	
	int num = 0;
	
	String methodName = "migrate";
	getTracer().traceEntry(this, methodName);

	ResultSet rs = null;
	try {
	  if (ins == null) {
	    ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
	  }
	  // Only the query's statement is closed in finally; ins stays open for later calls and for
	  // destroy.
	  rs = getAll(getSourceConnection(), getSourceSchema(), new VPCRK(getLogger(), getTracer()));
	  VPCRK.Tuple vp = new VPCRK.Tuple();
	  while (rs.next()) {
		vp.load(rs);
		// createRank returns 0 for a skipped or duplicate rank, otherwise 1 plus the count
		// createArray returns.
		num += createRank(vp);
		// A commit happens only when the total lands exactly on a multiple: at 19998, a rank
		// adding 3 moves it to 20001 with no commit. Rows added after the last multiple are not
		// committed by this method.
		if (num % 20000 == 0) {
		  getTargetConnection().commit();
		  getTracer().trace(8, this, methodName, "Committed 20000 rows.");
		}
	  }
	} catch (SQLException e) {
	  getTracer().traceException(this, methodName, e);
	  getLogger().logException((short) 3, this, methodName, e);
	  throw new MigrationException(e.getLocalizedMessage(), (short) 26);
	} finally {
		if (rs != null) {
			try {
				// The statement is taken before the result set closes, because JDBC may throw from
				// getStatement on a closed result set.
				final Statement stmt = rs.getStatement();
				rs.close();
				stmt.close();
			} catch (SQLException e1) {
			  getTracer().traceException(this, methodName, e1);
			}
		  rs = null;
		}
	}
	
	getTracer().traceExit(this, methodName, ""+num);
	return num;
  }
  


  private int createRank(VPCRK.Tuple vp) throws SQLException {
	
	int num = 0;

	Tuple tuple = new Tuple();

	// The trimmed serial selects both the subsystem id and the device type below.
	String sn = vp.getM_MACH_SN().trim();
	int subId = KeyMappings.getSubsystemIdFromMachSN(sn);
	int timeid = tpt.getTimeId(vp.getPC_DATE_B(), vp.getPC_TIME_B(), 9, subId);
	tuple.setTIME_ID(timeid);
	String devId = null;
	// The device id's form depends on the type: type 1 uses cluster, adapter card, loop and group,
	// while types 2 and 3 use array id and cluster.
	short type = APIConstants.getDevTypeFromName(sn);
	if (type == 1) {
	  int cluster = vp.getM_CLUSTER_N();
	  short adapter = vp.getM_CARD_NUM();
	  String loop = vp.getM_LOOP_ID();
	  short dgrp = vp.getM_GRP_NUM();
	  // Only the first character of the loop id is used, so an empty loop id throws
	  // StringIndexOutOfBoundsException here.
	  devId = T_RES_STORAGE_EXTENT.getESSDeviceId(cluster, adapter, loop.charAt(0) + "", dgrp);
	} else if ((type == 2) || (type == 3)) {
	  devId = T_RES_STORAGE_EXTENT.getDSDeviceId(vp.getM_ARRAY_ID(), vp.getM_CLUSTER_N(), false);
	} else {
	  // Any other device type returns 0 before the extent lookup, so nothing is inserted for that
	  // row.
	  return num;
	}
	int elementId = trse.getStorageExtentId(subId, devId);
	
	// A missing extent is only traced; the row is still inserted with ELEMENT_ID -1.
	if ( elementId == -1 )
  	{
	  getTracer().trace(8, this, "createRank", "element id = -1: " + subId + ", " + devId);
  	}
	
	tuple.setELEMENT_ID(elementId);
	// INTERVAL_LEN truncates the interval, so 899.9 seconds stores 899, while the KB values below
	// use the full double.
	double interval = vp.getPC_INT_SECS();
	tuple.setINTERVAL_LEN((int)interval);
	tuple.setREAD_IO(vp.getPC_IO_READ());
	tuple.setWRITE_IO(vp.getPC_IO_WRITE());

	// average transfer rate over the interval, scaled to KB and rounded
	tuple.setREAD_KB((int)(((vp.getPC_RBT_AVG()*interval*1000) / 128) / 1024 + 0.5));
	tuple.setWRITE_KB((int)(((vp.getPC_WBT_AVG()*interval*1000) / 128) / 1024 + 0.5));
	
	tuple.setREAD_TIME(vp.getPC_RT_READ());
	tuple.setWRITE_TIME(vp.getPC_RT_WRITE());
		
	try {
	  tuple.store(ins);
	  ins.execute();
	  num++;
	  // createArray runs only after the rank insert succeeds. A -803 raised inside it is also
	  // swallowed by the catch below, so the method then returns 1.
	  num += createArray(tuple, vp);
	} catch (SQLException e) {
	  int code = e.getErrorCode();
	  if ( code != -803 )
  	  {
	    throw e;
  	  }
	  // on PK exception, nothing done
	}
	
	return num;
  }
  
	/**
	 * Fetches the VPCCH rows that match this rank's task, index, serial, cluster, LSS, array id,
	 * begin date and device begin time. It maps each one into a new T_PRF_DSVOL.Tuple and returns
	 * the count from tpdarr.createArray.
	 */
	protected int createArray(T_PRF_DSRANK.Tuple tuple, VPCRK.Tuple vpcrk) throws SQLException {

	  int num = 0;
	
	  T_PRF_DSVOL.Tuple[] dsvols = null;
	  VPCCH.Tuple[] vpcchs = vpcch.getVPCCHByArray(vpcrk.getP_TASK(), vpcrk.getPC_INDEX(),
			  vpcrk.getM_MACH_SN(), vpcrk.getM_CLUSTER_N(), vpcrk.getM_LSS_LA(), 
			  vpcrk.getM_ARRAY_ID(), vpcrk.getPC_DATE_B(), vpcrk.getPC_DEV_TIME_B() );
	  // One volume tuple is made per VPCCH row, so when no rows match, an empty array is still
	  // passed on.
	  dsvols = new T_PRF_DSVOL.Tuple[vpcchs.length];
	  for (int i = 0; i < dsvols.length; i++) {
		T_PRF_DSVOL.Tuple dv = new T_PRF_DSVOL.Tuple();
		dsvol.mapMetricsVPCCHtoDSVOL(vpcchs[i], dv);
		dsvols[i] = dv;
	  }
	  num += tpdarr.createArray(tuple, this, dsvols);
	  
	  return num;
	}

  /**
   * @see ATable#getTargetTableName()
   */
  @Override
  public String getTargetTableName() {
	return targetTableName;
  }

  /**
   * @see ATable#getTargetColumnNames()
   */
  @Override
  public String[] getTargetColumnNames() {
	return targetColNames;
  }

  /**
   * @see ATable#getSourceColumnNames()
   */
  @Override
  public String[] getSourceColumnNames() {
	// Source names are the target names, so both the source column list and the source table name
	// (below) mirror the target.
	return getTargetColumnNames();
  }

  /**
   * @see ATable#getSourceTableName()
   */
  @Override
  public String getSourceTableName() {
	return getTargetTableName();
  }

  /**
   * @see ATable#getMigrationGroupTableNames()
   */
  @Override
  public String getMigrationGroupTableNames() {
	// Yields "T_PRF_DSRANK, T_PRF_DSARRAY", naming the rank table and the array table together.
	return getTargetTableName() + ", " + "T_PRF_DSARRAY";
  }

  /**
   * Public and static so other tables can take a rank row, as tpdarr.createArray does. Fields
   * start at -1; load reads nine int columns by position 1 to 9, and store binds them in the same
   * order.
   */
  public static class Tuple implements TupleBean {

	  private final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	  
	private int TIME_ID = -1;
	
	private int ELEMENT_ID = -1;
	
	private int INTERVAL_LEN = -1;
	
	private int READ_IO = -1;
	
	private int WRITE_IO = -1;
	
	private int READ_KB = -1;
	
	private int WRITE_KB = -1;
	
	private int READ_TIME = -1;
	
	private int WRITE_TIME = -1;

	/**
	 * @see TupleBean#load(ResultSet)
	 */
	public void load(ResultSet rs) throws SQLException {
	  // The result set must supply its columns in targetColNames order, because values are taken
	  // by position, not by name.
	  int i = 1;
	  setTIME_ID(rs.getInt(i++));
	  setELEMENT_ID(rs.getInt(i++));
	  setINTERVAL_LEN(rs.getInt(i++));
	  setREAD_IO(rs.getInt(i++));
	  setWRITE_IO(rs.getInt(i++));
	  setREAD_KB(rs.getInt(i++));
	  setWRITE_KB(rs.getInt(i++));
	  setREAD_TIME(rs.getInt(i++));
	  setWRITE_TIME(rs.getInt(i++));
	}

	/**
	 * @see TupleBean#store(PreparedStatement)
	 */
	public void store(PreparedStatement ps) throws SQLException {
	  int i = 1;
	  ps.setInt(i++,getTIME_ID());
	  ps.setInt(i++,getELEMENT_ID());
	  ps.setInt(i++,getINTERVAL_LEN());
	  ps.setInt(i++,getREAD_IO());
	  ps.setInt(i++,getWRITE_IO());
	  ps.setInt(i++,getREAD_KB());
	  ps.setInt(i++,getWRITE_KB());
	  ps.setInt(i++,getREAD_TIME());
	  ps.setInt(i++,getWRITE_TIME());
	}

		/**
		 * The accessors are plain field reads and writes with no checks; any int is kept as given.
		 */
		public int getELEMENT_ID() {
			return ELEMENT_ID;
		}

		public void setELEMENT_ID(int element_id) {
			
			ELEMENT_ID = element_id;
		}

		public int getINTERVAL_LEN() {
			return INTERVAL_LEN;
		}

		public void setINTERVAL_LEN(int interval_len) {
			
			INTERVAL_LEN = interval_len;
		}

		public int getREAD_IO() {
			return READ_IO;
		}

		public void setREAD_IO(int read_io) {
			
			READ_IO = read_io;
		}

		public int getREAD_KB() {
			return READ_KB;
		}

		public void setREAD_KB(int read_kb) {
			
			READ_KB = read_kb;
		}

		public int getREAD_TIME() {
			return READ_TIME;
		}

		public void setREAD_TIME(int read_time) {
			
			READ_TIME = read_time;
		}

		public int getTIME_ID() {
			return TIME_ID;
		}

		public void setTIME_ID(int time_id) {
			
			TIME_ID = time_id;
		}

		public int getWRITE_IO() {
			return WRITE_IO;
		}

		public void setWRITE_IO(int write_io) {
			
			WRITE_IO = write_io;
		}

		public int getWRITE_KB() {
			return WRITE_KB;
		}

		public void setWRITE_KB(int write_kb) {
			
			WRITE_KB = write_kb;
		}

		public int getWRITE_TIME() {
			return WRITE_TIME;
		}

		public void setWRITE_TIME(int write_time) {
			
			WRITE_TIME = write_time;
		}
  }
}
