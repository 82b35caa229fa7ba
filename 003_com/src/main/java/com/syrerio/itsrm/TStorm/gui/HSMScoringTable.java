package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.HSMScoringAdjuster;
import com.syrerio.itsrm.TStorm.common.HSMScoringGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespHSMScoring;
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
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Table panel for one HSM scoring report. It asks for file system rows first and then, on request,
 * chains one file candidates request per chosen row through the same response handler, using
 * cRequestedData to tell the two kinds of reply apart.
 */
public class HSMScoringTable extends JPanel implements GuiRequestor,
	DisplaysChartPopupInterface, HistoryChoiceInterface
{
	private TJCTable cTable; // table GUI component
	private GuiReportReq cGuiReportReq;
	private ReportingDDI cReportingDDI; // panel for output
	private RespHSMScoring[] cHSMScoringData; // data for rows in table
	private String cFileSystem; // fs (var) for any file candidates request
	/**
	 * Stays null while no candidates chain is running. Non-null means a chain is in progress, and
	 * new double-click or menu requests are ignored until the last reply sets it back to null.
	 */
	private LinkedList cCandidatesRequests; // one for each request needed
	private HSMScoringAdjuster cAdjuster; // tells about sort choice and
														// ruled columns
	private HSMScoringGrapher cHSMScoringGrapher;
	private HSMScoringModel cHSMScoringModel;
	/**
	 * getFileCandidates overwrites reportType and selectedResources on the shared request, so the
	 * originals are kept here and put back once the chain ends.
	 */
	private int cReportType; // from incoming gRR: must be held between
										// candidates requests
	private int[] cSelectedResources; // from incoming gRR: must be held
													// between candidates requests
	private short cRequestedData; // FILESYSTEM_DATA or
														// FILECANDIDATES_DATA
	private short FILESYSTEM_DATA = 0; // flags what next request will ask for
	private short FILECANDIDATES_DATA = 1;
	/**
	 * The constructor assigns this field again, so the listener the table uses is the one created
	 * there.
	 */
	private TJCTableMouseInterface cMouseListener = new selectListener();

	//
	// Cache Class objects (speeds initialization).
	//
	static Class longClass;
	static Class integerClass;
	static Class doubleClass;
	static Class mutableLongClass;
	static Class mutableLongExtClass;
	static Class dateClass;
	static Class mutableShortClass;

	/*
	 * pGuiReportReq is incoming guiReportRequest object from which the table of
	 * data should be created.
	 */
	public HSMScoringTable(GuiReportReq pGuiReportReq, ReportingDDI pReportingDDI)
	{
		super();
		cGuiReportReq = pGuiReportReq;
		cReportingDDI = pReportingDDI;
		cTable = new TJCTable();
		cMouseListener = new selectListener();
		cAdjuster = new HSMScoringAdjuster(pGuiReportReq);
		cHSMScoringGrapher = new HSMScoringGrapher();
		setLayout(new BorderLayout());
		//
		// Request data for this table. Make FileSystem first.
		//
		cRequestedData = FILESYSTEM_DATA;
		Request mRequest = new GuiReportRequest(pGuiReportReq);
		GuiClient.doRequest(this, mRequest);
	}

	/*
	 * Handle response for either this reporting or a file candidates request
	 * triggered from a popup menu item.
	 */
	public void handleResponse(short pStatus, Response pResponse)
	{
		// A status above 4 counts as failure. Failure, a null response and a reply that arrives
		// while candidates mode is not set all end up in the no-data branch.
		if (pStatus <= 4 && pResponse != null && pResponse.responseData != null
				&& cRequestedData == FILESYSTEM_DATA)
		{
			//
			// Handle the response containing the FileSystem data.
			//
			cHSMScoringData = (RespHSMScoring[]) pResponse.responseData;
			//
			// Adjust the individual rows of data.
			//
			cAdjuster.adjust(cHSMScoringData, false);
			// The adjuster may re-sort the rows, so the array it returns replaces the raw one. Row
			// numbers used later refer to this adjusted order.
			cHSMScoringData = (RespHSMScoring[]) cAdjuster.getArray();
			//
			// Build and display the table.
			//
			cTable.mouseListener = cMouseListener;
			// The model reads cAdjuster and cHSMScoringData in its constructor, so it must be
			// built after both are set.
			cHSMScoringModel = new HSMScoringModel(this);
			cTable.setDataSource(cHSMScoringModel);
			// need cell renderers to make proper format objects
			cTable.setCellRenderer((longClass != null) ? 
					longClass : (longClass = classForName("java.lang.Long")), 
							TableCellRenderers.number);
			cTable.setCellRenderer((integerClass != null) ? 
					integerClass : (integerClass = classForName("java.lang.Integer")), 
							TableCellRenderers.number);
			cTable.setCellRenderer((doubleClass != null) ? 
					doubleClass : (doubleClass = classForName("java.lang.Double")), 
							TableCellRenderers.number);
			cTable.setCellRenderer((mutableLongClass != null) ? 
					mutableLongClass : (mutableLongClass = classForName("com.syrerio.itsrm.common.MutableLong")), 
							TableCellRenderers.space);
			cTable.setCellRenderer((mutableLongExtClass != null) ? 
					mutableLongExtClass : 
							(mutableLongExtClass = classForName("com.syrerio.itsrm.common.MutableLongExt")), 
					TableCellRenderers.duration2);
			cTable.setCellRenderer((dateClass != null) ? 
					dateClass : (dateClass = classForName("java.util.Date")), TableCellRenderers.date);
			cTable.setCellRenderer((mutableShortClass != null) ? 
					mutableShortClass : (mutableShortClass = classForName("com.syrerio.itsrm.common.MutableShort")), 
							TableCellRenderers.percent);
			// Row icons are enabled only for report subtype 10.
			cTable.setRowIcon(12, (cGuiReportReq.reportSubtype == 10));
			cTable.iconChanger = cHSMScoringModel;
			cTable.setFrozenColumns(cAdjuster.frozenColumns);
			cTable.setFrozenRows(cAdjuster.getFrozenRows());
			cReportingDDI.addRowCount(cAdjuster);
			add(cTable, BorderLayout.CENTER);
			// The flag is cleared before the chart is shown so that the chart opens only once per
			// request.
			if (cReportingDDI.jumpToChart)
			{
				cReportingDDI.jumpToChart = false;
				showJumpChart();
			}
		} // end if FILESYSTEM_DATA
		else if (cRequestedData == FILECANDIDATES_DATA)
		{
			String bToolTip = MessageLog.getMessageNoID("STG7843L");
			String bTitle = bToolTip + " (" + cFileSystem + ')';
			cReportingDDI
					.addObject(cGuiReportReq,
							"com.syrerio.itsrm.TStorm.gui.FileCandidatesTable",
							pResponse, bTitle, bToolTip);
			//
			// If more candidates requests needed, tee them up. Else, wrap up
			// with the original reporting request.
			//
			if (cCandidatesRequests.size() == 0)
			{
				cGuiReportReq.reportType = cReportType; // report type
				cGuiReportReq.selectedResources = cSelectedResources;
				cCandidatesRequests = null;
			}
			else
			{
				// Queued rows are processed in selection order, one request at a time. The next
				// request goes out only after the previous reply has arrived.
				int bNextRow = ((Integer) cCandidatesRequests.get(0))
						.intValue();
				cCandidatesRequests.remove(0); // so next can be candidates
				cGuiReportReq.reportType = cReportType; // original report type
				cGuiReportReq.selectedResources = cSelectedResources;
				getFileCandidates(bNextRow); // do next item
			}
		}
		else // no data was returned
		{
			// Reached on a failed or empty file system reply. Jump-to-chart is cleared so that no
			// chart is drawn without data.
			add(ReportingDDI.getNoDataMessage(cGuiReportReq),
					BorderLayout.CENTER);
			cReportingDDI.jumpToChart = false;
		}

	} // end handleResponse

	/*
	 * Use some of the File System original report info to get file candidates.
	 */
	private void getFileCandidates(int pDataRow)
	{
		// Saves the original fields before they are overwritten below. During a chain the originals
		// are put back before each call, so each call saves the originals.
		cReportType = cGuiReportReq.reportType;
		cSelectedResources = cGuiReportReq.selectedResources;
		RespHSMScoring bHSMScoringNode = cHSMScoringData[pDataRow];
		cFileSystem = bHSMScoringNode.getFileSystemName();
		cRequestedData = FILECANDIDATES_DATA;
		// The shared request is changed in place to ask for candidates of a single file system.
		// grrID1 carries the adjuster's row count.
		cGuiReportReq.reportType = 96;
		cGuiReportReq.selectedResources = new int[]
		{ bHSMScoringNode.getFileSystemID() };
		cGuiReportReq.grrID1 = cAdjuster.getNumberRows();
		Request mRequest = new GuiReportRequest(cGuiReportReq);
		GuiClient.doRequest(this, mRequest);

	} // end getFileCandidates

	/*
	 * DisplaysChartPopupInterface methods
	 */
	public TJCTableMouseInterface getShowsPopup()
	{
		return cMouseListener;
	}

	public void showJumpChart()
	{
		// This calls the listener directly with the same command the predictive chart menu item
		// uses, so the selected rows are charted as if that item had been chosen.
		ActionEvent mEvent = new ActionEvent(this, 777, "STG7855L");
		((ActionListener) cMouseListener).actionPerformed(mEvent);
	}

	/*
	 * Graph for menu graph choice.
	 */
	private int getGraphID(String pActionCommand)
	{
		int mGraphID = -1;
		// Uses == on strings. This matches because the commands are literals and are compared with
		// the same literals. Any other command gives -1.
		if (pActionCommand == "STG7855L" || pActionCommand == "STG7855Lall")
			mGraphID = 1; // predictive
		else if (pActionCommand == "STG7856L"
				|| pActionCommand == "STG7856Lall")
			mGraphID = 2; // base
		else if (pActionCommand == "STG7857L"
				|| pActionCommand == "STG7857Lall")
			mGraphID = 3; // trend
		return mGraphID;
	}

	/*
	 * Simple get/set for the FilePopupMenu
	 */
	public Object[] getChoices(int pReportType, int pReportSubtype)
	{
		Object[] mArray = new Object[3];
		final String[] messageArray = { "STG7855L" };
		final byte[] labelArray =
		{ 2 };
		final byte[] reportArray =
		{ 3 };
		mArray[0] = messageArray;
		mArray[1] = labelArray;
		mArray[2] = reportArray;
		return mArray;
	}
	
	public Object[] getCharts(int pReportType, int pReportSubtype)
	{
		Object[] mArray = new Object[2];
		String[] mMessageArray = { "STG7855L", };
		byte[] mReportArray = { 1, };
		mArray[0] = mMessageArray;
		mArray[1] = mReportArray;
		return mArray;
	}
	
	/**
	 * Turns a missing class into an Error, so a renderer lookup never returns null.
	 */
	static Class classForName(String className) 
	{
		try
	  	{
			return Class.forName(className);
	  	}
		catch (ClassNotFoundException e)
	  	{
			throw new NoClassDefFoundError(e.getMessage());
	  	}
	}
	

	/*
	 * Extends the more general TJCTableMouseAdapter and implements the 
	 * ActionListener interface by adding the one method required for that.
	 * The more general class contains some generic methods for table
	 * handling. The methods that are implemented here are intended for this
	 * specific table.
	 */
	public class selectListener extends TJCTableMouseAdapter
		implements ActionListener
	{
		public boolean select(int pViewRow, int pViewCol)
		{
			// Frozen rows at the top cannot be selected.
			if (pViewRow < cAdjuster.getFrozenRows())
			{
				return false;
			}
			return true;
		}

		//
		// Request candidates for double-click.
		//
		public void doubleClick(int pDataRow, int pDataCol)
		{
			//
			// Get the item that was double-clicked and request file candidates.
			//
			if (cCandidatesRequests == null)
			{
				cCandidatesRequests = new LinkedList();
				getFileCandidates(pDataRow);
			}
		}

		//
		// Pop up the chart menu.
		//
		public void showPopup(int pDataRow, int pDataColumn,
				java.awt.Component pComponent, int pX, int pY)
		{
			JMenuItem mMenuItem;
			JPopupMenu mMenu = new JPopupMenu();
			boolean enablePopup = false;
			// The all-rows chart items need at least one data row. The single-row items need a
			// current selection instead.
			if (cHSMScoringData != null && cHSMScoringData.length > 0)
			{
				// we have data and need to check if data should be displayed
				enablePopup = true;
			}
			//
			// Build single-instance popup menu.
			//
			//
			// File candidate details
			//
			mMenuItem = mMenu.add(MessageLog.getMessageNoID("STG7844L"));
			// The menu text and the action command have different ids. actionPerformed dispatches
			// on the command.
			mMenuItem.setActionCommand("STG7858L");
			mMenuItem.setEnabled(cTable.rowsSelected());
			mMenuItem.addActionListener(this);
			mMenu.addSeparator();
			mMenuItem = mMenu.add(MessageLog.getMessageNoID("STG7845L"));
			mMenuItem.setActionCommand("STG7855L");
			mMenuItem.setEnabled(cTable.rowsSelected());
			mMenuItem.addActionListener(this);
			mMenuItem = mMenu.add(MessageLog.getMessageNoID("STG7846L"));
			mMenuItem.setActionCommand("STG7856L");
			mMenuItem.setEnabled(cTable.rowsSelected());
			mMenuItem.addActionListener(this);
			mMenuItem = mMenu.add(MessageLog.getMessageNoID("STG7847L"));
			mMenuItem.setActionCommand("STG7857L");
			mMenuItem.setEnabled(cTable.rowsSelected());
			mMenuItem.addActionListener(this);
			//
			// Chart of chart menu items.
			//
			mMenu.addSeparator();
			mMenuItem = mMenu.add(MessageLog.getMessageNoID("STG7848L"));
			mMenuItem.setEnabled(enablePopup);
			mMenuItem.setActionCommand("STG7855Lall");
			mMenuItem.addActionListener(this);
			mMenuItem = mMenu.add(MessageLog.getMessageNoID("STG7849L"));
			mMenuItem.setEnabled(enablePopup);
			mMenuItem.setActionCommand("STG7856Lall");
			mMenuItem.addActionListener(this);
			mMenuItem = mMenu.add(MessageLog.getMessageNoID("STG7850L"));
			mMenuItem.setEnabled(enablePopup);
			mMenuItem.setActionCommand("STG7857Lall");
			mMenuItem.addActionListener(this);
			mMenu.show(pComponent, pX, pY);
			mMenu.requestFocus();

		}

		//
		// Show the default chart.
		//
		public void showDefaultChart(int pDataRow)
		{
			cGuiReportReq.chartSubtype = (byte) getGraphID("STG7855L");
			cHSMScoringGrapher.createChart(cGuiReportReq, cHSMScoringData,
					new int[]
					{ pDataRow }, cAdjuster, cReportingDDI, null);
		}

		/*
		 * Request file candidates or make the chart according to the menu
		 * item chosen.
		 */
		public void actionPerformed(ActionEvent pActionEvent)
		{
			int[] mRows;
			String mActionCommand = pActionEvent.getActionCommand();
			if (mActionCommand == "STG7858L")
			{
				//
				// Create the list of candidate requests. If only one row
				// selected, provide the list with a (changed) request as
				// though it were being handled by a request from the
				// response handler.
				//
				if (cCandidatesRequests == null)
				{
					cCandidatesRequests = new LinkedList();
					mRows = cTable.getSelectedDataRows();
					// The first selected row is requested now and the rest are queued. If nothing
					// is selected, mRows[0] throws an exception and no chain starts.
					for (int i = 1; i < mRows.length; i++)
					{
						cCandidatesRequests.add(new Integer(mRows[i]));
					}
					getFileCandidates(mRows[0]);
				}
			} // end STG7858L
			else // chart menu items
			{
				if (mActionCommand == "STG7855Lall"
						|| mActionCommand == "STG7856Lall"
						|| mActionCommand == "STG7857Lall")
				// an "all rows" chart
				{
					// The rows are mapped from view order to data order, so the chart follows the
					// table's current sort.
					mRows = new int[cHSMScoringData.length];
					for (int i = 0; i < cHSMScoringData.length; i++)
						mRows[i] = cTable.getDataRow(i);
				}
				else
					// one row chart
					mRows = cTable.getSelectedDataRows();
				//
				// Have rows, so make the chart.
				//
				cGuiReportReq.chartSubtype = (byte) getGraphID(mActionCommand);
				cHSMScoringGrapher.createChart(cGuiReportReq,
						cHSMScoringData, mRows, cAdjuster, cReportingDDI,
						null);
			}
		} // end actionPerformed

	} // end selectListener

	/*
	 * Model method extends TJCTableData method. Needed to implement icon
	 * changes on a migrations panel.
	 */
	private static class HSMScoringModel extends TJCTableData
			implements AskForRowIconInterface
	{
		private final HSMScoringTable hsmScoringTable;
		HSMScoringModel(HSMScoringTable pHsmScoringTable)
		{
			super();
			hsmScoringTable = pHsmScoringTable;
			columnNames = hsmScoringTable.cAdjuster.getColumnNames();
			rowCount = hsmScoringTable.cHSMScoringData.length;
			commonAdjuster = hsmScoringTable.cAdjuster;
		} // end constructor
		public boolean changeIcon(int pRowNum)
		{
			// Frozen rows, those below getFrozenRows, are the rows whose icon changes.
			if (pRowNum < hsmScoringTable.cAdjuster.getFrozenRows())
			{
				return true;
			}
			return false;
		} // end changeIcon
		// gets data by row and column. Not for frozen rows; those data must go
		// by raw row and raw column numbers
		public Object getTableDataItem(int pRow, int pColumn)
		{
			// Converts the view column to the adjuster's column before reading the cell.
			pColumn = hsmScoringTable.cAdjuster.translateColumn(pColumn);
			return hsmScoringTable.cAdjuster.getCellData(pRow, pColumn);
		} // end getTableDataItem

	} // end HSMScoringModel

}
