/*
 * Builds and runs the create/edit screen for a reporting group definition. build either makes a
 * blank GroupDefinition or asks the server for an existing one, and handleResponse then passes it
 * to create. create splits the stored members into three lists for a ReportingGroupSelector and
 * copies the masks into filterVec, which FilterPanel also receives. getData reads the selector and
 * filterVec back into a GroupDefinition, which validate then checks. The two buttons either open a
 * picker, whose choices come back through addSelectedResources, or ask the server for every
 * resource matching the current selection. The showAllRequest flag tells handleResponse which of
 * the two requests a response answers.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.FilterPanel;
import com.syrerio.itsrm.gui.FilterResultsViewer;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ReportingGroupCreateOrEdit implements CreateOrEdit, GuiRequestor, ActionListener {
   private CreateHeaderPanel createHeaderPanel;
   /**
    * Shared descriptor of the edit window; this class writes its type codes, panel and saved
    * header into it.
    */
   private CreateOrEditDDI DDI;
   private ReportingGroupSelector grpSelector;
   /**
    * Mask strings shown in the filter panel; create fills it from the definition's maskList, and
    * getData and getNameList read it back.
    */
   private Vector filterVec;
   private GridBagPanel filterPanel;
   private JButton selectResourcesButton, showAllButton;
   /**
    * Set just before a show-all request is sent and cleared when its response arrives, so
    * handleResponse can tell it apart from a retrieve response.
    */
   private boolean showAllRequest;

   /**
    * The class constructor.
    *
    * @param pDDI in parameter
    */
   public ReportingGroupCreateOrEdit(CreateOrEditDDI pDDI) {
      // The type and subtype set here identify this editor to the shared DDI.
      DDI = pDDI;
      DDI.typeCode = 5;
      DDI.subType = 9;
   }

   /**
    * Collect the group definition from the panel
    *
    * @return a handle of the group definition instance
    */
   public CreateHeader getData() {
      // Header fields (ID, description and so on) come from the header panel; members and masks
      // are filled in below.
      GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
      // get the new members
      TreeSelector pSelector = (TreeSelector) grpSelector.getComponent();
      def.members = pSelector.getReportingNameList();
      // Drops entries that share an nlID, so each resource is stored at most once.
      def.members = avoidDuplicates(def.members);
      // get the mask side
      def.maskList = null;
      if (!filterVec.isEmpty()) {
         int sz = filterVec.size();
         short type = 0;

         // Masks are tagged with nlInfo 95 only for groups whose nlInfo is 89; any other type
         // leaves the tag at 0.
         switch (DDI.nlInfo) {
            case 89:
               type = 95;
               break;

            default:
               break;
         }
         NameList finalMaskList = null;
         for (int i = 0; i < sz; i++) {
            NameList nameList = new NameList();
            nameList.nlName = filterVec.get(i).toString();
            nameList.nlInfo = type;
            // Each new node is put at the head, so the list comes out reversed: filterVec [a, b,
            // c] gives c, then b, then a.
            nameList.nlNext = finalMaskList;
            finalMaskList = nameList;
         }

         def.maskList = finalMaskList;
      }

      return def;
   }

   /**
    * Validate the group definition, asking for confirmation when it has neither members nor masks
    */
   public void validate(CreateHeader header) throws GeneralException {
      // A definition with neither members nor masks needs the user to confirm it; anything else
      // passes without a prompt.
      GroupDefinition def = (GroupDefinition) header;

      if (def.members == null && def.maskList == null) {
         String s = MessageLog.getMessageNoTS("STG3156W", null);
         int ret = GuiMain.displayConfirmMessage(createHeaderPanel, s, 0, false);

         // When the confirm dialog returns 1, the save is refused by throwing the warning text.
         if (ret == 1) {
            throw new GeneralException(s);
         }
      }
   }

   /**
    * instantiate a parameters entry screen using a def instance
    * This is used in the response handler
    *
    * @param def a handle of a group definition instance
    */
   private void create(GroupDefinition def) {
      // Called both for a blank definition and for one returned by the server; the header panel
      // takes its ID and description from def.
      createHeaderPanel = new CreateHeaderPanel(def, this, DDI);
      NameList[] initiallySelected = {def.members};
      NameList nameList = def.members;
      // Only slots 1 and 4 are filled; the array is not read in this method.
      String[] strings = new String[5];
      strings[1] = "STG4029L";
      strings[4] = "STG4030L";

      NameList computerGroups = null;
      NameList groups = null;
      NameList reportingGroups = null;
      NameList computerElement = null;
      NameList groupElement = null;
      NameList reportingGroupElement;

      filterVec = new Vector();

      // Members are sorted by nlInfo: 1 goes to computerGroups, 0 to groups and 89 to
      // reportingGroups. Any other value is dropped. Prepending reverses each list's order.
      switch (DDI.nlInfo) {
         case 89:
            for (; nameList != null; nameList = nameList.nlNext) {
               if (nameList.nlInfo == 1) {
                  computerElement = newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo, nameList.nlID2, nameList.nlID3);
                  computerElement.nlNext = computerGroups;
                  computerGroups = computerElement;
               } else if (nameList.nlInfo == 0) {
                  groupElement = newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo, nameList.nlID2, nameList.nlID3);
                  groupElement.nlNext = groups;
                  groups = groupElement;
               } else if (nameList.nlInfo == 89) {
                  reportingGroupElement = newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo, nameList.nlID2, nameList.nlID3);
                  reportingGroupElement.nlNext = reportingGroups;
                  reportingGroups = reportingGroupElement;
               }
            }
            // The selector is built only when the group type is 89. The three lists it gets are
            // its initial contents.
            grpSelector = new ReportingGroupSelector((short) 1, computerGroups, groups,
                                                     reportingGroups, false, false, true, DDI.ID);
            break;
      }
      // Masks are copied in list order, so the panel shows them in the same order as def.maskList.
      for (nameList = def.maskList; nameList != null; nameList = nameList.nlNext) {
         filterVec.add(nameList.nlName);
      }
      GridBagPanel container = new GridBagPanel(new Insets(0, 0, 0, 0));
      filterPanel = new FilterPanel(filterVec, new Insets(0, 0, 0, 0), DDI.nlInfo);
      container.add(filterPanel, 1, new Insets(0, 4, 0, 4));
      container.newRow();
      container.add(grpSelector.getComponent(), 25, 1);
      GridBagPanel        buttonPanel = new GridBagPanel();

      selectResourcesButton = new JButton(GuiUtil.getString("LABEL_SELECT_RESOURCES"));
      selectResourcesButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SELECT_RESOURCES"));
      selectResourcesButton.addActionListener(this);
      showAllButton = new JButton(GuiUtil.getString("LABEL_SHOW_ALL_RESOURCES"));
      showAllButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SHOW_ALL_RESOURCES"));
      showAllButton.addActionListener(this);
      buttonPanel.add(selectResourcesButton, 21, new Insets(0, 4, 0, 4));
      buttonPanel.add(new JPanel(), 10, new Insets(0, 125, 0, 60));
      buttonPanel.add(showAllButton, 22, new Insets(0, 4, 0, 4));      
      container.newRow();
      container.add(buttonPanel, 21);
      createHeaderPanel.add(container);
      // The panel must be stored on DDI before show() so the window has something to display.
      DDI.panel = createHeaderPanel;
      DDI.show();
      createHeaderPanel.gettingFocus();
   }

   /**
    * replace the panel: used in the response handler
    *
    * @param newHeader a handle on the new instance to replace the current one
    */
   public void replace(CreateHeader newHeader) {
      // Replaces the header panel's data with the saved instance. The change signal then lets
      // other views refresh entries of this group type.
      createHeaderPanel.replace(newHeader);

      // send an event to the change manager to do the entry refresh (popup etc.)
      NameList dummy = new NameList();
      // Only nlInfo is set on this NameList; it tells listeners which group type changed.
      dummy.nlInfo = DDI.nlInfo;
      ChangeManager.signalChange(100, dummy);
      // Passes the saved header's ID to the selector's hideSavedID.
      grpSelector.hideSavedID(newHeader.ID);
   }

   /**
    * submit retrieve request
    *
    * @param ID
    */
   private void submitRetrieve(int ID) {
      // Sends an asynchronous retrieve; the GroupDefinition comes back through handleResponse,
      // which then builds the screen.
      Request request = new Request();
      request.typeCode = RequestCode.STORM_GUI;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.subType = 9;
      request.flags = 5;
      request.userName = GuiMain.getUserName();
      // The request carries only the ID and group type, with members set to null.
      GroupDefinition def = new GroupDefinition();
      def.ID = ID;
      def.groupType = DDI.nlInfo;
      def.members = null;
      request.requestData = def;
      GuiClient.doRequest(this, request);
   }

   /**
    * create a new instance
    */
   private void makeNew() {
      // A blank definition of the current group type is shown, and a clone is kept as the starting
      // header.
      GroupDefinition def = new GroupDefinition();
      def.groupType = DDI.nlInfo;
      create(def);
      DDI.oldCreateHeader = (CreateHeader) def.clone();
   }

   /**
    * build the entry screen based on the retrieve ID
    *
    * @param ID or zero for create
    */
   public void build(int ID) {
      // Any positive ID loads from the server, so the screen appears only when the response
      // arrives. Zero or a negative ID builds a new, empty definition at once.
      if (ID > 0) {
         submitRetrieve(ID);
      } else {
         makeNew();
      }
   }

   /**
    * build using the given instance
    *
    * @param createHeader
    */
   public void build(CreateHeader createHeader) {
      create((GroupDefinition) createHeader);
   }

   /**
    * cleanup before this panel loses focus
    */
   public void losingFocus() {
      createHeaderPanel.losingFocus();
   }

   /**
    * execute when gaining focus
    */
   public void gettingFocus() {
      createHeaderPanel.gettingFocus();
   }

   /* (non-Javadoc)
    * @see com.syrerio.itsrm.gui.CreateOrEdit#showTab(int)
    */
   public void showTab(int tabIndex) {
      //do nothing
   }

   /**
    * get the header panel
    *
    * @return a handle of a header panel (contains Id, description etc.)
    */
   public CreateHeaderPanel getHeaderPanel() {
      return createHeaderPanel;
   }

   /**
    * The handler for responses to requests to the server
    * Note: This class implements GuiRequestor interface
    *
    * @param status the response status; anything above 4 is ignored
    * @param response the response object
    */
   public void handleResponse(short status, Response response) {
      // Any status above 4 returns without building a screen or clearing showAllRequest.
      if (status > 4) {
         return;
      }
      if (!showAllRequest) {
         GroupDefinition def = (GroupDefinition) response.responseData;
         // The clone is taken before create, so oldCreateHeader holds the definition as the server
         // returned it.
         DDI.oldCreateHeader = (CreateHeader) def.clone();
         create(def);
      } else {
         // A show-all response carries a NameList of matching resources; null means no dialog is
         // shown.
         NameList res = (NameList) response.responseData;
         showAllRequest = false;
         showDialog(res);
     }
   }

   /**
     * Copy the list keeping one entry per ID.
     *
     * @param nameList the list to copy
     * @return the copied list without duplicate IDs
     */
    private NameList avoidDuplicates(NameList nameList) {
       // Keyed by nlID, so duplicate IDs collapse. With IDs 3, 7, 3, two entries remain, and the
       // entry for ID 3 is the second one.
       HashMap map = new HashMap();
       NameList newNameList = null;
       NameList newOne = null;
       NameList nl = null;
       while (nameList != null) {
          // keyed by ID, so a later entry replaces an earlier one
          newOne = newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo,
                nameList.nlID2, nameList.nlID3);
          map.put(new Integer(newOne.nlID), newOne);
          nameList = nameList.nlNext;
       }

       // The copy order follows HashMap iteration order, reversed by prepending, so the input
       // order is not kept. A null input returns null.
       Collection c = map.values();
       Iterator it = c.iterator();

       while (it.hasNext()) {
          nl = (NameList) it.next();
          newOne = newNameList(nl.nlName, nl.nlID, nl.nlInfo,
                nl.nlID2, nl.nlID3);
          newOne.nlNext = newNameList;
          newNameList = newOne;
       }
       return newNameList;
    }

    /**
     * Method getHelpID.
     * @return String
     */
    public String getHelpID(int tab) {
       return "repgrp5";
    }

    /**
     * Copies the name, IDs and type into a fresh node with no nlNext, so callers can relink it
     * without changing the source list.
     */
    private NameList newNameList(String name, int id, int type, int nlID2, int nlID3) {
       NameList nameList = new NameList();
       nameList.nlName = name;
       nameList.nlID = id;
       nameList.nlInfo = (short) type;
       nameList.nlID2 = nlID2;
       nameList.nlID3 = nlID3;
       return nameList;
    }

 @Override
 public void actionPerformed(ActionEvent ae) {
   Object action = ae.getSource();
   // Any source other than the select-resources button is treated as the show-all button.
   if (action == selectResourcesButton) {
       // Opens a picker in PICK mode with this object as its owner; addSelectedResources takes in
       // the chosen resources.
       FilterResultsViewer frv = new FilterResultsViewer(
    		  GuiMain.pGuiMain,
             FilterResultsViewer.PICK, 
             this, 
             0, 
             null,
             DDI.nlInfo,
             GuiUtil.getString("TITLE_SELECT_RESOURCES"));
       GuiUtil.centerDialog(frv);
       frv.displayDialog();
       
    }else {
      sendShowAllRequest();
    }
 }

 /**
  * Builds the qualifier list for a show-all request. It takes the selector's members as they are,
  * without removing duplicates, and puts one node per mask at the front.
  */
 private NameList getNameList() {
    GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
    TreeSelector pSelector = (TreeSelector) grpSelector.getComponent();
    def.members = pSelector.getReportingNameList();
    if (!filterVec.isEmpty()) {
       int sz = filterVec.size();
       // Masks are tagged with the same type rule as in getData.
       short type = 0;
       switch (DDI.nlInfo) {
       case 89:
          type = 95;
          break;
       default:
          break;
       }
       NameList finalMaskList = null;
       for (int i = 0; i < sz; i++) {
          NameList nameList = new NameList();
          nameList.nlName = filterVec.get(i).toString();
          nameList.nlInfo = type;
          nameList.nlNext = def.members;
          def.members = nameList;
       }
    }
    // Null only when there are no members and no masks.
    return def.members;
 }

 private void sendShowAllRequest() {
    // ask the server for the resources matching the current members and masks
    GuiListReq requestData = new GuiListReq();
    requestData.listRequested = 11;
    Request request = GuiRequest.newRequest((short) 1, requestData);
    request.flags = Request.MUST_COMPLETE;
    requestData.qualifierObject = getNameList();
    // The flag is set only when a request actually goes out, so a declined request cannot leave it
    // set.
    if (requestData.qualifierObject != null){
       showAllRequest = true;
       GuiClient.doRequest(this, request);
    }
    else {
       // nothing selected, so there is nothing to show
       JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                        GuiUtil.getString("LABEL_ALL_RESOURCES_EMPTY"),
                                        "GUI1621I",
                                        JOptionPane.INFORMATION_MESSAGE);
    }
 }
 
 
 /**
  * Makes one table row per returned resource. Its OS type and VMware flag come from the computer
  * that GuiMain returns for the resource's nlID.
  */
 private void showDialog(NameList nameList) {
    if (nameList == null)
       return;
    Vector v = new Vector();
    while (nameList != null) {
       ReportingGroupResourceData data = new ReportingGroupResourceData();
       data.setComputerName(nameList.nlName);
       data.setOsType(GuiMain.getComputer(nameList.nlID).gcOsType);
       data.setVMWareVirtualMachine(GuiMain.getComputer(nameList.nlID).gcIsVMWareVirtualMachine);
       
       v.add(data);
       nameList = nameList.nlNext;
    }
    Vector titleVect = new Vector();
    titleVect.add(GuiUtil.getString("STG1102L"));
    // The table has a single column title.
    new ShowResource(v, titleVect, (short) 1);
 }
 
 
 /**
  * Selects the picked resources in the selector's source tree and moves them across, as if the
  * user had done so by hand.
  */
 public void addSelectedResources(NameList[] resources) {
   JTree sourceTree = grpSelector.getSourceTree();
   sourceTree.expandRow(2);
   sourceTree.clearSelection();
   TreeSelector selector = grpSelector.getTreeSelector();
   // Loops until the selector reports its resources as available; the lookup below reads computer
   // entries from the tree's children.
   while (!grpSelector.getResourcesAvailable()) {
      System.out.println("Waiting for computer resources");
   }
   sourceTree.getSelectionModel();
   TreeSelectorNode root = (TreeSelectorNode)sourceTree.getModel().getRoot();
   // Computer entries are taken from the root's third child (index 2). This matches the row
   // expanded above.
   TreeSelectorNode compNode = (TreeSelectorNode)root.getChildAt(2);
   
   for (int i = 0; i < resources.length; i++) {
      System.out.println("Selected resources are:  " + resources[i].toString());
     for (int j = 0; j < compNode.getChildCount(); j++) {
       TreeSelectorNode comp = (TreeSelectorNode)compNode.getChildAt(j);
       // Matching is by nlID only; a resource with no node under the computer branch is skipped.
       if (((NameList)comp.getUserObject()).nlID == resources[i].nlID) {
          TreePath newTP = new TreePath(comp.getPath());
          sourceTree.addSelectionPath(newTP);
          break;
       }
     }
   }
   
   
   // processSelections runs only when at least one path matched, since getSelectionPaths returns
   // null when nothing is selected.
   if (sourceTree.getSelectionPaths() != null) {
      selector.processSelections(sourceTree, grpSelector.getSelectedTree());
   }
   selector.disableAddButton();
   
   sourceTree.setSelectionRow(0);
   sourceTree.requestFocus();
    
 }
}
