package com.syrerio.itsrm.install;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class SilentDatabaseInstall {
	private int fileIndex;
	private Connection dbc;
	private Statement stmt;
	private RepositoryConnection connectionMgr;
	private String[] sqlFiles;
	private static final String logFileProperty = "TivoliTSRM.log.file";

//-------------------------------------------------------------------

	private String prepFiles(BufferedReader[] reader) throws IOException, GeneralException {
		trace("DEBUG SDI prepFiles entry");

		final String minBuildToken = "minimumBuild";
		String minBuild = null;

		try {
			// for each file, check if first line is MinimumBuild
			for (fileIndex = 0; fileIndex < reader.length; fileIndex++) {
				String sqlFile = RepositoryInstall.SQL_DIRECTORY + sqlFiles[fileIndex];
				trace("DEBUG SDI prepFiles sqlFile " + sqlFile);
				FileInputStream fis = new FileInputStream(sqlFile);
				InputStreamReader bis = new InputStreamReader(fis);
				reader[fileIndex] = new BufferedReader(bis);
				String minBuildLine = reader[fileIndex].readLine();
				/*
				 * If the minimumBuild property is present in the last file, then capture the minimumBuild property value
				 */
				if (fileIndex == (reader.length - 1)) {
					if (minBuildLine != null) {
						boolean hasMinimumBuildToken = minBuildLine.regionMatches(true, 0, minBuildToken, 0, minBuildToken.length());
						if (hasMinimumBuildToken) {
							StringTokenizer t = new StringTokenizer(minBuildLine, " =", false);
							t.nextToken();
							minBuild = t.nextToken(); // extract minimumBuild value
						}
					}
				}
			}
		} catch (NoSuchElementException e) {
			throwHeaderException(sqlFiles[fileIndex]);
		} catch (NumberFormatException e) {
			throwHeaderException(sqlFiles[fileIndex]);
		}
		trace("DEBUG SDI prepFiles exit minBuild = " + minBuild);
		return minBuild;
	}

	/**
	 * Throws an exception reporting a bad header in the given SQL file.
	 *
	 * @param file
	 */
	private void throwHeaderException(String file) throws GeneralException {
		trace("DEBUG SDI throwHeaderException entry file = " + file);
		Object[] args = { file };
		trace("DEBUG SDI throwHeaderException exit");
		throw new com.syrerio.itsrm.common.GeneralException(MessageLog.getMessage("INS2068E", args));
	}

	// -------------------------------------------------------------------

	private void getConnection(boolean sqlid) throws GeneralException {
		trace("DEBUG SDI getConnection entry sqlid = " + sqlid);
		try {
			connectionMgr = InstallData.repositoryConnection;
			dbc = connectionMgr.getConnection(true);
			if (SQLUtil.isMSSQL() && SQLUtil.isINET(InstallData.repositoryDriver) ) {
				dbc.setTransactionIsolation(Connection.TRANSACTION_NONE);
			}
			stmt = dbc.createStatement();
			if (SQLUtil.isUDB() && sqlid) { // DB2 set SQLID
				stmt.executeUpdate("set current schema = " + InstallData.udbSchema);
			}
		} catch (SQLException e) {
			String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
			throw new GeneralException(errorMsg);
		}
		trace("DEBUG SDI getConnection exit");
	}

	/**
	 * Terminate database connection
	 */
	private void closeConnection() {
		trace("DEBUG SDI closeConnection entry");
		try {

			// Close the statement, if created
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
			trace("SilentDatabaseInstall::closeConnection caught and ignored" + errorMsg);
		} finally {
			connectionMgr.closeConnection(dbc);
		}
		trace("DEBUG SDI closeConnection exit");
	}

	// -------------------------------------------------------------------

	/**
	 * Format the SQL statement line, plugging in all the parameter values.
	 * 
	 * @param line
	 * @param buffer
	 * @param parms
	 */
	private void formatLine(String line, StringBuffer buffer, Object[] parms) {
		int lineLength = line.length();
		int position;
		boolean isInQuote = false;
		char ch;
		int parmIndex;
		buffer.append(" ");

		for (position = 0; position < lineLength; position++) {
			ch = line.charAt(position);
			if (ch == '{') {
				parmIndex = 0;
				while (Character.isDigit(line.charAt(++position))) {
					parmIndex *= 10;
					parmIndex += (line.charAt(position) - '0');
				}
				if (parmIndex == 999) {
					buffer.append(m_sSchema);
				} else if (parmIndex < parms.length) {
					buffer.append(parms[parmIndex].toString());
				} else {
					trace("Parameter {" + parmIndex + "} is undefined and will be ignored");
				}
			} else {
				if (ch == '\'') {
					if (isInQuote) {
						isInQuote = false;
					} else {
						isInQuote = true;
					}
				}
				if ((!isInQuote) && (ch == '#')) {
					position = lineLength; // skip the rest of the line
				} else {
					buffer.append(ch);
				}
			}
		}
	}

	public ResultSet executeQuerySql(Statement stmt, String sqlText) throws GeneralException {
		trace("DEBUG SDI executeQuerySql entry sqlText = " + sqlText);
		ResultSet rs = null;
		try {
			rs = stmt.executeQuery(sqlText);
		} catch (SQLException e) {
			boolean ignore = ignoreSqlError(sqlText, e);
			if (!ignore) {
				int index = 0;
				for (int i = 3; i > 0 && (index = sqlText.indexOf(32, index)) != -1; i--, index++) {
				}

				if (index == -1) {
					index = sqlText.length();
				}

				Object[] args = { sqlText.substring(0, index) };
				String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args);
				throw new GeneralException(errorMsg);
			}
		}
		trace("DEBUG SDI executeQuerySql exit");
		return rs;
	}

	public void executeSql(Statement stmt, String sqlText) throws GeneralException {
		trace("DEBUG SDI executeSql entry sqlText = " + sqlText);
		try {
			stmt.executeUpdate(sqlText);
		} catch (SQLException e) {
			boolean ignore = ignoreSqlError(sqlText, e);
			if (!ignore) {
				int index = 0;
				for (int i = 3; i > 0 && (index = sqlText.indexOf(32, index)) != -1; i--, index++) {
				}

				if (index == -1) {
					index = sqlText.length();
				}

				Object[] args = { sqlText.substring(0, index) };
				String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args);
				throw new GeneralException(errorMsg);
			}
		}
		trace("DEBUG SDI executeSql exit");
	}

	// error codes that can be ignored for specific SQL commands.
	// Format is: String[] = {SQL command, SQL Error Code}
	static final String okToIgnore[][] = { { "create index", "-601" }, { "create table", "-601" }, { "create view", "-601" }, { "create view", "-575" }, { "create index", "-606" }, { "drop table", "-204" },
			{ "drop view", "-204" }, { "drop index", "-204" }, { "add column", "-612" }, { "add primary key", "-624" }, { "drop primary key", "-539" }, { "drop column", "-205" },
			{ "drop unique", "-204" } };

	// SQL whose -575 error was ignored, cached for later execution
	private ArrayList<String> deferredSqlUpdates = new ArrayList<String>();

	private static final String KEY = "key";
	private static final String KEY_CB = "key.cb";
	private static final String KEY_DB = "key.db";

	private static final int RETRY_CONNECT = 5;


	private static final String SELECT_COUNT_COMPUND_TO_LUN = "select count(logical_disk_id) from t_res_fscompound2lun";

	/**
	 * Should this error be tolerated.
	 * 
	 * @return true if the error is acceptable.
	 */
	private boolean ignoreSqlError(String sqlStmt, SQLException sqle) {
		trace("DEBUG SDI ignoreSqlError entry sqlStmt = " + sqlStmt);
		boolean ignore = false;

		String okToIgnoreArray[][] = null;
		File ignoreSqlErrorFile = new File(m_sInstallLoc + File.separator + "sqlErrorIgnore.txt");
		trace("sqlIgnore file is: " + m_sInstallLoc + File.separator + "sqlErrorIgnore.txt");

		// if the file does not exist, just use array hardcoded above
		if (!ignoreSqlErrorFile.exists()) {
			okToIgnoreArray = okToIgnore;
		} else {
			okToIgnoreArray = processFile(ignoreSqlErrorFile, okToIgnoreArray);
			if (okToIgnoreArray == null) {
				okToIgnoreArray = okToIgnore;
			}
		}

		// triming off the white spaces; in the same time, transforming the whole stmt to lower
		// case in order to compare with known combinations which are all in lower case
		trace("before getting rid of white space =" + sqlStmt);
		String sql = getRidOfWhiteSpace(sqlStmt);
		trace("after getting rid of white space =" + sql);

		if (sql != null) {
			for (int i = 0; i < okToIgnoreArray.length; i++) {
				trace(okToIgnoreArray[i][0]);
				if ((sql.indexOf(okToIgnoreArray[i][0]) != -1) && (okToIgnoreArray[i][1].compareToIgnoreCase(new Integer(sqle.getErrorCode()).toString()) == 0)) {
					ignore = true;

					// Save this SQL for later execution
					if (sqle.getErrorCode() == -575 && !deferredSqlUpdates.contains(sql)) {
						deferredSqlUpdates.add(sql);
						trace("Cached for later execution =" + sql);
					}
					break;
				}
			}
		}

		if (ignore) {
			trace("error will be ignored");
		} else {
			trace("error will not be ignored");
		}

		trace("DEBUG SDI ignoreSqlError exit ignore = " + ignore);
		return ignore;
	}

	private String[][] processFile(File ignoreSqlErrorFile, String okToIgnoreArray[][]) {
		trace("DEBUG SDI processFile entry");
		Vector inputVector = new Vector();
		String line = null;
		// if the file exists, read this file, and create an okToIgnore array
		try {
			BufferedReader bfr = new BufferedReader(new FileReader(ignoreSqlErrorFile));

			while ((line = bfr.readLine()) != null)
				inputVector.add(line);
			bfr.close();

			// get rid of all incorrectly entered rows in this file
			String[] splitLine = null;

			for (int position = 0; position < inputVector.size(); position++) {
				line = (String) inputVector.elementAt(position);
				splitLine = line.split(",");
				if (splitLine.length != 2) {
					inputVector.remove(position);
					position--; // have to decrement since vector positions shift with each removal
				}
			}

			int okToIgnoreArraySize = inputVector.size() + okToIgnore.length;

			okToIgnoreArray = new String[okToIgnoreArraySize][2];
			// process the rows
			int position;
			for (position = 0; position < inputVector.size(); position++) {
				line = (String) inputVector.elementAt(position);
				splitLine = line.split(",");
				okToIgnoreArray[position][0] = splitLine[0].trim();
				okToIgnoreArray[position][1] = splitLine[1].trim();
			}

			for (int i = 0; i < okToIgnore.length; i++) {
				okToIgnoreArray[position][0] = okToIgnore[i][0];
				okToIgnoreArray[position][1] = okToIgnore[i][1];
				position++;
			}
		} catch (Exception e) { // since the users might alter the file, it can
			// cause exceptions, but shouldn't affect
			// execution of SQL
			System.out.println(e.toString());
		}
		trace("DEBUG SDI processFile exit");
		return okToIgnoreArray;
	}

	private String getRidOfWhiteSpace(String sqlStmt) {
		trace("DEBUG SDI getRidOfWhiteSpace entry sqlStmt = " + sqlStmt);
		String tempStmt = sqlStmt.toLowerCase(Locale.ENGLISH);
		StringBuffer sb = new StringBuffer();
		StringTokenizer st = new StringTokenizer(tempStmt, " \t\r\n");
		while (st.hasMoreTokens()) {
			sb.append(" " + st.nextToken());
		}
		trace("DEBUG SDI getRidOfWhiteSpace exit sb.toString() = " + sb.toString());
		return sb.toString();
	}

	private void executeSql(String sqlText) throws GeneralException {
		executeSql(stmt, sqlText);
	}

	// Install directory
	public static String INSTALL_DIRECTORY = "install" + File.separator;
	public static final String SPACE = " ";

	// properties file labels
	private static final String TRACE_LABEL = "trace";
	private static final String MODE_LABEL = "mode";
	private static final String JDBC_DRIVER_LABEL = "jdbcdriver";
	private static final String DBMS_TYPE_LABEL = "dbmstype";
	private static final String SCHEMA_LABEL = "schema";
	private static final String DATABASE_LABEL = "database";
	private static final String DB_PORT_LABEL = "dbport";
	private static final String DB_USER_LABEL = "dbuser";
	private static final String DB_PASSWORD_LABEL = "dbpassword";
	private static final String FILE_TYPE_LABEL = "filetype";

	private static final String TPC_USER_LABEL = "tpcuser";
	private static final String TPC_PASSWORD_LABEL = "tpcpassword";

	private static final String DB2_INSTANCE_LABEL = "db2instance";
	private static final String DB2_PATH_LABEL = "db2path";
	private static final String TPC_DATABASE_LOCATION = "dbdrive";
	private static final String ORACLE_SERVER_LABEL = "oracleserver";

	private static final String REMOTE_HOST_LABEL = "remotehost";

	private static final String LOG_DIRECTORY_LABEL = "logdirectory";

	private static final String LOG_SIZE_LABEL = "logsize";

	// DMS file container label
	private static final String CONTAINER_SIZE_LABEL = "containersize";
	private static final String CONTAINER_DIRECTORY_LABEL = "containerdirectory";

	private static final String SOURCE_DBMS_TYPE_LABEL = "sourcedbmstype";
	private static final String SOURCE_DB_PORT_LABEL = "sourcedbport";
	private static final String SOURCE_SCHEMA_LABEL = "sourceschema";
	private static final String SOURCE_DATABASE_LABEL = "sourcedatabase";
	private static final String SOURCE_DB_USER_LABEL = "dbuser";
	private static final String SOURCE_DB_PASSWORD_LABEL = "dbpassword";
	private static final String SOURCE_FILE_TYPE_LABEL = "filetype";
	private static final String SOURCE_DB2_INSTANCE_LABEL = "db2instance";
	private static final String SOURCE_DB2_PATH_LABEL = "db2path";
	private static final String SOURCE_ORACLE_SERVER_LABEL = "oracleserver";
	private static final String SOURCE_REMOTE_HOST_LABEL = "sourceremotehost";

	// install location label
	private static final String INSTALL_LOC = "installloc";

	// create database label
	private static final String CREATEDB_LABEL = "createdb";

	
	// log file location label
	private static final String LOG_LOC = "z";
	// persistent location label
	private static final String PERSISTANT_LOCATION_LABEL = "persistentloc";

	// messages for silent install
	private static final String MSG_PRODUCT_INSTALLED = "INS5000E";
	private static final String MSG_NO_PROPERTIES_FILE = "INS5001E";
	private static final String MSG_READ_PROPERTIES_ERROR = "INS5002E";
	private static final String MSG_PROPERTY_NOT_DEFINED = "INS5003E";
	private static final String MSG_VALUE_NOT_INTEGER = "INS5004E";
	private static final String MSG_VALUE_NOT_BOOLEAN = "INS5005E";
	private static final String MSG_LICENSE_KEY_EXPIRED = "INS5006E";
	private static final String MSG_INSTALL_EXIT_FAILURE = "INS5007E";
	private static final String MSG_UNRECOGNIZED_DB_TYPE = "INS5009E";
	private static final String MSG_DB_CONNECT_FAILED = "INS5010E";
	private static final String MSG_VALUE_NOT_PATH = "INS5011E";
	private static final String MSG_UDB_DB_DOES_NOT_EXIST = "INS5012E";
	private static final String MSG_DEVICE_NOT_AVAILABLE = "INS5013E";
	private static final String MSG_INSTALL_EXIT_SUCCESS = "INS5015I";
	private static final String MSG_DEVICE_TOO_SMALL = "INS5018E";
	private static final String MSG_UNABLE_TO_LAUNCH_DB2CMD = "INS5019E";

	private static final int m_iContainerCount = 5;
	public String m_sMode;
	private String m_sJdbcDriver;
	private String m_sDbmsType;
	private String m_sSchema;
	private String m_sDatabase;
	private String m_sDbPort;
	private String m_sDbUser;

	private void trace(String sText) {
		if (m_bTrace)
			System.out.println(sText);
	}

	private void printUsage() {
		if (m_bTrace == false)
			return;

		System.out.println("SilentDatabaseInstall Error");
		System.out.println("Usage: installdb <parameters> ");
		System.out.println("where parameters are: ");
		System.out.println("");
		System.out.println("required overall parameters");
		System.out.println("  -mode                 [install,uninstall,upgrade]");
		System.out.println("  -jdbcdriver           <jdbcdriver>");
		System.out.println("  -dbmstype             [db2,oracle,mssql,sybase,cloudscape]");
		System.out.println("  -schema               <schema>");
		System.out.println("  -database             <database>");
		System.out.println("  -dbport               <dbport>");
		System.out.println("  -dbuser               <dbuser>");
		System.out.println("  -dbpassword           <dbpassword>");
		System.out.println("  -filetype             [dms,sms]");
		System.out.println("  -tpcuser              <tpcuser>");
		System.out.println("  -tpcpassword          <tpcpassword>");
		System.out.println("");
		System.out.println("required db2 parameters");
		System.out.println("  -db2instance          <db2instance>");
		System.out.println("  -db2path              <db2path>");
		System.out.println("  -db2drive              <dbdrive>");
		System.out.println("");
		System.out.println("optional overall parameters");
		System.out.println("");
		System.out.println("  -remotehost           <remotehost>");
		System.out.println("  -trace                [yes,no]");
		System.out.println("");
		System.out.println("required install mode parameters");
		System.out.println("");
		System.out.println("  -containerdirectory   <containerdirectory> [-containersize <containersize>]");
		System.out.println("");
		System.out.println("required install mode parameters if mssql, sybase");
		System.out.println("");
		System.out.println("  -logdirectory         <logdirectory> [-logsize <logsize>]");
		System.out.println("");
		System.out.println("required uninstall parameters");
		System.out.println("");
		System.out.println("  -containerdirectory   <containerdirectory>");
		System.out.println("");
		System.out.println("required upgrade parameters");
		System.out.println("");
		System.out.println("  -sourcedbmstype       [db2,oracle,mssql,sybase,cloudscape]");
		System.out.println("  -sourceschema         <schema>");
		System.out.println("  -sourcedatabase       <database>");
		System.out.println("  -sourcedbport         <dbport>");
		System.out.println("  -sourcedbuser         <dbuser>");
		System.out.println("  -sourcedbpassword     <dbpassword>");
		System.out.println("  -sourcefiletype       [dms,sms]");
		System.out.println("");
		System.out.println("required upgrade db2 parameters");
		System.out.println("  -sourcedb2instance    <db2instance>");
		System.out.println("  -sourcedb2path        <db2path>");
		System.out.println("");
		System.out.println("optional upgrade parameters");
		System.out.println("");
		System.out.println("  -sourceremotehost     <remotehost>");
		System.out.println("");
		System.out.println("  -installloc     <install location>");
		System.out.println("");
	}

	public String getM_sJdbcDriver() {
		return m_sJdbcDriver;
	}

	public void setM_sJdbcDriver(String mSJdbcDriver) {
		m_sJdbcDriver = mSJdbcDriver;
	}

	public String getM_sDbPort() {
		return m_sDbPort;
	}

	public void setM_sDbPort(String mSDbPort) {
		m_sDbPort = mSDbPort;
	}

	private static boolean isBuildTime = false;
	private String m_PersistentLocation;

	public static boolean isBuildTime() {
		return isBuildTime;
	}

	public static void setBuildTime(boolean isBuildTime) {
		SilentDatabaseInstall.isBuildTime = isBuildTime;
	}

	public String getM_sSchema() {
		return m_sSchema;
	}

	public void setM_sSchema(String schema) {
		m_sSchema = schema;
	}

	public String getM_sDatabase() {
		return m_sDatabase;
	}

	public void setM_sDatabase(String database) {
		m_sDatabase = database;
	}

	public String getM_sDbUser() {
		return m_sDbUser;
	}

	public void setM_sDbUser(String dbUser) {
		m_sDbUser = dbUser;
	}

	public String getM_sDbPassWord() {
		return m_sDbPassWord;
	}

	public void setM_sDbPassWord(String dbPassWord) {
		m_sDbPassWord = dbPassWord;
	}

	public String getM_sFileType() {
		return m_sFileType;
	}

	public void setM_sFileType(String fileType) {
		m_sFileType = fileType;
	}

	private String m_sCreateDB = "";

	private String m_sLogFile = "";

	private String m_sTpcUser;
	private String m_sTpcPassWord;
	private String m_sDbPassWord;
	private String m_sFileType;
	private String m_sDb2Instance;
	private String m_sDb2Path;

	private String[] m_sDb2ContainerClause;
	private String m_sOracleServer;
	private String m_sRemoteHost;
	private String m_sTrace;
	private String m_sLogDirectory;
	private String m_sLogPathFileName;
	private String m_sLogSize;
	private String m_sTPCdbPath;
	private String[] m_sContainerSize;
	private String[] m_sContainerDirectory;
	private String m_sSourceDbmsType;
	private String m_sSourceSchema;
	private String m_sSourceDatabase;
	private String m_sSourceDbPort;
	private String m_sSourceDbUser;
	private String m_sSourceDbPassWord;
	private String m_sSourceFileType;
	private String m_sSourceDb2Instance;
	private String m_sSourceDb2Path;
	private String m_sSourceOracleServer;
	private String m_sSourceRemoteHost;
	private boolean m_bTrace;
	private int m_iLogSize;
	private int[] m_iContainerSize;
	private int m_iDbPort;
	private int m_iSourceDbPort;
	private String[] m_sContainerPathFileName;
	private String m_sInstallLoc;
	
	private String m_sHost;
	private String m_sUrl;
	private DBConnPoolDataSource m_dbConnPool;
	private DBConnection m_dbConn;
	
	private boolean m_bSelfTuningMemEnabled;
	private int cmdReturn;
}
