package com.ibm.tpc.gui.topo.widget;

import javax.swing.JPanel;

/**
 * Base for topology panels; subclasses define how their state is reset and what must be
 * reattached.
 */
public abstract class AbstractJTopoBase extends JPanel
{
    /**
     * reset all the content to the initial state
     */
    public abstract void resetState();


    /**
     * update all components that might depend upon this container
     */
    protected abstract void reattach();


    /**
     * Update those components (descendants of the container) and the container itself
     */
    public void updateContainer()
    {
        // Reattach runs first so dependent components are updated before the layout is revalidated
        // and repainted.
        reattach();
        revalidate();
        repaint();
    }
}
