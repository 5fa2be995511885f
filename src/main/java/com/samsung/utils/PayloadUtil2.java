/*
 * Declares PayloadUtil2 as an empty public class with no fields or methods.
 */
package com.samsung.utils;

public class PayloadUtil2 {}
