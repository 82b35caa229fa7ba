/*
 * Fills the group model of a box that summarizes fabrics, laying its children out vertically.
 * reattach copies type, label, health, alert data and fabric group icons from the focused
 * GraphDPEFabricL1. It then rebuilds a single summary and fires one model change.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDPEFabricL1;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoDPEFabric extends AbstractJTopoBox
{
    public JTopoDPEFabric()
    {
        TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
        layout.setMargin(20);
        layout.setSpacing(20);
        layout.setAlignment(0);
        getContainerPanel().setLayout(layout);
    }

    protected void reattach()
    {
        // Without a focus entity, nothing is updated and no change event is fired.
        if(focusEntity==null) return;

        GraphDPEFabricL1 subview = (GraphDPEFabricL1)focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS")); //$NON-NLS-1$
        groupModel.setLabel(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS")); //$NON-NLS-1$
        groupModel.setHealth(subview.getHealthStatus());
        groupModel.setAlerted(subview.getIsAlerted());
        groupModel.setAlertCounter(subview.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(subview.getLastTriggeredAlertTime());
        groupModel.setIconSelected(TopoResource.ICON_FABRICGROUP_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_FABRICGROUP_16_MISSING);

        // summary
        groupModel.removeAllSummaries();

        int fabricTotal = subview.getNumOfFabrics();
        // The abnormal fabric count becomes the model's unfiltered count. With one summary, the
        // totals simply equal that summary's two numbers.
        int fabricUnfiltered = subview.getNumOfAbnormalFabrics();
        groupModel.addSummary(new ITopoGroupModel.Summary(fabricTotal, fabricUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"), GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"))); //$NON-NLS-1$ //$NON-NLS-2$

        int total = fabricTotal;
        int unfiltered = fabricUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);

        groupModel.fireModelChanged();
    }
}
