/*
 * Signs the GUI client on to the server with a single sign-on token. The constructor clears the
 * stored user name and password, switches the transceiver to token authentication (method 3) with
 * the given token, and parses the first configured server. getConnected must be called afterwards
 * to perform the sign-on, which uses the token from LICArguments.getSSOToken(). On success it
 * stores the user name, passes it to the DMC launcher and runs the post-login actions. Known
 * failure codes show an error dialog. isLdapServerDown reports whether a failure was traced to the
 * LDAP server.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.sso.SingleSignOnException;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.lic.LICArguments;
import com.syrerio.itsrm.request.SocketTransceiver;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class TokenConnect {
    private boolean connected = false;
    private boolean ldapServerDown = false;
    private LICArguments licArgs = null;

    public TokenConnect(String token, LICArguments args) {
	licArgs = args;

	// initialize the user and password
	GuiMain.userName = "";
	GuiMain.pwd = "";
	
	// set method and info for single sign on
	SocketTransceiver.setInitAuthenticationMethod(3); // set auth method
	SocketTransceiver.setSingleSignonUserInformation(token); // set token in transceiver
	
	// Only the first entry of the server array is used, so an empty array throws here.
	ConnectUtil.parseServer(licArgs.getServers()[0]);

    }

    public boolean getConnected() {
	// A status of 4 or less counts as success. A higher server status skips the sign-on entirely
	// and leaves connected false.
	if (GuiClient.serverStatus() <= 4) {
	    short status = GuiClient.signonByToken(LICArguments.getSSOToken());
	    if (status <= 4) {
		// get user name
		GuiMain.userName = Constants.isWindows(GuiClient.serverStatusResp.osType) ? TokenVault.getInstance().getUserId().toLowerCase() : TokenVault.getInstance().getUserId();

		// pass the credentials to the DMC launcher
		GuiMain.dmcLauncher.setCredentials(GuiMain.userName, null);

		// perform post login actions
		ConnectUtil.postLoginActions();
		connected = true;
	    }else if (status == 102) {
		String msg = GuiUtil.getString("HWNSS0001E");
		JOptionPane pane = ConnectUtil.getWordWrappedOptionPane(75);
		pane.setMessage(msg);
		pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		JDialog dialog = pane.createDialog(GuiMain.pGuiMain, "HWNSS0001E");
		dialog.show();
	    }else if (status == 103) {
		ldapServerDown = true;
		String msg = GuiUtil.getString("HWNSS0002E");
		JOptionPane pane = ConnectUtil.getWordWrappedOptionPane(75);
		pane.setMessage(msg);
		pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		JDialog dialog = pane.createDialog(GuiMain.pGuiMain, "HWNSS0002E");
		dialog.show();
	    }else if (status == 105) {
		String msg = GuiUtil.getString("HWNSS0003E");
		JOptionPane pane = ConnectUtil.getWordWrappedOptionPane(75);
		pane.setMessage(msg);
		pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		JDialog dialog = pane.createDialog(GuiMain.pGuiMain, "HWNSS0003E");
		dialog.show();			
	    } else if (GuiClient.response.responseData instanceof SingleSignOnException) {
		// see if LDAP server is down
		int errorCode = ((SingleSignOnException) GuiClient.response.responseData).getErrorCode();
		if (errorCode == SingleSignOnException.SSO_LDAP_CONNECTION_FAILED) {
		    ldapServerDown = true;
		}
	    } else if (status == 110) {
		String msg = GuiUtil.getString("HWNSS0004E");
		JOptionPane pane = ConnectUtil.getWordWrappedOptionPane(75);
		pane.setMessage(msg);
		pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		JDialog dialog = pane.createDialog(GuiMain.pGuiMain, "HWNSS0004E");
		dialog.show();			
	    }
	}

	// This runs whether or not the sign-on succeeded.
	GuiMain.showNull(); // to display the statusbar

	// run the configuration check once connected
	if (connected) {
	    // The configuration check runs only after a successful sign-on.
	    ConfigDDI.checkRun();
	} 

	return connected;
    }

    public boolean isLdapServerDown() {
	return ldapServerDown;
    }	
}
