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
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A CreateOrEdit object for Reporting FileSystem Groups
 */
public class ReportingFSGroupCreateOrEdit implements CreateOrEdit, GuiRequestor, ActionListener {

	private CreateHeaderPanel createHeaderPanel; //UI panel
	private CreateOrEditDDI DDI; //general information about this object
	private ReportingFSGroupSelector fsSelector; //drag/drop selector panel
	private Vector filterVec; //filter masks shown in the filter panel
	private GridBagPanel filterPanel; //the FilterPanel
	private JButton selectResourcesButton; //"Select Resources" button in the GUI
	private JButton showAllButton; //"Show All" button in the GUI
	private boolean showAllRequest = false; //flag to tell whether do need to indicate a Show All request was sent

	/**
	 * Constructs a ReportingFSGroupCreateOrEdit object
	 *
	 * @param pDDI {@link CreateOrEditDDI} the general information about this object
	 */

	public ReportingFSGroupCreateOrEdit(CreateOrEditDDI pDDI) {
		DDI = pDDI;
		DDI.typeCode = 5;
		DDI.subType = 9;
	}

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.CreateOrEdit#getData()
     */
    public CreateHeader getData() {
		GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
		TreeSelector pSelector = (TreeSelector) fsSelector.getComponent();
		def.members = pSelector.getNameList();
		// Cleared first so an empty filter list yields a null maskList rather than the masks
		// loaded earlier.
		def.maskList = null;
		if (!filterVec.isEmpty()) {
			//convert from a list of strings to a NameList
			int sz = filterVec.size();
			short type;
			// The mask type follows the group type: 89 gives 95, 90 gives 96, and any other value
			// gives 97.
			switch ( DDI.nlInfo ) {
			case 89:
				type = 95;
				break;
			case 90:
				type = 96;
				break;
			default:
				type = 97;
			}
			NameList finalMaskList=null;
			for (int i = 0; i < sz; i++ ) {
				NameList nameList = new NameList();
				nameList.nlName = filterVec.get(i).toString();
				nameList.nlInfo = type;
				// Prepending reverses order: masks come out last-to-first relative to filterVec,
				// e.g. ["a","b"] becomes b -> a.
				nameList.nlNext = finalMaskList;
				finalMaskList = nameList;
			}
			def.maskList = finalMaskList;
		}
		return def;
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.CreateOrEdit#validate(com.syrerio.itsrm.common.CreateHeader)
     */
    public void validate(CreateHeader header) throws GeneralException {
		GroupDefinition def = (GroupDefinition) header;
		// A group with neither members nor masks is allowed only if the user confirms; any other
		// answer, closing the dialog included, aborts with the message as the exception text.
		if ((def.members == null) && (def.maskList == null)) {
			String s = MessageLog.getMessageNoTS("STG3156W", null); //$NON-NLS-1$
			int ret = GuiMain.displayConfirmMessage(createHeaderPanel, s,
					JOptionPane.YES_NO_OPTION, false);
			if (ret != JOptionPane.YES_OPTION)
				throw new GeneralException(s);
		}
	}


    /**
     * Creates the FS GroupCreateOrEdit object
     *
     * @param def {@link GroupDefinition} containing the filesystem group definition data
     */
    private void create(GroupDefinition def) {

		createHeaderPanel = new CreateHeaderPanel(def, this, DDI);
		NameList[] initiallySelected = new NameList[] { def.members };
		NameList nameList = def.members;
		String[] strings = new String[5];
		strings[1] = "STG4029L";
		strings[4] = "STG4030L";
		NameList filesystemGroups = null;
		NameList filesystems = null;
		NameList reportingGroups = null;
		NameList filesystemGroupElement = null , filesystemElement = null, reportingGroupElement = null;
		// The selector is built only when nlInfo is 90; for any other group type fsSelector stays
		// unset and the layout and getData calls below depend on it.
		switch (DDI.nlInfo) {
		case 90:
			while (nameList != null) {
				// Members are split by their nlInfo into slots 2, 3 and 4 of the selector array;
				// members with any other nlInfo are dropped from the initial selection.
				if (nameList.nlInfo == 2) {
					filesystemGroupElement = newNameList(nameList.nlName,
							nameList.nlID, nameList.nlID2, nameList.nlID3, nameList.nlInfo);
					// Each bucket is built by prepending copies, so its order is the reverse of
					// def.members.
					filesystemGroupElement.nlNext = filesystemGroups;
					filesystemGroups = filesystemGroupElement;
				} else if (nameList.nlInfo == 3) {
					filesystemElement = newNameList(nameList.nlName,
							nameList.nlID, nameList.nlID2, nameList.nlID3, nameList.nlInfo);
					filesystemElement.nlNext = filesystems;
					filesystems = filesystemElement;
				}  else if (nameList.nlInfo == 90) {
					reportingGroupElement = newNameList(nameList.nlName,
							nameList.nlID, nameList.nlID2, nameList.nlID3, nameList.nlInfo);
					reportingGroupElement.nlNext = reportingGroups;
					reportingGroups = reportingGroupElement;
				}
				nameList = nameList.nlNext;
			}
			// Slots 0 and 1 stay null.
			NameList[] array = new NameList[5];
			array[2] = filesystemGroups;
			array[3] = filesystems;
			array[4] = reportingGroups;
			fsSelector = new ReportingFSGroupSelector(array, DDI.ID, false, false);

		}

		filterVec = new Vector();
		NameList maskList = def.maskList;
		// Loaded masks are copied into filterVec in chain order; the FilterPanel below is handed
		// this Vector.
		while (maskList != null) {
			filterVec.add(maskList.nlName);
			maskList = maskList.nlNext;
		}
//	       create the filter panel to add to the create or edit panel
	      GridBagPanel container = new GridBagPanel(new Insets(0, 0, 0, 0));
	      // add the filter panel

        filterPanel = new FilterPanel(filterVec, new Insets(0,0,0,0), DDI.nlInfo);
        container.add(filterPanel, 1 , new Insets(0, 4, 0, 4));
        container.newRow();
		container.add(fsSelector.getComponent(), 25, 1);

		// create panel to hold the "Select Resources" and "Show All" buttons
		GridBagPanel buttonPanel = new GridBagPanel();

		// instantiate the "Select Resources" button
		selectResourcesButton = new JButton(GuiUtil.getString("LABEL_SELECT_RESOURCES"));
		selectResourcesButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SELECT_RESOURCES"));
		selectResourcesButton.addActionListener(this);

		// instantiate the "Show All" button
		showAllButton = new JButton(GuiUtil.getString("LABEL_SHOW_ALL_RESOURCES"));
		showAllButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SHOW_ALL_RESOURCES"));
		showAllButton.addActionListener(this);

		// add the "Select Resources" and "Show All" buttons to the button panel
        buttonPanel.add(selectResourcesButton, 21, new Insets(0, 4, 0, 4));
        buttonPanel.add(new JPanel(), 10, new Insets(0,125, 0, 55));
        buttonPanel.add(showAllButton, 22, new Insets(0, 4, 0, 4));

        // add the buttons to the container
        container.newRow();
        container.add(buttonPanel, 21);

		// The container must be added before DDI.show so the shown panel already holds the filter,
		// selector and buttons.
		createHeaderPanel.add(container);
		DDI.panel = createHeaderPanel;
		DDI.show();
        createHeaderPanel.gettingFocus();
	}

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.CreateOrEdit#replace(com.syrerio.itsrm.common.CreateHeader)
     */
	public void replace(CreateHeader newHeader) {
		createHeaderPanel.replace(newHeader);
		NameList dummy = new NameList();
		dummy.nlInfo = DDI.nlInfo;
		// Other views are told a group of this type changed; only nlInfo is set on the notice.
		ChangeManager.signalChange(100, dummy);
		fsSelector.hideSavedID(newHeader.ID);
	}

    /**
     * Requests GroupDefinition data from the server
     *
     * @param ID the id of the group to request
     */
    private void submitRetrieve(int ID) {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 9;
        request.userName = GuiMain.getUserName();
        GroupDefinition def = new GroupDefinition();
        def.ID = ID;
        def.groupType = DDI.nlInfo;
        def.members = null;
        request.requestData = def;
        GuiClient.doRequest(this, request);
    }

    /**
     * Makes an empty GroupDefinition and creates GroupCreateOrEdit object
     */
    private void makeNew() {
        GroupDefinition def = new GroupDefinition();
        def.groupType = DDI.nlInfo; //the filesystem group type of the group
        create(def);
        // The baseline is cloned after create so that later edits on the panel are compared
        // against the empty definition.
        DDI.oldCreateHeader = (CreateHeader) def.clone();
    }

    /**
     * Either builds a new Group or requests a represented group from the server
     *
     * @param ID the id of the group to request
     */
    public void build(int ID) {

        // Only positive IDs are fetched from the server; zero or negative means a new group.
        if (ID > 0) {
            submitRetrieve(ID);
        }
        else {
            makeNew();
        }
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.CreateOrEdit#build(com.syrerio.itsrm.common.CreateHeader)
     */
    public void build(CreateHeader createHeader) {
         create((GroupDefinition) createHeader);
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.CreateOrEdit#losingFocus()
     */
    public void losingFocus() {
        createHeaderPanel.losingFocus();
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.CreateOrEdit#gettingFocus()
     */
    public void gettingFocus() {
        createHeaderPanel.gettingFocus();
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.CreateOrEdit#showTab(int)
     */
   public void showTab(int tabIndex) {
    }

    /**
     * Returns the Panel that has the controls for this CreateOrEdit object
     *
     * @return {@link CreateHeaderPanel} the header panel for the CreateOrEdit object
     */
    public CreateHeaderPanel getHeaderPanel() {
        return createHeaderPanel;
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
     */
    public void handleResponse(short status, Response response) {
        // Status values above 4 are ignored, so no panel is built and showAllRequest stays as it
        // was.
        if (status > 4) {
            return;
        }

        // The one callback serves both the initial retrieve and Show All; the flag tells which
        // payload type responseData holds.
        if (!showAllRequest) {
            GroupDefinition def = (GroupDefinition) response.responseData;
            // The baseline is cloned before create gets the definition.
            DDI.oldCreateHeader = (CreateHeader) def.clone();
            create(def);
        } else {
	            NameList res = (NameList) response.responseData;
	            // The flag is cleared before the dialog opens so the next response is read as a
	            // group definition again.
	            showAllRequest = false;
	            showDialog(res);
        }
    }

    /**
     * Returns the helpID of the caller
     *
     * @param tab the tab index associated with this CreateOrEdit
     *
     * @return the helpID of the caller
     */
    public String getHelpID(int tab) {
        return "repgrp10"; //$NON-NLS-1$
    }

	private NameList newNameList(String name, int id, int id2, int id3, int type ) {
		NameList nameList = new NameList();
		nameList.nlName = name;
		nameList.nlID = id;
		nameList.nlID2 = id2;
		nameList.nlID3 = id3;
		nameList.nlInfo = (short) type;
		return nameList;
	}

    /**
     * Respond to ActionEvents for this
     * button controls
     */
    public void actionPerformed(ActionEvent ae) {

        // Any source other than the Select Resources button is taken to be Show All.
        Object action = ae.getSource();
        if (action == selectResourcesButton) {
            //build a dialog that is structured like the list on the drag/drop panel of the
            //ReportingFSGroupSelector
	        FilterResultsViewer frv = new FilterResultsViewer( GuiMain.pGuiMain,
	                FilterResultsViewer.PICK, this, 0, null, DDI.nlInfo,
	                GuiUtil.getString("TITLE_SELECT_RESOURCES") );
	        GuiUtil.centerDialog(frv);
	        frv.displayDialog();
		} else {
			sendShowAllRequest();
        }
    }

	private NameList getNameList() {
		// def.members is overwritten here; the result is used only as the Show All qualifier.
		GroupDefinition def = (GroupDefinition) createHeaderPanel.getData();
		TreeSelector pSelector = (TreeSelector) fsSelector.getComponent();
		def.members = pSelector.getNameList();
		if (!filterVec.isEmpty()) {
			//convert from a list of strings to a NameList
			int sz = filterVec.size();
			// Only group type 90 gets mask type 96; any other type leaves the masks with type 0,
			// unlike getData.
			short type = 0;
			switch ( DDI.nlInfo ) {
			case 90:
				type = 96;
				break;
			}
				// Masks are prepended onto the live member list, so the returned chain begins with
				// the masks in reverse order, then the members.
				for (int i = 0; i < sz; i++ ) {
					NameList nameList = new NameList();
					nameList.nlName = filterVec.get(i).toString();
					nameList.nlInfo = type;
					nameList.nlNext = def.members;
					def.members = nameList;
				}
		}
		return def.members;
	}
    //**********************************************************************************************
    // FUNCTION:     sendShowAllRequest ()
    //
    // DESCRIPTION: Send CreateOrEdit list request for all resources in editor panel.
    //
    // PARAMETERS:
    //
    //*********************************************************************************************/
    private void sendShowAllRequest() {

		GuiListReq requestData = new GuiListReq();
		// The list code and flags are values the server request protocol expects for this query.
		requestData.listRequested = 11;
		Request request = GuiRequest.newRequest((short) 1, requestData);

		request.flags = Request.MUST_COMPLETE;
		requestData.qualifierObject = getNameList();
		// With no members and no masks nothing is sent and an information message is shown
		// instead.
		if (requestData.qualifierObject != null) {
			// Set only when a request actually goes out, so an empty qualifier does not leave a
			// pending Show All.
			showAllRequest = true;
			GuiClient.doRequest(this, request);
		}else {
			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
					GuiUtil.getString("LABEL_ALL_RESOURCES_EMPTY"), "GUI1621I",
						JOptionPane.INFORMATION_MESSAGE);
		}
    }
    //**********************************************************************************************
    // FUNCTION:     showDialog (NameList nameList)
    //
    // DESCRIPTION: Instantiates dialog to display drill down data.
    //
    // PARAMETERS:  NameList nameList - the resources returned by the Show All request
    //
    //**********************************************************************************************/
    private void showDialog(NameList nameList) {
		if (nameList == null) {
			    return;
		}
		GComputer computer;
	    ReportingGroupResourceData data;
	    Vector v = new Vector();
        Vector titleVect = new Vector();

		while (nameList != null) {
			// Each resource's owning computer is looked up by nlID2, and its name, OS type and VM
			// flag fill the row.
			computer = GuiMain.getComputer(nameList.nlID2);
			data = new ReportingGroupResourceData();
			data.setComputerName(computer.gcTSName);
			data.setOsType(computer.gcOsType);
			data.setVMWareVirtualMachine(computer.gcIsVMWareVirtualMachine);
			data.setFsName(nameList.nlName);
			v.addElement(data);
			nameList = nameList.nlNext;
		}
        titleVect.add(GuiUtil.getString("STG1216T"));
        titleVect.add(GuiUtil.getString("STG1102L"));
        // The column titles are added in the order the rows' first two fields are shown.
        new ShowResource(v, titleVect, (short)3);
    }

	public void addSelectedResources( NameList[] resources ) {
		JTree sourceTree = fsSelector.getSourceTree();
		// Row 2 is expanded so the computer nodes under child 2 of the root are loaded before they
		// are searched.
		sourceTree.expandRow( 2 );
		sourceTree.clearSelection();
		TreeSelector selector = fsSelector.getTreeSelector();
		// Busy-waits on the calling thread until the selector reports its computer resources are
		// loaded.
		while ( !fsSelector.getResourcesAvailable() ) {
			System.out.println( "Waiting for computer resources" );
		}

		sourceTree.getSelectionModel();

		TreeSelectorNode comp, fs;
		TreeSelectorNode root = ( TreeSelectorNode ) sourceTree.getModel().getRoot();
		// Child 2 of the root is taken as the computers branch; below it, each computer node holds
		// its filesystems.
		TreeSelectorNode compNode = ( TreeSelectorNode ) root.getChildAt( 2 );

		for ( int i = 0; i < resources.length; i++ ) {
			System.out.println( "Selected resources are:  " + resources[i].toString() );
			// A picked resource is matched by computer (nlID2 against the computer's nlID), then
			// by filesystem nlID.
			int resId = resources[i].nlID2;
			for( int j = 0; j < compNode.getChildCount(); j ++ ) {
				comp = ( TreeSelectorNode ) compNode.getChildAt( j );
				int compId = ( ( NameList ) comp.getUserObject() ).nlID ;
				if ( compId == resId ) {
					for( int k = 0; k < comp.getChildCount(); k ++ ) {
						fs = ( TreeSelectorNode ) comp.getChildAt( k );
						if ( ( ( NameList ) fs.getUserObject() ).nlID == resources[i].nlID ) {
							TreePath newTP = new TreePath( fs.getPath() );
						 	sourceTree.addSelectionPath( newTP );
						}
					}
				}
			}
		}

		// processSelections runs only if at least one resource was found in the tree.
		if ( sourceTree.getSelectionPaths() != null ) {
			selector.processSelections( sourceTree, fsSelector.getSelectedTree() );
		}

		selector.disableAddButton();
		// Selection is reset to the first row after the transfer.
		sourceTree.setSelectionRow( 0 );
		sourceTree.requestFocus();
	}
}
