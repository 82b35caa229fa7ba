/*
 * Lays out one focus widget and up to five optional subview widgets, each in its own wrapper
 * panel, with an L-shaped line drawn from the focus wrapper to every occupied subview wrapper.
 * Each setter puts at most one widget in a wrapper and shows or hides that wrapper and its line
 * depending on whether the widget is null. Session and data models are passed from the dispatcher
 * to every wrapper and line. DefaultLayout places the focus wrapper on the left and stacks the
 * visible subview wrappers on the right. It then lays out the lines in two passes, the second
 * deferred to the Swing event queue.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.SwingUtilities;

/**
 * Wrappers and lines are created once in the constructor and stay children for the dispatcher's
 * lifetime; only their contents and visibility change.
 */
public class JTopoSubviewDispatcher extends JTopoPanel {

    /**
     * Left-hand wrapper for the focus entity; it has no line of its own and is the start point of
     * every line.
     */
    protected JTopoPanel focusPanel;

    /**
     * Placed above the focus wrapper in the right-hand column, in the order top then top2.
     */
    protected JTopoPanel topPanel;
    protected JTopoPanel topPanel2;

    /**
     * Placed below the focus wrapper in the right-hand column, in the order middle, middle2,
     * bottom.
     */
    protected JTopoPanel middlePanel;
    protected JTopoPanel middlePanel2;

    protected JTopoPanel bottomPanel;

    /**
     * Each line connects the focus wrapper to the wrapper with the matching name, and its
     * visibility follows that wrapper.
     */
    protected JTopoLShapedLineGeneric topLine;
    protected JTopoLShapedLineGeneric topLine2;

    protected JTopoLShapedLineGeneric middleLine;
    protected JTopoLShapedLineGeneric middleLine2;

    protected JTopoLShapedLineGeneric bottomLine;

    protected JTopoSubviewDispatcher()
    {
        this(null, true);
    }

    /**
     * Passes false for the listener flag to every child, so the children are built on the
     * dispatcher's model without that flag.
     */
    protected JTopoSubviewDispatcher(ITopoEntityModel entityModel, boolean isWidgetModelListener)
    {
        super(entityModel, isWidgetModelListener);
        
        // Re-reads the model from the superclass's widgetModel, so every child shares exactly the
        // model the dispatcher keeps rather than the raw argument.
        entityModel = (ITopoEntityModel)this.widgetModel;
        
        focusPanel = new JTopoPanel(entityModel, false);
        
        topPanel = new JTopoPanel(entityModel, false);
        topLine = new JTopoLShapedLineGeneric();
        
        topPanel2 = new JTopoPanel(entityModel, false);
        topLine2 = new JTopoLShapedLineGeneric();
        
        middlePanel = new JTopoPanel(entityModel, false);
        middleLine = new JTopoLShapedLineGeneric();
        
        middlePanel2 = new JTopoPanel(entityModel, false);
        middleLine2 = new JTopoLShapedLineGeneric();
        
        bottomPanel = new JTopoPanel(entityModel, false);
        bottomLine = new JTopoLShapedLineGeneric();

        initState();
    }
    
    /**
     * Used by the constructor and by resetState, so a reset returns the dispatcher to the same
     * empty, wired-up state it had after construction.
     */
    private void initState()
    {
        // Clearing every slot first leaves each wrapper and line hidden, so nothing is drawn until
        // a widget is supplied.
        setFocusWidget(null);
        
        setTopWidget(null);
        setTop2Widget(null);
        
        setMiddleWidget(null);
        setMiddle2Widget(null);
        
        setBottomWidget(null);
        
        // Adding order sets the child order in the container; the layout itself finds the children
        // through the fields, not through this order.
        this.add(focusPanel);
        
        this.add(topPanel);
        this.add(topLine);
        
        this.add(topPanel2);
        this.add(topLine2);
        
        this.add(middlePanel);
        this.add(middleLine);
        
        this.add(middlePanel2);
        this.add(middleLine2);
        
        this.add(bottomPanel);
        this.add(bottomLine);
        
        // Each line's end points are fixed here, so replacing a slot's widget later needs no
        // rewiring.
        topLine.setFromWidget(focusPanel);
        topLine.setToWidget(topPanel);
        
        topLine2.setFromWidget(focusPanel);
        topLine2.setToWidget(topPanel2);
        
        middleLine.setFromWidget(focusPanel);
        middleLine.setToWidget(middlePanel);
        
        middleLine2.setFromWidget(focusPanel);
        middleLine2.setToWidget(middlePanel2);
        
        bottomLine.setFromWidget(focusPanel);
        bottomLine.setToWidget(bottomPanel);
    }
    
    /**
     * Resets itself first, then every wrapper and line, and finally runs initState again to empty
     * the slots and restore the line end points.
     */
    public void resetState()
    {
        super.resetState();
        focusPanel.resetState();
        topPanel.resetState();
        topLine.resetState();
        topPanel2.resetState();
        topLine2.resetState();
        middlePanel.resetState();
        middleLine.resetState();
        middlePanel2.resetState();
        middleLine2.resetState();
        bottomPanel.resetState();
        bottomLine.resetState();
        initState();
    }

    /**
     * Fans the same canvas and scope out to every child, so all wrappers and lines report against
     * one session.
     */
    public void setSessionModel(AbstractJTopoCanvas canvas, String scope)
    {
        super.setSessionModel(canvas, scope);
        focusPanel.setSessionModel(canvas, scope);
        topPanel.setSessionModel(canvas, scope);
        topLine.setSessionModel(canvas, scope);
        topPanel2.setSessionModel(canvas, scope);
        topLine2.setSessionModel(canvas, scope);
        middlePanel.setSessionModel(canvas, scope);
        middleLine.setSessionModel(canvas, scope);
        middlePanel2.setSessionModel(canvas, scope);
        middleLine2.setSessionModel(canvas, scope);
        bottomPanel.setSessionModel(canvas, scope);
        bottomLine.setSessionModel(canvas, scope);
    }

    /**
     * Every child receives the same focus entity, including the wrappers that currently hold no
     * widget.
     */
    public void setDataModel(GraphEntity focusEntity)
    {
        super.setDataModel(focusEntity);
        focusPanel.setDataModel(focusEntity);
        topPanel.setDataModel(focusEntity);
        topLine.setDataModel(focusEntity);
        topPanel2.setDataModel(focusEntity);
        topLine2.setDataModel(focusEntity);
        middlePanel.setDataModel(focusEntity);
        middleLine.setDataModel(focusEntity);
        middlePanel2.setDataModel(focusEntity);
        middleLine2.setDataModel(focusEntity);
        bottomPanel.setDataModel(focusEntity);
        bottomLine.setDataModel(focusEntity);
    }
    
    /**
     * Unlike the other slots, this one toggles no line, because every line starts at the focus
     * wrapper.
     */
    public void setFocusWidget(AbstractJTopoEntity focus)
    {
        // Emptying the wrapper first keeps at most one widget in it. A null argument therefore
        // just clears and hides the slot.
        focusPanel.removeAll();
        boolean b = (focus != null);
        focusPanel.setVisible(b);
        if( b == true ){
            focusPanel.add(focus);
        }
    }
    
    /**
     * The same pattern applies to each subview slot: clear, set the wrapper and line visibility
     * from null-ness, then add. Passing null hides both.
     */
    public void setTopWidget(AbstractJTopoSubview top)
    {
        topPanel.removeAll();
        boolean b = (top != null);
        topPanel.setVisible(b);
        topLine.setVisible(b);
        if( b == true ){
            topPanel.add(top);
        }
    }
    
    public void setTop2Widget(AbstractJTopoSubview top2)
    {
        topPanel2.removeAll();
        boolean b = (top2 != null);
        topPanel2.setVisible(b);
        topLine2.setVisible(b);
        if( b == true ){
            topPanel2.add(top2);
        }
    }
    
    public void setMiddleWidget(AbstractJTopoSubview middle)
    {
        middlePanel.removeAll();
        boolean b = (middle != null);
        middlePanel.setVisible(b);
        middleLine.setVisible(b);
        if( b == true ){
            middlePanel.add(middle);
        }
    }
    
    public void setMiddle2Widget(AbstractJTopoSubview middle2)
    {
        middlePanel2.removeAll();
        boolean b = (middle2 != null);
        middlePanel2.setVisible(b);
        middleLine2.setVisible(b);
        if( b == true ){
            middlePanel2.add(middle2);
        }
    }
    
    public void setBottomWidget(AbstractJTopoSubview bottom)
    {
        bottomPanel.removeAll();
        boolean b = (bottom != null);
        bottomPanel.setVisible(b);
        bottomLine.setVisible(b);
        if( b == true ){
            bottomPanel.add(bottom);
        }
    }
    
    /**
     * Hides every wrapper and line but keeps them as children, so the layout can still find them.
     */
    public void removeAllWidgets()
    {
        setFocusWidget(null);
        setTopWidget(null);
        setTop2Widget(null);
        setMiddleWidget(null);
        setMiddle2Widget(null);
        setBottomWidget(null);
    }

    protected LayoutManager createDefaultLayout() {
        return new DefaultLayout();
    }
    
    /**
     * Ignores the components it is told about and reads the dispatcher's fields directly; only
     * visible wrappers take space in either method.
     */
    protected class DefaultLayout implements LayoutManager {
        /**
         * Horizontal gap in pixels between the focus wrapper and the right-hand column. It is
         * counted even when no subview is visible.
         */
        private int spacing = 20;
        
        public DefaultLayout( ) { }

        /**
         * Left empty because the layout never tracks its own component list.
         */
        public void addLayoutComponent(String name, Component comp) {
          } // end addLayoutComponent()


          public void removeLayoutComponent(Component comp) {
          } // end removeLayoutComponent()

          /**
           * Width is the insets, plus the focus width, plus spacing, plus the widest visible
           * subview. Height is the insets, plus the focus height, plus the sum of the visible
           * subview heights. With no insets, a focus of 100x40, a top of 80x30 and a bottom of
           * 120x50, this gives 100+20+120=240 by 40+30+50=120.
           */
          public Dimension preferredLayoutSize(Container parent) {   
            Dimension dim = new Dimension(0, 0);
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
            
            // Focus Panel
            Dimension d = focusPanel.getPreferredSize();
            dim.width += d.width;
            dim.height += d.height;
            
            // Spacing between the panel (and it's associated lines) and the focus panel
            dim.width += spacing;
            
            
            int maxW = 0;
            
            // Panels
            if( topPanel.isVisible() == true ){
                d = topPanel.getPreferredSize();
                maxW = (maxW > d.width ? maxW : d.width);
                dim.height += d.height;
            }
            
            if( topPanel2.isVisible() == true ){
                d = topPanel2.getPreferredSize();
                maxW = (maxW > d.width ? maxW : d.width);
                dim.height += d.height;
            }
            
            if( middlePanel.isVisible() == true ){
                d = middlePanel.getPreferredSize();
                maxW = (maxW > d.width ? maxW : d.width);
                dim.height += d.height;
            }
            
            if( middlePanel2.isVisible() == true ){
                d = middlePanel2.getPreferredSize();
                maxW = (maxW > d.width ? maxW : d.width);
                dim.height += d.height;
            }
            
            if( bottomPanel.isVisible() == true ){
                d = bottomPanel.getPreferredSize();
                maxW = (maxW > d.width ? maxW : d.width);
                dim.height += d.height;
            }
            
            dim.width += maxW;
            
            return dim;
          } // end preferredLayoutSize()

          /**
           * Returns the preferred size, so the container is never told it can shrink below it.
           */
          public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
          } // end minimumLayoutSize()

          /**
           * Walks one running y down the container: the top wrappers first, then the focus
           * wrapper, then the middle and bottom wrappers. With the numbers above, top lands at
           * (120,0), focus at (0,30) and bottom at (120,70).
           */
          public void layoutContainer(Container parent) {
            Insets insets = parent.getInsets();
            Dimension d;
            
            Dimension focusPanelD = focusPanel.getPreferredSize();
            
            // nextX never changes. The right-hand column's x is derived from it each time as
            // insets.left plus the focus width plus spacing.
            int nextX = insets.left;
            int nextY = insets.top;
            
            // Top Panel
            if( topPanel.isVisible() == true ){
                d = topPanel.getPreferredSize();
                // Subview wrappers get their preferred size, not a size stretched to the
                // container, so they keep the widths summed in preferredLayoutSize.
                topPanel.setBounds(nextX + focusPanelD.width + spacing, nextY, d.width, d.height);
                // getHeight is read right after setBounds, so it equals d.height here.
                nextY += topPanel.getHeight();
            } else {
                // A hidden wrapper is collapsed at the origin so stale bounds from an earlier
                // layout do not stay behind.
                topPanel.setBounds(0, 0, 0, 0);
            }

            // Top Panel 2
            if( topPanel2.isVisible() == true ){
                d = topPanel2.getPreferredSize();
                topPanel2.setBounds(nextX + focusPanelD.width + spacing, nextY, d.width, d.height);
                nextY += topPanel2.getHeight();
            } else {
                topPanel2.setBounds(0, 0, 0, 0);
            }
            
            // Focus Panel
            focusPanel.setBounds(nextX, nextY, focusPanelD.width, focusPanelD.height);
            // Placing the focus wrapper after both top wrappers is what puts it below them. Moving
            // this block would change every later y.
            nextY += focusPanel.getHeight();
            
            // Middle Panel
            if( middlePanel.isVisible() == true ){
                d = middlePanel.getPreferredSize();
                middlePanel.setBounds(nextX + focusPanelD.width + spacing, nextY, d.width, d.height);
                nextY += middlePanel.getHeight();
            } else {
                middlePanel.setBounds(0, 0, 0, 0);
            }
            
            // Middle Panel 2
            if( middlePanel2.isVisible() == true ){
                d = middlePanel2.getPreferredSize();
                middlePanel2.setBounds(nextX + focusPanelD.width + spacing, nextY, d.width, d.height);
                nextY += middlePanel2.getHeight();
            } else {
                middlePanel2.setBounds(0, 0, 0, 0);
            }
            
            // Bottom Panel
            if( bottomPanel.isVisible() == true ){
                d = bottomPanel.getPreferredSize();
                bottomPanel.setBounds(nextX + focusPanelD.width + spacing, nextY, d.width, d.height);
                nextY += bottomPanel.getHeight();
            } else {
                bottomPanel.setBounds(0, 0, 0, 0);
            }
            
            // While the wrappers are being placed, every line is flagged as being in its first
            // pass, including lines that are hidden.
            topLine.setFirstPassOfLayout(true);
            topLine2.setFirstPassOfLayout(true);
            middleLine.setFirstPassOfLayout(true);
            middleLine2.setFirstPassOfLayout(true);
            bottomLine.setFirstPassOfLayout(true);
            
            // Runs on the Swing event thread after the current layout pass has finished. At that
            // point every wrapper has its new bounds, so each line can be laid out again against
            // them.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                // Ok, time to paint
                
                topLine.setFirstPassOfLayout(false);
                // Each line's flag is cleared before its revalidate, so the revalidation sees the
                // line out of its first pass.
                topLine.revalidate();
                
                topLine2.setFirstPassOfLayout(false);
                topLine2.revalidate();
                
                middleLine.setFirstPassOfLayout(false);
                middleLine.revalidate();
                
                middleLine2.setFirstPassOfLayout(false);
                middleLine2.revalidate();
                
                bottomLine.setFirstPassOfLayout(false);
                bottomLine.revalidate();
              } // end run()
            }); // end invokeLater()
          } // end layoutContainer()
          
        } // end class DefaultLayout()
}
