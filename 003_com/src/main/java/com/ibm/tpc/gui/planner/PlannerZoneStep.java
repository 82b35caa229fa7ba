/*
 * Wizard page for the zone plan. The constructor sets only the header, table-of-contents text and
 * help; create builds the page body, a panel of the selected resources above a zone input panel,
 * and updateSelectionData clears the page and calls create again. Leaving the page in either
 * direction reads the zone inputs from that panel and hands them to the owning PlannerWizard. A
 * failure shows an error dialog and returns false to the wizard.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.common.PlannerWizInputPanel;
import com.ibm.tpc.gui.planner.common.PlannerWizZonePlannerPanel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Container;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PlannerZoneStep extends TUIWizardPage {
    
    private static final long serialVersionUID = 1L;

    GridBagPanel mainPanel = null;
    private PlannerWizard planWizard = null;
    
    private PlannerWizInputPanel roPlannerInput = null;
    private PlannerWizZonePlannerPanel zonePlannerInputPanel = null;
    
    public boolean alreadyUpdatedPPData = false;

    // ==========================================================
    /**
     * Create the zone plan page; its contents are built by create().
     * 
     *@param     buttonFlags 
     */
    public PlannerZoneStep(int buttonFlags, SelectionGraphModel graphModel, SecurityPlannerInputs znInput, PlannerWizard wiz) {
        super(buttonFlags);

        String tocString = GuiUtil.getString("PLAN_ZONE_TOC_LABEL");
        String headerTitle = GuiUtil.getString("PLAN_ZONE_HEADER_LABEL");
        String headerText = GuiUtil.getString("PLAN_ZONE_STEP_DESC");

        setHeaderAndToc(headerTitle, headerText, tocString);

        setName(this.getClass().getName());
        
        
        this.setUpHelp("fqz0_r_create_san_plan_specify_zone_plan");

        // Kept for create and getData. The model and inputs given to this constructor are not used
        // until create is called with them.
        planWizard = wiz;
    }

    public void create(SelectionGraphModel graphModel, SecurityPlannerInputs zoneInput) {
        
        Container pane = this.getContentPane();
        pane.setLayout(new BoxLayout( pane, BoxLayout.Y_AXIS));
        
        mainPanel = new GridBagPanel();
        mainPanel.setDefaultInsets(new Insets(0, 0, 0, 0));
       
        this.roPlannerInput = new PlannerWizInputPanel(graphModel, planWizard, true);
       	roPlannerInput.expandTree();

       	JPanel ipanel = this.roPlannerInput.getPanel();     
        
        zonePlannerInputPanel = new PlannerWizZonePlannerPanel(zoneInput, null, null, this, planWizard);
        JPanel zpanel = zonePlannerInputPanel.getPanel();
        
        mainPanel.add(ipanel, 0, 1, 2, new Insets(0, 0, 0, 0));
        mainPanel.newRow();
        mainPanel.add(zpanel, 0, 1, 1, new Insets(15, 13, 0, 5));
        mainPanel.newRow();

        pane.add(mainPanel);
        
        // Finish stays disabled on this page each time it is built.
        getFinishButton().setEnabled(false);
    }

    
    public void invalidate() {
        super.invalidate();
    }
    
    public void updateSelectionData(SelectionGraphModel selectedResources, SecurityPlannerInputs znInput){        
       Container pane = this.getContentPane();
       // All earlier components are removed first, otherwise create would add a second main panel
       // to the content pane.
       pane.removeAll();
       create(selectedResources, znInput);
    }
    
    private boolean getData() {

        boolean goOn = true;

        try {
                // Any exception from reading the panel is shown with its message and makes the
                // result false. On success, the wizard's zone inputs are replaced.
                SecurityPlannerInputs znInputs = zonePlannerInputPanel.getData();
                planWizard.setZoneInputs(znInputs);        
           }catch(Exception e){
               java.lang.System.out.println("Exception leaving zone page");
               JOptionPane.showMessageDialog(GuiMain.pGuiMain, e.getMessage(), GuiUtil.getString("PLAN_TITLE_ERROR"),        
                       JOptionPane.ERROR_MESSAGE);
               goOn = false;
           }       
        
        return goOn;
    }
    
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.gui.TUIWizardPage#nextBegin()
     */
    public boolean nextBegin() {
        
        // Next and previous both run the same read-and-store step, so the same check applies when
        // going back as when going forward.
        return getData();
        
    }
    public boolean previousBegin() {      
        
        return getData();
    }
}
