/*
 * Supplies the French-locale display text for performance threshold definitions as a standard Java
 * resource bundle. One static two-column table pairs each string key with its text. The keys come
 * in _NAME and _DESC pairs, a short title and a longer description for one threshold, plus two
 * keys for the enabled yes and no labels. getContents hands the table to ListResourceBundle, which
 * builds its key lookup from it on first use. Callers therefore reach the text through
 * ResourceBundle.getBundle and getString rather than through the array, and no call order is
 * needed beyond loading the bundle.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * The _fr suffix is the locale part of the bundle name, so ResourceBundle.getBundle picks this
 * class when a French locale is requested. Any key missing here is then looked up in the parent
 * bundle for the same base name, if one exists. Renaming the class or moving it to another package
 * breaks that match, and the default text is served instead. Because it extends
 * ListResourceBundle, only getContents has to be written; the superclass supplies handleGetObject,
 * getKeys and the lookup map.
 */
public class MdRbThresholds_fr extends ListResourceBundle {

	/**
	 * Each row is {key, value}: column 0 is the String key and column 1 its text.
	 * ListResourceBundle throws NullPointerException while building its lookup if either column is
	 * null. If the same key appears twice, the later row replaces the earlier one, so a copied row
	 * can silently hide another. getString casts the value to String, so every value here must
	 * stay a String. Row order does not affect lookup. Keys must match, character for character,
	 * those used by callers and by the other locale bundles of the same base name, or the parent's
	 * text appears instead. Literals joined with + form a single value, so each piece must carry
	 * its own space at the join, or words run together.
	 */
	static final Object[][] contents = {

        { "THRESH_IO_RATE_NAME", "Seuil du d\u00c3\u00A9bit total d'E-S" },
        { "THRESH_IO_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
                "d'op\u00c3\u00A9rations d'E-S pour les op\u00c3\u00A9rations de lecture et d'" +
                "\u00c3\u00A9criture des contr\u00c3\u00B4leurs de sous-syst\u00c3\u00A8mes " +
     		    "(clusters) ou des groupes d'E-S.  La m\u00c3\u00A9trique \"D\u00c3\u00A9bit " +
     		    "total d'E-S (globales)\" est compar\u00c3\u00A9e au limites de seuil de chaque " +
     		    "contr\u00c3\u00B4leur ou groupe d'E-S pour chaque intervalle de collecte." },

    	{ "THRESH_DATA_RATE_NAME", "Seuil du d\u00c3\u00A9bit total de donn\u00c3\u00A9es" },
    	{ "THRESH_DATA_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
    			"de m\u00c3\u00A9gaoctets (2^20 octets) transf\u00c3\u00A9r\u00c3\u00A9 par " +
    			"seconde pour les op\u00c3\u00A9rations de lecture et d'\u00c3\u00A9criture des " +
    			"contr\u00c3\u00B4leurs de sous-syst\u00c3\u00A8mes (clusters) ou des groupes " +
    			"d'E-S.  La m\u00c3\u00A9trique \"D\u00c3\u00A9bit total de donn\u00c3\u00A9es\" " +
    			"est compar\u00c3\u00A9e aux limites de seuil de chaque contr\u00c3\u00B4leur " +
    			"ou groupe d'E-S pour chaque intervalle de collecte." },

        { "THRESH_NVS_FULL_PERC_NAME", "Seuil du pourcentage du retard d\u00c3\u00BB au " +
        		"cache d'\u00c3\u00A9criture" },
        { "THRESH_NVS_FULL_PERC_DESC", "D\u00c3\u00A9finit des seuils pour le pourcentage " +
        			"d'op\u00c3\u00A9rations d'E-S retard\u00c3\u00A9es en raison de " +
        		"contraintes d'espace du cache d'\u00c3\u00A9criture, ou d'autres conditions, " +
        		"pour les contr\u00c3\u00B4leurs de sous-syst\u00c3\u00A8mes (clusters) " +
        		"ou les noeuds.  La m\u00c3\u00A9trique \"Pourcentage de " +
        		"retard d\u00c3\u00BB au cache d'\u00c3\u00A9criture\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de chaque " +
        		"contr\u00c3\u00B4leur ou noeud pour chaque intervalle de " +
        		"collecte." },

        { "THRESH_CACHE_HOLD_TIME_NAME", "Seuil de la dur\u00c3\u00A9e de maintien " +
        		"en cache" },
        { "THRESH_CACHE_HOLD_TIME_DESC", "D\u00c3\u00A9finit des seuils, en secondes, " +
        	"pour la dur\u00c3\u00A9e de maintien moyenne en cache, pour les donn\u00c3\u00A9es " +
        		"d'E-S dans les contr\u00c3\u00B4leurs de sous-syst\u00c3\u00A8me (clusters).  " +
        		"Des dur\u00c3\u00A9es courtes indiquent des performances d\u00c3\u00A9favorables." +
        		"  La m\u00c3\u00A9trique \"Dur\u00c3\u00A9e de maintien en cache\" est compar\u00c3\u00A9e " +
        		"aux limites de seuil de chaque contr\u00c3\u00B4leur pour chaque intervalle " +
        		"de collecte." },

        { "THRESH_BACK_IO_RATE_NAME", "Seuil du d\u00c3\u00A9bit total d'E-S de back-end" },
        { "THRESH_BACK_IO_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        	"d'op\u00c3\u00A9rations d'E-S par seconde pour les op\u00c3\u00A9rations de lecture des " +
        		"grappes et disques g\u00c3\u00A9r\u00c3\u00A9s.  La valeur \"D\u00c3\u00A9bit total " +
        		"d'E-S de back-end\" est compar\u00c3\u00A9e aux limites de seuil de chaque grappe, " +
        		"disque g\u00c3\u00A9r\u00c3\u00A9 ou groupe de disques g\u00c3\u00A9r\u00c3\u00A9s " +
        		"\u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_BACK_DATA_RATE_NAME", "Seuil du d\u00c3\u00A9bit total des donn\u00c3\u00A9es " +
        		"de back-end" },
        { "THRESH_BACK_DATA_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        		"m\u00c3\u00A9gaoctets (2^20 octets) transf\u00c3\u00A9r\u00c3\u00A9s par seconde " +
        		"pour les op\u00c3\u00A9rations de lecture et d'\u00c3\u00A9criture de grappes ou de " +
        		"disques g\u00c3\u00A9r\u00c3\u00A9s.  La valeur \"D\u00c3\u00A9bit total des donn\u00c3\u00A9es " +
        		"de back-end\" est compar\u00c3\u00A9e aux limites de seuil pour chaque grappe, disque " +
        		"g\u00c3\u00A9r\u00c3\u00A9 ou groupe de disques g\u00c3\u00A9r\u00c3\u00A9s " +
        		"\u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_BACK_READ_RT_NAME", "Seuil du temps de r\u00c3\u00A9ponse de lecture dorsale" },
        { "THRESH_BACK_READ_RT_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        	"millisecondes pris pour traiter chaque op\u00c3\u00A9ration de lecture de grappe " +
        		"ou de disque g\u00c3\u00A9r\u00c3\u00A9.  La valeur \"Temps de r\u00c3\u00A9ponse " +
        		"en lecture de back-end\" est compar\u00c3\u00A9e aux limites de seuil de chaque " +
        		"grappe ou disque g\u00c3\u00A9r\u00c3\u00A9 \u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_BACK_WRITE_RT_NAME", "Seuil du temps de r\u00c3\u00A9ponse de l'\u00c3\u00A9criture dorsale" },
        { "THRESH_BACK_WRITE_RT_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        	"millisecondes pris pour traiter chaque op\u00c3\u00A9ration d'\u00c3\u00A9criture de " +
        		"grappe ou de disque g\u00c3\u00A9r\u00c3\u00A9.  La valeur \"Temps de r\u00c3\u00A9ponse " +
        		"en \u00c3\u00A9criture de back-end\" est compar\u00c3\u00A9e aux limites de seuil de " +
        		"chaque grappe ou disque g\u00c3\u00A9r\u00c3\u00A9 \u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_BACK_RESP_TIME_NAME", "Seuil de temps de r\u00c3\u00A9ponse total de back-end" },
        { "THRESH_BACK_RESP_TIME_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        	"millisecondes pris pour traiter chaque op\u00c3\u00A9ration d'E-S de disque g\u00c3\u00A9r\u00c3\u00A9, " +
        		"mesur\u00c3\u00A9e au niveau du disque g\u00c3\u00A9r\u00c3\u00A9.  La valeur \"Temps de " +
        		"r\u00c3\u00A9ponse de back-end global\" est compar\u00c3\u00A9e aux limites de seuil de chaque " +
        		"disque g\u00c3\u00A9r\u00c3\u00A9 \u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_BACK_READ_QT_NAME", "Seuil de dur\u00c3\u00A9e en file d'attente dorsale des lectures" },
        { "THRESH_BACK_READ_QT_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        	"millisecondes pass\u00c3\u00A9 en file d'attente par chaque op\u00c3\u00A9ration de lecture " +
        		"avant d'\u00c3\u00AAtre envoy\u00c3\u00A9e \u00c3\u00A0 l'unit\u00c3\u00A9 dorsale.  La " +
        		"valeur \"Temps en file d'attente de lecture de back-end\" est compar\u00c3\u00A9e aux limites " +
        		"de seuil de chaque disque g\u00c3\u00A9r\u00c3\u00A9 \u00c3\u00A0 chaque intervalle de " +
        		"collecte." },

        { "THRESH_BACK_WRITE_QT_NAME", "Seuil de dur\u00c3\u00A9e en file d'attente dorsale des \u00c3\u00A9critures" },
        { "THRESH_BACK_WRITE_QT_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        	"millisecondes pass\u00c3\u00A9 en file d'attente par chaque op\u00c3\u00A9ration d'\u00c3\u00A9criture " +
        		"avant d'\u00c3\u00AAtre envoy\u00c3\u00A9e \u00c3\u00A0 l'unit\u00c3\u00A9 dorsale.  La valeur " +
        		"\"Temps en file d'attente d'\u00c3\u00A9criture de back-end\" est compar\u00c3\u00A9e aux limites " +
        		"de seuil de chaque disque g\u00c3\u00A9r\u00c3\u00A9 \u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_DISK_UTIL_PERC_NAME", "Seuil du pourcentage d'utilisation de disque" },
        { "THRESH_DISK_UTIL_PERC_DESC", "D\u00c3\u00A9finit les seuils du pourcentage d'utilisation " +
        		"approximatif des grappes dans un sous-syst\u00c3\u00A8me particulier, par exemple, " +
        		"le pourcentage moyen du temps pendant lequel le disque associ\u00c3\u00A9 \u00c3\u00A0 la " +
        		"grappe \u00c3\u00A9tait occup\u00c3\u00A9.  La m\u00c3\u00A9trique \"Pourcentage d'utilisation " +
        		"du disque\" est compar\u00c3\u00A9e aux limites de seuil de chaque grappe pour chaque " +
        		"intervalle de collecte." },

        { "THRESH_PORT_IO_RATE_NAME", "Seuil du d\u00c3\u00A9bit d'E-S port total" },
        { "THRESH_PORT_IO_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        	"d'op\u00c3\u00A9rations d'E-S pour les op\u00c3\u00A9rations d'\u00c3\u00A9mission et de r\u00c3\u00A9ception " +
        "d'E-S des ports du sous-syst\u00c3\u00A8me de stockage.  La m\u00c3\u00A9trique \"D\u00c3\u00A9bit total " +
        		"d'E-S port\" est compar\u00c3\u00A9e aux limites de seuil de chaque port pour chaque intervalle de collecte." },

        { "THRESH_PORT_PKT_RATE_NAME", "Seuil total du d\u00c3\u00A9bit de trames de port" },
        { "THRESH_PORT_PKT_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de trames " +
        	"par seconde pour les op\u00c3\u00A9rations d'\u00c3\u00A9mission et de r\u00c3\u00A9ception des " +
        	"ports de commutateur.  La m\u00c3\u00A9trique \"D\u00c3\u00A9bit total de trames port\"  est " +
        		"compar\u00c3\u00A9e aux limites de seuil de chaque port pour chaque intervalle " +
        		"de collecte." },

        { "THRESH_PORT_DATA_RATE_NAME", "Seuil total du d\u00c3\u00A9bit de donn\u00c3\u00A9es port" },
        { "THRESH_PORT_DATA_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        	"de m\u00c3\u00A9gaoctets (2^20 octets) par seconde " +
        		"pour les op\u00c3\u00A9rations d'\u00c3\u00A9mission et de r\u00c3\u00A9ception des " +
        		"ports de sous-syst\u00c3\u00A8me et de commutateur.  " +
        		"La m\u00c3\u00A9trique \"D\u00c3\u00A9bit total de donn\u00c3\u00A9es " +
        		"port\"  est compar\u00c3\u00A9e aux limites de seuil de chaque " +
        		"port pour chaque intervalle de collecte." },

        { "THRESH_PORT_RESP_TIME_NAME", "Seuil du temps de r\u00c3\u00A9ponse total pour le port" },
        { "THRESH_PORT_RESP_TIME_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        		"millisecondes pris pour traiter chaque op\u00c3\u00A9ration d'E-S (envoi et r\u00c3\u00A9ception) " +
        		"des ports de sous-syst\u00c3\u00A8me et de commutateur.  La m\u00c3\u00A9trique " +
        		"\"Temps de r\u00c3\u00A9ponse total pour le port\" est compar\u00c3\u00A9e aux limites de seuil de " +
        		"chaque port pour chaque intervalle de collecte." },

        { "THRESH_ERR_FRAME_RATE_NAME", "Seuil de taux d'erreurs de trame" },
        { "THRESH_ERR_FRAME_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le " +
        		"nombre moyen de trames erron\u00c3\u00A9es par seconde re\u00c3\u00A7u par les ports.  " +
        		"La m\u00c3\u00A9trique \"Taux d'erreurs de trame\" est compar\u00c3\u00A9e aux limites " +
        		"de seuil de chaque port pour chaque intervalle de collecte." },

        { "THRESH_DMP_FRAME_RATE_NAME", "Seuil de taux de trames ignor\u00c3\u00A9es" },
        { "THRESH_DMP_FRAME_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre " +
        		"moyen de trames perdues par manque de m\u00c3\u00A9moires tampon d'" +
        		"h\u00c3\u00B4te disponibles, par seconde.  La m\u00c3\u00A9trique " +
        		"\"Taux de trames ignor\u00c3\u00A9es\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        		"chaque intervalle de collecte." },

        { "THRESH_LNK_FAIL_RATE_NAME", "Seuil de taux d'\u00c3\u00A9chec des liaisons" },
        { "THRESH_LNK_FAIL_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le " +
        		"nombre moyen d'erreurs de liaison, par seconde, survenus sur " +
        		"les ports.  La m\u00c3\u00A9trique \"Taux d'\u00c3\u00A9chec des " +
        		"liaisons\" est compar\u00c3\u00A9e aux limites de seuil de chaque " +
        		"port pour chaque intervalle de collecte." },

        { "THRESH_LOSS_SYNC_NAME", "Seuil de taux de pertes de synchronisation" },
        { "THRESH_LOSS_SYNC_DESC", "D\u00c3\u00A9finit des seuils pour le " +
        		"nombre moyen de fois par seconde qu'une perte de " +
        		"synchronisation confirm\u00c3\u00A9e et persistante " +
        		"s'est produite sur la liaison Fibre Channel.  La m\u00c3\u00A9trique " +
        		"\"Taux de pertes de synchronisation\" est compar\u00c3\u00A9e aux " +
        		"limites de seuil de chaque port pour chaque intervalle de collecte." },

        { "THRESH_LOSS_SIG_NAME", "Seuil de taux de pertes de signal" },
        { "THRESH_LOSS_SIG_DESC", "D\u00c3\u00A9finit des seuils pour le nombre " +
        		"moyen de fois par seconde que le signal a \u00c3\u00A9t\u00c3\u00A9 " +
        		"perdu apr\u00c3\u00A8s la derni\u00c3\u00A8re r\u00c3\u00A9initialisation " +
        		"de l'unit\u00c3\u00A9.  La m\u00c3\u00A9trique \"Taux de pertes de signal\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de " +
        		"chaque port pour chaque intervalle de collecte." },

        { "THRESH_CRC_RATE_NAME", "Seuil de taux d'erreurs CRC" },
        { "THRESH_CRC_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre " +
        		"moyen de trames re\u00c3\u00A7ues par seconde dans lesquelles le CRC de la " +
        		"trame ne correspondait pas au CRC calcul\u00c3\u00A9 par le r\u00c3\u00A9cepteur. " +
        		"La m\u00c3\u00A9trique \"Taux d'erreur CRC\" est compar\u00c3\u00A9e aux limites de seuil " +
        		"de chaque port pour chaque intervalle de collecte." },

        { "THRESH_DISC_C3_FRAME_NAME", "Seuil de taux de trames de classe 3 ignor\u00c3\u00A9es" },
        { "THRESH_DISC_C3_FRAME_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        			"de trames de classe 3 ignor\u00c3\u00A9es par seconde.  " +
        			"La m\u00c3\u00A9trique \"Taux de trames de classe 3 ignor\u00c3\u00A9es\" " +
        				"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        				"chaque intervalle de collecte." },

        { "THRESH_PORT_ZBBC_NAME", "Seuil de taux de cr\u00c3\u00A9dits tampon \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro" },
        { "THRESH_PORT_ZBBC_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen de " +
        	"conditions de cr\u00c3\u00A9dits tampon \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro " +
        		"qui se sont produites par seconde.  La m\u00c3\u00A9trique " +
        		"\"Taux de cr\u00c3\u00A9dits tampon \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        		"chaque intervalle de collecte." },

        { "THRESH_PORT_C3_SEND_TO_NAME", "Seuil de taux de trames de classe 3 envoy\u00c3\u00A9es apr\u00c3\u00A8s d\u00c3\u00A9lai d'expiration" },
        { "THRESH_PORT_C3_SEND_TO_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        	"de trames de classe 3 par seconde ignor\u00c3\u00A9es avant transmission en raison d'" +
        		"un d\u00c3\u00A9lai d'expiration de cr\u00c3\u00A9dit tampon de l'autre " +
        		"extr\u00c3\u00A9mit\u00c3\u00A9.  La m\u00c3\u00A9trique \"Taux de trames de classe 3 envoy\u00c3\u00A9es " +
        		"apr\u00c3\u00A8s d\u00c3\u00A9lai d'expiration\" est compar\u00c3\u00A9e aux limites de seuil de " +
        		"chaque port pour chaque intervalle de collecte." },

        { "THRESH_PORT_C3_RECV_TO_NAME", "Seuil de taux de trames de classe 3 re\u00c3\u00A7ues apr\u00c3\u00A8s d\u00c3\u00A9lai d'expiration" },
        { "THRESH_PORT_C3_RECV_TO_DESC", "D\u00c3\u00A9finit des seuils pour le " +
        	"nombre moyen de trames de classe 3 par seconde ignor\u00c3\u00A9es apr\u00c3\u00A8s r\u00c3\u00A9ception en raison " +
        		"d'un d\u00c3\u00A9lai d'expiration sur le port de transmission lors " +
        		"de l'attente du cr\u00c3\u00A9dit tampon de l'autre extr\u00c3\u00A9mit\u00c3\u00A9.  " +
        		"La m\u00c3\u00A9trique \"Taux de trames de classe 3 re\u00c3\u00A7ues apr\u00c3\u00A8s d\u00c3\u00A9lai d'expiration\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour chaque intervalle " +
        		"de collecte." },

        { "THRESH_PORT_CR_RECOV_NAME", "Taux de r\u00c3\u00A9initialisations de liaison pour la r\u00c3\u00A9cup\u00c3\u00A9ration de cr\u00c3\u00A9dit" },
        { "THRESH_PORT_CR_RECOV_DESC", "D\u00c3\u00A9finit des seuils pour le " +
                "nombre moyen de r\u00c3\u00A9initialisations de liaison par " +
                "seconde qui se sont produites en raison de la r\u00c3\u00A9cup\u00c3\u00A9ration " +
                "du cr\u00c3\u00A9dit tampon.  La m\u00c3\u00A9trique \"Taux de r\u00c3\u00A9initialisations " +
                "de liaison pour r\u00c3\u00A9cup\u00c3\u00A9ration de cr\u00c3\u00A9dit\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        		"chaque intervalle de collecte." },

        { "THRESH_PORT_RDY_PRI_NAME", "Seuil de taux de remplacement par la priorit\u00c3\u00A9 RDY" },
        { "THRESH_PORT_RDY_PRI_DESC", "D\u00c3\u00A9finit des seuils pour le " +
        	"nombre moyen de fois par seconde que l'envoi de signaux R_RDY ou VC_RDY " +
        		"avait une priorit\u00c3\u00A9 sup\u00c3\u00A9rieure \u00c3\u00A0 l'envoi de trames, " +
        				"en raison de r\u00c3\u00A9serves de cr\u00c3\u00A9dit en baisse " +
        				"dans l'\u00c3\u00A9metteur-r\u00c3\u00A9cepteur de l'autre " +
        				"extr\u00c3\u00A9mit\u00c3\u00A9.  " +
        		"La m\u00c3\u00A9trique \"Taux de remplacement par la priorit\u00c3\u00A9 RDY\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        		"chaque intervalle de collecte." },

        { "THRESH_PORT_FLAPPING_NAME", "Seuil de taux de changements d'\u00c3\u00A9tat du port" },
        { "THRESH_PORT_FLAPPING_DESC", "D\u00c3\u00A9finit des seuils pour le nombre " +
        		"moyen de fois par seconde qu'un passage \u00c3\u00A0 l'\u00c3\u00A9tat " +
                "hors ligne, en ligne et d\u00c3\u00A9fectueux s'est produit.  " +
                "La m\u00c3\u00A9trique \"Taux de changements d'\u00c3\u00A9tat du port\" " +
        		"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        		"chaque intervalle de collecte." },

        { "THRESH_CPU_UTIL_PERC_NAME", "Seuil d'utilisation de l'UC" },
        { "THRESH_CPU_UTIL_PERC_DESC", "D\u00c3\u00A9finit des seuils pour le " +
        		"pourcentage d'utilisation approximatif des unit\u00c3\u00A9s centrales " +
        		"d'un sous-syst\u00c3\u00A8me donn\u00c3\u00A9.  La m\u00c3\u00A9trique " +
        		"\"Pourcentage d'utilisation de l'UC\" est compar\u00c3\u00A9e aux limites " +
        		"de seuil de chaque noeud pour chaque intervalle de collecte." },

        { "THRESH_PORT_P2LN_RT_SEND_NAME", "Seuil de temps de r\u00c3\u00A9ponse d'envoi du port " +
        			"au noeud local" },
        { "THRESH_PORT_P2LN_RT_SEND_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
                "de millisecondes pris pour traiter chaque op\u00c3\u00A9ration d'" +
                "envoi \u00c3\u00A0 un autre noeud du cluster SVC local.  La m\u00c3\u00A9trique " +
                "\"Temps de r\u00c3\u00A9ponse d'envoi du port au noeud local\" est compar\u00c3\u00A9e " +
                "aux limites de seuil de chaque port SVC pour chaque intervalle de collecte." },

        { "THRESH_PORT_P2LN_RT_RECV_NAME", "Seuil de temps de r\u00c3\u00A9ponse de r\u00c3\u00A9ception " +
                "du port au noeud local" },
        { "THRESH_PORT_P2LN_RT_RECV_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
                "de millisecondes pris pour traiter chaque op\u00c3\u00A9ration de " +
                "r\u00c3\u00A9ception \u00c3\u00A0 un autre noeud du cluster SVC local.  " +
                "La m\u00c3\u00A9trique \"Temps de r\u00c3\u00A9ponse de r\u00c3\u00A9ception du port au noeud local\" " +
                "est compar\u00c3\u00A9e aux limites de seuil de chaque port SVC pour chaque intervalle " +
                "de collecte." },

        { "THRESH_PORT_P2LN_QT_SEND_NAME", "Seuil de d\u00c3\u00A9lai d'attente des op\u00c3\u00A9rations " +
                "d'envoi du port au noeud local" },
        { "THRESH_PORT_P2LN_QT_SEND_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
                "de millisecondes pass\u00c3\u00A9 en file d'attente par chaque op\u00c3\u00A9ration " +
                "d'envoi \u00c3\u00A0 un autre noeud dans le cluster SVC local " +
                "avant son \u00c3\u00A9mission.  La m\u00c3\u00A9trique \"Seuil de d\u00c3\u00A9lai d'attente " +
                "des op\u00c3\u00A9rations d'envoi du port au noeud local\" est compar\u00c3\u00A9e " +
                "aux limites de seuil de chaque port SVC pour chaque intervalle de collecte." },

        { "THRESH_PORT_P2LN_QT_RECV_NAME", "Seuil de d\u00c3\u00A9lai d'attente des op\u00c3\u00A9rations " +
                "de r\u00c3\u00A9ception d'un noeud local" },
        { "THRESH_PORT_P2LN_QT_RECV_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
                "de millisecondes pass\u00c3\u00A9 en file d'attente par chaque op\u00c3\u00A9ration de " +
                "r\u00c3\u00A9ception \u00c3\u00A0 un autre noeud dans le cluster SVC local " +
                "avant son \u00c3\u00A9mission.  La m\u00c3\u00A9trique \"D\u00c3\u00A9lai d'attente " +
                "des op\u00c3\u00A9rations de r\u00c3\u00A9ception d'un noeud local\" est compar\u00c3\u00A9e " +
                "aux limites de seuil de chaque port SVC pour chaque intervalle de collecte." },

        { "THRESH_NPREF_NODE_PERC_NAME", "Seuil de pourcentage d'utilisation de noeud non pr\u00c3\u00A9f\u00c3\u00A9rentiel" },
        { "THRESH_NPREF_NODE_PERC_DESC", "D\u00c3\u00A9finit des seuils pour le pourcentage " +
                "d'E-S effectu\u00c3\u00A9 via le noeud non pr\u00c3\u00A9f\u00c3\u00A9rentiel d'un " +
                "groupe d'E-S.  La m\u00c3\u00A9trique \"Pourcentage d'utilisation de noeud non " +
                "pr\u00c3\u00A9f\u00c3\u00A9rentiel\" est compar\u00c3\u00A9e aux limites de seuil de " +
                "chaque groupe d'E-S pour chaque intervalle de collecte." },

        { "THRESH_DISK_PEAK_RT_WR_NAME", "Seuil du temps de r\u00c3\u00A9ponse maximal de " +
                "l'\u00c3\u00A9criture dorsale" },
        { "THRESH_DISK_PEAK_RT_WR_DESC", "D\u00c3\u00A9finit des seuils pour le temps de " +
                "r\u00c3\u00A9ponse maximal (le plus lent) pour toutes les op\u00c3\u00A9rations " +
                "d'\u00c3\u00A9criture sur disques g\u00c3\u00A9r\u00c3\u00A9s par un noeud.  " +
                "La valeur \"Temps de r\u00c3\u00A9ponse maximal en \u00c3\u00A9criture de " +
                "back-end\" est compar\u00c3\u00A9e aux limites de seuil de chaque noeud " +
                "SVC \u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_PORT_UTIL_SEND_NAME", "Seuil de pourcentage d'utilisation du port en \u00c3\u00A9mission" },
        { "THRESH_PORT_UTIL_SEND_DESC", "D\u00c3\u00A9finit des seuils sur les temps moyen " +
                "durant lesquels les ports sont occup\u00c3\u00A9s \u00c3\u00A0 envoyer des donn\u00c3\u00A9es." +
                "  La m\u00c3\u00A9trique \"Pourcentage d'utilisation du port en \u00c3\u00A9mission\" " +
                "est compar\u00c3\u00A9e aux limites de seuil de chaque port SVC pour chaque " +
                "intervalle de collecte." },

        { "THRESH_PORT_UTIL_RECV_NAME", "Seuil de pourcentage d'utilisation du port en r\u00c3\u00A9ception" },
        { "THRESH_PORT_UTIL_RECV_DESC", "D\u00c3\u00A9finit des seuils sur les temps moyen " +
                "durant lesquels les ports sont occup\u00c3\u00A9s \u00c3\u00A0 recevoir des donn\u00c3\u00A9es." +
                "  La m\u00c3\u00A9trique \"Pourcentage d'utilisation du port en r\u00c3\u00A9ception \" " +
                "est compar\u00c3\u00A9e aux limites de seuil de chaque port SVC pour chaque " +
                "intervalle de collecte." },

        { "THRESH_PORT_BNDW_SEND_NAME", "Seuil de pourcentage de bande passante utilis\u00c3\u00A9e par le port en \u00c3\u00A9mission" },
        { "THRESH_PORT_BNDW_SEND_DESC", "D\u00c3\u00A9finit des seuils pour le pourcentage " +
        		"moyen de bande passante utilis\u00c3\u00A9e par le port " +
        		"pour les op\u00c3\u00A9rations d'\u00c3\u00A9mission, sur la base " +
        		"de la vitesse n\u00c3\u00A9goci\u00c3\u00A9e actuelle du " +
        		"port.  La m\u00c3\u00A9trique \"Pourcentage d'utilisation du port " +
        		"en \u00c3\u00A9mission\" est compar\u00c3\u00A9e aux limites de " +
        		"seuil de chaque port SVC pour chaque intervalle de collecte." },

        { "THRESH_PORT_BNDW_RECV_NAME", "Seuil de pourcentage de bande passante utilis\u00c3\u00A9e par le port en r\u00c3\u00A9ception" },
        { "THRESH_PORT_BNDW_RECV_DESC", "D\u00c3\u00A9finit des seuils pour le pourcentage " +
        		"moyen de bande passante utilis\u00c3\u00A9e par le port " +
        		"pour les op\u00c3\u00A9rations de r\u00c3\u00A9ception, sur la " +
        		"base de la vitesse n\u00c3\u00A9goci\u00c3\u00A9e actuelle du " +
        		"port.  La m\u00c3\u00A9trique \"Pourcentage d'utilisation du " +
        		"port en r\u00c3\u00A9ception \" est compar\u00c3\u00A9e aux " +
        		"limites de seuil de chaque port SVC pour chaque intervalle " +
        		"de collecte." },

        { "THRESH_PSP_ERROR_NAME", "Seuil de taux d'erreurs de protocole de s\u00c3\u00A9quence primitive" },
        { "THRESH_PSP_ERROR_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        		"d'erreurs PSP par seconde.  La m\u00c3\u00A9trique \"Taux " +
        		"d'erreurs de protocole de s\u00c3\u00A9quence primitive\" est " +
        		"compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        		"chaque intervalle de collecte." },

        { "THRESH_ITW_RATE_NAME", "Seuil de taux de mots de transmission non valide" },
        { "THRESH_ITW_RATE_DESC", "D\u00c3\u00A9finit des seuils pour le nombre " +
        		"moyen de mots de transmission par seconde qui contenaient une " +
        		"erreur.  La m\u00c3\u00A9trique \"Taux de mots de transmission " +
        		"non valides\" est compar\u00c3\u00A9e aux limites de seuil de " +
        		"chaque port pour chaque intervalle de collecte." },

        { "THRESH_ZBBC_TIMER_NAME", "Seuil de d\u00c3\u00A9lai entre les " +
                "cr\u00c3\u00A9dits tampon \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro" },
        { "THRESH_ZBBC_TIMER_DESC", "D\u00c3\u00A9finit les seuils sur le " +
        		"nombre de microsecondes pendant lequel le port n'a pas pu " +
        		"envoyer de trames en raison d'un manque de cr\u00c3\u00A9dits " +
        		"tampon depuis la derni\u00c3\u00A8re r\u00c3\u00A9initilisation " +
        		"du noeud.  La m\u00c3\u00A9trique \"D\u00c3\u00A9lai entre les " +
        		"cr\u00c3\u00A9dits tampon \u00c3\u00A9gaux \u00c3\u00A0 " +
        		"z\u00c3\u00A9ro\" est compar\u00c3\u00A9e aux limites de " +
        		"seuil de chaque port pour chaque intervalle de collecte." },

        { "THRESH_LR_SENT_ERROR_NAME", "Seuil de taux de r\u00c3\u00A9initialisations de liaison transmises" },
        { "THRESH_LR_SENT_ERROR_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        			"de r\u00c3\u00A9initialisations de liaison transmises par seconde.  " +
        			"La m\u00c3\u00A9trique \"Taux de r\u00c3\u00A9initialisations de liaison " +
        			"transmises\" est compar\u00c3\u00A9e aux limites de seuil de chaque " +
        			"port pour chaque intervalle de collecte." },

        { "THRESH_LR_RECV_ERROR_NAME", "Seuil de taux de r\u00c3\u00A9initialisations de liaison re\u00c3\u00A7ues" },
        { "THRESH_LR_RECV_ERROR_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
        				"de r\u00c3\u00A9initialisations de liaison re\u00c3\u00A7ues par seconde.  " +
        				"La m\u00c3\u00A9trique \"Taux de r\u00c3\u00A9initialisations de liaison re\u00c3\u00A7ues\" " +
        				"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour " +
        				"chaque intervalle de collecte." },

        { "THRESH_ZBBC_PERC_NAME", "Seuil de pourcentage entre les cr\u00c3\u00A9dits tampon " +
                "\u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro" },
        { "THRESH_ZBBC_PERC_DESC", "D\u00c3\u00A9finit des seuils pour le pourcentage " +
        		"de temps durant lequel le port n'a pas pu " +
        		"envoyer de trames en raison d'un manque de cr\u00c3\u00A9dits " +
        		"tampon.  La m\u00c3\u00A9trique \"Pourcentage entre les " +
        		"cr\u00c3\u00A9dits tampon \u00c3\u00A9gaux \u00c3\u00A0 " +
        		"z\u00c3\u00A9ro\" est compar\u00c3\u00A9e aux limites de " +
        		"seuil de chaque port pour chaque intervalle de collecte." },

        { "THRESH_PORT_CONG_NAME", "Seuil d'index de congestion des ports" },
        { "THRESH_PORT_CONG_DESC", "D\u00c3\u00A9finit des seuils " +
        			"pour l'index de congestion des ports, qui repr\u00c3\u00A9sente le degr\u00c3\u00A9 " +
        				"de retard de transmission des trames " +
        				"en raison d'un manque de cr\u00c3\u00A9dits tampon.  " +
        			"La m\u00c3\u00A9trique \"Index de congestion des ports\" " +
        				"est compar\u00c3\u00A9e aux limites de seuil de chaque " +
        				"port pour chaque intervalle de collecte." },

        { "THRESH_PRT_LINK_QUAL_PERC_NAME", "Seuil de pourcentage de qualit\u00c3\u00A9 de lien" },
        { "THRESH_PRT_LINK_QUAL_PERC_DESC", "D\u00c3\u00A9finit des seuils pour la qualit\u00c3\u00A9 de lien " +
        				"estim\u00c3\u00A9e du port de commutation. " +
        			"La m\u00c3\u00A9trique \"Pourcentage de qualit\u00c3\u00A9 de lien\" " +
        				"est compar\u00c3\u00A9e aux limites de seuil de chaque port " +
        				"pour chaque intervalle de collecte." },

        { "THRESH_PRT_ERR_LINK_ITW_NAME", "Seuil de d\u00c3\u00A9bit de transmission de lien non valide" },
        { "THRESH_PRT_ERR_LINK_ITW_DESC", "D\u00c3\u00A9finit des seuils pour le nombre moyen " +
                "de fois par seconde qu'un mot de transmission non valide a " +
                "\u00c3\u00A9t\u00c3\u00A9 d\u00c3\u00A9tect\u00c3\u00A9 par le port alors " +
                "que le lien ne rencontrait pas de perte de signal ou de synchronisation. " +
                "La m\u00c3\u00A9trique \"D\u00c3\u00A9bit de transmission de lien non " +
                "valide\" est compar\u00c3\u00A9e aux limites de seuil pour chaque " +
                "port \u00c3\u00A0 chaque intervalle de collecte." },

        { "THRESH_PRT_ERR_EX_HI_PERC_NAME", "Seuil de pourcentage d'acc\u00c3\u00A8s concurrents d'E-S extr\u00c3\u00AAmes" },
        { "THRESH_PRT_ERR_EX_HI_PERC_DESC", "D\u00c3\u00A9finit les seuils du pourcentage " +
                "d'op\u00c3\u00A9rations d'E-S pour lesquelles un port sur un syst\u00c3\u00A8me DS8000 compte " +
                "plus de 1500 \u00c3\u00A9changes ouverts (E/S).  " +
                "La m\u00c3\u00A9trique \"Pourcentage d'acc\u00c3\u00A8s concurrents d'E-S extr\u00c3\u00AAmes\" " +
                "est compar\u00c3\u00A9e aux limites de seuil de chaque port pour chaque intervalle de " +
                "collecte." },

        { "THRESH_PRT_ERR_BUSY_PERC_NAME", "Seuil de pourcentage d'occupation des E-S" },
        { "THRESH_PRT_ERR_BUSY_PERC_DESC", "D\u00c3\u00A9finit des seuils de pourcentage des op\u00c3\u00A9rations " +
                "d'E-S pour lesquelles un port sur un syst\u00c3\u00A8me DS8000 a renvoy\u00c3\u00A9 le statut " +
                "\"SCSI Queue Full\" ou \"Busy\" au serveur.  La m\u00c3\u00A9trique \"Pourcentage d'occupation " +
                "des E-S\" est compar\u00c3\u00A9e aux limites de seuil pour chaque port \u00c3\u00A0 chaque " +
                "intervalle de collecte. " },

        { "THRESH_PRT_ERR_OVRRN_PERC_NAME", "Seuil de pourcentage de d\u00c3\u00A9passement des E-S" },
        { "THRESH_PRT_ERR_OVRRN_PERC_DESC", "D\u00c3\u00A9finit les seuils pour le pourcentage des op\u00c3\u00A9rations " +
        	"d'E-S qu'un port sur un syst\u00c3\u00A8me DS8000 a d\u00c3\u00bB annuler car le nombre d'\u00c3\u00A9changes " +
                "concurrents pour le port d\u00c3\u00A9passait 2000.  La m\u00c3\u00A9trique \"Pourcentage de d\u00c3\u00A9passement " +
                "des E-S\" est compar\u00c3\u00A9e aux limites de seuil pour chaque port \u00c3\u00A0 chaque intervalle de collecte. rents pour le port " +
                "d\u00c3\u00A9passait 2000.  " },

        { "THRESH_PRT_ERR_SEND_ZBC_NAME", "Seuil de pourcentage de cr\u00c3\u00A9dits tampon d'envoi \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro" },
        { "THRESH_PRT_ERR_SEND_ZBC_DESC", "D\u00c3\u00A9finit les seuils pour le pourcentage de temps pendant lequel le port " +
        			"de r\u00c3\u00A9ception ne disposait pas de cr\u00c3\u00A9dit \u00c3\u00A0 fournir au port sur le syst\u00c3\u00A8me DS8000.  " +
        			"La m\u00c3\u00A9trique \"Pourcentage de cr\u00c3\u00A9dits tampon d'envoi \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro\" " +
        				"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour chaque intervalle de "  +
        				"collecte." },

        { "THRESH_PRT_ERR_RECV_ZBC_NAME", "Seuil de pourcentage de cr\u00c3\u00A9dits tampon de r\u00c3\u00A9ception \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro" },
        { "THRESH_PRT_ERR_RECV_ZBC_DESC", "D\u00c3\u00A9finit les seuils pour le pourcentage de temps pendant lequel le port " +
        			"sur le syst\u00c3\u00A8me DS8000 ne disposait pas de cr\u00c3\u00A9dit \u00c3\u00A0 fournir au port d'envoi.  " +
        			"La m\u00c3\u00A9trique \"Pourcentage de cr\u00c3\u00A9dits tampon de r\u00c3\u00A9ception \u00c3\u00A9gaux \u00c3\u00A0 z\u00c3\u00A9ro\" " +
        				"est compar\u00c3\u00A9e aux limites de seuil de chaque port pour chaque intervalle de "  +
        				"collecte." },

        { "THRESH_ENABLED_YES", "oui" },

        { "THRESH_ENABLED_NO", "non " }

    };

    /**
     * ListResourceBundle calls this when a key is first looked up on an instance and builds its
     * internal map from the result. Later lookups on that instance use the map, so this is not
     * called again for each key.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a copy, so every instance of
        // this bundle reads one shared table.
        return contents;
    }

}
