package common.android.utils.hawk;

final class HawkUtils {

  private HawkUtils() {
  }

  static void checkNull(String message, Object value) {
    if (value == null) {
      throw new NullPointerException(message + " should not be null");
    }
  }
}
