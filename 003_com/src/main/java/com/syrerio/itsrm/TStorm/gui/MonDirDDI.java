package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DirSpace;
import com.syrerio.itsrm.TStorm.common.FileSummary;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class handles displaying detailed information for a given monitored 
 * directory.
 * 
 */

public class MonDirDDI extends DataDisplayInfo implements GuiRequestor
{
  // Data for the associated monitored directory
  DirSpace        dirSpace;
  FileSummary[]  dataArray;

  GuiReportReq   grr;

  /**
   * Constructor
   */
  public MonDirDDI(MonDirTreeNode treeNode, int ID)
  {
    super(MessageLog.getMessageNoID("STG3259L", new Object[] { treeNode.getUserObject() }));

    this.treeNode = treeNode;

    this.grr = new GuiReportReq();
    this.grr.reportType = 18;
    this.grr.reportSubtype = 8;
    // The report is requested for exactly one directory, the ID given, and the row count is not
    // capped.
    this.grr.profile = -2;
    this.grr.rowsToReturn = Integer.MAX_VALUE;
    this.grr.selectedResources = new int[1];
    this.grr.selectedResources[0] = ID;       // directory #

    Request req = new GuiReportRequest(this.grr);
    GuiClient.doRequest(this, req);
  }

  /**
   * Retrieve the help ID.
   */

  public String getHelpID()
  {
    if (fromTreeParent(HypervisorTreeNode.class))
      return "reas_byhypervisor";
    else if (fromTreeParent(IFSMonDirTreeLabel.class))
        return "fqz0_r_reas_by_v7000u_monitored_directory";
    return "reascomp1";
  }

  /**
   * Display data. Called when the monitored directory request returns its one
   * response.
   */

  public void handleResponse(short cc_class, Response rspns)
  {
    // A completion class of 4 or less counts as success. Anything higher is handled the same way
    // as an empty result.
    if (cc_class <= 4)
      this.dataArray = (FileSummary []) rspns.responseData;
    else
      this.dataArray = null;

    int n = this.dataArray != null ? this.dataArray.length : 0;

    if (n == 0)
    {
      // There either was no data returned, or the result fetch failed.

      String msg = MessageLog.getMessageNoID("STG5131L");
      JLabel noData = new JLabel(msg);
      noData.setHorizontalAlignment(SwingConstants.CENTER);
      this.panel = new JPanel();
      this.panel.setLayout(new BorderLayout());
      this.panel.add(noData, BorderLayout.CENTER);
      this.reDisplay();
      return;
    }

    // Initialize the data, and display it for the first time

    dirSpace = (DirSpace) this.dataArray[0];
    
    // The original first name is moved to the second name slot, and the first slot then takes the
    // computer name looked up by fsuID2.
    dirSpace.setFsuName2(dirSpace.fsuName1);
    dirSpace.fsuName1 = GuiMain.getComputer(dirSpace.fsuID2).gcTSName;
    
    // Tack on the computer names (if necessary) for the owner and group

    if (dirSpace.dsOwnerCompID > 0)
    {
      dirSpace.dsOwner = dirSpace.dsOwner + " @ " +
          GuiMain.getComputer(dirSpace.dsOwnerCompID).gcTSName;
    }
    if (dirSpace.dsGroupCompID > 0)
    {
      dirSpace.setDsOSGroup(dirSpace.getDsOSGroup() + " @ " +
          GuiMain.getComputer(dirSpace.dsGroupCompID).gcTSName);
    }
    this.reDisplay();
  }

  /**
   * Redisplay, building the display panel if it doesn't exist yet.
   */

  public void reDisplay()
  {
    // The panel is built only once. In the no-data case the message panel already exists, so that
    // is what gets shown.
    if (this.panel == null)                   // need to create a display?
    {
      DirSpaceDetail detailRtn = new DirSpaceDetail();
      this.panel = (JComponent) detailRtn.build(this.dirSpace);
    }

    this.show(); // Display it!!!
  }
} // MonDirDDI
