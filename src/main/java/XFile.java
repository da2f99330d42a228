import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class XFile extends JFileChooser implements ActionListener {
	/** Extension filter created by InitFileMask */
	public XFileFilter ext = null;
	private Object owner;
	private FileFilter default_filter;


	/**
	 *  Constructor for the XFile object
	 *
	 *@param  folder      Starting folder
	 *@param  title       Dialog title
	 *@param  as          Owner
	 */
	public XFile( String folder, String title, Object as, String[] filter, String desc) {
		// A null folder starts the chooser in the user's default directory.
		super( folder );

		if ( title != null )
			SetTitle(title);
		// Saved before InitFileMask replaces it, so DefaultFilter can restore the chooser's own
		// filter.
		default_filter = getFileFilter();
		if ( filter != null ) {
			// The empty filter must exist first: SetFilter does nothing while ext is null.
			InitFileMask( null, null );
			SetFilter( filter, desc );
		}

		SetOwner( as );

		// The chooser fires action events on approve and cancel; they are forwarded to the owner.
		addActionListener(this);
	}


	/**
	 *  Constructor for the XFile object
	 */
	public XFile( Object as ) {
		this( null, null, as, null, null);
	}


	/**
	 *  Constructor for the XFile object
	 */
	public XFile( String folder, String title, Object as) {
		this( folder, title, as, null, null );
	}

	/**
	 *  Constructor for the XFile object
	 */
	public XFile( String folder, Object as) {
		this( folder, null, as, null, null );
	}

	public void InitFileMask(String filter, String desc)
	{
		ext = new XFileFilter(this);
		if( ext != null ) {
			// Both values are needed; with either null the filter stays empty and accepts only
			// directories.
			if( filter != null && desc != null)
				SetFilter( filter, desc );

  		setFileFilter(ext);
		}
	}


	/**
	 *  Sets the owner attribute of the XFile object
	 *
	 *@param  as  The new owner value
	 */
	public void SetOwner( Object as ) {

		owner = as;

		// The owner must implement XObject; the chooser is embedded as a component in the owner's
		// panel.
		if( as != null )
			( ( XObject ) as ).GetPanel().add( this );
	}


	public void actionPerformed( ActionEvent evt )
	{
		if( owner != null)
			( ( ActionListener ) owner ).actionPerformed( evt );
	}

	/**
	 *  Gets the Filename attribute of the XFile object
	 *
	 *@return    The Filename value
	 */
	public String GetFilename() {
		File file = GetFile();
		if( file != null)
			return file.getName();

		return null;
	}


	/**
	 *  Gets the Value attribute of the XFile object
	 *
	 *@return    The absolute path of the selected file
	 */
	public String GetValue() {
		File file = GetFile();
		if( file != null)
			return file.getAbsolutePath();

		return null;
	}

	public void Clear() {
		// cancelSelection also fires a cancel event, which reaches the owner.
		cancelSelection();
		setSelectedFile(null);
	}

	/**
	 *  Gets the File attribute of the XFile object
	 *
	 *@return    The File value
	 */
	public File GetFile() {
		return getSelectedFile();
	}


	/**
	 *  Gets the Dir attribute of the XFile object
	 *
	 *@return    The Dir value
	 */
	public File GetDir() {
		return getCurrentDirectory();
	}


	public void SetFilter(String[] exts, String desc) {

		// Without InitFileMask, extensions are dropped silently.
		if ( ext == null ) return;

			try {
				// A null array throws here and is only printed; the description is then left
				// unchanged.
				for(int i = 0; i < exts.length; i++)
					ext.addExtension(exts[i]);

				ext.setDescription(desc);
			}
			catch(Exception err) {
				err.printStackTrace();
			}
	}


	/**
	 * Adds to the extensions already held; the description is replaced, so the last call wins.
	 */
	public void SetFilter(String _ext, String desc) {

		if( ext == null )
			return ;

		ext.addExtension(_ext);
		ext.setDescription(desc);
	}
	
	public void SetFilter( FileFilter ff) {
		setFileFilter(ff);
	}

	public FileFilter DefaultFilter() {
		return( default_filter );
	}

	public int Open() {
		// The chooser is its own parent; the result is APPROVE_OPTION, CANCEL_OPTION or
		// ERROR_OPTION.
		return showOpenDialog(this);
	}


	public int Save() {
		return showSaveDialog(this);
	}

	/**
	 *  Sets the Title attribute of the XFile object
	 *
	 *@param  title  The new Title value
	 */
	public void SetTitle( String title ) {
		setDialogTitle( title );
	}

	public final String GetTitle() {
		return getDialogTitle();
	}

	static class XFileFilter extends FileFilter
	{
		private String description;
		private ArrayList<String> extension;
		private final XFile outer;

		public XFileFilter( XFile outer )
		{
			this.outer = outer;
			description = null;
			extension = new ArrayList<String>();
		}

		public XFileFilter(XFile outer, String ext, String desc) {
			this.outer = outer;
			description = null;
			extension = new ArrayList<String>();

			if (ext != null) {
				this.addExtension(ext);
			}

			if (desc != null) {
				this.setDescription(desc);
			}
		}

		// Each extension added is accepted beside the previous ones
		public void addExtension(String ext) {
			extension.add(ext);
		}

		public void setDescription(String _description) {
			description = _description;
		}

		public boolean accept(File f) {
			// Directories always pass so the user can still navigate.
			if(f.isDirectory()) {
				return true;
			}

			String ext = getExtension(f);

			if(ext == null)
				return false;

			// The file's extension is lowercased, the stored ones are not, so add them lowercase
			// and without a dot: "Photo.JPG" matches only "jpg".
			if(extension.contains(ext)) {
				return true;
			}

			return false;
		}

		/*
		 * files extension
		 */
		public String getExtension(File f)
		{
			if(f != null) {
				String filename = f.getName();
				int i = filename.lastIndexOf('.');

				// Rejects a leading dot, as in ".profile", and a trailing dot, as in "notes.".
				if(i>0 && i<filename.length()-1)
					return filename.substring(i+1).toLowerCase();
			}

			return null;
		}

		public String getDescription()
		{
			// Null until a description is set.
			return description;
		}
	}

}
