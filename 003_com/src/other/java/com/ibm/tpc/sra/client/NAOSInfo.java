/*
 * Holds operating-system details for a host: a MachineData record, Windows, Linux, Cygwin and MKS
 * flags, service pack and LAN manager strings, and a version kept both as a string and as version,
 * release, modifier and level numbers. Every value is a plain field read and written through
 * accessors, with no checks or links between them.
 */
package com.ibm.tpc.sra.client;

public class NAOSInfo {
	/**
	 * Package-private and starts as an empty MachineData, with numeric fields zero and strings
	 * null, so getMd returns non-null unless setMd was given null. Same-package code can replace
	 * it without going through setMd.
	 */
	MachineData md = new MachineData();
	private String servicePackLevel;
	private String lanManagerType;
	private boolean isCYGWIN;
	/**
	 * Each flag is an independent boolean that stays false until set. Nothing here keeps them
	 * exclusive, so a host may report Windows and Cygwin at once.
	 */
	private boolean isWindows;
	private boolean isLinux;
    private boolean isMKS;
	private String versionString;
	private int verVersion;
	private int verRelease;
	private int verModifier;
	private int verLevel;

	private String build;
	private boolean is64Bit;
	private String getFreeformOSName;
	
	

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
