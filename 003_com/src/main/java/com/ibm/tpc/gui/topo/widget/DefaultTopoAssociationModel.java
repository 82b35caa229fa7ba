/*
 * Holds the state of a line joining two topology widgets: the widget at each end and whether the
 * line is drawn thick, on top of the inherited entity fields. init resets the parent state first
 * and then clears these three fields, so a reused instance starts empty.
 */
package com.ibm.tpc.gui.topo.widget;

public class DefaultTopoAssociationModel extends DefaultTopoEntityModel implements ITopoAssociationModel{

    protected AbstractJTopoUnit fromUnit;	// the widget that this association line is associated from
    protected AbstractJTopoUnit toUnit;		// the widget that this association line is associated to
    protected boolean isThick=false;

    public DefaultTopoAssociationModel() {
        super();
    }

    /**
     * The parent reset runs first, which also drops every registered listener.
     */
    public void init() {
        super.init();

        // clear
        fromUnit = null;
        toUnit = null;
        isThick = false;
    }

    public AbstractJTopoUnit getFromWidget() {
        return fromUnit;
    }

    public void setFromWidget(AbstractJTopoUnit fromWidget) {
        this.fromUnit = fromWidget;
    }

    public AbstractJTopoUnit getToWidget() {
        return toUnit;
    }

    public void setToWidget(AbstractJTopoUnit toWidget) {
        this.toUnit = toWidget;
    }

    public boolean isThick() {
        return isThick;
    }

    public void setThick(boolean b) {
        isThick = b;
    }
}
