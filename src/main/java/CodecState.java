/**
 * Marker object that Utf8Codec.initCodec stores in CodecRegistry.current; it holds no state.
 */
public class CodecState {
}
