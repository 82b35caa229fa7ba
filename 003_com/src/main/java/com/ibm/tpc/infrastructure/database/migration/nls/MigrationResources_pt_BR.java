/*
 * Supplies the Brazilian Portuguese texts for the migration utility's log and status messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle finds this class by its _pt_BR name
 * suffix when the requested locale is pt_BR. It then calls getContents once, on the first lookup,
 * to build its key-to-text map. Keys that are not found here are looked up in the parent bundles
 * for the language and the base name. If no bundle has the key, MissingResourceException is
 * thrown. Implementing MessageKeys only brings that interface's members into scope, because the
 * table below uses plain string literals as keys.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/**
 * Portuguese/Brazil
 */
public class MigrationResources_pt_BR
                                     extends ListResourceBundle
                                     implements
                                     MessageKeys
{

    /**
     * ListResourceBundle requires this hook and uses the returned rows to fill its lookup map the
     * first time a key is requested. It returns the shared static table itself, not a fresh array.
     * Each row must be a two-element pair of key and value, and neither may be null, or building
     * the lookup map fails with NullPointerException. If a key appears twice, the later row
     * overwrites the earlier one in the map.
     */
    protected Object getContents()[][]
    {
        return contents;
    }

    /**
     * Each row pairs a message key with its text. The bundle returns the text unchanged, so the
     * {n} placeholders stay as written until the caller formats them, for example with
     * java.text.MessageFormat. For example, "TABLE_RECORDS_ADDED" formatted with "T1" and 5 gives
     * "T1:Registros inseridos 5". "SOURCE_SCHEMA_LEVEL_ERR" uses seven placeholders, {0} to {6}:
     * the component, then the three required and the three current version parts. With arguments
     * "Dados", 3, 3, 0, 3, 1, 0 its second line reads "O nível atual é 3.1.0." Texts containing
     * \n, such as DB_CONNECT_FAILURE and DB_SCHEMA_DNE, break across lines where they are
     * displayed.
     */
    private static final Object[][] contents = { { "FABRIC_PASSONE", "FABRIC_PASSONE: Migrar tabelas exigidas para a descoberta do Fabric." }, { "FABRIC_PASSTWO",
                    "FABRIC_PASSTWO: Atualizar tabelas com colunas digitadas manualmente no banco de dados de origem." }, { "FABRIC_PASSONE_COMPLETE",
                    "A migra\u00c3\u00a7\u00c3\u00a3o de tabelas para a descoberta de Fabric est\u00c3\u00a1 conclu\u00c3\u00adda." }, { "FABRIC_PASSTWO_RUNTPC",
                    "Retorne para o IBM/Tivoli Storage Productivity Center e reinicie o servidor e execute a descoberta de Fabric." }, { "FABRIC_PASSTWO_STOPTPC",
                    "Pare o IBM/Tivoli Storage Productivity Center ap\u00c3\u00b3s a conclus\u00c3\u00a3o da descoberta.  " }, { "FABRIC_PASSTWO_RESTART",
                    "Retorne ao utilit\u00c3\u00a1rio de migra\u00c3\u00a7\u00c3\u00a3o para concluir a migra\u00c3\u00a7\u00c3\u00a3o do Fabric." }, { "FABRIC_MISMATCH",
                    "Um registro na tabela de origem n\u00c3\u00a3o possui um correspondente equivalente na tabela de destino." }, { "TABLE_RECORDS_ADDED",
                    "{0}:Registros inseridos {1}" }, { "TABLE_RECORDS_UPDATED", "{0}:Registros atualizados {1}" }, { "TUPLE_DEBUG", "{0}: {1}" }, { "MIGRATE_TABLES",
                    "Tabela de de Origem {0} migrar para a tabela de destino {1}" }, { "COMPONENT_NAME_DATA", "Dados" }, { "COMPONENT_NAME_DISK", "Disco" }, {
                    "COMPONENT_NAME_EXPERT", "Especialista" }, { "COMPONENT_NAME_PERF", "Desempenho" }, { "COMPONENT_NAME_FABRIC", "Malha" }, {
                    "COMPONENT_NAME_TPC31TO33", "TPC 3.1 para TPC 3.3" }, { "COMPONENT_NAME_TPC23TO33", "Componente 2.3 para TPC 3.3" }, {
                    "COMPONENT_NAME_TPC23TO313", "TPC 2.3 para TPC 3.1.3" }, { "UNKNOWN_COMPONENT", "Componente desconhecido." }, { "COMPONENT_LAUNCH",
                    "Ativando agora o seguinte componente de migra\u00c3\u00a7\u00c3\u00a3o: {0}" }, { "DB_CONNECT_FAILURE",
                    "Uma conex\u00c3\u00a3o com o banco de dados n\u00c3\u00a3o p\u00c3\u00b4de ser estabelecida.\nIsso talvez tenha ocorrido em raz\u00c3\u00a3o de um nome de host inv\u00c3\u00a1lido: {0}, nome de banco de dados: {1}, um usu\u00c3\u00a1rio indefinido: {2}, uma senha ou uma porta incorreta: {3}." }, {
                    "DB_DRIVER_ACCESS_FAIL", "O driver foi localizado, mas n\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel para este processo acess\u00c3\u00a1-lo. Falha ao acessar este banco de dados. Consulte a documenta\u00c3\u00a7\u00c3\u00a3o." }, {
                    "DB_DRIVER_FAIL_TO_FIND", "O driver do banco de dados n\u00c3\u00a3o foi localizado e a conex\u00c3\u00a3o com o banco de dados falhou." }, {
                    "DB_DRIVER_INSTANCE_FAIL", "Falha do banco de dados em instanciar.  Verifique o driver para certificar-se de que ele seja compat\u00c3\u00advel com JDBC." }, {
                    "DB_UNKNOWN_VENDOR", "Este aplicativo n\u00c3\u00a3o suporta conex\u00c3\u00b5es para este tipo de banco de dados.  Verifique a documenta\u00c3\u00a7\u00c3\u00a3o do aplicativo para obter detalhes adicionais." }, {
                    "DB_CONNECT_FAILURE_PORT",
                    "N\u00c3\u00a3o foi poss\u00c3\u00advel obter uma conex\u00c3\u00a3o com o banco de dados.  Isso talvez tenha ocorrido em raz\u00c3\u00a3o de um n\u00c3\u00bamero de porta incorreto." }, {
                    "DB_SCHEMA_DNE",
                    "O esquema do banco de dados {0} n\u00c3\u00a3o existe para o banco de dados {1}.\nOu o banco de dados pode ter sido danificado.\nVerifique o banco de dados para obter um esquema de tabela correto ou entre em contato com o Administrador de DB local." }, {
                    "DB_READ_VERSION_ERR", "Ocorreu um erro ao recuperar as informa\u00c3\u00a7\u00c3\u00b5es de vers\u00c3\u00a3o do {0}." }, { "DB_PRE_TPC33_VER",
                    "O esquema de destino {0} precisa ter a vers\u00c3\u00a3o 3.3.0 ou superior." }, { "EXPERT_TABLE_INIT_FAILURE",
                    "Ocorreu um erro durante a inicializa\u00c3\u00a7\u00c3\u00a3o da migra\u00c3\u00a7\u00c3\u00a3o da tupla." }, { "EXPERT_TABLE_UPDATE_TUPLE_FAILURE",
                    "Ocorreu um erro durante a tentativa em atualizar a tupla" }, { "EXPERT_TABLE_CREATE_TUPLE_FAILURE",
                    "Ocorreu um erro durante a tentativa de criar a tupla." }, { "EXPERT_TABLE_DELETE_TUPLE_FAILURE",
                    "Ocorreu um erro ao tentar excluir a tupla." }, { "EXPERT_TABLE_MIGRATE_FAILURE", "Ocorreu um erro durante o processo de migra\u00c3\u00a7\u00c3\u00a3o." }, {
                    "EXPERT_TABLE_UNIQUE_TUPLE_FAILURE", "Ocorreu um erro durante a tentativa em recuperar uma tupla exclusiva." }, { "TABLE_SUCCEEDED",
                    "A tabela {0} concluiu sua migra\u00c3\u00a7\u00c3\u00a3o com \u00c3\u00aaxito." }, { "TABLE_FAILED", "Falha na tabela {0} ao migrar seus dados" }, { "NUM_TUPLES_MIGRATED",
                    "As {0} tuplas foram migradas com \u00c3\u00aaxito" }, { "NUM_TUPLES_UPDATED", "As {0} tuplas foram atualizadas com \u00c3\u00aaxito" }, { "ROLLING_BACK",
                    "Ocorreu uma falha.  O componente est\u00c3\u00a1 tentando fazer o rollback de suas altera\u00c3\u00a7\u00c3\u00b5es." }, { "TABLE_ATTEMPT",
                    "Tentando migrar dados para {0}" }, { "COMMIT_SUCCESS", "Os dados foram confirmados com \u00c3\u00aaxito" }, { "CONNECTION_NULL",
                    "A conex\u00c3\u00a3o com o banco de dados foi nula" }, { "MIGRATION_STARTED", "{0} Migra\u00c3\u00a7\u00c3\u00a3o Iniciada" }, { "DB_CONNECTIONS_ESTABLISHED",
                    "As conex\u00c3\u00b5es com o banco de dados foram estabelecidas" }, { "SCHEMA_UPGRADED",
                    "O esquema da vers\u00c3\u00a3o 2.x foi atualizado para o esquema da vers\u00c3\u00a3o 2.3" }, { "MIGRATION_SETUP_SUCCESS_START_PROCESS",
                    "A migra\u00c3\u00a7\u00c3\u00a3o foi configurada com \u00c3\u00aaxito. Iniciando a migra\u00c3\u00a7\u00c3\u00a3o de dados..." }, { "RETRIEVE_DATA_SUCCESS",
                    "A recupera\u00c3\u00a7\u00c3\u00a3o de dados a partir do banco de dados foi feita com \u00c3\u00aaxito" }, { "MIGRATION_COMPLETE",
                    "{0} A migra\u00c3\u00a7\u00c3\u00a3o de dados foi conclu\u00c3\u00adda com \u00c3\u00aaxito" }, { "CLOSING_CONNECTIONS", "Fechando as conex\u00c3\u00b5es com o banco de dados..." }, {
                    "SCHEMA_UPGRADE_FAILED", "Falha no upgrade do esquema da vers\u00c3\u00a3o 2.x" }, { "TABLE_MISSING", "Uma das tabelas exigidas est\u00c3\u00a1 ausente" }, {
                    "TUPLE_DISCARDED", "A tupla a seguir ser\u00c3\u00a1 descartada, pois um valor nulo foi localizado: {0}" }, { "DUPLICATE_TUPLE_DISCARDED",
                    "A tupla a seguir ser\u00c3\u00a1 descartada, pois possui uma chave duplicada: {0}" }, { "NUMBER_TUPLES_MIGRATED",
                    "Houve migra\u00c3\u00a7\u00c3\u00a3o das seguintes tuplas: " }, { "NO_DATA_TO_MIGRATE", "N\u00c3\u00a3o havia nenhum dado a ser migrado" }, { "MIGRATION_COMPLETED",
                    "Migra\u00c3\u00a7\u00c3\u00a3o para {0} conclu\u00c3\u00adda com \u00c3\u00aaxito." }, { "UNEXPECTED_DATA_FORMAT", "A tabela {0}, coluna {1}, cont\u00c3\u00a9m dados inesperados: {2}. Substituindo dados por: {3}." }, {
                    "PROPERTY_FILE_OPENNED", "Arquivo de propriedades aberto para {0} conclu\u00c3\u00addo com \u00c3\u00aaxito." }, { "PROPERTY_FILE_ERROR",
                    "Erro no Arquivo de Propriedades." }, { "PROPERTY_FILE_WRITE", "{0} grava\u00c3\u00a7\u00c3\u00a3o conclu\u00c3\u00adda para o Arquivo de Propriedades." }, {
                    "PROPERTY_FILE_CLOSED", "Fechamento bem-sucedido do Arquivo de Propriedades." }, { "COMPONENT_ALREADY_RUN",
                    "{0} j\u00c3\u00a1 processado.  O componente n\u00c3\u00a3o pode ser executado novamente" }, { "GENERAL_ERROR", "ERRO" }, { "GENERAL_SUCCEEDED", "BEM-SUCEDIDO" }, {
                    "GENERAL_FAILED", "COM FALHA" }, { "CHECK_LOG", "consulte os arquivos de log para obter informa\u00c3\u00a7\u00c3\u00b5es adicionais." }, { "MIGRATION_CANCEL",
                    "O usu\u00c3\u00a1rio pediu o cancelamento da migra\u00c3\u00a7\u00c3\u00a3o {0}.  Aguarde." }, { "MIGRATION_CURRENT_TBL_COMMIT",
                    "O componente est\u00c3\u00a1 completando a migra\u00c3\u00a7\u00c3\u00a3o da tabela atual." }, { "MIGRATION_CURRENT_TBL_ROLLBACK",
                    "O processamento da tabela atual ser\u00c3\u00a1 reduzido." }, { "MIGRATION_REMAIN_TBL_CANCEL",
                    "A migra\u00c3\u00a7\u00c3\u00a3o das tabelas remanescentes ser\u00c3\u00a1 cancelada." }, { "ERROR_STARTING_313HANDLER",
                    "O manipulador TPC 3.1.3 n\u00c3\u00a3o p\u00c3\u00b4de ser iniciado." }, { "ERROR_STARTING_23HANDLER",
                    "O manipulador de componentes 2.3 n\u00c3\u00a3o p\u00c3\u00b4de ser iniciado." }, { "ERROR_NOT_DEFINED_IN_PROPERTY_FILE",
                    "{0} n\u00c3\u00a3o \u00c3\u00a9 definido em {1}" }, { "DB_CONNECT_INIT", "Iniciando conex\u00c3\u00a3o {0}..." }, { "NO_JDBC_DRIVERS",
                    "Imposs\u00c3\u00advel localizar os drivers JDBC {0}" }, { "SELECT_JDBC_DRIVERS", "Selecionar driver JDBC {0}" }, { "MISSING_JDBC_DRIVERS",
                    "Alguns arquivos do driver JDBC podem estar ausentes do caminho de classe" }, { "SOURCE_SCHEMA_LEVEL_ERR",
                    "Para migrar o componente {0}, o n\u00c3\u00advel de esquema de origem deve ser {1}.{2}.{3}.\nO n\u00c3\u00advel atual \u00c3\u00a9 {4}.{5}.{6}." }, {
                    "MIGRATE_DATA_TARGET_MSG", "Para migrar o componente {0}, esse utilit\u00c3\u00a1rio\nprecisa ser executado a partir da m\u00c3\u00a1quina de destino." }, { "DB_CREATE_SCHEMA",
                    "Criando esquema {0}..." }, { "DB_CREATE_SCHEMA_FAIL",
                    "N\u00c3\u00a3o foi poss\u00c3\u00advel criar o esquema {0}.  O esquema j\u00c3\u00a1 existe." }, { "MIGRATION_CANCELLED", "A migra\u00c3\u00a7\u00c3\u00a3o do {0} foi cancelada." }, {
                    "RUNTIME_EXEC_START", "Executando {0} ..." }, { "RUNTIME_EXEC_STOP", "{0} conclu\u00c3\u00addo.  C\u00c3\u00b3digo de retorno = {1}." }, { "RUNTIME_EXEC_OUTPUT",
                    "{0}: {1}" }, { "LAUNCH_INSTALLER", "Ativando o instalador ..." }, { "CONTAINER_DIR_MISSING", "Diret\u00c3\u00b3rio do cont\u00c3\u00aainer {0}" }, {
                    "DIRECTORY_SIZE_MISSING", "Tamanho do diret\u00c3\u00b3rio {0}" }, { "SUBSYSTEM_NAME_NOTFOUND",
                    "Endere\u00c3\u00a7o IP n\u00c3\u00a3o localizado para o subsistema {0} no banco de dados PM de origem. Certifique-se de que o subsistema existe no banco de dados da origem. O mesmo dispositivo pode estar presente com nomes diferentes. Esse problema pode ser provocado utilizando a vers\u00c3\u00a3o CIMOM ao coletar os dados de desempenho e, em seguida, excluindo o dispositivo e redescobrindo-o utilizando um CIMOM com uma vers\u00c3\u00a3o diferente." } };
}
