/**
 * Cannot be instantiated: its only constructor throws an Error.
 */
public class NoInstance {

    NoInstance() {
        throw new Error();
    }
}
