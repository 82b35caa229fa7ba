/*
 * Holds facts about a remote host's operating system: flags for Windows, Linux, Cygwin and MKS, a
 * service pack level, a LAN manager type, a version string and four numeric version parts, plus a
 * MachineData record for hardware details. The accessors store and return values without any
 * checks.
 */
package com.ibm.srm.dc.common.sra.client;

public class NAOSInfo {
	/**
	 * Package-visible, so classes in this package can read md directly as well as through getMd
	 * and setMd.
	 */
	MachineData md;
	private String servicePackLevel;
	private String lanManagerType;
	private boolean isCYGWIN;
	
	private boolean isWindows;
	private boolean isLinux;
	private boolean isMKS; //win Korn shell
	private String versionString;
	/**
	 * The four numeric version parts default to 0 until set, and nothing checks that they agree
	 * with versionString.
	 */
	private int verVersion;
	private int verRelease;
	private int verModifier;
	private int verLevel;
	private String build;
	private boolean is64Bit;
	private String getFreeformOSName;
	/**
	 * Starts with an empty MachineData, so getMd returns a non-null object until setMd replaces
	 * it.
	 */
	public NAOSInfo(){
		md = new MachineData();
	}
	
	public boolean isMKS() {
		return isMKS;
	}
	public void setMKS(boolean isMKS) {
		this.isMKS = isMKS;
	}
	public String getLanManagerType() {
		return lanManagerType;
	}
	public void setLanManagerType(String lanManagerType) {
		this.lanManagerType = lanManagerType;
	}
	public String getServicePackLevel() {
		return servicePackLevel;
	}
	public void setServicePackLevel(String servicePackLevel) {
		this.servicePackLevel = servicePackLevel;
	}
	public int getVerRelease() {
		return verRelease;
	}
	public void setVerRelease(int verRelease) {
		this.verRelease = verRelease;
	}
	public int getVerLevel() {
		return verLevel;
	}
	public void setVerLevel(int verLevel) {
		this.verLevel = verLevel;
	}
	public int getVerModifier() {
		return verModifier;
	}
	public void setVerModifier(int verModifier) {
		this.verModifier = verModifier;
	}
	public String getVersionString() {
		return versionString;
	}
	public void setVersionString(String versionString) {
		this.versionString = versionString;
	}
	public int getVerVersion() {
		return verVersion;
	}
	public void setVerVersion(int verVersion) {
		this.verVersion = verVersion;
	}
	public MachineData getMd() {
		return md;
	}
	public void setMd(MachineData md) {
		this.md = md;
	}
	public boolean isLinux() {
		return isLinux;
	}
	public void setLinux(boolean isLinux) {
		this.isLinux = isLinux;
	}
	public boolean isWindows() {
		return isWindows;
	}
	public void setWindows(boolean isWindows) {
		this.isWindows = isWindows;
	}
	public boolean isCYGWIN() {
		return isCYGWIN;
	}
	public void setCYGWIN(boolean isCYGWIN) {
		this.isCYGWIN = isCYGWIN;
	}
	
	
	
	
}
