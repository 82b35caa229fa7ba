/*
 * Builds a license editor with two tabs: one edits licenses through LicenseEditPanel, the other
 * shows a NasBoxLoginPanel filled from the filer admin, default login and default password of
 * NasLicenseData. getComponent creates the panel, the tabs and both editors, so the other methods
 * need it to have run first. replace loads new data into both tabs, and getData copies only the
 * license list back into the held LicenseData.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.Nas.common.NasLicenseData;
import com.syrerio.itsrm.Nas.gui.admin.NasBoxLoginPanel;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.admin.LicenseEditPanel;
import com.syrerio.itsrm.gui.admin.LicenseEditor;
import com.syrerio.itsrm.gui.admin.LicenseEditorDDI;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class OSLicenseEditor extends LicenseEditor
{
	private static final int LICENSE_TAB = 0;
	private static final int LOGIN_TAB = 1;

	private LicenseEditorDDI ddi;
	private LicenseData licenseData;
	private NasLicenseData nasLicenseData;
	private JPanel panel;
	private JTabbedPane tabs;
	private LicenseEditPanel licenseEditor;
	private NasBoxLoginPanel loginEditor;
	private int exceptionTabIndex;

	private Comparator nameComparator = new NameListComparator();

	public OSLicenseEditor(LicenseEditorDDI ddi)
	{
		this.ddi = ddi;
	}

	public JComponent getComponent(LicenseData pLicenseData)
	{
		licenseData = pLicenseData;
		// The data must be a NasLicenseData, or this cast throws ClassCastException.
		nasLicenseData = (NasLicenseData)pLicenseData;
		panel = new JPanel(new BorderLayout());
		tabs = new JTabbedPane();
		tabs.setFont(BaseTree.boldFont);

		licenseEditor = new LicenseEditPanel(ddi, licenseData);
		String title = MessageLog.getMessageNoID("ADG0510L");
		tabs.addTab(title, licenseEditor.getComponent());
		
		loginEditor = new NasBoxLoginPanel(nasLicenseData.ldFilerAdmin,
			nasLicenseData.ldDefaultLogin, nasLicenseData.ldDefaultPassword);
		title = MessageLog.getMessageNoID("NAG0024L");
		tabs.addTab(title, loginEditor);

		panel.add(tabs, BorderLayout.CENTER);
		return panel;
	}
	
	public LicenseData getData()
	{
		// Writes into and returns the same LicenseData object that was passed to getComponent or
		// replace, not a copy.
		licenseData.ldLicenses = licenseEditor.getData();
		return licenseData;
	}

	public void validate(LicenseData licenseData) throws GeneralException
	{
		// Only the license tab is checked here.
		licenseEditor.validateData();
	}
	
	public void showTab(int tabIndex)
	{
		tabs.setSelectedIndex(tabIndex);
	}

	public int getTab()
	{
		return tabs.getSelectedIndex();
	}

	public int getExceptionTab()
	{
		return exceptionTabIndex;
	}
	
	public void replace(LicenseData pLicenseData)
	{
		licenseData = pLicenseData;
		nasLicenseData = (NasLicenseData)pLicenseData;
		licenseEditor.replace(licenseData);

		loginEditor = new NasBoxLoginPanel(nasLicenseData.ldFilerAdmin,
			nasLicenseData.ldDefaultLogin, nasLicenseData.ldDefaultPassword);
		// The login panel is built anew rather than updated, and put back at index 1, the
		// LOGIN_TAB position.
		tabs.setComponentAt(1, loginEditor);
	}
	
	/**
	 *	Returns the help ID for the currently selected tab.
	 */
	public String getHelpID()
	{
		// Follows whichever tab is selected; when no tab is selected, getTab returns -1 and this
		// method returns null.
		switch(getTab())
		{
			case LICENSE_TAB:
				return "asco2";
			case LOGIN_TAB:
				return "asco55";
		}
		return null;
	}

	/**
	 * Orders NameList entries by nlName using String.compareTo, so the order is case-sensitive.
	 */
	private static class NameListComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			NameList n1 = (NameList)o1;
			NameList n2 = (NameList)o2;
			return n1.nlName.compareTo(n2.nlName);
		}
	}

}
