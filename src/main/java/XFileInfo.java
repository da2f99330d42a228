import java.io.File;

public class XFileInfo extends File {
	/**
	 *  Constructor for the XFileInfo object
	 */
	public XFileInfo(String folder) {
		super(folder);
	}


	/**
	 *  Gets the Files attribute of the XFileInfo object
	 *
	 *@return    The Files value
	 */
	public File[] GetFiles() {
		// Null when this path is not a directory or cannot be read; an empty folder gives an empty
		// array.
		return listFiles();
	}


	/**
	 *  Gets the Filenames attribute of the XFileInfo object
	 *
	 *@return    The Filenames value
	 */
	public String[] GetFilenames() {
		File[] files;

		files = GetFiles();

		if( files == null ) {
			return null;
		}

		int len = files.length;
		String[] filenames = new String[len];

		// Names only, without the folder path.
		for( int i = 0; i < len; i++ )
			filenames[i] = new String(files[i].getName());

		return filenames;
	}


	/**
	 *@return    Number of entries in the folder, or -1 if it cannot be listed
	 */
	public int Files() {
		File[] files = GetFiles();

		if( files == null )
			return -1;

		return files.length;
	}


	public long FileSize(File file) {
		// Returns 0 for a file that does not exist.
		return file.length();
	}


	public long FileSize() {
		return this.length();
	}
}
