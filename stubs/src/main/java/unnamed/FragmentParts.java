// Small library-internal collaborators of the fragments (ByteArrayBuilder, SchemaHolder, FlagHolder, ScopeHolder, AbstractStatus, PackageSignatureLookup, InvalidationCallbackList)
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** An own copy of kotlinx-serialization's PrimitiveArrayBuilder, whose members are internal there. */
abstract class PrimitiveArrayBuilder {
    abstract Object build();

    abstract void ensureCapacity(int requiredCapacity);

    abstract int getPosition();
}

/** A boxed kotlin.UByteArray. */
final class BoxedUByteArray {
    final byte[] storage;

    BoxedUByteArray(byte[] storage) {
        this.storage = storage;
    }
}

/** protobuf-lite map-entry metadata: key type, value type, default value. */
final class Schema {
    final Types keyType;
    final Types valueType;
    final Object defaultValue;

    Schema(Types keyType, Types valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}

enum Types { STRING, MESSAGE }

final class MessageDefaults {
    private static final MessageDefaults DEFAULT = new MessageDefaults();

    static MessageDefaults getDefaultInstance() {
        return DEFAULT;
    }
}

interface FlagSource {
}

/** A thread-local slot; kind is the R8 lambda kind of its initial value. */
final class LocalSlot extends ThreadLocal<Object> {
    final byte kind;

    LocalSlot(byte kind) {
        this.kind = kind;
    }
}

interface Provider {
}

final class ProviderStack {
    final Provider[] providers;

    ProviderStack(Provider[] providers) {
        this.providers = providers;
    }
}

/** An Action run with a captured context. */
final class WrappedAction implements Action {
    final Action action;
    final Object context;

    WrappedAction(Action action, Object context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public Object execute() {
        return action.execute();
    }
}

abstract class StatusBase {
}

abstract class SignatureSource {
    SignatureSource(byte kind) {
    }

    abstract Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;
}

/** Room's IMultiInstanceInvalidationCallback (AIDL). */
interface IMultiInstanceInvalidationCallback extends android.os.IInterface {
}
