package app.analytics;

// Stand-in for a Firebase measurement internal (obfuscated, no public API): what every
// measurement component hands out of the app it belongs to.

import android.content.Context;

import app.output.TextOutput;

public interface ContextProvider {
  Context getContext();

  ContactListCallable getContactListCallable();

  TextOutput getTextOutput();

  ContactPagingSource getContactPagingSource();

  AnalyticsConfig getAnalyticsConfig();
}
