/**
 * The chat Huffman codec under the name the A files use; instance is HuffmanCodec.instance.
 */
public class TextCodec extends HuffmanCodec {

	public TextCodec(byte[] codeLengths) {
		super(codeLengths);
	}
}
