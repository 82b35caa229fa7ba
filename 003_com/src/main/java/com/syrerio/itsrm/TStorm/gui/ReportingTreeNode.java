/*
 * Report-tree nodes that record a report's type, subtype, selection-services mode, product code
 * and DBMS type, and on selection copy these into a GuiReportReq to open one of three kinds of
 * display. Every public constructor chains into the five-argument one, which sets the tree label
 * from the subtype's entry in GuiReportReq.subtypeTreeLabels. Unless the mode is NO_TABS, it also
 * stores the mode in the static ReportingTreeLabel.selectionServiceArray, indexed by report type,
 * so nodes of the same report type share one entry and the last one built wins.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * This class displays a node in the left panel of the Report tree for all report
 * requests.
 *
 */
public class ReportingTreeNode extends BaseTreeNode
{
  static final long serialVersionUID = -973376719333617133L;
  protected int reportType;
  protected int reportSubtype;
  protected int selectionServices;
  /**
   * The two negative values are sentinels that select() checks to choose a table or untabbed
   * display; every other value leads to a tabbed ReportingDDI.
   */
  public final static int NO_TABS = -2;
  public final static int NO_SELECTION = -1;
  public final static int ALL_SERVICES = 0;
  public final static int NO_ROW_LIMIT = 1;
  public final static int TIME_RANGE = 2;
  public final static int DISK_ARRAY = 3;
  public final static int SYSTEM_WIDE = 4;
  public final static int PERF_REPORT = 5;
  public final static int DISK_SPACE = 6;
  public final static int OTHER_DISK_SPACE = 7;
  public final static int NO_DISK_SPACE = 8;
  public byte productCode;
  public byte dbmsType;
  /**
   * Set only by select() when it builds a tabbed display; it stays null for table or untabbed
   * displays and is replaced on each such selection.
   */
  private ReportingDDI report = null;

  /**
   * Extra constructor for subclasses.
   */
  protected ReportingTreeNode ()
  {}


  public ReportingTreeNode (int reportType, int reportSubtype, int sortNumber)
  {
    // Constructors without a productCode argument pass 1.
    this(reportType, reportSubtype, ALL_SERVICES, sortNumber, (byte)1);
  }


  public ReportingTreeNode (int reportType, int reportSubtype, int sortNumber,
                            byte productCode)
  {
    this(reportType, reportSubtype, ALL_SERVICES, sortNumber, productCode);
  }

  public ReportingTreeNode (int reportType, int reportSubtype, int sortNumber,
      byte productCode, byte dbmsType)
{
  // The chained constructor leaves dbmsType at 0, so it must be assigned here, after the call.
  this(reportType, reportSubtype, sortNumber, productCode);
  this.dbmsType = dbmsType;
}


  public ReportingTreeNode (int reportType, int reportSubtype,
                            int selectionServices, int sortNumber)
  {
    this(reportType, reportSubtype, selectionServices, sortNumber, (byte)1);
  }

  public ReportingTreeNode (int reportType, int reportSubtype,
      int selectionServices, int sortNumber, byte productCode)
  {
    super(MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[reportSubtype][0]),
          false);
    this.reportType = reportType;
    this.reportSubtype = reportSubtype;
    this.selectionServices = selectionServices;
    // A NO_TABS node leaves the shared entry for its report type as another node set it.
    if (selectionServices != NO_TABS)
    {
      ReportingTreeLabel.selectionServiceArray[reportType] = selectionServices;
    }
    batchSortNumber = sortNumber;
    this.productCode = productCode;
  }

  /**
   * Constructor with dbmstype.
   */
  public ReportingTreeNode (int reportType, int reportSubtype,
      int selectionServices, int sortNumber, byte productCode, byte dbmsType)
  {
    this(reportType, reportSubtype, selectionServices, sortNumber, productCode);
    this.dbmsType = dbmsType;
  }


  /**
   * Display the report. The kind of display created depends on the node's
   * selection services: a plain table, an untabbed display, or a tabbed
   * reporting display.
   */
  public void select (TreeSelectionEvent event)
  {
    // copy information from this node into a GuiReportReq
    GuiReportReq grr = new GuiReportReq();
    grr.reportType = reportType;
    grr.reportSubtype = reportSubtype;
    grr.rowsToReturn = Integer.MAX_VALUE;
    grr.productCode = productCode;
    grr.dbmsType = dbmsType;
    
    // these reports default to the last 24 hours
    if (reportSubtype == 98 || 
        reportSubtype == 107) {

      long currTime = System.currentTimeMillis();
      
      // 86400000 ms is 24 × 60 × 60 × 1000, so if currTime is 100,000,000 the range runs from
      // 13,600,000 to 100,000,000.
      grr.startTime = (currTime - 86400000L);
      grr.endTime = currTime;      
    }
    // create report request panel
    if (selectionServices == NO_SELECTION)
    {
      // No reDisplay() call is needed here because the ReportingTableDDI constructor calls it
      // itself when the product is available.
      new ReportingTableDDI(grr, this);
    }
    else if (selectionServices == NO_TABS)
    {
      new UnTabbedReportingDDI(grr, this).reDisplay();
    }
    else
    {
      report = new ReportingDDI(grr, this);
      report.reDisplay();
    }
  }
  
  public ReportingDDI
  getReportingDDI()
  {
    return report;
  }
}
