/*
 * Supplies the Drives view for one tape library. getData asks the server for that library's
 * drives. Its callback stores them, builds or reuses a DrivesPanel and shows it. DrivesTableModel
 * reads rows back through getDrives, so the vector held here is the table's data. reDisplay
 * attaches this object as a listener on the main window's save controls and losingFocus detaches
 * it; this view keeps those controls disabled.
 */
package com.ibm.tpc.gui.tape.drives;

import com.ibm.tpc.gui.tape.common.TapeConstants;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

public class DrivesDDI extends DataDisplayInfo implements ActionListener {

	private DrivesPanel mainPanel;
	private boolean closing;
	private boolean initialized;
	private HashMap hmapDrivesofLibrary;

	private Vector drives = new Vector();
	public GUILibrary library;
	protected TapeDataAccessor tapeAccessor;

	public DrivesDDI(GUILibrary lib) {
		tapeAccessor = TapeDataAccessor.getInstance();
		setDescription(GuiUtil.getString("TAPE_DRIVES_LABEL"));
		displayInScrollPane = true;
		helpID = "tapesys";
		library = lib;
	}

	public String getHelpID() {
		// Before getData has built the panel, or after panelToBeNulled, the general help is
		// returned.
		Component panel = (mainPanel == null) ? null : mainPanel.tabs.getSelectedComponent();
		if (panel instanceof DrivesListPanel) {
			return TapeConstants.DRIVES_HELP;
		} else {
			return "welcome_htm";
		}
	}

	public void reDisplay() {

		// The built panel is shown again without a server round trip only when drives were loaded;
		// an empty list forces a refetch.
		if (panel != null && (!drives.isEmpty())) {
			show();

			GuiMain.fileSave.setEnabled(false);
			GuiMain.saveButton.setEnabled(false);

		} else
			getData();
		GuiMain.fileSave.addActionListener(this);
		GuiMain.saveButton.addActionListener(this);
	}

	public Vector getDrives() {
		return this.drives;
	}

	public void getData() {
		// Cleared first, so a response with a type above 4 leaves the view with no drives rather
		// than earlier ones.
		drives.removeAllElements();

		tapeAccessor.getDrivesByLibrary(new GuiRequestor() {
			public void handleResponse(short respType, Response respData) {

				// response types up to 4 carry usable data
				if (respType <= 4) {
					hmapDrivesofLibrary = (HashMap) respData.responseData;
					// The vector is replaced, not refilled, so callers must fetch it through
					// getDrives each time. Row order follows the HashMap's values, not the order
					// in which the server sent them.
					drives = new Vector(hmapDrivesofLibrary.values());

					// The panel is kept across repeated fetches until panelToBeNulled clears it.
					if (mainPanel == null)
						mainPanel = new DrivesPanel(DrivesDDI.this);
					panel = mainPanel.getComponent();
					// When the panel is first created, DrivesPanel.getComponent already builds the
					// table. On later fetches the tab pane already exists and skips that step, so
					// this call is what puts a model over the fresh drives.
					mainPanel.listPanel.buildtable();
					show();
				}
			}
		}, library.getId());
	}

	public void panelToBeNulled() {
		mainPanel = null;
	}

	public void losingFocus() {
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		// Removes the listener registrations that reDisplay makes.
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
	}

	public boolean isEditable() {
		return false;
	}

	public boolean changesPending() {
		return false;
	}

	public void saveAndClose() {
		closing = true;
	}

	public void actionPerformed(ActionEvent e) {

	}

}
