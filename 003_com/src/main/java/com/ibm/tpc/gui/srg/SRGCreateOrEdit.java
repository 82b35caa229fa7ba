/*
 * Builds the Swing tab for creating or editing a storage resource group, and reads it back. The
 * constructors fill a shared CreateOrEditDDI. Then either makeNew, or an asynchronous retrieve
 * (build to submitRetrieve to handleResponse), leads to create, which assembles the header panel,
 * the selection input panel and a form of profile, type and user-defined fields. Profiles fetched
 * synchronously while the form is built fill two hashtables and the combo box, which
 * populateSRGData and getData use to map between profile IDs and shown names. getData turns the
 * form back into an SRGData; validate rejects a group with no selected inputs, and
 * check4DuplicateName compares names from the parent table or from the server. Flags in GuiMain
 * decide which form rows exist, and the same flags guard the later reads of the type combo.
 */
package com.ibm.tpc.gui.srg;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.planner.Metadata;
import com.ibm.tpc.gui.planner.common.AddSelectionListener;
import com.ibm.tpc.gui.planner.common.PlannerInputPanel;
import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.gui.provisioning.ProfileTablePanel;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileService;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileWizard;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SRGCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor, ObjectChangeListener {

    /**
     * Parent table used as the name source for duplicate checks; null when built through the
     * single-argument DDI constructor, in which case names are fetched from the server instead.
     */
    public                ProfileTablePanel srgTable             = null;
    protected             CreateOrEditDDI   DDI;
    private               CreateHeaderPanel createHeaderPanel;
    PlannerInputPanel                     srgSelectionInput      = null;
    String                                provisioningProfileName;
    JComboBox                             provisioningProfileCombo;
    JButton                               createNewProfileButton;
    JLabel                                createNewProfileLabel;
    String                                srgTypeName;
    JLabel                                srgTypeLabel;
    JComboBox                             srgTypeCombo;
    JTextField                            udp1Text;
    JTextField                            udp2Text;
    JTextField                            udp3Text;
    JDialog                               ppDialog;
    /**
     * Maps the decimal string of a profile ID (ID 7 is stored under "7") to its ProfileInfo;
     * populateSRGData reads it to turn a stored ID into a combo entry.
     */
    Hashtable                             profileIDHashtable     = new Hashtable();
    /**
     * Maps a translated profile name to its ProfileInfo; getData reads it to turn the combo
     * selection back into an ID.
     */
    Hashtable                             profileNameHashtable   = new Hashtable();
    protected HashSet                     selectionInput;
    protected GraphModel                  selectionInputModel;
    protected GraphModel                  pinSelectionInputModel;

    /**
     * Passed to AddSelectionListener.processSRGInput; this class never assigns it, so it stays
     * null unless set from outside.
     */
    protected JSelectionTree                    treeTable                       = null;

    /**
     * Set only when build receives a positive ID; a new group keeps 0.
     */
    int              srgId = 0;
    /**
     * Used in the GUI0169E error text when a retrieve fails, so build(int, String) should be used
     * to get a named message.
     */
    String           srgName = "";
    /**
     * Not shown in any widget; carried from the loaded data into getData so a save does not drop
     * it.
     */
    Integer          propagatedStatus;

    
    /**
     * Delegates with no parent table, so duplicate-name checks go to the server.
     */
    public SRGCreateOrEdit(CreateOrEditDDI pDDI ) {
        this( null, pDDI );
    }

    /**
     * Configures the DDI for edit (subType 155) but builds no panel; the caller must follow with
     * one of the build methods.
     */
    public SRGCreateOrEdit(ProfileTablePanel parent, CreateOrEditDDI pDDI ) {
        srgTable = parent;
        DDI = pDDI;
        DDI.typeCode = 5;
        DDI.subType = 155;
        DDI.nlInfo = 179;
        DDI.objectType = Util.getString("PERF_LABEL_STORAGE_RESOURCE_GROUP");
        DDI.showEnabled = false;
        DDI.createOrEdit = this;
        DDI.setClassName(SRGCreateOrEdit.class.getName());
        // Found by searching the navigation tree, so it is null if no SRGNode exists there yet.
        DDI.treeNode = locateSRGNode();
    }


    /**
     * Creates its own DDI in the create subtype with a GUI5015L description, then builds an empty
     * form at once through makeNew.
     */
    public SRGCreateOrEdit(ProfileTablePanel parent) {
        srgTable = parent;
        DDI = new CreateOrEditDDI();
        DDI.typeCode = 5;
        DDI.subType = 153;
        DDI.nlInfo = 179;
        DDI.objectType = Util.getString("PERF_LABEL_STORAGE_RESOURCE_GROUP");
        DDI.msgParm[0] = DDI.objectType;
        DDI.setDescription( MessageLog.getMessageNoID("GUI5015L",DDI.msgParm));
        DDI.showEnabled = false;
        DDI.createOrEdit = this;
        DDI.setClassName(SRGCreateOrEdit.class.getName());
        DDI.treeNode = locateSRGNode();
        makeNew();
    }

    /**
     * Walks the whole tree from BaseTree.root breadth-first and returns the first SRGNode met, or
     * null if there is none.
     */
    private BaseTreeNode locateSRGNode() {
        BaseTree pBaseTree = GuiMain.pBaseTree;
        for (Enumeration nodes = BaseTree.root.breadthFirstEnumeration(); nodes.hasMoreElements(); ) {
            BaseTreeNode btn = (BaseTreeNode) nodes.nextElement();
            if (btn instanceof SRGNode) {
                return btn;
            }
        }
        return null;
    }

    public void build(int ID, String name ) {
        srgName = name;
        build( ID );
    }

    /**
     * A positive ID starts an asynchronous load whose result arrives in handleResponse; zero or a
     * negative ID shows an empty form right away.
     */
    public void build(int ID ) {
        if (ID > 0) {
            srgId = ID;
            submitRetrieve(ID);
        } else {
            try {
                makeNew();
            } catch (Exception e) {
            }
        }
    }

    private void makeNew() {
        // A new group always has ID 0. makeNew() also forces subtype 153 before create, because the
        // DDI may have been set to edit mode by the constructor.
        SRGData srgData = new SRGData(DDI.nlInfo);
        srgData.ID = 0;
        DDI.subType = 153;
        create(srgData);
        // The clone is the baseline snapshot kept in DDI.oldCreateHeader, taken the same way after
        // every path that builds the form.
        DDI.oldCreateHeader = (CreateHeader)srgData.clone();
    }

     /**
     *  Builds the panel from the given SRG data.
     *  
     * @param createHeader
     */
    public void build(CreateHeader createHeader ) {
        SRGData srgData = (SRGData)createHeader;
        create(srgData);
        DDI.oldCreateHeader = (CreateHeader)srgData.clone();
    }

    /**
     * Order matters here: createSubPanel2 reads DDI.subType to lock the type combo, and it fills
     * the profile hashtables through getProfileList, which populateSRGData needs for its ID
     * lookup. DDI.panel must be set before DDI.show. Saving is forced on at the end for both new
     * and loaded groups.
     */
    public void create(SRGData srgData ) {

        createHeaderPanel = new CreateHeaderPanel( srgData, this, DDI, true );
        // The selection panel is built from the group's stored planner inputs, so a loaded group
        // shows its existing members.
        srgSelectionInput = new PlannerInputPanel(srgData.plannerInputs, (short) 179 );
        JPanel selectionPanel = srgSelectionInput.getPanel();
        GridBagPanel subPanel = new GridBagPanel();
        subPanel.setDefaultInsets(new Insets(10, 0, 10, 0) );
        subPanel.add(selectionPanel, 0, 1, 2 );
        subPanel.newRow();
        JPanel subPanel2 = createSubPanel2();
        subPanel.add(subPanel2, 0, 1, 2 );
        subPanel.newRow();
        // An empty filler label in the last row pushes the real content toward the top.
        subPanel.add(new JLabel(), 0, 1, 1 );    // false bottom justification
        createHeaderPanel.add(subPanel, "Center");
        DDI.panel = createHeaderPanel;
        // Only the edit subtype copies stored values into the widgets; a new group keeps the
        // defaults set in createSubPanel2.
        if( DDI.subType == 155 ) {
            populateSRGData(srgData);
        }
        DDI.show();
        createHeaderPanel.gettingFocus();
        DDI.addObjectChangeListener( this, (short) 179 );
        GuiMain.fileSave.setEnabledForced();
        GuiMain.saveButton.setEnabledForced();
    }

    /**
     * Lays out the form in rows: gbcIndent puts labels right-aligned, gbcPlop puts combos
     * left-aligned, and gbcLast (gridwidth REMAINDER) ends each row. All widgets are created
     * whatever the flags, except the type label and combo, but rows are added only when their flag
     * is on.
     */
    private JPanel createSubPanel2() {
        
        GridBagConstraints gbcIndent = new GridBagConstraints();
        GridBagConstraints gbcPlop = new GridBagConstraints();
        GridBagConstraints gbcLast = new GridBagConstraints();
        Insets insetA = new Insets(  1, 0, 1, 5 );
        Insets insetB = new Insets(  1, 0, 1, 0 );
        gbcIndent.anchor = GridBagConstraints.EAST;
        gbcIndent.insets = insetA;
        gbcPlop.anchor = GridBagConstraints.WEST;
        gbcPlop.insets = insetA;
        gbcLast.anchor = GridBagConstraints.WEST;
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets = insetB;

        JPanel subPanel2 = new JPanel();
        subPanel2.setLayout(new GridBagLayout());

        GridBagConstraints gbcNorthWest = new GridBagConstraints();
        gbcNorthWest.gridwidth = GridBagConstraints.REMAINDER;

        subPanel2.add( Box.createVerticalStrut(4), gbcNorthWest );

        GridBagConstraints gbcWest = new GridBagConstraints();
        // A gridheight of -1 is GridBagConstraints.RELATIVE, so this strut spans to the
        // next-to-last row.
        gbcWest.gridheight = -1;

        subPanel2.add( Box.createHorizontalStrut(5), gbcWest );

        // default provisioning profile
        JLabel provisioningProfileLabel = new JLabel(GuiUtil.getString("PLAN_LABEL_DEFAULT_PROVISIONING_PROFILE"));
        provisioningProfileCombo = new JComboBox();
        // "None" is always the first entry, so it is the selection shown by default and whenever a
        // stored profile cannot be matched.
        provisioningProfileCombo.addItem(GuiUtil.getString("PERF_LABEL_RAID_NONE"));
        // Must run after the combo is assigned, since each fetched profile is appended to it
        // through updateProvisioningProfileList.
        getProfileList();
        provisioningProfileCombo.setPreferredSize(new Dimension(250, 22));
        GuiUtil.setAccessibleLabel(provisioningProfileLabel, provisioningProfileCombo, null,
                provisioningProfileLabel.getText(), provisioningProfileLabel.getText());
        boolean isSELicenseInstalled = GuiMain.capabilities.isSELicenseInstalled();
        GuiMain.capabilities.isTPCLicenseInstalled();
        // create new profile button
        createNewProfileButton = new JButton(GuiUtil.getString("PLAN_TEXT_CREATE_A_NEW_PROFILE"));
        createNewProfileButton.setBorderPainted(false);
        createNewProfileButton.setContentAreaFilled(false);
        createNewProfileButton.setFocusPainted(false);
        createNewProfileButton.setName("createNewProfileButton");

        // Without the SE license the button is greyed and gets no listener, so clicking it does
        // nothing.
        if( isSELicenseInstalled ) {
            createNewProfileButton.setForeground(Color.BLUE);
            createNewProfileButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    launchCreateProvisionProfile();
                }
            });
        } else {
            createNewProfileButton.setForeground(Color.GRAY);
        }

        // Add SRG type combo
        if( GuiMain.enableCloudCapacityPools ) {
            srgTypeLabel = new JLabel( GuiUtil.getString( "DISK_SRG_TYPE_LABEL" ) );
            srgTypeCombo = new JComboBox();
            srgTypeCombo.addItem( GuiUtil.getString( "DISK_SRG_TYPE_GENERAL" ) );
            srgTypeCombo.addItem( GuiUtil.getString( "DISK_SRG_TYPE_CLOUD_CAPACITY_POOL" ) );
            srgTypeCombo.setPreferredSize( new Dimension( 250, 22 ) );
            // An existing group's type cannot be changed; the combo is disabled on the edit path.
            if( DDI.subType == 155 ) {
                srgTypeCombo.setEnabled( false );
            }
            GuiUtil.setAccessibleLabel( srgTypeLabel, srgTypeCombo, null,
                                        srgTypeLabel.getText(),
                                        srgTypeLabel.getText() );
        }
        
        // UDP fields
        JLabel udp1Label = new JLabel( GuiUtil.getString( "DISK_UDP1_LABEL" ) );
        udp1Text = new JTextField( 30 );
        // Each text field's minimum size is set to its 30-column preferred size, so GridBagLayout
        // does not shrink it when the panel is narrow.
        Dimension minimumSize = udp1Text.getPreferredSize();
        udp1Text.setMinimumSize( minimumSize );
        JLabel udp2Label = new JLabel( GuiUtil.getString( "DISK_UDP2_LABEL" ) );
        udp2Text = new JTextField( 30 );
        udp2Text.setMinimumSize( minimumSize );
        JLabel udp3Label = new JLabel( GuiUtil.getString( "DISK_UDP3_LABEL" ) );
        udp3Text = new JTextField( 30 );
        udp3Text.setMinimumSize( minimumSize );

        // Insert fields into sub panel
        if( GuiMain.enableCloudCapacityPools ) {
            subPanel2.add( srgTypeLabel, gbcIndent );
            subPanel2.add( srgTypeCombo, gbcPlop );
            // Two REMAINDER rigid areas in a row leave a blank spacer row under the type row.
            subPanel2.add( Box.createRigidArea( new Dimension( 20, 10 ) ), gbcLast );
            subPanel2.add( Box.createRigidArea( new Dimension( 20, 10 ) ), gbcLast );
        }
        if( GuiMain.enableProvisioning ) {
            subPanel2.add( provisioningProfileLabel, gbcIndent );
            subPanel2.add( provisioningProfileCombo, gbcPlop );
            subPanel2.add( createNewProfileButton, gbcLast );
            subPanel2.add( Box.createRigidArea( new Dimension( 20, 10 ) ), gbcLast );
        }
        subPanel2.add( udp1Label, gbcIndent );
        subPanel2.add( udp1Text, gbcLast );
        subPanel2.add( udp2Label, gbcIndent );
        subPanel2.add( udp2Text, gbcLast );
        subPanel2.add( udp3Label, gbcIndent );
        subPanel2.add( udp3Text, gbcLast );
        subPanel2.add( Box.createRigidArea( new Dimension( 20, 20 ) ), gbcLast );

        return subPanel2;
    }


    /**
     * Header fields come first, then profile, type, carried status and user attributes. Every
     * widget value set here is read back by getData.
     */
    private void populateSRGData(SRGData srgData) {
        createHeaderPanel.setFields();
        if( GuiMain.enableProvisioning ) {
            // A profile ID of -1 stands for "none" and selects the first combo entry.
            if( srgData.defaultProfileID == -1 )    // "none"
                provisioningProfileCombo.setSelectedItem(GuiUtil.getString("PERF_LABEL_RAID_NONE"));
            else {
                // The lookup key is the decimal string of the ID, matching how
                // updateProvisioningProfileList stores it. If the ID is not found, the selection
                // is left as is, which is "none" on a freshly built combo.
                ProfileInfo profileInfo = (ProfileInfo)profileIDHashtable.get(new Integer(srgData.defaultProfileID).toString());
                if (profileInfo != null) {
                    String name = profileInfo.profileName;
                    if (name != null)
                        provisioningProfileCombo.setSelectedItem(name);
                    else
                        provisioningProfileCombo.setSelectedItem(GuiUtil.getString("PERF_LABEL_RAID_NONE"));
                }
            }
        }
        if( GuiMain.enableCloudCapacityPools ) {
            if( srgData.type == DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL ) {
                srgTypeCombo.setSelectedItem( GuiUtil.getString( "DISK_SRG_TYPE_CLOUD_CAPACITY_POOL" ) );
            } else {
                srgTypeCombo.setSelectedItem( GuiUtil.getString( "DISK_SRG_TYPE_GENERAL" ) );
            }
        }
        
        propagatedStatus = srgData.propagatedStatus;

        // Null attributes leave the field empty rather than showing the text "null".
        if( srgData.userAttrib1 != null ) udp1Text.setText( srgData.userAttrib1 );
        if( srgData.userAttrib2 != null ) udp2Text.setText( srgData.userAttrib2 );
        if( srgData.userAttrib3 != null ) udp3Text.setText( srgData.userAttrib3 );
    }

    
    /**
     * Opens the profile creation wizard in a modal dialog; show() blocks until the dialog closes.
     * The wizard is given this object.
     */
    private void launchCreateProvisionProfile() {

        ppDialog = new JDialog(GuiMain.pGuiMain);
        ppDialog.setModal(true);
        ppDialog.setSize(new Dimension(PerfConstants.PROVISIONING_PROFILE_WIZARD_WIDTH, PerfConstants.PROVISIONING_PROFILE_WIZARD_HEIGHT));
        ppDialog.setTitle(Util.getString("PERF_PROVISIONING_PROFILE_CREATE_LABEL"));

        ProvisioningProfileWizard ppPanel = null;
        
            ppPanel = new ProvisioningProfileWizard(this);
        
        
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(ppPanel);

        Container pane = ppDialog.getContentPane();
        pane.add(scrollPane, "Center");

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is centred horizontally and placed one third down the screen, using the size
        // set above. For example, a 1920×1080 screen and an 800×600 dialog give x = 560 and y =
        // 160. pack() runs after placement, so the origin stays where it was even if pack changes
        // the size.
        int x = (int) (screenSize.width - ppDialog.getWidth()) / 2;
        int y = (int) (screenSize.height - ppDialog.getHeight()) / 3;
        ppDialog.setLocation(x, y);
        ppDialog.pack();
        ppDialog.show();
    }


    /**
     * Returns the most recent wizard dialog, or null before launchCreateProvisionProfile has first
     * run.
     */
    public JDialog getProvisionProfileDialog() {
        return ppDialog;
    }

    
    /**
     * Data class to keep profileID and profileName defined in hashtables
     */
    private class ProfileInfo {
        int profileID;
        String profileName;

        /**
         * Holds the pair stored in both hashtables. toString gives the name, though the combo
         * itself is filled with plain name strings.
         */
        public ProfileInfo(int profileID, String profileName) {
            this.profileID = profileID;
            this.profileName = profileName;
        }

        @Override
        public String toString() {
            return profileName;
        }
    }


    // update provisioning profiles list if a new profile is created
    public void updateProvisioningProfileList(ProvisioningProfileData profile) {
        ProfileInfo profileInfo = new ProfileInfo(profile.getID(),
                ProfileCreationMethodPage.getTranslationIfAvailable(profile.getName()));
        profileIDHashtable.put(new Integer(profile.getID()).toString(), profileInfo);
        profileNameHashtable.put(profileInfo.profileName, profileInfo);
        provisioningProfileCombo.addItem(profileInfo.profileName);
    }

    
   /**
    * CreateOrEdit interface methods:
    *
    * getData
    * validate
    * setSelectionInput         
    * replace
    */
    public CreateHeader getData() {
        SRGData srgData = null;
        // Starts from the header panel's data, then overlays the selection inputs, the carried
        // status and the three user attributes.
        srgData = (SRGData)createHeaderPanel.getData();
        srgData.plannerInputs = srgSelectionInput.getData();
        srgData.propagatedStatus = propagatedStatus;
        srgData.userAttrib1 = udp1Text.getText();
        srgData.userAttrib2 = udp2Text.getText();
        srgData.userAttrib3 = udp3Text.getText();
        if (GuiMain.enableProvisioning) {
            String profileName = (String) provisioningProfileCombo.getSelectedItem();
            // Any selection other than "none" (compared ignoring case) must resolve through
            // profileNameHashtable. If it doesn't, a GUI0173E warning is shown and the profile
            // fields keep whatever the header panel's data held.
            if( profileName != null
                && !profileName.equalsIgnoreCase( GuiUtil.getString( "PERF_LABEL_RAID_NONE" ) ) )
            {
                ProfileInfo profileInfo = (ProfileInfo)profileNameHashtable.get(profileName);
                if (profileInfo != null) {
                    srgData.defaultProfileID = profileInfo.profileID;
                    srgData.provisioningProfileName = profileInfo.profileName;
                } else { // should have the profile in the combo list
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI0173E"),
                           "GUI0173E", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                srgData.defaultProfileID = -1;                  // "none"
                // Both "none" branches store the resource key itself as the profile name, not its
                // translated text.
                srgData.provisioningProfileName = "PERF_LABEL_RAID_NONE";
            }
        } else {
                srgData.defaultProfileID = -1;                  // "none"
                srgData.provisioningProfileName = "PERF_LABEL_RAID_NONE";
        }

        if( GuiMain.enableCloudCapacityPools ) {
            // Set the SRG type from the selected combo entry.
            String srgType = (String)srgTypeCombo.getSelectedItem();
            // The combo text is compared with the same translated labels it was filled with. Text
            // that matches neither falls back to GENERAL.
            if( srgType.equals( GuiUtil.getString( "DISK_SRG_TYPE_GENERAL" ) ) ) {
                srgData.type = DBConstants.SRG_TYPE.GENERAL;
            } else if( srgType.equals( GuiUtil.getString( "DISK_SRG_TYPE_CLOUD_CAPACITY_POOL" ) ) ) {
                srgData.type = DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL;
            } else {
                srgData.type = DBConstants.SRG_TYPE.GENERAL;
            }
        // If disabled, no type is set, so set to GENERAL.
        } else {
            srgData.type = DBConstants.SRG_TYPE.GENERAL;
        }

        return srgData;
    }


    /**
     * Passes only when planner inputs exist and their model is not empty, setting
     * displayUnsavedChangeMsg. Otherwise it shows an error, clears that flag and throws
     * GeneralException to report the failure.
     */
    public void validate( CreateHeader newHeader ) 
           throws GeneralException {
        SRGData srgData = (SRGData)newHeader;
        if( srgData.plannerInputs != null && !srgData.plannerInputs.plannerInputModel.isEmpty() ) {
            DDI.displayUnsavedChangeMsg = true;
            return;
        }
        Object msgTextArea = GuiMain.getMsgTextArea(GuiUtil.getString("PLAN_MSG_EMPTY_SRG"));
        JOptionPane.showMessageDialog(createHeaderPanel, msgTextArea,
                GuiUtil.getString("PLAN_TITLE_SRG_SELECT_ERROR"), JOptionPane.ERROR_MESSAGE);
        DDI.displayUnsavedChangeMsg = false; // set the flag as false
        throw new GeneralException(GuiUtil.getString("PLAN_TITLE_SRG_SELECT_ERROR"));
    }


    /**
     * Check to see if the name entered is a duplicate.
     * @param newName
     * @return boolean
     */
    public boolean check4DuplicateName(String newName ) {
        String[] names = null;
        if( srgTable == null ) {
            names = getSRGNames();
        } else {
            names = srgTable.getNames();
        }
        if (names == null)
            return false;
        for( int i = 0; i < names.length; i++ ) {
            if( newName.trim().equalsIgnoreCase( names[i] ) ) {
                JOptionPane.showMessageDialog(createHeaderPanel, GuiUtil.getString("GUI0176E", newName), 
                                              "GUI0176E", JOptionPane.ERROR_MESSAGE);
                return true;
            }
        }
        return false;
    }


    /**
     * Stores the selection, then requests fabric metadata asynchronously. The stored fields are
     * read in the callback, not here.
     */
    public void setSelectionInput(HashSet selection, GraphModel model, GraphModel modelPinList ) {
        selectionInput = selection;
        selectionInputModel = model;
        pinSelectionInputModel = modelPinList;
        getFabricInfo( new GuiRequestor() {
            public void handleResponse(short status,Response response) {
                // Only a status below 4 is accepted here, so a status of exactly 4 is ignored. The
                // other handlers in this class treat 4 as success.
                if( status < 4
                    && response.responseData instanceof Metadata ) {
                    Metadata medatada = (Metadata)response.responseData;

                    // Inputs are applied only once create has built the selection panel; before
                    // that the response is dropped.
                    if( srgSelectionInput != null ) {
                        srgSelectionInput.setFabric2EntityMap( medatada.fabric2entity );
                        AddSelectionListener.processSRGInput( selectionInput, srgSelectionInput.inputData, selectionInputModel, pinSelectionInputModel, srgSelectionInput, treeTable );
                    }
                    medatada.fabric2entity = null;
                    medatada.type = 1;
                }
            }
        });
    }


    /**
     * replace
     * 
     * Replaces the displayed object with the given one and switches
     * the tab to edit mode.
     */
    public void replace(CreateHeader newHeader) {
        SRGData obj = (SRGData)newHeader;
        DDI.subType = 155;
        createHeaderPanel.replace(obj);
        GuiMain.fileSave.setEnabledForced();
        GuiMain.saveButton.setEnabledForced();
    }


    public void losingFocus() {
        createHeaderPanel.losingFocus();
        // The selection panel exists only after create, hence the null check before shutting its
        // tunneler down.
        if( srgSelectionInput != null ) srgSelectionInput.shutdownTunneler();
    }
    
    public void gettingFocus() {
        createHeaderPanel.gettingFocus();
    }
    
    public CreateHeaderPanel getHeaderPanel() {
        return createHeaderPanel;
    }
   
    public void changeOccurred(int changeCode, NameList name) {}
  
    public void stateChanged(ChangeEvent e) {}
    
    /**
     * Synchronous request for all groups, reduced to their names. It returns null when the data is
     * not an ITableObject array or the status is above 4; in that case a GUI0175W warning is also
     * shown, and callers must handle null.
     */
    public String[] getSRGNames(){
        	DeviceRequest request = new DeviceRequest();
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.deviceManager = DeviceRequest.DR_PM;
            request.subType = 154;
            request.flags = Request.MUST_COMPLETE;
            Response response = GuiClient.doSynchronousRequest( request);
            String[] names = null;
            if( response.status <= 4 ) {
            	if( response.responseData != null
            		&& response.responseData instanceof ITableObject[] ) {
            		ITableObject[] srgList = null;
            		srgList = (ITableObject[])response.responseData;
            		names = new String[srgList.length];
            		for( int i = 0; i < srgList.length; i++ ) {
            			names[i] = srgList[i].getName();
            		}
            	}
            } else {
            	JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI0175W"),
                                              "GUI0175W", JOptionPane.WARNING_MESSAGE );
            }
            return names;
        }

    /**
     * submitRetrieve 
     * Sends the request for data to the server.
     */
    protected void submitRetrieve(int ID ) {
        Request request = GuiRequest.newRequest( (short) 154, new Integer(ID));
        GuiClient.doRequest(this, request);
    }

    /**
     * Requests the fabric metadata; the response goes to the given requestor.
     */
    public void getFabricInfo( GuiRequestor requestor ) {
        Request request = GuiRequest.newRequest( (short) 129, new Metadata());
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(requestor,request);
    }

    /**
     * Synchronous, so it holds the calling thread while the form is built. Each element of an
     * Object[] response is cast to ProvisioningProfileData and registered. A status above 4 shows
     * GUI0167W and leaves only "none" in the combo.
     */
    public void getProfileList() {
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 158;
        request.flags = Request.MUST_COMPLETE;
        ProvisioningProfileService req = new ProvisioningProfileService();
        request.requestData = req;
        Response response = GuiClient.doSynchronousRequest( request);
        if( response.status <= 4 ) {
            if( response.responseData != null
                && response.responseData instanceof Object[] ) {
                Object[] profileData = null;
                profileData = (Object[])response.responseData;
                for( int i = 0; i < profileData.length; i++ ) {
                    ProvisioningProfileData profile = (ProvisioningProfileData)profileData[i];
                    updateProvisioningProfileList(profile);
                }
            }
        } else {
            JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI0167W"),
                                          "GUI0167W", JOptionPane.WARNING_MESSAGE );
        }
    }

    /**
     * The array is sized to the map and filled in Hashtable key order, which is not sorted or
     * insertion order.
     */
    public String[] getProfileNames() {
        String[] names = new String[profileNameHashtable.size()];
        Enumeration nameEnu = profileNameHashtable.keys();
        int i = 0;
        while (nameEnu.hasMoreElements()) {
            names[i++] = (String)nameEnu.nextElement();
        }
        return names;
    }

    /**
     *  This method is called after the request for data has been sent and the
     *  server has returned a response.
     */
    public void handleResponse( short status, Response response ) {
        if( status > 4 ) {
            if (response.errorMessage != null) {
                String errorMsg = response.errorMessage;
                JOptionPane.showMessageDialog( GuiMain.pGuiMain, GuiUtil.getString("GUI0168T"), errorMsg, JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog( GuiMain.pGuiMain, GuiUtil.getString("GUI0169E", srgName),
                                               "GUI0169E", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            if( response.responseData != null 
                && response.responseData instanceof SRGData ) {
                SRGData srgData = (SRGData)response.responseData;

                // This description is immediately replaced by the GUI5016L message built from
                // msgParm. Its second parameter is creator and name joined by a dot, for example
                // "admin.Pool1".
                DDI.setDescription(GuiUtil.getString("PERF_LABEL_EDIT_SRG") + " " + srgData.getName());
                DDI.msgParm[0] = DDI.objectType;
                DDI.msgParm[1] = srgData.creator + "." + srgData.getName();
                DDI.setDescription( MessageLog.getMessageNoID("GUI5016L",DDI.msgParm));

                // Builds the form from the loaded data on the edit subtype set by the constructor,
                // then stores the same baseline clone as makeNew.
                create(srgData);
                DDI.oldCreateHeader = (CreateHeader)srgData.clone();
            } else {
                JOptionPane.showMessageDialog( GuiMain.pGuiMain, GuiUtil.getString("GUI0169E"),
                                               "GUI0169E", JOptionPane.ERROR_MESSAGE );
            }
        }    
    }


    /**
     * The same help topic is returned for every tab index.
     */
    public String getHelpID( int tabIndex ) {
        return "fqz0_r_srg_create";
    }
    
    public void showTab( int tabIndex ) {} // not used

}
