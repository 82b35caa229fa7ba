/*
 * Serializable value holder describing one collector: whether it is embedded, its name, host,
 * network and build details, time zone, last start time, and operating-system, data-model and
 * runtime-digest fields. Each constructor fills a larger subset and leaves the rest at their
 * declared defaults. The eleven-argument constructor reuses the six-argument one, so timeZone
 * stays null and lastStartTime 0. Only the first eight fields have accessors, so the OS fields,
 * archDataModel and jreMd5Sum can be set only through that constructor and read only through
 * toString.
 */
package com.ibm.collector;

import java.io.Serializable;

/**
* Collector Identification - Serializable POJO holding the identity of a Collector
* together with informational host and build data.
*/
public class CollectorIdentification implements Serializable {
/**
 * Fixed so that serialized instances stay readable across recompilations while the field layout
 * remains compatible. Change it only when old serialized forms must be rejected.
 */
private static final long serialVersionUID = 4931238189379723154L;

private boolean embedded=false;
private String  identificationName=null;
private String  hostName=null;
private String  ipAddress=null;
private String  macAddress=null;
private String  buildVersion=null;
private String  timeZone=null;
/**
 * Stored as a raw long, with 0 meaning it was never set.
 */
private long	lastStartTime=0;
private String  osName=null;
private String  osVersion=null;
private String  osArch=null;
/** -1 when the data model (32 or 64 bits) is unknown. */
private short   archDataModel=-1;
private String  jreMd5Sum=null;

/**
 * Leaves every field at its default: embedded false, references null, lastStartTime 0 and
 * archDataModel -1.
 */
public CollectorIdentification() {

}

public CollectorIdentification(boolean embedded, String identificationName) {
	super();
	this.embedded = embedded;
	this.identificationName = identificationName;
}

public CollectorIdentification(boolean embedded, String identificationName,
		String hostName, String ipAddress, String macAddress,String buildVersion) {
	super();
	this.embedded = embedded;
	this.identificationName = identificationName;
	this.hostName = hostName;
	this.ipAddress = ipAddress;
	this.macAddress = macAddress;
	this.buildVersion = buildVersion;
}

public CollectorIdentification(boolean embedded, String identificationName,
		String hostName, String ipAddress, String macAddress,String buildVersion,String timeZone,long lastStartTime) {
	super();
	this.embedded = embedded;
	this.identificationName = identificationName;
	this.hostName = hostName;
	this.ipAddress = ipAddress;
	this.macAddress = macAddress;
	this.buildVersion = buildVersion;
	this.timeZone = timeZone;
	this.lastStartTime = lastStartTime;
}


/**
 * Identity of a collector with its operating system, its data model and the MD5 digest of its
 * Java runtime.
 */
public CollectorIdentification(boolean embedded, String identificationName,
		String hostName, String ipAddress, String macAddress, String buildVersion,
		String osName, String osVersion, String osArch, short archDataModel, String jreMd5Sum) {
	this(embedded, identificationName, hostName, ipAddress, macAddress, buildVersion);
	this.osName = osName;
	this.osVersion = osVersion;
	this.osArch = osArch;
	this.archDataModel = archDataModel;
	this.jreMd5Sum = jreMd5Sum;
}

public boolean isEmbedded() {
	return embedded;
}

public void setEmbedded(boolean embedded) {
	this.embedded = embedded;
}

public String getIdentificationName() {
	return identificationName;
}

public void setIdentificationName(String identificationName) {
	this.identificationName = identificationName;
}

public String getHostName() {
	return hostName;
}

public void setHostName(String hostName) {
	this.hostName = hostName;
}

public String getIpAddress() {
	return ipAddress;
}

public void setIpAddress(String ipAddress) {
	this.ipAddress = ipAddress;
}

public String getMacAddress() {
	return macAddress;
}

public void setMacAddress(String macAddress) {
	this.macAddress = macAddress;
}

public String getBuildVersion() {
	return buildVersion;
}

public void setBuildVersion(String buildVersion) {
	this.buildVersion = buildVersion;
}

public String getTimeZone() {
	return timeZone;
}
public void setTimeZone(String timeZone) {
	this.timeZone = timeZone;
}
public long getLastStartTime() {
	return lastStartTime;
}
public void setLastStartTime(long lastStartTime) {
	this.lastStartTime = lastStartTime;
}
/**
 * Includes every field, even those without getters, so it is the only place the OS, data-model and
 * digest values are exposed.
 */
@Override
public String toString() {
	return "CollectorIdentification [embedded=" + embedded
			+ ", identificationName=" + identificationName + ", hostName="
			+ hostName + ", ipAddress=" + ipAddress + ", macAddress="
			+ macAddress + ", buildVersion=" + buildVersion + ", timeZone="
			+ timeZone + ", lastStartTime=" + lastStartTime + ", osName=" + osName
			+ ", osVersion=" + osVersion + ", osArch=" + osArch + ", archDataModel="
			+ archDataModel + ", jreMd5Sum=" + jreMd5Sum + "]";
}




}
