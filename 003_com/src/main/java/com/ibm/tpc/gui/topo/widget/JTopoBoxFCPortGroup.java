/*
 * Fills the group model from a GraphFCPortGroup entity, splitting ports into in-use and empty
 * rows, and supplies its own container panel. reattach sets the display name, status, alerts,
 * FC-port-group icons, totals, group key and performance status. createContainerPanel returns the
 * inner panel, whose layout is a HorizontalGridLayout built with 4.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFCPortGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

public class JTopoBoxFCPortGroup extends AbstractJTopoBox {
	
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphFCPortGroup entity = (GraphFCPortGroup)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;
		
		model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
        model.setHealth(entity.getHealthStatus());
        model.setAlerted(entity.getIsAlerted());
        model.setAlertCounter(entity.getAlertCounter());
        model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
        model.setIconSelected(TopoResource.ICON_FCPORTGROUP_16_SELECTED);
        model.setIconUnselected(TopoResource.ICON_FCPORTGROUP_16_UNSELECTED);
        model.setIconMissing(TopoResource.ICON_FCPORTGROUP_16_MISSING);
        
        model.removeAllSummaries();
        int total = 0;
        int unfiltered = 0;
        // All four counts are read up front because the totals below use the empty-port values
        // even when no empty row is added.
        int t = entity.getNumOfFCPortsInUse();
        int u = entity.getNumOfAbnormalFCPortsInUse();
        int t2 = entity.getNumOfFCPortsEmpty();
        int u2 = entity.getNumOfAbnormalFCPortsEmpty();
        
       	// In plan preview only one row appears, labeled plainly as FC ports and holding the in-use
       	// counts. Otherwise the labels of both rows are prefixed with the localized in-use or
       	// unused word.
       	if (entity.containScope("PlanPreview") ) {
           model.addSummary(new ITopoGroupModel.Summary(t, u, 
           		GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
       	} else {
       		model.addSummary(new ITopoGroupModel.Summary(t, u, 
           		GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
           		GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
       		model.addSummary(new ITopoGroupModel.Summary(t2, u2, 
                    GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"),
                    GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
       	}
        // Totals span both port kinds in every scope: 10 in use (2 abnormal) plus 6 empty (1
        // abnormal) give total 16 and unfiltered 3.
        total = t + t2;
       	unfiltered = u + u2;
        
       	model.setTotalCount(total);
       	model.setUnfilteredCount(unfiltered);
       	
       	model.setGroupKey(entity.getGroupKey());
       	
       	model.setPerf(entity.getPerfStatus());
       	
       	model.fireModelChanged();
			
		return;	
	}
	
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
		
		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel);
		}
		
		/**
		 * Replaces the base panel's default layout with the nested DefaultLayout.
		 */
		protected LayoutManager createDefaultLayout() {
			return new DefaultLayout();
		}
		
		protected class DefaultLayout extends TopoLayoutUtilities.HorizontalGridLayout{
			public DefaultLayout() {
				super(4);
			}
		}
	}

	/**
	 * Overridden so that this box's container uses the FC-port panel and its layout.
	 */
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
		return new ContainerPanel(unitModel);
	}
}
