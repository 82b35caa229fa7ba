package com.syrerio.itsrm.server;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.srm.dc.common.sra.client.CommAdapter;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.NAOSInfo;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.ibm.tpc.sra.client.SRAReturnCodes;
import com.syrerio.itsrm.TStorm.common.Upgrade;
import com.syrerio.itsrm.TStorm.server.svp.Ping;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;

public class NativeAgentUtility {

	private static String dataServerDirectory = System.getProperty("user.dir");
	/**
	 * Return the agents filename for a given job type
	 * @param sraClient the client of the agent requesting the identifier
	 * @param jobType the type of job to identify
	 * @param fileType 3 for the executable, 2 for the zip package
	 * @return the name of the file for a given job type
	 */
	public String getBinaryFileName(SRAClient sraClient, String jobType, int fileType) {					
		String fileName = "";
		StringBuffer pkgName = new StringBuffer();
		
		// File type 3 gives the executable, with ".exe" added on Windows. File type 2 gives the
		// local zip path. Any other type returns "".
		if (fileType == 3) {
			// get binary name for job type such as probe, scan, etc
			if (jobType.equalsIgnoreCase("probe")) {
				pkgName.append("Probe");
			} else if (jobType.equalsIgnoreCase("scan")) {
				pkgName.append("Scan");
			} else if (jobType.equalsIgnoreCase("backup")) {
				pkgName.append("TSMDriver");
			}
						
			if (Constants.isWindows(sraClient.getOsType())) {				
				pkgName.append(".exe");	
			} 
									
			fileName = sraClient.getExecutableFileName(pkgName.toString());			
		} else if (fileType == 2) {
			// Unlike the type 3 branch, this one matches job types case-sensitively, so "Scan"
			// gives no zip name.
			if ("probe".equals(jobType)) {
				pkgName.append("probe.zip");
			} else if ("scan".equals(jobType)) {
				pkgName.append("scan.zip");
			} else if ("backup".equals(jobType)) {
				pkgName.append("tsmdriver.zip");
			}
			fileName = getAgentSourceDirectory(sraClient) + File.separator + pkgName;
			try{
				fileName = new File(fileName).getCanonicalPath();
			}catch(java.io.IOException ioe){
				MessageLog.logException("NAD0082E", ioe);
			}
		}
		return fileName;
	}	
	
	/**
	 * Base method for sending files to the native agent.
	 * Sends the base agent files and then, after reconnecting, scan.zip.
     * Returns True upon successful transfer, else returns False     
     */
    public boolean pushAgentFiles(SRAClient sraClient) {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "pushBaseAgentFiles", "ca");
        }        
        
        boolean status = true;
        String remotePath = getAgentRemoteSourceDirectory(sraClient);                
        
        // send base agent files first (agent.zip, redist.exe, probe.zip, guid.zip)
        boolean sentBase = pushBaseAgentFiles(sraClient);
        // If the base files fail, scan.zip is skipped and false is returned.
        status = sentBase;
        if (sentBase == true) {
        	try {            	
	
				String scanZip = getBinaryFileName(sraClient, "scan",
						2);
	
				// Each push is preceded by a reconnect, because pushBaseAgentFiles leaves the
				// connection after its last transfer.
				if (sraClient.reconnect() != 0)
					return false;
				if (!sraClient.putFile(scanZip, remotePath))
					return false;
			} catch (Exception e) {
				MessageLog.logException("NAD0059E", e,
						sraClient.getHostname(), e.toString());
				status = false;
			}
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "pushBaseAgentFiles", status);
        }
        
        return status;
    }
	
	/**
	 * Return the job logs filename for a given job type
	 * @param sraClient the client of the agent running the job
	 * @param jobType the type of job to identify
	 * @param jobName the job schedule name 
	 * @param schedRunNumber the run number of the job schedule
	 * @param jobID the job id
	 * @return Filename of the job run
	 */
	public String getFileName(SRAClient sraClient, String jobType, String jobName, int schedRunNumber, int jobID, int fileType, boolean onAgent) {
		JobRun jobRun = new JobRun();
		jobRun.schedCreator=""; 
		jobRun.setSchedName(jobName);
		jobRun.schedRunNumber=schedRunNumber;
		jobRun.jobName = jobType;
		jobRun.runNumber = jobID;
				
		return getFileName(sraClient, jobRun, fileType, onAgent);
	}
	
	public String getFileName(SRAClient sraClient, JobRun jobRun, int fileType, boolean onAgent) {
		String name = "";
		String type = "";
		String jobDir = "";

		char sep = sraClient.getSeparator();
		
        // On the agent, the path is built with the agent's separator under <install>/agent/. On
        // the server it depends on the job name, and unknown job names start from "".
        if(onAgent){
			name = sraClient.getSraInstallLocation()+ sep + "agent" + sep;
		}else{
			if((jobRun.jobName.equals("probe")) || (jobRun.jobName.equals("scan")) || (jobRun.jobName.equals("naprobe")) || (jobRun.jobName.equals("netapp_quota")) || (jobRun.jobName.equals("netapp_resolveids")) || (jobRun.jobName.equals("backup"))){
				name=getDataServerDirectory() + File.separator + Server.getLogDir() + File.separator;
			}else if (jobRun.jobName.equals("FabricProbe")){
				name = getDataServerDirectory() + File.separator + ".." + File.separator + "device" + File.separator;
			}
		}
		
		if ((fileType == 1) || (fileType == 0)) {
			type = ".dat";
		} else if(fileType == 4) {

			type = ".log";
		}
						
		if (fileType == 0) {
			type = ".dat";
			jobDir = "output";
		} else if(fileType == 1) {
			type = ".dat";
			jobDir = "input";
		} else if (fileType == 4) {
			type = ".log";
			jobDir = "log";
		}
		
		name += jobDir;		
		
		if ((fileType == 0) || (fileType == 1) || (fileType == 4)) {
			if(onAgent){
				// Agent-side paths are grouped by server name, while server-side paths are grouped
				// by agent host name.
				name += sep + Server.getServerName() + sep;
			}else{
				name += File.separator + sraClient.getHostname() + File.separator;
			}
		}
		
		String fileName = JobUtil.generateLogFileName(jobRun, null);
		// Drops the extension of the generated log name so the type-specific one can be added. A
		// name without a dot makes lastIndexOf return -1, and substring then throws.
		fileName = fileName.substring(0, fileName.lastIndexOf('.'));
		name += fileName + type;
		
		return name;
	}
	
	 /**
     * If CommAdapter is null, returns '/' for Linux/UNIX or '\' for Windows
     * 
     * @param ca
     * @param agent
     * @return path separator
     */
    public char getSeparator(CommAdapter ca, AgentManager.AgentAddress agent) {
        char sep = '/';

        if (ca != null) {
            sep = ca.getSeparator();
        } else {
            if (Constants.isWindows(agent.getOsType())) {
                sep = '\\';
            }
        }

        return sep;
    }
    
    public static boolean reconnect(CommAdapter commAdapter) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(), "reconnect",
                    "ca");
        }
        
        if(commAdapter == null){
            return false;
        }
        boolean bConnected = true;
        
        // Only protocol 1 actually disconnects and reconnects. For other protocols the method
        // returns true without touching the connection.
        if (commAdapter.getProtocol() == 1) {
            commAdapter.disconnect();
            bConnected = (commAdapter.connect() == 0);
        }        
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(), "reconnect");
        }
        
        return bConnected;               
    }
    
    /**
     * Return full local path/filename for the redist package, without extension
     */
    public static String getDLLPackageFileName(SRAClient sraClient) {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "getDLLPackageFileName", "ca");
        }
        
        String fileName = getAgentSourceDirectory(sraClient) + File.separator + "redist";
        try{
			fileName = new File(fileName).getCanonicalPath();
    	}catch(java.io.IOException ioe){
			MessageLog.logException("NAD0082E", ioe);
		}
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getAgentPackageFileName", fileName);
        }
        
        return fileName;
    }
    
    /**
     * Return full local path/filename for the zipped agent
     */
    public static String getAgentPackageFileName(SRAClient sraClient) {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "getAgentPackageFileName", "ca");
        }
        
        String fileName = getAgentSourceDirectory(sraClient) + File.separator
                + "agent.zip";
        
        try{
			fileName = new File(fileName).getCanonicalPath();
    	}catch(java.io.IOException ioe){
			MessageLog.logException("NAD0082E", ioe);
		}
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getAgentPackageFileName", fileName);
        }
        
        return fileName;
    }
        
    /**
     * Return full local path/filename for the zipped probe
     */
    public static String getProbePackageFileName(SRAClient sraClient) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "getProbePackageFileName", "ca");
        }
        
        String fileName = getAgentSourceDirectory(sraClient) + File.separator
                + "probe.zip";
        
        try{
			fileName = new File(fileName).getCanonicalPath();
    	}catch(java.io.IOException ioe){
			MessageLog.logException("NAD0082E", ioe);
		}
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getProbePackageFileName", fileName);
        }
        
        return fileName;
    }
    
    /**
     * Return full local path/filename for the zipped GUID
     */
    public static String getGUIDPackageFileName(SRAClient sraClient) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "getGUIDPackageFileName", "ca");
        }
        
        String fileName = getAgentSourceDirectory(sraClient) + File.separator
                + "guid.zip";
        
        try{
			fileName = new File(fileName).getCanonicalPath();
    	}catch(java.io.IOException ioe){
			MessageLog.logException("NAD0082E", ioe);
		}
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getGUIDPackageFileName", fileName);
        }
        
        return fileName;
    }
    
    /**
     * Return the location on the remote agent to store the agent source
     */
    public static String getAgentRemoteSourceDirectory(SRAClient sraClient) {
         
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "getAgentRemoteSourceDirectory", "ca");
        }
        
        // This null check does not protect the call on the next line, which still dereferences
        // sraClient.
        char sep = '/'; // default UNIX path separator
        if (sraClient != null){
			sep = sraClient.getSeparator();
		}
        String fileName = sraClient.getSraInstallLocation() + sep + "agent" + sep
                + "install";
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getAgentRemoteSourceDirectory", fileName);
        }
        
        return fileName;
    }
    
    /**
     * Create the comma separated list of packages to send to the native agent.
     * If the first character of upgradeComponents is '1', the base and probe
     * packages are listed first; the given locales follow.
     * 
     * @param upgradeComponents
     * @param localeList
     * @return the package list
     */
    public static String createPackagesList(String upgradeComponents, String[] localeList)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "createPackagesList", new String[] { "upgradeComponents","localeList" },
                    new Object[] { upgradeComponents, "" });
        }
        String list = "";

        // Only the first character is inspected for the base flag. The locale flags in the rest of
        // the string are ignored here and come from localeList instead.
        if ((upgradeComponents != null) && (upgradeComponents.length() > 0) && (upgradeComponents.charAt(0) == '1'))
        {
        	list="base,probe";
        }
        
        if ((localeList != null) && (localeList.length > 0))
        {
        	for (int i=0; i < localeList.length; i++)
        		list += "," + localeList[i];
        }
        
        // With no base flag the list would begin with a comma, so it is stripped. Example: no base
        // and {"de","fr"} gives "de,fr".
        if ((list != null) && (list.length() > 0) && (list.startsWith(",")))
        {
        	list = list.substring(1);
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "createPackagesList", list);
        }
        
        return list;

    }
    
    /**
     * The en_US logging catalog is different than other language packs, and is to be treated
     * differently. 
     * @param sraClient
     * @return the path of the en_US catalog on the agent
     */
    public static String getAgentEnUsNLSFileName(SRAClient sraClient)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "getAgentEnUsNLSFileName", "ca");
        }
    	char sep = '/'; // default UNIX path separator
        if (sraClient != null) sep = sraClient.getSeparator();
        String fileName = sraClient.getSraInstallLocation() + sep + "agent" + sep + "nls"
                          + sep + ((Constants.isWindows(sraClient.getOsType())) ? "tpcnaenu.txt" : "en_US" + sep + "tpcna.cat");
        
        if (sraClient != null) {
            // If the agent is an rxa based NativeAgent communication type
            // then convert to cygwin path for Windows
            if (SRAConstants.isRXABasedNativeAgent(sraClient.getProtocol())) {
                NAOSInfo naosInfo = sraClient.getNAOsInfo();
                // On Windows agents running under Cygwin, the path is rewritten as a Cygwin path.
                if (naosInfo.isWindows() && naosInfo.isCYGWIN()) {
                    fileName = sraClient.convertToCygwinPath(fileName);
                }
            }
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getAgentEnUsNLSFileName", fileName);
        }
        
        return fileName;
    	
    }

    /**
     * Return full local path/filename for the zipped language pack
     * @see getAgentSourceDirectory
     */
    public static String getAgentLangPackFileName(SRAClient sraClient, String locale)
    {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "getAgentLangPackFileName", "ca, locale");
        }
        
        String fileName = getAgentSourceDirectory(sraClient) + File.separator
                + "agent_" + locale + ".zip";
        
        try{
			fileName = new File(fileName).getCanonicalPath();
    	}catch(java.io.IOException ioe){
			MessageLog.logException("NAD0082E", ioe);
		}

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getAgentLangPackFileName", fileName);
        }
        
        return fileName;
    }

    /**
     * Pushes language packs to the native agent
     * @param sraClient
     * @param langPacks
     */
    public static String[] pushLangPackFiles(SRAClient sraClient, String[] langPacks)
    {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "pushLangPackFiles", "ca, agent");
        }
        
        // If there are no language packs to push, return null
        if ((langPacks == null) || (langPacks.length == 0))
        {
        	return null;
        }
        
        String[] foundLP = null;
        boolean opened = false;
        
        // Create an array for what we find
        ArrayList<String> foundPackages = new ArrayList<String>();
        
        String remotePath = getAgentRemoteSourceDirectory(sraClient);
        
        try {
            // Create the remote directory if needed
            if (SRAConstants.isRXABasedNativeAgent(sraClient.getProtocol()) && !sraClient.exists(remotePath)) {
                sraClient.createDir(remotePath);
            }
            
            String langPack = null;
            for (int i = 0; i < langPacks.length; i++) {
                langPack = getAgentLangPackFileName(sraClient, langPacks[i]);
                
                // Check if the langPack exists, if so, send it
                File f = new File(langPack);
                if (f.exists()) {
                    if (sraClient.putFile(langPack, remotePath)) {
                        foundPackages.add(langPacks[i]);
                    } else {
                        MessageLog.logMessage("NAD0036E", langPack);
                    }
                    
                    // After each attempted transfer the connection is renewed. If that fails, the
                    // method returns at once and reports nothing sent, even when earlier packs
                    // succeeded.
                    if (sraClient.reconnect() != 0) return foundLP;
                    
                } else {
                    // The langPack was not found.
                    AgentUpgrader.missingLangPacks = true;
                    MessageLog.logMessage("NAD0071W", langPack);
                }
            }
            
            // Check if we sent any packages at all
            if (foundPackages.size() > 0) {
                foundLP = new String[foundPackages.size()];
                for (int i=0; i < foundPackages.size(); i++)
                {
                	String pack = foundPackages.get(i);
                	foundLP[i] = new String(pack);
                }
            } else
                MessageLog.logMessage("NAD0074W");
            
        } catch (Exception e) {
            MessageLog.logMessage("NAD0073E", sraClient.getHostname(), e);
        }
        
        if (opened)
        {
        	sraClient.disconnect();
        }
           
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "pushLangPackFiles: ");
        }
        
        return foundLP;
    }

    /**
     * Get the default values for the upgradeComponents and return it.
     * @param localeInstalled
     * @return the upgrade components as a string of '0' and '1'
     */
    public static String getUpgradeComponents(int localeInstalled)
    {

		// get the valid set of locales that are currently installed for the agent
	      String iLocale = Integer.toBinaryString(localeInstalled);
	      StringBuffer bufLocale = new StringBuffer(iLocale);
	      // Pads the locale bitmap to 13 digits, then prefixes the base flag. Example: 5 gives
	      // "101", padded to "0000000000101", giving "10000000000101". A value needing more than
	      // 13 bits is not truncated, so the string grows longer.
	      while (bufLocale.length()<13)
	    	  bufLocale.insert(0, '0');
	      // Add the base component
	      bufLocale.insert(0, '1');
	      String upgradeComponents = bufLocale.toString();
	      return upgradeComponents;
    }
    
    /**
     * This method pushes the agent files to the native agent(s).
     * @param sraClient
     * @return boolean true if operation succeeded
     */
    public static boolean pushBaseAgentFiles(SRAClient sraClient) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", "ca");
        }

        boolean opened = false;
        boolean status = true;       
        
        String remotePath = null;
        
        String agentZip = null;
        String probeZip = null;
        String guidZip = null;
        String dllFile = null;
        String redistBat = null;
        
        //agent.zip and probe.zip should always be sent to the agent
        remotePath = getAgentRemoteSourceDirectory(sraClient);
        agentZip = getAgentPackageFileName(sraClient);
        probeZip = getProbePackageFileName(sraClient);
        guidZip  = getGUIDPackageFileName(sraClient);
        dllFile = getDLLPackageFileName(sraClient);
		redistBat = dllFile + ".bat";
		dllFile = dllFile + ".exe";        

        try {
            // Create the remote directory if needed.
            if (SRAConstants.isRXABasedNativeAgent(sraClient.getProtocol()) && !sraClient.exists(remotePath)) {
                sraClient.createDir(remotePath);
            }

            //send agent files first
            if (!sraClient.putFile(agentZip, remotePath)) {
                MessageLog.logMessage("NAD0036E", agentZip);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
                }
                return false;
            }

            boolean isWindows = Constants.isWindows(sraClient.getOsType());

			// Only Windows agents receive redist.exe and redist.bat and run the batch file. Other
			// platforms go straight to probe.zip and guid.zip.
			if (isWindows) {
				// Verify the path exists on the agent
				String redistPath = remotePath + sraClient.getSeparator() + "redist";
				// verify redist path exists
				if (!sraClient.exists(redistPath)) {
					sraClient.createDir(redistPath);
				}

				// Ship the redist.exe and redist.bat to agent
				if (!sraClient.putFile(dllFile, remotePath)) {
					MessageLog.logMessage("NAD0036E", dllFile);
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
					}
					return false;
				}                
					
				// The connection is re-established between transfers and before running the batch
				// file. A non-zero reconnect result aborts the push.
				if (sraClient.reconnect() != 0) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
					}
					return false;
				}
					
				// Send redist.bat
				if (!sraClient.putFile(redistBat, remotePath)) {
					MessageLog.logMessage("NAD0036E", redistBat);
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
					}
					return false;
				}
                               
                // Run redist.bat on the agent
				String cmd = null;
				ExecResult execResult = null;

				// RXA-based agents run the quoted batch path directly. Other protocols take an
				// "-exec ... -debug MAX" command string and two byte flags.
				if (SRAConstants.isRXABasedNativeAgent(sraClient.getProtocol())) {
					cmd = "\"" + remotePath + "\\redist.bat" + "\"";                    
					execResult = sraClient.exec(cmd, null);
				}
				else {
					cmd = "-exec " + "\"" + remotePath + "\\redist.bat" + "\""
							+ " -debug MAX";
					execResult = sraClient.exec(null, cmd, (byte) 1,
							(byte) 11);
				}

				// A non-zero return from redist.bat fails the whole push before probe.zip and
				// guid.zip are sent.
				if (execResult.sReturnValue != 0) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
					}
					return false;
				}
			}

            if (sraClient.reconnect() != 0) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
                }
                return false;
            }
            
            //send file
            if (!sraClient.putFile(probeZip, remotePath)){
                MessageLog.logMessage("NAD0036E",probeZip);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
                }
                return false;
            }
            
            //send file
            if (!sraClient.putFile(guidZip, remotePath)){
                MessageLog.logMessage("NAD0036E",guidZip);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles", false);
                }
                return false;
            }
            
        } catch (Exception e) {
            MessageLog.logException("NAD0059E", e, sraClient.getHostname(), e.toString());
            status = false;
        } finally {

            if (opened) {
                sraClient.disconnect();
            }

        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(), "pushBaseAgentFiles",
                    status);
        }

        return status;
    }

    /**
     * Return the locales needed for the native agent based upon the upgradeComponents
     * that are listed.
     * @param upgradeComponents
     * @return the locales, or null if none are requested
     */
    public static String[] fetchAgentLangPacks(String upgradeComponents)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "fetchAgentLangPacks", new String[] { "upgradeComponents" },
                    new Object[] { upgradeComponents });
        }
        
        // Check if ANY language packs are requested
        if ((upgradeComponents == null) || (upgradeComponents.length() == 0))
            return null;
        

        String[] workPacks = null;
        
        // Setup an array which can contain all possible language packs
        int parmLength = upgradeComponents.length();
        String[] locales = new String[parmLength];
        
        // base agent is in 0; skip it
        int localeIndex = 0;
        // Character i maps to Upgrade.LANGPACKS[i-1], so the string must not have more locale
        // flags than that array has entries, or the lookup throws an index error.
        for (int i = 1; i < parmLength; i++)
        {
        	if (upgradeComponents.charAt(i) == '1')
        	{
        		locales[localeIndex] = Upgrade.LANGPACKS[i-1];
        		localeIndex++;
        	}
        }
        
        if (localeIndex > 0)
        {
        	String tmpPack = null;
        	workPacks = new String[localeIndex];
        	localeIndex = 0;
        	int workPacksIndex = 0;
            // Copies the entries gathered in the first pass, stopping at the first null. It relies
            // on the loop above filling the slots contiguously from index 0.
            while (locales[localeIndex] != null) {
            	tmpPack = locales[localeIndex];
            	workPacks[workPacksIndex++] = new String(tmpPack);
     	        localeIndex += 1;
            }
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "fetchAgentLangPacks");
        }
        
        return workPacks;
    }
    
    /**
     * Sets the path data file location installed on server
     * @param dataSrvDir data file location
     */
    public static void setDataServerDirectory(String dataSrvDir) {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(), 
                    "setDataServerDirectory", new String[] { "dataSrvDir" }, 
                    new Object[] { dataSrvDir });
        }
        
        dataServerDirectory = dataSrvDir;
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "setDataServerDirectory");
        }
    }
    
    /**
     * Gets the canonical path of the data server directory
     * @return the data server directory
     */
    public static String getDataServerDirectory() {
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(), 
                    "getDataServerDirectory");
        }
        
             try{
                 // Each call canonicalizes and stores the result, so the first call may resolve
                 // symlinks and relative parts of the current directory. Later calls return that
                 // stored form.
                 dataServerDirectory = new File(dataServerDirectory).getCanonicalPath();
             }catch(java.io.IOException ioe){
                 MessageLog.logException("NAD0082E", ioe);
             }
             
             if (TraceLogger.enableTrace) {
                TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getDataServerDirectory", dataServerDirectory);
            }
  
        return dataServerDirectory;

    }
    /**
     * Returns the path name for the directory on server that contains installation files for
     * the specified agent.  For example: <SRA_HOME>\data\sra\windows
     * @param sraClient
     * @return String
     */
    public static String getAgentSourceDirectory(SRAClient sraClient) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(), 
                    "getAgentSourceDirectory", "sraClient, agent, dataPath");
        }
        
        if (sraClient == null) {
            return null;
        }
        
        String nativeAgentLoc = new String();
        NAOSInfo naos = null;
        short sOSType = 0;
        short sProcessorType = 0;// PROC_POWER_PC = 1
        boolean bLinux = false;
        
        // If NativeAgent communication type
        if (SRAConstants.isRXABasedNativeAgent(sraClient.getProtocol())) {
            naos = sraClient.getNAOsInfo();
            sOSType = sraClient.getNAOsInfo().getMd().osType;            
            sProcessorType = naos.getMd().sProcessorType;
            bLinux = naos.isLinux();            
        } else {
            sOSType = sraClient.getOsType();
            bLinux = (sOSType == 1);  // OS type 1 is Linux
            if (bLinux) {
                sProcessorType = sraClient.getCpuArch();
            }
        }
        String dataPath = getDataServerDirectory();

		// The data server directory is saved and then restored, which keeps it pinned to the
		// canonical value getDataServerDirectory just produced.
		nativeAgentLoc = getAgentSourceDirectory(sOSType, sProcessorType);
        setDataServerDirectory(dataPath);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "getAgentSourceDirectory", nativeAgentLoc);
        }
        
        return nativeAgentLoc;
    }

	public static String getAgentSourceDirectory(short osType,
			short processorType) {

		String sourceDir = null;
		String dataServerDir = getDataServerDirectory();

		boolean isWindows = Constants.isWindows(osType);
		boolean isLinux = (osType == 1);

		// AIX
		if (osType == 2) {
			sourceDir = dataServerDir + File.separator + "sra" + File.separator + "aix_power";
		}
		
		// Solaris sparc
		if (osType == 6) {
			sourceDir = dataServerDir + File.separator + "sra" + File.separator + "solaris_sparc";
			// HP-UX
		} else if (osType == 3) {
			sourceDir = dataServerDir + File.separator + "sra" + File.separator + "hp-ux_itanium";
			// WINDOWS
		} else if (isWindows) {
			sourceDir = dataServerDir + File.separator + "sra" + File.separator + "windows";
			// LINUX
		} else if (isLinux) {
			// Linux x86
			if ((processorType == 2) || (processorType == 6) || (processorType == 7) || (processorType == 0)) {
				sourceDir = dataServerDir + File.separator + "sra" + File.separator + "linux_ix86";
				// Linux ppc
			} else if (processorType == 1) {
				sourceDir = dataServerDir + File.separator + "sra" + File.separator + "linux_power";
				// Linux z Series
			} else if (processorType == 5) {
				sourceDir = dataServerDir + File.separator + "sra" + File.separator + "linux_s390";
			}
		}

		// When sourceDir is null, new File(null) throws, the exception is logged, and the method
		// returns null.
		try {
			sourceDir = new File(sourceDir).getCanonicalPath();
		} catch (Exception ex) {
			MessageLog.logException("NAD0082E", ex);
		}
		return sourceDir;
	}
    
    /**
     * Removes ending slashes (e.g. / or \) from the location.
     * However, if the location is just a root directory '/' it will not be modified in that case
     * 
     * Returns the location with no ending slashes. 
     * Returns null if the location is null
     * 
     * @param location
     * @return processed location
     */
    public static String removeEndSlashes(String location) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "removeEndSlashes", new String[] { "location" },
                    new Object[] { location });
        }
        
        if (location == null) {
            return null;
        }
        // A lone "/" is kept as root. "//" and "\\" are stripped all the way down to "", and a
        // drive root "C:\" becomes "C:".
        if(!location.equals("/")){
			while (location.endsWith("\\") || location.endsWith("/")) {
	            location = location.substring(0, location.length() - 1);
	        }
		}
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "removeEndSlashes", location);
        }
        return location;
    }
    
    
    /**
     * Compares two paths and whether they are equal or not.
     * Removes all last slashes.
     * 
     * If two paths are not null make a comparison and return true or false
     * if two paths are null, return true
     * if one path is null and one is not null, return false
     * 
     * @param path1
     * @param path2
     * @return true if two paths are equals ignoring last slashes. If paths are null they equal.
     */
    public static boolean pathsEqual(String path1, String path2, boolean isWindows){
        
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(NativeAgentUtility.class.getName(),
                    "pathsEqual", new String[] { "path1", "path2", "isWindows" },
                    new Object[] { path1, path2, Boolean.valueOf(isWindows) });
        }
        
        // Null and empty paths are treated alike, so null and "" compare equal.
        if (Util.isEmpty(path1) || Util.isEmpty(path2))
        {
        	if (Util.isEmpty(path1) && Util.isEmpty(path2))
        		return true;
        	else
        		return false;
        }
        path1 = removeEndSlashes(path1);
        path2 = removeEndSlashes(path2);

        // Passing through File normalizes separators for the local platform, not the agent's, so
        // duplicate slashes may be collapsed.
        path1 = new File(path1).getPath();
        path2 = new File(path2).getPath();

        boolean equal;
        if (isWindows) {
            // Check path on Windows should be case-insensitive
            equal = Util.stringsEqualIgnoreCase(path1, path2);
        } else {
            equal = Util.stringsEqual(path1, path2);
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(NativeAgentUtility.class.getName(),
                    "pathsEqual", equal);
        }

        return equal;
    }

    /**
     * Verifies the agent status when client manager receives a runtime exception.
     * @param sraClient
     * @return 1 if the agent is ok, 2 if it is defected, 0 if it cannot be reconnected
     */
    public static byte verifyAgentStatus(SRAClient sraClient)
    {
    	byte status = 1;
    	boolean bDefected = false; // agent ok, unless defected
    	
    	try
    	{
			String agentExecutable = sraClient
					.getExecutableFileName("Agent");
			String probeExecutable = sraClient
					.getExecutableFileName("Probe");
			
			String agentNlsFile = getAgentEnUsNLSFileName(sraClient);
			
			// verify agent executable exists
			bDefected = !sraClient.exists(agentExecutable);
                        if (sraClient.isConnected() && bDefected == false) {
                            sraClient.reconnect();
                        }
                        
			// verify probe executable exists
			if ( sraClient.isConnected() && bDefected == false ) {
				bDefected = !sraClient.exists(probeExecutable);
			}
                        if (sraClient.isConnected() && bDefected == false) {
                            sraClient.reconnect();
                        }

			// verify NLS path 
			if ( sraClient.isConnected() && bDefected == false ) {
				bDefected = !sraClient.exists(agentNlsFile);
			}
                        if (sraClient.isConnected() && bDefected == false) {
                            sraClient.reconnect();
                        }

			//verify we are able to get agent version, if not, fail
			if ( sraClient.isConnected() && bDefected == false ) {
				bDefected = (sraClient.getVersion() == null);
			}
    	}catch(Exception e)
    	{
    		// If an exception is thrown, the agent is treated as defected
    		MessageLog.logException("NAD0082E", e);
    		bDefected = true;
    	}
    	
    	// A defected agent is reported as 2 only if a final reconnect succeeds, otherwise as 0.
    	if(bDefected){
			if (sraClient.reconnect() != 0) {
			    status = 0;
		      }else{
		    	  status = 2;
		      }
		}
		
		return status;
    }
    
    /**
     * Updates the provided agent status based on the input state.
     * @param agent
     * @param agentStatus
     * @param response
     * @param connectionReturnCode
     * @return the new agent state
     */
    public static byte updateAgentState(AgentManager.AgentAddress agent, byte agentStatus, Response response, int connectionReturnCode){

    	byte state = agentStatus;
    	GuiTranslatableMessage guiTMSG = null;
    	
    	switch(agentStatus){
        case 0:
        case 4:
        {
        	// RXA-based agents are not pinged and go straight to state 4. Other agents get state 0
        	// if the host answers the ping, otherwise 4.
        	if(SRAConstants.isRXABasedNativeAgent(agent.getsCommType())){
        		state = 4;
        	}else{
        		state = 4;


        		int iPingStatus = 0;
        		iPingStatus = Ping.pingHostByName(agent.getHostAddress());
        		// A ping status of 0 is taken to mean the host answered, so the state becomes 0.
        		if(iPingStatus == 0){  // 0 means the host answered the ping
        			state = 0;
        		}
        	}
        }
        break;
        case 1:
        {
        	state = 1;
        }
        break;
        case 2:
        {
        	state = 2;
        }
        break;
        default:
        	state = 4;
        	break;
        }
        Server.agentMgr.setState(agent.computerID, state);
        if (response != null) {
			// SSL return codes from -26 to -30 each get their own message. An SSL code outside
			// that range leaves errorMessage unset and responseData null, with status 36.
			if(SRAReturnCodes.isSSLError(connectionReturnCode)){
					response.status = 36;
				switch(connectionReturnCode){
									
				case -26: 
					response.errorMessage = MessageLog.getMessage("NAD0275E", agent.getHostAddress()+":"+agent.getListenerPort());
					guiTMSG = new GuiTranslatableMessage("NAD0275E", null, agent.getHostAddress()+":"+agent.getListenerPort());
					break;
				case -27: 
					response.errorMessage = MessageLog.getMessage("NAD0276E", agent.getHostAddress()+":"+agent.getListenerPort());
					guiTMSG = new GuiTranslatableMessage("NAD0276E", null, agent.getHostAddress()+":"+agent.getListenerPort());
					break;
				case -28: 
					response.errorMessage = MessageLog.getMessage("NAD0277E", agent.getHostAddress()+":"+agent.getListenerPort());	
					guiTMSG = new GuiTranslatableMessage("NAD0277E", null, agent.getHostAddress()+":"+agent.getListenerPort());
					break;		
				case -29: 
					response.errorMessage = MessageLog.getMessage("NAD0278E", agent.getHostAddress()+":"+agent.getListenerPort());		
					guiTMSG = new GuiTranslatableMessage("NAD0278E", null, agent.getHostAddress()+":"+agent.getListenerPort());
					break;
				case -30: 
					response.errorMessage = MessageLog.getMessage("NAD0279E", agent.getHostAddress()+":"+agent.getListenerPort());	
					guiTMSG = new GuiTranslatableMessage("NAD0279E", null, agent.getHostAddress()+":"+agent.getListenerPort());
					break;
				}								
			}else{
				// Any other state, such as 3, sets no status or message here, and responseData is
				// set to null.
				switch (state) {
					// rxa based agents are not pinged, so they get their own error message
					case 0:
					case 4:
					{
						if (SRAConstants.isRXABasedNativeAgent(agent.getsCommType()) ) {
							response.status = 36;
							response.errorMessage = MessageLog.getMessage("NAD0055E", agent.getHostAddress());
							guiTMSG = new GuiTranslatableMessage("NAD0055E", null, agent.getHostAddress());
						} else {
							response.status = 36;
							response.errorMessage = MessageLog.getMessage("SRV0038E", agent.getHostAddress(), String.valueOf(agent.listenerPort) );
							guiTMSG = new GuiTranslatableMessage("SRV0038E", null, null);
							guiTMSG.setInsertArgs(new Object[]{ agent.getHostAddress(), String.valueOf(agent.listenerPort) });
						}
					}
					break;
					case 1: {
						response.status = 0;
						guiTMSG = new GuiTranslatableMessage("NAD0260I", null, agent.getHostAddress());
					}
					break;
					case 2: {
						response.status = 12;
						response.errorMessage = MessageLog.getMessage("NAD0150E");
						guiTMSG = new GuiTranslatableMessage("NAD0150E", null, agent.getHostAddress());
					}
					break;
				}
			}
		    response.responseData = guiTMSG;
		}
    	
    	return state;
    }
    
    /**
     * Converts the agent version string in x.x.x.x form into short array of 
     * size 4.
     * 
     * @param strAgentVersion
     * @return short []
     * @throws Exception
     */
    public static short[] getVersionInArray(String strAgentVersion) throws Exception {
    	short [] saAgentVersion = new short[4];
    	int iLastDotPosition = -1;
    	int iCurDotPosition = -1;

    	// The major part must be non-empty, so a leading dot or a missing dot throws. The middle
    	// parts may be empty, but then parseShort of "" throws NumberFormatException.
    	iLastDotPosition = strAgentVersion.indexOf('.', 0);
    	if(iLastDotPosition > 0){
    		saAgentVersion[3] = Short.parseShort(strAgentVersion.substring(0, iLastDotPosition));
    	}else{
    		throw new Exception("Invalid Version String");
    	}

    	iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition+1);
    	if(iCurDotPosition >= 0){
    		saAgentVersion[2] = Short.parseShort(strAgentVersion.substring(iLastDotPosition+1, iCurDotPosition));
    	}else{
    		throw new Exception("Invalid Version String");
    	}

    	iLastDotPosition = iCurDotPosition;
    	iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition+1);
    	if(iCurDotPosition >= 0){
    		saAgentVersion[1] = Short.parseShort(strAgentVersion.substring(iLastDotPosition+1, iCurDotPosition));
    	}else{
    		throw new Exception("Invalid Version String");
    	}

    	saAgentVersion[0] = Short.parseShort(strAgentVersion.substring(iCurDotPosition+1));

    	return saAgentVersion;
    }
    
    /**
     * Retrieves the Agent version and updates database appropriately.
     * 
     * @param ca
     * @param agent
     * @return String
     * @throws Exception
     */
    public static String getVersionAndUpdateDB(CommAdapter ca, AgentManager.AgentAddress agent) throws Exception {
    	String strAgentVersion = null;
    	
        try{
        	strAgentVersion = ca.getVersion(agent.strInstallLoc);
        	
        	if (strAgentVersion != null) {
				short [] saAgentVersion = getVersionInArray(strAgentVersion);

				SoftwareVersion softwareVersion[] = new SoftwareVersion[2];
				softwareVersion[0] = new SoftwareVersion();
				// Narrows each part to a byte, so any part above 127 wraps to a negative value.
				// The modification is cast to byte before it is widened back to short, so it is
				// truncated the same way.
				softwareVersion[1] = new SoftwareVersion(
						(byte) 0,
						(byte) saAgentVersion[3], (byte) saAgentVersion[2],
						(short) ((byte) saAgentVersion[1]));

				// The database value is rebuilt as "<decoded version>.<build>" and compared after
				// trimming. Any textual difference, such as leading zeros, counts as a change and
				// triggers an update.
				String strAgentVersionInDB = SoftwareVersion
						.decode(agent.softwareVersion)
						+ "."
						+ agent.sBuildNumber;

				if (strAgentVersion.trim().compareTo(strAgentVersionInDB.trim()) != 0) {
					// update the returned version or the agent
					updateAgentVersion(agent, softwareVersion, saAgentVersion[0]);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}    	
    	return strAgentVersion;
    }
    
    /**
     * Update an agent's version
     * 
     * @param agentAddress the agent
     * @param softwareVersion the new version of the software
     * @param sBuildNumber the new build number of the software
     * @return 0 if the update was successful, 16 if no database connection could be used, else a return code from TAgent.
     */
    public static int updateAgentVersion(AgentManager.AgentAddress agentAddress, SoftwareVersion [] softwareVersion, short sBuildNumber) {
        
        int status = 0;
        Connection dbConnection = null;
        
        try {
            dbConnection = Server.getConnection();
        } catch (DBConnectRuntimeException ignore) {             
        }
        
        if (dbConnection == null) {
            status = 16;
        } else {
            
            try{
                // set the timestamp in the last_contact column to current time
                agentAddress.timestamp = SQLUtil.getTimestamp(dbConnection)
                        .getTime();
            } catch (Exception e) {
            	e.printStackTrace();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(NativeAgentRegHndlr.class.getName(),
                            "registerAgent", e);
                }
                status = 16;
            } finally {
                if (dbConnection != null) {
                    // On a failed timestamp read the connection is returned at once. On success it
                    // stays open for the update below and is returned after it.
                    if (status == 16) {
                        Server.returnConnection(dbConnection);
                    }
                }
            }
            // update the agent record
            if (status != 16) {            	
                // The lock is held on the caller's AgentAddress, but the fields are written on the
                // instance returned by the agent manager. Both are the same object only if the
                // manager hands back that instance.
                synchronized(agentAddress) {
                	AgentManager.AgentAddress agent = Server.getAgentManager().get(agentAddress.computerID);
                	agent.sBuildNumber = sBuildNumber;
                	int iSoftwareVersion = SoftwareVersion.encode(softwareVersion[1].svVersion, softwareVersion[1].svRelease, softwareVersion[1].svModification);
                	agent.softwareVersion = iSoftwareVersion;
                	String strAgentVersion = softwareVersion[1].svVersion+"."+softwareVersion[1].svRelease+"."+
						 softwareVersion[1].svModification+"."+sBuildNumber;
				  	 // check whether upgrade is required
				  	 try {            	            
				  	     // Clears upgradeRequired only when the version is at or above 5.2.4.1. A
				  	     // lower version leaves the flag as it was rather than setting it.
				  	     if (compareAgentVersion(strAgentVersion) >= 0) {
				  	         agent.upgradeRequired = 0;        
				  	     }
				  	 } catch (Exception e) {
				  	  	e.printStackTrace();
				  	 }
                    // The build number and version written here are taken from agentAddress, not
                    // from the manager's instance updated above. They match only when the two are
                    // the same object.
                    status = TAgent.updateAgent(agentAddress.computerID, Server.getServerID(), agentAddress.listenerPort, agentAddress.state, 
        					agentAddress.timestamp, agentAddress.licenseNode.productState,
        					AgentUpgrader.getVersionArray(softwareVersion), 
        					agentAddress.sBuildNumber, null,
                            dbConnection);
                }
                if (dbConnection != null) {
                    Server.returnConnection(dbConnection);
                }
            }
        }
        return status;
    }
	
	
	/**
	 * Compares the agent version with 5.2.4.1.
	 * @return -1 if lower, 1 if higher, 0 if equal or if the comparison is overridden
	 */
	public static int compareAgentVersion(String strAgentVersion) throws Exception {
		
		// Any value of this property, even an empty one, makes every version compare as equal, so
		// upgradeRequired gets cleared in updateAgentVersion.
		String agentVersionOverride = System.getProperty("sraVersionOverride");
		
		if(agentVersionOverride != null) {
			return 0;
		}
		
		byte byAgentVersion = 0;
		byte byAgentRelease = 0;
		byte byAgentMod = 0;
		short sAgentFixPack = 0;
		short sLower = -1;
		short sHigher = 1;
		short sEqual = 0;
		int iLastDotPosition = -1;
		int iCurDotPosition = -1;

		// The parts are parsed with Byte.parseByte, so a major, release or modification above 127
		// throws NumberFormatException. Only the fix pack uses a short.
		iLastDotPosition = strAgentVersion.indexOf('.', 0);
		if(iLastDotPosition > 0){      
			byAgentVersion = Byte.parseByte(strAgentVersion.substring(0,iLastDotPosition));
		}else{
			throw new Exception("Invalid Version String");
		}

		if(byAgentVersion < 5)
			return sLower;
		else if(byAgentVersion > 5)
			return sHigher;

    	iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition+1);
    	if(iCurDotPosition >= 0){
    		byAgentRelease = Byte.parseByte(strAgentVersion.substring(iLastDotPosition+1, iCurDotPosition));   
    	}else{
    		throw new Exception("Invalid Version String");
    	}

    	iLastDotPosition = iCurDotPosition;

		if(byAgentRelease < 2)
			return sLower;
		else if(byAgentRelease > 2)
			return sHigher;

    	iCurDotPosition = strAgentVersion.indexOf('.', iLastDotPosition+1);
    	if(iCurDotPosition >= 0){    
    		byAgentMod = Byte.parseByte(strAgentVersion.substring(iLastDotPosition+1, iCurDotPosition));
    	}else{
    		throw new Exception("Invalid Version String");
    	}

		if(byAgentMod < 4)
			return sLower;
		else if(byAgentMod > 4)
			return sHigher;

		sAgentFixPack = Short.parseShort(strAgentVersion.substring(iCurDotPosition + 1));

		if(sAgentFixPack < 1)
			return sLower;
		else if(sAgentFixPack > 1)
			return sHigher;
		return sEqual;
	}

	/**
	 * tests a program
	 * @param ca
	 * @param strTestProgramDir
	 * @return true if all test steps succeeded
	 */
	public static boolean testProgram(CommAdapter ca, String strTestProgramDir) {
		boolean bStatus = false;
		String strTestProgram = "TestProgram.bat";
		String strTestDir1 = "TestDir1";
		String strTestDir2 = "TestDir2";
		if((ca != null ) && (strTestProgramDir != null) && (strTestProgramDir.trim().length() != 0)){
			String strCommand = "-exec ";
			String strArgs = strTestProgramDir + ca.getSeparator() + strTestProgram; 
			ExecResult execResult;
			String strRemoteFileName = strTestProgramDir + ca.getSeparator() + "agent.zip";
			String strLocalFileName = File.separator + "agent.zip";
			try {
				// Each remote step is preceded by a reconnect, and the first failing step returns
				// false. The test program's exit code must be 0.
				if(!reconnect(ca))
					return bStatus;
				if(!ca.createDir(strTestProgramDir + ca.getSeparator() + strTestDir1))
					return bStatus;
				if(!reconnect(ca))
					return bStatus;
				if(!ca.deleteDir(strTestProgramDir + ca.getSeparator() + strTestDir2))
					return bStatus;
				if(!reconnect(ca))
					return bStatus;
				execResult = ca.exec(strCommand , strArgs);
				if(execResult.sReturnValue != 0)
					return bStatus;
				if(!reconnect(ca))
					return bStatus;
				if(!ca.getFile(strTestProgramDir, strRemoteFileName, strLocalFileName))
					return bStatus;
				else
					bStatus = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else{
			bStatus = false;
		}
		return bStatus;
	}

	/**
	 * Returns the full path to the default BR location on the Data Server.
	 */
	public static String getServerDefaultBatchReportLocation(){
		return getDataServerDirectory() + File.separator + Server.getLogDir()
		+ File.separator + "reports";
	}
	
	/**
	 * Returns the full path to the default BR tmp location on the Data Server.
	 */
	public static String getServerDefaultBRTempLocation(String tmpLocation){
		// Relative locations are resolved under the data server directory. An empty or null one
		// falls back to "tmp_reports".
		if (tmpLocation == null || "".equals(tmpLocation)) {
			// fall back to "tmp_reports" when no location is given
			return getDataServerDirectory() + File.separator + "tmp_reports"; 
		}
		return getDataServerDirectory() + File.separator + tmpLocation;
	}

	/** Returns the full path to the default BR location on the Native Agent.
	 * The path will look something like: agent/log/<servername>/reports
	 * (for Windows this will contain back slashes instead of forward slashes)
	 * Remember: Installation location should not end in a slash
	 * @param agentAddress
	 */
	public static String getAgentBatchReportLocation(AgentManager.AgentAddress agentAddress){
		char sep = '/';
		if (Constants.isWindows(agentAddress.osType)) {
			sep = '\\';
		}
		
		String location = agentAddress.strInstallLoc + sep + "agent" + sep + "log" + sep
		+ Server.getServerName() + sep + "reports";
		
		return location;
	}

	/**
	 * Fix driver letter path  
	 * @param path
	 * @return the path, with a backslash appended if it is only a drive letter
	 */
	public static String fixDriverLetterPath(String path) {
		String newPath = null;
		if(path != null) {
			newPath = new String(path);
		}
		// A bare drive such as "C:" becomes "C:\". Any other input, including null, is returned as
		// is.
		if(path != null && path.length() == 2 && Character.isLetter(path.charAt(0)) && path.endsWith(":")) {
			//The path is a DriverLetter. Need to append a \ so that to be treated as /c instead of /c:
			newPath = path + "\\";
		}
		return newPath;
	}

	/**
	 * Returns SRA version.
	 * Exception will be thrown when host is not reachable or when SRA is not installed.
	 * 
	 * @param agent
	 * @param sraClient
	 * 
	 * @return String SRA Version
	 * 
	 * @throws Exception
	 */
	public static String getSRAVersionString(AgentManager.AgentAddress agent, com.ibm.tpc.sra.client.SRAClient sraClient) throws Exception {
		boolean disconnect = false;
		
		String strAgentVersion = null;
		try {
		    // Opens a connection only when none exists, and closes it in finally only in that
		    // case. A caller's existing connection is left open.
		    if(!sraClient.isConnected())
		    {
			    if (sraClient.connect() != 0) {
				    MessageLog.logMessage("NAD0055E", agent.hostAddress);
				    throw new Exception("Failed to connect to remote host: " + agent.hostAddress);
			    }
				disconnect = true;
		    }
    		
		    strAgentVersion = sraClient.getVersion(agent.strInstallLoc);		
		
    		if(strAgentVersion == null){
    			String msg = MessageLog.getMessage("NAD0145E", agent.getHostAddress());			
    			throw new Exception(msg);   			
    		}
		} catch(Exception ex) {
			if (TraceLogger.enableTrace) {
	            TraceLogger.exception(
	            		NativeAgentUtility.class.getName(),
	                    "getSRAVersionString", ex);
	        }
            ex.printStackTrace();
			// Every failure is rethrown wrapped in a new Exception, so callers see the original as
			// the cause.
			throw new Exception(ex);
		} finally {
			if (disconnect) {
				sraClient.disconnect();
			}
		}
		return strAgentVersion;
	}	

	/**
	 * Returns SRA version as an array of short.
	 * Exception will be thrown when host is not reachable or when SRA is not installed.
	 * 
	 * @param agent
	 * @param sraClient
	 * 
	 * @return short[] SRA Version array
	 * 
	 * @throws Exception
	 */
	public static short[] getSRAVersionArray(AgentManager.AgentAddress agent, com.ibm.tpc.sra.client.SRAClient sraClient) throws Exception {
		String strAgentVersion =null;
		short[] saAgentVersion = new short[]{0, 0, 0, 0};
		
		try {
			strAgentVersion = getSRAVersionString(agent, sraClient);
			saAgentVersion = getVersionInArray(strAgentVersion);
			return saAgentVersion;
		} catch (Exception ex) {		
			if (TraceLogger.enableTrace) {
	            TraceLogger.exception(NativeAgentUtility.class.getName(),
	                    "getSRAVersionArray", ex);
	        }
			throw new Exception(ex);
		}
	}

	public static boolean isPre42SRA(AgentManager.AgentAddress agent, com.ibm.tpc.sra.client.SRAClient sraClient) throws Exception {
    	short[] saAgentVersion = new short[]{0, 0, 0, 0};
    	try {
    		saAgentVersion = getSRAVersionArray(agent, sraClient);
    		return isPre42SRA(saAgentVersion);
		} catch (Exception ex) {
			if (TraceLogger.enableTrace) {
	            TraceLogger.exception(NativeAgentUtility.class.getName(),
	                    "isPre42SRA", ex);
	        }
			throw new Exception(ex);
		}
    }
    
    public static boolean isPre4221SRA(AgentManager.AgentAddress agent, com.ibm.tpc.sra.client.SRAClient sraClient) throws Exception {
    	short[] saAgentVersion = new short[]{0, 0, 0, 0};
    	try {            
    		saAgentVersion = getSRAVersionArray(agent, sraClient);
    		return isPre4221SRA(saAgentVersion);
    	} catch (Exception ex) {
    		if (TraceLogger.enableTrace) {
	            TraceLogger.exception(NativeAgentUtility.class.getName(),
	                    "isPre4221SRA", ex);
	        }
    		throw new Exception(ex);
    	}
    }
    
	public static boolean isPre42SRA(String strAgentVersion) throws Exception {
		short[] saAgentVersion = new short[] { 0, 0, 0, 0 };
		try {
			saAgentVersion = getVersionInArray(strAgentVersion);
			return isPre42SRA(saAgentVersion);
		} catch (Exception ex) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
						NativeAgentUtility.class
								.getName(), "isPre42SRA", ex);
			}
			throw new Exception(ex);
		}
	}
	
	public static boolean isPre4221SRA(String strAgentVersion) throws Exception {
		short[] saAgentVersion = new short[] { 0, 0, 0, 0 };
		try {
			saAgentVersion = getVersionInArray(strAgentVersion);
			return isPre4221SRA(saAgentVersion);
		} catch (Exception ex) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
						NativeAgentUtility.class
								.getName(), "isPre4221SRA", ex);
			}
			throw new Exception(ex);
		}
	}
	
	public static boolean isPre524SRA(String strAgentVersion) throws Exception {
		short[] saAgentVersion = new short[] { 0, 0, 0, 0 };
		try {
			saAgentVersion = getVersionInArray(strAgentVersion);
			
			return isPre524SRA(saAgentVersion);
		} catch (Exception ex) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
						NativeAgentUtility.class
								.getName(), "isPre524SRA", ex);
			}
			throw new Exception(ex);
		}
	}
    
    public static boolean isPre42SRA(short[] saAgentVersion) throws Exception {
    	boolean pre42SRA = false;
    	try{
    		// Only 4.0 and 4.1 count as pre-4.2. Majors below 4 return false.
    		if((saAgentVersion[3] == 4) && (saAgentVersion[2] < 2))
				pre42SRA = true;
			return pre42SRA;
    	} catch (Exception ex) {
			if (TraceLogger.enableTrace) {
	            TraceLogger.exception(
	            		NativeAgentUtility.class.getName(),
	                    "isPre42SRA", ex);
	        }
			throw new Exception(ex);
		}
    }
    
    public static boolean isPre4221SRA(short[] saAgentVersion) throws Exception {
    	boolean isPre4221SRA = false;
    	try{
			if (saAgentVersion[3] < 4)   // check if version value is below 4.* (e.g. 1,2,3 pre4 is OK)
				isPre4221SRA = true;
			else if (saAgentVersion[3] == 4) {      // for 4.x.x.x: figure out the rest of the version value
				if (saAgentVersion[2] < 2) {
					isPre4221SRA = true;
				} else if (saAgentVersion[2] == 2) {
					if (saAgentVersion[1] < 2) {
						isPre4221SRA = true;
					} else if (saAgentVersion[1] == 2) {
						if (saAgentVersion[0] < 95)
							isPre4221SRA = true;
					}
				}
			}
			return isPre4221SRA;
    	} catch (Exception ex) {
			if (TraceLogger.enableTrace) {
	            TraceLogger.exception(NativeAgentUtility.class.getName(),
	                    "isPre4221SRA", ex);
	        }
			throw new Exception(ex);
		}
    }
    
    /**
     * Returns true if the version is lower than 5.2.4.
     */
	public static boolean isPre524SRA(short[] saAgentVersion) throws Exception {
		boolean isPre524SRA = false;
		try {
			if (saAgentVersion[3] < 5) {
				isPre524SRA = true;
			} else if (saAgentVersion[3] == 5) {
				if (saAgentVersion[2] < 2) {
					isPre524SRA = true;
				} else if (saAgentVersion[2] == 2) {
					if (saAgentVersion[1] < 4) {
						isPre524SRA = true;
					}
				}
			}
			return isPre524SRA;
		} catch (Exception ex) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
						NativeAgentUtility.class
								.getName(), "isPre524SRA", ex);
			}
			throw new Exception(ex);
		}
	}
	
	/**
	 * Contacts the device server to obtain the configuration service.
	 * @return the ConfigService instance.
	 */
	protected static IConfigService contactConfigService(){
		String methodName = "contactConfigService";		
		IConfigService configService = null;
		try{
			boolean localServiceRegistry = false;
			try {
				String envType = System.getProperty("tpc.environment");
				localServiceRegistry = envType != null && envType.equalsIgnoreCase("Device_Server");
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(NativeAgentUtility.class.getName(),
							methodName, e);
				}
			}

			if (localServiceRegistry) {
				configService = (IConfigService) ServiceRegistry.bindLocal(
						"ConfigService", IConfigService.class);
			} else {
				/*
				 * This is used to obtain the devser to ask for the service ConfigService
				 */
				com.ibm.tpc.infrastructure.database.objects.Server deviceServer = DeviceServerManager
						.getDeviceServerManager().getDeviceServer();
				// Sets the process-wide default security context before binding to the remote
				// service. Any failure is traced, and the method returns null.
				SecurityContext.setDefaultContext(new SystemSecurityContext(
						SRMCrypto.decrypt(deviceServer.getPassword())));
				configService = (IConfigService) ServiceRegistry.bind(
						deviceServer.getServerName(),
						deviceServer.getPortNumber(), "ConfigService",
						IConfigService.class);
			}	
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(NativeAgentUtility.class.getName(),
						methodName, e);
			}
		}
		return configService;
	}

	/**
	 * Grabs the given timeout property of the SRA settings from the configuration service.
	 * @return the specified timeout, in milliseconds. If property is missing, returns default timeout 2 minutes 
	 */
	public static int getDefaultTimeout(String settingName){		
		String methodName = "getDefaultTimeout";		
		int timeout = 120000;
		try {
			// When the service is null, the property is missing or the value is non-numeric, the
			// call falls back to 120000 ms.
			ISANDBParmsServiceR2 mConfigService =  contactConfigService();
			String sTimeout = mConfigService.getProperty(settingName, "SRA");
			if(sTimeout != null)
				timeout = Integer.parseInt(sTimeout);				
		} catch (Exception pEx) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(
						1, NativeAgentUtility.class.getName(),
	    				methodName, 
						"Failed to transform the predefined values from the T_RES_CONFIG_DATA : SRA, " + settingName);
			}
		}
		return timeout;
	}
	
	/**
	 * Grabs the 'default_timeout' property from the configuration service.
	 * @return the specified timeout, in milliseconds. If property is missing, returns default timeout 2 minutes 
	 */
	public static int getDefaultTimeout(){
		return getDefaultTimeout("default_timeout");   
	}  
	
	public static boolean isAgentDown(AgentManager.AgentAddress agentAddress) {
		boolean ret = false;
		if(agentAddress != null) {
			// States 0 and 3 count as down, and state 6 counts as disabled.
			ret = agentAddress.getState() == 0 || agentAddress.getState() == 3;
		}
		return ret;
	}
	
	public static boolean isAgentDisabled(AgentManager.AgentAddress agentAddress) {
		boolean ret = false;
		if(agentAddress != null) {
			ret = agentAddress.getState() == 6;
		}
		return ret;
	}
	
	public static boolean isAgentDisabled(byte agentState) 		{
		return agentState == 6;
	}
}
