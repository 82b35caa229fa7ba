/*
 * Builds the subsystem selection page of the volume performance wizard and fills its available
 * list in two asynchronous server round trips. sendSubsystemListRequest fetches all storage
 * subsystems through the shared disk accessor and keeps those of type 0 in systems, keyed by name.
 * Its callback then calls sendGetDeviceIdsWithPerfDataRequest, whose reply arrives in
 * handleResponse. handleResponse moves subsystems whose name matches a reported component name
 * into the available list, and keeps the rest in sysWithNoPerfData to offer through a modal
 * ListDialog. SubsystemListSelector moves items between the two lists, toggles the Next button and
 * supplies the selected identifiers and summed unused capacity that the wizard reads.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TUpDownListSelector;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * The page is also the GuiRequestor for the performance-data request, so that server reply comes
 * back through handleResponse on this instance.
 */
public class VolumePerformanceSubsystemStep extends TJCWizardPage implements GuiRequestor
{
  private JLabel                       titleLabel;
  private SubsystemListSelector        subsystemSelector;
  private JList                        sourceList;
  private JList                        selectedList;

  /**
   * All subsystems of type 0 from the first reply, keyed by name; handleResponse walks these keys
   * to sort each subsystem into the list or the dialog.
   */
  private Hashtable                    systems             = new Hashtable();
  /**
   * Subsystems whose name was not among the performance-data names, keyed by device id; ListDialog
   * shows these keys and looks the chosen ones back up here.
   */
  private Hashtable                    sysWithNoPerfData   = new Hashtable();
  /**
   * Internal names of device type 1 components from the second reply; handleResponse tests each
   * systems key against it with contains.
   */
  private Vector                       sysWithPerfData   = new Vector();
  /**
   * Backing models for the available and selected lists; their items are SubsystemListItem
   * objects, shown by their toString, which is the device id.
   */
  private DefaultListModel             srcModel            = new DefaultListModel();
  private DefaultListModel             selModel            = new DefaultListModel();

  /**
   * Set only when the subsystem reply has a status below 4, so a failed fetch is tried again the
   * next time sendSubsystemListRequest is called.
   */
  private boolean isSubsystemInitialize =false;

  DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();

  /**
   * Builds the layout, then disables Next and Finish; SubsystemListSelector re-enables Next once
   * the selected list has items.
   */
  public VolumePerformanceSubsystemStep()
  {
    setName("Subsystem");
    getContentPane().add(getComponent());
    initButtons();
    setUpHelp(PerfConstants.PERF_VPA_SUBSYSTEM);
  }

  /**
   * Lays out three rows in a grid bag: the bold title, the wrapped read-only description spanning
   * two columns, and the two-list selector.
   */
  public JComponent getComponent()
  {
    GridBagPanel result = new GridBagPanel();
    result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH,
        PerfConstants.VPA_WIZARD_HEIGHT));
    result.setDefaultInsets(new Insets(5, 12, 5, 8));
    
    titleLabel = new JLabel(Util.getString("PERF_TITLE_SUBSYSTEM_STEP"));
    Font font = titleLabel.getFont();
    GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel
        .getText());
    titleLabel.setFont(font.deriveFont(Font.BOLD));

    JTextArea subTitleText = new JTextArea(Util.getString("PERF_TEXT_SUBSYSTEM"));
    subTitleText.setBorder(null);
    subTitleText.setEditable(false);
    subTitleText.setLineWrap(true);
    subTitleText.setWrapStyleWord(GuiUtil.wrapAtWords());
    subTitleText.setFont(font.deriveFont(Font.PLAIN));
    // The background is copied from the panel so the read-only text area reads like a label.
    subTitleText.setBackground(result.getBackground());
    GuiUtil.setAccessible(titleLabel, subTitleText.getText(), subTitleText
        .getText());

    sourceList = new JList(srcModel);
    selectedList = new JList(selModel);

    subsystemSelector = new SubsystemListSelector(this, 
                                                  sourceList, 
                                                  selectedList, 
                                                  Util.getString(Util.getString("PERF_LABEL_AVAILABLE_SUBSYSTEM")),
                                                  Util.getString(Util.getString("PERF_LABEL_SELECTED_SUBSYSTEM")),
                                                  false);
    
    result.add(titleLabel, GridBagConstraints.FIRST_LINE_START);
    result.newRow();
    result.add(subTitleText, 0,1,2);
    result.newRow();
    result.add(subsystemSelector, 1);
    return result;
 }
  
  /**
   * Sending message to the server "Retrieve list of SAN Volume Controllers, Enterprise Storage Servers, DS6000s, DS8000s and their device Ids"
   */
 public void sendSubsystemListRequest(){
   
   if(!isSubsystemInitialize){
     // The wait cursor is set on both the main window and this page; the callback restores both
     // before it checks the status, so the cursor resets on failure too.
     GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     diskAccessor.getAllStorageSubsystems(new GuiRequestor()
     {
       public void handleResponse(short status, Response response)
       {
         GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         if (status < 4)                                                                                            
         {
           isSubsystemInitialize = true;
           Vector v = new Vector();
           // A null map leaves v empty, so no subsystem is kept, yet the performance-data request
           // is still sent.
           HashMap hmapAllss = (HashMap)response.responseData;
           if (hmapAllss != null)
             v = new Vector (hmapAllss.values());
           for (int i=0; i<v.size();i++)
           {
             GUIStorageSubsystem sys = (GUIStorageSubsystem)v.elementAt(i);
             // Only subsystems of type 0 are kept; every other type is dropped before the lists
             // are built.
             if(sys.getType() == 0)
             systems.put(sys.getName(), sys);
           }
           
           // generate list of subsystems that do have perf data
           sendGetDeviceIdsWithPerfDataRequest();
           
         }
       }
     });
   }
             
 }

 /**
  * Sending message to the server "Retrieving devices with performance data information" 
  */
 public void sendGetDeviceIdsWithPerfDataRequest(){
   // The reply goes to this page's handleResponse because this is passed as the requestor; the
   // wait cursor set after sending is cleared there.
   Request request = GuiRequest.makeComponentSelectionListRequest((short)77,(short)77);
   GuiClient.doRequest(this, request);
   GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
 }
 
 /**
  * process the data retrieved from the server request "Retrieving devices with performance data information"
  */
 public void handleResponse(short status, Response response){
   
   GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   // A status of 4 or more skips every list update, leaving the available list as it was.
   if (status < 4)                                                                                            
   {
     TPCComponentId [] components = (TPCComponentId[])response.responseData;
  
     for (int i=0; i<components.length; i++){
       TPCDeviceId sysId = components[i].getDeviceId();
       // Only components whose device id has type 1 contribute names.
       if(sysId.getDeviceType() == 1)
         sysWithPerfData.add(components[i].getInternalName());
     } // END OF LOOP ON ESS DEVICES
     
     // put srcWithNoPerfData table with key and objects and put srcModel with the objects
     // only put the keys (sub_models) that has perf data
     Enumeration e = systems.keys();
     // Each subsystem goes to exactly one place: the available list if its name is among the
     // performance-data names, otherwise sysWithNoPerfData under its device id. With systems A and
     // B and only A reported, A is listed and B is offered in the dialog.
     while(e.hasMoreElements()){
       String key = (String)e.nextElement();
       GUIStorageSubsystem sys = (GUIStorageSubsystem)systems.get(key);
       if(!sysWithPerfData.contains(key)){ // if system has no perf data then remember it by device id
         sysWithNoPerfData.put(sys.getDeviceId(), sys);
       }else{ // if system does have perf data then put it in the srcModel used to populate the list
         srcModel.addElement(new SubsystemListItem(sys));
       } 
     }
     
     // let the user add subsystems without performance data anyway
     if(sysWithNoPerfData.size() != 0){ 
       // The dialog is modal, so show blocks until OK or Cancel disposes it, and any subsystems
       // the user adds are already in srcModel before the empty check below.
       ListDialog listDialog = new ListDialog(this); 
       GuiUtil.centerDialog(listDialog);
       listDialog.show();
     }
     
     // The error appears only when neither the name match nor the dialog added any subsystem.
     if (srcModel.isEmpty())
     {
       JOptionPane.showMessageDialog(GuiMain.pGuiMain, Util
           .getString("PMSG_VPANoESSWithPerfData"), Util
           .getString("PERF_TITLE_ERROR"), JOptionPane.ERROR_MESSAGE);             
     } // END SHOW MESSAGE
     
   }
 }


 /**
  * Returns the composite identifiers of the selected items, or null when nothing is selected.
  */
 public Collection getSelectedList(){
   return subsystemSelector.getSelList();
 }
 
 
 /**
  * Sum of unused capacity over the selected subsystems; 0 when the selected list is empty.
  */
 public long getAvailableSpaceInSelectedList(){
   return subsystemSelector.getSelListUnusedCapacity();
 }
 
 
 /**
  * A static nested selector that holds an explicit reference to the page so it can reach the
  * page's Next button.
  */
 private static class SubsystemListSelector extends TUpDownListSelector
 {
   private final VolumePerformanceSubsystemStep step;

   SubsystemListSelector(VolumePerformanceSubsystemStep step, JList sourceList,
       JList selectedList, String srcTitle, String selTitle, boolean upDown)
   {
     super(sourceList, selectedList, srcTitle, selTitle, upDown);
     this.step = step;
   }

   public void actionPerformed(ActionEvent e)
   {
     super.actionPerformed(e);

     // After the base class handles the event, only button events re-check the selection: Next is
     // enabled when the selected list has at least one item, since getSelList returns null for an
     // empty list.
     if (e.getSource() instanceof JButton)
     {
       ArrayList list = getSelList();
       if (list == null)
       {
         step.getNextButton().setEnabled(false);
       }
       else
       {
         step.getNextButton().setEnabled(true);
       }
     }
   }

   public ArrayList getSelList()
   {
     return getTheList(selList);
   }

   public ArrayList getSrcList()
   {
     return getTheList(srcList);
   }

   public long getSelListUnusedCapacity()
   {
     return getUnusedCapacity(selList);
   }

   /**
    * Adds each item's unused capacity; items with 100 and 250 give 350. The cast requires the
    * model to hold only SubsystemListItem objects.
    */
   private long getUnusedCapacity(JList list)
   {
     long unused = 0;
     DefaultListModel model = (DefaultListModel) list.getModel();
     if (model.getSize() != 0)
     {
       for (int i = 0; i < model.getSize(); i++)
       {
         SubsystemListItem item = (SubsystemListItem) model.getElementAt(i);
         unused = unused + item.getUnusedCapacity();
       }
     }
     return unused;
   }

   /**
    * Returns null rather than an empty list when the model is empty, which the Next button check
    * relies on; otherwise returns one identifier per item in list order.
    */
   private ArrayList getTheList(JList list)
   {
     ArrayList theList = null;
     DefaultListModel model = (DefaultListModel) list.getModel();
     if (model.getSize() != 0)
     {
       theList = new ArrayList(model.getSize());
       for (int i = 0; i < model.getSize(); i++)
       {
         SubsystemListItem item = (SubsystemListItem) model.getElementAt(i);
         theList.add(item.getEssId());         
       }
     }
     return theList;
   }
 }


 /**
  * An inner, non-static class wrapping one subsystem for the list models; ListDialog therefore
  * creates instances with step.new.
  */
 private class SubsystemListItem
 {
  
   GUIStorageSubsystem sys;

   SubsystemListItem(GUIStorageSubsystem sys)
   {
     this.sys = sys;
   }

   public String toString()
   {
     return sys.getDeviceId();
   }

   public long getUnusedCapacity()
   {
     return sys.getUnusedCapacity();
   }

   /**
    * Joins the ESS prefix constant, the model and the serial number with hyphens; model 800 with
    * serial 12345 gives the prefix followed by -800-12345.
    */
   public String getEssId(){
     
     StringBuffer EssIdBuf = new StringBuffer();
     String model = sys.getModel();
     String serialNum = sys.getSerialNumber();
     EssIdBuf.append(PerfConstants.ESS).append("-").append(model).append("-").append(serialNum);  
     return EssIdBuf.toString();
   }
    
 }
 
// Disable buttons at beginning 
 private void initButtons()
 {
   // Called from the constructor after the layout is built, so both buttons start disabled before
   // any selection exists.
   getFinishButton().setEnabled(false);
   getNextButton().setEnabled(false);
 }
 
 
 /**
  * A modal dialog listing the device ids of subsystems without performance data, so the user can
  * still add some of them to the available list.
  */
 private static class ListDialog extends JDialog implements ActionListener
 {
   private JList list;
   private JButton cancelButton;
   private JButton okButton;

   private Vector data;
   
   private final VolumePerformanceSubsystemStep step;
   
   private ListDialog (VolumePerformanceSubsystemStep step)
   { 
     // Modal, with the main window as owner, which is what makes the caller's show block.
     super(GuiMain.pGuiMain,true);
     this.step = step;
     
     data = new Vector();

     setTitle(Util.getString("PERF_TITLE_SELECT_SUBSYSTEM"));
     setSize(PerfConstants.VPA_NO_PERF_DATA_DIALOG_WIDTH,PerfConstants.VPA_NO_PERF_DATA_DIALOG_HEIGHT);

     cancelButton = new JButton(Util.getString("PERF_BUTTON_CANCEL"));
     cancelButton.addActionListener(this);

     okButton = new JButton(Util.getString("PERF_BUTTON_OK"));
     okButton.addActionListener(this);
     
     JTextArea subTitleText = new JTextArea(Util.getString("PERF_TEXT_VPA_NO_PERF_DATA_WARNING"));
     subTitleText.setBorder(null);
     subTitleText.setEditable(false);
     subTitleText.setLineWrap(true);
     subTitleText.setWrapStyleWord(GuiUtil.wrapAtWords());
     subTitleText.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
     subTitleText.setBackground(new JPanel().getBackground());
     GuiUtil.setAccessible(step.titleLabel, subTitleText.getText(), subTitleText
         .getText());

       // The keys are device ids, so this list shows the same text as SubsystemListItem.toString.
       Enumeration e = step.sysWithNoPerfData.keys();
        
       while(e.hasMoreElements()){
         data.add((String)e.nextElement());
       }
     
       list = new JList(data);
       list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       // Vertical wrap with five visible rows fills columns of five entries before wrapping
       // sideways.
       list.setLayoutOrientation(JList.VERTICAL_WRAP);
       list.setVisibleRowCount(5);
      
       JPanel listPane = new JPanel();
       JLabel label = new JLabel(Util.getString("PERF_LABEL_STORAGE_SUBSYSTEMS"));
       label.setLabelFor(list);
       JScrollPane scrollPane = new JScrollPane();
       scrollPane.getViewport().add(list);
       JPanel pane = new JPanel();
       pane.setLayout(new BorderLayout(5,5));
       pane.add(subTitleText,BorderLayout.NORTH);
       pane.add(scrollPane,BorderLayout.CENTER);
      
       JPanel buttonPane = new JPanel();
       buttonPane.add(okButton);
       buttonPane.add(cancelButton);

       Container contentPane = getContentPane();
       ((BorderLayout) contentPane.getLayout()).setHgap(10);
       ((BorderLayout) contentPane.getLayout()).setVgap(10);
       contentPane.add(pane, BorderLayout.CENTER);
       contentPane.add(buttonPane,BorderLayout.SOUTH);
       // Empty labels in the north, east and west regions add spacing together with the 10-pixel
       // gaps.
       contentPane.add(new JLabel(), BorderLayout.NORTH);
       contentPane.add(new JLabel(), BorderLayout.EAST);
       contentPane.add(new JLabel(), BorderLayout.WEST);

   } 
   
   public void actionPerformed(ActionEvent e)
   {
     Object source = e.getSource();

     // OK adds one available item per selected device id; Cancel adds nothing, and both then
     // dispose the dialog.
     if (source == okButton){ 
        Object [] selected = list.getSelectedValues();
        for(int i =0; i<selected.length;i++){
          GUIStorageSubsystem sys = (GUIStorageSubsystem)step.sysWithNoPerfData.get(selected[i]);
          step.srcModel.addElement(step.new SubsystemListItem(sys));
        } 
     }
     this.dispose();
   }           
 }
}
