package common.android.utils.hawk;

/**
 * Turns the stored bytes of a value back into the value its DataInfo describes.
 */
interface Encoder {

  <T> T decode(byte[] serializedData, DataInfo dataInfo) throws Exception;
}
