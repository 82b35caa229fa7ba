package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.disk.job.DiskJobsNode;
import com.ibm.tpc.gui.fabric.jobs.FabricJobsNode;
import com.ibm.tpc.gui.tape.job.TapeJobsNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.tree.TreeNode;

/**
 * displays the results of a data collection for an object
 * 
 */
public class EditableObjectHistoryJobDDI extends DataDisplayInfo {
	NameList element;

	BaseTreeNode node;

	public boolean subsystemPerfData = false;

	public boolean fabricPerfData = false;

	public boolean tpcServerData = false;

	public boolean pingData = false;

	/**
	 * constructor
	 * 
	 * @param element
	 *            name list that identifies the job
	 * @param node
	 *            the node on the tree
	 * @param label
	 *            the label to display
	 */
	public EditableObjectHistoryJobDDI(NameList element, BaseTreeNode node, String label) {
		super(label);
		this.element = element;
		this.node = node;
		displayInScrollPane = false;
		
		// Determine if the job's info type is SubsystemPerfData, FabricPerfData, TPCServerData or
		// PingData
		NameList nl = null;
		// Only a parent that is an EditableObjectNode sets a data flag, and at most one flag,
		// chosen by the parent's nlInfo.
		Object x = node != null ? node.getParent() : null;
		if (x != null && x instanceof EditableObjectNode) {
			nl = ((EditableObjectNode) x).element;
			if (nl.nlInfo == 112) {
				subsystemPerfData = true;
			} else if (nl.nlInfo == 116) {
				fabricPerfData = true;
			} else if (nl.nlInfo == 144) {
				tpcServerData = true;
			} else if (nl.nlInfo == 17) {
				pingData = true;
			}
		}

		// determine which help to display
		// it's the default
		helpID = "welcome_htm";
		// if the node is specified,
		// determine the help by looking
		// at it's parent
		if (node != null) {
			TreeNode parentNode = node.getParent();
			if (parentNode instanceof EditableSingleObjectNode) {
				// The class name is compared as an exact string, so renaming one of these classes
				// falls back to the default help.
				String s = ((EditableSingleObjectNode) parentNode).getClassname();
				// display the jobs help for these types
				if (s.equals("com.syrerio.itsrm.TStorm.gui.CimomDiscoveryCreateOrEdit")
						|| s.equals("com.syrerio.itsrm.TStorm.gui.FabricDiscoveryCreateOrEdit")
						|| s.equals("com.syrerio.itsrm.TStorm.gui.NetwareDiscoveryCreateOrEdit")
						|| s.equals("com.syrerio.itsrm.TStorm.gui.VMWareDiscoveryCreateOrEdit")
						|| s.equals("com.syrerio.itsrm.TStorm.gui.DiscoveryCreateOrEdit")) {
					helpID = "fqz0_r_job_info";
				}
			} else if (parentNode instanceof FabricJobsNode || parentNode instanceof DiskJobsNode
					|| parentNode instanceof TapeJobsNode) {
				helpID = "fqz0_r_job_info";
			/* Job nodes under an entity node also use the job help id. */ 
			} else if (parentNode instanceof EditableObjectNode) {
				helpID = "fqz0_r_job_info";
			}
		}
		
		// Runs last, so the flags and helpID are set before the first display.
		reDisplay();
	}

	/*
	 * redisplay the information
	 * 
	 * @see com.syrerio.itsrm.gui.DataDisplayInfo#reDisplay()
	 */
	public void reDisplay() {
		// The table is built only once; later calls just show the existing panel.
		if (panel == null) {
			EditableObjectHistoryJobTable table = new EditableObjectHistoryJobTable(element, node);
			panel = table;
		}
		show();
	}
}
