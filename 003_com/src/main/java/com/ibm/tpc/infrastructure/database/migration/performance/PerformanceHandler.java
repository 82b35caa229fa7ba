/*
 * Runs the performance part of a database migration: it opens a source and a target connection,
 * initializes a PerformanceDMInfo from the source data, then runs a fixed, ordered list of ATable
 * subclasses, each moving one table or table group from the source schema to the target schema.
 * handleMigration is the entry point and calls dbConnect, runMigration and closeConnections in
 * that order, reporting each step to the ProgressMeter and the log. The target connection has
 * auto-commit off and is committed once per table. The cancel flag set by cancelMigration() is
 * checked before and after each table.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.MigrationHandler;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;

import java.sql.SQLException;

/**
 * The PerformanceHandler class is responsible for overseeing the performance migration component.
 * It extends {@link AbstractHandler} and therefore inherits default implementation for various
 * Migration interfaces.
 * 
 * @see MigrationHandler
 * @see AbstractHandler
 */
public class PerformanceHandler extends AbstractHandler implements MigrationHandler {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n(C)Copyright Acme Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	
	private Logger log = null;
	private Tracer trace = null;
	/**
	 * Assigned by both handleMigration and runMigration; cancelMigration() and closeConnections
	 * read it, so they expect one of those two methods to have run first.
	 */
	private ProgressMeter meter = null;
	
	/**
	 * dbConnect reads these through its vendor lookups and getConnection calls, which is why
	 * handleMigration assigns them before calling it.
	 */
	private DBConnectionData source = null;
	private DBConnectionData target = null;
	
	/**
	 * Set by cancelMigration() or by a failed dbConnect; while true, handleMigration skips
	 * runMigration and the table loop throws a code 28 MigrationException at its next check.
	 */
	private boolean cancelMigration = false;
	private DBConnectionMgr dbManager;
	/**
	 * Shared by dbConnect, runMigration and closeConnections; the success path in handleMigration
	 * nulls both after closing them, so closeConnections then skips them.
	 */
	private DBConnection sCon, tCon;

	/**
	 * runMigration leaves the per-table text and finally the total-time summary here;
	 * handleMigration declares its own local of the same name and does not touch this field.
	 */
	private String status;

	public static String TARGET_TPC_VERSION = "TPC3.1";

	public PerformanceHandler() {
		log = LogMgr.getLogger("migration.msg.performance");
		trace = LogMgr.getTracer("migration.trc.performance");
		// The connection manager comes from AbstractHandler and is used only by dbConnect to open
		// both connections.
		dbManager = getDBConnectionMgr();
	}
	
	// skips the initialization of log, trace and DBConnectionMgr
	public PerformanceHandler(boolean skipInit){}

	@Override
	public void handleMigration(DBConnectionData source, DBConnectionData target, ProgressMeter meter) {
		// METHOD is the name passed to every trace and log call so entries can be matched to this
		// method.
		String METHOD="handleMigration";
		trace.traceEntry(this, METHOD);
		
		this.source = source;
		this.target = target;
		this.meter = meter;
		
		// start performance migration now
		String perf = MigrationMessageCatalog.getMessage("COMPONENT_NAME_PERF", "");
		// The meter is initialized with this handler before any status text is sent to it.
		meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_PERFORMANCE_STATUS"), this);
		
		String status = MigrationMessageCatalog.getMessage("COMPONENT_LAUNCH", "", new String[]{perf});
		meter.changeStatusText(status);
		
		log.log((short) 1, this, METHOD, "COMPONENT_LAUNCH", new String[]{perf});
		
		try {
			dbConnect();
			status = MigrationMessageCatalog.getMessage("DB_CONNECTIONS_ESTABLISHED", "");
			meter.changeStatusText(status);
			log.log((short) 1, this, METHOD, "DB_CONNECTIONS_ESTABLISHED");
		} catch (MigrationException me) {
			// Setting the flag makes the check below skip runMigration, so only closeConnections
			// runs after a failed connect.
			cancelMigration=true;
			try {
				// tCon is still null when the source connection or the target getConnection call
				// failed, and then there is nothing to roll back.
				if (tCon != null) {
					status = MigrationMessageCatalog.getMessage("ROLLING_BACK", "");
					meter.changeStatusText(status);
					trace.traceException(this, METHOD, me);
					log.logException(3,this, METHOD, "ROLLING_BACK", null,
									 me);
					tCon.getConnection().rollback();
				}
				meter.injectException(me);
			} catch (SQLException e1) {
				log.logException((short) 3, this,  METHOD,  e1);
				trace.traceException(this, METHOD, e1);
				meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
				meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Please check the log files."));
			}
		}
		// runMigration returns 1 on success and -1 on cancel or failure; it reassigns sCon and
		// tCon to the same objects passed in here.
		if (!cancelMigration && runMigration(sCon, tCon, source, target, meter) == 1) {
		    // The completion steps below run only when runMigration() reports success; when it
		    // reports -1, only closeConnections() runs.
		    // This marks the component as having run for this source and target URL pair, after
		    // every table migrated.
		    ComponentCompletedUtils.setComponentRan((short) 2, source.getUrl(), target.getUrl());
		    meter.changeStatusText(status);
			    
		    // These close calls run only on success; tCon is closed first, and each field is
		    // nulled right after its close so closeConnections will not touch it again.
		    status = MigrationMessageCatalog.getMessage("CLOSING_CONNECTIONS", "");
		    meter.changeStatusText(status);
		    log.log((short) 1, this, METHOD, "CLOSING_CONNECTIONS");
		    try {
		        tCon.close();
		        tCon = null;
		        sCon.close();
		        sCon = null;
		    } catch (MigrationException me) {
		        trace.trace(8, this, METHOD, "Error closing db connections.");
		        trace.traceException(this, METHOD, me);
		    }
			    
		    status = MigrationMessageCatalog.getMessage("MIGRATION_COMPLETE", "", new String[]{perf});
		    meter.changeStatusText(status);
		    meter.setCompleted();
		    
		    log.log((short) 1,
				    this,  METHOD, "MIGRATION_COMPLETE", new String[] {perf});				
		}
		
		// Runs on every path, including failure and cancel; its null and isClosed checks keep it
		// from closing a connection twice.
		closeConnections();
		trace.traceExit(this, METHOD);
	}
	
	/**
	 * Can also be called directly with connections opened elsewhere; it sets source auto-commit on
	 * and target auto-commit off, then migrates every table in getTables order. Returns 1 when
	 * every table committed, or -1 when the lookup init failed, the user cancelled, or a table
	 * failed or could not be instantiated.
	 */
	public int runMigration(DBConnection sourceConnection, DBConnection targetConnection, DBConnectionData source, DBConnectionData target, ProgressMeter meter) {
		String METHOD = "runMigration";
		trace.traceEntry(this, METHOD);
		int returnFlag = 1;
		
		sCon = sourceConnection;
		tCon = targetConnection;
		
		try {
			sCon.getConnection().setAutoCommit(true);
			// With auto-commit off, each table's target writes stay pending until tCon.commit()
			// below, so a rollback undoes only the table in progress; a failure here is only
			// traced.
			tCon.getConnection().setAutoCommit(false);		
		} catch (SQLException se) {
			trace.traceException(this, METHOD, se);
		}		

		// The performance component needs storage pool information from the TPC 4 Disk database.
		// If that connection cannot be made, the migration can not happen.
		PerformanceDMInfo dm = new PerformanceDMInfo(log, trace);
		try 
		{
			// If this init throws, the method reports the problem and returns -1 before any table
			// is instantiated.
			dm.init(source);
		} 
		catch (MigrationException e2) 
		{
			log.logException(3,
				    this,  METHOD, null, null, e2);	
			meter.changeStatusText("The performance migration component just failed to connect \n" +
					"to the TPC 4 Disk database (DMCOSERV).  This connection was attempted because \n" +
					"the performance component needs to obtain storage pool information that \n" +
					"cannot obtain in the performance database.  Connection information for \n" +
					"the TPC 4 Disk database can be set in the conf/migration.properties file. \n" +
					"Please update this file, restart the migration tool, and retry the performance migration. ");
			meter.injectException(e2);
			return -1;
		}
		dm.destroy();
		
		// These fields are reassigned so the getters return these arguments when runMigration is
		// called directly rather than through handleMigration.
		this.meter = meter;
		this.source = source;
		this.target = target;
		
		try {
			Class[] tableArray = getTables();
			
			// the timings for each table will be stored and used for the migration status summary. 
			double totalTime = 0.0;
			
			for (int i = 0; i < tableArray.length; i++) {
				
				// Checked before each table so a cancel between tables starts no new table; the
				// tables already committed stay in the target.
				if (cancelMigration) {
					MigrationException e = new MigrationException(GuiUtilities.getStringKey("CANCEL_LABEL"), (short) 28);
					throw e;
				}	
				// newInstance needs a public no-argument constructor in each listed class; its two
				// checked exceptions are caught at the end and give -1.
				ATable table = (ATable) tableArray[i].newInstance();
				
				// The target connection and schema are passed before the source ones, matching the
				// parameter order ATable.init expects.
				table.init(getLogger(), getTracer(), tCon.getConnection(), target.getSchemaName(), sCon.getConnection(), source.getSchemaName());
				
				// A table that migrates a group reports the group's names; otherwise its single
				// target table name is shown.
				String name = table.getMigrationGroupTableNames();
				if (name == null) {
					name = table.getTargetTableName();
				}
				
				status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", new String[]{name});
				meter.changeStatusText("\n" + status);
				
				log.log((short) 1,
				        this,  METHOD,  "TABLE_ATTEMPT", new String[] {name});
				
				long start = System.currentTimeMillis();
				int num = table.migrate();
				long stop = System.currentTimeMillis();
				// The long division keeps whole seconds only before conversion to double: 2500 ms
				// gives 2.0.
				double time = (stop - start )/1000L;
				trace.trace(8, this, METHOD, name + " migrated in " + time + " seconds.");
				totalTime = totalTime + time;

				// clean up resources (caches etc) held by the table object.
				table.destroy();
				
				// A cancel that arrives while migrate() runs is caught here, so that table's rows
				// are rolled back instead of committed.
				if (cancelMigration) {
					MigrationException e = new MigrationException(GuiUtilities.getStringKey("CANCEL_LABEL"), (short) 28);
					throw e;
				}				
				// Committing per table means a later failure or cancel cannot undo tables that
				// finished earlier.
				tCon.commit();
				log.log((short) 1,this,  METHOD, "COMMIT_SUCCESS");
				status = MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", new Object[]{new Integer(num)});
				meter.changeStatusText(status);
				log.log((short) 1,
				        this,  METHOD, "NUM_TUPLES_MIGRATED", new String[] {"" + num});
			}
			
			// print the total time used
			
			long minutes = (long) (totalTime/60.0);
			// totalTime 125.0 gives minutes 2 and seconds 5, so the summary reads "2 minutes and 5
			// seconds".
			int  seconds = (int) (totalTime % 60);	
			status = "Total Processing Time: " + minutes + " minutes and " + seconds + " seconds";
			
			trace.trace(8, this, METHOD, status);
						
		} catch (MigrationException e) {
			
			int code = e.getCode();
			// Code 28 comes only from the two cancel checks in the loop above; any other code,
			// such as 26 from a table's own SQLException, takes the default branch.
			switch (code) {
					
				// cancelled by the user
				case 28:
					getTracer().trace(8, this, "migrate", "The migration was cancelled by the user.  Terminating...");
					status = MigrationMessageCatalog.getMessage("MIGRATION_CURRENT_TBL_ROLLBACK", "");
					meter.changeStatusText(status);
					getLogger().log((short) 2, this, METHOD, "MIGRATION_CURRENT_TBL_ROLLBACK");
					
					try {
						// Rolls back the uncommitted rows of the table that was in progress when
						// cancel was seen.
						tCon.getConnection().rollback();
					} catch (SQLException se) {
						log.logException((short) 3,  this, METHOD, se);
						trace.traceException(this, METHOD, se);
						meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
						meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Please check the log files."));
						
					}
					status = MigrationMessageCatalog.getMessage("MIGRATION_REMAIN_TBL_CANCEL", "");
					meter.changeStatusText(status);
					getLogger().log((short) 2, this, "migrate", "MIGRATION_REMAIN_TBL_CANCEL");

					returnFlag = -1;
					break;

				default:
					
					try {
						status = MigrationMessageCatalog.getMessage("ROLLING_BACK", "");
						meter.changeStatusText(status);
						log.logException(3,this, METHOD, "ROLLING_BACK", null,	e);
						
						// On success the meter still shows the general failure text, because the
						// migration itself stopped with an error.
						tCon.getConnection().rollback();
						meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
						meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Please check the log files."));
						
					} catch (SQLException e1) {
						log.logException((short) 3, this,  METHOD,  e1);
						trace.traceException(this, METHOD, e1);
						meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
						meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Please check the log files."));
					}
					returnFlag = -1;
					break;
				}
	 	} catch (InstantiationException e1) {
	 		log.logException((short) 3, this,  METHOD,  e1);
			trace.traceException(this, METHOD, e1);
			returnFlag = -1;
	 	} catch (IllegalAccessException e1) {
			log.logException((short) 3, this,  METHOD,  e1);
			trace.traceException(this, METHOD, e1);
			returnFlag = -1;
	 	} finally {
    		// Pairs with IDGenerator.initialize in dbConnect and runs on every exit through this
    		// try, whatever the result.
    		IDGenerator.shutdown();
    	}		
    	return returnFlag;
	}
	
	
	/**
	 * Opens connections to source and target databases.
	 */
	public void dbConnect() throws MigrationException{
		String METHOD = "dbConnect";
		String vendor = null;
		String status = null;	
		
		// Initialized before either connection opens; runMigration shuts it down in its finally
		// block.
		IDGenerator.initialize();
		try {			
			
			vendor = GuiUtilities.getDatabaseVendor(source.getVendor());
			status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT", "Initializing source database connection", new String[] {vendor});
			meter.changeStatusText(status);			
			sCon = new DBConnection(dbManager.getConnection(source), log, trace);
			
			vendor = GuiUtilities.getDatabaseVendor(target.getVendor());
			status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT", "Initializing target database connection", new String[] {vendor});
			meter.changeStatusText(status);			
			tCon = new DBConnection(dbManager.getConnection(target), log, trace);	
			
			// Same auto-commit settings as runMigration, applied as soon as the connections exist.
			sCon.getConnection().setAutoCommit(true);
			tCon.getConnection().setAutoCommit(false);		
		} catch (SQLException se) {
			trace.trace(8, this, METHOD, "");
			// Any SQLException from either connection becomes a MigrationException with code 4,
			// which handleMigration catches and turns into a cancelled run.
			throw new MigrationException(se, (short) 4);
		}
	}
	
	/**
	 * This method is called when the user cancels the migration.  It sets the cancelMigration
	 * flag to true.
	 */
	@Override
	public void cancelMigration() {
		String status = MigrationMessageCatalog.getMessage("MIGRATION_CANCEL", "", new String[] {"Performance"});
		meter.changeStatusText(status);
		getLogger().log((short) 2, this, "cancelMigration", "MIGRATION_CANCEL", new String[] {"Performance"});
		
		status = MigrationMessageCatalog.getMessage("MIGRATION_CURRENT_TBL_COMMIT", "");
		meter.changeStatusText(status + "\n");
		// Only the flag is set here; the table loop reads it before and after each table, so the
		// table in progress keeps running until its migrate() returns.
		cancelMigration = true;
	}
	
	/**
	 * This method will attempt to close any open connections.
	 */
	public void closeConnections() {
		String METHOD = "closeConnections";		
		String close = MigrationMessageCatalog.getMessage("CLOSING_CONNECTIONS", "");
		if (sCon != null) {
			try {
				// The isClosed check skips a connection that is already closed, such as one closed
				// on the success path of handleMigration.
				if (!sCon.isClosed()) {
					meter.changeStatusText(close);
					sCon.close();
				}
			} catch (MigrationException me) {
				trace.trace(10, this, METHOD, "Closing source connection failed");
				trace.traceException(this, METHOD, me);
				log.logException((short) 3,  this,  METHOD,  me);
			}
		} else {
			sCon = null;
		}
		if (tCon != null) {
			try {
				// A failure closing the target is logged and traced but not rethrown, so the
				// source close above is unaffected.
				if (!tCon.isClosed()) {
					meter.changeStatusText(close);
					tCon.close();
				}
			} catch (MigrationException me) {
				trace.trace(10, this, METHOD, "Closing target connection failed");
				trace.traceException(this, METHOD, me);
				log.logException((short) 3,  this,  METHOD,  me);
			}
		}
	}
	
	/**
	 * Returns the Logger instance for performance migration.
	 */
	@Override
	public Logger getLogger() {
		return log;
	}
	
	/**
	 * Returns the ProgressMeter instance for performance migration.
	 */
	@Override
	public ProgressMeter getMeter() {
		return meter;
	}
	
	@Override
	public DBConnectionData getSourceDBData() {
		return source;
	}
	
	@Override
	public DBConnectionData getTargetDBData() {
		return target;
	}
	
	/**
	 * Returns the Tracer instance for performance migration.
	 */
	@Override
	public Tracer getTracer() {
		return trace;
	}
	
	/**
	 * This method returns an array of ATable subclasses for each table to be migrated.
	 * The order of the classes in the array is significant -- tables will be migrated in
	 * the order of appearance.
	 * 
	 * @return Class<ATable>[] an array of Class<ATable> instances, ordered according to migration order
	 */
	private Class[] getTables() {
		// Order matters: the resource tables come first, and T_PMM_THRESHOLD precedes T_PMM_FILTER
		// because the filter class reads threshold rows from the target schema.
		Class[] cs = {
				// Resource tables
				T_RES_CREATION_CLASS_NAME.class,
				T_RES_STORAGE_SUBSYSTEM.class,
				T_RES_SNAPSHOT_METADATA.class,
				T_RES_STORAGE_SUBSYSTEM_SNAPSHOT.class,
				T_RES_SYSTEM_NAMES.class,
				T_RES_STORAGE_POOL.class,
				T_RES_IO_GROUP.class,
				T_RES_STORAGE_VOLUME.class,
				
				// Performance and threshold tables
				T_PRF_TIMESTAMP.class,
				T_PRF_DSVOL.class,
				T_PRF_DSRANK.class,
				T_PRF_DSCONTROLLER.class,
				T_PRF_DSSYSTEM.class,
				T_PRF_SVC_IOG.class,
				T_PRF_SVC_MDISK_GROUP.class,
				T_PRF_SVC_MDISK.class,
				T_PRF_SVC_VDISK.class,
				T_PMM_THRESHOLD_POLICY.class,
				T_PMM_THRESHOLD.class,
				T_PMM_FILTER.class
		};
		
		return cs;
	}
	
	public String getSchemaCheckTable(){
		return "VPVPD";
	}
	
	/**
	 *   Console progress meter for testing this component.
	 */
	private static class TestMeter implements ProgressMeter {
		public void changeStatusText(String statusText){
	    	System.out.println("STATUS: " + statusText);
	    }
		
	    
	    public void init(String titleText, MigrationHandler handler){
	    	System.out.println("STATUS INIT: " + titleText);
	    }
	    
	        
	    public void injectException(MigrationException exception){
	    	System.err.println("Err: " + exception.getMessage());
	    }
	    
	    public void setCompleted(){
	    	System.out.println("STATUS: DONE!");
	    }
	    
	    public void complete(){
	    	System.out.println("STATUS: DONE!");
	    }
	}
	
	/**
	 * Builds source and target connection data for a local database, then runs the full
	 * handleMigration flow against the console meter.
	 */
	public static void main(String[] args){
		// perf db information
		String sHostName, sDBName, sSchemaName, sUser, sPwd, sPort, sJdbcDriver;
		short sVendor;
		sHostName = "localhost";
		sDBName = "PMDATA";
		sSchemaName = "db2admin";
		sUser = "db2admin";
		sPwd = "<password>";
		sPort = "50000";
		sJdbcDriver = null;
		sVendor = 1;
		
		// TPC target db information		
		String tHostName, tDBName, tSchemaName, tUser, tPwd, tPort, tJdbcDriver;
		short tVendor;
		tHostName = "localhost";
		tDBName = "TPCDB";
		tSchemaName = "tpc";
		tUser = "db2admin";
		tPwd = "<password>";
		tPort = "50000";
		tJdbcDriver = null;
		tVendor = 2;
		
		DBConnectionData sdata = new DBConnectionData(sHostName, sDBName, sSchemaName, sUser, sPwd, sPort, sJdbcDriver, sVendor);
	    DBConnectionData tdata = new DBConnectionData(tHostName, tDBName, tSchemaName, tUser, tPwd, tPort, tJdbcDriver, tVendor);
		   
	    // main brackets the run with its own initialize and shutdown calls around the ones that
	    // dbConnect and runMigration make.
	    IDGenerator.initialize();
	    
		ProgressMeter meter = new TestMeter();		
		MigrationHandler handler = new PerformanceHandler();
		
		handler.handleMigration(sdata, tdata, meter);
		
		IDGenerator.shutdown();
	}
}
