/*
 * Pairs a component name with a numeric time stamp and packs both into one string key that the
 * static getters split apart again.
 */
package com.syrerio.itsrm.TStorm.common;

public class ComponentTimeStampSet
{
	private static final String TOKEN = "#TPCTOKEN";
	private String componentName = null;
	private double timeStamp = 0.0d;

	public ComponentTimeStampSet()
	{
		this.componentName = "";
		this.timeStamp = 0.0d;
	}

	public ComponentTimeStampSet(String name, double timeStamp)
	{
		this.componentName = name;
		this.timeStamp = timeStamp;
	}

	public String getKey()
	{
		// Time stamp 12.5 with name db gives the key 12.5#TPCTOKENdb, from which getTimeStamp
		// parses 12.5 and getComponentName returns db.
		return this.timeStamp + TOKEN + this.componentName;
	}

	public String getComponentName()
	{
		return this.componentName;
	}

	public static String getComponentName(String key)
	{
		String[] splitedKey = key.split(TOKEN, -1);
		return splitedKey[1];
	}

	public static double getTimeStamp(String key)
	{
		String[] splitedKey = key.split(TOKEN);
		return Double.parseDouble(splitedKey[0]);
	}

	/**
	 * @return the timeStamp
	 */
	public double getTimeStamp()
	{
		return timeStamp;
	}

} // end class ComponentTimeStampSet
