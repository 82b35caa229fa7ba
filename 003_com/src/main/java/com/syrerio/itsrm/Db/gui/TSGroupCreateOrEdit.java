/*
 * Edits or creates a tablespace group definition (group type 48) in a dialog hosted by
 * CreateOrEditDDI. build(int) either fetches an existing definition by ID or starts a blank one,
 * and both paths go through create(), which builds the header panel and then asks the server for
 * the computer list. Both server replies come to the same handleResponse, which tells them apart
 * by the initialRetrieve flag: submitRetrieve sets it and create clears it. The second reply
 * builds a TSSelector from the group's members and the computer list and shows the dialog. getData
 * merges the header fields with the selector's choices, and validate rejects an empty member list
 * unless the group is a default group.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;

/**
 * Builds the Tablespace group window
 */
public class TSGroupCreateOrEdit
implements CreateOrEdit,GuiRequestor
{
  private CreateHeaderPanel createHeaderPanel;
  private CreateOrEditDDI ddi;
  private GroupDefinition def;
  private NameList computers;
  private NameList saveList;
  private TSSelector selector;
  /**
   * True only while the definition fetch is outstanding, so the reply is read as a GroupDefinition
   * and not as a computer list.
   */
  private boolean initialRetrieve;
  /**
   * Set in create from the creator and the group name, and never cleared afterward.
   */
  private boolean defaultGroup = false;

  // ----------------------------------------------------------------------

  public TSGroupCreateOrEdit(CreateOrEditDDI ddi)
  {
    this.ddi = ddi;
    ddi.typeCode = 5;
    ddi.subType = 9;
  }

  // ----------------------------------------------------------------------

  public void build(int ID)
  {
    // A positive ID edits an existing group; zero or a negative ID starts a new one.
    if(ID > 0)
      submitRetrieve(ID);
    else
      makeNew();
  }

  // ----------------------------------------------------------------------

  public void build(CreateHeader createHeader)
  {
    def = (GroupDefinition) createHeader;
    // Members come from the saveList that an earlier getData stored on the ddi.
    def.members = ddi.saveList;
    create();
  }

  // ----------------------------------------------------------------------

  private void submitRetrieve(int ID)
  {
    // Set before the request, so the reply is handled as the definition.
    initialRetrieve = true;

    Request request = new Request();

    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 9;
    request.flags = Request.HIGH_PRIORITY;
    request.userName = GuiMain.getUserName();
    def = new GroupDefinition();
    def.ID = ID;
    def.groupType = 48;
    request.requestData = def;
    GuiClient.doRequest(this,request);
  }

  // ----------------------------------------------------------------------

  public void handleResponse(short status,Response r)
  {
    // Replies with a status above 4 are ignored, and the dialog is not shown.
    if(status <= 4){
      if(initialRetrieve){
        def = (GroupDefinition) r.responseData;
        // The baseline copy keeps only the members whose nlInfo is 49. Each one is cloned with
        // nlNext cleared, so the new chain links only those entries; for example, members with
        // nlInfo 1, 45, 49, 49 give a two-entry chain.
        GroupDefinition oldDef = (GroupDefinition) def.clone();
        NameList listTail = null;
        NameList real = def.members;
        while(real != null){
          if(real.nlInfo == 49){
            NameList clone = (NameList) real.clone();
            clone.nlNext = null;
            if(listTail != null)
              listTail.nlNext = clone;
            else
              oldDef.members = clone;
            listTail = clone;
          }
          real = real.nlNext;
        }
        ddi.oldCreateHeader = oldDef;
        create();
      }
      else {
        // Second reply, to the request sent from create: the computer list that the selector is
        // built over.
        computers = (NameList) r.responseData;
        selector = new TSSelector(def.members,computers,defaultGroup);
        createHeaderPanel.add(selector.getComponent(),BorderLayout.CENTER);

        if(defaultGroup){
          // For default groups the selector's buttons are removed and its background is matched to
          // the header panel.
          TreeSelector treeSelector = (TreeSelector) selector.getComponent();
          treeSelector.removeButtons();
          GuiUtil.recursivelySetBackgroundColor(treeSelector,new Color(
              createHeaderPanel.getBackground().getRGB()));
        }

        // The dialog is shown only after the selector has been added to the panel.
        ddi.panel = createHeaderPanel;
        ddi.show();
        createHeaderPanel.gettingFocus();
      }
    }
  }

  // ----------------------------------------------------------------------

  private void makeNew()
  {
    def = new GroupDefinition();
    def.groupType = 48;
    create();
    // For a new group the baseline is taken after create has built the panel from def.
    ddi.oldCreateHeader = (CreateHeader) def.clone();
  }

  // ----------------------------------------------------------------------

  private void create()
  {
    createHeaderPanel = new CreateHeaderPanel(def,this,ddi);
    // Cleared here so the computer-list reply that follows goes to the selector branch of
    // handleResponse.
    initialRetrieve = false;

    String grpName = createHeaderPanel.getCreateHeader().getTrueName();
    String creator = createHeaderPanel.getCreateHeader().creator;

    if(GroupDefinition.isDefaultGroup(creator,grpName))
      defaultGroup = true;

    Request request = new Request();

    GuiRequest.computerList(request);

    GuiListReq requestData = (GuiListReq) request.requestData;
    requestData.listRequested = 10049;
    requestData.groupID = 0;
    requestData.computerID = -1;
    requestData.qualifierID = -1;
    // The reply arrives in handleResponse with initialRetrieve false.
    GuiClient.doRequest(this,request);
  }

  // ----------------------------------------------------------------------

  public void replace(CreateHeader newHeader)
  {
    createHeaderPanel.replace(newHeader);
  }

  // ----------------------------------------------------------------------

  public CreateHeader getData()
  {
    GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
    // The selector returns two lists: the chosen members, and a flat copy of the selected tree
    // that is kept on the ddi for build(CreateHeader).
    NameList[] names = selector.getData();
    def.members = names[0];
    ddi.saveList = names[1];
    return def;
  }

  // ----------------------------------------------------------------------

  public void validate(CreateHeader header) throws GeneralException
  {
    GroupDefinition def = (GroupDefinition) header;
    // An empty member list is rejected with message DBG0137E unless the group is a default group.
    if(def.members == null && !defaultGroup){
      String s = MessageLog.getMessageNoTS("DBG0137E",null);
      throw new GeneralException(s);
    }
  }

  // ----------------------------------------------------------------------

  public void losingFocus()
  {
    createHeaderPanel.losingFocus();
  }

  // ----------------------------------------------------------------------

  public void gettingFocus()
  {
    createHeaderPanel.gettingFocus();
  }

  // ----------------------------------------------------------------------

  public void showTab(int tabIndex)
  {}

  // ----------------------------------------------------------------------

  public CreateHeaderPanel getHeaderPanel()
  {
    return this.createHeaderPanel;
  }

  // ----------------------------------------------------------------------

  public String getHelpID(int tab)
  {
    // The same help ID is returned for every tab.
    return "monitoring_apps_groups_apps_gr_tablespace_apps_htm";
  }
}
