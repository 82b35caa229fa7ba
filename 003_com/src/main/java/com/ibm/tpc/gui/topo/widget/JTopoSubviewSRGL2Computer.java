/*
 * Shows a group of computers in the solution view as one box summarising computers, hypervisors,
 * virtual computers, disks and VM disks. reattach reads the focused bean, replaces the model's
 * summaries with five flat summaries in that order, sums their counts into the total and
 * unfiltered counts, and fires one change event. The inner ContainerPanel routes computer icons,
 * computer groups and disk groups into one vertical column, and hypervisor box groups and VM disk
 * groups into another. Each column is shown only while it is non-empty.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Computer;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The widget for GraphSubviewSRGL2Computer. It's used to
 * display a group of computers with their hypervisors, virtual computers,
 * disks and VM disks in the solution view.
 */
public class JTopoSubviewSRGL2Computer extends AbstractJTopoSubview {
	@Override
	protected void reattach() {
		// Returns without touching the model or firing an event when nothing is focused.
		if (focusEntity == null) {
			return;
		}
		// get information from TPC and store them into model
		GraphSubviewSRGL2Computer entity = (GraphSubviewSRGL2Computer) focusEntity;
		ITopoGroupModel groupComputerModel = (ITopoGroupModel) widgetModel;
		groupComputerModel.setType(entity.getDisplayName());
		groupComputerModel.setLabel(entity.getDisplayName());
		groupComputerModel.setChangeRoverStatus(entity.getChangeRoverStatus());
		groupComputerModel.setHealth(entity.getHealthStatus());

		groupComputerModel.setAlerted(entity.getIsAlerted());
		groupComputerModel.setAlertCounter(entity.getAlertCounter());
		groupComputerModel.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
		groupComputerModel.setIconSelected(TopoResource.ICON_SRGGROUP_16_SELECTED);
		groupComputerModel.setIconUnselected(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
		groupComputerModel.setIconMissing(TopoResource.ICON_VOLUMEGROUP_16_MISSING);

		// compose summaries
		groupComputerModel.removeAllSummaries();

		// add num of computers
		int computerTotal = entity.getNumOfComputers();
		int computerUnfiltered = entity.getNumOfAbnormalComputers();
		// Summaries are added in turn, so the model's order is computers, hypervisors, virtual
		// computers, disks, VM disks; the old ones were removed just above so reattach can run
		// repeatedly.
		ITopoGroupModel.Summary computerSummary = new ITopoGroupModel.Summary(computerTotal, computerUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"), GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
		groupComputerModel.addSummary(computerSummary);

		// add num of hypervisors
		int hypervisorTotal = entity.getNumOfHypervisors();
		int hypervisorUnfiltered = entity.getNumOfAbnormalHypervisors();
		ITopoGroupModel.Summary hypervisorSummary = new ITopoGroupModel.Summary(hypervisorTotal, hypervisorUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISOR"), GuiUtil.getString("TOPO_LABEL_ENTITY_HYPERVISORS"));
		groupComputerModel.addSummary(hypervisorSummary);

		// add vm-related
		int vmTotal = entity.getNumOfVMs();
		int vmUnfiltered = entity.getNumOfAbnormalVMs();
		ITopoGroupModel.Summary vmSummary = new ITopoGroupModel.Summary(vmTotal, vmUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTER"), GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALCOMPUTERS"));
		groupComputerModel.addSummary(vmSummary);

		// add computer disks
		int diskTotal = entity.getNumOfDisks();
		int diskUnfiltered = entity.getNumOfAbnormalDisks();
		ITopoGroupModel.Summary diskSummary = new ITopoGroupModel.Summary(diskTotal, diskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));
		groupComputerModel.addSummary(diskSummary);

		// add vm disk
		int vmDiskTotal = entity.getNumOfVMDisks();
		int vmDiskUnfiltered = entity.getNumOfAbnormalVMDisks();
		ITopoGroupModel.Summary vmDiskSummary = new ITopoGroupModel.Summary(vmDiskTotal, vmDiskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS"));
		groupComputerModel.addSummary(vmDiskSummary);


		// Totals sum all five categories: for example, 3 computers, 1 hypervisor, 4 VMs, 6 disks
		// and 2 VM disks give 16, and 1+0+2+0+1 abnormal give an unfiltered count of 4.
		int total = computerTotal + hypervisorTotal + vmTotal + diskTotal + vmDiskTotal;
		int unfiltered= computerUnfiltered + hypervisorUnfiltered + vmUnfiltered + diskUnfiltered + vmDiskUnfiltered;
		groupComputerModel.setTotalCount(total);
		groupComputerModel.setUnfilteredCount(unfiltered);

		// save the group key in the group model
        groupComputerModel.setGroupKey(entity.getGroupKey());
		groupComputerModel.fireModelChanged();
	}

	@Override
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel m) {
		return new ContainerPanel(m);
	}

	/*
	 * container panel contains one panel for computers and the other for hypervisors
	 * 
	 */
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
		protected JPanel computerGroupPanel = new JPanel(); // computers, computer groups and disk groups
		protected JPanel hypervisorGroupPanel; // hypervisors, vm disks, etc

		public ContainerPanel(ITopoUnitModel m) {
			super(m);

			// panels
			computerGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.VerticalLayout computerLayout = new TopoLayoutUtilities.VerticalLayout();
			computerGroupPanel.setLayout(computerLayout);

			hypervisorGroupPanel = new JPanel();
			hypervisorGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.VerticalLayout hypervisorLayout = new TopoLayoutUtilities.VerticalLayout();
			hypervisorGroupPanel.setLayout(hypervisorLayout);

			//components
			initState();
		}

		// init state of container panel
		private void initState(){
			// Adds the computer column before the hypervisor column, then empties and hides both
			// so neither shows until an entity is added.
			add(computerGroupPanel);
			add(hypervisorGroupPanel);

			removeAllEntities();
		}

		@Override
		public void resetState(){
			// Rebuilds the two columns after the superclass reset.
			super.resetState();
			initState();
		}

		@Override
		public void addEntity(AbstractJTopoEntity entity){
			// Every entity is tracked in entityV; types outside the two routing lists are tracked
			// but placed in no column.
			entityV.add(entity);
			if (entity instanceof JTopoIconComputer ||
					entity instanceof JTopoBoxDiskGroup ||
					entity instanceof JTopoBoxComputerGroup){
				computerGroupPanel.setVisible(true);
				computerGroupPanel.add(entity);
			}else if (entity instanceof JTopoBoxHypervisorBoxGroup ||
					entity instanceof JTopoBoxVMDiskGroup) {
				hypervisorGroupPanel.setVisible(true);
				hypervisorGroupPanel.add(entity);
			}
		}

		@Override
		public void removeEntity(AbstractJTopoEntity entity){
			entityV.remove(entity);
			// These type tests match those in addEntity, so an entity is removed from the same
			// column it was added to.
			if (entity instanceof JTopoIconComputer ||
					entity instanceof JTopoBoxDiskGroup ||
					entity instanceof JTopoBoxComputerGroup){
				computerGroupPanel.remove(entity);
				// Hides the column once its last component is removed.
				computerGroupPanel.setVisible(computerGroupPanel.getComponentCount() > 0);
			}else if (entity instanceof JTopoBoxHypervisorBoxGroup ||
					entity instanceof JTopoBoxVMDiskGroup) {
				hypervisorGroupPanel.remove(entity);
				hypervisorGroupPanel.setVisible(hypervisorGroupPanel.getComponentCount() > 0);
			}
		}

		@Override
		public void removeAllEntities(){
			entityV.clear();
			// Empties and hides both columns, and entityV is cleared too so it stays in step with
			// them.
			hypervisorGroupPanel.removeAll();
			hypervisorGroupPanel.setVisible(false);
			computerGroupPanel.removeAll();
			computerGroupPanel.setVisible(false);
		}

		@Override
		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {
			public DefaultLayout() {
				// Margin 15 and spacing 20 set the gap around and between the two columns.
				setMargin(15);
				setSpacing(20);
				setAlignment(1);
			}
		}
	}
}
