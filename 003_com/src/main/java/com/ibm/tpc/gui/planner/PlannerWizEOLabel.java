package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * PlannerWizEOLabel represents the root node of the tree which contains the plans.
 *
 */
public class PlannerWizEOLabel extends EditableObjectLabel {

    
    /**
     * Constructor for PlannerWizEOLabel
     *
     * @param  pObjectLabelID     the label for an object
     * @param  collectionLabelID  the label for the collection that the object is being added to
     * @param  pObjectType        the object type
     * @param  pEditorClassName   the name of the class for the object that can be edited
     * @param  pResourceType      the resource type
     * @param  pQualifier         the qualifier for the editor
     */
    public PlannerWizEOLabel(String pObjectLabelID,
                               String collectionLabelID,
                               short pObjectType,
                               String pEditorClassName,
                               short pResourceType,
                               short pQualifier )  
    {
        // Passes true and 4 as fixed settings to the base label; PlannerWizNode passes the same
        // pair.
        super(pObjectLabelID, collectionLabelID, pObjectType, pEditorClassName,
                pResourceType, pQualifier, true, 4);                                       
    }
   
    
    /**
     * Make a child node of this label
     *
     * @param               element The element for the child
     *
     * @return              The new child node
     */
    public BaseTreeNode makeChild(NameList element) {
        // Every child under this label is a PlannerWizNode.
        return new PlannerWizNode(element, this);
    }  
    
    /**
     * Renders the label with the appropriate icon and color.
     *
     * @param  renderer The DefaultTreeCellRenderer that holds the label
     * @param  tree     The JTree for the cell being rendered
     * @param  sel      True if this node is selected
     * @param  expanded True if the node is expanded
     * @param  leaf     True if the node is a leaf
     * @param  row      The row this node is in
     * @param  hasFocus True if this cell has the focus
     */
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
                       boolean sel, boolean expanded, boolean leaf, int row,
                       boolean hasFocus) { 
        super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
        // Applied after super.render so this color wins over any foreground the base renderer set.
        renderer.setForeground(nodeColor);
    }

}
