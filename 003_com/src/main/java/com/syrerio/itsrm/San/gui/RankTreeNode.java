package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
* RankTreeNode is a tree node that contains a rank.
* It has a VolumeSpaceTreeLabel as a child.
*/
public class RankTreeNode extends BaseTreeNode {
   /**
    * Rank for this node.
    */
   Rank rank;
   
   /**
    * Host for this node.
    */
   NameList computer;
   
   /**
    * RankTreeNode constructor.
    * @param r The rank.
    * @param c The host
    */
   public RankTreeNode(Rank r, NameList c) {
      super();
      // The rank name, not the Rank object, is the user object, so it is what the tree shows for
      // this node.
      setUserObject(r.rankName);
      rank = r;
      computer = c;
   }
   
   /**
    * Adds the VolumeSpaceTreeLabel if not already added.
    *
    * @param ev the event
    */
   @Override
   public void expand(TreeExpansionEvent ev) {
      // Expansion can fire more than once; the child count check keeps a second
      // VolumeSpaceTreeLabel from being added.
      if (getChildCount() > 0) { return; }
      add(new VolumeSpaceTreeLabel(computer, rank));
   }
   
   /**
    * Creates a RankDDI.
    *
    * @param ev the event
    */
   @Override
   public void select(TreeSelectionEvent ev) {
      // The RankDDI is created for its side effects on selection; the reference is not kept.
      new RankDDI(this, rank, computer);
   }
}
