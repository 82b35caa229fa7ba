package com.ibm.tpc.infrastructure.database.migration.tpc313;

import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.ErrorConstants;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;

import java.util.Date;

/**
 * The executer class that runs the migration.
 * It opens the database connections and begins the process, updating the 
 * SVC performance tables one after another. The steps for the job are defined in this class.
 * 
 */

public class TPC313Handler extends AbstractHandler implements GuiLabelConstants,
                                                              MessageKeys,
                                                              ErrorConstants {
    
    /** The copyright information for the class */
    private static final String  COPYRIGHT = "\n\nLicensed Materials - Property of Acme Vendor\n(C)Copyright Acme Vendor 2004.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";
	
	private Logger logger;
	private Tracer tracer;
	private ProgressMeter meter;
	private  DBConnectionData source;
	private  DBConnectionData target;
	private  DBConnection sourceConnection;
	private  DBConnection targetConnection;
	private  DBConnectionMgr dbManager;
	private StringBuffer sql = new StringBuffer(200);
	private String statusText;
	/**
	 * Shared across methods and reset on each entry, so after a nested call (for example
	 * cancelMigration) later traces in the caller report the callee's name.
	 */
	private String METHOD;
	private boolean continueMigration = true;

    
    /** 
     * Constructs a default TPC313Handler object.
     */
    public TPC313Handler() {

        // Set up the message and trace loggers.    
		logger = LogMgr.getLogger("migration.msg.tpc313");
		tracer = LogMgr.getTracer("migration.trc.tpc313");
		dbManager = getDBConnectionMgr();

    }
    
    /**
     * Migrates the specified source database to the specified target database.
     * @param source The source database to migrate.
     * @param target The target database to migrate.
     * @param meter The progress meter to report to the progress bar.
     */
    public void handleMigration (DBConnectionData source, DBConnectionData target, ProgressMeter meter) {
    	METHOD = "handleMigration";
    	tracer.traceEntry(this, METHOD);//method entry
    	logger.log((short) 1, this, METHOD, "MIGRATION_STARTED", 
    			new String[]{MigrationMessageCatalog.getMessage("COMPONENT_NAME_TPC23TO313", "TPC313")});
    	
    	this.source = source;
    	this.target = target;
    	this.meter = meter;
    	
    	meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_TPC313_STATUS"), this);
    	// Reset before any table work so generated ids start fresh for this run.
    	IDGenerator.initialize();
    	
    	//check completion status
		try{
			// Component id 6 must match the id passed to setComponentRan below, or a finished run
			// would not be detected on the next start. A MigrationException here means this source
			// and target pair was already migrated.
			ComponentCompletedUtils.checkComponentAlreadyRan((short) 6, source.getUrl(), target.getUrl());
		}catch(MigrationException me){
			tracer.trace(10, this, METHOD, MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN","",new String[0]));
			tracer.traceException(this, METHOD, me);
			logger.logException((short) 3, this, METHOD, me);
			logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN","",new String[0]));
			// Clearing the flag skips connection setup and the table updates; no connections exist
			// yet, so nothing is closed.
			continueMigration = false;
			meter.injectException(me);
		}
    	 	
        //setup connections
        if(continueMigration){
	        try{
				setupConnectionAndSchema(source, target);
				meter.changeStatusText(MigrationMessageCatalog.getMessage("DB_CONNECTIONS_ESTABLISHED", "Database connections established successfully"));
	        }catch(MigrationException me){
				tracer.trace(8, this, METHOD, "Source or target connection failed");
				tracer.traceException(this, METHOD, me);
				logger.logException((short) 3, this, METHOD, me);
				logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Source or target connection failed"));
				continueMigration = false;
				// cancelMigration tolerates a null connection, which matters when the source
				// opened but the target did not.
				cancelMigration();
				meter.injectException(me);
			}catch(Exception e){
				tracer.trace(8, this, METHOD, "Source or target connection failed");
				tracer.traceException(this, METHOD, e);
				logger.logException((short) 3, this, METHOD, e);
				logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Source or target connection failed"));
				continueMigration = false;
				cancelMigration();
				// Unexpected exceptions are wrapped with code 4 so the meter always receives a
				// MigrationException.
				meter.injectException(new MigrationException(e, (short) 4));
			}
        }
        
        // Reached only when the already-ran check and connection setup both succeeded; either
        // failure clears continueMigration and skips the run, the finally cleanup and the exit
        // trace.
        if(continueMigration){
	        meter.changeStatusText(MigrationMessageCatalog.getMessage("MIGRATION_SETUP_SUCCESS_START_PROCESS", "Migration setup successfull. Starting to migrate data..."));
			logger.log((short) 1, this, METHOD, "MIGRATION_SETUP_SUCCESS_START_PROCESS");
			tracer.trace(8, this, METHOD, "MIGRATION_SETUP_SUCCESS_START_PROCESS");
			
			// Timestamps bracket the table work so the status log shows start and end times of the
			// run.
			meter.changeStatusText((new Date(System.currentTimeMillis())).toString());
	        
	        try{
	        	//run the migration
	        	updateTables(sourceConnection, targetConnection, meter);
	        	//mark the component as ran
	        	ComponentCompletedUtils.setComponentRan((short) 6, source.getUrl(), target.getUrl());
	            meter.changeStatusText((new Date(System.currentTimeMillis())).toString());
	            meter.setCompleted();
	        }catch(MigrationException me){
	        	continueMigration = false;
				meter.changeStatusText((new Date(System.currentTimeMillis())).toString());
				tracer.traceException(this, METHOD, me);
				logger.logException((short) 3, this, METHOD, me);
				meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
				meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Please check the log files."));
	        }catch(Exception e){
	        	continueMigration = false;
				meter.changeStatusText((new Date(System.currentTimeMillis())).toString());
				tracer.traceException(this, METHOD, e);
				logger.logException((short) 3, this, METHOD, e);
				meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
				meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Unknown Error. Please check the log files."));
	        }finally{
	        	//roll back and close the connections
	        	try{
	            	// In the finally block the connections are rolled back before closing, so a
	            	// failed run leaves no partial target changes from uncommitted work; the
	            	// commit, if any, must happen inside the table classes. If setup never ran,
	            	// these fields are still null here only when a caller reaches this block
	            	// without setup, which handleMigration prevents by the continueMigration
	            	// check.
	            	if (!targetConnection.isClosed()){
	            		targetConnection.rollback();
	            		targetConnection.close();
	            	}
	            	// Target is released first; if its rollback or close throws, the source
	            	// connection is left open because the catch only reports to the meter.
	            	if (!sourceConnection.isClosed()){
	            		sourceConnection.rollback();
	            		sourceConnection.close();
	            	}
	            }catch(MigrationException me){
	            	meter.injectException(me);
	            }
	        }
	        tracer.traceExit(this, METHOD);
        }
    }

    /**
     * Opens the database connections to the source and
     * target databases and sets the current schema for each. 
     * @param source - the DBConnectionData for the source database
     * @param target - the DBConnectionData for the target database
     * @throws MigrationException  
     */
    public void setupConnectionAndSchema(DBConnectionData source, DBConnectionData target) throws MigrationException{
    	
    
        // The source is opened first; if the target open fails, the source connection remains
        // assigned so cancelMigration can close it.
        sourceConnection = new DBConnection(dbManager.getConnection(source), logger, tracer);
        targetConnection = new DBConnection(dbManager.getConnection(target), logger, tracer);
       
        
        // Each connection uses its own schema name, so unqualified table names in later SQL
        // resolve against the right schema on each side.
        sourceConnection.setSchema(source.getSchemaName());
        targetConnection.setSchema(target.getSchemaName());
        
    }
    
    /**
     * Migrates the tables using connections that have already been established.
     * The connections must be setup to the appropriate schemas already.
     * 
	 * @param sourceConnection The database connection for the source
	 * @param targetConnection The database connection for the target
	 * @param source The database connection data for the source
	 * @param target The database connection data for the target
	 * @param meter The progress meter
	 * @return integer return code
	 * @throws MigrationException if an exception occurs
	 */
	public int runMigration(DBConnection sourceConnection, DBConnection targetConnection, DBConnectionData source, DBConnectionData target,
            ProgressMeter meter) throws MigrationException {
		
		// Unlike updateTables, this path calls migrateTable on each table and writes no status to
		// the meter; it trusts the caller's connections and schemas.
		METHOD = "runMigration";
		tracer.traceEntry(this, METHOD);//method entry
		
		this.sourceConnection = sourceConnection;
		this.targetConnection = targetConnection;
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_IOG table.");
		TPrfSvcIog tpsi = new TPrfSvcIog(sourceConnection, targetConnection, logger, tracer); 
		tpsi.migrateTable();
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_MDISK table.");
		TPrfSvcMdisk tpsm = new TPrfSvcMdisk(sourceConnection, targetConnection, logger, tracer);
		tpsm.migrateTable();
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_MDISK_GROUP table.");
		TPrfSvcMdiskGroup tpsmg = new TPrfSvcMdiskGroup(sourceConnection, targetConnection, logger, tracer);
		tpsmg.migrateTable();
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_VDISK table.");
		TPrfSvcVdisk tpsv = new TPrfSvcVdisk(sourceConnection, targetConnection, logger, tracer); 
		tpsv.migrateTable();
		
		// Always returns 1; any failure surfaces as a MigrationException instead of a return code.
		return 1;
	}
	
	/**
	 * Performs all current necessary updates to migrate the data.
	 * 
	 * @param sourceConnection The source database connection
	 * @param targetConnection The target database connection
	 * @param progressMeter The progress meter to indicate the status of the migration
	 * @throws MigrationException thrown if an unrecoverable error occurs
	 */
	public void updateTables(DBConnection sourceConnection, DBConnection targetConnection, ProgressMeter progressMeter) throws MigrationException {
		// Tables are processed in a fixed order: IOG, MDISK, MDISK_GROUP, VDISK. An exception in
		// one stops the rest, and the caller then rolls back.
		METHOD = "updateTables";
		tracer.traceEntry(this, METHOD);		
		this.meter = progressMeter;
		
		
		//PerfSvcIog table
		String[] s = new String[]{"T_PRF_SVC_IOG"};
		String status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",s);
		meter.changeStatusText("\n" + status);
		logger.log((short) 1, this, METHOD, "TABLE_ATTEMPT", s);
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_IOG table.");
		TPrfSvcIog tpsi = new TPrfSvcIog(sourceConnection, targetConnection, logger, tracer);
		// The returned count is reported as the number of tuples migrated for this table; zero is
		// reported as is.
		int count = tpsi.updateTuples();
		
		//report status
		status = MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED","",new Object[] {new Integer(count)});
		meter.changeStatusText(status);
		// The count is passed to the logger as a string array while the catalog message gets an
		// Integer, since the two APIs take different argument types.
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[] {""+count});
		
		
		//PerfSvcMdisk table
		s = new String[]{"T_PRF_SVC_MDISK"};
		status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",s);
		meter.changeStatusText("\n" + status);
		logger.log((short) 1, this, METHOD, "TABLE_ATTEMPT", s);
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_MDISK table.");
		TPrfSvcMdisk tpsm = new TPrfSvcMdisk(sourceConnection, targetConnection, logger, tracer);
		count = tpsm.updateTuples();
		
		//report status
		status = MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED","",new Object[] {new Integer(count)});
		meter.changeStatusText(status);
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[] {""+count});
		
		
		//PerfSvcMdiskGroup table
		s = new String[]{"T_PRF_SVC_MDISK_GROUP"};
		status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",s);
		meter.changeStatusText("\n" + status);
		logger.log((short) 1, this, METHOD, "TABLE_ATTEMPT", s);
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_MDISK_GROUP table.");
		TPrfSvcMdiskGroup tpsmg = new TPrfSvcMdiskGroup(sourceConnection, targetConnection, logger, tracer);
		count = tpsmg.updateTuples();
		
		//report status
		status = MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED","",new Object[] {new Integer(count)});
		meter.changeStatusText(status);
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[] {""+count});
		
		
		//PerfSvcVdisk table
		s = new String[]{"T_PRF_SVC_VDISK"};
		status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",s);
		meter.changeStatusText("\n" + status);
		logger.log((short) 1, this, METHOD, "TABLE_ATTEMPT", s);
		
		tracer.trace(8, this, METHOD, "Attempting to migrate T_PRF_SVC_VDISK table.");
		TPrfSvcVdisk tpsv = new TPrfSvcVdisk(sourceConnection, targetConnection, logger, tracer); 
		count = tpsv.updateTuples();
		
		//report status
		status = MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED","",new Object[] {new Integer(count)});
		meter.changeStatusText(status);
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[] {""+count});
		
		tracer.traceExit(this, METHOD);
	}
	
	public void cancelMigration() {
		METHOD = "cancelMigration";
		tracer.traceEntry(this, METHOD);
		try{
			// Null checks let this run after a partial setup; unlike the finally block in
			// handleMigration, no rollback is done before closing.
			if (targetConnection != null && !targetConnection.isClosed())
				targetConnection.close();
			if (sourceConnection != null && !sourceConnection.isClosed())
				sourceConnection.close();
		}catch(MigrationException me){
			tracer.trace(10, this, METHOD, "Error closing db connections.");
			tracer.traceException(this, METHOD, me);
			// A close failure is reported to the meter and logged; the cancel message below is
			// still logged.
			meter.injectException(me);
			logger.logException((short) 3, this, METHOD, me);
		}
		logger.log((short) 1, this, METHOD, MigrationMessageCatalog.getMessage("MIGRATION_CANCEL","Migration Canceled."));
		tracer.traceExit(this, METHOD);
	}
		
	/**
     * Stores the latest status text.
     */
    public void incrementMeter (String statusText) {
        // Only records the text; no meter is updated here.
        this.statusText = statusText;
    }
    
    /** 
     * Returns the source DBConnectionData.
     * @return the source DBConnectionData.
     */
    public DBConnectionData getSourceDBData () {
        return source;
    }
    
    /** 
     * Returns the target DBConnectionData.
     * @return the target DBConnectionData.
     */
    public DBConnectionData getTargetDBData () {
        return target;
    }

    /** 
     * Returns the tracer.
     * @return the tracer.
     */
    public Tracer getTracer () {
        return tracer;
    }
    
    /** 
     * Returns the logger.
     * @return the logger.
     */
    public Logger getLogger () {
        return logger;
    }
    
    /** 
     * Returns the meter.
     * @return the meter.
     */
    public ProgressMeter getMeter () {
    	return meter;
    }
}
