/*
 * A panel that asks the server for a segment report as soon as it is built, then turns the
 * returned RespSegment array into a sortable TJCTable once the reply reaches handleResponse. A
 * SegmentsAdjuster, picked by report type, shapes the raw array into columns and frozen header
 * rows, and DbModel reads every cell back through that adjuster. The inner selectListener receives
 * the table's clicks: header clicks sort, double clicks on explodable rows fetch detail that is
 * opened as a new panel through the ddi, and menu commands pass data-row indexes to
 * SegmentsGrapher to draw charts. dataArray, explodeNode, tooltip and grr.chartSubtype are shared
 * between the outer panel and the listener.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.Db.common.MostSegmentsAdjuster;
import com.syrerio.itsrm.Db.common.SegmentsAdjuster;
import com.syrerio.itsrm.Db.common.SegmentsGrapher;
import com.syrerio.itsrm.Db.common.TabSegmentsAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespSegment;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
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
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class SegmentsTable extends JPanel
implements DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface
{
  TJCTable table = new TJCTable();
  DbModel dbModel;
  /**
   * Report rows from the last successful reply, or null after a failed one; a table row maps to
   * index (row - adjuster.frozenRows).
   */
  RespSegment[] dataArray;
  /**
   * Segment last double-clicked; the listener's handleResponse copies its location fields into the
   * detail reply.
   */
  RespSegment explodeNode;
  RespTable tableNode;
  GuiReportReq grr;
  ReportingDDI ddi;
  SegmentsAdjuster adjuster;
  SegmentsGrapher grapher;
  /**
   * Display name of the exploded segment from the grapher, used as the tooltip of the detail
   * panel.
   */
  String tooltip;

  /**
   * One listener instance serves as the table's mouse listener, as the popup source and, cast to
   * ActionListener, as the target of showJumpChart.
   */
  TJCTableMouseInterface myMouseListener = new selectListener();

  // ============================================================================
  // Construct GUI Object for segment charts
  //     Request data in the constructor.
  // ============================================================================
  public SegmentsTable(GuiReportReq grr, ReportingDDI ddi)
  {
    this.grr = grr;
    this.ddi = ddi;

    tableNode = (RespTable)grr.dataObject;
    Request request = new GuiReportRequest(grr);
    // The reply comes back through handleResponse, where the adjuster chosen below turns it into
    // table columns.
    GuiClient.doRequest(this, request);

    // Report type 49 selects the TabSegmentsAdjuster; every other type uses MostSegmentsAdjuster.
    // The same value also turns on the alternate row icon in handleResponse.
    if (grr.reportType == 49)
      this.adjuster = new TabSegmentsAdjuster(grr);
    else
      this.adjuster = new MostSegmentsAdjuster(grr);

    grapher = new SegmentsGrapher();
  }

  // ============================================================================

  /*
   * Implimentation of GuiRequestor.handleResponse()
   * All requests for a segments table go through this routine.
   * The report type selects the adjuster, and the adjuster is
   * called to provide conditionalized data in all cases.
   */
  public void handleResponse(short status,Response r)
  {
    setLayout(new BorderLayout());
    // A status of 4 or lower is treated as success; anything higher clears dataArray and takes the
    // no-data branch.
    if (status <= 4)
      dataArray = (RespSegment[]) r.responseData;
    else dataArray = null;

    if (dataArray != null){
      int count = dataArray.length;
      // adjust runs on the array before the model exists, because DbModel and every cell lookup
      // then read the adjuster's colNames, frozenRows and getCellData.
      adjuster.adjust(dataArray,false);
      dbModel = new DbModel();
      table.setDataSource(dbModel);

      table.setFrozenColumns(adjuster.frozenColumns);
      table.setFrozenRows(adjuster.frozenRows);
      // Cell values are drawn by their class: Date as a date, MutableInteger as a number,
      // MutableLong as a space amount and MutableShort as a percent.
      table.setCellRenderer(Date.class,TableCellRenderers.date);
      table.setCellRenderer((MutableInteger.class),TableCellRenderers.number);
      table.setCellRenderer((MutableLong.class),TableCellRenderers.space);
      table.setCellRenderer((MutableShort.class),TableCellRenderers.percent);
      if(grr.reportType == 49){
        table.setRowIcon(11,true);
        table.alternateRowIcon = IconFactory.getPieChartIcon();
        // With the alternate icon on, the table calls dbModel.changeIcon for each row to choose
        // between the two icons.
        table.iconChanger = dbModel;
      }
      else table.setRowIcon(11,false);
      table.mouseListener = myMouseListener;
      table.setFrameBorderWidth(0);

      CellStyleModel style = table.getCellStyle(-1,0);
      style.setCellRenderer(table.getMultiRowLabelRenderer(777,777));
      style.setHorizontalAlignment(0);
      style.setCellBorderSides(11);

      style = table.getUniqueCellStyle(-1,0);
      style.setEditable(false);
      style.setTraversable(false);
      style.setCellBorderSides(9);
      table.setCellStyle(0,-998,style);

      // The ddi may be absent here, so the row count is reported only when one exists.
      if(ddi != null)
        ddi.addRowCount(adjuster);

      add(table,BorderLayout.CENTER);

      //If previous panel had asked to jump to chart, and if it worked,
      // then jump to the default chart.
      if((ddi != null) && (ddi.jumpToChart)){
        // The flag is cleared before the chart is shown, so a later reply does not repeat the
        // jump.
        ddi.jumpToChart = false;
        showJumpChart();
      }
    }
    else {
      // On failure or empty data a no-data message takes the table's place, and any pending jump
      // request is dropped.
      add(ddi.getNoDataMessage(grr),BorderLayout.CENTER);
      ddi.jumpToChart = false;
    }
  }

  // ============================================================================
  // DbModel -- data model for this table
  // ============================================================================
  private class DbModel
  extends TJCTableData
  implements AskForRowIconInterface
  {
    public DbModel()
    {
      columnNames = adjuster.colNames;
      // For example, 20 segments and 2 frozen rows give a 22-row table.
      rowCount = dataArray.length + adjuster.frozenRows;
      commonAdjuster = adjuster;
    }

    public boolean changeIcon(int rowNum)
    {
      // Header rows and non-explodable segments return true. With 2 frozen rows, row 5 checks
      // dataArray[3].
      if((rowNum < adjuster.frozenRows) || (false == (dataArray[rowNum
          - adjuster.frozenRows]).isExplodable()))
        return true;
      else
        return false;
    }

    public Object getTableDataItem(int row,int col)
    {
      // The view column is translated by the adjuster, but the row is passed unchanged, so the
      // adjuster itself accounts for the header rows.
      return adjuster.getCellData(row,adjuster.translateColumn(col));
    }
  }

  // ------------------------------------------------------------------------

  public TJCTableMouseInterface getShowsPopup()
  {
    return myMouseListener;
  }

  // ------------------------------------------------------------------------

  //If prev panel wants us to jump to our chart type, do so!
  public void showJumpChart()
  {
    ActionEvent event =
      new ActionEvent(this,777,"STG1276T");
    ((ActionListener) myMouseListener).actionPerformed(event);
  }

  // ============================================================================
  // selectListener -- For data table -- called by TJCTable as needed to 
  //                   select rows and/or give popup menu on right click.
  // ============================================================================
  public class selectListener
  extends TJCTableMouseAdapter
  implements ActionListener,GuiRequestor
  {
    /**
     * Indexes into dataArray that are passed to the grapher; rebuilt for each chart request.
     */
    int[] rowsArray;

    // ----------------------------------------------------------------------
    // Declare row in datatable selectable?

    public boolean select(int viewRow,int viewCol)
    {
      // A click on a header row with a real column sorts by that column. If the table is already
      // sorted on it with direction 0, it switches to 1; otherwise it uses 0.
      if(viewRow < adjuster.frozenRows && viewCol >= 0){
        int dataCol = table.getDataColumn(viewCol);
        int sortDirection = 0;
        if(table.getSortColumn() == dataCol
            && table.getSortDirection() == 0)
          sortDirection = 1;
        table.sortByColumn(dataCol,sortDirection);
      }
      // Only data rows may be selected; header rows return false.
      return viewRow >= adjuster.frozenRows;
    }

    // ----------------------------------------------------------------------
    // Handle double click action on the table
    // Double-Click Action: request detail data for explodable rows

    public void doubleClick(int dataRow,int dataCol)
    {
      // Converts the table row to a dataArray index. Header rows become negative and are ignored.
      dataRow -= adjuster.frozenRows;

      if(dataRow >= 0){
        if(dataArray[dataRow].isExplodable()){
          explodeNode = dataArray[dataRow];
          tooltip = grapher.getName(explodeNode,grr);
          //get table detail information here + context add to dependency
          Request request = new Request();
          request.typeCode = RequestCode.STORM_GUI;
          request.serviceName = RequestCode.serviceNames[request.typeCode];
          request.subType = 30;
          request.flags = Request.MUST_COMPLETE;
          GuiInfoReq gir = new GuiInfoReq();
          gir.objectType = 16;
          // The clicked segment's tableID and OID identify the object whose detail is fetched; the
          // reply comes to this listener's handleResponse.
          gir.objectID = explodeNode.tableID;
          gir.computerID = explodeNode.OID;
          request.requestData = gir;
          GuiClient.doRequest(this,request);
        }
      }
    }

    // ----------------------------------------------------------------------

    public void handleResponse(short status,Response r)
    {
      // Failed detail requests are dropped without any message.
      if(status <= 4){
        RespTable depNode = (RespTable) r.responseData;
        // The detail reply is given the clicked segment's instance, database and tablespace before
        // it is displayed.
        depNode.instance = explodeNode.instance;
        depNode.database = explodeNode.database;
        depNode.tablespace = explodeNode.tablespace;

        if(!Util.isEmpty(explodeNode.partition)){
          // Partitions are joined with a dot when both are set, e.g. "P1" in the reply and "P2" on
          // the segment become "P1.P2".
          if(!Util.isEmpty(depNode.partition))
            depNode.partition += "." + explodeNode.partition;
          else depNode.partition = explodeNode.partition;
        }
        depNode.creator = explodeNode.creator;
        depNode.table = explodeNode.getName();

        // Opens the detail panel by class name, titled with the DBG0248L message and carrying the
        // segment's tooltip.
        ddi.addObject(grr,
                      "com.syrerio.itsrm.Db.gui.DepTableDetailData",depNode,
                      MessageLog.getMessageNoID("DBG0248L"),tooltip);
      }
    }

    // ----------------------------------------------------------------------
    // Called by TJCTable on right click mouse.

    public void showPopup(int dataRow,int dataCol,Component c,int x,int y)
    {
      dataRow -= adjuster.frozenRows;
      JPopupMenu menu = new JPopupMenu();

      boolean selects = table.rowsSelected();
      JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG1251T"));
      mi.setActionCommand("STG1251T");
      // The STG1251T item works on the selected rows, so it is enabled only when rows are
      // selected. STG1276T is always available.
      mi.setEnabled(selects);
      mi.addActionListener(this);

      mi = menu.add(MessageLog.getMessageNoID("STG1276T"));
      mi.setActionCommand("STG1276T");
      mi.addActionListener(this);

      menu.show(c,x,y);
      menu.requestFocus();
    }

    // ----------------------------------------------------------------------

    public void showDefaultChart(int dataRow)
    {
      // Charts one row under the STG1251T subtype (101); for example, table row 3 with 2 frozen
      // rows charts dataArray[1].
      dataRow -= adjuster.frozenRows;
      rowsArray = new int[1];
      rowsArray[0] = dataRow;

      int[] ix = getGraphID("STG1251T");
      grr.chartSubtype = (byte)ix[0];

      grapher.createChart(grr,dataArray,rowsArray,ddi,null);
    }

    // ----------------------------------------------------------------------
    // handle an action (mouse-menu selection action) on the table

    public void actionPerformed(ActionEvent e)
    {
      // The command is stored on the grapher before createChart runs.
      grapher.actionCommand = e.getActionCommand();
      if(grapher.actionCommand == "STG1276T"){
        // Every table row below the headers is mapped to its data row, so the chart follows the
        // current sort order.
        rowsArray = new int[dataArray.length];
        for(int i = 0;i < rowsArray.length;i++)
          rowsArray[i] = table.getDataRow(i + adjuster.frozenRows)
                         - adjuster.frozenRows;
      }
      else {
        rowsArray = table.getSelectedDataRows();
        for(int i = 0;i < rowsArray.length;i++)
          rowsArray[i] -= 1;
      }

      // STG1251T maps to subtype 101, and any other command maps to 102.
      int[] ix = getGraphID(grapher.actionCommand);
      grr.chartSubtype = (byte)ix[0];

      grapher.createChart(grr,dataArray,rowsArray,ddi,null);
    }
  }

  public SegmentsTable(String x,String y,String z,String w)
  {
    
  }
  
  public Object[] getChoices(int majType,int minType)
  {
    Object[] x = null;
    return(x);
  }
  
  /**
   * Returns a pair of parallel arrays, message IDs and chart type codes, offering the single chart
   * type 101 whatever types are passed in.
   */
  public Object[] getCharts(int majType,int minType)
  {
    Object[] x = new Object[2];
    String[] msg = {"STG7528L"};
    byte[] type = {101};

    x[0] = msg;
    x[1] = type;

    return(x);
  }
  
  public int[] getGraphID(String graphName)
  {
    // Only the first slot is filled; the second stays 0.
    int[] ids = new int[2];
    
    if(graphName == "STG1251T"){
     ids[0] = 101;
    } else {
     ids[0] = 102;
    }
    return(ids);
  }
}
