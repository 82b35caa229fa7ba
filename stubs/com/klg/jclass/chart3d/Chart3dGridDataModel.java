/*
 * Stand-in for the JClass 3D chart library (com.klg.jclass.chart3d), which no public registry serves.
 */
package com.klg.jclass.chart3d;

/** Values on a grid: z[i][j] at x grid value i and y grid value j. */
public interface Chart3dGridDataModel {

	double[] getXGrid();

	double[] getYGrid();

	double[][] getZValues();
}
