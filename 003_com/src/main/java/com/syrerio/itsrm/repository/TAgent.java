/*
 * Represents one agent row of t_res_agent together with its host row in t_res_host (held in
 * computer), and reads and writes those rows over JDBC. Registration starts in registerAgent. It
 * looks for a repository row with the same GUID under another server, optionally runs the
 * legacy-to-SRA migration, and then either inserts the host and agent rows (addAgentRegistry) or
 * rewrites them (updateAgentRegistry then updateAgent). The static getAgent matches a registering
 * host against existing rows, first by GUID and then by host name, and applies the
 * DuplicatedCompInfo server option. The queryPrepare variants open a SqlQuery that keeps a
 * statement and result set open. Each queryFetch call then copies one row into a TAgent, and
 * AgentIterator walks every agent of one server by reusing a single buffer object. The remaining
 * static helpers update single columns or delete rows, and each commits on the connection it was
 * given.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoAgent;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.SchCommon;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.AgentUpgrader;
import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.server.GuiToAgentHndlr;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.Service;
import com.syrerio.itsrm.server.req.GuiToAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.interfaces.ISANDiskMgrHostService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *
 * Represents the repository content of an agent instance. The repository data can be an empty object or it can hold data
 * read from the repository.
 * Class TComputer holds a second instance of the (static) hardware named data
 *
 * @see TComputer
 *
 */
public class TAgent
{
  /***** T_RES_AGENT Fields **************************************/

  public int                      serverID        = Server.getServerID();
  /**
   * Agent listening port, stored in port_number and read back from result column 1.
   */
  public int                      port;
  /**
   * Defaults to 1 for a new instance; addAgentRegistry and updateAgent write it as a byte, and
   * queryFetch replaces it with the stored value.
   */
  public byte                     state           = 1;
  /**
   * Milliseconds since the epoch; it is wrapped in a java.sql.Timestamp for time_stamp and rebuilt
   * with getTime() when fetched.
   */
  public long                     timestamp;
  /**
   * Host part of the agent; both constructors create it, and queryFetch writes into its fields
   * directly, including its hwID.
   */
  public TComputer computer;
  /**
   * Filled only by queryFetch; the insert always writes 0 to modification instead of this field.
   */
  public byte                     modification;
  /**
   * Passed to the TComputer constructor and to TComputer.updateState by updateAgentRegistry; the
   * agent insert writes DUMMY_PRODUCT_STATES to product_states rather than this array.
   */
  public byte[]                   productState;
  /**
   * Version bytes built by AgentUpgrader.getVersionArray; registerAgent compares element 0 of the
   * stored and the registering array to decide whether job log paths must move.
   */
  public byte[]                   productVersions;
  /**
   * Stored in feature_set as a variable-length little-endian byte array through intToBytes and
   * bytesToInt.
   */
  public int                      featureSet;
  /**
   * Set from the constructor's guid and from c.guid when fetched; rejectOverrideOrDecomm copies it
   * into computer.guid before re-registering an agent.
   */
  public String                   strGUID;
  public String                   strInstallLoc; //Agent Installation Location
  public int                      iInstallComp; //Agent Installation Component
  public short                    sBuildNumber;  //Agent Build Number
  /**
   * Zero means no communication type; a nonzero value triggers the SRA migration steps in
   * registerAgent and marks an agent as Fabric/SRA in isPre42SRA and findRegisteringAgentInRepo.
   */
  public short                    sCommType;             /* Communication type between Fabric Agent and Storage devices. 
                                                           */
  public String                   strLoginID;            /* Communication ID between Fabric Agent and Storage devices. */
  /**
   * Written to and read from the password column as given; updateNatvieAgentInDb also copies it
   * into the in-memory agent records.
   */
  public String                   strPassword;           /* Communication password between Fabric Agent and Storage
                                                             devices */
  public String                   strCertFile;           /* Name of communication  certificate file between Fabric Agent
                                                             and Storage devices */
  public String                   strPassphrase;         /* key phrase for certificate file between Fabric Agent and
                                                             Storage devices */
  public int                      iLocaleInstalled = 0;         /* Installed Locale (not language) */

  /**
   * The three trace defaults below are written by addAgentRegistry on insert and replaced by
   * queryFetch with stored values.
   */
  public short sDebugLevel = 1;
  public short sMaxLogFiles = 8;
  public int iMaxLogFileSize = 1024;

  // Rows per batch execution and per commit in updateNatvieAgentInDb
  private static final int MAX_BUPDATE_ROW = 1000;
  /**
   * Because both limits are 1000, every batch flushed in updateNatvieAgentInDb is also committed,
   * and the last partial batch is committed by the end-of-list test.
   */
  private static final int MAX_COMMIT_ROW = 1000;

  /***************************************************************/

  /***** Create a complete agent ********************************/

  /**
   * Create a TAgent instance initialized with AgentRegister data
   *
   * @param tsAgentName
   * @param port
   * @param timestamp
   * @param hwID
   * @param netName
   * @param ipAddress
   * @param productState
   * @param installedProducts
   * @param featureSet
   *
   */
  public TAgent( String tsAgentName, int port, long timestamp, HardwareID hwID, String netName, String ipAddress,
      String timezoneID, byte[] productState, SoftwareVersion[] installedProducts, int featureSet, String guid, 
      String strInstallLoc, int iInstallComp, short sBuildNumber, short sCommType, String strLoginID, String strPassword,
      String strCertFile, String strPassphrase )   {
    
    this.port = port;
    this.timestamp = timestamp;
    this.productState = productState;
    // Converts the SoftwareVersion array into the byte form stored in product_versions.
    this.productVersions = AgentUpgrader.getVersionArray( installedProducts );
    this.featureSet = featureSet;
    this.strGUID = guid;
    this.strInstallLoc = strInstallLoc;
    this.iInstallComp = iInstallComp;
    this.sBuildNumber = sBuildNumber;
    this.sCommType = sCommType;
    this.strLoginID = strLoginID;
    this.strPassword = strPassword;
    this.strCertFile = strCertFile;
    this.strPassphrase = strPassphrase; 
    // The host object receives the same productState and guid, so strGUID and computer.guid start
    // out equal for an instance built here.
    computer = new TComputer( tsAgentName, hwID, netName, ipAddress, timezoneID, productState, guid );
  }

  /***** Create an incomplete agent **********************************/

  /**
   * The constructor creates an empty container for a table entry
   *
   */
  public TAgent() {
    // An empty agent still needs a host object, because queryFetch fills the computer fields in
    // place.
    computer = new TComputer();
  }

  /***** Register an agent ******************************************/

  /**
   * Register an agent by inspecting the repository for a matching entry. If not found an entry is created; otherwise the
   * existing entry is updated.
   *
   * Return: true if the agent is listed
   */
  public boolean registerAgent( TAgent repoAgent, String newAgtLogDir, boolean sraMigration ) {
    // Delegates with fakeRegister false, so a successful registration also updates the host ping
    // status.
    return registerAgent( repoAgent, newAgtLogDir, sraMigration, false /* not fake register */);
  }

  /**
   * Returns true unless status is still 16 at the end. addAgentRegistry and updateAgentRegistry
   * return either 0 or 16, so a normal run returns true only after one of them succeeds. The
   * pooled connection is returned before the post-registration steps, which do not use it.
   */
  public boolean registerAgent( TAgent repoAgent, String newAgtLogDir, boolean sraMigration, boolean fakeRegister) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry( TAgent.class.getName(), "registerAgent", "repoAgent, newAgentLogDir" );
    }

    Connection dbConnection = null;
    // Starting at 16 makes every exit that never reaches addAgentRegistry or updateAgentRegistry
    // report failure.
    int status = 16;
    
    try {
      dbConnection = Server.getConnection();

      // If no repository agent was passed, look for one with the same GUID that is
      // managed by another server. Without one a new entry is added; otherwise the
      // existing entry is updated with the data of this instance.
    	
    	if ( repoAgent == null ) {
    		// queryForAgent only checks whether a row exists; getRepoAgent then reads the full row
    		// into a new TAgent, or returns null.
    		if ( queryForAgent( dbConnection ) ) {
    				repoAgent = getRepoAgent( dbConnection );
    		}
    	}

    	// The Device Server call is made before the branch below, whether the agent is new or
    	// existing; any error it raises is caught inside stopMonitoringMigratedFabricAgent.
    	if (sraMigration) {
    		// prepare to migrate from Legacy Agent to SRA:
    		// tell Device Server to stop monitoring this (migrated) agent.
    		stopMonitoringMigratedFabricAgent();
    	}
    	
    	TResScanner scanner = new TResScanner();
    	
    	// non-null repoAgent means an existing agent to update
    	// null means this is an new agent that will be added into the table
    	if ( repoAgent == null ) {
    		// A new agent is inserted first, so computer.computerID exists before the migration
    		// calls below use it.
    		status = addAgentRegistry( dbConnection );
    		// A new agent that already has a communication type is migrated and prepared for
    		// fabric probes at once; the commit is issued only when the connection is not in
    		// auto-commit mode.
    		if (sCommType != 0) {
    			// probably a new SRA being installed ... take this opportunity to do some migration.
    			LegacyAgtToSRAMigration.migrateToSRA(computer.guid, computer.computerID, dbConnection);
  			    scanner.initializeSRAForFabricProbes( computer.guid, computer.ipAddress, dbConnection);
  			   	if (!dbConnection.getAutoCommit()) {
  	        	   dbConnection.commit();
  	            }
    		}
    	}
    	else {
    		// Copying the repository computerID makes every following update address the existing
    		// rows instead of creating new ones.
    		computer.computerID = repoAgent.computer.computerID;
    		if (sraMigration) {
        		// migrate from Legacy Agent to SRA
    			migrateDB(dbConnection, scanner);
    		}
    		// For example, a stored version byte of 1 and a registering byte of 2 or more with a
    		// new log directory moves the job log paths. Both version arrays must be non-null for
    		// this test.
    		if ( newAgtLogDir != null &&
    				repoAgent.productVersions[ 0 ] == 1 && productVersions[ 0 ] >= 2 ) {
    			// Move an old agent's job log locations to the new log directory
    			updateAgentLogLocations( newAgtLogDir, dbConnection );
    		}

    		// Runs after any migration or log move, so the agent row ends up holding this
    		// instance's port, state, timestamp and versions.
    		status = updateAgentRegistry( repoAgent, dbConnection );
    	}
    }
    catch ( DBConnectRuntimeException e ) {
      // Raised when no pooled connection can be obtained; the wrapped SQLException is logged and
      // registration reports failure.
      SQLUtil.logSQLException( "GEN0050E", e.getSQLException(), null );
      if (TraceLogger.enableTrace) {
    	  TraceLogger.exception( TAgent.class.getName(), "registerAgent", e );
      }
      status = 16;
    }
    catch ( SQLException e ) {
      if (TraceLogger.enableTrace) {
    	  TraceLogger.exception( TAgent.class.getName(), "registerAgent", e );
      }
      SQLUtil.logSQLException( "SRV0059E", e, null );
      if (TraceLogger.enableTrace) {
        TraceLogger.exit( TAgent.class.getName(), "registerAgent" );
      }
      // Status keeps the value it had when the exception was thrown, so the method still returns
      // false if neither the add nor the update had completed.
      repoAgent = null;
    }
    finally {
      if ( dbConnection != null ) Server.returnConnection( dbConnection );
    }

    // Only a fully successful add or update refreshes the host status and the rollup state.
    if (status == 0) {
    	if (!fakeRegister) {
    		// Fake registrations skip the host status update; the rollup refresh below still runs.
    		HostAgentPingDbAccess.updateHostStatus(computer.computerID, 1);
    	}
    	updateRUforAgent(computer.computerID);
    }
    // With the return codes used here, true effectively means status 0.
    boolean traceResult = (status != 16);
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "registerAgent", traceResult );
    }
    
    return traceResult;
  }

  /*****************************************************************/

  private static final byte[]DUMMY_PRODUCT_STATES={ 0 };

  /**
   * Twenty-one placeholders in the order bound by addAgentRegistry; processor_type and
   * processor_number are written as the literals '0' and 0.
   */
  private final static String INSERT_SQL=
    "insert into t_res_agent "+
    "(server_id, port_number, state, time_stamp, "+
    "computer_id, processor_type, processor_number, "+
    "modification, product_states, product_versions, "+
    "feature_set, install_loc, install_comp, build_number, comm_type, user_id, "+
    "password, cert_file, passphrase, locale_installed, debug_level, max_log_files, max_log_file_size) "+
    "values (?,?,?,?,?,'0',0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Fixed first part of the dynamic update built by updateAgent, covering parameters 1 to 5; the
   * optional clauses and UPDATE_WHERE are appended after it.
   */
  private final static String UPDATE_CLAUSE=
    "update t_res_agent set "+
    "server_id = ?, "+
    "port_number = ?, "+
    "state = ?, "+
    "time_stamp = ?, "+
    "build_number = ?";

  /**
   * Appended only when productVersions is non-null, so the column otherwise keeps its stored
   * value.
   */
  private final static String UPDATE_VERSIONS=
    ", product_versions = ?";

  /**
   * Appended only when a MutableInteger feature set is passed.
   */
  private final static String UPDATE_FEATURE_SET=
    ", feature_set = ?";

  /**
   * Shared by updateAgent, updateAgentCommAuthentication and updateAgentCommType; its placeholder
   * is always the last one bound.
   */
  private final static String UPDATE_WHERE=
    " where computer_id = ?";
  
  /**
   * Base of updateAgentCommAuthentication; parameters 1 to 4 are login ID, password, certificate
   * file and passphrase.
   */
  private final static String UPDATE_AUTH_COMM_CLAUSE=
	    "update t_res_agent set "+
	    "user_id = ? , "+
	    "password = ?, "+
	    "cert_file = ? , "+
	    "passphrase = ?"; 

  /**
   * Appended when the caller passes a comm type of zero or more.
   */
  private final static String UPDATE_COMM_TYPE=
    ", comm_type = ?";
  
  /**
   * Complete statement, WHERE included, used for the batch in updateNatvieAgentInDb; parameter 5
   * is the computer ID.
   */
  private final static String UPDATE_AUTH_COMM_CLAUSE2=
	    "UPDATE T_RES_AGENT SET "+
	    "USER_ID = ?, "+
	    "PASSWORD = ?, "+
	    "CERT_FILE = ?, "+
	    "PASSPHRASE = ? "+
	    "WHERE T_RES_AGENT.COMPUTER_ID = ? ";

  /**
   * Used with UPDATE_WHERE by updateAgentCommType, giving parameter 1 the type and parameter 2 the
   * computer ID.
   */
  private final static String UPDATE_COMM_TYPE_CLAUSE=
    "update t_res_agent set "+
    "comm_type = ? ";

  /**
   * Statement for updateNativeAgentLocale: parameter 1 is the locale, parameter 2 the computer ID.
   */
  private final static String UPDATE_NATIVE_AGENT_LOCALE=
    "update t_res_agent set "+
    "locale_installed = ? "+
    "where computer_id = ?";

  /**
   * Statement for updateNativeAgentTraceConfig; it sets all three trace columns in one row.
   */
  private final static String UPDATE_NATIVE_AGENT_TRACE_TEXT=
    "update t_res_agent set "+
    "debug_level = ? , "+
    "max_log_files = ?, "+
    "max_log_file_size = ? "+
    "where computer_id = ?";

  /**
   * Statement for updateNativeAgentTraceLevel; only debug_level changes.
   */
  private final static String UPDATE_NATIVE_AGENT_TRACE_LEVEL=
    "update t_res_agent set "+
    "debug_level = ?  "+
    "where computer_id = ?";

  /**
   * The inline column numbers count from 0, while queryFetch reads them with JDBC indexes one
   * higher. For example, computer_id is marked 3 and read with getInt(4). The server ID is always
   * parameter 1, and callers append further conditions with their own placeholders.
   */
  private final static String selectSql=
    "select a.port_number, a.state, a.time_stamp, "+  // 0-2
    "a.computer_id, c.host_name, c.vendor_id, "+      // 3-5
    "c.hardware_id, c.host_url, c.os_type, "+         // 6-8.
    "c.cpu_architecture, c.network_name, "+           // 9-10
    "c.domain_name, c.ip_address, c.time_zone, "+     // 11-13
    "a.modification, c.product_states, a.product_versions, "+  // 14-16
    "a.feature_set, c.guid, a.install_loc, "+         // 17-19
    "a.install_comp, "+                               // 20
    "a.build_number, a.comm_type, a.user_id, "+             // 21-23
    "a.password, a.cert_file, a.passphrase, "+          //24 - 26
    "a.locale_installed, a.debug_level, a.max_log_files, a.max_log_file_size "+     //27 - 30
    "from t_res_agent a, t_res_host c where "+
    "a.computer_id = c.computer_id and a.server_id = ?";
  
  /**
   * Appended by the first queryPrepare when a GUID is given, which makes the GUID parameter 2.
   */
  private final static String SELECT_BY_GUID=
    " and c.guid = ?";
  
  /**
   * Same column list as selectSql, so queryFetch can read these rows too, but it selects by GUID
   * and excludes rows owned by the given server ID.
   */
  private final static String SELECT_AGENTDATA_SQL =
    "select a.port_number, a.state, a.time_stamp, "+  // 0-2
    "a.computer_id, c.host_name, c.vendor_id, "+      // 3-5
    "c.hardware_id, c.host_url, c.os_type, "+         // 6-8.
    "c.cpu_architecture, c.network_name, "+           // 9-10
    "c.domain_name, c.ip_address, c.time_zone, "+     // 11-13
    "a.modification, c.product_states, a.product_versions, "+  // 14-16
    "a.feature_set, c.guid, a.install_loc, "+         // 17-19
    "a.install_comp, "+                               // 20
    "a.build_number, a.comm_type, a.user_id, "+             // 21-23
    "a.password, a.cert_file, a.passphrase, "+          //24 - 26
    "a.locale_installed, a.debug_level, a.max_log_files, a.max_log_file_size "+     //27 - 30
    "from t_res_agent a, t_res_host c where "+
    "a.computer_id = c.computer_id and c.guid = ? and a.server_id <> ?";

  /**
   * Only needs to know whether a row exists; queryForAgent never reads the returned computer_id.
   */
  private final static String SELECT_AGENT_SQL =
    "select a.computer_id from t_res_agent a, t_res_host c where "+
    "a.computer_id = c.computer_id and c.guid = ? and a.server_id <> ?";

  /**
   * Read by queryForHardwareID as a string.
   */
  private final static String SELECT_HARDWAREID_SQL =
	    "select a.hardware_id from t_res_host a where computer_id = ?";
 
  /**
   * Read by isPre42SRA to get the stored version bytes and communication type.
   */
  private final static String SELECT_VERSION_INFO_SQL =
	  "select a.product_versions, a.comm_type from t_res_agent a where computer_id = ?";

  /**
   * Kinds of host names, as returned by getHostNameType.
   */
  private static final short IP_ADDRESS = 0;
  
  /**
   * Returned for a name with no dot that does not resolve to itself.
   */
  private static final short SHORT_HOSTNAME = 1;
  
  /**
   * Returned for a name that contains a dot and is not an IP address.
   */
  private static final short LONG_NAME = 2;

  private static final short DOMAIN_CHANGE = 0;
  
  private static final short HOSTNAME_CHANGE = 1;
  
  /**
   * Handling of a duplicated computer, read from the server configuration.
   */
  private static final short DUPCOMP_NOT_SPECIFIED = 0;

  /**
   * findRegisteringAgentInRepo starts from this value and only switches to DUPCOMP_DECOMISSION
   * when the option reads "decommission", ignoring case.
   */
  private static final short DUPCOMP_OVERRIDE = 1;

  /**
   * Makes rejectOverrideOrDecomm rename and re-register the existing agent so that the registering
   * host is added as a new one.
   */
  private static final short DUPCOMP_DECOMISSION = 2;

  /**
   * Returns 0 on success or 16 on failure. The host row is added first because the agent row needs
   * its computerID; if addComputer fails, nothing is inserted into t_res_agent.
   */
  private int addAgentRegistry( Connection dbConnection ) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry( TAgent.class.getName(), "addAgentRegistry", "dbConnection" );
    }

    // Add the computer if necessary
    if ( computer.addComputer( dbConnection ) != 0 ) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit( TAgent.class.getName(), "addAgentRegistry", 16 );
      }
      return 16;
    }

    // Add the agent
    PreparedStatement insert = null;
    try {
      insert = dbConnection.prepareStatement( INSERT_SQL );

      insert.setInt( 1, serverID );
      insert.setInt( 2, port );
      SQLUtil.setByte( insert, 3, state );
      insert.setTimestamp( 4, new Timestamp( timestamp ) );
      insert.setInt( 5, computer.computerID );
      // The modification column always starts at 0 for a new row.
      SQLUtil.setByte( insert, 6, (byte)0 );
      // product_states is written with the one-byte placeholder array, not with this agent's
      // productState.
      SQLUtil.setBytes( insert, 7, DUMMY_PRODUCT_STATES );
      SQLUtil.setBytes( insert, 8, productVersions );
      // For example, a feature set of 261 (0x105) is stored as the two bytes 0x05, 0x01.
      insert.setBytes( 9, intToBytes( featureSet ) );
      insert.setString( 10, strInstallLoc );
      insert.setInt( 11, iInstallComp );
      insert.setShort( 12, sBuildNumber );
      insert.setShort( 13, sCommType );
      insert.setString( 14, strLoginID );
      insert.setString( 15, strPassword );
      insert.setString( 16, strCertFile );
      insert.setString( 17, strPassphrase );
      insert.setInt( 18, iLocaleInstalled );
      insert.setShort( 19, sDebugLevel );
      insert.setShort( 20, sMaxLogFiles );
      insert.setInt( 21, iMaxLogFileSize );
      insert.executeUpdate();

      // Commits on the caller's connection, which also commits the host row added just before.
      dbConnection.commit();
      insert.close();
    }
    catch ( SQLException e ) {
      // Cleans up the connection and statement before logging; the caller receives 16.
      SQLUtil.errorCleanup( dbConnection, insert );
      SQLUtil.logSQLException( "SRV0061E", e, null );
      if (TraceLogger.enableTrace) {
      	TraceLogger.exit( TAgent.class.getName(), "addAgentRegistry", 16 );
      }
      return 16;
    }

    if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "addAgentRegistry", 0 );
    }
    return 0;
  }

  /**
   * Returns 0 or 16. The host row is rewritten only when it differs from the repository copy, and
   * a failed host update stops before the agent row is touched.
   */
  private int updateAgentRegistry( TAgent repoAgent, Connection dbConnection ) {
    int rc = 16;
    if (TraceLogger.enableTrace) {
      TraceLogger.entry( TAgent.class.getName(), "updateAgentRegistry", "repoAgent, dbConnection" );
    }

    if ( !computer.equalsRepositoryComputer( repoAgent.computer ) ) {
      if ( computer.updateComputer( repoAgent.computer, dbConnection ) != 0 ) {
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit( TAgent.class.getName(), "updateAgentRegistry", 16 );
        }
        return 16;
      }
    }

    // Wrapping featureSet in a non-null holder makes updateAgent always include feature_set here.
    MutableInteger pFeatureSet = new MutableInteger( featureSet );

    // productVersions may be null, in which case updateAgent leaves product_versions as stored.
    rc = updateAgent( computer.computerID, serverID, port, state, timestamp, productState, productVersions,
        sBuildNumber, pFeatureSet, dbConnection );
    
    // Only a change from a nonzero comm type to zero is written here; a registering agent with a
    // nonzero type does not change comm_type in this method.
    if (sCommType == 0 && repoAgent.sCommType != 0) {
        // the communication type was removed; record it in the repository
    	updateAgentCommType( repoAgent.computer.computerID, sCommType, dbConnection );
    }
    
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "updateAgentRegistry", rc );
    }
    return rc;
  }

  /**
   * Rewrites every job log path of this computer so that it keeps its file name but sits in
   * newAgtLogDir. For example, with newAgtLogDir "/new/logs" and a stored path
   * "C:\agent\log\job1.txt", the last backslash is found and the stored name becomes
   * "/new/logs\job1.txt". A backslash is searched for first, then "//", then "/", and paths with
   * none of them are left unchanged. Returns 0, or 16 on the first SQL error.
   */
  private  int updateAgentLogLocations( String newAgtLogDir, Connection dbConnection ){
	  if (TraceLogger.enableTrace) {
	     TraceLogger.entry( TAgent.class.getName(), "updateAgentLogLocations", "newAgtLogDir, dbConnection" );
	  }
    String updateSQL =
            "update t_run_jobs set log_file_name = ? where log_file_name = ?";
    PreparedStatement pStmt = null;
    int index = -1;
    String oldFileLoc = null;
    StringBuffer oldFileBuf = new StringBuffer(); // to store matched items - if they exist
    StringBuffer newFileBuf = new StringBuffer();// preallocate buffer
    // newFileBuf is cut back to this length on each pass, so it always restarts as the bare
    // directory.
    int logDirLen = newAgtLogDir.length();
	  try {
		Vector logFiles = getAgentLogLocations(dbConnection);
		newFileBuf.append(newAgtLogDir);

		for (int i = 0; i < logFiles.size(); i++) {
			oldFileLoc = (String)logFiles.get(i);	
			// oldFileBuf keeps the current stored path so the error message can name it.
			oldFileBuf.setLength( 0 );
			oldFileBuf.append( oldFileLoc );
		    if (((index = oldFileLoc.lastIndexOf( "\\" ) ) > -1)||
		        ((index = oldFileLoc.lastIndexOf( "//" ) ) > -1)||
			      ((index = oldFileLoc.lastIndexOf( "/" ) ) > -1) ) {
			   	// substring(index) keeps the separator, so the new directory is followed by the
			   	// old separator and the file name.
			   	newFileBuf.setLength( logDirLen );
			   	newFileBuf.append(oldFileLoc.substring(index));
            // Each path gets its own statement and commit, so rows already moved stay moved if a
            // later row fails.
            pStmt = dbConnection.prepareStatement( updateSQL );
            pStmt.setString(1, newFileBuf.toString() );
            pStmt.setString(2, oldFileBuf.toString() );
            pStmt.executeUpdate();
            dbConnection.commit();
            pStmt.close();
            }
        }
    } catch ( SQLException e ) {
        // The failing path and the statement text become the message argument.
        String s = oldFileBuf.toString() + " Statement: " + updateSQL;
        Object[] args = { s };
      SQLUtil.errorCleanup( dbConnection, pStmt );
      SQLUtil.logSQLException( "SRV0084E", e, args );
      if (TraceLogger.enableTrace) {
      	TraceLogger.exit( TAgent.class.getName(), "updateAgentLogLocations", 16 );
      }
      return 16;
    }
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "updateAgentLogLocations", 0 );
    }
    return 0;
  }

  /**
   * Returns every log_file_name stored for this computer's jobs; on an SQL error it returns
   * whatever was collected before the failure, possibly an empty Vector.
   */
  private Vector getAgentLogLocations(Connection dbConnection ) {
  
    String machineName = computer.tsName;
    String selectSQL = "select log_file_name from t_run_jobs where computer_id = ?";
    PreparedStatement pStmt = null;
    ResultSet rs = null;
    Vector logFiles = new Vector();
    try {
      // note NOTIFY jobs do not write to this table
      pStmt = dbConnection.prepareStatement( selectSQL );
      pStmt.setInt( 1, computer.computerID );
      rs = pStmt.executeQuery();
      while (rs.next()) {
                logFiles.add(rs.getString( 1 ));
            }
        pStmt.close();
    } catch ( SQLException e ) {
        String s = "the log files of computer " + computer.computerID + "Statement: " + selectSQL;
        Object[] args = { s };
    SQLUtil.errorCleanup( dbConnection, pStmt );
    SQLUtil.logSQLException( "SRV0082E", e, args );
    } finally {
        // The result set is closed here whether or not the query succeeded.
        SQLUtil.closeResources( rs );
    }
    return logFiles;
}
    
  /*****************************************************************/

  /**
   * Create an iterator for all table entries for a particular server
   *
   * The iterator wraps the serverID
   */
  public static Iterator getManagedAgents( TAgent buffer, Connection dbConnection ) {
    SqlQuery query = null;
    try {
      // Selects every row of buffer.serverID that has a non-null GUID; the method returns null
      // instead of an iterator if the query fails.
      query = queryPrepare( buffer.serverID, null, null, null, dbConnection );
    }
    catch ( SQLException e ) {
      return null;
    }
    // The iterator overwrites the same buffer for each row, so a caller that keeps rows must copy
    // them between calls.
    return new AgentIterator( buffer, query );
  }

  /*****************************************************************/

  /**
   * Return an existing (in repository) agent object if one is found for the host that is registering,
   * otherwise null.
   * Throws AgentRegistrationException if the registering host conflicts with the repository content.
   */
  public static TAgent getAgent( int serverID, TAgent agentInfo, Connection dbConnection, boolean fakeRegister )
                             throws SQLException, AgentRegistrationException
  {
    // The registering host, whose names and GUID drive the lookup.
    TComputer agentComputer = agentInfo.computer;
    
    if (TraceLogger.enableTrace) {
    	TraceLogger.entry( TAgent.class.getName(), "getAgent",
      ( agentComputer != null )
      ? ( agentComputer.tsName + ":" + agentComputer.domainName + ":" + agentComputer.guid )
      : ( "" ) );
    }
    TAgent agent;
    // A normal registration matches the host against GUID and host-name rules and may throw
    // AgentRegistrationException.
    if ( !fakeRegister ) {
    	agent = findRegisteringAgentInRepo( serverID, agentInfo, dbConnection );
        // The host row's network and domain names are filled in only when no existing agent was
        // found and both values are present.
        if ( agent == null && !Util.isEmpty( agentComputer.networkName )
        		&& !Util.isEmpty( agentComputer.domainName ) ) {
    	  // Fill in NetworkName and DomainName if necessary
    	  agentComputer.updateRdbmsHost( dbConnection );
        }   	
    } else { // "fake register" looks up decommissioned agents only,
    	     // so the registration logic is bypassed here.
    	agent = findAgentInRepoForDecomm( serverID, agentComputer, dbConnection );
    }
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "getAgent",
      ( agent != null )
      ? ( agent.computer.tsName + ":" + agent.computer.domainName + ":" + agent.strGUID ).trim()
      : "" );
    }
    return agent;
  }
  
  /**
   * Return an existing (in repository) agent object if one is found for the host that is registring.
   * Return: null if a host entry is not found in db.
   * @param dbConnection 
   * @return
   * @throws SQLException
   */
  private TAgent getRepoAgent( Connection dbConnection )
  throws SQLException
  {
    if ( TraceLogger.enableTrace ) {
    	TraceLogger.entry( TAgent.class.getName(), "getRepoAgent", "dbConnection" );
    }
    // Selects rows with this host's GUID that belong to a different server; only the first row is
    // read.
    SqlQuery query = queryPrepare( computer.guid, dbConnection );
    TAgent agent = new TAgent();
    agent = queryFetch( query, agent );
    // Closing the query also commits the connection, ending the read.
    query.close();

    // Same fill-in rule as in getAgent: no repository agent, and both names present.
    if ( agent == null  && !Util.isEmpty( computer.networkName )
    		&& !Util.isEmpty( computer.domainName ) ) {
	  // Fill in NetworkName and DomainName if necessary
	  this.computer.updateRdbmsHost( dbConnection );
    }
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "getRepoAgent", agent );
    }
    return agent;
  }

  /*****************************************************************/

  /****************************************************************
   *  Sends a GUI-to-agent request for the given computer.
   ***************************************************************/
  private static void contactAgent( int computerID ) {
    // Builds a server request wrapping a GuiToAgentReq for the given computer and hands it to a
    // new GuiToAgentHndlr at once, passing null as the second argument. The request is marked
    // MUST_COMPLETE and carries the server host name and the user name "administrator".
    Request request = new Request();
    GuiToAgentReq gui2AgentReq = new GuiToAgentReq();

    gui2AgentReq.computerID = computerID;
    gui2AgentReq.subType = 4;
    gui2AgentReq.agentData = new AgentRequestData();

    request.flags = Request.MUST_COMPLETE;
    request.machineName = Server.getServerHostName();
    request.serviceName = RequestCode.serviceNames[ 1 ];
    request.requestData = gui2AgentReq;
    request.subType = 3;
    request.typeCode = RequestCode.SERVER;
    request.userName = "administrator";

    GuiToAgentHndlr gui2AgentHndlr = new GuiToAgentHndlr();
    gui2AgentHndlr.handle( request, null );
  }

  /****************************************************************
   *  Reads the DuplicatedCompInfo option from server.config file.
   *  Returns an empty string if the configuration can't be parsed.
   ****************************************************************/
  private static String getDupCompInfoOption(){
	  // The configuration is parsed on every call, with config/repository.config given as the
	  // password file. An unparseable file yields an empty string, which
	  // findRegisteringAgentInRepo treats as the override setting.
	  String configFile = "server.config";
	  String passwordFile = "config" + File.separator +
				"repository.config";
	  
	  ConfigParser parser = new ConfigParser("config" + File.separator + configFile, passwordFile);
	  Service[] services = parser.parse();
	  if (services == null) {
		  return "";
	  }else
		  return parser.dupCompInfo; 
  }
  
  /****************************************************************/

  private static void logAgent( String tsName, HardwareID hwID, StringBuffer buffer ) {
    // Writes the hardware ID as two lower-case hex digits per byte; for example, the byte value
    // -93 (0xA3) gives "a3", because masking with 0x0f drops the sign-extended bits. The buffer is
    // cleared first so the caller can reuse it.
    buffer.setLength( 0 );
    for ( int i = 0; i < hwID.hardwareID.length; i++ ) {
      int hiNibble = ( hwID.hardwareID[ i ] >> 4 ) & 0x0f;
      int lowNibble = hwID.hardwareID[ i ] & 0x0f;
      buffer.append( Integer.toHexString( hiNibble ) );
      buffer.append( Integer.toHexString( lowNibble ) );
    }

    MessageLog.logMessage( "GEN0182I", tsName, hwID.manufacturer, buffer.toString() );
  }

  /****************************************************************/

  /**
   * Find the agent identified by computerID in the repository and update its state
   *
   * Return: 0 on success, 16 on failure.
   */
  public static int updateAgent( int computerID, int serverID, int port, byte state, long timestamp, 
      byte[] productState, byte[] productVersions, short sBuildNumber, MutableInteger featureSet, 
      Connection dbConnection ) {
    // Returns 0 on success or 16 on failure. The host product state is updated first, and if that
    // fails the agent row is left untouched.
    if (TraceLogger.enableTrace) {
      TraceLogger.entry( TAgent.class.getName(), "updateAgent",
          "computerID, serverID, port, state, timestamp, productState, productVersions, featureSet, dbConnection" );
    }

    if ( !TComputer.updateState( computerID, productState, dbConnection ) ) {
      if (TraceLogger.enableTrace) {
      	TraceLogger.exit( TAgent.class.getName(), "updateAgent", 16 );
      }
      return 16;
    }

    // Update the record that is associated with this computer
    // => Dynamically build the SQL statement depending on which parameters will actually be
    //    updated.
    StringBuffer buffer = new StringBuffer( 256 );
    // The SET list grows with the optional columns, so the parameter positions after 5 depend on
    // which values are non-null.
    buffer.append( UPDATE_CLAUSE );
    if ( productVersions != null ) buffer.append( UPDATE_VERSIONS );
    if ( featureSet != null ) buffer.append( UPDATE_FEATURE_SET );
    buffer.append( UPDATE_WHERE );

    PreparedStatement update = null;
    try {
      update = dbConnection.prepareStatement( buffer.toString() );

      // Set the values for the parameters
      // The insertion mechanism depends on which parameters are
      // updated.  Indicies are set depending on whether the
      // productVersions and featureSet are included.
      update.setInt( 1, serverID );
      update.setInt( 2, port );
      SQLUtil.setByte( update, 3, state );
      update.setTimestamp( 4, new Timestamp( timestamp ) );
      update.setShort( 5, sBuildNumber );
      // For example, with productVersions set and featureSet null, the versions go to parameter 6
      // and the computer ID to parameter 7; with both set, the computer ID is parameter 8.
      int colIndex = 6;
      if ( productVersions != null ) {
        SQLUtil.setBytes( update, colIndex++, productVersions );
      }
      if ( featureSet != null ) {
        update.setBytes( colIndex++, intToBytes( featureSet.value ) );
      }
      update.setInt( colIndex, computerID );
      update.executeUpdate();

      // Commits this row on the caller's connection before the rollup refresh reads it.
      dbConnection.commit();
      update.close();

      // Rollup processing runs here after every successful update; registerAgent calls it again
      // once registration succeeds.
      updateRUforAgent( computerID );
    }
    catch ( SQLException e ) {
      SQLUtil.errorCleanup( dbConnection, update );
      SQLUtil.logSQLException( "SRV0060E", e, null );
      if (TraceLogger.enableTrace) {
      	TraceLogger.exit( TAgent.class.getName(), "updateAgent", 16 );
      }
      return 16;
    }

    if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "updateAgent", 0 );
    }
    return 0;
  }
  
  /**
   * Returns 0 or 16. A negative sCommType leaves comm_type unchanged, and the four credential
   * values are always written, including nulls.
   */
  public static int updateAgentCommAuthentication(  int computerID, short sCommType, String strLoginID , 
		  											String strPassword, String strCertFile, String strPassphrase, 
		  											Connection dbConnection )
  {
	    // Update the record that is associated with this computer
	    // => Dynamically build the SQL statement depending on which parameters will actually be
	    //    updated.
	    StringBuffer buffer = new StringBuffer( 256 );
	    buffer.append( UPDATE_AUTH_COMM_CLAUSE );
	    if ( sCommType >= 0 ) buffer.append( UPDATE_COMM_TYPE );
	    buffer.append( UPDATE_WHERE );

	    PreparedStatement update = null;
	    try {
	      update = dbConnection.prepareStatement( buffer.toString() );

	      // Set the values for the parameters
	      // The index of the computer ID depends on whether
	      // the comm type is included.
	      update.setString( 1, strLoginID );
	      update.setString( 2, strPassword );
	      update.setString( 3, strCertFile );
	      update.setString( 4, strPassphrase );
	      // With a comm type the computer ID moves from parameter 5 to 6, matching the appended
	      // clause.
	      if ( sCommType >= 0 ) {
	          update.setShort( 5, sCommType );
	          update.setInt( 6, computerID );
	      }
	      else
	    	  update.setInt( 5, computerID );
	      update.executeUpdate();

	      // Committed on the caller's connection; on failure the statement is cleaned up and 16 is
	      // returned.
	      dbConnection.commit();
	      update.close();
	    }
	    catch ( SQLException e ) {
	      SQLUtil.errorCleanup( dbConnection, update );
	      SQLUtil.logSQLException( "SRV0060E", e, null );
	      return 16;
	    }

	    return 0;
	  }
  
  public static int updateAgentCommType( int computerID, short sCommType, Connection dbConnection )
  {
      // Update the record that is associated with this computer
      StringBuffer buffer = new StringBuffer( 256 );
      // Writes comm_type for one computer and returns 0, or 16 on an SQL error.
      buffer.append( UPDATE_COMM_TYPE_CLAUSE );
      buffer.append( UPDATE_WHERE );

      PreparedStatement update = null;
      try {
        update = dbConnection.prepareStatement( buffer.toString() );

        // Set the values for the parameters
        update.setShort( 1, sCommType);
        update.setInt( 2, computerID );

        update.executeUpdate();

        dbConnection.commit();
        update.close();
      }
      catch ( SQLException e ) {
        SQLUtil.errorCleanup( dbConnection, update );
        SQLUtil.logSQLException( "SRV0060E", e, null );
        return 16;
      }
      return 0;
  }
  
  /**
   * Returns 0 on success and 12 on an SQL error; the statement is closed in every case.
   */
  public static short updateNativeAgentLocale( int computerID, int locale, Connection dbConnection ) {
    short status = 12;
    
    if ( TraceLogger.enableTrace ) {
    	TraceLogger.entry( TAgent.class.getName(), "updateNativeAgentLocale", "computerID, locale" );
    }
    
    PreparedStatement updateStatement = null;
    try {
      updateStatement = dbConnection.prepareStatement( UPDATE_NATIVE_AGENT_LOCALE );
      updateStatement.setInt( 1, locale );
      updateStatement.setInt( 2, computerID );
      updateStatement.executeUpdate();
      // status becomes 0 only after the commit succeeds.
      dbConnection.commit();
      status = 0;
    }
    catch ( SQLException e ) {
      SQLUtil.errorCleanup( dbConnection, updateStatement );
      SQLUtil.logSQLException( "SRV0060E", e, null );
      status = 12;
    }
    finally {
    	if ( updateStatement != null ) {
    		try {
    			updateStatement.close();
    		} catch ( SQLException sqle ) {
    		}
    	}
    }
    
    if ( TraceLogger.enableTrace ) {
    	TraceLogger.exit( TAgent.class.getName(), "updateNativeAgentLocale", status );
    }
    
    return status;
  }
  
  /**
   * Writes the debug level, log file count and log file size for one computer; the short values
   * are bound with setInt. Returns 0, or 12 on an SQL error.
   */
  public static short updateNativeAgentTraceConfig( int computerID, 
			                      short debugLevel, 
			                      short maxLogFiles,
			                      int maxLogFileSize,
			                      Connection dbConnection ) {

	    if ( TraceLogger.enableTrace ) {
	    	TraceLogger.entry( TAgent.class.getName(), "updateNativeAgentTraceConfig", 
	    			                            "computerID, debugLevel, maxLogFiles, maxLogFileSize, dbConnection" );
	    }
	    
	    PreparedStatement updateStatement = null;
	    // Starts at success; only the catch block changes it.
	    short status = 0;
	    
	    try {
	      updateStatement = dbConnection.prepareStatement( UPDATE_NATIVE_AGENT_TRACE_TEXT );
	      updateStatement.setInt( 1, debugLevel );
	      updateStatement.setInt( 2, maxLogFiles );
	      updateStatement.setInt( 3, maxLogFileSize );
	      updateStatement.setInt( 4, computerID );
	      updateStatement.executeUpdate();
	      dbConnection.commit();
	    }
	    catch ( SQLException e ) {
	      SQLUtil.errorCleanup( dbConnection, updateStatement );
	      SQLUtil.logSQLException( "SRV0060E", e, null );
	      status = 12;
	    }
	    finally {
	    	if ( updateStatement != null ) {
	    		try { updateStatement.close(); } 
	    		catch ( SQLException sqle ) { }
	    	}
	    }
	    
	    if ( TraceLogger.enableTrace ) {
	    	TraceLogger.exit( TAgent.class.getName(), "updateNativeAgentTraceConfig", status );
	    }
	    
	    return status;
  }
  
  /**
   * Changes only debug_level for one computer; returns 0, or 12 on an SQL error, and always closes
   * the statement.
   */
  public static short updateNativeAgentTraceLevel( int computerID, 
			                      short debugLevel, 
			                      Connection dbConnection ) {

	    if ( TraceLogger.enableTrace ) {
	    	TraceLogger.entry( TAgent.class.getName(), "updateNativeAgentTraceLevel", 
	    			                            "computerID, debugLevel, dbConnection" );
	    }
	    
	    PreparedStatement updateStatement = null;
	    short status;
	    
	    try {
	      updateStatement = dbConnection.prepareStatement( UPDATE_NATIVE_AGENT_TRACE_LEVEL );
	      updateStatement.setInt( 1, debugLevel );
	      updateStatement.setInt( 2, computerID );
	      updateStatement.executeUpdate();
	      dbConnection.commit();
	      status = 0;
	    }
	    catch ( SQLException e ) {
	      SQLUtil.errorCleanup( dbConnection, updateStatement );
	      SQLUtil.logSQLException( "SRV0060E", e, null );
	      status = 12;
	    }
	    finally {
	    	if ( updateStatement != null ) {
	    		try { updateStatement.close(); } 
	    		catch ( SQLException sqle ) { }
	    	}
	    }
	    
	    if ( TraceLogger.enableTrace ) {
	    	TraceLogger.exit( TAgent.class.getName(), "updateNativeAgentTraceLevel", status );
	    }
	    
	    return status;
}

  /****************************************************************/

  /** deleteAgent ********************************************
   *  Update state in copy on server and delete computer_id from
   *  t_res_agent table. If computer has no devices attached it
   *  is also deleted from t_res_host table.
   **********************************************************/
  public static void deleteAgent( int computerID, Connection dbConnection )
    throws GeneralException 
  {
    // Update t_res_agent state to allow copy on server to be
    // updated during this operation.
    TComputer.updateState( computerID, null, dbConnection );

    // The four statements run in order on one Statement and share the single commit below. The
    // agent row is removed first, then the host row unless devices or a server entry still refer
    // to it, and finally jobs that pointed at this computer through device_id are moved back to
    // their own computer_id.
    Statement statement = null;
    try{
      statement = dbConnection.createStatement();
      statement.executeUpdate( "delete from t_res_agent where computer_id = "
          +computerID );

      //we delete the host unless it still has elements
      //in t_res_device_agent or is registered as a server
      statement.executeUpdate(
          "delete from t_res_host where computer_id = "
          +computerID
          +" and computer_id not in"
          +" (select host_id from t_res_device_agent)"
          +" and computer_id not in"
          +" (select computer_id from t_res_server)" );

      //if the computer is in fact registered as a server
      //we only remove the host detected attribute
      statement.executeUpdate(
          "update t_res_host set detectable = NULL where computer_id = "
          +computerID
          +" and computer_id  in"
          +" (select computer_id from t_res_server)" );

      //any other agents triggered by the computerID
      //should be triggered by the host itself now
      statement.executeUpdate(
          "update t_run_jobs set device_id = computer_id where"
          +" device_id = "+computerID
          +" and resource_type="+181 );

      // One commit covers all four statements; on an SQL error the cleanup runs before any commit
      // and a GeneralException carries the formatted message.
      dbConnection.commit();
    }
    catch ( SQLException e ) {
      SQLUtil.errorCleanup( dbConnection, statement );
      String errorMsg = SQLUtil.getSQLExceptionMsg(
          "SRV0119E", e, null );
      throw new GeneralException( errorMsg );
    }
    finally {
      if(statement != null)
        try { statement.close(); }
        catch ( SQLException e ) {}
    }
  }
  
  /** isPre42SRA ********************************************
   *  Check if agent is running SRA version prior to 4.2. 
   **********************************************************/
  public static boolean isPre42SRA( int computerID, Connection dbConnection ){
      // These defaults stay in effect when no row exists or the query fails; commType -1 counts as
      // nonzero in the test below.
      byte[] productVersions = { 0 };
      short commType = -1;
      
      boolean traceResult = false;

      if( TraceLogger.enableTrace ) {
        TraceLogger.entry( TAgent.class.getName(), "isPre42SRA", "computerID, dbConnection" );
      }      
      PreparedStatement select = null;
      ResultSet rs = null;
      try {
        select = dbConnection.prepareStatement( SELECT_VERSION_INFO_SQL );
        select.setInt( 1, computerID );
        rs = select.executeQuery();
        // Only the first matching row is read.
        if (rs != null && rs.next()){
          productVersions = SQLUtil.getBytes(rs, 1);  
          commType = rs.getShort(2);
        }
      }
      catch ( SQLException e ) {
  	      if ( TraceLogger.enableTrace ) {
  	    	  TraceLogger.exception( TAgent.class.getName(), "isPre42SRA", e );
  	      }
          SQLUtil.errorCleanup( dbConnection, select );
          SQLUtil.logSQLException( "SRV0059E", e, null );
         if ( TraceLogger.enableTrace ) {
        	 TraceLogger.exit( TAgent.class.getName(), "isPre42SRA");
         }
      }
      finally {
    	 try {
    		 if ( select != null ) {
    			 select.close();
    		 }
    	 } catch( SQLException sqle ) {}
    	 SQLUtil.closeResources( rs );
      }
      
      // Encodes the version bytes into the integer form that is compared with
      // SoftwareVersion.VERSION_4_2_0.
      int regAgtVersion = AgentManager.encodeSoftwareVersion( productVersions );

      // check whether a pre 4.2 Fabric/SRA agent is registering
      if (commType != 0 &&
          regAgtVersion < SoftwareVersion.VERSION_4_2_0)
      {
          // True only when a communication type is set and the encoded version is below 4.2.
          traceResult = true;
      } else
          traceResult = false;
      
      if ( TraceLogger.enableTrace ) {
    	 TraceLogger.exit( TAgent.class.getName(), "isPre42SRA", traceResult );
      }
      return traceResult;
  }

  /** queryForHardwareID ************************************
   *  Query t_res_host table for the hardware ID of a
   *  computerID.   
   **********************************************************/
  public static String queryForHardwareID( int computerID, Connection dbConnection ) {
    // Stays null when there is no row or the query fails, so a null result covers both cases.
    String hwID = null;

    if ( TraceLogger.enableTrace ) {
    	TraceLogger.entry( TAgent.class.getName(), "queryForHardwareID", "computerID, dbConnection" );
    }

    
    PreparedStatement select = null;
    ResultSet rs = null;
    try {
      select = dbConnection.prepareStatement( SELECT_HARDWAREID_SQL );
      select.setInt( 1, computerID );
      rs = select.executeQuery();
      if (rs != null && rs.next()){
        hwID = rs.getString( 1 );
      }
    }
    catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
      	TraceLogger.exception( TAgent.class.getName(), "queryForHardwareID", e );
      }
      SQLUtil.errorCleanup( dbConnection, select );
      SQLUtil.logSQLException( "SRV0059E", e, null );
      if ( TraceLogger.enableTrace ) {
      	TraceLogger.exit( TAgent.class.getName(), "queryForHardwareID");
      }
    }	
    finally {
   	 try {
   		 if ( select != null ) {
   			 select.close();
   		 }
   	 } catch( SQLException sqle ) {}
   	 SQLUtil.closeResources( rs );
    }
    
    String traceResult = hwID;
    if ( TraceLogger.enableTrace ) {
    	TraceLogger.exit( TAgent.class.getName(), "queryForHardwareID", traceResult );
    }
    
    return traceResult;
  }
  
  /**
   * Query t_res_agent table for computerID whose guid matches unique GUID.
   * 
   * @param dbConnection database connection
   * @return True if an entry with matching GUID computerID is found, otherwise false
   * @throws SQLException
   */
  private boolean queryForAgent ( Connection dbConnection ) 
  throws SQLException
  {
	  // True when a row with this GUID exists under a server other than Server.getServerID(); SQL
	  // errors are logged and rethrown to registerAgent.
	  boolean agentFound = false;
	  
	  if (TraceLogger.enableTrace) {
	      TraceLogger.entry( TAgent.class.getName(), "queryForAgent", "dbConnection" );
	  }

	  PreparedStatement select = null;
	  ResultSet rs = null;
	  try {
		select = dbConnection.prepareStatement( SELECT_AGENT_SQL );
    	select.setString( 1, computer.guid );
    	select.setInt( 2, Server.getServerID() );
    	rs = select.executeQuery();
    	if ( rs.next() ) {
    		agentFound = true;
    	}
      }
      catch ( SQLException e ) {
      	if (TraceLogger.enableTrace) {
      		TraceLogger.exception( TAgent.class.getName(), "queryForAgent", e );
      	}
        SQLUtil.errorCleanup( dbConnection, select );
        SQLUtil.logSQLException( "SRV0059E", e, null );
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit( TAgent.class.getName(), "queryForAgent");
        }
        throw e;
      }
	  finally {
	    	 try {
	    		 if ( select != null ) {
	    			 select.close();
	    		 }
	    	 } catch( SQLException sqle ) {}
	    	 SQLUtil.closeResources( rs );
	  }
      
	  boolean traceResult = agentFound;
      if (TraceLogger.enableTrace) {
    	TraceLogger.exit( TAgent.class.getName(), "queryForAgent", traceResult );
      }
      
      return traceResult;
  }

  /**
   * 
   * @param serverID server whose agents are selected
   * @param tsName
   * @param hwID
   * @param guid string version of GUID; if null, all agents with a GUID are selected
   * @param dbConnection
   * @return
   * @throws SQLException
   */
  private static SqlQuery queryPrepare( int serverID, String tsName, HardwareID hwID, String guid, Connection dbConnection )
    throws SQLException
  {

    // tsName and hwID appear only in trace output. A null guid selects every row of the server
    // that has any GUID. Non-SQL exceptions are traced and swallowed, so the returned SqlQuery may
    // hold a null result set.
    if (TraceLogger.enableTrace)
    {

      TraceLogger.entry( TAgent.class.getName(), "queryPrepare", "serverID, tsName, hwID, guid, dbConnection" );

    }

    SqlQuery sql = null;
    StringBuffer selectSql = new StringBuffer(400);
    selectSql.append(TAgent.selectSql);
    // Only the GUID variant adds a second placeholder; the null variant uses a literal condition.
    if (guid != null) {
    	selectSql.append(TAgent.SELECT_BY_GUID);
    }else { //if guid is null
    	selectSql.append(" and c.guid is not null ");
    }   
    PreparedStatement select = null;
    ResultSet rs = null;
    try
    {

      select = dbConnection.prepareStatement( selectSql.toString() );
      select.setInt( 1, serverID );
      
      if (guid != null) {
    	  // The GUID is bound as parameter 2, after the server ID.
    	  select.setString( 2, guid );
      if (TraceLogger.enableTrace) {
    	  	TraceLogger.traceMessage(2, TAgent.class.getName(), "queryPrepare()",
        "SQL = "+selectSql.toString());
    	  	TraceLogger.traceMessage(2, TAgent.class.getName(), "queryPrepare()",
          "GUID = ->"+guid+"<- hostname = ->"+tsName+"<-" );
      }
      }

     rs = select.executeQuery();

    }

    catch ( SQLException e )
    {

      SQLUtil.errorCleanup( dbConnection, select );
      SQLUtil.logSQLException( "SRV0059E", e, null );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TAgent.class.getName(), "queryPrepare()", e );
      throw e;

    }

    // Other exceptions are traced and ignored
    catch ( Exception e )
    {
    	if ( TraceLogger.enableTrace ) {
    		TraceLogger.traceMessage(2, TAgent.class.getName(), "queryPrepare()", "Ignoring exception ..." );
    		TraceLogger.exception( TAgent.class.getName(), "queryPrepare()", e );
    	}
    }

    // The statement and result set stay open inside the SqlQuery until the caller closes it or a
    // fetch runs out of rows.
    sql = new SqlQuery( dbConnection, select, rs );

    if ( TraceLogger.enableTrace ) TraceLogger.exit( TAgent.class.getName(), "queryPrepare()", sql );
    return sql;

  }

  /**
   * Select the agents with the given GUID that are managed by another server.
   *
   * @param guid string version of GUID
   * @param dbConnection
   * @return
   * @throws SQLException
   */
  private static SqlQuery queryPrepare( String guid, Connection dbConnection )
    throws SQLException
  {

    // Binds the GUID first and the running server's ID second, matching the placeholders in
    // SELECT_AGENTDATA_SQL.
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TAgent.class.getName(), "queryPrepare", "guid, dbConnection" );  
    }

    StringBuffer selectSql = new StringBuffer(400);
    selectSql.append( TAgent.SELECT_AGENTDATA_SQL );

    PreparedStatement select = null;
    ResultSet rs = null;
    try
    {

      select = dbConnection.prepareStatement( selectSql.toString() );
      select.setString( 1, guid );
      select.setInt( 2, Server.getServerID() );
      rs = select.executeQuery();
    }

    catch ( SQLException e )
    {
      if (TraceLogger.enableTrace) {
    	  TraceLogger.exception( TAgent.class.getName(), "queryPrepare", e );
      }
      SQLUtil.errorCleanup( dbConnection, select );
      SQLUtil.logSQLException( "SRV0059E", e, null );
      if (TraceLogger.enableTrace) {
    	  TraceLogger.exit( TAgent.class.getName(), "queryPrepare");
      }
      throw e;
    }

    SqlQuery traceResult = new SqlQuery( dbConnection, select, rs );
    if (TraceLogger.enableTrace) {
       TraceLogger.exit( TAgent.class.getName(), "queryPrepare", traceResult );
    }
    
    return traceResult;
  }
  
  /*************************************************************************************/
  /*************************************************************************************/

  private static TAgent queryFetch( SqlQuery query, TAgent agent ) 
    throws SQLException
  {
	// Reads one row into the given agent and returns that same object, or null once the rows run
	// out. At the end of the rows the query is closed here, so callers that close it again call
	// close a second time. The vendor ID is turned into a name through a second pooled connection,
	// which the finally block returns.
	if ( TraceLogger.enableTrace ) {
		TraceLogger.entry( TAgent.class.getName(), "queryFetch", "query, agent" );
	}
	    
    ResultSet rs = query.resultSet;
    Connection dbc = null;
    try
    {
      // At the end of the rows the statement is closed and the connection committed before null is
      // returned.
      if (!rs.next())
      {
        query.close();
        if ( TraceLogger.enableTrace ) {
        	TraceLogger.exit( TAgent.class.getName(), "queryFetch", null );
        }
        
        return null;
      }

      TComputer c = agent.computer;
      agent.port = rs.getInt( 1 );
      agent.state = SQLUtil.getByte( rs, 2 );
      // Converts the stored timestamp back to milliseconds.
      agent.timestamp = rs.getTimestamp( 3 ).getTime();

      c.computerID = rs.getInt( 4 );
      c.tsName = rs.getString( 5 );
      // Borrowed only for the vendor-name lookup and returned in the finally block, so the query's
      // own connection is not used for it.
      dbc = Server.getConnection();
      TResVendorModel vmAccessor = new TResVendorModel( dbc );
      c.hwID.manufacturer = vmAccessor.getVendorName( rs.getShort( 6 ) );
      c.hwID.hardwareID = SQLUtil.getBytes( rs, 7 );
      c.hwID.hostName = rs.getString( 8 );
      c.hwID.osType = rs.getShort( 9 );
      c.hwID.cpuArchitecture = rs.getShort( 10 );
      c.networkName = rs.getString( 11 );
      c.domainName = rs.getString( 12 );
      c.ipAddress = rs.getString( 13 );
      c.timezoneID = rs.getString( 14 );
      // A missing time zone becomes an empty string rather than null.
      if(c.timezoneID == null) c.timezoneID="";
      agent.modification = SQLUtil.getByte( rs, 15 );
      agent.productState = SQLUtil.getBytes( rs, 16 );
      agent.productVersions = SQLUtil.getBytes( rs, 17 );
      // Rebuilds the feature set from the little-endian bytes written by intToBytes.
      agent.featureSet = bytesToInt( rs.getBytes( 18 ) );
      agent.strGUID = rs.getString( 19 );
      agent.strInstallLoc = rs.getString( 20 );
      agent.iInstallComp = rs.getInt( 21 );
      agent.sBuildNumber = rs.getShort( 22 );
      agent.sCommType = rs.getShort( 23 );
      agent.strLoginID = rs.getString( 24 );
      agent.strPassword = rs.getString( 25 );
      agent.strCertFile = rs.getString( 26 );
      agent.strPassphrase = rs.getString( 27 );
      // Locale is read as a short and widened to the int field.
      agent.iLocaleInstalled = rs.getShort( 28 );
      
      agent.sDebugLevel = rs.getShort( 29 );
      agent.sMaxLogFiles = rs.getShort( 30 );
      agent.iMaxLogFileSize = rs.getInt( 31 );
    }
    catch ( SQLException e )
    {
      // The statement is cleaned up and the query closed before the SQLException is rethrown.
      SQLUtil.errorCleanup( query.dbConnection, query.stmt );
      SQLUtil.logSQLException( "SRV0059E", e, null );
      query.close();
      throw e;
    }

    // Lookup failures are traced and ignored
    catch ( GeneralException e1 ) 
    {
    	if ( TraceLogger.enableTrace ) { 
    		TraceLogger.traceMessage(2, TAgent.class.getName(), "queryFetch", "Ignoring exception ..." );
    		TraceLogger.exception( TAgent.class.getName(), "queryFetch", e1 );
    	} 
    }
    catch ( DBConnectRuntimeException e2 ) {
      // A pool failure surfaces to callers as its wrapped SQLException.
      SQLUtil.logSQLException( "GEN0050E", e2.getSQLException(), null );	
      throw e2.getSQLException();
    }
    finally {
      // Runs even when dbc is still null because the failure came before the connection was taken.
      Server.returnConnection( dbc );
    }
    
    if ( TraceLogger.enableTrace ) {
    	TraceLogger.exit( TAgent.class.getName(), "queryFetch", agent );
    }
    
    return agent;
  }

  /**
   * Keeps the connection, statement and result set together so that one query can be read across
   * several queryFetch calls.
   */
  private static class SqlQuery
  {

    Connection dbConnection;
    PreparedStatement stmt;
    ResultSet resultSet;

    SqlQuery( Connection dbConnection, PreparedStatement stmt, ResultSet resultSet ) {
      this.dbConnection = dbConnection;
      this.stmt = stmt;
      this.resultSet = resultSet;
    }

    /**
     * Commits the connection only when a statement exists, then closes the result set; errors from
     * closing the statement or committing are ignored.
     */
    public void close() {
      if ( stmt != null ) {
        try {
          stmt.close();
          dbConnection.commit();
        }
        catch ( SQLException e ) {}
      }
      SQLUtil.closeResources( resultSet );
    }
  }

  /*************************************************************************/

  private static class AgentIterator
    implements Iterator
  {

    /**
     * The single object that every row is copied into and that next() hands back.
     */
    TAgent returnArea;
    SqlQuery query;
    TAgent fetchedRow;
    /**
     * Set when a fetch fails; hasNext then reports true, but next() throws NoSuchElementException.
     */
    boolean SQLError;

    AgentIterator( TAgent returnArea, SqlQuery query ) {
      this.returnArea = returnArea;
      this.query = query;
    }

    /**
     * Each call advances the cursor, so callers must pair exactly one hasNext with each next; a
     * second hasNext skips a row.
     */
    public boolean hasNext() {
      try { fetchedRow = queryFetch( query, returnArea ); }
      catch ( SQLException e ) {
        SQLError = true;
        fetchedRow = returnArea;
      }
      return ( fetchedRow != null );
    }

    /**
     * Clears fetchedRow, so a second next without hasNext throws.
     */
    public Object next() throws NoSuchElementException {
      if ( fetchedRow == null || SQLError ) throw new NoSuchElementException();
      fetchedRow = null;
      return returnArea;
    }

    /**
     * Rows cannot be removed through this iterator.
     */
    public void remove() throws UnsupportedOperationException, IllegalStateException {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Produces a little-endian array of 1 to 4 bytes with the high zero bytes dropped. Because mask
   * is shifted with sign extension, it becomes 0xFFFF0000 and then 0xFFFFFF00, which still tests
   * the next byte down once the higher ones are zero. For example, 261 gives size 2 and the bytes
   * 0x05, 0x01; 0 gives a single 0 byte, and a negative value keeps all 4 bytes.
   */
  private static byte[] intToBytes( int x ) {
    //
    // Optimize the size of the byte array as a function of the
    // number of non-zero bytes.
    //

    int size = 4;
    for ( int mask = 0xFF000000; size > 1; mask >>= 8, size-- ) {
      if ( ( x & mask ) != 0 ) break;
    }

    //
    // Create and populate the byte array.
    //

    byte[] result = new byte[ size ];
    for ( int i = 0; i < size; i++ ) {
      result[ i ] = (byte)( x );
      x >>= 8;
    }

    return result;
  }

  /**
   * Reads at most the first four bytes, starting from the highest index, so {0x05, 0x01} gives
   * 0x0105 = 261; a null array gives 0, and any bytes after the fourth are ignored.
   */
  private static int bytesToInt( byte[] array ) {
    //
    // Reconstruct the integer value from the given byte array.
    //

    int result = 0;
    if ( array != null ) {
      int length = array.length;
      if ( length > 4 ) length = 4;
      while ( length > 0 ) {
        length--;

        result <<= 8;
        int x = (int)( array[ length ] & 0x000000FF );
        result |= x;
      }
    }

    return result;
  }
  

  /**
   * Carries a message ID and parameters; the text is produced by MessageLog only when it is
   * requested or logged.
   */
  public static class AgentRegistrationException extends Exception{
	  String messageID;
	  Object[] messageParams;
	  
	  AgentRegistrationException(String messageID, Object[] messageParams){
		  this.messageID = messageID;
		  this.messageParams = messageParams;
	  }
	  
	  /**
	   * toString returns this same formatted text.
	   */
	  public String getMessage(){
		  return MessageLog.getMessage(messageID, messageParams);
	  }
	  
	  /**
	   * Logs under the stored message ID instead of throwing.
	   */
	  public void logMessage(){
		  MessageLog.logMessage(messageID, messageParams);
	  }
	  
	  public String toString(){
		  return getMessage();
	  }
	  
	  public String getMessageID(){
		  return messageID;
	  }
  }

  // update RU status for an agent after fixing the agent connectivity problem
  private static void updateRUforAgent( int computerID ) {
    // Hands this computer to the rollup post-processing manager, which is run as if a regular
    // probe had just completed.
    RULatestPostProcessingInfo info = new RUProcessingInfoAgent(computerID);
    RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
    ruppm.processAfterRegularProbe( info );
  }
  
  /**
   * Writes the credentials of each NativeComputer in batches on one pooled connection. The
   * in-memory agent records are changed only after their batch has been executed. mNC2CId must map
   * every NativeComputer to its computer ID as a decimal string. Returns status 0, or 12 with the
   * exception text when any batch or setup step fails. The method is synchronized, so only one
   * batch run happens at a time.
   */
  public static synchronized Response updateNatvieAgentInDb(ArrayList mNCList, HashMap mNC2CId){
	  Connection dbc = Server.getConnection();
	  PreparedStatement updateState = null;
	  // Starts as a success response; errors below only overwrite the status and message.
	  Response rst = Response.getResponse( (short) 0, null);
	  try {
		  updateState = dbc
		  			.prepareStatement(UPDATE_AUTH_COMM_CLAUSE2);
		  int count = 0;
		  ArrayList mComputerIdList = new ArrayList();
		  HashMap mCId2CN = new HashMap();
		  for (int i = 0; i < mNCList.size(); i++){
			  NativeComputer mNComputer = (NativeComputer) mNCList.get(i);
			  String userid = mNComputer.getUserID();
			  // Null credentials are bound as SQL NULL of type VARCHAR rather than as null
			  // strings.
			  if(userid!=null){
				  updateState.setString(1, userid);
			  }else
				  updateState.setNull(1, Types.VARCHAR);
			  String password = mNComputer.getPassword();
			  if(password != null){
				  updateState.setString(2, password);
			  }else
				  updateState.setNull(2, Types.VARCHAR);
			  String certFile = mNComputer.getCertFile();
			  if(certFile != null){
				  updateState.setString(3, certFile);
			  }else
				  updateState.setNull(3, Types.VARCHAR);
			  String passPhrase = mNComputer.getPassphrase();
			  if(passPhrase != null){
				  updateState.setString(4, passPhrase);
			  }else
				  updateState.setNull(4, Types.VARCHAR);
			  // A missing mapping or a non-numeric ID fails here and is handled by the outer
			  // catch, which stops the loop.
			  String mComputerIdStr = (String) mNC2CId.get(mNComputer);
			  updateState.setInt(5, Integer.parseInt(mComputerIdStr));
			  updateState.addBatch();
			  mComputerIdList.add(mComputerIdStr);
			  mCId2CN.put(mComputerIdStr, mNComputer);
			  count ++;
			  try {
				// For example, with 2500 entries the batch is flushed at counts 1000 and 2000 and
				// at index 2499 for the last 500 rows.
				if (count % TAgent.MAX_BUPDATE_ROW == 0
						|| i == (mNCList.size() - 1)) {
					updateState.executeBatch();
					if (count % TAgent.MAX_COMMIT_ROW == 0
							|| i == (mNCList.size() - 1)) {
						dbc.commit();
					}

					// Each in-memory agent is changed inside a lock on that agent, so the four
					// credential values are replaced together.
					for (int m = 0; m < mComputerIdList.size(); m++) {
						int computerId = Integer
								.parseInt((String) mComputerIdList.get(m));
						if(computerId >= 0){
							NativeComputer nativeComputer = (NativeComputer) mCId2CN.get("" + computerId);
							AgentManager.AgentAddressWritable agent = Server.agentMgr.get(computerId);
							synchronized (agent) {//make sure agent will not be polling that might results it failed
								agent.setStrLoginID(nativeComputer.getUserID());
								agent.setStrPassword(nativeComputer.getPassword());
								agent.setStrCertFile(nativeComputer.getCertFile());
								agent.setStrPassphrase(nativeComputer.getPassphrase());
							}
						}
					}
					// The ID list is cleared only after a successful flush, so the next flush also
					// covers IDs from a failed one.
					mComputerIdList.clear();
				}
			} catch (Exception e) {
				rst.errorMessage = "" + e;
				rst.status = 12;
				continue;
			}
		}
	} catch (Exception e) {
		rst.errorMessage = "" + e;
		rst.status = 12;
	} finally{
	    if (updateState != null) {
	      try {
	    	  updateState.clearBatch();
	    	  updateState.close();
	    	  updateState = null;
	      } catch (SQLException ignore) {
	    	  // If closing fails, the connection is returned here and not again in the line below.
	    	  Server.returnConnection( dbc );
	    	  dbc = null;
	        ignore.printStackTrace();
	      }
	    }
		Server.returnConnection( dbc );
	}
	  return rst;
  }
  
  /**
   * Migrate this agent's database entries from legacy to SRA: updates the agent communication data,
   * migrates the agent to SRA and initializes SRA for fabric probes, all in one transaction that is
   * rolled back on failure.
   * @param dbConnection database connection
   * @param scanner scanner used to initialize SRA for fabric probes
   * @throws SQLException database error.
   */
  private void migrateDB(Connection dbConnection, TResScanner scanner) throws SQLException {
	  // The caller's auto-commit setting is saved so the finally block can restore it after the
	  // migration.
	  boolean origAutoCommitSetting = dbConnection.getAutoCommit();
	  dbConnection.setAutoCommit(false);

	  // Rolling back to this savepoint undoes all three migration steps together.
	  Savepoint migrationSavepoint = dbConnection.setSavepoint("migrationSavepoint");
	  try {
		  LegacyAgtToSRAMigration.updateSRACommunication(dbConnection, this.sCommType, this.strInstallLoc, this.strLoginID,
				  this.strPassword, this.strCertFile, this.strPassphrase, this.computer.computerID);
	      LegacyAgtToSRAMigration.migrateToSRA(computer.guid, computer.computerID, dbConnection);
	 	  scanner.initializeSRAForFabricProbes( this.computer.guid, this.computer.ipAddress, dbConnection);
		  dbConnection.commit();
	  } catch (SQLException e) {
		  // The computer ID is the message argument when the migration fails.
		  Integer[] args = {this.computer.computerID};
		  SQLUtil.logSQLException("SRV0969W", e, args);
		  dbConnection.rollback(migrationSavepoint);
		  throw e;
	  } finally {
		  dbConnection.setAutoCommit(origAutoCommitSetting);
	  }
  }

  /**
   * Returns null when no row matches; if several rows match, one StartedJob is created and the
   * last row's values remain. SQL errors are logged and whatever was built so far is returned.
   */
  public static StartedJob getJobDetails(Connection dbConnection, int jobRunNumber) {
	  String selectSQL =
		      "select j.log_file_name, j.start_time, j.finish_time, j.submit_millis, "
		      + "s.name, s.creator, s.job_type, j.return_code from t_run_jobs j, t_schedule s "
		      + "where job_run_number = ? and j.schedule_id = s.schedule_id";
		  PreparedStatement pStmt = null;
		  ResultSet rs = null;
		  StartedJob sj = null;
		  try {
			  pStmt = dbConnection.prepareStatement(selectSQL);
			  pStmt.setInt( 1, jobRunNumber );
			  rs = pStmt.executeQuery();
			  while (rs.next()) {
				  if(sj==null){
				        JobRun job = new JobRun();
				        job.runNumber = jobRunNumber;
					  sj = new StartedJob( job );
				  }
				  sj.logFileName =rs.getString(1);
                  sj.started = rs.getLong(2);
                  sj.finished = rs.getLong(3);
                  sj.jobRun.desiredStartTime = rs.getLong(4);
                  sj.jobRun.setSchedName( rs.getString( 5 ) );
                  sj.jobRun.schedCreator = rs.getString( 6 );
                  // The stored job type text is converted to the internal code, which then selects
                  // the job name from SchCommon.jobTypeNames.
                  short jobType = TSchedule.externalToInternal(rs.getString( 7 )); //convert from string to short
                  sj.jobRun.jobName = SchCommon.jobTypeNames[jobType];
                  sj.exitCode = rs.getInt(8);
                  sj.jobStatus=69;
			  }
			  pStmt.close();
		      rs.close();
		  } catch ( SQLException e ) {
			  String s = "job details of run number " + jobRunNumber + "Statement: " + selectSQL;
			  Object[] args = { s };
			  SQLUtil.errorCleanup( dbConnection, pStmt );
			  SQLUtil.logSQLException( "SRV0082E", e, args );
		  }

		  return sj;
	  }
  
  /**
   * Find the agent whose guid is the same; the comptuer tsName must be start with a special string.
   * 
   * @param registeringComputer
   * @param dbConnection
   * @return
   * @throws SQLException
   * @throws AgentRegistrationException
   */
  private static TAgent findAgentInRepoForDecomm( int serverID, TComputer registeringComputer, Connection dbConnection)
  						throws SQLException, AgentRegistrationException {
	// The host name must carry the "DECOMM-" prefix; it is removed before the lookup, so
	// "DECOMM-hostA" is searched as host_name "hostA". The server ID, GUID and stripped name fill
	// parameters 1 to 3.
	if (!registeringComputer.tsName.startsWith("DECOMM-")) {
		throw new RuntimeException(TAgent.class.getName() + ".findAgentInRepoForDecomm expects as a parameter a computer " +
			"of which host name starts with " + "DECOMM-");
	}
	SqlQuery query = queryPrepare(" and c.guid = ? and host_name = ?", 
			new Object[] {
					new Integer(serverID),
					registeringComputer.guid,					
					registeringComputer.tsName.substring("DECOMM-".length())
			}, 
			dbConnection);		
	// Only the first matching row is returned, or null if none.
	TAgent repoAgent = new TAgent();
		
	repoAgent = queryFetch( query, repoAgent );
	query.close();
	return repoAgent;
  }

  
  
  private static TAgent findRegisteringAgentInRepo(int serverID, TAgent agentInfo, Connection dbConnection)
	throws SQLException, AgentRegistrationException
  {
	  TComputer registeringComputer = agentInfo.computer;
	  
	  // match collects same-GUID rows judged to be this host, with exact name matches placed
	  // first; noMatch collects the rest.
	  ArrayList match = new ArrayList();
      ArrayList noMatch = new ArrayList();
      
      boolean guidFound = false;

      // Used as the message parameter in every rejection below.
      String registeringComputerID = registeringComputer.tsName+":"+registeringComputer.domainName+":"+
									 registeringComputer.guid;
      // A registration without a GUID is rejected before any query runs.
      if (registeringComputer.guid == null) {
    	  throw new AgentRegistrationException("SRV1032E", new Object[] {registeringComputerID});
      }
      
      SqlQuery query = queryPrepare( " and c.guid = ? ", new Object[] {new Integer(serverID),registeringComputer.guid}, dbConnection);
      TAgent repoAgent = new TAgent();
      repoAgent = queryFetch( query, repoAgent );
      // Every row with the same GUID under this server is classified, and each kept row gets its
      // own TAgent object.
      while (repoAgent != null) {
    	  guidFound = true;
    	  //The guid matches; if the hostname also matches
    	  //we should allow it without worry
    	  if (registeringComputer.tsName.equals(repoAgent.computer.tsName)) {
    		  // An identical short name counts only when the domains agree or either domain is
    		  // empty.
    		  if (getHostNameType(registeringComputer.tsName) == SHORT_HOSTNAME) {
    			  //allow this to be a match if the domain is also the same
    			  if (sameDomain(registeringComputer.domainName, repoAgent.computer.domainName)) {
    				  // Adding at index 0 ensures the value returned below is an exact host-name
    				  // match whenever one exists.
    				  match.add(0, repoAgent); //make the exact match be first in match list
    			  }else {
    				  noMatch.add(repoAgent);
    			  }
    		  }else { //If it was a longname and it matched...that's what we want
    			  match.add(0, repoAgent); //make the exact match be first in match list
    		  }

    	  }else { //use formats other than tsName to check similarity
    		  // For example, "hostA.dom.com" and "hostA" both shorten to "hostA" and then match
    		  // only under sameDomain.
    		  if (getShortHostName(registeringComputer.tsName).equals(getShortHostName(repoAgent.computer.tsName))) {
    			  //allow this to be a match if the domain is also the same
    			  if (sameDomain(registeringComputer.domainName, repoAgent.computer.domainName)) {
    				  match.add(repoAgent);
    			  }else
    				  noMatch.add(repoAgent);
    		  }else if (resolve(registeringComputer.tsName).equals(resolve(repoAgent.computer.tsName))) {
    			  // Names that resolve to the same address also count; an unresolvable name is
    			  // compared as its own text.
    			  match.add(repoAgent);
    		  }else
    			  noMatch.add(repoAgent);
    	  }
    	  // A new TAgent is needed because the earlier ones are kept in the lists.
    	  repoAgent = queryFetch( query, new TAgent() );
      }

      if (guidFound) {
    	  int sameGuidCount = match.size() + noMatch.size();
    	  // More than one row for the same GUID is logged as a warning, but the choice still
    	  // proceeds.
    	  if (sameGuidCount > 1)
    		  MessageLog.logMessage("SRV1014W", new Object[] {new Integer(sameGuidCount), registeringComputer.guid});
    	  // Returns the best match: an exact name if present, otherwise the first similar one.
    	  if (match.size() > 0) {
    		  return (TAgent)match.get(0);
    	  }else if (sameGuidCount == 1) { //domain name has changed
    		  // A single non-matching row is taken to be the same host after a domain or name
    		  // change.
    		  TAgent existingAgent = (TAgent) noMatch.get(0);
    		  //reject if the existing agent has a communication type
    		  //but the registering one has none
    		  if (existingAgent.sCommType != 0 && agentInfo.sCommType == 0){
    			  // Rejected so that a host with a stored communication type is not re-registered
    			  // without one.
    			  throw new AgentRegistrationException("SRV1018E", new Object[] {registeringComputerID});
    		  }
    		  // The existing agent is reused, and registerAgent then updates it with the new
    		  // names.
    		  return existingAgent;
    	  }else{
    		  //If we get here then the agent was changed to have guid of other system
    		  throw new AgentRegistrationException("SRV1011E", new Object[] {registeringComputerID});
    	  }
      } else {  //guid not found
    	  //Check to see if guid that came in was originally for a decomm'ed computer.
    	  //If this is the case, the computer is added to the repository as a new host.
    	  try {
    		  // When the lookup finds this GUID, the host is reported as new; an SQL error from
    		  // the lookup is ignored and the host-name checks run.
    		  if (TComputer.getComputer(null, null, -3, 
    				  registeringComputer.guid, dbConnection)
    				  != null){
    			  return null; //decomm'ed host should be thought of as brand new host and added to repo
    		  }
    	  }catch( SQLException sqle) {
    		  //No decomm.  Ignore.
    	  }

    	  //Since no guid matched, check to see if the host name appears
    	  //in the repository...if so...reject.
    	  query = queryPrepare( " and ( c.host_name in ( ?, ?, ? ) or c.host_name like ? )", 
    			  new Object[] {new Integer(serverID),
    			  registeringComputer.tsName, 
    			  getShortHostName(registeringComputer.tsName),
    			  resolve(registeringComputer.tsName),
    			  registeringComputer.tsName+".%"}, 
    			  dbConnection);
    	  // The query above matches the exact name, its short form, its resolved address and any
    	  // name starting with the name plus a dot; for example, "hostA" also matches
    	  // "hostA.dom.com".
    	  repoAgent = new TAgent();
    	  repoAgent = queryFetch( query, repoAgent );

    	  // Any option value other than "decommission", ignoring case, leaves the override
    	  // behaviour in place.
    	  String dupCompInfo = getDupCompInfoOption();
    	  short dupComp = DUPCOMP_OVERRIDE;
    	  if(dupCompInfo.equalsIgnoreCase("decommission")){
    		  dupComp = DUPCOMP_DECOMISSION;
    	  }
    	  if (repoAgent != null) {
    		  HashMap hostNameMatch = new HashMap();
    		  do {
    			  // The map is keyed by host name, so when two rows share a name the later one
    			  // replaces the earlier.
    			  hostNameMatch.put(repoAgent.computer.tsName, repoAgent);
    			  repoAgent = queryFetch( query, new TAgent() );
    		  } while (repoAgent != null);

    		  //short hostname is vulnerable to same hostname across domain change
    		  repoAgent = (TAgent) hostNameMatch.get(registeringComputer.tsName);
    		  // An exact host-name match under a different GUID is handled first.
    		  if (repoAgent != null) {
    			  String repoAgentID = (repoAgent.computer.tsName+":"+repoAgent.computer.domainName+":"+
    					  repoAgent.strGUID).trim();
    			  // A short name in a different domain is reported with its own message ID; the
    			  // same domain or a long name uses SRV1015E.
    			  if (getHostNameType(registeringComputer.tsName) == SHORT_HOSTNAME) {
    				  if (sameDomain(registeringComputer.domainName, repoAgent.computer.domainName)) {
    					  return rejectOverrideOrDecomm(registeringComputer, repoAgent, dupComp, "SRV1015E");
    				  }else{
    					  return rejectOverrideOrDecomm(registeringComputer, repoAgent, dupComp, "SRV1013E");
    				  }
    			  }else {
    				  return rejectOverrideOrDecomm(registeringComputer, repoAgent, dupComp, "SRV1015E");
    			  }
    		  } 

    		  // A long registering name such as "hostA.dom.com" conflicts with a stored "hostA"
    		  // only within the same domain.
    		  if (getHostNameType(registeringComputer.tsName) == LONG_NAME) {
    			  repoAgent = (TAgent)hostNameMatch.get(getShortHostName(registeringComputer.tsName));
    			  if (repoAgent != null && sameDomain(registeringComputer.domainName, repoAgent.computer.domainName)) {
    				  return rejectOverrideOrDecomm(registeringComputer, repoAgent, dupComp, "SRV1015E");
    			  }
    		  }
    		  
    		  // A short registering name such as "hostA" conflicts with stored names such as
    		  // "hostA.dom.com" in the same domain.
    		  if (getHostNameType(registeringComputer.tsName) == SHORT_HOSTNAME) {
    			  Iterator keys = hostNameMatch.keySet().iterator();
    			  while (keys.hasNext()) {
    				  String key = (String)keys.next(); //key must be longName
    				  repoAgent = (TAgent) hostNameMatch.get(key);
    				  if (key.startsWith(registeringComputer.tsName+".")) {
    					  if (sameDomain(registeringComputer.domainName, repoAgent.computer.domainName)) {
    						  return rejectOverrideOrDecomm(registeringComputer, repoAgent, dupComp, "SRV1015E");
    					  }
    				  }
    			  }
    		  }

    		  // Last check: a stored row whose name is the registering host's resolved address.
    		  repoAgent = (TAgent) hostNameMatch.get(resolve(registeringComputer.tsName));
    		  if (repoAgent != null) {
    			  return rejectOverrideOrDecomm(registeringComputer, repoAgent, dupComp, "SRV1015E");
    		  }
    	  }
      }
      // Returning null makes registerAgent add the host as a new agent.
      return null;
  }

  
  private static short getHostNameType(String hostName) {
	  try {
		  if (InetAddress.getByName(hostName).getHostAddress().equals(hostName)) {
			  return IP_ADDRESS;
		  }
	  } catch (UnknownHostException uhEx) {
			//Ignore.
	  }
	  return (hostName.indexOf('.') >= 0) ? LONG_NAME : SHORT_HOSTNAME;
  }
  
  private static String getShortHostName(String hostName) {
	  if (getHostNameType(hostName) == IP_ADDRESS) {
		  return hostName;
	  }
	  return (hostName.indexOf('.') >= 0) ? hostName.substring(0,hostName.indexOf('.')) : hostName;
  }
  
  /**
   * @param registeringDomainName
   * @param repoAgentDomainName
   * @return true if the names are equal or either of them is empty
   */
  private static boolean sameDomain(String registeringDomainName, String repoAgentDomainName) {

	  // Null, empty or blank domains on either side count as the same domain, so a missing domain
	  // never causes a mismatch.
	  if (registeringDomainName == null || registeringDomainName.trim().equals("") || 
			  repoAgentDomainName == null || repoAgentDomainName.trim().equals("")) {
		  return true; //one or both names are empty so we can't do the comparision reliably
	  } else {
		  return registeringDomainName.equals(repoAgentDomainName);
	  }		  
  }
  
  /**
   * Returns the textual address, or the name itself when it cannot be resolved, so two
   * unresolvable names compare as plain strings.
   */
  private static String resolve(String hostName) {

	  	try {
			return InetAddress.getByName(hostName).getHostAddress();
		} catch (UnknownHostException uhEx) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception( TAgent.class.getName(), "resolve", uhEx );
				
			}
			return hostName;
		}
  }
  
  /**
   * Appends sqlCondition to selectSql and binds params in order: Integer values with setInt and
   * everything else as a String. The first parameter must be the server ID for selectSql's
   * placeholder. Non-SQL exceptions, such as a failed String cast, are traced and swallowed.
   */
  private static SqlQuery queryPrepare( String sqlCondition, Object[] params, Connection dbConnection )
    throws SQLException
  {

    if (TraceLogger.enableTrace) {
    	TraceLogger.entry( TAgent.class.getName(), "queryPrepare", "sqlCondition, params, dbConnection" );  
    }

    SqlQuery sql = null;
    StringBuffer selectSql = new StringBuffer(400);
    selectSql.append(TAgent.selectSql);
	selectSql.append(" ");
	selectSql.append(sqlCondition);
    if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(2, TAgent.class.getName(), "queryPrepare(sql",
        "SQL = "+selectSql.toString());
    }
    PreparedStatement select = null;
    ResultSet rs = null;
    try
    {
      select = dbConnection.prepareStatement( selectSql.toString() );

      for(int i=0; i<params.length; i++) {
    	  if (params[i] instanceof Integer) {
    		  select.setInt(i+1, ((Integer)params[i]).intValue());
    		  if (TraceLogger.enableTrace) {
    		      TraceLogger.traceMessage(2, TAgent.class.getName(), "queryPrepare()",
    		          "setInt("+(i+1)+","+((Integer)params[i]).intValue()+")");
    		  }
    	  } else {
    		  select.setString(i+1, (String)params[i]);
    		  if (TraceLogger.enableTrace) {
    		      TraceLogger.traceMessage(2, TAgent.class.getName(), "queryPrepare()",
    		          "setString("+(i+1)+","+(String)params[i]+")");
    		  }
    	  }
      }
      rs = select.executeQuery();

    }

    catch ( SQLException e )
    {

      SQLUtil.errorCleanup( dbConnection, select );
      SQLUtil.logSQLException( "SRV0059E", e, null );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TAgent.class.getName(), "queryPrepare()", e );
      throw e;

    }

    // Other exceptions are traced and ignored
    catch ( Exception e )
    {
    	if ( TraceLogger.enableTrace ) {
    		TraceLogger.traceMessage(2, TAgent.class.getName(), "queryPrepare()", "Ignoring exception ..." );
    		TraceLogger.exception( TAgent.class.getName(), "queryPrepare()", e );
    	}
    }

    sql = new SqlQuery( dbConnection, select, rs );

    if ( TraceLogger.enableTrace ) TraceLogger.exit( TAgent.class.getName(), "queryPrepare()", sql );
    return sql;
  }

  /**
   * Applies the duplicate-computer option to a conflicting repository agent. Override logs a
   * warning and returns that agent, which the registering host then updates. Decommission renames
   * the stored agent and returns null, so the registering host is added as new. Not-specified
   * throws with the given message ID.
   */
  private static TAgent rejectOverrideOrDecomm(TComputer registeringComputer, TAgent repoAgent, short dupComp, String errorMessageID) 
  throws AgentRegistrationException {
	  String registeringComputerID = registeringComputer.tsName+":"+registeringComputer.domainName+":"+
      registeringComputer.guid;
	  String repoAgentID = (repoAgent.computer.tsName+":"+repoAgent.computer.domainName+":"+
			  repoAgent.strGUID).trim();
	  switch (dupComp){
		case DUPCOMP_OVERRIDE:
			MessageLog.logMessage("SRV1012W", new Object[] {registeringComputerID, repoAgentID});
			return repoAgent;

		case DUPCOMP_DECOMISSION:
			// The re-registration needs the repository GUID rather than whatever GUID its host
			// object currently holds.
			repoAgent.computer.guid = repoAgent.strGUID;
			MessageLog.logMessage("SRV1016W", new Object[] {repoAgentID});
			// The "DECOMM-" prefix is the form that findAgentInRepoForDecomm requires and strips
			// again.
			repoAgent.computer.tsName = "DECOMM-" + repoAgent.computer.tsName;
			repoAgent.computer.networkName = "DECOMM-" + repoAgent.computer.networkName;

			// Re-registers the renamed agent through the agent manager; a false result becomes an
			// SRV1017E registration error.
			Response response = Response.getResponse( (short) 0, null );
			//Re-register the existing agent under its decommissioned name
			boolean ok = Server.agentMgr.register( repoAgent, response, null, null, 
									   false, true);
			if (!ok) {
				throw new AgentRegistrationException("SRV1017E", new Object[] {repoAgentID}); 
			}
			return null;
		case DUPCOMP_NOT_SPECIFIED:
			throw new AgentRegistrationException( errorMessageID, new Object[] {registeringComputerID, repoAgentID} );
				  
		default:
			// Any other option value returns null, which treats the host as new.
			return null;
	  }
	  
  }
  /**
   * 	Issues command to DeviceServer to stop monitoring the (legacy) agent.
   */
  private void stopMonitoringMigratedFabricAgent() {
    // Binds to the remote SANHostMgr service at the Device Server address from
    // initDeviceServerComm. The GUID is sent as dot-separated character pairs, for example
    // "0A1B2C" becomes "0A.1B.2C", together with this agent's port. Any Throwable is traced under
    // the method name "registerAgent" and never reaches the caller.
    try {
      DeviceRequest dr = new DeviceRequest();
      DeviceRequestHndlr.initDeviceServerComm( dr );
      ISANDiskMgrHostService hostMgr =
          (ISANDiskMgrHostService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort,
          "SANHostMgr", ISANDiskMgrHostService.class);
          StringBuffer guidReformatted = new StringBuffer();
          String guid = computer.guid;
          for (int i = 0; i+1 < guid.length(); ) {
            guidReformatted.append(guid.subSequence(i, i+2) );
            i+=2;
            if (i < guid.length())
              guidReformatted.append('.');
          }
          hostMgr.stopMonitoringAgent(guidReformatted.toString(), this.port );
    } catch ( Throwable t ) {
        TraceLogger.exception( getClass().getName(), "registerAgent", t );
    }
  }

}
