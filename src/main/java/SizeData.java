/** Version A name of BufferPool.sizes (compass mask line widths), reached through this subclass. */
public class SizeData extends BufferPool {
	private SizeData() throws Throwable {
	}
}
