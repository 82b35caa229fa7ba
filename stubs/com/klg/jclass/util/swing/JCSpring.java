/*
 * Stand-in for the JClass Swing utilities (com.klg.jclass.util.swing), which no public registry serves.
 */
package com.klg.jclass.util.swing;

import java.awt.Dimension;

import javax.swing.Box;

/** Empty space that stretches to take what is left in a row or column of components. */
public class JCSpring extends Box.Filler {

	private JCSpring(Dimension max) {
		super(new Dimension(0, 0), new Dimension(0, 0), max);
	}

	public static JCSpring createVerticalSpring() {
		return new JCSpring(new Dimension(0, Short.MAX_VALUE));
	}

	public static JCSpring createHorizontalSpring() {
		return new JCSpring(new Dimension(Short.MAX_VALUE, 0));
	}
}
