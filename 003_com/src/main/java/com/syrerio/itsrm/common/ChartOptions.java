/*
 * Serializable, cloneable set of chart display settings, with chart type and x-axis scale codes as
 * constants and public fields that setDefaults fills on construction. clone gives the copy its own
 * title string, and isEqual compares all fields except isTitleCustomizable.
 */
package com.syrerio.itsrm.common;

import java.io.Serializable;

public class ChartOptions implements Serializable, Cloneable
{

	public static final int HISTORY = 0;
	public static final int PIE = 1;
	public static final int BAR_HORIZ = 2;
	public static final int BAR_VERT = 3;
	public static final int STACKEDBAR_HORIZ = 4;
	public static final int STACKEDBAR_VERT = 5;
	public static final int STACKEDBAR_100_HORIZ = 6;
	public static final int STACKEDBAR_100_VERT = 7;
	public static final int STACKEDAREA_HORIZ = 8;
	public static final int STACKEDAREA_VERT = 9;

	public static final byte BY_INSTANCE=0;
	public static final byte BY_WEEK=1;
	public static final byte BY_MONTH=2;

	public static final int DEFAULT_MAX_PER_CHART = 12;

	public int maximumCharts;
	public int maxPerChart;
	/**
	 * Assigned one of the BY_ byte constants, BY_INSTANCE by default, though the field itself is a
	 * short.
	 */
	public short xaxisScale;
	public boolean trends;
	public boolean hoverText;
	/**
	 * Holds one of the chart type constants above; setDefaults picks PIE.
	 */
	public int chartType;
	public String title;
	public boolean isTitleCustomizable = true;

	public ChartOptions()
	{
		setDefaults();
	}

	public void setDefaults()
	{
		maximumCharts = 2;
		maxPerChart = DEFAULT_MAX_PER_CHART;
		xaxisScale=BY_INSTANCE;
		trends=true;
		hoverText=true;
		chartType=PIE;
		// Title starts empty rather than null, so new String(title) in clone and title.equals in
		// isEqual work on a default object.
		title="";
	}

	@Override
	public Object clone()
	{
	   try
	   {
			// super.clone copies every field shallowly; the title is then replaced with a separate
			// String instance.
			Object klone=super.clone();
			((ChartOptions) klone).title  = new String(title);
			return klone;
	   }
	   catch (CloneNotSupportedException e)
	   {
		  // This should never happen since we do support clone.
		  throw new RuntimeException();
	   }
	}

	public boolean isEqual(ChartOptions source)
	{
		if (source==null)
		{
			return false;
		}

		if (maximumCharts!=source.maximumCharts)
		{
			return false;
		}

		if (maxPerChart != source.maxPerChart)
		{
			return false;
		}

		if (xaxisScale!=source.xaxisScale)
		{
			return false;
		}

		if (trends!=source.trends)
		{
			return false;
		}

		if (hoverText!=source.hoverText)
		{
			return false;
		}

		if (chartType!=source.chartType)
		{
			return false;
		}

		if (!title.equals(source.title))
		{
			return false;
		}

		return true;
	}

}
