package app.user;

import session.SessionManager;

import di.ServiceLocator;

public class BaseRepositoryHolder {
    public final SessionManager repository;

    /**
     * Looks up the SessionManager once, when each subclass is constructed.
     */
    public BaseRepositoryHolder() {
        this.repository = (SessionManager) ServiceLocator.get(SessionManager.class);
    }
}
