package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.MonTableParentNode;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.SelfEffacingPopup;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class handles the panel containing the buttons and the tree in a table monitoring
 * editor.
 */
public class MonTableEditor implements ActionListener, MouseListener, KeyListener,
  ChangeListener
{
  public MonTableSpec tables;
  public JTree tree;

  private Container wholePanel;

  private SelfEffacingPopup popupMenu;
  private TreePath popupPath;
  private JRadioButton compsFirstButton;
  private JRadioButton tablsFirstButton;
  private JButton newButton;
  public boolean tablesAbove;

  public static String padString
    = "                                                                                                                                ";

  public static final String NEW = "N";
  public static final String EDIT = "E";
  public static final String EDIT_COPY = "T";
  public static final String DELETE = "D";

  public static final String ALL_COMPUTERS = MessageLog.getMessageNoID("STG3099L");
  public static final String ALL_INSTANCES = MessageLog.getMessageNoID("DBG0256L");

  public static final short MAX_PATH = 512;

  /**
   * Constructor
   *
   * @param pTables the tables to be displayed in the tree.
   * @param pTablesAbove true if the tables form the top level of the tree.
   */
  public MonTableEditor( MonTableSpec pTables, boolean pTablesAbove )
  {
    JMenuItem menuItem;
    KeyStroke gtk;

    /* save the passed-in parameters */
    tables = pTables;
    tablesAbove = pTablesAbove;

    /* create the popup menu */
    popupMenu = new SelfEffacingPopup();
    // Only the last item, Delete, keeps its reference, so the Delete key accelerator is attached
    // to it alone.
    menuItem= newMenuItem("GUI0105L", EDIT);
    menuItem= newMenuItem("STG3097L", EDIT_COPY);
    menuItem= newMenuItem("GUI0106L", DELETE);
    gtk= KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
    menuItem.setAccelerator(gtk);

    /* Set up the tree's data model: a JTree containing a DefaultTreeModel, which in
       turn contains a hidden root node.  Below the root are either table nodes with
       computer and instance nodes beneath them, or computer nodes with instance and
       table nodes beneath them, depending on the nesting order. */
    TreeNode emptyNode = new DefaultMutableTreeNode();
    // The second argument makes the model ask each node whether it allows children, so a node is
    // drawn as a leaf only when it was created with allowsChildren false, not merely because it is
    // childless.
    TreeModel model = new DefaultTreeModel(emptyNode, true );
    TreeSelectionModel selectModel = new DefaultTreeSelectionModel();
    // Single selection is assumed by the keyboard delete, which acts on the one selected path.
    selectModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    /* initialize the tree itself */
    tree = new JTree(model);
    tree.setSelectionModel(selectModel);
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.addKeyListener(this);
    tree.addMouseListener(this);

    /* initialize the New button */
    newButton= new JButton();
    newButton.setActionCommand( NEW );
    newButton.addActionListener(this);

    /* load the icons */
    setIconsAndSuch();

    /* sort the table elements into their proper locations in the tree */
    sort(tables);

    /* Create the radio buttons at the top that determine the nesting order
       in the tree. */
    compsFirstButton= new JRadioButton(MessageLog.getMessageNoID("DBG0257L"));
    GuiUtil.setAccessible(compsFirstButton, MessageLog.getMessageNoID("DBG0257L"),
      MessageLog.getMessageNoID("DBG0257L"));
    tablsFirstButton= new JRadioButton(MessageLog.getMessageNoID("DBG0258L"));
    GuiUtil.setAccessible(tablsFirstButton, MessageLog.getMessageNoID("DBG0258L"),
      MessageLog.getMessageNoID("DBG0258L"));
    ButtonGroup setupButtons= new ButtonGroup();
    setupButtons.add(compsFirstButton);
    setupButtons.add(tablsFirstButton);

    /* the button matching the initial nesting order is pressed */
    if ( tablesAbove )
      tablsFirstButton.setSelected(true);
    else
      compsFirstButton.setSelected(true);
    // The listeners are added after the default selection so that setting it does not trigger a
    // rebuild.
    compsFirstButton.addChangeListener(this);
    tablsFirstButton.addChangeListener(this);

    /* now set up the panel containing both those buttons */
    JComponent panel= new JPanel(new GridBagLayout());
    panel.setBorder(GuiMain.getBorder(MessageLog.getMessageNoID("GUI0131L")));
    GridBagConstraints c= new GridBagConstraints();
    c.anchor= GridBagConstraints.WEST;
    c.gridheight= GridBagConstraints.REMAINDER;
    c.insets.left= 5;
    c.insets.bottom= 6;
    panel.add(compsFirstButton, c);
    c.insets.left= 20;
    c.gridwidth= GridBagConstraints.REMAINDER;
    c.weightx= 1.0;
    panel.add(tablsFirstButton, c);

    /* now set up the containing GUI component */
    wholePanel= new JPanel(new GridBagLayout());
    c.insets.left= 1;
    c.insets.bottom= 4;
    c.gridheight= 1;
    c.fill= GridBagConstraints.HORIZONTAL;
    wholePanel.add(panel, c);
    c.anchor= GridBagConstraints.CENTER;
    c.fill= GridBagConstraints.BOTH;
    c.weighty= 1.0;
    c.insets.left= 4;
    c.insets.right= 3;
    c.insets.bottom= 5;
    wholePanel.add(tree, c);
    c.gridheight= GridBagConstraints.REMAINDER;
    c.weightx= 0.0;
    c.weighty= 0.0;
    c.anchor= GridBagConstraints.CENTER;
    c.fill= GridBagConstraints.NONE;
    c.insets.left= 0;
    c.insets.top= 2;
    c.insets.bottom= 6;
    wholePanel.add(newButton, c);
  }

  /**
   * Returns this component
   *
   * @return a JPanel that contains the tree as well as the new button.
   */
  public Component getComponent()
  {
    return wholePanel;
  }

  /**
   * Change the labels and icons of the various parts of the tree to reflect their hierarchy;
   * needed to support the dynamic nature of this tree.
   */
  private void setIconsAndSuch()
  {
    String s;

    // The New button label depends on the nesting order, so this must run again whenever
    // tablesAbove changes.
    if ( tablesAbove )
      s= "DBG0264L";
    else
      s= "DBG0263L";

    DefaultTreeCellRenderer renderer= new OurTreeCellRenderer();

    /* get rid of the default leaf, open and closed icons */
    renderer.setLeafIcon(null);
    renderer.setOpenIcon(null);
    renderer.setClosedIcon(null);
    tree.setCellRenderer(renderer);

    /* render the tree with the lines connecting the various nodes */
    tree.putClientProperty("JTree.lineStyle", "Angled");

    /* set the button label based on the tree type */
    newButton.setText(MessageLog.getMessageNoID(s));
    GuiUtil.setAccessible(newButton, MessageLog.getMessageNoID(s), MessageLog.getMessageNoID(s));
  }

  /**
   * Insert each element of a linked list of MonTableSpec objects into the tree.
   *
   * @param table Pointer to list of MonTableSpec objects.
   */
  private void sort( MonTableSpec table )
  {
    MonTableSpec next;

    // Walks the mtsNext chain to its end; a null head leaves the tree empty. The next link is read
    // before the insert.
    while ( table != null )
    {
      next= table.mtsNext;
      insert(table, false);
      table= next;
    }
  }

  /**
   * Inserts data from the specified MonTableSpec object into the specified tree.
   *
   * @param newTable the new table to insert into the tree.
   * @param expandIfNonLeaf Force a node or several to be expanded, false on input
   * usually; ignored if it's a leaf
   */
  protected void insert( MonTableSpec newTable, boolean expandIfNonLeaf )
  {
    // Both layouts keep siblings sorted so that each search can stop at the first larger entry and
    // use its count as the insertion index.
    if ( tablesAbove )
      insertTables(newTable, expandIfNonLeaf);
    else
      insertInstances(newTable, expandIfNonLeaf);
  }

  /**
   * Insert a MonTableSpec object (actually, the tree node corresponding to it) into the tree,
   * the top level of which is the list of tables.
   *
   * @param newTable The new table to insert into the tree.
   */
  private void insertTables( MonTableSpec newTable, boolean expandIfNonLeaf )
  {
    DefaultTreeModel model= null;
    MutableTreeNode rootNode= null;
    MonTableParentNode computerNode= null;
    MonTableParentNode instanceNode= null;
    OurTreeNode tableNode= null;
    Enumeration nodes= null;
    MonTableSpec oldTable= null;
    String computerName= null;
    String instanceName= null;
    int computerIndex= 0;
    int instanceIndex= 0;
    int tableIndex= 0;
    int compareResult;

    model= (DefaultTreeModel)tree.getModel();
    rootNode= (MutableTreeNode)model.getRoot();

    /* loop over all our tables searching for one with the same name, creator, and
       database as our new table */
    nodes= rootNode.children();
    while ( nodes.hasMoreElements() )
    {
      tableNode= (OurTreeNode)nodes.nextElement();
      oldTable= (MonTableSpec)tableNode.getUserObject();

      compareResult= Util.compareStrings(oldTable.mtsTableDB, newTable.mtsTableDB);

      if ( compareResult > 0 )
      {
        tableNode= null;
        break;
      }

      else if ( compareResult == 0 )
      {
        compareResult= oldTable.mtsTableCreator.compareTo(newTable.mtsTableCreator);

        if ( compareResult > 0 )
        {
          tableNode= null;
          break;
        }

        else if ( compareResult == 0 )
        {
          compareResult= oldTable.mtsTableName.compareTo(newTable.mtsTableName);

          // On an exact match tableNode stays set and the loop ends; every other outcome clears it
          // so that a new table node is created.
          if ( compareResult == 0 )
            break;

          if (compareResult > 0 )
          {
            tableNode= null;
            break;
          }
        }
      }

      tableNode= null;
      tableIndex++;
    }

    /* if we find a table with a matching name, creator and database, we loop over its
       children searching for one with the same computer as our table */
    if ( tableNode != null )
    {
      // Computer children are kept in ascending name order; computerIndex becomes the insertion
      // point.
      nodes= tableNode.children();
      while ( nodes.hasMoreElements() )
      {
        computerNode= (MonTableParentNode)nodes.nextElement();
        computerName= (String)computerNode.getUserObject();

        compareResult= computerName.compareTo(newTable.mtsComputerName);
        if ( compareResult == 0 )
          break;

        // The node is cleared before the greater-than test so that stopping early still means no
        // match.
        computerNode= null;
        if ( compareResult > 0 )
          break;

        computerIndex++;
      }
    }

    /* otherwise create a new tree node to hold our table and add it to the correct
       location in the tree */
    else
    {
      tableNode= new OurTreeNode(newTable, true);
      model.insertNodeInto(tableNode, rootNode, tableIndex);
    }

    /* assuming we found a node with a matching computer, loop over all of its children
       looking for an instance with the new table's instance */
    if ( computerNode != null )
    {
      // Instance children are searched with the opposite test, stopping at the first smaller name,
      // so they are kept in descending order.
      nodes= computerNode.children();
      while ( nodes.hasMoreElements() )
      {
        instanceNode= (MonTableParentNode)nodes.nextElement();
        instanceName= (String)instanceNode.getUserObject();

        compareResult= instanceName.compareTo(newTable.mtsInstanceName);
        if ( compareResult == 0 )
          break;

        instanceNode= null;
        if ( compareResult < 0 )
          break;

        instanceIndex++;
      }
    }

    /* otherwise create a tree node and assign it the computer associated with the new
       table, then insert it into the correct location in the hierarchy */
    else
    {
      // Reached both when the table node is new and when no computer matched. In the first case
      // the indexes are still 0, which suits an empty parent.
      computerNode= new MonTableParentNode(newTable.mtsComputerName, true);
      computerNode.computerID= newTable.mtsComputerID;
      model.insertNodeInto(computerNode, tableNode, computerIndex);
    }

    /* if we didn't find a node with a matching instance, create one for our table and add
       it to the correct location in the hierarchy */
    if ( instanceNode == null )
    {
      // In this layout instances are leaves. Their instanceID is the database ID, and a nonzero
      // value is what getData and the renderer use to tell an instance from a computer, whose
      // instanceID stays 0.
      instanceNode= new MonTableParentNode(newTable.mtsInstanceName, false);
      instanceNode.computerID= newTable.mtsComputerID;
      instanceNode.instanceID= newTable.mtsDatabaseID;
      instanceNode.dbmsType= newTable.mtsDbmsType;
      model.insertNodeInto(instanceNode, computerNode, instanceIndex);
    }

    // The path is root, table, computer. Expanding it shows the instance just placed.
    if ( expandIfNonLeaf )
    {
      Object[] oPath= new Object[3];

      oPath[0]= rootNode;
      oPath[1]= tableNode;
      oPath[2]= computerNode;
      TreePath treePath= new TreePath(oPath);
      tree.expandPath(treePath);
    }
  }


  /**
   * Insert a MonTableSpec object (actually, the tree node corresponding to it) into the tree,
   * the top level of which is the list of instances.
   *
   * @param newTable the new table to insert into the tree.
   */
  private void insertInstances(  MonTableSpec newTable, boolean expandIfNonLeaf )
  {
    DefaultTreeModel model= null;
    MutableTreeNode rootNode= null;
    MonTableParentNode computerNode= null;
    MonTableParentNode instanceNode= null;
    OurTreeNode tableNode= null;
    Enumeration nodes= null;
    MonTableSpec oldTable= null;
    String computerName= null;
    String instanceName= null;
    int computerIndex= 0;
    int instanceIndex= 0;
    int tableIndex= 0;
    int compareResult;

    model= (DefaultTreeModel)tree.getModel();
    rootNode= (MutableTreeNode)model.getRoot();

    /* loop over all our computers searching for one with the same name as the
       new table's computer */
    nodes= rootNode.children();
    while ( nodes.hasMoreElements() )
    {
      computerNode= (MonTableParentNode)nodes.nextElement();
      computerName= (String)computerNode.getUserObject();

      // In this layout the top level holds computers in ascending name order.
      compareResult= computerName.compareTo(newTable.mtsComputerName);
      if ( compareResult == 0 )
        break;

      computerNode= null;
      if ( compareResult > 0 )
        break;

      computerIndex++;
    }

    /* if we find a computer with a name matching the new table, look for an instance that
       matches the instance child of the computer to which the new table belongs */
    if ( computerNode != null )
    {
      nodes= computerNode.children();
      while ( nodes.hasMoreElements() )
      {
        instanceNode= (MonTableParentNode)nodes.nextElement();
        instanceName= (String)instanceNode.getUserObject();
        compareResult= instanceName.compareTo(newTable.mtsInstanceName);
        if ( compareResult == 0 )
          break;

        instanceNode= null;
        // Instances under a computer are kept in descending name order, the same as in the
        // tables-first layout.
        if ( compareResult < 0 )
          break;

        instanceIndex++;
      }
    }

    /* otherwise create a tree node and assign it the computer associated with the new
       table, then insert it into the correct location in the hierarchy */
    else
    {
      computerNode= new MonTableParentNode(newTable.mtsComputerName, true);
      computerNode.computerID= newTable.mtsComputerID;
      model.insertNodeInto(computerNode, rootNode, computerIndex);
    }

    /* if we find a node with a matching instance, loop over all of its children
       looking for an table that matches the new table itself */
    if ( instanceNode != null )
    {
      nodes= instanceNode.children();
      while ( nodes.hasMoreElements() )
      {
        tableNode= (OurTreeNode)nodes.nextElement();
        oldTable= (MonTableSpec)tableNode.getUserObject();

        compareResult= Util.compareStrings(oldTable.mtsTableDB, newTable.mtsTableDB );

        if ( compareResult > 0 )
        {
          tableNode= null;
          break;
        }

        else if ( compareResult == 0 )
        {
          compareResult= oldTable.mtsTableCreator.compareTo(newTable.mtsTableCreator);

          if ( compareResult > 0 )
          {
            tableNode= null;
            break;
          }

          else if ( compareResult == 0 )
          {
            compareResult= oldTable.mtsTableName.compareTo(newTable.mtsTableName);

            if ( compareResult == 0 )
              break;

            // Clearing before the greater-than test means a smaller name simply moves on to the
            // next slot.
            tableNode= null;
            if ( compareResult > 0 )
              break;
          }
        }

        tableNode= null;
        tableIndex++;
      }
    }

    /* otherwise create a tree node for the new table's instance and add it to the
       correct location in the tree */
    else
    {
      // Here instances allow children, because table leaves hang below them.
      instanceNode= new MonTableParentNode(newTable.mtsInstanceName, true);
      instanceNode.computerID= newTable.mtsComputerID;
      instanceNode.instanceID= newTable.mtsDatabaseID;
      instanceNode.dbmsType= newTable.mtsDbmsType;
      model.insertNodeInto(instanceNode, computerNode, instanceIndex);
    }

    /* we now either have an existing table node that matches the new table, or no such
       node.  If we don't have such a node, create one and insert it into the
       tree. */
    if ( tableNode == null )
    {
      // In this layout the table node is a leaf and holds the caller's MonTableSpec object itself.
      // An exact duplicate is not added again.
      tableNode= new OurTreeNode(newTable, false);
      model.insertNodeInto(tableNode, instanceNode, tableIndex);
    }

    if ( expandIfNonLeaf )
    {
      Object[] oPath= new Object[3];

      // The path is root, computer, instance. Expanding it shows the table leaf.
      oPath[0]= rootNode;
      oPath[1]= computerNode;
      oPath[2]= instanceNode;
      TreePath treePath= new TreePath(oPath);
      tree.expandPath(treePath);
    }
  }

  /**
   * Delete the data and node on the specified path in the specified tree.
   *
   * @param treePath Path in tree to node to delete.
   * @param askFirst Confirm with user before performing delete.
   */
  protected void delete( TreePath treePath, boolean askFirst )
  {
    DefaultMutableTreeNode treeNode;

    treeNode= (DefaultMutableTreeNode)treePath.getLastPathComponent();
    delete(treeNode, askFirst);
  }

  /**
   * Delete the specified node from the tree.
   *
   * @param treeNode Node to delete.
   * @param askFirst Confirm with user before performing delete.
   */
  protected void delete( DefaultMutableTreeNode treeNode, boolean askFirst)
  {
    DefaultTreeModel model;

    // A declined confirmation leaves the tree unchanged.
    if ( askFirst )
      if ( !GuiMain.confirmDelete( tree ) )
        return;

    /* If the node is its parent's only child, the parent is removed instead, moving up
       until a node with siblings or a top-level node is reached. */
    model= (DefaultTreeModel)tree.getModel();

    // Climbing past a sole child keeps the tree from showing a parent with no children. Level-1
    // nodes are removed directly even when they are the only one left.
    while ( treeNode.getLevel() > 1 && treeNode.getSiblingCount() == 1 )
      treeNode= (DefaultMutableTreeNode)treeNode.getParent();

    model.removeNodeFromParent(treeNode);
  }


  /**
   * Determine if the specified instance is already present under its computer in the tree.
   *
   * @param element the instance to look for.
   *
   * @return true if it is new, false if it is already in the tree
   */
  protected boolean isNewInstance( NameList element )
  {
    MonTableParentNode computerNode= null;
    MonTableParentNode instanceNode= null;
    Enumeration computers= null;
    Enumeration instances= null;
    DefaultTreeModel model= null;
    MutableTreeNode rootNode= null;
    boolean notThere= true;

    model= (DefaultTreeModel)tree.getModel();
    rootNode= (MutableTreeNode)model.getRoot();

    // Matching is done by ID, not by name. The computer ID is compared with nlID2 and the instance
    // ID with nlID, and every top-level node is assumed to be a computer node.
    computers= rootNode.children();
    while ( computers.hasMoreElements() )
    {
      computerNode= (MonTableParentNode)computers.nextElement();
      if ( computerNode.computerID == element.nlID2 )
      {
        instances= computerNode.children();
        while ( instances.hasMoreElements() )
        {
          instanceNode= (MonTableParentNode)instances.nextElement();
          if ( instanceNode.instanceID == element.nlID )
            notThere= false;
        }
      }
    }
    return notThere;
  }

  /**
   * Finds the node containing the specified MonTableSpec data and returns the zero-
   * based index of it if found.
   *
   * @param db MonTableSpec table database field value.
   * @param creator MonTableSpec table creator field value.
   * @param name MonTableSpec table name field value.
   *
   * @return the zero-based index of the tree child node containing matching MonTableSpec data,
   * or -1 if none matches.
   */
  protected int getTableIndex( String db, String creator, String name)
  {
    // Only top-level children are searched, with exact String.equals, so the result is meaningful
    // only in the tables-first layout. A null db throws here, unlike the null-tolerant comparison
    // used when inserting.
    int result= -1;
    int index= 0;

    DefaultTreeModel model= (DefaultTreeModel)tree.getModel();
    MutableTreeNode rootNode= (MutableTreeNode)model.getRoot();
    Enumeration nodes= rootNode.children();

    while ( nodes.hasMoreElements() )
    {
      DefaultMutableTreeNode treeNode= (DefaultMutableTreeNode)nodes.nextElement();
      MonTableSpec tableNode= (MonTableSpec)treeNode.getUserObject();

      if ( db.equals(tableNode.mtsTableDB) )
        if ( creator.equals(tableNode.mtsTableCreator) )
          if ( name.equals(tableNode.mtsTableName) )
          {
            result= index;
            break;
          }
      index++;
    }
    return result;
  }

  /**
   * Remove all nodes from the tree.
   */
  private void clear()
  {
    DefaultTreeModel model= (DefaultTreeModel)tree.getModel();
    DefaultMutableTreeNode rootNode= (DefaultMutableTreeNode)model.getRoot();
    // Children are copied out first because removing nodes while the enumeration is still walking
    // the same child list would disturb it.
    MutableTreeNode[] children= new MutableTreeNode[rootNode.getChildCount()];
    int count= 0;
    Enumeration nodes= rootNode.children();

    while ( nodes.hasMoreElements() )
    {
      children[count]= (MutableTreeNode)nodes.nextElement();
      count++;
    }

    for ( int i= 0; i < count; i++ )
      model.removeNodeFromParent(children[i]);
  }

  /**
   * Create new popup menu item.
   *
   * @param labelID Msg ID to relabel menu button
   * @param action Action when menu button pressed
   *
   * @return JMenuItem
   */
  private JMenuItem newMenuItem( String labelID, String action )
  {
    String label;
    JMenuItem result;

    label= MessageLog.getMessageNoID(labelID, null);
    result= new JMenuItem(label);
    result.setActionCommand(action);
    result.addActionListener(this);
    popupMenu.add(result);

    return result;
  }


  /**
   * Handle user initiated deletes pressed with keyboard.
   *
   * @return true if successful.
   */
  private boolean deleteRequested()
  {
    // Without a selection nothing is deleted, and the false result makes the caller beep.
    TreePath treePath= tree.getSelectionPath();

    if ( treePath == null )
      return false;

    delete( treePath, true );

    return true;
  }

  /**
   * Handle the popup menu.
   *
   * @param event Mouse event.
   */
  private void possiblyPopUp(MouseEvent event)
  {
    int x;
    int y;
    DefaultMutableTreeNode node;

    // This is checked on both press and release because platforms differ on which event is the
    // popup trigger.
    if (event.isPopupTrigger())
    {
      x= event.getX();
      y= event.getY();

      popupPath= tree.getPathForLocation(x, y);

      /* Always allow table popups; for instances, do it only if we're over a node
         below the computer level. */
      if ( tablesAbove )
        popupMenu.show(tree, x, y);
      else if ( popupPath != null )
      {
        node= (DefaultMutableTreeNode)popupPath.getLastPathComponent();
        if ( node.getLevel() > 1 )
          popupMenu.show(tree, x, y);
      }
    }
  }

  /**
   * Opens the editing dialog.
   *
   * @param treePath Path of node to edit from tree.
   * @param isNew true if a new table monitor is being created
   */
  private void edit( TreePath treePath, boolean isNew )
  {
    int level;
    DefaultMutableTreeNode treeNode= null;

    /* if a path (of a tree node to edit) was specified, move up to the node at the
       top editable level */
    if ( treePath != null )
    {
      /* table nodes are at level 1 */
      if ( tablesAbove )
        level= 1;

      /* instance nodes are at level 2 */
      else
        level= 2;

      treeNode= (DefaultMutableTreeNode)treePath.getLastPathComponent();
      while ( treeNode.getLevel() > level )
      {
        treeNode= (DefaultMutableTreeNode)treeNode.getParent();
        treePath= treePath.getParentPath();
      }
    }

    /* the top level node is the list of tables */
    MonTableBaseDialog dialog;
    if ( tablesAbove )
      dialog= new MonTableTableDialog(treeNode, isNew, this);

    /* the top level node is the list of instances */
    else
      dialog= new MonTableInstanceDialog(treeNode, isNew, this);

    /* if the top level list is the instance list AND we are NOT creating a new table
       monitor, we can short-circuit the server request by simply calling the
       handleResponse() method of the dialog window; otherwise we ask the server for
       the list of computers */
    if ( !tablesAbove && !isNew )
      dialog.handleResponse((short) 0, null);

    else
    {
      /* request the list of computers known to the repository */
      Request request= new Request();
      GuiRequest.computerList(request);
      GuiListReq requestData= (GuiListReq)request.requestData;
      requestData.listRequested= 10045;
      requestData.qualifierID= -1;
      requestData.computerID= -1;

      GuiClient.doRequest(dialog, request);
    }
  }

  /**
   * Refresh the tree (for example, following a table edit).
   *
   * @param table Pointer to linked list of MonTableSpec objects.
   */
  public void refresh( MonTableSpec table )
  {
    // The order matters: the old nodes go first, then the renderer and button label are reset for
    // the current tablesAbove, then the list is re-inserted.
    clear();
    setIconsAndSuch();
    sort( table );
  }

  /**
   * Fetch the data out of the tree structure.
   *
   * @return MonTableSpec
   */
  public MonTableSpec getData()
  {
    MonTableSpec head= null;
    MonTableSpec table= null;
    DefaultMutableTreeNode treeNode= null;
    DefaultTreeModel model= null;
    DefaultMutableTreeNode rootNode= null;
    Enumeration nodes= null;

    model= (DefaultTreeModel)tree.getModel();
    rootNode= (DefaultMutableTreeNode)model.getRoot();
    // Preorder visits each parent before its children. The tables-first branch relies on this: a
    // table, then its computer, then that computer's instances.
    nodes= rootNode.preorderEnumeration();

    /* In a table-above tree we keep track of the last table node and the last computer
       node we found; when we get to an instance node, we clone the stored table,
       graft the computer and instance values onto the clone, then link it in with
       the results. */
    if ( tablesAbove )
    {
      MonTableParentNode treeParent= null;
      MonTableParentNode treeComputer= null;
      MonTableSpec treeTable= null;
      MonTableSpec listTable= null;

      // This skips the hidden root, which is not a MonTableParentNode.
      if ( nodes.hasMoreElements() )
        nodes.nextElement();

      while ( nodes.hasMoreElements() )
      {
        treeNode= (DefaultMutableTreeNode)nodes.nextElement();

        if ( treeNode instanceof OurTreeNode )
          treeTable= (MonTableSpec)treeNode.getUserObject();
        else
        {
          treeParent= (MonTableParentNode)treeNode;
          if ( treeParent.instanceID != 0 )
          {
            // Each instance produces its own clone, so one table shown under three instances
            // yields three list entries. The results are prepended, so the list comes out in
            // reverse tree order.
            listTable= treeTable.cloneTable();
            listTable.mtsComputerID= treeComputer.computerID;
            listTable.mtsDatabaseID= treeParent.instanceID;
            listTable.mtsDbmsType= treeParent.dbmsType;
            listTable.mtsInstanceName= (String)treeParent.getUserObject();
            listTable.mtsComputerName= (String)treeComputer.getUserObject();
            listTable.mtsNext= head;
            head= listTable;
          }

          /* if the "parent" we just found is a *computer* (instance ID of zero),
             we just squirrel it away for the instance nodes below it */
          else
            treeComputer= treeParent;
        }
      }
    }

    /* In an instance-above tree the table leaf nodes already hold their complete
       MonTableSpec objects, so we just link them together. */
    else
    {
      while ( nodes.hasMoreElements() )
      {
        treeNode= (DefaultMutableTreeNode)nodes.nextElement();

        if ( treeNode instanceof OurTreeNode )
        {
          table= (MonTableSpec)treeNode.getUserObject();
          // These are the tree's own objects; relinking mtsNext changes the objects held by the
          // nodes as well as the returned list.
          table.mtsNext= head;
          head= table;
        }
      }
    }
    return head;
  }

  /**
   * keyReleased() KeyListener routine.
   *
   * @param event
   */
  public void keyReleased( KeyEvent event )
  {
  }

  /**
   * keyTyped() KeyListener routine.
   *
   * @param event
   */
  public void keyTyped( KeyEvent event )
  {
  }

  /**
   * keyPressed() KeyListener routine.
   *
   * @param event
   */
  public void keyPressed( KeyEvent event )
  {
    boolean allowed=true;
    int keyCode;

    keyCode= event.getKeyCode();
    // N acts without any modifier check, so any key press reporting VK_N opens a new monitor.
    switch ( keyCode )
    {
      /* Delete requested from keyboard */
      case KeyEvent.VK_DELETE:
        allowed= deleteRequested();
        break;

      case KeyEvent.VK_N:
        edit(null, true );
        break;
    }

    // Only a refused delete beeps; keys other than Delete and N are ignored silently.
    if ( ! allowed)
      Toolkit.getDefaultToolkit().beep();
  }

  /**
   * Handles the radio button state change.
   *
   * @param event Change event.
   */
  public void stateChanged( ChangeEvent event )
  {
    boolean newTablesAbove;

    /* Depending on the radio button that changed, we determine if it's the table-above
       one by comparing it with our defined member variable. */
    JRadioButton source= (JRadioButton)event.getSource();
    // Both buttons report a change when the selection moves, so only the newly selected one acts.
    if ( source.isSelected() )
    {
      newTablesAbove= ( source == tablsFirstButton );
      if ( newTablesAbove != tablesAbove )
      {
        // The data is read out before tablesAbove is flipped, because getData interprets the tree
        // according to the current layout.
        tables= getData();
        tablesAbove= newTablesAbove;
        refresh( tables );
      }
    }
  }

  /**
   * Handles the mouse enter action.
   *
   * @param event Mouse event.
   */
  public void mouseEntered(MouseEvent event)
  {
    /* unimplemented */
  }

  /**
   * Handles the mouse exit action.
   *
   * @param event Mouse event.
   */
  public void mouseExited(MouseEvent event)
  {
    /* unimplemented */
  }

  /**
   * Handles the mouse press action.
   *
   * @param event Mouse event.
   */
  public void mousePressed(MouseEvent event)
  {
    possiblyPopUp(event);
  }

  /**
   * Handles the mouse release action.
   *
   * @param event Mouse event.
   */
  public void mouseReleased(MouseEvent event)
  {
    possiblyPopUp(event);
  }

  /**
   * Handles the mouse click action.
   *
   * @param event
   */
  public void mouseClicked(MouseEvent event)
  {
    TreePath treePath;

    /* If the user clicked with something OTHER than the first (primary)
       button, then we ignore the event (we're strictly interested in
       the first button double click). */
    if ( ( event.getModifiers() & InputEvent.BUTTON1_MASK ) == 0 )
      return;

    /* need two mouse clicks to proceed */
    if ( event.getClickCount() != 2 )
      return;

    /* if a valid path was clicked on, then edit it; do nothing if the user
       didn't click on a node */
    treePath= tree.getPathForLocation(event.getX(), event.getY());
    if (treePath != null)
      edit(treePath, false);
  }

  /**
   * ActionListener routine to handle popup processing.
   *
   * @param event ActionEvent object
   */
  public void actionPerformed( ActionEvent event )
  {
    boolean dismiss= true;
    String menuCommand= event.getActionCommand();

    /* New Monitor requested */
    if ( menuCommand == NEW )
    {
      edit(null, true );
      // The New button is not part of the popup, so there is no menu to dismiss.
      dismiss= false;
    }

    /* Selected node edit */
    else if ( menuCommand == EDIT)
      edit(popupPath, false);

    /* Selected node copy and edit */
    else if ( menuCommand == EDIT_COPY)
      edit(popupPath, true);

    /* Selected node delete */
    else if ( menuCommand == DELETE && popupPath != null )
      delete(popupPath, true);

    if ( dismiss )
      popupMenu.dismiss();
  }

  /**
   * DefaultMutableTreeNode subclass used to store the table name.
   */
  private static class OurTreeNode extends DefaultMutableTreeNode
  {
    public OurTreeNode(Object userObject, boolean allowsChildren)
    {
      super(userObject, allowsChildren);
    }

    public String toString()
    {
      String strDB;
      MonTableSpec monTable= (MonTableSpec)getUserObject();

      strDB= null;
      if (monTable.mtsTableDB != null)
        strDB= monTable.mtsTableDB.trim();

      // A database that is null or only blanks is left out, giving creator.name instead of
      // db.creator.name.
      if ((strDB != null) && (strDB.length() > 0))
        return monTable.mtsTableDB + "." + monTable.mtsTableCreator + "." + monTable.mtsTableName;
      else
        return monTable.mtsTableCreator + "." + monTable.mtsTableName;
    }
  }

  /**
   * Tree cell renderer that shows computer nodes with the computer icon.
   */
  private static class OurTreeCellRenderer extends DefaultTreeCellRenderer
  {
    public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected,
      boolean expanded, boolean leaf, int row, boolean hasFocus )
    {
      MonTableParentNode node;
      Icon icon;

      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

      if ( value instanceof MonTableParentNode )
      {
        node= (MonTableParentNode)value;
        /* if it's a computer (no instance ID), make sure we get the right icon */
        if ( node.instanceID == 0 )
        {
          icon= IconFactory.getComputerIcon();
          setIcon(icon);
          setDisabledIcon(icon);
          setFont(BaseTree.plainFont);
        }
      }
      return this;
    }
  }
}
