/*
 * Paints a top-only border: a bar lineWidth pixels tall in the title background colour, while the
 * top inset also reserves gap pixels below it.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class JTopoBorderTop extends AbstractBorder {
	
	private int lineWidth;
	private int gap;
	
	public JTopoBorderTop() {
		this(1, 0);
	}
	
	public JTopoBorderTop(int lineWidth, int gap) {
		this.lineWidth = lineWidth;
		this.gap = gap;
	}
	
	public Insets getBorderInsets(Component c) {
		return new Insets(lineWidth+gap, 0, 0, 0);
	}
	
	public boolean isBorderOpaque() { 
		return true; 
	}
	
	public void paintBorder(Component c, Graphics g, int x, int y,
	    	                int width, int height) {
		Graphics2D g2D = (Graphics2D)g;
		Color oldColor = g2D.getColor();
		g2D.setColor(TopoResource.COLOR_TITLE_BACKGROUND);
		// Make a little smaller from the right and left
		if(width>10) {
			// The bar starts 5 pixels in and is 11 pixels narrower, so a component 100 wide gets a
			// bar from x+5 spanning 89 pixels.
			g2D.fillRect(x+5, y, width-1-10, lineWidth);
		} else {
			g2D.fillRect(x, y, width-1, lineWidth);
		}
		g2D.setColor(oldColor);
	}
}
