/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

/** The contour levels: the z range is cut into this many zones, each with its colour. */
public class JCContour {

	int numLevels = 10;
	boolean zoned = true;
	private boolean contoured;
	private final JCChart3d chart;

	/** The number of levels. */
	public class ContourLevels {
		public void setNumLevels(int levels) {
			numLevels = Math.max(1, levels);
			chart.changed();
		}
	}

	JCContour(JCChart3d chart) {
		this.chart = chart;
	}

	public ContourLevels getContourLevels() {
		return new ContourLevels();
	}

	public void setContoured(boolean contoured) {
		this.contoured = contoured;
	}

	/** Whether the zones are filled with their colours (otherwise grey). */
	public void setZoned(boolean zoned) {
		this.zoned = zoned;
		chart.changed();
	}
}
