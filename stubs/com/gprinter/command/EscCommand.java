// Stand-in for the older printer SDK's ESC/POS builder (com.gprinter.command.EscCommand), which no registry
// serves. Same command set as com.tools.command.EscCommand; its nested enums are inherited.
package com.gprinter.command;

public class EscCommand extends com.tools.command.EscCommand {
}
