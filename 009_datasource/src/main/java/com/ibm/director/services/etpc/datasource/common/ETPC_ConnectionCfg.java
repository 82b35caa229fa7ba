/*
 * Builds the device-server connection settings from the InstallVariable.properties file under
 * TPC_HOME and caches them for the process. getETPCConnectionInstance finds the install root, then
 * loads and validates the file through setup, readProperties and checkIfExist. It then writes the
 * device-server IP, port, schema user and decrypted schema password into that same Properties
 * object under the keys in ETPC_Constants.TPC_SETTINGS. getInstance keeps the first successful
 * result in a static field and hands out that same object on later calls. getIpAsString turns
 * addresses into dotted text, and decrypt_DB2PW decodes the stored password with DESEncrypter.
 */
package com.ibm.director.services.etpc.datasource.common;

import com.ibm.sysmgmt.utils.Copyright;
import com.syrerio.agentmgr.util.security.DESEncrypter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Copyright("""


Licensed Materials - Property of Example Corp

(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Corp.


""")
public class ETPC_ConnectionCfg {
    /**
     * Shared result of getInstance; it stays null until a build succeeds, so a failed build is
     * retried on the next call.
     */
    private static Properties instance = null;
    final static String fSep = File.separator;

    private static Logger logger = Logger.getLogger("com.ibm.director.services.etpc.datasource");
    private static final String CLASSNAME = ETPC_ConnectionCfg.class.getName();

    /**
     * Key in the install file whose value is resolved to the device server's IP; it is not in
     * eTPCCfgLoad, so the file may leave it out.
     */
    private static final String DeviceServerName = "varDevSrvName";
    private static final String DeviceServerPort = "varDevSrvPort";

    private static final String DB2SchemaID = "varDBUsrID";
    private static final String DB2SchemaPW = "varDBUsrPW";
    
    private static final String fileNotFoudMsg = "The properties file InstallVariable.properties was not found. Please check the eTPC server configuration.";
    private static final String eTPCNotSetMsg = "The environment variable TPC_HOME was not set, Please check the eTPC server install home directory.";

    /**
     * Keys that setup requires to be present with a non-empty value; any one missing fails the
     * whole load.
     */
    private static final String[] eTPCCfgLoad = {
        DeviceServerPort,
        DB2SchemaID,
        DB2SchemaPW
    };
    
    /**
     * Builds the TPC connection settings from InstallVariable.properties under TPC_HOME.
     * @return the connection settings
     * @throws eTPCException
     */
    public static synchronized Properties getETPCConnectionInstance() throws eTPCException {
        Properties prop = null;
        InetAddress localhost = null;
        String localhostIP = null;
        String localhostName = null;
        String deviceServerIP = null;

        // get the TPC root home directory from the JVM property or the environment variable 
        String tpcroot = System.getProperty("TPC_HOME");
        logger.log(Level.FINE, "JVM properties TPC_HOME getProperty()= " + tpcroot);
        // A blank system property counts as unset, so the environment variable is tried next;
        // error 3000 means neither held a value.
        if (tpcroot == null || tpcroot.length() == 0) {
            tpcroot = System.getenv("TPC_HOME");
            logger.log(Level.FINE, "environment variable TPC_HOME getenv()= " + tpcroot);
            if (tpcroot == null || tpcroot.length() == 0) {
                eTPCException e = new eTPCException("The property TPC_HOME was not set in Example Corp Director, please check the eTPC server installation.");
                e.setErrorcode(3000);
                throw e; 
            }
        }
        
        // This value and the OS values read below are only written to the log and do not affect
        // the result.
        String twgroot = System.getProperty("twg.directory.root");
        logger.log(Level.FINE, "environment variable twg.director.root = " + twgroot);
        
        // get the OS name 
        String os_env = System.getenv("OS");
        logger.entering(CLASSNAME,  "getETPCConnectionInstance");
        logger.log(Level.FINE, "environment variable OS = " + os_env);        
        String os_name = System.getProperty("os.name").toLowerCase();
        logger.log(Level.FINE, "environment variable os.name = " + os_name);

        // get host name and IP
        try {
            // If the local host can't be resolved, localhostIP stays null and the IP choice
            // further down is skipped entirely, even when the device server's IP is known.
            localhost = InetAddress.getLocalHost();
            localhostIP = getIpAsString( localhost);
            logger.log(Level.FINE, "local IP address = " + localhostIP);
            localhostName = localhost.getHostName();
            logger.log(Level.FINE, "local host name = " + localhostName);
        } catch (UnknownHostException e) {
            // ignored; the local IP stays unset
        }

        // load the properties configuration file
        String configFile = tpcroot + fSep + "config" + fSep + "InstallVariable.properties";
        logger.log(Level.FINE, "configuration file: " + configFile);
        File file = new File(configFile);
        // Error 3001 means the file is absent; a file that exists but can't be read is reported by
        // readProperties instead, and that error reaches the caller through the catch at the end.
        if (file.exists()) {
            logger.log(Level.FINE, "Found file: " + file.exists());
        } else {
        	eTPCException e = new eTPCException(fileNotFoudMsg);
        	e.setErrorcode(3001);
        	throw e; 
        }

        // Any exception in this block is rethrown as a new eTPCException carrying only the
        // message, without a call to setErrorcode.
        try {
            // read settings, can throw exception
            Properties tpcSettings = setup(configFile);
            Enumeration<?> EnumList = tpcSettings.keys();
            while (EnumList.hasMoreElements()) {
                String key = (String) EnumList.nextElement();
                // The password value is replaced by asterisks before logging; every other key is
                // logged with its value, or empty if unset.
                String value = DB2SchemaPW.equals(key) ? "********" : tpcSettings.getProperty(key, "");
                logger.log(Level.FINE, "TPC configuration item: " + key + "=" + value);
            }

            String deviceServerName = tpcSettings.getProperty(DeviceServerName);
            if (deviceServerName != null) {
            	// getByName accepts a host name or a literal address; a name that does not resolve
            	// throws UnknownHostException, which the catch below turns into an eTPCException.
            	InetAddress deviceServerAddr = InetAddress.getByName(deviceServerName);
            	deviceServerIP = getIpAsString(deviceServerAddr);
            	logger.log(Level.FINE, "TPC configuration item deviceServer IP address: " + deviceServerIP);
            }
        
            String deviceServerPort = tpcSettings.getProperty(DeviceServerPort);
            String DB2SchemaName = tpcSettings.getProperty(DB2SchemaID);
            String DB2SchemaPassword = tpcSettings.getProperty(DB2SchemaPW);
            			
            logger.log(Level.FINE, "TPC configuration item deviceServerName: " + deviceServerName);            	
            logger.log(Level.FINE, "TPC configuration item deviceServerPort: " + deviceServerPort);
            logger.log(Level.FINE, "TPC configuration item DB2 schema administrator: " + DB2SchemaName);
            logger.log(Level.FINE, "TPC configuration item DB2 schema password: ********");
            
        	if (localhostIP != null) {
        		// If local machine IP is the same as device server IP, 
        		// then local IP is used. Otherwise, use device server IP instead, if it is known.  
        		if (localhostIP.equalsIgnoreCase(deviceServerIP)) {
                    tpcSettings.setProperty(ETPC_Constants.TPC_SETTINGS[0], localhostIP);
                    logger.log(Level.FINE, "TPC configuration item IP address setup: " + localhostIP);
         		} else if (deviceServerIP != null) {
                    tpcSettings.setProperty(ETPC_Constants.TPC_SETTINGS[0], deviceServerIP);
                    logger.log(Level.FINE, "TPC configuration item IP address setup: " + deviceServerIP);        			
         		}
        	}

            // The port and schema user were already required to be non-empty by setup; here they
            // are copied under the ETPC_Constants.TPC_SETTINGS keys.
            if (deviceServerPort != null && deviceServerPort.length() != 0)        	
            	tpcSettings.setProperty(ETPC_Constants.TPC_SETTINGS[1], deviceServerPort);
            
            if (DB2SchemaName != null && DB2SchemaName.length() != 0)        	
            	tpcSettings.setProperty(ETPC_Constants.TPC_SETTINGS[2], DB2SchemaName);
            
            if (DB2SchemaPassword != null && DB2SchemaPassword.length() != 0) {        	
            	// A null or empty decryption result leaves TPC_SETTINGS[3] untouched instead of
            	// writing an empty password.
            	String password = decrypt_DB2PW(DB2SchemaPassword);
            	if (password != null && password.length() != 0)
                	tpcSettings.setProperty(ETPC_Constants.TPC_SETTINGS[3], password);
            }
            
            // The returned object is the file's full Properties with the overrides added, so the
            // raw install entries remain in it as well.
            prop = tpcSettings;
        } catch (Exception e) {
            throw new eTPCException(e.getLocalizedMessage());
        }

        return prop;
        
    }
    
    /**
     * Loads the given configuration file, checks for all required TPC settings and returns them. 
     * If something is missing, throw Exception
     * 
     * @param commandLine_configurationFile
     * @return
     * @throws Exception
     */
    public static Properties setup(String commandLine_configurationFile) throws Exception{
        String configFile = null;

        configFile = commandLine_configurationFile;

        if(configFile == null)
            throw new Exception("No configuration file specified!");

        Properties catalogue = readProperties(configFile);

        // Check if all the required TPC settings are available
        String[] missingSettings = checkIfExist(catalogue, eTPCCfgLoad);
        // All missing names are reported at once, joined by commas; for example,
        // varDBUsrID,varDBUsrPW when both schema entries are absent.
        if(missingSettings != null)
            throw new Exception("The following TPC settings are missing in the configuration file: " + getNiceStringForArray(missingSettings));

        // Configuration is loaded and all properties are set
        return catalogue;
    }

    /**
     * Checks which setting is missing
     * @param catalogue
     * @param TPC_Setting
     * @return null if everything was set, or an array of missing settings 
     */
    private static String[] checkIfExist(Properties catalogue, String[] TPC_Setting) {
        ArrayList<String> arrayList = new ArrayList<String>();

        for(String setting : TPC_Setting) {
            // A name ending in a dot is looked up with 1 appended, so "x." checks "x.1"; none of
            // the three eTPCCfgLoad names end that way.
            if(setting.endsWith("."))
                setting = setting + "1";

            // An empty value counts as missing, the same as an absent key.
            if(catalogue.getProperty(setting, "").equals(""))
                arrayList.add(setting);
        }

        // setup tests for null rather than an empty array.
        if(arrayList.isEmpty())
            return null;

        String[] stringArray = arrayList.toArray(new String[arrayList.size()]);

        return stringArray;
    }

    /*
     * nice toString() for String[]
     */
    private static String getNiceStringForArray(String[] input) {
        StringBuffer output = new StringBuffer();
        for(String string : input)
            output.append(string + ",");

        // Drops the trailing comma; the guard keeps an empty array from deleting at index -1, so
        // that case yields an empty string.
        if(input.length >= 1)
            output.deleteCharAt(output.length() - 1);

        return output.toString();
    }

    /*
     * Reads a property file from location 'configPath' and returns a Properties object
     */
    private static Properties readProperties(String configPath) throws Exception {
        File f = new File(configPath);

        Properties config = new Properties();
        // An unreadable or absent file and a failed load both become plain Exceptions with fixed
        // messages; the cause's own message is not kept.
        if(f.canRead()) {
            FileInputStream fis;

            try {
                fis = new FileInputStream(f);
                config.load(fis);
            } catch (Exception e) {
                throw new Exception("Problems while reading the configuration file!");
            }

        } else {
            throw new Exception("Configuration file does not exist or is not accessible!");
        }

        return config;
    }

    /**
     * 
     * @param addr
     * @return the address as dotted decimal string
     */
    private static String getIpAsString(InetAddress addr) {
        // Each byte is masked with 0xff to print it unsigned, so byte -1 becomes 255; a 4-byte
        // IPv4 address gives four numbers and a 16-byte IPv6 address gives sixteen, all joined by
        // dots.
        byte[] a = addr.getAddress();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < a.length; i++) {
            if (i > 0)
                buf.append('.');
            buf.append(a[i] & 0xff);
        }
        return buf.toString();
    }

    /**
     * 
     * @return the singleton instance
     * @throws eTPCException
     */
    public static synchronized Properties getInstance() throws eTPCException {
        // synchronized makes concurrent first calls build the settings only once; the catch just
        // rethrows, so a failure leaves instance null for the next attempt.
        if(instance == null) {
            try {
                instance = getETPCConnectionInstance();
            } catch (eTPCException e) {
                throw e; 
            }
        }
        return instance;
    }

    /**
     * 
     * @param password
     * @return the decrypted password, or null if it could not be decrypted
     * @throws eTPCException 
     */
    public static synchronized String decrypt_DB2PW(String password) throws eTPCException {
    	String pwd = null;
    	// Returns null for null or empty input, and also after printing the stack trace when
    	// DESEncrypter throws one of the caught types; any other runtime exception propagates to
    	// the caller.
    	if (password != null && password.length() != 0) {
            try {
        		logger.log(Level.FINE, "DB2 encrypt password: ********");   		
				pwd = DESEncrypter.decrypt(password);
        		logger.log(Level.FINE, "DB2 decrypt password: ********");
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    	return pwd;
    }

}
