/*
 * On each reattach, copies one entity of the other kind into its topology node model: display
 * name, status and alert fields, plus the fixed other icons and type label, then one change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/

public class JTopoIconOther extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		// Throws ClassCastException if the focus entity is not a GraphOther; a null focus has
		// already returned with the model untouched.
		GraphOther other = (GraphOther) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"));
		nodeModel.setLabel(other.getDisplayName());
		nodeModel.setChangeRoverStatus(other.getChangeRoverStatus());
		nodeModel.setHealth(other.getHealthStatus());
		nodeModel.setAlerted(other.getIsAlerted());
		nodeModel.setAlertCounter(other.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(other.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_OTHER_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_OTHER_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_OTHER_32_MISSING);
		nodeModel.fireModelChanged();
	}
}
