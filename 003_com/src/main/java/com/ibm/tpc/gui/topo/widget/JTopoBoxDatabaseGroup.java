/*
 * Fills the group model from a GraphDatabaseGroup entity with two summary rows, databases and then
 * table spaces, and with totals that add both rows together. It also sets the display name,
 * status, alert data, database-group icons and group key.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphDatabaseGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxDatabaseGroup extends AbstractJTopoBox {
	
	protected void reattach() {
		if (focusEntity == null) {
			return;
		}
		GraphDatabaseGroup entity = (GraphDatabaseGroup)focusEntity;
		ITopoGroupModel model = (ITopoGroupModel)widgetModel;
		
		// The type uses the plural databases string, while the database row below gets both the
		// singular and plural forms.
		model.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_DATABASES"));
		model.setLabel(entity.getDisplayName());
		model.setChangeRoverStatus (entity.getChangeRoverStatus());
        model.setHealth(entity.getHealthStatus());
        model.setAlerted(entity.getIsAlerted());
        model.setAlertCounter(entity.getAlertCounter());
        model.setLastTriggeredAlertTime(entity.getLastTriggeredAlertTime());
        model.setIconSelected(TopoResource.ICON_DATABASEGROUP_16_SELECTED);
        model.setIconUnselected(TopoResource.ICON_DATABASEGROUP_16_UNSELECTED);
        model.setIconMissing(TopoResource.ICON_DATABASEGROUP_16_MISSING);

        model.removeAllSummaries();
        int total = 0;
        int unfiltered = 0;
        int t = entity.getNumOfDatabases();
        int u = entity.getNumOfAbnormalDatabases();
        model.addSummary(new ITopoGroupModel.Summary(t, u, 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_DATABASE"), 
        		GuiUtil.getString("TOPO_LABEL_ENTITY_DATABASES")));
       	total += t;
       	unfiltered += u;
       	
       	// t and u are reused for the second row only after their database values have been added
       	// to the totals.
       	t = entity.getNumOfTableSpaces();
       	u = entity.getNumOfAbnormalTableSpaces();
       	model.addSummary(new ITopoGroupModel.Summary(t, u, 
            		GuiUtil.getString("TOPO_LABEL_ENTITY_TABLESPACE"), 
            		GuiUtil.getString("TOPO_LABEL_ENTITY_TABLESPACES")));
       	// Totals sum both rows: 4 databases (1 abnormal) plus 20 table spaces (2 abnormal) give
       	// total 24 and unfiltered 3.
       	total += t;
       	unfiltered += u;
       	
       	model.setTotalCount(total);
       	model.setUnfilteredCount(unfiltered);
       	
       	model.setGroupKey(entity.getGroupKey());
       	
       	model.fireModelChanged();
		
		return;			
	}
	
}
