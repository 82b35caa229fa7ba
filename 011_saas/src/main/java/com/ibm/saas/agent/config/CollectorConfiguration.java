/*
 * Turns collector settings into typed fields, using defaults where a key is absent and checking
 * required values. The first constructor reads the map either from a config service under
 * "SaasAgent" (embedded) or from conf/setup.properties plus the installation pass from
 * conf/server.properties; the second takes both Properties objects directly and always validates
 * as non-embedded. Both paths flatten Properties into a String map with toMap and then run init,
 * which parses each key and throws InitializationException on a missing required value or a
 * malformed number. Only the first constructor sets the directory fields that the path getters
 * depend on.
 */
package com.ibm.saas.agent.config;

import com.ibm.saas.agent.InitializationException;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Configuration for collector.
 */
public class CollectorConfiguration {
	/**
	 * Each constant's name() is the exact property key looked up in init, so renaming a constant
	 * changes the key read from configuration, including the mixed-case EnableSSLv3 and EnableMD5.
	 */
	public enum KEYS {
		serverHostname, serverPort, protocol, queueIncoming, queueOutgoing, 
		httpReadTimeout, httpNoTcpDelay, installationPass, logSyncFreq, 
		debugJavaEPs, debugPortMin, debugPortMax, debugSuspend,	httpsProxyHost, 
		httpsProxyPort, httpsProxyUser, httpsProxyPassword, 
		httpsProxyAuthentication, EnableSSLv3, EnableMD5, 
		maintenanceFrequency, restServicePort, uploadThreadPoolSize, 
		uploadShutDownTimeout,counterCommunicationTimeOut 
	};
	
    private String hostname = null;
    private int port = 0;
    
    /**
     * Field initializers run before the constructor body, so init passes these current values to
     * getIntProperty as defaults, and they survive when the key is absent.
     */
    private int counterCommunicationTimeOut = 300; // Default, if not configured.
    private int restServicePort = 9551; // Default, if not configured.
    private int uploadThreadPoolSize = 10; // Default, if not configured.
    private int uploadShutDownTimeout = 5000;
	private int httpReadTimeout = 0;
	private boolean httpNoTcpDelay = true;
	private String installationPass = null;
    /**
     * Overwritten unconditionally in init, so this initial value never reaches getProtocol.
     */
    private String protocol = "http"; //Values: "http/https"
	/**
	 * Assigned only for non-embedded configurations; embedded ones keep the int default of 0.
	 */
	private int logSyncFreq;
	private boolean debugJavaEPs = false;
	private int debugPortMin = 8000;
	private int debugPortMax = 8100;
	private boolean debugSuspend = true;
	private String httpsProxyHost = null;
	private String httpsProxyPort = null;
	private File binDir = null;
    private File libDir = null;
    private File baseDir = null;
    private File patchDir = null;
    private String epRelativeDir;
    private boolean enableSslV3 = false;
    private boolean enableMD5 = false;
    
    private String httpsProxyUser = null;
    private String httpsProxyPasswordEncrypted = null;
    private boolean httpsProxyAuthentication = false;
    // Maintenance scheduler frequency
    private long maintenanceFrequency = 120000;
    
    /**
     * Constructor.
     * 
     * @param embedded is collector embedded
     * @param bindir the bin directory
     * @param libDir the lib directory
     * @param baseDir the base directory
     * @param patchDir the patch directory
     * @param epRelativeDir the relative directory of the EPs
     * @throws InitializationException
     */
    public CollectorConfiguration
        (boolean embedded, File bindir, File libDir, File baseDir, File patchDir, String epRelativeDir) throws InitializationException
    {
    	Map<String, String> properties = null;
        // Embedded mode takes every setting, including installationPass, from the bound config
        // service instead of files.
        if (embedded) {
        	ISANDBParmsServiceR2 mConfigService = 
				(ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        	properties = toMap(mConfigService.getProperties("SaasAgent"));
        } else {
			// FileReader resolves this relative path against the process working directory, not
			// baseDir.
			properties = toMap(loadProperties("conf/setup.properties"));
			// Only installationPass is copied from server.properties; if it is missing,
			// getProperty yields null, which init then rejects for non-embedded use.
			Properties serverConfig = loadProperties("conf/server.properties");
			// Load installation pass
			properties.put(KEYS.installationPass.name(), serverConfig.getProperty(KEYS.installationPass.name()));
		}
        
        // Parsing and validation happen before the directories are assigned, so a failing init
        // leaves no partly built object behind.
        init(properties, embedded);
        
        this.binDir = bindir;
        this.libDir = libDir;
        this.baseDir = baseDir;
        this.patchDir = patchDir;
        this.epRelativeDir = epRelativeDir;
    }
    
    /**
     * Directory fields stay null with this constructor, so getBaseDirPath, getConfigDir and the
     * other path getters must not be called on such an instance.
     */
    public CollectorConfiguration(Properties setupProperties, Properties serverProperties) throws InitializationException {
    	
		// Load installation pass
		Map<String, String> properties = toMap(setupProperties);
		properties.put(KEYS.installationPass.name(), serverProperties.getProperty(KEYS.installationPass.name()));
		
		init(properties, false);
	}

    
    private void init(Map<String, String> properties, boolean embedded)
            throws InitializationException 
    {
    	
    	// A null or whitespace-only hostname fails only outside embedded mode, since isEmptyString
    	// trims before checking length.
    	hostname = properties.get(KEYS.serverHostname.name());
    	if (!embedded && isEmptyString(hostname)) {
			throw new InitializationException("Hostname not found in configuration.");
		}

		// An absent serverPort parses to 0, which the check below treats as missing; a value such
		// as " 443 " is trimmed to 443. The other numeric keys are parsed before that check, so a
		// malformed one fails first.
		port = getIntProperty(properties, KEYS.serverPort.name());
		
		// Rest server port configuration
		restServicePort = getIntProperty(properties, KEYS.restServicePort.name(), restServicePort);
		// Upload thread pool size configuration
		uploadThreadPoolSize = getIntProperty(properties, KEYS.uploadThreadPoolSize.name(), uploadThreadPoolSize);
		uploadShutDownTimeout = getIntProperty(properties, KEYS.uploadShutDownTimeout.name(), uploadShutDownTimeout);
		counterCommunicationTimeOut = getIntProperty(properties, KEYS.counterCommunicationTimeOut.name(), counterCommunicationTimeOut);
		
		if (!embedded && port == 0) {
			throw new InitializationException("Port not found in configuration.");
		}
		
		protocol = properties.get(KEYS.protocol.name());
		// Embedded mode always yields "https"; otherwise only a value equal to "http" ignoring
		// case (for example "HTTP") gives "http", and anything else, including a missing key,
		// gives "https".
		protocol = !embedded && protocol != null && protocol.equalsIgnoreCase("http") ? "http" : "https";
		
		installationPass = properties.get(KEYS.installationPass.name());
		if (!embedded) {
			logSyncFreq = getIntProperty(properties, KEYS.logSyncFreq.name());
		}
		
		if (!embedded && isEmptyString(installationPass)) {
			throw new InitializationException("Installation pass not found in configuration.");
		}
		
		// Absent key gives 0 through the single-default overload.
		httpReadTimeout = getIntProperty(properties, KEYS.httpReadTimeout.name());
		// Boolean.parseBoolean returns true only for "true" ignoring case, so a missing key yields
		// false and replaces the field's true initializer; debugSuspend behaves the same way.
		httpNoTcpDelay = Boolean.parseBoolean(properties.get(KEYS.httpNoTcpDelay.name()));
		
		debugJavaEPs = Boolean.parseBoolean(properties.get(KEYS.debugJavaEPs.name()));
		// Configurable debug port range
		// debugPortMin and debugPortMax are initialised with default values
		debugPortMin = getIntProperty(properties, KEYS.debugPortMin.name(), debugPortMin);
		// Both bounds fall back to 8000 and 8100 independently when their keys are absent.
		debugPortMax = getIntProperty(properties, KEYS.debugPortMax.name(), debugPortMax);
		debugSuspend = Boolean.parseBoolean(properties.get(KEYS.debugSuspend.name()));
		
		httpsProxyHost = properties.get(KEYS.httpsProxyHost.name());
		httpsProxyPort = properties.get(KEYS.httpsProxyPort.name());
		
		// Authentication for https proxy
		httpsProxyAuthentication = Boolean.parseBoolean(properties.get(KEYS.httpsProxyAuthentication.name()));		
		httpsProxyUser = properties.get(KEYS.httpsProxyUser.name());
		// The configured string is stored as given; no decoding happens in this class.
		httpsProxyPasswordEncrypted = properties.get(KEYS.httpsProxyPassword.name());
		enableSslV3 = Boolean.parseBoolean(properties.get(KEYS.EnableSSLv3.name()));
		enableMD5 = Boolean.parseBoolean(properties.get(KEYS.EnableMD5.name()));
		// Parsed as a long, so values beyond int range are accepted; absent key keeps 120000.
		maintenanceFrequency = getLongProperty(properties, KEYS.maintenanceFrequency.name(), maintenanceFrequency);
    }

    /**
     * Any IOException, including a missing file, is wrapped with the path in the message; close
     * errors in the finally block are swallowed so they cannot mask the load result.
     */
    private Properties loadProperties(String configFilePath) throws InitializationException {
		Properties properties = new Properties();
		
		Reader reader = null;
		try {
			reader = new FileReader(configFilePath);
			properties.load(reader);
		} catch (IOException e) {
			throw new InitializationException
				("Failed to load the configuration file: " + configFilePath, e);
		} finally {
			if (reader != null) {
				try { reader.close(); } catch (Exception e) { }
			}
		}
		
		return properties;
	}
	
	/**
	 * stringPropertyNames includes keys from the Properties' defaults and skips entries whose key
	 * or value is not a String.
	 */
	private Map<String, String> toMap(Properties properties) {
		Map<String, String> propertyMap = new HashMap<String, String>();

		for (String key: properties.stringPropertyNames()) {
			String value = properties.getProperty(key);
			propertyMap.put(key, value);
		}
		
		return propertyMap;
	}

    public String getHostname() { return hostname; }
    public int getPort() { return port; }
	public int getHttpReadTimeout() { return httpReadTimeout; }
	public boolean getHttpNoTcpDelay() { return httpNoTcpDelay; }
	public String getInstallationPass() { return installationPass; }
	public int getLogSyncFreq() { return logSyncFreq; }
    public String getProtocol() { return protocol; }
    public boolean getDebugJavaEPs() { return debugJavaEPs; }
    public int getDebugPortMin() { return debugPortMin; }
    public int getDebugPortMax() { return debugPortMax; }
    public boolean getDebugSuspend() { return debugSuspend; }
    public String getHttpsProxyHost() { return httpsProxyHost; }
    public String getHttpsProxyPort() { return httpsProxyPort; }
    public String getHttpsProxyUser() {
        return httpsProxyUser;
    }
    public String getHttpsProxyPasswordEncrypted() {
        return httpsProxyPasswordEncrypted;
    }
    public boolean isHttpsProxyAuthentication() {
        return httpsProxyAuthentication;
    }
    public boolean isEnableSslV3() {
    	return enableSslV3;
    }
    public boolean isEnableMD5() {
    	return enableMD5;
    }
    // Maintenance scheduler frequency
    public long getMaintenanceFrequency(){
    	return maintenanceFrequency;
    }
    public int getCounterCommunictionTimeout(){
    	return counterCommunicationTimeOut;
    }
    public String getBaseDirPath() {
    	// Appends '/' to the absolute path, so baseDir /opt/agent gives "/opt/agent/"; baseDir
    	// must be set.
    	StringBuffer sb = new StringBuffer(this.baseDir.getAbsolutePath()).append('/');
        return sb.toString();
    }
	public String getLibDirPath () {
		// Same '/'-suffixed form as getBaseDirPath; libDir must be set.
		StringBuffer sb = new StringBuffer(this.libDir.getAbsolutePath()).append('/');
		return sb.toString();
	}
	public String getBinDirPath () {
		StringBuffer sb = new StringBuffer(this.binDir.getAbsolutePath()).append('/');
		return sb.toString();
	}
	public String getPatchDirPath () {
		StringBuffer sb = new StringBuffer(this.patchDir.getAbsolutePath()).append('/');
		return sb.toString();
	}
	public File getBaseDir() {
        return this.baseDir;
    }
	public File getLibDir() {
        return this.libDir;
    }
	/**
	 * Builds the child "conf" plus separator under the base path, for example "/opt/agent/"
	 * becoming the directory /opt/agent/conf.
	 */
	public File getConfigDir() {
		StringBuilder sb = new StringBuilder("conf");
        sb.append(File.separator);
		return new File(this.getBaseDirPath(), sb.toString());
	}
	public String getEpRelativeDir() {
		return this.epRelativeDir;
	}
	
	/*
     * Get int property from configuration 
     */
    private int getIntProperty(Map<String, String> properties, String key) throws InitializationException {
    	return getIntProperty(properties, key, 0);
    }
    /**
     * Only an absent key returns defaultValue; a present value is trimmed and parsed, so "12a" or
     * an empty string throws InitializationException naming the key instead of falling back.
     */
    private int getIntProperty(Map<String, String> properties, String key, int defaultValue) throws InitializationException {
    	int intValue = defaultValue;
        try {
        	String valueString = properties.get(key);
        	if (valueString != null) {
        		intValue = Integer.parseInt(valueString.trim());
        	}
        	return intValue;
        } catch (NumberFormatException e) {
       		throw new InitializationException
                ("Wrong value for " + key + " in configuration.", e);
       	}
    }
    
    /**
     * Same contract as getIntProperty but for long values, keeping the default only when the key
     * is absent.
     */
    private long getLongProperty(Map<String, String> properties, String key, long defaultValue) throws InitializationException {
    	long longValue = defaultValue;
        try {
        	String valueString = properties.get(key);
        	if (valueString != null) {
        		longValue = Long.parseLong(valueString.trim());
        	}
        	return longValue;
        } catch (NumberFormatException e) {
       		throw new InitializationException
                ("Wrong value for " + key + " in configuration.", e);
       	}
    }
    
    /**
     * Treats null, "" and strings of only whitespace alike; used for the required hostname and
     * installation pass checks.
     */
    protected boolean isEmptyString(String value) {
        boolean empty = false;
        if( value == null || value.trim().length() == 0) {
            empty = true;
        }
        return empty;
    }
    
    // Rest server port configuration
    public int getRestServicePort(){
    	return restServicePort;
    }
    
    // Upload thread pool size configuration
    public int getUploadThreadPoolSize(){
    	return uploadThreadPoolSize;
    }
    
    public int getUploadShutDownTimeout(){
    	return uploadShutDownTimeout;
    }
}
