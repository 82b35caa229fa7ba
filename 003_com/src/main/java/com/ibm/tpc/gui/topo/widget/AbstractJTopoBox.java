package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * Box has 2 states: expanded and minimized. When it is expanded, it can contain a list of nodes.
 * When it is minimized, it can be treated as just normal node.
 * 
 * Box contains TitlePanel, SummaryPanel, PinPanel and ContainerPanel.
 * 
 * TitlePanel contains icon, text, icon_recursive and strCounter.
 */
public abstract class AbstractJTopoBox extends AbstractJTopoGroup implements
        ITopoPinContainerWidget
{
    /**
     * GUI Component: Minus icon or plus icon when it is expanded or minimized respectively.
     */
    protected JLabel labelMinusPlus;

    /**
     * GUI Component: TitlePanel contains icon, iconRecursive, text and strCounter.
     */
    protected TitlePanel titlePanel;

    /**
     * GUI Component: SummaryPanel
     */
    protected SummaryPanel summaryPanel;

    /**
     * GUI Component: PinPanel contain the pin data info
     */
    protected PinPanel pinPanel;

    /**
     * GUI Component: ContainerPanel contains the child entities
     */
    protected ContainerPanel containerPanel;

    /**
     * Mouse Listener: It listens on the minusplus label.
     */
    protected ML_MinusPlus ml_minusPlus;

    protected AbstractJTopoBox()
    {
        this(null, true);
    }


    protected AbstractJTopoBox(ITopoGroupModel groupModel, boolean isWidgetModelListener)
    {
        super(groupModel, isWidgetModelListener);

        //widget model
        groupModel = (ITopoGroupModel) widgetModel;

        //minus plus label
        labelMinusPlus = new JLabel();
        // Added at index 0, so the label sits first in the child order, ahead of the panels added
        // later.
        add(labelMinusPlus, 0);

        //mouse listener
        ml_minusPlus = new ML_MinusPlus();
        labelMinusPlus.addMouseListener(ml_minusPlus);
        // The label also takes the drag listener, so a box can still be dragged by its minus/plus
        // corner.
        labelMinusPlus.addMouseListener(mlDrag);
        labelMinusPlus.addMouseMotionListener(mlDrag);

        //title panel
        titlePanel = new TitlePanel(groupModel);

        //summary panel
        summaryPanel = new SummaryPanel(groupModel);

        //pin panel
        pinPanel = new PinPanel(groupModel);

        //container panel
        containerPanel = createContainerPanel(groupModel);

        // Starts non-expansible, which shows summary and pin panels and hides the container panel.
        initState();
    }


    private void initState()
    {
        // Called before the panels are added, and again on every reset.
        setExpansible(false);

        //set parent
        titlePanel.setLogicalParent(this);
        summaryPanel.setLogicalParent(this);
        pinPanel.setLogicalParent(this);
        containerPanel.setLogicalParent(this);

        //add
        add(titlePanel);
        add(summaryPanel);
        add(pinPanel);
        add(containerPanel);
    }


    /**
     * Reset the state of this box and its panels.
     */
    @Override
    public void resetState()
    {
        //call the parent to reset this widget
        super.resetState();

        //----- call sub reset method
        titlePanel.resetState();
        summaryPanel.resetState();
        pinPanel.resetState();
        containerPanel.resetState();

        // Re-adds the four panels after the sub-panels reset their own state.
        initState();
    }


    //----------------------------------------------------------
    //  session model and data model
    //----------------------------------------------------------

    /**
     * Overwrite this method
     */
    @Override
    public void setSessionModel(AbstractJTopoCanvas canvas, String scope)
    {
        //----- call super method
        super.setSessionModel(canvas, scope);

        //----- call sub method
        titlePanel.setSessionModel(canvas, scope);
        summaryPanel.setSessionModel(canvas, scope);
        pinPanel.setSessionModel(canvas, scope);
        containerPanel.setSessionModel(canvas, scope);
    }


    /**
     * Overwrite this method
     */
    @Override
    public void setDataModel(GraphEntity focusEntity)
    {
        //----- call super method
        super.setDataModel(focusEntity);

        //----- call sub method
        titlePanel.setDataModel(focusEntity);
        summaryPanel.setDataModel(focusEntity);
        // The pin panel is not given the data model here; pins are managed by addPinWidget and
        // removePinWidget.
        containerPanel.setDataModel(focusEntity);
    }


    /**
     * Get the title panel
     */
    public TitlePanel getTitlePanel()
    {
        return titlePanel;
    }


    /**
     * Get the summary panel
     */
    public SummaryPanel getSummaryPanel()
    {
        return summaryPanel;
    }


    /**
     * Get the pin panel
     */
    public PinPanel getPinPanel()
    {
        return pinPanel;
    }


    /**
     * Get the container panel
     */
    public ContainerPanel getContainerPanel()
    {
        return containerPanel;
    }


    //----------------------------------------------------------
    //  Model Notify Listener
    //----------------------------------------------------------

    /**
     * Overwrite the method from superclass
     */
    @Override
    public void modelChanged()
    {
        //update highlight border
        modelChanged_setHighlight();

        //----- call sub method
        titlePanel.modelChanged();
        summaryPanel.modelChanged();
        pinPanel.modelChanged();
        containerPanel.modelChanged();
    }


    /**
     * Overwrite the method from superclass
     */
    @Override
    public void selectionChanged()
    {
        //----- call sub method
        titlePanel.selectionChanged();
        summaryPanel.selectionChanged();
        pinPanel.selectionChanged();
        containerPanel.selectionChanged();

        // The sub-panels only update themselves, so the box revalidates once after all of them.
        revalidate();
        repaint();
    }


    //----------------------------------------------------------
    //  Overlay Notify Listener
    //----------------------------------------------------------

    /**
     * Overwrite the method from superclass
     */
    @Override
    public void highlightChanged()
    {
        //update highlight border
        modelChanged_setHighlight();

        //----- call sub method
        titlePanel.highlightChanged();
        summaryPanel.highlightChanged();
        pinPanel.highlightChanged();
        containerPanel.highlightChanged();
    }


    /**
     * Overwrite the method from superclass
     */
    @Override
    public void pinChanged()
    {
        //----- call sub method
        titlePanel.pinChanged();
        summaryPanel.pinChanged();
        pinPanel.pinChanged();
        containerPanel.pinChanged();
    }


    //----------------------------------------------------------
    //  Model Notify Listener
    //----------------------------------------------------------

    /**
     * Set the highlight
     */
    protected void modelChanged_setHighlight()
    {
        ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;

        //set the border
        Border border = null;
        if (entityModel.isHighlighted())
        {
            border = TopoResource.BORDER_CONTAINERHIGHLIGHTED;
        }
        else
        {
            border = TopoResource.BORDER_CONTAINERUNHIGHLIGHTED;
        }
        setBorder(border);
    }


    //----------------------------------------------------------
    //  Expansible 
    //----------------------------------------------------------

    /**
     * Overwrite the method from super class
     */
    @Override
    public void setExpansible(boolean b)
    {
        //call the super method
        super.setExpansible(b);

        //set the labelMinusPlus and other panels
        if (isExpansible)
        {
            //apply the current expanded state
            setExpanded(isExpanded);
        }
        else
        {
            // A non-expansible box has no toggle and looks like a plain node with summary and
            // pins.
            labelMinusPlus.setIcon(null);
            labelMinusPlus.setVisible(false);

            titlePanel.setIconRecursiveEnabled(false);
            titlePanel.setStrCounterEnabled(false);

            summaryPanel.setVisible(true);
            pinPanel.setVisible(true);
            containerPanel.setVisible(false);

            revalidate();
            repaint();
        }
    }


    /**
     * Overwrite the method from super class
     */
    @Override
    public void setExpanded(boolean b)
    {
        //call the super method
        super.setExpanded(b);

        //set the labelMinusPlus and other panels
        if (isExpanded)
        {
            labelMinusPlus.setIcon(TopoResource.ICON_BOX_MINUS);
            labelMinusPlus.setVisible(true);

            titlePanel.setIconRecursiveEnabled(true);
            titlePanel.setStrCounterEnabled(true);

            summaryPanel.setVisible(false);
            pinPanel.setVisible(false);
            containerPanel.setVisible(true);
        }
        else
        {
            labelMinusPlus.setIcon(TopoResource.ICON_BOX_PLUS);
            labelMinusPlus.setVisible(true);

            titlePanel.setIconRecursiveEnabled(true);
            // When minimized the recursive icon stays on but the counter is hidden; it is shown
            // only when expanded.
            titlePanel.setStrCounterEnabled(false);

            summaryPanel.setVisible(true);
            pinPanel.setVisible(true);
            containerPanel.setVisible(false);
        }

        revalidate();
        repaint();
    }


    //----------------------------------------------------------
    //  Connecting point
    //----------------------------------------------------------

    /**
     * Get the visible point relative to the container of this widget
     */
    @Override
    protected Point getConnectingPoint()
    {
        //Point2
        Point p2 = titlePanel.getConnectingPoint();

        //Point
        Point p = new Point(this.getX() + p2.x, this.getY() + p2.y);

        return p;
    }


    //----------------------------------------------------------
    //  Container Panel
    //----------------------------------------------------------

    /**
     * Get the entities of the container panel
     */
    @Override
    public Vector getEntities()
    {
        return containerPanel.getEntities();
    }


    /**
     * Whether it contains the entity
     */
    @Override
    public boolean isContainEntity(AbstractJTopoEntity entity)
    {
        return containerPanel.isContainEntity(entity);
    }


    /**
     * Add the entity
     */
    @Override
    public void addEntity(AbstractJTopoEntity entity)
    {
        //set the logical parent
        AbstractJTopoBox oldLogicalParent = (AbstractJTopoBox) entity.getLogicalParent();
        if (oldLogicalParent != null)
        {
            // Detaches the entity from its previous box first, so an entity belongs to at most one
            // box.
            oldLogicalParent.removeEntity(entity);
        }

        //add the entity to the logical parent
        entity.setLogicalParent(this);

        //add the entity
        containerPanel.addEntity(entity);

        //set the expansible
        setExpansible(isContainNonfilterable());
    }


    /**
     * Remove the entity
     */
    @Override
    public void removeEntity(AbstractJTopoEntity entity)
    {
        //set the logical parent to null
        if (entity.getLogicalParent() == this)
        {
            entity.setLogicalParent(null);
        }

        //remove the entity from the group container
        containerPanel.removeEntity(entity);

        //set the expansible
        setExpansible(isContainNonfilterable());
    }


    /**
     * Remove all entities
     */
    @Override
    public void removeAllEntities()
    {
        // Parents are cleared before the panel empties its list, since the loop reads that same
        // list.
        Vector v = containerPanel.getEntities();
        for (int i = 0; i < v.size(); i++)
        {
            AbstractJTopoEntity entity = (AbstractJTopoEntity) v.elementAt(i);
            if (entity.getLogicalParent() == this)
            {
                entity.setLogicalParent(null);
            }
        }

        //remove all entities from the group container
        containerPanel.removeAllEntities();

        //set the expansible
        setExpansible(false);
    }


    //----------------------------------------------------------
    //  Pin
    //----------------------------------------------------------

    /**
     * Get the pin panel pin widgets
     */
    public Vector getPinWidgets()
    {
        return pinPanel.getEntities();
    }


    /**
     * Get the pin widget with the given entity ID in the pin panel
     */
    public AbstractJTopoPin getPinWidget(GraphEntity.ID entityID)
    {
        AbstractJTopoPin pin = null;

        //search in pin panel
        Vector v = pinPanel.getEntities();
        for (int i = 0; i < v.size(); i++)
        {
            AbstractJTopoPin widget = (AbstractJTopoPin) v.elementAt(i);
            GraphEntity.ID id = widget.getFocusEntityID();
            // The first pin with a matching ID wins; a pin with a null ID would throw here.
            if (id.equals(entityID))
            {
                pin = widget;
                break;
            }
        }

        return pin;
    }


    /**
     * Add a pin widget
     */
    public void addPinWidget(AbstractJTopoPin pin)
    {
        GraphEntity.ID entityID = pin.getFocusEntityID();

        AbstractJTopoPin widget = getPinWidget(entityID);
        // A pin with an ID already present is ignored, so at most one pin per entity ID is kept.
        if (widget == null)
        {
            //add the widget
            pinPanel.addEntity(pin);
        }
    }


    /**
     * Remove a pin widget
     */
    public void removePinWidget(AbstractJTopoPin pin)
    {
        GraphEntity.ID entityID = pin.getFocusEntityID();

        AbstractJTopoPin widget = getPinWidget(entityID);
        if (widget != null)
        {
            //remove the widget
            pinPanel.removeEntity(widget);
        }
    }


    /**
     * Update the pin panel
     */
    public void updatePinPanel()
    {
        //do the arrange again if necessary
        pinPanel.setArrange(null);

        //update the layout
        pinPanel.updateContainer();
    }


    //----------------------------------------------------------
    //  Overlay 
    //----------------------------------------------------------

    /**
     * Pass the overlay setting to the panels
     */
    @Override
    public void setOverlayHealthEnabled(boolean b)
    {
        //call sub method
        titlePanel.setOverlayHealthEnabled(b);
        summaryPanel.setOverlayHealthEnabled(b);
        pinPanel.setOverlayHealthEnabled(b);
        containerPanel.setOverlayHealthEnabled(b);
    }


    /**
     * Pass the overlay setting to the panels
     */
    @Override
    public void setOverlayPerfEnabled(boolean b)
    {
        //call sub method
        titlePanel.setOverlayPerfEnabled(b);
        summaryPanel.setOverlayPerfEnabled(b);
        pinPanel.setOverlayPerfEnabled(b);
        containerPanel.setOverlayPerfEnabled(b);
    }


    /**
     * Pass the overlay setting to the panels
     */
    @Override
    public void setOverlayAlertEnabled(boolean b)
    {
        //call sub method
        titlePanel.setOverlayAlertEnabled(b);
        summaryPanel.setOverlayAlertEnabled(b);
        pinPanel.setOverlayAlertEnabled(b);
        containerPanel.setOverlayAlertEnabled(b);
    }


    /**
     * Pass the overlay setting to the panels
     */
    @Override
    public void setOverlayChangeRoverEnabled(boolean b)
    {
        //call sub method
        titlePanel.setOverlayChangeRoverEnabled(b);
        summaryPanel.setOverlayChangeRoverEnabled(b);
        pinPanel.setOverlayChangeRoverEnabled(b);
        containerPanel.setOverlayChangeRoverEnabled(b);
    }


    //----------------------------------------------------------
    //  Arrange 
    //----------------------------------------------------------

    /**
     * Set the arrange record to the panels
     */
    @Override
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
    {
        //call sub method
        titlePanel.setArrange(r);
        summaryPanel.setArrange(r);
        pinPanel.setArrange(r);
        containerPanel.setArrange(r);
    }


    //----------------------------------------------------------
    //  Inner Class: MouseListener
    //----------------------------------------------------------

    /**
     * This inner class implements the mouse listener for minus or plus label
     */
    protected class ML_MinusPlus extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            // The source is wrapped before handling so listeners further on see a TopoEventSource.
            e.setSource(new TopoEventSource(e));
            
            //expand or minimize the box
            handleMinusPlusMouseClick(e);
        }

    }


    /**
     * handle minus plus container click
     * @param e
     */
    protected void handleMinusPlusMouseClick(MouseEvent e)
    {
        // a meta (right) click is handled as a normal mouse click
        if (e.isMetaDown())
        {
            handleMouseClick(e);
            return;
        }
        else
        {
            //----- if this box will be expanded and the ALT is down, minimize all other box
            if (isExpanded == false && e.isAltDown())
            {
                // Holds every widget of the canvas; all are cast to AbstractJTopoGroup, so
                // non-group entries would throw.
                Hashtable h = canvas.getWidgetHashtable(this);
                Enumeration enu = h.elements();
                while (enu.hasMoreElements())
                {
                    AbstractJTopoGroup g = (AbstractJTopoGroup) enu.nextElement();
                    if (!g.equals(this) && g.isExpanded())
                    {
                        g.setExpanded(false);
                        g.revalidate();
                        g.repaint();
                    }
                }
            }

            //----- expand or minimize
            setExpanded(!isExpanded);
        }
    }


    //----------------------------------------------------------
    //  Inner Class: Title Panel
    //----------------------------------------------------------

    /**
     * TitlePanel
     */
    protected class TitlePanel extends AbstractJTopoGroupTitle
    {
        public TitlePanel(ITopoNodeModel nodeModel)
        {
            super(nodeModel, false /*isWidgetModelListener*/);
        }


        /**
         * The box itself reattaches, so the inner panels do nothing here.
         */
        @Override
        protected void reattach()
        { /*move to outer class*/
        }
    }


    //----------------------------------------------------------
    //  Inner Class: Summary Panel
    //----------------------------------------------------------

    /**
     * SummaryPanel
     */
    protected class SummaryPanel extends AbstractJTopoSummary
    {
        public SummaryPanel(ITopoGroupModel groupModel)
        {
            super(groupModel, false /*isWidgetModelListener*/);
        }


        @Override
        protected void reattach()
        { /*move to outer class*/
        }
    }


    //----------------------------------------------------------
    //  Inner Class: Pin Panel
    //----------------------------------------------------------

    /**
     * PinPanel
     */
    protected class PinPanel extends AbstractJTopoPinContainer
    {
        public PinPanel(ITopoUnitModel unitModel)
        {
            super(unitModel, false /*isWidgetModelListener*/);
        }


        @Override
        protected void reattach()
        { /*move to outer class*/
        }
    }


    //----------------------------------------------------------
    //  Inner Class: Container Panel
    //----------------------------------------------------------

    /**
     * Create container panel
     */
    protected ContainerPanel createContainerPanel(ITopoUnitModel unitModel)
    {
        return new ContainerPanel(unitModel);
    }


    /**
     * ContainerPanel
     */
    protected class ContainerPanel extends AbstractJTopoContainer
    {
        public ContainerPanel(ITopoUnitModel unitModel)
        {
            super(unitModel, false /*isWidgetModelListener*/);
        }


        @Override
        protected void reattach()
        { /*move to outer class*/
        }
    }


    //----------------------------------------------------------
    //  Inner Class: Layout 
    //----------------------------------------------------------

    /**
     * layout
     */
    @Override
    protected LayoutManager createDefaultLayout()
    {
        return new DefaultLayout();
    }


    /**
     * Lays out the title, summary, pin and container panels from top to bottom, with the
     * minus/plus label at the top right corner.
     */
    protected class DefaultLayout implements LayoutManager
    {
        /**
         * Extra title width reserved so the minus/plus label does not cover the title text.
         */
        private int spacingForMinusPlus = 10;


        public DefaultLayout()
        {
        }


        public void addLayoutComponent(String name, Component comp)
        {
        }


        public void removeLayoutComponent(Component comp)
        {
        }


        public Dimension preferredLayoutSize(Container parent)
        {
            Dimension dim = new Dimension(0, 0);

            //Insets
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;

            int w = 0;
            int h = 0;

            //TitlePanel
            Dimension d = titlePanel.getPreferredSize();
            w += d.width;
            if (labelMinusPlus.isVisible())
            {
                w += spacingForMinusPlus;
            }
            h += d.height;

            //SummaryPanel
            if (summaryPanel.isVisible())
            {
                Dimension d1 = summaryPanel.getPreferredSize();
                // Width is the widest visible part, while height is the sum of the visible parts
                // stacked.
                w = (d1.width > w) ? d1.width : w;
                h += d1.height;
            }

            //PinPanel
            if (pinPanel.isVisible())
            {
                Dimension d1 = pinPanel.getPreferredSize();
                w = (d1.width > w) ? d1.width : w;
                h += d1.height;
            }

            //ContainerPanel
            if (containerPanel.isVisible())
            {
                Dimension d1 = containerPanel.getPreferredSize();
                w = (d1.width > w) ? d1.width : w;
                h += d1.height;
            }

            //Final
            dim.width += w;
            dim.height += h;
            return dim;
        }


        /**
         * The minimum equals the preferred size, so the box never shrinks below its content.
         */
        public Dimension minimumLayoutSize(Container parent)
        {
            return preferredLayoutSize(parent);
        }


        public void layoutContainer(Container parent)
        {
            Insets insets = parent.getInsets();
            int nextX = insets.left;
            int nextY = insets.top;

            //title panel
            Dimension d = titlePanel.getPreferredSize();
            Rectangle r = new Rectangle();
            r.x = nextX;
            r.y = nextY;
            // The title spans the full inner width, and the panels below reuse that width.
            r.width = parent.getWidth() - insets.left - insets.right;
            r.height = d.height;
            titlePanel.setBounds(r);
            // Uses the height just set, so each panel starts directly below the previous one.
            nextY += titlePanel.getHeight();

            //Label
            if (labelMinusPlus.isVisible())
            {
                Dimension d1 = labelMinusPlus.getPreferredSize();
                Rectangle r1 = new Rectangle();
                // The label is centred on the top right corner of the inner edge, half outside it;
                // for example a 16x16 label in a 100 wide box with no insets lands at x 91, y -8.
                r1.x = parent.getWidth() - insets.right - d1.width / 2 - 1;
                r1.y = insets.top - d1.height / 2;
                r1.width = d1.width;
                r1.height = d1.height;
                labelMinusPlus.setBounds(r1);
            }
            else
            {
                // Hidden parts get empty bounds so no stale area stays clickable or drawn.
                labelMinusPlus.setBounds(0, 0, 0, 0);
            }

            //summary panel
            if (summaryPanel.isVisible())
            {
                Dimension d1 = summaryPanel.getPreferredSize();
                Rectangle r1 = new Rectangle();
                r1.x = nextX;
                r1.y = nextY;
                r1.width = titlePanel.getWidth();
                r1.height = d1.height;
                summaryPanel.setBounds(r1);
                nextY += summaryPanel.getHeight();
            }
            else
            {
                summaryPanel.setBounds(0, 0, 0, 0);
            }

            //pin panel
            if (pinPanel.isVisible())
            {
                Dimension d1 = pinPanel.getPreferredSize();
                Rectangle r1 = new Rectangle();
                r1.x = nextX;
                r1.y = nextY;
                r1.width = titlePanel.getWidth();
                r1.height = d1.height;
                pinPanel.setBounds(r1);
                nextY += pinPanel.getHeight();
            }
            else
            {
                pinPanel.setBounds(0, 0, 0, 0);
            }

            //container panel
            if (containerPanel.isVisible())
            {
                Dimension d1 = containerPanel.getPreferredSize();
                Rectangle r1 = new Rectangle();
                r1.x = nextX;
                r1.y = nextY;
                r1.width = titlePanel.getWidth();
                r1.height = d1.height;
                containerPanel.setBounds(r1);
            }
            else
            {
                containerPanel.setBounds(0, 0, 0, 0);
            }
        }
    }

}
