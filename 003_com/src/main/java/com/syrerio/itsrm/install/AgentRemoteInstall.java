package com.syrerio.itsrm.install;

import javax.swing.JCheckBox;

public class AgentRemoteInstall
   extends InstallController
{

   private InstallProcess[] process = new InstallProcess[10];
   private JCheckBox[]      list    = new JCheckBox[10];
   private int              installStep;
   /**
    * Set only when a forced remote install finds its server; it then skips the port and discovery
    * steps.
    */
   private boolean          serverVerified=false;

   InstallProcess getClass(int step) {
      if(!serverVerified)
      {
       switch (step) {
         case 4:
            return new AgentLicenses();
         case 5:
            return new PortForServer();
         case 6:
            return new ComputerDiscovery();
         case 7:
            return new RemoteComputerSelection();
         case 8:
            return new ServiceAccountPanel();
         case 9:
            return new RemoteInstaller();
         default:
            return null;
       }
     } else {
       switch (step) {
         case 4:
            return new AgentLicenses();
         case 5:
            return new RemoteComputerSelection();
         case 6:
            return new ServiceAccountPanel();
         case 7:
            return new RemoteInstaller();
         default:
            return null;
       }
    }
   }

   public AgentRemoteInstall()
   {
        // For a forced remote install, verify that the requested server exists.  If it does not, go
        // through the wizard panels.  If the server exists, go directly to the computerDiscovery
        // panel

     String server = InstallData.serverNameForRemote;
     // Throws NumberFormatException if the port is missing or not numeric.
     int port = new Integer(InstallData.serverPortForRemote);

     if ((InstallData.isForcedRemoteInstall) && PortForServer.checkServerExists(server,port))
     {
        // directly go to ComputerDiscovery as though the user had filled in
        // serverName (=host) and port
        serverVerified=true;
        // Fills in the server settings as if the user had entered them in the port panel.
        InstallData.serverHost = InstallData.serverNameForRemote;
        InstallData.serverPort = InstallData.serverPortForRemote;
        InstallData.serverName = InstallData.serverNameForRemote;
        InstallData.numericServerPort = Integer.parseInt(InstallData.serverPort);
        (new ComputerDiscovery()).go();
     }
   }
}
