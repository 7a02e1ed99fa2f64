/*
 * Abstract holder for the activity_web_login layout with a WebView and one further View kept as
 * overlayView. The superclass receives 0, and the factories cast what F2.i_2.v or F2.i_2.A returns
 * for R.layout.activity_web_login.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBinderMapperImpl;
import com.quaranix.messenger.android.R;

public abstract class WebContentBinding extends F2.i_2 {
    public final View overlayView;
    public final WebView webView;

    /**
     * The WebView comes before the extra view in the argument list, and both are stored unchanged.
     */
    public WebContentBinding(F2.c_2 bindingComponent, View view, WebView webView, View view2) {
        super(0, view, bindingComponent);
        this.webView = webView;
        this.overlayView = view2;
    }

    public static WebContentBinding bind(View view) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (WebContentBinding) F2.i_2.v(R.layout.activity_web_login, view, null);
    }

    public static WebContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = F2.d_2.a;
        return (WebContentBinding) F2.i_2.A(layoutInflater, R.layout.activity_web_login, viewGroup, z, null);
    }
}
