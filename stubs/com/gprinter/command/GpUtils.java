// Stand-in for the older printer SDK's byte helper (com.gprinter.command.GpUtils), which no registry serves.
package com.gprinter.command;

public class GpUtils extends com.tools.command.GpUtils {
}
