/*
 * Shows a modal sign-on dialog that collects a user id, a password and a server written as
 * host:port, then signs on through GuiClient. The constructor fills the server combo box from the
 * static servers list and may submit the form itself, either in demo mode or when setContext(true)
 * was called and GuiMain already holds credentials; otherwise it lays out the dialog and blocks in
 * show() until it is hidden. actionPerformed picks the SocketTransceiver authentication method
 * from signonType, checks the server text, queries server status, signs on and may retry once with
 * another signonType. createServerList and setServer must run before construction to affect the
 * combo box, and connected() reports the result once the constructor returns.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.config.ConfigDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class GuiConnect extends JDialog implements ActionListener, DocumentListener {

	private static GridBagLayout gridBag = new GridBagLayout();
	private static GridBagConstraints gbcLabel = new GridBagConstraints();
	private static GridBagConstraints gbcLast = new GridBagConstraints();
	private JPanel entryPanel = new JPanel(gridBag);
	private static JLabel idL = new JLabel( MessageLog.getMessageNoID("GUI0014L"));
	private static JLabel pwdL = new JLabel(MessageLog.getMessageNoID("GUI0015L"));
	private static JLabel serverL = new JLabel( MessageLog.getMessageNoID("GUI0001L"));
	private JTextField idF = TTextField.newTTextField(null, 8, 64, false);
	private JPasswordField pwdF = new JPasswordField(8);
	private JComboBox server;
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton(MessageLog.getMessageNoID("GUI0113L"));
	private JButton cancelButton = new JButton(MessageLog.getMessageNoID("GUI0114L"));

	private static final String ERROR_TITLE= MessageLog.getMessageNoID("GUI0017M");
	private static final String SERV_FORMAT_ERROR = MessageLog.getMessageNoID("GUI0035M") + " ";
	
	/**
	 * Shared by every dialog instance; the combo box copies it with toArray() at construction, so
	 * later additions only show up in the next dialog.
	 */
	private static ArrayList servers = new ArrayList();
	private static String setServer = new String();
	/**
	 * Read by the next constructor only; it is reset to false after the automatic sign-on attempt.
	 */
	private static boolean bguiContext = false;
	private boolean authenticated = false;

	/**
	 * Passed to GuiClient.signon; 1 by default, 0 when the legacyAuthentication property is
	 * "true", and changed to 0 or 2 by the status 102, 103 and 110 branches, where it stays for
	 * later presses of OK.
	 */
	private int signonType=1;

	public static void setContext(boolean context)
	{
	    bguiContext=context;
	}

	public static ArrayList getServers()
	{
	    return servers;
	}
	
	public GuiConnect()
	{
		super(GuiMain.pGuiMain, true);
		
		server = new JComboBox(servers.toArray());
		// Selects the preset server only if it is still in the list, so a stale value leaves the
		// combo box's default selection.
		if(servers.contains(setServer))
			server.setSelectedItem(setServer);
		
		if (GuiMain.DEMO_MODE)
		{
			idF.setText("demo");
			pwdF.setText("demo");
			// Submits the demo credentials before any layout is built, and the constructor returns
			// without calling show().
			ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "OK");
			actionPerformed(event);
			return;
		}
		
		
		String prop=System.getProperty("legacyAuthentication");
		if(prop!=null && prop.equals("true"))
		    signonType=0;
		   

		// Tries the stored credentials once without showing anything; if that sign-on fails,
		// construction falls through and shows the dialog with those fields filled in.
		if(bguiContext && GuiMain.userid!=null && GuiMain.pwd!=null)
		{
		    idF.setText(GuiMain.userid);
		    pwdF.setText(GuiMain.pwd);
			ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "OK");
			actionPerformed(event);
			bguiContext = false;
		    if (authenticated)
		        return;
			else
			    authenticated = false;
		}
		    
	    
		idF.setText(GuiMain.userid);
		pwdF.setText(GuiMain.pwd);
			
		// Set the tool tip text.
		idF.setToolTipText(MessageLog.getMessageNoID("GUI0139T"));
		pwdF.setToolTipText(MessageLog.getMessageNoID("GUI0140T"));
		// Enter in the password field reaches actionPerformed with pwdF as source, which is
		// handled like OK because only cancelButton is special-cased.
		pwdF.addActionListener(this);
		server.setToolTipText(MessageLog.getMessageNoID("GUI0141T"));
		// enable the ok button only when all 3 fields are not empty
		idF.getDocument().addDocumentListener(this);
		pwdF.getDocument().addDocumentListener(this);
		Object editorComp = server.getEditor().getEditorComponent();
		if(editorComp instanceof JTextField)
		{
			JTextField serverText =(JTextField)editorComp;
			serverText.getDocument().addDocumentListener(this);
		}
		// Sets the initial OK state for the prefilled fields, since the document listeners only
		// react to later edits.
		validateAndEnable();
		// Handle accessibility labeling and description.
		GuiUtil.setAccessible(idF,MessageLog.getMessageNoID("GUI0139T"),MessageLog.getMessageNoID("GUI0139T"));
		GuiUtil.setAccessible(pwdF,pwdL.getText(),MessageLog.getMessageNoID("GUI0140T"));
		GuiUtil.setAccessible(server, MessageLog.getMessageNoID("GUI0141T"), MessageLog.getMessageNoID("GUI0141T"));
		server.setEditable(true);
		// set the position of the connect dialog in the center of the screen
		Dimension screenSize = getToolkit().getScreenSize();
		// Centers a 400x200 box; pack() later replaces the size but keeps this top-left corner.
		int x = (screenSize.width - 400) / 2;
		int y = (screenSize.height - 200) / 2;
		setBounds(x, y, 400, 200);
		setModal(true);
		setTitle(MessageLog.getMessageNoID("GUI0013T"));
		// Handle accessibility labeling and description.
		GuiUtil.setAccessibleDescription(this, MessageLog.getMessageNoID("GUI0013T"));
		// Outside an applet, an empty id is prefilled with the local user name and selected so
		// that typing replaces it.
		if (GuiMain.applet == null && idF.getText().length() <= 0)
		{
			idF.setText(com.syrerio.itsrm.gui.GuiMain.getUserName());
			idF.selectAll();
		}
		getContentPane().add(entryPanel, BorderLayout.CENTER);
		gbcLabel.anchor = GridBagConstraints.WEST;
		gbcLast.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row after each field, so each label and field pair forms its own row.
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.fill = GridBagConstraints.HORIZONTAL;
		entryPanel.add(idL, gbcLabel);
		entryPanel.add(idF, gbcLast);
		entryPanel.add(pwdL, gbcLabel);
		entryPanel.add(pwdF, gbcLast);
		entryPanel.add(serverL, gbcLabel);
		entryPanel.add(server, gbcLast);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());
		GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());
		Component comp = server.getEditor().getEditorComponent();
		comp.addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					okButton.doClick();
				}
			}
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		// Enter anywhere in the dialog clicks OK, but only while validateAndEnable has left it
		// enabled.
		getRootPane().setDefaultButton(okButton);
		pack();
		Dimension d = getSize();
		// Adds 20 pixels of padding in each direction to the packed size.
		setSize(new Dimension(d.width + 20, d.height + 20));
		show();
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		boolean mustDispose = false;
		if (e.getSource() == cancelButton)
		{
			dispose();
		}
		else
		{
			String serverEntered = (String)server.getSelectedItem();
			String id=idF.getText();
			GuiMain.userName=id;
			
			String pwd= new String (pwdF.getPassword());

			// With signonType 0, from the legacyAuthentication property or an earlier retry, this
			// selects method 1 with plain user information; types 1 and 2 select method 3 with
			// single sign-on information.
			if(signonType!=1 && signonType!=2)
			{
			    SocketTransceiver.setInitAuthenticationMethod(1);
			    SocketTransceiver.setUserInformation(id, pwd);
			}
			else
			{
			    SocketTransceiver.setInitAuthenticationMethod(3);
			    SocketTransceiver.setSingleSignonUserInformation(id, pwd);
			}
			
			if (ConnectUtil.parseServer(serverEntered))
			{
				//add the entered server to the list only if it is not in the list currently
				if(server.getSelectedIndex()<0)
					servers.add(0,serverEntered);
				
				// Sign-on is tried only when the status check returns 4 or less, the same bound
				// used below to accept a sign-on.
				if (GuiClient.serverStatus() <= 4)
				{
				    if (Constants.isWindows(GuiClient.serverStatusResp.osType))
				    {
					    // On a Windows server the id is lowercased, and that lowercased id is both
					    // sent and stored in GuiMain.userName.
					    id = id.toLowerCase();
					    GuiMain.userName=id;
				    }	
				    
				    short status=GuiClient.signon(id, pwd, signonType);
				    if (status <= 4)
				    {
						GuiMain.dmcLauncher.setCredentials(id, pwd); 		
						ConnectUtil.postLoginActions();
						authenticated = true;
						mustDispose = true;
				    }
				    // show the message, then retry the sign-on with the legacy type
				    else if(status==102)
				    {
						signonType=0;
						String msg=GuiUtil.getString("HWNSS0001E");
						JOptionPane pane=ConnectUtil.getWordWrappedOptionPane(75);
						pane.setMessage(msg);
						pane.setMessageType(JOptionPane.ERROR_MESSAGE);
						JDialog dialog=pane.createDialog(this, "HWNSS0001E");
						dialog.show();
	
						short stat=GuiClient.signon(id, pwd, signonType);
						if (stat <= 4)
						{
							GuiMain.dmcLauncher.setCredentials(id, pwd); 		
							ConnectUtil.postLoginActions();
							mustDispose = true;
							authenticated = true;
						}
					}
				    // show the message and close the dialog
				    else if(status==103)
					{
						// Status 103 shows its message and closes the dialog without
						// authenticating, so connected() returns false.
						signonType=0;
						String msg=GuiUtil.getString("HWNSS0002E");
						JOptionPane pane=ConnectUtil.getWordWrappedOptionPane(75);
						pane.setMessage(msg);
						pane.setMessageType(JOptionPane.ERROR_MESSAGE);
						JDialog dialog=pane.createDialog(this, "HWNSS0002E");
						dialog.show();
						
						dispose();
					}
				    // show the message, then retry the sign-on with type 2
				    else if(status==110)
					{
						// Status 110 retries once with type 2, which also makes the next press of
						// OK use method 3.
						signonType=2;
						String msg=GuiUtil.getString("HWNSS0004E");
						JOptionPane pane=ConnectUtil.getWordWrappedOptionPane(75);
						pane.setMessage(msg);
						pane.setMessageType(JOptionPane.ERROR_MESSAGE);
						JDialog dialog=pane.createDialog(this, "HWNSS0004E");
						dialog.show();
						
						short stat=GuiClient.signon(id, pwd, signonType);
						if (stat <= 4)
						{
							GuiMain.dmcLauncher.setCredentials(id, pwd); 		
							ConnectUtil.postLoginActions();
							mustDispose = true;
							authenticated = true;
						}
					}
				}
			}
		}
		// Runs on every path, including Cancel and failed sign-ons.
		GuiMain.showNull();
		
		if(authenticated)
		{
		    // Runs only after a successful sign-on, before the dialog is disposed.
		    ConfigDDI.checkRun();
		}
		if (mustDispose)
	    {
			dispose();
		}
		
	}
	
	public static void createServerList(String[] args)
	{
		for(int i =0; i<args.length;i++)
			servers.add(args[i]);
	}
	
	public static void setServer(String serverName)
	{
		if(servers.contains(serverName))
			setServer = serverName;
	}
	

	private static boolean parseServer(String serverToParse)
	{
		boolean ok = false;
		URL url = null;
		try
		{
			url = new URL("http://" + serverToParse);
			String host = url.getHost();
			int port = url.getPort();
			if (host != null && host.trim().length() > 0 && port > 0)
			{
				GuiClient.server = host;
				GuiClient.port = port;
				ok = true;
			}
		}
		catch (MalformedURLException e)
		{
		}
		if (!ok)
		{
			GuiClient.server = null;
			GuiClient.port = 0;
			JOptionPane.showMessageDialog(null, SERV_FORMAT_ERROR + serverToParse, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
		}
		return ok;
	}
	
	/**
	 * Read after the modal show() in the constructor has returned, to learn whether sign-on
	 * succeeded.
	 */
	public boolean connected()
	{
		return authenticated;
	}
	
    /**
     * OK is enabled only when the trimmed id and the trimmed server text are both non-blank and
     * the password is non-empty; the password is not trimmed, so a password of spaces counts.
     */
    protected void validateAndEnable()
    {
    	boolean idEnable = false;
		boolean pwdEnable = false;
		boolean serverEnable=false;
		String id=idF.getText();
		if(id!=null && id.trim().length()>0)
			idEnable = true;
		if(pwdF.getPassword().length>0)
			pwdEnable = true;
		JTextField serverText=null;
		Object editorComp = server.getEditor().getEditorComponent();
	    serverText = (JTextField) editorComp;
		String servertext=serverText.getText();
		if(servertext!=null && servertext.trim().length()>0)
			serverEnable=true;
		if (idEnable&&pwdEnable&&serverEnable)
		{
			okButton.setEnabled(true);
		}
		else
		{
		    okButton.setEnabled(false);
		}	   
    } 
    public void changedUpdate(DocumentEvent e) { validateAndEnable(); }
    public void insertUpdate(DocumentEvent e) { validateAndEnable(); }
    public void removeUpdate(DocumentEvent e) { validateAndEnable(); }

    /**
     * get the computer ID of the computer the server is running on
     */
    public static void getServerComputerID()
    {
		// Sends a synchronous request and stores an Integer reply in GuiMain.serverComputerID; a
		// status above 4, a null response or a non-Integer payload leaves the previous value.
		Request serverCIDReq = new Request();
		GuiRequest.getServerComputerID(serverCIDReq);
		Response serverCidResp = GuiClient.doSynchronousRequest(serverCIDReq);
		
		if (serverCidResp != null &&
			serverCidResp.status <= 4)
		{
			Serializable serverComputerID = serverCidResp.responseData;
			if (serverComputerID != null &&
				serverComputerID instanceof Integer)
			{
				GuiMain.serverComputerID = ((Integer) serverComputerID).intValue();
			}
		}
    }

}
