/*
 * Captures a schema field spec, its metadata, the current draft, a change callback and an index,
 * so that one of three form-field composition calls can run later with a composer and a changed
 * value. The kind byte picks the target: 0 forwards to N, 1 to g, and any other value to D. Every
 * branch passes the five stored values first, in the same order.
 */
package unnamed;

import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.sender.SenderSettingFieldMetadata;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderFormFieldSpec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SenderFieldAction implements Function2 {
    /**
     * Set once in the constructor, and values other than 0 and 1 all reach the default branch.
     */
    public final byte kind;
    public final SchemaSenderFormFieldSpec spec;
    public final SenderSettingFieldMetadata metadata;
    public final SenderSettingDraft draft;
    /**
     * Forwarded to the target unchanged, and this class never calls it.
     */
    public final Function1 onChange;
    /**
     * Passed through as is, with no range check here.
     */
    public final int index;

    public SenderFieldAction(SchemaSenderFormFieldSpec schemaSenderFormFieldSpec,
            SenderSettingFieldMetadata senderSettingFieldMetadata, SenderSettingDraft senderSettingDraft,
            Function1 onChange, int index, byte kind) {
        this.kind = kind;
        this.spec = schemaSenderFormFieldSpec;
        this.metadata = senderSettingFieldMetadata;
        this.draft = senderSettingDraft;
        this.onChange = onChange;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each branch unboxes p1 as Integer, so a null second argument throws
        // NullPointerException.
        switch (this.kind) {
            case 0: {
                pd0 composer = (pd0) p0;
                int changed = (Integer) p1;
                return SchemaSenderConfigFormKt.N(this.spec, this.metadata, this.draft, this.onChange, this.index,
                        composer, changed);
            }
            case 1: {
                pd0 composer = (pd0) p0;
                int changed = (Integer) p1;
                return SchemaSenderConfigFormKt.g(this.spec, this.metadata, this.draft, this.onChange, this.index,
                        composer, changed);
            }
        }
        // Reached for every kind other than 0 and 1, for example 2 or -1.
        pd0 composer = (pd0) p0;
        int changed = (Integer) p1;
        return SchemaSenderConfigFormKt.D(this.spec, this.metadata, this.draft, this.onChange, this.index, composer,
                changed);
    }
}
