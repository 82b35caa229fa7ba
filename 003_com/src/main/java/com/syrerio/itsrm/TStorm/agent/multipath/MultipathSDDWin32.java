package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Encapsulates SDD specific functionality for Windows
 * @see MultipathSDD abstract class
 */
public class MultipathSDDWin32 extends MultipathSDD {

	//Datapath query device command
	private static String QUERY = "query";
	
	//Datapath query device options
	private static String VERSION = "version";
	private static String SCSI_ADDRESS = "-s";
	
	//Markers and delimiters in the query device output
	private static String PATHNUM = "Path#";
	private static String SCSI_ADDRESS_DELIMITER = "-";
	private static String DISK = "Disk";
	
	//Windows registry parameters
	/**
	 * the path of the datapath executable
	 */
	private String sddPath = null;
	private static String SDD_REGISTRY_PATH = "SYSTEM\\CurrentControlSet\\Services\\SDD_Service";
	private static String SDD_REG_KEY = "ImagePath";
	private static String REG_END = "\\sddsrv.exe"; 
	
	/**
	 * Returns null when SDD's install directory is unknown, so callers can tell SDD is absent.
	 */
	protected String[] getVersionCommand() {
		String path = getPath();
		
		if (path == null) {
			return null;
		}
		String[] command = {getDatapathCommand(), QUERY, VERSION};
		return command;
	}
	
	/**
	 * Run an SDD CLI command that will return SDD path configuration data
	 * for each disk
	 */
	public HashMap executeDatapathQueryDevice() {
		final String methodName = "executeDatapathQueryDevice()";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(this.getClass().getName(), methodName, "");
        }
		// The "-s" option is requested so each path line carries its SCSI address.
		String[] command = {getDatapathCommand(), QUERY, "device", SCSI_ADDRESS};
		CommandProcessor cmdProcessor = new CommandProcessor(command, getFile());
		cmdProcessor.executeCommandGetStream();
		InputStream stdOut = cmdProcessor.getStdOutStream();
		InputStream stdErr = cmdProcessor.getStdErrStream();
		BufferedReader br = null;
		HashMap sddMap = null;
		
        try {

        	if (stdOut != null) {
        		
        		br = new BufferedReader(new InputStreamReader(stdOut));
        		//The output consists of one section per disk: a line naming the disk,
        		//then a "Path#" header line followed by one line per path,
        		//with an empty line between sections
        		int diskIndx = -1;
        		int diskNumber = -1;
        		String diskNumberStr = "-1";
    			String line = null;
    			sddMap = new HashMap();
        		while ((line = br.readLine()) != null) {
        			
        			//Is there an error message?
        			if (isCmdInvalid(line)) {
        				// Any error line discards everything parsed so far; callers get null
        				// rather than a partial map.
        				return null;
        			}

        			if (line.length() == 0) {
        				//Must be a space between output sections
        				continue;
        			}
        			//Start new device section
        			if ((diskIndx = line.indexOf(DISK)) > 0) {
        				//Found a disk, the number follows "Disk"
        				String[] diskArr = line.substring(diskIndx+4).split(" ");
        				// The disk number is the first space-separated word after the four
        				// characters of "Disk"; a line where "Disk" is followed by a space yields
        				// an empty word here, and parseInt throws NumberFormatException, which is
        				// not caught.
        				diskNumberStr = diskArr[0];
        				diskNumber = Integer.parseInt(diskNumberStr);
        				
        				if (TraceLogger.enableTrace)     
        					TraceLogger.traceMessage(
        							2, 
        							MultipathSDDWin32.class.getName(), 
        							"addSDDPaths", 
        							"Found SDD Disk "+diskNumber);

        				
        			}
        			
        			int pathIndx = -1;
        			if ((pathIndx = line.indexOf(PATHNUM)) < 0) {
        				//Haven't found start of path info
        	        	continue;
        	        }
        				        			
        			//Found start of path info
        			//Create new disk data
        			MultipathSDDDiskData sddData = new MultipathSDDDiskData();
        			sddData.diskNumber = diskNumber;
        			
        			// Inner loop consumes this disk's path lines up to the blank line, so the
        			// outer loop resumes at the next section.
        			while ((line = br.readLine()) != null) {
        				 
        				if (line.length() == 0) {
        					//Must have reached a space between devices
        					//No more paths for disk
        					break;
        				}
        				// Create a path object for this path
        				String[] pathArr = line.substring(pathIndx+4).split(" ");
        				
        				//Must be a valid path number
        	        	short path = Short.parseShort(pathArr[0]);
        	        	//Now get SCSI address, hex fields separated by "-" (port-bus-target-lun)
        	        	int scsiAddressStart = line.indexOf(SCSI_ADDRESS_DELIMITER);
        	        	// Starts two characters before the first "-" so the first token is the
        	        	// port field; this assumes the port is written as exactly two hex digits
        	        	// and that no "-" appears earlier on the line.
        	        	StringTokenizer st = new StringTokenizer(line.substring(scsiAddressStart-2), SCSI_ADDRESS_DELIMITER);
        	        	
        	        	short port = Short.parseShort(st.nextToken(), 16);
        	        	short bus = Short.parseShort(st.nextToken(), 16);
        	        	int target = Integer.parseInt(st.nextToken(), 16);
        	        	//lun is the first word of the last field
				String[] lunArr = st.nextToken().split(" ");
				short lun = Short.parseShort(lunArr[0], 16);
				MultipathSDDPath sddPath = new MultipathSDDPath(path,
						port, 
						bus, 
						target, 
						lun);
				//Add it to the disk data
				sddData.paths.add(sddPath);
				
				if (TraceLogger.enableTrace)     
					TraceLogger.traceMessage(
							2, 
							MultipathSDDWin32.class.getName(), 
							"addSDDPaths", 
							"Found SDD path "+sddPath.path+" for Disk "+diskNumber);

        			}
        			
        			//Add disk info to map by disk number
        			sddMap.put(diskNumberStr, sddData);
        			
        		}
				
				return sddMap;
        	
        	} else {
        		if (TraceLogger.enableTrace)     
					TraceLogger.traceMessage(
							2, 
							MultipathSDDWin32.class.getName(), 
							"addSDDPaths", 
							"No stdOut from SDD CLI command! ");
        		return null;
        	}
		} catch(IOException ioe) {
        	if (TraceLogger.enableTrace)     
				TraceLogger.exception(this.getClass().getName(), methodName, ioe);
        	// A read failure returns the disks gathered so far, or null if the map was never
        	// created.
        	return sddMap;
		} finally {
    		try {
				if (br != null) {
					br.close();
				}
				if (stdOut != null) {
					stdOut.close();
				}
				if (stdErr != null) {
					stdErr.close();
				}
			} catch (IOException ioe) {
				//ignore exceptions closing the input streams
			}
			if (TraceLogger.enableTrace)
	            TraceLogger.exit(this.getClass().getName(), methodName);
		}
		 
	}
	
	/**
	 * Get the SDD datapath command
	 * @return the command
	 */
	protected String getDatapathCommand() {
		// If the path lookup fails, this yields "null\datapath"; callers are expected to check
		// getPath first.
		String command = getPath()+"\\"+"datapath";
		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(
					3, 
					getClass().getName(), 
					"getCommand()", 
					"SDD Win32 Command: "+command);
		}
		return command;
	}
	
	/**
	 * Get the directory from which the command would be run
	 * @return the SDD directory, or null if it is not known
	 */
	protected File getFile() {
		//Set the file to the SDD path - if null, Java will use native directory on Windows
		String path = getPath();
		File file = (path == null) ? null : new File(path);
		return file;
	}
	
	/**
	 * Get the path of the datapath executable from the Windows registry.
	 * Cache it in a field.
	 * @return the path, or null if it could not be found
	 */
	private String getPath() {
        final String methodName = "getPath()";
        //Get the path out of the following registry entry if necessary:
        //   [HKEY_LOCAL_MACHINE\SYSTEM\CurrentControlSet\Services\SDD_Service]
        //   "ImagePath"="c:\\Program Files\\IBM\\sdd\\bin\\sddsrv.exe"
        
        //Lookup the path from registry and cache it in a field
        Object regObj = null;
        String regStr = null;
        // The lookup runs only until a path is found; a failed lookup is retried on the next call.
        if (sddPath == null) {
        	try {
        		regObj = RegistryUtil.getValue(SDD_REGISTRY_PATH, SDD_REG_KEY);
        		if (regObj == null) {
        			return sddPath;
        		}
        		
        	} catch (LocalizableException e) {
        		if (TraceLogger.enableTrace) {
        			TraceLogger.traceMessage(
        					1, 
        					this.getClass().getName(), 
        					methodName, 
        					"Error in SDD registry lookup.");
        		}                       
        		e.printStackTrace();
        		return sddPath;
        	}
        	regStr = (String)regObj;
        	
        	int endIndex = regStr.lastIndexOf(REG_END);
        	
        	// An ImagePath not ending in "\sddsrv.exe", or equal to it, leaves the path null.
        	if (endIndex > 0) {
        		sddPath =  regStr.substring(0, endIndex);
        	}
        }   
    	
		return sddPath;
	}
	
}
