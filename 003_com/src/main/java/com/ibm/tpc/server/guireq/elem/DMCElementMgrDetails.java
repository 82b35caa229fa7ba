/*
 * Extends the element manager details with device information, a CIMOM update request, an earlier
 * password and a token, and adds helpers that derive a display name, check for credentials and
 * copy selected fields from another instance.
 */
package com.ibm.tpc.server.guireq.elem;

import com.ibm.tpc.server.guireq.common.CIMOMMgmtUpdateCIMOMReq;

import java.net.MalformedURLException;
import java.net.URL;

public class DMCElementMgrDetails extends ElementMgrDetails {
    
    private static final long serialVersionUID = 2114140454035927093L;
	private CIMOMMgmtUpdateCIMOMReq cimomReq = null;
	private String oldPassword = null;
	private DeviceInfo deviceInfo = null;
	private String token = null;
	
	public String getOldPassword() {return oldPassword;}
	public void setOldPassword(String pwd) {oldPassword = pwd;}
	
	public DeviceInfo getDeviceInfo() {return deviceInfo;}
	public void setDeviceInfo(DeviceInfo info) {deviceInfo = info;}
	/**
	 * Delegates to the device info, and reports false when none has been set.
	 */
	public boolean isLICEnabled() {
		if(deviceInfo != null)
			return deviceInfo.isLICEnabled();
		return false;
	}
	
	public CIMOMMgmtUpdateCIMOMReq getCIMOMMgmtUpdateCIMOMReq() {return cimomReq;}
	public void setCIMOMMgmtUpdateCIMOMReq(CIMOMMgmtUpdateCIMOMReq req){cimomReq = req;}
	
	public String getToken() {return token;}
	public void setToken(String tok){token = tok;}
	
	public String getUserFriendlyName() {
		String name = this.getDisplayName();
		if(name == null || name.trim().length() == 0) {
			try {
				URL u = new URL(this.getUrl());
				name = u.getProtocol()+"://"+u.getHost();
			} catch (MalformedURLException mue){}
		}
		return name;
	}
	
	/**
	 * Whitespace-only values count as present; only a null or empty user id or password gives
	 * false.
	 */
	public boolean hasUIDPWD() {
		String uid = this.getElementManagerUserId();
		String pwd = this.getElementManagerPassword();
		if(uid == null || uid.length()==0 || pwd == null || pwd.length()==0)
			return false;
		return true;
	}
	
	
	/**
	 * Copies only the listed fields and leaves token, CIMOM request and credentials untouched; the
	 * device info object is shared rather than duplicated.
	 */
	public void copy(DMCElementMgrDetails em) {
		this.setId(em.getId());
		this.setUrl(em.getUrl());
		this.setDisplayName(em.getDisplayName());
		this.setDescription(em.getDescription());
		this.setVersion(em.getVersion());
		this.setType(em.getType());
		this.setStatus(em.getStatus());
		this.setStatusTimestamp(em.getStatusTimestamp());
		this.setCimomId(em.getCimomId());
		this.setDeviceInfo(em.getDeviceInfo());
		this.setOldPassword(em.getOldPassword());
	}
         	
}
