/*
 * Shared values for the performance screens: help topic IDs for wizard pages, rating icons,
 * initial window and panel sizes, time conversion factors and utilization thresholds. Every field
 * is public static but not final, so any code can reassign them at run time. The icons are loaded
 * through GuiUtil when the class is first initialized, so that load happens on first access to any
 * member.
 */
package com.ibm.tpc.gui.perf.common;

import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.ImageIcon;

public class PerfConstants {
	// Topic IDs
    //Workload Profiles
	public static String PERF_WORKLOAD_WINDOW = "fqz0_r_workload_profiles_window";
	public static String PERF_WORKLOAD_DETAILS_GENERAL = "fqz0_r_workload_profile_properties_general";
	public static String PERF_WORKLOAD_DETAILS_PEAK = "fqz0_r_workload_profile_properties_peak_activities";
	public static String PERF_WORKLOAD_DETAILS_PERFORMANCE = "fqz0_r_workload_profile_properties_performance";
	public static String PERF_WORKLOAD_CREATE_WELCOME = "fqz0_r_create_workload_profile_wizard_1";
	public static String PERF_WORKLOAD_CREATE_METHOD = "fqz0_r_create_workload_profile_wizard_2";
	public static String PERF_WORKLOAD_CREATE_NAME = "fqz0_r_create_workload_profile_wizard_3";
	public static String PERF_WORKLOAD_CREATE_VOLSEL = "fqz0_r_create_workload_profile_wizard_4";
	public static String PERF_WORKLOAD_CREATE_PEAK = "fqz0_r_create_workload_profile_wizard_5";
	public static String PERF_WORKLOAD_CREATE_REVIEW = "fqz0_r_create_workload_profile_wizard_6";
	public static String PERF_WORKLOAD_CREATE_CREATE = "fqz0_r_create_workload_profile_wizard_7";
	
	//Volume Performance Advisor
	public static String PERF_VPA_WELCOME = "fqz0_r_volume_performance_advisor_1";
	public static String PERF_VPA_SUBSYSTEM = "fqz0_r_volume_performance_advisor_2";
	public static String PERF_VPA_VOLUME_PROPERTY = "fqz0_r_volume_performance_advisor_3";
	public static String PERF_VPA_HOST_PORT = "fqz0_r_volume_performance_advisor_4";
	public static String PERF_VPA_HOST_PORT_ACTION = "fqz0_r_volume_performance_advisor_4a";
	public static String PERF_VPA_WORKLOAD = "fqz0_r_volume_performance_advisor_5";
	public static String PERF_VPA_VOLUME_USAGE = "fqz0_r_volume_performance_advisor_6";
	public static String PERF_VPA_DEVICE_COMPONENTS = "fqz0_r_volume_performance_advisor_7";
	public static String PERF_VPA_REVIEW = "fqz0_r_volume_performance_advisor_8";
	public static String PERF_VPA_RECOMMENDATIONS = "fqz0_r_volume_performance_advisor_9";

	// Icons
	public static ImageIcon highIcon = GuiUtil.createImageIcon("good.gif");
	public static ImageIcon lowIcon = GuiUtil.createImageIcon("poor.gif");
	public static ImageIcon moderateIcon = GuiUtil.createImageIcon("fair.gif");
	
	// Initial Window Sizes
	public static int VPA_WIZARD_WIDTH = 640;
	public static int VPA_WIZARD_HEIGHT = 500;
	public static int VPA_WIZARD_PROFILE_WIDTH = 550;
	public static int VPA_WIZARD_PROFILE_HEIGHT = 400;
	public static int PROGRESS_PANEL_WIDTH = 320;
	public static int PROGRESS_PANEL_HEIGHT = 80;
	
	// Time related
	public static int MINUTES_PER_DAY = 1440;
	public static int MILLISECONDS_PER_MINUTE = 60000;
	
	// Workload Profile Window Sizes
	public static int WORKLOAD_DETAILS_WIDTH = 700; 
	public static int WORKLOAD_DETAILS_TAB_HEIGHT = 520;
	public static int WORKLOAD_DETAILS_HEIGHT = 560;
	public static int WORKLOAD_WIZARD_WIDTH = 760; 
	public static int WORKLOAD_WIZARD_HEIGHT = 650;
	public static int PROVISIONING_PROFILE_WIZARD_WIDTH = 960; 
	public static int PROVISIONING_PROFILE_WIZARD_HEIGHT = 600;
	
	// High limit utilization.
	public static int UTILIZED_HIGH_LIMIT = 33;
	
	// Moderate limit utilization.
	public static int UTILIZED_MODERATE_LIMIT = 66;
	
	// Low limit utilization.
	public static int UTILIZED_LOW_LIMIT = 100;
	
	// High limit utilization ratio
	public static double UTILIZED_HIGH = 0.33;
	
	// Moderate limit utilization ratio
	public static double UTILIZED_MODERATE = 0.66;
	
	// No Performance Data Dialog
	public static int VPA_NO_PERF_DATA_DIALOG_WIDTH = 300;
	public static int VPA_NO_PERF_DATA_DIALOG_HEIGHT = 250;
	
	public static String ESS = "ESS";
	
	// Applies a Thin Provisioning Profile
	public static int THIN_PROVISIONING_PANEL_WIDTH = 550; 
	public static int THIN_PROVISIONING_PANEL_HEIGHT = 420;
	
	public static int CREATE_MODIFY_EPP_WIDTH = 500; 
	public static int CREATE_MODIFY_EPP_HEIGHT = 200;
}
