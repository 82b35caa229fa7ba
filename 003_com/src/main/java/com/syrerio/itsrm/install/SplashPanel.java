/*
 * Shows a splash image, loaded once per class from a resource, drawn scaled to splashX by splashY,
 * with the panel's preferred and maximum sizes taken from the shared static splashDim.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Panel to display the ITSRM splash screen.
 */

public class SplashPanel extends JPanel
{
	/**
	 * The path is resolved relative to GuiUtil's package, not this class's package.
	 */
	private static URL imageURL = GuiUtil.class.getResource("images/splash.gif");
	static Image splash = Toolkit.getDefaultToolkit().getImage(imageURL);
	static Dimension splashDim;
	static int splashX;
	static int splashY;

	public SplashPanel()
	{
		this.setMaximumSize(splashDim);
		this.setPreferredSize(splashDim);
	}

	public void paintComponent(Graphics g)
	{
		// Passing the panel as the image observer lets it repaint as the toolkit finishes loading
		// the image.
		g.drawImage(splash, 0, 0, splashX, splashY, this);
	}
}
