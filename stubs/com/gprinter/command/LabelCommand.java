// Stand-in for the older printer SDK's TSPL builder (com.gprinter.command.LabelCommand), which no registry
// serves. Same command language as com.tools.command.LabelCommand; its nested enums are inherited.
package com.gprinter.command;

public class LabelCommand extends com.tools.command.LabelCommand {
}
