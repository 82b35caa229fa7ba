/*
 * Builds the Swing panel for a planner wizard's zone step and moves zone settings between its
 * controls, a SecurityPlannerInputs object and ProvisioningProfileData profiles. The constructor
 * lays out the controls, seeds them from the SecurityPlannerInputs, and can then overwrite them
 * from the wizard's profile through setInputValues, at most once per step. Every control shares
 * one listener that copies the whole control state into the scratch profile pData and compares it
 * field by field with gppData. getData reads the controls back into a fresh SecurityPlannerInputs,
 * checking the numbers and the prefix, and getPanel hands out the finished container.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.PlannerZoneStep;
import com.ibm.tpc.gui.planner.SecurityPlannerInputs;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Controls are public fields, so callers can read or set them directly, while the laid-out
 * container is reached only through getPanel.
 */
public class PlannerWizZonePlannerPanel {

    /**
     * GridBagLayout container filled by the constructor and returned as-is by getPanel.
     */
    JPanel securityBody;

    /**
     * Its item index is the zone-creation code: setInputValues selects by the profile's
     * createZoneFor, and getData stores the selected index, with -1 meaning nothing is selected.
     */
    public JComboBox zoneGuidanceCB;
    
    /**
     * Each limit checkbox pairs with the text field below it, and getData reads the field only
     * while its checkbox is selected.
     */
    public JCheckBox maxNumZonesCheckBoxCB;
    public JTextField maxNumOfZonesTF;
    
    public JCheckBox maxNumZoneMembersCB;
    public JTextField maxNumOfZoneMembersTF;

    public JCheckBox noDifferentControllerTypesCB;
    
    public JCheckBox noDifferentHbaVendorsCB;
    
    public JCheckBox useActiveZoneSetCB;
    public JTextField zoneAliasPrefixTF;
    public JCheckBox appendZoneAliasPrefixCB;
    
	public JLabel autoCreateZones;

    public PlannerInputPanel PlannerInput;

    static final ImageIcon plusIcon = GuiUtil.createImageIcon("expand.gif"); 
    static final ImageIcon minusIcon = GuiUtil.createImageIcon("collapse.gif");
    
    private static final short NO_VALUE = -2;

    String zonesLabel = GuiUtil.getString("PLAN_LABEL_ZONES");
    /**
     * The listener turns the selected item back into a code by matching its text against these
     * four strings, so the combo items must be exactly these values, in this order.
     */
    public String forAutoZoneLabel = GuiUtil.getString("PLAN_LABEL_FOR_AUTOZONE");
    public String forEachHostLabel = GuiUtil.getString("PLAN_LABEL_FOR_HOST");
    public String forEachHBALabel = GuiUtil.getString("PLAN_LABEL_FOR_HBA");
    public String forEachPortLabel = GuiUtil.getString("PLAN_LABEL_FOR_PORT");
    
    String automaticallyCreateZoneLabel = GuiUtil.getString("PLAN_LABEL_AUTO_CREATE_ZONE");
    String specifyMaxNumOfZonesLabel = GuiUtil.getString("PLAN_LABEL_MAX_ZONES");
    String specifyMaxNumZoneMemberLabel = GuiUtil.getString("PLAN_LABEL_MAX_ZONEMEMBER");
    String zoneNotInZoneSetLabel = GuiUtil.getString("PLAN_LABEL_NOT_ZONE_IN_ZONESET");
    String noDifferentHbaVendorsLabel = GuiUtil.getString("PLAN_LABEL_NO_DIFFERENT_HBA_VENDORS");
    String noDifferentControllerTypesLabel = GuiUtil.getString("PLAN_LABEL_NO_DIFFERENT_CONTROLLER_TYPES");
    /**
     * The usage text and its warning are joined with a space and shown in a wrapping text area
     * beside an empty checkbox, not as the checkbox's own label.
     */
    String useActiveZonesetLabel = GuiUtil.getString("PLAN_LABEL_USE_ACTIVE_ZONESET")+" "+GuiUtil.getString("PLAN_LABEL_WARN_ACTIVE_ZONESET");
    String appendZoneAliasPrefixLabel = GuiUtil.getString("PLAN_LABEL_USE_ZONE_ALIAS_PREFIX");
    String everyServerInZoneLabel = GuiUtil.getString("PLAN_LABEL_EVERY_SERVER_IN_ZONE");

    String customString = GuiUtil.getString("PLAN_CUSTOM");

    /**
     * gppData is the profile the listener compares against; it starts as the planner defaults and
     * is replaced when setInputValues loads a profile.
     */
    PlannerProfileInput inputsStatus;
    ProvisioningProfileData gppData;
    /**
     * Keeps the defaults object so the listener can tell, by reference identity with gppData,
     * whether a profile has been loaded since construction.
     */
    ProvisioningProfileData plannerDefault;

    /**
     * Scratch profile that the listener rebuilds from the controls on every action event.
     */
    ProvisioningProfileData pData = new ProvisioningProfileData("Temp");

    private boolean alreadyUpdatedPPData = false;

 /**
  * Fills the panel's controls from the given profile data.
  */
    public void setInputValues(ProvisioningProfileData ppData) {

        // Once gppData points at the loaded profile it no longer matches plannerDefault by
        // identity, so from then on the listener stores ZERO for unchecked limits instead of
        // copying default values.
        gppData = ppData;
    	
		// createZoneFor is used directly as the combo index, so 2 selects forEachHBALabel and null
		// clears the selection; JComboBox rejects any index outside -1 to 3 with
		// IllegalArgumentException.
		Short val = ppData.getCreateZoneFor();
		if (val == null) {
			zoneGuidanceCB.setSelectedIndex(-1);
		} else {
			zoneGuidanceCB.setSelectedIndex(val.intValue());
		}   	    	
		
		// Zero means no limit: the checkbox is cleared and the field disabled, but its text is
		// kept. A value such as 16 shows "16" with the checkbox on and the field enabled. Null
		// only clears the text and leaves the checkbox and field state alone.
		val = ppData.getMaxNumZones();
		if (val == null) {
			maxNumOfZonesTF.setText("");
		} else if (val.equals(new Short("0"))) {
			maxNumZonesCheckBoxCB.setSelected(false);
			maxNumOfZonesTF.setEnabled(false);
		} else {
			maxNumOfZonesTF.setText(val.toString());
			if (!val.toString().equals("")) {
				maxNumZonesCheckBoxCB.setSelected(true);
				maxNumOfZonesTF.setEnabled(true);
			}
		}
		// Same three cases as the zone limit above, applied to the zone member limit and its
		// controls.
		val = ppData.getMaxNumZoneMem();
		if (val == null) {
			maxNumOfZoneMembersTF.setText("");
		} else if (val.equals(new Short("0"))) {
			maxNumZoneMembersCB.setSelected(false);
			maxNumOfZoneMembersTF.setEnabled(false);
		} else {
			maxNumOfZoneMembersTF.setText(val.toString());
			if (!val.toString().equals("")) {
				maxNumZoneMembersCB.setSelected(true);
				maxNumOfZoneMembersTF.setEnabled(true);
			}
		}
		
		// Only the value 1 selects the checkbox; null or any other number clears it, matching the
		// 1 or 0 the listener stores.
		val = ppData.getActivateMultiTypeCntrlr();
		if ((val != null) && (val.intValue() == 1)) {
			noDifferentControllerTypesCB.setSelected(true);
		} else {
			noDifferentControllerTypesCB.setSelected(false);
		}

		val = ppData.getActivateUseActiveZoneset();
		if ((val != null) && (val.intValue() == 1)) {
			useActiveZoneSetCB.setSelected(true);
		} else {
			useActiveZoneSetCB.setSelected(false);
		}
		
		String stringVal = ppData.getZoneNamePrefix();
		// A null prefix clears the field, unchecks the box and disables the field, the same result
		// as an empty prefix below.
		if (stringVal == null) {
			zoneAliasPrefixTF.setText("");
			appendZoneAliasPrefixCB.setSelected(false);
			zoneAliasPrefixTF.setEnabled(false);
		} else {
			zoneAliasPrefixTF.setText(stringVal);
			// A non-empty prefix turns the checkbox and field on; an empty one turns them off.
			if(!stringVal.equals("")) {
				appendZoneAliasPrefixCB.setSelected(true);
				zoneAliasPrefixTF.setEnabled(true);
			} else {
				appendZoneAliasPrefixCB.setSelected(false);
				zoneAliasPrefixTF.setEnabled(false);
			}
		}
    }
    
    public PlannerWizZonePlannerPanel(SecurityPlannerInputs input, PlannerInputPanel PlannerInput,
                                      PlannerProfileInput inputStatus, PlannerZoneStep parentStep, PlannerWizard planWizard) {
    	// Both flags are filled from the wizard at the end of the constructor and decide whether
    	// profile values replace the input-based ones.
    	boolean bPageAlreadyUpdate = false;
    	boolean bPPNeedUpdate = false;

        // A null input is replaced by a fresh SecurityPlannerInputs, so the field reads below
        // never dereference null and its default field values decide the initial control state.
        if (input == null)
            input = new SecurityPlannerInputs();
        // gppData and plannerDefault start as the same object, which the listener's identity test
        // relies on until setInputValues replaces gppData.
        gppData = InputDialogLauncher.applyPlannerDefaults();
        plannerDefault = gppData;

         inputsStatus = inputStatus;
        this.PlannerInput = PlannerInput;

        //    Action listener for Zone controls
           ActionListener actionCustom = new ActionListener() {
               // Runs for any of the registered controls and rebuilds every field of pData from
               // every control, whichever control fired.
               public void actionPerformed(ActionEvent e) {
                   
            	   Short ZERO = Short.valueOf("0");
        		   Short ONE = Short.valueOf("1");
                  
                   Short val = ONE;

                   String cmd = e.getActionCommand();
                   Object source = e.getSource();
                    String zoneOption;

                   // No selection yields an empty string, which matches none of the labels, so the
                   // code stays -1.
                   if(zoneGuidanceCB.getSelectedIndex() != -1)
                      zoneOption = (zoneGuidanceCB.getSelectedItem()).toString();
                   else
                	   zoneOption = new String("");          
                      
                   // Maps the item text to the code 0 to 3 in the order the items were added;
                   // selecting forEachPortLabel gives 3, the same index setInputValues would
                   // select for that code.
                   val = new Short("-1");
                   if(zoneOption.equals(forAutoZoneLabel) == true)
                	   val = new Short("0");
                   else if(zoneOption.equals(forEachHostLabel) == true)
                	   val = new Short("1");
                   else if(zoneOption.equals(forEachHBALabel) == true)
                	   val = new Short("2");
                   else if(zoneOption.equals(forEachPortLabel) == true)
                	   val = new Short("3");     
                   
                   pData.setCreateZoneFor(val);
                   
               	   boolean sel = maxNumZonesCheckBoxCB.isSelected();
            	   String num = maxNumOfZonesTF.getText();
               
                   // When checked, the text is parsed as a Short; non-numeric text or a value
                   // outside the short range, such as "40000", throws NumberFormatException and 0
                   // is stored. When unchecked, the default's value is copied while no profile has
                   // been loaded, and 0 is stored otherwise, which setInputValues reads as no
                   // limit.
                   if(sel == true){
                	   try {
                		   pData.setMaxNumZones(Short.valueOf(num));
                	   } catch (NumberFormatException nfe) {
                		   pData.setMaxNumZones(new Short("0"));
                	   }
                   } else 
                   {
	                  	 if(gppData == plannerDefault)
	                        	pData.setMaxNumZones(gppData.getMaxNumZones());
	                  	 else
	                  		pData.setMaxNumZones(ZERO);
                   }
                   
               	   sel = maxNumZoneMembersCB.isSelected();
            	   num = maxNumOfZoneMembersTF.getText();
               
                   // Member limit text is parsed as a Short the same way as the zone limit above,
                   // and only a checked box reads the field.
                   if(sel == true){
                	   try {
                		   pData.setMaxNumZoneMem(Short.valueOf(num));
                	   } catch (NumberFormatException nfe) {
                		   pData.setMaxNumZones(ZERO);
                	   }
                   } else {
                	   if(gppData == plannerDefault)
                		   pData.setMaxNumZoneMem(gppData.getMaxNumZoneMem());
                	   else
                		   pData.setMaxNumZones(ZERO);
                   }
                   
                   // Checkbox states are stored as ONE or ZERO, the encoding setInputValues reads
                   // back, where only 1 selects.
                   sel = noDifferentControllerTypesCB.isSelected();
                   if(sel == true)
                   {
                	   pData.setActivateMultiTypeCntrlr(ONE);
                   } else {
                	   pData.setActivateMultiTypeCntrlr(ZERO);
                   }
                   
                   sel = useActiveZoneSetCB.isSelected();
                   if(sel == true)
                   {
                    pData.setActivateUseActiveZoneset(ONE);
                   } else {
                  	pData.setActivateUseActiveZoneset(ZERO);
                   }
                   
                   sel  = appendZoneAliasPrefixCB.isSelected();
                   String prefixVal = zoneAliasPrefixTF.getText();
                   // A null prefix in the loaded profile is set to the empty string, so an unset
                   // prefix and an unchecked box, which stores "", compare equal below.
                   if(gppData.getZoneNamePrefix() == null)
                	   gppData.setZoneNamePrefix("");
                   // Only a checked box with non-empty text stores the typed prefix; an unchecked
                   // box or an empty field both store "".
                   if(sel == true){
                	   if(prefixVal.equals("")){
                		   pData.setZoneNamePrefix("");
                	   }
                	   else{
                		   pData.setZoneNamePrefix(prefixVal);
                	   }
                   } else {
                		   pData.setZoneNamePrefix("");
                   }
                    
                   // compare the edited values with the loaded profile data
                   boolean hasChanged = false;
                   // Each comparison counts a field as changed when exactly one side is null, and
                   // otherwise compares the two values with equals.
                   if(((gppData.getActivateSecuritySettings() == null) && (pData.getActivateSecuritySettings() != null)) ||
       	            ((gppData.getActivateSecuritySettings() != null) && (pData.getActivateSecuritySettings() == null))) {
              	    hasChanged = true;                	
                   } else if(!gppData.getActivateSecuritySettings().equals(pData.getActivateSecuritySettings())) {
              	    hasChanged = true;                	
                   }

                  if(((gppData.getCreateZoneFor() == null) && (pData.getCreateZoneFor() != null)) ||
    	            ((gppData.getCreateZoneFor() != null) && (pData.getCreateZoneFor() == null))) {
           	    hasChanged = true;                	
                } else if(!gppData.getCreateZoneFor().equals(pData.getCreateZoneFor())) {
           	    hasChanged = true;                	
                }
                        
                if(((gppData.getMaxNumZones() == null) && (pData.getMaxNumZones() != null)) ||
    	            ((gppData.getMaxNumZones() != null) && (pData.getMaxNumZones() == null))) {
           	    hasChanged = true;                	
                } else if(!gppData.getMaxNumZones().equals(pData.getMaxNumZones())) {
           	    hasChanged = true;                	
                }
               
                if((((gppData.getMaxNumZoneMem() == null) && (pData.getMaxNumZoneMem() != null)) ||
    	            ((gppData.getMaxNumZoneMem() != null) && (pData.getMaxNumZoneMem() == null)))
    	            && !gppData.getMaxNumZoneMem().equals(pData.getMaxNumZoneMem())) {
           	    hasChanged = true;                	
                }
                       
                if(((gppData.getActivateMultiTypeCntrlr() == null) && (pData.getActivateMultiTypeCntrlr() != null)) ||
    	            ((gppData.getActivateMultiTypeCntrlr() != null) && (pData.getActivateMultiTypeCntrlr() == null))) {
           	    hasChanged = true;                	
                } else if(!gppData.getActivateMultiTypeCntrlr().equals(pData.getActivateMultiTypeCntrlr())) {
           	    hasChanged = true;                	
                }           
               
                if(((gppData.getActivateUseActiveZoneset() == null) && (pData.getActivateUseActiveZoneset() != null)) ||
    	            ((gppData.getActivateUseActiveZoneset() != null) && (pData.getActivateUseActiveZoneset() == null))) {
           	    hasChanged = true;                	
                } else if(!gppData.getActivateUseActiveZoneset().equals(pData.getActivateUseActiveZoneset())) {
           	    hasChanged = true;                	
                }
               
               	if(((gppData.getZoneNamePrefix() == null) && (pData.getZoneNamePrefix() != null)) ||
            	((gppData.getZoneNamePrefix() != null) && (pData.getZoneNamePrefix() == null))) {
           			hasChanged = true;                	
               	} else if(!gppData.getZoneNamePrefix().equals(pData.getZoneNamePrefix())) {
           			hasChanged = true;                	
               	}
            }

        };
            // BuildPlannerPanel
        securityBody = new JPanel();
        // Column 1 holds the checkboxes and column 2 their text fields, with rows 0 to 5 running
        // down the panel. One GridBagConstraints is reused and changed for each add, so values set
        // for an earlier control carry over unless reset before the next add.
        securityBody.setLayout(new GridBagLayout());

        securityBody.setVisible(true);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;

        autoCreateZones = new JLabel(automaticallyCreateZoneLabel);
        autoCreateZones.setEnabled(true);
        zoneGuidanceCB = new JComboBox();
        // Item order must stay in step with the codes 0 to 3 used by the listener and
        // setInputValues.
        zoneGuidanceCB.addItem(forAutoZoneLabel);
        zoneGuidanceCB.addItem(forEachHostLabel);
        zoneGuidanceCB.addItem(forEachHBALabel);
        zoneGuidanceCB.addItem(forEachPortLabel);

        // The combo is enabled only when input.useSecurity is set. The listener is added after the
        // initial selection, so seeding the index does not fire it.
        zoneGuidanceCB.setEnabled(input.useSecurity);
        zoneGuidanceCB.setSelectedIndex(input.zoneGuidance);
        zoneGuidanceCB.addActionListener(actionCustom);
         
        // label and combo box for automatic zone creation
        JPanel autoPanel = new JPanel(new FlowLayout());
        autoPanel.add(autoCreateZones);
        autoPanel.add(zoneGuidanceCB);

        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        // REMAINDER lets the label and combo row span every column to the end of the row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
       securityBody.add(autoPanel, gbc);
        
        //******Option Check Box for specifying Max zone number******
        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;

         maxNumZonesCheckBoxCB = new JCheckBox(specifyMaxNumOfZonesLabel);
        // The checkbox starts selected only when the input carries a zone limit; the field's
        // enabled state below follows the same test.
        maxNumZonesCheckBoxCB.setSelected((input.maxNumZones != null));
         maxNumZonesCheckBoxCB.addActionListener(actionCustom);
        securityBody.add(maxNumZonesCheckBoxCB, gbc);

        // max number of zones field
        gbc.weightx = 1.0;
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
         gbc.gridwidth = GridBagConstraints.REMAINDER;

		 maxNumOfZonesTF = TTextField.newTTextField("", 5, 4, true);

		 TextFieldValidator tfv_Maxzone = new TextFieldValidator(maxNumOfZonesTF);
         maxNumOfZonesTF.setColumns(3);
         maxNumOfZonesTF.setMaximumSize(new Dimension(1024, 10));
         maxNumOfZonesTF.setMinimumSize(new Dimension(200, 10));
         // This second call replaces the 200-wide minimum with the preferred size that comes from
         // the three columns.
         maxNumOfZonesTF.setMinimumSize(maxNumOfZonesTF.getPreferredSize());
        
        maxNumOfZonesTF.setEnabled((input.maxNumZones != null));
        // With no limit in the input the field starts empty.
        maxNumOfZonesTF.setText((input.maxNumZones != null)?input.maxNumZones.toString():null);
        maxNumOfZonesTF.addActionListener(actionCustom);

		gbc.anchor = GridBagConstraints.LINE_START;
        securityBody.add(maxNumOfZonesTF, gbc);

        Vector elements = new Vector();
        elements.add(maxNumOfZonesTF);
// A second listener on the checkbox, built from the checkbox and a vector holding only the zone
// field, runs alongside actionCustom on each click.
maxNumZonesCheckBoxCB.addActionListener(new DisablableButton(maxNumZonesCheckBoxCB, new Vector(), elements));

		// Weight, fill and span are reset after the field row, so the next checkbox does not
		// inherit REMAINDER and weight 1.0.
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;

		// max number of zone member checkbox
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_START;
         maxNumZoneMembersCB = new JCheckBox(specifyMaxNumZoneMemberLabel);
        // The checkbox and field start on only when the input carries a member limit, the same
        // rule as for the zone limit.
        maxNumZoneMembersCB.setSelected((input.maxNumZoneMembers != null));
         maxNumZoneMembersCB.addActionListener(actionCustom);

        securityBody.add(maxNumZoneMembersCB, gbc);

        gbc.fill = GridBagConstraints.NONE;
        
        // max number of zone members field
        gbc.weightx = 1.0;
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.LINE_START;
         gbc.gridwidth = GridBagConstraints.REMAINDER;
        
        maxNumOfZoneMembersTF = TTextField.newTTextField("", 5, 4, true);
        maxNumOfZoneMembersTF.setColumns(3);
        maxNumOfZoneMembersTF.setMaximumSize(new Dimension(1024, 10));
        maxNumOfZoneMembersTF.setMinimumSize(new Dimension(200, 10));
        // As with the zone field, the last call leaves the minimum size equal to the preferred
        // size.
        maxNumOfZoneMembersTF.setMinimumSize(maxNumOfZoneMembersTF.getPreferredSize());

		maxNumOfZoneMembersTF.setEnabled((input.maxNumZoneMembers != null));
		maxNumOfZoneMembersTF
				.setText((input.maxNumZoneMembers != null) ? input.maxNumZoneMembers
						.toString()
						: null);
		maxNumOfZoneMembersTF.addActionListener(actionCustom);
         
         securityBody.add(maxNumOfZoneMembersTF, gbc);

        elements = new Vector();
        elements.add(maxNumOfZoneMembersTF);
		// Ties the member field to its checkbox in the same way as the zone field above.
		maxNumZoneMembersCB.addActionListener(new DisablableButton(
				maxNumZoneMembersCB, new Vector(), elements));

        // checkbox for different HBA vendors, not added to the panel
        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.LINE_START;
         // Although it is never placed on the panel, its state is seeded from the input and still
         // read by getData.
         noDifferentHbaVendorsCB = new JCheckBox(noDifferentHbaVendorsLabel);
        noDifferentHbaVendorsCB.setSelected(input.noDifferentHbaVendors);
         noDifferentHbaVendorsCB.addActionListener(actionCustom);

        // checkbox for different controller types
        gbc.weightx = 0.0;
        gbc.gridx = 1;
         gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.LINE_START;
         gbc.fill = GridBagConstraints.NONE;
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         noDifferentControllerTypesCB = new JCheckBox(noDifferentControllerTypesLabel);
         noDifferentControllerTypesCB.setSelected(input.noDifferentControllerTypes);
         noDifferentControllerTypesCB.addActionListener(actionCustom);
         // Spans row 3 to the end, so nothing else sits beside the controller checkbox.
         securityBody.add(noDifferentControllerTypesCB, gbc);

         // checkbox with wrapping text for using the active zone set
         gbc.weightx = 0.0;
         gbc.gridx = 1;
         gbc.gridy = 4;
         gbc.anchor = GridBagConstraints.LINE_START;
         gbc.fill = GridBagConstraints.NONE;
         gbc.gridwidth = GridBagConstraints.REMAINDER;

         // The checkbox has no text of its own. The label goes into a read-only, non-focusable,
         // transparent JTextArea of 65 columns, so the long text wraps and reads like a label.
         useActiveZoneSetCB = new JCheckBox("");
         useActiveZoneSetCB.setSelected(input.useActiveZoneSet);
         useActiveZoneSetCB.addActionListener(actionCustom);
         JTextArea checkboxText = new JTextArea(useActiveZonesetLabel);
         checkboxText.setOpaque(false);
         checkboxText.setBorder(null);
         checkboxText.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
         checkboxText.setEditable(false);
         checkboxText.setLineWrap(true);
         checkboxText.setWrapStyleWord(GuiUtil.wrapAtWords());
         checkboxText.setBackground(securityBody.getBackground());
         checkboxText.setRequestFocusEnabled(false);
         checkboxText.setFocusable(false);
         checkboxText.setColumns(65);

        GridBagPanel checkboxTextPanel = new GridBagPanel();
        checkboxTextPanel.add(useActiveZoneSetCB, 1, 1, 0, new Insets(0, 0, 0, 0));
        checkboxTextPanel.add(checkboxText, 0, 1, 2, new Insets(3, 0, 0, 0));
        checkboxTextPanel.createStretchBox();
        checkboxTextPanel.newRow();
        securityBody.add(checkboxTextPanel, gbc);

          //checkbox for specifying "zone alias prefix "
        gbc.weightx = 0.0;
        gbc.gridx = 1;
        gbc.gridy = 5;
         gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
         appendZoneAliasPrefixCB = new JCheckBox(appendZoneAliasPrefixLabel);
         // The prefix checkbox and field start on only for a non-null, non-empty prefix, the same
         // rule setInputValues applies to profile data.
         appendZoneAliasPrefixCB.setSelected((input.zoneAliasPrefix != null) && !"".equals(input.zoneAliasPrefix));
         appendZoneAliasPrefixCB.addActionListener(actionCustom);
         securityBody.add(appendZoneAliasPrefixCB, gbc);

		 gbc.weightx = 1.0;
         gbc.gridx = 2;
         gbc.gridy = 5;
         gbc.anchor = GridBagConstraints.LINE_START;
         gbc.fill = GridBagConstraints.NONE;
		 gbc.gridwidth = GridBagConstraints.REMAINDER;
         zoneAliasPrefixTF = new JTextField();
         zoneAliasPrefixTF.setColumns(10);

         zoneAliasPrefixTF.setMaximumSize(new Dimension(1024, 10));
         zoneAliasPrefixTF.setMinimumSize(new Dimension(400, 10));
         zoneAliasPrefixTF.setMinimumSize(zoneAliasPrefixTF.getPreferredSize());
         zoneAliasPrefixTF.setEnabled((input.zoneAliasPrefix != null) && !"".equals(input.zoneAliasPrefix));
        // A null prefix in the input shows as an empty field.
        zoneAliasPrefixTF.setText((input.zoneAliasPrefix != null)?input.zoneAliasPrefix:"");
		zoneAliasPrefixTF.addActionListener(actionCustom);
         securityBody.add(zoneAliasPrefixTF, gbc);

        elements = new Vector();
        elements.add(zoneAliasPrefixTF);
         appendZoneAliasPrefixCB.addActionListener(new DisablableButton(appendZoneAliasPrefixCB, new Vector(), elements));
 		
		// restore the profile values once per page when the wizard asks for it
  		if (planWizard != null){
    		// Profile values replace the input-based ones only when the wizard has a profile,
    		// reports that an update is needed, and the step's flag is not yet set. Setting the
    		// flag means later panels built for the same step skip this. A non-null wizard needs a
    		// non-null parentStep here.
    		ProvisioningProfileData ppData = planWizard.getProvisioningProfiles();
        	bPageAlreadyUpdate = parentStep.alreadyUpdatedPPData;
        	bPPNeedUpdate = planWizard.needToUpdatePP();
        	
    		if((ppData != null) && bPPNeedUpdate && !bPageAlreadyUpdate){
    			setInputValues(ppData);
    			parentStep.alreadyUpdatedPPData =true;
    		}
    	}
        
    }
 
    
    /**
     * Builds a new SecurityPlannerInputs from the controls on each call. Checks run in this order:
     * zone limit, member limit, then prefix. The first failure throws an Exception whose message
     * is a localized string, and nothing is returned.
     */
    public SecurityPlannerInputs getData() throws Exception
    {
        SecurityPlannerInputs input = new SecurityPlannerInputs();
        input.useSecurity = true;
        if(input.useSecurity== true)
        {
            // The selected combo index is stored as the guidance code, -1 when nothing is
            // selected.
            input.zoneGuidance = zoneGuidanceCB.getSelectedIndex();
                //      max number of zones
             if(maxNumZonesCheckBoxCB.isSelected())
             {
                 // An empty field gives the "required" message. Non-integer text or a value below
                 // 1 gives PERF_MAXNUM_ERROR, because the exception thrown inside the try is
                 // caught and rethrown with that same key. "0" fails; "12" is stored as 12.
                 String zoneNum = maxNumOfZonesTF.getText();
                 if(zoneNum.length() == 0){
                     throw new Exception(GuiUtil.getString("PLAN_MSG_MAX_ZONE_REQUIRED"));
                 }
                 try {
                     input.maxNumZones = new Integer(maxNumOfZonesTF.getText());
                     
                     if (input.maxNumZones.intValue() < 1) {
                  	 	throw new Exception(GuiUtil.getString("PERF_MAXNUM_ERROR"));
                     }
                     
                 } catch(Exception exp)
                 {
                     throw new Exception(GuiUtil.getString("PERF_MAXNUM_ERROR"));
                 }

             } else
                input.maxNumZones = null;
                
            //      max number of zone members, at least two
              if(maxNumZoneMembersCB.isSelected())
              {
                  // The member limit must parse and be at least 2: "1" is rejected, while "2" is
                  // accepted.
                  String memberNum = maxNumOfZoneMembersTF.getText();
                  if(memberNum.length() == 0){
                      throw new Exception(GuiUtil.getString("PLAN_MSG_MAX_ZONE_MEMBER_REQUIRED"));
                  }                
                  try {
                      input.maxNumZoneMembers = new Integer(maxNumOfZoneMembersTF.getText());
                     if( input.maxNumZoneMembers.intValue() < 2)
                    {   	
                  	 throw new Exception(GuiUtil.getString("PERF_MAXZONEMEM_ERROR "));
                    }
                      
                  } catch(Exception exp)
                  {
                      throw new Exception(GuiUtil.getString("PERF_MAXZONEMEM_ERROR "));
                  }
                  
              } else
                input.maxNumZoneMembers = null;
              // Both checkbox states are copied straight through, including the HBA vendor
              // checkbox that is not shown on the panel.
              input.noDifferentControllerTypes = noDifferentControllerTypesCB.isSelected();
              input.noDifferentHbaVendors = noDifferentHbaVendorsCB.isSelected();
             
             input.useActiveZoneSet = useActiveZoneSetCB.isSelected();
             if( appendZoneAliasPrefixCB.isSelected()){
            	 // The prefix must be non-empty and must not start with a digit, so "7zone" is
            	 // rejected and "z7" is accepted. The text is not trimmed, so a leading space
            	 // passes the digit check.
            	 String zoneAlias = zoneAliasPrefixTF.getText();
            	 if(zoneAlias.length() == 0){
                     throw new Exception(GuiUtil.getString("PLAN_MSG_ZONE_ALIAS_REQUIRED"));
                 }
            	 if (Character.isDigit(zoneAlias.charAt(0))) {
            		 throw new Exception(GuiUtil.getString("PLAN_MSG_ZONE_NAME_START_NO_DIGIT"));
            	 }
            	input.zoneAliasPrefix = zoneAliasPrefixTF.getText(); 
             }  else            
            	 input.zoneAliasPrefix = null;            
      
        }
        
        return input;
    }

      /**
       * Returns the same container on every call, filled by the constructor.
       */
      public JPanel getPanel()
    {
        return securityBody;
    }
}
