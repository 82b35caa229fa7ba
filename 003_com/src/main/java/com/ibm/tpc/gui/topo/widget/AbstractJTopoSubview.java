package com.ibm.tpc.gui.topo.widget;

/**
 * For sub-canvas widget. Extends {@link AbstractJTopoBox} with an empty
 * arrange implementation.
 */
public abstract class AbstractJTopoSubview extends AbstractJTopoBox
{
    /*
     * constructor
     */
    
    // default model
    protected AbstractJTopoSubview()
    {
        // A null model with listening on; the superclass decides which model is used.
        this(null, true);
    }
    
    // custom model, topolistener
    protected AbstractJTopoSubview(ITopoGroupModel groupModel, boolean isWidgetModelListener)
    {
        // The arrangement below does nothing, so a sub-canvas keeps the positions it was given.
        super(groupModel, isWidgetModelListener);
    }
    
    /*
     * ITopoArrangeListener
     */
    
    // overruled
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
    {
    }
}
