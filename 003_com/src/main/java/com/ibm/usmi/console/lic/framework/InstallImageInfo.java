package com.ibm.usmi.console.lic.framework;

/**
 * This class simply contains information about an image.
 */
public class InstallImageInfo {
	/*
	 * Number of the image
	 */
	private int m_imageNumber;

	/*
	 * Name of image
	 */
	private String m_imageName;

	/*
	 * Name of jar containing image
	 */
	private String m_jarName;

	/*
	 * Size of jar
	 */
	private long m_jarSize;

	/*
	 * Name of file to install jar
	 */
	private String m_installDirective;

	/*
	 * Number of minutes needed to run install. Should be as accurate as
	 * possible.
	 */
	private int m_installMinutes;

	/*
	 * Does installation require reboot?
	 */
	private boolean m_isRebootRequired;

	/*
	 * Is image installed?
	 */
	private boolean m_isInstalled;

	/*
	 * Is the version supported?
	 */
	private boolean m_isVersionSupported;

	/*
	 * Is the version upgradable?
	 */
	private boolean m_isVersionUpgradable;

	/*
	 * Is install required?
	 */
	private boolean m_isInstallRequired;

	/*
	 * Install step for this image, created lazily.
	 */
	InstallExecStep m_installStep = null;

	/**
	 * Constant containing copyright string.
	 */
	private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright IBM Corp. 2007";

	/**
	 * Creates an instance of InstallImageInfo.
	 */
	public InstallImageInfo() {
	}

	/**
	 * Returns image number.
	 * 
	 * @return Image number
	 */
	public int getImageNumber() {
		// Fields have Java defaults until set: numbers start at 0, strings at null and flags at
		// false.
		return m_imageNumber;
	}

	/**
	 * Sets image number.
	 * 
	 * @param imageNumber
	 *            Image number
	 */
	public void setImageNumber(int imageNumber) {
		m_imageNumber = imageNumber;
	}

	/**
	 * Returns image name.
	 * 
	 * @return Image name
	 */
	public String getImageName() {
		return m_imageName;
	}

	/**
	 * Sets image name.
	 * 
	 * @param imageName
	 *            Image name
	 */
	public void setImageName(String imageName) {
		m_imageName = imageName;
	}

	/**
	 * Returns jar name.
	 * 
	 * @return jar name
	 */
	public String getJarName() {
		return m_jarName;
	}

	/**
	 * Sets jar name.
	 * 
	 * @param jarName
	 *            jar name
	 */
	public void setJarName(String jarName) {
		m_jarName = jarName;
	}

	/**
	 * Returns jar size.
	 * 
	 * @return jar size
	 */
	public long getJarSize() {
		return m_jarSize;
	}

	/**
	 * Sets jar size.
	 * 
	 * @param jarSize
	 *            jar size
	 */
	public void setJarSize(long jarSize) {
		// The size is stored as given, with no check against the real jar; the default before
		// setting is 0.
		m_jarSize = jarSize;
	}

	/**
	 * Returns install directive.
	 * 
	 * @return install directive
	 */
	public String getInstallDirective() {
		return m_installDirective;
	}

	/**
	 * Sets install directive.
	 * 
	 * @param installDirective
	 *            install directive
	 */
	public void setInstallDirective(String installDirective) {
		m_installDirective = installDirective;
	}

	/**
	 * Returns install minutes.
	 * 
	 * @return install minutes
	 */
	public int getInstallMinutes() {
		return m_installMinutes;
	}

	/**
	 * Sets install minutes.
	 * 
	 * @param installMinutes
	 *            install minutes
	 */
	public void setInstallMinutes(int installMinutes) {
		// The value is stored as given; nothing here checks that it is positive or that it matches
		// the real install time.
		m_installMinutes = installMinutes;
	}

	/**
	 * Indicates whether reboot is required after installing image.
	 * 
	 * @return true if reboot is needed
	 */
	public boolean isRebootRequired() {
		return m_isRebootRequired;
	}

	/**
	 * Used to set whether image requires reboot.
	 * 
	 * @param isRebootRequired
	 *            Indicates whether image requires reboot or not.
	 */
	public void setRebootRequired(boolean isRebootRequired) {
		m_isRebootRequired = isRebootRequired;
	}

	/**
	 * Returns whether image is actually installed on the system.
	 * 
	 * @return true if image is installed, false otherwise
	 */
	public boolean isInstalled() {
		return m_isInstalled;
	}

	/**
	 * Used to set whether image is installed on the system.
	 * 
	 * @param isInstalled
	 *            Indicates whether image is installed or not.
	 */
	public void setInstalled(boolean isInstalled) {
		m_isInstalled = isInstalled;
	}

	/**
	 * Indicates whether version is supported.
	 * 
	 * @return true if supported, false otherwise
	 */
	public boolean isVersionSupported() {
		return m_isVersionSupported;
	}

	/**
	 * Used to set whether version is supported.
	 * 
	 * @param isVersionSupported
	 *            Indicates whether version is supported.
	 */
	public void setVersionSupported(boolean isVersionSupported) {
		m_isVersionSupported = isVersionSupported;
	}

	/**
	 * Indicates whether version is upgradable.
	 * 
	 * @return true if upgradable, false otherwise
	 */
	public boolean isVersionUpgradable() {
		return m_isVersionUpgradable;
	}

	/**
	 * Used to set whether version is upgradable.
	 * 
	 * @param isVersionUpgradable
	 *            Indicates whether version is upgradable.
	 */
	public void setVersionUpgradable(boolean isVersionUpgradable) {
		m_isVersionUpgradable = isVersionUpgradable;
	}

	/**
	 * Indicates whether install is required.
	 * 
	 * @return true if install is required, false otherwise
	 */
	public boolean isInstallRequired() {
		return m_isInstallRequired;
	}

	/**
	 * Used to set whether install is required.
	 * 
	 * @param isInstallRequired
	 *            Indicates whether install is required.
	 */
	public void setInstallRequired(boolean isInstallRequired) {
		m_isInstallRequired = isInstallRequired;
	}

	/**
	 * Returns install image step.
	 * 
	 * @return install image step.
	 */
	public InstallExecStep getInstallStep() {
		// Lazy init only if we need it.
		if (m_installStep == null) {
			// Built from the name and directive as they are at first call; setting either later
			// does not change an already created step.
			m_installStep = new InstallExecStep(m_imageName, m_installDirective);
		}
		return m_installStep;
	}

	/**
	 * Used to set install step.
	 * 
	 * @param installStep
	 *            image install step.
	 */
	public void setInstallStep(InstallExecStep installStep) {
		// Replaces any lazily created step; passing null makes the next getInstallStep call build
		// a fresh one from the current fields.
		m_installStep = installStep;
	}

	/**
	 * Converts class representation to string for displaying.
	 * 
	 * @return Converted string
	 */
	public String toString() {
		// Each field goes on its own line indented by two spaces, so the result can be nested
		// inside another object's dump.
		StringBuffer stringBuf = new StringBuffer("");

		stringBuf.append("  Image number: " + m_imageNumber + "\n");
		stringBuf.append("  Image name: " + m_imageName + "\n");
		stringBuf.append("  Jar name: " + m_jarName + "\n");
		stringBuf.append("  Jar size: " + m_jarSize + "\n");
		stringBuf.append("  Install directive: " + m_installDirective + "\n");
		stringBuf.append("  Install minutes: " + m_installMinutes + "\n");
		stringBuf.append("  Is reboot required: " + m_isRebootRequired + "\n");
		stringBuf.append("  Is installed: " + m_isInstalled + "\n");
		stringBuf.append("  Is version supported: " + m_isVersionSupported
				+ "\n");
		stringBuf.append("  Is version upgradable: " + m_isVersionUpgradable
				+ "\n");
		stringBuf.append("  Is install required: " + m_isInstallRequired + "\n");
		// Use the field directly rather than getInstallStep () so that
		// toString () does not change the state of this object.
		stringBuf.append("  InstallStep: " + m_installStep + "\n");
		return stringBuf.toString();
	}
}
