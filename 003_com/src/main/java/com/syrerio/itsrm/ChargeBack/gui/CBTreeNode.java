package com.syrerio.itsrm.ChargeBack.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * This class is responsible for the ChargeBack tree nodes in the
 * tree of objects on the left side of the panel.
 **/
public class CBTreeNode extends BaseTreeNode
{
   private int type;

   /**
    * These values index both the label arrays and CBTreeDDI's classes array.
    */
   protected static final int DEFINITION = 0;
   protected static final int ONLINEEXEC = 1;

   private static final String[] label = new String[]
   {MessageLog.getMessageNoID("CBG0002L"),
    MessageLog.getMessageNoID("CBG0003L")};

   /**
    * Constructor for the ChargeBack tree node.
    **/
   public CBTreeNode(int type)
   {
      super(label[type], false);
      this.type = type;
   }

   /**
    * Create a new DDI based on this node.
    **/
   @Override
   public void select(TreeSelectionEvent event)
   {
      // The DDI is created on the first selection and reused afterwards, so the panel and its
      // edits survive reselection.
      if (ddi == null)
      {
         ddi = new CBTreeDDI(type);
         ddi.treeNode = this;
      }

      ddi.reDisplay();
   }
}
