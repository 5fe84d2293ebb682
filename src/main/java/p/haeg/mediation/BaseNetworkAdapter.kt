package p.haeg.mediation

abstract class BaseNetworkAdapter(val classNameList: List<String>?, val eventBus: EventBus) {

    /**
     * The base holds no per-ad state; a network's adapter resets its own after calling this.
     */
    open fun reset() = Unit
}
