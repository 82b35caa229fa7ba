package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTableSpace;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Topology icon for a database table space; it always uses the 32-pixel table space icon set.
 */
public class JTopoIconTableSpace extends AbstractJTopoIcon
{
    /**
     * Refreshes the node model from the attached table space and fires one change event; does
     * nothing when no entity is attached.
     */
    protected void reattach() 
    {
        // reattach an existing entity to a widget, so has access to the entity and related entities now
        if (focusEntity == null) {
            return;
        }

        // Entity values
        GraphTableSpace tableSpace = (GraphTableSpace)focusEntity;

        // Model - available entity model attributes
        ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
        // The type text comes from the GUI resource bundle, so it follows the user's locale.
        nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TABLESPACE"));
        nodeModel.setLabel(tableSpace.getDisplayName());
        nodeModel.setChangeRoverStatus(tableSpace.getChangeRoverStatus());
        nodeModel.setHealth(tableSpace.getHealthStatus());
        nodeModel.setAlerted(tableSpace.getIsAlerted());
        nodeModel.setAlertCounter(tableSpace.getAlertCounter());
        nodeModel.setLastTriggeredAlertTime(tableSpace.getLastTriggeredAlertTime());

        // Model - available icons for the entity
        nodeModel.setIconSelected(TopoResource.ICON_TABLESPACE_32_SELECTED);
        nodeModel.setIconUnselected(TopoResource.ICON_TABLESPACE_32_UNSELECTED);
        nodeModel.setIconMissing(TopoResource.ICON_TABLESPACE_32_MISSING);

        // Fire model change
        nodeModel.fireModelChanged();
    }

}
