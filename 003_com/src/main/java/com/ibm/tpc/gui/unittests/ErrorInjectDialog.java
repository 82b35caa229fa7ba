/*
 * A modal dialog for viewing and changing server-side error injection settings. The constructor
 * sends one request, and the dialog is only filled in and shown from its response handler, which
 * reads a Properties with an Enabled flag, a pipe-separated States list and the current State. OK
 * sends the checkbox and the selected combo entry back in a second request and hides the dialog
 * once a reply comes, whatever its status; Cancel hides it without sending anything.
 */
package com.ibm.tpc.gui.unittests;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ErrorInjectDialog extends JDialog {

  public ErrorInjectDialog() {
    super(GuiMain.pGuiMain, "Enable Error Injection", true);
    // Centered here before any content exists; showState later packs the dialog to its final size.
    GuiUtil.centerDialog(this);

    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.subType  = (short)66;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.userName = GuiMain.getUserName();
    request.flags = Request.MUST_COMPLETE;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        showState(response.responseData);
      }
    }, request);
  }

  private Object[] splitString(Object s) {
    ArrayList list = new ArrayList();
    // Splits on the pipe character and skips empty tokens, so "A||B" gives ["A", "B"]; the
    // argument must be a non-null String.
    StringTokenizer st = new StringTokenizer((String)s,"|");
    while(st.hasMoreElements()) list.add(st.nextElement());
    return list.toArray();
  }

  private JCheckBox checkBox;
  private JComboBox comboBox;

  private void showState(Serializable status) {
    Container pane = getContentPane();
    Properties props = (Properties)status;
    JPanel contentPanel = new JPanel();
    pane.add(contentPanel, BorderLayout.PAGE_START);
    // Boolean.valueOf is true only for "true" in any letter case; a missing or other value leaves
    // the box unchecked.
    checkBox = new JCheckBox("Enable Error Injection", Boolean.valueOf(props.getProperty("Enabled")).booleanValue());
    contentPanel.add(checkBox);
    Object[] states = splitString(props.get("States"));
    comboBox = new JComboBox(states);
    contentPanel.add(comboBox);
    // Selects the entry equal to the server's current State; if none matches, the combo keeps its
    // first entry.
    for(int i=0; i<states.length; i++)
      if(states[i].equals(props.get("State")))
        comboBox.setSelectedItem(states[i]);

    JPanel buttonPanel  = new JPanel();
    pane.add(buttonPanel, BorderLayout.PAGE_END);
    JButton OK = new JButton("OK");
    buttonPanel.add(OK);
    OK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        persistState();
      }
    });
    JButton Cancel = new JButton("Cancel");
    Cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        hide();
      }
    });
    buttonPanel.add(Cancel);
    pack();
    // The dialog is modal, so show blocks here until the dialog is hidden.
    show();
  }

  private void persistState() {
    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.subType  = (short)67;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.userName = GuiMain.getUserName();
    request.flags = Request.MUST_COMPLETE;
    
    Properties props = new Properties();
    props.setProperty("Enabled", String.valueOf(checkBox.isSelected()));
    props.setProperty("State", (String)comboBox.getSelectedItem());

    request.requestData = props;
    GuiClient.doRequest(new GuiRequestor() {
      public void handleResponse(short status, Response response) {
        hide();
      }
    }, request);
  }
}
