/*
 * A labelled text field: the label and the field share a JPanel, that panel is added to the
 * caller's panel, and Enter in the field is forwarded to the caller's actionPerformed. A non-null
 * caller must therefore be both an XObject and an ActionListener. Input can be limited in length
 * and character class by swapping in an XTextProperty document. Helpers read and write the text as
 * an int or as a scaled double.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class XText extends JTextField implements ActionListener, XObject {
    // # Text Input Property #
    //   Define input text property with 3 args (type, len and display_size) or 2 args (type and len).
    //  len ..... Input string value length.
    //  display_size ..... The length of the field that will appear on your screen.
    //  type ..... Legal input, defined in the following.
    //   XTextProperty.TEXT<default>: Any characters permitted.
    //   XTextProperty.DIGIT: Only numbers permitted.
    //   XTextProperty.TEXT_AND_DIGIT: Letters and numbers permitted.
    protected JPanel panel = new JPanel();
    protected JLabel label = null;
    protected Object owner = null;
    protected XDimension dim = new XDimension();

    public XText(String text, Object caller, XDimension dim) {
	// Uses a display size of one column.
	this(text, 1, caller, dim);
    }

    public XText(String text, int display_size, Object caller, XDimension dim) {
	super(display_size);
	// A two-cell grid puts the label to the left of the field, with both at equal width.
	Init(text, caller, dim, new GridLayout(1, 2));
    }

    public XText(String text, int display_size, Object caller, XDimension dim, LayoutManager manager) {
	super(display_size);
	Init(text, caller, dim, manager);
    }

    private void Init(String text, Object caller, XDimension dim, LayoutManager manager) {
	// layout setup
	if (dim != null) panel.setLayout(manager);

	if (text == null) {
	    label = new JLabel();
	} else {
	    label = new JLabel(text, JLabel.RIGHT);
	}
	panel.add(label);
	// Added after the label, so the label comes first in the panel's layout order.
	panel.add(this);

	// data setup
	SetOwner(caller);

	// dimension
	SetDimension(dim);

	// Registered last; each action event from the field is relayed to the owner through
	// actionPerformed below.
	addActionListener(this);
    }

    private void GridBagAdd(Container container, Component component, GridBagConstraints constraint, int x, int y, int width, int height) {
	constraint.gridx = x;
	constraint.gridy = y;
	constraint.gridwidth = width;
	constraint.gridheight = height;
	container.add(component, constraint);
    }

    //
    // STANDARD INTERFACE (start)
    //
    public void SetOwner(Object caller) {
	owner = caller;
	if (caller != null) {
	    ((XObject)caller).GetPanel().add(GetPanel());
	}
    }

    public void actionPerformed(ActionEvent ae) {
	if (owner != null) ((ActionListener)owner).actionPerformed(ae);
    }

    public void SetLabel(String text) {
	if (text != null && label != null) {
	    label.setText(text);
	}
    }

    public void SetValue(String text) {
	setText(text);
    }

    public String GetValue() {
	return getText();
    }
    //
    // STANDARD INTERFACE (end)

    public void SetIntVal(int val) {
	SetValue((new Integer(val)).toString());
    }

    public void SetDblVal(int val) {
	// The int is read as thousandths: 2500 gives "2.5" and 7 gives "0.007".
	SetValue((new Double(val / 1000.0)).toString());
    }

    public int GetIntVal() {
	String s_val = getText();
	int val = 0;
	try {
	    val = Integer.parseInt(s_val);
	} catch(Exception err) {
	    // Empty or non-numeric text, such as "" or "12a", gives -1.
	    val = -1;
	}

	return val;
    }

    public void SetDimension(int x, int y, int width, int height) {
	// Bounds go on the panel, so the label and field are placed together.
	panel.setBounds(x, y, width, height);
    }

    public void SetDimension(XDimension d) {
	dim = d;
	if (dim != null) SetDimension(dim.x, dim.y, dim.width, dim.height);
    }

    public void SetDisplayLength(int len) {
	setColumns(len);
    }

    public void SetInputLength(int len, int display_len) {
	// Any character is accepted, up to len characters.
	SetTextProperty(XTextProperty.TEXT, len, display_len);
    }

    public void SetInputLength(int len) {
	SetInputLength(len, len);
    }

    public void SetTextProperty(int type, int len, int display_len) {
	SetDisplayLength(display_len);
	SetTextProperty(type, len);
    }

    public void SetTextProperty(int type, int len) {
	// Installs a new, empty document, so the current text is discarded; later insertions are
	// checked against type and len.
	setDocument(new XTextProperty(type, len));
    }

    public void SetMode(boolean state) {
	SetEditable(state);
	// The label is greyed out along with the field, so the pair reads as disabled.
	if (label != null) label.setEnabled(state);
    }

    public void SetEditable(boolean state) {
	setEditable(state);
    }

    public void Display(boolean state) {
	GetPanel().setVisible(state);
    }

    public void Clear() {
	SetValue("");
    }

    public void SetTip(String tip) {
	setToolTipText(tip);
    }

    public void SetPanelTip(String tip) {
	GetPanel().setToolTipText(tip);
    }

    public JPanel GetPanel() {
	return panel;
    }
}
