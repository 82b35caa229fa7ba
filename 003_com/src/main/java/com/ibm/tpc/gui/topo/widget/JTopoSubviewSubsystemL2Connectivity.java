/*
 * Mirrors a subsystem's layer-two connectivity subview into a group model and lays out its FC-port
 * and switch group boxes. reattach copies the focus entity's name, health, alert and icon data
 * into the widget model, rebuilds a port summary and a switch summary, sums them into the totals
 * and fires one change event. The inner ContainerPanel records every added widget in entityV and
 * routes each box by type to one of two square-grid panels, each visible only while it has
 * children.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Connectivity;
import com.ibm.tpc.gui.topo.widget.ITopoGroupModel.Summary;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.SquareGridLayout;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.VerticalLayout;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewSubsystemL2Connectivity extends AbstractJTopoSubview {

	// ---------------------------------
	// ------- Abstract Methods --------
	// ---------------------------------

	@Override
	protected void reattach() {
		// No focus entity means no update and no event; any other entity type makes the cast below
		// throw ClassCastException.
		if (focusEntity == null) {
			return;
		}

		GraphSubviewSubsystemL2Connectivity entity;
		entity = (GraphSubviewSubsystemL2Connectivity) focusEntity;

		ITopoGroupModel model;
		model = (ITopoGroupModel) widgetModel;
		model.setType(entity.getDisplayName());
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus(entity.getChangeRoverStatus());
		model.setHealth(entity.getHealthStatus());
		model.setAlerted(entity.getIsAlerted());
		model.setAlertCounter(entity.getAlertCounter());

		model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
		model.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
		model.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
		model.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);
		// Cleared first so each reattach rebuilds exactly two summaries, ports before switches.
		model.removeAllSummaries();

		// the summary of the subgroup of FCPorts
		int portTotal, portUnfiltered;
		portTotal = entity.getNumOfFCPorts();
		portUnfiltered = entity.getNumOfAbnormalFCPorts();
		model.addSummary(new Summary(portTotal, portUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_FCPORT"), GuiUtil
				.getString("TOPO_LABEL_ENTITY_FCPORTS")));

		// the summary of the subgroup of switches
		int swTotal, swUnfiltered;
		swTotal = entity.getNumOfSwitches();
		swUnfiltered = entity.getNumOfAbnormalSwitches();
		model.addSummary(new Summary(swTotal, swUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_SWITCH"), GuiUtil
				.getString("TOPO_LABEL_ENTITY_SWITCHES")));

		// total
		int total, unfiltered;
		// Totals add both subgroups: 4 ports with 1 abnormal and 3 switches with 2 abnormal give
		// total 7 and unfiltered 3.
		total = portTotal + swTotal;
		unfiltered = portUnfiltered + swUnfiltered;
		model.setTotalCount(total);
		model.setUnfilteredCount(unfiltered);
		model.setGroupKey(entity.getGroupKey());
		// Fired only after all fields, summaries and counts are set.
		model.fireModelChanged();
	}

	@Override
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(
			ITopoUnitModel unitModel) {
		return new ContainerPanel(unitModel);
	}

	// ---------------------------------
	// ---- ContainerPanel Inner Class ----
	// ---------------------------------

	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {

		/**
		 * Grid panel for FC-port group boxes; added before the switch panel, so it comes first in
		 * the container.
		 */
		protected JPanel fcportGroupPanel;
		protected JPanel swGroupPanel;

		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);

			fcportGroupPanel = new JPanel();
			fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			SquareGridLayout fcportGroupPanelLayout;
			fcportGroupPanelLayout = new SquareGridLayout();
			fcportGroupPanel.setLayout(fcportGroupPanelLayout);

			swGroupPanel = new JPanel();
			swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			SquareGridLayout swGroupPanelLayout;
			swGroupPanelLayout = new SquareGridLayout();
			swGroupPanel.setLayout(swGroupPanelLayout);

			initState();
		}

		/**
		 * Adds both group panels in port-then-switch order, then empties and hides them until
		 * boxes arrive.
		 */
		private void initState() {

			add(fcportGroupPanel);
			add(swGroupPanel);

			removeAllEntities();
		}

		public void resetState() {
			super.resetState();

			initState();
		}

		public void addEntity(AbstractJTopoEntity widget) {
			entityV.add(widget);

			// The port type is tested first, so a widget matching both checks lands only in the
			// port panel; widgets of neither type are tracked but not shown.
			if (widget instanceof JTopoBoxFCPortGroup) {
				fcportGroupPanel.setVisible(true);
				fcportGroupPanel.add(widget);
			} else if (widget instanceof JTopoBoxSwitchGroup) {
				swGroupPanel.setVisible(true);
				swGroupPanel.add(widget);
			}
		}

		public void removeEntity(AbstractJTopoEntity widget) {
			entityV.remove(widget);

			if (widget instanceof JTopoBoxFCPortGroup) {
				fcportGroupPanel.remove(widget);
				// A panel hides itself once its last box is removed, so an empty subgroup takes no
				// room.
				fcportGroupPanel.setVisible(fcportGroupPanel
						.getComponentCount() > 0);
			} else if (widget instanceof JTopoBoxSwitchGroup) {
				swGroupPanel.remove(widget);
				swGroupPanel.setVisible(swGroupPanel.getComponentCount() > 0);
			}
		}

		public void removeAllEntities() {
			entityV.clear();

			fcportGroupPanel.removeAll();
			fcportGroupPanel.setVisible(false);

			swGroupPanel.removeAll();
			swGroupPanel.setVisible(false);
		}

		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		/**
		 * Vertical stack with a margin of 15 and spacing of 10 between the two group panels; the
		 * alignment value is passed through as is.
		 */
		protected class DefaultLayout extends VerticalLayout {
			public DefaultLayout() {
				this.setMargin(15);
				this.setSpacing(10);
				this.setAlignment(0);
			}
		}
	}
}
