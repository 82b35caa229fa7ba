/*
 * Provides the English text for the unified command-line client's messages as a
 * ListResourceBundle. The texts cover start-up and connection notices, parameter and configuration
 * errors, login prompts, results of adding devices and servers, and a usage line for each command.
 * Code names a message through the public key constants, and ListResourceBundle loads the CONTENTS
 * pairs into its lookup table on first use. Most texts wrap their {n} placeholders in escaped
 * double quotes, so a formatted value appears quoted in the output.
 */
package com.ibm.tpc.unifiedcli.common.resources;

import java.util.ListResourceBundle;

/**
 * Holds only static data; instances differ in nothing.
 */
public class TPCUCliMessages extends ListResourceBundle {

	/**
	 * Literal text, not a reference to the constant it spells.
	 */
	public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";

	/**
	 * Equals this class's fully qualified name; keep it in step with the package and class name.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.unifiedcli.common.resources.TPCUCliMessages";

	/**
	 * Several numbers are shared by two keys with different suffix letters, such as BPCUC0001I and
	 * BPCUC0001W. The full ID including its letter is therefore the key, and a lookup of BPCUC0001
	 * alone finds no row.
	 */
	public static final String BPCUC0001I = "BPCUC0001I";
    public static final String BPCUC0001W = "BPCUC0001W";
    /**
     * The suffix letter separates meanings under one number: BPCUC0002E reports a failed server
     * connection, while BPCUC0002I reports a successful one.
     */
    public static final String BPCUC0002E = "BPCUC0002E";
    public static final String BPCUC0002I = "BPCUC0002I";
    /**
     * BPCUC0003I takes a device count as {0}; BPCUC0003E takes a log directory path and says
     * logging is turned off.
     */
    public static final String BPCUC0003I = "BPCUC0003I";
    public static final String BPCUC0003E = "BPCUC0003E";
    public static final String BPCUC0004E = "BPCUC0004E";
    public static final String BPCUC0005E = "BPCUC0005E";
    /**
     * BPCUC0005E, BPCUC0006E, BPCUC0012E and BPCUC0013E cover parameter checks: a missing
     * mandatory parameter, an unknown one, a missing value and a wrong value. BPCUC0013E puts the
     * value in {0} and the parameter in {1}. Formatted with abc and -port, it gives: The value
     * "abc" for parameter "-port" is not correct.
     */
    public static final String BPCUC0006E = "BPCUC0006E";
    /**
     * BPCUC0007E is the only text with three placeholders, in this order: the validator already
     * defined, the parameter, and the validator that cannot be added.
     */
    public static final String BPCUC0007E = "BPCUC0007E";
    public static final String BPCUC0008E = "BPCUC0008E";
    public static final String BPCUC0009E = "BPCUC0009E";
    /**
     * BPCUC0010E and BPCUC0011E both take the device IP address as {0}; they distinguish a
     * discovery timeout from a probe timeout.
     */
    public static final String BPCUC0010E = "BPCUC0010E";
    public static final String BPCUC0011E = "BPCUC0011E";
    public static final String BPCUC0012E = "BPCUC0012E";
    public static final String BPCUC0013E = "BPCUC0013E";
    /**
     * BPCUC0014W to BPCUC0016W report configuration fallbacks. BPCUC0014W covers a settings file
     * that cannot be loaded, naming it as {0}. BPCUC0015W and BPCUC0016W cover one missing or
     * invalid setting, with the setting name in {0} and the default used in {1}.
     */
    public static final String BPCUC0014W = "BPCUC0014W";
    public static final String BPCUC0015W = "BPCUC0015W";
    public static final String BPCUC0016W = "BPCUC0016W";
    public static final String BPCUC0017E = "BPCUC0017E";
    public static final String BPCUC0018E = "BPCUC0018E";
    /**
     * BPCUC0019I takes the number of commands received from the server as {0}.
     */
    public static final String BPCUC0019I = "BPCUC0019I";
    public static final String BPCUC0020E = "BPCUC0020E";
    public static final String BPCUC0020I = "BPCUC0020I";
    public static final String BPCUC0021I = "BPCUC0021I";
    public static final String BPCUC0021E = "BPCUC0021E";
    public static final String BPCUC0022I = "BPCUC0022I";
    /**
     * BPCUC0022I and BPCUC0023I are login prompts ending in a colon, and 0023I names the user
     * given as {0}. BPCUC0027E holds the text for a rejected user name or password.
     */
    public static final String BPCUC0023I = "BPCUC0023I";
    public static final String BPCUC0024E = "BPCUC0024E";
    public static final String BPCUC0025E = "BPCUC0025E";
    /**
     * BPCUC0025E puts the unresolved value reference in {0} and the parameter in {1}.
     */
    public static final String BPCUC0026I = "BPCUC0026I";
    /**
     * BPCUC0026I has no placeholder and reports a result set with no entries.
     */
    public static final String BPCUC0027E = "BPCUC0027E";
    public static final String BPCUC0028E = "BPCUC0028E";
    public static final String BPCUC0029I = "BPCUC0029I";
    public static final String BPCUC0030I = "BPCUC0030I";
    /**
     * BPCUC0030I to BPCUC0042I and BPCUC0046I are usage lines rather than event reports. Each
     * gives a command name followed by its options and the values to supply. They contain no
     * braces or single quotes, so MessageFormat formatting leaves them unchanged.
     */
    public static final String BPCUC0031I = "BPCUC0031I";
    public static final String BPCUC0032I = "BPCUC0032I";
    public static final String BPCUC0033I = "BPCUC0033I";
    public static final String BPCUC0034I = "BPCUC0034I";
    public static final String BPCUC0035I = "BPCUC0035I";
    public static final String BPCUC0036I = "BPCUC0036I";
    public static final String BPCUC0037I = "BPCUC0037I";
    public static final String BPCUC0038I = "BPCUC0038I";	
    public static final String BPCUC0039I = "BPCUC0039I";   
    public static final String BPCUC0040I = "BPCUC0040I";   
    public static final String BPCUC0041I = "BPCUC0041I";   
    public static final String BPCUC0042I = "BPCUC0042I";   
    public static final String BPCUC0043I = "BPCUC0043I";   
    /**
     * BPCUC0043I and BPCUC0043E share a number but differ in meaning: one reports a device that is
     * already managed, the other an error during initial discovery.
     */
    public static final String BPCUC0043E = "BPCUC0043E";   
    public static final String BPCUC0044I = "BPCUC0044I";   
    public static final String BPCUC0045I = "BPCUC0045I";   
    /**
     * BPCUC0046I is the usage line for delumserver. BPCUC0046E reports an encrypted password whose
     * padded input length is not a multiple of 8 bytes, and points to tpccli.properties.
     */
    public static final String BPCUC0046I = "BPCUC0046I";   
    public static final String BPCUC0046E = "BPCUC0046E";  


    public Object[][] getContents() {
		// Returns the shared static table itself; ListResourceBundle turns its pairs into a key
		// map on the first lookup.
		return CONTENTS;
	}

	/**
	 * Rows pair a key with its text, and each key constant above has one row. The rows do not
	 * follow declaration order; for example, BPCUC0021E comes before BPCUC0020E. This has no
	 * effect because lookups go by key. A null in any row stops the bundle from loading, and a key
	 * listed twice would keep only the later text. In the Java literals, \" yields a double quote,
	 * and \n in BPCUC0002I yields a line break, so that message prints on two lines.
	 */
	private static final Object[][] CONTENTS = {
            { BPCUC0001I,
                                        "BPCUC0001I IBM Spectrum Control-CLI is starting..." }

            , { BPCUC0001W,
                                        "BPCUC0001W There are no devices managed by this SMI-S provider..." }

            , { BPCUC0002E,
                                        "BPCUC0002E Connection to server failed." }
            
            , { BPCUC0002I,
                                        "BPCUC0002I Successfully connected to the IBM Spectrum Control UCli at X. \nType help or [command] -help to get necessary Information." }

            , { BPCUC0003I,
                                        "BPCUC0003I All in All \"{0}\" devices were collected." }

            , { BPCUC0003E,
                                        "BPCUC0003E The specified log directory \"{0}\" does not exist! Logging will be disabled!" }

            , { BPCUC0004E,
                                        "BPCUC0004E Device \"{0}\" is not a managed storage subsystem." }

            , { BPCUC0005E,
                                        "BPCUC0005E The mandatory parameter \"{0}\" is missing." }

            , { BPCUC0006E,
                                        "BPCUC0006E \"{0}\" is not a known parameter." }

            , { BPCUC0007E,
                                        "BPCUC0007E A validator \"{0}\" is already defined for parameter \"{1}\". \"{2}\" cannot be defined." }

            , { BPCUC0008E,
                                        "BPCUC0008E A problem occurred during CLI initialization: {0}." }

            , { BPCUC0009E,
                                        "BPCUC0009E The command \"{0}\" is unknown." }

            , { BPCUC0010E,
                                        "BPCUC0010E A timeout occurred. The discovery of device with IP \"{0}\" failed." }

            , { BPCUC0011E,
                                        "BPCUC0011E A timeout occurred. The probe of device with IP \"{0}\" failed." }

            , { BPCUC0012E,
                                        "BPCUC0012E The value for parameter \"{0}\" is missing." }

            , { BPCUC0013E,
                                        "BPCUC0013E The value \"{0}\" for parameter \"{1}\" is not correct." }

            , { BPCUC0014W,
                                        "BPCUC0014W Failed to load configuration settings from file \"{0}\". Default configuration settings will be used." }

            , { BPCUC0015W,
                                        "BPCUC0015W Configuration setting \"{0}\" is missing. The default value \"{1}\" will be used." }

            , { BPCUC0016W,
                                        "BPCUC0016W Configuration setting \"{0}\" has an invalid value. The default value \"{1}\" will be used." }

            , { BPCUC0017E,
                                        "BPCUC0017E A problem occurred during CLI command execution: {0}." }

            , { BPCUC0018E,
                                        "BPCUC0018E Unexpected IBM Spectrum Control CLI server response." }

            , { BPCUC0019I,
                                        "BPCUC0019I Received list of {0} available CLI commands from server." }
            , { BPCUC0020I,
                                        "BPCUC0020I Device successfully added"}
            , { BPCUC0021I,
                                        "BPCUC0021I Server successfully added" }
     
            , { BPCUC0021E,
                                        "BPCUC0021E The IBM Spectrum Control CLI was invoked with a wrong sequence of arguments." }

            , { BPCUC0020E,
                                        "BPCUC0020E The log file creation in directory \"{0}\". Logging will be disabled!" }

            , { BPCUC0022I,
                                        "BPCUC0022I Please enter your IBM Spectrum Control user name:" }

            , { BPCUC0023I,
                                        "BPCUC0023I Please enter the password for the IBM Spectrum Control user \"{0}\":" }

            , { BPCUC0024E,
                                        "BPCUC0024E Could not read file \"{0}\"." }

            , { BPCUC0025E,
                                        "BPCUC0025E The value reference \"{0}\" for parameter \"{1}\" could not be resolved." }

            , { BPCUC0026I,
                                        "BPCUC0026I Empty result set." }

            , { BPCUC0027E,
                                        "BPCUC0027E Wrong IBM Spectrum Control user name or password. Please try again!" }

            , { BPCUC0028E,
                                        "BPCUC0028E Adding SRA deployment schedule failed." }
            , { BPCUC0029I,
                                        "BPCUC0029I Successfully added SRA deployment schedule." }
            
            , { BPCUC0030I,
                                    "BPCUC0030I addxiv -ip (host name | IP) -user (Username) -password " +
                                            "(Encrypted Password) -probetime (HH:MM) " +
                                            "-probeintervall (1-14 days) -pmintervall (1|5|10|15|20|30|60 mins) " +
                                            "-pmenabled (1|0) [-timeout (Timeout)]" }

            , { BPCUC0031I,
                                    "BPCUC0031I addsvc -ip (host name | IP) [ -user (Username) -password (Encrypted Password) | -usekey (NEW|EXISTING) -privatekey ((path)/Key ) [-passphrase (Passphrase)]] -probetime " +
                                            "(HH:MM) " +
                                            "-probeintervall (1-14 days) -pmintervall (1|5|10|15|20|30|60 mins) " +
                                            "-pmenabled (1|0) [-timeout (Timeout)]" }            

            , { BPCUC0032I,
                                    "BPCUC0032I addesx -ip (host name | IP) -user (Username) -password (Encrypted Password) " +
                                           "-probetime (HH:MM) " +
                                            "-probeintervall (1-14 days) -port (Portnumber) " +
                                            "-protocol (http/https) [-timeout (Timeout)]" }

            , { BPCUC0033I,
                                    "BPCUC0033I addds8k -ip (host name | IP) -user (Username) -password (Encrypted Password) " +
                                           "-probetime (HH:MM) -probeintervall (1-14 days) -pmintervall " +
                                            "(1|5|10|15|20|30|60 mins) -pmenabled (1|0) [-timeout (Timeout)]" }

            , { BPCUC0034I,
                                    "BPCUC0034I addcimom -host (host name | IP) -user (Username) -password " +
                                            "(Encrypted Password) -protocol (http/https) -interop (Path) " +
                                            "-devicetype (DeviceType) " +
                                            "-port (Portnumber) -probetime (HH:MM) " +
                                            "-probeintervall (1-14 days) -pmintervall (1|5|10|15|20|30|60 mins) " +
                                            "-pmenabled (1|0) [-timeout (Timeout)]" }

            , { BPCUC0035I,
                                    "BPCUC0035I addumserver -hostname (host name | IP) [-ip (IP)] -ostype [WINDOWS|LINUX|AIX|HPUX|SOLARIS|OTHER] " +
                                            "-machinetype [SERVER|VM] [-wwpn (WWPN1[,WWPN2,etc.])] [-customtag1 " +
                                            "user defined text] [-customtag2 user defined text] [-customtag3 user defined text]" }
            
            , { BPCUC0036I,
                                    "BPCUC0036I addsra -host (host name | IP) -user (Username) -password (Encrypted Password) " +
                                            "-install_location (Path) -sra_deployment_datetime (IMMEDIATE | HH:MM) " +
                                            "-sra_deployment_name (schedule name)"}

            , { BPCUC0037I,
                                    "BPCUC0037I addifs -ip (host name | IP) [ -user (Username) -password (Encrypted " +
                                            "Password) | -usekey (NEW|EXISTING) -privatekey ((path)/Key ) [-passphrase " +
                                            "(Passphrase)]] [ -fileeruser (Username) -filerpassword (Encrypted " +
                                            "Password) | -filerusekey (NEW|EXISTING) -filerprivatekey ((path)/Key ) [" +
                                            "-filerpassphrase (Passphrase)]] -probetime " +
                                            "(HH:MM) " +
                                            "-probeintervall (1-14 days) -pmintervall (1|5|10|15|20|30|60 mins) " +
                                            "-pmenabled (1|0) [-timeout (Timeout)]" }            

            , { BPCUC0038I,
                                    "BPCUC0038I addgpfs -ip " +
                                            "(host name | IP) -user (Username) -password (Encrypted " +
                                            "Password) -probetime (HH:MM) " +
                                            "-probeintervall (1-14 days) [-timeout (Timeout)]"}
            
            , { BPCUC0039I,
                                    "BPCUC0039I addsonas -ip " +
                                            "(host name | IP) -user (Username) -password (Encrypted " +
                                            "Password) -probetime (HH:MM) " +
                                            "-probeintervall (1-14 days) [-timeout (Timeout)]"}
  
            , { BPCUC0040I,
                                    "BPCUC0040I collectdevices [-filter NAPI,HYPERVISOR,CIMOM,SRA]" +
                                                      " [-file (File name) -path (Path name)]"}
  
            , { BPCUC0041I,
                                    "BPCUC0041I lsss"}
            
            , { BPCUC0042I,
                                    "BPCUC0042I lsalerts [-dev (Device name)] [-dev_id (Device ID)]"}
            
            , { BPCUC0043I,
                                    "BPCUC0043I Device already managed by IBM Spectrum Control"}
           , { BPCUC0043E,
                                    "BPCUC0043E Error during Initial Discovery"}
            
            , { BPCUC0044I,
                                    "BPCUC0044I Unmanaged Servers successfully deleted"}
            , { BPCUC0045I,
                                    "BPCUC0045I No Unmanaged Servers deleted"}
            
            , { BPCUC0046I,
                                    "BPCUC0046I delumserver -all yes"}

            , { BPCUC0046E,
                                    "BPCUC0046E Encrypted Password error: Input length (with padding) not multiple of 8 bytes. Please recreate encrypted password and store in tpccli.properties."}


    };
}
