/*
 * Delivers published data to the listeners registered for each AdEvent; concurrent collections let
 * threads subscribe, publish and unsubscribe at once.
 */
package p.haeg.mediation

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class EventBus {
    private val listeners = ConcurrentHashMap<AdEvent, CopyOnWriteArrayList<(Any?) -> Unit>>()

    fun subscribe(event: AdEvent, listener: (Any?) -> Unit) {
        listeners.getOrPut(event) { CopyOnWriteArrayList() }.add(listener)
    }

    fun unsubscribe(event: AdEvent, listener: (Any?) -> Unit) {
        // Removal needs the same lambda instance that was subscribed.
        listeners[event]?.remove(listener)
    }

    fun publish(event: AdEvent, data: Any?) {
        listeners[event]?.forEach { it(data) }
    }
}
