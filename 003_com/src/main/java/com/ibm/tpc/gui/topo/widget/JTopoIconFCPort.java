/*
 * Keeps a topology node model in step with one FC port entity from the canvas data model. Each
 * reattach copies the port's display name, status and alert fields into the node model. It picks
 * the used or empty icon set by whether the port has any port-to-port association, and builds an
 * HTML performance tooltip from the first associated port performance record. The constructor and
 * resetState both go through initState, so labelMode is 1 in either case.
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

/**** Component of Visual Topology ****/

public class JTopoIconFCPort extends AbstractJTopoIcon {
	
	static final long serialVersionUID = 2669510412419808068L;

	public JTopoIconFCPort() {
		initState();
	}

	private void initState() {
		labelMode = 1;
	}

	/**
	 * The parent reset runs first, then initState sets labelMode to 1, so a reset leaves the same
	 * label mode as construction whatever the parent reset assigns.
	 */
	public void resetState() {
		super.resetState();
		initState();
	}

	@Override
	protected void reattach() {
		// With no focus entity the node model is left as it is and no change event fires.
		if (focusEntity == null) {
			return;
		}
		// Both casts throw ClassCastException if the focus entity is not a GraphFCPort or the
		// widget model is not an ITopoNodeModel.
		GraphFCPort fcport = (GraphFCPort) focusEntity;
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
		nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"));
		nodeModel.setLabel(fcport.getDisplayName());
		nodeModel.setChangeRoverStatus(fcport.getChangeRoverStatus());
		nodeModel.setHealth(fcport.getHealthStatus());
		nodeModel.setAlerted(fcport.getIsAlerted());
		nodeModel.setAlertCounter(fcport.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(fcport.getLastTriggeredAlertTime());
		boolean inUse = false;
		// Only whether at least one port-to-port association exists for this port's ID matters;
		// the associated element itself is never read.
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
		// add in performance status
		nodeModel.setPerf(fcport.getPerfStatus());
		// add perf html
		String perfTooltip = null;
		// Only the first performance record is used and any further ones are ignored; with none,
		// the tooltip stays null.
		enu = canvas.getDataModel().associator(GraphFCPort2SubsystemFCPortPerf.TYPE, focusEntityID);
		if (enu.hasMoreElements()) {
			GraphSubsystemFCPortPerf p = (GraphSubsystemFCPortPerf) enu.nextElement();
			String ioRateRx = GraphModelUtilities.formatPmDouble(p.getIORateRx());
			String ioRateTx = GraphModelUtilities.formatPmDouble(p.getIORateTx());
			String dataRateRx = GraphModelUtilities.formatPmDouble(p.getDataRateRx());
			String dataRateTx = GraphModelUtilities.formatPmDouble(p.getDataRateTx());
			String responseTimeRx = GraphModelUtilities.formatPmDouble(p.getResponseTimeRx());
			String responseTimeTx = GraphModelUtilities.formatPmDouble(p.getResponseTimeTx());
			// Any metric whose formatted text equals this localized unknown label gets no units
			// cell, so its row has two cells instead of three.
			String unknownValue = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
			// Metric names and unit labels come from this bundle; if it is missing, getBundle
			// throws MissingResourceException before fireModelChanged runs.
			ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>");
			sb.append(GraphModelUtilities.getTooltipPerf(fcport.getPerfStatus()));
			sb.append("<HR width=120 align=left>");
			sb.append("<TABLE>");
			// output send i/o rate and units
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_SEND_IO_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+ioRateTx+"</TD>");
			if (!ioRateTx.equals(unknownValue)) sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_8")+"</TD>");
			sb.append("</TR>");
			// output recv i/o rate and units
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_RECV_IO_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+ioRateRx+"</TD>");
			if (!ioRateRx.equals(unknownValue)) sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_8")+"</TD>");
			sb.append("</TR>");
			// output send data rate and units
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_SEND_DATA_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateTx+"</TD>");
			if (!dataRateTx.equals(unknownValue)) sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_10")+"</TD>");
			sb.append("</TR>");
			// output recv data rate and units
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_RECV_DATA_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateRx+"</TD>");
			if (!dataRateRx.equals(unknownValue)) sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_10")+"</TD>");
			sb.append("</TR>");
			// output recv response time and units
			sb.append("<TR>");
			// The response-time rows list receive before send, unlike the rate rows above, which
			// list send first.
			sb.append("<TD>"+rb.getString("MET_PORT_RECV_RESP_TIME_NAME")+":"+"</TD>");
			sb.append("<TD>"+responseTimeRx+"</TD>");
			if (!responseTimeRx.equals(unknownValue)) sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_12")+"</TD>");
			sb.append("</TR>");
			// output send response time and units
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_PORT_SEND_RESP_TIME_NAME")+":"+"</TD>");
			sb.append("<TD>"+responseTimeTx+"</TD>");
			if (!responseTimeTx.equals(unknownValue)) sb.append("<TD>"+rb.getString("CNT_UNIT_TYPE_12")+"</TD>");
			sb.append("</TR>");
			sb.append("</TABLE>");
			sb.append("</HTML>");
			perfTooltip = sb.toString();
		}
		// This is set on every reattach, so a port that loses its performance record gets a null
		// tooltip instead of keeping an older one.
		nodeModel.setPerfTooltip(perfTooltip);
		
		// Fired once, after all setters, so listeners are told of the icon, status and tooltip
		// updates together.
		nodeModel.fireModelChanged();
	}

}
