/*
 * Read-only panel that shows the resiliency settings held in the invoker as a tree of text nodes
 * inside a fixed-size scroll pane. The constructor fills the tree once through drawResilPlanner
 * and expands the root, and nothing in this class refills it afterwards. For task types 1 and 4
 * the tree holds a single not-selected node. Otherwise it lists the copy session name and type, a
 * sync rate for type 2, a secondary location branch, and for session types 10 and 11 a tertiary
 * branch. Names for IDs come from lookups on the wizard, and a custom renderer draws every node
 * without an icon.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.planner.data.PlannerData;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class PlannerResilOutputLog extends JPanel {
	private static final long serialVersionUID = 1L;
	
	JTree tree;
	DefaultTreeModel model;
	DefaultMutableTreeNode root;

	String rootLabel = GuiUtil.getString("PLAN_RESIL_SETTINGS");

	PlannerWizard planWizard = null;
	IntegratedPlannerInvoker invoker = null;

	PlannerData plan;
	GraphModel graphModel;
	Font plainFont, boldFont; 
	ProvLogTreeCellRenderer renderer;

	/**
	 * Preferred and minimum size of the scroll pane, in pixels.
	 */
	public static final int PLANNER_OUTPUTLOG_WIDTH = 460;
	public static final int PLANNER_OUTPUTLOG_HEIGHT = 120;
	
	String resilNotSelectedLabel = GuiUtil.getString("PLAN_LABEL_RESILIENCY_NOT_SELECTED");
	String copySessNameLabel = GuiUtil.getString("PLAN_RESIL_OUTPUT_COPY_SESS_NAME");
	String copySessTypeLabel = GuiUtil.getString("PLAN_RESIL_OUTPUT_COPY_SESS_TYPE");
	String secondaryUpperLabel = GuiUtil.getString("PLAN_SECONDARY_UPPER_LABEL");
	String tertiaryUpperLabel = GuiUtil.getString("PLAN_TERTIARY_UPPER_LABEL");
	String noneLabel = GuiUtil.getString("PLAN_RESIL_LOCATION_NONE_LABEL");
	String provProfileLabel = GuiUtil.getString("PLAN_RESIL_OUTPUT_PROV_PROFILE_FOR_SRG");
	String copySynchroRateLabel = GuiUtil.getString("PLAN_RESIL_SESSION_PROPERTIES_COPY_SYNCHRO_LABEL");
	String percentString = new String("%");
	String srgLabel = GuiUtil.getString("PLAN_RESIL_OUTPUT_SRG");
	String candSRGLabel = GuiUtil.getString("PLAN_RESIL_OUTPUT_CAND_SRG");
	String secLocationLabel = GuiUtil.getString("PLAN_RESIL_OUTPUT_LOCATION", secondaryUpperLabel);
	String terLocationLabel = GuiUtil.getString("PLAN_RESIL_OUTPUT_LOCATION", tertiaryUpperLabel);


	public PlannerResilOutputLog(PlannerWizard planWizard, IntegratedPlannerInvoker inv) {

		this.planWizard = planWizard;
		this.invoker = inv;
		// build tree data model
		root = new DefaultMutableTreeNode(rootLabel);
		tree = new JTree(root);
		// The root label is shown with a handle, and it is the node expanded after drawing.
		tree.setShowsRootHandles(true);
		tree.setRootVisible(true);

		renderer = new ProvLogTreeCellRenderer();
		tree.setCellRenderer(renderer);

		plainFont = new JTree().getFont().deriveFont(Font.PLAIN);
		boldFont = new JTree().getFont().deriveFont(Font.BOLD);

		// create ui
		drawResilPlanner(invoker);
		// Expanding only the root shows the top-level nodes, while the secondary and tertiary
		// location branches stay collapsed until the user opens them.
		tree.expandPath(new TreePath(tree.getModel().getRoot()));

		JScrollPane panel = new JScrollPane(tree);
		panel.setPreferredSize(new Dimension(PLANNER_OUTPUTLOG_WIDTH, PLANNER_OUTPUTLOG_HEIGHT));
		panel.setMinimumSize(new Dimension(PLANNER_OUTPUTLOG_WIDTH, PLANNER_OUTPUTLOG_HEIGHT));

		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);	    
	}

	/**
	 * Adds the resiliency settings of the invoker to the tree.
	 */
	private void drawResilPlanner(IntegratedPlannerInvoker invoker) {
		// Sanity check of the invoker
		if (invoker == null || invoker.storage == null || invoker.storage.resiliencyPlannerInput == null) {
			return;
		}
		
		ResiliencyPlannerInput rsInput = invoker.storage.resiliencyPlannerInput;
		// Types 1 and 4 are the values PlannerProvTaskStep stores for the storage-only and the
		// pathing or zoning radios; they get a single node and nothing else.
		if ((invoker.storage.planningTaskType.intValue() == 1) || 
				(invoker.storage.planningTaskType.intValue() == 4)) {
			DefaultMutableTreeNode noResil = new DefaultMutableTreeNode(resilNotSelectedLabel);
			root.add(noResil);
			return;
		}

		// Else display info for the selected copy session

		String copySessStr = copySessNameLabel + " " + rsInput.getSessionName();
		DefaultMutableTreeNode copySess = new DefaultMutableTreeNode(copySessStr);
		root.add(copySess);
		
		int typeId = rsInput.getSessionType();
		String typeName = planWizard.getNameforSessType(typeId);
		String copySessTypeStr = copySessTypeLabel + " " + typeName;
		DefaultMutableTreeNode copySessType = new DefaultMutableTreeNode(copySessTypeStr);
		root.add(copySessType);
		
		// Only session type 2 shows a sync rate. For example a rate of 50 becomes the label, a
		// space, then 50%.
		if (typeId == 2) {
			// Include the sync rate
			String copySynchroStr  = copySynchroRateLabel + " " + rsInput.getSyncRate() + percentString;
			DefaultMutableTreeNode copySynchro = new DefaultMutableTreeNode(copySynchroStr);
			root.add(copySynchro);

		}
		
		// secondary location
		DefaultMutableTreeNode secondarySRGNode = new DefaultMutableTreeNode(secLocationLabel);
		root.add(secondarySRGNode);

		Integer secCandSRGID = rsInput.getSecondaryCandidateSRGID();
		String secCandidateName;
		
		// A null ID shows the none label without calling the wizard; any other ID is turned into a
		// name by the wizard lookup.
		if (secCandSRGID == null) {
			secCandidateName = noneLabel;
		} else {
			secCandidateName = planWizard.getNameForSRGID(secCandSRGID);
		}
		String secCandidateSRGStr = candSRGLabel + " " + secCandidateName;
		DefaultMutableTreeNode secCandSRG = new DefaultMutableTreeNode(secCandidateSRGStr);
		secondarySRGNode.add(secCandSRG);
		
		String secSRGName = rsInput.getSecondarySRGName();
		if (secSRGName == null) {
			secSRGName = noneLabel;
		}
		String secondarySRGStr = srgLabel + " " + secSRGName;
		DefaultMutableTreeNode secondarySRG = new DefaultMutableTreeNode(secondarySRGStr);
		secondarySRGNode.add(secondarySRG);

		Integer secPPID = rsInput.getSecondaryProvisioningProfileID();
		String secProvProfileName;
		// The provisioning profile name comes from the wizard only when an ID is set; otherwise
		// the none label is shown.
		if (secPPID != null) {
			secProvProfileName = planWizard.getPPNameFromID(secPPID);
		} else {
			secProvProfileName = noneLabel;
		}
		String provProfileStr = provProfileLabel + " " + secProvProfileName;
		DefaultMutableTreeNode provProfile = new DefaultMutableTreeNode(provProfileStr);
		secondarySRGNode.add(provProfile);
		
		// tertiary location, only for session types 10 and 11
		if ( (typeId == 10) ||
			 (typeId == 11) )  {
			
			DefaultMutableTreeNode terSRGNode = new DefaultMutableTreeNode(terLocationLabel);
			root.add(terSRGNode);
			Integer terCandSRGID = rsInput.getTertiaryCandidateSRGID();
			String terCandidateName;
			
			if (terCandSRGID == null) {
				terCandidateName = noneLabel;
			} else {
				terCandidateName = planWizard.getNameForSRGID(terCandSRGID);
			}
			String terCandidateSRGStr = candSRGLabel + " " + terCandidateName;
			DefaultMutableTreeNode terCandSRG = new DefaultMutableTreeNode(terCandidateSRGStr);
			terSRGNode.add(terCandSRG);
			
			
			String terSRGName = rsInput.getTertiarySRGName();
			if (terSRGName == null) {
				terSRGName = noneLabel;
			}
			String tertiarySRGStr = srgLabel + " " + terSRGName;
			DefaultMutableTreeNode tertiarySRG = new DefaultMutableTreeNode(tertiarySRGStr);
			terSRGNode.add(tertiarySRG);

			Integer terPPID = rsInput.getTertiaryProvisioningProfileID();
			String terProvProfileName;
			if (terPPID != null) {
				terProvProfileName = planWizard.getPPNameFromID(terPPID);
			} else {
				terProvProfileName = noneLabel;
			}
			String terProvProfileStr = provProfileLabel + " " + terProvProfileName;
			DefaultMutableTreeNode terProvProfile = new DefaultMutableTreeNode(terProvProfileStr);
			terSRGNode.add(terProvProfile);
		}
	}
	
	/**
	 * Keeps the default text rendering but shows no icons on leaf, open or closed nodes.
	 */
	class ProvLogTreeCellRenderer extends DefaultTreeCellRenderer {

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
				int row, boolean hasFocus) {

			Icon icon = null;

			// The icons are cleared before calling super, because super picks the leaf, open or
			// closed icon while it configures the cell.
			setLeafIcon(icon);
			setClosedIcon(icon);
			setOpenIcon(icon);

			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			// super has already set this renderer's own text and colours for the cell, so the
			// renderer itself is the component returned.
			return this;
		}	
	}
}
