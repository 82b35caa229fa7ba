/*
 * Fills an export node's model from its GraphExport entity with its label, status, alert data and
 * the fixed export icons, then notifies listeners; a null entity leaves the model as it was.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Icon for Export.
 *
 */
public class JTopoIconExport extends AbstractJTopoIcon 
{
	protected void reattach() 
	{
		if (focusEntity == null)
		{
			return;
		}
		
		GraphExport export = (GraphExport)focusEntity;

		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;

		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_EXPORT"));
		nodeModel.setLabel(export.getDisplayName());

		nodeModel.setChangeRoverStatus(export.getChangeRoverStatus());
		nodeModel.setHealth(export.getHealthStatus());
		nodeModel.setAlerted(export.getIsAlerted());
		nodeModel.setAlertCounter(export.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(export.getLastTriggeredAlertTime());
			
    	nodeModel.setIconSelected(TopoResource.ICON_EXPORT_32_SELECTED);
		nodeModel.setIconUnselected(TopoResource.ICON_EXPORT_32_UNSELECTED);
		nodeModel.setIconMissing(TopoResource.ICON_EXPORT_32_MISSING);	

		// A single notification after all setters, so listeners never act on a half-updated model.
		nodeModel.fireModelChanged();
	}
}
