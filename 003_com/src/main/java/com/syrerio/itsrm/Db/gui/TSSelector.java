/*
 * Builds a two-tree TreeSelector from flat NameLists: computers fills the source tree and
 * selections fills the selected tree. Each list is read in order, and nlInfo gives the level: 1 is
 * a computer, 45 an instance, 47 a database, and any other value a tablespace leaf. getComponent
 * builds everything the first time it is called: first the source tree, then the array of source
 * computer nodes, and then the selected tree, which reads that array to copy each computer's sort
 * key. getData turns the selected tree back into a flat list in preorder.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;

import java.util.Enumeration;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;

/**
 * Does all of the building of the tablespace selector
 */
public class TSSelector
{
  private JTree selectedTree;
  private JTree sourceTree;
  private NameList selections;
  private NameList computers;
  private NameList rootName;
  private TreeSelector selector;
  private TreeSelectorNode sourceRoot;
  private TreeSelectorNode selectedRoot;
  /**
   * Computer nodes of the source tree in preorder; fillSets reads it when building the selected
   * tree.
   */
  private TreeSelectorNode[] computerArray;
  private TreeSet dbSet = new TreeSet();
  /**
   * Reset by every fillSets call; after the source pass it equals the number of nlInfo 1 entries,
   * which sizes computerArray.
   */
  private int computerCount;
  private boolean defaultGroup = false;
  private static final int ROOT_ID = -1;

  // ----------------------------------------------------------------------

  public TSSelector(){}

  // ----------------------------------------------------------------------

  public TSSelector(NameList selections,NameList computers)
  {
    this.selections = selections;
    this.computers = computers;
  }

  // ----------------------------------------------------------------------

  public TSSelector(NameList selections,NameList computers,boolean defaultGroup)
  {
    this.selections = selections;
    this.computers = computers;
    this.defaultGroup = defaultGroup;
  }

  // ----------------------------------------------------------------------

  public JPanel getComponent()
  {
    // Built once; later calls return the same selector.
    if(selector == null){
      buildSourceTree();
      computerArray = new TreeSelectorNode[computerCount];

      int index = 0;
      Enumeration nodes = sourceRoot.preorderEnumeration();
      if(nodes.hasMoreElements())
        nodes.nextElement(); //bypass root
      while(nodes.hasMoreElements()){
        TreeSelectorNode node = (TreeSelectorNode) nodes.nextElement();
        NameList name = node.getNameList();
        if(name.nlInfo == 1){
          computerArray[index] = node;
          index++;
        }
      }

      // Must run after computerArray is filled, because fillSets reads it for the selected tree.
      buildSelectedTree();
      selector = new TreeSelector(sourceTree,selectedTree,false,defaultGroup);

      for(int i = 0;i < computerArray.length;i++){
        TreeSelectorNode node = computerArray[i];
        selector.pruneSelected(node,node.hiOrderSortKey);
      }
    }
    return selector;
  }

  // ----------------------------------------------------------------------

  private void buildSourceTree()
  {
    sourceRoot = newRoot();
    fillSets(computers,sourceRoot,true);
    sourceTree = new JTree(sourceRoot,true);
  }

  // ----------------------------------------------------------------------

  private void buildSelectedTree()
  {
    selectedRoot = newRoot();
    fillSets(selections,selectedRoot,false);
    selectedTree = new JTree(selectedRoot,true);
  }

  // ----------------------------------------------------------------------

  private void fillSets(NameList dbList,TreeSelectorNode root,boolean isSource)
  {
    TreeSelectorNode computer = null;
    TreeSelectorNode instance = null;
    TreeSelectorNode database = null;
    TreeSelectorNode tablespace = null;
    NameList instanceName = null;
    computerCount = 0;
    int sortKey = 0;

    while(dbList != null){
      // In the source tree computers get sort keys 1, 2, 3 in list order. In the selected tree a
      // computer copies the key of the source computer with the same nlID; if none matches, its
      // key is left unset.
      if(dbList.nlInfo == 1){
        computer = new TreeSelectorNode(dbList,false,false,true);
        computer.setButtonFlag(false);
        computer.childrenFetched = true;
        if(!isSource){
          for(int i = 0;i < computerArray.length;i++){
            NameList sourceName = computerArray[i].getNameList();
            if(sourceName.nlID == dbList.nlID){
              computer.setSortKey(computerArray[i].hiOrderSortKey);
              break;
            }
          }
        }
        else {
          sortKey++;
          computer.setSortKey(sortKey);
        }
        root.add(computer);
        computerCount++;
      }
      else if(dbList.nlInfo == 45){
        // An instance goes under the most recent computer, so a computer entry must come first.
        // Resetting database sends later tablespaces to the instance until a database entry
        // appears.
        instance = new TreeSelectorNode(dbList,false,false,true);
        instance.childrenFetched = true;
        database = null;
        computer.add(instance);
        instanceName = dbList;
      }
      else if(dbList.nlInfo == 47){
        // A database node is made only when the current instance's nlID3 is 0; otherwise the entry
        // is skipped and tablespaces stay under the instance.
        if(instanceName.nlID3 == 0){
          database = new TreeSelectorNode(dbList,false,false,true);
          database.childrenFetched = true;
          instance.add(database);
        }
      }
      else {
        // Leaves go under the current database, or under the instance when there is none.
        tablespace = new TreeSelectorNode(dbList,true,false,false);
        if(database == null)
          instance.add(tablespace);
        else
          database.add(tablespace);
      }
      dbList = dbList.nlNext;
    }
  }

  // ----------------------------------------------------------------------

  public NameList[] getData()
  {
    NameList[] names = new NameList[2];
    // The first list comes from the TreeSelector, and the second from a preorder walk of the
    // selected tree; it stays null when that tree is empty.
    names[0] = selector.getNameList();
    NameList listTail = null;

    Enumeration nodes = selectedRoot.preorderEnumeration();
    if(nodes.hasMoreElements())
      nodes.nextElement(); //bypass root
    while(nodes.hasMoreElements()){
      TreeSelectorNode node = (TreeSelectorNode) nodes.nextElement();
      NameList real = node.getNameList();

      NameList clone = (NameList) real.clone();
      // Clearing nlNext makes the new chain follow tree order rather than the source list's links.
      clone.nlNext = null;
      if(listTail != null)
        listTail.nlNext = clone;
      else
        names[1] = clone;
      listTail = clone;
    }
    return names;
  }

  // ----------------------------------------------------------------------

  private TreeSelectorNode newRoot()
  {
    // One root NameList, created once, is shared by the source and selected roots.
    if(rootName == null){
      rootName = new NameList();
      rootName.nlName = "";
      rootName.nlID = ROOT_ID;
      rootName.nlInfo = ROOT_ID;
    }
    TreeSelectorNode rrr = new TreeSelectorNode(rootName,false,false,true);
    rrr.setSortKey(-1);
    return rrr;
  }

}
