/*
 * Maps each maintenance wizard step to the process that runs it, and keeps a list of progress
 * checkboxes indexed by step number. Steps 4 to 9 gather configuration; in silent mode steps 6 to
 * 9 get dummy processes instead. Step 10 fills the progress list through setup and must run before
 * steps 11 to 17, which tick the previous entry and label the next. Whether a pre-TPC agent is
 * present decides how many entries exist and which stop, update and removal processes run.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JCheckBox;

public class AgentLocalMaint
   extends InstallController
{
   private JCheckBox[]      list   = new JCheckBox[19];
   private int              installStep;

   /**
    * Returns null for any step outside 4 to 17. From step 11 on, list entries are read directly,
    * so they must already have been created by setup at step 10.
    */
   InstallProcess getClass(int step) {
      InstallProcess returnValue = null;

      switch (step)
      {
         case (4):
                  returnValue = new GetConfigInfo();
                  break;
         case (5):
                  returnValue = new InstallSpaceRequirements();
                  break;
         case (6):
                  if(!InstallData.silent)
                     returnValue = new GetEPMgrfromTPCDServer();
                  else
                     returnValue = new Install.DummyProcess();
                  break;
         case (7):
                  if(!InstallData.silent)
                      returnValue = new AgentInstallData();
                  else
                     returnValue = new Install.DummyProcess();
                  break;
         case (8):
                  if (!InstallData.silent)
                     returnValue = new AgentInstallDirectory();
                  else
                     returnValue = new Install.DummyProcess();
                  break;
         case (9):
                  if (!InstallData.silent)
                     returnValue = new MaintConfirmation();
                  else
                     returnValue = new Install.DummyProcess();
                  break;
         case (10):
                  // setup starts writing at index 10, so list[10] is the label shown while the
                  // agent is stopped.
                  setup(step);
                  ProgressPanel.setLabel(list[step].getText());

                  // a pre-TPC agent is stopped differently from a current agent
                  if(!InstallData.preTPCAgent) {
                     returnValue = new StopAgent();
                  } else {
                     returnValue = new StopPreTPCAgent();
                  }
                  break;
         case (11):
                  if(!InstallData.silent) {
                     // Ticks the stop entry; index 11 holds the endpoint install or upgrade text,
                     // chosen in setup by the same endpointDetected flag.
                     list[step-1].setSelected(true);
                     if (InstallData.endpointDetected)
                     {
                        ProgressPanel.setLabel(list[step].getText());
                        returnValue = new EndpointUpgrade();
                     }
                     else
                     {
                        ProgressPanel.setLabel(list[step].getText());
                        returnValue = new EndpointInstall();
                     }
                  }
                  else
                      returnValue = new Install.DummyProcess();

                  break;
         case (12):
                  list[step-1].setSelected(true);
                  ProgressPanel.setLabel(list[step].getText());
                  returnValue = new CopyTSRM();
                  break;
         case (13):
                  list[step-1].setSelected(true);
                  ProgressPanel.setLabel(list[step].getText());

                  if(!InstallData.preTPCAgent)
                  {
                     returnValue = new UpdateAgent();
                  } else {
                     returnValue = new TellOSAboutAgent();
                  }
                  break;
         case (14):
                  list[step-1].setSelected(true);
                  // Without a pre-TPC agent, setup adds no removal entries, so this step and the
                  // next run dummy processes and only tick entries without changing the label.
                  if(!InstallData.preTPCAgent)
                  {
                     returnValue = new Install.DummyProcess();
                  } else {
                     ProgressPanel.setLabel(list[step].getText());
                     returnValue = new RemoveServerOrAgent(true);  // remove agent from upgrade flag is true
                  }
                  break;
         case (15):
                  list[step-1].setSelected(true);
                  if(!InstallData.preTPCAgent)
                  {
                     returnValue = new Install.DummyProcess();
                  } else {
                     ProgressPanel.setLabel(list[step].getText());
                     returnValue = new RemovePreTPCAgent();
                  }
                  break;
         case (16):
                  // The two removal entries exist only for a pre-TPC agent, so without one the
                  // index shifts back by two: list[13] is ticked and list[14] labelled, instead of
                  // list[15] and list[16].
                  int tmpStep = 0;
                  if(InstallData.preTPCAgent)
                     tmpStep = step;
                  else
                    tmpStep = step - 2;
                  list[tmpStep-1].setSelected(true);
                  ProgressPanel.setLabel(list[tmpStep].getText());

                  returnValue = new StartAgent();
                  break;
         case (17):
                  // Ticks the last entry added by setup: index 16 with a pre-TPC agent, otherwise
                  // 14.
                  int stepIndex = 0;
                  if(InstallData.preTPCAgent)
                     stepIndex = step - 1;
                  else
                     stepIndex = step - 3;
                  list[stepIndex].setSelected(true);
                  returnValue = new MaintComplete();
                  break;
         default:
                  returnValue = null;
      }

      return returnValue;
   }

   /**
    * Adds one checkbox per remaining action starting at index step, giving entries 10 to 14, or 10
    * to 16 for a pre-TPC agent; the whole 19-slot array, including the unset slots below 10, is
    * passed to ProgressPanel.
    */
   private void setup(int step)
   {
      list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS1200I"));

      if(!InstallData.endpointDetected)
      {
        list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS5084I"));
      } else {
        list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS6030L"));
      }

      list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS3003I"));

      list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS5102I"));

      if(InstallData.preTPCAgent)
      {
         list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS5104I"));
         list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS5105I"));
      }

      list[step++] = new JCheckBox(MessageLog.getMessageNoID("INS5103I"));

      new ProgressPanel("INS0089I", list); // display the progress of the install

   }
}
