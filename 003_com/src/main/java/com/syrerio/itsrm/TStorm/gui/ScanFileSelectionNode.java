package com.syrerio.itsrm.TStorm.gui;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Interface responsible for allowing filters to be edited.
 *
 */

interface ScanFileSelectionNode
{
    /**
     * Edit the filter
     * @return true if OK pressed, false if Cancel pressed
     */
    boolean edit(boolean text);

    /**
     * Converts this node into a short text form
     * @return a short text form
     */
    String toString();

    /**
     * Clones this node
     * @return the clone
     */
    ScanFileSelectionNode cloan();

    /**
     * Negates everything under this node
     */
    void negate();

    /**
     * Writes the node
     * @param node the tree node
     * @param out the output stream
     * @throws IOException if writing fails
     */
    void write(DefaultMutableTreeNode node, OutputStream out) throws IOException;

    /**
     * Is the node empty
     * @param node the tree node
     * @return true if the node is empty
     */
    boolean isEmpty(DefaultMutableTreeNode node);
}
