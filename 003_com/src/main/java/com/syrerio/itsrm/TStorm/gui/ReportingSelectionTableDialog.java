/*
 * Builds a modal dialog around one or two ReportingSelectionTable panels picked from the report
 * type and subtype. The constructor decides whether a user table sits above or below the resource
 * table in a vertical split pane and records the tables in top-to-bottom order. show() moves each
 * table through its status values: it submits requests for tables never requested and builds
 * panels once data has arrived. It opens the dialog only when every table has reached GOT_DATA or
 * later, and tells the driver to disable its button on ERROR. OK applies each table's selection
 * through setArray, then closes the dialog.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 A dialog created by the ReportingSelectionDriver.
 */
class ReportingSelectionTableDialog implements ActionListener {
	/** The copyright notice. */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of ExampleCo\n" +
		"5698-SRM\n" +
		"(C)Copyright ExampleCo Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	/**
	 * These characters become the buttons' action commands; actionPerformed compares only the
	 * first character, and any command other than OK simply disposes the dialog.
	 */
	private static final char CANCEL = 'X';
	private static final char OK = 'K';

	/** 
	The main panel to display. 
	 */
	public Component mainPanel;

	/** 
	The dialog. 
	 */
	private JDialog dialog;

	/** 
	The 'OK' button. 
	 */
	private JButton okButton;

	/** 
	The 'Cancel' button. 
	 */
	private JButton cancelButton;

	/** 
	The resource selector. 
	 */
	private ReportingSelectionTable resourceSelector;

	/** 
	The user selector. 
	 */
	private ReportingSelectionTable userSelector;

	/** 
	All of the ReportingSelectionTables that this represents.
     
     If no selector was set up, this is null.
	 */
	private ReportingSelectionTable[] tables;

	/** 
	The driver.
	 */
	private ReportingSelectionDriver driver;

	/** 
	The screen dimensions.
	 */
	private Dimension screenSize;

	/** 
	The JSplitPane instance.
	 */
	private JSplitPane splitPane;

	/** 
	If the user selection panel is first, set this to true.
	 */
	boolean usersFirst = false;

	/** 
	If the user selection panel is last, set this to true.
	 */
	boolean usersLast = false;

	/**
	 Construct the ReportingSelectionTableDialog object. 
 	 */
	public ReportingSelectionTableDialog(ReportingSelectionDriver pDriver, GuiReportReq pGRR,
	    Object[] objectName) {
		driver = pDriver;
		mainPanel = null;
		Object[] userText = { MessageLog.getMessageNoID("STG2019L") };
		int userType = -1;
		// The report type sets where the user table goes and which object type it lists; any other
		// type leaves both flags false and userType at -1, so no user table is built.
		switch (pGRR.reportType) {
			case 19:
			case 40:
				usersFirst = true;
				userType = 30;
				break;
			case 20:
				usersFirst = true;
				userType = 31;
				break;
			case 24:
			case 41:
				usersLast = true;
				userType = 30;
				break;
			case 25:
				usersLast = true;
				userType = 31;
				break;
			case 74:
				usersFirst = true;
				userType = 88;
				userText[0] = MessageLog.getMessageNoID("STG4242L");
				break;
			case 75:
				usersLast = true;
				userType = 88;
				userText[0] = MessageLog.getMessageNoID("STG4242L");
				break;
			default:
				break;
		}

		// Decide what combination of resource and user selection tables to
		// construct.
		if (pGRR.reportSubtype == 15) {
			// For subtype 15 both selectors are created but only the user selector is shown and
			// stored in tables; resourceSelector still answers selectionChanged. Without a user
			// flag, tables and mainPanel stay null.
			if ((usersFirst) || (usersLast)) {
				userSelector = ReportingSelectionTable.createInstance(this, pGRR,
				    userType, userText);
				resourceSelector = ReportingSelectionTable.createInstance(this,
				    pGRR, pGRR.reportSubtype, objectName);
				tables = new ReportingSelectionTable[1];
				tables[0] = userSelector;
				mainPanel = userSelector;
			}
		} else {
			if (usersFirst || usersLast) {
				// Construct a combination of user and resource selectors
				int userLoc; // The position of the user table; 0 for top, 1 for bottom
				userSelector = ReportingSelectionTable.createInstance(this, pGRR,
				    userType, userText);
				resourceSelector = ReportingSelectionTable.createInstance(this,
				    pGRR, pGRR.reportSubtype, objectName);
				splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
				String top;
				String bottom;
				// The split-pane constraint strings are swapped so the user table lands on top
				// when usersFirst and on the bottom otherwise; userLoc keeps tables in display
				// order, e.g. usersLast gives {resourceSelector, userSelector}.
				if (usersFirst) {
					top = "top";
					bottom = "bottom";
					userLoc = 0;
				} else {
					top = "bottom";
					bottom = "top";
					userLoc = 1;
                }
				splitPane.add(resourceSelector, bottom);
				splitPane.add(userSelector, top);
				mainPanel = splitPane;
				tables = new ReportingSelectionTable[2];
				tables[userLoc] = userSelector;
				tables[1 - userLoc] = resourceSelector;
			} else {
 				// Construct just a resource selector
				splitPane = null;
				resourceSelector = ReportingSelectionTable.createInstance(this,
				    pGRR, pGRR.reportSubtype, objectName);
				tables = new ReportingSelectionTable[1];
				tables[0] = resourceSelector;
				mainPanel = resourceSelector;
			}
		}

		// Any table whose objectType is still -1 clears mainPanel, so one invalid table disables
		// the whole dialog even if the others are valid.
		int count = tables == null ? 0 : tables.length;
		while (count > 0) {
			if (tables[--count].objectType == -1) {
				mainPanel = null;
			}
		}
	}

	/**
	 Show the dialog.
 	 */
	public void show() {
		int count = tables == null ? 0 : tables.length;
		// With no tables, allDone starts false and error true, so show goes straight to disabling
		// the driver's button.
		boolean allDone = count != 0;
		boolean error = !allDone;
		ReportingSelectionTable table;
		for (int i = 0;i < count;i++) {
			table = tables[i];
			// Below GOT_DATA means ERROR, NEVER_REQUESTED or SUBMITTED; only NEVER_REQUESTED
			// triggers a request, and a SUBMITTED table is left to finish.
			if (table.status < ReportingSelectionTable.GOT_DATA) {
				allDone = false;
				switch (table.status) {
					case ReportingSelectionTable.ERROR:
						error = true;
						break;
					case ReportingSelectionTable.NEVER_REQUESTED:
						table.submitRequest();
						break;
					case ReportingSelectionTable.SUBMITTED:
					default:
						break;
				}
			} else {
				// A table already built just gets every row selected again; one at GOT_DATA has
				// its selections cleared first and is then built, which moves it to PANEL_BUILT.
				if (table.status == ReportingSelectionTable.PANEL_BUILT) {
					table.selectRows(true);
				} else {
					table.selectRows(false); // reset selections
					table.buildPanel();
                }
            }
        }
		if (!allDone) {
			if (error) {
				driver.disableRowSelectionTableButton(); // give it up
			}
		} else {
			// On a reopen, mainPanel is detached from the old dialog's content pane before
			// makeDialog adds it to a new one.
			if (dialog != null) {
				Container pane = dialog.getContentPane();
				pane.remove(mainPanel);
				dialog = null;
			}
			makeDialog();
			dialog.pack();
			if (screenSize == null) {
				screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			}
			// Height is capped at 90% of the screen, e.g. a 1000-pixel screen gives 900; a packed
			// height of 1100 is cut to 900 and the divider goes to 450.
			int maxHeight = 9 * screenSize.height / 10;
			int height = maxHeight;
			if (dialog.getHeight() > height) {
				dialog.setSize(dialog.getWidth(), height);
			} else {
				height = dialog.getHeight();
			}

			if (splitPane != null) { // adjust the divider position
				if (height == maxHeight) {
					splitPane.setDividerLocation(height / 2);
				} else {
					// Below the cap, the divider sits at the user table's preferred height when
					// users are on top, or at the resource table's preferred height plus the first
					// child's current height when users are below.
					int h1 = userSelector.getPreferredSize().height;
					int h2 = resourceSelector.getPreferredSize().height;
					int h3 = splitPane.getComponent(0).getHeight();
					if (usersFirst) {
						splitPane.setDividerLocation(h1);
					} else {
						if (usersLast) {
							splitPane.setDividerLocation(h2 + h3);
						} else {
							splitPane.setDividerLocation(height / 2);
                        }
                    }
                }
            }
			GuiUtil.centerDialog (dialog);
			// The dialog is modal, so this call blocks until it is disposed; only then is the
			// driver's selection icon updated.
			dialog.show();

			// if we got here the user has done something
			driver.setSelectionButtonIcon();
		}
	}

	/** Make the dialog.
 	 */
	private void makeDialog() {
		String s = MessageLog.getMessageNoID("GUI2083L");
		dialog = new JDialog(GuiMain.pGuiMain, s, true);
		Container pane = dialog.getContentPane();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// mainPanel takes a full row and absorbs all extra space; the same constraints object is
		// then reset and reused for the button row.
		c.insets.top = 10;
		c.insets.bottom = 10;
		c.insets.left = 10;
		c.insets.right = 10;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		pane.add(mainPanel, c);

		s = MessageLog.getMessageNoID("GUI0113L");
		okButton = new JButton(s);
		s = ReportingSelectionDriver.charToString(OK);
		okButton.setActionCommand(s);
		okButton.addActionListener(this);

		Container subPanel = new JPanel(new GridBagLayout());

		c.insets.top = 0;
		c.insets.bottom = 0;
		c.insets.left = 0;
		c.insets.right = 5;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridwidth = 1;
		// Each button keeps its natural size in subPanel; OK gets a 5-pixel gap on its right, and
		// the 10-pixel bottom inset set afterwards applies only to subPanel's placement in the
		// pane.
		c.gridheight = 0;
		subPanel.add(okButton, c);

		s = MessageLog.getMessageNoID("GUI0114L");
		cancelButton = new JButton(s);
		s = ReportingSelectionDriver.charToString(CANCEL);
		cancelButton.setActionCommand(s);
		cancelButton.addActionListener(this);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.right = 0;
		subPanel.add(cancelButton, c);
		c.insets.bottom = 10;
		pane.add(subPanel, c);
	}

	/**
	 Handle button presses.
 	 */
	public void actionPerformed(ActionEvent event) {
		boolean dispose = true;
		char c = event.getActionCommand().charAt(0);
		if (c == OK) {
			try {
				// Tables are applied in order; if one throws, the error is shown and the dialog
				// stays open, though earlier tables have already passed their arrays on.
				for (int i = 0;i < tables.length;i++) {
					tables[i].setArray();
				}
			} catch (GeneralException e) {
				GuiMain.displayException(e);
				dispose = false;
			}
		}
		if (dispose) {
			dialog.dispose();
		}
	}

	/**
	 Return true if the selection setting of the resource selector has been changed.
 	 */
	public boolean selectionChanged() {
		// Only the resource selector is consulted, so changes in the user table alone are not
		// reported here.
		return resourceSelector.selectionChanged();
	}

	/**
	 Returns the driver associated with this object.
	 */
	public ReportingSelectionDriver getDriver() {
		return driver;
	}
}
