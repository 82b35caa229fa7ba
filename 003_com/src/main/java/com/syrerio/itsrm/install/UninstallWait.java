/*
 * Builds a one-label wait panel and shows it as soon as the object is created, choosing the
 * message by whether the run is an install or not; process() then has no work left.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UninstallWait extends InstallProcess {

	/** 
	 * Allocates a UninstallWait object.
	 */
	// ----------------------------------------------------------------------
	UninstallWait() {

		JPanel panel = new BackGroundPanel(false);
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// REMAINDER makes the label end its row, so any later component would go on a new row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
	    String msgID;
	    // InstallData.install picks the message: true gives INS2111L, false gives INS2101L.
	    if (InstallData.install) {
	    	msgID = "INS2111L";
	    }
	    else {
	    	msgID = "INS2101L";
	    }
		JLabel label = new BlackLabel(MessageLog.getMessageNoID(msgID));
		panel.add(label, gbc);
		// The panel is shown from the constructor, so creating the object displays it before
		// process() is called.
		Install.display(panel);
	}

	/** 
	 * Nothing to process; the wait panel is shown by the constructor.
	 *
	 * @return			true always.
	 */
	// ----------------------------------------------------------------------
	@Override
	boolean process() {
		return true;
	}
}
