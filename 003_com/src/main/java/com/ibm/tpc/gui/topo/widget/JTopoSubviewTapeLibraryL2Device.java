/*
 * Shows a tape library's level-2 subview in the topology display. reattach copies the focused
 * entity's name, status, alert data and group key into the group model, rebuilds its media changer
 * summary, then fires a change. The nested container panel records every added entity in entityV
 * but places only media changer group boxes into a square-grid panel, which it hides whenever that
 * panel is empty.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewTapeLibraryL2Device;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewTapeLibraryL2Device extends AbstractJTopoSubview {

	/**
	 * Does nothing until a focus entity is set, and the cast requires it to be a
	 * GraphSubviewTapeLibraryL2Device.
	 */
	protected void reattach() {
		if (focusEntity == null)
			return;
		
		GraphSubviewTapeLibraryL2Device vResource = (GraphSubviewTapeLibraryL2Device) focusEntity;
		
		ITopoGroupModel model = (ITopoGroupModel) widgetModel;
		model.setType(vResource.getDisplayName());
		model.setLabel(vResource.getDisplayName());
		model.setChangeRoverStatus(vResource.getChangeRoverStatus());
		model.setHealth(vResource.getHealthStatus());
		model.setAlerted(vResource.getIsAlerted());
		model.setAlertCounter(vResource.getAlertCounter());
        model.setLastTriggeredAlertTime(vResource.getLastTriggeredAlertTime());
		model.setIconSelected(TopoResource.ICON_VOLUMEGROUP_16_SELECTED);
		model.setIconUnselected(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
		model.setIconMissing(TopoResource.ICON_VOLUMEGROUP_16_MISSING);
		
		// Summaries are cleared first so repeated calls don't add duplicates. When device
		// management is off, both counts stay 0, so the totals set below are 0 and 0.
		model.removeAllSummaries();
		int totalCount = 0;
		int filteredCount = 0;
		if (GuiMain.enableDeviceManagement) {
			totalCount = vResource.getNumOfMediaChangers().intValue();
			filteredCount = vResource.getNumOfAbnormalMediaChangers().intValue();
			
			model.addSummary(new ITopoGroupModel.Summary(totalCount, filteredCount,
					GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGER"), //$NON-NLS-1$
					GuiUtil.getString("TOPO_LABEL_ENTITY_MEDIACHANGERS"))); //$NON-NLS-1$
		}
		model.setTotalCount(totalCount);
		// The abnormal media changer count is what goes into the unfiltered count.
		model.setUnfilteredCount(filteredCount);
		
		model.setGroupKey(vResource.getGroupKey());

		// Fired last, so listeners are notified only after every field above is set.
		model.fireModelChanged();
	}

	protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
		return new ContainerPanel(unitModel);
	}
	
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {

		protected JPanel mediaChangerGroupPanel;
		
		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);
			
			mediaChangerGroupPanel = new JPanel();
			mediaChangerGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
			TopoLayoutUtilities.SquareGridLayout mediaChangerGroupLayout = new TopoLayoutUtilities.SquareGridLayout();
			mediaChangerGroupPanel.setLayout(mediaChangerGroupLayout);
			
			// Adds the grid panel to this container and leaves it empty and hidden.
			initState();
		}
		
		private void initState() {
			add(mediaChangerGroupPanel);
			
			removeAllEntities();
		}
		
		public void resetState() {
			super.resetState();
			
			// Runs after the superclass reset, so the grid panel is added again and cleared.
			initState();
		}
				
		public void addEntity(AbstractJTopoEntity entity) {
			entityV.add(entity);
			if (entity instanceof JTopoBoxMediaChangerGroup) {
				mediaChangerGroupPanel.setVisible(true);
				mediaChangerGroupPanel.add(entity);
			}
		}
		
		public void removeEntity(AbstractJTopoEntity entity) {
			entityV.remove(entity);
			if (entity instanceof JTopoBoxMediaChangerGroup) {
				mediaChangerGroupPanel.remove(entity);
				// Removing the only group box leaves a count of 0, which hides the panel.
				mediaChangerGroupPanel.setVisible(mediaChangerGroupPanel.getComponentCount() > 0);
			}
		}
		
		public void removeAllEntities() {
			entityV.clear();
			mediaChangerGroupPanel.removeAll();
			mediaChangerGroupPanel.setVisible(false);
		}
		
		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}

		protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {
			public DefaultLayout() {
				setMargin(15);
			}
		}
	}
}
