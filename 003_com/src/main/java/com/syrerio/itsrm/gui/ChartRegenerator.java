package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.ChartOptions;

/**
 * Defines methods for regenerating and configuring a displayed chart.
 *
 */
public interface ChartRegenerator {
	/** Regenerates the displayed chart according to the specified graph type. */
	public void regenerate(int type);
	
	/** Shows or hides hover information. */
	public void showHover(boolean show);
	
	/** Sets the graph type to the specified. */
	public void setGraphType(int type);
	
	/** Returns whether the chart settings are customized. */
	public boolean areSettingsCustomized();
	
	/** Sets whether the chart settings are customized. */
	public void setSettingsCustomized(boolean satisfied);

	/** Sets the current chart settings. */
	public void setCurrentSettings(ChartOptions options);
	
	/** Sets the custom chart settings. */
	public void setCustomSettings(ChartOptions options);
	
	/** Sets the chart's title. */
	public void setTitle(String string);
}
