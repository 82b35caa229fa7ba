package com.ibm.tpc.gui.fabric.jobs;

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
 * Node for the Jobs item in the Fabric section of the Monitor tab.
 */
public class FabricJobsNode extends BaseTreeNode implements ActionListener {
	private static final long serialVersionUID = 1L;
	private static final String COMMAND_HISTORY = "command_history";

	// for link to job history
	private FabricJobsHelper jobsHelper;
	private JPopupMenu menu;
	
	/**
	 * Construct.
	 */
	public FabricJobsNode() {
		setUserObject(GuiUtil.getString("FabricMonitorNode_Jobs"));
		expandBranch = 0;
		selectable = true;
		allowsChildren = false;
		// Schedule ID 114 fixes which job history this node shows; changing it shows a different
		// schedule's jobs.
		jobsHelper = new FabricJobsHelper(this,
				GuiUtil.getString("Fabric100"),
				114);
	}

	/**
	 * Display the popup menu if requested.
	 */
	public void showPopupMenu(MouseEvent e) {
		// A new menu is built on every right-click, replacing the previous one held in menu.
		menu = getPopupMenu();
		showPopupMenu(menu, e);
	}

	public JPopupMenu getPopupMenu() {		
		menu = new JPopupMenu();
		// This node listens to its own menu so the tree selection and focus can be restored when
		// it closes.
		menu.addPopupMenuListener(this);
		
		addMenuItem(menu,
				"GUI0052L",
				COMMAND_HISTORY,
				true,
				null);
		
		return menu;
	}

	/**
	 * Select this node from the tree.  Display control job history.
	 */
	public void select(TreeSelectionEvent e) {
		jobsHelper.showFabricControlJobs();
	}
	
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();

		// popup menu has an item for the job history of fabric control operations
		if (cmd.equals(COMMAND_HISTORY)) {
			jobsHelper.showFabricControlJobs();
		}

		// Focus goes back to the tree after every menu command, whether or not the command was
		// recognised.
		GuiMain.pBaseTree.requestFocus();		
	}

	private void  addMenuItem(JPopupMenu menu, String msgID, String cmd, boolean enabled, String resourceID){
		//msgID is the GUI message code; e.g., GUI0051L
		//resourceID is a property string, e.g. window.title.stmountmgr
		
		String s;
		// resourceID, when given, wins over msgID as the label key.
		if (resourceID == null)
			s = GuiUtil.getString(msgID);
		else
			s = GuiUtil.getString(resourceID);

		JMenuItem mi = new JMenuItem(s);
		// The component name equals the visible label, so it changes with the locale.
		mi.setName(s);
		mi.setActionCommand(cmd);
		mi.addActionListener(this);
		mi.setEnabled(enabled);
		menu.add(mi);
	}
	
	public void popupMenuCanceled(PopupMenuEvent pme)
	{	
		// Cancelling must not leave the right-clicked row unselected; the stored path is
		// reapplied.
		BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
	    BaseTree.pBaseTree.requestFocus();
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent pme)
	{	
		//give the tree back the focus ... there are numerous ways to make the pop-up disappear
		//Esc key, click on one of the menu options, click outside the pop-up, etc. 
		//
		//During a right-click, there must be one row selected and that's the one that
	    //needs to remain selected
		BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);

	    BaseTree.pBaseTree.requestFocus();
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent pme){}
}
