/*
 * Mirrors a subsystem's layer-one connectivity subview into a group model and lays out its
 * switch-group boxes. reattach copies the focus entity's name, health, alert and icon data into
 * the widget model, rebuilds a single switch summary whose counts also become the totals, then
 * fires one change event. The inner ContainerPanel records every added widget in entityV but shows
 * only switch-group boxes, in a square-grid child panel that is visible while it holds at least
 * one box.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL1Connectivity;
import com.ibm.tpc.gui.topo.widget.ITopoGroupModel.Summary;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.SquareGridLayout;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.VerticalLayout;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewSubsystemL1Connectivity extends AbstractJTopoSubview {

	// ---------------------------------
	// ------- Abstract Methods --------
	// ---------------------------------

	@Override
	protected void reattach() {
		// With no focus entity nothing is copied and no change event fires; otherwise the cast
		// below throws ClassCastException if the entity is of another type.
		if (focusEntity == null) {
			return;
		}

		GraphSubviewSubsystemL1Connectivity entity;
		entity = (GraphSubviewSubsystemL1Connectivity) focusEntity;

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
		// Summaries are cleared before being rebuilt so that repeated reattach calls don't pile up
		// duplicate entries.
		model.removeAllSummaries();

		// the summary of the subgroup of switches
		int swTotal, swUnfiltered;
		swTotal = entity.getNumOfSwitches();
		swUnfiltered = entity.getNumOfAbnormalSwitches();
		model.addSummary(new Summary(swTotal, swUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_SWITCH"), GuiUtil
				.getString("TOPO_LABEL_ENTITY_SWITCHES")));

		// total
		int total, unfiltered;
		// Switches are the only counted subgroup, so the totals equal the switch counts; 6
		// switches with 2 abnormal give total 6 and unfiltered 2.
		total = swTotal;
		unfiltered = swUnfiltered;
		model.setTotalCount(total);
		model.setUnfilteredCount(unfiltered);
		model.setGroupKey(entity.getGroupKey());
		// Fired last, after every field and summary is set, so listeners see one complete update.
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
		 * Square-grid holder for switch-group boxes, kept hidden whenever it has no children.
		 */
		protected JPanel swGroupPanel;

		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);

			swGroupPanel = new JPanel();
			swGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			SquareGridLayout swGroupPanelLayout;
			swGroupPanelLayout = new SquareGridLayout();
			swGroupPanel.setLayout(swGroupPanelLayout);

			initState();
		}

		/**
		 * Adds the grid panel and then empties it, leaving it hidden until the first switch group
		 * arrives.
		 */
		private void initState() {

			add(swGroupPanel);

			removeAllEntities();
		}

		public void resetState() {
			super.resetState();

			initState();
		}

		/**
		 * Every widget is recorded in entityV, but only switch-group boxes get a visible place;
		 * other widgets are tracked without being shown.
		 */
		public void addEntity(AbstractJTopoEntity widget) {
			entityV.add(widget);

			if (widget instanceof JTopoBoxSwitchGroup) {
				swGroupPanel.setVisible(true);
				swGroupPanel.add(widget);
			}
		}

		public void removeEntity(AbstractJTopoEntity widget) {
			entityV.remove(widget);

			if (widget instanceof JTopoBoxSwitchGroup) {
				swGroupPanel.remove(widget);
				// Hides the grid once its last box has been removed.
				swGroupPanel.setVisible(swGroupPanel.getComponentCount() > 0);
			}
		}

		public void removeAllEntities() {
			entityV.clear();

			swGroupPanel.removeAll();
			swGroupPanel.setVisible(false);
		}

		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		protected class DefaultLayout extends VerticalLayout {
			public DefaultLayout() {
				this.setMargin(15);
			}
		}
	}
}
