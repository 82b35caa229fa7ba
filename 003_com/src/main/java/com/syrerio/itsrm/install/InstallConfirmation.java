/*
 * Shows a confirmation page of message labels and, when the page is accepted, calls
 * Install.frame.removePrevNext().
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InstallConfirmation extends InstallPanel {

	private JPanel panel;

	@Override
	JComponent getDisplay() {
		// Built on the first call only; later calls return the same panel.
		if (panel == null) {
			panel = new BackGroundPanel(false);
			GridBagConstraints gbc = new GridBagConstraints();
			// REMAINDER puts each label on its own row; the blank label adds a spacer row between
			// the two pairs of messages.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			panel.setLayout(new GridBagLayout());
			JLabel label = new BlackLabel(
					MessageLog.getMessageNoID("INS0060T"));
			label.setOpaque(false);
			panel.add(label, gbc);
			label = new BlackLabel(MessageLog.getMessageNoID("INS0061T"));
			label.setOpaque(false);
			panel.add(label, gbc);
			label = new BlackLabel(" ");
			label.setOpaque(false);
			panel.add(label, gbc);
			label = new BlackLabel(MessageLog.getMessageNoID("INS0062T"));
			label.setOpaque(false);
			panel.add(label, gbc);
			label = new BlackLabel(MessageLog.getMessageNoID("INS0063T"));
			label.setOpaque(false);
			panel.add(label, gbc);
		}
		return panel;
	}

	@Override
	boolean validateEntries() {
		// Accepts every time, with no input to check.
		Install.frame.removePrevNext();
		return true;
	}
}
