/*
 * Builds and reads a panel of retention settings for a configuration page. It has a run-retention
 * group with run and day counts, shown only when GuiMain.historyRetentionEnabled is set, and a
 * batch-report day count that is always shown. getComponent creates the fields from a
 * ConfigSettings object it keeps, so it must run before getData or validate, which read those
 * fields. validate records the first bad field as a code in the shared ddi object. selectField
 * maps that code back to a field and focuses it, either at once or when that field's
 * componentShown event arrives.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LogFileRetentionPanel extends ConfigSettingsPanel implements ComponentListener {

  private JTextField runsField;
  private JTextField daysField;
  private JTextField batchReportField;
  private ConfigSettings settings;
  /**
   * Set when selectField defers focusing, and cleared once componentShown sees the invalid field.
   */
  private boolean setFocus;
  private ConfigSettingsDDI ddi;
  private Component invalidField;

  public LogFileRetentionPanel(ConfigSettingsDDI pDDI) {
    ddi = pDDI;
    setFocus = false;
  }

  public JComponent getComponent(ConfigSettings pSettings) {
    String s;

    // With no settings given, defaults are used. getData later writes into whichever object is
    // kept here, so a passed object is changed in place.
    if (pSettings != null) {
      settings = pSettings;
    } else {
      settings = makeDefaultSettings();
    }

    // panel header
    s = MessageLog.getMessageNoID(GuiMain.historyRetentionEnabled ? "GUI8367L" : "GUI6430L");
    JLabel label = new JLabel(s);
    label.setForeground(Color.black);
    label.setFont(BaseTree.boldFont);

    // Add to main panel

    JComponent component = new JPanel(new GridBagLayout());
    // One constraints object is reused for every add. GridBagLayout copies it on each add, so each
    // change affects only components added after it, and the order of these assignments shapes the
    // layout.
    GridBagConstraints c = new GridBagConstraints();

    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.WEST;
    c.insets.top = 6;
    c.insets.left = 6;
    component.add(label, c);

    s = MessageLog.getMessageNoID("GUI2084L");
    label = new JLabel(s);

//  The first panel (run retention)

    if (GuiMain.historyRetentionEnabled) {
      JPanel panel = new JPanel(new GridBagLayout());
      // title of the run retention sub-panel
      s = MessageLog.getMessageNoID("GUI2082L");
      panel.setBorder(GuiUtil.getBorder(s));

      c.gridwidth = 1;
      c.insets.top = 5;
      c.insets.left = 6;

      panel.add(label, c);

      s = String.valueOf(settings.csRetainCopies);
      runsField = TTextField.newTTextField(s, 3, 4, true);
      c.insets.left = 4;

      GuiUtil.setAccessibleLabel(label, runsField, "MNEMONIC_LABEL_RUNS", runsField.getText(),
          runsField.getText());

      panel.add(runsField, c);

      // Empty labels with REMAINDER end each row. Where they also carry weight, they take the
      // spare width and keep the fields at the left.
      label = new JLabel("");
      c.insets.left = 2;
      c.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(label, c);

      s = MessageLog.getMessageNoID("GUI2085L");
      label = new JLabel(s);
      c.gridwidth = 1;
      c.insets.left = 6;
      c.insets.top = 0;

      // add Days
      panel.add(label, c);

      s = String.valueOf(settings.csRetainDays);
      daysField = TTextField.newTTextField(s, 3, 5, true);
      c.insets.left = 4;
      panel.add(daysField, c);

      label = new JLabel("");
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.insets.left = 2;
      panel.add(label, c);

      // anchor sub-panel at top left of GridBagLayout
      c.anchor = GridBagConstraints.NORTHWEST;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets.left = 20;

      GuiUtil.setAccessibleLabel(label, daysField, "MNEMONIC_LABEL_DAYS", daysField.getText(),
          daysField.getText());

      // weighty is reset so the run group takes no spare height. That height goes to the batch
      // group added last with gridheight REMAINDER.
      c.weighty = 0.0;
      c.insets.top = 12;
      component.add(panel, c);
    }

//    The second panel (batch report retention)

    JPanel panel2 = new JPanel(new GridBagLayout());
    s = MessageLog.getMessageNoID("GUI8365L");
    panel2.setBorder(GuiUtil.getBorder(s));
    s = MessageLog.getMessageNoID("GUI8368L");

    label = new JLabel(s);

    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 1;
    c.insets.top = 6;
    c.insets.left = 6;

    // add Batch Report label
    panel2.add(label, c);

    s = String.valueOf(settings.csBatchReportRetainDays);
    batchReportField = TTextField.newTTextField(s, 3, 3, true);
    c.gridwidth = 1;
    c.insets.left = 4;
    panel2.add(batchReportField, c);
    label = new JLabel("");
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets.left = 2;
    panel2.add(label, c);
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets.left = 20;
    component.add(panel2, c);

    return component;

  }

  public ConfigSettings getData() {

    // Empty or non-numeric text leaves the previous value in settings, so getData never rejects
    // input; validate does. For example, runs text "12x" keeps the old csRetainCopies.
    if (GuiMain.historyRetentionEnabled) {
      String s = runsField.getText();
      if (!Util.isEmpty(s)) {
        try {
          settings.csRetainCopies = Integer.parseInt(s);
        }
        catch (NumberFormatException e) {
        }
      }
      s = daysField.getText();
      if (!Util.isEmpty(s)) {
        try {
          settings.csRetainDays = Integer.parseInt(s);
        }
        catch (NumberFormatException e) {
        }
      }
    }
    String s = batchReportField.getText();
    if (!Util.isEmpty(s)) {
      try {
        settings.csBatchReportRetainDays = Integer.parseInt(s);
      }
      catch (NumberFormatException e) {
      }
    }

    return settings;
  }

  /**
   * The cgs argument is not read; the checks use the field texts, and unparsable text leaves x at
   * -1 so it fails. Runs must be at least 1, while day counts may be 0: runs "0" fails, days "0"
   * passes. Checking stops at the first failure, so badField names a single field.
   */
  public void validate(ConfigSettings cgs) throws GeneralException {
    String s;
    int x;

    if (GuiMain.historyRetentionEnabled) {
      x = -1;
      s = runsField.getText();
      try {
        x = Integer.parseInt(s);
      }
      catch (Exception e) {
      }
      if (x <= 0) {
        ddi.badField = 1;
        s = MessageLog.getMessageNoTS("GUI2086E", null);
        throw new GeneralException(s);
      }
      x = -1;
      s = daysField.getText();
      try {
        x = Integer.parseInt(s);
      }
      catch (Exception e) {
      }
      if (x < 0) {
        ddi.badField = 2;
        s = MessageLog.getMessageNoTS("GUI2087E", null);
        throw new GeneralException(s);
      }
    }

    x = -1;
    s = batchReportField.getText();
    try {
      x = Integer.parseInt(s);
    }
    catch (Exception e) {
    }
    if (x < 0) {
      ddi.badField = 3;
      s = MessageLog.getMessageNoTS("GUI8366E", null);
      throw new GeneralException(s);
    }
  }

  /**
   * When history retention is off, only the batch report field exists. Any code other than 1 or 2
   * maps to that field.
   */
  private void setInvalidField() {
    if (GuiMain.historyRetentionEnabled) {
      if (ddi.badField == 1) {
        invalidField = runsField;
      } else {
        if (ddi.badField == 2) {
          invalidField = daysField;
        } else {
          invalidField = batchReportField;
        }
      }
    } else {
      invalidField = batchReportField;
    }

  }

  /**
   * b true focuses the field now; false defers focusing to componentShown.
   */
  public void selectField(boolean b) {
    setInvalidField();
    if (b) {
      invalidField.requestFocus();
    } else {
      setFocus = true;
    }

  }

  public void componentHidden(ComponentEvent event) {
  }

  public void componentResized(ComponentEvent event) {
  }

  public void componentMoved(ComponentEvent event) {
  }

  public void componentShown(ComponentEvent event) {
    if (!setFocus) {
      return;
    }
    Component component = event.getComponent();
    // Events from other components leave the flag set, so focus waits until the invalid field
    // itself is shown.
    if (component == invalidField) {
      setFocus = false;
      component.requestFocus();
    }

  }

}
