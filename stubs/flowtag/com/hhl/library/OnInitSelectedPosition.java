// Stand-in for FlowTag's OnInitSelectedPosition (com.hhl.library): an adapter implementing it tells
// FlowTagLayout which tags start selected.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
