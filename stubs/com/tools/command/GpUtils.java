// Stand-in for the printer SDK's byte helper (com.tools.command.GpUtils), which no registry serves:
// turns the command vector that LabelCommand/EscCommand build into the byte array a port sends.
package com.tools.command;

import java.util.Vector;

public class GpUtils {

    public static byte[] ByteTo_byte(Vector<Byte> vector) {
        byte[] bytes = new byte[vector.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = vector.get(i);
        }
        return bytes;
    }
}
