/*
 * Holds a LazyResolver built from the given function. updateState decides whether an existing
 * state record can be kept for a request or must be replaced. Subclasses turn values into requests
 * through createRecord.
 */
package unnamed

abstract class StateHolder3(function: () -> Any?) {
    val state: LazyResolver = LazyResolver(function)

    open fun currentState(): StateRecord = state

    /**
     * A ValueState is kept for a dynamic request and has the new value written into its holder. A
     * ConstantState is kept when a non-dynamic request carries an equal value. A LambdaState is
     * kept when the request's compute is the same instance. Any other record is replaced.
     */
    fun updateState(r: RecordRequest, nj: StateRecord?): StateRecord {
        var updated: StateRecord? = null
        if (nj is ValueState) {
            if (r.dynamic) {
                val s1 = nj
                updated = s1
                s1.holder.setValue(r.value())
            }
        } else if (nj is ConstantState) {
            // explicitNull lets a request whose raw value is null still match a constant null.
            if ((r.explicitNull || r.rawValue != null) && !r.dynamic && r.value() == nj.value) {
                updated = nj
            }
        } else if (nj is LambdaState) {
            if (r.compute === nj.callback) {
                updated = nj
            }
        }

        if (updated == null) {
            val compute = r.compute
            // New records follow the same priority: dynamic requests get a ValueState whose policy
            // defaults to StatePolicies.defaultPolicy, then a compute gives a LambdaState, and
            // anything else becomes a ConstantState.
            updated =
                if (r.dynamic) {
                    val value = r.rawValue
                    val policy = r.policy ?: StatePolicies.defaultPolicy
                    val holder = SnapshotValueHolder(value, policy)
                    ValueState(holder)
                } else if (compute != null) {
                    LambdaState(compute)
                } else {
                    ConstantState(r.value())
                }
        }

        return updated
    }

    abstract fun createRecord(value: Any?): RecordRequest
}
