/*
 * Supplies the German text for the migration utility's status, progress and error messages as a
 * fixed table of key and text pairs. As a ListResourceBundle whose class name ends in _de, it is
 * the bundle ResourceBundle.getBundle picks for the base name MigrationResources when the
 * requested locale is German. The bundle machinery calls getContents, which hands back the one
 * static table declared at the bottom of the class. Texts holding markers such as {0} expect
 * arguments when the message is formatted. Nothing in the class changes after it is loaded.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/**
 * Rows here are reached only through the ResourceBundle API. getString or getObject with a key
 * finds the matching row. A key absent from this table is passed on to the parent bundle that
 * getBundle links in, so a German lookup can still fall back to less specific text. A key missing
 * from the whole chain makes the lookup throw MissingResourceException. Keys are compared exactly,
 * so a change of spelling or case in a key here breaks the lookup for that message.
 */
public class MigrationResources_de extends ListResourceBundle implements MessageKeys {

    /**
     * ListResourceBundle calls this when the bundle first needs its lookup table and copies each
     * row into its own map. The array is therefore read once per bundle instance rather than on
     * every getString. Each row is read with the String key at index zero and the value at index
     * one. A null key or value makes that first lookup throw NullPointerException, and a key that
     * is not a String makes it fail with ClassCastException.
     */
    @Override
    protected Object[][] getContents() {
     // Returns the shared static array itself, not a copy. Naming contents here, above its
     // declaration, is legal because the reference sits inside a method body. The static
     // initializer has already run before any instance method can be called, so the returned value
     // is never null.
     return contents;
    }

    private static final Object[][] contents = new Object[][] {
      {"FABRIC_PASSONE",                                "FABRIC_PASSONE: Migration der f\u00fcr die Fabric-Erkennung erforderlichen Tabellen."},
      {"FABRIC_PASSTWO",                                "FABRIC_PASSTWO: Aktualisierung der Tabellen mit manuell eingegebenen Spalten in der Quellendatenbank."},
      {"FABRIC_PASSONE_COMPLETE",                       "Die Migration von Tabellen f\u00fcr die Fabric-Erkennung ist abgeschlossen."},
      {"FABRIC_PASSTWO_RUNTPC",                         "Zum IBM/Tivoli Storage Productivity Center zur\u00fcckkehren, den Server erneut starten und die Fabric-Erkennung ausf\u00fchren."},
      {"FABRIC_PASSTWO_STOPTPC",                        "IBM/Tivoli Storage Productivity Center nach Abschluss der Erkennung stoppen."},
      {"FABRIC_PASSTWO_RESTART",                        "Zum Migrationsdienstprogramm zur\u00fcckkehren, um die Fabric-Migration abzuschlie\u00dfen."},
      {"FABRIC_MISMATCH",                               "Ein Datensatz der Quellentabelle enth\u00e4lt keine entsprechende \u00dcbereinstimmung in der Zieltabelle."},
      
      {"TABLE_RECORDS_ADDED",                           "{0}:Eingef\u00fcgte Datens\u00e4tze {1}"},
      {"TABLE_RECORDS_UPDATED",                         "{0}:Aktualisierte Datens\u00e4tze {1}"},
      {"TUPLE_DEBUG",                                   "{0}: {1}"},
      {"MIGRATE_TABLES",                                "Quellentabelle {0} in Zieltabelle {1} migriert"},

      {"COMPONENT_NAME_DATA",                           "Data" },
      {"COMPONENT_NAME_DISK",                           "Disk" },
      {"COMPONENT_NAME_EXPERT",                         "Expert" },
      {"COMPONENT_NAME_PERF",                           "Performance" },
      {"COMPONENT_NAME_FABRIC",                         "Fabric" },
      {"COMPONENT_NAME_TPC31TO33",						"TPC 3.1 auf TPC 3.3" },
      {"COMPONENT_NAME_TPC23TO33",                      "2.3-Komponenten auf TPC 3.3" },
      {"COMPONENT_NAME_TPC23TO313",                     "TPC 2.3 auf TPC 3.1.3" },
      {"UNKNOWN_COMPONENT",			                    "Unbekannte Komponente." },
      {"COMPONENT_LAUNCH",     	                        "Die folgende Migrationskomponente wird nun gestartet: {0}" },

      {"DB_CONNECT_FAILURE",                            "Es konnte keine Verbindung zur Datenbank hergestellt werden.\nM\u00f6gliche Ursachen: Ung\u00fcltiger Hostname: {0}, ung\u00fcltiger Datenbankname: {1}, nicht definierter Benutzer: {2}, falsches Kennwort oder falscher Port: {3}." },
      {"DB_DRIVER_ACCESS_FAIL",                         "Der Treiber wurde gefunden, dieser Prozess kann jedoch nicht darauf zugreifen.  Der Zugriff auf diese Datenbank schlug fehl.  Weitere Informationen hierzu finden Sie in der Dokumentation." },
      {"DB_DRIVER_FAIL_TO_FIND",                        "Der Datenbanktreiber wurde nicht gefunden, daher schlug die Verbindung zur Datenbank fehl." },
      {"DB_DRIVER_INSTANCE_FAIL",                       "Die Instanziierung des Datenbanktreibers schlug fehl.  Bitte stellen Sie sicher, dass der Treiber mit JDBC kompatibel ist." },
      {"DB_UNKNOWN_VENDOR",                             "Diese Anwendung unterst\u00fctzt keine Verbindungen zu diesem Datenbanktyp.  Weitere Einzelheiten hierzu finden Sie in der Dokumentation zur Benutzeranwendung." },
      {"DB_CONNECT_FAILURE_PORT",                       "Es konnte keine Verbindung zur Datenbank hergestellt werden.  Der Grund hierf\u00fcr liegt wahrscheinlich bei einer falschen Portnummer." },
      {"DB_SCHEMA_DNE",      	                        "Das Datenbankschema {0} ist f\u00fcr die Datenbank {1} nicht vorhanden.\nM\u00f6glicherweise ist die Datenbank besch\u00e4digt.\n\u00dcberpr\u00fcfen Sie die Datenbank auf das richtige Tabellenschema, oder wenden Sie sich an Ihren lokalen Datenbankadministrator." },
      {"DB_READ_VERSION_ERR",      	                    "Beim Abrufen der Versionsinformationen von {0} ist ein Fehler aufgetreten." },   
      {"DB_PRE_TPC33_VER",                              "Das Zielschema {0} muss die Version 3.3.0 oder h\u00f6her aufweisen." },
            
      {"EXPERT_TABLE_INIT_FAILURE",                     "W\u00e4hrend der Initialisierung der Tabellenmigration trat ein Fehler auf." },
      {"EXPERT_TABLE_UPDATE_TUPLE_FAILURE",             "Beim Versuch, das Tupel zu aktualisieren, trat ein Fehler auf." },
      {"EXPERT_TABLE_CREATE_TUPLE_FAILURE",             "Beim Versuch, das Tupel zu erstellen, trat ein Fehler auf." },
      {"EXPERT_TABLE_DELETE_TUPLE_FAILURE",             "Beim Versuch, das Tupel zu l\u00f6schen, trat ein Fehler auf." },
      {"EXPERT_TABLE_MIGRATE_FAILURE",                  "W\u00e4hrend des Migrationsprozesses trat ein Fehler auf." },
      {"EXPERT_TABLE_UNIQUE_TUPLE_FAILURE",             "Beim Versuch, ein eindeutiges Tupel abzurufen, trat ein Fehler auf." },
      
      {"TABLE_SUCCEEDED",                               "Die Migration f\u00fcr die Tabelle {0} wurde erfolgreich abgeschlossen." },
      {"TABLE_FAILED",                                  "Die Migration der Daten f\u00fcr die Tabelle {0} schlug fehl" },
      {"NUM_TUPLES_MIGRATED",                           "{0} Tupel wurden erfolgreich migriert" },
      {"NUM_TUPLES_UPDATED",                            "{0} Tupel wurden erfolgreich aktualisiert" },
      {"ROLLING_BACK",                                  "Ein Fehler trat auf.  Die Komponente versucht, die \u00c4nderungen zur\u00fcckzusetzen." },
      {"TABLE_ATTEMPT",                                 "Es wird versucht, Daten in {0} zu migrieren." },
      {"COMMIT_SUCCESS",      	                        "Die Daten wurden erfolgreich festgeschrieben" },
      {"CONNECTION_NULL",      	                        "Die Datenbankverbindung war null" },

      {"MIGRATION_STARTED",      	                    "{0} - Migration gestartet" },     
      {"DB_CONNECTIONS_ESTABLISHED",                    "Die Datenbankverbindungen wurden hergestellt" },
      {"SCHEMA_UPGRADED",      	                        "Upgrade eines Schemas der Version 2.x auf Version 2.3 durchgef\u00fchrt" }, 
      {"MIGRATION_SETUP_SUCCESS_START_PROCESS",         "Migrationskonfiguration erfolgreich. Migration der Daten wird gestartet..." },
      {"RETRIEVE_DATA_SUCCESS",                         "Daten erfolgreich aus der Quellendatenbank abgerufen" },
      {"MIGRATION_COMPLETE",      	                    "{0} - Datenmigration erfolgreich abgeschlossen" },
      {"CLOSING_CONNECTIONS",                           "Datenbankverbindungen werden beendet..." },
      {"SCHEMA_UPGRADE_FAILED",                         "Upgrade f\u00fcr Schema der Version 2.x schlug fehl" },

      {"TABLE_MISSING",     	                        "Eine der erforderlichen Tabellen fehlt." },
      {"TUPLE_DISCARDED",                               "Das folgende Tupel wird gel\u00f6scht, da ein Nullwert gefunden wurde: {0}" },
      {"DUPLICATE_TUPLE_DISCARDED",                     "Das folgende Tupel wird gel\u00f6scht, da ihm ein doppelter Schl\u00fcssel zugeordnet ist: {0}" },      
      {"NUMBER_TUPLES_MIGRATED",                        "Anzahl der migrierten Tupel: " },
      {"NO_DATA_TO_MIGRATE",                            "Es waren keine Daten f\u00fcr die Migration vorhanden" },
      {"MIGRATION_COMPLETED",                           "Die Migration f\u00fcr {0} wurde erfolgreich abgeschlossen" },
      {"UNEXPECTED_DATA_FORMAT",                        "In Tabelle {0}, Spalte {1} sind unerwartete Daten enthalten: {2}. Daten werden durch {3} ersetzt." },
      {"PROPERTY_FILE_OPENNED",                         "Das \u00d6ffnen der Merkmaldatei f\u00fcr {0} wurde erfolgreich abgeschlossen." },
      {"PROPERTY_FILE_ERROR",                           "Fehler in der Merkmaldatei." },
      {"PROPERTY_FILE_WRITE",                           "{0} hat den Schreibvorgang in der Merkmaldatei abgeschlossen." },
      {"PROPERTY_FILE_CLOSED",                          "Schlie\u00dfen der Merkmaldatei erfolgreich." },
      {"COMPONENT_ALREADY_RUN",                         "{0} wurde bereits verarbeitet.  Die Komponente kann nicht erneut ausgef\u00fchrt werden." },
      {"GENERAL_ERROR",                                 "FEHLER" },
      {"GENERAL_SUCCEEDED",                             "ERFOLGREICH" },
      {"GENERAL_FAILED",                                "FEHLGESCHLAGEN" },
      {"CHECK_LOG",                                     "Weitere Informationen finden Sie in den Protokolldateien." },
      
      // Handle Cancel of migration:
      {"MIGRATION_CANCEL",                              "Der Benutzer hat den Abbruch der Migration von {0} angefordert.  Bitte warten Sie." },
      { "MIGRATION_CURRENT_TBL_COMMIT",                 "Die Komponente f\u00fchrt die Migration der aktuellen Tabelle durch." },
      { "MIGRATION_CURRENT_TBL_ROLLBACK",               "F\u00fcr die Verarbeitung der aktuellen Tabelle wird eine ROLLBACK-Operation durchgef\u00fchrt." },
      { "MIGRATION_REMAIN_TBL_CANCEL",                  "Die Migration der verbliebenen Tabellen wird abgebrochen." },
      { "ERROR_STARTING_313HANDLER",	                "TPC 3.1.3-Handler konnte nicht gestartet werden." },
      { "ERROR_STARTING_23HANDLER",	                    "2.3-Komponentenhandler konnte nicht gestartet werden." },
      { "ERROR_NOT_DEFINED_IN_PROPERTY_FILE",           "{0} ist in {1} nicht definiert" },
      { "DB_CONNECT_INIT",      	                    "Verbindung zu {0} wird initialisiert..." }, 
      { "NO_JDBC_DRIVERS",                              "JDBC-Treiber ({0}) k\u00f6nnen nicht gefunden werden" },
      { "SELECT_JDBC_DRIVERS",                          "JDBC-Treiber ({0}) ausw\u00e4hlen" },
      { "MISSING_JDBC_DRIVERS",                         "M\u00f6glicherweise fehlen einige JDBC-Treiberdateien im Klassenpfad" },
      { "SOURCE_SCHEMA_LEVEL_ERR",                      "F\u00fcr die Migration der {0}-Komponente sollte die Quellenschemaversion {1}.{2}.{3} lauten.\nDie aktuelle Version lautet {4}.{5}.{6}." },
      
      { "MIGRATE_DATA_TARGET_MSG",                      "F\u00fcr die Migration der {0}-Komponente muss dieses Dienstprogramm\nauf der Zielmaschine ausgef\u00fchrt werden." },
      
      { "DB_CREATE_SCHEMA",                             "Schema {0} wird erstellt..." },
      { "DB_CREATE_SCHEMA_FAIL",                        "Schema {0} konnte nicht erstellt werden.  Das Schema ist bereits vorhanden." },
      { "MIGRATION_CANCELLED",                          "Die Migration von {0} wurde abgebrochen." },  
      { "RUNTIME_EXEC_START",                           "{0} wird ausgef\u00fchrt ..." },
      { "RUNTIME_EXEC_STOP",                            "{0} wurde ausgef\u00fchrt.  R\u00fcckkehrcode = {1}." },
      { "RUNTIME_EXEC_OUTPUT",                          "{0}: {1}" },
      { "LAUNCH_INSTALLER",                             "Installationsprogramm wird gestartet ..." },

      { "CONTAINER_DIR_MISSING",                        "{0} - Containerverzeichnis" },
      { "DIRECTORY_SIZE_MISSING",                       "{0} - Verzeichnisgr\u00f6\u00dfe" },

      { "SUBSYSTEM_NAME_NOTFOUND",                      "IP-Adresse f\u00fcr das Subsystem {0} in der PM-Quellendatenbank nicht gefunden. Stellen Sie sicher, dass das Subsystem in der Quellendatenbank vorhanden ist. M\u00f6glicherweise ist dieselbe Einheit mit unterschiedlichen Namen vorhanden. Dieses Problem kann durch die Verwendung einer CIMOM-Version verursacht werden, wenn Leistungsdaten erfasst werden, die Einheit anschlie\u00dfend gel\u00f6scht und danach erneut unter Verwendung eines CIMOMs einer anderen Version erkannt wird." }
    };

}
