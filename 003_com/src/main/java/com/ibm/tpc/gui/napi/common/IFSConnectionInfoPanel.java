package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.common.DirtyListenerInterface;

/**
 * The connection of a Storwize V7000 Unified: its block storage is reached as
 * an SVC, its file module as a second data source (the file data source,
 * FLDS) of the SONAS kind. The panel holds the panel of each, and the file
 * module's connection becomes the secondary NAPI of the block storage's.
 */
public class IFSConnectionInfoPanel extends ConnectionInfoPanel implements IConnectionInfo {

	private final SVCConnectionInfoPanel blockPanel;

	private final SONASConnectionInfoPanel filePanel;

	public IFSConnectionInfoPanel() {
		super();
		blockPanel = new SVCConnectionInfoPanel();
		filePanel = new SONASConnectionInfoPanel();
		buildComponents();
	}

	public IFSConnectionInfoPanel(NAPI napi) {
		super(napi);
		blockPanel = new SVCConnectionInfoPanel(napi);
		// Without a secondary NAPI the file panel starts empty.
		filePanel = napi.getSecondaryNapi() != null ? new SONASConnectionInfoPanel(napi.getSecondaryNapi())
			: new SONASConnectionInfoPanel();
		buildComponents();
	}

	private void buildComponents() {
		// The block panel goes on the first row and the file panel on the second, and the stretch
		// box takes the rest of the space.
		add(blockPanel);
		newRow();
		add(filePanel);
		newRow();
		createStretchBox();
	}

	public IConnectionInfo getConnectionInfo() {
		return this;
	}

	public StorageSubsystemType getType() {
		return StorageSubsystemType.IFS;
	}

	public NAPI converToNAPI() {
		NAPI napi = blockPanel.converToNAPI();
		// The block panel's NAPI carries both connections, and its device type is replaced by IFS.
		napi.setDeviceType(StorageSubsystemType.IFS);
		// The file connection is nested in the block connection, so converToNAPIArray holds a
		// single NAPI.
		napi.setSecondaryNapi(filePanel.converToNAPI());
		return napi;
	}

	public NAPI[] converToNAPIArray() {
		return new NAPI[] { converToNAPI() };
	}

	/** Both connections must be complete; the block storage's is checked first. */
	public ValidatorResult validateInfo() {
		ValidatorResult result = blockPanel.validateInfo();
		// The file panel is checked only when the block panel passes, so the first failure is the
		// one returned.
		return result.result ? filePanel.validateInfo() : result;
	}

	public String getHelpID() {
		return blockPanel.getHelpID();
	}

	public void updateUI(NAPI napi) {
		if (napi == null)
			return;
		blockPanel.updateUI(napi);
		// Without a secondary NAPI the file panel keeps what it shows.
		if (napi.getSecondaryNapi() != null)
			filePanel.updateUI(napi.getSecondaryNapi());
	}

	public void addDirtyListener(DirtyListenerInterface dli) {
		// The listener is added to both subpanels so that an edit in either marks the panel dirty.
		super.addDirtyListener(dli);
		blockPanel.addDirtyListener(dli);
		filePanel.addDirtyListener(dli);
	}

	public void removeDirtyListener(DirtyListenerInterface dli) {
		super.removeDirtyListener(dli);
		blockPanel.removeDirtyListener(dli);
		filePanel.removeDirtyListener(dli);
	}

	/** Whether the block storage's private key must be uploaded. */
	public boolean isUploadSSHKeyNeeded() {
		return blockPanel.isUploadSSHKeyNeeded();
	}

	/** Whether the file module's private key must be uploaded. */
	public boolean isFLDSUploadSSHKeyNeeded() {
		return filePanel.isUploadSSHKeyNeeded();
	}
}
