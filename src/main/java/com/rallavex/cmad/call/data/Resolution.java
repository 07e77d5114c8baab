package com.rallavex.cmad.call.data;

/**
 * Video resolution in pixels (width x height), e.g. the local capture size handed to
 * JNICollection.startLocalPreview or the size a remote stream is decoded at.
 */
public class Resolution {

	/** VGA, 640x480: the default local capture size. */
	public static final Resolution MPCEX_FORMAT_VGA = new Resolution(640, 480);

	private final int width;
	private final int height;

	public Resolution(int width, int height) {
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
		return width + "x" + height;
	}
}
