package com.syrerio.itsrm.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * A border that draws a double line, in two colors, on the sides selected by
 * the alignment.
 *
 */
public class DoubleLineBorder implements Border
{
    /**
    * The left-right inset of the border.
    */
	private int width = 1;
    
    /**
    * The top-bottom inset of the border.
    */
	private int height = 1;

	private static Color MEDIUM_BLUE = new Color(140, 177, 209);
	private static Color WHITE = Color.white;
    
    public static final int TOP = 0;
    public static final int LEFT = 1;
    public static final int BOTTOM = 2;
    public static final int RIGHT = 3;
    public static final int TOPandBOTTOM = 4;
    public static final int LEFTandRIGHT = 5;
    public static final int TBLR = 6;
    public static final int TOPandRIGHT = 7;
    public static final int TOPandLEFT = 8;
    public static final int TOPBOTTOMRIGHT = 9;
    public static final int TOPLEFTRIGHT = 10;
    public static final int TOPBOTTOMLEFT = 11;
    public static final int BOTTOMLEFTRIGHT = 12;
    public static final int BOTTOMandLEFT = 13;
    public static final int BOTTOMandRIGHT = 14;
    
    private int alignment = BOTTOM;
    
    protected Color color1;
    protected Color color2;
    
    /**
    * Create a double line border in medium blue and white
    * whose alignment is BOTTOM.
    */
    public DoubleLineBorder()
    {
        this(MEDIUM_BLUE, WHITE, BOTTOM);
    }
    
    /**
    * Create a double line border with the
    * specified colors and alignment BOTTOM.
    * @param col1 The first of two colors used to draw the border.
    * @param col2 The second of two colors used to draw the border.
    */
    public DoubleLineBorder(Color col1, Color col2)
    {
        this(col1, col2, BOTTOM);
    }
    
    /**
    * Create a line border with the specified colors and alignment.
    */
    public DoubleLineBorder(Color col1, Color col2, int align)
    {
        color1 = col1;
        color2 = col2;
        alignment = align;
    }
    
    
    /**
    * Return a (new) Insets object containing this border's 
    * dimensions.
    */
    public Insets getBorderInsets(Component c)
    {
        // Insets are always 1 pixel on every side whatever the alignment, so unpainted sides still
        // take space.
        return new Insets(height, width, height, width);
    }

    /**
    * Return true since this is an opaque border.
    */
    public boolean isBorderOpaque()
    { 
        return true; 
    }

    /**
    * Paint the border for the specified component 
    * with the specified position and size.
    * @param c  Component whose border is being painted.
    * @param g  The paint graphics.
    * @param x  The x position for the border.
    * @param y  The y position for the border.
    * @param w  The total (outer) border width.
    * @param h  The total (outer) border height.
    */
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        // Shrinks width and height by one so w and h are the last pixel column and row, e.g. a
        // 100-wide border draws up to x + 99.
        w--;
        h--;
        // An alignment that matches no constant paints nothing.
        switch ( alignment )
        {
            case TOP:
                drawTop(c, g, x, y, w, h);
                break;
                
            case LEFT:
                drawLeft(c, g, x, y, w, h);
                break;
                    
            case BOTTOM:
                drawBottom(c, g, x, y, w, h);
                break;
                
            case RIGHT:
                drawRight(c, g, x, y, w, h);
                break;
                
            case TOPandBOTTOM:
                drawTop(c, g, x, y, w, h);
                drawBottom(c, g, x, y, w, h);
                break;
                
            case LEFTandRIGHT:
                drawLeft(c, g, x, y, w, h);
                drawRight(c, g, x, y, w, h);
                break;
                
            case TBLR:
                drawTop(c, g, x, y, w, h);
                drawBottom(c, g, x, y, w, h);
                drawLeft(c, g, x, y, w, h);
                drawRight(c, g, x, y, w, h);
                break;
                
            case TOPandRIGHT:
                drawTop(c, g, x, y, w, h);
                drawRight(c, g, x, y, w, h);
                break;
            
            case TOPandLEFT:
                drawTop(c, g, x, y, w, h);
                drawLeft(c, g, x, y, w, h);
                break;
                    
            case TOPBOTTOMRIGHT:
                drawTop(c, g, x, y, w, h);
                drawBottom(c, g, x, y, w, h);
                drawRight(c, g, x, y, w, h);
                break;
                
            case TOPLEFTRIGHT:
                drawTop(c, g, x, y, w, h);
                drawLeft(c, g, x, y, w, h);
                drawRight(c, g, x, y, w, h);
                break;
                
            case TOPBOTTOMLEFT:
                drawTop(c, g, x, y, w, h);
                drawBottom(c, g, x, y, w, h);
                drawLeft(c, g, x, y, w, h);
                break;
                
            case BOTTOMLEFTRIGHT:
                drawBottom(c, g, x, y, w, h);
                drawLeft(c, g, x, y, w, h);
                drawRight(c, g, x, y, w, h);
                break;
            case BOTTOMandLEFT:
                drawBottom(c, g, x, y, w, h);
                drawLeft(c, g, x, y, w, h);
                break;
            case BOTTOMandRIGHT:
                drawBottom(c, g, x, y, w, h);
                drawRight(c, g, x, y, w, h);
                break;
        } // end switch
    } // end paintBorder
    
    private void drawTop(Component c, Graphics g, int x, int y, int w, int h)
    {
        if (color1 != null)
        {
            g.setColor(color1);
            // The second color line sits at y - 1, one pixel above the border area.
            g.drawLine(x + width, y, x + w, y);
        }

        if (color2 != null)
        {
            g.setColor(color2);
            // Lines start at x + width so they leave the one-pixel left inset uncovered.
            g.drawLine(x + width, y - 1, x + w, y - 1);
        }
	}
	
    private void drawLeft(Component c, Graphics g, int x, int y, int w, int h)
    {
        if (color1 != null)
        {
            g.setColor(color1);
            // The first color line runs to y + h + 1, one pixel past the bottom row.
            g.drawLine(x, y + h + 1, x, y);
        }

        if (color2 != null)
        {
            g.setColor(color2);
            g.drawLine(x, y + h, x, y);
        }
	}
	
    private void drawBottom(Component c, Graphics g, int x, int y, int w, int h)
    {
        if (color1 != null)
        {
            g.setColor(color1);
            // color1 goes on the next-to-last row and color2 on the last, so the second color is
            // the outer line.
            g.drawLine(x + width, y + h - 1, x + w, y + h - 1);
        }
        if (color2 != null)
        {
            g.setColor(color2);
            g.drawLine(x + width, y + h, x + w, y + h);
        }
	}
	
    private void drawRight(Component c, Graphics g, int x, int y, int w, int h)
    {
        if (color1 != null)
        {
            g.setColor(color1);
            // The two right lines share column x + w, so color2 overdraws color1 except on its
            // first pixel at y + height.
            g.drawLine(x + w, y + height, x + w, y + h);
        }
        if (color2 != null)
        {
            g.setColor(color2);
            g.drawLine(x + w, y + height + 1, x + w, y + h);
        }
    }
}
