import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class XPanel extends JPanel implements ActionListener, XObject
{
	protected Object owner = null;


	/**
	 *  Constructor for the XPanel object
	 */
	public XPanel()
	{
	}


	/**
	 *  Constructor for the XPanel object
	 */
	public XPanel( Object own, XDimension dimensions )
	{
		SetOwner( own );
		SetDimension( dimensions );
	}


	/**
	 *  Constructor for the XPanel object
	 */
	public XPanel( Object own, XDimension dimensions, LayoutManager layout )
	{
		super( layout );

		SetOwner( own );
		SetDimension( dimensions );
	}


	/**
	 *  Sets the owner attribute of the XPanel object
	 *
	 *@param  own  The new owner value
	 */
	public void SetOwner( Object own )
	{
		owner = own;

		if( own != null )
			( ( XObject ) own ).GetPanel().add( this );
	}


	public void actionPerformed( ActionEvent evt )
	{
		if( owner != null )
			( ( ActionListener ) owner ).actionPerformed( evt );
	}


	/**
	 *  Sets the Dimension attribute of the XPanel object
	 *
	 *@param  dim  The new Dimension value
	 */
	public void SetDimension( XDimension dim )
	{
		if( dim == null )
			return ;

		setBounds( dim );
	}


	/**
	 *  Gets the Panel attribute of the XPanel object
	 *
	 *@return    The Panel value
	 */
	public JPanel GetPanel()
	{
		return this;
	}
}
