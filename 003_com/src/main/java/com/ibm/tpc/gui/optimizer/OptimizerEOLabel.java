package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class creates optimizer nodes as its children and sets the
 * node color when rendered.
 */
public class OptimizerEOLabel extends EditableObjectLabel {
    
    public OptimizerEOLabel(String pObjectLabelID, String collectionLabelID,
            short pObjectType, String pEditorClassName, short pResourceType,
            short pQualifier) {

        // The last two arguments are passed as fixed values to the superclass.
        super(pObjectLabelID, collectionLabelID, pObjectType, pEditorClassName,
                pResourceType, pQualifier, true, 4);
    }

    /**
     * This method needs to be overridden here so that the entries
     * created will be of the correct class type.
     * 
     * @param element
     *            Input - resource of the added element.
     */
    public BaseTreeNode makeChild(NameList element) {
        // Children are built as OptimizerNode so they get optimizer behavior and color.
        return new OptimizerNode(element, this);
    }

    /**
     * This method is overridden to set the color of the node.
     * 
     * @param renderer
     * @param tree
     * @param sel
     * @param expanded
     * @param leaf
     * @param row
     * @param hasFocus
     */
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
        // Color is set after the superclass render so it is not overwritten by the default
        // foreground.
        renderer.setForeground(nodeColor);
    }
}
