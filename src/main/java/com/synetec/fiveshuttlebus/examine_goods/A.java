/*
 * Declares an empty public class with no fields or methods.
 */
package com.synetec.fiveshuttlebus.examine_goods;

public class A {
}
