package com.ibm.tpc.gui.napi.migration;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.JCTableCellInfo;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * Header renderer for NapiMigrationTable: bold text, with an arrow on the sorted column.
 */
class ColumnRenderer extends JCLabelCellRenderer {

    public static Icon downArrow = new DownArrowIcon();
    public static Icon upArrow = new UpArrowIcon();
    public static Icon noArrow = new BlankIcon();

    /**
     * Built once from a default JLabel's font so every header cell shares the same bold font.
     */
    static final Font BOLD = new JLabel().getFont().deriveFont(Font.BOLD);

    @Override
    public Component getRendererComponent(JCCellInfo info, Object o, boolean selected) {

        JLabel label = (JLabel)super.getRendererComponent(info, o, selected);

        label.setFont(BOLD);
        label.setText((String)o);

        label.setHorizontalTextPosition(JLabel.LEFT);
        JCTableCellInfo tbCellInfo = (JCTableCellInfo)info;
        // Assumes the cell belongs to a NapiMigrationTable; any other table throws
        // ClassCastException.
        NapiMigrationTable table = (NapiMigrationTable)tbCellInfo.getTable();

        int row = tbCellInfo.getRow();

        // Get sort information from the NapiMigrationTable
        int sortColumn = table.getViewColumn(table.getSortColumn());

        // Row -1 is the header row; body cells keep whatever icon the superclass set.
        if (row == -1) { // only decorate header

            if (tbCellInfo.getColumn() == sortColumn) {
                // Direction 0 shows the up arrow; every other value shows the down arrow.
                if (table.getSortDirection() == 0) {
                    label.setIcon(upArrow);
                } else {
                    label.setIcon(downArrow);
                }
            } else {
                // The blank icon keeps the same 11-pixel width so header text doesn't shift when
                // the sort column changes.
                label.setIcon(noArrow);
            }
        }

        return label;
    }

    /** Abstract Class for generation of sort mode icons
     *  Classes extending this have to provide the method
     *  getShape to return the shape to be filled
     */
    public static abstract class SortIcon implements Icon , UIResource {

           /** return the width of the Icon
           */
        public int getIconWidth() {
              return arrowSize;
        }

           /** return the height of the Icon
           */
        public int getIconHeight() {
              return arrowSize;
        }


        // arrow: size of the icon in pixels
        private static final int arrowSize = 11;

        /** paint the icon
         * @param c Component
         * @param g Graphics
         * @param x x coordinate for Icon
         * @param y y coordinate for Icon
         */
        public void paintIcon( Component c, Graphics g, int x, int y) {

            Graphics2D g2d = (Graphics2D)g;

            g2d.setColor( UIManager.getColor("controlDkShadow"));

            // Shapes are defined relative to the icon's origin, so translate in, fill, then
            // translate back to leave the Graphics as it was.
            g2d.translate(x,y);
            g2d.fill( getShape());
            g2d.translate(-x,-y);
        }

        /** return the Shape to be painted by paintIcon
         */
        abstract public Shape getShape();
    }

    /** Sort icon showing an upward arrow.
    */
    static public class UpArrowIcon extends SortIcon {
        private final Polygon triangle = new Polygon();
        public UpArrowIcon() {
              // Points fit the 11x11 box: base from x 1 to 11 at y 8, apex at (6,3).
              triangle.addPoint( 1, 8);
              triangle.addPoint(11, 8);
              triangle.addPoint( 6, 3);
        }

        public Shape getShape() { return triangle;}
    }

    /** Sort icon showing a downward arrow.
    */
    static public class DownArrowIcon extends SortIcon {
        private final Polygon triangle = new Polygon();
        public DownArrowIcon() {
              // Same base width as the up arrow, flipped: base at y 3, apex at (6,8).
              triangle.addPoint( 1, 3);
              triangle.addPoint(11, 3);
              triangle.addPoint( 6, 8);
        }
        public Shape getShape() { return triangle;}
    }

    /**
     * Paints nothing, so getShape returning null is never filled.
     */
    static public class BlankIcon extends SortIcon {

        public BlankIcon() {}
        // do nothing: paints no arrow
        public void paintIcon( Component c, Graphics g, int x, int y) {}
        public Shape getShape() { return null;}
    }
}
