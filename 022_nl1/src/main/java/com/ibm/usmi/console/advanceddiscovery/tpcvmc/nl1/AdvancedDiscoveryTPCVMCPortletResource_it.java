/*
 * Provides the Italian counterpart of the French bundle, mapping the same keys to Italian labels,
 * prompts and error texts, which ResourceBundle.getBundle finds for an Italian locale through the
 * "_it" suffix of the class name. The key constants, getContents and the CONTENTS table form one
 * chain: a key string is looked up in the map that ListResourceBundle builds from CONTENTS. Values
 * follow java.text.MessageFormat quoting, with each literal apostrophe written twice. Because the
 * constants double as keys, the two bundles must keep identical key spellings for a lookup to
 * succeed in either language.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

public class AdvancedDiscoveryTPCVMCPortletResource_it extends ListResourceBundle { 

   public static final String COPYRIGHT = "Materiali su licenza - Proprietà di IBM, (C) Copyright IBM Corp. 1998, 2007. Tutti i diritti riservati.";


   /**
    * Records the class's own qualified name as a literal that is independent of the real one.
    * ResourceBundle resolves the class by its actual name, so this string is accurate only while
    * the package and class name stay unchanged. It is not a row in CONTENTS, so getString cannot
    * return it.
    */
   public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_it";

    /**
     * These key declarations mirror the French bundle one for one. Declaring a new constant has no
     * effect on lookups until a matching {key, text} row is added to CONTENTS, because the bundle
     * sees only the rows, not the fields.
     */
    public static final String TPC_DisplayName = "TPC_DisplayName";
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
     * The three page-name keys resolve to untranslated identifiers ("TPCConfigurationPage",
     * "TPCConfigCredentialPage", "TPCConfigSRGPage"), while the namepagetitle and namepageheading
     * rows carry the Italian wording shown for those pages.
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

    /**
     * Each error value begins with a message identifier, for example "TPCDIS080E" for
     * SQL_TABLE_ERROR, copied unchanged from the French bundle. A message can therefore be matched
     * across languages by that prefix even though the text after it differs.
     */
    public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
    /**
     * With MessageFormat and the argument "Porta", this key's value becomes "DNZSDS001E Le
     * seguenti informazioni richieste non sono state fornite: Porta." It is the only value with a
     * placeholder. In the other values the doubled apostrophe also collapses, so "L''indirizzo"
     * formats to "L'indirizzo".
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
    public static final String BAD_DATABASE_NAME  = "BAD_DATABASE_NAME"; 
    public static final String SQL_TABLE_ERROR  = "SQL_TABLE_ERROR"; 
    
    /**
     * Hands ListResourceBundle the static table itself on each call, and the framework turns it
     * into a key-to-value map the first time the bundle is queried. A key absent from that map is
     * sought in the parent bundle chain, and getString throws MissingResourceException if no
     * bundle has it.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Each row pairs a key constant with its Italian text. The array is filled during static
     * initialization, before getContents can run, so declaring it after the method does no harm. A
     * null key or value in any row makes building the lookup map throw NullPointerException, and
     * each key appears only once, since a repeated key would keep only the later row's text.
     */
    private static final Object[][] CONTENTS = { 
            {TPC_DisplayName, "Rilevamento TPC"},
            {TPCConfigPageTitle, "Configurazione TPC"},
            {TPCConfigPageHeading, "Configurare l''impostazione per il rilevamento di Total Storage Productivity Center (TPC)."},
            {TPCConfigPage, "Pagina TPC"},
            {TPCColumnSelect, "Seleziona"},
            {TPC, "TPC"},            
            {tpcExplain1, "Il server di database di TPC viene utilizzato per identificare il server TPC. Immettere le informazioni per il server di database TPC."},
            {tpcExplain2, "I campi disabilitati visualizzati di seguito mostrano i valori per il server TPC acquisito dal server di database."},
            {tpcHostIPPrompt, "Indirizzo IP o nome host:"},
            {tpcPort, "Porta:"},
            {tpcdatabaseName, "Nome database:"},
            {tpcdatabaseUid, "ID utente database:"},
            {tpcdatabasePwd, "Password database:"},
            {tpcCredentialExplain1, "Immettere le credenziali per il server TPC seguente."},
            {tpcSRGExplain1, "Configurare l''impostazione del gruppo di risorse di sistema TPC."},
            {tpcSRGExplain2, "Utilizzare questo pannello per selezionare il gruppo di risorse di sistema da associare a questo pool di sistemi virtuali."},
            {tpcUserId, "ID utente TPC:"},
            {tpcPassword, "Password TPC:"},
            {tpcSrgPrevious, "Selezione precedente del gruppo di risorse di sistema:"},
            {DISCOVERY_TYPE_LABEL, "Gruppo di risorse di sistema:"},
            {summaryStatement1, "La procedura guidata Rilevamento avanzato è stata completata. Di seguito, viene presentato un riepilogo delle selezioni di profilo."},
            {summaryStatement2, "Fare clic su Fine per completare la creazione del profilo o Indietro per tornare indietro e modificare le selezioni effettuate."},
            {pagename, "TPCConfigurationPage"},
            {namepagetitle, "Configurazione DB TPC"},
            {namepageheading, "Configurazione dell''impostazione per il rilevamento di Total Storage Productivity Center (TPC)"},
            {pagename2, "TPCConfigCredentialPage"},
            {namepagetitle2, "Configurazione server TPC"},
            {namepageheading2, "Configurazione dell''impostazione del server per il rilevamento di Total Storage Productivity Center (TPC)"},
            {pagename3, "TPCConfigSRGPage"},
            {namepagetitle3, "Selezione di TPC Storage Resource Group"},
            {namepageheading3, "Configurazione dell''impostazione di TPC Storage Resource Group (SRG)"},
            {protocoldesc, "Tivoli Storage Productivity Center (TPC) Discovery"},

            {GENERAL_INTERNAL_ERROR,
            "DNZSDS000E È stato rilevato un errore interno durante l''elaborazione."},
            {MISSING_REQUIRED_FIELDS,
            "DNZSDS001E Le seguenti informazioni richieste non sono state fornite: {0}."},
            {PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME,
            "DNZSDS002E L''elenco di indirizzi IP specificato contiene una o più voci evidenziate non valide."},
            {DIRECT_IP_ADDRESS_INVALID,
            "DNZSDS003E L''indirizzo IP della connessione diretta non è valido."},
            {IP_ADDRESS_INVALID,"TPCDIS050E L''indirizzo IP fornito non è valido."},
            {INVALID_HOSTNAME,"TPCDIS052E Il nome host fornito non è valido."},
            {PROFILE_NAME_REQUIRED,"TPCDIS053E È necessario immettere un nome profilo."},
            {PROTOCOL_SELECTION_REQUIRED,"TPCDIS054E È necessario selezionare almeno un nome protocollo."},
            {CONTAINS_INVALID_IP,"TPCDIS055E La voce evidenziata contiene un indirizzo IP o un intervallo di indirizzi IP non valido."},
            {MULTICAST_IP_ADDRESS_INVALID,"TPCDIS056E L''indirizzo IP multicast non è valido."},
            {CONTAINS_INVALID_IP_HOSTNAME,"TPCDIS058E L''elenco contiene una riga con un indirizzo IP o dati del nome host non validi. La riga è stata evidenziata."},
            {MUST_HAVE_UID_PW,"TPCDIS071E Sono richiesti un ID utente e una password validi."},
            {CONTAINS_NO_DATA,"TPCDIS060E Non è stato immesso alcun dato."},
            {PROFILE_NAME_DUPLICATE,"TPCDIS063E Il nome profilo fornito esiste già."},
            {AUTHENTICATION_FAILED,"TPCDIS072E Autenticazione non riuscita. Verificare l''ID utente e la password. Sono richiesti un ID utente e una password validi."},
            {CONTAINS_INVALID_PORT,"TPCDIS073E Il campo della porta contiene dati non validi."},
            {CONTAINS_INVALID_IP_HOSTNAME_VALUE,"TPCDIS074E L''elenco contiene un indirizzo IP o dati del nome host non validi."},
            {MUST_SELECT_SRG_VALUE,"TPCDIS075E Nessuna selezione SRG effettuata"},
            {MUST_ENTER_DB_VALUE,"TPCDIS076E Immettere il nome database."},
            {BAD_IP_PORT,"TPCDIS077E Indirizzo IP o porta non valida"},
            {SERVER_VERSION_NOT_SUPPORTED,"TPCDIS079E Questa funzione richiede TPC versione 4.1.0 o successiva."},
            {BAD_DATABASE_NAME,"TPCDIS078E Nome database non valido"},
            {SQL_TABLE_ERROR,"TPCDIS080E La tabella o la vista database TPC non esiste."},    
    };
    
}
