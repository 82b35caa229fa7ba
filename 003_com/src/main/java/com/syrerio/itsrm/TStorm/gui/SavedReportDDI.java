package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.gui.DataDisplayInfo;

/**
* The SavedReportDDI holds data for the report details display of a
* saved report.
*/
public class SavedReportDDI extends DataDisplayInfo {
  /** GuiReportReq holds information about a report **/
  protected GuiReportReq grr;
  /** GuiSavedReportReq holds information about a saved report request **/
  protected GuiSavedReportReq gsrr;

  public SavedReportDDI() { super(); }
  public SavedReportDDI(String resource) { super(resource);  }

  /**
  * Returns true if this report is allowed to be printed to a Portable Document Format (PDF) file.
  */
  public boolean getPdfAllowed()
  {
    // Only report type 76 is excluded; grr must be set before this is called.
    return grr.reportType != 76;
  }

}
