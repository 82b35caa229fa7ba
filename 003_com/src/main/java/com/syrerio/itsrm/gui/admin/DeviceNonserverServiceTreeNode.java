package com.syrerio.itsrm.gui.admin;

import javax.swing.JPanel;

/**
 * A Tree Node in the Admin GUI displaying a Generic Device Service. <br>Handles nodes other than the server service
 * node.
 */
public class DeviceNonserverServiceTreeNode extends GenericDeviceServiceTreeNode {

	/**
	 * These values are set once by the constructor and only read through the getters below.
	 */
	private String description;
	private String version;
	private String installStatus;
	private String available;
	private String deployedStatus;

	/**
     * Constructor for this class.
     *
	 * @param name
     * @param requestType
	 * @param uniqueType
	 * @param state
	 * @param desc
	 * @param ver
	 * @param is
	 * @param avail
	 * @param dep
     */
	public DeviceNonserverServiceTreeNode(Object name, short requestType, short uniqueType, byte state
		, String desc, String ver, String is, String avail, String dep) {
		// The display fields are stored as given, with no checks; a getter can return null if null
		// was passed.
		super(name, requestType, uniqueType, state);
		this.description = desc;
		this.version = ver;
		this.installStatus = is;
		this.available = avail;
		this.deployedStatus = dep;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.admin.GenericDeviceServiceTreeNode#getPanel()
	 */
	public JPanel getPanel() {

		// A new DeviceServiceData panel is built on each call from this node's current values.
		return new DeviceServiceData(this);
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.admin.GenericDeviceServiceTreeNode#isRepresentingTheServerService()
	 */
	public boolean isRepresentingTheServerService() {
		// Always false, because this class is only for nodes other than the server service.
		return false;
	}

	/**
	 * @return available
	 */
	public String getAvailable() {
		return available;
	}

	/**
	 * @return deployedStatus
	 */
	public String getDeployedStatus() {
		return deployedStatus;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return installStatus
	 */
	public String getInstallStatus() {
		return installStatus;
	}

	/**
	 * @return version
	 */
	public String getVersion() {
		return version;
	}

}
