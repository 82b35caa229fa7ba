/*
 * Supplies the Brazilian Portuguese display texts for performance threshold settings through the
 * standard ListResourceBundle mechanism. ResourceBundle.getBundle picks this class when the
 * requested locale is pt_BR, because the class name is the shared base name plus the language and
 * country suffix. The base class then calls getContents and builds its key lookup from the
 * returned key and value pairs. Each threshold has two keys: one ending in _NAME holds a short
 * title, and one ending in _DESC holds a longer text that names the metric, its unit and what it
 * is checked against in each collection interval. Two more keys give the words for an enabled
 * flag.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * ResourceBundle of threshold names and descriptions. This is the version for brazilian
 * portuguese (language pt, country BR).
 * 
 */
public class MdRbThresholds_pt_BR extends ListResourceBundle {

    /**
     * Key and value table read by the base class. Each inner array holds a String key in slot 0
     * and its translated text in slot 1. A lookup returns this text only when the key is spelled
     * exactly as the caller asks for it, so keys must match those of the other locale variants of
     * this bundle. A key left out here is searched for in the parent bundle, if there is one.
     * Neither a key nor a value may be null, or loading the bundle throws a NullPointerException.
     * If a key appeared twice, the later pair would replace the earlier one. Long descriptions are
     * split into concatenated literals, which the compiler joins into one constant string.
     */
    static final Object[][] contents = {
            { "THRESH_IO_RATE_NAME", "Limite da Taxa Total de E/S" },
            { "THRESH_IO_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de opera\u00c3\u00a7\u00c3\u00b5es de E/S por segundo " +
                            "para opera\u00c3\u00a7\u00c3\u00b5es de leitura e grava\u00c3\u00a7\u00c3\u00a3o, para os controladores de subsistema " +
                            "(clusters) ou Grupos de E/S.  A m\u00c3\u00a9trica \"Taxa Total de E/S (geral)\" \u00c3\u00a9 " +
                            "verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada controlador ou Grupo " +
                            "de E/S em cada intervalo de coleta." },
            { "THRESH_DATA_RATE_NAME", "Limite da Taxa Total de Dados" },
            { "THRESH_DATA_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de megabytes (2^20 bytes) por segundo " +
                            "transferidos para opera\u00c3\u00a7\u00c3\u00b5es de leitura e grava\u00c3\u00a7\u00c3\u00a3o para os controladores " +
                            "de subsistema (clusters) ou Grupos de E/S.  A m\u00c3\u00a9trica \"Taxa Total de " +
                            "Dados\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada controlador " +
                            "ou Grupo de E/S em cada intervalo de coleta." },
            { "THRESH_NVS_FULL_PERC_NAME", "Limite de Porcentagem de Atraso do Cache de Grava\u00c3\u00a7\u00c3\u00a3o" },
            { "THRESH_NVS_FULL_PERC_DESC",
                    "Configura os limites da porcentagem de opera\u00c3\u00a7\u00c3\u00b5es de E/S devido a " +
                            "restri\u00c3\u00a7\u00c3\u00b5es de espa\u00c3\u00a7o do cache de grava\u00c3\u00a7\u00c3\u00a3o ou outras condi\u00c3\u00a7\u00c3\u00b5es para os " +
                            "controladores de subsistema (clusters) ou n\u00c3\u00b3s.  A m\u00c3\u00a9trica \"Porcentagem " +
                            "de Atraso do Cache de Grava\u00c3\u00a7\u00c3\u00a3o\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites " +
                            "iniciais de cada intervalo de coleta." },
            { "THRESH_CACHE_HOLD_TIME_NAME", "Limite de Tempo de Suspens\u00c3\u00a3o de Cache" },
            { "THRESH_CACHE_HOLD_TIME_DESC",
                    "Configura os limites no tempo m\u00c3\u00a9dio de suspens\u00c3\u00a3o de cache, em segundos, " +
                            "para dados de E/S nos controladores de subsistema (clusters).  Os per\u00c3\u00adodos "
                            +
                            "de tempo menores indicaram o desempenho contr\u00c3\u00a1rio.  A m\u00c3\u00a9trica \"Tempo de " +
                            "Suspens\u00c3\u00a3o do Cache\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada " +
                            "controlador em cada intervalo de coleta." },
            { "THRESH_BACK_IO_RATE_NAME", "Limite da Taxa Total de E/S de Backend" },
            { "THRESH_BACK_IO_RATE_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de opera\u00c3\u00a7\u00c3\u00b5es de E/S por segundo " +
                            "para opera\u00c3\u00a7\u00c3\u00b5es de leitura e grava\u00c3\u00a7\u00c3\u00a3o de matriz e MDisk.  A m\u00c3\u00a9trica " +
                            "\"Taxa Total de E/S de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites de " +
                            "cada matriz, MDisk ou Grupo MDisk em cada intervalo de coleta." },
            { "THRESH_BACK_DATA_RATE_NAME", "Limite da Taxa Total de Dados de Backend" },
            { "THRESH_BACK_DATA_RATE_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de megabytes (2^20 bytes) por segundo " +
                            "transferidos para opera\u00c3\u00a7\u00c3\u00b5es de leitura e grava\u00c3\u00a7\u00c3\u00a3o de matriz ou MDisk.  A " +
                            "m\u00c3\u00a9trica \"Taxa Total de Dados de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos " +
                            "limites de cada matriz, MDisk ou Grupo MDisk em cada intervalo de coleta." },
            { "THRESH_BACK_READ_RT_NAME", "Limite de Tempo de Resposta de Leitura de Backend" },
            { "THRESH_BACK_READ_RT_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que se leva para " +
                            "atender cada opera\u00c3\u00a7\u00c3\u00a3o de leitura de matriz ou MDisk.  A m\u00c3\u00a9trica \"Tempo " +
                            "de Resposta de Leitura de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites " +
                            "de cada matriz ou MDisk em cada intervalo de coleta." },
            { "THRESH_BACK_WRITE_RT_NAME", "Limite de Tempo de Resposta de Grava\u00c3\u00a7\u00c3\u00a3o de Backend" },
            { "THRESH_BACK_WRITE_RT_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que se leva para " +
                            "atender cada opera\u00c3\u00a7\u00c3\u00a3o de grava\u00c3\u00a7\u00c3\u00a3o de matriz ou MDisk.  A m\u00c3\u00a9trica \"Tempo " +
                            "de Resposta de Grava\u00c3\u00a7\u00c3\u00a3o de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites " +
                            "de cada matriz ou MDisk em cada intervalo de coleta." },
            { "THRESH_BACK_RESP_TIME_NAME", "Limite de Tempo de Resposta Geral de Backend" },
            { "THRESH_BACK_RESP_TIME_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que se leva para " +
                            "atender cada opera\u00c3\u00a7\u00c3\u00a3o de E/S de MDisk, medida no n\u00c3\u00advel MDisk.  A m\u00c3\u00a9trica " +
                            "\"Tempo de Resposta Geral de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos " +
                            "limites de cada porta em cada intervalo de coleta." },
            { "THRESH_BACK_READ_QT_NAME", "Limite de Tempo da Fila de Leitura de Backend" },
            { "THRESH_BACK_READ_QT_DESC",
                    "Configura limites para o n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que cada opera\u00c3\u00a7\u00c3\u00a3o " +
                            "de leitura gastou na fila antes de ser emitida para o dispositivo de backend. "
                            +
                            " A m\u00c3\u00a9trica \"Tempo de Fila de Leitura de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites de cada MDisk em cada intervalo de coleta." },
            { "THRESH_BACK_WRITE_QT_NAME", "Limite de Tempo da Fila de Grava\u00c3\u00a7\u00c3\u00a3o de Backend" },
            { "THRESH_BACK_WRITE_QT_DESC",
                    "Configura limites para o n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que cada opera\u00c3\u00a7\u00c3\u00a3o " +
                            "de grava\u00c3\u00a7\u00c3\u00a3o gastou na fila antes de ser emitida ao dispositivo de backend.  " +
                            "A m\u00c3\u00a9trica \"Tempo de Fila de Grava\u00c3\u00a7\u00c3\u00a3o de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites de cada MDisk em cada intervalo de coleta." },
            { "THRESH_DISK_UTIL_PERC_NAME", "Limite de Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Disco" },
            { "THRESH_DISK_UTIL_PERC_DESC",
                    "Configura os limites na porcentagem de utiliza\u00c3\u00a7\u00c3\u00a3o aproximada das matrizes " +
                            "em um subsistema espec\u00c3\u00adfico, isto \u00c3\u00a9, a porcentagem m\u00c3\u00a9dia de tempo " +
                            "de ocupa\u00c3\u00a7\u00c3\u00a3o dos discos associado \u00c3\u00a0 matriz.  A m\u00c3\u00a9trica \"Porcentagem " +
                            "de Utiliza\u00c3\u00a7\u00c3\u00a3o de Disco\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais " +
                            "de cada matriz em cada intervalo de coleta." },
            { "THRESH_PORT_IO_RATE_NAME", "Limite da Taxa Total de E/S da Porta" },
            { "THRESH_PORT_IO_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de opera\u00c3\u00a7\u00c3\u00b5es de E/S por segundo " +
                            "para opera\u00c3\u00a7\u00c3\u00b5es de envio e de recebimento, para as portas do subsistema de " +
                            "armazenamento.  A m\u00c3\u00a9trica \"Taxa Total de E/S da Porta\" \u00c3\u00a9 verificada em " +
                            "oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_PORT_PKT_RATE_NAME", "Limite de Taxa Total de Quadro da Porta" },
            { "THRESH_PORT_PKT_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de opera\u00c3\u00a7\u00c3\u00b5es de quadros " +
                            "por segundo para opera\u00c3\u00a7\u00c3\u00b5es de envio e de recebimento, " +
                            "para as portas do comutador.  A m\u00c3\u00a9trica \"Taxa Total de Quadro da Porta\" " +
                            "\u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_PORT_DATA_RATE_NAME", "Limite da Taxa Total de Dados da Porta" },
            { "THRESH_PORT_DATA_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de megabytes (2^20 bytes) por segundo " +
                            "para opera\u00c3\u00a7\u00c3\u00b5es de envio e recebimento, para portas do subsistema e " +
                            "comutadores.  " +
                            "A m\u00c3\u00a9trica \"Taxa Total de Dados da Porta\" " +
                            "\u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_PORT_RESP_TIME_NAME", "Limite de Tempo de Resposta Geral da Porta" },
            { "THRESH_PORT_RESP_TIME_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que se leva para " +
                            "atender cada opera\u00c3\u00a7\u00c3\u00a3o de E/S (envio e recebimento), para as portas do " +
                            "subsistema e do comutador.  A m\u00c3\u00a9trica \"Tempo de Resposta Geral da Porta\"" +
                            " \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_ERR_FRAME_RATE_NAME", "Limite da Taxa de Quadro de Erro" },
            { "THRESH_ERR_FRAME_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de quadros por segundo recebidos " +
                            "com erro para as portas.  A m\u00c3\u00a9trica \"Taxa de Quadros com Erro\" \u00c3\u00a9 verificada " +
                            "em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_DMP_FRAME_RATE_NAME", "Limite da Taxa de Quadro Descartado" },
            { "THRESH_DMP_FRAME_RATE_DESC",
                    "Configura limites no n\u00c3\u00bamero m\u00c3\u00a9dio de quadros que foram perdidos devido \u00c3\u00a0 " +
                            "falta de buffers de hosts dispon\u00c3\u00adveis, por segundo.  A m\u00c3\u00a9trica \"Taxa de " +
                            "Quadros Descartados\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada " +
                            "porta em cada intervalo de coleta." },
            { "THRESH_LNK_FAIL_RATE_NAME", "Limite da Taxa de Falha do Link" },
            { "THRESH_LNK_FAIL_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de erros de link por segundo obtidos " +
                            "pelas portas.  A m\u00c3\u00a9trica \"Taxa de Falha do Erro\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_LOSS_SYNC_NAME", "Perda de Limite da Taxa de Sincroniza\u00c3\u00a7\u00c3\u00a3o" },
            { "THRESH_LOSS_SYNC_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de vezes por segundo que houve uma " +
                            "perda de sincroniza\u00c3\u00a7\u00c3\u00a3o persistente e confirmada no link do fibre channel.  " +
                            "A m\u00c3\u00a9trica \"Perda da Taxa de Sincroniza\u00c3\u00a7\u00c3\u00a3o\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_LOSS_SIG_NAME", "Perda do Limite da Taxa de Sinal" },
            { "THRESH_LOSS_SIG_DESC",
                    "Configure os limites sobre o n\u00c3\u00bamero m\u00c3\u00a9dio de vezes por segundo que o " +
                            "sinal foi perdido ap\u00c3\u00b3s a \u00c3\u00baltima reinicializa\u00c3\u00a7\u00c3\u00a3o do dispositivo.  A m\u00c3\u00a9trica " +
                            "\"Perda de Taxa de Sinal\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de " +
                            "cada porta em cada intervalo de coleta." },
            { "THRESH_CRC_RATE_NAME", "Limite de Taxa de Erros de CRC" },
            { "THRESH_CRC_RATE_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de quadros recebidos por segundo em " +
                            "que o CRC no quadro n\u00c3\u00a3o correspondeu ao CRC calculado pelo receptor. " +
                            "A m\u00c3\u00a9trica \"Taxa de Erros de CRC\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites " +
                            "iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_DISC_C3_FRAME_NAME", "Limite de Taxa de Quadro Classe 3 Descartada" },
            { "THRESH_DISC_C3_FRAME_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de quadros de classe 3 que foram " +
                            "descartados por segundo.  A m\u00c3\u00a9trica \"Taxa de Quadros Descartada da Classe " +
                            "3\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_PORT_ZBBC_NAME", "Limite da Taxa de Cr\u00c3\u00a9dito do Buffer Zero" },
            { "THRESH_PORT_ZBBC_DESC",
                    "Configure limites sobre o n\u00c3\u00bamero m\u00c3\u00a9dio de condi\u00c3\u00a7\u00c3\u00b5es de cr\u00c3\u00a9dito de buffer " +
                            "zero que ocorreram por segundo.  A m\u00c3\u00a9trica \"Taxa de Cr\u00c3\u00a9dito de Buffer Zero\" "
                            +
                            "\u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_PORT_C3_SEND_TO_NAME", "Limite da Taxa de Quadro Classe 3 de Tempo Limite de Envio" },
            { "THRESH_PORT_C3_SEND_TO_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de quadros Classe 3 por segundo que " +
                            "foram descartados antes da transmiss\u00c3\u00a3o devido a um tempo limite aguardando " +
                            "por cr\u00c3\u00a9dito de buffer do outro lado.  A m\u00c3\u00a9trica \"Taxa de Quadro de Tempo " +
                            "Limite de Envio de Classe 3\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais " +
                            "de cada porta em cada intervalo de coleta." },
            { "THRESH_PORT_C3_RECV_TO_NAME", "Limite de Taxa de Quadro Classe 3 de Tempo Limite de Recebimento" },
            { "THRESH_PORT_C3_RECV_TO_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de quadros classe 3 por segundo que " +
                            "foram descartados ap\u00c3\u00b3s a recep\u00c3\u00a7\u00c3\u00a3o devido a um tempo limite na porta de " +
                            "transmiss\u00c3\u00a3o \u00c3\u00a0 espera de cr\u00c3\u00a9dito de buffer do outro lado.  A m\u00c3\u00a9trica \"Taxa " +
                            "de Quadros de Tempo Limite de Recebimento Classe 3\" \u00c3\u00a9 verificada em " +
                            "oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_PORT_CR_RECOV_NAME", "Taxa de Reconfigura\u00c3\u00a7\u00c3\u00a3o de Link de Recupera\u00c3\u00a7\u00c3\u00a3o de Cr\u00c3\u00a9dito" },
            { "THRESH_PORT_CR_RECOV_DESC",
                    "Configura limites sobre o n\u00c3\u00bamero m\u00c3\u00a9dio de redefini\u00c3\u00a7\u00c3\u00b5es de link por segundo " +
                            "que ocorreu devido ao buffer de recupera\u00c3\u00a7\u00c3\u00a3o de cr\u00c3\u00a9dito.  A m\u00c3\u00a9trica \"Taxa " +
                            "de Recupera\u00c3\u00a7\u00c3\u00a3o Link de Reconfigurar Cr\u00c3\u00a9dito\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_PORT_RDY_PRI_NAME", "Limite da Taxa de Substitui\u00c3\u00a7\u00c3\u00a3o de Prioridade de RDY" },
            { "THRESH_PORT_RDY_PRI_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de vezes por segundo que o envio de " +
                            "sinais R_RDY ou VC_RDY foi uma prioridade mais alta do que enviar quadros, " +
                            "devido \u00c3\u00a0 diminui\u00c3\u00a7\u00c3\u00a3o das reservas de cr\u00c3\u00a9dito no transmissor do outro lado.  " +
                            "A m\u00c3\u00a9trica \"Taxa de Substitui\u00c3\u00a7\u00c3\u00a3o de Prioridade RDY\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_PORT_FLAPPING_NAME", "Limite da Taxa de Mudan\u00c3\u00a7a de Estado da Porta" },
            { "THRESH_PORT_FLAPPING_DESC",
                    "Configura limites sobre o n\u00c3\u00bamero m\u00c3\u00a9dio de vezes por segundo que uma " +
                            "mudan\u00c3\u00a7a para offline, online e estado defeituoso ocorreu.  A m\u00c3\u00a9trica " +
                            "\"Taxa de Mudan\u00c3\u00a7a de Estado da Porta\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites " +
                            "iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_CPU_UTIL_PERC_NAME", "Limite de Utiliza\u00c3\u00a7\u00c3\u00a3o da CPU" },
            { "THRESH_CPU_UTIL_PERC_DESC",
                    "Configura os limites na porcentagem de utiliza\u00c3\u00a7\u00c3\u00a3o aproximada das CPUs " +
                            "em um subsistema espec\u00c3\u00adfico.  A m\u00c3\u00a9trica \"Percentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o da CPU\" "
                            +
                            "\u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada n\u00c3\u00b3 em cada intervalo " +
                            "de coleta." },
            { "THRESH_PORT_P2LN_RT_SEND_NAME",
                    "Limite de Tempo de Resposta de Envio da Porta para o N\u00c3\u00b3 Local" },
            { "THRESH_PORT_P2LN_RT_SEND_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que se leva para " +
                            "atender cada opera\u00c3\u00a7\u00c3\u00a3o de envio para um outro n\u00c3\u00b3 no cluster do SVC local. "
                            +
                            " A m\u00c3\u00a9trica \"Tempo de Resposta de Envio da Porta para o N\u00c3\u00b3 Local\" \u00c3\u00a9 " +
                            "verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta do SVC em cada " +
                            "intervalo de coleta." },
            { "THRESH_PORT_P2LN_RT_RECV_NAME",
                    "Limite de Tempo de Resposta de Recebimento da Porta para o N\u00c3\u00b3 Local" },
            { "THRESH_PORT_P2LN_RT_RECV_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que se leva para " +
                            "atender cada opera\u00c3\u00a7\u00c3\u00a3o de recebimento para um outro n\u00c3\u00b3 no cluster do SVC local. "
                            +
                            " A m\u00c3\u00a9trica \"Tempo de Resposta de Recebimento da Porta para o N\u00c3\u00b3 Local\" \u00c3\u00a9 " +
                            "verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta do SVC em cada " +
                            "intervalo de coleta." },
            { "THRESH_PORT_P2LN_QT_SEND_NAME", "Limite de Tempo da Fila de Envio da Porta para o N\u00c3\u00b3 Local" },
            { "THRESH_PORT_P2LN_QT_SEND_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que cada opera\u00c3\u00a7\u00c3\u00a3o " +
                            "de envio emitida para outro n\u00c3\u00b3 no cluster do SVC local gastou na fila " +
                            "antes de ser emitida.  A m\u00c3\u00a9trica \"Tempo da Fila de Envio da Porta para o " +
                            "N\u00c3\u00b3 Local\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta do " +
                            "SVC em cada intervalo de coleta." },
            { "THRESH_PORT_P2LN_QT_RECV_NAME", "Limite de Tempo da Fila de Recebimento da Porta para o N\u00c3\u00b3 Local" },
            { "THRESH_PORT_P2LN_QT_RECV_DESC",
                    "Configura os limites do n\u00c3\u00bamero m\u00c3\u00a9dio de milissegundos que cada opera\u00c3\u00a7\u00c3\u00a3o " +
                            "de recebimento emitida para outro n\u00c3\u00b3 no cluster do SVC local gastou na fila "
                            +
                            "antes de ser emitida.  A m\u00c3\u00a9trica \"Tempo da Fila de Recebimento da Porta " +
                            "para o N\u00c3\u00b3 Local\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta "
                            +
                            "do SVC em cada intervalo de coleta." },
            { "THRESH_NPREF_NODE_PERC_NAME", "Limite da Porcentagem de Uso do N\u00c3\u00b3 N\u00c3\u00a3o Preferencial" },
            { "THRESH_NPREF_NODE_PERC_DESC",
                    "Configura os limites da porcentagem de E/S executada atrav\u00c3\u00a9s do n\u00c3\u00b3 n\u00c3\u00a3o " +
                            "preferido de um Grupo de E/S.  A m\u00c3\u00a9trica \"Porcentagem de Uso de N\u00c3\u00b3 " +
                            "N\u00c3\u00a3o Preferido\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada " +
                            "Grupo de E/S em cada intervalo de coleta." },
            { "THRESH_DISK_PEAK_RT_WR_NAME", "Limite de Tempo de Resposta de Grava\u00c3\u00a7\u00c3\u00a3o de Backend de Pico" },
            { "THRESH_DISK_PEAK_RT_WR_DESC",
                    "Configura os limites do (pior) tempo de resposta de pico entre todas as " +
                            "opera\u00c3\u00a7\u00c3\u00b5es de grava\u00c3\u00a7\u00c3\u00a3o de MDisk por um n\u00c3\u00b3.  A m\u00c3\u00a9trica \"Tempo de Resposta " +
                            "de Grava\u00c3\u00a7\u00c3\u00a3o de Backend\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites de cada N\u00c3\u00b3 " +
                            "SVC em cada intervalo de coleta." },
            { "THRESH_PORT_UTIL_SEND_NAME", "Limite de Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Envio da Porta" },
            { "THRESH_PORT_UTIL_SEND_DESC",
                    "Configura os limites do per\u00c3\u00adodo de tempo m\u00c3\u00a9dio que as portas est\u00c3\u00a3o ocupadas "
                            +
                            "enviando dados.  A m\u00c3\u00a9trica \"Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Envio da Porta\" "
                            +
                            "\u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta do SVC em cada "
                            +
                            "intervalo de coleta." },
            { "THRESH_PORT_UTIL_RECV_NAME", "Limite de Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Recebimento da Porta" },
            { "THRESH_PORT_UTIL_RECV_DESC",
                    "Configura os limites do per\u00c3\u00adodo de tempo m\u00c3\u00a9dio que as portas est\u00c3\u00a3o ocupadas "
                            +
                            "recebendo dados.  A m\u00c3\u00a9trica \"Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Recebimento da " +
                            "Porta\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta do SVC " +
                            "em cada intervalo de coleta." },
            { "THRESH_PORT_BNDW_SEND_NAME", "Limite de Porcentagem da Largura de Banda de Envio da Porta" },
            { "THRESH_PORT_BNDW_SEND_DESC",
                    "Configura os limites da porcentagem m\u00c3\u00a9dia de utiliza\u00c3\u00a7\u00c3\u00a3o de largura da " +
                            "banda da porta para opera\u00c3\u00a7\u00c3\u00b5es de envio, com base na velocidade negociada " +
                            "atual da porta.  A m\u00c3\u00a9trica \"Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Envio da Porta\" " +
                            "\u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta do SVC em cada " +
                            "intervalo de coleta." },
            { "THRESH_PORT_BNDW_RECV_NAME", "Limite de Porcentagem de Largura da Banda de Recebimento da Porta" },
            { "THRESH_PORT_BNDW_RECV_DESC",
                    "Configura os limites da porcentagem m\u00c3\u00a9dia de utiliza\u00c3\u00a7\u00c3\u00a3o de largura da " +
                            "banda da porta para opera\u00c3\u00a7\u00c3\u00b5es de recebimento, com base na velocidade negociada "
                            +
                            "atual da porta.  A m\u00c3\u00a9trica \"Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Recebimento da Porta" +
                            "\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta do SVC em cada " +
                            "intervalo de coleta." },
            { "THRESH_PSP_ERROR_NAME", "Limite da Taxa de Erros de Protocolo da Sequ\u00c3\u00aancia Primitiva" },
            { "THRESH_PSP_ERROR_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de erros de PSP por segundo.  " +
                            "A m\u00c3\u00a9trica \"Taxa de Erros de Protocolo de Sequ\u00c3\u00aancia Primitiva\" " +
                            "\u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_ITW_RATE_NAME", "Limite de Taxa de Palavra de Transmiss\u00c3\u00a3o Inv\u00c3\u00a1lido" },
            { "THRESH_ITW_RATE_DESC",
                    "Configura limites no n\u00c3\u00bamero m\u00c3\u00a9dio de palavras de transmiss\u00c3\u00a3o por segundo " +
                            "que continham um erro.  A m\u00c3\u00a9trica \"Taxa de Palavra de Transmiss\u00c3\u00a3o Inv\u00c3\u00a1lida\" "
                            +
                            "\u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_ZBBC_TIMER_NAME", "Limite do Cron\u00c3\u00b4metro de Cr\u00c3\u00a9dito do Buffer Zero" },
            { "THRESH_ZBBC_TIMER_DESC",
                    "Configura os limites no n\u00c3\u00bamero de microssegundos pelos quais a porta n\u00c3\u00a3o " +
                            "p\u00c3\u00b4de enviar quadros devido \u00c3\u00a0 falta de cr\u00c3\u00a9dito do buffer desde a \u00c3\u00baltima " +
                            "reconfigura\u00c3\u00a7\u00c3\u00a3o do n\u00c3\u00b3.  A m\u00c3\u00a9trica \"Cron\u00c3\u00b4metro de Cr\u00c3\u00a9dito de Buffer Zero\" " +
                            "\u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada intervalo "
                            +
                            "de coleta." },
            { "THRESH_LR_SENT_ERROR_NAME", "Limite de Taxa Transmitida de Reconfigura\u00c3\u00a7\u00c3\u00a3o do Link" },
            { "THRESH_LR_SENT_ERROR_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de reconfigura\u00c3\u00a7\u00c3\u00b5es de links " +
                            "transmitidos por segundo.  A m\u00c3\u00a9trica \"Taxa Transmitida de Reconfigura\u00c3\u00a7\u00c3\u00b5es " +
                            "de Link\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em " +
                            "cada intervalo de coleta." },
            { "THRESH_LR_RECV_ERROR_NAME", "Limite de Taxa de Reconfigura\u00c3\u00a7\u00c3\u00a3o de Link Recebida" },
            { "THRESH_LR_RECV_ERROR_DESC",
                    "Configura os limites no n\u00c3\u00bamero m\u00c3\u00a9dio de reconfigura\u00c3\u00a7\u00c3\u00b5es de links recebidos "
                            +
                            "por segundo.  A m\u00c3\u00a9trica \"Taxa Recebida Reconfigura\u00c3\u00a7\u00c3\u00b5es de Link\" \u00c3\u00a9 verificada "
                            +
                            "em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em cada intervalo de coleta." },
            { "THRESH_ZBBC_PERC_NAME", "Limite da Porcentagem de Cr\u00c3\u00a9dito do Buffer Zero" },
            { "THRESH_ZBBC_PERC_DESC",
                    "Configura limites na porcentagem de tempo na qual a porta n\u00c3\u00a3o p\u00c3\u00b4de enviar "
                            +
                            "os quadros em raz\u00c3\u00a3o da falta de cr\u00c3\u00a9dito de buffer.  A m\u00c3\u00a9trica \"Porcentagem " +
                            "de Cr\u00c3\u00a9dito de Buffer Zero\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais " +
                            "de cada porta em cada intervalo de coleta." },
            { "THRESH_PORT_CONG_NAME", "Limite de \u00c3\u008dndice de Congestionamento de Porta" },
            { "THRESH_PORT_CONG_DESC",
                    "Configura os limites no \u00c3\u00adndice o congestionamento de portam\u00c3\u00a9dia, o que " +
                            "representa o grau estimado que a transmiss\u00c3\u00a3o do quadro foi adiada devido "
                            +
                            "a uma falta de cr\u00c3\u00a9ditos de buffer.  A m\u00c3\u00a9trica \"\u00c3\u008dndice de Congestionamento " +
                            "de Porta\" \u00c3\u00a9 verificada em oposi\u00c3\u00a7\u00c3\u00a3o aos limites iniciais de cada porta em " +
                            "cada intervalo de coleta." },
            { "THRESH_PRT_LINK_QUAL_PERC_NAME", "Limite de Porcentagem de Qualidade de Link" },
            { "THRESH_PRT_LINK_QUAL_PERC_DESC",
                    "Configura limites na qualidade do link estimada da porta do comutador. "
                            +
                            "A m\u00c3\u00a9trica \"Porcentagem de Qualidade de Link\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites de cada porta do comutador em cada intervalo de coleta." },
            { "THRESH_PRT_ERR_LINK_ITW_NAME", "Limite da taxa de transmiss\u00c3\u00a3o de link inv\u00c3\u00a1lida" },
            { "THRESH_PRT_ERR_LINK_ITW_DESC",
                    "Configura limites no n\u00c3\u00bamero m\u00c3\u00a9dio de vezes, por segundo, que uma palavra " +
                            "de transmiss\u00c3\u00a3o inv\u00c3\u00a1lida foi detectada pela porta, embora o link n\u00c3\u00a3o tenha " +
                            "tido nenhuma perda de sinal ou de sincroniza\u00c3\u00a7\u00c3\u00a3o. " +
                            "A m\u00c3\u00a9trica \"Taxa de transmiss\u00c3\u00a3o de link inv\u00c3\u00a1lida\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites de cada porta em cada intervalo de coleta." },
            { "THRESH_PRT_ERR_EX_HI_PERC_NAME", "Limite de Porcentagem de Simultaneidade Extrema de E/S" },
            { "THRESH_PRT_ERR_EX_HI_PERC_DESC",
                    "Configura limites na porcentagem de opera\u00c3\u00a7\u00c3\u00b5es de E/S para as quais uma " +
                            "porta em um sistema DS8000 teve mais de 1500 trocas abertas (E/Ss).  " +
                            "A m\u00c3\u00a9trica \"Porcentagem de Simultaneidade Extrema de E/S\" \u00c3\u00a9 verificada " +
                            "com rela\u00c3\u00a7\u00c3\u00a3o aos limites de cada porta em cada intervalo de coleta." },
            { "THRESH_PRT_ERR_BUSY_PERC_NAME", "Limite de Porcentagem de Ocupa\u00c3\u00a7\u00c3\u00a3o de E/S" },
            { "THRESH_PRT_ERR_BUSY_PERC_DESC",
                    "Configura limites na porcentagem de opera\u00c3\u00a7\u00c3\u00b5es de E/S para as quais uma " +
                            "porta em um sistema DS8000 retornou ao servidor um status \"Fila SCSI " +
                            "cheia\" ou \"Ocupado\".  " +
                            "A m\u00c3\u00a9trica \"Porcentagem de Ocupa\u00c3\u00a7\u00c3\u00a3o de E/S\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o " +
                            "aos limites de cada porta em cada intervalo de coleta." },
            { "THRESH_PRT_ERR_OVRRN_PERC_NAME", "Limite de Porcentagem de Satura\u00c3\u00a7\u00c3\u00a3o de E/S" },
            { "THRESH_PRT_ERR_OVRRN_PERC_DESC",
                    "Configura limites na porcentagem de opera\u00c3\u00a7\u00c3\u00b5es de E/S que uma porta em " +
                            "um sistema DS8000 teve que descartar porque o n\u00c3\u00bamero de trocas simult\u00c3\u00a2neas "
                            +
                            "para a porta excedeu 2000.  A m\u00c3\u00a9trica \"Porcentagem de Satura\u00c3\u00a7\u00c3\u00a3o de E/S\" " +
                            "\u00c3\u00a9 verificada em rela\u00c3\u00a7\u00c3\u00a3o aos limites de cada porta em cada intervalo de coleta." },
            { "THRESH_PRT_ERR_SEND_ZBC_NAME", "Limite de porcentagem de cr\u00c3\u00a9dito do buffer de envio zero" },
            { "THRESH_PRT_ERR_SEND_ZBC_DESC",
                    "Configura limites na porcentagem de tempo em que uma porta em um sistema "
                            +
                            "DS8000 esgotou seus cr\u00c3\u00a9ditos do buffer de envio, ou seja, a porcentagem de "
                            +
                            "tempo quando a porta de recebimento n\u00c3\u00a3o tinha cr\u00c3\u00a9ditos para fornecer para " +
                            "a porta no sistema DS8000.  A m\u00c3\u00a9trica \"Porcentagem de cr\u00c3\u00a9dito do buffer de " +
                            "envio zero\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites de cada porta em cada " +
                            "intervalo de coleta." },
            { "THRESH_PRT_ERR_RECV_ZBC_NAME", "Limite de porcentagem de cr\u00c3\u00a9dito do buffer de recebimento zero" },
            { "THRESH_PRT_ERR_RECV_ZBC_DESC",
                    "Configura limites na porcentagem de tempo em que uma porta em um sistema "
                            +
                            "DS8000 esgotou seus cr\u00c3\u00a9ditos do buffer de recebimento, ou seja, a porcentagem "
                            +
                            "de tempo quando a porta no sistema DS8000 n\u00c3\u00a3o tinha cr\u00c3\u00a9ditos para fornecer para "
                            +
                            "a porta de envio.  A m\u00c3\u00a9trica \"Porcentagem de cr\u00c3\u00a9dito do buffer de recebimento zero" +
                            "\" \u00c3\u00a9 verificada com rela\u00c3\u00a7\u00c3\u00a3o aos limites de cada porta em cada intervalo de coleta." },
            // Values for the enabled flag
            { "THRESH_ENABLED_YES", "sim" },
            { "THRESH_ENABLED_NO", "n\u00c3\u00a3o " } };

    /**
     * Required because getContents is abstract in ListResourceBundle. The base class calls it on
     * the first lookup and builds its internal key map from the pairs, so later calls such as
     * getString("THRESH_IO_RATE_NAME") search that map and do not scan the array. For a request
     * with locale pt_BR, getBundle loads this class. For pt_PT it does not, because the suffix
     * must match both language and country. In that case the lookup falls to the plain pt or base
     * variant, if those exist.
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call, with no copy. The package-private contents
        // field can also be read directly by other classes in com.ibm.tpc.perf.meta, and they see
        // identical data.
        return contents;
    }

}
