/*
 * Declares an empty public class with no fields, methods or explicit constructor.
 */
package com.synetec.fiveshuttlebus.package_update;

public class A {
}
