package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JCheckBox;

public class GuiMaint extends InstallController
{
  private JCheckBox        list[] = new JCheckBox[9];
  private int              installStep;

  GuiMaint()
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
        return new MaintConfirmation();
      case 6:
        return new InstallSpaceRequirements();
      case 7:
        setup(step);
        // setup has just filled list[7], so this slot is not null here.
        ProgressPanel.setLabel(list[step].getText());
        return new CopyTSRM();
      case 8:
        // Ticks the copy step's checkbox that setup placed at index 7.
        list[step-1].setSelected(true);
        return new MaintComplete();
    }

    return null;
  }

  private void setup(int step)
  {
    // Set up the list of labels for the progress panel.
    int s = step;
    // The checkbox goes at index 7, the step that uses it; the lower slots stay null.
    list[s++] = new JCheckBox(MessageLog.getMessageNoID("INS3003I"));

    new ProgressPanel("INS0089I", list);
  }
}
