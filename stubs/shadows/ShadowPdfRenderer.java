/*
 * Stand-in for the platform PDF renderer (android.graphics.pdf.PdfRenderer, Robolectric shadow): Robolectric
 * has no working one, so every PDF read as 0 pages. This one reads the file, refuses what has no '%PDF-'
 * header (IOException, as the platform), counts the page objects and takes each page's size from its
 * MediaBox (else US Letter). Rendering is a placeholder: the page is filled white, nothing is drawn.
 */
package shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
	private static final Pattern MEDIA_BOX = Pattern.compile(
			"/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

	@RealObject
	private PdfRenderer realRenderer;
	private ParcelFileDescriptor input;
	/** Width and height in points of each page. */
	private final List<int[]> pages = new ArrayList<int[]>();

	@Implementation
	protected void __constructor__(ParcelFileDescriptor input) throws IOException {
		// The descriptor is read from where it stands, as the platform expects a fresh one.
		String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(),
				StandardCharsets.ISO_8859_1);
		if (!pdf.startsWith("%PDF-")) {
			throw new IOException("file not in PDF format or corrupted");
		}
		this.input = input;
		// Each object ends with "endobj"; a page's MediaBox is looked for in its own object.
		for (String object : pdf.split("endobj")) {
			if (PAGE.matcher(object).find()) {
				Matcher box = MEDIA_BOX.matcher(object);
				pages.add(box.find() ? new int[] {
						Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
						Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))) }
						: new int[] { 612, 792 });
			}
		}
	}

	@Implementation
	protected int getPageCount() {
		return pages.size();
	}

	@Implementation
	protected PdfRenderer.Page openPage(int index) {
		if (index < 0 || index >= pages.size()) {
			throw new IllegalArgumentException("Invalid page index");
		}
		return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
				ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
	}

	/** The renderer owns the descriptor and closes it. */
	@Implementation
	protected void close() {
		try {
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			// already closed
		}
		input = null;
	}

	@Implementation
	protected void finalize() {
	}

	@Implements(PdfRenderer.Page.class)
	public static class ShadowPage {
		private int[] size;

		@Implementation
		protected void __constructor__(PdfRenderer renderer, int index) {
			size = ((ShadowPdfRenderer) Shadow.extract(renderer)).pages.get(index);
		}

		@Implementation
		protected int getWidth() {
			return size[0];
		}

		@Implementation
		protected int getHeight() {
			return size[1];
		}

		@Implementation
		protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
			destination.eraseColor(Color.WHITE);
		}

		@Implementation
		protected void close() {
		}

		@Implementation
		protected void finalize() {
		}
	}
}
