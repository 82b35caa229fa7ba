/*
 * Turns two NameList chains of instances into trees grouped by computer: each root holds one node
 * per computer, with that computer's instances beneath it. Both trees are handed to a
 * TreeSelector. getComponent builds everything on its first call. setEnabled,
 * getSelectedTreeModel, getNameList, someSelected and replace need getComponent to have run first,
 * because they use selector or the trees. replace puts new roots into the existing tree models
 * instead of building new trees.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Source and selected trees of computers and their instances, shown
 * together in a TreeSelector.
 */
public class MonTableSelector {
   private TreeSelector selector;
   private JTree sourceTree;
   private JTree selectedTree;
   private NameList sourceHead;
   private NameList selectedHead;
   private NameList rootName;
   private TreeSelectorNode sourceCompGroupLabel;
   private TreeSelectorNode expansionNode;
   private DefaultTreeModel expansionModel;
   private boolean expandedComputer;
   private JTree expansionTree;

   /**
    * ROOT_ID is the id given to the root's NameList by newRoot.
    */
   static final int ROOT_ID = -4;
   static final int COMPUTER_ID = -3;
   static final int INSTANCE_ID = -2;
   static final int ALL_INSTANCE_ID = Integer.MAX_VALUE;
   
   public MonTableSelector() {
   }

   public MonTableSelector(NameList sourceHead, NameList selectedHead) {
      this.sourceHead = sourceHead;
      this.selectedHead = selectedHead;
   }

   public JPanel getComponent() {
      if (selector == null) {
         buildSourceTree();
         buildSelectedTree();
         selector = new TreeSelector(sourceTree, selectedTree);
      }
      return selector;
   }

   public void setEnabled(boolean pass) {
      selector.setEnabled(pass);
   }

   public TreeModel getSelectedTreeModel() {return (DefaultTreeModel)selectedTree.getModel();}

   public NameList getNameList() {return selector.getNameList();}

   /**
    * True once the selected tree's root holds any computer node.
    */
   public boolean someSelected() {
      boolean result = false;
      DefaultTreeModel model = (DefaultTreeModel)selectedTree.getModel();
      TreeNode root = (TreeNode)model.getRoot();
      if (root.getChildCount() > 0)
         result = true;
      return result;
   }

   private void buildSourceTree() {
      TreeSelectorNode root = buildSourceTreeStructure();
      // With asksAllowsChildren true, JTree draws a node as a leaf according to its allowsChildren
      // flag, not because it has no children.
      sourceTree = new JTree(root, true);
   }

   private TreeSelectorNode buildSourceTreeStructure() {
      TreeSelectorNode root = newRoot();
      if (sourceHead != null) {
         TreeSet dbSet = new TreeSet();
         fillSets(sourceHead, dbSet);
         addTreeSet(root, dbSet);
      }
      return root;
   }

   private void buildSelectedTree() {
      TreeSelectorNode root = buildSelectedTreeStructure();
      selectedTree = new JTree(root, true);
   }

   private TreeSelectorNode buildSelectedTreeStructure() {
      TreeSelectorNode root = newRoot();
      if (selectedHead != null) {
         TreeSet dbSet = new TreeSet();
         fillSets(selectedHead, dbSet);
         addTreeSet(root, dbSet);
      }
      return root;
   }

   public void replace(NameList sourceHead, NameList selectedHead) {
      this.sourceHead = sourceHead;
      this.selectedHead = selectedHead;
      TreeSelectorNode root = buildSourceTreeStructure();
      DefaultTreeModel model = (DefaultTreeModel)sourceTree.getModel();
      model.setRoot(root);
      root = buildSelectedTreeStructure();
      model = (DefaultTreeModel)selectedTree.getModel();
      model.setRoot(root);
   }


   /**
    * Starts a new computer node whenever nlID2 differs from the previous element's, so the chain
    * must be grouped by computer for each computer to get one node. The computer's NameList takes
    * its name from GuiMain, its id in nlID and 1 in nlInfo. prevComputerID starts at -1, so the
    * first element's nlID2 must not be -1, or no computer node exists yet when its instance is
    * added.
    */
   private void fillSets(NameList dbList, TreeSet dbSet) {
      TreeSelectorNode computerNode = null;

      int prevComputerID = -1;
      while (dbList != null) {
         if (dbList.nlID2 != prevComputerID) {
            NameList computerName = newNameList(GuiMain.getComputer(dbList.nlID2).gcTSName,
                                                dbList.nlID2, 1);
            computerNode = new TreeSelectorNode(computerName, false, false, true);
            computerNode.setButtonFlag(false);
            dbSet.add(computerNode);
            prevComputerID = dbList.nlID2;
         }
         computerNode.add(new TreeSelectorNode(dbList, true, false, false));
         dbList = dbList.nlNext;
      }
   }

   /**
    * Adds the computer nodes to the parent in the TreeSet's iteration order.
    */
   private void addTreeSet(TreeSelectorNode parent, TreeSet set) {
      Iterator i = set.iterator();
      while (i.hasNext()) {
         TreeSelectorNode child = (TreeSelectorNode)i.next();
         parent.add(child);
      }
   }

   /**
    * Both roots share one NameList, made on first use with an empty name, ROOT_ID and type -1;
    * each call still returns a new node.
    */
   private TreeSelectorNode newRoot() {
      if (rootName == null) {
         rootName = newNameList("", ROOT_ID, -1);
      }
      return new TreeSelectorNode(rootName, false, false, true);
   }

   /**
    * The type is stored in nlInfo, narrowed to a short.
    */
   private NameList newNameList(String name, int id, int type) {
      NameList nameList = new NameList();
      nameList.nlName = name;
      nameList.nlID = id;
      nameList.nlInfo = (short)type;
      return nameList;
   }
}
