/*
 * Fills a node model from a switch entity and chooses the physical or virtual icon set from
 * whether the parent WWN is blank. It then sets the performance status and fires a change event.
 * The constructor and resetState both set labelMode to 1.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Construct the Jtopo Node for display a Switch icon.
 *
 */
public class JTopoIconSwitch extends AbstractJTopoIcon {
	
	public JTopoIconSwitch(){
		super();
		initState();
	}
	
	private void initState(){
		// Reapplied after super.resetState so the reset keeps this value.
		labelMode = 1;
	}

	@Override
	public void resetState(){
		super.resetState();
		initState();
	}

    
    @Override
    protected void reattach() 
    {
    	
    	// With no focused entity nothing is updated and no event fires.
    	if ( focusEntity == null ) return;
    	
    	GraphSwitch sw = (GraphSwitch)focusEntity;
    	
    	ITopoNodeModel nodeModel = (ITopoNodeModel)this.widgetModel;
    	nodeModel.setType( GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"));
    	nodeModel.setLabel( sw.getDisplayName() );
    	nodeModel.setChangeRoverStatus( sw.getChangeRoverStatus() );
    	nodeModel.setHealth( sw.getHealthStatus() );
    	nodeModel.setAlerted( sw.getIsAlerted() );
    	nodeModel.setAlertCounter( sw.getAlertCounter() );
    	nodeModel.setLastTriggeredAlertTime( sw.getLastTriggeredAlertTime() );

    	// a switch with a parent WWN is a virtual switch
    	if (sw.getParentWWN() == null || sw.getParentWWN().trim().equals("")){
    		// Reached when the parent WWN is null or blank after trimming, so "  " also counts as
    		// blank; the null test comes first so trim never runs on null.
    		nodeModel.setIconSelected( TopoResource.ICON_SWITCH_32_SELECTED );
        	nodeModel.setIconUnselected( TopoResource.ICON_SWITCH_32_UNSELECTED );
        	nodeModel.setIconMissing( TopoResource.ICON_SWITCH_32_MISSING ); 
        } else {
        	nodeModel.setIconSelected( TopoResource.ICON_SWITCH_VIRTUAL_32_SELECTED );
        	nodeModel.setIconUnselected( TopoResource.ICON_SWITCH_VIRTUAL_32_UNSELECTED );
        	nodeModel.setIconMissing( TopoResource.ICON_SWITCH_VIRTUAL_32_MISSING ); 
        }
        // Only the status is set: reattach never calls setPerfTooltip, so the model keeps whatever
        // tooltip it already had.
        nodeModel.setPerf( sw.getPerfStatus() );
    	
      	nodeModel.fireModelChanged();
    }
    
}
