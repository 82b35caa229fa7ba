package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.TopLevCompId;

import java.util.Date;

/**
 * CD Switch Configuration object 
 */

public class CdSwitchConfig extends CdConfigObjects {
	private int vendor;
	private int model;
	private String serialNumber;
	private String version;
	private String parentWwn;
	private Date lastProbeTime;
	private int portKeys[];

	/**
	 * Wraps the device id in a new TopLevCompId, so the switch key and WWN are read back through
	 * the component id rather than stored here.
	 */
	public CdSwitchConfig(DeviceId id, int vendor, int model, String serialNumber,
			     String version, String parentSwitch, Date lastProbe, int portKeys[]) {
		super.setComponentId(new TopLevCompId(id));
		this.vendor = vendor;
		this.model = model;
		this.serialNumber = serialNumber;
		this.version = version;
		this.parentWwn = parentSwitch;
		this.lastProbeTime = lastProbe;
		// The array is kept by reference, not copied; changes made by the caller later show
		// through getPortKeys().
		this.portKeys = portKeys;
	}

	/**
	 * Gets the DB key for this switch
	 */
	public final int getSwitchKey() {
		// The switch key is the component key of the TopLevCompId built in the constructor; there
		// is no separate field for it.
		return super.getComponentId().getCompKey();
	}

	/**
	 * Gets the WWN of this switch
	 */
	public final String getWWN() {
		// The WWN is the device id's internal name; parentWwn is held apart and is not derived
		// from it.
		return getComponentId().getDeviceId().getInternalName();
	}

	/**
	 * Gets WWN of parent switch
	 */
	public final String getParentWWN() {
		return parentWwn;
	}

	/**
	 * Gets the type of this switch by the vendor its WWN names, as the config data service's
	 * getSwitchType does: 1 Brocade, 2 Cisco, 3 any other.
	 */
	public final short getSwitchType() {
		String wwn = getWWN();
		if (wwn != null && FabricDbAccess.isBrocadeWWN(wwn)) {
			return 1;
		} else if (wwn != null && FabricDbAccess.isCiscoWWN(wwn)) {
			return 2;
		}
		return 3;
	}

	/**
	 * Whether this switch runs in NPV mode (the MODE of its switch row).
	 */
	public final boolean isNpvSwitch() {
		return (getWWN() != null) && FabricDbAccess.isNpvSwitch(getWWN());
	}

	/**
	 * Gets the offset of the switch's time zone from GMT in milliseconds. The repository keeps no
	 * time zone of a switch, so its times are taken as GMT (0).
	 */
	public final int getTimezoneOffset() {
		return 0;
	}

	/**
	 * Gets the vendor for this switch
	 */
	public final int getVendor() {
		return vendor;
	}

	/**
	 * Gets the model for this switch
	 */
	public final int getModel() {
		return model;
	}

	/**
	 * Gets the serial number for this switch
	 */
	public final String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Gets the version of the switch software
	 */
	public final String getVersion() {
		return version;
	}

	/**
	 * Gets the date/time of the last probe of this switch
	 */
	public final Date getLastProbeTime() {
		return lastProbeTime;
	}

	/**
	 * Set the last probe time to newer time stamp 
	 */
	public synchronized void setLastProbeTime(Date lastTime) {
		lastProbeTime = lastTime;
	}
	

	/**
	 * Gets the DB keys for all the ports on the switch 
	 */
	public final int[] getPortKeys() {
		// Returns the stored array itself; a caller that writes into it changes this object.
		return portKeys;
	}
	
	public final String toString() {
	    String cds = new StringBuffer(512)
	    .append(Integer.toHexString(this.hashCode()))
	    .append("( CompId=").append(getComponentId())
	    .append(", Key=").append(getSwitchKey())
	    .append(", WWN=").append(getWWN())
	    .append(", Vendor= ").append(getVendor())
	    .append(", Model= ").append(getModel())
	    .append(", Serial= ").append(getSerialNumber())
	    .append(", Version= ").append(getVersion())
	    .append(", LastProbe= ").append(getLastProbeTime())
	    .append(", portKeys= ").append(getPortKeys().toString())
	    .toString();
		return cds;
	}
}
