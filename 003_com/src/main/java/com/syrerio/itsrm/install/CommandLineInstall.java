package com.syrerio.itsrm.install;

import com.syrerio.agent.install.EPLocalRegistry;
import com.syrerio.agent.install.EPLocalRegistryData;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * TPC-D Agent command line installation.
 */
public class CommandLineInstall {
    /**
     * These are the option letters accepted after '-'. The check is case-sensitive, so -N and -n
     * are different switches. k, n, t, w and x take no value, and every other letter here expects
     * one.
     */
    private static final String VALID_OPTIONS = "sdpqnxltykervchijwzN";

    /**
     * Set by -e and cleared by -d.
     */
    private static boolean directorySpecified = false;
    private static boolean epPasswordSpecified = false;
    private static boolean licensingSpecified = false;
    private static boolean caCertLocSpecified = false;
    private static boolean osLicense = false;
    private static boolean detectorLicense = false;
    private static String installLogName = null;
    private static final int OS = 1;
    private static final int DATABASE = 2;
    private static final String LICENSE_CODES;
    private static EPLocalRegistryData targetEndpoint = null;
    /**
     * Holds the registration password from -v, decrypted first in suite mode. main encrypts it
     * with DESEncrypter into InstallData.epPswd.
     */
    private static String holdEPRegPassword = "";
    private static boolean agentManagerRunning = false;
    /**
     * Holds the agent port from -r. It is applied only when a new endpoint is installed.
     */
    private static int holdAgentPort = 9510;
    private static boolean AgentPortSpecified = false;
    private static String VIOS_CONFIGURE_SCRIPT = "/opt/IBM/tivoli/tpc/configureAgents.sh";

    // the TPC directory on the VIOS, used for the install log if it's not
    // set in the command line
    private static String VIOS_INSTALL_DIR = "/opt/IBM/TPC";

    static {
		// This builds a ten-character table of blanks in which a license letter's index is its
		// product code: 'o' at OS (1) and 'd' at DATABASE (2).
		char[] buffer = new char[10];
		Arrays.fill(buffer, ' ');
		buffer[OS] = 'o';
		buffer[DATABASE] = 'd';
	
		LICENSE_CODES = new String(buffer);
    }

	//
	// Private methods
	//

    /**
         * Parse the command line arguments.
         * 
         * @param args
         *                Input arguments
         * @return true if the arguments are valid
         */

        private static boolean parseCommandLine(String[] args)
        {
               String arg;
               String s;
               int i;
               int argLength;
               char option = ' ';
               boolean needValue = false;
               boolean good = true;
               char[] array = new char[1];

               // Defaults are reset on every call before parsing: server port 9550, agent port
               // 9510, and the default endpoint directory with the agent subdirectory appended.
               InstallData.serverHost = null;
               InstallData.numericServerPort = 9550;
               InstallData.numericAgentPort = 9510;
               InstallData.agentPort = Integer.toString(InstallData.numericAgentPort);
               InstallData.epMgrPswd = " ";
   
               InstallData.endpointInstallDirectory = EndpointInstall.getDefaultDirectory();
               InstallData.agentInstallDirectory = InstallData.endpointInstallDirectory
              										+Constants.AGENT_RELATIVE_DIRECTORY;      

               InstallData.scanAgent = true;
               // check if this is the suite install which runs on the VIOS.
	            // We know it's on the VIOS by checking for the configuration
	            // script.
	           File f = new File( VIOS_CONFIGURE_SCRIPT );
	           // The VIOS is recognised only by the configure script on disk. If the script is
	           // there, suite mode is on even without -z, and the install log points at the VIOS
	           // directory.
	           if (f.exists()) {
	               InstallData.isSuiteInstaller = true;
	               InstallData.installLogDir = (VIOS_INSTALL_DIR+InstallData.INSTALL_LOG_SUBDIR);
	           }        	

               for (i = 0; i < args.length && good; ++i)
               {
                     arg = args[i];
                     argLength = arg.length();
                     // In suite mode, an empty argument or one starting with '-' where a value is
                     // expected counts as an omitted value. needValue is dropped and the same
                     // argument is read again below as a switch.
                     if (needValue && InstallData.isSuiteInstaller)
                     {
                           // Assume that if a string beginning with '-' or a null
                           // string is passed that this is a null parameter 
                           if (arg.length() == 0)
                    	   {
                    		   needValue = false;
                       	   }
                           else if (arg.charAt(0) == '-' )
                    	   {
                    		   needValue = false;
                       	   }
                     }
                     if (!needValue) // New switch found
                     {
                           if (argLength >= 1 && arg.charAt(0) == '-')
                           {
                                 // A lone "-" gives the blank option, which is not in
                                 // VALID_OPTIONS and is reported through INS1152E. Only the second
                                 // character counts, so "-port" is read as -p.
                                 if (argLength >= 2)
                                 {
                                       option = arg.charAt(1);
                                 }
                                 else
                                 {
                                       option = ' ';
                                 }

                                 if (VALID_OPTIONS.indexOf(option) < 0)
                                 {
                                       array[0] = option;
                                       s = new String(array);
                                       MessageLog.logMessage("INS1152E", s);
                                       good = false;
                                 }
                                 else          // Good option
                                 {
                                       switch (option) {
                                       case 'k':
                                    	      // -k has an effect only when osType is 6.
                                    	      if (Install.osType == 6) {
                                                     InstallData.skipPkgadd = true;
                                                     InstallData.silentAGT = true;
                                               }
                                              break;
                                              
                                       case 'n':
                                             InstallData.scanAgent = false;
                                             break;
                                             
                                       case 't':
                                             break;
                                                                                          
                                       // Download the agent manager trust if requested
                                       case 'w':
                                    	   InstallData.downloadAMTrust = true;
                                             break;
                                                                                                                                      
                                       case 'x':
                                              InstallData.agentRunsSentScripts = false;
                                              break;
                                       // -z turns on suite mode as soon as the switch is seen,
                                       // before its value is read. A -v or -j value is decrypted
                                       // only when it comes after -z.
                                       case 'z': // Suite installer
                                               InstallData.isSuiteInstaller = true;
                                               InstallData.silentAGT = true;
                                               needValue = true;
                                               break;
                                         default:
                                             needValue = true;
                                             break;
                                       }
                                 }          // Good option
                           }
                           else
                           {
                                 // The suite installer encounters the -z before the -p or -q
                                 // in the command string, so just continue if option is
                                 // not found, otherwise encounter an error condition and exit.
                        	   if  ( InstallData.isSuiteInstaller && 
                        			   argLength != 0 &&
                        			   arg.compareTo("<") != 0 &&
                        			   arg.compareTo("NUL") != 0 )
                        	   {
                                   MessageLog.logMessage("INS1151E");
                                   good = false;
                        	   }
                        	   else if ( !InstallData.isSuiteInstaller)
                        	   {
                                   MessageLog.logMessage("INS1151E");
                                   good = false;
                        	   }
                           }
                     }
                     else                      // Parameter value expected
                     {
                           needValue = false;
                           if (argLength <= 0)
                           {
                                 array[0] = option;
                        	   s = new String(array);
                                 MessageLog.logMessage("INS1153E", s);
                                 good = false;
                           }
                           else
                           {
                                 switch (option)
                                 {
                                 case 'p':
                                 case 'q':
                                 case 'r':
          
                                       // value stays -1 when parsing fails, so a non-numeric value
                                       // and a negative one are both rejected with INS1150E. Zero
                                       // passes, and no upper bound is checked here.
                                       int value = -1;
                                       try
                                       {
                                             value = Integer.parseInt(arg);
                                       }
                                       catch (NumberFormatException e)
                                       {}
                                       
                                       if (value < 0)
                                       {
                                             MessageLog.logMessage("INS1150E");
                                             good = false;
                                       }
                                       else if (option == 'p')
                                             InstallData.numericServerPort = value;
                                       else if (option == 'q') {
                                                    // The -q value is only reported,
                                                    // it is not used as the agent port.
                                    	   MessageLog.logMessage("INS5040I");
                                       	}
                                       else	// handle the <r> case
                                        {
                                             // The -r port is only held here. main applies it only
                                             // for a new endpoint, and only after checkAgentPort
                                             // accepts it. A detected endpoint keeps the port from
                                             // its registry entry.
                                             holdAgentPort = value;
                                             AgentPortSpecified = true;
                                        }
                                       break;
          
                                 // This clears the flag even when -e came earlier, but the
                                 // directory set by -e stays in place.
                                 case 'd':
                                       MessageLog.logMessage("INS5039I", arg);
                                       // -d is now ignored!!
                                       directorySpecified = false;
                                       break;
                                 case 'e':
                                       InstallData.endpointInstallDirectory = arg;
                                       InstallData.agentInstallDirectory = InstallData.endpointInstallDirectory
                                       +Constants.AGENT_RELATIVE_DIRECTORY;      
                                       directorySpecified = true;     
                                       break;
                                 case 'v':
                                 // Decrypt password if it came from
                                 // the suite installer
                                 	if (InstallData.isSuiteInstaller &&
                                 			InstallData.silentAGT) {
                                         try {
                                             String decryptCARegPW = SRMCrypto
                                                     .decrypt(arg);
                                             holdEPRegPassword = decryptCARegPW;
                                         } catch (Exception e) {
                                             MessageLog.logException("INS5247E", e);
                                             terminateInstall(39);
                                         }
                                 	}
                                 	else 
                                 		holdEPRegPassword = arg;
                                 	    // This line and the break run after both branches of the
                                 	    // if above, so the password counts as given whether or not
                                 	    // it was decrypted. A decryption failure exits through
                                 	    // terminateInstall(39) before reaching this line.
                                 	    epPasswordSpecified = true;
                                 	    break;
  
                                 case 'l':
                                       licensingSpecified = true;
                                       // This overwrites good. A false result stops the loop at
                                       // its next condition check.
                                       good = validateLicenseCodes(arg);
                                       break;
                                 case 'c':
                                       InstallData.caCertLocation = arg;
                                       caCertLocSpecified = true;
                                       break;
                                 case 'h':
                                 case 'i':
                                 case 'j':
                                       // On other platforms the -h, -i and -j values are consumed
                                       // and ignored.
                                       if (Install.isWindows)
                                       {
                                             if (option == 'h')
                                             {
                                                   InstallData.endpointServiceName = arg;
                                             }
                                             else if (option == 'i')
                                             {
                                                   InstallData.caSrvUserID = arg;
                                             }
                                 	    // Decrypt password if it came from
                                 	    // the suite installer
                                             else
                                             {

                                                 if (InstallData.isSuiteInstaller
                                                         && InstallData.silentAGT) {
                                                     try {
                                                         String decryptCASrvPW = SRMCrypto
                                                                 .decrypt(arg);
                                                         InstallData.caSrvPasswd = decryptCASrvPW;
                                                     } catch (Exception e) {
                                                         MessageLog.logException("INS5248E", e);
                                                         terminateInstall(40);
                                                     }
                                                 }
                                 	else
                                                InstallData.caSrvPasswd = arg;
                                           }
                                       }
                                       break;
                                 // TPC Suite installer location
                                 case 'z':
          
                                    // An empty value or one starting with '-' leaves the install
                                    // location and the log directory unchanged. A usable value
                                    // replaces the VIOS log directory chosen before the loop.
                                    if ( arg != null		&&
                                         arg.equals("") == false 	&& 
                                         arg.startsWith("-")==false )
                                    {
                                       InstallData.TPCinstallLocation = arg;
                                       // Install Log will go to TPC directory
                                       InstallData.installLogDir = (arg+
                                    		   InstallData.INSTALL_LOG_SUBDIR);
                                    }
                                	 break;
                                 case 'N':
                                     // "NO", an empty value, or one starting with '-' leaves
                                     // networkName as it was.
                                     if ( arg != null		&&
                                          arg.equals("") == false 	&& 
                                          arg.startsWith("-")==false &&
                                          arg.equals("NO")==false)
                                     {
                                        InstallData.networkName = arg;
                                     }
                                  	 break;
                                 // Value options without a case of their own, -s and -y, both set
                                 // the server host. The last one given wins.
                                 default:
                                       InstallData.serverHost = arg;
                                 }
                           }          // else of if (argLength <= 0)
                     }          // else (value expected)
               }                             // For all command line arguments
                                             // or until error found
          
               /*
                * Check that there's no pending option waiting for its value:
                */

               if (!(InstallData.isSuiteInstaller) &&
                   good && needValue)
               {
                     array[0] = option;
                     s = new String(array);
                     MessageLog.logMessage("INS1153E", s);
                     good = false;
               }          // If missing parameter value at end
          
               /*
                * We require a server name to be given:
                */

               if (good && InstallData.serverHost == null)
               {
                     MessageLog.logMessage("INS1154E");
                     good = false;
               }
          
               return good;
        }          // parseCommandLine

        /**
          * Validate list of license codes entered as an argument to the '-l' command line
          * option. Returns true if list is OK, false otherwise.
          */

        private static boolean validateLicenseCodes(String codes)
        {
              boolean[] licensedProducts;
              int codesLength = codes.length();
              boolean result = true;

              licensedProducts = InstallData.agentLicenses.lcLicensedProducts;
              // -l replaces all licences. The array is cleared first, so products not named end up
              // unlicensed.
              Arrays.fill(licensedProducts, false);
              for (int ix = 0; ix < codesLength; ++ix)
              {
                    // The character's position in LICENSE_CODES is used directly as the index into
                    // licensedProducts. On an unknown letter the loop stops, and entries set by
                    // earlier letters stay set.
                    int productCode = LICENSE_CODES.indexOf(codes.charAt(ix));
                    if (productCode < 0)
                    {
                          MessageLog.logMessage("INS0107E", codes);
                          MessageLog.logMessage("INS0108E",
                                     new Character(LICENSE_CODES.charAt(OS)),
                                 new Character(LICENSE_CODES.charAt(DATABASE)));
                          result = false;
                          break;
                    }

                    // A database licence always brings the OS licence with it. For example "-l d"
                    // sets entries 1 and 2, while "-l o" sets only entry 1.
                    if (productCode == DATABASE)
                          licensedProducts[OS] = true;

                    licensedProducts[productCode] = true;
              }
              return result;
        }          // validateLicenseCodes
        
        /**
          * Parse native agent argument.
          */

        private static void parseNativeArg(String arg)
        {
              // The value is either "NO" or three comma-separated fields: native agent location,
              // uninstall server name, and a flag where "1" stops the daemon agent at that
              // location. For example "/opt/na,srv1,1" records both fields and stops the agent,
              // while "/opt/na,srv1,0" only records them. StringTokenizer.nextToken throws
              // NoSuchElementException when a field is missing.
              StringTokenizer t = new StringTokenizer(arg, ",");
              String tmp = t.nextToken();
              if (!tmp.equals("NO")) {
                    InstallData.nativeAgentLocation = tmp;
                    tmp = t.nextToken();
                    InstallData.uninstallServerName = tmp;
                    tmp = t.nextToken();
                    if (tmp.equals("1")) {
                          Install.stopDaemonAgent(InstallData.nativeAgentLocation);
                    }
              }
        }                           // parseNativeArg

        /**
         * Program entry point.	This program returns 0 with no errors.
         */

        public static void main(String args[])
        {
        	
        	String logFile = null;
        	String[] tmpArgs=null;
        	boolean updateArgs = false;
        	
        	// "-na" and the value after it are handled here and removed from args, because
        	// parseCommandLine reads only the second character of a switch and would take "-na"
        	// for the -n switch. The copy has room for exactly two fewer entries.
        	for (int h=0; h<args.length; h++) {
        	  if (args[h].equals("-na")) {
        		  updateArgs = true;
        		  parseNativeArg(args[h+1]); 
        		  tmpArgs = new String[args.length - 2];
        		  int k=0;
        		  for (int j=0; j<args.length; j++) {
        			  if (args[j].equals("-na"))
        				  j++;
        			  else {
        				  tmpArgs[k] = args[j];
        				  k++;
        			  }
        		  }
        	  }
        	     		
        	}
        	if (updateArgs)
        	  args = tmpArgs;
          /*
           * Check for traces immediately.
           */
          for (int i = 0; i < args.length; ++i) {
            // If option to keep traces is detected, then note and break
            // immediately
            if (args[i].equals("-t")) {
              // Get all traces right away -
              InstallData.doTracing = true;
              break;
            }
        }

           Install.init();
           InstallData.component = 2; // Only allow
                                      // agent to
                                      // be
                                      // installd
           InstallData.installedComponents = 2; // Only
                                                // allow
                                                // agent to
                                                // be
                                                // installd

           /*
            * If we found a TSRM installation, then validate its status
            */
           if (InstallData.agentInstallation != null) {
                 // A registered agent installation is checked only when it has no tiAgent and bit
                 // 2 of tiComponent is set. If its files are gone, validateInstallationStatus
                 // clears InstallData.agentInstallation before the checks below.
                 if (   InstallData.agentInstallation.tiAgent == null
                     && (InstallData.agentInstallation.tiComponent & 2) != 0)
                      validateInstallationStatus();
           }

           if (!parseCommandLine(args))
           {
                 terminateInstall(2);      // Invalid parameter
           }

           // If this is the Install Suite, make sure that the install log
           // name
           // has been set
           if ( InstallData.isSuiteInstaller ) {
        	   // This must follow parseCommandLine, because the log name is built from
        	   // installLogDir, which -z may have replaced.
        	   if (installLogName == null)
                 installLogName = getInstallLogFile(true);
           }

           if (!PortForServer.checkServerExists(InstallData.serverHost,
                     InstallData.numericServerPort))
           {
                 terminateInstall(4);
           }
           
        	
           Installation installation = null;
           if (InstallData.preTPCAgent)
                 installation = InstallData.installation;

           if (installation != null)
           {
                 /*
                  * We've been told to patch an existing installation.
                  */

                 installation.queryJARs();
                 // Bit 2 of tiComponent marks an agent already present in the installation being
                 // patched, and the run ends with code 3.
                 if ((installation.tiComponent & 2) != 0)
                 {
                       MessageLog.logMessage("INS1126I");
                       terminateInstall(3);
                 }
           }
           else if (InstallData.agentInstallation != null)
           {
                 // In suite mode an existing agent installation turns the run into maintenance.
                 // Otherwise it is refused with code 3.
                 if (InstallData.isSuiteInstaller) {
                       InstallData.install = false;
                       InstallData.maint = true;
                       new GetConfigInfo(true);
                 }
                 else {
                        MessageLog.logMessage("INS5042E", InstallData.agentInstallDirectory);
                        terminateInstall(3);
                 }
           }
          
           InstallData.serverPort = Integer.toString(InstallData.numericServerPort);
           InstallData.serverName = String.valueOf(InstallData.serverHost);
          
           /*
            * Getting this far means we need to check target for info on endpoints.
            */

           EPMgrDataRequest dr = new EPMgrDataRequest();
           if ( !(dr.getData()) )
           {
                   MessageLog.logMessage("INS5041E");
                   terminateInstall(25);
           } 
          
           /*
            * If a directory was provided in the install command then use that path
            */
             
           if ( InstallData.isSuiteInstaller && directorySpecified ) 
           { 
        	   // Check to see if directory path contains an endpoint installation
              getEP(InstallData.endpointInstallDirectory);
           }
           else  {
        	      selectEP();
           }

            // Get parent directory of endpointInstallDirectory
            InstallData.caParentDirectory = Util.getParentDirectory(
            		InstallData.endpointInstallDirectory);
           
           /*
            * In silent mode for maintenance if we have an agent installation then
            * just update the agent	and then end processing.
            */
           
         if (InstallData.isSuiteInstaller && InstallData.maint == true)  {
        	 	 silentAgentMaint();
              // Update install status to indicate a completed install
              updateInstallStatus(true, 0); 
              System.exit(0);
         }
         
         // If we don't have an endpoint, then require a password
         
         if ( !InstallData.endpointDetected && !epPasswordSpecified )
         {
                  MessageLog.logMessage("INS5043E");
                  terminateInstall(27);
         }
         if ( !(InstallData.silentAGT) && 
               !(InstallData.endpointDetected) && 
                 (epPasswordSpecified) )
         {
                  MessageLog.logMessage("INS5253I");
         }

         // Encrypt password before saving it
         try {
                   // The password is kept only in encrypted form. An encryption failure exits with
                   // 26.
                   InstallData.epPswd =
                      DESEncrypter.encrypt(holdEPRegPassword);
         } catch (Exception e2) {
                   MessageLog.logException("INS5242E", e2);
                   terminateInstall(26);
        }
        InstallData.preTPCAgent = false;
           
           // If endpoint is detected, tell user we cannot install to new location
           
            if ( !(InstallData.silentAGT) && 
            		InstallData.endpointDetected && 
            		directorySpecified)
            {
                   MessageLog.logMessage("INS1156I", InstallData.agentInstallDirectory);
            }
           /*
            * Check that the endpoint and agent installation directories
            * either do not exist (which we could create) or are empty.
            */
           if (   !InstallData.isSuiteInstaller
        	   && !InstallData.endpointDetected
            && ( !com.syrerio.itsrm.common.Util.isEmpty(InstallData.endpointInstallDirectory))) {
                 File targetDir = new File(InstallData.endpointInstallDirectory);
                 File[] files = targetDir.listFiles();
                 if ( files != null && files.length > 0 )
                 {
                   MessageLog.logMessage("INS0074E", InstallData.endpointInstallDirectory);
                   terminateInstall(30);
                 }
           }
           if (   !InstallData.isSuiteInstaller
        	   && (!com.syrerio.itsrm.common.Util.isEmpty(InstallData.agentInstallDirectory))) {
                 File targetDir = new File(InstallData.agentInstallDirectory);
                 File[] files = targetDir.listFiles();
                 if ( files != null && files.length > 0 )
                 {
                   MessageLog.logMessage("INS0074E", InstallData.agentInstallDirectory);
                   terminateInstall(30);
                 }
     }
                  
           // Validate port input prior to attempt to use it
           if ( !(InstallData.endpointDetected) )
           {
                 if ( AgentInstallData.checkAgentPort(holdAgentPort, String.valueOf (holdAgentPort)) )
                 {
                         InstallData.numericAgentPort = holdAgentPort;
                         InstallData.agentPort = Integer.toString (
                                  InstallData.numericAgentPort);
                 }
                 else 
                 {
                        terminateInstall(31);
                 };                 
           }
           
           // If endpoint is detected, tell user the specified agent port is not used
           if ( !(InstallData.silentAGT) && 
                      InstallData.endpointDetected && 
                      AgentPortSpecified)
           {
                    MessageLog.logMessage("INS5252I",InstallData.agentInstallDirectory);
           }
           
             InstallData.javaExe = null;

             boolean isFAT = false;
             try {
                  // checkOutFS returning false marks the target as FAT. This only produces a
                  // warning.
                  isFAT = (!InstallDirectory.checkOutFS(InstallData.agentInstallDirectory));
             } catch (LocalizableException e) {
                 e.print();
                 terminateInstall(9);
             }
             if (isFAT)
                  MessageLog.logMessage("INS0076W",InstallData.agentInstallDirectory);
             
             File file = new File (InstallData.agentInstallDirectory);
             boolean exists = file.exists();
             // An existing target must be a directory (code 22) and, outside suite mode, empty
             // (code 23).
             if (exists) {    
              if (!file.isDirectory() ) {
                 MessageLog.logMessage("INS0073E",InstallData.agentInstallDirectory);
                 terminateInstall(22);
              }  
              String files[] = file.list();
              if ((!InstallData.isSuiteInstaller) && files != null && files.length>0) {
                 MessageLog.logMessage("INS0074E",InstallData.agentInstallDirectory);
                 terminateInstall(23); 
              }
             } 
             
             long physicalSize = 0;
             long dirSize = 0;
             MutableLong logicalSize = new MutableLong();
             long availableSpace = 0;
             long caInstallSize = 0;
             
             // The requirement adds the sizes Copier.totalSpace reports for the install, agent,
             // ../service, scripts and ../readme trees, plus 500 KiB, the CA size for this osType,
             // and 25 MiB. For example, trees totalling 100 MiB with a CA size of 50 MiB need 175
             // MiB plus 512,000 bytes.
             try {
                  Util.ensureDirectoryExists(InstallData.agentInstallDirectory);
                  availableSpace = Util.getDirFreeSpace(InstallData.agentInstallDirectory);
                  dirSize = Copier.totalSpace("install",logicalSize); //$NON-NLS-1$
                  physicalSize+=logicalSize.value;
                  dirSize = Copier.totalSpace("agent",logicalSize); //$NON-NLS-1$
                  physicalSize+=logicalSize.value;
                  
                  String sdir = ".." + File.separator + "service";
                 
                  dirSize = Copier.totalSpace(sdir,logicalSize); //$NON-NLS-1$
                  physicalSize+=logicalSize.value;
                  
                  dirSize = Copier.totalSpace("scripts",logicalSize); //$NON-NLS-1$
                  physicalSize+=logicalSize.value;
                  String rdir = ".." + File.separator + "readme";
                  dirSize = Copier.totalSpace(rdir,logicalSize); //$NON-NLS-1$
                  physicalSize+=logicalSize.value;
                  physicalSize += 500*1024;
                  // Add in the CA install size and extra headroom to the total space check.
                  caInstallSize = Util.getCAReqdSpace(Install.osType);
                  physicalSize += caInstallSize;
                  physicalSize += 25*1024*1024;
                   
             if ( !AgentInstallDirectory.caFreeSpaceCheck() )
                    terminateInstall(20);
              
             }  
             
            catch (LocalizableException e)
             {
                e.print();
             }
			catch(Exception ex)
			{
				String s = ex.toString();
			}
           
             // Equal sizes also fail. The agent directory is removed before exiting with code 20.
             if ( physicalSize >= availableSpace )
             {
                 MessageLog.logMessage("INS0071E", InstallData.agentInstallDirectory);
                 MessageLog.logMessage("INS5091E", com.syrerio.itsrm.common.Util.formatBytes(physicalSize), 
            		      InstallData.agentInstallDirectory, 
            		      InstallData.agentInstallDirectory);
              Util.rmdir( InstallData.agentInstallDirectory );
              terminateInstall(20);
             }
            
    		// An existing endpoint is upgraded (failure code 38); otherwise a new one is installed
    		// (failure code 29). Only a fresh install sets the bundle URL here.
    		if ( InstallData.endpointDetected ) {
			    LongRunner p = new EndpointUpgrade();
			    p.go();
			    if (!p.status())
				    terminateInstall(38);
		     }  
		     else {
			      LongRunner process = new EndpointInstall();
			      process.go();
			      if (!process.status())
				      terminateInstall(29);
			      EndpointSelection.setBundleURL(); 	   
		     }
			 // Licences are sent only after the endpoint exists. On failure the endpoint is
			 // uninstalled and the run ends with 32.
			 if ( !transmitLicenses() )
		      {
		    	   // clean up the endpoint that may have been installed
		    	   LongRunner proc = new EndpointUninstall();
		    	   proc.go();
			       terminateInstall(32);
		      }  
           
         StringBuffer buf = new StringBuffer();
         int stem;
         int rc = 8;

         // When doing an install, lock down directory before installing
         // any agent components

         try {
               // The directory is secured before any agent file is copied into it. On failure the
               // endpoint is backed out and the run exits with 8.
               SuperUser.secureDirectory(InstallData.agentInstallDirectory);
               rc = 0;
         }
         catch (LocalizableException e) {
               e.print();
               rc = 8;
         }

         if (rc != 0)
         {
             /*
              * The endpoint has been installed, so back it out before
              * terminating.
              */
    	     LongRunner proc = new EndpointUninstall();
    	     proc.go();
             terminateInstall(rc);
         }

         if ( rc == 0 )
               rc = UnattendedInstall.installAgentPart1(null, buf);
        

         if (rc == 0)
         {
               stem = 0;
               StringBuffer sb = new StringBuffer();
               // The source path is relative, so it is looked up from the installer's working
               // directory.
               sb.append("config");
			   sb.append(File.separator);
			   sb.append("AgentTraceLog.config");
			   
               // rc == 0 so copy AgentTraceLog.config to agent's config
               // directory

               StringBuffer sb1 = new StringBuffer();
		       sb1.append(InstallData.agentInstallDirectory);
			   sb1.append(File.separator);
			   sb1.append("config");
			   sb1.append(File.separator);
			   sb1.append("AgentTraceLog.config");
			   
               try {
                  Util.copyFileWithException(sb.toString(), sb1.toString());
               }
               catch (LocalizableException e) {
               	  e.print();
                  rc = 7;
               }

             // Create a log directory
             buf.setLength(stem);
             buf.append(InstallData.agentInstallDirectory);
             buf.append(File.separatorChar);
             stem = buf.length();
             buf.append("log");

             try {
               Util.ensureDirectoryExists(buf.toString());
             }
           
           catch (LocalizableException e) {
               e.print();
               rc = 7;
             }
             // if tracing is on, copy the trace log into the agent log directory
             if ( InstallData.doTracing ) 
           	  copyTraceLog( buf.toString() );
             
             // Agent files are copied only when the trace config copy and the log directory both
             // worked. Either failure leaves rc at 7, and the install is backed out below.
             if ( rc == 0 ) {
           	  rc = finishAgentInstall(buf, stem);
             
              // For osType 7 and 3, the init script is installed after the agent files.
              if ( (Install.osType == 7) || 
                   (Install.osType == 3) )
            	 Util.installInitdHPUX( InstallData.endpointInstallDirectory, true );
             }
         }  
         
           if (rc != 0)
           {
                 backOutInstallation();
                 terminateInstall(rc);
           }
           
         // If the agent is not seen coming up, rc is only set to 16; the installation is not
         // backed out.
         LongRunner process = new WaitForSingleAgent(true);
         process.go();
         if (!process.status())
                 rc = 16;
         
		// In suite mode the final code is written to the status file before exit.
		if (InstallData.isSuiteInstaller) {
			// Write final install state to proper log file.
			updateInstallStatus(true, rc);
		}
		System.exit(rc);
     }

      /**
       * Finish agent installation.
       */

      public static int finishAgentInstall(StringBuffer tgtBuf, int tgtLength)
      {
            int rc = 0;
            // The first tgtLength characters of tgtBuf hold the agent directory prefix with its
            // trailing separator. Each step cuts back to that prefix before appending a name. A
            // failed agent copy returns 10 and skips every later step.
            tgtBuf.setLength(tgtLength);
            tgtBuf.append("agent");
            if (!QuietCopier.copy("agent", tgtBuf.toString()))
                  rc = 10;
            else
            {
                  tgtBuf.setLength(tgtLength);
                  tgtBuf.append("install");
                  if (QuietCopier.copy("install", tgtBuf.toString()))
                  {
                        String extension;
                        if (Install.isWindows)
                              extension = "exe";
                        else
                              extension = "sh";

                        tgtBuf.setLength(tgtLength);
                        tgtBuf.append("setup.");
                        tgtBuf.append(extension);
                        String copiedSetup = tgtBuf.toString();
                        // tgtBuf.substring(tgtLength) is the bare file name, so the setup file is
                        // copied from the working directory. For example, with prefix
                        // "/opt/ca/agent/" this copies "setup.sh" to "/opt/ca/agent/setup.sh".
                        if (Util.copyFile(tgtBuf.substring(tgtLength), copiedSetup))
                        {
                              if (!Install.isWindows) {
                                 tgtBuf.setLength(tgtLength);
                                 CopyTSRM.createUninstallScript(false, tgtBuf.toString());
                                 try {
                                    // 0755 gives the owner read, write and execute, and gives
                                    // group and others read and execute.
                                    Util.setFilePermissions(copiedSetup, 0755);
                              } catch (LocalizableException e) {
                                 e.print();
                              }
                              }
                        }
                  }
            }

            if (rc == 0)              // If it worked...
            {
                  // Copy the readMe file to the installation directory
                  String readme = ".." + File.separator + "readme";
                  // The results of the readme, service and scripts copies are not checked. rc
                  // comes from installAgentPart2.
                  tgtBuf.setLength(tgtLength);
                  tgtBuf.append("readme");
                  QuietCopier.copy(readme, tgtBuf.toString());
                  
                  // Copy the ITSRM service file
                  tgtBuf.setLength(tgtLength);
                  String service = ".." + File.separator + "service";
                  StringBuffer sb = new StringBuffer();
                  // The service files go into the parent of the agent directory, not into the
                  // agent directory itself.
                  sb.append (Util.getParentDirectory(tgtBuf.toString()));
                  sb.append(File.separator);
                  sb.append("service");
                  QuietCopier.copy(service, sb.toString());
                  
                  // Copy the scripts folder
                  tgtBuf.setLength(tgtLength);
                  tgtBuf.append("scripts");
                  QuietCopier.copy("scripts", tgtBuf.toString());

                  // Copy miscellaneous files
                  // to the agent installation directory
                  CopyTSRM.copyMiscFiles(InstallData.agentInstallDirectory);
                  rc = UnattendedInstall.installAgentPart2();
            }
            return rc;
      }          // finishAgentInstall

      /**
       * Terminate the installation with a specified status code.
       *
       * @param errCode error code to terminate
       * 
       */

      private static void terminateInstall(int errCode)
      {
            // This never returns. In suite mode the log name is set up and the code is written to
            // the status file before exiting.
            MessageLog.logMessage("INS5044I", Integer.toString (errCode));
			if ( InstallData.isSuiteInstaller ){
				if ( installLogName == null )
	                 installLogName = getInstallLogFile(true);
				// Write final install state to proper log file.
				updateInstallStatus(true, errCode);
			}
            System.exit(errCode);
      }          // terminateInstall

      /**
       * Back out the installation in case of errors
       */

      private static void backOutInstallation()
      {
            /*
             * We set runCleanup to false so that none of the following
             * processes run cleanup at completion.
             */
            InstallData.runCleanup = false;
            // The order is: stop the agent, remove it, remove the software, and only then remove
            // the endpoint.
            LongRunner process = new StopAgent((byte)3);
            process.go();
            process = new RemoveServerOrAgent(true);
            process.go();
            process = new RemoveSoftware();
            process.go();

            // If this was a fresh endpoint installation, then
            // back out the endpoint installation as well. If
            // this was an endpoint upgrade, then don't remove
            // the endpoint.
            if ( !InstallData.endpointDetected )
            {
               process = new EndpointUninstall();
               process.go();
            }

            if (InstallData.runAgentCleanup)
                     Cleanup.runCleanupNow();

            MessageLog.logMessage("INS2112I");
      }          // backOutInstallation

      /**
       * Build license info and send to the server.
       */

      private static boolean transmitLicenses()
      {
            boolean[] licensedProducts;

            licensedProducts = InstallData.agentLicenses.lcLicensedProducts;
			// If the licensingSpecified flag is true, it means license
			// codes were entered on the command line, and there is no
			// more work to do.
				if ( !(licensingSpecified) ) 
				{
					// if no license was specified on the command line, then
					// assume that all licensed products are wanted
					for (int i=0; i < Constants.AGENT_LICENSABLE.length ; i++) 
					{
						int productCode = Constants.AGENT_LICENSABLE[i];
						licensedProducts[productCode] = true;
					}
				}
			
            return RegisterAgentLicenses.transmitToServer(null);
      }          // transmitLicenses

      /**
       * License exactly one product, clearing all others.
       */

      private static void licenseOneProduct(boolean[] licensedProducts, int productCode)
      {
            // productCode must be a valid index into licensedProducts.
            Arrays.fill(licensedProducts, false);
            licensedProducts[productCode] = true;
      }          // licenseOneProduct

      /**
       * Support selecting the default endpoint.
       */

      private static void selectEP(        )
      {
    	    // With no default endpoint, only INS5081I is logged. The defaults from
    	    // parseCommandLine remain, and endpointDetected is left unchanged.
    	    targetEndpoint = EndpointSelection.getDefaultEndpoint();
            if ( targetEndpoint == null ) {
            	   MessageLog.logMessage("INS5081I");
            }
            else {
                  String location = targetEndpoint.getInstallLocation();
                  int aPortTn = targetEndpoint.getEndPointPort();
                  String aPortT = String.valueOf(aPortTn);
                  InstallData.endpointInstallDirectory = location;
                  InstallData.endpointVersion = targetEndpoint.getEPVersion();
                  InstallData.agentInstallDirectory = location
                  		            + Constants.AGENT_RELATIVE_DIRECTORY;
                  InstallData.numericAgentPort = aPortTn;
                  InstallData.agentPort = aPortT;
                  InstallData.endpointDetected = true;
            }
      }          // selectEP

		/**
		 * Support that the endpoint has been installed and can be contacted
		 *
		 * The returning of true indicates that the endpoint can be contacted
		 * and false that the endpoint cannot be contacted
		 */

		public static boolean checkIfEPisActive()
		{
			boolean epRunning = false;
			
			// This polls for up to three minutes (180,000 ms), sleeping 5 s after each failed
			// check, which allows about 36 checks. The clock is read only after a failed check,
			// and an interrupted sleep is ignored.
			long incrementTime = 1000L * 60L * 3L;
			long currentMillis = System.currentTimeMillis();
			long stopMillis = currentMillis + incrementTime;

			while (!epRunning && currentMillis < stopMillis) {
				epRunning = EndpointSelection.checkEndpoint(
						InstallData.numericAgentPort,
						InstallData.endpointInstallDirectory);

				if (epRunning) {
					EndpointSelection.setBundleURL();
				}
				else {
					
					// Continue to check EP ...
					try {
						Thread.sleep(5000);
					} catch (InterruptedException ignoreEx) {
					}
				
					currentMillis = System.currentTimeMillis();
				}
			}

			// If EP doesn't respond within the time window, tell user.
			if (!epRunning) {
				
				MessageLog.logMessage("INS4078E", InstallData.endpointInstallDirectory);
			}
			
			return epRunning;
		}

      /**
       * Create installation log directory.
       */

      private static String createLogDir(String baseDir)
      throws LocalizableException
      {
            StringBuffer sb = new StringBuffer();
            sb.append(baseDir);
            sb.append(File.separator);
            sb.append("log");
            String logDir = sb.toString();

            Util.ensureDirectoryExists(logDir);
            // Set permissions for log_directory
            SuperUser.secureDirectory(logDir);
            return logDir;
      }          // createLogDir

      /**
       * See if correct EP is there.
       */

      private static void getEP(String installLoc)
      {
       	    // The registry is looked up by absolute path, so a relative -e value is first resolved
       	    // against the working directory. An entry counts only if config/endpoint.properties
       	    // exists as a regular file and its port is positive. Otherwise INS5081I is logged and
       	    // nothing in InstallData changes.
       	    EPLocalRegistry epReg = new EPLocalRegistry();
    	    File epBaseDir = new File( installLoc );
            EPLocalRegistryData epData = epReg.getEPEntry(epBaseDir.getAbsolutePath());
            if ( epData != null ) {
              String location = epData.getInstallLocation();
              int aPortTn = epData.getEndPointPort();
              /* 
               * Check for the endpoint.properties file
               */
              String epFile = location + File.separator + "config" + File.separator + 
              "endpoint.properties";
              File pFile = new File( epFile );
              if ( pFile != null && pFile.exists() && pFile.isFile() && aPortTn > 0 ) {
        	     InstallData.endpointDetected = true;
        	     String aPortT = String.valueOf(aPortTn);
        	     InstallData.endpointInstallDirectory = location;
                 InstallData.numericAgentPort = aPortTn;
                 InstallData.agentPort = aPortT;
                 InstallData.endpointVersion = epData.getEPVersion();
                 InstallData.agentInstallDirectory = location
                 		         +Constants.AGENT_RELATIVE_DIRECTORY;
                 //get the traditional indentation
                 String indent = "     ";  
                 MessageLog.logMessage("INS4075I");
                 MessageLog.logMessage("INS4077I", indent,InstallData.endpointInstallDirectory, InstallData.endpointVersion);    
              }
              else {
         	     MessageLog.logMessage("INS5081I");
              }
            } 
            else {
            	MessageLog.logMessage("INS5081I");
            }
      }          // getEP

      /******************************************************************************
       * Run through each of the installation steps for silent maintenance
       * 
       */
	
    private static void silentAgentMaint() {
        MessageLog.logMessage("INS0016I");
        // The steps run in this fixed order and stop at the first failure. A failed endpoint
        // upgrade exits with 38, as in main, and any other failure exits with 8. The status file
        // is written before exit.
        for (int step = 0; step <= 6; ++step) {
            int errCode = 0;
            LongRunner lrProcess = null;
            boolean doCAInstall = false;
            boolean isInstallProcess = false;

            switch (step) {

            case 0:
                lrProcess = new InstallSpaceRequirements();
                break;
            case 1:
                lrProcess = new AgentInstallData();
                break;
            case 2:
                lrProcess = new StopAgent();
                break;
            case 3:
                lrProcess = new EndpointUpgrade();
                break;
            case 4:
                lrProcess = new CopyTSRM();
                break;
            case 5:
                lrProcess = new UpdateAgent();
                break;
            case 6:
                lrProcess = new StartAgent();
                break;
            default:
                break;
            }
            // Run process and check process status to see if
            // program can continue

            if (lrProcess != null) {
                    lrProcess.go();
                    if (!lrProcess.status()) {
                          
                            // Set errCode based on index of process
                        if (step == 3) 
                    	  errCode = 38;
                        else
                          errCode = 8;

                    }

            }

            if (errCode != 0) {
            	  MessageLog.logMessage("INS5260I", Integer.toString(errCode));
			      updateInstallStatus(true, errCode);
                  System.exit(errCode);
            }
        }

    	if ( (Install.osType == 7) ||
    		 (Install.osType == 3) )
    		Util.installInitdHPUX( InstallData.endpointInstallDirectory, true );
    	
    	MessageLog.logMessage("INS0090T");
    	   
    }

    
    
    /**
     * Write out a properties file that records the status of an installation
     * in a specific directory.
     * 
     */
    public static void updateInstallStatus(boolean isInstall, int status) {
        String statusFile = null;

        // Nothing happens without an install log directory. The old status file is removed and
        // output is redirected before the new status is written.
        if (InstallData.installLogDir != null) {

            // Remove any existing status file

            removeInstallStatus(isInstall, InstallData.installLogDir);

            // Redirect from stdout/stderr to specific logfile.

            redirectStdoutStderr(InstallData.logFileName);
            if ( InstallData.doTracing )
        	   copyTraceLog(InstallData.installLogDir);

            try {
                Integer iStatus = new Integer(status);
                String statusStr = iStatus.toString();
                Properties statusProp = new java.util.Properties();
                // The key is InstallStatus for installs and UninstallStatus otherwise. The value
                // is the decimal code, e.g. InstallStatus=0.
                if (isInstall)
                    statusProp.setProperty("InstallStatus", statusStr);
                else
                    statusProp.setProperty("UninstallStatus", statusStr);

                statusFile = getStatusLogFile(isInstall, InstallData.installLogDir);
                FileOutputStream fos = new FileOutputStream(statusFile);
                statusProp.store(fos, null);

                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remove the status file found
     * 
     */
    public static void removeInstallStatus(boolean isInstall, String logDir) {
        // An empty log directory leaves everything untouched.
        if ( !(com.syrerio.itsrm.common.Util.isEmpty(logDir)) ) {
           String logFile = getStatusLogFile(isInstall, logDir);
           if ( Util.fileExists(logFile) ) {
               File f = new File(logFile);
               f.delete();
           }
        }
    }
    
	/**
	 * Return the path to a status file either for install or uninstall
	 */
	private static String getStatusLogFile(boolean isInstall, String logDir) {
		// For example, logDir "/tmp/log" on Unix gives "/tmp/log/installStatus.log".
		StringBuffer logFile = new StringBuffer();

		logFile.append(logDir);
		logFile.append(File.separator);

		if (isInstall)
			logFile.append("installStatus.log");
		else
			logFile.append("uninstallStatus.log");

		return logFile.toString();
	}


    /**
     * Determine the name of the file to be used for installation logging.
     * Save this data for possible use during uninstall operations.
     * 
     * @return name of installation log file, which may be easily passed to uninstall 
     * 
     */
    public static String getInstallLogFile(boolean isInstall) {
    	// A TivoliTSRM.log.file system property wins: it becomes logFileName, nothing is
    	// redirected, and null is returned. Otherwise the file goes into installLogDir and only
    	// its bare name is returned. redirectStdoutStderr sets that property in silent mode, so
    	// later calls take the first branch.
    	String tmpLogFile, logName=null;
        
    	// Check for an Install or uninstall log name passed as a system
        // property
        tmpLogFile = System.getProperty(
        		"TivoliTSRM.log.file");
	    // Create the appropriate logFileName, otherwise use the hard coded default
	    if ( tmpLogFile != null )
	       InstallData.logFileName = tmpLogFile;
	    else {
	    	if ( isInstall ) {
	    		InstallData.logFileName = (InstallData.installLogDir+
        		File.separator+"dataAgentInstall.log");
	    		logName = "dataAgentInstall.log";
	    	} else {
	    		InstallData.logFileName = (InstallData.installLogDir+
	            		File.separator+ "dataAgentUnInstall.log");
		    	logName = "dataAgentUnInstall.log";
	    	}
	    }
    	    try {
			   if ( tmpLogFile == null ) {
                   Util.ensureDirectoryExists(Util.getParentDirectory(
    				   InstallData.logFileName));
	    		   redirectStdoutStderr(InstallData.logFileName);
	    		   // Issue install trace accumulation entry
	    		   MessageLog.logMessage("INS0000I");
    		   }
    	    } catch (Exception e) {
               e.printStackTrace();
            }
	    return logName;
    }

    /**
    * Copy the installation or uninstall log
    *
    * @param logDir the directory in which to copy the file
    *
    */
    private static void copyTraceLog(String logDir) {
	// When tracing is on, copy the trace log to the new location.
    if ( InstallData.doTracing ) {
       // The copy keeps the part of the trace file name from "traceTPCDNative" onwards, e.g.
       // "/tmp/traceTPCDNative.log" becomes "<logDir>/traceTPCDNative.log". If the name lacks that
       // text, substring throws and INS2079E reports it.
       String newTraceFileDir = logDir;
       // Copy all partial traces regardless...
	   try {
          String tmpTraceFile = NativeLogManager.getTraceLoggerFilename();
          if ( tmpTraceFile != null ) {
             int strLen = tmpTraceFile.length();
             String newTraceFile = newTraceFileDir + File.separatorChar
             + tmpTraceFile.substring(tmpTraceFile.indexOf("traceTPCDNative"),strLen);
             Util.copyFileWithException(tmpTraceFile,newTraceFile); 
             // From here on the logger writes into the new directory, and the old file is deleted
             // when the JVM exits.
             NativeLogManager.updateTraceLoggerFilename(newTraceFileDir); // Now redirected
	          File file = new File(tmpTraceFile);
	          file.deleteOnExit();
			 } 
			 else {
				// If there is no trace file yet, the logger is started in the new directory
				// instead.
				try {
				   NativeLogManager.reInitInstallTraceLogger(newTraceFileDir);
			    } catch (LocalizableException e0) {
			        MessageLog.logMessage(e0.getMessage());	    
				}
			 }
		 } catch (LocalizableException e) {
				MessageLog.logMessage(e.getMessage());	    
		 }
		 catch(Exception e) {
		   MessageLog.logException("INS2079E",e, newTraceFileDir);
		 }  
	  }
	}

    /**
     * Redirect listeners to new stdout and stderr streams.
     */
    private static void redirectStdoutStderr(String logFile) {
	    FileOutputStream logStream;
 	    PrintStream ps;
 	   
        if ( !(com.syrerio.itsrm.common.Util.isEmpty(logFile)) ) {
    	    try {
    		    // The log is opened in append mode, so repeated redirections add to one file.
    		    // stderr always goes there; stdout, the thread log and the TivoliTSRM.log.file
    		    // property are switched only in silent mode.
    		    logStream = new FileOutputStream(logFile, true);	
    		    System.out.close();
    		    System.err.close();
                ps = new PrintStream(logStream);
                System.setErr(ps);
                if (InstallData.silentAGT) {
                	System.setOut(ps);
            	    MessageLog.setThreadLog(new PrintWriter(logStream, true));
            	    System.setProperty("TivoliTSRM.log.file", logFile);
                } 
            } catch (Exception e) {
                e.printStackTrace();
            }
    	  }
    }    

    /*******************************************************************
     * Verify whether the existing agent installation is still present.
     * If its agent lib directory is missing, the installation is removed
     * from the registry.
     * <p>
     * 
     * @return true if the agent lib directory exists.
     */

    private static boolean validateInstallationStatus() {

        boolean status = false;

        // An installation whose agent/lib directory under tiHome is missing is treated as gone.
        // Its registry entry is removed and agentInstallation is cleared, so main proceeds as a
        // fresh install. If the registry removal fails, the error is printed and the reference is
        // cleared anyway.
        String fname = InstallData.agentInstallation.tiHome + File.separator +
	  		 "agent" + File.separator + "lib";
	  	File dir = new File(fname);
	  	if (!dir.isDirectory()) {
	  		try {
	  			Install.tsRegistry.removeAgentInstallation(InstallData.agentInstallation);
	  		} catch (LocalizableException e) {
	  			e.print();
	  		}
	  		InstallData.agentInstallation = null;
	  		// On this OS type, also try to remove the agent
	  		 if (Install.osType == 2 ) {
	  			   RemoveServerOrAgent rs = new RemoveServerOrAgent(true);
	  			   rs.validateIns = true;
	  			   rs.go();
	  		}
	  	}
	  	else {
        	  status = true;
        }
        return status;
    } // end validateInstallationStatus
  
}          // class CommandLineInstall
