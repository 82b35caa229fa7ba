package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Topology icon for a tape drive; it always uses the 32-pixel tape drive icon set.
 */
public class JTopoIconTapeDrive extends AbstractJTopoIcon
{

    /**
     * Refreshes the node model from the attached tape drive and fires one change event; does
     * nothing when no entity is attached.
     */
    protected void reattach() 
    {

        // reattach an existing entity to a widget, so has access to the entity and related entities now

        if (focusEntity == null) {
            return;
        }

        // Entity values
        GraphTapeDrive tapeDrive = (GraphTapeDrive)focusEntity;

        // Model - available entity model attributes
        ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;
        // The type text comes from the GUI resource bundle, so it follows the user's locale.
        nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE"));
        nodeModel.setLabel(tapeDrive.getDisplayName());
        nodeModel.setChangeRoverStatus(tapeDrive.getChangeRoverStatus());
        nodeModel.setHealth(tapeDrive.getHealthStatus());
        nodeModel.setAlerted(tapeDrive.getIsAlerted());
        nodeModel.setAlertCounter(tapeDrive.getAlertCounter());
        nodeModel.setLastTriggeredAlertTime(tapeDrive.getLastTriggeredAlertTime());

        // Model - available icons for the entity
        nodeModel.setIconSelected(TopoResource.ICON_TAPEDRIVE_32_SELECTED);
        nodeModel.setIconUnselected(TopoResource.ICON_TAPEDRIVE_32_UNSELECTED);
        nodeModel.setIconMissing(TopoResource.ICON_TAPEDRIVE_32_MISSING);

        // Fire model change
        nodeModel.fireModelChanged();
    }

}
