/*
 * Turns stored JSON bytes back into typed values for the Hawk storage library, using the injected
 * Parser. decode picks an object, list, map or set conversion from the DataInfo it is given. Each
 * collection is first parsed with an erased generic type, then every element is serialized and
 * parsed again into the recorded class.
 */
package common.android.utils.hawk;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HawkEncoder implements Encoder {

  private final Parser parser;

  public HawkEncoder(Parser parser) {
    if (parser == null) {
      throw new NullPointerException("Parser should not be null");
    }
    this.parser = parser;
  }

  /**
   * Null bytes yield null before dataInfo is checked, so a missing value never needs a DataInfo.
   */
  @Override public <T> T decode(byte[] serializedData, DataInfo dataInfo) throws Exception {
    // we expect serializedData but the value could be null
    if (serializedData == null) {
      return null;
    }

    HawkUtils.checkNull("data info", dataInfo);

    // Bytes are read with the platform default charset.
    String json = new String(serializedData);
    //noinspection unchecked
    Class<T> keyClazz = (Class<T>) dataInfo.keyClazz;
    //noinspection unchecked
    Class<T> valueClazz = (Class<T>) dataInfo.valueClazz;

    // If dataType matches none of the cases, it falls through to return null.
    switch (dataInfo.dataType) {
      case OBJECT:
        return toObject(json, keyClazz);
      case LIST:
        return toList(json, keyClazz);
      case MAP:
        return toMap(json, keyClazz, valueClazz);
      case SET:
        return toSet(json, keyClazz);
    }
    return null;
  }


  private <T> T toObject(String json, Class<?> clazz) throws Exception {
    return parser.fromJson(json, clazz);
  }

  /**
   * A null element class gives an empty list instead of parsing the JSON.
   */
  private <T> T toList(String json, Class<?> clazz) throws Exception {
    if (clazz == null) {
      return (T) new ArrayList<>();
    }
    // T is erased here, so the parser receives no element class. The loop below re-serializes each
    // element and parses it as clazz, replacing it in place.
    List<T> list = parser.fromJson(json, new TypeToken<List<T>>() {
    }.getType());
    int size = list.size();
    for (int i = 0; i < size; i++) {
      list.set(i, parser.fromJson(parser.toJson(list.get(i)), clazz));
    }
    //noinspection unchecked
    return (T) list;
  }

  /**
   * A null element class gives an empty set. Elements that convert to equal objects collapse into
   * one entry of the HashSet.
   */
  private <T> T toSet(String json, Class<?> clazz) throws Exception {
    Set<T> set = new HashSet<>();
    if (clazz == null) {
      //noinspection unchecked
      return (T) set;
    }
    Set<T> jsonSet = parser.fromJson(json, new TypeToken<Set<T>>() {
    }.getType());
    for (T aJsonSet : jsonSet) {
      String json1 = parser.toJson(aJsonSet);
      T object= parser.fromJson(json1, clazz);
      set.add(object);
    }
    //noinspection unchecked
    return (T) set;
  }

  /**
   * Both classes must be known; if either is null, an empty map comes back. Keys and values are
   * each converted by a JSON round trip. Two keys that convert to equal objects leave only the
   * last value put.
   */
  private <K, V, T> T toMap(String json, Class<?> keyClazz, Class<?> valueClazz) throws Exception {
    Map<K, V> map = new HashMap<>();

    if (keyClazz == null || valueClazz == null) {
      //noinspection unchecked
      return (T) map;
    }

    Map<K, V> jsonMap = parser.fromJson(json, new TypeToken<Map<K, V>>() {
    }.getType());
    for (Map.Entry<K, V> entry : jsonMap.entrySet()) {
      K key = parser.fromJson(parser.toJson(entry.getKey()), keyClazz);
      map.put(key, parser.fromJson(parser.toJson(entry.getValue()), valueClazz));
    }
    return (T) map;
  }
}
