/*
 * Supplies the French text, and a few window sizes, that the migration tool's GUI looks up by key
 * through java.util.ResourceBundle. The _fr suffix on the class name is what lets
 * ResourceBundle.getBundle choose it when the requested locale's language is French. All entries
 * come from the static contents array, which getContents hands to ListResourceBundle.
 * ListResourceBundle builds its key-to-value map from that array the first time a value or the key
 * set is asked for. A key that is absent here is looked up in the parent bundle chain that
 * getBundle attaches.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. Every lookup method, such as getString, getObject,
 * getStringArray and getKeys, is inherited from ListResourceBundle and reads the map built from
 * the returned array.
 */
public class GuiResources_fr extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants {

	/**
	 * It is built only from string literals, so it is a compile-time constant that carries the
	 * license notice inside the class. No row of the lookup table refers to it.
	 */
	static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" +
			"(C)Copyright IBM Corporation 2004.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	/**
	 * Each row is a pair: the key first, then its value. ListResourceBundle throws
	 * NullPointerException while building its map if either element of a row is null, so no row
	 * may hold null. Most values are String and are read with getString, for example
	 * getString("APPLY_LABEL") yields "Appliquer". The combo box rows hold String[] and the window
	 * size rows hold Integer. Those rows must be read with getStringArray or getObject, because
	 * getString on them throws ClassCastException. For example, ((Integer)
	 * getObject("WINDOW_WIDTH")).intValue() gives 730, and
	 * getStringArray("TPC_COMPONENT_COMBOBOX_ITEMS") returns five items whose first is the prompt.
	 */
	private static final Object[][] contents = { 
		// menu titles
		{"DATA_MIGRATION_MENU_FILE", "Fichier"},
		{"DATA_MIGRATION_MENU_HELP", "Aide"},

		// menu item titles
		{"DATA_MIGRATION_MENU_FILE_EXIT", "Quitter"},
		{"DATA_MIGRATION_MENU_HELP_ABOUT", "A propos de"},
		{"DATA_MIGRATION_MENU_VIEW", "Affichage"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS", "Journaux"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", "Divers"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Produit Disk"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", "Produit Expert"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "Produit Fabric"},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", "Produit Performance"},
		
		// menu mnemonics and log menu item accelerators
		{"DATA_MIGRATION_MENU_FILE_MNEMONIC",""},
		{"DATA_MIGRATION_MENU_VIEW_MNEMONIC",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR",""},
		
		{"DATA_MIGRATION_MENU_HELP_MNEMONIC",""},

		// menu item accelerators
		{"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR",""},
		{"DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR",""},

		{"APPLY_LABEL", "Appliquer"},
		{"CANCEL_LABEL", "Annuler"},

		// Main Panel
		{"MAIN_WINDOW_NAME", 
		" IBM/Tivoli Total Productivity Center (TPC) 3.1  - Utilitaire de migration"},
		{"EXISTING_DATABASE_PANEL_LABEL", 
		"Informations sur la base de donn\u00c3\u00a9es 2.x existante"},
		{"TPC_DATABASE_PANEL_LABEL", "Informations sur la base de donn\u00c3\u00a9es 3.1"},
		{"PASSWORD_LABEL", "Mot de passe"},
		{"SCHEMA_NAME_LABEL", "Nom de sch\u00c3\u00a9ma"},
		{"TPC_COMPONENT_LABEL", "Composant"},
		{"DATABASE_VENDOR","Fournisseur de base de donn\u00c3\u00a9es"},
		{"DATABASE_USERID_LABEL", "ID administrateur de BD"},

		// About Panel
		{"ABOUT_PANEL_FIRST_TEXT","IBM/Tivoli Total Productivity Center (TPC) 3.1  - Utilitaire de migration"},
		{"ABOUT_PANEL_SECOND_TEXT", "IBM Confidential, 2005"},
		{"ABOUT_PANEL_NAME", "A propos de"},

		// close button text
		{"CLOSE_BUTTON_TEXT", "Fermer"},

		// TPC Component Combo Box
		{"TPC_COMPONENT_COMBOBOX_ITEMS", new String[] {"Indiquez votre choix...","Disk 2.x","Disk-Performance 2.x","ESS Expert 2.1",
												"Fabric 2.x"}						
		},

		{"DATABASE_VENDOR_COMBOBOX_ITEMS", new String[] {"","",""}},
		// note shown when DB2 7.x is selected
		{"","La s\u00c3\u00a9lection de DB2 7.x requiert l'ex\u00c3\u00a9cution de l'utilitaire de migration sur le syst\u00c3\u00a8me sur lequel tourne le serveur DB2 v7.x."},
		// GUI data error message
		{"GUI_DATA_ERROR_MESSAGE", "Les zones ci-apr\u00c3\u00a8s contiennent des donn\u00c3\u00a9es incorrectes"},		
		
		// Window Width and Height 
		{"WINDOW_WIDTH", new Integer(730)},
		{"WINDOW_HEIGHT", new Integer(375)},
		{"ABOUT_WINDOW_WIDTH", new Integer(350)},
		{"ABOUT_WINDOW_HEIGHT", new Integer(150)},
		
		// Progress Bar label values
		{"PROGRESS_BAR_DISK_STATUS", "Statut de migration du produit Disk"},
		{"PROGRESS_BAR_PERFORMANCE_STATUS", "Statut de migration du produit Disk-Performance"},
		{"PROGRESS_BAR_EXPERT_STATUS", "Statut de migration du produit Expert"},
		{"PROGRESS_BAR_FABRIC_STATUS", "Statut de migration du produit Fabric"},

		// Errors
		{  "ERROR_DB_CONNECTION","Erreur lors de la connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es"},
		{  "ERROR_STATEMENT_CREATION","Erreur lors de la cr\u00c3\u00a9ation d'une instruction"},
		{  "ERROR_QUERY","La requ\u00c3\u00aate de base de donn\u00c3\u00a9es a g\u00c3\u00a9n\u00c3\u00a9r\u00c3\u00a9 une exception SQL"},
		{  "ERROR_ROLLBACK","L'annulation de la base de donn\u00c3\u00a9es a \u00c3\u00a9chou\u00c3\u00a9"},
		{  "ERROR_CHECK_TABLE_EXISTENCE_FAILED","La v\u00c3\u00a9rification de la pr\u00c3\u00a9sence des tables obligatoires a \u00c3\u00a9chou\u00c3\u00a9"},
		{  "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED","La v\u00c3\u00a9rification des conditions pr\u00c3\u00a9requises pour la migration " +
				"(connexions \u00c3\u00a0 la base de donn\u00c3\u00a9es, tables obligatoires) a \u00c3\u00a9chou\u00c3\u00a9"},
                                                               {  "ERROR_SCHEMA_UPGRADE_FAILED","La mise \u00c3\u00a0 niveau du sch\u00c3\u00a9ma de la version 2.x vers la version 2.3 a \u00c3\u00a9chou\u00c3\u00a9"},
		{  "ERROR_SET_AUTOCOMMIT_FAILED","La configuration de la connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es a \u00c3\u00a9chou\u00c3\u00a9"},
		{  "ERROR_FILE_NOT_FOUND","Un fichier obligatoire est introuvable"},
		{  "ERROR_I_O_EXCEPTION","Une erreur d'entr\u00c3\u00a9e-sortie s'est produite"},
		{  "ERROR_ADD_BATCH_EXCEPTION","Erreur lors du transfert de donn\u00c3\u00a9es"},
		{  "ERROR_COMMIT","Une erreur s'est produite lors de la tentative de validation des donn\u00c3\u00a9es"},
		{  "ERROR_NO_DATA_TO_MIGRATE","Aucune donn\u00c3\u00a9e \u00c3\u00a0 migrer"},
		{  "MIGRATION_COMPLETE","La migration est termin\u00c3\u00a9e."},
		{  "MIGRATION_COMPLETE_TITLE","Migration termin\u00c3\u00a9e"},
		{  "FILE_NOT_FOUND","Le fichier obligatoire est introuvable"},		
		{ "ERROR","Erreur "},
		{ "UPDATE_ERROR","Erreur lors de la mise \u00c3\u00a0 jour d'un uplet"},
		{ "CLOSE_DB_ERROR","Erreur lors de la fermeture de la connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es"},
		{ "SCHEMA_ERROR","Erreur lors de la d\u00c3\u00a9finition du sch\u00c3\u00a9ma."},
		{ "TABLE_TRANSFER_ERROR","Erreur lors du transfert de la table"},
		{ "RESULT_ITERATION_ERROR","Erreur lors de l'extraction des donn\u00c3\u00a9es"},
		{ "RESULT_SETS_CLOSE_ERROR","Erreur lors du nettoyage de la connexion"},
		{ "ERROR_ID_GENERATION","Erreur lors de la g\u00c3\u00a9n\u00c3\u00a9ration de l'ID unique de la table en cours"},								
		{ "ERROR_COMPONENT_ALREADY_RUN","Ce composant a d\u00c3\u00a9j\u00c3\u00a0 \u00c3\u00a9t\u00c3\u00a9 trait\u00c3\u00a9. Il ne peut pas \u00c3\u00aatre r\u00c3\u00a9ex\u00c3\u00a9cut\u00c3\u00a9 avec la m\u00c3\u00aame adresse URL source ou cible."}
	};

	/**
	 * ListResourceBundle calls this once, when it first needs its lookup map, and keeps the map it
	 * builds. Changes made to the array after that first lookup therefore never show up through
	 * getString or getObject.
	 */
	protected Object[][] getContents() {
		// The same static array is returned on every call, so every instance of this class reads
		// one shared table.
		return contents;
	}
}
