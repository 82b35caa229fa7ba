/*
 * Copies SVC virtual-disk performance samples from a source schema into the T_PRF_SVC_VDISK target
 * table, choosing the target column layout from the global target version. After init hands the
 * shared logger, tracer, connections and schemas to this table and its helper tables, migrate
 * reads every source row through LPVDISK. For each row it first lets the timestamp helper record
 * the row's timestamp, then turns the per-interval rates into totals and inserts them through one
 * reused prepared statement. Lookups map the device serial to a subsystem id, the date and time to
 * a time id, and the disk number to a volume id.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * SVC supported
 */
public class T_PRF_SVC_VDISK extends ATable
{
    // Instance private members
    //
    private final String COPYRIGHT = IConstants.COPYRIGHT;
    
    // Target table  name
    private final String targetTableName = "T_PRF_SVC_VDISK";

    // Target column names
    private final String[] targetColNamesforTPC31 = new String[] {
                                                             "TIME_ID",       
                                                             "ELEMENT_ID",    
                                                             "INTERVAL_LEN",  
                                                             "READ_IO",       
                                                             "WRITE_IO",      
                                                             "READ_KB",       
                                                             "WRITE_KB" };
    
    // Target column names
    private final String[] targetColNamesforTPC33 = new String[] {
            "TIME_ID",       
            "ELEMENT_ID",    
            "INTERVAL_LEN",  
            "NUM_NODES",      
            "READ_IO",       
            "WRITE_IO",      
            "READ_KB",       
            "WRITE_KB",       
            "READ_TIME",     
            "WRITE_TIME",    
            "PEAK_READ_TIME",
            "PEAK_WRITE_TIME",
            "GM_WRITES",     
            "GM_WRITE_OLAPS",
            "GM_WRITE_TIME", 
            "READ_CACHE_KB", 
            "WRITE_CACHE_KB",
            "READ_TRKS",     
            "WRITE_TRKS",    
            "WRITE_FAST_TRKS",
            "WRITE_THRU_TRKS",
            "WRITE_FLSH_TRKS",
            "WRITE_OFLW_TRKS",
            "PRESTAGE_TRKS",
            "DESTAGE_TRKS",  
            "READ_HIT_TRKS", 
            "PRESTAGE_HIT_TRKS",
            "DIRTY_WRITE_HIT_TRKS" };

    /**
     * Helper table objects that share this table's connections once init has run; the timestamp
     * helper creates time rows and resolves time ids, and the volume helper resolves element ids.
     */
    private T_RES_STORAGE_SUBSYSTEM storageSubsystem;
    private T_RES_SNAPSHOT_METADATA snapshotMetadata;
    private T_PRF_TIMESTAMP timestamp;
    private T_RES_STORAGE_VOLUME storageVolume;

    // Instance constructors
    //
    public T_PRF_SVC_VDISK()
    {
		// The helpers are built here but get no connections until init is called, so migrate
		// depends on init having run first.
		super();
        storageSubsystem = new T_RES_STORAGE_SUBSYSTEM();
        snapshotMetadata = new T_RES_SNAPSHOT_METADATA();
        timestamp = new T_PRF_TIMESTAMP();
        storageVolume = new T_RES_STORAGE_VOLUME();
    }

    // Instance public methods
    //
    public void init(Logger l, Tracer t, Connection tc, String ts,
    		Connection sc, String ss)
    {
        // The parent goes first, then each helper receives the same logger, tracer, target and
        // source connections and schemas, so lookups made during migrate see the same databases as
        // the insert.
        super.init(l, t, tc, ts, sc, ss);
        
        storageSubsystem.init(l, t, tc, ts, sc, ss);
        snapshotMetadata.init(l, t, tc, ts, sc, ss);
        timestamp.init(l,t,tc,ts,sc,ss);
        storageVolume.init(l,t,tc,ts,sc,ss);
        
    }

    public void destroy()
    {
        // Each helper is torn down after the parent, in the same order used in init.
        super.destroy();
        
        storageSubsystem.destroy();
        snapshotMetadata.destroy();
        timestamp.destroy();
        storageVolume.destroy();
    }

    /**
     * Migrates data in this table
     * @throws MigrationException - any error in the migration
     */
    public int migrate()
      throws MigrationException
    {
        // num sums two kinds of work per source row: what createLPVDISKTimestamp returns, plus 1
        // for each vdisk row actually inserted. A row whose insert hits a duplicate adds only its
        // timestamp count.
        int num = 0;
        String methodName = "migrate";
        getTracer().traceEntry(this, methodName);
        ResultSet rs = null;

        PreparedStatement ps = null;
        try
        {
        	// The insert statement is prepared once for the whole run, with the column list that
        	// matches the target version. Tuple.store checks the same version, so the name lists
        	// and the bind order must change together.
        	if (PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC31)) {
				ps = prepareInsertStatement(
						getTargetTableName(), 
						getTargetColumnNamesforTPC31()
						);
			} else
        	if (PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC33)) {
				ps = prepareInsertStatement(
						getTargetTableName(), 
						getTargetColumnNamesforTPC33()
						);				
			}        	
            // get the contents of the current table
    		rs = getAll( 
    				getSourceConnection(), 
    				getSourceSchema(), 
    				new LPVDISK(
    						getLogger(), 
    						getTracer()
    						)
    				);
            
            // One Tuple and one LPVDISK.Tuple are reused for every row; each load and each
            // createVDisk call overwrites the values the loop relies on.
            Tuple tuple = new Tuple();
            LPVDISK.Tuple lp = new LPVDISK.Tuple();
                      
            while(rs.next())
            {
				lp.load(rs);

				// The timestamp row is created before createVDisk looks up the time id for the
				// same sample.
				num += timestamp.createLPVDISKTimestamp(lp);

				num += createVDisk(lp, ps, tuple);
            }
        }
        catch(SQLException e)
        {
            // A SQL failure is traced, logged at level 3 and rethrown as a MigrationException with
            // code 26, carrying the driver's localized message.
            getTracer().traceException(this, methodName, e);
            getLogger().logException((short) 3, this, methodName, e);
            throw new MigrationException(e.getLocalizedMessage(), (short) 26);
        }
        finally 
        {
            // Cleanup runs on success and on failure, closing the result set before the statement;
            // a close error is only traced, so it cannot replace the exception already in flight.
            if (rs != null)
            {
                try { rs.close(); }
                catch(SQLException e1) { getTracer().traceException(this, methodName, e1); }
                rs = null;
            }
            
            if (ps != null)
            {
                try { ps.close(); }
                catch(SQLException e1) { getTracer().traceException(this, methodName, e1); }
                ps = null;
            }
        }

        // The count is traced on exit as a string and then returned.
        getTracer().traceExit(this, methodName, "" + num);
        return num;
    }
    
    /**
     * Builds one target row from a loaded source sample and inserts it. Returns 1 when the insert
     * succeeds and 0 when it is skipped as a duplicate; other SQL errors propagate to migrate.
     */
    private int createVDisk(LPVDISK.Tuple lp, PreparedStatement ps, Tuple tuple)
    	throws SQLException
    {
        int num = 0;

        // The device serial is trimmed before the subsystem lookup, so padded serials from the
        // source still match. The volume name is the disk number turned into a string, e.g. 17
        // becomes "17".
        String sn = lp.getI_DEVICE_SN().trim(); 
        String name = lp.getI_VDISK_NO() + "";
        
        int sysId = KeyMappings.getSubsystemIdFromMachSN(sn);
        
    	// The time id is looked up from the sample's date, its time, the literal 12 and the
    	// subsystem id, so the same date and time under two subsystems are looked up separately.
    	int timeid = 
    		timestamp.getTimeId(
    				lp.getDATE(),
    				lp.getTIME(),
    				12,
    				sysId
    				);
    	tuple.setTIME_ID(timeid);

        // store data in target table
        int elementId = 
        	storageVolume.getSVID(name, sysId);
        tuple.setELEMENT_ID(elementId);
        // A volume that cannot be resolved is only traced at level 8; the row is still inserted
        // with ELEMENT_ID -1.
        if (elementId == -1) {
        	getTracer().trace(8, this, "createVdisk", "element Id is -1: " + sysId + "\t" + name);
        }
        double megsToKilos = 976;
        // The sample interval is in minutes and becomes seconds here; a 5-minute sample gives 300.
        double interval =  (60 * lp.getI_SAMP_INTERVAL()); /* mins to secs */
        // Source values are multiplied by the interval, and adding 0.5 before the cast truncates
        // rounds non-negative results half-up. With a read value of 2.5 and 300 seconds,
        // 2.5*300+0.5 = 750.5 gives 750.
        long readIO = (long)((double)lp.getQ_READ_IO()*interval + 0.5);
        long writeIO = (long)((double)lp.getQ_WRITE_IO()*interval + 0.5);
        // Block values are scaled by 976 as well as by the interval: a block value of 2 over 300
        // seconds gives 2*976*300 = 585600.
        long readKb =  (long)((double)(lp.getQ_READ_BLK()) * megsToKilos * interval + 0.5);
        long writeKb = (long)((double)(lp.getQ_WRITE_BLK()) * megsToKilos * interval + 0.5);

        // INTERVAL_LEN keeps the seconds value; any fractional part is dropped by the int cast.
        tuple.setINTERVAL_LEN( (int) (interval) );
        tuple.setREAD_IO(readIO);
        tuple.setWRITE_IO(writeIO);
        tuple.setREAD_KB(readKb);
        tuple.setWRITE_KB(writeKb);

        try 
        {
            // Parameters are bound from the tuple just before each execute, overwriting the
            // previous row's values on the shared statement.
            tuple.store(ps);
            ps.execute();
            
            num++;                
        }
        catch (SQLException e) 
        {
            // duplicate rows (-803) are ignored
        	int code = e.getErrorCode();
            // Any other error code is rethrown unchanged so that migrate can wrap it.
            if (code != -803) 
            {
            	throw e;
            }	
        }
        
        return num;
    }
    
    public String getTargetTableName()
    {
        return this.targetTableName;
    }

    /**
     * @return target table column names for TPC-V 3.1 
     */
    public String[] getTargetColumnNamesforTPC31()
    {
        return this.targetColNamesforTPC31;
    }

    /**
     * @return target table column names for TPC-V 3.3
     */
    public String[] getTargetColumnNamesforTPC33()
    {
        return this.targetColNamesforTPC33;
    }

    
    /**
     * Lists this table and T_PRF_TIMESTAMP as one comma-separated group, "T_PRF_SVC_VDISK,
     * T_PRF_TIMESTAMP", because migrate also writes timestamp rows.
     */
    public String getMigrationGroupTableNames()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append(getTargetTableName())
          .append(", ")
          .append("T_PRF_TIMESTAMP");

        return sb.toString();
    }

	/**
	 * Holds one target row's values and binds them to the insert statement. Every field starts at
	 * -1, which is the value written for any column that createVDisk does not set.
	 */
	private class Tuple
		implements TupleBean
	{
	    // Instance private members
	    //
	    private final String COPYRIGHT = IConstants.COPYRIGHT;

	    private int TIME_ID = -1;
	    private int ELEMENT_ID = -1;
	    private int INTERVAL_LEN = -1;
	    private long READ_IO = -1;
	    private long WRITE_IO = -1;
	    private long READ_KB = -1;
	    private long WRITE_KB = -1;
    	/**
    	 * These fields reach the statement only in the TPC33 layout. createVDisk sets none of
    	 * them, so they are bound as -1.
    	 */
    	private short NUM_NODES = -1;
    	private long READ_TIME = -1;
    	private long WRITE_TIME = -1;
    	private int PEAK_READ_TIME = -1;
    	private int PEAK_WRITE_TIME = -1;
    	private long GM_WRITES = -1;
    	private long GM_WRITE_OLAPS = -1;
    	private long GM_WRITE_TIME = -1;
    	private long READ_CACHE_KB = -1;
    	private long WRITE_CACHE_KB = -1;
    	private long READ_TRKS = -1;
    	private long WRITE_TRKS = -1;
    	private long WRITE_FAST_TRKS = -1;
    	private long WRITE_THRU_TRKS = -1;
    	private long WRITE_FLSH_TRKS = -1;
    	private long WRITE_OFLW_TRKS = -1;
    	private long PRESTAGE_TRKS = -1;
    	private long DESTAGE_TRKS = -1;
    	private long READ_HIT_TRKS = -1;
    	private long PRESTAGE_HIT_TRKS = -1;
    	private long DIRTY_WRITE_HIT_TRKS = -1;

		/**
		 * @see TupleBean#load(java.sql.ResultSet)
		 */
		public void load(ResultSet rs)
		  throws SQLException
		{
		}

		/**
		 * @see TupleBean#store(java.sql.PreparedStatement)
		 */
		public void store(PreparedStatement ps)
		  throws SQLException
		{
			// JDBC parameter indexes start at 1, and i advances once per bind. The bind order must
			// therefore match the column order of the matching name array: 7 values for TPC31 and
			// 28 for TPC33.
			int i = 1;
            if (PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC31)) {
				ps.setInt(i++, getTIME_ID());
                ps.setInt(i++, getELEMENT_ID());
                ps.setInt(i++, getINTERVAL_LEN());
                ps.setLong(i++, getREAD_IO());
                ps.setLong(i++, getWRITE_IO());
                ps.setLong(i++, getREAD_KB());
                ps.setLong(i++, getWRITE_KB());
			} else
            if (PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC33)) {
                ps.setInt(i++, getTIME_ID());
                ps.setInt(i++, getELEMENT_ID());
                ps.setInt(i++, getINTERVAL_LEN());
                // NUM_NODES is bound with setShort to match its short field; the other TPC33
                // values are bound as int or long, as each field is declared.
                ps.setShort(i++, getNUM_NODES());
                ps.setLong(i++, getREAD_IO());
                ps.setLong(i++, getWRITE_IO());
                ps.setLong(i++, getREAD_KB());
                ps.setLong(i++, getWRITE_KB());
                ps.setLong(i++, getREAD_TIME());
                ps.setLong(i++, getWRITE_TIME());
                ps.setInt(i++, getPEAK_READ_TIME());
                ps.setInt(i++, getPEAK_WRITE_TIME());
                ps.setLong(i++, getGM_WRITES());
                ps.setLong(i++, getGM_WRITE_OLAPS());
                ps.setLong(i++, getGM_WRITE_TIME());
                ps.setLong(i++, getREAD_CACHE_KB());
                ps.setLong(i++, getWRITE_CACHE_KB());
                ps.setLong(i++, getREAD_TRKS());
                ps.setLong(i++, getWRITE_TRKS());
                ps.setLong(i++, getWRITE_FAST_TRKS());
                ps.setLong(i++, getWRITE_THRU_TRKS());
                ps.setLong(i++, getWRITE_FLSH_TRKS());
                ps.setLong(i++, getWRITE_OFLW_TRKS());
                ps.setLong(i++, getPRESTAGE_TRKS());
                ps.setLong(i++, getDESTAGE_TRKS());
                ps.setLong(i++, getREAD_HIT_TRKS());
                ps.setLong(i++, getPRESTAGE_HIT_TRKS());
                ps.setLong(i++, getDIRTY_WRITE_HIT_TRKS());
			}	
		}

		/**
		 * @return Returns the eLEMENT_ID.
		 */
		public int getELEMENT_ID() {
			return ELEMENT_ID;
		}
		/**
		 * @param element_id The eLEMENT_ID to set.
		 */
		public void setELEMENT_ID(int element_id) {
			// Set for each row from the volume lookup, so -1 here means the lookup returned -1.
			ELEMENT_ID = element_id;
		}
		/**
		 * @return Returns the iNTERVAL_LEN.
		 */
		public int getINTERVAL_LEN() {
			return INTERVAL_LEN;
		}
		/**
		 * @param interval_len The iNTERVAL_LEN to set.
		 */
		public void setINTERVAL_LEN(int interval_len) {
			// Receives the interval in seconds, already truncated to int by createVDisk.
			INTERVAL_LEN = interval_len;
		}
		/**
		 * @return Returns the rEAD_IO.
		 */
		public long getREAD_IO() {
			return READ_IO;
		}
		/**
		 * @param read_io The rEAD_IO to set.
		 */
		public void setREAD_IO(long read_io) {
			READ_IO = read_io;
		}
		/**
		 * @return Returns the rEAD_KB.
		 */
		public long getREAD_KB() {
			return READ_KB;
		}
		/**
		 * @param read_kb The rEAD_KB to set.
		 */
		public void setREAD_KB(long read_kb) {
			READ_KB = read_kb;
		}
		/**
		 * @return Returns the tIME_ID.
		 */
		public int getTIME_ID() {
			return TIME_ID;
		}
		/**
		 * @param time_id The tIME_ID to set.
		 */
		public void setTIME_ID(int time_id) {
			TIME_ID = time_id;
		}
		/**
		 * @return Returns the wRITE_IO.
		 */
		public long getWRITE_IO() {
			return WRITE_IO;
		}
		/**
		 * @param write_io The wRITE_IO to set.
		 */
		public void setWRITE_IO(long write_io) {
			WRITE_IO = write_io;
		}
		/**
		 * @return Returns the wRITE_KB.
		 */
		public long getWRITE_KB() {
			return WRITE_KB;
		}
		/**
		 * @param write_kb The wRITE_KB to set.
		 */
		public void setWRITE_KB(long write_kb) {
			WRITE_KB = write_kb;
		}
		public long getDESTAGE_TRKS() {
			return DESTAGE_TRKS;
		}
		public void setDESTAGE_TRKS(long destage_trks) {
			DESTAGE_TRKS = destage_trks;
		}
		public long getDIRTY_WRITE_HIT_TRKS() {
			return DIRTY_WRITE_HIT_TRKS;
		}
		public void setDIRTY_WRITE_HIT_TRKS(long dirty_write_hit_trks) {
			DIRTY_WRITE_HIT_TRKS = dirty_write_hit_trks;
		}
		public long getGM_WRITE_OLAPS() {
			return GM_WRITE_OLAPS;
		}
		public void setGM_WRITE_OLAPS(long gm_write_olaps) {
			GM_WRITE_OLAPS = gm_write_olaps;
		}
		public long getGM_WRITE_TIME() {
			return GM_WRITE_TIME;
		}
		public void setGM_WRITE_TIME(long gm_write_time) {
			GM_WRITE_TIME = gm_write_time;
		}
		public long getGM_WRITES() {
			return GM_WRITES;
		}
		public void setGM_WRITES(long gm_writes) {
			GM_WRITES = gm_writes;
		}
		/**
		 * Returned as a short so that store can bind it with setShort.
		 */
		public short getNUM_NODES() {
			return NUM_NODES;
		}
		public void setNUM_NODES(short num_nodes) {
			NUM_NODES = num_nodes;
		}
		public int getPEAK_READ_TIME() {
			return PEAK_READ_TIME;
		}
		public void setPEAK_READ_TIME(int peak_read_time) {
			PEAK_READ_TIME = peak_read_time;
		}
		public int getPEAK_WRITE_TIME() {
			return PEAK_WRITE_TIME;
		}
		public void setPEAK_WRITE_TIME(int peak_write_time) {
			PEAK_WRITE_TIME = peak_write_time;
		}
		public long getPRESTAGE_HIT_TRKS() {
			return PRESTAGE_HIT_TRKS;
		}
		public void setPRESTAGE_HIT_TRKS(long prestage_hit_trks) {
			PRESTAGE_HIT_TRKS = prestage_hit_trks;
		}
		public long getPRESTAGE_TRKS() {
			return PRESTAGE_TRKS;
		}
		public void setPRESTAGE_TRKS(long prestage_trks) {
			PRESTAGE_TRKS = prestage_trks;
		}
		public long getREAD_CACHE_KB() {
			return READ_CACHE_KB;
		}
		public void setREAD_CACHE_KB(long read_cache_kb) {
			READ_CACHE_KB = read_cache_kb;
		}
		public long getREAD_HIT_TRKS() {
			return READ_HIT_TRKS;
		}
		public void setREAD_HIT_TRKS(long read_hit_trks) {
			READ_HIT_TRKS = read_hit_trks;
		}
		public long getREAD_TIME() {
			return READ_TIME;
		}
		public void setREAD_TIME(long read_time) {
			READ_TIME = read_time;
		}
		public long getREAD_TRKS() {
			return READ_TRKS;
		}
		public void setREAD_TRKS(long read_trks) {
			READ_TRKS = read_trks;
		}
		public long getWRITE_CACHE_KB() {
			return WRITE_CACHE_KB;
		}
		public void setWRITE_CACHE_KB(long write_cache_kb) {
			WRITE_CACHE_KB = write_cache_kb;
		}
		public long getWRITE_FAST_TRKS() {
			return WRITE_FAST_TRKS;
		}
		public void setWRITE_FAST_TRKS(long write_fast_trks) {
			WRITE_FAST_TRKS = write_fast_trks;
		}
		public long getWRITE_FLSH_TRKS() {
			return WRITE_FLSH_TRKS;
		}
		public void setWRITE_FLSH_TRKS(long write_flsh_trks) {
			WRITE_FLSH_TRKS = write_flsh_trks;
		}
		public long getWRITE_OFLW_TRKS() {
			return WRITE_OFLW_TRKS;
		}
		public void setWRITE_OFLW_TRKS(long write_oflw_trks) {
			WRITE_OFLW_TRKS = write_oflw_trks;
		}
		public long getWRITE_THRU_TRKS() {
			return WRITE_THRU_TRKS;
		}
		public void setWRITE_THRU_TRKS(long write_thru_trks) {
			WRITE_THRU_TRKS = write_thru_trks;
		}
		public long getWRITE_TIME() {
			return WRITE_TIME;
		}
		public void setWRITE_TIME(long write_time) {
			WRITE_TIME = write_time;
		}
		public long getWRITE_TRKS() {
			return WRITE_TRKS;
		}
		public void setWRITE_TRKS(long write_trks) {
			WRITE_TRKS = write_trks;
		}
	}
}
