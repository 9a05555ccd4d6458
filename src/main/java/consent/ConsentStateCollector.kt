/*
 * Collects the manager's status flow for as long as its coroutine lives and passes each distinct
 * value, including the initial null, to a_2.a.a.
 */
package consent

import e00.a_2
import kotlinx.coroutines.flow.FlowCollector

class ConsentStateCollector(
    private val manager: ConsentManager
) {
    suspend fun run() {
        manager.statusFlow.collect(ConsentLogCollector)
    }

    object ConsentLogCollector: FlowCollector<ConsentStatus?> {

        override suspend fun emit(value: ConsentStatus?) {
            a_2.a.a("ConsentManager: New consent RESULT - $value")
        }
    }
}
