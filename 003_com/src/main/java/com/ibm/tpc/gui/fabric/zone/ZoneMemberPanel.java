/*
 * Builds a Swing panel for choosing zone members: a tree of candidate fabric assets on the left,
 * the chosen members on the right, and add (>>) and remove (<<) buttons between them. Each
 * constructor stores the zone, its original members and the ZoneCNS data source, then calls init.
 * init fills the tree through populateAssetTree before populateMemberList, because existing
 * switch-port members are matched against tree nodes by label. The add and remove handlers keep
 * the zoneAssets vector, which backs the list, in step with assetMap, keyed by display label, so
 * the add handler never adds a label already listed. Callers read the result back through
 * getZoneMembers.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The zone member tab where zone members are selected.  Contains the tree pane on the left, and the list pane on the right.
 */

public class ZoneMemberPanel extends JPanel implements ActionListener {
  /*
   * zone maintained by this member panel
   */
  private Zone zone = new Zone("temp");

  /*
   * For an edit zone operation, this is the original zone prior to editing
   */
  private Zone origZone = null;

  /*
   * indicates wheter the zone is new or edited
   */
  private boolean newZone = false;

  /*
   * indicates whether or not to include alias in the right table
   */
  private boolean addAliases = true;

  /*
   * cns that enables membership of a zone
   */
  private ZoneCNS zoneCNS;

  /*
   * contains elements of type AssetNode
   */
  private Vector zoneAssets = new Vector();

  /*
   * contains elements of type ZoneMember
   */
  private ZoneMember[] origZoneMems = null;


  /*
   * ****************** MAJOR GUI components
   */
  protected JButton addButton;
  /**
   * Removes the selected list entries from the zone; the list listener enables it only while the
   * list has a selection.
   */
  protected JButton delButton;

  /**
   * Left, middle and right columns of the outer GridBagLayout; the side panes come from getPane
   * and the middle one holds the two buttons.
   */
  protected JPanel leftPane;
  protected JPanel rightPane;
  protected JPanel middlePane;

  /**
   * Bold titles over the two sides; each carries a mnemonic that moves focus to the pane below it.
   */
  protected JLabel leftTitle;
  protected JLabel rightTitle;
  /**
   * Shows the chosen members; with the default renderer each cell shows the AssetNode's toString,
   * which is its display label.
   */
  private JList assetList;
  /**
   * Candidate assets under the hidden topNode; its model is replaced at the end of
   * populateAssetTree.
   */
  private JTree assetTree;




  /*
   * constants that are some of the prime determiners of the topology tree
   */
  private static final short N_PORT        = 11;
  /**
   * These codes, with N_PORT above, are the ZoneMember type values read by populateMemberList and
   * the AssetNode constructor; populateAssetTree and its helpers pass the same numbers as
   * literals: 11 for port WWNs, 12 for domain ports, 13 for FCIDs and 14 for node WWNs.
   */
  private static final short SWITCHPORT    = 12;
  private static final short FCID          = 13;
  private static final short DEVICE_PORT   = 10;
  private static final short NODE          = 14;

  /**
   * Hidden root; populateAssetTree hangs the switch, device and, when allowed, alias branches
   * under it.
   */
  private DefaultMutableTreeNode topNode = new DefaultMutableTreeNode();
  /**
   * Switch WWN to that switch's tree node, so each switch gets one node however many rows of
   * switch data mention it.
   */
  private HashMap switchNodes = new HashMap();

  /**
   * Values are tree nodes keyed by the port label; used only for ports with no slot, so each label
   * gets one node.
   */
  private HashMap domainPorts = new HashMap(); // PortId is the key; PortAsset is object
  /**
   * Filled by getFcidPortNode: one tree node per six-digit FCID string.
   */
  private HashMap fcidPorts   = new HashMap(); // FCID is the key; PortAsset is object
  /**
   * Filled by getPortWWNNode for WWNs with no slot: one tree node per WWN.
   */
  private HashMap wwnPorts    = new HashMap(); // PortWwn is the key; PortAsset is object

  /**
   * The inner map goes from port label to tree node, so a port met again under the same slot
   * reuses its node.
   */
  private HashMap slotPortMap = new HashMap(); // maps SlotPortId to PortAsset; key is the slot name, object is the set of switch ports mapped to the same key
  /**
   * The inner map goes from port WWN to tree node, so a WWN met again under the same slot reuses
   * its node.
   */
  private HashMap slotWWNPortMap = new HashMap(); // maps SlotPortWwn to PortAsset; key is the slot name, object is the set of switch ports mapped to the same key

  /**
   * getAssetSwitchNode fills this earlier in the same loop pass, before populateAssetTree reads it
   * to attach a slot node to its switch.
   */
  private HashMap domainSwitchMap = new HashMap(); // Domain number is the key, direct switch node is in the object
  /**
   * Filled by getSlotMemNode, so each slot string appears as one node per domain.
   */
  private HashMap domainSwitchSlotMap = new HashMap(); // domain is key, slot map is object

  /**
   * getAssetSwitchNode adds new switch nodes here first. populateAssetTree then adds them to its
   * own local branch, and because DefaultMutableTreeNode.add takes a node away from its old
   * parent, they end up only there.
   */
  private DefaultMutableTreeNode switchNode = new DefaultMutableTreeNode(new AssetNode(GuiUtil.getString("FabricZonePanel_Switches")));
  private DefaultMutableTreeNode deviceNode = new DefaultMutableTreeNode(new AssetNode(GuiUtil.getString("FabricZonePanel_Devices")));
  private DefaultMutableTreeNode aliasNode = new DefaultMutableTreeNode(new AssetNode(GuiUtil.getString("FabricZonePanel_ZoneAliases")));

  /**
   * Holds the display label and AssetNode of each entry in zoneAssets; the add handler checks it
   * to skip labels already chosen, and the remove handler drops the key.
   */
  HashMap assetMap = new HashMap(); // maps asset name to the asset node selected in the zone membership list


  /**
   * Edit mode reads the original members from the cns; new mode leaves origZoneMems null, and
   * populateMemberList does not read it in that case. All fields are set before init because init
   * and the populate methods read them.
   */
  public ZoneMemberPanel( boolean newz, Zone z, Zone origZ, ZoneCNS cns ) {
    this.newZone = newz;
    zoneCNS = cns;
    zone = z;
    origZone = origZ;
    if ( !newZone ) {
      origZoneMems = zoneCNS.getZoneMembers( origZone );
    }
    addAliases = true;
    init();
  }


  /**
   * @param origMems contains the zone members of the zone being edited
   */
  public ZoneMemberPanel( boolean newz, Zone z, ZoneCNS cns, ZoneMember[] origMems, boolean addaliases ) {
    // Takes the original members directly instead of querying the cns; origZone keeps its initial
    // null in this form.
    this.newZone = newz;
    this.zoneCNS = cns;
    this.zone = z;
    this.origZoneMems = origMems;
    this.addAliases = addaliases;
    init();
  }


  /**
   * Initializes the ZoneMemberPanel.
   */
  public void init() {
    // One constraints object is reused for every add; GridBagLayout copies the values at each add,
    // so later changes only affect later components.
    GridBagConstraints gbc = new GridBagConstraints();

    this.setLayout( new GridBagLayout() );

    /*
     * add/remove button
     */
    addButton = new JButton( ">>" );
    // The bold font derived here is reused for the delete button and both titles.
    Font boldFont = addButton.getFont().deriveFont( Font.BOLD );
    addButton.setFont( boldFont );
    delButton = new JButton( "<<" );
    delButton.setFont( boldFont );


    /*
     * left hand side
     */
    assetTree = new JTree( topNode );
    // With the root hidden and root handles shown, the switch, device and alias branches appear as
    // top-level expandable rows.
    assetTree.setRootVisible( false );
    assetTree.setShowsRootHandles( true );
    // Discontiguous selection lets several nodes be added in one click; actionPerformed walks
    // every selected path.
    assetTree.getSelectionModel().setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION );

    DefaultTreeCellRenderer treeCellRenderer = new DefaultTreeCellRenderer();
    // Clearing all three icons makes the tree show text only.
    treeCellRenderer.setLeafIcon( null );
    treeCellRenderer.setOpenIcon( null );
    treeCellRenderer.setClosedIcon(null);

    assetTree.setCellRenderer( treeCellRenderer );
    assetTree.getSelectionModel().addTreeSelectionListener(
        new TreeSelectionListener(){
          public void valueChanged(TreeSelectionEvent e) {
            // Only the last selected node decides whether add is enabled, even when several nodes
            // are selected.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) assetTree.getLastSelectedPathComponent();
            if ( node == null ) {
              addButton.setEnabled(false);
              return;
            }
            AssetNode assetNode = (AssetNode)node.getUserObject();
           // addButton isn't enabled if assetNode is switchDomainPort and we don't supports domain ports
           // or assetNode is a switch or slot, but we don't support domain ports
           // or assetNode is a device, but we don't support node WWNs
            if (  (   isAsset( assetNode ) &&
                (!assetNode.isSwitchDomainPort() || zoneCNS.getZoneCapabilities().isSupportsDomainPort() )) ||
                (assetNode.isSwitch() && zoneCNS.getZoneCapabilities().isSupportsDomainPort() ) ||
                (assetNode.isDevice() && zoneCNS.getZoneCapabilities().isSupportsNodeWWN() ) ||
                (assetNode.isSlot() && zoneCNS.getZoneCapabilities().isSupportsDomainPort() )
            ) {
              // Clearing the list selection fires the list listener with nothing selected, which
              // disables delete, so only one of the two buttons is active at a time.
              addButton.setEnabled(true);
              delButton.setEnabled(false);
              assetList.clearSelection();
            } else {
              addButton.setEnabled(false);
            }
          }
        }
    );

    // populateAssetTree installs a fresh model on assetTree, replacing the empty one the
    // constructor above built from topNode.
    populateAssetTree();

    JScrollPane treeScroll = new JScrollPane( assetTree);
    treeScroll.setName( GuiUtil.getString("FabricZonePanel_AssetTreeTitle") );

    /*
     * right hand side
     */
    // some zone assets are not ZoneMembers (zone aliases)
    zoneAssets = populateMemberList();
    // The JList wraps zoneAssets itself; changing the vector does not notify the list, so every
    // add or remove ends with setListData.
    assetList = new JList( zoneAssets );
    assetList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );

    assetList.addListSelectionListener(
        new ListSelectionListener(){
          public void valueChanged(ListSelectionEvent e) {
            // getSelectedValue returns the first selected entry, or null when the selection is
            // empty, which disables delete.
            AssetNode selected = (AssetNode) assetList.getSelectedValue();
            if( selected == null ) {
              delButton.setEnabled( false );
              return;
            } else {
              // Mirror of the tree listener: clearing the tree selection makes that listener
              // disable add.
              assetTree.clearSelection();
              addButton.setEnabled( false );
              delButton.setEnabled( true );
            }
          }
        }
       );

    JScrollPane listScroll = new JScrollPane( assetList );
    listScroll.setPreferredSize( new Dimension(0, 0) );

    /*
     * titles
     */
    leftTitle = new JLabel( GuiUtil.getString("FabricZonePanel_AssetTreeTitle") );
    leftTitle.setFont( boldFont );
    rightTitle = new JLabel( GuiUtil.getString("FabricZonePanel_AssetListTitle") );
    rightTitle.setFont( boldFont );

    leftTitle.setDisplayedMnemonic( GuiUtil.getMnemonic("MNEMONIC_PROBE_TREE_AVAILABLE"));
    // setLabelFor makes each title's mnemonic move focus to the scroll pane under it.
    leftTitle.setLabelFor( treeScroll );
    rightTitle.setDisplayedMnemonic( GuiUtil.getMnemonic("MNEMONIC_PROBE_TREE_SELECTED"));
    rightTitle.setLabelFor( listScroll );

    // getPane wraps each side's scroll pane in one more scroll pane of fixed preferred size, with
    // the title above it.
    leftPane = getPane( treeScroll, leftTitle );
    rightPane = getPane( listScroll, rightTitle );


    /*
     * middle
     */
    middlePane = new JPanel( new GridBagLayout() );

    // REMAINDER ends the row after each button, so they stack. Add is anchored to the bottom of
    // its cell and delete to the top, 10 pixels apart each way, so the pair sits together near the
    // vertical middle.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.insets.bottom = 10;
    middlePane.add( addButton, gbc );

    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.insets.bottom = 0;
    gbc.insets.top = 10;
    middlePane.add( delButton, gbc );

    /*
     * layout outermost panel
     */
    gbc.gridwidth = 1;
    // In the outer row the two side panes share extra width equally (0.5 each) and fill both ways,
    // while the middle pane keeps its width and stretches only vertically.
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 1;
    gbc.weightx = 0.5;
    gbc.insets = new Insets( 4, 4, 4, 4 );
    this.add( leftPane, gbc );
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.weighty = 0;
    gbc.weightx = 0;
    this.add( middlePane, gbc );
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 0.5;
    // REMAINDER closes the single row after the right pane.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    this.add( rightPane, gbc );

    // Both buttons start disabled; the selection listeners enable them.
    addButton.setEnabled( false );
    delButton.setEnabled( false );
    addButton.addActionListener( this );
    delButton.addActionListener( this );
  }


  /**
   * Builds one side: the title in the north and the component centered inside a new scroll pane
   * with a 225 by 380 preferred size.
   */
  private JPanel getPane( JComponent component, JLabel title ) {
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().add( component );
    scrollPane.setPreferredSize( new Dimension( 225, 380 ));

    JPanel pane = new JPanel();
    pane.setLayout( new BorderLayout());
    pane.add( title, BorderLayout.NORTH );
    pane.add( scrollPane, BorderLayout.CENTER );
    return pane;
  }


  /**
   * obtain a asset node that describe a switch domain port
   * @return AssetNode representing the domain port, if it exists in the tree.
   * null if no match is found
   */
  private AssetNode getPortNode( String domain, String port ) {
    // For domain "3" and port "5", the search first finds a node labelled with the domain word and
    // 3, such as a switch node from getAssetSwitchNode. It then looks only below that node for the
    // port word and 5 followed by a non-digit, such as a port label continuing with " (" and its
    // index and WWN.
    DefaultTreeModel model = (DefaultTreeModel) assetTree.getModel();
    DefaultMutableTreeNode root = null;
    DefaultMutableTreeNode domainNode = null;
    DefaultMutableTreeNode portNode = null;

    /*
     * find the browse for domain and port
     * FIXME: The asset node for the domain is found in this fashion. However, should also look at slot information??
     */
    if ( model != null ) {
      root = (DefaultMutableTreeNode)model.getRoot();
      String domainName = GuiUtil.getString("FabricZonePanel_Domain") + " " + domain;
      String portName   = GuiUtil.getString("FabricZonePanel_Port") + " " + port;
      domainNode = findNode( model, root, domainName );
      if ( domainNode != null ) {
        portNode = findNode( model, domainNode, portName );
      }
    }
    else
    {
      return null;
    }
    // Returns null when the model is missing or either label is not found; populateMemberList then
    // builds a detached node.
    if ( domainNode == null || portNode == null ) {
      return null;
    } else {
      return ((AssetNode)portNode.getUserObject());
    }
  }

  /**
   * @param name is the name of the asset node that's being searched for
   * @return found node or null if a node of name does not exist
   */
  private DefaultMutableTreeNode findNode( DefaultTreeModel model, DefaultMutableTreeNode root, String name ) {
    // Reads children through the model, so matches at any depth under root are found, including
    // ports nested under slot nodes.
    int cc = model.getChildCount(root);
    for (int i=0; i<cc; i++) {
       DefaultMutableTreeNode child = (DefaultMutableTreeNode)model.getChild( root, i );
       AssetNode assetNode = (AssetNode) child.getUserObject();
       // The match is by prefix ending before a non-digit, not equality, and the first hit in depth-first order wins. The
       // search must see the same label format that populateAssetTree builds, such as "Domain
       // 3(Switch ...)".
       if ( assetNode.name.startsWith( name ) &&
           ( assetNode.name.length() == name.length() || !Character.isDigit( assetNode.name.charAt( name.length() ) ) ) ) {
         // Example: name "Domain 3" matches "Domain 3(Switch A)", whose next character is '(', but
         // not "Domain 31(Switch B)", whose next character is '1'; a label of exactly the same
         // length also matches.
         return child;
       }
       // A child is tested before its subtree is searched, so a matching parent wins over a
       // matching descendant.
       if ( !model.isLeaf(child) ){
         DefaultMutableTreeNode found = this.findNode( model, child, name );
         if ( found != null ) {
           return found;
         }
       }
    }
    return null;
  }


  /**
   * If the zone is not new, populate the member list based on the existing zone and its members.
   * @return a list of asset nodes for the dialog
   */
  private Vector populateMemberList() {
    // For a new zone the vector stays empty, so the list starts blank.
    Vector returnMembers = new Vector();
    if ( ! newZone ) {
      ZoneMember[] returnZoneMembers = origZoneMems;
      for (int i=0; i < returnZoneMembers.length; i++) {
        // Domain-port members resolve to the tree's own node when possible. The list and tree then
        // share that AssetNode, and its label becomes the assetMap key that stops the same port
        // being added twice.
        if ( returnZoneMembers[i].getType() == SWITCHPORT ) {
          // name is populated like domain:port
          String item = returnZoneMembers[i].getName();
          // The name must hold ':' or ','. It is split at the first one found, so "3:5" gives
          // domain "3" and port "5"; with neither, ind stays -1 and substring throws.
          int ind = item.indexOf( ':');
          if ( ind == -1 ) { ind = item.indexOf( ','); }

          String domainName = item.substring( 0, ind );
          String portName = item.substring( ind+1, item.length() );

          AssetNode assetNode = getPortNode( domainName, portName );

          // port not found in the tree
          if ( assetNode == null ) {
            // An unmatched port gets a new node labelled with the port word and the raw name, such
            // as "3:5". Its ZoneMember keeps type 12, so the node still counts as a domain port.
            assetNode = new AssetNode ( GuiUtil.getString("FabricZonePanel_Port") + " " + returnZoneMembers[i].getName(), returnZoneMembers[i] );
          }
          returnMembers.add( assetNode );
          assetMap.put( assetNode.name, assetNode );
        }
        else if ( returnZoneMembers[i].getType() == N_PORT ) {
          AssetNode assetNode = new AssetNode( GuiUtil.getString("FabricZonePanel_PortWWN")+" "+returnZoneMembers[i].getName(), returnZoneMembers[i] );
          returnMembers.add( assetNode );
          assetMap.put( GuiUtil.getString("FabricZonePanel_PortWWN")+" "+returnZoneMembers[i].getName(), assetNode );
        }
        else if ( returnZoneMembers[i].getType() == FCID  ) {
          AssetNode assetNode = new AssetNode( GuiUtil.getString("FabricZonePanel_FCID")+" "+returnZoneMembers[i].getName(), returnZoneMembers[i] );
          returnMembers.add( assetNode );
          assetMap.put( GuiUtil.getString("FabricZonePanel_FCID")+" "+returnZoneMembers[i].getName(), assetNode );
        }
        else if ( returnZoneMembers[i].getType() == DEVICE_PORT  ) {
          AssetNode assetNode = new AssetNode( GuiUtil.getString("FabricZonePanel_DevicePort")+" "+returnZoneMembers[i].getName(), returnZoneMembers[i] );
          returnMembers.add( assetNode );
          assetMap.put( GuiUtil.getString("FabricZonePanel_DevicePort")+" "+returnZoneMembers[i].getName(), assetNode);
        }
        else if ( returnZoneMembers[i].getType() == NODE  ) {
          AssetNode assetNode = new AssetNode( GuiUtil.getString("FabricDetails_Node")+" "+returnZoneMembers[i].getName(), returnZoneMembers[i] );
          returnMembers.add( assetNode );
          assetMap.put( GuiUtil.getString("FabricDetails_Node")+" "+returnZoneMembers[i].getName(), assetNode);
        }
        else
        if ( !returnZoneMembers[i].getName().equals("0000000000000000") ) {
          AssetNode assetNode = new AssetNode( returnZoneMembers[i].getName(), returnZoneMembers[i]  );
          returnMembers.add( assetNode );
          assetMap.put( returnZoneMembers[i].getName(), assetNode );
        }
      }
      // add the aliases to the member list
      if ( addAliases ) {
        // Aliases of the original zone follow the members and are keyed the same way;
        // getZoneMembers returns them as aliases rather than zone members.
        ZoneAlias[] zoneAliases = zoneCNS.getZoneAliases( origZone );
        for (int i=0; i < zoneAliases.length; i++ ) {
          AssetNode assetNode = new AssetNode( GuiUtil.getString("FabricZonePanel_Alias")+" "+zoneAliases[i].getName(), zoneAliases[i] );
          returnMembers.add( assetNode );
          assetMap.put( GuiUtil.getString("FabricZonePanel_Alias")+" "+zoneAliases[i].getName(), assetNode );
        }
      }
    }
    return returnMembers;
 }


 /**
  * Will populate the asset tree with devices, switches, and ports
  */
 public void populateAssetTree() {
   String methodName = "populateAssetTree";

   // These fresh locals shadow the fields of the same names, and the locals are what get attached
   // to topNode.
   DefaultMutableTreeNode switchNode = new DefaultMutableTreeNode(new AssetNode(GuiUtil.getString("FabricZonePanel_Switches")));
   DefaultMutableTreeNode deviceNode = new DefaultMutableTreeNode(new AssetNode(GuiUtil.getString("FabricZonePanel_Devices")));
   DefaultMutableTreeNode aliasNode = new DefaultMutableTreeNode(new AssetNode(GuiUtil.getString("FabricZonePanel_ZoneAliases")));

   // Debug mode builds fixed sample data: 5 switches of 5 ports each, every port holding an FCID
   // node that holds a port WWN node, 25 devices with one member each, and 15 aliases when
   // allowed. Every sample member uses type 1, so its AssetNode stays a plain zone member.
   if ( ZoneCNS.DEBUG ) {
     int switchNum = 5;
     short num = (short)1;
     for ( int i=0; i<switchNum; i++ ) {
       AssetNode switchMember = new AssetNode( "Domain "+i+" (Switch "+i+")" );
       DefaultMutableTreeNode switchMemNode = new DefaultMutableTreeNode(switchMember);
       for ( int j=0; j<5; j++ ) {
         AssetNode portMember = new AssetNode( "Port "+j, new ZoneMember( num, "Port "+j ) );
         DefaultMutableTreeNode portMemNode = new DefaultMutableTreeNode(portMember);
         DefaultMutableTreeNode fcidMemNode = new DefaultMutableTreeNode(new AssetNode( "FCID "+j, new ZoneMember( num, "FCID "+j ) ));
         DefaultMutableTreeNode portWWNMemNode = new DefaultMutableTreeNode(new AssetNode( "Port WWN "+j, new ZoneMember( num, "Port WWN "+j ) ));
         fcidMemNode.add(portWWNMemNode);
         portMemNode.add(fcidMemNode);
         switchMemNode.add(portMemNode);
       }
       switchNode.add(switchMemNode);
     }
     for ( int i=0; i<25; i++ ) {
     DefaultMutableTreeNode deviceSPNode = new DefaultMutableTreeNode (new AssetNode("Device "+i));
       DefaultMutableTreeNode deviceMemNode = new DefaultMutableTreeNode(new AssetNode( "Device "+i, new ZoneMember( num, "Device "+i ) ));
       deviceSPNode.add(deviceMemNode);
       deviceNode.add(deviceSPNode);
     }
     if ( addAliases ) {
       for (int i=0; i<15; i++){
         DefaultMutableTreeNode aliasMemNode = new DefaultMutableTreeNode(new AssetNode( "Alias "+i, new ZoneAlias( "Alias"+i) ));
         aliasNode.add(aliasMemNode);
       }
     }
   } else {
     String switchName = null;
     DefaultMutableTreeNode switchMemNode = null;

     // Each map describes one switch port row, read by keys such as SWITCHWWN, DOMAIN, SLOT,
     // PORTPHY, INDEX, SWITCHPORTWWN, EPPORTWWN, EPPORTTYPE, EPFCID and the three state keys. Rows
     // for one switch or slot can repeat, so each helper returns a cached node when one exists.
     HashMap[] switchMems = zoneCNS.getSwitchZMHash();
     String sanWWN = zoneCNS.getSanWWN();

     HashMap currMap = new HashMap();
     /*
      * Create Switch/Domain Port tree
      */
     if (switchMems != null) {
       for (int i=0; i<switchMems.length; i++ ) {
         currMap = switchMems[i];
         String switchWWN = (String)currMap.get(new String("SWITCHWWN"));
         // populate the switch nodes
         switchMemNode = getAssetSwitchNode(switchName, switchWWN, currMap);
         // Re-adding a node that is already a child moves it to the end of the branch rather than
         // adding it twice.
         switchNode.add( switchMemNode );
         // The slot is trimmed; a null or blank slot means the port hangs directly off the switch.
         String slot = (String)currMap.get(new String("SLOT"));
         if (slot != null) {
            slot = slot.trim();
         }
         String domainName = (String)currMap.get(new String("DOMAIN"));
         DefaultMutableTreeNode slotMemNode = null;
         if (slot != null && slot.length() > 0) {
           // getSlotMemNode trims the domain, so DOMAIN must be present in any row that has a
           // slot.
           slotMemNode = getSlotMemNode(slot, domainName);
         }
         //ePort WWN population
         String epportwwn = (String)currMap.get(new String("EPPORTWWN"));
         DefaultMutableTreeNode portWWNMemNode = null;
         // A port WWN node is made only for an attached port whose EPPORTTYPE
         // FabricGuiUtil.isSwitchPort does not report as a switch port. EPPORTTYPE must be present
         // whenever EPPORTWWN is, since it is unboxed here.
         if (epportwwn != null && ! FabricGuiUtil.isSwitchPort( ((Integer)currMap.get("EPPORTTYPE")).intValue() )) {
           portWWNMemNode = getPortWWNNode( epportwwn, slot );
         }

         //ePort FCID population
         Integer epfcidInt = (Integer)currMap.get("EPFCID");
         // EPFCID becomes six-digit hex, or null when absent, which skips the FCID node.
         String epfcid = getFCIDHex(epfcidInt);
         DefaultMutableTreeNode fcidMemNode = null;
         if (zoneCNS.getZoneCapabilities().isSupportsFCID() && epfcid != null) {
           fcidMemNode = getFcidPortNode( epfcid );
         }
         String portWWN = (String)currMap.get( "SWITCHPORTWWN" );
         String index = (String)currMap.get(new String("INDEX"));
         String domainPort = (String)currMap.get("PORTPHY");
         // The member name is the domain, a comma, then INDEX if non-empty, else PORTPHY: DOMAIN
         // "3" with INDEX "17" gives "3,17". The label instead starts with PORTPHY, then the index
         // word and 17 and the switch port WWN in parentheses.
         String domainPortString = domainName+",";
         if ( index !=null && !index.equalsIgnoreCase("") ) {
           domainPortString += index;
         } else {
           domainPortString += domainPort;
         }

         String portString = domainPort + " (";
         if (index != null) {
           portString += GuiUtil.getString("FabricSwitchPort_Index") + " " + index + ", ";
         }
         portString += portWWN+")";
         DefaultMutableTreeNode portMemNode = null;

         // A port whose state rules it out gets no port node; its FCID or WWN node then attaches
         // straight to the switch below.
         if ( isDomainPortZoneable( portWWN, switchWWN, sanWWN, currMap ) ) {
           portMemNode = getDomainPortNode( portString, domainPortString, slot, domainName );
         }
         // add the slot to the switch
         if ( slotMemNode != null ) {
           // Looked up by domain, which getAssetSwitchNode registered for this row; adding the
           // same slot again only moves it to the end.
           DefaultMutableTreeNode swMemNode = (DefaultMutableTreeNode)domainSwitchMap.get(domainName);
           swMemNode.add(slotMemNode);
         }
         // Nesting is port, then FCID, then port WWN, and a missing level is skipped. With no FCID
         // but a WWN, the WWN goes under the port. With no port but an FCID, the FCID and any WWN
         // go under the switch, not the slot.
         if ( portMemNode != null ) {
           if (fcidMemNode != null ) {
             if ( portWWNMemNode != null ) {
               fcidMemNode.add(portWWNMemNode);
             }
             portMemNode.add(fcidMemNode);
           } else if (portWWNMemNode != null) {
             portMemNode.add(portWWNMemNode);
           }
           if ( slotMemNode != null ) {
             slotMemNode.add(portMemNode);
           } else {
             switchMemNode.add(portMemNode);
           }
         } else if ( fcidMemNode != null ) {
           if ( portWWNMemNode != null ) {
             fcidMemNode.add(portWWNMemNode);
           }
           switchMemNode.add(fcidMemNode);
         } else if ( portWWNMemNode != null ) {
           switchMemNode.add(portWWNMemNode);
         }
       }
     }
     /*
      * Create Device Service Point tree
      */
     String deviceName;
     HashMap deviceSPMap = new HashMap();
     HashMap nodeMemMap = new HashMap();
     HashMap deviceMemMap = new HashMap();
     HashMap portMap = new HashMap();
     // Merges the maps from getDeviceSPZMHash, getDeviceZMHash, getNodeZMHash and getPortZMHash,
     // in that order. deviceSPMap, nodeMemMap, deviceMemMap and portMap persist across all four,
     // so a label, node WWN or port WWN seen in an earlier source is reused rather than repeated.
     for (int i = 0; i<4; i++ ) {
       String deviceLabel = GuiUtil.getString("FabricZonePanel_Device") + " ";
       String devicePortLabel = GuiUtil.getString("FabricZonePanel_DevicePort") + " ";
       HashMap[] currMaps = null;
       switch (i) {
         case 0:
           currMaps = zoneCNS.getDeviceSPZMHash();
           break;
         case 1:
           currMaps = zoneCNS.getDeviceZMHash();
           break;
         case 2:
           currMaps = zoneCNS.getNodeZMHash();
           break;
         case 3:
           currMaps = zoneCNS.getPortZMHash();
           break;
       }
       deviceName = null;
       DefaultMutableTreeNode deviceSPNode = null;

       if (currMaps != null) {
         for (int j = 0; j<currMaps.length;j++){
           // A device node is looked up again only when the Label differs from the previous row's.
           // The != compares references, so an equal label held in a distinct String object also
           // triggers a lookup, which then finds the cached node.
           if ( deviceName == null ||
               deviceName != (String)currMaps[j].get("Label")) {

             deviceName = (String)currMaps[j].get("Label");
             AssetNode assetNode = new AssetNode(deviceLabel + (String)currMaps[j].get("Label"));
             // Typed as a device with no member, it is never added itself. The add button also
             // needs node WWN support, and the add handler adds its children instead.
             assetNode.setTypeToDevice();
             if (deviceSPMap.containsKey(deviceName)) {
               deviceSPNode = (DefaultMutableTreeNode) deviceSPMap.get(deviceName);
             } else {
               deviceSPNode = new DefaultMutableTreeNode(assetNode);
               deviceSPMap.put(deviceName, deviceSPNode);
               deviceNode.add(deviceSPNode);
             }
           }
           String nodeWWN;
           // Node WWNs are shown only when isNodeZoneAsset is true and the WWN is non-empty; the
           // device then holds type 14 node entries, each holding type 11 port WWN entries.
           // Otherwise the port WWN hangs straight off the device.
           if (
               ( (nodeWWN = (String)currMaps[j].get("NODEWWN") ) != null ) &&
               ( zoneCNS.isNodeZoneAsset() ) &&
               ( ! nodeWWN.equals( "") )
              ) {
             DefaultMutableTreeNode nodeMemNode = new DefaultMutableTreeNode(new AssetNode( GuiUtil.getString("FabricDetails_Node")+" "+nodeWWN, new ZoneMember( (short)14, nodeWWN )));
             // The node built above is dropped when this WWN already has one, so its ports join
             // the existing node.
             if (nodeMemMap.containsKey(nodeWWN)) {
               nodeMemNode = (DefaultMutableTreeNode) nodeMemMap.get(nodeWWN);
             } else {
               deviceSPNode.add(nodeMemNode);
               nodeMemMap.put(nodeWWN, nodeMemNode);
             }
             String portWWN = (String)currMaps[j].get("PORTWWN") ;
             DefaultMutableTreeNode deviceMemNode = new DefaultMutableTreeNode(new AssetNode( devicePortLabel+portWWN, new ZoneMember( (short)11, portWWN ) ));
             // deviceMemMap and portMap are separate, so one port WWN can appear once under a node
             // and once directly under a device.
             if (!deviceMemMap.containsKey(portWWN)) {
               nodeMemNode.add(deviceMemNode);
               deviceMemMap.put(portWWN, deviceMemNode);
             }
           } else {
             String portWWN = (String)currMaps[j].get("PORTWWN") ;

             DefaultMutableTreeNode deviceMemNode = new DefaultMutableTreeNode(
                 new AssetNode(
                     devicePortLabel+portWWN,
                     new ZoneMember((short)11, portWWN )));
             if (!portMap.containsKey(portWWN)) {
               deviceSPNode.add(deviceMemNode);
               portMap.put(portWWN, deviceMemNode);
             }
           }
         }
       }
     }

     /*
      * Populate Alias tree
      */
     if (addAliases && zoneCNS.getZoneCapabilities().isSupportsAliases() ) {
       // Aliases here come from getAllZoneAliases, not just the edited zone.
       ZoneAlias[] za = zoneCNS.getAllZoneAliases();
       for (int i=0; i<za.length; i++){
         DefaultMutableTreeNode aliasMemNode = new DefaultMutableTreeNode(new AssetNode( GuiUtil.getString("FabricZonePanel_Alias")+" "+za[i].getName(), za[i] ));
         aliasNode.add(aliasMemNode);
       }
     }
   }

   // Switch and device branches are always attached; the alias branch only outside debug mode and
   // when aliases are both wanted and supported.
   topNode.add( switchNode );
   topNode.add( deviceNode );
   // the alias branch is only shown when aliases are supported
   if ( !ZoneCNS.DEBUG && addAliases && zoneCNS.getZoneCapabilities().isSupportsAliases()) {
     topNode.add(aliasNode);
   }

   DefaultTreeModel treeModel;
   // A new model over topNode makes the tree show the nodes built above.
   treeModel = new DefaultTreeModel(topNode);
   assetTree.setModel(treeModel);
 }


  /**
   * @return a Vector of zone members depicting the members in the right side table
   */
  protected Vector getZoneMembers() {
    // Converts the list back to domain objects in list order. Nodes of types 0, 3, 5 and 6 give
    // their ZoneMember; other nodes give their ZoneAlias, and only when addAliases is set.
    Vector returnMembers = new Vector();
    Enumeration elements = zoneAssets.elements();
    while (elements.hasMoreElements()) {
      AssetNode node = (AssetNode)elements.nextElement();
      if ( node.isZoneMember()) {
        returnMembers.add(node.getZoneMember());
      } else if (addAliases) {
        returnMembers.add(node.getZoneAlias());
      }
    }
    return returnMembers;
  }



  public void actionPerformed( ActionEvent e )
  {
    Object source = e.getSource();
    if ( source == addButton ) {
      /*
       * First check to see if the total number of members exceeds maximum
       */
      if ( isAtMemberLimit() ) {
        // The limit is checked here and again before each member is added, so one click that
        // selects several nodes or a whole branch stops at the maximum.
        JOptionPane.showMessageDialog( this, GuiUtil.getString("FabricZonePanel_MaxZoneMembers") );
      } else {
        // Each selected path is handled on its own: a node with a member or alias is added itself,
        // while a switch, slot or device node adds its children.
        TreePath[] paths = assetTree.getSelectionPaths();
        for (int i=0; i<paths.length; i++){
          DefaultMutableTreeNode node = (DefaultMutableTreeNode)
          paths[i].getLastPathComponent();
          AssetNode assetNode = (AssetNode)node.getUserObject();

          // Added only if its label is not yet in assetMap and the limit is not reached; a domain
          // port also needs domain port support.
          if ( isAsset( assetNode ) &&
              (!assetNode.isSwitchDomainPort() || zoneCNS.getZoneCapabilities().isSupportsDomainPort()) &&
              (!assetMap.containsKey( assetNode.name)) &&
              ! (assetNode.name == null) && !isAtMemberLimit() ) {
            zoneAssets.add( assetNode );
            assetList.setListData( zoneAssets);
            assetMap.put( assetNode.name, assetNode );
          } else if ( (assetNode.isSwitch() &&
              zoneCNS.getZoneCapabilities().isSupportsDomainPort() ) ||
              assetNode.isDevice() ||
              (assetNode.isSlot() && zoneCNS.getZoneCapabilities().isSupportsDomainPort()) ) {
            // Also reached by an already listed member typed as a device, such as a node WWN,
            // which then adds its ports. Slot children of a switch add their own children, so
            // ports under slots are reached; deeper levels, such as an FCID under a port, are not
            // added.
            AssetNode childAssetNode = null;
            Enumeration childEnum = node.children();
            while ( childEnum.hasMoreElements() ) {
              DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)childEnum.nextElement();
              childAssetNode = (AssetNode)childNode.getUserObject();
              if ( childAssetNode.isSlot() ) {
                AssetNode childAssetNode1 = null;
                Enumeration grandChildEnum = childNode.children();
                while ( grandChildEnum.hasMoreElements() ) {
                  DefaultMutableTreeNode childNode1 = (DefaultMutableTreeNode)grandChildEnum.nextElement();
                  childAssetNode1 = (AssetNode)childNode1.getUserObject();
                  // Each child is checked against assetMap and the limit, so existing labels are
                  // skipped and adding stops once the maximum is reached.
                  if ( (!assetMap.containsKey( childAssetNode1.name)) &&
                      ! (childAssetNode1.name == null) && !isAtMemberLimit())
                  {
                    zoneAssets.add( childAssetNode1 );
                    assetMap.put( childAssetNode1.name, childAssetNode1 );
                  }
                }
              } else
              if ( (!assetMap.containsKey( childAssetNode.name)) &&
                  ! (childAssetNode.name == null) && !isAtMemberLimit())
              {
                zoneAssets.add( childAssetNode );
                assetMap.put( childAssetNode.name, childAssetNode );
              }
            }
            // The list is refreshed once after the whole batch of children.
            assetList.setListData( zoneAssets);
          }
        }
      }
    }
    else if ( source == delButton ) {
      AssetNode selectedAsset;
      // AssetNode does not override equals, so Vector.remove drops the entry that is this same
      // object.
      Object ids[] = assetList.getSelectedValues();
      if ( ids == null ) { return; }
      for (int i=0; i<ids.length; i++){
        selectedAsset = ((AssetNode)ids[i]);
        zoneAssets.remove( selectedAsset );
        if ( assetMap.containsKey( selectedAsset.name)) {
          assetMap.remove(selectedAsset.name);
        }
      }
      assetList.setListData( zoneAssets );
    }
  }

  private boolean isAtMemberLimit() {
    // A negative maximum (-1) means the fabric sets no limit.
    int max = zoneCNS.getZoneCapabilities().getMaxMembersInZone();
    // Example: a maximum of 8 with 8 entries listed is at the limit, and a maximum of 0 blocks
    // every add; in debug mode there is never a limit.
    return !ZoneCNS.DEBUG && max >= 0 && zoneAssets.size() >= max;
  }

  private boolean isAsset( AssetNode node ){
    // True for a node that can go straight into the zone: one holding a ZoneMember, or an alias
    // node. Switch, slot, device and branch label nodes hold neither.
    if (node.getZoneMember() == null && !node.isAlias() ){
      return false;
    }
    return true;
  }


  /**
   * The AssetNode is the UserObject of the leafs in the tree.
   * This class is used by the tree component.
   */
 class AssetNode
  {
    /**
     * Display label; it is also the assetMap key and what toString shows in the tree and list.
     */
    protected String name;
    public String toString() { return name; }
    protected int type = 0; // 6 == device port WWN, 5 == switch domain port, 4 == slot, 3 == device, 2 == switch, 1 == alias, 0 == zone member
    /**
     * Set by the member constructor; null for label-only nodes and alias nodes.
     */
    protected ZoneMember zoneMember = null;
    protected ZoneAlias aliasMember = null;

    /**
     * Label-only node whose type stays 0 until a setTypeTo call; populateAssetTree sets the type
     * for switches, slots and devices.
     */
    public AssetNode(String newName){
      //assign name to be displayed
      name = newName;
    }

    public AssetNode(String newName, ZoneMember newZM)
    {
      zoneMember = newZM;
      name = newName;
      // Maps the member type to a node type: DEVICE_PORT gives 6, N_PORT gives 0, SWITCHPORT gives
      // 5, and NODE gives 3, so node WWNs count as devices. FCID and any other value keep the
      // default 0.
      switch( newZM.getType() )
      {
        case DEVICE_PORT:
          this.setTypeToDevicePortWWN();
          break;
        case N_PORT:
          this.setTypeToZoneMember();
          break;
        case SWITCHPORT:
          this.setTypeToSwitchDomainPort();
          break;
        case NODE:
          this.setTypeToDevice();
          break;
      }
    }

    public AssetNode(String newName, ZoneAlias newAlias)
    {
      // Alias nodes keep zoneMember null and are recognised by type 1.
      aliasMember = newAlias;
      this.setTypeToAlias();
      name = newName;
    }


    public boolean isDevicePortWWN() {
      if (type == 6) { return true; } else { return false; }
    }
    public boolean isSwitchDomainPort() {
      if (type == 5) { return true; } else { return false; }
    }

    public boolean isSlot() {
      if (type == 4) { return true; } else { return false; }
    }

    public boolean isDevice() {
      if (type == 3) { return true; } else { return false; }
    }
    public boolean isSwitch() {
      if (type == 2) { return true; } else { return false; }
    }
    public boolean isAlias() {
      if (type == 1) { return true; } else { return false; }
    }
    public boolean isZoneMember() {
      // These are the types getZoneMembers turns into ZoneMembers; types 1, 2 and 4 are not.
      if (type == 0 || type == 3 || type == 5 || type == 6) { return true; } else { return false; }
    }
    public void setTypeToDevicePortWWN(){ type = 6; }
    public void setTypeToSwitchDomainPort(){ type = 5; }
    public void setTypeToSlot() { type = 4;}
    public void setTypeToDevice(){ type = 3; }
    public void setTypeToSwitch() { type = 2;}
    public void setTypeToAlias() { type = 1;}
    public void setTypeToZoneMember() { type = 0;}
    public ZoneMember getZoneMember() { return zoneMember; }
    public ZoneAlias getZoneAlias() { return aliasMember; }
  }

  /*
   * Custom renderer for the JList component
   */
 class AssetListCellRenderer extends JLabel implements ListCellRenderer {
    // This is the only method defined by ListCellRenderer.
    // We just reconfigure the JLabel each time we're called.

    public Component getListCellRendererComponent(
        JList list,              // the list
        Object value,            // value to display
        int index,               // cell index
        boolean isSelected,      // is the cell selected
        boolean cellHasFocus)    // does the cell have focus
    {
      // Treats the cell value as a ZoneMember and shows its name, using the list's selection or
      // normal colours, enabled state and font.
      String s = ((ZoneMember)value).getName();
      setText(s);
      if (isSelected) {
          setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      } else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      setEnabled(list.isEnabled());
      setFont(list.getFont());
      return this;
    }
  }

  /*
   * Custom renderer for the Tree component
   */
  class AssetTreeCellRenderer extends DefaultTreeCellRenderer {
    ImageIcon treeIcon;

    public AssetTreeCellRenderer() {
      super();
  }

  public Component getTreeCellRendererComponent(
      JTree tree,
      Object value,
      boolean sel,
      boolean expanded,
      boolean leaf,
      int row,
      boolean hasFocus) {
    // Draws like the default renderer, then replaces the icon with the treeIcon field.
    super.getTreeCellRendererComponent(
        tree, value, sel,
        expanded, leaf, row,
        hasFocus);
    setIcon(treeIcon);
    return this;
    }
  }

  /**
   * Maps mode 1, 2 and 3 to the localized initiator, target and both labels.
   */
  public String getPortMode( int mode ) {
    String returnString = new String();
    switch( mode ) {
      case 1:
        returnString =  GuiUtil.getString("FabricAvantiMode_Initiator");
        break;
      case 2:
        returnString =  GuiUtil.getString("FabricAvantiMode_Target");
        break;
      case 3:
        returnString =  GuiUtil.getString("FabricAvantiMode_Both");
        break;
      //TODO: There is a problem here because unknown displays nothing
    }
    return returnString;
  }



  /**
   * Builds or reuses the node for one switch, keyed by the switch WWN in newSwitchName. A new
   * node's label is the domain word, a space and DOMAIN, then directly the switch word and WWN in
   * parentheses, such as the domain word followed by " 3(". The node is registered in switchNodes
   * and by domain in domainSwitchMap.
   */
  private DefaultMutableTreeNode getAssetSwitchNode( String switchName, String newSwitchName, HashMap hm ) {

    DefaultMutableTreeNode switchMemNode = new DefaultMutableTreeNode();
    if ( (switchName != null) && newSwitchName == switchName ){
    return switchMemNode;
    }
    else
    {
      switchName = newSwitchName;
      if (!switchNodes.containsKey(switchName)){
        String switchLabel = switchName;
        String domain = new String();
        try {
          //guard against unexpected domain data
          domain = (String)hm.get("DOMAIN");
        } catch (Exception ex) { ex.printStackTrace(); }
          AssetNode switchMember = new AssetNode( GuiUtil.getString("FabricZonePanel_Domain")+" "+domain+"("+GuiUtil.getString("FabricZonePanel_Switch")+" "+switchLabel+")" );
        //assign to AssetNode type of Switch node
        switchMember.setTypeToSwitch();
        switchMemNode = new DefaultMutableTreeNode(switchMember);
        switchNode.add(switchMemNode);
        switchNodes.put(switchName, switchMemNode);
        domainSwitchMap.put( domain, switchMemNode );
      } else {
        switchMemNode = (DefaultMutableTreeNode)switchNodes.get(switchName);
      }
    }
    return switchMemNode;
  }

  /**
   * Makes a domain-port node whose type 12 member is named domainPortString and whose label is the
   * port word and domainPort. If that label was already seen in this slot, or among slotless ports
   * when slot is null, the cached node is returned instead. A blank but non-null slot is keyed
   * like any other slot.
   */
  private DefaultMutableTreeNode getDomainPortNode( String domainPort, String domainPortString, String slot, String domain ) {
    AssetNode portMember = new AssetNode( GuiUtil.getString("FabricZonePanel_Port")+" "+ domainPort, new ZoneMember((short)12, domainPortString) );
    DefaultMutableTreeNode portMemNode = new DefaultMutableTreeNode(portMember);

    //check to see if this is already in the slot port map
    HashMap ports;
    if (slot != null) {
      if ( ! slotPortMap.containsKey(slot)) {
        ports = new HashMap();
        ports.put( domainPort, portMemNode );
        slotPortMap.put( slot, ports);
      } else {
        ports = (HashMap)slotPortMap.get(slot);
        if ( !ports.containsKey( domainPort )) {
          ports.put( domainPort, portMemNode );
        } else {
          portMemNode = (DefaultMutableTreeNode)ports.get(domainPort);
        }
      }
    } else {
      //check to see if this is already in the domain port map
      if ( ! domainPorts.containsKey( domainPort )) {
        domainPorts.put( domainPort, portMemNode );
      } else {
        portMemNode = (DefaultMutableTreeNode)domainPorts.get(domainPort);
      }
    }
    return portMemNode;
  }

  /**
   * One node with a type 13 member per FCID string, shared by all rows that report it.
   */
  private DefaultMutableTreeNode getFcidPortNode( String epfcid ) {
    DefaultMutableTreeNode fcidMemNode;
      if ( !fcidPorts.containsKey(epfcid) ) {
        fcidMemNode = new DefaultMutableTreeNode( new AssetNode( GuiUtil.getString("FabricZonePanel_FCID")+" "+epfcid, new ZoneMember((short)13,epfcid) ));
        fcidPorts.put(epfcid, fcidMemNode);
      } else {
        fcidMemNode = (DefaultMutableTreeNode)fcidPorts.get(epfcid);
      }
    return fcidMemNode;
  }

  private String getFCIDHex( Integer epfcidInt ) {
    String returnString = null;
    if (epfcidInt != null) {
      // Left-pads the hex form to six digits: 66048 is "10200", five long, and becomes "010200".
      // Strings of six or more digits, including the eight digits of a negative value, are
      // returned unchanged.
      returnString = Integer.toHexString(epfcidInt.intValue());
        switch (returnString.length()) {
          case 0:
            returnString = "000000"+ returnString;
            break;
          case 1:
            returnString = "00000"+ returnString;
            break;
          case 2:
            returnString = "0000"+ returnString;
            break;
          case 3:
            returnString = "000"+ returnString;
            break;
          case 4:
            returnString = "00"+ returnString;
            break;
          case 5:
            returnString = "0"+ returnString;
            break;
        }
    }
    return returnString;

  }

  /**
   * Returns the one slot node for this domain and slot, creating and caching it on first use; both
   * arguments are trimmed first, so neither may be null. populateAssetTree, not this method,
   * attaches it to its switch.
   */
  private DefaultMutableTreeNode getSlotMemNode( String slot, String domain ){
    DefaultMutableTreeNode slotMemNode;
    slot = slot.trim();
    domain = domain.trim();
    HashMap domainSlotsHashMap = new HashMap();
      if ( domainSwitchSlotMap.containsKey( domain )) {
        domainSlotsHashMap = (HashMap)domainSwitchSlotMap.get(domain);
      } else {
        // A new domain's empty slot map is stored before use, so the slot added below is kept.
        domainSwitchSlotMap.put(domain, domainSlotsHashMap);
      }
      if ( !domainSlotsHashMap.containsKey( slot ) ) {
        AssetNode slotAsset = new AssetNode (GuiUtil.getString("FabricBladeTable_Slot")+" "+slot);
        slotAsset.setTypeToSlot();
        slotMemNode = new DefaultMutableTreeNode(
            slotAsset);
        domainSlotsHashMap.put(slot, slotMemNode);
      } else {
        slotMemNode = (DefaultMutableTreeNode)domainSlotsHashMap.get(slot);
      }
    return slotMemNode;
  }

  /**
   * Makes a type 11 member node labelled with the port WWN word and the WWN. If a node was already
   * cached for that WWN in the same slot, or among slotless WWNs when slot is null, that node is
   * returned instead.
   */
  private DefaultMutableTreeNode getPortWWNNode( String epportwwn, String slot ){
    DefaultMutableTreeNode portWWNMemNode = new DefaultMutableTreeNode(new AssetNode( GuiUtil.getString("FabricZonePanel_PortWWN")+" "+ epportwwn, new ZoneMember((short)11,epportwwn) ));
    if ( slot != null ) {
      HashMap ports;
      if ( ! slotWWNPortMap.containsKey(slot)) {
        ports = new HashMap();
        ports.put( epportwwn, portWWNMemNode );
        slotWWNPortMap.put( slot, ports );
      } else {
        ports = (HashMap)slotWWNPortMap.get(slot);
        if ( !ports.containsKey( epportwwn )) {
          ports.put( epportwwn, portWWNMemNode );
        } else {
          portWWNMemNode = (DefaultMutableTreeNode)ports.get(epportwwn);
        }
      }
    } else {
      //check to see if this is already in the WWN port map
      if ( ! wwnPorts.containsKey( epportwwn )) {
        wwnPorts.put( epportwwn, portWWNMemNode );
      } else {
        portWWNMemNode = (DefaultMutableTreeNode)wwnPorts.get(epportwwn);
      }
    }
    return portWWNMemNode;
  }



  /**
   * A port whose own state is not 1, or is missing, counts as zoneable; a port in state 1 also
   * needs both path states at 1. Example: states 1, 1, 0 give false; 0, 0, 0 give true.
   */
  private boolean isDomainPortZoneable( String portWWN, String switchWWN, String sanWWN, HashMap currMap ) {

    boolean portState = getDetectable((Integer)currMap.get("PORTSTATE"));
    boolean port2switchState = getDetectable((Integer)currMap.get("SWITCH2PORTSTATE"));
    boolean switch2fabricState = getDetectable((Integer)currMap.get("FABRIC2SWITCHSTATE"));
    //If the port state can't be detected, nothing can be said about port or path state
    if ( portState ) {
      if ( port2switchState && switch2fabricState ) {
        return true;
      }
      return false;
    }
    return true;
  }
  private boolean getDetectable(Integer state) {
    // Only the value 1 counts as detectable; null and every other value give false.
    if (state != null && state.equals(new Integer(1)) ) {
      return true;
    }
    return false;
  }

}
