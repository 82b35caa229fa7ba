/*
 * Defines a tree label for alert objects that remembers its admin type and passes it to each alert
 * node it creates as a child through makeChild.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

public class AlertEOLabel extends EditableObjectLabel
{
	private int adminType;


	public AlertEOLabel(final String pObjectLabelID,
	                                final String collectionLabelID,
	                                final short  pObjectType,
	                                final String pEditorClassName,
	                                final short  pResourceType,
	                                final short  pQualifier) {
		// Delegates with an admin type of 1, so labels built this way give every child node admin
		// type 1.
		this(pObjectLabelID,  collectionLabelID,  pObjectType,  pEditorClassName, pResourceType, pQualifier, 1);
	}
	

	public AlertEOLabel(final String pObjectLabelID,
	                                final String collectionLabelID,
	                                final short  pObjectType,
	                                final String pEditorClassName,
	                                final short  pResourceType,
	                                final short  pQualifier,
	                                int adminType) {
  super(pObjectLabelID, collectionLabelID, pObjectType, pEditorClassName, pResourceType, pQualifier, false, adminType);
	// Kept here as well as passed to the superclass so that makeChild can hand the same value to
	// each new node.
	this.adminType = adminType;

 }
	
	
 /** 
  * Makes an alert node for the given element.
  */  
	@Override
	public BaseTreeNode makeChild(NameList element) 
	{
		return new AlertEONode(element, this, adminType);
		
	}



}
