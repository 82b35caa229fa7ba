/*
 * Keeps a topology node model in step with one fabric entity. Each reattach copies its display
 * name, status and alert fields, sets the fixed fabric icons and type label, then fires one change
 * event. labelMode is set to 1 both on construction and after resetState.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.syrerio.itsrm.gui.GuiUtil;

/**** Component of Visual Topology ****/

public class JTopoIconFabric extends AbstractJTopoIcon {
	
	public JTopoIconFabric() {
		initState();
	}

	private void initState() {
		labelMode = 1;
	}

	public void resetState() {
		super.resetState();
		initState();
	}

	@Override
	protected void reattach() {
		// With no focus entity nothing is copied and no change event fires.
		if (focusEntity == null) {
			return;
		}
		// Throws ClassCastException if the focus entity is not a GraphFabric.
		GraphFabric fabric = (GraphFabric) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRIC"));
		nodeModel.setLabel(fabric.getDisplayName());
		nodeModel.setChangeRoverStatus(fabric.getChangeRoverStatus());
		nodeModel.setHealth(fabric.getHealthStatus());
		nodeModel.setAlerted(fabric.getIsAlerted());
		nodeModel.setAlertCounter(fabric.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
		nodeModel.setIconSelected(TopoResource.ICON_FABRIC_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_FABRIC_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_FABRIC_32_MISSING);
		nodeModel.fireModelChanged();
	}
}
