/*
 * Sends a report request as soon as it is built and, once the server answers, fills this panel
 * with a table of quota-violation rows laid out by a QuotaViolationAdjuster, or with the no-data
 * message. Double-clicking a row, or choosing an item from its popup menu, opens a follow-up
 * report or a detail view through the ReportingDDI. The response array dataArray is the shared
 * state: the table model, doubleClick and actionPerformed all index into it by data row, and
 * menuRow carries the clicked row from showPopup to actionPerformed.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.QuotaViolationAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class QuotaViolationTable extends JPanel implements java.awt.event.ActionListener, GuiRequestor, TJCTableMouseInterface {
	TJCTable table = new TJCTable();
	/**
	 * Each message ID is used twice: as the key for the menu item text and as that item's action
	 * command, which actionPerformed checks.
	 */
	static final String SPACE_USAGE = "STG3193L";
	static final String QUOTA_DETAIL = "STG5099L";
	/**
	 * Data row saved by showPopup so the later menu action knows which row it applies to.
	 */
	int menuRow;
	/**
	 * Rows from the last response, or null when the status was an error.
	 */
	RespQuotaViolation[] dataArray;
	QvModel qvModel;
	String action;
	GuiReportReq grr;
	ReportingDDI ddi;
	QuotaViolationAdjuster adjuster;
	
	public QuotaViolationTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest(grr);

		GuiClient.doRequest(this, request);
		adjuster = new QuotaViolationAdjuster(grr);
	}

	
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
	 */
	public void handleResponse(short status, Response response) {

		this.setLayout(new BorderLayout());
		// status codes above 4 are errors
		if (status <= 4) {
			// Status values 0 through 4 count as success.
			dataArray = (RespQuotaViolation[]) response.responseData;
		} else {
			dataArray = null;
		}
		if (dataArray != null) {
			int count = dataArray.length;
			// Must run before QvModel is built, because the model takes its column names and cell
			// values from the adjuster.
			adjuster.adjust(dataArray, false);
			qvModel = new QvModel();
			table.setDataSource(qvModel);
			table.setFrozenColumns(adjuster.frozenColumns);
			// Long cells are drawn as space amounts and integer cells as percentages.
			table.setCellRenderer(MutableLong.class, TableCellRenderers.space);				
			table.setCellRenderer(MutableInteger.class, TableCellRenderers.percent);
			table.setRowIcon(10, true);
			table.mouseListener=this;
			table.setSelectionPolicy(1);
			
			ddi.addRowCount(adjuster);
			
			this.add(table, java.awt.BorderLayout.CENTER);
		} else {
			// Reached only for an error status or null data; an empty but non-null array still
			// builds an empty table.
			this.add(ReportingDDI.getNoDataMessage(grr), java.awt.BorderLayout.CENTER);
		}
	}
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#select(int, int)
	 */
	public boolean select(int viewRow, int viewCol) {
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#doubleClick(int, int)
	 */
	public void doubleClick(int dataRow, int dataCol) {
		// The drill-down request is built from the row: userQuota 1 gives report type 24, anything
		// else gives 25. Quota type 3 selects the row's resourceID with idSubtype 0; any other
		// type selects its quotaID with idSubtype 16.
		GuiReportReq newGrr = grr.explode(dataArray[dataRow].resourceID);	
		if (dataArray[dataRow].userQuota == 1) {
			newGrr.reportType = 24;
		} else {
			newGrr.reportType = 25;
		}
		newGrr.reportSubtype = 10;
		newGrr.selectedUsers = new int[1];
		newGrr.selectedUsers[0] = dataArray[dataRow].userID;
		newGrr.profile = dataArray[dataRow].statisticID;
		newGrr.selectedResources = new int[1];
		if (dataArray[dataRow].quotaType == 3) {
			newGrr.idSubtype = 0;
			newGrr.selectedResources[0] = dataArray[dataRow].resourceID;			
		} else {
			newGrr.idSubtype = 16;
			newGrr.selectedResources[0] = dataArray[dataRow].quotaID;
		}
		// The title reads as the row's user, then " for ", then the creator and translated quota
		// name joined by Util.getDotName.
		String title = dataArray[dataRow].user + " for " + Util.getDotName(dataArray[dataRow].quotaCreator, Util.getTranslatedName(dataArray[dataRow].quotaName));
		ddi.addReport(grr, newGrr, title);

		
	}	

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showPopup(int, int, java.awt.Component, int, int)
	 */
	public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
		// A negative row is ignored, so menuRow only ever holds a data row index.
		if (dataRow < 0) {
			return;
		}
		menuRow = dataRow;
		// Both items are disabled when there is no data.
		boolean enablePopup = dataArray != null && dataArray.length > 0;
		JMenuItem mi;

		JPopupMenu menu = new JPopupMenu();
		mi = menu.add(MessageLog.getMessageNoID(SPACE_USAGE));   // view space usage		
		mi.setEnabled(enablePopup);
		mi.setActionCommand(SPACE_USAGE);
		mi.addActionListener(this);
		mi = menu.add(MessageLog.getMessageNoID(QUOTA_DETAIL));   // view quota detail		
		mi.setEnabled(enablePopup);
		mi.setActionCommand(QUOTA_DETAIL);
		mi.addActionListener(this);

		menu.show(c, x, y);
		menu.requestFocus();
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String msg;
		action = e.getActionCommand();
		// The space-usage item follows the same path as a double-click on the saved row;
		// doubleClick does not read the column argument.
		if (action == SPACE_USAGE) {
			doubleClick(menuRow, 1);
		}else {
			RespQuotaViolation dataNode = dataArray[menuRow];			
			// Report subtype 31 picks one detail message and every other subtype picks another;
			// both are filled in with the row's user.
			if (grr.reportSubtype == 31) {
				msg = MessageLog.getMessageNoID("STG5100L", dataNode.user);
			} else {
				msg = MessageLog.getMessageNoID("STG5101L", dataNode.user);
			}			
			String title = MessageLog.getMessageNoID(QUOTA_DETAIL);	
			// The detail view is named by class name and is given the row object itself.
			ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.QuotaDetailData", dataNode, title, msg);
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showDefaultChart(int)
	 */
	public void showDefaultChart(int mode) {
		
	}	

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#selectionChanged(boolean)
	 */
	public void selectionChanged(boolean multiple) {
	}	
	/**
	 * Row count is fixed at dataArray's length when the model is built, and view columns are
	 * mapped to data columns through the adjuster.
	 */
	private class QvModel extends TJCTableData {

	    public QvModel(){
	      columnNames = adjuster.nameArray;
	      rowCount = dataArray.length;
	      commonAdjuster = adjuster;
	    }


	    // type of data object is determined by this call
	    public Object getTableDataItem(int row, int col){
	    	return adjuster.getCellData(row, adjuster.translateColumn(col));
	    }
	}

}
