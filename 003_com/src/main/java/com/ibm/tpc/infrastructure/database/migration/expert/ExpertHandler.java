/*
 * Runs one migration from a source database of performance tables to a target database.
 * handleMigration refuses a source/target pair that has already been migrated, opens both
 * connections through dbManager, then hands off to runMigration. runMigration rebuilds summary
 * work tables and indexes in the source database (drop leftovers, create, fill with grouped sums,
 * index), then runs four table migrators in a fixed order, passing the vendor ID from the first to
 * the last. Connections, migrators, the SQL buffer, the METHOD label and the continueMigration
 * flag are fields, so every helper acts on whatever handleMigration or runMigration stored there.
 * Failures are posted to the ProgressMeter and the logs rather than thrown out of handleMigration,
 * and cleanup drops the work objects and closes both connections.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.ErrorConstants;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;

import java.sql.SQLException;
import java.util.Date;

/**
 * Main driver for invoking the Expert Module specific transformations.
 */
public class ExpertHandler extends AbstractHandler
	implements GuiLabelConstants, MessageKeys, ErrorConstants
{

	//Default constructor
	public ExpertHandler() {
	    super();
		// handleMigration and every helper call logger and tracer without null checks, so these
		// must be set before any of them runs.
		logger = LogMgr.getLogger("migration.msg.expert");
		tracer = LogMgr.getTracer("migration.trc.expert");
		// dbManager is read only by handleMigration, to open the source and target connections.
		dbManager = getDBConnectionMgr();
	}
	
	/**
	 * Secondary constructor that allows the dbManager constructor to be bypassed
	 */
	public ExpertHandler(boolean skip) {
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.AbstractHandler#handleMigration(com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData, com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData, com.ibm.tpc.infrastructure.database.migration.ProgressMeter)
	 */
	public void handleMigration(DBConnectionData src, DBConnectionData tar, ProgressMeter meter) {
	    // METHOD is a shared field, not a local; helpers called below (cancelMigration,
	    // createTables, dropTables and others) overwrite it, so later log and trace lines in this
	    // method may carry another method's name.
	    METHOD = "handleMigration";
	    tracer.traceEntry(this, METHOD);

	    logger.log((short) 1, this, METHOD, "MIGRATION_STARTED", new String[] { MigrationMessageCatalog.getMessage("COMPONENT_NAME_EXPERT", "Expert") });
	
	    // Kept in fields because cancelMigration, the getters and the rest of this method read
	    // them later.
	    source = src;
		target = tar;
		
		this.meter = meter;
		// init is called on the parameter directly, so meter must not be null; passing this gives
		// the meter a handle back to the handler.
		meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_EXPERT_STATUS"), this); 
		
		// Runs before the already-ran check, so IDGenerator is initialized even when the run is
		// then refused.
		IDGenerator.initialize();
		try{
            // Throws MigrationException when component 3 is already recorded as done for this
            // exact source URL and target URL. setComponentRan records it only after runMigration
            // returns without throwing, so a failed run can be retried.
            ComponentCompletedUtils.checkComponentAlreadyRan((short) 3, source.getUrl(), target.getUrl());
		}catch(MigrationException me){
            tracer.trace(10, this, METHOD, MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", "", new String[0]));
            tracer.traceException(this, METHOD, me);
            logger.logException((short) 3, this, METHOD, me);	
		    logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", "", new String[0]));

		    //Pop up the exception
            continueMigration = false;
		    // Clearing continueMigration skips both later stages; the error reaches the user
		    // through the meter, and handleMigration itself returns normally.
		    meter.injectException(me);
		}
		
		//try to establish the database connection
		if(continueMigration){
		    // The source is opened before the target, so if the target fails, sourceConnection is
		    // already set and cancelMigration below still has a source connection to clean up and
		    // close.
		    try{
		        String vendor = null;
		        String status = null;

				// The vendor name only fills the status text; the connection is built from the
				// full DBConnectionData.
				vendor = GuiUtilities.getDatabaseVendor(source.getVendor());
				status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT", "Initializing source database connection", new String[] { vendor });
				meter.changeStatusText(status);
				sourceConnection =  new DBConnection(dbManager.getConnection(source), logger, tracer);
				
				vendor = GuiUtilities.getDatabaseVendor(target.getVendor());
				status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT", "Initializing target database connection", new String[] { vendor });
				meter.changeStatusText(status);
				targetConnection = new DBConnection(dbManager.getConnection(target), logger, tracer);
				
				//set schema
				sourceConnection.setSchema(src.getSchemaName());
				// These set the schema on the connections; the migrators in runMigration get the
				// target schema name separately.
				targetConnection.setSchema(tar.getSchemaName());
				
				meter.changeStatusText(MigrationMessageCatalog.getMessage("DB_CONNECTIONS_ESTABLISHED", "Database connections established successfully"));
	        }catch(MigrationException me){
	            tracer.trace(8, this, METHOD, "Source or target connection failed");
	            tracer.traceException(this, METHOD, me);
	            logger.logException((short) 3, this, METHOD, me);	
	    	    logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Source or target connection failed"));
	            
	            continueMigration = false;
	            // cancelMigration drops work objects only if sourceConnection was assigned and
	            // closes whichever connections are non-null.
	            cancelMigration();
	            meter.injectException(me);
	        }catch (Exception e) {
	            tracer.trace(8, this, METHOD, "Source or target connection failed");
	            tracer.traceException(this, METHOD, e);
	            logger.logException((short) 3, this, METHOD, e);	
	    	    logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Source or target connection failed"));
    
	            continueMigration = false;
	            cancelMigration();
	            // Any other failure, such as a runtime error from the manager, is wrapped in a
	            // MigrationException with code 4 so the meter receives the same type as in the
	            // branch above.
	            meter.injectException(new MigrationException(e, (short) 4));
	        }
		}
			  
	    //set the migration process running
		if(continueMigration){
	        // Reached only when the already-ran check passed and both connections opened.
	        meter.changeStatusText(MigrationMessageCatalog.getMessage("MIGRATION_SETUP_SUCCESS_START_PROCESS", "Migration setup successfull. Starting to migrate data..."));
		    logger.log((short) 1, this, METHOD, "MIGRATION_SETUP_SUCCESS_START_PROCESS");
		    tracer.trace(8, this, METHOD, "MIGRATION_SETUP_SUCCESS_START_PROCESS");
		    // Timestamps posted before and after runMigration bracket the run in the status log.
		    meter.changeStatusText(new Date(System.currentTimeMillis()).toString());
		    
		    try{
		    	
				// Run the migration of all the tables
				runMigration(sourceConnection, targetConnection, source, target, meter);

	            // Recorded only when runMigration returns without throwing, which is what lets a
	            // later call with the same URLs fail at the check above.
	            ComponentCompletedUtils.setComponentRan((short) 3, source.getUrl(), target.getUrl());
	            
				meter.changeStatusText(new Date(System.currentTimeMillis()).toString());
				// setCompleted is reached only on success; the two catch blocks below post failure
				// text and leave the meter uncompleted.
				meter.setCompleted();
				
			} catch (MigrationException me) {
			    // The exception is logged and shown as status text but not rethrown or injected,
			    // so the caller sees handleMigration return normally.
			    continueMigration = false;
			    meter.changeStatusText(new Date(System.currentTimeMillis()).toString());	    
		        tracer.traceException(this, METHOD, me);
			    logger.logException((short) 3, this, METHOD, me);	
			    meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
			    meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Please check the log files."));
			} catch (Exception e) {
			    continueMigration = false;
			    meter.changeStatusText(new Date(System.currentTimeMillis()).toString());	    
		        tracer.traceException(this, METHOD, e);
			    logger.logException((short) 3, this, METHOD, e);	
			    meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
			    meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Unknown Error. Please check the log files."));
			} finally {
				//clean DB related stuff even if exception occurs
				//to ensure connections are closed and temp tables dropped.
				try{
					// This block runs only after both connections were opened, so sourceConnection
					// and targetConnection are non-null here; the isClosed calls below depend on
					// that.
					if(sourceConnection != null){
						// Tables are dropped before indexes, so the drops of indexes that lived on
						// those tables fail and are only traced.
						dropTables();
						dropIndexes();
					}
				
					// A migrator is null if runMigration threw before creating it; on success
					// runMigration has already called cleanup, so cleanup runs a second time here.
					if(trv != null)
						trv.cleanup();
					
					if(trm != null)
						trm.cleanup();

					if(tpt != null)
						tpt.cleanup();
					
					if (!targetConnection.isClosed()) {
						// Rolling back before closing discards whatever the connection has not
						// committed, for example work left after runMigration switched autocommit
						// off and then failed.
						targetConnection.rollback();
						targetConnection.close();
					}
					if(!sourceConnection.isClosed()){
						sourceConnection.rollback();
						sourceConnection.close();
					}

				} catch (MigrationException me) {
					//pop this exception
					meter.injectException(me);
				}
			}
		    // Sits inside the if block, so a call that stops at the already-ran check or at
		    // connecting returns without a traceExit.
		    tracer.traceExit(this, METHOD);
		}
    }

	/**
	 * Stores the given connections in fields first because dropTables, createTables,
	 * populateTables and createIndexes read the fields, not these parameters. Returns 1 on every
	 * normal return; failures come out as SQLException or MigrationException. dropTables and
	 * dropIndexes report their own errors to the meter field, not to the meter parameter.
	 */
	public int runMigration(DBConnection sourceConnection, DBConnection targetConnection, DBConnectionData source, 
	        DBConnectionData target, ProgressMeter meter)
	   throws SQLException, MigrationException {

		String status = null;
		int count = 0;
		this.sourceConnection = sourceConnection;
		this.targetConnection = targetConnection;
		// With autocommit on, each DROP, CREATE, ALTER, INSERT and CREATE INDEX below commits by
		// itself.
		this.sourceConnection.getConnection().setAutoCommit(true);

		// Need to drop these tables and indexes in case they are hanging over from a previous run
		dropTables(); 
		// Dropping first keeps names left by an earlier run that stopped before cleanup from
		// making the CREATE statements fail; errors from these drops are only traced.
		dropIndexes();
		
		// Create temp tables and populate them with summary statistics collected from the source
		createTables();
		// populateTables needs the tables from createTables; a failure in either is rethrown and
		// ends the run.
		populateTables();
		//create index should be delayed until the tables are populated.
		createIndexes(); 
		
		// end the autocommit so that the bulk import statements are processed as a single transaction
		this.sourceConnection.getConnection().setAutoCommit(false); 

		// Migrate T_RES_VENDOR table
		trv = new TResVendor(sourceConnection, targetConnection, logger, tracer);
		// Each migrator is given the target schema name before migrateTable.
		trv.setSchema(target.getSchemaName());
		status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", new String[]{ "T_RES_VENDOR" });
		meter.changeStatusText("\n" + status);
		// T_RES_VENDOR goes first because getVendorID, read right after its migrateTable, is
		// needed by tpt.migrateTable below.
		count = trv.migrateTable();
		short vendorID = trv.getVendorID();
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[]{ "T_RES_VENDOR : " + count });
		meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", new String[]{ "T_RES_VENDOR : " + count }));
		
		// Migrate T_RES_MODEL table 
		trm = new TResModel(sourceConnection, targetConnection, logger, tracer);
		trm.setSchema(target.getSchemaName());
		status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", new String[]{ "T_RES_MODEL," });
		meter.changeStatusText("\n" + status);
		count = trm.migrateTable();
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[]{ "T_RES_MODEL : " + count });
		meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", new String[]{ "T_RES_MODEL : " + count }));

		// Migrate T_RES_CREATION_CLASS_NAME table
		trccn = new TResCreationClassName(sourceConnection, targetConnection, logger, tracer);
		trccn.setSchema(target.getSchemaName());
		status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", new String[]{ "T_RES_CREATION_CLASS_NAME" });
		meter.changeStatusText("\n" + status);
		count = trccn.migrateTable();
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[]{ "T_RES_CREATION_CLASS_NAME : " + count });
		meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", new String[]{ "T_RES_CREATION_CLASS_NAME : " + count }));
		
		// Migrate T_PRF_TIMESTAMP table
		tpt = new TPrfTimestamp(sourceConnection, targetConnection, logger, tracer, meter);
		tpt.setSchema(target.getSchemaName());
		// Unlike the three calls above, this return value is not used; tpt is given the meter and
		// posts its own progress.
		tpt.migrateTable(vendorID);
		
		// Complete and clean up all migration tasks
		trv.cleanup();
		// On success cleanup runs here and again in handleMigration's finally block, which also
		// covers failed runs.
		trm.cleanup();
		tpt.cleanup();

		return 1;
	}

	/**
	 * Builds 14 indexes through sourceConnection, reusing the sql buffer for each statement. The
	 * first failure is traced, logged and rethrown, leaving the indexes made so far for
	 * dropIndexes to remove. Names must stay in step with dropIndexes, or a leftover index makes
	 * the next run's CREATE fail. Four of them (dsc, dss, dsa, vdsrid) are on the work tables; the
	 * others are on existing source tables.
	 */
	public void createIndexes() throws MigrationException{
		METHOD = "createIndexes";
		tracer.traceEntry(this, METHOD);
		
		try {
			sql.setLength(0);
			sql.append("create index vpcrk_dt on vpcrk (pc_date_b, pc_time_b)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vpcrk_dt.");
		
			sql.setLength(0);
			// Same date and time columns as vpcrk_dt but led by the machine serial number, for
			// lookups per machine.
			sql.append("create index vpcrk_mdt on vpcrk (m_mach_sn, pc_date_b, pc_time_b)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vpcrk_mdt.");

			sql.setLength(0);
			// The three work-table indexes use the same columns as the GROUP BY keys in
			// populateTables.
			sql.append("create index dsc on dscontroller_temp (m_mach_sn, pc_date_b, pc_time_b, m_cluster_n)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index dsc.");
			
			sql.setLength(0);
			sql.append("create index dss on dssystem_temp (m_mach_sn, pc_date_b, pc_time_b)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index dss.");

			sql.setLength(0);
			sql.append("create index dsa on dsarray_temp (m_mach_sn, pc_date_b, pc_time_b, m_array_id)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index dsa.");

			sql.setLength(0);
			sql.append("CREATE INDEX vpcch_dsvol ON VPCCH (m_mach_sn, m_lss_la, m_vol_num, pc_date_b, pc_time_b)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vpcch_dsvol");


			sql.setLength(0);
			// Indexes the fourth work table on its full group key, with array ID before date and
			// time.
			sql.append("CREATE INDEX vdsrid ON VPCRK_DSRANK_ARRAY_ID (M_MACH_SN, M_ARRAY_ID, PC_DATE_B, PC_TIME_B)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vdsrid.");
		 
			sql.setLength(0);
			sql.append("CREATE INDEX vpcfg_index1 ON VPCFG (M_MACH_SN, P_TASK, M_CLUSTER_N, M_LSS_LA, M_ARRAY_ID, M_CARD_NUM)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vpcfg_index1.");
		 
			sql.setLength(0);
			sql.append("CREATE INDEX vpcfg_index2 ON VPCFG (P_TASK, M_MACH_SN, M_CLUSTER_N, M_LSS_LA, M_CARD_NUM, M_LOOP_ID, M_GRP_NUM, M_DISK_NUM)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vpcfg_index2.");

			sql.setLength(0);
			sql.append("CREATE INDEX vphar_index ON VPHAR (I_VSM_PERF_IDX, I_PR_SEQ_IDX, I_CLUSTER_NO, I_CARD_NUM, I_LOOP_ID, I_ARRAY_ID, I_DISK_GRP_NUM)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vphar_index.");

			sql.setLength(0);
			sql.append("CREATE INDEX vpharcac_index1 ON VPHARCAC (I_PR_SEQ_IDX, I_MACH_IDX, I_CARD_NO, I_LOOP_ID, I_DISK_GRP_NO, D_PR_DATE, I_PR_HOUR)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vpharcac_index1.");
		 
			sql.setLength(0);
			sql.append("CREATE INDEX vpharcac_index2 ON VPHARCAC (I_MACH_IDX, I_CLUSTER_NO, D_PR_DATE, I_PR_HOUR)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vpharcac_index2.");

			sql.setLength(0);
			sql.append("CREATE INDEX vphclcac_index ON VPHCLCAC (I_MACH_IDX, I_CLUSTER_NO, D_PR_DATE)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vphclcac_index.");

			sql.setLength(0);
			sql.append("CREATE INDEX vphvol_index ON VPHVOL (I_CLUSTER_NO, I_CARD_NO, I_LOOP_ID, I_DISK_GRP_NO)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Created index vphvol index.");

			
		} catch(MigrationException se) {
			tracer.traceException(this, METHOD, se);
			logger.logException((short) 3, this, METHOD, se);
			tracer.trace(8, this, METHOD, "Error creating indexes.");
			throw se;
		}	
	
		tracer.traceExit(this, METHOD);

	}
	
	/**
	 * Creates the four work tables in the source database. populateTables inserts with INSERT ...
	 * SELECT and no column list, so values map by position and each column order here must match
	 * the SELECT list there. The first failure is rethrown after tracing, leaving earlier tables
	 * for dropTables to remove.
	 */
	public void createTables() throws MigrationException{
		METHOD = "createTables";
		tracer.traceEntry(this, METHOD);
 
		try {
			sql.setLength(0);
			sql.append("CREATE TABLE DSSYSTEM_TEMP (P_TASK INTEGER, M_MACH_SN VARCHAR(30), PC_DATE_B DATE, PC_TIME_B TIME, PC_N_CH_R BIGINT, PC_N_CH_W BIGINT, PC_S_CH_R BIGINT, PC_S_CH_W BIGINT, PC_D2C BIGINT, PC_SEQ_D2C BIGINT, PC_DFW_DELAY BIGINT, PC_RMR_CH BIGINT, PC_Q_W_PR BIGINT, PC_INT_SECS_AVG SMALLINT)");
			sourceConnection.doUpdate(sql.toString());
			// APPEND ON is DB2 syntax that makes inserts add rows at the end of the table instead
			// of searching for free space. It is passed directly, not through sql, so if it fails
			// the trace below shows the preceding CREATE statement.
			sourceConnection.doUpdate("ALTER TABLE DSSYSTEM_TEMP APPEND ON");
			tracer.trace(8, this, METHOD, "Created table DSSYSTEM_TEMP.");

			sql.setLength(0);
			sql.append("CREATE TABLE DSCONTROLLER_TEMP (P_TASK INTEGER, M_MACH_SN VARCHAR(30), PC_DATE_B DATE, PC_TIME_B TIME, M_CLUSTER_N SMALLINT, PC_N_CH_R BIGINT, PC_N_CH_W BIGINT, PC_S_CH_R BIGINT, PC_S_CH_W BIGINT, PC_D2C BIGINT, PC_SEQ_D2C BIGINT, PC_C2D BIGINT, PC_RMR_CH BIGINT, PC_Q_W_PR BIGINT, PC_INT_SECS_AVG SMALLINT)");
			sourceConnection.doUpdate(sql.toString());
			sourceConnection.doUpdate("ALTER TABLE DSCONTROLLER_TEMP APPEND ON");
			tracer.trace(8, this, METHOD, "Created table DSCONTROLLER_TEMP.");
			
			sql.setLength(0);
			sql.append("CREATE TABLE DSARRAY_TEMP (P_TASK INTEGER, M_MACH_SN VARCHAR(30), PC_DATE_B DATE, PC_TIME_B TIME, M_ARRAY_ID VARCHAR(30), PC_N_CH_R BIGINT, PC_N_CH_W BIGINT, PC_S_CH_R BIGINT, PC_S_CH_W BIGINT, PC_D2C BIGINT, PC_SEQ_D2C BIGINT, PC_DFW_DELAY BIGINT, PC_RMR_CH BIGINT, PC_Q_W_PR BIGINT, PC_INT_SECS_AVG SMALLINT)");
			sourceConnection.doUpdate(sql.toString());
			sourceConnection.doUpdate("ALTER TABLE DSARRAY_TEMP APPEND ON");
			tracer.trace(8, this, METHOD, "Created table DSARRAY_TEMP.");
			
			sql.setLength(0);
			sql.append("CREATE TABLE VPCRK_DSRANK_ARRAY_ID (M_MACH_SN VARCHAR(30), M_ARRAY_ID VARCHAR(30), PC_DATE_B DATE, PC_TIME_B TIME, PC_IO_READ BIGINT, PC_IO_WRITE BIGINT, PC_RBT_AVG BIGINT, PC_WBT_AVG BIGINT, PC_RT_READ BIGINT, PC_RT_WRITE BIGINT)");
			sourceConnection.doUpdate(sql.toString());
			sourceConnection.doUpdate("ALTER TABLE VPCRK_DSRANK_ARRAY_ID APPEND ON");
			tracer.trace(8, this, METHOD, "Created table VPCRK_DSRANK_ARRAY_ID.");
			
		} catch(MigrationException se) {
			tracer.traceException(this, METHOD, se);
			logger.logException((short) 3, this, METHOD, se);
			tracer.trace(8, this, METHOD, "Error creating tables. \n" + sql);
			throw se;
		}
	
		tracer.traceExit(this, METHOD);
	}

	/**
	 * Fills each work table with one row per group key. Counters are cast to BIGINT before SUM so
	 * the totals add up in 64 bits, and AVG(PC_INT_SECS) goes into a SMALLINT column. Three
	 * inserts read sourceTables[VPCCH]; the last reads VPCRK directly. The first failure is
	 * rethrown.
	 */
	public void populateTables() throws MigrationException{
		METHOD = "populateTables";
		tracer.traceEntry(this, METHOD);
 
		try {
			sql.setLength(0);
			sql.append("INSERT INTO DSSYSTEM_TEMP SELECT P_TASK, M_MACH_SN, PC_DATE_B, PC_TIME_B, SUM(CAST(PC_N_CH_R AS BIGINT)), SUM(CAST(PC_N_CH_W AS BIGINT)), SUM(CAST(PC_S_CH_R AS BIGINT)), SUM(CAST(PC_S_CH_W AS BIGINT)), SUM(CAST(PC_D2C AS BIGINT)), SUM(CAST(PC_SEQ_D2C AS BIGINT)), SUM(CAST(PC_DFW_DELAY AS BIGINT)), SUM(CAST(PC_RMR_CH AS BIGINT)), SUM(CAST(PC_Q_W_PR AS BIGINT)), AVG(PC_INT_SECS) FROM " + sourceTables[VPCCH] + " GROUP BY (P_TASK, M_MACH_SN, PC_DATE_B, PC_TIME_B)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Populated table DSSYSTEM_TEMP.");			

			sql.setLength(0);
			// Example: two VPCCH rows with the same task, machine, date and time but clusters 0
			// and 1 and PC_N_CH_R 10 and 15 give one DSSYSTEM_TEMP row with 25, but two
			// DSCONTROLLER_TEMP rows, because M_CLUSTER_N is part of this key.
			sql.append("INSERT INTO DSCONTROLLER_TEMP SELECT P_TASK, M_MACH_SN, PC_DATE_B, PC_TIME_B, M_CLUSTER_N, SUM(CAST(PC_N_CH_R AS BIGINT)), SUM(CAST(PC_N_CH_W AS BIGINT)), SUM(CAST(PC_S_CH_R AS BIGINT)), SUM(CAST(PC_S_CH_W AS BIGINT)), SUM(CAST(PC_D2C AS BIGINT)), SUM(CAST(PC_SEQ_D2C AS BIGINT)), SUM(CAST(PC_C2D AS BIGINT)), SUM(CAST(PC_RMR_CH AS BIGINT)), SUM(CAST(PC_Q_W_PR AS BIGINT)), AVG(PC_INT_SECS) FROM " + sourceTables[VPCCH] + " GROUP BY (P_TASK, M_MACH_SN, PC_DATE_B, PC_TIME_B, M_CLUSTER_N)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Populated table DSCONTROLLER_TEMP.");			

			sql.setLength(0);
			sql.append("INSERT INTO DSARRAY_TEMP SELECT P_TASK, M_MACH_SN, PC_DATE_B, PC_TIME_B, M_ARRAY_ID, SUM(CAST(PC_N_CH_R AS BIGINT)), SUM(CAST(PC_N_CH_W AS BIGINT)), SUM(CAST(PC_S_CH_R AS BIGINT)), SUM(CAST(PC_S_CH_W AS BIGINT)), SUM(CAST(PC_D2C AS BIGINT)), SUM(CAST(PC_SEQ_D2C AS BIGINT)), SUM(CAST(PC_DFW_DELAY AS BIGINT)), SUM(CAST(PC_RMR_CH AS BIGINT)), SUM(CAST(PC_Q_W_PR AS BIGINT)), AVG(PC_INT_SECS) FROM " + sourceTables[VPCCH] + " GROUP BY (P_TASK, M_MACH_SN, PC_DATE_B, PC_TIME_B, M_ARRAY_ID)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Populated table DSARRAY_TEMP.");			

			sql.setLength(0);
			// Row arithmetic runs before SUM, left to right: a row with PC_RBT_AVG 256 and
			// PC_INT_SECS 300 adds 256*300/128 = 600, and PC_RT_READ 31 adds 31/16, which BIGINT
			// division truncates to 1, so remainders are lost per row rather than per group.
			sql.append("INSERT INTO VPCRK_DSRANK_ARRAY_ID SELECT M_MACH_SN, M_ARRAY_ID, PC_DATE_B, PC_TIME_B, SUM(CAST(PC_IO_READ AS BIGINT)), SUM(CAST(PC_IO_WRITE AS BIGINT)), SUM(CAST(PC_RBT_AVG AS BIGINT) * PC_INT_SECS / 128), SUM(CAST(PC_WBT_AVG AS BIGINT) * PC_INT_SECS / 128), SUM(CAST(PC_RT_READ AS BIGINT) / 16), SUM(CAST(PC_RT_WRITE AS BIGINT) / 16) FROM VPCRK GROUP BY (M_MACH_SN, M_ARRAY_ID, PC_DATE_B, PC_TIME_B)");
			sourceConnection.doUpdate(sql.toString());
			tracer.trace(8, this, METHOD, "Populated table VPCRK_DSRANK_ARRAY_ID.");			

			
		} catch(MigrationException se) {
			tracer.traceException(this, METHOD, se);
			logger.logException((short) 3, this, METHOD, se);
			tracer.trace(8, this, METHOD, "Error creating tables. \n" + sql);
			throw se;
		}
	
		tracer.traceExit(this, METHOD);
	}
		
	/**
	 * Each DROP has its own try so a missing table does not stop the rest; those errors are only
	 * traced. The outer catch takes anything else, such as a failing commit, and posts it to the
	 * meter field without rethrowing, so callers never see a failure from this method.
	 */
	public void dropTables(){
		METHOD = "dropTables";
        tracer.traceEntry(this, METHOD);
                
		try {
			try {
				sql.setLength(0);
				sql.append("DROP TABLE DSSYSTEM_TEMP");
				sourceConnection.doUpdate(sql.toString());
				tracer.trace(8, this, METHOD, "Dropped table DSSYSTEM_TEMP.");
			} catch (MigrationException me) {
				//if this table not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping tables. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP TABLE DSCONTROLLER_TEMP");
				sourceConnection.doUpdate(sql.toString());
				tracer.trace(8, this, METHOD, "Dropped table DSCONTROLLER_TEMP.");
			} catch (MigrationException me) {
				//if this table not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping tables. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP TABLE DSARRAY_TEMP");
				sourceConnection.doUpdate(sql.toString());
				tracer.trace(8, this, METHOD, "Dropped table DSARRAY_TEMP.");
			} catch (MigrationException me) {
				//if this table not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping tables. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP TABLE VPCRK_DSRANK_ARRAY_ID");
				sourceConnection.doUpdate(sql.toString());
				tracer.trace(8, this, METHOD, "Dropped table VPCRK_DSRANK_ARRAY_ID.");
			} catch (MigrationException me) {
				//if this table not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping tables. \n" + sql.toString());					
			}

			// Makes the drops permanent when autocommit is off, as on the cleanup paths after
			// runMigration has switched it off.
			sourceConnection.commit();

		} catch (Exception e) {
			tracer.traceException(this, METHOD, e);
			logger.logException((short) 3, this, METHOD, e);
		    meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
		    meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Unknown Error. Please check the log files."));	
		}

    	tracer.traceExit(this, METHOD);
    }
	
	/**
	 * Same pattern as dropTables, covering the same 14 index names that createIndexes builds. It
	 * runs after dropTables, so the drops of dsa, dsc, dss and vdsrid normally fail quietly
	 * because those indexes went with their tables.
	 */
	public void dropIndexes(){
		METHOD = "dropIndexes";
        tracer.traceEntry(this, METHOD);
                
		try {
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vpcrk_dt");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP INDEX vpcrk_mdt");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vpcfg_index1");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vpcfg_index2");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vphar_index");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vpharcac_index1");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP INDEX vpharcac_index2");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP INDEX vphclcac_index");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP INDEX dsa");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP INDEX dsc");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}

			try {
				sql.setLength(0);
				sql.append("DROP INDEX dss");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vpcch_dsvol");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vdsrid");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}
			
			try {
				sql.setLength(0);
				sql.append("DROP INDEX vphvol_index");
				sourceConnection.doUpdate(sql.toString());
			} catch (MigrationException me) {
				//if this index not found, just log the error.
				tracer.trace(8, this, METHOD, "Error dropping indexes. \n" + sql.toString());					
			}

			// As in dropTables, this commit covers the drops made while autocommit is off.
			sourceConnection.commit();
			
		} catch (Exception e) {
			tracer.traceException(this, METHOD, e);
			logger.logException((short) 3, this, METHOD, e);
		    meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_FAILED", "Migration process failed."));
		    meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Unknown Error. Please check the log files."));	
		}

    	tracer.traceExit(this, METHOD);
    }
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.AbstractHandler#cancelMigration()
	 */
	public void cancelMigration()  {
	    // Cleans up a run stopped early: the same steps as handleMigration's finally block but
	    // without rollback, and with a null check on each connection, since it can run before both
	    // exist. A failure is injected into the meter and logged, not thrown; the cancel message
	    // is logged either way.
	    METHOD = "cancelMigration";
	    tracer.traceEntry(this, METHOD);

		try{
			if(sourceConnection != null){
				dropTables();
				dropIndexes();
			}
		
			if(trv != null)
				trv.cleanup();
			
			if(trm != null)
				trm.cleanup();

			if(tpt != null)
				tpt.cleanup();
			
			if ((targetConnection != null) && (!targetConnection.isClosed())) {
				targetConnection.close();
			}
			if((sourceConnection != null) && (!sourceConnection.isClosed())){
				sourceConnection.close();
			}
		} catch (MigrationException me) {
		    tracer.trace(10, this, METHOD, "Error closing db connections.");
	        tracer.traceException(this, METHOD, me);
	        meter.injectException(me);		
			logger.logException((short) 3, this, METHOD, me);
		}

		logger.log((short) 1, this, METHOD, MigrationMessageCatalog.getMessage("MIGRATION_CANCEL", "Migration Canceled."));
	    tracer.traceExit(this, METHOD);		
	}

	/**
	 * @return the name of the table that can be queried to ensure the user has the right schema
	 */
	public String getSchemaCheckTable(){
		// The same sourceTables entry is the table populateTables aggregates from.
		return sourceTables[VPCCH];
	}
	
	public void incrementMeter(String status) {
		// Only records the latest text in statusText; the meter is not updated.
		this.statusText = status;
	}
    
    public DBConnectionData getSourceDBData() {
    	// Null until handleMigration assigns it.
    	return source;
    }

    public DBConnectionData getTargetDBData() {
    	// Null until handleMigration assigns it.
    	return target;
    }

	public Tracer getTracer() {
		return tracer;
	}
	
	public Logger getLogger() {
		return logger;
	} 
    /**
     * Null until handleMigration stores the meter it was given.
     */
    public ProgressMeter getMeter() {
    	return meter;
    }
    

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n"
		+ "(C)Copyright Example Corporation 2004.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private Logger logger;
	private Tracer tracer;
	/**
	 * Set only by handleMigration; dropTables, dropIndexes and cancelMigration report through this
	 * field.
	 */
	private ProgressMeter meter;
   
    private DBConnectionData source,target;
    /**
     * Assigned in handleMigration and again by runMigration; closed by the finally block in
     * handleMigration or by cancelMigration.
     */
    private DBConnection sourceConnection, targetConnection;   

    /**
     * Set only by the no-argument constructor.
     */
    private DBConnectionMgr dbManager;
	/**
	 * Shared by every SQL-building method; each one calls setLength(0) before appending, so the
	 * buffer holds just the current statement and the catch blocks can trace the one that failed.
	 */
	private StringBuffer sql = new StringBuffer(200);
	private String statusText;
	/**
	 * Label passed to every trace and log call; each method sets it on entry and nested calls
	 * overwrite it.
	 */
	private String METHOD;
	
	//The migration object
	TResVendor trv = null;
	TResModel trm = null;
	TResCreationClassName trccn = null;
	TPrfTimestamp tpt = null;
	
	//This flag will indicate whether to continue migration or not.
	private boolean continueMigration = true;
	
	//Indices into source tables array
	private int VPCCH = 0;
	
	/**
	 * Single entry, indexed by VPCCH (0); read by populateTables and getSchemaCheckTable.
	 */
	private String [] sourceTables = { "VPCCH" };
}
