/*
 * Supplies the text of the universal agent's informational, warning and error messages as a
 * java.util.ListResourceBundle keyed by message ID. Each public constant is a key whose value is
 * its own name. getContents hands back a static table that pairs each key with a message that
 * starts with that same ID, so the ID shows up in whatever is printed. Many messages carry {0} or
 * {1} placeholders for arguments such as server names, file names or error detail. The JDK reads
 * the table through getContents on the first lookup and builds its own key map from it, so every
 * later lookup is by key alone.
 */
package com.ibm.tpc.integration.itm.ua;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its fully qualified name as the base bundle. A
 * locale-specific variant would be a subclass whose name carries a locale suffix, and any key that
 * variant lacks falls back to this class.
 */
public class TPCUAMessages  extends  ListResourceBundle
{
	private static final String COPYRIGHT       = 
		"IBM Confidential " +
		"(C) Copyright IBM Corp. 2005. 5608-VC4 " +
		"  IBM TotalStorage Productivity Center " +
		"All Rights Reserved " +
		"Licensed Material - Property of IBM " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has " +
		"been deposited with the U. S. Copyright Office.";
		
	
	public static final String PBCUA2001I = "PBCUA2001I";
	public static final String PBCUA2002I = "PBCUA2002I";
	public static final String PBCUA2003I = "PBCUA2003I";
	public static final String PBCUA2004I = "PBCUA2004I";
	public static final String PBCUA2005I = "PBCUA2005I";
	/**
	 * This is the only warning, numbered in the 3000s with suffix W; its text has no placeholders,
	 * so it needs no arguments.
	 */
	public static final String PBCUA3001W = "PBCUA3001W";
	/**
	 * IDs ending in E are errors numbered in the 1000s. Lookup is by key, not position, so the
	 * order of these constants and of the table rows does not matter, as with PBCUA1009E placed
	 * last. This message takes the server in {0}.
	 */
	public static final String PBCUA1002E = "PBCUA1002E";
	/**
	 * Takes the server in {0}; the text also tells the user that the server was not removed.
	 */
	public static final String PBCUA1003E = "PBCUA1003E";
	/**
	 * {0} is the server that already exists, and the text points the user to the list command.
	 */
	public static final String PBCUA1005E = "PBCUA1005E";
	/**
	 * No placeholders; the text is complete as it stands.
	 */
	public static final String PBCUA1006E = "PBCUA1006E";
	/**
	 * Needs two arguments: {0} is the remote version and {1} the locally supported versions.
	 */
	public static final String PBCUA1007E = "PBCUA1007E";
	/**
	 * No placeholders; the text names both properties files because it does not say which one is
	 * missing.
	 */
	public static final String PBCUA1008E = "PBCUA1008E";
	/**
	 * {0} carries the detail of the read error on tpcua.properties.
	 */
	public static final String PBCUA1010E = "PBCUA1010E";
	/**
	 * {0} is the JDBC driver that could not be loaded.
	 */
	public static final String PBCUA1011E = "PBCUA1011E";
	/**
	 * {0} carries the cause of the PrintWriter failure.
	 */
	public static final String PBCUA1012E = "PBCUA1012E";
	/**
	 * Two arguments: {0} is the encoding name and {1} further detail.
	 */
	public static final String PBCUA1013E = "PBCUA1013E";
	/**
	 * {0} names the repository database whose user name and password were rejected.
	 */
	public static final String PBCUA1014E = "PBCUA1014E";
	/**
	 * {0} is the database server; the text has no slot for the underlying cause.
	 */
	public static final String PBCUA1015E = "PBCUA1015E";
	/**
	 * Two arguments: {0} is the database server and {1} the database name, since the connection
	 * succeeded and only the name is in question.
	 */
	public static final String PBCUA1016E = "PBCUA1016E";
	/**
	 * {0} is the repository; the text ends with "Stack trace follows:", so the trace is expected
	 * to be printed right after it.
	 */
	public static final String PBCUA1017E = "PBCUA1017E";
	/**
	 * {0} forms the opening of the sentence, so the argument should be a complete description of
	 * the error.
	 */
	public static final String PBCUA1018E = "PBCUA1018E";
	/**
	 * Two arguments: {0} is the server and {1} the detail of the close error.
	 */
	public static final String PBCUA1019E = "PBCUA1019E";
	/**
	 * {0} is the port value as given, shown back to the user.
	 */
	public static final String PBCUA1020E = "PBCUA1020E";
	/**
	 * {0} is the repository; unlike PBCUA1017E, this text has no trailing stack-trace cue.
	 */
	public static final String PBCUA1021E = "PBCUA1021E";
	/**
	 * No placeholders; like PBCUA1017E, it ends with "Stack trace follows:".
	 */
	public static final String PBCUA1022E = "PBCUA1022E";
	/**
	 * {0} is the file that could not be found or could not be written.
	 */
	public static final String PBCUA1023E = "PBCUA1023E";
	/**
	 * {0} is the file whose write failed.
	 */
	public static final String PBCUA1024E = "PBCUA1024E";
	public static final String PBCUA1025E = "PBCUA1025E";
	/**
	 * {0} carries the detail for the server definition being skipped.
	 */
	public static final String PBCUA1026E = "PBCUA1026E";
	/**
	 * {0} carries the cause of the encryption failure.
	 */
	public static final String PBCUA1027E = "PBCUA1027E";
	/**
	 * {0} carries the cause of the decryption failure.
	 */
	public static final String PBCUA1028E = "PBCUA1028E";
	/**
	 * Maps to the usage text for the add, remove, list and collect commands. It has no
	 * placeholders, and its escaped quotes and doubled backslash print as plain quotes and a
	 * single backslash, as in TPCUA(.bat\.sh).
	 */
	public static final String PBCUA1009E = "PBCUA1009E";
	

	/**
	 * Called by ListResourceBundle when the bundle is first queried. Every row must be a
	 * two-element array with a non-null String key and a non-null value, or loading the bundle
	 * fails. Returns the static table itself, not a copy.
	 */
	public Object[][] getContents()
	{
		// contents_ is static and is set when the class is initialized, so it is filled before any
		// instance can call this method, even though it is declared further down.
		return contents_;
	}
	
	/*
	 * User Warning and Error Messages
	 */
	static private final Object[][] contents_ = 
	{
		/***************************************************************
		 *	Informational Message Section								*
		 * 	-----------------------------								*
		 **************************************************************/
		// PBCUA2001I
		{ PBCUA2001I, "PBCUA2001I Database repository credentials for IBM "
					+ "TotalStorage Productivity Center server {0} successfully persisted." },
		// PBCUA2002I
		{ PBCUA2002I, "PBCUA2002I Database repository credentials for IBM "
					+ "TotalStorage Productivity Center server {0} successfully removed." },
		// PBCUA2003I
		{ PBCUA2003I, "PBCUA2003I Data collection for IBM TotalStorage "
		 			+ "Productivity Center server {0} completed successfully." },
		// PBCUA2004I
		{ PBCUA2004I, "PBCUA2004I Complete" },
		// PBCUA2005I
		{ PBCUA2005I, "PBCUA2005I There are no IBM TotalStorage "
		 			+ "Productivity Center servers being monitored." },
		
		/***************************************************************
		 *	Warning Message Section										*
		 * 	-----------------------										*
		 **************************************************************/
		// PBCUA3001W
		{ PBCUA3001W, "PBCUA3001W There are no IBM TotalStorage "
		 			+ "Productivity Center servers to monitor. "
		 			+ "There is no data collection to perform." },

		/* Error Message Section
		 * ---------------------
		 * */
		// PBCUA1002E
		{ PBCUA1002E, "PBCUA1002E IBM TotalStorage Productivity Center "
					 + "database server credentials are invalid for "
					 + "server {0}." },
		// PBCUA1003E
		{ PBCUA1003E, "PBCUA1003E IBM TotalStorage Productivity Center "
					 + "database credentials for server {0} cannot be "
					 + "found.  The server was not removed." },
		// PBCUA1005E
		{ PBCUA1005E, "PBCUA1005E The IBM TotalStorage Productivity Center "
	                 + "server {0} was not added. This IBM TotalStorage " 
	                 + "Productivity Center server already exists in the " 
	                 + "list of monitored servers.  Run the \"-list\" "
	                 + "command to view the IBM TotalStorage Productivity "
	                 + "Center Servers already defined." },
		// PBCUA1006E
		{ PBCUA1006E, "PBCUA1006E The input provided for the new IBM "
					 + "TotalStorage Productivity Center server is not "
					 + "valid. None of the fields should be left blank." },
		// PBCUA1007E
		{ PBCUA1007E, "PBCUA1007E The remote IBM TotalStorage "
					 + "Productivity Center server installation is not "
					 + "supported by this IBM TotalStorage Productivity "
					 + "Center Universal Agent. Remote version: {0}, Local "
					 + "supported versions: {1}" },
		// PBCUA1008E
		{ PBCUA1008E, "PBCUA1008E Could not locate the IBM TotalStorage "
					 + "Productivity Center tpcua.properties or "
					 + "tpcua.servers.properties file." },
		// PBCUA1010E
		{ PBCUA1010E, "PBCUA1010E An error occurred while reading from IBM "
					 + "TotalStorage Productivity Center tpcua.properties "
					 + "file. {0}" },
		// PBCUA1011E
		{ PBCUA1011E, "PBCUA1011E Could not load jdbc driver {0}." },
		// PBCUA1012E
		{ PBCUA1012E, "PBCUA1012E Unable to create PrintWriter while "
		             + "collecting data. {0}" },
		// PBCUA1013E
		{ PBCUA1013E, "PBCUA1013E {0} is an unsupported encoding for output "
		             + "of data collection. {1}" },
		// PBCUA1014E
		{ PBCUA1014E, "PBCUA1014E Invalid database repository username and "
					+ "password specified for IBM TotalStorage Productivity "
		            + "Center repository database {0}" },
		// PBCUA1015E
		{ PBCUA1015E, "PBCUA1015E Could not connect to IBM TotalStorage "
					+ "Productivity Center database server {0}. Please check "
					+ "to ensure that the server is up and available, and "
					+ "that any required firewall authorization has been "
    				+ "granted on the necessary ports." },
		// PBCUA1016E
		{ PBCUA1016E, "PBCUA1016E Connection to IBM TotalStorage Productivity "
					+ "Center database server {0} was successful, but the "
					+ "specified database repository name is invalid.  "
					+ "Please verify that the database specified, {1}, "
					+ "exists and its name is spelled correctly." },
		// PBCUA1017E
		{ PBCUA1017E, "PBCUA1017E An error occurred during data collection, "
					+ "when setting the schema and transaction isolation for "
					+ "the database repository {0}.  Aborting the collection "
					+ "of data from this IBM TotalStorage Productivity Center "
					+ "server and continuing on to the next. Stack trace "
					+ "follows:" },
		// PBCUA1018E
		{ PBCUA1018E, "PBCUA1018E {0}. This is usually caused by an "
					+ "incorrect database schema name specified in the "
					+ "properties file." },
		// PBCUA1019E
		{ PBCUA1019E, "PBCUA1019E An error occurred when closing a "
					+ "connection with the IBM TotalStorage Productivity "
					+ "Center database repository server {0}. {1}" },
		// PBCUA1020E
		{ PBCUA1020E, "PBCUA1020E The port {0} for the IBM TotalStorage "
				    + "Productivity Center server's database repository is "
		     	    + "not a valid positive integer." },
		// PBCUA1021E
		{ PBCUA1021E, "PBCUA1021E An error occurred while defining a new "
					+ "IBM TotalStorage Productivity Center server and "
					+ "setting the schema and trasaction isolation for the "
					+ "database repository {0}.  The new IBM TotalStorage "
					+ "Productivity Center server cannot be persisted." },
		// PBCUA1022E
		{ PBCUA1022E, "PBCUA1022E Could not persist the new IBM TotalStorage "
					+ "Productivity Center Server definition. "
	     	        + "tpcua.servers.properties file exists. Stack trace "
	     	        + "follows:" },
		// PBCUA1023E
		{ PBCUA1023E, "PBCUA1023E The IBM TotalStorage Productivity Center "
					+ "server definition could not be removed. "
					+ "The {0} file could not be found or could not "
					+ "be written to." },
		// PBCUA1024E
		{ PBCUA1024E, "PBCUA1024E The IBM TotalStorage Productivity Center "
					+ "server definition could not be removed. "
					+ "There was a problem writing to the {0} file." },
		// PBCUA1025E
		{ PBCUA1025E, "PBCUA1025E Error while collecting {0} data from IBM "
					+ "TotalStorage Productivity Center server {0}" },
		// PBCUA1026E
		{ PBCUA1026E, "PBCUA1026E Invalid credentials for a IBM TotalStorage "
					+ "Productivity Center server were found while reading the "
	                + "properties file. This server definition will be ignored. "
	                + "{0}" },
		// PBCUA1027E
		{ PBCUA1027E, "PBCUA1027E The password could not be encrypted and "
					+ "will be stored in plain text. {0}" },
		// PBCUA1028E
		{ PBCUA1028E, "PBCUA1028E The password could not be decrypted and "
					+ "will be sent as is. {0}" },
		
		// PBCUA1009E
		// Defaulting to the Linux newline character.
		{ PBCUA1009E, "PBCUA1009E Improper usage.  Valid commands are: \n" +
			"$ TPCUA(.bat\\.sh) \n" +
			"        -config add \n" +
			"        -tpcDisplay [tpc_server_display_name] \n" +
			"        -tpcDBIP [tpc_server_db_ip] \n" +
			"        -tpcDBPort [tpc_database_server_listening_port] \n" +
			"        -tpcDBSchema [tpc_database_schema_name] \n" +
			"        -tpcDBName [name_of_the_tpc_database] \n" +
			"        -tpcDBUser [tpc_database_user] \n" +
			"        -tpcDBPass [tpc_database_password] \n" +
			" \n" +
			"        Where \n" +
			" \n" +
			"        -config add \n" +
			"\t        Indicates that we are adding a new IBM TotalStorage Productivity Center server to monitor \n" +
			"        -tpcDisplay [tpc_server_display_name] \n" +
			"                The [tpc_server_display_name] is what will appear in the data \n" +
			"                sets for owning a record.  If this needs to contain spaces, it \n" +
			"                must be enclosed in quotes. \n" +
			"        -tpcDBIP [tpc_server_db_ip] \n" +
			"                The [tpc_server_db_ip] should be the IP address of the IBM TotalStorage Productivity Center \n" +
			"                database server.  This supports situations where the IBM TotalStorage Productivity Center and \n" +
			"                DB2 servers are not running local to each other. \n" +
			"        -tpcDBPort [tpc_database_server_listening_port] \n" +
			"                This should be the port number that the [tpc_server_db_ip] \n" +
			"                server is listening on. \n" +
			"        -tpcDBSchema [tpc_database_schema_name] \n" +
			"        \t\t  This is the name of the database schema \n" +
			"        -tpcDBName [name_of_the_tpc_database] \n" +
			"        \t\t  This is the name of the database itself \n" +
			"        -tpcDBUser [tpc_database_user] \n" +
			"                This is the name of the database user that has access to \n" +
			"                read/select data. \n" +
			"        -tpcDBPass [tpc_database_password] \n" +
			"                This is an unencrypted password that corresponds to \n" +
			"                [tpc_database_user]. It will be encrypted before being stored. \n" +
			" \n" +
			" \n" +
			"$ TPCUA(.bat\\.sh) \n" +
			"        -config remove \n" +
			"        -tpcDisplay [tpc_server_display_name] \n" +
			" \n" +
			"        Where \n" +
			" \n" +
			"        -config remove \n" +
			"                Indicates that we are removing an existing IBM TotalStorage Productivity Center server that is \n" +
			"                being monitored. Any data previously collected and warehoused \n" +
			"                from this IBM TotalStorage Productivity Center server will not be purged.  We simply will not \n" +
			"                collect any new information from the server. \n" +
			"        -tpcDisplay [tpc_server_display_name] \n" +
			"                The [tpc_server_display_name] that we would like to stop \n" +
			"                monitoring.  This value must exactly match the value specified \n" +
			"                during the \"-config add\" operation. \n" +
			" \n" +
			" \n" +
			"$ TPCUA(.bat\\.sh) \n" +
			"      -config list \n" +
			" \n" +
			"      Where \n" +
			" \n" +
			"      -config list \n" +
			"                Indicates to list out all IBM TotalStorage Productivity Center servers being monitored. \n" +
			" \n" +
			" \n" +
			"$ TPCUA(.bat\\.sh) \n" +
			"      -collect \n" +
			" \n" +
			"      Where \n" +
			" \n" +
			"      -collect \n" +
			"                Indicates to perform data collection against each of the IBM TotalStorage Productivity Center \n" +
			"                servers that have been added with the \"-config add\" command." }
	};
}
