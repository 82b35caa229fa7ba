/*
 * Supplies the Italian text for the migration tool's messages as a Java resource bundle, which
 * ResourceBundle.getBundle selects for an Italian locale by the _it suffix on the base name
 * MigrationResources. Its only behaviour is a fixed table of key and text pairs handed to
 * ListResourceBundle through getContents. ListResourceBundle builds its lookup map from that table
 * the first time a key is requested, and any key missing from the table is looked up in the parent
 * bundle chain. Many texts carry numbered placeholders such as {0}, which the caller fills with
 * values like table names, counts or connection settings.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/**
 * Lookup, caching and parent fallback all come from the JDK's ListResourceBundle, so this class
 * only supplies data. The class name must stay as the base name plus _it, or getBundle will not
 * find it for Italian. The table's keys are plain string literals, so lookups here do not depend
 * on the MessageKeys type it implements.
 */
public class MigrationResources_it extends ListResourceBundle implements MessageKeys  {

    /**
     * ListResourceBundle calls this when it first loads the bundle; message code does not call it
     * directly. Every row must be a two-element array with a non-null String key and a non-null
     * value, or loading fails with an exception. If a key appears twice, the later row replaces
     * the earlier one in the lookup map.
     */
    protected Object[][] getContents()
    {
        // Returns the shared static table itself rather than a copy. ListResourceBundle reads it
        // into its own map once, so later lookups never go back to this array.
        return contents;
    }

    private static final Object[][] contents = {
        {"FABRIC_PASSONE", "FABRIC_PASSONE: migrare le tabelle richieste per la rilevazione di Fabric."},
            {"FABRIC_PASSTWO", "FABRIC_PASSTWO: aggiornare le tabelle con le colonne immesse manualmente nel database di origine."},
            {"FABRIC_PASSONE_COMPLETE", "Migrazione di tabelle per rilevazione di Fabric completata."},
            {"FABRIC_PASSTWO_RUNTPC", "Tornare a IBM/Tivoli Storage Productivity Center, riavviare il server ed eseguire il rilevamento Fabric."},
            {"FABRIC_PASSTWO_STOPTPC", "Arrestare IBM/Tivoli Storage Productivity Center al termine del rilevamento.  " },
            {"FABRIC_PASSTWO_RESTART", "Tornare alla funzione di migrazione per completare la migrazione di Fabric."},
            {"FABRIC_MISMATCH", "Un record nella tabella di origine non dispone di una corrispondenza nella tabella di destinazione."},
        {"TABLE_RECORDS_ADDED", "{0}:Record inseriti {1}"},
        {"TABLE_RECORDS_UPDATED", "{0}:Record aggiornati {1}"},
        {"TUPLE_DEBUG", "{0}: {1}"},
        {"MIGRATE_TABLES", "Migrazione della tabella di origine {0} nella tabella di destinazione {1}" },
        {"COMPONENT_NAME_DATA", "Dati"},
        {"COMPONENT_NAME_DISK", "Disco"},
        {"COMPONENT_NAME_EXPERT", "Expert"},
        {"COMPONENT_NAME_PERF", "Prestazioni"},
        {"COMPONENT_NAME_FABRIC", "Struttura"},
        {"COMPONENT_NAME_TPC31TO33", "Da TPC 3.1 a TPC 3.3"},
        {"COMPONENT_NAME_TPC23TO33", "Da componente 2.3 a TPC 3.3"},
        {"COMPONENT_NAME_TPC23TO313", "Da TPC 2.3 a TPC 3.1.3"},
            {"UNKNOWN_COMPONENT", "Componente sconosciuto."},
            {"COMPONENT_LAUNCH", "Avvio del seguente componente di migrazione: {0}"},
        {"DB_CONNECT_FAILURE",
            "Impossibile ottenere una connessione al database.\nCi\u00f2 \u00e8 causato probabilmente da un hostname non corretto: {0}, nome database: {1}, da un utente non definito: {2}, da una password non corretta o da una porta non corretta: {3}."},
        {"DB_DRIVER_ACCESS_FAIL",
                "Driver rilevato, ma questo processo non riesce ad accedervi.  L'accesso a questo database non \u00e8 stato eseguito correttamente.  Consultare la documentazione."},
            {"DB_DRIVER_FAIL_TO_FIND",
                "Il driver del database non \u00e8 stato trovato, pertanto la connessione al database non \u00e8 riuscita."},
            {"DB_DRIVER_INSTANCE_FAIL",
                "Creazione dell'istanza del driver del database non riuscita.  Verificare il driver per assicurarsi che sia compatibile con jdbc."},
        {"DB_UNKNOWN_VENDOR",
            "Questa applicazione non supporta i collegamento a questo tipo di database.  Consultare la documentazione sull'applicazione dell'utente per ulteriori dettagli."},
        {"DB_CONNECT_FAILURE_PORT",
            "Impossibile richiamare un collegamento al database.  Ci\u00f2 \u00e8 causato probabilmente da un numero di porta non corretto."},
        {"DB_SCHEMA_DNE", "Lo schema del database {0} non esiste per il database {1}.\nOppure il database potrebbe essere danneggiato.\nVerificare lo schema di tabella corretto nel database oppure rivolgersi al responsabile DB locale."},
        {"DB_READ_VERSION_ERR", "Si \u00e8 verificato un errore durante il richiamo delle informazioni sulla versione da {0}."},
        {"DB_PRE_TPC33_VER", "Lo schema di destinazione {0} deve essere versione 3.3.0 o superiore."},
        {"EXPERT_TABLE_INIT_FAILURE", "Si \u00e8 verificato un errore durante l'inizializzazione della migrazione della tabella."},
        {"EXPERT_TABLE_UPDATE_TUPLE_FAILURE", "Si \u00e8 verificato un errore nel tentativo di aggiornare il tuple."},
        {"EXPERT_TABLE_CREATE_TUPLE_FAILURE", "Si \u00e8 verificato un errore nel tentativo di creare il tuple."},
        {"EXPERT_TABLE_DELETE_TUPLE_FAILURE", "Si \u00e8 verificato un errore nel tentativo di eliminare il tuple."},
        {"EXPERT_TABLE_MIGRATE_FAILURE", "Si \u00e8 verificato un errore durante il processo di migrazione."},
        {"EXPERT_TABLE_UNIQUE_TUPLE_FAILURE", "Si \u00e8 verificato un errore nel tentativo di richiamare un tuple univoco."},
        {"TABLE_SUCCEEDED", "La migrazione della tabella {0} \u00e8 stata completata correttamente."},
        {"TABLE_FAILED", "La migrazione dei dati della tabella {0} non \u00e8 stata completata correttamente."},
            {"NUM_TUPLES_MIGRATED", "La migrazione dei {0} tuple \u00e8 stata completata correttamente."},
        {"NUM_TUPLES_UPDATED", "{0} tuple sono state aggiornate correttamente"},
        {"ROLLING_BACK", "Si \u00e8 verificato un errore.  Il componente sta tentando di eseguire il rollback delle modifiche."},
            {"TABLE_ATTEMPT", "Tentativo di migrazione dei dati in {0}"},
            {"COMMIT_SUCCESS", "Il commit dei dati \u00e8 stato eseguito correttamente" },
            {"CONNECTION_NULL", "Il collegamento al database era nullo"},
            {"MIGRATION_STARTED", "Migrazione di {0} avviata"},
            {"DB_CONNECTIONS_ESTABLISHED", "I collegamenti al database sono stati stabiliti"},
            {"SCHEMA_UPGRADED", "Lo schema versione 2.x \u00e8 stato aggiornato allo schema versione 2.3"},
            {"MIGRATION_SETUP_SUCCESS_START_PROCESS", "Configurazione della migrazione completata corretta. Inizio della migrazione dei dati..."},
            {"RETRIEVE_DATA_SUCCESS", "Richiamo dei dati dal database di origine completato correttamente" },
            {"MIGRATION_COMPLETE", "{0} Migrazione dei dati completata correttamente"},
            {"CLOSING_CONNECTIONS", "Chiusura in corso dei collegamenti al database..."},
            {"SCHEMA_UPGRADE_FAILED", "Aggiornamento dello schema versione 2.x non eseguito correttamente"},
            {"TABLE_MISSING", "Manca una delle tabelle richieste"},
            {"TUPLE_DISCARDED", "Il seguente tuple verr\u00e0 eliminato, perch\u00e9 \u00e8 stato rilevato un valore nullo: {0}"},
        {"DUPLICATE_TUPLE_DISCARDED", "Il seguente tuple verr\u00e0 eliminato, perch\u00e9 contiene una chiave duplicata: {0}"},
            {"NUMBER_TUPLES_MIGRATED", "Il seguente numero di tuple \u00e8 stato migrato: "},
            {"NO_DATA_TO_MIGRATE", "Non era presente alcun dato da migrare"},
            {"MIGRATION_COMPLETED", "Migrazione di {0} completata correttamente."},
            {"UNEXPECTED_DATA_FORMAT", "La tabella {0} colonna {1} contiene dati non previsti: {2}. Sostituzione dei dati con: {3}."},
            {"PROPERTY_FILE_OPENNED", "Apertura file di propriet\u00e0 per {0} completata correttamente."},
            {"PROPERTY_FILE_ERROR", "Errore su file di propriet\u00e0."},
            {"PROPERTY_FILE_WRITE", "{0} ha completato la scrittura del file di propriet\u00e0."},
            {"PROPERTY_FILE_CLOSED", "Chiusura file di propriet\u00e0 eseguita correttamente."},
        {"COMPONENT_ALREADY_RUN", "{0} gi\u00e0 elaborato.  Non \u00e8 possibile eseguire nuovamente il componente"},
        {"GENERAL_ERROR", "ERRORE" },
        {"GENERAL_SUCCEEDED", "COMPLETATO CON ESITO POSITIVO" },
        {"GENERAL_FAILED", "NON RIUSCITO" },
        {"CHECK_LOG", "Fare riferimento ai file di log per ulteriori informazioni."},
        {"MIGRATION_CANCEL", "L'utente ha richiesto l'annullamento della migrazione {0}.  Attendere."},
        {"MIGRATION_CURRENT_TBL_COMMIT", "Il componente sta completando la migrazione della tabella corrente."},
        {"MIGRATION_CURRENT_TBL_ROLLBACK", "Viene eseguito il rollback dell'elaborazione della tabella corrente."},
        {"MIGRATION_REMAIN_TBL_CANCEL", "La migrazione delle tabelle restanti verr\u00e0 annullata."},
        {"ERROR_STARTING_313HANDLER", "Impossibile avviare l'handler TPC 3.1.3."},
        {"ERROR_STARTING_23HANDLER", "Impossibile avviare l'handler del componente 2.3."},
        {"ERROR_NOT_DEFINED_IN_PROPERTY_FILE", "{0} non \u00e8 definito in {1}"},
        {"DB_CONNECT_INIT", "Inizializzazione della connessione {0} in corso..."},
        {"NO_JDBC_DRIVERS", "Impossibile individuare i driver JDBC {0}"},
        {"SELECT_JDBC_DRIVERS", "Selezionare il driver JDBC {0}"},
        {"MISSING_JDBC_DRIVERS", "Alcuni file di driver JDBC potrebbero mancare dal percorso classi"},
        {"SOURCE_SCHEMA_LEVEL_ERR", "Per migrare il componente {0}, il livello dello schema di origine deve essere {1}.{2}.{3}.\nIl livello corrente \u00e8 {4}.{5}.{6}."},
        {"MIGRATE_DATA_TARGET_MSG", "Per migrare il componente {0}, questo programma di utilit\u00e0 \ndeve essere eseguito dalla macchina di destinazione."},
        {"DB_CREATE_SCHEMA", "Creazione dello schema {0} in corso..."},
        {"DB_CREATE_SCHEMA_FAIL", "Impossibile creare lo schema {0}.  Lo schema esiste gi\u00e0."},
        {"MIGRATION_CANCELLED", "La migrazione di {0} \u00e8 stata annullata."},
        {"RUNTIME_EXEC_START", "Esecuzione di {0} in corso..."},
        {"RUNTIME_EXEC_STOP", "{0} completato.  Codice di ritorno = {1}."},
        {"RUNTIME_EXEC_OUTPUT", "{0}: {1}"},
        {"LAUNCH_INSTALLER", "Avvio del programma di installazione in corso..."},
        {"CONTAINER_DIR_MISSING", "Directory del contenitore {0}"},
        {"DIRECTORY_SIZE_MISSING", "Dimensione directory {0}"},
                {"SUBSYSTEM_NAME_NOTFOUND", "Indirizzo IP non trovato per il sottosistema {0} nel database PM di origine. Verificare che il sistema esista nel database di origine. La stessa periferica potrebbe essere presente con nomi diversi. Questo problema potrebbe essere causato dall'utilizzo di una versione CIMOM durante la raccolta dei dati sulle prestazioni e dalla successiva eliminazione della periferica e nuovo rilevamento tramite CIMOM con una versione differente."}
    };

}
