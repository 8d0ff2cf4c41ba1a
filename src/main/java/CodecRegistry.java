/**
 * Holds the codec state that Utf8Codec.initCodec sets up.
 */
public class CodecRegistry {

	static CodecState current;
}
