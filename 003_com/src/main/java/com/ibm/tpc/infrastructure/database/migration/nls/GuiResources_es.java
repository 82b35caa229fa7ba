/*
 * Supplies Spanish text and window sizes to ResourceBundle.getBundle for a Spanish locale.
 * getContents hands the contents table to ListResourceBundle, which turns it into a key lookup on
 * first use. Callers read strings with getString, combo box item lists with getStringArray, and
 * the Integer window sizes with getObject. A key not found here is looked up in the parent bundle,
 * if any, before MissingResourceException is thrown.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * The bundle behaviour comes from ListResourceBundle, which only requires getContents. The two
 * constant interfaces just make their constants usable here without a prefix.
 */
public class GuiResources_es extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants
{        
    /**
     * Not a row of the contents table, so this text is never served by a bundle lookup. It begins
     * and ends with blank lines that belong to the value.
     */
    static final String COPYRIGHT = 
    "\n\n" +
    "Licensed Materials - Property of IBM\n" +
    "(C)Copyright IBM Corporation 2004.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
        "\n";

    /**
     * Rows pair a key with its value. ListResourceBundle rejects a null key or value with
     * NullPointerException, and the last of any duplicated keys wins. Keys must match callers'
     * spellings exactly. Accented characters are built by appending (char) casts after a string
     * literal, evaluated left to right: in "Contrase" + (char)195 + (char)177 + "a", the left
     * operand is already a String at each step, so each cast adds one character instead of being
     * summed as numbers. The window sizes equal the German table's, 730 by 375 for the main window
     * and 350 by 150 for the about window.
     */
    private static final Object[][] contents = 
    {
      { "DATA_MIGRATION_MENU_FILE", "Archivo" },
	  { "DATA_MIGRATION_MENU_HELP" , "Ayuda" },
	  { "DATA_MIGRATION_MENU_FILE_EXIT" , "Salir" },
  	  { "DATA_MIGRATION_MENU_HELP_ABOUT" , "Acerca de" },
  	  { "DATA_MIGRATION_MENU_VIEW" , "Ver" },
  	  { "DATA_MIGRATION_MENU_VIEW_LOGS" , "Registros" },
  	  { "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS" , "Otros" },
  	  { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK" , "Disk" },
  	  { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT" , "Expert" },
  	  { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC" , "Fabric" },
  	  { "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE" , "Performance" },
  	  {"DATA_MIGRATION_MENU_FILE_MNEMONIC", "r"},
  	  {"DATA_MIGRATION_MENU_VIEW_MNEMONIC", "v" },
  	  {"DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "e"},
  	  {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", "o"},
  	  {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", "d"},
  	  {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", "e"},
  	  {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", "f"},
  	  {"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", "p"},
  	  {"DATA_MIGRATION_MENU_HELP_MNEMONIC", "y"},              
  	  {"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", "s" },
  	  {"DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "a"},
	  { "APPLY_LABEL" , "Aplicar" },
      { "CANCEL_LABEL" , "Cancelar" },
	  { "MAIN_WINDOW_NAME" , "Programa de utilidad de migraci" + (char)195+(char)179 + "n de IBM/Tivoli Total Productivity Center 3.1" },
      { "EXISTING_DATABASE_PANEL_LABEL" , "Informaci" + (char)195+(char)179 + "n de la base de datos 2.x existente" },
      { "TPC_DATABASE_PANEL_LABEL" , "Informaci" + (char)195+(char)179 + "n de la base de datos 3.1" },
      { "PASSWORD_LABEL" , "Contrase" + (char)195+(char)177 + "a" },
      { "SCHEMA_NAME_LABEL" , "Nombre de esquema" },
      { "TPC_COMPONENT_LABEL" , "Componente" },
      { "DATABASE_VENDOR" , "Proveedor de la base de datos" },
      { "DATABASE_USERID_LABEL" , "ID del administrador de BD" },
      { "ABOUT_PANEL_FIRST_TEXT" , "Programa de utilidad de migraci" + (char)195+(char)179 + "n de IBM/Tivoli Total Productivity Center 3.1" },
      { "ABOUT_PANEL_SECOND_TEXT" , "IBM Confidencial, 2005" },
      { "ABOUT_PANEL_NAME" , "Acerca de" },
      { "CLOSE_BUTTON_TEXT" , "Cerrar" },
      { "TPC_COMPONENT_COMBOBOX_ITEMS", new String[] {"Seleccione...", "Disk 2.x" , "Disk-Performance 2.x", "ESS Expert 2.1", "Fabric 2.x" } },
      { "DATABASE_VENDOR_COMBOBOX_ITEMS", new String[] {"Seleccione...", "IBM DB2 v.8.2", "IBM DB2 v.7.2"} },
      { "DB2V7_2_INFO", "La selecci" + (char)195+(char)179 + "n de DB2 7.x requiere que se ejecute el Programa de utilidad de migraci" + (char)195+(char)179 + "n en el sistema en que se ejecuta el servidor de DB2 v7.x." },
      { "GUI_DATA_ERROR_MESSAGE" , "Datos incorrectos en los siguientes campos" }, 
      { "WINDOW_WIDTH" , new Integer(730) },
      { "WINDOW_HEIGHT" , new Integer(375) },
      { "ABOUT_WINDOW_WIDTH" , new Integer(350) },
      { "ABOUT_WINDOW_HEIGHT" , new Integer(150) },
      { "PROGRESS_BAR_DISK_STATUS" , "Estado de la migraci" + (char)195+(char)179 + "n de Disk" },
      { "PROGRESS_BAR_PERFORMANCE_STATUS" , "Estado de la migraci" + (char)195+(char)179 + "n de Disk-Performance" },
      { "PROGRESS_BAR_EXPERT_STATUS" , "Estado de la migraci" + (char)195+(char)179 + "n de EXPERT" },
      { "PROGRESS_BAR_FABRIC_STATUS" , "Estado de la migraci" + (char)195+(char)179 + "n de Fabric" },
      { "ERROR_DB_CONNECTION" , "Error de conexi" + (char)195+(char)179 + "n a la base de datos" },
      { "ERROR_STATEMENT_CREATION" , "Error de creaci" + (char)195+(char)179 + "n de la sentencia" },
      { "ERROR_QUERY" , "La consulta de base de datos ha generado una excepci" + (char)195+(char)179 + "n de SQL" },
      { "ERROR_ROLLBACK" , "Error al retrotraer la base de datos" },
      { "ERROR_CHECK_TABLE_EXISTENCE_FAILED" , "Error al comprobar la existencia de las tablas necesarias" },
      { "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED" , "Error al comprobar los requisitos previos de migraci" + (char)195+(char)179 + "n (conexiones de base de datos, tablas necesarias)" },
      { "ERROR_SCHEMA_UPGRADE_FAILED" , "Error al actualizar el esquema de la versi" + (char)195+(char)179 + "n 2.x a la versi" + (char)195+(char)179 + "n 2.3" },
      { "ERROR_SET_AUTOCOMMIT_FAILED" , "Error al configurar la conexi" + (char)195+(char)179 + "n de base de datos" },
      { "ERROR_FILE_NOT_FOUND" , "No se ha encontrado un archivo necesario" },
      { "ERROR_I_O_EXCEPTION" , "Se ha producido un error de E/S" },
      { "ERROR_ADD_BATCH_EXCEPTION" , "Error al realizar la transferencia de datos" },
      { "ERROR_COMMIT" , "Se ha producido un error al intentar confirmar los datos" },
      { "ERROR_NO_DATA_TO_MIGRATE" , "No hay datos para migrar" },
      { "MIGRATION_COMPLETE" , "La migraci" + (char)195+(char)179 + "n ha finalizado." },
      { "MIGRATION_COMPLETE_TITLE" , "Migraci" + (char)195+(char)179 + "n finalizada" },
      { "FILE_NOT_FOUND" , "No se ha encontrado el archivo necesario" },
      { "ERROR" , "Error " },
      { "UPDATE_ERROR" , "Error al actualizar el tuple" },
      { "CLOSE_DB_ERROR" , "Error al cerrar la conexi" + (char)195+(char)179 + "n de base de datos" },
      { "SCHEMA_ERROR" , "Error al establecer el esquema." },
      { "TABLE_TRANSFER_ERROR" , "Error al transferir la tabla" },
      { "RESULT_ITERATION_ERROR" , "Error al recuperar datos" },
      { "RESULT_SETS_CLOSE_ERROR" , "Error de limpieza de la conexi" + (char)195+(char)179 + "n" },
      { "ERROR_ID_GENERATION" , "Error al generar el ID exclusivo de la tabla actual" },
      { "ERROR_COMPONENT_ALREADY_RUN" , "Este componente ya se ha procesado. No se puede volver a ejecutar con los mismos URL de origen o de destino" }
    };

    /**
     * Invoked by ListResourceBundle when it first needs its map. It hands back the single static
     * table, not a copy, so all instances share the same rows.
     */
    protected Object [][] getContents()
    {
        // The combo box rows hold String arrays, five items for components and three for vendors,
        // each starting with a prompt entry. They need getStringArray, just as the Integer size
        // rows need getObject; getString on them throws ClassCastException.
        return contents;
    }

}
