/*
 * Declares a suspend process step on types that are also density scopes.
 */
package unnamed

interface ObserverSource : DensityScope {
    suspend fun process()
}
