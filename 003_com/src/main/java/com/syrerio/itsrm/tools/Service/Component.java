package com.syrerio.itsrm.tools.Service;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Available component types for diagnostics collection.
 * Component.java 
 *
 */
public enum Component
{
	
	ALL ("-all"),
	INSTALL ("-install"),
	DATA ("-data"),
	DEVICE ("-device"),
	REPL ("-repl"),
	SRA ("-sra"),
	DB ("-db"),
	CLI ("-cli"),
	GUI ("-gui"),
	TCR ("-tcr"),
	HELP ("-help"),
	NOZIP("-nozip"),
	OUTPUT ("-output"),
	FILENAME ("-filename"),
	CEP("-cep");

	private final String argument;

	private static final Map<String, Component> lookup = new HashMap<String, Component>();
	
	static
	{
		for (Component o : EnumSet.allOf(Component.class))
		{
			// The keys are the argument strings from toString, e.g. "-all", not the constant
			// names; getComponent("ALL") returns null.
			lookup.put(o.toString(), o);
		}
	}

	private Component(String argument)
	{
		this.argument = argument;
	}

	/**
	 * Retrieve the component for a given string name
	 * @param arg
	 * @return Component
	 */
	public static Component getComponent(String arg)
	{
		return lookup.get(arg);
	}

	/**
	 * Override String to return component name.
	 */
	public String toString()
    {
       return argument;
    }


	/**
	 * Must list the same constants as the enum. The array is returned directly and not copied, so
	 * callers can alter it.
	 */
	private static final Component[] COMPONENTS = { ALL, INSTALL, DATA, DEVICE,
			REPL, SRA, DB, CLI, GUI, TCR, HELP, NOZIP, OUTPUT, FILENAME, CEP };


	/**
	 * Retrieve the full component names
	 * @return Component[]
	 */
	public static Component[] getComponents()
	{
		return COMPONENTS;
	}


	/**
	 * Retrieve the components as a list from the array.
	 * @return List of components
	 */
	public static List<Component> getComponentsAsList() {
		// This is a fixed-size view backed by COMPONENTS, so set() on the list also changes the
		// shared array.
		return Arrays.asList(COMPONENTS);
	}
	
	/**
	 * Retrieve the components excluding the '-'
	 * @return String
	 */
	public String getComponentName() {
		String ret = "";
		if (argument != null) {
			// Removes only the first "-", e.g. "-nozip" becomes "nozip".
			ret = argument.replaceFirst("-", "");
		}
		return ret;
	}
}
