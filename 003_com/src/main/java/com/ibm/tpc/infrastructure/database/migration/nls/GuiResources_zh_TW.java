/*
 * Supplies the zh_TW locale's values for the data migration wizard's GUI as a ListResourceBundle:
 * menu names with their mnemonics and accelerators, button and field labels, combo box item lists,
 * window sizes, progress bar labels, and error and status messages. ResourceBundle.getBundle picks
 * this class when the locale asked for is zh_TW, matching the _zh_TW suffix on the GuiResources
 * base name. The only state is the static contents table. The bundle reads it through getContents
 * and answers lookups by key from it. A key this table lacks is looked up in the parent bundle
 * chain, and a MissingResourceException is thrown only if no bundle in that chain has it.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Locale specific properties for data migration wizard GUI labels, menubar
 * items, data errors & status labels.
 */
public class GuiResources_zh_TW extends ListResourceBundle implements
        GuiLabelConstants, GuiSizeConstants {
//	define copyright string for each class
    final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
            + "(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \nor disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    	/**
    	 * Each inner array is one key followed by its value. Keys and values must not be null, or
    	 * the bundle throws NullPointerException when it loads the table. Most values are Strings
    	 * read with getString. The two combo box entries hold String arrays read with
    	 * getStringArray; for example, TPC_COMPONENT_COMBOBOX_ITEMS gives five items in display
    	 * order, "Disk 2.x" at index 1 through "Fabric 2.x" at index 4. The four size entries hold
    	 * Integers, so calling getString on them throws ClassCastException. If a key appears
    	 * twice, the later pair wins, because the pairs are put into a map in order.
    	 */
    	private static final Object[][] contents = {
            /* Menu Bars for Main Window*/
            {
                "DATA_MIGRATION_MENU_FILE", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_HELP", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_FILE_EXIT", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_HELP_ABOUT", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Disk"
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", "Expert"
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "Fabric"
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", "Performance"
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_FILE_MNEMONIC", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_MNEMONIC", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_HELP_MNEMONIC", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", ""
            },//$NON-NLS-1$
            {
                "DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", ""
            },//$NON-NLS-1$
			/* buttons */
            {
                "APPLY_LABEL", ""
            },//$NON-NLS-1$
            {
                "CANCEL_LABEL", ""
            },//$NON-NLS-1$
            /* main window name*/
            {
                "MAIN_WINDOW_NAME",
                ""
            },//$NON-NLS-1$
            /* group panel labels */
            {
                "EXISTING_DATABASE_PANEL_LABEL",
                ""
            },//$NON-NLS-1$
            {
                "TPC_DATABASE_PANEL_LABEL",
                ""
            },//$NON-NLS-1$
            /* text field labels */
            {
                "PASSWORD_LABEL", ""
            },//$NON-NLS-1$
            {
                "SCHEMA_NAME_LABEL", ""
            },//$NON-NLS-1$
            {
                "TPC_COMPONENT_LABEL", ""
            },//$NON-NLS-1$
            {
                "DATABASE_VENDOR",
                ""
            },//$NON-NLS-1$
            {
                "DATABASE_USERID_LABEL", ""
            },//$NON-NLS-1$
            {
                "ABOUT_PANEL_FIRST_TEXT",
                ""
            },//$NON-NLS-1$
            {
                "ABOUT_PANEL_SECOND_TEXT", "IBM Confidential, 2005"
            },//$NON-NLS-1$
            {
                "ABOUT_PANEL_NAME",
                ""
            },//$NON-NLS-1$
            {
                "CLOSE_BUTTON_TEXT", ""
            },//$NON-NLS-1$
            /* combo box items*/
            {
                "TPC_COMPONENT_COMBOBOX_ITEMS", new String[] {"",   //$NON-NLS-1$
                    "Disk 2.x", //$NON-NLS-1$
                    "Disk-Performance 2.x", //$NON-NLS-1$
                    "ESS Expert 2.1", //$NON-NLS-1$
                    "Fabric 2.x"} //$NON-NLS-1$
            }, { "DATABASE_VENDOR_COMBOBOX_ITEMS", new String[] {"",   //$NON-NLS-1$
                            "", //$NON-NLS-1$
                            "",//$NON-NLS-1$
                            
                            }
            },
             {
                    ""//$NON-NLS-1$
                    , ""
                    },
                    /* Error Message Label*/
            {
                "GUI_DATA_ERROR_MESSAGE",
                ""
            },//$NON-NLS-1$
            /* GuiSizeConstants */
            {
                "WINDOW_WIDTH", new Integer(730)
            },//$NON-NLS-1$
            {
                "WINDOW_HEIGHT", new Integer(375)
            },//$NON-NLS-1$
            {
                "ABOUT_WINDOW_WIDTH", new Integer(350)
            },//$NON-NLS-1$   
            {
                "ABOUT_WINDOW_HEIGHT", new Integer(150)
            },//$NON-NLS-1$
            /* progress bar labels*/
            { "PROGRESS_BAR_DISK_STATUS", 
            ""},
            { "PROGRESS_BAR_PERFORMANCE_STATUS", 
            ""},
            { "PROGRESS_BAR_EXPERT_STATUS", 
            ""},
            { "PROGRESS_BAR_FABRIC_STATUS", 
            ""},
        
            
            
            /* Error Codes & Messages */
            {
                "ERROR_DB_CONNECTION", ""
            },//$NON-NLS-1$ 
            
            {
                "ERROR_STATEMENT_CREATION", ""
            },//$NON-NLS-1$
            
            {
                "ERROR_QUERY", ""
            },//$NON-NLS-1$
            
            {
                "ERROR_ROLLBACK", ""
            },//$NON-NLS-1$
            {
                "ERROR_CHECK_TABLE_EXISTENCE_FAILED",
                ""
            },//$NON-NLS-1$
            {
                "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED",
                ""
            },//$NON-NLS-1$
            {
                "ERROR_SCHEMA_UPGRADE_FAILED",
                ""
            },//$NON-NLS-1$
            {
                "ERROR_SET_AUTOCOMMIT_FAILED", ""
            },//$NON-NLS-1$
            {
                "ERROR_FILE_NOT_FOUND", ""
            },//$NON-NLS-1$
            {
                "ERROR_I_O_EXCEPTION", ""
            },//$NON-NLS-1$
            {
                "ERROR_ADD_BATCH_EXCEPTION", ""
            },//$NON-NLS-1$
            {
                "ERROR_COMMIT", ""
            },//$NON-NLS-1$
            {
                "ERROR_NO_DATA_TO_MIGRATE", ""
            },//$NON-NLS-1$
            {
                "MIGRATION_COMPLETE", ""
            },//$NON-NLS-1$
            {
                "MIGRATION_COMPLETE_TITLE", ""
            },//$NON-NLS-1$
            {
                "FILE_NOT_FOUND", ""
            },//$NON-NLS-1$
            {
                "ERROR", ""
            },//$NON-NLS-1$
            {
                "UPDATE_ERROR", ""
            },//$NON-NLS-1$
            {
                "CLOSE_DB_ERROR", ""
            },//$NON-NLS-1$
            {
                "SCHEMA_ERROR", ""
            },//$NON-NLS-1$
            {
                "TABLE_TRANSFER_ERROR", ""
            },//$NON-NLS-1$
            {
                "RESULT_ITERATION_ERROR", ""
            },//$NON-NLS-1$
            {
                "RESULT_SETS_CLOSE_ERROR", ""
            },//$NON-NLS-1$
            {
                "ERROR_ID_GENERATION", ""
            },//$NON-NLS-1$
            {
                "ERROR_COMPONENT_ALREADY_RUN", ""
            }//$NON-NLS-1$
        };

        /**
         * ListResourceBundle calls this at the first lookup on a bundle instance and builds its
         * key map from the result. After that, getString, getStringArray and getObject answer from
         * that map, not from the array. Subclasses of ListResourceBundle must supply this method,
         * and the table it returns decides every value this locale overrides.
         */
        @Override
        protected Object[][] getContents()
        {
            // Hands back the shared static array itself, not a copy, so every instance of this
            // bundle loads the same pairs. Changing an element after a bundle has done its first
            // lookup does not change that bundle's answers, since its map is already built by
            // then. The Integer sizes reach callers through getObject; for example, WINDOW_WIDTH
            // and WINDOW_HEIGHT give 730 and 375 for the main window, and ABOUT_WINDOW_WIDTH and
            // ABOUT_WINDOW_HEIGHT give 350 and 150 for the about window, each needing a cast to
            // Integer before use.
            return contents;
        }
}
