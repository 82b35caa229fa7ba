package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Description: Fibre channel inband self-discovery section.
 */
public class IBFSection extends ConfigSection
{
    /**
     * Constructor.
     * 
     * @param  nAlwaysExpanded    True if the section must not be collapsible
     */
    public IBFSection(boolean nAlwaysExpanded)
    {
        // Invoke the superclass constructor
        super(nAlwaysExpanded);
        
        // Set this panel's layout manager to BorderLayout
        this.setLayout(new java.awt.BorderLayout());
        
        // Allocate a JPanel to manage the buttons and descriptive text for this section
        javax.swing.JPanel optpane = new javax.swing.JPanel();
        
        // Set that panel's layout manager to BoxLayout
        optpane.setLayout(new javax.swing.BoxLayout(optpane, javax.swing.BoxLayout.Y_AXIS));
        
        // Add that panel to this one at a location that will force it to be placed at the
        // bottom of this panel
        this.add(optpane, java.awt.BorderLayout.PAGE_END);
       
        // create horizontal panel for the buttons
        javax.swing.JPanel btnpane = new javax.swing.JPanel();
        // Zero alignment left-aligns this panel in the vertical BoxLayout; it must match the notes
        // below, or BoxLayout mixes alignments and shifts children sideways.
        btnpane.setAlignmentX(0.0f);
        // The button panel is added empty and stays empty, but it goes in first so the notes sit
        // under the same top gap as in the other sections.
        optpane.add(btnpane);
        
        // Add the description for this section
        ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_IDESC"), optpane);
        // Each note is left-aligned like the button panel so the whole column lines up on one
        // edge.
        desc.setAlignmentX(0.0f);
        optpane.add(desc);
        // Add the description for this section
        desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_IDESC1"), optpane);
        desc.setAlignmentX(0.0f);
        optpane.add(desc);
        
        // Add a description of this section
        desc = new ConfigNote(GuiUtil.getString("CONFIG_IBF_DESC"), optpane);
        desc.setAlignmentX(0.0f);
        optpane.add(desc);        
        
    }   // end constructor IBFSection

    
    /**
     * Get the title of this section.
     * 
     * @return    The section's title text
     */
    public String getSectionTitle()
    {
        // Unlike the other sections, this one builds its contents in the constructor, so refresh
        // has nothing to do and is left empty.
        return GuiUtil.getString("CONFIG_IBF_SECTION");
    }   // end getSectionTitle
 
    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.config.common.ConfigSection#refresh(boolean)
     */
    public void refresh(boolean nForceExpansion)
    {
        
        
    }
}
