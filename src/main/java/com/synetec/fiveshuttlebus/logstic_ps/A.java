/*
 * Declares an empty public class with no fields or methods.
 */
package com.synetec.fiveshuttlebus.logstic_ps;

public class A {
	
}
