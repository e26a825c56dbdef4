/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package com.synetec.fiveshuttlebus.logstic_shipping;

public class A {
}
