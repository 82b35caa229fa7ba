package com.ibm.tpc.server.guireq.elem;

import java.io.Serializable;

/**
 * A device an element manager manages, as the GUI shows it: its id, type and name, the
 * element manager's URL for it, its operating system type and whether it is launched in context.
 */
public class DeviceInfo implements Serializable {

	/**
	 * Kept fixed so that serialized copies keep matching this class; change it only when a field
	 * change makes old copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String deviceId;
	private String deviceType;
	private String deviceTypeContext;
	private String displayName;
	private String EMUrl;
	/**
	 * A short code; its values are not defined in this class.
	 */
	private short osType;
	private boolean LICEnabled;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceTypeContext() {
		return deviceTypeContext;
	}

	public void setDeviceTypeContext(String deviceTypeContext) {
		this.deviceTypeContext = deviceTypeContext;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getEMUrl() {
		return EMUrl;
	}

	public void setEMUrl(String EMUrl) {
		this.EMUrl = EMUrl;
	}

	public short getOsType() {
		return osType;
	}

	public void setOsType(short osType) {
		this.osType = osType;
	}

	public boolean isLICEnabled() {
		return LICEnabled;
	}

	public void setLICEnabled(boolean LICEnabled) {
		this.LICEnabled = LICEnabled;
	}

}
