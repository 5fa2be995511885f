package com.nimbusds.jose.util;

/**
 * Collection utilities.
 */
public class CollectionUtils {}
