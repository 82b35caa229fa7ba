/*
 * Adds three icons to the entity model: one for the selected state, one for the unselected state,
 * and one to show when the image is missing. init resets the inherited state first and then nulls
 * all three icons, so a reused model keeps no earlier images.
 */
package com.ibm.tpc.gui.topo.widget;

import javax.swing.ImageIcon;

public class DefaultTopoNodeModel extends DefaultTopoEntityModel implements ITopoNodeModel{

    protected ImageIcon iconSelected;
    protected ImageIcon iconUnselected;
    protected ImageIcon iconMissing;

    public DefaultTopoNodeModel() {
        super();
    }

    public void init() {
        super.init();

        // clear
        iconSelected = null;
        iconUnselected = null;
        iconMissing = null;
    }

    public ImageIcon getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(ImageIcon iconSelected) {
        this.iconSelected = iconSelected;
    }

    public ImageIcon getIconUnselected() {
        return iconUnselected;
    }

    public void setIconUnselected(ImageIcon iconUnselected) {
        this.iconUnselected = iconUnselected;
    }

    public ImageIcon getIconMissing() {
        return iconMissing;
    }

    public void setIconMissing(ImageIcon iconMissing) {
        this.iconMissing = iconMissing;
    }
}
