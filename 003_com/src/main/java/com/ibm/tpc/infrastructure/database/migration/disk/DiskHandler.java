/*
 * Copies the registered CIMOM rows from the DMCIMOM table of a source schema into the
 * T_RES_REGISTERED_CIMOM table of a target schema. handleMigration first checks that the component
 * has not already completed. It then opens both connections through setupConnections and calls
 * runMigration, which records the source settings in ConfigMgr, checks that the tables exist, and
 * streams the rows from retrieveSourceData into insertData as a single batch. The connection and
 * connection-data fields are shared state: they are set before any helper reads them, and
 * cancelMigration rolls back and closes whatever they hold when a step fails. Progress and
 * failures are reported through the ProgressMeter rather than thrown to the caller.
 */
package com.ibm.tpc.infrastructure.database.migration.disk;

import com.ibm.schryption.Schryption;
import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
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
import com.ibm.tpc.infrastructure.database.migration.util.BatchExecuteSQLFile;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;
import com.ibm.tpc.infrastructure.database.migration.util.ConfigMgr;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This is the entry point for the disk data migration work. It moves the
 * registered CIMOM data from the source to the target database.
 */

public class DiskHandler extends AbstractHandler implements MessageKeys
{
	/** Copyright statement */
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
	                                        "(C)Copyright IBM Corporation 2004.\n" +
	                                        "All Rights Reserved.\n" +
	                                        "US Government Users Restricted Rights - Use, duplication \n" +
	                                        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	// Database connection stuff
	private Connection sourceConnection = null;
	private Connection targetConnection = null;
	/**
	 * Wrappers around the two raw connections, built in setupConnections and passed to
	 * runMigration, which unwraps them again with getConnection.
	 */
	private DBConnection sourceDBConnection = null;
	private DBConnection targetDBConnection = null;
	/**
	 * Set by handleMigration and again by runMigration; the helpers read the schema names and
	 * vendors from these fields, not from parameters.
	 */
	private DBConnectionData sourceDBConnectionData = null;
	private DBConnectionData targetDBConnectionData = null;
	private DBConnectionMgr dbManager = null;

	// Logging and tracing stuff
	private Logger log = null;
	/**
	 * Set before any status text is written; every helper that calls changeStatusText assumes this
	 * is not null.
	 */
	private ProgressMeter meter = null;

	/** Define the DMCIMOM source table columns */
	private String source_IPADDRESS            = "IPADDRESS";
	/**
	 * Only these seven columns are selected, and insertData reads them back by name, so the order
	 * of the SELECT list does not matter.
	 */
	private String source_NAMESPACE            = "NAMESPACE";
	private String source_PASSWORD             = "PASSWORD";
	private String source_PORT                 = "PORT";
	private String source_PROTOCOL             = "PROTOCOL";
	private String source_SOFTWARELEVEL        = "SOFTWARELEVEL";
	private String source_USERNAME             = "USERNAME";

	/** Define the T_RES_REGISTERED_CIMOM target table columns */
	private String target_AUTHENTICATION_MECHANISM = "AUTHENTICATION_ MECHANISM";
	/**
	 * insertData writes only REG_CIMOM_ID, SERVICE_URL, SOFTWARE_LEVEL, USER_ID, PASSWORD,
	 * INTEROP_SCHEMA_NAMESPACE, PROTOCOL and DISPLAY_NAME.
	 */
	private String target_DESCRIPTION              = "DESCRIPTION";
	private String target_DISPLAY_NAME             = "DISPLAY_NAME";
	private String target_HI_NAME                  = "HI_NAME";
	private String target_INTEROP_SCHEMA_NAMESPACE = "INTEROP_SCHEMA_NAMESPACE";
	private String target_PASSWORD                 = "PASSWORD";
	private String target_PROCOTOL_VERSION         = "PROCOTOL_VERSION";
	private String target_PROTOCOL                 = "PROTOCOL";
	private String target_REG_CIMOM_ID             = "REG_CIMOM_ID";
	private String target_SERVICE_URL              = "SERVICE_URL";
	private String target_SOFTWARE_LEVEL           = "SOFTWARE_LEVEL";
	private String target_STATUS                   = "STATUS";
	private String target_STATUS_TIMESTAMP         = "STATUS_TIMESTAMP";
	private String target_TRUST_STORE_LOCATION     = "TRUST_STORE_ LOCATION";
	private String target_TRUST_STORE_PASSPHRASE   = "TRUST_STORE_ PASSPHRASE";
	private String target_USER_ID                  = "USER_ID";

	// Tracing stuff
	private Tracer trace = null;

	/**
	 * Integers representing the source and target table arrays
	 */
	private int DMCIMOM = 0;

	/**
	 * Arrays of all of the source / target tables that must be manipulated during the migration
	 */
    private String[] sourceTables = {"DMCIMOM"};
	/**
	 * Parallel to sourceTables: DMCIMOM indexes the source array, and insertData uses index 0 of
	 * this array as the matching target table.
	 */
	private String[] targetTables = {"T_RES_REGISTERED_CIMOM"};

	/** Construct the DiskHandler object */
	public DiskHandler()
	{
	   log     = LogMgr.getLogger("migration.msg.disk");
	   trace   = LogMgr.getTracer("migration.trc.disk");
	   // Both logging objects and the connection manager must exist before handleMigration runs,
	   // because every method traces on entry.
	   dbManager = getDBConnectionMgr();
	}

	/**
	 * Constructor that leaves the logger, tracer and connection manager uninitialized
	 * 
	 * @param skipInit boolean
	 */
	public DiskHandler(boolean skipInit)
	{
	}

	/** Access to the logger */
	public Logger getLogger() { return log; }

	/** Access to the meter */
	public ProgressMeter getMeter() { return meter; }

	/** Access to the sourceDBConnection data */
	public DBConnectionData getSourceDBData() { return sourceDBConnectionData; }

	/** Access to the targetDBConnection data */
	public DBConnectionData getTargetDBData() { return targetDBConnectionData; }

	/** Access to the tracer */
	public Tracer getTracer() { return trace; }

	/**
	 * This method is used to clean up and cancel the migration
	 */
	public void cancelMigration()
	{
        // Each connection is checked for null because this can run after setupConnections failed
        // part way, with only the source connection opened.
        String METHOD = "cancelMigration";

        // Cleanup source connection
        if (sourceConnection != null)
        {
            // Rollback comes before close so that batched inserts not yet committed on the target
            // are discarded; each step has its own catch, so a failed rollback still lets the
            // close and the other connection's cleanup run.
            try
            {
                sourceConnection.rollback();
			}
			catch (SQLException e)
			{
				trace.trace(10,this, METHOD, "Rollback failed");
				trace.traceException(this,METHOD,e);
				log.logException((short) 3,this,METHOD,e);
			}

            try
            {
				sourceConnection.close();
			}
			catch (SQLException e)
			{
				trace.trace(10,this, METHOD, "Closing source connection failed");
				trace.traceException(this,METHOD,e);
				log.logException((short) 3,this,METHOD,e);
			}

        }


        // Cleanup target connection
        if (targetConnection != null)
        {
            try
            {
                targetConnection.rollback();
			}
			catch (SQLException e)
			{
				trace.trace(10,this, METHOD, "Rollback failed");
				trace.traceException(this,METHOD,e);
				log.logException((short) 3,this,METHOD,e);
			}

            try
            {
				targetConnection.close();
			}
			catch (SQLException e)
			{
				trace.trace(10,this, METHOD, "Closing target connection failed");
				trace.traceException(this,METHOD,e);
				log.logException((short) 3,this,METHOD,e);
			}
        }
	}

	/**
	 * Runs the disk migration. The parameters contain information about the source and
	 * target databases and their schemas.
	 * It calls runMigration and then disposes of the source and target connections.
	 *
	 * @param source DBConnectionData containing the source connection information
	 * @param target DBConnectionData contianing the target connection information
	 * @param meter ProgressMeter used by the GUI
	 */
	public void handleMigration(DBConnectionData source, DBConnectionData target, ProgressMeter meter)
	{
        String METHOD = "handleMigration";

        trace.traceEntry(this, METHOD);
        // Stored in fields because setupConnections and cancelMigration read these fields instead
        // of taking parameters.
        sourceDBConnectionData = source;
        targetDBConnectionData = target;
        this.meter =  meter;

        // Each failure below clears this flag and passes the exception to meter.injectException,
        // so later steps are skipped instead of the method throwing.
        boolean continueMigration = true;         // Flag indicates whether migration processing can continue

		// Initialize the ProgressMeter
		log.log((short) 1,this,METHOD, "MIGRATION_STARTED", new String[] {
       			MigrationMessageCatalog.getMessage("COMPONENT_NAME_DISK","Disk")
            });

		meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_DISK_STATUS"),this);


		// Make sure that we haven't already successfully run this component
	    try
	    {
			// The component is identified by 1 here and in the setComponentRan call after success;
			// a MigrationException from this check stops the run before any connection is opened.
			ComponentCompletedUtils.checkComponentAlreadyRan((short) 1, source.getUrl(), target.getUrl());
		}
		catch (MigrationException me)
		{
            trace.trace(8, this, METHOD,"Migration cannot continue. A fatal error occured");
            trace.traceException(this, METHOD, me);
            log.logException((short) 3,this,METHOD,me);
			continueMigration = false;
			meter.injectException(me);
		}

		// Set up connections to be used throughout the handler
		if (continueMigration)
		{
			meter.changeStatusText(MigrationMessageCatalog.getMessage("MIGRATION_STARTED","Disk Migration Started",
				new String[] {MigrationMessageCatalog.getMessage("COMPONENT_NAME_DISK","Disk")} ));
			try
			{
				setupConnections();
			}
			catch (MigrationException me)
			{
				trace.trace(8,this,
				            METHOD, "Source or target connection failed");
				trace.traceException(this,METHOD,me);
				continueMigration = false;
				meter.injectException(me);
				// Closes whatever was opened before the failure; for example, when the source
				// connected but the target did not, only the source field is non-null.
				cancelMigration();
			}
		}

	    try
        {
			if (continueMigration)
			{
				// Gets the wrappers built by setupConnections; any MigrationException from here to
				// setCompleted jumps to the catch below.
				runMigration(sourceDBConnection,targetDBConnection,source,target,meter);

				meter.changeStatusText(
				  MigrationMessageCatalog.getMessage("MIGRATION_COMPLETE","Migration of data completed successfully",
				      new String[] {MigrationMessageCatalog.getMessage("COMPONENT_NAME_DISK","Disk")} ));

				meter.changeStatusText(
				   MigrationMessageCatalog.getMessage("CLOSING_CONNECTIONS","Closing the database connections..."));
				log.log((short) 1,this,METHOD, "MIGRATION_COMPLETE", new String[] {
       				"CLOSING_CONNECTIONS"
				});

				// Closing happens only after runMigration returned normally, so this path does no
				// rollback, unlike cancelMigration.
				closeDBConnections(sourceConnection, targetConnection);

				meter.changeStatusText(
				   MigrationMessageCatalog.getMessage("MIGRATION_COMPLETED","Migration for  completed successfully",
			  			new String[] {MigrationMessageCatalog.getMessage("COMPONENT_NAME_DISK","Disk")} ));

				log.log((short) 1,this,METHOD, "MIGRATION_COMPLETED", new String []{
           			MigrationMessageCatalog.getMessage("COMPONENT_NAME_DISK","Disk")
            	});

				// Record the fact that this component has run
				ComponentCompletedUtils.setComponentRan((short) 1, source.getUrl(), target.getUrl());

				// Reached only when the run, the close and the completion record all succeeded.
				meter.setCompleted();
			}
		}
        catch (MigrationException me)
        {
            // Cleanup connections and exit
            trace.trace(8,this,
            		    METHOD, "Migration cannot continue. A fatal error occured");
            trace.traceException(this,METHOD,me);
            log.logException((short) 3,this,METHOD,me);
			// Rolls back and closes both connections before the meter is told about the failure.
			cancelMigration();
            meter.injectException(me);
        }

		trace.traceExit(this, METHOD);
	}

	/**
	 * Called from handleMigration to set up database connections before run.
	 *
	 */


	public void setupConnections() throws MigrationException
	{
		String METHOD = "setupConnections";
		String vendor = null;
		String status = null;

		// Set up the source db connection
		vendor = GuiUtilities.getDatabaseVendor(sourceDBConnectionData.getVendor());
		status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT","Initializing source database connection",
			     new String[] {vendor});
        meter.changeStatusText(status);
        // The source is opened first and stored at once, so if opening the target throws,
        // cancelMigration can still close the source.
        sourceConnection = dbManager.getConnection(sourceDBConnectionData);

		// Set up the target db connection
		vendor = GuiUtilities.getDatabaseVendor(targetDBConnectionData.getVendor());
		status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT","Initializing target database connection",
			     new String[] {vendor});
        meter.changeStatusText(status);
        targetConnection = dbManager.getConnection(targetDBConnectionData);

		// Built only after both connections succeed, so the wrapper fields are never left half
		// set.
		sourceDBConnection = new DBConnection(sourceConnection, log, trace);
		targetDBConnection = new DBConnection(targetConnection, log, trace);

        meter.changeStatusText(MigrationMessageCatalog.getMessage("DB_CONNECTIONS_ESTABLISHED","The database connections were established"));
        trace.trace(8, this, METHOD,"The database connections were established");
        log.log((short) 1,this,METHOD, "DB_CONNECTIONS_ESTABLISHED");
	}

	/**
	 * Kicks off the main work for this component. This method encapsulates all backend work.
	 *
	 * @param sourceDBConnection DBConnection DBConnection to the source database
	 * @param targetDBConnection DBConnection DBConnection to the target database
	 * @param source SourceDBConnectionData source schema connection data container
	 * @param target SourceDBConnectionData target schema connection data container
	 * @param meter ProgressMeter progress meter used within the GUI
	 * @return int 1 on successful execution
	 */
	public int runMigration(DBConnection sourceDBConnection, DBConnection targetDBConnection, DBConnectionData source, DBConnectionData target, ProgressMeter meter)
    throws MigrationException
    {
        String METHOD = "runMigration";

        trace.traceEntry(this, METHOD);

        // Fields are reassigned from the parameters because checkPrerequisites, retrieveSourceData
        // and insertData read the fields, not these arguments.
        sourceConnection = sourceDBConnection.getConnection();
        targetConnection = targetDBConnection.getConnection();
        sourceDBConnectionData = source;
        targetDBConnectionData = target;
        this.meter = meter;

		// Set properties to be used in migrations to follow this one
		ConfigMgr.setProperty("DM_SCHEMA",source.getSchemaName());
		ConfigMgr.setProperty("DM_USER",source.getUser());
		ConfigMgr.setProperty("DM_URL",source.getUrl());

		//first try to encypt with encryption asset; if that fails then store the
		//clear text password instead
		try
		{
			// Only one of DM_ENC_PWD and DM_PWD is written: any exception from creating the
			// TPC_MIGRATION asset or from enschrypt leads to the DM_PWD branch instead.
			Schryption schrypt = new Schryption("TPC_MIGRATION");
			ConfigMgr.setProperty("DM_ENC_PWD",schrypt.enschrypt(source.getPwd()));         // encoded password
		}
		catch (Exception e)
		{
			ConfigMgr.setProperty("DM_PWD",sourceDBConnectionData.getPwd());               // clear text password
		}

        // Check prerequisites
		if (!checkPrerequisites(sourceConnection,targetConnection,source.getSchemaName(),target.getSchemaName(),sourceTables,targetTables))
		{
            trace.trace(8, this, METHOD,"Migration cannot continue because the prerequisites are not met");
			// Thrown with code 13 after checkPrerequisites has already logged each null connection
			// or missing table.
			throw new MigrationException(GuiUtilities.getStringKey("ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED"),(short) 13);
		}
        else
        {
			meter.changeStatusText(MigrationMessageCatalog.getMessage("MIGRATION_SETUP_SUCCESS_START_PROCESS","Migration setup successfull. Starting to migrate data..."));
	        log.log((short) 1,this,METHOD, "MIGRATION_SETUP_SUCCESS_START_PROCESS");

        	// The statement behind this result set is left open by retrieveSourceData; it is
        	// closed in the finally block below.
        	ResultSet rs  = retrieveSourceData();

			log.log((short) 1, this, METHOD, "RETRIEVE_DATA_SUCCESS");
			String status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",new String[] {"T_RES_REGISTERED_CIMOM"});
			meter.changeStatusText("\n"+status);
			try
			{
				insertData(targetConnection,rs);
			}
			finally
			{
				// Runs whether insertData succeeds or throws; errors while closing are ignored so
				// that they cannot replace insertData's exception.
				try { rs.getStatement().close(); } catch (Exception e1) {}
			}

	    	log.log((short) 1, this, METHOD, "MIGRATION_COMPLETE", new String[] {
			MigrationMessageCatalog.getMessage("COMPONENT_NAME_DISK","Disk")
			});


            trace.traceExit(this, METHOD);
            // The only return; every failure leaves by a MigrationException instead.
            return 1;
        }
   	}

	// The schema needs an upgrade when the Dmphysicalpackage_Dmstoragepool table is missing
	public boolean schemaNeedsUpgrade(Connection conn) throws MigrationException
	{
		boolean upgrade = true;

		// Always uses the source schema name, whichever connection is passed in.
		final String SCHEMA_NAME = sourceDBConnectionData.getSchemaName();
        final String SEARCHED_TABLE_NAME = "Dmphysicalpackage_Dmstoragepool";
        String METHOD = "schemaNeedsUpgrade";

        trace.traceEntry(this, METHOD);
		  
        // A missing table gives true; for example, if checkTableExistence reports the table
        // absent, upgrade becomes true.
        upgrade = !dbManager.checkTableExistence(conn, SCHEMA_NAME, SEARCHED_TABLE_NAME);

        trace.traceExit(this, METHOD);
        
		return upgrade;
	}

	// Runs the given SQL script file against the connection
	public boolean upgradeSchema(Connection conn, String filePathName)
	{
		String METHOD = "upgradeSchema";
		trace.traceEntry(this, METHOD);
		
		trace.traceExit(this, METHOD);
		  
		// The exit trace is written before the script runs; the boolean from executeSQLScriptFile
		// is returned unchanged.
		return new BatchExecuteSQLFile().executeSQLScriptFile(conn, filePathName);
	}


	/**
	 * Checks to verify that the essential components of the migration are present. This includes verifying
	 * that the connections are available and that the required tables exist
	 *
	 * @param sourceConn DB Connection for the source database
	 * @param targetConn DB Connection for the target database
	 * @param sourceSchemaName Schema used in the source database connection
	 * @param targetSchemaName Schema used in the traget database connection
	 * @param sourceTables Array of source tables that must be present for the migration to continue
	 * @param targetTables Array of target tables that must be present for the migration to continue
	 * @return boolean True if necessary components of the migration are present and usable
	 */
	private boolean checkPrerequisites(Connection sourceConn, Connection targetConn, String sourceSchemaName, String targetSchemaName,
									   String [] sourceTables, String [] targetTables) throws MigrationException
	{
        // Starts true and is only ever cleared, so a single failed check makes the whole result
        // false.
        boolean prerequisitesMet = true;
        String METHOD = "checkPrerequisites";

        trace.traceEntry(this, METHOD);

        // Check that all database connections are available

        if (sourceConn == null || targetConn == null)
        {
            trace.trace(8, this, METHOD, "The source and/or target DB Connection was null");
            log.log((short) 3,this,METHOD, "CONNECTION_NULL");
            prerequisitesMet = false;
        }
        else
        {
            // The loops do not stop at the first missing table, so every missing source and target
            // table is traced and logged before false is returned.
            for (int i = 0; i < sourceTables.length; i++)
            {
                if (!dbManager.checkTableExistence(sourceConn,sourceSchemaName,sourceTables[i]))
                {
                    trace.trace(10, this, METHOD, "The following source table was not found ["+sourceSchemaName+"."+sourceTables[i]+"]");
                    log.log((short) 3,this,METHOD, "TABLE_MISSING", new String [] {
                		sourceSchemaName+"."+sourceTables[i]});
                    prerequisitesMet = false;
                }
            }

            for (int i = 0; i < targetTables.length; i++)
            {
                if (!dbManager.checkTableExistence(targetConn,targetSchemaName,targetTables[i]))
                {
                    trace.trace(10, this, METHOD, "The following target table was not found ["+targetSchemaName+"."+targetTables[i]+"]");
 					log.log((short) 3,this,METHOD, "TABLE_MISSING", new String [] {
 						targetSchemaName+"."+targetTables[i]});
                    prerequisitesMet = false;
                }
            }
        }

        trace.traceExit(this, METHOD);
        return prerequisitesMet;
    }

	/**
	 * Closes the specified database connections and prints a failure message to the log and trace
	 *
	 * @param sourceConn Source database connection
	 * @param targetConn Target database connection
	 */
	private void closeDBConnections(Connection sourceConn, Connection targetConn)
	{
        String METHOD = "closeDBConnections";

        trace.traceEntry(this, METHOD);

		// Separate try blocks ensure that failing to close the source still lets the target close.
		try
		{
			if (sourceConn != null)sourceConn.close();
		}
	    catch (SQLException e)
		{
			trace.trace(10,this, METHOD, "Closing source connection failed");
			trace.traceException(this,METHOD,e);
			log.logException((short) 3,this,METHOD,e);
		}

		try
		{
			if (targetConn != null)targetConn.close();
		}
        catch (SQLException e)
		{
			trace.trace(10,this, METHOD, "Closing target connection failed");
			trace.traceException(this,METHOD,e);
			log.logException((short) 3,this,METHOD,e);
		}

        trace.traceExit(this, METHOD);
	}

	/**
	 * This method retrieves and inserts data in the batch mode.
	 * The source data is retreived through ResultSet rs and
	 * accordingly inserted into the target tables. This method is
	 * very data specific i.e. it has been written based on
	 * the source and target data model design.
	 *
	 * @param targetConn Database connection to the target database
	 * @param rs ResultSet holding the source data to insert
	 * @throws MigrationException generated if a fatal error in the db is encountered
	 */
	private void insertData(Connection targetConn, ResultSet rs) throws MigrationException
	{

		String METHOD  = "prepareInsertData";
		char SLASH     = '/';
		char BACKSLASH = '\\';

	  	trace.traceEntry(this, METHOD);
		PreparedStatement tpstmt              = null;
		// The column order must match the setter indexes below; for example, index 2 binds
		// SERVICE_URL and index 8 binds DISPLAY_NAME.
		String targetSQL = "INSERT INTO "+ getTargetDBData().getSchemaName()+"."+targetTables[0]+" ("+
							target_REG_CIMOM_ID             + ","+
	 					  	target_SERVICE_URL              + ","+
							target_SOFTWARE_LEVEL           + ","+
							target_USER_ID                  + ","+
							target_PASSWORD                 + ","+
							target_INTEROP_SCHEMA_NAMESPACE + ","+
							target_PROTOCOL 				+ ","+
							target_DISPLAY_NAME 			+ " ) "+
							" VALUES(?,?,?,?,?,?,?,?)";

   		try
		{
			// With auto-commit off, each addBatch is held until runDBbatchandcommit runs after the
			// loop, so cancelMigration's rollback can still undo the rows.
			targetConn.setAutoCommit(false);
		}
   		catch (SQLException e)
		{
		    trace.trace(8,this, METHOD, "setAtuocommit(false) failed");
		    trace.traceException(this,METHOD,e);
		    log.logException((short) 3,this,METHOD,e);
		    throw new MigrationException(e,(short) 15);
		}

		try
		{
			tpstmt = targetConn.prepareStatement(targetSQL);
		}
		catch (SQLException e)
		{
			trace.traceException(this,METHOD,e);
			log.logException((short) 3,this,METHOD,e);
			// Thrown before IDGenerator is initialized, so no shutdown is needed on this path.
			throw new MigrationException(e,(short) 1);
		}


		// local variables
		String sourceNamespace     = null;
		String sourceIPAdress      = null;
		String sourceUserName      = null;
		String sourcePassword      = null;
		String sourceProtocol      = null;
		String sourceSoftwareLevel = null;

		// JDBC getInt returns 0 for an SQL NULL, so 0 is treated below as a missing port.
		int sourcePort             = 0;
		// Counts only rows added to the batch; it numbers the traced rows and decides whether the
		// batch runs at all.
		int tuplecnt               = 0;

		String sourceTupleValues   = null;
		String targetServiceURL    = null;

		// Initialize the IDGenerator
		IDGenerator.initialize();

		// IDGenerator.shutdown is called on the normal path and in both catch blocks, so the
		// generator started above is always stopped.
		try
		{
			while(rs.next())
			{

				// Get the source values as ResultSet object
		   	    sourcePort            = rs.getInt(source_PORT);
		   		sourceNamespace       = rs.getString(source_NAMESPACE);
		   		sourceIPAdress        = rs.getString(source_IPADDRESS);
		   		sourceUserName        = rs.getString(source_USERNAME);
		   		sourcePassword        = rs.getString(source_PASSWORD);
		   		sourceProtocol        = rs.getString(source_PROTOCOL);
		   		sourceSoftwareLevel   = rs.getString(source_SOFTWARELEVEL);

		        // Create a String with every source column value except the password
		        sourceTupleValues =		"Tuple no ["+(tuplecnt+1)+"]\t" +
								   	 	"["+sourcePort + "]\t" +
								   	 	"["+sourceNamespace+"]\t" +
								    	"["+sourceIPAdress+"]\t" +
								    	"["+sourceUserName+"]\t" +
								    	"["+sourceProtocol+"]\t" +
								    	"["+sourceSoftwareLevel+"]";

		   		// The password is left out of this string, which goes to the trace, the log and
		   		// the meter.
		   		trace.trace(10,this,METHOD,"Values of the source tuple:"+sourceTupleValues);

				// Discard tuples that contain null values
		   		if((sourcePort == 0) || (sourceIPAdress == null) || (sourceProtocol == null))
		   		{
		   			// For example, a row whose PORT is NULL reads as 0 and is reported here
		   			// without being inserted.
		   			log.log((short) 2, this, METHOD, "TUPLE_DISCARDED", new String[] {sourceTupleValues});
		   			trace.trace(10, this,METHOD, "This tuple will be discarded:"+sourceTupleValues);
		   			meter.changeStatusText(MigrationMessageCatalog.getMessage("TUPLE_DISCARDED",
                			"The following tuple will be discarded, because a null value was found:",
					    	new String[] {sourceTupleValues}));
		   		}
		   		else
		   		{
					// Discard tuples that have a duplicate primary key
		   			targetServiceURL = sourceProtocol +"://"+sourceIPAdress+":"+sourcePort;

		   			// The duplicate test compares the built service URL against the SERVICE_URL
		   			// column of the target table.
		   			if(checkIfDuplicateKey(targetConn,getTargetDBData().getSchemaName(),targetTables[0],target_SERVICE_URL,targetServiceURL))
		   			{
		   				log.log((short) 2, this, METHOD, "DUPLICATE_TUPLE_DISCARDED", new String[] {sourceTupleValues});
		   				trace.trace(10, this,METHOD, "This duplicate tuple will be discarded:"+sourceTupleValues);
		   				meter.changeStatusText(MigrationMessageCatalog.getMessage("DUPLICATE_TUPLE_DISCARDED",
                			"The following tuple will be discarded, because it has a duplicate key:",
					    	new String[] {sourceTupleValues}));
		   			}
		   			else
		   			{
						//update with target column values
		   	        	trace.trace(10,this,METHOD,"SERVICE_URL ["+targetServiceURL+"]");

		   				// Encrypt the password
		   				if (sourcePassword != null)
		   				{
		   					// Decrypt using the TPC_MAINZ encryption asset
			   				Schryption schrypt = new Schryption("TPC_MAINZ");
							// Any failure while decrypting with the TPC_MAINZ asset or
							// re-encrypting with SRMCrypto is caught by the generic catch below
							// and aborts the whole component with code 18; a null password is
							// stored as null.
							String passwordClearText = schrypt.deschrypt(sourcePassword);
							// Encrypt the password using the SRMCrypto utility
							sourcePassword = SRMCrypto.encrypt(passwordClearText);
		   				}

		   				// An identifier is requested only for rows that pass both discard checks,
		   				// using the target connection and schema.
		   				int reg_cimom_ID = IDGenerator.getIdentifier(1, 1, targetConn, getTargetDBData().getSchemaName());
		   	        	// Backslashes become forward slashes; for example, a\b is stored as a/b.
		   	        	if (sourceNamespace != null) sourceNamespace  = sourceNamespace.replace(BACKSLASH,SLASH);


		        		// Prepared statement
		   				tpstmt.setInt(1,reg_cimom_ID);
						tpstmt.setString(2,targetServiceURL);
						tpstmt.setString(3,sourceSoftwareLevel);
						tpstmt.setString(4,sourceUserName);
						tpstmt.setString(5,sourcePassword);
						tpstmt.setString(6,sourceNamespace);
						tpstmt.setString(7,sourceProtocol);
						tpstmt.setString(8,targetServiceURL);

						tpstmt.addBatch();
		   		        // Incremented only after addBatch succeeds, so the trace number of a
		   		        // discarded row repeats for the next row that gets batched.
		   		        tuplecnt ++;
        		   }
               }
	        }
			// Stops the generator on the success path, before the batch is executed.
			IDGenerator.shutdown();
		}

		catch(SQLException sqlex)
		{
	        trace.trace(10,this, METHOD, "AddBatch failed");
	        trace.traceException(this,METHOD,sqlex);
	        IDGenerator.shutdown();
	        log.logException((short) 3,this,METHOD,sqlex);
	        // SQL and non-SQL failures inside the loop both map to code 18.
	        throw new MigrationException(sqlex,(short) 18);
		}
	   	catch(Exception e)
	   	{
	        trace.trace(10,this, METHOD, "AddBatch failed");
	        trace.traceException(this,METHOD,e);
	        log.logException((short) 3,this,METHOD,e);
	        IDGenerator.shutdown();
	        throw new MigrationException(e,(short) 18);
	    }
		if(tuplecnt>0)
		{
        	// With zero batched rows this is skipped, so an empty or fully discarded source
        	// executes no insert.
        	runDBbatchandcommit(targetConn,tpstmt);

			meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "The following number of tuples were migrated: ", new String [] {
				    "T_RES_REGISTERED_CIMOM : "+tuplecnt}) );

        }
		else
		{
			trace.trace(10, this,METHOD, "There was no data to migrate");
			log.log((short) 2, this, METHOD, "NO_DATA_TO_MIGRATE");
		}

	    trace.traceExit(this, METHOD);
	}


	/**
	 * Retrieves data from the source database
	 *
	 * @return ResultSet ResultSet of data from the source database
	 * @throws MigrationException Throws an exception if a database error occurs that will cause migration to fail
	 */
	private ResultSet retrieveSourceData() throws
		MigrationException
	{
		String METHOD = "retrieveSourceData";
		Statement sourceStmt = null;
		ResultSet rs = null;

		trace.traceEntry(this, METHOD);

	    try
        {
			// On success this statement is not closed here; runMigration closes it through
			// rs.getStatement() once insertData finishes.
			sourceStmt = sourceConnection.createStatement();

			rs = sourceStmt.executeQuery
				    (	"SELECT " +
					source_PORT         + "," +
					source_NAMESPACE    + "," +
					source_IPADDRESS    + "," +
					source_USERNAME     + "," +
					source_PASSWORD     + "," +
					source_PROTOCOL     + "," +
					source_SOFTWARELEVEL+
					" FROM " + getSourceDBData().getSchemaName()+"."+sourceTables[DMCIMOM]
		    	);
		}
	    catch (SQLException e)
		{
            trace.trace(8,this, METHOD, "The source querry failed");
            trace.traceException(this,METHOD,e);
            log.logException((short) 3,this,METHOD,e);
            if (sourceStmt != null)
            {
                try { sourceStmt.close(); } catch (Exception ignored) {}
            }
			// The statement is closed before code 2 is thrown, because no result set exists that
			// the caller could use to reach it.
			throw new MigrationException(e,(short) 2);
		}

		trace.traceExit(this, METHOD);
		return rs;
	}

	public String getSchemaCheckTable()
	{
		// Returns the source table name DMCIMOM.
		return sourceTables[DMCIMOM];
	}
}
