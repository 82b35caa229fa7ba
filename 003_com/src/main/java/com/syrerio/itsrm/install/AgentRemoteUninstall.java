/*
 * Maps remote uninstall wizard steps 4 to 7 to sample long-running panel and process classes, with
 * dummy panels between them; every other step yields null.
 */
package com.syrerio.itsrm.install;

public class AgentRemoteUninstall
   extends InstallController
{
   InstallProcess getClass(int step) {
      switch (step) {
         case 4:
            return new SampleLongRunningPanel();
         case 5:
            return new Install.DummyPanel(true);
         case 6:
            return new SampleLongRunningProcess();
         case 7:
            return new Install.DummyPanel(false);
         default:
            return null;
      }
   }
}
