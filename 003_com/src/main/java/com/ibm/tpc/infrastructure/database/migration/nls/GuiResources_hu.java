/*
 * Holds the Hungarian counterpart of the migration GUI's keyed text and window sizes, served
 * through java.util.ResourceBundle. The _hu suffix is what makes ResourceBundle.getBundle choose
 * this class for a locale whose language is Hungarian. The keys mirror those of the French bundle,
 * so GUI code can ask for the same key whichever locale is active and get this class's value.
 * ListResourceBundle reads the contents array through getContents and builds a map from it on
 * first use. A key that is missing here falls back to the parent bundle chain set up by getBundle.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Lookup behaviour is entirely inherited from ListResourceBundle. The class only has to supply the
 * array of rows through getContents.
 */
public class GuiResources_hu extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants {

	/**
	 * This is a compile-time constant made of string literals. It holds the license notice and has
	 * no part in key lookup.
	 */
	static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" +
			"(C)Copyright IBM Corporation 2004.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Every row pairs a key with its value, and a null in either position makes ListResourceBundle
	 * throw NullPointerException when it loads the rows. String rows are fetched with getString,
	 * so getString("APPLY_LABEL") returns "Alkalmaz". The component list is a String[] and needs
	 * getStringArray. The four size rows are Integer objects and need getObject plus a cast. For
	 * example, WINDOW_WIDTH and WINDOW_HEIGHT give 730 by 375, and the About window rows give 350
	 * by 150.
	 */
	private static final Object[][] contents = { 
		// menu titles
		{"DATA_MIGRATION_MENU_FILE", ""},
		{"DATA_MIGRATION_MENU_HELP", ""},

		// menu item titles
		{"DATA_MIGRATION_MENU_FILE_EXIT", ""},
		{"DATA_MIGRATION_MENU_HELP_ABOUT", "Tartalom"},
		{"DATA_MIGRATION_MENU_VIEW", ""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS", ""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", ""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Lemez"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", ""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "Szerkezet"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", ""},
		
		// menu mnemonics and log menu item accelerators
		{"DATA_MIGRATION_MENU_FILE_MNEMONIC",""},
		{"DATA_MIGRATION_MENU_VIEW_MNEMONIC",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR",""},
		
		{"DATA_MIGRATION_MENU_HELP_MNEMONIC",""},

		// menu item accelerators
		{"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR",""},

		{"APPLY_LABEL", "Alkalmaz"},
		{"CANCEL_LABEL", ""},

		// Main Panel
		{"MAIN_WINDOW_NAME", 
		" IBM/Tivoli Total Productivity Center 3.1 \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si seg\u00c3\u00a9dprogram"},
		{"EXISTING_DATABASE_PANEL_LABEL", 
		""},
		{"TPC_DATABASE_PANEL_LABEL", "3.1 adatb\u00c3\u00a1zis inform\u00c3\u00a1ci\u00c3\u00b3k"},
		{"PASSWORD_LABEL", ""},
		{"SCHEMA_NAME_LABEL", ""},
		{"TPC_COMPONENT_LABEL", ""},
		{"DATABASE_VENDOR",""},
		{"DATABASE_USERID_LABEL", "DB adminisztr\u00c3\u00a1tori azonos\u00c3\u00adt\u00c3\u00b3"},

		// About Panel
		{"ABOUT_PANEL_FIRST_TEXT","IBM/Tivoli Total Productivity Center 3.1 \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si seg\u00c3\u00a9dprogram"},
		{"ABOUT_PANEL_SECOND_TEXT", "IBM bizalmas inform\u00c3\u00a1ci\u00c3\u00b3k, 2005"},
		{"ABOUT_PANEL_NAME", "Tartalom"},

		// close button text
		{"CLOSE_BUTTON_TEXT", ""},

		// TPC Component Combo Box
		{"TPC_COMPONENT_COMBOBOX_ITEMS", new String[] {"V\u00c3\u00a1lasszon egyet...","Disk 2.x","Disk-Performance 2.x","ESS Expert 2.1",
												"Fabric 2.x"}						
		},

		{"DATABASE_VENDOR_COMBOBOX_ITEMS", new String[] {"","",""}},
		// note shown when DB2 7.x is selected
		{"","A DB2 7.x kiv\u00c3\u00a1laszt\u00c3\u00a1sakor az \u00c3?tt\u00c3\u00a9r\u00c3\u00a9si seg\u00c3\u00a9dprogramot le kell futtatni a DB2 7.x v\u00c3\u00a1ltozat\u00c3\u00a1t futtat\u00c3\u00b3 kiszolg\u00c3\u00a1l\u00c3\u00b3n."},
		// GUI data error message
		{"GUI_DATA_ERROR_MESSAGE", ""},		
		
		// Window Width and Height 
		{"WINDOW_WIDTH", new Integer(730)},
		{"WINDOW_HEIGHT", new Integer(375)},
		{"ABOUT_WINDOW_WIDTH", new Integer(350)},
		{"ABOUT_WINDOW_HEIGHT", new Integer(150)},
		
		// Progress Bar label values
		{"PROGRESS_BAR_DISK_STATUS", "Lemez \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si \u00c3\u00a1llapot"},
		{"PROGRESS_BAR_PERFORMANCE_STATUS", "Disk-Performance \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si \u00c3\u00a1llapot"},
		{"PROGRESS_BAR_EXPERT_STATUS", "EXPERT \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si \u00c3\u00a1llapot"},
		{"PROGRESS_BAR_FABRIC_STATUS", "Fabric \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si \u00c3\u00a1llapot"},

		// Errors
		{  "ERROR_DB_CONNECTION","Adatb\u00c3\u00a1zis kapcsolati hiba"},
		{  "ERROR_STATEMENT_CREATION","Utas\u00c3\u00adt\u00c3\u00a1s l\u00c3\u00a9trehoz\u00c3\u00a1si hiba"},
		{  "ERROR_QUERY",""},
		{  "ERROR_ROLLBACK","Az adatb\u00c3\u00a1zis visszag\u00c3\u00b6rget\u00c3\u00a9se nem siker\u00c3\u00bclt"},
		{  "ERROR_CHECK_TABLE_EXISTENCE_FAILED",""},
		{  "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED",""},
					{  "ERROR_SCHEMA_UPGRADE_FAILED","A s\u00c3\u00a9ma friss\u00c3\u00adt\u00c3\u00a9se 2.x v\u00c3\u00a1ltozatr\u00c3\u00b3l 2.3 v\u00c3\u00a1ltozatra nem siker\u00c3\u00bclt"},
		{  "ERROR_SET_AUTOCOMMIT_FAILED","Adatb\u00c3\u00a1zis kapcsolat be\u00c3\u00a1ll\u00c3\u00adt\u00c3\u00a1sa nem siker\u00c3\u00bclt"},
		{  "ERROR_FILE_NOT_FOUND","Egy sz\u00c3\u00bcks\u00c3\u00a9ges f\u00c3\u00a1jl nem tal\u00c3\u00a1lhat\u00c3\u00b3"},
		{  "ERROR_I_O_EXCEPTION","I/O hiba l\u00c3\u00a9pett fel"},
		{  "ERROR_ADD_BATCH_EXCEPTION","Hiba az adat\u00c3\u00a1tvitel k\u00c3\u00b6zben"},
		{  "ERROR_COMMIT","Hiba t\u00c3\u00b6rt\u00c3\u00a9nt az adatv\u00c3\u00a9gleges\u00c3\u00adt\u00c3\u00a9sre tett k\u00c3\u00ads\u00c3\u00a9rlet sor\u00c3\u00a1n."},
		{  "ERROR_NO_DATA_TO_MIGRATE","Nem volt adat \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9sre"},
		{  "MIGRATION_COMPLETE",""},
		{  "MIGRATION_COMPLETE_TITLE",""},
		{  "FILE_NOT_FOUND","A k\u00c3\u00adv\u00c3\u00a1nt f\u00c3\u00a1jl nem tal\u00c3\u00a1lhat\u00c3\u00b3"},		
		{ "ERROR","Hiba "},
		{ "UPDATE_ERROR","Hiba a rendezett n-es friss\u00c3\u00adt\u00c3\u00a9sekor"},
		{ "CLOSE_DB_ERROR","Hiba az adatb\u00c3\u00a1zis kapcsolat lez\u00c3\u00a1r\u00c3\u00a1sakor"},
		{ "SCHEMA_ERROR","Hiba a s\u00c3\u00a9ma be\u00c3\u00a1ll\u00c3\u00adt\u00c3\u00a1sakor"},
		{ "TABLE_TRANSFER_ERROR","Hiba a t\u00c3\u00a1bl\u00c3\u00a1k \u00c3\u00a1tvitelekor"},
		{ "RESULT_ITERATION_ERROR","Hiba az adatok lek\u00c3\u00a9r\u00c3\u00a9sekor"},
		{ "RESULT_SETS_CLOSE_ERROR","Kapcsolat ki\u00c3\u00bcr\u00c3\u00adt\u00c3\u00a9si hiba"},
		{ "ERROR_ID_GENERATION",""},								
		{ "ERROR_COMPONENT_ALREADY_RUN",""}
	};

	/**
	 * Called by ListResourceBundle when its lookup map is first built. The map is then reused, so
	 * the array must be complete by that first lookup.
	 */
	protected Object[][] getContents() {
		// Returns the shared static table itself rather than a copy. Every instance of this class
		// therefore draws its values from the same array.
		return contents;
	}
}
