/*
 * Czech-locale counterpart of the base GUI bundle: it uses the same keys and the same getContents
 * pattern, with translated values. ResourceBundle.getBundle picks it for a Czech locale and links
 * the base GuiResources as its parent. A lookup therefore checks this table first and falls back
 * to the parent for any key missing here. For example, PORT_LABEL and HOST_NAME_LABEL exist only
 * in the base table, so Czech users get the base text for them. WINDOW_HEIGHT exists in both
 * tables and resolves to 375 here instead of 475.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * The _cs suffix is what matches this class to the cs language code during bundle lookup and makes
 * GuiResources its parent. Renaming the class would stop it being chosen for that locale.
 */
public class GuiResources_cs extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants {

    /**
     * Same compile-time constant as in the base bundle, also outside the contents table, so bundle
     * lookups never return it.
     */
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
                                    "(C)Copyright IBM Corporation 2004.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication \n" +
                                    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

 	/**
 	 * Rows follow the base rules: two elements, a String key, and a String, String[] or Integer
 	 * value. Several base keys have no row here and resolve from the parent: the TPCFORDATA menu
 	 * item and its accelerator, WARNING, DATABASE_VENDOR_SELECT_ITEM,
 	 * DATABASE_VENDOR_ADDITIONAL_COMBOBOX_ITEMS and the TPC and Data progress-bar titles.
 	 * DATABASE_VENDOR_COMBOBOX_ITEMS here has three elements with the prompt at index 0. The base
 	 * array has two vendors starting at index 0. Since the child value wins, code that picks a
 	 * vendor by position sees shifted indexes under this locale.
 	 */
 	static private final Object[][] contents =
    {
		// contents table
    	{"DATA_MIGRATION_MENU_FILE", "Soubor"},
    	{"DATA_MIGRATION_MENU_HELP", "N\u00c3\u00a1pov\u00c4\u009bda"},
    	{"DATA_MIGRATION_MENU_FILE_EXIT", "Konec"},
    	{"DATA_MIGRATION_MENU_HELP_ABOUT", "O produktu"},
    	{"DATA_MIGRATION_MENU_VIEW", "Zobrazit"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS", "Protokoly"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", "R\u00c5\u00afzn\u00c3\u00a9"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Disk"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", "Expert"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "Prost\u00c5\u0099ed\u00c3\u00ad Fabric"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", "V\u00c3\u00bdkonnost"},
    	{"DATA_MIGRATION_MENU_FILE_MNEMONIC", "s"},
    	{"DATA_MIGRATION_MENU_VIEW_MNEMONIC", "o"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "l"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", "r"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", "d"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", "e"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", "c"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", "k"},
    	{"DATA_MIGRATION_MENU_HELP_MNEMONIC", "n"},
    	{"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", "k"},
    	{"DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "o"},
    	{"APPLY_LABEL", "Pou\u00c5\u00be\u00c3\u00adt"},
        {"CANCEL_LABEL", "Storno"},
    	{"MAIN_WINDOW_NAME", "Obslu\u00c5\u00ben\u00c3\u00bd program pro migraci IBM/Tivoli Total Productivity Center 3.1"},
    	{"EXISTING_DATABASE_PANEL_LABEL", "Informace o st\u00c3\u00a1vaj\u00c3\u00adc\u00c3\u00ad datab\u00c3\u00a1zi 2.x"},
    	{"TPC_DATABASE_PANEL_LABEL", "Informace o datab\u00c3\u00a1zi 3.1"},
		{"PASSWORD_LABEL", "Heslo"},
		{"SCHEMA_NAME_LABEL", "N\u00c3\u00a1zev schematu"},
		{"TPC_COMPONENT_LABEL", "Komponenta"},
		{"DATABASE_VENDOR", "Dodavatel datab\u00c3\u00a1ze"},
		{"DATABASE_USERID_LABEL", "ID administr\u00c3\u00a1tora DB"},
    	{"ABOUT_PANEL_FIRST_TEXT", "Obslu\u00c5\u00ben\u00c3\u00bd program pro migraci IBM/Tivoli Total Productivity Center 3.1"},
    	{"ABOUT_PANEL_SECOND_TEXT", "IBM Confidential, 2005"},
    	{"ABOUT_PANEL_NAME", "O produktu"},
    	{"CLOSE_BUTTON_TEXT", "Zav\u00c5\u0099\u00c3\u00adt"},
		{
			"TPC_COMPONENT_COMBOBOX_ITEMS", new String[]
			{
				"Vyberte jeden...",
		        "Disk 2.x",
				"Disk-Performance 2.x",
				"ESS Expert 2.1",
				"Fabric 2.x",
			},
		},
		{
			"DATABASE_VENDOR_COMBOBOX_ITEMS", new String[]
			{
				"Vyberte jeden...",
				"IBM DB2 v.8.2",
				"IBM DB2 v.7.2"
			},
		},
        {"DB2V7_2_INFO", "V\u00c3\u00bdb\u00c4\u009br DB2 7.x vy\u00c5\u00beaduje proveden\u00c3\u00ad obslu\u00c5\u00ben\u00c3\u00a9ho programu migrace na syst\u00c3\u00a9mu, na kter\u00c3\u00a9m b\u00c4\u009b\u00c5\u00be\u00c3\u00ad server DB2 v7.x."},
    	{"GUI_DATA_ERROR_MESSAGE", "Nespr\u00c3\u00a1vn\u00c3\u00a1 data v n\u00c3\u00a1sleduj\u00c3\u00adc\u00c3\u00adch pol\u00c3\u00adch"},
    	{"WINDOW_WIDTH", new Integer(730)},
    	{"WINDOW_HEIGHT", new Integer(375)},
    	{"ABOUT_WINDOW_WIDTH", new Integer(350)},
    	{"ABOUT_WINDOW_HEIGHT", new Integer(150)},
    	{"PROGRESS_BAR_DISK_STATUS", "Stav migrace disku"},
    	{"PROGRESS_BAR_PERFORMANCE_STATUS", "Stav migrace komponenty Disk-Performance"},
    	{"PROGRESS_BAR_EXPERT_STATUS", "Stav migrace EXPERT"},
		{"PROGRESS_BAR_FABRIC_STATUS", "Stav migrace Fabric"},
    	{"ERROR_DB_CONNECTION", "Chyba p\u00c5\u0099ipojen\u00c3\u00ad datab\u00c3\u00a1ze"},
    	{"ERROR_STATEMENT_CREATION", "Chyba ve vytvo\u00c5\u0099en\u00c3\u00ad p\u00c5\u0099\u00c3\u00adkazu"},
    	{"ERROR_QUERY", "Dotaz datab\u00c3\u00a1ze generoval v\u00c3\u00bdjimku SQL"},
    	{"ERROR_ROLLBACK", "N\u00c3\u00a1vrat do p\u00c5\u0099edchoz\u00c3\u00adho stavu datab\u00c3\u00a1ze selhal."},
    	{"ERROR_CHECK_TABLE_EXISTENCE_FAILED", "Kontrola existence po\u00c5\u00beadovan\u00c3\u00bdch tabulek selhala."},
    	{"ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED", "Kontrola p\u00c5\u0099edem po\u00c5\u00beadovan\u00c3\u00a9ho softwaru migrace (p\u00c5\u0099ipojen\u00c3\u00ad datab\u00c3\u00a1ze, po\u00c5\u00beadovan\u00c3\u00a9 tabulky) selhala"},
    	{"ERROR_SCHEMA_UPGRADE_FAILED", "Aktualizace schematu z verze 2.x na verzi 2.3 selhala"},
    	{"ERROR_SET_AUTOCOMMIT_FAILED", "Nastaven\u00c3\u00ad p\u00c5\u0099ipojen\u00c3\u00ad datab\u00c3\u00a1ze selhalo."},
    	{"ERROR_FILE_NOT_FOUND", "Po\u00c5\u00beadovan\u00c3\u00bd soubor nebyl nalezen"},
    	{"ERROR_I_O_EXCEPTION", "Vyskytla se chyba I/O"},
    	{"ERROR_ADD_BATCH_EXCEPTION", "Chyba p\u00c5\u0099i prov\u00c3\u00a1d\u00c4\u009bn\u00c3\u00ad p\u00c5\u0099enosu dat"},
    	{"ERROR_COMMIT", "Vyskytla se chyba p\u00c5\u0099i pokusu o potvrzen\u00c3\u00ad dat"},
        {"ERROR_NO_DATA_TO_MIGRATE", "Nebyla \u00c5\u00be\u00c3\u00a1dn\u00c3\u00a1 data pro migraci"},
    	{"MIGRATION_COMPLETE", "Migrace byly dokon\u00c4?ena."},
    	{"MIGRATION_COMPLETE_TITLE", "Migrace dokon\u00c4?ena"},
    	{"FILE_NOT_FOUND", "Po\u00c5\u00beadovan\u00c3\u00bd soubor nebyl nalezen"},
    	{"ERROR", "Chyba"},
    	{"UPDATE_ERROR", "Chyba p\u00c5\u0099i aktualizaci"},
    	{"CLOSE_DB_ERROR", "Chyba p\u00c5\u0099i zav\u00c3\u00adr\u00c3\u00a1n\u00c3\u00ad spojen\u00c3\u00ad s datab\u00c3\u00a1z\u00c3\u00ad"},
    	{"SCHEMA_ERROR", "Chyba p\u00c5\u0099i nastaven\u00c3\u00ad schematu."},
    	{"TABLE_TRANSFER_ERROR", "Chyba p\u00c5\u0099i p\u00c5\u0099enosu tabulky"},
    	{"RESULT_ITERATION_ERROR", "Chyba p\u00c5\u0099i na\u00c4?\u00c3\u00adt\u00c3\u00a1n\u00c3\u00ad dat"},
    	{"RESULT_SETS_CLOSE_ERROR", "Chyba p\u00c5\u0099i vy\u00c4?i\u00c5\u00a1t\u00c4\u009bn\u00c3\u00ad spojen\u00c3\u00ad"},
    	{"ERROR_ID_GENERATION", "Chyba p\u00c5\u0099i vytv\u00c3\u00a1\u00c5\u0099en\u00c3\u00ad jedine\u00c4?n\u00c3\u00a9ho ID pro aktu\u00c3\u00a1ln\u00c3\u00ad tabulku"},
    	{"ERROR_COMPONENT_ALREADY_RUN", "Tato komponenta ji\u00c5\u00be byla zpracov\u00c3\u00a1na. Nelze ji znovu spustit se stejnou zdrojovou a/nebo c\u00c3\u00adlovou URL"},
	};

    /**
     * Returns this class's own static array, which ListResourceBundle turns into the child-level
     * map. Lookups for keys missing from it go on to the parent GuiResources through the standard
     * ResourceBundle parent chain.
     */
    protected Object[][] getContents() {
    	// Values are looked up by key, not by row position, so reordering rows changes nothing for
    	// callers. Adding a key that is already here replaces the earlier row, because the later
    	// one is stored last.
    	return contents;
    }
}
