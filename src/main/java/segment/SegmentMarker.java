/*
 * Makes distinct marker objects, each equal only to itself, whose toString gives its name.
 */
package segment;

/**
 * A named marker object.
 */
public final class SegmentMarker {
    private final String name;

    public SegmentMarker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
