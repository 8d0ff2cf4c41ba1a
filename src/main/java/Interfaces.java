/**
 * Static holder. closeModal is script opcode 3103 (close the open modal interfaces); the built
 * copy is ClientException.clearLoadedEntities, which the other version's opcode 3103 calls.
 */
public class Interfaces {
	static void closeModal(int guard) {
		ClientException.clearLoadedEntities(guard);
	}
}
