/*
 * Lays out a topology line as an L, with a vertical segment from the first end down or up to the
 * second end's height and a horizontal one across to the second end. A small square marks each
 * end. The inner layout manager finds each end's last visible unit and converts its connecting
 * point to canvas root coordinates. It fills the inherited lineV, dot1 and dot2 relative to their
 * bounding box and sets the line's bounds to that box.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class AbstractJTopoLShapedLine extends AbstractJTopoLine {

    protected AbstractJTopoLShapedLine() {
        this(null, true);
    }

    protected AbstractJTopoLShapedLine(ITopoAssociationModel associationModel, boolean isWidgetModelListener) {
        super(associationModel, isWidgetModelListener);
    }

    protected LayoutManager createDefaultLayout() 
    {
        return new DefaultLayout();
    }
    protected class DefaultLayout implements LayoutManager {
        protected int gap = 20;
        public void addLayoutComponent(String name, Component comp) {
        }
        public void removeLayoutComponent(Component comp) {
        }
        /**
         * Reports 0x0; the real size is applied directly through setBounds in layoutContainer.
         */
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }
        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }
        /**
         * On the first pass the line is only sized 1x1. Later passes return on a null model, and
         * leave the bounds as they are when both ends resolve to the same unit. Runtime errors are
         * printed and the bounds are kept.
         */
        public void layoutContainer(Container parent) {
            if (firstPassOfLayout) {
                setBounds(0, 0, 1, 1); // this one should be able to be sized with the smallest dimension.
                return;
            }
            
            try {
                ITopoAssociationModel associationModel = (ITopoAssociationModel)widgetModel;
                if (associationModel == null) {
                    return;
                }
                
                AbstractJTopoUnit from = associationModel.getFromWidget().getLastVisibleUnit();
                AbstractJTopoUnit to   = associationModel.getToWidget().getLastVisibleUnit();
                
                JPanel canvasRoot = canvas.getCanvasRoot();
                if (from != to) {
                    Point fromP = null;
                    Point toP = null;
                    
                    fromP = from.getConnectingPoint();
                    toP = to.getConnectingPoint();
                    // Each connecting point is in its own unit's parent coordinates, so both go to
                    // the canvas root before they are combined. The box is then converted back
                    // into the coordinates of parent's parent for setBounds.
                    fromP = SwingUtilities.convertPoint(from.getParent(), fromP, canvasRoot);
                    toP = SwingUtilities.convertPoint(to.getParent(), toP, canvasRoot);

                    Rectangle r = setLShapeLine(fromP, toP);
                    r = SwingUtilities.convertRectangle(canvasRoot, r, parent.getParent());
                    
                    setBounds(r);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Example: p1 (10,10) and p2 (50,40) give squares (8,8,4,4) and (48,38,4,4), bounds
         * (8,8,44,34) and corner (10,40). The segments become (2,2)-(2,32) and (2,32)-(42,32),
         * with dot1 at (0,0,4,4) and dot2 at (40,30,4,4).
         */
        protected Rectangle setLShapeLine(Point p1, Point p2)
        {
            try {
                Rectangle r1 = new Rectangle(
                    p1.x - 2, p1.y - 2, 4, 4);
                Rectangle r2 = new Rectangle(
                    p2.x - 2, p2.y - 2, 4, 4);
                Rectangle r =  r1.union(r2);

                // corner of the L: vertical from p1, then horizontal to p2
                Point p3 = new Point(p1.x, p2.y);

                // Earlier segments are cleared so the line holds only the two new ones.
                lineV.removeAllElements();

                lineV.add(new Line2D.Float(p1.x - r.x, p1.y - r.y, p3.x - r.x, p3.y - r.y));
                lineV.add(new Line2D.Float(p3.x - r.x, p3.y - r.y, p2.x - r.x, p2.y - r.y));
                dot1.setRect(r1.x - r.x, r1.y - r.y, 
                    r1.width, r1.height);
                dot2.setRect(r2.x - r.x, r2.y - r.y, 
                    r2.width, r2.height);
                
                return r;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return new Rectangle(0,0,0,0);
            }
        }
    }
    

}
