/*
 * Fills the node model for a host storage disk focus entity whenever reattach runs. It sets a type
 * label that depends on the scope, the name, the change, health and alert fields, and an icon set
 * chosen from the disk's flags. It also sets the perf status and an HTML perf tooltip built from
 * the first GraphMDiskPerf associated with the disk. Nothing happens without a focus entity.
 * Otherwise the method ends with a single fireModelChanged, so listeners see every field updated
 * together.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * <p>
 * Title for host storage disk.
 */
public class JTopoTitleDisk extends AbstractJTopoTitle
{
    //##############################
    // Implement reattach
    //##############################
    
    /**
     * Re-attach the model to data service and re-populate the model.
     */
    protected void reattach()
    {
        // Skip if not attached.
        if (this.focusEntity == null)
        {
            // Without a focus entity, no field is written and no event is fired.
            return;
        }        
        
        // Get data model.
        GraphDisk disk = (GraphDisk)this.focusEntity;
        
        // Get widget model.
        ITopoNodeModel nodeModel = (ITopoNodeModel)super.widgetModel;

        // Populate model.
        if ("External".equals(this.getScope()))
        {
            // Only a scope exactly equal to "External" selects the MDisk label; the literal is
            // compared against the scope, so a null scope falls through to the plain disk label.
            nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_MDISK"));
        }
        else
        {
            nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"));
        }
        
        nodeModel.setLabel(disk.getDisplayName());
        nodeModel.setChangeRoverStatus(disk.getChangeRoverStatus());
        nodeModel.setHealth(disk.getHealthStatus());
        // Alert state, count and last trigger time are copied unchanged from the disk bean.
        nodeModel.setAlerted(disk.getIsAlerted());
        nodeModel.setAlertCounter(disk.getAlertCounter());
        nodeModel.setLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
        // Solid-state, virtual, encryptable and encrypted disks have their own icons.
        if(Boolean.TRUE.equals(disk.getIsSolidState())) {
        	// The checks run in a fixed order and the first TRUE flag wins: solid state, then
        	// virtual, then encryptable, then encrypted. A disk that is both solid state and
        	// encrypted gets the SSD icons. Boolean.TRUE.equals treats a null flag as false.
        	nodeModel.setIconSelected(TopoResource.ICON_DISK_SSD_16_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_DISK_SSD_16_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_DISK_SSD_16_MISSING);
        } else if (Boolean.TRUE.equals(disk.getIsVirtual())) {
        	nodeModel.setIconSelected(TopoResource.ICON_DISK_BACKEND_16_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_DISK_BACKEND_16_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_DISK_BACKEND_16_MISSING);
        } else if (Boolean.TRUE.equals(disk.getIsEncryptable())) {
        	nodeModel.setIconSelected(TopoResource.ICON_DISK_16_ENCRYPTABLE_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_DISK_16_ENCRYPTABLE_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_DISK_16_ENCRYPTABLE_MISSING);
        } else if (Boolean.TRUE.equals(disk.getIsEncrypted())) {
        	nodeModel.setIconSelected(TopoResource.ICON_DISK_16_ENCRYPTED_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_DISK_16_ENCRYPTED_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_DISK_16_ENCRYPTED_MISSING);
        } else {
	        // Plain disk icons are used when no flag is TRUE, including when every flag is null.
	        nodeModel.setIconSelected(TopoResource.ICON_DISK_16_SELECTED);
	        nodeModel.setIconUnselected(TopoResource.ICON_DISK_16_UNSELECTED);
	        nodeModel.setIconMissing(TopoResource.ICON_DISK_16_MISSING);
        }
        
        // The same perf status also produces the tooltip header below.
        nodeModel.setPerf(disk.getPerfStatus());
        
        // The GraphDisk->GraphMDiskPerf association is queried on every reattach.
        String perfTooltip = null; // No perf by default.
        // Only the first perf record from this association is read; any further records are
        // ignored.
        Enumeration enu = canvas.getDataModel().associator(GraphDisk2MDiskPerf.TYPE, this.focusEntityID);
        // With no associated perf record, the tooltip stays null.
        if (enu.hasMoreElements())
        {
            // Cumulative perf numbers for display.
            GraphMDiskPerf p = (GraphMDiskPerf)enu.nextElement();
            // Rx values fill the read rows and Tx values fill the write rows of the table below.
            String ioRateRx = GraphModelUtilities.formatDouble(p.getIORateRx());
            String ioRateTx = GraphModelUtilities.formatDouble(p.getIORateTx());
            String dataRateRx = GraphModelUtilities.formatDouble(p.getDataRateRx());
            String dataRateTx = GraphModelUtilities.formatDouble(p.getDataRateTx());
            String responseTimeRx = GraphModelUtilities.formatDouble(p.getResponseTimeRx());
            String responseTimeTx = GraphModelUtilities.formatDouble(p.getResponseTimeTx());
            String queueTimeRx = GraphModelUtilities.formatDouble(p.getQueueTimeRx());
            String queueTimeTx = GraphModelUtilities.formatDouble(p.getQueueTimeTx());
            String transferSizeRx = GraphModelUtilities.formatDouble(p.getTransferSizeRx());
            String transferSizeTx = GraphModelUtilities.formatDouble(p.getTransferSizeTx());

            // Row labels come from the MdRbMetrics bundle; getBundle or getString throws
            // MissingResourceException if the bundle or a key is absent.
            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");
            
            // The tooltip is a perf-status header, a left-aligned rule 120 wide, and a ten-row
            // table of label and value cells.
            StringBuffer sb = new StringBuffer();
            sb.append("<HTML>");
            sb.append(GraphModelUtilities.getTooltipPerf(disk.getPerfStatus()));
            sb.append("<HR width=120 align=left>");
            sb.append("<TABLE>");
            // Rows alternate read then write for each metric: IO rate, data rate, response time,
            // queue time and transfer size.
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_READ_IO_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + ioRateRx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_WRITE_IO_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + ioRateTx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_READ_DATA_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + dataRateRx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_WRITE_DATA_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + dataRateTx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_READ_RESP_TIME_NAME") + ":" + "</TD>"); sb.append("<TD>" + responseTimeRx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_WRITE_RESP_TIME_NAME") + ":" + "</TD>"); sb.append("<TD>" + responseTimeTx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_READ_Q_TIME_NAME") + ":" + "</TD>"); sb.append("<TD>" + queueTimeRx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_WRITE_Q_TIME_NAME") + ":" + "</TD>"); sb.append("<TD>" + queueTimeTx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_READ_XFER_SIZE_NAME") + ":" + "</TD>"); sb.append("<TD>" + transferSizeRx + "</TD>"); sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_BACK_WRITE_XFER_SIZE_NAME") + ":" + "</TD>"); sb.append("<TD>" + transferSizeTx + "</TD>"); sb.append("</TR>");
            sb.append("</TABLE>");
            sb.append("</HTML>");
            perfTooltip = sb.toString();
        }
        // Called in both cases, so a reattach without perf data passes null rather than skipping
        // the call.
        nodeModel.setPerfTooltip(perfTooltip);
        
        // One event after all fields are set, including the tooltip.
        nodeModel.fireModelChanged();
    }
}
