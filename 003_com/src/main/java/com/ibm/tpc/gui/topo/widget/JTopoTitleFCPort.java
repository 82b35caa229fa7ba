/*
 * Fills the node model for a Fibre Channel port focus entity whenever reattach runs, then fires
 * one change event. The icon set depends on whether the port has any FCPort-to-FCPort association:
 * ports with one get the "used" icons and ports without get the "empty" icons. The perf tooltip
 * comes from the first associated GraphSubsystemFCPortPerf. It lists send and receive rows, each
 * with a unit cell, plus optional total IO rate and data rate rows. Nothing is written when there
 * is no focus entity.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SubsystemFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemFCPortPerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.ResourceBundle;

public class JTopoTitleFCPort extends AbstractJTopoTitle
{
    /**
     * Fixed so serialized instances keep the same class version identifier.
     */
    static final long serialVersionUID = 4654663569281534176L;

    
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
        GraphFCPort fcport = (GraphFCPort)this.focusEntity;
        
        // Get widget model.
        ITopoNodeModel nodeModel = (ITopoNodeModel)super.widgetModel;

        // Populate model.
        nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"));
        nodeModel.setLabel(fcport.getDisplayName());
        nodeModel.setChangeRoverStatus(fcport.getChangeRoverStatus());
        nodeModel.setHealth(fcport.getHealthStatus());
        nodeModel.setAlerted(fcport.getIsAlerted());
        nodeModel.setAlertCounter(fcport.getAlertCounter());
        nodeModel.setLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
        
        // The association enumeration is only tested for emptiness; one associated port is enough
        // to mark this port in use.
        boolean inUse = false;
        Enumeration enu = canvas.getDataModel().associator(GraphFCPort2FCPort.TYPE, this.focusEntityID);
        if (enu.hasMoreElements())
        {
            inUse = true;
        }
        // The icon choice is used versus empty, for the selected, unselected and missing states
        // alike.
        if (inUse)
        {
            nodeModel.setIconSelected(TopoResource.ICON_FCPORT_USED_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_FCPORT_USED_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_FCPORT_USED_MISSING);
        }
        else
        {
            nodeModel.setIconSelected(TopoResource.ICON_FCPORT_EMPTY_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_FCPORT_EMPTY_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_FCPORT_EMPTY_MISSING);
        }
        
        // This perf status also becomes the tooltip header below.
        nodeModel.setPerf(fcport.getPerfStatus());
        
        // The GraphFCPort->GraphSubsystemFCPortPerf association is queried on every reattach.
        String perfTooltip = null; // No perf by default.
        // The text formatDouble gives for a missing value; the total IO rate and data rate rows
        // are compared against it to decide whether they appear.
        String unknown = GraphModelUtilities.formatDouble(null);
        // The enumeration is reused for the perf association, and only its first record is read.
        enu = canvas.getDataModel().associator(GraphFCPort2SubsystemFCPortPerf.TYPE, this.focusEntityID);
        if (enu.hasMoreElements())
        {
            // Cumulative perf numbers for display.
            GraphSubsystemFCPortPerf p = (GraphSubsystemFCPortPerf)enu.nextElement();
            String ioRateRx = GraphModelUtilities.formatPmDouble(p.getIORateRx());
            String ioRateTx = GraphModelUtilities.formatPmDouble(p.getIORateTx());
            String dataRateRx = GraphModelUtilities.formatPmDouble(p.getDataRateRx());
            String dataRateTx = GraphModelUtilities.formatPmDouble(p.getDataRateTx());
            String responseTimeRx = GraphModelUtilities.formatPmDouble(p.getResponseTimeRx());
            String responseTimeTx = GraphModelUtilities.formatPmDouble(p.getResponseTimeTx());
            String ioRate = GraphModelUtilities.formatPmDouble(p.getIORate());
            String dataRate = GraphModelUtilities.formatPmDouble(p.getDataRate());
            // The value rows compare against this text to drop the unit cell; for example, when
            // ioRateTx equals it, that row has only the label and value cells.
            String unknownValue = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");

            // Row labels and unit texts are both read from the MdRbMetrics bundle.
            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");
            
            StringBuffer sb = new StringBuffer();
            sb.append("<HTML>");
            sb.append(GraphModelUtilities.getTooltipPerf(fcport.getPerfStatus()));
            sb.append("<HR width=120 align=left>");
            sb.append("<TABLE>");
            // Each value is followed by its unit unless the value is unknown.
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_SEND_IO_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + ioRateTx + "</TD>"); if (!ioRateTx.equals(unknownValue)) { sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>"); } sb.append("</TR>");
            // Send rows take the Tx values and receive rows take the Rx values. IO rates use unit
            // key CNT_UNIT_TYPE_8, data rates CNT_UNIT_TYPE_10, and response times
            // CNT_UNIT_TYPE_12.
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_RECV_IO_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + ioRateRx + "</TD>"); if (!ioRateRx.equals(unknownValue)) { sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>"); } sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_SEND_DATA_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + dataRateTx + "</TD>"); if (dataRateTx != null && !dataRateTx.equals(unknownValue)) { sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>"); } sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_RECV_DATA_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + dataRateRx + "</TD>"); if (!dataRateRx.equals(unknownValue)) { sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>"); } sb.append("</TR>");
            // For response times the receive row comes before the send row, unlike the rate rows
            // above.
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_RECV_RESP_TIME_NAME") + ":" + "</TD>"); sb.append("<TD>" + responseTimeRx + "</TD>"); if (!responseTimeRx.equals(unknownValue)) { sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>"); } sb.append("</TR>");
            sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_SEND_RESP_TIME_NAME") + ":" + "</TD>"); sb.append("<TD>" + responseTimeTx + "</TD>"); if (responseTimeTx != null && !responseTimeTx.equals(unknownValue)) { sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>"); } sb.append("</TR>");
            // The total rows are optional and carry no unit cell; when both totals are null or
            // equal the unknown text, the table keeps its six send and receive rows.
            if (ioRate != null && !ioRate.equals(unknown))
            {
                sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_IO_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + ioRate + "</TD>"); sb.append("</TR>");
            }
            if (dataRate != null && !dataRate.equals(unknown))
            {
                sb.append("<TR>"); sb.append("<TD>" + rb.getString("MET_PORT_DATA_RATE_NAME") + ":" + "</TD>"); sb.append("<TD>" + dataRate + "</TD>"); sb.append("</TR>");
            }
            sb.append("</TABLE>");
            sb.append("</HTML>");
            // The finished HTML replaces the null default only when a perf record was found.
            perfTooltip = sb.toString();
        }
        // Called in both cases, so a port without perf data passes null.
        nodeModel.setPerfTooltip(perfTooltip);
        
        // One event after every field, including the icons and the tooltip, is set.
        nodeModel.fireModelChanged();
    }
}
