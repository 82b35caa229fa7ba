/*
 * Builds the Swing panel where a planner's input elements are chosen: a tree table of selected
 * elements in a scroll pane beside Add and Remove buttons. For resource type 165 it also adds a
 * black border, a bold title, a wrapped explanation and a label showing the provisioning profile
 * name. Both constructors route to PlannerInputPanelSub, which wraps the caller's
 * SelectionGraphModel in a PlannerInputData and builds a JSelectionTree over its model. It hooks a
 * selection listener to the Remove button and hands the tree, data and remove listener to an
 * InputDialogLauncher on Add. Callers then read the selection through getData or getInputData,
 * supply the fabric map and profiles, set the profile name and finally call shutdownTunneler.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerCreateOrEdit;
import com.ibm.tpc.gui.planner.PlannerTopologyTunneling;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.SelectionGraphModel;
import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
 * Support the display and changing of the Input panel for the Planners.
 *
 * The panel in all cases consists of the same panel with a tree display and
 * two buttons (add  remove). For resource type 165 it also gets a border,
 * a title with an explanation and a line describing the provisioning profile.
 */
public class PlannerInputPanel implements ModelInputDataIF, ModelProviderIF {

    final static String planningInputString = GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION");
    final static String planningInputExplain = GuiUtil.getString("PLAN_LABEL_INPUT_EXPLAIN");
    final static String selectElementsString = GuiUtil.getString("PLAN_LABEL_SELECTED_ELEMENTS");
    final static String removeLabel = GuiUtil.getString("PLAN_LABEL_REMOVE");
    final static String addString = GuiUtil.getString("PLAN_LABEL_ADD");
    
    String effectiveWorkloadProfile = GuiUtil.getString("PLAN_LABEL_EFFECTIVE_WORKLOAD_PROFILE");
    /**
     * Two trailing spaces keep the label text apart from the profile name shown in the next label.
     */
    String effectiveProvisioningProfile = GuiUtil.getString("PLAN_LABEL_EFFECTIVE_PROVISIONING_PROFILE") + "  ";
    String none = GuiUtil.getString("DISK_NONE_LABEL");

    protected JButton addButton;
    protected JButton removeButton;
    /**
     * Created only for resource type 165, so it stays null for every other type.
     */
    protected JLabel provisioningProfile;


    protected JSelectionTree treeTable = null;

    protected RemoveSelectionListener removeSelection = null;
    
    protected PlannerTopologyTunneling tunneling;
    
    /**
     * Read only while a panel is being built, so changing it affects panels constructed
     * afterwards, not existing ones.
     */
    public static int PLANNER_INPUT_DESCRIPTION_COLS = 70;

    GridBagPanel inputPanel;
    SelectionGraphModel selectionGraphModel;
    public PlannerInputData inputData;
    JPanel addRemovePanel;
    transient GraphModel fabric2entityMap;
    transient HashMap hmProvisioningProfiles;

    PlannerCreateOrEdit plannerPanels;

    /**
     * Holds -1 only until PlannerInputPanelSub stores the type passed in.
     */
    public short resourceType = -1;
    private InputDialogLauncher selectionDialog = null;
    PlannerWizard  plannerWizPanels = null;
    

    public PlannerInputPanel(SelectionGraphModel input, PlannerCreateOrEdit planner) {

        // Must be set before PlannerInputPanelSub runs, because the InputDialogLauncher created
        // there receives plannerPanels at that moment.
        plannerPanels = planner;
        PlannerInputPanelSub(input, (short) 165);
    }

    public PlannerInputPanel(SelectionGraphModel input, short pResourceType) {
        PlannerInputPanelSub(input, pResourceType);
    }

    /**
     * Does all construction work; calling it again would replace inputPanel, the tree, the
     * listeners and the tunneling object with new ones.
     */
    public void PlannerInputPanelSub(SelectionGraphModel input, short pResourceType) {

        resourceType = pResourceType;
        int vPos = 0;  // Vertical position for button
        inputPanel = new GridBagPanel();
        inputPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        if (resourceType == 165) {
            // Bordered panel with a title and an explanation
            inputPanel.setBorder(BorderFactory.createLineBorder(Color.black));
            JLabel planningInput = new JLabel(planningInputString);
            planningInput.setFont(planningInput.getFont().deriveFont(Font.BOLD));
            // Title row first, then newRow so the explanation lands on the next row of the
            // GridBagPanel.
            inputPanel.add(planningInput, 23);
            inputPanel.newRow();

            JTextArea inputDescribe = new JTextArea(planningInputExplain);
            inputDescribe.setOpaque(false);
            inputDescribe.setBorder(null);
            inputDescribe.setFont(planningInput.getFont().deriveFont(Font.PLAIN));
            inputDescribe.setEditable(false);
            inputDescribe.setLineWrap(true);
            inputDescribe.setWrapStyleWord(GuiUtil.wrapAtWords());
            inputDescribe.setBackground(inputPanel.getBackground());
            // With line wrapping on, the column count sets the text area's preferred width, which
            // decides where the explanation wraps.
            inputDescribe.setColumns(PLANNER_INPUT_DESCRIPTION_COLS);
            GridBagPanel textPanel = new GridBagPanel();
            textPanel.add(inputDescribe, new Insets(0, 0, 0, 0));
            textPanel.createStretchBox();
            textPanel.newRow();
            inputPanel.add(textPanel,
            		0,
					1,
					2,
					new Insets(2, 20, 2, 20));
            inputPanel.newRow();
        }

        JLabel selectElementsLabel = new JLabel(selectElementsString);
        inputPanel.add(selectElementsLabel, 0,
        								1, 
        								2, 
        								new Insets(2, 40, 2, 20));
        inputPanel.newRow();
        // Receives input.plannerInputModel as it is, before the null check below.
        inputData = new PlannerInputData(input.plannerInputModel, this.resourceType);
        
        final PlannerInputModel inputModel = inputData.getInputModel();
        treeTable = new JSelectionTree(inputModel);
        JScrollPane scrollpane = new JScrollPane(treeTable);
        // The minimum size keeps the tree at least 480 by 180 when the layout is squeezed, below
        // the preferred 500 by 200.
        scrollpane.setPreferredSize(new Dimension(500, 200));
        scrollpane.setMinimumSize(new Dimension(480, 180));
        scrollpane.revalidate();
        
        // gbc is reused for every later add, so fill, gridwidth and other fields set here carry
        // into the button and profile constraints unless overwritten.
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 50, 0, 10);
        inputPanel.add(scrollpane, gbc);

        addButton = new JButton(addString);
        removeButton = new JButton(removeLabel);
        removeButton.setEnabled(false);
        // When the caller gave no model, the model held by inputData is written back into the
        // caller's object, so the caller and the TSelectionListener below refer to that same
        // model.
        if(input.plannerInputModel == null){
        	input.plannerInputModel = inputData.getModel();
        }
        TSelectionListener listener = new TSelectionListener(treeTable, removeButton, input.plannerInputModel);
        treeTable.getSelectionModel().addTreeSelectionListener(listener);
        // The remove listener and the dialog launcher share one inputData, inputModel and tree, so
        // removals and additions act on the same state.
        removeSelection = new RemoveSelectionListener(inputData, inputModel, listener, pResourceType, plannerWizPanels, null);
        removeButton.addActionListener(removeSelection);

        tunneling = new PlannerTopologyTunneling();
        selectionDialog = new InputDialogLauncher(
        		tunneling, inputData, treeTable, removeSelection, this, plannerPanels, plannerWizPanels);
        addButton.addActionListener(selectionDialog);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        // Only position, weights and insets change here; fill BOTH and gridwidth 1 are still in
        // effect from the scroll pane's constraints.
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(15, 0, 0, 5);
        buttonPanel.add(addButton, gbc);
        gbc.gridx = 0;
        gbc.gridy = 4;
        buttonPanel.add(removeButton, gbc);

        inputPanel.add(buttonPanel, gbc);

        // Adding buttonPanel again moves it within inputPanel, so column 1 of row 3, to the right
        // of the scroll pane, is where it finally sits.
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        inputPanel.add(buttonPanel, gbc);

        inputPanel.newRow();

       
        if (resourceType == 165) {
            GridBagPanel profilePanel = new GridBagPanel();
            profilePanel.setLayout(new GridBagLayout());
            JLabel jlabel = new JLabel(effectiveProvisioningProfile);
            // Carries the insets (15, 0, 0, 5), fill NONE and weighty 1.0 left over from the
            // button placement.
            gbc.gridx = 0;
            gbc.gridy = 0;
            profilePanel.add(jlabel, gbc);

            // Shows the "none" text until SetProfileDisplayName supplies a name.
            provisioningProfile = new JLabel(none);

            gbc.gridx = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            profilePanel.add(provisioningProfile, gbc);
            profilePanel.newRow();
   
            inputPanel.add(profilePanel);
            inputPanel.newRow();
        }
    }
    
    public JSelectionTree getTreeTable() {
        return treeTable;
    }

    public SelectionGraphModel getData() {
        // Returns a new SelectionGraphModel each call, holding only the planner input model that
        // inputData holds at that time.
        SelectionGraphModel input = new SelectionGraphModel();
        input.plannerInputModel = inputData.getModel();
        return input;
    }

    /**
     * Replace the Original inputData with this model.
     * 
     * @param newInputData --
     *            The data to replace the in core model.
     */
    public void setInputData(PlannerInputData newInputData) {
        // Only this field changes; the tree, remove listener and dialog launcher keep the
        // PlannerInputData created during construction.
        inputData = newInputData;
    }

    public JPanel getPanel() {

        return inputPanel;
    }

    public PlannerInputData getInputData() {
        return inputData;
    }

    /**
     *  Add the fabric 2 entity map once it's been constructed.
     */
    public void setFabric2EntityMap(GraphModel fabric2entityMap) {

        this.fabric2entityMap = fabric2entityMap;
    }

    /*
     * Keeps a copy of the provisioning profiles hash map locally in this class
     */
    public void setProvisioningProfiles(HashMap hmProvProfs) {
        hmProvisioningProfiles = hmProvProfs;
    }

    public void SetProfileDisplayName(String name) {
        // Only usable on panels built for resource type 165, since provisioningProfile is created
        // for no other type.
        provisioningProfile.setText(name);
    }

    public void SetInputHandlers() {
    }

    public GraphModel getModel() {

        // Returns whatever setFabric2EntityMap stored, or null before it is called.
        return this.fabric2entityMap;
    }
    
    public RemoveSelectionListener getRemoveSelectionListener(){
    	return this.removeSelection;
    }
    
    public void shutdownTunneler(){
    	// Setting tunneling to null afterwards makes repeated calls do nothing, so the launcher is
    	// asked to shut down its tunneler at most once.
    	if(this.tunneling != null){
    		this.selectionDialog.shutdownTunneler();
    		this.tunneling = null;
    	}
    }


}
