/*
 * String constants for launching GUI functions from a command line: function names, option and
 * parameter flags, the flags registered in ARGUMENTS, and the parameters each function accepts.
 * TARGET_PANELS maps a function name to the class name of the factory that LICContextLaunch.select
 * loads by reflection. The STATUS_ codes are the values that select returns.
 */
package com.syrerio.itsrm.gui.lic;

import java.util.HashMap;
import java.util.Vector;

public class LICConstants {

	//Function
	public static String CREATE_VOLUME = "disk.create_volume";
	public static String SAN_PLANNER = "disk.san_planner";
	public static String WASTED_SPACE = "tpc.reports.data.wasted_space";
	public static String CAPACITY = "data.filesystem_capacity_by_computer";
	
	//Options
	public static String USERID = "-user";
	public static String PASSWD = "-passwd";
	public static String ENCPASSWD = "-encpasswd";
	public static String ENCMETHOD = "-encmethod";
	public static String FUNCTION = "-function";
	public static String SERVER = "-server";
	public static String SERVERS = "-servers";
	public static String HELP = "-help";
	public static String HELP_FUNCTION = "functions";	
	public static String FUNCTION_PARAMS = "-function_parameters";	
	public static String LIC="-lic";
	
	//Function parameter
	public static String SUBSYSTEM_ID = "-subsystem_id";
	public static String COMPUTER_ID = "-computer_id";
	public static String PLANNER_ID = "-plan_id";
	
	public static String NAME = "-name";
	public static String SIZE = "-size";
	public static String UNIT = "-unit";
	public static String NUMBER = "-number";
	
	public static String ENABLE_LEGACY = "-enableLegacy";
	public static String ENABLE_PROVISIONING = "-enableProvisioning";
	public static String ENABLE_CLOUDCAPACITYPOOLS = "-enableCloudCapacityPools";
	public static String ENABLE_DATASOURCES = "-enableDataSources";
	public static String ENABLE_DEVICEMANAGEMENT = "-enableDeviceManagement";
	public static String ENABLE_SERVICES_MANAGEMENT = "-enableServicesManagement";
	public static String ENABLE_ALERTING = "-enableAlerting";
	public static String SERVER_NAME = "servername";
	public static String SSO_TOKEN = "ssoToken";
	public static String SSO_LAUNCH = "ssoLaunch";
	
	/**
	 * The static block fills this Vector once, when the class loads. Flags such as -lic,
	 * -function_parameters and -enableAlerting are defined above but are not added to it.
	 */
	public static final Vector<String> ARGUMENTS = new Vector<String>();
	static {
        ARGUMENTS.add(USERID);
        ARGUMENTS.add(PASSWD);
        ARGUMENTS.add(ENCPASSWD);
        ARGUMENTS.add(ENCMETHOD);
        ARGUMENTS.add(FUNCTION);
        ARGUMENTS.add(SERVER);
        ARGUMENTS.add(SERVERS);
        ARGUMENTS.add(HELP);
        ARGUMENTS.add(SUBSYSTEM_ID);
        ARGUMENTS.add(COMPUTER_ID);
        ARGUMENTS.add(PLANNER_ID);
        ARGUMENTS.add(NAME);
        ARGUMENTS.add(SIZE);
        ARGUMENTS.add(UNIT);
        ARGUMENTS.add(NUMBER);
        ARGUMENTS.add(SSO_TOKEN);
        ARGUMENTS.add(SSO_LAUNCH);
        ARGUMENTS.add(ENABLE_LEGACY);
        ARGUMENTS.add(ENABLE_PROVISIONING);
        ARGUMENTS.add(ENABLE_CLOUDCAPACITYPOOLS);
        ARGUMENTS.add(ENABLE_DATASOURCES);
        ARGUMENTS.add(ENABLE_DEVICEMANAGEMENT);
        ARGUMENTS.add(ENABLE_SERVICES_MANAGEMENT);
    }
	
	/**
	 * One row per function: column 0 is the function name and the remaining columns are its
	 * parameter flags. LICCreateVolumeWizardFactory reads row 0 by fixed indexes 1 to 5 (subsystem
	 * id, name, size, unit, number), so reordering this row changes which value it gets. The
	 * wasted-space row holds a single empty string because that function takes no parameters.
	 */
	static public String[][] ACTIONS = {
		{CREATE_VOLUME, SUBSYSTEM_ID, NAME, SIZE, UNIT, NUMBER},
		{SAN_PLANNER, SUBSYSTEM_ID, COMPUTER_ID, PLANNER_ID},
		{CAPACITY, COMPUTER_ID},
		{WASTED_SPACE, ""}
	};
	
	// Encryption options
	public static String TEP_ENCRYPTION = "TEP";
	public static String TPC_ENCRYPTION = "TPC";
	
	// Command file
	public static String winBatFile = "tpc.bat";
	public static String unixBatFile = "TPCD.sh";
	
	// Target panels
	public static final String CAPACITY_REPORT_BY_COMPUTER_PANEL = LICCapacityReportFactory.class.getName();
	public static final String CREATE_VOLUME_WIZARD_PANEL = LICCreateVolumeWizardFactory.class.getName();
	public static final String SAN_PLANNER_PANEL = LICSANPlannerFactory.class.getName();
	public static final HashMap<String,String> TARGET_PANELS = new HashMap<String,String> ();
	static {
		TARGET_PANELS.put(CAPACITY, CAPACITY_REPORT_BY_COMPUTER_PANEL);
		TARGET_PANELS.put(CREATE_VOLUME, CREATE_VOLUME_WIZARD_PANEL);
		TARGET_PANELS.put(SAN_PLANNER, SAN_PLANNER_PANEL);
	}
	
	// Return Status
	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_NOARGS = 1;
	public static final int STATUS_ERROR = -1;
	public static final int STATUS_HELP = 2;
	public static final int STATUS_HELP_INCORRECT = -2;
	public static final int STATUS_ERROR_WINDOW = 3;
	public static final int STATUS_ERROR_SERVERNAME = 4;
	public static final int STATUS_ERROR_SERVER = 5;
	public static final int STATUS_ERROR_OPTION = 6;
	public static final int STATUS_ERROR_VALUE = 7;
	public static final int STATUS_ERROR_ENCRYPT = 8;
	public static final int STATUS_ERROR_DECRYPT = 9;
	public static final int STATUS_ERROR_PARAM = 10;
	public static final int STATUS_ERROR_LAUNCH = 2;
	
    public static final int ACTION_ID = 1001;    
    public static final String ACTION_NEW = "N";
    public static final String ACTION_GEN = "G";

}
