/*
 * Builds a Swing GridBag panel for choosing a multipath policy, an optional number of paths and
 * fully redundant paths, seeded from a MultipathPlannerInputs. setInputValues can overwrite the
 * widgets from a ProvisioningProfileData, and the constructor applies the wizard's profile once
 * per parent step. One shared listener copies widget state into the pData scratch profile as short
 * codes on every widget event. getData validates the widgets and returns a new
 * MultipathPlannerInputs, or throws an Exception carrying a localized message. The constructor
 * must have run before either method, since both read the components it creates.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.MultipathPlannerInputs;
import com.ibm.tpc.gui.planner.PlannerPathStep;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class displays the path planner inputs. People can
 * use this class to get multipath settings.
 *
 * @see MultipathPlannerInputs
 */

public class PlannerWizPathPlannerPanel {
    private static final short NO_VALUE = -2;
	boolean hasChanged = false;

    // These are the components we need to remember so we can later retrieve their values
    public JComboBox mpOption;
    /**
     * These components are public so callers can read or preset them directly.
     */
    public JCheckBox fullyRedundantPathsCB;
    public JCheckBox specifyPaths;
    public JTextField numOfPathsTF;
    public JLabel useMultiPathOption;

    /**
     * Returned by getPanel; every input component is added to it.
     */
    JPanel multipathBody;
    
    // Strings to show on the panel
    String pathsLabel = GuiUtil.getString("PLAN_LABEL_USE_MULTIPATH");
    String useMultiPathOptionLabel = GuiUtil.getString("PLAN_LABEL_MULTIPATH_OPTION");
    /**
     * The shared listener maps the combo text back to a policy code by comparing against these
     * three public labels, so the combo items must be exactly these strings.
     */
    public String loadBalancingLabel = GuiUtil.getString("PLAN_LABEL_LOAD_BALANCING");
    public String roundRobingLabel = GuiUtil.getString("PLAN_LABEL_ROUND_ROBIN");
    public String failOverLabel = GuiUtil.getString("PLAN_LABEL_FAIL_OVER");
    String specifyNumOfPathsLabel = GuiUtil.getString("PLAN_LABEL_NUM_OF_PATHS");
    String fullyRedundantPathsLabel = GuiUtil.getString("PLAN_LABEL_FULLY_REDUNDANT");
    /**
     * Shown in numOfPathsTF when no count is given; the listener and getData accept exactly this
     * text as a valid non-number.
     */
    String autoLabel = GuiUtil.getString("PLAN_LABEL_AUTO");
    String customString = GuiUtil.getString("PLAN_CUSTOM");
    
    // Icons for panel collapse function
    private static ImageIcon plusIcon = GuiUtil.createImageIcon("expand.gif");
    private static ImageIcon minusIcon = GuiUtil.createImageIcon("collapse.gif");

	public  PlannerInputPanel PlannerInput;
	PlannerProfileInput inputsStatus;
	/**
	 * Starts as the planner defaults and is replaced whenever setInputValues runs.
	 */
	ProvisioningProfileData gppData;
	/**
	 * Scratch profile that the shared listener rewrites on each event with the current widget
	 * values.
	 */
	ProvisioningProfileData pData = new ProvisioningProfileData("Temp");
	

    public void setInputValues(ProvisioningProfileData ppData) {
    	gppData = ppData;
    	/*
    	 *  Retrieve the Data for Multipath planner inputs
    	 */
    	// activateMultipathSettings status
        Short shortVal = ppData.getActivateMultipathSettings();
       
        // mulitipathingPolicy combo box status option
        shortVal = ppData.getMultipathingPolicy();
        // A null policy clears the selection; otherwise the short is used as the index, so 0, 1
        // and 2 select load balancing, round robin and fail over, and JComboBox throws
        // IllegalArgumentException for any value below -1 or above 2.
        if (shortVal == null) {
        	mpOption.setSelectedIndex(-1);
        } else {
            mpOption.setSelectedIndex(shortVal.intValue());
        }
        
        // activateUseRedundantPaths checkbox status
        shortVal = ppData.getActivateUseRedundantPaths();
        // Only the value 1 ticks the box; null or any other value clears it.
        if (shortVal != null && shortVal.intValue() == 1) {
        	fullyRedundantPathsCB.setSelected(true);
        } else {
        	fullyRedundantPathsCB.setSelected(false);
        }
        
        // NumberofPaths Custom field value 
        shortVal = ppData.getNumberOfPaths();
        // For null only the text is reset to the auto label, leaving the checkbox and the field's
        // enabled state as they were.
        if (shortVal == null) {
            numOfPathsTF.setText(GuiUtil.getString("PLAN_LABEL_AUTO"));
        } else if (shortVal.shortValue() == 0) {
            specifyPaths.setSelected(false);
            numOfPathsTF.setText(GuiUtil.getString("PLAN_LABEL_AUTO"));
        } else {
            specifyPaths.setSelected(true);
            numOfPathsTF.setEnabled(true);
            // Short.MAX_VALUE is shown as the auto label rather than as 32767.
            if (shortVal.equals(Short.MAX_VALUE)) {
            	numOfPathsTF.setText(GuiUtil.getString("PLAN_LABEL_AUTO"));
            } else {
            	numOfPathsTF.setText(shortVal.toString());	
            }
        }
    }

    /**
     * Create a path planner panel.
     */
    public PlannerWizPathPlannerPanel(MultipathPlannerInputs input,PlannerInputPanel plannerInput,PlannerProfileInput inputStatus, PlannerPathStep parentStep, PlannerWizard planWizard) {
        // A null input is replaced by defaults so the field reads below have values to use.
        if (input == null) {
            input = new MultipathPlannerInputs();
        }
        gppData = InputDialogLauncher.applyPlannerDefaults();
        inputsStatus = inputStatus;
        PlannerInput = plannerInput; 
        // Listener attached to all four input widgets; each event rebuilds the policy, redundancy
        // and path count in pData from the current widget state.
        ActionListener actionCustom = new ActionListener() {   
            public void actionPerformed(ActionEvent e) {
            	// Clear changed flag
            	Short select = Short.valueOf("1");
            	Short unselect = Short.valueOf("0");
        		hasChanged = false;
        		
        		String actionCmd = e.getActionCommand();
                Object source = e.getSource();

                // MulitipathingPolicy
                         String s;
              
         		   // With no selection the text is empty, so no label matches and the policy stays
         		   // -1.
         		   if(mpOption.getSelectedIndex() != -1) { 
        		    s = mpOption.getSelectedItem().toString();
                      } else {
                    	  s = new String("");
                      }
         		   	    // Example: the round robin label gives 1, fail over gives 2, and anything
         		   	    // unmatched keeps -1.
         		   	    Short mpPolicy = new Short("-1");;
				        if (s.equals(loadBalancingLabel)) {
				        	mpPolicy = new Short("0");
				        } else if (s.equals(roundRobingLabel)) {
				        	mpPolicy = new Short("1");;
				        } else if (s.equals(failOverLabel)) {
				        	mpPolicy = new Short("2");;
				        }   	
				        pData.setMultipathingPolicy(mpPolicy);
				     
				        // activateUseRedundantPaths Status
				        boolean sel = fullyRedundantPathsCB.isSelected();
				        if (sel)  {  
				        	pData.setActivateUseRedundantPaths( select);
				        }
				        else {
				        	pData.setActivateUseRedundantPaths( unselect);
				        }
				        
				        sel = specifyPaths.isSelected();
				        s = numOfPathsTF.getText();
				       
				        // When a count is specified, "8" is stored as 8, the auto label as 2, and
				        // any other unparsable text (including values beyond the short range, such
				        // as "40000") as -4; when unchecked the count is null.
				        if (sel){
				        	try{
				        		pData.setNumberOfPaths(Short.valueOf(s));
				        	}
				        	catch(NumberFormatException e1){
				        		if (s.equals(autoLabel)){
				        			pData.setNumberOfPaths(new Short("2"));
				        		}
				        		else
				            		pData.setNumberOfPaths(new Short("-4"));
				            }
				         }
				        else {
				        	pData.setNumberOfPaths(null);
				        }
				        
    } };
    // Setting up multipath inputs
    	multipathBody = new JPanel();
        multipathBody.setLayout(new GridBagLayout());
        multipathBody.setVisible(true);
 
        // One constraints object is reused; GridBagLayout copies the constraints on each add, so
        // every block resets the fields it depends on before adding its component.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc = new GridBagConstraints();
        gbc.weightx = 0.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;

        // Components sit in columns 1 and 2; the column-0 values set above are overwritten here
        // before any add.
        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        useMultiPathOption = new JLabel(useMultiPathOptionLabel);
        multipathBody.add(useMultiPathOption, gbc);

        // The weight on this cell lets the combo's column take the extra width, and REMAINDER ends
        // row 0.
        gbc.weightx = 1.0;
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        mpOption = new JComboBox();
        mpOption.addItem(loadBalancingLabel);
        mpOption.addItem(roundRobingLabel);
        mpOption.addItem(failOverLabel);
        // input.multipathOption is used directly as the combo index.
        mpOption.setSelectedIndex(input.multipathOption);


        // Added after the initial selection, so seeding the combo does not trigger the listener.
        mpOption.addActionListener(actionCustom);

        multipathBody.add(mpOption, gbc);

        specifyPaths = new JCheckBox(specifyNumOfPathsLabel);
        // The checkbox is ticked and the text field enabled only when input carries a path count;
        // otherwise the field shows the auto label.
        specifyPaths.setSelected(input.numberOfPaths != null);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridwidth = 1;
        specifyPaths.addActionListener(actionCustom);
        multipathBody.add(specifyPaths, gbc);

        numOfPathsTF = new JTextField();
        numOfPathsTF.setColumns(5);
        numOfPathsTF.setEnabled(input.numberOfPaths != null);
        if (input.numberOfPaths == null) {
            numOfPathsTF.setText(autoLabel);
        } else {
            numOfPathsTF.setText(input.numberOfPaths.toString());
        }
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        numOfPathsTF.addActionListener(actionCustom);
        multipathBody.add(numOfPathsTF, gbc);

        fullyRedundantPathsCB = new JCheckBox(fullyRedundantPathsLabel);
        fullyRedundantPathsCB.setSelected(input.fullyRedundantPaths);
        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        fullyRedundantPathsCB.addActionListener(actionCustom);
        multipathBody.add(fullyRedundantPathsCB, gbc);

        Vector elements = new Vector();
        elements.add(numOfPathsTF);
        // A second listener on specifyPaths, built with the checkbox, an empty vector and a vector
        // holding only the path count field.
        specifyPaths.addActionListener(new DisablableButton(specifyPaths, new Vector(), elements));

        // update multipathing data here
		if (planWizard != null) {
			ProvisioningProfileData ppData = planWizard.getProvisioningProfiles();
			// parentStep must be non-null here; the flag means only the first panel built for a
			// step takes the profile values, and later ones keep the values from input.
			if (ppData !=null && planWizard.needToUpdatePP() && !parentStep.alreadyUpdatedPPData) {
				setInputValues(ppData);
				parentStep.alreadyUpdatedPPData = true;
			}
		}
    }
    public JPanel getPanel() {
    	return multipathBody;
    }

    /**
     * Get the multipath settings the user specified.
     * @return MultipathPlannerInputs object that contains the multipath settings.
     *
     * @throws Exception If the settings are invalid, throws an exception
     * with a good error message for the user.
     */
    public MultipathPlannerInputs getData() throws Exception {
        MultipathPlannerInputs input = new MultipathPlannerInputs();
         input.useMultipaths = true;
        // useMultipaths is set true just above, so this branch always runs.
        if (input.useMultipaths) {
            input.multipathOption = mpOption.getSelectedIndex();
            input.fullyRedundantPaths = fullyRedundantPathsCB.isSelected();
            if (specifyPaths.isSelected()) {
                String paths = null;
                try {
                    paths = numOfPathsTF.getText();
                    //  if specified, then the pathes  must be set
                    if (paths.length() == 0) { 
                        throw new Exception(GuiUtil.getString("PLAN_MSG_PATH_NUM_REQUIRED")); }
                    // The minimum is 2 paths, or 4 with fully redundant paths; for example "3"
                    // with redundancy ticked throws the message citing 4.
                    int minPath = 2;
                    if (input.fullyRedundantPaths) {minPath = 4;}
                    if (Integer.parseInt(paths) < minPath) {
                        throw new Exception(GuiUtil.getString("PLAN_MSG_MIN_PATH_NUM_REQUIRED", String.valueOf(minPath)));	}                
                    input.numberOfPaths = new Integer(numOfPathsTF.getText());    
                } catch (NumberFormatException exp) {
                    // Parsing failed: the auto label becomes 4 paths with redundancy or 2 without,
                    // and any other text, such as "abc", throws an invalid-input message.
                    if (paths.equals(autoLabel)) {
                        if (input.fullyRedundantPaths) {
                            input.numberOfPaths = new Integer(4);
                        } else {
                            input.numberOfPaths = new Integer(2);}
                    } else { throw new Exception(GuiUtil.getString("PLAN_MSG_INVALID_INPUT", paths)); }
                }
            } else {
                // An unticked checkbox leaves the count unset so it is chosen automatically.
                input.numberOfPaths = null;
            }
        }

        return input;
    }
}
