/*
 * Protocol-buffer message holding a repeated list of rule entries plus a name and a description,
 * whose presence is tracked in bitField0. One default instance, registered at class load, serves
 * as the prototype for builders, the parser and the schema info that dynamicMethod returns. Each
 * rule mutator first makes sure the list is mutable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ProtoRuleSet extends GeneratedMessageBase {
    private static final ProtoRuleSet defaultInstance;
    private int bitField0;
    private int bitField1;
    /**
     * Starts as the shared empty list, so it has to be replaced before any write.
     */
    private ReadOnlyIndexedList rules = ProtoArrayList.EMPTY;
    private String name = "";
    private String description = "";

    static {
        ProtoRuleSet pbRuleSet = new ProtoRuleSet();
        defaultInstance = pbRuleSet;
        GeneratedMessageBase.registerDefaultInstance(ProtoRuleSet.class, pbRuleSet);
    }

    public static ProtoRuleSetBuilder newBuilder() {
        return (ProtoRuleSetBuilder) defaultInstance.createBuilder();
    }

    public static ProtoRuleSetBuilder newBuilderFrom(ProtoRuleSet prototype) {
        MessageBuilderBase builder = defaultInstance.createBuilder();
        builder.mergeFrom(prototype);
        return (ProtoRuleSetBuilder) builder;
    }

    public final void setRule(int index, RuleEntry value) {
        ensureRulesMutable();
        this.rules.set(index, value);
    }

    public final void addRule(RuleEntry value) {
        ensureRulesMutable();
        this.rules.add(value);
    }

    public final void addAllRules(ArrayList values) {
        ensureRulesMutable();
        MessageBuilderBase.addAll(values, this.rules);
    }

    /**
     * Resets to the shared empty list rather than clearing in place, so the next write replaces it
     * again.
     */
    public final void clearRules() {
        this.rules = ProtoArrayList.EMPTY;
    }

    public final void setName(String name2) {
        Objects.requireNonNull(name2);
        // Bit 1 of bitField0 records that a name was set, and hasName tests it.
        this.bitField0 |= 1;
        this.name = name2;
    }

    public final void setDescription(String description2) {
        Objects.requireNonNull(description2);
        // Bit 2 of bitField0 records that a description was set.
        this.bitField0 |= 2;
        this.description = description2;
    }

    public final void ensureRulesMutable() {
        ReadOnlyIndexedList current = this.rules;
        if (!((AbstractProtoList) current).isMutable) {
            // Swaps a non-mutable list for the one subListAt returns at double the current size,
            // so 3 rules pass 6 and an empty list passes 0; a list that is already mutable is
            // kept.
            this.rules = current.subListAt(current.size() << 1);
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Shifts the method number down by one: 3 returns the schema info, 4 a fresh message, 5 a
        // builder, 6 the default instance and 7 the parser; any other value returns null.
        switch (method - 1) {
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", RuleEntry.class, "", "", "", ProtoVerifiers.DEFAULT});
            case 3:
                return new ProtoRuleSet();
            case 4:
                return new ProtoRuleSetBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                return GeneratedMessageBase.parserFor(ProtoRuleSet.class);
            default:
                return null;
        }
    }

    public final List getRulesList() {
        return this.rules;
    }

    public final int getRulesCount() {
        return this.rules.size();
    }

    public final RuleEntry getRule(int index) {
        return (RuleEntry) this.rules.get(index);
    }

    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasDescription() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getDescription() {
        return this.description;
    }
}
