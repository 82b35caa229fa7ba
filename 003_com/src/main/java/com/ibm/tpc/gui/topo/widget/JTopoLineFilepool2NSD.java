/*
 * A filepool-to-NSD line copies health from its focused bean, is drawn thin, and notifies
 * listeners only after both settings; nothing happens while no entity is focused.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2NSD;

public class JTopoLineFilepool2NSD extends AbstractJTopoLine {

    protected void reattach(){
        if (focusEntity == null){
            return;
        }
		GraphFilepool2NSD filepool2nsd = (GraphFilepool2NSD)focusEntity;

        // Update widget model
        ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
        associationModel.setHealth(filepool2nsd.getHealthStatus());
        associationModel.setThick(false);
        associationModel.fireModelChanged();
	}
}
