package com.ibm.tpc.gui.disk.storagepool;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;
import com.syrerio.itsrm.gui.TabCloseListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A panel to display information about a common pool of storage for use by 
 * volumes on a storage subsystem.
 *
 */

public class StoragePoolPanel
  extends JPanel
  implements FocusListener, TabCloseListener
{

  private StoragePoolDDI poolDDI = null;

  public TCloseTabPane tabs = null;
  public StoragePoolListPanel listPanel = null;
  private StoragePoolDetailsPanel detailsPanel = null;
  /**
   * Details panels currently open as tabs; entries are added when a tab is created and removed in
   * closeTab, and getAllTabs returns this live vector.
   */
  private Vector<StoragePoolDetailsPanel> veAllTabs = new Vector<StoragePoolDetailsPanel>();
  
  /**
   * Constructor with a general storage pools DDI.
   *
   * @param ddi
   */
  public StoragePoolPanel(StoragePoolDDI ddi)
  {
    this.poolDDI = ddi;
  }

  /**
   * Returns details tabs of this Storage Pool Object.
   * @return Vector
   */
  public Vector<StoragePoolDetailsPanel> getAllTabs()
  {
      return this.veAllTabs;
  }
  /**
   * Returns this storage pool panel.
   *
   * @return JComponent
   */
  public JComponent getComponent()
  {
    // Layout is set on every call, but the tab pane is built and added only on the first call, so
    // repeat calls return the same panel.
    this.setLayout(new BorderLayout());

    if (this.tabs == null)
    {
      this.tabs = new TCloseTabPane(SwingConstants.TOP);

      this.tabs.setFont(BaseTree.boldFont);
      this.tabs.addFocusListener(this);

      // A pool id of -1 means no single pool was chosen, so the list of all pools is shown;
      // otherwise the details of the one pool open directly, without a close button.
      if (this.poolDDI.getPoolId() == -1)
      {
        listPanel = new StoragePoolListPanel(this.poolDDI);
        String title = GuiUtil.getString("DISK_MDISKGROUPS_LABEL");
        this.tabs.addTab(title, listPanel.getComponent(), title, false);
      }
      else
      {
        this.showDetails(poolDDI.getPool(), false);
      }

      this.add(this.tabs, BorderLayout.CENTER);
    }

    return this;
  }

  /**
   * Show the details tab for the storage pool.
   *
   * @param pool
   * @param closable If true, tab will be closable
   */
  public void showDetails(StoragePoolObject pool, boolean closable)
  {
    boolean tabExists = false;

    // Tabs are matched by pool name, so two pools with the same name share one details tab.
    String tabTitle = GuiUtil.getString("DISK_DETAILS_LABEL", pool.getName());
    
    // Is there already a tab for this pool?
    for (int i = 0; i < tabs.getTabCount(); i++)
    {
      Component c = tabs.getComponentAt(i);

      if ((c.getName() != null) && c.getName().equals(pool.getName()))
      {
          // The match is found through getComponentAt but selected through getComponent with the
          // same index, so the selected component relies on both calls giving the same child.
          tabs.setSelectedComponent(tabs.getComponent(i));
          tabExists = true;
          break;
      }
    }

    // Tab doesn't exist, so create it
    if (!tabExists)
    {
        detailsPanel = new StoragePoolDetailsPanel(pool, poolDDI);
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // leaving the component name null.
        detailsPanel.setName(""+pool.getName());
        tabs.addTab(tabTitle, detailsPanel.getComponent(), tabTitle, closable, this);
        tabs.setSelectedComponent(detailsPanel);
        veAllTabs.addElement(detailsPanel);
    }
  }

  /**
   * Refresh the list panel.
   */
  public void refreshPanel()
  {
      if(listPanel != null) {
            listPanel.buildTable();
      }
  }
  
  public void focusGained(FocusEvent e)
  {
    if(listPanel != null) {
    	listPanel.selectionChanged(true);
    }
  }

  public void focusLost(FocusEvent e)
  {
  }
  
  /**
   * Called when the user wants to close this tab.  
   *  
   * @param tabIndex
   * @return true if the tab may be closed
   */
  public boolean closeTab(int tabIndex)
  {
      // Returning false keeps the tab open; that happens when the details panel reports pending
      // changes.
      boolean canCloseTab = false;
      boolean reDisplay = false;
      // The cast assumes every closable tab holds a details panel; only details tabs are added
      // with close enabled.
      StoragePoolDetailsPanel selDetailPanel = (StoragePoolDetailsPanel) tabs.getComponentAt(tabIndex);
      reDisplay = selDetailPanel.changesPending(false);
      
      if (reDisplay){
      	return canCloseTab;
      }else{
          canCloseTab = true;
          //When tab is removed it doesn't have any pending changes
          veAllTabs.removeElement(selDetailPanel);

          // After a tab closes, the Save menu item and button follow whether the DDI still has
          // unsaved changes.
          if (poolDDI.changesPending()) {    	            
        	  GuiMain.fileSave.setEnabled(true);
        	  GuiMain.saveButton.setEnabled(true);    
          }else{
            GuiMain.fileSave.setEnabled(false);
            GuiMain.saveButton.setEnabled(false);
          }
      }
      return canCloseTab;
  }

  /**
   * Used to bind the existing Storage Pool details tabs.
   * @param vTabs
   */
  protected void setTabs(Vector<StoragePoolDetailsPanel> vTabs)
  {
      // Rebuilds a fresh details panel for each given tab, closable and selected in turn, so the
      // last one ends up showing; null or empty input adds nothing.
      if(vTabs != null && !vTabs.isEmpty()){ 		  
          //Instantiate a details tab for each object in the Vector passed
          Iterator<StoragePoolDetailsPanel> iter = vTabs.iterator();
          while (iter.hasNext())
          {
            StoragePoolDetailsPanel detTab = iter.next();
            String tabTitle = GuiUtil.getString("DISK_DETAILS_LABEL", detTab.getName()); //$NON-NLS-1$
            detailsPanel = new StoragePoolDetailsPanel(detTab.getPool(), poolDDI);
            detailsPanel.setName(detTab.getName());
            tabs.addTab(tabTitle, detailsPanel.getComponent(), tabTitle, true, this);
            tabs.setSelectedComponent(detailsPanel);
            veAllTabs.addElement(detailsPanel);
            detTab = null;
        }  
      }
  }
}
