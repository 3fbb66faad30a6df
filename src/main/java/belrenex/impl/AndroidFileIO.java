/*
 * Backs the framework's file interface with Android storage: assets open as bundled read-only
 * streams by name, and files are read and written under the app's private files directory. The
 * caller owns and closes every returned stream.
 */
package belrenex.impl;

import android.content.Context;

import belrenex.damafree.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets from the app's assets; files in the app's own files directory.
 */
public class AndroidFileIO implements FileIO {
	private final Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	@Override
	public InputStream readAsset(String fileName) throws IOException {
		return context.getAssets().open(fileName);
	}

	@Override
	public InputStream readFile(String fileName) throws IOException {
		// Throws FileNotFoundException, an IOException, when the file has not been written yet.
		return new FileInputStream(new File(context.getFilesDir(), fileName));
	}

	@Override
	public OutputStream writeFile(String fileName) throws IOException {
		// Creates the file or truncates an existing one, since FileOutputStream opens without
		// append.
		return new FileOutputStream(new File(context.getFilesDir(), fileName));
	}
}
