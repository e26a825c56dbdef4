/*
 * Declares an empty public class with no fields or methods.
 */
package com.synetec.fiveshuttlebus.examine_goods.task;

public class A {
}
