package com.syrerio.itsrm.gui;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
* A BaseTreeNode that maintains alert counts and renders itself
* accordingly.
*
*/
public class Alertable extends BaseTreeNode {

/**
 * Both counts are kept at zero or above by change(), so a bad count of zero never shows as an
 * alert.
 */
private int nBad;
private int nNotBad;

/**
 * Returns the state of this tree node, based on its alert counts:
 * -1 if bad, 1 if not bad, 0 if none.
 */
private short getState() {

    short result;

    // Bad alerts take priority: any bad count shows red even if not-bad alerts also exist.
    if (nBad > 0) {
        result = -1;
    } else {
        if (nNotBad > 0) {
            result = 1;
        } else {
           result = 0;
        }
    }

    return result;
}

/**
 * Reset the counts for this alertable.
 */
public void reset() {
    nBad = 0;
    nNotBad = 0;
}

/**
 * Change the counts of this alertable node.
 */
public void change(int deltaBad, int deltaNotBad) {

    nBad += deltaBad;
    if (nBad < 0) {
        nBad = 0;
    }

    nNotBad += deltaNotBad;
    if (nNotBad < 0) {
        nNotBad = 0;
    }

    // The tree model is told of the change so the node is rendered again with its new colour and
    // icon.
    BaseTree.MyTree.nodeChanged(this);
}

/**
 * Render this node as dictated by the states of alerts it is to display.
 * We base this on a threshold of at least one alert in a particular
 * state.
 */
public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

    super.render(renderer, tree, selected, expanded, leaf, row, hasFocus);

    // set this node's alert state

    Color color = Color.black;

    switch (getState()) {
    case 0:
        break;
    case -1:
        color = Color.red;
        renderer.setIcon(IconFactory.getStateCriticalIcon());
        break;
    case 1:
        color = NameListTreeCellRenderer.darkerGreen;
        renderer.setIcon(IconFactory.getStateNotBadIcon());
        break;
    }

    // avoid unnecessary tree traversals

    this.nodeColor = color;
    // Selected rows keep the renderer's selection foreground so the text stays readable.
    if (! selected) {
        renderer.setForeground(color);
    }
}

}
