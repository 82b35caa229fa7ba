package com.syrerio.itsrm.install;

import com.syrerio.itsrm.endpoint.exception.DeploymentException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Makes the scripts to start and stop the TPC Data Agent and installs the
 * agent bundle through the endpoint deployer.
 */
public class TellOSAboutAgent extends InstallProcess
{
  protected String windowsSvcName;
  protected String aixSubsystemName;
  protected String aixParms;
  
  protected String subdirectory;
  protected static String normalMsgID;
  protected static String addlMsgID;
  
  /** Service name of the agent */
  protected String etcServicesName;
  
  /** port number for the agent */
  protected int port;
  
  /**
   * This service name plus the instance ID forms the agent account name, for example "TSRMagt1".
   */
  public static final String WINDOWS_AGENT_SERVICE = "TSRMagt";
  public static final String AIX_AGENT_SUBSYSTEM   = "TSRMagt";
  
  /** used to prevent multiple deletion attempts */
  private static boolean accountCreated = true;
  
  /**
   * Each construction overwrites the shared static message IDs. The port comes from
   * numericAgentPort, or is parsed from agentPort when numericAgentPort is negative. A non-numeric
   * agentPort throws NumberFormatException.
   */
  public TellOSAboutAgent()
  {
    normalMsgID = "INS1071I";
    addlMsgID   = "INS1072I";
    etcServicesName = "TSRMagt";

    port = InstallData.numericAgentPort;
    if (port < 0 && InstallData.agentPort != null)
    {
    	Integer tmpPort = new Integer(InstallData.agentPort);
    	port = tmpPort.intValue();
    }
  }
  
  protected static String displayName(int instanceID, String instanceString)
  {
    String result;
    // Only instance 1 uses the plain message, and any other ID gets the additional-instance
    // message with instanceString.
    if ( instanceID == 1 )     
      result  = MessageLog.getMessageNoID(normalMsgID);
    else
      result = MessageLog.getMessageNoID(addlMsgID, instanceString);

    return result;
  }

  protected static void makeScripts() throws LocalizableException
  {
    if (Install.isWindows)
      WinScripts.makeAgentScripts();
    else // Unix-style systems -- AIX, Linux, etc.
      UnixScripts.makeAgentScripts();
  }  
  
  protected static void doPackageAddStuff()
  {
    // The package step runs only for osType 6. Otherwise this method does nothing.
    if (Install.osType == 6)
    {
      if (!InstallData.skipPkgadd)
      {
        ProcessPkginfo pkginfo = new ProcessPkginfo(1);
        pkginfo.go();
      }
      else // inform user that we're not doing this
      {
        MessageLog.logMessage("INS3028I");
        MessageLog.logMessage("INS3029I");
      }
    }
  } 

  public static String getDisplayName(int instanceID, String instanceString)
  {
    // The constructor is called only for its side effect of setting the static message IDs that
    // displayName reads.
    new TellOSAboutAgent();
    return displayName(instanceID, instanceString);
  }
  
  public static String makeAccountName()
  {
    // When an agent installation is present, its instance ID overrides the general installation's
    // ID.
    int instanceID = InstallData.installation.tiInstanceID;
    if (InstallData.agentInstallation != null)
      instanceID = InstallData.agentInstallation.tiInstanceID;
    return WINDOWS_AGENT_SERVICE + instanceID;
  }
  
  /**
   * Deletes the TPC Data Agent for Windows service account and its user profile
   * if an account was created.
   */
  public static void deleteAccount()
  {
    // The flag starts true and is cleared after the first call, so later calls do nothing.
    if (accountCreated)
    {
      WindowsAccountUtil.deleteAccount(makeAccountName());
      WindowsAccountUtil.deleteUserProfile(makeAccountName());
      WindowsAccountUtil.deleteAccount("TivoliTSRM1");
      WindowsAccountUtil.deleteUserProfile("TivoliTSRM1");
      accountCreated = false;
    }
  }

  /**
   *  Tells the OS about the agent.<br>
   *  Makes the agent scripts and installs the agent bundle.
   *  @return true if process is successful, otherwise false.
   *  @see com.syrerio.itsrm.install.InstallProcess#process()
   */
  boolean process()
  {
    int instanceID = 0;
    String instanceString = null;
    
    if (Install.osType == 6)
      doPackageAddStuff();
    
    if (InstallData.agentInstallation != null)
    {
      instanceID = InstallData.agentInstallation.tiInstanceID;
      instanceString = Integer.toString(instanceID);
    }

    // Write script files for starting and stopping the agent
    try
    {
      // Script failure is printed but does not stop the bundle install.
      makeScripts();
      String dpyName = "TPC for Data Agent";        
      MessageLog.logMessage("INS2089I", dpyName);
    }
    catch (LocalizableException e)
    {
      e.print();
    }

    String url = null;
    // The state stays 0 unless installBundle and getState both succeed.
    InstallData.agentBundleState = 0;
    try
    {
    	InstallData.srmDeployer =
        new DeployerServiceProxy(port, InstallData.endpointInstallDirectory);
    	
    	EndpointSelection.setBundleURL();
    	
    	Install.updateStatus("INSTALL_BUNDLE");
        url = InstallData.srmDeployer.installBundle(InstallData.agentBundleUrl);
        InstallData.agentBundleState =  InstallData.srmDeployer.getState(url);
    }
    catch (DeploymentException de)
    {
    	Install.updateStatus("INSTALL_FAIL");
    	de.printStackTrace();
    }
    catch (UndeclaredThrowableException ut)
    {
      Install.updateStatus("INSTALL_FAIL");
    	// Proxy calls wrap checked failures, so the cause is printed instead of the wrapper.
    	ut.getCause().printStackTrace();
    }
    catch (Exception e)
    {
    	Install.updateStatus("INSTALL_FAIL");
    	e.printStackTrace();
    }
   
    // Success depends only on installBundle returning a URL. If getState fails after that, the
    // result still counts as success, with the state left at 0.
    if (url != null)
    {
    	MessageLog.logMessage("INS4064I", InstallData.agentInstallDirectory,
    			InstallData.endpointInstallDirectory);
    	Install.updateStatus("INSTALL_SUCCESS");

    	try {
    		// The bundle is installed; delete the bundle file
    		URI uri = new URI(InstallData.agentBundleUrl);
    		// This requires a file: URI. Another scheme makes File throw IllegalArgumentException,
    		// which is not caught here.
    		File deleteMe = new File(uri);
    		if (deleteMe.exists())
    			deleteMe.delete();
    	}
    	catch (URISyntaxException e)
    	{
    		//Do nothing at this point
    	}
    	
    	return true;
    }
    else
    {
    	Install.updateStatus("INSTALL_FAIL");
    	MessageLog.logMessage("INS4066I", InstallData.endpointInstallDirectory);
    	return false;
    }
  }
}
