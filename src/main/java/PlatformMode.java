/**
 * Defines three shared modes, NONE, PRIMARY and SECONDARY, built from flags 0, 1 and 2. Each mode
 * stores its flag times a fixed int constant in flagValue. NONE is created by its field
 * initializer before the static block creates the other two, so all three exist once the class is
 * initialized. Runtime errors are rethrown through ObjectDefinition4.wrapError with a short tag.
 */
public class PlatformMode {
    public static final PlatformMode PRIMARY;
    public static final int          FLAG_CV = 121;
    static final PlatformMode        SECONDARY;
    public final int                 flagValue;
    static final int                 FLAG_T = 32768;
    static final int                 FLAG_K   = 4;
    public static final int          FLAG_P      = 8;
    static final int                 FLAG_E      = 64;
    static final PlatformMode        NONE = new PlatformMode(0);
    public static final int          FLAG_EK = 154;
    public static final int          FLAG_FY  = 210;
    static int[]                     buffer;
    public static final int          FLAG_FP   = 241;
    public static final int          FLAG_FB  = 52;
    public static final int          FLAG_D       = 238;
    
    // createPlatform is kept in src/left-out/PlatformMode.createPlatform.java.
    
    PlatformMode(int flag) {
        try {
            // The product uses int arithmetic and wraps on overflow rather than failing, so flag 0
            // gives 0.
            flagValue = 131260763 * flag;
        } catch (RuntimeException runtimeexception) {
            throw ObjectDefinition4.wrapError(runtimeexception, "dr.<init>(" + ')');
        }
    }
    
    public static PlatformMode[] values() {
        // Each call builds a new array in the order SECONDARY, NONE, PRIMARY, so reordering one
        // result does not affect other callers.
        return (new PlatformMode[] { SECONDARY, NONE, PRIMARY });
    }
    
    public static PlatformMode[] valuesCopy() {
        return (new PlatformMode[] { SECONDARY, NONE, PRIMARY });
    }
    
    public static PlatformMode[] valuesAll() {
        return (new PlatformMode[] { SECONDARY, NONE, PRIMARY });
    }
    
    public static void flushPending(byte guard) {
        try {
            KitDefinition.cache.clear();
        } catch (RuntimeException runtimeexception) {
            throw ObjectDefinition4.wrapError(runtimeexception, "dr.n(" + ')');
        }
    }
    
    static {
        PRIMARY = new PlatformMode(1);
        SECONDARY = new PlatformMode(2);
    }
}
