/*
 * Drives the create-or-edit dialog for a filesystem group. build either requests an existing group
 * from the server by ID or starts from an empty definition. Both paths reach create, which builds
 * the header panel and an FSGroupEditor that fetches the filesystem list. When the editor's tree
 * selector is ready, the editor calls back run, which puts the selector into the header panel and
 * shows the dialog. getData combines the header fields with the selected filesystems, so it relies
 * on create and run having completed first.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.ChangeManager;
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

import java.awt.Color;

public class FSGroupCreateOrEdit implements CreateOrEdit, GuiRequestor,
        Runnable {

    private CreateHeaderPanel createHeaderPanel;

    private CreateOrEditDDI DDI;

    private TreeSelector selector;

    private FSGroupEditor editor;
    
    private boolean defaultGroup = false;

    public FSGroupCreateOrEdit(CreateOrEditDDI pDDI) {
        DDI = pDDI;
        DDI.typeCode = 5;
        DDI.subType = 9;
    }

    public CreateHeader getData() {
        GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
        // Members come from the tree selector, not the header panel, so this needs run to have set
        // selector.
        def.members = FSGroupSelectorHelper.getSelectedFilesystems(selector);
        return def;
    }

    public void validate(CreateHeader header) throws GeneralException {
        GroupDefinition def = (GroupDefinition) header;

        // Only a null member list is rejected; an empty but non-null list passes.
        if (def.members == null) {
            String s = MessageLog.getMessageNoTS("STG3139E", null);
            throw new GeneralException(s);
        }
    }

    private void create(GroupDefinition def) {
        createHeaderPanel = new CreateHeaderPanel(def, this, DDI);
        String grpName = createHeaderPanel.getCreateHeader().getTrueName();
        String creator = createHeaderPanel.getCreateHeader().creator;
        // Default groups are detected from the creator and the name, and the editor is told so
        // that it can build its selector accordingly.
        if (GroupDefinition.isDefaultGroup(creator, grpName)) {
            defaultGroup = true;
        }
        // The editor calls this object's run once its selector is built.
        editor = new FSGroupEditor(def.members, this, false, defaultGroup);
    }

    public void run() {
        // executed after selector done
        selector = editor.selector;
        String grpName = createHeaderPanel.getCreateHeader().getTrueName();
        String creator = createHeaderPanel.getCreateHeader().creator;
        if (GroupDefinition.isDefaultGroup(creator, grpName)) {
            // A default group gets a selector without its buttons, and its tree takes the dialog's
            // background colour.
            selector.removeButtons();
            defaultGroup = true;
            // set the tree colour to the colour of the Create or Edit Dialog
            GuiUtil.recursivelySetBackgroundColor(selector, new Color(createHeaderPanel.getBackground().getRGB()));
        }
        // The editor is not needed once its selector has been taken.
        editor = null;
        createHeaderPanel.add(selector, "Center");
        DDI.panel = createHeaderPanel;
        DDI.show();
        // give focus to the header panel
        createHeaderPanel.gettingFocus();
    }

    public void replace(CreateHeader newHeader) {
        createHeaderPanel.replace(newHeader);

        // Signal the change to listeners
        NameList dummy = new NameList();
        dummy.nlInfo = 2;
        // Listeners are told of the replacement through ChangeManager, with a placeholder NameList
        // as the payload.
        ChangeManager.signalChange(
                100, dummy);
    }

    private void submitRetrieve(int ID) {
        Request request = new Request();

        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 9;
        request.flags = 5;
        request.userName = GuiMain.getUserName();

        GroupDefinition def = new GroupDefinition();
        def.ID = ID;
        def.groupType = 2;
        def.members = null;
        request.requestData = def;

        // The reply arrives in handleResponse, which continues with create.
        GuiClient.doRequest(this, request);
    }

    private void makeNew() {
        // Construct empty definition
        GroupDefinition def = new GroupDefinition();
        def.groupType = 2;

        create(def);

        // Set up Create/Edit Dialog
        DDI.oldCreateHeader = (CreateHeader) def.clone();
    }

    public void build(int ID) {
        // A positive ID loads an existing group; zero or a negative ID starts a new one.
        if (ID > 0)
            submitRetrieve(ID);
        else
            makeNew();
    }

    /*- begin methods from CreateOrEdit interface - */
    public void build(CreateHeader createHeader) {
        create((GroupDefinition) createHeader);
    }

    public void losingFocus() {
        createHeaderPanel.losingFocus();
    }

    public void gettingFocus() {
        createHeaderPanel.gettingFocus();
    }
    
    public void showTab(int tabIndex) {
    }
    
    public CreateHeaderPanel getHeaderPanel() {
        return createHeaderPanel;
    }
    
    /*- begin methods from GuiRequestor interface - */
    public void handleResponse(short status, Response response) {
        // For statuses above 4, processing stops here, so no panel is built and the dialog is not
        // shown.
        if (status > 4)
            return;

        GroupDefinition def = (GroupDefinition) response.responseData;
        // The clone, not def itself, becomes oldCreateHeader, while def goes on to create for
        // editing.
        DDI.oldCreateHeader = (CreateHeader) def.clone();

        create(def);
    }

   public String getHelpID(int tab) {
      // The same help ID is returned whatever tab is asked for.
      return "mogr10";
   }
}
