/*
 * Supplies Spanish display text for performance threshold filters as a
 * java.util.ListResourceBundle whose keys come in NAME and DESC pairs. ResourceBundle lookup calls
 * getContents, copies the key and value pairs into its own table the first time it needs them, and
 * then answers getString and getObject by key. Each DESC text names the measure the filter tests
 * and the threshold whose violations are ignored while the filter condition holds.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * The class name ends in a locale suffix, so ResourceBundle.getBundle picks this class for a
 * Spanish locale when asked for the same base name without the suffix. Keys that are not found
 * here are looked up further along the bundle's parent chain.
 */
public class MdRbFilters_es extends ListResourceBundle {
	/**
	 * Each inner array is one entry: element zero is the key and element one is its text, and both
	 * must be non-null or loading the bundle throws NullPointerException. Keys are unique here,
	 * but texts may repeat: READ and READ2 share one name, as do WRITE and WRITE2, and so do all
	 * three PORT_TOT_IO_RATE keys. The descriptions in each group differ only in the threshold
	 * they mention. Embedded quotes are escaped with backslashes, and the double space between
	 * sentences is returned as part of the text.
	 */
	static final Object[][] contents = { { 
			"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
					"Filtro de porcentaje de E/S secuencial" }, {
			"FILTER_DSK_UTIL_SEQ_IO_PERC_DESC", "Establece un filtro basado en la medida \"Porcentaje de E/S secuencial\" de matrices de almacenamiento.  Las infracciones de \"Umbral de porcentaje de utilizaciÃ³n del disco\" se ignoran si se cumple la condiciÃ³n del filtro."}, 
		  {"FILTER_VOL_WR_CACHE_DEL_IO_NAME",
				  "Filtro de velocidad de E/S de retraso de cachÃ© de escritura"},
		  {"FILTER_VOL_WR_CACHE_DEL_IO_DESC",
			  "Establece un filtro basado en la medida \"Velocidad de E/S de retraso de cachÃ© de escritura\" de controladores de almacenamiento.  Las infracciones de \"Umbral del porcentaje de retardo de cachÃ© de escritura\" se ignoran si se cumple la condiciÃ³n del filtro."},
		  {"FILTER_ARRAY_IOS_READ_NAME",
				  "Filtro de velocidad de E/S de lectura de fondo"},
		  {"FILTER_ARRAY_IOS_READ_DESC",
			  "Establece un filtro basado en la medida \"Velocidad de E/S de lectura de fondo\" de matrices y discos gestionados.  Las infracciones de \"Umbral de tiempo de respuesta de lectura de fondo\" se ignoran si se cumple la condiciÃ³n del filtro."},
		  {"FILTER_ARRAY_IOS_WRITE_NAME",
				  "Filtro de velocidad de E/S de escritura de fondo"},
		  {"FILTER_ARRAY_IOS_WRITE_DESC",
			  "Establece un filtro basado en la medida \"Velocidad de E/S de escritura de fondo\" de matrices y discos gestionados.  Las infracciones de \"Umbral de tiempo de respuesta de escritura de fondo\" se ignoran si se cumple la condiciÃ³n del filtro."},
		  {"FILTER_ARRAY_IOS_READ2_NAME",
				  "Filtro de velocidad de E/S de lectura de fondo"},
		  {"FILTER_ARRAY_IOS_READ2_DESC",
			  "Establece un filtro basado en la medida \"Velocidad de E/S de lectura de fondo\" de matrices y discos gestionados.  Las infracciones de \"Umbral de tiempo de espera de lectura de fondo\" se ignoran si se cumple la condiciÃ³n del filtro."},
		  {"FILTER_ARRAY_IOS_WRITE2_NAME",
				  "Filtro de velocidad de E/S de escritura de fondo"},
		  {"FILTER_ARRAY_IOS_WRITE2_DESC",
			  "Establece un filtro basado en la medida \"Velocidad de E/S de escritura de fondo\" de matrices y discos gestionados.  Las infracciones de \"Umbral de tiempo de espera de escritura de fondo\" se ignoran si se cumple la condiciÃ³n del filtro."},
		  {"FILTER_ARRAY_IOS_TOTAL_NAME",
				  "Filtro de velocidad de E/S de fondo total"},
		  {"FILTER_ARRAY_IOS_TOTAL_DESC",
			  "Establece un filtro basado en la medida \"Velocidad de E/S de fondo total\" de discos gestionados.  Las infracciones de \"Umbral de tiempo de respuesta general de fondo\" se ignoran si se cumple la condiciÃ³n del filtro."},
		  {"FILTER_IOG_IOS_TOTAL_NAME",
				  "Filtro de velocidad total de E/S"},
		  {"FILTER_IOG_IOS_TOTAL_DESC",
			  "Establece un filtro basado en la medida \"Velocidad total de E/S\" de grupos de E/S.  Las infracciones de \"Umbral de porcentaje de uso de nodo no preferido\" se ignoran si se cumple la condiciÃ³n del filtro."},
		  {"FILTER_PORT_CONG_SEND_BNDW_NAME",
				  "Filtro de porcentaje de ancho de banda de env\u00c3\u00ado del puerto"},
		  {"FILTER_PORT_CONG_SEND_BNDW_DESC",
			  "Establece el filtro segÃºn la medida de puertos de \"Porcentaje de ancho de banda de env\u00c3\u00ado del puerto\".  Las infracciones de \"Umbral de \u00c3\u00adndice de congestiÃ³n de puerto\" se ignoran si se cumple la condiciÃ³n del filtro."}, 
		  {"FILTER_PORT_TOT_IO_RATE1_NAME",
				  "Filtro de velocidad total de E/S del puerto"},
		  {"FILTER_PORT_TOT_IO_RATE1_DESC",
			  "Establece un filtro basado en la medida \"Velocidad total de E/S del puerto\" de los puertos.  Cualquier violaciÃ³n del \"Umbral de porcentaje de simultaneidad de E/S extrema del puerto\" se ignora cuando se cumple la condiciÃ³n del filtro."},
		  {"FILTER_PORT_TOT_IO_RATE2_NAME",
				  "Filtro de velocidad total de E/S del puerto"},
		  {"FILTER_PORT_TOT_IO_RATE2_DESC",
			  "Establece un filtro basado en la medida \"Velocidad total de E/S del puerto\" de los puertos.  Cualquier violaciÃ³n del \"Umbral de porcentaje de ocupado de E/S del puerto\" se ignora cuando se cumple la condiciÃ³n del filtro."},
		  {"FILTER_PORT_TOT_IO_RATE3_NAME",
				  "Filtro de velocidad total de E/S del puerto"},
		  {"FILTER_PORT_TOT_IO_RATE3_DESC",
			  "Establece un filtro basado en la medida \"Velocidad total de E/S del puerto\" de los puertos.  Cualquier violaciÃ³n del \"Umbral de porcentaje de desbordamiento de E/S del puerto\" se ignora cuando se cumple la condiciÃ³n del filtro."}
	};

	/**
	 * Implements the abstract ListResourceBundle hook. The base class reads the returned array
	 * while it builds its lookup table, so the entries present at that moment become the bundle's
	 * entries.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the static array itself rather than a copy, so every call sees the same inner
		// arrays.
		return contents;
	}
}
