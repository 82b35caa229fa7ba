package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.EndToEndAdjuster;
import com.syrerio.itsrm.San.common.EndToEndGrapher;
import com.syrerio.itsrm.San.server.guireq.RespEndToEnd;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.ExtendedHistoryChoiceInterface;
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
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * This class defines a JTable for displaying the rows of the RespEndToEnd
 * data.
 */
public class EndToEndTable extends JPanel implements GuiRequestor,
		DisplaysChartPopupInterface, TJCTableMouseInterface,
		AskForRowIconInterface, ActionListener, ExtendedHistoryChoiceInterface
{
	// FIELDS

	// my table
	private TJCTable table = new TJCTable();

	// where I got my data
	private GuiReportReq grr;

	// my parent, needed to create child graphs
	private ReportingDDI ddi;

	// my data and adjuster
	private RespEndToEnd[] data;
	private EndToEndAdjuster adjuster;

	// helps with history graphs
	private EndToEndGrapher grapher;

	// do I have history graphs underneath?
	private boolean hasHistory;

	// are my leaves groups?
	private boolean isGroup;

	// PUBLIC CONSTRUCTORS

	/**
	 * Constructor. Issue request to get data.
	 * 
	 * @param pGrr
	 * @param pDdi
	 */
	public EndToEndTable(GuiReportReq pGrr, ReportingDDI pDdi)
	{
		grr = pGrr;
		ddi = pDdi;

		// are the leaves groups?
		isGroup = ((grr.reportSubtype == 13) || (grr.reportSubtype == 11) || 
					(grr.reportSubtype == 145));
		
		// history of this space usage?
		hasHistory = ((grr.bySubtype == 73)
				|| (grr.reportSubtype == 73));
		
		// these subtypes have no history
		if ((grr.reportSubtype == 145) ||
			(grr.reportSubtype == 146))
		{
			// 145 is also in the group list above, so its isGroup stays true while history is
			// forced off.
			hasHistory = false;
		}

		// get the data
		Request req = new GuiReportRequest(grr);
		GuiClient.doRequest(this, req);

		setLayout(new BorderLayout());

		adjuster = new EndToEndAdjuster(grr);
		grapher = new EndToEndGrapher();
	} // end constructor

	/*
	 * Upon response, check return code and then add my table to display area.
	 * 
	 * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short,
	 *      com.syrerio.itsrm.request.Response)
	 */
	public void handleResponse(short rc, Response r)
	{
		// get the data implied
		if (rc <= 4)
		{
			// Return codes above 4 are treated as no data, the same as an empty array.
			data = (RespEndToEnd[]) r.responseData;
		} 
		else
		{
			data = null;
		}

		// if there are not results, place a message on the screen.
		int cnt;
		if (data != null)
			cnt = data.length;
		else
			cnt = 0;

		// Both failure and empty results show the no-data message and cancel any pending
		// jump-to-chart.
		if (cnt == 0)
		{
			// inform user and have no more actions.
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			ddi.jumpToChart = false;
			return;
		}

		// adjust data and take back the adjusted array.
		adjuster.adjust(data, false);
		// From here on, data is the adjusted array, so the row indexes the table reports line up
		// with data in select, changeIcon and showGroupMembers.
		data = (RespEndToEnd[]) adjuster.getArray();

		// set up meta-data
		TJCTableData model = new EndToEndModel();
		table.setDataSource(model);

		// space renderers
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);

		// special icon used when history is present in some rows. Group
		// icon if top level rows are groups.
		if (hasHistory && isGroup)
		{
			// The second argument is true only when the top-level rows are groups.
			table.setRowIcon(13, true);		
		}
		else if (hasHistory)
		{
			// have history, but not at the top level
			table.setRowIcon(13, false);
		}
		else if (isGroup)
		{
			table.setRowIcon(10, true);
		}

		// mouse interface to handle request for chart.
		table.mouseListener = this;

		// ask for list of changed row icons.
		table.iconChanger = this;
		
		// frozen rows and columns
		if (adjuster.frozenRows > 0)
		{
			// The first frozenRows rows are frozen and painted yellow by index.
			table.setFrozenRows(adjuster.frozenRows);
			// set the color of the frozen rows.. 
			// programmatically!
			for (int i=0; i<adjuster.frozenRows; i++)
			{
				table.setRowBackground(i, Color.yellow);
			}
		}
		if (adjuster.frozenColumns > 0)
		{
			table.setFrozenColumns(adjuster.frozenColumns);
		}

		// let parent know row count
		ddi.addRowCount(adjuster);

		// add the table to the panel.
		add(table, BorderLayout.CENTER);

		// I might be told to jump directly to a chart.. do it now.
		// this implies history is available, of course.
		if (ddi.jumpToChart && hasHistory)
		{
			// The flag is cleared before charting so a later response does not jump again.
			ddi.jumpToChart = false;
			showJumpChart();
		}

		return;
	} // end handleResponse

	///////////////////////////////////////////////////////////////////////////
	// TableModel
	///////////////////////////////////////////////////////////////////////////

	private class EndToEndModel extends TJCTableData
	{
		// nice constructor
		public EndToEndModel()
		{
			// The model reads adjuster and data once, so it is built only after data has been
			// replaced by the adjusted array.
			columnNames = adjuster.namesArray;
			rowCount = data.length;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int i, int j)
		{
			// The view column is mapped to the adjuster's column before lookup.
			int col = adjuster.translateColumn(j);
			return adjuster.getCellData(i, col);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// MouseInterface
	///////////////////////////////////////////////////////////////////////////

	/**
	 * accept only when history is available for the row
	 */
	public boolean select(int viewRow, int viewCol)
	{
		// history must be available
		if (!hasHistory)
			return false;

		// group implies table has special icons
		if (isGroup)
			return true;

		// has history, in-node method, must have fs.
		int dataRow = table.getDataRow(viewRow);
		// Rows with a filesystem ID of zero or less have no history and are refused.
		return (data[dataRow].reeFilesystemID > 0);
	}

	public void selectionChanged(boolean selected)
	{
	}

	/**
	 * Popup only supported when leaf elements have history
	 */
	public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
	{
		if (!hasHistory)
			return; // no leaves with history

		// rows selected? (used to disable all items)
		boolean selected = table.rowsSelected();

		JPopupMenu menu = new JPopupMenu();
		JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG5105L"));
		mi.setActionCommand("STG5105L");
		// With no rows selected, the items are shown but disabled.
		mi.setEnabled(selected);
		mi.addActionListener(this);

		mi = menu.add(MessageLog.getMessageNoID("STG5107L"));
		mi.setActionCommand("STG5107L");
		mi.setEnabled(selected);
		mi.addActionListener(this);

		mi = menu.add(MessageLog.getMessageNoID("STG5109L"));
		mi.setActionCommand("STG5109L");
		mi.setEnabled(selected);
		mi.addActionListener(this);

		menu.show(c, x, y);
		menu.requestFocus();
	} // end showPopup

	/*
	 * Return the interface when history available.
	 * 
	 * @see com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface#getShowsPopup()
	 */
	public TJCTableMouseInterface getShowsPopup()
	{
		TJCTableMouseInterface rc;
		if (hasHistory)
			rc = this;
		else
			rc = null;

		return rc;
	}

	/*
	 * Issue a report that inverts and shows the members. Off of specific rows.
	 * 
	 * @see com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface#showGroupMembers(int,
	 *      int)
	 */
	public void showGroupMembers(int dataRow, int dataCol)
	{
		// ignore invalid part of table
		// The row already indexes data. Rows below frozenRows are ignored, and row 0 is also
		// ignored when there is a totals row.
		if (dataRow < adjuster.frozenRows)
			return;
		if ((adjuster.hasTotalsRow()) && (dataRow == 0))
			return;

		GuiReportReq newGrr = grr.explode(data[dataRow].id);
		// have newGrr report on the correct thing..
		newGrr.reportType = grr.reportType;
		newGrr.bySubtype = grr.bySubtype;

		// it needs to know which reportSubtype is in use for the data displayed.
		newGrr.reportSubtypeOrig = grr.reportSubtype;

		// put only the one id onto this report
		newGrr.selectedResources = new int[] { data[dataRow].id };

		// some group subtypes map to a different member subtype
		if (grr.reportSubtype == 11)
		{
			// Subtype 11 maps to 73 for members, and 145 maps to 74. Other subtypes, including 13,
			// pass through unchanged.
			newGrr.reportSubtype = 73;
		}
		else if (grr.reportSubtype == 145)
		{
			newGrr.reportSubtype = 74;
		}
		
		// add new table
		String label = Util.getDotName(data[dataRow].reeCreator,data[dataRow].getName());
		ddi.addReport(grr, newGrr, label);
	} // end showGroupMembers

	/*
	 * do the common double-clicking, if possible, on the leaf elements.
	 * 
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#doubleClick(int,
	 *      int)
	 */
	public void doubleClick(int dataRow, int dataCol)
	{
		// if groups are involved, the double-click shows the next level.
		if (isGroup)
		{
			// For groups, a double-click drills into the members instead of charting.
			showGroupMembers(dataRow, dataCol);
			return;
		}

		showDefaultChart(dataRow);
	} // end doubleClick

	/*
	 * show a chart from specific row
	 */
	public void showDefaultChart(int dataRow)
	{
		// chart only rows that keep the history icon
		if (changeIcon(dataRow) == false)
		{
			// changeIcon returns false only for rows with history, so only those rows are charted.
			int rows[] = new int[1];
			rows[0] = dataRow;
			createHistory("STG5105L", rows);
		}
	}

	/*
	 * create a chart for all rows. called from ddi
	 */
	public void showJumpChart()
	{
		// use all rows
		int rows[] = new int[data.length];
		for (int i = 0; i < data.length; i++)
		{
			// Every view row is converted to its data row, so the chart follows the displayed
			// order.
			rows[i] = table.getDataRow(i);
		}

		createHistory("STG5105L", rows);
	}

	// menu selected
	public void actionPerformed(ActionEvent ev)
	{
		String actionCommand = ev.getActionCommand();

		// use only selected rows, from the menu
		int rows[] = table.getSelectedDataRows();
		createHistory(actionCommand, rows);
	}

	/**
	 * Common method for creating history manager for menu items
	 * 
	 * @param actionCommand
	 * @param rows
	 */
	private void createHistory(String actionCommand, int rows[])
	{
		// An empty row list creates no chart.
		if (rows.length > 0)
		{
			GuiReportReq newGrr = grapher
					.createHistory(grr, data, rows, actionCommand);

			ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
					newGrr, 
					MessageLog.getMessageNoID("STG1279T"), 
					MessageLog.getMessageNoID(newGrr.historyTitle),
					this);
		}
	} // end createHistory

	///////////////////////////////////////////////////////////////////////////
	// AskForRowIcon
	///////////////////////////////////////////////////////////////////////////
	
	public boolean changeIcon(int dataRow)
	{
		// when all leaves are groups, only the frozen rows
		// change their icon
		if (isGroup)
		{
			// For groups, only rows below frozenRows report true. With 1 frozen row, row 0 gives
			// true and every other row false.
			if (dataRow>=adjuster.frozenRows)
				return false;
			else
				return true;
		}

		// no history at all?
		if (hasHistory == false)
		{
			return true;
		}
		
		// rows without a file system have no history
		if (data[dataRow].reeFilesystemID <= 0)
			return true;
		else // history yes, and fs yes
			return false;
	} // end changeIcon

	// /////////////////////////////////////////////////////////////////////////
	// CHOICES
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Empty constructor; no request is issued and no data is held.
	 */
	public EndToEndTable(String first, String second, String third, String fourth)
	{
	}

	/*
	 * @see com.syrerio.itsrm.gui.ChoiceInterface#getChoices()
	 */
	public Object[] getChoices()
	{
		// There are three parallel arrays indexed together: message ids, show-graph flags and
		// events. The ids match the action commands set in showPopup.
		Object[] rc = new Object[3];

		String ids[] = {
				"STG5105L",
				"STG5107L",
				"STG5109L" 
		};
		byte showGraph[] = 
			{1,1,1};
		byte events[] = 
			{1, 3, 5};

		rc[0] = ids;
		rc[1] = showGraph;
		rc[2] = events;

		return rc;
	}

	/**
	 * implementation of ExtendedHistoryChoiceInterface
	 */
	public Object[] getChoices(int reportType, int reportSubtype)
	{
		Object[] rc = null;

		// null means no history choices for this subtype.
		if ((reportSubtype == 73)
				|| (reportSubtype == 74))
		{
			rc = getChoices();
		}

		// rc could be null
		return rc;
	}

	/**
	 * implementation of ExtendedHistoryChoiceInterface
	 */
	public Object[] getChoices(int reportType, int reportSubtype, int bySubtype)
	{
		Object[] rc = null;

		// Only subtype 73, or subtypes 74 to 76 grouped by 73, get choices; everything else
		// returns null.
		if ((reportSubtype == 73)
				|| ((bySubtype == 73)
						&& ((reportSubtype == 74) || (reportSubtype == 75) || (reportSubtype == 76))))
		{
			rc = getChoices();
		}
		
		// OK to return null
		return rc;
	}

	/**
	 * implementation of ExtendedHistoryChoiceInterface
	 */
	public int[] getGraphID(String id)
	{
		// No graph ids are supplied for any id.
		return null;
	}

	public Object[] getCharts(int reportType, int reportSubtype)
	{
		return null; // this is not supported
	}
} // end class
