/*
 * Builds and runs the tabbed editor for a probe definition (ProbePing): a header panel over tabs
 * for the targets to probe, the schedule and the alert. build either sends an asynchronous
 * retrieve, whose reply reaches handleResponse and then create, or calls create directly for a
 * fresh probe. create sets up every panel, so it must run before getData, validate, replace or the
 * tab and focus methods. getData gathers the schedule, header, selector and alert values into one
 * ProbePing, and validate checks it, pointing DDI.exceptionTabIndex at the tab to show before each
 * check that can throw. The shared CreateOrEditDDI also holds the selected tab, the shown panel
 * and the clone stored as oldCreateHeader.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.Nas.gui.NetAppQuotaJobCreateOrEdit;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProbeCreateOrEdit implements CreateOrEdit, ChangeListener,
        GuiRequestor, ObjectChangeListener {
    /**
     * Tab positions when all three tabs are added; they also key getHelpID. With device management
     * off, only some subclasses get the first two tabs, so the alert tab can sit at index 0.
     */
    protected static final int COMPUTERS_TAB = 0;
    protected static final int SCHEDULE_TAB = 1;
    protected static final int ALERT_TAB = 2;
    protected CreateOrEditDDI DDI;
    private CreateHeaderPanel createHeaderPanel;
    private JTabbedPane tabs;
    protected JSgcScheduleCreateWhenData scheduleDefiner;
    protected ProbeGroupSelector selector;
    protected AbstractAlertEditor alertEditor;
    /**
     * Set by validateComputerGroups and read right after it in validate; true means computer
     * groups were the only choice and none of them lists a computer.
     */
    protected boolean noValidComputers = false;
    /**
     * Constructor
     **/
    public ProbeCreateOrEdit(CreateOrEditDDI pDDI) {
        DDI = pDDI;
        // Marks the shared dialog data to show the enabled control and sets the type and subtype
        // codes for this object kind.
        DDI.showEnabled = true;
        DDI.typeCode = 5;
        DDI.subType = 16;
    }

    /**
     * The schedule panel is read first and its result is not kept here; the header panel supplies
     * the ProbePing that is then filled with the selector and alert values and returned.
     */
    public CreateHeader getData() {
        scheduleDefiner.getData();
        ProbePing probe = (ProbePing) createHeaderPanel.getData();
        getSelectorData(probe);
        probe.pbAlert = alertEditor.getData();
        return probe;
    }

    /**
     * Reads the selector's name lists by fixed position, 0 for computers through 9 for
     * hypervisors, so the order must match what the selector's getData returns. The all-servers
     * flag is always cleared here.
     */
    public void getSelectorData(ProbePing probe){
        NameList[] array = selector.getData();
        probe.pbComputers = array[0];
        probe.pbComputerGroups = array[1];
        probe.pbDiskArrays = array[2];
        probe.pbDiskArrayGroups = array[3];
        probe.pbClusters = array[4];
        probe.pbFabrics = array[5];
        probe.pbFabricGroups = array[6];
        probe.pbLibraries = array[7];
        probe.pbLibrariesGroups = array[8];
        probe.pbHypervisors = array[9];
        probe.pbAllComputers = selector.allCompsSelected;
        probe.pbAllDiskArrays = selector.allDisksSelected;
        probe.pbAllFabrics = selector.allFabricsSelected;
        probe.pbAllLibraries = selector.allLibrariesSelected;
        probe.pbAllHypervisors = selector.allHypervisorsSelected;
        probe.pbAllTPCServers = false;
    }

    public void validate(CreateHeader newHeader) throws GeneralException {
        ProbePing probe = (ProbePing) newHeader;
        String s;

        // An empty probe fails before any other check and points at the targets tab.
        if (probe.isEmpty()) {
            s = MessageLog.getMessageNoTS("STG4048E", null);
            DDI.exceptionTabIndex = COMPUTERS_TAB;
            throw new GeneralException(s);
        }
        // Clamped so that when only the alert tab exists (count 1) the index becomes 0 rather than
        // 1, which would not name a tab.
        DDI.exceptionTabIndex = Math.min(SCHEDULE_TAB, tabs.getTabCount() - 1);
        scheduleDefiner.validate(probe);
        // The alert tab is always added last, so count minus one finds it in both the one-tab and
        // the three-tab layout.
        DDI.exceptionTabIndex = tabs.getTabCount() - 1;
        alertEditor.validateData();
        // Runs after the schedule and alert checks; it sends one blocking server request per
        // chosen computer group.
        validateComputerGroups(probe);  
        if (noValidComputers){
            s = MessageLog.getMessage("SRV0404E", null);
            DDI.exceptionTabIndex = COMPUTERS_TAB;
            throw new GeneralException(s);

        }      

    }

    /**
     * Arguments follow the selector constructor's order, with clusters third, not the order used
     * in getSelectorData.
     */
    protected void makeSelectorAndAlertEditor(ProbePing probe) {
        selector = new ProbeGroupSelector(probe.pbComputers,
                probe.pbComputerGroups,
                probe.pbClusters,
                probe.pbDiskArrays,
                probe.pbDiskArrayGroups,
                probe.pbFabrics,
                probe.pbFabricGroups,
                probe.pbLibraries,
                probe.pbLibrariesGroups,
                probe.pbHypervisors,
                probe.pbAllComputers,
                probe.pbAllDiskArrays,
                probe.pbAllFabrics,
                probe.pbAllLibraries,
                probe.pbAllHypervisors);
        // A probe with no alert yet gets an editor with default alert settings.
        if (probe.pbAlert == null) {
            alertEditor = new ProbeAlertEditor();
        } else {
            alertEditor = new ProbeAlertEditor(probe.pbAlert);
        }
    }

    /**
     * Builds the header, schedule, selector and alert panels, installs the tabs in the header
     * panel, shows the dialog and registers for object changes.
     */
    protected void create(ProbePing probe) {
        createHeaderPanel = new CreateHeaderPanel(probe, this, DDI);
        scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo, DDI);
        Component whenPanel = scheduleDefiner.build(probe);
        makeSelectorAndAlertEditor(probe);
        tabs = new JTabbedPane();
        tabs.setFont(BaseTree.boldFont);
        String s = GuiUtil.getString("WHAT_TO_PROBE");
        Component c = getSelectorComponent();
        // With device management on, all three tabs appear; otherwise only RUProbeCreateOrEdit and
        // NetAppQuotaJobCreateOrEdit instances get the targets and schedule tabs, and the rest
        // show the alert tab alone.
        if (GuiMain.enableDeviceManagement ){
            tabs.addTab(s, c);

        } else {
        	if (this instanceof RUProbeCreateOrEdit 
        			|| this instanceof NetAppQuotaJobCreateOrEdit){
        		tabs.addTab(s, c);
        	}
        }
        s = MessageLog.getMessageNoID("GUI8222L");
        if (GuiMain.enableDeviceManagement ){
            tabs.addTab(s, whenPanel);
        } else {
        	if (this instanceof RUProbeCreateOrEdit 
        			|| this instanceof NetAppQuotaJobCreateOrEdit){
        		tabs.addTab(s, whenPanel);
        	}
        }
        s = MessageLog.getMessageNoID("STG4036L");
        tabs.addTab(s, alertEditor.getComponent());
        // Restores the tab last chosen, kept in DDI; the listener is attached afterwards, so this
        // selection does not call stateChanged.
        tabs.setSelectedIndex(DDI.tabIndex);
        tabs.addChangeListener(this);
        createHeaderPanel.add(tabs, BorderLayout.CENTER);
        DDI.panel = createHeaderPanel;
        DDI.show();
        createHeaderPanel.gettingFocus();
        // Registers for changeOccurred so the selector's group lists follow group changes.
        DDI.addObjectChangeListener(this, (short) 0);
        // Without device management the enabled and description fields cannot be edited.
        if (!GuiMain.enableDeviceManagement ){
            createHeaderPanel.getEnabled().setEnabled(false);
            createHeaderPanel.getDescription().setEnabled(false);
        }

    }

    public Component getSelectorComponent(){
        return selector.getComponent();
    }

    /**
     * Pushes a new probe into the existing header, schedule and selector panels without rebuilding
     * them.
     */
    public void replace(CreateHeader newHeader) {
        ProbePing probe = (ProbePing) newHeader;

        createHeaderPanel.replace(probe);
        scheduleDefiner.replace(probe);
        selectorReplace(probe);
    }

    /**
     * Also passes the TPC server list and flag, which getSelectorData does not read back.
     */
    public void selectorReplace(ProbePing probe) {
        selector.replace(probe.pbComputers,
                probe.pbComputerGroups,
                probe.pbClusters,
                probe.pbDiskArrays,
                probe.pbDiskArrayGroups,
                probe.pbFabrics,
                probe.pbFabricGroups,
                probe.pbLibraries,
                probe.pbLibrariesGroups,
                probe.pbHypervisors,
                probe.pbTPCServerEntityList,
                probe.pbAllComputers,
                probe.pbAllDiskArrays,
                probe.pbAllFabrics,
                probe.pbAllLibraries,
                probe.pbAllTPCServers,
                probe.pbAllHypervisors,
                DDI.nlInfo);
    }

    /**
     * Sends an asynchronous retrieve marked must-complete for the probe with this ID; the reply
     * builds the panels in handleResponse.
     */
    protected void submitRetrieve(int ID) {
        ProbePing probe = new ProbePing(DDI.nlInfo);
        probe.ID = ID;
        Request request = GuiRequest.newRequest((short) 16,
                probe);
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }

    private void makeNew() {
        ProbePing probe = new ProbePing(DDI.nlInfo);
        create(probe);
        // The alert editor's default data is copied in before cloning, so the clone kept as
        // oldCreateHeader already holds the default alert.
        probe.pbAlert = alertEditor.getData();
        DDI.oldCreateHeader = (CreateHeader) probe.clone();
    }

    /**
     * A positive ID loads an existing probe from the server; zero or a negative ID starts a new
     * one.
     */
    public void build(int ID) {
        if (ID > 0) {
            submitRetrieve(ID);
        } else {
            makeNew();
        }
    }

    public void build(CreateHeader createHeader) {
        ProbePing probe = (ProbePing) createHeader;
        create(probe);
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

    public void handleResponse(short status, Response response) {
        // Any status above 4 ends here, so the editor is not built for that reply.
        if (status > 4) {
            return;
        }
        ProbePing probe = (ProbePing) response.responseData;
        create(probe);
        DDI.oldCreateHeader = (CreateHeader) probe.clone();
    }

    public void stateChanged(ChangeEvent event) {
        // Remembers the chosen tab so a later create reopens on it.
        int index = tabs.getSelectedIndex();
        DDI.tabIndex = index;
    }

    /**
     * Type 100 invalidates groups for the name's nlInfo, type 1 adds the named group, and other
     * types are ignored.
     */
    public void changeOccurred(int changeType, NameList name) {
        if (changeType == 100) {
            selector.invalidateGroups(name.nlInfo);
        } else if (changeType == 1) {
            selector.addGroup(name);
        }
    }
    
    /**
     * Indexes assume the three-tab layout; any other value gives null.
     */
    public String getHelpID(int tab)
    {
      switch (tab)
      {
        case COMPUTERS_TAB:  return "moprob5";
        case SCHEDULE_TAB:   return "moprob10";
        case ALERT_TAB:      return "moprob15";
        default: return null;
      }
    }
    
    /**
     * nonEmptyGroups starts at 1 when no groups are chosen, so that case never sets the flag. For
     * example, two groups whose requests both return empty arrays leave the count at 0, and the
     * flag is then true unless another target or select-all flag is set.
     */
    public void validateComputerGroups(ProbePing probe) throws GeneralException {
        NameList nl = null;
        noValidComputers = false;
        int nonEmptyGroups = (probe.pbComputerGroups == null) ? 1 : 0;
        boolean otherSelections = false;
        if (probe.pbComputers != null || probe.pbClusters != null ||
            probe.pbDiskArrays != null || probe.pbDiskArrayGroups != null || 
            probe.pbFabrics != null || probe.pbFabricGroups != null || 
            probe.pbLibraries != null || probe.pbLibrariesGroups != null ||
            probe.pbAllLibraries || probe.pbAllComputers || probe.pbAllDiskArrays || 
            probe.pbAllFabrics || probe.pbAllTPCServers || probe.pbHypervisors != null || 
            probe.pbAllHypervisors) {
             otherSelections = true;
        }
        // Each group costs a blocking request for its computers, leaving out hypervisors and SONAS
        // systems; a null reply or a status above 4 counts the group as empty.
        for (nl = probe.pbComputerGroups; nl != null; nl = nl.nlNext){
           GuiListReq gData = new GuiListReq();
           gData.listRequested = 10001;
           gData.groupID = nl.nlID;               
           gData.excludeHypervisors = true;
           gData.excludeSONAS = true;        
           Request request = GuiRequest.newRequest((short) 1, gData);
           Response response = GuiClient.doSynchronousRequest(request);
           if (response != null && response.status <= 4) {
              NameList[] computerList = (NameList[]) response.responseData;
              if (computerList.length != 0) {
                 nonEmptyGroups++;
              }
           } 
        }
        
        if (nonEmptyGroups != 0) {
            noValidComputers = false;
        } else {
            noValidComputers = true;
        }
       
        // Any other target or select-all choice makes the probe valid even when every group is
        // empty.
        noValidComputers = noValidComputers && !otherSelections;

              
    }
    
}
