/*
 * Declares an empty public class with no members of its own.
 */
package com.synetec.fiveshuttlebus.delivery;

public class A {
}
