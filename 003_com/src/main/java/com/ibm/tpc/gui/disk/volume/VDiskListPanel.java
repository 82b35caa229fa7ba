/*
 * Builds the Swing panel that lists the virtual disks of one storage subsystem held by a VDiskDDI,
 * with a filter by MDisk group or by host port and, when GuiMain.enableProvisioning is set,
 * buttons to create, assign host ports to, or delete a volume. getComponent must run first: it
 * creates the buttons and combos, starts the asynchronous fetch of MDisk groups and asks the DDI
 * for the initial unfiltered list, while buildtable attaches the table model. The GO buttons store
 * filtername and filtermode and pass them to theVdDDI.getVDisks, and a successful delete reuses
 * the same pair to refresh. Delete, port assignment and detail views all act on the first selected
 * data row, read through theVdDDI.getRowDataAt.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVDisk;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.gui.GuiDeviceJob;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class VDiskListPanel extends JPanel implements ActionListener, MouseListener, TJCTableMouseInterface
{
  private JTextField      vdisk_id;
  /**
   * Both radio buttons join the same ButtonGroup, so only one can be selected, and mouseClicked
   * enables the combo and GO button that belong to it.
   */
  private JRadioButton    radioButMDiskG, radioButHost;
  /**
   * Index 0 always holds the noselect entry, and index i above 0 maps to arrpool[i-1] once the
   * response handler has filled it.
   */
  private JComboBox       mdiskGroupCombo;
  /**
   * Index 0 holds noselect; later entries are sorted WWPN strings, optionally followed by the
   * bracketed host name.
   */
  private JComboBox       cbhost;
  /**
   * These three buttons are created only when provisioning is enabled and stay null otherwise,
   * which is why each use below is guarded by GuiMain.enableProvisioning.
   */
  private JButton         buttoncreate, buttondelete, buttonHPA;
  private JButton         buttonGOa, buttonGOh;
  private JLabel          label;
  private ButtonGroup     group = new ButtonGroup();
  /**
   * Supplies the subsystem, the disk accessor and the row data, and reloads the volume list when
   * getVDisks is called.
   */
  private VDiskDDI        theVdDDI;
  /**
   * Row last read for delete or host port assignment; doDelete copies it into a final local so
   * that the asynchronous callbacks keep the volume that was selected when the delete started.
   */
  private GUIVDisk        selectedVDisk;
  private DiskGuiTable    table;
  private VDiskTableModel tableModel;
  private JPanel          mainpanel    = new JPanel();
  private JPanel          filterpanel  = new JPanel();
  /**
   * Raw response map from getMDiskGroupsBySVC; only its values are used, to build arrpool.
   */
  private HashMap         hmapArrofSS;
  /**
   * Pools sorted by device id; the MDisk group combo lists them in this same order, one slot after
   * the noselect entry.
   */
  private GUIMDiskGroup[] arrpool;
  /**
   * Raw response map from getAssignedHostPortsBySubsystem; its values are GUIPort objects.
   */
  private HashMap         hmapHostPortofSS;
  /**
   * Action command of the popup's details item, matched against the event's action command in
   * actionPerformed.
   */
  private static final String ACTION_VIEW_DETAILS = GuiUtil
      .getString("DISK_VIEW_DETAILS_LABEL");
  /**
   * Shared by every cell of the filter grid, so each add first resets gridx, gridy and gridwidth.
   */
  private GridBagConstraints gridConstraints = new GridBagConstraints();
  /**
   * Mode 3 with name "NONE" is the unfiltered state; the MDisk group GO sets mode 1 with a pool id
   * and the host GO sets mode 2 with a WWPN.
   */
  private int             filtermode            = 3;
  private String          filtername            = "NONE";
  /**
   * Delimiters around the host name in host combo entries; the host GO handler searches for the
   * opening one to cut the entry back to its WWPN.
   */
  private String          strHPnameBr           = "( ";
  private String          endHPnameBr           = " )";
  /**
   * Device id of the last pool applied as a filter, returned by getFilterByMDiskGrpId; choosing
   * the noselect entry leaves it unchanged.
   */
  private String          filterByMDiskGrpId    = null;
  /**
   * Localized label used as the first entry of both combos; the GO handlers compare against this
   * same reference.
   */
  private String          noselect              = GuiUtil
                                                    .getString("DISK_COMMON_NO_SELECTION");
  /**
   * Becomes true on the first click of the Host radio button, so the host port list is requested
   * only once per panel.
   */
  private boolean         hostplistavailable    = false;
  /**
   * Static, so one renderer instance serves the Double columns of every panel of this class.
   */
  private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();
  /**
   * Holds whichever wizard dialog was opened last; each open replaces the reference.
   */
  private JDialog         wizardDialog          = null;
  private CreateVDiskWizard     createWizard   = null;
  PortAssignmentWizard  HPAwiz         = null;
  
  private JPanel tablePanel    = GuiUtil.getPanel();
  
  /**
   * Width and height of both filter combos, computed once in getComponent from the panel font.
   */
  private int width  = 0;
  private int height = 0;

  // constructor for the Disk Virtual Volumes GUI
  public VDiskListPanel(VDiskDDI ddi)
  {
    theVdDDI = ddi;
    // The table exists from construction, so buildtable can attach a model whether it runs before
    // or after getComponent.
    table = new DiskGuiTable();
  }

  // Utility method to get the discretionary components for this panel
  public JComponent getComponent()
  {
    /* [----------------------------------------------] *
     * [                  this                        ] *
     * [ +--------++--------+ +--------+               ] *
     * [ | RadioB || Combo  | | Button |               ] *
     * [ +--------++--------+ +--------+               ] *
     * [ +---------------------------+                 ] *
     * [ | DDITable                  |                 ] *
     * [ |                           |                 ] *
     * [ |                           |                 ] *
     * [ |                           |                 ] *
     * [ |                           |                 ] *
     * [ +---------------------------+                 ] *
     * [                                               ] *
     * [-----------------------------------------------] */
    setLayout(new BorderLayout());
    // The outer panel holds mainpanel in its center; mainpanel holds the buttons and filters at
    // the top and the table below.
    mainpanel.setLayout(new BorderLayout());
  
    if (GuiMain.enableProvisioning)
    {
      buttoncreate = new JButton(GuiUtil.getString("DISK_CREATE_BUTTON"));
      buttoncreate.addActionListener(this);
      GuiUtil.setAccessible(buttoncreate, buttoncreate.getText(), buttoncreate.getText());
      
      buttonHPA = new JButton(GuiUtil.getString("DISK_HPA_BUTTON"));
      buttonHPA.addActionListener(this);
      GuiUtil.setAccessible(buttonHPA, buttonHPA.getText(), buttonHPA.getText());
  
      buttondelete = new JButton(GuiUtil.getString("DISK_DELETE_BUTTON"));
      buttondelete.addActionListener(this);
      GuiUtil.setAccessible(buttondelete, buttondelete.getText(), buttondelete.getText());

    }
    // Sets the initial enabled state of the create, delete and port assignment buttons; with no
    // row selected yet, delete and port assignment end up disabled.
    selectionChanged(true);

    // Add the JPanel pbutton_line1 using the BorderLayout constraints.
    JPanel pbutton_line1 = new JPanel();
    pbutton_line1.setLayout(new FlowLayout(FlowLayout.LEFT));
    if (GuiMain.enableProvisioning)
    {
      pbutton_line1.add(buttoncreate);
      pbutton_line1.add(buttonHPA);

      pbutton_line1.add(buttondelete);
    }
    
    filterpanel.setLayout(new GridBagLayout());
    gridConstraints.anchor = GridBagConstraints.WEST;
    gridConstraints.insets = new Insets(3, 3, 3, 3);

    gridConstraints.gridx = 0;
    gridConstraints.gridy = 0;
    gridConstraints.gridwidth = 1;
    gridConstraints.gridheight = 1;
    radioButMDiskG = new JRadioButton(GuiUtil.getString("DISK_FILTER_MDISKG_LABEL"),true);
    radioButMDiskG.addMouseListener(this);
    GuiUtil.setAccessible(radioButMDiskG, radioButMDiskG.getText(), radioButMDiskG.getText());
    filterpanel.add(radioButMDiskG, gridConstraints);
    group.add(radioButMDiskG);

    gridConstraints.gridx = 1;
    gridConstraints.gridy = 0;
    gridConstraints.gridwidth = 1;
    mdiskGroupCombo = new JComboBox();
    mdiskGroupCombo.setEnabled(true);
    GuiUtil.setAccessible(mdiskGroupCombo, radioButMDiskG.getText(), radioButMDiskG.getText());
    
    //calculate width of container from width of display string and font size
    width  = 40 * mdiskGroupCombo.getFontMetrics(getFont()).charWidth('W') + 15;
    // The combo fits 40 of the widest character plus 15 pixels of padding; for example, a 'W'
    // width of 10 and a font height of 16 give 415 by 21, with a maximum width of 830.
    height = mdiskGroupCombo.getFontMetrics(getFont()).getHeight() + 5;

    mdiskGroupCombo.setMinimumSize(new Dimension(width, height));
    mdiskGroupCombo.setPreferredSize(new Dimension(width, height));
    mdiskGroupCombo.setMaximumSize(new Dimension(width*2, height));
    filterpanel.add(mdiskGroupCombo, gridConstraints);

    // The combo is filled only inside this callback, so it stays empty until the response arrives,
    // and a status above 4 leaves it empty.
    theVdDDI.diskAccessor
        .getMDiskGroupsBySVC(new GuiRequestor()
        {
          public void handleResponse(short status, Response response)
          {
            if (status <= 4)
            {
              hmapArrofSS = (HashMap) response.responseData;
              Collection crikler = hmapArrofSS.values();
              // The array is sized from the collection so toArray fills it and returns it typed as
              // GUIMDiskGroup[].
              arrpool = new GUIMDiskGroup[crikler.size()];
              arrpool = (GUIMDiskGroup[]) crikler.toArray(arrpool);
              //first entry is None
              mdiskGroupCombo.addItem(noselect);
              // bubble sort ...
              boolean sorted = false;
              // Repeats passes over the array until one pass makes no swap, giving ascending order
              // by device id; the compare is by string, so "mdiskgrp10" sorts before "mdiskgrp2".
              while (sorted == false)
              {
                sorted = true;
                for (int i = 0; i < arrpool.length-1; i++)
                {
                  if (arrpool[i].getDeviceId().compareTo(arrpool[i+1].getDeviceId()) > 0)
                  {
                    GUIMDiskGroup pool = arrpool[i];
                    arrpool[i]   = arrpool[i+1];
                    arrpool[i+1] = pool;
                    sorted = false;
                  }
                }
              }
              // Added after noselect, so combo index i shows arrpool[i-1]; the MDisk group GO
              // handler relies on this offset.
              for (int i = 0; i < arrpool.length; i++)
              {
                GUIMDiskGroup pool = arrpool[i];
                String entry = pool.getDeviceId();
                mdiskGroupCombo.addItem(entry);
              }
            }
          }
        }, theVdDDI.subsystem.getId());

    gridConstraints.gridx = 2;
    gridConstraints.gridy = 0;
    gridConstraints.gridwidth = 1;
    buttonGOa = new JButton(GuiUtil.getString("DISK_GO_BUTTON"));
    buttonGOa.addActionListener(this);
    GuiUtil.setAccessible(buttonGOa, buttonGOa.getText(), buttonGOa.getText());
    filterpanel.add(buttonGOa, gridConstraints);

    gridConstraints.gridx = 0;
    gridConstraints.gridy = 1;
    gridConstraints.gridwidth = 1;
    radioButHost = new JRadioButton(GuiUtil.getString("DISK_FILTER_HOST_LABEL"));
    radioButHost.addMouseListener(this);
    GuiUtil.setAccessible(radioButHost, radioButHost.getText(), radioButHost.getText());
    filterpanel.add(radioButHost, gridConstraints);
    group.add(radioButHost);

    gridConstraints.gridx = 1;
    gridConstraints.gridy = 1;
    gridConstraints.gridwidth = 1;
    cbhost = new JComboBox();
    // The host filter starts disabled because the MDisk group radio button is created selected.
    cbhost.setEnabled(false);
    GuiUtil.setAccessible(cbhost, radioButHost.getText(), radioButHost.getText());
    cbhost.setMinimumSize(new Dimension(width, height));
    cbhost.setPreferredSize(new Dimension(width, height));
    cbhost.setMaximumSize(new Dimension(width*2, height));
    filterpanel.add(cbhost, gridConstraints);
    // Reset here so the first click on the Host radio button triggers the host port request.
    hostplistavailable = false;

    gridConstraints.gridx = 2;
    gridConstraints.gridy = 1;
    gridConstraints.gridwidth = 1;
    // display the GO button for Host filter
    buttonGOh = new JButton(GuiUtil.getString("DISK_GO_BUTTON"));
    buttonGOh.addActionListener(this);
    buttonGOh.setEnabled(false);
    GuiUtil.setAccessible(buttonGOh, buttonGOh.getText(), buttonGOh.getText());
    filterpanel.add(buttonGOh, gridConstraints);


//=====  the Table  ========
    tablePanel.setLayout(new GridBagLayout());
    // The titled border names the subsystem whose volumes are shown.
    tablePanel.setBorder(new TitledBorder(
                                      GuiUtil.getString("DISK_VDISKVOLUME_LABEL") + " " + "("  + theVdDDI.subsystem.getName() + "):"
                                         ));

    GridBagConstraints tgbc = new GridBagConstraints();

    // The table takes all remaining rows and fills both directions, so it grows with the panel.
    tgbc.gridheight = GridBagConstraints.REMAINDER;
    tgbc.insets.bottom = 0;
    tgbc.insets.top = 10;
    tgbc.gridwidth = 1; // default
    tgbc.anchor = GridBagConstraints.CENTER;
    tgbc.fill = GridBagConstraints.BOTH;
    tgbc.weighty = 1.0;
    tgbc.weightx = 0.5;
    tgbc.insets = new Insets(3, 3, 3, 3);

//  the actual DDI table which contains the VDisk data
    table.mouseListener = this;
    // First load uses the unfiltered pair set in the field initializers, mode 3 with "NONE".
    theVdDDI.getVDisks(filtername, filtermode);
    tablePanel.add(table, tgbc);

    add(mainpanel, BorderLayout.CENTER);
    JPanel operational_panel = new JPanel();
    operational_panel.setLayout(new BorderLayout());

    operational_panel.add(pbutton_line1, BorderLayout.NORTH);
    operational_panel.add(filterpanel, BorderLayout.WEST);

    mainpanel.add(operational_panel, BorderLayout.NORTH);
    // Add the DDI Table
    mainpanel.add(tablePanel, BorderLayout.CENTER);

    // Returns the panel itself, now filled, so callers can add it directly.
    return this;
  } // end of getComponent()

public void actionPerformed(ActionEvent event)
  {
    Object sourceB = null;
    // or menu item, ..
    Object sourceKM = null;

    sourceB = event.getSource();
    sourceKM = event.getActionCommand();

    // Each branch below compares the source by reference against the panel's own buttons or, for
    // the popup item, compares the action command.
    if (event == null)
    {
      return;
    }
    else if (sourceB == null)
    {
      return;
    }

    // The provisioning flag is tested again because the three provisioning buttons are null when
    // it is off.
    if (GuiMain.enableProvisioning && sourceB == buttondelete)
    {
      doDelete();
    }
    else if (GuiMain.enableProvisioning && sourceB == buttoncreate)
    {
      opencreateWizard(theVdDDI.subsystem);
    }
    else if (GuiMain.enableProvisioning && sourceB == buttonHPA)
    {
      // If the volume is reserved we refuse host port assignment
      selectedVDisk = theVdDDI.getRowDataAt(
          table.getSelectedDataRows()[0]);
      // A reserved volume, marked by the string "1", is refused with message STG9691M naming the
      // volume and its subsystem; any other value opens the port assignment wizard.
      if (null != selectedVDisk && "1".equals(selectedVDisk.getReserved()))
      {
        String sAssignErrMsg = MessageLog.getMessageNoID("STG9691M", new Object[] {selectedVDisk.getDeviceId(), selectedVDisk.getSubsystemDeviceId()});
        javax.swing.JOptionPane.showMessageDialog(GuiMain.pGuiMain,
            sAssignErrMsg,
            GuiUtil.getString("DISK_VDISKVOLUME_LABEL"),
            JOptionPane.ERROR_MESSAGE);
      }
      else
      {
        openWizardHPA(theVdDDI.subsystem);
      }
    }
    else if (sourceB == buttonGOa)
    {
      // Combo index 0 means no filter; otherwise the entry maps to arrpool[idx-1]. For example,
      // choosing index 3 filters on arrpool[2], using its id as filtername and mode 1.
      int idx = mdiskGroupCombo.getSelectedIndex();
      String sel;
      if (idx == 0)
      {
        sel = noselect;
      }
      else
        sel = arrpool[idx-1].getName();
      // sel holds the noselect reference only when index 0 was chosen, so this test separates
      // clearing the filter from applying a pool.
      if (sel == noselect)
      {
        filtermode = 3;
        filtername = "NONE";
      }
      else
      {
        filtername = arrpool[idx-1].getId();
        filtermode = 1;
        if(arrpool[idx-1] != null)
          filterByMDiskGrpId = arrpool[idx-1].getDeviceId();
      }
    // Reloads the list with the new filter pair, which is kept for later refreshes after a delete.
    theVdDDI.getVDisks(filtername, filtermode);
   }
   else if (sourceB == buttonGOh)
   {
     // Entries look like "W1( hostA-W1 )"; the text before "( " is the WWPN used as filtername.
     // Entries without a host name have no bracket and are used whole, and a bracket found at
     // position 0 is not cut.
     int idx = cbhost.getSelectedIndex();
     String sel;
     if (idx == 0)
     {
       sel = noselect;
     }
     else
      {
        sel = (String) cbhost.getItemAt(idx);
        int ii = sel.indexOf(strHPnameBr);
        if (ii > 0)
        {
          sel =  sel.substring(0, ii);
        }
      }
      if (sel == noselect)
      {
        filtermode = 3;
        filtername = "NONE";
      }
      else
      {
        filtername = sel;
        // Mode 2 pairs with a WWPN filter name.
        filtermode = 2;
      }
    theVdDDI.getVDisks(filtername, filtermode);
   }
   else if (sourceKM == ACTION_VIEW_DETAILS)
    {
      // Details open for the first selected data row, which showPopup selected just before showing
      // the menu.
      theVdDDI.showDetails(table.getSelectedDataRows()[0]);
   }

  } // end of actionPerformed()

  /**
   * Checks host port assignments first and refuses to delete while any exist; otherwise it asks
   * for confirmation, submits a delete job and checks the job result, which can lead to a forced
   * retry, an error dialog or a refresh of the list.
   */
  public void doDelete()
  {
    // Counts all rows in the table, not the selection; when rows exist, the first selected data
    // row is the one deleted.
    int sel = table.getNumRows();
    if (sel != 0)
    {
      selectedVDisk = theVdDDI.getRowDataAt(
          table.getSelectedDataRows()[0]);
      final GUIVDisk selectedVDisk = this.selectedVDisk;
  
      // Requests the assignments for this subsystem and volume; a non-empty result map blocks the
      // delete with an error dialog.
      theVdDDI.diskAccessor.getPortAssignments(
          new GuiRequestor()
          {
            public void handleResponse(short status, Response response)
            {
              if (status <= 4)
              {
                HashMap hmapHostPortVol = (HashMap) response.responseData;
                // Existing host port to volume assignments 
                // need to be removed before volume can be deleted.
                if (!hmapHostPortVol.isEmpty())
                {
                  String[] args = {
                                    selectedVDisk.getDeviceId()
                                  };
                  String s = GuiUtil.getString("DMSG_DISK_VDISK_EXISTING_ASSIGNMENTS", args);
                  javax.swing.JOptionPane.showMessageDialog(GuiMain.pGuiMain, s,
                      GuiUtil.getString("DISK_DELETE_VDISK_LABEL"),
                      JOptionPane.ERROR_MESSAGE);
                }
                else // no existing host port to volume assignments
                {
                  // Only Yes submits the delete; No and Cancel both end without a change.
                  int action = javax.swing.JOptionPane.showConfirmDialog(
                      GuiMain.pGuiMain,
                      GuiUtil.getString("DISK_REALLY_DELETE_VDISK_LABEL", selectedVDisk.getDeviceId()), 
                      GuiUtil.getString("DISK_DELETE_VDISK_LABEL"),
                      javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
                  switch (action)
                  {
                    case JOptionPane.YES_OPTION:
                       // The final false requests a normal delete, while the forced retry below
                       // passes true.
                       DiskDataController.getInstance().deleteVolumes(new GuiRequestor()
                          {
                            public void handleResponse(short status, Response response)
                            {
                              // The job change trigger fires once when the response arrives and
                              // again after the job status has been read.
                              GuiUtil.triggerJobChange((short) 107);
                              if (status <= 4)
                              {
                                // Get the result
                                int jobID = ((Integer)(response.responseData)).intValue();
                                // The response data carries the job id as an Integer, and the job
                                // status is then fetched for that id.
                                Response jobStatusResponse = GuiDeviceJob.getJobStatus(jobID, true);
                                GuiUtil.triggerJobChange((short) 107);
                                
                                // Some RM response should be present
                                if (jobStatusResponse != null)
                                {
                                  TPCAsyncResult result = (TPCAsyncResult) jobStatusResponse.responseData;
                                  if (result != null)
                                  {
                                    // Sub-job results are preferred, with the plain results as
                                    // fallback; only a result list of exactly one entry is
                                    // examined, so other shapes show nothing and do not refresh.
                                    TPCAsyncResult[] subResults = result.getSubJobResults();              
                                    if (subResults == null)
                                    {
                                      subResults = (TPCAsyncResult[]) result.getResults();
                                    }                    
                                    if (subResults != null && subResults.length == 1)
                                    {
                                      Exception tpcEx = subResults [0].getReturnException();
                                      int rc = subResults [0].getRc();
                                      String errorMsg = null;
                                      
                                      // A returned exception gives the message shown; for a
                                      // TPCRuntimeException the localized message replaces the
                                      // plain one.
                                      if (tpcEx != null)
                                      {
                                        // Generate or pick up the appropriate message
                                        errorMsg = tpcEx.getMessage();
                                        
                                        if (tpcEx instanceof TPCRuntimeException)
                                        {
                                          TPCRuntimeException tpcExCast = (TPCRuntimeException) tpcEx;
                                          errorMsg = tpcExCast.getLocalizedMessage();
                                        }
                                      }
                                      /*
                                       * If RM has a check issue then give the user the option to override it.
                                       */
                                      else if (result.getStatus() == 0 && result.getResults() != null &&
                                          result.getResults()[0] != null &&
                                          ((TPCResult) result.getResults()[0]).getTPCMessage().getMsgId().equals("HWNRM0001E"))
                                      {
                                        // With no exception, a job status of 0 and message id
                                        // HWNRM0001E on the first result, the user may force the
                                        // delete. Yes resubmits with this same requestor and true,
                                        // so the forced job's response returns through this
                                        // method, and the return skips the refresh.
                                        int action = javax.swing.JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                                            GuiUtil.getString("DISK_VDISK_RM_CHECK_FAIL_DELETE_LABEL", selectedVDisk.getDeviceId()),
                                            GuiUtil.getString("DISK_DELETE_LABEL"),
                                            javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
                                        switch (action)
                                        {
                                          case JOptionPane.YES_OPTION:
                                            // Force the delete
                                            DiskDataController.getInstance().deleteVolumes(
                                                this, 
                                                new String[] {selectedVDisk.getId()}, 
                                                true);
                                            return;
                                          default:
                                            break;
                                        }
                                      }
                                      else if (rc != 0)
                                      {
                                        // A nonzero return code without an exception uses the
                                        // sub-result's localized message.
                                        errorMsg = subResults [0].getLocalizedMessage();
                                      }
                                      
                                      // Show any messages that were generated
                                      if (errorMsg != null)
                                      {
                                        JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                                                      errorMsg,
                                                                      GuiUtil.getString("DISK_DELETE_VDISK_LABEL"),
                                                                      JOptionPane.ERROR_MESSAGE);
                                      }
                                      else 
                                      {
                                        // Reached when no error message was set, including when
                                        // the user declines the forced delete, and reloads with
                                        // the current filter pair.
                                        theVdDDI.getVDisks(filtername, filtermode);
                                      }
                                    }
                                  }
                                }
                              }
  
                            } // handleResponse()
                          }, // GuiRequestor
                          new String[] {selectedVDisk.getId()},
                          false);
                      break;
                    case JOptionPane.NO_OPTION:
                      break;
                    default:
                      // Cancel selected
                  }
                }
              }
            } // handleResponse()
          }, // GuiRequestor
          theVdDDI.subsystem.getId(), selectedVDisk.getId());
      }
      else
      {
        // Shown when the table has no rows at all.
        String s = GuiUtil.getString("DMSG_DISK_NO_RESOURCE");
        javax.swing.JOptionPane
        .showMessageDialog(this, s, GuiUtil.getString("DISK_DELETE_LABEL"),
                           JOptionPane.ERROR_MESSAGE);
      }
    } // doDelete()

  /**
   * Opens the create volume wizard for the given subsystem in a modal dialog centered on the main
   * window.
   */
  public void opencreateWizard(GUIStorageSubsystem ss)
    {
      // Create the wizard UI
      createWizard = new CreateVDiskWizard(ss, null, null, null, null);
      wizardDialog = new JDialog(GuiMain.pGuiMain,
                                 GuiUtil.getString("DISK_CREATE_VDISK_WIZARD_LABEL", ss.getDeviceId()), true);
      // The wizard panel is added before pack so the dialog is sized to fit it.
      wizardDialog.getContentPane().add(createWizard);
      wizardDialog.setResizable(false);
      wizardDialog.pack();
      GuiUtil.centerDialog(wizardDialog);
      
      // Closing is handled by the WindowListener below
      wizardDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      // The window close is routed to the wizard's cancel, so the wizard handles closing instead
      // of the dialog.
      wizardDialog.addWindowListener(new WindowAdapter() {
         @Override
        public void windowClosing(WindowEvent event) {
            // Close button or escape key has been pressed
            createWizard.cancel();
        }
      });
      // Because the dialog is modal, show returns only once the dialog has been hidden.
      wizardDialog.show();
  
    } // end of opencreateWizard()

  /**
   * Opens the host port assignment wizard for the first selected volume in a modal dialog, or
   * shows an error when the table has no rows.
   */
  public void openWizardHPA(GUIStorageSubsystem ss)
  {
    int sel = table.getNumRows();
    if (sel != 0)
    {
      selectedVDisk = theVdDDI.getRowDataAt(
          table.getSelectedDataRows()[0]);
    // Create the wizard UI
    HPAwiz = new PortAssignmentWizard(ss, selectedVDisk);
    wizardDialog = new JDialog(GuiMain.pGuiMain,
                               GuiUtil.getString("DISK_HPA_WIZARD_LABEL", ss.getDeviceId()), true);
    wizardDialog.getContentPane().add(HPAwiz);
    wizardDialog.setResizable(false);
    wizardDialog.pack();
    GuiUtil.centerDialog(wizardDialog);
    
    // Closing is handled by the WindowListener below
    wizardDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    wizardDialog.addWindowListener(new WindowAdapter() {
       @Override
      public void windowClosing(WindowEvent event) {
          // Close button or escape key has been pressed
          HPAwiz.cancel();
      }
    });
    // Modal, so show blocks until the wizard hides the dialog; closing is routed to HPAwiz.cancel.
    wizardDialog.show();
  }
  else
  {
    String s = GuiUtil.getString("DMSG_DISK_NO_RESOURCE");
    javax.swing.JOptionPane
    .showMessageDialog(this, s, GuiUtil.getString("DISK_DELETE_LABEL"),
                       JOptionPane.ERROR_MESSAGE);
  }

  } // end of openWizardHPA()


  /**
   * Registered on both radio buttons; it reads which one is selected after the click and enables
   * only the matching combo and GO button.
   */
  public void mouseClicked(MouseEvent click)
  {
    // radio button pressed
    if (radioButMDiskG.isSelected())
    {
      mdiskGroupCombo.setEnabled(true);
      cbhost.setEnabled(false);
      buttonGOa.setEnabled(true);
      buttonGOh.setEnabled(false);
    }
    else if (radioButHost.isSelected())
    {
      // get the HostPortList
      if (hostplistavailable == false)
      {
        // Host ports are requested only on the first Host selection; the flag is set right after
        // the request is sent, not when the answer arrives, so a failed request is not retried by
        // later clicks.
        theVdDDI.diskAccessor
            .getAssignedHostPortsBySubsystem(new GuiRequestor()
            {
              public void handleResponse(short status, Response response)
              {
                if (status <= 4)
                {
                  hmapHostPortofSS = (HashMap) response.responseData;
                  Collection colhost = hmapHostPortofSS.values();
                  //first entry is None
                  cbhost.addItem(noselect);
                  ArrayList list = new ArrayList();
                  for (Iterator iter = colhost.iterator(); iter.hasNext();)
                  {
                    GUIPort port = (GUIPort) iter.next();
                    String hpwwpn = port.getWwpn();
                    String hpname = port.getHostName();
                    // Ports with a null WWPN or the text "null" are left out of the list.
                    if (hpwwpn != null && !(hpwwpn.equals("null")))
                    {
                      if (hpname != null && hpname.trim().length() > 0)
                      {
                        // append the HP WWPN.
                        if (!(hpname.contains(hpwwpn)))
                          {
                          // The WWPN is added to the host name unless the name already contains
                          // it; for example, WWPN W1 and host hostA become the entry "W1( hostA-W1
                          // )".
                          hpname = hpname + "-" + hpwwpn;
                          }
                        hpwwpn = hpwwpn + strHPnameBr + hpname + endHPnameBr;
                       }
                      list.add(hpwwpn);
                    }
                  } // end of for() loop
                  
                  // Sorting the whole strings orders the entries by WWPN first, since each entry
                  // starts with it.
                  Collections.sort(list); // ascending order on object
                  for (int i = 0; i < list.size(); i++)
                  {
                    cbhost.addItem(list.get(i));
                   }
                } // end of if response
              } // end of handleResponse()
            }, theVdDDI.subsystem.getId());
      }
      hostplistavailable = true;
      cbhost.setEnabled(true);
      buttonGOh.setEnabled(true);
      mdiskGroupCombo.setEnabled(false);
      buttonGOa.setEnabled(false);
    }
  }

  public void mouseEntered(MouseEvent click)
  {
  }

  public void mouseExited(MouseEvent click)
  {
  }

  public void mousePressed(MouseEvent click)
  {
  }

  public void mouseReleased(MouseEvent click)
  {
  }

  public boolean select(int viewRow, int viewCol)
  {
    // Accepts every cell, so the table places no limit on selection.
    return true;
  }

  /**
   * A negative row or column shows nothing. Otherwise the data row is mapped to its view row,
   * since sorting can reorder them, and it becomes the only selection before the details menu
   * opens.
   */
  public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
  {
    boolean validRow = true;
    if ((dataRow < 0) || (dataCol < 0))
    {
      validRow = false;
    }
    if (validRow)
    {
      // Select the row for the pop-up action menu
      table.clearSelection();
      int selectedRow=table.getViewRow(dataRow);
      table.setRowSelection(selectedRow, selectedRow );
      // Refreshes the button states for the row just selected.
      selectionChanged(true);
      JPopupMenu menu=new JPopupMenu();
      JMenuItem mi=menu.add(GuiUtil.getString("DISK_VIEW_DETAILS_LABEL"));
      // The command string routes the menu click to the details branch of actionPerformed.
      mi.setActionCommand(VDiskListPanel.ACTION_VIEW_DETAILS);
      mi.addActionListener(this);
      mi.setEnabled(true);
      menu.show(c, x, y);
      menu.requestFocus();
    }
  }

  /**
   * The flag argument is not read. The create button depends only on the user's role and the
   * subsystem capabilities; delete and port assignment also need a selected row and a non-empty
   * table.
   */
  public void selectionChanged(boolean flag)
  {
    // If the GUIStorageSubsystem doesn't support the create volume command, disable the buttonCreate
    if (GuiMain.enableProvisioning)
    {
      // Create needs a disk admin user, creation support, non-null capability data and a
      // detectable subsystem, whatever the selection.
      if (GuiMain.capabilities.isDiskAdmin() && theVdDDI.subsystem.isVolumeCreationSupported() && theVdDDI.subsystem.getCapabilityData() != null && 
         theVdDDI.subsystem.isDetectable())
      {
        buttoncreate.setEnabled(true);
      }
      else
      {
        buttoncreate.setEnabled(false);
      }
    }
    int rows[];

    try
    {
      // Reading the first element probes for a selection: an empty array throws
      // ArrayIndexOutOfBoundsException, a null array throws NullPointerException, and both disable
      // delete and port assignment and return.
      rows = table.getSelectedDataRows();
      int row = rows[0];
    }
    catch (ArrayIndexOutOfBoundsException arrayex)
    {
      if (GuiMain.enableProvisioning)
      {
        buttondelete.setEnabled(false);
        buttonHPA.setEnabled(false);
      }
      return;
    }
    catch (NullPointerException nullex)
    {
      if (GuiMain.enableProvisioning)
      {
        buttondelete.setEnabled(false);
        buttonHPA.setEnabled(false);
      }
      return;
    }
    if (GuiMain.enableProvisioning)
    {
      // Delete and port assignment are each enabled by their own capability check, sharing the
      // admin, capability data and detectable conditions.
      if (theVdDDI.getRowCount() != 0)
      {
        // Disk admin user + item selected + volume deletion supported + up to date capabilities + detectable = enable 
        if (GuiMain.capabilities.isDiskAdmin() && theVdDDI.subsystem.isVolumeDeletionSupported() && theVdDDI.subsystem.getCapabilityData() != null && 
           theVdDDI.subsystem.isDetectable())
        {
          buttondelete.setEnabled(true);
        }
        else
        {
          buttondelete.setEnabled(false);
        }
        // Disk admin user + item selected + port assignment supported + up to date capabilities + detectable = enable
        if (GuiMain.capabilities.isDiskAdmin() && theVdDDI.subsystem.isPortAssignmentSupported() && theVdDDI.subsystem.getCapabilityData() != null &&  
           theVdDDI.subsystem.isDetectable())
        {
          buttonHPA.setEnabled(true);
        }
        else
        {
          buttonHPA.setEnabled(false);
        }
      }
      else
      {
        buttondelete.setEnabled(false);
        buttonHPA.setEnabled(false);
      }
    }
  }

  public void doubleClick(int dataRow, int dataCol)
  {
    // Double-clicking a row opens the same details view as the popup menu item.
    theVdDDI.showDetails(dataRow);
  }

  public void showDefaultChart(int dataRow)
  {
  }

  /**
   * Attaches a VDiskTableModel built from the DDI and sets up sorting, selection and display of
   * the table.
   */
  public void buildtable()
  {
    // create a TableModel
    tableModel = new VDiskTableModel(theVdDDI);
    table.setDataSource(tableModel);
    // Double columns are drawn with the shared capacity renderer.
    table.setCellRenderer(Double.class, capacityRenderer);
    // freeze the first column
    table.setFrozenColumns(1);
    table.setRowIcon(10, true);
    table.sortByColumn(0, 0);
    table.setSelectionPolicy(1);
    // Selecting the first row before calling selectionChanged lets delete and port assignment
    // become enabled as soon as the table has data.
    table.setRowSelection(0, 0);
    table.setAllowCellResize(2);
    selectionChanged(true);
    table.updateUI();
    //finally the rendering for the VDVTable
    table.setVertSBDisplay(0);
    table.setHorizSBDisplay(0);
    table.setHorizSBAttachment(0);
    table.setHorizSBAttachment(0);
    table.setVisibleColumns(3);
    table.setVisibleRows(5);
    table.setTopRow(0);
  } // end of buildtable()

  public String getFilterByMDiskGrpId()
    {
        // Returns the device id of the last pool applied as a filter, or null if none has been
        // applied yet.
        return filterByMDiskGrpId;
    }
} // end of VDiskListPanel class
