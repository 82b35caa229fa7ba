/*
 * Supplies the French strings for a discovery wizard's page titles, prompts and error messages as
 * a java.util.ListResourceBundle, so ResourceBundle.getBundle can select it for a French locale
 * when the base name matches the class name before "_fr". Each public String constant is a lookup
 * key whose value equals its own field name. The bundle resolves a key through the key/value rows
 * in CONTENTS, and getContents is the only route from the standard lookup machinery into that
 * table. The message texts are written for java.text.MessageFormat, so literal apostrophes are
 * doubled and one entry carries a {0} placeholder.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

public class AdvancedDiscoveryTPCVMCPortletResource_fr extends ListResourceBundle { 

   public static final String COPYRIGHT = "Eléments sous licence - Propriété d'IBM, (C) Copyright IBM Corp. 1998, 2007. All Rights Reserved.";

   /**
    * Spells out this class's fully qualified name, ending in the "_fr" suffix that
    * ResourceBundle.getBundle adds to a base name when it looks for the French candidate.
    * ResourceBundle finds the class by its real name, so this literal goes out of date if the
    * class is moved or renamed.
    */
   public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_fr";

    /**
     * Every key constant's value equals its identifier, and the Italian bundle declares the same
     * set. A key must appear once as the first element of a CONTENTS row to be found. A value
     * spelled differently from its row makes getString fall through to any parent bundle, and if
     * none holds the key it throws MissingResourceException.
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
     * pagename, pagename2 and pagename3 map to internal page identifiers such as
     * "TPCConfigurationPage" rather than French text. The Italian bundle maps them to the same
     * strings, so these values stay identical across locales.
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
     * Each error key's text starts with a message identifier, for example "TPCDIS076E" for
     * MUST_ENTER_DB_VALUE, and that identifier is the same in the Italian bundle, so only the
     * words after it are translated. The rows are not in identifier order (079E comes before 078E)
     * because lookup is by key, not position.
     */
    public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
    /**
     * This is the only value with an argument slot. Formatted through MessageFormat with one
     * argument such as "Port", it yields "... n'ont pas été indiquées : Port.", with the doubled
     * apostrophe reduced to one. Shown raw, both apostrophes and the {0} would stay visible.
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
     * Returns the static CONTENTS array itself rather than a copy. ListResourceBundle copies the
     * pairs into its own lookup map when the bundle is first queried, so later lookups read that
     * map, not this array.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Each row is {key, French text}. Static initialization fills this field before any instance
     * exists, so getContents never returns null even though the method appears above the field. A
     * row with a null key or value makes building the lookup map throw NullPointerException. A
     * repeated key would keep only the later row's text, and every key here appears exactly once.
     */
    private static final Object[][] CONTENTS = { 
            {TPC_DisplayName, "Reconnaissance TPC"},
            {TPCConfigPageTitle, "Configuration TPC"},
            {TPCConfigPageHeading, "Configurez les paramètres de reconnaissance TPC (Total Storage Productivity Center)."},
            {TPCConfigPage, "Ma page TPC"},
            {TPCColumnSelect, "Sélectionner"},           
            {TPC, "TPC"},       
            {tpcExplain1, "Le serveur de base de données de TPC est utilisé pour l''identification du serveur TPC. Entrez les informations relatives au serveur de base de données TPC."},
            {tpcExplain2, "Les zones désactivées indiquées ci-après affichent les valeurs du serveur TPC, en provenance du serveur de base de données."},
            {tpcHostIPPrompt, "Adresse IP ou nom d''hôte :"},
            {tpcPort, "Port :"},
            {tpcdatabaseName, "Nom de la base de données :"},
            {tpcdatabaseUid, "ID utilisateur de la base de données :"},
            {tpcdatabasePwd, "Mot de passe de la base de données :"},
            {tpcCredentialExplain1, "Entrez les données d''identification du serveur TPC ci-dessous."},
            {tpcSRGExplain1, "Configurez le paramètre de groupe de ressources système TPC."},
            {tpcSRGExplain2, "Utilisez ce panneau pour sélectionner le groupe de ressources système à associer à ce pool système virtuel."},
            {tpcUserId, "ID utilisateur TPC :"},
            {tpcPassword, "Mot de passe TPC :"},
            {tpcSrgPrevious, "Sélection du groupe de ressources système précédent :"},
            {DISCOVERY_TYPE_LABEL, "Groupe de ressources système :"},
            {summaryStatement1, "Vous avez terminé avec l''assistant de reconnaissance avancée. Un récapitulatif des profils sélectionnés s''affiche ci-dessous."},
            {summaryStatement2, "Cliquez sur Terminer pour finaliser la création du profil ou sur Précédent pour revenir en arrière et modifier certaines de vos sélections."},
            {pagename, "TPCConfigurationPage"},
            {namepagetitle, "Configuration BD TPC"},
            {namepageheading, "Configurez les paramètres de reconnaissance TPC (Total Storage Productivity Center)."},
            {pagename2, "TPCConfigCredentialPage"},
            {namepagetitle2, "Configuration du serveur TPC"},
            {namepageheading2, "Configurez les paramètres de reconnaissance TPC (Total Storage Productivity Center) du serveur."},
            {pagename3, "TPCConfigSRGPage"},
            {namepagetitle3, "Sélection du groupe de ressources de stockage TPC"},
            {namepageheading3, "Configurez le paramètre de groupe de ressources de stockage TPC"},
            {protocoldesc, "Reconnaissance TPC (Tivoli Storage Productivity Center)"},
            
            {GENERAL_INTERNAL_ERROR,
            "DNZSDS000E Une erreur interne est survenue lors du traitement."},
            {MISSING_REQUIRED_FIELDS,
            "DNZSDS001E Les informations requises suivantes n''ont pas été indiquées : {0}."},
            {PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME,
            "DNZSDS002E La liste d''adresses IP spécifiée contient une ou plusieurs entrées incorrectes qui ont été mises en évidence."},
            {DIRECT_IP_ADDRESS_INVALID,
            "DNZSDS003E L''adresse IP de connexion directe n''est pas valide."},
            {IP_ADDRESS_INVALID,"TPCDIS050E L''adresse IP spécifiée n''est pas valide."},
            {INVALID_HOSTNAME,"TPCDIS052E Le nom d''hôte spécifié n''est pas valide."},
            {PROFILE_NAME_REQUIRED,"TPCDIS053E Vous devez entrer un nom de profil."},
            {PROTOCOL_SELECTION_REQUIRED,"TPCDIS054E Vous devez sélectionner au moins un nom de protocole."},
            {CONTAINS_INVALID_IP,"TPCDIS055E L''entrée mise en évidence contient une adresse IP ou une plage d''adresses IP non valide."},
            {MULTICAST_IP_ADDRESS_INVALID,"TPCDIS056E L''adresse IP de multidiffusion n''est pas valide."},
            {CONTAINS_INVALID_IP_HOSTNAME,"TPCDIS058E La liste contient une ligne composée d''adresses IP ou de noms d''hôtes non valides. La ligne a été mise en évidence."},
            {MUST_HAVE_UID_PW,"TPCDIS071E Un ID utilisateur et un mot de passe valides sont requis."},
            {CONTAINS_NO_DATA,"TPCDIS060E Aucune donnée n''a été entrée."},
            {PROFILE_NAME_DUPLICATE,"TPCDIS063E Le nom de profil indiqué existe déjà."},
            {AUTHENTICATION_FAILED,"TPCDIS072E Echec de l''authentification. Vérifiez l''ID utilisateur et le mot de passe. Un ID utilisateur et un mot de passe valides sont requis."},
            {CONTAINS_INVALID_PORT,"TPCDIS073E La zone de port contient des données non valides."},
            {CONTAINS_INVALID_IP_HOSTNAME_VALUE,"TPCDIS074E La liste contient une adresse IP ou des données de noms d''hôtes non valides."},
            {MUST_SELECT_SRG_VALUE,"TPCDIS075E Aucune sélection SRG effectuée"},
            {MUST_ENTER_DB_VALUE,"TPCDIS076E Entrez le nom de la base de données."},
            {BAD_IP_PORT,"TPCDIS077E Adresse IP ou port incorrect(e)"},
            {SERVER_VERSION_NOT_SUPPORTED,"TPCDIS079E Cette fonction nécessite la version TCP 4.1.0 ou version ultérieure."},
            {BAD_DATABASE_NAME,"TPCDIS078E Nom de base de données incorrect"},
            {SQL_TABLE_ERROR,"TPCDIS080E La table ou la vue de base de données TPC n''existe pas."},
    };
    
}
