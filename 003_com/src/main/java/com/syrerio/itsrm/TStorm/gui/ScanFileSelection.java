package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.DragEnabledTree;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.SelfEffacingPopup;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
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
 * This is used in scan views to help the user in building
 * a "query" within the view which allows the selection
 * of files to resume or scan.
 * The actual ScanFileSelectionNodes which make up this
 * tree can be one of two types.  A PrimitiveFileSelectionNode
 * describes a simple condition.  A GroupedFileSelectionNode
 * describes a group of 1 or more
 * ScanFileSelectionNodes (of either type).  Group nodes
 * can "expand into" one another.  If the entire query consists
 * of a single primitive, the tree will consist of that single
 * node.
 * <p>
 * This class is responsible
 * both for drawing the appropriate widgets and for
 * managing the code that is run when those widgets are
 * manipulated.  Objects of this class also
 * tell their listener that "something has changed"
 * (via ChangeListener) whenever the file
 * selection has been changed.
 * <p>
 * This object also knows how to serialize() the query
 * written in the GUI into a byte array.
 * 
 * @see PrimitiveFileSelectionNode
 * @see GroupedFileSelectionNode
 */
public class ScanFileSelection
implements MouseListener, KeyListener, DragEnabledTree.DropListener,
           ActionListener, TreeSelectionListener
{
  /** The actual display element.
    */
  public DragEnabledTree tree;
  /** Node most recently cut or copied; shared by all instances.
    */
  private static DefaultMutableTreeNode clipboard = null;
  /** True precisely when no query is yet defined.
   */
  private boolean empty;
  private Icon conditionIcon;
  private Icon groupIcon;
  private Icon blankIcon;
  /** Used for menus. This indicates what item
    * was selected when the most recent popup occurred.
    */
  private transient TreePath popupPath;
  /** Used for button presses */
  private transient TreePath notaPopupPath;
  /** Result of the most recent canExpandInto() check;
    * a negative value means merged children get negated.
    */
  private int expansionMode;
  /** Notified about changes to the actual selection criteria.
   */
  private ChangeListener listener;

  private static final String toCompare = "[" + MessageLog.getMessageNoID("STG3007L") + "]";
  
  private static final String NEW_CONDITION = "NEWCOND";
  private static final String NEW_GROUP = "NEWGROUP";
  private static final String MERGE = "MERGE";
  private static final String EDIT = "EDIT";
  
  private static final String DELETE = "DELETE";
  private static final String CUT = "CUT";
  private static final String COPY = "COPY";
  private static final String PASTE = "PASTE";
  /* Items which can be on the popup menu
   */
  private JMenuItem newCondItem;
  private JMenuItem newGroupItem;
  private JMenuItem mergeItem;
  
  private JMenuItem editItem;
  private JMenuItem deleteItem;
  private JMenuItem cutItem;
  private JMenuItem copyItem;
  private JMenuItem pasteItem;
  private SelfEffacingPopup popupMenu;
  /* Items on the panel
   */
  private JButton condButton;
  private JButton newGroupButton;
  private JButton mergeButton;
  
  private JButton editButton;
  private JButton deleteButton;
  private JButton cutButton;
  private JButton copyButton;
  private JButton pasteButton;
  private JPanel panel;
  /** Creates a menu item, registers this as its listener
   * and adds it to the popup menu.
   */
  private JMenuItem newMenuItem(String labelID, String action)
  {
    String label = MessageLog.getMessageNoID(labelID, null);
    JMenuItem result = new JMenuItem(label);
    result.addActionListener(this);
    popupMenu.add(result);
    return result;
  }
  
  private JButton newButton(String labelID)
  {
    String label = MessageLog.getMessageNoID(labelID, null);
    JButton button= new JButton(label);
    button.addActionListener(this);
    return button;
  }  
  private void createPopupMenu()
  {
    popupMenu = new SelfEffacingPopup();
    newCondItem = newMenuItem("STG3017L", NEW_CONDITION);
    KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_N,
                                                 InputEvent.CTRL_MASK);
    newCondItem.setAccelerator(keyStroke);
    newGroupItem = newMenuItem("STG3018L", NEW_GROUP);
    popupMenu.addSeparator();
    mergeItem = newMenuItem("STG3013T", MERGE);
    popupMenu.addSeparator();
    editItem = newMenuItem("GUI0105L", EDIT);
    deleteItem = newMenuItem("GUI0106L", DELETE);
    keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
    deleteItem.setAccelerator(keyStroke);
    popupMenu.addSeparator();
    cutItem = newMenuItem("GUI0107L", CUT);
    keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_X,
                                       InputEvent.CTRL_MASK);
    cutItem.setAccelerator(keyStroke);
    copyItem = newMenuItem("GUI0104L", COPY);
    keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                                       InputEvent.CTRL_MASK);
    copyItem.setAccelerator(keyStroke);
    pasteItem = newMenuItem("GUI0108L", PASTE);
    keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_V,
                                       InputEvent.CTRL_MASK);
    pasteItem.setAccelerator(keyStroke);
  }
    
  public JPanel createPanel()
  {
        
	  panel = new JPanel();
      
      
      condButton = newButton("STG3017L");
      setupButtons(condButton,
              GuiUtil.getMnemonic("MNEMONIC_NEW_CONDITION"),
              condButton.getText(),
              condButton.getText(),
              false);
      
      panel.add(condButton);
      
      newGroupButton = newButton("STG3018L");
      setupButtons(newGroupButton,
              GuiUtil.getMnemonic("MNEMONIC_NEW_GROUP"),
              newGroupButton.getText(),
              newGroupButton.getText(),
              false);
      
      panel.add(newGroupButton);
      
      
      editButton = newButton("GUI0105L");
      setupButtons(editButton,
              GuiUtil.getMnemonic("MNEMONIC_EDIT"),
              editButton.getText(),
              editButton.getText(),
              false);
      
      panel.add(editButton);
      
      deleteButton = newButton("GUI0106L");
      setupButtons(deleteButton,
              GuiUtil.getMnemonic("MNEMONIC_DELETE_CONDITION_GROUP"),
              deleteButton.getText(),
              deleteButton.getText(),
              false);
      
      panel.add(deleteButton);
      
	  return panel;
  }  
  private void setupButtons(JButton button, char mnemonic,String name, String description,boolean enable){
	    GuiUtil.setAccessible(button, name, description);
	    button.setEnabled(enable);
	}   
  /** Creates a model holding a single empty placeholder node.
   */
  private TreeModel createEmptyModel()
  {
    ScanFileSelectionNode x = new EmptyFileSelectionNode();
    TreeNode node = new DefaultMutableTreeNode(x, false);
    return new DefaultTreeModel(node, true);
  }
  /** Since there is no easy way to "remove" the only
   * item in the tree to make the tree appear empty,
   * this manages things so that the tree really
   * has only a single arrowless-blank-icon node in it.
   */
  private void makeTreeEmpty()
  {
    DefaultTreeCellRenderer renderer
			  = (DefaultTreeCellRenderer) tree.getCellRenderer();
    renderer.setLeafIcon(blankIcon);
    tree.setShowsRootHandles(false);
    empty = true;
  }
  /** The dual of makeTreeEmpty().
   * Used when the condition defined by the tree
   * is no longer empty.
   */
  private void makeTreeNonEmpty()
  {
    DefaultTreeCellRenderer renderer
			  = (DefaultTreeCellRenderer) tree.getCellRenderer();
    renderer.setLeafIcon(conditionIcon);
    renderer.setOpenIcon(groupIcon);
    renderer.setClosedIcon(groupIcon);
    tree.setShowsRootHandles(true);
    empty = false;
  }
  /** Listener must be notified whenever the selection
   * or other content of the query
   * is changed.  It can be null.
   */
  public ScanFileSelection(ChangeListener pListener)
  {
    listener = pListener;
    URL imageURL = getClass().getResource("images/condition.gif");
    conditionIcon = new ImageIcon(imageURL);
    imageURL = getClass().getResource("images/cond_group.gif");
    groupIcon = new ImageIcon(imageURL);
    blankIcon = IconFactory.getBlankIcon(16);
    TreeSelectionModel selectModel = new DefaultTreeSelectionModel();
    selectModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree = new DragEnabledTree(this, createEmptyModel());
    tree.setSelectionModel(selectModel);
    makeTreeEmpty();
    createPopupMenu();
    tree.addMouseListener(this);
    tree.addKeyListener(this);
    tree.addTreeSelectionListener(this);
  }
  
  /** Creates a selection without a change listener.
   */
  public ScanFileSelection()
  {
    this(null);
  }
  /** Recursively scans the array to build the content of the tree.
   * If parent is not null during a call to this method
   * the method knows that it might be adding to some group
   * node.
   */
  private static DefaultMutableTreeNode buildTree(
    byte[] buf,
    MutableInteger pos,
    DefaultMutableTreeNode parent)
  throws GeneralException
  {
    DefaultMutableTreeNode result;
    DefaultMutableTreeNode child;
    /* Handle !-notation; each '!' toggles negation.
     */
    boolean negated = false;
    // Leading '!' marks are consumed here so the node parsers never see them; an even count
    // cancels out, so "!!x" parses as x and "!!!x" as negated x.
    while (pos.value < buf.length && buf[pos.value] == '!') {
      negated = !negated;
      ++pos.value;
    }
    // A null return means the bytes at pos do not start a group, and the same position is then
    // parsed as a primitive condition.
    GroupedFileSelectionNode groupNode =
          GroupedFileSelectionNode.newGroupedNode(buf, pos, negated);
    if (groupNode != null) {
      /* We have a grouped node here.
       * Decide if this one can be merged into the parent.
       */
      result = null;
      if (parent != null) {
        GroupedFileSelectionNode parentSubNode =
          (GroupedFileSelectionNode) parent.getUserObject();
        // Only a canExpandInto() result of exactly 1 folds a group into its parent while parsing;
        // other nonzero results keep it as a separate node, so the parsed tree keeps its
        // negations.
        if (groupNode.canExpandInto(parentSubNode) == 1) {
          result = parent;
        }
      }
      if (result == null) {
        result = new DefaultMutableTreeNode(groupNode, true);
      }
      // Every group is read as exactly two operands, one after another from the same pos. A nested
      // group that folded into this node adds its own operands here instead of becoming one child.
      child = buildTree(buf, pos, result);
      if (child != null) {
        result.insert(child, result.getChildCount());
      }
      child = buildTree(buf, pos, result);
      if (child != null) {
        result.insert(child, result.getChildCount());
      }
      // When the group was folded into the parent, its operands are already inserted there, so
      // null tells the caller there is nothing more to insert.
      if (result == parent) {
        result = null;
      }
    }
    else {
      /* Not a group, so parse a single condition at pos.value.
       */
      PrimitiveFileSelectionNode primitiveNode =
          PrimitiveFileSelectionNode.newPrimitiveNode(buf, pos, negated);
      result = new DefaultMutableTreeNode(primitiveNode, false);
    }
    return result;
  }
  /** Build a listener-containing object from the byte array.
   * If the byte array is null, empty or begins with a space
   * then the object's tree will be empty.
   */
  public ScanFileSelection(ChangeListener pListener, byte[] buf)
    throws GeneralException
  {
    this(pListener);
    // A single leading space is what serialize() writes for an empty query, so such a buffer gives
    // the same empty tree as null or a zero-length array.
    if (buf != null && buf.length != 0 && buf[0] != ' ') {
      MutableInteger pos = new MutableInteger();
      // Each call starts pos at a fresh MutableInteger; buildTree advances it as bytes are read.
      DefaultMutableTreeNode root = buildTree(buf, pos, null);
      tree.setModel(new DefaultTreeModel(root, true));
      makeTreeNonEmpty();
    }
  }
  private void notifyChanged()
  {
    if (listener != null) {
      ChangeEvent event = new ChangeEvent(this);
      listener.stateChanged(event);
    }
  }
  /** Used in the clone operations.
    */
  private static class OriginalAndCopy
  {
    public DefaultMutableTreeNode original;
    public DefaultMutableTreeNode copy;
    public OriginalAndCopy next;
  }
  /** Clones a node except for its progeny.
    * Basically, this is just to help get the cloneAll()
    * method to work.
    */
  private DefaultMutableTreeNode cloneOne(DefaultMutableTreeNode node)
  {
    ScanFileSelectionNode subNode =
      (ScanFileSelectionNode) node.getUserObject();
    return new DefaultMutableTreeNode(subNode.cloan(), node.getAllowsChildren());
  }
  /** Returns a copy of an entire tree rooted at node.
   */
  private DefaultMutableTreeNode cloneAll(DefaultMutableTreeNode node)
  {
    /* We remember nodes we haven't finished cloning.
       */
    OriginalAndCopy head = null;
    OriginalAndCopy tail = null;
    /* Prepare a copy of our own.
      */
    DefaultMutableTreeNode parent = cloneOne(node);
    DefaultMutableTreeNode root = parent;
    do {
      int index = 0;
      for (Enumeration children = node.children();
			   children.hasMoreElements(); index++) {
        node = (DefaultMutableTreeNode) children.nextElement();
        DefaultMutableTreeNode copy = cloneOne(node);
        parent.insert(copy, index);
        /* Enqueue this node iff it isn't a leaf
          */
        if (!node.isLeaf()) {
          OriginalAndCopy link = new OriginalAndCopy();
          link.original = node;
          link.copy = copy;
          link.next = null;
          if (tail != null) {
            tail.next = link;
          }
          else {
            head = link;
          }
          tail = link;
        }
      }
      /* Set up the next to be dealt with
        */
      if (head == null) {
        node = null;
      }
      else {
        node = head.original;
        parent = head.copy;
        head = head.next;
        // Clearing tail when the queue drains matters: otherwise the next enqueue would link onto
        // a dead entry and head would stay null.
        if (head == null) {
          tail = null;
        }
      }
    } while (node != null);
    return root;
  }

  /** Returns the tree's model as a DefaultTreeModel.
    */
  private DefaultTreeModel getModel()
  {
    return (DefaultTreeModel) tree.getModel();
  }
  /** Moves the children of the child into the parent
   * starting at childCount, negating them when
   * expansionMode is negative.  insertNodeInto()
   * detaches each node from its previous parent.
   */
  private void merge(
    int childCount,
    DefaultMutableTreeNode parent,
    DefaultMutableTreeNode child)
  {
    DefaultTreeModel model = getModel();
	/* Collect the children together.
	 */
	MutableTreeNode[] childArray = new MutableTreeNode[child.getChildCount()];
	int i = 0;
	for (Enumeration children = child.children();
		   children.hasMoreElements(); i++) {
      child = (DefaultMutableTreeNode) children.nextElement();
      // A negative expansionMode negates every moved child, so the meaning of the absorbed group
      // is kept. expansionMode is set by the most recent canExpandInto() check, which must run
      // before this method.
      if (expansionMode < 0) {
        ScanFileSelectionNode subNode =
		        (ScanFileSelectionNode) child.getUserObject();
        subNode.negate();
      }
	  childArray[i] = child;
	}
	/* Let the model insert them into the parent
	 */
	for (i = 0; i < childArray.length; i++) {
	  // Each child goes in at childCount and the index then moves up, so the moved nodes keep
	  // their original order. For example, with childCount 2 and three children, they land at 2, 3
	  // and 4.
	  model.insertNodeInto(childArray[i], parent, childCount);
	  childCount++;
	}
	notifyChanged();
  }
  /**
   * Returns the index of the first child that allows children, or the child count if there is
   * none. Inserting there puts new nodes after the plain conditions and before any subgroups. For
   * example, with children cond, cond, group the result is 2.
   */
  private int firstGroupUnder(TreeNode group)
  {
    int result = 0;
    Enumeration children = group.children();
    boolean going = true;
    while (going && children.hasMoreElements()) {
      DefaultMutableTreeNode child =
          (DefaultMutableTreeNode) children.nextElement();
      if (child.getAllowsChildren()) {
        going = false;
      }
      else {
        ++result;
      }
    }
    return result;
  }
  /** Implements the guts of the menu item
   * action and the drag-drop function.
   */
  private void addToGroup(
    DefaultMutableTreeNode group,
    DefaultMutableTreeNode toAdd)
  {
    // The group is the drop or paste target and is always a group node. The index is taken before
    // any merge or insert changes its children.
    int index = firstGroupUnder(group);
    if (toAdd.getAllowsChildren()) {
      GroupedFileSelectionNode parent =
          (GroupedFileSelectionNode) group.getUserObject();
      GroupedFileSelectionNode child =
          (GroupedFileSelectionNode) toAdd.getUserObject();
      expansionMode = child.canExpandInto(parent);
      // A nonzero result means merging is possible, and the user chooses to expand or retain.
      // Choosing retain, or closing the dialog, falls through to a plain insert.
      if (expansionMode != 0) {
        String title = MessageLog.getMessageNoID("STG3013T", null);
        String message = MessageLog.getMessageNoID("STG3014M", null);
        String expand = MessageLog.getMessageNoID("STG3015L", null);
        String retain = MessageLog.getMessageNoID("STG3016L", null);
        /* Ask about merging
         */
        Object[] options = {expand, retain};
        int response = JOptionPane.showOptionDialog(
                         tree,
                         message,
                         title,
                         JOptionPane.YES_NO_OPTION,
                         JOptionPane.QUESTION_MESSAGE,
                         null,
                         options,
                         options[0]);
        if (response == JOptionPane.YES_OPTION) {
          merge(index, group, toAdd);
          return;
        }
      }
    }
    getModel().insertNodeInto(toAdd, group, index);
    notifyChanged();
  }
  private void removePath(TreePath path)
  {
    MutableTreeNode node = (MutableTreeNode) path.getLastPathComponent();
    /* A node without a parent is the root; removing it empties the tree.
     */
    if (node.getParent() != null) {
      getModel().removeNodeFromParent(node);
    }
    else {
      tree.setModel(createEmptyModel());
      makeTreeEmpty();
    }
    notifyChanged();
  }
  private TreePath getSelection()
  {
    if (empty) {
      return null;
    }
    return tree.getSelectionPath();
  }
  /** Asks for confirmation before removing the path.
   */
  private void delete(TreePath path)
  {
    if (GuiMain.confirmDelete(tree)) {
      removePath(path);
    }
  }  
  private void cut(TreePath path)
  {
    // A cut keeps the detached node itself rather than a copy. Each paste then clones it, so it
    // can be pasted more than once.
    clipboard = (DefaultMutableTreeNode) path.getLastPathComponent();
    removePath(path);
  }
  private void copy(TreePath path)
  {
    DefaultMutableTreeNode node =
        (DefaultMutableTreeNode) path.getLastPathComponent();
    clipboard = cloneAll(node);
  }
  /** This handles all of the paste things
   * and new conditions.
   */
  private void doPastyThing(DefaultMutableTreeNode node, DefaultMutableTreeNode toAdd)
  {
    if (node.getAllowsChildren()) {
      addToGroup(node, toAdd);
    }
    else {
      // When the tree is empty, the placeholder root is replaced by the pasted node. Otherwise the
      // old root condition and the new node are wrapped in a new group that the user must first
      // set up. Cancelling that edit pastes nothing.
      if (empty) {
        makeTreeNonEmpty();
      }
      else {
        GroupedFileSelectionNode subNode = new GroupedFileSelectionNode();
        if (!subNode.edit("STG3096L", "STG3001M")) {
          return;
        }
        MutableTreeNode child = node;
        node = new DefaultMutableTreeNode(subNode, true);
        node.insert(child, 0);
        node.insert(toAdd, 1);
        toAdd = node;
      }
      tree.setModel(new DefaultTreeModel(toAdd, true));
      notifyChanged();
    }
  }
  private void newCondition(TreePath path)
  {
    DefaultMutableTreeNode oldNode =
        (DefaultMutableTreeNode) path.getLastPathComponent();
    ScanFileSelectionNode condition;
    // With no query, or with a group selected, a blank condition is created. With a condition
    // selected, the new one starts as a copy of it and is added to that condition's parent group,
    // or beside it at the root.
    if (empty || oldNode.getAllowsChildren()) {
      condition = new PrimitiveFileSelectionNode(true);
    }
    else {
      /* A condition is selected: start from a copy of it
       * and add the new one to its group.
       */
      ScanFileSelectionNode subNode =
	          (ScanFileSelectionNode) oldNode.getUserObject();
      condition = subNode.cloan();
      TreeNode parent = oldNode.getParent();
      if (parent != null) {
        oldNode = (DefaultMutableTreeNode) parent;
      }
    }
    if (!condition.edit(true)) {
      return;
    }
    DefaultMutableTreeNode newNode =
        new DefaultMutableTreeNode(condition, false);
    doPastyThing(oldNode, newNode);
  }
  private void newGroup(TreePath path)
  {
    ScanFileSelectionNode group = new GroupedFileSelectionNode();
    if (!group.edit(true)) {
      return;
    }
    DefaultMutableTreeNode newNode =
        new DefaultMutableTreeNode(group, true);
    DefaultMutableTreeNode oldNode =
        (DefaultMutableTreeNode) path.getLastPathComponent();
    DefaultTreeModel model = getModel();
    if (oldNode.getAllowsChildren()) {
      model.insertNodeInto(newNode, oldNode, firstGroupUnder(oldNode));
    }
    else {
      /* Wrap the selected condition in the new group.
       */
      MutableTreeNode parent = (MutableTreeNode) oldNode.getParent();
      if (parent != null) {
        model.removeNodeFromParent(oldNode);
        model.insertNodeInto(newNode, parent, firstGroupUnder(parent));
        model.insertNodeInto(oldNode, newNode, 0);
      }
      else {
        // When the tree is empty, the placeholder condition is dropped instead of being wrapped.
        // The new group becomes the root on its own.
        if (empty) {
          makeTreeNonEmpty();
        }
        else {
          model.insertNodeInto(oldNode, newNode, 0);
        }
        tree.setModel(new DefaultTreeModel(newNode, true));
      }
    }
    notifyChanged();
  }
  private void paste(DefaultMutableTreeNode node)
  {
    doPastyThing(node, cloneAll(clipboard));
  }
  private boolean deleteRequested()
  {
    TreePath path = getSelection();
    if (path == null) {
      return false;
    }
    delete(path);
    return true;
  }
  private boolean cutRequested()
  {
    TreePath path = getSelection();
    if (path == null) {
      return false;
    }
    cut(path);
    return true;
  }
  private boolean copyRequested()
  {
    TreePath path = getSelection();
    if (path == null) {
      return false;
    }
    copy(path);
    return true;
  }
  private boolean pasteRequested()
  {
    if (clipboard == null) {
		return false;
	}
	DefaultMutableTreeNode node
		 = (DefaultMutableTreeNode) tree.getModel().getRoot();
	// When the root is a single condition, the paste goes to the root whatever is selected. When
	// the root is a group, the target must be a selected group node.
	if (node.getAllowsChildren()) {
	    TreePath path = tree.getSelectionPath();
	    if (path == null) {
			return false;
		}
		node = (DefaultMutableTreeNode) path.getLastPathComponent();
	    /* For modifications it must be a group
	      */
	    if (!node.getAllowsChildren()) {
			return false;
		}
	}
	paste(node);
	return true;
  }
  private boolean newConditionRequested()
  {
    TreePath path = getSelection();
    if (path == null) {
      return false;
    }
    newCondition(path);
    return true;
  }
  private void possiblyPopUp(MouseEvent event)
  {
    if (!event.isPopupTrigger()) {
      notaPopupPath = tree.getPathForEvent(event);
      if( notaPopupPath !=null && panel !=null){
    	  condButton.setEnabled(true);
          newGroupButton.setEnabled(true);
    	  // toCompare is the text of the placeholder node's path. Edit and Delete stay disabled
    	  // while only that placeholder is selected. Nothing here disables them again, since this
    	  // path only enables.
    	  if(tree.getSelectionPath() != null && !tree.getSelectionPath().toString().equalsIgnoreCase(toCompare)){
    		  editButton.setEnabled(true);
    		  deleteButton.setEnabled(true);
    	  }
      }    
      return;
    }
    popupPath = tree.getPathForEvent(event);
    if (popupPath == null) {
      return;
    }
    DefaultMutableTreeNode node =
        (DefaultMutableTreeNode) popupPath.getLastPathComponent();
    Object root = tree.getModel().getRoot();
    editItem.setEnabled(!empty);
    deleteItem.setEnabled(!empty);
    cutItem.setEnabled(!empty);
    copyItem.setEnabled(!empty);
    boolean allowed;
    // Paste is offered on any group, and on a condition only when that condition is the whole
    // tree.
    if (clipboard == null) {
      allowed = false;
    }
    else if (node.getAllowsChildren()) {
      allowed = true;
    }
    else {
      allowed = (node == root);
    }
    pasteItem.setEnabled(allowed);
    // Merge is offered only for a non-root group whose canExpandInto() check with its parent is
    // nonzero. That check also sets the expansionMode that merge() will use.
    if (node == root || !node.getAllowsChildren()) {
      allowed = false;
    }
    else {
      DefaultMutableTreeNode parentNode =
        (DefaultMutableTreeNode) node.getParent();
      GroupedFileSelectionNode parent =
        (GroupedFileSelectionNode) parentNode.getUserObject();
      GroupedFileSelectionNode child =
          (GroupedFileSelectionNode) node.getUserObject();
      expansionMode = child.canExpandInto(parent);
      allowed = expansionMode != 0;
    }
    mergeItem.setEnabled(allowed);
    popupMenu.show(tree, event.getX(), event.getY());
  }
  /** Shared by the menu, button and double-click edit actions.
   */
  private void edit(ScanFileSelectionNode subNode, TreeNode treeNode)
  {
    if (!subNode.edit(false)) {
      return;
    }
    DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
	model.nodeChanged(treeNode);
    notifyChanged();
  }
  /** Serialize the query representing the
   * current value of the selection string being built
   * in this GUI, or a single space if there is none.
   */
  public byte[] serialize()
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DefaultMutableTreeNode root =
      (DefaultMutableTreeNode) getModel().getRoot();
    ScanFileSelectionNode subRoot =
      (ScanFileSelectionNode) root.getUserObject();
    try {
      subRoot.write(root, out);
    }
    catch (IOException e) {
    }
    // The stream stays empty when write() produces nothing or throws IOException, which is
    // swallowed. In both cases the caller gets the one-space form that the byte[] constructor
    // reads as empty.
    if (out.size() != 0) {
	  return out.toByteArray();
	}
    byte[] result = new byte[1];
    result[0] = ' ';
    return result;
  }
  public String displayableWhereClause()
  {
    DefaultMutableTreeNode node =
        (DefaultMutableTreeNode) tree.getModel().getRoot();
    if (!node.getAllowsChildren()) {
	  return node.getUserObject().toString();
	}
    StringBuffer buf = new StringBuffer();
    GroupedFileSelectionNode subNode =
        (GroupedFileSelectionNode) node.getUserObject();
    subNode.writeDisplayable(node, buf);
    return buf.toString();
  }
  public void mouseEntered(MouseEvent event)
  {
  }
  public void mouseExited(MouseEvent event)
  {
  }
  public void mousePressed(MouseEvent event)
  {    
    possiblyPopUp(event);
  }
  public void mouseReleased(MouseEvent event)
  {
    possiblyPopUp(event);
  }
  /** A left-button double click edits the clicked node.
   */
  public void mouseClicked(MouseEvent event)
  {
    // Only the second click of a left-button double click edits. Other clicks are left to
    // selection and the popup logic.
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
      return;
    }
    if (event.getClickCount() != 2) {
      return;
    }
    TreePath path = tree.getPathForEvent(event);
    if (path == null) {
      return;
    }
    DefaultMutableTreeNode treeNode =
        (DefaultMutableTreeNode) path.getLastPathComponent();
    ScanFileSelectionNode node = (ScanFileSelectionNode) treeNode.getUserObject();
    edit(node, treeNode);
  }
  public void keyReleased(KeyEvent event)
  {
  }
  public void keyTyped(KeyEvent event)
  {
  }
  public void keyPressed(KeyEvent event)
  {
    boolean allowed = true;
    int modifiers = event.getModifiers();
    int keyCode = event.getKeyCode();
    switch (keyCode) {
      case KeyEvent.VK_N:
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
          allowed = newConditionRequested();
        }
        break;
      case KeyEvent.VK_C:
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
          allowed = copyRequested();
        }
        break;
      case KeyEvent.VK_V:
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
          allowed = pasteRequested();
        }
        break;
      case KeyEvent.VK_X:
        if ((modifiers & InputEvent.CTRL_MASK) != 0) {
          allowed = cutRequested();
        }
        break;
      case KeyEvent.VK_DELETE:
        if ((modifiers & InputEvent.SHIFT_MASK) != 0) {
          allowed = cutRequested();
        }
        else {
          allowed = deleteRequested();
        }
        break;
      case KeyEvent.VK_CUT:
        allowed = cutRequested();
        break;
      case KeyEvent.VK_COPY:
        allowed = copyRequested();
        break;
      case KeyEvent.VK_PASTE:
        allowed = pasteRequested();
        break;
      case KeyEvent.VK_INSERT:
        if ((modifiers & InputEvent.SHIFT_MASK) != 0) {
          allowed = pasteRequested();
        }
        break;
    }
    // A shortcut whose action could not run, such as one with no selection or an empty clipboard,
    // only beeps. Keys that are not shortcuts leave allowed true.
    if (!allowed) {
      Toolkit.getDefaultToolkit().beep();
    }
  }
  public void dropped(
    DragEnabledTree t,
    TreePath source,
    TreePath target,
    int inputState)
  {
    DefaultMutableTreeNode group =
      (DefaultMutableTreeNode) target.getLastPathComponent();
    DefaultMutableTreeNode dragged =
      (DefaultMutableTreeNode) source.getLastPathComponent();
    /* Input state 2 copies the dragged node; otherwise it is moved.
     */
    if (inputState == 2) {
      dragged = cloneAll(dragged);
    }
    else {
      removePath(source);
    }
    addToGroup(group, dragged);    
  }
    /**
	* Handles popup menu picks and panel button presses.
	*/
  public void actionPerformed(ActionEvent event)
  {
	Object menuCommand= event.getSource();
	if(menuCommand instanceof JMenuItem){
	 menuCommand = (JMenuItem) event.getSource();
    
    if (menuCommand == newCondItem) {
      newCondition(popupPath);
    }
    else if (menuCommand == newGroupItem) {
      newGroup(popupPath);
    }
    else if (menuCommand == mergeItem) {
      DefaultMutableTreeNode node =
          (DefaultMutableTreeNode) popupPath.getLastPathComponent();
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
      /* Detach the group before moving its children to the parent.
         */
      getModel().removeNodeFromParent(node);
      merge(firstGroupUnder(parent), parent, node);
    }
    else if (menuCommand == editItem) {
      DefaultMutableTreeNode node =
          (DefaultMutableTreeNode) popupPath.getLastPathComponent();
      ScanFileSelectionNode subNode =
          (ScanFileSelectionNode) node.getUserObject();
      edit(subNode, node);
    }
    else if (menuCommand == deleteItem) {
      delete(popupPath);
    }
    else if (menuCommand == cutItem) {
      cut(popupPath);
    }
    else if (menuCommand == copyItem) {
      copy(popupPath);
    }
    else if (menuCommand == pasteItem) {
      paste((DefaultMutableTreeNode) popupPath.getLastPathComponent());
    }
    popupMenu.dismiss();
  }
	else {
		menuCommand = (JButton) event.getSource();
		if(menuCommand == condButton){
			newCondition(notaPopupPath);
			if(tree.isVisible()){
				// Reselects the row that was acted on, so the buttons stay tied to a valid path.
				tree.setSelectionRow(tree.getRowForPath(notaPopupPath));
			}
			
		}else if(menuCommand == newGroupButton){
			newGroup(notaPopupPath);
		}else if(menuCommand == editButton){
			 DefaultMutableTreeNode node =
		          (DefaultMutableTreeNode) notaPopupPath.getLastPathComponent();
		      ScanFileSelectionNode subNode =
		          (ScanFileSelectionNode) node.getUserObject();
		      edit(subNode, node);

		      if( !tree.isVisible()){
		    	  editButton.setEnabled(false);
		      }
		}else if(menuCommand == deleteButton){
			delete(notaPopupPath);
		}
	}
  }
	
	public void valueChanged(TreeSelectionEvent event) {
		if(tree.getSelectionPath() != null && panel !=null){ 
			
			notaPopupPath = tree.getSelectionPath();			
			condButton.setEnabled(true);
	        newGroupButton.setEnabled(true);
			// Edit and Delete are enabled only for real nodes, never for the empty placeholder.
			// When nothing is selected, all four panel buttons are disabled.
			if (notaPopupPath != null && !tree.getSelectionPath().toString().equalsIgnoreCase(toCompare)){
				editButton.setEnabled(true);
		        deleteButton.setEnabled(true);
		        
			}
		}else if(panel !=null){
			condButton.setEnabled(false);
	        newGroupButton.setEnabled(false);
			editButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}		
	}
}
