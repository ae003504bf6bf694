/*
 * Stores that ShareLinks maps to link prefixes and addresses.
 */
package com.zalnelor.birds;

public enum Store {
    AMAZON, GOOGLE, OPERA;
}
