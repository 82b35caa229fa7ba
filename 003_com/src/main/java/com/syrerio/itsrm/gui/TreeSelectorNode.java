package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *  The nodes to be added to a TreeSelector and displayed in the
 *  tree.
 *
 */

public class TreeSelectorNode extends DefaultMutableTreeNode implements Comparable {
    // can this node be selected
    public boolean selectable;

    // can this node be excluded
    public boolean excludable;

    // expand node when is clicked on expand circle, not when clicked on label
    public boolean expandOnRightOnly;

    // have the children been fetched
    public boolean childrenFetched;

    // the high order sort key (0 = default sort (by name).
    // The nodes are sorted in ascending order based on
    // this sort key.
    public int hiOrderSortKey;

    // the excluded parents of this node, if any
    public TreeSelector.ExcludeList excludeParents;

    // the message to display if the user attempts to
    // select the node; if null, then the default
    // message is used
    protected String selectErrorMsgID;

    /**
     * Buttons and radios start out enabled.
     */
    private boolean buttonFlag = true;

    // the following variables are used to display the resource entity name 
    // with the cluster name added to it between parenthesis as follows: 
    // "Resource group1(ClusterName)"
    public boolean showClusterName;
    public boolean showVsName;

    public boolean isNonClusteredLabel;

    /**
     *  Create the object.
     */

    public TreeSelectorNode(NameList name, boolean selectable, boolean excludable, boolean allowsChildren) {
	this(name, selectable, excludable, allowsChildren, false, null);
    }



    /**
     *  Create the object.  Use the specified selectErrorMsgID if the node cannot be selected.
     */

    public TreeSelectorNode(NameList name, boolean excludable, boolean allowsChildren, String selectErrorMsgID) {
	// Nodes built with a custom error message can never be selected.
	this(name, false, excludable, allowsChildren, false, selectErrorMsgID);
    }

    /**
     *  Create the object.
     */

    public TreeSelectorNode(NameList name, boolean selectable,boolean excludable, boolean allowsChildren,
			    boolean expandOnRightOnly, String selectErrorMsgID) {
	this(name, selectable,excludable, allowsChildren, expandOnRightOnly, selectErrorMsgID, false, false);

    }


    /**
     *  Create the object.

     * @param name nodename the node display name
     * @param selectable boolean true if the node is selectable
     * @param excludable boolean true if the node is excludable
     * @param allowsChildren boolean the node allows children
     * @param expandOnRightOnly boolean true if and only if the folder can be expanded 
     only if the expand gadget is clicked on,NOT if the 
		label is clicked on
     * @param selectErrorMsgID String the ID of the message used for
     * alerting the user that he selected a row that is not valid.
     * @param pShowClusterName boolean true if the cluster name is visible on the tree.
     * @param pShowVsName boolean true if the VS name is visible on the tree.
     */

    public TreeSelectorNode(NameList name, boolean selectable, boolean excludable, boolean allowsChildren,
			    boolean expandOnRightOnly, String selectErrorMsgID, 
			    boolean pShowClusterName, boolean pShowVsName) {
	super(name, allowsChildren);
	this.selectable = selectable;
	this.excludable = excludable;
	this.expandOnRightOnly = expandOnRightOnly;
	this.selectErrorMsgID = selectErrorMsgID;
	this.showClusterName = pShowClusterName;
	this.showVsName = pShowVsName;
    }


    /**
     * Get the nodes associated Namelist object
     */
    public NameList getNameList() {
	// The user object is expected to be a NameList; any other type throws ClassCastException here
	// and in clone and toString.
	return (NameList)getUserObject();
    }

    /**
     * Clone the node and the underlying DefaultMutableTreeNode
     * @return the TreeSelectorNode instance
     */
    @Override
    public Object clone() {
	TreeSelectorNode c = null;
	// The NameList is cloned too, so changing the copy's name data leaves this node untouched.
	c = (TreeSelectorNode)super.clone();
	c.setUserObject(getNameList().clone());
	return c;
    }

    /**
     * Set the high order sort key.
     * @param sortKey the sort key
     */
    public void setSortKey(int sortKey) {
	hiOrderSortKey = sortKey;
    }

    /**
     *  Compare nodes for sorting
     * @param o the Object to compare this with.
     * @return the integer value of the comparison
     */
    public int compareTo(Object o) {
	TreeSelectorNode that = (TreeSelectorNode)o;

	// Sorts by sort key, then by display name, then by nlID. Subtraction can overflow for keys or
	// ids far apart in sign, for example Integer.MIN_VALUE minus 1.
	int result = hiOrderSortKey - that.hiOrderSortKey;

	// Next criteria is the name_list entity name, then the id.
	if (result == 0) {
	    NameList thatName = that.getNameList();
	    NameList thisName = this.getNameList();
	    // The comparison uses toString, so cluster suffixes and translation change the order.
	    result = thisName.toString().compareTo(thatName.toString());
	    // compare on id if names compare
	    if (result == 0) {
		result = thisName.nlID - thatName.nlID;
	    }

	}
	return result;
    }

    /**
     *  Determine if this node can be selected by the user.  Meant to be overridden.
     * @return true
     */
    protected boolean isSelectable() {
	return true;
    }


    /**
     *  Display an error message.  This method must be called if the node is not selectable and
     *  the user has attempted to select it.
     */

    protected void displaySelectionError() {
	String errorMsg;
	// With no message ID, GUI0249E is shown with the node name as its argument.
	if (selectErrorMsgID == null) {
	    String[] args = new String[] {getNameList().toString()};
	    errorMsg = MessageLog.getMessageNoTS("GUI0249E", args);
	} else {
	    errorMsg = MessageLog.getMessageNoTS(selectErrorMsgID, null);
	}
	GuiMain.displayErrorMessage(errorMsg);
    }

    /**
   *Set button flag.
     * @param buttonFlag true if the buttons/radio are enabled
     */
    public void setButtonFlag(boolean buttonFlag) {
	this.buttonFlag = buttonFlag;
    }

    /**
       * get button flag
       * @return true if the buttons/radio are enabled
       */
    public boolean getButtonFlag() {
	return buttonFlag;
    }


    /**
     * Override the DefaultMutableTreeNode method to return a string
     * appropriate for display.
     *
     * @return String for display
     */
    @Override
    public String toString() {
	NameList nl = (NameList) getUserObject();

	// If cluster resource group
	if (Constants.isClusterResourceGroup(nl.nlID2) && showVsName ) {
	    String retName;
	    retName = retName = GuiUtil.getTranslatedName(nl.nlName);
	    if (showClusterName) {
		retName = retName + "(" + nl.nlClusterName + ")";
	    }
	    return retName;
	} else {
	    // Other nodes add the cluster name only when they belong to a cluster with an id above
	    // zero and nlInfo is not 99. For example, "Res(ClusterA)".
	    if (nl.nlClusterID > 0 && showClusterName  && nl.nlInfo != 99) {
		return GuiUtil.getTranslatedName(nl.nlName) + "(" + nl.nlClusterName + ")";
	    } else {
		return GuiUtil.getTranslatedName(nl.nlName);
	    }
	}

    }

    /**
     * See if the node can be selected.
     * @return true if the node can be selected
     */
    public boolean canSelect() {
	return selectable;
    }

    /**
     * Mark this node as a non-clustered label.
     */
    public void setNonClusteredLabel() {
	isNonClusteredLabel = true;
    }
}
