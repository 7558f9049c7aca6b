package common.android.utils.hawk;

/**
 * Reads the description of a version 1 entry. A stored entry has the form
 * {@code keyClass#valueClass#<type>V@cipherText}: the class names may be empty, the type is the
 * character of a {@link DataInfo.DataType} and the cipher text is Base64.
 */
final class DataHelper {

  private static final char DELIMITER = '@';
  private static final String INFO_DELIMITER = "#";
  private static final char NEW_VERSION = 'V';

  private DataHelper() {
  }

  static DataInfo getDataInfo(String storedText) {
    HawkUtils.checkNull("Text", storedText);

    int index = storedText.indexOf(DELIMITER);
    if (index == -1) {
      throw new IllegalArgumentException("Text should contain delimiter");
    }
    String text = storedText.substring(0, index);
    String cipherText = storedText.substring(index + 1);
    if (text.length() == 0 || cipherText.length() == 0) {
      throw new IllegalArgumentException("Invalid stored text");
    }
    if (text.charAt(text.length() - 1) != NEW_VERSION) {
      throw new IllegalArgumentException("Unknown stored text version");
    }

    String[] infos = text.split(INFO_DELIMITER, -1);
    if (infos.length != 3 || infos[2].length() == 0) {
      throw new IllegalArgumentException("Invalid stored text");
    }
    DataInfo.DataType dataType = getDataType(infos[2].charAt(0));
    Class<?> keyClazz = getClass(infos[0]);
    Class<?> valueClazz = getClass(infos[1]);
    return new DataInfo(dataType, cipherText, keyClazz, valueClazz);
  }

  private static DataInfo.DataType getDataType(char type) {
    for (DataInfo.DataType dataType : DataInfo.DataType.values()) {
      if (dataType.getType() == type) {
        return dataType;
      }
    }
    throw new IllegalArgumentException("Unknown data type " + type);
  }

  private static Class<?> getClass(String className) {
    if (className.length() == 0) {
      return null;
    }
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
