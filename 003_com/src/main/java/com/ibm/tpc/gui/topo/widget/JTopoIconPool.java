/*
 * Copies a pool entity from the topology data model onto the node model that draws its icon.
 * reattach reads the focused entity and copies its label, status and alert fields. It then picks
 * one icon set by a fixed priority, and builds an HTML performance tooltip from the first
 * associated performance record. It fires one model-change event at the end, after every field is
 * set. reattach uses the inherited focusEntity, focusEntityID, widgetModel and canvas, so the icon
 * must be attached to a canvas and a node model before it runs.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Construct the Jtopo Node for display a Pool icon.
 *
 */
public class JTopoIconPool extends AbstractJTopoIcon {
	
    /*
     * Updates the node model from the focused pool entity, including icons and the performance tooltip.
     */
    @Override
    protected void reattach() 
    {
    	
    	// With no focused entity the node model is left as it was and no change event fires.
    	if ( focusEntity == null ) return;
    	
    	// The cast assumes the focused entity is a GraphPool; any other type throws
    	// ClassCastException here.
    	GraphPool pool = (GraphPool)focusEntity;
    	
    	ITopoNodeModel nodeModel = (ITopoNodeModel)this.widgetModel;
    	nodeModel.setType( GuiUtil.getString("TOPO_LABEL_ENTITY_POOL"));
    	nodeModel.setLabel( pool.getDisplayName() );
    	nodeModel.setChangeRoverStatus( pool.getChangeRoverStatus() );
    	nodeModel.setHealth( pool.getHealthStatus() );
    	nodeModel.setAlerted( pool.getIsAlerted() );
    	nodeModel.setAlertCounter( pool.getAlertCounter() );
    	nodeModel.setLastTriggeredAlertTime( pool.getLastTriggeredAlertTime() );
    	
    	// Boolean.TRUE.equals counts a null flag as false, so a missing value never fails on
    	// unboxing. The branch order sets priority: with encrypted null, encryptable TRUE and
    	// solid state set, the encryptable icons win over the solid-state ones.
    	if ( Boolean.TRUE.equals(pool.getIsEncrypted()) ) {
    		nodeModel.setIconSelected( TopoResource.ICON_POOL_32_ENCRYPTED_SELECTED );
    		nodeModel.setIconUnselected( TopoResource.ICON_POOL_32_ENCRYPTED_UNSELECTED );
    		nodeModel.setIconMissing( TopoResource.ICON_POOL_32_ENCRYPTED_MISSING );
    	} else if ( Boolean.TRUE.equals(pool.getIsEncryptable()) ) {
    		nodeModel.setIconSelected( TopoResource.ICON_POOL_32_ENCRYPTABLE_SELECTED );
    		nodeModel.setIconUnselected( TopoResource.ICON_POOL_32_ENCRYPTABLE_UNSELECTED );
    		nodeModel.setIconMissing( TopoResource.ICON_POOL_32_ENCRYPTABLE_MISSING );
    	} else if (GraphPool.SOLID_STATE.equals(pool.getSolidState()) ) {
    		nodeModel.setIconSelected( TopoResource.ICON_POOL_SSD_32_SELECTED );
    		nodeModel.setIconUnselected( TopoResource.ICON_POOL_SSD_32_UNSELECTED );
    		nodeModel.setIconMissing( TopoResource.ICON_POOL_SSD_32_MISSING );
    	} else {
	    	nodeModel.setIconSelected( TopoResource.ICON_POOL_32_SELECTED );
	    	nodeModel.setIconUnselected( TopoResource.ICON_POOL_32_UNSELECTED );
	    	nodeModel.setIconMissing( TopoResource.ICON_POOL_32_MISSING );  
    	}
    	
    	// The performance status is set whether or not a performance record exists; only the
    	// tooltip depends on the lookup below.
    	nodeModel.setPerf( pool.getPerfStatus() );    	
    	
    	//tooltip
    	String perfTooltip = null;
    	// Looks up the entities linked to this pool's id through the GraphPool2MDiskGroupPerf
    	// association; each element is expected to be a GraphMDiskGroupPerf.
    	Enumeration enu = canvas.getDataModel().associator(GraphPool2MDiskGroupPerf.TYPE, this.focusEntityID);
    	if ( enu.hasMoreElements()){
    		// Only the first element is read; any further ones are ignored.
    		GraphMDiskGroupPerf p = (GraphMDiskGroupPerf)enu.nextElement();    		
    		
    	    // Each Rx value fills a read row and each Tx value a write row, as the label keys
    	    // below pair them.
    	    String ioRateRx = GraphModelUtilities.formatDouble( p.getIORateRx() );
            String ioRateTx = GraphModelUtilities.formatDouble( p.getIORateTx() );
            String dataRateRx = GraphModelUtilities.formatDouble( p.getDataRateRx() );
            String dataRateTx = GraphModelUtilities.formatDouble( p.getDataRateTx() );
            String responseTimeRx = GraphModelUtilities.formatDouble( p.getResponseTimeRx() );
            String responseTimeTx = GraphModelUtilities.formatDouble( p.getResponseTimeTx() );
            String queueTimeRx = GraphModelUtilities.formatDouble( p.getQueueTimeRx() );
            String queueTimeTx = GraphModelUtilities.formatDouble( p.getQueueTimeTx() );
            String transferSizeRx = GraphModelUtilities.formatDouble( p.getTransferSizeRx() );
            String transferSizeTx = GraphModelUtilities.formatDouble( p.getTransferSizeTx() );
            
            // The bundle is loaded on every call; getBundle and getString throw
            // MissingResourceException if the bundle or a key is absent.
            ResourceBundle rb = ResourceBundle.getBundle( "com.ibm.tpc.perf.meta.MdRbMetrics" );
            
            StringBuffer sb = new StringBuffer();
            sb.append("<HTML>");
            // A status header from the performance status comes first, then a rule separating it
            // from the metric table.
            sb.append(GraphModelUtilities.getTooltipPerf(pool.getPerfStatus()));
            sb.append("<HR width=120 align=left>");
            sb.append("<TABLE>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_BACK_READ_IO_RATE_NAME") +":"+"</TD>");
            sb.append("<TD>"+ioRateRx+"</TD>");
            // The unit cell is added only when the raw value is non-null, so a missing metric
            // shows its label and formatted value with no unit.
            if(p.getIORateRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_BACK_WRITE_IO_RATE_NAME") +":"+"</TD>");
            sb.append("<TD>"+ioRateTx+"</TD>");    
            if(p.getIORateTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
            }
            sb.append("</TR>");            
            sb.append("<TR>");
            // Both data-rate rows use the CNT_UNIT_TYPE_10 unit key.
            sb.append("<TD>"+rb.getString("MET_BACK_READ_DATA_RATE_NAME") +":"+"</TD>");
            sb.append("<TD>"+dataRateRx+"</TD>"); 
            if(p.getDataRateRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_BACK_WRITE_DATA_RATE_NAME") +":"+"</TD>");
            sb.append("<TD>"+dataRateTx+"</TD>"); 
            if(p.getDataRateTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            // The response-time and queue-time rows all share the CNT_UNIT_TYPE_12 unit key.
            sb.append("<TD>"+rb.getString("MET_BACK_READ_RESP_TIME_NAME") +":"+"</TD>");
            sb.append("<TD>"+responseTimeRx+"</TD>");
            if(p.getResponseTimeRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_BACK_WRITE_RESP_TIME_NAME") +":"+"</TD>");
            sb.append("<TD>"+responseTimeTx+"</TD>");   
            if(p.getResponseTimeTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_READ_Q_TIME_NAME") +":"+"</TD>");
            sb.append("<TD>"+queueTimeRx+"</TD>");  
            if(p.getQueueTimeRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
            }
            sb.append("</TR>");            
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_WRITE_Q_TIME_NAME") +":"+"</TD>");
            sb.append("<TD>"+queueTimeTx+"</TD>");
            if(p.getQueueTimeTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            // Both transfer-size rows use the CNT_UNIT_TYPE_13 unit key.
            sb.append("<TD>"+rb.getString("MET_BACK_READ_XFER_SIZE_NAME") +":"+"</TD>");
            sb.append("<TD>"+transferSizeRx+"</TD>");
            if(p.getTransferSizeRx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_13") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_BACK_WRITE_XFER_SIZE_NAME") +":"+"</TD>");
            sb.append("<TD>"+transferSizeTx+"</TD>"); 
            if(p.getTransferSizeTx()!=null){
            	sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_13") + "</TD>");
            }
            sb.append("</TR>");
            sb.append("</TABLE>");
            sb.append("</HTML>");
            
            perfTooltip = sb.toString();
    	}
    	
    	// Set on every run, so with no performance record the tooltip becomes null and clears any
    	// earlier one.
    	nodeModel.setPerfTooltip(perfTooltip);
    	
    	// Fired last so that listeners see the label, icons, status and tooltip all updated
    	// together.
    	nodeModel.fireModelChanged();
    }
    
}
