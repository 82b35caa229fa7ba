/*
 * Shows the job management panel in the main window and keeps the navigation tree's job management
 * node selected. displayJobManagementPanel runs on the Swing event thread: it finds the node path
 * stored under "jobmgmtkey", selects it with the node's select handling switched off, expands it
 * and scrolls it into view. It then reuses the DDI already attached to that node, or creates a new
 * one, and calls display. display builds the base panel and sends the first request once; later
 * calls resend only when a launch context is given.
 */
package com.ibm.tpc.gui.jobmanagement;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * JobManagement DataDisplayInfo class.
 * 
 */
public class JobManagementDDI extends DataDisplayInfo
{
	/**
	 * Same object as the inherited panel once display has run; kept with its concrete type so
	 * context and request methods can be called on it.
	 */
	private JobManagementBasePanel basePanel = null;
	
	public JobManagementDDI()
	{
		setDescription (GuiUtil.getString("LABEL_JOB_MANAGEMENT"));
		displayInScrollPane = true;
	}
	
	/**
	 * Displays the JobManagementPanel (Creates a JobManagementDDI if one isn't currently available)
	 * 
	 * @param jmlc A JobManagementLaunchContext specifying how to load the JobManagementPanel 
	 */
    public static void displayJobManagementPanel(final JobManagementLaunchContext jmlc)
    {
	    // Work is queued on the event dispatch thread because it changes the shared tree and panel
	    // state.
	    SwingUtilities.invokeLater(new Runnable()
	    {
	      public void run()
	      {
	    	  JobManagementDDI jmddi = null;
	          BaseTreeNode btn = null;
	    	  if (GuiMain.pReptNodeHashTable.containsKey("jobmgmtkey"))
	    	  {
	    		  TreeNode[] tn = (TreeNode[])GuiMain.pReptNodeHashTable.get("jobmgmtkey");
		          // The last element of the stored path is the job management node itself; it is
		          // cast to JobManagementTreeNode to read its ddi and toggle ignoreSelect.
		          btn = (BaseTreeNode)tn[tn.length - 1];
		          if (btn != null)
		          {
			          if(((JobManagementTreeNode)btn).ddi != null) {
			        	  jmddi = (JobManagementDDI)((JobManagementTreeNode)btn).ddi;
			          }
			          // Selecting the path while ignoreSelect is true stops the node's select from
			          // calling reDisplay, so the panel is shown only once, by the display call
			          // below, with the given context.
			          TreePath tp = new TreePath(tn);
			          ((JobManagementTreeNode)btn).setIgnoreSelect(true);
			          GuiMain.pBaseTree.clearSelection();
			          GuiMain.pBaseTree.setSelectionPath(tp);
			          GuiMain.pBaseTree.setSelectionPath(tp);
			          ((JobManagementTreeNode)btn).setIgnoreSelect(false);
			          BaseTreeNode baseTN = (BaseTreeNode)tn[tn.length - 1];
			          TreePath parentTp = new TreePath(baseTN.getPath());
			          GuiMain.pBaseTree.expandPath(parentTp);
			          GuiMain.pBaseTree.expandPath(tp);
			          GuiMain.pBaseTree.scrollPathToVisible(tp);
		          }
	    	  }
	          
	          if(jmddi == null) {
	        	  jmddi = new JobManagementDDI();
	          }
	          jmddi.display(jmlc);
	      }
	    });
	}
	
	/**
	 * Creates the JobManagementBasePanel if one doesn't already exists, and sends a report request
	 * 
	 * @param jmlc An optional JobManagementLaunchContext to specify how the JobManagementPanel is to be
	 * laid out
	 */
	private void display(JobManagementLaunchContext jmlc)
	{
		// First call: builds the panel from the context (null allowed), enables server requests
		// and sends the initial request.
		if(panel == null)
		{
			basePanel = new JobManagementBasePanel(jmlc);
			panel = basePanel;
			JobManagementBasePanel.dataServerRequestsAllowed = true;
			basePanel.sendJobManagementRequest(true, true, true);
		}
		else if(jmlc != null)
		{
			// Later call with a context: applies it to the existing panel and resends; a null
			// context, as from reDisplay, just shows the panel as it is.
			basePanel.setJobManagementLaunchContext(jmlc);
			basePanel.sendJobManagementRequest(true, true, true);
		}
		show();
	}
	
	@Override
    public void reDisplay()
	{			
		display(null);
	}
	
    public String getHelpID()
    {
    	return "fqz0_r_job_management";
    }
}
