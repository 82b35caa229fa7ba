package com.ibm.tpc.gui.topo.widget;

/**
 * This class is the base class to represent any kind of association between two units.
 */
public abstract class AbstractJTopoAssociation extends AbstractJTopoEntity
{
    /**
     * Passing null lets the superclass build its own model through createWidgetModel.
     */
    protected AbstractJTopoAssociation()
    {
        this(null, true);
    }


    protected AbstractJTopoAssociation(ITopoAssociationModel associationModel,
            boolean isWidgetModelListener)
    {
        super(associationModel, isWidgetModelListener);
    }


    //----------------------------------------------------------
    //  Model
    //----------------------------------------------------------

    /**
     * Create the default widget model
     */
    @Override
    protected Object createWidgetModel()
    {
        // The accessors below cast widgetModel to ITopoAssociationModel, so any override must
        // return a model of that type.
        return new DefaultTopoAssociationModel();
    }


    //----------------------------------------------------------
    //  Method from Model
    //----------------------------------------------------------

    /**
     * Get the object with association(dependency) started from FromWidget
     */
    public AbstractJTopoUnit getFromWidget()
    {
        // Throws ClassCastException if a model of another type was supplied to the constructor.
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        return associationModel.getFromWidget();
    }


    /**
     * Set the "from" of the association
     */
    public void setFromWidget(AbstractJTopoUnit fromUnit)
    {
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        associationModel.setFromWidget(fromUnit);
    }


    /**
     * Get the object with dependency ended at this widget
     */
    public AbstractJTopoUnit getToWidget()
    {
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        return associationModel.getToWidget();
    }


    /**
     * Set the "to" of the association
     */
    public void setToWidget(AbstractJTopoUnit toUnit)
    {
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        associationModel.setToWidget(toUnit);
    }


    /**
     * Whether the link is a thick link.
     */
    public boolean isThick()
    {
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        return associationModel.isThick();
    }


    /**
     * Whether the link is a thick link.
     */
    public void setThick(boolean b)
    {
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        associationModel.setThick(b);
    }

}
