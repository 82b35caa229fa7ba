package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Zone Name and Description step class used within both Zone Wizard and Zone Alias Wizard.
 * 
 * 
 */
public class ZoneNameDescriptionStep extends TJCWizardPage implements ActionListener {

    boolean newZone = true;

    private boolean isZone = true; // if Zone Wizard

    JTextField nameField, descField;

        /**
     * Zone Name and Description Step Wizard Page
     * 
     * @param id
     *            The flags passed to the wizard page
     * @param isNew
     *            A boolean defining if this is a new Zone
     * @param zoneWWN
     *            The name initially shown in the name field
     * @param zoneDesc
     *            The description of this Zone
     */
    public ZoneNameDescriptionStep(int id, boolean isNew, String zoneWWN,
            String zoneDesc, ZoneCNS zoneCnS) {
        // This constructor leaves isZone true, so it only serves the Zone Wizard.
        super(id);

        Container pane = this.getContentPane();
        pane.add(createTitlePanel(isNew, zoneWWN, zoneDesc, zoneCnS));
        if (isZone)
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZWIZ1);
        else
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZAWIZ1);

    }

    /**
     * Zone Name, Description Step Wizard Page
     * 
     * @param id
     *            The flags passed to the wizard page
     * @param isNew
     *            A boolean defining if this is a new Zone
     * @param zoneWWN
     *            The name initially shown in the name field
     * @param zoneDesc
     *            The description of this Zone
     */
    public ZoneNameDescriptionStep(int id, boolean isNew, String zoneWWN,
            String zoneDesc, boolean isZone, ZoneCNS zoneCnS) {
        super(id);
        // isZone must be set before createTitlePanel, which reads it to choose the title.
        this.isZone = isZone;
        Container pane = this.getContentPane();
        pane.add(createTitlePanel(isNew, zoneWWN, zoneDesc, zoneCnS));
        if (isZone)
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZWIZ1);
        else
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZAWIZ1);

    }

    /**
     * Creates the Title Panel for the Zone or Zone Alias Wizard
     */
    private JPanel createTitlePanel(boolean isNew, String zoneWWN,
            String zoneDesc, ZoneCNS zoneCnS) {
        newZone = isNew;
        com.syrerio.itsrm.gui.GridBagPanel tempPanel = new com.syrerio.itsrm.gui.GridBagPanel();
        if (isZone)
            tempPanel.setTitle(GuiUtil.getString("FabricZone_ZoneConfigTitle"));
        else
            tempPanel.setTitle(GuiUtil.getString("FabricZone_ZoneAliasConfigTitle"));
        tempPanel.newRow();

        tempPanel.newRow();
        tempPanel.newRow();
        String nameText = GuiUtil.getString("FabricDetails_Name");
        JLabel nameLabel = new JLabel(nameText);
        nameField = new JTextField(20);
        nameField.setEditable(true);
  
        //set document to limit text length
        int maxLen = zoneCnS.getStringLength();        
        SizeLimitedDocument doc = new SizeLimitedDocument(maxLen, false);       
        nameField.setDocument(doc);
        
        // The initial name is set after the document is installed so that it goes through the
        // length limit too.
        nameField.setText(zoneWWN);
        GuiUtil.setAccessibleLabel(nameLabel, nameField, "", nameText, nameText);
        tempPanel.add(nameLabel);
        tempPanel.add(nameField);
        tempPanel.newRow();
        tempPanel.newRow();
        tempPanel.newRow();
        descField = new JTextField(zoneDesc, 20);
        descField.setEditable(true);
        String descText = GuiUtil.getString("FabricDetails_Description");
        JLabel descLabel = new JLabel(descText);
        GuiUtil.setAccessibleLabel(descLabel, descField, "", descText, descText);
        tempPanel.add(descLabel);
        tempPanel.add(descField);
        
        return tempPanel;
    }

    /**
     * Stores the values entered in this panel within the correct field of the
     * Zone Wizard and the next step is processed.
     */
    public boolean nextBegin() {

        String name = nameField.getText();
        String desc = descField.getText();

        boolean next = true;
        
        if (isZone) {
	        // The parent must be a ZoneWizard here, or a ZoneAliasWizard in the alias branch;
	        // otherwise the cast throws.
	        ZoneWizard zWizard = (ZoneWizard) this.getParent();
	
	        // Duplicates are checked only for new items, so an edited item may keep its existing
	        // name.
	        if (newZone && (zWizard.hasZone(name)) == true) {
	            next = false;
	            JOptionPane.showMessageDialog(this, GuiUtil
	                    .getString("FabricZoneFrame_DuplicateZoneNameErrorMsg"));
	            nameField.requestFocus();
	            return next;
	        }
	
	        if (name.equalsIgnoreCase("")) {
	            next = false;
	            JOptionPane.showMessageDialog(this, GuiUtil
	                    .getString("FabricZoneFrame_NoZoneNameErrorMsg"));
	            nameField.requestFocus();
	            return next;
	        }
	        
	        String error = zWizard.checkZoneNameString(name);
	        if (error != null) {
	            next = false;
	            JOptionPane.showMessageDialog(this, error);
	            nameField.requestFocus();
	            return next;	            
	        }
	        
	        // Name and description are stored in the wizard only after every check has passed.
	        zWizard.setZoneNameDesc(name, desc);
        } else { // Zone Alias Wizard
            ZoneAliasWizard aWizard = (ZoneAliasWizard) this.getParent();
        
            if (newZone && (aWizard.hasZoneAlias(name)) == true) {
                next = false;
                JOptionPane.showMessageDialog(this, GuiUtil
                        .getString("FMSG_ZoneControl_DuplicateAliasName"));
                nameField.requestFocus();
                return next;
            }
        
            if (name.equalsIgnoreCase("")) {
                next = false;
                JOptionPane.showMessageDialog(this, GuiUtil
                        .getString("FMSG_ZoneControl_EmptyAliasName"));
                nameField.requestFocus();
                return next;
            }
            
            String error = aWizard.checkAliasNameString(name);
            if (error != null) {
                next = false;
                JOptionPane.showMessageDialog(this, error);
                nameField.requestFocus();
                return next;
            }

            aWizard.setAliasNameDesc(name, desc);   
        }

        return next;
    }

    public void actionPerformed(ActionEvent e) {

    }
}
