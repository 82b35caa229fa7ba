/*
 * Shows a dialog that reads a new device-server password twice and sends it to the server. Every
 * edit in either field reruns validateAndEnable, which marks a mismatch in red, updates the
 * PasswordConfirm message panel and enables OK only when both fields hold the same non-empty text.
 * Pressing OK encrypts the first field's text and sends it through GuiClient with this dialog as
 * requestor. The reply reaches handleResponse, which may show the server's result message and then
 * closes the dialog.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.common.PasswordConfirm;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ChangeDeviceServerPasswordDialog extends JDialog
                                    implements GuiRequestor,
                                               ActionListener,
                                               DocumentListener {
  private static final long serialVersionUID = 1L;
  private Container cp;
  private JButton okButton;
  private JButton cancelButton;
  private GridBagPanel tablePanel;
  private GridBagPanel panel;
  private JPanel buttonPanel;
  private JScrollPane tablePane;
  private JPasswordField pwd1;
  private JPasswordField pwd2;

  /**
   * Static, so these constraints are shared by every dialog instance; getMainPanel sets the same
   * values on each construction.
   */
  private static GridBagConstraints gbcLabel = new GridBagConstraints();
  private static GridBagConstraints gbcLast = new GridBagConstraints();
  private PasswordConfirm pwc = null;


  public ChangeDeviceServerPasswordDialog(JFrame myFrame, String title, boolean modal) {
    super(myFrame, title, modal);
    cp = this.getContentPane();
    getMainPanel();

    //get panel
    getButtonPanel();
    cp.add(panel, BorderLayout.NORTH);

    //create the password matcher panel
    pwc = new PasswordConfirm();
    JPanel msgPanel = pwc.getMessagePanel();

    // add components routine
    cp.add(new Box.Filler(new java.awt.Dimension(20, 20),
                          new java.awt.Dimension(20, 20),
                          new java.awt.Dimension(20, 20)), BorderLayout.WEST);
    cp.add(msgPanel, BorderLayout.CENTER);
    cp.add(new Box.Filler(new java.awt.Dimension(20, 20),
                          new java.awt.Dimension(20, 20),
                          new java.awt.Dimension(20, 20)), BorderLayout.EAST);
    cp.add(buttonPanel, BorderLayout.SOUTH);
    // The dialog opens with OK off, so it stays off until the first edit produces two equal
    // non-empty fields.
    okButton.setEnabled(false);
    pack();
  }


  /**
   * Handles the response from the Server Request
   */
  public void handleResponse(short status, Response response) {
    // Only statuses of 4 or below show the server's result message; any other status closes the
    // dialog without a message.
    if(status <= 4) {
      javax.swing.JOptionPane.showMessageDialog(this, 
                                      ((DeviceServerStatusResp)response.responseData).getResultMsg(),
                                      GuiUtil.getString("PASSWD_UPDATE"),
                                      javax.swing.JOptionPane.INFORMATION_MESSAGE); 
    }  
    dispose();
  }

  /**
    * Event Handler for User Button Selection
    */
   public void actionPerformed(ActionEvent e) {
     Object source = e.getSource();
     // Only the first field is sent, because OK can only be enabled when the second field matches
     // it.
     if (source == okButton) {
       boolean success = true;
       char[] pArray = pwd1.getPassword();
       String password = String.valueOf(pArray);
       success = sendPassword(password);
       // When encryption fails, sendPassword returns false and the dialog stays open so the user
       // can retry.
       if(success) {
         dispose();
       }
     } else if (source == cancelButton) {
       dispose();
     }
     // Runs after either button, recomputing the border, message and OK state from the current
     // field contents.
     validateAndEnable();
   }  

   /**
    * Setup the main panel
    */    
   private void getMainPanel() {
     panel = new GridBagPanel();
     panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
     pwd1 = new JPasswordField(8);
     pwd2 = new JPasswordField(8);
     GuiUtil.setAccessibleDescription(pwd1, GuiUtil.getString(GuiUtil.getString("ENTER_NEW_AUTH_PSSWD")));
     GuiUtil.setAccessibleDescription(pwd2, GuiUtil.getString(GuiUtil.getString("ENTER_NEW_AUTH_PSSWD")));
     String toolTip = GuiUtil.getString("ENTER_NEW_AUTH_PSSWD");
     pwd1.setToolTipText(toolTip);
     pwd2.setToolTipText(toolTip);

     JLabel pw1label = new JLabel(GuiUtil.getString("NEW_PASSWD"));
     JLabel pw2label = new JLabel(GuiUtil.getString("CONFIRM_PASSWD"));
     GuiUtil.setAccessibleLabel(pw1label,
                                pwd1,
                                "",
                                "ENTER_NEW_AUTH_PSSWD",
                                "ENTER_NEW_AUTH_PSSWD");
     GuiUtil.setAccessibleLabel(pw2label,
                                pwd2,
                                "",
                                "ENTER_NEW_AUTH_PSSWD",
                                "ENTER_NEW_AUTH_PSSWD");

     // Each label is anchored left, and the field after it takes the rest of the row and stretches
     // horizontally, so every label and field pair forms one row.
     gbcLabel.anchor = GridBagConstraints.WEST;
     gbcLast.anchor = GridBagConstraints.WEST;
     gbcLast.gridwidth = GridBagConstraints.REMAINDER;
     gbcLast.fill = GridBagConstraints.HORIZONTAL;
     gbcLabel.ipadx = 5;
     panel.add (pw1label, gbcLabel);
     panel.add(pwd1, gbcLast);
     panel.add (pw2label, gbcLabel);
     panel.add(pwd2, gbcLast);
     // Listening on both documents means a keystroke in either field rechecks the match.
     pwd1.getDocument().addDocumentListener(this);
     pwd2.getDocument().addDocumentListener(this);
   }

   /**
    * Setup the button panel
    */
   private void getButtonPanel() {
     buttonPanel = new JPanel();
     okButton = new JButton(GuiUtil.getString("LABEL_OK"));
     okButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_OK"));
     GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());
     // Enter triggers OK, but only while validateAndEnable has left it enabled.
     this.getRootPane().setDefaultButton(okButton);
     cancelButton = new JButton(GuiUtil.getString("LABEL_CANCEL"));
     cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
     GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());
     buttonPanel.add(okButton);
     okButton.setEnabled(false);
     buttonPanel.add(cancelButton);
     cancelButton.addActionListener(this);
     okButton.addActionListener(this);
   }

   /**
     * Calls setVisible(true)
     */
   public void displayDialog() {
     setVisible(true);
   }

   /**
    * Returns false only when encryption throws, after an error box has been shown. Otherwise it
    * puts the encrypted text into a DeviceServerStatusResp as the request data, hands the request
    * to GuiClient with this dialog as requestor, and returns true.
    */
   private boolean sendPassword(String pwd) {
     String encrPwd = null;
     try {
       encrPwd = Encrypt.encrypt(pwd);
     } catch (Exception e) {
       JOptionPane.showMessageDialog(null, "ENCRYPT_FAIL_PWD", "", JOptionPane.ERROR_MESSAGE);
       return false;
     }
     DeviceRequest deviceReq = new DeviceRequest((short) 5,
                                                 (short) 113);
     deviceReq.requestData = new DeviceServerStatusResp();
     ((DeviceServerStatusResp)deviceReq.requestData).setPwd(encrPwd);
     GuiClient.doRequest(this, deviceReq);
     return true;
   }
   
   /**
    * Attribute changes leave the text unchanged, so the match state needs no recheck here.
    */
   public void changedUpdate(DocumentEvent e) {
   }
   
   public void insertUpdate(DocumentEvent e) {
     validateAndEnable();
   }
   
   public void removeUpdate(DocumentEvent e) {
     validateAndEnable();
   }
   
   /**
    * Both fields must be non-empty; this keeps OK off when both are empty and therefore count as
    * equal.
    */
   private boolean ifAnyText() {
     return pwd1.getText().length() > 0 && pwd2.getText().length() > 0;
   }
   
   /**
    * Example: "abc" against "ab" gives red borders, the no-match message and OK off; "abc" against
    * "abc" restores the plain lowered borders, passes the text to setMatchMsg and turns OK on.
    */
   private void validateAndEnable() {
     String passwordText = new String(pwd1.getPassword());
     if (passwordText == null) {
       passwordText = "";
     }
     String confirmText = new String(pwd2.getPassword());
     if (confirmText == null) {
       confirmText = "";
     }
     // Two empty fields count as equal, but OK stays disabled unless both fields hold text.
     if (!passwordText.equals(confirmText)) {
       pwd1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
       pwd2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK));
       pwc.setNoMatchMsg();
       okButton.setEnabled(false);
     } else {
       pwd1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
       pwd2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
       pwc.setMatchMsg(passwordText);
       okButton.setEnabled(ifAnyText());
     }
   }
}
