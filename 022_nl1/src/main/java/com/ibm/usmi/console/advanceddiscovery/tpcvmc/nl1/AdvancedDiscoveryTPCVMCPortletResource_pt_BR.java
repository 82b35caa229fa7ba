package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix is what lets ResourceBundle.getBundle pick this class for the Brazilian
 * Portuguese locale, so the class name must keep the base name and suffix.
 */
public class AdvancedDiscoveryTPCVMCPortletResource_pt_BR extends ListResourceBundle {
	
	// Copyright notice.
   public static final String COPYRIGHT = "Materiais Licenciados - Propriedade da IBM, "
         + "(C) Copyright IBM Corp. 1998, 2007. Todos os Direitos Reservados.";

	/**
	 * Holds the fully qualified name of this class. No row in CONTENTS uses it, so it is not a
	 * lookup key.
	 */
	public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_pt_BR";
	
   /**
    * Some rows in CONTENTS write these five keys as string literals instead of using the
    * constants. Lookups still match only because each constant's value equals its name, so
    * changing a value here without the matching literal would make that entry unreachable by this
    * constant.
    */
   public static final String TPC_DisplayName = "TPC_DisplayName";
   public static final String TPCConfigPageTitle = "TPCConfigPageTitle";
   public static final String TPCConfigPageHeading = "TPCConfigPageHeading";
   public static final String TPCConfigPage = "TPCConfigPage";
   public static final String TPCColumnSelect = "TPCColumnSelect";
   
   /**
    * The key and its stored text are both "TPC", so the label stays untranslated.
    */
   public static final String TPC = "TPC"; 
	/**
	 * These keys cover the database connection form: two explanatory paragraphs and the prompts
	 * for host, port, database name, user ID and password.
	 */
	public static final String tpcExplain1 = "tpcExplain1";
	public static final String tpcExplain2 = "tpcExplain2";
	public static final String tpcHostIPPrompt = "tpcHostIPPrompt";
	public static final String tpcPort = "tpcPort";
	public static final String tpcdatabaseName = "tpcdatabaseName";
	public static final String tpcdatabaseUid = "tpcdatabaseUid";
	public static final String tpcdatabasePwd = "tpcdatabasePwd";
	
	/**
	 * These keys cover the server credential step and the resource group selection step, including
	 * the label for the previously chosen group.
	 */
	public static final String tpcCredentialExplain1 = "tpcCredentialExplain1";
	public static final String tpcSRGExplain1 = "tpcSRGExplain1";
	public static final String tpcSRGExplain2 = "tpcSRGExplain2";
	public static final String tpcUserId = "tpcUserId";
	public static final String tpcPassword = "tpcPassword";
	public static final String tpcSrgPrevious = "tpcSrgPrevious";
	
	
	
	/**
	 * The text stored under this key labels the system resource group field and does not name a
	 * discovery type.
	 */
	public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL";
	/**
	 * These two keys hold the wizard's closing summary lines shown before the profile is created.
	 */
	public static final String summaryStatement1 = "summaryStatement1";
	public static final String summaryStatement2 = "summaryStatement2";
		
	// Page name, title and heading keys.
	public static final String pagename = "pagename";
	/**
	 * The pagename values are untranslated identifiers, such as TPCConfigurationPage, that are
	 * stored in the bundle as they are. The title and heading keys next to them hold the
	 * translated text for the same page.
	 */
	public static final String namepagetitle = "namepagetitle";
	public static final String namepageheading = "namepageheading";
	
	public static final String pagename2 = "pagename2";
	public static final String namepagetitle2 = "namepagetitle2";
	public static final String namepageheading2 = "namepageheading2";
	
	public static final String pagename3 = "pagename3";
	public static final String namepagetitle3 = "namepagetitle3";
	public static final String namepageheading3 = "namepageheading3";
	
	// The protocol key description.
	public static final String protocoldesc = "protocoldesc";
	
	// Error Key Codes.
	public static final String GENERAL_INTERNAL_ERROR = "GENERAL_INTERNAL_ERROR";
	/**
	 * Each error value starts with its own message ID followed by the text, so a lookup returns
	 * the ID and the message together. MISSING_REQUIRED_FIELDS contains a {0} placeholder that
	 * stays literal unless the caller formats the text, for example with MessageFormat. Under
	 * MessageFormat an apostrophe would need doubling, and none of these texts contain one.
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
    * ListResourceBundle calls this when it first needs its table, not on every getString, and
    * turns the returned rows into a key-to-value map.
    */
   @Override
   public Object[][] getContents() {
      // Returns the same static array on every call instead of a copy.
      return CONTENTS;
   }

	/**
	 * Each row must have exactly two elements, a String key followed by its value.
	 * ListResourceBundle throws NullPointerException while loading if any key or value is null. If
	 * a key were repeated, only one of its values would be kept. This field is declared after
	 * getContents, but that causes no problem because it is set during class initialization before
	 * any lookup can run. The keys it uses are compile-time constants, so their values are filled
	 * in at compile time regardless of where they are declared.
	 */
	private static final Object[][] CONTENTS = {
		
		{ TPC_DisplayName, "Descoberta do TPC" },
		
		{ "TPCConfigPageTitle",
         "Configuração do TPC" },

      { "TPCConfigPageHeading",
         "Configurar a Definição para Descoberta do Total Storage Productivity" +
         " Center (TPC).",
      },

      { "TPCConfigPage",
         "Minha Página do TPC" },

      { "TPCColumnSelect",
         "Selecionar" },
      
		{ "TPC", "TPC" },

		{ tpcExplain1,
				"O servidor de banco de dados do TPC é usado para identificar o Servidor TPC. Insira as informações para o Servidor de Banco de Dados do TPC.", },
		
		{ tpcExplain2,
				"Os Campos desativados mostrados abaixo exibem valores para o Servidor TPC buscados a partir do Servidor de Banco de dados.", },

		{ tpcHostIPPrompt, "Endereço IP ou Nome do Host:", },
		{ tpcPort, "Porta:", }, 
		{ tpcdatabaseName, "Nome do Banco de Dados:", }, 
		{ tpcdatabaseUid, "ID do Usuário do Banco de Dados:", }, 
		{ tpcdatabasePwd, "Senha do Banco de Dados:", },
		
		{ tpcCredentialExplain1, "Insira as credenciais para o Servidor TPC abaixo.", },
		
		{ tpcSRGExplain1, "Configure a Definição do Grupo de Recursos do Sistema TPC.", },
		{ tpcSRGExplain2, "Use este painel para selecionar o grupo de recursos do sistema a ser associado a esse conjunto de sistemas virtuais.", },
		{ tpcUserId, "ID do Usuário do TPC:", },
		{ tpcPassword, "Senha do TPC:", },
		{ tpcSrgPrevious, "Seleção do Grupo de Recursos do Sistema Anterior:", },
		
		{ DISCOVERY_TYPE_LABEL, "Grupo de Recursos do Sistema:", },
		{ summaryStatement1, "Você concluiu o Assistente de Descoberta Avançada. Um resumo de suas seleções de perfil é apresentado a seguir.", },
		{ summaryStatement2, "Clique em Concluir para concluir a criação do Perfil ou Voltar para retornar e modificar algumas de suas seleções.", },
		
		
		
		{ pagename, "TPCConfigurationPage" },
		{ namepagetitle, "Configuração do BD do TPC" },
		{ namepageheading, "Configurar a Definição para Descoberta do Total Storage Productivity Center (TPC)" },
		
		{ pagename2, "TPCConfigCredentialPage" },
		{ namepagetitle2, "Configuração do Servidor TPC" },
		{ namepageheading2, "Configurar a Definição do Servidor para Descoberta do Total Storage Productivity Center (TPC)" },
		
		{ pagename3, "TPCConfigSRGPage" },
		{ namepagetitle3, "Seleção do Grupo de Recursos de Armazenamento do TPC" },
		{ namepageheading3, "Configurar a Definição do Storage Resource Group (SRG) do TPC" },
		
		{ protocoldesc, "Descoberta do Tivoli Storage Productivity Center (TPC)", },
		
 
		// Keys/Values for TPC errors.
		{ GENERAL_INTERNAL_ERROR, "DNZSDS000E Foi encontrado um erro interno durante o processamento.", },

		{ MISSING_REQUIRED_FIELDS, "DNZSDS001E As informações necessárias a seguir não foram fornecidas: {0}.", },
		
		{ PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME, "DNZSDS002E A lista de endereços IP especificados contém uma ou mais entradas realçadas que são inválidas.", },
		
		{ DIRECT_IP_ADDRESS_INVALID, "DNZSDS003E O endereço IP de Conexão Direta não é válido.", },
		
		{ IP_ADDRESS_INVALID, "TPCDIS050E O endereço IP fornecido não é válido.", },
		
		{ INVALID_HOSTNAME, "TPCDIS052E O nome do host fornecido não é válido.", },
		
		{ PROFILE_NAME_REQUIRED, "TPCDIS053E Um nome de perfil deve ser digitado.", },
		
		{ PROTOCOL_SELECTION_REQUIRED, "TPCDIS054E Pelo menos um nome de protocolo deve ser selecionado.", },
		
		{ CONTAINS_INVALID_IP, "TPCDIS055E A entrada realçada contém um endereço IP inválido ou um intervalo válido de endereços IP.", },
		
		{ MULTICAST_IP_ADDRESS_INVALID, "TPCDIS056E O endereço IP multicast não é válido.", },
		
		{ CONTAINS_INVALID_IP_HOSTNAME, "TPCDIS058E A lista contém uma linha com dados inválidos de endereço IP ou nome do host. A linha foi realçada.", },
		
		{ MUST_HAVE_UID_PW, "TPCDIS071E Um ID de usuário e uma senha válidos são necessários.", },
		
		{ CONTAINS_NO_DATA, "TPCDIS060E Nenhum dado foi digitado.", },
		
		{ PROFILE_NAME_DUPLICATE, "TPCDIS063E O nome do perfil fornecido já existe.", },
		
		{ AUTHENTICATION_FAILED, "TPCDIS072E A autenticação falhou. Verifique o ID de usuário e a senha. Um ID de usuário e uma senha válidos são"
			 + " necessários.", },
		
		{ CONTAINS_INVALID_PORT, "TPCDIS073E O campo Porta contém Dados inválidos.", },
		
		{ CONTAINS_INVALID_IP_HOSTNAME_VALUE, "TPCDIS074E A lista contém uma dados inválidos de endereço IP ou nome do host.", },
		
		{ MUST_SELECT_SRG_VALUE, "TPCDIS075E Não Foi Feita Nenhuma Seleção de SRG", },
		
		{ MUST_ENTER_DB_VALUE, "TPCDIS076E Insira o Nome do Banco de Dados.", },
		
		{ BAD_IP_PORT, "TPCDIS077E Endereço IP ou Porta inválida", },
		
		{ SERVER_VERSION_NOT_SUPPORTED, "TPCDIS079E Esta função requer o TPC versão 4.1.0 ou acima.", },
		
		{ BAD_DATABASE_NAME, "TPCDIS078E Nome do Banco de Dados inválido", },
		
		{ SQL_TABLE_ERROR, "TPCDIS080E A visualização ou tabela de banco de dados do TPC não existe.", },

	};

}
