package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.OutputStream;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class is used to represent an empty ScanFileSelection.
 */
class EmptyFileSelectionNode implements ScanFileSelectionNode {
	
	/**
	 * The label is loaded once, when the class is initialized, so later locale changes do not
	 * reach it.
	 */
	private static String label = MessageLog.getMessageNoID("STG3007L", null);

	/**
	 * No editor for this one!
	 */
	public boolean edit(boolean isNew) {
		return false;
	}
	
	public String toString() {
		return label;
	}
	
	/**
	 * Even a cloan has nothing
	 */
	public ScanFileSelectionNode cloan() {
		// Callers must handle null, because cloning an empty selection gives no node.
		return null; 
	}

	/**
	 * Empty will always be empty
	 */
	public void negate() {
		return;
	}

	/**
	 * Empty will write no data
	 */
	public void write(DefaultMutableTreeNode pSelf, OutputStream pOut) {
		return;
	}

	/**
	 * Always returns <code>true</code> as that is really what we are talking about here.
	 */
	public boolean isEmpty(DefaultMutableTreeNode self) {
		return true;
	}

}
