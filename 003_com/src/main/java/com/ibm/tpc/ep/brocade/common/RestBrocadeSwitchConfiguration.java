/*
 * Holds the connection and polling settings for one Brocade switch. The settings come from a
 * Properties object that is either passed in or loaded from a file in a given directory. Both
 * constructors end in init(), which copies each key into its field and keeps the field default
 * when a key is absent or empty. Port and protocol are settled together, with the protocol key
 * applied after the port key.
 */
package com.ibm.tpc.ep.brocade.common;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

public class RestBrocadeSwitchConfiguration {
	private static final String CLASS_NAME = RestBrocadeSwitchConfiguration.class.getName();
	private ITracer tracer = LogAndTraceManager.getProcessTracer();
	
	public static final int DEFAULT_LICENSE_READ_INTERVAL = 30; // Default =  30 minutes 
	public static final int DEFAULT_READ_MAPS_INTERVAL    = 30; // Default =  30 minutes
	
	private String configFileName = null;
	private Path configFilePath = null;
	private Properties props = null;
	
	private static final String PORT = "DEVICE_PORT"; 
	private static final String PROTOCOL = "DEVICE_PROTOCOL";
	private static final String VF_ID = "vfid";
	private static final String IS_VIRTUAL_FABRIC = "IS_VIRTUAL_FABRIC";
	private static final String INCLUDE_ZONE_INFO = "GATHER_ZONE_INFO";
	
	/**
	 * init() resolves configFileName against filePath and loads that file, because props is still
	 * null at this point.
	 */
	public RestBrocadeSwitchConfiguration (String configFileName, Path filePath){
		this.configFileName = configFileName;
		this.configFilePath = filePath;
		init();
	}
	
	/**
	 * A non-null props skips file loading; with null props, init() takes the file branch and its
	 * null path fields make resolve throw NullPointerException.
	 */
	public RestBrocadeSwitchConfiguration (Properties props){
		this.props = props;
		init();
	}
	
	/**
	 * Java runs these field initializers before either constructor body, so the defaults are in
	 * place when init() overrides them, even though they sit below the constructors.
	 */
	private String  switchIP = null;
    private String userName = null;
    private String password = null;
    private String protocol = "HTTP";
    private int port = 80;
    private boolean issueZoneShow = true;
     
    private boolean bVirtualFabric = false;
    private int vfId = -1;
    
    private int licenseReadInt = DEFAULT_LICENSE_READ_INTERVAL; // Default to 30 min
    private int readMapsInterval = DEFAULT_READ_MAPS_INTERVAL; // Default to 30 min
    
    public String getConfigFileName() {return this.configFileName;}
    
    public String getSwitchIP() { return this.switchIP; }
    public String getUserName(){return this.userName;}
    public String getPassword(){return this.password;}
    public String getProtocol() {return this.protocol;}
	public int getPort() { return this.port; }
	public boolean isIssueZoneShow() { return this.issueZoneShow; }
	
	public int getFabricId(){return this.vfId;}
    public boolean isVirtualFabric() {return this.bVirtualFabric;}
    
    public int getLicenseReadInt() {return this.licenseReadInt;}
    public void setLicenseReadInt(int licenseReadInt) {
    	this.licenseReadInt = licenseReadInt;
    }
    
    public int getReadMapsInterval() { return this.readMapsInterval; }
    public void setReadMapsInterval(int readMapsInterval) {
    	this.readMapsInterval = readMapsInterval;
    }
	
    /**
     * Any value Integer.parseInt cannot read, such as a non-numeric port, throws
     * NumberFormatException out of the constructor, since only IOException is caught; a failed
     * file read is logged and leaves every setting at its default.
     */
    private void init(){
  		String methodName = "init()";
  		try {
  			if(props == null){
  				props = new Properties();
  				Path configFile = this.configFilePath.resolve(this.configFileName);
  				tracer.debug(CLASS_NAME, methodName, "Reading config properties from: ", configFile);
  				props.load(new FileInputStream(configFile.toFile()));
  			}
  			
  			switchIP = props.getProperty("DEVICE_IP");
  	  		userName = props.getProperty("DEVICE_USERNAME");
  	  		password = props.getProperty("ep_password");  
  	  		
  	  		String strZoneInfo = props.getProperty(INCLUDE_ZONE_INFO);
  	  		if (strZoneInfo != null && (!strZoneInfo.isEmpty())) {
  	  			// Boolean.parseBoolean yields true only for "true" in any case, so any other
  	  			// non-empty text turns zone gathering off.
  	  			issueZoneShow = Boolean.parseBoolean(strZoneInfo);
  	  		}
  	  		
  	  		// With DEVICE_PORT=80 and no protocol key the result is HTTP on port 80; any other
  	  		// port leaves protocol at its HTTP default until the protocol key is read.
  	  		String strPort = props.getProperty(PORT); 
  	  		if (strPort != null && !strPort.isEmpty()){
  	  			port = Integer.parseInt(strPort);
  	  			if (port == 80) protocol = "HTTP";
  	  		}
  	  		
  	  		String strProtocol = props.getProperty(PROTOCOL);
  	  		// The protocol key swaps only the standard ports: HTTPS with port 80 becomes 443, HTTP
  	  		// with port 443 becomes 80, and a custom port such as 8443 is kept with either
  	  		// protocol; any value other than HTTPS counts as HTTP.
  	  		if (strProtocol != null && !strProtocol.isEmpty()){
  	  			if (strProtocol.equalsIgnoreCase("HTTPS")) {
  	  				protocol = "HTTPS";
  	  				if (port == 80) port = 443;
  	  			}  else {
  	  				protocol = "HTTP";
  	  				if (port == 443) port = 80;
  	  			}
  	  		}	
  	  		
  	  		String vFInfo = props.getProperty(IS_VIRTUAL_FABRIC);
  	  		if (vFInfo != null && !vFInfo.isEmpty()) {
  	  			bVirtualFabric = Boolean.parseBoolean(vFInfo);
  	  		}
  	  		
  	  		String vfID = props.getProperty("FABRIC_ID");
  	  		if (vfID != null && !vfID.isEmpty()) {
  	  			// vfId stays -1 when FABRIC_ID is absent, whatever IS_VIRTUAL_FABRIC says.
  	  			vfId = Integer.parseInt(vfID);
  	  		}  	  		
  	  		
  	  		String strLicenseReadInterval = props.getProperty("LICENSE_CHECK_INTERVAL_MINUTES");
  			// Interval values are minutes; an absent or empty key logs the fallback and reassigns
  			// the 30-minute default.
  			if (strLicenseReadInterval != null && !strLicenseReadInterval.isEmpty()) {
  				licenseReadInt = Integer.parseInt(strLicenseReadInterval);
  			} else {
  				tracer.debug(CLASS_NAME, methodName, "Cannot read license interval value in minutes, using default value " + 
  						DEFAULT_LICENSE_READ_INTERVAL);
  				licenseReadInt = DEFAULT_LICENSE_READ_INTERVAL; 
  			}
  			
  			String strReadMapsInterval = props.getProperty("READ_MAPS_INTERVAL_MINUTES");
  			if (strReadMapsInterval != null && !strReadMapsInterval.isEmpty()) {
  				readMapsInterval = Integer.parseInt(strReadMapsInterval);
  			} else {
  				tracer.debug(CLASS_NAME, methodName, "Cannot read maps interval value in minutes, using default value " + 
  						DEFAULT_READ_MAPS_INTERVAL);
  				readMapsInterval = DEFAULT_READ_MAPS_INTERVAL; 
  			}
  			 
  		} catch (IOException ex) {
  			tracer.error(CLASS_NAME, methodName, "Exception encountered trying to read properties file: ", ex);
  		}
  	}
  	
}
