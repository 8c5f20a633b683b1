/*
 * Acts as the callback that builds the descriptor for a two-element serializer. It holds the key
 * and value serializers and a kind byte that picks which layout to build.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.MapEntrySerializer;
import kotlinx.serialization.internal.PairSerializer;

public final class SerializerDescriptorBuilder implements Function1 {

    public final byte kind;

    public final KSerializer keySerializer;

    public final KSerializer valueSerializer;

    public SerializerDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer, byte kind) {
        this.kind = kind;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        KSerializer valueSerializer = this.valueSerializer;
        KSerializer keySerializer = this.keySerializer;
        ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
        // Kind 0 delegates to the MapEntrySerializer helper and any other value to the
        // PairSerializer helper. Each receives both serializers and the builder to fill in.
        switch (kind) {
            case 0:
                return MapEntrySerializer.a(keySerializer, valueSerializer, classSerialDescriptorBuilder);
            default:
                return PairSerializer.a(keySerializer, valueSerializer, classSerialDescriptorBuilder);
        }
    }
}
