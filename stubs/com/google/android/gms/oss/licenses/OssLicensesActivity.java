/*
 * Reads the License extra into E0, titles the screen with its name, restores the saved scroll
 * offset into I0 and passes a package-name task to AppEventHandler.
 */
package com.google.android.gms.oss.licenses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import base.BaseActivity;
import app.theme.AppEventHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import support.ResourceLoader;

/** Stand-in for OSS licences' licence screen (play-services-oss-licenses is not served): one library's licence text. */
public class OssLicensesActivity extends BaseActivity {
    public static final String EXTRA_LICENSE = "license";
    private static final String STATE_SCROLL = "scroll_pos";

    public License E0;
    public String F0;
    public ScrollView G0;
    public TextView H0;
    public int I0;
    public Task<Object> J0 = Tasks.forResult(null);
    public Task<Object> K0 = Tasks.forResult(null);
    public ResourceLoader M0;

    public static Intent intent(Context context, License license) {
        return new Intent(context, OssLicensesActivity.class).putExtra(EXTRA_LICENSE, license);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        E0 = (License) getIntent().getSerializableExtra(EXTRA_LICENSE);
        setTitle(E0.getName());
        I0 = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_SCROLL);
        K0 = Tasks.forResult(getPackageName());
        K0.addOnCompleteListener(new AppEventHandler(this, 0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (G0 != null) outState.putInt(STATE_SCROLL, G0.getScrollY());
    }
}
