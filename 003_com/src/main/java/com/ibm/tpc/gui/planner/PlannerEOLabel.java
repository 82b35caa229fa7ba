package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

/**
 * Label node for planner objects; its children are PlannerNodes.
 */
public class PlannerEOLabel extends EditableObjectLabel
{
	/**
	 * Creates an EditableObjectLabel for planner objects.
	 * @param pObjectLabelID
	 * @param collectionLabelID
	 * @param pObjectType
	 * @param pEditorClassName
	 * @param pResourceType
	 * @param pQualifier
	 */
	public PlannerEOLabel(String pObjectLabelID, String collectionLabelID, short pObjectType,
		String pEditorClassName, short pResourceType, short pQualifier)
	{
		// The constant true, 4 passed here is the same as in PlannerNode.
		super(pObjectLabelID, collectionLabelID, pObjectType, pEditorClassName,
			pResourceType, pQualifier,
			true, 4);
	}

	/**
	 * Every child of this label is a PlannerNode.
	 */
	@Override
	public BaseTreeNode makeChild(NameList element)
	{
		return new PlannerNode(element, this);
	}
}
