/*
 * Builds a settings panel with two checkbox rows, one for tablespaces and one for tables, each
 * followed by a text field. The two short values move between the panel and the seKeepRemovedTs
 * and seKeepRemovedTb fields of Settings. getComponent lays out the rows, allocates the values
 * array and then pushes the given settings onto the panel.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.gui.ResourceSettingsEditor;
import com.syrerio.itsrm.TStorm.gui.SettingsDDI;
import com.syrerio.itsrm.TStorm.gui.SettingsEditor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DroppedResourceSettingsEditor extends ResourceSettingsEditor
    implements SettingsEditor {
  /**
   * These index every per-row array: checkBoxes, fields, labels, values and labelIDs. TOTAL_FIELDS
   * sizes those arrays, so a new row needs a new index, a larger total and a new label ID.
   */
  private final static int TABLESPACE = 0;
  private final static int TABLE = 1;
  private final static int TOTAL_FIELDS = 2;

  private final static String[] labelIDs = { "STG6020L", "DBG0146L" };

  private String forString;

  public DroppedResourceSettingsEditor(SettingsDDI pDDI) {
    ddi = pDDI;
  }

  protected void fillSettingsFromValues(Settings settings) {
    settings.seKeepRemovedTs = values[TABLESPACE];
    settings.seKeepRemovedTb = values[TABLE];
  }

  protected void fillValuesFromSettings(Settings settings) {
    values[TABLESPACE] = settings.seKeepRemovedTs;
    values[TABLE] = settings.seKeepRemovedTb;
  }

  public JComponent getComponent(Settings settings) {
    checkBoxes = new JCheckBox[TOTAL_FIELDS];
    fields = new JTextField[TOTAL_FIELDS];
    leadingLabels = new JLabel[TOTAL_FIELDS];
    trailingLabels = new JLabel[TOTAL_FIELDS];

    forString = MessageLog.getMessageNoID("STG3260L");

    JComponent panel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.insets.top = 6;
    c.insets.left = 6;
    c.anchor = GridBagConstraints.WEST;

    String s = MessageLog.getMessageNoID("STG3249L");
    JLabel label = new JLabel(s);
    label.setFont(BaseTree.boldFont);
    panel.add(label, c);

    // makeRow leaves the shared constraints at gridwidth REMAINDER, so adding the empty label it
    // returns closes the row. The second row then drops the top inset so the two rows sit close
    // together.
    label = makeRow(TABLESPACE, panel, c); panel.add(label, c);
    c.insets.top = 0;
    // Only the last row's closing label gets weightx 1, so it takes the spare width instead of the
    // checkboxes and fields.
    label = makeRow(TABLE, panel, c); c.weightx = 1; panel.add(label, c);

    // The strut spans the remaining height with weighty 1, absorbing spare vertical space so the
    // rows stay at the top.
    c.gridheight = GridBagConstraints.REMAINDER;
    c.weighty = 1;
     panel.add(Box.createVerticalStrut(1), c);

    // fillValuesFromSettings writes straight into this array, so it has to exist before any
    // settings are loaded.
    values = new short[TOTAL_FIELDS];

    for (int i = 0; i < checkBoxes.length; i++) {
      checkBoxes[i].addChangeListener(this);
    }

    pushSettingsOntoPanel(settings);

    return panel;
 }

 private JLabel makeRow(int index, Container panel, GridBagConstraints c) {
   String s = MessageLog.getMessageNoID(labelIDs[index]);
   JCheckBox checkBox = new JCheckBox(s);
   checkBoxes[index] = checkBox;
   // The constraints are changed in place and shared with the caller. The checkbox takes one cell
   // with a deeper left indent than the header, the label follows with no gap, and the field
   // follows with a small gap.
   c.gridwidth = 1; c.insets.left = 23; panel.add(checkBox, c);

   JLabel label = new JLabel(forString);
   label.setForeground(Color.black);
   leadingLabels[index] = label;
   c.insets.left = 0; panel.add(label, c);

   JTextField field =
       TTextField.newTTextField(null,3, 5, true);
   String labelText = label.getText();
   if (labelText != null) {
     GuiUtil.setAccessible(field,
         MessageLog.getMessageNoID("STG3091L"),
         MessageLog.getMessageNoID("STG3091L"));
   }

   field.setEnabled(false);
   fields[index] = field;
   c.insets.left = 3; panel.add(field, c);

   label = new JLabel(""); c.gridwidth = GridBagConstraints.REMAINDER;

   return label;
 }
}
