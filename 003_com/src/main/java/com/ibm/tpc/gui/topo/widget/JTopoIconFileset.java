/*
 * On each reattach, copies one fileset entity's display name, status and alert fields into its
 * topology node model, sets the fixed fileset icons and type label, and then fires one change
 * event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/

public class JTopoIconFileset extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphFileset fileset = (GraphFileset) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FILESET"));
		nodeModel.setLabel(fileset.getDisplayName());
		nodeModel.setChangeRoverStatus(fileset.getChangeRoverStatus());
		nodeModel.setHealth(fileset.getHealthStatus());
		nodeModel.setAlerted(fileset.getIsAlerted());
		nodeModel.setAlertCounter(fileset.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(fileset.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_FILESET_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_FILESET_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_FILESET_32_MISSING);
		// This comes last so listeners are told of the change once, after every field of the node
		// model is set.
		nodeModel.fireModelChanged();
	}
}
