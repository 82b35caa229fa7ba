package com.ibm.tpc.gui.tape.drives;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DrivesPanel extends JPanel {

	private DrivesDDI theDDI;
	TCloseTabPane tabs = null;
	DrivesListPanel listPanel = null;

	public DrivesPanel(DrivesDDI a_ddi) {
		theDDI = a_ddi;
	}

	public JComponent getComponent() {
		setLayout(new BorderLayout());
		String title;

		// Initialize the tab pane if needed
		if (tabs == null) {
			tabs = new TCloseTabPane(JTabbedPane.TOP);
			tabs.setFont(BaseTree.boldFont);

			// Drives Tab Panel
			listPanel = new DrivesListPanel(theDDI);
			title = GuiUtil.getString("TAPE_DRIVES_LABEL");
			tabs.addTab(title, listPanel.getComponent(),
					"TAPE_DRIVES_LABEL", false);

			// Place the tab pane in the frame and make visible
			add(tabs, BorderLayout.CENTER);
		}

		return this;
	}

}
