/*
 * A JTable that sits in its own scroll pane, adds that pane to the caller's panel, and reports
 * single-row selections to the caller as an ActionEvent. The caller is used both as an XObject,
 * for its panel, and as an ActionListener, for selection events, so a non-null caller must
 * implement both. Columns can be added, hidden, sized and given text field, check box or combo box
 * editors. One flag turns editing on or off for every cell.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class XTable extends JTable {
    private Object owner;
    /**
     * Created when the field is initialised, so the pane already exists when the constructors'
     * SetOwner call adds it to the caller's panel.
     */
    private JScrollPane scroll_pane = new JScrollPane(this);
    /**
     * Stays false until a constructor has installed its selection listener, and the listener
     * ignores events while it is false.
     */
    private boolean ready = false;
    private boolean edit = true;

    public XTable(String[] declare, Object caller, XDimension dim, int nrow) {
	// Builds a default model with nrow empty rows and one column per header name; e.g. three names
	// and nrow 5 give a 5 by 3 grid.
	super(nrow, declare.length);

	int len = declare.length;
	TableColumnModel col_model = getColumnModel();
	for (int i = 0; i < len; i++) {
	    col_model.getColumn(i).setHeaderValue(declare[i]);
	}

	// data setup
	SetOwner(caller);

	// dimension
	if (dim != null) {
	    // Bounds go on the scroll pane rather than the table, because the pane is what sits in the
	    // owner's panel.
	    scroll_pane.setBounds(dim.x, dim.y, dim.width, dim.height);
	}

	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    if (!ready) return;

		    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
		    if (!lsm.isSelectionEmpty()) {
			// With single selection the minimum index is the one selected row.
			int selectedRow = lsm.getMinSelectionIndex();

			// The event id carries the selected row index, which a listener reads with getID();
			// the event's source is the listener object.
			ActionEvent ae = new ActionEvent(this, selectedRow, "XTable");
			if (caller != null) ((ActionListener)caller).actionPerformed(ae);
		    }
		}
	    });

	ready = true;
    }

    public XTable(TableModel data_model, Object caller, XDimension dim) {
	// Same wiring as the first constructor, but headers and rows come from the given model.
	super(data_model);

	// data setup
	SetOwner(caller);

	// dimension
	if (dim != null) {
	    scroll_pane.setBounds(dim.x, dim.y, dim.width, dim.height);
	}

	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    if (!ready) return;

		    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
		    if (!lsm.isSelectionEmpty()) {
			int selectedRow = lsm.getMinSelectionIndex();

			ActionEvent ae = new ActionEvent(this, selectedRow, "XTable");
			if (caller != null) ((ActionListener)caller).actionPerformed(ae);
		    }
		}
	    });

	ready = true;
    }

    public void SetOwner(Object caller) {
	owner = caller;
	if (caller != null) {
	    ((XObject)caller).GetPanel().add(scroll_pane);
	}
    }

    public void AddColumn(String new_name) {
	TableColumn new_col = new TableColumn();
	new_col.setHeaderValue(new_name);
	// Only a DefaultTableModel can grow. The new view column is pointed at the next model index,
	// and automatic column creation is turned off first so that adding the model column does not
	// rebuild the column model and drop columns set up by hand. E.g. with three model columns, the
	// new one gets model index 3.
	if (getModel() instanceof DefaultTableModel) {
	    new_col.setModelIndex(getModel().getColumnCount());
	    setAutoCreateColumnsFromModel(false);
	    ((DefaultTableModel)getModel()).addColumn(new_name);
	}
	// For any other model the column keeps TableColumn's default model index 0 and so shows the
	// first model column's data.
	addColumn(new_col);
    }

    public void RemoveColumn(int position) {
	// position is a view index; only the view column is removed and the model keeps its data.
	removeColumn(getColumnModel().getColumn(position));
    }

    public void GotoCell(int x, int y) {
	// x is the row and y the column; editing starts only if isCellEditable allows it.
	editCellAt(x, y);
    }

    public void SetValue(Object s, int x, int y) {
	if (s != null) {
	    setValueAt(s, x, y);
	}
    }

    /**
     * Row and column are ignored: the one flag set by SetEditable governs every cell.
     */
    public boolean isCellEditable(int x, int y) {
        return edit;
    }

    public Object GetValue() {
	// With no selection getSelectedRow returns -1, so this yields null.
	return GetValue(getSelectedRow(), getSelectedColumn());
    }

    public Object GetValue(int x, int y) {
	if (x < 0 || y < 0) return null;
	return getValueAt(x, y);
    }

    public void SetEditable(boolean ed) {
	edit = ed;
    }

    public void SetResizable(int col, boolean flag) {
	TableColumnModel col_model = getColumnModel();
	col_model.getColumn(col).setResizable(flag);
    }

    public void SetWidth(int col, int width) {
	TableColumnModel col_model = getColumnModel();
	col_model.getColumn(col).setPreferredWidth(width);
    }

    public JScrollPane GetScrollPane() {
	return scroll_pane;
    }

    public void SetColumnObject(String tip_message, Object component, int col) {
	TableColumnModel col_model = getColumnModel();
	TableColumn t_col = col_model.getColumn(col);

	// Only these three component types get an editor; anything else prints a message and returns
	// before the renderer or tooltip is touched.
	if (component instanceof JTextField) {
	    t_col.setCellEditor(new DefaultCellEditor((JTextField)component));
	} else if (component instanceof JCheckBox) {
	    t_col.setCellEditor(new DefaultCellEditor((JCheckBox)component));
	} else if (component instanceof JComboBox) {
	    t_col.setCellEditor(new DefaultCellEditor((JComboBox)component));
	} else {
	    if (owner != null) {
		System.out.println("XTable: " + owner.getClass() + " requests unsupported cell editor.");
	    } else {
		System.out.println("XTable: requests unsupported cell editor.");
	    }
	    return;
	}

	// A fresh renderer for each column keeps the tooltip on this column's cells only.
	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	t_col.setCellRenderer(renderer);
	if (tip_message != null) renderer.setToolTipText(tip_message);

	// header name
	TableCellRenderer header_renderer = t_col.getHeaderRenderer();
	// getHeaderRenderer is null unless one was set on this column, and in that case no header
	// tooltip is added.
	if (header_renderer instanceof DefaultTableCellRenderer) {
	    ((DefaultTableCellRenderer)header_renderer).setToolTipText("Click on entries");
	}
    }

    public void SetColumnObject(Object component, int col) {
	SetColumnObject(null, component, col);
    }
}
