/*
 * Defines a message type with a string name, two booleans and an int, plus one default instance
 * that is created and registered through qz4.o at class load. Whether each field has been set is
 * tracked as one bit in zzb, which the has methods read. setName is the only setter here and sets
 * bit 1.
 */
package unnamed;

import java.util.Objects;

public final class ProfileMessage extends qz4 {
    private static final ProfileMessage defaultInstance;
    // Field names are read reflectively by the message schema.
    private String zzd = "";
    private boolean zze;
    private boolean zzf;
    private int zzg;
    private int zzb;

    @Override
    public final Object s(int methodToInvoke) {
        // Subtracting one maps request 3 to case 2, the schema description, and request 5 to a
        // LabelAccessor builder; numbers without a case give null.
        switch (methodToInvoke - 1) {
            case 2:
                return new u05(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProfileMessage();
            case 4:
                return new LabelAccessor(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                return qz4.m(ProfileMessage.class);
            default:
                return null;
        }
    }

    public final void setName(String value) {
        // Null is rejected before the presence bit is set, so a failed call leaves both zzb and
        // the name untouched.
        Objects.requireNonNull(value);
        this.zzb |= 1;
        this.zzd = value;
    }

    static {
        ProfileMessage instance = new ProfileMessage();
        defaultInstance = instance;
        qz4.o(ProfileMessage.class, instance);
    }

    public final String getName() {
        return this.zzd;
    }

    public final boolean hasEnabled() {
        // Bit 2 records that enabled has been set; getEnabled still returns false while the bit is
        // clear.
        return (this.zzb & 2) != 0;
    }

    public final boolean getEnabled() {
        return this.zze;
    }

    public final boolean hasHidden() {
        return (this.zzb & 4) != 0;
    }

    public final boolean getHidden() {
        return this.zzf;
    }

    public final boolean hasPriority() {
        return (this.zzb & 8) != 0;
    }

    public final int getPriority() {
        return this.zzg;
    }
}
