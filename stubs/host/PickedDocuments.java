package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's document provider: a picked file is handed back as content://AUTHORITY/document/N,
 * whose display name and size come from query and whose bytes come from openFile, as the platform's picker does.
 */
public class PickedDocuments extends ContentProvider {
	static final String AUTHORITY = "com.android.providers.downloads.documents";
	private static final List<File> FILES = new ArrayList<File>();

	/** Registers the provider (again: each test starts with none) and returns the URI that names the file. */
	static synchronized Uri serve(File file) {
		Robolectric.buildContentProvider(PickedDocuments.class).create(AUTHORITY);
		FILES.add(file);
		return Uri.parse("content://" + AUTHORITY + "/document/" + FILES.size());
	}

	private static synchronized File file(Uri uri) throws FileNotFoundException {
		int n = Integer.parseInt(uri.getLastPathSegment());
		if (n < 1 || n > FILES.size()) {
			throw new FileNotFoundException(uri.toString());
		}
		return FILES.get(n - 1);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			File f = file(uri);
			MatrixCursor c = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
			c.addRow(new Object[] { f.getName(), f.length() });
			return c;
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
