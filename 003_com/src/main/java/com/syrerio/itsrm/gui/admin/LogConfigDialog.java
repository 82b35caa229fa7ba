/*
 * Modal dialog that edits a logging configuration held in a HashMap and sends it to the server as
 * a server tracing, server audit or agent tracing request. A caller either passes the map to
 * show(HashMap, short), or stores it with setConfig and then invokes run. Both paths load the map
 * into the controls before showing. OK writes the controls back into that same map, builds a
 * Request and hands it to GuiClient.doRequest, whose reply comes back through handleResponse. The
 * dialog hides there, or on Cancel without sending anything. The constructor used decides the
 * request kind and which rows appear.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.SpinBox;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class LogConfigDialog extends JDialog implements ActionListener, GuiRequestor, Runnable {

  private static final long serialVersionUID = 1L;
  private int computerID;
  private HashMap config;
  private TComboBox lComboBox;
  private SpinBox mfSpinBox;
  private SpinBox mfsSpinBox;
  private JButton okButton;
  private JButton cancelButton;
  private Object name;
  private boolean isAgent;
  private boolean isAudit;
  private JLabel label;
  private JCheckBox enableTrace;
  private short serviceCode;
  /**
   * Labels offered by the level combo box; the selected one is stored as the level value on OK.
   */
  private static String levelArray[] = { "DEBUG_MIN", "DEBUG_MID", "DEBUG_MAX" };

  public LogConfigDialog(String t, short opCode) {
    this(t, 0, null, false, opCode, false);
  }

  public LogConfigDialog(String t, short opCode, boolean boolAudit) {
    this(t, 0, null, false, opCode, boolAudit);
  }

  public LogConfigDialog(String t, int cid, Object n, short opCode) {
    this(t, cid, n, true, opCode, false);
  }

  /**
   * Shared constructor: s marks an agent dialog, which needs cid for the request and n for the
   * error message. Audit mode only matters when s is false, because actionPerformed checks isAgent
   * first.
   */
  private LogConfigDialog(String t, int cid, Object n, boolean s, short opCode, boolean boolAudit) {
    super(GuiMain.pGuiMain, t, true);
    computerID = cid;
    name = n;
    isAgent = s;
    isAudit = boolAudit;
    serviceCode = opCode;

    JComponent cp = (JComponent) getContentPane();
    JPanel configPanel = new JPanel(new GridBagLayout());
    JPanel buttonPanel = new JPanel();
    String helpStringID;

    lComboBox = new TComboBox(levelArray);
    mfSpinBox = new SpinBox(2, 2, 100, 1);
    // Holds the file size in Kbytes; setTracingConfig and actionPerformed convert to and from the
    // map's bytes by a factor of 1000.
    mfsSpinBox = new SpinBox(128, 128, 102400, 128);

    okButton = new JButton(GuiUtil.getString("LABEL_OK"));
    cancelButton = new JButton(GuiUtil.getString("LABEL_CANCEL"));

    okButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_OK"));
    cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));

    GridBagConstraints gbcLabel = new GridBagConstraints();
    GridBagConstraints gbcField = new GridBagConstraints();
    Insets insets = new Insets(4, 8, 4, 8);
    gbcLabel.anchor = GridBagConstraints.WEST;
    gbcLabel.insets = insets;
    gbcField.anchor = GridBagConstraints.WEST;
    gbcField.gridwidth = GridBagConstraints.REMAINDER;
    gbcField.insets = insets;

    enableTrace = new JCheckBox(GuiUtil.getString("ADG0325L"));
    enableTrace.addActionListener(this);
    configPanel.add(enableTrace, gbcLabel); // add to dialog

    // In audit mode the level row is left out of the layout. The label object is still created
    // because the checkbox handler and setTracingConfig enable and disable it.
    if (isAudit) {
      label = new JLabel(GuiUtil.getString("ADG0312L"));
    } else {
      label = new JLabel(GuiUtil.getString("ADG0311L"));
      // add to dialog
      configPanel.add(label, gbcLabel);
      configPanel.add(lComboBox, gbcField);
    }

    // The file count and size rows depend on the constructor's opCode, so a later show with
    // another code changes serviceCode but not the layout. The spin boxes exist either way, so
    // their values are still loaded and saved.
    if (opCode == 1 || opCode == 2 || opCode == 10) {
      // add to dialog
      configPanel.add(new JLabel(GuiUtil.getString("ADG0312L")), gbcLabel);
      configPanel.add(mfSpinBox, gbcField);
      configPanel.add(new JLabel(GuiUtil.getString("ADG0313L")), gbcLabel);
      configPanel.add(mfsSpinBox, gbcField);
    }

    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    cp.setLayout(new BorderLayout());
    cp.add(configPanel, BorderLayout.CENTER);
    cp.add(buttonPanel, BorderLayout.SOUTH);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

//  help stuff - set help id to be retrieved when helpID = F1

    switch (opCode) {

      // Operation codes without a case here get no help ID, and codes 1 and 10 share one.
      case 1:
        helpStringID = "assrv6";
        Help.setHelpID(getRootPane(), helpStringID);
        break;

      case 2:
        helpStringID = "asag3";
        Help.setHelpID(getRootPane(), helpStringID);
        break;

      case 3:
        helpStringID = "assrv25";
        Help.setHelpID(getRootPane(), helpStringID);
        break;

      case 4:
        helpStringID = "assrv30";
        Help.setHelpID(getRootPane(), helpStringID);
        break;

      case 5:
        helpStringID = "assrv35";
        Help.setHelpID(getRootPane(), helpStringID);
        break;

      case 8:
        helpStringID = "assrv45";
        Help.setHelpID(getRootPane(), helpStringID);
        break;

      case 10:
        helpStringID = "assrv6";
        Help.setHelpID(getRootPane(), helpStringID);
        break;

    } // end switch

//  Primary help key listener registration.

    getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
        KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
    // Both the Help key and F1 open help while any part of this dialog has focus.
    getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
        KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);

    // Sizes the dialog to the rows added above, so it differs by opCode and audit mode.
    pack();
  }

  public void show(HashMap c, short opCode) {
    serviceCode = opCode;
    setTracingConfig(c);
    show();
  }

  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == okButton) {
      // Writes into the map that setTracingConfig loaded, so the caller's map is changed even if
      // the request later fails.
      config.put("enableFlag", new Boolean(enableTrace.isSelected()));
      config.put("level", lComboBox.getSelectedItem());
      config.put("maxFiles", "" + mfSpinBox.getValue());

      // multiply entered value by 1000 to convert
      // from Kbytes to bytes
      config.put("maxFileSize", "" + mfsSpinBox.getValue().intValue() * 1000);

      Request request = new Request();

      // Agent requests take precedence, and audit is only checked for server requests.
      if (isAgent) {
        ServerRequest.agentSetTracingConfig(request, computerID, config, serviceCode);
      } else {
        if (isAudit) {
          ServerRequest.serverSetAuditConfig(request, config, serviceCode);
        } else {
          ServerRequest.serverSetTracingConfig(request, config, serviceCode);
        }
      }

      // The dialog stays open until handleResponse hides it.
      GuiClient.doRequest(this, request);
    } else {
      if (e.getSource() == enableTrace) {
        if (enableTrace.isSelected()) {
          label.setEnabled(true);
          lComboBox.setEnabled(true);
        } else {
          label.setEnabled(false);
          lComboBox.setEnabled(false);
        }
      } else {
        if (e.getSource() == cancelButton) {
          hide();
        }
      }
    }

  } // end actionPerformed

  /**
   * Expects enableFlag as a Boolean and the other three values as numeric strings. A missing
   * enableFlag or a non-numeric count or size throws before the dialog is shown. Sizes are
   * truncated to whole Kbytes: 130500 shows as 130, and OK then sends back 130000.
   */
  private void setTracingConfig(HashMap c) {
    // retrieve values
    config = c;
    Boolean enable = (Boolean) config.get("enableFlag");
    String level = (String) config.get("level");
    String maxFiles = (String) config.get("maxFiles");
    String maxFileSize = (String) config.get("maxFileSize");

    // set components
    enableTrace.setSelected(enable.booleanValue());

    if (enable.booleanValue()) {
      label.setEnabled(true);
      lComboBox.setEnabled(true);
      // The level is selected only when tracing is enabled. Otherwise the combo keeps its previous
      // item, which OK still stores.
      lComboBox.setSelectedItem(level);
    } else {
      label.setEnabled(false);
      lComboBox.setEnabled(false);
    }

    mfSpinBox.setValue(Integer.parseInt(maxFiles));
    // divide by 1000 to convert from bytes to Kbytes
    mfsSpinBox.setValue((Integer.parseInt(maxFileSize) / 1000));

  }

  public void handleResponse(short aStatus, Response aResponse) {

    // Any nonzero status counts as failure. Agent messages name the target through the name given
    // to the constructor.
    if (aStatus != 0) {
      String msg = null;
      if (isAgent) {
        msg = MessageLog.getMessage("ADG0309E", name);
      } else {
        msg = MessageLog.getMessage("ADG0316E");
      }
      JOptionPane.showMessageDialog(GuiMain.pGuiMain,
          msg,
          MessageLog.getMessageNoID("ADG0307L"),
          JOptionPane.ERROR_MESSAGE);
    }
    // Hidden after both success and failure, once the blocking error box is closed.
    hide();
  }

  /**
   * Uses the map stored by setConfig, so setConfig must come first; a null map fails inside
   * setTracingConfig.
   */
  public void run() {
    setTracingConfig(config);
    show();
  }

  public void setConfig(HashMap c) {
    config = c;
  }

} // end class LogConfigDialog
