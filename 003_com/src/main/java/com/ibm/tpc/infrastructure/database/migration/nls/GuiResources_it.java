/*
 * Supplies the Italian text and sizes for the data migration tool's windows through the standard
 * Java resource bundle mechanism. ResourceBundle.getBundle finds this class for an Italian locale
 * by its _it suffix, then calls getContents to build its key lookup. The single static table holds
 * three kinds of value: plain strings for menus, labels and messages, string arrays for combo box
 * items, and Integer objects for window sizes. Callers must read each key with the getter that
 * matches its stored type. Keys not found here are looked up in the parent bundle, if one exists.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves lookup, caching and locale fallback to the JDK, so the class
 * only has to provide the key/value table. The two constant interfaces add no methods that this
 * class must implement.
 */
public class GuiResources_it extends ListResourceBundle implements
        GuiLabelConstants, GuiSizeConstants {

    /**
     * Package-private compile-time constant. Because every part is a string literal, the compiler
     * joins them into one string. The notice starts and ends with two blank lines, so it stands
     * apart when printed.
     */
    static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n"
            + "(C)Copyright IBM Corporation 2004.\n" + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract"
            + " with IBM Corp." + "\n\n";

    private static final Object[][] contents = {

            // Menu labels
            { "DATA_MIGRATION_MENU_FILE", "File" },
            { "DATA_MIGRATION_MENU_HELP", "?" },
            { "DATA_MIGRATION_MENU_FILE_EXIT", "Esci" },
            { "DATA_MIGRATION_MENU_HELP_ABOUT",
                    "Informazioni sul prodotto" },
            { "DATA_MIGRATION_MENU_VIEW", "Vista" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS", "Log" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS",
                    "Miscellanea" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Disco" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT",
                    "Expert" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC",
                    "Fabric" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE",
                    "Prestazioni" },
            // Menu mnemonics and accelerators
            { "DATA_MIGRATION_MENU_FILE_MNEMONIC", "f" },
            { "DATA_MIGRATION_MENU_VIEW_MNEMONIC", "v" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "l" },
            {
                    "DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR",
                    "m" },
            { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR",
                    "d" },
            {
                    "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR",
                    "e" },
            {
                    "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR",
                    "f" },
            {
                    "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR",
                    "p" },
            { "DATA_MIGRATION_MENU_HELP_MNEMONIC", "h" },
            { "DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", "x" },
            { "DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "a" },
            // Labels
            { "APPLY_LABEL", "Applica" },
            { "CANCEL_LABEL", "Annulla" },
            {
                    "MAIN_WINDOW_NAME",
                    "Programma di utilit" + "\u00c3\u00a0"
                            + " di migrazione di IBM/Tivoli Total Productivity Center 3.1" },
            { "EXISTING_DATABASE_PANEL_LABEL",
                    "Informazioni database 2.x esistenti" },
            { "TPC_DATABASE_PANEL_LABEL",
                    "Informazioni database 3.1" },
            { "PASSWORD_LABEL", "Password" },
            { "SCHEMA_NAME_LABEL", "Nome schema" },
            { "TPC_COMPONENT_LABEL", "Componente" },
            { "DATABASE_VENDOR", "Fornitore database" },
            { "DATABASE_USERID_LABEL", "ID admin DB" },

            // About panel
            {
                    "ABOUT_PANEL_FIRST_TEXT",
                    "Programma di utilit" + "\u00c3\u00a0"
                            + " di migrazione di IBM/Tivoli Total Productivity Center 3.1" },
            { "ABOUT_PANEL_SECOND_TEXT",
                    "IBM Confidential, 2005" },
            { "ABOUT_PANEL_NAME", "Informazioni sul prodotto" },
            { "CLOSE_BUTTON_TEXT", "Chiudi" },
            // Combobox contents
            {
                    "TPC_COMPONENT_COMBOBOX_ITEMS",
                    new String[] { "Selezionare un elemento...", "Disco 2.x",
                            "Prestazioni disco 2.x", "ESS Expert 2.1",
                            "Fabric 2.x" } },
            {
                    "DATABASE_VENDOR_COMBOBOX_ITEMS",
                    new String[] { "Selezionare un elemento...", "IBM DB2 v.8.2",
                            "IBM DB2 v.7.2" } },
            { "DB2V7_2_INFO",
                    "La selezione di DB2 7.x richiede l'esecuzione "
                            + "dell'utilit" + "\u00c3\u00a0"
                            + " di migrazione sul sistema che esegue il server DB2 v7.x." },

            // Errors
            { "GUI_DATA_ERROR_MESSAGE",
                    "Dati non corretti nei seguenti campi" },

            // Sizes
            { "WINDOW_WIDTH", new Integer(730) },
            { "WINDOW_HEIGHT", new Integer(375) },
            { "ABOUT_WINDOW_WIDTH", new Integer(350) },
            { "ABOUT_WINDOW_HEIGHT", new Integer(150) },

            // Progress bars
            { "PROGRESS_BAR_DISK_STATUS",
                    "Stato di migrazione disco" },
            { "PROGRESS_BAR_PERFORMANCE_STATUS",
                    "Stato di migrazione prestazioni disco" },
            { "PROGRESS_BAR_EXPERT_STATUS",
                    "Stato di migrazione EXPERT" },
            { "PROGRESS_BAR_FABRIC_STATUS",
                    "Stato di migrazione Fabric" },
            // Final results
            { "ERROR_DB_CONNECTION",
                    "Errore di collegamento al database" },
            { "ERROR_STATEMENT_CREATION",
                    "Errore di creazione istruzione" },
            { "ERROR_QUERY",
                    "La query del database ha generato una SQLException" },
            { "ERROR_ROLLBACK",
                    "Rollback del database non riuscito" },
            { "ERROR_CHECK_TABLE_EXISTENCE_FAILED",
                    "Verifica dell'esistenza delle tabelle richiesta non riuscita" },
            { "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED",
                    "Verifica dei prerequisiti di migrazione (collegamenti al database, tabelle richieste) non riuscita" },
            { "ERROR_SCHEMA_UPGRADE_FAILED",
                    "Aggiornamento schema dalla versione 2.x alla versione 2.3 non riuscita" },
            { "ERROR_SET_AUTOCOMMIT_FAILED",
                    "Configurazione del collegamento al database non riuscita" },
            { "ERROR_FILE_NOT_FOUND",
                    "File richiesto non trovato" },
            { "ERROR_I_O_EXCEPTION",
                    "Si "+ "\u00c3\u00a8" +" verificato un errore I/O." },
            { "ERROR_ADD_BATCH_EXCEPTION",
                    "Errore durante il trasferimento dei dati" },
            { "ERROR_COMMIT",
                    "Si "+ "\u00c3\u00a8" +" verificato un errore "
                            + "durante il commit dei dati" },
            { "ERROR_NO_DATA_TO_MIGRATE",
                    "Non era presente alcun dato da migrare" },
            { "MIGRATION_COMPLETE", "Migrazione completata." },
            { "MIGRATION_COMPLETE_TITLE", "Migrazione completa" },
            { "FILE_NOT_FOUND", "File richiesto non trovato" },
            { "ERROR", "Errore " },
            { "UPDATE_ERROR",
                    "Errore durante l'aggiornamento della tabella" },
            { "CLOSE_DB_ERROR",
                    "Errore durante la chiusura del collegamento con il database" },
            { "SCHEMA_ERROR",
                    "Errore durante l'impostazione dello schema. " },
            { "TABLE_TRANSFER_ERROR",
                    "Errore durante il trasferimento della tabella" },
            { "RESULT_ITERATION_ERROR",
                    "Errore di richiamo dati" },
            { "RESULT_SETS_CLOSE_ERROR",
                    "Errore di ripulitura collegamento" },
            { "ERROR_ID_GENERATION",
                    "Errore di creazione ID univoco per la tabella corrente" },
            { "ERROR_COMPONENT_ALREADY_RUN", "Questo componente "
                    + "\u00c3\u00a8" + " gi" + "\u00c3\u00a0"
                    + " stato elaborato. Non " + "\u00c3\u00a8"
                    + " possibile eseguirlo di nuovo "
                    + "con gli stessi URL di origine e/o di destinazione" } };

    /**
     * Instance method for getting the localized strings to use
     * 
     * @return Object[][] localized strings
     */
    @Override
    protected Object[][] getContents() {
        // Returns the shared static array, not a copy. ListResourceBundle calls this method
        // lazily, on the first lookup, and copies the pairs into its own map at that point. Later
        // changes to the array's rows are therefore not seen by lookups already served from that
        // map.
        return contents;
    }
}
