/*
 * Shows one computer in the solution view as a box whose group model carries two summaries: a disk
 * summary with controllers as its auxiliary, and an FC port summary with HBAs as its auxiliary.
 * reattach reads the focused computer and finds its matching initiator subview bean in the canvas
 * data model under the same ID text. It then copies the header fields and counts into the shared
 * widget model and fires one change event. The inner ContainerPanel puts disk-group boxes and
 * FC-port-group boxes into two vertical columns arranged by a horizontal layout, and shows each
 * column only while it holds something.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDPEInitiatorL2;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The widget for a GraphComputer. It's used to
 * display a computer with its disks and FC ports in the solution view.
 */
public class JTopoSubviewPPComputer extends AbstractJTopoBox {
	@Override
	protected void reattach() {
		// With no focus entity there is nothing to read, so the widget model keeps its previous
		// values and no change event fires.
		if (focusEntity == null) {
			return;
		}

		// update innerModel according to exEntity: get infomation from TPC and store them into inner model

		GraphComputer exEntity = (GraphComputer) focusEntity;
		GraphComputer.ID origId = (GraphComputer.ID) exEntity.getEntityID();
		// The subview bean is keyed by the computer ID's string form wrapped as an initiator ID,
		// so the lookup relies on both beans using the same ID text.
		GraphDPEInitiatorL2.ID subviewId = new GraphDPEInitiatorL2.ID(origId.getID().toString());
		GraphDPEInitiatorL2 subview = (GraphDPEInitiatorL2) canvas.getDataModel().get(subviewId);

		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"));
		groupModel.setLabel(exEntity.getDisplayName());
		groupModel.setHealth(exEntity.getHealthStatus());
		groupModel.setAlerted(exEntity.getIsAlerted());
		groupModel.setAlertCounter(exEntity.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(exEntity.getLastTriggeredAlertTime());
		groupModel.setIconSelected(TopoResource.ICON_COMPUTER_16_SELECTED);
		groupModel.setIconUnselected(TopoResource.ICON_COMPUTER_16_UNSELECTED);
		groupModel.setIconMissing(TopoResource.ICON_COMPUTER_16_MISSING);
		// Summaries are cleared first so repeated reattach calls replace, rather than append to,
		// the two summaries added below.
		groupModel.removeAllSummaries();

		// compose disk summary, with the controllers as its auxiliary summary
		int total = (subview.getNumOfControllers() == null) ? 0 : subview.getNumOfControllers();
		// Controller counts may be null and then count as zero.
		int unfiltered = (subview.getNumOfAbnormalControllers() == null) ? 0 : subview.getNumOfAbnormalControllers();
		ITopoGroupModel.Summary ctlSummary = new ITopoGroupModel.Summary(total, unfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLER"), GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLERS"));

		// Reassigning total and unfiltered here drops the controller counts, so the sums below
		// start from the disk counts only.
		total = subview.getNumOfDisks();
		unfiltered = subview.getNumOfAbnormalDisks();
		ITopoGroupModel.Summary summary = new ITopoGroupModel.Summary(total, unfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));
		// The controller summary is attached to the disk summary instead of being added to the
		// model on its own.
		summary.setAuxSummary(ctlSummary);
		groupModel.addSummary(summary);

		// compose FC port summary, with the HBAs as its auxiliary summary

		int hbaTotal = subview.getNumOfHBAs();
		int fcportTotal = subview.getNumOfFCPorts();
		int hbaUnfiltered = subview.getNumOfAbnormalHBAs();
		int fcportUnfiltered = subview.getNumOfAbnormalFCPorts();

		ITopoGroupModel.Summary hbaSummary = new ITopoGroupModel.Summary(hbaTotal, hbaUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_HBA"), GuiUtil.getString("TOPO_LABEL_ENTITY_HBAS"));

		summary = new ITopoGroupModel.Summary(fcportTotal, fcportUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
		summary.setAuxSummary(hbaSummary);
		groupModel.addSummary(summary);

		// totals count disks and FC ports
		total = total + fcportTotal;
		unfiltered = unfiltered + fcportUnfiltered;
		groupModel.setTotalCount(total);
		groupModel.setUnfilteredCount(unfiltered);

        groupModel.setGroupKey(exEntity.getGroupKey());
		// Fired only after every field above is set, so one notification covers the whole update.
		groupModel.fireModelChanged();
	}

	@Override
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel m) {
		return new ContainerPanel(m);
	}

	/**
	 * Holds this box's children in two vertical sub-panels, the disk group column added first and
	 * the FC port group column second, arranged by the horizontal DefaultLayout.
	 */
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
	{
		protected JPanel diskGroupPanel = new JPanel();
		protected JPanel fcportGroupPanel;

		public ContainerPanel(ITopoUnitModel m) {
			super(m);

			// panels
			diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.VerticalLayout diskLayout = new TopoLayoutUtilities.VerticalLayout();
			diskGroupPanel.setLayout(diskLayout);

			fcportGroupPanel = new JPanel();
			fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.VerticalLayout hbaLayout = new TopoLayoutUtilities.VerticalLayout();
			fcportGroupPanel.setLayout(hbaLayout);

			initState();
		}

		// init state of container panel
		private void initState(){
			// Both sub-panels are added and then emptied and hidden, so a freshly built or reset
			// panel shows neither column until an entity arrives.
			add(diskGroupPanel);
			add(fcportGroupPanel);

			removeAllEntities();
		}

		@Override
		public void resetState(){
			// initState runs after the superclass reset so the two sub-panels are added and
			// emptied again.
			super.resetState();
			initState();
		}

		@Override
		public void setArrange(AbstractJTopoCanvas.ArrangeRecord record) {

		}

		@Override
		public void addEntity(AbstractJTopoEntity entity) {
			// Every entity is recorded in entityV, but only disk groups and FC port groups are
			// placed in a column; other types are tracked yet added to no panel.
			entityV.add(entity);

			if (entity instanceof JTopoBoxDiskGroup){
                diskGroupPanel.setVisible(true);
				diskGroupPanel.add(entity);
            }
			else if (entity instanceof JTopoBoxFCPortGroup){
                fcportGroupPanel.setVisible(true);
				fcportGroupPanel.add(entity);
            }
			
		}

		@Override
		public void removeEntity(AbstractJTopoEntity entity) {
			entityV.remove(entity);
			
			if (entity instanceof JTopoBoxDiskGroup){
				diskGroupPanel.remove(entity);
                // A column stays visible only while it still holds at least one component.
                diskGroupPanel.setVisible(diskGroupPanel.getComponentCount() > 0);
            }
			else if (entity instanceof JTopoBoxFCPortGroup){
				fcportGroupPanel.remove(entity);
                fcportGroupPanel.setVisible(fcportGroupPanel.getComponentCount() > 0);
            }
		}

		@Override
		public void removeAllEntities(){
			entityV.clear();
			diskGroupPanel.removeAll();
			diskGroupPanel.setVisible(false);
			fcportGroupPanel.removeAll();
			fcportGroupPanel.setVisible(false);
		}

		@Override
		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {
			public DefaultLayout() {
				// Margin 15 and spacing 10 set the gap around and between the two columns.
				setMargin(15);
				setSpacing(10);
				setAlignment(0);
			}
		}
	}
}
