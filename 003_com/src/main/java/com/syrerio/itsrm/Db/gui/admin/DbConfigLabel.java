/*
 * A tree label node whose children are built lazily on its first expansion: two settings nodes if
 * any database is installed, otherwise an error dialog.
 */
package com.syrerio.itsrm.Db.gui.admin;

import com.syrerio.itsrm.TStorm.gui.SettingsNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * This class represents the Database Configuration Tree Label
 */
public class DbConfigLabel
extends BaseTreeNode
{
	/**
	 * DbConfigLabel constructor
	 */
	public DbConfigLabel() {
		setUserObject(MessageLog.getMessageNoID("ADG0019L"));
	}

	/**
	 * Expand function for DbConfigLabel
	 */
	public void expand(TreeExpansionEvent event) {
		// Children already present mean an earlier expansion filled them, so they are not added
		// twice.
		if (getChildCount() == 0) {
			if (GuiUtil.isAnyDbInstalled()) {
				add(new SettingsNode(3));
				add(new SettingsNode(4));
			}
			else {
				// No children are added here, so the next expansion checks the installation again.
				GuiMain.displayErrorMessage(MessageLog.getMessageNoTS("ADG0020E"));
			}
		}
	}
}
