/*
 * Defines the tree label for native agent deployment objects. The short constructor uses 5 as the
 * admin type; both constructors pass the admin type and an editable flag of true to
 * EditableObjectLabel. The admin type is also kept here so that every child node built by
 * makeChild inherits it.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

public class NativeAgentDeploymentLabel extends EditableObjectLabel {
	private int adminType;

	public NativeAgentDeploymentLabel(String pObjectLabelID, String collectionLabelID, short pObjectType, String pEditorClassName,
			short pResourceType, short pQualifier) {

		this(pObjectLabelID, collectionLabelID, pObjectType, pEditorClassName,pResourceType,pQualifier,5);
	}
	
	public NativeAgentDeploymentLabel(String pObjectLabelID, String collectionLabelID, short pObjectType, String pEditorClassName,
			short pResourceType, short pQualifier, int adminType) {

		super(pObjectLabelID, collectionLabelID,pObjectType,pEditorClassName,pResourceType, pQualifier, true, adminType );
		
		this.adminType = adminType;
	}
	
	/**
	 * Used by superclass to construct nodes of the same type
	 * @param element NameList
	 * @return BaseTreeNode
	 */
	public BaseTreeNode makeChild(NameList element){
		// Each child node receives this label and the same admin type that was given to the
		// constructor.
		return new NativeAgentDeploymentNode(element, this,adminType);
	}
}
