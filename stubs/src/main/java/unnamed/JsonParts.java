// Collaborators of ReadOnlyStringMap: its companion and Kotlin's read-only marker
package unnamed;

final class ReadOnlyStringMapCompanion {
}

interface ReadOnlyMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
