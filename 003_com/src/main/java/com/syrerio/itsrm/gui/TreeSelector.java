package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Sets up and manages a pair of trees with Add and Remove buttons in between them.
 * @see Selector
 * @see NameListTreeCellRenderer
 */
public class TreeSelector extends Selector implements TreeSelectionListener,
                                                      MouseListener, KeyListener
{
  /**
   * Nominates tree that selections are read from when adding, selections cleared when selections are added or removed.
   */
  protected JTree            sourceTree        ;
  /**
   * Nominates tree that is the destination for selections, selections cleared when added or removed (process) from
   * source tree.
   */
  protected JTree            selectedTree      ;
  /**
   * Minimum path depth kept when empty parents are cleaned up in the source tree after items have been added
   * to the selected tree.
   */
  private int                 configuredCleanupDepth              = 1;

  /**
   * When true, the {@code selectedTree} holds at most one item: the last item is moved back to the source tree
   * before a new item is added.
   */
  boolean                    multipleObjectsDisallowed         =  false;
  /**
   * When true, {@link #getSelectedList()} and {@link #getAvailableList()} also return every node from the
   * database tree root onwards, whatever its ID or selectability.
   */
  boolean                    returningDbTsSubtree              =  false;
  /**
   * The {@code TreeSelector} is being used for the default group addition; double clicks are ignored.
   */
  boolean                    defaultGroup                      =  false;

  /**
   * Integer.MIN_VALUE cannot clash with the positive IDs the name list getters return, and the
   * exclude root is recognized only by this ID on the last child of the root.
   */
  private static final int   EXCLUDE_ROOT      = Integer.MIN_VALUE;

  private Map                excludeMap        ;
  private Reparenter         reparenter        ;
  
  /**
   * Expands the parent of every leaf node in the tree.
   * @param tree is the <b>TreeSelector</b> tree passed in as a {@code JTree}. 
   */
  public static void expandAll (JTree tree)
  {
    DefaultMutableTreeNode   root       = (DefaultMutableTreeNode) tree.getModel().getRoot();
    Enumeration              nodeEnum   = root.depthFirstEnumeration();
    DefaultMutableTreeNode   node;
    TreePath                 path;

    while (nodeEnum.hasMoreElements())
     {node = (DefaultMutableTreeNode) nodeEnum.nextElement();

      // Only leaves are used, and expanding a leaf's parent also expands every ancestor, so the
      // whole tree opens.
      if (node.getChildCount() > 0) continue;

      path = new TreePath(node.getPath());
      path = path.getParentPath();
      tree.expandPath(path);
     }
  }

  /**
   * Helper class to represent a list of parents. Parent list can be viewed as excluded or not excluded.
   * <p>An excluded parent list is a list of parents from which this object has been excluded.
   * <p>A not-excluded parent list carries a list occurrences of an object that could be excluded.  
   */
  public static class ExcludeList extends LinkedList
  {public boolean excluded ;
  }

  /**
   * Interface used between the selector implementation, and an object capable of re-parenting an excluded object.
   */
  public interface Reparenter
  { /**
     * <p>Potentially re-parents excluded object.
     * @param excludeRoot the root of the exclude list subtree.
     * @param excludedObject the name list of the node to exclude.
     * @param levelsHolder holds the number of trailing path levels to place below the returned node; may be
     *                     changed by the reparent method.
     * @return the node below which the excluded object is placed.
     */
    public TreeSelectorNode reparent (TreeSelectorNode excludeRoot, NameList excludedObject, MutableInteger levelsHolder);    
  }

  /**
   * Sets the minimum path depth kept when empty parents are cleaned up in the source tree.
   * @param cleanupDepth the minimum depth to keep.
   */
  public void setCleanupDepth (int cleanupDepth)
  {
    configuredCleanupDepth = cleanupDepth;
  }

  /**
   * Sets up the exclusion objects branch of the tree, if present.
   * <p>If there is an exclude list subtree present, we have to set up the index that allows checking for parents
   * that members of the {@code selectedTree} can be excluded from.
   */
  public void setUpExcludes ()
  {
    //
    // Now find any excludables and set up the hash for fast access.
    //
    excludeMap = new HashMap();

    TreeSelectorNode excludeRoot = getExcludeRoot();
    if (excludeRoot != null)
     {Enumeration            nodeEnum  = excludeRoot.depthFirstEnumeration();
      TreeSelectorNode       node;
      NameList               name;
      ExcludeList            list;
      MutableInteger         key;

      while (nodeEnum.hasMoreElements())
       {node = (TreeSelectorNode) nodeEnum.nextElement();
        // Only excludable nodes get a list; these are marked excluded because they already sit
        // under the exclude root.
        if (!node.excludable) continue;
        list = new ExcludeList();
        list.excluded = true;
        name = node.getNameList();
        key  = new MutableInteger(name.nlID);
        excludeMap.put(key, list);
        node.excludeParents = list;
      }
    }
    // The exclude map is rebuilt from scratch, so lists gathered earlier by pruneExcluded are
    // dropped.
    expandAll(selectedTree);
  }

  /**
   * Constructs a {@code TreeSelector} and initializes any user supplied exclude objects.
   * <p>The constructor also expands the selected tree.
   * @param  sourceTree  the tree to pick from.
   * @param  selectedTree the tree to display the selected items in.
   * @param  parenter     the reparenter to use, if any.
   */
  public TreeSelector (JTree sourceTree, JTree selectedTree, Reparenter parenter, boolean clusteringPossible)
  {super(sourceTree, selectedTree, clusteringPossible);

    this.sourceTree   = sourceTree;
    this.selectedTree = selectedTree;
    setTreeOptions(sourceTree);
    setTreeOptions(selectedTree);

    sourceTree  .putClientProperty("JTree.lineStyle", "Angled");
    selectedTree.putClientProperty("JTree.lineStyle", "Angled");

    setUpExcludes();

    selectedTree.addMouseListener(this);
    sourceTree.addMouseListener(this);
    reparenter = parenter;
    // Row 0 starts each tree with a selection, which triggers valueChanged and sets the buttons to
    // match.
    sourceTree.setSelectionRow(0);
    selectedTree.setSelectionRow(0);
  }

  /**
   * Constructs a {@code TreeSelector} for the default group.
   */
  public TreeSelector (JTree sourceTree, JTree selectedTree, boolean clusteringPossible, boolean defaultGroup)
  {this(sourceTree, selectedTree, (Reparenter) null, clusteringPossible);
    this.defaultGroup = defaultGroup;
  }

  /**
   * Constructs a {@code TreeSelector} without the group by cluster button.
   */
  public TreeSelector (JTree sourceTree, JTree selectedTree, Reparenter parenter)
  { this(sourceTree, selectedTree, parenter, false);
  }

  /**
   * Constructs a {@code TreeSelector} without a Reparenter.
   */
  public TreeSelector (JTree sourceTree, JTree selectedTree, boolean clusteringPossible)
  { this(sourceTree, selectedTree, (Reparenter) null, clusteringPossible);
  }

  /**
   * Constructs a {@code TreeSelector} without a Reparenter.
   */
  public TreeSelector (JTree sourceTree, JTree selectedTree)
  { this(sourceTree, selectedTree, (Reparenter) null, false);
  }

  /**
   * Method is called on the constructor to specify event listeners for the trees passed in.
   */
  private void setTreeOptions (JTree tree)
  {
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.addTreeSelectionListener(this);
    tree.setCellRenderer(new NameListTreeCellRenderer());
  }

  /**
   * Enables or disables both trees and the side panes; selections are cleared when disabling.
   * @param  state either on (true) or off (false).
   */
  public void setEnabled(boolean state)
  {
    //
    // Unselect any selected items if turning off.
    //
    if (!state)
     {sourceTree.clearSelection();
      selectedTree.clearSelection();
     }

    sourceTree.setEnabled(state);
    selectedTree.setEnabled(state);
    setEnabledPane(rightPane, state);
    setEnabledPane(leftPane, state);
  }

  /**
   * Internal method used to enable and disable JPanels passed as {@code pane}.
   */
  private void setEnabledPane (JPanel pane, boolean state)
  {
    Component[] compArray = pane.getComponents();
    for (int i = 0; i < compArray.length; i++)
     compArray[i].setEnabled(state);
  }

  /**
   * Enforces the relationship that the selected side of the TreeSelector will hold at most one item.
   * <p>The relationship is accomplished by first dumping out any existing item in the selectedTree upon an addition.
   */
  public void disableMultipleSelection ()
  {
    multipleObjectsDisallowed = true;
  }

  /**
   * Sets the flag to return, in addition to the selected items, the entire database branch of the tree.
   */
  public void returnEntireDbTsSubtree ()
  {
    returningDbTsSubtree = true;
  }

  /**
   * Getter method for {@code NameList} following selections from the {@code selectedTree}. 
   * <p>Returns clones of the name lists of the selectable or excludable nodes with IDs &gt; 0, linked through
   * {@code nlNext}. When returning the whole DB TS subtree, all nodes from the database root onwards are included.
   * <p>Children of nodes that are expanded on the right only are ignored.
   * @return the new {@code NameList} to return.
   * @see #getReportingNameList()
   */
  public NameList getNameList()
  {
    return getNameList(selectedTree);
  }

  /**
   * Getter method for {@code NameList} built from the {@code sourceTree}. 
   */
  public NameList getAvailableList ()
  {
    return getNameList(sourceTree);
  }

  /**
   * Children of an expand-on-right-only node are skipped because such a node stands for its whole
   * subtree; badGuy remembers the last such node, so only descendants of that most recent one are
   * skipped.
   */
  private NameList getNameList (JTree tree)
  {
    //
    // Using the cloned version of the name list in each node
    // of the tree; set up the return list.
    //
    NameList               listHead = null, listTail = null;
    int                    id;
    String                 dbRoot = null;
    DefaultTreeModel       model;
    TreeSelectorNode       node;
    Enumeration            nodeEnum;
    NameList               name;
    TreeNode               badGuy;
    boolean                dbTree = false;

    if (returningDbTsSubtree)
     dbRoot = MessageLog.getMessageNoID("DBG0518L");

    //
    // Traverse the tree normally, returning a new list (clone).
    //
    model    = (DefaultTreeModel) tree.getModel();
    node     =   (TreeSelectorNode) model.getRoot();
    nodeEnum = node.preorderEnumeration();
    badGuy  = null;
    while (nodeEnum.hasMoreElements())
     {node = (TreeSelectorNode) nodeEnum.nextElement();
      // The name list is cloned so that setting nlNext on it does not relink the name lists held
      // by the tree nodes.
      name = (NameList) node.getNameList().clone();

      if (returningDbTsSubtree)
       {//
        // Once we see the db TS root get set for the
        // last tree branch.
        //
        if (name.nlName != null)
         {if (dbRoot.compareTo(name.nlName) == 0)
           dbTree = true;
         }
       }

      //
      // Only nodes with a positive ID, or within the database
      // tree, are returned.
      //
      id = name.nlID;
      if (id > 0 || dbTree)
       {//
        // If the current node's state is a kind of
        // replication that includes children, the
        // children nodes are to be ignored.
        //
        if (node.expandOnRightOnly)
         badGuy = node;
        else
         if (node.isNodeAncestor(badGuy))
          continue;

        if (node.selectable ||
            node.excludable ||
            dbTree)
         {name.nlNext = null;
          if (listHead == null)
           listHead  = name;
          else
           listTail.nlNext = name;
          listTail = name;
         }
       }
     }
    return (listHead);
  }
  
  /**
   * Recursively expands or collapses the node at {@code parent} and every node below it.
   */
  public static void expandAll (JTree tree, TreePath parent, boolean expand)
  {
    TreeNode node = (TreeNode)parent.getLastPathComponent();

    // getChildCount is never negative, so this test always passes and leaves are handled by an
    // empty enumeration.
    if (node.getChildCount () >= 0)
     for (Enumeration e=node.children(); e.hasMoreElements(); )
      {TreeNode n = (TreeNode)e.nextElement();
        TreePath path = parent.pathByAddingChild(n);
        expandAll(tree, path, expand);
      }

    if (expand)
     tree.expandPath(parent);
    else
     tree.collapsePath(parent);
  }

  /**
   * Getter for {@code NameList} representing the {@code selectedTree}, used for reporting. 
   * <p>Unlike {@link #getNameList()}, the name lists of the nodes are not cloned; every node with an ID &gt; 0
   * is linked through {@code nlNext}. Children of nodes that are expanded on the right only are ignored.
   * @see #getNameList()
   */
  public NameList getReportingNameList()
  {
    return getReportingNameList(selectedTree);
  }

  private NameList getReportingNameList (JTree tree)
  {
    DefaultTreeModel       model;
    TreeSelectorNode       node;
    Enumeration            nodeEnum;
    NameList               listHead, listTail, name;
    TreeNode               badGuy;

    listHead = null;
    listTail = null;

    //
    // Using the name list in each node of the tree;
    // set up the return list.
    //
    model    = (DefaultTreeModel) tree.getModel();
    node     =   (TreeSelectorNode) model.getRoot();
    nodeEnum = node.preorderEnumeration();
    badGuy  = null;
    while (nodeEnum.hasMoreElements())
     {node = (TreeSelectorNode) nodeEnum.nextElement();
      name = node.getNameList();

      //
      // Only nodes with a positive ID are returned.
      //
      if (name.nlID <= 0) continue;

      //
      // If the current node's state is a kind of
      // replication that includes children, the
      // children nodes are to be ignored.
      //
      if (node.expandOnRightOnly)
       badGuy = node;
      else
       if (node.isNodeAncestor(badGuy))
        continue;

      // Unlike getNameList, this overwrites nlNext on the tree's own name lists, so a later call
      // relinks the same objects.
      name.nlNext = null;
      if (listHead == null)
       listHead  = name;
      else
       listTail.nlNext = name;
      listTail = name;
     }
    return (listHead);
  }

  /**
   * Moves the node at {@code path} into the exclude list of the selected tree.
   * <p>The exclude root is created if it is not present yet. The node's name list is flagged as excluded,
   * every occurrence of the node is removed from the selected tree and the parents are remembered in its
   * exclude list so {@link #unExclude(TreePath)} can restore them. The excluded node is then added below the
   * exclude root (or below the node returned by the reparenter), made visible and selected.
   */
  public void exclude (final TreePath path)
  {
    TreeSelectorNode   excludeRoot   = getExcludeRoot();

    if (excludeRoot == null)
      excludeRoot = addExcludeRoot(selectedTree);
    TreeSelectorNode   excludedNode         = (TreeSelectorNode) path.getLastPathComponent();
    NameList           name                 = excludedNode.getNameList();
    // Bit 1 of nlState marks the name list as excluded; the popup menu and ExcludeListener read
    // the same bit to choose between exclude and unexclude.
    name.nlState |= 1;

    //
    // Flag the list of parents as being excluded from.
    //
    ExcludeList     list    = excludedNode.excludeParents;
    list.excluded = true;

    //
    // Remove this node from all the parent nodes, while marking where 
    // it was so we can put it back later.
    //
    DefaultTreeModel   model      =   (DefaultTreeModel) selectedTree.getModel();    
    // Each entry of an exclude list is a node occurrence in the selected tree; the loop below
    // swaps each occurrence for its parent so the list afterwards holds parents, which unExclude
    // later uses as the places to restore copies.
    int                i          = list.size();

    TreeNode[] array = new TreeNode[i];
    Iterator   iterator      =    list.iterator();

    // The array is filled from the end, so after the second loop the list holds the parents in
    // reverse order of the original occurrences.
    while (i > 0)
     {i--;
      MutableTreeNode exNode = (MutableTreeNode) iterator.next();
      array[i]  = exNode.getParent();
      iterator.remove();
      // Removing every occurrence assumes each recorded node is still attached to the selected
      // model; the list must not hold parents here, since that would remove the parents
      // themselves.
      model.removeNodeFromParent(exNode);
     }

    //
    // Put all the parents back in the list, possibly in a different order.
    //
    while (i < array.length)
     {list.add(array[i]);
      i++;
     }

    //
    // Now put it in the place where it can be added as a child of the reparent.
    //
    Object[]                  fromPath  = path.getParentPath().getPath();
    // By default only the last path level (the node itself) goes below the exclude parent; the
    // reparenter may raise this so more trailing path levels are copied under the returned node.
    int                       levels    = 1;
    TreeSelectorNode          toParent;

    if (reparenter != null)
     {MutableInteger levelsHolder = new MutableInteger(levels);
      excludeRoot = reparenter.reparent(excludeRoot, name, levelsHolder);
      levels   = levelsHolder.value;
     }

    //
    // Stick the excludable node in the tree below the exclude parent.
    //
    toParent = getToParent(model, fromPath, path.getPathCount() - levels, excludeRoot);
    addChild(model, toParent, excludedNode);
    excludedNode.setButtonFlag(false);

    TreePath    tp = new TreePath(excludedNode.getPath());
    selectedTree.makeVisible(tp);
    selectedTree.getSelectionModel().setSelectionPath(tp);
  }

  /**
   * Returns the exclude root if there is one present in the selected tree.  If no exclude root is present, 
   * this method returns null.  The exclude root is the last child of the root, recognized by its
   * {@code nlID} being {@code EXCLUDE_ROOT}.
   */
  private TreeSelectorNode getExcludeRoot ()
  {
    TreeSelectorNode     root       = (TreeSelectorNode) selectedTree.getModel().getRoot();

    if (root.getChildCount() > 0)
     {//
      // Quick sense check the last child.
      //
      TreeSelectorNode   lastChild = (TreeSelectorNode) root.getLastChild();
      if (lastChild.getNameList().nlID == EXCLUDE_ROOT)
       return (lastChild);
     }
    return (null);
  }

  //
  // For each excludable node in the subRoot, attach the exclude list kept for its ID,
  // creating one if needed.  If the list is not excluded the node is recorded in it;
  // otherwise its parent is recorded and the node is pruned when a matching node
  // is present under the exclude root.
  //
  public void pruneExcluded (TreeSelectorNode subRoot)
  {
    TreeSelectorNode     excludeRoot = getExcludeRoot();

    Enumeration          pruneEnum = subRoot.depthFirstEnumeration();
    TreeSelectorNode     pruneCandidate, excludedNode = null;
    List                 pruneList = new LinkedList();
    ExcludeList          list;
    NameList             name;
    MutableInteger       key       = new MutableInteger();
    boolean              found;

    while (pruneEnum.hasMoreElements())
     {pruneCandidate = (TreeSelectorNode) pruneEnum.nextElement();
      if (!pruneCandidate.excludable) continue;
      name          = pruneCandidate.getNameList();
      key.value     = name.nlID;
      // The key object is reused for lookups and replaced only after it has been stored in the
      // map, because a stored HashMap key must not change afterwards.
      list          = (ExcludeList) excludeMap.get(key);

      if (list == null)
       {list = new ExcludeList();
        list.excluded = false;
        excludeMap.put(key, list);
        key           = new MutableInteger();
       }

      pruneCandidate.excludeParents = list;
      // A list that is not excluded collects the node occurrences themselves, so a later exclude
      // can remove them all; an excluded list collects parents instead, matching what exclude
      // leaves behind.
      if (!list.excluded)
       {list.add(pruneCandidate);
        continue;
       }

      //
      // OK, the exclude list says that we might find a node that is to
      // be excluded.
      //
      list.add(pruneCandidate.getParent());
      found = false;
      // This search assumes an exclude root exists whenever an excluded list is found, as
      // setUpExcludes and exclude create both together.
      Enumeration  excludeEnum = excludeRoot.depthFirstEnumeration();
      while ((!found) && excludeEnum.hasMoreElements())
       {excludedNode = (TreeSelectorNode) excludeEnum.nextElement();
        if (!excludedNode.excludable) continue;
        name = excludedNode.getNameList();
        if (name.nlID == key.value)
         found = true;
       }

      if (found)
       pruneList.add(pruneCandidate);
     }


    // Removal is deferred to here because removing nodes while the depth-first enumeration is
    // running would disturb it.
    if (pruneList.size() > 0)
     {DefaultTreeModel     model   = (DefaultTreeModel) selectedTree.getModel();

      for (Iterator iterator = pruneList.iterator(); iterator.hasNext();)
       {pruneCandidate = (TreeSelectorNode) iterator.next();
        model.removeNodeFromParent(pruneCandidate);
       }
     }
  }

  /**
   * Undoes an exclusion: the excluded node is removed from the exclude list and, using the parents recorded
   * in its {@code excludeParents}, a new node is added back below each of those parents.
   * <p>The excluded flag is cleared in the list of parents and in the node's name list, and the list of
   * parents is replaced by the restored nodes.
   */
  public void unExclude (TreePath path)
  {
    TreeSelectorNode          excludedNode     = (TreeSelectorNode) path.getLastPathComponent();
    DefaultTreeModel          model   = (DefaultTreeModel) selectedTree.getModel();

    //
    // First remove the exclude object.  Then clean it up, just in case
    // it was the last exclude object in the exclude list.
    //
    model.removeNodeFromParent(excludedNode);
    Object[] fromPath = path.getParentPath().getPath();
    // minDepth 0 lets the cleanup go up to the top-level children, so an emptied exclude root is
    // removed as well.
    cleanupPath(model, fromPath, fromPath.length - 1, 0);

    ExcludeList list     = excludedNode.excludeParents;
    if (list == null) return;
    list.excluded = false;

    // An empty list of parents means there is nowhere to put the object back, so it stays removed
    // from the tree.
    int                       i         = list.size();
    if (i <= 0) return;

    NameList                  name      = excludedNode.getNameList();
    TreeSelectorNode          parent,  array[] = new TreeSelectorNode[i];
    Iterator                  iterator  =   list.iterator();

    name.nlState &= ~1;
    while (i > 0)
     {i--;
      parent  = (TreeSelectorNode) iterator.next();
      // A fresh node is built for every parent because one tree node can have only one parent; all
      // copies share the same name list and exclude list.
      array[i] = new TreeSelectorNode(name, excludedNode.selectable, true, excludedNode.getAllowsChildren(), 
                                      excludedNode.expandOnRightOnly, excludedNode.selectErrorMsgID,
                                      parent.showClusterName, parent.showVsName);
      array[i].excludeParents = list;
      array[i].setButtonFlag(array[i].canSelect());
      // Parents are taken out of the list while iterating and the new nodes put back afterwards,
      // so the list ends up holding node occurrences again, as pruneExcluded expects for a list
      // that is not excluded.
      iterator.remove();
      addChild(model, parent, array[i]);
     }

    //
    // Restore the exclude list.
    //
    while (i < array.length)
     {list.add(array[i]);
      i++;
     }

    // excludedNode was removed from the model above, so a restored node is selected instead.
    TreePath        tp = new TreePath(array[0].getPath());
    selectedTree.getSelectionModel().setSelectionPath(tp);
  }

  /**
   * Removes from {@code subTree} of the source tree every node that matches a selectable node in the selected
   * tree's top-level subtree with the given sort key, cleaning up emptied parents.
   * @param subTree is the source subtree to prune. 
   * @param selectedTreeKey the high-order sort key of the top-level node in the selected tree to compare against.
   */
  public void pruneSelected (TreeSelectorNode subTree, int selectedTreeKey)
  {
    DefaultTreeModel        model = (DefaultTreeModel) selectedTree.getModel();
    TreeSelectorNode        selectedSubTree;
    Enumeration             selectedEnum, pruneEnum;
    TreeSelectorNode        selectedNode, pruneCandidate, parent;
    Object[]                path;

    //
    // Find the top-level subtree of the selected tree with the
    // requested sort key; nothing to do if there is none.
    //
    Enumeration childEnum = ((TreeSelectorNode)model.getRoot()).children();
    // The do-while returns early when no top-level child has the requested sort key, leaving the
    // source tree untouched.
    do
     {if (!childEnum.hasMoreElements()) return;
      selectedSubTree = (TreeSelectorNode) childEnum.nextElement();
     } while (selectedSubTree.hiOrderSortKey != selectedTreeKey);


    //
    // Now :
    // (a) search the selectedSubTree.children wrt pruneCandidate children
    // (b) delete pruneCandidate when found.
    // (c) cleanup the path of instances removed at lower levels except the bottom level.
    //
    model    = (DefaultTreeModel) sourceTree.getModel();
    selectedEnum = selectedSubTree.depthFirstEnumeration();
    while (selectedEnum.hasMoreElements())
     {selectedNode = (TreeSelectorNode) selectedEnum.nextElement();
      if (!selectedNode.selectable) continue;
      pruneEnum = subTree.depthFirstEnumeration();
      while (pruneEnum.hasMoreElements())
       {pruneCandidate = (TreeSelectorNode) pruneEnum.nextElement();
        if (pruneCandidate.compareTo(selectedNode) == 0)
         {parent    = (TreeSelectorNode) pruneCandidate.getParent();
          path      = parent.getPath();
          // Removing while pruneEnum is still walking the same subtree relies on the depth-first
          // enumeration tolerating the removal of a node it has already returned.
          model.removeNodeFromParent(pruneCandidate);
          // minDepth 1 keeps the top-level node of the path even when it becomes empty.
          cleanupPath(model, path, path.length -1, 1);
         }
       }
     }
  }

  public static TreeSelectorNode makeExcludeRoot ()
  {
    NameList                 name      = new NameList();

    name.nlName = MessageLog.getMessageNoID("GUI0248L");
    name.nlID   = EXCLUDE_ROOT;
    name.nlInfo = -1;
    TreeSelectorNode  exclude   = new TreeSelectorNode(name, false, false, true);
    exclude.setButtonFlag(false);
    // The high sort key keeps the exclude root after the other top-level children, which
    // getExcludeRoot relies on by checking only the last child.
    exclude.setSortKey(32767); // Put at end
    return (exclude);
  }

  private static TreeSelectorNode addExcludeRoot (JTree tree)
  {
    TreeSelectorNode             exclude   = makeExcludeRoot();

    //
    // Add it to the end of the selectedTree list.
    //
    DefaultTreeModel             model     = (DefaultTreeModel) tree.getModel();
    TreeSelectorNode root      = (TreeSelectorNode) model.getRoot();
    model.insertNodeInto(exclude, root, root.getChildCount());
    return(exclude);
  }

  //
  // Returns the direct child of subRoot that compares equal to
  // nodeToFind, or null if there is none.
  //
  public TreeSelectorNode findNode (TreeSelectorNode subRoot, TreeSelectorNode nodeToFind)
  {
    //
    // Compare each node in the list with the one passed in.
    //
    TreeSelectorNode    foundNode      = null;

    Enumeration                            findEnum      = subRoot.children();
    TreeSelectorNode                       findCandidate;

    while (findEnum.hasMoreElements())
     {findCandidate = (TreeSelectorNode) findEnum.nextElement();
      if (findCandidate.compareTo(nodeToFind) == 0)
       {foundNode = findCandidate;
        break;
       }
    }
    return(foundNode);
  }

  //
  // Enables the add or remove button for the tree whose selection changed and, when a selectable
  // node is selected there, clears the selection in the other tree.
  //
  public void valueChanged(TreeSelectionEvent e)
  {
    boolean                buttonFlag       = false;
    JTree                  changedTree       = (JTree) e.getSource();
    TreePath[]             selectedPaths     = changedTree.getSelectionPaths();
    TreeSelectionModel     tsm               = null;
    TreeSelectorNode                       selectedNode      = null;

    if (selectedPaths != null)
     {for (int i = 0; i < selectedPaths.length; i++)
       {selectedNode = (TreeSelectorNode) selectedPaths[i].getLastPathComponent();
        if (selectedNode.selectable)
         buttonFlag = true;
       }
     }

    if (changedTree == sourceTree)
     {addButton.setEnabled(buttonFlag);
      if (buttonFlag)
       {delButton.setEnabled(false);
        tsm = selectedTree.getSelectionModel();
        selectedPaths    = tsm.getSelectionPaths();

        if (selectedPaths != null)
         {//
          // Clear the selection in the other tree.
          //
          tsm.removeSelectionPaths(selectedPaths);
         }
       }
     }
    else
     {delButton.setEnabled(buttonFlag);
      if (buttonFlag)
       {addButton.setEnabled(false);
        tsm = sourceTree.getSelectionModel();
        selectedPaths    = tsm.getSelectionPaths();
        if (selectedPaths != null)
         {//
          // Clear the selection in the other tree.
          //
          tsm.removeSelectionPaths(selectedPaths);
         }
       }
     }
  }

  /**
   * Implements the action listener events caused by the {@code addButton} and {@code delButton}.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() instanceof JButton)
     {JButton      button            = (JButton) event.getSource();
      if (button == addButton)
       {//
        // Called when the addButton is pressed.
        //
        if (multipleObjectsDisallowed) removeSelection();
        processSelections(sourceTree, selectedTree);
        addButton.setEnabled(false);
        sourceTree.setSelectionRow(0);
        sourceTree.requestFocus();
       }
      else
       if (button == delButton)
        {//
         // Called when the deleteButton is pressed.
         //
         processSelections(selectedTree, sourceTree);
         delButton.setEnabled(false);
         selectedTree.setSelectionRow(0);
         selectedTree.requestFocus();
        }
      DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
      DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
      // Reloading the whole model after the changes makes the tree redraw its structure, which
      // collapses it; expandAll opens it again.
      model.reload(root);
      expandAll(selectedTree);
     }
  }

  /**
   * Removes {@code node} from {@code list}; once the list becomes empty, its entry is dropped from the
   * exclude map.
   * @param list is the exclude list associated with this node's {@code nlID}.
   * @param node is the node to remove from the list.
   */
  private void removeNode (List list, TreeSelectorNode node)
  {
    //
    // This object can no longer be excluded from, so move it
    // accordingly.
    //
    if (list.size() <= 0) return;
    // Lists hold parents or node occurrences, so the call is harmless when the node is not in the
    // list; the map entry is dropped only once the list empties.
    list.remove(node);
    if (list.size() <= 0)
     {NameList           name     = node.getNameList();
      MutableInteger     key      = new MutableInteger(name.nlID);
      excludeMap.remove(key);
     }
  }

  /**
   * Removes {@code node} from the exclude lists of every node below {@code excludeRoot}.
   */
  private void purgeFromExcluded (TreeSelectorNode excludeRoot, TreeSelectorNode node)
  {
    Enumeration              nodeEnum;
    TreeSelectorNode         current;
 
    nodeEnum = excludeRoot.depthFirstEnumeration();
    while (nodeEnum.hasMoreElements())
     {current = (TreeSelectorNode) nodeEnum.nextElement();
      if (current.excludeParents != null)
       removeNode(current.excludeParents, node);
     }
  }

  public void nodeUnselected (TreeSelectorNode            subTree)
  {
    //
    // The object is no longer present.  If it is removed
    // from the list (e.g. at level 1, a system removed
    // altogether), then we need to remove any nodes from
    // the respective exclude lists.
    //
    TreeSelectorNode         current;
    Enumeration              nodeEnum;
    int                      level,                       maxLevel = -1;

    if (subTree.getChildCount() > 0)
     {nodeEnum = subTree.depthFirstEnumeration();
      while (nodeEnum.hasMoreElements())
       {current = (TreeSelectorNode) nodeEnum.nextElement();
        level = current.getLevel();
        if (level > maxLevel)
         maxLevel = level;
 
        if (!current.excludable) continue;
 
        if (current.excludeParents != null)
         removeNode(current.excludeParents, current);
       }
     }

    //
    // Now remove the subtree, or each of its children when it is deeper
    // than one level, from the exclude lists.
    //
    TreeSelectorNode         excludeRoot = getExcludeRoot();
    if (excludeRoot == null) return;

    // maxLevel becomes the depth of the subtree below subTree; with no children it is -1 minus the
    // level, which is at most 1, so subTree itself is purged.
    maxLevel -= subTree.getLevel();
    if (maxLevel <= 1)
     purgeFromExcluded(excludeRoot, subTree);
    else
     {nodeEnum = subTree.children();
      while (nodeEnum.hasMoreElements())
       {current = (TreeSelectorNode) nodeEnum.nextElement();
        purgeFromExcluded(excludeRoot, current);
       }
     }
  }

  public void processSelections(JTree fromTree, JTree toTree)
  {
    //
    // Find out which nodes in the source tree are selected.  Get their respective 
    // leaf node objects and their parent node objects.  Then remove the leaf node 
    // objects from the source tree.
    //
    DefaultTreeModel       fromModel = (DefaultTreeModel) fromTree.getModel();
    DefaultTreeModel       toModel   = (DefaultTreeModel) toTree.getModel();
    TreePath[]             selectedPaths = fromTree.getSelectionPaths();
    int                     i, cleanupDepth;
    Object[]                fromPath;
    TreeSelectorNode        selectedNode;
    TreePath                path;
    TreeSelectorNode        toParent, toRoot;
    boolean                 toTreeIsEmpty;

    if (selectedPaths != null)
     {for (i = 0; i < selectedPaths.length; i++)
       {path = selectedPaths[i];
        selectedNode = (TreeSelectorNode) path.getLastPathComponent();
        if (selectedNode.selectable)
         {fromModel.removeNodeFromParent(selectedNode);

          // Only when moving back to the source tree is an expand-on-right-only node dropped from
          // the exclude bookkeeping.
          if (toTree == sourceTree &&
              selectedNode.expandOnRightOnly)
           nodeUnselected(selectedNode);

          //
          // Traverse the fromPath and add the selected node under the appropriate parent.
          //
          fromPath = path.getParentPath().getPath();
          toRoot   = (TreeSelectorNode) toModel.getRoot();
          // This is read before the node is added; when the source tree was empty the moved node
          // is made visible so it is not hidden under a collapsed new parent.
          toTreeIsEmpty = toRoot.getChildCount() == 0;
          // Depth 1 skips the root at index 0, since both trees have their own roots.
          toParent = getToParent(toModel, fromPath, 1, toRoot);
          addChild(toModel, toParent, selectedNode);
          selectedNode.getNameList();

          //
          // Finally, clean up the from tree.
          //
          cleanupDepth = 0;
          if (toTree == selectedTree)
           {cleanupDepth = configuredCleanupDepth;
            toTree.makeVisible(new TreePath(selectedNode.getPath()));
           }
          else
           if (toTreeIsEmpty)
            toTree.makeVisible(new TreePath(selectedNode.getPath()));
          cleanupPath(fromModel, fromPath, fromPath.length - 1, cleanupDepth);
         }
       }
     }
  }

  //
  // This routine will remove the node in the last row of the selectedTree
  // and cause it to be added to the source tree in the appropriate place.
  //
  public void removeSelection()
  {
    //
    // Remove an element at the row indicated by {rowCount - 1}.
    //
    int                     deleteRow = selectedTree.getRowCount();
    if (deleteRow <= 0) return;

    DefaultTreeModel        model     = (DefaultTreeModel) selectedTree.getModel();
    DefaultTreeModel        toModel   = (DefaultTreeModel) sourceTree.getModel();
    TreePath                path = selectedTree.getPathForRow(deleteRow - 1);

    //
    // Remove the selected node from the parent it currently has.
    // Then traverse the selectedPath and add the node under the appropriate parent.
    //
    TreeSelectorNode              selectedNode = (TreeSelectorNode) path.getLastPathComponent();
    model.removeNodeFromParent(selectedNode);

    Object[]                fromPath = path.getParentPath().getPath();
    TreeSelectorNode              toParent;
    toParent = getToParent(toModel, fromPath, 1, (TreeSelectorNode) toModel.getRoot());
    addChild(toModel, toParent, selectedNode);
    cleanupPath(model, fromPath, fromPath.length - 1, 0);
  }

  //
  // Returns the node in the model matching the fromPath below toParent, starting at
  // pathDepth; missing nodes are added as clones of the path nodes.
  //
  private TreeSelectorNode getToParent(DefaultTreeModel model, Object[] fromPath, int pathDepth,
                                       TreeSelectorNode toParent)
  {
    //
    // End of the path reached.
    //
    if (pathDepth == fromPath.length) return (toParent);

    //
    // Look for an existing child matching the path node, counting the
    // index at which a clone would be inserted.
    //
    TreeSelectorNode     fromNode      = (TreeSelectorNode) fromPath[pathDepth];
    TreeSelectorNode     toClone       =  null;
    int                  childIndex    =  0;

    Enumeration childEnum = toParent.children();
    while (childEnum.hasMoreElements())
     {TreeSelectorNode child   = (TreeSelectorNode) childEnum.nextElement();
      int              cmp  = child.compareTo(fromNode);
      if (cmp == 0)
       {toClone = child;
        break;
       }
      // For a label that is not clustered the scan does not stop at a larger child, so a new clone
      // goes after all children that do not match.
      if (cmp > 0 && 
          !fromNode.isNonClusteredLabel) break;
      childIndex++;
     }

    if (toClone == null)
     {//
      // Not found, clone the from node as a parent that is not selectable.
      //
      toClone = (TreeSelectorNode) fromNode.clone();
      toClone.selectable    = false;
      toClone.expandOnRightOnly   = false;
      model.insertNodeInto(toClone, toParent, childIndex);
     }
    pathDepth++;
    return (getToParent(model, fromPath, pathDepth, toClone));

  }

  //
  // Add the child in the appropriate collating sequence.
  //
  public void addChild(DefaultTreeModel model, TreeSelectorNode parent, TreeSelectorNode newChild)
  {
    int  childIndex = 0;

    Enumeration childEnum = parent.children();
    while (childEnum.hasMoreElements())
     {TreeSelectorNode oldChild = (TreeSelectorNode) childEnum.nextElement() ;
      // Insertion stops at the first larger child, so a new child goes after any equal children.
      if (oldChild.compareTo(newChild) > 0)
       break;
      childIndex++;
     }

    // An expand-on-right-only node keeps its children only in the selected tree; in the source
    // tree they are dropped and childrenFetched is cleared so they can be loaded again.
    if (newChild.expandOnRightOnly)
     {boolean allowChildren = model == selectedTree.getModel(); 
      if (!allowChildren)
       {newChild.removeAllChildren();
        newChild.childrenFetched = false;
       }
      newChild.setAllowsChildren(true);
     }
    model.insertNodeInto(newChild, parent, childIndex);
  }
    
  //
  // If the node at pathDepth has no children, it is removed from its parent
  // and the path is cleaned up recursively towards the root.
  //
  private void cleanupPath(DefaultTreeModel model, Object[] fromPath, int pathDepth, int minDepth)
  {
    //
    // The {fromPath} is not cleaned up at or above {minDepth}.
    //
    if (pathDepth <= minDepth) return;
    TreeSelectorNode     node      = (TreeSelectorNode) fromPath[pathDepth];
    if (node.getChildCount() == 0)
     {model.removeNodeFromParent(node);
      cleanupPath(model, fromPath, pathDepth - 1, minDepth);
     }
  }

  /**
   * Tests to see if {@link #showPopupMenu(MouseEvent, TreePath, NameList)} should be called to display a popup menu.
   * @param event the mouse event to check.
   */
  private void checkPopup(MouseEvent event)
  { //
    // Nothing to do?
    //
    if (!event.isPopupTrigger()) return;
    if (event.getSource() != selectedTree) return;

    // getRowForLocation returns -1 away from any row, so this guards the path lookup below.
    if (selectedTree.getRowForLocation(event.getX(), event.getY()) > -1)
     { //
      // Find the row the mouse pointer is over ..
      // and get its value.
      //
      TreePath            path     = selectedTree.getPathForLocation(event.getX(), event.getY());
      TreeSelectorNode    node     = (TreeSelectorNode) path.getLastPathComponent();

      if (node.excludable)
       {NameList nodeName  = node.getNameList();
        showPopupMenu(event, path, nodeName);
       }
     }
  }

  /**
   * Action listener for the exclude/unexclude popup menu item.
   */
  private class ExcludeListener implements ActionListener
  {private TreePath    path;
   private NameList    name;

   /**
    * Constructor captures {@code pPath} and {@code pName}. 
    * @param pPath Is the current path for the selected node. 
    * @param pName Is the wrapped NameList
    */
   public ExcludeListener(TreePath pPath, NameList pName)
   {

     path = pPath;
     name = pName;
   }

   /**
    * Excludes the node if it is not excluded yet, otherwise undoes the exclusion.
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   public void actionPerformed(ActionEvent exclude)
   {
     if ((name.nlState & 1) == 0)
      exclude(path);
     else
      unExclude(path);
   }

  }

  /**
   * Displays a popup menu with an exclude or unexclude item for the node at {@code path}.
   */
  private void showPopupMenu(MouseEvent event, TreePath path, NameList name)
  {
    Component       invoker = event.getComponent();
    int x = event.getX();
    int y = event.getY();
    JPopupMenu      popup = new JPopupMenu();

    JMenuItem exclude = new JMenuItem();
    if ((name.nlState & 1) == 0) //not excluded
     exclude.setText(MessageLog.getMessageNoID("STG4031L"));
    else
     exclude.setText(MessageLog.getMessageNoID("STG4035L"));

    ActionListener listener = new ExcludeListener(path, name);
    exclude.addActionListener(listener);

    popup.add(exclude);
    popup.show(invoker, x, y);
  }

  /**
   * Tests to see if {@code checkPopup} will display a popup menu.
   * @param event the mouse event.
   */
  public void mousePressed(MouseEvent event)
  {
    checkPopup(event);
  }

  /**
   * Tests to see if {@code checkPopup} will display a popup menu.
   * @param event the mouse event.
   */
  public void mouseReleased(MouseEvent event)
  {
    checkPopup(event);
  }

  /**
   * Handles a double click: the selectable item clicked on is moved to the opposite tree.
   * @param event [in]
   */
  public void mouseClicked(MouseEvent event)
  {
    if (defaultGroup) return;
    if (event.getClickCount() != 2) return;

    //
    // Sense check source.
    //
    Object            obj       = event.getSource();
    if (!(obj instanceof JTree)) return;
    JTree             tree      = (JTree) obj;

    int               x         = event.getX(),
                      y         = event.getY();
    TreePath          path = tree.getPathForLocation(x, y);
    if (path == null) return;

    TreeSelectorNode  item      = (TreeSelectorNode) path.getLastPathComponent();
    // Only selectable items whose button flag is set are moved on double click; excluded nodes
    // have their flag cleared.
    if (!item.selectable) return;
    if (!item.getButtonFlag()) return;
    JTree             other;

    if (tree == selectedTree)
     other = sourceTree;
    else
     {if (multipleObjectsDisallowed) removeSelection();
      other = selectedTree;
     }
    processSelections(tree, other);
  }


  //
  // Alt+A focuses the source tree, Alt+N focuses the selected tree.
  //
  public void keyPressed(KeyEvent e)
   {if (e.isAltDown() && e.getKeyCode() == KeyEvent.VK_A)
     {sourceTree.setSelectionRow(0);
      sourceTree.requestFocus();
     }
    else
     if (e.isAltDown() && e.getKeyCode() == KeyEvent.VK_N)
      {selectedTree.setSelectionRow(0);
       selectedTree.requestFocus();
      }
   }

  public void keyReleased(KeyEvent e)
   {
   }

  public void keyTyped (KeyEvent e)
   {
   }

  public void mouseEntered(MouseEvent event)
   {
   }

  public void mouseExited(MouseEvent event)
   {
   }

  /** 
   * Getter method for the {@code NameList} built from the {@code selectedTree}.
   */

  public NameList getSelectedList()
  { 
    return (getNameList(selectedTree));
  }
  
  /**
   * Replaces the models of the source and selected trees with those of {@code available} and {@code selected}.
   */
  public void replaceTrees (JTree available, JTree selected)
  {
    selectedTree.setModel(selected.getModel());
    sourceTree.setModel(available.getModel());
    sourceTree.setSelectionRow(0);
    selectedTree.setSelectionRow(0);
  }
  
  public void disableAddButton ( )
  {
    addButton.setEnabled(false);
  }
  
  public void removeButtons ( )
  {
    middlePane.remove(addButton);
    middlePane.remove(delButton);
  }

}
