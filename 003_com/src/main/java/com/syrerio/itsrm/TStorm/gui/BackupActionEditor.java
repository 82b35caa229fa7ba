package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.HSMScoringDefaults;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Provides an editor for modifying archive/backup action parameters.
 *
 */
public class BackupActionEditor implements ActionListener, FocusListener, HSMScoringDefaults 
{
    /** Constant specifying the Copyright */
     public static final String COPYRIGHT	= 
		"Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
     
    /** Panel holding the editor components */
    private JPanel panel;

    /** Button for doing an archive */
    private JRadioButton archiveButton;
    /** Button for doing a selective backup */
    private JRadioButton selectiveButton;
    /** Button for doing an incremental backup */
    private JRadioButton incrementalButton;
    /** Button for doing a migration */
    private JRadioButton migrationButton;

    /** Check box should the file be deleted after being archived */
    private JCheckBox archiveDelete;
    /** Check box whether unmanaged file systems should be managed for migration */
    private JCheckBox dsmmigfs;
         
    /** Text area for TSM options */
    private TTextField cmdOptions;
    /** Label for text area for TSM options */
    private JLabel cmdOptionsLabel;
    
    /** Text area for TSM File space */
    private TTextField fileSpace;
    /** Label for text area for TSM File space */
    private JLabel fileSpaceLabel;
    
    /** Action being edited */
    private BackupAction backupAction;
    /** File space name being edited */
    private String fileSpaceName;

    /**
     * Constructor that specifies the backup action to be edited.
     * If the action is null, a default action is created.
     * @param backupAction Backup action
     */
    public BackupActionEditor(BackupAction backupAction)
    {
        // A null argument yields a fresh default action so the rest of the editor never has to
        // check for null.
        if (backupAction == null)
        {
            this.backupAction = new BackupAction();
        }
        else
        {
            this.backupAction = backupAction;
        }
    }

    /**
     * Returns the component for setting the options for this action.
     * @return Component for modifying the backup action
     */
    public Component getComponent()
    {
        // The panel is built once; later calls return the same wrapper, so the regex parsing below
        // runs only on the first call.
        if (panel != null)
        {
            return panel;
        }

        // Create all of the components
        String str = Util.getString("LABEL_ARCHIVE");
        archiveButton = new JRadioButton(str);
        GuiUtil.setAccessibleDescription( archiveButton, str );
        str = Util.getString("LABEL_SELECTIVE_BACKUP");
        selectiveButton = new JRadioButton(str);
        GuiUtil.setAccessibleDescription( selectiveButton, str );
        str = Util.getString("LABEL_INCREMENTAL_BACKUP");
        incrementalButton = new JRadioButton(str);
        GuiUtil.setAccessibleDescription( incrementalButton, str );
        str = Util.getString("LABEL_ARCHIVE_DELETE");
        archiveDelete = new JCheckBox(str);
        GuiUtil.setAccessibleDescription( archiveDelete, str );
        str = Util.getString("LABEL_MIGRATION");
        migrationButton = new JRadioButton(str);
        GuiUtil.setAccessibleDescription( migrationButton, str );
        str = Util.getString("LABEL_MANAGE_UNMANAGED");
        dsmmigfs = new JCheckBox(str);
        GuiUtil.setAccessibleDescription( dsmmigfs, str );
        
        boolean moptionsMatch = false;
        Matcher mMatcher = null;
		// Migration settings are kept as a suffix on the options string; getData appends them in
		// exactly the form this pattern matches.
		if (backupAction.baOptions  != null )
		{
			// Example: "-x -dsmmigfsAdd=true -filespaceWinHSM=FS1" gives options "-x", checkbox
			// selected and file space "FS1".
			Pattern migrationPattern = Pattern.compile("^(.*) -dsmmigfsAdd=(.+) -filespaceWinHSM=(.+)$");
        	mMatcher = migrationPattern.matcher(backupAction.baOptions);
        	moptionsMatch = mMatcher.matches(); 
		}
        
       
        
        if(moptionsMatch) 
          {
        	// Override values from regex
          	backupAction.baOptions = mMatcher.group(1);
          	// Any text other than "true", ignoring case, leaves the checkbox cleared.
          	dsmmigfs.setSelected(new Boolean(mMatcher.group(2)).booleanValue());
          	fileSpaceName =mMatcher.group(3);        	
          } 
          else 
          { 
           //Set to Default values 
           dsmmigfs.setSelected(false);
           // Default file space, also restored by focusLost when the field is left empty.
           fileSpaceName = "TPC"; 
          } 
        
        
        
        str = Util.getString("LABEL_TSM_OPTIONS");
        cmdOptionsLabel = new JLabel(str);
        cmdOptions = TTextField.newTTextField(28, 256,false);
        TextUtil.setText( cmdOptions, backupAction.baOptions);
        GuiUtil.setAccessibleLabel( cmdOptionsLabel, cmdOptions, "", str, str );
        
        str = Util.getString("LABEL_FILE_SPACE");
        fileSpaceLabel = new JLabel(str);
        fileSpace = TTextField.newTTextField(10, 256,false);
        TextUtil.setText(fileSpace, fileSpaceName); 
        GuiUtil.setAccessibleLabel( fileSpaceLabel, fileSpace, "", str, str  );
        

        archiveDelete.setSelected(backupAction.baDeleteFile);
        // The delete-after option applies only to archive (type 0).
        archiveDelete.setEnabled(backupAction.baType == 0);

        // Add the choice buttons to a button group
        ButtonGroup group = new ButtonGroup();
        group.add(archiveButton);
        group.add(selectiveButton);
        group.add(incrementalButton);
        group.add(migrationButton);
        
        // Types 0, 1 and 2 map to archive, selective and incremental; any other value, including
        // 3, selects migration.
        if (backupAction.baType == 0)
        {
            archiveButton.setSelected(true);
        }
        else if (backupAction.baType == 1)
        {
            selectiveButton.setSelected(true);
        }
        else if (backupAction.baType == 2)
        {
            incrementalButton.setSelected(true);
        }
        else // migration
        {
        	migrationButton.setSelected(true);
        }
        
        // Migration-only controls are enabled just when migration is chosen; actionPerformed
        // repeats this on every radio change.
        dsmmigfs.setEnabled(migrationButton.isSelected());
        fileSpace.setEnabled(migrationButton.isSelected());
        fileSpaceLabel.setEnabled(migrationButton.isSelected());
        // Set up the listeners
        archiveButton.addActionListener(this);
        selectiveButton.addActionListener(this);
        incrementalButton.addActionListener(this);
        migrationButton.addActionListener(this);
        fileSpace.addFocusListener(this);

        // Now create the panel
        if (GuiMain.capabilities.isTSMHSMAvail()){
        	str = Util.getString("LABEL_ARCHIVE_BACKUP_MIGRATION_OPTIONS");
        }else{
        	str = Util.getString("LABEL_ARCHIVE_BACKUP_OPTIONS");
        }
        panel = GuiUtil.getTitledBorderedPanel(str);

        // Create the layout and constraints
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.top = 2;
        gbc.insets.left = 4;
        gbc.insets.bottom = 0;
        gbc.insets.right = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        // Add the components
        panel.add(archiveButton, gbc);
        gbc.insets.left = 22;
        panel.add(archiveDelete, gbc);
        gbc.insets.left = 4;
        panel.add(selectiveButton, gbc);
        gbc.insets.left = 4;
        panel.add(incrementalButton, gbc);
        
        // Migration controls are only laid out when HSM is available, though they are still
        // created and given state above.
        if (GuiMain.capabilities.isTSMHSMAvail())
        {
            gbc.insets.left = 4;
            panel.add(migrationButton, gbc);
            
            gbc.insets.left = 22;
            panel.add(dsmmigfs, gbc);

            // The file space field takes one grid cell so its label can follow on the same row.
            gbc.insets.left = 26;
            gbc.gridwidth = 1;
            panel.add(fileSpace, gbc);
            
            
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets.left = 4;
            panel.add(fileSpaceLabel, gbc);
         }
        
        gbc.insets.left = 4;
        // Extra top gap separates the options row from the radio choices.
        gbc.insets.top = 26;
        gbc.gridwidth = 1;
        panel.add(cmdOptionsLabel, gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(cmdOptions, gbc);

        // Finalize the panel
        GuiMain.completePanel(panel);

        // Set the maximum size but leave the horizontal size
        // flexible
        int maxWidth = (int)panel.getMaximumSize().getWidth();
        int minHeight = (int)panel.getMinimumSize().getHeight();
        panel.setMaximumSize(new Dimension(maxWidth, minHeight));

        // Indicate this is vertical
        JPanel actualPanel = new JPanel();
        actualPanel.setLayout(new BoxLayout(actualPanel, BoxLayout.Y_AXIS));
        actualPanel.add(panel);
        actualPanel.add(Box.createVerticalGlue());
        panel = actualPanel;

        return panel;
    }

    /**
     * Returns the data represented in the editor panel.
     * @return Modified backup action
     */
    public BackupAction getData()
    {
        // Cleared first so only the archive branch can leave delete-after set.
        backupAction.baDeleteFile = false;
        backupAction.baOptions = cmdOptions.getText();
        if (archiveButton.isSelected())
        {
            backupAction.baType = 0;
            backupAction.baDeleteFile = archiveDelete.isSelected();
        }
        else if (selectiveButton.isSelected())
        {
            backupAction.baType = 1;
        }
        else if (incrementalButton.isSelected())
        {
            backupAction.baType =  2;
        }
        else // migrationButton.isSelected()
        { 
        	// Append the migration settings to the options
        	fileSpaceName = fileSpace.getText();                       
            backupAction.baType =  3;
            // Appended in the format the pattern in getComponent parses, so editing this suffix
            // requires changing that pattern too.
            backupAction.baOptions = backupAction.baOptions + 
            " -dsmmigfsAdd="
            +dsmmigfs.isSelected(); 
            
            backupAction.baOptions = backupAction.baOptions + 
		    " -filespaceWinHSM="
		    + fileSpaceName;
        }
        
        return backupAction;
    }

    /**
     * Processes an action event and enables or disables any components
     * based on the results.
     * @param e Action event to be processed
     */
    public void actionPerformed(ActionEvent e)
    {
        // Set whether type can have "delete" choice
    	archiveDelete.setEnabled(archiveButton.isSelected());
    	dsmmigfs.setEnabled(migrationButton.isSelected());
    	fileSpace.setEnabled(migrationButton.isSelected());
    	fileSpaceLabel.setEnabled(migrationButton.isSelected());

    }

    @Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// An emptied file space field reverts to the last known name instead of staying blank.
		if ((this.fileSpace.getText()).equals("")) {
			 TextUtil.setText(this.fileSpace, this.fileSpaceName);
		}
		
	}
}
