/*
 * Fills a node model from an SRG entity: type label, display name, status and alert fields, and
 * one fixed icon set, then fires a change event. The constructor and resetState both set labelMode
 * to 1, so the value holds after a superclass reset.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Construct the Jtopo Icon for display a SRG icon.
 *
 */
public class JTopoIconSRG extends AbstractJTopoIcon {
	
	public JTopoIconSRG(){
		super();
		initState();
	}
	
	private void initState(){
		// Called after super.resetState, so whatever the superclass reset leaves in labelMode is
		// replaced by 1.
		labelMode = 1;
	}

	@Override
	public void resetState(){
		super.resetState();
		initState();
	}

    /*
     * Updates the node model from the focused SRG entity.
     */
    @Override
    protected void reattach() 
    {
    	
    	// With no focused entity nothing is updated and no event fires.
    	if ( focusEntity == null ) return;
    	
    	GraphSRG srg = (GraphSRG)focusEntity;
    	
       	ITopoNodeModel nodeModel = (ITopoNodeModel)this.widgetModel;
    	nodeModel.setType( GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"));
    	nodeModel.setLabel( srg.getDisplayName() );
    	nodeModel.setChangeRoverStatus( srg.getChangeRoverStatus() );
    	nodeModel.setHealth( srg.getHealthStatus() );
    	nodeModel.setAlerted( srg.getIsAlerted() );
    	nodeModel.setAlertCounter( srg.getAlertCounter() );
    	nodeModel.setLastTriggeredAlertTime( srg.getLastTriggeredAlertTime() );

       	// This node type has only one icon set; no performance status or tooltip is set for it.
       	nodeModel.setIconSelected( TopoResource.ICON_SRG_32_SELECTED );
    	nodeModel.setIconUnselected( TopoResource.ICON_SRG_32_UNSELECTED );
    	nodeModel.setIconMissing( TopoResource.ICON_SRG_32_MISSING ); 
    
      	nodeModel.fireModelChanged();
    }
    
}
