/*
 * Builds and runs the create/edit window for a reporting group of database table spaces. For a
 * positive ID, build sends a retrieve request whose reply reaches handleResponse and then create.
 * Otherwise it makes an empty GroupDefinition and calls create directly. create builds the header
 * panel, filter panel, resource selector and button row, then shows them through DDI. getData
 * folds the header, selector lists and filter masks back into a GroupDefinition, and validate
 * checks such a definition. The showAllRequest flag, shared by sendShowAllRequest and
 * handleResponse, lets one handler tell a Show All reply from a retrieve reply.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.gui.ReportingGroupResourceData;
import com.syrerio.itsrm.TStorm.gui.ShowResource;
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

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ReportingDbTableSpaceCreateOrEdit
implements CreateOrEdit, GuiRequestor, ActionListener
{
  private CreateHeaderPanel createHeaderPanel;
  private CreateOrEditDDI DDI;
  private TsReportingSelector  dbSelector;
  /**
   * Filter mask strings; filled from the definition's maskList in create, and turned back into
   * NameList masks by getData and getNameList, so those methods need create to have run first.
   */
  private Vector filterVec;
  private GridBagPanel filterPanel;
  private JButton selectResourcesButton, showAllButton;
  /**
   * Set just before a Show All request goes out and cleared when its reply is handled, so
   * handleResponse reads that reply as a NameList rather than a GroupDefinition.
   */
  private boolean showAllRequest; 
  
  // Constructor
  public ReportingDbTableSpaceCreateOrEdit(CreateOrEditDDI pDDI)
  {
    DDI = pDDI;
    // The same subtype 9 is put on the retrieve request in submitRetrieve.
    DDI.showEnabled = true;
    DDI.typeCode = 5;
    DDI.subType = 9;
  }

  // Build a resource based on an id
  public void build(int ID)
  {
    // Zero or a negative ID takes the new-group path.
    if (ID > 0) // show or change...
    {
      submitRetrieve(ID);
    }
    else // brand new one...
    {
      makeNew();
    }
  }

    // Build the window from a given header rather than retrieving one.
    public void build(CreateHeader header)
    {
       // The header is cast straight to GroupDefinition; unlike makeNew and handleResponse, this
       // path does not set DDI.oldCreateHeader.
       create((GroupDefinition) header);
    }


  // submit a retrieve request
  private void submitRetrieve(int ID)
  {
    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 9;
    request.userName =  GuiMain.getUserName();

    GroupDefinition def = new GroupDefinition();
    def.ID = ID;
    def.groupType = DDI.nlInfo;

    // Only the ID and group type are meant to travel with the request; the three list fields are
    // cleared.
    def.DbTableSpaceGroups = null;
    def.members = null;
    def.DbTsReportingGroups = null;
    request.requestData = def;
    // The reply arrives later in handleResponse, which builds the window, so nothing is shown
    // until then.
    GuiClient.doRequest(this, request);
  }

  public void showTab(int tabIndex)
  {
  }

  // Response handler
  public void handleResponse(short status, Response response)
  {
     // A status above 4 ends handling with no window; for a Show All reply, showAllRequest also
     // stays set.
     if (status > 4)
        return;
     if (!showAllRequest)
     {
        GroupDefinition def = (GroupDefinition) response.responseData;

        // Remember the header data for highlighting changes later

        DDI.oldCreateHeader = (CreateHeader) def.clone();

        // Create a window using the return from the retrieve

        create(def);
     }
     else
     {
        NameList res = (NameList) response.responseData;
        // The flag is cleared before the dialog is built, so the next reply is again taken as a
        // retrieve.
        showAllRequest = false;
        showDialog(res);
     }     
  }



  // Build an empty panel - name has focus
  private void makeNew()
  {
    GroupDefinition def = new GroupDefinition();
    def.groupType = DDI.nlInfo;

    // Create the window
    create(def);

    // Remember the header data for highlighting changes later
    DDI.oldCreateHeader = (CreateHeader) def.clone();
  }

  private void setIndex(){
  }

  // Method to build panel
  private void create(GroupDefinition def)
  {
    
   createHeaderPanel = new CreateHeaderPanel(def,this,DDI);
   // The selector receives the definition's lists in makeNameListArray's order: table-space
   // groups, reporting groups, members.
   dbSelector = new TsReportingSelector (makeNameListArray(def),true, DDI.ID);
   
   // Filter list
   filterVec=new Vector();
   NameList maskList = def.maskList;
   // maskList is a linked list walked through nlNext; its names are copied in order into
   // filterVec, which FilterPanel is then given.
   while (maskList != null){
     filterVec.add(maskList.nlName);
     maskList = maskList.nlNext;  
   }
   GridBagPanel container = new GridBagPanel(new Insets(0,0,0,0));
   filterPanel=new FilterPanel(filterVec,new Insets(0,0,0,0), DDI.nlInfo);
   container.add(filterPanel,1,new Insets(0,4,0,4));
   
   container.newRow();
   container.add(dbSelector.getComponent(),25,GridBagConstraints.BOTH);
   
   // Button row: "Select Resources" at the line start, "Show All Resources" at the line end
   GridBagPanel buttonPanel = new GridBagPanel();
   selectResourcesButton = new JButton(GuiUtil.getString("LABEL_SELECT_RESOURCES"));
   selectResourcesButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SELECT_RESOURCES"));
   selectResourcesButton.addActionListener(this);
   showAllButton = new JButton(GuiUtil.getString("LABEL_SHOW_ALL_RESOURCES"));
   showAllButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SHOW_ALL_RESOURCES"));
   showAllButton.addActionListener(this);
   buttonPanel.add(selectResourcesButton, GridBagConstraints.LINE_START,new Insets(0,4,0,4));
   // An empty JPanel with wide side insets fills the centre cell, holding the two buttons apart.
   buttonPanel.add(new JPanel(), GridBagConstraints.CENTER, new Insets(0,125,0,55));
   buttonPanel.add(showAllButton, GridBagConstraints.LINE_END,new Insets(0,4,0,4));
     
   container.newRow();
   container.add(buttonPanel, GridBagConstraints.LINE_START);
   createHeaderPanel.add(container);
   // The header panel must become DDI.panel before DDI.show displays it; focus is moved to it
   // afterwards.
   DDI.panel = createHeaderPanel;
   DDI.show();
   createHeaderPanel.gettingFocus();
  }

  // Get the data from the gui
  public CreateHeader getData()
  {
    GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
    // The selector's array is read at index 0 for table-space groups, 1 for reporting groups and 3
    // for members.
    NameList[] listArray = dbSelector.getData();
    
    def.DbTableSpaceGroups = listArray[0];   
    def.members = listArray[3];   
    def.DbTsReportingGroups = listArray[1];
    
    // Masks are rebuilt from filterVec on every call, so an empty filter leaves maskList null.
    def.maskList = null;
    if(!filterVec.isEmpty()){
      int sz=filterVec.size();
      // Only group type 94 maps to mask type 97; any other type keeps -1.
      short type = -1;
      switch (DDI.nlInfo)
      {
        case 94:
          type = 97;
          break;
      }
  
      NameList finalMaskList=null;
  
      for (int i=0;i<sz;i++){
        NameList nameList=new NameList();
        nameList.nlName=filterVec.get(i).toString();
        nameList.nlInfo = type;
        // Each node is pushed at the head, so the order reverses: filters a, b, c give the list c,
        // b, a.
        nameList.nlNext=finalMaskList;
        finalMaskList=nameList;
      }
      def.maskList=finalMaskList;
    }
    return def;
  }

  // Validate the gui data; an empty group needs confirmation
  public void validate(CreateHeader header)
  throws GeneralException
  {
    GroupDefinition def = (GroupDefinition) header;

    // A group with no members, no groups of either kind and no masks counts as empty and must be
    // confirmed.
    if (def.members == null && def.DbTableSpaceGroups == null && 
       def.DbTsReportingGroups == null && def.maskList == null)
    {
      String s = MessageLog.getMessageNoTS("STG3156W", null);
 
      int ret = GuiMain.displayConfirmMessage(createHeaderPanel,s,JOptionPane.YES_NO_OPTION, false);
      // A return of 1 aborts by throwing the warning text as a GeneralException; any other answer
      // lets the empty group through.
      if (ret == 1)
        throw new GeneralException(s);
    }
  }

  // replace the header within the create/edit window
  
  public void replace(CreateHeader newHeader)
  {
    // After the header is swapped, ChangeManager gets change code 100 with a NameList carrying
    // only the group type.
    createHeaderPanel.replace(newHeader);
    NameList dummy = new NameList();
    dummy.nlInfo = DDI.nlInfo;
    ChangeManager.signalChange(100, dummy);
    // Hide the saved resource in the ID list
    dbSelector.hideSavedID(newHeader.ID);
  }

  public void losingFocus()
  {
    createHeaderPanel.losingFocus();
  }

  public void gettingFocus()
  {
    createHeaderPanel.gettingFocus();
  }

 public CreateHeaderPanel getHeaderPanel()
 {
  return createHeaderPanel;
 }

 private NameList[] makeNameListArray(GroupDefinition def)
 {
  // Only three slots are filled: 0 table-space groups, 1 reporting groups, 2 members.
  NameList[] listArray = new NameList[3];

  listArray[0] = def.DbTableSpaceGroups;   
  listArray[1] = def.DbTsReportingGroups;   
  listArray[2] = def.members;   

  return listArray;
 }
 
/* (non-Javadoc)************************************************************************************************************
 * HTML helpfile ID
 ************************************************************************************************************
 */
public String getHelpID(int tab)
{
  /*  HTML file ID */
   return "repgrpdb10" ;
}

/**
 * Copies only name, ID and type into a fresh node, so callers can relink it without altering the
 * source list.
 */
private NameList newNameList(String name, int id, int type)
{
  NameList nameList = new NameList();
  nameList.nlName = name;
  nameList.nlID= id;
  nameList.nlInfo= (short)type;
  return nameList;
}
/* (non-Javadoc)************************************************************************************************************
 * Method to handle events from 
 * -- add resources dialog;
 * -- Show All Resources dialog.
 ************************************************************************************************************
 */
public void actionPerformed(ActionEvent ae)
{
  Object action = ae.getSource();
  // Any other source, which here is the Show All button, sends the Show All request.
  if(action == selectResourcesButton)
   {
     // The viewer opens in PICK mode with this editor passed to it.
     FilterResultsViewer frv = new FilterResultsViewer(GuiMain.pGuiMain, 
     FilterResultsViewer.PICK, this, 0, null, DDI.nlInfo, GuiUtil.getString("TITLE_SELECT_RESOURCES"));
     GuiUtil.centerDialog(frv);
     frv.displayDialog(); 
   }    
  else sendShowAllRequest();
}


/* (non-Javadoc)************************************************************************************************************
 * Method to produce NameList object from the UI and lists.
 ************************************************************************************************************
 */
private NameList getNameList()
{
  NameList nameList;
  GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
  NameList[] listArray = dbSelector.getData();
  
  def.DbTableSpaceGroups = listArray[0];   
  def.members = listArray[3];   
  def.DbTsReportingGroups = listArray[1];
  
  // now put them in one list
 
  while(def.DbTableSpaceGroups != null)
  {
    // Each table-space group is copied onto the head of members. Groups G1, G2 and member M give
    // G2, G1, M.
    nameList = newNameList(def.DbTableSpaceGroups.nlName,
                           def.DbTableSpaceGroups.nlID,
                           def.DbTableSpaceGroups.nlInfo);
    nameList.nlNext=def.members;
    def.members=nameList;
    def.DbTableSpaceGroups = def.DbTableSpaceGroups.nlNext;
  }
  
  // Every entry of that list is then copied onto the head of the reporting-group list, reversing
  // it again. With reporting group R, the G2, G1, M list becomes M, G1, G2, R.
  nameList = def.members;
  while(nameList != null)
  {
    NameList n = newNameList(nameList.nlName,
                             nameList.nlID,
                             nameList.nlInfo);
    n.nlNext=def.DbTsReportingGroups;
    def.DbTsReportingGroups=n;
    nameList=nameList.nlNext ;              
  }
  
  // Create list of masks from filter list

  NameList n = def.DbTsReportingGroups;

  
  // Filter strings are pushed at the head too, typed 97 for group type 94 and 0 otherwise, so
  // masks come first in the returned list.
  if(!filterVec.isEmpty()){
    int sz=filterVec.size();
    short type = 0;
    switch (DDI.nlInfo)
    {
      case 94:
        type = 97;
        break;
    }
    NameList finalMaskList=null;
    for (int i=0;i<sz;i++){
      NameList nl=new NameList();
      nl.nlName=filterVec.get(i).toString();
      nl.nlInfo = type;
      nl.nlNext=def.DbTsReportingGroups;
      def.DbTsReportingGroups=nl;
    }
  }
  // This is null only when the selector lists and filterVec are all empty.
  return def.DbTsReportingGroups;
}

/* (non-Javadoc)************************************************************************************************************
 * Method to send 'Show All resources' request
 ************************************************************************************************************
 */
private void sendShowAllRequest()
  {
    GuiListReq requestData = new GuiListReq();
    // List code 11 asks for the resources covered by the qualifier; MUST_COMPLETE is set on the
    // request before it is sent.
    requestData.listRequested = 11;
    
    Request request = GuiRequest.newRequest((short) 1, requestData);
    request.flags = Request.MUST_COMPLETE;
    
    requestData.qualifierObject = getNameList();
    // Check that resources are selected. Make sure that group has FS/TS selected.
    if(requestData.qualifierObject != null)
    {
      showAllRequest = true;      
      GuiClient.doRequest(this, request);
    } else
      {
        JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("LABEL_ALL_RESOURCES_EMPTY"), "GUI1621I", JOptionPane.INFORMATION_MESSAGE);
      }
  }
 /* (non-Javadoc)************************************************************************************************************
 * Method to show dialog with retrieved resources
 ************************************************************************************************************
 */

private void showDialog(NameList nameList)
{
  // An empty reply shows no dialog.
  if(nameList == null) return;
  Vector resourceVec = new Vector();
  for (; nameList != null; nameList = nameList.nlNext)
  {
    // nlID2 values 0 to 3 become a DBMS name through DbUtil; any other value leaves the type
    // column null.
    String dbType = null;

    // Transform dbms type from numeric value to string

    if(nameList.nlID2 == 0)
      dbType = DbUtil.getDbmsType((byte) 0);
    else if(nameList.nlID2 == 1)
      dbType = DbUtil.getDbmsType((byte) 1);
    else if(nameList.nlID2 == 2)  
      dbType = DbUtil.getDbmsType((byte) 2);
    else if(nameList.nlID2 == 3)
      dbType = DbUtil.getDbmsType((byte) 3);
    // The computer name and OS type are both looked up from nlID3; the third column argument is
    // null.
    ReportingGroupResourceData data = new ReportingGroupResourceData(GuiMain.getComputer( nameList.nlID3).gcTSName, 
                       GuiMain.getComputer( nameList.nlID3 ).gcOsType, null, nameList.nlName, dbType);
    resourceVec.addElement(data);
  }
  Vector titleVect = new Vector();
  titleVect.add(GuiUtil.getString("STG6020L"));
  titleVect.add(GuiUtil.getString("STG5176L"));
  titleVect.add(GuiUtil.getString("STG1102L"));

  // Show result dialog
  new ShowResource( resourceVec, titleVect, (short)0);
}

/* (non-Javadoc)************************************************************************************************************
 * Method to select in the source tree the resources picked in the FilterResultsViewer
 ************************************************************************************************************
 */

 public void addSelectedResources(NameList[] resources)
 {
   JTree sourceTree = dbSelector.getSourceTree();
   // Row 2 is expanded and any old selection is dropped before matching starts.
   sourceTree.expandRow(2);
   sourceTree.clearSelection();
   
   TreeSelector selector = dbSelector.getTreeSelector();
   

   int tsid, dbtype=0, compid;
   int j, k, l;
   
   // Polls until the selector reports its computer resources are available, printing a line on
   // each pass.
   while( dbSelector.getResourcesAvailable() == false )
   {
     System.out.println("Waiting for computer resources");
   }
  TreeSelectorNode comp, db, ts;
  TreePath newTP;
  
  sourceTree.getSelectionModel();
  TreeSelectorNode root = (TreeSelectorNode)sourceTree.getModel().getRoot();
  
  // Matching starts at the root's third child. Its children are read as computers, theirs as
  // DBMS-type nodes, and theirs as table spaces.
  TreeSelectorNode dbtsNode = (TreeSelectorNode)root.getChildAt (2);
  
   for(int i=0; i<resources.length; i++)
   {   
     System.out.println("Selected resources are:  " + resources[i].toString());
     
     tsid = resources[i].nlID; // table space id
     dbtype  = resources[i].nlID2; // db type
     compid = resources[i].nlID3; //computer id

      // A path is selected only when the computer nlID equals the resource's nlID3, the DBMS
      // node's nlID3 equals its nlID2, and the table-space nlID equals its nlID. Every match is
      // added, and a resource with no match is skipped.
      for(j=0; j<dbtsNode.getChildCount(); j++)
      {        
        comp = (TreeSelectorNode)dbtsNode.getChildAt(j);
        int tcompid = ((NameList)comp.getUserObject ()).nlID;
        if( tcompid == compid)
        {
          // this is the right computer
          for(k=0; k<comp.getChildCount(); k++)
          {
            db = (TreeSelectorNode)comp.getChildAt(k);
            if( ((NameList)db.getUserObject()).nlID3 == dbtype)
            {
              // this is dbtype
              for(l=0; l<db.getChildCount(); l++)
              {
                ts = (TreeSelectorNode)db.getChildAt(l);
                if( ((NameList)ts.getUserObject()).nlID == tsid)
                {
                  // found the right ts
                  newTP = new TreePath(ts.getPath());
                  sourceTree.addSelectionPath(newTP);
                }
              }
            }
          }
        }
      }
            
    }
   // The selections are handed to the selector only if at least one path matched.
   if( sourceTree.getSelectionPaths() != null )
      selector.processSelections(sourceTree, dbSelector.getSelectedTree());
      
   // Selection have been made, disable the Add button
   selector.disableAddButton();
   // The selection is reset to row 0 before focus returns to the tree.
   sourceTree.setSelectionRow(0);
   sourceTree.requestFocus();
 }
}
