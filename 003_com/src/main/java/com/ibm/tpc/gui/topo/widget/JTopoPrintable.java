/*
 * Paints a canvas panel as a single printed page, scaled to fit the imageable area of the page
 * format.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

public class JTopoPrintable 
	implements Printable {
	
	protected JPanel canvasPanel;
	
	public JTopoPrintable(JPanel canvasPanel) {
		this.canvasPanel = canvasPanel;
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) 
		throws PrinterException {
		// Only page 0 exists, so the printing system stops after the first page.
		if(pageIndex!=0)
			return NO_SUCH_PAGE;
		Graphics2D g2d = (Graphics2D) graphics;
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        Dimension d1 = canvasPanel.getSize();
        Dimension d2 = new Dimension((int) pageFormat.getImageableWidth(), (int) pageFormat.getImageableHeight());
        // fit the canvas into the imageable area, but never above half size
        double scale = 1;
        // The smaller fit ratio wins; for example, a 468 by 648 area against a 1000 by 800 canvas
        // compares 0.72 with 1.25 and takes 468/1000 = 0.468, which stays under the 0.5 cap.
        if ((double) d2.width / d2.height > (double) d1.width / d1.height)
            scale = (double) d2.height / d1.height;
        else
            scale = (double) d2.width / d1.width;
        if (scale > 0.5)
            scale = 0.5;
        g2d.scale(scale, scale);
        RepaintManager currentManager = RepaintManager.currentManager(canvasPanel);
        // Double buffering is turned off while painting so the panel draws straight onto the
        // printer graphics and not into an offscreen buffer, and it is turned back on afterwards.
        currentManager.setDoubleBufferingEnabled(false);
        canvasPanel.paint(g2d);
        currentManager.setDoubleBufferingEnabled(true);
        return PAGE_EXISTS;
	}
}
