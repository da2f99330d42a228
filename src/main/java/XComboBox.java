import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class XComboBox extends JComboBox implements ActionListener {
	protected Object owner = null;
	protected ImageIcon[] images;

	/**
	 * Each prefix becomes a relative file name with the description kept as the bare prefix: "up"
	 * loads "up.gif". An empty array gives an empty result.
	 */
	public static ImageIcon[] GetImage(String[] prefix) {
		int nbImages = prefix.length;
		ImageIcon[] images = new ImageIcon[nbImages];
		for (int i = 0; i < nbImages; i++) {
			images[i] = new ImageIcon(prefix[i]+ ".gif");
			images[i].setDescription(prefix[i]);
		}
		return images;
	}

	/**
	 *  Constructor for the XComboBox object
	 */
	public XComboBox( Object[] items, Object own, XDimension dimensions ) {
		super( items );

		// Only this constructor installs the icon renderer, which casts every item to ImageIcon,
		// so items must be ImageIcons such as those from GetImage.
		Renderer renderer = new Renderer(this);
		// Cell size comes from the width and height of dimensions; x and y are used only for the
		// combo's own bounds.
		if( dimensions != null )
			renderer.setPreferredSize( new Dimension(dimensions.width, dimensions.height) );
		setRenderer(renderer);
		SetOwner( own );
		SetDimension( dimensions );
		// The combo listens to itself and forwards selection events to the owner.
		addActionListener( this );
	}


	/**
	 *  Constructor for the XComboBox object
	 */
	public XComboBox( Object own, Vector items, XDimension dimensions ) {
		super( items );
		SetOwner( own );
		SetDimension( dimensions );
		addActionListener( this );
	}


	/**
	 *  Constructor for the XComboBox object
	 */
	public XComboBox( Object own, XDimension dimensions ) {
		SetOwner( own );
		SetDimension( dimensions );
		addActionListener( this );
	}


	/**
	 *  Constructor for the XComboBox object
	 */
	public XComboBox( Object own ) {
		// A null dimension leaves the bounds unset; SetDimension ignores it.
		this( own, null );
	}


	/**
	 *  Sets the owner attribute of the XComboBox object
	 *
	 *@param  own  The new owner value
	 */
	public void SetOwner( Object own ) {
		owner = own;

		if( own != null )
			( ( XObject ) own ).GetPanel().add( this );
	}


	public void actionPerformed( ActionEvent evt ) {
		if( owner != null )
			( ( ActionListener ) owner ).actionPerformed( evt );
	}


	/**
	 *  Sets the Dimension attribute of the XComboBox object
	 *
	 *@param  x       The new Dimension value
	 *@param  y       The new Dimension value
	 *@param  width   The new Dimension value
	 *@param  height  The new Dimension value
	 */
	public void SetDimension( int x, int y, int width, int height ) {
		setBounds( x, y, width, height );
	}


	/**
	 *  Sets the Dimension attribute of the XComboBox object
	 *
	 *@param  dim  The new Dimension value
	 */
	public void SetDimension( XDimension dim ) {
		// Null is allowed so constructors can pass dimensions through unchecked.
		if( dim == null )
			return ;

		SetDimension( dim.x, dim.y, dim.width, dim.height );
	}


	/**
	 *  Gets the Value attribute of the XComboBox object
	 *
	 *@return    The selected index
	 */
	public int GetValue() {
		return getSelectedIndex();
	}


	/**
	 *  Gets the Value attribute of the XComboBox object
	 *
	 *@param  pos  Index of the item
	 *@return      The item at that index
	 */
	public Object GetValue(int pos) {
		return getItemAt(pos);
	}


	/**
	 *  Sets the Value attribute of the XComboBox object
	 *
	 *@param  pos  Index of the item to select
	 *@return      The selected item, or null if the index is invalid
	 */
	public Object SetValue(int pos) {
		try {
			
			// An index of -1 clears the selection; an index below -1 or past the last item throws
			// and is reported as null. A valid change also fires an action event to the owner.
			setSelectedIndex(pos);
			return GetValue(pos);
		}
		catch(IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The new renderer has the same rule: every item must be an ImageIcon.
	 */
	public void SetRender( Dimension d) {
		Renderer renderer = new Renderer(this);
		renderer.setPreferredSize(d);
		setRenderer(renderer);
	}

	/**
	 * One button instance paints every cell, so colours and icon are reset on each call rather
	 * than kept between cells.
	 */
	static class Renderer extends JButton implements ListCellRenderer {
		private final XComboBox outer; 

		public Renderer(XComboBox outer) {
			this.outer = outer;
			setOpaque(true);
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}
	
		/*
		* Shows the value as an icon, highlighted
		* when it is selected.
		*/
		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// A value that is not an ImageIcon throws ClassCastException; a null value clears the
			// icon.
			ImageIcon icon = (ImageIcon)value;
			setIcon(icon);

			return this;
		}
	}
}
