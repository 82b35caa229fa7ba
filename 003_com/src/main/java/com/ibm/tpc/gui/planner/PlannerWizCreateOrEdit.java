/*
 * Drives the planner's create-or-edit flow. A new plan opens a modal PlannerWizard dialog. An
 * existing plan (ID > 0) is fetched from the server with a type-0 request, and when the reply
 * reaches handleResponse, recreate shows it as an advise panel with open-wizard, save, execute and
 * cancel buttons. The plan travels as an IntegratedPlannerInvoker: getData and the button
 * listeners read it from createHeaderPanel, cache it in the invoker field, and push a clone back
 * into the panel. The enabled state of the schedule, execute, save and main-window save controls
 * is shared. It is turned off when the schedule has no future run and turned back on when the
 * wizard is reopened for a plan with a non-zero highRunNumber.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.jobmanagement.JobManagementNotificationDialog;
import com.ibm.tpc.gui.provisioning.ProfileTablePanel;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PlannerWizCreateOrEdit implements CreateOrEdit, ChangeListener, GuiRequestor, ObjectChangeListener {

    
    /**
     * Shared display descriptor. The constructors fill in its codes and point its createOrEdit
     * back at this object, and create and recreate replace its panel.
     */
    protected CreateOrEditDDI DDI;       
    private CreateHeaderPanel createHeaderPanel;  
    
    /**
     * Last plan read from the header panel or received from the server. makeNew, submitRetrieve,
     * recreate and handleAdviseClose declare a local or parameter of the same name that hides this
     * field.
     */
    private IntegratedPlannerInvoker invoker;
    /**
     * Passed unchanged to each PlannerWizard built by launchPlannerWizard. It stays three nulls
     * unless setTopoSettings is called first.
     */
    private Object[] topoSettings = new Object[]{null, null, null};
    
    JDialog plannerDialog;
    PlannerWizard plannerWizPanel = null;
    protected GraphModel selectionInputModel;         
    protected GraphModel pinSelectionInputModel;           
    protected HashSet selectionInput;        
    PlannerOutputPanel outPanel;
    
	/**
	 * Button texts are looked up once, at construction, and used by getAdvisePanel each time it
	 * builds the buttons.
	 */
	String involvedChangesLabel = GuiUtil.getString("PLAN_LABEL_INVOLVED_CHANGES");
	String executePlanLabel = GuiUtil.getString("PLAN_LABEL_EXECUTE_PLAN");
	String openPlanWizardLabel = GuiUtil.getString("PLAN_LABEL_OPEN_PLAN_WIZARD");
	String savePlanLabel = GuiUtil.getString("PLAN_LABEL_SAVE_PLAN");
	String cancelPlanLabel = GuiUtil.getString("PLAN_LABEL_CANCEL_PLAN");
	JButton executePlanButton;
	JButton openWizardButton;
	JButton savePlanButton;
	JButton cancelPlanButton;

    /**
     * Constructor 
     * 
     * @param  pDDI  the DataDisplayInfo for this object 
     */
    public PlannerWizCreateOrEdit(CreateOrEditDDI pDDI)
    {
        this(null, pDDI);
    }
    
    /**
     * Constructor 
     * 
     * @param  parent  the ProfileTablePanel (not used)
     * @param  pDDI  the DataDisplayInfo for this object 
     */
    public PlannerWizCreateOrEdit(ProfileTablePanel parent, CreateOrEditDDI pDDI)
    {
        // Uses the caller's descriptor as is and overwrites only the fields below. Unlike the
        // no-argument constructor, it sets no description or message parameter.
        DDI = pDDI;
        DDI.typeCode = 5;
        DDI.subType = 129;
        
        DDI.showEnabled = false;
        DDI.nlInfo = 165;
        DDI.objectType = Util.getString("PERF_LABEL_STORAGE_RESOURCE_GROUP");
        DDI.createOrEdit = this;
        DDI.setClassName(PlannerWizCreateOrEdit.class.getName());
    }
    
    /**
     * Constructor that creates its own DataDisplayInfo.
     * 
     */    
    public PlannerWizCreateOrEdit() {                        
        DDI = new CreateOrEditDDI();
        DDI.typeCode = 5;
        DDI.subType = 129;        
        DDI.nlInfo = 165;
        DDI.objectType = Util.getString("PERF_LABEL_STORAGE_RESOURCE_GROUP");
        DDI.msgParm[0] = DDI.objectType;
        // The description comes from message GUI5015L, with the object type put into msgParm just
        // above as its parameter.
        DDI.setDescription(MessageLog.getMessageNoID("GUI5015L", DDI.msgParm));
        DDI.showEnabled = false;
        DDI.createOrEdit = this;      
        DDI.setClassName(PlannerWizCreateOrEdit.class.getName());
    }   

      
    /**
     * Takes effect only for wizards launched after this call, because launchPlannerWizard reads
     * the array each time it runs.
     */
    public void setTopoSettings(Object[] topologySettings) {
        topoSettings = topologySettings;
    }

    /**
     * This method takes an int, which should be the ID of the plan to load.
     * If ID is > 0, then the method goes to retrieve the plan....if not, 
     * then the method forwards the request to make a new plan.
     * 
     *@param ID 
     */
    public void build(int ID) {
        // Positive IDs go to the server and are shown later from handleResponse. Zero or negative
        // IDs start a new plan at once: build(0) calls makeNew(0), which passes 0 as the session
        // ID.
        if (ID>0) {
            submitRetrieve(ID);
        } else {
            try {
                makeNew(ID);
            } catch (Exception e) {
            }
        }
    }

    private void makeNew(int sessionID) {        
        // The local variable leaves the invoker field unchanged. The clone kept as oldCreateHeader
        // is the unedited starting state.
        IntegratedPlannerInvoker invoker = new IntegratedPlannerInvoker(DDI.nlInfo, sessionID);
        DDI.oldCreateHeader = (CreateHeader) invoker.clone();
        DDI.subType = 129;
        create(invoker);
    }
    
    /**
     * Unlike build(int), an existing plan (ID > 0) is shown straight from the given header, with
     * no server round trip.
     */
    public void build(CreateHeader createHeader) {
        IntegratedPlannerInvoker plannerInvoker = (IntegratedPlannerInvoker) createHeader;
        if (plannerInvoker.ID > 0) {
            recreate(plannerInvoker);
        } else {
            create(plannerInvoker);
        }
    }
    
    public void create(IntegratedPlannerInvoker invoker) {
        // The panel is registered as DDI.panel before the wizard opens, and the same panel is
        // handed to the wizard.
        createHeaderPanel = new CreateHeaderPanel(invoker, this, DDI, GuiUtil.getString("PLAN_LABEL_OVERALL_EXPLAIN_TEXT"));      
        DDI.panel = createHeaderPanel;
        launchPlannerWizard(createHeaderPanel, false);    
    }

    
    private void launchPlannerWizard(CreateHeaderPanel header, boolean bExisting) {        
       // Create a new wizard to operate on the selected model....
        plannerDialog = new JDialog(GuiMain.pGuiMain);
        plannerDialog.setModal(true);
        plannerDialog.setResizable(false);
        plannerDialog.setSize(1016, PlannerWizard.PLANNER_WIZ_HEIGHT);
        plannerDialog.setTitle(GuiUtil.getString("PLAN_TITLE_PLANNER_WIZARD"));
        plannerWizPanel = new PlannerWizard(header, this, topoSettings, bExisting);

        // Closing the window goes only through the confirmation below. Choosing No leaves the
        // dialog open and unchanged.
        plannerDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        plannerDialog.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
             int action = JOptionPane.showConfirmDialog(plannerDialog, GuiUtil.getString("PLAN_MSG_CANCEL_PLANNER_CREATION"),
                     GuiUtil.getString("PLAN_TITLE_PLANNER_WIZARD"), JOptionPane.YES_NO_OPTION);

             switch (action) {
             case JOptionPane.YES_OPTION:
                 closePlannerDialog();
                 // Both stay null until a plan has been read by getData or shown in the advise
                 // panel, so for a brand-new plan this branch is skipped.
                 if (invoker != null && outPanel != null) {
                     // a finished plan without a future scheduled run can no longer be run or saved
                     if (invoker.highRunNumber != 0 && !outPanel.getScheduleDefiner().isFutureTime()) {
                         outPanel.getScheduleDefiner().setEnabled(false);
                         executePlanButton.setEnabled(false);
                         savePlanButton.setEnabled(false);
                         GuiMain.fileSave.setEnabled(false);
                         GuiMain.fileSaveAs.setEnabled(false);
                         GuiMain.saveButton.setEnabled(false);
                     }
                 }
                 break;
             case JOptionPane.NO_OPTION:
                 break;
             }
         }
        
        });

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(plannerWizPanel);

        Container pane = plannerDialog.getContentPane();
        pane.add(scrollPane, BorderLayout.CENTER);

        // The position uses the 1016-pixel width set before pack resizes the dialog. On a
        // 1920-wide screen, x = (1920 - 1016) / 2 = 452, and y leaves a third of the free height
        // above the dialog.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screenSize.width - plannerDialog.getWidth()) / 2;
        int y = (screenSize.height - plannerDialog.getHeight()) / 3;

        plannerDialog.setLocation(x, y);
        plannerDialog.pack();
        plannerWizPanel.validate();
        plannerDialog.setVisible(true);
        
        int i = 1; i++;


    }
    
    /**
     * Marks the plan as proceeding, enabled and not reset. It then gives the header panel a clone
     * and saves and closes through the descriptor.
     */
    public void proceedWithAdvise (IntegratedPlannerInvoker wiz_invoker) {
        invoker = wiz_invoker;
        invoker.proceedWithPlan = true;
        invoker.enabled = true;
        invoker.alreadyRunReset = false;
        createHeaderPanel.replace((CreateHeader) invoker.clone());
        DDI.saveAndClose2();
    }
        
    /**
     * Sends the plan as a type-6 request with the same 129 code used for retrieval. The reply is
     * handled by the type-6 branch of handleResponse.
     */
    public void handleAdviseClose(IntegratedPlannerInvoker invoker) {
        invoker.type = 6;
        Request request = GuiRequest.newRequest((short) 129, invoker);
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }
    
    public JDialog getPlannerDialog () {
        return plannerDialog;
    }
    
    public void closePlannerDialog () {
        // Must be called only while the dialog exists. Afterwards the field is null until
        // launchPlannerWizard runs again.
        plannerDialog.dispose();
        plannerDialog = null;
    }

    public CreateHeader getData() {
        // Caches the panel's current plan in the field, which the window-closing handler checks.
        invoker = (IntegratedPlannerInvoker) createHeaderPanel.getData();
        return invoker;
    }
    
    public CreateOrEditDDI getDDI() {
        return DDI;
    }

    /**
     * Nothing is checked here, so every header passes.
     */
    public void validate(CreateHeader newHeader) throws GeneralException {
    }

    public void replace(CreateHeader newHeader) {               
        return;        
    }

    public void losingFocus() {
    }

    public void gettingFocus() {
    }

    public CreateHeaderPanel getHeaderPanel() {
        return createHeaderPanel;
    }
    
    public void changeOccurred(int changeType, NameList name) {
    }
           
    //handle communication to server,  retrieve and send logic
    
    protected void submitRetrieve(int ID) {
        // The local variable hides the field, which is set only when the reply arrives.
        IntegratedPlannerInvoker invoker = new IntegratedPlannerInvoker(DDI.nlInfo);
        invoker.ID = ID;
        Request request = GuiRequest.newRequest((short) 129, invoker);
        // Type 0 marks a retrieval, which handleResponse matches in order to call recreate.
        invoker.type = 0;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }   
    
    public void handleResponse(short status, Response response) {        
        // A status above 4 counts as failure. The returned plan, if any, is marked type 1, and
        // nothing is stored or shown.
        if (status > 4) {
            if (response != null) {                
                IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker) response.responseData;
                if (invoker != null)
                    invoker.type = 1;                
            }
            return;
        }
        
        // A status of 4 or less is expected to come with a response. Replies whose data is not an
        // IntegratedPlannerInvoker are ignored.
        if (response.responseData instanceof IntegratedPlannerInvoker) {
            this.invoker = (IntegratedPlannerInvoker) response.responseData;
            int type = this.invoker.type;
            if (type == 0) {                
                // recreate sets the type to 1 before the clone below, so oldCreateHeader stores
                // the type-1 copy as the unedited baseline.
                recreate(this.invoker);                               
                DDI.oldCreateHeader = (CreateHeader) this.invoker.clone();
                createHeaderPanel.replace((CreateHeader) invoker.clone());
            } else if (type == 6) {
                // This is the reply to handleAdviseClose. The descriptor's ID goes to the job
                // notification dialog, which opens only when it is set to be displayed.
                int schedId = getDDI().ID;
                if (JobManagementNotificationDialog.shouldDisplayDialog()) {
                    new JobManagementNotificationDialog(GuiMain.pGuiMain, GuiUtil.getString("JSG0191T"), schedId);
                }
            }                                               
        }       
        
    }   
    
    public void recreate(IntegratedPlannerInvoker invoker) {
        invoker.type = 1;       
        // The advise panel must be built first, because it creates outPanel and the buttons that
        // the check at the end of this method uses.
        JPanel advisePanel = getAdvisePanel(invoker);     
        createHeaderPanel = new CreateHeaderPanel(invoker, this, DDI, GuiUtil.getString("PLAN_LABEL_OVERALL_EXPLAIN_TEXT"));
        createHeaderPanel.add(advisePanel, BorderLayout.CENTER);
        DDI.panel = createHeaderPanel;
        DDI.show();
        gettingFocus();        
        
        // without a future scheduled run, scheduling, running and saving are disabled
        if (!outPanel.getScheduleDefiner().isFutureTime()) {
            outPanel.getScheduleDefiner().setEnabled(false);
            executePlanButton.setEnabled(false);
            savePlanButton.setEnabled(false);
            GuiMain.fileSave.setEnabled(false);
            GuiMain.fileSaveAs.setEnabled(false);
            GuiMain.saveButton.setEnabled(false);
        }             
    }
    
    private JPanel getAdvisePanel(IntegratedPlannerInvoker invoker) {
        JPanel container = new JPanel();
        container.setLayout(new BorderLayout());

        // Replaced on each call, so the fields always point at the panel and buttons of the latest
        // advise view.
        outPanel = new PlannerOutputPanel(
            invoker, this, involvedChangesLabel);
        container.add(outPanel, BorderLayout.CENTER);
        executePlanButton = new JButton(executePlanLabel);
        executePlanButton.addActionListener(new ProceedWithPlanActionListener());
        openWizardButton = new JButton(openPlanWizardLabel);
        openWizardButton.addActionListener(new OpenPlannerWizardActionListener());
        savePlanButton = new JButton(savePlanLabel);
        savePlanButton.addActionListener(new SavePlanActionListener());
        cancelPlanButton = new JButton(cancelPlanLabel);
        cancelPlanButton.addActionListener(new CancelPlanActionListener());
        // The buttons are laid out left-aligned in the order open-wizard, save, execute, cancel.
        JPanel tmp = new JPanel();
        tmp.setLayout(new FlowLayout(FlowLayout.LEFT));
        tmp.add(openWizardButton);
        tmp.add(savePlanButton);
        tmp.add(executePlanButton);
        tmp.add(cancelPlanButton);
        container.add(tmp, BorderLayout.SOUTH);
        return container;
    }
    
    public String getHelpID(int tabIndex) {
        // Returns the same help ID for every tab.
        return "fqz0_r_san_plan_edit";               
    }
    
    public void showTab(int tabIndex) {
        
    }
    
        public void stateChanged(ChangeEvent e) {
    }
       
    class ProceedWithPlanActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) { 
            // Reads the edited plan, forces a run-now schedule into it through the schedule
            // definer, then proceeds. getAdvisePanel uses this inner class, not the package-level
            // class of the same name.
            invoker = (IntegratedPlannerInvoker) createHeaderPanel.getData();
            outPanel.getScheduleDefiner().setHeader(invoker);
            outPanel.getScheduleDefiner().setRunNowSelected(true);
            outPanel.getScheduleDefiner().getData();
            proceedWithAdvise(invoker);            
        }
    }
    
    class OpenPlannerWizardActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            invoker = (IntegratedPlannerInvoker) createHeaderPanel.getData();
            outPanel.getScheduleDefiner().setHeader(invoker);
            outPanel.getScheduleDefiner().getData();
            // A plan that has already run gets its schedule and save controls back, so it can be
            // rescheduled through the wizard.
            if (invoker.highRunNumber != 0) {
                
                outPanel.getScheduleDefiner().setEnabled(true);
                executePlanButton.setEnabled(true);
                savePlanButton.setEnabled(true);
                GuiMain.fileSave.setEnabled(true);
                GuiMain.fileSaveAs.setEnabled(true);
                GuiMain.saveButton.setEnabled(true);
            }
            // Records that a plan which proceeded and has run was reopened. SavePlanActionListener
            // then clears proceedWithPlan before saving.
            if (invoker.proceedWithPlan && invoker.highRunNumber != 0) {
                invoker.alreadyRunReset = true;
            }
            invoker.proceedWithPlan = false;
            createHeaderPanel.replace((CreateHeader) invoker.clone());
            // bExisting is true here and false from create.
            launchPlannerWizard(createHeaderPanel, true);
        }
    }
    
    class SavePlanActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {        
            invoker = (IntegratedPlannerInvoker) createHeaderPanel.getData();
            outPanel.getScheduleDefiner().setHeader(invoker);
            outPanel.getScheduleDefiner().getData();
            // Only a plan flagged both to proceed and as reset by reopening has its proceed flag
            // cleared before DDI.save(false).
            if (invoker.proceedWithPlan && invoker.alreadyRunReset) {
                invoker.proceedWithPlan = false;
            }
            DDI.save(false);
        }
    }
    
    class CancelPlanActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {          
            // Closes whichever display is current, not necessarily this one, and does nothing when
            // none is current.
            DataDisplayInfo curr = DataDisplayInfo.getCurrent();  
            if (curr != null) {
                curr.fileClose();
            }
        }
    }    
}
