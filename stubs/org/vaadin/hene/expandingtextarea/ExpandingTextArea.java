// Stand-in for the ExpandingTextArea add-on.
package org.vaadin.hene.expandingtextarea;

import com.vaadin.v7.ui.TextArea;

public class ExpandingTextArea extends TextArea {

    private int minRows;
    private int maxRows;

    @Override
    public void setRows(int rows) {
        minRows = rows;
        expand();
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        expand();
    }

    @Override
    protected void setInternalValue(String value) {
        super.setInternalValue(value);
        expand();
    }

    private void expand() {
        int lines = getInternalValue() == null ? 1 : getInternalValue().split("\n", -1).length;
        super.setRows(Math.max(minRows, maxRows > 0 ? Math.min(lines, maxRows) : lines));
    }
}
