/*
 * Wraps one repository insert as a Callable: call passes the params' card list and label to the
 * helper's repository and returns its result unchanged.
 */
package app.scanner;

import java.util.concurrent.Callable;

public final class InsertCardCallable implements Callable {

    public final CardSaveHelper service;

    public final CardSaveHelper.InsertParams params;

    public InsertCardCallable(CardSaveHelper service, CardSaveHelper.InsertParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public Object call() {
        return service.repository.insert(params.cards, params.label);
    }
}
