/*
 * A base class whose constructor fetches the SessionManager from Koin and keeps it for subclasses.
 */
package app.user;

import session.SessionManager;

import org.koin.java.KoinJavaComponent;

public class BaseRepositoryHolder {
    public final SessionManager repository;

    public BaseRepositoryHolder() {
        this.repository = (SessionManager) KoinJavaComponent.get(SessionManager.class);
    }
}
