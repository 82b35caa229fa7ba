package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JCheckBox;

public class GuiInstall extends InstallController
{

  private InstallProcess[] process = new InstallProcess[5];
  private JCheckBox        list[] = new JCheckBox[5];
  private int              installStep;

  GuiInstall()
  {
  }

  // Return a new instance of the install process class for the
  // step number passed in.
  InstallProcess getClass(int step)
  {
    switch (step)
    {
      case 4:
        return new PortForServer();
      case 5:
        return new InstallSpaceRequirements();
      case 6:
        return new InstallDirectory();
      case 7:
        return new InstallConfirmation();
      case 8:
        setupInstall();
        installStep = step;
        break;
    }

    // Steps 4 to 7 return earlier, so the index starts at 0 when step 8 sets installStep, and
    // later steps count on from there.
    int index = step - installStep;

    // Since these are checks boxes in a list, we need to turn on
    // the previous step.
    if ((index > 0) && (list[index-1] != null))
    {
      list[index-1].setSelected(true);
      ProgressPanel.setValue(0);
    }

    // Set the new label.
    for (int i=index; i<list.length; i++)
    {
      if (list[i] != null)
      {
        ProgressPanel.setLabel(list[i].getText());
        break;
      }
    }

    // Only process[0] to process[2] are filled, so a step past installStep + 2 returns null, and
    // past installStep + 4 it throws.
    return process[index];
  }

  private void setupInstall()
  {
    // Set up the list of labels for the progress panel.
    int s = 0;

    // Set before any install step runs.
    InstallData.cleanupFiles = true;

    process[s] = new InitializeInstall();
    list[s++] = new JCheckBox(MessageLog.getMessageNoID("INS3001I"));

    process[s] = new CopyTSRM();
    list[s++] = new JCheckBox(MessageLog.getMessageNoID("INS3003I"));

    // The last process has no checkbox, so no progress label is shown for it.
    process[s++] = new InstallComplete();

    new ProgressPanel("INS3000I", list);
  }
}
