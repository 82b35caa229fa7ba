/*
 * Turns the DDI's drive list into table cells. Each row is the GUIDrive at that index of
 * getDrives, and each column index picks one drive property, labelled by COL_NAMES in the same
 * order. Cell values are strings, a Long mount count, or a state JLabel that the list panel's
 * renderer draws.
 */
package com.ibm.tpc.gui.tape.drives;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.tape.common.model.GUIDrive;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

import javax.swing.JLabel;

public class DrivesTableModel extends TJCTableData {

	private DrivesDDI aDDI;
	public static final String[] COL_NAMES = new String[] {
			GuiUtil.getString("TAPE_DRIVE_LABEL"),
			GuiUtil.getString("TAPE_STATE_LABEL"),
			GuiUtil.getString("TAPE_NEEDS_CLEANING_LABEL"),
			GuiUtil.getString("TAPE_MOUNTS_LABEL"),
			GuiUtil.getString("TAPE_WWNN_LABEL"),
			GuiUtil.getString("TAPE_FIRMWARE_LABEL"),
			GuiUtil.getString("TAPE_LOCATION_LABEL"),
			GuiUtil.getString("TAPEMEDIATYPESSUPPORTED"),
			GuiUtil.getString("TAPE_CARTRIDGE_LABEL_LABEL"),
	
	};

	private static final int DRIVES_NAME 				= 0;
	private static final int DRIVES_STATUS 				= 1;
	private static final int DRIVES_CLEANING 			= 2;
	private static final int DRIVES_MOUNTS 				= 3;
	private static final int DRIVES_WWPN				= 4;
	private static final int DRIVES_FIRMWARE			= 5;
	private static final int DRIVES_LOCATION			= 6;
	private static final int DRIVES_MEDIA_TYPE_SUPPORTED = 7;
	private static final int DRIVES_CARTRIDGE_LABEL		= 8;
	
	
	DrivesTableModel(DrivesDDI a_ddi) {
		
		aDDI = a_ddi;
		columnNames = COL_NAMES;
		
		// The row count is taken once, here; if the DDI later replaces its drive vector, a new
		// model is needed, and buildtable provides it.
		rowCount = aDDI.getDrives().size();
	}

	public Object getTableDataItem(int row, int col) {
		// Looks up the drive on every call, so cells follow the DDI's current vector; row must be
		// below that vector's size.
		GUIDrive data = (GUIDrive) aDDI.getDrives().elementAt(row);

		switch (col) {
		case DRIVES_NAME: {
			return data.getName();
		}
		case DRIVES_STATUS: {
			JLabel lb = GUIEntityUtil.getEntityStateLabel(data);
			return lb;
		}
		case DRIVES_CLEANING: {
			

			if (!data.isNeedsCleaning()) {
				return GuiUtil.getString("TAPE_NO_LABEL");
			} else {
				return GuiUtil.getString("TAPE_YES_LABEL");
			}
		}
		case DRIVES_MOUNTS: {
			return new Long(data.getMounts());
		}
		
		case DRIVES_WWPN		:
		{
			String nameFormat = data.getNameFormat();
			// The WWPN is shown only when the name format is exactly "1"; any other format gives
			// an empty cell.
			if(nameFormat.equals("1")){
				return data.getWwpn();
			}else return "";
		}
		
		case DRIVES_FIRMWARE: {
			return data.getVersion();
			
		}
		case DRIVES_LOCATION: {
			return data.getLocation();
		}
		case DRIVES_MEDIA_TYPE_SUPPORTED: {
			return data.getMediaTypeSupported();
		}
		case DRIVES_CARTRIDGE_LABEL: {
			return data.getCartridge_Label();
		}

		}
		// Reached only for a column index outside 0–8, which gives an empty cell.
		return "";

	}
}
