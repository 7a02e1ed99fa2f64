/*
 * Holds a flag per consent type that is granted, denied or unset (null), built from a bundle of
 * granted or denied strings or from a compact string whose characters after a two-character prefix
 * are the flags. Settings combine by intersecting, where a denial on either side wins, or by
 * filling unset flags from a fallback, and each combination returns a new object. isGranted treats
 * unset as granted, while equals and hashCode keep all three states apart.
 */
package app.analytics;

import android.os.Bundle;

import java.util.EnumMap;

public final class ConsentSettings {

  /**
   * Both flags unset, so every type reads as granted.
   */
  public static final ConsentSettings DEFAULT = new ConsentSettings(null, null);

  public final EnumMap settings;

  public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {

    this.settings = new EnumMap(ConsentType.class);
    this.settings.put(ConsentType.AD_STORAGE, adStorage);
    this.settings.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
  }

  /**
   * Copies the entries into a fresh map, so later changes to the argument do not reach this
   * object; types absent from the argument stay absent.
   */
  public ConsentSettings(EnumMap settings) {

    this.settings = new EnumMap(ConsentType.class);
    this.settings.putAll(settings);
  }

  public boolean isGranted(ConsentType type) {

    final Boolean value = (Boolean) this.settings.get(type);

    // Unset, whether mapped to null or missing from the map, counts as granted.
    return value == null || value;
  }

  public static ConsentSettings fromBundle(Bundle bundle) {

    if (bundle == null) return DEFAULT;

    final EnumMap settings = new EnumMap(ConsentType.class);

    final ConsentType[] types = ConsentType.values();
    for (ConsentType type : types) {

      final String v = bundle.getString(type.key);

      Boolean z = null;
      if (v != null) {

        // Any other string leaves the flag unset, the same as a missing key.
        if (v.equals("granted")) z = true;
        else if (v.equals("denied")) z = false;
      }

      settings.put(type, z);
    }

    return new ConsentSettings(settings);
  }

  /**
   * Writes G1, then one flag per type in ALL order: 1 granted, 0 denied, - unset; ad storage
   * granted with analytics unset gives G11-.
   */
  public String toCompactString() {

    StringBuilder sb = new StringBuilder("G1");
    for (int i = 0; i < 2; i++) {

      final Boolean value = (Boolean) this.settings.get(ConsentType.ALL[i]);
      sb.append(value == null ? '-' : (value ? '1' : '0'));
    }

    return sb.toString();
  }

  public static ConsentSettings parse(String consent) {

    EnumMap settings = new EnumMap(ConsentType.class);

    if (consent != null) {

      // One flag character per consent type follows the two-character prefix.
      for (int i = 0; i < 2; i++) {

        ConsentType t = ConsentType.ALL[i];

        int k = i + 2;
        // A short string leaves later types out of the map entirely: G10 yields ad storage denied
        // and no analytics entry, while any character other than 0 or 1 maps its type to null.
        if (k < consent.length()) {

          char c = consent.charAt(k);
          Boolean value = null;

          if (c == '0') value = false;
          else if (c == '1') value = true;

          settings.put(t, value);
        }
      }
    }

    return new ConsentSettings(settings);
  }

  /**
   * True when some listed type is denied now but was unset or granted in previous; a type denied
   * in both does not count.
   */
  public boolean isNewlyDenied(ConsentSettings previous, ConsentType... status) {

    for (ConsentType t : status) {

      final Boolean bool = (Boolean) this.settings.get(t);
      final Boolean b = (Boolean) previous.settings.get(t);

      if (bool == Boolean.FALSE && b != Boolean.FALSE) return true;
    }

    return false;
  }

  public ConsentSettings intersect(ConsentSettings consent) {

    final EnumMap settings = new EnumMap(ConsentType.class);

    for (ConsentType type : ConsentType.values()) {

      Boolean bool1 = (Boolean) this.settings.get(type),
          bool2 = (Boolean) consent.settings.get(type);

      Boolean result;
      // An unset side takes the other side's value; when both are set the result grants only if
      // both do, so true with false gives false.
      if (bool1 == null) result = bool2;
      else if (bool2 == null) result = bool1;
      else result = bool1 && bool2;

      settings.put(type, result);
    }

    return new ConsentSettings(settings);
  }

  /**
   * Keeps this object's set flags and takes the fallback's value only where this one is unset.
   */
  public ConsentSettings withFallback(ConsentSettings fallback) {

    final EnumMap settings = new EnumMap(ConsentType.class);

    for (ConsentType type : ConsentType.values()) {

      Boolean bool1 = (Boolean) this.settings.get(type);
      Boolean bool2 = (Boolean) fallback.settings.get(type);

      settings.put(type, bool1 == null ? bool2 : bool1);
    }

    return new ConsentSettings(settings);
  }

  @Override
  public final int hashCode() {
    int hashCode = 17;
    for (ConsentType t : ConsentType.values()) {
      final Boolean type = (Boolean) this.settings.get(t);
      // Codes unset 0, granted 1, denied 2; both unset hashes to 17*31*31 = 16337, ad granted with
      // analytics denied to 528*31+2 = 16370.
      hashCode = 31 * hashCode + (type == null ? 0 : (type ? 1 : 2));
    }
    return hashCode;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("settings: ");
    for (ConsentType type : ConsentType.values()) {

      final int i = type.ordinal();

      if (i != 0) sb.append(", ");

      sb.append(type.name());
      sb.append("=");
      final Boolean bool = (Boolean) this.settings.get(type);

      if (bool == null) sb.append("uninitialized");
      else sb.append(true != bool ? "denied" : "granted");
    }
    return sb.toString();
  }

  @Override
  public final boolean equals(Object obj) {

    if (obj instanceof ConsentSettings) {

      ConsentSettings settings = (ConsentSettings) obj;
      for (ConsentType type : ConsentType.values()) {

        final Boolean boolean1 = (Boolean) this.settings.get(type),
            boolean2 = (Boolean) settings.settings.get(type);

        // Uses the same three codes as hashCode, so a null value and a missing entry compare
        // equal.
        int status = boolean1 == null ? 0 : (boolean1.booleanValue() ? 1 : 2),
            status2 = boolean2 == null ? 0 : (boolean2.booleanValue() ? 1 : 2);

        if (status != status2) return false;
      }

      return true;
    }
    return false;
  }
}
