package com.ibm.tpc.control.data.fabric;

import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.fabric.OutbandZoneControl;
import com.ibm.tpc.discovery.Discover;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;
import com.syrerio.srm.util.SRMCrypto;

import java.util.Hashtable;

/**
 *Zone control agent that is reached out-of-band.
 *
 */
public class OutbandZoneControlAgent extends ZoneControlAgent {
  
  /**
   * password.
   */
  private String password;
  /**
   * userId.
   */
  private String userId;
  
  /**
   * @param sid
   * @param ad
   * @param ui
   * @param pwd
   * Constructor for OutbandZoneControlAgent.
   */
  public OutbandZoneControlAgent(String sid, String ad, String ui, String pwd) {
    // The agent type is "Brocade"; the user ID and password are kept for the lock parameters.
    super("Brocade", sid, ad);
    userId = ui;
    password = pwd;
  }
  
  /* (non-Javadoc)
	 * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getAgentProxy()
	 */
	public IZoneControlAgent getAgentProxy(){
	  
		 		// return the OutbandZoneControl instance
       if (izc == null){
        // The shared OutbandZoneControl instance is cached in izc on first use.
        izc = OutbandZoneControl.instance();
       }
       return izc;
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getLockParameters()
	 */
	public String[] getLockParameters(){
	  
	  // The lock parameters are address, user ID and the encrypted password, in that order.
	  String[] params = {address, userId, getEncryptedPassword()};
		  
	  return params;
	}
	/**
	 * @return password.
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * @return encryptedPassword.
	 */
	public String getEncryptedPassword(){
	  
	  // If encryption throws, the plain password is returned instead, so the result is not always
	  // encrypted.
	  String encryptedPassword = password;
	  try{
	    encryptedPassword = SRMCrypto.encrypt(password);
	  }catch(Exception e){
	    e.printStackTrace();
	  }
	  return encryptedPassword;
	}
	/**
	 * @return userId.
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * @param string password.
	 */
	public void setPassword(String string) {
		password = string;
	}
	/**
	 * @param string userId.
	 */
	public void setUserId(String string) {
		userId = string;
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#getTarget()
	 */
	public String getTarget(){
		return address;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.control.data.fabric.ZoneControlAgent#invokeZoneControlScan()
	 */
	public String invokeZoneControlScan(){
		
		Hashtable options = new Hashtable();
        // Only the address is passed to the Brocade API scan; the scanner reads the credentials
        // stored for that address.
        options.put("IPADDRESS", new String[] {getTarget()});
        options.put("SCANNER", Discover.brocade);
                
        return ControlEngine.getDiscoveryServiceProxy().discover(Discover.discoverViaSNMP, options);
	}
}
