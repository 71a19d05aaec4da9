package eu.veltalix.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Utility class to serialize objects for persistent storing on disk.
 * 
 * 
 */
public class Persistent {

	/** Default File Name Suffix */
	static final String		PERSISTENT_FILE_NAME_SUFFIX	= "joz";

	/**
	 * Looks at the given name and adds ".<Suffix>" if it has no extension.
	 * 
	 * @return Name Plus Suffix if needed
	 */
	private static String makePersistentFileName(String persistentFileName) {
		// Any dot anywhere counts as an extension: "Setzkasten" becomes "Setzkasten.joz", while
		// "a.b" is unchanged.
		if (persistentFileName.indexOf('.') >= 0) {
			return persistentFileName; // Extension already there
		} else {
			return persistentFileName + "." + PERSISTENT_FILE_NAME_SUFFIX;
		}
	}

	/**
	 * Saves an object by serializing it gzip-compressed to the given file.
	 * 
	 * Will throw an exception if the object is not serializable.
	 * 
	 * @param data
	 *            Object that will be serialized
	 * @param persistentFileName
	 *            File name to store data in
	 */
	public static void save(Object data, String persistentFileName) throws IOException {
		// A relative name resolves against the working directory. An existing file is overwritten.
		File file = new File(makePersistentFileName(persistentFileName));
		FileOutputStream fos = new FileOutputStream(file);

		GZIPOutputStream gzos = new GZIPOutputStream(fos);
		ObjectOutputStream out = new ObjectOutputStream(gzos);
		out.writeObject(data);
		out.flush();
		// Closing writes the gzip trailer. Without it the file cannot be read back.
		out.close();
	}

	/**
	 * Load a serialized object from disk.
	 * 
	 * @param persistentFileName
	 *            File name to load the object from
	 * @return Deserialized object
	 */
	public static Object load(String persistentFileName) throws Exception {
		Object result = null;

		File inFile = new File(makePersistentFileName(persistentFileName));
		FileInputStream fis = new FileInputStream(inFile);
		GZIPInputStream gzis = new GZIPInputStream(fis);
		ObjectInputStream in = new ObjectInputStream(gzis);
		try {
			result = in.readObject();
		} catch (ClassNotFoundException cnfe) {
			// Wrapped so callers only see IOException for an unknown class.
			throw new IOException("Class Not Found in SysTools.load() :\n" + cnfe);
		}
		in.close();
		return result;
	}

}
