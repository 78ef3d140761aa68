// Stand-in for UpdateAppUtils' UpdateConfig (model), under the names the app calls: o = force.
package h

class b_2 {
    /** A forced update cannot be dismissed or put off. */
    var force = false

    fun o(force: Boolean) {
        this.force = force
    }
}
