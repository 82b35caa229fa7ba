package com.syrerio.itsrm.server;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This is an utility class for upgrading Native agent components.
 */
public class NativeAgentUpgrader
{
  public NativeAgentUpgrader() 
  {
  }

  /**
   * This method is to upgrade Native Agent with new package(s).
   *
   * @param agent the agent to be upgraded
   * @param upgradeComponents string parameter to use in upgrade agent command.
   * First character is for base, and the rest 13 is for those 13 locale language pack. If this is
   * null, the base and the currently installed language packs are upgraded.
   * @return status the agent upgrade is executed or not
   */
  public boolean upgradeAgent(AgentManager.AgentAddress agent, String upgradeComponents)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(NativeAgentUpgrader.class.getName(), "upgradeAgent", "agent, upgradeComponents");

    if ( agent == null )
    {
      return false;
    }


    // A null argument is rebuilt as a '1' for the base followed by the 13-bit installed-locale
    // mask, zero-padded. For example, mask 5 gives "101", padded to "0000000000101", which becomes
    // "10000000000101".
    if (upgradeComponents == null)
    {
      String localeBinary = Integer.toBinaryString(agent.iLocaleInstalled);
      StringBuffer bufLocale = new StringBuffer(localeBinary);
      while (bufLocale.length() < 13)
      {
        bufLocale.insert(0, '0');
      }
      bufLocale.insert(0, '1');

      upgradeComponents = bufLocale.toString();
    }

    // connect to client
    SRAClient sraClient = new SRAClient(agent);

    sraClient.connect();
    if ( !sraClient.isConnected() )
    {
      return false;
    }
    
    boolean upgradeStatus = false;

    // Push the package(s) to be upgraded
    //base
    if(upgradeComponents!=null && (upgradeComponents.charAt(0)=='1'))
    {
      if ( ! NativeAgentUtility.pushBaseAgentFiles(sraClient) )
      {
        return false;
      }
    }

    // The connection is re-established after pushing files. Any nonzero result aborts the upgrade.
    if ( sraClient.reconnect() != 0 )
    {
      return false;
    }

    // language pack
    String[] langPacks = NativeAgentUtility.fetchAgentLangPacks(upgradeComponents);
    String[] foundLangPacks = null;

    if ( langPacks != null && langPacks.length != 0)
    {
      foundLangPacks = NativeAgentUtility.pushLangPackFiles(sraClient, langPacks);
      if ( sraClient.reconnect() != 0 )
      {
        return false;
      }
    }

    // create package list to be passed into execAgentUpgradeCmd:
    //  upgradeComponents specifies the components to be upgraded based on user's selection
    //  foundLangPacks specifies all the language packs including the fetched files
    String compList = NativeAgentUtility.createPackagesList(upgradeComponents, foundLangPacks);

    // Execute the Agent
    upgradeStatus = execAgentUpgradeCmd(agent, compList);

    // if upgrade succeed, update native agent information in repository
    if(upgradeStatus)
    {
      // On success the locale mask is parsed back in base 2 from the characters after the base
      // flag. For example, "10000000000101" stores 5.
      String langPackComp = upgradeComponents.substring(1);
      Server.agentMgr.setNativeAgentLocale(agent.computerID, 
                                           Integer.parseInt(langPackComp, 2));
    }

    sraClient.disconnect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(NativeAgentUpgrader.class.getName(), "upgradeAgent: " + upgradeStatus);

    return upgradeStatus;
  }
  
  /**
   * This method runs the agent executable with '-upgrade' on the remote host.
   *
   * @param agent the agent to be upgraded
   * @param upgradeCompParam parameter for "-packages"
   * @return status the execution is done or not
   */
  public static boolean execAgentUpgradeCmd( AgentManager.AgentAddress agent, String upgradeCompParam )
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(NativeAgentUpgrader.class.getName(), "execAgentUpgradeCmd", "ca, agent, upgradeComponents");

    if ( agent == null )
    {
      return false;
    }

    // An empty package list counts as success without contacting the agent.
    if ( upgradeCompParam == null || upgradeCompParam.length() == 0 )
    {
      return true;
    }

    boolean status = false;
    String remoteAgentBinary = null;

    // connect to client
    SRAClient sraClient = new SRAClient(agent);

    sraClient.connect();
    if ( !sraClient.isConnected() )
    {
      return false;
    }
    // The path is quoted so install locations containing spaces survive as one argument.
    remoteAgentBinary = "\"" + sraClient.getAgentExecutableFileName() + "\"";
    
    if (upgradeCompParam != null && upgradeCompParam.length() > 0)
      upgradeCompParam = "-packages " + upgradeCompParam;  // specify the package(s) to be upgraded
    
    try 
    {
      // The agent state is set to 3 before the upgrade command runs.
      Server.agentMgr.setState(agent.computerID, (byte) 3);
      
      String args = " -upgrade " + upgradeCompParam + 
                    " -serverName " + Server.getServerName() +
                    " -serverIP " + Server.getServerIPs() + 
                    " -serverPort " + Server.getServerPort() + " -remote";

      // The debug level indexes strTraceLevel. Any value of -1 or less omits the flag.
      if ( agent.sDebugLevel > -1 )
        args += " -debug " + SRAConstants.strTraceLevel[agent.sDebugLevel];
  
      // execute the agent
      ExecResult er = sraClient.exec(remoteAgentBinary,
                                     args,
                                     (byte) 1,
                                     (byte) 12);
      
      if (er.sReturnValue != 0)
      {
        String output = er.strStdout.toString();
        output += ", " + er.strStderr.toString();
        output += " :" + er.sReturnValue;
        MessageLog.logMessage("NAD0059E", agent.getHostAddress(), output);
        
        
        // Return codes 40 to 47 and 71 to 73 log an extra specific message. Other codes log only
        // NAD0059E.
        switch (er.sReturnValue)
        {
          case 40:
            // error initializing the agent
            MessageLog.logMessage("NAD0119E");
            break;
          case 41:
            // error due to insufficient memory
            MessageLog.logMessage("NAD0120E");
            break;
          case 42:
            // error identifying the input parameters for the agent
            MessageLog.logMessage("NAD0121E");
            break;
          case 43:
            // error accessing the windows registry on the target machine
            MessageLog.logMessage("NAD0122E");
            break;
          case 44:
            //error initializing adapters
            MessageLog.logMessage("NAD0123E");
            break;
          case 45:
            // error connecting to TPC for Fabric
            MessageLog.logMessage("NAD0124E");
            break;
          case 46:
            // error registering with TPC for Fabric
            MessageLog.logMessage("NAD0125E");
            break;
          case 47:
            // Unknown operation
            MessageLog.logMessage("NAD0126E");
            break;         
          case 71:
            // Overwrite error
            MessageLog.logMessage("NAD0128E");
            break;
          case 72:
            // Reboot error
            MessageLog.logMessage("NAD0129E");
            break;
          case 73:
            // Failed to create directory
            MessageLog.logMessage("NAD0130E");
            break;
        }
        status = false;
      }
      else
      {
        MessageLog.logMessage("SRV0126I", agent.getHostAddress());

        status = true;
      }
    }
    catch (Exception e)
    {
      MessageLog.logMessage("NAD0059E", agent.getHostAddress(), e);
      status = false;
    }

    if(sraClient.isConnected())
      sraClient.disconnect();
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(NativeAgentUpgrader.class.getName(), "execAgentUpgradeCmd: " + status);
    
    return status;
  }
}
