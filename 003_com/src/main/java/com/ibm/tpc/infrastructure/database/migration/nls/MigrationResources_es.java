/*
 * Supplies Spanish text for the migration tool's log and status messages as a ListResourceBundle,
 * where each entry pairs a string key with a message template. ResourceBundle.getBundle picks this
 * class by its _es suffix when the requested locale is Spanish. ListResourceBundle then calls
 * getContents once and copies the pairs into its own lookup table, which later getString or
 * getObject calls read. Templates carry numbered {n} placeholders that whoever formats them must
 * fill. A key missing here is looked up in the bundle's parent chain instead.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/** Resources for the migration components.
 *
 */
public class MigrationResources_es extends ListResourceBundle implements MessageKeys {
    
    /**
     * Called by ListResourceBundle itself, not by users of the bundle, the first time any key is
     * looked up; its rows become a key-to-value map. Each row must hold exactly a key String
     * followed by its value, and neither may be null, or building the map throws a
     * NullPointerException. If a key appeared twice, the later row would replace the earlier one
     * in the map. A new message therefore needs a key name not already used in the table.
     */
    protected Object[][] getContents(){
        // Returns the same static array on every call. ListResourceBundle copies its pairs into a
        // map on first use and does not read the array again for that bundle instance.
        return contents;
    }
    
    /**
     * Rows are key and template pairs. A value spread over several source lines is joined by + at
     * compile time into one constant string. An embedded \n breaks the displayed message, so
     * DB_SCHEMA_DNE shows as three lines. The highest placeholder index sets how many arguments a
     * caller must pass. SOURCE_SCHEMA_LEVEL_ERR uses {0} to {6}, so seven: the component and two
     * three-part schema levels. UNEXPECTED_DATA_FORMAT uses {0} to {3} but puts the column {1}
     * before the table {0}. NUMBER_TUPLES_MIGRATED has no placeholder and ends in a colon and a
     * space.
     */
    static private final Object[][] contents = {
        {"FABRIC_PASSONE", "FABRIC_PASSONE: Migrar las tablas necesarias para el descubrimiento de entramados."},
        {"FABRIC_PASSTWO", "FABRIC_PASSTWO: Actualizar las tablas con las columnas especificadas manualmente en la base de datos de origen."},
        {"FABRIC_PASSONE_COMPLETE", "La migración de las tablas para el descubrimiento de entramados ha finalizado."},
        {"FABRIC_PASSTWO_RUNTPC", "Vuelva a IBM/Tivoli Storage Productivity Center y reinicie el servidor y ejecute el descubrimiento de entramado"},
        {"FABRIC_PASSTWO_STOPTPC", "Detenga IBM/Tivoli Storage Productivity Center después de que se complete el descubrimiento. "},
        {"FABRIC_PASSTWO_RESTART", "Vuelva al programa de utilizada de migración para completar la migración de entramados."},
        {"FABRIC_MISMATCH", "Un registro de la tabla de origen no tiene la equivalencia correspondiente en la tabla de destino."},
        {"TABLE_RECORDS_ADDED", "{0}: Registros insertados {1}"},
        {"TABLE_RECORDS_UPDATED", "{0}: Registros actualizados {1}"},
        {"TUPLE_DEBUG", "{0}: {1}"},
        {"MIGRATE_TABLES", "La tabla de origen {0} se ha migrado a la tabla de destino {1}"},
        {"COMPONENT_NAME_DATA", "Data"},
        {"COMPONENT_NAME_DISK", "Disk"},
        {"COMPONENT_NAME_EXPERT", "Expert"},
        {"COMPONENT_NAME_PERF", "Performance"},
        {"COMPONENT_NAME_FABRIC", "Fabric"},
        {"COMPONENT_NAME_TPC31TO33", "TPC 3.1 a TPC 3.3"},
        {"COMPONENT_NAME_TPC23TO33", "Componente de 2.3 a TPC 3.3"},
        {"COMPONENT_NAME_TPC23TO313", "TPC 2.3 a TPC 3.1.3"},
        {"UNKNOWN_COMPONENT", "Componente desconocido."},
        {"COMPONENT_LAUNCH", "Se está iniciando el siguiente componente de migración: {0}"},
        {"DB_CONNECT_FAILURE", "No se ha podido obtener una conexión a la base de datos.\n" +
        		             "Es probable que la causa sea un nombre de host incorrecto: {0}, " +
    		             	 "un nombre de base de datos incorrecto: {1}, un usuario no definido: {2}, " +
    		             	 "una contraseña incorrecta o un puerto incorrecto: {3}."},
	    {"DB_DRIVER_ACCESS_FAIL", "Se ha encontrado el controlador, pero este proceso no puede acceder a él.  "+
	    						"Ha fallado el acceso a esta base de datos.  Consulte la documentación."},
	    {"DB_DRIVER_FAIL_TO_FIND", "No se ha encontrado el controlador de base de datos. "+
	    						 "Por tanto, ha fallado la conexión a la base de datos."},
	    {"DB_DRIVER_INSTANCE_FAIL", "No se ha podido crear una instancia del controlador de base de datos.  " +
	    						  "Compruebe que el controlador sea compatible con JDBC."},
	    {"DB_UNKNOWN_VENDOR", "Esta aplicación no admite conexiones a este tipo de base de datos.  " +
	    					"Consulte la documentación de la aplicación para obtener más detalles."},
	    {"DB_CONNECT_FAILURE_PORT", "No se ha podido obtener una conexión a la base de datos.  " +
	    						  "La causa más probable es un número de puerto incorrecto."},
	    {"DB_SCHEMA_DNE", "El esquema de base de datos {0} no existe para la base de datos {1}.\n" +
	    				"O bien, es posible que la base de datos esté dañada.\n" +
	    			    "Compruebe que la base de datos tenga un esquema de tablas correcto o " +
	    			    "póngase en contacto con su administrador de BD local."},
	    {"DB_READ_VERSION_ERR", "Se ha producido un error al recuperar la información de versión de {0}."},
	    {"DB_PRE_TPC33_VER", "El esquema de destino {0} debe tener la versión 3.3.0 o superior."},
	    {"EXPERT_TABLE_INIT_FAILURE", "Se ha producido un error durante la inicialización de la migración de tablas."},
	    {"EXPERT_TABLE_UPDATE_TUPLE_FAILURE", "Se ha producido un error al intentar actualizar un tuple."},
	    {"EXPERT_TABLE_CREATE_TUPLE_FAILURE", "Se ha producido un error al intentar crear un tuple."},
	    {"EXPERT_TABLE_DELETE_TUPLE_FAILURE", "Se ha producido un error al intentar suprimir un tuple."},
	    {"EXPERT_TABLE_MIGRATE_FAILURE", "Se ha producido un error durante el proceso de migración."},
	    {"EXPERT_TABLE_UNIQUE_TUPLE_FAILURE", "Se ha producido un error al intentar recuperar un tuple exclusivo."},
	    {"TABLE_SUCCEEDED", "La migración de la tabla {0} ha finalizado correctamente."},
        {"TABLE_FAILED", "La tabla {0} no ha podido migrar sus datos"},
        {"NUM_TUPLES_MIGRATED", "Se han migrado correctamente {0} tuples"},
        {"NUM_TUPLES_UPDATED", "Se han actualizado correctamente {0} tuples"},
	    {"ROLLING_BACK", "Se ha producido un error.  El componente está intentando retrotraer los cambios."},
	    {"TABLE_ATTEMPT", "Intentando migrar datos a {0}"},
	    {"COMMIT_SUCCESS", "Los datos se han confirmado correctamente"},
	    {"CONNECTION_NULL", "La conexión de base de datos ha sido nula"},
        {"MIGRATION_STARTED", "Se ha iniciado la migración de {0}"},
        {"DB_CONNECTIONS_ESTABLISHED", "Se han establecido las conexiones de base de datos"},
        {"SCHEMA_UPGRADED", "El esquema se ha actualizado de la versión 2.x a la versión 2.3"},
        {"MIGRATION_SETUP_SUCCESS_START_PROCESS", "Configuración de migración correcta. Iniciando la migración de datos..."},
        {"RETRIEVE_DATA_SUCCESS", "La recuperación de datos de la base de datos de origen ha finalizado correctamente"},        
        {"MIGRATION_COMPLETE", "La migración de datos de {0} ha finalizado correctamente"},
        {"CLOSING_CONNECTIONS", "Cerrando las conexiones de base de datos..."},
        {"SCHEMA_UPGRADE_FAILED", "Error de actualización del esquema versión 2.x"},
        {"TABLE_MISSING", "Falta una de las tablas necesarias"},
        {"TUPLE_DISCARDED", "El siguiente tuple se omitirá, porque se ha encontrado " +
                          "un valor nulo: {0}"},
        {"DUPLICATE_TUPLE_DISCARDED", "El siguiente tuple se omitirá, porque tiene una clave duplicada: {0}"},
        {"NUMBER_TUPLES_MIGRATED", "Se ha migrado el siguiente número de tuples: "},
        {"NO_DATA_TO_MIGRATE", "No había datos para migrar"},
        {"MIGRATION_COMPLETED", "La migración de {0} ha finalizado correctamente."},
        {"UNEXPECTED_DATA_FORMAT", "La columna {1} de la tabla {0} contiene datos no esperados: {2}. " +
                                 "Los datos se sustituirán por: {3}."},
        {"PROPERTY_FILE_OPENNED", "El archivo de propiedades de {0} se ha abierto correctamente."},
        {"PROPERTY_FILE_ERROR", "Error en el archivo de propiedades."},
        {"PROPERTY_FILE_WRITE", "{0} ha finalizado correctamente la escritura en el archivo de propiedades."},
        {"PROPERTY_FILE_CLOSED", "El archivo de propiedades se ha cerrado correctamente."},
        {"COMPONENT_ALREADY_RUN", "{0} ya se ha procesado.  El componente no se puede volver a ejecutar"},
        // GENERAL
        {"GENERAL_ERROR", "ERROR"},
        {"GENERAL_SUCCEEDED", "CORRECTO"},
        {"GENERAL_FAILED", "FALLIDO"},
        {"CHECK_LOG", "Consulte los archivos de registro para obtener más información."},
        {"MIGRATION_CANCEL", "El usuario ha solicitado la cancelación de la migración de {0}.  " +
                           "Espere..."},
        {"MIGRATION_CURRENT_TBL_COMMIT", "El componente está completando la migración de la tabla actual."},
        {"MIGRATION_CURRENT_TBL_ROLLBACK", "El proceso de la tabla actual se retrotraerá."},
        {"MIGRATION_REMAIN_TBL_CANCEL", "Se cancelará la migración de las tablas restantes."},
        {"ERROR_STARTING_313HANDLER", "No se ha podido iniciar el manejador de TPC 3.1.3."},
        {"ERROR_STARTING_23HANDLER", "No se ha podido iniciar el manejador de componente de 2.3."},
        {"ERROR_NOT_DEFINED_IN_PROPERTY_FILE", "{0} no está definido en {1}"},
        {"DB_CONNECT_INIT", "Inicializando la conexión {0}..."},
        {"NO_JDBC_DRIVERS", "No se han encontrado los controladores JDBC {0}"},
        {"SELECT_JDBC_DRIVERS", "Seleccione el controlador JDBC {0}"},
        {"MISSING_JDBC_DRIVERS", "Es posible que falten algunos archivos del controlador JDBC en la classpath"},
        {"SOURCE_SCHEMA_LEVEL_ERR", "Para migrar el componente {0}, el nivel de esquema de origen debe ser {1}.{2}.{3}.\n" +
        						  "El nivel actual es {4}.{5}.{6}."},
        {"MIGRATE_DATA_TARGET_MSG", "Para migrar el componente {0}, este programa de utilidad\n" +
                                  "debe ejecutarse desde la máquina de destino."},
        {"DB_CREATE_SCHEMA", "Creando el esquema {0}..."},
        {"DB_CREATE_SCHEMA_FAIL", "No se ha podido crear el esquema {0}.  El esquema ya existe."},
        {"MIGRATION_CANCELLED", "La migración de {0} se ha cancelado."},
        {"RUNTIME_EXEC_START", "Ejecutando {0}..."},
        {"RUNTIME_EXEC_STOP", "{0} ha finalizado.  Código de retorno = {1}."},
        {"RUNTIME_EXEC_OUTPUT", "{0}: {1}"},
        {"LAUNCH_INSTALLER", "Iniciando el instalador..."},
        {"CONTAINER_DIR_MISSING", "Directorio de contenedor {0}"},
        {"DIRECTORY_SIZE_MISSING", "Tamaño de directorio {0}"},
        {"SUBSYSTEM_NAME_NOTFOUND", "No se ha encontrado la dirección IP del subsistema {0} en la base de datos de PM de " +
                                   "origen. Asegúrese de que el subsistema existe en la base de datos de " +
                                   "origen. El mismo dispositivo puede estar presente con diferentes nombres. " +
                                   "Este problema puede estar causado por la utilización de una versión de CIMOM al " +
                                   "recopilar los datos de rendimiento, suprimiendo después el dispositivo y " +
                                   "redescubriéndolo utilizando un CIMOM con una versión distinta."}
    };
}
