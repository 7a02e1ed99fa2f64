package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ListView;
import base.BaseActivity;
import app.theme.AppEventHandler;
import app.theme.LicenseListAdapter;
import com.google.android.gms.tasks.Tasks;
import support.ResourceLoader;

/** Stand-in for OSS licences' list screen (play-services-oss-licenses is not served): the libraries; a tap opens one's licence. */
public class OssLicensesMenuActivity extends BaseActivity {
    public ListView E0;
    public LicenseListAdapter F0;
    public ResourceLoader H0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The licences are read from this app's package.
        Tasks.<Object>forResult(getPackageName()).addOnCompleteListener(new AppEventHandler(this, 1));
    }
}
