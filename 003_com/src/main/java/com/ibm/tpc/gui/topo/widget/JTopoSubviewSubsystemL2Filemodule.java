/*
 * Shows a file-module group in the subsystem topology subview by copying a
 * GraphSubviewSubsystemL2Filemodule's status, icons and per-type counts into the group model in
 * reattach. The model's listeners are notified only after every field is set. Its ContainerPanel
 * hosts child entities, placing cluster boxes in one vertically laid-out sub-panel that is visible
 * only while it holds at least one box.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSubsystemL2Filemodule;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * UI view for the Filemodule Groups in Subview Subsystem
 */

public class JTopoSubviewSubsystemL2Filemodule extends AbstractJTopoSubview {

	@Override
	protected void reattach() {
		// With no focus entity, reattach leaves the group model untouched.
		if (this.focusEntity == null)
			return;

		// Both casts assume the focus entity and widget model have these types; any other type
		// throws ClassCastException here.
		GraphSubviewSubsystemL2Filemodule filemodule = (GraphSubviewSubsystemL2Filemodule) this.focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) this.widgetModel;
		// Type and label both take the display name.
		groupModel.setType(filemodule.getDisplayName());
		groupModel.setLabel(filemodule.getDisplayName());
		groupModel.setChangeRoverStatus(filemodule.getChangeRoverStatus());
		groupModel.setHealth(filemodule.getHealthStatus());
		groupModel.setAlerted(filemodule.getIsAlerted());
		groupModel.setAlertCounter(filemodule.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(filemodule.getLastTriggeredAlertTime());
		groupModel.setIconSelected(TopoResource.ICON_CLUSTERGROUP_16_SELECTED);
		groupModel.setIconUnselected(TopoResource.ICON_CLUSTERGROUP_16_UNSELECTED);
		groupModel.setIconMissing(TopoResource.ICON_CLUSTERGROUP_16_MISSING);

		// re-populate summary info, get strings, and add them back
		groupModel.removeAllSummaries();
		// Cluster counts get their own summary row below but are left out of these two totals.
		int total = 0, unfiltered = 0;
		// Clusters
		int clusterTotal = 0, clusterUnfiltered = 0;
		clusterTotal = filemodule.getNumOfClusters();
		clusterUnfiltered = filemodule.getNumOfAbnormalClusters();
		// Summary rows are added in the order clusters, nodes, filepools, filesystems, filesets,
		// NSDs, exports, each with a singular and plural label.
		groupModel.addSummary(new ITopoGroupModel.Summary(clusterTotal, clusterUnfiltered, GuiUtil
				.getString("LABEL_ENTITY_CLUSTER"), GuiUtil.getString("LABEL_ENTITY_CLUSTERS")));
		// Nodes
		int nodeTotal = filemodule.getNumOfNodes();
		int nodeUnfiltered = filemodule.getNumOfAbnormalNodes();
		groupModel.addSummary(new ITopoGroupModel.Summary(nodeTotal, nodeUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_NODE"), GuiUtil.getString("TOPO_LABEL_ENTITY_NODES")));

		// Filepools
		int filepoolTotal = filemodule.getNumOfFilepools();
		int filepoolUnfiltered = filemodule.getNumOfAbnormalFilepools();
		groupModel.addSummary(new ITopoGroupModel.Summary(filepoolTotal, filepoolUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_FILEPOOL"), GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOLS")));

		// Filesystems
		int filesystemTotal = filemodule.getNumOfFilesystems();
		int filesystemUnfiltered = filemodule.getNumOfAbnormalFilesystems();
		groupModel.addSummary(new ITopoGroupModel.Summary(filesystemTotal, filesystemUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_FILESYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEMS")));

		// Filesets
		int filesetTotal = filemodule.getNumOfFilesets();
		int filesetUnfiltered = filemodule.getNumOfAbnormalFilesets();
		groupModel.addSummary(new ITopoGroupModel.Summary(filesetTotal, filesetUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_FILESET"), GuiUtil.getString("TOPO_LABEL_ENTITY_FILESETS")));

		// NSDs
		int nsdTotal = filemodule.getNumOfNSDs();
		int nsdUnfiltered = filemodule.getNumOfAbnormalNSDs();
		groupModel.addSummary(new ITopoGroupModel.Summary(nsdTotal, nsdUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_NSD"), GuiUtil.getString("TOPO_LABEL_ENTITY_NSDS")));

		// Exports
		int exportTotal = filemodule.getNumOfExports();
		int exportUnfiltered = filemodule.getNumOfAbnormalExports();
		groupModel.addSummary(new ITopoGroupModel.Summary(exportTotal, exportUnfiltered, GuiUtil
				.getString("TOPO_LABEL_ENTITY_EXPORT"), GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORTS")));

		// With nodes 4/1, filesystems 3/0, filepools 2/1, NSDs 5/0, filesets 6/2 and exports 1/0
		// (total/abnormal), total is 21 and unfiltered is 4.
		total = nodeTotal + filesystemTotal + filepoolTotal + nsdTotal + filesetTotal + exportTotal;
		unfiltered = nodeUnfiltered + filesystemUnfiltered + filepoolUnfiltered + nsdUnfiltered + filesetUnfiltered
				+ exportUnfiltered;

		groupModel.setTotalCount(total);
		groupModel.setUnfilteredCount(unfiltered);
		groupModel.setGroupKey(filemodule.getGroupKey());
		// Fired last so listeners see the summaries, counts and group key already updated.
		groupModel.fireModelChanged();
	}

	@Override
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
		// Returning this subclass makes the box route entities through the cluster-box handling
		// below.
		return new ContainerPanel(unitModel);
	}

	/**
	 * a sub-class for the container panel of Cluster Box group
	 */
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
		/**
		 * Only JTopoBoxClusterBox entities are placed here; entityV tracks every added entity.
		 */
		protected JPanel clusterBoxPanel = new JPanel(); // put JTopoBoxClusterBox entity

		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);
			this.clusterBoxPanel.setBackground(TopoResource.COLOR_BACKGROUND);

			TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
			this.clusterBoxPanel.setLayout(layout);

			// Called after the sub-panel's background and layout are set, so it is added fully
			// configured.
			this.initState();
		}

		private void initState() {
			// Adds the sub-panel and then clears it, leaving it empty and hidden; resetState runs
			// the parent reset before repeating this.
			add(this.clusterBoxPanel);
			removeAllEntities();
		}

		public void resetState() {
			super.resetState();
			initState();
		}

		/**
		 * add an entity to this container
		 */
		public void addEntity(AbstractJTopoEntity entity) {
			this.entityV.add(entity);

			// Other entity types are recorded in entityV but get no visible host panel.
			if (entity instanceof JTopoBoxClusterBox) {
				this.clusterBoxPanel.setVisible(true);
				this.clusterBoxPanel.add(entity);
			}
		}

		/**
		 * remove an entity from this container
		 */
		public void removeEntity(AbstractJTopoEntity entity) {
			this.entityV.remove(entity);

			if (entity instanceof JTopoBoxClusterBox) {
				this.clusterBoxPanel.remove(entity);
				// Hides the sub-panel once its last cluster box is removed.
				this.clusterBoxPanel.setVisible(this.clusterBoxPanel.getComponentCount() > 0);
			}
		}

		/**
		 * remove all entities from this container
		 */
		public void removeAllEntities() {
			this.entityV.clear();

			// remove from different panels
			this.clusterBoxPanel.removeAll();
			// The sub-panel stays hidden until addEntity next adds a cluster box.
			this.clusterBoxPanel.setVisible(false);
		}

		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		/**
		 * the default layout used to arrange children boxes
		 */
		protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout {
			public DefaultLayout() {
				// Sets a margin of 15, spacing of 20 and alignment 1 for the horizontal
				// arrangement of child panels.
				this.setMargin(15);
				this.setSpacing(20);
				this.setAlignment(1);
			}
		}

	}
}
