/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.synetec.fiveshuttlebus.delivernew;

public class A {}
