/*
 * Shows a cluster as a box. reattach copies the cluster's name, status, alert data and
 * per-category counts into the group model, then notifies listeners. Its container panel holds six
 * hidden sub-panels, one per child group type. Each child is routed by its class into the matching
 * sub-panel, which is shown while it holds at least one child.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphClusterBox;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoBoxClusterBox extends AbstractJTopoBox {

	protected void reattach() {
		// Without a focused cluster there is nothing to copy, so the model is left as it was.
		if (focusEntity == null) {
			return;
		}
		
		GraphClusterBox cluster = (GraphClusterBox)focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
		groupModel.setType(GuiUtil.getString("LABEL_ENTITY_CLUSTER"));
		groupModel.setType(cluster.getDisplayName());
		groupModel.setLabel(cluster.getDisplayName());	
		
		groupModel.setChangeRoverStatus(cluster.getChangeRoverStatus());
		groupModel.setHealth(cluster.getHealthStatus());
		groupModel.setAlerted(cluster.getIsAlerted());	
		groupModel.setAlertCounter(cluster.getAlertCounter());	
		groupModel.setLastTriggeredAlertTime(cluster.getLastTriggeredAlertTime()); 
		
		// Set the icons for the selected, unselected and missing states.
		groupModel.setIconSelected(TopoResource.ICON_CLUSTER_16_SELECTED);	
		groupModel.setIconUnselected(TopoResource.ICON_CLUSTER_16_UNSELECTED);	
		groupModel.setIconMissing(TopoResource.ICON_CLUSTER_16_MISSING);	
		
		// Old summaries are dropped first so that repeated reattach calls rebuild the list instead
		// of appending to it.
		groupModel.removeAllSummaries();
		
		int nodeTotal = cluster.getNumOfNodes(); 
		int nodeUnfiltered = cluster.getNumOfAbnormalNodes(); 
		// Each summary pairs a category's total with its abnormal count and the singular and
		// plural labels for display. The six summaries are added in a fixed order: nodes,
		// filepools, filesystems, filesets, NSDs, exports.
		groupModel.addSummary(new ITopoGroupModel.Summary(
				nodeTotal, 
				nodeUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_NODE"), 
				GuiUtil.getString("TOPO_LABEL_ENTITY_NODES")));
		
		int filepoolTotal = cluster.getNumOfFilepools(); 
		int filepoolUnfiltered = cluster.getNumOfAbnormalFilepools(); 
		groupModel.addSummary(new ITopoGroupModel.Summary(
				filepoolTotal, 
				filepoolUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL"), 
				GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOLS")));
		
		int filesystemTotal = cluster.getNumOfFilesystems(); 
		int filesystemUnfiltered = cluster.getNumOfAbnormalFilesystems(); 
		groupModel.addSummary(new ITopoGroupModel.Summary(
				filesystemTotal, 
				filesystemUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEM"), 
				GuiUtil.getString("TOPO_LABEL_ENTITY_FILESYSTEMS")));
		
		int filesetTotal = cluster.getNumOfFilesets(); 
		int filesetUnfiltered = cluster.getNumOfAbnormalFilesets(); 
		groupModel.addSummary(new ITopoGroupModel.Summary(
				filesetTotal, 
				filesetUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET"), 
				GuiUtil.getString("TOPO_LABEL_ENTITY_FILESETS")));		
		
		int nsdTotal = cluster.getNumOfNSDs(); 
		int nsdUnfiltered = cluster.getNumOfAbnormalNSDs(); 
		groupModel.addSummary(new ITopoGroupModel.Summary(
				nsdTotal, 
				nsdUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_NSD"), 
				GuiUtil.getString("TOPO_LABEL_ENTITY_NSDS")));
        
        int exportTotal = cluster.getNumOfExports(); 
		int exportUnfiltered = cluster.getNumOfAbnormalExports(); 
		groupModel.addSummary(new ITopoGroupModel.Summary(
				exportTotal, 
				exportUnfiltered, 
				GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT"), 
				GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORTS")));
		
		// The box totals are the sums over the six categories. For example, 4 nodes with 1
		// abnormal and 2 filesystems with 2 abnormal, and nothing else, give a total of 6 and an
		// unfiltered count of 3.
		int total = nodeTotal + filesystemTotal + filepoolTotal + nsdTotal + filesetTotal+exportTotal;
		int unfiltered = nodeUnfiltered + filesystemUnfiltered + filepoolUnfiltered + nsdUnfiltered + filesetUnfiltered+exportUnfiltered;
		groupModel.setTotalCount(total);
		groupModel.setUnfilteredCount(unfiltered);
		
		groupModel.setGroupKey(cluster.getGroupKey());

		// Fired only after every field is set, so listeners see the complete, updated model in one
		// change.
		groupModel.fireModelChanged();
	}

	/**
	 * Supplies the cluster-specific panel in place of the base panel.
	 */
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(
			ITopoUnitModel unitModel) {
		return new ContainerPanel(unitModel);
	}

	/**
	 * Each field holds children of one group type. A panel stays hidden while it is empty, so only
	 * categories that have children take up space in the box.
	 */
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
		protected JPanel nodeGroupPanel;
		protected JPanel filesystemGroupPanel;
		protected JPanel filepoolGroupPanel;
		protected JPanel nsdGroupPanel;
		protected JPanel filesetGroupPanel;
        protected JPanel exportGroupPanel;
		
		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);
			
			// One layout instance is shared by all group panels.
			TopoLayoutUtilities.VerticalLayout layout;
			
			layout = new TopoLayoutUtilities.VerticalLayout();	
			nodeGroupPanel = new JPanel();
			nodeGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			nodeGroupPanel.setLayout(layout);

			filesetGroupPanel = new JPanel();
			filesetGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			filesetGroupPanel.setLayout(layout);

			filesystemGroupPanel = new JPanel();
			filesystemGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			filesystemGroupPanel.setLayout(layout);			

			filepoolGroupPanel = new JPanel();
			filepoolGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			filepoolGroupPanel.setLayout(layout);

			nsdGroupPanel = new JPanel();
			nsdGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			nsdGroupPanel.setLayout(layout);
            
			exportGroupPanel = new JPanel();
			exportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			exportGroupPanel.setLayout(layout);
			
			// Adding the sub-panels here fixes their order as children of this panel: nodes,
			// filesets, filesystems, filepools, NSDs, exports.
			initState();
		}
		
		private void initState(){
			add(nodeGroupPanel);
			add(filesetGroupPanel);
			add(filesystemGroupPanel);
			add(filepoolGroupPanel);
			add(nsdGroupPanel);
            add(exportGroupPanel);
            
			// Starts with every sub-panel empty and hidden until addEntity fills one.
			removeAllEntities();
		}
		
		/**
		 * The base reset runs first, then the six sub-panels are added again and emptied, which
		 * returns the box to its freshly built state.
		 */
		public void resetState(){
			super.resetState();
			initState();	
		}
		
		/**
		 * Every entity is recorded in entityV, but only the six group types are placed in a
		 * sub-panel. Any other entity is tracked without being shown. Adding to a sub-panel also
		 * makes it visible, even if it was hidden before.
		 */
		public void addEntity(AbstractJTopoEntity entity) {
			entityV.add(entity);
			
			if (entity instanceof JTopoBoxNodeGroup) {
				nodeGroupPanel.setVisible(true);
				nodeGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxFilesetGroup) {
				filesetGroupPanel.setVisible(true);
				filesetGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxFilesystemGroup) {
				filesystemGroupPanel.setVisible(true);
				filesystemGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxFilepoolGroup) {
				filepoolGroupPanel.setVisible(true);
				filepoolGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxNSDGroup) {
				nsdGroupPanel.setVisible(true);
				nsdGroupPanel.add(entity);
			} else if (entity instanceof JTopoBoxExportGroup) {
				exportGroupPanel.setVisible(true);
				exportGroupPanel.add(entity);
			}
		}
		
		/**
		 * Visibility is recomputed from the child count after removal. For example, if a node
		 * panel holds one group and that group is removed, the count drops to 0 and the panel is
		 * hidden. An entity of any other type is only dropped from entityV.
		 */
		public void removeEntity(AbstractJTopoEntity entity) {
			entityV.remove(entity);
			
			if (entity instanceof JTopoBoxNodeGroup) {
				nodeGroupPanel.remove(entity);
				nodeGroupPanel.setVisible(nodeGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxFilesystemGroup) {
				filesystemGroupPanel.remove(entity);
				filesystemGroupPanel.setVisible(filesystemGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxFilepoolGroup) {
				filepoolGroupPanel.remove(entity);
				filepoolGroupPanel.setVisible(filepoolGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxNSDGroup) {
				nsdGroupPanel.remove(entity);
				nsdGroupPanel.setVisible(nsdGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxFilesetGroup) {
				filesetGroupPanel.remove(entity);
				filesetGroupPanel.setVisible(filesetGroupPanel.getComponentCount() > 0);
			} else if (entity instanceof JTopoBoxExportGroup) {
				exportGroupPanel.remove(entity);
				exportGroupPanel.setVisible(exportGroupPanel.getComponentCount() > 0);
			}	
		}
		
		/**
		 * Clears the tracking list and all six sub-panels, and hides each one, which matches the
		 * state set up by initState.
		 */
		public void removeAllEntities() {
			entityV.clear();
			
			nodeGroupPanel.removeAll();
			nodeGroupPanel.setVisible(false);
			filesetGroupPanel.removeAll();
			filesetGroupPanel.setVisible(false);
			filesystemGroupPanel.removeAll();
			filesystemGroupPanel.setVisible(false);
			filepoolGroupPanel.removeAll();
			filepoolGroupPanel.setVisible(false);
			nsdGroupPanel.removeAll();
			nsdGroupPanel.setVisible(false);
            exportGroupPanel.removeAll();
			exportGroupPanel.setVisible(false);
		}	
		
		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}
		
		/**
		 * Lays the sub-panels out horizontally with a 15 pixel margin and 20 pixels between
		 * neighbours.
		 */
		protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout{
			public DefaultLayout() {
				setMargin(15);
				setSpacing(20);
				setAlignment(1);
			}
		}	
	}

    /**
    * Arrangement is not applied to the Cluster Box; this does nothing.
    * @param val, the arrange record
    */
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord val) {
    }

}
