package com.syrerio.itsrm.install;

import com.syrerio.itsrm.Db.agent.sybase.SybaseDevice;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Tivoli Software Resource Manager repository install code.
 * This class should be run within a secondary thread so 
 * that it can asynchronously display progress.  
 */

public class RepositoryInstall extends InstallProcess implements LongRunner
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5698-SRM\n(C)Copyright IBM Corp. 2000, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String[] oracleDBASql = 
	{"create tablespace {0} datafile ''{1}'' size {2} M", 
	"create user {5} identified by {6} default tablespace {0} quota unlimited on {0}", 
	"grant create session to {5}",
	"grant create table, create view, create any index to {5}"};


	private static final String[] mssqlDBASql =
	{"create database {0} on primary (name = {0}, filename = ''{1}'', size = {2}, maxsize = unlimited) log on (name = {0}_log, filename = ''{3}'', size={4}, maxsize=unlimited)", "sp_addlogin {5}, {6}, {0}", "use {0}",
	"sp_grantdbaccess {5}", "sp_addrolemember db_owner, {5}"};

	 private static final String[] sybaseDBASql = {
	 "create database {0} on",
	 "sp_addlogin {5}, {6}, {0}",  // add user to be database owner in Sybase
	 "use master",
	 "sp_dboption {0},''select into/bulkcopy/pllsort'', true",
	 "use {0}",
	 "checkpoint",
	 "sp_changedbowner {5}"
	 };

	private static final String[] udbDBASql =
	{"create regular tablespace {0} in nodegroup ibmcatgroup managed by {7}",
	   "create schema {5}",
	   "set current schema = {5}"
	   };
	   
		private static final String[] udbDBASql9 =
		{"create regular tablespace {0} in nodegroup ibmcatgroup managed by automatic storage",
			"create schema {5}",
			"set current schema = {5}"
		   };
	   

	// List of sql files to execute.  Order is significant.
	private static final String[] SQL_FILES = {"InstallCommon.sql",
		"InstallStorageAlertOS.sql", "AlterStorageAlertOS140.sql",
		"InstallStorageAlertDB.sql", "AlterStorageAlertOS145.sql",
		"InstallStorageChargeBack.sql", "AlterStorageAlertNAS110.sql",
		"AlterCommon220.sql", "AlterStorageAlertOS230.sql",
		"AlterStorageAlertDB120.sql", "AlterStorageAlertOS231.sql"};

	/** Directory containing the sql files */
	  public static String SQL_DIRECTORY = "sql"+File.separator;
	/** Parameters substituted into the dba statements */
	private Object[] dbaSqlParms =
		{
			InstallData.databaseTablespace, 
			InstallData.dataFile, 
			String.valueOf(InstallData.dataFileSize), 
			InstallData.logFile, 
			String.valueOf(InstallData.logFileSize), 
			InstallData.trellisoftUser, 
			InstallData.trellisoftPasswd, 
			InstallData.udbContainerClause};

	/** Parameters substituted into the sql files for oracle */
	static final Object[] oracleFileParms =
		{
				null
		};
		
	/** Parameters substituted into the sql files for mssql */
	static final Object[] mssqlFileParms =
		{
				null
		};

	/** Parameters substituted into the sql files for Sybase */
	static final Object[] sybaseFileParms =
		{
				null
		};

	/** Parameters substituted into the sql files for Cloudscape */
	static final Object[] cloudscapeFileParms =
		{
				null
		};

	/** Parameters substituted into the sql files for udb */
	static final Object[] udbFileParms =
		{
				"integer",                             //udbFileParms[0]
				"smallint",                            //udbFileParms[1]
				"varchar(20) for bit data",            //udbFileParms[2]
				"timestamp",                           //udbFileParms[3]
				"long varchar",                        //udbFileParms[4]
				"long varchar for bit data",           //udbFileParms[5]
				"",                                    //udbFileParms[6]
				"",                                    //udbFileParms[7]
				"current timestamp",                   //udbFileParms[8]
				"' '",                                 //udbFileParms[9]
				"",         						   //unused;                            udbFileParms[10]
				"",									   //unused;                            udbFileParms[11]
				"float",                               //udbFileParms[12]
				"varchar(60) for bit data",            //udbFileParms[13]
				"", //unused                             udbFileParms[14]
				"alter",                               //udbFileParms[15]
				"set data type",                       //udbFileParms[16]
				"", //unused;
				"",	//unused;				
				"x'4e'",                               //udbFileParms[19]
				"\"partition\"",                       //udbFileParms[20]
				"", //unused                             udbFileParms[21]
				"IN " + InstallData.databaseTablespace, //udbFileParms[22]
				"varchar(256)",                        //udbFileParms[23]
				"varchar(512)",                        //udbFileParms[24]
				"x'000000000000000000000000000000000000000000000000'", //udbFileParms[25]
				"SQL_DESC_DEFAULT_GROUP",              //udbFileParms[26]
				"SQL_DESC_DEFAULT_OS_GROUP",           //udbFileParms[27]
				"SQL_DESC_DEFAULT_FILESYSTEM_GROUP",   //udbFileParms[28]
				"SQL_DESC_DEFAULT_COMPUTER_GROUP",     //udbFileParms[29]
				"SQL_DESC_DISCOVERY_ALERT",            //udbFileParms[30]
				"SQL_DESC_DISCOVERY_SCHEDULE",         //udbFileParms[31]
				"SQL_DESC_HISTORY_ALERT",              //udbFileParms[32]
				"SQL_DESC_HISTORY_SCHEDOLE",           //udbFileParms[33]
				"SQL_DESC_STAT_BY_OWNER",              //udbFileParms[34]
				"SQL_DESC_DATA_LARGEST_DIR",           //udbFileParms[35]
				"SQL_DESC_SUM_STATS",                  //udbFileParms[36]
				"SQL_DESC_MOST_EXTENTS",               //udbFileParms[37]
				"SQL_DESC_MOST_UNUSED_SPACE",          //udbFileParms[38]
				"SQL_DESC_TABLESPACE_GROUP",           //udbFileParms[39]
				"SQL_DESC_PROBE_ALERT",                //udbFileParms[40]
				"SQL_DESC_PROBE_COMP_GROUP",           //udbFileParms[41]
				"SQL_DESC_SCAN_ALERT",                 //udbFileParms[42]
				"SQL_DESC_SCAN_TABLESPACE_GROUP",      //udbFileParms[43]
				"SQL_DESC_STAT_FILES_SYSTEM",          //udbFileParms[44]
				"SQL_DESC_STAT_FILE_SIZE",             //udbFileParms[45]
				"SQL_DESC_STAT_FILE_GROUP",            //udbFileParms[46]
				"SQL_DESC_STAT_LAST_ACCESSED",         //udbFileParms[47]
				"SQL_DESC_STAT_LAST_MODIFIED",         //udbFileParms[48]
				"SQL_DESC_STAT_CREAT_TIME",            //udbFileParms[49]
				"SQL_DESC_STAT_LAST_MODIFIED_NONBACKEDUP",     //udbFileParms[50]
				"SQL_DESC_DATA_LARGEST_FILES",                 //udbFileParms[51]
				"SQL_DESC_DATA_RECENTLY_ACCESSED",             //udbFileParms[52]
				"SQL_DESC_DATA_RECENTLY_MODIFIED_NONBACKEDUP", //udbFileParms[53]
				"SQL_DESC_DATA_LARGEST_ORPHANED",              //udbFileParms[54]
				"SQL_DESC_DATA_RECENTLY_ACCESSED_ORPHANED",    //udbFileParms[55]
				"SQL_DESC_NON_OS_FILES",                       //udbFileParms[56]
				"SQL_DESC_OBSOLETE_FILES_ALERT",               //udbFileParms[57]
				"SQL_DESC_FORBID_NON_OS_FILES",                //udbFileParms[58]
				"SQL_DESC_ORPHANED_FILES_ALERT",               //udbFileParms[59]
				"SQL_DESC_FORBID_ORPHANED_FILES",              //udbFileParms[60]
				"SQL_DESC_AT_RISK_FILE_ALERT",                 //udbFileParms[61]
				"SQL_DESC_NON_OS_NON_BACKEDUP",                //udbFileParms[62]
				"SQL_DESC_PING_ALERT",                         //udbFileParms[63]
				"SQL_DESC_PING_DEFAULT_GROUP",                 //udbFileParms[64]
				"SQL_DESC_SCAN_DEFAULT_FILESYSTEM_GROUP",      //udbFileParms[65]
				"SQL_NAME_DEFAULT_USER_GROUP",                 //udbFileParms[66]
				"SQL_NAME_DEFAULT_OS_GROUP",                   //udbFileParms[67]
				"SQL_NAME_DEFAULT_FS_GROUP",                   //udbFileParms[68]
				"SQL_NAME_DEFAULT_COMPUTER_GROUP",             //udbFileParms[69]
				"SQL_NAME_DISCOVERY",                          //udbFileParms[70]
				"SQL_NAME_AGGREGATOR",                         //udbFileParms[71]
				"SQL_NAME_DB_USERSPACE",                       //udbFileParms[72]
				"SQL_NAME_LARGESTTABLES",                      //udbFileParms[73]
				"SQL_NAME_SUMMARY",                            //udbFileParms[74]
				"SQL_NAME_SEGMENTMOSTEXTENTS",                 //udbFileParms[75]
				"SQL_NAME_SEGMENTUNUSED",                      //udbFileParms[76]
				"SQL_NAME_DEFAULT_TABLESPACEGROUP",            //udbFileParms[77]
				"SQL_NAME_DEFAULT_DBPROBE",                    //udbFileParms[78]
				"SQL_NAME_DEFAULT_DBSCAN",                     //udbFileParms[79]
				"SQL_NAME_FILE_SIZE",                          //udbFileParms[80]
				"SQL_NAME_SUMMARY_FILESYS",                    //udbFileParms[81]
				"SQL_NAME_SUMMARY_OWNER",                      //udbFileParms[82]
				"SQL_NAME_SUMMARY_GROUP",                      //udbFileParms[83]
				"SQL_NAME_BYACCESS",                           //udbFileParms[84]
				"SQL_NAME_BYMODIFICATION",                     //udbFileParms[85]
				"SQL_NAME_BYCREATION",                         //udbFileParms[86]
				"SQL_NAME_BYMOD",                              //udbFileParms[87]
				"SQL_NAME_LARGESTFILES",                       //udbFileParms[88]
				"SQL_NAME_LARGESTDIR",                         //udbFileParms[89]
				"SQL_NAME_OBSOLETEFILES",                      //udbFileParms[90]
				"SQL_NAME_ATRISK",                             //udbFileParms[91]
				"SQL_NAME_LARGESTORPHANS",                     //udbFileParms[92]
				"SQL_NAME_OLDESTORPHANS",                      //udbFileParms[93]
				"SQL_NAME_WASTED",                             //udbFileParms[94]
				"SQL_NAME_CONSTRAIT",                          //udbFileParms[95]
				"SQL_NAME_OBSOLETECONSTR",                     //udbFileParms[96]
				"SQL_NAME_ORPHANEDCONSTR",                     //udbFileParms[97]
				"SQL_NAME_ATRISKCONSTR",                       //udbFileParms[98]
				"SQL_NAME_PING",                               //udbFileParms[99]
				"SQL_NAME_PROBE",                              //udbFileParms[100]
				"SQL_NAME_SCAN",                               //udbFileParms[101]
				"SQL_DESC_TEMPFILE",                           //udbFileParms[102]
				"SQL_NAME_TEMPFILES",                          //udbFileParms[103]
				"RTRIM (CAST (g.group_id as char(128)))",      //udbFileParms[104]
				"SQL_NAME_SUMMARY_FILEEXT",                    //udbFileParms[105]
				"SQL_DESC_FILE_TYPE",                          //udbFileParms[106]
				"SQL_NAME_DEFAULT_SS_GROUP",                   //udbFileParms[107]
				"SQL_DESC_DEFAULT_SS_GROUP",                   //udbFileParms[108]
				"TPCUser",                                     //udbFileParms[109]
				"x'00'",                                       //udbFileParms[110]
				"bigint",                                      //udbFileParms[111]
				"SQL_NAME_CIMOM_DISCOVERY",                    //udbFileParms[112]
				"SQL_DESC_CIMOM_DISCOVERY_ALERT",              //udbFileParms[113]
				"SQL_DESC_CIMOM_DISCOVERY_SCHEDULE",           //udbFileParms[114]
				"SQL_NAME_SNMP_DISCOVERY",                     //udbFileParms[115]
				"SQL_DESC_SNMP_DISCOVERY_ALERT",               //udbFileParms[116]
				"SQL_DESC_SNMP_DISCOVERY_SCHEDULE",            //udbFileParms[117]
				"SQL_NAME_NETWARE_DISCOVERY",                  //udbFileParms[118]
				"SQL_DESC_NETWARE_DISCOVERY_ALERT",            //udbFileParms[119]
				"SQL_DESC_NETWARE_DISCOVERY_SCHEDULE",         //udbFileParms[120]
				"IN TPCTBSPKEYS",   					       //udbFileParms[121]
				"IN TPCTBSPPM",                                //udbFileParms[122] 
				"IN TPCTBSPTEMP",                              //udbFileParms[123] 
				"SQL_DESC_DEFAULT_DISK_JOBS",                  //udbFileParms[124]
				"SQL_DESC_DEFAULT_FABRIC_JOBS",                //udbFileParms[125]
				"SQL_NAME_EXTERNAL_NOTIFICATION",              //udbFileParms[126]
				"SQL_DESC_EXTERNAL_NOTIFICATION_ALERT",        //udbFileParms[127]
				"SQL_NAME_DISK_ARRAY_DISCOVERY",               //udbFileParms[128]
				"SQL_DESC_DISK_ARRAY_DISCOVERY_ALERT",         //udbFileParms[129]
				"SQL_NAME_TAPE_ALERT",                         //udbFileParms[130]
				"SQL_DESC_TAPE_ALERT",                         //udbFileParms[131]
				"SQL_NAME_DEFAULT_FABRIC_GROUP",               //udbFileParms[132]
				"SQL_DESC_DEFAULT_FABRIC_GROUP",               //udbFileParms[133]
				"SQL_NAME_DEFAULT_LIBRARIES_GROUP",            //udbFileParms[134]
				"SQL_DESC_DEFAULT_LIBRARIES_GROUP",            //udbFileParms[135]
				"SQL_NAME_ROLLUP_SERVER_PROBE",                //udbFileParms[136]
				"SQL_DESC_ROLLUP_SERVER_PROBE_SCHEDULE",       //udbFileParms[137]
				"SQL_NAME_CONFIG_CHECK_ALERT",                 //udbFileParms[138]
				"SQL_DESC_CONFIG_CHECK_ALERT",                 //udbFileParms[139]
				"SQL_NAME_VMWARE_DISCOVERY",                   //udbFileParms[140]
				"SQL_DESC_VMWARE_DISCOVERY_SCHEDULE",          //udbFileParms[141]
				"SQL_NAME_RRR_SCHEDULE",           //udbFileParms[142]
				"SQL_DESC_RRR_SCHEDULE",           				//udbFileParms[143]
				"SQL_NAME_MEMORY_UTILIZATION",                  //udbFileParms[144]
				"SQL_DESC_MEMORY_UTILIZATION",                  //udbFileParms[145]
                "SQL_NAME_DB_STATUS",                  //udbFileParms[146]
				"SQL_DESC_DB_STATUS",                  //udbFileParms[147]
				"SQL_NAME_CONFIG_WARNING",                  //udbFileParms[148]
				"SQL_DESC_CONFIG_WARNING",                  //udbFileParms[149]
				"SQL_NAME_EXT_EVT_RATE",                         //udbFileParms[150]
				"SQL_DESC_EXT_EVT_RATE",                         //udbFileParms[151]
				"SQL_NAME_RM_SESSION_CHANGE",                         //udbFileParms[152]
				"SQL_DESC_RM_SESSION_CHANGE",                         //udbFileParms[153]
				"SQL_NAME_RM_CONFIG_CHANGE",                         //udbFileParms[154]
				"SQL_DESC_RM_CONFIG_CHANGE",                         //udbFileParms[155]
				"SQL_NAME_RM_SUSPENDING_EVENT_NOTIFY",                         //udbFileParms[156]
				"SQL_DESC_RM_SUSPENDING_EVENT_NOTIFY",                         //udbFileParms[157]								
					"SQL_NAME_RM_COMMUNICATION_FAILURE",                         //udbFileParms[158]
					"SQL_DESC_RM_COMMUNICATION_FAILURE",                         //udbFileParms[159]					
					"SQL_NAME_RM_MGMT_SERVER_STATE_CHANGE",                         //udbFileParms[160]
					"SQL_DESC_RM_MGMT_SERVER_STATE_CHANGE",                         //udbFileParms[161]															
					"SQL_NAME_DB_CONN_FAILED",                         //udbFileParms[162]
					"SQL_DESC_DB_CONN_FAILED",                         //udbFileParms[163]	
					"SQL_NAME_DB_CONN_SUCCESS",                         //udbFileParms[164]
					"SQL_DESC_DB_CONN_SUCCESS",                         //udbFileParms[165]
					"SQL_NAME_RM_PPRC_PATH_STATE_CHANGE",                         //udbFileParms[166]
					"SQL_DESC_RM_PPRC_PATH_STATE_CHANGE",                         //udbFileParms[167]
					"SQL_NAME_TIP_AUTH_CONFIG_NOT_SUPPORTED", //udbFileParms[168]
					"SQL_DESC_TIP_AUTH_CONFIG_NOT_SUPPORTED", //udbFileParms[169]
					"SQL_NAME_SERVER_AUTH_CONFIG_CHANGE", //udbFileParms[170]
					"SQL_DESC_SERVER_AUTH_CONFIG_CHANGE", //udbFileParms[171]
					"", //udbFileParms[172]
					"", //udbFileParms[173]	
					"SQL_NAME_SS_ADVANCED_MON_GROUP", //udbFileParms[174]
					"SQL_DESC_SS_ADVANCED_MON_GROUP", //udbFileParms[175]
					"SQL_NAME_SS_STANDARD_MON_GROUP", //udbFileParms[176]
					"SQL_DESC_SS_STANDARD_MON_GROUP", //udbFileParms[177]
					"SQL_NAME_SS_BASIC_MON_GROUP",    //udbFileParms[178]
					"SQL_DESC_SS_BASIC_MON_GROUP",    //udbFileParms[179]	
					"SQL_NAME_FABRIC_ADVANCED_MON_GROUP", //udbFileParms[180]
					"SQL_DESC_FABRIC_ADVANCED_MON_GROUP", //udbFileParms[181]
					"SQL_NAME_FABRIC_STANDARD_MON_GROUP", //udbFileParms[182]
					"SQL_DESC_FABRIC_STANDARD_MON_GROUP", //udbFileParms[183]
					"SQL_NAME_FABRIC_BASIC_MON_GROUP", //udbFileParms[184]
					"SQL_DESC_FABRIC_BASIC_MON_GROUP", //udbFileParms[185]
					"SQL_NAME_COMPUTER_ADVANCED_MON_GROUP", //udbFileParms[186] 
					"SQL_DESC_COMPUTER_ADVANCED_MON_GROUP", //udbFileParms[187] 
					"SQL_NAME_COMPUTER_STANDARD_MON_GROUP", //udbFileParms[188] 
					"SQL_DESC_COMPUTER_STANDARD_MON_GROUP", //udbFileParms[189] 
					"SQL_NAME_COMPUTER_BASIC_MON_GROUP", //udbFileParms[190] 
					"SQL_DESC_COMPUTER_BASIC_MON_GROUP", //udbFileParms[191] 
					"SQL_NAME_TAPE_ADVANCED_MON_GROUP", //udbFileParms[192] 
					"SQL_DESC_TAPE_ADVANCED_MON_GROUP", //udbFileParms[193] 
					"SQL_NAME_TAPE_STANDARD_MON_GROUP", //udbFileParms[194] 
					"SQL_DESC_TAPE_STANDARD_MON_GROUP", //udbFileParms[195] 
					"SQL_NAME_TAPE_BASIC_MON_GROUP", //udbFileParms[196] 
					"SQL_DESC_TAPE_BASIC_MON_GROUP"}; //udbFileParms[197] 

				
		
	/** Total number of statements expected to run. */
	private int stmtCount;

	/** Ordinal index in the sqlFiles array of the current file. */
	private int fileIndex;

	/** Number of completed statements. */
	private int executionCount;

	/** Connection used to submit statements. */
	private Connection dbc;

	/** Statement used to submit statements. */
	private Statement stmt;

	/** Repository connection manager. */
	private RepositoryConnection connectionMgr;

	/** Result of the execution operation. */
	private boolean goStatus;

	/** list of sql files to execute */
	private String[] sqlFiles;

	/**
	 * Create the trellisoft repository in a long running process.
	 */
	boolean process()
	{
		// The work runs in go() on the long-running process. The false return does not report the
		// install result; status() does, after go() ends.
		new LongRunningProcess(this, this);

		return false;
	}

	/**
	 * Perform the install operation.
	 */
	public void go()
	{
		goStatus = false;
		// The base count of 5 matches the executionCount += 5 steps around opening and closing
		// connections. Together with the per-database counts below, this sizes the progress bar.
		// Each case's "+ 100" matches the executionCount += 100 after the dba statements.
		stmtCount = 5; // 5 statements to open and close connection

		try
		{
			// Initalize the dba and parm arrays for the
			// target database server.

			Object[] fileSqlParms;
			String[] dbaSql;

			switch (SQLUtil.repositoryType)
			{
			case 1 :
				dbaSql = oracleDBASql;
				fileSqlParms = oracleFileParms;
				stmtCount += dbaSql.length + 100;
				stmtCount += 10;

				break;

			case 2 :
				dbaSql = mssqlDBASql;
				fileSqlParms = mssqlFileParms;
				stmtCount += dbaSql.length + 100;
				stmtCount += 10;

				break;

		     case 4 :
		         dbaSql = sybaseDBASql;
		         fileSqlParms = sybaseFileParms;
		         stmtCount += dbaSql.length + 100;
		         stmtCount += 10;

		         break;         

			case 5 :

				SilentDatabaseInstall sdi = new SilentDatabaseInstall();
				int db2vers = sdi.DB2Version();
				
				// Older UDB servers get varchar(255) in place of the 256 and 512 lengths in
				// udbFileParms[23] and udbFileParms[24].
				if(InstallData.oldUDB)
				{
					udbFileParms[23]  = "varchar(255)";
					udbFileParms[24]  = "varchar(255)";
				}

				// The schema is the repository user.
				InstallData.udbSchema = InstallData.trellisoftUser;
				
				// DB2 version 8 uses the container clause from dbaSqlParms[7] for the tablespace.
				// Any other version uses automatic storage.
				if(db2vers == 8){
					dbaSql = udbDBASql;
				}
				else {
					dbaSql = udbDBASql9;
				}
				
				// udbFileParms is a shared static array, so the assignments here and above change
				// it for every later use in this JVM. Index 22 is refreshed because the static
				// initializer read databaseTablespace when the class loaded.
				fileSqlParms = udbFileParms;
				fileSqlParms[22] = "IN " + InstallData.databaseTablespace;
				stmtCount += dbaSql.length + 100;
				stmtCount += 10;

				break;

			default :
				// Cloudscape has no dba step. dbaSql stays null, so the dba block and the user
				// switch below are skipped.
				fileSqlParms = cloudscapeFileParms;
				dbaSql = null;
			}

			BufferedReader[] reader = null;
			connectionMgr = InstallData.repositoryConnection;
			boolean restoreProperties = false;

			try
			{
				// Prepare to run the sql files.

				sqlFiles = AlterFileList.appendFiles(SQL_FILES, 0, null);
				reader = new BufferedReader[sqlFiles.length];
				stmtCount += prepFiles(reader);
				ProgressPanel.setValue(0);
				ProgressPanel.setMaximum(stmtCount);
				executionCount = 0;

				// Execute the required dba statements to prepare the
				// database.

				if (dbaSql != null)
				{
					getConnection(false);
					executionCount += 5;
					ProgressPanel.setValue(executionCount);

					// Sybase doesnt like the z{nn}= syntax
					// of the ctlg sql so we build the ddl
					// string here.
					
					if (SQLUtil.repositoryType == 4)
						 doSybase(dbaSql);
					
					for (int i = 0; i < dbaSql.length; i++)
					{
						executeSql(IntlMessageFormat.format(dbaSql[i], dbaSqlParms));
					}

					executionCount += 100;
					ProgressPanel.setValue(executionCount);
					closeConnection();
					executionCount += 5;
					ProgressPanel.setValue(executionCount);
					
					// UDB has a separate ddl section to create objects
					// so it doesn't need/want to change users.
					
					if (!SQLUtil.isUDB() )
					{
						// This flag is set before saveProperties, so restoreProperties in the
						// finally block runs even if the save fails.
						restoreProperties = true;
						connectionMgr.saveProperties();
						connectionMgr.removeProperty("internal_logon");
						connectionMgr.setProperty("user", InstallData.trellisoftUser);
						connectionMgr.setProperty("password", InstallData.trellisoftPasswd);
					}
				}

				// Open the connection used to perform all data manipulation.

				getConnection(true);
				executionCount += 5;
				ProgressPanel.setValue(executionCount);

				// Run each file.
				StringBuffer buffer = new StringBuffer(1024);
				fileIndex = 0;

				while (fileIndex < sqlFiles.length)
				{
					BufferedReader r = reader[fileIndex];

					String line;
					while ((line = r.readLine()) != null)
					{
						if (line.length() > 0)
						{
							int i = 0;
							boolean skip = false;
							// Leading blanks and tabs are skipped to find the first real
							// character. A line of only whitespace is blanked and flagged so it is
							// neither run nor appended.
							while (line.charAt(i) == ' ' || line.charAt(i) == '\t')
							{
								i++;
								if (i == line.length())
								{
									line = "";
									skip = true;
									break;
								}
							}

							if (!skip && line.charAt(i) != '#') // treat # as comment
							{
								// A line whose first non-blank character is ';' ends a statement.
								// The lines gathered so far run as one statement, and the buffer
								// is cleared for the next one. Any text after the ';' on that line
								// is dropped.
								if (line.charAt(i) == ';')
								{
									executeSql(buffer.toString());
									buffer.setLength(0);
								}
								else
									formatLine(line, buffer, fileSqlParms);
							}
						}
					}

					fileIndex++;
				}

				if (SQLUtil.isUDB())
				{
					UdbTableSelector uts = new UdbTableSelector (dbc);
					uts.grantToUser(InstallData.serverUser);
				}
				
				// Insert the license key in the TKEYS table.
				
                for(int i=0; i<InstallData.licenseKeys.length; i++){
                	String sqlText = getTKeysInsertText(i);
                	if(sqlText != null)
                		executeSql(sqlText);
                }
                
                String sqlText = null;

				// The OS and DB steps run in order. The NAS parameters are stored only when both
				// succeed and component is 1. The upgrade log is written only when every step
				// succeeds, but renameDatafile runs either way.
				InstallProcess rip = new StorageAlertOSRepoInstall(dbc);
				boolean stepStatus = rip.process();

				if (stepStatus) {
					rip = new StorageAlertDBRepoInstall(dbc);
					stepStatus = rip.process();
					if(stepStatus && InstallData.component == 1)
					{
						stepStatus = insertNasParms();
					}
				}
				
				if (stepStatus) {
                    RepositoryAlter.createUpgradeLog(dbc, stmt, new SoftwareVersion());
                }
				
				RepositoryAlter.renameDatafile(dbc);
				
				goStatus = stepStatus;
			}

			catch (GeneralException e)
			{
				e.print();
			}
			catch (IOException e)
			{
				// fileIndex names the file being read when the IOException was raised. Both
				// prepFiles and the main loop keep it current.
				MessageLog.logException("INS2069E", e, sqlFiles[fileIndex]);
			}
			finally
			{
				if (restoreProperties)
					connectionMgr.restoreProperties();

				// This runs even on failure, after the connection properties are restored. All
				// readers that prepFiles opened are closed here, including those left open when it
				// threw partway through.
				closeConnection();
				connectionMgr.shutdownCloudscape();

				if (reader != null)
				{
					for (int i = 0; i < reader.length; i++)
					{
						if (reader[i] != null)
						{
							try
							{
								reader[i].close();
							}
							catch (IOException ignored)
							{
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			MessageLog.logMessage("INS5012E", e);
		}
	}

	/**
	 * 
	 * Build create Sybase database statement
	 * we build the list of devices for the create and 
	 * separate from the sql file source.
	 * 
	 * @param dbaSql
	 */
	
	private void doSybase(String[] dbaSql)
	{
		boolean first = true;
		// This starts from the template "create database {0} on" and adds data devices, separated
		// by commas. Log devices follow after " log on ". For example, two data devices plus one
		// log device give "create database X on  d1 = 100 , d2 = 50  log on  l1 = 20 ".
		String db = IntlMessageFormat.format(dbaSql[0], dbaSqlParms);
		
		//first put in the datafiles
		for( int i=0; i<InstallData.selectedDeviceArray.length; i++)
		{
			SybaseDevice device = InstallData.selectedDeviceArray[i];
			
			if (! device.sdForLogData)
			{
				if (!first)
					db += ','; 
				
				String sybDevice = " {0} = {1} ";
				String[] parms = {device.sdName, device.getSelectedSize()};
				db += IntlMessageFormat.format(sybDevice, parms);
				first = false;
			}
		}
		
		//now the log files
		first = true;
		
		for( int i=0; i<InstallData.selectedDeviceArray.length; i++)
		{
			SybaseDevice device = InstallData.selectedDeviceArray[i];
			
			if (device.sdForLogData)
			{
				if (first)
					db += " log on "; 
				else
					db += ','; 
				
				String sybDevice = " {0} = {1} ";
				String[] parms = {device.sdName, device.getSelectedSize()};
				db += IntlMessageFormat.format(sybDevice, parms);
				first = false;
			}
		}
		
		// The template slot is overwritten. A second call to doSybase in the same JVM would start
		// from the expanded statement, not the template.
		dbaSql[0] = db;		
	}


	/**
	 * After execution is complete, retrieve the status.
	 */
	public boolean status()
	{
		return goStatus;
	}

	/**
	 * Open a reader for each file.
	 * Read the expected statement count from each file.
	 * If the header line has the wrong format, an error is thrown.
	 * The caller closes the readers.
	 */
	private int prepFiles(BufferedReader[] reader) throws IOException, GeneralException
	{
		int count = 0;

		try
		{
			fileIndex = 0;
			while (fileIndex < reader.length)
			{
				// Open a reader for each file.

				String sqlFile = SQL_DIRECTORY + sqlFiles[fileIndex];
				reader[fileIndex] = new BufferedReader(new FileReader(sqlFile));

				// Read the expected statement count from each file.

				String countLine = reader[fileIndex].readLine();

				// Only a first line that starts with "sqlcount", in any case, adds to the total.
				// For example, "sqlcount = 42" is split on spaces and '=' and adds 42. A file
				// without that header adds nothing but is still run.
				if (countLine != null && countLine.regionMatches(true, 0, "sqlcount", 0, 8))
				{
					// A header with no number after "sqlcount", or one that is not numeric, ends
					// in INS2068E for the current file.
					StringTokenizer t = new StringTokenizer(countLine, " =", false);
					t.nextToken(); // sqlcount
					count += Integer.parseInt(t.nextToken());
				}

				fileIndex++;
			}
		}
		catch (NoSuchElementException e)
		{
			throwHeaderException(sqlFiles[fileIndex]);
		}
		catch (NumberFormatException e)
		{
			throwHeaderException(sqlFiles[fileIndex]);
		}

		return count;
	}

	/**
	 * Throw an exception for an invalid header in the sql
	 * file.
	 */
	private void throwHeaderException(String file) throws GeneralException
	{
		Object[] args = new Object[] { file };
		throw new GeneralException(MessageLog.getMessage("INS2068E", args));
	}

	/**
	 * Open a database connection.
	 * Throw an exception if a connection attempt fails.
	 */
	private void getConnection(boolean sqlid) throws GeneralException
	{
		try
		{
			dbc = connectionMgr.getConnection(true);

			// With the INET driver for MS SQL, the isolation level is set to none on the
			// connection before any statement is created.
			if (SQLUtil.isMSSQL() && SQLUtil.isINET(InstallData.repositoryDriver))
                dbc.setTransactionIsolation(Connection.TRANSACTION_NONE);

			stmt = dbc.createStatement();
			
			// UDB resolves unqualified names against the current schema. The dba pass uses false
			// because the schema may not exist yet.
			if(SQLUtil.isUDB() && sqlid == true)
				stmt.executeUpdate("set current schema = " + InstallData.trellisoftUser);
		}
		catch (SQLException e)
		{
		    String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", e, null);
			throw new GeneralException(errorMsg);
		}
	}

	/**
	 * Close the connection.
	 */
	private void closeConnection()
	{
		try
		{
			// The statement is closed first. The connection is always handed back to the manager,
			// even if stmt is null or closing it fails.
			if (stmt != null)
				stmt.close();
		}
		catch (SQLException ignored)
		{
		}
		finally
		{
			connectionMgr.closeConnection(dbc);
		}
	}

	/**
	 * Format a line from the sql fie and append it to the 
	 * argument string buffer.
	 */
	private void formatLine(String line, StringBuffer buffer, Object[] parms)
	{
		int position = 0;
		boolean isInQuote = false;

		while (position < line.length())
		{
			char c = line.charAt(position);

			if (c == '{')
			{
				int parmIndex = 0;

				position++;

				// Reads a decimal index after '{'. For example, "{22}" gives parmIndex 22. The
				// loop ends at the first non-digit, which is normally the closing '}'. That '}' is
				// then skipped by the position++ at the bottom of the outer loop, so it never
				// reaches the buffer.
				while (Character.isDigit(line.charAt(position)))
				{
					parmIndex *= 10;
					parmIndex += line.charAt(position++) - '0';
				}

				// Substitute the parameter with the given index.

				buffer.append(parms[parmIndex].toString());
			}

			else
			{
				// Character 39 is the single quote. A '#' between quotes is kept as data. Outside
				// quotes it ends the line, and it is not copied.
				if (c == (char) 39)
				{
					if (isInQuote)
						isInQuote = false;
					else
						isInQuote = true;
				}

				if (!isInQuote && c == '#') // treat # as comment
					position = line.length();
				else
					buffer.append(c);
			}

			position++;
		}
	}
	
	//////////////////////////////////////////////////////////////////////
	//
	// Method: getTKeysInsertText
	//
	/// Returns the string for the sql command to insert the license key or null.
	//
	//////////////////////////////////////////////////////////////////////
	public static String getTKeysInsertText(int productNumber) {
		String licenseKey = InstallData.licenseKeys[productNumber];
		String result;
		if(Util.isEmpty(licenseKey))
			result = null;
		else
			result = "insert into t_keys values ('" + licenseKey.replace("'", "''") + "')";
		return(result);
	}

	/**
	 * Store the NAS login and the SNMP communities.
	 */
	private boolean insertNasParms() throws GeneralException
	{	
		if(!Util.isEmpty(InstallData.nasUserName))
		{
			TResPwd pwdAccessor = new TResPwd(dbc);
			pwdAccessor.prepLoginUpdate();
			// The login is stored under resource id -1, and the password is encrypted before it is
			// written. This is skipped when no NAS user name was given.
			pwdAccessor.updateLogin(-1, InstallData.nasUserName, Encrypt.encrypt(InstallData.nasPassword));
			pwdAccessor.closeLoginUpdate();
		}
		if(InstallData.snmpCommunities != null)
		{
			TSnmpCommunity snmpAccessor = new TSnmpCommunity(dbc);
			snmpAccessor.insert(InstallData.snmpCommunities, true);		
		}
		return true;
	}

	/**
	 * Execute the statement.
	 */
	public static void executeSql(Statement stmt, String sqlText) throws GeneralException
	{
		try
		{
			stmt.executeUpdate(sqlText);
		}
		catch (SQLException e)
		{
			int index = 0;

			// Finds the end of the third space-separated word, so the error message quotes only
			// the start of the statement. For example, "create table t_x (a int)" gives "create
			// table t_x". With fewer than three spaces, indexOf returns -1 and the whole text is
			// used.
			for (int i = 3; i > 0 && (index = sqlText.indexOf(' ', index)) != -1; i--, index++)
				;

			if (index == -1)
				index = sqlText.length();

			Object[] args = new Object[] { sqlText.substring(0, index)};
			String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args);
			throw new GeneralException(errorMsg);
		}
	}
	
	/**
	 * Each executed statement moves the progress bar by one. The sqlcount headers are expected to
	 * match the number of ';' lines in each file.
	 */
	private void executeSql(String sqlText) throws GeneralException
	{
		executeSql(stmt, sqlText);
		ProgressPanel.setValue(++executionCount);
	}
}
