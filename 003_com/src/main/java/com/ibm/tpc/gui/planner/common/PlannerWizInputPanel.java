/*
 * Builds the wizard step that lists the selected planning resources in a tree table, with Add and
 * Remove buttons and, when resourceType is 165, a provisioning-profile and candidate-SRG row. In
 * editable mode, Add opens a PlannerWizInputDialogLauncher, Remove goes to a
 * RemoveSelectionListener, and any pending topology selection is applied and then cleared in the
 * wizard. In read-only mode the profile is shown as a label, and a remove button appears only when
 * removePools is set. The panel also serves as the dialog's ModelInputDataIF and ModelProviderIF:
 * the launcher reads inputData and fabric2entityMap from it and writes the new input data back.
 * Each constructor must set plannerPanels before PlannerInputPanelSub runs, because layout and
 * data come from the wizard.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerTopologyTunneling;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.SelectionGraphModel;
import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This panel displays selected resources in a tree-table view.
 *
 * planwizard input
 */

public class PlannerWizInputPanel implements ModelInputDataIF,ModelProviderIF,ActionListener
{
    /**
     * Static strings are looked up once when the class is initialized; the non-static ones below
     * are looked up for each panel.
     */
    static final String planningInputString= GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION");
    static final String planningInputExplain= GuiUtil.getString("PLAN_LABEL_INPUT_EXPLAIN");
    static final String selectedSourceText = GuiUtil.getString("PLAN_SELECTED_SOURCES_TEXT");
    static final String selectResourceText = GuiUtil.getString("PLAN_SELECT_RESOURCES_TEXT");
    static final String removeLabel = GuiUtil.getString("PLAN_LABEL_REMOVE");
    static final String addString = GuiUtil.getString("PLAN_LABEL_ADD");
    String effectiveWorkloadProfile = GuiUtil.getString("PLAN_LABEL_EFFECTIVE_WORKLOAD_PROFILE");
    /**
     * Two trailing spaces separate the label text from the value shown next to it.
     */
    String effectiveProvisioningProfile = GuiUtil.getString("PLAN_LABEL_EFFECTIVE_PROVISIONING_PROFILE")+ "  ";
    static final String none = GuiUtil.getString("DISK_NONE_LABEL");
    String candidateSRGLabel =  GuiUtil.getString("PLAN_SELECT_RESOURCES_CANDIDATE_SRG_COMBO") + "  ";

    protected JButton addButton;
    protected JButton removeButton;

    protected JLabel provisioningProfile;
    protected JComboBox selectSPPCombo;
    protected JLabel candidateSRG;
    protected JSelectionTree treeTable = null;
    protected RemoveSelectionListener removeSelection = null;
    protected PlannerTopologyTunneling tunneling;

    GridBagPanel inputPanel;
    SelectionGraphModel selectionGraphModel;
    public PlannerInputData inputData;
    JPanel addRemovePanel;

    GraphModel fabric2entityMap;
    HashMap hmProvisioningProfiles;

    PlannerWizard plannerPanels;

    /**
     * Stays -1 until PlannerInputPanelSub runs; each constructor passes 165.
     */
    public short resourceType = -1; // default to unspecified
    /**
     * Created only for editable panels, so it is null in read-only mode.
     */
    private PlannerWizInputDialogLauncher selectionDialog = null;
    private boolean readOnlyPanel = false;
   
    private boolean sppMayChanged = false;

    public PlannerWizInputPanel(SelectionGraphModel input , PlannerWizard planner)
    {
        plannerPanels = planner;
        setFabric2EntityMap(planner.getFabric2EntityMap());
        PlannerInputPanelSub(input,(short) 165, false, false);
    }

    public PlannerWizInputPanel(SelectionGraphModel input , PlannerWizard planner, boolean readOnly)
    {
        plannerPanels = planner;
        readOnlyPanel = readOnly;
        // Read-only panels never receive the fabric map, so getModel returns null for them.
        if (!readOnly) {
        	setFabric2EntityMap(planner.getFabric2EntityMap());
        }
        PlannerInputPanelSub(input,(short) 165, readOnly, false);
    }

    public PlannerWizInputPanel(SelectionGraphModel input , PlannerWizard planner, boolean readOnly, boolean removePools)
    {
        plannerPanels = planner;
        readOnlyPanel = readOnly;
        if (!readOnly) {
        	setFabric2EntityMap(planner.getFabric2EntityMap());
        }
        PlannerInputPanelSub(input,(short) 165, readOnly, removePools);
    }

    /**
     * Lays out up to three rows on inputPanel: the description text at gridy 0, the tree and
     * buttons at gridy 1, and the profile panel at gridy 2. The description and profile rows exist
     * only when resourceType is 165.
     */
    public void PlannerInputPanelSub(SelectionGraphModel input, short pResourceType, boolean readOnly, boolean removePools)
    {
        this.resourceType = pResourceType;
        int vPos = 0;
        inputPanel = new GridBagPanel();
        inputPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        if (resourceType==165)
        {
            JLabel planningInput = new JLabel(planningInputString);
            JTextArea inputDescribe ;
            if (readOnly) {
            	inputDescribe = new JTextArea(selectedSourceText);
            } else {
              // Editable panels show a different instruction text when the wizard reports
              // pathing-or-zoning provisioning.
              if (plannerPanels.getProvPathingOrZoning()) {
            	inputDescribe = new JTextArea(GuiUtil.getString("PLAN_SELECT_RESOURCES_PATHING_OR_ZONING_TEXT"));
              } else {
            	inputDescribe = new JTextArea(selectResourceText);
              }
            }
            
            inputDescribe.setOpaque(false); // make it transparent so the panel's background will shine through
            inputDescribe.setBorder(null);  // remove the border too
            inputDescribe.setFont(planningInput.getFont().deriveFont(Font.PLAIN));
            inputDescribe.setEditable(false);
            inputDescribe.setLineWrap(true);
            inputDescribe.setWrapStyleWord(GuiUtil.wrapAtWords());
            inputDescribe.setBackground(inputPanel.getBackground());
            inputDescribe.setRequestFocusEnabled(false);
            inputDescribe.setFocusable(false);
            // Sixty-five columns give the wrapping text area a preferred width, so it does not
            // collapse to one word per line.
            inputDescribe.setColumns(65);

            // Put the text in its own little panel
            GridBagPanel textPanel = new GridBagPanel();
            textPanel.add(inputDescribe, 0, 1, 2, new Insets(0, 0, 0, 0));
            textPanel.createStretchBox();
            textPanel.newRow();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx =1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(10,13,0,0);

            inputPanel.add(textPanel, gbc);
            inputPanel.newRow();
        }
        // When this runs from a constructor, inputData is still null, so a new PlannerInputData is
        // always built from input.plannerInputModel. The wizard's model is reused only when this
        // method is called again with inputData already set.
        PlannerInputModel inputModel = plannerPanels.getInputModel();
        if (inputModel== null || inputData==null )
        {
            inputData = new PlannerInputData(input.plannerInputModel, resourceType);
            inputModel = inputData.getInputModel();
        }

        treeTable = new JSelectionTree(inputModel);
        JScrollPane scrollpane = new JScrollPane(treeTable);
        if (readOnly) {
            scrollpane.setPreferredSize(new Dimension(460,130)); 
            scrollpane.setMinimumSize(new Dimension(400,130));
        } else {
            scrollpane.setPreferredSize(new Dimension(460,200)); 
            scrollpane.setMinimumSize(new Dimension(400,160));
        }
        scrollpane.revalidate();

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0,13,0,0);
        inputPanel.add(scrollpane, gbc);

        addButton = new JButton( addString);
        removeButton = new JButton(removeLabel);	
        removeButton.setEnabled(false);
        // If input had no model, it receives the new data's model, so the selection listeners
        // below share a non-null model.
        if (input.plannerInputModel==null)
            input.plannerInputModel=inputData.getModel();

        if (!readOnly)
        {
            // The listener gets the remove button, which starts disabled, and the same model the
            // tree was built from.
            TSelectionListener listener = new TSelectionListener(treeTable, removeButton, input.plannerInputModel);

            treeTable.getSelectionModel().addTreeSelectionListener(listener);
            removeSelection = new RemoveSelectionListener(inputData, inputModel, listener, resourceType, plannerPanels, this);
            removeButton.addActionListener(removeSelection);

            // Add listener to add button
            tunneling = null;
            // The launcher receives a null tunneler and creates its own when Add is first pressed.
            // The panel's tunneling field is not updated by that.
            selectionDialog = new PlannerWizInputDialogLauncher(tunneling, inputData, treeTable, removeSelection, this,  plannerPanels);
            addButton.addActionListener(selectionDialog);
            
            //process input from the topology selection
            if (plannerPanels.getTopoSelection()!= null)
            {
                // A topology selection handed to the wizard is turned into panel input once;
                // resetTopoSettings then clears it so it is not applied again.
                AddSelectionListener.processPlannerInput(plannerPanels.getTopoSelection(), inputData,plannerPanels.getTopoModel(),plannerPanels.getTopoModelPinList(), this, getTreeTable(), plannerPanels.getProvProfilesHM(), plannerPanels );
                plannerPanels.resetTopoSettings();
            }
        }
        else //readOnly
        {
            // If the removePools flag is set to true, set up the remove button
            if (removePools)
            {
                // This local label hides the static removeLabel and is chosen by whether the
                // wizard is doing volume planning.
                String removeLabel;

                if(plannerPanels.isVolPlanning())
                {
                	removeLabel =  GuiUtil.getString("PLAN_ADV_REMOVE_POOLS_BUTTON");
                }
                else
                {
                   	removeLabel =  GuiUtil.getString("PLAN_REMOVE_MDISK_GROUPS_BUTTON");
                }

                TSelectionListener listener = new TSelectionListener(treeTable, removeButton, input.plannerInputModel, removePools);
                treeTable.getSelectionModel().addTreeSelectionListener(listener);
                removeSelection = new RemoveSelectionListener(inputData, inputModel, listener, resourceType, plannerPanels, removePools);
                removeButton.addActionListener(removeSelection);
                removeButton.setText(removeLabel);
                removeButton.setEnabled(false);
                
            }
            else
            {
                // Without removePools, both buttons are disabled; neither is added to the button
                // panel below in this case.
                addButton.setEnabled(false);
                removeButton.setEnabled(false);
            }
        }

        // Put the buttons in their own little panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        // Inside buttonPanel, Add sits at row 2 and Remove at row 4; gbc still carries the fill
        // and anchor from the tree row.
        gbc.gridx = 0;
        gbc.gridy = 2;       
        gbc.weightx = 0;
        gbc.weighty = 1;
        gbc.insets = new Insets(15,0,0,5);
        if (!readOnly)
        {
            buttonPanel.add(addButton, gbc);
        }
        
        gbc.gridx =0;
        gbc.gridy =4;
       
        // This is equivalent to !readOnly || removePools.
        if (!readOnly || (readOnly && removePools))
        {
            buttonPanel.add(removeButton, gbc);
        }
       
        
        inputPanel.add(buttonPanel,gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx =0 ;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        // Container.add first removes a component from its current parent, so this second add
        // wins. buttonPanel ends up at column 1, row 1, beside the tree, not where the previous
        // add placed it.
        inputPanel.add(buttonPanel,gbc);
        inputPanel.newRow();
      
        if (resourceType==165)
        {
                        
            GridBagPanel profilePanel = new GridBagPanel(new Insets(0, 0, 0, 0));
            profilePanel.setAlignmentX(Component.LEFT_ALIGNMENT);           
            profilePanel.setDefaultAnchor(GridBagConstraints.LINE_START);
            
            JLabel jlabel = new JLabel(effectiveProvisioningProfile);
            profilePanel.add(jlabel, GridBagConstraints.LINE_START, 0, new Insets(0, 0, 0, 0));
            String ppDispName = plannerPanels.getEffectiveProvisioningProfileName();
            
            if (readOnly) 
            {
                // A null or empty profile name is shown as the "none" label.
                if (ppDispName != null && !ppDispName.equals("")) {
                    provisioningProfile = new JLabel(ppDispName);
                 
                } else {
                    provisioningProfile = new JLabel(none);
                 
                }
                profilePanel.add(provisioningProfile, GridBagConstraints.LINE_START, 2, new Insets(0, 4, 0, 0));
            } else {            	           	               
                selectSPPCombo = new JComboBox();
                GuiUtil.setAccessibleLabel(jlabel, selectSPPCombo, null, jlabel.getText(), jlabel.getText());
                // The combo is filled before this panel registers as its listener at the end of
                // this block, so the initial selection does not run actionPerformed.
                populateStorageProvisioningProfile(ppDispName);
                profilePanel.add(selectSPPCombo, GridBagConstraints.LINE_START, 0, new Insets(0, 4, 0, 0));
            }

            profilePanel.newRow();           
            profilePanel.newRow();
           
            JLabel srglabel = new JLabel(candidateSRGLabel);
            String candSRGName = plannerPanels.getCandidateSRGName();
            // A null or empty candidate SRG name is shown as the "none" label.
            if(candSRGName != null && !candSRGName.equals(""))
            {
            	candidateSRG = new JLabel(candSRGName);
            }
            else
            {
               	candidateSRG = new JLabel(none);
            }
            
            profilePanel.add(srglabel, GridBagConstraints.LINE_START, 0, new Insets(0, 0, 0, 8));
            profilePanel.add(candidateSRG, GridBagConstraints.LINE_START, 2, new Insets(0, 4, 0, 0));
          
           
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.weightx =1 ;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = 1;
            gbc.insets = new Insets(0,13,0,0);
            inputPanel.add(profilePanel,gbc);

            
            if (!readOnly) {
            selectSPPCombo.addActionListener(this);
            } 
        }
    }

    /**
     * Rebuilds the combo: "none" first, then the translated name of each profile in the wizard's
     * map, in HashMap iteration order, which is not fixed. If the map is null, only "none" is
     * listed before the requested profile is selected.
     */
    private void populateStorageProvisioningProfile(String selectedItem)
    {
        // Fill the combo box with the "none" entry and the known
        // provisioning profiles, then select the given profile
       
        selectSPPCombo.removeAllItems();
        selectSPPCombo.addItem(none);

        hmProvisioningProfiles = plannerPanels.getProvProfilesHM();

        if (null != hmProvisioningProfiles)
        {
            Set set = hmProvisioningProfiles.entrySet();
            Iterator iter = set.iterator();
            while (iter.hasNext())
            {
                Map.Entry me = (Map.Entry)iter.next();

                // Display the ProvisioningProfileData's name in sppCombo
                ProvisioningProfileData ppd = (ProvisioningProfileData) me.getValue();
                
               
                // Each name shown is the translated form when one exists. Names given to
                // setSelectedProvProfile are translated the same way, so they match these entries.
                String profileName = ProfileCreationMethodPage.getTranslationIfAvailable(ppd.getName());
                selectSPPCombo.addItem(profileName);
            }
        }

         setSelectedProvProfile(selectedItem);               
    }
    
    // This method will set the combobox to show the selected provisioning profile,
    // adding the custom provisioning profile entry if it is custom
    public void setSelectedProvProfile(String selectedItem)
    {
    	// Three cases. A name equal, ignoring case, to the custom label is added to the combo if
    	// needed, then selected and registered with the wizard. Any other non-empty name is
    	// translated and selected. Null or empty selects "none".
    	if (selectedItem != null && !selectedItem.equals("")) {
            // Add the custom profile name to the combo box
            // if the profile map has no custom profile
            String customStr = GuiUtil.getString("PLAN_LABEL_CUSTOM");
            if (selectedItem.equalsIgnoreCase(customStr)) {
                HashMap map = plannerPanels.getProvProfilesHM();
                // The lookup uses the key -99, autoboxed to Integer, and requires the wizard's
                // profile map to be non-null here. The custom entry is added to the combo only
                // when the map has no value under that key.
                if (map.get(-99) == null) {
                    selectSPPCombo.addItem(selectedItem);
                }
                selectSPPCombo.setSelectedItem(selectedItem);
                
                plannerPanels.addProvProfile(plannerPanels.getProvisioningProfiles());
            } else {
            	String profileName = ProfileCreationMethodPage.getTranslationIfAvailable(selectedItem);
                // For a non-editable JComboBox, a name not in the list leaves the previous
                // selection in place.
                selectSPPCombo.setSelectedItem(profileName);
            }
        } else {
            selectSPPCombo.setSelectedItem(none);
        }
        // The wizard is given whatever the combo actually shows, so its effective name always
        // matches the display, even when the requested name was not found.
        plannerPanels.setEffectiveProvisioningProfileName((String) selectSPPCombo.getSelectedItem());
    }
    
  
    /**
     * Removes the custom entry added by setSelectedProvProfile and unregisters the wizard's
     * profiles, which that method had added.
     */
    public void removeCustomProvProfile()
    {
    		String customStr = GuiUtil.getString("PLAN_LABEL_CUSTOM");
        	selectSPPCombo.removeItem(customStr);
        	plannerPanels.removeProvProfile(plannerPanels.getProvisioningProfiles());
    }

    public JSelectionTree getTreeTable()
    {
        return treeTable;
    }

    public boolean isReadOnlyPanel()
    {
        return readOnlyPanel;
    }

    /**
     * Returns a new wrapper around the current input model rather than the SelectionGraphModel
     * passed to the constructor.
     */
    public SelectionGraphModel getData()
    {
        SelectionGraphModel input= new SelectionGraphModel();
        input.plannerInputModel = inputData.getModel();
        return input;
    }

    /**
     * The launcher's OK handler calls this to install the data produced by the selection dialog.
     */
    public void setInputData(PlannerInputData newInputData)
    {
        inputData=newInputData;
    }

    public JPanel getPanel()
    {
        // return the top level panel
        return inputPanel;
    }

    public PlannerInputData getInputData()
    {
        return inputData;
    }
    public void setFabric2EntityMap(GraphModel fabric2entityMap)
    {
        this.fabric2entityMap= fabric2entityMap;
    }

    public void setProvisioningProfiles(HashMap hmProvProfs)
    {
        hmProvisioningProfiles = hmProvProfs;
    }

    /**
     * Read-only panels set the label directly. Editable panels go through combo selection, which
     * also updates the wizard's effective profile name. The read-only label exists only when
     * resourceType is 165.
     */
    public void SetProfileDisplayName(String name)
    {
        if (isReadOnlyPanel())
        {
            provisioningProfile.setText(name);
        }
        else
        {
            setSelectedProvProfile(name);
        }
        
    }
    
    /**
     * candidateSRG is created only when resourceType is 165.
     */
    public void SetSRGDisplayName(String Name)
    {
        candidateSRG.setText(Name);
    }

    public void SetInputHandlers()
    {
        // no handlers to set for now
    }

    /**
     * The selection dialog uses this, through ModelProviderIF, as its source graph; it is the
     * wizard's fabric map for editable panels.
     */
    public GraphModel getModel()
    {
        return fabric2entityMap;
    }

    /**
     * The launcher calls this after the selection dialog closes, so a newly installed tree model
     * is shown fully expanded.
     */
    public void expandTree()
    {
        //expand all children of the tree
        treeTable.expandBranch((BaseTreeNode)treeTable.getModel().getRoot());

    }

    public void enableRemoveButton(boolean enable)
    {
        removeButton.setEnabled(enable);
    }

    public RemoveSelectionListener getRemoveSelectionListener()
    {
        return removeSelection;
    }

    /**
     * Acts only when this panel's tunneling field is set, and then delegates to the launcher's
     * shutdown.
     */
    public void shutdownTunneler()
    {
        // Shutdown tunneler thread
        if (tunneling != null)
        {
            selectionDialog.shutdownTunneler();
            tunneling = null;
        }
    }
    
    /**
     * Handles only combo events. The displayed name is used to look up the profile data, which the
     * wizard then takes as its profile and effective name before its profile-update flag is reset.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == selectSPPCombo) {

            String SPPName = (String) selectSPPCombo.getSelectedItem();
            ProvisioningProfileData ppdata = plannerPanels.getPPFromName(SPPName);
            plannerPanels.setProvisioningProfiles(ppdata);
            plannerPanels.setEffectiveProvisioningProfileName(SPPName);
            plannerPanels.resetPPUpdateFlag();
        }
    }

}
