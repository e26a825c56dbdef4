/*
 * Empty public class with no fields, methods or behaviour.
 */
package com.synetec.fiveshuttlebus.logistics_deliver;

public class A {}
