/*
 * Fills the group model of the box that summarises target entities, counting subsystems and
 * virtualizers together. reattach reads the counts from the focused GraphDPETargetL1, adds one
 * summary per kind and fires a change event. The constructor gives the child container a vertical
 * layout with a margin and spacing of 20.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDPETargetL1;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoDPETarget extends AbstractJTopoBox {

    public JTopoDPETarget() {
        super();

        /* layout container panel */
        TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
        layout.setMargin(20);
        layout.setSpacing(20);
        layout.setAlignment(2);
        getContainerPanel().setLayout(layout);
    }
	
	protected void reattach() {
		if ( focusEntity == null )
			return;
		
		GraphDPETargetL1 subview = (GraphDPETargetL1)focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
  
		// Type and label come from the same resource string; the subsystem tabs instead use the
		// entity's display name as the label.
		groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TARGET_ENTITIES"));
		groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_TARGET_ENTITIES"));
		groupModel.setHealth(subview.getHealthStatus());
		groupModel.setAlerted(subview.getIsAlerted());
		groupModel.setAlertCounter(subview.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(subview.getLastTriggeredAlertTime());
		groupModel.setIconSelected(TopoResource.ICON_SUBSYSTEMGROUP_16_SELECTED);
		groupModel.setIconUnselected(TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED);
		groupModel.setIconMissing(TopoResource.ICON_SUBSYSTEMGROUP_16_MISSING);
		
		// Cleared first, so repeated calls rebuild the summaries instead of stacking them.
		groupModel.removeAllSummaries();
		
		int subsystemTotal = subview.getNumOfSubsystems();
		int subsystemUnfiltered = subview.getNumOfAbnormalSubsystems();
		groupModel.addSummary(new ITopoGroupModel.Summary(subsystemTotal, subsystemUnfiltered,
				GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEMS")));
		
		int virtualizerTotal = subview.getNumOfVirtualizers();		
		int virtualizerUnfiltered = subview.getNumOfAbnormalVirtualizers();
		groupModel.addSummary(new ITopoGroupModel.Summary(virtualizerTotal, virtualizerUnfiltered,
				GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALIZERSUBSYSTEM"), GuiUtil.getString("TOPO_LABEL_ENTITY_VIRTUALIZERSUBSYSTEMS")));

		// For example, 5 subsystems (2 abnormal) and 3 virtualizers (none abnormal) give a total
		// of 8 and an unfiltered count of 2.
		int total = subsystemTotal + virtualizerTotal;
		int unfiltered = subsystemUnfiltered + virtualizerUnfiltered;
		
		groupModel.setTotalCount(total);
		groupModel.setUnfilteredCount(unfiltered);
		// This box sets no group key and no performance status before firing.
		groupModel.fireModelChanged();
	}
}
