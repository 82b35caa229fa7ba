/*
 * Shows a modal dialog that signs the client back on to the server, and reports through
 * connected() whether it worked. The constructor first calls actionPerformed itself, so one signon
 * is tried before anything is shown. Only if that fails does it fill in the user id, lock that
 * field and lay out the form. Then show() blocks until the dialog is disposed. Each OK press
 * stores the credentials on SocketTransceiver, checks the server status and calls one of two
 * signon methods chosen by tokenType. The status code it gets back sets authenticated and
 * signonType, and decides whether the dialog closes.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class GuiReconnect extends JDialog implements ActionListener {
	 
	
	/**
	 * Attached to both the id and the password documents, so every insert, remove or change
	 * re-checks whether OK may be enabled.
	 */
	protected class JTextFieldListener implements DocumentListener {
		// used to enable/disable ok button
		protected boolean isTextFieldContentValid() {
			// Both fields need at least one character; getPassword gives a char array, so its
			// length counts characters. For example, id "admin" with an empty password gives
			// false.
			if (idF.getText() != null && idF.getText().length()>0) {
				if (pwdF.getPassword() != null && pwdF.getPassword().length>0) 
					return true;
			}
			return false;
		}
		public void changedUpdate(DocumentEvent e) {
			okButton.setEnabled(isTextFieldContentValid());
		}
		public void insertUpdate(DocumentEvent e) {
			okButton.setEnabled(isTextFieldContentValid());
		}
		public void removeUpdate(DocumentEvent e) {
			okButton.setEnabled(isTextFieldContentValid());
		}
	}
	
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so the layout and both constraint objects are shared by every instance of this
	 * dialog.
	 */
	private static GridBagLayout gridBag = new GridBagLayout();
	private static GridBagConstraints gbcLabel = new GridBagConstraints();
	private static GridBagConstraints gbcLast = new GridBagConstraints();

	private JPanel entryPanel = new JPanel(gridBag);
	/**
	 * These label texts are looked up once, when the class loads, not per dialog.
	 */
	private static JLabel idL = new JLabel(MessageLog.getMessageNoID("GUI0014L"));
	private static JLabel pwdL = new JLabel(MessageLog.getMessageNoID("GUI0015L"));
	private static JLabel helpL = new JLabel(MessageLog.getMessageNoID("GUI8328E"));
	// loginId needs to be 64 long
	private JTextField idF = TTextField.newTTextField(null, 8, 64, false);
	private JPasswordField pwdF = new JPasswordField(8);
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton(MessageLog.getMessageNoID("GUI0113L"));
	private JButton cancelButton = new JButton(MessageLog.getMessageNoID("GUI0114L"));
	/**
	 * Set only in actionPerformed after a status of 4 or less; read by the constructor and by
	 * connected().
	 */
	private boolean authenticated = false;
	/**
	 * Starts at 1 and is passed to each signon call; statuses 102 and 103 set it to 0 and 110 sets
	 * it to 2, so the next OK press uses the new value.
	 */
	private int signonType = 1;
	/**
	 * When this equals LICGUIHelper.SSOToken, GuiClient.signon is used; any other value, null
	 * included, goes to signonCMS.
	 */
	private String tokenType;
	
	public GuiReconnect(String tokenType){
		this.tokenType = tokenType; 
		
		// try a signon right away with whatever credentials are set
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "OK");
		// This runs before the fields are filled in, so the first attempt uses whatever idF and
		// pwdF hold at this point; a success ends here, and the dialog is not shown.
		this.actionPerformed(event);
		if (authenticated) {
			return;
		}
				
		// the user id comes from the token vault and cannot be changed
		idF.setText(TokenVault.getInstance().getUserId());
        idF.setEnabled(false);
        
        // The listeners are added after setText, so filling in the id does not fire them; OK stays
        // disabled from the later setEnabled(false) until a password is typed.
        Document idDoc = idF.getDocument();
		if ( idDoc != null )
			idDoc.addDocumentListener(new JTextFieldListener());
		idF.setToolTipText(MessageLog.getMessageNoID("GUI0139T"));
		pwdF.setToolTipText(MessageLog.getMessageNoID("GUI0140T"));
		Document pwdFDoc = pwdF.getDocument();
		if ( pwdFDoc != null )
			pwdFDoc.addDocumentListener(new JTextFieldListener());
		
		GuiUtil.setAccessible(idF, MessageLog.getMessageNoID("GUI0139T"), MessageLog.getMessageNoID("GUI0139T"));
		GuiUtil.setAccessible(pwdF, pwdL.getText(), MessageLog.getMessageNoID("GUI0140T"));

		// Centres a 400 by 200 box; on a 1920 by 1080 screen x is 760 and y is 440.
		Dimension screenSize = getToolkit().getScreenSize();
		int x = (screenSize.width - 400)/2;
		int y = (screenSize.height - 200)/2;
		setBounds(x,y,400,200);
		// Being modal, the show() at the end blocks until dispose, so the caller can read
		// connected() as soon as the constructor returns.
		setModal(true);
		setTitle(MessageLog.getMessageNoID("GUI0013T"));
		GuiUtil.setAccessibleDescription(this, MessageLog.getMessageNoID("GUI0013T"));
		getContentPane().add(entryPanel, BorderLayout.CENTER);
		// Labels sit left-aligned in the first column; REMAINDER ends each row and HORIZONTAL
		// stretches the field, giving the help text on top, then the id row, then the password
		// row.
		gbcLabel.anchor = gbcLast.anchor = GridBagConstraints.WEST;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.fill = GridBagConstraints.HORIZONTAL;
		entryPanel.add(helpL,gbcLast);
		entryPanel.add(idL,gbcLabel);
		entryPanel.add(idF,gbcLast);
		entryPanel.add(pwdL,gbcLabel);
		entryPanel.add(pwdF,gbcLast);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		okButton.setEnabled(false);
		GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());
		GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		// Pressing Enter in the dialog acts on OK.
		getRootPane().setDefaultButton(okButton);
		// pack sizes the dialog to its contents, replacing the 400 by 200 size from setBounds, and
		// the next step adds 20 pixels each way while the top-left corner stays put.
		pack();
		Dimension d = getSize();
		setSize(new Dimension(d.width+20, d.height+20));
		show();
	}

	/**
	 * Cancel only disposes, leaving authenticated false; any other source, including the
	 * constructor's synthetic "OK" event, runs a signon attempt.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == cancelButton) {
			dispose();
		} else {
			String id = idF.getText();
			String pwd = new String(pwdF.getPassword());
			// The method and the credentials are stored on SocketTransceiver before the server
			// status check, so they are set even when no signon is tried.
			SocketTransceiver.setInitAuthenticationMethod(3);
			SocketTransceiver.setSingleSignonUserInformation(id, pwd);
			// A signon is attempted only when the server status is 4 or less; otherwise nothing
			// else changes and authenticated stays false.
			if (GuiClient.serverStatus() <= 4) {
				
				// Only the id passed to the signon call is lowercased; SocketTransceiver already
				// holds the id as typed.
				if ( Constants.isWindows(GuiClient.serverStatusResp.osType)) {
					id = id.toLowerCase();
				}
				short status = 0;
				
				if (tokenType != null && tokenType.equals(LICGUIHelper.SSOToken)){
					status = GuiClient.signon(id, pwd, signonType);
				} else {
					status = GuiClient.signonCMS(id, pwd, signonType);
				}
	
		      /***************************************************************************/
		      /*                                                                         */
		      /*  Successful connections have status codes up to 4.                      */
		      /*                                                                         */
		      /***************************************************************************/

		         if (status <= 4) {
		            // On the constructor's first attempt the dialog has not been shown yet, so
		            // disposing it just keeps it from appearing.
		            this.dispose();
		            authenticated = true;
		         }

		         /***************************************************/
		         /*                                                 */
		         /*  There were communications errors.  If signing  */
		         /*  on as a new user, remain on the logon panel    */
		         /*  until we can decide what to do with this.      */
		         /*                                                 */
		         /***************************************************/

		         else if (status == 102 ) {
		            // The error box is modal to this dialog; afterwards the dialog stays open and
		            // the next attempt uses signon type 0.
		            signonType = 0;
		            String msg = GuiUtil.getString("HWNSS0001E");
		            JOptionPane pane = ConnectUtil.getWordWrappedOptionPane(75);
		            pane.setMessage(msg);
		            pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		            JDialog dialog = pane.createDialog(this, "HWNSS0001E");
		            dialog.show();
		         }

		         else if (status == 103 ) {
		            signonType = 0;
		            String msg = GuiUtil.getString("HWNSS0002E");
		            JOptionPane pane = ConnectUtil.getWordWrappedOptionPane(75);
		            pane.setMessage(msg);
		            pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		            JDialog dialog = pane.createDialog(this, "HWNSS0002E");
		            dialog.show();
		            // Unlike 102, this status also closes the reconnect dialog, leaving
		            // authenticated false.
		            this.dispose();
		         }

		         /************************************************/
		         /*                                              */
		         /*  Unable to perform master connect on server  */
		         /*                                              */
		         /************************************************/

		         else if (status == 110) {
		            // The dialog stays open, and the next attempt uses signon type 2.
		            signonType = 2;
		            String msg = GuiUtil.getString("HWNSS0004E");
		            JOptionPane pane = ConnectUtil.getWordWrappedOptionPane(75);
		            pane.setMessage(msg);
		            pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		            JDialog dialog = pane.createDialog(this, "HWNSS0004E");
		            dialog.show();
		         }

		   }
			// Runs only after a successful signon, whether from the constructor or from an OK
			// press.
			if (authenticated) {
				GuiConnect.getServerComputerID();
			}
		}
	}
	
	/**
	 * Meaningful once the constructor has returned, because the modal show() blocks until the
	 * dialog is disposed.
	 */
	public boolean connected() {
		return authenticated;
	}
}
