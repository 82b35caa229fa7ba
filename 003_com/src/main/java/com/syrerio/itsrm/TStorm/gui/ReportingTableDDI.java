package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.ExportTableData;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * Instances of this class display reports which have no further choices.
 *
 */
public class ReportingTableDDI extends SavedReportDDI implements ActionListener,
    GuiRequestor, ObjectChangeListener
{
  private JComponent centerPanel;
  private byte productCode;
  private boolean productAvailable = true;
  private boolean saveEnabled;
  private boolean changeListening;
  private boolean saveAs;
  private boolean showing;
  
  /**
   * Constructor for a saved report's data display.
   */
  public ReportingTableDDI (GuiSavedReportReq gsrr, BaseTreeNode treeNodeIn)
  {
    // The description becomes "creator.name"; this is why save() rejects names containing a dot.
    this(gsrr.grr, treeNodeIn, gsrr.creator + "." + gsrr.getName());
    this.gsrr = gsrr;
  }


  /**
   * Constructor for a single-shot report's data display.
   */
  public ReportingTableDDI (GuiReportReq grr, BaseTreeNode treeNodeIn)
  {
    // The group label from guiClasses is prefixed, followed by the text under "COLON", unless it
    // is the same key object as the subtype's tree label, in which case only the subtype label is
    // used. The test compares references, not string contents.
    this(grr, treeNodeIn, (GuiReportReq.guiClasses[grr.reportType][2] ==
                           GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0] ?
                           "" :
                           MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2]) +
                           GuiUtil.getString("COLON")) +
         MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]));
  }


  public ReportingTableDDI (GuiReportReq grrIn, BaseTreeNode treeNodeIn,
                            String descriptionIn)
  {
    super(descriptionIn);
    treeNode = treeNodeIn;
    grr = grrIn;
    // When the product is unavailable, construction stops here: no panel is built, no save actions
    // are enabled and no change listener is registered.
    productAvailable = ReportingDDI.isProductAvailable(grr);
    if (!productAvailable)
    {
      return;
    }
    // The cast assumes the tree node is always a ReportingTreeNode.
    productCode = ((ReportingTreeNode) treeNode).productCode;
    displayInScrollPane = false;
    helpID = GuiReportReq.guiClasses[grr.reportType][4];
    reDisplay();
  }


  /**
   * Revalidate the display.
   */
  public void reDisplay ()
  {
    if (panel == null)
    {
      try
      {
        // The report panel class is named in column 0 of guiClasses and must be a JComponent. A
        // constructor taking (GuiReportReq, DataDisplayInfo) is preferred; if it is absent, a
        // constructor taking only GuiReportReq is used.
        Class rClass = Class.forName(GuiReportReq.guiClasses[grr.reportType][0]);
        Constructor constr;
        Object[] args;
        Class[] argdef2 =
        {
          GuiReportReq.class, DataDisplayInfo.class
        };
        try
        {
          constr = rClass.getConstructor(argdef2);
          args = new Object[2];
          args[1] = this;
        }
        catch (NoSuchMethodException e)
        {
          Class[] argdef1 =
          {
            GuiReportReq.class
          };
          constr = rClass.getConstructor(argdef1);
          args = new Object[1];
        }
        args[0] = grr;
        centerPanel = (JComponent) constr.newInstance(args);
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        JPopupMenu popup = treeNode.getPopupMenuForButtons();
        JPanel buttonPanel = getButtonPanel(popup);
        if (getActionButtonCount() > 0)
        {
          panel.add(buttonPanel, BorderLayout.NORTH);
        }
        panel.add(centerPanel, BorderLayout.CENTER);
      }
      catch (Exception e)
      {
        // Any failure is printed and leaves panel null, so a later reDisplay tries to build it
        // again.
        System.err.println(e);
        e.printStackTrace();
      }
    }

    /*
     * Show the panel. If this is a good opportunity to enable "save" for this
     * panel, then do so. This will be the case if the panel was just created, or
     * if "show" was called on this panel and another panel was most recently in
     * focus. Setting a flag to indicate that we're "showing" is how we
     * distinguish this case. When show() focuses on this panel, then
     * losingFocus() will be called right away for the previous panel. If the
     * previous panel was the same as this one, then the flag "showing" will be
     * true. 
     */
    showing = true;
    show();
    showing = false;
    // Global menu items and the toolbar button get this object as listener only while saveEnabled
    // is true. The flag keeps the listener from being added twice, which would make a single click
    // save twice.
    if (!saveEnabled)
    {
      saveEnabled = true;
      GuiMain.fileSave.setEnabledForced();
      GuiMain.fileSaveAs.setEnabledForced();
      GuiMain.fileExport.setEnabledForced();
      GuiMain.filePrint.setEnabledForced();
      GuiMain.saveButton.setEnabledForced();
      GuiMain.fileSave.setToolTipText(MessageLog.getMessageNoID("GUI5066T"));
      GuiMain.fileSaveAs.setToolTipText(MessageLog.getMessageNoID("GUI5067T"));
      GuiMain.fileExport.setToolTipText(MessageLog.getMessageNoID("GUI5068T"));
      GuiMain.filePrint.setToolTipText(MessageLog.getMessageNoID("GUI5205T"));
      GuiMain.fileSave.addActionListener(this);
      GuiMain.fileSaveAs.addActionListener(this);
      GuiMain.fileExport.addActionListener(this);
      GuiMain.filePrint.addActionListener(this);
      GuiMain.saveButton.addActionListener(this);
    }
    if (!changeListening)
    {
      changeListening = true;
      // The same value 35 is stored in nlInfo when a saved report is announced in handleResponse.
      ChangeManager.addListener(this, (short) 35);
    }
  }


  /**
   * Prevent the user from presuming that the "save" options apply to a different
   * panel than the one whose data is being displayed. See note at "showing" for
   * further information.
   */
  public void losingFocus ()
  {
    // The showing flag skips the call made while this panel's own show() is running, so the
    // actions it just enabled are not disabled again.
    if (!showing && saveEnabled)
    {
      saveEnabled = false;
      GuiMain.fileSave.setEnabled(false);
      GuiMain.fileSaveAs.setEnabled(false);
      GuiMain.fileExport.setEnabled(false);
      GuiMain.filePrint.setEnabled(false);
      GuiMain.saveButton.setEnabled(false);
      GuiMain.fileSave.setToolTipText(null);
      GuiMain.fileSaveAs.setToolTipText(null);
      GuiMain.fileExport.setToolTipText(null);
      GuiMain.filePrint.setToolTipText(null);
      GuiMain.fileSave.removeActionListener(this);
      GuiMain.fileSaveAs.removeActionListener(this);
      GuiMain.fileExport.removeActionListener(this);
      GuiMain.filePrint.removeActionListener(this);
      GuiMain.saveButton.removeActionListener(this);
    }
  }


  public void goingAway ()
  {
    // changeListening is never reset, so a second call removes the listener again.
    if (changeListening)
    {
      ChangeManager.removeListener(this);
    }
  }

  
  public JComponent getNoDataMessage (GuiReportReq grr)
  {
    JLabel noDataLabel = new JLabel();
    if (grr != null && (grr.reportSubtype == 24 ||
        grr.reportSubtype == 23) )
    {
      noDataLabel.setText(GuiUtil.getString("LABEL_NO_DISK_DEFECTS_DISCOVERED"));
    }
    else if (gsrr != null && (gsrr.grr.reportSubtype == 24 ||
        gsrr.grr.reportSubtype == 23))
    {
      noDataLabel.setText(GuiUtil.getString("LABEL_NO_DISK_DEFECTS_DISCOVERED"));
    }
    else
    {
      noDataLabel.setText(MessageLog.getMessageNoID("STG0020M"));
    }
    noDataLabel.setHorizontalAlignment(SwingConstants.CENTER);
    return noDataLabel;
  }


  /**
   * Process requests sent to our buttons.
   */
  public void actionPerformed (ActionEvent event)
  {
    String source = event.getActionCommand();
    // These checks compare references with ==, so they match only when the action command is the
    // same String instance as the literal, such as an interned constant.
    if (source == "Save")
    {
      saveAs = false;
      save();
    }
    else if (source == "SaveAs")
    {
      saveAs = true;
      save();
    }
    else if (source == "Export")
    {
      ExportTableData.export(centerPanel, null, getDescription());
    }
  }


  /**
   * Save the report definition. This involves sending a request to the server
   * and then awaiting a response. This is done through the
   * handleResponse method below.
   */
  private void save ()
  {
    GuiSavedReportReq newGsrr = new GuiSavedReportReq();
    // When there is no saved report, or its ID is 399 or lower, the report cannot be overwritten
    // and the save always becomes "save as" under the current user.
    if (gsrr == null || gsrr.ID <= 399)
    {
      saveAs = true;
      newGsrr.creator = GuiMain.getUserName();
      newGsrr.grr = grr;
    }
    else
    {
      newGsrr.creator = gsrr.creator;
      newGsrr.setName(gsrr.getTrueName());
      newGsrr.ID = gsrr.ID;
      newGsrr.grr = gsrr.grr;
    }
    newGsrr.productCode = productCode;
    if (saveAs)
    {
      // An ID of -1 marks a new saved report.
      newGsrr.ID = -1;
      String title = MessageLog.getMessageNoID("GUI5007L");
      String prompt = MessageLog.getMessageNoID("GUI5011L", "report");
      for (boolean going = true; going;)
      {
        newGsrr.setName(GuiUtil.displayOkCancelPane(title, prompt,
            32, false, null, GuiMain.pGuiMain));
        // The prompt repeats while the entered name contains a dot. A null or empty name ends the
        // loop and counts as a cancel.
        going = newGsrr.getName() != null && !newGsrr.getName().equals("") &&
            newGsrr.getName().indexOf('.') >= 0;
        if (going)
        {
          String s = MessageLog.getMessageNoTS("GUI0056E", null);
          GuiMain.displayErrorMessage(s);
        }
      }
    }
    if (newGsrr.getName() == null || newGsrr.getName().equals(""))
    {
      // operation cancelled
    }
    else
    {
      SavedReportNode.doRequest(this, newGsrr);
    }
  }


  /**
   * This method is a callback for the GuiRequestor Interface. It is invoked
   * when a server response is received.
   */
  public void handleResponse (short status, Response response)
  {
    // Any status of 4 or lower counts as success. A reply with no data is ignored.
    if (status <= 4 &&
        response.responseData != null)
    {
      gsrr = (GuiSavedReportReq) response.responseData;
      changeDescription();
      NameList element = new NameList();
      element.nlInfo = 35;
      element.nlName = gsrr.getName();
      element.nlID = gsrr.ID;
      // Other listeners, for example the saved-report tree, are told a report was saved. The
      // element carries the name and ID from the server's reply, so a "save as" picks up the new
      // ID.
      ChangeManager.signalChange(1, element);
    }
  }


  public void changeOccurred (int changeType, NameList element)
  {
    // Change type 0 carries a rename. The change is applied only when the element's ID matches
    // this saved report.
    if (changeType == 0 && gsrr != null &&
        element.nlID == gsrr.ID)
    {
      gsrr.setName(element.nlName);
      changeDescription();
    }
  }


  /**
   * This method is called because the report's description needs to be changed.
   * It also refreshes the display, if the panel for this report is being
   * displayed.
   */
  private void changeDescription ()
  {
    setDescription(gsrr.creator + "." + gsrr.getName());
    // The panel is shown again only when it is the current one, so the new title appears. The
    // showing flag keeps the save actions from being disabled during that call.
    if (getCurrent() == this)
    {
      showing = true;
      show();
      showing = false;
    }
  }
}
