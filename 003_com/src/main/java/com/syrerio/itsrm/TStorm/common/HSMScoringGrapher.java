package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.chart3d.JCAxis;
import com.klg.jclass.chart3d.JCChart3d;
import com.klg.jclass.chart3d.JCChart3dLegend;
import com.klg.jclass.chart3d.JCContour;
import com.klg.jclass.chart3d.JCElevation;
import com.klg.jclass.chart3d.JCGridLines;
import com.klg.jclass.chart3d.JCValueLabel;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespHSMScoring;
import com.syrerio.itsrm.TStorm.server.guireq.RespHSMScoring2;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * The class <code>HSMScoringGrapher</code> creates and initializes a chart
 *  to display HSM Scoring information.
 */

public class HSMScoringGrapher extends Grapher implements HSMScoringDefaults {
  // Labels of the size ranges of files, shown on the Y-axis
  private static final String[] SIZE_LABELS =
  {"STG2061L","STG2062L","STG2063L","STG2064L","STG2065L","STG2066L","STG2067L","STG2068L"};
  // Labels of the age ranges of files, shown on the X-axis
  private static final String[] AGE_LABELS =
  {"STG4051L","STG4053L","STG4055L","STG6005L","STG6006L","STG6007L","STG6008L","STG6009L","STG4058L"};
  // Title of the X-axis
  private static final String X_AXIS_LABEL = "STG7851L";
  // Title of the Y-axis
  private static final String Y_AXIS_LABEL = "STG7852L";
  // Number of files per Age/Size combination
  private static final String Z_AXIS_FILES_LABEL = "STG7853L";
  // Space used in MB for files with the Age/Size combination
  private static final String Z_AXIS_DATA_LABEL = "STG7854L";
  // Number of files scored for HSM candidates
  private static final String LEGEND_TITLE_FILES = "STG7853L";
  // Space used for the files scored for HSM candidates
  private static final String LEGEND_TITLE_DATA = "STG7854L";
  public static final byte CHART_TYPE_1 = (byte)1;
  public static final byte CHART_TYPE_2 = (byte)2;
  public static final byte CHART_TYPE_3 = (byte)3;
  // Chart header for the space used per Age/Size combination
  public static final String AGE_SIZE_DIST_DATA = "STG7855L";
  public static final String AGE_SIZE_DIST_DATA_ALL = "STG7855Lall";
  public static final String AGE_SIZE_DIST_FILES = "STG7856L";
  public static final String AGE_SIZE_DIST_FILES_ALL = "STG7856Lall";
  public static final String SPACE_SAVINGS = "STG7857L";
  public static final String SPACE_SAVINGS_ALL = "STG7857Lall";
  public static final String FILE_CANDIDATES = "STG7858L";
  public static final String FILE_CANDIDATES_ALL = "STG7858Lall";
  private String cTitle;
  private JCChart3d[] cCharts;
  private RespHSMScoring2[] cData;
  private int[] cRows;

  /**
   * Obtains the chart title from a single chart. There are no subcharts on a single chart
   * so this method returns null indicating no label should be displayed on the page.
   *
   * @param pGuiReportReq a <code>GuiReportReq</code> object containing the report request information.
   * @param pAdjuster the report data adjuster.
   * @return the chart title, or null for a chart subtype.
   */
  public String getChartType (GuiReportReq pGuiReportReq, ReportDataAdjuster pAdjuster) {
    // Any positive chart subtype gives no page label. At zero, cTitle is only set when histSubtype
    // is 10; otherwise the value left by an earlier call is used.
    if (pGuiReportReq.chartSubtype > 0) // not file list
      return null;
    if (pGuiReportReq.histSubtype == 10)
      this.cTitle = AGE_SIZE_DIST_DATA;
    return MessageLog.getMessageNoID(this.cTitle);
  } // end getChartType

  /**
   * Obtains the number of graphs to fit on a page. For a single graph per page, it just returns one.
   *
   * @param pGuiReportReq a <code>GuiReportReq</code> object containing the report request information.
   * @return an <code>int</code> containing how many graphs to fit on a page.
   */
  public int graphsPerPage(GuiReportReq pGuiReportReq) {
    return 1;
  }

  /**
   *  Process the graph.
   *
   * @param grr a <code>GuiReportReq</code> object containing the report request information.
   * @param pData the HSM scoring data rows.
   * @param rows the indexes of the rows to chart.
   * @param pAdjuster The ReportDataAdjuster for the object.
   * @param gcsr The charts settings.
   */
  public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
                                    ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
    return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
  }
  public TJCStormChart processBatch(GuiReportReq pGuiReportReq,
                                    Object[] pData,
                                    int[] pRows,
                                    ReportDataAdjuster pAdjuster,
                                    GuiChartSettingsReq pGuiChartSettingsReq,
                                    Response graphResponse,
                                    boolean isReportOnServer) {
    TJCStormChart chart = null;
    // A chart subtype of zero or less builds nothing and returns null. The 3D subtypes also return
    // null from createChart, because mChart is only set for subtype 3.
    if (pGuiReportReq.chartSubtype > 0) {
      chart = createChart(pGuiReportReq,
                          pData,
                          pRows,
                          pAdjuster,
                          null,
                          pGuiChartSettingsReq);
    }
    return chart;
  }

  /** Create a TJCStormChart object representing the HSM scoring data.
   *
   */
  public TJCStormChart createChart(GuiReportReq pGuiReportReq,
                                   Object[] pData,
                                   int[] pRows,
                                   ReportDataAdjuster pAdjuster,
                                   ReportingDDI pReportingDDI,
                                   GuiChartSettingsReq pGuiChartSettingsReq) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(HSMScoringGrapher.class.getName(),
                        "createChart",
                        "pGuiReportReq, pData, pRows, pAdjuster, pReportingDDI, pGuiChartSettingsReq");


    // Every response row is wrapped, not only the rows listed in pRows, because pRows holds
    // indexes into pData and is used to look rows up in cData.
    this.cData = new RespHSMScoring2[pData.length];
    for (int i = 0; i < pData.length; i++) {
      this.cData[i] =
          new RespHSMScoring2((RespHSMScoring)pData[i]);
    }
    HSMScoringAdjuster mAdjuster = (HSMScoringAdjuster)pAdjuster;
    TJCStormChart mChart = null;

    if ((pGuiReportReq.chartSubtype == CHART_TYPE_1) || (pGuiReportReq.chartSubtype == CHART_TYPE_2)) { // JCChart3d
      this.cCharts = new JCChart3d[pRows.length];
      this.cRows = pRows;
      for (int i = 0; i < pRows.length; i++) {
        JComboBox bAgeRanges = new JComboBox();
        JComboBox bSizeRanges = new JComboBox();
        JLabel bLabel = new JLabel();

       // Each chart gets its own listener, combo boxes and label, all bound to that chart's row,
       // so selections on one chart never change another chart's totals.
       ScoringItemListener bListener = new ScoringItemListener(bAgeRanges, bSizeRanges, this.cData[pRows[i]], bLabel);
        String mTitle = MessageLog.getMessageNoID("STG7861L") + ' ' + this.cData[pRows[i]].getComputerName() + ' ' +
        this.cData[pRows[i]].getFileSystemName();

        JCChart3d bChart = JCChart3d.createJava3dChart(true);
        this.cCharts[i] =bChart;
        // The same data object serves both 3D subtypes; this flag makes it supply amounts for
        // subtype 1 and file counts for subtype 2, matching the Z-axis title chosen below.
        this.cData[pRows[i]].setSourceDataAmount(pGuiReportReq.chartSubtype == CHART_TYPE_1);
        bChart.getDataView(0).setElevationDataSource(this.cData[pRows[i]]);
        bChart.getDataView(0).setChartType(1);
        bChart.getDataView(0).getContour().getContourLevels().setNumLevels(20);
        // set the title
        bChart.getHeader().setVisible(true);
        Font bFont = bChart.getHeader().getFont();
        bFont = new Font(bFont.getFontName(), Font.BOLD, 30);
        bChart.getHeader().setFont(bFont);
        bChart.getHeader().setLocation(0,0);

         JCElevation bElevation = bChart.getDataView(0).getElevation();
        bElevation.setMeshed(true);
        bElevation.setShaded(true);
        bElevation.setTransparent(false);
        JCContour bContour = bChart.getDataView(0).getContour();
        bContour.setContoured(true);
        bContour.setZoned(true);

        JCAxis bXaxis = bChart.getChart3dArea().getXAxis();
        JCAxis bYaxis = bChart.getChart3dArea().getYAxis();
        JCAxis bZaxis = bChart.getChart3dArea().getZAxis();
        bXaxis.setShowing(true);
        bXaxis.setAnnotationMethod(3);
        bXaxis.setTitle(MessageLog.getMessageNoID(X_AXIS_LABEL));
        bXaxis.setAnnoFontCubeSize(50);
        bYaxis.setShowing(true);
        bYaxis.setAnnotationMethod(3);
        bYaxis.setTitle(MessageLog.getMessageNoID(Y_AXIS_LABEL));
        bYaxis.setAnnoFontCubeSize(50);
        bZaxis.setShowing(true);
        if (pGuiReportReq.chartSubtype == CHART_TYPE_1) {
          bZaxis.setTitle(MessageLog.getMessageNoID(Z_AXIS_DATA_LABEL));
          ((JLabel)bChart.getHeader()).setText(MessageLog.getMessageNoID(AGE_SIZE_DIST_DATA));
          bChart.getDataView(0).setName(MessageLog.getMessageNoID(LEGEND_TITLE_DATA));
        } else {
          bZaxis.setTitle(MessageLog.getMessageNoID(Z_AXIS_FILES_LABEL));
          ((JLabel)bChart.getHeader()).setText(MessageLog.getMessageNoID(AGE_SIZE_DIST_FILES));
          bChart.getDataView(0).setName(MessageLog.getMessageNoID(LEGEND_TITLE_FILES));
        }
        bZaxis.setAnnoFontCubeSize(50);

        // The same localized age labels serve as X-axis value labels and as combo-box items, so
        // combo index j names the same range as axis position j and as the first index passed to
        // the scoring lookups.
        for (short j = 0; j < AGE_LABELS.length; j++) {
          bXaxis.setValueLabels(j, new JCValueLabel(j, MessageLog.getMessageNoID(AGE_LABELS[j])));
          bAgeRanges.addItem(MessageLog.getMessageNoID(AGE_LABELS[j]));
        } // end for j
        for (short j = 0; j < SIZE_LABELS.length; j++) {
          bYaxis.setValueLabels(j, new JCValueLabel(j, MessageLog.getMessageNoID(SIZE_LABELS[j])));
          bSizeRanges.addItem(MessageLog.getMessageNoID(SIZE_LABELS[j]));
        } // end for j
        // Index 0 must be selected before the listener runs, because itemStateChanged reads both
        // selected indexes to choose its starting cells.
        bAgeRanges.setSelectedIndex(0);
        bSizeRanges.setSelectedIndex(0);
        // register the Item listener with combo boxes
        bAgeRanges.addItemListener(bListener);
        bSizeRanges.addItemListener(bListener);
        // The listener is called once by hand with a null event so the label holds the totals for
        // the initial selections before the user changes anything. itemStateChanged never reads
        // its event argument.
        bListener.itemStateChanged(null);
        bXaxis.setMin(0.0);
        bYaxis.setMin(0.0);
        bZaxis.setMin(0.0);
        // grid planes per axis
        JCGridLines bGridLines = new JCGridLines();
        bGridLines.setPlaneMask(3);
        bXaxis.setGridLines(bGridLines);
        bGridLines = new JCGridLines();
        bGridLines.setPlaneMask(5);
        bYaxis.setGridLines(bGridLines);
        bGridLines = new JCGridLines();
        bGridLines.setPlaneMask(6);
        bZaxis.setGridLines(bGridLines);
        bChart.getChart3dArea().getBar().setXSpacing(50);
        bChart.getChart3dArea().getBar().setYSpacing(50);
        bChart.getChart3dArea().setBorder(new BevelBorder(BevelBorder.LOWERED));
        bChart.getChart3dArea().getPlotCube().setBackground(Color.white);
        JCChart3dLegend bLegend = (JCChart3dLegend)(Object)bChart.getLegend();
        bLegend.setVisible(true);
        bLegend.setBorder(new BevelBorder(BevelBorder.LOWERED));
        JPanel bChartPanel = new JPanel();
        bChartPanel.setLayout(new BorderLayout());
        bChartPanel.add(bChart, BorderLayout.CENTER);
        JPanel bControls = new JPanel();
        bControls.setLayout(new FlowLayout());
        bControls.add(new JLabel(MessageLog.getMessageNoID("STG7859L")));
        bControls.add(bAgeRanges);
        bControls.add(new JLabel("   "));
        bControls.add(new JLabel(MessageLog.getMessageNoID("STG7860L")));
        bControls.add(bSizeRanges);
        bControls.add(new JLabel("   "));
        bControls.add(bLabel);
        bChartPanel.add(bControls, BorderLayout.SOUTH);
        // The 3D chart panel is only added when a DDI is supplied. processBatch passes null, so
        // for subtypes 1 or 2 it builds no visible chart and returns null.
        if (pReportingDDI != null)
          pReportingDDI.addChart(pGuiReportReq, bChartPanel, mTitle);
      } // end for i
    } else  if (pGuiReportReq.chartSubtype == CHART_TYPE_3) { // JCChart
      for (int i = 0; i < pRows.length; i++) {
        ChartOptions bChartOptions = new ChartOptions();
        bChartOptions.chartType = 3;
        bChartOptions.maximumCharts = 1;
        double[][] bChartY = new double[3][1];
        double[][] bChartX = new double[3][1];
        String[] bPointL = new String[1];
        String[] bSeriesL = new String[3];
        // Capacity, used space and savings are multiplied by 512 to turn block counts into bytes,
        // which the Y-axis label generator then formats.
        bChartY[0][0] = this.cData[pRows[i]].getCapacity() * 512L;
        bChartY[1][0] = this.cData[pRows[i]].getUsedSpace() * 512L;
        bChartY[2][0] = this.cData[pRows[i]].getSpaceSavings() * 512L;
        bChartX[0][0] = 0.5; // x-value
        bChartX[1][0] = 0.75; // x-value
        bChartX[2][0] = 1; // x-value
        bSeriesL[0] = MessageLog.getMessageNoID("STG4054L");
        bSeriesL[1] = MessageLog.getMessageNoID("STG1237L");
        bSeriesL[2] = MessageLog.getMessageNoID("STG7838L");
        String mTitle = MessageLog.getMessageNoID(SPACE_SAVINGS) + " (" +
                        this.cData[pRows[i]].getComputerName() + ' ' +
        this.cData[pRows[i]].getFileSystemName() + ')';
        // Only the last space-savings chart built in the loop is returned; earlier charts are
        // reachable only through whatever the TJCStormChart constructor does with pReportingDDI.
        mChart = new TJCStormChart(mTitle, new JCDefaultDataSource(bChartX, bChartY, null, bSeriesL, ""), 0,
                                   1, (pReportingDDI != null), pReportingDDI, pGuiReportReq, null, this, bChartOptions, pGuiChartSettingsReq);
        // set the colors
        ChartDataView bView = mChart.getDataView(0);
        bView.getChartStyle(0).setFillColor(Color.blue);
        bView.getChartStyle(1).setFillColor(Color.red);
        bView.getChartStyle(2).setFillColor(Color.green);
        bView.getYAxis().setLabelGenerator(new  JCLabelGenerator() {
                                              public Object makeLabel(double value, int i) {
                                                return (new String(GuiUtil.formatBytes((long)value)));
                                              }
                                            } );

      } // end for
    } // end if



    if (TraceLogger.enableTrace)
      TraceLogger.exit(HSMScoringGrapher.class.getName(), "createChart", mChart);
    return mChart;

  } // end method

  private class ScoringItemListener implements ItemListener {
    JComboBox cAgeRanges;
    JComboBox cSizeRanges;
    RespHSMScoring2 cData;
    JLabel cLabel;


   /**
    * The constructor for the ScoringItemListener class.
    *
    * @param pAgeRanges a <code>JComboBox</code> object containing the age ranges.
    * @param pSizeRanges a <code>JComboBox</code> object containing the size ranges.
    * @param pData a <code>RespHSMScoring2</code> object containing responses from the HSM scoring.
    * @param pLabel a <code>JLabel</code> object containing the label.
    */

    public ScoringItemListener(JComboBox pAgeRanges,
                               JComboBox pSizeRanges,
                               RespHSMScoring2 pData,
                               JLabel pLabel) {
      this.cAgeRanges = pAgeRanges;
      this.cSizeRanges = pSizeRanges;
      this.cData = pData;
      this.cLabel = pLabel;
    } // end constructor
   /**
    * Calculates file and block count
    */

    public void itemStateChanged(ItemEvent pItemEvent) {
      long bBlockCounter = 0;
      long bFileCounter = 0;
      // Sums every cell from the selected age index to the last age range and from the selected
      // size index to the last size range, so the label shows files at least that old and at least
      // that large. Choosing index 0 in both boxes therefore covers all 9 by 8 cells.
      for (short i = (short)this.cAgeRanges.getSelectedIndex(); i < AGE_LABELS.length; i++) {
        for (short j = (short)this.cSizeRanges.getSelectedIndex(); j < SIZE_LABELS.length; j++) {
          bBlockCounter = bBlockCounter + this.cData.getAgeSizeDistBlocks(i, j);
          bFileCounter = bFileCounter + this.cData.getAgeSizeDistFiles(i, j);
        } // end for j
      } // end for i
      this.cLabel.setText(MessageLog.getMessageNoID("STG7853L")+
                          ": " +
                          bFileCounter +
                          "     " +
                          MessageLog.getMessageNoID("STG7854L") +
                          ": " +
                          ((bBlockCounter * 512) / (1024 * 1024)));
    } // end itemStateChanged
  } // end class ScoringItemListener

} // end class HSMScoringGrapher
