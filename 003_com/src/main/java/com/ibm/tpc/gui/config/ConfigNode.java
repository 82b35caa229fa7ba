package com.ibm.tpc.gui.config;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

/**
 * A representation of the Storage Config node in the TreeLabel.
 */
public class ConfigNode extends BaseTreeNode {

	/**
	 * Fixed serial version, so changes to the class do not alter its serialized form.
	 */
	private static final long serialVersionUID = 7706955841492665037L;

	/**
	 * Create the Storage Config node with the configuration utility title.
	 */
	public ConfigNode() {
		super(GuiUtil.getString("CONFIG_COMMON_TITLE_TCU"));
	}


	/**
	 * Determine what to do when this node is selected.
	 */
	public void select(TreeSelectionEvent e) {

		// Get the current DDI.
		DataDisplayInfo ddi = DataDisplayInfo.getCurrent();

		// Look back through the DDIs for one of this type.
		while (ddi != null) {
                	// Reuses an existing ConfigDDI from the history chain, so reselecting the node
                	// keeps its panel and tab state instead of building a new one.
                	if (ddi instanceof ConfigDDI) {
                		this.ddi = (ConfigDDI)ddi;
				break;
			}

			// Walks back through earlier DDIs until none are left.
			ddi = ddi.getPrev();
		}

		// Create a new DDI if a previous one could not be found.
		if (this.ddi == null)
                	this.ddi = new ConfigDDI();

		// Get the panel to be displayed.
		this.ddi.treeNode = this;
		// The tree node must be set before reDisplay, so the DDI refers to the node that triggered
		// it.
		this.ddi.reDisplay();
	}

}
