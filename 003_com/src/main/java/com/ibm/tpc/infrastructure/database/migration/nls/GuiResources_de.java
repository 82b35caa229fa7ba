/*
 * Supplies German text and a few window sizes through Java's ResourceBundle mechanism.
 * ResourceBundle.getBundle picks this class for a German locale and calls getContents. It then
 * answers each getString, getStringArray or getObject call from the key/value rows in the contents
 * table. Values come in three types: strings for labels, menu letters and messages, String arrays
 * for combo box items, and Integer objects for window sizes. Callers must use the getter that
 * matches each value's type. A key absent here falls through to the parent bundle in the lookup
 * chain, if one exists, and otherwise getBundle lookups end in MissingResourceException.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Implementing the two constant interfaces lets code in this class use their constants without
 * qualification. The bundle behaviour itself comes from ListResourceBundle, which needs only
 * getContents to be supplied.
 */
public class GuiResources_de extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants
{        
    /**
     * Held as a class constant rather than a row of contents, so no bundle lookup can return it.
     * The blank lines at the start and end are part of the string value.
     */
    static final String COPYRIGHT = 
    "\n\n" +
    "Licensed Materials - Property of IBM\n" +
    "(C)Copyright IBM Corporation 2004.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
        "\n";

    /**
     * Each row is a key followed by its value. On first lookup, ListResourceBundle copies the rows
     * into a map: a null key or value throws NullPointerException, and a later row with a repeated
     * key replaces the earlier one. Keys are compared exactly, so they must stay spelled as
     * callers spell them, odd spellings included. Each (char) cast appends one character with that
     * code, but only when the left operand is already a String. In the table-existence message the
     * leading empty string is what makes the expression text, since (char) 195 + (char) 156 alone
     * would add up to the int 351 and print as digits.
     */
    private static final Object[][] contents = 
    {
		    {"DATA_MIGRATION_MENU_FILE", "Datei" },
    	      { "DATA_MIGRATION_MENU_HELP" , "Hilfe" },
    	      { "DATA_MIGRATION_MENU_FILE_EXIT" , "Beenden" },
              { "DATA_MIGRATION_MENU_HELP_ABOUT" , "Produktinformationen" },
              { "DATA_MIGRATION_MENU_VIEW" , "Ansicht" },
              { "DATA_MIGRATION_MENU_VIEW_LOGS" , "Protokolle" },
              { "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS" , "Verschiedenes" },
              { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK" , "Disk" },
              { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT" , "Expert" },
              { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC" , "Fabric" },
              { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE" , "Performance" },
              {"DATA_MIGRATION_MENU_FILE_MNEMONIC", "d"},
              {"DATA_MIGRATION_MENU_VIEW_MNEMONIC", "a" },
              {"DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "l"},
              {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", "n"},
              {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", "i"},
              {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", "e"},
              {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", "f"},
              {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", "p"},
              {"DATA_MIGRATION_MENU_HELP_MNEMONIC", "h"},              
              {"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", "b" },
              {"DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "o"},
    	      { "APPLY_LABEL" , "Anwenden" },
              { "CANCEL_LABEL" , "Abbrechen" },
    		  { "MAIN_WINDOW_NAME" , "IBM/Tivoli Tivoli Storage Productivity Center 3.1 - Dienstprogramm f" + (char) 195 + (char) 188 + "r die Migration" },
              { "EXISTING_DATABASE_PANEL_LABEL" , "Vorhandene 2.x-Datenbankinformationen" },
              { "TPC_DATABASE_PANEL_LABEL" , "3.1-Datenbankinformationen" },
              { "PASSWORD_LABEL" , "Kennwort" },
              { "SCHEMA_NAME_LABEL" , "Schemaname" },
              { "TPC_COMPONENT_LABEL" , "Komponente" },
              { "DATABASE_VENDOR" , "Datenbankanbieter" },
              { "DATABASE_USERID_LABEL" , "DB-Admin-ID" },
              { "ABOUT_PANEL_FIRST_TEXT" , "IBM/Tivoli Tivoli Storage Productivity Center 3.1 - Dienstprogramm f" + (char) 195 + (char) 188 + "r die Migration" },
              { "ABOUT_PANEL_SECOND_TEXT" , "IBM Confidential, 2005" },
              { "ABOUT_PANEL_NAME" , "Produktinformationen" },
              { "CLOSE_BUTTON_TEXT" , "Schlie" + (char) 195 + (char) 159 + "en" },
              { "TPC_COMPONENT_COMBOBOX_ITEMS" , new String[] {"Eine Option ausw" + (char) 195 + (char) 164 + "hlen...", "Disk 2.x" , "Disk-Performance 2.x", "ESS Expert 2.1", "Fabric 2.x" } },
              { "DATABASE_VENDOR_COMBOBOX_ITEMS" , new String[] {"Eine Option ausw" + (char) 195 + (char) 164 + "hlen...", "IBM DB2 v.8.2", "IBM DB2 v.7.2"} },
              { "DB2V7_2_INFO" , "Bei der Auswahl von DB2 7.x muss das Migrationsdienstprogramm auf dem System mit dem DB2 v7.x-Server ausgef" + (char) 195 + (char) 188 + "hrt werden. " },
              { "GUI_DATA_ERROR_MESSAGE" , "Die folgenden Felder enthalten fehlerhafte Daten" }, 
              { "WINDOW_WIDTH" , new Integer(730) },
              { "WINDOW_HEIGHT" , new Integer(375) },
              { "ABOUT_WINDOW_WIDTH" , new Integer(350) },
              { "ABOUT_WINDOW_HEIGHT" , new Integer(150) },
              { "PROGRESS_BAR_DISK_STATUS" , "Migrationsstatus f" + (char) 195 + (char) 188 + "r Disk" },
              { "PROGRESS_BAR_PERFORMANCE_STATUS" , "Migrationsstatus f" + (char) 195 + (char) 188 + "r Disk-Performance" },
              { "PROGRESS_BAR_EXPERT_STATUS" , "Migrationsstatus f" + (char) 195 + (char) 188 + "r EXPERT" },
              { "PROGRESS_BAR_FABRIC_STATUS" , "Migrationsstatus f" + (char) 195 + (char) 188 + "r Fabric" },
              { "ERROR_DB_CONNECTION" , "Datenbankverbindungsfehler" },
              { "ERROR_STATEMENT_CREATION" , "Fehler bei der Erstellung der Anweisung" },
              { "ERROR_QUERY" , "Die Datenbankabfrage generierte eine SQL-Ausnahmebedingung" },
              { "ERROR_ROLLBACK" , "ROLLBACK-Operation f" + (char) 195 + (char) 188 + "r die Datenbank fehlgeschlagen" },
              { "ERROR_CHECK_TABLE_EXISTENCE_FAILED" , "" + (char) 195 + (char) 156 + "berpr" + (char) 195 + (char) 188 + "fung auf Vorhandensein erforderlicher Tabellen fehlgeschlagen" },
              { "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED" , "" + (char) 195 + (char) 156 + "berpr" + (char) 195 + (char) 188 + "fung auf Migrationsvoraussetzungen (Datenbankverbindungen, erforderliche Tabellen) fehlgeschlagen" },
              { "ERROR_SCHEMA_UPGRADE_FAILED" , "Schema-Upgrade von Version 2.x auf Version 2.3 fehlgeschlagen" },
              { "ERROR_SET_AUTOCOMMIT_FAILED" , "Einrichten der Datenbankverbindung fehlgeschlagen" },
              { "ERROR_FILE_NOT_FOUND" , "Eine erforderliche Datei wurde nicht gefunden" },
              { "ERROR_I_O_EXCEPTION" , "Ein E/A-Fehler ist aufgetreten" },
              { "ERROR_ADD_BATCH_EXCEPTION" , "Fehler bei der Daten" + (char) 195 + (char) 188 + "bertragung" },
              { "ERROR_COMMIT" , "Beim Versuch, Daten festzuschreiben, trat ein Fehler auf" },
              { "ERROR_NO_DATA_TO_MIGRATE" , "Es waren keine Daten f" + (char) 195 + (char) 188 + "r die Migration vorhanden" },
              { "MIGRATION_COMPLETE" , "Die Migration ist abgeschlossen." },
              { "MIGRATION_COMPLETE_TITLE" , "Migration abgeschlossen" },
              { "FILE_NOT_FOUND" , "Die erforderliche Datei konnte nicht gefunden werden." },
              { "ERROR" , "Fehler " },
              { "UPDATE_ERROR" , "Fehler bei der Aktualisierung des Tupels" },
              { "CLOSE_DB_ERROR" , "Fehler beim Beenden der Datenbankverbindung" },
              { "SCHEMA_ERROR" , "Fehler bei der Definition des Schemas." },
              { "TABLE_TRANSFER_ERROR" , "Fehler beim " + (char) 195 + (char) 156 + "bertragen der Tabelle" },
              { "RESULT_ITERATION_ERROR" , "Fehler beim Abrufen von Daten" },
              { "RESULT_SETS_CLOSE_ERROR" , "Fehler bei der Bereinigung der Verbindung" },
              { "ERROR_ID_GENERATION" , "Fehler bei der Erstellung einer eindeutigen ID f" + (char) 195 + (char) 188 + "r die aktuelle Tabelle" },
              { "ERROR_COMPONENT_ALREADY_RUN", "Diese Komponente wurde bereits verarbeitet. Sie darf nicht mit denselben Quellen- bzw. Ziel-URLs erneut ausgef" + (char) 195 + (char) 188 + "hrt werden." }
  
    };

    /**
     * Called by ListResourceBundle itself, not by application code, when it builds its lookup map.
     * It returns the shared static table rather than a copy, so every instance of this bundle
     * reads the same rows.
     */
    protected Object [][] getContents()
    {
        // Values keep their declared types. TPC_COMPONENT_COMBOBOX_ITEMS yields a five-element
        // String array through getStringArray, and WINDOW_WIDTH yields Integer 730 through
        // getObject. Asking getString for either one ends in ClassCastException, because getString
        // casts the stored object to String.
        return contents;
    }

}
