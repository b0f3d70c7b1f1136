/*
 * Mutable holder for a byte array, read and replaced through its accessors.
 */
package com.renrevan.api.navi.core.network;

public final class DataBuffer {

	private byte[] data = null;
	public final byte[] getData() {
		return data;
	}
	public final void setData(byte[] data) {
		this.data = data;
	}


	private int status = -1;

	private String errorMessage = null;
}
