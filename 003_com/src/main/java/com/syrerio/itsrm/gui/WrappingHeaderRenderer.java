package com.syrerio.itsrm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renders table column headers so that long headers wrap.
 * Lines are separated by '\r' or '\n' in the header text.
 */
class WrappingHeaderRenderer extends JPanel implements TableCellRenderer{
    
    /**
     * Header text is cached after the first call, so every later column rendered by this instance
     * reuses the first value unless setText() replaces it.
     */
    String text = null;
    Font font;
    int alignment = SwingConstants.CENTER;

    /**
     * Create a WrappingHeaderRenderer.
     */
    public WrappingHeaderRenderer() {
        super(false);  // not double buffered
        setForeground(Color.black);
        setBackground(Color.white);
        removeAll();
    }
    
    public void setHorizontalAlignment(int align) {
        alignment = align;
    }
    
    public void setText(String label) {
        text = label;
    }
    
    /**
     *  Returns this panel filled with one label per line of the header text.
     */
    @Override  // TableCellRenderer
    public Component getTableCellRendererComponent(JTable table,
         Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        // With no setText() call the first value seen becomes the text; a null value here throws a
        // NullPointerException.
        if(text == null) // Use value from table if setText() wasn't called
            text = value.toString();  // Should be a String, so toString() is really unnecessary
        
        font = table.getFont().deriveFont(Font.BOLD);
        setForeground(Color.black);
        setBackground(Color.white);
        removeAll();    // Clean up panel so it can be re-used
        
        // Create a label for each line in the text
        StringTokenizer st = new StringTokenizer(text, "\r\n");
        // An empty or separator-only text gives zero tokens, which makes GridLayout(0, 1) and
        // leaves the panel with no labels.
        int lineCount = st.countTokens();
        
        // No point using GridBagLayout here since we're just
        // stacking labels and want them centered
        if(lineCount == 1)
            setLayout(new BorderLayout());
        else
            setLayout(new GridLayout(lineCount, 1));
        
        while(st.hasMoreElements()) {
            // Set text and alignment.
            JLabel label = new JLabel(st.nextToken(), alignment);
            
            label.setOpaque(false);
            label.setForeground(Color.black);
            label.setBackground(Color.white);
            label.setFont(font);
            
            // Copy look and feel from the JTableHeader
            LookAndFeel.installColorsAndFont(label, "TableHeader.background", "TableHeader.foreground", "TableHeader.font");
            
            add(label);
        }

        // Use a plain black border
        setBorder(new LineBorder(Color.black, 1));
        
        return this;
    }

    /**
     *  We have to override paint() to get the correct LabelFont for the Graphics
     */
    @Override
    public void paint(Graphics g) {
        int x = 0;
        int y = 0;
        
        g.setColor(getBackground());
        // Fills up to the maximum size rather than the current bounds, so the whole visible area
        // is cleared before the text is drawn.
        g.fillRect(x, y, getMaximumSize().width, getMaximumSize().height);
        
        g.setColor(Color.black);
        // Text is drawn with the derived bold font, not the labels' own font, so the labels only
        // serve to carry the line strings.
        g.setFont(font);
        
        FontMetrics fm = g.getFontMetrics();
        
        Component[] comps = getComponents();
        for(int i=0; i<comps.length; i++) {
            if(comps[i] instanceof JLabel) {
                JLabel label = (JLabel)comps[i];
                // Get component dimensions
                Rectangle2D stringBounds = fm.getStringBounds(label.getText(), g);
                int stringWidth = (int) stringBounds.getWidth();
                int stringBaseLineStart = 0;
                
                int parentWidth = getWidth();
                int parentHeight = getHeight();
                
                // Center in parent component
                
                // Horizontally
                x = (parentWidth - stringWidth)/2;
                
                
                // Vertically
                // Get number of components; each component should be on a different row
                int numberOfComps = comps.length;
                if(numberOfComps == 1) {
                    // One line is centered vertically and then moved down to its baseline; for a
                    // 20-pixel-high panel and a 12-pixel line, y = 4 + 12 - descent.
                    y = (parentHeight-(int)stringBounds.getHeight())/2;     // Center vertically
                    y += (int)stringBounds.getHeight() - fm.getDescent();   // Adjust for baseline
                } else {
                    // The height is split into lineCount + 1 bands, not lineCount; for 40 pixels
                    // and 3 lines each band is 10 pixels high.
                    int availableSpace = parentHeight / (numberOfComps + 1);
                    y = (availableSpace - (int)stringBounds.getHeight())/2; // Center vertically
                    y += availableSpace * (i+0);    // Add y offset for row
                    y += (int)stringBounds.getHeight();  // Adjust for baseline
                    // Each lower row is pushed down by one more descent so that its descenders do
                    // not touch the next row.
                    y += fm.getDescent()*i; // Adjust for baseline of lower rows
                }
                
                g.drawString(label.getText(), x, (y+=stringBaseLineStart));
            }
        }
        
        // Draw a border, since we are probably overlapping the
        // JTableHeader's border
        paintBorder(g);
    }
}
