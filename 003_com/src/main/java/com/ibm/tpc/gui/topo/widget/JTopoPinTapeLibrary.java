/*
 * Fills the node model of a pinned tape library from the graph entity the pin is focused on. Each
 * reattach copies the display name, change status, health, alert data and the fixed tape-library
 * icons into the model, marks the node pinned, and then fires one change event so views redraw
 * with the new values.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoPinTapeLibrary extends AbstractJTopoPin {

    @Override
    protected void reattach() {
        // With no focused entity the model keeps whatever it last held and no change event is
        // fired.
        if (focusEntity == null) return;
        GraphTapeLibrary graphTapeLibrary = (GraphTapeLibrary) focusEntity;
        ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
        nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"));
        nodeModel.setLabel(graphTapeLibrary.getDisplayName());
        nodeModel.setChangeRoverStatus(graphTapeLibrary.getChangeRoverStatus());
        nodeModel.setHealth(graphTapeLibrary.getHealthStatus());
        nodeModel.setAlerted(graphTapeLibrary.getIsAlerted());
        nodeModel.setAlertCounter(graphTapeLibrary.getAlertCounter());
        nodeModel.setLastTriggeredAlertTime(graphTapeLibrary.getLastTriggeredAlertTime());
        nodeModel.setIconSelected(TopoResource.ICON_TAPELIBRARY_16_SELECTED);
        nodeModel.setIconUnselected(TopoResource.ICON_TAPELIBRARY_16_UNSELECTED);
        nodeModel.setIconMissing(TopoResource.ICON_TAPELIBRARY_16_MISSING);
        nodeModel.setPinned(true);
        // Fired once, after every field is set, so listeners never see a half-updated node.
        nodeModel.fireModelChanged();
    }
}
