/*
 * A label that carries one HeatMapData record, a fill color and a short disk-type tag.
 * setColor(int, String) picks the color by placing the record's utilization in four equal bands
 * below a threshold. setSsdText turns a pool disk type into the tag and bolds the font.
 */
package com.ibm.tpc.gui.optimizer.heatmap;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public class HeatMapCell extends JLabel {
	private static final long serialVersionUID = 1L;

	public String getSsdText() {
		return ssdText;
	}

	/**
	 * Type codes 1, 2 and 3 map to fixed tags, and any other code, including 0, yields a single
	 * space, so the initial value is always replaced.
	 */
	public static String getSsdText(short sPoolDiskType){
		String strSsdText="SSD";

		switch (sPoolDiskType) {
		case 1:
			strSsdText = "SSD";
			break;
		case 2:
			strSsdText = "E.T.";
			break;
		case 3:
			strSsdText = "MP";
			break;
		default:
			strSsdText = " ";
			break;
		}
		return strSsdText;
	}
	
	public void setSsdText(short sPoolDiskType) {
		// Derives the bold font from a fresh JLabel's default font, so the result is the default
		// font in bold whatever font the cell had before.
		setFont(new JLabel().getFont().deriveFont(Font.BOLD));
		ssdText= getSsdText(sPoolDiskType);
	}

	private String ssdText;

	private Color color = Color.GRAY;

	/**
	 * @return Returns the color.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @param color
	 *            The color to set.
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Needs setHmd first because it reads hmd. Integer division rounds spread down: threshold 80
	 * gives green up to 20, cyan up to 40, yellow up to 60, orange up to 80 and red above that.
	 * Exactly 0 is white and -1 is light gray, while other negatives match no branch and keep the
	 * current color. A threshold below 4 makes spread 0, so every positive value up to the
	 * threshold is orange.
	 */
	public void setColor(int threshold, String util) {
		int spread = threshold / 4;
		double utilization = hmd.getUtilizationValue(util);

		if (utilization == 0)
			setColor(Color.WHITE);
		else if(utilization == -1)
			setColor(Color.LIGHT_GRAY);			
		else if (utilization > 0 && utilization <= (spread))
			setColor(Color.GREEN);
		else if (utilization > (spread) && utilization <= (2 * spread))
			setColor(Color.CYAN);
		else if (utilization > (2 * spread) && utilization <= (3 * spread))
			setColor(Color.YELLOW);
		else if (utilization > (3 * spread) && utilization <= threshold)
			setColor(Color.ORANGE);
		else if (utilization > threshold)
			setColor(Color.RED);
	}

	private HeatMapData hmd = null;

	public HeatMapData getHmd() {
		return hmd;
	}

	public void setHmd(HeatMapData hmd) {
		this.hmd = hmd;
	}

}
