/*
 * Creates an alert history node that registers itself with AlertManager, under code 3 and its own
 * object type, when it is constructed.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AlertHistoryNode;
import com.syrerio.itsrm.gui.AlertManager;

public class AlertHistorySubTreeNode extends AlertHistoryNode {

	public AlertHistorySubTreeNode() {
		super((short) 0, true);
		AlertManager.register((short) 3, objectType, subProduct, this);
	} // Ctor

} // AlertHistorySubTreeNode
