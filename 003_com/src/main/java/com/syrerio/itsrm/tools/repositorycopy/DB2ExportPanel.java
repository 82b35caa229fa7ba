/*
 * Two grouped radio buttons choose between DB2 export and repository export, writing the choice
 * straight into the OptionInfo the caller passed in. The constructor resets that option to
 * repository export and selects repoButton, whatever it held before; each button's listener then
 * sets exportMode and the OptionInfo flag together, so getOptionInfo returns the same object,
 * already updated.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Choice panel where user can choose export options
 */

public class DB2ExportPanel extends JPanel{

	private String db2 = "db2";
	private String repo = "repo";
	private JRadioButton db2Button;
	private JRadioButton repoButton;
	private ButtonGroup group;
	// 1 = DB2 export, 2 = repository export
	private int exportMode;
	private OptionInfo oInfo;

	/**
	 * Creates only an OptionInfo; no buttons or layout are built.
	 */
	public DB2ExportPanel() {
		oInfo=new OptionInfo();
	}

	public DB2ExportPanel(OptionInfo poInfo) {
		oInfo=poInfo;
		// Starts at 2, so the check below selects repoButton, matching the flag cleared by
		// setUseDB2Export(false).
		exportMode = 2;
		db2Button = new JRadioButton(db2);
		db2Button.setText(GuiUtil.getString("LABEL_DB2_EXPORT_DB2"));
		db2Button.setMnemonic(KeyEvent.VK_I);
		db2Button.setActionCommand(db2);
		oInfo.setUseDB2Export(false);

		repoButton = new JRadioButton(repo);
		repoButton.setText(GuiUtil.getString("LABEL_DB2_EXPORT_REPO"));
		repoButton.setMnemonic(KeyEvent.VK_E);
		repoButton.setActionCommand(repo);
		repoButton.setSelected(true);

		// Group the radio buttons
		group = new ButtonGroup();
		group.add(db2Button);
		group.add(repoButton);
		if (this.exportMode == 1)
			db2Button.setSelected(true);
		else
			repoButton.setSelected(true);

		db2Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportMode = 1;
				oInfo.setUseDB2Export(true);
			}
		});
		repoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportMode = 2;
				oInfo.setUseDB2Export(false);
			}

		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(0, 1));
		buttonPanel.add(db2Button);
		buttonPanel.add(repoButton);
		this.setLayout(new BorderLayout());
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(buttonPanel, BorderLayout.WEST);
		// Caps the panel's height at 150 pixels when a BoxLayout parent stretches it.
		setMaximumSize(new Dimension(1000, 150));

	}

	public OptionInfo getOptionInfo() {
		return this.oInfo;
	}

}
