/*
 * Migrates performance timestamp rows into the T_PRF_TIMESTAMP target table, one row per device,
 * component type and start time. migrate() reads distinct rows from the VPCRK source table and
 * turns each into four timestamp rows, one per component type; the protected create*Timestamp
 * methods do the same for other source tuples. Every row goes through createTimestamp, which draws
 * a new TIME_ID from IDGenerator, reuses the first PASS_ID already stored for the same start date
 * and time, and inserts through a lazily prepared statement. The nested Tuple maps the fifteen
 * columns in tColNames order and normalises device dates and times into digit-only strings. It
 * also derives the UTC columns from them. init must run before any query method, and destroy
 * closes the cached statements.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * This table contains one row for each metrics processing job. A job describes a set of metrics
 * for some component (type/id) during some interval.
 */
public class T_PRF_TIMESTAMP extends ATable {
	
	private static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n(C)Copyright Example Vendor 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	/**
	 * Column order matters: Tuple.load and Tuple.store bind by position in this order, and the
	 * query builders pick columns by index (0 TIME_ID, 1 PASS_ID, 2 START_DATE_DEV, 3
	 * START_TIME_DEV, 12 DEV_ID, 13 COMP_TYPE).
	 */
	private static final String tColNames[] = {
		"TIME_ID",
		"PASS_ID",  
		"START_DATE_DEV",  
		"START_TIME_DEV",  
		"START_DATE_SRV",  
		"START_TIME_SRV",  
		"START_DATE_UTC",  
		"START_TIME_UTC",  
		"INTERVAL_LEN", 
		"INCOMPLETE",  
		"SNAPSHOT_ID",  
		"DEV_TYPE",  
		"DEV_ID",  
		"COMP_TYPE",   
		"SUMM_TYPE" 
	};
	public static final String tTableName = "T_PRF_TIMESTAMP";
	
	
	/**
	 * Helper tables that share this table's logger, tracer and connections; trsm supplies SVC
	 * snapshot ids for the LP* timestamp methods.
	 */
	private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
	private T_RES_SNAPSHOT_METADATA trsm = new T_RES_SNAPSHOT_METADATA();

	/**
	 * Cached statements are created on first use by the get*PS methods and released by destroy; a
	 * null value means "prepare again on next use".
	 */
	private PreparedStatement ins = null;
	private PreparedStatement selectId = null;
	private PreparedStatement select = null;
	
	@Override
	public void init(Logger logger, Tracer tracer, Connection targetConnection,
			String targetSchema, Connection sourceConnection,
			String sourceSchema) {
		// Passes the same connections and schemas to the two helper tables so their lookups run
		// against the same target database.
		super.init(logger, tracer, targetConnection, targetSchema,
				sourceConnection, sourceSchema);
		trss.init(logger, tracer, targetConnection, targetSchema,
				sourceConnection, sourceSchema);
		trsm.init(logger, tracer, targetConnection, targetSchema,
				sourceConnection, sourceSchema);		
	}
	@Override
	public void destroy(){
		// Helper tables are released first; each statement close failure is only traced, so one
		// failing close does not stop the others from being closed.
		trss.destroy();
		trsm.destroy();
		if(ins != null){
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {
				getTracer().traceException(this, "destroy", e);				
			}				
		}
		if(selectId != null){
			try {
				selectId.close();
				selectId = null;
			} catch (SQLException e) {
				getTracer().traceException(this, "destroy", e);				
			}				
		}
		if(select != null){
			try {
				select.close();
				select = null;
			} catch (SQLException e) {
				getTracer().traceException(this, "destroy", e);				
			}				
		}	
	}
	
	/**
	 * Returns the cached insert statement, preparing it over all target columns on first call; if
	 * preparation fails the error is logged and null is returned.
	 */
	public PreparedStatement getInsertPS(){
		if(ins == null){
			try {
				ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
			} catch (SQLException e) {
				getTracer().traceException(this, "getInsertPS", e);
				getLogger().logException(3, this, "getInsertPS", null, null, e);		
			}
		}
		return ins;
	}
	
	public PreparedStatement getSelectIDPS(){
		if(selectId == null){
			try {				
				// Filter columns for the TIME_ID lookup: START_DATE_DEV, START_TIME_DEV, DEV_ID,
				// COMP_TYPE, in that order, which is the parameter order getTimeId binds (date,
				// time, sysId, compType).
				String clause[] = new String[]{getTargetColumnNames()[2], getTargetColumnNames()[3],
						getTargetColumnNames()[12], getTargetColumnNames()[13]};
				selectId = prepareQueryStatement(getTargetConnection(),
						getTargetSchema(), getTargetTableName(),
						new String[]{getTargetColumnNames()[0]},	clause);
				// The full-row select by TIME_ID is prepared here as well, replacing any statement
				// already held in select.
				select = prepareQueryStatement(getTargetConnection(),
						getTargetSchema(), getTargetTableName(),
						getTargetColumnNames(),	new String[]{getTargetColumnNames()[0]});
			} catch (SQLException e) {
				getTracer().traceException(this, "getInsertPS", e);
				getLogger().logException(3, this, "getInsertPS", null, null, e);		
			}
		}
		return selectId;
	}
	
	/**
	 * Returns the cached statement that selects every column for one TIME_ID, preparing it on
	 * first call; returns null if preparation failed.
	 */
	public PreparedStatement getSelectPS(){
		if(select == null){
			try {
				select = prepareQueryStatement(getTargetConnection(),
						getTargetSchema(), getTargetTableName(),
						getTargetColumnNames(),	new String[]{getTargetColumnNames()[0]});
			} catch (SQLException e) {
				getTracer().traceException(this, "getInsertPS", e);
				getLogger().logException(3, this, "getInsertPS", null, null, e);		
			}				
		}
		return select;
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#createTupleBean()
	 */
	@Override
	public TupleBean createTupleBean() {
		return new Tuple();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#migrate()
	 */
	@Override
	public int migrate() throws MigrationException{
		
		// Any SQLException from the VPCRK pass is logged and rethrown as a MigrationException with
		// code 26, so callers see only MigrationException.
		String methodName = "migrate";
		getTracer().traceEntry(this, methodName);
		int numTuplesMigrated = 0;
		
		try {
			// get the unique entries from vpcrk
			numTuplesMigrated += migrateVPCRK();
		} 
		catch (SQLException e) {		
			getLogger().logException((short) 3, this, methodName, e);
			throw new MigrationException(e.getLocalizedMessage(), (short) 26);
		}
		return numTuplesMigrated;
	}
	
	/**
	 * Builds one timestamp row for component type 12 from a VPCCH tuple; device type and id come
	 * from the trimmed machine serial number, and the snapshot id from the tuple's task.
	 */
	protected int createVPCCHTimestamp(VPCCH.Tuple vp) throws SQLException{
		int num = 0;
		
		String sn = vp.getM_MACH_SN().trim();
		short devType = APIConstants.getDevTypeFromName(sn);
		int devId = KeyMappings.getSubsystemIdFromMachSN(sn);
		short compType = 12;
		short summType = 1;
		
		num += createTimestamp(vp.getPC_DATE_B(), vp.getPC_TIME_B(), KeyMappings.getSnapshotId(vp.getP_TASK()),
				devType, devId, compType, summType, vp.getPC_INT_SECS());

		return num;
	}
	
	/**
	 * Iterates the distinct VPCRK rows, reusing a single VPCRK.Tuple for every row, and sums the
	 * rows actually inserted (duplicates add 0).
	 */
	private int migrateVPCRK() throws SQLException{
		String methodName = "migrateVPCRK";
		getTracer().traceEntry(this, methodName);
		
		int numTuples = 0;
	    ResultSet rs = null;

	    try {
	        rs = getTimestampVPCRK();
	        VPCRK.Tuple vp = new VPCRK.Tuple();
	        
	        while(rs.next()){
	        	loadVPCRK(rs, vp);
	        	numTuples += createVPCRKTimestamp(vp);
	        } //while
	    }
		catch (SQLException ex) {
			getTracer().traceException(this, methodName, ex);
			throw ex;
			}
		finally{
        	if(rs != null){ //clean up
        		try {
        			// fetch the statement before the result set is closed
        			Statement stmt = rs.getStatement();
        			rs.close();
        			stmt.close();
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);		
				}		
        	    rs = null;
        	}			
		}	    
		getTracer().traceExit(this, methodName, "" + numTuples);
		return numTuples;
	}
	
	/**
	 * Reads the eight columns in the exact order getTimestampVPCRK selects them (source columns 0,
	 * 1, 2, 7, 8, 9, 10, 20); changing one list requires changing the other.
	 */
	protected void loadVPCRK(ResultSet rs,  VPCRK.Tuple vp) throws SQLException{
	    int i = 1;
	    
	    vp.setP_TASK(rs.getInt(i++));
	    vp.setPC_INDEX(rs.getInt(i++));
	    vp.setM_MACH_SN(rs.getString(i++));
	    vp.setPC_DATE_B(rs.getDate(i++));
	    vp.setPC_TIME_B(rs.getTime(i++));
	    vp.setPC_DATE_E(rs.getDate(i++));
	    vp.setPC_TIME_E(rs.getTime(i++));
	    vp.setPC_INT_SECS(rs.getShort(i++));
	}
	
	/**
	 * Produces up to four rows for the same start time, interval and snapshot, one per component
	 * type 3, 1, 9 and 10; returns 0 to 4 depending on how many were duplicates.
	 */
	private int createVPCRKTimestamp(VPCRK.Tuple vp) throws SQLException{
		
		int num = 0;
		
		String sn = vp.getM_MACH_SN().trim();
		short devType = APIConstants.getDevTypeFromName(sn);
		int devId = KeyMappings.getSubsystemIdFromMachSN(sn);
		
		// summ_indicator always 1
		short summType = 1;
		// we want id for this Task but for all 4 component types
		short compType = 3;
		num += createTimestamp(vp.getPC_DATE_B(), vp.getPC_TIME_B(), KeyMappings.getSnapshotId(vp.getP_TASK()),
				devType, devId, compType, summType, vp.getPC_INT_SECS());
		compType = 1;
		
		num += createTimestamp(vp.getPC_DATE_B(), vp.getPC_TIME_B(), KeyMappings.getSnapshotId(vp.getP_TASK()),
				devType, devId, compType, summType, vp.getPC_INT_SECS());
		compType = 9;
		num += createTimestamp(vp.getPC_DATE_B(), vp.getPC_TIME_B(), KeyMappings.getSnapshotId(vp.getP_TASK()),
				devType, devId, compType, summType, vp.getPC_INT_SECS());
		compType = 10;
		num += createTimestamp(vp.getPC_DATE_B(), vp.getPC_TIME_B(), KeyMappings.getSnapshotId(vp.getP_TASK()),
				devType, devId, compType, summType, vp.getPC_INT_SECS());
		
		return num;
	}
	
	/**
	 * Device type is fixed at 4 and component type 11; the snapshot id is looked up by timestamp
	 * and subsystem id instead of being taken from a task.
	 */
	protected int createLPMDISKTimestamp(LPMDISK.Tuple lp) throws SQLException{
		int num = 0;
		
		String sn = lp.getI_DEVICE_SN().trim();
		short devType = 4;
		int devId = KeyMappings.getSubsystemIdFromMachSN(sn);
		short compType = 11;
		short summType = 1;
		
		// timeId NOT synonymous with snapId
		// for VSS, key on subsystem (not node)
		int snapId = trsm.getSVCSnapshotId(getTimestamp(lp.getDATE(), lp.getTIME()), devId);
		
		num += createTimestamp(lp.getDATE(), lp.getTIME(), snapId,
				devType, devId, compType, summType, lp.getI_SAMP_INTERVAL() * 60);
		return num;
	}

	/**
	 * Same as createLPMDISKTimestamp but with component type 12.
	 */
	protected int createLPVDISKTimestamp(LPVDISK.Tuple lp) throws SQLException{
		int num = 0;
		
		String sn = lp.getI_DEVICE_SN().trim();
		short devType = 4;
		int devId = KeyMappings.getSubsystemIdFromMachSN(sn);
		short compType = 12;
		short summType = 1;
		
		// timeId NOT synonymous with snapId
		// for VSS, key on subsystem (not node)
		int snapId = trsm.getSVCSnapshotId(getTimestamp(lp.getDATE(), lp.getTIME()), devId);

		num += createTimestamp(lp.getDATE(), lp.getTIME(), snapId,
				devType, devId, compType, summType, lp.getI_SAMP_INTERVAL() * 60);
		return num;
	}

	/**
	 * Same pattern as the other LP* methods, with component type 5.
	 */
	protected int createLPIOGRPTimestamp(LPIOGRP.Tuple lp) throws SQLException{
		int num = 0;
		String sn = lp.getI_DEVICE_SN().trim();
		short devType = 4;
		int devId = KeyMappings.getSubsystemIdFromMachSN(sn);
		short compType = 5;
		short summType = 1;
		// for VSS, key on subsystem (not node)
		int snapId = trsm.getSVCSnapshotId(getTimestamp(lp.getDATE(), lp.getTIME()), devId);
		
		num += createTimestamp(lp.getDATE(), lp.getTIME(), snapId,
				devType, devId, compType, summType, lp.getI_SAMP_INTERVAL() * 60);
		
		return num;
	}
	
	/**
	 * Same pattern as the other LP* methods, with component type 7.
	 */
	protected int createLPMDGRPTimestamp(LPMDGRP.Tuple lp) throws SQLException{
		int num = 0;
		String sn = lp.getI_DEVICE_SN().trim();
		short devType = 4;
		int devId = KeyMappings.getSubsystemIdFromMachSN(sn);
		short compType = 7;
		short summType = 1;
		// for VSS, key on subsystem (not node)
		int snapId = trsm.getSVCSnapshotId(getTimestamp(lp.getDATE(), lp.getTIME()), devId);
		
		num += createTimestamp(lp.getDATE(), lp.getTIME(), snapId,
				devType, devId, compType, summType, lp.getI_SAMP_INTERVAL() * 60);

		return num;
	}
	
	/**
	 * Returns an open result set of distinct VPCRK rows; the caller owns it and must close both it
	 * and its statement, as migrateVPCRK does.
	 */
	protected ResultSet getTimestampVPCRK() throws SQLException{

		ResultSet rs = null;
		PreparedStatement ps = null;
		
	    VPCRK table = new VPCRK(getLogger(), getTracer());
	    
	    ps = prepareDistinctStatement(getSourceConnection(), getSourceSchema(),
	    		table.getSourceTableName(), new String[] { table.getSourceColumnNames()[0], 
	    		table.getSourceColumnNames()[1], table.getSourceColumnNames()[2], table.getSourceColumnNames()[7], table.getSourceColumnNames()[8],   
	    		table.getSourceColumnNames()[9], table.getSourceColumnNames()[10], table.getSourceColumnNames()[20]},
	    		table.getSourceColumnNames()[1] );

	    ps.execute();
	    rs = ps.getResultSet();			
	    
	    return rs;
	}

	/**
	 * 
	 * @param date the device start date
	 * @param time the device start time
	 * @return a TIME_ID, or -1 if none is found
	 * @throws SQLException
	 */
	protected int getTimeId(Date date, Time time, int compType, int sysId) throws SQLException {
	    
	    int id = -1;
	    
	    Tuple tprfTime = new Tuple();
		
	    // The Tuple setters are used only to normalise the values: Date.toString gives
	    // "2007-11-11", stored as "20071111", and Time.toString gives "13:34:06", stored as
	    // "133406", matching the stored row format.
	    tprfTime.setSTART_DATE_DEV(date.toString());
	    tprfTime.setSTART_TIME_DEV(time.toString());
	    
		id = getTimeId(tprfTime.getSTART_DATE_DEV(), tprfTime.getSTART_TIME_DEV(), compType, sysId);
		
		return id;
	}
	
	/**
	 * 
	 * @param time as String
	 * @return a TIME_ID, or -1 if none is found
	 * @throws SQLException
	 */
	protected int getTimeId(String date, String time, int compType, int sysId) throws SQLException {
	    
		// Looks up the TIME_ID for a date, time, device id and component type using the shared
		// cached statement; if several rows match, only the first is returned.
		String methodName = "getTimeId";
		
		    int timeId = -1;

		    ResultSet rss = null;
		    
		    try {
		        // Each call to getSelectIDPS returns the same cached statement once it is
		        // prepared; the statement stays open and only the result set is closed below.
		        getSelectIDPS().setString(1, date);
		        getSelectIDPS().setString(2, time);
		        getSelectIDPS().setInt(3, sysId);
		        getSelectIDPS().setInt(4, compType);
		        
			    getSelectIDPS().execute();
			    rss = getSelectIDPS().getResultSet();			

			    if(rss.next()){
			    	timeId = rss.getInt(1);
			    }	
			    		    
		    } catch (SQLException e) {
		    	getLogger().logException(3, this, methodName, null, null, e);		
		    	throw e;
		    }
		    finally{
		    	if(rss != null){ //clean up
		    		try {
						rss.close();
					} catch (SQLException e) {
						getTracer().traceException(this, methodName, e);		
					}		
		    	    rss = null;
		    	}			
		    }  
		    return timeId;
	}
	
	
	/**
	 * Reads a full row by TIME_ID through the cached select statement; if no row matches, the
	 * returned Tuple keeps its defaults (TIME_ID -1, empty strings).
	 */
	protected Tuple getTimestamp(int timeId) throws SQLException{
		String methodName = "getTimestamp";
		
		    Tuple tuple = new Tuple();

		    ResultSet rss = null;
		    
		    try {
		        getSelectPS().setInt(1, timeId);

			    getSelectPS().execute();
			    rss = getSelectPS().getResultSet();			

			    if(rss.next()){
			    	tuple.load(rss);
			    }	
		    		    
		    } catch (SQLException e) {
		    	getLogger().logException(3, this, methodName, null, null, e);		
		    	throw e;
		    }
		    finally{
		    	if(rss != null){ //clean up
		    		try {
						rss.close();
					} catch (SQLException e) {
						getTracer().traceException(this, methodName, e);		
					}		
		    	    rss = null;
		    	}			
		    }  
		    return tuple;
	}
	
	
	/**
	 * Returns the first pass id found for the given start date/time, or -1.
	 * @param date
	 * @param time
	 * @return
	 * @throws SQLException
	 */
	protected int getPassId(String date, String time) throws SQLException {
	    
		// Unlike the other lookups, this one prepares and closes its own statement on each call,
		// and it filters only on date and time, so any device or component type can supply the
		// pass id.
		String methodName = "getPassId";
		
	    int passId = -1;
	    
	    ResultSet rss = null;
	    PreparedStatement ps = null;
	    
	    try {
			String clause[] = new String[]{getTargetColumnNames()[2], getTargetColumnNames()[3] };

	        ps = prepareQueryStatement(getTargetConnection(), getTargetSchema(), getTargetTableName(), 
				new String[]{getTargetColumnNames()[1]}, clause);
	        ps.setString(1, date);
	        ps.setString(2, time);
	        
		    ps.execute();
		    rss = ps.getResultSet();			

		    if(rss.next()){
		    	passId = rss.getInt(1);
		    }	
	    } 
	    catch (SQLException e) {
	    	getLogger().logException(3, this, methodName, null, null, e);		
	    	throw e;
	    }
	    finally{
	    	if(rss != null){ //clean up
	    		try {
					rss.close();
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);		
				}		
	    	    rss = null;
	    	}
	    	if(ps != null){ //clean up
	    		try {
					ps.close();
				} catch (SQLException e) {
					getTracer().traceException(this, methodName, e);		
				}		
	    	    ps = null;
	    	}	    	
	    }  
	    return passId;
	}	
	
	/**
	 * Inserts a new timestamp row.
	 * @return the number of rows inserted (0 for a duplicate)
	 * @throws SQLException
	 */
	protected int createTimestamp(Date date, Time time, int snapId, short devType, 
								int devId, short compType, short summType, int interval) throws SQLException{
		
		String methodName = "createTimestamp";
		
		int num = 0;
		int timeId = -1;
		int passId = -1;
		

	    Tuple tuple = new Tuple();

	    // Both setters strip separators and copy the value into the server columns; the UTC pair
	    // is derived from the same inputs.
	    tuple.setSTART_DATE_DEV(date.toString());
	    tuple.setSTART_TIME_DEV(time.toString());
	    tuple.setSTART_DATE_TIME_UTC(date.toString(), time.toString());

	    // A fresh identifier is drawn for every call, so the row's TIME_ID is unique even when the
	    // pass id is shared.
	    timeId = IDGenerator.getIdentifier(11, 1, getTargetConnection(), getTargetSchema());			
	    
	    // When setting this, we need to check for previous Pass ID(s)
	    // We simply use the FIRST one found, if it exists.
	    passId = getPassId(tuple.getSTART_DATE_DEV(), tuple.getSTART_TIME_DEV());
	    // The first row at a given start time becomes its own pass: for example, the first insert
	    // at 20071111/133406 gets TIME_ID 500 and PASS_ID 500, and a later row at the same time
	    // with TIME_ID 501 gets PASS_ID 500.
	    if(passId == -1){ // not found
	    	passId = timeId;	    	
	    }

	    tuple.setTIME_ID(timeId);
	    tuple.setPASS_ID(passId);
	    tuple.setSNAPSHOT_ID(snapId);
	    tuple.setCOMP_TYPE(compType);
	    tuple.setSUMM_TYPE(summType);
	    tuple.setDEV_ID(devId);
	    tuple.setDEV_TYPE(devType);
	    tuple.setINTERVAL_LEN(interval);
	    
	    ResultSet rss = null;
	    
	    try {
				tuple.store(getInsertPS());
				getInsertPS().execute();
				num++;
			}
			catch (SQLException e) { //check err code
				// SQL error code -803 is treated as a duplicate-key error and yields a return of
				// 0; every other error propagates to the caller.
				int code = e.getErrorCode();
				// a duplicate key (-803) is ignored
				if(code != -803){
					throw e;
				}
				return num;
			}
		    finally{ //wrap up
			    if(rss != null){ //clean up
			    		try {
							rss.close();
						} catch (SQLException e) {
							getTracer().traceException(this, methodName, e);		
						}		
			    	    rss = null;
			    	}		    	
		    }//try.catch
	    		
		return num;
	}
	
	/**
	 * 
	 * Defines a T_PRF_TIMESTAMP entry.
	 *
	 */
	public class Tuple implements TupleBean 
	{
	    /**
	     * Defaults used until load or a setter runs: -1 for ids, empty strings for date and time
	     * columns, 0 for the rest; INCOMPLETE keeps 0 unless set.
	     */
	    int TIME_ID = -1;
	    int PASS_ID   = -1;
	    String    START_DATE_DEV = "";
	    String    START_TIME_DEV  = "";
	    String    START_DATE_SRV = "";
	    String    START_TIME_SRV   = "";
	    String    START_DATE_UTC  = "";
	    String    START_TIME_UTC    = "";
	    int        INTERVAL_LEN = 0;
	    short       INCOMPLETE   = 0;
	    int        SNAPSHOT_ID  = -1;
	    short      DEV_TYPE     = 0;
	    int        DEV_ID       = 0;
	    short      COMP_TYPE    = 0;
	    short      SUMM_TYPE = 0;
	    
		/**
		 * Reads the fifteen columns by position in tColNames order, so the result set must select
		 * all columns in that order, as getSelectPS does.
		 */
		public void load(ResultSet rs) throws SQLException {
			int i = 1;
			
		    setTIME_ID( rs.getInt(i++));
		    setPASS_ID( rs.getInt(i++));
		    setSTART_DATE_DEV( rs.getString(i++));
		    setSTART_TIME_DEV( rs.getString(i++));
		    setSTART_DATE_SRV( rs.getString(i++));
		    setSTART_TIME_SRV( rs.getString(i++));
		    setSTART_DATE_UTC( rs.getString(i++));
		    setSTART_TIME_UTC( rs.getString(i++));
		    setINTERVAL_LEN( rs.getInt(i++));
		    setINCOMPLETE(rs.getShort(i++));
		    setSNAPSHOT_ID(rs.getInt(i++));
		    setDEV_TYPE(rs.getShort(i++));
		    setDEV_ID(rs.getInt(i++));
		    setCOMP_TYPE(rs.getShort(i++));
		    setSUMM_TYPE(rs.getShort(i++));
		}

		/**
		 * Binds the fifteen parameters in tColNames order; the insert statement from getInsertPS
		 * is prepared over the same column list.
		 */
		public void store(PreparedStatement ps) throws SQLException {
			int i = 1;
			
		    ps.setInt(i++, getTIME_ID());
		    ps.setInt(i++, getPASS_ID());
		    ps.setString(i++, getSTART_DATE_DEV());
		    ps.setString(i++, getSTART_TIME_DEV());
		    ps.setString(i++, getSTART_DATE_SRV());
		    ps.setString(i++, getSTART_TIME_SRV());
		    ps.setString(i++, getSTART_DATE_UTC());
		    ps.setString(i++, getSTART_TIME_UTC());
		    ps.setInt(i++, getINTERVAL_LEN());
		    ps.setShort(i++, getINCOMPLETE());
		    ps.setInt(i++, getSNAPSHOT_ID());
		    ps.setShort(i++, getDEV_TYPE());
		    ps.setInt(i++, getDEV_ID());
		    ps.setShort(i++, getCOMP_TYPE());
		    ps.setShort(i++, getSUMM_TYPE());			
		}

		public int getPASS_ID() {
			return PASS_ID;
		}

		public void setPASS_ID(int pass_id) {
			PASS_ID = pass_id;
		}

		public short getCOMP_TYPE() {
			return COMP_TYPE;
		}

		public int getDEV_ID() {
			return DEV_ID;
		}

		public short getDEV_TYPE() {
			return DEV_TYPE;
		}

		public short getINCOMPLETE() {
			return INCOMPLETE;
		}

		public int getINTERVAL_LEN() {
			return INTERVAL_LEN;
		}

		public int getSNAPSHOT_ID() {
			return SNAPSHOT_ID;
		}

		public String getSTART_DATE_DEV() {
			return START_DATE_DEV;
		}

		public String getSTART_DATE_SRV() {
			return START_DATE_SRV;
		}

		public String getSTART_DATE_UTC() {
			return START_DATE_UTC;
		}

		public String getSTART_TIME_DEV() {
			return START_TIME_DEV;
		}

		public String getSTART_TIME_SRV() {
			return START_TIME_SRV;
		}

		public String getSTART_TIME_UTC() {
			return START_TIME_UTC;
		}

		public short getSUMM_TYPE() {
			return SUMM_TYPE;
		}

		public int getTIME_ID() {
			return TIME_ID;
		}

		public void setCOMP_TYPE(short comp_type) {
			COMP_TYPE = comp_type;
		}

		public void setDEV_ID(int dev_id) {
			DEV_ID = dev_id;
		}

		public void setDEV_TYPE(short dev_type) {
			DEV_TYPE = dev_type;
		}

		public void setINCOMPLETE(short incomplete) {
			INCOMPLETE = incomplete;
		}

		public void setINTERVAL_LEN(int interval_len) {
			INTERVAL_LEN = interval_len;
		}

		public void setSNAPSHOT_ID(int snapshot_id) {
			SNAPSHOT_ID = snapshot_id;
		}

		/**
		 * Also sets START_DATE_SRV to the same value.
		 * @param start_date_dev
		 */
		public void setSTART_DATE_DEV(String start_date_dev) {
			// format is "2007-11-11" or "20071111"
			String s = start_date_dev.replaceAll("-", "");
			// The server date is always overwritten along with the device date, so set
			// START_DATE_SRV afterwards if it must differ.
			START_DATE_DEV = s;
			setSTART_DATE_SRV(START_DATE_DEV);
		}

		public void setSTART_DATE_SRV(String start_date_srv) {

			START_DATE_SRV = start_date_srv;
		}

		public void setSTART_DATE_UTC(String start_date_utc) {
			START_DATE_UTC = start_date_utc;
		}

		/**
		 * Also sets START_TIME_SRV to the same value.
		 * @param start_time_dev
		 */
		public void setSTART_TIME_DEV(String start_time_dev) {
			// format is "13:34:06" or "133406"
			String s = start_time_dev.replaceAll(":", "");
			// As with the date, the server time is overwritten each time the device time is set.
			START_TIME_DEV = s;
			setSTART_TIME_SRV(START_TIME_DEV);		
		}

		public void setSTART_TIME_SRV(String start_time_srv) {
			START_TIME_SRV = start_time_srv;
		}

		public void setSTART_TIME_UTC(String start_time_utc) {
			START_TIME_UTC = start_time_utc;
		}
		
	    /**
	     * Converts the given local date and time to UTC and stores them;
	     * leaves the UTC values unchanged if they are not numeric.
	     */
	    public void setSTART_DATE_TIME_UTC(String start_date_dev, String start_time_dev) {
	         Calendar  calRet = null;
	         String strDate = start_date_dev.replaceAll("-", "");
	         String strTime = start_time_dev.replaceAll(":", "");
	                      
	         int year = 0, sec = 0, min = 0, hour = 0, date = 0, month = 0, day = 0, time = 0;
	            try {
	                // Both parts must parse as integers after the separators are removed; for
	                // example, "20071111" splits into year 2007, month 11 and day 11, and "133406"
	                // splits into hour 13, minute 34 and second 6.
	                date = Integer.parseInt(strDate);
	                time = Integer.parseInt(strTime);
	                year = date /10000;
	                month = date / 100 % 100 ;
	                day = date % 100;
	                 hour = time / 10000;
	                 min = time / 100 % 100;
	                  sec = time % 100;
	            }
	            catch (NumberFormatException nfe) {
	              return ;
	       }
	          
	          calRet = Calendar.getInstance(getTimeZone(0));
	        // The deprecated Date constructor interprets the fields in the JVM's default time
	        // zone, and reading them back through a GMT+0:00 calendar converts that local time to
	        // UTC; with a default zone one hour ahead of UTC, 13:34:06 becomes 12:34:06.
	        calRet.setTime(new java.util.Date(year-1900, month-1, day, hour, min, sec));

          year = calRet.get(Calendar.YEAR);
          month = calRet.get(Calendar.MONTH ) + 1;
          day = calRet.get(Calendar.DATE);

          // Month and day are padded to two digits, so the date is stored as eight digits, for
          // example "20071111".
          START_DATE_UTC = "" + year + formatTime(month) + formatTime(day);
          

          hour = calRet.get(Calendar.HOUR_OF_DAY);
          min = calRet.get(Calendar.MINUTE);
          sec = calRet.get(Calendar.SECOND);

          // Produces a six-digit time string such as "123406", matching the format of the device
          // time columns.
          START_TIME_UTC = formatTime(hour) + formatTime(min) + formatTime(sec);

	         
	     }

		public void setSUMM_TYPE(short summ_type) {
			SUMM_TYPE = summ_type;
		}

		public void setTIME_ID(int time_id) {
			TIME_ID = time_id;
		}

	    /**
	     * Builds a "GMT±h:mm" zone id from an offset in minutes: 0 gives "GMT+0:00", and -90 gives
	     * hours -1 and minutes 30, which is "GMT-1:30".
	     */
	    private TimeZone getTimeZone(int iOffset) {
	      // Calculate hours
	      int iHours = iOffset / 60;

	      // Calculate minutes

	      int iMins = Math.abs(iOffset % 60);
	      String strId = "GMT"
	                     + ((iOffset >= 0)
	 ? "+"
	                     : "") + iHours + ":"
	 + ((iMins < 10)
	 ? "0"
	                      : "") + iMins;

	      return TimeZone.getTimeZone(strId);

	  }
	    
	    /**
	     * Pads single-digit values to two characters: 7 becomes "07" and 12 stays "12".
	     */
	    private String formatTime(int iTime){
	       String strRst = "00";

	       if( iTime < 10){
	          strRst = "0" + iTime;
	       }
	       else{
	          strRst = "" + iTime ;
	       }

	        return strRst;

	  }
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetColumnNames()
	 */
	@Override
	public String[] getTargetColumnNames() {
		return tColNames;
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
	 */
	@Override
	public String getTargetTableName() {
		return tTableName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceColumnNames()
	 */
	@Override
	public String[] getSourceColumnNames() {
		// Source and target share the same column list and table name, so generic source-side code
		// in the base class works against this table too.
		return getTargetColumnNames();
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceTableName()
	 */
	@Override
	public String getSourceTableName() {
		return getTargetTableName();
	}	
}
