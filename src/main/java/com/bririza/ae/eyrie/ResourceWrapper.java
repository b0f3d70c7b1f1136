/*
 * Carries one raw byte array in a mutable public field.
 */
package com.bririza.ae.eyrie;

public class ResourceWrapper {
    public byte[] data;
}
