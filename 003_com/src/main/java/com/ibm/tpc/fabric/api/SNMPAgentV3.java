/*
 * SNMPAgent subtype that adds a user name, a password, and integer authentication and encryption
 * types. Both constructors leave the community fields null. The no-argument constructor sets both
 * types to 0 explicitly, and the four-argument one leaves them at Java's default, which is also 0.
 */
package com.ibm.tpc.fabric.api;

/**
 * Specifies SNMP V3 agent.
 */
public class SNMPAgentV3 extends SNMPAgent {
	
	private String userName;
	private String passwd;
	private int    authType;
	private int    encrpType;
	
	/**
	 * Create an instance with authentication type and 
	 * encryption type set to none 
	 */
	public SNMPAgentV3() {
		super();
		authType = 0;
		encrpType = 0; 
	}
	
	public SNMPAgentV3(String ipAddr, String dns, String user, String pass) {
		super();
		this.ipAddress = ipAddr;
		this.dnsName = dns;
		this.userName = user;
		this.passwd = pass;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public int getAuthType() {
		return authType;
	}
	public void setAuthType(int authType) {
		this.authType = authType;
	}
	public int getEncrpType() {
		return encrpType;
	}
	public void setEncrpType(int encrType) {
		this.encrpType = encrType;
	}

}
