/**
 * Visits the local slot 2047 and then each slot listed in client.playerIndices, passing every
 * non-null client.players entry to Engine.refreshActor. Runtime failures are rewrapped by
 * Projectile.wrapException with a tag naming the method, and the constructor always ends by
 * throwing an Error.
 */
public class ActiveSlotRefresher {

    static final int CODE_I = 2;
    static final int CODE_K = 3;
    static final int CODE_E = 4;
    static final int CODE_W = 5;
    static final int CODE_M = 6;
    static final int CODE_AP = 31;
    static final int CODE_AA = 34;
    static final int CODE_AU = 40;
    static final int CODE_L = 13;
    static final int CODE_O = 9;
    static final int CODE_F = 22;
    static final int CODE_S = 25;
    static int stateCounter;
    static final int CODE_G = 1;
    static final int CODE_Y = 17;
    static final int CODE_C = 26;
    public static final int CODE_CR = 165;
    static final int CODE_B = 11;
    public static final int CODE_R = 16;
    static final int CODE_AX = 39;

    static final void refreshSlots(int guard) {
        try {
            // index -1 stands for the local slot 2047, the rest come from the index list
            for (int index = -1; index < client.playerCount * 1686046411; index++) {
                // A guard at or below -863127945 ends the pass on its first iteration, before any
                // slot is refreshed.
                if (guard <= -863127945) {
                    return;
                }
                int slotId;
                if (-1 == index) {
                    if (guard <= -863127945) {
                        throw new IllegalStateException();
                    }
                    slotId = 2047;
                } else {
                    slotId = client.playerIndices[index];
                }
                // Slots without an actor hold null and are skipped rather than refreshed.
                Entity actor = client.players[slotId];
                if (actor != null) {
                    if (guard <= -863127945) {
                        throw new IllegalStateException();
                    }
                    Engine.refreshActor(actor, 1, 1863095495);
                }
            }
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "a.ap(" + ')');
        }
    }

    ActiveSlotRefresher() throws Throwable {
        try {
            // The Error is not a RuntimeException, so it passes the catch below unwrapped and no
            // instance is ever built.
            throw new Error();
        } catch (RuntimeException e) {
            throw Projectile.wrapException(e, "a.<init>(" + ')');
        }
    }
}
