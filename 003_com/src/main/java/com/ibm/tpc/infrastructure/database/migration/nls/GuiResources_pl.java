/*
 * Supplies the Polish menu text, labels, messages and window sizes for the migration tool as a
 * static key/value table served by the standard Java resource bundle mechanism.
 * ResourceBundle.getBundle picks this class by its _pl suffix when a Polish locale is asked for,
 * then calls getContents once to build its lookup table. Callers read text with getString, combo
 * box lists with getStringArray and sizes with getObject.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Each value is found only by its exact key string, so a row takes effect only when its key
 * matches the requested key character for character. Implementing the two constant interfaces adds
 * their constants to the class but plays no part in the lookup.
 */
public class GuiResources_pl extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants {

    /**
     * This package-visible notice constant is outside the contents table, so no bundle lookup ever
     * returns it.
     */
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
                                    "(C)Copyright IBM Corporation 2004.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication \n" +
                                    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Rows are {key, value} pairs. ListResourceBundle throws NullPointerException on a null key or
     * value when it loads the table, and a repeated key keeps the later row. Values are of mixed
     * types: WINDOW_WIDTH yields the Integer 730, so getString on it throws ClassCastException
     * while getObject works. The combo box keys hold String arrays whose positions give the item
     * order.
     */
    private static final Object[][] contents = {
{ "DATA_MIGRATION_MENU_FILE", "Plik" },
{ "DATA_MIGRATION_MENU_HELP", "Pomoc" },
{ "DATA_MIGRATION_MENU_FILE_EXIT", "" },
{ "DATA_MIGRATION_MENU_HELP_ABOUT", "Informacje" },
{ "DATA_MIGRATION_MENU_VIEW", "Widok" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS", "" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", "" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Disk" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", "Expert" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", "Performance"},
{ "DATA_MIGRATION_MENU_FILE_MNEMONIC", "" },
{ "DATA_MIGRATION_MENU_VIEW_MNEMONIC", "" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "" },
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", "" },
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", "" }, 
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", "" },
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", ""}, 
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", "" },
{ "DATA_MIGRATION_MENU_HELP_MNEMONIC", "" },
{"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", "" }, 
{ "DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "" },
{ "APPLY_LABEL", "Zastosuj" },
{ "CANCEL_LABEL", "Anuluj" },
{ "MAIN_WINDOW_NAME", "" },
{ "EXISTING_DATABASE_PANEL_LABEL", "" },
{ "TPC_DATABASE_PANEL_LABEL", "" },
{ "PASSWORD_LABEL", "" },
{ "SCHEMA_NAME_LABEL", "Nazwa schematu" },
{ "TPC_COMPONENT_LABEL", "Komponent" },
{ "DATABASE_VENDOR", "Dostawca bazy danych" },
{ "DATABASE_USERID_LABEL", "ID administratora bazy danych" },
{ "ABOUT_PANEL_FIRST_TEXT", "" },
{ "ABOUT_PANEL_SECOND_TEXT", "IBM - poufne, 2005" },
{ "ABOUT_PANEL_NAME", "Informacje" },
{ "CLOSE_BUTTON_TEXT", "" },
{ "TPC_COMPONENT_COMBOBOX_ITEMS", new String[] { "", "Disk 2.x", "Disk-Performance 2.x", "ESS Expert 2.1", "Fabric 2.x" } },
{ "DATABASE_VENDOR_COMBOBOX_ITEMS", new String[] { "", "", "" } },
{ "", "" },
{ "GUI_DATA_ERROR_MESSAGE", "" },

{ "WINDOW_WIDTH", new Integer(730) },
{ "WINDOW_HEIGHT", new Integer(375) },
{ "ABOUT_WINDOW_WIDTH", new Integer(350) },
{ "ABOUT_WINDOW_HEIGHT", new Integer(150) },
{ "PROGRESS_BAR_DISK_STATUS", "Status migracji produktu Disk Performance" },
{ "PROGRESS_BAR_PERFORMANCE_STATUS", "Status migracji produktu Disk-Performance" },
{ "PROGRESS_BAR_EXPERT_STATUS", "Status migracji produktu EXPERT" },
{ "PROGRESS_BAR_FABRIC_STATUS", "Status migracji produktu Fabric" },
{ "ERROR_DB_CONNECTION", "" },
{ "ERROR_STATEMENT_CREATION", "" },
{ "ERROR_QUERY", "" },
{ "ERROR_ROLLBACK", "" },
{ "ERROR_CHECK_TABLE_EXISTENCE_FAILED", "" },
{ "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED", "" },
{ "ERROR_SCHEMA_UPGRADE_FAILED", "" },
{ "ERROR_SET_AUTOCOMMIT_FAILED", "" },
{ "ERROR_FILE_NOT_FOUND", "Nie znaleziono wymaganego pliku" },
{ "ERROR_I_O_EXCEPTION", "" },
{ "ERROR_ADD_BATCH_EXCEPTION", "" },
{ "ERROR_COMMIT", "" },
{ "ERROR_NO_DATA_TO_MIGRATE", "Brak danych do migracji" },
{ "MIGRATION_COMPLETE", "" },
{ "MIGRATION_COMPLETE_TITLE", "" },
{ "FILE_NOT_FOUND", "Nie znaleziono wymaganego pliku" },
           
{ "ERROR", "" }, 
{ "UPDATE_ERROR", "" }, 
{ "CLOSE_DB_ERROR", "" }, 
{ "SCHEMA_ERROR", "" }, 
{ "TABLE_TRANSFER_ERROR", "" }, 
{ "RESULT_ITERATION_ERROR", "" }, 
{ "RESULT_SETS_CLOSE_ERROR", "" }, 
{ "ERROR_ID_GENERATION", "" },
{ "ERROR_COMPONENT_ALREADY_RUN",""}
                            };

    /**
     * Returns the static array itself, not a copy. The base class calls this once, at the first
     * lookup, and keeps its own map, so later changes to rows are not seen.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
