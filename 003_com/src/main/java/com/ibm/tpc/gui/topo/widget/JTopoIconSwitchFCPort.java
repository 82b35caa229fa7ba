/*
 * Turns a fibre channel port entity into a topology node. reattach copies the port's label, status
 * and alert fields into the shared widget model. It picks a used or empty icon set depending on
 * whether the port has any port-to-port association, and builds an HTML performance tooltip from
 * the port's first performance record. It then fires one model change. modelChanged_setTooltip
 * builds the plain hover text from the type string that reattach stores in that model and from the
 * port's number and name.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.ResourceBundle;

public class JTopoIconSwitchFCPort extends AbstractJTopoIcon
{
    //Constructor
    public JTopoIconSwitchFCPort() {
        super();
        // Assigned after super() so these values replace anything the base constructor set: 40 is
        // the cap in compact layout and 120 in relaxed layout.
        maxLabelWidth_compact = 40;
        maxLabelWidth_relax = 120;
    }

    protected void reattach() 
    {
        // With no entity attached, the widget model is left exactly as it was.
        if (focusEntity == null) {
            return;
        }
        GraphFCPort fcport = (GraphFCPort)focusEntity;


        ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;

        nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"));
        String portNumber = fcport.getPortNumber();
        String displayName = fcport.getDisplayName();
        // The port number is preferred as the node label; the display name is the fallback and may
        // itself be null.
        if (portNumber != null) {
            nodeModel.setLabel(portNumber);
        } else {
            nodeModel.setLabel(displayName);
        }
        nodeModel.setChangeRoverStatus(fcport.getChangeRoverStatus());
        nodeModel.setHealth(fcport.getHealthStatus());
        nodeModel.setAlerted(fcport .getIsAlerted());
        nodeModel.setAlertCounter(fcport.getAlertCounter());
        nodeModel.setLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());

        boolean inUse = false;
        // Only whether at least one association exists matters; the enumeration is never walked.
        // For example, a port linked to one other port gets the USED icons and an unlinked port
        // gets the EMPTY ones.
        Enumeration enu = canvas.getDataModel().associator(GraphFCPort2FCPort.TYPE, focusEntityID);
        if (enu.hasMoreElements()) {
            inUse = true;
        }
        if (inUse) {
            nodeModel.setIconSelected(TopoResource.ICON_FCPORT_USED_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_FCPORT_USED_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_FCPORT_USED_MISSING);
        } else {
            nodeModel.setIconSelected(TopoResource.ICON_FCPORT_EMPTY_SELECTED);
            nodeModel.setIconUnselected(TopoResource.ICON_FCPORT_EMPTY_UNSELECTED);
            nodeModel.setIconMissing(TopoResource.ICON_FCPORT_EMPTY_MISSING);
        }

        nodeModel.setPerf(fcport.getPerfStatus());
        String perfTooltip = null;
        // Only the first performance record is read. If there is none, perfTooltip stays null and
        // that null is what is passed to the model.
        enu = canvas.getDataModel().associator(GraphFCPort2SwitchFCPortPerf.TYPE, focusEntityID);
        if (enu.hasMoreElements()) {
            GraphSwitchFCPortPerf p = (GraphSwitchFCPortPerf)enu.nextElement();
            String packetRateRx = GraphModelUtilities.formatDouble(p.getPacketRateRx());
            String packetRateTx = GraphModelUtilities.formatDouble(p.getPacketRateTx());
            String dataRateRx = GraphModelUtilities.formatDouble(p.getDataRateRx());
            String dataRateTx = GraphModelUtilities.formatDouble(p.getDataRateTx());
            String errorFrameRate = GraphModelUtilities.formatDouble(p.getErrorFrameRate());
            String linkFailureRate = GraphModelUtilities.formatDouble(p.getLinkFailureRate());
            // Metric names and unit names are looked up in this bundle; getString throws
            // MissingResourceException for an absent key.
            ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");
            // create tooltip
            StringBuffer sb = new StringBuffer();
            // The layout is a status summary, a rule, then a six-row table of label, formatted
            // value and, only when the raw value is non-null, a unit cell. A metric with no value
            // therefore has no unit shown.
            sb.append("<HTML>");
            sb.append(GraphModelUtilities.getTooltipPerf(fcport.getPerfStatus()));
            sb.append("<HR width=120 align=left>");
            sb.append("<TABLE>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_PORT_SEND_PKT_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+packetRateTx+"</TD>");
            if (p.getPacketRateTx() != null) {
               // Packet rates use unit key 11, data rates use key 10, and the error frame and link
               // failure rates use key 7.
               sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_11")+"</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_PORT_RECV_PKT_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+packetRateRx+"</TD>");
            if (p.getPacketRateRx() != null) {
               sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_11")+"</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_PORT_SEND_DATA_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+dataRateTx+"</TD>");
            if (p.getDataRateTx() != null) {
               sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_10")+"</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_PORT_RECV_DATA_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+dataRateRx+"</TD>");
            if (p.getDataRateRx() != null) {
               sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_10")+"</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_ERR_FRAME_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+errorFrameRate+"</TD>");
            if (p.getErrorFrameRate() != null) {
               sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_7")+"</TD>");
            }
            sb.append("</TR>");
            sb.append("<TR>");
            sb.append("<TD>"+rb.getString("MET_LNK_FAIL_RATE_NAME")+":"+"</TD>");
            sb.append("<TD>"+linkFailureRate+"</TD>");
            if (p.getLinkFailureRate() != null) {
               sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_7")+"</TD>");
            }
            sb.append("</TR>");
            sb.append("</TABLE>");
            sb.append("</HTML>");
            perfTooltip = sb.toString();
        }
        // Called even when no record exists, so the model always receives the outcome of this
        // pass.
        nodeModel.setPerfTooltip(perfTooltip);

        // Fired once, after every field and icon is set, so listeners see a consistent node.
        nodeModel.fireModelChanged();
    }
    protected void modelChanged_setTooltip() {
        ITopoEntityModel entityModel = (ITopoEntityModel)widgetModel;
        entityModel.getLabel();
        String type = entityModel.getType();
        StringBuffer sb = new StringBuffer();
        sb.append(type);
        sb.append(": ");
        // Assumes an entity is attached; unlike reattach, this method has no null check.
        GraphFCPort fcport = (GraphFCPort)focusEntity;
        String portNumber = fcport.getPortNumber();
        String displayName = fcport.getDisplayName();
        // With type T, display name N and number 5, the result is "T: N,5". With only the number
        // it is "T: 5", and with neither it is "T: ".
        if (portNumber != null && displayName != null) {
            sb.append(displayName+","+portNumber);
        } else if (portNumber != null) {
            sb.append(portNumber);
        } else if (displayName != null) {
            sb.append(displayName);
        }
        tooltipLabel = sb.toString();
    }

}
