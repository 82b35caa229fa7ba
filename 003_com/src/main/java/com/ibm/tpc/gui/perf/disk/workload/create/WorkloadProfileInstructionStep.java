/*
 * Builds the opening page of the workload-profile wizard: a bold heading over a wrapped, read-only
 * block of instruction text, with help tied to the welcome topic. It takes no input and holds no
 * state beyond its two components.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class WorkloadProfileInstructionStep extends TJCWizardPage
{
  private JLabel welcomeLabel;
  private JTextArea welcomeText;

  /**
   * Constructor.
   */
  public WorkloadProfileInstructionStep()
  {
    setName("Instruction");
    
    // getComponent creates both widgets, so it runs before the buttons and help are set up.
    getContentPane().add(getComponent());
    initButtons();

    setUpHelp(PerfConstants.PERF_WORKLOAD_CREATE_WELCOME);
  }
  
  /**
   * Get the component that this wizard provides.
   */
  public JComponent getComponent()
  {
    JComponent result = new JPanel();
    result.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.FIRST_LINE_START;

    result.setPreferredSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, PerfConstants.WORKLOAD_WIZARD_HEIGHT));
    
    //-- components --
    welcomeLabel = new JLabel(Util.getString("PERF_TITLE_INSTRUCTION_STEP"), JLabel.LEFT);
    // The label's default font is captured before bolding so the text area below can reuse it in
    // plain style.
    Font font = welcomeLabel.getFont();
    GuiUtil.setAccessible(welcomeLabel, welcomeLabel.getText(), welcomeLabel.getText());
    welcomeLabel.setFont(font.deriveFont(Font.BOLD));

    welcomeText = new JTextArea(Util.getString("PERF_TEXT_INSTRUCTION"));
    welcomeText.setBorder(null);
    welcomeText.setEditable(false);
    welcomeText.setLineWrap(true);
    welcomeText.setWrapStyleWord(GuiUtil.wrapAtWords());
    welcomeText.setFont(font.deriveFont(Font.PLAIN));

    // Giving the text area the panel's background and no border makes it read as wrapped text
    // rather than an input field.
    welcomeText.setBackground(result.getBackground());
    GuiUtil.setAccessible(welcomeText, welcomeText.getText(), welcomeText.getText());
    

    //-- layout --
    c.insets = new Insets(20,20,0,0);
    c.gridwidth = GridBagConstraints.REMAINDER;
    result.add(welcomeLabel, c);
    c.insets = new Insets(10,30,0,30);
    c.fill = GridBagConstraints.HORIZONTAL;
    // With weightx 1 and horizontal fill the text spans the page width, and line wrapping follows
    // that width.
    c.weightx = 1.0;
    c.weighty = 1;//allow to be expanded
    result.add(welcomeText, c);

    return result;
  }
  
  
  /*
   * initialize the buttons 
   */
  private void initButtons()
  {
    // Previous and Finish are switched off here; Next is left as the base page set it.
    getPreviousButton().setEnabled(false);
    getFinishButton().setEnabled(false);
  }

  
}
