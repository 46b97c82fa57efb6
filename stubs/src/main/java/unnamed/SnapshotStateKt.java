// Compose mutableStateOf returning the SnapshotMutableStateImpl stand-in
package unnamed;

final class SnapshotStateKt {
    static SnapshotMutableStateImpl mutableStateOf(Object value) {
        return new SnapshotMutableStateImpl(value);
    }
}
