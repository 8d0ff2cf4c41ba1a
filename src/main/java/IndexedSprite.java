/** The palette-indexed sprite (PaletteSprite) under the name these callers use. */
public class IndexedSprite extends PaletteSprite {
}
