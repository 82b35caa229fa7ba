/*
 * Copies a storage subsystem entity onto its node model. The virtualizer flag selects either the
 * virtualization-controller or the plain subsystem type label and icons. reattach copies status
 * and alert fields, then passes the associated performance records to the static setPerfStatus,
 * which sets the performance status and builds an HTML tooltip table. setPerfStatus depends only
 * on its arguments and fires no event, so reattach fires the single change event after it returns.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Construct the Jtopo Node for display a Subsystem or Virtualization controller icon.
 *
 */
public class JTopoIconSubsystem extends AbstractJTopoIcon {
	

    /*
     * Updates the node model from the focused subsystem entity, including icons and the performance tooltip.
     */
    @Override
    protected void reattach() 
    {
    	// With no focused entity the model is left untouched.
    	if ( focusEntity == null ) return;
    	
    	// The cast throws ClassCastException if the focused entity is not a GraphSubsystem.
    	GraphSubsystem subsystem = (GraphSubsystem)focusEntity;
    	ITopoNodeModel nodeModel = (ITopoNodeModel)this.widgetModel;
    	
    	// The flag is read once and reused for both the type label and the icon choice;
    	// Boolean.TRUE.equals makes a null flag count as a plain subsystem.
    	Boolean isVirtualizer = (subsystem==null?null:subsystem.getIsVirtualizer());
    	if ( Boolean.TRUE.equals(isVirtualizer))
    		nodeModel.setType( GuiUtil.getString("TOPO_LABEL_ENTITY_SVC"));
    	else{    		
    		nodeModel.setType( GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM"));
    	}
    	
    	nodeModel.setLabel( subsystem.getDisplayName() );
    	nodeModel.setChangeRoverStatus( subsystem.getChangeRoverStatus() );
    	nodeModel.setHealth( subsystem.getHealthStatus() );
    	nodeModel.setAlerted( subsystem.getIsAlerted() );
    	nodeModel.setAlertCounter( subsystem.getAlertCounter() );
    	nodeModel.setLastTriggeredAlertTime( subsystem.getLastTriggeredAlertTime() );

        if ( Boolean.TRUE.equals(isVirtualizer) ){
    	   	nodeModel.setIconSelected( TopoResource.ICON_SVC_32_SELECTED );
        	nodeModel.setIconUnselected( TopoResource.ICON_SVC_32_UNSELECTED );
        	nodeModel.setIconMissing( TopoResource.ICON_SVC_32_MISSING );
        } else {
            nodeModel.setIconSelected( TopoResource.ICON_SUBSYSTEM_32_SELECTED );
        	nodeModel.setIconUnselected( TopoResource.ICON_SUBSYSTEM_32_UNSELECTED );
        	nodeModel.setIconMissing( TopoResource.ICON_SUBSYSTEM_32_MISSING );
        }
        
        // Looks up performance entities linked to this subsystem's id through the
        // GraphSubsystem2SubsystemPerf association.
        Enumeration enu = this.canvas.getDataModel().associator(GraphSubsystem2SubsystemPerf.TYPE, this.focusEntityID);
        setPerfStatus(nodeModel, subsystem, enu);		
    	
    	// Fired after the tooltip is set, so one event covers every update.
    	nodeModel.fireModelChanged();
    }
 
    
    /**
     * Sets the performance status on every call and replaces the tooltip, with null when the
     * enumeration is empty. At most one element is consumed, and it must be a GraphSubsystemPerf
     * or the cast fails. A null nodeModel, subsystem or enu throws NullPointerException. The
     * caller must fire the change event.
     */
    static void setPerfStatus(ITopoEntityModel nodeModel, GraphSubsystem subsystem, Enumeration enu){
    	nodeModel.setPerf(subsystem.getPerfStatus());    	
    	
    	//tooltip
    	String perfTooltip = null;
    	if ( enu.hasMoreElements()){
    		// Only the first record is used; later elements stay unread.
    		GraphSubsystemPerf p = (GraphSubsystemPerf)enu.nextElement();    		

    	    String ioRateRx = GraphModelUtilities.formatDouble( p.getIORateRx() );
            String ioRateTx = GraphModelUtilities.formatDouble( p.getIORateTx() );
            String dataRateRx = GraphModelUtilities.formatDouble( p.getDataRateRx() );
            String dataRateTx = GraphModelUtilities.formatDouble( p.getDataRateTx() );
            String responseTimeRx = GraphModelUtilities.formatDouble( p.getResponseTimeRx() );
            String responseTimeTx = GraphModelUtilities.formatDouble( p.getResponseTimeTx() );
            String cacheHitRx = GraphModelUtilities.formatDouble( p.getCacheHitRx() );
            String cacheHitTx = GraphModelUtilities.formatDouble( p.getCacheHitTx() );
            String nvsFullPercentage = GraphModelUtilities.formatDouble( p.getNVSFullPercentage() );
            // Cache holding time is formatted as an integer; every other metric goes through
            // formatDouble.
            String cacheHoldingTime = GraphModelUtilities.formatInteger( p.getCacheHoldingTime() );

            // getBundle and getString throw MissingResourceException if the bundle or a key is
            // missing.
            ResourceBundle rb = ResourceBundle.getBundle( "com.ibm.tpc.perf.meta.MdRbMetrics" );
            
            StringBuffer sb = new StringBuffer();
            sb.append("<HTML>");
            sb.append(GraphModelUtilities.getTooltipPerf(subsystem.getPerfStatus()));
            sb.append("<HR width=120 align=left>");
            sb.append("<TABLE>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_READ_IO_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+ioRateRx+"</TD>");
            // The unit cell appears only when the raw value is non-null, so a missing metric still
            // gets its row but no unit.
            if(p.getIORateRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_WRITE_IO_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+ioRateTx+"</TD>");    
            if(p.getIORateTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
            }
            sb.append("</TR>");            
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_READ_KB_RATE_NAME") +":"+"</TD>");
            sb.append("<TD>"+dataRateRx+"</TD>"); 
            if(p.getDataRateRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_WRITE_KB_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+dataRateTx+"</TD>"); 
            if(p.getDataRateTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_READ_RESP_TIME_NAME")+":"+"</TD>");
            sb.append("<TD>"+responseTimeRx+"</TD>");
            if(p.getResponseTimeRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_WRITE_RESP_TIME_NAME")+":"+"</TD>");
            sb.append("<TD>"+responseTimeTx+"</TD>");   
            if(p.getResponseTimeTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            // Both cache-hit rows use the CNT_UNIT_TYPE_14 unit key.
            sb.append("<TD>"+rb.getString("MET_READ_HITS_PERC_NAME")+":"+"</TD>");
            sb.append("<TD>"+cacheHitRx+"</TD>");  
            if(p.getCacheHitRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
            }
            sb.append("</TR>");            
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_WRITE_HITS_PERC_NAME")+":"+"</TD>");
            sb.append("<TD>"+cacheHitTx+"</TD>");
            if(p.getCacheHitTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
            }
            sb.append("</TR>");
            // Unlike the eight rows above, these two rows are left out entirely when their value
            // is null. The table therefore has 8, 9 or 10 rows; with only the holding time present
            // it has 9.
            if(p.getNVSFullPercentage()!=null){
            	sb.append("<TR>");
            	sb.append("<TD>"+rb.getString("MET_NVS_FULL_PERC_NAME")+":"+"</TD>");
            	sb.append("<TD>"+nvsFullPercentage+"</TD>");
            	// The NVS row shares the CNT_UNIT_TYPE_14 unit key with the cache-hit rows.
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");                
            	sb.append("</TR>");
            }
            if(p.getCacheHoldingTime()!=null){
            	sb.append("<TR>");
            	sb.append("<TD>"+rb.getString("MET_CACHE_HOLD_TIME_NAME")+":"+"</TD>");
            	sb.append("<TD>"+cacheHoldingTime+"</TD>"); 
            	// Cache holding time is the only row using the CNT_UNIT_TYPE_5 unit key.
            	sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_5")+"</TD>");               
            	sb.append("</TR>");
            }

            sb.append("</TABLE>");            
            sb.append("</HTML>");
            
            perfTooltip = sb.toString();
    	}
    	
    	// Assigned on every call, so a null tooltip clears whatever the model showed before.
    	nodeModel.setPerfTooltip(perfTooltip);	
    }

}
