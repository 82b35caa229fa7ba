package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.request.SocketTransceiver;

/**
 * Asks for a new token by signing on again with the user id and password held in CMSTokenVault,
 * and maps the result to an LTPA state.
 */
public class TokenReconnect{

	private int signonType = 1; // CMS mode;
	private String id = null;
	private String pwd = null;
	private int LTPA_AUTHENTICATED = 0;
	private int LTPA_FAILED = 1;
	private int BASIC_AUTH_REQ = 2;
	private int REAUTHENTICATE = 3;
	private int UNKNOWN_LTPA_STATE = 4;
	private int ltpastatus;
	
	public TokenReconnect(){
	    // get the user name and password
		id = CMSTokenVault.getInstance().getUserId();
		pwd = CMSTokenVault.getInstance().getPwd();
		
	    // set method and info for single sign on
		SocketTransceiver.setInitAuthenticationMethod(3); // set auth method
		SocketTransceiver.setSingleSignonUserInformation( id,  pwd); // set the user id and password
	}
	
    public int getNewToken() {

    	// Without a stored password no signon is tried, and the caller is told to reauthenticate.
    	if ( pwd == null)
    		return REAUTHENTICATE;
    	
		// Any other failure status maps to REAUTHENTICATE, and an unreachable server maps to
		// UNKNOWN_LTPA_STATE.
		if (GuiClient.serverStatus() <= 4) {
		    short status = GuiClient.signonCMS(id,pwd,signonType);
		    if (status <= 4) {
		    	ltpastatus = LTPA_AUTHENTICATED;
		    }else if (status == 103 || 
		    		  status == 110) {
		    	ltpastatus = LTPA_FAILED;
		    } else if (status == 102) {
		    	ltpastatus = BASIC_AUTH_REQ;
		    } else  {
		    	ltpastatus = REAUTHENTICATE;
		    }
		} 
		else ltpastatus = UNKNOWN_LTPA_STATE;
		return ltpastatus;
    }
}
