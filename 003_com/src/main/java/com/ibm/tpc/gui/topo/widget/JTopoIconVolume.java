/*
 * Refreshes the topology node model behind a volume icon from its focused graph entity each time
 * reattach runs. The node's type label depends on the widget's scope, and its label and status
 * fields are copied from the volume. The icon set is chosen first by a nonzero role, then by
 * encryption flags, then a plain default. Performance beans linked to the volume through the
 * canvas data model are then rendered into an HTML table tooltip. The model fires one change
 * notice, after every field and the tooltip are set, so listeners see a single consistent update.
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

/**
 * Reads the inherited focusEntity, focusEntityID, widgetModel and canvas fields but never assigns
 * them.
 */
public class JTopoIconVolume extends AbstractJTopoIcon {
	/**
	 * Fixed serialization version, so serialized instances stay compatible while this value is
	 * unchanged.
	 */
	final static long serialVersionUID = 2304071104073107313L;

	/**
	 * Rebuilds every node-model field from the focused volume. It expects focusEntity to be a
	 * GraphVolume and widgetModel an ITopoNodeModel, otherwise the casts throw ClassCastException.
	 */
	protected void reattach() {
		// Nothing is updated or fired until an entity is focused.
		if (focusEntity == null) {
			return;
		}

		GraphVolume volume = (GraphVolume) focusEntity;

		// Update widget model
		ITopoNodeModel nodeModel = (ITopoNodeModel) widgetModel;

		// With the constant on the left, a null scope falls through to the plain volume label
		// instead of throwing.
		if("External".equals(getScope()))
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_BACKENDVOLUME"));
		else
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"));
		// These copies happen before icon selection, so the label and status are refreshed
		// whatever icon branch is taken.
		nodeModel.setLabel(volume.getDisplayName());
		nodeModel.setChangeRoverStatus(volume.getChangeRoverStatus());
		nodeModel.setHealth(volume.getHealthStatus());
		nodeModel.setAlerted(volume.getIsAlerted());
		nodeModel.setAlertCounter(volume.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());
		
		// Select icon by copy-service role, then by encryption state
		// @formatter:off
		if(volume != null && volume.getRole() != null && volume.getRole().shortValue() != 0){
			// Here the role is non-null and nonzero. Each value from 1 to 10 maps to one icon,
			// used for the selected, unselected and missing states alike, so such a node looks the
			// same in all three. Any other nonzero role, such as 11, sets no icon in this call,
			// and the encryption branches are not reached.
			Short volumeRole=volume.getRole().shortValue();
			if( 1 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_H1);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_H1);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_H1);
			}
		    else if( 2 == volumeRole.shortValue() ){
	            nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_I1);
	            nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_I1);
	            nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_I1);			
			}
			else if( 3 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_J1);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_J1);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_J1);
			}
			else if( 4 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_H2);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_H2);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_H2);
			}
			else if( 5 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_I2);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_I2);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_I2);                   
			}
			else if( 6 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_J2);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_J2);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_J2);
			}
			else if( 7 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_H3);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_H3);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_H3);
			}
			else if( 8 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_I3);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_I3);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_I3);
			}
			else if( 9 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_J3);               
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_J3);               
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_J3);
			}
			else if( 10 == volumeRole.shortValue() ){
				nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_T1);
				nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_T1);
				nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_T1);
			}
		} else if (Boolean.TRUE.equals(volume.getIsEncrypted())) {
			// Boolean.TRUE.equals treats a null flag as false, so only a volume with no role (null
			// or 0) and an explicit true reaches this set. Encrypted is tested before encryptable,
			// so a volume with both flags gets the encrypted icons.
			nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_ENCRYPTED_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_ENCRYPTED_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_ENCRYPTED_MISSING);
		} else  if (Boolean.TRUE.equals(volume.getIsEncryptable())) {
			nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_ENCRYPTABLE_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_ENCRYPTABLE_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_ENCRYPTABLE_MISSING);
		} else{
			// @formatter:on
			nodeModel.setIconSelected(TopoResource.ICON_VOLUME_32_SELECTED);
			// Default icons for a volume with no role and neither flag true.
			nodeModel.setIconUnselected(TopoResource.ICON_VOLUME_32_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_VOLUME_32_MISSING);
		}

		// The same perf status also supplies the header line of either tooltip below.
		nodeModel.setPerf(volume.getPerfStatus());
		
		// Set perf tooltip
		String perfTooltip = null;
		// Finds beans associated with this volume's ID through the volume-to-volume-perf
		// association. Only the first element is read, and any others are ignored.
		Enumeration enumeration = canvas.getDataModel().associator(GraphVolume2VolumePerf.TYPE, focusEntityID);
		if (enumeration.hasMoreElements()) {
			GraphVolumePerf perf = (GraphVolumePerf) enumeration.nextElement();
			// Rx values fill the read rows and Tx values the write rows, matching the label keys
			// they are paired with below.
			String ioRateRx		 = GraphModelUtilities.formatPmDouble(perf.getIORateRx());
			String ioRateTx		 = GraphModelUtilities.formatPmDouble(perf.getIORateTx());
			String dataRateRx	 = GraphModelUtilities.formatPmDouble(perf.getDataRateRx());
			String dataRateTx	 = GraphModelUtilities.formatPmDouble(perf.getDataRateTx());
			String responseTimeRx= GraphModelUtilities.formatPmDouble(perf.getResponseTimeRx());
			String responseTimeTx= GraphModelUtilities.formatPmDouble(perf.getResponseTimeTx());
			String cacheHitRx	 = GraphModelUtilities.formatPmDouble(perf.getCacheHitRx());
			String cacheHitTx	 = GraphModelUtilities.formatPmDouble(perf.getCacheHitTx());
			// Formatted values are compared to this localized text to decide whether a unit cell
			// is shown.
			String unknownValue  = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");

			// Resolved for the default locale on each call. A missing bundle or key throws
			// MissingResourceException, which would abort the rest of reattach, including the
			// change notice.
			ResourceBundle rb = ResourceBundle.getBundle ("com.ibm.tpc.perf.meta.MdRbMetrics");

			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>");
			// The status header sits above a left-aligned rule, and the metric table follows it.
			sb.append(GraphModelUtilities.getTooltipPerf(volume.getPerfStatus()));
			sb.append("<HR width=120 align=left>");
			sb.append("<TABLE>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_IO_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + ioRateRx + "</TD>");
			// A value whose text equals the unknown label gets no unit cell. So the row has two
			// cells (label and unknown text) instead of three (label, value and unit).
			if (!ioRateRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_IO_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + ioRateTx + "</TD>");
			if (!ioRateTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_KB_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + dataRateRx + "</TD>");
			if (!dataRateRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_KB_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + dataRateTx + "</TD>");
			if (!dataRateTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_RESP_TIME_NAME")+":" + "</TD>");
			sb.append("<TD>" + responseTimeRx + "</TD>");
			if (!responseTimeRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_RESP_TIME_NAME")+":" + "</TD>");
			sb.append("<TD>" + responseTimeTx + "</TD>");
			if (!responseTimeTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_HITS_PERC_NAME")+":" + "</TD>");
			sb.append("<TD>" + cacheHitRx + "</TD>");
			if (!cacheHitRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_HITS_PERC_NAME")+":" + "</TD>");
			sb.append("<TD>" + cacheHitTx + "</TD>");
			if (!cacheHitTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("</TABLE>");
			sb.append("</HTML>");
			// Assigned only when a volume perf bean exists; otherwise it stays null, ready for the
			// VDisk lookup.
			perfTooltip = sb.toString();
		}
		
		// Set perf tooltip from Volume2VDiskPerf
		enumeration = canvas.getDataModel().associator(GraphVolume2VDiskPerf.TYPE, focusEntityID);
		// Builds the same eight-row table from the first VDisk perf bean. If both associations
		// have entries, this result replaces the volume-perf tooltip, because it is assigned
		// later.
		if (enumeration.hasMoreElements()) {
			GraphVDiskPerf perf = (GraphVDiskPerf) enumeration.nextElement();
			String ioRateRx		 = GraphModelUtilities.formatPmDouble(perf.getIORateRx());
			String ioRateTx		 = GraphModelUtilities.formatPmDouble(perf.getIORateTx());
			String dataRateRx	 = GraphModelUtilities.formatPmDouble(perf.getDataRateRx());
			String dataRateTx	 = GraphModelUtilities.formatPmDouble(perf.getDataRateTx());
			String responseTimeRx= GraphModelUtilities.formatPmDouble(perf.getResponseTimeRx());
			String responseTimeTx= GraphModelUtilities.formatPmDouble(perf.getResponseTimeTx());
			String cacheHitRx	 = GraphModelUtilities.formatPmDouble(perf.getCacheHitRx());
			String cacheHitTx	 = GraphModelUtilities.formatPmDouble(perf.getCacheHitTx());
			String unknownValue  = GuiUtil.getString("TOPO_LABEL_ENTITY_UNKNOWN");

			ResourceBundle rb = ResourceBundle.getBundle ("com.ibm.tpc.perf.meta.MdRbMetrics");

			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>");
			// The header still comes from the volume's own perf status, not from the VDisk bean.
			sb.append(GraphModelUtilities.getTooltipPerf(volume.getPerfStatus()));
			sb.append("<HR width=120 align=left>");
			sb.append("<TABLE>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_IO_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + ioRateRx + "</TD>");
			if (!ioRateRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_IO_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + ioRateTx + "</TD>");
			if (!ioRateTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_KB_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + dataRateRx + "</TD>");
			if (!dataRateRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_KB_RATE_NAME")+":" + "</TD>");
			sb.append("<TD>" + dataRateTx + "</TD>");
			if (!dataRateTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_RESP_TIME_NAME")+":" + "</TD>");
			sb.append("<TD>" + responseTimeRx + "</TD>");
			if (!responseTimeRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_RESP_TIME_NAME")+":" + "</TD>");
			sb.append("<TD>" + responseTimeTx + "</TD>");
			if (!responseTimeTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_HITS_PERC_NAME")+":" + "</TD>");
			sb.append("<TD>" + cacheHitRx + "</TD>");
			if (!cacheHitRx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_HITS_PERC_NAME")+":" + "</TD>");
			sb.append("<TD>" + cacheHitTx + "</TD>");
			if (!cacheHitTx.equals(unknownValue)) {
			    sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_14") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("</TABLE>");
			sb.append("</HTML>");
			perfTooltip = sb.toString();
		}
		// Null when neither association yields an element, which also replaces any earlier
		// tooltip. The change notice that follows covers this and all fields set above.
		nodeModel.setPerfTooltip(perfTooltip);

		// Fire model changed
		nodeModel.fireModelChanged();
	}
}
