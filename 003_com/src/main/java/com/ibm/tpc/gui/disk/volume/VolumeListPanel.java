/*
 * Builds a Swing panel that lists the volumes of one storage subsystem in a table. It adds a
 * filter area for pool or host port and, when provisioning is enabled, buttons to create volumes,
 * delete a volume and open the host port assignment wizard. getComponent lays out the widgets and
 * sends asynchronous requests through theVolDDI's accessor; their callbacks fill the combo boxes
 * and the progress label. The active filter lives in filtername and filtermode and is passed to
 * theVolDDI.getVolumes on each Go press and after a successful delete. selectionChanged keeps the
 * action buttons in step with the selected row and the subsystem's capabilities.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStoragePool;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.gui.GuiDeviceJob;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.Vector;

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
import javax.swing.border.TitledBorder;

/**
 *
 * Volume Summary Panel listing the volumes of a storage subsystem.
 *
 */

public class VolumeListPanel
    extends JPanel
    implements ActionListener,MouseListener,
               TJCTableMouseInterface
{
    /**
     * lbmsg shows the red in-progress message filled in by the asynchronous check in getComponent;
     * lbview is the heading above the filter choices.
     */
    private JLabel lbmsg, lbview;
    private JRadioButton radioButArray, radioButHost;
    /**
     * Label text for the first radio button, picked in getComponent from the subsystem type so it
     * reads as pool, aggregate or array.
     */
    private String str_poolradio;
    private JComboBox cbvolume, cbhost;
    private JButton buttoncreate, buttondelete, buttonHPA, buttonGOa, buttonGOh;
    private ButtonGroup group = new ButtonGroup();
    /**
     * Display interface that owns the volume rows, the subsystem and the accessor used for every
     * request this panel makes.
     */
    public VolumeDDI  theVolDDI;
    /**
     * Volume taken from the selected row by doDelete and openWizardHPA; each call overwrites it.
     */
    private GUIVolume vol;
    private DiskGuiTable table;
    private VolumeTableModel tableModel;
    private JPanel mainpanel = new JPanel();
    private JPanel filterpanel = new JPanel();
    /**
     * Pools returned for the subsystem; only the values are used, copied into arrpool.
     */
    private HashMap hmapArrofSS;
    /**
     * Pools sorted by device id; combo index i of cbvolume maps to arrpool[i-1], because index 0
     * holds the no-selection entry.
     */
    private GUIStoragePool[]  arrpool;
    /**
     * Host ports assigned on the subsystem, loaded the first time the host radio button is chosen.
     */
    private HashMap hmapHostPortofSS;
    private final static String ACTION_VIEW_DETAILS =  GuiUtil.getString(
        "DISK_VIEW_DETAILS_LABEL");
    private GridBagConstraints con = new GridBagConstraints();
    /**
     * Filter passed to getVolumes: 3 with name "NONE" is the unfiltered default, 1 filters by pool
     * id, 2 by host WWPN.
     */
    private int filtermode = 3;
    private String filtername = "NONE";
    /**
     * Brackets that wrap a host name after its WWPN in cbhost; the Go handler searches for
     * strHPnameBr to cut the name off again.
     */
    private String strHPnameBr = "( ", endHPnameBr = " )";
    /**
     * Shared first entry of both combo boxes; the Go handlers rely on getting this same String
     * object back when index 0 is chosen.
     */
    private String noselect = GuiUtil.getString("DISK_COMMON_NO_SELECTION");
    /**
     * Combo box size computed once in getComponent and applied to both cbvolume and cbhost so they
     * line up.
     */
    private int width=0, height=0;
    /**
     * Set once the host port request has been sent, so later clicks on the host radio button do
     * not load the list again.
     */
    private boolean hostplistavailable =false ;
    /**
     * Static, so every instance of this panel uses the same renderer for Double cells.
     */
    private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();
    /**
     * The dialog of whichever wizard was opened last; each open replaces it.
     */
    private JDialog wizardDialog = null;
    CreateVolumeWizard crvol = null;
    PortAssignmentWizard HPAwiz = null;
    /**
     * Titled panel that holds the table; its title is set in getComponent with the subsystem name.
     */
    private JPanel tablePanel = GuiUtil.getPanel();

    /**
     *  Volume Summary Panel listing the volumes of a storage subsystem.
     * @param ddi       The Disk Display Interface to access the data model for the GUI.
     */

    public VolumeListPanel(VolumeDDI ddi)
    {
        // Only stores the interface and creates the empty table; widgets are built in getComponent
        // and the data model in buildtable.
        theVolDDI = ddi;
        table = new  DiskGuiTable();
    }



    /**
    * Build the UI for the Volume panel adding the filter buttons, fields, the
    * main main volume table and action menus for this panel.
    **/


    public JComponent getComponent()
    {

        // The panel's own content is mainpanel, with the button row and filter area at the top and
        // the table in the centre.
        setLayout(new BorderLayout());
        mainpanel.setLayout(new BorderLayout());

        //
        // Volume operational buttons
        //
        if (GuiMain.enableProvisioning)
        {
          // The three action buttons exist only when provisioning is enabled; all later uses of
          // them are guarded by the same flag.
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
        // Must follow the button creation above, because selectionChanged enables or disables
        // those buttons; with no selection it leaves delete and assignment disabled.
        selectionChanged(true);
        JPanel pbutton_line1 = new JPanel();
        pbutton_line1.setLayout(new FlowLayout(FlowLayout.LEFT));
        if (GuiMain.enableProvisioning)
        {
          pbutton_line1.add(buttoncreate);
          pbutton_line1.add(buttonHPA);
          pbutton_line1.add(buttondelete);
        }


        filterpanel.setLayout(new GridBagLayout());
        con.anchor = GridBagConstraints.WEST;
        con.insets = new Insets(3,3,3,3);

        //
        // check if volume actions (create, delete, etc) are in progress
        // and show a message if so
        //
        theVolDDI.diskAccessor.areVolumeActionsInProgress(new GuiRequestor()
          {
          public void handleResponse(short status, Response response)
          {
            // Status values up to 4 are taken as success; any other status leaves the label
            // unchanged.
            if (status <= 4) {
              boolean inProgress = ((Boolean)response.responseData).booleanValue();
              if(inProgress)
              {
                  lbmsg.setText(GuiUtil.getString("DISK_VOLUME_PROGRESS_LABEL"));
              }
              else
              {
                lbmsg.setText("");
              }
            }
          }
      }, Integer.toString(theVolDDI.subsystem.getInternalId()));


        // One GridBagConstraints is reused for every filter widget, so each placement sets gridx,
        // gridy and gridwidth again before add.
        con.gridx=0 ;
        con.gridy=0   ; con.gridwidth=4;
        lbmsg = new JLabel("");
        lbmsg.setForeground(Color.red);
        filterpanel.add(lbmsg,con);

        // Right inset becomes 0 from here on, so each radio button sits close to its combo box.
        con.insets = new Insets(3,3,3,0);
        con.gridx=0 ;
        con.gridy=1   ; con.gridwidth=1;
        lbview = new JLabel(GuiUtil.getString("DISK_VOLVW_LABEL"));
        filterpanel.add(lbview,con);

        //
        // filter options and filter buttons
        //
        con.gridx=0 ;
        con.gridy=2   ; con.gridwidth=1;

        // Subsystem types 2 and 3 get the pool label, type 11 the aggregate label and every other
        // type the array label.
        if (theVolDDI.subsystem.getType() == 2 ||
                     theVolDDI.subsystem.getType() == 3 )
        {
          str_poolradio = GuiUtil.getString("DISK_FILTER_POOL_LABEL");
        }
        else if (theVolDDI.subsystem.getType() == 11)
        {
          str_poolradio = GuiUtil.getString("DISK_FILTER_AGGR_LABEL");
        }
        else
        {
          str_poolradio = GuiUtil.getString("DISK_FILTER_ARRAY_LABEL");
        }

        // Selected at start, matching the initial state in which cbvolume and buttonGOa are
        // enabled and the host controls are not.
        radioButArray = new JRadioButton(str_poolradio,true);
        radioButArray.addActionListener(this);
        GuiUtil.setAccessible(radioButArray, radioButArray.getText(), radioButArray.getText());
        filterpanel.add(radioButArray,con);
        group.add(radioButArray);

        con.gridx=1 ;
        con.gridy=2   ; con.gridwidth=1;
        cbvolume = new JComboBox();
        cbvolume.setEnabled(true);
        // The combo box takes the radio button's text as its accessible name, so screen readers
        // announce which filter it belongs to.
        GuiUtil.setAccessible(cbvolume, radioButArray.getText(), radioButArray.getText());

        // Width fits about fifty wide characters: with a 10-pixel 'W' it is 50*10+15 = 515 pixels,
        // the maximum is 1030, and height is the font height plus 5.
        width = 50*(cbvolume.getFontMetrics(getFont()).charWidth('W'))+15;
        height = cbvolume.getFontMetrics(getFont()).getHeight() + 5;
        cbvolume.setMinimumSize(new Dimension(width,height));
        cbvolume.setPreferredSize(new Dimension(width,height));
        cbvolume.setMaximumSize(new Dimension(width*2,height));
        filterpanel.add(cbvolume,con);

        // Collect up the storage pool(s) associated with the
        // subsystem and fill in filter pull down with those pools:

        theVolDDI.diskAccessor.getStoragePoolsBySubsytstem(new GuiRequestor() {
          public void handleResponse(short status, Response response)
          {
            // On a failed status the pool combo stays empty, without even the no-selection entry.
            if (status <= 4)  {
              hmapArrofSS = (HashMap) response.responseData;
              Collection colpool = hmapArrofSS.values();
              // toArray fills the presized array, giving one slot per pool in arbitrary map order
              // before sorting.
              arrpool = new GUIStoragePool[colpool.size()];
              arrpool = (GUIStoragePool[])colpool.toArray(arrpool);
               cbvolume.addItem(noselect);
               // Bubble sort by device id: passes repeat until one pass swaps nothing, so arrpool
               // ends ascending and matches the combo order used by buttonGOa.
               boolean sorted = false;
               int i = 0;
               while (!sorted) {
                 sorted = true;
                 for (i = 0; i < arrpool.length - 1; i++) {
                     if (arrpool[i].getDeviceId().compareTo(arrpool[i + 1].getDeviceId())
                         > 0) {
                         GUIStoragePool pool = arrpool[i];
                         arrpool[i] = arrpool[i + 1];
                         arrpool[i + 1] = pool;
                         sorted = false;
                     }
                 }
               }
               // ids holds the labels already added, so later duplicates can be told apart.
               Vector ids = new Vector();
               for (i = 0; i < arrpool.length; i++) {
                 String id = arrpool[i].getDeviceId();
                 // A repeated or empty device id gets the instance id appended; two pools both
                 // named P1 show as P1 and P1 (instance id).
                 if ( ids.contains(id)||id.length()==0)
                 {
                            id += " ("+arrpool[i].getInstanceId()+")";
                 }
                 ids.add(id);
                 cbvolume.addItem(id);
               }
            }
          }
        }, theVolDDI.subsystem.getId());

        con.gridx=2   ; con.gridy=2   ; con.gridwidth=1;
        buttonGOa = new JButton( GuiUtil.getString("DISK_GO_BUTTON"));
        buttonGOa.addActionListener(this);
        GuiUtil.setAccessible(buttonGOa, buttonGOa.getText(), buttonGOa.getText());
        filterpanel.add(buttonGOa,con);

        con.gridx=0 ;
        con.gridy=3   ; con.gridwidth=1;
        radioButHost =new JRadioButton(GuiUtil.getString("DISK_FILTER_HOST_LABEL"));
        radioButHost.addActionListener(this);
        GuiUtil.setAccessible(radioButHost, radioButHost.getText(), radioButHost.getText());
        filterpanel.add(radioButHost,con);
        group.add(radioButHost);

        con.gridx=1 ;
        con.gridy=3   ; con.gridwidth=1;

        cbhost = new JComboBox();
        // Host filter controls start disabled and are enabled only when radioButHost is chosen in
        // actionPerformed.
        cbhost.setEnabled(false);
        GuiUtil.setAccessible(cbhost, radioButHost.getText(), radioButHost.getText());

        cbhost.setMinimumSize(new Dimension(width,height));
        cbhost.setPreferredSize(new Dimension(width,height));
        cbhost.setMaximumSize(new Dimension(width*2,height));
        filterpanel.add(cbhost,con);

        // Reset here so the host port list is loaded again for a newly built component.
        hostplistavailable = false;

        con.gridx=2   ; con.gridy=3   ; con.gridwidth=1;
        buttonGOh = new JButton(GuiUtil.getString("DISK_GO_BUTTON"));
        buttonGOh.addActionListener(this);
        buttonGOh.setEnabled(false);
        GuiUtil.setAccessible(buttonGOh, buttonGOh.getText(), buttonGOh.getText());
        filterpanel.add(buttonGOh,con);

        //
        // Volumes Table
        //

        tablePanel.setLayout(new GridBagLayout());

        // Title reads as the volumes label followed by the subsystem name in brackets and a colon.
        tablePanel.setBorder(new TitledBorder((new StringBuilder()).append(
                                    GuiUtil.getString("DISK_VOLUMES_LABEL")).append(
                                    " ").append("(").append(theVolDDI.subsystem.
                                    getName()).append("):").toString()));

        GridBagConstraints tgbc = new GridBagConstraints();
        // A gridheight of 0 is GridBagConstraints.RELATIVE; with fill BOTH and weighty 1.0 the
        // table takes the spare height.
        tgbc.gridheight = 0;
        tgbc.insets.bottom = 0;
        tgbc.insets.top = 10;
        tgbc.gridwidth = 1;
        tgbc.anchor = GridBagConstraints.CENTER;
        tgbc.fill = GridBagConstraints.BOTH;
        tgbc.weighty = 1.0D;
        tgbc.weightx = 0.5D;
        tgbc.insets = new Insets(3,3,3,3);

        // Registers this panel so the table can call showPopup, doubleClick and selectionChanged.
        table.mouseListener = this;
        // get all volumes that might be connected to the filter(s)
       theVolDDI.getVolumes(filtername,filtermode);
       // The initial request uses the unfiltered defaults, mode 3 with name "NONE".
       tablePanel.add(table, tgbc);

       //
       // set all of the component's together in places on the  panel
       //

        add(mainpanel, BorderLayout.CENTER);

        // Holds the button row above the filter area; the filter area sits WEST so it keeps its
        // preferred width.
        JPanel operational_panel = new JPanel();
        operational_panel.setLayout(new BorderLayout());

        operational_panel.add(pbutton_line1, BorderLayout.NORTH);

        operational_panel.add(filterpanel, BorderLayout.WEST);
        mainpanel.add(operational_panel, BorderLayout.NORTH);

        mainpanel.add(tablePanel, BorderLayout.CENTER);
        return this;
  }

    /**
      * Handles the volume action buttons, the filter radio buttons and
      * Go buttons, and the view details popup menu item.
      */

    public void actionPerformed(ActionEvent evt )
     {
      // sourceB identifies buttons and radio buttons; sourceKM is the action command, used only
      // for the popup menu item.
      Object sourceB = null;
      Object sourceKM = null;

      sourceB=evt.getSource();
      sourceKM = evt.getActionCommand();

      if (evt == null  ) return;
      if (sourceB==null) return ;


      // Each action button is matched only when provisioning is enabled, since otherwise the
      // button fields are null.
      if (GuiMain.enableProvisioning && sourceB == (buttondelete))  {
        doDelete();
      }
      else if (GuiMain.enableProvisioning && sourceB == (buttoncreate))  {
        openCreateWizard(theVolDDI.subsystem);
      }
      else if (GuiMain.enableProvisioning && sourceB ==  (buttonHPA))  {
        openWizardHPA(theVolDDI.subsystem);
      }
      else if (sourceB ==  radioButArray)
      {
          // Choosing the pool filter switches its combo box and Go button on and the host controls
          // off; the table is not refreshed until Go is pressed.
          cbhost.setEnabled(false);
          buttonGOh.setEnabled(false);

          buttonGOa.setEnabled(true);
          cbvolume.setEnabled(true);
      }

      else if (sourceB ==  radioButHost)
      {
         cbvolume.setEnabled(false);
         buttonGOa.setEnabled(false);

         cbhost.setEnabled(true);
         buttonGOh.setEnabled(true);
        // The host port list is fetched once; radioButArray stays disabled until the response
        // arrives, so the user cannot switch back mid-load.
        if (!hostplistavailable)
        {
            radioButArray.setEnabled(false);
            theVolDDI.diskAccessor.getAssignedHostPortsBySubsystem(new GuiRequestor() {
              public void handleResponse(short status, Response response)
              {
                if (status <= 4) 
                {
                  hmapHostPortofSS = (HashMap) response.responseData;
                  Collection colhost = hmapHostPortofSS.values();
                  cbhost.addItem(noselect);
                  ArrayList list = new ArrayList();
                  Iterator iter = colhost.iterator();
                  while (iter.hasNext()) {
                     GUIPort port = (GUIPort) iter.next();
                     String hpwwpn =  port.getWwpn();
                     String hpname = port.getHostName();
                     // Ports without a WWPN, or whose WWPN is the text "null", are left out of the
                     // list.
                     if ((hpwwpn == null) || hpwwpn.equals("null")) continue;
       
                     // A blank host name adds no brackets; WWPN ABC with host hostA becomes ABC(
                     // hostA ).
                     if ((hpname != null) && (hpname.trim().length() >0)){
                          hpwwpn += strHPnameBr + hpname + endHPnameBr;
                      }
                      list.add(hpwwpn);
                      
                  }
                  // Entries are sorted as full strings, so ports are ordered by WWPN first.
                  java.util.Collections.sort(list);
                  for(int i = 0; i < list.size(); i++)
                  {
                    cbhost.addItem(list.get(i));
                  }                                                          
               }
              // Re-enables the pool filter whatever the status, so a failed request does not leave
              // it disabled.
              radioButArray.setEnabled(true);
            }
        }, theVolDDI.subsystem.getId());
        
       }
       // Set as soon as the request is sent, not when the reply arrives, so a second click while
       // loading sends no second request.
       hostplistavailable = true;
      }
      else if (sourceB == buttonGOa)
      {

	// Index 0 is the no-selection entry; index 3 means the third pool, arrpool[2], because of the
	// offset of one.
	int idx = cbvolume.getSelectedIndex();
	String sel;
	if(idx ==0)   // NONE/NO SELECTION
	{
	  sel  = noselect;
	}
	else
      {
        sel = arrpool[idx-1].getName();
      }
        // sel is the noselect object itself when index 0 was chosen, so this comparison takes the
        // unfiltered branch in that case.
        if (sel  == noselect)
        {
          filtermode = 3;
          filtername = "NONE";
        }
        else
        {
          // The filter uses the pool id, not the name or device id shown in the combo box.
          filtername = arrpool[idx-1].getId();
          filtermode = 1;
        }
      theVolDDI.getVolumes(filtername,filtermode);
      }
      else if (sourceB == buttonGOh)
      {

        // Entries after index 0 hold WWPN text, optionally followed by the host name in brackets.
        int idx = cbhost.getSelectedIndex();
        String sel;
        if(idx ==0)
        {
          sel  = noselect;
        }
        else
        {
          sel =(String)cbhost.getItemAt(idx);
  	  // Cuts the host name off: ABC( hostA ) becomes ABC, which is the WWPN passed as the filter
  	  // name.
  	  int ii = sel.indexOf(strHPnameBr);
	  if (ii>0) sel = sel.substring(0,ii);
        }
        if (sel  == noselect)
        {
          filtermode = 3;
          filtername = "NONE";
        }
        else
        {
          // Mode 2 filters by host port, with the WWPN as the filter name.
          filtername = sel;
          filtermode = 2;
        }
        theVolDDI.getVolumes(filtername,filtermode);
      }
      else if (sourceKM==(ACTION_VIEW_DETAILS))  {
         theVolDDI.showDetails(table.getSelectedDataRows()[0]); // row
       }
   }

      /**
 * doDelete() is a method to process deletes of volumes.
 * Here is the process flow:
 *
 * 1.  Determine if there is any data and that there is a volume to delete
 *     (A subsystem may not have any volumes to delete, so in this case,
 *     just give a "nothing to delete" message).
 * 2.  Determine if the SS supports the delete capability
 * 3.  Determine if there are any host port - to - volume assignments. (Delete
 *     will only be allowed if there are no HP to Vol assignments; the
 *     volume assignments to hosts need to be removed before the volume can
 *     be deleted).
 * 4.  Confirm the deletion with the user
 * 5.  Delete the volume
 * 6.  Show the results of the volume deletion (async)
 *
 */

 public void doDelete() {
     // Counts all rows in the table; an empty table gets an error dialog and nothing else happens.
     int sel = table.getNumRows();
     if(sel ==0)
     {
       String s = GuiUtil.getString("DMSG_DISK_NO_RESOURCE");
       JOptionPane.showMessageDialog(this, s,
                    GuiUtil.getString("DISK_DELETE_LABEL"),
                    JOptionPane.ERROR_MESSAGE);
       return;
     }
     else
     {
        // vol is copied into a final local for the async callbacks below, so a later delete or
        // wizard cannot replace it while a reply is still pending.
        vol = theVolDDI.getRowDataAt(table.getSelectedDataRows()[0]);
        final GUIVolume vol = this.vol;
        // A subsystem without volume deletion support gets an error naming the volume's device id,
        // and no request is sent.
        if ( ! theVolDDI.subsystem.isVolumeDeletionSupported()) 
        {
          String s = GuiUtil.getString("DMSG_DISK_VOLUME_BELONGS_ESS2105",vol.getDeviceId());
          JOptionPane.showMessageDialog(GuiMain.pGuiMain, s,
                    GuiUtil.getString("DISK_DELETE_LABEL"),
                    JOptionPane.ERROR_MESSAGE);
          return;
        }
       else
       {
         //
         // Get volume assignments, as have to have none to be able to delete
         //
         theVolDDI.diskAccessor.getPortAssignments(new GuiRequestor() {
           public void handleResponse(short status, Response response)
           {
            // The assignment request is keyed by subsystem id and volume id; a failed status shows
            // nothing and deletes nothing.
            if (status <= 4) {
              HashMap hmapHostPortVol = (HashMap) response.responseData;
              // Any entry in the map means the volume is still assigned to a host port, so
              // deletion is refused.
              if (! hmapHostPortVol.isEmpty())  {
                      String[] args = new String[1];
                      args[0] = vol.getDeviceId();
                      String s = GuiUtil.getString("DMSG_DISK_VOLUME_EXISTING_ASSIGNMENTS", args);
                      JOptionPane.showMessageDialog(GuiMain.pGuiMain, s,
                         GuiUtil.getString("DISK_DELETE_LABEL"),
                         JOptionPane.ERROR_MESSAGE);
                      return;
              }
              else
              {
                   //  Confirm the volume deletion
                   String[] args = new String[1];
                   args[0] = vol.getDeviceId();
                   // Only YES leads to a delete; NO, CANCEL and closing the dialog fall through
                   // the switch and do nothing.
                   int action = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                      GuiUtil.getString("DISK_REALLY_DELETE_LABEL",args),
                      GuiUtil.getString("DISK_DELETE_LABEL"),
                      JOptionPane.YES_NO_CANCEL_OPTION);

                   switch (action)
                   {
                     case JOptionPane.YES_OPTION:
                        // The first delete request is sent with this flag false; only the retry
                        // below sends true.
                        boolean ignoreFailingRMConnect = false;
                        DiskDataController.getInstance().deleteVolumes(
                           new GuiRequestor()
                           {
                               public void handleResponse(short status, Response response)
                               {
                                 // The job display is refreshed right away and again after reading
                                 // the job status, so it shows both the new job and its state.
                                 GuiUtil.triggerJobChange((short) 107);
                                 if (status <= 4) {
                                      // On success the response holds the job id, which is used to
                                      // fetch the job's status.
                                      int jobID = ((Integer)response.responseData).intValue();
                                      Response jobStatusResponse = GuiDeviceJob.getJobStatus(jobID,true);
                                      // Update the job display with a refresh
                                      GuiUtil.triggerJobChange((short) 107);
                                      if (jobStatusResponse != null)
                                      {
                                        TPCAsyncResult result = (TPCAsyncResult) jobStatusResponse.responseData;
                                        if (result != null)
                                        {
                                          // Sub-job results are preferred; when there are none,
                                          // the top-level results are used instead.
                                          TPCAsyncResult[] subResults = result.getSubJobResults();

                                          if (subResults == null)
                                          {
                                            subResults = (TPCAsyncResult[]) result.getResults();
                                          }
                                          // Results are only checked when exactly one entry
                                          // exists, since one volume was deleted; with any other
                                          // count no dialog or refresh happens.
                                          if (subResults != null && subResults.length == 1)
                                          {
                                            // An exception comes first; a TPCRuntimeException
                                            // supplies its localized message instead of the plain
                                            // one.
                                            Exception tpcEx = subResults[0].getReturnException();
                                            int rc = subResults[0].getRc();
                                            String errorMsg = null;
                                            if (tpcEx != null)
                                            {
                                              errorMsg = tpcEx.getMessage();
                                              if (tpcEx instanceof TPCRuntimeException)
                                              {
                                                errorMsg = ((TPCRuntimeException) tpcEx).getLocalizedMessage();
                                              }
                                            }
                                            else if (subResults[0].getTPCMessage().getMsgId().equals("HWNRM0001E")) 
                                            {
                                                // For this message id the user is asked whether to
                                                // delete again, with the same volume's device id in
                                                // the question.
                                                String[] args = new String[1];
                                                args[0] = vol.getDeviceId();
                                                int action = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                                                    GuiUtil.getString("DISK_VOLUME_RM_CHECK_FAIL_DELETE_LABEL",args),
                                                    GuiUtil.getString("DISK_DELETE_LABEL"),
                                                    JOptionPane.YES_NO_CANCEL_OPTION);

                                                switch (action)
                                                {
                                                   case JOptionPane.YES_OPTION:
                                                       // The retry passes this same requestor with the flag
                                                       // true, so its reply runs through this handler
                                                       // again; return skips the error and refresh steps.
                                                       DiskDataController.getInstance().deleteVolumes(this,new String[] {vol.getId()}, true);
                                                       return;
                                                }
                                            }
                                            else if (rc != 0)
                                            {
                                              // Without an exception, a non-zero return code shows
                                              // the result's localized message.
                                              errorMsg = subResults[0].getLocalizedMessage();
                                            }
                                            // A null message means success, so the table is
                                            // reloaded with the current filter and the deleted row
                                            // disappears.
                                            if (errorMsg != null)
                                            {
                                              JOptionPane.showMessageDialog(GuiMain.pGuiMain, errorMsg,
                                                  GuiUtil.getString("DISK_DELETE_LABEL"),
                                                  JOptionPane.ERROR_MESSAGE);
                                            }
                                            else
                                            {
                                              // refresh the table to get rid of deleted row
                                              theVolDDI.getVolumes(filtername,filtermode);
                                            }

                                          }
                                        }
                                      }
                                    }
                               }
                           },
                           new String[] { vol.getId() }, ignoreFailingRMConnect);

                    break;

                   }
                }
              }
            }
            }, theVolDDI.subsystem.getId(), vol.getId());
           }
        }
    }

    /**
   * CreateVolumeWizard - shows the volume creation wizard in a modal dialog.
   *
   * GUIStorageSubsystem ss - the subsystem for which to do the work
   *
   * returns nothing.
   */

   public void openCreateWizard(GUIStorageSubsystem ss)  {
      // A new wizard for this subsystem replaces the one stored in crvol; the four null arguments
      // are passed unchanged.
      crvol = new CreateVolumeWizard(ss,null,null,null,null);
      // The dialog is modal and titled with the subsystem's device id; show() blocks until the
      // wizard closes it.
      wizardDialog = new JDialog(GuiMain.pGuiMain,GuiUtil.getString("DISK_CREATE_VOLUMES_WIZARD_LABEL",ss.getDeviceId()),true);
      wizardDialog.getContentPane().add(crvol);
      wizardDialog.setResizable(false);
      wizardDialog.setPreferredSize(new Dimension(CreateVolumeWizard.WIDTH, CreateVolumeWizard.HEIGHT));
      wizardDialog.pack();
      GuiUtil.centerDialog(wizardDialog);

      //
      // Create window closing so that we can clean up the window properly
      // (The default close operation is not used)
      //
      wizardDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      wizardDialog.addWindowListener(new WindowAdapter()
      {
          public void windowClosing(WindowEvent event)
          {
              // Closing the window only asks the wizard to cancel; the wizard is the one that
              // decides when the dialog goes away.
              crvol.cancel();
          }
      });
      // Because the dialog is modal, this call returns only after the wizard dialog has been
      // closed.
      wizardDialog.show();
  }


  /**
 * openWizardHPA() is a method that shows the Host Port Assignment
 * wizard dialog for the selected volume.
 *
 * GUIStorageSubsystem ss - the subsystem for which to do the work
 *
 * returns nothing.
 */
 public void openWizardHPA(GUIStorageSubsystem ss) {

   // Same empty-table check as doDelete, with the wizard title on the error dialog.
   int sel = table.getNumRows();
   if(sel ==0)
   {
     String  s =  GuiUtil.getString("DMSG_DISK_NO_RESOURCE");
     JOptionPane.showMessageDialog(this,s,
     GuiUtil.getString("DISK_HPA_WIZARD_LABEL"), JOptionPane.ERROR_MESSAGE);
     return;
   }
   else
   {

     // The first selected data row gives the volume whose host port assignments the wizard edits.
     vol = theVolDDI.getRowDataAt(table.getSelectedDataRows()[0]);
     // Stored in HPAwiz so the window listener below can cancel the wizard that is currently open.
     HPAwiz = new PortAssignmentWizard(ss,vol);
     wizardDialog = new JDialog(GuiMain.pGuiMain,GuiUtil.getString("DISK_HPA_WIZARD_LABEL",ss.getDeviceId()),true);
     wizardDialog.getContentPane().add(HPAwiz);
     wizardDialog.setResizable(false);
     // No preferred size is set here, so pack sizes the dialog from the wizard's own layout.
     wizardDialog.pack();
     GuiUtil.centerDialog(wizardDialog);
   //
   // Create window closing so that we can clean up the window properly
   // (The default close operation is not used).
   //
     wizardDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
     wizardDialog.addWindowListener(new WindowAdapter()
     {
      public void windowClosing(WindowEvent event)
      {
        // Closing the window is handed to the wizard's cancel, as for the create wizard.
        HPAwiz.cancel();
      }
     });
     wizardDialog.show();
   }
 }

 /**
 * setEnableArrayFilter()  method used to disable/enable the filter by array
 * radio button used in the filter by fields.
 *
 * boolean - true or false for whether to make operational the
 *           Array Filter.
 *
 * returns nothing.
 */

 public void setEnableArrayFilter(boolean b)
 {
     // radioButArray is created in getComponent, so this must not be called before getComponent
     // has run.
     radioButArray.setEnabled(b);
 }

 /**
 * setEnableHostFilter()  method used to disable/enable the filter by host
 * radio button used in the filter by fields.
 *
 * boolean - true or false for whether to make operational the
 *           Host Filter.
 *
 * returns nothing.
 */

 public void setEnableHostFilter(boolean b)
 {
     // radioButHost is also created in getComponent and has the same precondition.
     radioButHost.setEnabled(b);
 }

     /**
      * The MouseListener methods have empty bodies; the panel reacts to the table through
      * showPopup, doubleClick and selectionChanged.
      */
     public void mouseClicked(final MouseEvent click)
     {
     }

     public void mouseEntered(final MouseEvent click) {
     }

     public void mouseExited(final MouseEvent click)
     {
     }

     public void mousePressed(final MouseEvent click)
     {

     }

     public void mouseReleased(final MouseEvent click)
     {
     }
     /**
      * Returns true for every row and column.
      */
     public boolean select(int viewRow, int viewCol)
     {
       return true;
     }


    public void showPopup(int dataRow, int dataCol,final Component c ,final int x, final int y)
     {
      // Negative indexes mean the click did not land on a data cell, so no menu appears.
      if(dataRow<0 || dataCol<0 ){return;}

      //set the row selection
      table.clearSelection();
      // Converts the data row to its view row, because sorting can put it elsewhere, and selects
      // just that one row.
      final int selectedRow = table.getViewRow(dataRow);

      table.setRowSelection(selectedRow, selectedRow);
      // Updates the action buttons for the row just selected by the right-click.
      selectionChanged(true);
      JPopupMenu menu =  new JPopupMenu();
      JMenuItem mi;
         // The item's action command is the constant that actionPerformed compares against to open
         // the details view.
         mi = menu.add(GuiUtil.getString("DISK_VIEW_DETAILS_LABEL"));
        mi.setActionCommand(ACTION_VIEW_DETAILS);
        mi.addActionListener(this);
        mi.setEnabled(true);

      menu.show(c,x,y);
      menu.requestFocus();
   }

   /**
    * The parameter is ignored; the create button depends only on the subsystem, while delete and
    * assignment also need a selected row.
    */
   public void selectionChanged(boolean o)
    {
        int rows;
        if (GuiMain.enableProvisioning)
        {
            // All four conditions must hold: disk admin rights, creation support, non-null
            // capability data and a detectable subsystem.
            if(GuiMain.capabilities.isDiskAdmin() &&
                theVolDDI.subsystem.isVolumeCreationSupported() &&
                theVolDDI.subsystem.getCapabilityData()!=null && theVolDDI.subsystem.isDetectable())
            {
                buttoncreate.setEnabled(true);
            }
            else buttoncreate.setEnabled(false);
        }
        // An empty selection array or a null result lands in the catch blocks, which disable
        // delete and assignment and return early.
        try{
            rows = table.getSelectedDataRows()[0];
        }
        catch(ArrayIndexOutOfBoundsException arrayex) {
           if (GuiMain.enableProvisioning)
            {
                buttondelete.setEnabled(false);
                buttonHPA.setEnabled(false);
           }
           return;
        }
        catch(NullPointerException nullex) {
           if (GuiMain.enableProvisioning)
            {
                buttondelete.setEnabled(false);
                buttonHPA.setEnabled(false);
           }
           return;
        }
        // With a row selected, delete and assignment each need the same checks as create, using
        // their own support flag in place of creation support.
        if (GuiMain.enableProvisioning)
        {
            // A selection with no rows in theVolDDI still disables both buttons.
            if(theVolDDI.getRowCount() != 0)
            {
                if(GuiMain.capabilities.isDiskAdmin() &&
                    theVolDDI.subsystem.isVolumeDeletionSupported() &&
                    theVolDDI.subsystem.getCapabilityData()!=null && theVolDDI.subsystem.isDetectable())
                {
                    buttondelete.setEnabled(true);
                }
                else buttondelete.setEnabled(false);
                if(GuiMain.capabilities.isDiskAdmin() &&
                    theVolDDI.subsystem.isPortAssignmentSupported() &&
                    theVolDDI.subsystem.getCapabilityData()!=null && theVolDDI.subsystem.isDetectable() )
                {

                    buttonHPA.setEnabled(true);
                }
                else {
                    buttonHPA.setEnabled(false);
                }
            }
            else {
               buttondelete.setEnabled(false);
               buttonHPA.setEnabled(false);
            }
        }
    }

     /**
      * Opens details for the data row given by the table, with no view-row conversion.
      */
     public void doubleClick(final int dataRow,final int dataCol)
     {

        theVolDDI.showDetails(dataRow);
     }

     public void showDefaultChart(final int dataRow)
     {
     }


  /**
  * buildtable() builds the volume tableModel.
  *
  * returns nothing.
  */

  public void buildtable()  {
    // A new model is built from theVolDDI each time, replacing the table's data source.
    tableModel = new VolumeTableModel(theVolDDI);
    table.setDataSource(tableModel);
    // Double cells use the shared capacity renderer.
    table.setCellRenderer(Double.class, capacityRenderer);
    table.setFrozenColumns(1);
    table.setRowIcon(10, true);
    // Sorts by the first column and freezes it, so it stays visible while scrolling sideways.
    table.sortByColumn(0, 0);
    table.setSelectionPolicy (1);
    // Selects the first row, and selectionChanged then sets the action buttons for it.
    table.setRowSelection(0,0);
    table.setAllowCellResize(2);
    selectionChanged(true);
    table.updateUI();
    table.setVertSBDisplay (0);
    table.setHorizSBDisplay (0);
    table.setHorizSBAttachment(0);
    table.setHorizSBAttachment(0);
    // The table asks for three visible columns and five visible rows, starting from row 0.
    table.setVisibleColumns (3);
    table.setVisibleRows (5);
    table.setTopRow (0);
 }

}
