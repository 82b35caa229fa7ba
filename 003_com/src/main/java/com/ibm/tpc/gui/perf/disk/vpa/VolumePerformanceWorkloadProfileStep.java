/*
 * Builds the workload profile page of a wizard: a bold title, a wrapped read-only description and
 * a workload profile table. The constructor places the content built by getComponent, turns off
 * the Finish button and sets the page help. getSelectedProfile then reads the profile for the
 * table's selection, so it relies on getComponent having created tablePanel first.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.perf.disk.workload.WorkloadProfileTablePanel;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
* This class defines the workload profile step of the Volume Performance Wizard.
*
*/

public class VolumePerformanceWorkloadProfileStep extends TJCWizardPage
{
    /**
     * Assigned in getComponent and read by getSelectedProfile.
     */
    private WorkloadProfileTablePanel tablePanel;
    private JLabel titleLabel;
    /**
     * Constructor for <code>VolumePerformanceWorkloadProfileStep</code>.
     * Creates the various panels and establishes relationships.
     */
    public VolumePerformanceWorkloadProfileStep()
    {
        setName("WorkloadProfile");
        // getComponent also creates tablePanel, so this call must come before any use of
        // getSelectedProfile.
        getContentPane().add(getComponent());
        initButtons();
        setUpHelp(PerfConstants.PERF_VPA_WORKLOAD);
    }
    /**
     * return a JComponent that serves as the wizard page
     * @return a JComponent 
     */
    public JComponent getComponent()
    {
        GridBagPanel result = new GridBagPanel();
        result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH, 
                                              PerfConstants.VPA_WIZARD_HEIGHT));
        // Default spacing for each cell: 5 above, 12 on the left, 2 below and 8 on the right.
        result.setDefaultInsets(new Insets(5, 12, 2, 8));
        
        //add the title 
        titleLabel = new JLabel(Util.getString("PERF_TITLE_VPA_PROFILE_STEP"));
        // The font is read before the title is made bold, so the description below derives its
        // plain font from the label's default font.
        Font font = titleLabel.getFont();
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        result.add(titleLabel);
        result.newRow();
        
        //add the instructions
        JTextArea descriptionLabel = new JTextArea(Util.getString("PERF_TEXT_VPA_PROFILE"));
        descriptionLabel.setBorder(null);
        descriptionLabel.setFont(font.deriveFont(Font.PLAIN));
        descriptionLabel.setEditable(false);
        descriptionLabel.setLineWrap(true);
        descriptionLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
        // The description gets the panel's background so the text area looks like a label rather
        // than an input field.
        descriptionLabel.setBackground(result.getBackground());
        result.add(descriptionLabel,0, 1, 2);
        result.newRow();
        
        tablePanel = new WorkloadProfileTablePanel(new Dimension(
                    PerfConstants.VPA_WIZARD_PROFILE_WIDTH, 
                    PerfConstants.VPA_WIZARD_PROFILE_HEIGHT));
        // The list request is sent while the page is built, so the table is asked for its profiles
        // before the page is shown.
        tablePanel.sendListRequest();
        result.add(tablePanel,new Insets(0,5,2,8));  
        result.add((new JLabel()), 1);        
        return result;
    }
    
    /**
     * Get the workload profile selected in this wizard page
     * @return the selected workload profile
     */
    public Planner_WorkloadProfile getSelectedProfile(){
        // Only the first selected data row is used, and at least one row must be selected.
        int [] selectedRows = tablePanel.getListTable().getSelectedDataRows();
        return tablePanel.getWorkloadProfileData(selectedRows[0]);                                  
    }
    
    /**
     * Disables the finish button
     */
    private void initButtons() 
    {
        getFinishButton().setEnabled(false);
    } 
}
