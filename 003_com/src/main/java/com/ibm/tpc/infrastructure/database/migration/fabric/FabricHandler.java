/*
 * Migrates SAN fabric data from a source database into target tables in two passes, chosen per
 * pair of source and target URLs. handleMigration opens both connections through the connection
 * manager. runMigration then asks testExecuteValue which pass is due. fabricPassOne inserts rows
 * into four target tables, and fabricPassTwo copies display names, icon types and descriptions
 * onto rows already present in seven target tables. Most per-table methods share one sequence:
 * count source rows with checkTableCount, prepare a target statement, read the source through
 * runDBSelect, add rows to a batch and hand it to runDBbatchandcommit. srcConn, tgtConn and meter
 * are instance state that these methods share with cancelMigration.
 */
package com.ibm.tpc.infrastructure.database.migration.fabric;

import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * FabricHandler is the logic used for the Fabric component of the migration.
 */
public class FabricHandler extends AbstractHandler implements MessageKeys
{
  /**
   * Connection factory taken from the base class in the default constructor. handleMigration uses
   * it to open both the source and the target connection.
   */
  private DBConnectionMgr dbManager;
  private static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Sample Vendor\n"
    + "(C)Copyright Sample Vendor 2004.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication \n"
    + "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
    
  /**
   * OBJECT_TYPE value written into every T_RES_IP_ADDRESSES row that migrate_SANMinefip inserts.
   */
  private static final short SNMP_TRAP_IP = 0; 
  
  /**
   * Values that testExecuteValue returns and runMigration stores in run. 0 starts pass one, 99
   * starts pass two, and -1 stops with a URL warning. runMigration also passes 99 to
   * ComponentCompletedUtils.setComponentRan, and it sets run to 100 after pass two succeeds.
   */
  public static final short EXECUTE_PASS_ONE = 0;
  public static final short FABRIC_PASS_ONE_COMPLETE = 99;
  public static final short FABRIC_PASS_TWO_COMPLETE = 100;
  public static final short PASS_TWO_URL_MISMATCH = -1;
  
  /**
   * Table selectors for verifySourceTarget and getTargetTblName. Each one picks the source
   * columns, the target key columns, the distinct-key query and the parameter binding for one
   * pass-two table.
   */
  private static final short T_RES_FABRIC = 0;
  private static final short T_RES_NODE = 1;
  private static final short T_RES_PORT = 2;
  private static final short T_RES_PHY_PE = 3;
  private static final short T_RES_SWITCH = 4;
  private static final short T_RES_ZONE = 5;
  private static final short T_RES_ZSET = 6;
  /**
   * Selector for a second pass over the same physical PE source rows. It matches exactly like
   * T_RES_PHY_PE but binds the serial number as the update key. getTargetTblName has no case for
   * it, so its log and trace lines print null as the table name.
   */
  private static final short T_RES_PHY_PE2 = 7;

  
  /**
   * Wrappers around the raw connections, built in handleMigration. runMigration reads the raw
   * connections back out of them through getConnection.
   */
  private DBConnection sourceConnection;
  private DBConnection targetConnection;
  
  private boolean continueMigration = true;
  
  /**
   * Binds the message logger and tracer by category name and fetches the connection manager.
   * Almost every method here writes to trace before doing anything else, so these fields must be
   * set before any of them runs.
   */
  public FabricHandler()
  {
      log = LogMgr.getLogger("migration.msg.fabric");
      trace = LogMgr.getTracer("migration.trc.fabric");    
      dbManager = getDBConnectionMgr();
  }
  
  // Skips logger, tracer and connection manager initialization
  public FabricHandler(boolean skipInit){}


  /**
   * Runs the whole component for one source and one target: it opens the source connection, then
   * the target connection, then calls runMigration, closes both connections and marks the meter
   * completed. If either connection fails to open, the failure goes to the meter through
   * injectException and the method returns at once, so setCompleted is not called on that path.
   * The source, target and meter fields are set first because the getters and the later steps read
   * them.
   */
  @Override
  public void handleMigration(DBConnectionData source, DBConnectionData target, ProgressMeter meter)
  {
    final String METHOD = "handleMigration";
    trace.traceEntry(this,METHOD);
    
    log.log((short) 1, this, METHOD, "COMPONENT_NAME_FABRIC");
    
    this.source = source;
    this.target = target;
    this.meter = meter;
    // The meter is initialised before any status text is sent to it; every changeStatusText call
    // below depends on this.
    meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_FABRIC_STATUS"), this);
    meter.changeStatusText(MigrationMessageCatalog.getMessage(
            "MIGRATION_STARTED", "Fabric Migration Started", new String[]{MigrationMessageCatalog.getMessage(
            "COMPONENT_NAME_FABRIC", "Fabric")}));

    String error = null;
    String vendor = null;
    String status = null;
    try
    {
      // The vendor name only fills the placeholder in the status message. The connection itself
      // comes from dbManager using the whole DBConnectionData.
      vendor = GuiUtilities.getDatabaseVendor(source.getVendor());
      status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT",
              "Initializing source database connection", new String[]{vendor});
      meter.changeStatusText(status);
      
      // srcConn is the shared field that cancelMigration also reads, so a cancel during the run
      // can roll back and close this connection.
      srcConn = dbManager.getConnection(source);
      sourceConnection = new DBConnection(srcConn, log, trace);
    }
    catch (MigrationException mige_src)
    {
      // Source failure path. The target connection has not been requested yet, so runMigration
      // never starts.
      trace.trace(8,this,METHOD,source.getUrl()+": DB Connection FAILED");
      trace.traceException(this,METHOD,mige_src);
      log.log((short) 1, this, METHOD, "DB_CONNECT_FAILURE");
      meter.injectException(mige_src);
      return;
    }
  
    trace.trace(8, this, METHOD,source.getUrl()+": DB Connection ESTABLISHED"); 

    try
    {
      // Same steps as for the source, reusing the vendor and status locals.
      vendor = GuiUtilities.getDatabaseVendor(target.getVendor());
      status = MigrationMessageCatalog.getMessage("DB_CONNECT_INIT",
          "Initializing target database connection", new String[]{vendor});
      meter.changeStatusText(status);
      // tgtConn is also shared with cancelMigration and the pass methods.
      tgtConn = dbManager.getConnection(target);
      targetConnection = new DBConnection(tgtConn, log, trace);
    }
    catch (MigrationException mige_tgt)
    {    
      // Reported the same way as a source failure, and the method returns before runMigration is
      // called.
      trace.trace(8,this,METHOD,target.getUrl()+": DB Connection FAILED");
      trace.traceException(this,METHOD,mige_tgt);
      log.log((short) 1, this, METHOD, "DB_CONNECT_FAILURE");
      meter.injectException(mige_tgt);
      return;
    }

    trace.trace(8, this, METHOD,target.getUrl()+": DB Connection ESTABLISHED");
    log.log((short) 1, this, METHOD, "DB_CONNECTIONS_ESTABLISHED");

    // Only reached when both connections are open, so runMigration always receives two valid
    // wrappers from this path.
    meter.changeStatusText(MigrationMessageCatalog.getMessage(
        "DB_CONNECTIONS_ESTABLISHED", "DB connections successful"));
    
    // main function
     runMigration(sourceConnection, targetConnection, source, target, meter);
    
    // Closing runs whatever runMigration did, because runMigration reports its own failures to the
    // meter and returns normally. A MigrationException while closing is traced and logged but does
    // not stop setCompleted.
    try
    {
      meter.changeStatusText(MigrationMessageCatalog.getMessage(
              "CLOSING_CONNECTIONS", "Closing DB Connections"));
      // Both closes share one try block, so if closing srcConn throws, closeDBConnection is not
      // called for tgtConn.
      closeDBConnection(srcConn);
      closeDBConnection(tgtConn);
    } 
    catch (MigrationException mige)
    { 
      trace.traceException(this, METHOD, mige);
      log.log((short) 1, this, METHOD, "DB_CONNECT_FAILURE");    
    }
    
    // Marks the meter completed after the connections have been released, on every path that got
    // past both connection steps.
    meter.setCompleted();
    
    trace.traceExit(this,METHOD);

    return;
  }  
  

  /**
   * Chooses the pass from testExecuteValue, runs it, and reports success or failure on the meter
   * instead of throwing. When it returns normally the result is always 1, so callers learn the
   * outcome only from the meter, the log and getProgress. It can also be called directly with
   * connections opened elsewhere. It copies their raw connections into srcConn and tgtConn so that
   * the pass methods and cancelMigration can reach them.
   */
  public int runMigration(DBConnection sourceConnection, DBConnection targetConnection,
            DBConnectionData source, DBConnectionData target, ProgressMeter meter)
  {
    final String METHOD = "runMigration";
    trace.traceEntry(this,METHOD);
    
    srcConn = sourceConnection.getConnection();
    tgtConn = targetConnection.getConnection();
    // The meter is stored again because a direct caller may pass a meter that handleMigration
    // never saw.
    this.meter = meter;
 
    // run keeps the decision so getProgress can report it. testExecuteValue returns 0 when neither
    // completion check throws, and 4 when the first check throws. When only the pass-one check
    // throws, it returns 99 or -1 depending on the exception's code.
    run = testExecuteValue(source.getUrl(), target.getUrl());
    if (run == 0)
    {
      // run migration pass one
      meter.changeStatusText(MigrationMessageCatalog.getMessage(
              "FABRIC_PASSONE","Initiate Pass One"));
      try
      {
        // The pass-one completion record is written only after fabricPassOne returns without
        // throwing. A failed pass one therefore leaves no record, and the next run against the
        // same URLs tries pass one again. preparePassTwo shows its exit instructions before that
        // record is written.
        fabricPassOne(srcConn, tgtConn, source.getSchemaName(), target.getSchemaName());
        preparePassTwo();    
        // Records FABRIC_PASS_ONE_COMPLETE for this pair of URLs. testExecuteValue checks for the
        // same code on the next run to send it to pass two.
        ComponentCompletedUtils.setComponentRan(FABRIC_PASS_ONE_COMPLETE, source.getUrl(), target.getUrl());
        meter.complete();
        log.log((short) 1, this, METHOD, "TUPLE_DEBUG",
                new String[] {MigrationMessageCatalog.getMessage("GENERAL_SUCCEEDED", "SUCCEEDED"),
                MigrationMessageCatalog.getMessage("FABRIC_PASSONE","Initiate Pass One")});
      }
      catch (MigrationException mige)
      {
        // A pass-one failure is shown on the meter only. The details are in the log and trace
        // lines written by the copy method that failed, and no completion record is written.
        meter.changeStatusText(MigrationMessageCatalog.getMessage(
                "GENERAL_FAILED", "FAILED") + ": " + MigrationMessageCatalog.getMessage(
                "FABRIC_PASSONE","Initiate Pass One"));
        meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG",
                "Check log files."));
      }
    }
    else if (run == 99)
    {
      // run migration pass two
      meter.changeStatusText(MigrationMessageCatalog.getMessage(
              "FABRIC_PASSTWO","Initiate Pass Two"));
      try
      {
        // setComponentRan is not called after pass two here. Setting run to 100 changes only what
        // getProgress returns.
        fabricPassTwo(srcConn, tgtConn, source.getSchemaName(), target.getSchemaName());
        run = 100;
        log.log((short) 1, this, METHOD, "TUPLE_DEBUG", 
                new String[]{MigrationMessageCatalog.getMessage("GENERAL_SUCCEEDED", "SUCCEEDED")
                + ": " + MigrationMessageCatalog.getMessage("FABRIC_PASSTWO", "Initiate Pass Two")});
      }
      catch (MigrationException mige)
      {
        // A pass-two failure is reported like a pass-one failure, and run keeps the value 99.
        meter.changeStatusText(MigrationMessageCatalog.getMessage(
                "GENERAL_FAILED", "FAILED") + ":  " + MigrationMessageCatalog.getMessage(
                "FABRIC_PASSTWO","Initiate Pass Two"));
        meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG",
                "Check log files."));
      }
    }
    else if (run == PASS_TWO_URL_MISMATCH)
    {
      // Reached when testExecuteValue decides, from the exception code of the pass-one check, that
      // pass one was recorded for different URLs. Nothing is migrated; the meter shows an
      // already-run notice, a warning and this text.
      String urlError = "Verify entered URLs with migration.properties. [99]";
      trace.trace(8, this, METHOD, urlError);
      meter.changeStatusText(MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", 
              "Component already run.  ",
              new String[]{MigrationMessageCatalog.getMessage("FABRIC_PASSONE", "Fabric Pass One")}));
      meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check log files.")); 
      meter.changeStatusText(MigrationMessageCatalog.getMessage("GENERAL_WARNING", "WARNING: ")); 
      meter.changeStatusText(MigrationMessageCatalog.getMessage("FABRIC_PASSTWO", "Fabric Pass Two")); 
      meter.changeStatusText(urlError);        
      log.log((short) 1, this, METHOD, "COMPONENT_ALREADY_RUN", new String[]{MigrationMessageCatalog.getMessage("FABRIC_PASSONE", "Fabric Pass One ")});            
    }
    else
    {
      // Any other value lands here, including the 4 returned when the first completion check
      // throws. Nothing runs, and the already-run message is traced, shown and logged.
      trace.trace(8, this, METHOD, "Component already run.");
      meter.changeStatusText(MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", 
              "Component already run.  ",
              new String[]{MigrationMessageCatalog.getMessage("COMPONENT_NAME_FABRIC", "Fabric")}));     
      log.log((short) 1, this, METHOD, MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", 
              "Component already run.  "));         
    }
    trace.traceExit(this,METHOD);
    return 1;
  }  


  /**
   * Runs the four pass-one copies in a fixed order. The first copy is the only one that throws on
   * a batch failure. The three that follow throw if their source table is missing or on a read
   * failure.
   */
  private void fabricPassOne(Connection srcConn, Connection tgtConn, String srcSchema,
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "fabricPassOne";
    trace.traceEntry(this,"fabricPassOne");
    
    // Logs the start of pass one before any copy runs, so even a pass that fails on the first
    // table leaves this entry.
    log.log((short) 1, this, METHOD, "FABRIC_PASSONE");
    
    String msg = null;
    int reccnt = 0;
    try
    {
      // Each copy's return value is logged and shown on the meter, then reccnt is reset before the
      // next copy. A MigrationException from any copy skips the remaining copies and reaches
      // runMigration through the rethrow below.
      reccnt = migrate_SANMiptarget(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[]{
             "T_RES_IP_TARGET",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED",
              "T_RES_IP_TARGET", new String[]{reccnt+""}));     
      reccnt = 0;
      reccnt = migrate_SANMinefip(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[]{
             "T_RES_IP_ADDRESSES",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED",
              "T_RES_IP_ADDRESSES", new String[]{reccnt+""}));         
      reccnt = 0;
      // migrate_SANMinef fills T_RES_SNMP_TRAP before migrate_SANMinefvalues fills
      // T_RES_SNMP_TRAP_OID; keep this order if the calls are rearranged.
      reccnt = migrate_SANMinef(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[]{
             "T_RES_SNMP_TRAP",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED",
              "T_RES_SNMP_TRAP", new String[]{reccnt+""}));  
      reccnt = 0;
      reccnt = migrate_SANMinefvalues(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", new String[]{
             "T_RES_SNMP_TRAP_OID",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED",
              "T_RES_SNMP_TRAP_OID", new String[]{reccnt+""}));
    }
    catch (MigrationException mige)
    {
      // Rethrown unchanged, so traceExit below is skipped on the failure path.
      throw mige;
    }
    trace.traceExit(this,"fabricPassOne");
    return;
  }  
  
  
  /**
   * Copies source host entries into T_RES_IP_TARGET and, for every host, three rows into
   * T_RES_SCANNER, then runs the two batches one after the other. The return value is the count
   * reported for the T_RES_IP_TARGET batch, not the scanner count. Unlike the other pass-one
   * copies, a failure in either batch is rethrown with code 10, which ends pass one.
   */
  private int migrate_SANMiptarget(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANMiptarget";

    trace.traceEntry(this,"migrate_SANMiptarget");
    
    // The source table name comes from sourceTables by index, so reordering that array changes
    // which table this method reads.
    log.log((short) 1, this, METHOD, "MIGRATE_TABLES",new String[] {
            sourceTables[SANM_IPTARGET], "T_RES_IP_TARGET"});
    
    ResultSet rs = null;
    int records_added = 0;
    PreparedStatement tpstmtip = null;
    PreparedStatement tpstmtscan = null;
    
    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",new String[]{"T_RES_IP_TARGET"}));  
      // The count query decides whether the copy is needed at all, before any statement is
      // prepared.
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+"."+sourceTables[SANM_IPTARGET]; 
      int reccnt = 0;
      try
      {
        reccnt = checkTableCount(srcConn, selectCntSQL); 
        // An empty source table returns 0 early. Nothing is prepared, and neither target table
        // receives rows.
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", 
                  "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        // As checkTableCount is written, every exception it throws carries code 26. A missing
        // table or any other count failure therefore shows TABLE_MISSING and stops pass one here.
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", 
                  "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }
      // From here on, reccnt counts the source rows actually read, not the total that COUNT
      // returned.
      reccnt = 0;
      
      // Initialize target prepared statement
      String tsqlip = "INSERT INTO "+tgtSchema+".T_RES_IP_TARGET "
           + "(HOST_NAME, IP_ADDRESS, USER_ID, PASSWORD) "
           + "VALUES (?,?,?,?)";
      try
      {
        // A failed prepare becomes a MigrationException with code 1. No statement exists yet, so
        // the outer finally has nothing to close for it.
        tpstmtip = tgtConn.prepareStatement(tsqlip);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      
      // Only SCANNER_ID, TYPE and AGENT_NAME are bound. VERSION is NULL and the other columns are
      // fixed literals in the SQL text.
      String tsqlscan = "INSERT INTO "+tgtSchema+".T_RES_SCANNER "
           + "(SCANNER_ID, VERSION, TYPE, INACTIVE_PROCESSED, PORT, AGENT_NAME, ENABLED, BENCHMARK) "
           + "VALUES (?,NULL,?,0,0,?,0,-1)";
      try
      {
        // The scanner statement is prepared before the source is read, so a prepare failure here
        // throws before any row is batched.
        tpstmtscan = tgtConn.prepareStatement(tsqlscan);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      
      String ssql = "SELECT HOSTNAME, IPADDRESS, USERID, PASSWORD FROM "+srcSchema+"."+sourceTables[SANM_IPTARGET];
      trace.trace(8, this, METHOD, ssql);
      // runDBSelect returns null if the query fails. rs.next() then throws a NullPointerException,
      // which the catch (Exception) below wraps as a MigrationException with code 1.
      rs = runDBSelect(srcConn, ssql);

      // Collect source and insert into target database table
      try
      {
        while (rs.next())
        {
          String host = rs.getString("HOSTNAME");
          String ipadd = rs.getString("IPADDRESS");
          String user = rs.getString("USERID");
          String pwd = rs.getString("PASSWORD");
          // Level-10 trace of each source row, with the password printed as asterisks instead of
          // its value.
          trace.trace(10, this, METHOD, reccnt + ": " 
                + "["+host+"]" + "\t"
                + "["+ipadd+"]" + "\t"
                + "["+user+"]" + "\t"
                + "[********]");
          // Add source values to the target database
          tpstmtip.setString(1, host);
          // Parameters follow the INSERT column order: host name, IP address, user id, password.
          tpstmtip.setString(2, ipadd);
          tpstmtip.setString(3, user);
          tpstmtip.setString(4, pwd);
          tpstmtip.addBatch();
          
          // Adds three scanner rows per host, one for each value of po: 2, 3 and 4. Example:
          // IPADDRESS h1 gives SCANNER_ID PO2:h1, PO3:h1 and PO4:h1, TYPE PO2, PO3 and PO4, and
          // AGENT_NAME h1 on all three. A NULL IPADDRESS gives ids such as PO2:null through string
          // concatenation.
          for (int po = 2; po < 5; po++)
          {
            // Add scanner values to the target scanner table
            String scanid = "PO"+po+":"+ipadd;
            tpstmtscan.setString(1, scanid);
            String potype = "PO"+po;
            tpstmtscan.setString(2, potype);
            tpstmtscan.setString(3, ipadd);
            trace.trace(8, this, METHOD, reccnt + ": " 
                  + "["+scanid+"]" + "\t"
                  + "["+potype+"]" + "\t"
                  + "["+ipadd+"]");
            tpstmtscan.addBatch();
          }
          // Counted once per host, not once per scanner row.
          reccnt++;
        }   
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: addBatch");
        trace.traceException(this, METHOD, sqlex);
        throw new MigrationException(sqlex, (short) 1);
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);        
      }
      finally
      {
        // The source rows are closed here, before either batch runs, because reading is complete
        // at this point.
        if(rs != null)  try {rs.close();} catch (Exception ignore){}
      }

      try
      {
        // The IP batch goes to runDBbatchandcommit first. The scanner batch is attempted only
        // after this call returns without throwing.
        records_added = runDBbatchandcommit(tgtConn, tpstmtip);
        // A smaller added count is only traced; it does not fail the copy.
        if (records_added < reccnt)
        {
          trace.trace(8, this, METHOD, "Records found at source ["+reccnt+"] "
                  + "records added ["+records_added+"]");
        }
      }
      catch (MigrationException mige)
      {
        trace.trace(8, this, METHOD, "Error: executeBatch verify records");    
        // Wrapped with code 10 and rethrown, which ends fabricPassOne and skips the scanner batch.
        throw new MigrationException(mige, (short) 10);
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+") Records "
              + "Added ("+records_added+")");
      
      // ip_records_added keeps the first batch's count for the return value before records_added
      // is reused for the scanner batch.
      int ip_records_added = records_added;
      records_added = 0;
      
      try
      {
        records_added = runDBbatchandcommit(tgtConn, tpstmtscan);
        // Compares the scanner count with the host count even though three scanner rows are
        // batched per host. Example: 4 hosts give 12 scanner rows and reccnt 4, so this trace
        // fires only when fewer than 4 are reported.
        if (records_added < reccnt)
        {
          trace.trace(8, this, METHOD, "Records found at source ["+reccnt+"] "
                  + "records added ["+records_added+"]");
        }
      }
      catch (MigrationException mige)
      {
        trace.trace(8, this, METHOD, "Error: executeBatch verify records");    
        throw new MigrationException(mige, (short) 10);
      }
      // The 1:3 in the trace is the ratio of IP rows to scanner rows per host that the loop above
      // produces.
      trace.trace(8, this, METHOD, "ip_target records added ("+reccnt+") " +
              "scanner records added ("+records_added+") 1:3");
      
      return ip_records_added;

    }
    finally
    {
      // Both statements are closed here whether the method returned early, returned normally or
      // threw. Errors while closing are ignored.
      if (tpstmtip != null)  try {tpstmtip.close();} catch (Exception ignore){}
      if (tpstmtscan != null)  try {tpstmtscan.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANMiptarget");
    }
  }


  /**
   * Copies SANM_IN_EF_IP into T_RES_IP_ADDRESSES with OBJECT_TYPE fixed at SNMP_TRAP_IP. Read
   * failures throw. Batch failures are only traced, so a failed batch returns the number of rows
   * committed, which can be 0, instead of throwing.
   */
  private int migrate_SANMinefip(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    // METHOD names this method in trace and log calls; some calls below pass the name as a literal
    // instead.
    final String METHOD = "migrate_SANMinefip";
  
    trace.traceEntry(this, "migrate_SANMinefip");
    
    log.log((short) 1, this,"migrate_SANMinefip", "MIGRATE_TABLES",new String[] {
            "SANM_IN_EF_IP", "T_RES_IP_ADDRESSES"}); 
    
    ResultSet rs = null;
    int records_added = 0;
    PreparedStatement tpstmt = null;
    
    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",new String[]{"T_RES_IP_ADDRESSES"}));  
      // An empty SANM_IN_EF_IP table returns 0 before any target statement is prepared.
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_IN_EF_IP"; 
      int reccnt = 0;
      try
      {
        reccnt = checkTableCount(srcConn, selectCntSQL);
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        // Only code 26, the code checkTableCount uses for all of its exceptions, stops the copy.
        // Any other code would be traced and the copy would go on.
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
        trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }
      reccnt = 0;
      
      // Initialize target prepared statement
      String tsql = "INSERT INTO "+tgtSchema+".T_RES_IP_ADDRESSES "
           + "(OBJECT_ID, OBJECT_TYPE, IP_ADDRESS) "
           + "VALUES (?,?,?)";
      try
      {
        // A prepare failure becomes a MigrationException with code 1 and ends pass one.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }

      
      String ssql = "SELECT ID, IPADDRESS FROM "+srcSchema+".SANM_IN_EF_IP";
      trace.trace(8, this, METHOD, ssql);
      // A null result from runDBSelect makes rs.next() throw, and the catch (Exception) below
      // turns that into code 1.
      rs = runDBSelect(srcConn, ssql);
      
      // Collect source and insert into target database table
      try
      {
        while (rs.next())
        {
          // getInt returns 0 for a SQL NULL ID, so such a row is inserted with OBJECT_ID 0.
          int object_id = rs.getInt("ID");
          String ipadd = rs.getString("IPADDRESS");
          short object_type = SNMP_TRAP_IP; 
          trace.trace(10, this, METHOD, reccnt + ": " 
                  + "["+object_id+"]" + "\t"
                  + "["+ipadd+"]" + "\t"
                  + "["+object_type+"]" + "\t");
          // Add source values to the target database
          tpstmt.setInt(1, object_id);
          // Every row gets the same OBJECT_TYPE; nothing in the source row changes it.
          tpstmt.setShort(2, object_type);
          tpstmt.setString(3, ipadd);
          tpstmt.addBatch();
          reccnt++;
        }   
      }
      catch (SQLException sqlex)
      {
        trace.traceException(this, METHOD, sqlex);
        throw new MigrationException(sqlex, (short) 1);
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      finally
      {
        // The source rows are closed before the batch runs, and any close error is ignored.
        if(rs != null)  try {rs.close();} catch (Exception ignore){}
      }
      
      try
      {
        // On a batch exception, records_added keeps its initial 0, and that 0 becomes the return
        // value.
        records_added = runDBbatchandcommit(tgtConn, tpstmt);
      }
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+") Records "
              + "Added ("+records_added+")");
      return records_added;
    }
    finally
    {
      // The insert statement is closed on every exit, including the early return for an empty
      // table, when it is still null.
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANMinefip");
    }
  }  

  
  /**
   * Copies each SANM_IN_EF_VALUES row into T_RES_SNMP_TRAP_OID, mapping ID, OID and VALUE to
   * SNMP_TRAP_ID, OBJECT_ID and VALUE. It throws for a count failure (code 26), a failed prepare,
   * or a failed read (code 1). A batch failure is traced, and the method then returns 0.
   * fabricPassOne runs it last.
   */
  private int migrate_SANMinefvalues(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANMinefvalues";

    trace.traceEntry(this,"migrate_SANMinefvalues");
    
    log.log((short) 1, this,"migrate_SANMinefvalues", "MIGRATE_TABLES",new String[] {
            "SANM_IN_EF_VALUES", "T_RES_SNMP_TRAP_OID"}); 
    
    ResultSet rs = null;
    int records_added = 0;
    PreparedStatement tpstmt = null;
    
    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",new String[]{"T_RES_SNMP_TRAP_OID"}));  
      // Counting first lets an empty table return 0 without preparing the insert.
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_IN_EF_VALUES"; 
      int reccnt = 0;
      try
      {
        reccnt = checkTableCount(srcConn, selectCntSQL); 
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        // Code 26 comes from checkTableCount and stops pass one with TABLE_MISSING shown on the
        // meter.
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }
      reccnt = 0;
      
      // Initialize target prepared statement
      String tsql = "INSERT INTO "+tgtSchema+".T_RES_SNMP_TRAP_OID "
           + "(SNMP_TRAP_ID, OBJECT_ID, VALUE) "
           + "VALUES (?,?,?)";
      try
      {
        // Prepared on the target connection, which also receives the batch below.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      
      String ssql = "SELECT ID, OID, VALUE FROM "+srcSchema+".SANM_IN_EF_VALUES";
      trace.trace(8, this, METHOD, ssql);
      // A failed query yields null here, and the read loop below then fails with code 1.
      rs = runDBSelect(srcConn, ssql);
      
      // Collect source and insert into target database table
      try
      {
        while (rs.next())
        {
          // getInt maps a SQL NULL ID to 0, so such rows are inserted with SNMP_TRAP_ID 0.
          int snmp_trap_id = rs.getInt("ID");
          String object_id = rs.getString("OID");
          String value = rs.getString("VALUE");
          
          trace.trace(10, this, METHOD, reccnt + ": " 
                  + "["+snmp_trap_id+"]" + "\t"
                  + "["+object_id+"]" + "\t"
                  + "["+value+"]" + "\t");
          // Add source values to the target database
          tpstmt.setInt(1, snmp_trap_id);
          tpstmt.setString(2, object_id);
          tpstmt.setString(3, value);
          tpstmt.addBatch();
          // reccnt counts the rows actually added to the batch and is used only in the trace after
          // the batch runs.
          reccnt++;
        }   
      }
      catch (SQLException sqlex)
      {
        trace.traceException(this, METHOD, sqlex);
        throw new MigrationException(sqlex, (short) 1);
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      finally
      {
        if(rs != null)  try {rs.close();} catch (Exception ignore){}
      }
      
      try
      {
        // A batch exception is traced only, so records_added stays 0 and pass one continues with
        // the next copy.
        records_added = runDBbatchandcommit(tgtConn, tpstmt);
      }
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+") Records "
              + "Added ("+records_added+")");
      return records_added;
    }
    finally
    {
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANMinefvalues");
    }
  }  

  
  /**
   * Copies each SANM_IN_EF row into T_RES_SNMP_TRAP, mapping ID, SPECIFICTRAP, GENERICTRAP and
   * ENTERPRISE to the four target columns. Count, prepare and read failures throw, while a batch
   * failure is traced and the method returns 0. fabricPassOne runs it before
   * migrate_SANMinefvalues.
   */
  private int migrate_SANMinef(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANMinef";

    trace.traceEntry(this,"migrate_SANMinef");
    
    log.log((short) 1, this,"migrate_SANMinef", "MIGRATE_TABLES",new String[] {
            "SANM_IN_EF", "T_RES_SNMP_TRAP"});
    
    ResultSet rs = null;
    int records_added = 0;
    PreparedStatement tpstmt = null;
    
    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",new String[]{"T_RES_SNMP_TRAP"})); 
      // A zero count returns at once; a count failure with code 26 rethrows below.
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_IN_EF"; 
      int reccnt = 0;
      try
      {
        reccnt = checkTableCount(srcConn, selectCntSQL); 
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }
      reccnt = 0;
      
      // Initialize target prepared statement
      String tsql = "INSERT INTO "+tgtSchema+".T_RES_SNMP_TRAP "
          + "(SNMP_TRAP_ID, SPECIFIC_TRAP, GENERIC_TRAP, ENTERPRISE_TRAP) "
          + "VALUES (?,?,?,?)";
      try
      {
        // A failed prepare throws with code 1 and ends pass one.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      
      String ssql = "SELECT ID, SPECIFICTRAP, GENERICTRAP, ENTERPRISE FROM "+srcSchema+".SANM_IN_EF";
      trace.trace(8, this, METHOD, ssql);
      // A null result from runDBSelect makes the read loop below throw, and the failure is wrapped
      // with code 1.
      rs = runDBSelect(srcConn, ssql);
      
      // Collect source and insert into target database table
      try
      {
        while (rs.next())
        {
          int snmp_trap_id = rs.getInt("ID");
          // getShort returns 0 for SQL NULL, so a missing trap number is written as 0.
          short specific_trap = rs.getShort("SPECIFICTRAP");
          short generic_trap = rs.getShort("GENERICTRAP");
          String enterprise_trap = rs.getString("ENTERPRISE");
          trace.trace(10, this, METHOD, reccnt + ": " 
                  + "["+snmp_trap_id+"]" + "\t"
                  + "["+specific_trap+"]" + "\t"
                  + "["+generic_trap+"]" + "\t"
                  + "["+enterprise_trap+"]");

          // Add source values to the target database
          tpstmt.setInt(1, snmp_trap_id);
          tpstmt.setShort(2, specific_trap);
          tpstmt.setShort(3, generic_trap);              
          tpstmt.setString(4, enterprise_trap);
          tpstmt.addBatch();
          reccnt++;
        } 
      }
      catch (SQLException sqlex)
      {
        trace.traceException(this, METHOD, sqlex);
        throw new MigrationException(sqlex, (short) 1);
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      finally
      {
        if(rs != null)  try {rs.close();} catch (Exception ignore){}
      }

      try
      {
        // A batch exception is traced, records_added stays 0, and that 0 is returned.
        records_added = runDBbatchandcommit(tgtConn, tpstmt);
      }
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }  
      trace.trace(8, this, METHOD, "Source records ("+reccnt+") Records "
              + "Added ("+records_added+")");
      return records_added;
    }
    finally
    {
      // The statement is closed whatever path the method took.
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANMinef");
    }
  }  

    
  /**
   * Runs the seven pass-two copies in a fixed order and logs each returned count as updated
   * tuples. Each copy traces and swallows failures from verifySourceTarget and from its batch. A
   * MigrationException that ends the pass early therefore comes from a count check (code 26) or
   * from prepareStatement (code 1), and it skips every later table.
   */
  private void fabricPassTwo(Connection srcConn, Connection tgtConn, String srcSchema,
          String tgtSchema) throws MigrationException 
  {
    final String METHOD = "fabricPassTwo";
    trace.traceEntry(this,"fabricPassTwo");
    
    // Logs the start of pass two before the first copy, so the entry appears even if that copy
    // fails.
    log.log((short) 1, this, METHOD, "FABRIC_PASSTWO");
    
    int reccnt = 0;
    try
    {
      // The returned count is whatever runDBbatchandcommit reported, or 0 when the copy skipped
      // its batch.
      reccnt = migrate_SANM_physan(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_UPDATED", new String[]{
             "T_RES_FABRIC",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_UPDATED",
              "T_RES_FABRIC", new String[]{reccnt+""}));
      reccnt = 0;
      reccnt = migrate_SANM_phynode(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_UPDATED", new String[]{
             "T_RES_NODE",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_UPDATED",
              "T_RES_NODE", new String[]{reccnt+""}));
      reccnt = 0;
      reccnt = migrate_SANM_phyport(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_UPDATED", new String[]{
             "T_RES_PORT",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_UPDATED",
              "T_RES_PORT", new String[]{reccnt+""}));
      reccnt = 0;
      reccnt = migrate_SANM_phype(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_UPDATED", new String[]{
             "T_RES_PHY_PE",reccnt+""});
     meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_UPDATED",
             "T_RES_PHY_PE", new String[]{reccnt+""}));
      reccnt = 0;
      reccnt = migrate_SANM_phyicelt(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_UPDATED", new String[]{
             "T_RES_SWITCH",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_UPDATED",
              "T_RES_SWITCH", new String[]{reccnt+""}));
      reccnt = 0;
      reccnt = migrate_SANM_logzone(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_UPDATED", new String[]{
             "T_RES_ZONE",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_UPDATED",
              "T_RES_ZONE", new String[]{reccnt+""}));
      reccnt = 0;
      reccnt = migrate_SANM_logzset(srcConn, tgtConn, srcSchema, tgtSchema);
      log.log((short) 1, this, METHOD, "NUM_TUPLES_UPDATED", new String[]{
             "T_RES_ZSET",reccnt+""});
      meter.changeStatusText(MigrationMessageCatalog.getMessage("NUM_TUPLES_UPDATED",
              "T_RES_ZSET", new String[]{reccnt+""}));
    }
    catch (MigrationException mige)
    {
      // Rethrown unchanged to runMigration, which shows the pass-two failure on the meter.
      throw mige;
    }
    
    trace.traceExit(this,"fabricPassTwo");
    return;
  }  

  
  /**
   * Fills empty DISPLAY_NAME values in T_RES_FABRIC from MANENTNAME of the source SAN table, keyed
   * by fabric WWN. verifySourceTarget adds one update to the batch for each grouped source row
   * whose WWN exists in the target. The batch runs unless the mismatch count equals the counted
   * rows. The UPDATE touches only rows whose DISPLAY_NAME is empty or NULL, so names already set
   * in the target are kept.
   */
  private int migrate_SANM_physan(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANM_physan";
    
    trace.traceEntry(this,"migrate_SANM_physan");
    
    log.log((short) 1, this,"migrate_SANM_physan", "MIGRATE_TABLES",new String[] {
            sourceTables[SANM_PHY_SAN], "T_RES_FABRIC"});
    
    ResultSet rs = null;
    int reccnt = 0;
    int records_added = 0;
    int misMatchCount = 0;
    PreparedStatement tpstmt = null;
    
    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT","",new String[]{"T_RES_FABRIC"}));
      // reccnt is a raw row count, while the select below returns grouped rows. The two numbers
      // can differ when several rows share the grouped columns.
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+"."+sourceTables[SANM_PHY_SAN]+" A "
        + "WHERE (MANENTNAME <> ''"+" OR MANENTNAME IS NOT NULL) ";
      
      try
      {
        // A zero count returns 0 before the update is prepared; a count failure with code 26 ends
        // pass two.
        reccnt = checkTableCount(srcConn, selectCntSQL);       
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }
      
      // Initialize prepared statement
      String tsql = "UPDATE "+tgtSchema+".T_RES_FABRIC SET DISPLAY_NAME = ? "
      	   + "WHERE FABRIC_WWN = ? AND (DISPLAY_NAME = ''"+" OR DISPLAY_NAME IS NULL)";
      try
      {
        // A prepare failure becomes code 1 and ends pass two.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }

      // Grouping gives one row per distinct WWN and MANENTNAME pair. A WWN with two different
      // names gives two rows and two batched updates for the same fabric. The update batched
      // second matches only if the first one did not set DISPLAY_NAME.
      String ssql = "SELECT WWN, MANENTNAME, MAX(TIMESTAMP)"
      	   + " FROM "+srcSchema+"."+sourceTables[SANM_PHY_SAN]+" A"
      	   + " WHERE (MANENTNAME <> ''"+" OR MANENTNAME IS NOT NULL)"
      	   + " group by WWN, MANENTNAME";
      trace.trace(8, this, METHOD, ssql);
      trace.trace(8, this, METHOD, tsql);
      // The result set must be scrollable because verifySourceTarget moves back to its start, and
      // runDBSelect creates it as TYPE_SCROLL_INSENSITIVE.
      rs = runDBSelect(srcConn, ssql);
      
      // Read source and compare to target database table
      try
      {
        // Returns the number of grouped source rows with no matching target key. Matched rows have
        // already been bound and added to tpstmt's batch by the time it returns.
        misMatchCount = verifySourceTarget(T_RES_FABRIC, rs, tgtConn, tgtSchema, tpstmt);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        // A failure inside verifySourceTarget is only traced. misMatchCount keeps 0, and any
        // updates added before the failure still run in the batch below.
        trace.traceException(this, METHOD, mige);
      }
      finally 
      {
        // The source rows are closed after matching, whether matching succeeded or not. The batch
        // does not need them.
        if (rs != null)
        {
          try 
          {
            rs.close();
          } 
          catch (Exception ignore)
          {}
        }
      }
         
      // Compares the raw count with the grouped mismatch count. Example: a count of 3 with all 3
      // grouped rows unmatched gives 3 == 3, and the method returns 0 without running the empty
      // batch.
      if (reccnt == misMatchCount)
      {
        log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
        return 0;
      }  

      try
      {
        // A batch exception is traced only, records_added stays 0, and pass two moves on to the
        // next table.
        records_added = runDBbatchandcommit(tgtConn, tpstmt);
      }
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }  
      // Only traced. Example: 5 counted, 2 unmatched and 1 updated gives 3 < 5. One way this
      // happens is that matched targets already had a DISPLAY_NAME, so the WHERE clause skipped
      // them.
      if (records_added + misMatchCount < reccnt)
      {
        trace.trace(8, this, METHOD, "No new data to add to target; " +
                "existing target records already updated. Run fabric " +
                "discovery to collect info on mismatch records.");
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+")  Records "
              + "Added ("+records_added+") Mismatched ("+misMatchCount+")");
      return records_added;
    }
    finally
    {
      // The update statement is closed on every path, including the early returns.
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANM_physan");
    }
  }  

  
  /**
   * Same sequence for T_RES_NODE, setting DISPLAY_NAME and DISPLAY_ICON_TYPE by node WWN.
   * verifySourceTarget turns the source icon name into a number through mapIconTypeName. The
   * UPDATE touches only nodes whose name is empty or NULL and whose icon type is NULL.
   */
  private int migrate_SANM_phynode(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANM_phynode";

    trace.traceEntry(this,"migrate_SANM_phynode");
    
    log.log((short) 1, this,"migrate_SANM_phynode", "MIGRATE_TABLES",new String[] {
            "SANM_PHY_NODE", "T_RES_NODE"});
    
    ResultSet rs = null;
    int reccnt = 0;
    int records_added = 0;
    int misMatchCount = 0;
    PreparedStatement tpstmt1 = null;
    
    try
    {
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
              new String[]{"T_RES_NODE"}));
      
      // Uses the same WHERE clause as the select below, so a row counts if it has either a usable
      // name or a usable icon type.
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_PHY_NODE A " 
      	   + "WHERE (MANENTNAME <> ''"+" AND MANENTNAME IS NOT NULL) " 
      	   + "OR (MANENTICONTYPE <> ''"+" AND MANENTICONTYPE IS NOT NULL) ";
      
      try
      {
        // A zero count returns 0, and a code-26 failure rethrows after showing TABLE_MISSING.
        reccnt = checkTableCount(srcConn, selectCntSQL);        
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }

      // Initialize target prepared statement
      String tsql1 = "UPDATE "+tgtSchema+".T_RES_NODE SET DISPLAY_NAME = ?, DISPLAY_ICON_TYPE = ? "
      	   + "WHERE NAME = ? AND (DISPLAY_NAME = ''"+" OR DISPLAY_NAME IS NULL) "
      	   + "AND DISPLAY_ICON_TYPE IS NULL";
      
      try
      {
        // A prepare failure becomes code 1 and ends pass two.
        tpstmt1 = tgtConn.prepareStatement(tsql1);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }

      // Read source database
      String ssql = "SELECT WWN, MANENTNAME, MANENTICONTYPE, MAX(TIMESTAMP)" 
      	   + " FROM "+srcSchema+".SANM_PHY_NODE A"
      	   + " WHERE (MANENTNAME <> ''"+" AND MANENTNAME IS NOT NULL)" 
      	   + " OR (MANENTICONTYPE <> ''"+" AND MANENTICONTYPE IS NOT NULL)" 
      	   + " GROUP BY WWN, MANENTNAME, MANENTICONTYPE";
      trace.trace(8, this, METHOD, ssql);
      trace.trace(8, this, METHOD, tsql1);
      // Scrollable source rows are needed because verifySourceTarget rewinds them.
      rs = runDBSelect(srcConn, ssql);

      // Compare source and target and batch updates for matched records
      try
      {
        // Binds value1, the icon number and the WWN in that order for each matched node and adds
        // it to tpstmt1's batch.
        misMatchCount = verifySourceTarget(T_RES_NODE, rs, tgtConn, tgtSchema, tpstmt1);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        // Traced only; updates batched before the failure are still executed below.
        trace.traceException(this, METHOD, mige);
      }

      // An equal count means no batched updates were expected, so the method returns 0 without
      // executing.
      if (reccnt == misMatchCount)
      {
        log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
        return 0;
      }
      
      // Apply the batched updates to the target table
      try
      {
          // records_added starts at 0, so the += here gives the same result as an assignment.
          records_added += runDBbatchandcommit(tgtConn,tpstmt1);
      }
      catch (MigrationException mige)
      {
          trace.traceException(this, METHOD, mige);      
      }
      finally
      {
          // The inner finally closes tpstmt1 right after the batch, and the outer finally closes
          // it again. JDBC treats close on an already closed statement as having no effect.
          try
          {
              tpstmt1.close();
          }
          catch (SQLException sqle)
          {
              trace.traceException(this, METHOD, sqle);
          }
      }
      // Only traced when the updated and unmatched rows together fall short of the count.
      if (records_added + misMatchCount < reccnt)
      {
        trace.trace(8, this, METHOD, "No new data to add.");
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+")  Records "
              + "Added ("+records_added+") Mismatched ("+misMatchCount+")");
      return records_added;
    }
    finally
    {
      // A second close of tpstmt1 when the inner finally already ran; errors here are ignored.
      if (tpstmt1 != null)  try {tpstmt1.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANM_phynode");
    }
  }  

  
  /**
   * Same sequence for T_RES_PORT, keyed by node WWN and physical port number. verifySourceTarget
   * requires both to equal a target NAME and PORT_NUMBER, comparing them as strings. Icon names
   * are mapped to numbers as for nodes.
   */
  private int migrate_SANM_phyport(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANM_phyport";

    trace.traceEntry(this,"migrate_SANM_phyport");

    log.log((short) 1, this,"migrate_SANM_phyport", "MIGRATE_TABLES",new String[] {
            "SANM_PHY_PORT", "T_RES_PORT"});

    ResultSet rs = null;
    int reccnt = 0;
    int records_added = 0;
    int misMatchCount = 0;
    PreparedStatement tpstmt1 = null;
    
    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
              new String[]{"T_RES_PORT"}));

      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_PHY_PORT A" 
      	   + " WHERE (MANENTNAME <> ''"+" AND MANENTNAME IS NOT NULL)" 
      	   + " OR (MANENTICONTYPE <> ''"+" AND MANENTICONTYPE IS NOT NULL)"; 
      
      try
      {
        // A zero count returns 0 before the update is prepared.
        reccnt = checkTableCount(srcConn, selectCntSQL);
        
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }

      // Initialize target prepared statement
      String tsql1 = "UPDATE "+tgtSchema+".T_RES_PORT SET DISPLAY_NAME = ?, DISPLAY_ICON_TYPE = ? "
      	   + "WHERE NAME = ? AND PORT_NUMBER = ? AND (DISPLAY_NAME = ''"+" OR DISPLAY_NAME IS NULL) "
      	   + "AND DISPLAY_ICON_TYPE IS NULL"; 
      
      try
      {
        // A prepare failure becomes code 1 and ends pass two.
        tpstmt1 = tgtConn.prepareStatement(tsql1);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }

      // Read source database
      String ssql1 = "SELECT WWN, PORTPHY, MANENTNAME, MANENTICONTYPE, MAX(TIMESTAMP)" 
      	   + " FROM "+srcSchema+".SANM_PHY_PORT A" 
      	   + " WHERE (MANENTNAME <> ''" + " OR MANENTNAME IS NOT NULL)" 
      	   + " OR (MANENTICONTYPE <> ''" + " OR MANENTICONTYPE IS NOT NULL)" 
      	   + " GROUP BY WWN, PORTPHY, MANENTNAME, MANENTICONTYPE";  
      trace.trace(8, this, METHOD, ssql1);
      trace.trace(8, this, METHOD, tsql1);
      // GROUP BY gives one row per distinct WWN, port, name and icon combination.
      rs = runDBSelect(srcConn, ssql1);

      // Compare source and target and batch updates for matched records
      try
      {
        // For each matched port, binds name, icon number, WWN and port number in the order of the
        // UPDATE parameters.
        misMatchCount = verifySourceTarget(T_RES_PORT, rs, tgtConn, tgtSchema, tpstmt1);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }
    
      // Skips the batch when the mismatch count equals the raw count.
      if (reccnt == misMatchCount)
      {
        log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
        return 0;
      }
      
      // Apply the batched updates to the target table
      try
      {
         // A batch exception is traced, and the inner finally still closes tpstmt1.
         records_added += runDBbatchandcommit(tgtConn,tpstmt1);
      }
      catch (MigrationException mige)
      {
          trace.traceException(this, METHOD, mige);
      }
      finally
      {
          try
          {
              tpstmt1.close();
          }
          catch (SQLException sqle)
          {
              trace.traceException(this, METHOD, sqle);
          }
      }
      // A shortfall is only traced and does not change the return value.
      if (records_added + misMatchCount < reccnt)
      {
        trace.trace(8, this, METHOD, "No new data to add.");
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+")  Records "
              + "Added ("+records_added+") Mismatched ("+misMatchCount+")");
      return records_added;
    }
    finally
    {
      if (tpstmt1 != null)  try {tpstmt1.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANM_phyport");
    }
  }  
  
  
   /**
    * Fills DISPLAY_NAME in T_RES_PHY_PE from source physical PE rows and tries two keys in turn.
    * verifySourceTarget first binds UNIQUEID as PE_NAME. A second call over the same rewound
    * result set then binds SERIALNUMBER. Both calls add to the same batch, so a source row matched
    * in both calls yields two updates, and misMatchCount sums the unmatched rows of both calls.
    */
   private int migrate_SANM_phype(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANM_phype";

    trace.traceEntry(this,"migrate_SANM_phype");

    log.log((short) 1, this,"migrate_SANM_phype", "MIGRATE_TABLES",new String[] {
            "SANM_PHY_PE", "T_RES_PHY_PE"});

    ResultSet rs = null;
    int reccnt = 0;
    int records_added = 0;
    int misMatchCount = 0;
    PreparedStatement tpstmt = null;

    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
              new String[]{"T_RES_PHY_PE"}));
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_PHY_PE A"
      	   + " WHERE (MANENTNAME <> ''"+" OR MANENTNAME IS NOT NULL) ";
      try
      {
        // A zero count returns 0 before preparing; a code-26 failure ends pass two.
        reccnt = checkTableCount(srcConn, selectCntSQL);
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }

      // Initialize target prepared statement
      String tsql = "UPDATE "+tgtSchema+".T_RES_PHY_PE SET DISPLAY_NAME = ? "
      	   + "WHERE PE_NAME = ? AND (DISPLAY_NAME = "+"'' OR DISPLAY_NAME IS NULL)"; 
      
      try
      {
        // One UPDATE statement serves both verify calls, since only the key value bound to PE_NAME
        // differs.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }
      // Read source database
      String ssql = "SELECT UNIQUEID, MANENTNAME, SERIALNUMBER, MAX(TIMESTAMP)" 
      	   + " FROM "+srcSchema+".SANM_PHY_PE A" 
      	   + " WHERE (MANENTNAME <> ''"+" OR MANENTNAME IS NOT NULL)" 
      	   + " GROUP BY UNIQUEID, MANENTNAME, SERIALNUMBER";
      trace.trace(8, this, METHOD, ssql);
      trace.trace(8, this, METHOD, tsql);
      // Grouping gives one row per distinct UNIQUEID, MANENTNAME and SERIALNUMBER combination.
      rs = runDBSelect(srcConn, ssql);

      // Compare source and target and batch updates for matched records
      //using unique ID as identifier
      try
      {
        // A row matches when either its UNIQUEID or its SERIALNUMBER equals a target PE_NAME, and
        // this call binds UNIQUEID as the key.
        misMatchCount = verifySourceTarget(T_RES_PHY_PE, rs, tgtConn, tgtSchema, tpstmt);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }

      // This check sees only the first call's count. If it holds, both the second call and the
      // batch are skipped.
      if (reccnt == misMatchCount)
      {
        log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
        return 0;
      }
      
      
      // Compare source and target and batch updates for matched records
      //using serial number as identifier
      try
      {
        // This call can read the rows again because verifySourceTarget ends with
        // rsSource.beforeFirst(). Both calls use the same match test, so each row matches in both
        // or in neither. Example: 4 source rows with 1 unmatched give 1 from each call, and
        // misMatchCount becomes 2.
        misMatchCount += verifySourceTarget(T_RES_PHY_PE2, rs, tgtConn, tgtSchema, tpstmt);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }


      
      // Apply the batched updates to the target table
      try
      {
        // Runs the updates from both calls in a single batch.
        records_added = runDBbatchandcommit(tgtConn,tpstmt);
      }
      catch (MigrationException mige)
      {
          trace.traceException(this, METHOD, mige);
      }
       
      // Unmatched rows are counted once per call, so records_added + misMatchCount can exceed
      // reccnt without this trace firing.
      if (records_added + misMatchCount < reccnt)
      {
        trace.trace(8, this, METHOD, "No new data to add.");
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+")  Records "
              + "Added ("+records_added+") Mismatched ("+misMatchCount+")");
      return records_added;
    }
    finally
    {
      // The statement is closed on every path; close errors are ignored.
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANM_phype");
    }
  }  

   
  /**
   * Same sequence for T_RES_SWITCH, keyed by switch WWN, setting an empty or NULL DISPLAY_NAME
   * from MANENTNAME.
   */
  private int migrate_SANM_phyicelt(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANM_phyicelt";

    trace.traceEntry(this,"migrate_SANM_phyicelt");

    log.log((short) 1, this,"migrate_SANM_phyicelt", "MIGRATE_TABLES",
            new String[] {"SANM_PHY_ICELT", "T_RES_SWITCH"});

    ResultSet rs = null;
    
    int reccnt = 0;
    int records_added = 0;
    int misMatchCount = 0;
    PreparedStatement tpstmt = null;

    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
              new String[]{"T_RES_SWITCH"}));     
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_PHY_ICELT A"
      	   + " WHERE (MANENTNAME <> '' OR MANENTNAME IS NOT NULL)"
      	   + "  "; 
      try
      {
        // A zero count returns 0; a code-26 failure ends pass two with TABLE_MISSING shown.
        reccnt = checkTableCount(srcConn, selectCntSQL);
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }

      // Initialize target prepared statement
      String tsql = "UPDATE "+tgtSchema+".T_RES_SWITCH SET DISPLAY_NAME = ? "
    	   + "WHERE SWITCH_WWN = ? AND (DISPLAY_NAME = '' OR DISPLAY_NAME IS NULL)";
      
      try
      {
        // A prepare failure becomes code 1 and ends pass two.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }

      // Read source database
      
      String ssql = "SELECT WWN, MANENTNAME, MAX(TIMESTAMP)" 
    	   + " FROM "+srcSchema+".SANM_PHY_ICELT A"
    	   + " WHERE (MANENTNAME <> '' OR MANENTNAME IS NOT NULL)" 
    	   + " GROUP BY WWN, MANENTNAME";
      trace.trace(8, this, METHOD, ssql);
      trace.trace(8, this, METHOD, tsql);
      // Grouped rows, one per distinct WWN and name, are read back by verifySourceTarget from the
      // start.
      rs = runDBSelect(srcConn, ssql);

      // Compare source and target and batch updates for matched records
      try
      {
        // Matched switches are bound as name then WWN and added to the batch.
        misMatchCount = verifySourceTarget(T_RES_SWITCH, rs, tgtConn, tgtSchema, tpstmt);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      } 

      // Skips the batch when the mismatch count equals the raw count.
      if (reccnt == misMatchCount)
      {
        log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
        return 0;
      }
      
      // Apply the batched updates to the target table
      try
      {
        // A batch exception is traced only, and the method then returns 0.
        records_added = runDBbatchandcommit(tgtConn,tpstmt);
      }
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }
      if (records_added + misMatchCount < reccnt)
      {
        trace.trace(8, this, METHOD, "No new data to add.");
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+")  Records "
              + "Added ("+records_added+") Mismatched ("+misMatchCount+")");
      return records_added;
    }
    finally
    {
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANM_phyicelt");
    }
  }  

   
  /**
   * Same sequence for T_RES_ZONE, copying DESCRIPTION onto zones matched by fabric WWN and zone
   * name. Only empty or NULL target descriptions are overwritten.
   */
  private int migrate_SANM_logzone(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANM_logzone";
    
    trace.traceEntry(this,"migrate_SANM_logzone");

    log.log((short) 1, this,"migrate_SANM_logzone", "MIGRATE_TABLES",new String[] {
            "SANM_LOG_ZONE", "T_RES_ZONE"});

    ResultSet rs = null;
    int reccnt = 0;
    int records_added = 0;
    int misMatchCount = 0;
    PreparedStatement tpstmt = null;

    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
              new String[]{"T_RES_ZONE"}));    
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_LOG_ZONE A"
      	   + " WHERE (DESCRIPTION <> '' OR DESCRIPTION IS NOT NULL)"; 
      	   
      try
      {
        // A zero count returns 0 before the update is prepared.
        reccnt = checkTableCount(srcConn, selectCntSQL);
        if ( reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }

      // Initialize target prepared statement
      String tsql = "UPDATE "+tgtSchema+".T_RES_ZONE SET DESCRIPTION = ? "
    	   + "WHERE FABRIC_WWN = ? AND ZONE_NAME = ? AND (DESCRIPTION = '' OR DESCRIPTION IS NULL)";
      try
      {
        // A prepare failure becomes code 1 and ends pass two.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }

      // Read source database 
      String ssql = "SELECT SANWWN, NAME, DESCRIPTION, MAX(TIMESTAMP)"
    	   + " FROM "+srcSchema+".SANM_LOG_ZONE A"
    	   + " WHERE (DESCRIPTION <> '' OR DESCRIPTION IS NOT NULL)"
    	   + " GROUP BY SANWWN, NAME, DESCRIPTION";
      trace.trace(8, this, METHOD, ssql);
      trace.trace(8, this, METHOD, tsql);
      // Grouping gives one row per distinct SANWWN, NAME and DESCRIPTION combination.
      rs = runDBSelect(srcConn, ssql);

      // Compare source and target and batch updates for matched records
      try
      {
        // A zone matches only when both SANWWN and NAME equal a target FABRIC_WWN and ZONE_NAME.
        // It is bound as description, WWN, zone name.
        misMatchCount = verifySourceTarget(T_RES_ZONE, rs, tgtConn, tgtSchema, tpstmt);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }

      // Skips the batch when the mismatch count equals the raw count.
      if (reccnt == misMatchCount)
      {
        log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
        return 0;
      }
      
      // Apply the batched updates to the target table
      try
      {
        // A batch exception is traced only, so the returned count is 0.
        records_added = runDBbatchandcommit(tgtConn,tpstmt);
      }
      catch (MigrationException mige)
      {
          trace.traceException(this, METHOD, mige);
      }
      if (records_added + misMatchCount < reccnt)
      {
        trace.trace(8, this, METHOD, "No new data to add.");
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+")  Records "
              + "Added ("+records_added+") Mismatched ("+misMatchCount+")");
      return records_added;
    }
    finally
    {
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANM_logzone");
    }
  }  

   
  /**
   * Same sequence for T_RES_ZSET, copying DESCRIPTION onto zone sets matched by fabric WWN and
   * zone set name, only where the target description is empty or NULL. fabricPassTwo runs it last.
   */
  private int migrate_SANM_logzset(Connection srcConn, Connection tgtConn, String srcSchema, 
          String tgtSchema) throws MigrationException
  {
    final String METHOD = "migrate_SANM_logzset";
    
    trace.traceEntry(this,"migrate_SANM_logzset");

    log.log((short) 1, this,"migrate_SANM_logzset", "MIGRATE_TABLES",new String[] {
            "SANM_LOG_ZSET", "T_RES_ZSET"});

    ResultSet rs = null;
    int reccnt = 0;
    int records_added = 0;
    int misMatchCount = 0;
    PreparedStatement tpstmt = null;

    try
    {
      // Check source table
      meter.changeStatusText("\n"+MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
              new String[]{"T_RES_ZSET"}));  
      String selectCntSQL = "SELECT COUNT (*) FROM "+srcSchema+".SANM_LOG_ZSET A"
      	   + " WHERE (DESCRIPTION <> '' OR DESCRIPTION IS NOT NULL) ";

      try
      {
        // A zero count returns 0; a code-26 failure ends pass two.
        reccnt = checkTableCount(srcConn, selectCntSQL);
        if (reccnt == 0) 
        {
          trace.trace(8, this, METHOD, "No data to migrate.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE", "No Data"));
          log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
          return reccnt;
        }
      }
      catch (MigrationException me)
      {
        if (me.getCode() == 26)
        {
          trace.trace(8, this, METHOD, "Table error.");
          meter.changeStatusText(MigrationMessageCatalog.getMessage("TABLE_MISSING", "Table Error."));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", "Check logs."));
          log.log((short) 1, this, METHOD, "TABLE_MISSING");
          throw me;
        }
        else
        {
          // unknown exception, ignore and continue
          trace.trace(8, this, METHOD, "Unknown result from record count inquiry.");
        }
      }


      String tsql = "UPDATE "+tgtSchema+".T_RES_ZSET SET DESCRIPTION = ? "
    	   + "WHERE FABRIC_WWN = ? AND ZSET_NAME = ? AND (DESCRIPTION = '' OR DESCRIPTION IS NULL)";
      try
      {
        // A prepare failure becomes code 1 and ends pass two.
        tpstmt = tgtConn.prepareStatement(tsql);
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "Error: Insert prepareStatement");
        throw new MigrationException(sqlex, (short) 1);      
      }
      catch (Exception e)
      {
        trace.traceException(this, METHOD, e);
        throw new MigrationException(e, (short) 1);
      }

       String ssql = "SELECT SANWWN, NAME, DESCRIPTION, MAX(TIMESTAMP)"
    	   + " FROM "+srcSchema+".SANM_LOG_ZSET "
    	   + " WHERE (DESCRIPTION <> '' OR DESCRIPTION IS NOT NULL)"
    	   + " GROUP BY SANWWN, NAME, DESCRIPTION";
      trace.trace(8, this, METHOD, ssql);
      trace.trace(8, this, METHOD, tsql);
      // The grouped source rows must be scrollable for the rewinds in verifySourceTarget.
      rs = runDBSelect(srcConn, ssql);

      // Compare source and target and batch updates for matched records
      try
      {
        // A zone set matches only when both SANWWN and NAME equal a target FABRIC_WWN and
        // ZSET_NAME.
        misMatchCount = verifySourceTarget(T_RES_ZSET, rs, tgtConn, tgtSchema, tpstmt);
        if (misMatchCount > 0)
        { 
          trace.trace(8, this, METHOD, "("+misMatchCount+") Source records unmatched in Target.");
          meter.changeStatusText("("+misMatchCount+") "+MigrationMessageCatalog.getMessage("FABRIC_MISMATCH",
                  "MisMatch"));
          meter.changeStatusText(MigrationMessageCatalog.getMessage("CHECK_LOG", 
                  "Check the logs."));
          log.log((short) 1, this, METHOD, "FABRIC_MISMATCH");
        }
      } 
      catch (MigrationException mige)
      {
        trace.traceException(this, METHOD, mige);
      }

      // Skips the batch when the mismatch count equals the raw count.
      if (reccnt == misMatchCount)
      {
        log.log((short) 1, this, METHOD, "NO_DATA_TO_MIGRATE");
        return 0;
      }
      
      // Apply the batched updates to the target table
      try
      { 
        // A batch exception is traced only, so the returned count is 0.
        records_added = runDBbatchandcommit(tgtConn,tpstmt);
      }
      catch (MigrationException mige)
      {
          trace.traceException(this, METHOD, mige);
      }
      if (records_added + misMatchCount < reccnt)
      {
        trace.trace(8, this, METHOD, "No new data to add.");
      }
      trace.trace(8, this, METHOD, "Source records ("+reccnt+")  Records "
              + "Added ("+records_added+") Mismatched ("+misMatchCount+")");
      return records_added;
    }
    finally
    {
      if (tpstmt != null)  try {tpstmt.close();} catch (Exception ignore){}
      trace.traceExit(this,"migrate_SANM_logzset");
    }
  }  

   
  /**
   * Runs a COUNT query on its own statement and returns the first column of the first row. Every
   * failure, whether in creating, executing or reading, is traced and rethrown as a
   * MigrationException with code 26, which the copy methods treat as a missing table. If execute
   * reports no result set, the method returns 0, which callers treat as an empty table.
   */
  private int checkTableCount(Connection dbConn, String sqlStatement) throws MigrationException
  { 
    final String METHOD = "checkTableCount";
    
    int tupleCount = 0;    
    ResultSet rsCnt = null;    
    String errmessage = null;
    boolean executeResult = false;
    Statement stmt = null;
    
    try
    {
      stmt = dbConn.createStatement();
      // execute returns true only when the statement produced a result set, which a SELECT COUNT
      // query does.
      executeResult = stmt.execute(sqlStatement);
      if(executeResult == true)
      {
        try
        {
          rsCnt = stmt.getResultSet();
        }
        catch (SQLException sqlex)
        {
          errmessage = "SQL Error checking table for records.(resultset)";
          trace.trace(8, this, METHOD, errmessage);
          handleSqlex(sqlex);
          throw new MigrationException(errmessage, (short) 26);          
        }
        catch (Exception e)
        {
          errmessage = "Exception checking table for records. (resultset)";
          trace.trace(8, this, METHOD, errmessage);
          trace.traceException(this, METHOD, e);
          throw new MigrationException(errmessage, (short) 26);
        }

        try
        {
          // COUNT(*) yields exactly one row, so a single next() call positions it.
          rsCnt.next();
          tupleCount = rsCnt.getInt(1); 
          trace.trace(8, this, METHOD, "Source Record Count: " + tupleCount);
        }
        catch (SQLException sqlex)
        {
          errmessage = "SQL Error checking table for records. (next)";
          trace.trace(8, this, METHOD, errmessage);
          handleSqlex(sqlex);
          throw new MigrationException(errmessage, (short) 26);    
        }
        catch (Exception e)
        {
          errmessage = "Exception checking table for records. (next)";
          trace.trace(8, this, METHOD, errmessage);
          trace.traceException(this, METHOD, e);
          throw new MigrationException(errmessage, (short) 26);       
        }
      }
    }
    catch (SQLException sqlex)
    {
      trace.trace(8, this, METHOD, "SQL Error checking table for records." 
              + "(statement)");
      handleSqlex(sqlex);
      // errmessage is still null here, so this exception carries only code 26; the detail is in
      // the trace and in handleSqlex.
      throw new MigrationException(errmessage, (short) 26);    
    }
    catch (Exception e)
    {
      trace.trace(8, this, METHOD, "Exception Error checking table for " 
          + "records. (statement)");
      trace.traceException(this, METHOD, e);
      throw new MigrationException(errmessage, (short) 26);       
    }
    finally
    {
      try
      {
        // Rolls back after every count, including successful ones, ending the read transaction on
        // the connection. A rollback failure is traced and does not replace the result or the
        // thrown exception.
        dbConn.rollback();
      } 
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, "SQL Error checking table for records." 
                + " (rollback)");
        trace.traceException(this, METHOD, sqlex);
      }
      if(stmt != null)  try {stmt.close();} catch (Exception ignore){}   
        
    }
    return tupleCount;
  }


  /**
   * Turns off auto-commit on the given connection and sets its current schema to TPC. Any failure
   * is traced and swallowed, so the caller gets no sign that the schema was not set. If
   * setAutoCommit throws, the schema statement is not attempted.
   */
  private void configDBTarget(Connection dbConn)
  {
    final String METHOD = "configDBTarget";
        
    Statement cstmt = null;

    try
    {
      dbConn.setAutoCommit(false);
      cstmt = dbConn.createStatement();
      cstmt.execute("set current schema 'TPC'");
    } 
    catch (SQLException sqlex)
    {
      trace.traceException(this, METHOD, sqlex);
    }
    catch (Exception e)
    {
      trace.traceException(this, METHOD, e);
    }
    finally
    {
      if(cstmt != null)  try {cstmt.close();} catch (Exception ignore){}      
    }
  }
  

  /**
   * Maps a table selector to a target table name for log and trace text. T_RES_PHY_PE2 and any id
   * without a case return null, which prints as null in those messages.
   */
  private String getTargetTblName(short tgtTableId)
  {
    final String METHOD = "getTargetTblName ";
    
    String tgtName = null;
    switch (tgtTableId)
    {
      case T_RES_FABRIC:
        tgtName = "T_RES_FABRIC";
        break;        
      case T_RES_NODE:
        tgtName = "T_RES_NODE";
        break;  
      case T_RES_PORT:
        tgtName = "T_RES_PORT";
        break;  
      case T_RES_PHY_PE:
        tgtName = "T_RES_PHY_PE";
        break;      
      case T_RES_SWITCH:
        tgtName = "T_RES_SWITCH";
        break;  
      case T_RES_ZONE:
        tgtName = "T_RES_ZONE";
        break;  
      case T_RES_ZSET:
        tgtName = "T_RES_ZSET";
        break;                
      default:
        break;          
    }
    return tgtName;
  }

  
  /**
   * Maps a source icon type name to the number stored in DISPLAY_ICON_TYPE, ignoring case; names
   * must otherwise match these literals exactly. Example: hba gives 6 and Storage Subsystem gives
   * 10, while Unknown and Undefined both give 1. Any other name gives 0, which verifySourceTarget
   * logs and replaces with 1. A null name would throw, so callers check for null first.
   */
  private int mapIconTypeName(String iName)
  {
    final String METHOD = "mapIconTypeName";
    
    int iValue = 0;
    trace.trace(8, this, METHOD, "Icon Name: "+iName);
    if (iName.equalsIgnoreCase("Unknown"))
      iValue = 1;
    else if (iName.equalsIgnoreCase("Undefined"))
      iValue = 1;
    else if (iName.equalsIgnoreCase("Other"))
      iValue = 2;
    else if (iName.equalsIgnoreCase("Gateway"))
      iValue = 3;
    else if (iName.equalsIgnoreCase("Converter"))
      iValue = 4;
    else if (iName.equalsIgnoreCase("Hub"))
      iValue = 5;
    else if (iName.equalsIgnoreCase("HBA"))
      iValue = 6;
    else if (iName.equalsIgnoreCase("Switch"))
      iValue = 7;
    else if (iName.equalsIgnoreCase("Storage Device"))
      iValue = 8;
    else if (iName.equalsIgnoreCase("Host"))
      iValue = 9;
    else if (iName.equalsIgnoreCase("Storage Subsystem"))
      iValue = 10;
    else if (iName.equalsIgnoreCase("Module"))
      iValue = 11;
    else if (iName.equalsIgnoreCase("Storage Driver"))
      iValue = 12;
    else if (iName.equalsIgnoreCase("Storage Acess Device"))
      iValue = 13;
    else if (iName.equalsIgnoreCase("Software Proxy Agent"))
      iValue = 14;
    else if (iName.equalsIgnoreCase("Reserved"))
      iValue = 15;
    else if (iName.equalsIgnoreCase("Shark"))
      iValue = 16;
    else if (iName.equalsIgnoreCase("Lodestone"))
      iValue = 17;
    else if (iName.equalsIgnoreCase("DS6000"))
      iValue = 18;
    else if (iName.equalsIgnoreCase("DS8000"))
      iValue = 19;
    else if (iName.equalsIgnoreCase("NAS Server"))
      iValue = 20;
    else if (iName.equalsIgnoreCase("Bridge"))
      iValue = 21;
    // The chosen number is traced, 0 included, so an unmapped name can be found in the trace.
    trace.trace(8, this, METHOD, "Icon Type Number: "+iValue);
    return iValue;
  }
  
 
  /**
   * Runs a query on a scroll-insensitive, read-only statement so callers can use last(), getRow()
   * and beforeFirst() on the result. It returns null, after tracing the error, when the query
   * fails or yields no result set. The statement stays open when a result set is returned, because
   * closing a JDBC Statement also closes its current ResultSet; callers close only the ResultSet.
   */
  private ResultSet runDBSelect(Connection dbConn, String sqlCmd)
  {
    final String METHOD = "runDBSelect";
    
    boolean executeResult = false;
    Statement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      executeResult = stmt.execute(sqlCmd);
      if(executeResult == true)
      {
        rs = stmt.getResultSet();
        return rs;
      }
    }
    catch (SQLException sqlex)
    {
      getTracer().traceException(this, METHOD, sqlex);
    }
    catch (Exception e)
    {
      getTracer().traceException(this, METHOD, e);
    }
    finally
    {
      try
      {
        // commit is called on every path, including before the caller reads the returned rows. A
        // commit failure is traced only.
        dbConn.commit();
      } 
      catch (SQLException sqlex)
      {
        getTracer().traceException(this, "runDBSelect", sqlex);
      }
      // Closes the statement only when no result set is being handed back.
      if(stmt != null && rs == null)  try {stmt.close();} catch (Exception ignore){}
    }
    return rs;
  }

  
  /**
   * Shows and logs the end-of-pass-one instructions that tell the user to run discovery and
   * restart. It changes no state and runs before runMigration writes the pass-one completion
   * record.
   */
  private void preparePassTwo()
  {
    final String METHOD = "preparePassTwo";

    trace.trace(8, this, METHOD, "Pass One completed.  Halting migration utility.  Run " +
            "Fabric Discovery then start migration utility to run Pass Two.");
    meter.changeStatusText("\n================================\n"+MigrationMessageCatalog.getMessage("FABRIC_PASSONE_COMPLETE", 
            "Exiting - Run Discovery on server."));
    meter.changeStatusText(MigrationMessageCatalog.getMessage("FABRIC_PASSTWO_RUNTPC",
            "Exiting - Run Discovery on server."));
    meter.changeStatusText(MigrationMessageCatalog.getMessage("FABRIC_PASSTWO_STOPTPC",
            "Exiting - Run Discovery on server."));
    meter.changeStatusText(MigrationMessageCatalog.getMessage("FABRIC_PASSTWO_RESTART",
            "Exiting - Run Discovery on server.")+ "\n================================");
    String msgComplete = MigrationMessageCatalog.getMessage("FABRIC_PASSONE_COMPLETE", 
            "Fabric Pass One Complete.")+" "+MigrationMessageCatalog.getMessage(
            "FABRIC_PASSTWO_RUNTPC", "Exiting - Run Discovery on server.")+" "+
            MigrationMessageCatalog.getMessage("FABRIC_PASSTWO_STOPTPC", 
            "Exiting - Run Discovery on server.")+" "+MigrationMessageCatalog.getMessage(
            "FABRIC_PASSTWO_RESTART", "Exiting - Run Discovery on server.");
    log.log((short) 1, this, METHOD, "TUPLE_DEBUG",
            new String[] {MigrationMessageCatalog.getMessage("GENERAL_SUCCEEDED", "SUCCEEDED"),msgComplete});
  }

    
  /**
   * Decides which pass runs from two completion checks in ComponentCompletedUtils, each of which
   * signals by throwing a MigrationException. If the check with code 4 throws, the method returns
   * 4 and nothing runs. If the check with FABRIC_PASS_ONE_COMPLETE throws, the exception's code
   * decides: any code other than 99 returns 99 so pass two runs, while code 99 returns
   * PASS_TWO_URL_MISMATCH. If neither check throws, it returns EXECUTE_PASS_ONE.
   */
  public short testExecuteValue(String srcUrl, String tgtUrl) 
  {
    final String METHOD = "testExecuteValue ";
    
    // Check whether all passes already completed for these URLs
    try
    {
      ComponentCompletedUtils.checkComponentAlreadyRan((short) 4, srcUrl, tgtUrl);
    }
    catch (MigrationException me)
    { 
      trace.trace(8, this, METHOD, "Migration component already run.");
      trace.traceException(this, METHOD, me);
      log.logException((short) 3, this, METHOD, me);
      // all complete - do not run
      return 4;
    }

    // Check whether pass one already ran for these URLs
    try
    {
      ComponentCompletedUtils.checkComponentAlreadyRan(FABRIC_PASS_ONE_COMPLETE, srcUrl, tgtUrl);
      trace.trace(8, this, METHOD, "Tested fabric pass one already ran.");
    }
    catch (MigrationException me)
    { 
      // Only the code of the caught exception separates the pass-two case from the mismatch case.
      // Example: code 99 gives -1, and code 26 gives 99.
      short errorCode = me.getCode();
      if (errorCode != FABRIC_PASS_ONE_COMPLETE)
      {
        trace.trace(8, this, METHOD, "Run Pass Two");
        // Return 99 if pass one has already run
        return FABRIC_PASS_ONE_COMPLETE;
      }
      else
      {
        log.logException((short) 1, this, METHOD, me);
        trace.traceException(this, METHOD, me);
        // attempting to run component with different urls than used in pass one
        return PASS_TWO_URL_MISMATCH;
      }
    }
    // Neither check threw, so no pass-one record was reported for these URLs and pass one starts.
    trace.trace(8, this, METHOD,
      "Tested - no file found or no record for component in file");
    trace.trace(10, this, METHOD, "Run Pass One");
    return EXECUTE_PASS_ONE;
  }


  /**
   * Matches each source row against the distinct keys of one target table. For every match it
   * binds the target statement's parameters and adds it to the batch, and it returns how many
   * source rows found no match. Both result sets must be scrollable because both are rewound. For
   * each source row the target set is scanned from the top until the first match, so the work
   * grows with source rows times target rows. At the end it rewinds the source and rolls back
   * dbConn.
   */
  private int verifySourceTarget(short tgtTable, ResultSet rsSource, Connection dbConn, 
          String tgtSchema, PreparedStatement tgtpstmt) throws MigrationException
  {
    final String METHOD = "verifySourceTarget";
    
    trace.traceEntry(this,"verifySourceTarget");
    
    int matchCount = 0;
    int mismatchCount = 0;
    int rowCount = 0;
    ResultSet rsTarget = null;
    String errmessage = null;
    String srcName = null;
    String tgtName = null;
    String sName = null;
    String tName = null;
    String serialNumber = null;
    String serNumber = null;
    String match1 = null;
    String match2 = null;
    String value1 = null;
    String value2 = null;
    String pName = null;
    String portPhy = null;
    String zName = null;
    String zoneName = null;
    String zsetName = null;
    String sqlStatement = null;

    // Sets the names the loop reads. sName is the source key, tName the target key, and match1 and
    // match2 the values copied. pName, zName or serialNumber hold a second key where a table needs
    // one.
    switch(tgtTable)
    {
      case T_RES_FABRIC:
        // Fabric
        sName = "WWN";
        match1 = "MANENTNAME";
        tName = "FABRIC_WWN";
        sqlStatement = "SELECT DISTINCT FABRIC_WWN FROM "+tgtSchema+".T_RES_FABRIC";
        break;
      case T_RES_NODE:
        // Node
        sName = "WWN";
        match1 = "MANENTNAME";
        match2 = "MANENTICONTYPE";
        tName = "NAME";
        sqlStatement = "SELECT DISTINCT NAME FROM "+tgtSchema+".T_RES_NODE";        
        break;
      case T_RES_PORT:
        // Port
        sName = "WWN";
        pName = "PORTPHY";
        match1 = "MANENTNAME";
        match2 = "MANENTICONTYPE";
        tName = "NAME";
        sqlStatement = "SELECT DISTINCT NAME, PORT_NUMBER FROM " +tgtSchema+ ".T_RES_PORT";         
        break;  
      case T_RES_PHY_PE:
      case T_RES_PHY_PE2:
        // Physical PE
        sName = "UNIQUEID";
        serialNumber = "SERIALNUMBER";
        match1 = "MANENTNAME";
        tName = "PE_NAME";
        sqlStatement = "SELECT DISTINCT PE_NAME FROM "+tgtSchema+".T_RES_PHY_PE";
        break;
      case T_RES_SWITCH:
        // Switch
        sName = "WWN";
        match1 = "MANENTNAME";
        tName = "SWITCH_WWN";
        sqlStatement = "SELECT DISTINCT SWITCH_WWN FROM "+tgtSchema+".T_RES_SWITCH";
        break;
      case T_RES_ZONE:
        // Zone
        sName = "SANWWN";
        zName = "NAME";
        match1 = "DESCRIPTION";
        tName = "FABRIC_WWN"; 
        sqlStatement = "SELECT DISTINCT FABRIC_WWN, ZONE_NAME FROM "+tgtSchema+".T_RES_ZONE";
        break; 
      case T_RES_ZSET:
        // Zone Set
        sName = "SANWWN";
        zName = "NAME";
        match1 = "DESCRIPTION";
        tName = "FABRIC_WWN"; 
        sqlStatement = "SELECT DISTINCT FABRIC_WWN, ZSET_NAME FROM "+tgtSchema+".T_RES_ZSET";
        break;                       
      default:
        break;          
    }

    // Reads the distinct target keys over dbConn, the same target connection that owns tgtpstmt.
    rsTarget = runDBSelect(dbConn, sqlStatement);
      
    // get number of records at target
    try
    {
      // Moving to the last row and reading its number gives the row count. getRow returns 0 for an
      // empty result, which selects the else branch below.
      rsTarget.last();
      rowCount = rsTarget.getRow();
      trace.trace(8, this, METHOD, "Distinct Target Record Count: " + rowCount);
    }
    catch (SQLException e)
    {
      trace.trace(8, this, METHOD, "Exception Error getting target table row count.");
      trace.traceException(this, METHOD, e);
      // errmessage is never assigned in this method, so every MigrationException thrown here
      // carries a null message and code 26.
      throw new MigrationException(errmessage, (short) 26);       
    }

    if (rowCount > 0)
    {
      try
      {
        // Both sets are rewound first, because the count above left rsTarget on its last row and
        // the caller may already have read rsSource.
        rsSource.beforeFirst();
        rsTarget.beforeFirst();

        // read through source table - find matching records for target table
          while (rsSource.next())
          {
            // The labelled inner loop stops at the first matching target row; if no row matches,
            // it runs to the end of rsTarget.
            WHILE_TARGET:
              while (rsTarget.next())
              {
                // Port rows match only when the WWN and the physical port equal the target NAME
                // and PORT_NUMBER as strings. A NULL source key makes equals throw, and the catch
                // (Exception) below turns that into code 26 for the whole call.
                if (tgtTable == T_RES_PORT)
                {
                  srcName = rsSource.getString(sName); 
                  portPhy = rsSource.getString(pName);
                  value1 = rsSource.getString(match1);
                  value2 = rsSource.getString(match2);
                  tgtName = rsTarget.getString(tName);
                  String portNum = rsTarget.getString("PORT_NUMBER");
                  
                  if ((srcName.equals(tgtName)) && (portPhy.equals(portNum)))
                  {
                    matchCount++;
                    break WHILE_TARGET;
                  }             
                }
                else if (tgtTable == T_RES_ZONE)
                {
                  // Zone rows need both the WWN and the zone name to match; the description is
                  // read only for binding and logging.
                  srcName = rsSource.getString(sName);
                  zoneName = rsSource.getString(zName);
                  value1 = rsSource.getString(match1);
                  tgtName = rsTarget.getString(tName);
                  String zone = rsTarget.getString("ZONE_NAME");
                  
                  if ((srcName.equals(tgtName)) && (zoneName.equals(zone)))
                  {
                    matchCount++;
                    break WHILE_TARGET;
                  }             
                }
                else if (tgtTable == T_RES_ZSET)
                {
                  // Zone set rows match on WWN and zone set name in the same way as zones.
                  srcName = rsSource.getString(sName);
                  zsetName = rsSource.getString(zName);
                  value1 = rsSource.getString(match1);
                  tgtName = rsTarget.getString(tName);
                  String zset = rsTarget.getString("ZSET_NAME");
                  
                  if ((srcName.equals(tgtName)) && (zsetName.equals(zset)))
                  {
                    matchCount++;
                    break WHILE_TARGET;
                  }             
                }
                else if ((tgtTable == T_RES_PHY_PE) || (tgtTable == T_RES_PHY_PE2)) 
                {
                  // A PE row matches when either its UNIQUEID or its SERIALNUMBER equals the
                  // target PE_NAME. The PE and PE2 selectors use the same test.
                  srcName = rsSource.getString(sName);
                  serNumber = rsSource.getString(serialNumber);
                  value1 = rsSource.getString(match1);
                  tgtName = rsTarget.getString(tName);
                  
                  if ((srcName.equals(tgtName)) || (serNumber.equals(tgtName)))
                  {
                    matchCount++;
                    break WHILE_TARGET;
                  } 
                }
                else
                {
                  // Fabric, node and switch rows match on the single source key against the single
                  // target key. match2 is read only for nodes, the only one of these with a second
                  // value column.
                  srcName = rsSource.getString(sName);
                  value1 = rsSource.getString(match1);
                  if (match2 != null)
                  {
                    value2 = rsSource.getString(match2);
                  }
                  tgtName = rsTarget.getString(tName);  
                  
                  if ((srcName.equals(tgtName)))
                  {
                    matchCount++;
                    break WHILE_TARGET;
                  }            
                }
              }
              // matchCount works as a flag for the current source row. It is 0 only when the inner
              // loop ended without a match, and it is reset after every source row.
              if (matchCount == 0)
              {
                mismatchCount++;
                // Unmatched rows are logged with their source row number and values. value2 prints
                // as null for tables without a second value column.
                if (tgtTable == T_RES_PORT)
                {
                  log.log((short) 1, this, METHOD, "TUPLE_DEBUG", new String[]{
                          getTargetTblName(tgtTable)+"["+rsSource.getRow()+"]",
                          sName+"=["+srcName+"] "+pName+"=["+portPhy+"] "+match1+"=["+value1+"] "+match2+"=["+value2+"]"});
 
                }
                else
                {
                  log.log((short) 1, this, METHOD, "TUPLE_DEBUG",  new String[]{
                          getTargetTblName(tgtTable)+"["+rsSource.getRow()+"]",
                          sName+"=["+srcName+"] "+match1+"=["+value1+"] "+match2+"=["+value2+"]"});
                }
              }
              else
              {
                // Parameter order follows each table's UPDATE: the copied value first, then the
                // key columns. Example for T_RES_ZONE: description, fabric WWN, zone name.
                switch(tgtTable)
                {
                  case T_RES_FABRIC:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                            +rsSource.getRow()+": "
                            + "["+srcName+"]" + "\t"
                            + "["+value1+"]" );
                    tgtpstmt.setString(1, value1);
                    tgtpstmt.setString(2, srcName);
                    break;
                  case T_RES_NODE:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                            + rsSource.getRow()+": " 
                            + "["+srcName+"]" + "\t"
                            + "["+value1+"]" + "\t"
                            + "["+value2+"]" + "\t");
                    tgtpstmt.setString(1, value1);
                    // An empty or NULL icon name binds 0, an unknown name binds 1 after logging,
                    // and a known name binds its mapped number. Example: Switch binds 7.
                    if (value2 != null && value2.length() > 0)
                    {
                      int iconNumber = mapIconTypeName(value2);
                      if (iconNumber > 0)
                      {
                        tgtpstmt.setInt(2, iconNumber);
                        tgtpstmt.setString(3, srcName);        
                      }
                      else
                      {
                        log.log((short) 1, this, METHOD, "TUPLE_DEBUG", new String[]{
                                getTargetTblName(tgtTable)+"["+rsSource.getRow()+"]"+" ICON TYPE NAME UNKNOWN",
                                sName+"=["+srcName+"] "+match1+"=["+value1+"] "+match2+"=["+value2+"]"});
                        tgtpstmt.setInt(2, 1);
                        tgtpstmt.setString(3, srcName);          
                      }
                    }
                    else
                    {
                      tgtpstmt.setInt(2, 0);
                      tgtpstmt.setString(3, srcName);
                    }
                    break;        
                  case T_RES_PORT:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                      +rsSource.getRow()+": " 
                      + "["+srcName+"]" + "\t"
                      + "["+portPhy+"]" + "\t"
                      + "["+value1+"]" + "\t"
                      + "["+value2+"]" + "\t");
                    tgtpstmt.setString(1, value1);
                    // Same icon rule as for nodes, with the port number bound as the fourth
                    // parameter.
                    if (value2 != null && value2.length() > 0)
                    {
                      int iconNumber = mapIconTypeName(value2);
                      if (iconNumber > 0)
                      {
                        tgtpstmt.setInt(2, iconNumber);
                        tgtpstmt.setString(3, srcName);        
                        tgtpstmt.setString(4, portPhy);        
                      }
                      else
                      {
                        log.log((short) 1, this, METHOD, "TUPLE_DEBUG", new String[]{
                                getTargetTblName(tgtTable)+"["+rsSource.getRow()+"]"+" ICON TYPE NAME UNKNOWN",
                                sName+"=["+srcName+"] "+pName+"=["+portPhy+"] "+match1+"=["+value1+"] "+match2+"=["+value2+"]"});
                        tgtpstmt.setInt(2, 1);
                        tgtpstmt.setString(3, srcName);          
                        tgtpstmt.setString(4, portPhy);          
                      }
                    }
                    else
                    {
                      tgtpstmt.setInt(2, 0);
                      tgtpstmt.setString(3, srcName);
                      tgtpstmt.setString(4, portPhy);
                    }
                    break;                
                  case T_RES_PHY_PE:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                            +rsSource.getRow()+": " 
                            + "["+srcName+"]" + "\t"
                            + "["+value1+"]" );
                    tgtpstmt.setString(1, value1);
                    tgtpstmt.setString(2, srcName);
                    break;
                  case T_RES_PHY_PE2:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                            +rsSource.getRow()+": " 
                            + "["+srcName+"]" + "\t"
                            + "["+serNumber+"]" + "\t"
                            + "["+value1+"]" );
                    tgtpstmt.setString(1, value1);
                    // The serial number is bound as the PE_NAME key, so this update reaches a
                    // target row named by serial number rather than by unique id.
                    tgtpstmt.setString(2, serNumber);
                    break;
                  case T_RES_SWITCH:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                            +rsSource.getRow()+": " 
                            + "["+srcName+"]" + "\t"
                            + "["+value1+"]" );
                    tgtpstmt.setString(1, value1);
                    tgtpstmt.setString(2, srcName);
                    break;                  
                  case T_RES_ZONE:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                            +rsSource.getRow()+": " 
                            + "["+srcName+"]" + "\t"
                            + "["+value1+"]" + "\t"
                            + "["+zoneName+"]" );
                    tgtpstmt.setString(1, value1);
                    tgtpstmt.setString(2, srcName);
                    tgtpstmt.setString(3, zoneName);
                    break;                  
                  case T_RES_ZSET:
                    trace.trace(10, this, METHOD, getTargetTblName(tgtTable) + " "
                            +rsSource.getRow()+": " 
                            + "["+srcName+"]" + "\t"
                            + "["+value1+"]" + "\t"
                            + "["+zsetName+"]" );
                    tgtpstmt.setString(1, value1);
                    tgtpstmt.setString(2, srcName);
                    tgtpstmt.setString(3, zsetName);
                    break;                  
                  default:
                    break;          
                }
                // One addBatch per matched source row; the caller executes the batch.
                tgtpstmt.addBatch();
                
              }
              // reset row for next source table record
              rsTarget.beforeFirst();
              // Clearing the flag, after rsTarget has been rewound, prepares the scan for the next
              // source row.
              matchCount = 0;
          }
      }
      catch (SQLException sqlex)
      {
        trace.trace(8, this, METHOD, getTargetTblName(tgtTable) + ": " 
                    + "SQL Error checking source and target tables for records.");
        handleSqlex(sqlex);
        // Any SQL failure during matching ends the call. Updates already added to tgtpstmt stay in
        // its batch.
        throw new MigrationException(errmessage, (short) 26);    
      }
      catch (Exception e)
      {
        trace.trace(8, this, METHOD, getTargetTblName(tgtTable) + ": " 
                    + "Exception Error checking source and target tables for records.");
        trace.traceException(this, METHOD, e);
        throw new MigrationException(errmessage, (short) 26);       
      }
    }
    else
    {
      // With an empty target, every source row counts as a mismatch. Example: 5 source rows give
      // 5, so the caller's reccnt == misMatchCount test can skip the batch.
      String msg = MigrationMessageCatalog.getMessage("NO_DATA_TO_MIGRATE",
              "Target table has no data.")+". "+MigrationMessageCatalog.getMessage(
              "FABRIC_PASSTWO_RUNTPC", "Run fabric discovery.");
      log.log((short) 1, this, METHOD, "TUPLE_DEBUG", new String[]{
              getTargetTblName(tgtTable)+":",msg});
      trace.trace(8, this, METHOD, 
              "Target table has zero records; try running fabric discovery."); 
      
      // get number of records at source
      try
      {
        rsSource.last();
        rowCount = rsSource.getRow();
        mismatchCount = rowCount;
      }
      catch (SQLException e)
      {
        trace.trace(8, this, METHOD, getTargetTblName(tgtTable) + ": " 
                + "Exception Error getting target table row count.");
        trace.traceException(this, METHOD, e);
        throw new MigrationException(errmessage, (short) 26);  
      } 
    }
    
    try
    {               
      // Rewinding lets a caller pass the same source set to a second call, as migrate_SANM_phype
      // does. The batched updates have not been executed yet, so the rollback on the target
      // connection does not undo them.
      rsSource.beforeFirst();
      dbConn.rollback();
    }
    catch (SQLException sqlex)
    {
      trace.trace(8, this, METHOD, getTargetTblName(tgtTable) + ": " 
                + "SQL Error checking table for records. (rollback)");
      trace.traceException(this, METHOD, sqlex);
    }
    
    trace.traceExit(this, "verifySourceTarget");
    return mismatchCount;
  }
  
  

  /**
   * runDBSelect traces through this accessor rather than through the field.
   */
  @Override
  public Tracer getTracer()
  {
    return trace;
  }

  @Override
  public ProgressMeter getMeter()
  { 
    return meter;
  }

  @Override
  public DBConnectionData getSourceDBData()
  {
    return source;
  }

  @Override
  public DBConnectionData getTargetDBData()
  {
    return target;
  }
  
  @Override
  public Logger getLogger()
  {
    return log;
  }

  /**
   * Rolls back and closes whichever of srcConn and tgtConn is set. Each step has its own try, so a
   * failed rollback still attempts the close and a failure on the source does not stop the target.
   * The fields keep the closed connections, and the meter is marked completed at the end.
   */
  @Override
  public void cancelMigration()
  {
    final String METHOD = "cancelMigration";
    trace.traceEntry(this,METHOD);
    
    if (srcConn != null)
    {
      try
      {
        srcConn.rollback();
      } 
      catch (SQLException e)
      {
        trace.trace(10,this,METHOD,"Rollback failed");
        trace.traceException(this,METHOD,e);
        log.logException((short) 3, this, METHOD, e);
      }

      try
      {
        srcConn.close();
      } 
      catch (SQLException e)
      {
        trace.trace(10,this,METHOD,"Closing source connection failed");
        trace.traceException(this,METHOD,e);
        log.logException((short) 3, this, METHOD, e);
      }
    }
      
    if (tgtConn != null)
    {
      try
      {
        tgtConn.rollback();
      } 
      catch (SQLException e)
      {
        trace.trace(10,this,METHOD,"Rollback failed");
        trace.traceException(this,METHOD,e);
        log.logException((short) 3, this, METHOD, e);
      }
      
      try
      {
        tgtConn.close();
      } 
      catch (SQLException e)
      {
        trace.trace(10,this,METHOD,"Closing target connection failed");
        trace.traceException(this,METHOD,e);
        log.logException((short) 3, this, METHOD, e);
      }
    }    
    
    trace.traceExit(this,METHOD);
    meter.setCompleted();
  }    


  /**
   * Returns the array itself, so a caller that changes an entry changes the table names the
   * SANM_IPTARGET and SANM_PHY_SAN copies read.
   */
  public String[] getSchemaCheckTable()
  {
    return sourceTables;
  }

  /**
   * Returns the value testExecuteValue chose, or 100 after a successful pass two. It returns 0
   * before runMigration has run, the same value as EXECUTE_PASS_ONE.
   */
  public short getProgress()
  {
    return run;
  }
  
  
  /**
   * Set by the default constructor; the skipInit constructor leaves both null.
   */
  private Logger log = null;
  private Tracer trace = null;
  /**
   * Set by handleMigration and again by runMigration; the pass methods and cancelMigration write
   * status to it.
   */
  private ProgressMeter meter = null;
  /**
   * Stored by handleMigration for the getters; runMigration does not set them.
   */
  private DBConnectionData source = null;
  private DBConnectionData target = null;
  private String[] parmValues;
  private String error = null;
  /**
   * Raw connections shared by the pass methods and cancelMigration; handleMigration and
   * runMigration both assign them.
   */
  private Connection srcConn = null;
  private Connection tgtConn = null;

  /**
   * Indexes into sourceTables. Only these two source names are looked up through the array; the
   * other copies name their source tables directly in their SQL.
   */
  private int SANM_IPTARGET = 0;
  private int SANM_PHY_SAN = 1;
  
  private String[] sourceTables = {"SANM_IPTARGET", "SANM_PHY_SAN"};

  /**
   * Holds testExecuteValue's decision, or 100 after a successful pass two.
   */
  private short run;
}
