/*
 * Builds a capacity report panel: the constructor sends a report request, and handleResponse then
 * passes the returned rows through the adjuster, wraps them in a table model and sets up
 * renderers, frozen rows, icons and header styles. The inner model reads every cell through the
 * adjuster, while the shared mouse listener sorts on clicks above the data, drills down on
 * double-click by building a new report request for the reporting container, and runs chart or
 * history actions through the grapher. Table row 0 is not a data row, so each handler subtracts
 * one from a table row to index dataArray. The lookup methods at the end supply the chart and
 * history codes that the pop-up commands resolve to.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.Db.common.DbCapacityAdjuster;
import com.syrerio.itsrm.Db.common.DbCapacityGrapher;
import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.UnTabbedReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class DbCapacityTable extends JPanel implements 
DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface{
	
	TJCTable table = new TJCTable();
	/**
	 * Holds the server rows, replaced by the adjuster's array once a successful response arrives,
	 * or set to null on any other status.
	 */
	RespDbCapacity dataArray[];
	GuiReportReq grr;
	ReportingDDI ddi;
	DbCapacityAdjuster adjuster;
	DbCapacityGrapher grapher;
	DbModel dbModel;
	/**
	 * One listener instance is shared: handleResponse gives it to the table, getShowsPopup returns
	 * it, and showJumpChart calls it directly.
	 */
	TJCTableMouseInterface myMouseListener = new selectListener();

/**
 * Sends the request at once; the panel shows nothing until handleResponse adds the table or the
 * no-data message.
 */
public DbCapacityTable(GuiReportReq grr, ReportingDDI ddi){
	this.grr = grr;
	this.ddi = ddi;
	Request request = new GuiReportRequest(grr);
	GuiClient.doRequest(this, request);
	this.adjuster = new DbCapacityAdjuster(grr);
	this.grapher = new DbCapacityGrapher();
}
public void handleResponse(short responseStatus, Response response){
	setLayout(new BorderLayout());
	// Statuses up to 4 count as success and carry a RespDbCapacity array; any other status sends
	// control to the no-data branch.
	if (responseStatus <= 4){
		dataArray = (RespDbCapacity[]) response.responseData;
	} else
		dataArray = null;
	if (dataArray != null){
		int length = dataArray.length;
		adjuster.adjust(dataArray, false);
		// From here on every handler indexes the adjuster's array, not the one the server sent.
		dataArray = (RespDbCapacity[]) adjuster.getArray();
		
		// DbModel reads the adjuster in its constructor, so it must be built after adjust has run.
		dbModel = new DbModel();
		table.setDataSource(dbModel);
		table.setFrozenRows(adjuster.frozenRows);
		table.setFrozenColumns(adjuster.frozenColumns);
				
		table.setCellRenderer(Date.class, TableCellRenderers.date);
		table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(MutableShort.class, TableCellRenderers.percent);
		
		if (ddi != null){
			// For these report kinds DbModel becomes the icon changer, and its changeIcon picks
			// the rows whose filesystemID is -1.
			table.setRowIcon(11, true);
			if (grr.reportSubtype == 40
					|| grr.reportSubtype == 61
					|| grr.reportSubtype == 72
					|| grr.reportSubtype == 10
					|| grr.reportType == 55){
				table.alternateRowIcon = IconFactory.getPieChartIcon();
				table.iconChanger = dbModel;
			}
		}
		if (adjuster.firstColumn > 0)
			table.setAsFirstColumn(adjuster.firstColumn);
		// With a totals row, table row 1 (dataArray index 0) is painted yellow, and doubleClick
		// ignores that row.
		if (adjuster.hasTotalsRow()){
			table.setRowBackground(1, Color.yellow);
		}
		// no frame border
		table.setFrameBorderWidth(0);
		// header row
		CellStyleModel headerStyle = table.getCellStyle(-1, 0);
		headerStyle.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));	
		headerStyle.setHorizontalAlignment(0);
		headerStyle.setCellBorderSides(11);
		// The first changes apply to the style from getCellStyle; a second style from
		// getUniqueCellStyle is made non-editable and non-traversable and applied to row 0.
		headerStyle = table.getUniqueCellStyle(-1, 0);
		headerStyle.setEditable(false);
		headerStyle.setTraversable(false);
		headerStyle.setCellBorderSides(9);
		table.setCellStyle(0, -998, headerStyle);
		table.mouseListener = myMouseListener;
		if (ddi != null){
			ddi.addRowCount(adjuster);
		}
		add(table, BorderLayout.CENTER);
		// A pending jump to the chart is honoured only in a tabbed container; the flag is cleared
		// first so the jump happens once.
		if (ddi != null 
		&& ! (ddi instanceof UnTabbedReportingDDI)
		&& ddi.jumpToChart){
			ddi.jumpToChart = false;
			showJumpChart();
		}
	}
	else{
		//If no data was returned
		if (ddi != null){
			// Without a container nothing is added; with one, the no-data message is shown and any
			// pending chart jump is dropped.
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			ddi.jumpToChart = false;
		}
	}
}
/**
 * The model to render the table as JClass requires
 */
private class DbModel extends TJCTableData implements AskForRowIconInterface{
	
	public DbModel(){
		
		super();
		columnNames = adjuster.colArray;
		// One extra row is counted for the non-data row 0 ahead of the adjuster's rows.
		rowCount = 1 + adjuster.getNumberRows();
		commonAdjuster = adjuster;
	}
	
	/**
	 * Method to determine if the specific row needs to be changed.
	 * 
	 */
	public boolean changeIcon(int row){
		// Table row r maps to dataArray[r-1], so only data rows (r of 1 or more) may be passed.
		return (dataArray[row-1].filesystemID==-1);
	}
	/**
	 * Returns the cell data for the given row and column.
	 */
		public Object getTableDataItem(int row, int col){
		// The visible column is mapped through the adjuster before the cell is fetched, so the
		// model never indexes columns directly.
		int translatedCol = adjuster.translateColumn(col);
		return adjuster.getCellData(row, translatedCol);
		}
}
public TJCTableMouseInterface getShowsPopup(){
	return myMouseListener;
}
/**
 * Pretend that the user chose a chart from the pop-up menu.
 */
public void showJumpChart(){
	// Sends the same action command as the all-rows menu item, so actionPerformed charts every
	// row.
	ActionEvent e = new ActionEvent(this, 777, "STG1276T");
	((ActionListener)myMouseListener).actionPerformed(e);
}
public class selectListener extends TJCTableMouseAdapter implements ActionListener{
	/**
	 * Holds the dataArray indexes chosen by the last chart or history action.
	 */
	int rowsArray[];
	/** handle a non-data cell
	Returns true if this event is okay to select.
	The code also sorts if the row is above the first data row.
	*/
	public boolean select(int row, int column){
		// Clicks above the data rows on a real column sort by it. Clicking the current sort column
		// again while its direction is 0 gives direction 1, and any other click gives 0; for
		// example, three clicks on an unsorted column give 0, 1, then 0.
		if (row < 1 && column >= 0){
			int sorty = table.getDataColumn(column);
			int direction = 0;
			if (table.getSortColumn() == sorty 
			&& table.getSortDirection() == 0)
				direction = 1;
			table.sortByColumn(sorty, direction);
		}
		return (row >= 1);
	}
	/** handle a data cell */
	public void doubleClick(int row, int column){
		int dRow = row - 1;
		// A totals row sits at dataArray index 0 and never drills down; neither do the non-data
		// row or a panel without a container.
		if (adjuster.hasTotalsRow() && dRow == 0) return;
		if (dRow < 0 || ddi == null) return;
		GuiReportReq newReport;
		String variable;
		// For these report kinds a double-click opens a DbFilesystemData view for the row's
		// filesystem instead of a new report, and only when filesystemID is positive.
		if (grr.reportSubtype == 40
				|| grr.reportSubtype == 72
				|| grr.reportSubtype == 61
				|| grr.reportSubtype == 10 
				|| grr.reportSubtype == 62
				|| grr.reportType == 55){
			RespDbCapacity thisStuff = dataArray[dRow];
			if (thisStuff.filesystemID > 0){
				String jobTitle = MessageLog.getMessageNoID("STG3135T");
				String verbose = " " + thisStuff.pathName + " ("
								+ thisStuff.instanceName + "@"
								+ thisStuff.computerName + ")";
				String jobTooltip = MessageLog.getMessageNoID("DBG0340L", verbose);
				Integer fsID = new Integer(thisStuff.filesystemID);
				Object constObjects[] = 
									{ddi, grr, fsID};
				ddi.addObject(grr, "com.syrerio.itsrm.Db.gui.DbFilesystemData"
										,constObjects, jobTitle, jobTooltip);
			}
			return;
		}
		else if (grr.reportSubtype == 44){
			RespDbCapacity thisStuff = dataArray[dRow];
			// With rdbmsType 0 the row explodes by databaseID under subtype 43; grr is the live
			// request object, so its subtype is put back to 44 right after.
			if (thisStuff.rdbmsType == 0){
				// explode with subtype 43, then restore the original subtype
				grr.reportSubtype = 43;
				newReport = grr.explode(thisStuff.databaseID);
				grr.reportSubtype = 44;
			}
			else
				newReport = grr.explode(thisStuff.ID);
			variable = thisStuff.instanceName;
		}
		else{
			// The remaining subtypes explode by the row ID, then adjust the new request and build
			// the label passed to addReport.
			newReport = grr.explode(dataArray[dRow].ID);
			if (grr.reportSubtype == 15){
				variable = MessageLog.getMessageNoID("STG5048L");
			}
			else if (grr.reportSubtype == 12){
				variable = dataArray[dRow].computerName;
				// For subtype 12 with a nonzero dbmsType the child report switches to subtype 44.
				if (grr.dbmsType != 0){
						newReport.reportSubtype = 44;
				}
			}
			else if (grr.reportSubtype == 43){
				// For dbmsType other than 0 or 3, the exploded grrID1 moves into selectedResources
				// and grrID1 becomes 43; dbmsType 1 then picks subtype 40, 2 picks 62, and any
				// other keeps the exploded subtype.
				if (grr.dbmsType != 0
				&& grr.dbmsType != 3){
					newReport.selectedResources = new int[1];
					newReport.selectedResources[0] = newReport.grrID1;
					newReport.grrID1 = 43;
					newReport.idSubtype = 0;
					if (grr.dbmsType == 1)
						newReport.reportSubtype = 40;
					else if (grr.dbmsType == 2)
						newReport.reportSubtype = 62;
				}
				variable = dataArray[dRow].instanceName + "." 
												+ dataArray[dRow].databaseName;
			}
			else{//It's a table or tablespace
				// Subtypes 13, 70, 42 and 68 label the row by group creator and group name; all
				// others use instance, database and tablespace names.
				if (grr.reportSubtype != 13
						&& grr.reportSubtype != 70 
						&& grr.reportSubtype != 42 
						&& grr.reportSubtype != 68){
					variable = dataArray[dRow].instanceName + "." 
									+ dataArray[dRow].databaseName + "." 
									+ dataArray[dRow].tablespaceName;
				}
				else{ //STOGroup
					variable = dataArray[dRow].groupCreator 
											+ "." + dataArray[dRow].getGroupName();
				}
			}
		}
		
		ddi.addReport(grr, newReport, variable);
	}
	/** handle a data cell. */
	public void showPopup(int row, int column, Component c, int x, int y){
		int dRow = row - 1;
		if (ddi == null) return;
		JPopupMenu menu = new JPopupMenu();
		// The first chart item is enabled only while rows are selected, the all-rows item always;
		// for the listed report kinds the history items are not added at all, otherwise they
		// follow the same selection rule.
		boolean enableIt = table.rowsSelected();
		boolean showIt = true;
		JMenuItem addIt;
		// Main Chart selection
		addIt = menu.add(MessageLog.getMessageNoID("STG1251T"));
		addIt.setActionCommand("STG1251T");
		addIt.setEnabled(enableIt);
		addIt.addActionListener(this);
		addIt = menu.add(MessageLog.getMessageNoID("STG1276T"));
		addIt.setActionCommand("STG1276T");
		addIt.addActionListener(this);
		// hide History options for these report types
		if (grr.reportSubtype == 40
				|| grr.reportSubtype == 72
				|| grr.reportSubtype == 61
				|| grr.reportSubtype == 10 
				|| grr.reportSubtype == 62
				|| grr.reportType == 55){
			enableIt = false;
			showIt = false;
		}
		if (showIt){
			menu.addSeparator();
			addIt = menu.add(MessageLog.getMessageNoID("STG5105L"));
			addIt.setActionCommand("STG5105L");
			addIt.setEnabled(enableIt);
			addIt.addActionListener(this);
			addIt = menu.add(MessageLog.getMessageNoID("STG5106L"));
			addIt.setActionCommand("STG5106L");
			addIt.setEnabled(enableIt);
			addIt.addActionListener(this);
			addIt = menu.add(MessageLog.getMessageNoID("STG5107L"));
			addIt.setActionCommand("STG5107L");
			addIt.setEnabled(enableIt);
			addIt.addActionListener(this);
			addIt = menu.add(MessageLog.getMessageNoID("STG5108L"));
			addIt.setActionCommand("STG5108L");
			addIt.setEnabled(enableIt);
			addIt.addActionListener(this);
			addIt = menu.add(MessageLog.getMessageNoID("STG5109L"));
			addIt.setActionCommand("STG5109L");
			addIt.setEnabled(enableIt);
			addIt.addActionListener(this);
		}

		menu.show(c, x, y);
		menu.requestFocus();
	}
	/**
	 * Shows the default chart for the given row.
	 */
	public void showDefaultChart(int row){
		// Charts one row: the table row becomes a dataArray index, and the subtype from getGraphID
		// is set on grr before createChart is called.
		int dRow = row - 1;
		if (dRow < 0) return;
		rowsArray = new int[1];
		rowsArray[0] = dRow;
		int choice[] = getGraphID("STG1251T");
		grr.chartSubtype = (byte) choice[0];
		grapher.createChart(grr, dataArray, rowsArray, adjuster, ddi, null);
	}
	// Handle ActionListener events from the pop-up menu.
	public void actionPerformed(ActionEvent e){
		if (ddi == null) return;
		// The command is stored on the grapher before either the chart or the history path runs.
		grapher.actionCommand = e.getActionCommand();
		if (grapher.actionCommand == "STG1276T"){
			// all of 'em
			rowsArray = new int[dataArray.length];
			for (int i=0; i<rowsArray.length; i++){
				rowsArray[i] = table.getDataRow(i + 1) - 1;
			}
		}
		else{
			// just the selected ones
			rowsArray = table.getSelectedDataRows();
			for (int i=0; i<rowsArray.length; i++){
				rowsArray[i] = rowsArray[i] - 1;
			}
		}
		if (grapher.actionCommand == "STG1276T" || grapher.actionCommand == "STG1251T"){
			int choice[] = getGraphID(grapher.actionCommand);
			grr.chartSubtype = (byte) choice[0];
			grapher.createChart(grr, dataArray, rowsArray, adjuster, ddi, null);
		}
		else {
			// Any other command builds a history request and opens it as a SpaceHistChart, passing
			// this panel, which implements HistoryChoiceInterface.
			GuiReportReq newReq = 
				grapher.createHistory(grr, dataArray, rowsArray, adjuster);
			ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newReq,
						MessageLog.getMessageNoID("STG1279T"),
						MessageLog.getMessageNoID(newReq.historyTitle),
						DbCapacityTable.this);
		}
	}
}
	/**
	Empty constructor; creates the table without requesting any data.
	*/
	public DbCapacityTable(String first, String second, String third, String fourth){
	}
	/**
	Creates an array of chart names and subtype numbers, for the pop-up
	menu we're showing.
	*/
	public Object[] getCharts(int reportType, int reportSubtype){
		// Element 0 holds the title keys and element 1 the matching subtype codes, paired by
		// index; the same single chart is returned for any report type.
		Object choices[] = new Object[2];
		String chartTitles[] = {"STG7528L"};
		byte chartNumbers[] = {101};
		choices[0] = chartTitles;
		choices[1] = chartNumbers;
		return choices;
	}
	/**
	Creates an array of menu item labels and graph resource type numbers.
	If the new graph will need any additional choices, the numbers start at
	1, and the strings to display are passed back in the Object array.
	*/
	public Object[] getChoices(int reportType, int reportSubtype){
		// Returns null for the same report kinds whose pop-up leaves out the history items.
		// Otherwise it returns three parallel five-entry arrays of label keys, sizes and codes 1
		// to 5; the codes match what getGraphID returns for the history commands.
		Object choices[] = null;
		if (! (reportSubtype == 40
		|| reportSubtype == 61
		|| reportSubtype == 72
		|| reportSubtype == 10 
		|| reportType == 55)){
			choices = new Object[3];
			String strings[] = {"STG7530L",  "STG7531L",   "STG7537L",
								"STG7538L",   "STG7539L"};
			byte sizes[] = 		{1, 
								20, 
								1,
								20, 
								1};
			byte codes[] =		{1, 
								2, 
								3, 
								4,
								5};
			choices[0] = strings;
			choices[1] = sizes;
			choices[2] = codes;
		}
		return choices;
	}
	/**
	Returns the chart type code, based on the command selected
	by the user.
	*/
	public int[] getGraphID(String selectedRow){
		// Only element 0 is set and element 1 stays 0; the chart commands map to 101 and 102, the
		// history commands to 1 through 5, and any unmatched command falls through to 5.
		int chartCode[] = new int[2];
		if (selectedRow == "STG1251T"){
			chartCode[0] = 101;
		}
		else if (selectedRow == "STG1276T"){
			chartCode[0] = 102;
		}
		else {
			if (selectedRow == "STG5105L"){
				chartCode[0] = 1;
			}
			else if (selectedRow == "STG5106L"){
				chartCode[0] = 2;
			}
			else if (selectedRow == "STG5107L"){
				chartCode[0] = 3;
			}
			else if (selectedRow == "STG5108L"){
				chartCode[0] = 4;
			}
			else {
				chartCode[0] = 5;
			}
		}
		return chartCode;
	}
}
