/*
 * Updates the repository on a background thread: process hands this object to a
 * LongRunningProcess, and go does the work. go reads the running software version into v, r and m,
 * opens a connection as the repository user, writes product_versions for agents on server
 * computers and runs rollup post-processing for each, and then remaps job log file names when a
 * pre-TPC agent existed. dbc, stmt and connectionMgr are shared fields; getConnection sets them
 * and closeConnection releases them in go's finally block. A GeneralException is printed, not
 * propagated.
 */
package com.syrerio.itsrm.install;

import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoAgent;
import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Make any changes required to the repository.
 */
public class RepositoryUpdate extends InstallProcess implements LongRunner {
    
	/**
	 * Registry root under which the per-instance key is built; checkDBPath appends the
	 * installation's instance ID.
	 */
	private static final String ROOT_PATH = "SOFTWARE\\TrelliSoft";  
	private static final String CLASSPATH_NAME = "DBCLASSPATH";

  private int stmtCount;
  private int fileIndex;
  private int executionCount;
  private int restartPoint;
  private Connection dbc;
  private Statement stmt;
  private PreparedStatement upgradeLogStmt;
  private RepositoryConnection connectionMgr;
  private boolean goStatus;
  private String[] sqlFiles;
  /**
   * Version, release and modification of the running software, filled in by go and repeated to
   * build the product_versions value.
   */
  byte v;
  byte r;
  byte m;

  /**
   * Check for repository updates
   */
  boolean process() {

    // do this in a separate thread
    new LongRunningProcess(this, this);
    return false;
  }

  /**
   * Make repository updates
   */
  public void go() {
    // goStatus is set before any work, so status reports true once go has run, whatever happens in
    // the steps below.
    goStatus = true;
    SoftwareVersion sv = new SoftwareVersion();
    v = sv.svVersion;
    r = sv.svRelease;
    // svModification is narrowed to a byte here, so only its low eight bits are stored.
    m = (byte)sv.svModification;
    
    try {
      // getConnection must come first because both update steps use dbc. The finally block closes
      // the connection even when a step throws.
      getConnection();
      setProductVersions();
      // update the log file locations if there was a pre-TPC agent
      if (InstallData.preTPCAgent){
      	updateLogFileLocations();
      }

    } catch (GeneralException e) {
      e.print();
    } finally {
      closeConnection();
    }
  }

  /**
   * Go was successful if the current thread completed
   */
  public boolean status() {
    return goStatus;
  }

  /**
   * Set version level of product in the t_res_agent table and run the
   * rollup post processing for those agents.
   * @exception GeneralException if database I/O error
   */
  private void setProductVersions() throws GeneralException {
  	
	  String updateSQL =
	    "update t_res_agent set product_versions = ? " +
	    "where computer_id in (select computer_id from t_res_server)";
	  String selectComputerID =
		"select computer_id from t_res_agent " +
		"where computer_id in (select computer_id from t_res_server)";
	  // Eight version/release/modification triples, 24 bytes in all. For example, version 3,
	  // release 1, modification 0 gives 3,1,0 repeated eight times.
	  byte[] non_sybase = new byte[] { 
	  		  this.v, this.r, this.m,
			  this.v, this.r, this.m,
		  	  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m
			  };
	  // The same 24 bytes followed by a trailing 1, making 25 bytes, used only for Sybase.
	  byte[] sybase = new byte[] { 
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  this.v, this.r, this.m,
			  1
	  };
	  byte[] nulls;
	  if (SQLUtil.isSybase()) {
		  nulls = sybase;
	  }
	  else
		nulls = non_sybase;
	  PreparedStatement pStmt = null;
	  try {
	    pStmt = dbc.prepareStatement(updateSQL);
	    // The whole array is bound as one binary parameter. The update applies it to every agent
	    // row whose computer_id appears in t_res_server.
	    pStmt.setBytes(1, nulls);
	    pStmt.executeUpdate();
	    pStmt.close();
	    pStmt = null;
	  } catch (SQLException e) {
	    Object parms[] = { "update t_res_agent.product_versions" };
	    String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, parms);
	    throw new GeneralException(errorMsg);
	  }

	  
	  PreparedStatement preparedStatement = null;
	  ResultSet resultSet = null;
	  try {
		  preparedStatement = dbc.prepareStatement(selectComputerID);
		  resultSet = preparedStatement.executeQuery();
		  // Runs once per computer selected by the same server filter, passing each agent's
		  // processing info to the RUPostProcessingManager singleton.
		  while (resultSet.next()) {
			  int computerID = resultSet.getInt(1);
			  RULatestPostProcessingInfo info = new RUProcessingInfoAgent(computerID);
			  if (info != null)	{
				  RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
				  info = ruppm.processAfterRegularProbe(info);
			  }
		  }
	} catch (SQLException e) {
	    Object parms[] = { "update t_res_ru_agent.data_agent_versions" };
	    String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, parms);
	    throw new GeneralException(errorMsg);
	} finally {
		// Close failures are ignored, so they cannot replace an exception already being thrown
		// from the query.
		try {
			if (resultSet != null) resultSet.close();
		} catch (SQLException se) { }
		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch (SQLException se) { }
	}

  }

  /**
   * Create a connection.
   * @exception GeneralException if database access error
   */
  private void getConnection() throws GeneralException {
    String errorMsg;
    try {
      // create connection
      Properties props = new Properties();
      // Connects with the repository user's own credentials, not a DBA login. The properties are
      // stored in InstallData.connectProperties before DbmsSelection.setRepositoryConnection is
      // called.
      props.put("user", InstallData.trellisoftUser);
      props.put("password", InstallData.trellisoftPasswd);
      if (SQLUtil.isSybase())
        props.put("charset", "iso_1");
      InstallData.connectProperties = props;
      dbc = DbmsSelection.setRepositoryConnection();
      // A null connection is turned into an SQLException, so it is reported through the same
      // INS2071E message as a driver error.
      if (dbc == null)
        throw new SQLException();
      // connectionMgr is set only after a connection exists, and closeConnection closes through
      // the manager only when this field is set.
      connectionMgr = InstallData.repositoryConnection;
      // With autocommit on, each update commits by itself, so updates already made stay in place
      // if a later one fails.
      dbc.setAutoCommit(true);
      // No transactions for the MSSQL INET driver
      if (SQLUtil.isMSSQL() && SQLUtil.isINET(InstallData.repositoryDriver))
        dbc.setTransactionIsolation(Connection.TRANSACTION_NONE);
      stmt = dbc.createStatement();
      // UDB: Set the default schema
      if (SQLUtil.isUDB())  {
        // Makes unqualified table names such as t_res_agent resolve in InstallData.udbSchema.
        stmt.executeUpdate("set current schema = " + InstallData.udbSchema);
        dbc.commit();
      }

    } catch (SQLException e) {
      errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
      throw new GeneralException(errorMsg);
    }
  }

  /**
   * Close connection
   */
  private void closeConnection() {
    try {
      if (stmt != null)
        stmt.close();
    } catch (SQLException e) {
    } finally {
      if (connectionMgr != null)
        connectionMgr.closeConnection(dbc);
    }
  }
    
  /** 
   * Update the job log file locations if there was a pre-existing
   * TPC agent on the computers.
   * @throws GeneralException
   */
  private void updateLogFileLocations() throws GeneralException {
    String updateSQL =
      "update t_run_jobs set log_file_name = ? " +
      "where log_file_name = ?";
    PreparedStatement pStmt = null;
    String oldFileName = null;
    String newFileName = null;
    // The keys are old log file names and the values are their new names. A null or empty table
    // leaves t_run_jobs unchanged.
    Hashtable logFiles = InstallData.agentLogFileLocations;
    Enumeration enumLogFile = null;
    
    if (logFiles != null && !logFiles.isEmpty())
      enumLogFile = logFiles.keys();
    
    if (enumLogFile != null) {
      while (enumLogFile.hasMoreElements()) {
        oldFileName = (String) enumLogFile.nextElement();
        
        newFileName = (String) logFiles.get(oldFileName);
      
        try {
          // A statement is prepared for each entry. The first failure stops the loop, and earlier
          // renames remain committed.
          pStmt = dbc.prepareStatement(updateSQL);
          pStmt.setString(1, newFileName);
          pStmt.setString(2, oldFileName);
          pStmt.executeUpdate();
          pStmt.close();
        } catch (SQLException e) {
          Object parms[] = { "update t_run_jobs.log_file_name" };
          String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, parms);
          throw new GeneralException(errorMsg);
        }
      }
    }
  }
  
  /**
   * For a 2.4 server without a database classpath, rename the server jar to the
   * Sprinta driver jar and store it as the database classpath in the registry.
   */
  private void checkDBPath() {
	  SoftwareVersion sv = InstallData.installation.tiServer;
	  String srvName = InstallData.installDirectory + File.separator + "server" + File.separator + "lib" + File.separator + "TrelliSrv.zip";
	  String drvName = InstallData.installDirectory + File.separator + "server" + File.separator + "lib" + File.separator + "Sprinta2000.jar";
	  String instancePath = ROOT_PATH + "\\" + Integer.toString(InstallData.installation.tiInstanceID);
	  
	  // Applies only to a version 2, release 4 server with repositoryType 2 and an empty database
	  // classpath.
	  if (sv.svVersion == 2 && sv.svRelease == 4 && SQLUtil.repositoryType == 2 && com.syrerio.itsrm.common.Util.isEmpty(InstallData.installation.tiDbClasspath)) {
		  File srvFile = new File(srvName);
		  File sprintaFile = new File(drvName);
		  srvFile.renameTo(sprintaFile);
		  // The classpath and the JDBC driver list are both replaced by the single driver jar
		  // path.
		  InstallData.installation.tiDbClasspath = drvName;
		  InstallData.jdbcDrivers = new String[1];
	      InstallData.jdbcDrivers[0] = drvName;
	      try {
	    	  // The value is written under ROOT_PATH plus the instance ID, for example
	    	  // SOFTWARE\TrelliSoft\2 for instance 2. A failure is printed only, so the rename and
	    	  // the in-memory settings remain.
	    	  RegistryUtil.setValue(instancePath, CLASSPATH_NAME, InstallData.installation.tiDbClasspath);
	      }
	      catch (LocalizableException le) {
	    	  le.print();
	      }
	  }
  }  
}
