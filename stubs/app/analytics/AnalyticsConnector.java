/*
 * Declares lookups of strings, ids, limits, lists and maps, bundle forwarding and begin/end
 * notices.
 */
package app.analytics;

// Stand-in for the Firebase measurement SDK's internal connector interface (obfuscated): what
// app.measurement.MeasurementBridge answers.

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsConnector {
  String fetchCachedString();

  String fetchLatestString();

  String fetchCurrentString();

  String fetchDefaultString();

  long generateId();

  int fetchLimit(String name);

  List fetchList(String first, String second);

  Map fetchValueMap(String first, String second, boolean flag);

  void forwardBundle(String first, String second, Bundle bundle);

  void forwardBundleAlternate(String first, String second, Bundle bundle);

  void submitBundle(Bundle bundle);

  void notifyBegin(String name);

  void notifyEnd(String name);
}
