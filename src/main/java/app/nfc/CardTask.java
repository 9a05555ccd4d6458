package app.nfc;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs runInBackground off the UI thread. Only Exception is caught, so Errors still propagate.
 */
public abstract class CardTask extends AsyncTask<Void, Void, Object> {
    public abstract void runInBackground();

    // Returns null on success, or the exception that was thrown.
    @Override
    public final Object doInBackground(Void... voids) {
        try {
            runInBackground();
            return null;
        } catch (Exception e) {
            // Every exception is logged under this class's name before being returned.
            Log.e(CardTask.class.getName(), e.getMessage(), e);
            return e;
        }
    }
}
