/*
 * Validates a remote host before a native agent is deployed to it, and installs prerequisite
 * packages on that host. validateHost connects through an SRAClient and then runs its checks in a
 * fixed order: Windows service user, GUID or host-name conflicts with registered agents, reinstall
 * location, certificate file, port, platform, install path, writability and free space. If every
 * check passes, it records the host in TFoundComputer. Each outcome is reported by setting status
 * type, message, code and params on the NativeComputer, so callers read the result from that
 * object rather than from a return value. getAgent, matchAgentName and isIdenticalNameMachine
 * compare agents in the server's agent list against the repository and DNS, while validateGuid and
 * validateReDistDll copy, install and clean up packages on the host. The static fields isESXServer
 * and tFoundComputerID are written by isValidPlatform and addTFoundComputerRow, and every instance
 * sees the same values.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.srm.dc.common.sra.client.CommAdapter;
import com.ibm.srm.dc.common.sra.client.NAOSInfo;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TFoundComputer;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Has no instance fields, so the instance methods depend only on their arguments, the static
 * fields and the Server-wide agent manager and connection pool.
 */
public class NativeAgentHostValidator {
	/**
	 * For Unix hosts, isValidInstallPath rejects a path that contains either of these characters
	 * anywhere, reporting status 117 with the character and path as params.
	 */
	private static final char[] invalidUnixFSChars = {':','\\'};
	/**
	 * isValidInstallPath scans Unix install paths against this array in its shell-character loop,
	 * after the file-system character loop has passed.
	 */
	private static final char[] specialUnixShellChars = {};
	/**
	 * isValidInstallPath selects this array in place of invalidUnixFSChars when the host is
	 * Windows.
	 */
	private static final char[] invalidWindowsFsChars = {};
	private static final char[] specialWindowsShellChars = {};
	/**
	 * isValidInstallPath compares every segment of a Windows install path with each entry,
	 * ignoring case; the first match fails the path with status 117.
	 */
	private static final String[] reservedWindowsNames = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "","", "", "", "", "", "", ""};
	/**
	 * Holds the TFoundComputer id chosen by the most recent addTFoundComputerRow call, either a
	 * newly allocated identifier or the id of a matching existing row. Because it is static,
	 * gettFoundComputerId on any instance returns the latest value.
	 */
	private static int tFoundComputerID;
	
	/**
	 * Runs up to four checks in order: file-system characters, shell characters, forbidden
	 * substrings and, on Windows only, per-segment names. Every loop tests isValid, so the first
	 * failure stops all later checks. That failure leaves its status on nc and is also logged, and
	 * the method returns true only when no check fired.
	 */
	private static boolean isValidInstallPath(String path, boolean isWindows, NativeComputer nc) {
		boolean isValid = true;
		
		// Both arrays are picked once from isWindows, so the two character loops below apply to
		// the host's platform rather than the server's.
		char[] invalidFSChars = (isWindows) ? invalidWindowsFsChars : invalidUnixFSChars;
		char[] specialShellChars = (isWindows) ? specialWindowsShellChars : specialUnixShellChars;
		
		// check for invalid characters for the OS platform
		for (int i=0; i<invalidFSChars.length && isValid; i++) {
			char invalidFSChar = invalidFSChars[i];			
			
			// special case for drive letter identifier in windows like "C:\temp"
			int startPos = (isWindows && (path.length() > 2) && Character.isLetter(path.charAt(0)) && (path.charAt(1) == ':') && (invalidFSChar==':')) ? 2 : 0;
									
			// indexOf gives -1 when the character is absent; any other index means the character
			// occurs at or after startPos.
			if (path.indexOf(invalidFSChar, startPos) != -1) {
				String msg = MessageLog.getMessage("", Character.toString(invalidFSChar), path);
				// parseMessage cuts the message label off the front, so the stored status message
				// carries only the message text.
				nc.setStatusMsg(parseMessage(msg, ""));
				nc.setStatusType((short) 117);
				nc.setStatusCode("");
				// The params hold the offending character and the full path, in that order,
				// matching the arguments passed to the message.
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {Character.toString(invalidFSChar), path})));
				MessageLog.logMessage("", Character.toString(invalidFSChar), path);
				isValid = false;
			}
		}
		
		// check for invalid shell characters
		for (int i=0; i<specialShellChars.length && isValid; i++) {
			char invalidShellChar = specialShellChars[i];
			
			if (path.indexOf(invalidShellChar) != -1) {
				String msg = MessageLog.getMessage("", Character.toString(invalidShellChar), path);
				nc.setStatusMsg(parseMessage(msg, ""));
				nc.setStatusType((short) 117);
				nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {Character.toString(invalidShellChar), path})));
				MessageLog.logMessage("", Character.toString(invalidShellChar), path);
				isValid = false;
			}
		}
		
		// check for invalid character combinations
		String[] badPathStr = {"", ""};
		// Each forbidden substring is searched anywhere in the path. A hit fails with status 121
		// and, unlike the character checks, sets no status params.
		for (int i=0; i<badPathStr.length && isValid; i++) {
			String invalidStr = badPathStr[i];
			if (path.indexOf(invalidStr) != -1) {
				String msg = MessageLog.getMessage("");
				nc.setStatusMsg( parseMessage(msg, ""));
				nc.setStatusType((short) 121);
				nc.setStatusCode("");
				MessageLog.logMessage("");
				isValid = false;
			}
		}
		
		// parse the path directory by directory to identify invalid names for Windows environments
		if (isWindows) {
			// With a limit of 0, String.split drops trailing empty elements, so the segments
			// examined stop at the last non-empty one.
			String[] pathParts = path.split("", 0);
			for (int i=0; i<pathParts.length && isValid; i++) {
				// check for invalid and reserved names
				if (pathParts[i].equals("")) {
					String msg = MessageLog.getMessage("", "", path);
					nc.setStatusMsg( parseMessage(msg, ""));
					nc.setStatusType((short) 117);
					nc.setStatusCode("");
					nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {"", path})));
					MessageLog.logMessage("", "", path);
					isValid = false;
					break;
				}
				// The inner break only leaves the reserved-name loop; the outer loop then stops
				// because its condition also tests isValid.
				for (int j=0; j<reservedWindowsNames.length && isValid; j++) {
					// compare without case sensitivity as Windows doesn't seem to be case sensitive
					if (pathParts[i].equalsIgnoreCase(reservedWindowsNames[j])) {
						String msg = MessageLog.getMessage("", reservedWindowsNames[j], path);
						nc.setStatusMsg(parseMessage(msg, ""));
						nc.setStatusType((short) 117);
						nc.setStatusCode("");
						nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {reservedWindowsNames[j], path})));
						MessageLog.logMessage("", reservedWindowsNames[j], path);
						isValid = false;
						break;
					}
				}
			}
		}
		
		return isValid;
	}
	
	/**
	 * Only isValidPlatform assigns this, setting it to true. validateHost and
	 * validateHostForLocalInstall read it to prefix the OS string they report when a platform is
	 * rejected.
	 */
	static boolean isESXServer = false;

	/**
	 * Returns the text after the first occurrence of msglbl plus one more character, which is
	 * taken to be a separator. Example: msg "ABC01E Disk full" with label "ABC01E" gives index 0 +
	 * 6 + 1 = 7, so the result is "Disk full". If the label is absent, indexOf gives -1 and the
	 * cut falls at msglbl.length(). msg must be non-null, and a msg shorter than that cut point
	 * makes substring throw StringIndexOutOfBoundsException.
	 */
	public static String parseMessage(String msg,String  msglbl) {
		
		int beg = 0;
		String tmpMsg = null;
				
		beg = msg.indexOf(msglbl) + msglbl.length() + 1;		
		tmpMsg = msg.substring(beg);
		
		if (tmpMsg == null) return msg;
		
		return tmpMsg;
	}
	
	/**
	 * Accepts osType 2 and 6 outright, osType 3 only with processor type 8, any Windows host, and
	 * Linux hosts with processor type 1, 2, 5, 6 or 7. The osType tests come before the isWindows
	 * and isLinux tests, so those codes decide first. An exception is swallowed, and the value
	 * reached so far is returned.
	 */
	private boolean isValidPlatform(SRAClient sraClient) {
		boolean retval = false;
		NAOSInfo naos = null;
		
		try {
			naos = sraClient.getNAOsInfo();
			
			if (naos.getMd().osType == 2) {
				retval = true;				
			}
			else if (naos.getMd().osType == 6) {
				retval = true;
			}
			else if (naos.getMd().osType == 3) {
				if (naos.getMd().sProcessorType == 8) {
					retval = true;
				}
			}
			/* Windows */
			else if (naos.isWindows()) {
				retval = true;
			}		
			/* Linux */
			else if (naos.isLinux()) {
			    if ( naos.getMd().sProcessorType == 2 )
			    {
			        retval = true;
			    }
			    else if ( naos.getMd().sProcessorType == 1 )
			    {
			        retval = true;
			    }
		    	 else if (naos.getMd().sProcessorType == 5) {
		    		 retval = true;
		    	 }
				 else if (naos.getMd().sProcessorType == 6) {
            		 retval = true;
				 }
			     else if (naos.getMd().sProcessorType == 7) {
					retval = true;
				 }
				
			    // This probe runs for every Linux host, whatever its processor type. If the path
			    // exists, the host is rejected and isESXServer is set, which makes validateHost
			    // prefix the OS name in the unsupported-platform message.
			    if ( sraClient.exists("") )
				{
			    	retval = false;
					isESXServer = true;
				}
			}
			
			return retval;
		} catch (Exception e) {
		}
		
		return retval;
	}
	
	/**
	 * Fills in an OS-specific default when sDirectory is null or only whitespace. It returns null
	 * when the product subfolder under that base already exists and has content; otherwise it
	 * returns the base directory itself, not the subfolder. Errors while choosing the default are
	 * rethrown wrapped in a new Exception. Errors from exists and isEmpty propagate as thrown.
	 */
	private String getAvailableDirectory(String sDirectory, CommAdapter commAdapter)  
			throws Exception {

		String sNewDir = null;

		try {

			if (sDirectory == null
					|| (sDirectory != null && sDirectory.trim().length() == 0)) {

				if (commAdapter.getNAOsInfo().isWindows()) {
					/* default based on the Windows program directory */
					sDirectory = commAdapter.getWindowsProgramDir()
							+ "";
				} else {
					/* default Unix base directory */
					sDirectory = "";
				}
			}
		} catch (Exception e) {
			throw new Exception(e);
		}

		/*
		 * The directory can only be used if the product subfolder does not
		 * already exist with content in it.
		 */
		sNewDir = sDirectory;

		if (commAdapter.getNAOsInfo().isWindows()) {
			sNewDir += "";
		} else {
			sNewDir += "";
		}

		// Only a subfolder that exists and is non-empty makes the base unusable. A missing
		// subfolder or an empty one both return the base.
		if (commAdapter.exists(sNewDir) && !commAdapter.isEmpty(sNewDir)) {
			sNewDir = null;
		} else {
			sNewDir = sDirectory;
		}
		return sNewDir;
	}	

	/**
	 * Windows hosts get their program directory from the agent plus a fixed suffix, and other
	 * hosts get a fixed path. Any failure from the agent calls is rethrown wrapped in a new
	 * Exception.
	 */
	private String getDefaultInstallLoc(SRAClient sraClient) throws Exception {
		String sDirectory = "";
		
		try {
			if (sraClient.getNAOsInfo().isWindows()) {
	        	sDirectory = sraClient.getWindowsProgramDir() + "";
	        }
	        else {
	        	sDirectory = "";
	        }
	        
	        return sDirectory;
		}
		catch (Exception e) {
			throw new Exception(e);
		}
	}

    /**
     * Joins dataPath and three fixed segments with the server's File.separator, because the
     * package is read from the server's own file system before putZIPFile copies it.
     */
    private String getDllPackageLoc ( SRAClient        sraClient, String      dataPath )
    {
        String guidPackage = new String();
        guidPackage = dataPath + File.separator + ""
                      + File.separator + ""
                      + File.separator + "";

        return guidPackage;
    }

    /**
     * Chooses the GUID package path for the host's OS and processor type. The tests run in the
     * same order as isValidPlatform, so the package matches the branch under which the host was
     * accepted. If no branch matches, or the NAOSInfo lookup throws, the initially created string
     * is returned unchanged.
     */
    private String getGuidPackageLoc ( SRAClient        sraClient, String      dataPath )
    {
        String guidPackage = new String();
        NAOSInfo naos = null;
        
		try {
			naos = sraClient.getNAOsInfo();
			if (naos.getMd().osType == 2) {				
		        guidPackage = dataPath + File.separator + ""
                        + File.separator + ""
                        + File.separator + "";				
			}
			else if (naos.getMd().osType == 6) {				
                 guidPackage = dataPath + File.separator + ""
                         + File.separator + ""
                         + File.separator + "";				
			}
			else if (naos.getMd().osType == 3) {
                guidPackage = dataPath + File.separator + ""
                        + File.separator + ""
                        + File.separator + "";			
			}
			/* Windows */
			else if (naos.isWindows()) {
                 guidPackage = dataPath + File.separator + ""
                         + File.separator + ""
                         + File.separator + "";				
			}		
			/* Linux */
			else if (naos.isLinux()) {
				// Processor types 2, 6 and 7 share one package. Types 1 and 5 each have their own,
				// and any other Linux processor type leaves the result unset.
				if ( naos.getMd().sProcessorType == 2 ||
					 naos.getMd().sProcessorType == 6 ||
					 naos.getMd().sProcessorType == 7 ) {
	        		guidPackage = dataPath + File.separator + ""
                            + File.separator + ""
                            + File.separator + ""; 
				}
			    else if ( naos.getMd().sProcessorType == 1 ) {
        			guidPackage = dataPath + File.separator + ""
                            + File.separator + ""
                            + File.separator + "";
				}
				else if (naos.getMd().sProcessorType == 5) {
        			guidPackage = dataPath + File.separator + ""
                            + File.separator + ""
                            + File.separator + "";
				}
			}
		} catch (Exception e) {
		}

        return guidPackage;
    }

    /**
     * Returns the static id set by the last addTFoundComputerRow call in any instance, or the
     * default 0 if none has run.
     */
    public int gettFoundComputerId() {
    	return tFoundComputerID;
    }

	/**
	 * Runs the tool at tivguid on the host to read its GUID. A non-null GUID sets status 0, stores
	 * the GUID on both sraClient and nativeComputer, and returns true. A null GUID sets status 101
	 * with the host name as param and returns false. When tivguid is null the method only logs and
	 * returns false, leaving the status untouched. The guid parameter is reassigned only locally,
	 * so the caller's variable keeps its old value, and any exception is rethrown wrapped in a new
	 * Exception.
	 */
	public boolean checkGuid(SRAClient sraClient, NativeComputer nativeComputer, String tivguid,  String guid) throws Exception{
		boolean retval = false;
		String msg=null;

		MessageLog.logMessage("",nativeComputer.getHostName());
		if (tivguid != null) {  
			try {
                guid = sraClient.execTivguid(tivguid);

				if (guid != null )   {
                	msg = MessageLog.getMessage("", guid,
                   		nativeComputer.getHostName());
                	MessageLog.logMessage("",guid,nativeComputer.getHostName());

                 	nativeComputer.setStatusType((short) 0);
                 	nativeComputer.setStatusMsg(parseMessage(msg,""));
                 	nativeComputer.setStatusCode("");
                 	nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {guid, nativeComputer.getHostName()})));
                 	sraClient.setGuid(guid);
					nativeComputer.setGuid(guid);
					retval = true;
                 }  
                 else {
                 	msg = MessageLog.getMessage("", nativeComputer.getHostName());
                    MessageLog.logMessage("",nativeComputer.getHostName());
                   
                 	nativeComputer.setStatusMsg(parseMessage(msg,""));
                 	nativeComputer.setStatusType((short) 101);
					nativeComputer.setStatusCode("");
					nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));
					retval = false;
				}
			}catch(Exception e) {
				throw new Exception(e);
            }
		}
		return retval;
	}

 	/**
 	 * Either confirms the GUID already on the host or deploys the GUID package and checks again.
 	 * Every path ends by returning after setting status 0, 101 or 102, or after leaving the status
 	 * alone when the package install fails. No exception escapes, because each one is turned into
 	 * status 101.
 	 */
 	public void validateGuid(SRAClient sraClient, NativeComputer nativeComputer){
		
		// checking guid exists on host machine, or deploy guid package if guid doesn't exist.
		String tivguid = null;
		String guid = null;
		String errorMsg = null;
		boolean retval = false;

		try{
			// validating guid location and guid exists on host machine.
			tivguid = sraClient.getTivguidLocation();
			// A non-null location means the GUID tool is already on the host, so the package copy
			// and install are skipped entirely.
			if ( tivguid != null) {
				retval = checkGuid(sraClient, nativeComputer, tivguid, guid);
				// checkGuid has already set 101; this repeats that status with a different message
				// text and logs it before returning.
				if ( !retval ) {
					errorMsg = MessageLog.getMessage("", nativeComputer.getHostName());
                  	nativeComputer.setStatusType((short) 101);
                	nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
		         	nativeComputer.setStatusCode("");
		         	nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));
			         	MessageLog.logMessage("", nativeComputer.getHostName());
		            return;
               }
               else { 
               		// Success is recorded as status 0. checkGuid has already stored the GUID on
               		// nativeComputer and sraClient.
               		nativeComputer.setStatusType((short) 0);
               		return;
               }
      		}
			// copying the guid package to the target machine
			String guidPackage = getGuidPackageLoc(sraClient, VMJobResults.getLogDir() + File.separator + ""); 
			// A false result means the copy failed, which is reported as status 102 in the else
			// branch.
			retval = sraClient.putZIPFile(guidPackage, nativeComputer.getInstallLocation() + sraClient.getSeparator() + "");	
      		if ( retval ) {
			/* granting the permission to .zip file and tivguid  */
		 		String guidSoftwareDirectory = nativeComputer.getInstallLocation() + sraClient.getSeparator() + "" + sraClient.getSeparator() + "";
		 		String logFile = nativeComputer.getInstallLocation() + sraClient.getSeparator() + "" + sraClient.getSeparator() + "log" + sraClient.getSeparator() + "";
				// Permissions are set only on non-Windows hosts. osType 6 needs three chmod calls
				// on different files, and other Unix types need one.
				if (sraClient.getNAOsInfo().isWindows() == false) {
					if (sraClient.getNAOsInfo().getMd().osType == 6) {
                         sraClient.chmod((guidSoftwareDirectory + ""), "");
					     sraClient.chmod((guidSoftwareDirectory + ""), "");
					     sraClient.chmod((guidSoftwareDirectory + ""), "");
					} else {
					     sraClient.chmod((guidSoftwareDirectory + ""), "");
					}
				}
				
				// This createDir result is overwritten on the next line, so a failed directory
				// creation does not stop the install; only installGuid decides the outcome.
				retval = sraClient.createDir(nativeComputer.getInstallLocation()+ sraClient.getSeparator() + "" + sraClient.getSeparator() + "log");
			/* installing guid package */  
				retval = sraClient.installGuid(guidSoftwareDirectory, logFile);	   
				// The unpacked package directory is removed right after the install attempt,
				// whether or not the install succeeded.
				sraClient.deleteDir(guidSoftwareDirectory);
       		    // A failed install returns without setting a status, so nativeComputer keeps the
       		    // status it had before this method ran.
       		    if (!retval) {			 		
     			 	return;
				} else { 
					// The tool location is queried again because the install should have created
					// it; null at this point is reported as status 101.
					tivguid = sraClient.getTivguidLocation();
					if ( tivguid != null) {
		               	retval = checkGuid(sraClient, nativeComputer, tivguid, guid);
		               	if ( !retval ) {
		                  	errorMsg = MessageLog.getMessage("", nativeComputer.getHostName());
		                  	MessageLog.logMessage("",nativeComputer.getHostName());
		                   	nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
		     	        	nativeComputer.setStatusType((short) 101);
		         		   	nativeComputer.setStatusCode("");
		            		nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));
		            		return;
		               	}
		          		return;	
		            } else {
		             	errorMsg = MessageLog.getMessage("", nativeComputer.getHostName());
		             	nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
		             	MessageLog.logMessage("",nativeComputer.getHostName());
		             	nativeComputer.setStatusType((short) 101);
		             	nativeComputer.setStatusCode("");
		         	 	nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));	 
		         	 	// The package directory was already deleted after the install, so this
		         	 	// second deleteDir call is a repeat on the same path.
		         	 	sraClient.deleteDir(guidSoftwareDirectory);
						return;
		            }
		        }
			} else {			
				// Copy failure is the only case that uses status 102, which separates it from GUID
				// read failures reported as 101.
				errorMsg = MessageLog.getMessage("", nativeComputer.getHostName());
			  	MessageLog.logMessage("",nativeComputer.getHostName());
			   	nativeComputer.setStatusType((short) 102);
	     	   	nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
			   	nativeComputer.setStatusCode("");
	            nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));
				return;
			}
      	} catch (Exception e) {
      		// Any exception from the calls above is reported as status 101 with the host name as
      		// param.
      		errorMsg = MessageLog.getMessage("", nativeComputer.getHostName());
      		nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
    		MessageLog.logMessage("",nativeComputer.getHostName());
    		nativeComputer.setStatusType((short) 101);
    		nativeComputer.setStatusCode("");
         	nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));
         	return;
		}
	}

	// Windows agents require validation of the Windows NTSystem userId
	public void validateWinServiceUser(SRAClient    sraClient,
					   NativeComputer         nativeComputer)
	{
		// This method reports its result only through nativeComputer's status; validateHost treats
		// any non-zero status afterwards as a reason to stop.
		String errorMsg = null;
		boolean retval = false;

		try {
			MessageLog.logMessage("", nativeComputer.getDuser(), nativeComputer.getHostName());
			// The helper executable path is built on the server with File.separator under the
			// server's log directory and passed to the agent call as is.
			String installUtilExe = VMJobResults.getLogDir() + File.separator + "" 
						     + File.separator + "" 
						     + File.separator + "" 
						     + File.separator + "bin" 
						     + File.separator + "";
			// The stored password is decrypted only for this call and is not kept in a local
			// variable.
			retval = sraClient.validateWinServiceUser(installUtilExe, nativeComputer.getDuser(),Encrypt.decrypt(nativeComputer.getDpassword()));
			// A false result sets status -121. validateHost sees this as a non-zero status
			// immediately after the call and stops validating.
			if (! retval) {
				MessageLog.logMessage("", nativeComputer.getDuser()); 
                nativeComputer.setStatusType((short)(-121));
                nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
			}
		}
		catch (Exception e)  {
			errorMsg = MessageLog.getMessage("", nativeComputer.getDuser()); 
			MessageLog.logMessage("", nativeComputer.getDuser());		
			nativeComputer.setStatusType((short)(-121));
			nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
			nativeComputer.setStatusCode("");
			nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getDuser()})));
			retval = false;
       	}
		// This log line runs on both the success and the failure path, after the catch.
		MessageLog.logMessage("",nativeComputer.getDuser()); 
	}
	
	/**
	 * Copies and installs the redistributable DLL package only when isVCDistInstalled reports it
	 * absent. When the package is already present, nothing changes on nativeComputer. A failed
	 * copy or any exception sets status 121, while the install result itself is not turned into a
	 * status.
	 */
	public void validateReDistDll(SRAClient         sraClient, 
               		   			  NativeComputer    nativeComputer) 
	{
		String errorMsg = null;
		boolean retval = false;
		boolean isTivReDistInstalled = false;
			
		try {            
			MessageLog.logMessage("",nativeComputer.getHostName());
			
	
			//	Verify if the redistributable run-time DLLs are already installed
			isTivReDistInstalled = sraClient.isVCDistInstalled();
			// When the DLLs are already present, the method skips straight to the final log
			// message.
			if (! isTivReDistInstalled) {
                // Deploying the DLL packages to the target machine
				String dllPackage = getDllPackageLoc(sraClient, VMJobResults.getLogDir() + File.separator + "");
				// The ZIP is unpacked under the install location, and the path of this target uses
				// the host's separator from sraClient.getSeparator.
				retval = sraClient.putZIPFile(dllPackage, nativeComputer.getInstallLocation() + sraClient.getSeparator() + "");
				if ( !retval ) {
					errorMsg = MessageLog.getMessage("", nativeComputer.getHostName());
					MessageLog.logMessage("",nativeComputer.getHostName());
                    nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
                    nativeComputer.setStatusType((short) 121);                    
			         nativeComputer.setStatusCode("");
	         		nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));
				    return;
				}
				
				// Installing dll redistribution package.
                String dllSoftwaredirectory = nativeComputer.getInstallLocation() 
                                          + sraClient.getSeparator() 
                                          + "" 
                                          + sraClient.getSeparator() 
                                          + ""; 
                String dllSoftwarePackage = nativeComputer.getInstallLocation() 
						                  + sraClient.getSeparator() 
						                  + "" 
						                  + sraClient.getSeparator() 
						                  + "" 
						                  + sraClient.getSeparator() 
						                  + "" 
						                  + sraClient.getSeparator() 
						                  + ""; 
                String logFile = nativeComputer.getInstallLocation() 
								 + sraClient.getSeparator() 
								 + "" 
								 + sraClient.getSeparator() 
								 + "log" 
								 + sraClient.getSeparator() 
								 + "";                                          
                // create a log dir on remote host
				retval = sraClient.createDir(nativeComputer.getInstallLocation() 
				                            + sraClient.getSeparator() 
				                            + "" 
				                            + sraClient.getSeparator() 
				                            + "log");

                // installing DLL redistribution package						               
                retval = sraClient.installDll(dllSoftwarePackage, logFile);
				// The unpacked package directory is removed once installDll returns.
				sraClient.deleteDir(dllSoftwaredirectory);
			} // !isTivReDistInstalled
		}
		catch (Exception e)  {
			errorMsg = MessageLog.getMessage("", nativeComputer.getHostName());
			MessageLog.logMessage("",nativeComputer.getHostName());
			nativeComputer.setStatusType((short) 121);
    		nativeComputer.setStatusMsg(parseMessage(errorMsg,""));
			nativeComputer.setStatusCode("");
			nativeComputer.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nativeComputer.getHostName()})));

			return;
		}
		MessageLog.logMessage("");
	}
			

	/**
	 * Returns the <code>AgentAddress</code> of the matching agent if a record matching the provided name exists in tstorm
	 * database table TComputer 
	 * OR 
	 * if an agent, with matching hostname, is connected to the server.
	 * Returns null otherwise.
	 */
	public static AgentManager.AgentAddress getAgent(NativeComputer nc) {
		// Passes a null GUID, so only the host-name matching in the two-argument overload runs.
		return getAgent(nc, null);
	}
	
	
	/**
	 * Returns the <code>AgentAddress</code> of the matching agent if a record matching the provided name or guid exists in tstorm
	 * database table TComputer
	 * OR 
	 * if an agent, with matching hostname, is connected to the server
	 * Returns null otherwise.
	 */
	public static AgentManager.AgentAddress getAgent(NativeComputer nc, String guid) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(NativeAgentHostValidator.class.getName(), "", "");

		AgentManager.AgentAddress foundAgent = null;

		// attempt to match agent with guid;
		Iterator i = Server.agentMgr.listAgents();
		// Util.isEmpty on the GUID skips the GUID pass. With a null nc as well, the method then
		// returns null.
		if (!Util.isEmpty(guid)) {
			while (i.hasNext()) {
				AgentManager.AgentAddress agent = (AgentManager.AgentAddress) i.next();
				// Entries with computerID 0 or below are skipped in both passes.
				if (agent != null && agent.computerID > 0) {
					if (agent.getStrGUID() != null
							&& agent.getStrGUID().trim().equalsIgnoreCase(guid.trim())) {
						foundAgent = agent;
						break;
					}
				}
			}
		}

		// attempt to match agent with host name;
		if (foundAgent == null) {
			// if hostname is null OR ""
			if (nc == null || nc.getHostName() == null || nc.getHostName().trim().length() == 0)
				return null;

			String ncName = nc.getHostName().trim();

			Connection dbc = null;
			// A failed connection is swallowed and dbc stays null. matchAgentName then compares
			// only the agent's host address and skips every repository-based test.
			try {
				dbc = Server.getConnection();
			} catch (DBConnectRuntimeException e) {
			}

			if (dbc == null) {
				MessageLog.logMessage("");
				if (TraceLogger.enableTrace)
					TraceLogger.exit(NativeAgentHostValidator.class.getName(), "");
			} 

			i = Server.agentMgr.listAgents();

			while (i.hasNext()) {
				AgentManager.AgentAddress agent = (AgentManager.AgentAddress) i.next();
				if (agent != null && agent.computerID > 0) {
					if (matchAgentName(agent, ncName, dbc)) {
						foundAgent = agent;
						break;
					} 
				}
			}

			// The connection goes back to the pool before the result is copied, on the
			// name-matching path that borrowed it.
			if (dbc != null)
				Server.returnConnection(dbc);
		}

		AgentManager.AgentAddress traceResult = null;
		if (foundAgent != null) {
			// The caller receives a new AgentAddress filled by copyInto rather than the entry held
			// in the agent list.
			traceResult = new AgentManager.AgentAddress();
			foundAgent.copyInto(traceResult);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(NativeAgentHostValidator.class.getName(), "", traceResult);
		return traceResult;
	}


	/**
	 * Tries the tests in order until one matches: agent host address, repository short name,
	 * network name with domain, network name alone, repository IP address, and finally any overlap
	 * between the DNS addresses of both names. Example: hostName "db01" matches a row whose
	 * networkName is "db01" only if that row also has a domain name, because the network-name test
	 * sits inside the domain check. SQLException and unknown-host errors count as no match.
	 */
	private static boolean matchAgentName(AgentManager.AgentAddress agent, String hostName, Connection dbc) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(NativeAgentHostValidator.class.getName(), "", "");

		boolean foundAgent = false;

		// Case-insensitive comparison with the address the agent connected from; no database is
		// needed for this test.
		if (agent.getHostAddress().equalsIgnoreCase(hostName)) {
			//if the host address matches - return the agent address
			foundAgent = true;
		} else {
			try {
				//If the host address does not match - check the agent nm_name value
				if (dbc != null) {
					// The repository row is loaded by the agent's computerID and supplies every
					// name used in the following tests.
					TComputer t = TComputer.getComputer(null, null, agent.computerID, null, dbc);
					if (t.tsName != null && t.tsName.length() > 0 && hostName.equalsIgnoreCase(t.tsName)) {
						foundAgent = true;
					} else {
						//if the agent short name doesn't match - check for the agent fq name
						if (t.networkName != null && t.networkName.length() > 0 && t.domainName != null && t.domainName.length() > 0) {
							String name = t.networkName + "" + t.domainName;
							if (name != null && name.equalsIgnoreCase(hostName)) {
								foundAgent = true;
							} else if (hostName.equalsIgnoreCase(t.networkName)) {
								foundAgent = true;
							}
						}
					}
					
					//if still not found - check the ip address
					if (foundAgent == false) {
						// The IP test uses exact, case-sensitive equals, so the entered name must
						// be the same string as the stored address.
						if (hostName.equals(t.ipAddress)) {
							foundAgent = true;
						}
					}
					
					//If not found check the ip address of the host name entered with the ip addresses of the repository record
					if (!foundAgent) {
						InetAddress[] agentInet;
						InetAddress[] hostInet;
						String agentName = null;

						// The name to resolve is the short name if set, otherwise the network
						// name, with the domain added when one is stored.
						if (t.tsName != null && t.tsName.length() > 0) {
							agentName = t.tsName;
						} else if (t.networkName != null && t.networkName.length() > 0) {
							if (t.domainName != null && t.domainName.length() > 0) {
								agentName = t.networkName + "" + t.domainName;
							} else {
								agentName = t.networkName;
							}
						}

						try {
							agentInet = InetAddress.getAllByName(agentName);
							hostInet = InetAddress.getAllByName(hostName);
							
							if (agentInet != null && agentInet.length > 0 && hostInet != null && hostInet.length > 0) {
								// A match is found when any resolved address of the repository
								// name equals any resolved address of the entered name. break
								// leaves only the inner loop, but foundAgent stays true.
								for (int i = 0; i < agentInet.length; i++)		{
									String repoIP = agentInet[i].getHostAddress();
									if (repoIP != null && repoIP.length() != 0) {
										for (int k = 0; k < hostInet.length; k++)	{
											if (repoIP.equalsIgnoreCase(hostInet[k].getHostAddress())) {
												foundAgent = true;
												break;
											}
										}
									}
								}
							}
						}	//end try
						catch ( UnknownHostException uhe) {
							System.out.println(uhe.getMessage());
						}
					}	// end if foundAgent == false
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(NativeAgentHostValidator.class.getName(), "", e);
			}

		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(NativeAgentHostValidator.class.getName(), "", Boolean.valueOf(foundAgent));
		return foundAgent;
	}
	
	
	/**
	 * Returns false at once for an agent with no positive computerID or a blank host name.
	 * Otherwise it runs the same matching as getAgent, using a pooled connection when one is
	 * available.
	 */
	public static boolean isIdenticalNameMachine(AgentManager.AgentAddress agent, String ncHostName) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(NativeAgentHostValidator.class.getName(), "", "");
		

		if (agent == null || agent.computerID <= 0)
			return false;

		if (ncHostName == null || ncHostName.trim().length() == 0)
			return false;

		String ncName = ncHostName.trim();

		boolean foundAgent = false;
		Connection dbc = null;
		try {
			dbc = Server.getConnection();
		} catch (DBConnectRuntimeException e) {
		} 

		// Without a connection, matchAgentName still compares the agent's host address, so a match
		// is still possible.
		if (dbc == null) {
			MessageLog.logMessage("");
			if (TraceLogger.enableTrace)
				TraceLogger.exit(NativeAgentHostValidator.class.getName(), "");
		} 
		
		foundAgent = matchAgentName(agent, ncName, dbc);

		if (dbc != null)
			Server.returnConnection(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(NativeAgentHostValidator.class.getName(), "", Boolean.valueOf(foundAgent));
		return foundAgent;
	}
	
	/**
	 * Probes the port by opening a plain socket. A successful connect means something is already
	 * listening, so the port is taken. An IOException means nothing answered, so the port is free.
	 * With bForceInstall, each busy result tries to stop the agent there and probes again, for up
	 * to LOOP_CNT passes. A port that is still busy, or outside 1..65535, sets status -18.
	 */
	private boolean checkRemotePort (
				AgentManager.AgentAddress agentAddress,
				NativeComputer       nc, 
                boolean              bForceInstall,
                boolean              isWindows)
	{
		boolean validPort = false;
		int portNum = nc.getPort();
		Socket socket;	
		String msg = null;		
		final int LOOP_CNT = 3;
        SRAClient sraClient = null;
		boolean agentUnknown = false;
		AgentManager.AgentAddressWritable agentAddr = null;
		
		if ( portNum > 0 && portNum <= 65535 )
		{
			int loopCnt = 1;
		   			
		    // The loop condition increments loopCnt after comparing it. Starting from 1, the tests
		    // are 1<3 and 2<3, which allow a second and third pass, and 3<3 ends the loop. So
		    // there are at most three probes, and only one without bForceInstall.
		    do /* loop 3 times to ensure that all required socket stop() calls to a native agent are done */
			{
				/* First check to ensure that the port specified is not already being used.
				 * If it is, the port is reported as unavailable. */
				try 
				{
					socket = new Socket(nc.getHostName(), portNum);
	
					/* if here a socket was created for host and port. This means that
					 * the port is already being used and is invalid. */
					if (socket != null)
					{
	                    try
	                    {
	                        socket.close();
	                    }
	                    catch (IOException e)
	                    {
	                    }
					}
	
	                if ( bForceInstall == true )
	                {
	                    /* Force a stop to nativeagent */    
    					if ( agentAddress != null ) {
    						// A known agent is copied into a writable address, with its stored
    						// port replaced by the port the user entered.
    						agentAddr = new AgentManager.AgentAddressWritable(agentAddress.computerID, agentAddress.getIpAddress(), agentAddress.getHostAddress(), 
									portNum, agentAddress.getState(), agentAddress.getTimestamp(), agentAddress.getTsName(), agentAddress.getOsType(),
									agentAddress.getCpuArchitecture(), null, agentAddress.getFeatureSet(), agentAddress.getStrGUID(),
									agentAddress.getStrInstallLoc(), agentAddress.getiInstallComp(), agentAddress.getsBuildNumber(), 
									agentAddress.getsCommType(), agentAddress.getStrLoginID(), agentAddress.getStrPassword(), agentAddress.getStrCertFile(), 
									agentAddress.getStrPassphrase(), agentAddress.getiLocaleInstalled(), agentAddress.getsDebugLevel(), agentAddress.getsMaxLogFiles(), agentAddress.getiMaxLogFileSize());
    					}
    					else {
							agentUnknown = true; 
							// For an unregistered listener, the address is built from nc's own
							// connection details, with computer id -1 and the install location the
							// user entered.
							agentAddr = new AgentManager.AgentAddressWritable(-1, nc.getHostName(), nc.getHostName(), nc.getPort(), 
									(byte) 0, 0L, null, (short)-1, (short) -1, null, 0, null,nc.getInstallLocation(), 
									0, (short)0, nc.getCommType(), nc.getUserID(), nc.getPassword(), nc.getCertFile(), 
									nc.getPassphrase(), 0, (short)0, (short)0, 0);
    					}
			
						/* stop agent */
						agentAddr.setsCommType((short)1);
					    sraClient = new SRAClient(agentAddr);
					    sraClient.connect();	
					    if ( sraClient.isConnected() )
					    {	
					    	
							try
							{
							 	if ( agentUnknown == true ) {
							 		// An unregistered agent is stopped only when its reported
							 		// install location matches the one requested. Otherwise it is
							 		// left running.
							 		if (isSameInstallLocation(sraClient, agentAddr, isWindows)) {
								 		if ( sraClient.stop(agentAddr.getStrInstallLoc()) == false )
							 			{
						    				// Stop failures are logged only on the last pass, so
						    				// earlier retries stay silent.
						    				if ( loopCnt == LOOP_CNT )
						    				{
						    					MessageLog.logMessage("", agentAddr.getHostAddress());
						    				}
							 			}
							 		} else
							 			loopCnt = LOOP_CNT;
							 	} else {  					 	
									if ( sraClient.stop(agentAddr.getStrInstallLoc()) == false )
							 			{
						    				if ( loopCnt == LOOP_CNT )
						    				{
						    					MessageLog.logMessage("", agentAddr.getHostAddress());
						    					
						    				}
							 			}
							 	}
							
							}
							catch (Exception e)
							{
								if ( loopCnt == LOOP_CNT )
								{
						    		MessageLog.logException("",  e, agentAddr.getHostAddress());
								}
							}
							
							sraClient.disconnect();
						} // native agent running
		                // The pause gives the stopped agent's connection time to close before the
		                // port is probed again.
		                Thread.sleep(500); /* delay required to wait for connection to close */  	      
	                }  
				} // try
				catch (IOException e)
				{
					validPort = true;
				} // IOException - port is free
				catch (Exception e)
				{
					e.printStackTrace();	
				}
			} while ( bForceInstall && (validPort == false) && (loopCnt++ < LOOP_CNT) );
			
			if ( validPort == false )
			{
				msg = MessageLog.getMessage("", new Integer(portNum).toString());
		    	nc.setStatusMsg(parseMessage(msg,""));
		    	nc.setStatusType((short) -18);     
		    	nc.setStatusCode("");
			    nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {new Integer(portNum).toString()})));
	    		MessageLog.logMessage("",new Integer(portNum).toString());
			    validPort = false;
			}
		}
		else
		{
			msg = MessageLog.getMessage("");
	    	nc.setStatusMsg(parseMessage(msg,""));
	    	nc.setStatusType((short) -18);     
	    	nc.setStatusCode("");
			MessageLog.logMessage("");
	   }
	
	    return validPort;
	} // checkRemotePort
	

	/**
	 * Runs the full pre-install validation for one host and leaves the outcome in nc's status.
	 * That outcome is 104 when every check passes, a specific code when one check fails, or a
	 * mapped connection error. Each failing check returns at once, so later checks and the
	 * TFoundComputer insert run only when all earlier ones passed.
	 */
	public void validateHost(SRAClient sraClient, NativeComputer nc) {		
		int retval = -1;
		String msg = null;

		if ( sraClient == null )
		{
		    // With no client supplied, one is created with the default timeout and the value 2 for
		    // its last argument.
		    sraClient = new SRAClient(nc, NativeAgentUtility.getDefaultTimeout(), (short) 2);
		}
		
		// connect returns an int code in which 0 means connected. The code is stored as the status
		// type so that the failure branch at the end can map it to a message.
		if ( ! sraClient.isConnected() ) {
			retval = sraClient.connect();
		}	
		else {
			retval = 0;
		}
		
		nc.setStatusType((short) retval);
		String tivguid = null;
		String guidString = null;			
		
		if (retval == 0) 
		{
			boolean isWindows = false;
			// The Windows service-user check runs only when a service user is configured. Because
			// the status was just set to 0, a non-zero status afterwards can only come from that
			// check.
			if ( sraClient.getNAOsInfo().isWindows() == true) 
			{
				isWindows=true;
				if (nc.getDuser() != null && nc.getDuser().length() > 0) {
					
					// validate Windows Service User 
					this.validateWinServiceUser(sraClient, nc);
				}
				if (nc.getStatusType() != 0) 
				{
					return;
				}
			}
			
			// Failing to read the GUID is only logged. guidString then stays null, and the lookup
			// below falls back to matching by host name.
			try {
				tivguid = sraClient.getTivguidLocation();
				if ( tivguid != null) 
				{
					guidString = sraClient.execTivguid(tivguid); 
				}
			} catch (Exception e) {
				MessageLog.logException("", e, nc.getHostName());
			}

		    AgentManager.AgentAddress agentAddr = null;
		 	// Passing a null computer restricts this lookup to the GUID pass of getAgent.
		 	agentAddr = getAgent(null, guidString);

	    	if (agentAddr == null) {
				agentAddr = getAgent(nc, null);
			} else if ( !nc.getReinstall() && !isIdenticalNameMachine(agentAddr, nc.getHostName())){
	                	msg = MessageLog.getMessage("", new String[]{guidString.trim(), nc.getHostName(), agentAddr.getHostAddress()});
	                	nc.setStatusMsg(parseMessage(msg,""));
	                	nc.setStatusType((short) 116); 
	                	nc.setStatusCode("");
	                	nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName(), agentAddr.getHostAddress()})));
	                	MessageLog.logMessage("", new String[]{guidString.trim(), nc.getHostName(), agentAddr.getHostAddress()});		                       
						return;
			}

	    	if (agentAddr != null) {
				/* Reinstall check is specific to native agents belonging to the same GUID */
	    		if (nc.getReinstall() == false || agentAddr.getsCommType() == 0 ){
	    			msg = MessageLog.getMessage("", agentAddr.getHostAddress());
    				nc.setStatusMsg(parseMessage(msg,""));
    				nc.setStatusType((short) 116);
    				nc.setStatusCode("");
    				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {agentAddr.getHostAddress()})));
		    		MessageLog.logMessage("", nc.getHostName());		                       
		    		return;
	    		} else {
					MessageLog.logMessage("", nc.getHostName(), nc.getInstallLocation());
	                // During a reinstall, changing the comm type is refused with status 119 when
	                // either the new type or the existing one is daemon based.
	                if (nc.getCommType() != agentAddr.getsCommType()) {
	                	if (SRAConstants.isDaemonBasedNativeAgent(nc.getCommType()))
		    			{
		    				msg = MessageLog.getMessage("");
		    				nc.setStatusMsg(parseMessage(msg,""));
		    				nc.setStatusType((short) 119);
		    				nc.setStatusCode("");
		    				MessageLog.logMessage("");
		    				return;
		    			}
		    			else if (SRAConstants.isDaemonBasedNativeAgent(agentAddr.getsCommType()))
		    			{
		    				msg = MessageLog.getMessage("");
		    				nc.setStatusMsg(parseMessage(msg,""));
		    				nc.setStatusType((short) 119);
		    				nc.setStatusCode("");
		    				MessageLog.logMessage("");
		    				return;
		    			}
	                }
	    		}
			}
	    	
           // During a reinstall, a blank install location is replaced by the default. The location
           // is then compared with the registered agent's location, ignoring case on Windows
           // hosts, and a difference fails with status 120, giving the original location as param.
           if(agentAddr != null && nc.getReinstall())
           {
				String newInstLoc = nc.getInstallLocation();
				if (newInstLoc != null)
					newInstLoc = newInstLoc.trim();

				String originalInstLoc = agentAddr.getStrInstallLoc();
				if (originalInstLoc != null)
					originalInstLoc = originalInstLoc.trim();

				if(Util.isEmpty(newInstLoc))
				{
					try {
						nc.setInstallLocation(getDefaultInstallLoc(sraClient));
					} catch (Exception e) {
						msg = MessageLog.getMessage("");
    					nc.setStatusMsg(parseMessage(msg,""));
    					nc.setStatusType((short) 110);
    					nc.setStatusCode("");
    					MessageLog.logException("", e);
    					return;
					}
				}

				boolean sameInstLoc = SRAClient.pathsEqual(originalInstLoc, newInstLoc, sraClient.getNAOsInfo().isWindows());
				
				if (!sameInstLoc)
				{
    				msg = MessageLog.getMessage("", originalInstLoc);
			    	nc.setStatusMsg(parseMessage(msg,""));
			    	nc.setStatusType((short) 120);
			    	nc.setStatusCode("");
			    	nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {originalInstLoc})));
			    	MessageLog.logMessage("", originalInstLoc);
			    	return;
				}
			}
			
    		// The certificate is checked on the server's local file system, not on the target
    		// host. A missing file sets status -17, with the file and the server host name as
    		// params.
    		if ( nc.getCertFile() != null && nc.getCertFile().trim().length() > 0 )
    		{
        		/* check that the cert file exists on the server */
        		boolean found = false;
        		if ( new File(nc.getCertFile()).exists() )
			    {
                   	found = true;
        	    }
				if ( !found ) {
					msg = MessageLog.getMessage("", nc.getCertFile(), Server.getServerHostName());
			    	nc.setStatusMsg(parseMessage(msg,""));
			    	nc.setStatusType((short) -17);
			    	nc.setStatusCode("");
			    	nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getCertFile(), Server.getServerHostName()})));
			    	MessageLog.logMessage("", nc.getCertFile(), Server.getServerHostName());
			    	return;
        		}
    		}

			// Only comm type 1 gets the port probe. The probe force-stops an agent on the port
			// only during a reinstall.
			if (nc.getCommType() == 1)
			{
			    if ( checkRemotePort(agentAddr, nc, nc.getReinstall(), isWindows) == false )
			    {
			        return;
			    }
			}			
		}

		// The platform is checked after the conflict and port checks. Rejection disconnects the
		// client and reports status -15 with the OS name, prefixed when the host was detected by
		// the marker probe.
		if ( retval == 0 && (isValidPlatform(sraClient) == false) )
		{
			sraClient.disconnect();			
			String osStr = null;
			if ( isESXServer ) {
				osStr = "" + sraClient.getNAOsInfo().getMd().strOS;
			}
			else {
				osStr = sraClient.getNAOsInfo().getMd().strOS;
			}
			msg = MessageLog.getMessage("", osStr);
	    	nc.setStatusMsg(parseMessage(msg,""));
	    	nc.setStatusType((short) -15);
	    	nc.setStatusCode("");
	    	nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {osStr})));
		    MessageLog.logMessage("", osStr);   	
	    	return;
		}
		else if ( retval == 0 )
		{
			// need to reset the commType to the value from SRA connect()
	    	// because at this point in the method, user may have selected AUTO
		    // as the commType
			if (nc.getCommType() == 2)
		    {
			    nc.setCommType(sraClient.getProtocol());
		    }
			
			/* use the default install location if none was given */
			String strAgentInstallLoc = "";
			try {
				// The && binds tighter than ||, so the condition reads: null, or non-null and
				// blank after trim.
				if (nc.getInstallLocation() == null 
						|| (nc.getInstallLocation() != null) 
						&& (nc.getInstallLocation().trim().length() == 0)) 
				{
					String sAgentDir = getDefaultInstallLoc(sraClient);
					nc.setInstallLocation(sAgentDir);
				}
				
				// validate nc.getInstallLocation() for invalid file system characters.
				if (!isValidInstallPath(nc.getInstallLocation(), sraClient.getNAOsInfo().isWindows(), nc)) {
					return;
				}
				
				// determine if the nc.getInstallLocation() is an absolute path
				boolean isAbsolutePath = false;
				// On Windows, an absolute path is at least three characters long and starts with
				// either a drive letter, colon and backslash, or two backslashes. Examples:
				// D:\agent and \\srv\share pass, while agent\bin fails. On other hosts, only a
				// leading slash counts.
				if (sraClient.getNAOsInfo().isWindows()) {
					strAgentInstallLoc = (nc.getInstallLocation().trim());
					// examine for Windows drive (carat "C:\" or UNC style path "\\"
					if (strAgentInstallLoc.length() >= 3 
							&& ((Character.isLetter(strAgentInstallLoc.charAt(0)) && strAgentInstallLoc.charAt(1)==':' && strAgentInstallLoc.charAt(2)=='\\')
									|| (strAgentInstallLoc.charAt(0)=='\\') && (strAgentInstallLoc.charAt(1)=='\\'))) {
						isAbsolutePath = true;
					}
				} else {
					// a leading / denotes an absolute path
					strAgentInstallLoc = (nc.getInstallLocation().trim());
					if (strAgentInstallLoc.charAt(0) == '/') {
						isAbsolutePath = true;
					}
				}						
				
				
				// A relative install location fails with status 121 before anything on the host is
				// touched.
				if (!isAbsolutePath)
				{
    				msg = MessageLog.getMessage("");
			    	nc.setStatusMsg(parseMessage(msg,""));
			    	nc.setStatusType((short) 121);
			    	nc.setStatusCode("");
			    	MessageLog.logMessage("");
			    	return;
				}
				
				// The suffix added here makes strAgentInstallLoc the directory used by all the
				// following existence, writability and free-space checks.
				if (sraClient.getNAOsInfo().isWindows()) {
					strAgentInstallLoc = strAgentInstallLoc + "";
				} else {
					strAgentInstallLoc = strAgentInstallLoc + "";
				}
				
				// A fresh install refuses a directory that already exists with content, status
				// 109. A reinstall skips this test and goes straight to the writability check.
				if ((nc.getReinstall() == false) 
								&& sraClient.exists(strAgentInstallLoc)
								&& (sraClient.isEmpty(strAgentInstallLoc) == false)) {		    				
					msg = MessageLog.getMessage("", strAgentInstallLoc);
					nc.setStatusMsg(parseMessage(msg,""));
					nc.setStatusType((short) 109);
					nc.setStatusCode("");
		    		nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {strAgentInstallLoc})));
		    		MessageLog.logMessage("",strAgentInstallLoc);
		    		return;
				} 

				else {				
					// A destination the agent cannot write to fails with status 118, with the
					// directory as param.
					if (sraClient.isWritatble(strAgentInstallLoc) == false) {
						
						// cannot write to destination
    		    		msg = MessageLog.getMessage("", strAgentInstallLoc);
    		    		nc.setStatusMsg(parseMessage(msg,""));
    		    		nc.setStatusType((short) 118);
    		    		nc.setStatusCode("");
	    		    	nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {strAgentInstallLoc})));
	    		    	MessageLog.logMessage("",strAgentInstallLoc);
	    		    	return;
					} 
				}
			} 
            catch (Exception e)
            {
				msg = MessageLog.getMessage("");
				nc.setStatusMsg(parseMessage(msg,""));
    			nc.setStatusType((short) 110);     
    			nc.setStatusCode("");
	    		MessageLog.logException("", e);
	    		return;
			}

			long freeSpace = 0;			
			try {	
				// The free-space query runs against the final directory. If it fails, status 108
				// is set and the method returns.
				freeSpace = sraClient.getFreeSpace(strAgentInstallLoc);
			} 
         	catch (Exception e) 
            { 
				msg = MessageLog.getMessage("");
				nc.setStatusMsg( parseMessage(msg,""));
				nc.setStatusType((short) 108);
				nc.setStatusCode("");
		    	MessageLog.logMessage("");
		    	return;						
			}
			
			// Integer division truncates. A reported value of 40959 gives 39 and fails with status
			// 107, while 40960 gives 40 and passes the check below.
			int freeSpaceMeg = (int)((freeSpace/1024)); /* Convert to megabyte */
			
            if (freeSpaceMeg < 40) 
            {
				msg = MessageLog.getMessage("");			
				nc.setStatusMsg( parseMessage(msg,""));
				nc.setStatusType((short) 107);
				nc.setStatusCode("");
	    		MessageLog.logMessage("");
	    		return;								
			} 
							    			 				 			
			// A failure while recording the host is traced only and does not change the successful
			// outcome that follows.
			try {
		    	if(sraClient != null && sraClient.getNAOsInfo() != null){
		    		addTFoundComputerRow(nc, sraClient.getNAOsInfo());
		    	} else {
		    		addTFoundComputerRow(nc, null);
		    	}
			} catch (Exception e) {  
			    TraceLogger.exception(GuiNativeAgentDeploymentHndlr.class.getName(),"",e);
			} /* end try catch */
					
			// Status 104 marks a host that passed every check.
			msg = MessageLog.getMessage("");
			nc.setStatusMsg( parseMessage(msg,""));
			nc.setStatusType((short) 104);
			nc.setStatusCode("");
	    	MessageLog.logMessage("");
		}
		else 
		{
			// In the failure branch, the status still holds the code from connect, which selects
			// the message and params. Code -25 and any unlisted code are rewritten as -13 with the
			// host name as param, and the -25 branch does not log.
			if (nc.getStatusType() == -14)
			{
			    msg = MessageLog.getMessage("");
				nc.setStatusMsg(parseMessage(msg,""));
				nc.setStatusCode("");
	    		MessageLog.logMessage("");
			}
			else if (nc.getStatusType() == -15)
			{
			    msg = MessageLog.getMessage("", sraClient.getNAOsInfo().getMd().strOSVersion );
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {sraClient.getNAOsInfo().getMd().strOSVersion})));
				MessageLog.logMessage("", sraClient.getNAOsInfo().getMd().strOSVersion);
			}
			else if (nc.getStatusType() == -19)
			{
			    msg = MessageLog.getMessage("", nc.getUserID() );
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getUserID()})));
				MessageLog.logMessage("", nc.getUserID());
			}
			else if (nc.getStatusType() == -21
			    	  || nc.getStatusType() == -20)
			{
				msg = MessageLog.getMessage("",  nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
				MessageLog.logMessage("", nc.getHostName());
			}
			else if (nc.getStatusType() == -22)
			{
			    msg = MessageLog.getMessage("");
				nc.setStatusMsg(parseMessage(msg,""));
				nc.setStatusCode("");
	    		MessageLog.logMessage("");
			}
			else if (nc.getStatusType() == -23)
			{
				msg = MessageLog.getMessage("", nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
				MessageLog.logMessage("", nc.getHostName());
			}
			else if (nc.getStatusType() == -25)
			{
				msg = MessageLog.getMessage("", nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
			    nc.setStatusType((short) -13);
			    nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
			}
			else 
			{
				msg = MessageLog.getMessage("", nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
	    		nc.setStatusType((short) -13);
	    		nc.setStatusCode("");
	    		nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
	    		MessageLog.logMessage("", nc.getHostName());
			}
		}    
	}
	
	
	
	/**
	 * Runs a shortened validation for a local install: connect, certificate file, then platform.
	 * It skips the service-user, GUID, conflict, port, path, free-space and TFoundComputer steps,
	 * and reports success as status 104.
	 */
	public void validateHostForLocalInstall(SRAClient sraClient, NativeComputer nc) {
		int retval = -1;
		String msg = null;

		if ( sraClient == null )
		{
		    sraClient = new SRAClient(nc, NativeAgentUtility.getDefaultTimeout(), (short) 2);
		}
		
		if ( ! sraClient.isConnected() ) {
			retval = sraClient.connect();
		}	
		else {
			retval = 0;
		}
		
		// As in validateHost, the connect code becomes the status, and the failure branch maps it
		// to a message.
		nc.setStatusType((short) retval);		
		
		if (retval == 0) 
		{
    		if ( nc.getCertFile() != null && nc.getCertFile().trim().length() > 0 )
    		{
        		/* check to see if cert file on Server  
        		 */
        		boolean found = false;
        		if ( new File(nc.getCertFile()).exists() )
			    {
                   	found = true;
        	    }
				if ( !found ) {
					msg = MessageLog.getMessage("", nc.getCertFile(), Server.getServerHostName());
			    	nc.setStatusMsg(parseMessage(msg,""));
			    	nc.setStatusType((short) -17);
			    	nc.setStatusCode("");
			    	nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getCertFile(), Server.getServerHostName()})));
			    	MessageLog.logMessage("", nc.getCertFile(), Server.getServerHostName());
			    	return;
        		}
    		}
		}
		
		// This platform rejection mirrors validateHost, including the prefix applied when
		// isESXServer is set.
		if ( retval == 0 && (isValidPlatform(sraClient) == false) )
		{
			sraClient.disconnect();			
			String osStr = null;
			if ( isESXServer ) {
				osStr = "" + sraClient.getNAOsInfo().getMd().strOS;
			}
			else {
				osStr = sraClient.getNAOsInfo().getMd().strOS;
			}
			msg = MessageLog.getMessage("", osStr);
	    	nc.setStatusMsg(parseMessage(msg,""));
	    	nc.setStatusType((short) -15);
	    	nc.setStatusCode("");
	    	nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {osStr})));
		    MessageLog.logMessage("", osStr);   	
	    	return;
		}
		else if ( retval != 0 )
		{
			if (nc.getStatusType() == -14)
			{
			    msg = MessageLog.getMessage("");
				nc.setStatusMsg(parseMessage(msg,""));
				nc.setStatusCode("");
	    		MessageLog.logMessage("");
			}
			else if (nc.getStatusType() == -15)
			{
			    msg = MessageLog.getMessage("", sraClient.getNAOsInfo().getMd().strOSVersion );
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {sraClient.getNAOsInfo().getMd().strOSVersion})));
				MessageLog.logMessage("", sraClient.getNAOsInfo().getMd().strOSVersion);
			}
			else if (nc.getStatusType() == -19)
			{
			    msg = MessageLog.getMessage("", nc.getUserID() );
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getUserID()})));
				MessageLog.logMessage("", nc.getUserID());
			}
			else if (nc.getStatusType() == -21
			    	  || nc.getStatusType() == -20)
			{
				msg = MessageLog.getMessage("",  nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
				MessageLog.logMessage("", nc.getHostName());
			}
			else if (nc.getStatusType() == -22)
			{
			    msg = MessageLog.getMessage("");
				nc.setStatusMsg(parseMessage(msg,""));
				nc.setStatusCode("");
	    		MessageLog.logMessage("");
			}
			else if (nc.getStatusType() == -23)
			{
				msg = MessageLog.getMessage("", nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
				nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
				MessageLog.logMessage("", nc.getHostName());
			}
			else if (nc.getStatusType() == -25)
			{
				msg = MessageLog.getMessage("", nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
			    nc.setStatusCode("");
			    nc.setStatusType((short) -13);
			    nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
			}
			else 
			{
				msg = MessageLog.getMessage("", nc.getHostName());
			    nc.setStatusMsg(parseMessage(msg,""));
	    		nc.setStatusType((short) -13);
	    		nc.setStatusCode("");
	    		nc.setStatusParams(new ArrayList<String>(Arrays.asList(new String[] {nc.getHostName()})));
	    		MessageLog.logMessage("", nc.getHostName());
			}
		}
		else {
			msg = MessageLog.getMessage("");
			nc.setStatusMsg( parseMessage(msg,""));
			nc.setStatusType((short) 104);
			nc.setStatusCode("");
	    	MessageLog.logMessage("");
		}
	}
	
	/**
     * Adds a row for the host to TFoundComputer, or reuses the id of an
     * existing matching row, and records that id in the install schedule.
     */
    private void addTFoundComputerRow(NativeComputer nc, NAOSInfo osInfo) {
    	if ( TraceLogger.enableTrace )
    		TraceLogger.entry(NativeAgentHostValidator.class.getName(), "", "");

        // The host name comes from nc and may be a numeric address, which is resolved to a name
        // below.
        String fullHostName = nc.getHostName();
        
        // A missing or empty host name returns before any connection is taken, so the install
        // schedule is not updated either.
        if (fullHostName == null || fullHostName.isEmpty()) {
			return;
		}
		
		// Every later exit gives this connection back, either explicitly after a timestamp failure
		// or through the finally block.
		Connection dbc = Server.getConnection();
		TFoundComputer accessor = new TFoundComputer( dbc );
		FoundComputer fc = new FoundComputer();
	    
		long now = 0;
  	
    	try
        {
                // The discovery time is read from the database clock rather than the server's
                // clock.
                now = SQLUtil.getTimestamp(dbc).getTime();
       	} catch (Exception e) {
       		e.printStackTrace();
            if ( TraceLogger.enableTrace )
                TraceLogger.exception(GuiNativeAgentDeploymentHndlr.class.getName(),"", e);

            Server.returnConnection(dbc);
            return;
        }
        
		try {
			// A new identifier is allocated before the lookup. If a matching row exists, its id
			// replaces this one and the allocated id goes unused.
			tFoundComputerID = RepositoryAccess.getIdentifier(1, 1, dbc);
            String hostName = null;
            String ipAddress = null;
            String domain = "";
            FoundComputer existComp = null;
        	TraceLogger.traceMessage(1, NativeAgentHostValidator.class.getName(), "", "" + tFoundComputerID + "" + fullHostName);

			/* resolve the name if the fullhostname is a numeric address */
			ipAddress = InetAddress.getByName(fullHostName).getHostAddress();
			if (fullHostName.equals(ipAddress)) {
				fullHostName = InetAddress.getByName(fullHostName).getCanonicalHostName();
			}

			// The short name is everything before the first dot. For app01.example.com that gives
			// app01.
			if(fullHostName.indexOf('.')!= -1){
				hostName = fullHostName.substring(0,  fullHostName.indexOf('.'));
			}
			else
				hostName = fullHostName;

			TraceLogger.traceMessage(1, NativeAgentHostValidator.class.getName(), "", "" + hostName + "" + domain + "" + ipAddress);
			fc.fcID = tFoundComputerID;
			fc.fcName = hostName;
			
			if (ipAddress != null) {
				fc.fcIPAddress = ipAddress;
			}else {
				fc.fcIPAddress = " ";			
			}

			if (osInfo != null && osInfo.getMd() != null) {
				// OS codes 1 to 6 and 8 are copied unchanged, and any other code, or missing OS
				// information, is stored as 0.
				switch (osInfo.getMd().osType) {
					case 1: {
						fc.fcOSType = 1;
						break;
					}
					case 2: {
						fc.fcOSType = 2;
						break;
					}
					case 3: {
						fc.fcOSType = 3;
						break;
					}
					case 4: {
						fc.fcOSType = 4;
						break;
					}
					case 5: {
						fc.fcOSType = 5;
						break;
					}
					case 6: {
						fc.fcOSType = 6;
						break;
					}
					case 8: {
						fc.fcOSType = 8;
						break;
					}
					default: {
						fc.fcOSType = 0;
					}
				}
			} else {
				fc.fcOSType = 0;
			}

			// A domain is taken only for OS types 1, 2, 3 and 6. For app01.example.com it is
			// example.com, and for other types it stays empty.
			if(fc.fcOSType == 1 || fc.fcOSType == 2 || fc.fcOSType == 3 || fc.fcOSType == 6)
			{
				if (fullHostName.indexOf('.') != -1)
					domain = fullHostName.substring(fullHostName.indexOf('.')+1);
			}

			// A non-empty domain narrows the lookup. Otherwise null is passed so that the lookup
			// matches by name and address only.
			if ( domain != null && !domain.isEmpty()) {
				existComp = accessor.selectByName(hostName, ipAddress, domain);
			} else {
				existComp = accessor.selectByName(hostName, ipAddress, null);
			}
			if (existComp != null) {
				TraceLogger.traceMessage(1, NativeAgentHostValidator.class.getName(), "", "");
				// Reusing the existing row's id and returning still runs the finally block, which
				// writes this id into the install schedule.
				tFoundComputerID = existComp.fcID;
				return;
			}
			
			fc.fcDomain = domain;
			// A new row is stamped with discovery method 4, a non-local name, the database time
			// and zero missing counts.
			fc.fcDiscoveryMethod = 4;
			fc.fcNameIsLocal = false;
			fc.fcWhenDiscovered = now;
			fc.fcTimesMissing = 0;
			
			accessor.insert(fc);
		} catch (Exception e) {
            e.printStackTrace();
    		if ( TraceLogger.enableTrace )
    			TraceLogger.exception(GuiNativeAgentDeploymentHndlr.class.getName(), "", e);
		
		} finally {
			
			// The finally block runs on every exit after the timestamp step, including exceptions.
			// It writes whatever id tFoundComputerID holds at that moment.
			updateFoundComputerIdInNADeploySch(nc.getNAInstallScheduleID(), tFoundComputerID , dbc);
		    Server.returnConnection(dbc);			    		
		}
	}

    /**
     * Compares the location reported by the running agent with the given location plus the host
     * separator and a fixed suffix, ignoring case on Windows. When the agent reports no location,
     * the method returns true, so checkRemotePort goes on to stop that agent.
     */
    private boolean isSameInstallLocation(SRAClient sraClient, AgentManager.AgentAddressWritable agentAddr, boolean isWindows) throws Exception
    {
    	String agentLoc = null;
    	agentLoc = sraClient.getInstallLoc();
    	
    	if ( agentLoc == null ) {
    		return true;
    	}
    	else if ( isWindows ) {
    		return agentLoc.equalsIgnoreCase(agentAddr.getStrInstallLoc() + '\\' + "");
    	}
    	else {
    		return agentLoc.equals(agentAddr.getStrInstallLoc() + '/' + "");
    	}
    	
    }
    
    /**
     * Binds compId as the first parameter and the schedule id as the second, executes the update
     * and commits on the caller's connection. With a null connection nothing runs. SQL errors are
     * logged and not rethrown, and the statement is closed in every case.
     */
    private void updateFoundComputerIdInNADeploySch(int naInstallScheduleID, int compId, Connection dbc) {
		if ( TraceLogger.enableTrace ){
        	TraceLogger.entry(NativeAgentHostValidator.class.getName(), "");
        }
		   
        PreparedStatement updateStmt = null;
        String sql =  "";
        if (dbc != null) {
            try {
            	updateStmt = dbc.prepareStatement(sql);

           		updateStmt.setInt(1, compId);
        		updateStmt.setInt(2, naInstallScheduleID);
                updateStmt.executeUpdate();
                dbc.commit();
            } catch (SQLException e) {
    			if (TraceLogger.enableTrace)
    				TraceLogger.exception(NativeAgentHostValidator.class.getName(), "", e);
    			MessageLog.logMessage("");
                
            } finally {
                if (updateStmt != null) {
                    try {
                        updateStmt.close();
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        if ( TraceLogger.enableTrace )
        {
        	TraceLogger.exit(NativeAgentHostValidator.class.getName(), "");
        }
	}
}
