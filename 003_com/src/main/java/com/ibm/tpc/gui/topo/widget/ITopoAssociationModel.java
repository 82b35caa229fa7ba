package com.ibm.tpc.gui.topo.widget;

/**
 * The interface that declares the data needed for a TPC topology application to show an association line between topo nodes.
 */
public interface ITopoAssociationModel extends ITopoEntityModel{

    /**
     * Get the JTopoIcon widget that this association line is associated from.
     */
    public AbstractJTopoUnit getFromWidget();

    /**
     * Set the JTopoIcon widget that this association line is associated from.
     */
    public void setFromWidget(AbstractJTopoUnit fromWidget);

    /**
     * Get the JTopoIcon widget that this association line is associated to.
     */
    public AbstractJTopoUnit getToWidget();

    /**
     * Set the JTopoIcon widget that this association line is associated to.
     */
    public void setToWidget(AbstractJTopoUnit toWidget);

    /**
     * Check if this association line shall be drawn thick.
     * @return boolean
     */
    public boolean isThick();

    /**
     * Set if this association line shall be drawn thick.
     */
    public void setThick(boolean b);
}
