/*
 * Builds the multipath section of a provisioning profile: a checkbox that turns path planning on,
 * above a path planner panel whose controls follow it. The constructor seeds both from a
 * MultipathPlannerInputs, populateValues loads a saved ProvisioningProfileData, and getData writes
 * the checkbox, policy, redundancy and a validated path count back into one. An inner listener
 * updates the path-count field on each click of the checkbox.
 */
package com.ibm.tpc.gui.provisioning;

import com.ibm.tpc.gui.planner.MultipathPlannerInputs;
import com.ibm.tpc.gui.planner.common.DisablableButton;
import com.ibm.tpc.gui.planner.common.PlannerWizPathPlannerPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class ProvisioningPath extends JPanel {
	public JCheckBox  useMultiPathCB;
	public PlannerWizPathPlannerPanel pathBody;
		
	public ProvisioningPath(MultipathPlannerInputs requestObject) {
		// A null request falls back to a default MultipathPlannerInputs, so the checkbox and the
		// planner panel always start from some value.
		if (requestObject == null) requestObject = new MultipathPlannerInputs();

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc = new GridBagConstraints();
		
		gbc.anchor = GridBagConstraints.NORTHWEST;
		
		useMultiPathCB      = new JCheckBox(GuiUtil.getString("PLAN_LABEL_MULTIPATH_EXPLAIN"));
		useMultiPathCB.setSelected(requestObject.usePathPlanner);
		gbc.insets = new Insets(0,   0,  0,   0);
		// gridwidth stays REMAINDER for every later add, so each component takes a row of its own.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(useMultiPathCB, gbc);

		pathBody = new PlannerWizPathPlannerPanel(requestObject,null,null,null,null);
		gbc.insets = new Insets(  2,  20,  0,  30);
		add(pathBody.getPanel(), gbc);

		// The empty labels are fillers; weighty 1.0 takes the spare height so the real rows stay
		// packed at the top-left.
		gbc.weighty   = 1.0;
		add(new JLabel(), gbc);

		gbc.weightx = 3.0;  
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(new JLabel(), gbc);
	      
        Vector enablableElements = new Vector();
		Vector disablableElements = new Vector();
		enablableElements.add(pathBody.mpOption);
		enablableElements.add(pathBody.fullyRedundantPathsCB);
		enablableElements.add(pathBody.specifyPaths);
		enablableElements.add(pathBody.useMultiPathOption);
		// Sets the starting enabled state of the planner controls to match the checkbox before any
		// click happens.
		DisablableButton.setEnabled(enablableElements, useMultiPathCB.isSelected() );
		
		useMultiPathCB.addActionListener(new MyDisablableButton(
				useMultiPathCB, disablableElements, enablableElements));
		
	}

	public JPanel getPanel() {
		return this;
	}
  
    public void populateValues(ProvisioningProfileData ppData){
    	Short shortVal = ppData.getActivateMultipathSettings();
		if (shortVal != null && shortVal.intValue() == 1) {
			useMultiPathCB.setSelected(true);
			pathBody.setInputValues(ppData);
		} else {
			// doClick toggles the checkbox and also fires its action listener, so the dependent
			// controls and the path-count field are re-evaluated; setSelected alone fires no
			// action event.
			useMultiPathCB.doClick();
		}
    }
    
    public Short getActivateMultipathSettings(){
    	boolean select = useMultiPathCB.isSelected();
		if (select){
			return new Short("1");
		}
		return new Short("0");
    }
    
    public Short getMultipathingPolicy(){
    	String selection = pathBody.mpOption.getSelectedItem().toString();
		
		// Maps the shown label to a code: load balancing 0, round robin 1, fail over 2; any other
		// item gives null.
		if (selection.equals(pathBody.loadBalancingLabel)) return new Short("0");
		if (selection.equals(pathBody.roundRobingLabel)) return new Short("1");
		if (selection.equals(pathBody.failOverLabel)) return new Short("2");
		return null;
    }
    
    public Short getNumberOfPaths(){
    	 // Empty text counts as automatic: the field is reset to the auto label and 32767, the
    	 // largest short, is returned, just as when the auto label itself is shown.
    	 if (!(pathBody.numOfPathsTF.getText() == null) && !"".equals(pathBody.numOfPathsTF.getText())){
             if (pathBody.numOfPathsTF.getText().equals(GuiUtil.getString("PLAN_LABEL_AUTO")) ){
                 return  new Short((short) 32767);
             }
             // Other text is parsed as a short; non-numeric or out-of-range text throws
             // NumberFormatException to the caller.
             return new Short(pathBody.numOfPathsTF.getText());
         } else {
        	 pathBody.numOfPathsTF.setText(GuiUtil.getString("PLAN_LABEL_AUTO"));
             return new Short((short) 32767);
        }
    }
    
    public Short getActivateUseRedundantPaths(){
    	boolean select = pathBody.fullyRedundantPathsCB.isSelected();
		if (select){
			return new Short("1");
		}
		return new Short("0");
    }
    
    public ProvisioningProfileData getData(ProvisioningProfileData ppData) throws Exception{
    	
    	ppData.setActivateMultipathSettings(getActivateMultipathSettings());
    	ppData.setMultipathingPolicy(getMultipathingPolicy());
    	ppData.setActivateUseRedundantPaths(getActivateUseRedundantPaths());
    	
        Short one = new Short("1");
		Short two = new Short("2");
		// check number of paths
		if(useMultiPathCB.isSelected() && pathBody.specifyPaths.isSelected() ){
			Short value = getNumberOfPaths();
            if(value == null) {
                throw new Exception(GuiUtil.getString("PLAN_MSG_PATH_NUM_REQUIRED"));
            }
            // Counts below two are rejected: a typed 1 compares negative against 2 and throws,
            // while 2 or the auto value 32767 pass.
            int compare = value.compareTo(two);
            if(compare < 0) {
                throw new Exception(GuiUtil.getString("PERF_NUMBERPATH_ERROR "));
            }
            ppData.setNumberOfPaths(value);
		}
        else {        	
        	ppData.setNumberOfPaths(null);
        }
	              	
        return ppData;
    }
    
   
	/**
	 * Runs the base enable and disable handling, then enables the path-count field only while both
	 * the checkbox and specify-paths are selected.
	 */
	class MyDisablableButton extends DisablableButton {
		public MyDisablableButton(JToggleButton radioButton, 
    			Vector enablableElements,Vector disablableElements ) {
			super( radioButton,enablableElements, disablableElements);
		}
		public void actionPerformed(ActionEvent e) {
		    super.actionPerformed(e);
		    //  the enabling and disabling of the num of paths field must be handled seperately
		    if (useMultiPathCB.isSelected() && pathBody.specifyPaths.isSelected()){
		    	setEnabled(pathBody.numOfPathsTF, true);
		    }
		    else{
		    	setEnabled(pathBody.numOfPathsTF, false);
		    }
		    
		}
	}  
}
