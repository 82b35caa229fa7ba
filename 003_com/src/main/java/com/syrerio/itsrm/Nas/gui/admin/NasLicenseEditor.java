package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.Nas.common.NasLicenseData;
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

/**
 * This class is used to manage a LicenseEditPanel in a JTabbedPane when the license is for an NAS
 * box.
 * 
 */
public class NasLicenseEditor extends LicenseEditor
{
  // tab indices
  private static final int LICENSE_TAB = 0;
  /**
   * Tab indices follow the order in which getComponent adds the tabs; replace and getHelpID depend
   * on the login tab being second.
   */
  private static final int LOGIN_TAB = 1;

  private LicenseEditorDDI ddi;
  private NasLicenseData licenseData;
  private JPanel panel;
  private JTabbedPane tabs;
  private NasBoxLoginPanel loginEditor;
  private LicenseEditPanel licenseEditor;
  private int exceptionTabIndex;

  /**
   * This comparator is never used by the code in this class.
   */
  private Comparator nameComparator = new NameListComparator();

  /**
  * Creates an instance of NasLicenseEditor.
  * 
  * @param ddi       The LicenseEditorDDI for the display in which the NasLicenseEditor is being
  *                  used.
  */
  public NasLicenseEditor(LicenseEditorDDI ddi)
  {
    this.ddi = ddi;
  }

  /**
   * Orders NameList entries by nlName; casting any other type throws ClassCastException, and a
   * null nlName throws NullPointerException.
   */
  private static class NameListComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      NameList n1 = (NameList) o1;
      NameList n2 = (NameList) o2;

      return n1.nlName.compareTo(n2.nlName);
    }
  }

  /**
   * Gets a JComponent to display data to the user and allow the user to change the display.
   * Creates and initializes the panels for the license and login tabs.
   * 
   * @param pLicenseData      The NasLicenseData for the license being edited.
   * @return A JComponent containing the editors for the license.
   */
  public JComponent getComponent(LicenseData pLicenseData)
  {
    String title;
    // Throws ClassCastException if the data is not NasLicenseData.
    licenseData = (NasLicenseData) pLicenseData;

    panel = new JPanel(new BorderLayout());

    tabs = new JTabbedPane();
    tabs.setFont(BaseTree.boldFont);

    // the license tab
    licenseEditor = new LicenseEditPanel(ddi, licenseData);
    title = MessageLog.getMessageNoID("ADG0510L");
    tabs.addTab(title, licenseEditor.getComponent());

    // the filer and login tab
    loginEditor = new NasBoxLoginPanel(licenseData.ldFilerAdmin, licenseData.ldDefaultLogin,
      licenseData.ldDefaultPassword);
    title = MessageLog.getMessageNoID("NAG0024L");
    tabs.addTab(title, loginEditor);

    panel.add(tabs, BorderLayout.CENTER);

    return panel;
  }

  /**
   * Gets the license data being edited.
   * 
   * @return The license data.
   */
  public LicenseData getData()
  {
    // Only the license list is read back from the license tab; changes on the login tab are not
    // copied into the returned data.
    licenseData.ldLicenses = licenseEditor.getData();
    return licenseData;
  }

   /**
   * Validates the information on the license tab for non-blank fields and correctness.
   * 
   * @param licenseData       The license data to display and possibly modify.
   * @exception GeneralException Thrown if there is invalid or missing information.
   */
  public void validate(LicenseData licenseData) throws GeneralException
  {
    // Only the license tab is validated, and the parameter is ignored.
    licenseEditor.validateData();    
  }

  /**
   * Shows the tab with the specified index.
   * 
   * @param tabIndex The specified tab index.
   */
  public void showTab(int tabIndex)
  {
    tabs.setSelectedIndex(tabIndex);
  }

  /**
   * Gets the index of the selected tab.
   * 
   * @return The index of the selected tab.
   */
  public int getTab()
  {
    return tabs.getSelectedIndex();
  }

  /**
   * Gets the exception tab for the LicenseEditPanel.
   * 
   * @return The exception tab for the LicenseEditPanel.
   */
  public int getExceptionTab()
  {
    // exceptionTabIndex is never assigned in this class, so this always returns 0.
    return exceptionTabIndex;
  }

   /**
   * Replaces the data displayed in the editor.
   * 
   * @param pLicenseData      The LicenseData to use to replace the data being displayed in the editor.
   */
  public void replace(LicenseData pLicenseData)
  {
    // The license tab is refreshed in place, but the login tab is rebuilt, because
    // NasBoxLoginPanel takes its values only through its constructor.
    licenseData = (NasLicenseData) pLicenseData;
    licenseEditor.replace(licenseData);
    loginEditor = new NasBoxLoginPanel(licenseData.ldFilerAdmin, licenseData.ldDefaultLogin,
      licenseData.ldDefaultPassword);
    // Must stay in step with the order in which getComponent adds the tabs, or the wrong tab would
    // be replaced.
    tabs.setComponentAt(LOGIN_TAB, loginEditor);
  }

  /**
   * Gets the help ID for the selected tab.
   * 
   * @return The help ID for the selected tab.
   */
  public String getHelpID()
  {
    switch (getTab())
    {
      case LICENSE_TAB:
        return "asco6";
      case LOGIN_TAB:
        return "asco55";
      default:
        // Returns null when no tab is selected (index -1).
        return null;
    }
  }

  
}
