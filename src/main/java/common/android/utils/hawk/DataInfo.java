package common.android.utils.hawk;

/**
 * What a stored version 1 entry holds: its kind of data, its Base64 cipher text and the classes
 * of its values (the element class for lists and sets, key and value classes for maps).
 */
final class DataInfo {

  enum DataType {
    OBJECT('0'), LIST('1'), MAP('2'), SET('3');

    private final char type;

    DataType(char type) {
      this.type = type;
    }

    char getType() {
      return type;
    }
  }

  final DataType dataType;
  final String cipherText;
  final Class keyClazz;
  final Class valueClazz;

  DataInfo(DataType dataType, String cipherText, Class keyClazz, Class valueClazz) {
    this.dataType = dataType;
    this.cipherText = cipherText;
    this.keyClazz = keyClazz;
    this.valueClazz = valueClazz;
  }
}
