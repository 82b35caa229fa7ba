/*
 * On each reattach, copies one filepool entity's display name, status and alert fields into its
 * topology node model, sets the fixed filepool icons and type label, and fires a single change
 * event after all of them.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/

public class JTopoIconFilepool extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		// Throws ClassCastException if the focus entity is not a GraphFilepool; a null focus has
		// already returned above without touching the model.
		GraphFilepool filepool = (GraphFilepool) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FILEPOOL"));
		nodeModel.setLabel(filepool.getDisplayName());
		nodeModel.setChangeRoverStatus(filepool.getChangeRoverStatus());
		nodeModel.setHealth(filepool.getHealthStatus());
		nodeModel.setAlerted(filepool.getIsAlerted());
		nodeModel.setAlertCounter(filepool.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(filepool.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_FILEPOOL_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_FILEPOOL_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_FILEPOOL_32_MISSING);
		nodeModel.fireModelChanged();
	}
}
