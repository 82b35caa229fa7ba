/*
 * Supplies the Spanish text for the same advanced-discovery wizard. It maps the same fifty-five
 * keys as the English bundle to Spanish labels, headings, explanations, summary lines and error
 * messages. ResourceBundle.getBundle picks this class through its _es suffix when the requested
 * locale's language is Spanish. It is also used for a locale such as es_MX when no more specific
 * class exists. As in the English bundle, getContents hands the CONTENTS pairs to
 * ListResourceBundle on the first lookup, and getString then reads from the resulting map. A key
 * missing here would be looked up in the parent bundle of the getBundle chain instead.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

/**
 * 
 * This is the resource bundle for the TPC advanced discovery portlet in Spanish.
 *
 * @see     	java.util.ListResourceBundle
 *
 */
public class AdvancedDiscoveryTPCVMCPortletResource_es extends ListResourceBundle {
	
   /** 
   * The constructor.
   */
  public AdvancedDiscoveryTPCVMCPortletResource_es() {
      // A public no-argument constructor is what getBundle needs to instantiate the class
      // reflectively. Without it, or with reduced visibility, this Spanish bundle cannot be
      // loaded.
      super();
  }
  
	 /**
	 * The resource bundle content.
	 */
  public Object[][] getContents()
  {
      // Hands the static CONTENTS table to ListResourceBundle, which copies the pairs into its
      // lookup map once. A null entry raises NullPointerException then, and a repeated key keeps
      // only its last value.
      return CONTENTS;
  }

  /** 
	 * The String which is the copyright notice.
	 */
  public static final String COPYRIGHT = "Materiales bajo licencia - Propiedad de IBM, "
              + "(C) Copyright IBM Corp. 1998, 2007. Todos los derechos reservados.";

  /** 
   * The name of this class.
   */
  public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_es"; 

// Resource bundle keys
  public static final String TPC_DisplayName         = "TPC_DisplayName"; //$NON-NLS-1$
  /**
   * These key constants repeat the English bundle's names and values one for one. A lookup key is
   * shared across languages only if the strings match exactly, including case. A key edited in one
   * class but not the other makes the Spanish lookup miss and fall back, or throw
   * MissingResourceException.
   */
  public static final String TPCConfigPageTitle         = "TPCConfigPageTitle"; //$NON-NLS-1$
  public static final String TPCConfigPageHeading         = "TPCConfigPageHeading"; //$NON-NLS-1$
  public static final String TPCConfigPage         = "TPCConfigPage"; //$NON-NLS-1$
  public static final String TPCColumnSelect         = "TPCColumnSelect"; //$NON-NLS-1$
  public static final String TPC         = "TPC"; //$NON-NLS-1$
  public static final String tpcExplain1   =   "tpcExplain1"; //$NLS-tpcExplain1$
  public static final String tpcExplain2   =   "tpcExplain2"; //$NLS-tpcExplain2$
  public static final String tpcHostIPPrompt   =   "tpcHostIPPrompt"; //$NLS-tpcHostIPPrompt$
  public static final String tpcPort   =   "tpcPort"; //$NLS-tpcPort$
  public static final String tpcdatabaseName   =   "tpcdatabaseName"; //$NLS-tpcdatabaseName$
  public static final String tpcdatabaseUid   =   "tpcdatabaseUid"; //$NLS-tpcdatabaseUid$
  public static final String tpcdatabasePwd   =   "tpcdatabasePwd"; //$NLS-tpcdatabasePwd$
  public static final String tpcCredentialExplain1   =   "tpcCredentialExplain1"; //$NLS-tpcCredentialExplain1$
  public static final String tpcSRGExplain1   =   "tpcSRGExplain1"; //$NLS-tpcSRGExplain1$
  public static final String tpcSRGExplain2   =   "tpcSRGExplain2"; //$NLS-tpcSRGExplain2$
  public static final String tpcUserId   =   "tpcUserId"; //$NLS-tpcUserId$
  public static final String tpcPassword   =   "tpcPassword"; //$NLS-tpcPassword$
  public static final String tpcSrgPrevious   =   "tpcSrgPrevious"; //$NLS-tpcSrgPrevious$
  /**
   * Despite the key's name, CONTENTS maps it to the label for the system resource group selection.
   */
  public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL"; //$NLS-DISCOVERY_TYPE_LABEL$
  public static final String summaryStatement1   =   "summaryStatement1"; //$NLS-summaryStatement1$
  public static final String summaryStatement2   =   "summaryStatement2"; //$NLS-summaryStatement2$
  /**
   * pagename, pagename2 and pagename3 keep the same untranslated values as in the English bundle.
   * Only the titles and headings paired with them are translated, so lookups of these three keys
   * give identical strings in both languages.
   */
  public static final String pagename   =   "pagename"; //$NLS-pagename$
  public static final String namepagetitle   =   "namepagetitle"; //$NLS-namepagetitle$
  public static final String namepageheading   =   "namepageheading"; //$NLS-namepageheading$
  public static final String pagename2   =   "pagename2"; //$NLS-pagename2$
  public static final String namepagetitle2   =   "namepagetitle2"; //$NLS-namepagetitle2$
  public static final String namepageheading2   =   "namepageheading2"; //$NLS-namepageheading2$
  public static final String pagename3   =   "pagename3"; //$NLS-pagename3$
  public static final String namepagetitle3   =   "namepagetitle3"; //$NLS-namepagetitle3$
  public static final String namepageheading3   =   "namepageheading3"; //$NLS-namepageheading3$
  public static final String protocoldesc   =   "protocoldesc"; //$NLS-protocoldesc$
  /**
   * Each error value starts with the same message code as its English counterpart, followed by the
   * Spanish wording. When a message changes, the code stays put and both texts are updated.
   */
  public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR"; //$NLS-GENERAL_INTERNAL_ERROR$
  /**
   * Like its English counterpart, this text keeps the {0} placeholder for MessageFormat. Any
   * translation has to preserve it, or the formatted message drops the field names. Literal
   * apostrophes in this text would also need doubling for MessageFormat.
   */
  public static final String MISSING_REQUIRED_FIELDS = "MISSING_REQUIRED_FIELDS"; //$NLS-MISSING_REQUIRED_FIELDS$
  public static final String PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME = "PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME"; //$NLS-PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME$
  public static final String DIRECT_IP_ADDRESS_INVALID = "DIRECT_IP_ADDRESS_INVALID"; //$NLS-DIRECT_IP_ADDRESS_INVALID$
  public static final String IP_ADDRESS_INVALID = "IP_ADDRESS_INVALID"; //$NLS-IP_ADDRESS_INVALID$
  public static final String INVALID_HOSTNAME = "INVALID_HOSTNAME"; //$NLS-INVALID_HOSTNAME$
  public static final String PROFILE_NAME_REQUIRED = "PROFILE_NAME_REQUIRED"; //$NLS-PROFILE_NAME_REQUIRED$
  public static final String PROTOCOL_SELECTION_REQUIRED = "PROTOCOL_SELECTION_REQUIRED"; //$NLS-PROTOCOL_SELECTION_REQUIRED$
  public static final String CONTAINS_INVALID_IP = "CONTAINS_INVALID_IP"; //$NLS-CONTAINS_INVALID_IP$
  public static final String MULTICAST_IP_ADDRESS_INVALID = "MULTICAST_IP_ADDRESS_INVALID"; //$NLS-MULTICAST_IP_ADDRESS_INVALID$
  public static final String CONTAINS_INVALID_IP_HOSTNAME = "CONTAINS_INVALID_IP_HOSTNAME"; //$NLS-CONTAINS_INVALID_IP_HOSTNAME$
  public static final String MUST_HAVE_UID_PW = "MUST_HAVE_UID_PW"; //$NLS-MUST_HAVE_UID_PW$
  public static final String CONTAINS_NO_DATA = "CONTAINS_NO_DATA"; //$NLS-CONTAINS_NO_DATA$
  public static final String PROFILE_NAME_DUPLICATE = "PROFILE_NAME_DUPLICATE"; //$NLS-PROFILE_NAME_DUPLICATE$
  /**
   * The Spanish wording repeats the sentence from MUST_HAVE_UID_PW after the verification request,
   * mirroring the English entry.
   */
  public static final String AUTHENTICATION_FAILED = "AUTHENTICATION_FAILED"; //$NLS-AUTHENTICATION_FAILED$
  public static final String CONTAINS_INVALID_PORT = "CONTAINS_INVALID_PORT"; //$NLS-CONTAINS_INVALID_PORT$
  public static final String CONTAINS_INVALID_IP_HOSTNAME_VALUE = "CONTAINS_INVALID_IP_HOSTNAME_VALUE"; //$NLS-CONTAINS_INVALID_IP_HOSTNAME_VALUE$
  public static final String MUST_SELECT_SRG_VALUE = "MUST_SELECT_SRG_VALUE"; //$NLS-MUST_SELECT_SRG_VALUE$
  public static final String MUST_ENTER_DB_VALUE = "MUST_ENTER_DB_VALUE"; //$NLS-MUST_ENTER_DB_VALUE$
  public static final String BAD_IP_PORT = "BAD_IP_PORT"; //$NLS-BAD_IP_PORT$
  public static final String SERVER_VERSION_NOT_SUPPORTED = "SERVER_VERSION_NOT_SUPPORTED"; //$NLS-SERVER_VERSION_NOT_SUPPORTED$
  public static final String BAD_DATABASE_NAME = "BAD_DATABASE_NAME"; //$NLS-BAD_DATABASE_NAME$
  /**
   * This last pair has no trailing comma, which Java's array initializer allows either way.
   * Appending a new pair needs a comma after this one first, or the class will not compile.
   */
  public static final String SQL_TABLE_ERROR = "SQL_TABLE_ERROR"; //$NLS-SQL_TABLE_ERROR$



  /**
	* The array of static UI text strings.
	*/

  private static final Object[][] CONTENTS = {
      {TPC_DisplayName,"Descubrimiento de TPC"},//$NLS-1$
      {TPCConfigPageTitle,"Configuraci\u00c3\u00b3n de TPC"},//$NLS-1$
      {TPCConfigPageHeading, "Configurar el valor para el descubrimiento de TPC (Total Storage Productivity Center)."},
      {TPCConfigPage, "Mi p\u00c3\u00a1gina TPC"},
      {TPCColumnSelect, "Seleccionar"},
      {TPC, "TPC"},
      {tpcExplain1, "El servidor de base de datos TPC se utiliza para identificar al servidor TPC. Escriba la informaci\u00c3\u00b3n para el servidor de base de datos TPC."},//$NLS-1$
      {tpcExplain2, "Los campos inhabilitados que se muestran a continuaci\u00c3\u00b3n visualizan los valores para el servidor TPC extra\u00c3\u00addos del servidor de base de datos."},//$NLS-1$
      {tpcHostIPPrompt, "Direcci\u00c3\u00b3n IP o nombre de host:"},
      {tpcPort, "Puerto:"},
      {tpcdatabaseName, "Nombre de base de datos:"},//$NLS-1$
      {tpcdatabaseUid, "ID de usuario de base de datos:"},//$NLS-1$
      {tpcdatabasePwd, "Contrase\u00c3\u00b1a de base de datos:"},//$NLS-1$
      {tpcCredentialExplain1, "Escriba los credenciales para el servidor TPC abajo."},//$NLS-1$
      {tpcSRGExplain1, "Configure el valor de grupo de recursos del sistema TPC."},//$NLS-1$
      {tpcSRGExplain2, "Utilice este panel para seleccionar el grupo de recursos del sistema que se asociar\u00c3\u00a1 a esta agrupaci\u00c3\u00b3n de sistemas virtual."},//$NLS-1$
      {tpcUserId, "ID de usuario de TPC:"},//$NLS-1$
      {tpcPassword, "Contrase\u00c3\u00b1a de TPC."},//$NLS-1$
      {tpcSrgPrevious, "Selecci\u00c3\u00b3n del grupo de recursos del sistema anterior:"},//$NLS-1$
      {DISCOVERY_TYPE_LABEL, "Grupo de recursos del sistemas:"},//$NLS-1$
      {summaryStatement1, "Ha completado el asistente de Descubrimiento avanzado. A continuaci\u00c3\u00b3n, se presenta un resumen de sus selecciones de perfil."},//$NLS-1$
      {summaryStatement2, "Pulse Finalizar para completar la creaci\u00c3\u00b3n del perfil o Atr\u00c3\u00a1s para regresar y modificar algunas de sus configuraciones."},//$NLS-1$
      {pagename, "TPCConfigurationPage"},
      {namepagetitle, "Configuraci\u00c3\u00b3n de BD de TPC"},
      {namepageheading, "Configurar el valor para el descubrimiento de TPC (Total Storage Productivity Center)"},
      {pagename2, "TPCConfigCredentialPage"},
      {namepagetitle2, "Configuraci\u00c3\u00b3n del servidor TPC"},
      {namepageheading2, "Configurar el valor del servidor para el descubrimiento de TPC (Total Storage Productivity Center)"},
      {pagename3, "TPCConfigSRGPage"},
      {namepagetitle3, "Selecci\u00c3\u00b3n de grupo de recursos de almacenamiento TPC"},
      {namepageheading3, "Configurar el valor de SRG (Storage Resource Group) de TPC"},
      {protocoldesc, "Descubrimiento de Tivoli Storage Productivity Center (TPC)"},
      {GENERAL_INTERNAL_ERROR, "DNZSDS000E Se ha producido un error interno durante el proceso."},
      {MISSING_REQUIRED_FIELDS, "DNZSDS001E No se ha proporcionado la siguiente informaci\u00c3\u00b3n necesaria: {0}."},
      {PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME, "DNZSDS002E La lista de direcciones IP especificada contiene una o varias entradas resaltadas que no son v\u00c3\u00a1lidas."},
      {DIRECT_IP_ADDRESS_INVALID, "DNZSDS003E La direcci\u00c3\u00b3n IP de conexi\u00c3\u00b3n directa no es v\u00c3\u00a1lida."},
      {IP_ADDRESS_INVALID, "TPCDIS050E La direcci\u00c3\u00b3n IP suministrada no es v\u00c3\u00a1lida."},
      {INVALID_HOSTNAME, "TPCDIS052E El nombre de host suministrado no es v\u00c3\u00a1lido."},
      {PROFILE_NAME_REQUIRED, "TPCDIS053E Debe especificarse un nombre de perfil."},
      {PROTOCOL_SELECTION_REQUIRED, "TPCDIS054E Se debe seleccionar al menos un nombre de protocolo."},
      {CONTAINS_INVALID_IP, "TPCDIS055E La entrada resaltada contiene una direcci\u00c3\u00b3n IP no v\u00c3\u00a1lida o un rango de direcciones IP no v\u00c3\u00a1lido."},
      {MULTICAST_IP_ADDRESS_INVALID, "TPCDIS056E La direcci\u00c3\u00b3n IP de multidifusi\u00c3\u00b3n no es v\u00c3\u00a1lida."},
      {CONTAINS_INVALID_IP_HOSTNAME, "TPCDIS058E La lista contiene una fila con una direcci\u00c3\u00b3n IP o con datos de nombre de host no v\u00c3\u00a1lidos. La fila se ha resaltado."},
      {MUST_HAVE_UID_PW, "TPCDIS071E Se requiere un ID de usuario y una contrase\u00c3\u00b1a v\u00c3\u00a1lidos."},
      {CONTAINS_NO_DATA, "TPCDIS060E No se han especificado datos."},
      {PROFILE_NAME_DUPLICATE, "TPCDIS063E El nombre de perfil suministrado ya existe."},
      {AUTHENTICATION_FAILED, "TPCDIS072E Ha fallado la autenticaci\u00c3\u00b3n. Verifique el ID de usuario y la contrase\u00c3\u00b1a. Se requiere un ID de usuario y una contrase\u00c3\u00b1a v\u00c3\u00a1lidos."},
      {CONTAINS_INVALID_PORT, "TPCDIS073E El campo de puerto contiene datos no v\u00c3\u00a1lidos."},
      {CONTAINS_INVALID_IP_HOSTNAME_VALUE, "TPCDIS074E La lista contiene una direcci\u00c3\u00b3n IP o datos de nombre de host no v\u00c3\u00a1lidos."},
      {MUST_SELECT_SRG_VALUE, "TPCDIS075E No se ha realizado ninguna selecci\u00c3\u00b3n de SRG."},
      {MUST_ENTER_DB_VALUE, "TPCDIS076E Escriba el nombre de base de datos."},
      {BAD_IP_PORT, "TPCDIS077E Direcci\u00c3\u00b3n IP o puerto err\u00c3\u00b3neos"},
      {SERVER_VERSION_NOT_SUPPORTED, "TPCDIS079E Esta funci\u00c3\u00b3n requiere TPC versi\u00c3\u00b3n 4.1.0 o superior."},
      {BAD_DATABASE_NAME, "TPCDIS078E Nombre de base de datos err\u00c3\u00b3neo"},
      {SQL_TABLE_ERROR, "TPCDIS080E La tabla o la vista de la base de datos TPC no existe."}


  };

}
