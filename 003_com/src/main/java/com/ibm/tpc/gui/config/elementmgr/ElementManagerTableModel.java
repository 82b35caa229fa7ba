/*
 * Serves element manager rows to the table: each row is a DMCElementMgrDetails from elementMgrs,
 * and each column index maps to one derived display value.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.dmc.api.ElementManagerStatus;
import com.ibm.tpc.gui.config.service.ServiceConfigTab;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.ibm.tpc.server.guireq.elem.DeviceInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ElementManagerTableModel extends TJCTableData {

	/**
	 * Header order matches the column index constants below, 0 through 5.
	 */
	public final String COL_NAMES[] = { 
		GuiUtil.getString("CONFIG_EM_TITLE"),
		GuiUtil.getString("LABEL_CONNECTION_STATUS"),
		GuiUtil.getString("DEVICE"), 
		GuiUtil.getString("CONFIG_UID_PWD"),
		GuiUtil.getString("CONFIG_LIC_ENABLED"), 
		GuiUtil.getString("CONFIG_EM_MANAGED")};

	public static final int EM_NAME = 0;
	public static final int EM_STATUS = 1;
	public static final int DEVICE_NAME = 2;
	public static final int UID_PWD = 3;
	public static final int LIC_ENABLED = 4;
	public static final int EM_MANAGED = 5;
	
	/**
	 * The Vector constructor stores the caller's vector itself, without copying it.
	 */
	public Vector elementMgrs = new Vector();

	public ElementManagerTableModel() {
		columnNames = COL_NAMES;
		rowCount = 0;
	}

	public ElementManagerTableModel(Vector ems) {
		columnNames = COL_NAMES;
		elementMgrs = ems;
		if (elementMgrs != null)
			rowCount = elementMgrs.size();
	}

	/* Application must override to provide table data */
	public Object getTableDataItem(int row, int col) {
		// A row outside the vector makes Vector.get throw ArrayIndexOutOfBoundsException, caught
		// below to give an empty cell.
		try {

			DMCElementMgrDetails em = (DMCElementMgrDetails) elementMgrs
					.get(row);
			switch (col) {
			case EM_NAME:
				// A null or empty display name falls back to the URL.
				String name = em.getDisplayName();
				if (name != null && name.length() > 0)
					return name;
				else
					return em.getUrl();
			case EM_STATUS:
				ImageIcon icon = null;
				String retStatus = null;
				// Three known statuses get their own label and icon. Any other status shows the
				// unreachable label with the unknown icon.
				if (em.getStatus().equals(ElementManagerStatus.UNAVAILABLE)) {
					retStatus = GuiUtil
							.getString("CONFIG_UNAVAILABLE_LABEL");
					icon = ServiceConfigTab.ICON_DOWN;
				} else if (em.getStatus().equals(
						ElementManagerStatus.AVAILABLE)) {
					retStatus = GuiUtil.getString("CONFIG_AVAILABLE_LABEL");
					icon = ServiceConfigTab.ICON_UP;
				} else if (em.getStatus().equals(ElementManagerStatus.UNKNOWN)) {
						retStatus = GuiUtil.getString("CONFIG_COMMON_STATUS_UNKNOWN");
						icon = ServiceConfigTab.ICON_UNKNOWN;
				} else {
					retStatus = GuiUtil.getString("CONFIG_UNREACHABLE_LABEL");
					icon = ServiceConfigTab.ICON_UNKNOWN;
				}
				
				// Returned as a JLabel so the LabelRenderer set on the table can show both icon
				// and text.
				return new JLabel(retStatus, icon,
						SwingConstants.LEADING);
			case DEVICE_NAME:
				DeviceInfo info = em.getDeviceInfo();
				if (info != null) {
					String ssName = info.getDisplayName();
					if (ssName != null)
						return ssName;
					else
						return "";
				} else {
					return "";
				}
			case UID_PWD:
				if (em.hasUIDPWD()) {
					return GuiUtil.getString("CONFIG_YES");
				} else {
					return GuiUtil.getString("CONFIG_NO");
				}
			case LIC_ENABLED:
				if (em.isLICEnabled()) {
					return GuiUtil.getString("CONFIG_YES");
				} else {
					return GuiUtil.getString("CONFIG_NO");
				}
			case EM_MANAGED:
				// An element manager counts as managed only when its URL is non-null and
				// non-empty.
				String url = em.getUrl();
				if (url != null && url.length() > 0) {
					return GuiUtil.getString("CONFIG_YES");
				} else {
					return GuiUtil.getString("CONFIG_NO");
				}
			default:
				return "";
			}
		} catch (ArrayIndexOutOfBoundsException arrayex) {
			return ("");
		}
	}
}
