/*
 * Shows a tape report as a table in this panel. The constructor sends a GuiReportRequest built
 * from the report request to GuiClient, with this panel as the requestor. The reply arrives in
 * handleResponse, which either shows a no-data message or passes the rows through TapeAdjuster and
 * fills the table. The inner model then reads every cell back through that adjuster. grr and ddi
 * are set before the request is sent because handleResponse reads both. The popup, chart, choice,
 * icon and mouse methods return null or false, or do nothing.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.TapeAdjuster;
import com.syrerio.itsrm.San.server.guireq.RespTape;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class TapeTable extends JPanel
	implements GuiRequestor, DisplaysChartPopupInterface, TJCTableMouseInterface, AskForRowIconInterface, ActionListener , HistoryChoiceInterface
{
	/**
	 * Report request used three ways: to build the server request, to configure the adjuster, and
	 * to build the no-data message.
	 */
	private GuiReportReq grr;
	/**
	 * Receives the adjuster's row count, and has jumpToChart cleared when no rows come back.
	 */
	private ReportingDDI ddi;

	private TapeAdjuster adjuster;
	private boolean hasHistory;

	private TJCTable table = new TJCTable();
	/**
	 * Starts as the rows from the response, then is replaced by the adjuster's array; the model
	 * takes its row count from it.
	 */
	private RespTape[] data;

	public TapeTable( GuiReportReq grr, ReportingDDI ddi )
	{
		this.grr = grr;

		this.ddi = ddi;

		// request resources
		Request request =
			new GuiReportRequest( grr );

		GuiClient.doRequest( this, request );

		setLayout(new BorderLayout());
		adjuster = new TapeAdjuster( grr );
	}

	
	public void handleResponse(short status, Response response)
	{
		int cnt;

		// A status of 4 or below counts as success; any higher status drops the data, so the
		// no-data branch runs.
		if( status <= 4 )
		{
			data = (RespTape[])response.responseData;
		}
		else
			data = null;

		if( data != null )
			cnt = data.length;
		else
			cnt = 0;

		// A count of zero (null or empty data) shows the message; any other count builds the
		// table.
		switch( cnt )
		{
			case 0:
				add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
				ddi.jumpToChart = false;
				break;

			default:
				// adjust data columns
				adjuster.adjust( data, false );
				data = (RespTape[])adjuster.getArray();
				table.setDataSource(new TapeModel());
				ddi.addRowCount(adjuster);
				// Frozen columns are set only when the adjuster reports a positive count.
				if (adjuster.frozenColumns > 0)
					table.setFrozenColumns(adjuster.frozenColumns);
				ddi.addRowCount(adjuster);
				add( table, java.awt.BorderLayout.CENTER );
		}
	}

	
	/**
	 * Column names and row count are captured when the model is built, so it must be created after
	 * data is replaced by the adjusted array.
	 */
	private class TapeModel
		extends TJCTableData
	{
		public TapeModel()
		{
			columnNames = adjuster.namesArray;
			rowCount = data.length;
			commonAdjuster = adjuster;
		}

		
		public Object getTableDataItem( int row, int col )
		{
			// The row index is passed through unchanged, while the view column is translated to
			// the adjuster's column index.
			return adjuster.getCellData( row, adjuster.translateColumn(col) );
		}

	}

	
	/**
	 * Returning null means the table gets no popup handler from this panel.
	 */
	public TJCTableMouseInterface getShowsPopup(){ return null;}

	
	public Object[] getChoices( int id, int subid )
	{
		return null;
	}

	
	public Object[] getCharts( int id, int subid )
	{
		return null;
	}

	
	public boolean select( int viewRow, int curCol )
	{
		return false;
	}

	
	public boolean changeIcon( int rowNum )
	{
		return false;
	}

	public void selectionChanged( boolean isButton2 )
	{
	}

	
	public void doubleClick( int viewRow, int viewCol ){}

	
	public void showPopup( int viewRow, int viewCol, Component comp, int x, int y ){}

	
	public void showDefaultChart( int dataRow ){}

	
	public void actionPerformed( ActionEvent e ){}
}
