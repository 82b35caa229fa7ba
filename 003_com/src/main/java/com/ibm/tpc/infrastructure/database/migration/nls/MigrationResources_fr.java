/*
 * Supplies the French text for the migration utility's messages as a list resource bundle, so a
 * lookup made under a French locale returns these strings in place of the base bundle's. Each
 * entry pairs a message key with a French string. Many of the strings are patterns with numbered
 * placeholders such as {0}, which a caller fills in. Longer messages are joined from several
 * literals with + and carry their own \n line breaks. The single static table is built once when
 * the class loads and is handed out through getContents, which the bundle machinery calls on the
 * first key lookup.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the locale suffix _fr to the base bundle
 * name. The class name and package therefore have to stay in step with that base name. The bundle
 * is created through a public no-argument constructor, here the default one. Implementing
 * MessageKeys brings in whatever that interface declares. The table itself does not use it,
 * because it writes every key as a literal string.
 */
public class MigrationResources_fr extends ListResourceBundle implements MessageKeys {

	/**
	 * ListResourceBundle calls this on the first lookup and copies every pair into a map that it
	 * keeps, so later lookups do not call it again. While it copies, a null key or value throws
	 * NullPointerException, and a key that is not a String throws ClassCastException. If a key
	 * appeared twice, the later row would overwrite the earlier one in that map. A key that is
	 * missing here is looked for in the parent bundle. If it is in no bundle at all, getString
	 * throws MissingResourceException.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every instance of this bundle
		// hands out the same rows. The field is declared below this method, but it is filled when
		// the class is initialised, which happens before any instance can call this method, so the
		// array is never null here. The bundle reads the array only once into its own map. A
		// change made to the array after the first lookup would therefore not show up in the text
		// that getString returns for that instance.
		return contents;
	}

	/**
	 * Each row is a key followed by its French text. A key has to match the one callers pass, or
	 * the lookup falls through to the parent bundle. Numbered placeholders take arguments by
	 * position. For example, MIGRATE_TABLES with the arguments A and B gives "Migration de la
	 * table source A vers la table cible B". SOURCE_SCHEMA_LEVEL_ERR takes seven arguments, so 3,
	 * 3 and 0 in {1}.{2}.{3} print 3.3.0. When a pattern goes through java.text.MessageFormat, an
	 * apostrophe is written twice, as in DB_SCHEMA_DNE, because a single one opens a quoted run
	 * whose placeholders stay unfilled. NUMBER_TUPLES_MIGRATED ends in a colon and a space, so a
	 * count is appended after it.
	 */
	private static final Object[][] contents = {
		{"FABRIC_PASSONE",  "FABRIC_PASSONE : Migration des tables requises pour la reconnaissance de matrice (Fabric)."},
		{"FABRIC_PASSTWO",  "FABRIC_PASSTWO : Mise \u00c3\u00a0 jour des tables dot\u00c3\u00a9es de colonnes saisies manuellement dans la base de donn\u00c3\u00a9es source."},
		{"FABRIC_PASSONE_COMPLETE",  "La migration des tables pour la reconnaissance de matrice (Fabric) est termin\u00c3\u00a9e."},
		{"FABRIC_PASSTWO_RUNTPC",  "Revenez dans IBM Tivoli Storage Productivity Center, red\u00c3\u00a9marrez le serveur, puis ex\u00c3\u00a9cutez la reconnaissance de matrice (Fabric)."},
		{"FABRIC_PASSTWO_STOPTPC",  "Arr\u00c3\u00aatez IBM Tivoli Storage Productivity Center une fois la reconnaissance termin\u00c3\u00a9e.  "},
		{"FABRIC_PASSTWO_RESTART",  "Revenez \u00c3\u00a0 l'utilitaire de migration pour effectuer la migration du produit Fabric."},
		{"FABRIC_MISMATCH",  "La table source contient un enregistrement qui n'a pas d'enregistrement correspondant dans la table cible."},
		{"TABLE_RECORDS_ADDED",  "{0} : enregistrements ins\u00c3\u00a9r\u00c3\u00a9s {1}"},
		{"TABLE_RECORDS_UPDATED",  "{0} : enregistrements mis \u00c3\u00a0 jour {1}"},
		{"TUPLE_DEBUG",  "{0} : {1}"},
		{"MIGRATE_TABLES",  "Migration de la table source {0} vers la table cible {1}"},
		{"COMPONENT_NAME_DATA",  "Donn\u00c3\u00a9es"},
		{"COMPONENT_NAME_DISK", "Produit Disk"},
		{"COMPONENT_NAME_EXPERT", "Produit Expert"},
		{"COMPONENT_NAME_PERF", "Produit Performance"},
		{"COMPONENT_NAME_FABRIC", "Produit Fabric"},
		{"COMPONENT_NAME_TPC31TO33", "TPC 3.1 vers TPC 3.3"},
		{"COMPONENT_NAME_TPC23TO33", "Composant 2.3 vers TPC 3.3"},
		{"COMPONENT_NAME_TPC23TO313", "TPC 2.3 vers TPC 3.1.3"},
		{"UNKNOWN_COMPONENT",  "Composant inconnu."},
		{"COMPONENT_LAUNCH",  "Lancement du composant de migration {0}..."},
		{"DB_CONNECT_FAILURE", "Impossible d''obtenir une connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es.\n" +
				"C''est probablement d\u00c3\u00bb \u00c3\u00a0 un nom d''h\u00c3\u00b4te erron\u00c3\u00a9 : {0}, nom de la base de donn\u00c3\u00a9es : {1}," +
				" un utilisateur non d\u00c3\u00a9fini : {2}, un mot de passe ou un port erron\u00c3\u00a9s : {3}."},
		{"DB_DRIVER_ACCESS_FAIL", "Le pilote a \u00c3\u00a9t\u00c3\u00a9 trouv\u00c3\u00a9, mais le processus ne peut pas y acc\u00c3\u00a9der.  " +
				"L'acc\u00c3\u00a8s \u00c3\u00a0 la base de donn\u00c3\u00a9es a \u00c3\u00a9chou\u00c3\u00a9.  Consultez la documentation."},
		{"DB_DRIVER_FAIL_TO_FIND", "Le pilote de la base de donn\u00c3\u00a9es est introuvable et, " +
				"par cons\u00c3\u00a9quent, la connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es a \u00c3\u00a9chou\u00c3\u00a9."},
		{"DB_DRIVER_INSTANCE_FAIL", "Echec de l'instanciation du pilote de base de donn\u00c3\u00a9es.  " +
				"V\u00c3\u00a9rifiez la compatibilit\u00c3\u00a9 JDBC du pilote."},
		{"DB_UNKNOWN_VENDOR", "L'application ne prend pas en charge les connexions \u00c3\u00a0 ce type de base de donn\u00c3\u00a9es.  " +
				"Pour plus d'informations, consultez la documentation de l'application utilisateur."},
		{"DB_CONNECT_FAILURE_PORT", "Impossible d'\u00c3\u00a9tablir une connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es.  " +
				"C'est probablement d\u00c3\u00bb \u00c3\u00a0 un num\u00c3\u00a9ro de port erron\u00c3\u00a9."},
		{"DB_SCHEMA_DNE", "Le sch\u00c3\u00a9ma {0} n''existe pas pour la base de donn\u00c3\u00a9es {1}.\n" +
				"Ou alors la base de donn\u00c3\u00a9es est endommag\u00c3\u00a9e. \n" +
				"V\u00c3\u00a9rifiez que le sch\u00c3\u00a9ma des tables est le bon ou prenez contact avec votre administrateur local des base de donn\u00c3\u00a9es."},
		{"DB_READ_VERSION_ERR",  "Une erreur s''est produite lors de la lecture des informations de version dans  {0}."},
		{"DB_PRE_TPC33_VER",  "Le sch\u00c3\u00a9ma {0} cible doit \u00c3\u00aatre de version 3.3.0 ou sup\u00c3\u00a9rieure."},
		{"EXPERT_TABLE_INIT_FAILURE",  "Une erreur s'est produite lors de l'initialisation de la migration des tables."},
		{"EXPERT_TABLE_UPDATE_TUPLE_FAILURE",  "Une erreur s'est produite lors de la tentative de mise \u00c3\u00a0 jour d'un uplet."},
	    {"EXPERT_TABLE_CREATE_TUPLE_FAILURE",  "Une erreur s'est produite lors de la tentative de cr\u00c3\u00a9ation d'un uplet."},
		{"EXPERT_TABLE_DELETE_TUPLE_FAILURE",  "Une erreur s'est produite lors de la tentative de suppression d'un uplet."},
	    {"EXPERT_TABLE_MIGRATE_FAILURE",  "Une erreur s'est produite lors de la migration."},
	    {"EXPERT_TABLE_UNIQUE_TUPLE_FAILURE",  "Une erreur s'est produite lors de la tentative d'extraction d'un uplet unique."},
		{"TABLE_SUCCEEDED",  "La migration de la table {0} a abouti."},
	    {"TABLE_FAILED",  "La migration des donn\u00c3\u00a9es de la table {0} a \u00c3\u00a9chou\u00c3\u00a9."},
	    {"NUM_TUPLES_MIGRATED",  "{0} uplets ont \u00c3\u00a9t\u00c3\u00a9 migr\u00c3\u00a9s"},
	    {"NUM_TUPLES_UPDATED",  "{0} uplets ont pu \u00c3\u00aatre mis \u00c3\u00a0 jour"},
	    {"ROLLING_BACK",  "Un incident s'est produit.  Le composant tente d'annuler ses modifications."},
	    {"TABLE_ATTEMPT",  "Tentative de migration des donn\u00c3\u00a9es dans {0}"},
	    {"COMMIT_SUCCESS",  "Les donn\u00c3\u00a9es ont \u00c3\u00a9t\u00c3\u00a9 valid\u00c3\u00a9es"},
	    {"CONNECTION_NULL",  "La connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es est associ\u00c3\u00a9e \u00c3\u00a0 une valeur ind\u00c3\u00a9finie (NULL)"},
	    {"MIGRATION_STARTED",  "{0} La migration est lanc\u00c3\u00a9e"},
	    {"DB_CONNECTIONS_ESTABLISHED",  "Les connexions \u00c3\u00a0 la base de donn\u00c3\u00a9es ont \u00c3\u00a9t\u00c3\u00a9 \u00c3\u00a9tablies"},
	    {"SCHEMA_UPGRADED",  "Le sch\u00c3\u00a9ma a \u00c3\u00a9t\u00c3\u00a9 mis \u00c3\u00a0 niveau de la version 2.x vers la version 2.3"},
	    {"MIGRATION_SETUP_SUCCESS_START_PROCESS",  "La configuration de la migration a abouti. D\u00c3\u00a9marrage de la migration des donn\u00c3\u00a9es..."},
	    {"RETRIEVE_DATA_SUCCESS",  "Les donn\u00c3\u00a9es ont \u00c3\u00a9t\u00c3\u00a9 extraites de la base de donn\u00c3\u00a9es source"},
	    {"MIGRATION_COMPLETE",  "{0} La migration des donn\u00c3\u00a9es a abouti"},
	    {"CLOSING_CONNECTIONS",  "Fermeture des connexions \u00c3\u00a0 la base de donn\u00c3\u00a9es..."},
	    {"SCHEMA_UPGRADE_FAILED",  "La mise \u00c3\u00a0 niveau du sch\u00c3\u00a9ma \u00c3\u00a0 partir de la version 2.x a \u00c3\u00a9chou\u00c3\u00a9"},
	    {"TABLE_MISSING",  "L'une des tables obligatoires est absente"},
	    {"TUPLE_DISCARDED",  "L''uplet ci-apr\u00c3\u00a8s sera ignor\u00c3\u00a9, car une valeur ind\u00c3\u00a9finie a \u00c3\u00a9t\u00c3\u00a9 trouv\u00c3\u00a9e : {0}"},
	    {"DUPLICATE_TUPLE_DISCARDED",  "L''uplet ci-apr\u00c3\u00a8s sera ignor\u00c3\u00a9, car il poss\u00c3\u00a8de une cl\u00c3\u00a9 en double : {0}"},
	    {"NUMBER_TUPLES_MIGRATED",  "Nombre d'uplets migr\u00c3\u00a9s : "},
	    {"NO_DATA_TO_MIGRATE",  "Aucune donn\u00c3\u00a9e \u00c3\u00a0 migrer"},
	    {"MIGRATION_COMPLETED",  "La migration de {0} a abouti."},
	    {"UNEXPECTED_DATA_FORMAT", "La colonne {1} de la table {0} contient des donn\u00c3\u00a9es inattendues : {2}. Remplacement des donn\u00c3\u00a9es par : {3}."},
	    {"PROPERTY_FILE_OPENNED", "Le fichier de propri\u00c3\u00a9t\u00c3\u00a9s a \u00c3\u00a9t\u00c3\u00a9 ouvert pour {0}." },
	    {"PROPERTY_FILE_ERROR",  "Erreur li\u00c3\u00a9e au fichier de propri\u00c3\u00a9t\u00c3\u00a9s"},
	    {"PROPERTY_FILE_WRITE",  "{0} a \u00c3\u00a9crit des donn\u00c3\u00a9es dans le fichier de propri\u00c3\u00a9t\u00c3\u00a9s."},
	    {"PROPERTY_FILE_CLOSED", "Le fichier de propri\u00c3\u00a9t\u00c3\u00a9s a \u00c3\u00a9t\u00c3\u00a9 ferm\u00c3\u00a9." },
	    {"COMPONENT_ALREADY_RUN",  "{0} a d\u00c3\u00a9j\u00c3\u00a0 \u00c3\u00a9t\u00c3\u00a9 trait\u00c3\u00a9.  Ce composant ne peut pas \u00c3\u00aatre r\u00c3\u00a9ex\u00c3\u00a9cut\u00c3\u00a9."},
	    {"GENERAL_ERROR",  "ERREUR"},
	    {"GENERAL_SUCCEEDED",  "REUSSITE"},
	    {"GENERAL_FAILED",  "ECHEC"},
	    {"CHECK_LOG",  "Pour plus d'informations, voir les fichiers journaux"},
	    {"MIGRATION_CANCEL", "L'utilisateur a demand\u00c3\u00a9 l'annulation de la migration de {0}.  Veuillez patienter."},
		{"MIGRATION_CURRENT_TBL_COMMIT", "Le composant termine la migration de la table en cours."},
		{"MIGRATION_CURRENT_TBL_ROLLBACK", "Le traitement de la table en cours va \u00c3\u00aatre annul\u00c3\u00a9."},
		{"MIGRATION_REMAIN_TBL_CANCEL", "La migration des autres tables va \u00c3\u00aatre annul\u00c3\u00a9e."},
		{"ERROR_STARTING_313HANDLER", "Le gestionnaire de TPC 3.1.3 n'a pu d\u00c3\u00a9marrer."},
		{"ERROR_STARTING_23HANDLER", "Le gestionnaire de composants 2.3 n'a pu d\u00c3\u00a9marrer."},
		{"ERROR_NOT_DEFINED_IN_PROPERTY_FILE", "{0} n''est pas d\u00c3\u00a9fini dans {1}"},
		{"DB_CONNECT_INIT", "Initialisation en cours de la connexion {0}..."},
		{"NO_JDBC_DRIVERS", "Impossible de trouver les pilotes JDBC {0}"},
		{"SELECT_JDBC_DRIVERS", "S\u00c3\u00a9lectionnez le pilote JDBC {0}"},
		{"MISSING_JDBC_DRIVERS", "Certains pilotes JDBC sont peut-\u00c3\u00aatre absents du chemin d'acc\u00c3\u00a8s aux classes"},
		{"SOURCE_SCHEMA_LEVEL_ERR", "Pour que le composant {0} puisse migrer, le sch\u00c3\u00a9ma source doit \u00c3\u00aatre de niveau {1}.{2}.{3}.\n" +
				"Le niveau actuel est {4}.{5}.{6}."},
		{"MIGRATE_DATA_TARGET_MSG", "Pour que le composant {0} puisse migrer, cet utilitaire\n" +
				" doit \u00c3\u00aatre ex\u00c3\u00a9cut\u00c3\u00a9 \u00c3\u00a0 partir de la machine cible."},
		{"DB_CREATE_SCHEMA", "Cr\u00c3\u00a9ation en cours du sch\u00c3\u00a9ma {0}..."},
		{"DB_CREATE_SCHEMA_FAIL", "Impossible de cr\u00c3\u00a9er le sch\u00c3\u00a9ma {0}.  Le sch\u00c3\u00a9ma existe d\u00c3\u00a9j\u00c3\u00a0."},
		{"MIGRATION_CANCELLED", "La migration de {0} a \u00c3\u00a9t\u00c3\u00a9 annul\u00c3\u00a9e."},
		{"RUNTIME_EXEC_START", "Ex\u00c3\u00a9cution en cours de {0}..."},
		{"RUNTIME_EXEC_STOP", "{0} termin\u00c3\u00a9.  Code retour = {1}."},
		{"RUNTIME_EXEC_OUTPUT", "{0} : {1}"},
		{"LAUNCH_INSTALLER", "Lancement en cours du programme d'installation..."},
		{"CONTAINER_DIR_MISSING", "R\u00c3\u00a9pertoire du conteneur {0}"},
		{"DIRECTORY_SIZE_MISSING", "Taille du r\u00c3\u00a9pertoire {0}"},
		{"SUBSYSTEM_NAME_NOTFOUND", "Aucune adresse IP trouv\u00c3\u00a9e pour le sous-syst\u00c3\u00a8me {0} dans la base de donn\u00c3\u00a9es PM source. Assurez-vous que le sous-syst\u00c3\u00a8me existe bien dans la base de donn\u00c3\u00a9es source. Une m\u00c3\u00aame unit\u00c3\u00a9 peut avoir des noms diff\u00c3\u00a9rents. Ce probl\u00c3\u00a8me peut survenir si vous avez utilis\u00c3\u00a9 une version donn\u00c3\u00a9e du CIMOM pour collecter les donn\u00c3\u00a9es de performances, que vous avez ensuite supprim\u00c3\u00a9 l'unit\u00c3\u00a9, et que vous l'avez ensuite reconnue \u00c3\u00a0 nouveau en utilisant une autre version du CIMOM."}
	};
}
