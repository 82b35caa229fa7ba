/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

/** How the surface is drawn in 3D; kept, the chart shows the grid from above as zones. */
public class JCElevation {

	private boolean meshed;
	private boolean shaded;
	private boolean transparent;

	public void setMeshed(boolean meshed) {
		this.meshed = meshed;
	}

	public void setShaded(boolean shaded) {
		this.shaded = shaded;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}
}
