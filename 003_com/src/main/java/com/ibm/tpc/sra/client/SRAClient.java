package com.ibm.tpc.sra.client;

import com.ibm.srm.dc.common.sra.client.CommAdapter;
import com.ibm.srm.dc.common.sra.client.MachineData;
import com.ibm.srm.dc.common.sra.client.NAOSInfo;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.ibm.tpc.sra.ISecureSocketFactory;
import com.ibm.tpc.sra.LoggingUtil;
import com.ibm.tpc.sra.SecureSocketFactory;
import com.ibm.tpc.sra.StringUtils;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.sanmgmt.logging.ILogger;

import java.io.File;

/**
 * This class is responsible for connecting to a native agent.
 */

public class SRAClient extends CommAdapter 
{
	public static final String CLASSNAME = SRAClient.class.getName();

	//Native agent MachineData & values
	protected short osType;

	protected short cpuArch;

	protected String sraInstallLocation = null;
	
	// return code reported before any connection attempt was made
	private int lastConnectionReturnCode = -11;

	protected static SecureSocketFactory secureSocketFactory = null; 
	

	protected ILogger msgLogger = null;
	
	protected ILogger traceLogger = null;
	
	/**
     * @param exeBaseName "Agent"
     **/
    public String getExecutableFileName(String exeBaseName) {
    	// Returns the path under agent/bin, not agent/install/bin.
    	String fileName = getExecutableFileName(exeBaseName, false);
    	return fileName;
    }
    
    /**
	 * Return the fully qualified native agent executable/binary file name.
	 * @param exeBaseName "Agent"
	 * @return A string containing the fully qualified Agent executable file
	 *         name.
	 */
	public String getExecutableFileName(String exeBaseName, boolean installDir) 
	{
		String fileName = null;		
				
		char sep = getSeparator();
		StringBuffer fileNameSB = new StringBuffer();
		// Example: for location /opt/x on Unix with exeBaseName Agent, the result is
		// /opt/x/agent/bin/Agent; on Windows ".exe" is added.
		fileNameSB.append(getSraInstallLocation());
		fileNameSB.append(sep);
		fileNameSB.append("agent");
		fileNameSB.append(sep);
		if (installDir) {
			fileNameSB.append("install");
			fileNameSB.append(sep);					
		}
		fileNameSB.append("bin");
		fileNameSB.append(sep);
		fileNameSB.append(exeBaseName);
		
		if (Constants.isWindows(getOsType()))
			fileNameSB.append(".exe");
		
		fileName = fileNameSB.toString();

		if (SRAConstants.isRXABasedNativeAgent(getProtocol()))
		{
			NAOSInfo naosInfo = getNAOsInfo();				
			// The path is converted only for RXA protocols on Windows hosts that report Cygwin.
			if (naosInfo != null && getNAOsInfo().isWindows() && naosInfo.isCYGWIN()) 
				fileName = convertToCygwinPath(fileName);				
		}
		
		return fileName;
	}

	/**
	 * This utility method allows out paths to be input without having to consider
	 * whether they are finished with a slash or not, for added convenience for client
	 * applications.
	 * @param location
	 * @return location without trailing slashes, to allow them to be treated
	 *         like directories
	 */
	protected static String removeEndSlashes(String location) 
	{
		String ret = null;
		ret = location;
		if (ret == null) return ret;
		// A lone "/" is kept so the root does not become an empty string; "C:\" does become "C:".
		if (!ret.equals("/")) {
			//remove slashes from the end
			while (ret.endsWith("\\") || ret.endsWith("/")) { 
				// Removes any number of trailing slashes: "/a/b//" becomes "/a/b".
				ret = ret.substring(0, ret.length() - 1);
			}
		}
		return ret;
	}
	
	/**
	 * This method determines if two paths are the same.
	 * 
	 * This method will treat both path being empty, or two null paths,
	 * as being the same as well.
	 * 
	 * It will also treat paths differing only by a ending slash as being the same.
	 * For example, "/a/b/c" and "/a/b/c/" will be treated as the same.
	 * 
	 * Paths are compared ignoring case when isWindows is set.
	 * 
	 * @param path1 the first path
	 * @param path2 the second path
	 * @param isWindows indicate if this is a windows machine or not
	 * @return true if path 1 is the same as path2, otherwise returns false
	 */
	public static boolean pathsEqual(String path1, String path2, boolean isWindows) 
	{
		boolean ret = false;
		// StringUtils.isEmpty decides what counts as empty; two such paths are equal, one empty
		// and one not are unequal.
		if (StringUtils.isEmpty(path1) || StringUtils.isEmpty(path2)) {
			//equal only if both are empty
			if (StringUtils.isEmpty(path1) && StringUtils.isEmpty(path2)) {
				return true;
			} else {
				return false;
			}
		}
		
		// remove ending slashes to ensure better matches
		path1 = removeEndSlashes(path1);
		path2 = removeEndSlashes(path2);

		// Calling the File constructor converts a DOS path (ie C:/TEMP)
		// or a Windows path (ie C:\TEMP) to use the OS separator char.
		path1 = new File(path1).getPath();
		path2 = new File(path2).getPath();
		if (isWindows) {
			// isWindows refers to the remote host's type; case is ignored there.
			ret = StringUtils.stringsEqualIgnoreCase(path1, path2);
		} else {			
			ret = StringUtils.stringsEqual(path1, path2);
		}
		return ret;
	}	

	public String getAgentExecutableFileName() {
		StringBuffer agentExeName = new StringBuffer();
		agentExeName.append("Agent");
		String fileName = getExecutableFileName(agentExeName.toString());
		return fileName;
	}
	
	/**
	 * @return Return the agent log folder.
	 */
	public String getAgentLogLocation() {
		char sep = getSeparator();
		// Uses the field directly, so a null install location gives the text "null" at the start
		// of the path.
		String location = sraInstallLocation + sep + "agent" + sep + "log";
		return location;
	}

	/**
	 * Open communications with a native agent.
	 *
	 * @return Returns an integer value indicating the success of the operation,
	 *              with a 0 return value looked for as a successful response.
	 */
	public int connect() {
		// The OS type and CPU architecture from init are replaced by the values the agent reports,
		// but only after a successful connect with a protocol set.
		int retval = super.connect();		
		short protocol = getProtocol();
		if (retval == 0 && protocol != 0)
		{
			NAOSInfo naosInfo = getNAOsInfo();
			if (naosInfo != null) {
				MachineData md=naosInfo.getMd();
				if (md != null) {
					this.osType = md.osType;
					this.cpuArch = md.sProcessorType;
				}
			}
		}
		// Recorded on every attempt, including failures; -11 is kept until connect is first
		// called.
		lastConnectionReturnCode = retval;
		return retval;
	}
	
	/**
	 * Disconnects and then establishes a new connection with the native agent
	 * for this host. Can be called by particular clients when performing commonly
	 * used order of commands to avoid the need to disconnect then connect separately.
	 */
	public int reconnect() {
		String method = "reconnect";
		LoggingUtil.entry(traceLogger, CLASSNAME, method);
		int result = 0;
		// Only protocol 1 reconnects; for any other protocol nothing happens and 0 is returned.
		if (getProtocol() == 1)
		{
			disconnect();
			result = connect();
		}
		LoggingUtil.exit(traceLogger, CLASSNAME, method, result);
		return result;
	}

	/**
	 * Initializes this client and the underlying communication settings.
	 * Encrypted password and passphrase are decrypted before use.
	 */
	protected void init(String sraInstallLoc, short osType, short cpuArchitecture, short protocol, int timeout,
			String ipAddress, String hostname, int port, String username, String encPassword, String certFile, String encPassphrase,
			ISecureSocketFactory secureSoccketFactory, ILogger msgLogger, ILogger traceLogger) 
	{
		String method = "init";
		LoggingUtil.entry(traceLogger, CLASSNAME, method);
		this.sraInstallLocation = sraInstallLoc;
		this.osType = osType;
		this.cpuArch = cpuArchitecture;
		this.msgLogger = msgLogger;
		this.traceLogger = traceLogger;
		
		String strPassword = null;
		String strPassphrase = null;

		if (encPassword != null) {
			// The decrypted password and passphrase exist only as locals passed to super.init.
			strPassword = Encrypt.decrypt(encPassword);
		}
		if (encPassphrase != null) {
			strPassphrase = Encrypt.decrypt(encPassphrase);
		}
		// This passes the secureSoccketFactory parameter supplied by the caller.
		// The adapters log through the newer logging, so this client's loggers stay
		// its own.
		super.init(protocol, ipAddress, hostname, port, secureSoccketFactory, username, strPassword, certFile, strPassphrase, timeout, null, null);
		
		// Daemon-based agents get the separator from the configured OS type; other protocols keep
		// what CommAdapter sets.
		if (SRAConstants.isDaemonBasedNativeAgent(protocol)) {
			if (Constants.isWindows(osType)) {
				this.setSeparator('\\');
			}
			else {
				this.setSeparator('/');
			}
		}
		LoggingUtil.exit(traceLogger, CLASSNAME, method);	
	}

	
	/////////////////////
	//Getters
	/////////////////////
	
	/**
	 * @return Returns the osType.
	 */
	public short getOsType() 
	{
		return osType;
	}

	/**
	 * @return Returns the cpuArch.
	 */
	public short getCpuArch() 
	{
		return cpuArch;
	}

	/**
	 * @param sraInstallLocation the agent package directory (installation location).
	 */
	public void setSraInstallLocation(String sraInstallLocation) 
	{
		this.sraInstallLocation = sraInstallLocation;
	}

	/**
	 * @return A path to the agent package directory (installation location).
	 *
	 * May return a path in either Unix or Windows path notation depending
	 * on how this object was initialized.
	 */
	public String getSraInstallLocation() 
	{
		return sraInstallLocation;
	}


	public String getVersion() throws Exception
	{
		return super.getVersion(getSraInstallLocation());
	}
	
	public int getLastConnectionReturnCode() {
		return lastConnectionReturnCode;
	}


}
