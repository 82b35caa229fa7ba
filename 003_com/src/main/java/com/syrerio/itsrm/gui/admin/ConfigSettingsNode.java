package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * Tree node for configuration settings.
 */
public class ConfigSettingsNode extends BaseTreeNode {

	// request sub-type
	private short requestSubType;


	/**
	 * Constructor.
	 *
	 * @param title  key for title in message ID
	 * @param pSubType  request sub-type
	 */
	public ConfigSettingsNode(String title, short pSubType) {

		requestSubType = pSubType;
		String s = MessageLog.getMessageNoID(title);
		setUserObject(s);
		setAllowsChildren(false);
	}

	/**
	 * Respond to selection of this node.
	 * @param event  tree selection event
	 */
	public void select(TreeSelectionEvent event) {
		// Use the existing display for this node if there is one, so entries not yet saved are
		// kept; a display closed since (no longer in the chain of displays) is not reused.
		DataDisplayInfo localDDI = DataDisplayInfo.getRoot();
		while (localDDI != null && localDDI != ddi) {
			localDDI = localDDI.getNext();
		}
		if (localDDI == null) {	
			// Each new display takes this node's sub-type and fetches its data on reDisplay.
			localDDI = ddi = new ConfigSettingsDDI(requestSubType);
		}
		localDDI.reDisplay();
	}
}
