/*
 * Probes remote computers before an agent install to learn their GUID, host names, install state,
 * install directory and free space. operateOn is the entry point. When the computer's ra member is
 * set it hands off to operateOnUserAdded, which uploads a platform-specific probe into a random
 * temp directory, runs it with the server host and port, reads its log with cat or type, and
 * parses it. Otherwise it picks up to two drives from native getDrives, copies GetGUID, MiniProbe
 * and ExecSvc onto that drive's C$-style share, and runs them by creating and starting a Windows
 * service, sleeping before each log read. Both paths look up an existing endpoint for the GUID and
 * report progress through setStage, while instance fields such as buffer, serviceName, stage, ra,
 * rca, tmpDir and updateDirectory carry state between helpers, so calls for different computers
 * must not overlap on one instance.
 */
package com.syrerio.itsrm.install;

import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.tivoli.remoteaccess.RemoteAccess;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;
import com.syrerio.itsrm.endpoint.exception.EndpointInstallationException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Subclass hook implementations operateOn and operateOnUserAdded do the per-computer work;
 * everything else is a helper they call.
 */
public class Investigate extends RemoteOperation {
	/**
	 * Only the initial capacity of buffer; the StringBuffer grows past it when a host name or path
	 * is longer.
	 */
	private static final int BUFSIZE = 50;
	/**
	 * Milliseconds operateOn waits after starting a service before it reads the log that service
	 * is expected to write.
	 */
	private static final int SLEEP_TIMEOUT = 5000;

	private static final String MINI_PROBE = "MiniProbe.EXE";
	private static final String GET_GUID = "GetGUID.EXE";

	/**
	 * Reused to build UNC paths. After operateOn fills in the host prefix, driveLetterPos is the
	 * index where the drive letter goes, so copy and copyExecSvc truncate back to it before each
	 * new target.
	 */
	private StringBuffer buffer;
	private int driveLetterPos = 0;
	private String serviceName = null;
	private String methodTemplate = null;
	
	static boolean wait = true;
	
	RemoteComputerAccess rca = null ;
	ProgramOutput programOutput = null;
	String tmpDir = null;
	String miniprobe = "miniprobe";
	String cmd = null;
    RemoteAccess ra = null ;
    String fromFile = null;
    String toFile = null;
    
	String serverHost = null;
	String serverPort = null;
    
    /**
     * Last stage code computed by copy or parseMiniprobeData; operateOn reports it when a copy
     * fails.
     */
    short stage = -1;
    /**
     * Values stored into RemoteComputer.investigateStatus at the start and end of each
     * investigation.
     */
    private int STARTING = 0;   
    private int FINISHED = 1;
    /**
     * operateOn sets this to true for every computer, and operateOnUserAdded clears it once an
     * existing endpoint supplied the install directory. While it is false, parseMiniprobeData
     * neither converts the probe's DIR value nor replaces the directory with the NA location.
     */
    private boolean updateDirectory = true;
    
    // Stages for the error codes reported by the miniprobe, indexed by error code
    private static final short [] translatedErrors = {
    		(short) -16,
    		(short) -17,
    		(short) -18
    };
    		
	// Native Methods
	private static native int		getDrives(String pLocation);
	
	// Constructor
	public Investigate(List pComputers) {
		super(pComputers);
		this.buffer = new StringBuffer(BUFSIZE);
	}

	/**
	 * Scans "KEY=value" lines and keeps only the GUID value, with a trailing \r removed. Example:
	 * "GUID=ab12\r\n" splits into "GUID=ab12\r", then tokens "GUID" and "ab12\r", and stores
	 * "ab12". Text after a second '=' in a line is dropped by the split.
	 */
	private void parseGuidData(RemoteComputer rc, String data) {
		String[] str = null;
		
		// Cleared first so that null data or a log without a GUID line leaves no value from an
		// earlier read.
		rc.guid = null;
		
		if(data != null) 
		{
			str = data.split("\n");
			
			if(str != null && str.length > 0) {
		   		for(int i = 0; i < str.length; i++) {
		   			String token[] = str[i].split("=");  
		   			String val = null;
		   			
		   			if(token.length > 1 && token[1] != null) {
		   				val = token[1];
			   			int j = val.indexOf('\r');
			   			if(j != -1) val = val.substring(0, j);
		   			}
		   			
		   			if(token[0].equals("GUID")) {
		   				if(token.length > 1 && token[1] != null) rc.guid = val;
		   			}
		   			
		   		}
			}
		}
		
	}

	/**
	 * Converts '/' to '\' when rc.ra is null or reports Windows, and returns the path unchanged
	 * otherwise. Example: "C:/tmp/ca" becomes "C:\tmp\ca".
	 */
	private static String updatePathSeparator(RemoteComputer rc, String path)
	{
		if((rc.ra != null && rc.ra.isWindows()) || rc.ra == null)
			return path.replace('/', '\\');
		else
			return path;
	}

	/**
	 * Builds "<sep>subagents<sep>TPC<sep>Data" using the remote separator, or a backslash when
	 * rc.ra is null. It is appended to the install directory in the INS5111I message.
	 */
	public static String getSubagentDir(RemoteComputer rc)
	{
		char dirSeparator;
		if(rc.ra != null)
			dirSeparator = rc.ra.getRemoteSeparator();
		else
			dirSeparator = '\\';
		String dir = dirSeparator + "subagents" + dirSeparator + "TPC" + dirSeparator + "Data";
		return dir;
	}

	private void parseMiniprobeData(RemoteComputer rc, String data) {
		String[] str = null;
		String tmpDir = null;
		String err = null;
		// variable to check if the endpoint exists
		boolean bEPExist = false;

		// With null data, str stays null and the loop below is skipped. This
		// happens when readLogFile fails.
		if(data != null) str = data.split("\n");
		else rc.investigateStatus = FINISHED;
		
		// Each line is "KEY=value" with an optional trailing \r. A non-numeric THERE, AVAIL,
		// NAPORT, NAMULTISRV or EP_THERE value throws here, before the try block below, so the
		// exception reaches the caller.
		for(int i = 0; str != null && i < str.length; i++) {
   			String token[] = str[i].split("=");  
   			String val = null;
   			if(token.length > 1 && token[1] != null) {
   				val = token[1];
	   			int j = val.indexOf('\r');
	   			if(j != -1) val = val.substring(0, j);
   			}
   			if(token[0].equals("HOST")) {
   				if(token.length > 1 && token[1] != null) rc.itsOwnName = val;
   			}
   			if(token[0].equals("THERE")) {
   				if(token.length > 1 && token[1] != null) rc.installState = Byte.parseByte(val);
   			}
   			if(token[0].equals("DIR")) {
   				if(token.length > 1 && token[1] != null) tmpDir = val;
   			}
   			if(token[0].equals("AVAIL")) {
   				if(token.length > 1 && token[1] != null) rc.freeSpace = Long.parseLong(val);
   			}	
   			if(token[0].equals("ERR")) {
   				if(token.length > 1 && token[1] != null) err = val;
   			}
   			if(token[0].equals("VALIDHOST")){
   	   			if(token.length > 1 && token[1] != null) rc.networkName = val;
			}
   			if(token[0].equals("NALOCATION")){
	   			if(token.length > 1 && token[1] != null && val != null && val.length() > 0) {
	   				// The NA values are taken only when the THERE line already set a state other
	   				// than 2. The check therefore depends on THERE appearing earlier in the log. A
	   				// non-empty NA location forces state 3.
	   				if(rc.installState != 2) {
		   				rc.naInstallDirectory = val;
		   				rc.installState = (byte) 3;
					}
				}
			}
			if(token[0].equals("NAPORT")){
	   			if(token.length > 1 && token[1] != null && val != null && val.length() > 0) {
	   				if(rc.installState != 2) rc.naPort = (new Integer(val));
				}
			}
			if(token[0].equals("NAMULTISRV")){
	   			if(token.length > 1 && token[1] != null && val != null && val.length() > 0) {
	   				if(rc.installState != 2) rc.naMultiSrv = (new Integer(val));
				}
			}
			
			if(token[0].equals("EP_THERE")){
	   			if(token.length > 1 && token[1] != null) {
	   				int there = (new Integer(val)).intValue();
	   				if (there > 0) bEPExist = true;
	   			}
			}
   		}
		// The endpoint port falls back to the NA port only when NAMULTISRV is 1, NAPORT is
		// positive and no EP_THERE line reported a positive count. Example: NAPORT=9510,
		// NAMULTISRV=1, EP_THERE=0 sets epPort to 9510.
		if ((rc.naMultiSrv == 1 && rc.naPort > 0) && !bEPExist)
			rc.epPort = rc.naPort;
		try {
			String installDirectory = null;
			String agentDir = null;
			if(rc.installDirectory != null) {
				rc.installDirectory = updatePathSeparator(rc, rc.installDirectory);
			}
			if(tmpDir != null) {
				installDirectory = tmpDir;
				if(updateDirectory) {
					installDirectory = updatePathSeparator(rc, installDirectory);
				}
			}

			// Stored in the field ra, so endSession below closes this same session.
			// getMiniProbeName and the helpers also read this field.
			ra = (rc.ra != null) ? rc.ra.getRemoteAccess() : null;
			if(ra != null) {
				// State 1 from the probe is confirmed only when an "agent" subdirectory exists
				// under the reported directory, and then it becomes 2. If not, the state drops to
				// 0 and, when no endpoint was found earlier, the directory becomes the platform
				// default.
				if(rc.installState == 1) {
					if(ra.exists(installDirectory + rc.ra.getRemoteSeparator() + "agent")) {
						rc.installState = (byte) 2;
						rc.installDirectory = installDirectory;
					} else {
						rc.installState = 0;
						if(rc.epInstallState == 0) {
							if(rc.ra.isWindows()) rc.installDirectory = "C:\\Program Files\\IBM\\TPC\\ca";
							else rc.installDirectory = "/opt/IBM/TPC/ca";
						}
					}
				} else {
					if(installDirectory != null) rc.installDirectory = installDirectory;
				}
			} else {
				if(installDirectory != null) rc.installDirectory = installDirectory;
			}
			////////////////////////////////////
			// The Free Space is calculated here. For Windows, the free space is got from the drive
			// of the install directory, otherwise from the install directory itself.

			if(null != rc.ra && rc.ra.isWindows()) {
				// On Windows the first two characters name the drive. Example: "C:\Program
				// Files\IBM\TPC\ca" gives "C:", whose free space replaces the AVAIL value. A
				// directory shorter than two characters gives 0.
				if (rc.installDirectory.length() > 1) {
					rc.freeSpace = rc.ra.getFreeSpace(rc.installDirectory.substring(0,2), ra);
				} else {
					rc.freeSpace = 0;
				}
			}
			
			// An NA location replaces the install directory with "<location>\ca" or
			// "<location>/ca", trimmed first. Example: " /opt/na" becomes "/opt/na/ca".
			if(rc.naInstallDirectory != null && rc.naInstallDirectory.length() > 0 && updateDirectory) {
				if(rc.ra == null || rc.ra.isWindows()) rc.installDirectory = rc.naInstallDirectory.trim() + "\\" + "ca";
				else rc.installDirectory = rc.naInstallDirectory.trim() + "/" + "ca";
			}
			// On other platforms the check runs against the final directory. An existing agent
			// subdirectory marks state 2; otherwise that directory's own free space replaces the
			// AVAIL value.
			if(null != rc.ra && !rc.ra.isWindows())
			{
				agentDir = rc.installDirectory  + rc.ra.getRemoteSeparator() + "agent";
				ra = rc.ra.getRemoteAccess();
				if(null != ra)
				{
					if(ra.exists(agentDir)) rc.installState = (byte) 2;
					else rc.freeSpace = rc.ra.getFreeSpace(rc.installDirectory, ra);
				} else
					rc.freeSpace = 0;
			}
			// An unparseable ERR value leaves index 0 and selects the first entry. Indices outside
			// the table fall back to -16. Example: ERR=1 gives -17, and ERR=7 gives -16.
			if(err != null) {
				int miniProbeError = 0; 
				try {
					miniProbeError = Integer.parseInt(err);
				} catch (NumberFormatException e) {
				}

				try {
					stage = translatedErrors[miniProbeError];
				} catch (ArrayIndexOutOfBoundsException e) {
					// Unknown error.
					stage = (short) -16;
				}
			} else {
				// Without an ERR line the stage follows the final install state: 2 gives -12, 3
				// gives 18, any other non-zero value gives -14, and 0 gives 3.
				if(rc.installState == 2) {
					stage = (short) -12;
				} else if(rc.installState == 3) {
					stage = (short) 18;
				} else if(rc.installState != 0) {
					stage = (short) -14;
				} else stage = 3;
			}
			if(null != ra) ra.endSession();
			rc.setStage(stage);
            // INS5111I names the subagent data directory under the chosen install directory when
            // an endpoint exists but no agent was found.
            if(rc.installState != 2 && rc.epInstallState == 1) {
            	MessageLog.logMessage("INS5111I", rc.ourNameForIt, rc.installDirectory + getSubagentDir(rc));
            } else if (rc.installState == 3) {
            	MessageLog.logMessage("INS8300W");
            }
		}	catch(Exception e) {
	        MessageLog.logException("INS1100E",e);
		}
	}
	
	// Gets the name of the miniprobe by using operating system info
	private String getMiniProbeName(RemoteComputerAccess rca)
	{
		String miniProbeName = null;

		if(rca.isLinux())
		{
			if(rca.isS390(ra)) miniProbeName = "miniprobe.linux_s390";
			else if(rca.isPowerPC(ra)) miniProbeName = "miniprobe.linux_power";
			else miniProbeName = "miniprobe.linux_i386";
			
		}
		if(rca.isSolaris()) miniProbeName = "miniprobe.solaris";
		if(rca.isHPUX()) miniProbeName = "miniprobe.hp-ux";
		if(rca.isAIX()) miniProbeName = "miniprobe.aix";
		if(rca.isWindows()) miniProbeName = "MiniProbe.exe";
		return miniProbeName;
	}


	/**
	 * Copies three files to the share. Example: drive 'D' and host "srv1" give
	 * "\\srv1\D$\GetGUID.EXE", then "\\srv1\D$\MiniProbe.EXE", then the ExecSvc copy
	 * "\\srv1\D$\tpcd_7.EXE". stage is set before each step can fail, so operateOn can report
	 * which copy stopped it.
	 */
	private boolean copy(byte bDriveLetter, RemoteComputer computer) {
		buffer.setLength(driveLetterPos);
		
		buffer.append((char)bDriveLetter);
		buffer.append("$\\");
		buffer.append(GET_GUID);
		
		computer.setStage( (short) 10 );
		
		if (!Util.copyFile("remote\\" + GET_GUID, buffer.toString())) {
			stage = -19;
			return false;
		}
		
		buffer.setLength(driveLetterPos);
		
		buffer.append((char)bDriveLetter);
		buffer.append("$\\");

		buffer.append(MINI_PROBE);
		
		computer.setStage( (short) 1 );
		
		if (!Util.copyFile("remote\\" + MINI_PROBE, buffer.toString())) {
			stage = (short) -3;
			return false;
		}
			
		// driveLetterPos + 3 keeps the letter, '$' and '\' and drops only the previous file name.
		buffer.setLength(driveLetterPos + 3);
		buffer.append(serviceName);
		buffer.append(".EXE");
		stage = (short) -3;
		
		return Util.copyFile("remote\\" + "ExecSvc.EXE", buffer.toString());
	}


	/**
	 * logType 0 reads guidLog and any other value reads miniProbeLog. With rc.ra set, the file is
	 * printed remotely with a quoted path and a non-zero return code yields null. Otherwise the
	 * path is opened locally. Both branches return null on failure, which parseMiniprobeData
	 * treats as finished with no data.
	 */
	private String readLogFile(RemoteComputer rc, int logType)  {

		String outputLogFile = null;
		BufferedReader in = null;
		ProgramOutput p = null;
		String logFile = null;

		if(logType == 0) logFile = rc.guidLog;
		else logFile = rc.miniProbeLog;

		if (null != rc.ra)
		{
			String cmd = new String();
			
			try {
				RemoteAccess ra = rc.ra.getRemoteAccess();
				// Example: Windows and log "C:\t\x\miniprobe.log" give: cmd /c type
				// "C:\t\x\miniprobe.log".
				cmd = (rc.ra.isWindows() ? "cmd /c type" : "cat") + " \"" + logFile + "\"";
				p = ra.run(cmd);
				if (0 != p.getReturnCode()) {
					MessageLog.logMessage("INS3079E", p.getStderr());
					return null;
				}
				outputLogFile = p.getStdout();
				return outputLogFile;
			} catch (Exception e) {
				MessageLog.logMessage("INS3079E", e.toString());
				return null;
			}
		} else
		{
			try {
				in = new BufferedReader(new FileReader(logFile));
			} catch(IOException e) {
		        MessageLog.logMessage("INS1021E",e.getMessage());
			}
			if(in == null) return null;

			String line;
			try {
				// Lines are rejoined with "\n", so a non-null result always ends in a newline, and
				// an empty file returns null.
				while ((line = in.readLine()) != null) {
					if(outputLogFile == null) outputLogFile = line + "\n";
					else outputLogFile = outputLogFile + line + "\n";
				}
			} catch(Exception e) {
				try {
					in.close();
				} catch (IOException e2) {
				}
				return null;
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return outputLogFile;
	}
	
	/**
	 * Rebuilds the ExecSvc target that copy wrote last. The letter and "$\" are appended again
	 * because operateOn has by then replaced '$' with ':' in buffer, and the truncation to
	 * driveLetterPos + 3 then keeps them.
	 */
	private boolean copyExecSvc(byte bDriveLetter) {
	
	    buffer.setLength(driveLetterPos);
		buffer.append((char)bDriveLetter);
		buffer.append("$\\");

		buffer.setLength(driveLetterPos + 3);
		buffer.append(serviceName);
		buffer.append(".EXE");
		
		return Util.copyFile("remote\\" + "ExecSvc.EXE", buffer.toString());
	}
	
	/**
	 * Reads the field programOutput, so it must be called after a ra.run assigned it. Only an
	 * error text exactly equal to "connect()" or "socket()" produces a formatted message;
	 * otherwise the result is just the return code as text.
	 */
	private String createOutput(String program, String error) {
		
		String retval = null;
		if (error != null) {
			// Special case for connect and socket
			if (error.equals("connect()")) {
				retval = MessageLog.getMessageNoID("INS8003E", program, error, String.valueOf(programOutput.getReturnCode()));
			} else if (error.equals("socket()")) {
				retval = MessageLog.getMessageNoID("INS8004E", program, error, String.valueOf(programOutput.getReturnCode()));
			} else {
				retval = String.valueOf(programOutput.getReturnCode());
			}
		} else {
			retval = String.valueOf(programOutput.getReturnCode());
		}
		
		return retval;
	}

	/**
	 * Integer division makes this true only for 1024 bytes or more. Example: 1023 bytes gives 0
	 * and returns false. Any exception from the RemoteAccess calls also returns false.
	 */
	private boolean isEnoughTmpSpace(RemoteAccess ra){
		boolean retval = false;
		try
		{
			String tmpDir = ra.getTempDir();
			long size = ra.getFreeSpace(tmpDir);
			// Enough if at least 1KB is free in the temporary directory
			if ((size / 1024) >= 1)
				retval = true;
		}
		catch (Exception e)
		{
		}
		return retval;
	}
	
	private void closeSocket(Socket s){
		try { s.close(); } 
		catch (Exception e) {}
	}

	/**
	 * Every early return sets a stage. Most also mark the investigation finished, but the two
	 * temp-space failures and a null temp directory do not.
	 */
	protected void operateOnUserAdded(RemoteComputer computer) {
		if (computer.ra == null)
		{
			if(computer != null) computer.setStage((short) -19);
			return;
		}

		rca = computer.ra ;
		
		 if(computer != null && rca.isWindows()) computer.setStage((short) 10);
		computer.investigateStatus = STARTING;
		
		{
		
			try
			{
				// methodTemplate names the call in progress so the shared catch blocks can log
				// which step failed.
				methodTemplate = "operateOnUserAdded::rca.getRemoteAccess()";
				ra = rca.getRemoteAccess();
				if (!isEnoughTmpSpace(ra))
				{
					MessageLog.logMessage("INS3099E", rca.getComputer(), ra.getTempDir());
					computer.setStage((short) -19);
					return;
				}
			}
			catch (Exception e)
			{
				MessageLog.logMessage("INS3080E", methodTemplate, e.toString());
				computer.setStage((short) -3);
				return;
			}
		
			String guid = null;
			computer.setStage((short) 8);
			// Windows runs getguid through getUserAddedWinGUID, which makes its own temp directory
			// and sets guidLog. Other platforms run tivguid.
			if(rca.isWindows()) {
				Socket connection = null;
				guid = getUserAddedWinGUID(computer, rca.getComputer());
			}
			else {
				guid = getGUID(ra);
			}
			computer.setStage((short) 9);
			
		    String epInstallLoc = "null";
		    RemoteEPInfo epInfo = null;
		    try {
		    	// A found endpoint supplies the install directory and port. Clearing
		    	// updateDirectory keeps the probe's output from replacing that directory. The
		    	// literal text "null" is passed on the command line when there is none.
		    	epInfo = getEPLocation(guid);
			    if (epInfo != null) {
			    	epInstallLoc = epInfo.getInstallLoc();
			        computer.installDirectory = epInstallLoc;
			        updateDirectory = false;
			        computer.epInstallState = 1;
			        computer.epPort = epInfo.getEPPort();
			    } else {
			        epInstallLoc = "null";
			    }
		
		    } catch (AgentMgrCommException commEx) {
		        MessageLog.logMessage("INS5108E");
		        computer.setStage((short) -13);
		        computer.investigateStatus = FINISHED;
				return;
		    } catch (AgentManagerException amEx) {
		        MessageLog.logException("INS5107E", amEx);
		        computer.setStage((short) -13);
		        computer.investigateStatus = FINISHED;
				return;
		    } catch (EndpointInstallationException ex) {
		        computer.setStage((short) -13);
		        computer.investigateStatus = FINISHED;
				return;
		    }
		    
			// The probe is uploaded only while rca has no stored path. setMiniProbeDir then
			// records the uploaded file's full path, which the command lines below run directly.
			if (null == rca.getMiniProbeDir()) {
				try {
					methodTemplate = "operateOnUserAdded::ra.mkRandomDirectory";
					tmpDir = ra.mkRandomDirectory(ra.getTempDir());
					if(tmpDir == null) {
						computer.setStage((short) -3);
						return;
					}
				}	catch (Exception e) {
					MessageLog.logMessage("INS3080E", methodTemplate, e.toString());
					computer.setStage((short) -3);
					computer.investigateStatus = FINISHED;
					return;
				}		
		
				if (rca.isWindows()) {
					toFile = tmpDir + rca.getRemoteSeparator() + "miniprobe.exe";
				}	else {
					toFile = tmpDir + rca.getRemoteSeparator() + "miniprobe";
				}
		
				computer.miniProbeLog = tmpDir + rca.getRemoteSeparator() + "miniprobe.log";
		
				try {
					computer.setStage( (short) 1 );
					methodTemplate = "operateOnUserAdded::ra.putfile";
					ra.putFile("remote" + File.separator + getMiniProbeName(rca), toFile);
					
					methodTemplate = "operateOnUserAdded::ra.chmod";
						ra.chmod(toFile, "a+x");
						
					rca.setMiniProbeDir(toFile);
				}
				catch (Exception e)	{
					MessageLog.logMessage("INS3080E", methodTemplate, e.toString());
					computer.setStage((short) -3);
					computer.investigateStatus = FINISHED;
					return;
				}
			}
			
			try
			{
				String miniprobe_service = "";
				FileInputStream inputStream = null;
				Properties tmpProps = null;
				// Read the miniprobe-service option from the system property,
				// or else from the miniprobe-service properties file
				try
				{
					// The system property takes precedence over
					// config/miniprobe-service.properties under the install directory. Any failure
					// leaves the option empty. Example: -Dminiprobe-service=x adds
					// "--miniprobe-service x".
					if(System.getProperty("miniprobe-service") != null)
						miniprobe_service = "--miniprobe-service " + System.getProperty("miniprobe-service");
					else
					{
						tmpProps = new Properties();
						inputStream = new FileInputStream(InstallData.installDirectory + File.separator + "config" + File.separator + "miniprobe-service.properties");
						tmpProps.load(inputStream);
						
						if (tmpProps.get("miniprobe-service") != null)
							miniprobe_service  = "--miniprobe-service " + tmpProps.get("miniprobe-service");	
					}
				}
				catch (Exception e)
				{}
				finally 
				{
					try 
					{
						if (inputStream != null)
							inputStream.close();
					}  
					catch (IOException e)  
					{}
				}
				 
		        String programName = null;                                                                                              
				if(rca.isWindows())
				{
					// Windows argument order: service name, host, port, uninstall server name,
					// quoted endpoint location, then an optional user and quoted password. The
					// other platforms put seqNo after the uninstall server name and leave the
					// location unquoted.
					cmd = rca.getMiniProbeDir() + " " + "tpcd_" + computer.seqNo + " " + serverHost + " " + serverPort + " " +
							InstallData.uninstallServerName + " " + " \"" + epInstallLoc + "\"";
					programName = "miniprobe.exe";
					if(!com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID)) {
						cmd += " " + InstallData.caSrvUserID + " \"" + InstallData.caSrvPasswd + "\"";
					}
				}
				else
				{
					programName = "miniprobe";
					cmd = rca.getMiniProbeDir() + " " + serverHost + " " + serverPort + " " +
							InstallData.uninstallServerName + " " + computer.seqNo + " " + " " 
							+ epInstallLoc;
				}
				cmd+= " " + miniprobe_service;		
				computer.setStage( (short) 2 );
				
				programOutput = ra.run(cmd) ;
				
				// A non-zero exit logs both stderr and stdout and stops with -3 without reading
				// the log.
				if (0 != programOutput.getReturnCode()) {
					String tmpStr = programOutput.getStderr();
					String tmpStr1 = programOutput.getStdout();
					
					MessageLog.logMessage("INS3078E", programName, rca.getComputer(), createOutput(programName, (tmpStr + "\n" + tmpStr1)));
					computer.investigateStatus = FINISHED;
					computer.setStage((short) -3);
					return;
				}

				parseMiniprobeData(computer, readLogFile(computer, 1));
			
				computer.investigateStatus = FINISHED;
			}
			catch (Exception e) {
				MessageLog.logMessage("INS3080E", "operateOnUserAdded::ra.run()", e.toString());
				computer.setStage((short) -3);
				computer.investigateStatus = FINISHED;
				return;
			}
		}	
			
	}
	
	@Override
	protected void operateOn(RemoteComputer computer) {
	   	if(computer == null) return;
	   	// Reset for every computer because a previous operateOnUserAdded may have cleared it.
	   	updateDirectory = true;

	    // Example: serverPortForRemote "9549" gives serverPort "9559". The service path below
	    // computes its own port from InstallData.serverPort instead.
	    int port = (new Integer(InstallData.serverPortForRemote)).intValue() + 10;
	    serverPort = (new Integer(port)).toString();
	    
	    try {
	      // serverHost keeps its previous value, initially null, when the local address cannot be
	      // resolved.
	      serverHost = (InetAddress.getLocalHost()).getHostAddress();
	    } catch (Exception e){ e.toString(); }

	    if(computer.ra != null ) {
			operateOnUserAdded(computer);
			return;
		}
	    
    	computer.investigateStatus = STARTING;

		// bit 4 is C, so bit 0 stands for A. The loop takes at most two drives, filling index 1
		// first, so drives[1] holds the lowest letter found. Example: mask 0b1100 gives
		// drives[1]='C' and drives[0]='D', so D is tried first.
		byte[] drives = new byte[2];
		int index = 1;
		int bit = 4;  	// So we start with C drive
		byte driveLetter = 'C';
		int driveMask = getDrives(computer.ourNameForIt);
		
		// -1 from getDrives and a mask of 0 end the investigation with different stages.
		if (driveMask == -1) {
			computer.setStage((short) -1);
			computer.investigateStatus = FINISHED;
			return;
		}
		
		// Check for no drives found
		if (driveMask == 0) {
			computer.setStage((short) -2);
			computer.investigateStatus = FINISHED;
			MessageLog.logMessage("INS1097E", computer.ourNameForIt);
			return;
		}
		
		computer.driveMask = driveMask;
		
		while (index >= 0 && driveLetter <= 'Z') {
			if ( (driveMask & bit) != 0) {
				drives[index] = driveLetter;
				index--;
			}
			bit <<= 1;
			driveLetter++;
		}
		
    	buffer.setLength(0);
    	buffer.append("tpcd_");
    	buffer.append(computer.seqNo);
    	serviceName = buffer.toString();

		// Example: host "srv1" gives buffer "\\srv1\" and driveLetterPos 7, the index just after
		// it.
		buffer.setLength(0);
		buffer.append("\\\\");							
		buffer.append(computer.ourNameForIt);
		buffer.append('\\');
		driveLetterPos = buffer.length();
		
		boolean good = false;
		StringBuffer buf;
		
		driveLetter = drives[0];
		// drives[0] stays 0 when only one drive was found, so the second drive is tried only after
		// the first fails or is absent.
		if (driveLetter != 0) {
			good = copy(driveLetter, computer);
			if(good) {
				buf = new StringBuffer();
				buf.setLength(0);
				buf.append("\\\\");
				buf.append(computer.ourNameForIt);
				buf.append('\\');
				buf.append((char)driveLetter);
				buf.append("$\\");
				computer.guidLog = buf.toString() + "\\" + "getguid.log";
				computer.miniProbeLog = buf.toString() + "\\" + "miniprobe.log";
			}
		}

		if (!good) {
			driveLetter = drives[1];
			good = copy(driveLetter, computer);
			if(good) {
				buf = new StringBuffer();
				buf.setLength(0);
				buf.append("\\\\");
				buf.append(computer.ourNameForIt);
				buf.append('\\');
				buf.append((char)driveLetter);
				buf.append("$\\");
				computer.guidLog = buf.toString() + "\\" + "getguid.log";
				computer.miniProbeLog = buf.toString() + "\\" + "miniprobe.log";
			}
		}
		
		if (!good) {
			// Reports the stage set inside copy for the step that failed.
			computer.setStage(this.stage);
			computer.investigateStatus = FINISHED;
			return;
		}
		computer.setStage((short) 8);
		// After copy, buffer holds for example "\\srv1\D$\tpcd_7.EXE". Changing '$' to ':' turns
		// the substring from driveLetterPos into "D:\tpcd_7.EXE", the local path used as the
		// quoted service command line.
		buffer.setCharAt(driveLetterPos + 1, ':');	// change drive to drive:
		
		WindowsService service = new WindowsService();
		service.name = serviceName;
		service.displayName = serviceName;
		service.cmdLine = "\"" + buffer.substring(driveLetterPos) + "\"";
		service.interactWithDesktop = false;
		service.shareProcess = false;
		service.autoStart = false;
		service.remoteMachine = computer.ourNameForIt;
	
		// Local stage shadows the field: -4 if creation fails and -5 if starting fails. In this
		// first block a failure is only printed, and the GUID read that follows decides the
		// outcome.
		short stage = (short) -4;
		
		try {

		    ServiceUtil.createService(service);
		
			stage = (short) -5;

			int parmsLength = 1;
			
			if (InstallData.doTracing) parmsLength++;
			
			String[] parms = new String[parmsLength];
			int i = 0;
				
			parms[i++] = GET_GUID;
			
			if (InstallData.doTracing) parms[i++] = "-t";
	
		    ServiceUtil.startService(serviceName, computer.ourNameForIt, parms);
		  	
		}
		catch(LocalizableException e) {		  
			e.print();
		}
		
		String epInstallLoc = "null";
		RemoteEPInfo epInfo = null;
		computer.setStage((short) 9);

		try {
			// Fixed wait for the service to write getguid.log before it is read from the share.
			Thread.sleep(SLEEP_TIMEOUT);
			parseGuidData(computer, readLogFile(computer, 0));

			epInfo = getEPLocation(computer.guid);
		    if (epInfo != null) {
		        epInstallLoc = epInfo.getInstallLoc();
		        computer.installDirectory = epInstallLoc;
		        computer.epInstallState = 1;
		        computer.epPort = epInfo.getEPPort();
		    } else {
			    epInstallLoc = "null";
		    }

		} catch (AgentMgrCommException commEx) {
	        MessageLog.logMessage("INS5108E");
	        computer.setStage((short) -13);
	        computer.investigateStatus = FINISHED;
			return;
	    } catch (AgentManagerException amEx) {
	        MessageLog.logException("INS5107E", amEx);
	        computer.setStage((short) -13);
	        computer.investigateStatus = FINISHED;
			return;
	    } catch (EndpointInstallationException ex) {
			MessageLog.logException("INS5107E", ex);
	        computer.setStage((short) -13);
	        computer.investigateStatus = FINISHED;
			return;
	    } catch (Exception ex) {
			MessageLog.logException("INS5107E", ex);
	        computer.setStage((short) -13);
	        computer.investigateStatus = FINISHED;
			return;
	    }
	
		// Copy ExecSvc.EXE again before the service is created for the miniprobe
		if(driveLetter != 0) good = copyExecSvc(driveLetter);
		
		if (!good) {
			computer.setStage((short) -3);
			computer.investigateStatus = FINISHED;
			return;
		}
	
		stage = (short) -4;
		
		try {

		    ServiceUtil.createService(service);
		
			stage = (short) -5;

			// The array size is computed ahead: 4 fixed entries, plus 1 for tracing, plus 2 for
			// credentials. Example: credentials with tracing give 7 entries ending in "-t".
			int parmsLength = 4;
			
			if (InstallData.doTracing) parmsLength++;
			
			if(!com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID)) parmsLength += 2;
			
			String[] parms = new String[parmsLength];
			int i = 0;
				
			int serverPort = (new Integer(InstallData.serverPort)).intValue() + 10;

			parms[i++] = MINI_PROBE;
			parms[i++] = serverHost;
			parms[i++] = (new Integer(serverPort)).toString();
			parms[i++] = epInstallLoc;
			
			if(!com.syrerio.itsrm.common.Util.isEmpty(InstallData.caSrvUserID)) {
				parms[i++] = InstallData.caSrvUserID;
				parms[i++] = InstallData.caSrvPasswd;
			}

			if (InstallData.doTracing) parms[i++] = "-t";
	
		    ServiceUtil.startService(serviceName, computer.ourNameForIt, parms);
		    // Reached only when both creation and start succeed. Otherwise -4 or -5 is reported,
		    // although parseMiniprobeData below still runs and sets its own stage.
		    stage = (short) 2;
		}
		catch(LocalizableException e) {		  
			e.print();
		}
		
		computer.setStage(stage);
		
		try {
			Thread.sleep(SLEEP_TIMEOUT);
		} catch(Exception e) {
		}
		
		parseMiniprobeData(computer, readLogFile(computer,1));
		
    	computer.investigateStatus = FINISHED;
	}
	
	/**
	 * Gets the name of the default directory where the guid
	 * file should be present.
	 * 
	 * @param rca
	 * 
	 * @return String
	 */
	private String getDefaultGuidDir(RemoteComputerAccess rca) {
		String defaultGuidDir = null;
		
		if(rca.isAIX()) 
			defaultGuidDir = "/usr/tivoli/guid";
		else 
			defaultGuidDir = "/opt/tivoli/guid";
		
		return defaultGuidDir;
	}
	
	/**
	 * Gets the system GUID if possible. If not
	 * possible, null is returned.
	 * 
	 * @param ra
	 * 
	 * @return String
	 */
	private String getGUID(RemoteAccess ra)
	{
		// The directory and separator come from the field rca, not the parameter, so rca must
		// already be set.
		String guidDir = getDefaultGuidDir(rca);
		String guid = null;
		String cmd = guidDir + rca.getRemoteSeparator() + "tivguid" + " -show";
		
		if(null != ra) {
			try {
				ProgramOutput programOutput = ra.run(cmd);
				if (0 == programOutput.getReturnCode()) {
					String output = programOutput.getStdout();
					// Example: output "Guid:1a.2b.3c..." keeps the text after the last ':',
					// removes the dots and keeps the first 32 characters. A shorter result makes
					// substring throw, and the catch returns null.
					int i = output.lastIndexOf(":");
					guid = output.substring(i+1); // the GUID follows the last ":"
					StringBuffer buf = new StringBuffer(40);
					StringTokenizer tok = new StringTokenizer(guid, ".");
					while (tok.hasMoreElements()) buf.append(tok.nextElement());
					guid = buf.toString();
					guid = guid.substring(0, 32);
				} else {
					MessageLog.logMessage("INS5106I", rca.getComputer(), String.valueOf(programOutput.getReturnCode()));
					return null;
				}
			}
			catch (Exception ex) {
				return null;
			}
		}
		
		return guid;
	}
	
	/**
	 * Uses the fields ra, rca, tmpDir, cmd and programOutput, so ra and rca must be set first. It
	 * returns getguid's stdout, and separately parses getguid.log into computer.guid.
	 */
	public String getUserAddedWinGUID(RemoteComputer computer, String hostName) {
		String toFile = null;

		try {
			methodTemplate = "getUserAddedWinGUID::ra.mkRandomDirectory";
			tmpDir = ra.mkRandomDirectory(ra.getTempDir());
			if(tmpDir == null) {
				computer.setStage((short) -19);
				return null;
			}
		}	catch (Exception e) {
			MessageLog.logMessage("INS3080E", methodTemplate, e.toString());
			computer.setStage((short) -19);
			return null;
		}		
		toFile = tmpDir + rca.getRemoteSeparator() + "getguid.exe";
		computer.guidLog = tmpDir + rca.getRemoteSeparator() + "getguid.log";
		
		try	{
			methodTemplate = "getUserAddedWinGUID::ra.putFile";
			ra.putFile("remote" + File.separator + "getguid.exe", toFile);
		}
		catch (Exception e) {
			MessageLog.logMessage("INS3080E", methodTemplate, e.toString());
			computer.setStage((short) -19);
			return null;
		}
				
	    try	{
			cmd = toFile + " " + "tpcd_" + computer.seqNo;
			String guid = null;
			if(rca.isWindows()) {
			    programOutput = ra.run(cmd) ;

				if (0 != programOutput.getReturnCode()) {
					// A return code of -1 only logs INS8002W and leaves the stage unchanged. Other
					// non-zero codes set -3.
					if (-1 != programOutput.getReturnCode()) {
						computer.setStage((short) -3);
						programOutput.getReturnCode();
						String tmpStr = programOutput.getStderr();
						MessageLog.logMessage("INS3078E", "getuid.exe", rca.getComputer(), createOutput("getuid.exe", tmpStr));
					} else {
						MessageLog.logMessage("INS8002W", rca.getComputer());
					}
					return null;
				} else {
					guid = programOutput.getStdout();
				}
				parseGuidData(computer, readLogFile(computer, 0));
			} else {
				return null;
			}
			return guid;
		}
		catch (Exception ex) {
			return null;
		}
	}

	/**
	 * A null GUID skips the lookup and returns null. Exceptions from EndpointSelection reach the
	 * caller, which sets stage -13.
	 */
	private RemoteEPInfo getEPLocation(String guid) throws AgentMgrCommException, AgentManagerException, EndpointInstallationException {
		RemoteEPInfo epInfo = null;
		
		if (guid != null) {
			epInfo = EndpointSelection.getDefaultRemoteEndpoint(guid);
		}
		
		return epInfo;
	}
}
