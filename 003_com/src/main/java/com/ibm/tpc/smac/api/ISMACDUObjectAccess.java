/*
 * Gets and sets an owner name, an owner password and an access URL for object access.
 */
package com.ibm.tpc.smac.api;

public interface ISMACDUObjectAccess {
	String getDUOwner();	
	void setDUOwner(String owner);
	
	String getDUOwnerPassword();	
	void setDUOwnerPassword(String password);
	
	String getAccessUrl();	
	void setAccessUrl(String accessUrl);
}
