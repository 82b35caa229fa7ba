/*
 * Shows the final install page: a completion message, Done and Again buttons added to the frame's
 * button bar, and Cancel disabled. Done deletes registry keys and ends the installer. The other
 * button records the installed component in the installedComponents bit mask, re-enables Cancel,
 * removes both buttons and moves to the next process.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class InstallComplete extends InstallPanel implements ActionListener {
	private JButton done;
	private JButton again;
	private JTextPane msg;

	public InstallComplete() {
		super();
		done = new JButton(MessageLog.getMessageNoID("INS3006L"));
		again = new JButton(MessageLog.getMessageNoID("INS3008L"));
		msg = new JTextPane();
	}

	@Override
	JComponent getDisplay() {

		// Reuses the shared ProgressPanel right panel, clearing it first.
		JPanel panel = ProgressPanel.rightPanel;
		panel.removeAll();
		panel.add(Box.createVerticalGlue());
		panel.add(new BlackLabel(MessageLog.getMessageNoID("INS3005T")));
		panel.add(new BlackLabel(MessageLog.getMessageNoID("INS3005B")));
		panel.add(Box.createVerticalGlue());

		done.addActionListener(this);
		again.addActionListener(this);
		Install.frame.buttonPanel.add(done, 1);
		Install.frame.buttonPanel.add(again, 3);
		Install.frame.cancelButton.setEnabled(false);

		MessageLog.logMessage("INS3005T");

		InstallData.cancelButton = true;
		InstallData.cleanupFiles = false;
		return ProgressPanel.panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == done) {
			try {
				// A failure here is only printed; Install.done() still runs.
				Install.tsRegistry.deleteTrellisoftKeys();
			} catch (LocalizableException ex) {
				ex.print();
			}
			Install.done();
		} else {
			addToInstalledComponents();
			InstallData.backout = false;
			Install.frame.cancelButton.setEnabled(true);
			Install.frame.buttonPanel.remove(done);
			Install.frame.buttonPanel.remove(again);
			Install.my.nextProcess();
		}
	}

	/**
	 * ORs in a mask for each component: 2 gives bit 2, 8 gives bit 1, and 1 gives 7 (all three
	 * bits); other components add nothing.
	 */
	private static void addToInstalledComponents() {
		byte mask = 0;
		switch (InstallData.component) {
		case 2:
			mask = 2;
			break;
		case 8:
			mask = 1;
			break;
		case 1:
			mask = 7;
			break;
		default:
			break;
		}
		InstallData.installedComponents |= mask;
	}
}
