/*
 * Fills an export icon's node model from its focus entity and then notifies listeners once.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.syrerio.itsrm.gui.GuiUtil;

public class ITopoIconExport extends AbstractJTopoIcon {

    protected void reattach() {
        // With no focus entity, the model keeps its earlier values.
        if (focusEntity == null)
            return;
        GraphExport bean = (GraphExport)focusEntity;

        ITopoNodeModel tm = (ITopoNodeModel)widgetModel;
        // The type text comes from a localized resource, not from the bean.
        tm.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
        tm.setLabel(bean.getDisplayName());
        tm.setChangeRoverStatus(bean.getChangeRoverStatus());
        tm.setHealth(bean.getHealthStatus());
        tm.setAlerted(bean.getIsAlerted());
        tm.setAlertCounter(bean.getAlertCounter());
        tm.setLastTriggeredAlertTime(bean.getLastTriggeredAlertTime());

        // icons
        tm.setIconSelected(TopoResource.ICON_OTHER_32_SELECTED);
        tm.setIconUnselected(TopoResource.ICON_OTHER_32_UNSELECTED);
        tm.setIconMissing(TopoResource.ICON_OTHER_32_MISSING);

        // Fired once after all the setters, so listeners see the complete state.
        tm.fireModelChanged();
    }

}
