/*
 * Draws a straight connector between the visible units standing for an association's two ends,
 * coloured by the association's health. The inner layout finds the connecting points of each end's
 * last visible unit in canvas-root coordinates. It then sets this widget's bounds to the box
 * covering both end dots and stores the line and dots relative to that box in lineV, dot1 and
 * dot2. paintComponent draws only what layout stored, so nothing shows until a layout pass with
 * two different end units has filled lineV. modelChanged only refreshes the colour, and the click
 * and drag listeners are removed so the line takes no mouse input.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelConstant;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The abstract class to draw line between two entities.
 * This class can be extended to draw more graphics beyond the lines in sub classes.
 */
public abstract class AbstractJTopoLine extends AbstractJTopoAssociation {

    // constant
    protected static final int DOT_HALF_SIZE = 2;

    // gui
    protected Color color;
    /**
     * Line segments in this widget's own coordinates; setStraintLine refills it with one segment,
     * paintComponent reads it, and an empty vector means nothing is drawn.
     */
    protected Vector lineV;
    /**
     * End dots, each DOT_HALF_SIZE * 2 = 4 pixels square, in the same local coordinates as lineV;
     * they are never null after construction, only emptied by initState.
     */
    protected Rectangle2D.Float dot1;
    protected Rectangle2D.Float dot2;

    // control
    protected boolean firstPassOfLayout;

    /**
     * The default constructor.
     */
    protected AbstractJTopoLine() {
        this(null, true);
    }

    /**
     * The constructor.
     *
     * @param associationModel
     */
    protected AbstractJTopoLine(ITopoAssociationModel associationModel, boolean isWidgetModelListener) {
        super(associationModel, isWidgetModelListener);

        // set property
        setOpaque(false);

        // gui
        lineV = new Vector();
        dot1 = new Rectangle2D.Float();
        dot2 = new Rectangle2D.Float();
        // The line widget can not be selected.
        removeMouseListener(mlClick);
        removeMouseListener(mlDrag);
        removeMouseMotionListener(mlDrag);
        mlClick = null;
        mlDrag = null;

        // init
        initState();
    }

    /**
     * Clears the colour, geometry and first-pass flag; the constructor calls it, and resetState
     * calls it after the superclass reset, so a reused widget draws nothing until modelChanged and
     * a full layout pass run again.
     */
    private void initState() {
        // gui
        color = null;
        lineV.clear();
        dot1.setRect(0F, 0F, 0F, 0F);
        dot2.setRect(0F, 0F, 0F, 0F);

        // control
        firstPassOfLayout = false;
    }

    public void resetState() {
        super.resetState();
        initState();
    }

    public void modelChanged() {
        modelChanged_setHealth();
    }

    /**
     * Each comparison is made on the status constant, so a null health matches none of the five
     * known statuses and falls through to COLOR_LINE_NA, as does any other unlisted value.
     */
    protected void modelChanged_setHealth() {
        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        Integer health = associationModel.getHealth();
        if (GraphModelConstant.STATUS_UNKNOWN.equals(health)) {
            color = TopoResource.COLOR_LINE_UNKNOWN;
        } else if (GraphModelConstant.STATUS_NORMAL.equals(health)) {
            color = TopoResource.COLOR_LINE_NORMAL;
        } else if (GraphModelConstant.STATUS_WARNING.equals(health)) {
            color = TopoResource.COLOR_LINE_WARNING;
        } else if (GraphModelConstant.STATUS_CRITICAL.equals(health)) {
            color = TopoResource.COLOR_LINE_CRITICAL;
        } else if (GraphModelConstant.STATUS_MISSING.equals(health)) {
            color = TopoResource.COLOR_LINE_MISSING;
        } else {
            color = TopoResource.COLOR_LINE_NA;
        }
    }

    /**
     * Returning true makes a revalidate on this widget stop here instead of climbing to its
     * parents, so relaying out a line does not relayout the canvas above it.
     */
    public boolean isValidateRoot() {
        return true;
    }

    // does not support combined overlay
    public void setOverlayHealthEnabled(boolean b) {
    }

    // does not support combined overlay
    public void setOverlayPerfEnabled(boolean b) {
    }

    // does not support combined overlay
    public void setOverlayAlertEnabled(boolean b) {
    }

    // does not support combined overlay
    public void setOverlayChangeRoverEnabled(boolean b) {
    }

    // does not support arrange
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
    }

    /**
     * Read by DefaultLayout.layoutContainer; while true, layout gives the widget a 1x1 placeholder
     * bound and computes no geometry.
     */
    public boolean isFirstPassOfLayout() {
        return firstPassOfLayout;
    }

    public void setFirstPassOfLayout(boolean b) {
        firstPassOfLayout = b;
    }

    protected LayoutManager createDefaultLayout() {
        return new DefaultLayout();
    }

    /**
     * The default layout.
     */
    protected class DefaultLayout implements LayoutManager {

        protected int gap;

        /**
         * The constructor.
         */
        protected DefaultLayout() {
            super();
            gap = 20;
        }

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        /**
         * The size reports zero because layoutContainer sets this widget's bounds directly from
         * the end points instead of deriving them from a preferred size.
         */
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        /**
         * The container passed in is the line widget itself, so the setBounds calls below size the
         * line, not any child.
         */
        public void layoutContainer(Container parent) {
            // on the first pass only a minimal placeholder bound is set
            if (firstPassOfLayout) {
                // This returns before setStraintLine, so lineV, dot1 and dot2 keep whatever a
                // previous pass stored.
                setBounds(0, 0, 1, 1);
                return;
            }

            try {
                ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
                if (associationModel == null) {
                    return;
                }
                // Both ends resolve to the unit actually visible for them; when both resolve to
                // the same unit, no bounds or geometry are updated.
                AbstractJTopoUnit from = associationModel.getFromWidget().getLastVisibleUnit();
                AbstractJTopoUnit to = associationModel.getToWidget().getLastVisibleUnit();
                JPanel canvasRoot = canvas.getCanvasRoot();

                // a line is only laid out when both ends are in different visible units
                if (from != to) {
                    // get the line
                    Point fromP = null;
                    Point toP = null;
                    Rectangle r;
                    fromP = from.getConnectingPoint();
                    toP = to.getConnectingPoint();
                    // Connecting points are given in each unit's parent coordinates; converting
                    // both into canvasRoot puts them in one space before their bounding box is
                    // computed.
                    fromP = SwingUtilities.convertPoint(from.getParent(), fromP, canvasRoot);
                    toP = SwingUtilities.convertPoint(to.getParent(), toP, canvasRoot);
                    r = setStraintLine(fromP, toP);
                    // setBounds is relative to this widget's parent, so the box is converted from
                    // canvasRoot into the coordinates of parent.getParent().
                    r = SwingUtilities.convertRectangle(canvasRoot, r, parent.getParent());
                    setBounds(r);
                }
            } catch (RuntimeException e) {
                // Any runtime failure while resolving the ends is printed and leaves the current
                // bounds in place.
                e.printStackTrace();
            }
        }

        /**
         * Centres a 4x4 dot on each point, returns the union of both dots, and stores the line and
         * dots shifted by that union's origin; e.g. p1=(10,10), p2=(50,30) gives dots (8,8,4,4)
         * and (48,28,4,4), union (8,8,44,24), local line (2,2)-(42,22), dot1 (0,0,4,4), dot2
         * (40,20,4,4).
         */
        protected Rectangle setStraintLine(Point p1, Point p2) {
            try {
                // the dot at the both ends of the line
                Rectangle r1 = new Rectangle(
                                                        p1.x - DOT_HALF_SIZE,
                                                        p1.y - DOT_HALF_SIZE,
                                                        DOT_HALF_SIZE * 2, DOT_HALF_SIZE * 2);
                Rectangle r2 = new Rectangle(
                                                        p2.x - DOT_HALF_SIZE,
                                                        p2.y - DOT_HALF_SIZE,
                                                        DOT_HALF_SIZE * 2, DOT_HALF_SIZE * 2);
                Rectangle r = r1.union(r2);

                lineV.removeAllElements();
                lineV.add(
                                        new Line2D.Float(
                                                                p1.x - r.x, p1.y - r.y,
                                                                p2.x - r.x, p2.y - r.y));
                dot1.setRect(
                                        (r1.x - r.x),
                                        (r1.y - r.y),
                                        r1.width, r1.height);
                dot2.setRect(
                                        (r2.x - r.x),
                                        (r2.y - r.y),
                                        r2.width, r2.height);
                return r;
            } catch (RuntimeException e) {
                e.printStackTrace();
                // layoutContainer applies this empty rectangle as the widget's bounds.
                return new Rectangle(0, 0, 0, 0);
            }
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        // return if no line, for example, the fromWidget container and
        // toWidget container are equal
        if (lineV.size() == 0) {
            return;
        }

        ITopoAssociationModel associationModel = (ITopoAssociationModel) widgetModel;
        Graphics2D g2D = (Graphics2D) g;
        // Antialiasing is turned on before the stroke and paint are set, so it applies to both the
        // line and the dots.
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // draw line
        if (associationModel.isThick()) {
            // Thick associations are drawn with a 3-pixel stroke and others with 1 pixel; the dots
            // below are filled in the same colour regardless of thickness.
            g2D.setStroke(new BasicStroke(3));
        } else {
            g2D.setStroke(new BasicStroke(1));
        }
        g2D.setPaint(color);
        for (int i = 0; i < lineV.size(); i++) {
            Line2D.Float line = (Line2D.Float) lineV.elementAt(i);
            g2D.draw(line);
        }
        // draw dots
        if (dot1 != null) {
            g2D.fill(dot1);
        }
        if (dot2 != null) {
            g2D.fill(dot2);
        }
    }
}
