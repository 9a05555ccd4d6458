package tourdata;

import androidx.lifecycle.MutableLiveData;

import app.settings.BaseViewModel;

/**
 * tourData turns true once the tour request has finished, which ends the tour.
 */
public class WelcomeTourViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> tourData = new MutableLiveData<>();
}
