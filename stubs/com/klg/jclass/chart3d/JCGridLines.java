/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

/** Grid lines of an axis; the plane mask (1 xy, 2 xz, 4 yz, added together) is kept. */
public class JCGridLines {

	private int planeMask;

	public JCGridLines() {
	}

	public void setPlaneMask(int mask) {
		planeMask = mask;
	}
}
