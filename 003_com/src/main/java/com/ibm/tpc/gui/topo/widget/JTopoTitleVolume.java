/*
 * Refreshes a topology node model from a volume bean. reattach sets a localized type chosen by
 * whether getScope() returns "External", then copies the label, status, health and alert fields.
 * Icons are chosen in priority order: a non-zero role picks one of ten role icons, otherwise the
 * encryption flags pick encrypted or encryptable icons, otherwise the default set is used. The
 * performance tooltip is built first from a linked volume performance record and then from a
 * linked VDisk performance record; if both exist, the second replaces the first. The method ends
 * by firing a model change so listeners see all the values together.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.ResourceBundle;

public class JTopoTitleVolume extends AbstractJTopoTitle
{
	static final long serialVersionUID = 3656641334315546285L;

	protected void reattach()
	{
		// With no focused entity the method returns early and the model keeps whatever it showed
		// before.
		if(focusEntity == null)
			return;
		
		// get bean
		GraphVolume volume = (GraphVolume) focusEntity;
		
		
		// get model to update
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;
	
		// type
		if("External".equals(getScope())) {
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_BACKENDVOLUME"));
		} else {
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"));
		}

		// label
		nodeModel.setLabel(volume.getDisplayName());
		
		// changerover icon
		nodeModel.setChangeRoverStatus(volume.getChangeRoverStatus());
		
		// health
		nodeModel.setHealth(volume.getHealthStatus());

		// alert
		nodeModel.setAlerted(volume.getIsAlerted());
		nodeModel.setAlertCounter(volume.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());

		//icon
		if(volume != null && volume.getRole() != null && volume.getRole().shortValue() != 0){	
			// shortValue() gives a primitive, which is autoboxed back into a Short here and
			// unboxed again in each comparison.
			Short volumeRole = volume.getRole().shortValue();

			// Every role branch passes one icon to all three setters, so the selected, unselected
			// and missing states look the same for role volumes.
			if(1 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_H1);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_H1);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_H1);	

			} else if(2 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_I1);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_I1);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_I1);	

			} else if(3 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_J1);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_J1);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_J1);	

			} else if(4 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_H2);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_H2);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_H2);	

			} else if(5 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_I2);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_I2);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_I2);	

			} else if(6 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_J2);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_J2);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_J2);

			} else if(7 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_H3);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_H3);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_H3);	

			} else if(8 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_I3);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_I3);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_I3);	

			} else if(9 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_J3);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_J3);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_J3);

			} else if(10 == volumeRole.shortValue()){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_T1);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_T1);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_T1);
			}
		} else if(Boolean.TRUE.equals(volume.getIsEncrypted())) {
			nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_ENCRYPTED_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_ENCRYPTED_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_ENCRYPTED_MISSING);
		} else if(Boolean.TRUE.equals(volume.getIsEncryptable())) {
			nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_ENCRYPTABLE_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_ENCRYPTABLE_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_ENCRYPTABLE_MISSING);
		} else {
			nodeModel.setIconSelected(TopoResource.ICON_VOLUME_16_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_16_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_VOLUME_16_MISSING);
		}
		
		// perf
		nodeModel.setPerf(volume.getPerfStatus());

		// get associated perf
		String perfTooltip = null;
		// Only the first volume performance record linked to this entity ID is used; any further
		// elements in the enumeration are ignored.
		Enumeration enu = canvas.getDataModel().associator(GraphVolume2VolumePerf.TYPE, focusEntityID);
		if(enu.hasMoreElements()) {
			GraphVolumePerf p = (GraphVolumePerf) enu.nextElement();
			String ioRateRx = GraphModelUtilities.formatPmDouble(p.getIORateRx());
			String ioRateTx = GraphModelUtilities.formatPmDouble(p.getIORateTx());
			String dataRateRx = GraphModelUtilities.formatPmDouble(p.getDataRateRx());
			String dataRateTx = GraphModelUtilities.formatPmDouble(p.getDataRateTx());
			String responseTimeRx = GraphModelUtilities.formatPmDouble(p.getResponseTimeRx());
			String responseTimeTx = GraphModelUtilities.formatPmDouble(p.getResponseTimeTx());
			String cacheHitRx = GraphModelUtilities.formatPmDouble(p.getCacheHitRx());
			String cacheHitTx = GraphModelUtilities.formatPmDouble(p.getCacheHitTx());
			// A row gets its unit cell only when the formatted value differs from this localized
			// unknown text. A row whose value equals that text has two cells instead of three, so
			// no unit is shown next to it.
			String unknownValue = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
			ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>");
			// The header line comes from the volume bean's own perf status, not from the
			// performance record, and is followed by a rule and the metric table.
			sb.append(GraphModelUtilities.getTooltipPerf(volume.getPerfStatus()));
			sb.append("<HR width=120 align=left>");
			sb.append("<TABLE>");
			sb.append("<TR>");
			// Rows come in read/write pairs, with Rx filling read rows and Tx filling write rows.
			// The pairs are I/O rate, KB rate, response time and cache hit percentage, and they
			// take unit keys CNT_UNIT_TYPE_8, _10, _12 and _14 in that order.
			sb.append("<TD>"+rb.getString("MET_READ_IO_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+ioRateRx+"</TD>");
			if (!ioRateRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_IO_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+ioRateTx+"</TD>");
			if (!ioRateTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_READ_KB_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateRx+"</TD>");
			if (!dataRateRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_KB_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateTx+"</TD>");
			if (!dataRateTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_READ_RESP_TIME_NAME")+":"+"</TD>");
			sb.append("<TD>"+responseTimeRx+"</TD>");
			if (!responseTimeRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_RESP_TIME_NAME")+":"+"</TD>");
			sb.append("<TD>"+responseTimeTx+"</TD>");
			if (!responseTimeTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_READ_HITS_PERC_NAME")+":"+"</TD>");
			sb.append("<TD>"+cacheHitRx+"</TD>");
			if (!cacheHitRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_HITS_PERC_NAME")+":"+"</TD>");
			sb.append("<TD>"+cacheHitTx+"</TD>");
			if (!cacheHitTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			
			sb.append("</TABLE>");
			sb.append("</HTML>");
			
			// perfTooltip is assigned here but can still be overwritten by the VDisk block that
			// follows.
			perfTooltip = sb.toString();
		}
		
		// This lookup runs even when a volume performance tooltip was already built. If a VDisk
		// performance record is also linked, its table replaces the earlier one rather than being
		// appended.
		enu = canvas.getDataModel().associator(GraphVolume2VDiskPerf.TYPE, focusEntityID);
		if(enu.hasMoreElements()) {
			// The table layout, bundle keys and unknown-value rule match the volume performance
			// block exactly; only the source record type differs.
			GraphVDiskPerf p = (GraphVDiskPerf) enu.nextElement();
			String ioRateRx = GraphModelUtilities.formatPmDouble(p.getIORateRx());
			String ioRateTx = GraphModelUtilities.formatPmDouble(p.getIORateTx());
			String dataRateRx = GraphModelUtilities.formatPmDouble(p.getDataRateRx());
			String dataRateTx = GraphModelUtilities.formatPmDouble(p.getDataRateTx());
			String responseTimeRx = GraphModelUtilities.formatPmDouble(p.getResponseTimeRx());
			String responseTimeTx = GraphModelUtilities.formatPmDouble(p.getResponseTimeTx());
			String cacheHitRx = GraphModelUtilities.formatPmDouble(p.getCacheHitRx());
			String cacheHitTx = GraphModelUtilities.formatPmDouble(p.getCacheHitTx());
			String unknownValue = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");
			ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>");
			// As in the first block, the status header is taken from the volume bean rather than
			// from the VDisk record.
			sb.append(GraphModelUtilities.getTooltipPerf(volume.getPerfStatus()));
			sb.append("<HR width=120 align=left>");
			sb.append("<TABLE>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_READ_IO_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+ioRateRx+"</TD>");
			if (!ioRateRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_IO_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+ioRateTx+"</TD>");
			if (!ioRateTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_READ_KB_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateRx+"</TD>");
			if (!dataRateRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_KB_RATE_NAME")+":"+"</TD>");
			sb.append("<TD>"+dataRateTx+"</TD>");
			if (!dataRateTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_READ_RESP_TIME_NAME")+":"+"</TD>");
			sb.append("<TD>"+responseTimeRx+"</TD>");
			if (!responseTimeRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_RESP_TIME_NAME")+":"+"</TD>");
			sb.append("<TD>"+responseTimeTx+"</TD>");
			if (!responseTimeTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_READ_HITS_PERC_NAME")+":"+"</TD>");
			sb.append("<TD>"+cacheHitRx+"</TD>");
			if (!cacheHitRx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>"+rb.getString("MET_WRITE_HITS_PERC_NAME")+":"+"</TD>");
			sb.append("<TD>"+cacheHitTx+"</TD>");
			if (!cacheHitTx.equals(unknownValue)) {
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("</TABLE>");
			sb.append("</HTML>");
			
			perfTooltip = sb.toString();
		}
		// This passes null when neither association yields a record, the volume table when only
		// that one exists, and the VDisk table when a VDisk record is present.
		nodeModel.setPerfTooltip(perfTooltip);
		
		// update
		nodeModel.fireModelChanged();
	}
}
