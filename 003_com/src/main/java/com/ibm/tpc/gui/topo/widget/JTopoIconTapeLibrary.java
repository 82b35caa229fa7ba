package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Topology icon for a tape library; it always uses the 32-pixel tape library icon set.
 */
public class JTopoIconTapeLibrary extends AbstractJTopoIcon
{
    /**
     * Refreshes the node model from the attached tape library and fires one change event; does
     * nothing when no entity is attached.
     */
    protected void reattach() 
    {
        // reattach an existing entity to a widget, so has access to the entity and related entities now
        if (focusEntity == null) {
            return;
        }

        // Entity values
        GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)focusEntity;

        // Model - available entity model attributes
        ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
        // The type text comes from the GUI resource bundle, so it follows the user's locale.
        nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"));
        nodeModel.setLabel(tapeLibrary.getDisplayName());
        nodeModel.setChangeRoverStatus(tapeLibrary.getChangeRoverStatus());
        nodeModel.setHealth(tapeLibrary.getHealthStatus());
        nodeModel.setAlerted(tapeLibrary.getIsAlerted());
        nodeModel.setAlertCounter(tapeLibrary.getAlertCounter());
        nodeModel.setLastTriggeredAlertTime(tapeLibrary.getLastTriggeredAlertTime());

        // Model - available icons for the entity
        nodeModel.setIconSelected(TopoResource.ICON_TAPELIBRARY_32_SELECTED);
        nodeModel.setIconUnselected(TopoResource.ICON_TAPELIBRARY_32_UNSELECTED);
        nodeModel.setIconMissing(TopoResource.ICON_TAPELIBRARY_32_MISSING);

        // Fire model change
        nodeModel.fireModelChanged();
    }

}
