/*
 * Parses launch options into shared static fields and records the outcome as a status code.
 * Options come either as a string array or as the properties of an ExternalTaskCommand. Arrays use
 * one of two forms: when the first argument is the LIC keyword, each later argument is a key=value
 * pair; otherwise option names and their values are separate arguments. getArguments keeps one
 * instance and re-parses on every call. Parsing sets flags for context launch, LIC launch and
 * action functions, splits server lists, decrypts an encoded password, and checks the function's
 * option names with checkArguments. Callers then read the results through the getters.
 */
package com.syrerio.itsrm.gui.lic;

import candle.kjr.util.EGG1;

import com.ibm.usmi.console.lic.framework.ExternalTaskCommand;
import com.syrerio.srm.util.SRMCrypto;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class LICArguments {
	/**
	 * Outcome code for the last parse, read through getStatus. Values set here: 1 (no input or no
	 * context argument), 2 (valid help), -2 (bad help), 5 (comma in a single server value), 7
	 * (option missing its value), -1 (unrecognised option), 10 (option not allowed for the
	 * function), 8 or 9 (from decryptPasswd), 4.
	 */
	private int status = 0;
	/**
	 * These fields are static, so every instance shares them. In the array form, a value that a
	 * later call does not supply keeps what an earlier parse stored.
	 */
	public static String userid = null;
	public static String pwd = null;
	public static String encpwd = null;
	public static String encmethod = null;
	public static String function = null;
	/**
	 * Starts as an empty array and is replaced by the comma-split server list when one is given.
	 */
	public static String[] serverName = {};
	public static String help = null;
	public static String subsystem_id = "";
	public static String computer_id = ""; 
	public static String planner_id = "";
	public static String volume_size = "";
	public static String volume_number = "";
	public static String volume_unit = ""; 
	public static String volume_name = "";
	// command line server name
	public static String licserverName = null;
	public static String ssoToken = null;
	public static String ssoLaunch = "";
	private static boolean enableLegacy = false;
	private static boolean enableProvisioning = false;
	private static boolean enableCloudCapacityPools = false;
	private static boolean enableDataSources = false;
	private static boolean enableDeviceManagement = false;
	private static boolean enableServicesManagement = false;
	private static boolean enableAlerting = false;
	
	private static LICExternalTaskReceiver receiver = null;
	private static LICArguments arguments = null;
	/**
	 * Set when the LIC keyword leads, or when a qualifying dash option appears; isContextLaunch
	 * returns it.
	 */
	private boolean bcontextArgs = false;
	/**
	 * Set when the LIC keyword is seen in either array form; isJWSLaunch returns it.
	 */
	private boolean blic = false;
	private boolean bAction = false;
	/**
	 * Raw arguments of the separate-pair form, created on first use; the key=value form never adds
	 * to it.
	 */
	private Vector licargs = null;
    
	public LICArguments(String[] args) {
		status = 0;	
		bAction = false;
    }
	
    public LICArguments(ExternalTaskCommand args) {
		status = 0;
		bAction = false;
		
    }
	
	/**
	 * Takes one of three paths depending on args[0]: help, LIC key=value form, or separate pairs.
	 * After parsing, the post-processing steps run in order: server split, action flag, option
	 * check, password decrypt, and the final status checks.
	 */
	public void readArguments(String[] args) {
    	String arg = new String();
		String servers = null;
		bAction = false;
		if (licargs == null) {
			licargs = new Vector<String>();
		}
		
		if (args.length <= 0) {
			status = 1; 
    		return;
    	}
		
		// Help needs exactly the help function as the second argument. Anything else, or no second
		// argument, gives -2, and parsing stops there.
		if (args[0].compareToIgnoreCase(LICConstants.HELP) == 0)
		{
			if (args.length > 1) 
			{
				if (args[1].compareToIgnoreCase(LICConstants.HELP_FUNCTION) == 0)
				{
					help = LICConstants.HELP;
					status = 2;
				} else
					status = -2;
			} else
				status = -2;
			return;
		}
		// The LIC keyword alone is enough to count as a context launch, even when no dash option
		// follows.
		if (args[0].compareToIgnoreCase(LICConstants.LIC) == 0) {
			blic = true;
			bcontextArgs = true;
				
			if (args.length <= 1) {
				status = 1; 
	    		return;
	    	}
			int ein = -1;
			// Expects the help function as a third key=value argument; with only two arguments
			// the help request is reported as bad.
			if (args[1].toLowerCase().startsWith(LICConstants.HELP))
			{
				if (args.length <= 2) {
					status = -2;
					return;
				}
				arg = args[2];
				ein = arg.indexOf('=');
				// The value is everything after the first '='. For "key=abc", indexOf gives 3 and
				// the value is "abc". With no '=' the index is -1, so the whole argument is taken.
				String helpfun = arg.substring(ein+1);
				if (helpfun.compareToIgnoreCase(LICConstants.HELP_FUNCTION) == 0)
				{
					help = LICConstants.HELP;
					status = 2;
				} else
					status = -2;
				return;
			}
			// each option is given as key=value
			try {
				for (int i = 1; i < args.length; i++) {
					arg = args[i];
					// A dash argument marks a context launch, except the SSO token.
					if (arg.charAt(0) == '-' && !arg.toLowerCase().startsWith(LICConstants.SSO_TOKEN))
					{
						bcontextArgs = true;
					}
					// Keys are matched by prefix, and the first branch that matches wins. If one
					// key is a prefix of another, the longer key must be tested first.
					if (arg.toLowerCase().startsWith(LICConstants.USERID)) {
						ein = arg.indexOf('=');
						userid = arg.substring(ein+1);
					} else if (arg.toLowerCase().startsWith(LICConstants.PASSWD)) {
						ein = arg.indexOf('=');
						pwd = arg.substring(ein+1);
					} else if (arg.toLowerCase().startsWith(LICConstants.ENCPASSWD)) {
						ein = arg.indexOf('=');
						encpwd = arg.substring(ein+1);
					} else if (arg.toLowerCase().startsWith(LICConstants.ENCMETHOD)) {
						ein = arg.indexOf('=');
						encmethod = arg.substring(ein+1);
					} else if (arg.toLowerCase().startsWith(LICConstants.SERVERS)) {
						ein = arg.indexOf('=');
						servers = arg.substring(ein+1);
					} else if (arg.toLowerCase().startsWith(LICConstants.SERVER_NAME)) {
						ein = arg.indexOf('=');
						licserverName = arg.substring(ein+1);
					} else if (arg.toLowerCase().startsWith(LICConstants.SERVER)) {
						ein = arg.indexOf('=');
						servers = arg.substring(ein+1);
						// A single-server option whose value lists several servers gives status 5.
						// The value is still stored and split later.
						if (servers.indexOf(",") >= 0)
							status = 5;
					} else if (arg.toLowerCase().startsWith(LICConstants.FUNCTION)) {
						ein = arg.indexOf('=');
						function = arg.substring(ein+1);
					} else if(arg.toLowerCase().startsWith(LICConstants.SSO_LAUNCH)) {
						ein = arg.indexOf('=');
						ssoLaunch = arg.substring(ein+1);
					} else if(arg.toLowerCase().startsWith(LICConstants.SSO_TOKEN)) {
						ein = arg.indexOf('=');
						ssoToken = arg.substring(ein+1);
					} 
					else if (arg.toLowerCase().startsWith(LICConstants.ENABLE_LEGACY)) {
						enableLegacy = true;
					} 
					else if (arg.toLowerCase().startsWith(LICConstants.ENABLE_PROVISIONING)) {
						enableProvisioning = true;
					}
					else if (arg.toLowerCase().startsWith(LICConstants.ENABLE_CLOUDCAPACITYPOOLS)) {
						enableCloudCapacityPools = true;
					}
					else if (arg.toLowerCase().startsWith(LICConstants.ENABLE_DATASOURCES)){
						enableDataSources = true;
					}
					else if (arg.toLowerCase().startsWith(LICConstants.ENABLE_DEVICEMANAGEMENT)){
						enableDeviceManagement = true;
					}
					else if (arg.toLowerCase().startsWith(LICConstants.ENABLE_SERVICES_MANAGEMENT)){
						enableServicesManagement = true;
					}
					else if (arg.toLowerCase().startsWith(LICConstants.ENABLE_ALERTING)) {
						enableAlerting = true;
					}
					
				}
			} catch (ArrayIndexOutOfBoundsException ai) {
				status = 7;	
			}
		}
		else {
			// option names and their values are separate arguments
			try {
				for (int i = 0; i < args.length; i++) {
					arg = args[i];
					licargs.add(arg);
					// Sets the context flag for any dash argument other than the SSO token and the
					// listed enable flags.
					if (arg.charAt(0) == '-' && !arg.toLowerCase().startsWith(LICConstants.SSO_TOKEN)
							&& !arg.equalsIgnoreCase(LICConstants.ENABLE_LEGACY)
							&& !arg.equalsIgnoreCase(LICConstants.ENABLE_PROVISIONING)
							&& !arg.equalsIgnoreCase(LICConstants.ENABLE_CLOUDCAPACITYPOOLS)
							&& !arg.equalsIgnoreCase(LICConstants.ENABLE_DATASOURCES)
							&& !arg.equalsIgnoreCase(LICConstants.ENABLE_DEVICEMANAGEMENT))
					{
						bcontextArgs = true;
					}
					if (arg.compareToIgnoreCase(LICConstants.USERID) == 0) {
						// The value is the next argument, and i skips past it. If the option is
						// last, args[i] throws, and the catch sets status 7.
						i++;
						userid = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.PASSWD) == 0) {
						i++;
						pwd = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.ENCPASSWD) == 0) {
						i++;
						encpwd = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.ENCMETHOD) == 0) {
						i++;
						encmethod = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.FUNCTION) == 0) {
						i++;
						function = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.SERVERS) == 0) {
						i++;
						servers = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.SUBSYSTEM_ID) == 0) {
						i++;
						subsystem_id = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.COMPUTER_ID) == 0) {
						i++;
						computer_id = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.PLANNER_ID) == 0) {
						i++;
						planner_id = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.NAME) == 0) {
						i++;
						volume_name = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.SIZE) == 0) {
						i++;
						volume_size = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.UNIT) == 0) {
						i++;
						volume_unit = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.NUMBER) == 0) {
						i++;
						volume_number = args[i];
					} else if (arg.compareToIgnoreCase(LICConstants.SERVER) == 0) {
						i++;
						servers = args[i];
						if (servers.indexOf(",") >= 0)
							status = 5;
					} else if (arg.compareToIgnoreCase(LICConstants.LIC) == 0) {
						// Here the LIC keyword may appear anywhere; it sets only blic.
						blic = true;
					} else if(arg.toLowerCase().startsWith(LICConstants.SSO_LAUNCH)) {
						i++;
						ssoLaunch = args[i];
					} else if(arg.toLowerCase().startsWith(LICConstants.SSO_TOKEN)) {
						i++;
						ssoToken = args[i];
					}
					else if (arg.compareToIgnoreCase(LICConstants.ENABLE_LEGACY) == 0) {
						enableLegacy = true;
					}
					else if (arg.compareToIgnoreCase(LICConstants.ENABLE_PROVISIONING) == 0) {
						enableProvisioning = true;
					}
					else if (arg.compareToIgnoreCase(LICConstants.ENABLE_CLOUDCAPACITYPOOLS) == 0) {
						enableCloudCapacityPools = true;
					}
					else if (arg.compareToIgnoreCase(LICConstants.ENABLE_DATASOURCES) == 0) {
						enableDataSources = true;
					}
					else if (arg.compareToIgnoreCase(LICConstants.ENABLE_DEVICEMANAGEMENT) == 0) {
						enableDeviceManagement = true;
					}
					else if (arg.compareToIgnoreCase(LICConstants.ENABLE_SERVICES_MANAGEMENT) == 0) {
						enableServicesManagement = true;
					}
					else if (bcontextArgs) {
						status = -1;
					}
				}
			} catch (ArrayIndexOutOfBoundsException ai) {
				status = 7;	
			}
		}
		
		// With a parse error, parsing stops before servers, action flag, option check and password
		// are processed.
		if (status == -1 || status == 7)
			return;
		
		if ((servers != null) && (servers.length() > 0))
			serverName = servers.split(",");		
		
        // A function counts as an action when its lower-cased name is in
        // LICContextLaunch.actionList.
        if ( (function != null) && (LICContextLaunch.actionList.contains(function.toLowerCase()))) {
            bAction = true;
        } else {
            bAction = false;
        }

		Vector licargs1 = new Vector<String>();
		// The check runs on a copy, so removing the common keys leaves licargs intact.
		licargs1 = (Vector)licargs.clone();
		licargs1 = removeConstantKeys(licargs1);
		if ((function != null) && (!checkArguments(function, licargs1)))
			status = 10;
		// The decrypt result replaces status, so an earlier 5 or 10 is overwritten by 0, 8 or 9.
		if (encpwd != null)
			status = decryptPasswd(encpwd);
		
		// Without any context argument the status is forced to 1, whatever was set before.
		if (bcontextArgs == false)
			status = 1;
		else if (status != 6)
		{
			if (serverName == null)
				status = 4;
		}
    }
    
	/**
	 * Decodes encpwd into the shared pwd field and returns 0, 8 or 9 as the new status.
	 */
	private int decryptPasswd(String encpwd) {
		int status = 0;
		
		if (encpwd != null) {
			// With no method given, the TPC method is used, and that default is stored in the
			// shared encmethod.
			if (encmethod == null)
				encmethod = LICConstants.TPC_ENCRYPTION;
			try {
				if (encmethod.compareToIgnoreCase(LICConstants.TEP_ENCRYPTION) == 0) { // tep
					pwd = EGG1.unScramble(encpwd, 1);
				} else if (encmethod.compareToIgnoreCase(LICConstants.TPC_ENCRYPTION) ==0 ) { // tpc
					pwd = SRMCrypto.decrypt(encpwd);
				} else {
					// An unknown method gives 8 and leaves pwd as parsed. Any exception during
					// decoding gives 9.
					status = 8;
				}
			} catch (Exception e) {
				status = 9;
			}
			// Surrounding whitespace is trimmed from the decoded password.
			if (pwd != null && pwd.length() > 0) pwd = pwd.trim();
		}
		return status;
	}

	/**
	 * Reads the same options from named properties. Every option field is reassigned on each call,
	 * so values from earlier calls do not carry over. This path does not set bcontextArgs or blic.
	 */
	public void readArguments(ExternalTaskCommand command) {
    	
    	String helpString = command.getPropertyIfExists(LICConstants.HELP);
    	// A non-empty help property ends parsing: 2 when it names the help function, -2 otherwise.
    	if (helpString.length() > 0)
    	{
    		if (helpString.compareToIgnoreCase(LICConstants.HELP_FUNCTION) == 0)
    		{
    			help = LICConstants.HELP;
				status = 2;
    		} else
    			status = -2;
    		return;
    	}
    	
    	userid = command.getPropertyIfExists(LICConstants.USERID);
    	pwd = command.getPropertyIfExists(LICConstants.PASSWD);    	
		encpwd = command.getPropertyIfExists(LICConstants.ENCPASSWD);
		encmethod = command.getPropertyIfExists(LICConstants.ENCMETHOD);    	
    	ssoLaunch = command.getPropertyIfExists(LICConstants.SSO_LAUNCH);
    	ssoToken = command.getPropertyIfExists(LICConstants.SSO_TOKEN);
		
    	function = command.getPropertyIfExists(LICConstants.FUNCTION);
    	
    	subsystem_id = command.getPropertyIfExists(LICConstants.SUBSYSTEM_ID);
		computer_id = command.getPropertyIfExists(LICConstants.COMPUTER_ID);
		planner_id = command.getPropertyIfExists(LICConstants.PLANNER_ID);
		volume_name = command.getPropertyIfExists(LICConstants.NAME);
		volume_size = command.getPropertyIfExists(LICConstants.SIZE);
		volume_unit = command.getPropertyIfExists(LICConstants.UNIT);
		volume_number = command.getPropertyIfExists(LICConstants.NUMBER);
    	
                   	
    	// The single-server property wins. The server-list property is read only when it is empty,
    	// and serverName is left unchanged when both are empty.
    	String servers = command.getPropertyIfExists(LICConstants.SERVER);
    	
    	if (servers.length() > 0)
    		serverName = servers.split(",");
    	else {
    		servers = command.getPropertyIfExists(LICConstants.SERVERS);
    		if (servers.length() > 0)
    			serverName = servers.split(",");
    	}    	    	
    	
    	// Only dash-prefixed property keys are treated as option names for the function check.
    	Vector keys = new Vector(command.toProperties().keySet());
    	Iterator iter = keys.iterator();
    	String key = new String();
    	Vector licargs1 = new Vector<String>();
    	while (iter.hasNext()) {
    		key = (String)iter.next();
    		if (key.startsWith("-"))
    			licargs1.add(key);
    	}
    	licargs1 = removeConstantKeys(licargs1);
    	
    	// An empty function skips the check, unlike the array path, which checks any non-null
    	// function.
    	if ((function != null) && (function.length() > 0) && (!checkArguments(function, licargs1)))
			status = 10;
    	
    	bAction = false;
    	if ( (function != null) && (LICContextLaunch.actionList.contains(function.toLowerCase()))) {
            bAction = true;
        }
	}
	
	/**
	 * Removes the first occurrence of each common option name, leaving only names specific to the
	 * function. It changes the given vector and returns that same vector.
	 */
	private Vector removeConstantKeys(Vector args1)
	{
		args1.remove(LICConstants.FUNCTION);
    	args1.remove(LICConstants.USERID);
    	args1.remove(LICConstants.PASSWD);
    	args1.remove(LICConstants.ENCPASSWD);
    	args1.remove(LICConstants.ENCMETHOD);
    	args1.remove(LICConstants.SERVER);
    	args1.remove(LICConstants.SERVERS);
    	return args1;
	}
	
	/**
	 * Creates the shared instance on the first call and re-parses into it on every call. Callers
	 * therefore always get the same object.
	 */
	public static LICArguments getArguments(String[] args) {
    	if (arguments == null)
    		arguments = new LICArguments(args);
    	arguments.readArguments(args);
		return arguments;
    }
	
	public static LICArguments getArguments(ExternalTaskCommand args) {
    	if (arguments == null)
    		arguments = new LICArguments(args);
    	arguments.readArguments(args);
    	return arguments;
    }
	
	public String getLICServerName(){
		return licserverName;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getUserid() {
		return userid;
	}
	
	public void setUserid(String user) {
		userid = user;	
	}
	
	public String getPasswd() {
		return pwd;
	}
	
	public String getFunction() {
		return function;
	}
	
	
	public String[] getServers() {
		return serverName;
	}
	
	/**
	 * Returns true when every name in licargs1 is allowed for the function. Function names are
	 * compared case-insensitively with the first four ACTION_WINDOWS entries; the matching ACTIONS
	 * row lists the allowed names after its first element. A function matching none of them has no
	 * list and passes. Example: if the row is {x, a, b}, {a} passes and {c} fails.
	 */
	public boolean checkArguments(String functionName, Vector licargs1) {
		boolean check = true;
		Vector params = new Vector<String>();
		if (functionName == null)
			return check;
		if (functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[0].toLowerCase())) 
			params = new Vector(Arrays.asList(LICConstants.ACTIONS[0]));
		else if (functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[1].toLowerCase())) 
			params = new Vector(Arrays.asList(LICConstants.ACTIONS[1]));
		else if (functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[2].toLowerCase())) 
			params = new Vector(Arrays.asList(LICConstants.ACTIONS[2]));
		else if (functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[3].toLowerCase())) 
			params = new Vector(Arrays.asList(LICConstants.ACTIONS[3]));
		if (params.size() > 0) {
			// Element 0 of the row is dropped, so only the entries after it are allowed names.
			params.remove(0);
			if (params.containsAll(licargs1))
				check = true;
			else
				check = false;
		}
		
		return check;
	}
	
	/**
	 * Builds a comma-separated string of "key:value" pairs for the first three ACTION_WINDOWS
	 * functions, using the stored option values. Any other non-null function gives an empty
	 * string, and null gives null.
	 */
	public String getFunctionParams(String functionName) {
		if (functionName == null)
			return null;
		String params = new String();
		if (functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[0].toLowerCase())) 
			params = LICConstants.SUBSYSTEM_ID + ":" + subsystem_id + "," + LICConstants.NAME + ":" + volume_name + "," + LICConstants.SIZE + ":" + volume_size + "," + LICConstants.UNIT + ":" + volume_unit + "," + LICConstants.NUMBER + ":" + volume_number;
		else if (functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[1].toLowerCase())) 
			params = LICConstants.SUBSYSTEM_ID + ":" + subsystem_id + "," + LICConstants.COMPUTER_ID + ":" + computer_id + "," + LICConstants.PLANNER_ID + ":" + planner_id + ",";
		else if (functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[2].toLowerCase()) ||
				functionName.toLowerCase().equals(LICContextLaunch.ACTION_WINDOWS[2].toLowerCase()))
			params = LICConstants.COMPUTER_ID + ":" + computer_id;
		return params;
	}
	
	public boolean isContextLaunch() {
		return bcontextArgs;
	}
	
	public boolean isJWSLaunch() {
		return blic;
	}
	
	public boolean isAction() {
		return bAction;
	}
	
	public LICExternalTaskReceiver getExternalTaskReceiver() {
		return receiver;
	}
	
	@Override
	public String toString() {
		String ss = new String();
		// Server names are joined with a trailing space after each one.
		for (int si = 0; serverName != null && si < serverName.length; si++)
			ss = ss + serverName[si] + " ";
		
		return LICConstants.LIC + "=" + blic + ", " + "Action =" + bAction + ", " + "Status = " + status + ", " + LICConstants.USERID + "=" + userid + ", " + LICConstants.PASSWD + "=" + pwd + ", " + LICConstants.SERVER + "=" + ss + ", "  + LICConstants.FUNCTION + "=" + function + ", " + LICConstants.FUNCTION_PARAMS + "=" + getFunctionParams(function);
	}
	
	public static String getSSOToken() {
		return ssoToken;
	}

	public static boolean isSSOLaunch() {
		// True only for the text "true", in any letter case; any other value means no SSO launch.
		if ( ssoLaunch!= null && ssoLaunch.compareToIgnoreCase("true") == 0) {
			return true;
		}
		return false;
	}
	
	public boolean isEnableLegacy(){
		return enableLegacy;
	}
	
	public boolean isEnableProvisioning(){
		return enableProvisioning;
	}
	
	public boolean isEnableCloudCapacityPools() {
		return enableCloudCapacityPools;
	}
	
	public boolean isEnableDataSources(){
		return enableDataSources;
	}
	
	public boolean isEnableDeviceManagement(){
		return enableDeviceManagement;
	}
	
	public boolean isEnableServicesManagement(){
		return enableServicesManagement;
	}
	
	public boolean isEnableAlerting(){
		return enableAlerting;
	}
	
}
