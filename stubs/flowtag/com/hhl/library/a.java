// Stand-in for FlowTag's OnInitSelectedPosition (com.hhl.library), under the name the app calls:
// an adapter implementing it tells FlowTagLayout which tags start selected.
package com.hhl.library;

public interface a {
    boolean a(int position);
}
