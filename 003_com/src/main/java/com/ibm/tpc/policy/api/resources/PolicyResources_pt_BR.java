/*
 * Supplies Brazilian Portuguese text for sixteen numbered policies (name, short description and
 * longer explanation for each) and for two zone-limit settings, as a ListResourceBundle. The
 * static key constants name the entries, the contents table pairs every key with its text, and
 * getContents hands that table to the ListResourceBundle machinery, which reads it when it first
 * needs to look up a key. Callers normally reach this class through ResourceBundle.getBundle with
 * the base name com.ibm.tpc.policy.api.resources.PolicyResources and a pt_BR locale, then call
 * getString with one of the key constants. Nothing here changes after class initialization.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * Policy resources for Brazilian Portuguese
 */

public class PolicyResources_pt_BR extends ListResourceBundle {

	/** Resource Names. */
	static final String Policy_1 = "Policy_1";
	/**
	 * Policy_2 through Policy_16 continue the pattern of Policy_1: every key constant in this
	 * class holds a string equal to its own identifier, so code outside the package that cannot
	 * see these package-private fields can still pass the literal, for example "Policy_7", and
	 * reach the same entry. The constants exist to keep this class's own table and same-package
	 * callers from misspelling keys.
	 */
	static final String Policy_2 = "Policy_2";
	static final String Policy_3 = "Policy_3";
	static final String Policy_4 = "Policy_4";
	static final String Policy_5 = "Policy_5";
	static final String Policy_6 = "Policy_6";
	static final String Policy_7 = "Policy_7";
	static final String Policy_8 = "Policy_8";
	static final String Policy_9 = "Policy_9";
	static final String Policy_10 = "Policy_10";
	static final String Policy_11 = "Policy_11";
	static final String Policy_12 = "Policy_12";
	static final String Policy_13 = "Policy_13";
	static final String Policy_14 = "Policy_14";
	static final String Policy_15 = "Policy_15";
	static final String Policy_16 = "Policy_16";

	/**
	 * Description keys are formed by appending _Description to the policy key, so a caller that
	 * has a policy key such as "Policy_4" can build "Policy_4_Description" by concatenation and
	 * find the one-sentence summary for that policy in the table below.
	 */
	static final String Policy_1_Description = "Policy_1_Description";
	static final String Policy_2_Description = "Policy_2_Description";
	static final String Policy_3_Description = "Policy_3_Description";
	static final String Policy_4_Description = "Policy_4_Description";
	static final String Policy_5_Description = "Policy_5_Description";
	static final String Policy_6_Description = "Policy_6_Description";
	static final String Policy_7_Description = "Policy_7_Description";
	static final String Policy_8_Description = "Policy_8_Description";
	static final String Policy_9_Description = "Policy_9_Description";
	static final String Policy_10_Description = "Policy_10_Description";
	static final String Policy_11_Description = "Policy_11_Description";
	static final String Policy_12_Description = "Policy_12_Description";
	static final String Policy_13_Description = "Policy_13_Description";
	static final String Policy_14_Description = "Policy_14_Description";
	static final String Policy_15_Description = "Policy_15_Description";
	static final String Policy_16_Description = "Policy_16_Description";

	/**
	 * Explanation keys follow the same suffix rule with _Explanation. Renaming any constant in
	 * these three runs without changing its string value leaves lookups unchanged, but changing
	 * the string value breaks every caller that builds or hard-codes the key.
	 */
	static final String Policy_1_Explanation = "Policy_1_Explanation";
	static final String Policy_2_Explanation = "Policy_2_Explanation";
	static final String Policy_3_Explanation = "Policy_3_Explanation";
	static final String Policy_4_Explanation = "Policy_4_Explanation";
	static final String Policy_5_Explanation = "Policy_5_Explanation";
	static final String Policy_6_Explanation = "Policy_6_Explanation";
	static final String Policy_7_Explanation = "Policy_7_Explanation";
	static final String Policy_8_Explanation = "Policy_8_Explanation";
	static final String Policy_9_Explanation = "Policy_9_Explanation";
	static final String Policy_10_Explanation = "Policy_10_Explanation";
	static final String Policy_11_Explanation = "Policy_11_Explanation";
	static final String Policy_12_Explanation = "Policy_12_Explanation";
	static final String Policy_13_Explanation = "Policy_13_Explanation";
	static final String Policy_14_Explanation = "Policy_14_Explanation";
	static final String Policy_15_Explanation = "Policy_15_Explanation";
	static final String Policy_16_Explanation = "Policy_16_Explanation";

	/**
	 * These four keys sit outside the numbered pattern. By their text in the table, ZoneCount and
	 * ZoneMemberCount label the maximum number of zones in a fabric and the maximum number of
	 * members in a zone, the same limits that the Policy_12 and Policy_13 descriptions refer to.
	 */
	static final String ZoneCount = "ZoneCount";
	static final String ZoneMemberCount = "ZoneMemberCount";
	/**
	 * The _Description suffix rule applies here as well, so a caller holding "ZoneCount" can build
	 * "ZoneCount_Description" to reach the sentence that explains that setting.
	 */
	static final String ZoneCount_Description = "ZoneCount_Description";
	static final String ZoneMemberCount_Description =
			"ZoneMemberCount_Description";

	/**
	 * Every row is a two-element array of key then value, as ListResourceBundle requires; a null
	 * key or null value in any row makes the bundle throw a NullPointerException when it loads the
	 * table, and a key repeated in two rows leaves only one of its values reachable. The table
	 * holds 52 rows: 16 names, 16 descriptions, 16 explanations and the 4 zone entries. All values
	 * are Strings, so getString works on every key; getObject would also return them. Long texts
	 * are split into several literals joined with +, which the compiler folds into one constant
	 * string, so the split points (some mid-word) do not appear in the result. Worked example:
	 * getBundle(base, pt_BR).getString(ZoneCount) finds the row whose first element is "ZoneCount"
	 * and returns "Contagem de Zona". A key that has no row here, such as "Policy_17", is passed
	 * to any parent bundle the loader attached, and getString throws MissingResourceException if
	 * no bundle in the chain has it.
	 */
	static final Object[][] contents = {
		{ Policy_1, "PolÃ\u00ADtica 1" },
		{ Policy_2, "PolÃ\u00ADtica 2" },
		{ Policy_3, "PolÃ\u00ADtica 3" },
		{ Policy_4, "PolÃ\u00ADtica 4" },
		{ Policy_5, "PolÃ\u00ADtica 5" },
		{ Policy_6, "PolÃ\u00ADtica 6" },
		{ Policy_7, "PolÃ\u00ADtica 7" },
		{ Policy_8, "PolÃ\u00ADtica 8" },
		{ Policy_9, "PolÃ\u00ADtica 9" },
		{ Policy_10, "PolÃ\u00ADtica 10"},
		{ Policy_11, "PolÃ\u00ADtica 11"},
		{ Policy_12, "PolÃ\u00ADtica 12"},
		{ Policy_13, "PolÃ\u00ADtica 13"},
		{ Policy_14, "PolÃ\u00ADtica 14"},
		{ Policy_15, "PolÃ\u00ADtica 15"},
		{ Policy_16, "PolÃ\u00ADtica 16"},
		{ Policy_1_Description,
				"Cada porta do subsistema de armazenamento e do computador conectado " +
						"deve estar em, pelo menos, uma zona nos conjuntos de zonas especificados." },
		{ Policy_2_Description,
				"Cada HBA acessa portas do subsistema de armazenamento ou portas de fita, " +
						"mas nÃ£o ambas." },
		{ Policy_3_Description, "Cada volume Ã© acessado apenas por " +
				"computadores que executam o mesmo tipo e versÃ£o de sistema operacional." },
		{ Policy_4_Description, "Cada zona contÃ©m " +
				"apenas HBAs de um Ãºnico fornecedor." },
		{ Policy_5_Description, "Cada zona contÃ©m " +
				"apenas um Ãºnico modelo de subsistema de armazenamento." },
		{ Policy_6_Description, "Cada zona faz parte de um conjunto de zonas." },
		{ Policy_7_Description, "Cada host deve pertencer a uma zona que " +
				"permita acessar todos seus volumes designados." },
		{ Policy_8_Description, "Cada computador possui apenas HBAs com " +
				"o mesmo modelo e versÃ£o de firmware." },
		{ Policy_9_Description, "Para cada tipo de host e sistema " +
				"operacional, cada HBA de um determinado modelo deve ter os mesmos " +
				"firmware e versÃ£o de driver." },
		{ Policy_10_Description, "Cada comutador de SAN de um " +
				"determinado modelo deve ter a mesma versÃ£o de firmware." },
		{ Policy_11_Description, "Cada subsistema de armazenamento " +
				"de um determinado modelo deve ter a mesma versÃ£o de firmware." },
		{ Policy_12_Description, "Cada malha pode ter no mÃ¡ximo x zonas." },
		{ Policy_13_Description, "Cada zona pode ter no mÃ¡ximo x membros da zona." },
		{ Policy_14_Description, "Plano de ReplicaÃ§Ã£o estÃ¡ intacto com relaÃ§Ã£o aos SRG(s). " },
		{ Policy_15_Description, "Todos os volumes de origem envolvidos nas sessÃµes " +
				"de Failover/Failback do Metro Mirror estÃ£o em conformidade com LSS 1:4 " +
				"primÃ¡rio para secundÃ¡rio em um cenÃ¡rio de direÃ§Ã£o de failback." },
		{ Policy_16_Description, "A conectividade intersite e intrassite Ã© vÃ¡lida para " +
				"implementaÃ§Ãµes do plano de replicaÃ§Ã£o." },
		{ Policy_1_Explanation,
				"Determina se um administrador se esqueceu de zonear uma porta conectada. Colocar a" +
						"s portas conectadas em zonas Ã© Ãºtil por razÃµes de seguranÃ§a e desempenho. As p" +
						"ortas geralmente sÃ£o agrupadas em zonas com base nos aplicativos, sistemas oper" +
						"acionais do servidor, ou fornecedores do HBA. O escopo Malha nÃ£o Ã© suportado p" +
						"or essa polÃ\u00ADtica." },
		{ Policy_2_Explanation,
				"Determina se um HBA acessa o subsistema de armazenamento e as portas " +
						"da fita. Como o gerenciamento do buffer HBA estÃ¡ configurado de maneira difer" +
						"ente para os subsistemas de armazenamento e fita, nÃ£o Ã© desejÃ¡vel utilizar o m" +
						"esmo HBA para o trÃ¡fego de disco e de fita. Uma violaÃ§Ã£o de polÃ\u00ADtic" +
						"a serÃ¡ gerada se o conjunto de zonas permitir que uma porta HBA acesse o disco" +
						" e a fita. Os escopos de Conjunto de Zonas e Malha nÃ£o sÃ£o suportados por " +
						"essa polÃ\u00ADtica porque um HBA pode ser conectado a vÃ¡rias malhas." },
		{ Policy_3_Explanation,
				"Determina se os computadores que executam diferentes sistemas operacionais acessam " +
						"os mesmos volumes de armazenamento. O uso dos mesmos volumes pelos computadores que execu" +
						"tam diferentes sistemas operacionais pode corromper os dados que sÃ£o armazenados nos volume" +
						"s. Isso aplica-se independentemente dos computadores estarem na mesma zona." },
		{ Policy_4_Explanation,
				"Determina se os HBAs dos diferentes tipos de fornecedores estÃ£o em suas " +
						"prÃ³prias zonas. O recebimento de uma RSCN (NotificaÃ§Ã£o Registrada de AlteraÃ§Ã£o " +
						"de Estado) pode fazer com que um HBA perca um dispositivo zoneado, impedindo que o HBA veja ou comunique" +
						"-se com outros dispositivos na zona.  Para evitar a perda de um dispositivo zoneado, mantenha os H" +
						"BAs dos diferentes tipos de fornecedores em suas prÃ³prias zonas." },
		{ Policy_5_Explanation,
				"Determina se diferentes subsistemas de armazenamento estÃ£o na mesma zona. Embo" +
						"ra nenhum problema tÃ©cnico esteja associado aos subsistemas de armazenamento de d" +
						"iferentes fornecedores e de diferentes modelos que estÃ£o na mesma zona, um admin" +
						"istrador pode achar mais difÃ\u00ADcil de organizar. Quando sistemas de armazename" +
						"nto estÃ£o na mesma zona, um administrador pode agrupÃ¡-los facilmente para apl" +
						"icativos diferentes." },
		{ Policy_6_Explanation,
				"Determina a presenÃ§a de zonas Ã³rfÃ£s. As zonas Ã³rfÃ£s nÃ£o estÃ£o associadas a qua" +
						"lquer conjunto de zonas. Elas nÃ£o sÃ£o Ãºteis porque suas definiÃ§Ãµes nÃ£o sÃ£o uti" +
						"lizadas e ocupam recursos do comutador." },
		{ Policy_7_Explanation,
				"Determina se as zonas que foram configuradas pelo administrador de armazenamento permitem" +
						" que cada computador acesse todos os volumes de armazenamento designados a ele. O administ" +
						"rador especifica as portas do subsistema de armazenamento atravÃ©s das quais a porta do computador" +
						" acessa os volumes, mas pode se esquecer de configurar zonas que permitem que as portas se comunique" +
						"m durante a designaÃ§Ã£o do volume. Essa polÃ\u00ADtica tambÃ©m determina se o zoneamento torna o" +
						"s volumes designados inacessÃ\u00ADveis Ã\u00A0s portas do computador. O escopo Malha nÃ£o Ã© suportad" +
						"o por essa polÃ\u00ADtica." },
		{ Policy_8_Explanation,
				"Verifica se existe apenas um Ãºnico tipo de HBA em cada computador. Utilizar " +
						"apenas um tipo de HBA minimiza problemas de configuraÃ§Ã£o. A polÃ\u00ADtica tambÃ©m ve" +
						"rifica se os upgrades de firmware foram feitos corretamente para todos os HBAs em um comput" +
						"ador. O escopo Conjunto de Zonas nÃ£o Ã© suportado por essa polÃ\u00ADtica." },
		{ Policy_9_Explanation,
				"Determina se todos os upgrades de firmware e de driver foram feitos para os" +
						" HBAs no sistema operacional. O escopo Conjunto de Zonas nÃ£o Ã© " +
						"suportado por essa polÃ\u00ADtica." },
		{ Policy_10_Explanation,
				"Determina se os upgrades de firmware foram feitos para todos os comutadores do mesmo " +
						"tipo. Por exemplo, se vocÃª possui quatro modelos idÃªnticos de comutadores SAN do mesm" +
						"o fornecedor e executa um upgrade de firmware em um deles, Ã© melhor executar o upgrade " +
						"em todos os outros. O escopo Conjunto de Zonas nÃ£o Ã© suportado por essa " +
						"polÃ\u00ADtica." },
		{ Policy_11_Explanation,
				"Determina se os upgrades de firmware foram feitos para todos os subsiste" +
						"mas de armazenamento do mesmo tipo. Por exemplo, se vocÃª possui quatro subsistemas de " +
						"armazenamento idÃªnticos do mesmo fornecedor e executa um upgrade de firmware em um deles, " +
						"Ã© melhor executar o upgrade em todos os outros. O escopo Conjunto de Zonas nÃ£o Ã© sup" +
						"ortado por essa polÃ\u00ADtica." },
		{ Policy_12_Explanation,
				"Verifica se o nÃºmero de definiÃ§Ãµes de zona na malha Ã© maior que o nÃºmero q" +
						"ue vocÃª digitou. Em grandes malhas, um nÃºmero muito grande de definiÃ§Ãµes de zona pod" +
						"e se tornar um problema. As definiÃ§Ãµes de zona de malha sÃ£o controladas por um dos" +
						" comutadores nessa malha e limitar seus nÃºmeros assegura que as tabelas de zoneamento do comu" +
						"tador nÃ£o sejam executadas fora do espaÃ§o. O escopo Conjunto de Zonas nÃ£o Ã© supo" +
						"rtado por essa polÃ\u00ADtica." },
		{ Policy_13_Explanation,
				"Verifica se o nÃºmero de membros da zona em uma zona seja maior que o nÃºmero q" +
						"ue vocÃª digitou. Em grandes malhas, um nÃºmero muito grande de membros de zona pode se t" +
						"ornar um problema. Os membros de zona de malha sÃ£o controlados por um dos comuta" +
						"dores nessa malha e limitar seus nÃºmeros assegura que as tabelas de zoneamento do" +
						" comutador nÃ£o sejam executadas fora do espaÃ§o." },
		{ Policy_14_Explanation,
				"Determina se os SRGs que possuem perfis de resiliÃªncia associados estÃ£o intactos com relaÃ§Ã£o" +
						" a seus membros e a seus relacionamentos de replicaÃ§Ã£o." },
		{ Policy_15_Explanation,
				"O Metro Mirror (Failover/Failback) pode ser direcional e atÃ© 4 LSS secundÃ¡rios podem" +
						" ser conectados a um LSS primÃ¡rio." },
		{ Policy_16_Explanation,
				"Verifica se existe conectividade direta ou atravÃ©s da malha Fiber Channel para implementaÃ§Ãµes de sessÃ£o " +
						"de resiliÃªncia." },
		{ ZoneCount, "Contagem de Zona" },
		{ ZoneMemberCount, "Contagem do Membro da Zona" },
		{ ZoneCount_Description, "O nÃºmero mÃ¡ximo de zonas que " +
				"pode estar presente em uma malha." },
		{ ZoneMemberCount_Description,
				"O nÃºmero mÃ¡ximo de membros da zona que pode estar presente em uma zona." }
	};

	/**
	 * ListResourceBundle calls this method to obtain the key/value pairs and builds its own lookup
	 * from them; callers are expected to use getString or getObject rather than this method. A
	 * subclass could override it to add or replace rows, but it must keep the key-then-value shape
	 * described on the table.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle sees the same rows, and code that writes into the returned array changes the
		// table for all of them.
		return contents;
	}
}
