/*
 * Runs the create and edit dialog for a storage subsystem reporting group. build(int) either
 * starts a blank GroupDefinition or sends a retrieve request whose reply reaches handleResponse;
 * both paths end in create, which splits the members into three lists for a
 * ReportingSSGroupSelector, copies mask names into filterVec and lays out the filter panel,
 * selector and two buttons. getData reads the selector and filterVec back into a GroupDefinition,
 * and validate asks for confirmation when a group has neither members nor masks. The
 * showAllRequest flag lets the single handleResponse callback tell a retrieve reply from a
 * show-all list reply. create must have run before getData, replace, the focus methods or the
 * button handlers, since they use the panel and selector it builds.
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

public class ReportingSSGroupCreateOrEdit
        implements CreateOrEdit, GuiRequestor, ActionListener
{
    /**
     * Built in create; getData, replace and the focus methods all read it.
     */
    private CreateHeaderPanel createHeaderPanel;
    /**
     * Shared dialog state: the constructor sets its type codes, create hands it the panel, and the
     * retrieve and new paths store a baseline copy in oldCreateHeader.
     */
    private CreateOrEditDDI        DDI;
    /**
     * Built in create from the members split by their nlInfo value.
     */
    private ReportingSSGroupSelector grpSelector;
    // Filter handling
    private Vector filterVec;
    /**
     * Shows and edits the same filterVec that getData and getNameList read.
     */
    private GridBagPanel filterPanel;

    private JButton selectResourcesButton;
    private JButton showAllButton;
    /**
     * Set only just before a show-all request is sent and cleared when its reply is handled, so a
     * retrieve reply is recognised by the flag being false.
     */
    private boolean showAllRequest;


    /**
     * Tags the dialog with type code 5 and subtype 9; create and getData then branch on
     * DDI.nlInfo.
     */
    public ReportingSSGroupCreateOrEdit(CreateOrEditDDI pDDI)
    {
        DDI = pDDI;
        DDI.typeCode = 5;
        DDI.subType = 9;
    }

    public CreateHeader getData()
    {
        // Header fields come from the panel; members and masks are then replaced from the selector
        // and filterVec.
        GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();

        TreeSelector pSelector = (TreeSelector)grpSelector.getComponent();

        def.members = pSelector.getReportingNameList();
        // if same group is repeated/selected from different
        // domains/groups have them avoided.

        def.members = avoidDuplicates(def.members);
        // Cleared first so that an empty filterVec leaves the group with no masks, which validate
        // then checks.
        def.maskList = null;

        if (!(filterVec.isEmpty())) {
            int sz = filterVec.size();
            short type = 0;
            // Only a group type of 168 gives the masks type 169; any other group type leaves it at
            // 0.
            switch (DDI.nlInfo ) {
                  case 168:
                      type = 169;
                      break;
            }
            NameList finalMaskList = null;
            for (int i = 0; i < sz; i++) {
                 NameList nameList = new NameList();
                 nameList.nlName = filterVec.get(i).toString();
                 nameList.nlInfo = type;
                 // Each mask is pushed on the front, so filterVec ["a", "b"] becomes the list b
                 // then a.
                 nameList.nlNext = finalMaskList;
                 finalMaskList = nameList;
            }
            def.maskList = finalMaskList;
        }
        return def;
    }

    public void validate(CreateHeader header)
            throws GeneralException
    {
    	GroupDefinition def = (GroupDefinition) header;

    	// Only a group with neither members nor masks prompts; any answer but Yes, closing the
    	// dialog included, aborts the save by throwing.
    	if (def.members == null && def.maskList == null) {
    		//the user must provide selected resources
    		String s = MessageLog.getMessageNoTS("STG3156W", null);
    		int ret = GuiMain.displayConfirmMessage(createHeaderPanel,
    				s, JOptionPane.YES_NO_OPTION, false);

    		if (ret != JOptionPane.YES_OPTION) {
    			// The thrown exception carries the same warning text that was shown in the prompt.
    			throw new GeneralException(s);
    		}
    	}
    }

    private void create(GroupDefinition def)
    {
    	// Replaces any earlier panel, so a second create discards the previous layout.
    	createHeaderPanel = new CreateHeaderPanel(def, this, DDI);
          NameList[] initiallySelected = { def.members };

          NameList nameList = def.members;
          String[] strings = new String[5];
          strings[ 1 ] = "STG4029L";
          strings[ 4 ] = "STG4030L";

          NameList subsystemGroups = null;
          NameList groups = null;
          NameList reportingGroups = null;
          NameList subsystemElement = null;
          NameList groupElement = null;
          NameList reportingGroupElement = null;
		  // A fresh Vector on each create keeps masks from a previous load from piling up.
		  filterVec = new Vector();

        switch (DDI.nlInfo) {
	        case 168:
                   // Members with nlInfo 170, 77 and 168 are copied into three separate lists and
                   // any other value is dropped; pushing onto the front reverses each list
                   // relative to the input.
                   while (nameList != null) {
                       if (nameList.nlInfo == 170)   {
                           subsystemElement = newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo);
                           subsystemElement.nlNext = subsystemGroups;
                           subsystemGroups = subsystemElement;
                       } else if (nameList.nlInfo == 77)   {
                           groupElement = newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo);
                           groupElement.nlNext = groups;
                           groups = groupElement;
                       } else if (nameList.nlInfo == 168)   {
                           reportingGroupElement = newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo);
                           reportingGroupElement.nlNext = reportingGroups;
                           reportingGroups = reportingGroupElement;
                       }
                       nameList = nameList.nlNext;
                   }
                   //--------------------------------------------------------------------
                   // Build the selector from the collected subsystems and groups.
                   //--------------------------------------------------------------------

                 grpSelector = new ReportingSSGroupSelector((short) 170 ,
                               subsystemGroups,
                               groups,
                               reportingGroups,
                               false,
                               false,
                               true,
                               DDI.ID );

                 break;
         }
          // Load the filter masks
          nameList = def.maskList;

          // filterVec keeps the stored mask list's order; the FilterPanel below edits this same
          // Vector.
          while (nameList != null)
         {
             filterVec.add(nameList.nlName);
             nameList = nameList.nlNext;
         }

        GridBagPanel container = new GridBagPanel(new Insets(0, 0, 0, 0));
        // adding filter panel
        filterPanel = new FilterPanel(filterVec, new Insets(0, 0, 0, 0),
        							  DDI.nlInfo);
        // The container gets three rows in turn: filter panel, group selector, then the button
        // row.
        container.add(filterPanel, 1,
        		new Insets(0, 4, 0, 4));

        container.newRow();
    	container.add(grpSelector.getComponent(),
    			25, 1);

    	GridBagPanel buttonPanel = new GridBagPanel();
    	selectResourcesButton = new JButton(GuiUtil.getString(
                    "LABEL_SELECT_RESOURCES"));
    	selectResourcesButton.setMnemonic(GuiUtil.getMnemonic(
                    "MNEMONIC_SELECT_RESOURCES"));
    	selectResourcesButton.addActionListener(this);

    	showAllButton = new JButton(GuiUtil.getString(
                    "LABEL_SHOW_ALL_RESOURCES"));
    	showAllButton.setMnemonic(GuiUtil.getMnemonic(
                    "MNEMONIC_SHOW_ALL_RESOURCES"));
    	showAllButton.addActionListener(this);

            //add buttons
    	buttonPanel.add(selectResourcesButton,
                            21, new Insets(0, 4, 0, 4));
    	// An empty panel sits between the two buttons, its insets setting the gap.
    	buttonPanel.add(new JPanel(), 10, new Insets(0, 125, 0, 60));
    	buttonPanel.add(showAllButton,
                            22, new Insets(0, 4, 0, 4));

    	container.newRow();
    	container.add(buttonPanel, 21);

        createHeaderPanel.add(container);

        // The panel must be handed to DDI before show, which displays it.
        DDI.panel = createHeaderPanel;
        DDI.show();

        // Focus is passed on only after the dialog is shown.
        createHeaderPanel.gettingFocus();
    }

    /**
     * Called after a save; the change signal carries only the group type, in an otherwise empty
     * NameList.
     */
    public void replace(CreateHeader newHeader)
    {
        createHeaderPanel.replace(newHeader);

        NameList dummy = new NameList();

        dummy.nlInfo = DDI.nlInfo;

        ChangeManager.signalChange(100, dummy);

        grpSelector.hideSavedID(newHeader.ID);
    }

    /**
     * Asks the server for one group by ID; the reply arrives in handleResponse while
     * showAllRequest is false and then goes to create.
     */
    private void submitRetrieve(int ID)
    {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 9;
        // The GroupDefinition sent carries just the ID and group type, with members left null.
        request.flags = 5;
        request.userName = GuiMain.getUserName();

        GroupDefinition def = new GroupDefinition();

        def.ID = ID;
        def.groupType = DDI.nlInfo;
        def.members = null;

        request.requestData = def;

        GuiClient.doRequest(this, request);
    }


    private void makeNew()
    {
        GroupDefinition def = new GroupDefinition();

        def.groupType = DDI.nlInfo;

        create(def);

        // The copy is taken after create, just as handleResponse stores one for a retrieved group,
        // so both paths leave DDI with a starting copy of the group.
        DDI.oldCreateHeader = (CreateHeader)def.clone();
    }

    public void build(int ID)
    {
        // Only a positive ID is fetched from the server; 0 or a negative ID starts a new, empty
        // group.
        if (ID > 0)
            submitRetrieve(ID);
        else
            makeNew();
    }


    /**
     * Builds straight from the given header, with no server call and no copy stored in
     * DDI.oldCreateHeader.
     */
    public void build(CreateHeader createHeader)
    {

        create((GroupDefinition) createHeader);
    }

    public void losingFocus()
    {
        createHeaderPanel.losingFocus();
    }

    public void gettingFocus()
    {
        createHeaderPanel.gettingFocus();
    }

    public void showTab(int tabIndex)
    {
    }

    public CreateHeaderPanel getHeaderPanel()
    {
        return createHeaderPanel;
    }

    public void handleResponse(short bannerType, Response response)
    {
        // Banner types above 4 return at once, leaving showAllRequest and the dialog unchanged.
        if (bannerType > 4)
            return;

        if (!showAllRequest)
        {
        	GroupDefinition def = (GroupDefinition) response.responseData;

        	// The copy is stored before create builds the panel from the same definition.
        	DDI.oldCreateHeader = (CreateHeader)def.clone();

        	create(def);
        }
        else
        {
        	NameList res = (NameList)response.responseData;
        	// Cleared before the list is shown, so the next reply is again read as a retrieve
        	// reply.
        	showAllRequest = false;
        	showDialog(res);
        }
    }

     /**
      * Keeps one member per nlID: a later member with the same ID replaces an earlier one, and the
      * result follows HashMap iteration order, not input order. For example IDs 7, 3, 7 give two
      * members, 3 and 7, with 7 taking the second entry's name and type; null input gives null.
      */
     private NameList avoidDuplicates(NameList nameList)
     {
        HashMap   map = new HashMap();
        NameList  newNameList = null;
        NameList  newOne = null;
        NameList  nl = null;

        //add nameList to HashMap
        while (nameList != null) {
              newOne =  newNameList(nameList.nlName, nameList.nlID, nameList.nlInfo);
              map.put( new Integer( newOne.nlID ), newOne);
              nameList = nameList.nlNext;
        }

        Collection c = map.values();

    	  Iterator it = c.iterator();
    	 //---------------------------------------------------------------------------
    	 // generate input for grouping
    	 //---------------------------------------------------------------------------
       while( it.hasNext() )
       {
    		  nl = (NameList) it.next();
          // Copied again so every returned node gets a fresh nlNext chain.
          newOne =  newNameList(nl.nlName, nl.nlID, nl.nlInfo);
    		  newOne.nlNext = newNameList;
    		  newNameList = newOne;
       }

        return newNameList;
    }

    public String getHelpID(int tab)
    {
        // The same help topic is returned for every tab index.
        return "fqz0_r_storage_subsystem_group";
    }
     //-----------------------------------------------------------------------------------------------------
	  // newNameList
	  //
	  // Create and clear a NameList structure
	 //-----------------------------------------------------------------------------------------------------

	  private NameList newNameList(String name, int id, int type)
	  {
		   NameList nameList = new NameList();
		  nameList.nlName = name;
		  nameList.nlID = id;
		  nameList.nlInfo = (short) type;
		  return nameList;
	  }

     public void actionPerformed(ActionEvent ae) {
       Object action = ae.getSource();

       // Only the two buttons register this listener, so any other source is the show-all button.
       if (action == selectResourcesButton) {
    	   // Fire up the resource selection window
    	   FilterResultsViewer frv = new FilterResultsViewer(GuiMain.pGuiMain,
    			   					FilterResultsViewer.PICK,
    			   					this,
    			   					0,
    			   					null, //No initially selected
    			   					DDI.nlInfo,     //group type
    			   					GuiUtil.getString("TITLE_SELECT_RESOURCES"));

    	   GuiUtil.centerDialog(frv);
    	   frv.displayDialog();
       }
       else
       {
    	   // Show all the resources
    	   sendShowAllRequest();
       }
     }
     
    /**
     * Like getData, but masks are pushed onto the front of the member list itself with their mask
     * type, and duplicate IDs are kept; the result is null when there are no members and no masks.
     */
    private  NameList getNameList() {
        GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();

        TreeSelector pSelector = (TreeSelector)grpSelector.getComponent();

        def.members = pSelector.getReportingNameList();


        if (!(filterVec.isEmpty())) {
            int sz = filterVec.size();
            short type = 0;
            switch (DDI.nlInfo ) {
                  case 168:
                      type = 169;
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
        return  def.members;
    }

    private void sendShowAllRequest()
    {
        GuiListReq requestData = new GuiListReq();
        // List code 11 is what the show-all reply returns as a NameList to handleResponse.
        requestData.listRequested = 11;

        Request request = GuiRequest.newRequest((short) 1, requestData);
        request.flags = Request.MUST_COMPLETE;
        // Filled in after newRequest is built, on the same requestData object the request carries.
        requestData.qualifierObject = getNameList();

        // With nothing to qualify the request, nothing is sent, the flag stays false and an
        // information message is shown instead.
        if (requestData.qualifierObject != null)
        {
        	showAllRequest = true;
        	GuiClient.doRequest(this, request);
        }
        else
        {
        	JOptionPane.showMessageDialog(GuiMain.pGuiMain,
        			GuiUtil.getString("LABEL_ALL_RESOURCES_EMPTY"),
        			"GUI1621I",
        			JOptionPane.INFORMATION_MESSAGE);
        }
    }


	/**
	 * Each returned name becomes one ReportingGroupResourceData with only its subsystem name set.
	 */
	private void showDialog(NameList nameList)
	{
		Vector v = new Vector();

		while (null != nameList)
		{
			//populate vector
			ReportingGroupResourceData data = new ReportingGroupResourceData();
			data.setSsName(nameList.nlName);
			v.add(data);

			nameList = nameList.nlNext;
		}

		// An empty reply gets the same information message as an empty selection in
		// sendShowAllRequest.
		if (v.size() <= 0)
		{
			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
					GuiUtil.getString("LABEL_ALL_RESOURCES_EMPTY"),
					"GUI1621I",
					JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			Vector titleVect = new Vector();
			titleVect.add(GuiUtil.getString("STG5272L"));

			// Built with a single column title and the type 170 used for subsystem members in
			// create.
			new ShowResource(v,titleVect, (short) 170);
		}
	}


	/**
	 * Selects, in the source tree, each node whose nlID matches a given resource, then moves those
	 * selections into the selected tree through the tree selector.
	 */
	public void addSelectedResources(NameList[] resources) {
		// Grab the search results tree
		JTree sourceTree = grpSelector.getSourceTree();
		// Row 2 is expanded and the old selection cleared before the matching nodes are selected.
		sourceTree.expandRow(2);
		sourceTree.clearSelection();
		// Grab the tree selector
		TreeSelector selector = grpSelector.getTreeSelector();

		// The element at the top of this model is the root
		// Root's children are the available resource types
		// Each type node has one or more storage resources

		while (!grpSelector.getResourcesAvailable()) {
			System.out.println("Waiting for storage subsystem resources");
		}


		sourceTree.getSelectionModel();
		TreeSelectorNode root = (TreeSelectorNode)sourceTree.getModel().getRoot();
		// Only the root's child at index 2 is searched; resources with no matching child there are
		// skipped.
		TreeSelectorNode compNode = (TreeSelectorNode)root.getChildAt(2);

		for (int i = 0; i < resources.length; i++) {
			System.out.println("Selected resources are:  "+resources[i].toString());
			for (int j = 0; j < compNode.getChildCount(); j++) {
				TreeSelectorNode comp = (TreeSelectorNode)compNode.getChildAt(j);
				// Matches by nlID, not name, and stops at the first match for each resource.
				if (((NameList)comp.getUserObject()).nlID == resources[i].nlID) {
					TreePath newTP = new TreePath(comp.getPath());
					sourceTree.addSelectionPath(newTP);
					break;
				}
			}
		}
        // Add selected resources to group
        if (sourceTree.getSelectionPaths() != null) {
        	// processSelections runs only when at least one matching node was selected.
        	selector.processSelections(sourceTree, grpSelector.getSelectedTree());
        }
        // After the move the add button is disabled and selection resets to row 0 of the source
        // tree.
        selector.disableAddButton();
        sourceTree.setSelectionRow(0);
        sourceTree.requestFocus();
	}

}
