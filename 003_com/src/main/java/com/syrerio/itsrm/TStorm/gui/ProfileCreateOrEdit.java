/*
 * Builds and runs the editor for a scan profile: a header panel over tabs for statistics options,
 * file-filter selection with a read-only text view of its where clause, and HSM scoring when that
 * capability is available. build either retrieves a profile by ID asynchronously, with
 * handleResponse then calling create, or starts a new Profile. create sets up every panel and must
 * run before the other methods. getData assembles a CuStatDef from the statistics, HSM and filter
 * panels into the held profile, and validate checks that definition, pointing DDI at the
 * statistics tab on failure.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProfileCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example\n5698-SRM\n(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The HSM tab, when present, is index 2 and has no help ID.
     */
    private static final int STATISTICS_TAB = 0; 
    private static final int FILTERS_TAB = 1; 
    
    private CreateHeaderPanel createHeaderPanel;
    private CreateOrEditDDI DDI;
    private StatisticsPanel statisticsPanel; 
    private ScanFileSelection scanFileSelection;
    private HSMScoringPanel hsmScoringPanel;
    private JTextArea whereClauseText;
    /**
     * The profile being edited; getData writes its definition and validate reads that definition
     * rather than the header passed in.
     */
    private Profile profile;
    private JTabbedPane tabs;
    private JPanel panel;

    /**
      * Constructor
     **/
    public ProfileCreateOrEdit(CreateOrEditDDI pDDI) {
        DDI = pDDI;
        DDI.typeCode = 5;
        DDI.subType = 6;
    }
  
    public void replace(CreateHeader newHeader) {
        Profile newProfile = (Profile) newHeader;
        
        // The new statistics are shown, but the profile keeps the current definition, so the held
        // values stay as they were until the next getData.
        statisticsPanel.replace(newProfile.definition);
        newProfile.definition = profile.definition;  // keep the where clause
        
        createHeaderPanel.replace(newProfile);
        profile = newProfile;
    }

    public CreateHeader getData() {
        // The header panel's result is not kept here; the held profile is what gets returned.
        createHeaderPanel.getData();
        CuStatDef definition = statisticsPanel.getData();
        if (GuiMain.capabilities.isTSMHSMAvail()) {
            hsmScoringPanel.getData(definition);
        } else {
            definition.sdHSMScoring = 0;          // inhibit is via capability
        }
        // Serializes the filter tree into the where-clause bytes stored in the definition.
        definition.sdWhereClause = scanFileSelection.serialize();
        profile.definition= definition;
        return profile;
    }

    /**
     * Both 0 and -1 count as an unused top-N option; -2 is handled separately in validate.
     */
    private boolean isAbsent(short value) {
        return value == 0 || value == -1;
    }

    /**
     * Checks in two tiers. First at least one option must be on: with every flag false, every
     * count -1 and HSM scoring 0, the message is STG3127E. Then no field may hold -2, giving
     * STG3128E, or STG4253E when only the file-types count does. HSM limits are checked only when
     * scoring is above 0.
     */
    public void validate(CreateHeader newHeader) throws GeneralException {
        String s = null;
        CuStatDef def = profile.definition;
        
        if (def.sdSummary
            || def.sdSizeDistribution
            || def.sdGroupByOwner
            || def.sdGroupByGroup
            || def.sdGroupByAccess
            || def.sdGroupByMod
            || def.sdGroupByCreation
            || def.sdGroupByBackup
            || def.sdHSMScoring != 0
            || !isAbsent(def.sdLargestFileTypes)
            || !isAbsent(def.sdLargestDirectories)
            || !isAbsent(def.sdLargestFiles)
            || !isAbsent(def.sdLeastAccessed)
            || !isAbsent(def.sdOldestNotBackedUp)
            || !isAbsent(def.sdLargestOrphans)
            || !isAbsent(def.sdOldestOrphans)) {
            // an option was selected
        } else {
            s = "STG3127E";
        }
        if (s == null) { 
            if (def.sdLargestDirectories == -2
                || def.sdLargestFiles == -2
                || def.sdLeastAccessed == -2
                || def.sdOldestNotBackedUp == -2
                || def.sdLargestOrphans == -2
                || def.sdOldestOrphans == -2
                || def.sdDailyRetention == -2
                || def.sdWeeklyRetention == -2
                || def.sdMonthlyRetention == -2
                || (def.sdHSMScoring > 0
                    && (def.sdMinAge == -2L
                        || def.sdMinSize == -2L
                        || def.sdAgeFactor == -2
                        || def.sdSizeFactor == -2))) {
                s = "STG3128E";
            } else if (def.sdLargestFileTypes == -2) {
                s = "STG4253E";
            } 
        }
        // Each failure shows the statistics tab and throws the looked-up message text.
        if (s != null) {
            DDI.exceptionTabIndex = STATISTICS_TAB;
            throw new GeneralException(MessageLog.getMessageNoTS(s, null));
        }
    }

    private void create() {
        createHeaderPanel = new CreateHeaderPanel(profile, this, DDI);
        CuStatDef def = profile.definition;
        statisticsPanel = new StatisticsPanel(def);
        if (GuiMain.capabilities.isTSMHSMAvail()) {
            hsmScoringPanel = new HSMScoringPanel(def);
        }
        byte[] whereClause;
        // A profile with no definition is treated as having no where clause.
        if (def != null) {
            whereClause = def.sdWhereClause;
        } else {
            whereClause = null; 
        }
        if (whereClause != null) {
            try {
                scanFileSelection = new ScanFileSelection(this, whereClause);
                panel = scanFileSelection.createPanel();
            } catch (GeneralException exception) {
                GuiMain.displayException(exception);
                whereClause = null;  // display raw tree in case of error
            }
        } 
        if (whereClause == null) {
            scanFileSelection = new ScanFileSelection(this);
        } 
        panel = scanFileSelection.createPanel();
        whereClauseText = new JTextArea(scanFileSelection.displayableWhereClause());
        whereClauseText.setEditable(false);
        whereClauseText.setLineWrap(true);
        whereClauseText.setWrapStyleWord(true);
        JPanel fileSelectionPanel = new JPanel(new BorderLayout());
        fileSelectionPanel.add(scanFileSelection.tree, BorderLayout.CENTER);
        fileSelectionPanel.add(panel, BorderLayout.NORTH);
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, fileSelectionPanel, whereClauseText);
        // The divider goes at three quarters of the main split pane's height; 800 pixels gives
        // 600.
        int height = GuiMain.splitPane.getHeight();
        splitPane.setDividerLocation(height * 3/4);
        tabs = new JTabbedPane();
        Font boldFont = tabs.getFont().deriveFont(Font.BOLD);
        tabs.setFont(boldFont);
        String s = MessageLog.getMessageNoID("STG3129L");
        tabs.addTab(s, statisticsPanel);
        s = MessageLog.getMessageNoID("STG3130L");
        tabs.addTab(s, splitPane);
        if (GuiMain.capabilities.isTSMHSMAvail()) {
            s = MessageLog.getMessageNoID("STG7823L");
            tabs.addTab(s, hsmScoringPanel);
        }
        // Restores the tab last chosen; the listener is attached afterwards, so this selection
        // does not call stateChanged.
        tabs.setSelectedIndex(DDI.tabIndex);
        tabs.addChangeListener(this);
        createHeaderPanel.add(tabs, BorderLayout.CENTER);
        DDI.panel = createHeaderPanel;
        DDI.show();
        createHeaderPanel.gettingFocus();
    }
    public void handleResponse(short status, Response response) {
        // Any status above 4 ends here, so no editor is built for that reply.
        if (status > 4) {
            return;
        }
        profile = (Profile) response.responseData;
        DDI.oldCreateHeader = (CreateHeader) profile.clone();
        create();
    }
    
    /**
     * Builds the retrieve request by hand, using the same subtype 6 set on DDI in the constructor;
     * the reply arrives in handleResponse.
     */
    private void submitRetrieve(int ID) {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 6;
        request.flags = 5;
        request.userName = GuiMain.getUserName();
        Profile requestData = new Profile();
        requestData.ID = ID;
        request.requestData = requestData;
        GuiClient.doRequest(this, request);
    }
    
    private void makeNew() {
        profile = new Profile();
        create();
        // Copies the statistics and filter defaults shown by the new panels into the profile
        // before cloning, so the clone kept as oldCreateHeader holds them.
        CuStatDef definition = statisticsPanel.getData();
        definition.sdWhereClause = scanFileSelection.serialize();
        profile.definition = definition;
        DDI.oldCreateHeader = (CreateHeader) profile.clone();
    }
    
    public void build(int ID) {
        // A positive ID loads an existing profile from the server; zero or a negative ID starts a
        // new one.
        if (ID > 0) {
            submitRetrieve(ID);
        } else {
            makeNew();
        }
    }

    public void build(CreateHeader createHeader) {
        profile = (Profile) createHeader;
        create();
        
    }
    public void losingFocus() {
        createHeaderPanel.losingFocus();      
    }

    public void gettingFocus() {
        createHeaderPanel.gettingFocus();       
    }

    public void showTab(int tabIndex) {
        tabs.setSelectedIndex(tabIndex);
    }
    public CreateHeaderPanel getHeaderPanel() {
        return createHeaderPanel;
    }

    public void stateChanged(ChangeEvent event) {
        // Events from the filter selection refresh the where-clause text; all other events come
        // from the tabs and record the chosen tab.
        if (event.getSource() == scanFileSelection) {
            whereClauseText.setText(scanFileSelection.displayableWhereClause());
        } else {
            int index = tabs.getSelectedIndex();
            DDI.tabIndex = index;
        }
    }
    
    /**
     * Indexes follow the tab constants; the HSM tab and any other value give null.
     */
    public String getHelpID(int tab)
    {
      switch (tab)
      {
        case STATISTICS_TAB:   return "moprof5";
        case FILTERS_TAB:      return "moprof10";
        default: return null;
      }
    }
}
