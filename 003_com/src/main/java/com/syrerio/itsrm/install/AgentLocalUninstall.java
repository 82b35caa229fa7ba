/*
 * Maps uninstall wizard steps 4 to 12 to their processes: reading the configuration, confirming,
 * stopping and removing the agent, its software and the endpoint, then completion; any other step
 * yields null.
 */
package com.syrerio.itsrm.install;

public class AgentLocalUninstall
   extends InstallController
{
   InstallProcess getClass(int step) {
      switch (step) {
         case 4:
            return new GetConfigInfo();
         case 5:
            return new UninstallConfirmation();
         case 6:
            return new UninstallWait();
         case 7:
            // A pre-TPC agent is stopped by a separate process.
            if(!InstallData.preTPCAgent)
               return new StopAgent();
            else
                return new StopPreTPCAgent();
         case 8:
            return new RemoveServerOrAgent(true);
         case 9:
            return new RemoveAgentFromServer();
         case 10:
            return new RemoveSoftware();
         case 11:
            return new EndpointUninstall();
         case 12:
            return new UninstallComplete();
         default:
            return null;
      }
   }
}
