import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

public class XButton extends JButton implements ActionListener
{
	Object owner= null;
	Object client_data= null;


	/**
	 *  Constructor for the XButton object
	 */
	public XButton( String str, Object own, XDimension dimensions )
	{
		super( str );

		SetOwner( own );

		if( dimensions != null )
		{
			SetDimension( dimensions );
		}

		// The button listens to itself so every click reaches the owner, with this button as the
		// event source.
		addActionListener( this );
	}


	/**
	 *  Constructor for the XButton object
	 */
	public XButton( Icon img, Object own, XDimension dimensions )
	{
		super( img );

		SetOwner( own );

		if( dimensions != null )
		{
			SetDimension( dimensions );
		}

		addActionListener( this );
	}


	/**
	 *  Constructor for the XButton object
	 *
	 *@param  tooltip     The tool tip text
	 */
	public XButton( Icon img, Object own, XDimension dimensions, String tooltip )
	{
		// The tip is set after the delegated constructor, which has already added the button to
		// the owner's panel.
		this( img, own, dimensions );
		SetTip( tooltip );
	}


	/**
	 *  Constructor for the XButton object
	 */
	public XButton( String str, Icon img, Object own )
	{
		super( str, img );

		SetOwner( own );
		addActionListener( this );
	}


	/**
	 *  Sets the owner attribute of the XButton object
	 *
	 *@param  own  The new owner value
	 */
	public void SetOwner( Object own )
	{
		owner = own;

		// The owner must implement XObject; the button adds itself to the owner's panel, so the
		// owner decides where it is laid out.
		if( own != null )
			( ( XObject ) own ).GetPanel().add( this );
	}


	public void actionPerformed( ActionEvent evt )
	{
		// A non-null owner must also implement ActionListener, or the cast throws on the first
		// click.
		if( owner != null )
			( ( ActionListener ) owner ).actionPerformed( evt );
	}


	public void SetLabel( String lbl )
	{
		setText( lbl );
	}


	/**
	 *  Sets the Dimension attribute of the XButton object
	 *
	 *@param  x       The new Dimension value
	 *@param  y       The new Dimension value
	 *@param  width   The new Dimension value
	 *@param  height  The new Dimension value
	 */
	public void SetDimension( int x, int y, int width, int height )
	{
		// A layout manager on the parent panel may override these bounds.
		setBounds( x, y, width, height );
	}


	/**
	 *  Sets the Dimension attribute of the XButton object
	 *
	 *@param  dim  The new Dimension value
	 */
	public void SetDimension( XDimension dim )
	{
		// Unlike XComboBox, a null dim throws here; the constructors check for null before calling
		// this.
		SetDimension( dim.x, dim.y, dim.width, dim.height );
	}


	/**
	 *  Sets the tool tip text
	 *
	 *@param  tip  The tool tip text
	 */
	public void SetTip( String tip )
	{
		setToolTipText( tip );
	}


	/**
	 *  Sets the ClientData attribute of the XButton object
	 *
	 *@param  data  The new ClientData value
	 *@return       This button
	 */
	public Component SetClientData( Object data )
	{
		client_data = data;
		// Returns this so the call can be chained where a Component is expected.
		return this;
	}


	/**
	 *  Gets the ClientData attribute of the XButton object
	 *
	 *@return    The ClientData value
	 */
	public Object GetClientData()
	{
		return client_data;
	}

}
