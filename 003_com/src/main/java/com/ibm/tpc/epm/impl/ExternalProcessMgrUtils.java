/*
 * Static helpers that locate the server's external-process directories (binaries, logs, per-job
 * work areas) and that write status files, build command lines and fetch process ids. Server type,
 * base directory, bin directory and a recognised OS type are each read from system properties on
 * first use and cached in static fields. Later calls reuse those cached values, and the bin path
 * combines all three. Log, job and work paths all build on the base directory. For example, job
 * "J1" maps to <base>/log/epm/J1, and process 5 of it works in <base>/log/epm/J1/5.
 */
package com.ibm.tpc.epm.impl;

import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

public class ExternalProcessMgrUtils {
	public static final int DATA_SERVER_TYPE = 0;
	public static final int DEVICE_SERVER_TYPE = 1;
	
	public static final int WINDOWS = 0;
	public static final int AIX = 1;
    public static final int LINUX = 2;
    public static final int UNKNOWN_OS = 3;

    public static final int STATUS_TXT_SUCCESS = EPStatus.PROGRESS_SUCCESS;
    public static final int STATUS_TXT_ERROR = -1;
    public static final int STATUS_TXT_WARNING = -100000;
    
    public static final String EPM_CONTROL_LOG_PREFIX = "msg.control";

    public static final SimpleDateFormat EP_LOGNAME_TIME_FORMATTER = new SimpleDateFormat ("yyyyMMdd-HHmmss");
    public static final String[] EPM_PURGE_LOGDIR_PREFIXES = new String[] { "SVCEvent", "XIVEvent", "SVCEventMiniProbe", "DS8kEvent" };
    public static final String[] EPM_LOGDIR_PREFIXES2KEEP = new String[] { "perf_monitors" };
    
    private static String serverBaseDir = null;
    private static String serverBinDir = null;
    private static int serverType = -1;
    /**
     * Only a recognised OS replaces this value, so an unmatched os.name is read again on every
     * getOSType call.
     */
    private static short siOSType = UNKNOWN_OS; // Set initially as unknown OS type
    private static String lineSeparator = System.getProperty("line.separator", "\n");
    
    private static String className = ExternalProcessMgrUtils.class.getName();

	public static int getServerType() {
		// Negative means unresolved. A missing or unmatched tpc.environment caches nothing and
		// throws on every call.
		if(serverType < 0) {
			String envType = System.getProperty("tpc.environment");
			if ("Device_Server".equalsIgnoreCase(envType))
				serverType = DEVICE_SERVER_TYPE;
			else if ("Data Server".equalsIgnoreCase(envType))
				serverType = DATA_SERVER_TYPE;
			else 
				throw new RuntimeException("Unsupported environment type: " + envType);
		}
		return serverType;
	}
	
	public static String getServerBaseDir() {
		if(serverBaseDir == null) {
			// The chosen property must name an existing directory. Forward slashes are converted
			// to the platform separator, so "C:/tpc" becomes "C:\tpc" on Windows.
			if(getServerType() == DEVICE_SERVER_TYPE) {
				// BaseDir must be set with system property "tsnm.baseDir" 
				String sbd = System.getProperty("tsnm.baseDir");
				if(sbd != null && sbd.trim().length() > 0 && new File(sbd).isDirectory())
					serverBaseDir = sbd.replace('/', File.separatorChar);
				else
					throw new RuntimeException("Failed to get the base directory");
			}
			else {
				// BaseDir must be set with system property "data.baseDir" 
				String sbd = System.getProperty("data.baseDir");
				if(sbd != null && sbd.trim().length() > 0 && new File(sbd).isDirectory())
					serverBaseDir = sbd.replace('/', File.separatorChar);
				else
					throw new RuntimeException("Failed to get the base directory");
			}
		}
		return serverBaseDir;
	}
	
	public static String getServerBinDir() {
		if(serverBinDir != null)
			return serverBinDir;

		String sbd = getServerBaseDir() + File.separator;
		if(getServerType() == DEVICE_SERVER_TYPE) {
			sbd += "bin" + File.separator;
		}
		else {
			sbd += "server" + File.separator + "bin" + File.separator;
		}
		
		// A data server on Linux with base /opt/tpc gives /opt/tpc/server/bin/linux_i386/. A
		// device server on Windows gives <base>\bin\w32-ix86\.
		if(getOSType() == LINUX)
			sbd += "linux" + ((getServerType() == DEVICE_SERVER_TYPE) ? "" : "_i386");
		else {
			if(getOSType() == AIX)
				sbd += "aix" + ((getServerType() == DEVICE_SERVER_TYPE) ? "" : "_power");
			else {
				if(getOSType() == WINDOWS)
					sbd += ((getServerType() == DEVICE_SERVER_TYPE) ? "w32-ix86" : "win32_i386");
			}
		}
		
		sbd += File.separator;
		serverBinDir = sbd;
		return serverBinDir;
	}
	
	public static String getServerLogDir() {
		return getServerBaseDir() + File.separator + "log";
	}
	
	public static String getExternalProcessMgrLogDir() {
		return getServerLogDir() + File.separator + "epm";
	}
	
	public static String getJobDir(String jobId) {
		return getExternalProcessMgrLogDir() + File.separator + jobId;
	}
	
	public static String createJobDir(String jobId) {
		String jobLogDir = getJobDir(jobId);
		// The path is returned whether or not mkdirs succeeded; createDirectory reports the
		// outcome instead.
		new File(jobLogDir).mkdirs();
		return jobLogDir;
	}

	public static String getWorkDir(String jobId, int processId) {
		return getExternalProcessMgrLogDir() + File.separator + jobId + File.separator + processId;  
	}
	
	public static boolean createDirectory(String directory){
		boolean result = true;
		
    	File dir = new File(directory);
    	dir.mkdirs();
    	// result for success
    	result = ((dir.exists() && dir.isDirectory()));

    	return result;
    }
	
	public static int getOSType() {
		if(siOSType != UNKNOWN_OS)
			return siOSType;
		
		// The default of one space keeps the prefix test below from failing on a missing property.
		// "Windows 10" matches by its "Win" prefix, while "Mac OS X" stays UNKNOWN_OS.
		String osName = System.getProperty("os.name", " ");
		
		if(osName.equalsIgnoreCase("linux")) 
            siOSType = LINUX; 
		else {
	        if((osName.length() >= 3) && (osName.substring(0, 3).equalsIgnoreCase("Win"))) 
	          	siOSType = WINDOWS;
	  		else {
	  	        if(osName.equalsIgnoreCase("AIX")) 
	  	          	siOSType = AIX;
	        }       
      	}
		
		return siOSType;
		
	}
	
	public static boolean isWindows() {
		return getOSType() == WINDOWS;
	}

	public static boolean deleteRecursivelyAllYouCan(File dirOrFile, boolean includingParentDirectory){
		if (dirOrFile == null)
			return false;
		
		if(includingParentDirectory) {
			String pn = dirOrFile.getParent();
			// No parent, or a parent equal to the path itself, means the item is at the top, so it
			// is deleted like a plain call without parent removal.
			if (pn == null || pn.equals(dirOrFile.getPath())) {
				;
			}
			else {
				File pd = new File(pn);
				pn = pd.getParent();
				// The parent must itself have a parent, so a directory directly under a root is
				// never removed as a parent.
				if (pn == null || pn.equals(pd.getPath())) {
					;
				}
				else {
					boolean ret = deleteRecursivelyAllYouCan(dirOrFile, false);
					if(ret) {
						try {
							// Check if parent has ONLY this directory and delete it if it has no other contents
							String[] parentContains = pd.list();
							// The parent is removed only once deleting the item has left it empty.
							// The returned value ignores whether that removal worked.
							if(parentContains == null || parentContains.length == 0)
								pd.delete();
						}
						catch(Exception e) {
							// Silently ignore any errors
						}
					}
					return ret;
				}
			}
		}
		
		try {
			// A missing item counts as already deleted.
			if (!dirOrFile.exists())
				return true;
			
			if (!dirOrFile.isDirectory()) {
				return dirOrFile.delete();
			}

			String pn = dirOrFile.getParent();
			// A directory with no parent path, such as new File("logs") or a root, is refused and
			// left untouched.
			if (pn == null || pn.equals(dirOrFile.getPath()))
				return false;
	
			String[] subdirs = dirOrFile.list();
			if (subdirs != null && subdirs.length > 0) {
				// Failures on children are ignored. Any child left behind makes the final delete
				// of this directory fail, so the method returns false.
				for (int i=0; i < subdirs.length; i++){
					try {
						File f = new File(dirOrFile, subdirs[i]);
						// Children recurse with false, so only the top call may remove a parent.
						if(f.isDirectory())
							deleteRecursivelyAllYouCan(f, false);
						else
							f.delete();
					}
					catch(Exception e1) {
						// Silently ignore any exceptions
					}
				}
			}
			
			return dirOrFile.delete();
		}
		catch(Exception e) {
			return false;
		}
    }
	
	public static boolean deleteRecursivelyAllYouCan(String dirOrFileStr) {
		if(dirOrFileStr == null || dirOrFileStr.trim().length() == 0)
			return false;
		
		// Null or blank input returns false; otherwise the trimmed path is used.
		File dirOrFile = new File(dirOrFileStr.trim());
		return deleteRecursivelyAllYouCan(dirOrFile, false);
	}
	
	public static boolean updateStatusFile(String workDir, String subJobId, String line) {
		String fileName;
		
		// A sub-job id " 7 " gives status-7.txt; a null or blank id gives status.txt.
		if(subJobId != null && subJobId.trim().length() > 0)
			fileName = "status-" + subJobId.trim() + ".txt";
		else
			fileName = "status.txt";

		FileWriter writer = null;
		try {
			if(!new File(workDir).exists())
				new File(workDir).mkdirs();
			
			// FileWriter truncates the file, so it holds only the latest line. Only an IOException
			// yields false, and close errors are ignored.
			writer = new FileWriter(new File(workDir, fileName));
			writer.write(line + lineSeparator);
			writer.flush();
		}
		catch (IOException e) {
			return false;
		}
		finally {
			if (writer != null)
				try {
					writer.close();
				}
				catch(Exception e) {
					writer = null;
					// Silently ignore all errors.
				}
		}
		return true;
	}
	
	// Takes command and argument list and generates the full command
	// vector string.
	public static String commandToString(String cmd, String[] args) {
		StringBuffer sb = new StringBuffer(256);
		
		// Starting at -1 emits cmd first; a blank cmd starts at 0 and skips it. For cmd "run" and
		// args {"a b", null, "\"x y\""}, the result is: run "a b"  "x y". The null argument
		// becomes an empty token, which leaves two spaces.
		for(int i = ( (cmd == null || cmd.trim().length() == 0) ? 0 : -1 ) ;
												 i < ((args != null) ? args.length : 0);) {
			String arg;
			if(i < 0) 
				arg = cmd;
			else
				arg = args[i];
			
			if(arg == null)
				arg = "";
			
			if(sb.length() > 0)
				sb.append(' ');
			// && binds tighter than ||, so an argument that already starts or ends with a quote is
			// never wrapped again.
			if(arg.indexOf(' ') < 0 && arg.indexOf('\t') < 0 || arg.startsWith("\"") || arg.endsWith("\""))
				sb.append(arg);
			else
				sb.append('"').append(arg).append('"');

			i++;
		}
		
		return sb.toString();
	} // commandToString()

	public static int getNextProcessId(ILogger traceLogger) {
        String methodName = "getNextProcessId"; 

        int pid = -1;
		try {
			// An SQLException leaves pid at -1, which the check below then logs as a failure too.
			pid = AutoIdentifier.getIdentifier(18, 1);
		}
		catch(SQLException e) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "SQLException while getting the next EP process ID: " + e.getMessage());
		}
		if(pid == -1) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Failed to get the next EP process ID");
		}
		
		return pid;
	}

	public static int getNextProcessId() {
		return getNextProcessId((ILogger)null);
	}
	
}
