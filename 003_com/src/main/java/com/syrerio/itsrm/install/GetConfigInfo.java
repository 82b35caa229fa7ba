/*
 * Loads the settings of an existing server or agent installation into InstallData, and for agents
 * obtains deployer and controller proxies from the running agent. The static init() runs when the
 * class loads and again through GetConfigInfo(true). It works out the install directory and
 * installed components. For component 1 it parses server.config and repository.config; for
 * component 2 with a pre-TPC agent it reads agent.config into agentParms. The flag getProxy, set
 * in init, decides whether the no-argument constructor fetches proxies, and proxyInit stops repeat
 * fetches. getAgentProxy re-reads agent.config, then runs a getDeployerProxy thread and waits for
 * it.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.endpoint.exception.RemoteProxyException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.ConfigParser;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;

import java.awt.Cursor;
import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * GetConfigInfo This class gets the config info for the server and/or agent.
 */
class GetConfigInfo extends InstallProcess {

  /**
   * Each row holds a key and a default value; readValues receives the whole array, and the [1]
   * slots are read back afterward. The agent port default is fixed at class load: 2077 if
   * agentInstallation is null then, otherwise 9510. This initializer precedes the static block, so
   * it runs before init().
   */
  private static String[][]  agentParms  = {
    { "agentPort",
      InstallData.agentInstallation == null ? String
                                                .valueOf(2077)
                                           : String
                                                .valueOf(9510) },
    { "serverHost", null }, { "serverPort", String.valueOf(9550) },
    { "hostAlias", null } };

  private static final int   AGENT_PORT_KEY  = 0;
  private static final int   SERVER_HOST_KEY = 1;
  private static final int   SERVER_PORT_KEY = 2;
  private static final int   HOST_ALIAS_KEY  = 3;

  /**
   * getProxy tells the no-argument constructor to fetch proxies. proxyInit becomes true once a
   * deployer proxy is created, so later instances skip the fetch.
   */
  private static boolean getProxy = false;
  private static boolean proxyInit = false;

  static {
    init();
  }
  
  /**
   * Keeps repositoryDriver only when "jcc.DB2Driver" appears after its first character; otherwise
   * it returns the fixed jcc driver name. For "com.ibm.db2.jcc.DB2Driver", indexOf gives 12, so
   * the name is kept; any other driver name is replaced.
   */
  private static String getDriver( String repositoryDriver) {
    String driver = "com.ibm.db2.jcc.DB2Driver";
    
    if (repositoryDriver.indexOf("jcc.DB2Driver") > 0) {
      driver = repositoryDriver;
    }
    return driver;
  }

  /*
   * Get the config info by parsing the config files and
   * querying JARs
   */
  private static void init() {
    // Nothing is read during a fresh install; everything below applies only to an existing
    // installation.
    if (!InstallData.install) {
      Installation installation = InstallData.installation;
      if (installation != null) {
        InstallData.installDirectory = installation.tiHome;
        installation.queryJARs();
      }
      Installation GUIInstallation = InstallData.GUIInstallation;
      // In silent GUI mode, the GUI installation's home overrides the directory set just above.
      if (InstallData.silentGUI && GUIInstallation != null) {
        InstallData.installDirectory = GUIInstallation.tiHome;
        GUIInstallation.queryJARs();
      }
      String configDir;
      AgentInstallation agtInstallation = InstallData.agentInstallation;
      byte installedComponents = InstallData.installedComponents;
      // installedComponents is derived only while it is still 0. With both installations, their
      // tiComponent values are ORed, so 1 and 2 give 3; otherwise the single available
      // installation supplies it, and the agent installation is the last fallback.
      if (installedComponents == 0) {
        if ((installation != null) && (agtInstallation != null))
          installedComponents = (byte) (installation.tiComponent | agtInstallation.tiComponent);
        else if (installation != null)
          installedComponents = installation.tiComponent;
        else if ((InstallData.silentGUI) && (GUIInstallation != null))
          installedComponents = (byte) (GUIInstallation.tiComponent);
        else
          installedComponents = agtInstallation.tiComponent;
        InstallData.installedComponents = installedComponents;
      }

      // Both numeric ports start at -1, meaning not yet known; the agent code below fills the
      // server port only while it is still -1.
      InstallData.numericServerPort = -1;
      InstallData.numericAgentPort = -1;

      // If this is not a previous TPC agent install-
      // get the agent os agent install directory.
      if ((agtInstallation != null) && (!InstallData.preTPCAgent))
        InstallData.agentInstallDirectory = agtInstallation.tiHome;
      else if ((InstallData.preTPCAgent) && (InstallData.installation != null))
        InstallData.agentInstallDirectory = InstallData.installation.tiHome;

      switch (InstallData.component) {
        case 1 : {
          configDir = InstallData.installDirectory + File.separator + "config" + File.separator;
          String serverConfig = configDir + "server.config";
          String repositoryConfig = configDir + "repository.config";
          // Get the server settings and store them.
          ConfigParser sp = new ConfigParser(serverConfig,
              repositoryConfig);
          sp.parse();
          sp.repositoryDriver = getDriver(sp.repositoryDriver);

          // A listener port of 0 or less leaves serverPort unchanged and numericServerPort at -1.
          if (sp.listenerPort > 0) {
            InstallData.numericServerPort = sp.listenerPort;
            InstallData.serverPort = Integer.toString(InstallData.numericServerPort);
          }
          InstallData.serverHost = sp.name;
          InstallData.repositoryURL = sp.repositoryURL;
          InstallData.repositoryDriver = getDriver(sp.repositoryDriver);
          InstallData.udbSchema = (String) sp.repositoryProperties.get("schema");
          InstallData.trellisoftUser = (String) sp.repositoryProperties.get("user");
          InstallData.trellisoftPasswd = (String) sp.repositoryProperties.get("password");
          // A defined db.admin.pw, after decryption, replaces the password from repository.config.
          // Failures are printed and the configured value stays.
          try {
            String dbadmPwd = SilentServerInstall.getProperty("db.admin.pw");
            dbadmPwd = SRMCrypto.decrypt(dbadmPwd);
            if (SilentServerInstall.isDefined(dbadmPwd)) {
              InstallData.trellisoftPasswd = dbadmPwd;
            }
          } catch (Exception ex) {
            System.out.println(ex.toString());
          }
          // With no schema property, the configured user becomes the schema. User and password are
          // then replaced by the admin values, which are also written back into
          // repositoryProperties.
          if (InstallData.udbSchema == null) {
            InstallData.udbSchema = InstallData.trellisoftUser;
            try {
              InstallData.trellisoftUser = SilentServerInstall.getProperty("db.admin.user");
              sp.repositoryProperties.put("user", InstallData.trellisoftUser);
              InstallData.trellisoftPasswd = SilentServerInstall.getProperty("db.admin.pw");
              InstallData.trellisoftPasswd = SRMCrypto.decrypt(InstallData.trellisoftPasswd);
              sp.repositoryProperties.put("password", InstallData.trellisoftPasswd);
            } catch (Exception ex) {
              System.out.println(ex.toString());
            }
          }

          // get the database parameters from the JARs
          InstallData.databaseTablespace = installation.tiDbTs;
          // repositoryType is reset to -1 and set from the driver only when both the driver and
          // the URL are known.
          SQLUtil.repositoryType = -1;
          if (InstallData.repositoryDriver != null
              && InstallData.repositoryURL != null) {
            SQLUtil.setRepositoryType(InstallData.repositoryDriver);
          }
          String dbClasspath = installation.tiDbClasspath;
          if (dbClasspath != null) {

            ArrayList cList = new ArrayList();
            int start = 0;
            // Splits on the platform path separator. On Unix, "a.jar:b.jar:" gives ["a.jar",
            // "b.jar"] because the loop stops once start passes the last separator; two separators
            // in a row add an empty entry.
            while (start < dbClasspath.length()) {
              int end = dbClasspath.indexOf(File.pathSeparatorChar, start);
              if (end == -1) end = dbClasspath.length();
              cList.add(dbClasspath.substring(start, end));
              start = end + 1;
            }

            InstallData.jdbcDrivers = (String[]) cList
                .toArray(new String[cList.size()]);
          }
          getProxy = false;
          break;
        }
        case 2 :
          // The agent config is read from installDirectory and its values go straight into
          // InstallData. A read failure is ignored, so earlier values stay; getProxy keeps its
          // previous value in this case.
          if (InstallData.preTPCAgent) {
            
            String oldConfigDir = InstallData.installDirectory + File.separator + "config" + File.separator;
            String agentConfig = oldConfigDir + "agent.config";

            // Get the agent settings and store them.
            com.syrerio.itsrm.agent.svp.ConfigParser ap = new com.syrerio.itsrm.agent.svp.ConfigParser(
                agentConfig);
            try {
              ap.readValues(agentParms);
              if (InstallData.numericServerPort == -1) {
                InstallData.serverPort = agentParms[SERVER_PORT_KEY][1];
                InstallData.numericServerPort = stringToInt(InstallData.serverPort);
              }
              InstallData.agentPort = agentParms[AGENT_PORT_KEY][1];
              InstallData.numericCurrentAgentPort = stringToInt(InstallData.agentPort);
              InstallData.numericAgentPort = InstallData.numericCurrentAgentPort;
              InstallData.serverHost = agentParms[SERVER_HOST_KEY][1];
              InstallData.agentHostAlias = agentParms[HOST_ALIAS_KEY][1];
            } catch (GeneralException ge) {
              /* ignore */
            }
            break;
          }
          // Other agent installs fetch their settings and proxies later, through getAgentProxy.
          getProxy = true;
          break;
        default :
          break;
      }
    }
  }

  /**
   * Fetches proxies only while none has been created since proxyInit was last cleared.
   */
  public GetConfigInfo() {
    if ((getProxy && !proxyInit))
      getAgentProxy();
  }

  public GetConfigInfo(boolean forceInit) {
    // proxyInit is cleared so that a forced call fetches again. With forceInit false, getProxy
    // becomes false, and no-argument constructions skip the fetch until init sets it again.
    proxyInit = false;
    if (forceInit) {
      init();
      // Clearing srmDeployer makes getAgentProxy trim the path and create new proxies.
      InstallData.srmDeployer = null;
      if ((!InstallData.install)
          && ((InstallData.installedComponents & 2) != 0))
        getAgentProxy();
    } else
      getProxy = forceInit;
  }

  /**
   * Returns -1 for null or non-numeric text, the same value used for an unknown port.
   */
  private static int stringToInt(String s) {
    int value;
    try {
      value = Integer.parseInt(s);
    } catch (NumberFormatException nfe) {
      value = -1;
    }
    return value;
  }

  private void getAgentProxy() {
    String installDir = InstallData.agentInstallDirectory;
    // back off three levels in the installation directory
    // if there is no deployer proxy yet.
    if (InstallData.srmDeployer == null) {
      for (int i = 0; i < 3; i++) {
        installDir = installDir.substring(0, installDir.lastIndexOf(File.separatorChar));
      }
    }
    // Read the install info from the agent.config
    String configDir = InstallData.agentInstallDirectory + File.separator + "config" + File.separator;
    String agentConfig = configDir + "agent.config";
    com.syrerio.itsrm.agent.svp.ConfigParser ap = new com.syrerio.itsrm.agent.svp.ConfigParser(
        agentConfig);
    // A failed read leaves agentParms with its defaults or earlier values, which are copied below
    // either way.
    try {
      ap.readValues(agentParms);
    } catch (GeneralException ge) {
      /* Fall through to getProxy */
    }
    if (InstallData.numericServerPort == -1) {
      InstallData.numericServerPort = stringToInt(agentParms[SERVER_PORT_KEY][1]);
      InstallData.serverPort = Integer.toString(InstallData.numericServerPort);
    }
    InstallData.numericCurrentAgentPort = stringToInt(agentParms[AGENT_PORT_KEY][1]);
    InstallData.agentPort = agentParms[AGENT_PORT_KEY][1];
    InstallData.numericAgentPort = stringToInt(InstallData.agentPort);
    InstallData.serverHost = agentParms[SERVER_HOST_KEY][1];
    InstallData.agentHostAlias = agentParms[HOST_ALIAS_KEY][1];
    // Go get the agent proxy to get the deployer.

    try {
      // join makes the caller wait until the thread has tried the proxies; an interrupt ends the
      // wait and is ignored.
      Thread getProxy = new getDeployerProxy(installDir);
      getProxy.start();
      getProxy.join();
    } catch (InterruptedException ie) {

    }

  }

  private class getDeployerProxy extends Thread {    
    String installDir;    
    public getDeployerProxy(String installDir) {
      this.installDir = installDir;
    }

    /**
     * Does nothing without a frame. The wait cursor disables the Next button and the default
     * cursor enables it again; other cursors leave the button alone.
     */
    public void setStatus(int cursorState) {
      if (Install.frame != null) {
        Install.frame.setCursor(Cursor.getPredefinedCursor(cursorState));
        switch (cursorState) {
          case Cursor.DEFAULT_CURSOR :
            Install.frame.nextButton.setEnabled(true);
            break;
          case Cursor.WAIT_CURSOR :
            Install.frame.nextButton.setEnabled(false);
            break;
          default :
            break;
        }
      }      
    }
    
    public void run() {
      try {
        setStatus(Cursor.WAIT_CURSOR);
        // The deployer proxy is created on the agent's numeric port only if absent, and success
        // sets proxyInit. A RemoteProxyException logs INS5050E on the event thread and returns, so
        // the controller proxy is not tried; finally restores the cursor either way.
        if (InstallData.srmDeployer == null) {
          InstallData.srmDeployer = new DeployerServiceProxy(InstallData.numericAgentPort, this.installDir);
          GetConfigInfo.proxyInit = true;
        }
      } catch (RemoteProxyException rpe) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            MessageLog.logMessage("INS5050E", new Integer(InstallData.numericAgentPort));
          }
        });
        return;
      } finally {
        setStatus(Cursor.DEFAULT_CURSOR);
      }

      try {
        setStatus(Cursor.WAIT_CURSOR);
        // The controller proxy is created only if absent; failure logs INS5051E on the event
        // thread, and the cursor is restored.
        if (InstallData.CAController == null) {
          InstallData.CAController = new ControllerServiceProxy(InstallData.numericAgentPort, this.installDir);
        }
      } catch (RemoteProxyException rpe) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            MessageLog.logMessage("INS5051E", new Integer(InstallData.numericAgentPort));
          }
        });
        return;
      } finally {
        setStatus(Cursor.DEFAULT_CURSOR);
      }
    }

  }
}
