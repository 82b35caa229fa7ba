/*
 * Wizard page that collects a zone set's name and description and hands them to the enclosing zone
 * set wizard. The constructor builds a titled grid panel with a length-limited name field and a
 * plain description field. When the user moves on, nextBegin checks the name in order: duplicate
 * (only for a new zone set), empty, then the wizard's own name check. Only if all three pass does
 * it store the name and description on the wizard.
 */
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

public class ZoneSetNameDescriptionStep extends TJCWizardPage implements ActionListener
{
  /**
   * Set from the constructor's flag in createTitlePanel; when true, nextBegin also rejects names
   * the wizard already has.
   */
  boolean newZS = true;
  JTextField nameField;
  JTextField descField;

  public ZoneSetNameDescriptionStep(int cancelBtnAction, boolean sZone, String name, String desc, ZoneCNS zoneCNS)
  {
    super( cancelBtnAction );

    Container pane = getContentPane();

    pane.add(createTitlePanel(sZone, name, desc, zoneCNS));
    setUpHelp( FabricGuiUtil.FHELP_ZC_ZSWIZ1 );
  }

  private JPanel createTitlePanel(boolean isNewZoneSet, String name, String desc, ZoneCNS zoneCNS)
  {	
    // Stored here because nextBegin reads it later; the constructor calls this method, so the flag
    // is set before any navigation.
    newZS = isNewZoneSet;

    com.syrerio.itsrm.gui.GridBagPanel tempPanel = new com.syrerio.itsrm.gui.GridBagPanel();
    tempPanel.setTitle(GuiUtil.getString("FabricZone_ZoneSetConfigTitle"));

    // Empty rows act as vertical spacing before the name row.
    tempPanel.newRow();
    tempPanel.newRow();
    tempPanel.newRow();

    String nameText = GuiUtil.getString("FabricDetails_Name");
    JLabel nameLabel = new JLabel(nameText);
    nameField = new JTextField(20);

    // Limit the name to the length allowed by the zone service
    int maxLen = zoneCNS.getStringLength();
    SizeLimitedDocument doc = new SizeLimitedDocument(maxLen, false);

    // The limited document is installed before setText because setDocument swaps in the new, empty
    // document, which would discard any text set earlier.
    nameField.setDocument(doc);
    nameField.setText(name);
    GuiUtil.setAccessibleLabel(nameLabel, nameField, "", nameText, nameText);

    nameField.setEditable(true);

    tempPanel.add(nameLabel);
    tempPanel.add(nameField);

    tempPanel.newRow();
    tempPanel.newRow();

    tempPanel.newRow();

    descField = new JTextField(desc, 20);
    descField.setEditable(true);   
   
    String descText = GuiUtil.getString("FabricDetails_Description");
    JLabel descLabel = new JLabel(descText);
    GuiUtil.setAccessibleLabel(descLabel, descField, "", descText, descText);
 
    tempPanel.add(descLabel);
    tempPanel.add(descField);
    
    return tempPanel;
  }
  
  // Catch the actions.
  public void actionPerformed(ActionEvent e)
  {
    // No actions yet
  }

  @Override
  public boolean nextBegin()
  {
    String name = nameField.getText();
    String desc = descField.getText();
    boolean next = true;

    // The cast requires this page's parent to be a ZoneSetWizard; any other parent throws
    // ClassCastException here.
    ZoneSetWizard zsWizard = (ZoneSetWizard)this.getParent();

    if (newZS)
    {
      // When newZS is false this duplicate check is skipped, so an existing zone set is not
      // rejected for matching its own name.
      if (zsWizard.hasZoneSet(name))
      {
        next = false;
        JOptionPane.showMessageDialog(this, GuiUtil.getString("FabricZoneSetFrame_DuplicateZoneSetNameErrorMsg"));
        nameField.requestFocus();   
        return(next);
      }
    }
    // This only matches the empty string; a name of just spaces passes and is left to
    // checkZSNameString.
    if (name.equalsIgnoreCase(""))
    {
      next = false;
      JOptionPane.showMessageDialog(this, GuiUtil.getString("FabricZoneSetFrame_NoZoneSetNameErrorMsg"));
      nameField.requestFocus();  
      return(next);
    }
      
    // A null result means the name is acceptable; anything else is shown to the user as the error
    // text.
    String error = zsWizard.checkZSNameString(name);
    if ( error != null )
    {
      next = false;
      JOptionPane.showMessageDialog(this, error);
      nameField.requestFocus();  
      return(next);
    }

    // Reached only after all checks pass; each failure above returns false with focus on the name
    // field, keeping the wizard on this page.
    zsWizard.setZSNameDesc(name,desc);

    return(next);
  }
}
