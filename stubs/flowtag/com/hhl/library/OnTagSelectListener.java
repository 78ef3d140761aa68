// Stand-in for FlowTag's OnTagSelectListener (com.hhl.library): told the selected positions each
// time the selection of a FlowTagLayout changes.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
