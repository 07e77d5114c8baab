package com.rallavex.cmad.call.data;

/**
 * Mutable width/height pair of a view layout (ViewInfo); both start at 0.
 */
public class Size {
	private int width;
	private int height;

	public void set(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return String.format(" Size: width=%d, height=%d; ", width, height);
	}
}
