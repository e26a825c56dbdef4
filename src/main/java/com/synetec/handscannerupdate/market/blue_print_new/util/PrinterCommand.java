/*
 * The command language a connected printer speaks, set by its connection probe.
 */
package com.synetec.handscannerupdate.market.blue_print_new.util;

/**
 * 打印机指令类型：ESC 票据打印机，TSC 标签打印机
 */
public enum PrinterCommand {
    ESC, TSC
}
