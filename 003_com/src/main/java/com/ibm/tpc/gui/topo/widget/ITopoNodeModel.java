package com.ibm.tpc.gui.topo.widget;

import javax.swing.ImageIcon;

/**
 * The interface that declares the data needed for a TPC topology application to show topo nodes in a graphical user interface.
 */
public interface ITopoNodeModel extends ITopoEntityModel{

    /**
     * Get the icon when the corresponding topo node is selected.
     */
    public ImageIcon getIconSelected();

    /**
     * Set the icon when the corresponding topo node is selected.
     */
    public void setIconSelected(ImageIcon icon);

    /**
     * Get the icon when the corresponding topo node is not selected.
     */
    public ImageIcon getIconUnselected();

    /**
     * Set the icon when the corresponding topo node is not selected.
     */
    public void setIconUnselected(ImageIcon icon);

    /**
     * Get the icon when the icon image is missing from the back-end.
     */
    public ImageIcon getIconMissing();

    /**
     * Set the icon when the icon image is missing from the back-end.
     */
    public void setIconMissing(ImageIcon icon);
}
