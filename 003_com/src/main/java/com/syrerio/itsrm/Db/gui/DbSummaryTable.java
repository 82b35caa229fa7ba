package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.Db.common.DbSummaryAdjuster;
import com.syrerio.itsrm.Db.common.DbSummaryGrapher;
import com.syrerio.itsrm.Db.server.guireq.RespDbSummary;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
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

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Displays the results of a DB summary report w/ one line per rdbm instance
 */
public class DbSummaryTable extends JPanel 
	implements
		// provides the chart popup listener via getShowsPopup()
		DisplaysChartPopupInterface,
		// receives the response to the report request
		GuiRequestor,
		// lets user select history granularity
		HistoryChoiceInterface
{
	TJCTable table = new TJCTable();
	RespDbSummary[] dataArray;
	GuiReportReq grr;	  // holds up all the client side stuff about this report
						// updated as we work with it
	ReportingDDI ddi;	  // receives drill-down reports, charts and row counts
	DbSummaryAdjuster adjuster; // our methods are isolated in a separate class
	DbSummaryGrapher grapher;

	// the data model takes the data arrays and puts up data for the grid
	DbModel DbModel;

	// the mouse listener routine - shows the chart popup from a right click in the client
	// must extend TJCTableMouseAdapter or implement TJCTableMouseInterface
	TJCTableMouseInterface myMouseListener = new selectListener();

	public DbSummaryTable(GuiReportReq pGrr, ReportingDDI pDdi)
	{
 		// save params in instance variables
		grr = pGrr;
		ddi = pDdi;

        // The request is sent before adjuster and grapher are created; handleResponse uses both,
        // so it must not run before this constructor returns.
        Request request =  new GuiReportRequest(pGrr);
		GuiClient.doRequest(this, request);
		adjuster = new DbSummaryAdjuster(pGrr);
		grapher = new DbSummaryGrapher();
	}

	public void handleResponse(short responseIndicator, Response responseData)
	{

		// put in panel
		setLayout(new BorderLayout());
	
		// maybe no data
		if (responseIndicator <= 4 )
		{
			dataArray = (RespDbSummary[])responseData.responseData;
		}
		else
		{
			dataArray = null;
		}

		if( dataArray != null )
		{
			int count = dataArray.length;
            // The adjuster may reorder, add totals and hide columns; from here on dataArray is the
            // adjusted array, which row numbers index.
            adjuster.adjust(dataArray,false);
	        dataArray = (RespDbSummary[])adjuster.getArray();
			DbModel = new DbModel();
			table.setDataSource(DbModel);
			table.setFrozenRows( adjuster.frozenRows );
			table.setCellRenderer( MutableInteger.class, TableCellRenderers.number );
			table.setCellRenderer( MutableLong.class, TableCellRenderers.space );
			// Set freelist_blocks column to number if it is present. 
			if ( adjuster.FREELIST_BLOCKS_COL != -1 )
			{
				// FREELIST_BLOCKS_COL is a data column; the table column is found through the
				// adjuster's translation, -1 when hidden.
				int freelistColNum = getTranslatedColumn( adjuster.FREELIST_BLOCKS_COL );
				// non-negative column number means it was not deleted by column switch in adjuster
				if ( freelistColNum > -1 )
				{
					CellStyleModel freelistCellStyle = table.getUniqueCellStyle(0, freelistColNum );
					freelistCellStyle.setCellRenderer( TableCellRenderers.number );
					JCCellRange freelistCellRange = new JCCellRange(0, freelistColNum,
									     	      	dataArray.length-1, freelistColNum  );
					table.setCellStyle(freelistCellRange, freelistCellStyle);
				}
			}
			if (adjuster.hasTotalsRow())
			{
				// Row 0 is the totals row when the adjuster adds one.
				table.setRowBackground(0, Color.yellow);
			}

			// Row icons are shown except for subtypes 41 and 67 and for subtype 43 with DBMS type
			// 1 or 2; doubleClick uses the same test apart from 67.
			table.setRowIcon( 13,
					(grr.reportSubtype != 41 &&
					!((grr.reportSubtype == 43) &&
						(grr.dbmsType == 1 || grr.dbmsType == 2)) &&
						grr.reportSubtype != 67 ));

			table.iconChanger = DbModel;

			table.mouseListener = myMouseListener;

			ddi.addRowCount(adjuster);

			add( table, BorderLayout.CENTER );
		}
		else
		{
			add( ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
		}
	}

	// Finds the table column showing the given data column, or -1 if it is not shown
	private int getTranslatedColumn( int columnNumber )
	{
		// need to look at the translation table
		int col = adjuster.colNames.length -1;
		while ( col >= 0 )
		{
			if ( adjuster.translateColumn(col) == columnNumber )
			{
				// found it
				break;
			}
			col--;
		}
		return col;
	}

	/**
	 * this inner class takes the adjusted report data and supplies
	 * what's displayed on the grid
	 */
	private class DbModel extends TJCTableData
									implements AskForRowIconInterface
	{
		public DbModel()
		{
			columnNames = adjuster.colNames;
			int length = dataArray.length;
			// One grid row per adjusted data item; any totals row is part of dataArray.
			rowCount = length + 0;
			commonAdjuster = adjuster;
		}

		// needed whenever implementing AskForRowIconInterface
		public boolean changeIcon( int rowNum )
		{
			// rows above line must have a non data icon
			if (rowNum < adjuster.frozenRows)
				return true;
			else
				return false;
		}

		/** return data item from the given row and column */
		public Object getTableDataItem(int row, int col)
		{
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}

	} // end inner class DbModel

	public TJCTableMouseInterface getShowsPopup()
	{
		return myMouseListener;
	}
	/**						
	 * this inner class is the right mouse listener
	 */
	public class selectListener extends TJCTableMouseAdapter implements ActionListener
	{
		int[] rowsArray;

		@Override
		public boolean select(int viewRow, int viewCol)
		{
			boolean result = true;
			// Frozen rows, such as totals, cannot be selected for charts or drill-down.
			if ( viewRow < adjuster.frozenRows )
			{
				// this is one of the non scrolling rows
				// user is not a valid target for process
				result = false;
			}
			return result;
		}
		@Override
		public void doubleClick( int dataRow, int dataCol)
		{
			dataRow -= 0;
			// first set up the name for the drill-down report
			String name = grapher.getName(dataArray[dataRow], grr );
			GuiReportReq newGrr;
			if ( grr.reportSubtype != 41 &&
					!((grr.reportSubtype == 43) &&
						(grr.dbmsType == 1 || grr.dbmsType == 2)) )
			{
				if ( grr.reportSubtype == 44 )
				{
					if ( dataArray[dataRow].rdbmsType == 0 )
					{
						// explode as subtype 43 using the child ID, then restore the request
							grr.reportSubtype = 43;
							byte svType = grr.dbmsType;
							grr.dbmsType = 0;
							newGrr = grr.explode(dataArray[dataRow].childID);
							grr.reportSubtype = 44;
							grr.dbmsType = svType;
					}
					else
					{
						newGrr = grr.explode(dataArray[dataRow].ID);
						newGrr.dbmsType = dataArray[dataRow].rdbmsType;
					}
				}
				else
				if ( grr.reportSubtype == 15 )
				{
					if ( dataArray[dataRow].rdbmsType == 0 )
					{
						name = MessageLog.getMessageNoID("DBG0040L");
					}
					else if ( dataArray[dataRow].rdbmsType == 1 )
					{
						name = MessageLog.getMessageNoID("DBG0041L");
					}
					else if ( dataArray[dataRow].rdbmsType == 3 )
					{
						name = MessageLog.getMessageNoID("DBG2000L");
					}
					else
					{
						name = MessageLog.getMessageNoID("DBG0500L");
					}
					// caller didn't tell us server type
					grr.dbmsType = dataArray[dataRow].rdbmsType;
					newGrr = grr.explode(dataArray[dataRow].ID);
				}
				else
				{
					newGrr = grr.explode(dataArray[dataRow].ID);
				}
				ddi.addReport(grr, newGrr, name );
			}
		}
		// time to put up the popup menu
		// popup has three history items
		@Override
		public void showPopup( int dataRow, int dataCol, Component c, int x, int y )
		{
			dataRow -= 0;
			JMenuItem mi;
			JPopupMenu menu = new JPopupMenu();

			boolean selects = table.rowsSelected();

			mi = menu.add( MessageLog.getMessageNoID("DBG0299L") );
			mi.setActionCommand( "DBG0299L" );
			mi.setEnabled(selects);
			mi.addActionListener( this );

			mi = menu.add( MessageLog.getMessageNoID("DBG9000L") );
			mi.setActionCommand( "DBG9000L" );
			mi.setEnabled(selects);
			mi.addActionListener( this );

			mi = menu.add( MessageLog.getMessageNoID("DBG9001L") );
			mi.setActionCommand( "DBG9001L" );
			mi.setEnabled(selects);
			mi.addActionListener( this );

			menu.show( c, x, y );
			menu.requestFocus();
		}

		// lets us do the right click stuff w/ a function key
		@Override
		public void showDefaultChart( int dataRow )
		{
			dataRow -= 0;
			grapher.actionCommand = "DBG0299L";
			rowsArray = new int[1];
			rowsArray[0] = dataRow;
			createHistory();
		}

		public void actionPerformed( ActionEvent e )
		{
			grapher.actionCommand = e.getActionCommand();
			// Charts cover every selected row, not only the one clicked.
			rowsArray = table.getSelectedDataRows();
			createHistory();

		}

		private void createHistory()
		{
			GuiReportReq newGrr;
			// may use the time range of more than one item
			newGrr = grapher.createHistory( grr, dataArray, rowsArray );
			ddi.addObject(	grr,
							"com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
							newGrr, 
							MessageLog.getMessageNoID("STG1279T"),
							 MessageLog.getMessageNoID(newGrr.historyTitle),
							DbSummaryTable.this);
		}

	} // end inner class
	
	public DbSummaryTable(String a, String b, String c, String d) {}

	// default HistoryChoiceInterface when a report does not define it
	public Object[] getChoices(int rdbmsType, int subType  )
	{
		String[] messageArray;
		byte[] labelArray;
		byte[] reportArray;

		Object [] array = new Object[3];
		messageArray = new String[]{
			"STG7549L",
			"STG7550L",
			"STG7551L"
		};
		labelArray = new byte[]
		{
			1,
			1,
			2
		};

		reportArray = new byte[]
		{
			3,
			1,
			0
		};
		array[0] = messageArray;
		array[1] = labelArray;
		array[2] = reportArray;

		return array;
	}

	public Object[] getCharts( int pReportain, int pChartain )
	{
		return null;
	}

	/**
	 * Maps a popup chart command to the request type used to graph it
	 *
	 * @param chartCommand the action command of the chosen menu item
	 * @return {requestType, reportType}; only the request type is set
	*/
	public int[] getGraphID(String chartCommand)
	{
		int[] array = new int[2];
		// Compared by reference; this works only for the same interned literals used in showPopup,
		// not for equal strings built elsewhere.
		if ( chartCommand == "DBG0299L" )
		{
			array[0] = 3;
		}
		else
		if ( chartCommand == "DBG9000L" )
		{
			array[0] = 1;
		}
		else
		{
			// we don't know what command this is
			array[0] = 0;
		}
		return array;
	}
}
