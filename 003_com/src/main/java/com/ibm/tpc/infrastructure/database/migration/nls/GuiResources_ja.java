/*
 * Supplies the Japanese-locale resource table, which ResourceBundle.getBundle selects by the _ja
 * suffix. The table maps string keys to GUI labels, menu mnemonics and accelerators, combo box
 * item arrays, window sizes and log message texts. ListResourceBundle calls getContents when the
 * bundle is first queried and builds its lookup map from the returned pairs. Callers then read
 * entries by key: getString for text, getStringArray for the combo box arrays and getObject for
 * the Integer sizes. A key not found here is looked up through the parent bundle chain before a
 * MissingResourceException is thrown.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Implementing the two constant interfaces only brings their constants into scope without
 * qualification; the key lookup behaviour comes from ListResourceBundle.
 */
public class GuiResources_ja extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants
{

        /**
         * Each row is a key and value pair, and neither may be null, because ListResourceBundle
         * throws a NullPointerException on a null key or value while building its map. Value types
         * differ by key, so each must be read with the matching getter. For example, calling
         * getString on TPC_COMPONENT_COMBOBOX_ITEMS throws a ClassCastException, since its value
         * is a five-element String array. The Integer entries size the main window at 730 by 375
         * and the about window at 350 by 150.
         */
        private static final Object[][] contents =
        {
          { "DATA_MIGRATION_MENU_FILE",""},
          { "DATA_MIGRATION_MENU_HELP", "" },
          { "DATA_MIGRATION_MENU_FILE_EXIT", ""},
          { "DATA_MIGRATION_MENU_HELP_ABOUT", "" },
          { "DATA_MIGRATION_MENU_VIEW", ""},
          { "DATA_MIGRATION_MENU_VIEW_LOGS", "" },
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", ""},
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "" },
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", ""},
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "" },
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", ""},
          { "DATA_MIGRATION_MENU_FILE_MNEMONIC", "" },
          { "DATA_MIGRATION_MENU_VIEW_MNEMONIC", ""},
          { "DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "" },
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", ""},
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", "" },
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", ""},
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", "" },
          { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", ""},
          { "DATA_MIGRATION_MENU_HELP_MNEMONIC", "" },
          { "DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", ""},
          { "DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "" },
          
          { "APPLY_LABEL", ""},
          { "CANCEL_LABEL", ""},
          { "MAIN_WINDOW_NAME", " IBM/Tivoli Total Productivity Center 3.1 Migration Utility" },
          { "EXISTING_DATABASE_PANEL_LABEL", ""},
          { "TPC_DATABASE_PANEL_LABEL", "" },
          { "PASSWORD_LABEL", "" },
          { "SCHEMA_NAME_LABEL", ""},
          { "TPC_COMPONENT_LABEL", "" },
          { "DATABASE_VENDOR", ""},
          { "DATABASE_USERID_LABEL", "" },
          
          
          { "ABOUT_PANEL_FIRST_TEXT", "IBM/Tivoli Total Productivity Center 3.1 Migration Utility" },
          { "ABOUT_PANEL_SECOND_TEXT", "IBM Confidential, 2005" },  
          { "ABOUT_PANEL_NAME", "" },
          { "CLOSE_BUTTON_TEXT", "" },
          { "TPC_COMPONENT_COMBOBOX_ITEMS", new String[] { "", "Disk 2.x","Disk-Performance 2.x","ESS Expert 2.1","Fabric 2.x" } },
          { "DATABASE_VENDOR_COMBOBOX_ITEMS", new String[] { "", "", "" } },
           
          
          { "", ""},
          
          { "GUI_DATA_ERROR_MESSAGE", "" },
          
            
          { "WINDOW_WIDTH", new Integer(730) },
          { "WINDOW_HEIGHT", new Integer(375) },
          { "ABOUT_WINDOW_WIDTH", new Integer(350) },
          { "ABOUT_WINDOW_HEIGHT", new Integer(150) },
          
          {"PROGRESS_BAR_DISK_STATUS", "" },
          {"PROGRESS_BAR_PERFORMANCE_STATUS", "" },
          {"PROGRESS_BAR_EXPERT_STATUS", "" },
          {"PROGRESS_BAR_FABRIC_STATUS", "" },
          
          //Log Messages
          { "ERROR_DB_CONNECTION", ""},
          { "ERROR_STATEMENT_CREATION", "" },
          { "ERROR_QUERY", ""},
          { "ERROR_ROLLBACK", "" },
          { "ERROR_CHECK_TABLE_EXISTENCE_FAILED", ""},
          { "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED", "" },
          { "ERROR_SCHEMA_UPGRADE_FAILED", ""},
          { "ERROR_SET_AUTOCOMMIT_FAILED", "" },
          { "ERROR_FILE_NOT_FOUND", ""},
          { "ERROR_I_O_EXCEPTION", "" },
          { "ERROR_ADD_BATCH_EXCEPTION", ""},
          { "ERROR_COMMIT", "" },
          { "ERROR_NO_DATA_TO_MIGRATE", ""},
          { "MIGRATION_COMPLETE", "" },
          { "MIGRATION_COMPLETE_TITLE", ""},
          { "FILE_NOT_FOUND", "" },
          { "ERROR", ""},
          { "UPDATE_ERROR", "" },
          { "CLOSE_DB_ERROR", ""},
          { "SCHEMA_ERROR", "" },
          { "TABLE_TRANSFER_ERROR", ""},
          { "RESULT_ITERATION_ERROR", "" },
          { "RESULT_SETS_CLOSE_ERROR", ""},
          { "ERROR_ID_GENERATION", ""},
          { "ERROR_COMPONENT_ALREADY_RUN", "" }
          
          
        };

        protected Object[][] getContents()
        {
                // Returns the shared static array itself rather than a copy; ListResourceBundle
                // copies the pairs into its own map at load time, so later lookups do not read
                // this array.
                return contents;
        }


} // end GuiResources_ja
