import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class XDialog extends JDialog implements ActionListener, XObject {
	/**
	 * Components that take this dialog as owner are added to this panel through GetPanel, not to
	 * the content pane itself.
	 */
	private JPanel panel = new JPanel();


	/**
	 *  Constructor for the XDialog object
	 */
	public XDialog( Frame frame, String str, boolean modal,
	                 LayoutManager layout ) {
		super( frame, str, modal);

		panel.setLayout( layout );

		getContentPane().add(panel);
	}


	/**
	 *  Constructor for the XDialog object
	 */
	public XDialog( Dialog dialog, String str, boolean modal,
	                 LayoutManager layout ) {
		super( dialog, str, modal);

		panel.setLayout( layout );

		getContentPane().add(panel);
	}


	/**
	 *  Constructor for the XDialog object
	 */
	public XDialog ( LayoutManager layout ) {

		// With no frame or dialog given, the dialog has no owner window and is not modal.
		panel.setLayout( layout );
		getContentPane().add(panel);
	}


	/**
	 *  Constructor for the XDialog object
	 */
	public XDialog() {
		getContentPane().add(panel);
	}


	/**
	 *  Sets the Dimension attribute of the XDialog object
	 *
	 *@param  dim  The new Dimension value
	 */
	public void SetDimension( XDimension dim ) {
		if( dim != null )
			SetDimension( dim.x, dim.y, dim.width, dim.height );
	}


	/**
	 *  Sets the Dimension attribute of the XDialog object
	 *
	 *@param  x      The new Dimension value
	 *@param  y      The new Dimension value
	 *@param  width  The new Dimension value
	 *@param  height The new Dimension value
	 */
	public void SetDimension( int x, int y, int width, int height ) {
		// Sizes the inner panel, not the dialog window; the content pane's layout may override
		// these bounds.
		panel.setBounds( x, y, width, height );
	}


	/**
	 *  Gets the Panel attribute of the XDialog object
	 *
	 *@return    The Panel value
	 */
	public JPanel GetPanel() {
		return panel;
	}


	/**
	 * Children forward their events here; this dialog ignores them.
	 */
	public void actionPerformed( ActionEvent evt ) { }


	public void PackShow() {
		// pack sizes the window from preferred sizes, so bounds set by SetDimension may not
		// survive it.
		pack();
		Show();
	}



	public void Show() {
		setVisible(true);
	}



	public void Hide() {
		setVisible(false);
	}


	public void Follow( Component comp) {
		// A null component leaves the dialog where it is.
		if( comp != null )
			setLocationRelativeTo(comp);
	}
}
