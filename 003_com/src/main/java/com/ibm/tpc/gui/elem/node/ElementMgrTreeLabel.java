package com.ibm.tpc.gui.elem.node;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * Create the top tree node representing the ElementManager branch,
 * named "Element Manager".
 */
public class ElementMgrTreeLabel extends BaseTreeNode
{
  /**
   * Create the object and set the label.
   */
  public ElementMgrTreeLabel()
  {
    this.setUserObject(GuiUtil.getString("LABEL_ELEMENT_MANAGER"));
    expandBranchMenu = true;
    collapseBranchMenu = true;
  }


  /**
   * Create a new leaf+label node and add it to the parent node
   */
  private BaseTreeNode newNode(BaseTreeNode parent, String msgID)
  {
	BaseTreeNode child = new BaseTreeNode();
	// The label is resolved through MessageLog by message ID, whereas the three-argument overload
	// uses the text as given.
	String s = MessageLog.getMessageNoID(msgID);
    child.setUserObject(s);
	parent.add(child);
	return child;
  }


  /**
   * Create a new leaf+label node and add it to the parent node,
   * using the given text directly as the label
   * @param parent
   * @param msgID - the label text
   * @return A new BaseTreeNode
   */
  private BaseTreeNode newNode(BaseTreeNode parent, String msgID, int bogus_place_holder_to_not_the_method_conflict)
  {
	// The int argument is never read; it only gives this overload a distinct signature.
	BaseTreeNode child = new BaseTreeNode();
	child.setUserObject(msgID);
	parent.add(child);
	return child;
  }


  /**
   * Implement the action taken after this node is expanded.
   * Adds a single Element Manager node as the only child.
   */
  @Override
  public void expand(TreeExpansionEvent e)
  {
    // Expansion can happen many times; the child is added only while the node is empty, so
    // repeated expansion adds no second child.
    if (getChildCount() > 0) return;
    
    // only one manager to manage -- single element manager.
    BaseTreeNode currentNode;
    currentNode = new ElementMgrManageNode();    
    currentNode.setAllowsChildren(false);
    add(currentNode);
  }

}
