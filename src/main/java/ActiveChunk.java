/**
 * The master-index reply (index 255, group 255): two ints, CRC and version, for each of the 256
 * indexes. Archives made after it arrived read their own pair from it.
 */
public class ActiveChunk {

    static PacketBuffer current;
}
