package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JCheckBox;

public class AgentLocalInstall
      extends InstallController
{
   /**
    * Room for ten install steps; setupInstall fills the first eight.
    */
   private InstallProcess[] process= new InstallProcess[10];
   private JCheckBox[]      list   = new JCheckBox[10];
   private int              installStep;
   /**
    * index of the step after which file cleanup is turned off
    */
   private int cleanupValue= 0;

   // holds the agent local install steps
   InstallProcess getClass(int step) {
      switch (step) {
         case 4:
             // a pane for getting the port info
             return new PortForServer();
        case 5:
           // A pane for dealing with license info
            return new AgentLicenses();
         case 6:
            return new GetEPMgrfromTPCDServer();
         case 7:
            // a pane for getting disk space info
             return new InstallSpaceRequirements();
         case 8:
            // a pane for getting the install variables
            return new AgentInstallData();
         case 9:
            // a pane for gathering the install location
            return new AgentInstallDirectory();
         case 10:
            // a pane for giving the install confirmation
            return new InstallConfirmation();
         case 11:
            setupInstall();
            // All later steps are counted from here, so step 11 maps to index 0.
            installStep= step;                  // used to compute the step relative to the process array
            break;
         default:
            break;
      }
      // adjust step relative to process array
      int index= step - installStep;
      // File cleanup is turned on when the first install process starts.
      if (index == 0) {
         // we are at the first rollback step
         InstallData.cleanupFiles = true;
      }

      if (index > 0) {
         // Ticks the finished previous step; steps with no progress entry leave a null slot and
         // are skipped.
         if (list[index-1] != null) {
            // mark the entry
            list[index-1].setSelected(true);
            // once the cleanup step is done, turn off cleanup
            if (cleanupValue == (index-1)) {
               InstallData.cleanupFiles = false;
            }
            // Reset the progress bar for the next action
            ProgressPanel.setValue(0);
         }
      }

      // put the next action label in the heading
      for (int i=index; i < list.length; ++i) {
         // Labels the heading with the next step that has a progress entry.
         if (list[i] != null) {
            ProgressPanel.setLabel(list[i].getText());
            break;
         }
      }
      // return the install process
      return process[index];
   }

   private void setupInstall()
   {
      int s = 0;

      // record each step...each step must be set in step 11 and then matched to a progress panel entry
      // basically each step is described by a string, as long as the string image is decent then it's ok
      // to have a step that isn't presented in the progress panel
      process[s++]= new InitializeInstall();                  // #11
      list[s-1]= new JCheckBox(MessageLog.getMessageNoID("INS3001I"));
      if (!InstallData.endpointDetected) {
         process[s++]= new EndpointInstall();                 // #12
         list[s-1]= new JCheckBox(MessageLog.getMessageNoID("INS3010I"));
      } else {
         process[s++]= new EndpointUpgrade();                 // #12
         list[s-1]= new JCheckBox(MessageLog.getMessageNoID("INS6030L"));
      }

      process[s++]= new CopyTSRM();                           // #13
      list[s-1]= new JCheckBox(MessageLog.getMessageNoID("INS3003I"));

      process[s++]= new RegisterAgentLicenses();              // #14

      process[s++]= new TellOSAboutAgent();                   // #15

      process[s++]= new StartAgent();                         // #16

      process[s++]= new WaitForSingleAgent();                 // #17
      list[s-1]= new JCheckBox(MessageLog.getMessageNoID("INS3007I"));

      // once this step completes, file cleanup is turned off
      cleanupValue= s-1;                                      // #17

      process[s++]= new InstallComplete();                    // #18


      new ProgressPanel("INS3000I", list); // display the progress of the install
   }
}
