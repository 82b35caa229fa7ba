/*
 * Copies a computer entity's name, status and alert fields into its node model along with the
 * computer icons, then notifies the model's listeners; with no entity it leaves the model
 * untouched.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Icon for Computer.
 *
 */
public class JTopoIconComputer extends AbstractJTopoIcon 
{
	protected void reattach() 
	{
		if (focusEntity == null)
		{
			return;
		}
		
		GraphComputer computer = (GraphComputer)focusEntity;

		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;		

		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER"));
		nodeModel.setLabel(computer.getDisplayName());

		nodeModel.setChangeRoverStatus(computer.getChangeRoverStatus());
		nodeModel.setHealth(computer.getHealthStatus());
		nodeModel.setAlerted(computer.getIsAlerted());
		nodeModel.setAlertCounter(computer.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
		
		nodeModel.setIconSelected(TopoResource.ICON_COMPUTER_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_COMPUTER_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_COMPUTER_32_MISSING);
			
		// Fired once after every field is set, so listeners redraw from a complete model.
		nodeModel.fireModelChanged();
	}
}
