/*
 * Supplies the German versions of the wizard labels, page titles and error messages, again as a
 * ListResourceBundle whose getContents returns the static CONTENTS rows. ResourceBundle.getBundle
 * chooses this class for a German locale through its _de suffix and sets the unsuffixed English
 * class as its parent, so a key missing here is answered in English. The key constants repeat the
 * base class's names and values instead of reusing them, so the two lists have to be changed
 * together: a key spelled differently here would find no German row.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

public class AdvancedDiscoveryTPCVMCPortletResource_de extends ListResourceBundle
{
    /**
     * Held only as a constant; having no row in CONTENTS, it cannot be fetched through getString
     * and is not among the bundle's keys.
     */
    public static final String COPYRIGHT =
        "Lizenziertes Material - Eigentum der Examplesoft, " +
        "(C) Copyright Examplesoft Corp. 1998, 2007, 2008. Alle Rechte vorbehalten.";

    /**
     * Unlike the base class's constant, this one ends in the _de suffix, so it names this locale
     * class rather than the family's base name; it is plain text and must be edited by hand on a
     * rename.
     */
    public static final String CLASS_NAME = 
        "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_de";

    /** German resource strings ***/
    public static final String TPC_DisplayName = "TPC_DisplayName";
    /**
     * Each value must equal the text of the matching key in the base class, not merely this
     * constant's own name, because a lookup that misses here falls through to the parent by the
     * same key text; for example tpcPort resolves to "Port:" in both.
     */
    public static final String TPCConfigPageTitle = "TPCConfigPageTitle"; 
    public static final String TPCConfigPageHeading = "TPCConfigPageHeading"; 
    public static final String TPCConfigPage = "TPCConfigPage";
    public static final String TPCColumnSelect = "TPCColumnSelect";
    public static final String TPC = "TPC";
    public static final String tpcExplain1 = "tpcExplain1";
    public static final String tpcExplain2 = "tpcExplain2";
    public static final String tpcHostIPPrompt = "tpcHostIPPrompt";
    public static final String tpcPort = "tpcPort";
    public static final String tpcdatabaseName = "tpcdatabaseName"; 
    public static final String tpcdatabaseUid = "tpcdatabaseUid";
    public static final String tpcdatabasePwd = "tpcdatabasePwd";
    public static final String tpcCredentialExplain1 = "tpcCredentialExplain1";
    public static final String tpcSRGExplain1 = "tpcSRGExplain1";
    public static final String tpcSRGExplain2 = "tpcSRGExplain2";
    public static final String tpcUserId = "tpcUserId"; 
    public static final String tpcPassword = "tpcPassword";
    public static final String tpcSrgPrevious = "tpcSrgPrevious";

    public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL";
    public static final String summaryStatement1 = "summaryStatement1";
    public static final String summaryStatement2 = "summaryStatement2";
    /**
     * The pagename values stay untranslated and match the base bundle exactly, whereas the
     * neighbouring title and heading keys map to German text.
     */
    public static final String pagename = "pagename";
    public static final String namepagetitle = "namepagetitle";
    public static final String namepageheading = "namepageheading";
    public static final String pagename2 = "pagename2";
    public static final String namepagetitle2 = "namepagetitle2";
    public static final String namepageheading2 = "namepageheading2";
    public static final String pagename3 = "pagename3";
    public static final String namepagetitle3 = "namepagetitle3";
    public static final String namepageheading3 = "namepageheading3";
    
    public static final String protocoldesc = "protocoldesc";
	
	// Error messages
	public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
	/**
	 * Its German text keeps the {0} placeholder at the end of the sentence, so a caller passes the
	 * same single argument in either locale; with MessageFormat and the argument Port it reads
	 * "...nicht bereitgestellt: Port."
	 */
	public static final String MISSING_REQUIRED_FIELDS = "MISSING_REQUIRED_FIELDS";
	public static final String PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME = "PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME";
	public static final String DIRECT_IP_ADDRESS_INVALID = "DIRECT_IP_ADDRESS_INVALID";
	public static final String IP_ADDRESS_INVALID = "IP_ADDRESS_INVALID";
	public static final String INVALID_HOSTNAME = "INVALID_HOSTNAME";
	public static final String PROFILE_NAME_REQUIRED = "PROFILE_NAME_REQUIRED";
	public static final String PROTOCOL_SELECTION_REQUIRED = "PROTOCOL_SELECTION_REQUIRED";
	public static final String CONTAINS_INVALID_IP = "CONTAINS_INVALID_IP";
	public static final String MULTICAST_IP_ADDRESS_INVALID = "MULTICAST_IP_ADDRESS_INVALID";
	public static final String CONTAINS_INVALID_IP_HOSTNAME = "CONTAINS_INVALID_IP_HOSTNAME";
	public static final String MUST_HAVE_UID_PW = "MUST_HAVE_UID_PW";
	public static final String CONTAINS_NO_DATA = "CONTAINS_NO_DATA";
	public static final String PROFILE_NAME_DUPLICATE = "PROFILE_NAME_DUPLICATE";
	public static final String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED";
	public static final String CONTAINS_INVALID_PORT = "CONTAINS_INVALID_PORT";
	public static final String CONTAINS_INVALID_IP_HOSTNAME_VALUE = "CONTAINS_INVALID_IP_HOSTNAME_VALUE";
	public static final String MUST_SELECT_SRG_VALUE = "MUST_SELECT_SRG_VALUE";
	public static final String MUST_ENTER_DB_VALUE = "MUST_ENTER_DB_VALUE";
	public static final String BAD_IP_PORT = "BAD_IP_PORT";
	public static final String SERVER_VERSION_NOT_SUPPORTED = "SERVER_VERSION_NOT_SUPPORTED";
	public static final String BAD_DATABASE_NAME = "BAD_DATABASE_NAME";
	public static final String SQL_TABLE_ERROR = "SQL_TABLE_ERROR";

    /**
     * Returns the shared static array itself. ListResourceBundle builds its lookup map from it
     * once; a repeated key would leave the later row in force, and a null key or value would throw
     * NullPointerException at that point.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Umlauts and the sharp s are written as Unicode escape sequences, which the compiler turns
     * into the letters before parsing, so the strings stay correct whatever encoding the source
     * file is read with; the escape written as backslash, u, 00e4 becomes ä in "Auswählen". The
     * error texts keep the same message codes as the English rows at each key, so one code
     * identifies a message in both locales. Row order does not affect lookup.
     */
    private static final Object[][] CONTENTS = {
		{ TPC_DisplayName, "TPC-Erkennung"},
		{ TPCConfigPageTitle, "TPC-Konfiguration"},
		{ TPCConfigPageHeading, "Die Einstellung f\u00fcr die Total Storage Productivity Center-(TPC-)Erkennung konfigurieren."},
		{ TPCConfigPage, "Meine TPC-Seite"},
		{ TPCColumnSelect, "Ausw\u00e4hlen"},
		{ TPC, "TPC"},
		{ tpcExplain1, "Der Datenbankserver von TPC wird zur Ermittlung des TPC-Servers verwendet. Geben Sie die Informationen f\u00fcr den TPC-Datenbankserver ein."},
		{ tpcExplain2, "Die unten angezeigten inaktivierten Felder zeigen Werte an, die der TPC-Server vom Datenbankserver abgerufen hat."},
		{ tpcHostIPPrompt, "IP-Adresse oder Hostname:"},
		{ tpcPort, "Port:"},
		{ tpcdatabaseName, "Datenbankname:"},
		{ tpcdatabaseUid, "Datenbank-Benutzer-ID:"},
		{ tpcdatabasePwd, "Datenbankkennwort:"},
		{ tpcCredentialExplain1, "Geben Sie unten die Identifikationsdaten f\u00fcr den TPC-Server ein."},
		{ tpcSRGExplain1, "Die Einstellung der TPC-Systemressourcengruppe konfigurieren."},
		{ tpcSRGExplain2, "W\u00e4hlen Sie in diesem Fenster die Systemressourcengruppe aus, die mit diesem virtuellen Systempool verbunden werden soll."},
		{ tpcUserId, "TPC-Benutzer-ID:"},
		{ tpcPassword, "TPC-Kennwort:"},
		{ tpcSrgPrevious, "Bisherige Systemressourcengruppenauswahl:"},
		{ DISCOVERY_TYPE_LABEL, "Systemressourcengruppe:"},
		{ summaryStatement1, "Der Assistent f\u00fcr die erweiterte Erkennung ist abgeschlossen. Eine Zusammenfassung Ihrer Profilauswahlen wird unten angezeigt."},
		{ summaryStatement2, "Klicken Sie auf Fertig stellen, um die Erstellung des Profils abzuschlie\u00dfen, oder auf Zur\u00fcck, um Ihre Auswahl zu \u00e4ndern."},
		{ pagename, "TPCConfigurationPage"},
		{ namepagetitle, "TPC-Datenbankkonfiguration"},
		{ namepageheading, "Die Einstellung f\u00fcr die Total Storage Productivity Center-(TPC-)Erkennung konfigurieren"},
		{ pagename2, "TPCConfigCredentialPage"},
		{ namepagetitle2, "TPC-Serverkonfiguration"},
		{ namepageheading2, "Die Servereinstellung f\u00fcr die Total Storage Productivity Center-(TPC-)Erkennung konfigurieren"},
		{ pagename3, "TPCConfigSRGPage"},
		{ namepagetitle3, "TPC-Speicherressourcengruppenauswahl"},
		{ namepageheading3, "Die Einstellung der TPC-Speicherressourcengruppe (SRG) konfigurieren"},
		{ protocoldesc, "Tivoli Storage Productivity Center-(TPC-)Erkennung"},
	
		{ GENERAL_INTERNAL_ERROR, "DNZSDS000E W\u00e4hrend der Verarbeitung ist ein interner Fehler aufgetreten."},
		{ MISSING_REQUIRED_FIELDS, "DNZSDS001E Die folgenden erforderlichen Informationen wurden nicht bereitgestellt: {0}."},
		{ PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME, "DNZSDS002E Die angegebene IP-Adressliste enth\u00e4lt einen oder mehrere hervorgehobene Eintr\u00e4ge, die ung\u00fcltig sind."},
		{ DIRECT_IP_ADDRESS_INVALID, "DNZSDS003E Die IP-Adresse f\u00fcr die Direktverbindung ist ung\u00fcltig."},
		{ IP_ADDRESS_INVALID, "TPCDIS050E Die angegebene IP-Adresse ist nicht g\u00fcltig."},
		{ INVALID_HOSTNAME, "TPCDIS052E Der angegebene Hostname ist nicht g\u00fcltig."},
		{ PROFILE_NAME_REQUIRED, "TPCDIS053E Sie m\u00fcssen einen Profilnamen eingeben."},
		{ PROTOCOL_SELECTION_REQUIRED, "TPCDIS054E Sie m\u00fcssen mindestens einen Protokollnamen ausw\u00e4hlen."},
		{ CONTAINS_INVALID_IP, "TPCDIS055E Der hervorgehobene Eintrag enth\u00e4lt entweder eine ung\u00fcltige IP-Adresse oder einen ung\u00fcltigen Bereich von IP-Adressen."},
		{ MULTICAST_IP_ADDRESS_INVALID, "TPCDIS056E Die Multicasting-IP-Adresse ist nicht g\u00fcltig."},
		{ CONTAINS_INVALID_IP_HOSTNAME, "TPCDIS058E Die Liste enth\u00e4lt eine Zeile mit ung\u00fcltigen Daten f\u00fcr die IP-Adresse oder den Hostnamen. Die Zeile wurde hervorgehoben."},
		{ MUST_HAVE_UID_PW, "TPCDIS071E Es ist eine g\u00fcltige Benutzer-ID und ein g\u00fcltiges Kennwort erforderlich."},
		{ CONTAINS_NO_DATA, "TPCDIS060E Es wurden keine Daten eingegeben."},
		{ PROFILE_NAME_DUPLICATE, "TPCDIS063E Der angegebene Profilname ist bereits vorhanden."},
		{ AUTHENTICATION_FAILED, "TPCDIS072E Die Authentifizierung ist fehlgeschlagen. Pr\u00fcfen Sie die Benutzer-ID und das Kennwort. Es ist eine g\u00fcltige Benutzer-ID und ein g\u00fcltiges Kennwort erforderlich."},
		{ CONTAINS_INVALID_PORT, "TPCDIS073E Das Feld Port enth\u00e4lt ung\u00fcltige Daten."},
		{ CONTAINS_INVALID_IP_HOSTNAME_VALUE, "TPCDIS074E Die Liste enth\u00e4lt ung\u00fcltige Daten f\u00fcr die IP-Adresse oder den Hostnamen."},
		{ MUST_SELECT_SRG_VALUE, "TPCDIS075E Es wurde keine SRG-Auswahl getroffen"},
		{ MUST_ENTER_DB_VALUE, "TPCDIS076E Bitte geben Sie den Datenbanknamen ein."},
		{ BAD_IP_PORT, "TPCDIS077E Ung\u00fcltige IP-Adresse oder ung\u00fcltiger Port"},
		{ SERVER_VERSION_NOT_SUPPORTED, "TPCDIS079E F\u00fcr diese Funktion ist TPC Version 4.1.0 oder h\u00f6her erforderlich."},
		{ BAD_DATABASE_NAME, "TPCDIS078E Ung\u00fcltiger Datenbankname"},
		{ SQL_TABLE_ERROR, "TPCDIS080E Die TPC-Datenbanktabelle oder -ansicht ist nicht vorhanden."},
	};
}
