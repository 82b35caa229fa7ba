package com.syrerio.itsrm.Db.gui.admin;

import com.syrerio.itsrm.Db.server.guireq.DbLicenseData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.admin.LicenseEditPanel;
import com.syrerio.itsrm.gui.admin.LicenseEditor;
import com.syrerio.itsrm.gui.admin.LicenseEditorDDI;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This component provides the two tabs used to edit a license.
 */
public class DbLicenseEditor
extends LicenseEditor
implements ChangeListener {


	// constants
	private static final int LICENSE_TAB = 0;
	private static final int RDBMS_TAB = 1;
	// instance variables
	private LicenseEditorDDI ddi;
	private DbLicenseData licenseData;

	private JPanel panel;
	private JTabbedPane tabs;

	private DbLoginPanel loginEditor;
	private LicenseEditPanel licenseEditor;

	private int exceptionTabIndex;
	private Comparator nameComparator = new NameListComparator();
	private NameList[] hostArray;

	/**
	 * Constructor.
	 * @param ddi An interface to the AdminDialog.
	 */
	public DbLicenseEditor(LicenseEditorDDI ddi) {
		this.ddi = ddi;
	}

	public JComponent getComponent(LicenseData pLicenseData) {
		licenseData = (DbLicenseData) pLicenseData;
		panel = new JPanel(new BorderLayout());

		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);

		licenseEditor = new LicenseEditPanel(ddi, licenseData);
		String title = MessageLog.getMessageNoID("ADG0510L");
		tabs.addTab(title, licenseEditor.getComponent());

		// The login panel is built before setHostArray, which pushes its host list into it.
		loginEditor = new DbLoginPanel(licenseData.ldRdbms, licenseData.ldKey.productCode, getHostTypeMap());
		setHostArray();
		title = MessageLog.getMessageNoID("DBG0359L");
		tabs.addTab(title, loginEditor.getComponent());
		// The listener is added after both tabs exist, so adding them fires no tab-change
		// handling.
		tabs.addChangeListener(this);

		panel.add(tabs, BorderLayout.CENTER);
		return panel;
	}

	public LicenseData getData() {
		licenseData.ldRdbms = loginEditor.getData();
		licenseData.ldLicenses = licenseEditor.getData();
		return licenseData;
	}

	public void validate(LicenseData licenseData)
	throws GeneralException {
		licenseEditor.validateData();
	}

	/**
	 * Display a particular tab.
	 * @param tabIndex The index of the tab to show.
	 */
	public void showTab(int tabIndex) {
		tabs.setSelectedIndex(tabIndex);
	}

	/**
	 * Return the current tab.
	 */
	public int getTab() {
		return tabs.getSelectedIndex();
	}

	/**
	 * Get the index of the tab that last threw an exception.
	 */
	public int getExceptionTab() {
		return exceptionTabIndex;
	}

	/**
	 * Replace the license being edited with a different one.
	 * @param pLicenseData The new license.
	 */
	public void replace(LicenseData pLicenseData) {
		licenseData = (DbLicenseData) pLicenseData;
		loginEditor.replace(licenseData.ldRdbms);
		licenseEditor.replace(licenseData);
	}

	/**
	 * Respond to a tab change.
	 */
	public void stateChanged(ChangeEvent event) {
		// Leaving the RDBMS tab needs no check; only entering it is guarded.
		if (tabs.getSelectedIndex() == RDBMS_TAB) {
			if (ddi.changesPending()) {
				// do not allow switch since there are pending changes
				showTab(LICENSE_TAB);
				String text = MessageLog.getMessageNoID("DBG0360W");
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, text, null, JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The host list is rebuilt on each entry to the RDBMS tab so it follows the current
			// license.
			setHostArray();
		}
	}

	private void setHostArray() {
		NameList hostList = null;
		// productCode indexes lcLicensedProducts directly, so it must be within that array for
		// every computer.
		int productCode = licenseData.ldKey.productCode;
		// Hosts come from the license data as first loaded in the dialog, not from unsaved edits.
		LicensedComputer[] comps = ddi.oldLicenseData.ldLicenses;

		for (int i=0; i<comps.length; i++) {
			LicensedComputer comp = comps[i];
			if (comp.lcLicensedProducts[productCode]) {
				NameList host = new NameList();
				host.nlID = comp.lcComputerID;
				host.nlID2 = comp.lcAgentVersion;
				host.nlName = GuiMain.getComputer(host.nlID).gcTSName;
				host.nlInfo = comp.lcOSType;
				host.nlInfo1 = comp.lcCommType;
				// Entries are pushed on the front, so the list comes out in reverse order; the
				// sort below restores a name order.
				host.nlNext = hostList;
				hostList = host;
			}
		}
		hostArray = NameList.packList(hostList);

		// Clear the host array for this unit combination; otherwise sort it by name.
		int[] units = licenseData.ldKey.getUnits();
		// With units 1 and a negative second unit, the login panel gets a null host array instead
		// of a sorted one.
		if (units[0] == 1 && units[1] < 0) {
			hostArray = null;
		}
		else {
			Arrays.sort(hostArray, nameComparator);
		}
		loginEditor.setHostArray(hostArray);
	}

	public String getHelpID() {
		// Tab 0 is the license tab and tab 1 the RDBMS tab, matching LICENSE_TAB and RDBMS_TAB.
		switch (getTab()) {

		case 0:
			return "asco4";

		case 1:
			return "asco16";
		}
		// if we've come here, we have a problem
		return null;
	}

	// Orders NameList entries by their string form
	private static class NameListComparator
	implements Comparator
	{
		/**
		 * Both entries are compared by toString, so ordering follows whatever NameList prints.
		 */
		public int compare(Object o1, Object o2) {
			NameList n1 = (NameList) o1;
			NameList n2 = (NameList) o2;
			return ( n1.toString().compareTo(n2.toString()) );
		} // compare()
	} // class NameListComparator

	// Return a map of hosts and host types
	private java.util.Map<Integer, Short> getHostTypeMap() {
		java.util.Map<Integer, Short> ret = new HashMap<Integer, Short>();
		LicensedComputer[] comps = ddi.oldLicenseData.ldLicenses;
		for (LicensedComputer comp : comps) {
			// A computer ID seen twice keeps the comm type of its last entry.
			ret.put(comp.lcComputerID, comp.lcCommType);
		}
		return ret;
	}

} // class DbLicenseEditor
