package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.StorageSpaceAdjuster;
import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
* StgSpaceNoHistTable contains the SAN Storage Resources table for report types that do not support
* creating a history.
*/
public class StgSpaceNoHistTable extends JPanel implements GuiRequestor {
   static final long serialVersionUID = -901118919279728093L;
   /** Copyright notice */
   public static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp\n5608-VC3\n(C)Copyright Example Corp. 2008 All Rights Reserved." +
      "\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private TJCTable table = new TJCTable();
   private GuiReportReq grr;
   private ReportingDDI ddi;
   private RespStorageSpace[] data;
   private StorageSpaceAdjuster adjuster;
   private boolean isGroup;
   
   /**
    * StgSpaceNoHistTable constructor.<br>
    * Sends the request and
    * waits for the handleResponse method to be called.
    * @param grr1 GuiReportReq
    * @param ddi1 ReportingDDI
    */
   public StgSpaceNoHistTable(GuiReportReq grr1, ReportingDDI ddi1) {
      grr = grr1;
      ddi = ddi1;
      
      // These report subtypes are group reports, whose rows stand for groups that can be opened to
      // show their members.
      isGroup = grr.reportSubtype == 13 ||
         grr.reportSubtype == 11 ||
         grr.reportSubtype == 145 ||
         grr.reportSubtype == 155;

      Request request = new GuiReportRequest(grr);
      // The response comes back later through handleResponse, which builds the table; until then
      // the panel is empty.
      GuiClient.doRequest(this, request);
      setLayout(new BorderLayout());
      // The adjuster is created after the request is sent, and handleResponse relies on it, so it
      // must exist before the response is handled.
      adjuster = new StorageSpaceAdjuster(grr);
   }

   /**
    * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, Response)
    */
   public void handleResponse(short rc, Response response) {
      int cnt;

      // A return code of 4 or below counts as success; anything higher is treated like an empty
      // result.
      if (rc <= 4) {
         data = (RespStorageSpace[]) response.responseData;
      } else {
         data = null;
      }

      if (data != null) {
         cnt = data.length;
      } else {
         cnt = 0;
      }

      if (cnt == 0) {
         add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
         // With no rows there is nothing to chart, so the pending jump to a chart is cancelled.
         ddi.jumpToChart = false;
         return;
      }

      // After adjustment the adjuster's array, which may contain frozen and totals rows, replaces
      // the raw response data.
      adjuster.adjust(data, false);
      data = (RespStorageSpace[]) adjuster.getArray();
      StorageSpaceModel tableModel = new StorageSpaceModel();
      table.setDataSource(tableModel);
      table.mouseListener = new SelectListener();
      table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
      if (isGroup) {
         // Only group reports get a row icon, marking rows that can be opened.
         table.setRowIcon(10, true);
      }
      table.iconChanger = tableModel;

      int[] hiddenColumns = adjuster.getHiddenColumns();
      if (hiddenColumns != null) {
         for (int i = 0; i < hiddenColumns.length; ++i) {
            // The adjuster decides which columns are hidden; null means every column stays
            // visible.
            table.setColumnHidden(hiddenColumns[i], true);
         }
      }

      if (adjuster.frozenRows > 0) {
         table.setFrozenRows(adjuster.frozenRows);
         for (int i = 0; i < adjuster.frozenRows; ++i) {
            // Frozen rows are highlighted in yellow so they stand apart from the scrolling rows.
            table.setRowBackground(i, Color.yellow);
         }
      }

      if (adjuster.frozenColumns > 0) {
         table.setFrozenColumns(adjuster.frozenColumns);
      }
      ddi.addRowCount(adjuster);
      add(table, BorderLayout.CENTER);
   }

   /**
    * Model for the table of SAN Resources.
    */
   private class StorageSpaceModel extends TJCTableData implements AskForRowIconInterface {
      static final long serialVersionUID = -909910119279728093L;

      public StorageSpaceModel() {
         super();
         columnNames = adjuster.namesArray;
         // The row count comes from the adjusted array, so it includes any frozen rows.
         rowCount = data.length;
         commonAdjuster = adjuster;
      }

      public Object getTableDataItem(int row, int col) {
         // View columns are mapped through the adjuster before the cell is read, because hidden
         // columns shift the indexes.
         return adjuster.getCellData(row, adjuster.translateColumn(col));
      }
      
      /**
       * If this is a group report, only change the frozen rows.
       */
      public boolean changeIcon(int dataRow) {
         // In a group report only frozen rows change their icon; the rows that can be opened keep
         // theirs.
         if (isGroup) {
            if (dataRow < adjuster.frozenRows) {
               return true;
            }
            return false;
         }
         return true;
      }
   }

   /**
    * Mouse handler for entire table.<br>
    * If this is a group report, show the members of the group.
    */
   private class SelectListener extends TJCTableMouseAdapter {
      /**
       * Processes double-clicks for a row.
       * If this is a group report, show the members of the group.
       * @param dataRow Data row of double-click.
       * @param dataCol Data column of double-click.
       */
      @Override
      public void doubleClick(int dataRow, int dataCol) {
         if (isGroup) {
            showGroupMembers(dataRow, dataCol);
         }
      }

      /**
       * Displays the child report of the selected group row.
       * @param dataRow Data row of double-click.
       * @param dataCol Data column of double-click.
       */
      public void showGroupMembers(int dataRow, int dataCol) {
         // Frozen rows are held at the start of data, so the row indexes data directly.
         // Clicks on frozen rows or on the totals row open nothing.
         if (dataRow < adjuster.frozenRows || (adjuster.hasTotalsRow() && dataRow == 0)) { return; }

         GuiReportReq newGrr = grr.explode(data[dataRow].id);
         newGrr.reportType = grr.reportType;
         newGrr.bySubtype = grr.bySubtype;
         newGrr.reportSubtypeOrig = grr.reportSubtype;
         newGrr.selectedResources = new int[] { data[dataRow].id };
         // The child report's subtype depends on the parent subtype and, for subtype 155, on
         // bySubtype; in all other cases explode keeps the subtype it set.
         if (grr.reportSubtype == 11) {
            newGrr.reportSubtype = 73;
         } else if (grr.reportSubtype == 145) {
            newGrr.reportSubtype = 74;
         } else if (grr.reportSubtype == 155 &&
                    (grr.bySubtype == 154 ||
                     grr.bySubtype == 153)) {
            newGrr.reportSubtype = 73;
         } else if (grr.reportSubtype == 155 &&
                    (grr.bySubtype == 151 ||
                     grr.bySubtype == 158)) {
            newGrr.reportSubtype = 12;
         }
         ddi.addReport(grr, newGrr,
            Util.getDotName(data[dataRow].rssCreator, data[dataRow].getName()));                
      }
   }
}
