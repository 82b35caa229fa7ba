/*
 * Supplies Hungarian-locale message text as a fixed table that maps string keys to strings.
 * ResourceBundle.getBundle picks this class by its _hu suffix when the Hungarian locale is
 * requested for the MigrationResources base name. The inherited ListResourceBundle lookup calls
 * getContents, copies the rows into its own map, and answers getString and getObject from that
 * map. The rows live in one static array that is built when the class is initialized and shared by
 * every instance. Many values are patterns with numbered placeholders such as {0}, and the bundle
 * returns them unfilled.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, the class only has to hand back its key/value rows; key
 * lookup, caching and fallback to a parent bundle all come from the superclass. If a key is found
 * neither here nor in any parent, getString throws MissingResourceException. Nothing in this class
 * refers to members of MessageKeys; it appears only as an implemented interface.
 */
public class MigrationResources_hu extends ListResourceBundle implements
		MessageKeys {
	/**
	 * The superclass calls this method when it first needs its lookup table. It reads each row as
	 * a two-element array whose first element is the String key and whose second element is the
	 * value.
	 */
	@Override
	protected Object[][] getContents() {
		// Hands back the shared static array itself, not a copy, so a caller that changed it would
		// change the rows every later bundle instance loads. An instance that has already built
		// its lookup table keeps its own copy, so later changes do not reach it.
		return contents;
	}
	
	/**
	 * Static initialization fills this array when the class loads, before any instance can call
	 * getContents, so that method never sees null even though the field is declared after it.
	 * Placeholder indices count from zero, so SOURCE_SCHEMA_LEVEL_ERR needs seven arguments ({0}
	 * to {6}) and DB_CONNECT_FAILURE needs four. If TABLE_SUCCEEDED is passed to
	 * java.text.MessageFormat with the argument T1, {0} becomes T1. Under MessageFormat, a single
	 * quote added to any text would begin a quoted section, so it would have to be doubled.
	 * NUMBER_TUPLES_MIGRATED has no placeholder, and some values contain \n line breaks.
	 */
	private static final Object[][] contents = { 
 		{"FABRIC_PASSONE",          "FABRIC_PASSONE: A szerkezetfelt\u00c3\u00a9rk\u00c3\u00a9pez\u00c3\u00a9shez sz\u00c3\u00bcks\u00c3\u00a9ges t\u00c3\u00a1bl\u00c3\u00a1k \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se."},
 		{"FABRIC_PASSTWO",         "FABRIC_PASSTWO: T\u00c3\u00a1bl\u00c3\u00a1k friss\u00c3\u00adt\u00c3\u00a9se saj\u00c3\u00a1t kez\u00c5\u00b1leg be\u00c3\u00adrt oszlopokkal a forr\u00c3\u00a1s adatb\u00c3\u00a1zisba."},
 		{"FABRIC_PASSONE_COMPLETE",       "Szerkezetfelt\u00c3\u00a9rk\u00c3\u00a9pez\u00c3\u00a9shez a t\u00c3\u00a1bl\u00c3\u00a1k \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se befejez\u00c5\u0091d\u00c3\u00b6tt."},
 		{"FABRIC_PASSTWO_RUNTPC",    "T\u00c3\u00a9rjen vissza az IBM/Tivoli Storage Productivity Center rendszerhez, ind\u00c3\u00adtsa \u00c3\u00bajra a kiszolg\u00c3\u00a1l\u00c3\u00b3t, majd futtassa a szerkezetfelt\u00c3\u00a9rk\u00c3\u00a9pez\u00c3\u00a9st."},
 		{"FABRIC_PASSTWO_STOPTPC", "A felt\u00c3\u00a9rk\u00c3\u00a9pez\u00c3\u00a9s befejez\u00c3\u00a9se ut\u00c3\u00a1n \u00c3\u00a1ll\u00c3\u00adtsa le az IBM/Tivoli Storage Productivity Center rendszert.  "},
 		{"FABRIC_PASSTWO_RESTART",   "T\u00c3\u00a9rjen vissza az \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si seg\u00c3\u00a9dprogramhoz a fabric \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s befejez\u00c3\u00a9s\u00c3\u00a9hez."},
 		{"FABRIC_MISMATCH",               "A forr\u00c3\u00a1st\u00c3\u00a1bla egyik rekordja nem rendelkezik megfelel\u00c5\u0091 egyez\u00c3\u00a9ssel a c\u00c3\u00a9lt\u00c3\u00a1bl\u00c3\u00a1ban."},
 		{"TABLE_RECORDS_ADDED",    "{0}: Besz\u00c3\u00bart rekordok {1}"},
 		{"TABLE_RECORDS_UPDATED",   "{0}: Rekordok friss\u00c3\u00adtve {1}"},
 		{"TUPLE_DEBUG",				"{0}: {1}"},
 		{"MIGRATE_TABLES", 			"{0} forr\u00c3\u00a1st\u00c3\u00a1bla \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se a(z) {1} c\u00c3\u00a9lt\u00c3\u00a1bl\u00c3\u00a1ba"},
 		{"COMPONENT_NAME_DATA", "Adatok"},
 		{"COMPONENT_NAME_DISK", "Lemez"},
 		{"COMPONENT_NAME_EXPERT", "Szak\u00c3\u00a9rt\u00c5\u0091"},
 		{"COMPONENT_NAME_PERF", "Teljes\u00c3\u00adtm\u00c3\u00a9ny"},
 		{"COMPONENT_NAME_FABRIC", "Szerkezet"},
 		{"COMPONENT_NAME_TPC31TO33", "TPC 3.1 TPC 3.3 v\u00c3\u00a1ltozatra"},
 		{"COMPONENT_NAME_TPC23TO33", "2.3 \u00c3\u00b6sszetev\u00c5\u0091 TPC 3.3 v\u00c3\u00a1ltozatra"},
 		{"COMPONENT_NAME_TPC23TO313", "TPC 2.3 TPC 3.1.3 v\u00c3\u00a1ltozatra"},
 		{"UNKNOWN_COMPONENT", "Ismeretlen \u00c3\u00b6sszetev\u00c5\u0091."},
 		{"COMPONENT_LAUNCH", "Most a k\u00c3\u00b6vetkez\u00c5\u0091 \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si \u00c3\u00b6sszetev\u00c5\u0091 ker\u00c3\u00bcl ind\u00c3\u00adt\u00c3\u00a1sra: {0}"},
 		{"DB_CONNECT_FAILURE", "Az adatb\u00c3\u00a1zis-kapcsolat nem hozhat\u00c3\u00b3 l\u00c3\u00a9tre. \nVal\u00c3\u00b3sz\u00c3\u00adn\u00c5\u00b1s\u00c3\u00adthet\u00c5\u0091 ok: rossz hosztn\u00c3\u00a9v: {0}, adatb\u00c3\u00a1zisn\u00c3\u00a9v: {1}, nem defini\u00c3\u00a1lt felhaszn\u00c3\u00a1l\u00c3\u00b3: {2}, helytelen jelsz\u00c3\u00b3 vagy helytelen port: {3}."},
 		{"DB_DRIVER_ACCESS_FAIL",   "A rendszer tal\u00c3\u00a1lt illeszt\u00c5\u0091programot, de ez a folyamat nem tudja el\u00c3\u00a9rni az illeszt\u00c5\u0091programot.  Az adatb\u00c3\u00a1zis el\u00c3\u00a9r\u00c3\u00a9se nem siker\u00c3\u00bclt.  Tekintse meg a dokument\u00c3\u00a1ci\u00c3\u00b3t."},
 		{"DB_DRIVER_FAIL_TO_FIND",		"Mivel az adatb\u00c3\u00a1zis illeszt\u00c5\u0091programja nem tal\u00c3\u00a1lhat\u00c3\u00b3, ez\u00c3\u00a9rt az adatb\u00c3\u00a1zis-kapcsolat nem j\u00c3\u00b6tt l\u00c3\u00a9tre."},
 		{"DB_DRIVER_INSTANCE_FAIL", "Az adatb\u00c3\u00a1zis illeszt\u00c5\u0091program p\u00c3\u00a9ld\u00c3\u00a1nyos\u00c3\u00adt\u00c3\u00a1sa nem siker\u00c3\u00bclt.  Ellen\u00c5\u0091rizze, hogy az illeszt\u00c5\u0091program a jdbc szabv\u00c3\u00a1nynak megfelel\u00c5\u0091-e."},
 		{"DB_UNKNOWN_VENDOR", "Ez az alkalmaz\u00c3\u00a1s nem t\u00c3\u00a1mogat kapcsolatot az ilyen t\u00c3\u00adpus\u00c3\u00ba adatb\u00c3\u00a1zissal.  Tov\u00c3\u00a1bbi r\u00c3\u00a9szleteket a felhaszn\u00c3\u00a1l\u00c3\u00b3i alkalmaz\u00c3\u00a1s dokument\u00c3\u00a1ci\u00c3\u00b3ban tal\u00c3\u00a1l."},
 		{"DB_CONNECT_FAILURE_PORT", "Nem siker\u00c3\u00bclt az adatb\u00c3\u00a1zis kapcsolatot megszerezni.  A hib\u00c3\u00a1t val\u00c3\u00b3sz\u00c3\u00adn\u00c5\u00b1leg helytelen portsz\u00c3\u00a1m okozta."},
 		{"DB_SCHEMA_DNE", "A(z) {0} adatb\u00c3\u00a1ziss\u00c3\u00a9ma nem l\u00c3\u00a9tezik a(z) {1} adatb\u00c3\u00a1zishoz.\nVagy az adatb\u00c3\u00a1zis s\u00c3\u00a9r\u00c3\u00bclt. \nEllen\u00c5\u0091rizze, hogy az adatb\u00c3\u00a1zis helyes t\u00c3\u00a1blas\u00c3\u00a9m\u00c3\u00a1val rendelkezik-e, majd l\u00c3\u00a9pjen kapcsolatba a helyi DB adminisztr\u00c3\u00a1torral."},
 		{"DB_READ_VERSION_ERR", "Hiba t\u00c3\u00b6rt\u00c3\u00a9nt a v\u00c3\u00a1ltozatinform\u00c3\u00a1ci\u00c3\u00b3k k\u00c3\u00b6vetkez\u00c5\u0091r\u00c5\u0091l lek\u00c3\u00a9r\u00c3\u00a9se sor\u00c3\u00a1n: {0}."},
 		{"DB_PRE_TPC33_VER", "A(z) {0} c\u00c3\u00a9ls\u00c3\u00a9m\u00c3\u00a1nak 3.3.0 vagy \u00c3\u00bajabb v\u00c3\u00a1ltozat\u00c3\u00banak kell lennie."},
 		{"EXPERT_TABLE_INIT_FAILURE", "A t\u00c3\u00a1bla \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s inicializ\u00c3\u00a1l\u00c3\u00a1sakor hiba t\u00c3\u00b6rt\u00c3\u00a9nt."},
 		{"EXPERT_TABLE_UPDATE_TUPLE_FAILURE", "A rendezett n-es friss\u00c3\u00adt\u00c3\u00a9sekor hiba t\u00c3\u00b6rt\u00c3\u00a9nt."},
 		{"EXPERT_TABLE_CREATE_TUPLE_FAILURE", "A rendezett n-es l\u00c3\u00a9trehoz\u00c3\u00a1sakor hiba t\u00c3\u00b6rt\u00c3\u00a9nt."},
 		{"EXPERT_TABLE_DELETE_TUPLE_FAILURE", "A rendezett n-es t\u00c3\u00b6rl\u00c3\u00a9sekor hiba t\u00c3\u00b6rt\u00c3\u00a9nt."},
 		{"EXPERT_TABLE_MIGRATE_FAILURE", "Az \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9si folyamat k\u00c3\u00b6zben hiba t\u00c3\u00b6rt\u00c3\u00a9nt."},
 		{"EXPERT_TABLE_UNIQUE_TUPLE_FAILURE", "Hiba t\u00c3\u00b6rt\u00c3\u00a9nt egy egyedi rendezett n-es lek\u00c3\u00a9r\u00c3\u00a9sekor."},
 		{"TABLE_SUCCEEDED", "A(z) {0} t\u00c3\u00a1bla \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se sikeresen megt\u00c3\u00b6rt\u00c3\u00a9nt."},
 		{"TABLE_FAILED", "A(z) {0} t\u00c3\u00a1bla adatainak \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se nem siker\u00c3\u00bclt"},
 		{"NUM_TUPLES_MIGRATED", "{0} rendezett n-es lett sikeresen \u00c3\u00a1ttelep\u00c3\u00adtve"},
 		{"NUM_TUPLES_UPDATED", "{0} rendezett n-es sikeresen friss\u00c3\u00adt\u00c3\u00a9sre ker\u00c3\u00bclt"},
 		{"ROLLING_BACK", "Hiba t\u00c3\u00b6rt\u00c3\u00a9nt.  Az \u00c3\u00b6sszetev\u00c5\u0091 megk\u00c3\u00ads\u00c3\u00a9rli a m\u00c3\u00b3dos\u00c3\u00adt\u00c3\u00a1sait visszag\u00c3\u00b6rgetni."},
 		{"TABLE_ATTEMPT", "K\u00c3\u00ads\u00c3\u00a9rlet adatok \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s\u00c3\u00a9re a(z) {0} helyre"},
 		{"COMMIT_SUCCESS", "Az adatokat siker\u00c3\u00bclt v\u00c3\u00a9gleges\u00c3\u00adteni"},
 		{"CONNECTION_NULL", "Az adatb\u00c3\u00a1zis kapcsolat null\u00c3\u00a9rt\u00c3\u00a9k\u00c5\u00b1 volt"},
 		{"MIGRATION_STARTED", "{0} \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s elkezd\u00c5\u0091d\u00c3\u00b6tt"},
 		{"DB_CONNECTIONS_ESTABLISHED", "Az adatb\u00c3\u00a1zis kapcsolatok l\u00c3\u00a9trej\u00c3\u00b6ttek"},
 		{"SCHEMA_UPGRADED", "A 2.x v\u00c3\u00a1ltozat\u00c3\u00ba s\u00c3\u00a9ma friss\u00c3\u00adtve lett 2.3 v\u00c3\u00a1ltozat\u00c3\u00ba s\u00c3\u00a9m\u00c3\u00a1ra"},
 		{"MIGRATION_SETUP_SUCCESS_START_PROCESS", "\u00c3\u0081ttelep\u00c3\u00adt\u00c3\u00a9s be\u00c3\u00a1ll\u00c3\u00adt\u00c3\u00a1sa sikeres volt. Adatok \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se megkezd\u00c5\u0091d\u00c3\u00b6tt..."
 										},
 		{"RETRIEVE_DATA_SUCCESS", "Adatok lek\u00c3\u00a9r\u00c3\u00a9se a forr\u00c3\u00a1sadatb\u00c3\u00a1zisb\u00c3\u00b3l sikeresen megt\u00c3\u00b6rt\u00c3\u00a9nt"},
 		{"MIGRATION_COMPLETE", "{0} Adatok \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se sikeresen befejez\u00c5\u0091d\u00c3\u00b6tt"},
 		{"CLOSING_CONNECTIONS", "Adatb\u00c3\u00a1zis kapcsolatok bez\u00c3\u00a1r\u00c3\u00a1sa..."},
 		{"SCHEMA_UPGRADE_FAILED", "2.x v\u00c3\u00a1ltozat\u00c3\u00ba s\u00c3\u00a9ma friss\u00c3\u00adt\u00c3\u00a9se nem siker\u00c3\u00bclt"},
 		{"TABLE_MISSING", "Az egyik sz\u00c3\u00bcks\u00c3\u00a9ges t\u00c3\u00a1bla hi\u00c3\u00a1nyzik"},
 		{"TUPLE_DISCARDED", "A k\u00c3\u00b6vetkez\u00c5\u0091 rendezett n-es meg lesz sz\u00c3\u00bcntetve, mert null\u00c3\u00a9rt\u00c3\u00a9ket tartalmaz: {0}"},
 		{"DUPLICATE_TUPLE_DISCARDED", "A k\u00c3\u00b6vetkez\u00c5\u0091 rendezett n-es lsz megsz\u00c3\u00bcntetve, mert m\u00c3\u00a1sodp\u00c3\u00a9ld\u00c3\u00a1ny kulcs tal\u00c3\u00a1lhat\u00c3\u00b3 benne: {0}"},
 		{"NUMBER_TUPLES_MIGRATED", "A k\u00c3\u00b6vetkez\u00c5\u0091 sz\u00c3\u00a1m\u00c3\u00ba rendezett n-es lett \u00c3\u00a1ttelep\u00c3\u00adtve: " },
 		{"NO_DATA_TO_MIGRATE", "Nem volt adat \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9sre"},
 		{"MIGRATION_COMPLETED", "A(z) {0} \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se sikeresen befejez\u00c5\u0091d\u00c3\u00b6tt."},
 		{"UNEXPECTED_DATA_FORMAT", "A(z) {0} t\u00c3\u00a1bla {1} oszlopa v\u00c3\u00a1ratlan adatokat tartalmaz: {2}. Az adatok helyettes\u00c3\u00adt\u00c3\u00a9se a k\u00c3\u00b6vetkez\u00c5\u0091vel: {3}."},
 		{"PROPERTY_FILE_OPENNED", "A(z) {0} sz\u00c3\u00a1m\u00c3\u00a1ra tulajdons\u00c3\u00a1gf\u00c3\u00a1jl megnyit\u00c3\u00a1sa sikeresen befejez\u00c5\u0091d\u00c3\u00b6tt."},
 		{"PROPERTY_FILE_ERROR", "Hiba a tulajdons\u00c3\u00a1gf\u00c3\u00a1jlban."},
 		{"PROPERTY_FILE_WRITE", "{0} befejezte a tulajdons\u00c3\u00a1gf\u00c3\u00a1jl \u00c3\u00adr\u00c3\u00a1s\u00c3\u00a1t."},
 		{"PROPERTY_FILE_CLOSED", "Siker\u00c3\u00bclt a tulajdons\u00c3\u00a1gf\u00c3\u00a1jlt lez\u00c3\u00a1rni."},
 		{"COMPONENT_ALREADY_RUN", "{0} m\u00c3\u00a1r fel van dolgozva.  Az \u00c3\u00b6sszetev\u00c5\u0091 nem futtathat\u00c3\u00b3 \u00c3\u00bajra"},
 		{"GENERAL_ERROR", "HIBA"},
 		{"GENERAL_SUCCEEDED", "SIKER\u00c3\u009cLT"},
 		{"GENERAL_FAILED", "MEGHI\u00c3\u009aSULT"},
 		{"CHECK_LOG", "B\u00c5\u0091vebb inform\u00c3\u00a1ci\u00c3\u00b3kat a napl\u00c3\u00b3f\u00c3\u00a1jlok tartalmaznak."},
 		{"MIGRATION_CANCEL", "A felhaszn\u00c3\u00a1l\u00c3\u00b3 a(z) {0} \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s\u00c3\u00a9nek megszak\u00c3\u00adt\u00c3\u00a1s\u00c3\u00a1t k\u00c3\u00a9rte.  K\u00c3\u00a9rem, v\u00c3\u00a1rjon."},
 		{"MIGRATION_CURRENT_TBL_COMMIT", "Az \u00c3\u00b6sszetev\u00c5\u0091 befejezi az aktu\u00c3\u00a1lis t\u00c3\u00a1bla \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s\u00c3\u00a9t."},
 		{"MIGRATION_CURRENT_TBL_ROLLBACK", "Az aktu\u00c3\u00a1lis t\u00c3\u00a1bla feldolgoz\u00c3\u00a1sa vissza lesz g\u00c3\u00b6rgetve."},
 		{"MIGRATION_REMAIN_TBL_CANCEL", "A h\u00c3\u00a1tral\u00c3\u00a9v\u00c5\u0091 t\u00c3\u00a1bl\u00c3\u00a1k \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se visszavonva."},
 		{"ERROR_STARTING_313HANDLER", "A TPC 3.1.3 kezel\u00c5\u0091 nem indult el."},
 		{"ERROR_STARTING_23HANDLER", "A 2.3 \u00c3\u00b6sszetev\u00c5\u0091-kezel\u00c5\u0091 nem indult el."},
 		{"ERROR_NOT_DEFINED_IN_PROPERTY_FILE", "A(z) {0} nincs megadva a k\u00c3\u00b6vetkez\u00c5\u0091ben: {1}"},
 		{"DB_CONNECT_INIT", "{0} kapcsolat inicializ\u00c3\u00a1l\u00c3\u00a1sa..."},
 		{"NO_JDBC_DRIVERS", "A(z) {0} JDBC illeszt\u00c5\u0091programok nem tal\u00c3\u00a1lhat\u00c3\u00b3k"},
 		{"SELECT_JDBC_DRIVERS", "{0} JDBC illeszt\u00c5\u0091program kiv\u00c3\u00a1laszt\u00c3\u00a1sa"},
 		{"MISSING_JDBC_DRIVERS", "Elk\u00c3\u00a9pzelhet\u00c5\u0091, hogy n\u00c3\u00a9h\u00c3\u00a1ny JDBC illeszt\u00c5\u0091programf\u00c3\u00a1jl hi\u00c3\u00a1nyzik az oszt\u00c3\u00a1ly\u00c3\u00batvonalr\u00c3\u00b3l"},
 		{"SOURCE_SCHEMA_LEVEL_ERR", "A(z) {0} \u00c3\u00b6sszetev\u00c5\u0091 \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s\u00c3\u00a9hez a forr\u00c3\u00a1s s\u00c3\u00a9maszintnek a k\u00c3\u00b6vetkez\u00c5\u0091nek kell lenni: {1}.{2}.{3}.\nA jelenlegi szint: {4}.{5}.{6}."},
 		{"MIGRATE_DATA_TARGET_MSG", "A(z) {0} \u00c3\u00b6sszetev\u00c5\u0091 \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9s\u00c3\u00a9hez a seg\u00c3\u00a9dprogramot\na c\u00c3\u00a9lg\u00c3\u00a9pr\u00c5\u0091l kell v\u00c3\u00a9grehajtani."},
 		{"DB_CREATE_SCHEMA", "{0} s\u00c3\u00a9ma l\u00c3\u00a9trehoz\u00c3\u00a1sa..."},
 		{"DB_CREATE_SCHEMA_FAIL", "A(z) {0} s\u00c3\u00a9ma nem hozhat\u00c3\u00b3 l\u00c3\u00a9tre.  A s\u00c3\u00a9ma m\u00c3\u00a1r l\u00c3\u00a9tezik."},
 		{"MIGRATION_CANCELLED", "A(z) {0} \u00c3\u00a1ttelep\u00c3\u00adt\u00c3\u00a9se vissza lett vonva."},
 		{"RUNTIME_EXEC_START", "{0} v\u00c3\u00a9grehajt\u00c3\u00a1sa..."},
 		{"RUNTIME_EXEC_STOP", "A(z) {0} befejez\u00c5\u0091d\u00c3\u00b6tt.  Visszat\u00c3\u00a9r\u00c3\u00a9si k\u00c3\u00b3d = {1}."},
 		{"RUNTIME_EXEC_OUTPUT", "{0}: {1}"},
 		{"LAUNCH_INSTALLER", "Telep\u00c3\u00adt\u00c5\u0091 ind\u00c3\u00adt\u00c3\u00a1sa ..."},
 		{"CONTAINER_DIR_MISSING", "{0} t\u00c3\u00a1rol\u00c3\u00b3k\u00c3\u00b6nyvt\u00c3\u00a1r"},
 		{"DIRECTORY_SIZE_MISSING", "{0} k\u00c3\u00b6nyvt\u00c3\u00a1rm\u00c3\u00a9ret"},
 		{"SUBSYSTEM_NAME_NOTFOUND", "A(z) {0} alrendszerhez a forr\u00c3\u00a1s PM adatb\u00c3\u00a1zisban nem tal\u00c3\u00a1lhat\u00c3\u00b3 IP c\u00c3\u00adm. Gy\u00c5\u0091z\u00c5\u0091dj\u00c3\u00b6n meg r\u00c3\u00b3la, hogy az alrendszer l\u00c3\u00a9tezik a forr\u00c3\u00a1sadatb\u00c3\u00a1zisban. Ugyanaz az eszk\u00c3\u00b6z m\u00c3\u00a1s n\u00c3\u00a9vvel is megjelenhet. Ezt a probl\u00c3\u00a9m\u00c3\u00a1t az okozhatja, ha CIMOM v\u00c3\u00a1ltozatot haszn\u00c3\u00a1l a teljes\u00c3\u00adtm\u00c3\u00a9nyadatok gy\u00c5\u00b1jt\u00c3\u00a9sekor, majd az eszk\u00c3\u00b6zt t\u00c3\u00b6rli \u00c3\u00a9s \u00c3\u00bajra felt\u00c3\u00a9rk\u00c3\u00a9pezi egy m\u00c3\u00a1sik v\u00c3\u00a1ltozat\u00c3\u00ba CIMOM-mel."},
    };
}
