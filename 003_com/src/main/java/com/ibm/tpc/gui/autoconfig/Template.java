/*
 * Describes an alert template for one device category and level, chosen by a type code from 0 to
 * 11. The constructor uses that code to pick one of nine shared alert maps (none for tape) and an
 * alert type per category. Instances are equal when their type codes match. getTemplateChoices()
 * supplies name key, description key and alert count rows for a device type.
 */
package com.ibm.tpc.gui.autoconfig;

import java.io.Serializable;
import java.util.HashMap;

public class Template
implements Serializable {
	
	private static final long serialVersionUID = 1729525651852394000L;
	private int type;  //store the type. set in constructor
	/**
	 * Remains null for the three tape types.
	 */
	private HashMap<String, Short[]> alerts = null;
	
	/**
	 * Values 0 to 8 index alArray in the same order; the tape values 9 to 11 lie past its end.
	 */
	public static final int ADV_SS = 0;
	public static final int STD_SS = 1;
	public static final int BASIC_SS = 2;
	public static final int ADV_FAB = 3;
	public static final int STD_FAB = 4;
	public static final int BASIC_FAB = 5;
	public static final int ADV_COMP= 6;
	public static final int STD_COMP = 7;
	public static final int BASIC_COMP = 8;
	public static final int ADV_TAPE = 9;
	public static final int STD_TAPE = 10;
	public static final int BASIC_TAPE = 11;
	public static final int NUM_TEMPLATES= 12;

	public static final int ADV = 0;
	public static final int STD = 1;
	public static final int BSC = 2;
	/**
	 * NAME, DESC and COUNT match the column order of the rows returned by getTemplateChoices().
	 */
	public static final int NAME = 0;
	public static final int DESC = 1;
	public static final int COUNT = 2;
	public static final int ACOND = 0;
	public static final int ATYPE = 1;
	
	public short alType;
	
	public Template(int type) {
		this.type = type;
		// Tape types are skipped because alArray has only nine entries; any other code outside 0
		// to 8 throws ArrayIndexOutOfBoundsException here.
		if (type != Template.ADV_TAPE && type != Template.STD_TAPE && type != Template.BASIC_TAPE) {
			alerts = alArray[type];
		}
		// Subsystems get 20, fabrics 30 and computers 6; tape types keep the default 0.
		switch (type) {
		case Template.ADV_SS:
		case Template.STD_SS:
		case Template.BASIC_SS:
			alType = 20; 
			break;
		case Template.ADV_FAB:
		case Template.STD_FAB:
		case Template.BASIC_FAB:
			alType = 30; 
			break;
		case Template.ADV_COMP:
		case Template.STD_COMP:
		case Template.BASIC_COMP:
			alType = 6; 
			break;
		default:
			break;
		}
	}

	public int getType() { return type; }

	//array of template name, desc + count
	public static final String[][] getTemplateChoices(short devType) {
		// devType 1 yields one row whose count is the map size at call time; 134 yields three tape
		// rows each counting "1". Every other value returns null.
		String[][] templates =(String[][]) null;
		switch (devType) {
		case 1:
			templates = new String[][] {
				{"AUTOCONFIG_COMPTEMPLATE_ADV_TITLE", "AUTOCONFIG_COMPTEMPLATE_ADV_DESC", Integer.valueOf(advancedCompAlerts.size()).toString()}};
		break;
		case 134:
			templates = new String[][] {
				{"AUTOCONFIG_TLTEMPLATE_ADV_TITLE", "AUTOCONFIG_TLTEMPLATE_ADV_DESC", "1"},
				{"AUTOCONFIG_TLTEMPLATE_STD_TITLE", "AUTOCONFIG_TLTEMPLATE_STD_DESC", "1"},
				{"AUTOCONFIG_TLTEMPLATE_BASIC_TITLE", "AUTOCONFIG_TLTEMPLATE_BASIC_DESC", "1"}};
		break;
		default:
		break;
		}
		return templates;
	}
	
	public HashMap<String, Short[]> getAlerts() {
		return alerts;
	}

	@Override
	public int hashCode() {
		// Depends only on type, matching equals(); for example, type 4 gives 31 * 1 + 4 = 35.
		final int prime = 31;
		int result = 1;
		result = prime * result + type;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Template other = (Template) obj;
		if (type != other.type)
			return false;
		return true;
	}

	
	/**
	 * The constructor stores these maps themselves, so every Template of one type shares a map,
	 * and changes made through getAlerts() are seen by all of them.
	 */
	private static final HashMap<String, Short[]> advancedSSAlerts = new HashMap<String, Short[]>(); 
	
	private static final HashMap<String, Short[]> standardSSAlerts = new HashMap<String, Short[]>(); 

	private static final HashMap<String, Short[]> basicSSAlerts = new HashMap<String, Short[]>();
 

	private static final HashMap<String, Short[]> advancedFabricAlerts = new HashMap<String, Short[]>();
	
	private static final HashMap<String, Short[]> standardFabricAlerts = new HashMap<String, Short[]>();

	private static final HashMap<String, Short[]> basicFabricAlerts = new HashMap<String, Short[]>();

	
	private static final HashMap<String, Short[]> advancedCompAlerts = new HashMap<String, Short[]>();
	
	private static final HashMap<String, Short[]> standardCompAlerts = new HashMap<String, Short[]>();
  
	private static final HashMap<String, Short[]> basicCompAlerts = new HashMap<String, Short[]>();
	
	// indexed by template type
	private static final HashMap[] alArray = new HashMap[] {
		advancedSSAlerts,
		standardSSAlerts,
		basicSSAlerts,
		advancedFabricAlerts,
		standardFabricAlerts,
		basicFabricAlerts,
		advancedCompAlerts,
		standardCompAlerts, 
		basicCompAlerts};

}
