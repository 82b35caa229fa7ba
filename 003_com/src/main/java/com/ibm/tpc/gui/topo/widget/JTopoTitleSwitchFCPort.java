/*
 * Refreshes a topology node model from a switch FC port bean. reattach copies the type, label,
 * status, health and alert fields. It picks "used" or "empty" icons depending on whether the data
 * model links the port to another FC port. It then builds an HTML performance tooltip from the
 * first linked port performance record. modelChanged_setTooltip builds a plain tooltip label from
 * the model's type plus the bean's display name and port number. Both methods read the inherited
 * focusEntity, widgetModel and canvas fields, and reattach ends by firing a model change once
 * every value is set.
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

public class JTopoTitleSwitchFCPort extends AbstractJTopoTitle {

	protected void reattach() {

		// With no focused entity there is nothing to copy, so the method returns before touching
		// the model and its earlier values stay.
		if(focusEntity == null)
			return;

		// get bean
		GraphFCPort fcport = (GraphFCPort) focusEntity;

		// get model to update
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;

		// type
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"));

		// label
		fcport.getPortNumber();
		String displayName = fcport.getDisplayName();
		nodeModel.setLabel(displayName);
		
		nodeModel.setChangeRoverStatus(fcport.getChangeRoverStatus());

		// health
		nodeModel.setHealth(fcport.getHealthStatus());

		// alert
		nodeModel.setAlerted(fcport.getIsAlerted());
		nodeModel.setAlertCounter(fcport.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
		
		//icon
		boolean inUse = false;
		// The mere presence of one FC-port-to-FC-port association for this port's ID marks the
		// port as in use; the associated elements themselves are never read.
		Enumeration enu = canvas.getDataModel().associator(GraphFCPort2FCPort.TYPE, focusEntityID);
		if(enu.hasMoreElements())
			inUse = true;
		if(inUse) {
			nodeModel.setIconSelected(TopoResource.ICON_FCPORT_USED_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_FCPORT_USED_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_FCPORT_USED_MISSING);
		} else {
			nodeModel.setIconSelected(TopoResource.ICON_FCPORT_EMPTY_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_FCPORT_EMPTY_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_FCPORT_EMPTY_MISSING);
		}

		// perf
		nodeModel.setPerf(fcport.getPerfStatus());

		// get associated perf
		String perfTooltip = null;
		// Only the first associated performance record is read. When there is none, perfTooltip
		// stays null and null is what gets passed to setPerfTooltip.
		enu = canvas.getDataModel().associator(GraphFCPort2SwitchFCPortPerf.TYPE, focusEntityID);
		if(enu.hasMoreElements()) {
			GraphSwitchFCPortPerf p = (GraphSwitchFCPortPerf) enu.nextElement();
			String packetRateRx = GraphModelUtilities.formatDouble(p.getPacketRateRx());
			String packetRateTx = GraphModelUtilities.formatDouble(p.getPacketRateTx());
			String dataRateRx = GraphModelUtilities.formatDouble(p.getDataRateRx());
			String dataRateTx = GraphModelUtilities.formatDouble(p.getDataRateTx());
			String errorFrameRate = GraphModelUtilities.formatDouble(p.getErrorFrameRate());
		    String linkFailureRate = GraphModelUtilities.formatDouble(p.getLinkFailureRate());
			// Metric names are looked up by key in this bundle, so a key absent from it makes
			// getString throw MissingResourceException.
			ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>");
			// The tooltip is the perf status text, a horizontal rule, then one two-cell row per
			// metric. Send rows show the Tx value and receive rows the Rx value, each formatted by
			// formatDouble.
			sb.append(GraphModelUtilities.getTooltipPerf(fcport.getPerfStatus()));
			sb.append("<HR width=120 align=left>");
			sb.append("<TABLE>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_SEND_PKT_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+packetRateTx+"</TD>");
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_RECV_PKT_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+packetRateRx+"</TD>");
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_SEND_DATA_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateTx+"</TD>");
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_RECV_DATA_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateRx+"</TD>");
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_ERR_FRAME_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+errorFrameRate+"</TD>");
			sb.append("</TR>");
	        sb.append("<TR>");
	        sb.append("<TD>"+rb.getString("MET_LNK_FAIL_RATE_NAME")+":"+"</TD>");
	        sb.append("<TD>"+linkFailureRate+"</TD>");
	        sb.append("</TR>");
			sb.append("</TABLE>");
			sb.append("</HTML>");
			perfTooltip = sb.toString();
		}
		nodeModel.setPerfTooltip(perfTooltip);

		// update
		nodeModel.fireModelChanged();
	}

	protected void modelChanged_setTooltip()
    {
        // get model
        ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;

        // get label
        entityModel.getLabel();

        // get type
        String type = entityModel.getType();

        // tooltip label
        StringBuffer sb = new StringBuffer();
        sb.append(type);
        sb.append(": ");
        // focusEntity is cast to GraphFCPort directly here, with no null check like the one at the
        // top of reattach.
        GraphFCPort fcport = (GraphFCPort) focusEntity;
        String portNumber = fcport.getPortNumber();
		String displayName = fcport.getDisplayName();
		// Example: display name "fc1" and port number "3" give "<type>: fc1,3". If only one of
		// them is non-null, that one appears alone. If both are null, the label ends with ": ".
		if(portNumber != null && displayName != null)
		{
			sb.append(displayName + "," + portNumber);
		} else if(portNumber != null) {
			sb.append(portNumber);
		} else if(displayName != null) {
			sb.append(displayName);
		}
        tooltipLabel = sb.toString();
    }
}
