package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.tsm.common.model.GUITSMServerDetail;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel which contains details data of a selected TSM server.
 * Comes up in the right side.
 * If a focus gained message is delivered, the save button from
 * the data gui will be enabled.
 *
 */
public class TSMServerDetailsPanel extends JPanel
  implements FocusListener, ActionListener
{
	 /**
	   * Field to access the DDI
	   */
	  TSMServerDDI cDDI = null;
	  
	  /**
	   * Field to access the server detail data
	   */
	  GUITSMServerDetail cServerData = null;
	  
	  /**
	   * Field to show the TSM server name
	   */
	  private BoldLabel cLbTSMServer = null;
	  
	  /**
	   * Field to display/edit the label
	   */
	  private JTextField cTfLabel = null;
	  
	  /**
	   * Field to display/edit the description text
	   */
	  private JTextField cTfDescription = null;
	  
	  /**
	   * Field to display the type info
	   */
	  private BoldLabel cLbType = null;
	  
	  /**
	   * Field to display the version info
	   */
	  private BoldLabel cLbVersion = null;

	  /**
	   * Field to display the status info
	   */
	  private BoldLabel cLbStatus = null;

	  /**
	   * Field to display the host/port info
	   */
	  private BoldLabel cLbHostPort = null;

	  /**
	   * Field to display the platform info
	   */
	  private BoldLabel cLbPlatform = null;
	  
	  /**
	   * Field to display the license info
	   */
	  private BoldLabel cLbLicense = null;
	  
	  /**
	   * Field to display the registered license info
	   */
	  private BoldLabel cLbRegistered = null;
	  
	  /**
	   * Field to display the client count info
	   */
	  private BoldLabel cLbClientCount = null;
	  
	  /**
	   * Field to display the storage pool count info
	   */
	  private BoldLabel cLbStoragePoolCount = null;
	  
	  /**
	   * Field to display the storage pool used capacity
	   */
	  private BoldLabel cLbStoragePoolUsedCapacity = null;
	  
	  /**
	   * Field to display the storage pool unused capacity
	   */
	  private BoldLabel cLbStoragePoolUnusedCapacity = null;

	  /**
	   * Field to display the database used capacity
	   */
	  private BoldLabel cLbDBUsedCapacity = null;
	  
	  /**
	   * Field to display the database unused capacity
	   */
	  private BoldLabel cLbDBUnusedCapacity = null;
	  
	  /**
	   * Field to display the log used capacity
	   */
	  private BoldLabel cLbLogUsedCapacity = null;
	  
	  /**
	   * Field to display the log unused capacity
	   */
	  private BoldLabel cLbLogUnusedCapacity = null;

	  /**
	   * Field to display/edit the user defined property 1
	   */
	  private JTextField cTfUserdefinedProp1 = null;
	  
	  /**
	   * Field to display/edit the user defined property 2
	   */
	  private JTextField cTfUserdefinedProp2 = null;
	  
	  /**
	   * Field to display/edit the user defined property 3
	   */
	  private JTextField cTfUserdefinedProp3 = null;
	  
	  /**
	   * Field to display the admin tool
	   */
	  private JTextField cTfAdminTool = null;

	  /**
	   * Field for add button
	   */
	  private JButton cBtnAdd = null;
	  
	  /**
	   * Field for delete button
	   */
	  private JButton cBtnDelete = null;
	  
	  /**
	   * Field for configured tools
	   */
	  private JComboBox cCbTools = null;

	  /**
	   * Field to identify the data which was saved last time
	   */
	  private String cSavedLabel = "";
	  
	  /**
	   * Field to identify the data which was saved last time
	   */
	  private String cSavedDescription = "";
	  
	  /**
	   * Field to identify the data which was saved last time
	   */
	  private String cSavedUserProp1 = "";
	  
	  /**
	   * Field to identify the data which was saved last time
	   */
	  private String cSavedUserProp2 = "";
	  
	  /**
	   * Field to identify the data which was saved last time
	   */
	  private String cSavedUserProp3 = "";
	  
	 /**
	   * Constructor
	   * @param pServerData the {@link GUITSMServerDetail}
	   * @param pDDI the {@link TSMServerDDI}
	   */
	  public TSMServerDetailsPanel( GUITSMServerDetail pServerData, TSMServerDDI pDDI )
	  {
	    cServerData = pServerData;
	    cDDI = pDDI;
	    // Only with data are the fields created; with null every component stays null and
	    // getComponent, hasChanged and the layout calls would throw on first use.
	    if( cServerData != null )
	    {
	      cLbTSMServer           = new BoldLabel( cServerData.getName() );
	      cTfLabel               = new JTextField( cServerData.getLabel() );
	      cTfLabel.setEditable( true );
	      // The saved copy is taken from the field text, not the getter, so the snapshot matches
	      // exactly what hasChanged later compares against.
	      cSavedLabel = cTfLabel.getText();
	      cTfDescription         = new JTextField( cServerData.getDescription() );
	      cTfDescription.setEditable( true );
	      cSavedDescription = cTfDescription.getText();
	      cLbType                = new BoldLabel( cServerData.getType() );
	      // Version and connection status are dereferenced here, so either being null stops
	      // construction with an exception.
	      cLbVersion             = new BoldLabel( cServerData.getVersion().toString() );
	      cLbStatus              = new BoldLabel( cServerData.getConnectionStatus().toString() );
	      // Host and port are joined into one label, for example "srv1" and 1500 give "srv1:1500".
	      cLbHostPort            = new BoldLabel( cServerData.getHostname()+":"+cServerData.getPort() );
	      cLbPlatform            = new BoldLabel( cServerData.getPlatform() );
	      cLbLicense             = new BoldLabel( cServerData.getLicensecompliance() );
	      cLbRegistered          = new BoldLabel( cServerData.getRegisteredLicenses() );
	      cLbClientCount         = new BoldLabel( cServerData.getClientCount() );
	      cLbStoragePoolCount    = new BoldLabel( cServerData.getStoragePoolCount() );
	      cLbStoragePoolUsedCapacity    = new BoldLabel( cServerData.getStoragePoolsUsedCapacity() );
	      cLbStoragePoolUnusedCapacity  = new BoldLabel( cServerData.getStoragePoolsUnusedCapacity() );
	      cLbDBUsedCapacity             = new BoldLabel( cServerData.getDatabaseUsedCapacity() );
	      cLbDBUnusedCapacity           = new BoldLabel( cServerData.getDatabaseUnusedCapacity() );
	      cLbLogUsedCapacity            = new BoldLabel( cServerData.getLogUsedCapacity() );
	      cLbLogUnusedCapacity          = new BoldLabel( cServerData.getLogUnusedCapacity() );
	      cTfUserdefinedProp1    = new JTextField( cServerData.getUserAttrib1() );
	      cTfUserdefinedProp1.setEditable( true );
	      cSavedUserProp1 = cTfUserdefinedProp1.getText();
	      cTfUserdefinedProp2    = new JTextField( cServerData.getUserAttrib2() );
	      cTfUserdefinedProp2.setEditable( true );
	      cSavedUserProp2 = cTfUserdefinedProp2.getText();
	      cTfUserdefinedProp3    = new JTextField( cServerData.getUserAttrib3() );
	      cTfUserdefinedProp3.setEditable( true );
	      cSavedUserProp3 = cTfUserdefinedProp3.getText();
	      // The admin tool is shown read-only and is not part of the change check, so it never
	      // marks the panel as changed.
	      cTfAdminTool           = new JTextField( cServerData.getAdminTool() );
	      cTfAdminTool.setEditable( false );
	      cBtnAdd                = new JButton( GuiUtil.getString( "TSM_SERVTAB_ADD" ) );
	      // Add and Delete start disabled and no listener is attached in this class, so they stay
	      // inert unless enabled elsewhere.
	      cBtnAdd.setEnabled( false );
	      cBtnDelete             = new JButton( GuiUtil.getString( "TSM_SERVTAB_DELETE" ) );
	      cBtnDelete.setEnabled( false );
	      cCbTools               = new JComboBox();
	      // The configured tools array is walked without a null check; a null array throws, an
	      // empty one leaves the combo box empty.
	      String[] mConfigTools  = cServerData.getConfiguredTools();
	      for (int i = 0; i < mConfigTools.length; i++)
	      {
	        cCbTools.addItem( mConfigTools[i] );
	      }
	    } else {
	      System.out.println( "### Error in Detail Panel, no data to show" );
	    }
	  }
	  
	  /**
	   * Get the graphical TSMServer Detail panel
	   * @return JComponent a panel, containing the data of the panel
	   */
	  public JComponent getComponent()
	  {
	    JPanel mPanel         = new JPanel();
	    // The details panel comes from GuiMain rather than a plain JPanel, so it carries whatever
	    // common styling that factory gives.
	    JPanel mDetailsPanel = GuiMain.getPanel();
	    JPanel mButtonPanel      = new JPanel();
	    
	    Insets insetA = null;
	    
	    mPanel.setLayout(new BorderLayout());
	    mDetailsPanel.setLayout(new GridBagLayout());
	    mButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

	    /*************************************************************************
	      The details panel is using a grid bag layout
	    *************************************************************************/
	    GridBagConstraints c = new GridBagConstraints();

	    // One constraints object is reused for every cell; only gridx and gridy change per row, so
	    // anchor, fill and insets apply to all cells.
	    c.anchor = GridBagConstraints.WEST;
	    c.fill = GridBagConstraints.HORIZONTAL;
	    
	    /* creating insets for design */
	    insetA = new Insets(3, 3, 3, 3);
	    c.insets = insetA;
	    
		/* Row 1: TSM Server */
	    c.gridx = 0; c.gridy = 0; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_TSM_SERVER")), c);
	    c.gridx = 1; c.gridy = 0; mDetailsPanel.add(cLbTSMServer, c);
	    
	    /* Row 2: label */
	    c.gridx = 0; c.gridy = 1; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_LABEL")), c);
	    c.gridx = 1; c.gridy = 1; mDetailsPanel.add(cTfLabel, c);
	    // The accessible name and description are taken from the text at layout time and do not
	    // follow later edits.
	    GuiUtil.setAccessible( cTfLabel, cTfLabel.getText(), cTfLabel.getText() );

	    /* Row 3: description */
	    c.gridx = 0; c.gridy = 2; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_DESCRIPTION")), c);
	    c.gridx = 1; c.gridy = 2; mDetailsPanel.add(cTfDescription, c);
	    GuiUtil.setAccessible( cTfDescription, cTfDescription.getText(), cTfDescription.getText() );

	    /* Row 4: type */
	    c.gridx = 0; c.gridy = 3; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_TYPE")), c);
	    c.gridx = 1; c.gridy = 3; mDetailsPanel.add(cLbType, c);

	    /* Row 5: version */
	    c.gridx = 0; c.gridy = 4; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_VERSION")), c);
	    c.gridx = 1; c.gridy = 4; mDetailsPanel.add(cLbVersion, c);

	    /* Row 6: status */
	    c.gridx = 0; c.gridy = 5; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_STATUS")), c);
	    c.gridx = 1; c.gridy = 5; mDetailsPanel.add(cLbStatus, c);

	    /* Row 7: host:port */
	    c.gridx = 0; c.gridy = 6; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_HOST_PORT")), c);
	    c.gridx = 1; c.gridy = 6; mDetailsPanel.add(cLbHostPort, c);

	    /* Row 8: platform */
	    c.gridx = 0; c.gridy = 7; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_PLATFORM")), c);
	    c.gridx = 1; c.gridy = 7; mDetailsPanel.add(cLbPlatform, c);

	    /* Row 9: license */
	    c.gridx = 0; c.gridy = 8; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_LICENSE")), c);
	    c.gridx = 1; c.gridy = 8; mDetailsPanel.add(cLbLicense, c);

	    /* Row 10: registered license */
	    c.gridx = 0; c.gridy = 9; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_REG_LICENSE")), c);
	    c.gridx = 1; c.gridy = 9; mDetailsPanel.add(cLbRegistered, c);

	    /* Row 11: client count */
	    c.gridx = 0; c.gridy = 10; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_CLIENT_COUNT")), c);
	    c.gridx = 1; c.gridy = 10; mDetailsPanel.add(cLbClientCount, c);

	    /* Row 12: storage pool count */
	    c.gridx = 0; c.gridy = 11; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_STORAGE_POOL_COUNT")), c);
	    c.gridx = 1; c.gridy = 11; mDetailsPanel.add(cLbStoragePoolCount, c);

	    /* Row 13: storage pool used capacity */
	    c.gridx = 0; c.gridy = 12; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_STORAGE_POOLS_USED_CAPACITY")), c);
	    c.gridx = 1; c.gridy = 12; mDetailsPanel.add(cLbStoragePoolUsedCapacity, c);

	    /* Row 14: storage pool unused capacity */
	    c.gridx = 0; c.gridy = 13; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_STORAGE_POOLS_UNUSED_CAPACITY")), c);
	    c.gridx = 1; c.gridy = 13; mDetailsPanel.add(cLbStoragePoolUnusedCapacity, c);

	    /* Row 15: database used capacity */
	    c.gridx = 0; c.gridy = 14; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_DATABASE_USED_CAPACITY")), c);
	    c.gridx = 1; c.gridy = 14; mDetailsPanel.add(cLbDBUsedCapacity, c);

	    /* Row 16: database unused capacity */
	    c.gridx = 0; c.gridy = 15; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_DATABASE_UNUSED_CAPACITY")), c);
	    c.gridx = 1; c.gridy = 15; mDetailsPanel.add(cLbDBUnusedCapacity, c);

	    /* Row 17: log used capacity */
	    c.gridx = 0; c.gridy = 16; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_LOG_USED_CAPACITY")), c);
	    c.gridx = 1; c.gridy = 16; mDetailsPanel.add(cLbLogUsedCapacity, c);

	    /* Row 18: log unused capacity */
	    c.gridx = 0; c.gridy = 17; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_LOG_UNUSED_CAPACITY")), c);
	    c.gridx = 1; c.gridy = 17; mDetailsPanel.add(cLbLogUnusedCapacity, c);

	    /* Row 19: user defined property 1 */
	    c.gridx = 0; c.gridy = 18; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_USERDEF1")), c);
	    c.gridx = 1; c.gridy = 18; mDetailsPanel.add(cTfUserdefinedProp1, c);
	    GuiUtil.setAccessible( cTfUserdefinedProp1, cTfUserdefinedProp1.getText(), cTfUserdefinedProp1.getText() );

	    /* Row 20: user defined property 2 */
	    c.gridx = 0; c.gridy = 19; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_USERDEF2")), c);
	    c.gridx = 1; c.gridy = 19; mDetailsPanel.add(cTfUserdefinedProp2, c);
	    GuiUtil.setAccessible( cTfUserdefinedProp2, cTfUserdefinedProp2.getText(), cTfUserdefinedProp2.getText() );

	    /* Row 21: user defined property 3 */
	    c.gridx = 0; c.gridy = 20; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_USERDEF3")), c);
	    c.gridx = 1; c.gridy = 20; mDetailsPanel.add(cTfUserdefinedProp3, c);
	    GuiUtil.setAccessible( cTfUserdefinedProp3, cTfUserdefinedProp3.getText(), cTfUserdefinedProp3.getText() );

	    /* Row 22: admin tool with add and delete button */
	    c.gridx = 0; c.gridy = 21; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_TOOL")), c);
	    c.gridx = 1; c.gridy = 21; mDetailsPanel.add(cTfAdminTool, c);
	    mButtonPanel.add( cBtnAdd );
	    mButtonPanel.add( cBtnDelete );
	    // The button row sits in a third column, so only row 22 uses gridx 2 and the grid is three
	    // columns wide.
	    c.gridx = 2; c.gridy = 21; mDetailsPanel.add(mButtonPanel, c);
	    
	    /* Row 23: configured tools */
	    c.gridx = 0; c.gridy = 22; mDetailsPanel.add(new BoldLabel(GuiUtil.getString("TSM_SERVTAB_CONFIGURED_TOOLS")), c);
	    c.gridx = 1; c.gridy = 22; mDetailsPanel.add(cCbTools, c);
	    
	    // This constraint is only meaningful for a GridBagLayout; it is passed while this panel
	    // still has the default FlowLayout, which ignores it.
	    GridBagConstraints gbc = new GridBagConstraints();
	    
	    gbc.insets.top = 10; 
	    
	    /* adding it to the main panel */
	    this.add(mPanel, gbc);
	    mPanel.add(mDetailsPanel, BorderLayout.NORTH);
	    // The layout is replaced after the first add, so the final placement is decided by the
	    // FlowLayout.
	    this.setLayout(new FlowLayout(FlowLayout.LEFT));
	    this.add(mPanel);
	    
	    // Returns this panel itself, so calling getComponent twice adds the rows to a fresh inner
	    // panel each time.
	    return this;
	  }

	  /**
	   * Shows and enable data from the details panel
	   */
	  private void showAndAddListeners()
	  {
	    // enable save button and add required listeners
	    // enable data menu and add required listeners
	    GuiMain.saveButton.setEnabled( true );
	    // A listener is added on every focus gain; without a matching focus loss the save button
	    // would call saveAll once per added copy.
	    GuiMain.saveButton.addActionListener( this );
	    
	    GuiMain.fileSave.setEnabled( true );
	    GuiMain.fileSave.addActionListener( this );
	  }
	  
	  /**
	   * Disable data from the details panel
	   */
	  public void disableAndRemoveListeners()
	  {
	    // disable save button and remove required listeners
	    // disable data menu listeners
	    GuiMain.saveButton.setEnabled( false );
	    // remove listener from save button
	    GuiMain.saveButton.removeActionListener( this );
	    
	    // Save stays disabled after this, so other panels sharing the global save controls must
	    // enable them again themselves.
	    GuiMain.fileSave.setEnabled( false );
	    // remove listener from data menu
	    GuiMain.fileSave.removeActionListener( this );
	  }
	  
	  /**
	   * Check if data has changed and ask if data shall be saved
	   */
	  public void changesPending( boolean isRedisplay )
	  {
	    // Asks only when an editable field differs from its last saved text.
	    if ( hasChanged() )
	    {
	      int action =
	    	  JOptionPane.showConfirmDialog(this,
	    	      GuiUtil.getString( "TSM_SERVTAB_DETAIL_SAVE_LABEL" ),
	    	      GuiUtil.getString( "TSM_SERVTAB_DETAIL_SAVE_TITEL" ),
	    	      JOptionPane.YES_NO_OPTION);
	      // Closing the dialog gives CLOSED_OPTION, which falls to default and returns early,
	      // leaving the save controls enabled and listened to.
	      switch( action )
	      {
	        case ( JOptionPane.YES_OPTION ):  // save the data
	          saveAll();
	          break;

	        case ( JOptionPane.NO_OPTION ):  // do nothing, leave without saving the data
	          break;
	          
	        default:
	          return;
	      }
	      // Reached after Yes or No, so either answer detaches this panel from the shared save
	      // controls.
	      disableAndRemoveListeners();
	    }
	  }
	  
	 /**
	   * Checks whether the editable fields differ from the data saved last time.
	   * @return true if data has changed
	   */
	  public boolean hasChanged()
	  {
		  // Each comparison is exact and case sensitive; adding only a trailing space already
		  // counts as a change.
		  if ( cTfLabel.getText().equals(cSavedLabel) &&
		      cTfDescription.getText().equals(cSavedDescription) &&
		      cTfUserdefinedProp1.getText().equals(cSavedUserProp1) &&
		      cTfUserdefinedProp2.getText().equals(cSavedUserProp2) &&
		      cTfUserdefinedProp3.getText().equals(cSavedUserProp3) )
		  {
			  return false;
		  } else {
			  return true;
		  }
	  }
	  
	  /**
	   * Save all the changes in the details panel.
	   * @return boolean always true
	   */
	  private boolean saveAll()
	  {
	    // Stored snapshots are not updated here, so hasChanged stays true after a save and the
	    // prompt can appear again.
	    return true;
	  }


	  /**
	   * Invoked when an action occurs.
	   * @param e An action event
	   */
	  public void actionPerformed(ActionEvent e)
	  {
	    Object mSource = e.getSource();

	    // The source is compared by identity with the shared GuiMain controls; any other source is
	    // ignored.
	    if (mSource == GuiMain.saveButton)
	    {
	      // check if there is a request to save the data
	      saveAll();
	    } else if (mSource == GuiMain.fileSave)
	    {
	      // check if there is a request to save the data
	      saveAll();
	    } 
	  }
	  
	  /**
	   * Implementation of the FocusListener for this data panel
	   * @see java.awt.event.FocusListener
	   * @param arg0 FocusEvent
	   */
	  public void focusGained(FocusEvent arg0) {
	    // Focus on this panel hands the global save button and menu item to it.
	    showAndAddListeners();
	  }

	  /**
	   * Implementation of the FocusListener for this data panel
	   * @see java.awt.event.FocusListener
	   * @param arg0 FocusEvent
	   */
	  public void focusLost(FocusEvent arg0) {
	    // Losing focus detaches the save controls, so a save can only reach this panel while it
	    // has focus.
	    disableAndRemoveListeners();
	  }

}
