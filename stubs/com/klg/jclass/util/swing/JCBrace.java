/*
 * Stand-in for the JClass Swing utilities (com.klg.jclass.util.swing), which no public registry serves.
 */
package com.klg.jclass.util.swing;

import java.awt.Dimension;

import javax.swing.Box;

/** Empty space of a fixed size between components. */
public class JCBrace extends Box.Filler {

	public JCBrace(int width, int height) {
		super(new Dimension(width, height), new Dimension(width, height), new Dimension(width, height));
	}
}
