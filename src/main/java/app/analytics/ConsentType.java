/*
 * Names the two consent kinds; each key is the bundle entry fromBundle reads.
 */
package app.analytics;

public enum ConsentType {

  AD_STORAGE("ad_storage"),
  ANALYTICS_STORAGE("analytics_storage");

  public final String key;

  public static final ConsentType[] ALL = { AD_STORAGE, ANALYTICS_STORAGE };

  ConsentType(String key) {
    this.key = key;
  }
}
