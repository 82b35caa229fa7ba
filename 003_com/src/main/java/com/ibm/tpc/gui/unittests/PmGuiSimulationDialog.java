/*
 * A modal dialog that switches GuiMain's PM GUI simulation flag on or off. Two grouped radio
 * buttons start from the current flag; OK writes the chosen one back to GuiMain and Cancel leaves
 * it unchanged, and both dispose the dialog. The constructor itself shows the dialog, so creating
 * it is enough to run it.
 */
package com.ibm.tpc.gui.unittests;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PmGuiSimulationDialog extends JDialog implements ActionListener
{
  private JPanel      mainPanel  = null;
  private JRadioButton simEnabled = null;
  private JRadioButton simDisabled = null;
  private String OK = "ok";
  private String CANCEL = "cancel";

  public PmGuiSimulationDialog( )
  {
    super(GuiMain.pGuiMain, "Set PM GUI Simulation Mode", true);
  
    mainPanel = new JPanel(new GridLayout(2, 0));
    simEnabled = new JRadioButton("Enable PM GUI Simulation (simulate the PM data request handlers in the GUI) ");
    simDisabled = new JRadioButton("Disable PM GUI Simulation (use the data server PM request handlers) ");

    if ( GuiMain.isPmGuiSimulation() )
      simEnabled.setSelected(true);
    else 
      simDisabled.setSelected(true);
        
    // The group makes the two buttons exclusive, so only one can be selected at a time.
    ButtonGroup simGroup = new ButtonGroup();
    simGroup.add(simEnabled);
    simGroup.add(simDisabled);
    
    JPanel radioButtonPanel = new JPanel(new GridLayout(2, 0));
    radioButtonPanel.add(simEnabled);
    radioButtonPanel.add(simDisabled);
    mainPanel.add(radioButtonPanel);
    
    JPanel buttonPanel = new JPanel();
    
    JButton okButton = new JButton("OK");
    okButton.setActionCommand(OK);
    okButton.addActionListener(this);
    
    JButton cancelButton = new JButton("Cancel");
    cancelButton.setActionCommand(CANCEL);
    cancelButton.addActionListener(this);
    
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    mainPanel.add(buttonPanel);
    
    getContentPane().add(mainPanel);

    pack();

    // Centered after pack so the dialog's final size is known.
    GuiUtil.centerDialog(this);

    // Being modal, show blocks the constructor until the dialog is disposed.
    show();
  }

  public void actionPerformed(ActionEvent e)
  {
    String actionCommand = e.getActionCommand();
    // Only the OK command applies the choice; any other command, here Cancel, just closes.
    if ( actionCommand.equals(OK) )
    {
      if (this.simEnabled.isSelected())
        GuiMain.setPmGuiSimulation(true);
      else
        GuiMain.setPmGuiSimulation(false);
      
      this.dispose();
    }
    else
    {
      this.dispose();
    }
  }
}
