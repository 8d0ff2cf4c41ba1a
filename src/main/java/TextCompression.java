/**
 * The chat Huffman codec under the name the B and E files use; instance is HuffmanCodec.instance.
 */
public class TextCompression extends HuffmanCodec {

	public TextCompression(byte[] codeLengths) {
		super(codeLengths);
	}
}
