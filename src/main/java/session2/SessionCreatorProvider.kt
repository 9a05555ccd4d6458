/*
 * Provider whose get() resolves a context, a dispatcher and a serializer from injected providers,
 * then passes them to SessionDataStoreFactory.create on every call.
 */
package session2

import android.content.Context

import javax.inject.Provider

internal class SessionCreatorProvider(
    val appContextProvider: tk.c_2,
    blockingDispatcherProvider: tk.c_2,
    val sessionDataSerializerProvider: tk.d_2,
) : tk.b_2 {

    /**
     * The unchecked cast happens once at construction. A wrong element type only fails when get()
     * uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    val blockingDispatcherProvider: Provider<ft.h_2> = blockingDispatcherProvider as Provider<ft.h_2>

    override fun get(): Any {
        // The context comes from the a property instead of get(). Either cast throws
        // ClassCastException if the value is a different type.
        val appContext = appContextProvider.a as Context
        val blockingDispatcher = blockingDispatcherProvider.get()
        val sessionDataSerializer = sessionDataSerializerProvider.get() as SessionDataSerializer
        // The same serializer instance is passed directly and also wrapped in SessionDataFallback.
        return SessionDataStoreFactory.create(
            sessionDataSerializer,
            f4.b_2(SessionDataFallback(sessionDataSerializer)),
            mw.h0_2.a(blockingDispatcher),
            op.k_2(appContext, 1),
        )
    }
}
