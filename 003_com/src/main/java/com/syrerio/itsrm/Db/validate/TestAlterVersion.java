/*
 * Runs a silent DB2 database install from eight positional arguments. It builds a fixed array of
 * "-label value" pairs, encrypts the password with SRMCrypto, and passes the array to
 * SilentDatabaseInstall.main. The order of arguments is mode, JDBC driver, schema, database name,
 * user, password, DB2 path and base directory.
 */
package com.syrerio.itsrm.Db.validate;

import com.syrerio.itsrm.install.SilentDatabaseInstall;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;

public class TestAlterVersion {

	/**
	 * Install folder name followed by the platform's file separator, so callers can append a file
	 * name directly.
	 */
	public static final String INSTALL_DIRECTORY = "install" + File.separator;
	public static final String SPACE = " ";

	
	//	database install command line labels:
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
	private static final String ORACLE_SERVER_LABEL = "oracleserver";
	private static final String REMOTE_HOST_LABEL = "remotehost";
	
	private static final String LOG_DIRECTORY_LABEL = "logdirectory";
	private static final String LOG_SIZE_LABEL 		= "logsize";

	private static final String CONTAINER_SIZE_LABEL = "containersize";
	private static final String CONTAINER_DIRECTORY_LABEL = "containerdirectory";
	
	/**
	 * Source labels are the target labels with "source" prepended, e.g. "sourcedbport".
	 */
	private static final String SOURCE_DBMS_TYPE_LABEL = "source" + DBMS_TYPE_LABEL;
	
	private static final String SOURCE_DB_PORT_LABEL = "source" + DB_PORT_LABEL;
	private static final String SOURCE_SCHEMA_LABEL = "source" + SCHEMA_LABEL;
	private static final String SOURCE_DATABASE_LABEL = "source" + DATABASE_LABEL;	

	//	same as target for db user and password:
	private static final String SOURCE_DB_USER_LABEL = "dbuser";
	private static final String SOURCE_DB_PASSWORD_LABEL = "dbpassword";				
	
	private static final String SOURCE_FILE_TYPE_LABEL = "filetype";
	
	private static final String SOURCE_DB2_INSTANCE_LABEL = DB2_INSTANCE_LABEL;
	private static final String SOURCE_DB2_PATH_LABEL = DB2_PATH_LABEL;
	private static final String SOURCE_ORACLE_SERVER_LABEL = ORACLE_SERVER_LABEL;
	private static final String SOURCE_REMOTE_HOST_LABEL = "source" + REMOTE_HOST_LABEL;
	
	
	private static final String INSTALL_LOC = "installloc";
	private static final String CREATEDB_LABEL = "createdb";
	
	private static final String LOG_LOC = "z";
	

     
public static void main(String[] args) {
        // Holds 24 label/value pairs, and indexes 0 to 47 are all filled, so no entry is left
        // null. Adding or removing a pair means changing this size to match.
        String [] argv= new String[48];
        try{
        		argv[0] = "-mode";
	        	// Fewer than eight arguments makes an index here or below throw
	        	// ArrayIndexOutOfBoundsException. The catch at the end handles it, so the install
	        	// is never started.
	        	argv[1] = args[0];
	        	argv[2] = "-trace";
	        	argv[3] = "yes";
	        	argv[4] = "-jdbcdriver";
	        	argv[5] = args[1];
	        	argv[6] = "-dbmstype";
	        	argv[7] = "db2";
	        	argv[8] = "-schema";
	        	argv[9] = args[2];
	        	argv[10] = "-database";
	        	argv[11] = args[3];
	        	argv[12] = "-dbport";
	        	argv[13] = "50000";
	        	argv[14] = "-dbuser";
	        	argv[15] = args[4];
	        	argv[16] = "-dbpassword";
	        	// The same plain password, args[5], is encrypted here for the database user and
	        	// again at index 23 for the TPC user.
	        	argv[17] = SRMCrypto.encrypt(args[5]);
	        	argv[18] = "-filetype";
	        	argv[19] = "dms";
	        	argv[20] = "-tpcuser";
	        	// The database user, args[4], is also passed as the TPC user.
	        	argv[21] = args[4];
	        	argv[22] = "-tpcpassword";
	        	argv[23] = SRMCrypto.encrypt(args[5]);
	        	argv[24] = "-db2instance";
	        	argv[25] = "DB2";
	        	argv[26] = "-db2path";
	        	argv[27] = args[6];
	        	argv[28] = "-containerdirectory";
	        	// The path is built with backslashes, e.g. args[7]="C:\work" and args[3]="TESTDB"
	        	// give "C:\work\DB2\TESTDB\dms\".
	        	argv[29] = args[7] + "\\DB2\\" + args[3] + "\\dms\\";
	        	argv[30] = "-containersize";
	        	argv[31] = "200";
	        	// The same container directory is passed three times, each time with its own size:
	        	// 200, 200 and then 400.
	        	argv[32] = "-containerdirectory";
	        	argv[33] = args[7] + "\\DB2\\" + args[3] + "\\dms\\";
	        	argv[34] = "-containersize";
	        	argv[35] = "200";
	        	argv[36] = "-containerdirectory";
	        	argv[37] = args[7] + "\\DB2\\" + args[3] + "\\dms\\";
	        	argv[38] = "-containersize";
	        	argv[39] = "400";
	        	argv[40] = "-installloc";
	        	argv[41] = args[7] + "\\dbschema";
	        	argv[42] = "-createdb";
	        	argv[43] = "true";
	        	argv[44] = "-logdirectory";
	        	argv[45] = args[7] + "\\install1";
	        	argv[46] = "-logsize";
	        	argv[47] = "100";
	        	// Runs the installer in this same JVM, with the completed array as its command
	        	// line.
	        	SilentDatabaseInstall.main(argv);
        } catch (Exception e) {
        	// Any failure, including too few arguments or an error from encryption or the
        	// installer, is printed here and not rethrown.
        	e.printStackTrace();
        }
}
}
