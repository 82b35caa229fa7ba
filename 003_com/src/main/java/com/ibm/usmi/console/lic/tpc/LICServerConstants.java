/*
 * Holds the console type, the main JNLP file name, a server name and the names of command-line
 * parameters and task properties. Apart from TPC_FILE_NAME and TPC_SERVER_NAME, these are public
 * static but not final, so any code can reassign them at run time.
 */
package com.ibm.usmi.console.lic.tpc;

import com.ibm.usmi.console.lic.framework.ConsoleConstants;

public class LICServerConstants extends ConsoleConstants {
	
	public static String CONSOLE_TYPE = "tpc.LIC";  //$NON-NLS-1$

	/**
	 * Returned by LICConsole.getMainJnlpName as the main JNLP name.
	 */
	public static final String TPC_FILE_NAME = "tpcgui";
	
	public static final String TPC_SERVER_NAME = "LICTPCServer"; 
	
	// parameter names
	public static String USERID = "-user"; //$NON-NLS-1$
	public static String PASSWD = "-passwd"; //$NON-NLS-1$
	public static String ENCPASSWD = "-encpasswd"; //$NON-NLS-1$
	public static String ENCMETHOD = "-encmethod"; //$NON-NLS-1$
	public static String FUNCTION = "-function"; //$NON-NLS-1$	
	public static String SERVER = "-server"; //$NON-NLS-1$
	public static String SERVERS = "-servers";
	public static String HELP = "-help";
	public static String HELP_FUNCTION = "functions";
	public static String FUNCTION_PARAMS = "-function_parameters";
	/**
	 * LICConsole always places this value in the first JNLP argument tag.
	 */
	public static String LIC = "-lic";
	public static String SUBSYSTEM_ID = "-subsystem_id";
	public static String COMPUTER_ID = "-computer_id";
	public static String PLANNER_ID = "-plan_id";
	public static String NAME = "-name";
	public static String SIZE = "-size";
	public static String UNIT = "-unit";
	
	public static String NUMBER = "-number";
	/**
	 * Serves both as the task property key LICConsole reads and as the name before '=' in the
	 * argument tag it builds.
	 */
	public static String SERVER_NAME = "serverName"; //$NON-NLS-1$
	public static String LTPA_TOKEN = "-ltpatoken2";
	
}
