/**
 * The chat Huffman codec under the name the loading-stage and B files use; instance is HuffmanCodec.instance.
 */
public class Huffman extends HuffmanCodec {

	public Huffman(byte[] codeLengths) {
		super(codeLengths);
	}
}
