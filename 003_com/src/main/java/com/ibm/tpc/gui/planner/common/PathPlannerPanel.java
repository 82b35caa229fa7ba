package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.MultipathPlannerInputs;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;


/**
 * PathPlannerPanel sets up the GUI interface for panel for defining setting
 * for the multipath planner settings.
 * 
 */

public class PathPlannerPanel 
{
	/**
	 * Unused in the code shown; -1 and -4 are the sentinel values actually written to the profile
	 * data.
	 */
	private static final short NO_VALUE = -2;
	
    // checkbox to decide if multipath needs to be used
	public JCheckBox useMultiPathCB;
	
	boolean hasChanged=false;
	
	// multipath option
	JComboBox mpOption;
	
	// In fully redundant paths option, the planner gives the user a choice
	// between minimum paths and full redundancy in selecting the paths.
	JCheckBox fullyRedundantPathsCB;

	// Allows the user to explicitly specify the number of pathsTextField
	JCheckBox specifyPaths;
	
	// Enter the number of paths desired
	JTextField numOfPathsTF;

	// parent panel for the whole pathpanel
	CollapsablePanel pathPane;
	
	// the text for checkbox on whether to 'Use multipath'
	String pathsLabel = GuiUtil.getString("PLAN_LABEL_USE_MULTIPATH");
	
	// the text for the label of multipath option panel
	String useMultiPathOptionLabel = GuiUtil.getString("PLAN_LABEL_MULTIPATH_OPTION");
	
	// the text for the label of multipath option - load ballancing
	String loadBalancingLabel = GuiUtil.getString("PLAN_LABEL_LOAD_BALANCING");

	// the text for the label of multipath option - round robing
	String roundRobingLabel = GuiUtil.getString("PLAN_LABEL_ROUND_ROBIN");
	
	// the text for the label of multipath option - failover
	String failOverLabel = GuiUtil.getString("PLAN_LABEL_FAIL_OVER");
	
	// the text for the check box label of specify number of path
	String specifyNumOfPathsLabel = GuiUtil.getString("PLAN_LABEL_NUM_OF_PATHS");
	
	// the text for the check box label of full redundant path
	String fullyRedundantPathsLabel = GuiUtil.getString("PLAN_LABEL_FULLY_REDUNDANT");
	
	String autoLabel = GuiUtil.getString("PLAN_LABEL_AUTO");
	String customString = GuiUtil.getString("PLAN_CUSTOM");
	
	// the image for the button to expand/collapse the panel
	private static ImageIcon plusIcon = GuiUtil.createImageIcon("expand.gif");
	private static ImageIcon minusIcon = GuiUtil.createImageIcon("collapse.gif");
	public PlannerInputPanel PlannerInput;
	PlannerProfileInput inputsStatus;
	
	ProvisioningProfileData gppData;
	
	ProvisioningProfileData pData =new ProvisioningProfileData("Temp");
	
	/**
	 * Copies a stored profile into the widgets and keeps it as the baseline for change detection.
	 * A null field leaves its control as built, except the policy combo, which is cleared, and the
	 * path count, which is blanked.
	 */
	public void setInputValues(ProvisioningProfileData ppData){
    	
    	gppData=ppData;
		Short shortVal=ppData.getActivateMultipathSettings();
    	
		// Only the value 1 means multipath is on. Any other non-null value turns a checked box off
		// through doClick, which also fires the action listeners.
		if ((shortVal!=null) && (shortVal.intValue()==1)){
			useMultiPathCB.setSelected(true);
		}
		else if ((shortVal!=null) && useMultiPathCB.isSelected()) useMultiPathCB.doClick();
		
		shortVal=ppData.getMultipathingPolicy();
	    if(shortVal==null){
	    	mpOption.setSelectedIndex(-1);
	    }
	    else mpOption.setSelectedIndex(shortVal.intValue());
			
		shortVal=ppData.getActivateUseRedundantPaths();
		if (shortVal!=null)
				fullyRedundantPathsCB.setSelected(shortVal.intValue()==1);
		
	    shortVal=ppData.getNumberOfPaths();
	    if (shortVal==null) numOfPathsTF.setText("");
	    else if (!(shortVal.toString().equals( ""))){
		     specifyPaths.setSelected(true);
		     numOfPathsTF.setEnabled(true);
					// 32767 (Short.MAX_VALUE) is shown as the localized auto label instead of a
					// number.
					if (shortVal.equals(new Short((short) 32767))){
					numOfPathsTF.setText(GuiUtil.getString("PLAN_LABEL_AUTO"));
					}
					else numOfPathsTF.setText(shortVal.toString());
		}
}
	/**
	 * Constructor to setup the GUI interface for planner multipath data panel.
	 * Its parent component is the planner data tabbed panel.
	 * 
	 * @param input - the gui object for multipath planner inputs
	 */
	public PathPlannerPanel(MultipathPlannerInputs input, PlannerInputPanel plannerInput,PlannerProfileInput inputStatus)
	{
		if(input==null) input = new MultipathPlannerInputs();
		
		// The baseline starts as the planner defaults until setInputValues replaces it with a real
		// profile.
		gppData=InputDialogLauncher.applyPlannerDefaults();
		inputsStatus = inputStatus;
		
		PlannerInput=plannerInput;
		
		// Shared listener for every control in the panel. It rebuilds pData from the widgets,
		// compares it field by field against gppData, and reports dirty state to inputsStatus.
		final ActionListener actionCustom = new ActionListener(){
	        public void actionPerformed(ActionEvent actionEvent){
	        	int ind;
	        	boolean sel;
	        	Short select=Short.valueOf("1");
	        	Short unselect=Short.valueOf("0");
	        	String text;
	        	hasChanged=false;
	        	
	        	actionEvent.getActionCommand();
	        	actionEvent.getSource();
	        	
	        	//Processing multipath panel events 
	        	sel=useMultiPathCB.isSelected();
	        	if (sel) pData.setActivateMultipathSettings(select);
	        	else pData.setActivateMultipathSettings(unselect);
	        	
				 ind=mpOption.getSelectedIndex();
				 if (ind!=-1){
					 text= mpOption.getSelectedItem().toString();
				 }
				 else text=new String("");
				 // -1 marks "no policy". It is kept when nothing is selected or when the text
				 // matches none of the three labels.
				 Short shortVal=new Short("-1");
				 
				 if (text.equals(loadBalancingLabel)) shortVal=new Short("0");
				 else if (text.equals(roundRobingLabel)) shortVal=new Short("1");
				 else if (text.equals(failOverLabel)) shortVal=new Short("2");
				 pData.setMultipathingPolicy(shortVal);
			
				 sel=fullyRedundantPathsCB.isSelected();
				 if (sel) pData.setActivateUseRedundantPaths(select);
				 else pData.setActivateUseRedundantPaths(unselect);
				 
			     sel=specifyPaths.isSelected();
			     text=numOfPathsTF.getText();
			     if (sel) {
			    	 try{
				    	 pData.setNumberOfPaths(Short.valueOf(text));
			    	 } catch (NumberFormatException e)
			           {
			    		 // -4 marks text that does not parse as a short, such as the auto label or
			    		 // "abc", so that bad input still counts as a change.
			    		 pData.setNumberOfPaths(new Short("-4"));
			           }
			     }
			     else pData.setNumberOfPaths(new Short("-1"));
			     
			     // Each check goes true when only one side is null. If both are null, the third
			     // clause dereferences a null baseline value, so the baseline fields are expected
			     // to be non-null.
			     if (((gppData.getActivateMultipathSettings()==null)&&(pData.getActivateMultipathSettings()!=null))||
		    		 ((gppData.getActivateMultipathSettings()!=null)&&(pData.getActivateMultipathSettings()==null))||
		    		 (!gppData.getActivateMultipathSettings().equals(pData.getActivateMultipathSettings()))) hasChanged=true;
		    	if (((gppData.getMultipathingPolicy()==null)&&(pData.getMultipathingPolicy()!=null))||
		       		 ((gppData.getMultipathingPolicy()!=null)&&(pData.getMultipathingPolicy()==null))||
		       		 (!gppData.getMultipathingPolicy().equals(pData.getMultipathingPolicy()))) hasChanged=true;
			    if (((gppData.getActivateUseRedundantPaths()==null)&&(pData.getActivateUseRedundantPaths()!=null))||
			       	 ((gppData.getActivateUseRedundantPaths()!=null)&&(pData.getActivateUseRedundantPaths()==null))||
			       	 (!gppData.getActivateUseRedundantPaths().equals(pData.getActivateUseRedundantPaths()))) hasChanged=true;
			      if (((gppData.getNumberOfPaths()==null)&&(pData.getNumberOfPaths()!=null))||
		       	 ((gppData.getNumberOfPaths()!=null)&&(pData.getNumberOfPaths()==null))||
		       	 (!gppData.getNumberOfPaths().equals(pData.getNumberOfPaths()))) hasChanged=true;
		    
		    if (hasChanged==true) inputsStatus.setPathStatus(true);
			else inputsStatus.setPathStatus(false);	
			// Runs on every event, whether or not anything changed.
			inputsStatus.setNameToCustom(gppData.getName());
			
	        } // end of actionPerformed
	    }; // end of actioncustom

	    // body panel of the collapsable panel holding the multipath settings
	    JPanel multipathBody = new JPanel();

	    // panel that holds the checkbox to decide whether to use multipath or not.
	    // it is the title pane of the collapsedpanel
	    JPanel multipathTitle = new JPanel();
	    multipathTitle.setLayout(new GridBagLayout());

	    multipathBody.setLayout(new GridBagLayout());
	    
	    // initial state of the panel is collapsed
	    multipathBody.setVisible(false);

	    GridBagConstraints gbc = new GridBagConstraints();

	    // button to expand/collapse the multipath settings panel
	    JButton mpDetailsButton = new MutableButton(plusIcon, minusIcon);
	    mpDetailsButton.setSize(12, 12);
	    mpDetailsButton.setBorderPainted(false); 
	    mpDetailsButton.setContentAreaFilled(false); 
	    mpDetailsButton.setFocusPainted(false);       
	    // The expand button is usable only while multipath is enabled. CollapsablePanel receives
	    // the checkbox and this button, presumably to keep them in step.
	    mpDetailsButton.setEnabled(input.useMultipaths);

	    gbc.fill = GridBagConstraints.NONE;
	            
	    gbc.weightx = 0.0;
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	            
	    gbc.anchor = GridBagConstraints.WEST;
	    multipathTitle.add(mpDetailsButton, gbc);
	            
	    useMultiPathCB = new JCheckBox(pathsLabel);
	    useMultiPathCB.setFont(useMultiPathCB.getFont().deriveFont(Font.BOLD));
	    useMultiPathCB.setSelected(input.useMultipaths);

	    gbc.weightx = 0.0;
	    gbc.gridx = 1;
	    gbc.gridy = 0;
	            
//	    Adding ActionListener for usemultipath Checkbox
	    useMultiPathCB.addActionListener(actionCustom);
	    multipathTitle.add(useMultiPathCB, gbc);
	    
	    JTextArea multipathDescribe = new JTextArea (GuiUtil.getString ("PLAN_LABEL_MULTIPATH_EXPLAIN"));
	    multipathDescribe.setOpaque(false);
	    multipathDescribe.setBorder(null);
	    multipathDescribe.setFont(useMultiPathCB.getFont().deriveFont( Font.PLAIN ));
	    multipathDescribe.setEditable(false);
	    multipathDescribe.setLineWrap(true);
	    multipathDescribe.setWrapStyleWord(GuiUtil.wrapAtWords());
	    multipathDescribe.setBackground (multipathTitle.getBackground());
	    
	    multipathTitle.add(multipathDescribe, gbc);
	    
	    // Set after the component has been added, and before it is moved into textPanel below. A
	    // component has only one parent, so the earlier add to multipathTitle is replaced.
	    multipathDescribe.setColumns (65);

	    GridBagPanel textPanel = new GridBagPanel();
	    textPanel.add (multipathDescribe, new Insets (0, 0, 0, 0));
	    textPanel.createStretchBox();
	    textPanel.newRow();
	    
	    gbc.gridx = 2;
	    gbc.weightx = 1.0;
	    gbc.insets = new Insets(5, 20, 5, 5);   
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	            
	    multipathTitle.add(textPanel, gbc);
	    
	    Vector elements = new Vector();
	    elements.add(mpDetailsButton); 
	    pathPane = new CollapsablePanel (useMultiPathCB,   
	            		mpDetailsButton,
	            		elements, multipathBody);
	    
	    pathPane.setLayout(new BoxLayout(pathPane, BoxLayout.Y_AXIS));
	    pathPane.setBorder(BorderFactory.createLineBorder(Color.black));
	    pathPane.add(multipathTitle);
	    pathPane.add(multipathBody);
	    

 	    gbc = new GridBagConstraints();

	    gbc.weightx = 0.0;
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	            
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    
	    gbc.gridwidth = 1;
	    
	    // spacer in the first column
	    multipathBody.add(Box.createRigidArea(new Dimension(80, 1)), gbc);
	    
	    JLabel useMultiPathOption = new JLabel(useMultiPathOptionLabel);

	    gbc.weightx = 0.0;
	    gbc.gridx = 1;
	    gbc.gridy = 0; 
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.gridwidth = 1;
	    multipathBody.add(useMultiPathOption, gbc);
	    
	    mpOption = new JComboBox();
	    mpOption.addItem(loadBalancingLabel);
	    mpOption.addItem(roundRobingLabel);
	    mpOption.addItem(failOverLabel);
	    // input.multipathOption must be -1 or 0 to 2, because setSelectedIndex rejects any other
	    // index.
	    mpOption.setSelectedIndex(input.multipathOption);
	    
	    gbc.weightx = 1.0;
	    gbc.gridx = 2;
	    gbc.gridy = 0;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
//	    Adding ActionListener for mpOption Combobox
	    mpOption.addActionListener(actionCustom);
	    multipathBody.add(mpOption, gbc);

	    specifyPaths = new JCheckBox(specifyNumOfPathsLabel);
	    specifyPaths.setSelected(input.numberOfPaths != null);
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.weightx = 0.0;
	    gbc.gridx = 1;
	    gbc.gridy = 1;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.gridwidth = 1;
//	    Adding the ActionListener for Specify paths
	    specifyPaths.addActionListener(actionCustom);
	    multipathBody.add(specifyPaths, gbc);

	    numOfPathsTF = new JTextField();
	    numOfPathsTF.setColumns(5);
	    numOfPathsTF.setEnabled(input.numberOfPaths != null);
	    // A null count means "auto", shown as the auto label with the field disabled.
	    if (input.numberOfPaths == null){
		     numOfPathsTF.setText(autoLabel);
//	   		Changes in the Text Field are handled in actionCustomListnener            
	    	}
	    	else{
	    	 numOfPathsTF.setText(input.numberOfPaths.toString());
//   Changes in the Text Field are handled in actionCustomListnener
	    }
       	    
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.weightx = 0.0;
	    gbc.gridx = 2;
	    gbc.gridy = 1;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
//	    Adding the ActionListener for the Text Field
	    numOfPathsTF.addActionListener(actionCustom);
	    
	    multipathBody.add(numOfPathsTF, gbc);

	    fullyRedundantPathsCB = new JCheckBox(fullyRedundantPathsLabel);
	    fullyRedundantPathsCB.setSelected(input.fullyRedundantPaths);
	            
	    gbc.weightx = 0.0;
	    gbc.gridx = 1;
	    gbc.gridy = 2;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
//	    Adding the ActionListener for full redundancy
	    fullyRedundantPathsCB.addActionListener(actionCustom);
	    multipathBody.add(fullyRedundantPathsCB, gbc);
	            
	    elements = new Vector();
	    elements.add(numOfPathsTF);

	    // This second listener enables or disables the path-count field as the checkbox changes.
	    // It is registered after actionCustom.
	    specifyPaths.addActionListener(new DisablableButton (  
	            specifyPaths, new Vector(), elements));            

		
	}

	/**
	 * Method to get the panel that holds all the multipath settings.
	 * 
	 * @return the panel that holds all the multipath settings.
	 */
	public JPanel getPanel()
	{
		return pathPane;
	}

	/**
	 * Validates the widgets and builds the inputs. When multipath is off, only useMultipaths is
	 * set. Throws an Exception with a localized message for a blank, non-numeric or too-small
	 * count.
	 */
	public MultipathPlannerInputs getData() throws Exception
	{
		MultipathPlannerInputs input = new MultipathPlannerInputs();
		input.useMultipaths = useMultiPathCB.isSelected();

		if(input.useMultipaths)
		{
			input.multipathOption = mpOption.getSelectedIndex();
			input.fullyRedundantPaths = fullyRedundantPathsCB.isSelected();

			if(specifyPaths.isSelected())
			{
			    String paths = null;
                try
                {
                    paths = numOfPathsTF.getText();
                    
                    //A blank string is reported as an error
                    if(paths.length() == 0) throw new Exception(GuiUtil.getString("PLAN_MSG_PATH_NUM_REQUIRED"));
                    
                    // The minimum is 2 paths, so "1" or "0" is rejected here. Non-numeric text
                    // falls to the NumberFormatException handler.
                    if(Integer.parseInt(paths) < 2) throw new Exception(GuiUtil.getString("PLAN_MSG_2_PATH_NUM_REQUIRED"));
                    
                    input.numberOfPaths = new Integer(numOfPathsTF.getText());   
                    
                }catch(NumberFormatException exp)
                {
                	// Only the exact auto label is accepted as non-numeric input. Text like "x"
                	// produces an invalid-input error.
                	if(paths.equals(autoLabel) == false)
                	{
                		throw new Exception(GuiUtil.getString("PLAN_MSG_INVALID_INPUT",paths));
                	}
                                                
                    //AUTO value is mapped to 2
                    input.numberOfPaths = new Integer(2);
                } 
			}
			else input.numberOfPaths = null;

		}

		return input;
	}
}
