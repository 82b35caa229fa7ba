/*
 * Shows a storage pool report as a table inside this panel. The constructor sends a report request
 * and creates the adjuster. When the reply arrives, handleResponse keeps the returned array, has
 * the adjuster reshape it and its columns, and then builds the table around it. The inner model
 * reads every cell through the adjuster, and the mouse adapter turns a double-click on a data row
 * into a drill-down report or a volume panel. The data array is shared by all three and is filled
 * only in handleResponse.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.StoragePoolAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespStoragePool;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertNameList;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class StoragePoolTable extends JPanel
    implements GuiRequestor
{
    private GuiReportReq grr;
    private ReportingDDI ddi;

    private TJCTable reportTable = new TJCTable();

	private RespStoragePool[] data = null;

	private StoragePoolAdjuster adjuster;

    public StoragePoolTable(GuiReportReq grr,
    				        ReportingDDI ddi)
    {
    	// not much to do here
    	this.grr = grr;
    	this.ddi = ddi;

        // The reply comes back through handleResponse, which builds the whole display.
        Request req = new GuiReportRequest(grr);
        GuiClient.doRequest(this, req);

        adjuster = new StoragePoolAdjuster(grr);
    }

    // response from remote service to the request
    public void handleResponse(short compCode, Response rsp)
    {
    	// The layout is set here, before either the no-data message or the table is added.
    	setLayout(new BorderLayout());

    	// Completion codes of 4 or below supply data; higher codes leave data as it was (null on a
    	// first reply), so the panel shows the no-data message.
    	if (compCode <= 4)
    	{
    		data = (RespStoragePool[])rsp.responseData;
    	}

    	// check data

    	int cnt = 0;
        if (data != null)
        {
            cnt = data.length;
        }
        // Empty or missing data stops here, before any adjuster or table setup.
        if (cnt == 0)
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            return;
        }

		adjuster.adjust(data, false);

        // From here on, data is the adjuster's array rather than the raw reply. Both the model's
        // row count and the double-click handler index this array.
        data = (RespStoragePool[])adjuster.getArray();

    	StoragePoolTableModel tableModel = new StoragePoolTableModel();

    	// With zero frozen rows, changeIcon returns false for every non-negative row.
    	tableModel.setFrozenRows(0);
    	reportTable.mouseListener = new SelectListener();
        reportTable.setDataSource(tableModel);
        reportTable.setFrozenColumns(adjuster.frozenColumns);
        reportTable.setCellRenderer(MutableShort.class,
                                    TableCellRenderers.number);
        reportTable.setCellRenderer(MutableLong.class,
                                    TableCellRenderers.space);
        reportTable.setCellRenderer(MutableInteger.class,
                                    TableCellRenderers.number);
        // totals rows
		reportTable.setRowIcon(10, true);
        // The table asks the model, through changeIcon, whether each row's icon changes.
        reportTable.iconChanger = tableModel;

        // A null result means no columns are hidden.
        int[] hiddenColumns = adjuster.getHiddenColumns();
        if (hiddenColumns != null)
        {
        	for (int i = 0; i < hiddenColumns.length; i++)
        	{
        		reportTable.setColumnHidden(hiddenColumns[i], true);
        	}
        }

        add(reportTable, BorderLayout.CENTER);

        // keep total on status bar
        if (ddi != null)
        {
        	// ddi may be null, in which case no row count reaches the status bar.
        	ddi.addRowCount(adjuster);
        }

    }

	/**
	 * Data model implementation for table data.
	 *
	 */
	private class StoragePoolTableModel extends TJCTableData
		implements AskForRowIconInterface
	{
		private int frozenRows;

		public StoragePoolTableModel()
		{
			// Column names and row count are fixed when the model is built, so data must already
			// be set.
			this.columnNames = adjuster.colNames;
			this.rowCount = data.length;

			this.commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row,
                                	   int col)
		{
			// The view column is mapped through the adjuster before lookup, so hidden or reordered
			// columns still reach the right cell.
			return adjuster.getCellData(row,
							adjuster.translateColumn(col));
		}

		public boolean changeIcon(int rowNum)
		{
			if (rowNum < frozenRows)
			{
				return true;
			}
			return false;
		}

		public void setFrozenRows(int f)
		{
			frozenRows = f;
		}
	}

	private class SelectListener extends TJCTableMouseAdapter
	{
	    public void doubleClick(int dataRow,
	                            int dataColumn)
	    {
	    	// do nothing on totals panel
            if (dataRow < 0 || (adjuster.hasTotalsRow() &&
					 	   dataRow < adjuster.getTotalRows()))
        	{
				return;
        	}

			// Negative rows and the adjuster's leading totals rows were rejected above, so this
			// indexes a real data row.
			RespStoragePool row = data[dataRow];

            // Subtype 146 drills down into a new report for the row's group, titled with the
            // creator-dotted group name. Any other subtype opens a volume panel.
            if (grr.reportSubtype == 146)
            {
                // change to storage pool summary report
                GuiReportReq newGrr = grr.explode(row.id);
                ddi.addReport(grr, newGrr, Util.getDotName(
                                row.groupCreator, row.getGroupName()));
            }
			else
			{
                // open a volume panel for the selected subsystem and storage pool
			    NameList subsystem = buildSubsystemNameList(row.ssId, row.ssName, row.ssOSType);
			    NameList pool = buildStoragePool(row.id, row.poolName, row.ssId);

				new VolumeGroupDDI(null,
						            pool,
						            subsystem);
            }
	    }
	}

	/**
	 * Fixed info code 78 and product IDs 3/1; the OS type is carried in nlID2.
	 */
	private NameList buildSubsystemNameList(int ssId, String ssName, int osType)
	{
	    AlertNameList element = new AlertNameList();

        element.nlInfo      = 78;

        element.nlID        = ssId;
        element.nlName      = ssName;
        element.nlID2       = osType;

        element.nlProductID    = 3;
        element.nlSubProductID = 1;

        return element;
	}

	/**
	 * The pool's own id and name, with the owning subsystem's id in nlID2.
	 */
	private NameList buildStoragePool(int id, String name, int ssid)
	{
	    NameList element = new NameList();

	    element.nlID = id;
	    element.nlName = name;
	    element.nlID2 = ssid;

	    return element;
	}
}
