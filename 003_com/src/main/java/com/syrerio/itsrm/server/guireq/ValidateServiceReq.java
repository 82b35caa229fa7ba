package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;

/**
 * ValidateServiceReq is responsible for storing the data needed for validating 
 * the information passed from the client to the server related to Notification 
 * Services.
 */

public class ValidateServiceReq implements Serializable {
	static final long serialVersionUID = -6339994931391774612L;
	public enum ServiceType { SMTP, SNMP, OMNIBUS }
	/**
	 * Holds the server, port and the test details used to check one notification service; fields
	 * that apply to one service type may be left unset for the others.
	 */
	private String sServer;
    private int iPort;
	private boolean bTestRequested = false;
	private String sEmailSendTo;
	private String sEmailReplyTo;
	/**
	 * Defaults to "public" unless setSnmpCommunity replaces it.
	 */
	private String sCommunity = "public";
	private ServiceType serviceType;
	
	
	/**
	 * The test flag starts false and the e-mail addresses start null until set.
	 */
	public ValidateServiceReq(ServiceType serviceType, String server, int port){
		
		sServer = server;
		iPort =port;
		
		this.serviceType = serviceType;
	}
	  
	  /**
	   * get server name
	   *
	   * @return The server name (usually hostname or IP dotted notation)
	   */
	  public String getServer() {
	   return sServer;
	  }

	  /**
	   * get port
	   *
	   * @return The port number
	   */
	  public int getPort() {
	   return iPort;
	  }
  
	  /**
	   * get community string
	   *
	   * @return The community string
	   */
	  public String getSnmpCommunity() {
	   return sCommunity;
	  }

	  
	  /**
	   * get service type
	   *
	   * @return The service type for the request
	   */
	  public ServiceType getServiceType() {
	   return serviceType;
	  }
	  
	  /**
	   * set server name
	   *
	   * @param server The server name
	   */
	  public void setServer(String server) {
	   sServer = server;
	  }

	  /**
	   * set port
	   *
	   * @param port The port number
	   */
	  public void setPort(int port) {
	   iPort = port;
	  }
  
	  /**
	   * set community string
	   *
	   * @param community The community string
	   */
	  public void setSnmpCommunity(String community) {
	   sCommunity = community;
	  }	
  
	  /**
	   * set the service type for the request
	   *
	   * @param servType The service type
	   */
	  public void setServiceType(ServiceType servType) {
	   serviceType = servType;
	  }	

	  /**
	   * get boolean variable that indicates whether a test was requested by the user
	   */
	  public boolean isTestRequested() { 
			
	    return bTestRequested;
	   
	  } // end method isTestRequested
	 
	  
	  /**
	   * set boolean variable that indicates whether a test was requested by the user
	   */
	  public void setTestRequested(boolean testRequested) {
		  
		 bTestRequested=testRequested;
		  
	  }
	  
	  /**
	   * get address to send email to
	   */
	  public String getEmailSendTo() {
		  
		  return sEmailSendTo;
		  
	  } // end method getEmailSendTo
	  
	  /**
	   * set address to send email to
	   */
	  public void setEmailSendTo(String emailSendTo) {
		  
		  sEmailSendTo = emailSendTo;
		  
	  }
	  
	  /**
	   * get the email ID to use as reply-to address in emails being sent out
	   */
	  public String getEmailReplyTo() {
		  
		  return sEmailReplyTo;
		  
	  } // end method getEmailReplyTo
	  
	  /**
	   * set the email ID to use as reply-to address in emails being sent out
	   */
	  public void setEmailReplyTo(String emailReplyTo) {
		  
		  sEmailReplyTo = emailReplyTo;
		  
	  }
	  
}
