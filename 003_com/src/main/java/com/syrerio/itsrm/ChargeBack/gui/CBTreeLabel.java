package com.syrerio.itsrm.ChargeBack.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * This class is responsible for the ChargeBack tree label in the
 * tree of objects on the left side of the panel.
 **/
public class CBTreeLabel extends BaseTreeNode
{
   /**
    * Constructor for the ChargeBack tree label.
    **/
   public CBTreeLabel()
   {
      setUserObject(MessageLog.getMessageNoID("CBG0000L", null));
      expandBranchMenu = true;
      collapseBranchMenu = true;
   }

   /**
    * If no children, build them.
    **/
   @Override
   public void expand(TreeExpansionEvent event)
   {
      // Children are built only on the first expansion, so expanding again does not add
      // duplicates.
      if (getChildCount() > 0)
         return; // already have children

      add(new CBTreeNode(CBTreeNode.DEFINITION));
      add(new CBTreeNode(CBTreeNode.ONLINEEXEC));
   }
}
