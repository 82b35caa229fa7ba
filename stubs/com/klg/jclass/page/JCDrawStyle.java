/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page;

/** How lines are drawn: their width in points. */
public class JCDrawStyle {

	public static final JCDrawStyle LINE_2POINT = new JCDrawStyle(2f);

	final float width;

	private JCDrawStyle(float width) {
		this.width = width;
	}
}
