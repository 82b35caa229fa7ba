/*
 * Holds the object-storage access details of a DU: an owner, that owner's password and an access
 * URL. Each is a plain mutable field behind the interface's getters and setters, with no checks on
 * the values.
 */
package com.ibm.tpc.smac.api.impl;

import com.ibm.tpc.smac.api.ISMACDUObjectAccess;

import java.io.Serializable;

public class SMACDUObjectAccess implements ISMACDUObjectAccess, Serializable {
	private static final long serialVersionUID = -7106189346440002731L;

	private String cOwner;
	private String cOwnerPassword;
	private String cAccessUrl;

	@Override
	public String getDUOwner() {
		return cOwner;
	}

	@Override
	public void setDUOwner(String duOwner) {
		this.cOwner = duOwner;
	}

	@Override
	public String getDUOwnerPassword() {
		return cOwnerPassword;
	}

	@Override
	public void setDUOwnerPassword(String duOwnerPassword) {
		this.cOwnerPassword = duOwnerPassword;
	}

	@Override
	public String getAccessUrl() {
		return cAccessUrl;
	}

	@Override
	public void setAccessUrl(String accessUrl) {
		this.cAccessUrl = accessUrl;
	}
	
	/**
	 * Only the owner and URL are printed, not the password. No equals or hashCode is defined, so
	 * two instances are equal only when they are the same object.
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("Object Access Info: ").append("\n");
        sb.append("Owner: ").append(cOwner).append("\n");        
        sb.append("Access URL: ").append(cAccessUrl).append("\n");
        
        return sb.toString();
    }

}
