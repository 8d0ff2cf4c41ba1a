/**
 * Sentinel ring of the E chat registry (see LinkRing).
 */
public class LockHandle extends LinkRing {
}
