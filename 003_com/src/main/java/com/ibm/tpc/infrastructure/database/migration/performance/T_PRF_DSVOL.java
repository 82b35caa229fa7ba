/*
 * Copies per-volume cache performance rows from a VPCCH source query into the T_PRF_DSVOL target
 * table, and creates timestamp rows through the T_PRF_TIMESTAMP helper along the way. init must
 * run first, because it hands the logger, tracer and both connections to this table and to its
 * four helper tables; destroy releases them along with the two lazily prepared statements. migrate
 * reads each source row, has the timestamp helper record the row's collection period, then calls
 * createVol. createVol resolves subsystem id, time id and volume element id, fills a reused Tuple
 * and inserts it. Tuple holds one row of 44 int columns in the order of targetColNames.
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
 * One instance migrates one target table. The statement-preparing helpers and the source query
 * helper used below (prepareInsertStatement, prepareQueryStatement, getAll) and the logger,
 * tracer, connection and schema accessors are inherited from ATable.
 */
public class T_PRF_DSVOL extends ATable {
	
	private final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

	// Static info about this table
	//
	protected static final String targetTableName = "T_PRF_DSVOL";

	/**
	 * This order is the contract shared by the insert statement, the select statement, Tuple.load
	 * and Tuple.store: position n here is JDBC index n + 1 in each of them. Adding, removing or
	 * reordering a name means changing both Tuple methods the same way.
	 */
	protected static final String[] targetColNames = { "TIME_ID", 
		"ELEMENT_ID", "INTERVAL_LEN", "READ_NRM_IO", "WRITE_NRM_IO",
		"READ_SEQ_IO", "WRITE_SEQ_IO", "READ_NRM_HITS", "WRITE_NRM_HITS",
		"READ_SEQ_HITS", "WRITE_SEQ_HITS", "READ_KB", "WRITE_KB",
		"READ_TIME", "WRITE_TIME", "D2C_NRM_TRKS", "D2C_SEQ_TRKS",
		"C2D_TRKS", "NVS_ALLOCS", "DFW_NRM_IO", "DFW_SEQ_IO",
		"DFW_DELAY_IO", "CACHE_DELAY_IO", "RMR_IO", "RMR_HITS",
		"QUICK_WRITE_PROM", "CFW_READ_IO", "CFW_WRITE_IO", "CFW_READ_HITS",
		"CFW_WRITE_HITS", "XRC_READ_TRKS", "XRC_CONTAM_WRITES", "XRC_XFR_TRKS",
		"IRREG_TRK_IO", "IRREG_TRK_HITS", "RANK_READ_IO", "RANK_WRITE_IO",
		"RANK_READ_KB", "RANK_WRITE_KB", "RANK_READ_TIME", "RANK_WRITE_TIME",
		"ICL_READ_IO", "BC_WRITE_IO", "RANK_XFR_TIME" };
	
	/**
	 * These two helper tables only follow this table's lifecycle: init and destroy pass through to
	 * them, and migrate does not call them.
	 */
	private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
	private T_RES_SNAPSHOT_METADATA trsm = new T_RES_SNAPSHOT_METADATA();
	
	// Reused for each DSVol row being migrated to resolve the volume name to 
	// its element id.
	//
	T_RES_STORAGE_VOLUME trsv = new T_RES_STORAGE_VOLUME();
	/**
	 * Used for two things: recording timestamp rows for each source row, and turning a row's
	 * collection date and time into the TIME_ID stored with the volume row.
	 */
	T_PRF_TIMESTAMP tpt = new T_PRF_TIMESTAMP();
	
	/**
	 * Prepared on first use by getInsertPS and reused for every inserted row. destroy closes it
	 * and resets it to null.
	 */
	private PreparedStatement ins = null;
	/**
	 * Prepared on first use by getSelect4SVIDAtTimePS and reused by every call to
	 * getDSVolPerSVIDAtTimeId.
	 */
	private PreparedStatement select4SVIDAtTime = null;

	public T_PRF_DSVOL() {

	}

	/**
	 * Passes the same six arguments to the superclass and to all four helpers, so every lookup
	 * they do runs against the same target and source connections. migrate and
	 * getDSVolPerSVIDAtTimeId depend on this having been called.
	 */
	@Override
	public void init(Logger logger,
					 Tracer tracer,
					 Connection targetConnection, 
					 String targetSchema, 
					 Connection sourceConnection, 
					 String sourceSchema) {
		super.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
		trss.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
		trsm.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
		trsv.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
		tpt.init(logger, tracer, targetConnection, targetSchema, sourceConnection, sourceSchema);
	}
	
	/**
	 * The query uses all columns of this table as the select list and the first two names, TIME_ID
	 * then ELEMENT_ID, as its key columns, which is why the caller binds time id to parameter 1
	 * and element id to parameter 2. If preparing fails, the exception is only traced, the field
	 * stays null and null is returned, so the next call tries again.
	 */
	private PreparedStatement getSelect4SVIDAtTimePS() {
		
		if (select4SVIDAtTime == null) {
			try {
				select4SVIDAtTime = prepareQueryStatement(getTargetConnection(), getTargetSchema(), getTargetTableName(), 
						getTargetColumnNames(), new String[] {getTargetColumnNames()[0], getTargetColumnNames()[1] });
			} catch (SQLException e) {
				getTracer().traceException(this, "init", e);
			}
		}
		return select4SVIDAtTime;
	}

	/**
	 * Prepares an insert of all targetColNames columns in their declared order, matching the
	 * binding order in Tuple.store. As in the select getter, a failed prepare is traced and null
	 * is returned.
	 */
	private PreparedStatement getInsertPS() {
		if (ins == null) {
			try {
				ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
			} catch (SQLException e) {
				getTracer().traceException(this, "init", e);
			}
		}
		return ins;
	}	
	
	/**
	 * Each close error is swallowed. The fields are reset to null only after a successful close,
	 * so a later call to a getter prepares a fresh statement.
	 */
	@Override
	public void destroy() {
		super.destroy();
		trss.destroy();
		trsm.destroy();
		trsv.destroy();
		tpt.destroy();

		if(ins  != null) {
            try {
                ins.close();
                ins = null;
            }catch (SQLException sqle){}
        }
        if (select4SVIDAtTime != null) {
            try {
                select4SVIDAtTime.close();
                select4SVIDAtTime = null;
            }catch (SQLException sqle) {

            }
        }
	}

	/**
	 * Returns the total of volume rows and timestamp rows inserted. Any SQLException is logged,
	 * traced and rethrown as a MigrationException carrying the driver's message.
	 */
	@Override
	public int migrate() throws MigrationException {
		
		String methodName = "migrate";
		getTracer().traceEntry(this, methodName);
		
		int num = 0;
		ResultSet rs = null;
		
		try {
			// Get all the source rows for this table.
			//
			rs = getAll(getSourceConnection(), getSourceSchema(), 
					new VPCCH(getLogger(), getTracer()) );
		
			// Both objects are created once and reused for every source row: vp.load overwrites
			// the source values, and createVol overwrites the target columns it sets.
			VPCCH.Tuple vp = new VPCCH.Tuple();
			Tuple tuple = new Tuple();
			
			int numTs = 0;
			
			// Create a dsvol row for each source volume row
			//
			while(rs.next()) {
				vp.load(rs);
				
				// Ensure that we have a common timestamp row across a collection
				// period.
				
				numTs += tpt.createVPCCHTimestamp(vp);
				
				// The timestamp step for the same source row runs first, and createVol then asks
				// the same tpt helper for the time id. createVol returns 1 for an inserted row and
				// 0 for a skipped or duplicate row.
				num += createVol(vp, trsv, tuple, tpt);
				
				// A commit happens only when the combined count lands exactly on a multiple of
				// 25000. For example, 24,000 volume rows plus 1,000 timestamp rows gives 25000 %
				// 25000 == 0.
				if (((num + numTs) % 25000) == 0) {
					getTargetConnection().commit();
					getTracer().trace(8, this, methodName, 
							"Committed 25000 rows.");
				}
				
			}
			getTracer().trace(8, this, methodName, 
					"Number of DSVOL rows inserted: " + num);
			getTracer().trace(8, this, methodName, 
					"Number of Timestamp rows inserted: " + numTs);
			
			// The two counts are traced separately above, but the returned figure combines them.
			num += numTs;

			
		} catch (SQLException e) {
			getLogger().logException((short) 3, this, methodName, e);
			getTracer().traceException(this, methodName, e);
			throw new MigrationException(e.getLocalizedMessage(), 
					(short) 26);
		} finally {
			if (rs != null) {
				try {
					// The statement is fetched before the result set is closed, because JDBC does
					// not allow calls on a closed ResultSet. Closing the statement as well
					// releases the query statement that getAll created.
					Statement s = rs.getStatement();
					rs.close();
					s.close();
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
				rs = null;
			}
		}
		
		getTracer().traceExit(this, methodName, ""+num);
		return num;
	}

	/**
	 * Returns 1 when a row is inserted. It returns 0 when the volume address is too short for
	 * device type 1, when no element id is found, or when the insert hits a duplicate key.
	 */
	private int createVol(VPCCH.Tuple vp, T_RES_STORAGE_VOLUME trsv, Tuple tuple, T_PRF_TIMESTAMP tpt) throws SQLException {
		int num = 0;
		// The trimmed serial number drives both the device type and the subsystem id, and the
		// trimmed address builds the volume name that is looked up.
		String sn = vp.getM_MACH_SN().trim();
		String volAddr = vp.getM_VOL_ADDR().trim();
		
		// Start with the zero-padded volume address to determine element id.
		String name = "0000000000000000000000000000"+volAddr.toLowerCase();
		
		// For device type 1, use the name built from the first three address characters.
 		short numType = APIConstants.getDevTypeFromName(sn);
		// For device type 1, only the first three address characters form the name, after a
		// different padded prefix. For example, "1A2B" gives a name ending in "1a2". An address
		// such as "1A2" or shorter returns 0 before any lookup.
		if (numType == 1) {
			// Skip volumes whose address has three characters or fewer.
			if (volAddr.length()<=3)
				return num;
				
			name = "00000000000000000000000000001" + volAddr.substring(0,3).toLowerCase();
			
		}
		
		// The same subsystem id scopes both the time id lookup and the volume lookup below.
		int sysId = KeyMappings.getSubsystemIdFromMachSN(sn);
		
		int timeid = tpt.getTimeId(vp.getPC_DATE_B(), vp.getPC_TIME_B(),
				12, sysId);
		
		// We need to determine the element id of the record to be inserted.
		int elementId = trsv.getSVID(name, sysId);
		// ELEMENT_ID is set before the check, so on the -1 path the reused tuple keeps -1 until
		// the next row that gets through sets it again.
		tuple.setELEMENT_ID(elementId);
				
		// A volume name with no match in the volume table gives -1. The row is traced and counted
		// as 0 instead of being inserted.
		if (elementId == -1) {
			getTracer().trace(8, this, "createVol", 
					"element id = -1: "+sysId+", "+name);
			return 0;
		}
		
		tuple.setTIME_ID(timeid);
		
		// Only the interval length and 19 metrics are copied. The other columns are never set on
		// this reused tuple, so they stay at their initial 0.
		mapMetricsVPCCHtoDSVOL(vp, tuple);
		
		// Store the data.
		try {
			// store binds all 44 parameters in targetColNames order before the insert runs, and
			// the statement is shared across rows.
			tuple.store(getInsertPS());
			getInsertPS().execute();
			num++;
		} catch (SQLException e) {
			// A unique constraint violation (-803) is ignored; any other error is rethrown.
			//
			int code = e.getErrorCode();
			// Only the DB2 duplicate-key code -803 is absorbed, and num stays 0 for that row. Any
			// other SQL error propagates to migrate, which wraps it in a MigrationException.
			if (code != -803) {
				throw e;
			} else {
				getTracer().trace(9, this, "dsvol",
						"WARNING: a duplicate entry was attempted and ignored: " + 
						name +", "+sysId);
			}
		}
		return num;
	}
	
	 
	/**
	 * Map performance metrics from the VPCCH row onto the DSVOL tuple.
	 * @param vp
	 * @param tuple
	 */
	protected void mapMetricsVPCCHtoDSVOL(VPCCH.Tuple vp, Tuple tuple) {
		// Each setter takes the like-named VPCCH value unchanged, without scaling or checking.
		tuple.setINTERVAL_LEN(vp.getPC_INT_SECS());
		tuple.setREAD_NRM_IO(vp.getPC_N_IO_R());
		tuple.setWRITE_NRM_IO(vp.getPC_N_IO_W());
		tuple.setREAD_NRM_HITS(vp.getPC_N_CH_R());
		tuple.setWRITE_NRM_HITS(vp.getPC_N_CH_W());
		tuple.setD2C_NRM_TRKS(vp.getPC_D2C());
		tuple.setREAD_SEQ_IO(vp.getPC_S_IO_R());
		tuple.setWRITE_SEQ_IO(vp.getPC_S_IO_W());
		tuple.setREAD_SEQ_HITS(vp.getPC_S_CH_R());
		tuple.setWRITE_SEQ_HITS(vp.getPC_S_CH_W());
		tuple.setD2C_SEQ_TRKS(vp.getPC_SEQ_D2C());
		tuple.setC2D_TRKS(vp.getPC_C2D());
		tuple.setDFW_DELAY_IO(vp.getPC_DFW_DELAY());
		tuple.setRMR_IO(vp.getPC_RMR_IO());
		tuple.setRMR_HITS(vp.getPC_RMR_CH());
		tuple.setQUICK_WRITE_PROM(vp.getPC_Q_W_PR());
		tuple.setREAD_KB(vp.getPC_KBT_READ());
		tuple.setWRITE_KB(vp.getPC_KBT_WRITE());
		tuple.setREAD_TIME(vp.getPC_RT_READ());
		tuple.setWRITE_TIME(vp.getPC_RT_WRITE());

	}
	
		
	/**
	 * Holds one T_PRF_DSVOL row as 44 int fields. load reads result set columns 1 to 44 and store
	 * binds statement parameters 1 to 44, both in the order of targetColNames. TIME_ID and
	 * ELEMENT_ID start at -1 and every other column starts at 0, so a tuple that no row was ever
	 * loaded into can be recognised by its ids. The getters and setters are plain field accessors.
	 */
	public static class Tuple implements TupleBean {
		private final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

		// Data members for each column in this table.
		//
		private int TIME_ID = -1;
		private int ELEMENT_ID = -1;
		private int INTERVAL_LEN = 0;
		private int READ_NRM_IO = 0;
		private int WRITE_NRM_IO = 0;
		private int READ_SEQ_IO = 0;
		private int WRITE_SEQ_IO = 0;
		private int READ_NRM_HITS = 0;
		private int WRITE_NRM_HITS = 0;
		private int READ_SEQ_HITS = 0;
		private int WRITE_SEQ_HITS = 0;
		private int READ_KB = 0;
		private int WRITE_KB = 0;
		private int READ_TIME = 0;
		private int WRITE_TIME = 0;
		private int D2C_NRM_TRKS = 0;
		private int D2C_SEQ_TRKS = 0;
		private int C2D_TRKS = 0;
		private int NVS_ALLOCS = 0;
		private int DFW_NRM_IO = 0;
		private int DFW_SEQ_IO = 0;
		private int DFW_DELAY_IO = 0;
		private int CACHE_DELAY_IO = 0;
		private int RMR_IO = 0;
		private int RMR_HITS = 0;
		private int QUICK_WRITE_PROM = 0;
		private int CFW_READ_IO = 0;
		private int CFW_WRITE_IO = 0;
		private int CFW_READ_HITS = 0;
		private int CFW_WRITE_HITS = 0;
		private int XRC_READ_TRKS = 0;
		private int XRC_CONTAM_WRITES = 0;
		private int XRC_XFR_TRKS = 0;
		private int IRREG_TRK_IO = 0;
		private int IRREG_TRK_HITS = 0;
		private int RANK_READ_IO = 0;
		private int RANK_WRITE_IO = 0;
		private int RANK_READ_KB = 0;
		private int RANK_WRITE_KB = 0;
		private int RANK_READ_TIME = 0;
		private int RANK_WRITE_TIME = 0;
		private int ICL_READ_IO = 0;
		private int BC_WRITE_IO = 0;
		private int RANK_XFR_TIME = 0;

		public void load(ResultSet rs) throws SQLException {
			int i=1;
			setTIME_ID(rs.getInt(i++));           
			setELEMENT_ID(rs.getInt(i++));        
			setINTERVAL_LEN(rs.getInt(i++));      
			setREAD_NRM_IO(rs.getInt(i++));       
			setWRITE_NRM_IO(rs.getInt(i++));      
			setREAD_SEQ_IO(rs.getInt(i++));       
			setWRITE_SEQ_IO(rs.getInt(i++));      
			setREAD_NRM_HITS(rs.getInt(i++));     
			setWRITE_NRM_HITS(rs.getInt(i++));    
			setREAD_SEQ_HITS(rs.getInt(i++));     
			setWRITE_SEQ_HITS(rs.getInt(i++));    
			setREAD_KB(rs.getInt(i++));           
			setWRITE_KB(rs.getInt(i++));          
			setREAD_TIME(rs.getInt(i++));         
			setWRITE_TIME(rs.getInt(i++));        
			setD2C_NRM_TRKS(rs.getInt(i++));      
			setD2C_SEQ_TRKS(rs.getInt(i++));      
			setC2D_TRKS(rs.getInt(i++));          
			setNVS_ALLOCS(rs.getInt(i++));        
			setDFW_NRM_IO(rs.getInt(i++));        
			setDFW_SEQ_IO(rs.getInt(i++));        
			setDFW_DELAY_IO(rs.getInt(i++));      
			setCACHE_DELAY_IO(rs.getInt(i++));    
			setRMR_IO(rs.getInt(i++));            
			setRMR_HITS(rs.getInt(i++));          
			setQUICK_WRITE_PROM(rs.getInt(i++));  
			setCFW_READ_IO(rs.getInt(i++));       
			setCFW_WRITE_IO(rs.getInt(i++));      
			setCFW_READ_HITS(rs.getInt(i++));     
			setCFW_WRITE_HITS(rs.getInt(i++));    
			setXRC_READ_TRKS(rs.getInt(i++));     
			setXRC_CONTAM_WRITES(rs.getInt(i++)); 
			setXRC_XFR_TRKS(rs.getInt(i++));      
			setIRREG_TRK_IO(rs.getInt(i++));      
			setIRREG_TRK_HITS(rs.getInt(i++));    
			setRANK_READ_IO(rs.getInt(i++));      
			setRANK_WRITE_IO(rs.getInt(i++));     
			setRANK_READ_KB(rs.getInt(i++));      
			setRANK_WRITE_KB(rs.getInt(i++));     
			setRANK_READ_TIME(rs.getInt(i++));    
			setRANK_WRITE_TIME(rs.getInt(i++));   
			setICL_READ_IO(rs.getInt(i++));       
			setBC_WRITE_IO(rs.getInt(i++));       
			setRANK_XFR_TIME(rs.getInt(i++));     
	
		}
		
		public void store(PreparedStatement ps) throws SQLException {
			int i = 1;
			ps.setInt(i++, getTIME_ID());
			ps.setInt(i++, getELEMENT_ID());
			ps.setInt(i++, getINTERVAL_LEN());
			ps.setInt(i++, getREAD_NRM_IO());
			ps.setInt(i++, getWRITE_NRM_IO());
			ps.setInt(i++, getREAD_SEQ_IO());
			ps.setInt(i++, getWRITE_SEQ_IO());
			ps.setInt(i++, getREAD_NRM_HITS());
			ps.setInt(i++, getWRITE_NRM_HITS());
			ps.setInt(i++, getREAD_SEQ_HITS());
			ps.setInt(i++, getWRITE_SEQ_HITS());
			ps.setInt(i++, getREAD_KB());
			ps.setInt(i++, getWRITE_KB());
			ps.setInt(i++, getREAD_TIME());
			ps.setInt(i++, getWRITE_TIME());
			ps.setInt(i++, getD2C_NRM_TRKS());
			ps.setInt(i++, getD2C_SEQ_TRKS());
			ps.setInt(i++, getC2D_TRKS());
			ps.setInt(i++, getNVS_ALLOCS());
			ps.setInt(i++, getDFW_NRM_IO());
			ps.setInt(i++, getDFW_SEQ_IO());
			ps.setInt(i++, getDFW_DELAY_IO());
			ps.setInt(i++, getCACHE_DELAY_IO());
			ps.setInt(i++, getRMR_IO());
			ps.setInt(i++, getRMR_HITS());
			ps.setInt(i++, getQUICK_WRITE_PROM());
			ps.setInt(i++, getCFW_READ_IO());
			ps.setInt(i++, getCFW_WRITE_IO());
			ps.setInt(i++, getCFW_READ_HITS());
			ps.setInt(i++, getCFW_WRITE_HITS());
			ps.setInt(i++, getXRC_READ_TRKS());
			ps.setInt(i++, getXRC_CONTAM_WRITES());
			ps.setInt(i++, getXRC_XFR_TRKS());
			ps.setInt(i++, getIRREG_TRK_IO());
			ps.setInt(i++, getIRREG_TRK_HITS());
			ps.setInt(i++, getRANK_READ_IO());
			ps.setInt(i++, getRANK_WRITE_IO());
			ps.setInt(i++, getRANK_READ_KB());
			ps.setInt(i++, getRANK_WRITE_KB());
			ps.setInt(i++, getRANK_READ_TIME());
			ps.setInt(i++, getRANK_WRITE_TIME());
			ps.setInt(i++, getICL_READ_IO());
			ps.setInt(i++, getBC_WRITE_IO());
			ps.setInt(i++, getRANK_XFR_TIME());
	
		}

		public int getBC_WRITE_IO() {
			return BC_WRITE_IO;
		}

		public void setBC_WRITE_IO(int i) {
			BC_WRITE_IO = i;
		}

		public int getC2D_TRKS() {
			return C2D_TRKS;
		}

		public void setC2D_TRKS(int i) {
			C2D_TRKS = i;
		}

		public int getCACHE_DELAY_IO() {
			return CACHE_DELAY_IO;
		}

		public void setCACHE_DELAY_IO(int i) {
			CACHE_DELAY_IO = i;
		}

		public int getCFW_READ_HITS() {
			return CFW_READ_HITS;
		}

		public void setCFW_READ_HITS(int i) {
			CFW_READ_HITS = i;
		}

		public int getCFW_READ_IO() {
			return CFW_READ_IO;
		}

		public void setCFW_READ_IO(int i) {
			CFW_READ_IO = i;
		}

		public int getCFW_WRITE_HITS() {
			return CFW_WRITE_HITS;
		}

		public void setCFW_WRITE_HITS(int i) {
			CFW_WRITE_HITS = i;
		}

		public int getCFW_WRITE_IO() {
			return CFW_WRITE_IO;
		}

		public void setCFW_WRITE_IO(int i) {
			CFW_WRITE_IO = i;
		}

		public int getD2C_NRM_TRKS() {
			return D2C_NRM_TRKS;
		}

		public void setD2C_NRM_TRKS(int i) {
			D2C_NRM_TRKS = i;
		}

		public int getD2C_SEQ_TRKS() {
			return D2C_SEQ_TRKS;
		}

		public void setD2C_SEQ_TRKS(int i) {
			D2C_SEQ_TRKS = i;
		}

		public int getDFW_DELAY_IO() {
			return DFW_DELAY_IO;
		}

		public void setDFW_DELAY_IO(int i) {
			DFW_DELAY_IO = i;
		}

		public int getDFW_NRM_IO() {
			return DFW_NRM_IO;
		}

		public void setDFW_NRM_IO(int i) {
			DFW_NRM_IO = i;
		}

		public int getDFW_SEQ_IO() {
			return DFW_SEQ_IO;
		}

		public void setDFW_SEQ_IO(int i) {
			DFW_SEQ_IO = i;
		}

		public int getELEMENT_ID() {
			return ELEMENT_ID;
		}

		public void setELEMENT_ID(int i) {
			ELEMENT_ID = i;
		}

		public int getICL_READ_IO() {
			return ICL_READ_IO;
		}

		public void setICL_READ_IO(int i) {
			ICL_READ_IO = i;
		}

		public int getINTERVAL_LEN() {
			return INTERVAL_LEN;
		}

		public void setINTERVAL_LEN(int i) {
			INTERVAL_LEN = i;
		}

		public int getIRREG_TRK_HITS() {
			return IRREG_TRK_HITS;
		}

		public void setIRREG_TRK_HITS(int i) {
			IRREG_TRK_HITS = i;
		}

		public int getIRREG_TRK_IO() {
			return IRREG_TRK_IO;
		}

		public void setIRREG_TRK_IO(int i) {
			IRREG_TRK_IO = i;
		}

		public int getNVS_ALLOCS() {
			return NVS_ALLOCS;
		}

		public void setNVS_ALLOCS(int i) {
			NVS_ALLOCS = i;
		}

		public int getQUICK_WRITE_PROM() {
			return QUICK_WRITE_PROM;
		}

		public void setQUICK_WRITE_PROM(int i) {
			QUICK_WRITE_PROM = i;
		}

		public int getRANK_READ_IO() {
			return RANK_READ_IO;
		}

		public void setRANK_READ_IO(int i) {
			RANK_READ_IO = i;
		}

		public int getRANK_READ_KB() {
			return RANK_READ_KB;
		}

		public void setRANK_READ_KB(int i) {
			RANK_READ_KB = i;
		}

		public int getRANK_READ_TIME() {
			return RANK_READ_TIME;
		}

		public void setRANK_READ_TIME(int i) {
			RANK_READ_TIME = i;
		}

		public int getRANK_WRITE_IO() {
			return RANK_WRITE_IO;
		}

		public void setRANK_WRITE_IO(int i) {
			RANK_WRITE_IO = i;
		}

		public int getRANK_WRITE_KB() {
			return RANK_WRITE_KB;
		}

		public void setRANK_WRITE_KB(int i) {
			RANK_WRITE_KB = i;
		}

		public int getRANK_WRITE_TIME() {
			return RANK_WRITE_TIME;
		}

		public void setRANK_WRITE_TIME(int i) {
			RANK_WRITE_TIME = i;
		}

		public int getRANK_XFR_TIME() {
			return RANK_XFR_TIME;
		}

		public void setRANK_XFR_TIME(int i) {
			RANK_XFR_TIME = i;
		}

		public int getREAD_KB() {
			return READ_KB;
		}

		public void setREAD_KB(int i) {
			READ_KB = i;
		}

		public int getREAD_NRM_HITS() {
			return READ_NRM_HITS;
		}

		public void setREAD_NRM_HITS(int i) {
			READ_NRM_HITS = i;
		}

		public int getREAD_NRM_IO() {
			return READ_NRM_IO;
		}

		public void setREAD_NRM_IO(int i) {
			READ_NRM_IO = i;
		}

		public int getREAD_SEQ_HITS() {
			return READ_SEQ_HITS;
		}

		public void setREAD_SEQ_HITS(int i) {
			READ_SEQ_HITS = i;
		}

		public int getREAD_SEQ_IO() {
			return READ_SEQ_IO;
		}

		public void setREAD_SEQ_IO(int i) {
			READ_SEQ_IO = i;
		}

		public int getREAD_TIME() {
			return READ_TIME;
		}

		public void setREAD_TIME(int i) {
			READ_TIME = i;
		}

		public int getRMR_HITS() {
			return RMR_HITS;
		}

		public void setRMR_HITS(int i) {
			RMR_HITS = i;
		}

		public int getRMR_IO() {
			return RMR_IO;
		}

		public void setRMR_IO(int i) {
			RMR_IO = i;
		}

		public int getTIME_ID() {
			return TIME_ID;
		}

		public void setTIME_ID(int i) {
			TIME_ID = i;
		}

		public int getWRITE_KB() {
			return WRITE_KB;
		}

		public void setWRITE_KB(int i) {
			WRITE_KB = i;
		}

		public int getWRITE_NRM_HITS() {
			return WRITE_NRM_HITS;
		}

		public void setWRITE_NRM_HITS(int i) {
			WRITE_NRM_HITS = i;
		}

		public int getWRITE_NRM_IO() {
			return WRITE_NRM_IO;
		}

		public void setWRITE_NRM_IO(int i) {
			WRITE_NRM_IO = i;
		}

		public int getWRITE_SEQ_HITS() {
			return WRITE_SEQ_HITS;
		}

		public void setWRITE_SEQ_HITS(int i) {
			WRITE_SEQ_HITS = i;
		}

		public int getWRITE_SEQ_IO() {
			return WRITE_SEQ_IO;
		}

		public void setWRITE_SEQ_IO(int i) {
			WRITE_SEQ_IO = i;
		}

		public int getWRITE_TIME() {
			return WRITE_TIME;
		}

		public void setWRITE_TIME(int i) {
			WRITE_TIME = i;
		}

		public int getXRC_CONTAM_WRITES() {
			return XRC_CONTAM_WRITES;
		}

		public void setXRC_CONTAM_WRITES(int i) {
			XRC_CONTAM_WRITES = i;
		}

		public int getXRC_READ_TRKS() {
			return XRC_READ_TRKS;
		}

		public void setXRC_READ_TRKS(int i) {
			XRC_READ_TRKS = i;
		}

		public int getXRC_XFR_TRKS() {
			return XRC_XFR_TRKS;
		}

		public void setXRC_XFR_TRKS(int i) {
			XRC_XFR_TRKS = i;
		}	
	}

	/**
	 * The table name and column list returned here feed the statement preparation in getInsertPS
	 * and getSelect4SVIDAtTimePS.
	 */
	@Override
	public String getTargetTableName() {
		return targetTableName;
	}

	@Override
	public String[] getTargetColumnNames() {
		return targetColNames;
	}

	/**
	 * Returns "T_PRF_DSVOL, T_PRF_TIMESTAMP", the comma-separated list of this table and the
	 * timestamp table that migrate also fills.
	 */
	@Override
	public String getMigrationGroupTableNames() {
		return getTargetTableName()+", "+"T_PRF_TIMESTAMP";
	}	

	/**
	 * Returns a new Tuple filled from the row matching the given time id and element id. If
	 * several rows match, the last one read wins. If none match, the tuple keeps its defaults, so
	 * TIME_ID and ELEMENT_ID are both -1.
	 */
	protected Tuple getDSVolPerSVIDAtTimeId(int timeId, int svid) throws SQLException {
		String methodName = "getDSVolPerSVIDAtTimeId";
		Tuple volume = new Tuple();
		ResultSet rss = null;
		try {
			getSelect4SVIDAtTimePS().setInt(1, timeId);
			getSelect4SVIDAtTimePS().setInt(2, svid);
			// The same lazily prepared statement is fetched for each call, so both parameter
			// bindings and the execute act on one object. Its result set is read through
			// getResultSet and closed in the finally block, while the statement stays open for
			// reuse.
			getSelect4SVIDAtTimePS().execute();
		
			// if something returned, then load it and return the volume.
			//
			rss = getSelect4SVIDAtTimePS().getResultSet();
			
			while (rss.next()) {
				volume.load(rss);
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
		return volume;
	}

}
