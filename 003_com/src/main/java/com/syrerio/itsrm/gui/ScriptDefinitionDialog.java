/*
 * Modal dialog for editing an alert definition's script name and the computer the script runs on;
 * both are written back only when OK is pressed. The constructor fixes the computer choices, and
 * show() builds the whole layout just before display. listParameters adds one label per script
 * parameter through the shared pane and c fields, which are set in show(). Subclasses can override
 * getSpecialParm and addFootnote to supply parameters that have no message ID and to append extra
 * rows.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MutableComboBoxModel;

public class ScriptDefinitionDialog extends JDialog implements ActionListener
{
  /**
   * Resolved once when the class loads and used as the title of every instance.
   */
  private static String title = MessageLog.getMessageNoID("GUI2074L");

  private static final String OK = "K";
  private static final String CANCEL = "X";

  /**
   * The definition being edited; its aldCondition indexes the static tables hasSourceAgent,
   * stringScriptParms and scriptHelpID.
   */
  protected AlertDefinition alertDef;
  protected Container pane;
  /**
   * Shared with listParameters and the subclass hooks. Both this field and pane stay null until
   * show() assigns them, so those methods only work when called from within show().
   */
  protected GridBagConstraints c;

  private NameList computers;
  private JComboBox computersCombo;
  private JTextField scriptNameField;


public ScriptDefinitionDialog(AlertDefinition pAlertDef, NameList pComputers)
{
  super(GuiMain.pGuiMain, title, true);
  alertDef = pAlertDef;
  // When the condition has a source agent, an extra choice with ID 0 and a localized label is
  // chained in front of the given list, so the combo offers it first.
  if (!AlertDefinition.hasSourceAgent[alertDef.aldCondition])
    computers = pComputers;
  else
  {
    computers = new NameList();
    computers.nlID = 0;
    computers.nlName = MessageLog.getMessageNoID("GUI2075L");
    computers.nlNext = pComputers;
  }
}


protected void addFootnote()
{
}


/**
 * Returns the text for the 1-based parameter parmIndex when that parameter's message ID is null;
 * subclasses override this.
 */
protected String getSpecialParm(int parmIndex)
{
  return "(null)";
}


private void listParameters()
{
  String[] msgIDs = AlertDefinition.stringScriptParms[alertDef.aldCondition];
  StringBuffer buf = new StringBuffer();
  // Each row reads "$i = text", where the text is the message for i's ID. The constraints from
  // show() still have gridwidth REMAINDER, so every label takes its own row.
  for (int i = 1; i <= msgIDs.length; i++)
  {
    buf.setLength(0);
    buf.append('$');
    buf.append(String.valueOf(i));
    buf.append(" = ");
    String s = msgIDs[i - 1];
    if (s != null)
      s = MessageLog.getMessageNoID(s);
    else
      s = getSpecialParm(i);
    buf.append(s);
    JLabel label = new JLabel(buf.toString());
    label.setForeground(Color.black);
    // The last label takes all spare vertical space, pushing the rows below it down; show() resets
    // weighty to 0 afterwards.
    if (i == msgIDs.length)
      c.weighty = 1.0;
    pane.add(label, c);
  }

  addFootnote();
}


// ***************************************************************************
// Override the show method to perform pre-display processing
// ***************************************************************************

public void show()
{
  MutableComboBoxModel model = new DefaultComboBoxModel();
  NameList nl = computers;
  NameList selectedNL = null;
  // The loop advances the computers field itself, so the field is null afterwards and only nl
  // holds the head. If no entry's nlID equals aldScriptComputerID, the first entry is preselected.
  while (computers != null)
  {
    model.addElement(computers);
    if (computers.nlID == alertDef.aldScriptComputerID)
    selectedNL = computers;
    computers = computers.nlNext;
  }
  if (selectedNL == null)
    selectedNL = nl;
  model.setSelectedItem(selectedNL);
  computersCombo = new TComboBox(model);

  scriptNameField = TTextField.newTTextField(alertDef.aldScriptName, 10, 64,
                                             false, true, true);
  Container panel = new JPanel(new GridBagLayout());

  String s = MessageLog.getMessageNoID("GUI2077L");
  JLabel label = new JLabel(s);
  label.setForeground(Color.black);
  label.setFont(BaseTree.boldFont);
  GuiUtil.setAccessibleLabel(label, scriptNameField, "MNEMONIC_SCRIPTNAME", 
                        MessageLog.getMessageNoID("GUI2077L"), "DESCRIPTION_SCRIPTNAME");
  
  // The inner panel holds two rows: the script name label and field, then the computer label and
  // combo. gridheight REMAINDER on the second row marks it as the panel's last.
  c = new GridBagConstraints();
  c.insets.right = 2;
  c.insets.left = 2;
  c.insets.bottom = 8;
  c.anchor = GridBagConstraints.EAST;
  panel.add(label, c);

  c.gridwidth = GridBagConstraints.REMAINDER;
  c.anchor = GridBagConstraints.WEST;
  panel.add(scriptNameField, c);

  s = MessageLog.getMessageNoID("GUI2078L");
  label = new JLabel(s);
  label.setForeground(Color.black);
  label.setFont(BaseTree.boldFont);
  c.insets.bottom = 0;
  c.anchor = GridBagConstraints.EAST;
  c.gridwidth = 1;
  c.gridheight = GridBagConstraints.REMAINDER;
  panel.add(label, c);

  c.anchor = GridBagConstraints.WEST;
  c.gridwidth = GridBagConstraints.REMAINDER;
  panel.add(computersCombo, c);

  pane = getContentPane();
  pane.setLayout(new GridBagLayout());

  c.gridheight = 1;
  c.insets.left = 6;
  c.insets.right = 6;
  c.insets.top = 15;
  c.insets.bottom = 6;
  c.fill = GridBagConstraints.HORIZONTAL;
  c.anchor = GridBagConstraints.CENTER;
  pane.add(panel, c);

  Color background = pane.getBackground();
  Component separator = new PrimitiveConditionEditor.HorizontalSeparator(background);
  c.weightx = 1.0;
  c.insets.top = 10;
  c.insets.bottom = 0;
  pane.add(separator, c);

  s = MessageLog.getMessageNoID("GUI2079L");
  label = new JLabel(s);
  label.setForeground(Color.black);
  label.setFont(BaseTree.boldFont);
  c.insets.top = 6;
  c.weightx = 0;
  c.fill = GridBagConstraints.NONE;
  c.anchor = GridBagConstraints.NORTHWEST;
  pane.add(label, c);

  // The 40-pixel left inset indents the parameter labels under their heading.
  c.insets.left = 40;
  c.insets.right = 6;
  c.insets.top = 0;
  c.insets.bottom = 0;
  listParameters();

  c.weighty = 0;
  c.fill = GridBagConstraints.HORIZONTAL;
  c.insets.left = 6;
  c.insets.right = 6;
  c.insets.top = 12;
  c.insets.bottom = 10;
  c.anchor = GridBagConstraints.CENTER;
  separator = new PrimitiveConditionEditor.HorizontalSeparator(background);
  pane.add(separator, c);

  s = MessageLog.getMessageNoID("GUI0113L");
  JButton okButton = new JButton(s);
  okButton.setActionCommand(OK);
  GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());
  okButton.addActionListener(this);
  // OK starts enabled only when the definition already has a script name.
  okButton.setEnabled(!Util.isEmpty(alertDef.aldScriptName));

  panel = new JPanel();
  panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
  panel.add(okButton);
  panel.add(Box.createHorizontalStrut(10));
  s = MessageLog.getMessageNoID("GUI0114L");
  JButton cancelButton = new JButton(s);
  cancelButton.setActionCommand(CANCEL);
  GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());
  cancelButton.addActionListener(this);
  panel.add(cancelButton);
  panel.add(Box.createHorizontalStrut(10));
  s = MessageLog.getMessageNoID("GUI0072L");
  JButton helpButton = new JButton(s);
  GuiUtil.setAccessible(helpButton, helpButton.getText(), helpButton.getText());
  helpButton.addActionListener(Help.getDisplayHelpFromSource());
  panel.add(helpButton);

  c.insets.left = 0;
  c.insets.right = 0;
  c.insets.top = 10;
  c.insets.bottom = 15;
  c.fill = GridBagConstraints.NONE;
  c.gridheight = GridBagConstraints.REMAINDER;
  pane.add(panel, c);

  // Enter triggers OK. pack runs before centerDialog so the dialog's final size is known when it
  // is centered.
  getRootPane().setDefaultButton(okButton);
  pack();

  GuiUtil.centerDialog(this);

  // Set the help IDs and the help keys
  s = AlertDefinition.scriptHelpID[alertDef.aldCondition];
  Help.setHelpID(helpButton, s);
  Help.setHelpID(getRootPane(), s);
  // Both the Help key and F1 open help for this dialog's help ID while any component in the window
  // has focus.
  getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                       KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                                       JComponent.WHEN_IN_FOCUSED_WINDOW);
  getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                                       KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                       JComponent.WHEN_IN_FOCUSED_WINDOW);

  super.show();
}


// Callback for pushbuttons

public void actionPerformed(ActionEvent event)
{
  String command = event.getActionCommand();

  // The reference comparison works because the command string is the same constant that was set on
  // the OK button. Any other command, such as Cancel, closes the dialog without touching alertDef.
  if (command == OK)
  {
    NameList element = (NameList)computersCombo.getSelectedItem();
    alertDef.aldScriptComputerID = element.nlID;
    alertDef.aldScriptName = scriptNameField.getText();
  }

  dispose();
}

} // End of class ScriptDefinitionDialog
