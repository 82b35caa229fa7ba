/*
 * Shows a wizard page where the user picks which kind of device to configure: storage subsystem,
 * fabric, computer or tape library. The constructor builds the radio buttons in create, then
 * toggleRadioButtons enables and preselects them based on the user's admin capabilities. The
 * fabric and tape buttons exist only when GuiMain.enableDataSources is set. Later,
 * getDeviceTypeSelected turns the wizard's jump target, or else the selected button, into one of
 * the short codes declared here. nextBegin refreshes the wizard's device selection step before the
 * page is left.
 */
package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TUIWizardPage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectDeviceTypeStep extends TUIWizardPage implements ActionListener {
	
	private static final long serialVersionUID = 1L;
    
	/**
	 * Codes returned by getDeviceTypeSelected. Code 1 is also the fallback when no button is
	 * selected.
	 */
	public static final short STORAGESUBSYSTEM_SELECTED 	= 1;
	public static final short FABRIC_SELECTED 			= 2;
	public static final short COMPUTER_SELECTED 			= 3;
	public static final short TAPELIBRARY_SELECTED 		= 4;
	
	protected JRadioButton subsystemButton 	= null;
	protected JRadioButton fabricButton 	= null;
	protected JRadioButton computerButton 	= null;
	protected JRadioButton tapeButton 		= null;
	protected JRadioButton newButton 		= null;
	protected JRadioButton selectButton 	= null;
	
	/**
	 * Owning wizard, read for jumpedToDeviceType and selectDeviceStep.
	 */
	AutoConfigWizard acWiz;
	
	public SelectDeviceTypeStep(AutoConfigWizard acWiz) {
		super(
				GuiUtil.getString("AUTOCONFIG_PAGE_SEL_TYPE_TITLE"),
				GuiUtil.getString("AUTOCONFIG_PAGE_SEL_TYPE_DESC"));
		this.acWiz = acWiz;
		setName(getClass().getName());

		// All navigation starts disabled, and toggleRadioButtons re-enables Next only for admins.
		getPreviousButton( ).setEnabled(false);
		getNextButton( ).setEnabled(false);
		getFinishButton( ).setEnabled(false);
		
		setUpHelp("fqz0_t_configure_devices");
		
		// create must run first, because toggleRadioButtons dereferences the buttons it builds.
		create();
		toggleRadioButtons();
	}
	
	/**
	 * Buttons are checked in the order tape, computer, fabric, subsystem. Because they share one
	 * ButtonGroup, each setSelected clears the previous choice, so the last qualifying button
	 * wins. For example, a user who is both a data admin and a fabric admin ends with fabric
	 * selected.
	 */
	private void toggleRadioButtons() {
        if (GuiMain.capabilities.isAnyAdmin()) {
        	if(GuiMain.enableDataSources && GuiMain.capabilities.isTapeAdmin()) {
	            tapeButton.setEnabled(true);
	            tapeButton.setSelected(true);
        	}
            if (GuiMain.capabilities.isDataAdmin()) {
                computerButton.setEnabled(true);
                computerButton.setSelected(true);
            }
            if (GuiMain.enableDataSources && GuiMain.capabilities.isFabricAdmin()) {
                fabricButton.setEnabled(true);
                fabricButton.setSelected(true);
            }
            if (GuiMain.capabilities.isDiskAdmin()) {
                subsystemButton.setEnabled(true);
                subsystemButton.setSelected(true);
            }
            
            
            getNextButton( ).setEnabled(true);
        } else {
            // The fabric and tape calls are guarded because those buttons are null when data
            // sources are disabled.
            subsystemButton.setEnabled(false);
            if(GuiMain.enableDataSources) {
            	fabricButton.setEnabled(false);
            }
            computerButton.setEnabled(false);
            if(GuiMain.enableDataSources) {
            	tapeButton.setEnabled(false);
            }
            getNextButton( ).setEnabled(false);
        }		
	}
	
	private void create() {
		Container pane = getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		// Create the panel that holds the device type choices.
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.Y_AXIS));
		
		JLabel sel = new JLabel(GuiUtil.getString("AUTOCONFIG_TYPE_SELECT_TITLE"));
		sel.setAlignmentX(Component.LEFT_ALIGNMENT);
		typePanel.add(sel);
		
		subsystemButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_TYPE_BUTTON_SS"));
        typePanel.add(subsystemButton);
        subsystemButton.addActionListener(this);
        subsystemButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        subsystemButton.setEnabled(false);
        // The same empty border is set after each button. Repeating it only replaces the border
        // with an identical one.
        typePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        typePanel.add(Box.createRigidArea(new Dimension(5,0)));
        typePanel.add(Box.createHorizontalGlue());
        GuiUtil.setAccessible(subsystemButton, subsystemButton.getText(), subsystemButton.getText());
        
        if(GuiMain.enableDataSources) {
	        fabricButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_TYPE_BUTTON_FABRIC"));
	        typePanel.add(fabricButton);
	        fabricButton.addActionListener(this);
	        fabricButton.setAlignmentX(Component.LEFT_ALIGNMENT);
	        fabricButton.setEnabled(false);
	        typePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
	        typePanel.add(Box.createRigidArea(new Dimension(5,0)));
	        typePanel.add(Box.createHorizontalGlue());
	        GuiUtil.setAccessible(fabricButton, fabricButton.getText(), fabricButton.getText());
        }
        
        computerButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_TYPE_BUTTON_COMPUTER"));
        typePanel.add(computerButton);
        computerButton.addActionListener(this);
        computerButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        computerButton.setEnabled(false);
        typePanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        typePanel.add(Box.createRigidArea(new Dimension(5,0)));
        typePanel.add(Box.createHorizontalGlue());
        GuiUtil.setAccessible(computerButton, computerButton.getText(), computerButton.getText());
        
        if(GuiMain.enableDataSources) {
        	tapeButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_TYPE_BUTTON_TAPE"));
        	typePanel.add(tapeButton);
        	tapeButton.addActionListener(this);
        	tapeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        	tapeButton.setEnabled(false);
        	GuiUtil.setAccessible(tapeButton, tapeButton.getText(), tapeButton.getText());
        }
        
        // When data sources are disabled, fabricButton and tapeButton are null here. Swing's
        // ButtonGroup.add returns without effect for a null button.
        ButtonGroup group = new ButtonGroup();
        group.add(subsystemButton);
        group.add(fabricButton);
        group.add(computerButton);
        group.add(tapeButton);

        pane.add(typePanel);
        
	}

	/**
	 * Button clicks need no handling here, since the selection state is read on demand by
	 * getDeviceTypeSelected.
	 */
	public void actionPerformed(ActionEvent e) {
		return;
	}
	
	@Override
	public boolean nextBegin() {
		// Refreshes the next page so it reflects the device type chosen here, then returns true
		// unconditionally.
		acWiz.selectDeviceStep.refresh();
		
		return true;		
	}

	
    public int getDeviceTypeSelected() {
       int ret = STORAGESUBSYSTEM_SELECTED;
       // A jumpedToDeviceType other than -1 overrides whatever button is selected.
       if (acWiz.jumpedToDeviceType != -1) {
    	   ret = acWiz.jumpedToDeviceType;
       } else if ( subsystemButton.isSelected() ) {
    	   ret = STORAGESUBSYSTEM_SELECTED;
       } else if ( GuiMain.enableDataSources && fabricButton.isSelected() ) {
    	   ret = FABRIC_SELECTED;
       } else if ( computerButton.isSelected() ) {
    	   ret = COMPUTER_SELECTED;
       } else if ( GuiMain.enableDataSources && tapeButton.isSelected() ) {
    	   ret = TAPELIBRARY_SELECTED;
       }
       
       return ret;
    }

}
