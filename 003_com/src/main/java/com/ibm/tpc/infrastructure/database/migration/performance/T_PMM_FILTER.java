package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Adds one filter row to the target for each disk utilization threshold (origin 3) that has no
 * filter yet. Nothing is read from the source database.
 */
public class T_PMM_FILTER extends ATable {

	private static final String targetTableName = "T_PMM_FILTER";

	private static final String[] targetColumnNames = {
		"THRESH_ID", "FILTER_TYPE", "NAME_KEY", "DESC_KEY", 
		"ORIGIN", "ENABLED", "THRESH_LEVEL",  
		"FILT_OPR", "FILT_VALUE"		
	};
	
	private static final String FILTER_NAME_KEY="FILTER_DSK_UTIL_SEQ_IO_PERC_NAME";
	private static final String FILTER_DESC_KEY="FILTER_DSK_UTIL_SEQ_IO_PERC_DESC";

	private class Tuple implements TupleBean {
		private int 					THRESH_ID;
		private short 					FILTER_TYPE;
		private String 					NAME_KEY;
		private String 					DESC_KEY;
		private short 					ORIGIN;
		private short 					ENABLED;
		private short 					THRESH_LEVEL;
		private short 					FILT_OPR;
		private long 					FILT_VALUE;


		/**
		 * Does nothing; filter rows are built from threshold data, not loaded from a ResultSet.
		 * 
		 * @param rs
		 * @throws SQLException
		 */
		public void load(ResultSet rs) throws SQLException {

		}
		
		/**
		 * Stores the value of each attribute in this Tuple to a Prepared Statement.
		 * Columns are stored in the PreparedStatement in the order they are specified in the
		 * Tuple declaration.
		 * 
		 * @param ps
		 * @throws SQLException
		 */
		public void store(PreparedStatement ps) throws SQLException {
			// JDBC parameter indexes start at 1, and the order here must match targetColumnNames,
			// since ins is prepared from that list.
			int i = 1;			

			ps.setInt(i++, getTHRESH_ID());
			ps.setShort(i++, getFILTER_TYPE());
			ps.setString(i++, getNAME_KEY());
			ps.setString(i++, getDESC_KEY());
			ps.setShort(i++, getORIGIN());
			ps.setShort(i++, getENABLED());
			ps.setShort(i++, getTHRESH_LEVEL());
			ps.setShort(i++, getFILT_OPR());
			ps.setLong(i++, getFILT_VALUE());
		}
		
		/**
		 * @return Returns the dESC_KEY.
		 */
		public String getDESC_KEY() {
			return DESC_KEY;
		}
		/**
		 * @param desc_key The dESC_KEY to set.
		 */
		public void setDESC_KEY(String desc_key) {
			DESC_KEY = desc_key;
		}
		/**
		 * @return Returns the eNABLED.
		 */
		public short getENABLED() {
			return ENABLED;
		}
		/**
		 * @param enabled The eNABLED to set.
		 */
		public void setENABLED(short enabled) {
			ENABLED = enabled;
		}
		/**
		 * @return Returns the fILT_OPR.
		 */
		public short getFILT_OPR() {
			return FILT_OPR;
		}
		/**
		 * @param filt_opr The fILT_OPR to set.
		 */
		public void setFILT_OPR(short filt_opr) {
			FILT_OPR = filt_opr;
		}
		/**
		 * @return Returns the fILT_VALUE.
		 */
		public long getFILT_VALUE() {
			return FILT_VALUE;
		}
		/**
		 * @param filt_value The fILT_VALUE to set.
		 */
		public void setFILT_VALUE(long filt_value) {
			FILT_VALUE = filt_value;
		}
		/**
		 * @return Returns the fILTER_TYPE.
		 */
		public short getFILTER_TYPE() {
			return FILTER_TYPE;
		}
		/**
		 * @param filter_type The fILTER_TYPE to set.
		 */
		public void setFILTER_TYPE(short filter_type) {
			FILTER_TYPE = filter_type;
		}
		/**
		 * @return Returns the nAME_KEY.
		 */
		public String getNAME_KEY() {
			return NAME_KEY;
		}
		/**
		 * @param name_key The nAME_KEY to set.
		 */
		public void setNAME_KEY(String name_key) {
			NAME_KEY = name_key;
		}
		/**
		 * @return Returns the oRIGIN.
		 */
		public short getORIGIN() {
			return ORIGIN;
		}
		/**
		 * @param origin The oRIGIN to set.
		 */
		public void setORIGIN(short origin) {
			ORIGIN = origin;
		}
		/**
		 * @return Returns the tHRESH_ID.
		 */
		public int getTHRESH_ID() {
			return THRESH_ID;
		}
		/**
		 * @param thresh_id The tHRESH_ID to set.
		 */
		public void setTHRESH_ID(int thresh_id) {
			THRESH_ID = thresh_id;
		}
		/**
		 * @return Returns the tHRESH_LEVEL.
		 */
		public short getTHRESH_LEVEL() {
			return THRESH_LEVEL;
		}
		/**
		 * @param thresh_level The tHRESH_LEVEL to set.
		 */
		public void setTHRESH_LEVEL(short thresh_level) {
			THRESH_LEVEL = thresh_level;
		}
		
		
		
	}
	
	public T_PMM_FILTER(){}
	
	public T_PMM_FILTER(Logger log, Tracer trace){
		super(log, trace);
	}

	
	@Override
	public String[] getTargetColumnNames(){
		return targetColumnNames;
	}
	

	@Override
	public int migrate()  throws MigrationException {
		Tracer  tracer = getTracer();
		Logger  logger = getLogger();
		
		String METHOD = "migrate";
            tracer.traceEntry(this, "migrate");

            int insertCount = 0;
		    ResultSet rsThresh = null;
		   	PreparedStatement psQueryT_PMM_THRESHOLD = null;
		    PreparedStatement psQueryT_PMM_FILTER = null;
		    PreparedStatement ins = null;
		    
		    T_PMM_THRESHOLD thresh_table = new T_PMM_THRESHOLD();
		    
		    
		    try {
		        // The insert runs on the target connection and is committed by PerformanceHandler
		        // only after migrate() returns.
		        ins = prepareInsertStatement(targetTableName, targetColumnNames);

		        // query target to see if a filter row exists for a threshold
		        psQueryT_PMM_FILTER = prepareQueryStatement(getTargetConnection(), getTargetSchema(), getTargetTableName(), getTargetColumnNames(), new String[]{"THRESH_ID"});
		        
			    // query target for the disk utilization percentage thresholds
			    psQueryT_PMM_THRESHOLD = 
				prepareQueryStatement(getTargetConnection(), getTargetSchema(),
						thresh_table.getTargetTableName(), thresh_table.getTargetColumnNames(),
						new String[]{"ORIGIN", "NAME_KEY"});
			    
			    // The parameters follow the order of the key array above: ORIGIN first, then
			    // NAME_KEY.
			    psQueryT_PMM_THRESHOLD.setShort(1, (short) 3);
			    psQueryT_PMM_THRESHOLD.setString(2, "THRESH_DISK_UTIL_PERC_NAME");
			    rsThresh = psQueryT_PMM_THRESHOLD.executeQuery(); 
			    
			    T_PMM_THRESHOLD.Tuple sourceTuple = thresh_table.new Tuple();
			    // One tuple object is reused for every insert. Every field is set again before
			    // each store, so no values carry over from the previous row.
			    Tuple targetTuple = new Tuple();
			    
			    while(rsThresh.next()){
					// load the threshold row
			        sourceTuple.load(rsThresh);
			    	
			    	// try to select a target filter for this threshold
			    	psQueryT_PMM_FILTER.setInt(1, sourceTuple.getTHRESH_ID());
			    	// This ResultSet is never closed here. Each re-execution of
			    	// psQueryT_PMM_FILTER closes the previous one under JDBC rules, and closing
			    	// the statement in finally closes the last.
			    	ResultSet catchRS = psQueryT_PMM_FILTER.executeQuery();
			    	if (!catchRS.next()) {
						// no filter found, insert a row in
						targetTuple.setTHRESH_ID(sourceTuple.getTHRESH_ID());
						targetTuple.setFILTER_TYPE((short) 851);
						targetTuple.setNAME_KEY(FILTER_NAME_KEY);
						targetTuple.setDESC_KEY(FILTER_DESC_KEY);
						targetTuple.setORIGIN((short) 3);
						// keep enabled state from utilization threshold
						targetTuple.setENABLED(sourceTuple.getENABLED());
						targetTuple.setTHRESH_LEVEL((short) 1);
						targetTuple.setFILT_OPR((short) 5);
						// default value of -1
						targetTuple.setFILT_VALUE(-1L);
						
						targetTuple.store(ins);
						ins.execute();
						insertCount ++;
			    	} 

			    }
			    
			} catch (SQLException e) {
				tracer.traceException(this, "migrate", e);
				logger.logException((short) 3, this, "migrate", e);
				// Code 26 does not match the cancel case (28), so the handler takes its default
				// branch and rolls back this table.
				throw new MigrationException(e.getLocalizedMessage(), (short) 26);
						
			} finally	{

			    if (rsThresh != null) {
					try {
						// This closes psQueryT_PMM_THRESHOLD, the statement that produced
						// rsThresh. It is closed again just below, which JDBC treats as a no-op.
						Statement stmt = rsThresh.getStatement();
						rsThresh.close();
						stmt.close();
					} catch (SQLException e1) {
						tracer.traceException(this, "migrate", e1);
					}	    			
			    }
			    
			    if(psQueryT_PMM_THRESHOLD != null){
				try {
					psQueryT_PMM_THRESHOLD.close();
				} catch (SQLException e) {
					tracer.traceException(this, "migrate", e);
				}		    	
			    }
				
			    if (psQueryT_PMM_FILTER != null) {
					try {
						psQueryT_PMM_FILTER.close();
					} catch (SQLException e) {
						tracer.traceException(this, "migrate", e);
					}		    	
				}
			}

		return insertCount;
	}

	@Override
	public TupleBean createTupleBean() {
		return super.createTupleBean();
	}


	@Override
	public String getTargetTableName() {
		return targetTableName;
	}

}
