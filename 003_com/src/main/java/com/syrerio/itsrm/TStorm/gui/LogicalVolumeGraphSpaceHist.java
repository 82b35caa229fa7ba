/*
 * Requests the space-usage history of one filesystem and shows it as a stacked area chart of used
 * versus free space. The constructor only sends the request. handleResponse does all the layout
 * work when the reply arrives: it adds either a no-data label or a configured chart, then shows
 * the panel through a DataDisplayInfo. A popup-trigger click on the chart opens a one-item menu
 * whose action comes back to this panel.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * Displays the space usage history of a filesystem as a chart
 */
public class LogicalVolumeGraphSpaceHist extends JPanel implements GuiRequestor, MouseListener, ActionListener {

   /**
   * Filesystem whose history is charted
   */
   private Filesystem fs;

   /**
   * Simple formatter to use when converting dates
   */
   private static final DateFormat dateFmt = DateFormat.getDateInstance();

   /**
   * Actual chart being displayed
   */
   private JCChart chart = new JCChart(12);

   /**
   * Data view associated with chart
   */
   private ChartDataView dView = chart.getDataView(0);
   
   /**
   * Names of data series
   */
   private static final String USED = MessageLog.getMessageNoID("STG1237L")+"     ";
   /**
    * The padded strings become the two series names in the legend; their order in seriesL ties
    * USED to chart style 0 and FREE to style 1.
    */
   private static final String FREE = MessageLog.getMessageNoID("STG1184L")+"     ";
   
   private ChartOptions defaultOptions;
   private ChartOptions currentOptions;
   private ChartOptions customOptions;

   private int popupRow;

   /**
   * Main constructor
   */
   public LogicalVolumeGraphSpaceHist(Filesystem pFS) {
      fs = pFS;
      defaultOptions = new ChartOptions();
      currentOptions = new ChartOptions();
      customOptions = new ChartOptions();
      // A 1x1 grid lets the single component added later, either the no-data label or the chart,
      // fill the whole panel.
      setLayout(new GridLayout(1,1));
      GuiReportReq grr = new GuiReportReq();
      grr.reportType = 2;
      grr.reportSubtype = 22;
      // The filesystem ID picks whose history is reported; the reply is read as a Filesystem array
      // with one entry per scan.
      grr.grrID1 = fs.fsID;
      Request request = new GuiReportRequest(grr);
      // Passing this as requestor makes the reply come back through handleResponse.
      GuiClient.doRequest(this, request);
   }

   /**
   * Displays chart once the data has come back.
   */
   public void handleResponse(short status, Response response) {
      // The display info is told when its panel is to be dropped, and this override calls remove()
      // at that point.
      DataDisplayInfo ddi = new DataDisplayInfo() {
        public void panelToBeNulled() {
          remove();
        }
      };
      // For example "host1 - /data"; the same text is reused as the chart header.
      ddi.setDescription(GuiMain.getComputer(fs.fsComputerID).gcTSName+" - "+fs.fsMountPoint);
      ddi.panel = this;
      Filesystem[] fsArray = null;
      // Any status above 4 leaves fsArray null, so errors take the same no-data path as an empty
      // reply.
      if (status <= 4)
         fsArray = (Filesystem[])response.responseData;
      int cnt = 0;
      if (fsArray != null)
         cnt = fsArray.length;
      // With no scans, a centered message fills the grid cell and the panel is still shown.
      if (cnt == 0) {
         add(new JLabel(MessageLog.getMessageNoID("STG1254T"), SwingConstants.CENTER));
         ddi.show();
         return;
      }
      // populate datasource arrays
      double[][] statValues = new double[2][cnt];
      // Row 0 of statValues holds used bytes and row 1 free bytes, one column per scan; the single
      // row of statDates supplies the shared x values.
      double[][] statDates = new double[1][cnt];
      String[] pointL = new String[cnt];
      for (int i = 0; i < cnt; i++) {
         // Block counts are multiplied by 512 to get bytes; for example capacity 1000 and free 400
         // give used 600*512 = 307200 and free 204800.
         statValues[0][i] = (fsArray[i].fsCapacity-fsArray[i].fsFreeSpace)*512L;
         statValues[1][i] = fsArray[i].fsFreeSpace*512L;
         // The scan time in milliseconds is the numeric x value, and its formatted date is the
         // point label.
         statDates[0][i] = fsArray[i].fsScanTime;
         pointL[i] = dateFmt.format(new Date(fsArray[i].fsScanTime));
      }
      String[] seriesL = {USED, FREE};
      chart.getLegend().setVisible(true);
      ((JLabel)chart.getHeader()).setText(ddi.getDescription());
      chart.getHeader().setVisible(true);
      
      chart.getChartArea().setDepth(10);
      chart.getChartArea().setElevation(45);
      chart.getLegend().setAnchor(32);
      chart.getLegend().setOrientation(0);
      // Set the data source on a chart data view
      dView.setDataSource(new JCDefaultDataSource(statDates, statValues, pointL, seriesL, " "));
      dView.getChartStyle(0).setFillColor(Color.blue);
      dView.getChartStyle(1).setFillColor(Color.magenta);
      
      // With 100% stacking, the example scan above plots used at 60 and free at 40, which gives
      // labels "60%" and "40%".
      dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
         public Object makeLabel(double value, int precision) {
            // The chart is in 100% mode, so the value is a percentage; the cast to long truncates it.
            return(new String((long)value + "%"));
         }
      });

      // Axis values are the millisecond scan times, so they convert straight back to a Date for
      // the label.
      dView.getXAxis().setLabelGenerator(new JCLabelGenerator() {
         public Object makeLabel(double value, int precision) {
            return(dateFmt.format(new Date((long)value)));
         }
      });
      // Type 11 is made active only long enough to set its pie start angle. Type 12 is the type
      // left in use, and its area format is switched to 100% so each scan's column sums to 100.
      dView.setChartType(11);
      JCPieChartFormat pieform = ((JCPieChartFormat)dView.getChartFormat(11));
      pieform.setStartAngle(180.0);
      dView.setChartType(12);
      JCAreaChartFormat aform = ((JCAreaChartFormat)dView.getChartFormat(12));
      aform.set100Percent(true);

      chart.setAllowUserChanges(true);
      chart.setTrigger(0, new EventTrigger(0, 0));
      chart.setTrigger(1, new EventTrigger(1, 5));
      // The listener goes on the chart itself, so popups respond to clicks over the chart area.
      chart.addMouseListener(this);
      // show chart
      add(chart);
      ddi.show();
   }

   /**
   * popup menu methods
   */
   public void mouseEntered( MouseEvent e ) { }
   public void mouseExited( MouseEvent e ) { }
   public void mouseClicked( MouseEvent e ) { }
   /**
    * Both press and release are checked because Swing reports the popup trigger on press on some
    * platforms and on release on others.
    */
   public void mousePressed( MouseEvent event ) { checkPopup(event); }
   public void mouseReleased( MouseEvent event ) { checkPopup(event); }
   private void checkPopup(MouseEvent event) {
      if (event.isPopupTrigger()) {
         // A new menu is built on every trigger; its single item sends the "Advanced" command to
         // this panel's actionPerformed.
         JPopupMenu menu = new JPopupMenu();
         JMenuItem mi = menu.add("Popup disabled for now - jdoe");
         mi.setActionCommand("Advanced");
         mi.addActionListener(this);
         menu.show(event.getComponent(), event.getX(), event.getY());
      }
   }
   public void actionPerformed(ActionEvent e) { }
}
