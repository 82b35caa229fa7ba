/*
 * Shows the details of one disk in a display entry titled with a message built from the disk's
 * path and enclosure. The constructor stores the identifiers and calls reDisplay, which builds the
 * DiskData panel only when no panel exists. It places an action-button bar above that panel when
 * the tree node is alertable and has buttons. Before the panel is discarded, panelToBeNulled
 * copies the three pending values and the Apply button's state into fields, and the next reDisplay
 * hands them to the new DiskData. Printing and help lookup both depend on tabDisplayed, and help
 * also depends on resourceType.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class DiskDDI extends DataDisplayInfo {
	private int				diskID;
	int						logicalDiskID = -1;
	private String			path;
	private int				computerID;
	private int				ctlrID;
	private DiskData		ddPanel;
	protected int			tabDisplayed;
	private int				isInternal = 0;
	short 					diskArrayType = -1;
	short 					resourceType = -1;
	String					enclosure;

	/**
	 * These hold the pending values and Apply state while no DiskData panel exists; -1 is what the
	 * first panel receives.
	 */
	private boolean			changesPending = false;
	private byte			newAWRE = -1;
	private byte			newARRE = -1;
	private byte			newNER = -1;

	private final short		TAB_GENERAL = 0;
	private final short		TAB_PATHS = 1;
	private final short		TAB_LATEST_PROBE = 2;
	private final short		TAB_PROBE_HISTORY = 3;
	private final short		TAB_LUN_DEFINITION = 4;
	private final short		TAB_HYPERVISOR = 5;

	public DiskDDI(DiskTreeNode pTreeNode, int pDiskID, String pPath, int pComputerID,
			String pEnclosure, short pResourceType, short pDiskArrayType, int pCtlrID) {
		// Delegates with isInternal set to 0.
		this(pTreeNode, pDiskID, pPath, pComputerID, pEnclosure, pResourceType, pDiskArrayType,
				pCtlrID, 0);
	}

	public DiskDDI(DiskTreeNode pTreeNode, int pDiskID, String pPath, int pComputerID,
			String pEnclosure, short pResourceType, short pDiskArrayType, int pCtlrID, int isInternal) {
		super(MessageLog.getMessageNoID("STG1293T", new Object[] {pPath, pEnclosure}));

		treeNode = pTreeNode;
		diskID = pDiskID;
		computerID = pComputerID;
		ctlrID = pCtlrID;
		path = pPath;
		enclosure = pEnclosure;
		resourceType = pResourceType;
		// The array type is kept only for resource type 78; for any other type diskArrayType stays
		// -1.
		if (resourceType == 78)
			diskArrayType = pDiskArrayType;
		tabDisplayed = TAB_GENERAL;
		this.isInternal = isInternal;
		reDisplay();


	} // end constructor


	public DiskDDI(DiskTreeNode pTreeNode, int pDiskID, String pPath, int pComputerID) {
		// Uses the computer's gcTSName as the enclosure and -1 for resource and array type, so
		// getHelpID falls to its general branch.
		this(pTreeNode, pDiskID, pPath, pComputerID, GuiMain.getComputer(pComputerID).gcTSName,
			 (short) -1, (short) -1, 0);
	}

	public void reDisplay() {
		if (panel == null) {			// needs display
			// A rebuilt panel starts on the general tab, so tabDisplayed is reset to match.
			tabDisplayed = TAB_GENERAL;
			ddPanel = new DiskData(diskID, path, computerID, newAWRE, newARRE, newNER,
								   this, ctlrID, isInternal);

			JPanel mainPanel = new JPanel(new BorderLayout());

			if (treeNode instanceof AlertableTreeNode) {	// we have alertable nodes on our tree
				JPopupMenu popup = treeNode.getPopupMenuForButtons();
				JPanel buttonPanel = getButtonPanel(popup);

				if (getActionButtonCount() > 0) {
					// we have action buttons
					mainPanel.add(buttonPanel, BorderLayout.NORTH);
				}
			}
			mainPanel.add(ddPanel, BorderLayout.CENTER);
			panel = mainPanel;
		}

		show();							// put the components on the screen
	}

	public boolean isEditable() {
		return true;
	}

	/**
	 * While a panel exists, the Apply button's enabled state is the answer; otherwise the value
	 * saved by panelToBeNulled is returned.
	 */
	public boolean changesPending() {
		if (ddPanel != null) {
			return ddPanel.applyButton.isEnabled();
		} else {
			return changesPending;
		}
	}

	/**
	 * Must run while ddPanel is still set, because it reads the panel's fields before dropping it.
	 */
	public void panelToBeNulled() {
		newAWRE = ddPanel.newAWRE;
		newARRE = ddPanel.newARRE;
		newNER = ddPanel.newNER;
		changesPending = ddPanel.applyButton.isEnabled();
		ddPanel = null;
	}

	/**
	 * Only page 0 exists: the origin moves to the printable area and the whole panel is painted,
	 * with the current tab's component set to white and its old background restored afterwards.
	 */
	public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
		if (page == 0) {
			this.pf = pf;
			Graphics2D g2 = (Graphics2D)g;
			g2.translate(pf.getImageableX(), pf.getImageableY());
			Component p = ddPanel.getComponentAt(tabDisplayed);
			Color oldBG = p.getBackground();
			p.setBackground(Color.white);
			panel.paint(g2);
			p.setBackground(oldBG);

			return Printable.PAGE_EXISTS;
		}

		return Printable.NO_SUCH_PAGE;
	}

	/**
	 * Resource types 78 and 163 have their own tab-to-topic tables, any other type uses the
	 * general one, and an unknown tab gives null.
	 */
	public String getHelpID() {
		if (resourceType == 78) {
			switch (tabDisplayed) {
				case TAB_GENERAL: return "reas_byssdiskgen";
				case TAB_PATHS: return "reasss15";
				case TAB_LATEST_PROBE: return "reascomp10";
				case TAB_PROBE_HISTORY: return "reascomp15";
				case TAB_LUN_DEFINITION: return "reasss30";
				case TAB_HYPERVISOR: return "reas_byhypervisor_mapping";
				default: return null;
			}
		} else if (resourceType == 163) {
			switch (tabDisplayed) {
				case TAB_GENERAL:
				case TAB_PATHS:
				case TAB_LUN_DEFINITION:
					return "reas_byhypervisor";
				case TAB_LATEST_PROBE:
					return "reasss20";
				case TAB_PROBE_HISTORY:
					return "reasss25";
				case TAB_HYPERVISOR:
					return "reas_byhypervisor_mapping";
				default: return null;
			}
		} else {
			switch (tabDisplayed) {
				case TAB_GENERAL: return "reascomp5";
				case TAB_PATHS: return "reasss15";
				case TAB_LATEST_PROBE: return "reasss20";
				case TAB_PROBE_HISTORY: return "reasss25";
				case TAB_LUN_DEFINITION: return "reasss30";
				case TAB_HYPERVISOR: return "reas_byhypervisor_mapping";
				default: return null;
			}
		}
	}

	/**
	 * False when there is no tree node or it is not a DiskTreeNode; the node itself answers
	 * otherwise.
	 */
	public boolean belongsToVirtualMachine() {
		return (treeNode != null &&
				treeNode instanceof DiskTreeNode &&
				((DiskTreeNode)treeNode).belongsToVirtualMachine());
	}

	/**
	 * Same checks as above, asking about a mapped virtual machine.
	 */
	public boolean belongsToMappedVirtualMachine() {
		return (treeNode != null &&
				treeNode instanceof DiskTreeNode &&
				((DiskTreeNode)treeNode).belongsToMappedVirtualMachine());
	}
}
