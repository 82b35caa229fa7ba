package com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1;

import java.util.ListResourceBundle;

/**
 * The bundle's base name is this class name without the _zh_CN suffix. getBundle uses that suffix
 * to match the class to the zh_CN locale, so renaming the class would stop the lookup from
 * reaching these texts.
 */
public class AdvancedDiscoveryTPCVMCPortletResource_zh_CN extends ListResourceBundle {

	/**
	 * Not a lookup key: it never appears in CONTENTS, so getString cannot return it.
	 */
	public static final  String COPYRIGHT = 
		"Licensed Materials - Property of IBM, © Copyright IBM Corp. 1998, 2007. All Rights Reserved.";

	/**
	 * Holds this class's fully qualified name as a plain string. It is not a key and has no row in
	 * CONTENTS.
	 */
	public static final String CLASS_NAME = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource_zh_CN";

	//////////////////////////////////////////////////////////////////////////////////////////
	//                      TPCVMC Portlet Resources
	//////////////////////////////////////////////////////////////////////////////////////////
	//Advanced Discover Land Page
	public static final String TPC_DisplayName = "TPC_DisplayName";

	/**
	 * Each key's value is the same text as its constant name, so a caller may pass either the
	 * constant or the literal. If a value here were changed, the CONTENTS row would follow,
	 * because it uses the constant, but callers passing the old literal would no longer find the
	 * text.
	 */
	public static final String TPCConfigPageTitle = "TPCConfigPageTitle";
	public static final String TPCConfigPageHeading = "TPCConfigPageHeading";

	// View Configure Page 
	public static final  String TPCConfigPage = "TPCConfigPage";

	public static final String TPCColumnSelect = "TPCColumnSelect";


	public static final String TPC = "TPC";

	public static final  String tpcExplain1="tpcExplain1";
	public static final  String tpcExplain2="tpcExplain2";
	public static final  String tpcHostIPPrompt="tpcHostIPPrompt";
	public static final  String tpcPort="tpcPort";
	public static final  String tpcdatabaseName="tpcdatabaseName";
	public static final  String tpcdatabaseUid="tpcdatabaseUid";
	public static final  String tpcdatabasePwd="tpcdatabasePwd";
	public static final  String tpcCredentialExplain1="tpcCredentialExplain1";
	public static final  String tpcSRGExplain1="tpcSRGExplain1";
	public static final  String tpcSRGExplain2="tpcSRGExplain2";
	public static final  String tpcUserId="tpcUserId";
	public static final  String tpcPassword="tpcPassword";
	public static final  String tpcSrgPrevious="tpcSrgPrevious";
	

	public static final String DISCOVERY_TYPE_LABEL = "DISCOVERY_TYPE_LABEL";
	public static final String summaryStatement1 = "summaryStatement1";
	public static final String summaryStatement2 = "summaryStatement2";


	/**
	 * These page keys pair up by suffix: pagename, namepagetitle and namepageheading describe one
	 * wizard page, the 2 and 3 variants the next two pages.
	 */
	public static final  String pagename = "pagename";
	public static final  String namepagetitle = "namepagetitle";
	public static final  String namepageheading = "namepageheading";
	public static final  String pagename2 = "pagename2";
	public static final  String namepagetitle2 = "namepagetitle2";
	public static final  String namepageheading2 = "namepageheading2";
	public static final  String pagename3 = "pagename3";
	public static final  String namepagetitle3 = "namepagetitle3";
	public static final  String namepageheading3 = "namepageheading3";
	public static final  String protocoldesc = "protocoldesc";



	/**
	 * Each error text starts with its message identifier, followed by the translated sentence. The
	 * identifier is part of the stored string itself and is not added by the bundle.
	 */
	public static final String GENERAL_INTERNAL_ERROR="GENERAL_INTERNAL_ERROR";
	/**
	 * The stored text contains a {0} placeholder. The bundle returns it unchanged, so the caller
	 * must format it, for example with MessageFormat, to insert the list of missing fields.
	 */
	public static final String MISSING_REQUIRED_FIELDS="MISSING_REQUIRED_FIELDS";
	public static final String PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME="PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME";
	public static final String DIRECT_IP_ADDRESS_INVALID="DIRECT_IP_ADDRESS_INVALID";
	/* TPC Discovery subagent error return code */
	public static final String IP_ADDRESS_INVALID="IP_ADDRESS_INVALID";
	public static final String INVALID_HOSTNAME="INVALID_HOSTNAME";
	public static final String PROFILE_NAME_REQUIRED="PROFILE_NAME_REQUIRED";
	public static final String PROTOCOL_SELECTION_REQUIRED="PROTOCOL_SELECTION_REQUIRED";
	public static final String CONTAINS_INVALID_IP="CONTAINS_INVALID_IP";
	public static final String MULTICAST_IP_ADDRESS_INVALID="MULTICAST_IP_ADDRESS_INVALID";
	public static final String CONTAINS_INVALID_IP_HOSTNAME="CONTAINS_INVALID_IP_HOSTNAME";
	public static final String MUST_HAVE_UID_PW="MUST_HAVE_UID_PW";
	public static final String CONTAINS_NO_DATA="CONTAINS_NO_DATA";
	public static final String PROFILE_NAME_DUPLICATE="PROFILE_NAME_DUPLICATE";
	public static final String AUTHENTICATION_FAILED="AUTHENTICATION_FAILED";
	public static final String CONTAINS_INVALID_PORT="CONTAINS_INVALID_PORT";
	public static final String CONTAINS_INVALID_IP_HOSTNAME_VALUE="CONTAINS_INVALID_IP_HOSTNAME_VALUE";
	public static final String MUST_SELECT_SRG_VALUE="MUST_SELECT_SRG_VALUE";
	public static final String MUST_ENTER_DB_VALUE="MUST_ENTER_DB_VALUE";
	public static final String BAD_IP_PORT="BAD_IP_PORT";
	public static final String SERVER_VERSION_NOT_SUPPORTED="SERVER_VERSION_NOT_SUPPORTED";
	public static final String BAD_DATABASE_NAME="BAD_DATABASE_NAME";
	public static final String SQL_TABLE_ERROR="SQL_TABLE_ERROR";


	/**
	 * Each row is a two-element {key, value} pair. ListResourceBundle loads the rows into a map,
	 * so row order has no effect; SERVER_VERSION_NOT_SUPPORTED, for example, sits after
	 * BAD_DATABASE_NAME here but is declared before it. A null key or value makes that loading
	 * throw NullPointerException. Every value is a String, which getString requires; a non-String
	 * value would make it throw ClassCastException.
	 */
	private static final Object [][] CONTENTS = {
		{ TPC_DisplayName, "TPC 发现" },

		{ TPCConfigPageTitle, "TPC 配置" },
		{ TPCConfigPageHeading, "为 Total Storage Productivity Center (TPC) 发现配置设置。" },
		{ TPCConfigPage, "我的 TPC 页面" },

		{ TPCColumnSelect, "选择" },

		{ TPC, "TPC" },

		{tpcExplain1,"TPC 数据库服务器用于识别 TPC 服务器。请输入 TPC 数据库服务器的信息。"},
		{tpcExplain2,"以下显示的已禁用字段显示从数据库服务器中访存的 TCP 服务器值。"},
		{ tpcHostIPPrompt,"IP 地址或主机名：" },
		{ tpcPort, "端口：" },
		{ tpcdatabaseName, "数据库名称：" },
		{ tpcdatabaseUid, "数据库用户标识：" },
		{ tpcdatabasePwd, "数据库密码：" },
		{tpcCredentialExplain1,"请为下面的 TPC 服务器输入凭证。"},
		{tpcSRGExplain1,"配置 TPC 系统资源组设置。"},		
		{tpcSRGExplain2,"使用该面板以选择要与此虚拟系统池相关联的系统资源组。"},	
		{ tpcUserId, "TPC 用户标识：" },
		{ tpcPassword, "TPC 密码：" },
		{tpcSrgPrevious, "先前选择的系统资源组："},

		{ DISCOVERY_TYPE_LABEL, "系统资源组："},
		{ summaryStatement1, "您已完成“高级发现”向导。下面显示了您选择的概要文件的摘要。" },
		{ summaryStatement2, "单击“完成”以完成概要文件的创建，或单击“上一步”以返回并修改您的某些选择。" },

		{ pagename, "TPCC 配置页面" },        
		{ namepagetitle, "TPC 数据库配置" },
		{ namepageheading, "为 Total Storage Productivity Center (TPC) 发现配置设置" },

		{ pagename2, "TPC 配置认证页面" },
		{ namepagetitle2, "TPC 服务器配置" },        
		{ namepageheading2, "为 Total Storage Productivity Center (TPC) 发现配置服务器设置" },        

		{ pagename3, "TPCConfigSRGPage" },
		{ namepagetitle3, "TPC 存储资源组选择" },
		{ namepageheading3, "配置 TPC 存储资源组 (SRG) 设置" },
		{ protocoldesc, "Tivoli Storage Productivity Center (TPC) 发现" },

		{GENERAL_INTERNAL_ERROR,"DNZSDS000E 处理时遇到内部错误。"},
		{MISSING_REQUIRED_FIELDS,"DNZSDS001E 尚未提供以下必需信息：{0}。"},
		{PROXY_LIST_CONTAINS_INVALID_IP_HOSTNAME,"DNZSDS002E 所指定的 IP 地址列表包含的一个或多个突出显示的条目无效。"},
		{DIRECT_IP_ADDRESS_INVALID,"DNZSDS003E 直接连接 IP 地址无效。"},
		
		/* TPC Discovery subagent error return code */
		{IP_ADDRESS_INVALID,"TPCDIS050E 提供的 IP 地址无效。"},
		{INVALID_HOSTNAME,"TPCDIS052E 提供的主机名无效。"},
		{PROFILE_NAME_REQUIRED,"TPCDIS053E 必需输入概要文件名称。"},
		{PROTOCOL_SELECTION_REQUIRED,"TPCDIS054E 必须至少选择一个协议名称。"},
		{CONTAINS_INVALID_IP,"TPCDIS055E 突出显示的项包含无效的 IP 地址或无效的 IP 地址范围。"},
		{MULTICAST_IP_ADDRESS_INVALID,"TPCDIS056E 多点广播 IP 地址无效。"},
		{CONTAINS_INVALID_IP_HOSTNAME,"TPCDIS058E 列表包含具有无效 IP 地址或主机名数据的行。该行已突出显示。"},
		{MUST_HAVE_UID_PW,"TPCDIS071E 需要有效用户标识和密码。"},
		{CONTAINS_NO_DATA,"TPCDIS060E 未输入任何数据。"},
		{PROFILE_NAME_DUPLICATE,"TPCDIS063E 提供的概要文件名称已存在。"},
		{AUTHENTICATION_FAILED,"TPCDIS072E 认证失败。请验证用户标识和密码。需要有效用户标识和密码。"},
		{CONTAINS_INVALID_PORT,"TPCDIS073E “端口”字段包含无效数据。"},
		{CONTAINS_INVALID_IP_HOSTNAME_VALUE,"TPCDIS074E 列表包含无效 IP 地址或主机名数据。"},
		{MUST_SELECT_SRG_VALUE,"TPCDIS075E 未选择任何 SRG"},
		{MUST_ENTER_DB_VALUE,"TPCDIS076E 请输入数据库名称。"},
		{BAD_IP_PORT,"TPCDIS077E IP 地址或端口错误"},
		{BAD_DATABASE_NAME,"TPCDIS078E 数据库名称错误"},
		{SERVER_VERSION_NOT_SUPPORTED,"TPCDIS079E 该功能要求 TPC V4.1.0 或更高版本。"},
		{SQL_TABLE_ERROR,"TPCDIS080E TPC 数据库表或视图不存在。"}

	};
	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle calls this the first
	 * time a key is requested and keeps the pairs in its own map, so later changes to the array
	 * are not seen by a bundle that has already loaded.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
}
