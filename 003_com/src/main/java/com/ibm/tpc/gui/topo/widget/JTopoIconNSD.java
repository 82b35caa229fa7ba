/*
 * On each reattach, copies one NSD entity's display name, status and alert fields into its
 * topology node model, sets the fixed NSD icons and fires one change event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.syrerio.itsrm.xmsg.MessageLog;

/**** Component of Visual Topology ****/

public class JTopoIconNSD extends AbstractJTopoIcon {
	
	@Override
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphNSD nsd = (GraphNSD) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		// Unlike the other icons here, the type label comes from the MessageLog message catalog
		// rather than from GuiUtil.
		nodeModel.setType(MessageLog.getMessageNoID("STG9617L"));
		nodeModel.setLabel(nsd.getDisplayName());
		nodeModel.setChangeRoverStatus(nsd.getChangeRoverStatus());
		nodeModel.setHealth(nsd.getHealthStatus());
		nodeModel.setAlerted(nsd.getIsAlerted());
		nodeModel.setAlertCounter(nsd.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(nsd.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_NSD_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_NSD_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_NSD_32_MISSING);
		nodeModel.fireModelChanged();
	}
}
