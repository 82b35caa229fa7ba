package com.ibm.tpc.gui.disk.job;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 * Represents the Disk Control Jobs node
 */
public class DiskJobsNode extends BaseTreeNode implements ActionListener{

    private static final long serialVersionUID = 1L;
    private static final String COMMAND_HISTORY = "command_history";
     
    private DiskJobsHelper jobsHelper;  
    private JPopupMenu menu;
  
    /**
     * Creates a new instance of DiskJobsNode
     */
    public DiskJobsNode()
    {
        super();
        this.setUserObject(GuiUtil.getString("DISK_JOBS_TREENODE_TITLE"));
        // A leaf node that can be selected, with no children to expand.
        expandBranch = 0;
        selectable = true;
        allowsChildren = false;
        
        // 113 is passed through as the schedule ID used when Job Management is launched.
        jobsHelper = new DiskJobsHelper( this, GuiUtil.getString("DISK_JOBS_PANEL_TITLE"), 
                                             113);
    }

    /**
     * Display the single menu option in the popup menu
     */
    public void showPopupMenu(MouseEvent e)
    {
        // A new menu is built on every show and replaces the stored one.
        menu = getPopupMenu();
        showPopupMenu(menu, e);
    }

    /**
     * Fill in the popupMenu with the command history menu item
     */
    public JPopupMenu getPopupMenu()
    {
        menu = new JPopupMenu();
        // This node listens to the menu so that closing or cancelling it restores the previous
        // tree selection.
        menu.addPopupMenuListener(this);        
        // With resourceID null, the label is looked up by msgID.
        addMenuItem(menu, "GUI0052L", COMMAND_HISTORY, true, null);         // command history
        return menu;           
    }

    /**
     * When node selected, raise Job panel
     */
    public void select( TreeSelectionEvent e )
    {
        jobsHelper.showDiskControlJobs();   
    }

    /**
     * Perform the command when a pop-up menu item selected
     */
    public void actionPerformed( ActionEvent e)
    {
        String cmd = e.getActionCommand();

        if (cmd.equals(COMMAND_HISTORY))          //history
        {
           jobsHelper.showDiskControlJobs();
        }
        // Focus goes back to the tree after any command, including ones not recognised.
        GuiMain.pBaseTree.requestFocus();
    }
  
    /**
     * Add menu item to pop-up menu
     */
    private void addMenuItem(JPopupMenu menu, String msgID, String cmd, boolean enabled, String resourceID)
    {
        String s;
        if (resourceID == null)
            s = GuiUtil.getString(msgID);
        else
            s = GuiUtil.getString(resourceID);
        JMenuItem item = new JMenuItem(s);
        item.setName(s);
        item.setActionCommand(cmd);
        item.addActionListener(this);
        item.setEnabled(enabled);
        menu.add(item);
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////
    ////  Popup menu listener methods
    /////////////////////////////////////////////////////////////////////////////////////

  public void popupMenuCanceled(PopupMenuEvent arg0) 
  {
      // return to last selected item
      BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
      // Reselects BaseTree.selectedPath so that cancelling the menu does not leave this node
      // selected.
      BaseTree.pBaseTree.requestFocus();
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0)
  {
      // return to last selected item
      BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
      // The same restore runs whenever the menu closes, including after an item is chosen.
      BaseTree.pBaseTree.requestFocus();
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {}  
}
