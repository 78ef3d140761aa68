// Stand-in for UpdateAppUtils' UpdateConfig (model): whether the update is forced.
package model

class UpdateConfig {
    /** A forced update cannot be dismissed or put off. */
    var force = false
}
