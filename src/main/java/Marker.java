/**
 * Annotation type with no members; applying it supplies no values.
 */
public @interface Marker {
}
