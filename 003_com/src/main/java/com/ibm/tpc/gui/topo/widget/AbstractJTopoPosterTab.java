/*
 * A group widget built from two panels. The index panel shows a title, summary labels and a
 * minus/plus toggle label. The body panel shows a title, a toggle label and a horizontally
 * laid-out container of entities. The constructor builds both panels through overridable factory
 * methods, then initState makes the tab their logical parent, hides the body by making the tab
 * non-expansible, and adds the index panel to itself. Session, data model, change notifications,
 * overlay flags and arrange records go to both panels, entity operations go to the body panel, and
 * clicking a toggle label flips the expanded state.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * A container that can host nodes as well as summary information.
 */
public abstract class AbstractJTopoPosterTab extends AbstractJTopoGroup
{
    /*
     * overruled data model
     */
    
    protected IndexPanel indexPanel;
    /**
     * Holds the tab's entities; getEntities, addEntity and removeEntity delegate to it, and its
     * visibility follows the expanded state.
     */
    protected BodyPanel  bodyPanel;
    
    /*
     * operational data
     */
    
    /* --- view --- */
    
    protected AbstractJTopoPoster poster;
    
    /* --- controller --- */
    
    protected ML_MinusPlus ml_minusPlus;
    
    /*
     * constructor
     */
    
    // default model
    protected AbstractJTopoPosterTab()
    {
        this(null, true);
    }
    
    // custom model, topolistener
    protected AbstractJTopoPosterTab(ITopoGroupModel groupModel, boolean isWidgetModelListener)
    {
        super(groupModel, isWidgetModelListener);
        // Re-reads the model from widgetModel so both panels get the superclass's model even when
        // null was passed; ml_minusPlus must also be assigned before the panels are created,
        // because their constructors attach it to their toggle labels.
        groupModel = (ITopoGroupModel)widgetModel;
        
        // act as a controller in MVC
        ml_minusPlus = new ML_MinusPlus();
        
        // model init
        indexPanel = createIndexPanel(groupModel);
        // Both panels receive the same model instance, so the summary and the body render the same
        // data.
        bodyPanel  = createBodyPanel(groupModel);

        // Runs only after both panels exist, since it dereferences them.
        initState();
    }
    
    /*
     * state
     */
    
    private void initState()
    {
        // The poster is set only through setLogicalParent, so a freshly initialised or reset tab
        // has no poster until one is assigned.
        poster = null;
        
        // Starting non-expansible hides the toggle label and the body panel; addEntity turns
        // expansibility back on once isContainNonfilterable reports true.
        setExpansible(false);
        // Every panel and sub-panel reports this tab as its logical parent, not its Swing parent.
        indexPanel.setLogicalParent(this);
        indexPanel.getTitlePanel().setLogicalParent(this);
        indexPanel.getSummaryPanel().setLogicalParent(this);
        bodyPanel.setLogicalParent(this);
        bodyPanel.getTitlePanel().setLogicalParent(this);
        bodyPanel.getContainerPanel().setLogicalParent(this);
        
        // Adds the index panel to this tab.
        add(indexPanel);
    }
    
    /**
     * Superclass and panels reset first, then initState clears the poster, re-links the panels and
     * hides the body again.
     */
    public void resetState()
    {
        super.resetState();
        indexPanel.resetState();
        bodyPanel.resetState();

        initState();
    }
    
    /*
     * session model
     */
    
    public void setSessionModel(AbstractJTopoCanvas canvas, String scope)
    {
        // Parent and both panels get the same canvas and scope.
        super.setSessionModel(canvas, scope);
        indexPanel.setSessionModel(canvas, scope);
        bodyPanel.setSessionModel(canvas, scope);
    }
    
    public void setDataModel(GraphEntity focusEntity) {
    	// Same focus entity is pushed to the superclass and both panels.
    	super.setDataModel(focusEntity);
    	indexPanel.setDataModel(focusEntity);
    	bodyPanel.setDataModel(focusEntity);
    }
    
    /*
     * overruled
     */
    
    public IndexPanel getIndexPanel()
    {
        return indexPanel;
    }
    
    public BodyPanel getBodyPanel()
    {
        return bodyPanel;
    }
    
    /**
     * Refreshes the index summary and the body contents together.
     */
    public void modelChanged()
    {
        indexPanel.modelChanged();
        bodyPanel.modelChanged();
    }
    
    public void selectionChanged()
    {
        indexPanel.selectionChanged();
        bodyPanel.selectionChanged();
    }
    
    public void highlightChanged()
    {
        indexPanel.highlightChanged();
        bodyPanel.highlightChanged();
    }
    
    /*
     * attribute
     */
    
    public void setExpansible(boolean b)
    {
        super.setExpansible(b);
        // When expansible, the current expanded flag is reapplied so the icon and body visibility
        // match it; otherwise the toggle and body are hidden regardless of that flag.
        if (isExpansible) {
            setExpanded(isExpanded);
        } else {
            indexPanel.labelMinusPlus.setVisible(false);
            bodyPanel.setVisible(false);
            // Both this tab and the body panel are revalidated and repainted because the body's
            // visibility just changed.
            revalidate();
            repaint();
            
            bodyPanel.revalidate();
            bodyPanel.repaint();
        }
    }
    
    public void setExpanded(boolean b)
    {
        super.setExpanded(b);
        // For example, expanded shows the minus icon and the body, collapsed shows the plus icon
        // and hides the body; the toggle label is visible in both cases.
        if (isExpanded) {
            indexPanel.labelMinusPlus.setIcon(TopoResource.ICON_BOX_MINUS);
            indexPanel.labelMinusPlus.setVisible(true);
            bodyPanel.setVisible(true);
        } else {
            indexPanel.labelMinusPlus.setIcon(TopoResource.ICON_BOX_PLUS);
            indexPanel.labelMinusPlus.setVisible(true);
            bodyPanel.setVisible(false);
        }
        revalidate();
        repaint();
        
        bodyPanel.revalidate();
        bodyPanel.repaint();
    }
    
    // AbstractJTopoEntity
    public void setLogicalParent(AbstractJTopoEntity logicalParent)
    {
        // Casts to AbstractJTopoPoster, so a parent of another type throws ClassCastException,
        // while null is accepted and clears the poster.
        this.logicalParent = logicalParent;
        poster = (AbstractJTopoPoster)logicalParent;
    }
    
    // for convenience
    public AbstractJTopoPoster getPoster()
    {
        return poster;
    }
    
    // for convenience
    public void setPoster(AbstractJTopoPoster poster)
    {
        // Same as setLogicalParent, so poster and logicalParent always change together.
        setLogicalParent(poster);
    }
    
    /*
     * operations
     */
    
    // overruled
    public Vector getEntities()
    {
        return bodyPanel.getEntities();
    }
    
    // same
    public boolean isContainEntity(AbstractJTopoEntity entity)
    {
        return bodyPanel.isContainEntity(entity);
    }

    // overruled
    public void addEntity(AbstractJTopoEntity entity)
    {
        // The previous parent is cast to AbstractJTopoPosterTab, so an entity held by a different
        // kind of parent throws ClassCastException here.
        AbstractJTopoPosterTab oldLogicalParent = (AbstractJTopoPosterTab)entity.getLogicalParent();
        if (oldLogicalParent != null) {
            oldLogicalParent.removeEntity(entity); // this reference entity.logicalParent, we will change it later
        }
        // *do* this later because removeEntity() updates entity.logicalParent
        entity.setLogicalParent(this);
        bodyPanel.addEntity(entity);
        // Expansibility is recomputed after every add, so the toggle and body appear only when
        // isContainNonfilterable reports true.
        setExpansible(isContainNonfilterable());
    }
    
    // overruled
    public void removeEntity(AbstractJTopoEntity entity)
    {
        // Clears the link only if it still points here, so an entity already moved to another tab
        // keeps its new parent.
        if (entity.getLogicalParent() == this) {
            entity.setLogicalParent(null);
        }
        bodyPanel.removeEntity(entity);
        setExpansible(isContainNonfilterable());
    }
    
    // overruled
    public void removeAllEntities()
    {
        // Parent links are cleared before the body panel empties its list, since the entities are
        // read from that list.
        Vector v = bodyPanel.getEntities();
        for (int i = 0; i < v.size(); i++) {
            AbstractJTopoEntity entity = (AbstractJTopoEntity)v.elementAt(i);
            if (entity.getLogicalParent() == this) {
                entity.setLogicalParent(null);
            }
        }
        bodyPanel.removeAllEntities();
        // Set straight to false because the tab is now empty.
        setExpansible(false);
    }
    
    // overruled
    public void setOverlayHealthEnabled(boolean b)
    {
        // Overlay flags go to both panels so the summary and the body show the same overlays.
        indexPanel.setOverlayHealthEnabled(b);
        bodyPanel.setOverlayHealthEnabled(b);
    }
    
    // overruled
    public void setOverlayPerfEnabled(boolean b)
    {
        indexPanel.setOverlayPerfEnabled(b);
        bodyPanel.setOverlayPerfEnabled(b);
    }
    
    // overruled
    public void setOverlayAlertEnabled(boolean b)
    {
        indexPanel.setOverlayAlertEnabled(b);
        bodyPanel.setOverlayAlertEnabled(b);
    }

    // overruled
    public void setOverlayChangeRoverEnabled(boolean b)
    {
        indexPanel.setOverlayChangeRoverEnabled(b);
        bodyPanel.setOverlayChangeRoverEnabled(b);
    }
    
    // overruled
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
    {
        indexPanel.setArrange(r);
        bodyPanel.setArrange(r);
    }

    /*
     * controller
     */
    
    // VIRTUAL_BUTTON_INDEX
    protected class ML_MinusPlus extends MouseAdapter
    {
        // overruled
        public void mouseClicked(MouseEvent e)
        {
            // The event source is replaced by a TopoEventSource wrapping the event before
            // handling.
            e.setSource(new TopoEventSource(e));
            
            handleMinusPlusMouseClick(e);
        }
    }
    
    protected void handleMinusPlusMouseClick(MouseEvent e)
    {
        // isMetaDown is true for the right mouse button in AWT, so a plain click toggles and a
        // right click is passed on to handleMouseClick as a context-menu request.
        if (!e.isMetaDown()) {
            // toggle expanded state
            setExpanded(!isExpanded);
        } else {
            // handle context-menu
            handleMouseClick(e);
        }
    }
    
    /*
     * indexpanel
     */
    
    // TODO: migrate to factory instead of virtual-function
    protected IndexPanel createIndexPanel(ITopoGroupModel groupModel)
    {
        // Called from the superclass-chain constructor, so an override runs before the subclass's
        // own field initialisers.
        return new IndexPanel(groupModel);
    }
    
    // LAYER_TREE
    protected class IndexPanel extends AbstractJTopoSummaryWithTitle
    {
        /**
         * Placed over the top-right corner of the panel by DefaultLayout.
         */
        protected JLabel labelMinusPlus;
        
        public IndexPanel(ITopoGroupModel groupModel)
        {
            super(groupModel, false);
            // Re-reads the model from widgetModel, the same way the outer constructor does.
            groupModel = (ITopoGroupModel)widgetModel;
            
            labelMinusPlus = new JLabel();
            // Index 0 puts the label first in Swing's z-order, so it paints above the title panel
            // it overlaps.
            add(labelMinusPlus, 0);

            // The label gets the toggle listener plus mlDrag for both clicks and motion.
            labelMinusPlus.addMouseListener(ml_minusPlus);
            
            labelMinusPlus.addMouseListener(mlDrag);
            labelMinusPlus.addMouseMotionListener(mlDrag);
        }
        
        // overruled, no op
        protected void reattach() {}
        
        // layout
        
        // overruled
        protected LayoutManager createDefaultLayout()
        {
            return new DefaultLayout();
        }
        
        // AbstractJTopoPosterTab.IndexPanel.createDefaultLayout()
        protected class DefaultLayout implements LayoutManager
        {
            /**
             * Extra width reserved beside the title so the toggle label does not cover title text.
             */
            private int spacingForMinusPlus = 10;
            
            public DefaultLayout()
            {
            }
            
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
             */
            public void addLayoutComponent(String name, Component comp)
            {
            }
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
             */    
            public void removeLayoutComponent(Component comp)
            {
            }
            
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
             */
            public Dimension preferredLayoutSize(Container parent)
            {
                // Width is the insets plus the larger of title width + 10 and summary width;
                // height is the insets plus title height + summary height. For example, insets of
                // 2, a title of 80x16 and a summary of 60x40 give max(90, 60) + 4 = 94 by 16 + 40
                // + 4 = 60.
                Dimension dim = new Dimension(0, 0);
                Insets insets = parent.getInsets();
                dim.width  += insets.left + insets.right;
                dim.height += insets.top  + insets.bottom;
                
                int w;
                int h;
                w = 0;
                h = 0;
                // title-panel
                Dimension d = titlePanel.getPreferredSize();
                w += d.width;
                w += spacingForMinusPlus;
                h += d.height;
                // summary-panel
                Dimension d1 =summaryPanel.getPreferredSize();
                w = d1.width > w ? d1.width : w;
                h += d1.height;
                // result
                dim.width  += w;
                dim.height += h;
                
                return dim;
            }
            
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
             */
            public Dimension minimumLayoutSize(Container parent)
            {
                // Minimum equals preferred, so a parent layout that honours minimums never shrinks
                // the panel.
                return preferredLayoutSize(parent);
            }
            
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
             */
            public void layoutContainer(Container parent)
            {
                Insets insets = parent.getInsets();
                int nextX = insets.left; // recurrent start X-position of next component
                int nextY = insets.top; // recurrent start Y-position of next component
                
                // title-panel
                Dimension d = titlePanel.getPreferredSize();
                Rectangle r = new Rectangle();
                r.x = nextX;
                r.y = nextY;
                // The title fills the full inner width of the parent.
                r.width  = parent.getWidth() - insets.left - insets.right;
                r.height = d.height;
                titlePanel.setBounds(r);
                // The summary starts right below the title's actual height.
                nextY += titlePanel.getHeight();
                
                // tree minus plus toggle button
                Dimension d1 = labelMinusPlus.getPreferredSize();
                Rectangle r1 = new Rectangle();
                // Centres the label on the top-right inner corner, so it overhangs the top edge by
                // half its height. For example, a width of 100, insets of 2 and a 12x12 label give
                // x = 100 - 2 - 6 - 1 = 91 and y = 2 - 6 = -4.
                r1.x = parent.getWidth() - insets.right - d1.width/2 -1;
                r1.y = insets.top - d1.height/2;
                r1.width  = d1.width;
                r1.height = d1.height;
                labelMinusPlus.setBounds(r1);
                
                // summary-panel
                Dimension d2 = summaryPanel.getPreferredSize();
                Rectangle r2 = new Rectangle();
                r2.x = nextX;
                r2.y = nextY;
                // Uses the title width just set, so the summary matches the title's width.
                r2.width  = titlePanel.getWidth();
                r2.height = d2.height;
                summaryPanel.setBounds(r2);
            }
        }
    }
    
    /*
     * bodypanel
     */
    
    // TODO: migrate to factory instead of virtual-function
    protected BodyPanel createBodyPanel(ITopoNodeModel nodeModel)
    {
        // Override point for the body panel, called from the constructor like createIndexPanel.
        return new BodyPanel(nodeModel);
    }
    
    // LAYER_GRAPH
    protected class BodyPanel extends AbstractJTopoContainerWithTitle
    {
        protected JLabel labelMinusPlus;
        
        public BodyPanel(ITopoNodeModel nodeModel)
        {
            super(nodeModel, false);
            // Casts the stored model to ITopoGroupModel, so a body built on a model of another
            // type throws ClassCastException.
            nodeModel = (ITopoGroupModel)widgetModel;
            
            labelMinusPlus = new JLabel();
            // Starts with the minus icon; only the index panel's label is updated by setExpanded.
            labelMinusPlus.setIcon(TopoResource.ICON_BOX_MINUS);
            add(labelMinusPlus, 0);
            
            labelMinusPlus.addMouseListener(ml_minusPlus);
            
            labelMinusPlus.addMouseListener(mlDrag);
            labelMinusPlus.addMouseMotionListener(mlDrag);
        }
        
        // overruled
        protected void reattach() {}
        
        // CONTAINER_BOX
        protected class ContainerPanel extends AbstractJTopoContainerWithTitle.ContainerPanel
        {
            public ContainerPanel(ITopoUnitModel unitModel)
            {
                super(unitModel);
            }
            
            // overruled
            protected LayoutManager createDefaultLayout()
            {
                // Entities in the body are laid out side by side.
                return new TopoLayoutUtilities.HorizontalLayout();
            }
        }
        
        // overruled
        protected AbstractJTopoContainerWithTitle.ContainerPanel createContainerPanel(ITopoUnitModel unitModel)
        {
            // Makes the inherited container panel use this horizontal variant.
            return new ContainerPanel(unitModel);
        }
        
        // layout
        
        // overruled
        protected LayoutManager createDefaultLayout()
        {
            return new DefaultLayout();
        }
        protected class DefaultLayout implements LayoutManager
        {
            private int spacingForMinusPlus = 10;
            
            public DefaultLayout()
            {
            }
            
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
             */
            public void addLayoutComponent(String name, Component comp)
            {
            }
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
             */
            public void removeLayoutComponent(Component comp)
            {
            }
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
             */
            
            public Dimension preferredLayoutSize(Container parent)
            {
                // Same sizing rule as the index panel, with the container panel in place of the
                // summary panel.
                Dimension dim = new Dimension(0, 0);
                Insets insets = parent.getInsets();
                dim.width  += insets.left + insets.right;
                dim.height += insets.top  + insets.bottom;
                
                int w;
                int h;
                w = 0;
                h = 0;
                // title-panel
                Dimension d = titlePanel.getPreferredSize();
                w += d.width;
                w += spacingForMinusPlus;
                h += d.height;
                // container-panel
                Dimension d1 =containerPanel.getPreferredSize();
                w = d1.width > w ? d1.width : w;
                h += d1.height;
                // result
                dim.width  += w;
                dim.height += h;
                
                return dim;
            }
            
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
             */
            public Dimension minimumLayoutSize(Container parent)
            {
                return preferredLayoutSize(parent);
            }
            
            /* (non-Javadoc)
             * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
             */
            
            public void layoutContainer(Container parent)
            {
                Insets insets = parent.getInsets();
                int nextX = insets.left; // recurrent start X-position of next component
                int nextY = insets.top; // recurrent start Y-position of next component
                
                // title-panel
                Dimension d = titlePanel.getPreferredSize();
                Rectangle r = new Rectangle();
                r.x = nextX;
                r.y = nextY;
                r.width  = parent.getWidth() - insets.left - insets.right;
                r.height = d.height;
                titlePanel.setBounds(r);
                nextY += titlePanel.getHeight();
                
                // group arrow tree minus plus toggle button
                Dimension d1 = labelMinusPlus.getPreferredSize();
                Rectangle r1 = new Rectangle();
                // Same corner placement as the index toggle, overhanging the top edge by half the
                // label height.
                r1.x = parent.getWidth() - insets.right - d1.width/2 -1;
                r1.y = insets.top - d1.height/2;
                r1.width  = d1.width;
                r1.height = d1.height;
                labelMinusPlus.setBounds(r1);
                
                // container-panel
                Dimension d2 = containerPanel.getPreferredSize();
                Rectangle r2 = new Rectangle();
                r2.x = nextX;
                r2.y = nextY;
                // Container width follows the title width set above.
                r2.width  = titlePanel.getWidth();
                r2.height = d2.height;
                containerPanel.setBounds(r2);
            }
        }
    }
    
    /*
     * layout
     */
    
    // overruled
    protected LayoutManager createDefaultLayout()
    {
        // Stacks the tab's child components vertically.
        return new DefaultLayout();
    }
    protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout
    {
        public DefaultLayout()
        {
            super();
        }
    }
}
