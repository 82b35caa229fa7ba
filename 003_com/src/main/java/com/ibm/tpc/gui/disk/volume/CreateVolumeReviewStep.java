/*
 * Builds the final review page of a volume-creation wizard and shows the settings that earlier
 * steps stored in the wizard's data map. It also works out the names the new volumes will get and
 * hands that list back to the wizard. The constructor lays out the widgets through create() and
 * then asks DiskDataAccessor for the volume names already on the subsystem, which it keeps in
 * volumesmap. invalidate() fills the page once per visit, but only while this step is the current
 * one, and it uses a null volumeData as the "not yet filled" marker. previousBegin() clears that
 * marker, so coming back to the page fills it again with fresh data. The Next button is disabled
 * and nextBegin() refuses to advance, so this page ends the forward path.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStoragePool;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.request.Response;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Wizard Step used to review and confirm the creation of the Volume(s).
 */
public class CreateVolumeReviewStep extends TJCWizardPage
{
  // =================================================================================
  // VARIABLES
  // =================================================================================
  /**
   * Page Title Label
   */
  private JLabel titleLabel = null,   
                 /**
                  * Quantity Label
                  */
                 quantityLabel = null,
                 /**
                  * Size Label
                  */
                 sizeLabel = null,
                 /**
                  * Available Arrays Label
                  */
                 arrayLabel = null,
                 /**
                  * RAID Level Label
                  */
                 raidLevelLabel = null,
                 /**
                  * Encryption group Label.
                  */
                 encryptionGroupLabel = null,
                 
                 zoneActionLabel = null, hostPortLabel = null,
                 
                 subSystemPortLabel = null,
                 /**
                  * Name Label
                  */
                 nameLabel = null,
                 /**
                  * Name Text Label
                  */
                 nameTextLabel = null,
                 /**
                  * Volume Label
                  */
                 volumeListLabel = null,
                 hostPortTypeLabel = null,
                 hostPortTypeTextLabel = null,
                 LSSLabel = null,
                 LSSTextLabel = null,
                 quantityTextLabel = null,
                 sizeTextLabel = null,
                 arrayTextLabel = null,
                 raidLevelTextLabel = null;
  /**
   * Page Description Label
   */
  private JTextArea descLabel = null;
  /**
   * Encryption group text label.
   */
  private JTextPane encryptionGroupTextLabel = null;
  /**
   * ZONEACTION Name List
   */
  private JList zoneActionList = null, hostPortList = null,
                subSystemPortList = null, volumeList = null;

  /**
   * Models for the four lists; invalidate() builds a fresh model for each list every time it fills
   * the page, rather than changing an existing one.
   */
  private DefaultListModel zoneActionListModel = null, hostPortListModel = null,
                           subSystemPortListModel = null, volumeListModel = null;
  /**
   * Parent wizard, cast from getParent(); it supplies the collected data map and receives the
   * generated volume names through addVolumeData.
   */
  private CreateVolumeWizard cvWizard = null;
  /**
   * Snapshot of the wizard's data map; null means the page has not been filled for the current
   * visit, set in invalidate() and cleared in previousBegin().
   */
  private HashMap volumeData = null;
  
  /**
   * Scratch sizes that each row in create() overwrites; the values left by the encryption-group
   * row are the ones later used to size the four list panels.
   */
  private int width = 0, height = 0;
  /**
   * Guards the help wiring in invalidate() so its listeners and key bindings are registered only
   * once.
   */
  private boolean isHelpSet = false;
  
  /**
   * Names of volumes already on the subsystem, stored as both key and value; it starts empty, so
   * generateVolumeList works even before any response has been handled, and each handled response
   * replaces it whole.
   */
  private HashMap volumesmap = new HashMap();
  private String subsystemID;
  
  // =================================================================================
  // METHODS
  // =================================================================================
  
  /**
   * Class Constructor
   * @param buttonFlags The flags indicated buttons to display
   * @param SS_ID The id of the subsystem the volumes are created on
   */
  public CreateVolumeReviewStep(int buttonFlags, String SS_ID)
  {
    super(buttonFlags);

    // For help searching, set the name of this panel.
    setName(getClass().getName());
    // Must be assigned before getExistingVolumes(), which passes it along with the name request.
    subsystemID = SS_ID;

    // The widgets are built first; the request for existing names follows and fills volumesmap
    // through its callback.
    create();
    getExistingVolumes();
  }

  /**
   * Creates/configures this component 
   */
  public void create()
  {
    Container pane = getContentPane();

    
    // Set the page label.
    pane.setLayout( new BoxLayout( pane, BoxLayout.Y_AXIS) );

    // Create a panel for the title label
    JPanel titlePanel = new JPanel();
    titlePanel.setLayout( new BoxLayout( titlePanel, BoxLayout.X_AXIS ) );
        
    titleLabel = new JLabel( GuiUtil.getString( "DISK_VOLUME_REVIEW_SETTINGS_LABEL" ) );
    titleLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
    titleLabel.setBorder( BorderFactory.createEmptyBorder( 3, 5, 3, 5 ) );
    titlePanel.add( titleLabel );
    titlePanel.add( Box.createHorizontalGlue() );
    
    // Set the font and style of the titleLabel.    
    Font font = titleLabel.getFont();
    GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
    titleLabel.setFont( font.deriveFont( Font.BOLD ) );
        
    // Add the titlePanel to the page_pane
    pane.add( titlePanel );
    
    
    // Create a panel for the description Label
    JPanel descPanel = new JPanel();
    descPanel.setLayout( new BoxLayout( descPanel, BoxLayout.X_AXIS ) );
    
    // Create the label containing info about the page
    descLabel = new JTextArea( GuiUtil.getString( "DISK_VOLUME_REVIEW_SETTINGS_DESC_LABEL" ) );
    descLabel.setEditable( false );
    descLabel.setLineWrap( true );
    descLabel.setWrapStyleWord( true );
    // Label colours and font with a non-editable, word-wrapping text area make the description
    // look like a label that wraps onto several lines.
    descLabel.setBackground( (Color)UIManager.get( "Label.background" ) );
    descLabel.setForeground( (Color)UIManager.get( "Label.foreground" ) );
    descLabel.setFont( (Font)UIManager.get( "Label.font" ) );
    descLabel.setBorder( BorderFactory.createEmptyBorder( 3, 5, 1, 5 ) );
    descPanel.add( descLabel );
    descPanel.add( Box.createHorizontalGlue() );
    
    // Add the description label to the content area
    pane.add( descPanel );

    // Build a panel to put labels and their corresponding textLabels on.
    GridBagConstraints con = new GridBagConstraints();
    // One constraints object is reused for every caption/value row: gridx 0 holds the caption,
    // gridx 1 the value, and gridy moves down one before each new row.
    con.anchor = GridBagConstraints.NORTHWEST;
    con.insets = new Insets( 0, 5, 0, 0 ); 
    con.gridx = 0; con.gridy = 0; 
    con.gridwidth = 1; con.gridheight = 1; 
    con.weightx = .5;   
        
    JPanel textPanel = new JPanel();
    textPanel.setLayout( new GridBagLayout() );
    
    // Set the label for the LSS and the LSS value text
    LSSLabel = new JLabel( GuiUtil.getString("DISK_LSS_LABEL") );
    LSSTextLabel = new JLabel();
    // The value field is sized to 16 'W' glyphs plus 2 pixels, and one text line plus 5 pixels;
    // for example, a 9-pixel W and a 15-pixel line give 146 x 20, with a maximum width of 292.
    width = ( LSSLabel.getFontMetrics(getFont()).charWidth( 'W' ) * 16 ) + 2;
    height = LSSTextLabel.getFontMetrics( getFont() ).getHeight() + 5;    
    LSSTextLabel.setMinimumSize( new Dimension( width, height ));
    LSSTextLabel.setPreferredSize( new Dimension( width, height ));
    LSSTextLabel.setMaximumSize( new Dimension( width*2, height ));
    
    con.gridx = 0;
    textPanel.add( LSSLabel, con);
    LSSLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( LSSTextLabel, con);
    LSSTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );

    // Set the label for the quantity and the quantity value text
    quantityLabel = new JLabel( GuiUtil.getString("DISK_VOLUME_QUANTITY_LABEL") );
    quantityTextLabel = new JLabel();
    width = ( quantityTextLabel.getFontMetrics(getFont()).charWidth( 'W' ) * 16 ) + 2;
    height = quantityTextLabel.getFontMetrics( getFont() ).getHeight() + 5;    
    quantityTextLabel.setMinimumSize( new Dimension( width, height ));
    quantityTextLabel.setPreferredSize( new Dimension( width, height ));
    quantityTextLabel.setMaximumSize( new Dimension( width*2, height ));
    
    con.gridx = 0; 
    con.gridy += 1;
    textPanel.add( quantityLabel, con);
    quantityLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( quantityTextLabel, con);
    quantityTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );

    // Set the label for the Size and the Size value text 
    sizeLabel = new JLabel( GuiUtil.getString("DISK_VOLUME_SIZE_LABEL") );
    sizeTextLabel = new JLabel();
    width = ( sizeTextLabel.getFontMetrics(getFont()).charWidth( 'W' ) * 16 ) + 2;
    height = sizeTextLabel.getFontMetrics( getFont() ).getHeight() + 5;    
    sizeTextLabel.setMinimumSize( new Dimension( width, height ));
    sizeTextLabel.setPreferredSize( new Dimension( width, height ));
    sizeTextLabel.setMaximumSize( new Dimension( width*2, height ));

    con.gridx = 0; 
    con.gridy += 1;
    textPanel.add( sizeLabel, con);
    sizeLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( sizeTextLabel, con);
    sizeTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
        
    // Set the label for the Array and the array value text
    arrayLabel = new JLabel( GuiUtil.getString("DISK_ARRAY_LABEL") );
    arrayTextLabel = new JLabel();
    con.gridx = 0; 
    con.gridy += 1;
    textPanel.add( arrayLabel, con);
    arrayLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( arrayTextLabel, con);
    arrayTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
    // The array value is allowed 48 'W' glyphs instead of 16, because it may hold a device ID or a
    // parenthesised instance ID; with a 9-pixel W that is 434 pixels.
    width = ( arrayTextLabel.getFontMetrics(getFont()).charWidth( 'W' ) * 48 ) + 2;
    height = arrayTextLabel.getFontMetrics( getFont() ).getHeight() + 5;    
    arrayTextLabel.setMinimumSize( new Dimension( width, height ));
    arrayTextLabel.setPreferredSize( new Dimension( width, height ));
    arrayTextLabel.setMaximumSize( new Dimension( width*2, height ));

    // Set the label for the RAID Level and the value text
    raidLevelLabel = new JLabel( GuiUtil.getString("DISK_RAIDLEVEL_LABEL") );
    raidLevelTextLabel = new JLabel();
    con.gridx = 0; 
    con.gridy += 1;
    textPanel.add( raidLevelLabel, con);
    raidLevelLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( raidLevelTextLabel, con);
    raidLevelTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
    width = ( raidLevelTextLabel.getFontMetrics(getFont()).charWidth( 'W' ) * 16 ) + 2;
    height = raidLevelTextLabel.getFontMetrics( getFont() ).getHeight() + 5; 
    // Only a preferred size is set here, at twice the 16-glyph width, so the RAID level text has
    // more room than the other short values.
    raidLevelTextLabel.setPreferredSize( new Dimension( width*2  , height) );
    
    // Set the label for the encryption group and the value of the encryption group.
    encryptionGroupLabel = new JLabel( GuiUtil
        .getString( "DISK_ENCRYPTION_GROUP_LABEL" ) );
    encryptionGroupTextLabel=new JTextPane();
    con.gridx = 0; 
    con.gridy += 1;
    textPanel.add( encryptionGroupLabel, con);
    encryptionGroupLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( encryptionGroupTextLabel, con);
    encryptionGroupTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
    // A null background, no editing and no border make the JTextPane look like a label, while its
    // preferred height of two text lines lets a long group value wrap.
    encryptionGroupTextLabel.setBackground(null);
    encryptionGroupTextLabel.setEditable(false);
    encryptionGroupTextLabel.setBorder(null);
    width = ( encryptionGroupTextLabel.getFontMetrics(getFont()).charWidth( 'W' ) * 16 ) + 2;
    // Unlike the rows above, this height has no extra 5 pixels, and it is the value the
    // list-height calculation below starts from.
    height = encryptionGroupTextLabel.getFontMetrics( getFont() ).getHeight(); 
    encryptionGroupTextLabel.setPreferredSize( new Dimension( width, height*2 ) );
    
    // Set the label for the host port type and the value of the host port type.
    hostPortTypeLabel = new JLabel( GuiUtil.getString("DISK_VOLUME_HOST_PORT_TYPE_LABEL") );
    hostPortTypeTextLabel = new JLabel();
    con.gridx = 0; 
    con.gridy += 1;
    textPanel.add( hostPortTypeLabel, con);
    hostPortTypeLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( hostPortTypeTextLabel, con);
    hostPortTypeTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
    con.gridx = 0; 
    con.gridy += 1;
    // The 2-pixel bottom inset set here applies to every row added after it, which is only the
    // name row.
    con.insets = new Insets( 0, 5, 2, 0 ); 
    
    // Set the label for the volume name and the value of the volume name
    nameLabel = new JLabel( GuiUtil.getString("DISK_VOLUME_NAME_PREFIX_LABEL") );
    nameTextLabel = new JLabel();
    con.gridx = 0; 
    con.gridy += 1;
    textPanel.add( nameLabel, con);
    nameLabel.setAlignmentX( Component.RIGHT_ALIGNMENT );
    con.gridx = 1;
    textPanel.add( nameTextLabel, con);
    nameTextLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
    
    // Add the textPanel to the content pane.
    pane.add( textPanel );
    
    // The list height is derived from the last row height. With a 15-pixel line it is (15+4)*3 =
    // 57 in general, but (15+4)*1.5 = 28.5, truncated to 28, on AIX with a Chinese, Korean or
    // Japanese default language.
    Locale locale = Locale.getDefault();
    if(System.getProperty("os.name").toUpperCase().startsWith("AIX")&&(locale.getLanguage().equalsIgnoreCase("zh")||locale.getLanguage().equalsIgnoreCase("ko")||locale.getLanguage().equalsIgnoreCase("ja")))
      height=(int)((height+4)*1.5);
    else
      height = (height+4) * 3;
    
    /*
     * Creates the label and the list that shows the names of the
     * vdisks that are being created.
     */
    JPanel volumeListPanel = new JPanel();
    
    JPanel volumeLabelPanel = new JPanel();
    volumeLabelPanel.setLayout(new BoxLayout(volumeLabelPanel, BoxLayout.X_AXIS));
    volumeListLabel = new JLabel(
        GuiUtil.getString( "DISK_VOLUME_CREATE_VOLUME_LABEL"));
    volumeLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    volumeLabelPanel.add(volumeListLabel);
    volumeLabelPanel.add(Box.createHorizontalGlue());

    volumeListPanel.setLayout(new BoxLayout(volumeListPanel, BoxLayout.X_AXIS));
    volumeList = new JList();
    JScrollPane volumeScrollPanel = new JScrollPane(volumeList);
    volumeListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    volumeListPanel.add(volumeScrollPanel);
    
    pane.add(volumeLabelPanel);
    pane.add(volumeListPanel);
    // Each list panel is given the 16-glyph width left over from the encryption row and may grow
    // to three times that width, always at the fixed list height.
    volumeListPanel.setPreferredSize(new Dimension(width, height));
    volumeListPanel.setMaximumSize(new Dimension(width*3, height));
    volumeListPanel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
    // The lists only display the review data; single selection just limits how the user can
    // highlight entries.
    volumeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);    
    
    // Links the caption to its list for assistive technology, using the caption text as both the
    // accessible name and the description.
    GuiUtil.setAccessibleLabel( volumeListLabel, volumeList, "", 
        volumeListLabel.getText(), volumeListLabel.getText() ); 
    
    /*
     * Create a label and a list for that label.  The list will
     * display the all the zoneactions that were created for the
     * hostport.
     */
    
    JPanel zoneListPanel = new JPanel();
    
    JPanel zoneLabelPanel = new JPanel();
    zoneLabelPanel.setLayout(new BoxLayout(zoneLabelPanel, BoxLayout.X_AXIS));
    zoneActionLabel = new JLabel(GuiUtil.getString("DISK_ZONE_ACTIONS_LABEL"));
    zoneLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    zoneLabelPanel.add(zoneActionLabel);
    zoneLabelPanel.add(Box.createHorizontalGlue());

    zoneListPanel.setLayout(new BoxLayout(zoneListPanel, BoxLayout.X_AXIS));
    zoneActionList = new JList();
    JScrollPane zoneScrollPanel = new JScrollPane(zoneActionList);
    zoneListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    zoneListPanel.add(zoneScrollPanel);
    zoneListPanel.setMinimumSize(new Dimension(width, height));
    zoneListPanel.setPreferredSize(new Dimension(width, height));
    zoneListPanel.setMaximumSize(new Dimension(width*3, height));
    zoneListPanel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
    
    GuiUtil.setAccessibleLabel( zoneActionLabel, zoneActionList, "", 
        zoneActionLabel.getText(), zoneActionLabel.getText() );   
    
    pane.add(zoneLabelPanel);
    pane.add(zoneListPanel);

    /*
     * Create a label and a list for that label.  This list will
     * show all the hostports that were selected for the volumes.
     */
    
    JPanel portListPanel = new JPanel();
    
    JPanel portLabelPanel = new JPanel();
    portLabelPanel.setLayout(new BoxLayout(portLabelPanel, BoxLayout.X_AXIS));
    hostPortLabel = new JLabel(GuiUtil.getString("DISK_HOSTPORTS_LABEL"));
    portLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    portLabelPanel.add(hostPortLabel);
    portLabelPanel.add(Box.createHorizontalGlue());

    portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.X_AXIS));
    hostPortList = new JList();
    JScrollPane portScrollPanel = new JScrollPane(hostPortList);
    portListPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    portListPanel.add(portScrollPanel);
    portListPanel.setMinimumSize(new Dimension(width, height));
    portListPanel.setPreferredSize(new Dimension(width, height));
    portListPanel.setMaximumSize(new Dimension(width*3, height));
    portListPanel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
    
    GuiUtil.setAccessibleLabel( hostPortLabel, hostPortList, "", 
        hostPortLabel.getText(), hostPortLabel.getText() );

    pane.add(portLabelPanel);
    pane.add(portListPanel);

    /*
     * Create a label and a list for that label.  This list will
     * show the subsystem ports that were selected for the volumes.
     */
    
    JPanel subSystemPortPanel = new JPanel();
    
    JPanel subSystemLabelPanel = new JPanel();
    subSystemLabelPanel.setLayout(new BoxLayout(subSystemLabelPanel, BoxLayout.X_AXIS));
    subSystemPortLabel = new JLabel(GuiUtil.getString("DISK_SUBSYSTEMPORTS_LABEL"));
    subSystemLabelPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    subSystemLabelPanel.add(subSystemPortLabel);
    subSystemLabelPanel.add(Box.createHorizontalGlue());

    subSystemPortPanel.setLayout(new BoxLayout(subSystemPortPanel, BoxLayout.X_AXIS));
    subSystemPortList = new JList();
    JScrollPane subSystemScrollPanel = new JScrollPane(subSystemPortList);
    subSystemPortPanel.add(Box.createRigidArea(new Dimension(5, 0)));
    subSystemPortPanel.add(subSystemScrollPanel);
    subSystemPortPanel.setMinimumSize(new Dimension(width, height));
    subSystemPortPanel.setPreferredSize(new Dimension(width, height));
    subSystemPortPanel.setMaximumSize(new Dimension(width*3, height));
    subSystemPortPanel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
    
    GuiUtil.setAccessibleLabel(subSystemPortLabel, subSystemPortList, "",
        subSystemPortLabel.getText(), subSystemPortLabel.getText());
    
    pane.add(subSystemLabelPanel);
    pane.add(subSystemPortPanel);

    // The review page ends the forward path, so Next is turned off here, and nextBegin() also
    // returns false.
    cvWizard = (CreateVolumeWizard) getParent();
    getNextButton().setEnabled(false);    
  }

  /**
   * Called when this panel is made visible
   */
  public void invalidate()
  {
    // The superclass handling runs first; the data filling below piggybacks on invalidation, which
    // Swing may trigger many times.
    super.invalidate();
    
    cvWizard = (CreateVolumeWizard)getParent();

    cvWizard.getCurrentStep();
    // Filling happens only when this step is the current one and volumeData is still null. Without
    // the null check, every later invalidation would rebuild the lists and generate the names
    // again.
    if ( ( cvWizard.getCurrentStep() == this ) && ( volumeData == null ) )
    {      
      volumeData = cvWizard.getData();
      
      // The data map is keyed by localized strings from GuiUtil.getString, so the steps that store
      // the values must use the same keys. A missing LSS value hides both LSS labels, and
      // setText(null) leaves the value blank.
      String lssinfo = (String)volumeData.get( GuiUtil.getString("DISK_LSS_LABEL") );
      if ( lssinfo == null )
      {
        LSSLabel.setVisible(false);
        LSSTextLabel.setVisible(false);
      }
      LSSTextLabel.setText( lssinfo );
      // The quantity, size, units, RAID level, encryption group, host port type and name entries
      // must be present, because calling toString on a missing value throws NullPointerException.
      quantityTextLabel.setText( volumeData.get( GuiUtil.getString("DISK_VOLUME_QUANTITY_LABEL") ).toString() );
      sizeTextLabel.setText( volumeData.get( GuiUtil.getString("DISK_VOLUME_SIZE_LABEL") ).toString() + " " +volumeData.get(GuiUtil.getString("DISK_UNITS_LABEL")).toString() );
      Object tempObject = volumeData.get( GuiUtil.getString("DISK_VOLUME_AVAILABLE_ARRAYS_LABEL") );
      if ( tempObject != null )
      {
        GUIStoragePool pool = (GUIStoragePool)tempObject; 
        // A pool with an empty device ID is shown as a space followed by its instance ID in
        // parentheses. If no pool was stored, the array label keeps whatever text it already had.
        if ( pool.getDeviceId().toString().length() == 0 )
          arrayTextLabel.setText( " " + "(" + pool.getInstanceId() + ")" );
        else
          arrayTextLabel.setText( pool.getDeviceId() );
      }
      
      raidLevelTextLabel.setText( volumeData.get( GuiUtil.getString("DISK_RAIDLEVEL_LABEL")).toString() );
      encryptionGroupTextLabel.setText( volumeData.get(
          GuiUtil.getString("DISK_ENCRYPTION_GROUP_LABEL")).toString() );
      hostPortTypeTextLabel.setText( volumeData.get(
          CreateVolumeSelectHostPortsStep.HOSTPORTS_TYPE_NAME_DATA).toString() );
      // An empty name is replaced by the system-label text. For that text, generateVolumeList
      // returns an empty list, so no individual names are shown.
      String vName = volumeData.get( GuiUtil.getString("DISK_NAME_LABEL")).toString();
      if ( vName.length() <= 0 )
        vName = GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL");
      nameTextLabel.setText( vName );      
      
      // The quantity is read back from its label and must parse as an integer, or Integer.valueOf
      // throws NumberFormatException; the name label supplies the prefix.
      Vector volumeNames = generateVolumeList(nameTextLabel.getText(), Integer.valueOf(quantityTextLabel.getText()));
      
      // An empty name list is stored in the wizard as null instead of an empty vector;
      // addVectorToModel turns null into an empty list model for display.
      if(volumeNames.size()==0)
        volumeNames = null;
      cvWizard.addVolumeData(GuiUtil.getString("DISK_VOLUMES_LABEL"), volumeNames);
      
      volumeListModel = addVectorToModel(volumeNames);
      volumeList.setModel(volumeListModel);

      //get the hostports
      Vector hostports = (Vector)volumeData.get( CreateVolumeSelectHostPortsStep.HOSTPORTS_DATA );
      Vector hostportString = new Vector();
      GUIPort port = null;
      String portItem = new String();
      String hostName = new String();
      String hostTypeName = new String();
      // Each host port that is a GUIPort is shown as its WWPN, optionally followed by its host and
      // type. For example, WWPN P1, host h1 and type t1 give "P1( h1, t1 )". An element of another
      // class triggers the ClassCastException branch and is added as it is.
      for ( int i = 0; ( hostports != null ) && ( i < hostports.size() ); i++ )
      {
        try { port = (GUIPort)hostports.get(i); } catch ( java.lang.ClassCastException ce ) { port = null; }
        if ( port != null )
        {
          portItem = port.getWwpn();
          hostName = port.getHostName();
          hostTypeName = port.getTypeName();
          
          // The type name is added only inside the host-name parentheses, so a port with a type
          // but no host name shows only its WWPN.
          if(hostName!=null && hostName.trim().length()>0){
            portItem += "( "+hostName;
            
            if(hostTypeName!=null && hostTypeName.trim().length()>0)
            portItem +=  ", " + hostTypeName;
            
            portItem += " )";
          }
          
          hostportString.add( portItem );
        }      
        else
          hostportString.add( hostports.get(i) );
      }
      
      hostPortListModel = addVectorToModel(hostportString);
      hostPortList.setModel(hostPortListModel);
      
      //get the subsystem ports
      Vector sshostports = (Vector)volumeData.get( CreateVolumeSelectSubsystemPortsStep.SUBSYSTEM_DATA );
      Vector sshostportString = new Vector();
      port = null;
      for ( int i = 0; ( sshostports != null ) && ( i < sshostports.size() ); i++ )
      {
        // Subsystem ports are cast without a catch, so every element must be a GUIPort. WWPN P2
        // with host h2 is shown as "P2 (h2)".
        port = (GUIPort)sshostports.get(i);
        portItem = port.getWwpn();
        hostName = port.getHostName();
        if(hostName!=null && hostName.trim().length()>0) portItem += " ("+hostName+")";
        sshostportString.add( portItem );
      }      
      
      subSystemPortListModel = addVectorToModel(sshostportString);
      subSystemPortList.setModel(subSystemPortListModel);
      
      //get the zoneactions
      HashMap zoneAction = (HashMap)volumeData.get( CreateVolumeZoneActionStep.ZONE_LIST_DATA );
      Vector zoneVector = new Vector();
      // The zone actions are the map's values, listed in HashMap iteration order rather than the
      // order in which they were added; a missing map gives an empty list.
      if(zoneAction!=null) zoneVector = new Vector(zoneAction.values());
      
      zoneActionListModel = addVectorToModel(zoneVector);
      zoneActionList.setModel(zoneActionListModel);
      
      // Set the help id for this panel.
      if ( !isHelpSet )
      {
        // The flag is set before wiring so that repeated fills, for example after going back and
        // forward again, do not add duplicate help listeners or key bindings.
        isHelpSet = true;
        // Set the help id for the help button and key listener.
        JButton helpButton = getHelpButton();
        helpButton.addActionListener( Help.getDisplayHelpFromSource() );
        Help.setHelpID( helpButton, "fqz0_r_create_volume_wizard_6" );
        Help.setHelpID( getRootPane(), "fqz0_r_create_volume_wizard_6" );      
        // Both the Help key and F1 open help while the wizard window has focus, using the same
        // help ID that is set on the button and the root pane.
        getRootPane().registerKeyboardAction( Help.getDisplayHelpFromSource(),
                                              KeyStroke.getKeyStroke( KeyEvent.VK_HELP,0 ), 
                                              JComponent.WHEN_IN_FOCUSED_WINDOW );
        getRootPane().registerKeyboardAction( Help.getDisplayHelpFromSource(),
                                              KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ),
                                              JComponent.WHEN_IN_FOCUSED_WINDOW );
        getRootPane().requestFocusInWindow();
      }      
    }
  }
  
  /**
   * Returning false keeps the wizard on this page when Next is requested.
   */
  public boolean nextBegin()
  {
    // We don't go to the next step 
    return false; 
  }

  public boolean previousBegin()
  {
    // Clearing volumeData lets the next invalidate() fill the page again, so changes made in
    // earlier steps show up on return; returning true allows the move back.
    volumeData = null;
    return true;
  }
  
  /**
   * Method to get all the existing vDisk names for the selected Subsystem
   */
  private void getExistingVolumes()
  {
    
    DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
    // The callback treats any status of 4 or less with a non-null response as usable and reads the
    // response data as a String array of volume names.
    diskAccessor.getVolumeNamesBySubsystem( new GuiRequestor()
    {
      public void handleResponse( short status, Response response )
      {
        if ( status <= 4 && response != null )
        {
          String[] vNames = (String[])response.responseData;
          // A new map replaces the old one, so names that are absent from the latest response are
          // forgotten; a null array leaves the map empty.
          volumesmap= new HashMap();
          for( int i=0; (( vNames != null ) && ( i < vNames.length )) ; i++ )
          {
            volumesmap.put(vNames[i], vNames[i]);
          }
          
        }
      }
    }, subsystemID);
    
  }
  
  /**
   * Method to form the list of name of the vDisks
   * 
   * @param prefix String
   * @param volumeNo int
   * @return Vector containing names of the vDisks
   */
  private Vector generateVolumeList(String prefix, int volumeNo)
  {
    // Builds the list of names for volumeNo volumes from the prefix, skipping any name in
    // volumesmap. A single volume keeps the bare prefix if that name is free; otherwise numbered
    // names are produced.
    Vector volumeList = new Vector();
    // An empty prefix gives a one-entry list holding the system-label text.
    if(prefix.length()==0){
      volumeList.add( GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL"));
      return volumeList;
    }
    
    // When the prefix is the system-label text, no individual names are produced and the list
    // comes back empty.
    if(prefix.equals( GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL"))){
      return volumeList;
    }
    // A single volume whose name is not in use keeps the name without a postfix
    if( volumeNo == 1 && volumesmap.get(prefix)==null) {
      if(!prefix.equals( GuiUtil.getString("DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL")))
        volumeList.add(prefix);
      return volumeList;
    }
    
    // Numbered names count up from 1 and skip names in use. With prefix "vol", three volumes and
    // existing names vol1 and vol3, the result is vol2, vol4, vol5. A single volume whose bare
    // name is taken gets the first free numbered name.
    int ipostfix = 1;
    String volumeName = new String();
    for(int i=0;i<volumeNo;){
      volumeName = prefix +ipostfix;
      while(volumesmap.get(volumeName)!=null) {
        ipostfix = ipostfix + 1;
        volumeName = prefix +ipostfix;
      }
      volumeList.add(volumeName);
      i++;
      // The postfix moves past the name just added, so the generated names are never repeated; a
      // volumeNo of zero or less skips the loop and returns an empty list.
      ipostfix = ipostfix +1;
      volumeName = prefix +ipostfix;
    }
    return volumeList;
  }
    
  private DefaultListModel addVectorToModel(Vector items)
  {
    // A null vector gives an empty model; otherwise the items are copied in vector order.
    DefaultListModel model = new DefaultListModel();
    
    if(items==null) return model;
    
    for(int i=0;i<items.size();i++)
    {
      model.add(i, items.get(i));
    }
    
    return model;
  }
}
