// Stand-in for the premium/ads helper SDK's premium screen: nothing is sold here, so it is never opened.
package app.premium.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PremiumActivity extends AppCompatActivity {

    public abstract PremiumBaseViewModel getViewModel();
}
