/*
 * Declares an empty public class with no fields or methods.
 */
package com.synetec.fiveshuttlebus.cusself;

public class A {
}
