/*
 * Mirrors a subsystem's layer-two device subview into a group model and lays out its disk, pool
 * and volume group boxes. reattach copies the focus entity's name, health, alert and icon data
 * into the widget model, then rebuilds up to five summaries (external volumes only for a
 * virtualizer, then disks, pools, volumes and external disks), adds their counts into the totals
 * and fires one change event. The inner ContainerPanel records every added widget in entityV and
 * routes each box to one of five vertical panels by its type and by whether its scope is
 * "External". Each panel stays hidden until it holds a box and hides again once emptied.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Device;
import com.ibm.tpc.gui.topo.widget.ITopoGroupModel.Summary;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.HorizontalLayout;
import com.ibm.tpc.gui.topo.widget.TopoLayoutUtilities.VerticalLayout;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewSubsystemL2Device extends AbstractJTopoSubview {

	// ---------------------------------
	// ------- Abstract Methods --------
	// ---------------------------------

	@Override
	protected void reattach() {
		// Without a focus entity nothing changes and no event fires; an entity of another type
		// makes the cast throw ClassCastException.
		if (focusEntity == null) {
			return;
		}

		GraphSubviewSubsystemL2Device entity;
		entity = (GraphSubviewSubsystemL2Device) focusEntity;
		// A null virtualizer flag counts as false, so a missing value hides the external volume
		// subgroup instead of failing on unboxing.
		boolean isVirtualizer = (entity.getIsVirtualizer() != null) ? entity
				.getIsVirtualizer().booleanValue() : false;

		ITopoGroupModel model;
		model = (ITopoGroupModel) widgetModel;
		model.setType(entity.getDisplayName());
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus(entity.getChangeRoverStatus());
		model.setHealth(entity.getHealthStatus());
		model.setAlerted(entity.getIsAlerted());
		model.setAlertCounter(entity.getAlertCounter());

		model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
		model.setIconSelected(TopoResource.ICON_VOLUMEGROUP_16_SELECTED);
		model.setIconUnselected(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
		model.setIconMissing(TopoResource.ICON_VOLUMEGROUP_16_MISSING);
		// Cleared first so each reattach rebuilds the summary list from scratch without
		// duplicates.
		model.removeAllSummaries();

		// the summary of the subgroup of external volumes
		int externalVolumeTotal = 0;
		int externalVolumeUnfiltered = 0;
		// For a non-virtualizer no external volume summary is added and both counts stay 0, so the
		// list has four summaries rather than five.
		if (isVirtualizer) {
			externalVolumeTotal = entity.getNumOfExternalVolumes();
			externalVolumeUnfiltered = entity.getNumOfAbnormalExternalVolumes();
			model.addSummary(new Summary(externalVolumeTotal,
					externalVolumeUnfiltered, GuiUtil
							.getString("TOPO_LABEL_ENTITY_BACKENDVOLUME"),
					GuiUtil.getString("TOPO_LABEL_ENTITY_BACKENDVOLUMES")));
		}

		// the summary of the subgroup of disks
		int diskTotal, diskUnfiltered;
		diskTotal = entity.getNumOfDisks();
		diskUnfiltered = entity.getNumOfAbnormalDisks();
		// The remaining summaries are always added, even with zero counts, in the order disks,
		// pools, volumes, external disks.
		model.addSummary(new Summary(diskTotal, diskUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil
				.getString("TOPO_LABEL_ENTITY_DISKS")));

		// the summary of the subgroup of pools
		int poolTotal, poolUnfiltered;
		poolTotal = entity.getNumOfPools();
		poolUnfiltered = entity.getNumOfAbnormalPools();
		model.addSummary(new Summary(poolTotal, poolUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_POOL"), GuiUtil
				.getString("TOPO_LABEL_ENTITY_POOLS")));

		// the summary of the subgroup of volumes
		int volumeTotal, volumeUnfiltered;
		volumeTotal = entity.getNumOfVolumes();
		volumeUnfiltered = entity.getNumOfAbnormalVolumes();
		model.addSummary(new Summary(volumeTotal, volumeUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_VOLUME"), GuiUtil
				.getString("TOPO_LABEL_ENTITY_VOLUMES")));

		// the summary of the subgroup of external disks
		int externalDiskTotal, externalDiskUnfiltered;
		externalDiskTotal = entity.getNumOfExternalDisks();
		externalDiskUnfiltered = entity.getNumOfAbnormalExternalDisks();
		model.addSummary(new Summary(externalDiskTotal, externalDiskUnfiltered,
				GuiUtil.getString("TOPO_LABEL_ENTITY_MAPPEDDISK"), 
				GuiUtil.getString("TOPO_LABEL_ENTITY_CORRELATEDDISKS")));

		// total
		int total, unfiltered;
		// Example for a non-virtualizer: 10 disks (1 abnormal), 2 pools (0), 5 volumes (2) and 3
		// external disks (1) give total 20 and unfiltered 4, with the external volume terms adding
		// 0.
		total = externalVolumeTotal + diskTotal + poolTotal + volumeTotal
				+ externalDiskTotal;
		unfiltered = externalVolumeUnfiltered + diskUnfiltered
				+ poolUnfiltered + volumeUnfiltered + externalDiskUnfiltered;
		model.setTotalCount(total);
		model.setUnfilteredCount(unfiltered);
		model.setGroupKey(entity.getGroupKey());
		// Fired only after all fields, summaries and counts are set, so listeners see one complete
		// update.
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
		 * Five vertical panels, one per subgroup; external volumes and external disks get panels
		 * separate from their internal counterparts.
		 */
		protected JPanel externalVolumeGroupPanel;
		protected JPanel diskGroupPanel;
		protected JPanel poolGroupPanel;
		protected JPanel volumeGroupPanel;
		protected JPanel externalDiskGroupPanel;

		/**
		 * Each panel is built with the same background and its own VerticalLayout instance.
		 */
		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);

			externalVolumeGroupPanel = new JPanel();
			externalVolumeGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			VerticalLayout layoutExternalVolumeGroupPanel;
			layoutExternalVolumeGroupPanel = new VerticalLayout();
			externalVolumeGroupPanel.setLayout(layoutExternalVolumeGroupPanel);

			diskGroupPanel = new JPanel();
			diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			VerticalLayout layoutDiskGroupPanel;
			layoutDiskGroupPanel = new VerticalLayout();
			diskGroupPanel.setLayout(layoutDiskGroupPanel);

			poolGroupPanel = new JPanel();
			poolGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			VerticalLayout layoutPoolGroupPanel;
			layoutPoolGroupPanel = new VerticalLayout();
			poolGroupPanel.setLayout(layoutPoolGroupPanel);

			volumeGroupPanel = new JPanel();
			volumeGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			VerticalLayout layoutVolumeGroupPanel;
			layoutVolumeGroupPanel = new VerticalLayout();
			volumeGroupPanel.setLayout(layoutVolumeGroupPanel);
			
			externalDiskGroupPanel = new JPanel();
			externalDiskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			VerticalLayout layoutExternalDiskGroupPanel;
			layoutExternalDiskGroupPanel = new VerticalLayout();
			externalDiskGroupPanel.setLayout(layoutExternalDiskGroupPanel);

			initState();
		}

		/**
		 * Adds the panels in the same order as the summaries in reattach, which fixes their order
		 * in the container, then empties and hides them all.
		 */
		private void initState() {

			add(externalVolumeGroupPanel);
			add(diskGroupPanel);
			add(poolGroupPanel);
			add(volumeGroupPanel);
			add(externalDiskGroupPanel);

			removeAllEntities();
		}

		/**
		 * Runs the base reset, then initState adds the five panels and leaves them empty and
		 * hidden.
		 */
		public void resetState() {
			super.resetState();

			initState();
		}

		public void addEntity(AbstractJTopoEntity widget) {
			entityV.add(widget);

			// Disk and volume boxes are split by scope; "External".equals tolerates a null scope,
			// which routes the box to the internal panel. Pool boxes have a single panel, and
			// widgets of any other type are tracked but not shown.
			if (widget instanceof JTopoBoxDiskGroup) {
				if ("External".equals(widget.getScope())) //$NON-NLS-1$
				{
					externalDiskGroupPanel.setVisible(true);
					externalDiskGroupPanel.add(widget);
				} else {
					diskGroupPanel.setVisible(true);
					diskGroupPanel.add(widget);
				}
			} else if (widget instanceof JTopoBoxPoolGroup) {
				poolGroupPanel.setVisible(true);
				poolGroupPanel.add(widget);
			} else if (widget instanceof JTopoBoxVolumeGroup) {
				if ("External".equals(widget.getScope())) //$NON-NLS-1$
				{
					externalVolumeGroupPanel.setVisible(true);
					externalVolumeGroupPanel.add(widget);
				} else {
					volumeGroupPanel.setVisible(true);
					volumeGroupPanel.add(widget);
				}
			}
		}

		public void removeEntity(AbstractJTopoEntity widget) {
			// The scope is read again here to find the panel, so a box is looked up in the panel
			// matching its current scope.
			entityV.remove(widget);

			if (widget instanceof JTopoBoxDiskGroup) {
				if ("External".equals(widget.getScope())) //$NON-NLS-1$
				{
					externalDiskGroupPanel.remove(widget);
					// Each panel hides once its last box is removed, so empty subgroups take no
					// room in the row.
					externalDiskGroupPanel.setVisible(externalDiskGroupPanel
							.getComponentCount() > 0);
				} else {
					diskGroupPanel.remove(widget);
					diskGroupPanel.setVisible(diskGroupPanel
							.getComponentCount() > 0);
				}
			} else if (widget instanceof JTopoBoxPoolGroup) {
				poolGroupPanel.remove(widget);
				poolGroupPanel
						.setVisible(poolGroupPanel.getComponentCount() > 0);
			} else if (widget instanceof JTopoBoxVolumeGroup) {
				if ("External".equals(widget.getScope())) //$NON-NLS-1$
				{
					externalVolumeGroupPanel.remove(widget);
					externalVolumeGroupPanel
							.setVisible(externalVolumeGroupPanel
									.getComponentCount() > 0);
				} else {
					volumeGroupPanel.remove(widget);
					volumeGroupPanel
					.setVisible(volumeGroupPanel.getComponentCount() > 0);
				}
			}
		}

		/**
		 * Clears the tracked widgets and hides all five panels, which is the state every subgroup
		 * starts from.
		 */
		public void removeAllEntities() {
			entityV.clear();

			externalVolumeGroupPanel.removeAll();
			externalVolumeGroupPanel.setVisible(false);

			diskGroupPanel.removeAll();
			diskGroupPanel.setVisible(false);

			poolGroupPanel.removeAll();
			poolGroupPanel.setVisible(false);

			volumeGroupPanel.removeAll();
			volumeGroupPanel.setVisible(false);

			externalDiskGroupPanel.removeAll();
			externalDiskGroupPanel.setVisible(false);
		}

		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		/**
		 * Lays the subgroup panels side by side with a margin of 15 and spacing of 20; the
		 * alignment value is passed through as is.
		 */
		protected class DefaultLayout extends HorizontalLayout {
			public DefaultLayout() {
				this.setMargin(15);
				this.setSpacing(20);
				this.setAlignment(1);
			}
		}
	}
}
