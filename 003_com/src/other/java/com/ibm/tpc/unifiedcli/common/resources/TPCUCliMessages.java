/*
 * Supplies the English texts of the command-line client's messages as a ListResourceBundle. Each
 * public constant holds a message id whose value is its own name, and CONTENTS pairs that same id
 * with its text. getContents hands the table to the ListResourceBundle machinery, which looks
 * texts up by key. Every text begins with its own id, so a printed message carries it. Texts with
 * placeholders number them from {0}, and callers pass arguments in that order.
 */
package com.ibm.tpc.unifiedcli.common.resources;

import java.util.ListResourceBundle;

/**
 * Adding a message takes two steps: a constant here and a matching pair in CONTENTS. A lookup by a
 * key with no pair fails with MissingResourceException.
 */
public class TPCUCliMessages extends ListResourceBundle {
	/**
	 * Not an entry of CONTENTS, so no bundle lookup can return it; it is only a compile-time
	 * string constant.
	 */
	public static final String COPYRIGHT = "IBM Confidential (C) Copyright IBM Corp. 2012 5608-PC4 All Rights Reserved "
			+ "Licensed Material - Property of IBM The source code for this program is not published or otherwise divested "
			+ "of its trade secrets, irrespective of what has been deposited with the U. S. Copyright Office. "
			+ "U.S. Government Users Restricted Rights Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Equals this class's fully qualified name, which is the base-name form
	 * ResourceBundle.getBundle accepts, so a rename or package move has to update it by hand.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.unifiedcli.common.resources.TPCUCliMessages";

	// ####### IMPORTANT ##########
	// Use 0 based to identify your arguments or everything will be messed up
	// you might not use arguments at all

	/**
	 * BPCUC0001I = BPCUC0001I TPC-CLI is starting...
	 */
	public static final String BPCUC0001I = "BPCUC0001I";

	/**
	 * The trailing letter is part of the key, so BPCUC0001I and BPCUC0001W are distinct entries;
	 * the same holds for the 0002, 0003 and 0020 pairs.
	 */
	public static final String BPCUC0001W = "BPCUC0001W";

	public static final String BPCUC0002E = "BPCUC0002E";

	/**
	 * Its text embeds a newline escape, so the message prints on two lines, and the X in it is
	 * literal text, not a placeholder.
	 */
	public static final String BPCUC0002I = "BPCUC0002I";

	public static final String BPCUC0003I = "BPCUC0003I";

	public static final String BPCUC0003E = "BPCUC0003E";

	/**
	 * Like most texts here, its argument sits inside escaped double quotes, so the argument ds1
	 * gives: BPCUC0004E Device "ds1" is not a managed storage subsystem.
	 */
	public static final String BPCUC0004E = "BPCUC0004E";

	public static final String BPCUC0005E = "BPCUC0005E";

	public static final String BPCUC0006E = "BPCUC0006E";

	/**
	 * Its text takes three arguments in the order {0}, {1}, {2}; when formatted with
	 * MessageFormat, an argument array shorter than three leaves the literal {2} in the output.
	 */
	public static final String BPCUC0007E = "BPCUC0007E";

	public static final String BPCUC0008E = "BPCUC0008E";

	public static final String BPCUC0009E = "BPCUC0009E";

	public static final String BPCUC0010E = "BPCUC0010E";

	public static final String BPCUC0011E = "BPCUC0011E";

	public static final String BPCUC0012E = "BPCUC0012E";

	public static final String BPCUC0013E = "BPCUC0013E";

	public static final String BPCUC0014W = "BPCUC0014W";

	/**
	 * This id and 0016W take a setting name then its default, so the arguments timeout and 30
	 * give: Configuration setting "timeout" is missing. The default value "30" will be used.
	 */
	public static final String BPCUC0015W = "BPCUC0015W";

	public static final String BPCUC0016W = "BPCUC0016W";

	public static final String BPCUC0017E = "BPCUC0017E";

	public static final String BPCUC0018E = "BPCUC0018E";

	/**
	 * Its text expects the command count as {0}, so 12 gives: BPCUC0019I Received list of 12
	 * available CLI commands from server.
	 */
	public static final String BPCUC0019I = "BPCUC0019I";

	public static final String BPCUC0020E = "BPCUC0020E";

	public static final String BPCUC0020I = "BPCUC0020I";

	public static final String BPCUC0021E = "BPCUC0021E";

	public static final String BPCUC0022I = "BPCUC0022I";

	/**
	 * The user name passed as {0} appears in quotes inside the prompt, while 0022I before it takes
	 * no argument.
	 */
	public static final String BPCUC0023I = "BPCUC0023I";

	public static final String BPCUC0024E = "BPCUC0024E";

	public static final String BPCUC0025E = "BPCUC0025E";

	public static final String BPCUC0026I = "BPCUC0026I";

	public static final String BPCUC0027E = "BPCUC0027E";

	public static final String BPCUC0028E = "BPCUC0028E";
	
	/**
	 * The ids BPCUC0030I to BPCUC0034I map to fixed syntax lines joined with + at compile time,
	 * and + adds no spaces, so the fragments have to carry them; bracketed options appear inside
	 * one pair of brackets at the end.
	 */
	public static final String BPCUC0029I = "BPCUC0029I";
	
	public static final String BPCUC0030I = "BPCUC0030I";
	
	public static final String BPCUC0031I = "BPCUC0031I";
	
	public static final String BPCUC0032I = "BPCUC0032I";
	
	public static final String BPCUC0033I = "BPCUC0033I";
	
	/**
	 * Last id in the list; a new message needs a constant and a CONTENTS pair, and the position of
	 * the pair in CONTENTS does not change lookup, since the pairs go into a map.
	 */
	public static final String BPCUC0034I = "BPCUC0034I";
	

	// ====== IMPORTANT ======
	// Please add your messages to this list according to this pattern:
	// NLS_MESSAGEFORMAT_VAR
	// <your message>

	private static final Object[][] CONTENTS = {

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0001I, "BPCUC0001I TPC-CLI is starting..." },

	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0001W, "BPCUC0001W There are no devices managed by this cimom..." },

	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0002E, "BPCUC0002E Connection to server failed." },

	// NLS_MESSAGEFORMAT_NONE
	{
			BPCUC0002I,
			"BPCUC0002I Successfully connected to the TPC UCli at X. \nType help or [command] -help to get necessary Information." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0003I, "BPCUC0003I All in All \"{0}\" devices were collected." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0003E,
			"BPCUC0003E The specified log directory \"{0}\" does not exist! Logging will be disabled!" },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0004E,
			"BPCUC0004E Device \"{0}\" is not a managed storage subsystem." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0005E, "BPCUC0005E The mandatory parameter \"{0}\" is missing." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0006E, "BPCUC0006E \"{0}\" is not a known parameter." },

	// NLS_MESSAGEFORMAT_VAR
	{
			BPCUC0007E,
			"BPCUC0007E A validator \"{0}\" is already defined for parameter \"{1}\". \"{2}\" cannot be defined." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0008E, "BPCUC0008E A problem occurred during CLI initialization: {0}." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0009E,
			"BPCUC0009E The command \"{0}\" is unknown by the Tivoli Productivity Center CLI." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0010E,
			"BPCUC0010E A timeout occurred. The discovery of device with IP \"{0}\" failed." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0011E,
			"BPCUC0011E A timeout occurred. The probe of device with IP \"{0}\" failed." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0012E, "BPCUC0012E The value for parameter \"{0}\" is missing." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0013E,
			"BPCUC0013E The value \"{0}\" for parameter \"{1}\" is not correct." },

	// NLS_MESSAGEFORMAT_VAR
	{
			BPCUC0014W,
			"BPCUC0014W Failed to load configuration settings from file \"{0}\". Default configuration settings will be used." },

	// NLS_MESSAGEFORMAT_VAR
	{
			BPCUC0015W,
			"BPCUC0015W Configuration setting \"{0}\" is missing. The default value \"{1}\" will be used." },

	// NLS_MESSAGEFORMAT_VAR
	{
			BPCUC0016W,
			"BPCUC0016W Configuration setting \"{0}\" has an invalid value. The default value \"{1}\" will be used." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0017E, "BPCUC0017E A problem occurred during CLI command execution: {0}." },

	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0018E, "BPCUC0018E Unexpected TPC CLI server response." },

	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0019I, "BPCUC0019I Received list of {0} available CLI commands from server." },

	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0020E,
			"BPCUC0020E The log file creation in directory \"{0}\". Logging will be disabled!" },
	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0020I,
			"BPCUC0020I Device successfully added"  },
			
	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0021E, "BPCUC0021E The TPC CLI was invoked with a wrong sequence of arguments."},
	
	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0022I, "BPCUC0022I Please enter your TPC user name:"},
	
	// NLS_MESSAGEFORMAT_VAR
	{ BPCUC0023I, "BPCUC0023I Please enter the password for the TPC user \"{0}\":"},
	
	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0024E, "BPCUC0024E Could not read file \"{0}\"."},
	
	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0025E, "BPCUC0025E The value reference \"{0}\" for parameter \"{1}\" could not be resolved."},
	
	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0026I, "BPCUC0026I Empty result set."},
	
	// NLS_MESSAGEFORMAT_NONE
	{ BPCUC0027E, "BPCUC0027E Wrong TPC user name or password. Please try again!"},
	
	// NLS_MESSAGEFORMAT_NONE
    { BPCUC0028E, "BPCUC0028E Adding SRA schedule failed."},
 	
	// NLS_MESSAGEFORMAT_NONE
    { BPCUC0029I, "BPCUC0029I Adding SRA schedule succedded."},
    
    // NLS_MESSAGEFORMAT_NONE
    { BPCUC0030I, "BPCUC0030I addxiv -ip(IP-Adress) -port(Portnumber) -user(Username)" +
    		" -password(Password) -pmintervall(Intervall in minutes) -pmenabled(flag on)" +
    		" -pmdisabled(flag off) -probetime(Time in HH:MM) -probeintervall(Intervall in days)" +
    		" [-timeout(Timeout)]"},
    
    // NLS_MESSAGEFORMAT_NONE
    { BPCUC0031I, "BPCUC0031I addsvc -ip(IP-Adress) -version(Version number) -usekey(Key)" +
    		" -privatekey(Key) -pmintervall(Intervall in minutes) -probetime(Time in HH:MM)" +
    		" -probeintervall(Intervall in days)" +
    		" [-timeout(Timeout) -user(Username) -password(Password)" +
    		" -passphrase(Passphrase String) -pmenabled(flag on) -pmdisabled(flag off)]"},
    		
    // NLS_MESSAGEFORMAT_NONE
    { BPCUC0032I, "BPCUC0032I addesx -ip(IP-Adress) -user(Username)" +
    		" -password(Password) -probetime(Time in HH:MM)" +
    		" -probeintervall(Intervall in days) [-timeout(Timeout)" +
    		" -port(Portnumber) -protocol(Networkprotocol) ]"},
    
    // NLS_MESSAGEFORMAT_NONE
    { BPCUC0033I, "BPCUC0033I addds8k -ip(IP-Adress)" +
    		"-port(Portnumber) -user(Username)" +
    		" -password(Password) -pmintervall(Intervall in minutes)" +
    		" -probetime(Time in HH:MM) -probeintervall(Intervall in days)" +
    		" [-timeout(Timeout) -pmenabled(flag on) -pmdisabled(flag off)]"},
    		
    // NLS_MESSAGEFORMAT_NONE
    { BPCUC0034I, "BPCUC0034I addcimom -host(IP-Adress/Hostname)" +
    		" -port(Portnumber) -user(Username) -password(Password)" +
    		" -protocol(Networkprotocol) -interop(Path)" +
    		" -devicetype(DeviceType) -probetime(Time in HH:MM)" +
    		" -probeintervall(Intervall in days)" +
    		" [-timeout(Timeout)]"},
    		

			};

	/**
	 * ListResourceBundle calls this on its first lookup and copies the pairs into its own map, so
	 * each first element must be a String key. No text here contains an apostrophe, which
	 * MessageFormat would read as the start of quoted text.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself, not a copy, so its rows have to stay unchanged for
		// lookups to stay consistent.
		return CONTENTS;
	}
}
