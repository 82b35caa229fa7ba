/*
 * Holds the Brazilian Portuguese menu names, labels, error messages and window sizes for the
 * migration tool, using the same keys as the Polish bundle. ResourceBundle.getBundle selects it
 * for the pt_BR locale, tries it before any pt or base bundle, and falls back to those parents for
 * any key it lacks. The table is built once from getContents. Text then comes out through
 * getString, combo box lists through getStringArray and the Integer sizes through getObject.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Both locale bundles carry the same key set. A key present in only one of them is resolved in the
 * other locale only through the parent chain, and a lookup that finds the key nowhere throws
 * MissingResourceException.
 */
public class GuiResources_pt_BR extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants {

    /**
     * Notice text kept as a package-visible constant outside the contents table, so lookups never
     * return it.
     */
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
                                    "(C)Copyright IBM Corporation 2004.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication \n" +
                                    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Row order here does not affect lookup, because rows go into a hash map, but order inside
     * each array value does. TPC_COMPONENT_COMBOBOX_ITEMS holds five items: index 0 is the prompt
     * "Selecionar um..." and indexes 1 to 4 are the four component choices. Any code that reads
     * these items by position relies on that order matching the Polish array. WINDOW_WIDTH 730 and
     * WINDOW_HEIGHT 375 are Integer objects equal to the Polish values, so the window keeps one
     * size in both locales.
     */
    private static final Object[][] contents = {
{ "DATA_MIGRATION_MENU_FILE", "Arquivo" },
{ "DATA_MIGRATION_MENU_HELP", "Ajuda" },
{ "DATA_MIGRATION_MENU_FILE_EXIT", "Sair" },
{ "DATA_MIGRATION_MENU_HELP_ABOUT", "Sobre" },
{ "DATA_MIGRATION_MENU_VIEW", "Visualizar" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS", "Logs" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", "Diversos" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Disco" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", "Especialista" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "Malha" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", "Desempenho"},
{ "DATA_MIGRATION_MENU_FILE_MNEMONIC", "" },
{ "DATA_MIGRATION_MENU_VIEW_MNEMONIC", "" },
{ "DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "" },
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", "" },
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", "" }, 
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", "" },
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", ""}, 
{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", "" },
{ "DATA_MIGRATION_MENU_HELP_MNEMONIC", "" },
{"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", "" }, 
{ "DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "" },
{ "APPLY_LABEL", "Aplicar" },
{ "CANCEL_LABEL", "Cancelar" },
{ "MAIN_WINDOW_NAME", " IBM/Tivoli Total Productivity Center 3.1 Migration Utility" },
{ "EXISTING_DATABASE_PANEL_LABEL", "Informa\u00c3\u00a7\u00c3\u00b5es Sobre o Banco de Dados 2.x Existente" },
{ "TPC_DATABASE_PANEL_LABEL", "Informa\u00c3\u00a7\u00c3\u00b5es Sobre o Banco de Dados 3.1" },
{ "PASSWORD_LABEL", "Senha" },
{ "SCHEMA_NAME_LABEL", "Nome do Esquema" },
{ "TPC_COMPONENT_LABEL", "Componente" },
{ "DATABASE_VENDOR", "Fornecedor do Banco de Dados" },
{ "DATABASE_USERID_LABEL", "ID do Administrador do BD" },
{ "ABOUT_PANEL_FIRST_TEXT", "IBM/Tivoli Total Productivity Center 3.1 Migration Utility" },
{ "ABOUT_PANEL_SECOND_TEXT", "Confidencial IBM, 2005" },
{ "ABOUT_PANEL_NAME", "Sobre" },
{ "CLOSE_BUTTON_TEXT", "Fechar" },
{ "TPC_COMPONENT_COMBOBOX_ITEMS", new String[] { "Selecionar um...", "Disco 2.x", "Desempenho de Disco 2.x", "ESS Expert 2.1", "Fabric 2.x" } },
{ "DATABASE_VENDOR_COMBOBOX_ITEMS", new String[] { "", "", "" } },
{ "", "A sele\u00c3\u00a7\u00c3\u00a3o do DB2 7.x requer que o utilit\u00c3\u00a1rio de migra\u00c3\u00a7\u00c3\u00a3o seja executado no sistema que esteja executando o servidor DB2 v7.x." },
{ "GUI_DATA_ERROR_MESSAGE", "Dados incorretos nos seguintes campos" },

{ "WINDOW_WIDTH", new Integer(730) },
{ "WINDOW_HEIGHT", new Integer(375) },
{ "ABOUT_WINDOW_WIDTH", new Integer(350) },
{ "ABOUT_WINDOW_HEIGHT", new Integer(150) },
{ "PROGRESS_BAR_DISK_STATUS", "" },
{ "PROGRESS_BAR_PERFORMANCE_STATUS", "Status de Migra\u00c3\u00a7\u00c3\u00a3o do Desempenho do Disco" },
{ "PROGRESS_BAR_EXPERT_STATUS", "" },
{ "PROGRESS_BAR_FABRIC_STATUS", "" },
{ "ERROR_DB_CONNECTION", "Erro de Conex\u00c3\u00a3o com o Banco de Dados" },
{ "ERROR_STATEMENT_CREATION", "Erro de cria\u00c3\u00a7\u00c3\u00a3o de instru\u00c3\u00a7\u00c3\u00a3o" },
{ "ERROR_QUERY", "A consulta do banco de dados gerou uma exce\u00c3\u00a7\u00c3\u00a3o SQL" },
{ "ERROR_ROLLBACK", "Falha no rollback do banco de dados" },
{ "ERROR_CHECK_TABLE_EXISTENCE_FAILED", "Falha na verifica\u00c3\u00a7\u00c3\u00a3o da exist\u00c3\u00aancia de tabelas exigidas" },
{ "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED", "Falha na Verifica\u00c3\u00a7\u00c3\u00a3o de Pr\u00c3\u00a9-requisitos da Migra\u00c3\u00a7\u00c3\u00a3o (conex\u00c3\u00b5es com o banco de dados, tabelas necess\u00c3\u00a1rias)" },
{ "ERROR_SCHEMA_UPGRADE_FAILED", "Falha no upgrade da vers\u00c3\u00a3o 2.x para a vers\u00c3\u00a3o 2.3" },
{ "ERROR_SET_AUTOCOMMIT_FAILED", "Falha na configura\u00c3\u00a7\u00c3\u00a3o da conex\u00c3\u00a3o com o banco de dados" },
{ "ERROR_FILE_NOT_FOUND", "Um arquivo necess\u00c3\u00a1rio n\u00c3\u00a3o foi localizado" },
{ "ERROR_I_O_EXCEPTION", "Ocorreu um erro de E/S" },
{ "ERROR_ADD_BATCH_EXCEPTION", "Erro durante a transfer\u00c3\u00aancia de dados" },
{ "ERROR_COMMIT", "Ocorreu um erro durante a tentativa de confirma\u00c3\u00a7\u00c3\u00a3o de dados" },
{ "ERROR_NO_DATA_TO_MIGRATE", "N\u00c3\u00a3o havia nenhum dado a ser migrado" },
{ "MIGRATION_COMPLETE", "" },
{ "MIGRATION_COMPLETE_TITLE", "" },
{ "FILE_NOT_FOUND", "O arquivo necess\u00c3\u00a1rio n\u00c3\u00a3o foi localizado" }, 
           
{ "ERROR", "Erro" }, 
{ "UPDATE_ERROR", "Erro ao atualizar a tupla" }, 
{ "CLOSE_DB_ERROR", "Erro ao fechar a conex\u00c3\u00a3o com o banco de dados" }, 
{ "SCHEMA_ERROR", "Erro ao definir o esquema." }, 
{ "TABLE_TRANSFER_ERROR", "Erro ao transferir a tabela" }, 
{ "RESULT_ITERATION_ERROR", "Erro ao recuperar dados" }, 
{ "RESULT_SETS_CLOSE_ERROR", "Erro de limpeza de conex\u00c3\u00a3o" }, 
{ "ERROR_ID_GENERATION", "Erro ao gerar ID exclusivo para a tabela atual" },
{ "ERROR_COMPONENT_ALREADY_RUN", "Este componente j\u00c3\u00a1 foi processado. N\u00c3\u00a3o \u00c3\u00a9 poss\u00c3\u00advel execut\u00c3\u00a1-lo novamente com as mesmas URLs de origem e/ou de destino"}
                            };

    /**
     * Hands the shared static array to ListResourceBundle, which reads it at the first key lookup
     * and keeps its own map, so the array is not consulted again afterwards.
     */
    @Override
    protected Object[][] getContents() {
        // No copy is made; every call returns the same array reference.
        return contents;
    }
}
