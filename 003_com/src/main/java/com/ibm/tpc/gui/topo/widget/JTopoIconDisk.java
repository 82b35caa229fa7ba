/*
 * Refreshes a disk node's model from its GraphDisk entity. The type label depends on the icon's
 * scope, and the icon set depends on the disk's flags. An HTML performance tooltip is built from
 * the first performance record associated with the disk in the canvas data model. When no record
 * is associated, the tooltip is null. All fields are set before a single fireModelChanged.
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
 * Icon for Disk.  This may be a physical disk, or an mdisk.
 *
 */
public class JTopoIconDisk extends AbstractJTopoIcon 
{
	protected void reattach() 
	{
		if (focusEntity == null)
		{
			return;
		}
		
		GraphDisk disk = (GraphDisk)focusEntity;
	
		ITopoNodeModel nodeModel = (ITopoNodeModel)widgetModel;

		// Only the exact scope string External labels the node as an mdisk; any other scope, null
		// included, gives the plain disk label.
		if("External".equals(this.getScope()))
		{
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_MDISK"));
		}
		else
		{
			nodeModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"));
		}
		nodeModel.setLabel(disk.getDisplayName());

		nodeModel.setChangeRoverStatus(disk.getChangeRoverStatus());
		nodeModel.setHealth(disk.getHealthStatus());
		nodeModel.setAlerted(disk.getIsAlerted());
		nodeModel.setAlertCounter(disk.getAlertCounter());
		nodeModel.setLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
			
		// The first true flag wins, in the order encrypted, encryptable, solid state, virtual; for
		// example, a solid-state disk that is also encryptable gets the encryptable icons.
		// Boolean.TRUE.equals treats a null flag as false.
		if(Boolean.TRUE.equals(disk.getIsEncrypted()))
		{
			nodeModel.setIconSelected(TopoResource.ICON_DISK_32_ENCRYPTED_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_DISK_32_ENCRYPTED_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_DISK_32_ENCRYPTED_MISSING);
		}
		else if(Boolean.TRUE.equals(disk.getIsEncryptable()))
		{
			nodeModel.setIconSelected(TopoResource.ICON_DISK_32_ENCRYPTABLE_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_DISK_32_ENCRYPTABLE_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_DISK_32_ENCRYPTABLE_MISSING);
		}
		else if(Boolean.TRUE.equals(disk.getIsSolidState()))
		{
			nodeModel.setIconSelected(TopoResource.ICON_DISK_SSD_32_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_DISK_SSD_32_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_DISK_SSD_32_MISSING);
		}
		else if(Boolean.TRUE.equals(disk.getIsVirtual()))
		{
			nodeModel.setIconSelected(TopoResource.ICON_DISK_BACKEND_32_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_DISK_BACKEND_32_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_DISK_BACKEND_32_MISSING);
		}
		else
		{
			nodeModel.setIconSelected(TopoResource.ICON_DISK_32_SELECTED);
			nodeModel.setIconUnselected(TopoResource.ICON_DISK_32_UNSELECTED);
			nodeModel.setIconMissing(TopoResource.ICON_DISK_32_MISSING);
		}

		// The raw perf status is set on the node, and the same status heads the tooltip through
		// getTooltipPerf.
		nodeModel.setPerf(disk.getPerfStatus());

		String perfTooltip = null;

		// Looks up the GraphDisk2MDiskPerf associations for this entity's ID; only the first
		// element is read, so any further records are ignored.
		Enumeration enu = canvas.getDataModel().associator(GraphDisk2MDiskPerf.TYPE, focusEntityID);
		
		if(enu.hasMoreElements())
		{
			GraphMDiskPerf p = (GraphMDiskPerf)enu.nextElement();
			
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
			
			// Labels and unit names come from this bundle; getBundle throws
			// MissingResourceException if it cannot be found, which would end the refresh before
			// the model is fired.
			ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.perf.meta.MdRbMetrics");			
			
			StringBuffer sb = new StringBuffer();
			
			// The tooltip is one HTML block: the status text from getTooltipPerf, a rule, then a
			// table of ten rows, each pairing an Rx value with a READ label key or a Tx value with
			// a WRITE label key.
			sb.append("<HTML>");
			sb.append(GraphModelUtilities.getTooltipPerf(disk.getPerfStatus()));
			sb.append("<HR width=120 align=left>");
			sb.append("<TABLE>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_READ_IO_RATE_NAME") + ":" + "</TD>");
			sb.append("<TD>" + ioRateRx + "</TD>");
			// The unit cell is added only when the raw value is non-null, so a missing metric
			// yields a row with just its label and formatted value; every row repeats this check.
			if (p.getIORateRx() != null)
			{
				// Both IO rate rows use unit type 8, data rates use 10, response and queue times
				// use 12, and transfer sizes use 13.
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_WRITE_IO_RATE_NAME") + ":" + "</TD>");
			sb.append("<TD>" + ioRateTx + "</TD>");
			if (p.getIORateTx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_8") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_READ_DATA_RATE_NAME") + ":" + "</TD>");
			sb.append("<TD>" + dataRateRx + "</TD>");
			if (p.getDataRateRx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_WRITE_DATA_RATE_NAME") + ":" + "</TD>");
			sb.append("<TD>" + dataRateTx + "</TD>");
			if (p.getDataRateTx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_10") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_READ_RESP_TIME_NAME") + ":" + "</TD>");
			sb.append("<TD>" + responseTimeRx + "</TD>");
			if (p.getResponseTimeRx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_WRITE_RESP_TIME_NAME") + ":" + "</TD>");
			sb.append("<TD>" + responseTimeTx + "</TD>");
			if (p.getResponseTimeTx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_READ_Q_TIME_NAME") + ":" + "</TD>");
			sb.append("<TD>" + queueTimeRx + "</TD>");
			if (p.getQueueTimeRx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_WRITE_Q_TIME_NAME") + ":" + "</TD>");
			sb.append("<TD>" + queueTimeTx + "</TD>");
			if (p.getQueueTimeTx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_12") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_READ_XFER_SIZE_NAME") + ":" + "</TD>");
			sb.append("<TD>" + transferSizeRx + "</TD>");
			if (p.getTransferSizeRx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_13") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("<TR>");
			sb.append("<TD>" + rb.getString("MET_BACK_WRITE_XFER_SIZE_NAME") + ":" + "</TD>");
			sb.append("<TD>" + transferSizeTx + "</TD>");
			if (p.getTransferSizeTx() != null)
			{
				sb.append("<TD>" + rb.getString("CNT_UNIT_TYPE_13") + "</TD>");
			}
			sb.append("</TR>");
			sb.append("</TABLE>");
			sb.append("</HTML>");
			perfTooltip = sb.toString();
		}
		// Called on every path past the null-entity check, null included, so the tooltip is set on
		// each refresh.
		nodeModel.setPerfTooltip(perfTooltip);

		// Fired last so listeners see type, icons, perf status and tooltip together.
		nodeModel.fireModelChanged();
	}
}
