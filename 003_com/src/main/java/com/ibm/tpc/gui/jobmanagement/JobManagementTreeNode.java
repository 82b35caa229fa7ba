package com.ibm.tpc.gui.jobmanagement;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;

public class JobManagementTreeNode extends BaseTreeNode
{
	private static final long serialVersionUID = 1L;

	private boolean ignoreSelect = false;

	public JobManagementTreeNode(BaseTreeNode parent)
	{
		String s = GuiUtil.getString("LABEL_JOB_MANAGEMENT");
		setUserObject(s);
		// A leaf node; selecting it shows the job management panel instead of expanding.
		setAllowsChildren(false);
		parent.add(this);
	}

	public void select(TreeSelectionEvent event)
	{
		// Set around programmatic selection in JobManagementDDI so that the launch context, not
		// reDisplay, decides what is shown.
		if(ignoreSelect) {
			return;
		}
		
		DataDisplayInfo localDDI;
		if (ddi != null)
        localDDI = ddi;
      else
      {
        // The ddi is created on first selection and reused afterwards, so the panel keeps its
        // state between selections.
        localDDI = new JobManagementDDI();
        ddi = localDDI;
      }
		
      localDDI.reDisplay();

	}
	
	/**
	 * Suppress or enable the default select behavior. This allows suppression of the display of the JobManagementDDI panel
	 * 
	 * @param shouldIgnoreSelect true if the default select behavior should be ignored, false otherwise
	 */
	public void setIgnoreSelect(boolean shouldIgnoreSelect) {
		ignoreSelect = shouldIgnoreSelect;
	}
}
