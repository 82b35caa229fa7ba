package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2NSD;

/**
 * Line widget linking a file system to an NSD; it shows the association's health status on a
 * thin line.
 */
public class JTopoLineFilesystem2NSD extends AbstractJTopoLine {

    /**
     * Does nothing when no entity is focused; otherwise the cast requires a GraphFilesystem2NSD.
     */
    protected void reattach(){
        if (focusEntity == null){
            return;
        }
		GraphFilesystem2NSD filesystem2nsd = (GraphFilesystem2NSD)focusEntity;

        // Update widget model
        ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
        associationModel.setHealth(filesystem2nsd.getHealthStatus());
        // This association is always drawn thin, whatever its health.
        associationModel.setThick(false);
        // Listeners are told once, after both health and thickness are set.
        associationModel.fireModelChanged();
	}
}
