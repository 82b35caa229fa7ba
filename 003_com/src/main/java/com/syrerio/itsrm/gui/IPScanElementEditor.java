package com.syrerio.itsrm.gui;

import com.ibm.tpc.common.helper.IpAddressHelper;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A <code>ListElementEditor</code> for editing an IP address range element.
 */
public class IPScanElementEditor extends JPanel implements ListElementEditor {

  /*
   * The start of the IP address range.
   */
  private JTextField startAddress;

  /*
   * The end of the IP address range.
   */
  private JTextField endAddress;

  /*
   * The IP label "From"
   */
  private JLabel from = new JLabel(MessageLog.getMessageNoID("STG4082L"));

  /*
   * The IP label "To"
   */
  private JLabel to = new JLabel(MessageLog.getMessageNoID("STG4083L"));

  /**
   * Invalid IP format title
   */
  private static String invalidFormatTitle = MessageLog.getMessageNoID("GUI8214T");

  /**
   * Constructor for the IP editor.
   */
  public IPScanElementEditor(){

    // 24 columns leaves room for IPv6 addresses as well as IPv4.
    startAddress = new JTextField(24);
    endAddress = new JTextField(24);

    setLayout(new GridBagLayout());

    GridBagConstraints constraints = new GridBagConstraints();

    // All four components share one row; gridwidth 1 places them from, start, to, end left to
    // right.
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1;
    constraints.insets = new Insets(0,0,0,4);

    add(from, constraints);
    add(startAddress, constraints);

    add(to, constraints);
    add(endAddress, constraints);
  }

  /**
   * Get an object that can be added to the list's tableModel.
   * @return The object to add to the model.
   */
  public Object getObject() {
    String ip = null;

    // sanitize the IP addresses before adding them into the table.
    String startAddressStr = IpAddressHelper.sanitizeIPv6Address(startAddress.getText().trim());
    // Fields are trimmed before IPv6 sanitizing so that stray spaces do not reach the table.
    String endAddressStr = IpAddressHelper.sanitizeIPv6Address(endAddress.getText().trim());

    // don't check for valid addresses. just comma separate them 
    // in case only one needs to be updated.
    ip = startAddressStr + ","+ endAddressStr;

    return new String(ip);
  }

  /**
   * Set an object to display/edit.
   * @param listElement The object to display/edit.
   */
  public void setObject(Object listElement) {
    String ipStr = (String)listElement;
    String startAddressStr = "";
    String endAddressStr = "";

    // A null or empty element leaves both fields unchanged rather than clearing them.
    if (!Util.isEmpty(ipStr)) {
      StringTokenizer tokens = new StringTokenizer(ipStr, ",");

      // The count is checked again after this branch, but nextToken has by then dropped it to 0,
      // so the second branch cannot also run.
      if (tokens.countTokens() == 1) {
        startAddressStr = tokens.nextToken();
      }

      if (tokens.countTokens() >= 2) {
        startAddressStr = tokens.nextToken();
        endAddressStr = tokens.nextToken();
      }

      startAddress.setText(startAddressStr);
      endAddress.setText(endAddressStr);
    }
  }

  /**
   * The object has been removed.
   *
   * The editor may want to do stuff with the data now that the user
   * has finished editing it.
   * @param listElement The object that was removed.
   */
  public void objectRemoved(Object listElement) {}

  /**
   * Get the component containing the editor.
   * @return the component containing the editor.
   */
  public Component getComponent() {
    return this;
  }

  /**
   * Enable the component's fields.
   * Both fields are enabled or disabled according to the argument.
   * @param include true to enable the fields, false to disable them.
   */
  public void setEnabled(boolean include) {
    // Both fields follow the argument.
    startAddress.setEnabled(include);
    endAddress.setEnabled(include);
  }

  /**
   * Get the document of the first IP address range field.
   */
  public Document getIpDocumentOne() {
    return startAddress.getDocument();
  }

  /**
   * Get the document of the second IP address range field.
   */
  public Document getIpDocumentTwo() {
    return endAddress.getDocument();
  }

  /**
   * Are all fields full?
   */
  public boolean allIpFieldsFull(){
    if (Util.isEmpty(startAddress.getText()) ||
        Util.isEmpty(endAddress.getText()))
    {
    	return false;
    }

    return true;
  }

  /**
   * Are all fields empty?
   */
  public boolean allIpFieldsEmpty(){
    if (Util.isEmpty(startAddress.getText()) &&
        Util.isEmpty(endAddress.getText()))
    {
      return true;
    }

    return false;
  }

  /**
   * Empty all fields.
   */
  public void emptyAllIpFields(){

    startAddress.setText("");
    endAddress.setText("");
  }
} // end public class IPScanElementEditor extends JPanel implements ListElementEditor
