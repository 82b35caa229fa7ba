package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.server.guireq.SnmpDestination;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel that displays SNMP settings to the administrator.
 */
public class SnmpSettingsPanel extends JPanel
{
  /** The SNMP community. */
  private JTextField community;
  /** The SNMP host. */
  private JTextField host;
  /** The SNMP port. */
  private JTextField port;

  /** Focus flag; initialised to false and not read by this panel. */
  @SuppressWarnings("unused")
private boolean setFocus;
	/** The SNMP destination. */
  private SnmpDestination snmp;

  /**
   ***************************************************************************
   * Constructor. Sets up the contents of the panel.
   * @param    snmp SnmpDestination to be set
   * @param    destinationNumber is the number of this snmp destination entry
   ***************************************************************************
   */
  public SnmpSettingsPanel(SnmpDestination snmp, int destinationNumber)
  {
    super();
  
    this.snmp = snmp;
    setFocus = false;
  
    // Empty values become null so the field starts blank.
    String value = Util.isEmpty(snmp.csSnmpCommunity) ?
      null : snmp.csSnmpCommunity;
    // Community field is 12 columns wide and limited to 64 characters; host is 20 columns, 128
    // characters.
    community = TTextField.newTTextField(value, 12, 64, false);
  
    value = Util.isEmpty(snmp.csSnmpServer) ? null : snmp.csSnmpServer;
    host = TTextField.newTTextField(value, 20, 128, false);
  
    // A port of 0 or less shows as an empty field; the fifth argument true marks this field
    // numeric.
    value = snmp.csSnmpPort > 0 ? Integer.toString(snmp.csSnmpPort) : null;
    port = TTextField.newTTextField(value, 5, true);
  
    setLayout(new GridBagLayout());
  
    GridBagConstraints c = new GridBagConstraints();
    c.insets.top = 0;
    c.insets.bottom = 10;
    c.insets.left = 0;
    c.insets.right = 2;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
  
    value = 
      MessageLog.getMessageNoID("GUI0270L",
          Integer.toString(destinationNumber + 1));
    JLabel label = new BlackLabel(value);
    add(label, c);
  
    c.gridwidth = 1;
    c.insets.bottom = 4;
    value = MessageLog.getMessageNoID("GUI2048L");
    label = new JLabel(value);
    add(label, c);
    GuiUtil.setAccessibleLabel(label, community,
      "MNEMONIC_COMMUNITY", value, "DESCRIPTION_COMMUNITY");
  
    c.insets.left = 1;
    c.gridwidth = GridBagConstraints.REMAINDER;
    add(community, c);
  
    value = MessageLog.getMessageNoID("GUI2049L");
    label = new JLabel(value);
    label.setFont(BaseTree.boldFont);
    c.insets.right = 0;
    c.insets.bottom = 5;
    c.insets.left = 0;
    add(label, c);
  
    value = MessageLog.getMessageNoID("GUI2050L");
    label = new JLabel(value);
    GuiUtil.setAccessibleLabel(label, host, "MNEMONIC_HOST", value,
      "DESCRIPTION_HOST");
    c.anchor = GridBagConstraints.EAST;
    c.insets.bottom = 0;
    c.insets.right = 3;
    c.gridwidth = 1;
    add(label, c);
  
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    add(host, c);
  
    value = MessageLog.getMessageNoID("GUI2051L");
    label = new JLabel(value);
    GuiUtil.setAccessibleLabel(label, port, "MNEMONIC_PORT", value,
      "DESCRIPTION_PORT");
    c.anchor = GridBagConstraints.EAST;
    c.insets.bottom = 5;
    c.gridwidth = 1;
    // The port row takes the remaining height, so it is the last row of the grid.
    c.gridheight = GridBagConstraints.REMAINDER;
    add(label, c);
  
    c.anchor = GridBagConstraints.WEST;
    add(port, c);
  
    value = MessageLog.getMessageNoID("GUI2052L");
    label = new JLabel(value);
    // The trailing label takes all spare width, which keeps the fields pushed to the left.
    c.weightx = 1;
    c.gridwidth = GridBagConstraints.REMAINDER;
    add(label, c);
  }

  /**
   ***************************************************************************
   * Gets the configuration data from this panel.
   * @return SnmpDestination is SnmpDestination
   ***************************************************************************
   */
  public SnmpDestination getData()
  {
    // getData writes into the same SnmpDestination passed to the constructor and returns that
    // object.
    snmp.csSnmpServer = TextUtil.getTrimmedText(host);
    boolean haveSnmpServer = !Util.isEmpty(snmp.csSnmpServer);
  
    String value = port.getText();
    if (value.length() > 0)
    {
      // parseInt throws NumberFormatException on non-numeric text.
      snmp.csSnmpPort = Integer.parseInt(value);
    }
    else if (haveSnmpServer)
    {
      // With a host but no port the default 162 is used; with neither, 0 means unset.
      snmp.csSnmpPort = 162;
    }
    else
    {
      snmp.csSnmpPort = 0;
    }
  
    value = TextUtil.getTrimmedText(community);
    if (value.length() > 0)
    {
      snmp.csSnmpCommunity = value;
    }
    else if (haveSnmpServer)
    {
      // With a host but no community, "public" is used; with no host the community is cleared to
      // null.
      snmp.csSnmpCommunity = "public";
    }
    else
    {
      snmp.csSnmpCommunity = null;
    }

    return snmp;
  }
  
  /**
   ***************************************************************************
   * Validates the data of this panel. A port or community without a host
   * is an error.
   * @return true if a host is set
   * @throws GeneralException if a port or community is set without a host
   ***************************************************************************
   */
  public boolean validateData() throws GeneralException
  {
    // An error means a port above 0 or a community is set while the host is empty; all three empty
    // is valid and returns false.
    if (!(snmp.csSnmpPort <= 0 &&
       Util.isEmpty(snmp.csSnmpCommunity)) &&
        Util.isEmpty(snmp.csSnmpServer))
    {
      String text = MessageLog.getMessageNoTS("GUI2060E", null);
      throw new GeneralException(text);
    }
    
    return !(Util.isEmpty(snmp.csSnmpServer));
  }
  
  /**
   ***************************************************************************
   * Sets the initial focus on this panel, i.e. the host field.
   ***************************************************************************
   */
  public void requestFocus()
  {
    host.requestFocus();
  }
}
